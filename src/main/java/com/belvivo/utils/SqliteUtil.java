/*
 * Wraps one app-private SQLite database held in a static handle shared by every instance, so each
 * SqliteUtil reads and writes the same connection. The constructor opens it through openCreateDB
 * only when it is missing or closed. That method creates four tables if they are absent and seeds
 * User, location and seek each with a row whose id is "0". The remaining methods run single-column
 * reads, counts, updates, inserts and deletes, taking the table and column names as strings and
 * binding the values as query arguments.
 */
package com.belvivo.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class SqliteUtil {
	/**
	 * Static, so opening or closing it through any instance changes it for all instances.
	 */
	static SQLiteDatabase db = null;
	Context context;
	
	
    public SqliteUtil(Context context) {
    	this.context = context;
    	// Reopening only when null or closed keeps later instances from re-running the table setup
    	// on a live handle.
    	if(db == null || !db.isOpen()) 
    		db = openCreateDB(context);
    }
  
    
    
    /**
     * Replaces the shared handle even if one is already open; CREATE TABLE IF NOT EXISTS and the
     * empty-table checks leave existing rows unchanged on repeated calls.
     */
    synchronized public static SQLiteDatabase openCreateDB(Context context) {
    	db = context.openOrCreateDatabase("YTGCDB", Context.MODE_PRIVATE, null);
    	 //存放用户的常用信息
    	db.execSQL("CREATE TABLE IF NOT EXISTS User (" +
    			"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
    			"id VARCHAR, " +
    			"uid VARCHAR, " +
    			"token VARCHAR, " +
    			"islogin VARCHAR, " +
    			"username VARCHAR, " +
    			"real_name VARCHAR, " +
    			"password VARCHAR, " +
    			"passwordstrength VARCHAR, " +
    			"mobile VARCHAR, " +
    			"email VARCHAR, " +
    			"reg_time VARCHAR, " +
    			"reg_ip VARCHAR, " +
    			"sex VARCHAR, " +
    			"birthday VARCHAR, " +
    			"qq VARCHAR, " +
    			"nickname VARCHAR, " +
    			"photo VARCHAR, " +
    			"address VARCHAR, " +
    			"caraddress VARCHAR, " +
    			"supermarket VARCHAR)");
    	
    	db.execSQL("CREATE TABLE IF NOT EXISTS location (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, latitude VARCHAR, longitude VARCHAR, address VARCHAR, province VARCHAR, city VARCHAR, district VARCHAR, street VARCHAR, number VARCHAR, floor VARCHAR, networkLocationType VARCHAR, time VARCHAR, satelliteNumber, operators VARCHAR)");

    	//存放 店铺卡，按type区分
    	db.execSQL("CREATE TABLE IF NOT EXISTS shopcard(_id INTEGER PRIMARY KEY AUTOINCREMENT, type VARCHAR, shopcard VARCHAR)");
    	
    	//存放 搜索内容
    	db.execSQL("CREATE TABLE IF NOT EXISTS seek(_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, seekcontent VARCHAR)");

    	//表为空时写入一条初始记录，id为"0"，islogin为"0"
    	Cursor cursor = db.query("User",new String[]{"*"}, null, null, null, null, null, null);
    	// Only a completely empty table is seeded, so the seed row is added once and is not added
    	// again while any row exists.
    	if(cursor.getCount()==0)
    	{
    		ContentValues cv = new ContentValues();
    		cv.put("id", "0");
    		cv.put("islogin", "0");
    		db.insert("User", null, cv);
    	}
    	cursor.close();

    	//表为空时写入一条初始记录，id为"0"
    			Cursor locationCursor = db.query("location",new String[]{"*"}, null, null, null, null, null, null);
    			if(locationCursor.getCount()==0)
    			{
    				ContentValues cv = new ContentValues();
    				cv.put("id", "0");
    				db.insert("location", null, cv);
    			}
    			locationCursor.close();
    			
    	//表为空时写入一条初始记录，id为"0"
    	Cursor seekCursor = db.query("seek",new String[]{"*"}, null, null, null, null, null, null);
    	if(seekCursor.getCount()==0)
    	{
    		ContentValues cv = new ContentValues();
    		cv.put("id", "0");
    		db.insert("seek", null, cv);
    	}
    	seekCursor.close();
    	return db;
    }

    
    //插入一个值，向表tabelName中，插入key字段的值keyvalue
    synchronized public void insertId(String tabelName, String key , String keyvalue) 
    { 
    	ContentValues cv = new ContentValues();
    	cv.put(key, keyvalue);
    	db.insert(tabelName, null, cv);
    }
    
    //读取一个值，从表tabelName中找到id字段等于id的条目，返回idvalue字段的值
	synchronized public String readId(String tabelName, String id, String idvalue) {
		String temp = null;
		// Only the first matching row is read, and null is returned when nothing matches.
		Cursor cursor = db.query(tabelName,new String[]{"*"}, "id = ? ",new String[]{id} , null, null, null, null);
		if(cursor.getCount()>0)
		{
			 cursor.moveToFirst();
		     temp = cursor.getString(cursor.getColumnIndex(idvalue));
		}
		cursor.close();
		return temp;
	}

	//读取表tabelName中条件字段wherekey等于wherekeyvalue的条目，返回key字段的值
	synchronized public String readvalue(String tabelName, String wherekey, String wherekeyvalue, String key) {
		String temp = null;
		// For example, readvalue("User", "id", "0", "islogin") on a freshly created database
		// returns "0" from the seed row.
		Cursor cursor = db.query(tabelName,new String[]{"*"}, wherekey+" = ? ",new String[]{wherekeyvalue} , null, null, null, null);
		if(cursor.getCount()>0)
		{
			 cursor.moveToFirst();
		     temp = cursor.getString(cursor.getColumnIndex(key));
		}
		cursor.close();
		return temp;
	}
	
	//读取一个表中第几项，返回key项的值
	synchronized public String readvalue(String tabelName, int flag, String key) {
		String temp = null;
		// flag is a zero-based position in this query's result rather than an id value, and the
		// query has no ordering clause.
		Cursor cursor = db.query(tabelName,new String[]{"*"}, null,null , null, null, null, null);
		if(cursor.getCount()>0)
		{
			cursor.moveToPosition(flag);
		     temp = cursor.getString(cursor.getColumnIndex(key));
		}
	     cursor.close();
		return temp;
	}
	
	
	//读取一个表tabelName的数目，返回tabeName的项数目
	synchronized public int count(String tabelName) {
		 int count = 0;
		 Cursor cur = db.query(tabelName,new String[]{"*"}, null, null, null, null, null, null);
		 count = cur.getCount(); 
		 cur.close();
		 return count;
	}
	
	//返回表tabelName中wherekey字段等于wherevalue的条目数
	synchronized public int count(String tabelName, String wherekey, String wherevalue) {
		 // Null arguments are logged and reported as zero matches, and no query is run.
		 if(wherekey != null && wherevalue != null)
		 {
			 int count = 0;
			 Cursor cur = db.query(tabelName,new String[]{"*"}, wherekey+" = ? ",new String[]{wherevalue} , null, null, null, null);
			 count = cur.getCount(); 
			 cur.close();
			 return count;
		 }
		 else {
			  Log.e("数据库插入发现空指针，插入失败", "wherekey="+wherekey+"wherevalue="+wherevalue);
		 }
		 return 0;
	}
	
	//将表tabelName中wherekey等于wherevalue的条目的valuekey字段更新为value
	synchronized public void update(String tabelName, String wherekey, String wherevalue, String valuekey, String value) {
		ContentValues cv = new ContentValues();
        cv.put(valuekey, value);
        db.update(tabelName, cv, wherekey + " = ?", new String[]{wherevalue});
	}

	//没有wherekey等于wherevalue的条目时先插入一条，然后将该条目的valuekey字段更新为value
	synchronized public void updateOrInsert(String tabelName, String wherekey, String wherevalue, String valuekey, String value) {
		// For example, if no row in seek has id "5", updateOrInsert("seek", "id", "5",
		// "seekcontent", "x") first inserts a row holding only id "5", and the update then sets
		// its seekcontent to "x". If the row already exists, only the update runs, and it changes
		// every matching row.
		int count = count(tabelName, wherekey, wherevalue);
		if(count == 0)
		insertId(tabelName, wherekey, wherevalue);
		ContentValues cv = new ContentValues();
        cv.put(valuekey, value);
        db.update(tabelName, cv, wherekey + " = ?", new String[]{wherevalue});
	}
	
	//删除表tabelName中wherekey等于wherevalue的条目
	synchronized public void delete(String tabelName, String wherekey, String wherevalue) {
		// Removes every row that matches the condition and does not report how many rows were
		// removed.
		db.delete(tabelName, wherekey+" = ?",new String[]{wherevalue} );
	}

	//关闭这个db
    public void close() 
    {
        // Not synchronized, and it closes the handle shared by all instances, so later calls on
        // any instance need a new constructor call to reopen it.
        if(db.isOpen())     
        db.close();
    }

	//删除这个表
	synchronized public void drop(String tableName) {
		// The table name is joined directly into the SQL text. A later openCreateDB call recreates
		// and reseeds a dropped table only if it is one of the tables that method creates.
		db.execSQL("DROP TABLE IF EXISTS "+ tableName);
	}
	
	//获取最后一项
	synchronized public String getLastId(String tabelName){
		String value = null;
		// Returns the id column of the row this unordered query lists last, or null when the table
		// is empty.
		Cursor cursor = db.query(tabelName, new String[]{"*"}, null, null, null, null, null, null);
		if(cursor.getCount()>0)
		{
			cursor.moveToLast();
			value = cursor.getString(cursor.getColumnIndex("id"));
		}
		cursor.close();
		return value;
	}

}
