/*
 * Loads files from the app's packaged assets through the context's AssetManager, either decoded as
 * a bitmap or as a raw stream. Both helpers log open failures and return null instead of throwing,
 * so callers must check for null.
 */
package com.sellaro.wishes;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Util 
{
	private static final String TAG = "Util";
	
	public static Bitmap getBitmapFromAssets(Context context, String strFile)
	{
		AssetManager assetManager = context.getAssets();
		InputStream is = null;
		Bitmap bmp = null;
		try 
		{
			is = assetManager.open(strFile);
			bmp = BitmapFactory.decodeStream(is);
		} 
		catch (IOException e) 
		{
			ELog.e(TAG, e.toString());
			e.printStackTrace();
			return null;
		}
		
		try
		{
			is.close();
		}
		catch (IOException e)
		{
			ELog.e(TAG, e.toString());
			e.printStackTrace();
		}
		
		return bmp;
	}
	
	/**
	 * The returned stream stays open; the caller owns it and must close it.
	 */
	public static InputStream getInputStreamFromAssets(Context context, String strFile)
	{
		AssetManager assetManager = context.getAssets();
		InputStream is = null;
		try 
		{
			is = assetManager.open(strFile);
		} 
		catch (IOException e) 
		{
			ELog.e(TAG, e.toString());
			e.printStackTrace();
		}
		
		return is;
	}
}
