package com.fenletec.breaktheball;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the progress record "level;score" in SharedPreferences. Before anything is saved it reads
 * as "0;0", the game-over record.
 */
public class CubeMatcherDB {
	private static final String PREFS_NAME = "CubeMatcher";
	private static final String KEY_LEVEL = "level";

	public void setLevel(Context context, String level)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		prefs.edit().putString(KEY_LEVEL, level).commit();
	}

	public String getLevel(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getString(KEY_LEVEL, "0;0");
	}
}
