/*
 * Static entry point that forwards each call to the SmartDnsImpl singleton, except the cache
 * expiry, which is written straight into SDnsCommon.
 */
package com.privonix.smartdns;

import java.util.ArrayList;

public class SmartDns {
	public static class DNS_RES{
		public boolean success;
		public String errMsg;
		public ArrayList<String> IPList;
	}

	public static final int GFLAG_NONE        = 0;
	/**
	 * A getByName flag bit: when it is set, cached addresses for the host are cleared and a fresh
	 * lookup is forced.
	 */
	public static final int GFLAG_SYNC_SERVER = 1;
	
    public static void SetHttpDnsAddr(ArrayList<String> addrs, String isp){
    	SmartDnsImpl dns = SmartDnsImpl.Instance();
    	dns.addHttpDnsSrv(addrs, isp);
    }

    public static void setDefaultHttpDnsAddr(boolean bEnable){
    	SmartDnsImpl dns = SmartDnsImpl.Instance();
    	dns.setDefaultHttpDnsAddr(bEnable);
    }

    public static DNS_RES getByName(String host, long timeoutMilliseconds, int flags) {
    	SmartDnsImpl dns = SmartDnsImpl.Instance();
    	return dns.getByName(host, timeoutMilliseconds, flags);
    }

    /**
     * After release, the next call to any forwarding method builds a new instance through
     * Instance().
     */
    public static void release() {
    	SmartDnsImpl.Release();
    }
    
    public static void setDnsCacheExpireTimeMs(long expireTimeMs) {
        SDnsCommon.MaxDnsCacheExpireTimeMs.set(expireTimeMs);
    }
}
