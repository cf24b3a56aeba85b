/*
 * Keeps one visible fragment in a FrameLayout container by showing the fragment registered under a
 * tag and hiding the previous one in a single transaction. showFragmentAt derives the tag from an
 * index. showFragment reuses any fragment already registered under that tag instead of adding the
 * one passed in. currentFragment records what is on screen between calls, and the optional
 * listener hears about the hide and the show around each switch.
 */
package com.torreto.lexue.teacher.archon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import java.util.Locale;

/**
 * 在指定容器中按Tag切换显示Fragment
 */
public class FragmentSwitcher {

    /**
     * Index 3 yields the tag TAG_FRAGMENT_3, so the same index maps to the same tag on each call.
     */
    private static final String TAG_FORMAT = "TAG_FRAGMENT_%1$d";

    private FragmentActivity context;

    private int containerId;
    private FrameLayout container;
    private FragmentManager fragmentManager;

    private Fragment currentFragment;
    private Fragment pendingFragment;

    private FragmentSwitchListener listener;

    public interface FragmentSwitchListener {
        void onFragmentHidden(Fragment fragment);
        void onFragmentShown(Fragment fragment);
    }

    public FragmentSwitcher(FragmentActivity context, int containerId) {
        this.context = context;
        this.containerId = containerId;
        // The cast fails with ClassCastException if containerId does not name a FrameLayout.
        container = (FrameLayout) context.findViewById(containerId);

        initFragmentManager();
    }

    private void initFragmentManager() {
        fragmentManager = context.getSupportFragmentManager();
    }

    public FrameLayout getContainer() {
        return container;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public Fragment getPendingFragment() {
        return pendingFragment;
    }

    public void showFragmentAt(int index, Fragment fragment) {
        // newFragment is only used the first time this index is shown; later calls reuse the
        // fragment already added under the tag.
        showFragment(String.format(Locale.getDefault(), TAG_FORMAT, index), fragment);
    }

    /**
     * 关键函数，显示和隐藏页面
     *
     * @param tag        页面的Tag
     * @param newFragment 替原来的Fragment添加的页面
     */
    public void showFragment(String tag, Fragment newFragment) {
        // 开始更新Fragment容器视图
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An existing fragment wins over newFragment, so callers can pass a fresh instance each
        // time without adding duplicates.
        pendingFragment = fragmentManager.findFragmentByTag(tag);

        if (pendingFragment == null) {
            // Tag页面尚未添加
            pendingFragment = newFragment;
            transaction.add(containerId, pendingFragment, tag);
        }

        // If the requested tag is already current, the same fragment is hidden and shown again in
        // one transaction, and the listener receives both callbacks.
        if (currentFragment != null) {
            if (listener != null) {
                // onFragmentHidden runs before the hide has been committed.
                listener.onFragmentHidden(currentFragment);
            }
            transaction.hide(currentFragment);
        }

        // show alone does not rebuild the view of a detached fragment, so attach is needed to
        // bring it back.
        if (pendingFragment.isDetached()) {
            transaction.attach(pendingFragment);
        }

        transaction.show(pendingFragment);
        currentFragment = pendingFragment;

        // commit() only schedules the transaction, so onFragmentShown below runs before it is
        // applied; committing after the activity has saved its state throws IllegalStateException.
        transaction.commit();

        if (listener != null) {
            listener.onFragmentShown(pendingFragment);
        }
    }

    public void setSwitchListener(FragmentSwitchListener listener) {
        this.listener = listener;
    }

}
