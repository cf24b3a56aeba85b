/*
 * Applies the clicked choice from the minutes dialog. The time-limit checkbox shows the trimmed
 * value plus a fixed unit suffix in the highlight colour, limitMinutes takes the untrimmed string,
 * and the dialog is dismissed. The list must be the one given to the dialog's adapter so that the
 * click index matches the row shown.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.R;

import java.util.List;

class TimeItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final HomeWorkIntelligentFinishFragment fragment;
    private final List lists;

    TimeItemClickListener(HomeWorkIntelligentFinishFragment fragment, List list) {
    	this.fragment = fragment;
    	lists = list;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int i, long l)
    {
        fragment.noLimitCheck.setTextColor(fragment.getActivity().getResources().getColor(R.color.find_text));
        fragment.noLimitCheck.setText((new StringBuilder(String.valueOf(((String)lists.get(i)).toString().trim()))).append("\u5206\u949F").toString());
        fragment.limitMinutes = ((String)lists.get(i)).toString();
        fragment.timeDialog.dismiss();
    }
}
