/*
 * Main menu screen for the game. On create it goes fullscreen, stores the telephony device id in
 * Avd.IMEI, starts a background thread that fills the static googleid with the advertising id, and
 * loads ads through Avdloading. It then wires the menu buttons to Gameplay, About, Help and
 * Option. Play first resets the static scores and the stored level record. checkContinuegame
 * parses the stored record's score into totalScore on create and on every resume. The Exit button
 * and the back key share one confirmation dialog whose Yes ends the process.
 */
package com.fenletec.breaktheball;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class MainActivity extends Activity {

	Button play, about, exit, option, continu, help;
	AlertDialog alertDialog;
	AnimatedView anim;
	GameThread gthread;
	String vibrate_status;
	String sound_status;
	private boolean Isgameloading;

	/**
	 * Static and shared with MySprite, which adds each blast's points to both; Play resets both to
	 * 0 before a new game.
	 */
	public static int levelscore, totalScore;
	CubeMatcherDB dblvl;
	Avd ado = new Avd();
	Avdloading loadobj;
	public static Context ctxContext;
	public static String googleid;
	public static int gamelevel = 0;
	private TapSound tapSound;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static context that getIdThread passes to AdvertisingIdClient from its background
		// thread; it is also handed to Avdloading.uagent below.
		ctxContext = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main_menu);

		ctxContext = this;

		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);

		Avd.IMEI = tm.getDeviceId();

		anim = new AnimatedView(this, null);
		gthread = new GameThread();
		loadobj = new Avdloading(this);

		loadobj.uagent(ctxContext);

		try {
			// The advertising id lookup runs off the main thread, so googleid stays null until it
			// finishes and stays unchanged if it fails.
			Thread trd = new Thread(new Runnable() {
				public void run() {
					getIdThread();
				}
			});
			trd.start();
		} catch (Exception e) {
		}

		loadobj.loadAds();

		dblvl = new CubeMatcherDB();

		about = (Button) findViewById(R.id.about);
		help = (Button) findViewById(R.id.help);
		play = (Button) findViewById(R.id.play);
		option = (Button) findViewById(R.id.option);
		exit = (Button) findViewById(R.id.Exit);

		// Must run after dblvl is created above, since it reads the stored record through it.
		this.checkContinuegame();

		tapSound = new TapSound(this);

		play.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tapSound.startMedia();
				totalScore = 0;
				levelscore = 0;
				// Semicolon-separated record whose second field checkContinuegame parses as
				// totalScore, so "1;0" also brings the stored score back to 0.
				String s = "1" + ";0";
				dblvl.setLevel(MainActivity.this, s);

				Intent pIntent = new Intent(getApplicationContext(),
						Gameplay.class);
				startActivity(pIntent);
			}
		});

		about.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tapSound.startMedia();
				Intent intent = new Intent(getApplicationContext(),
						About.class);
				startActivity(intent);
			}
		});

		help.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tapSound.startMedia();
				Intent intent = new Intent(getApplicationContext(), Help.class);
				startActivity(intent);
			}
		});

		option.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tapSound.startMedia();
				Intent intent = new Intent(getApplicationContext(),
						Option.class);
				startActivity(intent);
			}
		});

		exit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tapSound.startMedia();
				showAlert("Do You Really Want to Exit?");
			}
		});

	}

	public void BottomAdsClick(View v) {
		Avdloading.BottomAdsClick(v);
	}

	/**
	 * Yes cancels the dialog and then calls System.exit(0), which ends the whole process rather
	 * than only this activity; No only closes the dialog.
	 */
	public void showAlert(String msg) {

		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setTitle("Break The Ball");
		builder1.setIcon(R.drawable.icon);
		builder1.setMessage(msg);
		builder1.setCancelable(true);

		builder1.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						System.exit(0);
					}
				});

		builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alert11 = builder1.create();
		alert11.show();
	}

	private Builder setMessage(String string) {
		return null;
	}

	/**
	 * Splits the stored record on ';' and parses index 1; for example "3;250" gives totalScore
	 * 250. The record must have at least two fields and a numeric second field, or this throws.
	 */
	public void checkContinuegame() {
		String getPrfDb = dblvl.getLevel(this);
		String splistVal[] = getPrfDb.split(";");

		this.totalScore = Integer.parseInt(splistVal[1]);

	}

	/**
	 * Re-reads the stored score when the user returns from another screen such as Gameplay.
	 */
	protected void onResume() {
		super.onResume();
		checkContinuegame();
	}

	/**
	 * When the lookup throws, adInfo stays null, the following getId call throws, and that
	 * exception is swallowed, so googleid keeps its previous value.
	 */
	public void getIdThread() {
		AdvertisingIdClient.Info adInfo = null;

		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctxContext);
		} catch (IllegalStateException e) {
			// Unrecoverable error connecting to Google Play services (e.g.,
			// the old version of the service doesn't support getting AdvertisingId).
		} catch (Exception e) {
		}

		try {

			googleid = adInfo.getId();
		} catch (Exception e) {
		}
	}

	/**
	 * The tap sound player is released before the activity is torn down, and the animated view is
	 * cleaned up once if it still exists.
	 */
	protected void onDestroy() {
		tapSound.releseMedia();
		super.onDestroy();
		if (anim != null) {
			anim.cleanUp();
		}
		anim = null;
		gthread = null;

	}

	/**
	 * Only the first back-key event (repeat count 0) opens the exit dialog and is consumed;
	 * repeats from a held key and all other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			showAlert("Do You Really Want to Exit?");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
