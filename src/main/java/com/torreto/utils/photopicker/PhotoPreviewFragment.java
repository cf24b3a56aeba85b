/*
 * newInstance stores the path and the layout and image view ids as arguments, which survive the
 * fragment being recreated. onCreateView inflates that layout, hides every direct child except the
 * image view, wraps the image view in a PhotoViewAttacher and asks the hosting activity to load
 * the photo. It casts its activity to PhotoPreviewActivity, so it only works inside one.
 */
package com.torreto.utils.photopicker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torreto.utils.photoview.PhotoViewAttacher;

/**
 * One page of PhotoPreviewActivity: the adapter's layout, whose ImageView gets a zoom attacher and
 * the photo that the activity loads into it.
 */
public class PhotoPreviewFragment extends Fragment {
	private static final String ARG_PATH = "ARG_PATH";
	private static final String ARG_LAYOUT = "ARG_LAYOUT";
	private static final String ARG_IMAGE = "ARG_IMAGE";

	public static PhotoPreviewFragment newInstance(String path, int layoutId, int imageViewId) {
		Bundle args = new Bundle();
		args.putString(ARG_PATH, path);
		args.putInt(ARG_LAYOUT, layoutId);
		args.putInt(ARG_IMAGE, imageViewId);
		PhotoPreviewFragment fragment = new PhotoPreviewFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		// attachToRoot is false because the pager adds the returned view itself.
		View root = inflater.inflate(args.getInt(ARG_LAYOUT), container, false);
		// Only the image shows: nothing here drives the layout's other views (a progress view...).
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View child = ((ViewGroup) root).getChildAt(i);
			if (child.getId() != args.getInt(ARG_IMAGE)) {
				child.setVisibility(View.GONE);
			}
		}
		ImageView imageView = (ImageView) root.findViewById(args.getInt(ARG_IMAGE));
		PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
		((PhotoPreviewActivity) getActivity()).loadPhoto(attacher, args.getString(ARG_PATH));
		return root;
	}
}
