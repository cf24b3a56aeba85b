/*
 * Receives the question text chosen in the host activity and writes it into the content field,
 * wrapped in a fixed prefix and suffix; a null selection leaves the field untouched.
 */
package com.torreto.lexue.teacher.activity.homework;

class HomeworkContentCallback implements HomeWorkIntelligentGroupQuestionActivity.QuestionSelectListener {

    final HomeWorkIntelligentFinishFragment fragment;

    HomeworkContentCallback(HomeWorkIntelligentFinishFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void onSelected(String s)
    {
        if (s != null)
            fragment.contentEdit.setText((new StringBuilder("\u4ECA\u65E5\u4F5C\u4E1A\uFF1A")).append(s).append("\uFF0C\u5404\u4F4D\u540C\u5B66\u8BF7\u8BA4\u771F\u5B8C\u6210\u3002").toString());
    }
}
