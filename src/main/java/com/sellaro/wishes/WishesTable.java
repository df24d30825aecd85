/*
 * Reads and updates rows of the wishes table through one SQLiteDatabase handle, which is fetched
 * from WishesDabase when an instance is built. The two queries return cursors over rows of a
 * category, either all of them or only favorites, and the two updates change one row by _id. Each
 * method first checks the handle and returns null or false if it is missing.
 */
package com.sellaro.wishes;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class WishesTable {
	
	//*********** variables ********************//
    
    private static final String TAG = "WishesTable";
        
    private static final String TABLE = "wishes";
    
    /**
     * These indices follow the order of COLUMNS, so cursor columns can be read by position.
     */
    public static final int COLUMN_INDEX_ID = 0;
    public static final int COLUMN_INDEX_TEXT = 1;
    public static final int COLUMN_INDEX_FAVORITE = 2;
    
    /**
     * Changing this order requires changing the index constants above.
     */
    private static final String [] COLUMNS = { "_id", "text", "favorite" }; 
        
    private static WishesTable mWishesTable = null;
    
    
    
    private SQLiteDatabase mSQLiteDatabase;
    
    //*****************************************//
    
//***************** static func ****************//

    public static WishesTable getWishesTable()
    {
    	// If no instance is stored in the field, a new one is built.
    	if (mWishesTable != null)
    	{
    		return mWishesTable;
    	}
    	else
    	{
    		return new WishesTable();
    	}
    }
//	*********** interface functions *************

    
    public Cursor queryAll(long category_id)
    {
        if (mSQLiteDatabase == null) return null;
        
        // The id is concatenated into the filter, for example 5 gives "category_id=5".
        String strWhere = "category_id=" + category_id;
        
        return mSQLiteDatabase.query(TABLE, COLUMNS, strWhere, null, null, null, null);
    }
    
    public Cursor queryFavorite(long category_id)
    {
        if (mSQLiteDatabase == null) return null;
        
        String strWhere = "category_id=" + category_id + " AND favorite=1";
        
        return mSQLiteDatabase.query(TABLE, COLUMNS, strWhere, null, null, null, null);

    }
    
    public boolean setFavorite(long id, boolean fav)
    {
        if (mSQLiteDatabase == null) return false;
         
        ContentValues cv = new ContentValues(1);

    	// The flag is stored as 1 or 0, so queryFavorite's favorite=1 matches rows set to true.
    	if (fav == true) cv.put("favorite", 1);
    	else cv.put("favorite", 0);
    	    	
    	int ret = mSQLiteDatabase.update(TABLE, cv, "_id=" + id, null);
    		
        // An _id that matches no row updates zero rows and yields false.
        return (ret > 0);
    }
    
    public boolean updateText(long id, String strText)
    {
        if (mSQLiteDatabase == null) return false;
         
        ContentValues cv = new ContentValues(1);

    	cv.put("text", strText);
    	    	
    	int ret = mSQLiteDatabase.update(TABLE, cv, "_id=" + id, null);
    		
        return (ret > 0);  	
    }
    
//***************************************************//
    
    private  WishesTable()
    {
        // If this is null, every query returns null and every update returns false.
        mSQLiteDatabase = WishesDabase.getSQLiteDatabase();
    }
        
}
