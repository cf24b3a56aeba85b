/*
 * Animates one chapter row's two progress bars toward their target percentages by posting delayed
 * messages to itself. Each message carries a string token built from the row's id plus "1" for the
 * class bar or "2" for the school year bar. Every message reads the bar's current progress, adds
 * the row's step and posts again after 10 ms until the next step would reach the target. At that
 * point it snaps the bar to the exact target and sets the row's done flag. The state lives on the
 * Progress object in the adapter's list, and this handler only reads and writes it for its own
 * position.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Handler;
import android.os.Message;

/**
 * Advances the class and school year progress bars of one chapter step by step
 */
class AnalysisProgressHandler extends Handler
{
	final AnalysisUnitAndPointActivity.ChapterProgressAdapter parentAdapter;
	/**
	 * Index into parentAdapter.progressList of the single row this handler drives; tokens for any
	 * other id match neither check and are ignored.
	 */
	private final int position;
	
	AnalysisProgressHandler(AnalysisUnitAndPointActivity.ChapterProgressAdapter parentAdapter, int position)
	{
		this.parentAdapter = parentAdapter;
		this.position = position;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		// equals compares the payload with a freshly built String, so only a String token of the
		// form id + "1" starts a class bar step.
		if(message.obj != null && message.obj.equals(parentAdapter.progressList.get(position).getId() + "1"))
		{
			parentAdapter.progressList.get(position).setClassScheduleInt(parentAdapter.progressList.get(position).getmProgressBarList1().getProgress());
			// Target is the class ratio as a whole percentage, truncated; a bar already above it
			// drops to the else branch and is set down to the target.
			if(parentAdapter.progressList.get(position).getClassScheduleInt() <= (int)(parentAdapter.progressList.get(position).getClas() * 100))
			{
				if(!parentAdapter.progressList.get(position).isClassScheduleprogressBar() && (parentAdapter.progressList.get(position).getClas() > 0))
				{
					// With a target of 75 and a step of 7, the bar climbs 7, 14 and so on up to
					// 70; since 70 + 7 = 77 is not below 75, the next message snaps it to 75.
					if(parentAdapter.progressList.get(position).getClassScheduleInt() + parentAdapter.progressList.get(position).getAddClas() < (int)(parentAdapter.progressList.get(position).getClas() * 100))
					{
						parentAdapter.progressList.get(position).getmProgressBarList1().setProgress(parentAdapter.progressList.get(position).getClassScheduleInt() + parentAdapter.progressList.get(position).getAddClas());
						Message messages = new Message();
						messages.obj = parentAdapter.progressList.get(position).getId() + "1";
						// The follow-up goes to this same handler, so the loop continues until the
						// done flag is set or the target is reached.
						sendMessageDelayed(messages, 10);
					}
					else
					{
						parentAdapter.progressList.get(position).setClassScheduleprogressBar(true);
						parentAdapter.progressList.get(position).getmProgressBarList1().setProgress((int)(parentAdapter.progressList.get(position).getClas() * 100));
					}
				}
				else
				{
					// A row already marked done, or one with a zero ratio, jumps straight to its
					// target with no animation.
					parentAdapter.progressList.get(position).setClassScheduleprogressBar(true);
					parentAdapter.progressList.get(position).getmProgressBarList1().setProgress((int)(parentAdapter.progressList.get(position).getClas() * 100));
				}
			}
			else
			{
				parentAdapter.progressList.get(position).setClassScheduleprogressBar(true);
				parentAdapter.progressList.get(position).getmProgressBarList1().setProgress((int)(parentAdapter.progressList.get(position).getClas() * 100));
			}
		}
		// Same stepping as the class bar, driven by the grade ratio, addGrade and the school year
		// flag, with the token id + "2".
		if(message.obj != null && message.obj.equals(parentAdapter.progressList.get(position).getId() + "2"))
		{
			parentAdapter.progressList.get(position).setSchoolYearScheduleInt(parentAdapter.progressList.get(position).getmProgressBarList2().getProgress());
			if(parentAdapter.progressList.get(position).getSchoolYearScheduleInt() <= (int)(parentAdapter.progressList.get(position).getGrade() * 100))
			{
				if(!parentAdapter.progressList.get(position).isSchoolYearScheduleprogressBar() && (parentAdapter.progressList.get(position).getGrade() > 0))
				{
					if(parentAdapter.progressList.get(position).getSchoolYearScheduleInt() + parentAdapter.progressList.get(position).getAddGrade() < (int)(parentAdapter.progressList.get(position).getGrade() * 100))
					{
						parentAdapter.progressList.get(position).getmProgressBarList2().setProgress(parentAdapter.progressList.get(position).getSchoolYearScheduleInt() + parentAdapter.progressList.get(position).getAddGrade());
						Message messages = new Message();
						messages.obj = parentAdapter.progressList.get(position).getId() + "2";
						sendMessageDelayed(messages, 10);
					}
					else
					{
						parentAdapter.progressList.get(position).setSchoolYearScheduleprogressBar(true);
						parentAdapter.progressList.get(position).getmProgressBarList2().setProgress((int)(parentAdapter.progressList.get(position).getGrade() * 100));
					}
				}
				else
				{
					parentAdapter.progressList.get(position).setSchoolYearScheduleprogressBar(true);
					parentAdapter.progressList.get(position).getmProgressBarList2().setProgress((int)(parentAdapter.progressList.get(position).getGrade() * 100));
				}
			}
			else
			{
				parentAdapter.progressList.get(position).setSchoolYearScheduleprogressBar(true);
				parentAdapter.progressList.get(position).getmProgressBarList2().setProgress((int)(parentAdapter.progressList.get(position).getGrade() * 100));
			}
		}
	}
}
