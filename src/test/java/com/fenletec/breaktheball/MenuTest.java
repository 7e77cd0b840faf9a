/*
 * Covers the screens around the game under Robolectric: the splash leading into the menu, the
 * menu's buttons, the exit confirmation, score submission, the sound option and the high-score
 * list. Tests read the next started intents from the activity shadows. They check stored data
 * through CubeMatcherDB and DBHandler, because scores travel between screens through the saved
 * "level;score" record and the static MainActivity.totalScore.
 */
package com.fenletec.breaktheball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Before
	public void soundOn() {
		// The sound switch is static and Option toggles it, so each test starts with sound on.
		Resource.soundstatus = true;
	}

	private static String nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** The start: the launcher activity fills its bar, opens the menu and closes. */
	@Test
	public void splashFillsItsBarThenOpensTheMenu() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Five seconds of looper time let the splash finish its timed progress and start the menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		ProgressBar bar = splash.findViewById(R.id.progressBar1);
		assertEquals(bar.getMax(), bar.getProgress());
		Intent menu = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Builds the menu from the splash's own intent to check that it starts.
		Robolectric.buildActivity(MainActivity.class, menu).setup();
	}

	@Test
	public void menuReadsTheSavedScoreOnCreateAndResume() {
		MainActivity.totalScore = 99;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Nothing saved reads as "0;0", so onCreate sets the total score to 0.
		assertEquals(0, MainActivity.totalScore);
		new CubeMatcherDB().setLevel(controller.get(), "3;120");
		// Resume re-reads the record and takes the part after the semicolon, so "3;120" gives 120.
		controller.pause().resume();
		assertEquals(120, MainActivity.totalScore);
	}

	@Test
	public void playResetsTheScoresAndOpensTheGame() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		MainActivity.totalScore = 120;
		MainActivity.levelscore = 40;
		menu.findViewById(R.id.play).performClick();
		assertEquals(0, MainActivity.totalScore);
		assertEquals(0, MainActivity.levelscore);
		// Play saves level 1 with score 0 before starting the game.
		assertEquals("1;0", new CubeMatcherDB().getLevel(menu));
		assertEquals(Gameplay.class.getName(), nextStarted(menu));
	}

	@Test
	public void aboutHelpAndOptionsOpenTheirScreens() throws Exception {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		int[] buttons = { R.id.about, R.id.help, R.id.option };
		Class<?>[] screens = { About.class, Help.class, Option.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Each screen is built from the menu's intent and must stay open.
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void exitAsksFirstAndYesEndsTheProcess() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		menu.findViewById(R.id.Exit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do You Really Want to Exit?", shadowOf(dialog).getMessage().toString());
		// No dismisses the dialog and leaves the menu running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// Back is consumed and shows the same question.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		SecurityManager none = System.getSecurityManager();
		// checkExit turns System.exit into an exception so the test JVM survives; checkPermission
		// allows everything else, including restoring the old manager in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Reached only if pressing Yes did not exit.
			fail("Yes did not end the process");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(none);
		}
	}

	@Test
	public void submitStoresTheNameWithTheTotalScore() {
		MainActivity.totalScore = 70;
		ScoreSubmit submit = Robolectric.setupActivity(ScoreSubmit.class);
		((EditText) submit.findViewById(R.id.EditText01)).setText("Ann");
		submit.findViewById(R.id.button1).performClick();
		assertEquals("Submit Successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(submit.isFinishing());
		// The stored row holds the typed name and the static total score, 70.
		android.database.Cursor rows = new DBHandler(submit).fetchAllScoreDetails();
		assertTrue(rows.moveToFirst());
		assertEquals("Ann", rows.getString(1));
		assertEquals(70, rows.getInt(2));
		rows.close();
	}

	@Test
	public void optionsToggleTheSoundAndOpenTheHighScores() {
		Option option = Robolectric.setupActivity(Option.class);
		TextView sound = option.findViewById(R.id.soundoffButton);
		// The label names the action it will take: "Sound Off" while sound is on.
		assertEquals("Sound Off", sound.getText().toString());
		sound.performClick();
		assertEquals("Sound On", sound.getText().toString());
		assertFalse(Resource.soundstatus);
		sound.performClick();
		assertEquals("Sound Off", sound.getText().toString());
		assertTrue(Resource.soundstatus);
		option.findViewById(R.id.highscorebutton).performClick();
		assertEquals(Report.class.getName(), nextStarted(option));
	}

	@Test
	public void reportRanksTheScoresHighestFirst() {
		Report empty = Robolectric.setupActivity(Report.class);
		// With no rows, the empty-table message shows.
		assertEquals(View.VISIBLE, empty.findViewById(R.id.TextView04).getVisibility());

		DBHandler db = new DBHandler(empty);
		db.insertScore("Ann", 50);
		db.insertScore("Bob", 120);
		db.insertScore("Cy", 80);
		// A fresh Report reads the rows and ranks them from 1 in score order, highest first.
		Report report = Robolectric.setupActivity(Report.class);
		assertEquals(View.GONE, report.findViewById(R.id.TextView04).getVisibility());
		ListView list = report.findViewById(R.id.ListView01);
		String[] expected = { "1 Bob 120", "2 Cy 80", "3 Ann 50" };
		assertEquals(expected.length, list.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(expected[i], ((TextView) row.findViewById(R.id.textView1)).getText() + " "
					+ ((TextView) row.findViewById(R.id.item_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.amount)).getText());
		}
	}
}
