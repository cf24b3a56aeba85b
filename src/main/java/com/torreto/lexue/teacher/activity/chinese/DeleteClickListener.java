/*
 * Closes the more menu, then shows the delete confirmation: the existing dialog if one was built,
 * otherwise a new one built through showTitleDialog.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ReadingSituationActivity activity;

    DeleteClickListener(ReadingSituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.moreLayout != null)
            activity.moreLayout.setVisibility(View.GONE);
        if (activity.dialog!=null){
            activity.dialog.show();
        }else{
            String title = "确认删除本次作业？";
            // With start = 3, the title names 3 students; with 0, the plain confirmation text is
            // used.
            if (activity.start > 0)
                title = activity.start + "名学生已开始闯关，确认删除？";
            activity.showTitleDialog(title);
        }
    }
}
