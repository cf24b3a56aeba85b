/*
 * Header cell for the circle album list. The constructor inflates the header layout and looks up
 * the wall image, avatar image, avatar cover button and name text once. Callers then fill these
 * views and attach click listeners. Images are fetched with Glide, but only while
 * BaseActivity.isContextAlive accepts the item's context. run() nulls all four view references, so
 * no setter may be called after it.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;

public class CircleAlbumHeaderItem extends InflatedRelativeLayout implements Action {

    private ImageView wallView;
    private ImageView avatarView;
    private ImageButton avatarCoverButton;
    private TextView nameView;

    /**
     * Loads the wall centre-cropped with a cross-fade. The no drawable shows while loading and
     * circle_album_wall on failure. Nothing happens when the context is not alive.
     */
    public void setWall(String url) {
        if (BaseActivity.isContextAlive(getContext())) {
            Glide.with(getContext()).load(url).centerCrop().crossFade().placeholder(R.drawable.no).error(R.drawable.circle_album_wall).into(wallView);
        }
    }

    /**
     * Same Glide chain as setWall but with the avatar_loading placeholder and no error drawable.
     */
    public void setAvatar(String url) {
        if (BaseActivity.isContextAlive(getContext())) {
            Glide.with(getContext()).load(url).centerCrop().crossFade().placeholder(R.drawable.avatar_loading).into(avatarView);
        }
    }

    public void setOnWallClickListener(View.OnClickListener listener) {
        wallView.setOnClickListener(listener);
    }

    /**
     * Clicks go to the cover button that sits over the avatar, not to the avatar image itself.
     */
    public void setOnAvatarClickListener(View.OnClickListener listener) {
        avatarCoverButton.setOnClickListener(listener);
    }

    /**
     * Fake bold is applied to the text paint on every call, so the name is always drawn bold
     * whatever the layout says.
     */
    public void setName(String text) {
        nameView.setText(text);
        nameView.getPaint().setFakeBoldText(true);
    }

    public CircleAlbumHeaderItem(Context context) {
        super(context, R.layout.list_header_circle_album);
        initViews();
    }

    protected void initViews() {
        wallView = (ImageView) findViewById(R.id.imageListHeaderCircleAlbumWall);
        avatarView = (ImageView) findViewById(R.id.imageListHeaderCircleAlbumAvatar);
        avatarCoverButton = (ImageButton) findViewById(R.id.buttonListHeaderCircleAlbumAvatarCover);
        nameView = (TextView) findViewById(R.id.imageListHeaderCircleAlbumName);
    }

    @Override
    public void run() {
        wallView = null;
        avatarView = null;
        avatarCoverButton = null;
        nameView = null;
    }
}
