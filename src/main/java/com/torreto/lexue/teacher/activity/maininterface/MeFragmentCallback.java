/*
 * Receives the activity's menu events for MeFragment. A non-empty comma-separated id string
 * replaces the fragment's selected ids and reloads the class grid, and a cancel also reloads it.
 */
package com.torreto.lexue.teacher.activity.maininterface;

class MeFragmentCallback implements MainFragmentActivity.MenuListener {
    final MeFragment fragment;

    MeFragmentCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChosen(int redId, String Ids) {
        // A null or empty Ids keeps the current selection and skips the reload.
        if(Ids != null && Ids.length() > 0){
            System.out.println("-----数组id--------------" + Ids);
            fragment.selectedClassIds = Ids.split(",");
            if( (fragment.selectedClassIds == null) || fragment.selectedClassIds.equals("")){
                fragment.selectedClassIds[0] = redId + "";
            }
            fragment.loadUserClasses();
        }

    }

    @Override
    public void onCancel() {
        fragment.loadUserClasses();
    }
}
