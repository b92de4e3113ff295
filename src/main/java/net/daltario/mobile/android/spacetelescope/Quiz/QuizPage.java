/*
 * Timed quiz screen: onCreate loads the question, option and answer arrays from resources,
 * shuffles an index order into qlist, starts a QuizTimer and draws the first question. pos is the
 * display position: previous and next move it, option taps store the tapped option's text in
 * userAnswers[pos], and each change calls updateContent to redraw. Once pos passes the last
 * question, or the activity pauses first, showResult sends all the arrays to QuizResult and
 * finishes. The arrays are static so the static showResult can read them, and each onCreate
 * overwrites them.
 */
package net.daltario.mobile.android.spacetelescope.Quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.daltario.android.library.trackapplibrary.TrackApps;
import net.daltario.mobile.android.spacetelescope.R;

public class QuizPage extends Activity
{
	TextView question_text, optionAButton, optionBButton, optionCButton,
			optionDButton;
	TextView previous, next;
	static TextView timer;
	static String[] questions, optionA, optionB, optionC, optionD;
	static String[] answers, userAnswers;
	/**
	 * This is set once results are launched; it stops onPause from launching them again and keeps
	 * the timer from being cancelled twice.
	 */
	static boolean quiztimerflag = false;
	/**
	 * The list is static and cleared in onCreate, so reopening the quiz doesn't add to an old
	 * order.
	 */
	static List<Integer> qlist = new ArrayList<Integer>();
	int pos;
	QuizTimer quizTimer;
	/**
	 * The value is in seconds: 1200 becomes 1,200,000 ms, or 20 minutes, with a tick every 1000
	 * ms.
	 */
	int mytime = 1200;
	static Activity activity;
	static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiztest);
		//Android Track App
		try {
			TrackApps.trackAppUsage("QuizPage", "click quizpage");
		} catch (Exception e) {
			e.printStackTrace();
		}
		qlist.clear();
		context = this;
		activity = this;
		quiztimerflag = false;
		question_text = (TextView) findViewById(R.id.textView2);
		optionAButton = (TextView) findViewById(R.id.textView3);
		optionBButton = (TextView) findViewById(R.id.textView4);
		optionCButton = (TextView) findViewById(R.id.textView5);
		optionDButton = (TextView) findViewById(R.id.textView6);
		previous = (TextView) findViewById(R.id.textView7);
		next = (TextView) findViewById(R.id.textView8);
		timer = (TextView) findViewById(R.id.textView9);

		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"Roboto-Bold.ttf");
		Typeface typeface2 = Typeface.createFromAsset(getAssets(),
				"Roboto-Regular.ttf");
		question_text.setTypeface(typeface2);
		optionAButton.setTypeface(typeface2);
		optionBButton.setTypeface(typeface2);
		optionCButton.setTypeface(typeface2);
		optionDButton.setTypeface(typeface2);
		previous.setTypeface(typeface2);
		next.setTypeface(typeface2);
		timer.setTypeface(typeface);

		// parseInt throws if this string resource is not a number.
		final int total_questions = Integer.parseInt(getResources().getString(
				R.string.total_questions));

		questions = getResources().getStringArray(R.array.Questions);
		optionA = getResources().getStringArray(R.array.optionA);
		optionB = getResources().getStringArray(R.array.optionB);
		optionC = getResources().getStringArray(R.array.optionC);
		optionD = getResources().getStringArray(R.array.OptionD);
		answers = getResources().getStringArray(R.array.Answers);
		userAnswers = new String[total_questions];
		for (int i = 0; i < total_questions; i++)
		{
			// "none" matches no option text unless an option reads "none", so nothing starts
			// highlighted.
			userAnswers[i] = "none";
			qlist.add(i);
		}
		// For example, with 3 questions qlist could become [2, 0, 1], and position 0 would then
		// show questions[2].
		long seed = System.nanoTime();
		Collections.shuffle(qlist, new Random(seed));
		for (Integer integer : qlist)
		{
			Log.i(getApplication().getPackageName(), ">>>>>" + integer);
		}
		quizTimer = new QuizTimer(mytime * 1000L, 1000L);
		quizTimer.start();
		updateContent(pos);
		previous.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (pos > 0)
				{
					pos--;
					updateContent(pos);
				}
			}
		});
		next.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// pos can reach total_questions, one past the last index; with 10 questions,
				// FINISH at pos 9 moves to 10, and updateContent then shows the result.
				if (pos < total_questions)
				{
					pos++;
					updateContent(pos);
				}
			}
		});
		optionAButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The option's displayed text is stored, not a letter, because updateContent
				// highlights by comparing text.
				userAnswers[pos] = optionAButton.getText().toString();
				updateContent(pos);
			}
		});
		optionBButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				userAnswers[pos] = optionBButton.getText().toString();
				updateContent(pos);
			}
		});
		optionCButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				userAnswers[pos] = optionCButton.getText().toString();
				updateContent(pos);
			}
		});
		optionDButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				userAnswers[pos] = optionDButton.getText().toString();
				updateContent(pos);
			}
		});

	}
	/**
	 * All four options are reset to the default style, then refilled through qlist and highlighted
	 * again. Every caller passes pos, so p and pos are equal.
	 */
	private void updateContent(int p) {
	    optionAButton.setTextColor(Color.rgb(0xFF, 0xE8, 0x8C));
	    optionAButton.setBackgroundResource(R.drawable.answer);
	    optionBButton.setBackgroundResource(R.drawable.answer);
	    optionBButton.setTextColor(Color.rgb(0xFF, 0xE8, 0x8C));
	    optionCButton.setBackgroundResource(R.drawable.answer);
	    optionCButton.setTextColor(Color.rgb(0xFF, 0xE8, 0x8C));
	    optionDButton.setBackgroundResource(R.drawable.answer);
	    optionDButton.setTextColor(Color.rgb(0xFF, 0xE8, 0x8C));
	    if (pos < optionA.length) {
		 optionAButton.setText(optionA[qlist.get(pos)]);
		 optionBButton.setText(optionB[qlist.get(pos)]);
		 optionCButton.setText(optionC[qlist.get(pos)]);
		 optionDButton.setText(optionD[qlist.get(pos)]);
		 question_text.setText(String.valueOf(p + 1) + ") " + questions[qlist.get(p)]);
		 // The last position changes the label to FINISH; both branches keep next enabled.
		 if (p == optionA.length - 1) {
			next.setText("FINISH");
			next.setEnabled(true);
		    } else {
			next.setText("NEXT");
			next.setEnabled(true);
		    }
		if (p == 0) {
			previous.setEnabled(false);
			previous.setTextColor(Color.GRAY);
		}else if (p > 0) {
			previous.setEnabled(true);
			previous.setTextColor(Color.WHITE);
		}
		// The comparison ignores case; if two options have the same text, both are highlighted.
		if (optionAButton.getText().toString().equalsIgnoreCase(userAnswers[p])) {
			optionAButton.setBackgroundResource(R.drawable.select);
			optionAButton.setTextColor(Color.rgb(0xFF, 0xCF, 0x10));
		}
		if (optionBButton.getText().toString().equalsIgnoreCase(userAnswers[p])) {
			optionBButton.setBackgroundResource(R.drawable.select);
			optionBButton.setTextColor(Color.rgb(0xFF, 0xCF, 0x10));
		}
		if (optionCButton.getText().toString().equalsIgnoreCase(userAnswers[p])) {
			optionCButton.setBackgroundResource(R.drawable.select);
			optionCButton.setTextColor(Color.rgb(0xFF, 0xCF, 0x10));
		}
		if (optionDButton.getText().toString().equalsIgnoreCase(userAnswers[p])){
			optionDButton.setBackgroundResource(R.drawable.select);
			optionDButton.setTextColor(Color.rgb(0xFF, 0xCF, 0x10));
			}
	    } else {
		// The timer is cancelled only if the result has not already been shown.
		if (!quiztimerflag) {
			quizTimer.cancel();
			quiztimerflag = true;
		}
		showResult();
	    }
	}

	/**
	 * This reaches the current screen through the static context and activity set by the latest
	 * onCreate. The flag is set first, so the onPause caused by finish() does not launch the
	 * result again.
	 */
	public static void showResult()
	{
		quiztimerflag = true;
		Intent intent = new Intent(context, QuizResult.class);
		intent.putExtra("questions", questions);
		intent.putExtra("optionA", optionA);
		intent.putExtra("optionB", optionB);
		intent.putExtra("optionC", optionC);
		intent.putExtra("optionD", optionD);
		intent.putExtra("answers", answers);
		intent.putExtra("userAnswers", userAnswers);
		activity.finish();
		context.startActivity(intent);
	}

	@Override
	protected void onPause() {
		// Leaving the screen before results are shown ends the quiz and stops the timer.
		super.onPause();
		if(!quiztimerflag){
			showResult();
			quizTimer.cancel();
		}
	}
	
	/**
	 * Shuffles the array in place, from the last index down to the first. At i = 0, nextInt(1)
	 * returns 0, so that swap leaves the array unchanged.
	 */
	static void shuffleArray(int[] ar)
	{
		Random rnd = new Random();
		for (int i = ar.length - 1; i >= 0; i--)
		{
			int index = rnd.nextInt(i + 1);
			int a = ar[index];
			ar[index] = ar[i];
			ar[i] = a;
		}
	}
}
