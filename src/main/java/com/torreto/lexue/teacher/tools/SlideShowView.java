/*
 * Banner made of a ViewPager with one ImageView page per activity. The constructor starts fetching
 * the activity list from the server. initUI sets a new pager adapter and starts a repeating timer.
 * Each tick of the timer sets currentItem to the next page, wrapping at the end, and sends message
 * 0 to the handler. onDetachedFromWindow stops the timer. activityList, viewPager, currentItem and
 * context are package-visible and shared with the nested adapter and the helper classes created
 * here.
 */
package com.torreto.lexue.teacher.tools;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.ActivityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of the server's activities: one page each, advancing every few seconds; a tap opens the
 * activity's link.
 */
public class SlideShowView extends FrameLayout {
    private static final long SLIDE_INTERVAL = 5000L;

    Context context;
    List<ActivityModel> activityList = new ArrayList<ActivityModel>();
    ViewPager viewPager;
    int currentItem;
    private final SlideHandler handler = new SlideHandler(this);
    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            // With no activities or only one there is nothing to advance to, but the timer still
            // re-posts itself so that it keeps running after the list grows.
            if (activityList != null && activityList.size() > 1) {
                // Wraps to the start: with 3 activities and page 2 showing, the next index is (2 +
                // 1) % 3 = 0.
                currentItem = (viewPager.getCurrentItem() + 1) % activityList.size();
                handler.sendEmptyMessage(0);
            }
            // The runnable re-posts itself, so it runs until removeCallbacks is called.
            postDelayed(this, SLIDE_INTERVAL);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The fetch starts on construction; the list is empty until the callback fills it.
        DataService.Activity.getList(new SlideDataCallback(this));
    }

    void initUI(Context context) {
        currentItem = 0;
        viewPager.setAdapter(new SlideItemHolder(this));
        // Removing any queued tick first means that repeated initUI calls restart a single timer
        // instead of stacking several.
        removeCallbacks(nextSlide);
        postDelayed(nextSlide, SLIDE_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting timer; without this it would keep firing after the view has left
        // the window.
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    /**
     * Pages of the banner, one image per activity.
     */
    static class SlideItemHolder extends PagerAdapter {
        final SlideShowView slideShowView;

        SlideItemHolder(SlideShowView slideShowView) {
            this.slideShowView = slideShowView;
        }

        @Override
        public int getCount() {
            // Reads the shared list on every call, so the page count follows the list the view
            // currently holds.
            return slideShowView.activityList == null ? 0 : slideShowView.activityList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its own ImageView, so identity is enough to match a view to its
            // page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(slideShowView.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.drawable.find);
            // The click listener holds the activity at this position, fixed when the page is
            // created.
            imageView.setOnClickListener(new SlideClickListener(this, slideShowView.activityList.get(position)));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
