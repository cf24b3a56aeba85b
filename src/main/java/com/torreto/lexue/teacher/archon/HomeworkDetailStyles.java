/*
 * Maps homework-detail values to display resources: ability direction to an up or down icon, a
 * score fraction to one of three colors, and raw answers to display text. Colors and strings are
 * resolved once, when the class loads, through LeXue.getInstance() and LeXue.getAppContext().
 * Loading the class therefore depends on those being available.
 */
package com.torreto.lexue.teacher.archon;

import android.text.TextUtils;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.LeXue;

public class HomeworkDetailStyles {

    private static final int abilityUpIcon =
            R.drawable.homework_detail_student_ability_up;
    private static final int abilityDownIcon =
            R.drawable.homework_detail_student_ability_down;

    private static final int percentHighColor =
            LeXue.getInstance().getResources().getColor(R.color.homework_detail_student_grid_item_percent_high);
    private static final int percentMiddleColor =
            LeXue.getInstance().getResources().getColor(R.color.homework_detail_student_grid_item_percent_middle);
    private static final int percentLowColor =
            LeXue.getInstance().getResources().getColor(R.color.homework_detail_student_grid_item_percent_low);

    private static final String rightStatusText =
            LeXue.getAppContext().getString(R.string.homework_detail_student_question_status_right);
    private static final String wrongStatusText =
            LeXue.getAppContext().getString(R.string.homework_detail_student_question_status_wrong);

    private static final String noAnswerText =
            LeXue.getAppContext().getString(R.string.homework_detail_student_question_answer_none);

    public static int getAbilityIcon(boolean isUp) {
        return isUp ? abilityUpIcon : abilityDownIcon;
    }

    /**
     * The thresholds assume a fraction: 0.55 gives the low color, 0.7 the middle color, and 0.8 or
     * more the high color.
     */
    public static int getPercentColor(double percent) {
        int color = percentHighColor;

        if (percent < 0.6) {
            color = percentLowColor;
        } else if (percent < 0.8) {
            color = percentMiddleColor;
        }

        return color;
    }

    /**
     * Zero and positive values get a plus sign, so 5 gives +5 and 0 gives +0; negatives keep their
     * own minus, so -3 gives -3.
     */
    public static String formatScoreDelta(int scoreDelta) {
        String deltaText = "";
        if (scoreDelta >= 0) {
            deltaText = "+";
        }

        return deltaText.concat(String.valueOf(scoreDelta));
    }

    /**
     * Reuses the high and low percent colors for upward and downward trends.
     */
    public static int getTrendColor(boolean isUp) {
        return isUp ? percentHighColor : percentLowColor;
    }

    /**
     * Works in two passes. The first pass converts the answer by type, and the second pass splits
     * types 1, 2 and 4 on ASCII commas and rejoins the parts with full-width commas.
     */
    public static String formatAnswer(int type, String answer) {
        String answerText = noAnswerText;
        // A null, empty or whitespace-only answer returns the no-answer text for every type.
        if (TextUtils.isEmpty(answer) || TextUtils.isEmpty(answer.trim())) return answerText;

        // 按题型整理答案文本
        switch (type) {
            // Types outside 0 to 7 match no case here, so they return the no-answer text even for
            // a non-empty answer.
            case 0:
            case 1:
                // Type 1 input a,c becomes A,C here and A，C after the join pass.
                answerText = answer.toUpperCase();
                break;
            case 3:
            case 4:
                // 对错题输出对应的文字
                // 0表示错 1表示对
                answerText = answer.replace("0", wrongStatusText).replace("1", rightStatusText);
                break;
            case 2:
            case 5:
            case 6:
            case 7:
                answerText = answer;
                break;
        }

        // 以全角逗号分隔各项，空项用空格占位
        switch (type) {
            case 1:
            case 2:
            case 4:
                // split drops trailing empty strings, so A,,B gives A， ，B with the blank shown as
                // a space, while A,B, gives only A，B.
                String[] answerChars = answerText.split(",");
                // Any text that is not only commas yields at least one part; an input of only
                // commas yields zero parts and is returned unchanged.
                if (answerChars.length > 0) {
                    StringBuilder answerBuilder = new StringBuilder();
                    for (String ch : answerChars) {
                        // A separator goes before every item except the first, so n items get n -
                        // 1 full-width commas.
                        if (answerBuilder.length() > 0) answerBuilder.append("，");

                        if (TextUtils.isEmpty(ch)) answerBuilder.append(" ");
                        else answerBuilder.append(ch);
                    }

                    answerText = answerBuilder.toString();
                }
                break;
        }

        return answerText;
    }

}
