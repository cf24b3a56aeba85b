/*
 * Tells BasePhotoPreviewAdapter which layout to inflate for each previewed photo page and which
 * ImageView inside it receives the image; all paging comes from the base class.
 */
package com.torreto.lexue.teacher.adapter;

import android.support.v4.app.FragmentManager;

import com.torreto.lexue.teacher.R;
import com.torreto.utils.photopicker.adapter.BasePhotoPreviewAdapter;
import com.torreto.utils.photopicker.model.PhotoModel;

import java.util.List;

public class PhotoPreviewAdapter extends BasePhotoPreviewAdapter {
	public PhotoPreviewAdapter(FragmentManager fm, List<PhotoModel> fragments) {
		super(fm, fragments);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_image_viewer;
	}

	@Override
	protected int getImageViewId() {
		return R.id.imageImageViewerFragment;
	}
}
