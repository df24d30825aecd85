package com.sellaro.wishes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ant.liao.GifView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MmsWishesActivity extends Activity
	implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener,
	View.OnClickListener{
	
	enum IMAGE_TYPE {
		TYPE_GIF,
		TYPE_OTHER
	};
	class ShowData {
		private InputStream mIs;
		private IMAGE_TYPE mType;
		private Bitmap mBitmap;
		public void setBitmap(Bitmap bmp) {
			mBitmap = bmp;
		}
		Bitmap getBitmap() {
			return mBitmap;
		}
		public void setType(IMAGE_TYPE type) {
			mType = type;
		}
		public IMAGE_TYPE getType() {
			return mType;
		}
		public InputStream getInputStream() {
			return mIs;
		}
		public void setInputStream(InputStream is) {
			mIs = is;
		}
	}
	class ImageLoader extends AsyncTask<String, Void, ShowData> {

		@Override
		protected ShowData doInBackground(String... params) {
			if (this.isCancelled()) {
				return null;
			}
			ShowData sd = new ShowData();
			String lower = params[0].toLowerCase();
			if (lower.endsWith(".gif")) {
				sd.setType(IMAGE_TYPE.TYPE_GIF);
				InputStream is = Util.getInputStreamFromAssets(MmsWishesActivity.this,
						params[0]);
				sd.setInputStream(is);
			} else {
				sd.setType(IMAGE_TYPE.TYPE_OTHER);
				Bitmap bmp = Util.getBitmapFromAssets(MmsWishesActivity.this,
						params[0]);
				sd.setBitmap(bmp);
			}
			return sd;
		}
		@Override
		protected void onPostExecute(ShowData showData) {
			if (this.isCancelled()) {
				if (showData.getBitmap() != null) {
					showData.getBitmap().recycle();
				}
			} else {
				if (showData == null) {
					mGifView.setVisibility(View.GONE);
					mImageView.setVisibility(View.GONE);
				} else {
					if (showData.getType() == IMAGE_TYPE.TYPE_GIF) {
						mImageView.setVisibility(View.GONE);
						mGifView.setVisibility(View.VISIBLE);
						mGifView.setGifImage(showData.getInputStream());
					} else {
						mGifView.setVisibility(View.GONE);
						mImageView.setVisibility(View.VISIBLE);
						mImageView.setImageBitmap(showData.getBitmap());
						if (mBitmap != null) {
							mBitmap.recycle();
						}
						mBitmap = showData.getBitmap();
						Drawable drawable = mImageView.getDrawable();
						drawable.setFilterBitmap(true);
						drawable.setDither(true);
						mImageView.postInvalidate();
					}
					mLoader = null;
				}			
			}
			
		}
		void cancel() {
			super.cancel(true);
		}
		
	}
	private static final String TAG = "MmsWishesActivity";
	private GifView mGifView;
	private ImageView mImageView;
	private Gallery mGallery;
	private ImageAdapter mAdapter;
	private int mId;
	private String mStrImg;
	private Cursor mCursor;
	private Bitmap mBitmap;
	private ImageLoader mLoader;
	private int mPosition;
	private static final int MENU_TYPE_ALL = 0;
    private static final int MENU_TYPE_FAVORITES = 1;
    private int mType = MENU_TYPE_ALL;
    private int mOrientation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mms_wishes);
        
        mOrientation = getResources().getConfiguration().orientation;
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			ELog.d(TAG, "onCreate LANDSCAPE");
		} else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
			ELog.d(TAG, "onCreate PORTRAIT");
		}
        
		mGifView = (GifView)findViewById(R.id.gif_view);
		mGifView.setOnClickListener(this);
		mImageView = (ImageView)findViewById(R.id.imageview);
		mImageView.setOnClickListener(this);
		mGallery = (Gallery)findViewById(R.id.gallery);
		initGalleery();
	}
	private void initGalleery() {
		Intent intent = getIntent();
		mId = intent.getIntExtra("id", 0);
		mCursor = MmsTable.getMmsTable().queryAll(mId);
		mAdapter = new ImageAdapter(this, mCursor, true);
		mGallery.setAdapter(mAdapter);
		mGallery.setOnItemSelectedListener(this);
		mGallery.setOnItemClickListener(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mLoader != null && mLoader.getStatus() != AsyncTask.Status.FINISHED) {
			mLoader.cancel(true);
			mLoader = null;
		}
		mGallery.setAdapter(null);
		mAdapter = null;
		mCursor.close();
	}
	@Override
	public void onItemSelected(AdapterView parent, View v, int position,
			long id) {
		if (mLoader != null && mLoader.getStatus() != AsyncTask.Status.FINISHED) {
			mLoader.cancel();
		}
		mPosition = position;
		Cursor cur = (Cursor)parent.getItemAtPosition(position);
		if (cur == null) {
			ELog.e(TAG, "Error onItemSelected getItemAtPosition return Cursor is null");
			return;
		}
		mStrImg = cur.getString(MmsTable.COLUMN_INDEX_IMG);
		if (mStrImg == null) {
			ELog.e(TAG, "Error img column is not text");
			return;
		}
		mLoader = (ImageLoader)new ImageLoader().execute(mStrImg);
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	private Uri createUri() {
		InputStream is = Util.getInputStreamFromAssets(MmsWishesActivity.this,
				mStrImg);
		if (is == null) {
			return null;
		}
		File file = new File(getFilesDir(), mStrImg);
		Uri uri;
		if (!file.exists()) {
			OutputStream os = null;
			try {
				// the messaging app has to be able to read the copied file: it is granted its uri
				os = openFileOutput(mStrImg, MODE_PRIVATE);
				byte[] buf = new byte[1024];
				int num;
				while ((num = is.read(buf)) != -1) {
					os.write(buf, 0, num);
				}
				os.close();
				uri = MmsFileProvider.getUri(mStrImg);
			} catch (Exception e) {
				ELog.e(TAG, e.toString());
				e.printStackTrace();
				if (os != null) {
					try {
						os.close();
					} catch (IOException ioe) {
						ELog.e(TAG, ioe.toString());
					}
				}
				// a partial copy would otherwise be sent as it is next time
				file.delete();
				uri = null;
			}
			
		} else {
			uri = MmsFileProvider.getUri(mStrImg);
		}
		try {
			is.close();
		} catch (IOException e) {
			ELog.e(TAG, e.toString());
			e.printStackTrace();
		}
		return uri;
	}
	private void sendMms() {
		Uri uri = createUri();
		if (uri != null) {
			Intent intent = new Intent();
			intent.setPackage("com.android.mms");
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, uri);			
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(intent);			
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == mPosition) {
			sendMms();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cb_favorite:
			long id = (Long)v.getTag();
			MmsTable table = MmsTable.getMmsTable();
			table.setFavorite(id, ((CheckBox)v).isChecked());
			mCursor.requery();
			break;
		case R.id.gif_view:
		case R.id.imageview:
			sendMms();
			break;
		}
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
        MenuItem itemAll = menu.add(0, MENU_TYPE_ALL, 0, R.string.wishes_all);
        MenuItem itemFav = menu.add(0, MENU_TYPE_FAVORITES, 0, R.string.wishes_favorites);
        if (mType == MENU_TYPE_ALL) {
        	itemAll.setIcon(R.drawable.type_all_disable);
        	itemFav.setIcon(R.drawable.type_fav);
        	itemAll.setEnabled(false);
        } else {
        	itemAll.setIcon(R.drawable.type_all);
        	itemFav.setIcon(R.drawable.type_fav_disable);
        	itemFav.setEnabled(false);
        }
        return super.onPrepareOptionsMenu(menu);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_TYPE_ALL:
			changeType(MENU_TYPE_ALL);
			break;
		case MENU_TYPE_FAVORITES:
			changeType(MENU_TYPE_FAVORITES);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	private void changeType(int type) {
		if (mType != type) {
			Cursor cursor;
			if (type == MENU_TYPE_ALL) {
				cursor = MmsTable.getMmsTable().queryAll(mId);
			} else {
				cursor = MmsTable.getMmsTable().queryFavorite(mId);
			}
			mAdapter.changeCursor(cursor);
			mCursor.close();
			mCursor = cursor;
			mType = type;
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		ELog.d(TAG, "onConfigurationChanged");
		int orientation = getResources().getConfiguration().orientation;
		if (mOrientation != orientation) {
			mOrientation = orientation;
			if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				ELog.d(TAG, "LANDSCAPE");
			} else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
				ELog.d(TAG, "PORTRAIT");
			}
		}
		super.onConfigurationChanged(newConfig);
	}
	public class ImageAdapter extends CursorAdapter {
		
		private static final String TAG="ImageAdapter";
		private LayoutInflater mLayoutInflater;
		
		public ImageAdapter(Context context, Cursor c, boolean autoRequery) {
			super(context, c, autoRequery);
			mLayoutInflater = getLayoutInflater();
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			if (cursor == null || view == null || context == null) {
				return;
			}
			MmsItem item = MmsItem.getInstance(cursor);
			if (item == null) {
				return;
			}
			CheckBox cbFavorite = (CheckBox)view.findViewById(R.id.cb_favorite);
			cbFavorite.setTag(item.getId());
			cbFavorite.setChecked(item.isFavorite());
			ImageView image = (ImageView)view.findViewById(R.id.thumb_image_view);
			if (TextUtils.isEmpty(item.getImg())) {
				ELog.e(TAG, "Error img column is not text");
				return;
			}
			final Bitmap bitmap = Util.getBitmapFromAssets(MmsWishesActivity.this,
					item.getImg());
			if (bitmap != null) {
				image.setImageBitmap(bitmap);
			} else {
				image.setImageResource(R.drawable.not_exist);
			}
			Drawable thumbDrawable = image.getDrawable();
			if (thumbDrawable != null) {
				thumbDrawable.setDither(true);
			}
		}
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			View view = mLayoutInflater.inflate(R.layout.gallery_item,
					parent, false);
			CheckBox cbFavorite = (CheckBox)view.findViewById(R.id.cb_favorite);
			cbFavorite.setOnClickListener(MmsWishesActivity.this);
			return view;
		}
		
	}
	
}
