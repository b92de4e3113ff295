package net.daltario.mobile.android.spacetelescope.Quiz;

import android.os.CountDownTimer;

/**
 * Counts the quiz down: each tick shows the time left in QuizPage.timer as minutes and seconds,
 * and the end hands the answers to the result.
 */
public class QuizTimer extends CountDownTimer {

	public QuizTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Rounds up to whole seconds: 1 ms left shows 00:01, and 1139000 ms shows 18:59.
		long seconds = (millisUntilFinished + 999) / 1000;
		QuizPage.timer.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
	}

	@Override
	public void onFinish() {
		QuizPage.showResult();
	}
}
