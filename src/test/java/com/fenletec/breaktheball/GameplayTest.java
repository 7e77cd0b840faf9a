/*
 * Drives the Gameplay activity under Robolectric. Each test resets the shared static scores and
 * state flags, builds the activity, and sets cube colours directly on its sprite grid. It then
 * taps through the surface view's own touch path. Finally it checks the grid, the labels, the
 * saved progress record, the overlays and the MediaPlayer states. board(...) and board() turn the
 * grid into rows of digits and back, so expected boards read as strings. frame() advances the main
 * looper so that queued engine ticks and posted UI work run before the assertions.
 */
package com.fenletec.breaktheball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameplayTest {
	/**
	 * No two neighbouring cubes share a colour, so no tap on this board finds a group.
	 */
	private static final String[] CHECKERBOARD = { "010101", "101010", "010101", "101010", "010101", "101010", "010101", "101010" };
	/**
	 * Seven cubes: tapping the bottom-left pair removes two, leaving five with no group, which
	 * ends the game. FOUR_LEFT has six, so the same tap leaves four and completes the level.
	 */
	private static final String[] FIVE_LEFT = { "......", "......", "......", "......", "......", "......", ".....0", "220101" };
	private static final String[] FOUR_LEFT = { "......", "......", "......", "......", "......", "......", "......", "220101" };

	private ActivityController<Gameplay> controller;
	private Gameplay game;
	private View surface;

	@Before
	public void startGame() {
		// Statics outlive each test in the same JVM, so the scores, the sound switch and the
		// end-state flags are reset before the activity reads them.
		Resource.soundstatus = true;
		MainActivity.totalScore = 0;
		MainActivity.levelscore = 0;
		Gameplay.Isgameover = false;
		Gameplay.Islevelcomplete = false;
		// The shadow MediaPlayer rejects a data source it has no info for, so each raw sound URI
		// the game builds is registered with a 60-second length.
		for (int id : new int[] { R.raw.background, R.raw.cubematch, R.raw.gameover, R.raw.levelcomplete, R.raw.tapsound }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("android.resource://com.cubecrash/" + id)),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		controller = Robolectric.buildActivity(Gameplay.class).setup();
		game = controller.get();
		// The engine's touch view sits two levels under the content frame; taps are sent to it so
		// they go through the real scaling into camera space.
		surface = ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// Runs the first engine ticks and any pending UI work before a test taps.
		frame();
	}

	private static void frame() {
		// 50 ms of looper time covers a few ticks of the engine loop and any runnables the game
		// posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Digits are colours, '.' a removed cube. */
	private void board(String... rows) {
		for (int i = 0; i < Gameplay.ROW; i++) {
			for (int j = 0; j < Gameplay.COLOUM; j++) {
				char c = rows[i].charAt(j);
				// Hidden cubes get colour 6; board() prints only visibility for them, so that
				// colour never shows in expected strings.
				game.mySprite[i][j].setColor(c == '.' ? 6 : c - '0');
				game.mySprite[i][j].setVisible(c != '.');
			}
		}
	}

	private String board() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < Gameplay.ROW; i++) {
			for (int j = 0; j < Gameplay.COLOUM; j++) {
				MySprite s = game.mySprite[i][j];
				b.append(s.isVisible() ? (char) ('0' + s.getColor()) : '.');
			}
			// Rows are joined with commas, top row first, so the first field is row 0.
			b.append(i < Gameplay.ROW - 1 ? "," : "");
		}
		return b.toString();
	}

	/** A tap on the surface view at the centre of a cube, in screen pixels. */
	private void tap(int row, int coloum) {
		// Cube centres in a 480x800 camera space: column c starts at 30 + 70c and row r at 190 +
		// 70r, plus 35 for half a cube. For example, tap(7,5) aims at (415, 715), which is then
		// scaled by the surface size into screen pixels.
		float x = (30 + coloum * 70 + 35) * surface.getWidth() / 480f;
		float y = (190 + row * 70 + 35) * surface.getHeight() / 800f;
		// A down and an up at the same point, as a finger tap makes.
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	/** The state of the MediaPlayer of one of Gameplay's sounds. */
	private State sound(String field) {
		// Reads the private mymedia player out of the named Gameplay sound field by reflection.
		MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(game, field), "mymedia");
		return shadowOf(player).getState();
	}

	@Test
	public void boardIsAGridOfRandomCubesUnderTheLabels() {
		assertEquals(8, Gameplay.ROW);
		assertEquals(6, Gameplay.COLOUM);
		for (MySprite[] row : game.mySprite) {
			for (MySprite cube : row) {
				assertTrue(cube.isVisible());
				assertTrue(cube.getColor() >= 0 && cube.getColor() <= 3);
			}
		}
		// (7,5) lies at 30 + 5×70 = 380 and 190 + 7×70 = 680, the same grid tap() aims at.
		assertEquals(30f, game.mySprite[0][0].getX(), 0f);
		assertEquals(190f, game.mySprite[0][0].getY(), 0f);
		assertEquals(380f, game.mySprite[7][5].getX(), 0f);
		assertEquals(680f, game.mySprite[7][5].getY(), 0f);
		assertEquals("1", text(R.id.levelno));
		assertEquals("0", text(R.id.score));
	}

	@Test
	public void tappingAGroupRemovesItDropsTheCubesAboveAndScores() {
		board("010101", "101010", "010101", "101010", "010101", "121010", "022101", "101210");
		// (6,1) joins (6,2) and (5,1), all colour 2, and three cubes score 50. In each column the
		// cubes above a gap drop by the number removed below them: two in column 1 and one in
		// column 2.
		tap(6, 1);
		assertEquals("0..101,1.0010,011101,100010,011101,100010,011101,101210", board());
		assertEquals(50, MainActivity.totalScore);
		// The label is checked after a frame, once UI updates posted by the game have run.
		frame();
		assertEquals("50", text(R.id.score));
	}

	@Test
	public void tappingALoneCubeChangesNothing() {
		board(CHECKERBOARD);
		// A single cube is not a group, so nothing is removed and nothing is scored.
		tap(3, 3);
		assertEquals(String.join(",", CHECKERBOARD), board());
		assertEquals(0, MainActivity.totalScore);
	}

	@Test
	public void emptyColumnsCloseUpTowardsTheMiddle() {
		board("020131", "121030", "020131", "121030", "020131", "121030", "020131", "121030");
		// Column 1 is all colour 2, so its eight cubes go and column 0 shifts right into the gap.
		// Then column 4, on the right half, goes and column 5 shifts left. Each removal of eight
		// scores 150, making 300.
		tap(0, 1);
		assertEquals(".00131,.11030,.00131,.11030,.00131,.11030,.00131,.11030", board());
		tap(0, 4);
		assertEquals(".0011.,.1100.,.0011.,.1100.,.0011.,.1100.,.0011.,.1100.", board());
		assertEquals(300, MainActivity.totalScore);
	}

	@Test
	public void noGroupWithFiveCubesLeftIsGameOver() {
		board(FIVE_LEFT);
		// Removing the pair scores 30 and leaves five cubes with no group, so the game is over.
		tap(7, 0);
		frame();
		assertEquals(View.VISIBLE, game.findViewById(R.id.GameOverLayout).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.LevelCompleteLayout).getVisibility());
		assertEquals("30", text(R.id.Scoretext));
		// Game over stores the "0;0" record.
		assertEquals("0;0", new CubeMatcherDB().getLevel(game));
		assertEquals(State.STARTED, sound("gameoverMediaPlayer"));

		// While the game-over overlay shows, taps change nothing.
		board(FOUR_LEFT);
		tap(7, 0);
		assertEquals(String.join(",", FOUR_LEFT), board());

		// Replay hides the overlay and deals a fresh random board at level 1 with score 0.
		game.findViewById(R.id.Replaybutton).performClick();
		assertEquals(View.GONE, game.findViewById(R.id.GameOverLayout).getVisibility());
		assertTrue(board().matches("[0-3,]+"));
		assertEquals("1", text(R.id.levelno));
		assertEquals("0", text(R.id.score));

		// Menu finishes without starting another screen; submit then starts ScoreSubmit.
		game.findViewById(R.id.gameoverMenu_button).performClick();
		assertTrue(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());
		game.findViewById(R.id.submitbutton).performClick();
		assertEquals(ScoreSubmit.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noGroupWithFourCubesLeftCompletesTheLevel() {
		board(FOUR_LEFT);
		// Four cubes left with no group complete the level, and the saved record becomes the next
		// level and the score, "2;30".
		tap(7, 0);
		frame();
		assertEquals(View.VISIBLE, game.findViewById(R.id.LevelCompleteLayout).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.GameOverLayout).getVisibility());
		assertEquals("2;30", new CubeMatcherDB().getLevel(game));
		assertEquals(State.STARTED, sound("gameLevelcompSound"));

		// Share opens a chooser wrapping a plain-text send that carries the game's store listing.
		game.findViewById(R.id.levelcomsharebtn).performClick();
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.cubecrash"));

		// Next hides the overlay and deals a new board at level 2.
		game.findViewById(R.id.Nextbutton).performClick();
		assertEquals(View.GONE, game.findViewById(R.id.LevelCompleteLayout).getVisibility());
		assertTrue(board().matches("[0-3,]+"));
		assertEquals("2", text(R.id.levelno));

		game.findViewById(R.id.Menu_button).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void soundsPlayOnlyWhileSoundIsOn() {
		assertEquals(State.STARTED, sound("backgroundsound1"));

		// With sound off, a match and a menu click leave the match and tap players PREPARED; with
		// sound on, the same steps start both.
		Resource.soundstatus = false;
		board(FIVE_LEFT);
		tap(7, 0);
		game.findViewById(R.id.gameoverMenu_button).performClick();
		assertEquals(State.PREPARED, sound("cubematchSound"));
		assertEquals(State.PREPARED, sound("tapSound"));

		Resource.soundstatus = true;
		board(FIVE_LEFT);
		tap(7, 0);
		game.findViewById(R.id.gameoverMenu_button).performClick();
		assertEquals(State.STARTED, sound("cubematchSound"));
		assertEquals(State.STARTED, sound("tapSound"));
	}

	@Test
	public void pausingDisablesTouchesUntilTheFirstUpdateAfterResume() {
		board(FIVE_LEFT);
		// Pause pauses the background music. After resume the music plays again, but a tap before
		// any frame is ignored.
		controller.pause();
		assertEquals(State.PAUSED, sound("backgroundsound1"));
		controller.resume();
		tap(7, 0);
		assertEquals(String.join(",", FIVE_LEFT), board());
		assertEquals(State.STARTED, sound("backgroundsound1"));
		// One frame of engine updates re-enables touches, so the same tap now removes the pair and
		// scores 30.
		frame();
		tap(7, 0);
		assertEquals(30, MainActivity.totalScore);
	}
}
