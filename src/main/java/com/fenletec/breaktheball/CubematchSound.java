/*
 * Hands TapSound the android.resource URI of the cube-match raw sound.
 */
package com.fenletec.breaktheball;

import android.content.Context;

public class CubematchSound extends TapSound {
	public CubematchSound(Context _context)
	{
		super(_context, "android.resource://com.cubecrash/" + R.raw.cubematch);
	}
}
