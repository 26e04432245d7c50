/*
 * Static methods that forward to SmartDns. init loads the native library once. SetHttpDnsAddr
 * splits a comma-separated server list. getHostByName flattens a lookup result into bytes of the
 * form "success|ip1,ip2," or "fail|message".
 */
package com.privonix.smartdns;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public class SmartDnsJni 
{
	public static AtomicReference<Boolean> mInited = new AtomicReference<>(false);
	public static native void InitSmartDNS();
	
	public static void SetHttpDnsAddr(String ips,String hosts)
	{
		String IpsArray[] = ips.split(",");
		if(null==IpsArray || IpsArray.length<=0) return;

		ArrayList<String> Ips;
		Ips = new ArrayList<String>();
		for(String s:IpsArray)
		{
			Ips.add(s);
		}

		SmartDns.SetHttpDnsAddr(Ips, hosts);
	}


	public static void setDefaultHttpDnsAddr(boolean overrideServer) {
		SmartDns.setDefaultHttpDnsAddr(overrideServer);
	}

	public static byte [] getHostByName(String name, long time, int family)
	{
		SmartDns.DNS_RES dns = SmartDns.getByName(name, time, family);

		String ret = new String();
		if(dns.success == true)
		{		
			ret += "success|";
			
			Iterator<String> it = dns.IPList.iterator();
			while(it.hasNext())
			{
				ret =  ret+ it.next() + ",";
			}			
		}
		else
		{
			ret += "fail|" + dns.errMsg;
		}
		Log.i("smartdns","getHostByname ret ="+ret);
		return ret.getBytes();
	}

	public static void init()
	{
		Log.i("smartdns","SmartDnsJni::init");
		// getAndSet makes only the first caller load the library; later calls only log.
		if (!mInited.getAndSet(true)) {
			System.loadLibrary("smartdns");
		}
	}

	public static void setCacheMaxExpireTime(long expire) {
		SmartDns.setDnsCacheExpireTimeMs(expire);
	}
	
	public static void release()
	{
		SmartDns.release();
	}
}
