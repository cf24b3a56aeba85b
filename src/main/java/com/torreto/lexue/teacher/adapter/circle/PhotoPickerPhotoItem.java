/*
 * Photo cell for the photo picker grid. It exposes its container, square photo view, selection
 * marker and mask view to the picker through PhotoLayoutImpl. The constructor inflates the layout
 * and looks up all four views. The setters and getters then only swap or return these references,
 * with no effect on the inflated views.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.utils.photopicker.adapter.PhotoLayoutImpl;
import com.torreto.utils.photopicker.view.SquareImageView;

public class PhotoPickerPhotoItem extends InflatedRelativeLayout implements PhotoLayoutImpl {

    private RelativeLayout layoutView;
    private SquareImageView photoView;
    private ImageView selectView;
    private View maskView;

    public PhotoPickerPhotoItem(Context context) {
        super(context, R.layout.list_item_photo_picker_photo);
        initViews();
    }

    private void initViews() {
        layoutView = (RelativeLayout) findViewById(R.id.layoutListItemPhotoPickerPhoto);
        photoView = (SquareImageView) findViewById(R.id.imageListItemPhotoPickerPhoto);
        selectView = (ImageView) findViewById(R.id.imageListItemPhotoPickerPhotoSelect);
        maskView = findViewById(R.id.viewListItemPhotoPickerPhotoMask);
    }

    /**
     * The argument is cast to RelativeLayout, so any other ViewGroup throws ClassCastException,
     * while null passes the cast.
     */
    @Override
    public void setLayoutView(ViewGroup layoutView) {
        this.layoutView = (RelativeLayout) layoutView;
    }

    @Override
    public ViewGroup getLayoutView() {
        return this.layoutView;
    }

    @Override
    public void setMaskView(View maskView) {
        this.maskView = maskView;
    }

    @Override
    public View getMaskView() {
        return this.maskView;
    }

    /**
     * Likewise cast to SquareImageView, so a plain ImageView throws ClassCastException.
     */
    @Override
    public void setPhotoView(ImageView photoView) {
        this.photoView = (SquareImageView) photoView;
    }

    @Override
    public ImageView getPhotoView() {
        return this.photoView;
    }

    @Override
    public void setSelectView(ImageView selectView) {
        this.selectView = selectView;
    }

    @Override
    public ImageView getSelectView() {
        return this.selectView;
    }
}
