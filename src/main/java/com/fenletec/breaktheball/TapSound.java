/*
 * Wraps one MediaPlayer that loads a raw sound when built and plays it only while
 * Resource.soundstatus is true. Every method swallows exceptions, so a failed load, or a call
 * after releseMedia, fails silently.
 */
package com.fenletec.breaktheball;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class TapSound {
	Context context;
	MediaPlayer mymedia;
	public TapSound(Context _context)
	{
		this(_context, "android.resource://com.cubecrash/" + R.raw.tapsound);
	}

	TapSound(Context _context, String url)
	{
		context=_context;		
		mymedia=new MediaPlayer();
		loadMedia(url);
	}
	
	public void loadMedia(String url)
	{
		try
		{
		mymedia.reset();
		mymedia.setDataSource(context, Uri.parse(url));
		mymedia.prepare();
		}catch (Exception e) {
		}
	}
	public void startMedia()
	{
		try
		{
		if(Resource.soundstatus){
		mymedia.start();		
		}
		}catch (Exception e) {
		}
	}
	
	public void releseMedia()
	{
		try
		{
		if(mymedia!=null)
		{
			
			mymedia.release();
			
		}
		}catch (Exception e) {
		}
	}
	public void pauseMedia()
	{
		try
		{
		if(mymedia.isPlaying())
		{
			// Looping is switched off before pausing, so it stays off if the clip is started
			// again.
			if(mymedia.isLooping())
			{
			mymedia.setLooping(false);	
			}
			
			mymedia.pause();
		}
		}catch (Exception e) {
		}
	}
	
}
