/*
 * Shows a page with a title taken from a string resource and a body from the review text. The
 * constructor stores the text in the argument bundle, onCreate reads it back into a field, and
 * onCreateView, which runs after onCreate, writes it into the text view.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseFragment;

/**
 * Shows a titled page with the review text passed to the constructor, which is kept in the
 * arguments so that a re-created fragment shows it again.
 */
public class BookReviewFragment extends BaseFragment {
	private TextView messageView,titleView;
	private String message;
	private static final String ARG_MESSAGE = "MESSAGE";
	
	public BookReviewFragment() {
	}
	
	public BookReviewFragment(String message) {
		Bundle args = new Bundle();
		args.putString(ARG_MESSAGE, message);
		setArguments(args);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This works only when the text-taking constructor set the arguments; the empty
		// constructor leaves none to read.
		message = getArguments().getString(ARG_MESSAGE);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	public android.view.View onCreateView(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		ScrollView scrollView = (ScrollView) inflater.inflate(R.layout.fragment_book_review, container, false);
		messageView = (TextView) scrollView.findViewById(R.id.messageTv);
		titleView = (TextView) scrollView.findViewById(R.id.titleTv);
		titleView.setText(getActivity().getResources().getString(R.string.book_review));
		// A null message leaves the text view with whatever the layout gives it.
		if(message!=null){
			messageView.setText(message);
		}
		return scrollView;
	}
}
