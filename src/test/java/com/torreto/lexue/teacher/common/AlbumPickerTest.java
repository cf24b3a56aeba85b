/*
 * Stands in for the device's media store with Gallery, a content provider listing real image files
 * written by putPhotos, and drives the album picker and its preview over them. Other tests use
 * putPhotos and pickAll to get photos into a screen that starts the picker, and assertStored to
 * check what the server kept of them. Gallery.PATHS is static and shared by all of these, so
 * putPhotos must run before the picker opens; each call replaces the list. The picker's result
 * intent carries file uris in the order the photos were picked.
 */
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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.common.AlbumPickerActivity;
import com.torreto.lexue.teacher.activity.common.AlbumPreviewActivity;
import com.torreto.lexue.teacher.model.ImageModel;
import com.torreto.lexue.teacher.system.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The album picker: picking photos up to the maximum, or through the preview, and handing their file uris back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumPickerTest {
    /** The device's media store, holding the photos of the test. */
    public static class Gallery extends ContentProvider {
        /**
         * Absolute paths of the photos, in the order putPhotos wrote them.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each row holds a single value, the file path, so the cursor fits only a projection
            // of one column; selection and sort order are ignored.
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
        // Three 40x30 photos (a blue PNG, a green JPEG and a blue JPEG) give open() its three
        // cells.
        putPhotos(new int[] {40, 30}, new int[] {40, 30}, new int[] {40, 30});
    }

    /** Writes real photos of these {width, height} into the device's gallery, the first a PNG, the others JPEG. */
    public static void putPhotos(int[]... sizes) throws Exception {
        // Clears the list so earlier photos do not linger; files with the same index name are
        // overwritten in place.
        Gallery.PATHS.clear();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < sizes.length; i++) {
            File photo = new File(dir, i + (i == 0 ? ".png" : ".jpg"));
            Bitmap bitmap = Bitmap.createBitmap(sizes[i][0], sizes[i][1], Bitmap.Config.ARGB_8888);
            // Even indexes are blue and odd ones green; only index 0 is a lossless PNG, so only
            // its pixels keep their exact colour.
            bitmap.eraseColor(i % 2 == 0 ? Color.BLUE : Color.GREEN);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(i == 0 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
            Gallery.PATHS.add(photo.getPath());
        }
        // Registers Gallery under the media store's authority, so the app's gallery queries reach
        // it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** In the album picker that the screen started, picks every photo and hands the picker's result back to the screen. */
    public static void pickAll(Activity screen) {
        // A one-element array lets the lambda below store the intent it finds.
        Intent[] found = new Intent[1];
        runUntil(() -> {
            ShadowActivity.IntentForResult next;
            // Drains every intent the screen started for a result and keeps the last that targets
            // the picker; this repeats until one shows up, since the picker may be started after a
            // delay.
            while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                if (AlbumPickerActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next.intent;
                }
            }
            return found[0] != null;
        });
        Intent started = found[0];
        AlbumPickerActivity picker = launch(AlbumPickerActivity.class, started);
        GridView grid = picker.findViewById(R.id.gridPhotoPicker);
        // Waits until the adapter lists every gallery photo before clicking any.
        runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == Gallery.PATHS.size());
        for (int i = 0; i < Gallery.PATHS.size(); i++) {
            // Builds each cell through the adapter and clicks its select mark, picking in gallery
            // order.
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.imageListItemPhotoPickerPhotoSelect).performClick();
        }
        picker.findViewById(R.id.buttonPhotoPickerDone).performClick();
        // The shadowed screen never gets the picker's result by itself; this hands it back.
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Decodes each image that the server stores and checks its {width, height}. */
    public static void assertStored(List<ImageModel> images, int[]... sizes) throws Exception {
        assertEquals(sizes.length, images.size());
        for (int i = 0; i < sizes.length; i++) {
            try (InputStream in = new URL(images.get(i).getOriginal()).openStream()) {
                Bitmap stored = BitmapFactory.decodeStream(in);
                // Compared as "WxH" strings so a failure shows both sizes at once, for example
                // 40x30 against a stored 30x40.
                assertEquals(sizes[i][0] + "x" + sizes[i][1], stored.getWidth() + "x" + stored.getHeight());
            }
        }
    }

    /** The picker as the app starts it, for at most two photos; once its photos show. */
    private static AlbumPickerActivity open() {
        AlbumPickerActivity picker = launch(AlbumPickerActivity.class, new Intent()
                .putExtra("EXTRA_MODE", 1).putExtra("EXTRA_MAX_MUNBER", 2)
                .putExtra("EXTRA_SHOW_CAMERA", false).putExtra("EXTRA_PREVIEW_ENABLE", true));
        GridView grid = picker.findViewById(R.id.gridPhotoPicker);
        // Three cells, one for each photo written in setUp, with the camera cell turned off.
        runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        return picker;
    }

    /** The file uri of a gallery photo, the form the picker hands back. */
    private static String uri(int index) {
        return Uri.fromFile(new File(Gallery.PATHS.get(index))).toString();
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
        // The third click goes past the maximum of two: it is refused with a toast, and the count
        // stays at 2/2.
        for (int i = 0; i < 3; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.imageListItemPhotoPickerPhotoSelect).performClick();
        }
        assertEquals("已达到可选图片的上限", Screens.toast());
        assertEquals("2/2", ((TextView) picker.findViewById(R.id.textPhotoPickerNumber)).getText().toString());
        picker.findViewById(R.id.buttonPhotoPickerDone).performClick();
        // Only the first two come back, as file uris in the order picked.
        assertEquals(Arrays.asList(uri(0), uri(1)), result(picker));
    }

    @Test
    public void pickAPhotoInThePreview() {
        AlbumPickerActivity picker = open();
        GridView grid = picker.findViewById(R.id.gridPhotoPicker);
        // Tapping a cell itself, not its select mark, opens the preview at that photo.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent started = shadowOf(picker).getNextStartedActivityForResult().intent;
        AlbumPreviewActivity preview = launch(AlbumPreviewActivity.class, started);
        // The title shows position over total, counting from one: index 1 of three gives "2 / 3".
        runUntil(() -> "2 / 3".equals(((TextView) preview.findViewById(R.id.textNavigationTitle)).getText().toString()));
        preview.findViewById(R.id.layoutPhotoPreviewSelect).performClick();
        assertTrue(((CheckBox) preview.findViewById(R.id.checkPhotoPreviewSelect)).isChecked());
        Button done = preview.findViewById(R.id.buttonPhotoPreviewDone);
        // The done button counts picks against the maximum: one of two.
        assertEquals("完成(1/2)", done.getText().toString());
        done.performClick();
        // The preview's result goes to the picker, which finishes with the photo chosen there.
        shadowOf(picker).receiveResult(started, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(Arrays.asList(uri(1)), result(picker));
    }
}
