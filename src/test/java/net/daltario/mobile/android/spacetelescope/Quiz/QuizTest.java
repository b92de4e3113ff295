/*
 * Robolectric tests that drive QuizPage and QuizResult through their views: answering and paging
 * through the twenty questions, the countdown and leaving the screen, each of which ends in
 * QuizResult, and the result screen's grades, grid and review dialog. QuizPage.qlist is static and
 * shared by every test in the run, so result() rebuilds it before each QuizResult it creates, and
 * QuizResult is always built straight from an intent with the app's own string arrays rather than
 * reached through a quiz.
 */
package net.daltario.mobile.android.spacetelescope.Quiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import net.daltario.mobile.android.spacetelescope.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * Text colours of an option once picked and while not picked, compared with
	 * getCurrentTextColor.
	 */
	static final int PICKED = Color.rgb(0xFF, 0xCF, 0x10), NOT_PICKED = Color.rgb(0xFF, 0xE8, 0x8C);

	/**
	 * Shared ending check for the finish button, the timer and pausing: the quiz must be finishing
	 * and must have started QuizResult; the intent is returned so a caller can read its extras.
	 */
	static Intent resultStartedBy(QuizPage page) {
		assertTrue(page.isFinishing());
		Intent result = shadowOf(page).getNextStartedActivity();
		assertEquals(QuizResult.class.getName(), result.getComponent().getClassName());
		return result;
	}

	static TextView text(View parent, int id) {
		return (TextView) parent.findViewById(id);
	}

	@Test
	public void quizIsAnsweredAndFinished() {
		QuizPage page = Robolectric.buildActivity(QuizPage.class).setup().get();
		View screen = page.getWindow().getDecorView();
		Resources res = page.getResources();
		String[] questions = res.getStringArray(R.array.Questions);
		// Twenty entries with no duplicates: no question repeats in one quiz.
		assertEquals(20, QuizPage.qlist.size());
		assertEquals(20, QuizPage.qlist.stream().distinct().count());

		// qlist holds indexes into the string arrays, so the first shown question is
		// questions[first], numbered "1) ".
		int first = QuizPage.qlist.get(0);
		assertEquals("1) " + questions[first], text(screen, R.id.textView2).getText().toString());
		assertEquals(res.getStringArray(R.array.optionC)[first], text(screen, R.id.textView5).getText().toString());
		// textView7 goes back a question, so it is disabled on the first.
		assertFalse(text(screen, R.id.textView7).isEnabled());

		text(screen, R.id.textView5).performClick();
		assertEquals(PICKED, text(screen, R.id.textView5).getCurrentTextColor());
		assertEquals(NOT_PICKED, text(screen, R.id.textView3).getCurrentTextColor());

		// textView8 moves forward; on question 2 no option is picked yet, and going back shows the
		// earlier pick again.
		text(screen, R.id.textView8).performClick();
		assertEquals("2) " + questions[QuizPage.qlist.get(1)], text(screen, R.id.textView2).getText().toString());
		assertTrue(text(screen, R.id.textView7).isEnabled());
		assertEquals(NOT_PICKED, text(screen, R.id.textView5).getCurrentTextColor());
		text(screen, R.id.textView7).performClick();
		assertEquals(PICKED, text(screen, R.id.textView5).getCurrentTextColor());

		// After going back the page is on question 1, so 19 clicks reach question 20, each made
		// while the button still reads NEXT.
		for (int i = 1; i < 20; i++) {
			assertEquals("NEXT", text(screen, R.id.textView8).getText().toString());
			text(screen, R.id.textView8).performClick();
		}
		assertEquals("20) " + questions[QuizPage.qlist.get(19)], text(screen, R.id.textView2).getText().toString());
		assertEquals("FINISH", text(screen, R.id.textView8).getText().toString());
		text(screen, R.id.textView8).performClick();

		// Answer 0 is the text of option C; answer 1 is "none" because question 2 was never
		// picked.
		String[] answers = resultStartedBy(page).getStringArrayExtra("userAnswers");
		assertEquals(20, answers.length);
		assertEquals(res.getStringArray(R.array.optionC)[first], answers[0]);
		assertEquals("none", answers[1]);
	}

	@Test
	public void timerCountsDownThenEndsTheQuiz() {
		QuizPage page = Robolectric.buildActivity(QuizPage.class).setup().get();
		// Twenty minutes are 1200 s; after 61 s, 1139 s are left, 1139 / 60 = 18 and 1139 % 60 =
		// 59, giving 18:59.
		assertEquals("20:00", QuizPage.timer.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("18:59", QuizPage.timer.getText().toString());
		assertFalse(page.isFinishing());
		// Another 19 minutes takes the total past the twenty, so the timer's end opens the result.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
		resultStartedBy(page);
	}

	@Test
	public void leavingTheQuizEndsIt() {
		ActivityController<QuizPage> controller = Robolectric.buildActivity(QuizPage.class).setup();
		// Pausing alone, with nothing answered, already finishes the quiz.
		controller.pause();
		resultStartedBy(controller.get());
	}

	/** A result for the app's own questions shown in their order, the first `right` answered right. */
	static ActivityController<QuizResult> result(int right) {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		String[] answers = res.getStringArray(R.array.Answers);
		String[] optionA = res.getStringArray(R.array.optionA);
		String[] optionB = res.getStringArray(R.array.optionB);
		String[] userAnswers = new String[answers.length];
		// Resets the shared static order to 0..n-1 so question i of the result matches index i of
		// each array.
		QuizPage.qlist.clear();
		for (int i = 0; i < answers.length; i++) {
			QuizPage.qlist.add(i);
			// A wrong pick: option A, or option B where A is the answer.
			userAnswers[i] = i < right ? answers[i]
					: optionA[i].equals(answers[i]) ? optionB[i] : optionA[i];
		}
		// The "optionD" extra is read from R.array.OptionD, spelled with a capital O.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizResult.class)
				.putExtra("questions", res.getStringArray(R.array.Questions)).putExtra("optionA", optionA)
				.putExtra("optionB", optionB)
				.putExtra("optionC", res.getStringArray(R.array.optionC))
				.putExtra("optionD", res.getStringArray(R.array.OptionD)).putExtra("answers", answers)
				.putExtra("userAnswers", userAnswers);
		return Robolectric.buildActivity(QuizResult.class, intent).setup();
	}

	@Test
	public void resultGradesOnEachSideOfTheBands() {
		// Each row is right answers, score, percent, grade; the percent is right × 5 of 20
		// questions, so 14 gives 70 and GOOD, 13 gives 65 and FAIR, 9 gives 45 and FAIR, 8 gives
		// 40 and BAD, pinning both band edges.
		String[][] cases = { { "14", "14/20", "70", "GOOD" }, { "13", "13/20", "65", "FAIR" },
				{ "9", "9/20", "45", "FAIR" }, { "8", "8/20", "40", "BAD" } };
		for (String[] c : cases) {
			View screen = result(Integer.parseInt(c[0])).get().getWindow().getDecorView();
			// Comparing whole rows shows all four values when one is off; split(":")[1] keeps the
			// text after the first colon.
			assertArrayEquals(c, new String[] { c[0], text(screen, R.id.textView3).getText().toString().split(":")[1],
					text(screen, R.id.textView4).getText().toString().split(":")[1], text(screen, R.id.textView2).getText().toString() });
		}
	}

	@Test
	public void resultGridReviewsEachQuestionAndTriesAgain() {
		// One right answer: cell 0 is right, cell 1 is wrong.
		QuizResult page = result(1).get();
		Resources res = page.getResources();
		GridView grid = page.findViewById(R.id.gridView1);
		assertEquals(20, grid.getAdapter().getCount());
		View rightCell = grid.getAdapter().getView(0, null, grid);
		View wrongCell = grid.getAdapter().getView(1, null, grid);
		assertEquals("1", text(rightCell, R.id.textView1).getText().toString());
		assertEquals(Color.GREEN, text(rightCell, R.id.textView1).getCurrentTextColor());
		assertEquals(Color.RED, text(wrongCell, R.id.textView1).getCurrentTextColor());
		assertEquals(R.drawable.right, shadowOf(rightCell.findViewById(R.id.relativeView1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.wrong, shadowOf(wrongCell.findViewById(R.id.relativeView1).getBackground()).getCreatedFromResId());

		// Question 2: its answer is option D, the pick was option A.
		assertEquals(res.getStringArray(R.array.OptionD)[1], res.getStringArray(R.array.Answers)[1]);
		// Clicking cell 1 opens the review dialog for question 2.
		grid.performItemClick(wrongCell, 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(res.getStringArray(R.array.Questions)[1], ((TextView) dialog.findViewById(R.id.textView1)).getText());
		// Red marks the pick (option A), green the answer (option D); option B, neither, stays
		// white.
		assertEquals(Color.RED, ((TextView) dialog.findViewById(R.id.textView2)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) dialog.findViewById(R.id.textView3)).getCurrentTextColor());
		assertEquals(Color.GREEN, ((TextView) dialog.findViewById(R.id.textView5)).getCurrentTextColor());
		// textView6 closes the dialog.
		dialog.findViewById(R.id.textView6).performClick();
		assertFalse(dialog.isShowing());

		// textView5 on the result starts a new quiz and closes the result.
		text(page.getWindow().getDecorView(), R.id.textView5).performClick();
		assertEquals(QuizPage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}
}
