/*
 * Renders post news rows: who acted, either the news content or a like icon, when, and a quote of
 * the post as its thumbnail or text. lockItemCount pins the cache size to the current item count
 * until clear resets it; unlocked, the cache size has no limit.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.CircleNewsView;
import com.torreto.lexue.teacher.model.PostNewsModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;
import com.torreto.lexue.teacher.util.PasswordEncoder;

import java.util.ArrayList;

public class PostNewsAdapter extends ModelArrayAdapter {

	public PostNewsAdapter(Context context, ListView listView) {
		super(context, new ArrayList<ModelImpl>(), listView);
	}

	private boolean limited = false;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleNewsView itemView = obtainItemView(convertView);
		PostNewsModel news = (PostNewsModel) getItem(position);
		itemView.setAvatar(news.getUser().getAvatar());
		itemView.setUser(news.getUser().getCall());
		// Type 1 shows the news content; any other type shows the like icon instead.
		if (news.getType() == 1) {
			itemView.setContent(news.getContent());
		} else {
			itemView.showLikeIcon();
		}
		itemView.setDate(PasswordEncoder.formatDate(news.getDate()));
		// Image quote when the post has a thumbnail, otherwise its text.
		if (TextUtils.isEmpty(news.getPost().getThumb())) {
			itemView.setQuotoText(news.getPost().getContent());
		} else {
			itemView.setQuotoImage(news.getPost().getThumb());
		}
		return itemView;
	}

	@Override
	public int getCacheSize() {
		return limited ? size() : Integer.MAX_VALUE;
	}

	@Override
	public void clear() {
		super.clear();
		limited = false;
	}

	public void lockItemCount() {
		limited = true;
	}

	public String getLastDate() {
		int count = size();
		// Returns an empty string when there are no items.
		return count > 0 ? ((PostNewsModel) getItem(count - 1)).getDate() : "";
	}

	private CircleNewsView obtainItemView(View convertView) {
		// Reuses any non-null convertView as a CircleNewsView.
		return convertView != null
				? (CircleNewsView) convertView
						: new CircleNewsView(getContext());
	}

}
