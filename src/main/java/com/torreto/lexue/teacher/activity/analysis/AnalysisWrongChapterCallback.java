/*
 * Converts the wrong question chapter tree into the expandable list model of
 * AnalysisWrongQuestionActivity. Each chapter becomes a HomeworkGroup labelled with its name, and
 * its id goes into the group's name field. A chapter with subchapters gets one HomeworkClassItem
 * per subchapter, each carrying its points as MeClass entries with wrong counts. A chapter without
 * subchapters turns its points directly into items, with the wrong count stored as the item's
 * grade. Ids are stored in the name fields, and AnalysisWrongPointClickListener later parses them
 * back into integers. The groups are appended to bookList, the hint view is toggled and the
 * adapter is refreshed.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;

import com.torreto.lexue.teacher.adapter.chapter2.HomeworkClassItem;
import com.torreto.lexue.teacher.adapter.chapter2.HomeworkGroup;
import com.torreto.lexue.teacher.model.ChapterModel;
import com.torreto.lexue.teacher.model.MeClass;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for the wrong question chapters request
 */
class AnalysisWrongChapterCallback extends ApiModelResultCallback<ApiResult, List<ChapterModel>>
{
	final AnalysisWrongQuestionActivity activity;
	
	AnalysisWrongChapterCallback(AnalysisWrongQuestionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(int statusCode, Exception e)
	{
		ToastUtils.showNetworkError();
	}
	
	@Override
	public void onApiError(ApiResult apiResult)
	{
		ToastUtils.showToast(apiResult.getMessage());
	}
	
	public void onApiSuccess(ApiResult apiResult, List<ChapterModel> data)
	{
		System.out.println(getOriginal() + "错题本");
		int size = data.size();
		for(int i = 0; i < size; i++)
		{
			System.out.println(data.get(i).getName());
			HomeworkGroup parents = new HomeworkGroup();
			parents.setLabel(data.get(i).getName());
			parents.setName(data.get(i).getId());
			ArrayList<HomeworkClassItem> list = new ArrayList<HomeworkClassItem>();
			// Subchapters take priority: when they are present, the chapter's own points list is
			// never read.
			if(data.get(i).getSubchapters() != null)
			{
				System.out.println("---getSubchapters------------" + data.get(i).getSubchapters().size());
				for(int j = 0; j < data.get(i).getSubchapters().size(); j++)
				{
					HomeworkClassItem child = new HomeworkClassItem();
					child.setDescription(data.get(i).getSubchapters().get(j).getName());
					child.setName(data.get(i).getSubchapters().get(j).getId());
					ArrayList<MeClass> classList = new ArrayList<MeClass>();
					// A subchapter without points still becomes an item, just with an empty class
					// list.
					if(data.get(i).getSubchapters().get(j).getPoints() != null)
					{
						for(int k = 0; k < data.get(i).getSubchapters().get(j).getPoints().size(); k++)
						{
							MeClass clas = new MeClass();
							clas.setName(data.get(i).getSubchapters().get(j).getPoints().get(k).getName());
							clas.setId(data.get(i).getSubchapters().get(j).getPoints().get(k).getId());
							clas.setWrongCount(data.get(i).getSubchapters().get(j).getPoints().get(k).getWrongCount());
							classList.add(clas);
						}
					}
					child.setClasses(classList);
					list.add(child);
				}
			}
			else if(data.get(i) != null && data.get(i).getPoints() != null)
			{
				for(int j = 0; j < data.get(i).getPoints().size(); j++)
				{
					HomeworkClassItem child = new HomeworkClassItem();
					child.setDescription(data.get(i).getPoints().get(j).getName());
					// The id is concatenated with "" to become a String, which keeps it parseable
					// by Integer.parseInt in the click listener.
					child.setName(data.get(i).getPoints().get(j).getId() + "");
					child.setGrade(data.get(i).getPoints().get(j).getWrongCount());
					list.add(child);
				}
			}
			// A chapter with neither subchapters nor points still adds a group, just with an empty
			// item list.
			parents.setItems(list);
			activity.bookList.add(parents);
			
		}
		System.out.println("---mParents.size()------------" + activity.bookList.size());
		// The hint follows the total size of bookList, including groups from earlier calls, rather
		// than this response alone.
		if(activity.bookList.size() == 0)
		{
			activity.noQuestionHint.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.noQuestionHint.setVisibility(View.GONE);
		}
		activity.adapter.setGroups(activity.bookList);
		activity.adapter.notifyDataSetChanged();
	}
}
