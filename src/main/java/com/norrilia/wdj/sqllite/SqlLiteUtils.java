/*
 * Opens the app's local SQLite file holding the yonghu table of saved accounts and creates the
 * table on first use.
 */
package com.norrilia.wdj.sqllite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库，保存登录的用户
 */
public class SqlLiteUtils extends SQLiteOpenHelper {

	public SqlLiteUtils(Context context) {
		// Version 1 of "yunzhuan.db"; the tests delete this file to clear saved users.
		super(context, "yunzhuan.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table yonghu(id integer primary key autoincrement, imei text, username text, password text, shangjia text, name text, ip text, mac text)");
	}

	/**
	 * Left empty, so raising the version keeps the old table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
