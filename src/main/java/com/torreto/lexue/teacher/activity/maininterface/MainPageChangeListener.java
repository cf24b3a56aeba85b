/*
 * Handles tab changes in the main ViewPager: it resets every tab's colors, then highlights the
 * selected one. Pages 0 to 3 are class circle, address list, find and me. A selected page may also
 * hide its badge dot, clear the stored status behind that dot, notify a page listener, or change
 * how the soft keyboard adjusts the window. An index outside 0 to 3 leaves every tab reset and
 * none highlighted. Scroll callbacks are ignored.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.tools.ActivityUtil;
import com.torreto.lexue.teacher.tools.PreferenceStore;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainFragmentActivity mainActivity;
    
    MainPageChangeListener(MainFragmentActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Resetting first leaves exactly one tab highlighted, because the switch below recolors
        // only the chosen tab.
        mainActivity.resetTabColors();
        switch (arg0) {
            case 0:
                mainActivity.classCircleImage.setImageResource(R.drawable.class_circle);
                mainActivity.classCircleText.setTextColor(mainActivity
                        .getResources()
                        .getColor(R.color.title_linear_color));
                mainActivity.classCircleDotImage.setVisibility(View.GONE);
                ActivityUtil.hideSoftKeyboard(mainActivity);
                // Resize mode lets this page's layout shrink above the keyboard, unlike the pan
                // mode set for page 1.
                mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                break;

            case 1:
                mainActivity.addressListImage.setImageResource(R.drawable.address_list);
                mainActivity.addressListText.setTextColor(mainActivity
                        .getResources()
                        .getColor(R.color.title_linear_color));
                if(mainActivity.addressListListener != null){
                    // Each time the address list page is shown, its listener receives the
                    // currently selected index; the call is skipped when no listener is
                    // registered.
                    mainActivity.addressListListener.onClassIdChanged(mainActivity.selectedIndex);
                }
                mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                break;

            case 2:
                mainActivity.findImage.setImageResource(R.drawable.find);
                mainActivity.findText.setTextColor(mainActivity.getResources()
                        .getColor(R.color.title_linear_color));
                mainActivity.findDotImage.setVisibility(View.GONE);
                // PushMessageListener stores the find flag as "1" when it shows this dot, and this
                // clears that flag. The dot itself is hidden whether or not a flag was stored.
                String findStatus = PreferenceStore.getFindStatus(mainActivity.getApplicationContext());
                if(findStatus != null && findStatus.length() > 0){
                  PreferenceStore.clearFindStatus(mainActivity.getApplicationContext());
                }
                ActivityUtil.hideSoftKeyboard(mainActivity);
                break;

            case 3:
                mainActivity.meImage.setImageResource(R.drawable.me);
                mainActivity.meText.setTextColor(mainActivity.getResources()
                        .getColor(R.color.title_linear_color));
                mainActivity.meDotImage.setVisibility(View.GONE);
                // Clears the me flag that PushMessageListener.onClassIdUpdate stores as "1".
                String meStatus = PreferenceStore.getMeFirstStatus(mainActivity.getApplicationContext());
                if(meStatus != null && meStatus.length() > 0){
                  PreferenceStore.clearMeFirstStatus(mainActivity.getApplicationContext());
                }
                break;
        }
    }
}
