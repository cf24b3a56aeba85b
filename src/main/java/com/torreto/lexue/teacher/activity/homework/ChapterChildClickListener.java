package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.adapter.ChapterExpandableAdapter;

class ChapterChildClickListener implements ChapterExpandableAdapter.GroupExpandCallback {
    final HomeWorkManualChoiceChapterActivity activity;

    ChapterChildClickListener(HomeWorkManualChoiceChapterActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the item's name as an integer id and the group's id as the book progress. Both are
     * trimmed before parsing. Nothing is sent when the progress is empty or the id is null.
     */
    @Override
    public void onGroupLoadRequested(int groupPosition, int position) {
        String strId = activity.chapters.get(groupPosition).getItems().get(position).getName();
        String strName = activity.chapters.get(groupPosition).getItems().get(position).getDescription();
        String progress = String.valueOf(activity.chapters.get(groupPosition).getId());
        if (progress != null && progress.length() > 0) {
            if (strId != null) {
                System.out.println("mClassId----" + activity.classId + "bookProgress----" + Integer.parseInt(progress.trim()));
                activity.setClassBookProgress(activity.classId, Integer.parseInt(progress.trim()), activity.term,
                        Integer.parseInt(strId.trim()), strName);
            }
        }
    }
}
