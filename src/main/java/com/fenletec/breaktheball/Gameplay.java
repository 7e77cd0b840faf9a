/*
 * Runs one AndEngine game screen: a grid of coloured tiles drawn over a background and border,
 * with a score bar and game-over and level-complete panels laid over the GL surface. The library
 * calls onLoadEngine and onSetContentView from onCreate, then onLoadResources and onLoadScene, so
 * the tile size measured while loading resources sets the size of the grid built for the scene.
 * Public static flags are polled by an update handler on the engine thread, which clears each one
 * and posts a numbered message to handler so that views change only on the UI thread. Panel
 * buttons replay the level, go to the next one, leave, or open score submission.
 */
package com.fenletec.breaktheball;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Gameplay extends BaseGameActivity
{
	TiledTextureRegion tiledTextRegSpread;
	Texture textSpread;
	/**
	 * Tile grid indexed [row][column]; built once in setRowAndColoum and then recoloured in place
	 * on replay or next level, never rebuilt.
	 */
	MySprite[][] mySprite;
	Sprite gamebgS;
	Texture gameplaybg;
	Texture gameplayborder;
	Sprite gameplayborderS;
	Sprite topscoreboardS;
	Texture topscoreboard;
	
	Texture levelcompete;
	
	TextureRegion TRgameplaybg;
	TextureRegion TRgameplayborder;
	TextureRegion TRtopscoreboard;
	TextureRegion TRlevelcompete;
	
	RelativeLayout levelcompleteprompt;
	Button LvlCmpmenu,LvlCmpnext;
	
	Button share;
	
	/**
	 * Starts at 1 each time the activity is created and goes up by one each time the
	 * level-complete flag is handled.
	 */
	private int leveln = 1;
	int width;
	int height;
	
	/**
	 * Grid column and row counts, set by setRowAndColoum and public static so code outside the
	 * activity can read them.
	 */
	public static int COLOUM,ROW,No,Blcolm,Blrow;
	private boolean isdialogvisible;
	Random random;
	TextView level,score;
	CubeMatcherDB db;
	
	AnimatedView anim;
	GameThread gthread;
	Camera mCamera;
	
	/**
	 * Set true when message 4 arrives after each resume and set false in onPause; this class only
	 * writes it.
	 */
	public static boolean istuchareaenable;
	
	Avd ado = new Avd();
	
	/**
	 * Fixed virtual resolution; the grid and every sprite position are computed in this 480 by 800
	 * space, not in device pixels.
	 */
	int CAMERA_WIDTH = 480;
	int CAMERA_HEIGHT = 800;
	
	/**
	 * This class only clears these two flags; the update handler reacts once to each true value
	 * and resets it in the same pass.
	 */
	public static boolean Isgameover = false;
	public static boolean Islevelcomplete = false;
	
	
	/**
	 * Pool of 15 sprites on layer 1 so they draw above the tiles; kept hidden until used and
	 * hidden again on replay or next level.
	 */
	public static Sprite[] blastsprite;
	Sprite transcube;
	
	public static Scene scene;
	// 1: score changed, 2: game over, 3: level complete, 4: game loaded
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case 1:
				System.out.println("innnnnnnnupdare"+MainActivity.totalScore);
				score.setText(""+MainActivity.totalScore);
				gameOverDisplyScore.setText(""+MainActivity.totalScore);
				break;
			case 2:
				// Stopping the engine freezes updates while the panel is shown; the Replay and
				// Next buttons start it again.
				mEngine.stop();
				gameOverDisplyScore.setText(""+MainActivity.totalScore);
				gameoverprompt.setVisibility(View.VISIBLE);
				levelcompleteprompt.setVisibility(View.GONE);
				gameoverMediaPlayer.startMedia();
				break;
			case 3:
				mEngine.stop();
				gameOverDisplyScore.setText(""+MainActivity.totalScore);
				levelcompleteprompt.setVisibility(View.VISIBLE);
				gameoverprompt.setVisibility(View.GONE);
				gameLevelcompSound.startMedia();
				break;
			case 4:
				istuchareaenable = true;
				
				
				if(!isdialogvisible)
				{
				}
				break;
			}
		}
	};
	
	RelativeLayout gameoverprompt;
	Button Gameovermenu,Gameoversubmit,GameoverReplay;
	TextView gameOverDisplyScore;
	
	public static CubematchSound cubematchSound;
	private MyMediaPlayer backgroundsound1;
	private GameOverSound gameoverMediaPlayer;
	private GameLevelcompSound gameLevelcompSound;
	private TapSound tapSound;
	
	Avdloading loadobj;
	
	public static Context ctxContext;
	
	public static String googleid;

	private boolean Isgameloading;
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		// These lookups succeed only because super.onCreate has already run onSetContentView,
		// which put the inflated game layout in the window.
		level = (TextView)findViewById(R.id.levelno);
		score = (TextView)findViewById(R.id.score);
		
		gameoverprompt = (RelativeLayout)findViewById(R.id.GameOverLayout);
		levelcompleteprompt = (RelativeLayout)findViewById(R.id.LevelCompleteLayout);
		gameoverprompt.setVisibility(View.INVISIBLE);
		levelcompleteprompt.setVisibility(View.INVISIBLE);
		LvlCmpmenu = (Button)findViewById(R.id.Menu_button);
		LvlCmpnext = (Button)findViewById(R.id.Nextbutton);
		
		
		Gameovermenu = (Button)findViewById(R.id.gameoverMenu_button);
		GameoverReplay = (Button)findViewById(R.id.Replaybutton);
		Gameoversubmit= (Button)findViewById(R.id.submitbutton);
		share= (Button)findViewById(R.id.levelcomsharebtn);
		
		gameOverDisplyScore = (TextView)findViewById(R.id.Scoretext);
		
		gameoverMediaPlayer	 = new GameOverSound(this);
		gameLevelcompSound = new GameLevelcompSound(this);
		cubematchSound = new CubematchSound(this);
		tapSound = new TapSound(this);
		backgroundsound1 = new MyMediaPlayer(this);
		
		db = new CubeMatcherDB();
		
		
		score.setText(""+MainActivity.totalScore);
		System.out.println("-----level---//"+leveln);
		anim = new AnimatedView(this,null );
		gthread = new GameThread();
		
		
		ctxContext = this;
		// getDeviceId needs the phone-state permission; the result is kept in the static Avd.IMEI.
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		Avd.IMEI = telephonyManager.getDeviceId();
		
		
		
		
		loadobj= new Avdloading(this);
        loadobj.uagent(ctxContext);
        
        try
        {
        	// The advertising ID call blocks and may not run on the main thread, so it runs here;
        	// googleid stays unset until that thread finishes.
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
		
		
		level.setText(""+leveln);
		
		GameoverReplay.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				System.out.println("------Game play-----next click---");
				isdialogvisible = false;
				gameoverprompt.setVisibility(View.GONE);
				System.out.println("-----Netxt level Start click----");
				// The grid is refilled before the engine restarts, so the first update after the
				// restart already sees fresh tiles.
				resetGame();
				mEngine.start();
			}
		});
		
		Gameovermenu.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				tapSound.startMedia();
				finish();
				gameoverprompt.setVisibility(View.GONE);
			}
		});
		
		Gameoversubmit.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				tapSound.startMedia();
				// finish only schedules the close, so the hide and the activity launch below still
				// run.
				finish();
				gameoverprompt.setVisibility(View.GONE);
				
				Intent intent = new Intent(getApplicationContext(),ScoreSubmit.class);
				startActivity(intent);
			}
		});
		
		LvlCmpmenu.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				tapSound.startMedia();
				finish();
				levelcompleteprompt.setVisibility(View.GONE);
			}
		});
		
		LvlCmpnext.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				tapSound.startMedia();
				System.out.println("-----Netxt level Start click----");
				// leveln was already raised when the level-complete flag was handled, so
				// startNextLevel only shows the new number and refills the grid.
				startNextLevel();
				mEngine.start();
				levelcompleteprompt.setVisibility(View.GONE);
			}
		});
		
		
		
		share.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				share();
			}
		});
		
		
	}
	

	/**
	 * Builds a plain-text message ending in a store link and lets the user pick a sending app
	 * through a chooser.
	 */
	protected void share()
	{
		String mailBody = "";
		mailBody += "Hey,\n";
		mailBody += "Checkout this cool app for Android phones!!" +
				" It is quite useful and so easy to use! You can download it" +
				" from this link - ";
		
		mailBody += "https://play.google.com/store/apps/details?id=";
		mailBody += "com.cubecrash";
		mailBody += "&feature=search_result";
		Intent sharingIntent = new Intent(Intent.ACTION_SEND); 
		sharingIntent.setType("text/plain"); 
		sharingIntent.putExtra(Intent.EXTRA_TEXT,mailBody); 
		startActivity(Intent.createChooser(sharingIntent, "Share using" )); 
	}


	@Override
	public void onLoadComplete() 
	{
		
	}

	@Override
	public Engine onLoadEngine() 
	{
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // Scales the 480 by 800 camera to fit the screen while keeping its aspect ratio, leaving
        // any extra space as bars.
        RatioResolutionPolicy ratio = new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT);
        
        return new Engine(new EngineOptions(true,EngineOptions.ScreenOrientation.PORTRAIT,ratio,mCamera));
	}
	
	@Override
	protected void onSetContentView() 
	{
		super.onSetContentView();
		// Replaces the default content view with a RelativeLayout that stacks the GL surface and
		// the inflated game layout.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(mEngine);
		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		LayoutInflater li = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vv = li.inflate(R.layout.game,null);
		
		vv.bringToFront();
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		
		// Added after the surface so the score bar and panels draw over the game.
		relativeLayout.addView(vv,createAdViewLayoutParams());
		
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}
	
	private ViewGroup.LayoutParams createAdViewLayoutParams()
	{
		final ViewGroup.LayoutParams adViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		return adViewLayoutParams;
	}

	@Override
	public void onLoadResources()
	{
		// Textures here need power-of-two sizes, so 512 by 1024 backings are used to hold
		// full-screen images.
		gameplaybg = new Texture(512,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameplayborder = new Texture(512,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		
		Blast = new Texture(64,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TRBlast = TextureRegionFactory.createFromAsset(Blast,this,"gfx/trans_cube_40x40.png",0,0);
		
		
		TRgameplaybg = TextureRegionFactory.createFromAsset(gameplaybg,this,"gfx/game_play_background.jpg",0,0);
		TRgameplayborder = TextureRegionFactory.createFromAsset(gameplayborder,this,"gfx/game_play_boardd.png",0,0);
		
		
		textSpread = new Texture(512,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Five frames in one row; a tile's frame index selects the colour it shows.
		tiledTextRegSpread = TextureRegionFactory.createTiledFromAsset(textSpread, this, "gfx/spread.png", 0, 0, 5, 1);
		
		// Regions are only drawable after their texture is loaded through the texture manager.
		mEngine.getTextureManager().loadTexture(gameplaybg);
		mEngine.getTextureManager().loadTexture(gameplayborder);
		mEngine.getTextureManager().loadTexture(textSpread);
		mEngine.getTextureManager().loadTexture(Blast);
		

		
		mEngine.registerUpdateHandler(new IUpdateHandler() 
		{
			@Override
			public void reset() 
			{
				
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				// Sends code 4 once per resume. onResume clears the flag.
				if(!Isgameloading)
				{
					Isgameloading = true;
				handler.sendEmptyMessage(4);
				}
				// Message 1 refreshes both score texts; clearing the flag after posting makes one
				// raise give one refresh.
				if(Isblast)
				{
					handler.sendEmptyMessage(1);
					Isblast = false;
				}
				
				if(Isgameover)
				{
					
					Isgameover = false;
					isdialogvisible = true;
					
					// On game over the stored progress string is reset to "0;0" before the panel
					// is shown.
					String s = "0;0";
					db.setLevel(Gameplay.this, s);
					handler.sendEmptyMessage(2);
				}
				
				if(Islevelcomplete)
				{
					Islevelcomplete = false;
					isdialogvisible = true;
					// levelscore is zeroed so a later replay, which subtracts it, keeps points
					// from finished levels; leveln rises before saving, so finishing level 1 with
					// a total of 300 stores "2;300".
					MainActivity.levelscore = 0;
					leveln++;
					submitLevelScore();
					handler.sendEmptyMessage(3);
				}
			}
		});
		 // Width of one of the five frames; a 400 px strip would give 80. These values size the
		 // grid in onLoadScene.
		 width = (this.tiledTextRegSpread.getWidth())/5;
		 height = (this.tiledTextRegSpread.getHeight());
		 
		 
		 random = new Random();
		 
		 

	}

	public static boolean Isblast = false;
	Texture Blast;
	TextureRegion TRBlast;
	
	@Override
	public Scene onLoadScene()
	{
		// Two layers: 0 for background, border and tiles, 1 for the blast sprites on top.
		scene = new Scene(2);
		blastsprite = new Sprite[15];
		for(int i=0; i<15; i++)
		{
			blastsprite[i] = new Sprite(0, 0, TRBlast);
			scene.getLayer(1).addEntity(blastsprite[i]);
			blastsprite[i].setVisible(false);
		}
		
		
		gamebgS = new Sprite(0,0,TRgameplaybg);
		gameplayborderS = new Sprite(0,185,TRgameplayborder);
		
		scene.getLayer(0).addEntity(gamebgS);
		scene.getLayer(0).addEntity(gameplayborderS);
		
		
		// Needs width, height and random from onLoadResources, which the engine runs before
		// onLoadScene.
		setRowAndColoum();
		
		return scene;
	}

	private void setRowAndColoum()
	{
		// With 80 px tiles, COLOUM = 480/80 = 6 and ROW = (800-240)/80 = 7; starting at y 190,
		// seven rows end at 750, inside the border placed at y 185.
		COLOUM = CAMERA_WIDTH/width;
		ROW = (CAMERA_HEIGHT-240)/height;
		mySprite = new MySprite[ROW][COLOUM];
		// Integer division leaves spare width, and half of it becomes the left margin: 70 px tiles
		// give 6 columns, 60 px spare, starting x 30.
		float spritePosX = (CAMERA_WIDTH - (COLOUM*width))/2;
		float spritePosY = 190;
		for (int i = 0; i < ROW; i++)
		{
			for (int j = 0; j < COLOUM; j++)
			{
				// nextInt(4) gives colour values 0 to 3.
				int temp = random.nextInt(4);
				// Each tile gets its own clone of the tiled region so changing one tile's frame
				// leaves the others alone; it also gets the whole grid and its own row and column.
				this.mySprite[i][j] = new MySprite(spritePosX, spritePosY, tiledTextRegSpread.clone(),temp, mySprite, i, j);
				// Every branch sets the frame equal to the colour value, so the shown frame
				// matches the colour the tile was built with.
				if(temp==Resource.SKYBLUE)
				{
					mySprite[i][j].setCurrentTileIndex(temp);
				}else if (temp==Resource.RED) 
				{
					mySprite[i][j].setCurrentTileIndex(temp);
				}else if (temp==Resource.PINK) 
				{
					mySprite[i][j].setCurrentTileIndex(temp);
				}else if (temp==Resource.BLUE) 
				{
					mySprite[i][j].setCurrentTileIndex(temp);
				}else if (temp==Resource.GREEN) 
				{
					mySprite[i][j].setCurrentTileIndex(temp);
				}
				
				scene.getLayer(0).addEntity(mySprite[i][j]);
				
				// Every tile is a touch area; binding keeps a touch's later events going to the
				// tile it started on.
				scene.registerTouchArea(mySprite[i][j]);
				scene.setTouchAreaBindingEnabled(true);
				spritePosX = spritePosX + width;
			}
			// Back to the left margin and down one tile height for the next row.
			spritePosX = (CAMERA_WIDTH - (COLOUM*width))/2;
			spritePosY = spritePosY + height ;
		}
	}
	
	
	/**
	 * Replays the current level by taking back this level's points: a total of 500 with levelscore
	 * 120 leaves 380, saved as leveln;380, before every tile gets a new random colour.
	 */
	private void resetGame()
	{
		for(int i=0;i<15;i++)
		{
			blastsprite[i].setVelocity(0);
			blastsprite[i].setVisible(false);
		}
		
		MainActivity.totalScore = MainActivity.totalScore - MainActivity.levelscore;
		
		MainActivity.levelscore = 0;
		
		submitLevelScore();
		score.setText(""+MainActivity.totalScore);
		
		
		for (int i = 0; i < ROW; i++)
		{
			for (int j = 0; j < COLOUM; j++)
			{
				int temp = random.nextInt(4);
				mySprite[i][j].setCurrentTileIndex(temp);
				// Frame and colour value are set together so what is drawn matches the tile's
				// colour, and setVisible(true) restores any tile that was hidden.
				mySprite[i][j].setColor(temp);
				mySprite[i][j].setVisible(true);
			}
		}
	}
	
	/**
	 * Same refill as resetGame, but the score is left untouched and the new level number is shown.
	 */
	private void startNextLevel()
	{
		System.out.println("--------level NO----//"+leveln);
		for(int i=0;i<15;i++)
		{
			blastsprite[i].setVelocity(0);
			blastsprite[i].setVisible(false);
		}
		level.setText(""+leveln);
		for (int i = 0; i < ROW; i++)
		{
			for (int j = 0; j < COLOUM; j++)
			{
				int temp = random.nextInt(4);
				mySprite[i][j].setCurrentTileIndex(temp);
				mySprite[i][j].setColor(temp);
				mySprite[i][j].setVisible(true);
			}
		}
	}
	
	/**
	 * Stores progress as level and total score joined by a semicolon, e.g. "3;450".
	 */
	private void submitLevelScore()
	{
		String s = leveln + ";" + MainActivity.totalScore;
		db.setLevel(this, s);
		
	}
	
	

	public void blastanim()
	{
		Isblast = false;
	}


	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases each sound player created in onCreate.
		cubematchSound.releseMedia();
		gameLevelcompSound.releseMedia();
		gameoverMediaPlayer.releseMedia();
		tapSound.releseMedia();
		backgroundsound1.releseMedia();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	
	
	public void BottomAdsClick(View v){
		Avdloading.BottomAdsClick(v);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		Isgameloading = false;
		backgroundsound1.startMedia();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();	
		
		// Touch stays off while paused and comes back only with message 4 after the next resume.
		istuchareaenable = false;
		backgroundsound1.pauseMedia();
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean pHasWindowFocus) 
	{
		super.onWindowFocusChanged(pHasWindowFocus);
	}
	
	/**
	 * Run off the main thread from onCreate; if the lookup throws, adInfo stays null, getId fails
	 * inside the second try, and googleid keeps its old value.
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
