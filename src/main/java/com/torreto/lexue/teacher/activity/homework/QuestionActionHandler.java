/*
 * Handles taps on a question in the fragment's grouped list. Every action first joins the ids of
 * all entries in the tapped group, including the trailing placeholder. Action 2 opens
 * HomeworkQuestionTryActivity with that id string, action 1 asks for one more question for the
 * group while fewer than 10 are selected, and action 3 only lowers totalQuestions.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;

import com.torreto.lexue.teacher.adapter.HomeworkAdapter;
import com.torreto.lexue.teacher.util.ToastUtils;

class QuestionActionHandler implements HomeworkAdapter.OnHomeworkItemActionListener {
	final ChoiceQuestionFragment fragment;

	QuestionActionHandler(ChoiceQuestionFragment owner) {
		this.fragment = owner;
	}

	@Override
	public void onItemAction(int groupPosition, int position, int action) {
		System.out.println("---groupPosition------------" + groupPosition + "---position------------" + position);
		String existIdsStr = "";
		for (int i = 0; i < fragment.activity.homeworkList.get(groupPosition).getQuestions().size(); i++) {
			existIdsStr = existIdsStr + fragment.activity.homeworkList.get(groupPosition).getQuestions().get(i).getId()
					+ ",";
		}
		// Cutting the last comma assumes the tapped group has at least one entry.
		existIdsStr = existIdsStr.substring(0, existIdsStr.length() - 1);
		switch (action) {
			case 2:
				Intent intent = new Intent(fragment.getActivity(), HomeworkQuestionTryActivity.class);
				intent.putExtra("NAME", fragment.activity.homeworkList.get(groupPosition).getName());
				intent.putExtra("POINT_ID", fragment.activity.homeworkList.get(groupPosition).getId());
				if (fragment.activity.homeworkList.get(groupPosition).getQuestions().get(position) != null) {
					intent.putExtra("URL_QUESTION", fragment.activity.homeworkList.get(groupPosition)
							.getQuestions().get(position).getUrl());
					intent.putExtra("LEVEL", fragment.activity.homeworkList.get(groupPosition)
							.getQuestions().get(position).getLevel());
				}
				intent.putExtra("EXIST_QUESTION", existIdsStr);
				intent.putExtra("GROUP_POSITION", groupPosition);
				intent.putExtra("POSITION", position);
				// The reply is handled in the fragment's onActivityResult, which switches on
				// result codes 666 and 66 rather than on this 1000.
				fragment.startActivityForResult(intent, 1000);
				break;
			case 1:
				// 把当前所学知识点下的所有题目的数量相加
				int questionCountChange = 0;
				// Groups with null questions add nothing to the sum but are still subtracted; two
				// groups of 3 and 4 entries, each ending in a placeholder, give 7 - 2 = 5.
				for (int i = 0; i < fragment.activity.homeworkList.size(); i++) {
					if (fragment.activity.homeworkList.get(i).getQuestions() == null)
						continue;
					questionCountChange += fragment.activity.homeworkList.get(i).getQuestions().size();
				}
				questionCountChange -= fragment.activity.homeworkList.size(); // 每组末尾的空加号题目不计入题数
				System.out.println("--题数--------------" + questionCountChange);
				if (questionCountChange >= 10) {
					ToastUtils.showToast("最多选择10道题");
					return;
				}
				fragment.activity.totalQuestions = questionCountChange; // 已有的题目数量
				// The tapped entry's level becomes the difficulty of the requested question.
				fragment.requestSingleQuestion(fragment.activity.homeworkList.get(groupPosition).getId(), existIdsStr,
						fragment.activity.homeworkList.get(groupPosition).getQuestions().get(position).getLevel(),
						groupPosition);
				break;
			case 3:
				fragment.activity.totalQuestions--;
				break;
			default:
				break;
		}

	}
}
