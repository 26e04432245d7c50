/*
 * Holds the constants and settings shared across the resolver, along with two blocking HTTP
 * helpers. The shared values are the log tag, the ISP labels, a preset list of server URLs for
 * each ISP, the result and path labels, and a cache expiry time that other threads can change.
 * getHttpURLConnectionResult writes a parameter as the request body and returns the response lines
 * joined together, or null on an I/O failure. getHttpURLConnectionXXX sends one request with the
 * report string appended as a query and ignores the reply.
 */
package com.privonix.smartdns;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

public class SDnsCommon {
	public static String TAG = "smartdns";
	public static final String sdkVersion = "1.0.8";
	
	public static final String ISP_CTL       = "ISP_DianXin";
	public static final String ISP_CNC       = "ISP_LianTong";
	public static final String ISP_EDU       = "ISP_JiaoYuWang";
	public static final String ISP_CMC       = "ISP_YiDong";
	public static final String ISP_UNKNOWN   = "ISP_UNKNWON";
	
	/**
	 * These preset URLs are read by SmartDnsImpl.setDefaultHttpDnsAddr, which indexes elements [0]
	 * and [1] of the CMC, CTL and CNC lists and [0] of EDU, so those lists must keep at least that
	 * many entries.
	 */
	public static String[] CtlHttpDnsArray = {"http://203.0.113.1:15189/ip.php",
											  "http://203.0.113.2:15189/ip.php",
											  "http://203.0.113.3:15189/ip.php",
                                              "http://203.0.113.4:15189/ip.php",
                                              "http://203.0.113.5:15189/ip.php"};
	public static String[] CncHttpDnsArray = {"http://203.0.113.6:15189/ip.php",
	                                          "http://203.0.113.7:15189/ip.php"};
	public static String[] EduHttpDnsArray = {"http://203.0.113.8:15189/ip.php"};
	public static String[] CMcHttpDnsArray = {"http://203.0.113.9:15189/ip.php",
	                                          "http://203.0.113.10:15189/ip.php"};

	
	
	public static final String RES_FAIL             = "res_fail";
	public static final String RES_SUCCESS          = "res_success";
	public static final String UNKNOWN_ERROR        = "unknow_error";
	public static final String UNRES_TIMEOUT        = "unres_timeout";

	public static final String RES_PATH_HTTP        = "res_http";
	public static final String RES_PATH_GETAPI      = "res_getApi";
	public static final String RES_LOC_CACHE        = "res_local_cache";
	
	/**
	 * AtomicLong because SmartDns.setDnsCacheExpireTimeMs writes it while SmartDatabase.getIPInfo
	 * reads it on each lookup; the default 180000 ms is three minutes.
	 */
	public static AtomicLong MaxDnsCacheExpireTimeMs = new AtomicLong(180000);

	//发送同步http请求
	public static String getHttpURLConnectionResult(String	url,
			                                        String  strParam) {
		HttpURLConnection conn = null;
		try {
			URL httpUrl = null; // 创建URL
			httpUrl = new URL(url);
			conn = (HttpURLConnection) httpUrl.openConnection();
			// 设置连接属性
			conn.setDoOutput(true);// 使用 URL 连接进行输出
			conn.setDoInput(true);// 使用 URL 连接进行输入
			conn.setRequestMethod("GET");// 设置请求方式
			conn.setUseCaches(false);// 忽略缓存

			// Connect is bounded at 2 s and each read at 1.5 s; a timeout raises a
			// SocketTimeoutException, which is an IOException, so it ends in the null return
			// below.
			conn.setConnectTimeout(2000);
			conn.setReadTimeout(1500);
			conn.connect();

			// 设置URL使用的语句
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			// strParam must be non-null; a NullPointerException here is not an IOException, so it
			// escapes this method after the finally block disconnects.
			out.write(strParam.getBytes("UTF-8"));
			out.flush();
			out.close();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream(), "utf-8"));
			StringBuffer strBuffer = new StringBuffer();
			String line = null;

			// readLine strips line terminators, so lines are joined with no separator; a body
			// "a\nb" returns "ab".
			while ((line = reader.readLine()) != null) { 
				strBuffer.append(line);
			}
			reader.close();
			
			return strBuffer.toString();
		} catch (IOException e) {
			Log.i(TAG, "getHttpURLConnectionResult exception, time="
					+ System.currentTimeMillis());
			e.printStackTrace();
			return null;
		}finally{
			// Runs on both the success path and the failure path, so the connection is released
			// either way.
			if(conn!=null)conn.disconnect();
		}
	}

	public static void getHttpURLConnectionXXX(String apiUrl, String reportUrl){
		HttpURLConnection conn = null;

		try
		{
			// The URL is built as apiUrl + "?" + reportUrl, so reportUrl must already be a
			// well-formed, encoded query string.
			conn = (HttpURLConnection)new URL(new String(apiUrl) + "?" + new String(reportUrl)).openConnection();

			if(conn == null){
				Log.i(TAG, "fail to url.openConnection");
				return;
			}

			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// getInputStream sends the request and waits for the response status; the body is
			// never read, and any exception is only printed.
			conn.getInputStream();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (conn != null)
				conn.disconnect();
		}
	}

}
