/*
 * Sends the non-zero anchor ids found in a tab's content list to the device-follow service and
 * keeps failed sends in shared preferences for later retries. Each public entry point turns rooms,
 * materials or videos into an id list. doDeviceFollow then waits for a logged-out, not-logging
 * state before building the request and calling NikoDeviceFollowApi. A reply with a status other
 * than 1, or an error, stores that tab's ids as JSON under the tab id. doRetryDeviceFollow resends
 * the stored tabs off the main thread, counts attempts in a separate preference, and discards
 * everything once three retries have been counted.
 */
package com.dallevex.niko.usersystem.manager;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.DoDeviceFollowReq;
import com.duowan.Show.DoDeviceFollowRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.MaterialContentRsp;
import com.duowan.ark.util.KLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.usersystem.serviceapi.api.NikoDeviceFollowApi;
import com.dallevex.niko.videolist.bean.VideoListBean;

import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NikoDeviceFollowMgr {

    /**
     * Preferences file with one entry per tab: the key is the tab id as text and the value is a
     * JSON array of anchor ids.
     */
    private static final String FILE_DEVICE_FOLLOW = "FILE_DEVICE_FOLLOW";
    /**
     * Used both as the preferences file name and as the key of the stored retry counter.
     */
    private static final String RETRY_COUNT = "retry_count";
    /**
     * Number of counted retries allowed before the saved tabs are discarded; see
     * doRetryDeviceFollowImpl.
     */
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Builds the shared instance on first use through the Singleton helper; newInstance ignores
     * its argument, so getInstance passes null.
     */
    private static Singleton<NikoDeviceFollowMgr, Void> singleton = new Singleton<NikoDeviceFollowMgr, Void>() {
        @Override
        protected NikoDeviceFollowMgr newInstance(Void arg) {
            return new NikoDeviceFollowMgr();
        }
    };

    public static NikoDeviceFollowMgr getInstance() {
        return singleton.getInstance(null);
    }

    private static String TAG = "NikoDeviceFollowMgr";

    public NikoDeviceFollowMgr() {
    }

    /**
     * 设备关注
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void doDeviceFollowListLiveRoomRsp(long iTabId, List<LiveRoomRsp> listLiveRoomRsp) {
        // A null or empty list is dropped by the filter, so the zip downstream completes without
        // sending anything. Otherwise the list becomes its non-zero anchor ids, paired with the
        // tab id.
        doDeviceFollow(Observable.just(new Pair<>(iTabId, listLiveRoomRsp))
                .filter(new Predicate<Pair<Long, List<LiveRoomRsp>>>() {
                    @Override
                    public boolean test(Pair<Long, List<LiveRoomRsp>> tListPair) throws Exception {
                        return tListPair.second != null && tListPair.second.size() > 0;
                    }
                })
                .map(new Function<Pair<Long, List<LiveRoomRsp>>, Pair<Long, ArrayList<Long>>>() {
                    @Override
                    public Pair<Long, ArrayList<Long>> apply(Pair<Long, List<LiveRoomRsp>> tListPair) throws Exception {
                        return new Pair<>(tListPair.first, getListLongIdsOfLiveRoomRsp(tListPair.second));
                    }
                })
        ).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Pair<DoDeviceFollowReq, DoDeviceFollowRsp>>() {
                    @Override
                    public void accept(Pair<DoDeviceFollowReq, DoDeviceFollowRsp> deviceFollowReqDeviceFollowRspPair) throws Exception {
                        // Status 1 is treated as success. Any other status stores the ids that
                        // were actually sent, under the request's int tab id, so a later retry
                        // resends them.
                        if (deviceFollowReqDeviceFollowRspPair.second.getIStatus() != 1) {
                            NikoDeviceFollowMgr.this.saveDeviceFollowList(deviceFollowReqDeviceFollowRspPair.first.getITabId(), deviceFollowReqDeviceFollowRspPair.first.getLAnchorIds());
                        } else {
                            KLog.info("doDeviceFollow  success");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the ids are recomputed from the original list and stored under
                        // the tab id narrowed to int, the same narrowing the request applies to
                        // its tab id.
                        saveDeviceFollowList((int) iTabId, getListLongIdsOfLiveRoomRsp(listLiveRoomRsp));
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void doDeviceFollowMaterialContentRsp(long iTabId, List<MaterialContentRsp> listMaterialContentRsp) {
        // Same flow as the live-room variant, with ids taken from each material's lAnchorId.
        doDeviceFollow(Observable.just(new Pair<>(iTabId, listMaterialContentRsp))
                .filter(new Predicate<Pair<Long, List<MaterialContentRsp>>>() {
                    @Override
                    public boolean test(Pair<Long, List<MaterialContentRsp>> tListPair) throws Exception {
                        return tListPair.second != null && tListPair.second.size() > 0;
                    }
                })
                .map(new Function<Pair<Long, List<MaterialContentRsp>>, Pair<Long, ArrayList<Long>>>() {
                    @Override
                    public Pair<Long, ArrayList<Long>> apply(Pair<Long, List<MaterialContentRsp>> tListPair) throws Exception {
                        return new Pair<>(tListPair.first, getListLongIdsOfMaterialContentRsp(tListPair.second));
                    }
                })
        ).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Pair<DoDeviceFollowReq, DoDeviceFollowRsp>>() {
                    @Override
                    public void accept(Pair<DoDeviceFollowReq, DoDeviceFollowRsp> deviceFollowReqDeviceFollowRspPair) throws Exception {
                        if (deviceFollowReqDeviceFollowRspPair.second.getIStatus() != 1) {
                            NikoDeviceFollowMgr.this.saveDeviceFollowList(deviceFollowReqDeviceFollowRspPair.first.getITabId(), deviceFollowReqDeviceFollowRspPair.first.getLAnchorIds());
                        } else {
                            KLog.info("doDeviceFollow  success");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        saveDeviceFollowList((int) iTabId, getListLongIdsOfMaterialContentRsp(listMaterialContentRsp));
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void doDeviceFollowVideoListBean(long iTabId, List<VideoListBean> listVideoListBean) {
        // Same flow again, with ids taken from each video's getUdbId value.
        doDeviceFollow(Observable.just(new Pair<>(iTabId, listVideoListBean))
                .filter(new Predicate<Pair<Long, List<VideoListBean>>>() {
                    @Override
                    public boolean test(Pair<Long, List<VideoListBean>> tListPair) throws Exception {
                        return tListPair.second != null && tListPair.second.size() > 0;
                    }
                })
                .map(new Function<Pair<Long, List<VideoListBean>>, Pair<Long, ArrayList<Long>>>() {
                    @Override
                    public Pair<Long, ArrayList<Long>> apply(Pair<Long, List<VideoListBean>> tListPair) throws Exception {
                        return new Pair<>(tListPair.first, getListLongIdsOfVideoListBean(tListPair.second));
                    }
                })
        ).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Pair<DoDeviceFollowReq, DoDeviceFollowRsp>>() {
                    @Override
                    public void accept(Pair<DoDeviceFollowReq, DoDeviceFollowRsp> deviceFollowReqDeviceFollowRspPair) throws Exception {
                        if (deviceFollowReqDeviceFollowRspPair.second.getIStatus() != 1) {
                            NikoDeviceFollowMgr.this.saveDeviceFollowList(deviceFollowReqDeviceFollowRspPair.first.getITabId(), deviceFollowReqDeviceFollowRspPair.first.getLAnchorIds());
                        } else {
                            KLog.info("doDeviceFollow  success");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        saveDeviceFollowList((int) iTabId, getListLongIdsOfVideoListBean(listVideoListBean));
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });
    }

    /**
     * Zips the filtered login-state stream with the single id pair. The request therefore waits
     * for the first qualifying state, and at most one request is sent per call. The zip function
     * keeps only the id pair. The request carries a fresh request user id and the tab id as int.
     * Each reply is paired with its request so subscribers can save exactly what was sent.
     */
    private Observable<Pair<DoDeviceFollowReq, DoDeviceFollowRsp>> doDeviceFollow(Observable<Pair<Long, ArrayList<Long>>> ids) {
        return Observable.zip(UserMgr.getInstance().getLoggingStateSubject()
                        .filter(new Predicate<Boolean>() {
                            @Override
                            public boolean test(Boolean isLogging) throws Exception {
                                // A logged-in user always fails the filter whatever value is
                                // emitted. Otherwise the emitted value must be false, meaning no
                                // login is in progress.
                                if (UserMgr.getInstance().isLogged()) {
                                    return false;
                                }
                                return !isLogging;
                            }
                        }),
                ids, new BiFunction<Boolean, Pair<Long, ArrayList<Long>>, Pair<Long, ArrayList<Long>>>() {
                    @Override
                    public Pair<Long, ArrayList<Long>> apply(Boolean isLogged, Pair<Long, ArrayList<Long>> tListPair) throws Exception {
                        return tListPair;
                    }
                })
                .map(new Function<Pair<Long, ArrayList<Long>>, DoDeviceFollowReq>() {
                    @Override
                    public DoDeviceFollowReq apply(Pair<Long, ArrayList<Long>> tListPair) throws Exception {
                        DoDeviceFollowReq deviceFollowReq = new DoDeviceFollowReq();

                        deviceFollowReq.setTId(UdbUtil.createRequestUserId());
                        deviceFollowReq.setITabId(tListPair.first.intValue());
                        deviceFollowReq.setLAnchorIds(tListPair.second);

                        return deviceFollowReq;
                    }
                })
                .flatMap(new Function<DoDeviceFollowReq, Observable<Pair<DoDeviceFollowReq, DoDeviceFollowRsp>>>() {
                    @Override
                    public Observable<Pair<DoDeviceFollowReq, DoDeviceFollowRsp>> apply(DoDeviceFollowReq deviceFollowReq) throws Exception {
                        return NikoDeviceFollowApi.doDeviceFollow(deviceFollowReq).map(new Function<DoDeviceFollowRsp, Pair<DoDeviceFollowReq, DoDeviceFollowRsp>>() {
                            @Override
                            public Pair<DoDeviceFollowReq, DoDeviceFollowRsp> apply(DoDeviceFollowRsp doDeviceFollowRsp) throws Exception {
                                return new Pair<>(deviceFollowReq, doDeviceFollowRsp);
                            }
                        });
                    }
                });
    }

    @NotNull
    private ArrayList<Long> getListLongIdsOfLiveRoomRsp(List<LiveRoomRsp> listLiveRoomRsp) {
        ArrayList<Long> ids = new ArrayList<Long>();
        for (LiveRoomRsp item : listLiveRoomRsp) {
            if (item.lAnchorId != 0) {
                ids.add(item.lAnchorId);
            }
        }
        return ids;
    }

    @NotNull
    private ArrayList<Long> getListLongIdsOfMaterialContentRsp(List<MaterialContentRsp> listMaterialContentRsp) {
        ArrayList<Long> ids = new ArrayList<Long>();
        for (MaterialContentRsp item : listMaterialContentRsp) {
            if (item.lAnchorId != 0) {
                ids.add(item.lAnchorId);
            }
        }
        return ids;
    }

    @NotNull
    private ArrayList<Long> getListLongIdsOfVideoListBean(List<VideoListBean> listMaterialContentRsp) {
        ArrayList<Long> ids = new ArrayList<Long>();
        for (VideoListBean item : listMaterialContentRsp) {
            if (item.getUdbId() != 0) {
                ids.add(item.getUdbId());
            }
        }
        return ids;
    }

    /**
     * 重试
     */
    public void doRetryDeviceFollow() {
        // Keeps the preference reads and network calls below off the main thread; from any other
        // thread the work runs in place.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(new Runnable() {
                @Override
                public void run() {
                    doRetryDeviceFollowImpl();
                }
            });
        } else {
            doRetryDeviceFollowImpl();
        }

    }

    private void doRetryDeviceFollowImpl() {
        List<DoDeviceFollowReq> deviceFollowList = getDeviceFollowList();

        if (deviceFollowList == null || deviceFollowList.size() == 0) {
            return;
        }

        // The counter is raised before resending, not after a result. Starting from the default 0,
        // the first three calls see 0, 1 and 2 and resend each time. The fourth call sees 3,
        // clears both the saved tabs and the counter, and sends nothing.
        int retryCount = getRetryCount();
        if (retryCount >= MAX_RETRY_COUNT) {
            //重试三次还是不成功,放弃
            clearDeviceFollowList();
            clearRetryCount();
            return;
        } else {
            addRetryCount();
        }

        // Each saved tab is resent as its own request with its own result, so some tabs can be
        // cleared while others stay for the next call.
        for (DoDeviceFollowReq deviceFollowReq : deviceFollowList) {
            doDeviceFollow(deviceFollowReq);
        }
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void doDeviceFollow(DoDeviceFollowReq deviceFollowReq) {
        final DoDeviceFollowReq req = deviceFollowReq;
        NikoDeviceFollowApi.doDeviceFollow(req)
                .subscribe(new io.reactivex.functions.Consumer<DoDeviceFollowRsp>() {
                    @Override
                    public void accept(DoDeviceFollowRsp rsp) throws Exception {
                        // Only status 1 removes this tab's entry, and the counter is reset once no
                        // saved tabs remain. Other statuses and errors leave the entry in place
                        // for the next retry.
                        if (rsp.getIStatus() == 1) {
                            clearDeviceFollowList(req.iTabId);
                            if (getDeviceFollowList().isEmpty()) {
                                clearRetryCount();
                            }
                            KLog.info("doDeviceFollow retry success" + "   iTabId:" + req.iTabId);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });
    }

    private void saveRetryCount(int count) {
        SharedPreferenceManager.WriteIntPreferences(RETRY_COUNT, RETRY_COUNT, count);
    }

    private int getRetryCount() {
        // Returns 0 when no counter has been stored yet.
        int retryCount = SharedPreferenceManager.ReadIntPreferences(RETRY_COUNT, RETRY_COUNT, 0);
        return retryCount;
    }

    private void clearRetryCount() {
        SharedPreferenceManager.removePreferences(RETRY_COUNT);
    }

    private void addRetryCount() {
        // Stores the current count plus one, so the first call after a reset writes 1.
        int count = getRetryCount();
        saveRetryCount(count + 1);
    }

    private void saveDeviceFollowList(int iTabId, ArrayList<Long> lAnchorIds) {
        Gson gson = new Gson();
        String strAnchorIds = gson.toJson(lAnchorIds, new TypeToken<ArrayList<Long>>() {
        }.getType());
        // Overwrites any earlier entry for the same tab. For example, tab 5 with ids 11 and 22 is
        // stored under key "5" with value "[11,22]".
        SharedPreferenceManager.WriteStringPreferences(FILE_DEVICE_FOLLOW, String.valueOf(iTabId), strAnchorIds);
    }

    private static void clearDeviceFollowList() {
        // Removes the preferences stored under the device-follow name; called when retries are
        // exhausted.
        SharedPreferenceManager.removePreferences(FILE_DEVICE_FOLLOW);
    }

    private static void clearDeviceFollowList(int iTabId) {
        // Removes only one tab's entry, after that tab's retry succeeded.
        SharedPreferenceManager.removePreferences(FILE_DEVICE_FOLLOW, String.valueOf(iTabId));
    }

    /**
     * Rebuilds one request per tab from the saved JSON, with the current request user id.
     */
    private List<DoDeviceFollowReq> getDeviceFollowList() {

        // A null or empty map gives an empty, non-null list, which lets callers use isEmpty
        // directly.
        Map<String, Object> map = SharedPreferenceManager.getAll(FILE_DEVICE_FOLLOW);
        List<DoDeviceFollowReq> reqList = new ArrayList<DoDeviceFollowReq>();

        if (map != null && map.size() > 0) {
            Iterator<Map.Entry<String, Object>> entries = map.entrySet().iterator();
            try {
                while (entries.hasNext()) {
                    Map.Entry<String, Object> entry = entries.next();
                    // Each value is cast to String and parsed as a list of longs, and entries that
                    // parse to null are skipped. Any failure, such as a non-numeric key or a
                    // non-string value, ends the loop, and the requests built so far are returned.
                    String value = (String) entry.getValue();

                    Gson gson = new Gson();
                    ArrayList<Long> listAnchorId = gson.fromJson(value, new TypeToken<ArrayList<Long>>() {
                    }.getType());
                    if (listAnchorId != null) {
                        DoDeviceFollowReq req = new DoDeviceFollowReq();
                        req.setTId(UdbUtil.createRequestUserId());
                        req.setITabId(Integer.valueOf(entry.getKey()));
                        req.setLAnchorIds(listAnchorId);
                        reqList.add(req);
                    }
                }
            } catch (Exception e) {
                LogUtils.e(e);
                KLog.error(TAG, e);
            }
        }
        return reqList;
    }

}
