/*
 * Hands TapSound the android.resource URI of the level-complete raw sound.
 */
package com.fenletec.breaktheball;

import android.content.Context;

public class GameLevelcompSound extends TapSound {
	public GameLevelcompSound(Context _context)
	{
		super(_context, "android.resource://com.cubecrash/" + R.raw.levelcomplete);
	}
}
