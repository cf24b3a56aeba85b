/*
 * Relays events from the main activity's class-circle listener into the fragment. An avatar or
 * name change restarts the post panel, a page reset refetches the user's classes, and an index
 * change loads a class by id. A refresh updates the news overview and the class popup layout.
 */
package com.torreto.lexue.teacher.activity.maininterface;

class ActivityListener implements MainFragmentActivity.ClassCircleListener {

    final MainInterfaceFragment owner;

    ActivityListener(MainInterfaceFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onAvatarChanged(String avatar) {
        if (owner.avatarUrl != avatar) {
            owner.avatarUrl = avatar;
            owner.postController.init();
        }
    }


    @Override
    public void onPageReset() {
        owner.loadUserClasses();
    }


    @Override
    public void onIndexChanged(int index) {
        owner.loadClassById(index);
    }


    @Override
    public void onRefresh() {
        // Skipped until initPostController has run.
        if (owner.postController != null) {
            owner.loadNewsOverview();
        }

        if (owner.classPopup != null) {
            owner.classPopup.updateLayout();
        }
    }


    @Override
    public void onNameChanged(String name) {
        if (owner.avatarBackup != name) {
            owner.avatarBackup = name;
            owner.postController.init();
        }
    }
}
