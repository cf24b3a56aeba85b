/*
 * Drives the three-page intelligent selection flow using viewPager's current item. Return calls
 * goBack. On page 0, Next gathers the checked knowledge points into activity.knowledgeNames,
 * allows at most 10, and moves to page 1. On page 1, it gathers question ids and levels from
 * activity.homeworkList, works out the difficulty, fills the summary labels, and moves to page 2.
 * On any other page, Next does nothing.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.tools.DifficultyCalculator;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能选题页面中的按钮事件处理
 */
class IntelligentGroupQuestionClickListener implements View.OnClickListener {
    final HomeWorkIntelligentGroupQuestionActivity activity;

    IntelligentGroupQuestionClickListener(HomeWorkIntelligentGroupQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonNavigationReturn:
                activity.goBack();
                break;
            case R.id.nexrBtnHomeworkIntelligentGroupQt:
            /** 获取智能选题选择的知识点 */
                if (activity.viewPager != null && activity.viewPager.getCurrentItem() == 0) {
                    // Cleared on each click so that points unchecked since the last attempt are
                    // dropped.
                    activity.knowledgeNames.clear();
                    if (activity.knowledgeItems != null && activity.knowledgeItems.size() > 0) {
                        for (int i = 0; i < activity.knowledgeItems.size(); i++) {
                            for (int j = 0; j < activity.knowledgeItems.get(i).getItems().size(); j++) {
                                // Items that have classes contribute the id of each checked class,
                                // as text. Items without classes contribute their own name when
                                // selected, so the list can mix ids and names.
                                if (activity.knowledgeItems.get(i).getItems().get(j).getClasses() != null) {
                                    for (int position = 0; position < activity.knowledgeItems.get(i).getItems().get(j).getClasses().size(); position++
                                            ) {
                                        boolean isOk = activity.knowledgeItems.get(i).getItems().get(j).getClasses().get(position).isCheck();
                                        String content = activity.knowledgeItems.get(i).getItems().get(j).getClasses().get(position).getName();
                                        String key = String.valueOf(activity.knowledgeItems.get(i).getItems().get(j).getClasses().get(position).getId());
                                        if (isOk) {
                                            // The contains check skips duplicates, so a key
                                            // appears only once even if it is checked in several
                                            // places.
                                            if (!activity.knowledgeNames.contains(key)) {
                                                activity.knowledgeNames.add(key);
                                            }
                                        }
                                    }
                                } else {
                                    boolean isOk = activity.knowledgeItems.get(i).getItems()
                                            .get(j).isSelected();
                                    String content = activity.knowledgeItems.get(i).getItems()
                                            .get(j).getName();
                                    String key = content;
                                    if (isOk) {
                                        if (!activity.knowledgeNames.contains(key)) {
                                            activity.knowledgeNames.add(key);
                                        }
                                    }
                                }

                            }

                        }
                    }
                    System.out.println("----mIdList----------" + activity.knowledgeNames.toString());
                    if (activity.knowledgeNames != null && activity.knowledgeNames.size() > 0) {
                        // The limit is inclusive: 10 keys pass and 11 show the toast.
                        if (activity.knowledgeNames.size() > 10) {
                            ToastUtils.showToast("知识点不能超过10条");
                        } else {
                            activity.viewPager.setCurrentItem(1);
                            activity.highlightChooseQuestion();
                            if (null != activity.navigationListener) {
                                // Tells the listener how many knowledge points were chosen.
                                activity.navigationListener.onPageChanged(activity.knowledgeNames.size());
                            }
                        }
                    } else {
                        ToastUtils.showToast("您还没有选择知识点");
                    }
                }
            /** 获取智能选题中选择的题目id */
                else if (activity.viewPager != null && activity.viewPager.getCurrentItem() == 1) {
                    if (activity.homeworkList != null && activity.homeworkList.size() > 0) {
                        List<List<Integer>> temp = new ArrayList<List<Integer>>();
                        StringBuffer buffer = new StringBuffer();
                        StringBuffer mNameBuffer = new StringBuffer();
                        for (int i = 0; i < activity.homeworkList.size(); i++) {
                            // Only groups holding more than one question are counted. A group with
                            // a single question adds no ids, no levels and no name.
                            if (activity.homeworkList.get(i).getQuestions() != null &&
                                    activity.homeworkList.get(i).getQuestions().size() > 1) {
                                mNameBuffer.append(activity.homeworkList.get(i).getName() + "、");
                                List<Integer> tempCount = new ArrayList<Integer>();
                                for (int j = 0; j < activity.homeworkList.get(i).getQuestions().size(); j++) {
                                    // Questions with id 0 are skipped, and so are their levels,
                                    // which keeps the ids and the level lists aligned.
                                    if (activity.homeworkList.get(i).getQuestions().get(j).getId() != 0) {
                                        buffer.append(activity.homeworkList.get(i).getQuestions()
                                                .get(j).getId() + ",");
                                        tempCount.add(activity.homeworkList.get(i).getQuestions()
                                                .get(j).getLevel());
                                    }
                                }
                                // A counted group adds its level list even if every question in it
                                // had id 0.
                                temp.add(tempCount);
                            }
                        }
                        if (buffer.toString() != null && buffer.toString().length() > 0) {
                            // The trailing comma is dropped. For example, ids 12 and 40 give
                            // "12,40,", which becomes "12,40".
                            activity.selectedQuestionIds = buffer.toString().substring(0, buffer.toString().length() - 1);
                            System.out.println(activity.selectedQuestionIds + "-----题---------------------");
                            activity.viewPager.setCurrentItem(2);
                            activity.highlightFinish();
                            // selectedDifficulty changes only when totalQuestions is positive;
                            // otherwise the earlier value is shown. temp holds one level list per
                            // counted group, in group order.
                            if (activity.totalQuestions > 0 && temp.size() > 0) {
                                // Without changes the preset difficulty is kept. With changes,
                                // DifficultyCalculator derives the level from the per-group level
                                // lists, using the preset as input.
                                if (activity.hasChanges) {
                                    activity.selectedDifficulty = DifficultyCalculator.calculateLevel(temp, activity.difficulty);
                                } else {
                                    activity.selectedDifficulty = activity.difficulty;
                                }
                            }
                            // questionCountText receives the difficulty and questionTitleText
                            // receives the question total.
                            activity.questionCountText.setText(activity.getString(R.string.intelligent_finish_difficuty)+ activity.selectedDifficulty);
                            activity.questionTitleText.setText(activity.getString(R.string.intelligent_finish_count) + activity.totalQuestions);
                            if (activity.selectListener != null) {
                                // mNameBuffer is non-empty here, because a non-empty id buffer
                                // means at least one group appended its name. The trailing "、" is
                                // dropped, so "A、B、" becomes "A、B".
                                activity.selectListener.onSelected(mNameBuffer.toString().substring(0, mNameBuffer.toString().length() - 1));
                            }
                        } else {
                            ToastUtils.showToast("您还没有选题");
                        }
                    } else {
                        ToastUtils.showToast("您还没有选题");
                    }
                }
                break;

        }
    }
}
