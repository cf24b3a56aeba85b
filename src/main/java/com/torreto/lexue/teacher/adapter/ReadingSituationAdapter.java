/*
 * Draws one row per stage with the number of people at that stage; row 0 stands for those who
 * cleared every stage. Each bind picks one of three styles by comparing the row's count with the
 * largest count across all stages. The largest nonzero count gets the red bubble style, other
 * nonzero counts the blue one, and zero the muted one. Freshly inflated rows slide in with a
 * per-position animation. Clicks go through ReadingSituationClickListener to the
 * ItemClickListener.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.Stages;

import java.util.List;

public class ReadingSituationAdapter extends BaseAdapter {
    private Context context;

    private List<Stages> stages;
    /**
     * Loaded once and shared, so every row at position 0 or from position 5 on gets the same
     * pushRight1 object.
     */
    private Animation pushRight1Animation;
    private Animation pushRight2Animation;
    private Animation pushRight3Animation;
    private Animation pushRight4Animation;
    private Animation pushRight5Animation;
    private Animation pushRightInAnimation;
    /**
     * -1 matches no position, so no row is selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;//选中的位置
    private LayoutInflater inflater;
    /**
     * Base for rows 2 to 4, which get 1200, 1400 and 1600 milliseconds.
     */
    private int defaultDuration = 1000;
    public ItemClickListener itemClickListener;

    /**
     * Replaces the list and redraws at once.
     */
    public void updateStages(List<Stages> stages) {
        this.stages = stages;
        this.notifyDataSetChanged();
    }

    public ReadingSituationAdapter(Context ctx, List<Stages> stage) {
        this.context = ctx;
        this.stages = stage;
        pushRight1Animation = AnimationUtils.loadAnimation(this.context, R.anim.push_right1);
        pushRight2Animation = AnimationUtils.loadAnimation(this.context, R.anim.push_right2);
        pushRight3Animation = AnimationUtils.loadAnimation(this.context, R.anim.push_right3);
        pushRight4Animation = AnimationUtils.loadAnimation(this.context, R.anim.push_right4);
        pushRight5Animation = AnimationUtils.loadAnimation(this.context, R.anim.push_right5);
        pushRightInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.push_right_in);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return stages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Stages object.
        return position;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadingSituationViewHolder vh = null;

        // Animations are attached only to freshly inflated rows, so a recycled row scrolling back
        // into view does not slide in again.
        if (convertView == null) {
            vh = new ReadingSituationViewHolder();
            convertView = inflater.inflate(R.layout.adapter_reading_situation, null);
            vh.allLayout = (RelativeLayout) convertView.findViewById(R.id.allLayout);
            vh.numberText = (TextView) convertView.findViewById(R.id.numberTv);
            vh.nameText = (TextView) convertView.findViewById(R.id.nameTv);
            vh.circleImage = (ImageView) convertView.findViewById(R.id.circleImage);
            vh.nameLayout = (LinearLayout) convertView.findViewById(R.id.nameLayout);
            vh.numberLayout = (LinearLayout) convertView.findViewById(R.id.numberLayout);
            vh.flagImage = (ImageView) convertView.findViewById(R.id.flagImage);
            vh.bigNumberText = (TextView) convertView.findViewById(R.id.bigNumberTv);
            vh.bigNumberLayout = (LinearLayout) convertView.findViewById(R.id.bigNumberLayout);
            vh.circleView = (TextView) convertView.findViewById(R.id.circleView);

            convertView.setTag(vh);
            // The duration grows with position: 800, 1000, 1200, 1400 and 1600 ms for rows 0 to 4;
            // later rows reuse row 0's 800 ms animation.
            if (position == 0) {
                pushRight1Animation.setDuration(800);
                convertView.setAnimation(pushRight1Animation);
            } else if (position == 1) {
                pushRight2Animation.setDuration(1000);
                convertView.setAnimation(pushRight2Animation);
            } else if (position == 2) {
                pushRight3Animation.setDuration(defaultDuration + 200);
                convertView.setAnimation(pushRight3Animation);
            } else if (position == 3) {
                pushRight4Animation.setDuration(defaultDuration + 400);
                convertView.setAnimation(pushRight4Animation);
            } else if (position == 4) {
                pushRight5Animation.setDuration(defaultDuration + 600);
                convertView.setAnimation(pushRight5Animation);
            } else {
                pushRight1Animation.setDuration(800);
                convertView.setAnimation(pushRight1Animation);
            }
        } else {
            vh = (ReadingSituationViewHolder) convertView.getTag();
        }

        // 设置选中效果
        if (position == selectedPosition) {
            // Selection is set both ways on every bind because a recycled row still carries the
            // selected state of the row it last showed.
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }

        // The default bubble layout is restored first because a recycled row may still show the
        // big bubble from an earlier maximum row.
        vh.bigNumberLayout.setVisibility(View.GONE);
        vh.numberLayout.setVisibility(View.VISIBLE);

        // The circle colour is the same blue in all three styles.
        vh.circleView.setBackgroundColor(context.getResources().getColor(R.color.readingSituationBlue));
        // Example: counts 4, 9, 9, 0 give a maximum of 9. Rows 1 and 2 both get the big red
        // bubble, row 0 gets the blue style and row 3 the muted one. When every count is 0, the
        // maximum is 0 and the nonzero check sends every row to the muted style.
        if (stages.get(position).getCount() == this.getMaxCount() &&
                stages.get(position).getCount() != 0) {
            vh.numberLayout.setBackgroundResource(R.drawable.bubble_f);
            vh.numberLayout.setVisibility(View.GONE);
            vh.bigNumberLayout.setVisibility(View.VISIBLE);
            vh.bigNumberLayout.setBackgroundResource(R.drawable.bubble_f);
            vh.bigNumberText.setText(stages.get(position).getCount() + "人");
            vh.nameLayout.setBackgroundResource(R.drawable.bubble_f1);
            // In each style, row 0 uses a dot image and the other rows use a circle image.
            if (position == 0) {
                vh.circleImage.setImageResource(R.drawable.dot_red);
            } else {
                vh.circleImage.setImageResource(R.drawable.circle_f);
            }
            vh.nameText.setTextColor(context.getResources().getColor(R.color.readingSituationRed));
        } else if (stages.get(position).getCount() > 0) {
            vh.numberLayout.setBackgroundResource(R.drawable.bubble_l);
            vh.nameLayout.setBackgroundResource(R.drawable.bubble_1);
            if (position == 0) {
                vh.circleImage.setImageResource(R.drawable.dot_blue);
            } else {
                vh.circleImage.setImageResource(R.drawable.circle_l);
            }
            vh.nameText.setTextColor(context.getResources().getColor(R.color.readingSituationBlue));
        } else {
            vh.numberLayout.setBackgroundResource(R.drawable.bubble_h);
            vh.nameLayout.setBackgroundResource(R.drawable.bubble_s);
            if (position == 0) {
                vh.circleImage.setImageResource(R.drawable.circle_b);
            } else {
                vh.circleImage.setImageResource(R.drawable.circle_m);
            }
            vh.nameText.setTextColor(context.getResources().getColor(R.color.readingSituationLightBlack));
        }

        // The flag marks row 0 only and is hidden explicitly on recycled rows.
        if (position == 0) {
            vh.flagImage.setVisibility(View.VISIBLE);
        } else {
            vh.flagImage.setVisibility(View.GONE);
        }

        // The small bubble text is set even when the big bubble shows, so it is ready if the row
        // is later reused for a smaller count.
        vh.numberText.setText(stages.get(position).getCount() + "人");
        // Row 0 gets a fixed label; the other rows take their stage number from getIndex, not from
        // the position.
        if (position == 0) {
            vh.nameText.setText("已通关");
        } else {
            vh.nameText.setText("第" + stages.get(position).getIndex() + "关");
        }

        // A new listener on each bind captures this row's current position, so a recycled row
        // reports where it is now.
        vh.allLayout.setOnClickListener(new ReadingSituationClickListener(this, position));
        return convertView;
    }

    /**
     * A linear scan that starts from the first stage's count; it returns 0 for a null or empty
     * list.
     */
    private int getMaxCount() {
        int max = 0;
        if (stages != null && stages.size() > 0) {
            max = stages.get(0).getCount();
            for (int i = 0; i < stages.size(); i++) {
                if (max < stages.get(i).getCount()) {
                    max = stages.get(i).getCount();
                }
            }
        }
        return max;
    }

    private static class ReadingSituationViewHolder {
        private RelativeLayout allLayout;
        private TextView numberText;
        private TextView nameText;
        private TextView circleView;
        private LinearLayout numberLayout;
        private LinearLayout nameLayout;
        private ImageView circleImage;
        private ImageView flagImage;
        private TextView bigNumberText;
        private LinearLayout bigNumberLayout;
    }


    /**
     * 设置选中的position
     **/
    public void setSelectedPosition(int pos) {
        // Does not redraw; the new selection shows on the next bind, for example after
        // notifyDataSetChanged.
        selectedPosition = pos;
    }

    // 列表事件监听
    public interface ItemClickListener {
        /**
         * Receives the row position captured when the row was last bound.
         */
        void onItemClick(int position);
    }

    /**
     * Holds one listener; a later call replaces it, and null makes clicks do nothing.
     */
    public void setItemClickListener(ItemClickListener listen) {
        this.itemClickListener = listen;
    }
}
