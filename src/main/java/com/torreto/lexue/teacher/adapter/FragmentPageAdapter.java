/*
 * Pages a fixed list of support fragments in a ViewPager by adding each fragment to the
 * FragmentManager without a container and then attaching its view to the pager directly. The page
 * key is the fragment's view itself. Removing a page detaches only that view, so the fragment
 * stays added and is reused the next time its page is shown.
 */
package com.torreto.lexue.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentPageAdapter extends PagerAdapter {
    FragmentManager fragmentManager;
    List<Fragment> fragments;

    public FragmentPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
    }

    public void setFragments(final FragmentManager fragmentManager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
    }

    public int getCount() {
        return this.fragments.size();
    }


    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        ((ViewPager) viewGroup).removeView((View) object);
    }

    public CharSequence getPageTitle(int i) {
        return super.getPageTitle(i);
    }

    /**
     * Committing and then executing the pending transactions immediately makes the fragment create
     * its view now. The view must not be null, because it is used right after.
     */
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Fragment fragment = this.fragments.get(i);
        if (!fragment.isAdded()) {
            FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
            // The tag is the class's simple name, so two fragments of the same class share one
            // tag.
            fragmentTransaction.add(fragment, fragment.getClass().getSimpleName());
            fragmentTransaction.commit();
            this.fragmentManager.executePendingTransactions();
        }

        // The parent is checked so that a view still attached from an earlier instantiate is not
        // added a second time.
        if (fragment.getView().getParent() == null) {
            viewGroup.addView(fragment.getView());
        }

        return fragment.getView();
    }

    /**
     * Pages are keyed by the fragment's view, the object returned from instantiateItem.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // POSITION_NONE: pages are rebuilt whenever the data set changes
    public int getItemPosition(Object object) {
        return -2;
    }
}
