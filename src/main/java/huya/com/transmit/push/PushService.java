/*
 * Turns raw pushes into typed objects for watchers. The constructor subscribes this object to the
 * LorvaVelPushManager singleton, and payloads that come in through onTransmit go to onCastPush.
 * onCastPush drops uris no watcher registered, decodes the bytes into a new instance of the class
 * stored for that uri, and hands the same object to each watcher subscribed to the uri.
 * regCastProto and unRegCastProto only edit the container, which is keyed by message type.
 */
package huya.com.transmit.push;

import com.duowan.ark.util.KLog;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;
import com.lorvavel.biz.LorvaVelPushManager;

import java.util.ArrayList;

import huya.com.transmit.api.IDispatcher;
import huya.com.transmit.api.IPushService;
import huya.com.transmit.api.IPushWatcher;

public class PushService implements IPushService, IDispatcher {
    public static final String TAG = "PushService";

    /**
     * The key is the boxed message type, and the extra is the JceStruct class used to decode that
     * type.
     */
    private DispatcherContainer<IPushWatcher, Integer, Class<? extends JceStruct>> mCastDispatcher = new DispatcherContainer<>();

    public PushService() {
       init();
    }

    //region IPushService

    @Override
    public void regCastProto(IPushWatcher watcher, int msgType, Class<? extends JceStruct> clazz) {
        KLog.info(TAG, "regCastProto watcher %s msgtype = %d, clazz = %s", watcher == null ? "null" : watcher.toString(),
                msgType, clazz == null ? "null" : clazz.toString());
        // msgType is boxed to Integer. A watcher registered for several types keeps one wrap
        // holding all of them.
        mCastDispatcher.subscribe(watcher, msgType, clazz);
    }

    @Override
    public void unRegCastProto(IPushWatcher watcher) {
        // iterate over a copy, unSubscribe removes keys from the live set
        for (int msgType : new ArrayList<>(mCastDispatcher.getDispatcherKeys(watcher))) {
            mCastDispatcher.unSubscribe(watcher, msgType);
        }
    }
    //endregion

    @Override
    public void  onTransmit(int uri, byte[] data) {
        KLog.debug(TAG, "onLorvaVelDataArrived");
        onCastPush(uri, data);

    }

    private void onCastPush(int uri, byte[] data) {
        // The boxed uri is matched against the registered types, so an unregistered uri returns
        // before any decoding.
        if (!mCastDispatcher.getAllKeys().contains(uri)) {
            KLog.debug(TAG, "onCastPush drop data, because of unSubscribe, uri %d", uri);
            return;
        }
        KLog.debug(TAG, "onCastPush uri %d", uri);
        JceStruct request = null;
        // With no class stored, nothing is decoded and every watcher gets request as null.
        Class extra = mCastDispatcher.getExtra(uri);
        if (extra != null) {
            try {
                // newInstance needs a reachable no-argument constructor. Any exception from it or
                // from readFrom is logged, and the push then goes to no watcher.
                request = (JceStruct) extra.newInstance();
                JceInputStream is = new JceInputStream(data);
                request.readFrom(is);
            } catch (Exception e) {
                KLog.error(TAG, e);
                request = null;
            }

            if (request == null) {
                KLog.warn(TAG, "unknown proto Jce , sub uri = %d", uri);
                return;
            }
        }
        // getDispatchers returns a copy, so a watcher may unregister inside its callback without
        // breaking this loop.
        for (IPushWatcher pushWatcher : mCastDispatcher.getDispatchers(uri)) {
            pushWatcher.onCastPush(uri, request);
        }
    }

    private void init() {
        // Starts the global signal push manager and registers with it once, from the constructor;
        // there is no matching unsubscribe.
        LorvaVelPushManager.getInstance().init();
        LorvaVelPushManager.getInstance().subscribe(this);
    }
}
