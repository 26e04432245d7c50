/*
 * Keeps, in memory, the IPv4 addresses resolved for each host name, and the HTTP DNS server URLs
 * grouped by ISP label. The insert methods accept only dotted-quad strings and stamp each address
 * with the current time and a source bit. getIPInfo hands back copies of the unexpired entries and
 * removes expired ones from the map. Server sets are copied and shuffled on each read, so the
 * selection methods spread requests across servers. The public methods that touch the maps are
 * synchronized, and the private helpers rely on their callers holding that lock.
 */
package com.privonix.smartdns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SmartDatabase {

    /**
     * A single cached address; flag is a bit set, so an address reported by both sources keeps
     * both bits.
     */
    public static class DnsIPInfo{
    	public String ip;   
    	public int flag;           //区分ip来自getApi或者是httpDns
    	public long flushTimeMs;	//记录ip的刷新时间（判断是否过期)
    	public String mIsp;
    	
    	/**
    	 * The two bits are distinct (1 and 2), so flag ranges from 0 to 3.
    	 */
    	public final int HTTP_FLAG = 1;
    	public final int GETAPI_FLAG = 2;

    	/**
    	 * hFlag true marks the address as coming from HTTP DNS; false marks it as coming from
    	 * getApi.
    	 */
    	public DnsIPInfo(String i, long f, boolean hFlag, String strIsp){
    		ip = new String(i);
    		flushTimeMs = f;
    		setHttpFlag(hFlag);
    		mIsp = new String(strIsp);
    	}

    	/**
    	 * getIPInfo uses this copy so callers get a snapshot that later refreshes of the cached
    	 * object do not change.
    	 */
    	public DnsIPInfo(DnsIPInfo otherInfo){
    		ip           = new String(otherInfo.ip);
    		flag         = otherInfo.flag;
    		flushTimeMs  = otherInfo.flushTimeMs;
    		mIsp         = new String(otherInfo.mIsp);
    	}

    	/**
    	 * Bits are only ORed in and never cleared; flag 1 followed by setHttpFlag(false) gives 3.
    	 */
    	public void setHttpFlag(boolean hFlag){
    		if(hFlag){
    			flag = (flag | HTTP_FLAG);
    		}else{
    			flag = (flag | GETAPI_FLAG);
    		}
    	}

    	public boolean hasHttpFlag(){
    		if((flag & HTTP_FLAG) !=0)
    			return true;
    		
    		return false;
    	}

    	public boolean hasGetAPIFlag(){
    		if((flag & GETAPI_FLAG) !=0)
    			return true;

    		return false;
    	}
    }


    class Rtt{
    	int  rtt; 
    	long timeMs;//rtt产生的时间
    }

    /**
     * Records the ISP that a server URL was registered under; removeHttpDnsSrv reads mIsp to find
     * the set the URL must leave. As an inner class, each instance needs an enclosing
     * SmartDatabase.
     */
    public class HttpDnsInfo{
    
    	String mIsp;
    	String mServerAddr; 
    	HashSet<Rtt> mRtts=null;
    	
		public HttpDnsInfo(String isp,String serverAddr) {
			super();
			mRtts = new HashSet<Rtt>(); 			
			this.mIsp=new String(isp);
			this.mServerAddr = new String(serverAddr);

		}
    	
    }//HttpDnsInfo

    /**
     * The inner map is keyed by the IP string, so each address appears at most once per host.
     */
    public HashMap<String, HashMap<String, DnsIPInfo>> mName2IPSet = new HashMap<String, HashMap<String, DnsIPInfo>>();//host name to ips which contains both two info flag: source flag of http/getAPI and flush time
    /**
     * Keyed by server URL; kept in step with mIsp2Server by InsertHttpDnsSrv and removeHttpDnsSrv.
     */
    public HashMap<String, HttpDnsInfo>                mDnsSrvInfos= new HashMap<String, HttpDnsInfo>();
    public HashMap<String, HashSet<String> >           mIsp2Server = new HashMap<String, HashSet<String> >();
	
    private boolean isValidIP(String ip){
    	String num = "(25[012345]|2[0-4]\\d|[01]?\\d\\d?)";   
        return ip.matches("(" + num + "\\.){3}" + num);  
    }
    
    
    /**
     * Returns null if the host was never inserted or was cleared, and an empty list if every entry
     * has expired. An entry expires once now - flushTimeMs exceeds the limit; with the default
     * 180000, an address flushed at t is dropped at t+180001.
     */
    public synchronized ArrayList<DnsIPInfo> getIPInfo(String name){
    	ArrayList<DnsIPInfo> arrList = null;

    	HashMap<String, DnsIPInfo> otherInfo = mName2IPSet.get(name);
    	if(otherInfo!=null){ 
    		Set<String> ips = otherInfo.keySet();
    		if (ips == null) {
				return null;
			}

    		// Expired keys are collected first and removed after the loop, because removing from
    		// the map while iterating its keySet throws ConcurrentModificationException.
    		ArrayList<String> expiredIpList=new ArrayList<String>();
    	    arrList = new ArrayList<DnsIPInfo>();

    	    long now = System.currentTimeMillis();
    	    for(String ip: ips){
    	    	DnsIPInfo tmpIPInfo = otherInfo.get(ip);
    	    	if(now - tmpIPInfo.flushTimeMs > SDnsCommon.MaxDnsCacheExpireTimeMs.get()){//过期ip
    	    		expiredIpList.add(ip);
    	    	}else{
    	    		arrList.add(new DnsIPInfo(tmpIPInfo));//added new
    	    	}
			}

    	    //清理过期的ip，以免程序一直刷新域名
        	for(String subItem:expiredIpList){ 
        		otherInfo.remove(subItem);
        	}
    	} 

    	return arrList;
    }
    
    /**
     * Drops every address for the host, so the next getIPInfo returns null until new addresses are
     * inserted.
     */
    public synchronized void clearCache(String name){
    	if (name==null) {
			return;
		}
    	mName2IPSet.remove(name);
    }


    /**
     * Null in gives null out; not synchronized because it touches only its argument.
     */
    public ArrayList<String> toIPArray(ArrayList<DnsIPInfo> SrcArray){
		ArrayList<String> DstArray = null;
		
    	if(SrcArray!= null) {
			DstArray = new ArrayList<String>();

    		for (DnsIPInfo subItem : SrcArray) {
				DstArray.add(new String(subItem.ip));
			}
    	}

    	return DstArray;
    }

    /**
     * Returns how many addresses in the list passed validation; invalid ones are skipped. The host
     * entry is created even when none pass, so getIPInfo then returns an empty list rather than
     * null. An address already present gets a new timestamp and an extra source bit, but keeps the
     * ISP from its first insert.
     */
    public synchronized int InsertIPs(String name, ArrayList<String> addrs, boolean hFlag, String strIsp){
    	int  ret=0;
    	HashMap<String,  DnsIPInfo> ipMap = mName2IPSet.get(name);//get ips by domain

    	if(ipMap==null){
    		ipMap = new HashMap<String, DnsIPInfo>();
    		mName2IPSet.put(name, ipMap);
    	}
 
    	for(String subItem: addrs){ 
			if(isValidIP(subItem)!=true){
				continue;
	        } 
			
    		DnsIPInfo tmpIP = ipMap.get(subItem);

    		if(tmpIP==null){
    			tmpIP = new DnsIPInfo(subItem, System.currentTimeMillis(), hFlag, strIsp);
    			ipMap.put(subItem, tmpIP);
    		}else{
    			tmpIP.flushTimeMs = System.currentTimeMillis();
    			tmpIP.setHttpFlag(hFlag);
    		} 

    		ret++;
    	}

    	return ret;
    }

    
    /**
     * Returns 1 or 0; unlike the list version, an invalid address returns before a host entry is
     * created.
     */
    public synchronized int InsertIPs(String name, String addr, boolean hFlag, String strIsp){
    	if(isValidIP(addr)!=true)
			return 0;
    	
    	int ret=0;
    	HashMap<String,  DnsIPInfo> ipMap = mName2IPSet.get(name);//get ips by domain

    	if(ipMap == null){
    		ipMap = new HashMap<String, DnsIPInfo>();
    		mName2IPSet.put(name, ipMap);
    	}
 
    	DnsIPInfo tmpIP = ipMap.get(addr);

    	if(tmpIP == null){
    		tmpIP = new DnsIPInfo(addr, System.currentTimeMillis(), hFlag, strIsp);
    		ipMap.put(addr, tmpIP);
    	}else{
    		tmpIP.flushTimeMs = System.currentTimeMillis();
    		tmpIP.setHttpFlag(hFlag);
    	}
    	ret++;

    	return ret;
    }

    /**
     * An empty list is ignored. Each address gets a fresh HttpDnsInfo that replaces any earlier
     * one, while the ISP set removes duplicates.
     */
    public synchronized void InsertHttpDnsSrv(ArrayList<String> addrs, String isp){
    	if (addrs.size()==0) {
			return;
		}
    	HashSet<String> srvs=null;
    	srvs = mIsp2Server.get(isp);
    	if(srvs==null){
    		srvs = new HashSet<String>();
    		mIsp2Server.put(isp, srvs);
    	}
    	
    	for(String addr: addrs){
        	HttpDnsInfo httpDnsSrv= new HttpDnsInfo(isp, addr);
    		mDnsSrvInfos.put(addr, httpDnsSrv);    
    		srvs.add(addr);
    	}
    } 

    /**
     * Each address must already be registered, because info.mIsp is read without a null check.
     */
    public synchronized void removeHttpDnsSrv(ArrayList<String> addrs){
    	for(String addr: addrs){
    		HttpDnsInfo info= mDnsSrvInfos.get(addr);
    		HashSet<String> srvs = mIsp2Server.get(info.mIsp);
    		
    		if (srvs!=null) {
    			srvs.remove(addr);
			}
    		
    		mDnsSrvInfos.remove(addr);
    	}
    }
    /**
     * Returns null when the ISP has no set or an empty one; the shuffle works on a new list, so
     * the stored set is untouched.
     */
    private List<String> getRamdonList(String isp){
    	HashSet<String> srvSet = mIsp2Server.get(isp);
    	List<String> srvList=null;
    	if (srvSet != null && srvSet.size() >0) {
    		srvList=new ArrayList<String>(srvSet);
    		Collections.shuffle(srvList);
		}
    	return srvList;
    }
    
    /**
     * Picks in rounds of at most one server per ISP, in the order CTL, CNC, CMC, EDU. With preset
     * sets of 5, 2, 2 and 1, this gives the four first picks and then the second picks of CTL, CNC
     * and CMC, seven in all.
     */
    private ArrayList<String> _getDefaultHttpDns(){
    	ArrayList<String> arrList=new ArrayList<String>();
    	List<String> ctlArray  = this.getRamdonList(SDnsCommon.ISP_CTL);
    	List<String> cncArray  = this.getRamdonList(SDnsCommon.ISP_CNC);
    	List<String> cmcArray  = this.getRamdonList(SDnsCommon.ISP_CMC);
    	List<String> eduArray  = this.getRamdonList(SDnsCommon.ISP_EDU);
    	
    	//首次发起CTL，CNC，CMC，EDU
    	if (ctlArray !=null && ctlArray.size() > 0) {
    		arrList.add(ctlArray.get(0));
		}
    	if (cncArray!=null && cncArray.size() > 0) {
    		arrList.add(cncArray.get(0));
		}
    	if (cmcArray!=null&& cmcArray.size() > 0) {
    		arrList.add(cmcArray.get(0));
		}
    	if (eduArray != null && eduArray.size() > 0) {
    		arrList.add(eduArray.get(0));
		}

    	//第二个
    	if (ctlArray !=null && ctlArray.size() >1) {
    		arrList.add(ctlArray.get(1));
		}
    	if (cncArray!=null && cncArray.size() >1) {
    		arrList.add(cncArray.get(1));
		}
    	if (cmcArray!=null&& cmcArray.size() >1) {
    		arrList.add(cmcArray.get(1));
		}
    	if (eduArray != null && eduArray.size() >1) {
    		arrList.add(eduArray.get(1));
		}
    	return arrList;
    }

    /**
     * Takes one random server from each of the four ISP sets except the one matching isp, giving
     * at most three or four entries.
     */
    private ArrayList<String> _getOnceSrvExcepte(String isp){
    	ArrayList<String> arrList=new ArrayList<String>();
    	List<String> ctlArray  = this.getRamdonList(SDnsCommon.ISP_CTL);
    	List<String> cncArray  = this.getRamdonList(SDnsCommon.ISP_CNC);
    	List<String> cmcArray  = this.getRamdonList(SDnsCommon.ISP_CMC);
    	List<String> eduArray  = this.getRamdonList(SDnsCommon.ISP_EDU);
    	
    	if (isp != SDnsCommon.ISP_CTL && ctlArray !=null && ctlArray.size() > 0) {
    		arrList.add(ctlArray.get(0));
		}
    	if (isp != SDnsCommon.ISP_CNC && cncArray!=null && cncArray.size() > 0) {
    		arrList.add(cncArray.get(0));
		}
    	if (isp != SDnsCommon.ISP_CMC && cmcArray!=null&& cmcArray.size() > 0) {
    		arrList.add(cmcArray.get(0));
		}
    	if (isp != SDnsCommon.ISP_EDU && eduArray != null && eduArray.size() > 0) {
    		arrList.add(eduArray.get(0));
		}
    	
    	return arrList;
    }

    /**
     * For a known ISP that has servers, returns all of its servers shuffled, followed by one from
     * each other ISP; a CNC set of 2 yields up to 5 entries. Otherwise it falls back to the
     * round-based default list.
     */
    public synchronized ArrayList<String>  getBestHttpDns(String isp){
    	if (isp == SDnsCommon.ISP_UNKNOWN) {
			return _getDefaultHttpDns();
		}
    	
    	List<String> srvList = this.getRamdonList(isp);
    	if (srvList == null || srvList.size() == 0) {
			return _getDefaultHttpDns();
		}
    	
    	ArrayList<String>  bestHttpSrv = new ArrayList<String>();
    	bestHttpSrv.addAll(srvList);
    	bestHttpSrv.addAll(this._getOnceSrvExcepte(isp));
    	
    	return bestHttpSrv;
    }

    /**
     * Synchronized wrapper, because the helper expects the lock to be held.
     */
    public synchronized ArrayList<String> getDefaultHttpDns() {
		return _getDefaultHttpDns();
	}
    
    /**
     * Returns null when the ISP has no servers; otherwise up to maxCount entries of a shuffled
     * copy, so maxCount 2 over 5 servers gives 2 random ones and maxCount 0 gives an empty list.
     */
    public synchronized ArrayList<String> getHttpDnsSrvWithSameIsp(String isp, int maxCount){
    	ArrayList<String> arrList=null;
    	List<String> srvList = this.getRamdonList(isp);

    	if(srvList!=null){
			arrList = new ArrayList<String>();

			int index=0;
    		for (String subItem: srvList) {
    			index++;
				if (index > maxCount) {
					break;
				}
    			
				arrList.add(subItem);
			}
    	}
    	
    	return arrList;
    }
    
    public synchronized ArrayList<String> getOnceSrvExcepte(String isp){
    	ArrayList<String> arrList=new ArrayList<String>();
    	arrList.addAll(this._getOnceSrvExcepte(isp));
		
    	return arrList;
    }
}
