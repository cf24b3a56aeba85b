/*
 * Shows users as avatar-and-name cells in a GridView. adjustGridLayout sizes that grid from the
 * screen width and fixed dimensions, setting the column count and an exact width and height.
 * Because the row count comes from the item count, it belongs after the users are added.
 */
package com.torreto.lexue.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.NoticeUnreadHolder;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.ArrayList;

public class UserGridAdapter2 extends ModelArrayAdapter {
	private static final int userMarginLeft = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_user_marginLeft);
	private static final int imageSpacing = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_create_panel_image_spacing);
	private static final int unreadItemHeight = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.notice_detail_unread_item_height);
	private static final int unreadAvatarSize = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.notice_detail_unread_item_avatar_size);
	private static final int unreadItemSpacing = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.notice_detail_unread_item_spacing);

	private GridView gridView;

	public UserGridAdapter2(Context context, GridView gridView) {
		super(context, new ArrayList<ModelImpl>(), gridView);
		this.gridView = gridView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeUnreadHolder holder = getItemView(convertView);
		UserModel model = (UserModel) getItem(position);
		holder.setAvatar(model.getAvatar());
		holder.setName(model.getRealName());
		return holder;
	}

	/** Sizes the grid so that all users fit across the screen width. */
	public void adjustGridLayout() {
		// size() is the item count used for the rows.
		int size = super.size();
		// The context must be an Activity, since the screen width comes from its display metrics.
		int screenWidth = ActivityHelper.getDisplayMetrics((Activity) getContext()).widthPixels;
		// For example, a 1080 px screen, 40 left margin, 20 image spacing, 100 avatar and 20 item
		// spacing give (1080 - 40 - 20) / 120 = 8 columns.
		int numColumns = (screenWidth - userMarginLeft - imageSpacing) / (unreadAvatarSize + unreadItemSpacing);
		// Ceiling division: 10 users over 8 columns give 2 rows; with no users, -1 / 8 truncates
		// to 0, so there is still 1 row.
		int numRows = ((size - 1) / numColumns + 1);
		this.gridView.setNumColumns(numColumns);
		// The cast requires the grid to sit in a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.gridView.getLayoutParams();
		// Cells plus gaps only between them: 8 columns give 8 * 100 + 7 * 20 = 940.
		params.width = unreadAvatarSize * numColumns + (numColumns - 1) * unreadItemSpacing;
		params.height = unreadItemHeight * numRows + (numRows - 1) * unreadItemSpacing;
		this.gridView.setLayoutParams(params);
	}

	private NoticeUnreadHolder getItemView(View convertView) {
		if (convertView != null) {
			return (NoticeUnreadHolder) convertView;
		} else {
			return new NoticeUnreadHolder(getContext());
		}
	}
}
