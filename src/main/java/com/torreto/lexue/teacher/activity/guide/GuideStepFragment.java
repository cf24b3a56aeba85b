/*
 * One guide page whose whole view is inflated from a resource id given to the constructor. The id
 * is saved to the instance state and read back in onCreate, so a fragment recreated through the
 * empty constructor still knows what to inflate.
 */
package com.torreto.lexue.teacher.activity.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GuideStepFragment extends Fragment {
    private int imageResId;
    
    public GuideStepFragment() {
    }

    public GuideStepFragment(int imageResId) {
        this.imageResId = imageResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.imageResId = savedInstanceState.getInt("imageResId", this.imageResId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("imageResId", this.imageResId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // imageResId is passed to inflate, so it must name a layout resource; attachToRoot is
        // false because the FragmentManager adds the view to the container.
        return inflater.inflate(this.imageResId, container, false);
    }
}
