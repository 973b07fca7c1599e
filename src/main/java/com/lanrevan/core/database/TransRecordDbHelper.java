/*
 * Creates and keeps the local SQLite table of transaction records, in a database file at schema
 * version 4. The table is built when the database is first created. Any version change drops the
 * table and recreates it empty.
 */
package com.lanrevan.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TransRecordDbHelper extends SQLiteOpenHelper {

	public TransRecordDbHelper(Context context) {
		super(context, "lanrevan.db", null, 4);
	}

	/**
	 * SQL errors are printed and swallowed, so a failed create still lets onCreate return
	 * normally, but without the table.
	 */
	private void createTable(SQLiteDatabase db) {
		try {
			db.execSQL("create table if not exists transRecord (_id integer primary key autoincrement, transactionId varchar(20), productId varchar(8), promotinId varchar(4), imsi varchar(15), imei varchar(15), timestamp varchar(14), sdkVersion varchar(9), romVersion integer, payType integer, uploadflag varchar(1));");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void dropTable(SQLiteDatabase db) {
		try {
			db.execSQL("drop table if exists  transRecord");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropTable(db);
		createTable(db);
	}
}
