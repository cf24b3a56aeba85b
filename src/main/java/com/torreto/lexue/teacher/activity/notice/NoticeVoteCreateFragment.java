/*
 * Builds the teacher's screen for creating a class vote notice: a prompt, up to 9 images, up to 15
 * option rows, single or multiple choice with an amount, anonymous and comment flags, and a
 * deadline. The small listener classes in this package each hold this fragment and change its
 * package-visible fields and call its methods. Submitting runs validateInputs and then submit,
 * which uploads any images first and then calls submitVote. The progress dialog counts one step
 * per image plus one for the vote request.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.ImagePickerHelper;
import com.torreto.lexue.teacher.ui.dialog.DialogUtils;
import com.torreto.lexue.teacher.ui.dialog.ProgressDialog;
import com.torreto.lexue.teacher.ui.dialog.DateTimePickerDialog;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class NoticeVoteCreateFragment extends NoticeBaseFragment {

    private static final int MAX_OPTIONS = 15;
    /**
     * These strings are read from app resources through the application context once, when the
     * class loads.
     */
    static final String OPTION_LIMIT_MESSAGE = LeXue.getAppContext().getString(R.string.notice_create_vote_option_limit);

    private static final String INPUT_NONE_MESSAGE = LeXue.getAppContext().getString(R.string.notice_create_vote_input_none);
    private static final String OPTION_LABEL_FORMAT = LeXue.getAppContext().getString(R.string.notice_create_vote_option_label);
    private static final String OPTION_NONE_FORMAT = LeXue.getAppContext().getString(R.string.notice_create_vote_option_none);
    private static final int MIN_AMOUNT = 2;
    static final String DATE_ERROR_MESSAGE = LeXue.getAppContext().getString(R.string.notice_create_vote_date_error);

    private EditText inputText;
    private CheckBox anonymousCheck;
    private CheckBox commentCheck;
    private Button submitButton;

    LinearLayout optionContainer;
    private RelativeLayout optionAddLayout;

    private RelativeLayout singleAmountLayout;
    private RelativeLayout multipleAmountLayout;
    CheckBox singleAmountCheck;
    CheckBox multipleAmountCheck;
    RelativeLayout amountInputLayout;
    private ImageButton amountAddButton;
    private ImageButton amountRemoveButton;
    private TextView amountText;
    private RelativeLayout dateLayout;
    private TextView dateText;

    /**
     * These are shared with the listeners; progressDialog is replaced on each submit.
     */
    ImagePickerHelper imageGrid;
    ProgressDialog progressDialog;
    DateTimePickerDialog datePicker;
    /**
     * Number of choices a voter may pick in multiple mode; the stepper and option removal change
     * it, and submitVote ignores it in single mode.
     */
    int selectedAmount = MIN_AMOUNT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_notice_vote_create, container, false);
        imageGrid = new ImagePickerHelper(this, content.findViewById(R.id.gridNoticeVoteCreateImage));
        imageGrid.setCallback(new ImageGridListener(this));
        imageGrid.setMaxCount(9);

        inputText = (EditText) content.findViewById(R.id.textNoticeVoteCreateInput);
        anonymousCheck = (CheckBox) content.findViewById(R.id.checkNoticeVoteCreateAnonymous);
        commentCheck = (CheckBox) content.findViewById(R.id.checkNoticeVoteCreateComment);

        optionContainer = (LinearLayout) content.findViewById(R.id.layoutNoticeVoteCreateOption);
        optionAddLayout = (RelativeLayout) content.findViewById(R.id.layoutNoticeVoteCreateOptionAdd);
        optionAddLayout.setOnClickListener(new OptionAddListener(this));

        singleAmountLayout = (RelativeLayout)content.findViewById(R.id.layoutNoticeVoteCreateAmountSingle);
        singleAmountLayout.setOnClickListener(new SingleAmountListener(this));
        multipleAmountLayout = (RelativeLayout)content.findViewById(R.id.layoutNoticeVoteCreateAmountMultiple);
        multipleAmountLayout.setOnClickListener(new MultipleAmountListener(this));

        singleAmountCheck = (CheckBox)content.findViewById(R.id.checkNoticeVoteCreateAmountSingle);
        singleAmountCheck.setOnCheckedChangeListener(new SingleAmountCheckListener(this));
        multipleAmountCheck = (CheckBox)content.findViewById(R.id.checkNoticeVoteCreateAmountMultiple);
        multipleAmountCheck.setOnCheckedChangeListener(new MultipleAmountCheckListener(this));

        amountInputLayout = (RelativeLayout)content.findViewById(R.id.layoutNoticeVoteCreateAmountInput);
        amountAddButton = (ImageButton)content.findViewById(R.id.buttonNoticeVoteCreateAmountInputAdd);
        amountAddButton.setOnClickListener(new AmountIncreaseListener(this));
        amountRemoveButton = (ImageButton)content.findViewById(R.id.buttonNoticeVoteCreateAmountInputRemove);
        amountRemoveButton.setOnClickListener(new AmountDecreaseListener(this));
        amountText = (TextView)content.findViewById(R.id.textNoticeVoteCreateAmountInput);

        dateLayout = (RelativeLayout)content.findViewById(R.id.layoutNoticeVoteCreateDate);
        dateLayout.setOnClickListener(new DateClickListener(this));
        dateText = (TextView)content.findViewById(R.id.textNoticeVoteCreateDate);
        datePicker = new DateTimePickerDialog(getActivity());
        datePicker.setConfirmListener(new DateConfirmListener(this));
        datePicker.setCancelListener(new DateCancelListener(this));
        // The deadline defaults to this time tomorrow, so a vote submitted without touching the
        // picker passes the after-now check.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        datePicker.setDateTime(calendar);

        submitButton = (Button)content.findViewById(R.id.buttonNoticeVoteCreateSubmit);
        submitButton.setOnClickListener(new SubmitClickListener(this));

        setContentView(content);

        return content;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An album pick delivers its paths in the EXTRA_RESULT extra, and a camera result restores
        // the captured image into the grid. Any exception, such as from a null data intent, is
        // swallowed.
        try {
            if (requestCode == ImagePickerHelper.REQUEST_CODE_ALBUM && resultCode == Activity.RESULT_OK) {
                ArrayList<String> paths = data.getStringArrayListExtra("EXTRA_RESULT");
                imageGrid.addImagePaths(paths);
            } else if (requestCode == ImagePickerHelper.REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
                imageGrid.restoreCameraImage();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so every view that resetState touches already exists.
        resetState();
    }

    private void resetState() {
        // Numbers any option rows in the layout, shows the default deadline, and checks single
        // choice; its check listener then hides the stepper (Android calls it only on an actual
        // state change).
        refreshOptionLabels();
        refreshDateText();
        singleAmountCheck.setChecked(true);
    }

    /**
     * Call only after validateInputs passes. The progress total is images plus one: with 2 images
     * the dialog expects 3 steps, two from upload progress and one from the create-vote success.
     * With no images the vote is sent at once with a null image name and a count of 0.
     */
    final void submit() {
        int count = imageGrid.getMountedCount();
        showProgressDialog(count + 1);
        if (count == 0) {
            submitVote(null, count);
        } else {
            // The callback is set before startUpload so that every progress and finish event
            // reaches this fragment.
            imageGrid.setUploadCallback(new VoteUploadCallback(this, count));
            imageGrid.startUpload();
        }
    }

    /**
     * Sends everything in one request: the joined options, 1 in single mode or else
     * selectedAmount, the picker's formatted deadline, and the given image name and count. It
     * relies on validateInputs having confirmed a current class.
     */
    final void submitVote(String imageName, int amount) {
        DataService.Notice.createVote(
                TeacherSession.getTeacher().getCurrentClass().getId(),
                inputText.getText().toString(),
                imageName,
                collectOptions(),
                singleAmountCheck.isChecked() ? 1 : selectedAmount,
                anonymousCheck.isChecked(),
                commentCheck.isChecked(),
                datePicker.getDateTimeString(),
                amount,
                new CreateVoteCallback(this)
        );
    }

    /**
     * Runs the checks in order (prompt, options, deadline, images, class) and stops at the first
     * failure with a toast.
     */
    final boolean validateInputs() {
        if (inputText.getText().length() == 0) {
            ViewUtils.markInvalid(inputText);
            ToastUtils.showToast(INPUT_NONE_MESSAGE);
            return false;
        }

        // A whitespace-only prompt is rejected too, but without marking the field.
        if (inputText.getText().toString().trim().length() == 0) {
            ToastUtils.showToast(INPUT_NONE_MESSAGE);
            return false;
        }

        List<EditText> entries = getOptionInputs();
        for (EditText entry : entries) {
            // A row without the option text view yields null and is skipped.
            if (entry == null) {
                continue;
            }
            if (entry.getText().length() == 0) {
                ViewUtils.markInvalid(entry);
                // The toast names the 1-based row, so an empty third row gives 3.
                ToastUtils.showToast(String.format(Locale.getDefault(), OPTION_NONE_FORMAT, entries.indexOf(entry) + 1));
                return false;
            }
        }

        // The deadline is checked again because time passes after confirming; a deadline equal to
        // now also fails.
        if (!datePicker.getDateTime().after(Calendar.getInstance())) {
            ViewUtils.markInvalid(dateText);
            ToastUtils.showToast(DATE_ERROR_MESSAGE);
            return false;
        }

        if (!imageGrid.areAllImagesValid()) {
            ToastUtils.showToast(getString(R.string.circle_post_create_image_error_invalid));
            return false;
        }

        if (TeacherSession.getTeacher().getCurrentClass() == null) {
            ToastUtils.showToast(getString(R.string.exception_class_none));
            return false;
        }

        return true;
    }

    /**
     * Dismisses any dialog from an earlier attempt first, so a retried submit gets a fresh dialog
     * with its own total. Confirming the finished dialog runs DialogFinishListener.
     */
    private void showProgressDialog(int total) {
        DialogUtils.dismissDialog(progressDialog);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setConfirmListener(new DialogFinishListener(this));
        progressDialog.setAutoDismiss(true);
        progressDialog.setTotal(total);
        progressDialog.show();
    }

    /**
     * Inflates a row whose remove button is bound to that row. Its label is the next number, so it
     * reads 4 when three rows exist.
     */
    final void addOption() {
        View view = View.inflate(getActivity(), R.layout.notice_vote_create_option, null);
        ImageButton remove = (ImageButton) view.findViewById(R.id.buttonNoticeVoteCreateOptionRemove);
        remove.setOnClickListener(new OptionRemoveListener(this, view));
        remove.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.labelNoticeVoteCreateOption))
                .setText(String.format(Locale.getDefault(), OPTION_LABEL_FORMAT, getOptionCount() + 1));
        optionContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    final int getOptionCount() {
        return optionContainer.getChildCount();
    }

    /**
     * Relabels the rows 1 to n in container order, which keeps the numbers consecutive after a
     * removal.
     */
    final void refreshOptionLabels() {
        for (int i = 0, count = optionContainer.getChildCount(); i < count; i++) {
            ((TextView) optionContainer.getChildAt(i).findViewById(R.id.labelNoticeVoteCreateOption))
                    .setText(String.format(Locale.getDefault(), OPTION_LABEL_FORMAT, i + 1));
        }
    }

    /**
     * Returns one entry per row in container order, and null where a row lacks the option text
     * view.
     */
    private List<EditText> getOptionInputs() {
        List<EditText> result = new ArrayList<>();
        for (int i = 0, count = optionContainer.getChildCount(); i < count; i++) {
            result.add((EditText) optionContainer.getChildAt(i).findViewById(R.id.textNoticeVoteCreateOption));
        }
        return result;
    }

    // Joins the option texts with "|".
    private String collectOptions() {
        StringBuilder builder = new StringBuilder();
        List<EditText> entries = getOptionInputs();
        // A separator is added only once the builder is non-empty, so ["", "B"] gives "B" and
        // ["A", "", "B"] gives "A||B".
        for (EditText entry : entries) {
            if (entry == null || entry.getText().length() < 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("|");
            }
            builder.append(entry.getText().toString());
        }
        return builder.toString();
    }

    final void refreshAmountText() {
        amountText.setText(String.valueOf(selectedAmount));
    }

    final void refreshDateText() {
        dateText.setText(datePicker.getDateTimeString());
    }

    // Closes an open image menu or date picker; returns true if one was closed.
    @Override
    public boolean isUploading() {
        // Image menus are tried first, and the date picker is closed only when no image menu was
        // open, so each call closes at most one.
        boolean handled = true;
        if (imageGrid == null || !imageGrid.dismissMenus()) {
            if (datePicker != null && datePicker.isShowing()) {
                datePicker.dismiss();
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public boolean hasUnsavedContent() {
        // Option rows that are all empty collect to an empty string, so they do not count as
        // unsaved content.
        return inputText.getText().length() > 0 || imageGrid.getMountedCount() > 0 || collectOptions().length() > 0;
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment that is destroyed before its view was created.
        if (imageGrid != null) {
            imageGrid.clearImages();
        }
        super.onDestroy();
    }

}
