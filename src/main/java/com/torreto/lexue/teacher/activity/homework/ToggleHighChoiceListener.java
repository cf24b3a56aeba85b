package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class ToggleHighChoiceListener implements android.view.View.OnClickListener {

    final HomeWorkIntelligentFinishFragment fragment;

    ToggleHighChoiceListener(HomeWorkIntelligentFinishFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // isShown is also false while an ancestor is hidden, and then a click shows the layout.
        if (fragment.highChoiceLayout.isShown())
            fragment.highChoiceLayout.setVisibility(View.GONE);
        else
            fragment.highChoiceLayout.setVisibility(View.VISIBLE);
    }
}
