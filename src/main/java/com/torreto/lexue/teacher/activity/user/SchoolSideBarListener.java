/*
 * Scrolls the school list to the position the adapter gives for the letter chosen on the side bar.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.tools.SideBarSchool;

// 选择字母，跳转到对应学校
class SchoolSideBarListener implements SideBarSchool.SectionChangeListener {

    final UserChoiceSchoolRegisterActivity activity;

    SchoolSideBarListener(UserChoiceSchoolRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String section) {
        // Side-bar touches are ignored until schools have loaded.
        if ((this.activity.schools != null) && (this.activity.schools.size() > 0)) {
            int position = this.activity.schoolAdapter
                    .getPositionForSection(section.charAt(0));
            if (position != -1)
                this.activity.listView.setSelection(position);
        }
    }
}
