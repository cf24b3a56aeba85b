/*
 * Shows one user's card: avatar, real name, gender icon, call name and a chat button. The user and
 * class id come from the saved bundle or the launch intent. Only the user is required, so the
 * class id may stay 0. The user's id is compared with the signed-in teacher's to show a self label
 * in place of the call name and to hide the chat button.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.util.ActivityHelper;

public class CircleUserCardActivity extends BaseTitledActivity {

    public static final String EXTRA_USER = "EXTRA_USER";
    public static final String EXTRA_CLASS_ID = "EXTRA_CLASS_ID";

    private static final int CARD_MALE = R.drawable.circle_user_card_male;
    private static final int CARD_FEMALE = R.drawable.circle_user_card_female;

    /**
     * Resolved once at class load through LeXue's app context.
     */
    private static final String IS_ME_TEXT = LeXue.getAppContext().getString(R.string.circle_user_card_is_me);

    UserModel user;

    /**
     * Package-private. It is 0 when missing from either the bundle or the intent.
     */
    int classId;

    private ImageView avatarView;
    private TextView nameView;
    private ImageView genderView;
    private TextView callView;
    private Button chatButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_circle_user_card);
        if (restoreState(savedInstanceState)) {
            setupEnvironment();
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    private void setupEnvironment() {
        avatarView = (ImageView) findViewById(R.id.imageCircleUserCardAvatar);
        // Glide loads the avatar centre-cropped with a cross-fade and shows avatar_loading until
        // the image arrives.
        Glide.with(this)
            .load(user.getAvatar())
            .centerCrop()
            .crossFade()
            .placeholder(R.drawable.avatar_loading)
            .into(avatarView);

        nameView = (TextView) findViewById(R.id.textCircleUserCardName);
        nameView.setText(user.getRealName());

        genderView = (ImageView) findViewById(R.id.imageCircleUserCardGender);
        // Only gender 1 gets the male card; any other value, such as 0 or 2, gets the female one.
        genderView.setImageResource(user.getGender() == 1 ? CARD_MALE : CARD_FEMALE);

        callView = (TextView) findViewById(R.id.textCircleUserCardCall);
        // When the id matches the teacher's, IS_ME_TEXT replaces the call name. The same test
        // hides the chat button below.
        callView.setText(user.getId() == TeacherSession.getTeacher().getId() ? IS_ME_TEXT : user.getCall());

        chatButton = (Button) findViewById(R.id.buttonCircleUserCardChat);
        chatButton.setVisibility(user.getId() == TeacherSession.getTeacher().getId() ? View.GONE : View.VISIBLE);
        // The listener is attached even when the button is hidden.
        chatButton.setOnClickListener(new UserCardChatClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(EXTRA_USER, user);
        outState.putInt(EXTRA_CLASS_ID, classId);
        super.onSaveInstanceState(outState);
    }

    private boolean restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            user = savedInstanceState.getParcelable(EXTRA_USER);
            classId = savedInstanceState.getInt(EXTRA_CLASS_ID, 0);
        } else {
            user = getIntent().getParcelableExtra(EXTRA_USER);
            classId = getIntent().getIntExtra(EXTRA_CLASS_ID, 0);
        }
        // Only user decides validity; a null user leads onCreate to report invalid arguments and
        // finish.
        return user != null;
    }
}
