package com.sellaro.wishes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Login {
	private static final String URL_LOGIN = "http://www.app.example/lk/wishes_login.php";
	private static final String TAG = "WishesApp";
	private Context mContext;
	public Login(Context context) {
		mContext = context;
	}
	private String GetIMEI() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	private String GetTelNumber() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getLine1Number();
	}
	private String GetIMSI() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
	private int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo info = mContext.getPackageManager().
				getPackageInfo(mContext.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			ELog.e(TAG, e.toString());
			e.printStackTrace();
		}
		return versionCode;
	}
	public void notifyLogin() {
		new Thread() {
			@Override
			public void run() {
				String strTel = GetTelNumber();
				String strImei = GetIMEI();
				String strImsi = GetIMSI();
				int versionCode = getVersionCode();
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
				long count = sp.getLong("start_count", 0);
				EasyHTTP httpClient = new EasyHTTP(mContext);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("telephone", strTel));
				params.add(new BasicNameValuePair("imei", strImei));
				params.add(new BasicNameValuePair("imsi", strImsi));
				params.add(new BasicNameValuePair("version_code",
						String.valueOf(versionCode)));
				params.add(new BasicNameValuePair("start_count",
						String.valueOf(count)));
				httpClient.doPost(URL_LOGIN, params);
			}
		}.start();
	}
}
