/*
 * Options screen. It repeats the main menu's device id, advertising id and ad setup, then offers a
 * sound toggle and a button that opens Report. The toggle flips the static Resource.soundstatus,
 * which MyMediaPlayer.startMedia checks before playing, so the choice takes effect for players
 * started afterwards.
 */
package com.fenletec.breaktheball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class Option extends Activity {

	AnimatedView anim;
	GameThread gthread;
	Button soundbtn,soundcrd,highscorebtn;
	String vibrate_status;
	String sound_status;
	Avd ado = new Avd();
	Avdloading loadobj;
	public static Context ctxContext;
	private TapSound tapSound;
	/**
	 * Separate from MainActivity.googleid; getIdThread here fills only this field.
	 */
	public static String googleid;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.option_menu);

		anim = new AnimatedView(this,null);
		gthread = new GameThread();
		
		ctxContext =this;
		loadobj = new Avdloading(this);
		loadobj.uagent(ctxContext);
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);

		Avd.IMEI = tm.getDeviceId();
		
		try {
			Thread trd = new Thread(new Runnable() {
				public void run() {
					getIdThread();
				}
			});
			trd.start();
		} catch (Exception e) {
		}
			loadobj.loadAds();

		tapSound = new TapSound(this);
		
		soundbtn = (Button) findViewById(R.id.soundoffButton);
		
		highscorebtn=(Button)findViewById(R.id.highscorebutton);
		
		// The label names the action the button will take, so it reads "Sound Off" while sound is
		// on.
		if (Resource.soundstatus) {
			soundbtn.setText("Sound Off");
		} else {
			soundbtn.setText("Sound On");
		}

		soundbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tapSound.startMedia();

				// The current state is read back from the label text, so the label strings here
				// and above must match, ignoring case, or the toggle goes out of step with
				// Resource.soundstatus.
				if (soundbtn.getText().toString()
						.equalsIgnoreCase("Sound Off")) {
					soundbtn.setText("Sound On");
					Resource.soundstatus = false;

				} else {
					soundbtn.setText("Sound Off");
					Resource.soundstatus = true;
				}

			}
		});
		highscorebtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tapSound.startMedia();

				Intent intent = new Intent(getApplicationContext(), Report.class);
				startActivity(intent);
			}
		});
	
		
	}
	/**
	 * Same lookup as in MainActivity: any failure is swallowed and leaves this class's googleid
	 * unchanged.
	 */
	public void getIdThread(){
		   AdvertisingIdClient.Info adInfo =null;
 		  
	    	try {
				 adInfo =AdvertisingIdClient.getAdvertisingIdInfo(ctxContext);
			} 
	    	catch (IllegalStateException e)
	    	{
				// Unrecoverable error connecting to Google Play services (e.g.,
	            // the old version of the service doesn't support getting AdvertisingId).
				
			} 
	    	catch (Exception e) {
				
			}
	    	
	    	try{
	    		googleid=adInfo.getId();
	    } 
	    	catch (Exception e) {
			}
	}
	public void BottomAdsClick(View v){
		Avdloading.BottomAdsClick(v);
	}
	
	/**
	 * Releases the tap sound player when the screen is destroyed.
	 */
	protected void onDestroy() {
		  super.onDestroy();
	tapSound.releseMedia();
		
	}

}
