/*
 * Inflates the send-notice layout and, once the view exists, finds its text box, send button and
 * allow-reply checkbox. It wires the send button to SendNoticeClickListener. The reply flag and
 * the content text are read once, when the view is created.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torreto.lexue.teacher.R;

public class SendNoticeFragment extends Fragment{

	private int pageSize = 41;
	private EditText contentInput;
	private Button sendButton;
	private CheckBox allowReplyCheck;
	private View rootView;
	private String content;
	private boolean allowReply;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_notice_sendnotice_notice,
				container, false);
		// Kept so initViews can look up the child views after onViewCreated.
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	private void initViews() {
		contentInput = (EditText) rootView.findViewById(R.id.editSendNoticeContent);
		sendButton = (Button) rootView.findViewById(R.id.btnSendNotice);
		allowReplyCheck = (CheckBox) rootView.findViewById(R.id.checkSendNoticeAllowReply);
		// Read once at view creation, so later taps on the checkbox do not update allowReply.
		if(allowReplyCheck.isChecked()){
			allowReply = true;
		}else{
			allowReply = false;
		}
		// Holds the text as it was at view creation; later typing does not change it.
		content = contentInput.getText().toString();
		sendButton.setOnClickListener(clickListener);
	}

	/**
	 * Created during construction, so it already exists when initViews attaches it to the send
	 * button.
	 */
	View.OnClickListener clickListener = new SendNoticeClickListener(this);
}
