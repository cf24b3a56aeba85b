/*
 * Opens the execution view when a stage that has students is tapped. It passes the mission id, the
 * stage's student count and a stage index. Stages with no students only show a toast.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.content.Intent;

import com.torreto.lexue.teacher.adapter.ReadingSituationAdapter;
import com.torreto.lexue.teacher.util.ToastUtils;

class StageItemClickListener implements ReadingSituationAdapter.ItemClickListener {
    final ReadingSituationActivity activity;

    StageItemClickListener(ReadingSituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {

        if (activity.stages.get(pos).getCount() > 0) {
            Intent intent = new Intent(activity, ChineseHomeWorkExecutionActivity.class);
            intent.putExtra("MISSION_ID", activity.missionId);
            intent.putExtra("PERSON_NUMBER", activity.stages.get(pos).getCount());
            // The first row always sends index 0, whatever its own getIndex returns. Every other
            // row sends its stage's index.
            if (pos == 0)
                intent.putExtra("INDEX", 0);
            else
                intent.putExtra("INDEX", activity.stages.get(pos)
                        .getIndex());
            activity.startActivityForResult(intent, 1000);
        } else
            ToastUtils.showToast("本关暂无学生");
    }
}
