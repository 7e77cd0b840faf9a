/*
 * Wraps one MediaPlayer that the constructor loads with a raw resource URI. startMedia plays it
 * looping only while Resource.soundstatus is true. Every operation swallows its exceptions, so a
 * failed load leaves a player whose calls do nothing visible.
 */
package com.fenletec.breaktheball;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class MyMediaPlayer {

	/** MediaPlayer Class */
		MediaPlayer mymedia;
		Context context;
		

	/** Main Constructor */
		public MyMediaPlayer(Context cnxt){
			 context =cnxt;
			mymedia = new MediaPlayer();
			loadMedia("android.resource://com.cubecrash/" + R.raw.background);
		
		}
		
		public void loadMedia(String filename){
			try {
				// reset returns the player to its idle state so setDataSource can be called again
				// when loadMedia is reused.
				mymedia.reset();
				mymedia.setDataSource(context,Uri.parse(filename));
				mymedia.prepare();
			} catch (Exception e) {
			}
		}
		
		public void startMedia(){
			try{
			
				if(Resource.soundstatus){
				if(mymedia !=null){ mymedia.start(); mymedia.setLooping(true);}}
			}catch (Exception e) {
			}
		}
		
		public void releseMedia(){
			try{	
				if(mymedia !=null)
				mymedia.release();
			}catch (Exception e) {
			}
		}
		
		/**
		 * Looping is switched off before pausing; startMedia turns it on again on the next start.
		 */
		public void pauseMedia (){
			try {
				if(mymedia.isPlaying()){
					if(mymedia.isLooping()){
						mymedia.setLooping(false);	
					}			
						mymedia.pause();					
				}				
			
			} catch (Exception e) {
			}
		}
	
}
