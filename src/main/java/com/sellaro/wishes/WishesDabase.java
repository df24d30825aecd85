/*
 * Holds the app's single SQLite connection in a static field. The first time the database file is
 * missing, Init copies it out of a zipped asset, then opens it read-write once. Later calls reuse
 * the open connection, and unInit closes it so Init can open it again.
 */
package com.sellaro.wishes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class WishesDabase
{
	private static final String TAG = "WishesDabase";
	private static final String DB_ZIP = "wishes";
	private static final String DB_PATH = "/data/data/com.sellaro.wishes/databases/";
	private static final String DB_FILE = DB_PATH + "wishes.db";
	private static SQLiteDatabase mSQLiteDatabase = null;
	
	public static SQLiteDatabase getSQLiteDatabase()
	{
		return mSQLiteDatabase;
	}
	
	/**
	 * Returns false when extraction or opening fails.
	 */
	public static boolean Init(Context context)
	{
		if(!isDbExist())
		{
			if(!recoverDb(context))
			{
				return false;
			}
		}
		
		if(mSQLiteDatabase == null)
		{
			WishesDabase db = new WishesDabase();
			if(!db.open())
			{
				return false;
			}
		}
		
		return true;
	}
	
	public static void unInit()
	{
		if(mSQLiteDatabase != null)
		{
			mSQLiteDatabase.close();
		}
		
		mSQLiteDatabase = null;
	}
	
	private static boolean isDbExist()
	{
		File file = new File(DB_FILE);
		return file.exists();
	}
	
	// Extracts the first entry of the zipped asset into the database file
	private static boolean unzipDb(Context context)
	{
		try
		{
			InputStream is = context.getAssets().open(DB_ZIP);
			
			ZipInputStream zip = new ZipInputStream(is);
			FileOutputStream out = new FileOutputStream(DB_FILE);
			zip.getNextEntry();
			// Bytes are copied in 1024-byte chunks until read returns -1 at the end of the entry.
			byte[] buffer = new byte[1024];
			int count;
			while((count = zip.read(buffer)) != -1)
			{
				out.write(buffer, 0, count);
			}
			
			out.close();
			zip.close();
			is.close();
			
			return true;
		}
		catch(Exception e)
		{
			ELog.e(TAG, e.toString());
			e.printStackTrace();
			
			// A partly written file is removed so the next Init finds no database and extracts
			// again.
			File file = new File(DB_FILE);
			if(file.exists())
			{
				file.delete();
			}
		}
		return false;
	}
	
	private static boolean recoverDb(Context context)
	{
		File file = new File(DB_PATH);
		
		if(!file.exists())
		{
			file.mkdirs();
		}
		
		if(file.exists())
		{
			return unzipDb(context);
		}

		return false;
	}
	
	private boolean open()
	{
		try
		{
			// Stores into the static field. The private constructor means only Init creates an
			// instance, and only to call this method.
			mSQLiteDatabase = SQLiteDatabase.openDatabase(DB_FILE, null, SQLiteDatabase.OPEN_READWRITE);
		}
		catch(SQLiteException e)
		{
			ELog.d(TAG, "open:" + e.toString());
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	private WishesDabase()
	{
	}
}
