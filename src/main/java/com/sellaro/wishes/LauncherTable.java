package com.sellaro.wishes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads the same "category" table as CategoryTable, but only _id, name and img. Each
 * COLUMN_INDEX_* value is a position in this COLUMNS array.
 */
public class LauncherTable {
    private static final String TAG = "LauncherTable";
    private static final String TABLE = "category";
    private static final String[] COLUMNS = {
        "_id",
        "name",
        "img",
     };
    private SQLiteDatabase mSQLiteDatabase;
    private static LauncherTable mLauncherTable;
    public static final int COLUMN_INDEX_ID = 0;
    public static final int COLUMN_INDEX_NAME = 1;
    public static final int COLUMN_INDEX_IMG = 2;
    
    private LauncherTable() {
        mSQLiteDatabase = WishesDabase.getSQLiteDatabase();
    }
    
    public static LauncherTable getLauncherTable() {
        if (null != mLauncherTable) {
            return mLauncherTable;
        }
        return new LauncherTable();
    }
    
    /**
     * Returns the top-level rows (pid=0) with no ordering, or null when no database handle was
     * obtained.
     */
    public Cursor query() {
        if (null == mSQLiteDatabase) {
            return null;
        }
        String whereClause = "pid=0";
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        return mSQLiteDatabase.query(TABLE, COLUMNS, whereClause,
                whereArgs, groupBy, having, orderBy);
    }
}
