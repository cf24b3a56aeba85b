/*
 * Turns the server's knowledge-point analysis into screen content on the owning
 * AnalysisPointNameActivity. A network failure shows a generic network-error toast, and an API
 * error shows the server message. On success it writes a sentence comparing the class with the
 * school-year average into addUpText. It then copies the class and grade analysis objects for the
 * easy, normal and hard levels into the activity's fields. Only the easy pair is drawn here,
 * through showAnalysis; the normal and hard pairs are only stored for the activity to use later.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;

import com.torreto.lexue.teacher.model.PointAnalysis;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

/**
 * 知识点数据获取服务的回调函数
 */
class AnalysisResultCallback extends ApiModelResultCallback<ApiResult, PointAnalysis> {
    /**
     * Receives every result written by this callback; the callback keeps no state of its own.
     */
    final AnalysisPointNameActivity activity;

    AnalysisResultCallback(AnalysisPointNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, Exception e) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
        System.out.println("<<-----onApiError------->>" + apiResult);
    }

    /**
     * 显示数据
     */
    public void onApiSuccess(ApiResult apiResult, PointAnalysis data) {
        System.out.println("-------------" + getOriginal());
        if (data != null) {
            // 下面提示性字符串
            if (data.getName() != null) {
                // 上升或者下降的提示
                String difference;
                if (data.getDifference() > 0) { // 上升
                    // The difference is a fraction, scaled to a percentage and truncated toward
                    // zero: 0.127 becomes 12, which is shown as "高了12%".
                    difference = String.valueOf((int) (data.getDifference() * 100));
                    activity.addUpText.setText("班级在" + data.getName() + "知识点综合成绩较学年平均成绩高了"
                            + difference + "%");

                } else if (data.getDifference() < 0) { // 下降
                    difference = String.valueOf((int) (data.getDifference() * 100));
                    // A negative value such as -0.127 becomes -12, so the string is "-12";
                    // substring(1) removes the minus sign because the sentence already says "低了".
                    String down = difference.substring(1, difference.length());
                    activity.addUpText.setText("班级在" + data.getName() + "知识点综合成绩较学年平均成绩低了"
                            + down + "%");
                } else {
                    // Reached only when the difference is exactly 0.
                    activity.addUpText.setText("班级在" + data.getName() + "知识点综合成绩与学年平均成绩持平");
                }
            }

            // The scroll view becomes visible whenever levels is present, even if none of the
            // three levels passes its null checks below.
            if (data.getLevels() != null) {
                activity.scrollView.setVisibility(View.VISIBLE);
                // A level is copied only when its class and grade objects are both present;
                // otherwise the activity's fields for that level keep whatever values they had
                // before.
                if (data.getLevels().getEasy() != null && data.getLevels().getEasy().getClas() != null
                        && data.getLevels().getEasy().getGrade() != null) {
                    activity.classEastAnalysis = data.getLevels().getEasy().getClas();
                    activity.gradeEastAnalysis = data.getLevels().getEasy().getGrade();
                    if (activity.classEastAnalysis != null && activity.gradeEastAnalysis != null) {
                        // Only the easy level is rendered when the data arrives.
                        activity.showAnalysis(activity.classEastAnalysis, activity.gradeEastAnalysis);
                    }
                }
                if (data.getLevels().getNormal() != null && data.getLevels().getNormal().getClas() != null
                        && data.getLevels().getNormal().getGrade() != null) {
                    // Stored without being displayed here.
                    activity.classNormalAnalysis = data.getLevels().getNormal().getClas();
                    activity.gradeNormalAnalysis = data.getLevels().getNormal().getGrade();
                }
                if (data.getLevels().getHard() != null && data.getLevels().getHard().getClas() != null
                        && data.getLevels().getHard().getGrade() != null) {
                    // Stored without being displayed here.
                    activity.classHardAnalysis = data.getLevels().getHard().getClas();
                    activity.gradeHardAnalysis = data.getLevels().getHard().getGrade();
                }
            }
        }

    }
}
