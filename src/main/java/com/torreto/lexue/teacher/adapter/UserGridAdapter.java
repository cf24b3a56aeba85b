/*
 * Shows users as avatar-and-name cells in a GridView and, through adjustGridLayout, sizes that
 * grid to fit its content. The column count comes from the screen width and the row count from the
 * number of users. The grid's layout width and height are then set to fit exactly those cells,
 * with spacing only between them. The pixel sizes are read once from resources when the class
 * loads.
 */
package com.torreto.lexue.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.NoticeUnreadHolder;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.ArrayList;

public class UserGridAdapter extends ModelArrayAdapter {
    /**
     * Static, so they are read when the class is first used, and the application instance must
     * exist by then.
     */
    private static final int avatarMarginLeft = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.circle_post_item_user_marginLeft);
    private static final int imageSpacing = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.circle_post_create_panel_image_spacing);
    private static final int itemHeight = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.notice_detail_unread_item_height);
    private static final int avatarSize = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.notice_detail_unread_item_avatar_size);
    private static final int itemSpacing = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.notice_detail_unread_item_spacing);

    private GridView gridView;

    public UserGridAdapter(Context context, GridView gridView) {
        super(context, new ArrayList(), gridView);
        this.gridView = gridView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NoticeUnreadHolder view = this.getOrCreateUserItemView(convertView);
        UserModel model = (UserModel) this.getItem(position);
        view.setAvatar(model.getAvatar());
        view.setName(model.getRealName());
        return view;
    }

    /**
     * Call after the data changes, since the row count depends on the current size.
     */
    public void adjustGridLayout() {
        // 列数 = ( WidthScreen - avatarMarginLeft - imageSpacing) / (avatarSize + itemSpacing)
        // 行数 = (数量 - 1) / 列数 + 1
        // WidthView = avatarSize * 列数 + itemSpacing * (列数 - 1)，（最后一列，无后续间距）
        // HeightView = itemHeight * 行数 + itemSpacing * (行数 - 1)，（最后一行，无后续间距）
        int widthView;
        int heightView;
        // The context must be an Activity, or this cast throws.
        int widthScreen = ActivityHelper.getDisplayMetrics((Activity) this.getContext()).widthPixels;
        // Example: a 1080 px screen with margin 30, image spacing 10, avatar 100 and item spacing
        // 20 gives (1080 - 30 - 10) / 120 = 8 columns after integer division.
        int columns = (widthScreen - UserGridAdapter.avatarMarginLeft - UserGridAdapter.imageSpacing) / (UserGridAdapter.avatarSize + UserGridAdapter.itemSpacing);
        int size = this.size();
        // Rounds up without floating point: 10 users in 8 columns give 9 / 8 + 1 = 2 rows. With no
        // users, -1 / 8 truncates to 0, so one row is still reserved.
        int rows = (size - 1) / columns + 1;

        this.gridView.setNumColumns(columns);
        // The grid's parent must be a LinearLayout, since the params are cast to that type.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (this.gridView.getLayoutParams());
        // With the numbers above: 8 × 100 + 7 × 20 = 940 px wide; with an item height of 130, two
        // rows are 2 × 130 + 20 = 280 px high.
        widthView = (avatarSize * columns) + (itemSpacing * (columns - 1));
        layoutParams.width = widthView;
        heightView = (itemHeight * rows) + (itemSpacing * (rows - 1));
        layoutParams.height = heightView;
        this.gridView.setLayoutParams(layoutParams);
    }

    private NoticeUnreadHolder getOrCreateUserItemView(View convertView) {
        if (convertView != null) {
            return (NoticeUnreadHolder) convertView;
        }

        return new NoticeUnreadHolder(this.getContext());
    }
}
