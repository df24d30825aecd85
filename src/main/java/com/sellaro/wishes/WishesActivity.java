/*
 * Shows a list of wish texts from WishesTable for the category id passed in the launching intent.
 * A header bar switches between all and favorite entries and opens the prefix and suffix settings
 * screen or the MMS screen. The inner cursor adapter binds each row and decorates the text with
 * the saved prefix and suffix in a highlight color. Tapping a text sends it by SMS, a long press
 * offers copy or share, and the checkbox toggles the favorite flag in the table. The header,
 * options menu and adapter share the current cursor and list type, and the saved settings are
 * reloaded when the settings screen reports a change.
 */
package com.sellaro.wishes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class WishesActivity extends Activity implements View.OnClickListener, View.OnLongClickListener
{
	private static final String TAG = "WishesActivity";
	
	private static final int RC_FIXOR = 0;
	private static final int MENU_TYPE_ALL = 0;
	private static final int MENU_TYPE_FAVORITES = 1;
	private static final int MENU_FIX = 2;
	private static final int MENU_MMS = 3;
	
	private static final int ITEM_OP_COPY = 0;
	private static final int ITEM_OP_SHARE = 1;
	
	
	private ListView mListView;
	private ImageButton mBtnAll;
	private ImageButton mBtnFav;
	
	private WishesAddapter mAdapter;
	
	private Cursor mCursor;
	private View mLastLongClickView;
	
	/**
	 * Current list filter, either MENU_TYPE_ALL or MENU_TYPE_FAVORITES. Its default of zero
	 * matches the all-button that initListView disables.
	 */
	private int mType;
	/**
	 * Category id from the launching intent, used for every query and passed on to the MMS screen.
	 */
	private int mId;
	
	private String mPrefixText;
	private String mSuffixText;
	private boolean mPrefixOn;
	private boolean mSuffixOn;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.wishes);
        
        // Settings are loaded before the adapter exists because binding rows reads the prefix and
        // suffix fields.
        getFixData();
        
        mListView = (ListView)findViewById(R.id.listview);
        initListView();
    }
	
	private void getFixData()
	{
		SharedPreferences pref = getSharedPreferences(FixorActivity.SP_NAME, MODE_PRIVATE);      
		mPrefixText = pref.getString(FixorActivity.SP_KEY_PREFIX_TEXT, "");
		mSuffixText = pref.getString(FixorActivity.SP_KEY_SUFFIX_TEXT, "");
		mPrefixOn = pref.getBoolean(FixorActivity.SP_KEY_PREFIX_ABLE, false);
		mSuffixOn = pref.getBoolean(FixorActivity.SP_KEY_SUFFIX_ABLE, false);
	}
	
	private void initListView()
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		View headerView = inflater.inflate(R.layout.wishes_list_header, mListView, false);
		// Added as non-selectable, so the header takes no list clicks. It sits at position zero,
		// ahead of the cursor rows.
		mListView.addHeaderView(headerView, null, false);
		
		mBtnAll = (ImageButton)headerView.findViewById(R.id.ib_all);
		mBtnAll.setEnabled(false);
		mBtnAll.setOnClickListener(this);
		
		mBtnFav = (ImageButton)headerView.findViewById(R.id.ib_favorites);
		mBtnFav.setOnClickListener(this);
		
		View btnFixor = headerView.findViewById(R.id.ib_fixor);
		btnFixor.setOnClickListener(this);
		
		View btnMms = headerView.findViewById(R.id.ib_mms); 
		btnMms.setOnClickListener(this);
		
		// A missing "id" extra falls back to zero.
		mId = getIntent().getIntExtra("id", 0);
		mCursor = WishesTable.getWishesTable().queryAll(mId);
		mAdapter = new WishesAddapter(this, mCursor, true);
		
		mListView.setAdapter(mAdapter);
	}

	private void sendSms(CharSequence text)
	{
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", "", null));
		// Trimmed because the row text starts with the two padding spaces added by setVtText.
		smsIntent.putExtra("sms_body", text.toString().trim());	
		startActivity(smsIntent);
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.tv_text:
			sendSms(((TextView)v).getText());
			break;
		case R.id.cb_favorite:
			// The tag is the row id that bindView stored as a boxed long.
			long id = (Long)v.getTag();
			WishesTable table = WishesTable.getWishesTable();
			table.setFavorite(id, ((CheckBox)v).isChecked());
			// Requery reloads the rows so the checkbox states match the stored favorite flags.
			mCursor.requery();
			break;
		case R.id.ib_all:
			changeType(MENU_TYPE_ALL);
			break;
		case R.id.ib_favorites:
			changeType(MENU_TYPE_FAVORITES);
			break;
		case R.id.ib_fixor:
			startFixor();
			break;
		case R.id.ib_mms:
			startMmsActivity();
			break;
		}
	}
	
	private void startMmsActivity()
	{
		Intent intent = new Intent();
		intent.putExtra("id", mId);
		intent.setClass(this, MmsWishesActivity.class);
		startActivity(intent);
	}
	
	private void startFixor()
	{
		Intent intent = new Intent();
		intent.setClass(this, FixorActivity.class);
		startActivityForResult(intent, RC_FIXOR);
	}
	
	/**
	 * Does nothing if the type is already active. Otherwise it swaps which header button is
	 * enabled, queries the matching rows and replaces the cursor.
	 */
	private void changeType(int type)
	{
		if(mType != type)
		{
			Cursor cursor;
			if(type == MENU_TYPE_ALL)
			{
				mBtnAll.setEnabled(false);
				mBtnFav.setEnabled(true);
				cursor= WishesTable.getWishesTable().queryAll(mId);
			}
			else
			{
				mBtnAll.setEnabled(true);
				mBtnFav.setEnabled(false);
				cursor = WishesTable.getWishesTable().queryFavorite(mId);
			}
			// The adapter takes the new cursor before the old one is closed, so it never reads
			// from a closed cursor.
			mAdapter.changeCursor(cursor);
			
			mCursor.close();
			mCursor = cursor;
			mType = type;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch(item.getItemId())
		{
		case MENU_TYPE_ALL:
			changeType(MENU_TYPE_ALL);
			break;
		case MENU_TYPE_FAVORITES:
			changeType(MENU_TYPE_FAVORITES);
			break;
		case MENU_FIX:
			startFixor();
			break;
		case MENU_MMS:
			startMmsActivity();
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		// The menu is rebuilt each time it opens, so its icons and the disabled item follow the
		// current mType. The item ids are the MENU constants matched in onOptionsItemSelected.
		menu.clear();
		MenuItem itemAll = menu.add(0, MENU_TYPE_ALL, 0, R.string.wishes_all);
		MenuItem itemFav = menu.add(0, MENU_TYPE_FAVORITES, 0, R.string.wishes_favorites);
		if(mType == MENU_TYPE_ALL)
		{
			itemAll.setIcon(R.drawable.type_all_disable);
			itemFav.setIcon(R.drawable.type_fav);
			itemAll.setEnabled(false);
		}
		else
		{
			itemAll.setIcon(R.drawable.type_all);
			itemFav.setIcon(R.drawable.type_fav_disable);
			itemFav.setEnabled(false);
		}
		menu.add(0, MENU_FIX, 0, R.string.format).setIcon(R.drawable.format);
		
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() 
	{
		// The adapter is detached first so the list stops reading the cursor before it is closed.
		mListView.setAdapter(null);
		mAdapter = null;
		
		mCursor.close();
		
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// RESULT_CODE_OK means the fixor screen changed the settings. Reloading them and notifying
		// the adapter rebinds every row with the new prefix and suffix.
		if(requestCode == RC_FIXOR && resultCode == FixorActivity.RESULT_CODE_OK)
		{
			getFixData();
			mAdapter.notifyDataSetChanged();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void copyItem(View view)
	{
		if(view != null)
		{
			TextView tvText = (TextView)view.findViewById(R.id.tv_text);
			String strText = tvText.getText().toString().trim();
			
			ClipboardManager cb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
			cb.setText(strText);
			Toast.makeText(this, R.string.copy_tip, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void shareText(View view)
	{
		if(view != null)
		{
			TextView tvText = (TextView)view.findViewById(R.id.tv_text);
			String strText = tvText.getText().toString().trim();
			Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
			intent.setType("text/plain"); // 纯文本 
			intent.putExtra(Intent.EXTRA_TEXT, strText); 
			
			String strTitle = getString(R.string.chooser_title);
			startActivity(Intent.createChooser(intent, strTitle)); 
		}
	}

	@Override
	public boolean onLongClick(View v) 
	{
		// Kept in a field because the dialog callback runs later, after this method has returned.
		mLastLongClickView = v;
		new AlertDialog.Builder(this).setItems(R.array.wishes_op
				,new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// which is the index into the wishes_op array: 0 copies and 1 shares.
				switch(which)
				{
				case ITEM_OP_COPY:
					copyItem(mLastLongClickView);
					break;
				case ITEM_OP_SHARE:
					shareText(mLastLongClickView);
					break;
				}
			}
		}).show();
		
		// Returning true consumes the long press, so the text's click handler does not also send
		// an SMS.
		return true;
	}
	
	class WishesAddapter extends CursorAdapter
	{
		private final LayoutInflater mInflater = getLayoutInflater();
		
		public WishesAddapter(Context context, Cursor c, boolean autoRequery)
		{
			super(context, c, autoRequery);
		}

		/**
		 * Builds the shown text as two spaces, then the prefix if enabled and non-empty, the wish
		 * text and the suffix under the same rule, and colors prefix and suffix with fixtextColor.
		 * For example, prefix "Hi ", text "abc" and suffix "!" give "  Hi abc!" of length 9, with
		 * colored spans over 2 to 5 and 8 to 9.
		 */
		private void setVtText(TextView tvText, String strText)
		{
			StringBuffer strBuf = new StringBuffer(strText);
			if(mPrefixOn && !TextUtils.isEmpty(mPrefixText))
			{
				strBuf.insert(0, mPrefixText);
			}
			
			if(mSuffixOn && !TextUtils.isEmpty(mSuffixText))
			{
				strBuf.append(mSuffixText);
			}
			
			String strAppend = "  ";
			// The padding goes in after the prefix, so the prefix span has to start at the padding
			// length, not at zero.
			strBuf.insert(0, strAppend);
			
			SpannableString sp = new SpannableString(strBuf);
			
			int corlor = getResources().getColor(R.color.fixtextColor);
			
			if(mPrefixOn && !TextUtils.isEmpty(mPrefixText))
			{
				sp.setSpan(new ForegroundColorSpan(corlor), strAppend.length(), mPrefixText.length()+strAppend.length(), 
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			if(mSuffixOn && !TextUtils.isEmpty(mSuffixText))
			{
				sp.setSpan(new ForegroundColorSpan(corlor), strBuf.length()-mSuffixText.length(), strBuf.length(), 
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tvText.setText(sp);
		}
		
		@Override
		public void bindView(View view, Context context, Cursor cursor) 
		{
			if(cursor == null || view == null || context == null)
			{
				return;
			}
			
			CheckBox cbFavorite = (CheckBox)view.findViewById(R.id.cb_favorite);
			TextView tvText = (TextView)view.findViewById(R.id.tv_text);

			// item is null when the cursor is not on a row, and the reused view then keeps its
			// previous content.
			WishesItem item = WishesItem.getInstance(cursor);
			if(item != null)
			{
				cbFavorite.setTag(item.getId());
				cbFavorite.setChecked(item.isFavorite());
				setVtText(tvText, item.getText());
			}
		}
	
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) 
		{
			// Listeners are attached once per inflated row; bindView only refreshes the data when
			// a row is reused.
			View view = mInflater.inflate(R.layout.wishes_list_item, parent, false);
			
			CheckBox cbFavorite = (CheckBox)view.findViewById(R.id.cb_favorite);
			
			TextView tvText = (TextView)view.findViewById(R.id.tv_text);
			tvText.setOnClickListener(WishesActivity.this);
			tvText.setOnLongClickListener(WishesActivity.this);
			cbFavorite.setOnClickListener(WishesActivity.this);
			
			return view;
		}
	}
}
