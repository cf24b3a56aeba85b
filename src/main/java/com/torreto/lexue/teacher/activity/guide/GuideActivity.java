/*
 * Shows a paged first-run guide with Next, Done and Skip buttons. onCreate sets the layout and
 * wires the views; the click listeners and the page-change listener are separate package classes
 * that reach back into this activity's package-visible fields. Next moves one page forward. The
 * page-change listener swaps the step image, moves the indicator and reveals Done on the last
 * page. The back key is ignored, so only the Done and Skip handlers end the guide.
 */
package com.torreto.lexue.teacher.activity.guide;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.adapter.GuidePagerAdapter;
import com.torreto.lexue.teacher.archon.ViewPagerIndicator;
import com.torreto.lexue.teacher.ui.EmbedViewPager;

public class GuideActivity extends BaseActivity {
    private static final int STEP_ONE_IMAGE = R.drawable.guide_step_one;
    private static final int STEP_TWO_IMAGE = R.drawable.guide_step_two;
    private static final int STEP_THREE_IMAGE = R.drawable.guide_step_three;
    
    /**
     * Package-visible so the listener classes can read the current page and page count and move
     * the indicator.
     */
    ViewPagerIndicator pagerController;
    private GuidePagerAdapter pagerAdapter;
    
    /**
     * Shared with GuidePageChangeListener, which swaps this image and toggles the buttons below,
     * so all of them must be assigned before any page is selected.
     */
    ImageView stepImage;
    ImageButton nextButton;
    ImageButton doneButton;
    ImageButton skipButton;
    
    @Override
    protected void onCreate(Bundle instance) {
        super.onCreateWithLayout(instance, R.layout.activity_guide);
        setupEnvironment();
    }
    

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed while the guide is shown
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    private void setupEnvironment() {
        this.stepImage = (ImageView) this.findViewById(R.id.imageGuideStep);

        this.nextButton = (ImageButton) this.findViewById(R.id.buttonGuideNext);
        this.nextButton.setOnClickListener(new GuideNextListener(this));

        this.doneButton = (ImageButton) this.findViewById(R.id.buttonGuideDone);
        this.doneButton.setOnClickListener(new GuideDoneListener(this));
        // Hidden at start; only GuidePageChangeListener makes it visible, and only when the last
        // page is selected.
        this.doneButton.setVisibility(View.GONE);

        this.skipButton = (ImageButton) this.findViewById(R.id.buttonGuideSkip);
        this.skipButton.setOnClickListener(new GuideSkipListener(this));

        this.pagerController = new ViewPagerIndicator(this);
        this.pagerController.bindViewPager((EmbedViewPager) this.findViewById(R.id.pagerGuide));
        ((EmbedViewPager) this.pagerController.getViewPager()).setScrollEnabled(true);
        this.pagerAdapter = new GuidePagerAdapter(this);
        this.pagerController.setAdapter(this.pagerAdapter);
        this.pagerController.getViewPager().addOnPageChangeListener(new GuidePageChangeListener(this));
    }
    
    /**
     * Records the guide as shown through AppPreferences, then finishes. Done and Skip both end here,
     * so either path sets the flag before the screen closes.
     */
    final void setTranslucentStatus() {
        AppPreferences.markGuideShown();
        this.finish();
    }
    
}
