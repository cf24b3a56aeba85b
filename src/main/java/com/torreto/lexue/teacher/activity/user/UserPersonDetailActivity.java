/*
 * Shows the details of a class member whose user id and type come from the intent. For type 0 it
 * hides the parent area and requests teacher info. For type 2 it sets up a parent list backed by
 * ParentAdapter and requests student info. Other types set up the list but start no request. Each
 * request goes through DataService with a callback holding this activity, which can reach its
 * package-visible views, student and adapter, and each parent row offers chat and call buttons
 * whose listeners get the adapter and the row's position.
 */
package com.torreto.lexue.teacher.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.ParentModel;
import com.torreto.lexue.teacher.model.StudentModel;

import java.util.ArrayList;

public class UserPersonDetailActivity extends BaseTitledActivity {

    /**
     * Caches a row's views on the row itself, so findViewById runs only when a row is first
     * inflated.
     */
    class ParentViewHolder {
        TextView nameView;
        TextView identityView;
        ImageView headView;
        ImageView chatButton;
        ImageView telButton;
    }

    // 学生信息的模块
    TextView childName, childNickName, childLevel, noParentHint;
    ImageView head;

    private ListView parentList;
    private LinearLayout parentHintLayout;

    /**
     * Both default to 0 when the intent lacks the extra, because the field's initial value is
     * passed as the default.
     */
    private int userId;
    private int type;

    /**
     * Starts empty in setupEnvironment. It is a separate list from the adapter's, which only
     * setParents fills.
     */
    ArrayList<ParentModel> parents;

    ParentAdapter parentAdapter;

    Activity activity;

    StudentModel student; // 当前所在界面学生的详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_person_detail);

        activity = this;
        userId = getIntent().getIntExtra("userid", userId);
        type = getIntent().getIntExtra("type", type);

        initViews();
        setupEnvironment();
    }

    private void setupEnvironment() {

        parents = new ArrayList<ParentModel>();
    }

    // 初始化物理控件
    private void initViews() {
        childName = (TextView) findViewById(R.id.textUserPersonDetailChildName);
        childNickName = (TextView) findViewById(R.id.textUserPersonDetailChildNickName);
        childLevel = (TextView) findViewById(R.id.textUserPersonDetailChildLevel);
        head = (ImageView) findViewById(R.id.imgUserPersonDetailHead);
        parentHintLayout = (LinearLayout) findViewById(R.id.linearPersonDetailParentHint);
        noParentHint = (TextView) findViewById(R.id.textAddressListNoParentHint);

        // For type 0, parentList and parentAdapter stay null, so code using them must check the
        // type first.
        if (type != 0) {
            parentList = (ListView) findViewById(R.id.listUserPersonDetailParentList);// 家长信息
            parentAdapter = new ParentAdapter(this);
            parentList.setAdapter(parentAdapter);
        } else {
            parentHintLayout.setVisibility(View.GONE);
        }

        head.setOnClickListener(new AvatarClickListener(this));
        // A user id of 0 skips loading. Types other than 0 and 2 also fall through the switch with
        // no request.
        if (userId != 0) {
            switch (type) {
                case 0:
                    // 获得老师信息
                    loadTeacherInfo(userId);
                    break;
                case 2:
                    // 获得学生信息
                    loadStudentInfo(userId); // 根据学生userid获得学生的详细信息
                    break;

            }
        }
    }

    // 获得老师信息
    private void loadTeacherInfo(int userId) {
        DataService.User.getClassTeacherInfo(userId, new TeacherDetailCallback(this));
    }

    // 获得学生信息
    private void loadStudentInfo(int userId) {
        DataService.User.getClassStudentInfo(userId, new StudentDetailCallback(this));
    }

    // 家长集合的数据
    class ParentAdapter extends BaseAdapter {

        /**
         * Null until setParents is called, so getCount reports 0 and getView is not reached.
         */
        ArrayList<ParentModel> parents;
        /**
         * The outer activity, used for the liveness check and the Glide load.
         */
        final Activity activity = UserPersonDetailActivity.this;

        private LayoutInflater inflater;

        public ParentAdapter(UserPersonDetailActivity detailActivity) {
            super();
            inflater = LayoutInflater.from(detailActivity);
        }

        /**
         * Stores the caller's list reference and does not refresh the list view by itself;
         * notifyDataSetChanged has to be called for new data to show.
         */
        public void setParents(ArrayList<ParentModel> parents) {
            this.parents = parents;
        }

        @Override
        public int getCount() {
            return parents != null ? parents.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // With no data, the position itself is returned in place of a model.
            return parents != null ? parents.get(position) : position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ParentViewHolder holder;

            if (convertView == null) {

                // Inflated without a parent, so the row's layout parameters come from the ListView
                // when it is added.
                convertView = inflater.inflate(R.layout.adapter_user_person_detail_parent, null);

                holder = new ParentViewHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.textUserPersonDetailAdapterParentName);
                holder.identityView = (TextView) convertView.findViewById(R.id.textUserPersonDetailAdapterParentShenFen);
                holder.headView = (ImageView) convertView.findViewById(R.id.imgUserPersonDetailAdapterParentHead);
                holder.chatButton = (ImageView) convertView.findViewById(R.id.btnUserPersonDetailAdapterLiaoTian);
                holder.telButton = (ImageView) convertView.findViewById(R.id.btnUserPersonDetailAdapterTel);

                convertView.setTag(holder);
            } else {
                holder = (ParentViewHolder) convertView.getTag();
            }

            // 添加真实姓名
            holder.nameView.setText(parents.get(position).getRealName());
            // getCount keeps position within parents, so these get calls stay in range.
            holder.identityView.setText(parents.get(position).getCall());
            // 添加头像
            if (BaseActivity.isActivityAlive(UserPersonDetailActivity.this)) {
                Glide.with(activity)
                        .load(parents.get(position).getAvatar()).placeholder(R.drawable.avatar_loading).into(holder.headView);
            }

            // Recycled rows keep old state, so images, tags and listeners are set again on every
            // bind.
            holder.chatButton.setImageResource(R.drawable.xq_button);
            holder.telButton.setImageResource(R.drawable.xq_buttontel);
            // New listeners with the current position replace the old ones, so a recycled row does
            // not act on the parent it showed before.
            holder.chatButton.setTag(position);
            holder.telButton.setTag(position);
            // 分别添加聊天和打电话的点击事件
            holder.chatButton.setOnClickListener(new ParentChatClickListener(this, position));

            holder.telButton.setOnClickListener(new ParentCallListener(this, position));

            return convertView;
        }

    }
}
