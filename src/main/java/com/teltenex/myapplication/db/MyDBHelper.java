/*
 * Queries the region table sys_region in the database file at DB_PATH: a name by id, an id by
 * name, the children of a parent id, and the province, city and district ids for three names.
 * Every method builds a new DBHelper and calls createDataBase before opening the database. The
 * first four close their cursor and database before returning, and on an IOException print it and
 * return the starting value, null or an empty list. findCursorBySQL leaves the cursor open for its
 * caller.
 */
package com.teltenex.myapplication.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyDBHelper {
	public static final String DB_PATH = "/data/data/com.teltenex.myapplication/databases/tourism.db";


	/**
	 *
	 * @param ct
	 * @param Id
	 * @return AreaName
	 */
	public static String findNameById(Context ct,long Id){
		// Each call opens its own helper with version 1; nothing is cached between calls.
		DBHelper dbHelper=new DBHelper(ct,DB_PATH,null,1);
		SQLiteDatabase db;
		String areaName = null;
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			// With no matching row the name stays null.
			Cursor cursor=db.rawQuery("select text from sys_region where id= '"+Id+"' ", null);
			if (cursor.moveToFirst()) {
				areaName = cursor.getString(0);
			}
			cursor.close();
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return areaName;
	}



	/**
	 *
	 * @param ct
	 * @param name
	 * @return Id
	 */
	public static String findIdByName(Context ct,String name){
		DBHelper dbHelper=new DBHelper(ct,DB_PATH,null,1);
		SQLiteDatabase db;
		String areaName = null;
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			// If several rows share the same text, the id of the first row is returned, as a
			// string; with no matching row it stays null.
			Cursor cursor=db.rawQuery("select id from sys_region where text= ? ", new String[]{name});
			if (cursor.moveToFirst()) {
				areaName = cursor.getString(0);
			}
			cursor.close();
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return areaName;
	}

	/**通过父id找id和name数据的bean
	 *
	 * @param ct
	 * @param pId
	 * @return AreaMobile
	 */
	public static List<AreaMobile> findIdAndNameByPid(Context ct,long pId){
		List<AreaMobile> areaList = new ArrayList<>();
		DBHelper dbHelper=new DBHelper(ct,DB_PATH,null,1);
		SQLiteDatabase db;
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			// AreaMobile is built from columns 2, 0 and 1 by position, so this depends on the
			// column order of sys_region returned by select *.
			Cursor cursor=db.rawQuery("select * from sys_region where pId= '"+pId+"' ", null);
			while (cursor.moveToNext()) {
				AreaMobile bean = new AreaMobile(cursor.getString(2),cursor.getInt(0),cursor.getInt(1));
				areaList.add(bean);
			}
			cursor.close();
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return areaList;
	}

	/**
	 * 根据省市区名称查找对应的id
	 * @param ct
	 * @param province
	 * @param city
	 * @param district
	 * @return List<Long>
	 */
	public static List<Long> findIdBysqlName(Context ct, String province, String city, String district) {
		// Stays null when no chain of names matches.
		List<Long> mList = null;
		DBHelper dbHelper = new DBHelper(ct, DB_PATH, null, 1);
		String sql = "SELECT ";
		sql += "a.id AS provinceId,b.id AS cityId,c.id AS areaId ";
		sql += "FROM sys_region a ";
		// Each join requires the next row to be a child, through pId, of the previous one. With
		// levelType 1, 2 and 3, the district must lie in the city, and the city in the province.
		sql += "INNER JOIN sys_region b ON a.id=b.pId ";
		sql += "INNER JOIN sys_region c ON b.id=c.pId ";
		sql += "WHERE ";
		sql += "a.text=? AND a.levelType=1 ";
		sql += "AND b.text=? AND b.levelType=2 ";
		sql += "AND c.text=? AND c.levelType=3";
		SQLiteDatabase db;
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			// String.valueOf turns a null name into the text "null", which is then matched as a
			// real name.
			Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(province), String.valueOf(city), String.valueOf(district)});


			// 游标操作一定要注意在操作前进行 moveToNext()
			// 直接 getLong 是不正确的

			while (cursor.moveToNext()) {
				long provinceid = cursor.getLong(0);
				long cityid = cursor.getLong(1);
				long districtid = cursor.getLong(2);
				// A new list is made for every row, so when several rows match, only the last
				// row's three ids are returned.
				mList = new ArrayList<>();
				mList.add(provinceid);
				mList.add(cityid);
				mList.add(districtid);
			}
			cursor.close();
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mList;
	}
	/**
	 * 根据sql语句获取cursor
	 */
	public static Cursor findCursorBySQL(Context ct, String SQL) throws IOException {
		// The caller must close the returned cursor; this method does not close the database.
		DBHelper dbHelper = new DBHelper(ct, DB_PATH, null, 1);
		dbHelper.createDataBase();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		return db.rawQuery(SQL, null);
	}
}
