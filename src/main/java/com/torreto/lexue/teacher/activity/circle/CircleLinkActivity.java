/*
 * Shows a link's page in a web view inside the circle screens. onCreate reads a LinkModel and a
 * mode from the saved bundle when the activity is recreated, or otherwise from the launch intent.
 * It then wires the title, the navigation button, a CircleLinkMenu and the web helper's progress
 * and title listeners, and loads the model's URL. Without a model it reports invalid arguments and
 * finishes without loading anything.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseWebActivity;
import com.torreto.lexue.teacher.archon.CircleLinkMenu;
import com.torreto.lexue.teacher.model.LinkModel;
import com.torreto.lexue.teacher.util.ActivityHelper;

public class CircleLinkActivity extends BaseWebActivity {

    public static final String EXTRA_MODEL = "EXTRA_MODEL";
    public static final String EXTRA_MODE = "EXTRA_MODE";

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;

    private static final int DELAY = 2000;
    private static final int MAX_PROGRESS = 100;

    LinkModel linkModel;

    int mode;

    ImageButton navigationButton;
    /**
     * Package-private so CircleLinkBackClickListener can toggle this menu when the navigation
     * button is tapped.
     */
    CircleLinkMenu linkPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWebView(savedInstanceState, R.layout.activity_circle_link, true, true, true);

        // setupViews must run before loadUrl, because the loadUrl override touches
        // navigationButton, which setupViews assigns.
        if (restoreState(savedInstanceState)) {
            setupViews();
            loadUrl(linkModel.getUrl());
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    private void setupViews() {
        setTranslucentStatus().setTitleText(linkModel.getTitle());
        navigationButton = (ImageButton) findViewById(R.id.buttonNavigationButton);
        navigationButton.setOnClickListener(new CircleLinkBackClickListener(this));

        linkPresenter = new CircleLinkMenu(this);
        linkPresenter.setLinkModel(linkModel);

        getWebHelper().setProgressEnabled(true);
        getWebHelper().setProgressListener(new LinkVisibilityListener(this));
        getWebHelper().setTitleListener(new LinkTitleUpdater(this));
    }

    @Override
    public void loadUrl(String url) {
        // Every load hides the navigation button first, reloads included.
        navigationButton.setVisibility(View.GONE);
        super.loadUrl(url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(CircleLinkActivity.EXTRA_MODEL, linkModel);
        outState.putInt(CircleLinkActivity.EXTRA_MODE, mode);
        super.onSaveInstanceState(outState);
    }

    private boolean restoreState(Bundle savedInstanceState) {
        // A saved bundle takes precedence over the intent, so a recreated screen keeps the model
        // it already had. On the intent path MODE_DEFAULT is the explicit fallback, while
        // Bundle.getInt yields 0 for a missing key.
        if (savedInstanceState != null) {
            linkModel = savedInstanceState.getParcelable(CircleLinkActivity.EXTRA_MODEL);
            mode = savedInstanceState.getInt(CircleLinkActivity.EXTRA_MODE);
        } else {
            linkModel = getIntent().getParcelableExtra(CircleLinkActivity.EXTRA_MODEL);
            mode = getIntent().getIntExtra(CircleLinkActivity.EXTRA_MODE, CircleLinkActivity.MODE_DEFAULT);
        }
        return linkModel != null;
    }
}
