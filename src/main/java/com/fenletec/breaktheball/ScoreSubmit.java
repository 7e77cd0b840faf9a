/*
 * Lets the player save the last game's score under a typed name. The score is copied from
 * MainActivity.totalScore when the screen is created. The button passes the current text to
 * submittLocalScore, which stores it through DBHandler, shows a toast and closes the screen.
 */
package com.fenletec.breaktheball;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ScoreSubmit extends Activity {
	EditText editText;
	String name;
	Button Local;
	DBHandler db;
	int score;
	TapSound tapSound;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.submit);
		Local=(Button)findViewById(R.id.button1);
		editText = (EditText)findViewById(R.id.EditText01);
		db = new DBHandler(this);
		score = MainActivity.totalScore;
		Local.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is read at click time, not at creation, so the latest edit is the one
				// saved.
				name=editText.getText().toString();
				submittLocalScore(name);
				
			}
		});
		
	}
	public void submittLocalScore(String name)
	{
		
			db.insertScore(name, score);
			// The screen closes right after the insert.
			Toast.makeText(getApplicationContext(), "Submit Successfully", Toast.LENGTH_SHORT).show();
			ScoreSubmit.this.finish();
	}
}
