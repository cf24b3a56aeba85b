/*
 * Collects an error report for a question and submits it. For homework questions a grid of error
 * types is shown: ErrorTypeClickListener toggles entries and sets hasSelection and otherSelected,
 * and ErrorTypeAdapter.getView then decides whether commit is enabled. A mission id above zero
 * hides the grid, and only the message is sent through the reading-question report. The message
 * watcher, the grid rows and the commit handler all share commitEnabled and messageText, so
 * whichever runs last sets the button state.
 */
package com.torreto.lexue.teacher.activity.student;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.model.ErrorBtnChnage;
import com.torreto.lexue.teacher.adapter.NoticeGridview;

import java.util.ArrayList;
import java.util.List;

public class TitleErrorActivity extends BaseTitledActivity {

    public static final String EXTRA_ID_KEY = "EXTRA_ID";
    public static final String HOMEWORK_ID_KEY = "HOMEWORK_ID";
    public static final String MISSION_ID_KEY = "MISSION_ID";

    private NoticeGridview errorGridView;
    ErrorTypeAdapter errorAdapter;

    EditText messageEdit;

    Button commitButton;

    /**
     * Checked by the commit handler; set by the message watcher and by each grid row as it is
     * drawn.
     */
    boolean commitEnabled = false;

    /**
     * Recomputed by ErrorTypeClickListener on each tap: whether any type is on, and whether any
     * type other than the last is on.
     */
    boolean hasSelection = false;
    boolean otherSelected = false;

    // 白色
    private static final int whiteColor = LeXue.getAppContext().getResources().getColor(
            R.color.white);
    /**
     * Both colours are read from the application context when the class loads, so that context
     * must already be available then.
     */
    private static final int findTextColor = LeXue.getAppContext().getResources()
            .getColor(R.color.find_text);

    private int questionId = -1;
    private int homeworkId = -1;
    /**
     * A value above zero switches the screen to the mission path: no type grid, and submission
     * through reportReadQuestion.
     */
    int missionId = -1;

    /**
     * Trimmed message text, kept current by the watcher and read by getView and the commit
     * handler.
     */
    String messageText = "";

    /**
     * Stays null on the mission path because buildErrorTypes is not called there; the commit
     * handler checks for this.
     */
    List<ErrorBtnChnage> errorTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_title_error);
        questionId = getIntent().getIntExtra(EXTRA_ID_KEY, -1);
        homeworkId = getIntent().getIntExtra(HOMEWORK_ID_KEY, -1);
        missionId = getIntent().getIntExtra(MISSION_ID_KEY, -1);
        System.out.println("----mQuestionId------" + questionId);
        initViews();
    }

    private void initViews() {

        LinearLayout typeLayout = (LinearLayout) findViewById(R.id.typeLayout);
        errorGridView = (NoticeGridview) findViewById(R.id.errorGridView);
        // On the mission path errorAdapter is never created, so the grid listener and adapter code
        // never run.
        if (missionId > 0) {
            typeLayout.setVisibility(View.GONE);
            errorGridView.setVisibility(View.GONE);
        } else {
            errorGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            buildErrorTypes();
            errorAdapter = new ErrorTypeAdapter(TitleErrorActivity.this, errorTypes);
            errorGridView.setAdapter(errorAdapter);
            errorGridView.setOnItemClickListener(new ErrorTypeClickListener(this));
        }

        messageEdit = (EditText) findViewById(R.id.messageEt);
        messageEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any non-blank text enables commit. Blank text disables it only while no type is
            // selected; otherwise the state is left as it is. commitButton is assigned later in
            // initViews.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                messageText = messageEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(messageText)) {
                    commitEnabled = true;
                    commitButton.setBackgroundResource(R.drawable.user_login_submit_background_selector);
                } else if (!hasSelection) {
                    commitEnabled = false;
                    commitButton.setBackgroundResource(R.drawable.black_circle);
                }
            }
        });

        commitButton = (Button) findViewById(R.id.commitBtn);
        commitButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Presses while commit is disabled are ignored.
                if (commitEnabled) {

                    // Joins the codes of all selected types. For example, types 1 and 3 give
                    // "1,3," and the trailing comma is cut to "1,3"; with none selected the string
                    // stays empty.
                    String wrongTypes = "";
                    if (errorTypes != null) {
                        for (int i = 0; i < errorTypes.size(); i++) {
                            if (errorTypes.get(i).isPitchOn()) {
                                wrongTypes += errorTypes.get(i).getType() + ",";
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(wrongTypes)) {
                        wrongTypes = wrongTypes.substring(0, wrongTypes.length() - 1);
                    }

                    // The mission path sends only the message; the type string built above is not
                    // used there.
                    if (missionId > 0) {
                        reportReadQuestion(messageText);
                    } else {
                        reportQuestion(wrongTypes, messageText);
                    }
                }
            }
        });
    }

    /**
     * The order matters: getView and ErrorTypeClickListener treat the last position, here the
     * type-0 "其他错误" entry, as one that cannot enable commit on its own.
     */
    private void buildErrorTypes() {
        errorTypes = new ArrayList<ErrorBtnChnage>();
        ErrorBtnChnage errorBtnChnage = new ErrorBtnChnage();
        errorBtnChnage.setName("题干有误");
        errorBtnChnage.setType(1);
        errorTypes.add(errorBtnChnage);

        ErrorBtnChnage errorBtnChnage2 = new ErrorBtnChnage();
        errorBtnChnage2.setName("答案有误");
        errorBtnChnage2.setType(2);
        errorTypes.add(errorBtnChnage2);

        ErrorBtnChnage errorBtnChnage3 = new ErrorBtnChnage();
        errorBtnChnage3.setName("解析有误");
        errorBtnChnage3.setType(3);
        errorTypes.add(errorBtnChnage3);

        ErrorBtnChnage errorBtnChnage6 = new ErrorBtnChnage();
        errorBtnChnage6.setName("题型有误");
        errorBtnChnage6.setType(4);
        errorTypes.add(errorBtnChnage6);

        ErrorBtnChnage errorBtnChnage5 = new ErrorBtnChnage();
        errorBtnChnage5.setName("章节结构有误");
        errorBtnChnage5.setType(5);
        errorTypes.add(errorBtnChnage5);

        ErrorBtnChnage errorBtnChnage4 = new ErrorBtnChnage();
        errorBtnChnage4.setName("知识点有误");
        errorBtnChnage4.setType(6);
        errorTypes.add(errorBtnChnage4);

        ErrorBtnChnage errorBtnChnage7 = new ErrorBtnChnage();
        errorBtnChnage7.setName("其他错误");
        errorBtnChnage7.setType(0);
        errorTypes.add(errorBtnChnage7);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_ID_KEY, questionId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sends the selected type codes and the message for a homework question; ReportCallback
     * receives the outcome.
     */
    void reportQuestion(String type, String reason) {
        DataService.Homework.reportQuestion(homeworkId, questionId, type, reason,
                new ReportCallback(this));
    }

    /**
     * Sends only the message for a mission question.
     */
    void reportReadQuestion(String reason) {
        DataService.Chinese.reportReadQuestion(missionId, questionId, reason, new ReportReadCallback(this));
    }

    class ErrorTypeAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<ErrorBtnChnage> errorTypes;

        public ErrorTypeAdapter(Context context, List<ErrorBtnChnage> errorTypes) {
            super();
            this.context = context;
            this.errorTypes = errorTypes;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces only the list reference; a redraw still needs notifyDataSetChanged, which
         * ErrorTypeClickListener calls.
         */
        public void setErrorTypes(List<ErrorBtnChnage> errorTypes) {
            this.errorTypes = errorTypes;
        }

        @Override
        public int getCount() {
            return errorTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return errorTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row's view holder when the grid recycles a view, and inflates and tags a
            // new one only when none is given.
            ErrorItemViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ErrorItemViewHolder();
                convertView = inflater.inflate(R.layout.adapter_title_error, parent, false);
                viewHolder.button = (Button) convertView.findViewById(R.id.btn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ErrorItemViewHolder) convertView.getTag();
            }

            if (null != errorTypes) {
                if (errorTypes.get(position).getName() != null) {
                    viewHolder.button.setText(errorTypes.get(position).getName());

                    // Selected rows use the filled background with white text; other rows use the
                    // outlined background with the find_text colour.
                    if (errorTypes.get(position).isPitchOn()) {
                        viewHolder.button
                                .setBackgroundResource(R.drawable.user_login_submit_background_normal);
                        viewHolder.button.setTextColor(whiteColor);
                    } else {
                        viewHolder.button.setTextColor(findTextColor);
                        viewHolder.button
                                .setBackgroundResource(R.drawable.adapter_error_black);
                    }

                }
                // Each drawn row also updates the commit button. A selected row that is not last
                // enables it. The selected last row disables it unless another type is on, and an
                // unselected row disables it only when nothing is selected. For example, with only
                // the last type on, the earlier rows change nothing and the last row disables
                // commit, so that type alone needs a message.
                if (errorTypes.get(position).isPitchOn()) {
                    if (errorTypes.size() != position + 1) {
                        commitEnabled = true;
                        commitButton
                                .setBackgroundResource(R.drawable.user_login_submit_background_selector);
                    } else {
                        if (!otherSelected) {
                            commitEnabled = false;
                            commitButton.setBackgroundResource(R.drawable.black_circle);
                        }
                    }
                } else {
                    if (!hasSelection) {
                        commitEnabled = false;
                        commitButton.setBackgroundResource(R.drawable.black_circle);
                    }
                }

                // A non-blank message overrides the row rules and keeps commit enabled.
                if (!TextUtils.isEmpty(messageText)) {
                    commitEnabled = true;
                    commitButton.setBackgroundResource(R.drawable.user_login_submit_background_selector);
                }

            }
            return convertView;
        }

        class ErrorItemViewHolder {
            Button button;
        }
    }

}
