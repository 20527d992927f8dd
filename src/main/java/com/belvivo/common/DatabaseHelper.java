package com.belvivo.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the local database: the user with his addresses and nearby shops, the last location,
 * the cart per shop, the search history and the last account, each with its first row.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "YTGCDB", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS User (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, uid VARCHAR, "
				+ "token VARCHAR, islogin VARCHAR, username VARCHAR, real_name VARCHAR, password VARCHAR, "
				+ "passwordstrength VARCHAR, mobile VARCHAR, email VARCHAR, reg_time VARCHAR, reg_ip VARCHAR, sex VARCHAR, "
				+ "birthday VARCHAR, qq VARCHAR, nickname VARCHAR, photo VARCHAR, address VARCHAR, caraddress VARCHAR, "
				+ "supermarket VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS location (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, latitude VARCHAR, "
				+ "longitude VARCHAR, address VARCHAR, province VARCHAR, city VARCHAR, district VARCHAR, street VARCHAR, "
				+ "number VARCHAR, floor VARCHAR, networkLocationType VARCHAR, time VARCHAR, satelliteNumber, operators VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS shopcard (_id INTEGER PRIMARY KEY AUTOINCREMENT, type VARCHAR, shopcard VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS seek (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, seekcontent VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS oldUser (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, oldaccount VARCHAR)");
		LocalDb.initDefaultRows(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
