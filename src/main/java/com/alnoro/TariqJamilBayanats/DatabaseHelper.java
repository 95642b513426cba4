/*
 * Opens the database named "Bayanat" at version 1 through SQLiteOpenHelper.
 */
package com.alnoro.TariqJamilBayanats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "Bayanat" database. Its tables come with the file that BayanatDatabase copies from
 * assets, so creating and upgrading add nothing.
 */
class DatabaseHelper extends SQLiteOpenHelper {
	DatabaseHelper(Context context) {
		// Raising this version would only run the empty onUpgrade, so the schema stays as the
		// copied file has it.
		super(context, "Bayanat", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
