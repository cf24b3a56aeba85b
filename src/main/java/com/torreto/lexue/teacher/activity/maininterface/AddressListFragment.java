/*
 * Shows the members of the teacher's current class as a list grouped under letter headers taken
 * from each member's short pinyin, with a side letter bar and a search box. onViewCreated binds
 * the views, gives the adapter an empty allUsers list, then asks DataService for the current
 * class's members through a UserListCallback built with this fragment; with no current class it
 * shows an empty hint instead. filterUsers switches the adapter between the shared filteredUsers
 * list and allUsers and sets the filtering flag, which getView reads to hide headers. onResume
 * requests the members again only when the stored add-class status string differs from
 * lastSyncKey. The host activity must be a MainFragmentActivity, which gets a listener for this
 * fragment at the end of onViewCreated.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseFragment;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.tools.AppSessionHelper;
import com.torreto.lexue.teacher.tools.ClearEditText;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.tools.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddressListFragment extends BaseFragment {

    UserListAdapter listAdapter;
    /**
     * The adapter is built with this same list object, so until filterUsers swaps in another list,
     * the adapter shows whatever this list holds.
     */
    List<UserModel> allUsers;
    /**
     * Cleared and refilled on each non-empty filter; while filtering, the adapter holds this exact
     * object.
     */
    List<UserModel> filteredUsers = new ArrayList<UserModel>();
    PinyinComparator pinyinComparator;
    /**
     * Stays 0 until onViewCreated finds a current class; a reload from onResume before that would
     * request class 0.
     */
    int currentClassId = 0;
    String avatarUrl = "";
    String realName = "";
    ListView listView;
    private View rootView;
    private AppSessionHelper pinyinHelper;
    private SideBar sideBar;
    private ClearEditText searchEdit;
    private TextView dialogText;
    private TextView emptyHint;
    boolean loaded = false;
    /**
     * Set by filterUsers and read by getView, so headers disappear as soon as a search term is
     * entered.
     */
    private boolean filtering = false;
    /**
     * Holds the status string read when the view was created; onResume compares against it to
     * decide whether to reload.
     */
    private String lastSyncKey = null;
    private MainFragmentActivity activity;

    AdapterView.OnItemClickListener itemClickListener = new UserItemClickListener(this);

    /*得到适配器*/
    class UserListAdapter extends BaseAdapter implements SectionIndexer {
        private List<UserModel> users = null;
        private List<UserModel> userBak;
        private Context context;

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * after a notify.
         */
        public UserListAdapter(Context context, List<UserModel> users) {
            this.context = context;
            this.users = users;
        }

        /**
         * Replaces the reference instead of copying, then notifies so the ListView redraws from
         * the new list.
         */
        public void updateData(final List<UserModel> users) {
            this.users = users;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 初始化控件
            ViewHolder viewHolder;
            // Rows are inflated once and then reused; later calls reuse the holder stored in the
            // tag, so every field set below must be set on each call.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_city_item, null);
                viewHolder.catalogText = (TextView) convertView.findViewById(R.id.catalog);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
                viewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.titleImage);
                viewHolder.firstDivider = convertView.findViewById(R.id.viewFirst);
                viewHolder.lastDivider = convertView.findViewById(R.id.viewLast);
                viewHolder.avatarImage.setVisibility(View.VISIBLE);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if ((users != null) && (users.size() > 0)) {

                // 根据position获取首字母作为目录catalog
                int section = getSectionForPosition(position);

                // A header shows only on the first row whose short pinyin starts with the same
                // character. Example with "AB", "AC", "BD": position 1 has section 65, the first
                // match is 0, so no header; position 2 has section 66 and is its own first match,
                // so its header shows.
                if (position == getPositionForSection(section)) {
                    viewHolder.catalogText.setVisibility(View.VISIBLE);

                    // 如果是过滤状态，不显示首字母
                    if (filtering) {
                        viewHolder.catalogText.setVisibility(View.GONE);
                    } else {
                        viewHolder.catalogText.setVisibility(View.VISIBLE);
                    }

                    // When the first row shows a header, its text is always the teacher group
                    // label, whatever letter it starts with.
                    if (position == 0) {
                        // 老师分组
                        viewHolder.catalogText.setText("★老师分组");
                        viewHolder.firstDivider.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.firstDivider.setVisibility(View.GONE);
                        // Cannot fail on an empty string here, because a header row is reached
                        // only when getPositionForSection matched a non-empty short pinyin.
                        String name = users.get(position).getPinyinShort().substring(0, 1);
                        String catalog = sectionLetter(name);
                        // Only a header on a row with permission 2 and a non-zero type gets the
                        // student group suffix; every other header shows just the letter.
                        if (users.get(position).getPermission() == 2 && users.get(position).getType() != 0) {
                            // 学生分组
                            viewHolder.catalogText.setText(catalog + " 学生分组");
                        } else {
                            viewHolder.catalogText.setText(catalog);
                        }
                    }
                } else {
                    viewHolder.catalogText.setVisibility(View.GONE);
                }


                String url = users.get(position).getAvatar();
                // The image is loaded through the fragment's current activity, with a placeholder
                // drawable shown until the avatar arrives.
                Glide.with(getActivity())
                        .load(url).centerCrop()
                        .placeholder(R.drawable.avatar_loading)
                        .into(viewHolder.avatarImage);
                // A null real name clears the text the reused row held.
                if (users.get(position).getRealName() != null) {
                    viewHolder.titleText.setText(users.get(position).getRealName());
                } else {
                    viewHolder.titleText.setText("");
                }

                // The last row hides its bottom divider, and every other row shows one.
                if (position == (users.size() - 1)) {
                    viewHolder.lastDivider.setVisibility(View.GONE);
                } else {
                    viewHolder.lastDivider.setVisibility(View.VISIBLE);
                }

            } else {
                System.out.println("----list----null--------");
            }

            return convertView;
        }


        class ViewHolder {
            TextView catalogText;
            TextView titleText;
            ImageView avatarImage;
            /*第一条分割线*/
            View firstDivider;
            /*最后一条分割线*/
            View lastDivider;
        }

        @Override
        public int getSectionForPosition(int position) {
            // 返回当前首字母的assci码(英文)、中文
            if ((users.get(position).getPinyinShort() != null)
                    && (users.get(position).getPinyinShort().length() > 0)) {
                return ((int) users.get(position).getPinyinShort().charAt(0));
            } else {
                return -1;
            }
        }

        @Override
        public int getPositionForSection(int section) {
            // 根据分类的首字母的assci码（英文）、中文获取当前索引位置
            for (int i = 0; i < getCount(); i++) {
                String sortStr = users.get(i).getPinyinShort();
                if ((!TextUtils.isEmpty(sortStr))
                        && (sortStr.toUpperCase().charAt(0) == section)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        // 提取英文的首字母，非英文字母用★代替，空串用#代替
        private String sectionLetter(String str) {
            String catalog = str.trim().substring(0, 1).toUpperCase();
            if (catalog.matches("[A-Z]")) {
                return catalog;
            } else if (catalog.matches("[a-z]")) {
                return catalog.toUpperCase();
            } else {
                if (catalog == null || catalog.equals("")) {
                    return "#";
                } else {
                    return "★";
                }
            }

        }


    }

    /**
     * "@" sorts before everything and "#" after everything, e.g. "@" before "abc" and "#" after
     * "zzz". Equal keys sort as equal. A null short pinyin on either side makes the first argument
     * sort first.
     */
    class PinyinComparator implements Comparator {

        @Override
        public int compare(Object arg0, Object arg1) {
            UserModel userModel1 = (UserModel) arg0;
            UserModel userModel2 = (UserModel) arg1;
            return compareUsers(userModel1, userModel2);
        }

        public int compareUsers(UserModel u1, UserModel u2) {
            // Equal keys are checked first, so two "@" keys or two "#" keys compare as 0 before
            // the special cases apply.
            if (u1.getPinyinShort() != null && u1.getPinyinShort().equals(u2.getPinyinShort())) {
                return 0;
            }
            if ((u1.getPinyinShort() == null) || (u2.getPinyinShort() == null)
                    || u1.getPinyinShort().equals("@") || u2.getPinyinShort().equals("#")) {
                return -1;
            } else if (u1.getPinyinShort().equals("#") || u2.getPinyinShort().equals("@")) {
                return 1;
            } else {
                // String.compareTo orders by UTF-16 code unit, which is case-sensitive, so "Z"
                // sorts before "a".
                return u1.getPinyinShort().compareTo(u2.getPinyinShort());
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached here; the container adds it.
        rootView = inflater.inflate(R.layout.fragment_address_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (MainFragmentActivity) getActivity();

        // Read before the first load, so the onResume right after creation reloads only if the
        // stored value has changed.
        lastSyncKey = PreferenceStore.getAddClassStatus(getActivity().getApplicationContext());

        // Order matters: bindViews sets listView, and initList must run before setupAdapter
        // because getCount dereferences the list it is given.
        bindViews();
        initList();
        setupAdapter();

        if ((TeacherSession.getTeacher() != null)
                && (TeacherSession.getTeacher().getCurrentClass() != null)) {
            // The null checks use TeacherSession, but the id is read from activity.teacher, which
            // the activity took from TeacherSession.getTeacher() in its own bindViews.
            currentClassId = activity.teacher.getCurrentClass().getId();
            avatarUrl = TeacherSession.getTeacher().getAvatar();
            realName = TeacherSession.getTeacher().getRealName();
            loadClassMembers(activity.teacher.getCurrentClass().getId());
        } else {
            emptyHint.setText("暂无通讯录");
            emptyHint.setVisibility(View.VISIBLE);
        }
        // Any listener registered earlier is replaced, so the activity only reaches the fragment
        // that registered last.
        activity.setAddressListListener(new MainFragmentUpdateListener(this));
    }


    private void setupAdapter() {
        listAdapter = new UserListAdapter(getActivity(), allUsers);
        listView.setAdapter(listAdapter);
    }

    private void initList() {
        allUsers = new ArrayList<UserModel>();
    }

    private void bindViews() {
        listView = (ListView) rootView.findViewById(R.id.list_view);
        searchEdit = (ClearEditText) rootView.findViewById(R.id.addListSearchEdit);
        // Used only by filterUsers, to match the search text against the pinyin of a name.
        pinyinHelper = AppSessionHelper.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        dialogText = (TextView) rootView.findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        listView.setOnItemClickListener(itemClickListener);
        emptyHint = (TextView) rootView.findViewById(R.id.textAddressListNoListHint);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListenerSide(new SideBarLetterListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    void loadClassMembers(int classId) {
        // The result is delivered to a UserListCallback built with this fragment.
        DataService.User.getClassMembers(classId, new UserListCallback(this));
    }

    // 为ListView填充数据
    void filterUsers(String filterStr) {
        // A match is a substring of the name, a prefix of the name's pinyin, or a substring of the
        // short pinyin, all lowercased. Every user needs a non-null short pinyin here; a null real
        // name counts as empty. Only filtered results are re-sorted; the full list is shown in load order.
        if (!TextUtils.isEmpty(filterStr)) {
            // Clearing first matters because the adapter may already hold this same list from the
            // previous filter.
            filteredUsers.clear();
            String str = filterStr.toLowerCase();
            for (UserModel user : allUsers) {
                String name = user.getRealName() == null ? "" : user.getRealName().toLowerCase();
                String shortPin = user.getPinyinShort().toLowerCase();
                // Example: search "ZS" becomes "zs"; a user with short pinyin "ZS" lowercases to
                // "zs", which contains it, so the user is kept.
                if ((name.indexOf(str) != -1)
                        || pinyinHelper.toPinyin(name).startsWith(str)
                        || (shortPin.indexOf(str) != -1)) {
                    filteredUsers.add(user);
                }
            }
            // The list is sorted in place, so filtered rows follow the comparator while the full
            // list keeps its load order.
            Collections.sort(filteredUsers, pinyinComparator);
            filtering = true;
            listAdapter.updateData(filteredUsers);
        } else {
            filtering = false;
            listAdapter.updateData(allUsers);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String cachedSixth = PreferenceStore.getAddClassStatus(getActivity().getApplicationContext());
        // A null value or an unchanged value means no reload; otherwise the new value is stored
        // first and the current class is requested again.
        if ((cachedSixth == null) || (cachedSixth.equals(lastSyncKey))) {
        } else {
            System.out.println("----------AddressListFragment-----------" + cachedSixth);
            lastSyncKey = cachedSixth;
            loadClassMembers(currentClassId);//更新数据
        }
    }
}
