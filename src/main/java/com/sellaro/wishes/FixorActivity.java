package com.sellaro.wishes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Edits an optional prefix and suffix kept in the "fixor" preferences. A live preview shows them
 * around the fix_example string.
 */
public class FixorActivity extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, TextWatcher {

    private static final String TAG = "FixorActivity";

    public static final String SP_NAME = "fixor";
    public static final String SP_KEY_PREFIX_TEXT = "prefix_text";
    public static final String SP_KEY_SUFFIX_TEXT = "suffix_text";
    public static final String SP_KEY_PREFIX_ABLE = "prefix_able";
    public static final String SP_KEY_SUFFIX_ABLE = "suffix_able";

    /**
     * These differ from Activity.RESULT_OK (-1). RESULT_CODE_CANCEL equals RESULT_CANCELED (0),
     * which a back press also yields, so callers must test for RESULT_CODE_OK.
     */
    public static final int RESULT_CODE_OK = 1;
    public static final int RESULT_CODE_CANCEL = 0;

    private TextView mTvText;
    private ToggleButton mTbPrefix;
    private ToggleButton mTbSuffix;
    private EditText mEtPrefix;
    private EditText mEtSuffix;

    /**
     * The *Old fields hold the loaded values and never change afterwards. hasChange compares the
     * current state against them.
     */
    SharedPreferences mPref;

    // old
    String mPrefixTextOld;
    String mSuffixTextOld;
    boolean mPrefixOnOld;
    boolean mSuffixOnOld;
    // current
    boolean mPrefixOn;
    boolean mSuffixOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fixor);
        mPref = getSharedPreferences(SP_NAME, MODE_PRIVATE);
        // Only writeFixOption writes the suffix text key. Until the first save, the suffix toggle
        // therefore defaults to on.
        if (!mPref.contains(SP_KEY_SUFFIX_TEXT)) {
            SharedPreferences.Editor editor = mPref.edit();

            editor.putBoolean(SP_KEY_SUFFIX_ABLE, true);

            editor.commit();
        }
        // initCtrl fills the widgets from the fields that getSpData sets, so getSpData must run
        // first.
        getSpData();
        initCtrl();
    }

    // Sp:SharedPreferences need
    private void getSpData() {
        mPrefixTextOld = mPref.getString(SP_KEY_PREFIX_TEXT, "");
        mSuffixTextOld = mPref.getString(SP_KEY_SUFFIX_TEXT, "");
        mPrefixOnOld = mPref.getBoolean(SP_KEY_PREFIX_ABLE, false);
        mSuffixOnOld = mPref.getBoolean(SP_KEY_SUFFIX_ABLE, false);
        mPrefixOn = mPrefixOnOld;
        mSuffixOn = mSuffixOnOld;
    }

    // Sp:TvText use SharedPreferences
    private void initTvText() {
        // The prefix goes at index 0 and the suffix is appended, so "A" and "B" around "x" give
        // "AxB". Empty texts are skipped even when enabled.
        final String strText = getString(R.string.fix_example);
        StringBuffer strBuf = new StringBuffer(strText);
        if (mPrefixOnOld && !TextUtils.isEmpty(mPrefixTextOld)) {
            strBuf.insert(0, mPrefixTextOld);
        }
        
        if (mSuffixOnOld && !TextUtils.isEmpty(mSuffixTextOld)) {
            strBuf.append(mSuffixTextOld);
        }
        mTvText.setText(strBuf);
    }

    // Edit:TvText use EditText
    private void setTvText() {
        // Rebuilds the preview from the current fields and toggles on every edit or toggle change.
        // Nothing is saved here.
        String strPrefix = mEtPrefix.getText().toString();
        String strSuffix = mEtSuffix.getText().toString();

        final String strText = getString(R.string.fix_example);
        StringBuffer strBuf = new StringBuffer(strText);
        if (mPrefixOn && !TextUtils.isEmpty(strPrefix)) {
            strBuf.insert(0, strPrefix);
        }

        if (mSuffixOn && !TextUtils.isEmpty(strSuffix)) {
            strBuf.append(strSuffix);
        }
        mTvText.setText(strBuf);
    }

    // Sp use SharedPreferences
    private void initFixAble() {
        mTbPrefix.setChecked(mPrefixOn);
        mTbSuffix.setChecked(mSuffixOn);
        // Listeners are attached only after setChecked. mTvText is still unset at this point, and
        // a listener firing would reach setTvText.
        mTbPrefix.setOnCheckedChangeListener(this);
        mTbSuffix.setOnCheckedChangeListener(this);
    }

    // Sp use SharedPreferences
    private void initFixText() {
        mEtPrefix.setText(mPrefixTextOld);
        mEtSuffix.setText(mSuffixTextOld);
        // For the same reason, text listeners are added after setText, because mTvText is assigned
        // only later in initCtrl.
        mEtPrefix.addTextChangedListener(this);
        mEtSuffix.addTextChangedListener(this);
    }

    // Ctrl init
    private void initCtrl() {
        mTbPrefix = (ToggleButton) findViewById(R.id.tb_prefix);
        mTbSuffix = (ToggleButton) findViewById(R.id.tb_suffix);
        initFixAble();

        mEtPrefix = (EditText) findViewById(R.id.et_prefix);
        mEtSuffix = (EditText) findViewById(R.id.et_suffix);
        initFixText();

        mTvText = (TextView) findViewById(R.id.tv_text);
        // Must follow the mTvText lookup and the other init calls, since it writes to mTvText.
        initTvText();

        ImageButton btnPrefix;
        btnPrefix = (ImageButton) findViewById(R.id.ib_prefix);
        btnPrefix.setOnClickListener(this);

        ImageButton btnSuffix;
        btnSuffix = (ImageButton) findViewById(R.id.ib_suffix);
        btnSuffix.setOnClickListener(this);

        Button button;
        button = (Button) findViewById(R.id.ok);
        button.setOnClickListener(this);
        button = (Button) findViewById(R.id.cancel);
        button.setOnClickListener(this);
    }

    /**
     * True when either toggle or either text differs from the loaded values. The texts are
     * compared only when both toggles match.
     */
    private boolean hasChange(){
        boolean result = true;
        if (mPrefixOn == mPrefixOnOld
                && mSuffixOn == mSuffixOnOld) {
            String strPrefix = mEtPrefix.getText().toString();
            String strSuffix = mEtSuffix.getText().toString();

            if (strPrefix.equals(mPrefixTextOld)
                    && strSuffix.equals(mSuffixTextOld)) {
                result = false;
            }
        }
        
        return result;
    }
    /**
     * Asks for confirmation only when something changed. Confirming, or having no changes,
     * finishes with RESULT_CODE_CANCEL. The negative button only dismisses the dialog.
     */
    private void cancelEdit() {
        if (hasChange()) {
            new AlertDialog.Builder(FixorActivity.this)
            .setTitle(
                    R.string.exit).setMessage(
                    R.string.pls_chk_to_exit)
            .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    setResult(RESULT_CODE_CANCEL);
                                    finish();
                                }
                            })
            .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {

                                }
                            }).show();
        } else {
            setResult(RESULT_CODE_CANCEL);
            finish();
        }
        
    }
    /**
     * Puts the chosen template into the prefix field. If it contains "xxx", the first occurrence
     * is selected so typing replaces it: "to xxx" selects 3 to 6. Otherwise the cursor goes to the
     * end.
     */
    private void showPrefixArray() {
        new AlertDialog.Builder(FixorActivity.this)
        .setItems(R.array.prefix_array,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String[] array = getResources().getStringArray(R.array.prefix_array);
                        String strText = array[which];
                        mEtPrefix.setText(strText);
                        mEtPrefix.requestFocus();
                        if (strText.contains("xxx")) {
                            int start = strText.indexOf("xxx");
                            mEtPrefix.setSelection(start, start+3);
                        } else {
                            mEtPrefix.setSelection(strText.length());
                        }
                    }
                }).show();
    }
    /**
     * Same behaviour as showPrefixArray, for the suffix field and suffix_array.
     */
    private void showSuffixArray() {
        new AlertDialog.Builder(FixorActivity.this)
        .setItems(R.array.suffix_array,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String[] array = getResources().getStringArray(R.array.suffix_array);
                        String strText = array[which];
                        mEtSuffix.setText(strText);
                        mEtSuffix.requestFocus();
                        if (strText.contains("xxx")) {
                            int start = strText.indexOf("xxx");
                            mEtSuffix.setSelection(start, start+3);
                        } else {
                            mEtSuffix.setSelection(strText.length());
                        }
                    }
                }).show();
    }
    // onClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.ib_prefix:
            showPrefixArray();
            break;

        case R.id.ib_suffix:
            showSuffixArray();
            break;
        case R.id.ok:
            // OK with nothing changed reports RESULT_CODE_CANCEL, so the caller sees
            // RESULT_CODE_OK only after a save.
            if (hasChange()) {
                writeFixOption();
                setResult(RESULT_CODE_OK);
             } else {
                setResult(RESULT_CODE_CANCEL);
             }
            finish();
            break;
        case R.id.cancel:
            cancelEdit();
            break;
        }
    }

    // Sp
    private void writeFixOption() {
        // commit writes synchronously, so the values are stored before finish returns to the
        // caller.
        SharedPreferences.Editor edit = mPref.edit();
        edit.putBoolean(SP_KEY_PREFIX_ABLE, mPrefixOn);
        edit.putBoolean(SP_KEY_SUFFIX_ABLE, mSuffixOn);
        edit.putString(SP_KEY_PREFIX_TEXT, mEtPrefix.getText().toString());
        edit.putString(SP_KEY_SUFFIX_TEXT, mEtSuffix.getText().toString());
        edit.commit();
    }

    // Sp
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Updates only the current flags and the preview. Preferences change only on OK.
        switch (buttonView.getId()) {

        case R.id.tb_prefix:
            mPrefixOn = isChecked;
            setTvText();
            break;

        case R.id.tb_suffix:
            mSuffixOn = isChecked;
            setTvText();
            break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        setTvText();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
