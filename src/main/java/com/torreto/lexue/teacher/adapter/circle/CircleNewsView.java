/*
 * Shows a single news entry in the circle: the author's avatar and name, the date, either
 * rich-text content or a like icon, and a quoted piece that is either rich text or an image. Each
 * pair shares one slot, and the setters for a pair switch which of its two views is visible, so
 * the last call wins. Child views are looked up once in the constructor and released by run.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.lexue.teacher.archon.RichTextArchon;

public class CircleNewsView extends InflatedRelativeLayout implements Action {
    private ImageView           imageListItemCircleNewsAvatar;
    private TextView            textListItemCircleNewsUser;
    private TextView            textListItemCircleNewsContent;
    private ImageView           imageListItemCircleNewsLike;
    private TextView            textListItemCircleNewsDate;
    private TextView            textListItemCircleNewsQuoto;
    private ImageView           imageListItemCircleNewsQuoto;

    public void setAvatar(String url) {
        // Skipped when BaseActivity.isContextAlive reports false. Otherwise the image is
        // center-cropped with a loading placeholder.
        if (BaseActivity.isContextAlive(getContext())) {
            Glide.with(getContext()).load(url).centerCrop().crossFade().placeholder(R.drawable.avatar_loading).into(imageListItemCircleNewsAvatar);
        }
    }

    public void setUser(String username) {
        textListItemCircleNewsUser.setText(username);
    }

    public void setContent(String content) {
        // Content replaces the like icon: the text is emptied, filled by RichTextArchon and shown,
        // and the icon is hidden. showLikeIcon reverses this.
        textListItemCircleNewsContent.setText("");
        RichTextArchon.setRichText(textListItemCircleNewsContent, content, 0, true, false, false);
        textListItemCircleNewsContent.setVisibility(View.VISIBLE);
        imageListItemCircleNewsLike.setVisibility(View.GONE);
    }

    public void showLikeIcon() {
        textListItemCircleNewsContent.setVisibility(View.GONE);
        imageListItemCircleNewsLike.setVisibility(View.VISIBLE);
    }

    public void setDate(String date) {
        textListItemCircleNewsDate.setText(date);
    }

    public void setQuotoText(String quoto) {
        // Same pattern for the quote slot: the text is shown and the quoted image hidden.
        // setQuotoImage reverses it.
        textListItemCircleNewsQuoto.setText("");
        RichTextArchon.setRichText(textListItemCircleNewsQuoto, quoto, 0, true, false, false);
        textListItemCircleNewsQuoto.setVisibility(View.VISIBLE);
        imageListItemCircleNewsQuoto.setVisibility(View.GONE);
    }

    public void setQuotoImage(String imageUrl) {
        // Visibility switches whether or not the load below runs.
        textListItemCircleNewsQuoto.setVisibility(View.GONE);
        imageListItemCircleNewsQuoto.setVisibility(View.VISIBLE);
        if (BaseActivity.isContextAlive(getContext())) {
            Glide.with(getContext()).load(imageUrl).centerCrop().crossFade().placeholder(R.drawable.no).into(imageListItemCircleNewsQuoto);
        }
    }

    public CircleNewsView(Context context) {
        // Inflates the news list-item layout, then binds the children. The setters rely on
        // initViews having run.
        super(context, R.layout.list_item_circle_news);
        initViews();
    }

    private void initViews() {
        imageListItemCircleNewsAvatar = (ImageView) findViewById(R.id.imageListItemCircleNewsAvatar);
        textListItemCircleNewsUser = (TextView) findViewById(R.id.textListItemCircleNewsUser);
        textListItemCircleNewsContent = (TextView) findViewById(R.id.textListItemCircleNewsContent);
        imageListItemCircleNewsLike = (ImageView) findViewById(R.id.imageListItemCircleNewsLike);
        textListItemCircleNewsDate = (TextView) findViewById(R.id.textListItemCircleNewsDate);
        textListItemCircleNewsQuoto = (TextView) findViewById(R.id.textListItemCircleNewsQuoto);
        imageListItemCircleNewsQuoto = (ImageView) findViewById(R.id.imageListItemCircleNewsQuoto);
    }

    @Override
    public void run() {
        // Drops every child-view reference, so no setter may be called afterwards.
        imageListItemCircleNewsAvatar = null;
        textListItemCircleNewsUser = null;
        textListItemCircleNewsContent = null;
        imageListItemCircleNewsLike = null;
        textListItemCircleNewsDate = null;
        textListItemCircleNewsQuoto = null;
        imageListItemCircleNewsQuoto = null;
    }
}
