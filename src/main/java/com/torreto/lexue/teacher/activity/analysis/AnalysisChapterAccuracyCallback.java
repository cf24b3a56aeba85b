/*
 * Turns a chapter accuracy response into two summary sentences and a list of Progress rows for
 * AnalysisUnitAndPointActivity. The best and weakest chapters each become one line in goodText and
 * poorText. Every chapter becomes a Progress entry holding its class and school year ratios, an
 * animation step size and a pending flag. The rows are appended to the activity's progressList and
 * handed to its adapter, where AnalysisProgressHandler later animates them. Network and API
 * failures only show a toast.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.text.TextUtils;

import com.torreto.lexue.teacher.model.ClassMathChapterAccuracy;
import com.torreto.lexue.teacher.model.Progress;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class AnalysisChapterAccuracyCallback extends ApiModelResultCallback<ApiResult, ClassMathChapterAccuracy>
{
	/**
	 * Screen whose goodText, poorText, progressList and adapter fields this callback writes into.
	 */
	final AnalysisUnitAndPointActivity activity;
	
	AnalysisChapterAccuracyCallback(AnalysisUnitAndPointActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onError(int statusCode, Exception e)
	{
		ToastUtils.showNetworkError();
		System.out.println(statusCode + "--getAnnotation----Exception----------" + e);
	}

	@Override
	public void onApiError(ApiResult apiResult)
	{
		ToastUtils.showToast(apiResult.getMessage());
	}
	
	public void onApiSuccess(ApiResult apiResult, ClassMathChapterAccuracy data)
	{
		System.out.println("----ClassMathChapterAccuracy--------" + getOriginal());
		if(data != null)
		{
			if(data.getGood() != null)
			{
				String good = "";
				String difference = "";
				int reference = 0;
				// A difference of exactly zero falls into the else branch and is reported as "低于",
				// below average.
				if(data.getGood().getDifference() > 0)
				{
					good = "超出";
				}
				else
				{
					good = "低于";
				}
				// The cast truncates toward zero, so a difference of 0.125 gives 12 and the text
				// "超出学年平均12%", while -0.057 gives -5, shown through Math.abs as "低于学年平均5%".
				reference = (int)(data.getGood().getDifference() * 100);
				difference = good + "学年平均" + Math.abs(reference) + "%";
				// With an empty name the previous goodText is left as it was rather than cleared.
				if(!TextUtils.isEmpty(data.getGood().getName()))
				{
					activity.goodText.setText("班级在" + data.getGood().getName() + "成绩优秀，准确率" + difference);
				}
			}
			else
			{
				// No good chapter in the response clears any earlier sentence.
				activity.goodText.setText("");
			}
			
			if(data.getPoor() != null)
			{
				String difference = "";
				int reference = 0;
				String booleanResult = "";
				if(data.getPoor().getDifference() > 0)
				{
					difference = "超出";
				}
				else
				{
					difference = "低于";
				}
				reference = (int)(data.getPoor().getDifference() * 100);
				booleanResult = Math.abs(reference) + "";
				booleanResult = difference + "学年平均" + booleanResult + "%";
				if(!TextUtils.isEmpty(data.getPoor().getName()))
				{
					activity.poorText.setText("班级在" + data.getPoor().getName() + "成绩偏低，准确率" +booleanResult);
				}
			}
			else
			{
				activity.poorText.setText("");
			}
			
			// A null chapter list leaves progressList and the adapter untouched.
			if(data.getChapters() != null)
			{
				for(int i = 0; i < data.getChapters().size(); i++)
				{
					Progress progress = new Progress();
					progress.setId(data.getChapters().get(i).getId());
					progress.setName(data.getChapters().get(i).getName());
					progress.setClas(data.getChapters().get(i).getClas());
					progress.setGrade(data.getChapters().get(i).getGrade());
					// The step is one tenth of the percentage, with a minimum of 1: a ratio of
					// 0.75 gives 75 and a step of 7, while 0.05 gives 5 and falls back to 1.
					if((int)(progress.getClas() * 100) > 10)
					{
						progress.setAddClas((int)(progress.getClas() * 100)/10);
					}
					else
					{
						progress.setAddClas(1);
					}
					if((int)(progress.getGrade() * 100) > 10)
					{
						progress.setAddGrade((int)(progress.getGrade() * 100)/10);
					}
					else
					{
						progress.setAddGrade(1);
					}
					// The flag is false only when there is something to animate; a zero or
					// negative ratio starts it as true, and AnalysisProgressHandler skips stepping
					// when the flag is true.
					if(data.getChapters().get(i).getClas() > 0)
					{
						progress.setClassScheduleprogressBar(false);
					}
					else
					{
						progress.setClassScheduleprogressBar(true);
					}
					if(data.getChapters().get(i).getGrade() > 0)
					{
						progress.setSchoolYearScheduleprogressBar(false);
					}
					else
					{
						progress.setSchoolYearScheduleprogressBar(true);
					}
					// Rows are added to whatever the list already holds, so a repeated request
					// adds to the earlier entries.
					activity.progressList.add(progress);

				}
				activity.adapter.setProgressList(activity.progressList);
			}
		}
	}
}
