/*
 * Process-wide singleton that coordinates name resolution. Its constructor creates and starts the
 * database, thread pool, statistics and request controller, and Release stops them once. getByName
 * returns unexpired cached addresses if any exist. Otherwise it sends requests to chosen servers
 * through the request controller, waits on a per-host lock object for up to the timeout, then
 * reads the database again. Once released, the public operations return early, and Instance()
 * creates a new object.
 */
package com.privonix.smartdns;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class SmartDnsImpl {

    private static SmartDnsImpl s_pInstance= null;

	/**
	 * Created lazily under the class lock, so concurrent first callers share a single instance.
	 */
	public static synchronized SmartDnsImpl Instance() {
		if (s_pInstance == null) {
			s_pInstance = new SmartDnsImpl();
		}
		return s_pInstance;
	}

	private SmartDnsImpl() {
		setDatabase(new SmartDatabase());
		setThreadPool(new SmartDnsThread());
		mRelease = new AtomicBoolean(false);
		// Request ids start at 1; mIsp starts as unknown, so lookups draw on the default server
		// spread until setIsp is called.
		mIndex   = new AtomicInteger(1);
		mIsp     = new AtomicReference<String>(SDnsCommon.ISP_UNKNOWN);
		mDefaultEnable = new AtomicBoolean(false);
		setStats(new SmartDnsStats(this));
		getStats().start();
		mRequestCtrl=new SmartDnsRequestCtrl(this);
		mRequestCtrl.start();
	}

	private SmartDatabase mDatabase;
	private SmartDnsThread mThreadPool;
	private AtomicBoolean mRelease;
	private AtomicInteger mIndex;
	private AtomicReference<String> mIsp;
	private AtomicBoolean mDefaultEnable;

	public HashSet<String>	mDnsSrvSet = new HashSet<String>();
	ConcurrentMap<String, Integer> mHostWaiters = new ConcurrentHashMap<String, Integer>();

	private SmartDnsRequestCtrl mRequestCtrl;
	private SmartDnsStats       mStats;

	/**
	 * Idempotent through mRelease; stops stats, the request controller and the thread pool, in
	 * that order.
	 */
	private void dealloc() {
		if (this.mRelease.get() == true) {
			return;
		}

		this.mRelease.set(true);
		this.getStats().stop();
		this.mRequestCtrl.stop();
		this.getThreadPool().stop();
	}

	/**
	 * Clears the static reference, so callers still holding the old instance see mRelease true and
	 * get early returns.
	 */
	public static synchronized void Release() {
		if (s_pInstance == null) {
			return;
		}

		s_pInstance.dealloc();
		s_pInstance = null;
	}

	/**
	 * Acts only on a change of state. Enabling when the flag was false registers every preset list
	 * under its ISP. Disabling when it was true removes the seven preset URLs listed below. A
	 * repeat call with the current value returns with no change.
	 */
	public void setDefaultHttpDnsAddr(boolean bEnabled) {
		if (bEnabled == false || mDefaultEnable.getAndSet(bEnabled) == bEnabled) {
			if (bEnabled == false && mDefaultEnable.getAndSet(bEnabled) != bEnabled) {
				ArrayList<String> addrList = new ArrayList<String>();
				addrList.add(SDnsCommon.CMcHttpDnsArray[0]);
				addrList.add(SDnsCommon.CMcHttpDnsArray[1]);
				addrList.add(SDnsCommon.CtlHttpDnsArray[0]);
				addrList.add(SDnsCommon.CtlHttpDnsArray[1]);
				addrList.add(SDnsCommon.CncHttpDnsArray[0]);
				addrList.add(SDnsCommon.CncHttpDnsArray[1]);
				addrList.add(SDnsCommon.EduHttpDnsArray[0]);
				 
				this.removeHttpDnsSrv(addrList);
			} else {
				return;
			}
		} else {
			ArrayList<String> addrList = new ArrayList<String>();
			addrList.addAll(Arrays.asList(SDnsCommon.CMcHttpDnsArray));
			addHttpDnsSrv(addrList, SDnsCommon.ISP_CMC);
			addrList.clear();
			addrList.addAll(Arrays.asList(SDnsCommon.CtlHttpDnsArray));
			addHttpDnsSrv(addrList, SDnsCommon.ISP_CTL);
			addrList.clear();
			addrList.addAll(Arrays.asList(SDnsCommon.CncHttpDnsArray));
			addHttpDnsSrv(addrList, SDnsCommon.ISP_CNC);
			addrList.clear();
			addrList.addAll(Arrays.asList(SDnsCommon.EduHttpDnsArray));
			addHttpDnsSrv(addrList, SDnsCommon.ISP_EDU);
		}
	}

	/**
	 * getByName reads this value at each call, so a change affects only later lookups.
	 */
	public void setIsp(String strIsp) {
		mIsp.set(strIsp);
	}

	public void addHttpDnsSrv(ArrayList<String> addrs, String isp) {
		if (this.mRelease.get() == true) {
			return;
		}

		this.getDatabase().InsertHttpDnsSrv(addrs, isp);
	}

	public void removeHttpDnsSrv(ArrayList<String> addrs) {
		if (this.mRelease.get() == true) {
			return;
		}

		this.getDatabase().removeHttpDnsSrv(addrs);
	}

	/**
	 * The result starts as a failure; it is switched to success only when addresses are found.
	 */
	public SmartDns.DNS_RES getByName(String host, long timeoutMilliseconds, int flags) {
		SmartDns.DNS_RES result = new SmartDns.DNS_RES();
		result.success = false;
		result.IPList  = null;
		result.errMsg  = "unknow";
		
		if (this.mRelease.get() == true) {
			result.errMsg = "SmartDns has been released now";
			return result;
		}
		
		long timeMs = System.currentTimeMillis();
		Log.i(SDnsCommon.TAG,"getByName begin, host=" + host + " time=" + timeMs);

		//在请求的时候，SmartDatabase按照需要释放掉缓存IP，确保请求结束时的IP都是不会过期的,不需要定时释放过期IP了

		int requestId = this.mIndex.getAndAdd(1);
		// The request is registered with stats before the cache check, so cache hits are reported
		// too.
		this.getStats().insertRequest(requestId, (int)timeoutMilliseconds, host);

		boolean clearCache = false;
		if ((flags & SmartDns.GFLAG_SYNC_SERVER) != 0) {
			clearCache=true;
		}

		if (clearCache) {
			this.getDatabase().clearCache(host);
		}
		
		//先检查IP库，若有则直接返回
		if(!clearCache){
			ArrayList<SmartDatabase.DnsIPInfo> ipList = this.getDatabase().getIPInfo(host);
			if(ipList != null && !ipList.isEmpty()){
				result.IPList =this.getDatabase().toIPArray(ipList);
				result.success=true;
				result.errMsg =new String("succeed");
				// A cache hit is reported with a fixed value of 10 rather than a measured time.
				this.getStats().setRequestRes(requestId, SDnsCommon.RES_SUCCESS, SDnsCommon.RES_LOC_CACHE, 10);
				Log.i(SDnsCommon.TAG,"getByName end, time=" + System.currentTimeMillis());
				return result; 
			}
		}

		//若IP库没有，保存当前请求的task，然后发起获取IP请求
		this.mHostWaiters.putIfAbsent(host, requestId);
		Integer waiter = this.mHostWaiters.get(host);
		String myIsp = this.mIsp.get();

		// Three candidate lists are built before locking: one server from each other ISP, up to
		// two from this ISP, and the round-based default list.
		ArrayList<String> fastHttpDnsSrvs   = this.getDatabase().getOnceSrvExcepte(myIsp);
		ArrayList<String> sameIspHttpDnsSrvs= this.getDatabase().getHttpDnsSrvWithSameIsp(myIsp, 2);
		ArrayList<String> presetHttpDnsSrvs = this.getDatabase().getDefaultHttpDns();//置默认预置IP

		synchronized (waiter) {
			this.mRequestCtrl.scheduleGetApiTask(host, requestId, waiter, timeoutMilliseconds); //启动getApi超时处理

			// The value returned for the same-ISP send selects the follow-up. With 0, the default
			// list is sent with count 7. With 1, one other-ISP server is tried, and if that
			// returns 1, the remaining servers after the first are scheduled. With 2 or more, the
			// whole other-ISP list is scheduled.
			int sendReqRes = this.mRequestCtrl.sendRequest(sameIspHttpDnsSrvs, host, requestId, waiter, 2);
			if(sendReqRes==0){
				this.mRequestCtrl.sendRequest(presetHttpDnsSrvs, host, requestId, waiter, 7);
			} else if (sendReqRes==1) {
				int fastSuccessCount = this.mRequestCtrl.sendRequest(fastHttpDnsSrvs, host, requestId, waiter, 1);
				if (fastSuccessCount==1) {
					fastHttpDnsSrvs.remove(0);
					this.mRequestCtrl.sendWithSchedule(fastHttpDnsSrvs, host, requestId, waiter);
				}
			}else if(sendReqRes>=2){
				this.mRequestCtrl.sendWithSchedule(fastHttpDnsSrvs, host, requestId, waiter);
			}

			try {
				// 添加到数据库，唤醒等待线程
				waiter.wait(timeoutMilliseconds);
			} catch (InterruptedException e) {
				e.printStackTrace();
				result.errMsg = "InterruptedException";
			}
		}
		// The cache is read again however the wait ended, so addresses inserted by any thread for
		// this host count.
		ArrayList<SmartDatabase.DnsIPInfo> ipInfoList = this.getDatabase().getIPInfo(host);//返回的IP都是没有过期的
		if(ipInfoList != null && !ipInfoList.isEmpty() && ipInfoList.size()>0){
			result.IPList =this.getDatabase().toIPArray(ipInfoList);//copy IP

			result.success=true;
			result.errMsg =new String("succeed");

			SmartDatabase.DnsIPInfo tmpIP = ipInfoList.get(0);
			// The reported path depends only on the first address's bits; an address carrying both
			// bits counts as HTTP.
			if(tmpIP.hasHttpFlag()){
				this.getStats().setRequestRes(requestId, SDnsCommon.RES_SUCCESS, SDnsCommon.RES_PATH_HTTP, System.currentTimeMillis()-timeMs);

				if(result.IPList.size() >= 1){//获取到了httpDns的解析，总耗时小于目标超时，清理所有getApi的线程
					// After an HTTP DNS answer, cancelRequest drops the remaining work for this
					// host.
					this.mRequestCtrl.cancelRequest(host);
				}
			}else{
				this.getStats().setRequestRes(requestId, SDnsCommon.RES_SUCCESS, SDnsCommon.RES_PATH_GETAPI, System.currentTimeMillis()-timeMs);
			}
		}else{
			result.success=false;
			result.errMsg =new String("timeout") ;

			// A timeout is always reported with path HTTP and a fixed value of 10.
			this.getStats().setRequestRes(requestId,SDnsCommon.RES_FAIL, SDnsCommon.RES_PATH_HTTP, 10);
		} 

		Log.i(SDnsCommon.TAG,"getByName end, time=" + System.currentTimeMillis());
		return result;
	}

	public SmartDatabase getDatabase() {
		return mDatabase;
	}

	public void setDatabase(SmartDatabase mDatabase) {
		this.mDatabase = mDatabase;
	}

	SmartDnsStats getStats(){
		return this.mStats; 
	}
	private void setStats(SmartDnsStats psts){
		this.mStats=psts; 
	}

	public SmartDnsThread getThreadPool() {
		return this.mThreadPool;
	}

	public void setThreadPool(SmartDnsThread mThreadPool) {
		this.mThreadPool = mThreadPool;
	}  
}
