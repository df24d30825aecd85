package com.sellaro.wishes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;

public class NetworkControl {

	public static boolean isNetworkAvailable(Context context)
	{
		boolean ret = false;
		
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
		{
			ret = false;
		}
		else
		{
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null)
			{
				ret= false;
			}
			else
			{
				ret = true;
			}
		}

		return ret;
	}
	public static NetType getNetType(Context c)
	{
		NetType netType = null;		
		ConnectivityManager conn = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn == null)
		{
			return netType;
		}
		
		NetworkInfo info = conn.getActiveNetworkInfo();
		if (info == null)
		{
			return netType;
		}
		String type = info.getTypeName();
		if (type.equalsIgnoreCase("WIFI"))
		{
			netType = new NetType();
			netType.setType(NetType.TYPE_WIFI);
		}
		else if (type.equalsIgnoreCase("MOBILE"))
		{
			String proxyHost = android.net.Proxy.getDefaultHost();
			if (proxyHost != null && !proxyHost.equals("")) {
				netType = new NetType();
				netType.setProxy(proxyHost);
				netType.setPort(android.net.Proxy.getDefaultPort());
				netType.setType(NetType.TYPE_WAP);
			}
		}
		
		return netType;
	}
	public static URLConnection getURLConnection(Context context, URL url) throws Exception
	{
		URLConnection connection = null;
		NetType nt = getNetType(context);
		if ( (nt != null) && nt.isWap()) {
			java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(nt.getProxy(), nt.getPort()));
			connection = url.openConnection(proxy);
		} else {
			connection = url.openConnection();
		}

		if (connection != null) {
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.connect();
		}

		return connection;
	}
	public static class NetType
	{
		private String mApn="";
		private String mProxy="";
		private int	port=0;
		private int	mType = -1;
		private String mTypeName = "";
		public static final int TYPE_WIFI = 0;
		public static final int TYPE_WAP = 0x01;
		public void setType(int type) {
			mType = type;
		}
		public int getType()
		{
			return mType;
		}
		public boolean isWifi()
		{
			if (mType == TYPE_WIFI)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		public String getApn() {
			return mApn;
		}
		public void setApn(String apn) {
			this.mApn = apn;
		}
		public int getPort() {
			return port;
		}
		public void setPort(int port) {
			this.port = port;
		}
		public String getProxy() {
			return mProxy;
		}
		public void setProxy(String proxy) {
			this.mProxy = proxy;
		}
		public boolean isWap()
		{
			if (mType == TYPE_WAP)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		public String getTypeName() {
			return mTypeName;
		}
		public void setTypeName(String mTypeName) {
			this.mTypeName = mTypeName;
		}
	}

}
