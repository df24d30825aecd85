package com.sellaro.wishes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the child categories of the category whose id arrives in the "id" extra. Tapping a row
 * opens WishesActivity for that row's category id.
 */
public class CategoryActivity extends Activity implements
        AdapterView.OnItemClickListener {
    private static final String TAG = "CategoryActivity";

    private ListView mListView;
    private Cursor mCursor;
    CategoryAddapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.category);
        mListView = (ListView)findViewById(R.id.listview);

        Intent intent = getIntent();
        // A missing extra gives pid 0, which selects the same top-level rows that LauncherTable
        // lists.
        int pid = intent.getIntExtra("id", 0);
        CategoryTable ct = CategoryTable.getCategoryTable();
        mCursor= ct.query(pid);
        mAdapter = new CategoryAddapter(this,mCursor,true);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long rowId) {
        // The category id is read from the view tag that bindView stores, not from rowId, so the
        // two must stay in step.
        int id = (Integer)view.getTag();
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(this, WishesActivity.class);
        startActivity(intent);
    }
   class CategoryAddapter extends CursorAdapter{
       private final LayoutInflater mInflater;
        public CategoryAddapter(Context context, Cursor c,
                boolean autoRequery) {
            super(context, c, autoRequery);
            mInflater = getLayoutInflater();
        }
        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // When any argument is null, this logs and leaves the recycled view as it was.
            if (null == cursor || null == view || null == context) {
                ELog.e(TAG, "bindView param null");
                return;
            }
            ImageView ivMain = (ImageView)view.findViewById(R.id.iv_main);
            ImageView ivHot = (ImageView)view.findViewById(R.id.iv_hot);
            TextView vtName = (TextView)view.findViewById(R.id.tv_name);
            TextView vtDetail = (TextView)view.findViewById(R.id.tv_detail);
            CategoryItem item = CategoryItem.getInstance(cursor);
            if (null != item) {
                view.setTag(item.getId());
                // img is passed to Util.getBitmapFromAssets as the asset name to load.
                Bitmap bmp = Util.getBitmapFromAssets(CategoryActivity.this, item.getImg());
                ivMain.setImageBitmap(bmp);
                vtName.setText(item.getName());
                vtDetail.setText(item.getDetail());
            }
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return mInflater.inflate(R.layout.category_list_item, parent, false);
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is detached before the cursor is closed, so the list no longer reads from
        // the cursor once it is closed.
        mListView.setAdapter(null);
        mAdapter = null;
        mCursor.close();
        super.onDestroy();
    }
}
