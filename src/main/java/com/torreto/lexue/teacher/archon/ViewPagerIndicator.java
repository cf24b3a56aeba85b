/*
 * Draws one RadioButton dot per ViewPager page inside a RadioGroup and keeps the checked dot on
 * the current page. Calls must come in order: initSizes (or init) supplies the group and dot
 * sizes, and bindViewPager attaches the pager with its IndicatorPageChangeListener. setAdapter
 * then creates the dots, but only when a non-zero background was given. With scaling on,
 * updateScale widens a dot up to scale times its width while the user swipes.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torreto.lexue.teacher.application.LeXue;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator {
    /**
     * Static and only incremented, so every dot in every indicator gets its own id for
     * RadioGroup.check.
     */
    private static int lastId = 1000;

    private Context context;

    private ViewPager viewPager;
    private RadioGroup radioGroup;

    private int itemBackground;
    private int itemWidth;
    private int itemHeight;
    private int itemMargin;
    private List<Integer> indicatorIds;
    OnIndicatorSelectedListener listener;

    private int selectedIndex;
    private boolean hideWhenSingle = false;

    boolean scalable = false;
    /**
     * Maximum width factor; the default of 2 lets a dot grow to twice itemWidth.
     */
    private float scale = 2f;

    public interface OnIndicatorSelectedListener {
        void onSelected(int position);
    }

    public ViewPagerIndicator(Activity context) {
        this.context = context;
    }

    public ViewPagerIndicator(View view) {
        this.context = view.getContext();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);

        // Without a background from initSizes no dots are created, so indicatorIds stays null and
        // selectIndicator does nothing.
        if (itemBackground != 0) {
            createIndicators(adapter.getCount());
            selectIndicator(0);
        }
    }

    public void setOnIndicatorSelectedListener(OnIndicatorSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentPosition(int position) {
        // The dot is also checked here because ViewPager does not fire onPageSelected when the
        // page does not change.
        viewPager.setCurrentItem(position);
        selectIndicator(position);
    }

    public void selectIndicator(int position) {
        // Does nothing until the dots exist; once they do, the position must be within the dot
        // count or get throws.
        if (indicatorIds != null)
            radioGroup.check(indicatorIds.get(position));
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(this));
    }

    /**
     * Square dots: one dimension resource supplies both width and height.
     */
    public void init(RadioGroup radioGroup, int background, int size, int margin) {
        initSizes(radioGroup, background, size, size, margin);
    }

    public void initSizes(RadioGroup radioGroup, int background, int wid, int hig, int margin) {
        this.radioGroup = radioGroup;
        // Old dots are removed first, so re-initialising starts from an empty group.
        this.radioGroup.removeAllViews();

        this.itemBackground = background;
        // wid, hig and margin are dimension resource ids, converted to pixel sizes here.
        this.itemWidth = LeXue.getInstance().getResources().getDimensionPixelSize(wid);
        this.itemHeight = LeXue.getInstance().getResources().getDimensionPixelSize(hig);
        this.itemMargin = LeXue.getInstance().getResources().getDimensionPixelSize(margin);
    }

    private void createIndicators(int count) {
        indicatorIds = new ArrayList<>();
        int id;
        for (int i = 0; i < count; i++) {
            id = generateId();

            RadioButton button = new RadioButton(context);
            button.setId(id);
            // Dots ignore taps; only page changes move the selection.
            button.setClickable(false);
            // A transparent drawable hides the radio circle, so only the background resource shows
            // the checked and unchecked states.
            button.setButtonDrawable(new ColorDrawable(0));
            button.setBackgroundResource(itemBackground);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(itemWidth, itemHeight);
            params.setMargins(itemMargin, 0, itemMargin, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            radioGroup.addView(button, params);

            indicatorIds.add(id);
        }

        // With hideWhenSingle on, zero or one page makes the group INVISIBLE, which still keeps
        // its layout space.
        radioGroup.setVisibility(hideWhenSingle && count <= 1 ? View.INVISIBLE : View.VISIBLE);
    }

    public void setHideWhenSingle(boolean enabled) {
        hideWhenSingle = enabled;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getIndicatorCount() {
        return indicatorIds == null ? 0 : indicatorIds.size();
    }

    public int getPageCount() {
        return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    public void removeAllIndicators() {
        radioGroup.removeAllViews();
    }

    private int generateId() {
        // Pre-increment, so ids start at 1001.
        return ++lastId;
    }

    /**
     * Forgets the dot ids so selectIndicator becomes a no-op; the dot views stay in the group
     * until removeAllIndicators is called.
     */
    public void clear() {
        indicatorIds.clear();
        indicatorIds = null;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public View getIndicatorView(int position) {
        // Finds the dot by the generated id stored for that position.
        return radioGroup.findViewById(indicatorIds.get(position));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemMargin() {
        return itemMargin;
    }

    /**
     * Sets the dot's width to itemWidth plus offset times (scale - 1) * itemWidth. With itemWidth
     * 10 and scale 2, an offset of 0.3 gives 13 pixels and an offset of 1 gives 20.
     */
    public void updateScale(int position, float offset) {
        // Positions outside the adapter's page range are ignored, which covers pos + 1 past the
        // last page.
        if (position < 0 || position >= getPageCount())
            return;

        float width = itemWidth;
        float originWid = width * (scale - 1);

        View view = getIndicatorView(position);
        RadioGroup.LayoutParams lp = (RadioGroup.LayoutParams) view.getLayoutParams();
        lp.width = (int) (itemWidth + originWid * offset);
        view.setLayoutParams(lp);
        view.requestLayout();
    }
}
