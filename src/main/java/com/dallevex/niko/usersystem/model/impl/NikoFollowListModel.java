/*
 * Keeps one follow/fans model per user id, reference-counted through init, getInstance and
 * release, and caches the counts and lists that the request methods fetch. Each fetch updates the
 * cached fields inside the Rx chain as the response passes, so the getters reflect only the latest
 * delivered page, and count changes are pushed through the subjects. Follow and unfollow actions
 * change local state or flags first, then call FollowMgr and log or report the outcome. The
 * signed-in user's model also listens for NikoFollowEvent on the event bus and mirrors follow
 * changes into the fans list and the follow count.
 */
package com.dallevex.niko.usersystem.model.impl;

import android.annotation.SuppressLint;
import android.util.LongSparseArray;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.FollowAnchorRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.event.NikoFollowEvent;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.dallevex.niko.usersystem.model.NikoIFollowListModel;
import com.dallevex.niko.usersystem.serviceapi.api.NikoFollowListService;
import com.dallevex.niko.usersystem.serviceapi.request.NikoFansCountRequest;
import com.dallevex.niko.usersystem.serviceapi.request.NikoFansListRequest;
import com.dallevex.niko.usersystem.serviceapi.request.NikoFollowListRequest;
import com.dallevex.niko.usersystem.serviceapi.response.NikoFanCountResponse;
import com.dallevex.niko.usersystem.serviceapi.response.NikoFansListResponse;
import com.dallevex.niko.usersystem.serviceapi.response.NikoFollowListResponse;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.exception.RuntimeCodeException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.monitor.NikoFollowCollector;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Niko 关注 / 粉丝 列表的数据
 */
public final class NikoFollowListModel implements NikoIFollowListModel {

    private static final String TAG = "com.dallevex.niko.usersystem.model.impl.NikoFollowListModel";

    /**
     * Maps a user id to its shared model; an entry stays until release brings its reference count
     * to zero.
     */
    private static LongSparseArray<NikoFollowListModel> mInstanceMap = new LongSparseArray<>();

    // 关注总人数
    private int mFollowCount;
    // 关注的直播人数
    private int mFollowLiveCount;
    // 关注的未直播人数
    private int mFollowNoLiveCount;
    // 粉丝总人数
    private int mFansCount;
    // 粉丝的直播人数
    private int mFansLiveCount;
    // 粉丝的未直播人数
    private int mFansNoLiveCount;

    //统计关注直播列表的位置
    private int mStatFollowLiveItemCount;
    //统计粉丝直播列表的位置
    private int mStatFansLiveItemCount;

    // 关注的主播 - 正在直播
    private final ArrayList<NikoAnchorFollowInfoBean> mFollowLiveList = new ArrayList<>();
    // 关注的主播 - 未直播
    private final ArrayList<NikoAnchorFollowInfoBean> mFollowNoLiveList = new ArrayList<>();
    // 粉丝 两种都有
    private final ArrayList<NikoAnchorFollowInfoBean> mFansList = new ArrayList<>();


    // Rx 通知
    private Subject<Integer> mFollowCountSubject; // 关注人的数量
    /**
     * The two count subjects are BehaviorSubjects, so a new subscriber gets the latest count at
     * once; the two change subjects are PublishSubjects and deliver only events emitted after
     * subscribing.
     */
    private Subject<Integer> mFansCountSubject; // 粉丝人的数量
    private Subject<Pair<Boolean, NikoAnchorFollowInfoBean>> mFollowChangeSubject; // 关注的人改变
    private Subject<Pair<Boolean, NikoAnchorFollowInfoBean>> mFansChangeSubject; // 粉丝改变
    /**
     * Holds every subject so clear can complete them all, ending each subscriber's stream.
     */
    private final List<Subject> mSubjects = new ArrayList<>();

    /**
     * Number of init calls not yet matched by release; the instance is dropped when it reaches
     * zero.
     */
    private int referenceNum;
    private NikoFollowListService mService = RetrofitManager.getInstance().get(NikoFollowListService.class);


    private long mUdbId;

    /**
     * Returns the shared model for udbId, creating it through init when absent; that creation
     * counts as one reference, while a lookup of an existing model adds none.
     */
    public static NikoFollowListModel getInstance(long udbId) {
        NikoFollowListModel instance = mInstanceMap.get(udbId);
        if (instance == null) {
            init(udbId);
            instance = mInstanceMap.get(udbId);
        }
        return instance;
    }

    /**
     * Adds one reference to the model for udbId, creating it first if absent. Example: two init
     * calls then one release leave the count at 1 and the model still in the map.
     */
    public static void init(long udbId) {
        NikoFollowListModel instance = mInstanceMap.get(udbId);
        if (instance == null) {
            synchronized (NikoFollowListModel.class) {
                if (instance == null) {
                    instance = new NikoFollowListModel(udbId);
                }
            }
        }
        instance.referenceNum++;
        mInstanceMap.put(udbId, instance);
    }

    /**
     * Unknown ids are ignored. At zero the entry is removed before clear runs, so clear sees the
     * map without it when it checks whether to unregister from the event bus.
     */
    public static void release(long udbId) {
        NikoFollowListModel instance = mInstanceMap.get(udbId);
        if (instance != null) {
            instance.referenceNum--;
            if (instance.referenceNum == 0) {
                mInstanceMap.remove(udbId);
                instance.clear();
            }
        }
    }

    /**
     * Each model gets its own four subjects; only the model whose id equals the signed-in user's
     * id registers for follow events.
     */
    private NikoFollowListModel(long udbId) {
        clear();
        mUdbId = udbId;
        mFollowCountSubject = BehaviorSubject.create();
        mSubjects.add(mFollowCountSubject);
        mFansCountSubject = BehaviorSubject.create();
        mSubjects.add(mFansCountSubject);
        mFollowChangeSubject = PublishSubject.create();
        mSubjects.add(mFollowChangeSubject);
        mFansChangeSubject = PublishSubject.create();
        mSubjects.add(mFansChangeSubject);
        if (mUdbId == UserMgr.getInstance().getUserUdbId()) {
            EventBusManager.register(this);
        }
    }

    /**
     * Completes and forgets all subjects, so subscribers get onComplete and later emissions reach
     * no one, and resets the user id to 0.
     */
    private void clear() {
        if (mSubjects.size() != 0) {
            for (Subject subject : mSubjects) {
                subject.onComplete();
            }
            mSubjects.clear();
        }
        mUdbId = 0;
        if (mInstanceMap.size() == 0) {
            EventBusManager.unregister(this);
        }
    }

    private long getUdbId() {
        return mUdbId;
    }

    @Override
    public Observable<Integer> getFanCount() {
        // Fetches the fan count for this model's user; the number is read from the response data's
        // follow-count field, stored in mFansCount and pushed to the fan count subject before it
        // reaches the caller.
        NikoFansCountRequest mRequest = new NikoFansCountRequest(getUdbId());
        return mService.getFanCount(HttpCommon.encodeRequest(mRequest), mRequest.getKeyType())
                .map(new Function<NikoFanCountResponse, Integer>() {
                    @Override
                    public Integer apply(NikoFanCountResponse response) throws Exception {
                        return response.getData().getFollowCount();
                    }
                }).doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mFansCountSubject.onNext(mFansCount = integer);
                    }
                });
    }

    @Override
    public Observable<NikoFollowListResponse.Data> getFollowList(final int pageIndex) {
        // Live items are numbered from 1 within each fetched page, so the counter restarts on
        // every call.
        mStatFollowLiveItemCount = 0;
        NikoFollowListRequest mRequest = new NikoFollowListRequest(getUdbId());
        return mService
                .getFollowList(HttpCommon.encodeRequest(mRequest), mRequest.getKeyType(), UserRegionLanguageMgr.getAppLanguageId(), pageIndex)
                .doOnNext(new Consumer<NikoFollowListResponse>() {
                    @Override
                    public void accept(NikoFollowListResponse response) throws Exception {
                        KLog.info(LogManager.objectToString(response));
                        // Totals come from the server's counts, not from the list sizes; the lists
                        // below hold only this page, because both are cleared first.
                        mFollowCountSubject.onNext(mFollowCount = response.getData().getTotalCount());
                        mFollowLiveCount = response.getData().getOnLiveCount();
                        mFollowNoLiveCount = response.getData().getOffLiveCount();
                        mFollowLiveList.clear();
                        mFollowNoLiveList.clear();
                        // Splits the page by live state; live beans get 1-based stat positions in
                        // arrival order. Example: [live A, offline B, live C] gives A position 1
                        // and C position 2, and B goes to the no-live list.
                        if (mFollowCount != 0) {
                            if (response.getData().getList() != null && !response.getData().getList().isEmpty()) {
                                for (NikoAnchorFollowInfoBean bean : response.getData().getList()) {
                                    if (bean.isOnLive()) {
                                        mStatFollowLiveItemCount++;
                                        bean.setStatPosition(mStatFollowLiveItemCount);
                                        mFollowLiveList.add(bean);
                                    } else {
                                        mFollowNoLiveList.add(bean);
                                    }
                                }
                            }
                        }
                    }
                }).map(new Function<NikoFollowListResponse, NikoFollowListResponse.Data>() {
                    @Override
                    public NikoFollowListResponse.Data apply(NikoFollowListResponse response) throws Exception {
                        return response.getData();
                    }
                });
    }

    @Override
    public Observable<List<NikoAnchorFollowInfoBean>> getFansList(final int pageIndex, int pageCount, final boolean isLiving) {
        NikoFansListRequest request = new NikoFansListRequest();
        request.userID = getUdbId();
        request.pageIndex = pageIndex;
        request.pageCount = pageCount;
        // The live stat counter restarts only on the first live page, so later live pages continue
        // the numbering: a first page of 3 live fans gives 1 to 3, and the next live page starts
        // at 4.
        if (pageIndex == 1 && isLiving) {
            mStatFansLiveItemCount = 0;
        }
        return mService.getFansList(HttpCommon.encodeRequest(request), request.getKeyType(),
                UserRegionLanguageMgr.getAppLanguageId(), isLiving ? 1 : 0)
                .map(new Function<NikoFansListResponse, List<NikoAnchorFollowInfoBean>>() {
                    @Override
                    public List<NikoAnchorFollowInfoBean> apply(NikoFansListResponse response) throws Exception {

                        KLog.info(LogManager.objectToString(response));
                        if (pageIndex == 1 && isLiving) {
                            // Counts are refreshed only from the first live page; fans not live
                            // are derived as total minus the live count. Example: a total of 10
                            // and a live count of 4 give 6.
                            mFansCountSubject.onNext(mFansCount = response.getData().getTotalCount());
                            mFansLiveCount = response.getData().getPageControlView().getCount();
                            mFansNoLiveCount = mFansCount - mFansLiveCount;
                        }
                        // The list is replaced under its own lock because onFollowEvent reads it
                        // on a background thread; it holds only the most recent page, live or not.
                        synchronized (mFansList) {
                            mFansList.clear();
                            if (response.getData().getContent() != null) {
                                if (isLiving) {
                                    for (NikoAnchorFollowInfoBean bean : response.getData().getContent()) {
                                        mStatFansLiveItemCount++;
                                        bean.setStatPosition(mStatFansLiveItemCount);
                                    }
                                }
                                mFansList.addAll(response.getData().getContent());
                            }
                        }
                        // Returns an empty list when the content is null, because RxJava does not
                        // allow a null result from map.
                        List<NikoAnchorFollowInfoBean> content = response.getData().getContent();
                        return content != null ? content : new ArrayList<NikoAnchorFollowInfoBean>();
                    }
                });
    }

    /**
     * The subjects are handed out directly; their subscribers see the stream complete when release
     * clears the model.
     */
    @Override
    public Observable<Integer> getFanCountSubject() {
        return mFansCountSubject;
    }

    @Override
    public Observable<Integer> getFollowCountSubject() {
        return mFollowCountSubject;
    }

    @Override
    public Observable<Pair<Boolean, NikoAnchorFollowInfoBean>> getFollowChangeSubject() {
        return mFollowChangeSubject;
    }

    @Override
    public Observable<Pair<Boolean, NikoAnchorFollowInfoBean>> getFansChangeSubject() {
        return mFansChangeSubject;
    }

    @Override
    public int getTotalFollowCount() {
        return mFollowCount;
    }

    @Override
    public int getTotalFansCount() {
        return mFansCount;
    }

    @Override
    public int getFollowLiveCount() {
        return mFollowLiveCount;
    }

    @Override
    public int getFollowNoLiveCount() {
        return mFollowNoLiveCount;
    }

    @Override
    public int getFansLiveCount() {
        return mFansLiveCount;
    }

    @Override
    public int getFansNoLiveCount() {
        return mFansNoLiveCount;
    }

    /**
     * Returns the cached list itself, which the next getFollowList call clears and refills.
     */
    @Override
    public ArrayList<NikoAnchorFollowInfoBean> getFollowLiveList() {
        return mFollowLiveList;
    }

    @Override
    public ArrayList<NikoAnchorFollowInfoBean> getFollowNoLiveList() {
        return mFollowNoLiveList;
    }

    @Override
    @SuppressLint("CheckResult")
    public void addFollowFromFans(final NikoAnchorFollowInfoBean info) {
        // Marks the bean as followed before the request returns; nothing in this method sets the
        // flag back.
        info.setIsFollow(true);
        // Start time for the latency reported to the follow collector on success and on error.
        final long time = System.currentTimeMillis();
        FollowMgr.followAnchor(info.getAnchorID(), getUdbId()).subscribe(new Consumer<FollowAnchorRsp>() {
            @Override
            public void accept(FollowAnchorRsp followAnchorRsp) throws Exception {
                KLog.info(LogManager.objectToString(followAnchorRsp));
                NikoFollowCollector niko = NikoMonitorManager.getInstance().getNikoFollowCollector();
                long time2 = System.currentTimeMillis() - time;
                // Status 200 is reported with result "0" and as a successful follow; any other
                // status is reported with "2" and as a failed follow, both tagged with the
                // "me_myfans" source.
                if (followAnchorRsp.iStatus == 200) {
                    niko.reportDeltaTime(time2, "0", followAnchorRsp.iStatus);
                    FollowMgr.reportFollow(info.getAnchorID(), true, true, String.valueOf(followAnchorRsp.iStatus), "me_myfans");
                } else {
                    niko.reportDeltaTime(time2, "2", followAnchorRsp.iStatus);
                    FollowMgr.reportFollow(info.getAnchorID(), false, true, String.valueOf(followAnchorRsp.iStatus), "me_myfans");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
                ToastUtil.showShort(R.string.query_error_tips);
                NikoFollowCollector niko = NikoMonitorManager.getInstance().getNikoFollowCollector();
                long time2 = System.currentTimeMillis() - time;
                // Errors map to results: a socket timeout gives "1" with code 0, a
                // RuntimeCodeException gives "2" with its code, and anything else gives "2" with
                // -1.
                if (throwable instanceof SocketTimeoutException) {
                    niko.reportDeltaTime(time2, "1", 0);
                } else if (throwable instanceof RuntimeCodeException) {
                    RuntimeCodeException codeException = (RuntimeCodeException) throwable;
                    niko.reportDeltaTime(time2, "2", codeException.code);
                } else {
                    niko.reportDeltaTime(time2, "2", -1);
                }
                FollowMgr.reportFollow(info.getAnchorID(), false, true, throwable.getMessage(), "me_myfans");
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void removeFollowFromFollow(NikoAnchorFollowInfoBean info) {
        // Updates the counts, lists and subjects before the unfollow request is sent, so observers
        // change at once; a failed request only logs and shows a toast.
        mFollowCountSubject.onNext(--mFollowCount);
        if (info.isOnLive()) {
            mFollowLiveCount--;
            mFollowLiveList.remove(info);
            // Renumbers the remaining live items from 1 so positions stay contiguous. Example:
            // positions 1, 2, 3 with the second removed become 1, 2.
            mStatFollowLiveItemCount = 0;
            for (NikoAnchorFollowInfoBean bean : mFollowLiveList) {
                mStatFollowLiveItemCount++;
                bean.setStatPosition(mStatFollowLiveItemCount);
            }
        } else {
            mFollowNoLiveCount--;
            mFollowNoLiveList.remove(info);
        }
        // Emits false with the removed bean so follow-list subscribers can drop it.
        mFollowChangeSubject.onNext(new Pair<>(false, info));
        FollowMgr.unFollowAnchor(info.getAnchorID(), getUdbId()).subscribe(new Consumer<FollowOptionResponse>() {
            @Override
            public void accept(FollowOptionResponse followOptionResponse) throws Exception {
                KLog.info(LogManager.objectToString(followOptionResponse));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
                ToastUtil.showShort(R.string.query_error_tips);
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void removeFollowFromFans(final NikoAnchorFollowInfoBean info) {
        // Changes only the bean's follow flag; counts and subjects are not touched here.
        info.setIsFollow(false);
        FollowMgr.unFollowAnchor(info.getAnchorID(), getUdbId()).subscribe(new Consumer<FollowOptionResponse>() {
            @Override
            public void accept(FollowOptionResponse followOptionResponse) throws Exception {
                KLog.info(LogManager.objectToString(followOptionResponse));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
                ToastUtil.showShort(R.string.query_error_tips);
            }
        });
    }

    /**
     * Runs on a background thread, while the lists are filled from the request streams. Access to
     * the fans list is synchronised on the list itself.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onFollowEvent(NikoFollowEvent event) {
        synchronized (mFansList) {
            LogUtils.i("onFollowEvent  followId: " + event.mUdbId + "   mUdbId: " + mUdbId + "   size:" + mFansList.size());
            for (NikoAnchorFollowInfoBean bean : mFansList) {
                // Matches the event's id against each fan's anchor id and handles the first match
                // only; an id absent from the current fans page changes nothing.
                if (bean.getAnchorID() == event.mUdbId) {
                    KLog.info(LogManager.objectToString(bean));
                    // The follow count moves by one in the direction of the new flag, and the fans
                    // change subject carries that flag with the bean.
                    bean.setIsFollow(event.isFollow);
                    if (bean.isFollow()) {
                        mFollowCountSubject.onNext(++mFollowCount);
                        mFansChangeSubject.onNext(new Pair<>(true, bean));
                    } else {
                        mFollowCountSubject.onNext(--mFollowCount);
                        mFansChangeSubject.onNext(new Pair<>(false, bean));
                    }
                    break;
                }
            }
        }
    }
}
