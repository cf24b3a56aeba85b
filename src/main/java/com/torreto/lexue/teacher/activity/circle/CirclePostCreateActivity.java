/*
 * Composes a class-circle post of text with an optional topic, link or set of images, and submits
 * it behind a progress dialog that counts each step. Topic and link arrive through the launch
 * intent and prefill the draft; the draft itself is saved and restored through
 * PostInputController, while source is kept separately. On submit the path splits: an existing
 * link posts at once, a new link is created first and CircleLinkCreateCallback follows with the
 * post, and images are uploaded by the image grid before the post. Results from the topic, link,
 * gallery and camera screens feed back into the controller, and ignoreResume stops onResume from
 * reopening the keyboard or link dialog right after them.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.ImagePickerHelper;
import com.torreto.lexue.teacher.archon.PostInputController;
import com.torreto.lexue.teacher.model.LinkModel;
import com.torreto.lexue.teacher.ui.dialog.DialogUtils;
import com.torreto.lexue.teacher.ui.dialog.ProgressDialog;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.util.ArrayList;

/**
 * 班级圈发帖活动
 */
public class CirclePostCreateActivity extends BaseTitledActivity {

    public static final int REQUEST_CODE_TOPIC = 2003;
    public static final int REQUEST_CODE_LINK = 2006;
    public static final int REQUEST_CODE_IMAGES = 2001;

    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_ALTERNATE = 1;

    public static final String EXTRA_TOPIC = "EXTRA_TOPIC";
    public static final String EXTRA_LINK = "EXTRA_LINK";
    public static final String EXTRA_SOURCE = "EXTRA_SOURCE";

    /**
     * Resolved once when the class loads, through LeXue's app context, so that context must
     * already exist by then.
     */
    private static final String EXIT_MESSAGE = LeXue.getAppContext().getString(R.string.popup_message_body_editor_exit);

    PostInputController postHelper;
    ProgressDialog dialog;
    private String topic;
    private LinkModel link;
    private int source;
    /**
     * Set by onActivityResult and fillDraft to skip the next onResume's keyboard or link dialog.
     * onResume clears it every time.
     */
    private boolean ignoreResume;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreateWithLayout and setupEnvironment, so fillDraft
        // already sees topic and link.
        restoreArguments(savedInstanceState);
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_circle_post_create);
        setupEnvironment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set before the handling below, so the following onResume skips the keyboard and link
        // dialog even if something here throws.
        ignoreResume = true;
        // Any exception, such as from a null data intent, is swallowed and leaves the draft as it
        // was.
        try
        {
            if (requestCode == CirclePostCreateActivity.REQUEST_CODE_IMAGES && resultCode == RESULT_OK)
            {
                ArrayList<String> selection;
                selection = data.getStringArrayListExtra("EXTRA_RESULT");
                postHelper.setImages(selection);
            }
            else if (requestCode == ImagePickerHelper.REQUEST_CODE_CAMERA && resultCode == RESULT_OK)
            {
                postHelper.refreshImages();
            }
            else if (requestCode == CirclePostCreateActivity.REQUEST_CODE_TOPIC)
            {
                // Returning from the topic or link screen reopens the keyboard if it was visible
                // before leaving, whatever the result code.
                if (postHelper.wasKeyboardVisible()) {
                    postHelper.showKeyboard();
                }
                if (resultCode == RESULT_OK) {
                    postHelper.setTopicText(data.getStringExtra(CirclePostCreateActivity.EXTRA_TOPIC));
                }
            }
            else if (requestCode == CirclePostCreateActivity.REQUEST_CODE_LINK)
            {
                if (postHelper.wasKeyboardVisible()) {
                    postHelper.showKeyboard();
                }
                if (resultCode == RESULT_OK) {
                    postHelper.setLink((LinkModel) data.getParcelableExtra(CirclePostCreateActivity.EXTRA_LINK));
                }
            }
        }
        catch (Exception ignore)
        {
            // Do nothing
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ignoreResume) {
            // When showLinkDialog returns false, meaning no link dialog was shown, the keyboard
            // opens instead.
            if (postHelper != null && !postHelper.showLinkDialog(REQUEST_CODE_LINK)) {
                postHelper.showKeyboard();
            }
        }
        ignoreResume = false;
    }

    private void setupEnvironment() {
        setTranslucentStatus().setTitle(EXIT_MESSAGE);
        // Each setting calls setTranslucentStatus() again and applies to its return value: the
        // exit text, the content check and the finish flag.
        setTranslucentStatus().setInterceptor(new PostHasContentCheck(this));
        setTranslucentStatus().setShouldFinish(true);
        setTouchTracking(true);

        postHelper = new PostInputController(this);
        postHelper.setPanelListener(new PostImageListener(this));

        submitButton = (Button) findViewById(R.id.buttonNavigationSubmit);
        submitButton.setOnClickListener(new PostPublishClickListener(this));

        fillDraft();
    }

    private void fillDraft() {
        // Only a non-empty topic fills the topic text.
        if (topic != null && topic.length() > 0) {
            postHelper.setTopicText(topic);
        }
        if (link != null) {
            postHelper.setLink(link);
            // A prefilled link suppresses the first onResume, so neither the link dialog nor the
            // keyboard opens on entry.
            ignoreResume = true;
        }
    }

    private void showProgress(int total) {
        // Replaces any earlier progress dialog. total is the number of steps the new dialog counts
        // before it auto-dismisses.
        DialogUtils.dismissDialog(dialog);
        dialog = new ProgressDialog(this);
        dialog.setConfirmListener(new PostConfirmCallback(this));
        dialog.setAutoDismiss(true);
        dialog.setTotal(total);
        dialog.show();
    }

    /**
     * Progress totals by path. A link with an id above 0 needs 1 step, the post itself. A link
     * without an id needs 2: create the link, then post. Otherwise the total is images plus 1, so
     * 3 images give 4 steps and no images give 1.
     */
    final void checkBeforeSubmit() {
        if (postHelper.hasLink()) {
            if (postHelper.getLink().getId() > 0) {
                showProgress(1);
                submitPost(3, null, postHelper.getLink().getId(), 0);
            } else {
                showProgress(2);
                submitLink(postHelper.getLink().getTitle(), postHelper.getLink().getUrl());
            }
        } else {
            int imageCount = postHelper.getImageGrid().getMountedCount();
            showProgress(imageCount + 1);

            // With no images the post goes straight out as type 0. Otherwise PostUploadCallback
            // receives imageCount and the grid starts uploading.
            if (imageCount == 0) {
                submitPost(0, null, 0, imageCount);
            } else {
                postHelper.getImageGrid().setUploadCallback(new PostUploadCallback(this, imageCount));
                postHelper.getImageGrid().startUpload();
            }
        }
    }

    void submitPost(int type, String path, int id, int total) {
        // Reads the current class from the session, so a class must be selected.
        // checkClassSelected is the method that reports when none is.
        DataService.Circle.createPost(
                TeacherSession.getTeacher().getCurrentClass().getId(),
                postHelper.getInputText(),
                type,
                path,
                id,
                total,
                source,
                new PostCreateCallback(this));
    }

    private void submitLink(String title, String url) {
        DataService.Circle.createLink(title, url, new CircleLinkCreateCallback(this));
    }

    final boolean checkClassSelected() {
        boolean selected = true;

        if (TeacherSession.getTeacher().getCurrentClass() == null) {
            ToastUtils.showToast(getString(R.string.exception_class_none));
            selected = false;
        }
        return selected;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The controller restores its draft before super.onRestoreInstanceState runs.
        if (postHelper != null) {
            postHelper.restoreState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (postHelper != null) {
            // The controller's bundle is merged into outState, so its keys share one bundle with
            // EXTRA_SOURCE.
            outState.putAll(postHelper.saveState());
        }
        outState.putInt(EXTRA_SOURCE, source);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        postHelper.refreshImageGrid();
        super.onDestroy();
    }

    @Override
    protected void getContentView() {
        // This override does nothing except hide the keyboard.
        postHelper.hideKeyboard();
    }

    private void restoreArguments(Bundle savedInstanceState) {
        // On recreation only source comes from the bundle. topic and link stay null, so fillDraft
        // does nothing and the draft comes from postHelper.restoreState instead.
        if (savedInstanceState != null) {
            source = savedInstanceState.getInt(CirclePostCreateActivity.EXTRA_SOURCE);
        } else {
            topic = getIntent().getStringExtra(CirclePostCreateActivity.EXTRA_TOPIC);
            link = getIntent().getParcelableExtra(CirclePostCreateActivity.EXTRA_LINK);
            source = getIntent().getIntExtra(CirclePostCreateActivity.EXTRA_SOURCE, CirclePostCreateActivity.SOURCE_DEFAULT);
        }
    }
}
