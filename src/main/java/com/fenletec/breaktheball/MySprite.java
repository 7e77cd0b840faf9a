/*
 * A grid cell sprite that holds a color index and its row and column in a grid array shared by all
 * cells. On touch-up, while Gameplay allows touches, it collects the connected group of visible
 * cells with the same color. A group of two or more is hidden and scored into MainActivity's
 * static scores. The grid then shifts cells along their columns, closes emptied columns toward the
 * middle, and VisibleBlock sets Gameplay's game-over or level-complete flag. Color 6 marks a
 * cleared cell, and Gameplay's Blrow, Blcolm, No and Isblast receive the blast data.
 */
package com.fenletec.breaktheball;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

@SuppressLint("Instantiatable")
public class MySprite extends AnimatedSprite {

	private int color;
	TiledTextureRegion mRegion;
	private int rowID;
	/**
	 * Work list of cells in the touched group, each stored as "row#column"; it is cleared before
	 * and after every touch.
	 */
	ArrayList<String> arrayRownColoum = new ArrayList<String>();
	ArrayList<Integer> tempclm = new ArrayList<Integer>();
	ArrayList<Integer> temprw = new ArrayList<Integer>();
	private int coloumID;
	/**
	 * Grid shared by every cell and indexed [row][column]; every neighbor test and shift below
	 * reads and writes through it.
	 */
	MySprite[][] mySprites;
	boolean IsLeftcolomvisible, IsRightcolomvisivle;
	private int LevelScore;

	@SuppressLint("Instantiatable")
	public MySprite(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion, int color,
			MySprite[][] mspts, int row, int coloum) {
		super(pX, pY, pTiledTextureRegion);
		this.color = color;
		this.mySprites = mspts;
		this.rowID = row;
		this.coloumID = coloum;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getRowID() {
		return rowID;
	}

	public void setRowID(int rowID) {
		this.rowID = rowID;
	}

	public int getColoumID() {
		return coloumID;
	}

	public void setColoumID(int coloumID) {
		this.coloumID = coloumID;
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		int pa = pSceneTouchEvent.getAction();
		// Reacts only to ACTION_UP and only while Gameplay allows touches. It always returns
		// true, so the touch is consumed.
		if (pa == MotionEvent.ACTION_UP) {
			if (Gameplay.istuchareaenable) {
				collsionSuccess(this, rowID, coloumID, Gameplay.ROW,
						Gameplay.COLOUM);}
		}
		return true;

	}

	/**
	 * A single touched cell with no matching neighbor gives a list of size 1, so nothing happens
	 * and the touch is still reported as handled.
	 */
	private boolean collsionSuccess(MySprite sprite, int row, int coloum,
			int maxrow, int maxcoulom) {
		arrayRownColoum.clear();
		checkSpriteSameColor(row, coloum);
		int[] temprow = new int[arrayRownColoum.size()];
		int[] tempcloum = new int[arrayRownColoum.size()];
		for (int i = 0; i < temprow.length; i++) {
			String orgRow = arrayRownColoum.get(i).trim();
			String tepRow = orgRow.substring(0, orgRow.indexOf('#'));
			String tepColoum = orgRow.substring(orgRow.indexOf('#') + 1);
			temprow[i] = Integer.parseInt(tepRow);
			tempcloum[i] = Integer.parseInt(tepColoum);
		}
		// The touched cell is always in the list, so a size of 2 or more means at least one
		// matching visible neighbor.
		if (temprow.length >= 2) {
			Gameplay.Blrow = row;
			Gameplay.Blcolm = coloum;
			Gameplay.No = temprow.length;
			Gameplay.Isblast = true;
			Gameplay.cubematchSound.startMedia();
			for (int i = 0; i < temprow.length; i++) {
				mySprites[temprow[i]][tempcloum[i]].setVisible(false);
			}
			arrayRownColoum.clear();
			calCulateScore(temprow.length);
			upperSifting(mySprites, temprow, tempcloum);
			leftRightShifting(mySprites);
			VisibleBlock(mySprites);
			return true;
		} else {
			arrayRownColoum.clear();
			return true;
		}
	}

	/**
	 * Breadth-first fill: the list grows while the loop walks it, and each entry adds its matching
	 * visible neighbors in four directions. The contains checks in the neighbor methods keep each
	 * cell from being added twice, which is what lets the loop end.
	 */
	private void checkSpriteSameColor(int row, int coloum) {
		arrayRownColoum.add(row + "#" + coloum);

		for (int k = 0; k < arrayRownColoum.size(); k++) {
			String orgRow = arrayRownColoum.get(k).trim();

			String tepRow = orgRow.substring(0, orgRow.indexOf('#'));
			String tepColoum = orgRow.substring(orgRow.indexOf('#') + 1);
			int temprow = Integer.parseInt(tepRow);
			int tempcloum = Integer.parseInt(tepColoum);
			checkSpriteDownSameColor(temprow, tempcloum);
			checkSpriteLeftSameColor(temprow, tempcloum);
			checkSpriteRightSameColor(temprow, tempcloum);
			checkSpriteUpSameColor(temprow, tempcloum);
		}

	}

	/**
	 * Adds the right neighbor when it exists, is visible and has the same color; the other three
	 * methods do the same for left, up and down, with their own bounds checks.
	 */
	private boolean checkSpriteRightSameColor(int row, int coloum) {
		boolean isprite = false;
		int crntClr = mySprites[row][coloum].getColor();
		if (coloum < mySprites[row].length - 1) {
			if (mySprites[row][coloum + 1].isVisible()) {
				int nextClr = mySprites[row][coloum + 1].getColor();
				if (crntClr == nextClr) {
					if (!arrayRownColoum.contains(row + "#" + (coloum + 1))) {
						arrayRownColoum.add(row + "#" + (coloum + 1));
					} else {
						isprite = false;

					}

				}
			}
		}
		return isprite;

	}

	private boolean checkSpriteLeftSameColor(int row, int coloum) {

		boolean isprite = false;
		int crntClr = mySprites[row][coloum].getColor();
		if (coloum > 0) {
			if (mySprites[row][coloum - 1].isVisible()) {
				int nextClr = mySprites[row][coloum - 1].getColor();
				if (crntClr == nextClr) {
					if (!arrayRownColoum.contains(row + "#" + (coloum - 1))) {
						arrayRownColoum.add(row + "#" + (coloum - 1));

					} else {
						isprite = false;

					}
				}
			}
		}
		return isprite;

	}

	private boolean checkSpriteUpSameColor(int row, int coloum) {
		boolean isprite = false;
		int crntClr = mySprites[row][coloum].getColor();
		if (row > 0) {
			if (mySprites[row - 1][coloum].isVisible()) {
				int nextClr = mySprites[row - 1][coloum].getColor();
				if (crntClr == nextClr) {
					if (!arrayRownColoum.contains((row - 1) + "#" + coloum)) {
						arrayRownColoum.add((row - 1) + "#" + coloum);
					} else {
						isprite = false;
					}
				}
			}
		}
		return isprite;

	}

	private boolean checkSpriteDownSameColor(int row, int coloum) {
		boolean isprite = false;

		int crntClr = mySprites[row][coloum].getColor();
		if (row < mySprites.length - 1) {
			if (mySprites[row + 1][coloum].isVisible()) {
				int nextClr = mySprites[row + 1][coloum].getColor();
				if (crntClr == nextClr) {
					if (!arrayRownColoum.contains((row + 1) + "#" + coloum)) {
						arrayRownColoum.add((row + 1) + "#" + coloum);

					} else {
						isprite = false;

					}
				}
			}
		}
		return isprite;

	}

	/**
	 * After sorting, temprw and tempclm hold the distinct rows and columns of the blast in
	 * ascending order, and n is the largest row. For each hidden cell in those rows and columns,
	 * UPshifting copies the cells above it one step toward higher row indices. Then the first
	 * visible cell in that column with a smaller row index is hidden and set to color 6.
	 */
	private void upperSifting(MySprite[][] mySprites, int[] temprow,
			int[] tempcloum) {
		for (int i = 0; i < temprow.length; i++) {
			for (int j = i + 1; j < temprow.length; j++) {
				if (temprow[i] > temprow[j]) {
					int temp = temprow[i];
					temprow[i] = temprow[j];
					temprow[j] = temp;
				}
				if (tempcloum[i] > tempcloum[j]) {
					int tep = tempcloum[i];
					tempcloum[i] = tempcloum[j];
					tempcloum[j] = tep;
				}
			}
		}
		if (temprw.size() > 0) {
			temprw.clear();
		}
		if (tempclm.size() > 0) {
			tempclm.clear();
		}
		for (int i = 0; i < tempcloum.length; i++) {

			if (!tempclm.contains(tempcloum[i])) {

				tempclm.add(tempcloum[i]);
			}
			if (!temprw.contains(temprow[i])) {
				temprw.add(temprow[i]);

			}

		}
		int n = temprw.get(temprw.size() - 1);
		for (int k = 0; k < tempclm.size(); k++) {
			for (int p = 0; p < temprw.size(); p++) {

				if (!mySprites[temprw.get(p)][tempclm.get(k)].isVisible()) {
					UPshifting(mySprites, temprw.get(p), tempclm.get(k));
					for (int s = 0; s < n; s++) {
						if (mySprites[s][tempclm.get(k)].isVisible()) {
							if (s < temprw.get(p)) {
								mySprites[s][tempclm.get(k)].setColor(6);
								mySprites[s][tempclm.get(k)].setVisible(false);
								break;
							}
						}
					}

				}
			}

		}

	}

	/**
	 * Walks from the given row down to row 1 and copies each visible cell at i-1 into i, updating
	 * color, tile and visibility; a hidden cell at i-1 leaves cell i unchanged.
	 */
	private void UPshifting(MySprite[][] mySprite, int row, int coloumn) {
		int tempcolor;
		for (int i = row; i > 0; i--) {
			if (i - 1 >= 0) {
				if (mySprite[i - 1][coloumn].isVisible()) {
					tempcolor = mySprite[i - 1][coloumn].getColor();
					mySprite[i][coloumn].setColor(tempcolor);
					mySprite[i][coloumn].setCurrentTileIndex(tempcolor);
					mySprite[i][coloumn].setVisible(true);

				}
			}
		}
	}

	/**
	 * The left half, columns 0 to COLOUM/2, is scanned left to right, and the right half is
	 * scanned from the last column inward. An empty column pulls its outer neighbors one step
	 * toward it. For example, with COLOUM 8 the left loop checks columns 0 to 4 and the right loop
	 * checks 7 down to 5.
	 */
	private void leftRightShifting(MySprite mySprites[][]) {
		for (int j = 0; j <= Gameplay.COLOUM / 2; j++) {
			for (int k = 0; k < Gameplay.ROW; k++) {
				IsLeftcolomvisible = false;
				if (mySprites[k][j].isVisible()) {
					IsLeftcolomvisible = true;
					break;
				}
			}
			if (!IsLeftcolomvisible) {
				leftToRightShifting(mySprites, j);
			}
		}

		for (int j2 = Gameplay.COLOUM - 1; j2 > Gameplay.COLOUM / 2; j2--) {
			for (int i = 0; i < Gameplay.ROW; i++) {
				IsRightcolomvisivle = false;
				if (mySprites[i][j2].isVisible()) {
					IsRightcolomvisivle = true;
					break;
				}
			}
			if (!IsRightcolomvisivle) {
				rightToLeftshifting(mySprites, j2);
			}
		}
	}

	/**
	 * For every row, cells in columns 0 to j-1 move one column right, and column 0 ends hidden
	 * with color 6.
	 */
	private void leftToRightShifting(MySprite[][] mSprites, int j) {
		int tempcolor = 0;
		for (int row = Gameplay.ROW - 1; row >= 0; row--) {

			for (int lp = j; lp > 0; lp--) {
				if (lp - 1 >= 0) {
					if (mySprites[row][lp - 1].isVisible()) {
						tempcolor = mySprites[row][lp - 1].getColor();
						mySprites[row][lp].setColor(tempcolor);
						mySprites[row][lp].setCurrentTileIndex(tempcolor);
						mySprites[row][lp].setVisible(true);
						mySprites[row][lp - 1].setColor(6);
						mySprites[row][lp - 1].setVisible(false);

					} else {
						mySprites[row][lp - 1].setColor(6);
						mySprites[row][lp - 1].setVisible(false);
					}
				}

			}

		}

	}

	/**
	 * Mirror of leftToRightShifting: for every row, cells right of column k move one column left,
	 * and the last column ends hidden with color 6.
	 */
	private void rightToLeftshifting(MySprite[][] mSprites, int k) {
		int tclrI = 0;

		for (int row = Gameplay.ROW - 1; row >= 0; row--) {
			for (int rp = k; rp < Gameplay.COLOUM; rp++) {
				if (rp + 1 < Gameplay.COLOUM) {

					if (mySprites[row][rp + 1].isVisible()) {
						tclrI = mySprites[row][rp + 1].getColor();
						mySprites[row][rp].setColor(tclrI);
						mySprites[row][rp].setCurrentTileIndex(tclrI);
						mySprites[row][rp].setVisible(true);
						mySprites[row][rp + 1].setColor(6);
						mySprites[row][rp + 1].setVisible(false);

					} else {
						mySprites[row][rp + 1].setColor(6);
						mySprites[row][rp + 1].setVisible(false);
					}
				}
			}
		}
	}

	/**
	 * For a group of n cells the score is 10n + 10(n-1); for example 3 cells give 30 + 20 = 50 and
	 * 2 cells give 30.
	 */
	private void calCulateScore(int length) {
		int score = (length * 10) + ((length - 1) * 10);
		MainActivity.levelscore += score;
		MainActivity.totalScore += score;

	}

	/**
	 * Stops at the first visible cell that has a same-colored visible neighbor to its right or
	 * below, which means a move is still possible. Only when no such pair exists is the count
	 * complete and used: 5 or more stranded cells mean game over, and 4 or fewer mean the level is
	 * complete.
	 */
	private void VisibleBlock(MySprite[][] mSprites) {
		Gameplay.Islevelcomplete = false;
		Gameplay.Isgameover = false;
		boolean check = false;
		int no = 0;
		for (int j = 0; j < Gameplay.ROW; j++) {
			for (int k = 0; k < Gameplay.COLOUM; k++) {
				if (mySprites[j][k].isVisible()) {
					no++;
					if (RemainSpriteRightSameColor(j, k)
							|| RemainSpriteDownSameColor(j, k)) {
						check = true;
						break;
					}
				}
			}
			if (check) {
				break;
			}

		}

		if (!check && no >= 5) {
			Gameplay.Isgameover = true;

		}
		if (!check && no <= 4) {
			Gameplay.Islevelcomplete = true;
		}

	}

	private boolean RemainSpriteRightSameColor(int row, int coloum) {
		int crntClr = mySprites[row][coloum].getColor();
		if (coloum < mySprites[row].length - 1) {
			if (mySprites[row][coloum + 1].isVisible()) {
				int nextClr = mySprites[row][coloum + 1].getColor();
				if (crntClr == nextClr) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;

	}

	private boolean RemainSpriteDownSameColor(int row, int coloum) {
		int crntClr = mySprites[row][coloum].getColor();
		if (row < mySprites.length - 1) {
			if (mySprites[row + 1][coloum].isVisible()) {
				int nextClr = mySprites[row + 1][coloum].getColor();
				if (crntClr == nextClr) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}
}
