package com.sellaro.wishes;

import android.database.Cursor;

public class WishesItem 
{
	private static final String TAG = "WishesItem";

	private boolean mFavorite;
	private long mId;
	private String mText;
	
	/**
	 * Reads columns by position: 0 is the id, 1 the text, 2 the favorite flag. Returns null unless
	 * the cursor is on a row.
	 */
	public static WishesItem getInstance(Cursor cursor)
	{
		if(cursor == null || cursor.isBeforeFirst() || cursor.isAfterLast())
		{
			return null;
		}
		
		WishesItem item = new WishesItem();
		item.mId = cursor.getLong(0);
		item.mText = cursor.getString(1);
		
		int favorite = cursor.getInt(2);
		// Only the value 1 counts as favorite; any other value means false.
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
