package com.torreto.lexue.teacher.activity.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GuideStepFragment extends Fragment {
    private int imageResId;
    
    public GuideStepFragment(int imageResId) {
        this.imageResId = imageResId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The id is passed to inflate, so it must name a layout resource.
        return inflater.inflate(this.imageResId, container, false);
    }
}
