/*
 * Fills the student homework detail screen from a HomeworkModel response. On success it copies the
 * questions into a fresh list that the activity's adapter also uses and refreshes the adapter,
 * then copies the knowledge points. It then writes the header: the name, the accuracy and
 * wrong-answer count, an up or down trend image, the avatar and a one-line points summary. Network
 * failures show the generic network toast, and API errors change nothing on screen.
 */
package com.torreto.lexue.teacher.activity.find;


import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.PointModel;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.text.DecimalFormat;
import java.util.ArrayList;

class HomeWorkStudentCallback extends ApiModelResultCallback<ApiResult, HomeworkModel> {

    final FindHomeWorkStudentDetailActivity activity;

    public HomeWorkStudentCallback(FindHomeWorkStudentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int status, Exception e) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {

    }

    /**
     * activity.questions and activity.points are replaced rather than appended to, so a repeated
     * success does not duplicate rows, and the adapter receives the new list before
     * notifyDataSetChanged.
     */
    public void onApiSuccess(ApiResult result, HomeworkModel data) {
        // 题目情况
        activity.questions = new ArrayList<QuestionModel>();

        activity.questions.addAll(data.getQuestions());
        activity.adapter.setQuestions(activity.questions);
        activity.adapter.notifyDataSetChanged();
        // 知识点
        activity.points = new ArrayList<PointModel>();
        activity.points.addAll(data.getPoints());
        // 头部
        //昵称
        activity.nameText.setText(data.getStudent().getRealName());
        //计总
        int count = 0;
        // Counts the questions whose isRight() is false; for example, 10 questions with 7 right
        // give a count of 3.
        for (int i = 0; i < activity.questions.size(); i++) {
            if (!activity.questions.get(i).isRight()) {
                count++;
            }
        }
        //正确率
        double rtPercent = data.getStudent().getRightPercent();
        // The "0" pattern prints the percentage with no decimals, so a rightPercent of 0.756
        // becomes 75.6 and prints as 76, giving text like 正确率76%，共计错3题 (accuracy 76%, 3 wrong in
        // total).
        activity.countText.setText("正确率" + new DecimalFormat("0").format(rtPercent * 100.0) + "%，共计错" + count + "题");
        // The up image appears only when the updated ability is strictly above the original; equal
        // values fall through to the down image.
        if (data.getStudent().getAbilityOriginal() < data.getStudent().getAbilityUpdate()) {
            activity.styleImage.setImageResource(R.drawable.xzstu_up);
        } else {
            activity.styleImage.setImageResource(R.drawable.xzstu_down);
        }
        //头像
        Glide.with(activity.activity).load(data.getStudent().getAvatar()).into(activity.headImage);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < activity.points.size(); i++) {
            // After the first entry the buffer is always longer than one character, so the
            // full-width comma goes before every entry except the first.
            if (sb.length() - 1 > 0) {
                sb.append("，");
            }
            // Each entry is 知识点 (knowledge point) plus the point id, followed in full-width
            // brackets by a plus sign and the ability gain, computed as update minus original.
            sb.append("知识点").append(activity.points.get(i).getId()).append("（+").append(activity.points.get(i).getAbilityUpdate() - activity.points.get(i).getAbilityOriginal()).append("）");
        }
        String str = sb.toString();
        activity.staticText.setText(str);
    }

}
