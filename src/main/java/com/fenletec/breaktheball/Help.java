/*
 * Shows the help layout full screen without a title bar and records the display width and height
 * in the static pwidth and pheight. It also sets up ad loading, stores the phone's device ID in
 * Avd.IMEI and fetches the advertising ID on a background thread into the static googleid.
 */
package com.fenletec.breaktheball;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class Help extends Activity
{
	LinearLayout heading;
	TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14,tv15,tv16,tv17;
	static int pwidth,pheight;
	
	AnimatedView anim;
	GameThread gthread;
	
	Avdloading loadobj;
	
	public static Context ctxContext;
	
	public static String googleid;

	Avd ado = new Avd();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.help);
		
		
		
		Display display = getWindowManager().getDefaultDisplay();
		pwidth=display.getWidth();
		pheight=display.getHeight();
		
		anim = new AnimatedView(this,null);
		 gthread = new GameThread();
		 
		 
		 ctxContext = this;
			
			
			
			 loadobj= new Avdloading(this);
		        loadobj.uagent(ctxContext);
		        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				Avd.IMEI = telephonyManager.getDeviceId();
				
		        
		        try
		        {
		        	// The advertising ID call blocks and is not allowed on the main thread, hence
		        	// the separate thread.
		        	Thread trd = new Thread(new Runnable() 
		        	{
						
						@Override
						public void run() 
						{
							 
							getIdThread();
							
						}
					});
		        	trd.start();
				} catch (Exception e) {
				}
		        
		        
		        loadobj.loadAds();
	}
	
	public void BottomAdsClick(View v){
		Avdloading.BottomAdsClick(v);
	}
	
	/**
	 * If the lookup fails, adInfo stays null and the exception from getId is swallowed, so
	 * googleid keeps its previous value.
	 */
	public void getIdThread(){
		AdvertisingIdClient.Info adInfo = null;
		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctxContext);
		} catch (IllegalStateException e1) {
			
		}
		catch(Exception e1){
			
		}
		try{
			googleid = adInfo.getId();
		}catch(Exception e){
			
		}
		
	}
}
