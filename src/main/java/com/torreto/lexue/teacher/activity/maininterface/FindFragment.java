/*
 * Fragment for the Find tab: a slide show sized from the screen width, above three rows (homework,
 * notice, message) that each carry a badge dot. Dot state lives in four cached strings on
 * MainFragmentActivity, and a non-empty string means the dot shows. The second string drives the
 * homework dot, the third or fourth the notice dot, and the fifth the message dot. onResume
 * reloads these strings from PreferenceStore and sets each dot to VISIBLE or GONE. Between
 * resumes, FindBadgeListener, registered in onViewCreated, can light dots.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseFragment;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.tools.SlideShowView;

public class FindFragment extends BaseFragment {
    private View rootView;

    private MainFragmentActivity mainActivity;

    private SlideShowView slideShowView;

    private LinearLayout homeWorkLayout;

    private LinearLayout noticeLayout;

    private LinearLayout messageLayout;

    /**
     * Package-visible so FindBadgeListener can switch these dots on directly.
     */
    ImageView homeWorkDotImage;

    ImageView noticeDotImage;

    ImageView messageDotImage;

    /**
     * Holds -1 until setSlideHeight computes it from the display width.
     */
    private int slideHeight = -1;

    public FindFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be MainFragmentActivity or this cast throws. The reference is stored
        // before the helpers below run, because updateDotVisibility reads the host's cached status
        // fields.
        mainActivity = (MainFragmentActivity) getActivity();
        initViews();
        setSlideHeight();
        updateDotVisibility();
        // Because the listener is registered here, push events reach these dots only after the
        // view exists.
        mainActivity.setPageListener(new FindBadgeListener(this));
    }

    /**
     * Only switches dots to VISIBLE and never hides one; onResume does the full VISIBLE/GONE
     * recompute.
     */
    private void updateDotVisibility() {
        if (mainActivity.cachedSecond != null && mainActivity.cachedSecond.length() > 0) {
            homeWorkDotImage.setVisibility(View.VISIBLE);
        }
        if ((mainActivity.cachedThird != null && mainActivity.cachedThird.length() > 0)
                || (mainActivity.cachedFourth != null && mainActivity.cachedFourth.length() > 0)) {
            noticeDotImage.setVisibility(View.VISIBLE);
        }
        if (mainActivity.cachedFifth != null && mainActivity.cachedFifth.length() > 0) {
            messageDotImage.setVisibility(View.VISIBLE);
        }
    }

    // The slide show is half as tall as the screen is wide.
    private void setSlideHeight() {
        // Integer arithmetic: a 1080-pixel-wide display gives 1080 * 1 / 2 = 540, and an odd width
        // such as 1081 also gives 540.
        slideHeight = getActivity().getWindowManager()
                .getDefaultDisplay()
                .getWidth() * 1 / 2;
        if (slideHeight != -1) {
            slideShowView.getLayoutParams().height = slideHeight;
        }
    }

    private void initViews() {
        slideShowView = (SlideShowView) rootView.findViewById(R.id.slideshowView);
        homeWorkLayout = (LinearLayout) rootView.findViewById(R.id.findHomeWork);
        noticeLayout = (LinearLayout) rootView.findViewById(R.id.findNotice);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.findMessage);
        homeWorkDotImage = (ImageView) rootView.findViewById(R.id.findHomeWorkDotImage);
        noticeDotImage = (ImageView) rootView.findViewById(R.id.findNoticeDotImage);
        messageDotImage = (ImageView) rootView.findViewById(R.id.findMessageDotImage);

        homeWorkLayout.setOnClickListener(clickListener);
        noticeLayout.setOnClickListener(clickListener);
        messageLayout.setOnClickListener(clickListener);
    }

    /**
     * Built in a field initializer, so it already exists when initViews attaches it to the three
     * rows.
     */
    View.OnClickListener clickListener = new FindClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up statuses that changed while other screens were in
        // front, such as those opened by FindClickListener.
        mainActivity.cachedSecond = PreferenceStore.getHomeStatus(getActivity().getApplicationContext());
        mainActivity.cachedThird = PreferenceStore.getNoticeStatus(getActivity().getApplicationContext());
        mainActivity.cachedFourth = PreferenceStore.getVoteStatus(getActivity().getApplicationContext());
        mainActivity.cachedFifth = PreferenceStore.getMessageStatus(getActivity().getApplicationContext());

        if (mainActivity.cachedSecond != null && mainActivity.cachedSecond.length() > 0) {
            homeWorkDotImage.setVisibility(View.VISIBLE);
        } else {
            homeWorkDotImage.setVisibility(View.GONE);
        }

        // Notices and votes share one dot. It shows when either status is non-empty; for example,
        // an empty notice status with vote status "1" still shows it.
        if ((mainActivity.cachedThird != null && mainActivity.cachedThird.length() > 0)
                || (mainActivity.cachedFourth != null && mainActivity.cachedFourth.length() > 0)) {
            noticeDotImage.setVisibility(View.VISIBLE);
        } else {
            noticeDotImage.setVisibility(View.GONE);
        }

        if (mainActivity.cachedFifth != null && mainActivity.cachedFifth.length() > 0) {
            messageDotImage.setVisibility(View.VISIBLE);
        } else {
            messageDotImage.setVisibility(View.GONE);
        }
    }
}
