package com.sellaro.wishes;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MmsTable {

	public static final int COLUMN_INDEX_ID = 0;
	public static final int COLUMN_INDEX_IMG = 1;
	public static final int COLUMN_INDEX_FAVORITE = 2;
	private static final String TAG = "MmsTable";
	private static final String TABLE = "mms";
	private SQLiteDatabase mSQLiteDatabase;
	private static final String COLUMNS[] = {
		"_id",
		"img",
		"favorite",
	};
	private static MmsTable mMmsTable;
	public static MmsTable getMmsTable() {
		if (mMmsTable != null) {
			return mMmsTable;
		}
		return new MmsTable();
	}
	private MmsTable() {
		mSQLiteDatabase = WishesDabase.getSQLiteDatabase();
	}
	public Cursor queryAll(long categoryId) {
		if (mSQLiteDatabase == null) {
			return null;
		}
		String strWhere = "category_id=" + categoryId;

		return mSQLiteDatabase.query(TABLE, COLUMNS, strWhere, 
				null, null, null, null);
	}
	public Cursor queryFavorite(long categoryId) {
		if (mSQLiteDatabase == null) {
			return null;
		}
		String strWhere = "category_id=" + categoryId + " AND favorite=1";

		return mSQLiteDatabase.query(TABLE, COLUMNS, strWhere, 
				null, null, null, null);		
	}
	public boolean setFavorite(long id, boolean fav) {
		if (mSQLiteDatabase == null) {
			return false;
		}
		ContentValues cv = new ContentValues(1);
		if (fav) {
			cv.put("favorite", 1);
		} else {
			cv.put("favorite", 0);	
		}
		int ret = mSQLiteDatabase.update(TABLE, cv, "_id=" + id, null);
		if (ret > 0) {
			return true;
		}
		return false;
	}
}
