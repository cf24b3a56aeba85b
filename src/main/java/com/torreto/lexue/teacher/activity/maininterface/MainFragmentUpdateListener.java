/*
 * Relays class and profile changes from MainFragmentActivity into AddressListFragment. The member
 * list is reloaded only when the incoming class id, avatar or name differs from the value the
 * fragment last recorded. The new value is then stored for the next comparison.
 */
package com.torreto.lexue.teacher.activity.maininterface;

class MainFragmentUpdateListener implements MainFragmentActivity.AddressListListener {
    final AddressListFragment adapter;

    MainFragmentUpdateListener(AddressListFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClassIdChanged(int classId) {
        // -1 means no class and is ignored; the fragment's id is updated before loading so
        // loadClassMembers reads the new class.
        if (classId != -1 && adapter.currentClassId != classId) {
            System.out.println(adapter.currentClassId + "--mClassId--------" + classId);
            adapter.currentClassId = classId;
            adapter.loadClassMembers(adapter.currentClassId);
        }
    }

    @Override
    public void onAvatarChanged(String avatar) {
        if (adapter.avatarUrl != avatar) {
            System.out.println(adapter.avatarUrl + "--图片地址--------" + avatar);
            // The list is reloaded with the current class before the new avatar is stored.
            adapter.loadClassMembers(adapter.currentClassId);
            adapter.avatarUrl = avatar;
        }

    }

    @Override
    public void onNameChanged(String name) {
        if (adapter.realName != name) {
            System.out.println("--名字修改---通讯录-----");
            adapter.loadClassMembers(adapter.currentClassId);
            adapter.realName = name;
        }

    }
}
