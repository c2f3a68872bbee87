package com.velretro.footJongle.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Crée la table des scores lue et écrite par ScoreBDD.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String CREATE_BDD = "CREATE TABLE " + ScoreBDD.TABLE_SCORES + " ("
			+ ScoreBDD.COL_NAME + " TEXT NOT NULL, " + ScoreBDD.COL_SCORE + " INTEGER NOT NULL);";

	public DataBaseHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_BDD);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// on supprime la table puis on la recrée
		db.execSQL("DROP TABLE IF EXISTS " + ScoreBDD.TABLE_SCORES + ";");
		onCreate(db);
	}
}
