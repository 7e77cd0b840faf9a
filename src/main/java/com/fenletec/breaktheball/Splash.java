/*
 * Shows a progress bar for about four seconds and then opens MainActivity. A Runnable on one
 * Handler reschedules itself every 800 ms and advances a counter. When the counter reaches 6, it
 * sends message 0 to a second Handler, which starts MainActivity and finishes this screen.
 */
package com.fenletec.breaktheball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class Splash extends Activity{
	ProgressBar progressBar;
	
	int counter = 0;
	Handler handler;
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			if(counter<6){
			// The next run is queued before the counter rises. The sixth run, at about 4000 ms,
			// therefore still queues one more, which finds the counter at 6 and does nothing.
			handler.postDelayed(this, 800);
			counter++;
			progressBar.setProgress(counter);
			if (counter == 6)
			{
				wHandler.obtainMessage(0, 0, 0, "Start Activity").sendToTarget();
			}
			}
		}
	};

	public final Handler wHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {                   
            
            switch(msg.what) {
           
            case 0:
            	            	
                Intent openMenu = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(openMenu);
                Splash.this.finish();
            break;               
                   
        }
                  
        }
            
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.activity_splash);
		
		 progressBar=(ProgressBar)findViewById(R.id.progressBar1);
		 progressBar.setMax(4);
		   progressBar.setProgress(0);
		   handler=new Handler();
		   handler.post(runnable);
	}

}
