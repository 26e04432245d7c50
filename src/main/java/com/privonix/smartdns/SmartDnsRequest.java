/*
 * Runs one lookup of a host against one HTTP DNS server, with a fallback to the system resolver.
 * queryByHttpDns posts "dns=<host>" to the server, and handleHttpJson parses the JSON reply and
 * stores the addresses in the database. When the reply is missing or stores nothing,
 * switchToGetHostByName asks the controller whether the system lookup for this request id is still
 * unclaimed and, if so, runs it. Details of each attempt collect in m_jStats and go to the stats
 * object under the request id, and a success wakes every thread waiting on the caller's monitor.
 */
package com.privonix.smartdns;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartDnsRequest {
	private String mHost;
	private String mHttpDns;
	private SmartDnsImpl mSmartDns;
	/**
	 * Details of one attempt (httpRes, msg, httpDns, httpCost, getApiRes, getApiCost), handed to
	 * the stats object when queryByHttpDns finishes.
	 */
	JSONObject m_jStats;
	private int mrid;
	private SmartDnsRequestCtrl mCtrl;

	SmartDnsRequest(SmartDnsImpl smartDns, String host, String httpDns, int rid, SmartDnsRequestCtrl ctrl)
	{
		mHost = host;
		mHttpDns = httpDns;
		mSmartDns = smartDns;
		m_jStats = new  JSONObject();

		setRid(rid);
		mCtrl = ctrl;
	}

	/**
	 * Returns true only when status is 1 and InsertIPs reports a positive count. Status 0 records
	 * the server's message as a failure, and any other status records res_success but still
	 * returns false. Only these non-1 paths and JSON errors write httpRes and msg into m_jStats; a
	 * status-1 reply returns before reaching that write.
	 */
	private boolean handleHttpJson(String result) {
		String httpRes = new String("res_fail");
		String msg =  new String("0");
		try {
			JSONObject jsonObject = new JSONObject(result);

			int status = jsonObject.getInt("status");
			if (status == 1) {
				JSONArray ips = jsonObject.getJSONArray("message");
				ArrayList<String> ipsArray = new ArrayList<String>();
				for (int i = 0; i < ips.length(); i++) {
					ipsArray.add(ips.getString(i));
				}
				JSONObject results = jsonObject.getJSONObject("results");

				// isp is the tag stored with these addresses; dns_isp below overwrites it, mapped
				// to an ISP_ label when it contains one of the four markers, otherwise kept as
				// received.
				String isp = "ISP_UNKNWON";
				if (results != null) {
					JSONObject resultObj = results.getJSONObject("result");

					if (resultObj != null) {
						// user_isp only updates the shared ISP setting through setIsp and does not
						// change the isp stored with these addresses. org.json's getString throws
						// when the key is missing, which ends in the JSONException handler.
						String user_isp = resultObj.getString("user_isp");
						if (user_isp != null)
						{
							Log.i(SDnsCommon.TAG,"user_isp="+ user_isp);

							if ((user_isp.contains("DianXin"))) {
								mSmartDns.setIsp("ISP_DianXin");
								Log.i(SDnsCommon.TAG,"user_isp="+ "CTL");
							}

							else if ((user_isp.contains("JiaoYuWang"))) {
								mSmartDns.setIsp("ISP_JiaoYuWang");

								Log.i(SDnsCommon.TAG,"user_isp="+ "ISP_EDU");
							}

							else if ((user_isp.contains("LianTong"))){
								mSmartDns.setIsp("ISP_LianTong");
								Log.i(SDnsCommon.TAG,"user_isp="+ "ISP_CNC");
							}

							else if ((user_isp.contains("YiDong"))) {
								mSmartDns.setIsp("ISP_YiDong");
								Log.i(SDnsCommon.TAG,"user_isp="+ "ISP_CMC");
							}
						}

						String dns_isp = resultObj.getString("dns_isp");
						if (dns_isp != null)
						{
							isp = dns_isp;
							Log.i(SDnsCommon.TAG,"dns_isp="+ dns_isp);

							if ((dns_isp.contains("DianXin"))) {
								isp = "ISP_DianXin";
								 Log.i(SDnsCommon.TAG,"dns_isp="+ "CTL");
							}

							else if ((dns_isp.contains("JiaoYuWang"))) {
								isp = "ISP_JiaoYuWang";
								Log.i(SDnsCommon.TAG,"user_isp="+ "ISP_EDU");
							}

							else if ((dns_isp.contains("LianTong"))){
								isp = "ISP_LianTong";
								Log.i(SDnsCommon.TAG,"user_isp="+ "ISP_CNC");
							}

							else if ((dns_isp.contains("YiDong"))) {
								isp = "ISP_YiDong";
								Log.i(SDnsCommon.TAG,"user_isp="+ "ISP_CMC");
							}
						}
					}
				}

				// The third argument is true here and false for the system-resolver results stored
				// in getHostByName.
				int first = mSmartDns.getDatabase().InsertIPs(mHost, ipsArray, true, isp);
				if (first <= 0) {
					Log.i(SDnsCommon.TAG,"handleHttpJson shit message, status field is 1, but no valid ip in messages filed");
					return false;
				} else {
					Integer.valueOf(first).toString();
					return true;
				}
			} else if (status == 0) {
				msg = jsonObject.getString("message");
				Log.i(SDnsCommon.TAG,"handleHttpJson fail, err msg ="+ msg + "rid=" + getRid());
				httpRes = "res_fail";
			} else {
				httpRes = "res_success";
			}
		} catch (JSONException e) {
			httpRes = "res_fail";
			msg = new String("res_json_exception");
			e.printStackTrace();
		}

		try {
			m_jStats.put("httpRes", httpRes);
			m_jStats.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Resolves mHost with InetAddress.getAllByName, stores every returned address tagged
	 * ISP_UNKOWN, and records the count and the elapsed ms. On UnknownHostException it records
	 * only the error name and the cost, then returns false.
	 */
	private boolean getHostByName() throws JSONException {
		// 使用系统接口直接解析

		long begin = System.currentTimeMillis();
		try {
			InetAddress[] addrs = InetAddress.getAllByName(mHost);
			if (addrs.length > 0) {
				ArrayList<String> hostaddr = new ArrayList<String>();
				for (InetAddress addr : addrs) {
					hostaddr.add(addr.getHostAddress());
				}

				// 存入数据库
				mSmartDns.getDatabase().InsertIPs(mHost, hostaddr ,false, "ISP_UNKOWN");

				Log.i(SDnsCommon.TAG,"finish gethostbyname: name="+ mHost + " addr="+ addrs.toString());
				m_jStats.put("getApiRes",  Integer.valueOf(hostaddr.size()).toString());
				long cost = System.currentTimeMillis() - begin;
				m_jStats.put("getApiCost", cost);
				return true;
			}
		} catch (UnknownHostException e) {
			Log.i(SDnsCommon.TAG,"InetAddress.getByName exception, name="+ mHost);
			e.printStackTrace();
			m_jStats.put("getApiRes","UnknownHostException");
			long cost = System.currentTimeMillis() - begin;
			m_jStats.put("getApiCost", cost);
		}

		return false;
	}

	public void queryByHttpDns(Integer waiter, boolean allowSwitchGetApi) {
		long begin = System.currentTimeMillis();
		Log.i(SDnsCommon.TAG,"SmartDnsRequest.run begin, time=" + System.currentTimeMillis() + " tid="+ Thread.currentThread().getId() + " rid ="+ getRid() + " httpDns=" +mHttpDns);
		String body = "dns=" + mHost;

		String result = SDnsCommon.getHttpURLConnectionResult(mHttpDns, body);

		boolean needInform = false;
		try {
			// A null result is recorded as unres_timeout, and only in this case does
			// allowSwitchGetApi gate the fallback. A reply that fails to parse or store always
			// tries the fallback.
			if (result == null) {
				m_jStats.put("httpRes", "unres_timeout");
				m_jStats.put("msg", "0");

				// 确认下是否需要切换到gethostbyname
				if (allowSwitchGetApi) {
					if (switchToGetHostByName()) {
						needInform = true;
					}
				}
			} else {
				Log.i(SDnsCommon.TAG,"res: " + result + " host=" + mHost + " httpdns=" + mHttpDns + " rid="
						+ getRid());
				if (handleHttpJson(result)) {
					needInform = true;
				}

				m_jStats.put("httpDns", mHttpDns);
				long cost = System.currentTimeMillis() - begin;
				m_jStats.put("httpCost", cost);

				if (needInform == false) {
					// 需要切换到gethostbyname
					if (switchToGetHostByName()) {
						needInform = true;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Details are recorded whether or not the lookup succeeded; setRequestDetai ignores ids
		// the stats object no longer holds.
		mSmartDns.getStats().setRequestDetai(getRid(), m_jStats);

		if (needInform) {
			// Waiters are woken only after a successful store, so a failed attempt notifies no
			// one.
			synchronized (waiter) {
				Log.i(SDnsCommon.TAG,"SmartDnsRequest.run notify , time=" + System.currentTimeMillis());
				waiter.notifyAll();
			}
		}
	}

	/**
	 * isSwitchFinished atomically claims the fallback for mrid. For a registered id, the first
	 * caller gets false and runs the system lookup. Every later caller, and any id with no
	 * registered status, gets true and skips it.
	 */
	private boolean switchToGetHostByName() throws JSONException {
		if (mCtrl.isSwitchFinished(mrid)) {
			Log.i(SDnsCommon.TAG,"gethostbyname for rid " + mrid + "is assigned, so return now");
		} else {
			return getHostByName();
		}
		return false;
	}

	/**
	 * Used for timer-driven API tasks. The rid argument is only logged; the lookup uses the host
	 * given to the constructor and does not consult isSwitchFinished.
	 */
	public void queryByHostName(Object waiter, int rid) {
		Log.i(SDnsCommon.TAG,"assigned gethostbyname for rid " + rid);
		try {
			if (getHostByName()) {
				synchronized (waiter) {
					Log.i(SDnsCommon.TAG,"SmartDnsRequest.run notify , time=" + System.currentTimeMillis());
					waiter.notifyAll();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public int getRid() {
		return mrid;
	}

	public void setRid(int mrid) {
		this.mrid = mrid;
	}
}
