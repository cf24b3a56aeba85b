/*
 * Two grids of classes: one for classes the user has and one for classes the user has quit, each
 * driven by a ClassListAdapter over a list that this activity owns. onCreate has to find the
 * views, create the lists, build the adapters that wrap those same list objects, and only then
 * start the two DataService loads, whose callbacks receive this activity. Child screen results
 * remove a class from the first grid, reload it after an avatar change, or pass a 100 result
 * upward. Back navigation reports 333 when either of the first two happened.
 */
package com.torreto.lexue.teacher.activity.me;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;
import com.torreto.lexue.teacher.adapter.NoticeGridview;

import java.util.ArrayList;
import java.util.List;

public class ClassMangerAddAndCancleActivity extends BaseTitledActivity {

    private NoticeGridview addClassGridView;
    private NoticeGridview cancelClassGridView;

    // 用户拥有的班级的列表
    List<ClassModel> addClasses;
    // 用户已经退出的班级列表
    List<ClassModel> cancelClasses;
    /**
     * addAdapter is built with list type 1 and cancelAdapter with list type 2, which selects the
     * avatar rules in getView.
     */
    ClassListAdapter addAdapter;
    ClassListAdapter cancelAdapter;
    // 退出后从班级列表中移除的班级id的集合
    ArrayList<Integer> removedClassIds;
    String classNumberKey = "CLASS_NUMBER";
    /**
     * 上个activity返回的值
     */
    String changedPicture = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_class_manger_add_and_cancle);
        initViews();
        initLists();
        // The adapters keep references to the lists, so initLists must come first; otherwise they
        // would wrap null and getCount would throw.
        setupEnvironment();
        // The loads start only after the adapters exist, so their callbacks have grids to update.
        loadUserClasses();
        // 添加已经退出的班级
        loadQuitClasses();
    }

    private void setupEnvironment() {
        addAdapter = new ClassListAdapter(this, addClasses, 1);
        addClassGridView.setAdapter(addAdapter);
        cancelAdapter = new ClassListAdapter(this, cancelClasses, 2);
        cancelClassGridView.setAdapter(cancelAdapter);
    }

    /**
     * 初始化列表
     */
    private void initLists() {
        removedClassIds = new ArrayList<Integer>();
        addClasses = new ArrayList<ClassModel>();
        cancelClasses = new ArrayList<ClassModel>();
    }

    private void initViews() {
        addClassGridView = (NoticeGridview) findViewById(R.id.classMangerAddClassGridview);
        cancelClassGridView = (NoticeGridview) findViewById(R.id.classMangerCancleClassGridview);
        ImageButton buttonNavigationReturn = (ImageButton) findViewById(R.id.buttonNavigationReturn);

        buttonNavigationReturn.setOnClickListener(new ClassMangerBackListener(this));

        addClassGridView.setOnItemClickListener(new ClassMangerItemClickListener(this));
        cancelClassGridView.setOnItemClickListener(new ClassMangerVisitingCardListener(this));
    }


    /**
     * 获取用户已经退出的班级列表
     */
    private void loadQuitClasses() {
        DataService.User.getQuitClasses(new ClassMangerExitedClassesCallback(this));
    }

    /**
     * 从服务器获取用户的班级列表
     */
    private void loadUserClasses() {
        DataService.User.getUserClasses(new ClassMangerUserClassesCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch tests resultCode, so any child screen that returns these codes enters the
        // branch.
        switch (resultCode) {
            case 6666:
                int classId = data.getIntExtra("CLASS_ID", -1);
                // The id is recorded even when no grid entry matches it, so back navigation still
                // reports 333.
                removedClassIds.add(classId);
                if (addClasses != null && addClasses.size() > 0) {
                    for (int i = 0; i < addClasses.size(); i++) {
                        // Entries whose id equals the returned id are removed from the owned list,
                        // and the adapter is then refreshed.
                        if (classId == addClasses.get(i).getId()) {
                            addClasses.remove(addClasses.get(i));
                        }
                    }
                    // The adapter already holds this same list; notifyDataSetChanged is what makes
                    // the grid redraw.
                    addAdapter.setClasses(addClasses);
                    addAdapter.notifyDataSetChanged();
                }
                break;
            case 333:
                changedPicture = data.getStringExtra("CHANGE_PICTURE");
                // Only a non-empty picture value reloads the owned classes from the server.
                if (changedPicture != null && !changedPicture.equals("")) {
                    loadUserClasses();
                }
                break;
            case 100:
                // The 100 result is passed up before closing, so a chain of screens can close
                // together.
                setResult(100);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Removals and avatar changes both lead to 333; otherwise no result is set.
            if (removedClassIds != null && removedClassIds.size() > 0) {
                setResult(333);
            } else if (changedPicture != null && !changedPicture.equals("")) {
                setResult(333);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 显示用户班级列表的适配器
     */
    class ClassListAdapter extends BaseAdapter {

        private List<ClassModel> classes;
        private LayoutInflater inflater;
        private Context context;
        private int listType;

        public ClassListAdapter(Context context, List<ClassModel> classes, int listType) {
            this.context = context;
            this.classes = classes;
            this.listType = listType;
            inflater = LayoutInflater.from(context);
        }

        /**
         * This only swaps the reference; callers must call notifyDataSetChanged afterwards.
         */
        public void setClasses(List<ClassModel> classes) {
            this.classes = classes;
        }

        @Override
        public int getCount() {
            return classes.size();
        }

        @Override
        public Object getItem(int position) {
            return classes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids are stable only while the list order does not
            // change.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // The row is inflated once and its views are cached in the tag; recycled rows reuse
            // the holder.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.adapter_class_manger, parent, false);
                viewHolder.avatarImage = (ImageView) view.findViewById(R.id.classMangeAdapterImage);
                viewHolder.nameText = (TextView) view.findViewById(R.id.classMangeAdapterTv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            if (classes.get(position).getName() != null) {
                // Names longer than 6 characters are cut to the first 6 plus "...", so "Grade
                // Three" becomes "Grade ...".
                if (classes.get(position).getName().length() > 6) {
                    String substring = classes.get(position).getName().substring(0, 6);
                    viewHolder.nameText.setText(substring + "...");
                } else {
                    viewHolder.nameText.setText(classes.get(position).getName());
                }
            }
            // In the owned list, status 0 shows the review image. Other entries show their avatar,
            // or the default background when the avatar is empty. All images get rounded corners
            // at 0.05f.
            if (listType == 1) {
                if (classes.get(position).getStatus() == 0) {
                    Glide.with(context).load(R.drawable.classexamine).centerCrop()
                            .transform(new RoundedCornersTransformation(ClassMangerAddAndCancleActivity.this, 0.05f))
                            .into(viewHolder.avatarImage);
                } else {
                    if (classes.get(position).getAvatar() != null && classes.get(position).getAvatar().length() > 0) {
                        Glide.with(context).load(classes.get(position).getAvatar()).centerCrop().
                                placeholder(R.drawable.classbackground).transform(new RoundedCornersTransformation
                                (ClassMangerAddAndCancleActivity.this, 0.05f)).
                                into(viewHolder.avatarImage);
                    } else {
                        Glide.with(context).load(R.drawable.classbackground).centerCrop()
                                .transform(new RoundedCornersTransformation(ClassMangerAddAndCancleActivity.this, 0.05f))
                                .into(viewHolder.avatarImage);
                    }
                }
                // The last position is always drawn with me_picture2, whatever its status, so with
                // 4 classes position 3 shows that image.
                if (position == classes.size() - 1) {
                    Glide.with(context).load(R.drawable.me_picture2).centerCrop()
                            .transform(new RoundedCornersTransformation(ClassMangerAddAndCancleActivity.this, 0.05f))
                            .into(viewHolder.avatarImage);
                }

            } else {
                // The quit list ignores status and shows the avatar, or the default background
                // when the avatar is null or empty.
                if (classes.get(position).getAvatar() != null && classes.get(position).getAvatar().length() > 0) {
                    Glide.with(context).load(
                            classes.get(position).getAvatar()).centerCrop().placeholder(R.drawable.classbackground).transform(new RoundedCornersTransformation
                            (ClassMangerAddAndCancleActivity.this, 0.05f))
                            .into(viewHolder.avatarImage);
                } else {
                    Glide.with(context).load(R.drawable.classbackground).centerCrop()
                            .transform(new RoundedCornersTransformation(ClassMangerAddAndCancleActivity.this, 0.05f))
                            .into(viewHolder.avatarImage);
                }
            }
            return view;
        }

        class ViewHolder {
            ImageView avatarImage;
            TextView nameText;
        }
    }

}
