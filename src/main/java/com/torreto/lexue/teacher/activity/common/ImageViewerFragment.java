/*
 * Shows one zoomable image from a URL passed as an argument, with a spinner while it loads.
 * onCreateView wires a PhotoViewAttacher whose taps close the host activity and whose long presses
 * go to an externally set listener. onActivityCreated then starts a two-stage Glide load through
 * ImageLoadTarget and ImageTarget, which call back hideProgress and set loaded. loaded and
 * longClickListener are package-visible, and those helper classes read or write them directly.
 */
package com.torreto.lexue.teacher.activity.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ViewUtils;
import com.torreto.utils.photoview.PhotoViewAttacher;

public class ImageViewerFragment extends Fragment {
    private static final String ARG_URL = "ARGS_URL";

    private String url;

    private ImageView imageView;

    private View progressView;

    /**
     * True only after a load succeeded; a failed load sets it back to false, so long presses on
     * the error image are not forwarded.
     */
    boolean loaded = false;

    private PhotoViewAttacher photoViewAttacher;

    View.OnLongClickListener longClickListener;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param url image url.
     * @return A new instance of fragment ImageViewerFragment.
     */
    public static ImageViewerFragment newInstance(String url) {
        ImageViewerFragment fragment = new ImageViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageViewerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // url stays null when the fragment was created without arguments rather than through
            // newInstance.
            url = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_viewer, container, false);

        imageView = (ImageView) root.findViewById(R.id.imageImageViewerFragment);

        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setSupportExtraLong(true);
        photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
        photoViewAttacher.setOnLongClickListener(new FragmentLongClickListener(this));

        progressView = root.findViewById(R.id.viewImageViewerFragmentProgress);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The spinner is shown before the request starts because the load targets hide it from
        // their callbacks.
        showProgress();

        DrawableRequestBuilder<String> request = Glide.with(this).load(url).fitCenter().crossFade().error(R.drawable.no).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        // The same builder is handed to ImageLoadTarget, which reissues it at the size it learns;
        // this first pass asks for the original size.
        request.override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(new ImageLoadTarget(this, imageView, request));

    }

    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        ViewUtils.setSpinning(progressView, true);
    }

    final void hideProgress() {
        progressView.clearAnimation();
        progressView.setVisibility(View.GONE);
        photoViewAttacher.update();
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

}
