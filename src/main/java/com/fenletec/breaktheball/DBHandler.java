/*
 * Keeps high scores in SQLite through SQLiteOpenHelper, which calls onCreate to build the table
 * the first time the database opens. insertScore adds one row per call, and repeated names or
 * scores are allowed. fetchAllScoreDetails returns a cursor, which the caller must close.
 */
package com.fenletec.breaktheball;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local high-score table. Rows come back as id, name, score, highest score first.
 */
public class DBHandler extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "scores.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_SCORES = "scores";

	public DBHandler(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// AUTOINCREMENT gives every insert a new id, so equal names or scores stay as separate
		// rows.
		db.execSQL("CREATE TABLE " + TABLE_SCORES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, score INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public void insertScore(String name, int score)
	{
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("score", score);
		getWritableDatabase().insert(TABLE_SCORES, null, values);
	}

	public Cursor fetchAllScoreDetails()
	{
		// Columns come back as id, name, score in that order, so callers read the name at index 1
		// and the score at index 2; equal scores have no fixed order.
		return getReadableDatabase().query(TABLE_SCORES, new String[] { "id", "name", "score" }, null, null, null, null, "score DESC");
	}
}
