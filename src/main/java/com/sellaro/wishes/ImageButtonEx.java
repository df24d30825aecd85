package com.sellaro.wishes;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Inflates img_btn_ex into this layout with attachToRoot true, so its iv and tv become direct
 * children. The two-argument constructor is the one used when the view is declared in XML.
 */
public class ImageButtonEx extends LinearLayout{

    private ImageView mImageView;
    private TextView mTextView;

    public ImageButtonEx(Context context) {
        this(context,null);
    }
    public ImageButtonEx(Context context,AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.img_btn_ex, this,true);
        mImageView = (ImageView)findViewById(R.id.iv);
        mTextView = (TextView)findViewById(R.id.tv);
    }
    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }
    public void setImageBitmap(Bitmap bm) {
        mImageView.setImageBitmap(bm);
    }
    public void setTextViewText(String text) {
        mTextView.setText(text);
    }
}
