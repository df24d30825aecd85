package com.sellaro.wishes;

import android.database.Cursor;

public class MmsItem {

	private long mId;
	private String mImg;
	private boolean mFavorite;
	public static MmsItem getInstance(Cursor cursor) {
		
		MmsItem mmsItem = null;
		if (cursor != null && !cursor.isBeforeFirst() && !cursor.isAfterLast()) {
			
			mmsItem = new MmsItem();
			mmsItem.mId = cursor.getLong(MmsTable.COLUMN_INDEX_ID);
			mmsItem.mImg = cursor.getString(MmsTable.COLUMN_INDEX_IMG);
			int favorite = cursor.getInt(MmsTable.COLUMN_INDEX_FAVORITE);
			if (favorite == 1) {
				mmsItem.mFavorite = true;
			} else {
				mmsItem.mFavorite = false;
			}
		}
		
		return mmsItem;
	}
	public long getId() {
		return mId;
	}
	public String getImg() {
		return mImg;
	}
	public boolean isFavorite() {
		return mFavorite;
	}
	private MmsItem() {
		
	}
}
