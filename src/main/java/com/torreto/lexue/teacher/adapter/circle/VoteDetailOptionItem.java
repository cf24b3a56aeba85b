/*
 * One option row on a vote detail screen. It has a clickable title bar with a percentage bar, a
 * vote count and an expand arrow, plus a collapsible area listing voters in a grid. setIsExpand
 * keeps the arrow and the voter area in step. setUsers fills the grid through a BatchGridHelper
 * and a UserGridAdapter2, both created on first use and reused afterwards. run() nulls the title,
 * bar, count, arrow, users layout, grid and empty-text views.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.UserGridAdapter2;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.lexue.teacher.archon.BatchGridHelper;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.ui.BatchGridView;

import java.util.List;

public class VoteDetailOptionItem extends InflatedRelativeLayout implements Action {

    private RelativeLayout titleLayout;
    private TextView titleView;
    private ProgressBar percentBar;
    private TextView countView;
    private CheckBox arrowCheck;
    private RelativeLayout usersLayout;
    private BatchGridView usersGrid;
    // grid-view attacher
    private BatchGridHelper usersAdapter;
    private TextView noneView;


    public void setOnTitleClickListener(View.OnClickListener onClickListener) {
        titleLayout.setOnClickListener(onClickListener);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    /**
     * Expects a fraction, not a percentage: 0.257 becomes 25 after truncation. Anything under
     * 0.01, including 0, is raised to 1, so the bar always shows at least 1.
     */
    public void setPercent(float percent) {
        percentBar.setProgress(Math.max(1, (int) (100 * percent)));
    }

    public void setCount(int count) {
        countView.setText(String.valueOf(count));
    }

    /**
     * The arrow's checked state is only set here and never read back, so the caller owns the
     * expanded flag.
     */
    public void setIsExpand(boolean isExpand) {
        arrowCheck.setChecked(isExpand);
        usersLayout.setVisibility(isExpand ? View.VISIBLE : View.GONE);
    }

    /**
     * getContext() is cast to Activity, so the item must be built with an Activity context. The
     * helper and adapter are made once per item, but the click listener is replaced on every call.
     */
    public void setUsers(List<UserModel> models, AdapterView.OnItemClickListener onItemClickListener) {
        if (usersAdapter == null) {
            usersAdapter = new BatchGridHelper((Activity) getContext(), usersGrid);
            usersAdapter.setAdapter(new UserGridAdapter2((Activity) getContext(), usersAdapter.getGridView()));
        }
        usersAdapter.setItemClickListener(onItemClickListener);
        // With voters, the items are set first and then adjustGridLayout is called on the adapter.
        // Null or empty input shows the none text, hides the grid and clears the adapter, so a
        // reused row drops its old voters.
        if (models != null && models.size() > 0) {
            noneView.setVisibility(View.GONE);
            usersGrid.setVisibility(View.VISIBLE);
            usersAdapter.setItems(models);
            ((UserGridAdapter2) usersAdapter.getAdapter()).adjustGridLayout();
        } else {
            // clear users
            noneView.setVisibility(View.VISIBLE);
            usersGrid.setVisibility(View.GONE);
            usersAdapter.getAdapter().clear();
        }
    }

    public VoteDetailOptionItem(Context context) {
        super(context, R.layout.list_item_vote_detail_option);
        initViews();
    }

    private void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.layoutListItemVoteDetailOption);
        titleView = (TextView) findViewById(R.id.textListItemVoteDetailOptionTitle);
        percentBar = (ProgressBar) findViewById(R.id.progressListItemVoteDetailOptionPercent);
        countView = (TextView) findViewById(R.id.textListItemVoteDetailOptionCount);
        arrowCheck = (CheckBox) findViewById(R.id.checkListItemVoteDetailOptionArraw);
        usersLayout = (RelativeLayout) findViewById(R.id.layoutListItemVoteDetailOptionUsers);
        usersGrid = (BatchGridView) findViewById(R.id.gridListItemVoteDetailOptionUsers);
        noneView = (TextView) findViewById(R.id.textListItemVoteDetailOptionUsersNone);
    }

    @Override
    public void run() {
        titleView = null;
        percentBar = null;
        countView = null;
        arrowCheck = null;
        usersLayout = null;
        usersGrid = null;
        noneView = null;
    }
}
