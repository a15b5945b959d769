/*
 * Wraps the helper's writable database for the DAOs. Inserts compile a statement and bind each
 * value by position. Selects go through rawQuery. Plain statements and deletes run as given. Every
 * call catches its own exception and logs it, so callers have to check for -1 or null instead of
 * handling exceptions.
 */
package com.evbevel.armycalling;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

/**
 * Runs the DAOs' SQL on the app database that SqlDbHelper opens. Values always travel as bind
 * arguments. A query that fails is logged and gives a null cursor, or -1 for an insert.
 */
public class SqlHandler {
	private final SqlDbHelper dbHelper;

	public SqlHandler(Context context) {
		dbHelper = new SqlDbHelper(context);
	}

	/**
	 * Runs an INSERT statement with its bind values; returns the new row id, or -1 when it fails.
	 */
	public long insert(String query, String[] bindValues) {
		try {
			SQLiteStatement statement = dbHelper.getWritableDatabase().compileStatement(query);
			// Bind positions start at 1, so element i goes to placeholder i + 1. A null array
			// throws here and, once caught, gives -1.
			for (int i = 0; i < bindValues.length; i++) {
				if (bindValues[i] == null) {
					// A null element becomes SQL NULL. Every other value is bound as text.
					statement.bindNull(i + 1);
				} else {
					statement.bindString(i + 1, bindValues[i]);
				}
			}
			return statement.executeInsert();
		} catch (Exception e) {
			Log.e("SqlHandler", "insert failed: " + query, e);
			return -1;
		}
	}

	/**
	 * Runs a statement that returns no rows (UPDATE, DELETE).
	 */
	public void executeQuery(String query) {
		try {
			// The query string runs as is, with no bind values. A failure is only logged, so the
			// caller cannot tell it happened.
			dbHelper.getWritableDatabase().execSQL(query);
		} catch (Exception e) {
			Log.e("SqlHandler", "statement failed: " + query, e);
		}
	}

	/**
	 * Runs a SELECT with its bind values; null when it fails.
	 */
	public Cursor executeQuery(String query, String[] bindValues) {
		try {
			// The caller owns the returned cursor and must close it.
			return dbHelper.getWritableDatabase().rawQuery(query, bindValues);
		} catch (Exception e) {
			Log.e("SqlHandler", "query failed: " + query, e);
			return null;
		}
	}

	public Cursor selectQuery(String query) {
		// Null bind values suit a query with no placeholders.
		return executeQuery(query, null);
	}

	public void deleteFromTable(String tableName, String whereClause) {
		try {
			// A null whereClause deletes every row of the table, as SQLiteDatabase.delete does.
			dbHelper.getWritableDatabase().delete(tableName, whereClause, null);
		} catch (Exception e) {
			Log.e("SqlHandler", "delete failed: " + tableName, e);
		}
	}

	public void close() {
		dbHelper.close();
	}
}
