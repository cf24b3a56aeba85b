/*
 * Hosts the teacher's class circle screen: a title bar with a class switcher, and a post list run
 * by an ArchonListPanel whose CircleHeaderAdapter header shows news, homework and notices. Views
 * are built in onViewCreated. Requests then go through DataService with the small callback classes
 * in this package, which read and write the fragment's package-private fields. The header chain
 * runs homework, then notices, then showItems, keyed on TeacherSession's current class id. A
 * non-positive id skips those requests.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseFragment;
import com.torreto.lexue.teacher.adapter.CircleHeaderAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.ArchonListPanel;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.ui.dialog.ClassSwitchPopup;

import java.util.List;

public class MainInterfaceFragment extends BaseFragment {

    private View rootView;
    private RelativeLayout titleLayout;
    ImageView dotImage;
    TextView titleText;
    CheckBox arrowCheck;
    ClassSwitchPopup classPopup;
    ArchonListPanel postController;
    CircleHeaderAdapter contentAdapter;
    MainFragmentActivity mainActivity;

    /**
     * Last seen avatar and name; ActivityListener compares new values against these to decide
     * whether to restart the post panel.
     */
    String avatarUrl = "";
    String avatarBackup = "";


    /**
     * Static, so it outlives this fragment instance; set through setPendingRefresh and consumed
     * once by the next onResume.
     */
    private static boolean pendingRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_circle_post, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (TeacherSession.getTeacher() != null && TeacherSession.getTeacher().getAvatar() != null) {
            avatarUrl = TeacherSession.getTeacher().getAvatar();
            avatarBackup = TeacherSession.getTeacher().getRealName();
        }
        setupViews();
        // Registered after setupViews so the listener's callbacks find the post panel and title
        // views already built.
        mainActivity.setClassCircleListener(new ActivityListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reloadPostList();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (postController != null) {
            postController.dismissAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (postController != null) {
            // A pending refresh restarts the whole list once and clears the flag; otherwise the
            // existing data is refreshed in place.
            if (pendingRefresh) {
                pendingRefresh = false;
                postController.init();
            } else {
                // Posts deleted on other screens have left the shared pool.
                contentAdapter.removeStalePosts();
                postController.bindCommentCallbacks().notifyDataChanged();
                // With the circle top preference off for this teacher the header items are hidden;
                // otherwise the homework-then-notices chain reloads them.
                if (!AppPreferences.isCircleTopEnabled(TeacherSession.getTeacher().getId())) {
                    contentAdapter.hideItems();
                } else {
                    loadRecentHomework();
                }
                loadNewsOverview();
            }
        }
    }

    private void setupViews() {
        // The hosting activity must be a MainFragmentActivity; setupViews and later callbacks rely
        // on this cast.
        mainActivity = (MainFragmentActivity) getActivity();
        mainActivity.setTouchInterceptor(new TouchListener(this));
        ((ImageButton) rootView.findViewById(R.id.imageBtnNavigationTitleShare)).setOnClickListener(new CreatePostClickListener(this));
        initTitleBar();
        initPostController();
    }

    /**
     * True when the session teacher has at least one class with status 1. False for no teacher, a
     * null or empty list, or no such class.
     */
    final boolean hasActiveClass() {

        if (TeacherSession.getTeacher() != null && TeacherSession.getTeacher().getClasses() != null
                && TeacherSession.getTeacher().getClasses().size() > 0) {

            for (ClassModel clazz : TeacherSession.getTeacher().getClasses()) {
                if (clazz.getStatus() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initPostController() {
        postController = new ArchonListPanel(this, rootView, mainActivity.setTranslucentStatus());
        postController.setOnRefreshListener(new PostRefreshCallback(this));
        // The load listener is the empty-list callback, which asks the activity to run
        // setupEnvironment.
        postController.setOnLoadListener(new ActivityRefreshCallback(this));

        // The adapter is built on the panel's refreshable view, so the panel must exist first.
        CircleHeaderAdapter adapter = new CircleHeaderAdapter(getActivity(), postController.bindCommentCallbacks().getRefreshableView());
        contentAdapter = adapter;

        adapter.setBarButtonListener(new AdapterRefreshCallback(this));
        postController.setAdapter(adapter);
    }

    final void loadPosts() {
        DataService.Circle.getPosts(TeacherSession.getCurrentClassId(), postController.getItemCount(),
                10, new PostListCallback(this));
    }


    final void loadRecentHomework() {
        // Skips the homework request when the homework card was dismissed or no class is selected,
        // passing null straight to the notice step.
        if (contentAdapter.isHomeworkDismissed() || TeacherSession.getCurrentClassId() <= 0) {
            loadNotices(null);
        } else {
            DataService.Homework.getRecents(TeacherSession.getCurrentClassId(), new HomeworkListCallback(this));
        }
    }

    void loadNotices(List<HomeworkModel> homeworks) {
        // Same short-circuit for notices: the header is shown with the homework alone and no
        // notices.
        if (contentAdapter.isNoticeDismissed() || TeacherSession.getCurrentClassId() <= 0) {
            contentAdapter.showItems(homeworks, null);
        } else {
            DataService.Notice.getRecents(TeacherSession.getCurrentClassId(), new NoticeListCallback(this, homeworks));
        }
    }

    final void loadNewsOverview() {
        if (TeacherSession.getCurrentClassId() > 0) {
            DataService.Circle.getNewsOverview(TeacherSession.getCurrentClassId(), new OverviewCallback(this));
        }
    }

    private void initTitleBar() {
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.layoutNavigationTitle);
        titleLayout.setOnClickListener(new TitleClickListener(this));
        dotImage = (ImageView) rootView.findViewById(R.id.imageNavigationDot);
        dotImage.setVisibility(View.GONE);
        titleText = (TextView) rootView.findViewById(R.id.textNavigationTitle);
        arrowCheck = (CheckBox) rootView.findViewById(R.id.checkNavigationTitleArraw);
        ClassModel clazz = TeacherSession.getTeacher().getCurrentClass();

        if (clazz != null) {
            titleText.setText(clazz.getName());
        }

        // A single joined class gets no arrow and no popup, so classPopup stays null in that case.
        if (TeacherSession.getTeacher().getJoinClasses().size() <= 1) {
            arrowCheck.setVisibility(View.GONE);
        }

        if (TeacherSession.getTeacher().getJoinClasses().size() > 1) {
            classPopup = new ClassSwitchPopup(getActivity());
            classPopup.setOnClassSelectedListener(new ClassSelectListener(this));
            classPopup.setOnCountChangedListener(new ClassCountListener(this));
            classPopup.setOnDismissListener(new ClassPopupDismissListener(this));
            // Id 0 marks no selection when the teacher has no current class.
            classPopup.setSelectedId(clazz != null ? clazz.getId() : 0);
            classPopup.setItems(TeacherSession.getTeacher().getJoinClasses());
            classPopup.reload();
            classPopup.updateLayout();
        }
    }

    final void loadUserClasses() {
        DataService.User.getUserClasses(new UserClassesCallback(this));
    }

    void loadClassById(int index) {
        // The index is a class id, or 0 to pick the first class; see ClassListCallback.
        DataService.User.getUserClasses(new ClassListCallback(this, index));
    }

    final void showClassPopup() {
        if (classPopup != null) {
            classPopup.showInWindow();
            // The arrow stays checked while the popup is open; the dismiss listeners uncheck it.
            arrowCheck.setChecked(true);
        }
    }

    private void reloadPostList() {
        postController.bindAdapterListeners();
    }

    /**
     * Lets other screens ask for a full list restart the next time this fragment resumes.
     */
    public static void setPendingRefresh(boolean state) {
        pendingRefresh = state;
    }
}
