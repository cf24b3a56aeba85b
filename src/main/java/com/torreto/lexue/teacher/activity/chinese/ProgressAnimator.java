/*
 * Animates four progress bars on ChineseStudentReadDetailActivity toward their scores, adding a
 * fixed step to each bar every frame. It reads and writes the activity's step, score and flag
 * fields. The activity must set each flag to true and each score before run starts, and run
 * blocks, sleeping between frames, until all four flags are false.
 */
package com.torreto.lexue.teacher.activity.chinese;

class ProgressAnimator implements Runnable {

	private final int firstStep;
	private final int secondStep;
	private final int thirdStep;
	private final int fourthStep;
	final ChineseStudentReadDetailActivity activity;

	ProgressAnimator(final ChineseStudentReadDetailActivity activity, final int firstStep, int secondStep,int thirdStep,int fourthStep) {
		this.activity = activity;
		this.firstStep = firstStep;
		this.secondStep = secondStep;
		this.thirdStep = thirdStep;
		this.fourthStep = fourthStep;
	}

	@Override
	public void run() {
		// keeps stepping the four bars until each has reached its score
		while (activity.informationDone||activity.inferenceDone||activity.interpretationDone||activity.evaluationDone) {
			activity.informationStep += firstStep;
			activity.inferenceStep += secondStep;
			activity.interpretationStep += thirdStep;
			activity.evaluationStep += fourthStep;
			if (activity.informationStep > activity.informationScore) {
				activity.extractProgress.setProgress(activity.informationScore);
				activity.informationDone = false;
			} else {
				activity.extractProgress.setProgress(activity.informationStep);
			}
			if (activity.inferenceStep > activity.inferenceScore) {
				activity.inferenceProgress.setProgress(activity.inferenceScore);
				activity.inferenceDone = false;
			} else {
				activity.inferenceProgress.setProgress(activity.inferenceStep);
			}
			// This bar stops once its step reaches the score; the other three stop only once it
			// passes. So a step landing exactly on the score ends this bar one frame earlier.
			if (activity.interpretationStep >= activity.interpretationScore) {
				activity.annotationProgress.setProgress(activity.interpretationScore);
				activity.interpretationDone = false;
			} else {
				activity.annotationProgress.setProgress(activity.interpretationStep);
			}
			if (activity.evaluationStep > activity.evaluationScore) {
				activity.appreciationProgress.setProgress(activity.evaluationScore);
				activity.evaluationDone = false;
			} else {
				activity.appreciationProgress.setProgress(activity.evaluationStep);
			}
			try {
				// a single longer pause when the flag is set, then short frames
				if (activity.allowAnimation) {
					Thread.sleep(500L);
					activity.allowAnimation = false;
				} else {
					Thread.sleep(50L);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
