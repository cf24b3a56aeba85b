/*
 * Handles a tap on one tile of the class grid built by MeFragment.ClassGridAdapter. A tile whose
 * tag matches the stored position does one of three things. The trailing tile opens the
 * method-selection screen, an approved class opens class management, and any other class shows a
 * pending-review toast. Both screens start from the fragment with request code 1000, so
 * MeFragment.onActivityResult receives their results.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.me.ClassManageActivity;
import com.torreto.lexue.teacher.activity.user.UserSelectMethodActivity;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.util.ToastUtils;

class ClassItemClickListener implements View.OnClickListener{
    final MeFragment.ClassGridAdapter adapter;
    private final int position;

    ClassItemClickListener(MeFragment.ClassGridAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // getView sets the tag to the position as a string, e.g. "3"; if the tag no longer matches
        // this listener's position, the tap does nothing.
        if(((String)v.getTag()).equals(position + "")){
            // The last entry is the blank placeholder that UserClassesCallback appends after the
            // server's classes.
            if((adapter.classes.size() - 1) == position){
                //最后一项打开选择方式页面
                Intent aManager = new Intent(adapter.fragment.getActivity(),UserSelectMethodActivity.class);
                adapter.fragment.startActivityForResult(aManager, 1000);
            }else if(adapter.classes.get(position).getStatus() != 0){

                ClassModel model = adapter.classes.get(position);
                Intent intent = new Intent(adapter.fragment.getActivity(), ClassManageActivity.class);
                intent.putExtra("ARRAY_CLASS_ID", adapter.fragment.selectedClassIds);
                intent.putExtra(MeFragment.EXTRA_CLASS_MODEL, model);
                adapter.fragment.startActivityForResult(intent, 1000);
            }else{
                ToastUtils.showToast("您的班级申请还在审核中！");
            }
        }
    }
}
