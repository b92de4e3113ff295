/*
 * Shows the outcome of a quiz. It reads the questions, four option arrays, the answer key and the
 * user's chosen answers from the starting Intent, scores each answer against the key, and fills a
 * grid with right/wrong flags. The static QuizPage.qlist maps each answer position to an index in
 * the question arrays, so it must still hold the order used when the quiz was taken. Tapping a
 * grid cell opens a dialog with that question's options coloured, and the try-again label restarts
 * QuizPage.
 */
package net.daltario.mobile.android.spacetelescope.Quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import net.daltario.android.library.trackapplibrary.TrackApps;
import net.daltario.mobile.android.spacetelescope.R;

public class QuizResult extends Activity {

	// Declaration
	TextView question_tag, score_tag, conduct, tryagain;
	
	// taking an object of type array of string 
	String questions[], optionA[], optionB[], optionC[], optionD[], answers[],
			userResult[];
	/**
	 * One flag per answer position, true when the choice matched the key. GridAdapter gets it, and
	 * the dialog reuses it to choose green or red.
	 */
	Boolean userAnswers[];
	// Declaring an integer specifying correct answers
	int count;
	// Declaring an integer specifying the marks that are scored
	int marks;
	
	GridView gridview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Removing the title from the window
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		// requestWindowFeature above must run before setContentView, because window features
		// cannot be requested once content has been added.
		super.onCreate(savedInstanceState);
		
		// Setting the view from quizresult.xml
		setContentView(R.layout.quizresult);

		// Any exception from the usage tracker is printed and swallowed, so the result page still
		// loads.
		try {
        	TrackApps.trackAppUsage("Quiz Result Page","click quiz result page");
        } catch (Exception e) {
            e.printStackTrace();
            }
		
		// integrating the display with java object
		question_tag = (TextView) findViewById(R.id.textView3);
		score_tag = (TextView) findViewById(R.id.textView4);
		conduct = (TextView) findViewById(R.id.textView2);
		tryagain = (TextView) findViewById(R.id.textView5);
        
		Typeface face = Typeface.createFromAsset(getAssets(),
				"Roboto-Bold.ttf");
		Typeface type = Typeface.createFromAsset(getAssets(),
				"Roboto-Regular.ttf");
		question_tag.setTypeface(face);
		score_tag.setTypeface(face);
		conduct.setTypeface(face);
		tryagain.setTypeface(face);
		
		// getStringArrayExtra returns null for a missing key, and userResult is dereferenced right
		// away, so the caller must supply every extra.
		Intent i = getIntent();
		questions = i.getStringArrayExtra("questions");
		optionA = i.getStringArrayExtra("optionA");
		optionB = i.getStringArrayExtra("optionB");
		optionC = i.getStringArrayExtra("optionC");
		optionD = i.getStringArrayExtra("optionD");
		answers = i.getStringArrayExtra("answers");
		userResult = i.getStringArrayExtra("userAnswers");

		userAnswers = new Boolean[userResult.length];
		// Checking whether the selected answers are correct or not
		
		for (int k = 0; k < userResult.length; k++) 
		{
			
            
			Log.i(getApplication().getPackageName(),"UserAnswer=="+userResult[k]+"\n Real Answer=="+answers[QuizPage.qlist.get(k)]);
			
			// The comparison ignores case. The key is looked up through QuizPage.qlist because
			// answer k belongs to the question at qlist.get(k), not to question k.
			if (userResult[k].equalsIgnoreCase(answers[QuizPage.qlist.get(k)])) {
				// count and marks start at 0 as fields, and each match adds 1 and 5, so 14 correct
				// answers give 70 marks.
				count += 1;
				marks += 5;
				userAnswers[k] = true;
			}

			else {
				userAnswers[k] = false;

			}
		
		
		
		gridview = (GridView) findViewById(R.id.gridView1);

		GridAdapter gridAdapter = new GridAdapter(getApplicationContext(),
				userAnswers);
		gridview.setAdapter(gridAdapter);
		
		question_tag.setText("Questions  :" + String.valueOf(count) + "/"
				+ String.valueOf(userResult.length));
		score_tag.setText("Score  :" + String.valueOf(marks));
		// 70 or more marks is GOOD, 45 to 65 is FAIR, and 40 or less is BAD. For example, 8
		// correct give 40, which falls to BAD because the FAIR test is strictly greater than 40.
		if (marks >= 70)
			conduct.setText("GOOD");
		else if (marks > 40)
			conduct.setText("FAIR");
		else
			conduct.setText("BAD");
		
		tryagain.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish() after starting QuizPage drops this result page from the back stack, so
				// Back does not return to the old results.
				Intent i = new Intent(getApplicationContext(), QuizPage.class);
				startActivity(i);
				finish();
			}
		});
		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, final int pos,
					long arg3) {
				// A new dialog is built on every tap, so no colouring carries over from a
				// previously viewed question.
				final Dialog dialog = new Dialog(QuizResult.this);
		        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        dialog.setContentView(R.layout.resultdialog);
		        TextView question_dialog = (TextView) dialog.findViewById(R.id.textView1);
                TextView answerA = (TextView) dialog.findViewById(R.id.textView2);
                TextView answerB = (TextView) dialog.findViewById(R.id.textView3);
                TextView answerC = (TextView) dialog.findViewById(R.id.textView4);
                TextView answerD = (TextView) dialog.findViewById(R.id.textView5);
                TextView done = (TextView) dialog.findViewById(R.id.textView6);
                
                Typeface face = Typeface.createFromAsset(getAssets(),
        				"Roboto-Bold.ttf");
                Typeface type = Typeface.createFromAsset(getAssets(),
        				"Roboto-Regular.ttf");
                
                question_dialog.setTypeface(type);
                answerA.setTypeface(type);
                answerB.setTypeface(type);
                answerC.setTypeface(type);
                answerD.setTypeface(type);
                done.setTypeface(type);
                
               
                dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.transparent);

                // pos is an answer position, so it is mapped through qlist to the question index,
                // the same way as in scoring.
                question_dialog.setText(questions[QuizPage.qlist.get(pos)]);
                answerA.setText(optionA[QuizPage.qlist.get(pos)]);
                answerB.setText(optionB[QuizPage.qlist.get(pos)]);
                answerC.setText(optionC[QuizPage.qlist.get(pos)]);
                answerD.setText(optionD[QuizPage.qlist.get(pos)]);

                
                
                
				done.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.dismiss();

					}
				});
		        
				// First pass: the option whose text matches the user's choice turns green if that
				// answer was scored correct, otherwise red.
				if (userResult[pos].equalsIgnoreCase(optionA[QuizPage.qlist.get(pos)]))
				{
					if (userAnswers[pos] == true)
                    answerA.setTextColor(Color.GREEN);
				else
					answerA.setTextColor(Color.RED);
				}
				if (userResult[pos].equalsIgnoreCase(optionB[QuizPage.qlist.get(pos)]))
				{	
					if (userAnswers[pos] == true)
                        answerB.setTextColor(Color.GREEN);
					else
						answerB.setTextColor(Color.RED);
				}
				if (userResult[pos].equalsIgnoreCase(optionC[QuizPage.qlist.get(pos)]))
				{
					if (userAnswers[pos] == true)
                        answerC.setTextColor(Color.GREEN);
					else
						answerC.setTextColor(Color.RED);
				}
				if (userResult[pos].equalsIgnoreCase(optionD[QuizPage.qlist.get(pos)]))
				{
					if (userAnswers[pos] == true)
                        answerD.setTextColor(Color.GREEN);
					else
						answerD.setTextColor(Color.RED);
				}
				
				// This pass runs after the first, so the key option always ends green. With a
				// wrong choice, the red pick and the green key both show.
				if (optionA[QuizPage.qlist.get(pos)].equalsIgnoreCase(answers[QuizPage.qlist.get(pos)]))
					answerA.setTextColor(Color.GREEN);
				
				if (optionB[QuizPage.qlist.get(pos)].equalsIgnoreCase(answers[QuizPage.qlist.get(pos)]))
					answerB.setTextColor(Color.GREEN);
				if (optionC[QuizPage.qlist.get(pos)].equalsIgnoreCase(answers[QuizPage.qlist.get(pos)]))
					answerC.setTextColor(Color.GREEN);
				if (optionD[QuizPage.qlist.get(pos)].equalsIgnoreCase(answers[QuizPage.qlist.get(pos)]))
					answerD.setTextColor(Color.GREEN);
				

				dialog.show();


			}
		});

	}}
}
