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
 * Turns the chapter list response into the group tree shown by the owner's adapter.
 */
class ChapterListCallback2 extends ApiModelResultCallback<ApiResult, List<ChapterModel>> {
	final ChapterKnowledgeFragment owner;

	ChapterListCallback2(ChapterKnowledgeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int error_id, Exception e) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	/**
	 * Rebuilds knowledgeItems from scratch on each response, so earlier selections are dropped. A
	 * chapter with subchapters gets one item per subchapter, each holding its points as MeClass
	 * entries. A chapter without subchapters gets one item per point directly.
	 */
	public void onApiSuccess(ApiResult result, List<ChapterModel> chapters) {
		int g_cnt = chapters.size();
		owner.activity.knowledgeItems = new ArrayList<ChapterTree.HomeworkGroup>();
		for (int i = 0; i < g_cnt; i++) {
			ChapterTree.HomeworkGroup entity = new ChapterTree.HomeworkGroup();
			entity.setLabel(chapters.get(i).getName().toString());
			entity.setName(chapters.get(i).getId());
			entity.setSelected(false);
			ArrayList<ChapterTree.HomeworkClassItem> group = new ArrayList<ChapterTree.HomeworkClassItem>();
			// A null subchapter list, not an empty one, is what selects the point branch.
			if (chapters.get(i).getSubchapters() != null) {
				for (int k = 0; k < chapters.get(i).getSubchapters().size(); k++) {
					ChapterTree.HomeworkClassItem subentity = new ChapterTree.HomeworkClassItem();
					subentity.setDescription(chapters.get(i).getSubchapters().get(k).getName());
					subentity.setSelected(false);
					ArrayList<MeClass> classes = new ArrayList<MeClass>();
					// A subchapter with null points still gets an empty class list.
					if (chapters.get(i).getSubchapters().get(k).getPoints() != null) {
						for (int j = 0; j < chapters.get(i).getSubchapters().get(k).getPoints().size(); j++) {
							MeClass me = new MeClass();
							me.setName(chapters.get(i).getSubchapters().get(k).getPoints().get(j).getName());
							me.setId(chapters.get(i).getSubchapters().get(k).getPoints().get(j).getId());
							classes.add(me);
						}
					}
					subentity.setClasses(classes);
					group.add(subentity);
				}
			} else {
				for (int k = 0; k < chapters.get(i).getPoints().size(); k++) {
					ChapterTree.HomeworkClassItem subentity = new ChapterTree.HomeworkClassItem();
					subentity.setDescription(chapters.get(i).getPoints().get(k).getName());
					// Point ids are kept as strings in the item name.
					subentity.setName(chapters.get(i).getPoints().get(k).getId() + "");
					group.add(subentity);
				}
			}
			entity.setItems(group);
			owner.activity.knowledgeItems.add(entity);
		}
		// The adapter gets the list only after it is fully built.
		owner.adapter.setItems(owner.activity.knowledgeItems);
		owner.adapter.notifyDataSetChanged();
	}
}
