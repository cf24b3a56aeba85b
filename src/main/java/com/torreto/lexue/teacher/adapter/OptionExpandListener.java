/*
 * Toggles an option's expanded flag on click and asks the adapter to redraw, so
 * OptionAdapter.getView applies the new state to the row.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

import com.torreto.lexue.teacher.model.OptionModel;

class OptionExpandListener implements View.OnClickListener {
	 final OptionAdapter adapter;
    private final OptionModel option;

    OptionExpandListener(OptionAdapter adapter, OptionModel option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        option.setIsExpand(!option.isExpand());
        adapter.notifyDataSetChanged();
    }
}
