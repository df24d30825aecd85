/*
 * Wraps one row of the wishes table as an id, a text and a favorite flag. Instances are built only
 * through getInstance from a cursor row.
 */
package com.sellaro.wishes;

import android.database.Cursor;

public class WishesItem 
{
	private static final String TAG = "WishesItem";

	private boolean mFavorite;
	private long mId;
	private String mText;
	
	/**
	 * Reads the cursor's current row by WishesTable's column indexes. Returns null unless the
	 * cursor is on a row.
	 */
	public static WishesItem getInstance(Cursor cursor)
	{
		if(cursor == null || cursor.isBeforeFirst() || cursor.isAfterLast())
		{
			return null;
		}
		
		WishesItem item = new WishesItem();
		item.mId = cursor.getLong(WishesTable.COLUMN_INDEX_ID);
		item.mText = cursor.getString(WishesTable.COLUMN_INDEX_TEXT);
		
		int favorite = cursor.getInt(WishesTable.COLUMN_INDEX_FAVORITE);
		// Only the stored value 1 counts as favorite; any other integer, such as 0 or 2, reads as
		// not favorite.
		if(favorite == 1)
		{
			item.mFavorite = true;
		}
		else
		{
			item.mFavorite = false;
		}
		
		return item;
	}
	
	public long getId()
	{
		return mId;
	}
	
	public String getText()
	{
		return mText;
	}
	
	public boolean isFavorite()
	{
		return mFavorite;
	}
	
	private WishesItem()
	{
	}
}
