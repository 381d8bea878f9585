/*
 * Wraps SqlLiteUtils to store and read rows of the local "yonghu" table. Each method opens its own
 * database handle and closes it before returning, so no connection is kept between calls.
 */
package com.norrilia.wdj.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norrilia.wdj.sqllite.SqlLiteUtils;

import java.util.ArrayList;
import java.util.List;

public class YonghuUtil {
	
	private SqlLiteUtils sqlLiteUtils;
	
	public YonghuUtil(Context context)
	{
		sqlLiteUtils = new SqlLiteUtils(context);
	}
	
	/**
	 * Inserts one row built from the Yonghu getters. The result is always 1, since the row id
	 * returned by insert is never checked.
	 */
	public int saveYonghu(Yonghu yonghu)
	{
		int rstint = 0;
		
		SQLiteDatabase database=sqlLiteUtils.getWritableDatabase();
		
		ContentValues values=new ContentValues();
		values.put("imei", yonghu.getImei());
		values.put("username", yonghu.getUsername());
		values.put("password", yonghu.getPassword());
		values.put("shangjia",yonghu.getShangjia());
		values.put("name", yonghu.getName());
		values.put("ip", yonghu.getIp());
		values.put("mac", yonghu.getMac());
		// Columns not put into values are left to their table defaults.
		database.insert("yonghu", null, values);
		database.close();
		
		rstint = 1;
		
		return rstint;
	}
	
	/**
	 * Builds the result from the first row only. Just username, password and imei are copied, and
	 * the list is empty when the table is empty.
	 */
	public List<Yonghu> queryYonghu()
	{
		SQLiteDatabase database=sqlLiteUtils.getReadableDatabase();
		List<Yonghu> ydl = new ArrayList<Yonghu>();
		String sql = " select * from yonghu where 1=1";
		
		Cursor cur=database.rawQuery(sql, null);
		// A single moveToNext inside an if, not a loop, so at most one entry is added.
		if(cur.moveToNext())
		{
			Yonghu yh = new Yonghu();
			yh.setUsername(cur.getString(cur.getColumnIndex("username")));
			yh.setPassword(cur.getString(cur.getColumnIndex("password")));
			yh.setImei(cur.getString(cur.getColumnIndex("imei")));
			ydl.add(yh);
		}
		cur.close();
		database.close();
		
		return ydl;
	}
	
}
