package com.sellaro.wishes;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts forms over HTTP, through the WAP proxy where NetworkControl.getNetType reports one. It
 * blocks, so callers run it on a thread of their own.
 */
public class EasyHTTP {
	private static final String TAG = "EasyHTTP";
	private static final String CHARSET = "UTF-8";
	private Context mContext;
	public EasyHTTP(Context context) {
		mContext = context;
	}
	/**
	 * Sends the pairs form-encoded in UTF-8 (a null value as empty). A failure, or a reply other
	 * than 200, is only logged.
	 */
	public void doPost(String url, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=');
				if (pair.getValue() != null) {
					form.append(URLEncoder.encode(pair.getValue(), CHARSET));
				}
			}
			byte[] body = form.toString().getBytes(CHARSET);
			HttpURLConnection connection;
			NetworkControl.NetType nt = NetworkControl.getNetType(mContext);
			if ((nt != null) && nt.isWap()) {
				java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(nt.getProxy(), nt.getPort()));
				connection = (HttpURLConnection) new URL(url).openConnection(proxy);
			} else {
				connection = (HttpURLConnection) new URL(url).openConnection();
			}
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			OutputStream os = connection.getOutputStream();
			os.write(body);
			os.close();
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				ELog.e(TAG, "doPost " + url + ": HTTP " + code);
			}
			connection.disconnect();
		} catch (Exception e) {
			ELog.e(TAG, "doPost " + url + ": " + e.toString());
		}
	}
}
