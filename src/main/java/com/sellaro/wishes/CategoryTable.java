package com.sellaro.wishes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads the "category" table. Each COLUMN_INDEX_* value is a position in COLUMNS, so the two must
 * be changed together.
 */
public class CategoryTable {
    private static final String TAG = "WishesDabase";
    private static final String TABLE = "category";
    private SQLiteDatabase mSQLiteDatabase;
    private static CategoryTable mCategoryTable;
    public static final int COLUMN_INDEX_ID = 0;
    public static final int COLUMN_INDEX_NAME = 1;
    public static final int COLUMN_INDEX_DETAIL = 2;
    public static final int COLUMN_INDEX_MONTH = 3;
    public static final int COLUMN_INDEX_IMG = 4;
    private static final String []COLUMNS = {
        "_id",
        "name",
        "detail",
        "month",
        "img",
     };
    
    private CategoryTable() {
        mSQLiteDatabase = WishesDabase.getSQLiteDatabase();
    }

    public static CategoryTable getCategoryTable() {
        if (null != mCategoryTable) {
            return mCategoryTable;
        }
        return new CategoryTable();
    }
    /**
     * Returns the rows whose pid equals id, with no ordering, or null when no database handle was
     * obtained. For example, id 3 gives the clause "pid=3".
     */
    public Cursor query(int id) {
        if (null == mSQLiteDatabase) {
            return null;
        }
         String whereClause = "pid=" + id;
         String[] whereArgs = null;
         String groupBy = null;
         String having = null;
         String orderBy = null;
        return mSQLiteDatabase.query(TABLE, COLUMNS, whereClause,
                whereArgs, groupBy, having, orderBy);
    
    }
}
