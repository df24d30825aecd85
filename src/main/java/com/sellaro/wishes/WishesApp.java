/*
 * Opens the bundled wishes database before anything else runs and exits the process if that fails.
 * On success it bumps a stored launch counter and, when a network is available, sends a login
 * notification. On termination it closes the database and deletes the entries in the app's files
 * directory.
 */
package com.sellaro.wishes;

import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;

public class WishesApp extends Application
{
	private static final String TAG = "WishesApp";
	
	public static final String TEMP_PATH = "/data/data/com.sellaro.wishes/files/";

	@Override
	public void onCreate()
	{
		if(!WishesDabase.Init(this))
		{
			Toast.makeText(this, R.string.init_db_false, Toast.LENGTH_LONG).show();
			ELog.e(TAG, "WishesDabase Init false");
			
			System.exit(0);
		}
		else
		{
			super.onCreate();
			
			startCount();
			
			if(NetworkControl.isNetworkAvailable(this))
			{
				new Login(this).notifyLogin();
			}
		}
	}
	
	@Override
	public void onTerminate() 
	{
		WishesDabase.unInit();
		clearTempPath();
		
		super.onTerminate();
	}

	private void clearTempPath()
	{
		File file = getFilesDir();
		if(file.exists())
		{
			File[] allSubFile = file.listFiles();
			if(allSubFile != null)
			{
				for(File subFile : allSubFile)
				{
					subFile.delete();
				}
			}
		}
	}
	
	private void startCount()
	{
		long count = PreferenceManager.getDefaultSharedPreferences(this).getLong("start_count", 0);  
		count++; 
		// start_count counts each successful launch and is kept in the default preferences.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("start_count", count).commit();
	}
}
