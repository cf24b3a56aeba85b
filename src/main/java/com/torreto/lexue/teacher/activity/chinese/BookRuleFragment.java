package com.torreto.lexue.teacher.activity.chinese;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseWebFragment;

/**
 * Shows the given content in a WebView managed by the base web fragment. The content is kept in
 * the arguments so that a re-created fragment loads it again.
 */
public class BookRuleFragment extends BaseWebFragment {

	private String content;
	private WebView ruleWebView;
	private static final String ARG_CONTENT = "CONTENT";
	
	public BookRuleFragment() {
	}
	
	public BookRuleFragment(String content) {
		Bundle args = new Bundle();
		args.putString(ARG_CONTENT, content);
		setArguments(args);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = getArguments().getString(ARG_CONTENT);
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
		LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_book_rule, container, false);
		ruleWebView = (WebView) linearLayout.findViewById(R.id.webView);
		// The WebView is handed to the base class before anything is loaded into it.
		setWebView(ruleWebView);
		// content is passed straight through as the URL to load.
		loadUrl(content);
		return linearLayout;
	}
}
