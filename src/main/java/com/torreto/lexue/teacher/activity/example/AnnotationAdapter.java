/*
 * List adapter for annotations that are either voice clips (type 2) or images (type 1), each row
 * also showing an author's avatar and name. getView reuses rows through a ViewHolder and sizes the
 * voice bar by clip length. It starts the playing animation on the row whose position matches
 * AudioPlayer's playing position. Delete buttons appear only for the signed-in teacher's own
 * items, and only while deletable is set. Row clicks go to small listener objects that receive
 * this adapter and the row position.
 */
package com.torreto.lexue.teacher.activity.example;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.Annotation;

import java.util.List;

public class AnnotationAdapter extends ArrayAdapter<Annotation> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Voice bar bounds in pixels, 15% and 70% of the screen width; on a 1080-pixel-wide screen
     * minVoiceWidth is 162 and maxVoiceWidth is 756.
     */
    private int minVoiceWidth, maxVoiceWidth;

    private boolean deletable = false;

    ItemActionListener itemActionListener;

    VoicePlayListener voicePlayListener;

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setVoicePlayListener(VoicePlayListener voicePlayListener) {
        this.voicePlayListener = voicePlayListener;
    }

    public AnnotationAdapter(Context context, List<Annotation> data,
            boolean deletable) {
        // The resource id -1 is never inflated because getView is overridden and inflates its own
        // layout.
        super(context, -1, data);
        this.context = context;
        this.deletable = deletable;
        inflater = LayoutInflater.from(context);
        WindowManager windowManager = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        maxVoiceWidth = (int) (outMetrics.widthPixels * 0.7f);
        minVoiceWidth = (int) (outMetrics.widthPixels * 0.15f);
    }

    class ViewHolder {
        TextView timeText;
        View lengthView;
        View animView;

        ImageView listImage;

        ImageButton cancelButton;
        ImageButton cancelPicButton;
        View lengthCancelView;

        ImageView itemIcon;
        TextView teacherNameText;
        RelativeLayout itemLayout;
        RelativeLayout picLayout;
        RelativeLayout voiceLayout;
        LinearLayout setBibLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.explain_item_layout,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.timeText = (TextView) convertView
                    .findViewById(R.id.recorder_time);
            viewHolder.lengthView = convertView
                    .findViewById(R.id.recorder_length);
            viewHolder.animView = convertView.findViewById(R.id.id_recorder_anim);

            viewHolder.listImage = (ImageView) convertView
                    .findViewById(R.id.listImage);

            viewHolder.cancelButton = (ImageButton) convertView
                    .findViewById(R.id.cancleImageBtn);
            viewHolder.lengthCancelView = convertView
                    .findViewById(R.id.recorder_length_cancle);

            viewHolder.itemIcon = (ImageView) convertView
                    .findViewById(R.id.item_icon);
            viewHolder.teacherNameText = (TextView) convertView
                    .findViewById(R.id.teacher_name_tv);

            viewHolder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.itemAllLinear);
            viewHolder.picLayout = (RelativeLayout) convertView
                    .findViewById(R.id.pic_realtive);
            viewHolder.voiceLayout = (RelativeLayout) convertView
                    .findViewById(R.id.recorder_length_realtive);
            viewHolder.cancelPicButton = (ImageButton) convertView
                    .findViewById(R.id.cancleImagePicBtn);
            viewHolder.setBibLayout = (LinearLayout) convertView
                    .findViewById(R.id.setBibPicLinear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Types other than 1 and 2 change neither layout's visibility, so a recycled row keeps
        // whatever the previous item showed.
        if (getItem(position).getType() == 2) {// 音频类型
            float ddTime = getItem(position).getVoice().getTime();
            viewHolder.picLayout.setVisibility(View.GONE);
            viewHolder.voiceLayout.setVisibility(View.VISIBLE);
            // The duration is rounded to whole seconds and followed by a double-quote mark, e.g.
            // 9.6 is shown as 10".
            viewHolder.timeText.setText(Math.round(ddTime) + "\"");
            ViewGroup.LayoutParams lp = viewHolder.lengthView.getLayoutParams();
            ViewGroup.LayoutParams lp2 = viewHolder.lengthCancelView
                    .getLayoutParams();
            // Width grows by maxVoiceWidth/60 pixels per second on top of minVoiceWidth. With 162
            // and 756, a 10-second clip gives 162 + 12.6*10 = 288, and the cancel bar gives 288 -
            // 54 = 234.
            lp.width = (int) (minVoiceWidth + (maxVoiceWidth / 60f) * ddTime);
            lp2.width = (int) (minVoiceWidth + (maxVoiceWidth / 60f) * ddTime
                    - minVoiceWidth / 3);
            // Both widths are capped: in the 1080-pixel example any clip longer than about 47
            // seconds would exceed 756, so it is held at 756 with the cancel bar at 702.
            if (lp.width > maxVoiceWidth) {
                lp.width = maxVoiceWidth;
                lp2.width = maxVoiceWidth - minVoiceWidth / 3;
            }
            viewHolder.lengthCancelView.setLayoutParams(lp2);
            viewHolder.lengthView.setLayoutParams(lp);
            // Only the row at AudioPlayer's playing position animates, and only while playback is
            // not paused. Every other row gets the still background again, which matters because
            // row views are recycled.
            if (AudioPlayer.getPlayingPosition() != -1
                    && AudioPlayer.getPlayingPosition() == position
                    && !AudioPlayer.paused) {
                viewHolder.animView
                        .setBackgroundResource(R.drawable.play);
                AnimationDrawable anim = (AnimationDrawable) viewHolder.animView
                        .getBackground();
                anim.start();
            } else {
                viewHolder.animView
                        .setBackgroundResource(R.drawable.adj);
            }
        } else if (getItem(position).getType() == 1) {// 图片类型
            viewHolder.picLayout.setVisibility(View.VISIBLE);
            viewHolder.voiceLayout.setVisibility(View.GONE);
            // Prefers the thumbnail URL when it is non-empty, otherwise loads the full image URL.
            if (getItem(position).getImage().getThumb() != null
                    && getItem(position).getImage().getThumb().length() > 0) {
                Glide.with(context)
                        .load(getItem(position).getImage().getThumb()).crossFade()
                        .centerCrop().placeholder(R.drawable.avatar_loading).into(viewHolder.listImage);
            } else {
                Glide.with(context).load(getItem(position).getImageUrl()).crossFade().centerCrop()
                        .placeholder(R.drawable.avatar_loading).into(viewHolder.listImage);
            }

        }

        // Delete buttons show only when the adapter is deletable and the item's user id equals the
        // signed-in teacher's id; items without a user never show them.
        if (deletable && getItem(position).getUser() != null
                && getItem(position).getUser().getId() == TeacherSession.getTeacher().getId()) {
            viewHolder.cancelButton.setVisibility(View.VISIBLE);
            viewHolder.cancelPicButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cancelButton.setVisibility(View.GONE);
            viewHolder.cancelPicButton.setVisibility(View.GONE);
        }
        // When the item has no user, or its user lacks an avatar or real name, the row shows the
        // signed-in teacher's avatar and name instead.
        if (getItem(position).getUser() != null
                && getItem(position).getUser().getAvatar() != null
                && getItem(position).getUser().getRealName() != null) {
            Glide.with(context)
                    .load(getItem(position).getUser().getAvatar())
                    .centerCrop().placeholder(R.drawable.avatar_loading)
                    .into(viewHolder.itemIcon);
            viewHolder.teacherNameText.setText(getItem(position).getUser()
                    .getRealName());
        } else {
            Glide.with(context)
                    .load(TeacherSession.getTeacher().getAvatar())
                    .centerCrop().placeholder(R.drawable.avatar_loading)
                    .into(viewHolder.itemIcon);
            viewHolder.teacherNameText.setText(TeacherSession.getTeacher().getRealName());
        }

        // Listeners are recreated on every bind so a recycled row reports its current position,
        // not the one it was first built for.
        viewHolder.lengthView.setTag(position + "");
        viewHolder.lengthView
                .setOnClickListener(new ViewTagClickListener(this, position));
        viewHolder.cancelButton
                .setOnClickListener(new FirstActionClickListener(this, position));
        viewHolder.cancelPicButton
                .setOnClickListener(new SecondActionClickListener(this, position));
        viewHolder.setBibLayout
                .setOnClickListener(new ViewActionClickListener(this, position));
        return convertView;

    }

    public interface VoicePlayListener {
        void onPlay(int position);

        void onStop(int position);
    }

    public interface ItemActionListener {
        void onItemClick(View v, int position);

        void onItemCancel(View v, int position);
    }

    /**
     * Takes effect on the next getView call; rows already bound keep their current delete-button
     * visibility until they are rebound.
     */
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }
}
