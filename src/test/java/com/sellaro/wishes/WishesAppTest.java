/*
 * Checks under Robolectric that the first start records one launch, and that after the database
 * file is deleted, running onCreate again rebuilds it with 23 rows in the wishes table and raises
 * the launch count to 2.
 */
package com.sellaro.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WishesAppTest {
    @Test
    public void firstStartExtractsAndOpensTheDatabaseAndCountsTheLaunch() {
        WishesApp app = (WishesApp) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Robolectric has already run onCreate once while creating the application, so the count
        // starts at 1.
        assertEquals(1, prefs.getLong("start_count", 0));

        WishesDabase.unInit();
        File db = new File("/data/data/com.sellaro.wishes/databases/wishes.db");
        assertTrue(db.delete());
        app.onCreate();

        assertTrue(db.exists());
        Cursor cursor = WishesDabase.getSQLiteDatabase().rawQuery("SELECT COUNT(*) FROM wishes", null);
        cursor.moveToFirst();
        assertEquals(23, cursor.getInt(0));
        cursor.close();
        assertEquals(2, prefs.getLong("start_count", 0));
    }
}
