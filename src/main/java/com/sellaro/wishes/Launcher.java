package com.sellaro.wishes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Fills up to twelve buttons from the top-level category rows. It also tracks the current
 * workspace page in an index image.
 */
public class Launcher extends Activity implements View.OnClickListener,OnScreenChanged {
    private static final String TAG = "LauncherTable";
    private static final String SCREEN_INDEX = "screen_index";
    private ImageView mIvIndex;
    private int mScreenIndex;
    /**
     * Maps a button's view id to the category _id shown on it. It is filled in initButtons and
     * read in onClick.
     */
    HashMap<Integer,Integer> mMap = new HashMap<Integer, Integer>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.launcher);
        findViewById(R.id.iv_logo).setOnClickListener(this);
        mIvIndex = (ImageView)findViewById(R.id.iv_index);
        // Restores the page indicator after recreation. Without saved state, mScreenIndex stays 0
        // and the image keeps its layout default.
        if (null != savedInstanceState) {
            int index = savedInstanceState.getInt(SCREEN_INDEX, 0);
            setScreenIndex(index);
        }
        Workspace.addOnScreenChanged(this);
        LauncherTable lt = LauncherTable.getLauncherTable();
        initButtons(lt);
    }
    private void initButton(int id, String strImg, String strText) {
        ImageButtonEx btn = (ImageButtonEx)findViewById(id);
        btn.setVisibility(View.VISIBLE);
        Bitmap bmp = Util.getBitmapFromAssets(this, strImg);
        btn.setImageBitmap(bmp);
        btn.setTextViewText(strText);
        btn.setOnClickListener(this);
    }
    private void initButtons(LauncherTable lt) {
        Cursor cursor = lt.query();
        if (null != cursor) {
            int i = 0;
            // Rows go to btn_1 through btn_12 in cursor order. A 13th row ends the method, and any
            // later rows get no button.
            while (cursor.moveToNext()) {
                final int _id = cursor.getInt(LauncherTable.COLUMN_INDEX_ID);
                final String strText =  cursor.getString(LauncherTable.COLUMN_INDEX_NAME);
                final String strImg = cursor.getString(LauncherTable.COLUMN_INDEX_IMG);
                int id = 0;
                switch (++i){
                case 1: id = R.id.btn_1; break;
                case 2: id = R.id.btn_2; break;
                case 3: id = R.id.btn_3; break;
                case 4: id = R.id.btn_4; break;
                case 5: id = R.id.btn_5; break;
                case 6: id = R.id.btn_6; break;
                case 7: id = R.id.btn_7; break;
                case 8: id = R.id.btn_8; break;
                case 9: id = R.id.btn_9; break;
                case 10: id = R.id.btn_10; break;
                case 11: id = R.id.btn_11; break;
                case 12: id = R.id.btn_12; break;
                default:
                    cursor.close();
                    return;
                }
                mMap.put(id, _id);
                initButton(id, strImg, strText);
            }
            cursor.close();
        }
    }
    @Override
    public void onClick(View v) {
        if (R.id.iv_logo == v.getId()) {
            showAboutDialog();
        } else {
            Intent intent = new Intent();
            intent.putExtra("id", mMap.get(v.getId()));
            // Only btn_1 opens the category list for its row. Every other button opens the wishes
            // list directly.
            if (v.getId() == R.id.btn_1) {
                intent.setClass(this, CategoryActivity.class);
            } else {
                intent.setClass(this, WishesActivity.class);
            }
            startActivity(intent);
        }
    }
    private void setScreenIndex(int index) {
        mScreenIndex = index;
        // Only pages 0 and 1 have indicator images. Any other index is stored, but the image stays
        // unchanged.
        if (index == 0) {
            mIvIndex.setImageResource(R.drawable.index_1);
        } else if(index == 1) {
            mIvIndex.setImageResource(R.drawable.index_2);
        }
    }
    @Override
    public void OnChanged(int index) {
        setScreenIndex(index);
    }
    private void showAboutDialog() {
        View view = getLayoutInflater().inflate(R.layout.about, null);
        // Stays empty if the package lookup fails, so the dialog still shows.
        String strName = "";
        try {
            PackageInfo info = 
                getPackageManager().getPackageInfo(getPackageName(), 0);
            strName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ELog.e(TAG, e.toString());
            e.printStackTrace();
        }
        // about_string must hold one format placeholder for the version name.
        String strText = String.format(getString(R.string.about_string),strName);
        TextView tv = (TextView)view.findViewById(R.id.about_text);
        tv.setText(strText);
        new AlertDialog.Builder(this)
        .setTitle(R.string.about)
        .setView(view)
        .setPositiveButton(R.string.ok, null)
        .show();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so onCreate can restore the page indicator.
        outState.putInt(SCREEN_INDEX, mScreenIndex);
        super.onSaveInstanceState(outState);
    }
}
