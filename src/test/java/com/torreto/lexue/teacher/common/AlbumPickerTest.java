package com.torreto.lexue.teacher.common;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.common.AlbumPickerActivity;
import com.torreto.lexue.teacher.activity.common.AlbumPreviewActivity;
import com.torreto.lexue.teacher.system.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The album picker: picking photos up to the maximum, or through the preview, and handing their paths back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumPickerTest {
    /** The device's media store, holding the photos of the test. */
    public static class Gallery extends ContentProvider {
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : PATHS) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        Gallery.PATHS.clear();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg"}) {
            File photo = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Gallery.PATHS.add(photo.getPath());
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** The picker as the app starts it, for at most two photos; once its photos show. */
    private static AlbumPickerActivity open() {
        AlbumPickerActivity picker = launch(AlbumPickerActivity.class, new Intent()
                .putExtra("EXTRA_MODE", 1).putExtra("EXTRA_MAX_MUNBER", 2)
                .putExtra("EXTRA_SHOW_CAMERA", false).putExtra("EXTRA_PREVIEW_ENABLE", true));
        GridView grid = picker.findViewById(R.id.gridPhotoPicker);
        runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        return picker;
    }

    private static ArrayList<String> result(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringArrayListExtra("EXTRA_RESULT");
    }

    @Test
    public void pickUpToTheMaximumAndReturnThePaths() {
        AlbumPickerActivity picker = open();
        GridView grid = picker.findViewById(R.id.gridPhotoPicker);
        for (int i = 0; i < 3; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.imageListItemPhotoPickerPhotoSelect).performClick();
        }
        assertEquals("已达到可选图片的上限", Screens.toast());
        assertEquals("2/2", ((TextView) picker.findViewById(R.id.textPhotoPickerNumber)).getText().toString());
        picker.findViewById(R.id.buttonPhotoPickerDone).performClick();
        assertEquals(Gallery.PATHS.subList(0, 2), result(picker));
    }

    @Test
    public void pickAPhotoInThePreview() {
        AlbumPickerActivity picker = open();
        GridView grid = picker.findViewById(R.id.gridPhotoPicker);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent started = shadowOf(picker).getNextStartedActivityForResult().intent;
        AlbumPreviewActivity preview = launch(AlbumPreviewActivity.class, started);
        runUntil(() -> "2 / 3".equals(((TextView) preview.findViewById(R.id.textNavigationTitle)).getText().toString()));
        preview.findViewById(R.id.layoutPhotoPreviewSelect).performClick();
        assertTrue(((CheckBox) preview.findViewById(R.id.checkPhotoPreviewSelect)).isChecked());
        Button done = preview.findViewById(R.id.buttonPhotoPreviewDone);
        assertEquals("完成(1/2)", done.getText().toString());
        done.performClick();
        shadowOf(picker).receiveResult(started, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(Arrays.asList(Gallery.PATHS.get(1)), result(picker));
    }
}
