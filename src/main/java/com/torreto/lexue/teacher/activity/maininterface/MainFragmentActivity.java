/*
 * Hosts the main screen: a ViewPager holding four fragments, plus four bottom tabs and a plus
 * button, all handled in one onClick. Each tab click resets every tab to its unselected look,
 * highlights the chosen one, may clear a dot badge and its stored status, and switches the page.
 * onCreate reads the teacher's avatar and name, binds views, builds the pager, shows dots from
 * stored status strings, registers a PromptReceiver, requests announcements and may start the
 * guide. Fragments register listener interfaces through setters, and the activity calls them on
 * tab clicks and on an activity result. Announcements are shown one after another in a dialog, and
 * after the last one an update check runs.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.activity.guide.GuideActivity;
import com.torreto.lexue.teacher.activity.main.MainMenuActivity;
import com.torreto.lexue.teacher.activity.menu.MenuActivity;
import com.torreto.lexue.teacher.adapter.FragmentListPagerAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.AppUpdater;
import com.torreto.lexue.teacher.archon.CooperatorPanel;
import com.torreto.lexue.teacher.archon.PanelSlideHelper;
import com.torreto.lexue.teacher.model.AnnouncementModel;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.TeacherModel;
import com.torreto.lexue.teacher.module.ChatHelper;
import com.torreto.lexue.teacher.module.DeviceRegistration;
import com.torreto.lexue.teacher.receiver.PromptReceiver;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.ui.dialog.DialogUtils;
import com.torreto.lexue.teacher.ui.alert.TitledMessageDialog;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentActivity extends BaseActivity implements View.OnClickListener {

    /*选项卡内容*/
    public interface ClassCircleListener {
        void onPageReset();
        void onAvatarChanged(String avatarUrl);
        void onIndexChanged(int currentItem);
        void onRefresh();

        void onNameChanged(String realName);
    }

    /*通讯录 tab*/
    public interface AddressListListener {
        void onClassIdChanged(int classId);

        void onAvatarChanged(String avatarUrl);

        void onNameChanged(String realName);
    }

    public interface MenuListener {
        void onCancel();

        void onItemChosen(int index, String tag);
    }

    /**
     * Stored through setPageListener and exposed as a public field; this activity makes no calls
     * on it.
     */
    public interface PageListener {
        void onRefreshAll();

        void onRefreshClass(int classId);

        void onLoadMore();

        void onLoadMoreFor(int classId);

        void onClearAll();

        void onClearFor(int classId);

        void onDone();
    }

    /**
     * Returning false from onTouchIntercepted stops the event before it reaches any view.
     */
    public interface TouchInterceptor {
        boolean onTouchIntercepted(MotionEvent motionEvent);
    }

    /**
     * Initialized when the class loads, so LeXue.getAppContext() must already return a context by
     * then.
     */
    public static final String notJoinClassMessage = LeXue.getAppContext().getString(
            R.string.main_menu_not_join_class);

    ImageView addressListImage;
    ImageView classCircleImage;
    ImageView findImage;
    ImageView meDotImage;
    ImageView findDotImage;
    TextView addressListText;
    TextView classCircleText;
    TextView findText;
    TextView meText;
    ImageView meImage;
    ImageView classCircleDotImage;
    public TeacherModel teacher;
    public List<ClassModel> classes;
    /**
     * Starts at -1 and is passed as the class id to the address list listener on tab clicks.
     */
    public int selectedIndex = -1;
    public ClassCircleListener classCircleListener;
    public AddressListListener addressListListener;
    public MenuListener menuListener;
    public PageListener pageListener;
    /**
     * These five are filled once in clearTranslucentStatus from PreferenceStore, and this class
     * does not read them again.
     */
    public String cachedFirst;
    public String cachedSecond;
    public String cachedThird;
    public String cachedFourth;
    public String cachedFifth;
    MessageDialog exitDialog;
    private ViewPager mainPager;
    private FragmentListPagerAdapter pagerAdapter;
    private List<Fragment> pages;
    /**
     * Created in bindViews, locked from scrolling in setupPager, and handed out by
     * setTranslucentStatus().
     */
    private PanelSlideHelper badgeManager;
    private PromptReceiver promptReceiver;
    private TitledMessageDialog announcementDialog;
    private TouchInterceptor touchInterceptor;

    private RelativeLayout rootLayout;

    /**
     * These default to empty strings, take values from TeacherSession in onCreate when a teacher
     * exists, and are passed to the listeners on tab clicks.
     */
    public String avatarUrl = "";
    public String realName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_main_interface);
        if (TeacherSession.getTeacher() != null) {
            avatarUrl = TeacherSession.getTeacher().getAvatar();
            realName = TeacherSession.getTeacher().getRealName();
        }

        // bindViews must run first because setupPager needs mainPager and badgeManager, and
        // clearTranslucentStatus needs the dot views; loadAnnouncements requires a non-null
        // session teacher.
        bindViews();
        setupPager();
        getContentView();
        clearTranslucentStatus();
        loadAnnouncements();
        checkGuide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first.
        DeviceRegistration.ensurePushEnabled();
        ChatHelper.reconnectIfNeeded();
        CooperatorPanel.bindAdapterCallbacks();
    }

    /**
     * Shows the "me" dot and the "find" dot when their stored strings are non-empty; a null or
     * empty string leaves that dot as it is.
     */
    private void clearTranslucentStatus() {
        cachedFirst = PreferenceStore.getRedId(getApplicationContext());
        cachedSecond = PreferenceStore.getHomeStatus(getApplicationContext());
        cachedThird = PreferenceStore.getNoticeStatus(getApplicationContext());
        cachedFourth = PreferenceStore.getVoteStatus(getApplicationContext());
        cachedFifth = PreferenceStore.getMessageStatus(getApplicationContext());

        String cachedSeventh = PreferenceStore.getFindStatus(getApplicationContext());

        // 我 上小红点设置、未读消息小红点
        String cachedEleventh = PreferenceStore.getMeFirstStatus(getApplicationContext());
        if (cachedEleventh == null || cachedEleventh.length() <= 0) {
        } else {
            meDotImage.setVisibility(View.VISIBLE);
        }

        if (cachedSeventh == null || cachedSeventh.length() <= 0) {
        } else {
            findDotImage.setVisibility(View.VISIBLE);
        }
    }

    // 拦截返回键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it toggles the exit dialog when one exists and does
        // nothing otherwise, so it never reaches super.
        boolean bool = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitDialog != null) {
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                } else {
                    exitDialog.showInWindow();
                }
            }
            bool = true;
        } else {
            bool = super.onKeyDown(keyCode, event);
        }

        return bool;
    }


    /*接收到未读消息更新小红点*/
    private void getContentView() {
        // The receiver registered here is unregistered in finish.
        promptReceiver = new PromptReceiver();
        promptReceiver.setListener(new PushMessageListener(this));

        IntentFilter promptFilter = new IntentFilter();
        promptFilter.addAction("com.torreto.lexue.teacher.intent.action.PROMPT");
        registerReceiver(promptReceiver, promptFilter);
    }

    private void setupPager() {
        // The page order fixes the indices that onClick passes to setCurrentItem: 0 class circle,
        // 1 address list, 2 find, 3 me.
        pages = new ArrayList<>();
        pages.add(new MainInterfaceFragment());// 班级圈
        pages.add(new AddressListFragment());// 通讯录
        pages.add(new FindFragment());//发现
        pages.add(new MeFragment());//我
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), pages);
        mainPager.setAdapter(pagerAdapter);
        mainPager.addOnPageChangeListener(new MainPageChangeListener(this));
       badgeManager.setScrollLocked(true);//禁止滑动
    }

    private void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.layoutMainRoot);
        // 中间加号
        ImageButton plusBtn = (ImageButton) findViewById(R.id.main_plus_btn);
        // 班级圈
        classCircleImage = (ImageView) findViewById(R.id.acCircleImage);
        classCircleText = (TextView) findViewById(R.id.acClassCircleTv);
        classCircleDotImage = (ImageView) findViewById(R.id.acClassCircleDotImage);
        RelativeLayout classCircleLinear = (RelativeLayout) findViewById(R.id.acClassCircleLinear);
        classCircleImage.setImageResource(R.drawable.class_circle);
        classCircleText.setTextColor(getResources().getColor(R.color.title_linear_color));
        // 通讯录
        addressListImage = (ImageView) findViewById(R.id.acAddressListImage);
        addressListText = (TextView) findViewById(R.id.acAddressListTv);
        LinearLayout addressListLinear = (LinearLayout) findViewById(R.id.acAddressListLinear);
        // 发现
        findImage = (ImageView) findViewById(R.id.acFindImage);
        findText = (TextView) findViewById(R.id.acFindTv);
        findDotImage = (ImageView) findViewById(R.id.acFindDotImage);
        RelativeLayout findLinear = (RelativeLayout) findViewById(R.id.acFindLinear);
        // 我
        meImage = (ImageView) findViewById(R.id.acMeImage);
        meText = (TextView) findViewById(R.id.acMeTv);
        meDotImage = (ImageView) findViewById(R.id.acMeDotImage);
        RelativeLayout meLinear = (RelativeLayout) findViewById(R.id.acMeLinear);
        mainPager = (ViewPager) findViewById(R.id.acMainViewPager);

        classCircleLinear.setOnClickListener(this);
        addressListLinear.setOnClickListener(this);
        findLinear.setOnClickListener(this);
        meLinear.setOnClickListener(this);
        plusBtn.setOnClickListener(this);

        // When there is no session teacher, teacher stays null and classes is left unassigned.
        teacher = TeacherSession.getTeacher();

        if (TeacherSession.getTeacher() != null) {
            // 获取老师班级
            classes = TeacherSession.getTeacher().getClasses();
        }

        badgeManager = new PanelSlideHelper(this);
        exitDialog = new MessageDialog(this, getString(R.string.popup_message_body_exit));
        // The exit dialog gets a confirm, a cancel and a dismiss listener, each built with this
        // activity.
        exitDialog.setConfirmListener(new MainMenuItemListener(this));
        exitDialog.setCancelListener(new MainMenuClickListener(this));
        exitDialog.setOnDismissListener(new MainMenuDismissListener(this));

    }

    /**
     * Sets all four tabs to their unselected drawables and colors; each onClick case then
     * highlights only its own tab.
     */
    final void resetTabColors() {
        classCircleImage.setImageResource(R.drawable.class_circle1);
        addressListImage.setImageResource(R.drawable.address_list1);
        findImage.setImageResource(R.drawable.find1);
        meImage.setImageResource(R.drawable.me1);
        classCircleText.setTextColor(getResources().getColor(R.color.menu_tv));
        addressListText.setTextColor(getResources().getColor(R.color.menu_tv));
        findText.setTextColor(getResources().getColor(R.color.menu_tv));
        meText.setTextColor(getResources().getColor(R.color.menu_tv));
    }

    /**
     * Hides only the class circle dot.
     */
    public void setupEnvironment() {
        classCircleDotImage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.acClassCircleLinear:
                if (mainPager != null) {
                    resetTabColors();
                    classCircleImage.setImageResource(R.drawable.class_circle);
                    classCircleText.setTextColor(getResources().getColor(R.color.title_linear_color));
                    classCircleDotImage.setVisibility(View.GONE);
                    mainPager.setCurrentItem(0);

                    // On this tab the listener is called after the page switch, while the address
                    // tab calls its listener before switching.
                    if (classCircleListener != null) {
                        classCircleListener.onAvatarChanged(avatarUrl);
                        classCircleListener.onNameChanged(realName);
                    }
                }
                break;
            case R.id.acAddressListLinear:
                if (mainPager != null) {
                    resetTabColors();
                    addressListImage.setImageResource(R.drawable.address_list);
                    addressListText.setTextColor(getResources().getColor(R.color.title_linear_color));

                    if (addressListListener != null) {
                        addressListListener.onClassIdChanged(selectedIndex);
                        addressListListener.onAvatarChanged(avatarUrl);
                        addressListListener.onNameChanged(realName);
                    }

                    mainPager.setCurrentItem(1);
                }
                break;
            // Unlike the first two tabs, the recoloring and badge clearing here run even when
            // mainPager is null.
            case R.id.acFindLinear: {
                resetTabColors();
                findImage.setImageResource(R.drawable.find);
                findText.setTextColor(getResources().getColor(R.color.title_linear_color));
                findDotImage.setVisibility(View.GONE);

                String cachedSeventh = PreferenceStore.getFindStatus(getApplicationContext());
                if (cachedSeventh == null || cachedSeventh.length() <= 0) {

                } else {
                    // The stored find status is cleared only when it is non-empty, so the dot
                    // stays hidden on the next launch.
                    PreferenceStore.clearFindStatus(getApplicationContext());
                }
                if (mainPager != null) {
                    mainPager.setCurrentItem(2);
                }
                break;
            }
            case R.id.acMeLinear: {
                resetTabColors();
                meImage.setImageResource(R.drawable.me);
                meText.setTextColor(getResources().getColor(R.color.title_linear_color));
                meDotImage.setVisibility(View.GONE);

                String cachedEleventh = PreferenceStore.getMeFirstStatus(getApplicationContext());
                if (cachedEleventh == null || cachedEleventh.length() <= 0) {

                } else {
                    PreferenceStore.clearMeFirstStatus(getApplicationContext());
                }
                if (mainPager != null) {
                    mainPager.setCurrentItem(3);
                }
                break;
            }
            case R.id.main_plus_btn: {
                // Below SDK 19 the button opens MenuActivity with a custom animation; otherwise it
                // opens MainMenuActivity only when its setTranslucentStatus() returns false,
                // passing a screenshot of rootLayout and using no animation. Both paths use
                // request code 1000.
                if (Build.VERSION.SDK_INT < 19) {
                    intent = new Intent(this, MenuActivity.class);
                    startActivityForResult(intent, 1000);
                    overridePendingTransition(R.anim.anim_null, R.anim.anim_show);
                } else {
                    if (!MainMenuActivity.setTranslucentStatus()) {
                        MainMenuActivity.setupEnvironment();
                        intent = new Intent(this, MainMenuActivity.class);
                        intent.putExtra("EXTRA_BITMAP", ImageUtils.takeScreenshot(rootLayout, false));
                        startActivityForResult(intent, 1000);
                        overridePendingTransition(0, 0);
                    }
                }
                break;
            }
        }
    }

    private void loadAnnouncements() {
        // Sends the teacher's last-seen announcement value from AppPreferences; the result goes to
        // an AnnouncementCallback built with this activity.
        DataService.System.getAnnouncements(AppPreferences.getLastAnnouncement(TeacherSession.getTeacher()
                .getId()), new AnnouncementCallback(this));
    }

    void showAnnouncement(final AnnouncementModel announcement, final List<AnnouncementModel> allAnnouncements) {
        // Any earlier dialog is dismissed first, so only one announcement dialog exists at a time.
        DialogUtils.dismissDialog(announcementDialog);
        announcementDialog = new TitledMessageDialog(this, getString(R.string
                .dialog_message_title_announcement), announcement.getContent());
        // The URL button is added only for a non-empty URL, and level 2 changes the exit text.
        if (!TextUtils.isEmpty(announcement.getUrl())) {
            announcementDialog.setUrlButton(getString(R.string.dialog_message_button_url),
                    new AnnouncementClickListener(this, announcement, allAnnouncements));
        }
        announcementDialog.setDismissListener(new AnnouncementItemListener(this, announcement, allAnnouncements));
        if (announcement.getLevel() == 2) {
            announcementDialog.setExitText(getString(R.string.dialog_message_button_exit));
        }
        announcementDialog.show();
    }

    /**
     * Level 2 ends the activity on dismiss; any other level moves to the next list entry found by
     * indexOf. With three announcements, dismissing the one at index 2 gives index 3, which is not
     * below 3, so the update check runs. An announcement missing from the list gives index 0, so
     * the first one shows again.
     */
    final void onAnnouncementDismissed(AnnouncementModel announcement, List<AnnouncementModel> allAnnouncements) {
        announcementDialog.dismiss();
        if (announcement.getLevel() == 2) {
            finish();
        } else {
            int index = allAnnouncements.indexOf(announcement) + 1;
            if (index < allAnnouncements.size()) {
                showAnnouncement(allAnnouncements.get(index), allAnnouncements);
            } else {
                openNextScreen();
            }
        }
    }

    private void checkGuide() {
        int lastVersion = AppPreferences.getGuideLastVersion();
        // The guide starts whenever the stored version is not 1; this method does not write the
        // version.
        if (lastVersion != 1) {
            startActivity(new Intent(this, GuideActivity.class));
        }
    }

    final void openNextScreen() {
        // Passes null as the second argument.
        AppUpdater.checkUpdate(this, null);
    }

    public PanelSlideHelper setTranslucentStatus() {
        return badgeManager;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // When the interceptor returns false, the event is reported as not handled and is never
        // dispatched to the views.
        if (touchInterceptor != null) {
            if (!touchInterceptor.onTouchIntercepted(motionEvent)) {
                return false;
            }
        }

        return super.dispatchTouchEvent(motionEvent);
    }

    public void setTouchInterceptor(TouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    public void setAddressListListener(AddressListListener addressListListener) {
        this.addressListListener = addressListListener;
    }

    public void setClassCircleListener(ClassCircleListener classCircleListener) {
        this.classCircleListener = classCircleListener;
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void finish() {
        // The receiver is unregistered here, not in onDestroy, so it stays registered until finish
        // is called.
        if (promptReceiver != null) {
            unregisterReceiver(promptReceiver);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 76 from any request moves the pager back to the first page and tells the
        // class circle listener to reset.
        if (resultCode == 76) {
            if (mainPager != null) {
                mainPager.setCurrentItem(0);
                if (classCircleListener != null) {
                    classCircleListener.onPageReset();
                }
            }
        }
    }

}
