package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.adapter.ChapterTree;
import com.torreto.lexue.teacher.model.ChapterModel;
import com.torreto.lexue.teacher.model.MeClass;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the chapter list from the API into ChapterTree groups and refreshes the adapter.
 */
class ChapterListCallback extends ApiModelResultCallback<ApiResult, List<ChapterModel>> {
    final HomeWorkManualChoiceChapterActivity activity;

    ChapterListCallback(HomeWorkManualChoiceChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult original, List<ChapterModel> models) {
        bindChapters(original, models);
    }

    @Override
    public void onError(int errorCode, Exception exception) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    /**
     * Groups are appended to whatever activity.chapters already holds, so each call adds to the
     * list rather than replacing it.
     */
    public void bindChapters(ApiResult original, List<ChapterModel> models) {
        //获取所有课程列表解析数组并添加到list
        int size = models.size();
        for (int i = 0; i < size; i++) {
            System.out.println(models.get(i).getName());
            ChapterTree.HomeworkGroup parent = new ChapterTree.HomeworkGroup();
            parent.setLabel(models.get(i).getName().toString());
            parent.setId(models.get(i).getId());
            ArrayList<ChapterTree.HomeworkClassItem> childList = new ArrayList<ChapterTree.HomeworkClassItem>();
            // For a chapter with subchapters, each subchapter becomes an item. Its id goes into
            // grade, and its classes list holds the points' names and ids.
            if (models.get(i).getSubchapters() != null) {
                for (int j = 0; j < models.get(i).getSubchapters().size(); j++) {
                    ChapterTree.HomeworkClassItem tmpClass = new ChapterTree.HomeworkClassItem();
                    tmpClass.setDescription(models.get(i).getSubchapters().get(j).getName());
                    tmpClass.setGrade(Integer.parseInt(models.get(i).getSubchapters().get(j).getId()));

                    ArrayList<MeClass> child = new ArrayList<MeClass>();
                    if (models.get(i).getSubchapters().get(j).getPoints() != null) {
                        for (int k = 0; k < models.get(i).getSubchapters().get(j).getPoints().size(); k++) {
                            MeClass class1 = new MeClass();
                            class1.setName(models.get(i).getSubchapters().get(j).getPoints().get(k).getName());
                            class1.setId(models.get(i).getSubchapters().get(j).getPoints().get(k).getId());
                            child.add(class1);
                        }
                    }
                    // A subchapter without points gets an empty list, not null.
                    tmpClass.setClasses(child);
                    childList.add(tmpClass);
                }
            } else {
                System.out.println("---getSubchapters------------" + models.get(i).getSubchapters());
                // For a chapter without subchapters, each point becomes an item with no classes
                // list. Its id is stored as a string in name, which ChapterChildClickListener
                // parses back to an int.
                for (int j = 0; j < models.get(i).getPoints().size(); j++) {
                    ChapterTree.HomeworkClassItem tmpClass = new ChapterTree.HomeworkClassItem();
                    tmpClass.setDescription(models.get(i).getPoints().get(j).getName());
                    tmpClass.setName(String.valueOf(models.get(i).getPoints().get(j).getId()));
                    childList.add(tmpClass);
                }
            }

            parent.setItems(childList);
            activity.chapters.add(parent);
        }

        System.out.println("---mParents.size()------------" + activity.chapters.size());

        activity.chapterAdapter.setGroups(activity.chapters);
        activity.chapterAdapter.notifyDataSetChanged();
    }
}
