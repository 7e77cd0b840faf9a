/*
 * Hands TapSound the android.resource URI of the game-over raw sound.
 */
package com.fenletec.breaktheball;

import android.content.Context;

public class GameOverSound extends TapSound {
	public GameOverSound(Context _context)
	{
		super(_context, "android.resource://com.cubecrash/" + R.raw.gameover);
	}
}
