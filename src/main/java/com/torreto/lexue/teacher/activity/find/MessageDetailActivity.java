/*
 * Shows one message passed in as a serialized InformationModel under EXTRA_INFORMATION: sender
 * avatar and real name, date, title and content. setupEnvironment finds the views and fills each
 * one only when its value is non-null, so a missing field leaves that view as inflated. The back
 * key finishes the screen with result 777, which FindMessageAvtivity uses to mark the selected
 * message read.
 */
package com.torreto.lexue.teacher.activity.find;

import com.bumptech.glide.Glide;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.model.InformationModel;

/**
 * 消息的详情界面。
 */
public class MessageDetailActivity extends BaseTitledActivity {
    /**
     * 消息详情的Key值。
     */
    public static final String EXTRA_INFORMATION = "INFORMATION";
    private ImageView avatarImage;
    private TextView nameText, timeText, contentText,titleText;
    private InformationModel information;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_message_detail);

        // 获取传入的消息
        this.information = (InformationModel) this.getIntent().getSerializableExtra(EXTRA_INFORMATION);
        // Runs after the extra is read, because the binding depends on information.
        this.setupEnvironment();
    }

    private void setupEnvironment() {
        this.avatarImage = (ImageView) findViewById(R.id.imgFindMessageAdapterHead);
        this.nameText = (TextView) findViewById(R.id.textFindMessageAdapterName);
        this.contentText = (TextView) findViewById(R.id.textFindMessageAdapterContent);
        this.titleText = (TextView) findViewById(R.id.textFindMessageAdapterTitle);
        this.timeText = (TextView) findViewById(R.id.textFindMessageAdapterTime);

        ImageButton closeButton = (ImageButton) findViewById(R.id.buttonNavigationReturn);

        TextView hintText = (TextView) findViewById(R.id.textMessageHintTv);

        // 数据绑定
        if (information != null) {
            // Without a sender neither avatar nor name is loaded. A sender whose real name is null
            // still gets the avatar.
            if (information.getSender() != null) {
                this.loadAvatar(information.getSender().getAvatar());
                if (information.getSender().getRealName() != null)
                    this.showName(information.getSender().getRealName());
            }
            if (information.getDate() != null) {
                this.showTime(information.getDate());
            }
            if (information.getTitle() != null) {
				this.setTitleText(information.getTitle());
			}
            if (information.getContent() != null) {
                this.showContent(information.getContent());

            }
        }

        // 事件绑定
        closeButton.setOnClickListener(new MessageDetailCloseListener(this));
    }

    /**
     * 加载头像。
     * 
     * @param avatarUrl
     *            头像的URL。
     */
    public void loadAvatar(String avatarUrl) {
        // Glide shows the loading placeholder until the image arrives, then scales it with
        // fitCenter and fades it in.
        Glide.with(this).load(avatarUrl).placeholder(R.drawable.avatar_loading)
                .fitCenter().crossFade().into(this.avatarImage);

    }

    /**
     * 显示姓名。
     * 
     * @param name
     *            消息发送者的姓名。
     */
    public void showName(String name) {
        this.nameText.setText(name);
    }
    /**
     * 设置Title
     * @param title
     */
    @Override
    public void setTitleText(String title){
    	// Overrides the base method so the title lands in this screen's message title view; the
    	// base implementation is not called.
    	titleText.setText(title);
    }
    /**
     * 显示消息内容。
     * 
     * @param content
     *            消息的内容。
     */
    public void showContent(String content) {
        this.contentText.setText(content);
    }

    /**
     * 显示时间。
     * 
     * @param time
     *            消息的时间。
     */
    public void showTime(String time) {
        this.timeText.setText(time);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// Result 777 is the signal FindMessageAvtivity's onActivityResult checks before
        	// marking the message read.
        	setResult(777);
            this.finish();
            return true;
        } else {
            // Keys other than back keep the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
    
}
