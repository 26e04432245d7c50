/*
 * Wraps a native media channel session behind one process-wide object and routes app calls, native
 * events and device state to it. init loads the native libraries and starts a HandlerThread
 * worker. On that worker it creates the MediaInterface and the ChannelSession, then reports the
 * outcome as message 306. Public calls either forward to the session on the caller's thread or
 * post a task to the worker; when the session does not exist they return a default value or do
 * nothing. requestMethod dispatches numbered request objects to session calls, and results and
 * events go back to the app as Messages broadcast to every registered Handler. Connectivity
 * broadcasts, a cellular NetworkRequest and a self-rescheduling Wi-Fi signal poll feed network
 * state into the session.
 */
package com.dallevex.sdk.live;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dallevex.sdk.api.HYCameraStatusListener;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYPluginFilter;
import com.dallevex.sdk.api.IHYSignalStreamReqListener;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.RenderFrameBuffer;
import com.dallevex.sdk.live.yyproto.ProtoEvent;
import com.dallevex.sdk.live.yyproto.ProtoReq;
import com.dallevex.sdk.voiceRoom.IHYVoiceRoomDownloadStreamListener;
import com.dallevex.sdk.voiceRoom.IHYVoiceRoomUploadStreamListener;

import hy.co.cyberagent.android.gpuimage.GPUImageFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.Exchanger;

/**
 * mChannelSession is assigned on the worker thread in startMediaInterface and cleared there by
 * close, but many public methods read it on the calling thread. For that reason nearly every use
 * is wrapped in a null check, and posted tasks check it a second time when they run. Until init's
 * worker task has created the session, session-dependent calls return their defaults.
 */
public class HYMedia {
    /**
     * Created lazily by getInstance and returned to every later caller.
     */
    private static HYMedia sInstall = null;

    private final String TAG = "HYMedia";
    /**
     * Besides holding the context, init treats a non-null value as proof of an earlier call and
     * refuses to run again.
     */
    private Context mAppContext = null;
    private int appId;
    private HandlerThread mWorkThread = null;
    /**
     * Handler on the worker looper. Posted tasks run one at a time in the order they were posted,
     * and submitTask and submitDelayTask drop tasks while this is null.
     */
    private Handler mThreadHandler = null;
    /**
     * Receivers of every sendMessage broadcast. add, remove and send all synchronize on this
     * object, so no handler is added or removed in the middle of a broadcast.
     */
    private ArrayList<Handler> mMsgHandlers = new ArrayList<>();
    /**
     * Registry filled by addPluginFilter and read through getPluginFilters; additions and removals
     * lock on this object.
     */
    private ArrayList<HYPluginFilter> mPluginFilters = new ArrayList<>();
    private MediaInterface mMediaInterface=null;
    private ChannelSession mChannelSession = null;
    /**
     * Created in init and installed on the session by the worker. The voice room and signal stream
     * listener setters write into it, so they need init to have run first.
     */
    private IChannelSessionCallback mChannelSessionCallback = null;
    /**
     * Shared with the session callback, which receives the same instance in init. It is started
     * and stopped with a key and a stream or user id, and each stop uses the same key as its
     * start.
     */
    private CallbackFrequencyControl mFrequencyControl = null;
    private BroadcastReceiver mNetReceiver = null;
    /**
     * Set only after init has registered the receiver and scheduled the Wi-Fi poll. unInit does
     * nothing while it is false.
     */
    private boolean mIsInited = false;
    private boolean mIsUserOpenmic = false;
    private long mUid = 0;
    /**
     * Stream id of the last openMic or startMicRecording; logout stops mic publishing on this id.
     * closeMic and stopMicRecording reset it to 0, and startMicPublish does not change it.
     */
    private long mMicStreamId=0;
    private BroadcastReceiver mHeadsetPlugReceiver = null;
    /**
     * Last RSSI sent to the session. Because it starts at 0, the first real reading differs from
     * it and is always forwarded.
     */
    private int mLastRssi = 0;
    /**
     * Delays in milliseconds for the Wi-Fi poll: 20000 in the background and 5000 in the
     * foreground. mUpdateWifiInterval is the current value, which the poll reads each time it
     * re-posts itself.
     */
    private final int mBackgroudUpdateWifiInterval = 20 * 1000;
    private final int mForegroudUpdateWifiInterval = 5 * 1000;
    private int mUpdateWifiInterval = 5 * 1000;
    /**
     * Starts at 0, which is also the Wi-Fi code, so getNetState reports Wi-Fi until the first
     * checkNetWorkState runs.
     */
    private int mNetState = 0;

    /**
     * Returns the native SDK version number as a decimal string.
     */
    public static String getSdkVersion() {
        return Integer.toString(MediaInterface.getSdkVersion());
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls still produce one
     * instance. It does not initialise anything; init must still be called.
     */
    public static HYMedia getInstance() {
        if (sInstall == null) {
            synchronized (HYMedia.class) {
                if (sInstall == null) {
                    sInstall = new HYMedia();
                }
            }
        }
        return sInstall;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    /**
     * Sorts the current mobile radio type into fast (3G-class and LTE) or slow. A null context, a
     * missing TelephonyManager, an unknown type, or any type not listed in the switch all count as
     * slow.
     */
    private static boolean isFastMobileNetwork(Context context) {
        if (context == null) {
            return false;
        }
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return false;
        }

        // Only EVDO_0/A/B, HSDPA, HSUPA, HSPA, HSPAP, UMTS, EHRPD and LTE return true.
        // checkNetWorkState turns true into state 4 and false into 3.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD: 
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B: 
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP: 
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN: 
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE: 
                return true;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return false;
        }
    }

    /**
     * Sets up the SDK once and returns false if the context is null, init already ran, or the
     * native libraries fail to load. The session is not ready when this returns true: it is
     * created later on the worker, and message 306 reports the outcome. The mAppContext parameter
     * hides the field of the same name, which is why the field is written as this.mAppContext.
     */
    public boolean init(Context mAppContext, String logPath, int appId, HYConstant.SignalClientInfo signalClientInfo, HYConstant.MonitorReportInfo MonitorReportInfo) {

        // The class lock makes checking and setting the context one step, so only one of several
        // concurrent callers gets past it. Everything after the block runs without the lock.
        synchronized (HYMedia.class) {
            if (mAppContext == null) {
                YCLog.info(TAG, "context is null.");
                return false;
            }

            if (this.mAppContext != null) {
                YCLog.info(TAG, "sdk initialled.");
                return false;
            }

            this.mAppContext = mAppContext;
        }

        this.appId = appId;

        // Default log directory: ycmedia/<package name> under external storage. This directory is
        // also passed to the session as its storage path, whatever logPath is.
        String ycMediaPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ycmedia";
        String ycMediaPathStr = ycMediaPath + "/";
        String packLogPath = ycMediaPathStr + mAppContext.getPackageName();
        String logPathStr = logPath;
        // A null logPath falls back to the per-package directory, so the log path given to YCLog
        // and to the native initialize is never null.
        if (logPathStr == null) {
            logPathStr = packLogPath;
        }
        YCLog.setFilePath(logPathStr);
        YCLog.setDebug(false);
        YCLog.info(TAG, "Brand:" + Build.BRAND + ", model:" + Build.MODEL + ", Sdk Version:" + Build.VERSION.SDK_INT + ", system Version:" + Build.VERSION.RELEASE + ", media sdk version:" + HYMedia.getSdkVersion());
        long start = System.currentTimeMillis();

        // The assignment inside the argument stores the new control object in mFrequencyControl
        // and hands the same instance to the callback, so both sides work on shared state.
        mChannelSessionCallback = new ChannelSessionCallbackImp(mFrequencyControl = new CallbackFrequencyControl());
        // Returning here leaves mIsInited false and creates no worker thread, receiver or poll.
        if (ChannelSession.loadLibraries() == false) {
            return false;
        }

        // The worker must exist first: startMediaInterface goes through submitTask, which would
        // silently drop its task if mThreadHandler were still null.
        initWorkThread();
        startMediaInterface(logPathStr, appId, signalClientInfo, MonitorReportInfo, packLogPath);

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Without a scheduler argument the receiver runs on the app's main thread. It re-reads
        // connectivity on each CONNECTIVITY_ACTION broadcast.
        mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    checkNetWorkState();
                }
            }
        };
        this.mAppContext.registerReceiver(mNetReceiver, mFilter);

        // The first Wi-Fi poll runs on the worker after the current interval (5000 ms unless
        // updateByAppGround already changed it); after that the task re-posts itself.
        submitDelayTask(mUpdateWifiInfoTask, mUpdateWifiInterval);
        mIsInited = true;
        YCLog.info("TAG", "sdk init done,%d", (System.currentTimeMillis() - start));

        // The cellular request needs API 23 (M), because Network.getNetworkHandle was added there.
        // On older releases mNetworkRequest stays null and initCellNetwork only logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            // Asks the system for a network with cellular transport and internet capability, so
            // the callback below receives a cellular network even when another network is the
            // default.
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            mNetworkRequest = builder.build();

            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    try {
                        // Passes the native handle of the new cellular network to the session. Any
                        // exception, including one from a session that is still null, is logged
                        // and dropped.
                        mNetworkHandler = network.getNetworkHandle();
                        YCLog.info(TAG, "initCellNetwork, onAvailable, handler = " + mNetworkHandler);
                        mChannelSession.setCellNetwork(mNetworkHandler);
                    } catch(Exception e) {
                        YCLog.info(TAG, "initCellNetwork, onAvailable, exception = " + e.toString());
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    try {
                        // The handle of the lost network is still recorded for the log, but the
                        // session receives 0, which clears the cellular network it was given.
                        mNetworkHandler = network.getNetworkHandle();
                        YCLog.info(TAG, "initCellNetwork, onLost, handler = " + mNetworkHandler);
                        mChannelSession.setCellNetwork(0);
                    } catch(Exception e) {
                        YCLog.info(TAG, "initCellNetwork, onLost, exception = " + e.toString());
                    }
                }
            };
            // Registers the callback through the throttled path. mSetCellNetTimeStamp is still 0
            // at this point, so the one-second check passes and the request is posted to the
            // worker.
            resetCellNetwork();
        }

        YCLog.info(TAG, "HYMedia init is end");
        return true;
    }

    public void setVoiceRoomDownloadStreamListener(long callbackToken, IHYVoiceRoomDownloadStreamListener streamListener) {
        // Forwards to the callback created in init; calling it before init would hit a null
        // callback.
        mChannelSessionCallback.setVoiceRoomDownloadStreamListener(callbackToken, streamListener);
    }

    public void setVoiceRoomUploadStreamListener(long callbackToken, IHYVoiceRoomUploadStreamListener streamListener) {
        mChannelSessionCallback.setVoiceRoomUploadStreamListener(callbackToken, streamListener);
    }

    public void setSignalStreamReqListener(long callbackToken, IHYSignalStreamReqListener signalStreamReqListener) {
        mChannelSessionCallback.setSignalStreamReqListener(callbackToken, signalStreamReqListener);
    }

    public int getAppId() {
        // Returns the app id stored by init; 0 before init.
        return appId;
    }

    public int getNetState() {
        // Returns the code stored by the latest checkNetWorkState; it is not re-read from the
        // system here.
        return mNetState;
    }

    // net states: 0 wifi, 2 not reachable, 3 slow cell, 4 fast cell
    private void checkNetWorkState() {
        // Needs mAppContext, so it only works after init. It reads the active network through the
        // older NetworkInfo API.
        ConnectivityManager conManager = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conManager.getActiveNetworkInfo();
        if (network != null && network.isAvailable()) {
            int type = network.getType();
            // Mobile data becomes 4 (fast) or 3 (slow), according to isFastMobileNetwork.
            if (type == ConnectivityManager.TYPE_MOBILE) {
                mNetState = isFastMobileNetwork(mAppContext)?4:3;
                onNetworkStateChange(mNetState);
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                mNetState = 0;
                onNetworkStateChange(mNetState);
                resetCellNetwork();
            }
            // Active types other than mobile or Wi-Fi reach this log without changing mNetState or
            // notifying the session.
            YCLog.info(TAG, "current network: " + network.getTypeName());
        } else {
            // No active network, or one reported as unavailable, becomes state 2.
            mNetState = 2;
            onNetworkStateChange(mNetState);
        }


    }

    public void unInit() {
        // Does nothing unless init completed, so calling it twice or before init is harmless.
        if (false == mIsInited) {
            return;
        }

        if (this.mAppContext != null) {
            // Unregisters the receiver that init registered on the same context.
            this.mAppContext.unregisterReceiver(mNetReceiver);
        }

        // close only posts the teardown, so this returns before the native uninitialize has run on
        // the worker.
        close();
        mIsInited = false;
    }

    private void initWorkThread() {
        // Creates the single worker thread. Every task given to submitTask or submitDelayTask runs
        // here, one after another.
        mWorkThread = new HandlerThread("[HY]HYMedia");
        mWorkThread.start();
        mThreadHandler = new Handler(mWorkThread.getLooper());
    }

    /**
     * Queues session creation on the worker. If MediaInterface.getInstance returns null, the task
     * logs and stops, so no session exists and no message 306 is sent.
     */
    private void startMediaInterface(final String logStr, final int appId, final HYConstant.SignalClientInfo signalClientInfo, final HYConstant.MonitorReportInfo MonitorReportInfo, final String storagePath) {
        submitTask(new Runnable() {
            @Override
            public void run() {
                mMediaInterface = MediaInterface.getInstance();

                if (mMediaInterface == null) {
                    YCLog.info(this, "MediaInterface to initialize failed");
                    return;
                }

                YCLog.info(this, "MediaInterface to initialize");
                // The log path is handed over as bytes in the platform default charset. The return
                // value is only reported in message 306; the code goes on to fetch the session
                // whatever it is.
                boolean succ = mMediaInterface.initialize(mAppContext, (logStr != null) ? logStr.getBytes() : null);
                YCLog.debug(this, "MediaInterface to get ChannelSession");
                // The session receives the worker handler, the app id, both info objects and the
                // per-package storage path taken in init.
                mChannelSession = mMediaInterface.getChannelSession(mThreadHandler, appId, signalClientInfo, MonitorReportInfo, storagePath);
                YCLog.debug(this, "got ChannelSession");
                mChannelSession.setChannelSessionCallback(mChannelSessionCallback);
                YCMessage.MediaSdkInitResult msg = new YCMessage.MediaSdkInitResult();
                msg.succ = succ;
                // Broadcasts 306 to every registered handler; handlers added after this point do
                // not receive it.
                sendMessage(306, msg);
                // Runs again now that the session exists. Any check made before this point was
                // dropped by onNetworkStateChange's null guard, so this delivers the first state
                // to the session.
                checkNetWorkState();
            }
        });
    }

    /**
     * Limits cellular re-registration to once per second. If calls arrive at 10000 ms and 10400
     * ms, the second is skipped because 400 is not greater than 1000. A call at 11200 ms passes
     * and updates the timestamp.
     */
    private void resetCellNetwork() {
        long currenteTime = System.currentTimeMillis();
        YCLog.info(TAG, "resetCellNetwork, time = " + currenteTime);
        // The timestamp only moves when a request is actually posted, so skipped calls do not
        // extend the quiet window.
        if (currenteTime - mSetCellNetTimeStamp > 1 * 1000) {
            initCellNetwork();
            mSetCellNetTimeStamp = currenteTime;
        }
    }

    /**
     * Posts the registration to the worker. It depends on init having built mNetworkRequest, which
     * happens only on API 23 and above; otherwise it just logs.
     */
    public void initCellNetwork() {
        submitTask(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mNetworkRequest == null) {
                        YCLog.info(TAG, "initCellNetwork, mNetworkRequest == null");
                        return;
                    }
                    YCLog.info(TAG, "initCellNetwork");
                    ConnectivityManager conMan = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    try {
                        // Registering the same callback again while it is still registered can
                        // throw on newer platforms. The catch logs the exception and keeps the
                        // worker running.
                        conMan.requestNetwork(mNetworkRequest, (ConnectivityManager.NetworkCallback)mNetworkCallback);
                    } catch (Exception e) {
                        YCLog.info(TAG, "initCellNetwork, exception=" + e);
                    }
                }
            }
        });
    }

    public void unInitCellNetwork() {
        // Posted to the worker, so it runs after any registration queued before it. Unregistering
        // a callback that is not registered throws; the catch logs it.
        submitTask(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    YCLog.info(TAG, "unInitCellNetwork");
                    ConnectivityManager conMan = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    try {
                        conMan.unregisterNetworkCallback((ConnectivityManager.NetworkCallback)mNetworkCallback);
                    } catch(Exception e) {
                        YCLog.info(TAG, "unInitCellNetwork, exception");
                    }
                }
            }
        });
    }

    private void submitTask(Runnable task){
        // Before initWorkThread has run, the task is dropped without any notice.
        if (mThreadHandler != null) {
            mThreadHandler.post(task);
        }
    }

    private void submitDelayTask(Runnable task,int delayMS){
        if (mThreadHandler != null){
            // Runs the task on the worker after delayMS milliseconds. Like submitTask, it drops
            // the task while no worker exists.
            mThreadHandler.postDelayed(task, delayMS);
        }
    }

    public void addMsgHandler(Handler handler) {
        synchronized (this) {
            // The list is rebuilt if it has become null, so adding still works.
            if (mMsgHandlers == null) {
                mMsgHandlers = new ArrayList<>();
            }

            // Null and duplicate handlers are ignored. Handlers receive broadcasts in the order
            // they were added.
            if (handler != null && !mMsgHandlers.contains(handler)) {
                mMsgHandlers.add(handler);
                YCLog.info(this, "[call] addMsgHandler %d", mMsgHandlers.size());
            }
        }
    }

    public void removeMsgHandler(Handler handler) {
        synchronized (this) {
            if (mMsgHandlers == null) return;
            // Removing a handler that is not registered, or null, does nothing.
            if (handler != null && mMsgHandlers.contains(handler)){
                mMsgHandlers.remove(handler);
                YCLog.info(this, "[call] removeMsgHandler %d", mMsgHandlers.size());
            }
        }
    }

    public boolean addPluginFilter(HYPluginFilter filter) {
        synchronized (this) {
            if (mPluginFilters == null) {
                mPluginFilters = new ArrayList<>();
            }

            // Returns true only when the filter was actually added; null or an already registered
            // filter gives false.
            if (filter != null && !mPluginFilters.contains(filter)) {
                mPluginFilters.add(filter);
                YCLog.info(this, "[call] addPluginFilters %d", mPluginFilters.size());
                return true;
            }
        }
        return false;
    }

    public boolean removePluginFilter(HYPluginFilter filter) {
        synchronized (this) {
            if (mPluginFilters == null) return false;
            // Returns true only when the filter was present and has been removed.
            if (filter != null && mPluginFilters.contains(filter)){
                mPluginFilters.remove(filter);
                YCLog.info(this, "[call] removePluginFilters %d", mPluginFilters.size());
                return true;
            }
        }
        return false;
    }

    public ArrayList<HYPluginFilter>getPluginFilters() {
        // Returns the internal list itself rather than a copy, so changes made through it affect
        // the registry.
        return mPluginFilters;
    }

    public void sendMessage(int msgId) {
        synchronized (this) {
            // Without any handler the message is logged as a warning and lost; nothing is queued
            // for handlers that register later.
            if (mMsgHandlers == null || mMsgHandlers.isEmpty()) {
                YCLog.warn(this, "[call] sendMessage 1 error");
                return;
            }
            // Each handler gets its own Message from obtainMessage, because one Message object can
            // only be queued once. Delivery is asynchronous on each handler's own thread.
            for (Handler handler : mMsgHandlers) {
                Message msg = handler.obtainMessage();
                msg.what = msgId;
                handler.sendMessage(msg);
            }
        }
    }

    public void sendMessage(int msgId, int arg1) {
        synchronized (this) {
            if (mMsgHandlers == null || mMsgHandlers.isEmpty()) {
                YCLog.warn(this, "[call] sendMessage 2 error");
                return;
            }
            // Same broadcast with arg1 filled in, such as a status or count.
            for (Handler handler : mMsgHandlers) {
                Message msg = handler.obtainMessage();
                msg.what = msgId;
                msg.arg1 = arg1;
                handler.sendMessage(msg);
            }
        }
    }

    public void sendMessage(int msgId, int arg1, int arg2) {
        synchronized (this) {
            if (mMsgHandlers == null || mMsgHandlers.isEmpty()) {
                YCLog.warn(this, "[call] sendMessage 3 error");
                return;
            }
            // Same broadcast, carrying both integer arguments.
            for (Handler handler : mMsgHandlers) {
                Message msg = handler.obtainMessage();
                msg.what = msgId;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                handler.sendMessage(msg);
            }
        }
    }

    public void sendMessage(int msgId, Object obj) {
        synchronized (this) {
            if (mMsgHandlers == null || mMsgHandlers.isEmpty()) {
                YCLog.warn(this, "[call] sendMessage 4 error, msgid:" + msgId);
                return;
            }
            // Every handler receives the same obj reference, so one receiver that changes the
            // object affects what the others see.
            for (Handler handler : mMsgHandlers) {
                Message msg = handler.obtainMessage();
                msg.what = msgId;
                msg.obj = obj;
                handler.sendMessage(msg);
            }
        }
    }

    private void close() {
        YCLog.info(this, "[call] close");
        // Teardown is queued behind every task already posted to the worker, so those tasks still
        // run against the live session.
        submitTask(new Runnable() {
            @Override
            public void run() {
                YCLog.info(this, "MediaInterface to uninitialize");
                if (mMediaInterface != null) {
                    mMediaInterface.uninitialize();
                }
                // Clearing the session after uninitialize makes every later task's null check skip
                // its work instead of calling a torn-down session.
                mChannelSession = null;
            }
        });

    }

    public void onViewPlayEventNotify(final long userGroupId, final long streamId, final int eventType,
                                      final long happenTime) {
        // Logs on the caller's thread, then forwards the event on the worker. If close has already
        // run when the task executes, the event is dropped.
        YCLog.info(this, "[videoPlay] onViewPlayEventNotify userGroupId %d streamId %d eventType %d",
                userGroupId, streamId, eventType, happenTime);
        submitTask(new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    mChannelSession.onViewPlayEventNotify(userGroupId, streamId, eventType, happenTime);
                }
            }
        });
    }

    public void onVideoRenderNotify(final long userGroupId, final long streamId, final long renderCount, final long renderTimeStamp) {
        // Posted to the worker and dropped if the session is gone by the time it runs.
        submitTask(new Runnable() {
            @Override
            public void run() {
            if(mChannelSession != null) {
                mChannelSession.onVideoRenderNotify(userGroupId, streamId, renderCount, renderTimeStamp);
            }
            }
        });
    }

    public void onVideoRenderNotify(ArrayList<MediaInvoke.VideoRenderNotify> arrRenderNotify) {
        // The list is copied before posting, so the caller may reuse or clear its own list right
        // after this returns.
        final ArrayList<MediaInvoke.VideoRenderNotify> videoRenderNotifys = new ArrayList<MediaInvoke.VideoRenderNotify>(arrRenderNotify);
        submitTask(new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    mChannelSession.onVideoRenderNotify(videoRenderNotifys);
                }
            }
        });
    }

    public void notifyPlayStatus(final long groupId, final long streamId, final int status) {
        // Posted to the worker; the play status for the group and stream is dropped when no
        // session exists.
        submitTask(new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    mChannelSession.notifyPlayStatus(groupId, streamId, status);
                }
            }
        });
    }

    public void onCoefficientOfVariationOfRenderInterval(final long userGroupId, final long streamId,
                                                         final long getIntervalMilliTs, final double coef) {
        YCLog.info(this, "[videoPlay] onCoefficientOfVariationOfRenderInterval userGroupId %d streamId %d eventType %d",
                userGroupId, streamId, getIntervalMilliTs, coef);
        // The render-interval measurement is forwarded on the worker like the other playback
        // notifications.
        submitTask(new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    mChannelSession.onCoefficientOfVariationOfRenderInterval(userGroupId, streamId, getIntervalMilliTs, coef);
                }
            }
        });
    }

    public int getZoom() {
        // Zoom queries run on the caller's thread and return 0, 0 and false when there is no
        // session.
        if (mChannelSession != null) {
            return mChannelSession.getZoom();
        }
        return 0;
    }

    public int getMaxZoom() {
        if (mChannelSession != null) {
            return mChannelSession.getMaxZoom();
        }
        return 0;
    }

    public boolean isZoomSupported() {
        if (mChannelSession != null) {
            return mChannelSession.isZoomSupported();
        }
        return false;
    }

    public void setZoom(int zoom) {
        // Without a session the zoom request is ignored.
        if (mChannelSession != null) {
            mChannelSession.setZoom(zoom);
        }
    }

    public int getActuallyBitrate() {
        // Returns -1 rather than 0 without a session, so a real reading of 0 can be told apart
        // from no session.
        if (mChannelSession != null) {
            return mChannelSession.getActuallyBitrate();
        }
        return -1;
    }

    public int getActuallyFps() {
        // Same -1 convention as getActuallyBitrate.
        if (mChannelSession != null) {
            return mChannelSession.getActuallyFps();
        }
        return -1;
    }

    public long getStreamID(int appId, long uid, int streamType, Map<String , String> param) {
        if (mChannelSession != null) {
            // Asks the session for the id of a stream; -1 means no session.
            return mChannelSession.getStreamID(appId, uid, streamType, param);
        }
        return -1;
    }

    public boolean detectMicPermission() {
        // Requires both the context set by init and a session; if either is missing it returns
        // false.
        if (mAppContext == null) {
            YCLog.info(TAG, "detect mic permission failed, because appcontext is null.");
            return false;
        }

        if (mChannelSession != null) {
            return mChannelSession.detectMicPermission(mAppContext);
        }
        return false;
    }

    public boolean ConnectMic() {
        if(mChannelSession != null) {
            // Always passes 0 to the session; returns false without a session.
            return mChannelSession.ConnectMic(0);
        }
        return false;
    }

    public boolean DisConnectMic() {
        if (mChannelSession != null) {
            return mChannelSession.DisConnectMic();
        }
        return false;
    }

    public void SetPlayBackModeOn(boolean on) {
        // This setter and the audio setters below it run on the caller's thread and silently do
        // nothing without a session.
        if (mChannelSession != null) {
            mChannelSession.SetPlayBackModeOn(on);
        }
    }

    public void EnableReverb(boolean enable) {
        if (mChannelSession != null) {
            mChannelSession.EnableReverb(enable);
        }
    }

    public void EnableVoiceChanger(boolean enable) {
        if (mChannelSession != null) {
            mChannelSession.EnableVoiceChanger(enable);
        }
    }

    public void EnableAutoGainControl(boolean enable) {
        if (mChannelSession != null) {
            mChannelSession.EnableAutoGainControl(enable);
        }
    }

    public void SetPlaybackVirtualVolume(int volume) {
        if (mChannelSession != null) {
            mChannelSession.SetPlaybackVirtualVolume(volume);
        }
    }

    public void SetVirtualMicVolume(int volume) {
        if (mChannelSession != null) {
            mChannelSession.SetVirtualMicVolume(volume);
        }
    }

    public void SetVirtualSpeakerVolume(int reduce) {
        if (mChannelSession != null) {
            mChannelSession.SetVirtualSpeakerVolume(reduce);
        }
    }

    public void SetReverbMode(int mode) {
        if (mChannelSession != null) {
            mChannelSession.SetReverbMode(mode);
        }
    }

    public void SetAecType(int type) {
        if (mChannelSession != null) {
            mChannelSession.SetAecType(type);
        }
    }

    public void ReconnectOTGAudioDevice() {
        if(mChannelSession != null) {
            mChannelSession.ReconnectOTGAudioDevice();
        }
    }

    public void SetDenoise(boolean enable) {
        if(mChannelSession != null) {
            mChannelSession.SetDenoise(enable);
        }
    }

    public void SetVoiceChangeSemitone(int n) {
        if(mChannelSession != null) {
            mChannelSession.SetVoiceChangeSemitone(n);
        }
    }

    public boolean SetAudioEarBackStatus(boolean enable, int gain) {
        // Returns false both when there is no session and when the session refuses.
        if (mChannelSession != null) {
            return mChannelSession.SetAudioEarBackStatus(enable, gain);
        }
        return false;
    }

    public boolean StartAudioSaver(String filePath) {
        // Saves audio to the given path through the session; false without a session.
        if(mChannelSession != null) {
            return mChannelSession.StartAudioSaver(filePath);
        }
        return false;
    }

    public boolean StopAudioSaver() {
        if (mChannelSession != null) {
            return mChannelSession.StopAudioSaver();
        }
        return false;
    }

    public boolean StartPlaybackAudioRecord() {
        // Runs on the caller's thread. requestMethod ids 113 and 114 reach the same session calls.
        if (mChannelSession != null) {
            return mChannelSession.StartPlaybackAudioRecord();
        }
        return false;
    }

    public boolean StopPlaybackAudioRecord() {
        if (mChannelSession != null) {
            return mChannelSession.StopPlaybackAudioRecord();
        }
        return false;
    }

    public void setBitrate(long streamId, int bitrate) {
        // Changes the bitrate for a single stream id; ignored without a session.
        if (mChannelSession != null) {
            mChannelSession.setBitrate(streamId, bitrate);
        }
    }
	public void setGPUImageFilter(GPUImageFilter filter) {
        // The filter object is passed on to the session as given.
        if (mChannelSession != null) {
            mChannelSession.setGPUImageFilter(filter);
        }
    }

    public void switchGpuRender(boolean enable) {
        if (mChannelSession != null) {
            mChannelSession.switchGpuRender(enable);
        }
    }

    /**
     * Hands t to the thread waiting on the same Exchanger and returns that thread's value, waiting
     * until one arrives. An interrupt during the wait is rethrown as an unchecked
     * RuntimeException.
     */
    private static <T> T exchange(Exchanger<T> exchanger, T t) {
        try {
            return exchanger.exchange(t);
        }
        catch (InterruptedException x) {
            throw new RuntimeException(x);
        }
    }

    /**
     * Blocks the calling thread until the worker thread has run stopCamera and handed back its
     * result through the Exchanger. The caller's false goes the other way and is discarded by the
     * worker. It must not be called from the worker thread itself, because the posted task could
     * then never run to meet the exchange. Without a channel session the worker hands back false,
     * and before the worker thread is created false is returned at once.
     */
    public boolean onPauseCamera() {
        // Before init has created the worker there is nobody to meet the exchange, so false is
        // returned without waiting.
        if (mThreadHandler == null) {
            return false;
        }
        final Exchanger<Boolean> result = new Exchanger<Boolean>();
        submitTask(new Runnable() {
            @Override
            public void run() {
                boolean ret = false;
                if (mChannelSession != null) {
                    ret = mChannelSession.stopCamera();
                }
                exchange(result, ret);
            }
        });
        return exchange(result, false);
    }

    /**
     * Runs a numbered request. Async requests are queued on the worker and return true at once.
     * Sync requests run on the caller's thread, and the result stays inside the request object or
     * the debug log. False is returned only by the API level gate for id 201, or on the sync path
     * when there is no session.
     */
    public boolean requestMethod(final YCMediaRequest.YCMethodRequest ycMethodRequest) {
        // Starting the camera (id 201) needs API 18 or higher, whichever path the request would
        // take.
        if (ycMethodRequest.getMethodId() == 201) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                YCLog.error(this, "current sdk version is too low:" + Build.VERSION.SDK_INT);
                return false;
            }
        }
        // Async path: all work is queued on the worker, behind any task posted earlier.
        if(ycMethodRequest.isAsync()) {//单独线程执行方法调用
            submitTask(new Runnable() {
                @Override
                public void run() {
                    // The session is checked when the task runs, not when it was queued, so a
                    // request queued before close finishes does nothing.
                    if (mChannelSession == null) {
                        YCLog.error(this, "requestMethod, channel session not prepare");
                        return;
                    }

                    long beginCallMethodTime = 0;

                    // Timing and debug logs for each call only happen when isMatchPerformance is
                    // set.
                    if (isMatchPerformance) {
                        beginCallMethodTime = System.currentTimeMillis();
                        YCLog.debug(this, "async method call begin, id:" + ycMethodRequest.getMethodId() + ", tag: " + ycMethodRequest.getTag());
                    }
                    // The outcome only feeds the debug log below; the caller has already been
                    // given true.
                    boolean results = false;
                    switch (ycMethodRequest.getMethodId()) {
                        case 1: {
                            // Login first stores the uid from the request in mUid, then logs in,
                            // then calls joinUnicast, whatever the login result.
                            YCMediaRequest.YCLogin req = (YCMediaRequest.YCLogin) ycMethodRequest;
                            mUid = req.getUid();
                            results = HYMedia.this.login(req);
                            HYMedia.this.joinUnicast();
                        }
                        break;
                        case 2: {
                            // Logout first stops mic publishing on mMicStreamId inside logout(),
                            // then calls leaveUnicast.
                            results = HYMedia.this.logout();
                            HYMedia.this.leaveUnicast();
                        }
                        break;
                        case 118: {
                            // Id 118 goes through startMicPublish, which sends message 203 and
                            // starts frequency control with key 3. It does not record
                            // mMicStreamId.
                            YCMediaRequest.YCStartMicPublish req = (YCMediaRequest.YCStartMicPublish)ycMethodRequest;
                            results = HYMedia.this.startMicPublish(req.getStreamId());
                        }
                        break;
                        case 119: {
                            YCMediaRequest.YCStopMicPublish req = (YCMediaRequest.YCStopMicPublish) ycMethodRequest;
                            results = HYMedia.this.stopMicPublish(req.getStreamId());
                        }
                        break;
                        case 101: {
                            // Id 101 goes through openMic, which sends message 203 and records the
                            // stream in mMicStreamId so that logout can stop it.
                            YCMediaRequest.YCOpenMic req = (YCMediaRequest.YCOpenMic) ycMethodRequest;
                            results = HYMedia.this.openMic(req.getStreamId());
                        }
                        break;
                        case 102: {
                            YCMediaRequest.YCCloseMic req = (YCMediaRequest.YCCloseMic) ycMethodRequest;
                            results = HYMedia.this.closeMic(req.getStreamId());
                        }
                        break;
                        case 221: {
                            // Encoded video runs through helper methods that check for a null
                            // session themselves.
                            YCMediaRequest.YCStartEncodedVideoLive req = (YCMediaRequest.YCStartEncodedVideoLive) ycMethodRequest;
                            results = HYMedia.this.startEncodedVideoLive(req);
                        }
                        break;
                        case 222: {
                            YCMediaRequest.YCStopEncodedVideoLive req = (YCMediaRequest.YCStopEncodedVideoLive) ycMethodRequest;
                            results = HYMedia.this.stopEncodedVideoLive(req.getAppid(), req.getStreamId());
                        }
                        break;
                        case 223: {
                            YCMediaRequest.YCPushEncodedVideoData req = (YCMediaRequest.YCPushEncodedVideoData) ycMethodRequest;
                            results = HYMedia.this.pushEncodedVideoData(req);
                        }
                        break;

                        case 108: {
                            // Starting encoded audio also starts frequency control with key 3 for
                            // the stream; id 109 stops it with the same key.
                            YCMediaRequest.YCStartEncodedAudioLive req = (YCMediaRequest.YCStartEncodedAudioLive) ycMethodRequest;
                            results = HYMedia.this.startEncodedAudioLive(req.getStreamId(), req.getChannels(),
                                    req.getSampleRate(), req.getEncodeQuality());
                        }
                        break;
                        case 109: {
                            YCMediaRequest.YCStopEncodedAudioLive req = (YCMediaRequest.YCStopEncodedAudioLive) ycMethodRequest;
                            results = HYMedia.this.stopEncodedAudioLive(req.getStreamId());
                        }
                        break;


                        case 110: {
                            YCMediaRequest.YCPushEncodedAudioData req = (YCMediaRequest.YCPushEncodedAudioData) ycMethodRequest;
                            // Pushes one encoded audio buffer, described by its length, codec id
                            // and timestamp, into the stream.
                            results = HYMedia.this.pushEncodedAudioData(req);
                        }
                        break;

                        case 111: {
                            // PCM pushes are accepted on both paths; the sync path lets the caller
                            // skip the worker queue.
                            YCMediaRequest.YCPushPcmAudioData req = (YCMediaRequest.YCPushPcmAudioData) ycMethodRequest;
                            results = HYMedia.this.pushPcmAudioData(req);
                        }
                        break;
                        case 112: {
                            YCMediaRequest.YCPushOuterAudioData req = (YCMediaRequest.YCPushOuterAudioData) ycMethodRequest;
                            results = HYMedia.this.PushOuterAudioData(req);
                        }
                        break;
                        case 259: {
                            // Camera publishing goes straight to the session, with no frequency
                            // control.
                            YCMediaRequest.YCStartCameraPublish req = (YCMediaRequest.YCStartCameraPublish) ycMethodRequest;
                            results = HYMedia.this.mChannelSession.startCameraPublish(req.getStreamId());
                        }
                        break;
                        case 260: {
                            YCMediaRequest.YCStopCameraPublish req = (YCMediaRequest.YCStopCameraPublish) ycMethodRequest;
                            results = HYMedia.this.mChannelSession.stopCameraPublish(req.getStreamId());
                        }
                        break;
                        case 213: {
                            YCMediaRequest.YCChangeTorchMode req = (YCMediaRequest.YCChangeTorchMode) ycMethodRequest;
                            // The boolean torch mode becomes 1 for on and 0 for off. The result is
                            // reported as true whatever the session did.
                            if(req.getTorchMode()) {
                                HYMedia.this.mChannelSession.setCameraTorchMode(1);
                            } else {
                                HYMedia.this.mChannelSession.setCameraTorchMode(0);
                            }
                            results = true;
                        }
                        break;
                        case 201: {
                            YCMediaRequest.YCStartCamera req = (YCMediaRequest.YCStartCamera) ycMethodRequest;
                            // The camera starts with the app context stored by init and the camera
                            // type from the request.
                            results = HYMedia.this.mChannelSession.startCamera(HYMedia.this.mAppContext, req.getCameraType());
                        }
                        break;
                        case 203: {
                            results = HYMedia.this.mChannelSession.switchCamera(((YCMediaRequest.YCSwitchCamera) ycMethodRequest).getCameraType());
                        }
                        break;
                        case 202: {
                            results = HYMedia.this.mChannelSession.stopCamera();
                        }
                        break;
                        case 204: {
                            results = HYMedia.this.mChannelSession.startPublishVideo();
                        }
                        break;
                        case 205: {
                            results = HYMedia.this.mChannelSession.stopPublishVideo();
                        }
                        break;
                        case 206: {
                            YCMediaRequest.YCStartSubscribeVideo subscribeReq = (YCMediaRequest.YCStartSubscribeVideo) ycMethodRequest;
                            // Logs both ids before subscribing so that stream notifications can be
                            // matched to subscriptions in the log.
                            YCLog.info(TAG, "streamNotify subscribe userGroup:%d, streamId:%d", subscribeReq.getUserGroupId(), subscribeReq.getStreamId());
                            results = HYMedia.this.mChannelSession.startSubcribeVideo(subscribeReq.getUserGroupId(), subscribeReq.getStreamId());
                        }
                        break;
                        case 207: {
                            YCMediaRequest.YCStopSubscribeVideo unsubscribeReq = (YCMediaRequest.YCStopSubscribeVideo) ycMethodRequest;
                            results = HYMedia.this.mChannelSession.stopSubcribeVideo(unsubscribeReq.getUserGroupId(), unsubscribeReq.getStreamId());
                        }
                        break;
                        case 309: {
                            YCMediaRequest.YCInitDownload defaultInit = (YCMediaRequest.YCInitDownload)ycMethodRequest;
                            // Download control: 309 sets the path, then 310 to 312 start, pause
                            // and delete by stream id and url.
                            results = HYMedia.this.mChannelSession.initDownload(defaultInit.getPath());
                        }
                        break;
                        case 310: {
                            YCMediaRequest.YCStartDownload download = (YCMediaRequest.YCStartDownload) ycMethodRequest;
                            results = HYMedia.this.mChannelSession.startDownload(download.getStreamID(), download.getUrl(), download.getFlvIpList());
                        }
                        break;
                        case 311: {
                            YCMediaRequest.YCPauseDownload pauseDownload =  (YCMediaRequest.YCPauseDownload)ycMethodRequest;
                            results = HYMedia.this.mChannelSession.pauseDownload(pauseDownload.getStreamID(), pauseDownload.getUrl(), pauseDownload.isPause(), pauseDownload.getIps());
                        }
                        break;
                        case 312: {
                            YCMediaRequest.YCDeleteDownload deleteDownload = (YCMediaRequest.YCDeleteDownload)ycMethodRequest;
                            results = HYMedia.this.mChannelSession.deleteDownload(deleteDownload.getStreamID(), deleteDownload.getUrl());
                        }
                        break;

                        case 210: {
                            YCMediaRequest.YCStartServerRecord severRecord = (YCMediaRequest.YCStartServerRecord) ycMethodRequest;
                            // Passes the record mode, business id and uid set from the request on
                            // to the session.
                            results = HYMedia.this.mChannelSession.startServerRecord(severRecord.getMode(), severRecord.getBusinessId(), severRecord.getRecordUidSet());
                        }
                        break;
                        case 211: {
                            results = HYMedia.this.mChannelSession.stopServerRecord();
                        }
                        break;
                        case 212: {
                            // The result is set to true without checking what the session did.
                            HYMedia.this.mChannelSession.changeCodeRate(((YCMediaRequest.YCChangeVideoCodeRate) ycMethodRequest).getCodeRate());
                            results = true;
                        }
                        break;
                        case 4: {
                            YCMediaRequest.YCSetConfigs configs = (YCMediaRequest.YCSetConfigs) ycMethodRequest;
                            // Sets configs on the worker; id 4 on the sync path does the same on
                            // the caller's thread.
                            results = HYMedia.this.mChannelSession.setConfigs(configs.getAppId(), configs.getConfigs());
                        }
                        break;
                        case 18: {
                            YCMediaRequest.YCSetRecorderConfigs configs = (YCMediaRequest.YCSetRecorderConfigs) ycMethodRequest;
                            results = HYMedia.this.mChannelSession.setRecorderConfigs(configs.getRecorderCacheDir(), configs.getCacheseconds(), configs.getStreamid() );
                        }
                        break;
                        case 5: {
                            YCMediaRequest.YCUpdateToken req = (YCMediaRequest.YCUpdateToken) ycMethodRequest;
                            // Updates the token with the type given in the request.
                            results = HYMedia.this.mChannelSession.updateToken(req.getToken(), req.getTokenType());
                        }
                        break;
                        case 6:
                            // Sends the background or foreground event to the native layer; the
                            // result stays false.
                            HYMedia.this.onAppBackground(((YCMediaRequest.YCAppBackgroud) ycMethodRequest).getToBackground());
                            break;
                        case 224: {
                            YCMediaRequest.YCSetVideoWaterMark req = (YCMediaRequest.YCSetVideoWaterMark) ycMethodRequest;
                            // 224 places the watermark with default placement; 225 also passes an
                            // offset and an origin.
                            results = HYMedia.this.mChannelSession.setVideoWaterMark(req.getData(), req.getWidth(), req.getHeight());
                        }
                        break;
                        case 225: {
                            YCMediaRequest.YCSetVideoWaterMarkWithOrigin req = (YCMediaRequest.YCSetVideoWaterMarkWithOrigin) ycMethodRequest;
                            results = HYMedia.this.mChannelSession.setVideoWaterMarkWithOrigin(req.getData(), req.getWidth(), req.getHeight(), req.getOffsetX(), req.getOffsetY(), req.getOrigin());
                        }
                        break;
                        case 16: {
                            YCMediaRequest.YCSetOnUiBegin req = (YCMediaRequest.YCSetOnUiBegin)ycMethodRequest;
                            // 16 and 20 both pass a begin flag, a timestamp and a stream id, for
                            // UI and business phases.
                            results = HYMedia.this.mChannelSession.setOnUiBegin(req.getBegin(), req.getTimestamp(), req.getStreamid());
                        }
                            break;
                        case 20:
                            YCMediaRequest.YCSetOnBusinessBegin businessBegin = (YCMediaRequest.YCSetOnBusinessBegin)ycMethodRequest;
                            results = HYMedia.this.mChannelSession.setOnBusinessBegin(businessBegin.getBegin(), businessBegin.getTimestamp(), businessBegin.getStreamid());
                            break;
                        case 103:
                            // The request's flag is inverted: true means muted, so the session is
                            // asked to turn channel voice off.
                            results = HYMedia.this.mChannelSession.switchChannelVoice(!((YCMediaRequest.YCMuteAudio)ycMethodRequest).getEnable());
                            break;
                        case 106:
                            YCMediaRequest.YCMuteAudioByUid muteAudioByUid = (YCMediaRequest.YCMuteAudioByUid)ycMethodRequest;
                            // Per-uid voice switching passes the flag on unchanged and always
                            // reports true.
                            HYMedia.this.mChannelSession.switchVoiceByUid(muteAudioByUid.getUid(), muteAudioByUid.getEnable());
                            results = true;
                            break;
                        case 323:
                            YCMediaRequest.YCStartUploadTest ycStartUploadTest = (YCMediaRequest.YCStartUploadTest)ycMethodRequest;
                            // The request's getters and its public fields (seqId, streamName,
                            // extParam) are both read to build the call.
                            results = HYMedia.this.mChannelSession.startUploadTest(ycStartUploadTest.getSid(), ycStartUploadTest.getCodeRate(),ycStartUploadTest.getPureAudio(),
                                    ycStartUploadTest.getIs265(), ycStartUploadTest.isOpus(), ycStartUploadTest.seqId, ycStartUploadTest.streamName, ycStartUploadTest.extParam, ycStartUploadTest.getClientType(),
                                    ycStartUploadTest.getStreamId(),ycStartUploadTest.getAppSysName(),ycStartUploadTest.getParam());
                            break;
                        case 252:
                            YCMediaRequest.YCStartPublish startPublish = (YCMediaRequest.YCStartPublish)ycMethodRequest;
                            // Publish takes the same first eleven values as 323, plus a url and a
                            // path.
                            results = HYMedia.this.mChannelSession.startPublish(startPublish.getSid(), startPublish.getCodeRate(),startPublish.getPureAudio(), startPublish.getIs265(),
                                    startPublish.isOpus(), startPublish.seqId, startPublish.streamName, startPublish.extParam ,startPublish.getClientType(), startPublish.getStreamId(), startPublish.getAppSysName(),startPublish.getUrl(),startPublish.getPath());
                            break;
                        case 255:
                            results = HYMedia.this.mChannelSession.stopHuyaStream();
                            break;
                        case 251:
                            YCMediaRequest.YCStartHuyaStream startHuyaStream = (YCMediaRequest.YCStartHuyaStream)ycMethodRequest;
                            // Starts a stream with the session id, stream info, use case, code
                            // rate, client type and app system name.
                            results = HYMedia.this.mChannelSession.startHuyaStream(startHuyaStream.getSid(), startHuyaStream.getStreamInfor(), startHuyaStream.getUseCase(), startHuyaStream.getCodeRate(), startHuyaStream.getClientType(),
                                    startHuyaStream.getAppSysName());
                            break;
                        case 330:
                            YCMediaRequest.YCOpenAudioUploadChannel openAudioUploadChannel = (YCMediaRequest.YCOpenAudioUploadChannel)ycMethodRequest;
                            // 330 and 325 to 329 handle voice rooms: upload channel, configs,
                            // media proxy join and leave, and muting one user or all users.
                            results = HYMedia.this.mChannelSession.openAudioUploadChannel(openAudioUploadChannel.getRoomId(), openAudioUploadChannel.getIsStart());
                            break;
                        case 325:
                            YCMediaRequest.YCSetVoiceRoomConfig setVoiceRoomConfig = (YCMediaRequest.YCSetVoiceRoomConfig)ycMethodRequest;
                            results = HYMedia.this.mChannelSession.setVoiceRoomConfigs(setVoiceRoomConfig.getVoiceRoomConfig());
                            break;
                        case 326:
                            YCMediaRequest.YCGetMediaProxy getMediaProxy = (YCMediaRequest.YCGetMediaProxy)ycMethodRequest;
                            results = HYMedia.this.mChannelSession.getMediaProxy(getMediaProxy.getRoomId(), getMediaProxy.getStreamId(), getMediaProxy.getVoiceRoomDownStreamConfig());
                            break;
                        case 327:
                            YCMediaRequest.YCLeaveMediaProxy leaveMediaProxy = (YCMediaRequest.YCLeaveMediaProxy)ycMethodRequest;
                            results = HYMedia.this.mChannelSession.leaveMediaProxy(leaveMediaProxy.getRoomId(), leaveMediaProxy.getStreamId());
                            break;
                        case 328:
                            YCMediaRequest.YCVoiceRoomMuteSpecificUser voiceRoomMuteSpecificUser = (YCMediaRequest.YCVoiceRoomMuteSpecificUser)ycMethodRequest;
                            results = HYMedia.this.mChannelSession.muteSpecificUser(voiceRoomMuteSpecificUser.getRoomId(), voiceRoomMuteSpecificUser.getUid(), voiceRoomMuteSpecificUser.getSessionId(), voiceRoomMuteSpecificUser.getIsMute());
                            break;
                        case 329:
                            YCMediaRequest.YCVoiceRoomMuteAllUser voiceRoomMuteAllUser = (YCMediaRequest.YCVoiceRoomMuteAllUser)ycMethodRequest;
                            results = HYMedia.this.mChannelSession.muteAllUser(voiceRoomMuteAllUser.getRoomId(), voiceRoomMuteAllUser.getIsMute());
                            break;
                        case 228:
                            YCMediaRequest.YCSetFlvParam setFlvParam = (YCMediaRequest.YCSetFlvParam)ycMethodRequest;
                            // Sets flv playback parameters, including the ip list, the fast-access
                            // flag and the p2p map.
                            results = HYMedia.this.mChannelSession.setFlvParam(setFlvParam.getAppId(), setFlvParam.getUid(), setFlvParam.getPublishId(),
                                    setFlvParam.getFlvId(), setFlvParam.getUrl(), setFlvParam.getCoderate(), setFlvParam.getProxyType(), setFlvParam.getFlvIpList(), setFlvParam.isbHasFastAccess(),
                                    setFlvParam.getP2pMap());
                            break;
                        case 253:
                            YCMediaRequest.YCSetMonitorParams setMonitorParams = (YCMediaRequest.YCSetMonitorParams)ycMethodRequest;
                            // A static call that does not use the session, but it still only runs
                            // when the session exists, because of the check at the top of the
                            // task.
                            results = MonitorReport.setMonitorParams(setMonitorParams.getSimCardType());
                            break;
                        case 107:
                            YCMediaRequest.YCAudioDiagnose yunCengAudioDiagnose = (YCMediaRequest.YCAudioDiagnose)ycMethodRequest;
                            results = HYMedia.this.mChannelSession.diagnoseAudioIssue(yunCengAudioDiagnose.getDiagnose());
                            break;
                        case 263: {
                            YCMediaRequest.YCPushRawVideoData req = (YCMediaRequest.YCPushRawVideoData) ycMethodRequest;
                            // Raw frames can also be pushed on the sync path under the same id.
                            results = mChannelSession.pushRawVideoData(req.getStreamId(), req.mData, req.mTimestampInMs, req.mFmtType, req.mExtraData);
                        }
                        break;
                        case 268: {
                            YCMediaRequest.YCStartSignalStream ycStartSignalStream = (YCMediaRequest.YCStartSignalStream)ycMethodRequest;
                            results = mChannelSession.startSignalStream(ycStartSignalStream.getStreamName(), ycStartSignalStream.getAnchorUid(),ycStartSignalStream.getStreamId());
                        }
                        break;
                        case 269: {
                            YCMediaRequest.YCStopSignalStream ycStopSignalStream = (YCMediaRequest.YCStopSignalStream)ycMethodRequest;
                            results = mChannelSession.stopSignalStream(ycStopSignalStream.getStreamId());
                        }
                        break;
                        case 245: {
                            YCMediaRequest.YCSetUserInfo ycSetUserInfo = (YCMediaRequest.YCSetUserInfo)ycMethodRequest;
                            long imsi = 0;
                            // The IMSI from MediaInterface is added when it is available;
                            // otherwise 0 is sent.
                            if (mMediaInterface != null) {
                                imsi = mMediaInterface.getImsi();
                            }
                            results = mChannelSession.setUserInfo(ycSetUserInfo.getAppid(),ycSetUserInfo.getUserUid(),ycSetUserInfo.getWanIp(),ycSetUserInfo.getWanIsp(),
                                    ycSetUserInfo.getAreaType(),imsi,ycSetUserInfo.getToken(),ycSetUserInfo.getTokenType());
                        }
                        break;
                        case 220: {
                            YCMediaRequest.YCSetExtraMetaData req = (YCMediaRequest.YCSetExtraMetaData)ycMethodRequest;
                            // Only sets the metadata; the result is true whatever happened.
                            mChannelSession.setExtraMetaData(req.getMetaDatas());
                            results = true;
                        }
                        break;
                        case 266: {
                            YCMediaRequest.YCUpdateCloudMix ycUpdateCloudMix = (YCMediaRequest.YCUpdateCloudMix) ycMethodRequest;
                            // Updates cloud mixing with the room, the names and the input,
                            // resource, CDN and output descriptions.
                            results = mChannelSession.updateCloudMix( ycUpdateCloudMix.getRoomId(), ycUpdateCloudMix.getAnchorStreamName(), ycUpdateCloudMix.getStringName(),
                                    ycUpdateCloudMix.getCloudMixType(),ycUpdateCloudMix.getMediaInputInfo(), ycUpdateCloudMix.getResourceInputInfo(), ycUpdateCloudMix.getCdnInfo(), ycUpdateCloudMix.getOutputInfo());
                        }
                        break;
                        case 267: {
                            results = mChannelSession.stopCloudMix();
                        }
                        break;
                        case 318: {
                            YCMediaRequest.YCRtmpFlowControlPolicy ycRtmpFlowControlPolicy = (YCMediaRequest.YCRtmpFlowControlPolicy)ycMethodRequest;
                            // RTMP controls read the stream id directly from a public field of the
                            // request.
                            results = mChannelSession.setRtmpFlowControlPolicy(ycRtmpFlowControlPolicy.streamId,ycRtmpFlowControlPolicy.policy);
                        }
                        break;
                        case 319: {
                            YCMediaRequest.YCRtmpReconnection ycRtmpReconnection = (YCMediaRequest.YCRtmpReconnection)ycMethodRequest;
                            results = mChannelSession.sendRtmpReconnection(ycRtmpReconnection.streamId,ycRtmpReconnection.getUrl());
                        }
                        break;
                        case 247: {
                            YCMediaRequest.YCPauseStream ycPauseStream = (YCMediaRequest.YCPauseStream)ycMethodRequest;
                            // VOD controls 247 to 272 each take a stream id and a url, plus the
                            // pause, seek, speed, mode, loop or cache value.
                            results = mChannelSession.pauseVod(ycPauseStream.getStreamId(),ycPauseStream.getbPause(),ycPauseStream.getUrl());
                        }
                        break;
                        case 249: {
                            YCMediaRequest.YCVodSeek ycVodSeek = (YCMediaRequest.YCVodSeek)ycMethodRequest;
                            results = mChannelSession.vodSeek(ycVodSeek.getStreamId(),ycVodSeek.getPlaybackTime(),ycVodSeek.getUrl());
                        }
                        break;
                        case 256: {
                            YCMediaRequest.YCVodSetTrickPlaySpeed ycVodSetTrickPlaySpeed = (YCMediaRequest.YCVodSetTrickPlaySpeed)ycMethodRequest;
                            results = mChannelSession.vodSetTrickPlaySpeed(ycVodSetTrickPlaySpeed.getStreamId(),ycVodSetTrickPlaySpeed.getPlaySpeed(),ycVodSetTrickPlaySpeed.getUrl());
                        }
                        break;
                        case 250: {
                            YCMediaRequest.YCVodSetPlaybackMode ycVodSetPlaybackMode = (YCMediaRequest.YCVodSetPlaybackMode)ycMethodRequest;
                            results = mChannelSession.setPlaybackMode(ycVodSetPlaybackMode.getStreamId(),ycVodSetPlaybackMode.getPlayMode(),ycVodSetPlaybackMode.getUrl());
                        }
                        break;
                        case 270: {
                            YCMediaRequest.YCVodSetLoopPlay ycVodSetLoopPlay = (YCMediaRequest.YCVodSetLoopPlay)ycMethodRequest;
                            results = mChannelSession.vodSetLoopPlay(ycVodSetLoopPlay.getStreamId(),ycVodSetLoopPlay.getbLoop(),ycVodSetLoopPlay.getUrl());
                        }
                        break;
                        case 246: {
                            YCMediaRequest.YCTieAVStream ycTieAVStream = (YCMediaRequest.YCTieAVStream)ycMethodRequest;
                            // Ties a video stream to an audio stream by their ids.
                            results = mChannelSession.tieAVStream(ycTieAVStream.getVideoStreamId(),ycTieAVStream.getAudioStreamId());
                        }
                        break;
                        case 272: {
                            YCMediaRequest.YCVodSetMaxCacheTime ycVodSetMaxCacheTime = (YCMediaRequest.YCVodSetMaxCacheTime)ycMethodRequest;
                            results = mChannelSession.vodSetMaxCacheTime(ycVodSetMaxCacheTime.getStreamId(),ycVodSetMaxCacheTime.getTime(),ycVodSetMaxCacheTime.getUrl());
                        }
                        break;
                        case 271: {
                            YCMediaRequest.YCResetHttpDnsIps ycResetHttpDnsIps = (YCMediaRequest.YCResetHttpDnsIps)ycMethodRequest;
                            // Replaces the HTTP DNS ip list for a session id and url.
                            results = mChannelSession.resetHttpDnsIps(ycResetHttpDnsIps.getSid(), ycResetHttpDnsIps.getUrl(), ycResetHttpDnsIps.getFlvIpList());
                        }
                        break;
                        case 261: {
                            YCMediaRequest.YCStartRawVideoPublish req = (YCMediaRequest.YCStartRawVideoPublish) ycMethodRequest;
                            // Goes through the helper so that frequency control with key 2 starts
                            // along with the publish; 262 stops it with the same key.
                            results = startRawVideoPublish(req.mStreamId, req.mWidth, req.mHeight, req.mFps, req.mKbps, req.mIsHard, req.mIsHEVC, req.mIsTextureExt);
                        }
                        break;
                        case 262: {
                            YCMediaRequest.YCStopRawVideoPublish req = (YCMediaRequest.YCStopRawVideoPublish) ycMethodRequest;
                            results = stopRawVideoPublish(req.getStreamId());
                        }
                        break;
                        case 264: {
                            YCMediaRequest.YCForceKeyFrame req = (YCMediaRequest.YCForceKeyFrame) ycMethodRequest;
                            // Asks the encoder of the stream for a key frame.
                            results = mChannelSession.forceKeyFrame(req.mStreamId);
                        }
                        break;
                        case 351: {
                            YCMediaRequest.YCUpdateAutoBitrateStreams req = (YCMediaRequest.YCUpdateAutoBitrateStreams) ycMethodRequest;
                            // Returns nothing, so results stays false for this id.
                            mChannelSession.updateAllStreamParamsInAutoBitrate(req.streamId, req.streams);
                        }
                        break;
                        case 350: {
                            YCMediaRequest.YCSwitchStream req = (YCMediaRequest.YCSwitchStream) ycMethodRequest;
                            // Switches playback from one stream to another; all values are read
                            // from the request's public fields.
                            results = mChannelSession.switchStream(req.myStreamId, req.targetStreamId, req.playUrl,
                                    req.lineId, req.codeRate, req.flvIpList, req.p2pMap, req.autoBitrate);
                        }
                        break;
                        case 274: {
                            YCMediaRequest.YCPushRGBAVideoData req = (YCMediaRequest.YCPushRGBAVideoData) ycMethodRequest;
                            results = mChannelSession.pushRgbaVideoData(req.getStreamId(), req.mData, req.mTimestampInMs, req.mFmtType, req.mWidth, req.mHeight, req.mExtraData);
                        }
                        break;
                        case 315: {
                            YCMediaRequest.YCSetRealtimeCachePath req = (YCMediaRequest.YCSetRealtimeCachePath) ycMethodRequest;
                            results = mChannelSession.setRealtimeCache(req.getPath());
                        }
                        break;
                        case 265: {
                            YCMediaRequest.YCPushVideoTexture req = (YCMediaRequest.YCPushVideoTexture) ycMethodRequest;
                            // Goes through the pushVideoTexture helper, as the sync path does for
                            // the same id.
                            results = pushVideoTexture(req.streamId, req.textureId, req.width, req.height, req.rotation, req.timestamp, req.matrix, req.extraData);
                        }
                        break;
                        case 258: {
                            YCMediaRequest.YCSetVoiceFadein req = (YCMediaRequest.YCSetVoiceFadein) ycMethodRequest;
                            results = mChannelSession.setVoiceFadein(req.getUid(), req.getSpeed());
                        }
                        break;
                        case 229: {
                            YCMediaRequest.YCLeaveStream leaveStream = (YCMediaRequest.YCLeaveStream)ycMethodRequest;
                            // Leaves a video stream identified by group id, stream id and stream
                            // name.
                            results = mChannelSession.leaveVideoStream(leaveStream.getUserGroupId(),leaveStream.getStreamId(), leaveStream.getStreamName());
                        }
                        break;
                        case 230: {
                            YCMediaRequest.YCSetHardDecoderStatus setHardDecoderStatus = (YCMediaRequest.YCSetHardDecoderStatus)ycMethodRequest;
                            results = mChannelSession.setHardDecoderStatus(setHardDecoderStatus.getStatus(),setHardDecoderStatus.getSpeakerId(),setHardDecoderStatus.getGroupid(),setHardDecoderStatus.getStreamid());
                        }
                        break;
                        case 240: {
                            Log.i("hysdk.out", "========= YCMediaRequest.YCMethodRequest.START_FLAC_STREAM");
                            YCMediaRequest.YCSetFlvParam flacParam= (YCMediaRequest.YCSetFlvParam)ycMethodRequest;
                            // Reuses the flv parameter request type but reads the flac url from
                            // it.
                            results = mChannelSession.startFlacStream(flacParam.getAppId(),flacParam.getUid(),flacParam.getPublishId(),flacParam.getFlacUrl(),flacParam.getFlvIpList());
                        }
                        break;
                        case 19: {
                            YCMediaRequest.YCStartRecord req = (YCMediaRequest.YCStartRecord) ycMethodRequest;
                            // The record window is given by a video pts and the milliseconds
                            // before and after it.
                            results = mChannelSession.startRecord(req.getVideo_pts(), req.getBefore_ms(), req.getAfter_ms(), req.getPath(), req.getStreamId());
                            break;
                        }
                        case 316:{
                            YCMediaRequest.YCSetPlayCodeRate ycSetPlayCodeRate = (YCMediaRequest.YCSetPlayCodeRate)ycMethodRequest;
                            results = mChannelSession.onSetPlayCodeRate(ycSetPlayCodeRate.getStreamId(),ycSetPlayCodeRate.getUrl(),ycSetPlayCodeRate.getCodeRate());
                        }
                        break;

                        case 10: {
                            YCMediaRequest.YCSetVPList ycSetVPList = (YCMediaRequest.YCSetVPList)ycMethodRequest;
                            Log.i("hysdk.out", "========= YCMediaRequest.YCMethodRequest.SET_VP_LIST");
                            // 10, 12 and 11 pass the VP list, VP statistics and AP state from the
                            // request on to the session.
                            results = mChannelSession.setVPListInfo(ycSetVPList.getSID(),ycSetVPList.getLoginType(),ycSetVPList.getVPList(),ycSetVPList.getStreamName(),ycSetVPList.getSeqId(),ycSetVPList.getExtParam());
                        }
                        break;
                        case 12: {
                            Log.i("hysdk.out", "========= YCMediaRequest.YCMethodRequest.SET_VP_STATISTICS");
                            YCMediaRequest.YCVpStatistics ycVpStatistics = (YCMediaRequest.YCVpStatistics)ycMethodRequest;
                            results = mChannelSession.setVPStatistics(ycVpStatistics.getData());
                        }
                        break;
                        case 11: {
                            YCMediaRequest.YCAPStates ycapStates = (YCMediaRequest.YCAPStates)ycMethodRequest;
                            results = mChannelSession.setAPState(ycapStates.getAP(),ycapStates.getState());
                        }
                        break;
                        case 227: {
                            YCMediaRequest.YCExtraAnchorBroadcastData ycExtraAnchorBroadcastData = (YCMediaRequest.YCExtraAnchorBroadcastData)ycMethodRequest;
                            // Passes integer and string data for the anchor broadcast.
                            results = mChannelSession.setExtraAnchorBroadcastData(ycExtraAnchorBroadcastData.getIntDatas(),ycExtraAnchorBroadcastData.getStringData());
                        }
                        break;
                        case 331: {
                            YCMediaRequest.YCOpenMicRecording req = (YCMediaRequest.YCOpenMicRecording) ycMethodRequest;
                            // 331 and 332 work like openMic and closeMic: they send message 203
                            // and update mMicStreamId.
                            results = HYMedia.this.startMicRecording(req.getStreamId(), req.getTestMode());
                        }
                        break;
                        case 332: {
                            YCMediaRequest.YCCloseMicRecording req = (YCMediaRequest.YCCloseMicRecording) ycMethodRequest;
                            results = HYMedia.this.stopMicRecording(req.getStreamId());
                        }
                        break;
                        case 333: {
                            YCMediaRequest.YCStartAudioUpload req = (YCMediaRequest.YCStartAudioUpload) ycMethodRequest;
                            // Starts uploading audio for the stream without any mic state message.
                            results = HYMedia.this.startAudioUpload(req.getStreamId());
                        }
                        break;
                        case 334: {
                            YCMediaRequest.YCStopAudioUpload req = (YCMediaRequest.YCStopAudioUpload) ycMethodRequest;
                            results = HYMedia.this.stopAudioUpload(req.getStreamId());
                        }
                        break;
                        case 231: {
                            YCMediaRequest.YCSetVoiceVolume req = (YCMediaRequest.YCSetVoiceVolume) ycMethodRequest;
                            // 231 and 116 set volume or mute for a single stream.
                            results = mChannelSession.setVoiceVolume(req.getStreamId(), req.getVolume());
                        }
                        break;
                        case 116: {
                            YCMediaRequest.YCSetUidMute req = (YCMediaRequest.YCSetUidMute) ycMethodRequest;
                            results = mChannelSession.setUidMute(req.getStreamId(), req.getMute());
                        }
                        break;
                        case 120: {
                            YCMediaRequest.YCSetAECType cmd = (YCMediaRequest.YCSetAECType) ycMethodRequest;
                            // Uses the public setter, which returns nothing, so results stays
                            // false.
                            SetAecType(cmd.getType());
                        }
                        break;
                        case 13: {
                            YCMediaRequest.YCSetP2PConfigs p2pConfigs = (YCMediaRequest.YCSetP2PConfigs) ycMethodRequest;
                            // P2P configs are set for one app and stream id.
                            results = mChannelSession.setP2PConfigs(p2pConfigs.getAppId(), p2pConfigs.getStreamId(), p2pConfigs.getConfigs());
                        }
                        break;
                        case 14: {
                            Log.i("hysdk.out", "========= YCMediaRequest.YCMethodRequest.LEAVE_ANCHOR_ROLE");
                            YCMediaRequest.YCLeaveAnchorRole leaveAnchorRole = (YCMediaRequest.YCLeaveAnchorRole) ycMethodRequest;
                            // Leaves the anchor role for the given app, stream id and name.
                            results = mChannelSession.leaveAnchorRole(leaveAnchorRole.getAppid(), leaveAnchorRole.getStreamId(), leaveAnchorRole.getStreaName());
                        }
                        break;
                        case 15: {
                            Log.i("hysdk.out", "========= YCMediaRequest.YCMethodRequest.SET_STREAMNAME");
                            YCMediaRequest.YCSetStreamName setStreamName = (YCMediaRequest.YCSetStreamName) ycMethodRequest;
                            results = mChannelSession.setStreamName(setStreamName.getData(), setStreamName.getSeqId(), setStreamName.getExtParam());
                        }
                        break;
                        case 113: {
                            results = mChannelSession.StartPlaybackAudioRecord();
                        }
                        break;
                        case 114: {
                            results = mChannelSession.StopPlaybackAudioRecord();
                        }
                        break;
                        case 243: {
                            YCMediaRequest.YCStartStream ycStartStream = (YCMediaRequest.YCStartStream) ycMethodRequest;
                            // Starts playback with the stream type, presenter uid, session id,
                            // urls, ip lists, p2p map and bitrate options from the request.
                            results = mChannelSession.startStream(ycStartStream.getStreamType(), ycStartStream.getPresenterUid(), ycStartStream.getSid(),
                                    ycStartStream.getFlvId(), ycStartStream.getUrl(), ycStartStream.getCoderate(), ycStartStream.getFlvIpList(),
                                    ycStartStream.getP2pMap(), ycStartStream.getStreamId(), ycStartStream.getAutoBitrate(), ycStartStream.getIsHlsAbr(),
                                    ycStartStream.getIsLowLatency(), ycStartStream.getBitRateList());
                        }
                        break;
                        case 244: {
                            YCMediaRequest.YCStopStream ycStopStream = (YCMediaRequest.YCStopStream) ycMethodRequest;
                            results = mChannelSession.stopStream(ycStopStream.getStreamId());
                        }
                        break;
                        case 273: {
                            YCMediaRequest.YCGetAutoStaticsData ycGetAutoStaticsData = (YCMediaRequest.YCGetAutoStaticsData) ycMethodRequest;
                            // Passes the auto-bitrate flag, the fps switch count and the target
                            // fps for the stream.
                            results = mChannelSession.getAutoStaticsData(ycGetAutoStaticsData.getAppid(), ycGetAutoStaticsData.getStreamId(),
                                    ycGetAutoStaticsData.getAutoFlag(), ycGetAutoStaticsData.getFpsSwitchCnt(), ycGetAutoStaticsData.getDstFps());
                        }
                        break;
                        case 301: {
                            YCMediaRequest.YCSendChatText ycSendChatText = (YCMediaRequest.YCSendChatText) ycMethodRequest;
                            // Sends chat text together with a color and a height value.
                            results = mChannelSession.sendChatText(ycSendChatText.getText(), ycSendChatText.getColor(), ycSendChatText.getHeight());
                        }
                        break;
                        case 308: {
                            YCMediaRequest.YCSetPublisherConfigs publisherConfigs = (YCMediaRequest.YCSetPublisherConfigs) ycMethodRequest;
                            // Sets publisher configs for one app and stream id.
                            results = mChannelSession.setPublisherConfigs(publisherConfigs.getAppId(), publisherConfigs.getStreamId(), publisherConfigs.getConfigs());
                        }
                        break;
                        default: {
                            // An id that no case matches is logged and ignored, yet requestMethod
                            // still returns true.
                            YCLog.warn(this, "can't find method proccess %d", ycMethodRequest.getMethodId());
                        }
                        break;
                    }

                    if (isMatchPerformance) {
                        long end = System.currentTimeMillis();
                        YCLog.debug(this, "method call end, id:" + ycMethodRequest.getMethodId() + ", tag: " + ycMethodRequest.getTag() +
                                ", result: " + results + ", spend time:" + (end - beginCallMethodTime));
                    }
                }
            });
        } else {// runs on the caller's thread
            // Sync path: the session is checked right away on the caller's thread, and this is the
            // only place besides the API gate where false is returned.
            if (mChannelSession == null) {
                YCLog.error(this, "requestMethod, channel session not prepare");
                return false;
            }

            long beginCallMethodTime = 0;
            if (isMatchPerformance) {
                beginCallMethodTime = System.currentTimeMillis();
                YCLog.debug(this, "method call begin, id:" + ycMethodRequest.getMethodId() + ", tag: " + ycMethodRequest.getTag());
            }
            boolean results = false;
            // The sync path handles its own, smaller set of ids. An id that is only handled on the
            // async path falls to the warning in the default branch here.
            switch (ycMethodRequest.getMethodId()) {
                case 4: {
                    YCMediaRequest.YCSetConfigs configs = (YCMediaRequest.YCSetConfigs)ycMethodRequest;
                    results = mChannelSession.setConfigs(configs.getAppId(), configs.getConfigs());
                }
                break;
                case 17: {
                    YCMediaRequest.YCSetStreamConfigs configs = (YCMediaRequest.YCSetStreamConfigs)ycMethodRequest;
                    // Stream-level configs are only handled on the sync path.
                    results = mChannelSession.setStreamConfigs(configs.getAppId(), configs.getConfigs(), configs.getStreamId());
                }
                break;
                case 111: {
                    YCMediaRequest.YCPushPcmAudioData req = (YCMediaRequest.YCPushPcmAudioData) ycMethodRequest;
                    results = HYMedia.this.pushPcmAudioData(req);
                }
                break;
                case 113: {
                    results = mChannelSession.StartPlaybackAudioRecord();
                }
                break;
                case 114: {
                    results = mChannelSession.StopPlaybackAudioRecord();
                }
                break;
                case 201: {
                    YCMediaRequest.YCStartCamera req = (YCMediaRequest.YCStartCamera) ycMethodRequest;
                    results = mChannelSession.startCamera(HYMedia.this.mAppContext, req.getCameraType());
                }
                break;
                case 202: {
                    results = mChannelSession.stopCamera();
                }
                break;
                case 208: {
                    YCMediaRequest.YCAddVideoView addVideoView = (YCMediaRequest.YCAddVideoView) ycMethodRequest;
                    // Adding and removing video views happens on the caller's thread, which a view
                    // object may need.
                    results = mChannelSession.addVideoView(addVideoView.getView());
                }
                break;
                case 209: {
                    YCMediaRequest.YCRemoveVideoView addVideoView = (YCMediaRequest.YCRemoveVideoView) ycMethodRequest;
                    results = mChannelSession.removeVideoView(addVideoView.getView());
                }
                break;
                case 214: {
                    YCMediaRequest.YCAddSpVideoView ycAddSpVideoView = (YCMediaRequest.YCAddSpVideoView) ycMethodRequest;
                    results = mChannelSession.addSpVideoView(ycAddSpVideoView.getView());
                }
                break;
                case 215: {
                    YCMediaRequest.YCRemoveSpVideoView removeSpView = (YCMediaRequest.YCRemoveSpVideoView) ycMethodRequest;
                    results = mChannelSession.removeSpVideoView(removeSpView.getView());
                }
                break;
                case 218:
                case 219:
                    break;
                case 226: {
                    YCMediaRequest.YCStartCameraCustom cameraCustomVideo = (YCMediaRequest.YCStartCameraCustom) ycMethodRequest;
                    // Starts the camera with the width, height, frame rate, bitrate, preset,
                    // camera type and rotation from the request, plus the app context.
                    results = HYMedia.this.mChannelSession.startCameraCustom(HYMedia.this.mAppContext, cameraCustomVideo.getVideoWidth(), cameraCustomVideo.getVideoHeight(),
                            cameraCustomVideo.getFrameRate(), cameraCustomVideo.getBitrate(), cameraCustomVideo.getEncodePreset(), cameraCustomVideo.getCameraType(),
                            cameraCustomVideo.getEncodeRotation());
                }
                break;
                case 248: {
                    YCMediaRequest.YCVodGetParams getparams = (YCMediaRequest.YCVodGetParams) ycMethodRequest;
                    // Query requests put their answer back into the request through a setter,
                    // because the method's own return value is always true.
                    getparams.setParam(mChannelSession.vodGetParams(getparams.getStreamId(), getparams.getParamType(), getparams.getUrl()));
                    results = true;
                }
                break;
                case 257: {
                    YCMediaRequest.YCGetVideoRenderPts renderPts = (YCMediaRequest.YCGetVideoRenderPts) ycMethodRequest;
                    // The render pts for the stream is written into the request for the caller to
                    // read after the call.
                    renderPts.setRenderPts(mChannelSession.getVideoRenderPts(renderPts.getStreamId()));
                    results = true;
                }
                break;
                case 263: {
                    YCMediaRequest.YCPushRawVideoData req = (YCMediaRequest.YCPushRawVideoData) ycMethodRequest;
                    results = mChannelSession.pushRawVideoData(req.getStreamId(), req.mData, req.mTimestampInMs, req.mFmtType, req.mExtraData);
                }
                break;
                case 265: {
                    YCMediaRequest.YCPushVideoTexture req = (YCMediaRequest.YCPushVideoTexture) ycMethodRequest;
                    results = pushVideoTexture(req.streamId, req.textureId, req.width, req.height, req.rotation, req.timestamp, req.matrix, req.extraData);
                }
                break;
                case 274: {
                    YCMediaRequest.YCPushRGBAVideoData req = (YCMediaRequest.YCPushRGBAVideoData) ycMethodRequest;
                    results = mChannelSession.pushRgbaVideoData(req.getStreamId(), req.mData, req.mTimestampInMs, req.mFmtType, req.mWidth, req.mHeight, req.mExtraData);
                }
                break;
                case 302: {
                    YCMediaRequest.YCCloudStreamTaskModify ycCloudStreamTaskModify = (YCMediaRequest.YCCloudStreamTaskModify) ycMethodRequest;
                    // The session returns a long version, which is cast to int before it is stored
                    // in the modify request, so any upper bits are dropped.
                    long version = mChannelSession.cloudStreamTaskModify(ycCloudStreamTaskModify.getCloudStreamTaskModifyReq());
                    ycCloudStreamTaskModify.getCloudStreamTaskModifyReq().setVersion((int)version);
                }
                break;
                case 303: {
                    YCMediaRequest.YCCloudStreamTaskModifyCommon ycCloudStreamTaskModifyCommon = (YCMediaRequest.YCCloudStreamTaskModifyCommon) ycMethodRequest;
                    // Same handling of the version for the common form of the task modify request.
                    long version = mChannelSession.cloudStreamTaskModifyCommon( ycCloudStreamTaskModifyCommon.getCloudStreamTaskModifyCommonReq());
                    ycCloudStreamTaskModifyCommon.getCloudStreamTaskModifyCommonReq().setVersion((int)version);
                }
                break;
                case 313:{
                    YCMediaRequest.YCDownloadGetState ycDownloadGetStatePercent = (YCMediaRequest.YCDownloadGetState)ycMethodRequest;
                    // 313, 314 and 317 write download state, download percent and play code rate
                    // into their requests.
                    ycDownloadGetStatePercent.setState(mChannelSession.onDownloadGetState(ycDownloadGetStatePercent.getStreamId(),ycDownloadGetStatePercent.getUrl()));
                    results = true;
                }
                break;
                case 314:{
                    YCMediaRequest.YCDownloadGetSchedule ycDownloadGetSchedule = (YCMediaRequest.YCDownloadGetSchedule)ycMethodRequest;
                    ycDownloadGetSchedule.setPercent(mChannelSession.onDownloadGetSchedule(ycDownloadGetSchedule.getStreamId(),ycDownloadGetSchedule.getUrl()));
                    results = true;
                }
                break;
                case 317:{
                    YCMediaRequest.YCGetPlayCodeRate ycGetPlayCodeRate = (YCMediaRequest.YCGetPlayCodeRate)ycMethodRequest;
                    ycGetPlayCodeRate.setCodeRate(mChannelSession.onGetPlayCodeRate(ycGetPlayCodeRate.getStreamId(),ycGetPlayCodeRate.getUrl()));
                    results = true;
                }
                break;
                case 322: {
                    YCMediaRequest.YCGetRecordParams getparams = (YCMediaRequest.YCGetRecordParams) ycMethodRequest;
                    // Record parameters of the requested type are written into the request.
                    getparams.setParam(mChannelSession.getRecordParams(getparams.getStreamId(), getparams.getParamType()));
                    results = true;
                }
                break;
                default:
                    YCLog.warn(this, "can't find method proccess %d", ycMethodRequest.getMethodId());
                    break;
            }

            if (isMatchPerformance) {
                long end = System.currentTimeMillis();
                YCLog.debug(this, "method call end, id:" + ycMethodRequest.getMethodId() + ", tag: " + ycMethodRequest.getTag() +
                        ", result: " + results + ", spend time:" + (end - beginCallMethodTime));
            }
        }
        // Reached by every request that passed the early checks, so true only means the request
        // was accepted or run, not that it worked.
        return true;
    }

    private boolean login(final YCMediaRequest.YCLogin req) {
        // Only called from the async dispatcher after its null check, so the session is present
        // here.
        YCLog.info(this, "HYMedia login, appId:" + req.getAppid() + ", sid:" + req.getSid() + ", uid:" + req.getUid());
        long imsi = 0;
        // Without a MediaInterface the IMSI is sent as 0.
        if (mMediaInterface != null) {
            imsi = mMediaInterface.getImsi();
        }
        return mChannelSession.login(req.getAppid(), req.getSid(), req.getUid(), req.getWanIp(), req.getWanIsp(), req.getAreaType()
        					,imsi, req.getToken(), req.getGroupId(), req.getSponsorUid());
    }

    private boolean logout() {
        YCLog.info(this, "HYMedia loginout");

        // Stops mic publishing on the last stream opened through openMic or startMicRecording
        // before logging out. Without a session logout counts as successful.
        if(mChannelSession!=null){
            mChannelSession.stopMicPublish(mMicStreamId);
            return  mChannelSession.logout();
        }else{
            return true;
        }
    }

    // message 203 reports the mic state: 1 opened, 2 idle
    private boolean openMic(long streamId){
        // Success sends mic state 1 and failure sends 2, but the opened flag and mMicStreamId are
        // set in both cases.
        boolean bRet = mChannelSession.startMicPublish(streamId);
        if (bRet) {
            sendMessage(203, new YCMessage.MicStateInfo(1));
        }else {
            sendMessage(203,new YCMessage.MicStateInfo(2));
        }
        mIsUserOpenmic = true;
        mMicStreamId=streamId;
        return bRet;
    }

    private boolean closeMic(long streamId){
        // The mapping is reversed here: success sends 2 and failure sends 1. The flag and stream
        // id are cleared whatever the result.
        boolean bRet = mChannelSession.stopMicPublish(streamId);
        if (bRet) {
            sendMessage(203, new YCMessage.MicStateInfo(2));
        }else {
            sendMessage(203,new YCMessage.MicStateInfo(1));
        }
        mIsUserOpenmic = false;
        mMicStreamId=0;
        return bRet;
    }

    private boolean startMicRecording(long streamId, int test_mode){
        // Same state reporting as openMic, with a test mode passed through to the session.
        boolean bRet = mChannelSession.startMicRecording(streamId, test_mode);
        if (bRet) {
            sendMessage(203, new YCMessage.MicStateInfo(1));
        }else {
            sendMessage(203,new YCMessage.MicStateInfo(2));
        }
        mIsUserOpenmic = true;
        mMicStreamId=streamId;
        return bRet;
    }

    private boolean stopMicRecording(long streamId){
        // Same state reporting and clearing as closeMic.
        boolean bRet = mChannelSession.stopMicRecording(streamId);
        if (bRet) {
            sendMessage(203, new YCMessage.MicStateInfo(2));
        }else {
            sendMessage(203,new YCMessage.MicStateInfo(1));
        }
        mIsUserOpenmic = false;
        mMicStreamId=0;
        return bRet;
    }

    private boolean startAudioUpload(long streamId) {
        // These forward directly and change no mic state.
        return mChannelSession.startAudioUpload(streamId);
    }

    private boolean stopAudioUpload(long streamId) {
        return mChannelSession.stopAudioUpload(streamId);
    }

    private boolean startMicPublish(long userId) {
        // Reports mic state like openMic and also starts frequency control with key 3 for this id.
        // The id is not saved in mMicStreamId.
        boolean bRet = mChannelSession.startMicPublish(userId);
        if (bRet) {
            sendMessage(203, new YCMessage.MicStateInfo(1));
        }else {
            sendMessage(203,new YCMessage.MicStateInfo(2));
        }
        mIsUserOpenmic = true;
        mFrequencyControl.startControl(3, userId);
        return bRet;
    }

    private boolean stopMicPublish(long userId) {
        // Reports mic state like closeMic and stops frequency control under the same key and id
        // used when it was started.
        boolean bRet = mChannelSession.stopMicPublish(userId);
        if (bRet) {
            sendMessage(203, new YCMessage.MicStateInfo(2));
        }else {
            sendMessage(203,new YCMessage.MicStateInfo(1));
        }
        mIsUserOpenmic = false;
        mFrequencyControl.stopControl(3, userId);
        return true;
    }

    /**
     * The null check is done on the caller's thread and again on the worker, so a task queued
     * before close runs does nothing once the session is gone.
     */
    public void queryMicState(){
        // Returns without posting when there is no session. The worker check below covers a close
        // that runs in between.
        if (mChannelSession == null){
            return;
        }
        submitTask(new Runnable() {
            @Override
            public void run() {
                if (mChannelSession == null) {
                    return;
                }
                // The session's mic flag becomes state 1 or 2 in a 203 message, the same codes
                // openMic uses.
                boolean bRet = mChannelSession.isMicphoneOpened();
                int micState;
                if (bRet == true) {
                    micState = 1;
                }
                else {
                    micState = 2;
                }
                sendMessage(203, new YCMessage.MicStateInfo(micState ));
            }
        });
    }

    @Deprecated
    public void setAudioMode(boolean normal) {
        // Needs the context from init. true selects the normal audio mode, false selects the
        // in-call mode.
        AudioManager audioManager = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        if (normal) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            YCLog.info(this, "setAudioMode %b", normal);
        }
        else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            YCLog.info(this, "setAudioMode %b", normal);
        }
    }

    public void setChannelSessionCallback(final IChannelSessionCallback channelSessionCallback) {
        // Replaces the callback installed by startMediaInterface; it is applied on the worker and
        // dropped if the session is gone by then.
        if (mChannelSession == null){
            return;
        }
        submitTask(new Runnable() {
            @Override
            public void run() {
                if (mChannelSession == null) {
                    return;
                }
                mChannelSession.setChannelSessionCallback(channelSessionCallback);
            }
        });
    }

    public void setCameraStatusListener(HYCameraStatusListener cameraStatusListener) {
        // Runs on the caller's thread, unlike setChannelSessionCallback.
        if (mChannelSession == null){
            return;
        }
        mChannelSession.setCameraStatusListener(cameraStatusListener);
    }

    public void addRenderFrameBuffer(final RenderFrameBuffer buf) {
        // The queued variant: the buffer is attached on the worker, in order with other posted
        // tasks.
        if (mChannelSession == null){
            return;
        }
        submitTask(new Runnable() {
            @Override
            public void run() {
                if (mChannelSession == null) {
                    return;
                }
                mChannelSession.addRenderFrameBuffer(buf);
            }
        });
    }

    /**
     * Passes the literal 2 as the fourth argument, between the encode type and the width.
     */
    private boolean startEncodedVideoLive(YCMediaRequest.YCStartEncodedVideoLive req) {
        YCLog.info(this, "HYMedia start encoded video live.");
        if (mChannelSession == null) {
            return false;
        }
        return mChannelSession.encodedVideoLiveStart(req.getStreamId(), req.getAppid(), req.getEncodeType(),
                    2, req.getVideoWidth(),
                    req.getVideoHeight(), req.getFrameRate(),req.getBitrate());
    }

    private boolean stopEncodedVideoLive(int appId, long streamId) {
        YCLog.info(this, "HYMedia stop encoded video live.");
        if (mChannelSession == null) {
            return false;
        }
        // The stream id comes before the app id here, the reverse of this method's parameter
        // order.
        return mChannelSession.encodedVideoLiveStop(streamId, appId);
    }

    private boolean pushEncodedVideoData(YCMediaRequest.YCPushEncodedVideoData req) {
        if (mChannelSession == null) {
            return false;
        }
        // Pushes one encoded frame with its length, pts, dts, frame type, encode type and
        // timestamp info.
        return mChannelSession.pushEncodedVideoData(req.getStreamId(), req.getVideoData(), req.getDataLen(), req.getPts(),
                req.getDts(), req.getFrameType(), req.getEncodeType(), req.getArrTsInfo());
    }

    private boolean startEncodedAudioLive(long streamId, int channels, int sampleRate, int encodeQuality) {
        YCLog.info(this, "HYMedia start encoded audio live.");
        if (mChannelSession == null) {
            return false;
        }
        // Frequency control starts before the native start and is started even when the native
        // start then fails.
        mFrequencyControl.startControl(3, streamId);
        return mChannelSession.encodedAudioLiveStart(streamId, channels, sampleRate, encodeQuality);
    }

    private boolean stopEncodedAudioLive(long streamId) {
        YCLog.info(this, "HYMedia stop encoded audio live.");
        if (mChannelSession == null) {
            return false;
        }
        // Frequency control stops with the same key and stream id used by startEncodedAudioLive.
        mFrequencyControl.stopControl(3, streamId);
        return mChannelSession.encodedAudioLiveStop(streamId);
    }

    private boolean pushEncodedAudioData(YCMediaRequest.YCPushEncodedAudioData req) {
        if (mChannelSession == null) {
            return false;
        }

        // Each buffer is passed on with its length, raw codec id and timestamp.
        return mChannelSession.pushEncodedAudioData(req.getStreamId(), req.getAudioData(), req.getDataLen(), req.getRawCodecId(), req.getTimeStamp());
    }

    private boolean pushPcmAudioData(YCMediaRequest.YCPushPcmAudioData req) {
        if (mChannelSession == null) {
            return false;
        }

        // PCM data is passed on with the path number, the denoise flag and its duration in
        // milliseconds.
        return mChannelSession.pushPcmAudioData(req.getStreamId(), req.getAudioData(), req.getDataLen(), req.getPathNum(), req.getTimeStamp(), req.getDenoiseEnable(), req.getDurationInMs());
    }

    private boolean PushOuterAudioData(YCMediaRequest.YCPushOuterAudioData req) {
        if (mChannelSession == null) {
            return false;
        }

        // Outer audio is passed on with its sample rate, channel count and enable flag.
        return mChannelSession.PushOuterAudioData(req.getAudioData(), req.getLength(), req.getSampleRate(), req.getChannel(), req.getEnable());
    }

    public void removeRenderFrameBuffer(final RenderFrameBuffer buf) {
        // Queued removal, the counterpart of addRenderFrameBuffer; the Sync variants below act at
        // once on the caller's thread.
        if (mChannelSession == null){
            return;
        }
        submitTask(new Runnable() {
            @Override
            public void run() {
                if (mChannelSession == null) {
                    return;
                }
                mChannelSession.removeRenderFrameBuffer(buf);
            }
        });
    }

    public void addRenderFrameBufferSync(RenderFrameBuffer buffer) {
        if (mChannelSession == null){
            return;
        }
        mChannelSession.addRenderFrameBuffer(buffer);
    }

    public void removeRenderFrameBufferSync(RenderFrameBuffer buffer) {
        if (mChannelSession != null){
            mChannelSession.removeRenderFrameBuffer(buffer);
        }
    }

    /**
     * The name hash fills the upper 32 bits. Type 0 puts a fresh sequence number in the lower
     * bits; any other type ORs the type itself into them. For example, "ab" hashes to 3105
     * (0xC21), so type 1 gives 0x00000C2100000001. Ids with type 0 from the same name stay
     * distinct while the sequence is below 2^32.
     */
    public long generateStreamId(String streamName,int streamType) {
        if (0 == streamType) {
            // The int is widened to long before shifting, so all 32 hash bits land in the upper
            // half and the lower half starts as zero.
            return (((long)generateBKDRHashCode(streamName))<<32)|(getStreamSeq());
        }

        return (streamType | (((long)generateBKDRHashCode(streamName))<<32));
    }

    /**
     * Polynomial string hash with multiplier 31, computed in int arithmetic so that overflow
     * wraps. An empty name gives 0, and a null name throws NullPointerException from length().
     */
    private int generateBKDRHashCode(String streamName) {
        final int seed = 31;
        int hash = 0;
        // "ab": 0*31+97 = 97, then 97*31+98 = 3105.
        for (int i = 0; i < streamName.length(); ++i) {
            hash = (hash * seed) + (int)streamName.charAt(i);
        }
        YCLog.info(this, "generateBKDRHashCode, Code: "+hash+" this:"+hashCode() );
        return hash;
    }

    /**
     * Lock for mStreamSeq, kept separate from this so that id generation does not wait on handler
     * broadcasts.
     */
    private final Object streamSeqObj = new Object();
    private long getStreamSeq() {
        synchronized (streamSeqObj) {
            YCLog.info(this, "getStreamSeq, StreamSeq: "+ mStreamSeq +" this:"+hashCode() );
            // Post-increment under the lock: the first id gets 0, and no two callers get the same
            // number.
            return mStreamSeq++;
        }
    }

    private void onNetworkStateChange(final int netState) {
        // A state change seen before the session exists is dropped. startMediaInterface makes up
        // for this by checking the network once the session has been created.
        if (mChannelSession == null) {
            return;
        }
        YCLog.info(this, "onNetworkStateChange, status: " + netState);
        // Applied on the worker, so it keeps its order relative to other posted session calls.
        submitTask(new Runnable() {
            @Override
            public void run() {
                if (mChannelSession == null) {
                    return;
                }
                mChannelSession.onNetworkStateChange(netState);
            }
        });
    }

    public boolean adjustSystemVol(int volume) {
        if (mChannelSession == null) {
            return false;
        }

        // Sets the session's speaker volume; false without a session.
        return mChannelSession.setSpeakerVolume(volume);
    }

    public int getSpeakerVolumeRange() {
        // Returns 0 without a session.
        if (mChannelSession == null) {
            return 0;
        }

        return mChannelSession.getSpeakerVolumeRange();
    }

    public boolean getTorchMode() {
        // The current torch state from the session; false without a session.
        if (mChannelSession == null) {
            return false;
        }

        return mChannelSession.getCameraTorchMode();
    }

    public boolean isCameraStarted() {
        // Reports false when there is no session.
        if (mChannelSession == null) {
            return false;
        }
        return mChannelSession.isCameraStarted();
    }

    public boolean setLoudspeakerStatus(HYConstant.AudioLoudspeakerStatusStrategy status) {
        if (mChannelSession == null) {
            return false;
        }

        // The strategy is passed to the session as its integer value.
        return mChannelSession.setLoudspeakerStatus(status.getValue());
    }

    public boolean getLoudspeakerStatus() {
        if (mChannelSession == null) {
            return false;
        }

        return mChannelSession.getLoudspeakerStatus();
    }

    static native void NativeSetNewAecOn(boolean on);
    /**
     * Static entry point to the native switch; it needs no session.
     */
    public static void setNewEngineOn(boolean on) {
        NativeSetNewAecOn(on);
    }

    native void NativeAudioEngineReset();
    /**
     * Instance-bound native reset, forwarded as is.
     */
    public void audioEngineReset() {
        NativeAudioEngineReset();
    }

    private void onLoginRes(byte[] data) {
        ProtoEvent.ProtoEvtLoginRes refResult = new ProtoEvent.ProtoEvtLoginRes();
        refResult.unmarshal(data);
        YCLog.info(this, "[applogin] loginRes:" + refResult.res + " innerUid:" + refResult.uid);
        int loginRes = refResult.res;
    }

    private void joinUnicast() {
        YCLog.info(this, "[call] media joinUnicast");
        ProtoReq.SubSvcType svcReq = new ProtoReq.SubSvcType(1);
        svcReq.context = "for unicast";
    }

    private void leaveUnicast() {
        YCLog.info(this, "[call] media leaveUnicast");
        ProtoReq.UnSubSvcType unSvcReq = new ProtoReq.UnSubSvcType(1);
        unSvcReq.context = "for unicast";
    }

    private void onAppBackground(boolean isBackground) {
        YCLog.info(this, "[call] HYMedia.onAppBackground %b", isBackground);
        // Requires both the interface and the session; otherwise the event is only logged.
        if (mMediaInterface == null || mChannelSession == null) {
            YCLog.info(this, "[call] HYMedia.onAppBackground mMediaInterface is null");
            return;
        }
        try {
            if (isBackground) {
                mMediaInterface.handleAppBackgroundEvent();
            } else {
                mMediaInterface.handleAppForegroundEvent();
            }
        } catch (UnsatisfiedLinkError ex) {
            YCLog.info(this, "[call] HYMedia.onAppBackground UnsatisfiedLinkError msg %s", ex.getMessage());
        }
    }


    /**
     * 更新后台和前台时查询wifi状态的时间间隔
     */
    public void updateByAppGround(boolean isInBackground) {
        // Only changes the delay; the running Wi-Fi poll uses it the next time it re-posts itself,
        // so the new interval starts after the current wait has passed.
        if (isInBackground) {
            mUpdateWifiInterval = mBackgroudUpdateWifiInterval;
        } else {
            mUpdateWifiInterval = mForegroudUpdateWifiInterval;
        }
    }

	public int getConfig(int configItem) {
        // Returns -1 when there is no session.
        if (mChannelSession != null) {
            return mChannelSession.getCommonConfig(configItem);
        }
        YCLog.info(this, "[call] HYMedia.getConfig channelSession is null");
        return -1;
    }

    public long getVideoRenderPts(long userId) {
        // Returns 0 when there is no session.
        if (mChannelSession != null) {
            return mChannelSession.getVideoRenderPts(userId);
        }
        YCLog.info(this, "[call] HYMedia.getVideoRenderPts channelSession is null");
        return 0;
    }

    private boolean startRawVideoPublish(long streamId, int width, int height, int fps, int kbps, boolean isHard, boolean isHEVC, boolean isTextureExt) {
        // Frequency control key 2 is paired with raw video publishing and is stopped with the same
        // key in stopRawVideoPublish.
        mFrequencyControl.startControl(2, streamId);
        return mChannelSession.startRawVideoPublish(streamId, width, height, fps, kbps, isHard, isHEVC, isTextureExt);
    }

    private boolean stopRawVideoPublish(long streamId) {
        mFrequencyControl.stopControl(2, streamId);
        return mChannelSession.stopRawVideoPublish(streamId);
    }

    private boolean pushVideoTexture(long streamId, int textureId, int width, int height, int rotation, long timeStampMs, float[] mtx, byte[] extraData) {
        // The texture, its size, rotation, timestamp, transform matrix and extra data go to the
        // session unchanged.
        return mChannelSession.pushVideoTexture(streamId, textureId, width, height, rotation, timeStampMs, mtx, extraData);
    }

    public void updateSdkConfig(Map<String, String> map) {
        // Merges under the class lock, so later keys overwrite earlier ones, then broadcasts 307
        // while still holding the lock.
        synchronized (HYMedia.class) {
            mConfig.putAll(map);
            sendMessage(307);
        }
    }

    public String getSdkConfig(String key) {
        synchronized (HYMedia.class) {
            // Read under the same lock as updateSdkConfig; returns null for a key that was never
            // set.
            return mConfig.get(key);
        }
    }

    /**
     * Shared key-value config filled by updateSdkConfig.
     */
    public Map<String, String> mConfig = new HashMap<>();

    /**
     * Returns a LinkedHashMap with the entries sorted by value from largest to smallest; null or
     * empty input gives null. Collections.sort is stable, so equal values keep the source map's
     * iteration order. For example, {a=1, b=7, c=3} becomes b=7, c=3, a=1.
     */
    private Map<String, Integer> sortMapByValue(Map<String, Integer> oriMap) {
        if (oriMap == null || oriMap.isEmpty()) {
            return null;
        }
        Map<String, Integer> sortedMap = new LinkedHashMap<>();
        List<Map.Entry<String, Integer>> entryList = new ArrayList<>(oriMap.entrySet());
        Collections.sort(entryList,
                new Comparator<Map.Entry<String, Integer>>() {
                    @Override
                    public int compare(Map.Entry<String, Integer> entry1, Map.Entry<String, Integer> entry2) {
                        // The arguments are compared in reverse, entry2 against entry1, which
                        // gives descending order; a null value would throw here.
                        return entry2.getValue().compareTo(entry1.getValue());
                    }
                });
        Iterator<Map.Entry<String, Integer>> iter = entryList.iterator();
        Map.Entry<String, Integer> tmpEntry;
        while (iter.hasNext()) {
            tmpEntry = iter.next();
            sortedMap.put(tmpEntry.getKey(), tmpEntry.getValue());
        }
        return sortedMap;
    }

    private TimerTask mLogTimerTask = new TimerTask() {
        @Override
        public void run() {
            StringBuilder info = new StringBuilder();

            try {
                String fileName = "/proc/" + android.os.Process.myPid() + "/fd";
                File file = new File(fileName);
                File[] files = file.listFiles();
                if (files != null) {
                    info.append("open files number :").append(files.length);
                }

                if (mAppContext != null) {
                    ActivityManager am = (ActivityManager) mAppContext.getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    if (null != am) {
                        am.getMemoryInfo(mi);
                        info.append("\n System remaining memory : ");
                        info.append(mi.availMem >> 20);
                        info.append("MB");
                        info.append(", is system running in low memory : ");
                        info.append(mi.lowMemory);
                    }
                }

                long maxMemory = Runtime.getRuntime().maxMemory();
                long totalMemory = Runtime.getRuntime().totalMemory();
                long curMemory = Runtime.getRuntime().freeMemory();
                info.append("\n Dalvik can alloc memory size : ").append(maxMemory >> 20).append("MB");
                info.append(", dalvik has already alloc memory size : ").append(totalMemory >> 20).append("MB");
                info.append(", dalvik free memory size : ");
                info.append(curMemory >> 20).append("MB");

                long nativeTotalMemory = Debug.getNativeHeapAllocatedSize();
                long nativeFreeMemory = Debug.getNativeHeapFreeSize();
                long nativeAvailMemory = Debug.getNativeHeapSize();
                info.append("\n Native total heap memory size : ").append(nativeAvailMemory >> 20).append("MB");
                info.append(", native used heap memory : ").append(nativeTotalMemory >> 20).append("MB");
                info.append(", native available heap memory : ").append(nativeFreeMemory >> 20).append("MB");

                Map<String, Integer> allThreadMap = new HashMap<>();
                Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
                for (Thread thread : threadSet) {
                    String name = thread.getName();
                    int index = name.indexOf("-");
                    if (index != -1) {
                        name = name.substring(0, index);
                    }
                    index = name.indexOf(":");
                    if (index != -1) {
                        name = name.substring(0, index);
                    }
                    if (allThreadMap.containsKey(name)) {
                        allThreadMap.put(name, allThreadMap.get(name) + 1);
                    } else {
                        allThreadMap.put(name, 1);
                    }
                }

                Map<String, Integer> sortThreadMap = sortMapByValue(allThreadMap);
                if (null == sortThreadMap) {
                    return;
                }
                info.append("All thread number : ").append(threadSet.size());

                for (Map.Entry<String, Integer> threadEntry : sortThreadMap.entrySet()) {
                    if (threadEntry.getValue() < 5) {
                        continue;
                    }
                    info.append(", number : ").append(threadEntry.getValue());
                    info.append(" = ");
                    for (Thread thread : threadSet) {
                        if (thread.getName().indexOf(threadEntry.getKey() + ":") == 0
                                || thread.getName().indexOf(threadEntry.getKey() + "-") == 0
                                || thread.getName().equals(threadEntry.getKey())) {
                            info.append(thread.getName()).append(" + ");
                        }
                    }
                }
                YCLog.info(TAG, "mLogTimerTask : " + info.toString());

            } catch (Exception e) {
                YCLog.error(TAG, YCLog.getExceptionString(e));
            }

        }
    };

    /**
     * Handle of the last cellular network seen by the callback; it is used for logging only.
     */
    private long mNetworkHandler = 0;
    private NetworkRequest mNetworkRequest = null;
    /**
     * Holds the ConnectivityManager.NetworkCallback built in init and is cast back at each use. It
     * stays null below API 23.
     */
    private Object mNetworkCallback = null;
    /**
     * Time in milliseconds of the last posted cellular registration, used by the one-second
     * throttle in resetCellNetwork.
     */
    private long mSetCellNetTimeStamp = 0;
    /**
     * Next value handed out by getStreamSeq, guarded by streamSeqObj.
     */
    private long mStreamSeq = 0;

    /**
     * When set, requestMethod logs the start, end and duration of each call.
     */
    private boolean isMatchPerformance = false;

    private final Object waitOnMe = new Object();

    /**
     * Polls Wi-Fi signal strength on the worker and forwards a changed RSSI to the session. Each
     * run schedules the next one.
     */
    private Runnable mUpdateWifiInfoTask = new Runnable() {

        @Override
        public void run() {
            WifiInfo wifiInfo = getWifiInfo();
            // A null WifiInfo returns before the re-post at the end, so polling stops at that
            // point.
            if (null == wifiInfo) {
                return;
            }
            int rssi = wifiInfo.getRssi();
            // Only a change is forwarded. While there is no session the last value is not updated,
            // so the first reading after the session appears is sent.
            if (mLastRssi != rssi && mChannelSession != null) {
                mChannelSession.updateWifiInfo(rssi);
                mLastRssi = rssi;
                mLastRssi = rssi;
            } else if (mChannelSession == null) {
                YCLog.info(this, "[call] mUpdateWifiInfoTask mChannelSession is null");
            }else{
                YCLog.info(this, "[call] mUpdateWifiInfoTask lastrssi = rssi(%d)", rssi);
            }
            // Uses the current interval, which updateByAppGround may have changed since the last
            // run.
            submitDelayTask(this, mUpdateWifiInterval);
        }
    };

    public WifiInfo getWifiInfo() {
        // Any exception from the system service is logged and turned into null, which the poll
        // above treats as the end of the loop.
        try {
            Context context = getAppContext();
            if (null == context) {
                return null;
            }
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (null == wifiMgr) {
                return null;
            }
            return wifiMgr.getConnectionInfo();
        } catch (Exception e) {
            YCLog.info(this, "[call] getWifiInfo exception %s", e.getMessage());
            return null;
        }
    }

    public static long getTickCount() {
        // Static forward to ChannelSession's long tick count; getSdkTickCount below forwards to
        // its other tick method.
        return ChannelSession.getTickCountLong();
    }

    public static long getSdkTickCount() {
        return ChannelSession.getTickCount();
    }

    public int getRunningData(int type) {
        // Returns 0 when there is no session.
        if (mChannelSession == null) {
            return 0;
        }
        return mChannelSession.getRunningData(type);
    }

    public int getReceivedVideoCount(long uidOrStreamId) {
        // Counts are looked up by uid or stream id; 0 when there is no session.
        if (mChannelSession != null) {
            return mChannelSession.getReceivedVideoCount(uidOrStreamId);
        }
        return 0;
    }

    public int getReceivedAudioCount(long uidOrStreamId) {
        if (mChannelSession != null) {
            return mChannelSession.getReceivedAudioCount(uidOrStreamId);
        }
        return 0;
    }

    public void notifyEncodeSlow(float rate) {
        // Wraps the encode rate in a message and broadcasts it as 119.
        YCMessage.EncodeSlowInfo msg = new YCMessage.EncodeSlowInfo();
        msg.encodeRate = rate;
        sendMessage(119, msg);
    }

    public void notifyHardwareCodecConfigured(boolean h264DecodeOn, boolean h264EncodeOn, boolean h265DecodeOn, boolean h265EncodeOn) {
        // Broadcasts the four hardware codec flags as message 120.
        YCMessage.HardwareCodecConfig msg = new YCMessage.HardwareCodecConfig();
        msg.h264DecodeOn = h264DecodeOn;
        msg.h264EncodeOn = h264EncodeOn;
        msg.h265DecodeOn = h265DecodeOn;
        msg.h265EncodeOn = h265EncodeOn;
        sendMessage(120, msg);
    }

    public void onFirstFrameRenderNotify(long userGroupId, long streamId, long happenTime, long firstFrameToRenderInMilliSec,
                                         int eatenFrames) {
        // Broadcasts first-frame render timing for the stream as message 126, including the number
        // of eaten frames.
        YCMessage.FirstFrameRenderNotify msg = new YCMessage.FirstFrameRenderNotify();
        msg.userGroupId = userGroupId;
        msg.streamId = streamId;
        msg.happenTime = happenTime;
        msg.eatenFrames = eatenFrames;
        msg.firstFrameToRenderInMilliSec = firstFrameToRenderInMilliSec;
        sendMessage(126, msg);
    }

    /**
     * Treated as muted when there is no session. Otherwise the value returned is the inverse of
     * the session's voice-enabled flag.
     */
    public boolean isAudioMuted() {
        if (mChannelSession == null){
            return true;
        }
        return !mChannelSession.isChannelVoiceEnabled();
    }
}
