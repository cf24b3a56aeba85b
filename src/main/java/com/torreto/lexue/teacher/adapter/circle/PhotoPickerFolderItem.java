/*
 * Folder row for the photo picker. The constructor inflates the layout and finds the name, count,
 * cover photo and selection views, and the FolderLayoutImpl getters hand them to the picker code
 * to fill. Each setter only replaces the stored reference and does not add anything to or remove
 * anything from the inflated layout.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.InflatedLinearLayout;
import com.torreto.utils.photopicker.adapter.FolderLayoutImpl;

public class PhotoPickerFolderItem extends InflatedLinearLayout implements FolderLayoutImpl {

    private TextView nameView;
    private TextView numberView;
    private ImageView photoView;
    private ImageView selectView;

    public PhotoPickerFolderItem(Context context) {
        super(context, R.layout.list_item_photo_picker_folder);
        initViews();
    }

    private void initViews() {
        nameView = (TextView) findViewById(R.id.textListItemPhotoPickerFolderName);
        numberView = (TextView) findViewById(R.id.textListItemPhotoPickerFolderNumber);
        photoView = (ImageView) findViewById(R.id.imageListItemPhotoPickerFolderPhoto);
        selectView = (ImageView) findViewById(R.id.imageListItemPhotoPickerFolderSelect);
    }

    /**
     * Passing null here, or to any other setter, makes the matching getter return null from then
     * on.
     */
    @Override
    public void setNameView(TextView nameView) {
        this.nameView = nameView;
    }

    @Override
    public TextView getNameView() {
        return nameView;
    }

    @Override
    public void setNumberView(TextView numberView) {
        this.numberView = numberView;
    }

    @Override
    public TextView getNumberView() {
        return numberView;
    }

    @Override
    public void setPhotoView(ImageView photoView) {
        this.photoView = photoView;
    }

    @Override
    public ImageView getPhotoView() {
        return photoView;
    }

    @Override
    public void setSelectView(ImageView selectView) {
        this.selectView = selectView;
    }

    @Override
    public ImageView getSelectView() {
        return selectView;
    }
}
