/*
 * Wraps one process-wide SQLiteDatabase, held in a static field and opened through DatabaseHelper
 * on first construction, with small query and write helpers keyed by a column and value. Every
 * instance shares that connection, so constructing a LocalDb is how callers make sure it is open.
 * initDefaultRows seeds the single-row tables that AppState reads. upsert and upsertField insert
 * when no row matches the key and update otherwise, and getLastId picks the final row of an
 * unsorted scan, which AppState treats as the current row.
 */
package com.belvivo.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;

public class LocalDb {
	public static SQLiteDatabase db = null;
	private Context context;

	public LocalDb(Context context) {
		this.context = context;
		// Opens again if an earlier connection was closed; otherwise every instance reuses the
		// existing one.
		if (db == null || !db.isOpen()) {
			db = (new DatabaseHelper(context)).getWritableDatabase();
		}
	}

	// -------- Open & Init DB Methods --------
	public static synchronized void initDefaultRows(SQLiteDatabase db) {
		// Each of User, location, seek and oldUser gets one row with id "0", but only when the
		// table is empty. User also starts with islogin "0".
		Cursor cursor = db.query("User", new String[] { "*" }, null, null, null, null, null, null);
		if (cursor.getCount() == 0) {
			ContentValues cv = new ContentValues();
			cv.put("id", "0");
			cv.put("islogin", "0");
			db.insert("User", null, cv);
		}
		cursor.close();
		cursor = db.query("location", new String[] { "*" }, null, null, null, null, null, null);
		if (cursor.getCount() == 0) {
			ContentValues cv = new ContentValues();
			cv.put("id", "0");
			db.insert("location", null, cv);
		}
		cursor.close();
		cursor = db.query("seek", new String[] { "*" }, null, null, null, null, null, null);
		if (cursor.getCount() == 0) {
			ContentValues cv = new ContentValues();
			cv.put("id", "0");
			db.insert("seek", null, cv);
		}
		cursor.close();
		cursor = db.query("oldUser", new String[] { "*" }, null, null, null, null, null, null);
		if (cursor.getCount() == 0) {
			ContentValues cv = new ContentValues();
			cv.put("id", "0");
			db.insert("oldUser", null, cv);
		}
		cursor.close();
	}

	public static synchronized void clearTable(String table) {
		// The table name is concatenated into the SQL text rather than bound as an argument.
		db.execSQL("delete from " + table);
	}

	public synchronized int countRows(String table) {
		Cursor cursor = db.query(table, new String[] { "*" }, null, null, null, null, null, null);
		int numRows = cursor.getCount();
		cursor.close();
		return numRows;
	}

	public synchronized String getValueAt(String table, int row, String column) {
		Cursor cursor = db.query(table, new String[] { "*" }, null, null, null, null, null, null);
		String colValue = null;
		// The position follows the order of an unsorted full scan; a row past the end returns
		// null.
		if (cursor.moveToPosition(row)) {
			colValue = cursor.getString(cursor.getColumnIndex(column));
		}
		cursor.close();
		return colValue;
	}

	public synchronized String queryValue(String table, String wherekey, String wherevalue, String retcolumn) {
		Cursor cursor = db.query(table, new String[] { "*" }, wherekey + " = ? ", new String[] { wherevalue }, null, null, null, null);
		String colValue;
		// Only the first matching row is read; no match returns null.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			colValue = cursor.getString(cursor.getColumnIndex(retcolumn));
		} else {
			colValue = null;
		}
		cursor.close();
		return colValue;
	}

	public synchronized void insert(final String table, final ContentValues values) {
		db.insert(table, null, values);
	}
	public synchronized void insertKeyValue(final String table, final String key, final String value) {
		ContentValues values = new ContentValues();
		values.put(key, value);
		db.insert(table, null, values);
	}
	public synchronized void upsert(final String table, final String wherekey, final String wherevalue,
			final ContentValues values) {
		// Inserts when nothing matches and otherwise updates every matching row. The inserted row
		// gets only the columns in values, so the key is stored only if values includes it.
		if (this.countWhere(table, wherekey, wherevalue) == 0) {
			this.insert(table, values);
		} else {
			this.db.update(table, values, wherekey + " = ?", new String[] { wherevalue });
		}
	}
	public synchronized void upsertField(final String table, final String wherekey, final String wherevalue, final String field,
			final String value) {
		// A missing row is first created holding just the key, then the update sets the field, so
		// the field is written on both paths.
		if (this.countWhere(table, wherekey, wherevalue) == 0) {
			this.insertKeyValue(table, wherekey, wherevalue);
		}
		ContentValues values = new ContentValues();
		values.put(field, value);
		this.db.update(table, values, wherekey + " = ?", new String[] { wherevalue });
	}

	public synchronized String getIdValue(String table, String id, String returnColumn) {
		return queryValue(table, "id", id, returnColumn);
	}

	public synchronized String getLastId(String table) {
		Cursor cursor = db.query(table, new String[] { "*" }, null, null, null, null, null, null);
		String lastId;
		if (cursor.getCount() > 0) {
			// moveToLast takes the final row of the scan; an empty table returns null.
			cursor.moveToLast();
			lastId = cursor.getString(cursor.getColumnIndex("id"));
		} else {
			lastId = null;
		}
		cursor.close();
		return lastId;
	}

	public synchronized HashMap getRowMap(String table, String wherekey, String wherevalue) {
		HashMap<String, String> map = new HashMap<String, String>();
		Cursor cursor = db.query(table, new String[] { "*" }, wherekey + " = ? ", new String[] { wherevalue }, null, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			// All columns come back as strings keyed by column name; no match gives an empty map.
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				map.put(cursor.getColumnName(i), cursor.getString(i));
			}
		}
		cursor.close();
		return map;
	}

	public synchronized int countWhere(String table, String wherekey, String wherevalue) {
		int numRows = 0;
		// A null key or value logs and counts 0, so upsert and upsertField take the insert path.
		if (wherekey!=null&&wherevalue!=null) {
			Cursor cursor = db.query(table, new String[] { "*" }, wherekey + " = ? ", new String[] { wherevalue }, null, null, null, null);
			numRows = cursor.getCount();
			cursor.close();
		}else {
			Log.e("数据库插入发现空指针，插入失败", "wherekey="+wherekey+"wherevalue="+wherevalue);
		}
		return numRows;
	}

}
