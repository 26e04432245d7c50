/*
 * A singleton that links the long-link service's push stream to in-app dispatchers. init must run
 * before pushes arrive: it creates mPushHandler on a dedicated handler thread, registers for
 * pushes and starts the dynamic-config service. Each pushed message is posted to that thread and
 * passed in order to every subscribed IDispatcher. subscribe and unSubscribe replace the list with
 * a new copy rather than editing it, so a dispatch already iterating the old list is undisturbed.
 * registerGroup subscribes a room's push groups and reports per-group results to a
 * JoinChannelListener.
 */
package com.lorvavel.biz;

import android.os.Handler;
import android.os.HandlerThread;

import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.SegmentLock;
import com.duowan.ark.util.ThreadUtils;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.hyns.api.NSRegisterApi;
import com.lorvavel.out.ILorvavelDynamicModule;

import huya.com.transmit.api.IDispatcher;
import huya.com.transmit.api.JoinChannelListener;

import java.util.ArrayList;
import java.util.List;

public class LorvaVelPushManager implements NSLongLinkApi.PushListener {

    private static final String TAG = "LorvaVelPushManager";
    private final static String LIVE_GROUP_PREFIX = "live:";

    private final static String CHAT_GROUP_PREFIX = "chat:";

    private final static String SLIVE_GROUP_PREFIX = "slive:";

    private final static String SCHAT_GROUP_PREFIX = "schat:";
    /**
     * Started once when the class loads and shared by all pushes, which are handled one at a time
     * in arrival order.
     */
    private static final HandlerThread sLorvavelProxyPushMsgThread = ThreadUtils.newStartHandlerThread("LorvavelProxyPushMsgThread");


    private static LorvaVelPushManager sInstance;

    public static synchronized LorvaVelPushManager getInstance() {
        if (sInstance == null) {
            sInstance = new LorvaVelPushManager();
        }
        return sInstance;
    }

    private LorvaVelPushManager() {
        new SegmentLock();
    }

    public void init() {
        KLog.debug(TAG, "init");
        // onPush dereferences this handler, so a push arriving before init would fail.
        mPushHandler = new Handler(sLorvavelProxyPushMsgThread.getLooper());
        NS.get(NSLongLinkApi.class).addPushListener(this);
        // Logs the link state at once, without waiting for the next change event.
        onLinkStateChange(NS.get(NSLongLinkApi.class).getLinkStatus());
        ServiceCenter.startService(ILorvavelDynamicModule.class);
    }


    private Handler mPushHandler;   //透传的消息队列
    private final Object mMessageCountLock = new Object();


    void registerGroup(long pid, String liveId, final JoinChannelListener joinChannelListener) {
        // A pid of 0 is rejected: the listener is told the join failed and nothing is registered.
        if (pid == 0) {
            KLog.error(TAG, "registerGroup pid = %s", pid);
            if(null != joinChannelListener){
                joinChannelListener.onJoinFailed();
            }
            return;
        }
        // For pid 42 and liveId "x" the groups are live:42, chat:42, slive:42-x and schat:42-x;
        // the last two are added only when liveId is non-empty.
        List<String> groups = new ArrayList<>();
        //默认链接订阅
        groups.add(LIVE_GROUP_PREFIX + pid);
        groups.add(CHAT_GROUP_PREFIX + pid);
        //密码订阅
        if (!FP.empty(liveId)) {
            groups.add(SLIVE_GROUP_PREFIX + pid + "-" + liveId);
            groups.add(SCHAT_GROUP_PREFIX + pid + "-" + liveId);
        }

        NS.get(NSRegisterApi.class).registerGroup(groups,new NSRegisterApi.RegisterPushMsgListener() {
            @Override
            public void onRegisterSucceed(NSRegisterApi.RegistResultInfo registResultInfo) {
                String registGroupId = registResultInfo.getGroupId();
                KLog.debug(TAG, "onRegisterSucceed groupId = %s", registGroupId);
                if(null != joinChannelListener){
                    // Only live: and slive: results reach the listener, and chat results are just
                    // logged. "slive:" does not start with "live:", so one result never triggers
                    // both callbacks.
                    if (registGroupId.startsWith(LIVE_GROUP_PREFIX)) {
                        joinChannelListener.onJoinSucceed();
                    }
                    if(registGroupId.startsWith(SLIVE_GROUP_PREFIX)){
                        joinChannelListener.onJoinPasswordSucceed();
                    }
                }
            }

            @Override
            public void onRegisterFailed(NSRegisterApi.RegistResultInfo registResultInfo) {
                String registGroupId = registResultInfo.getGroupId();
                KLog.debug(TAG, "onRegisterFailed groupId = %s", registGroupId);
                if(null != joinChannelListener){
                    if (registGroupId.startsWith(LIVE_GROUP_PREFIX)) {
                        joinChannelListener.onJoinFailed();
                    }
                    if(registGroupId.startsWith(SLIVE_GROUP_PREFIX)){
                        joinChannelListener.onJoinPasswordFailed();
                    }
                }
            }
        });
    }

    public void unRegisterGroup(long pid) {
        // A null listener means no result is reported for the unregistration.
        NS.get(NSRegisterApi.class).unRegisterLiveGroup(pid,null);
    }


    @Override
    public void onLinkStateChange(int i) {
        // Only logs whether the new state equals 4; no other action is taken.
        KLog.info(TAG,"onLinkStateChange =%b",i == 4);
    }


    @Override
    public void onPush(final NSLongLinkApi.LorvaVelMessage lorvaVelMessage) {
        mPushHandler.post(new Runnable() {
            @Override
            public void run() {
                // An exception from a message or a dispatcher is logged instead of escaping the
                // handler thread. Dispatchers after the throwing one miss that message.
                try {
                    KLog.debug(TAG, "onPush uri= %s, groupId = %s", lorvaVelMessage.getIUri(), lorvaVelMessage.getSGroupId());
                    dispatch(lorvaVelMessage.getIUri(), lorvaVelMessage.getSMsg());
                } catch (Exception e) {
                    KLog.error(TAG, "onPush errorMsg=%s", e);
                }
            }
        });
    }


    private List<IDispatcher> mDispatchers = new ArrayList<>();

    public synchronized void subscribe(IDispatcher dispatcher) {
        // Duplicates are ignored, so each dispatcher receives a message once per push.
        if (!mDispatchers.contains(dispatcher)) {
            List<IDispatcher> cpyDispatchers = new ArrayList<>(mDispatchers.size() + 1);
            cpyDispatchers.addAll(mDispatchers);
            cpyDispatchers.add(dispatcher);
            mDispatchers = cpyDispatchers;
        }
    }

    public synchronized void unSubscribe(IDispatcher dispatcher) {
        int index = mDispatchers.indexOf(dispatcher);
        if (index != -1) {
            // The copy skips the element at index, keeping the order of the rest.
            List<IDispatcher> cpyDispatchers = new ArrayList<>(mDispatchers.size() - 1);
            cpyDispatchers.addAll(mDispatchers.subList(0, index));
            cpyDispatchers.addAll(mDispatchers.subList(index + 1, mDispatchers.size()));
            mDispatchers = cpyDispatchers;
        }
    }

    private void dispatch(int uri, byte[] bytes) {
        if (mDispatchers != null) {
            for (IDispatcher disp : mDispatchers) {
                disp.onTransmit(uri, bytes);
            }
        }
    }

}
