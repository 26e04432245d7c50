/*
 * Schedules lookup attempts for hosts and guards the one-time system-resolver fallback for each
 * request id. sendRequest starts up to count HTTP DNS attempts on the thread pool at once.
 * sendWithSchedule and scheduleGetApiTask instead park ReqTask entries in mHost2TaskList, keyed by
 * host and then by server address or TMTASK_KEY; onSendTimer runs about once a second after start,
 * takes out entries older than their interval and runs them on the pool. mRid2GetApiStatus holds
 * one flag per request id, claimed through isSwitchFinished and dropped by onClearTimer after five
 * minutes. Each map is guarded by synchronizing on the map itself.
 */
package com.privonix.smartdns;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class SmartDnsRequestCtrl {
	/**
	 * Maps host to (server address or TMTASK_KEY) to pending task; a host entry goes away once its
	 * inner map empties or cancelRequest drops it.
	 */
	HashMap<String, HashMap<String, ReqTask>> mHost2TaskList;
	Timer mSendTimer;
	TimerTask m1SecTimerTask;
	Timer mClearTimer;
	TimerTask m5MinTimerTask;
	SmartDnsImpl mSmart;

	HashMap<Integer, GetAPITaskStatus> mRid2GetApiStatus;

	/**
	 * mFinished starts false and becomes true on the first claim; mNow is the creation time used
	 * for the five-minute expiry.
	 */
	public class GetAPITaskStatus {
		// 这是个gethostbyname每个请求的任务
		public long mNow;
		int mRid;
		AtomicBoolean mFinished;

		public GetAPITaskStatus(int rid) {
			mFinished = new AtomicBoolean(false);
			mNow = System.currentTimeMillis();
		}

		public boolean getAndSetFinished(boolean newVal) {
			return mFinished.getAndSet(newVal);
		}

	}

	/**
	 * A task becomes due once more than mInterval ms have passed since mNow, its creation time;
	 * mFlag picks the path it takes in onSendTimer.
	 */
	public class ReqTask {
		String mHost;
		public long mInterval;
		String mHttpSrv;
		int mFlag;
		Integer mWaiter;
		public long mNow;
		int mRid;

		public ReqTask(long interval, String host, int flag, Integer waiter, String httpSrv, int rid) {
			mInterval = interval;
			mHost = new String(host);
			mHttpSrv = new String(httpSrv);
			mFlag = flag;
			mWaiter = waiter;
			mRid = rid;
			mNow = System.currentTimeMillis();
		}
	}

	int mtick = 0;
	public static final int REQ_FLAG_HTTP = 1;
	public static final int REQ_FLAG_API = 2;
	public static final String TMTASK_KEY = "timeoutTask"; // 正常HTTPDNS请求不会用这个作为key值

	public SmartDnsRequestCtrl(SmartDnsImpl smartDns) {
		mSmart = smartDns;
		mHost2TaskList = new HashMap<String, HashMap<String, ReqTask>>();

		mSendTimer = new Timer();
		m1SecTimerTask = new TimerTask() {
			public void run() {
				onSendTimer();
			}
		};

		mClearTimer = new Timer();

		m5MinTimerTask = new TimerTask() {
			public void run() {
				onClearTimer();
			}
		};

		mRid2GetApiStatus = new HashMap<Integer, GetAPITaskStatus>();
	}

	public void start() {
		// Both timers first fire after 100 ms, then every 1000 ms for sending and every 300000 ms
		// (five minutes) for clearing; stop cancels both, and a cancelled Timer cannot be
		// scheduled again.
		mSendTimer.schedule(m1SecTimerTask, 100, 1000);
		mClearTimer.schedule(m5MinTimerTask, 100, 300000);
	}

	public int sendRequest(ArrayList<String> httpDnsAddrs, String host, int rid, Integer waiter, int count) {
		// 最多发送count个请求，只有第一个允许切换到gethostbyname
		if (httpDnsAddrs == null || httpDnsAddrs.size() == 0 || count == 0)
			return 0;

		Iterator<String> it = httpDnsAddrs.iterator();
		int sendCount = 0;
		// Only the first server's attempt may fall back when its reply is null. With three
		// addresses and count 2, the first two are sent and only the first has allowSwitchGetApi
		// true.
		boolean allowSwitchGetApi = true;
		while (it.hasNext()) {
			sendCount++;
			if (sendCount > count)
				break;
			String httpSrv = it.next();
			SmartDnsRequest request = new SmartDnsRequest(mSmart, host, httpSrv, rid, this);
			// Copied into a final local because the Runnable captures it and allowSwitchGetApi
			// changes after the first pass.
			final boolean onceWare = allowSwitchGetApi;
			mSmart.getThreadPool().addTask(new Runnable() {
				@Override
				public void run() {
					request.queryByHttpDns(waiter, onceWare);
				}
			});

			allowSwitchGetApi = false;
		}

		return sendCount;
	}

	/**
	 * Returns the previous flag, so for a registered rid exactly one caller sees false. Ids never
	 * registered, or already cleared by onClearTimer, report true, which means no fallback.
	 */
	public boolean isSwitchFinished(int rid) {
		synchronized (mRid2GetApiStatus) {
			GetAPITaskStatus status = mRid2GetApiStatus.get(rid);

			if (status != null) {
				return status.getAndSetFinished(true);// 获取上一个状态并设置为true
			} else {
				// 没有状态，直接默认当前任务失效就OK了
				return true;
			}
		}
	}

	/**
	 * Queues one ReqTask per server not already pending for this host: the first three new ones
	 * wait 1000 ms, later ones 1500 ms. A duplicate address keeps the existing task and its
	 * timestamp. These tasks carry only REQ_FLAG_HTTP, so a null reply does not fall back.
	 */
	public void sendWithSchedule(ArrayList<String> httpDnsAddrs, String host, int rid, Integer waiter) {
		// 很多请求，可能不同请求都是一个会话的
		//首先把请求放到等待里

		if (httpDnsAddrs == null || httpDnsAddrs.size() == 0 || host == null)
			return;

		synchronized (mHost2TaskList) {
			HashMap<String, ReqTask> reqs = mHost2TaskList.get(host);

			if (reqs == null) {
				reqs = new HashMap<String, ReqTask>();
				mHost2TaskList.put(host, reqs);
			}

			Iterator<String> it = httpDnsAddrs.iterator();
			int sendcount = 0;
			while (it.hasNext()) {
				String httpSrv = it.next();

				long interval = 1000;
				if (sendcount >= 3)
					interval = 1500;

				if (!reqs.containsKey(httpSrv)) {
					reqs.put(httpSrv, new ReqTask(interval, host, REQ_FLAG_HTTP, waiter, httpSrv, rid));
					sendcount++;
				}
			}
		}
	}

	/**
	 * Registers a fresh fallback flag for rid, replacing any earlier one, and queues a
	 * system-resolver task under TMTASK_KEY. The task is due after 1000 ms, or 1500 ms when
	 * timeout is at least 1500; timeout 1200 gives 1000. A second call for the same host replaces
	 * the pending API task.
	 */
	public void scheduleGetApiTask(String host, int rid, Integer waiter, long timeout) {
		if (host == null) {
			return;
		}

		synchronized (mRid2GetApiStatus) {
			mRid2GetApiStatus.put(rid, new GetAPITaskStatus(rid));
			Log.i(SDnsCommon.TAG,"sendWithSchedule, put rid" + rid);
		}

		synchronized (mHost2TaskList) {
			HashMap<String, ReqTask> reqs = mHost2TaskList.get(host);

			if (reqs == null) {
				reqs = new HashMap<String, ReqTask>();
				mHost2TaskList.put(host, reqs);
			}

			long interval = 1000;
			if (timeout >= 1500)
				interval = 1500;

			// 把请求放到定时器里面，
			reqs.put(TMTASK_KEY, new ReqTask(interval, host, REQ_FLAG_API, waiter, TMTASK_KEY, rid));
		}
	}

	public void cancelRequest(String host) {
		// 取消这个请求，防止请求不必要的host

		if (host == null)
			return;

		synchronized (mHost2TaskList) {
			// Removing the host drops every pending task for it, including the TMTASK_KEY entry;
			// attempts already handed to the pool still run.
			mHost2TaskList.remove(host);
		}
	}

	void stop() {
		mSendTimer.cancel();
		mClearTimer.cancel();
	}

	/**
	 * Collects due tasks while holding the map lock, then submits them after releasing it, so the
	 * lock covers only the map scan.
	 */
	public void onSendTimer() {
		// 本函数调用频率1秒
		ArrayList<ReqTask> waitTask = new ArrayList<ReqTask>();

		synchronized (mHost2TaskList) {
			if (mHost2TaskList.size() == 0) { // 短路优化
				return;
			}

			long now = System.currentTimeMillis();

			Set<String> hosts = mHost2TaskList.keySet();
			if (hosts == null)
				return;

			ArrayList<String> delHttps = new ArrayList<String>();
			// 收集到期的任务，并删除已经处理完的host
			ArrayList<String> delhost = new ArrayList<String>();

			for (String host : hosts) {
				HashMap<String, ReqTask> tasks = mHost2TaskList.get(host);
				Set<String> httpSrvs = tasks.keySet();

				if (httpSrvs == null)
					continue;

				for (String httpSrv : httpSrvs) {
					ReqTask task = tasks.get(httpSrv);

					// 检测是否时间超过发送间隔？
					if (now - task.mNow > task.mInterval) {
						waitTask.add(task);
						delHttps.add(httpSrv);
					}
				}

				// Keys are removed after iterating, because removing from a HashMap inside its
				// key-set loop throws ConcurrentModificationException.
				for (String https : delHttps) {
					tasks.remove(https);
				}

				delHttps.clear();

				if (tasks.size() == 0) {
					delhost.add(host);
				}
			}

			for (String host : delhost) {
				mHost2TaskList.remove(host);
			}
		}

		// 在线程池中执行到期的任务

		Iterator<ReqTask> it = waitTask.iterator();
		while (it.hasNext()) {
			ReqTask task = it.next();
			synchronized (task.mWaiter) {

				final Integer waiter = task.mWaiter;
				// Given this order of checks, a task with both flags would take the HTTP path with
				// fallback allowed; the tasks queued in this class carry one flag each.
				if ((task.mFlag & REQ_FLAG_HTTP) != 0) {
					final boolean allowSwitchGetApi = (task.mFlag & REQ_FLAG_API) != 0;
					final SmartDnsRequest request = new SmartDnsRequest(mSmart, task.mHost, task.mHttpSrv, task.mRid,
							this);

					mSmart.getThreadPool().addTask(new Runnable() {
						@Override
						public void run() {
							request.queryByHttpDns(waiter, allowSwitchGetApi);
						}
					});
				} else if (((task.mFlag & REQ_FLAG_API) != 0)) {
					final SmartDnsRequest request = new SmartDnsRequest(mSmart, task.mHost, task.mHttpSrv, task.mRid,
							this);

					// 直接使用gethostbyname
					mSmart.getThreadPool().addTask(new Runnable() {
						@Override
						public void run() {
							request.queryByHostName(waiter, request.getRid());
						}
					});
				}
			}
		}

	}

	private void onClearTimer() {

		synchronized (mRid2GetApiStatus) {
			Set<Integer> rids = mRid2GetApiStatus.keySet();

			if (rids == null) {
				return;
			}

			long now = System.currentTimeMillis();

			// 删除超过5分钟的状态
			ArrayList<Integer> delRids = new ArrayList<Integer>();
			for (Integer rid : rids) {
				GetAPITaskStatus value = mRid2GetApiStatus.get(rid);

				// 300000 ms equals the clear timer's period, so an entry lives roughly five to ten
				// minutes.
				if (value == null || now - value.mNow > 300000) {
					delRids.add(rid);
				}
			}

			for (Integer rid : delRids) {
				mRid2GetApiStatus.remove(rid);
			}
		}
	}

}
