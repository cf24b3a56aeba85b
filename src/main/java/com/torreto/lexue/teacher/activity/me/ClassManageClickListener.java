/*
 * Dispatches taps on the class management screen by view id. Returning home sets result code 333
 * when anything on the screen changed. The member, textbook, analysis and settings rows each open
 * another screen with the class's data. Every screen except the analysis screen is started for
 * result with request code 1000, so its outcome comes back to the activity's own result handling.
 * The listener only reads the activity's fields and never writes them.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.analysis.AnalysisLearningSituationAnalysisActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkTeachingMaterialManageActivity;
import com.torreto.lexue.teacher.activity.user.UserMemberManageActivity;

class ClassManageClickListener implements View.OnClickListener {

    final ClassManageActivity activity;

    ClassManageClickListener(ClassManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonNavigationReturn:
                // Any one of four signs of change is enough to report result 333: a new picture
                // path, the edited flag, a chosen textbook index above 0, or a new class name. The
                // picture path goes along as an extra even when it is empty or null. Otherwise the
                // activity finishes with whatever result it already had.
                if (!TextUtils.isEmpty(activity.changedPicture)
                        || activity.classEdited
                        || activity.nowTeachingMaterial > 0
                        || !TextUtils.isEmpty(activity.changedClassName)) {
                    activity.setResult(333, new Intent().putExtra("CHANGE_PICTURE", activity.changedPicture));
                }
                activity.finish();
                break;
            case R.id.memberMangeLinear:
                Intent memManageIntent = new Intent(activity, UserMemberManageActivity.class);
                memManageIntent.putExtra("CLASSMODEL", activity.classModel);
                activity.startActivityForResult(memManageIntent, 1000);
                break;
            case R.id.bookManageLinear:
                // Without a class model nothing is started, so the tap is ignored.
                if (null != activity.classModel) {
                    Intent intent = new Intent(activity, HomeWorkTeachingMaterialManageActivity.class);
                    intent.putExtra("CLASS_ID", activity.classModel.getId());
                    if (activity.classModel.getMath() != null) {
                        // -1 marks that no textbook was picked on this screen, and then the index
                        // of the class's math entry is sent instead. If getMath() is null the
                        // extra is left out entirely.
                        if (activity.nowTeachingMaterial != -1) {
                            intent.putExtra("CLASS_NOW_TEACHINT_MATERIAL", activity.nowTeachingMaterial);
                        } else {
                            intent.putExtra("CLASS_NOW_TEACHINT_MATERIAL", activity.classModel.getMath().getIndex());
                        }
                    }
                    activity.startActivityForResult(intent, 1000);
                }

                break;
            case R.id.analysisLinear:
                // This screen is started without expecting a result, so nothing flows back from
                // it. The branch reads the class id directly.
                Intent analysisIntent = new Intent(activity, AnalysisLearningSituationAnalysisActivity.class)
                        .putExtra("EXTRA_ID", activity.classModel.getId());
                activity.startActivity(analysisIntent);
                break;
            case R.id.linearMeClassManageSet:
                Intent setIntent = new Intent(activity, MeClassSetActivity.class);
                setIntent.putExtra("CLASSMODEL", activity.classModel);
                activity.startActivityForResult(setIntent, 1000);
                break;
        }
    }
}
