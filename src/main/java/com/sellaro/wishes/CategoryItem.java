package com.sellaro.wishes;

import android.database.Cursor;

/**
 * Holds the values of one category row. Instances are built only through getInstance.
 */
public class CategoryItem {
    private static final String TAG = "CategoryItem";
    private int mId;
    private int mMonth;
    private String mName;
    private String mDetail;
    private String mImg;

    private CategoryItem(){}
    
    /**
     * Reads the cursor's current row by CategoryTable's column indexes, so the cursor must use
     * CategoryTable's column order. Returns null and logs when the cursor is null or not on a row.
     */
    public static CategoryItem getInstance(Cursor cursor) {
        CategoryItem item = null;
        if (null == cursor || cursor.isBeforeFirst() || cursor.isAfterLast()) {
            ELog.e(TAG, "invalid cursor");
        } else {
            item = new CategoryItem();
            item.mId = cursor.getInt(CategoryTable.COLUMN_INDEX_ID);
            item.mName = cursor.getString(CategoryTable.COLUMN_INDEX_NAME);
            item.mDetail = cursor.getString(CategoryTable.COLUMN_INDEX_DETAIL);
            item.mMonth = cursor.getInt(CategoryTable.COLUMN_INDEX_MONTH);
            item.mImg = cursor.getString(CategoryTable.COLUMN_INDEX_IMG);
        }
        return item;
    }
    public int getId() {
        return mId;
    }
    public String getImg(){
        return mImg;
    }
    public String getName() {
        return mName;
    }
    public String getDetail() {
        return mDetail;
    }
    public int getMonth() {
        return mMonth;
    }
}
