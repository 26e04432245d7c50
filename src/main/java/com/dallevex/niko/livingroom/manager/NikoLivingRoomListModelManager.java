/*
 * Keeps one shared list of live rooms around the room being watched, so a viewer can move to the
 * next or previous room, and refreshes that list in the background. updateCurrentRoomInfo records
 * the current room and, when no usable list exists, either builds one from a material list
 * supplied earlier or queries the server. getNextOrPreviousRoomBean then walks the list with
 * wrap-around and starts a new query when the list runs short. Each load reports its size to the
 * listener and schedules the next query: 100 to 119 seconds later normally, or 3 seconds later
 * when the list is short or the query failed.
 */
package com.dallevex.niko.livingroom.manager;

import com.duowan.Show.LiveRoomRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.utils.JsonTafConvertUtil;
import com.dallevex.niko.homepage.data.NikoHomeDataHelper;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.homepage.data.bean.NikoRoomListDataBean;
import com.dallevex.niko.livingroom.bean.NikoMaterialExitRoomBean;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NikoLivingRoomListModelManager {

    private static final int TIME_TO_REFRESH = 100; // 100s
    /**
     * Random spread added to TIME_TO_REFRESH: Math.random() * 20 cast to long gives 0 to 19, so
     * the delay falls between 100 and 119 seconds.
     */
    private static final int TIME_DIFF = 20;
    /**
     * Retry delay used after a failed query, or when a loaded list is too short to keep.
     */
    private static final int TIME_TO_REFRESH_FAILED = 3; // 3s

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile NikoLivingRoomListModelManager sInstance = null;
    /**
     * The two timer handles are kept apart so that each pending query can be cancelled alone; both
     * are also added to mCompositeDisposable so that release cancels them.
     */
    private Disposable mDisposableTimer;
    private CompositeDisposable mCompositeDisposable;
    private Disposable mDisposableTimerFailed;
    /**
     * Room and anchor being watched; they are sent with every server query and used as the
     * fallback result when no neighbour exists.
     */
    private long mAnchorId;
    private long mRoomId;

    /**
     * Navigable list; null before the first load and after release.
     */
    private ListModelBean mListModelBean = null;
    private OnLivingRoomListListener mOnLivingRoomListListener;
    private long mMaterialId;
    /**
     * Rooms from setMaterialRoomList; updateCurrentRoomInfo uses them once and then clears them.
     */
    private List<NikoLiveRoomBean> mMaterialRoomList = null;

    private NikoLivingRoomListModelManager() {

    }

    public static NikoLivingRoomListModelManager getInstance() {
        if (sInstance == null) {
            synchronized (NikoLivingRoomListModelManager.class) {
                if (sInstance == null) {
                    sInstance = new NikoLivingRoomListModelManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Disposing the composite cancels pending timers and any request in flight; it is nulled so
     * addDisposable builds a fresh one on next use.
     */
    public void release() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }

        resetData();
        mOnLivingRoomListListener = null;

        // The exit event is posted only when a material list was set and is now empty, as after
        // updateCurrentRoomInfo has used it; a material list that was never used survives release.
        if (mMaterialId > 0 && mMaterialRoomList != null && mMaterialRoomList.size() == 0) {
            EventBusManager.post(new NikoMaterialExitRoomBean(mMaterialId));
            mMaterialId = 0;
            mMaterialRoomList = null;
        }
    }

    /**
     * Never returns null: with no neighbour it returns a placeholder that holds the current room
     * and anchor ids.
     */
    public NikoLiveRoomBean getNextOrPreviousRoomBean(boolean preRoom) {
        NikoLiveRoomBean roomDataBean = null;
        if (mListModelBean != null) {
            roomDataBean = mListModelBean.getNextOrPreviousRoomBean(preRoom);
            if (roomDataBean != null) {
                // 更新当前房间
                mAnchorId = roomDataBean.getAnchorId();
                mRoomId = roomDataBean.getId();
                KLog.info("getNextOrPreviousRoomBean roomDataBean is " + roomDataBean.getId());
            }
        }
        // The query runs after the ids are updated, so the new list is centred on the room just
        // moved to.
        if (roomDataBean == null || isListBeanNeedRefresh()) {
            // 尝试获取新的列表
            queryHotLiveByRoomId();
        }
        if (roomDataBean == null) {
            KLog.error("roomDataBean is null");
            roomDataBean = new NikoLiveRoomBean();
            roomDataBean.setId(mRoomId);
            roomDataBean.setAnchorId(mAnchorId);
        }
        return roomDataBean;
    }

    /**
     * listLiveRoomRsp must not be null because it is iterated; each call replaces the previous
     * material list and id.
     */
    public void setMaterialRoomList(List<LiveRoomRsp> listLiveRoomRsp, long iLiveid) {
        mMaterialId = iLiveid;

        mMaterialRoomList = new ArrayList<>();
        for (LiveRoomRsp item : listLiveRoomRsp) {
            mMaterialRoomList.add(convertBean(item));
        }

        KLog.info("material list size is " + listLiveRoomRsp.size() + ",materialId is " + iLiveid);
    }

    private NikoLiveRoomBean convertBean(LiveRoomRsp rsp) {
        NikoLiveRoomBean bean = new NikoLiveRoomBean();

        bean.setAnchorAvatarUrl(rsp.getSAnchorAvatarUrl());
        bean.setAnchorId(rsp.getLAnchorId());
        bean.setAnchorName(rsp.getSAnchorName());
        bean.setFanCount(rsp.getIfanCount());
        // The follow flag is true only when the response value is exactly 1.
        bean.setFollow(rsp.getIIsFollow() == 1);
        bean.setHeat(rsp.getIHeat());
        bean.setiGoingSuperLv(rsp.getIGoingSuperLv());
        bean.setLiveState(rsp.getILiveStreamStatus());
        bean.setLiveType(rsp.getILiveType());
        bean.setTreasureBox(rsp.getITreasureBox());
        bean.setViewerNum(rsp.getIViewerNum());
        bean.setDistance(rsp.getDistance());
        bean.setHeat(rsp.getIHeat());
        bean.setId(rsp.getLId());
        bean.setAttr(rsp.mAttr);

        return bean;
    }

    public void updateCurrentRoomInfo(long roomId, long anchorId) {
        mRoomId = roomId;
        mAnchorId = anchorId;

        KLog.info("updateCurrentRoomInfo roomId is " + roomId + ",anchorId is " + anchorId);

        // An existing usable list is kept as it is, so its cursor is not moved to the new room.
        if (isListBeanUnavailable()) {
            if (mMaterialRoomList != null && mMaterialRoomList.size() > 0) {
                // A material list is preferred over a server query when one is pending.
                mListModelBean = new MaterialListModelBean(mMaterialRoomList, mAnchorId);

                queryRoomListDataSucceed(mMaterialRoomList);

                KLog.info("get material size is " + mMaterialRoomList.size());
                // Safe to clear because ListModelBean copies the rooms into its own list; the
                // empty list also marks the material as used for release.
                mMaterialRoomList.clear();
            } else {
                queryHotLiveByRoomId();
            }
        }
    }

    /**
     * The listener is called at once with the current size, so it must not be null.
     */
    public void setOnLivingRoomListListener(OnLivingRoomListListener listener) {
        mOnLivingRoomListListener = listener;

        if (mListModelBean == null) {
            mOnLivingRoomListListener.onLivingRoomListChange(0);
        } else {
            mOnLivingRoomListListener.onLivingRoomListChange(mListModelBean.size());
        }
    }

    private boolean isListBeanNeedRefresh() {
        // A missing list counts as needing a refresh.
        return (mListModelBean == null) || (mListModelBean.isListBeanNeedRefresh());
    }

    private boolean isListBeanUnavailable() {
        return (mListModelBean == null) || (mListModelBean.isListBeanUnavailable());
    }

    private void stopTimer() {
        if (mDisposableTimer != null && !mDisposableTimer.isDisposed()) {
            mDisposableTimer.dispose();
            mDisposableTimer = null;
        }
    }

    /**
     * 定时刷新: 100到120秒随机刷新
     */
    private void startTimer() {
        KLog.info("startTimer() roomId is " + mRoomId + ",anchorId is " + mAnchorId);
        stopTimer();
        // Example: if Math.random() returns 0.5, the delay is 100 + 10 = 110 seconds, and then
        // queryHotLiveByRoomId runs on the io scheduler.
        mDisposableTimer = Observable
                .timer(TIME_TO_REFRESH + ((long) (Math.random() * TIME_DIFF)), TimeUnit.SECONDS, Schedulers.io())
                .subscribe(playHistoryBeans -> queryHotLiveByRoomId(), throwable -> KLog.error(throwable.getMessage()));
        addDisposable(mDisposableTimer);
    }

    private void stopFailedTimer() {
        if (mDisposableTimerFailed != null && !mDisposableTimerFailed.isDisposed()) {
            mDisposableTimerFailed.dispose();
            mDisposableTimerFailed = null;
        }
    }

    private void startFailedTimer() {
        KLog.error("startTimerFailed() roomId is " + mRoomId + ",anchorId is " + mAnchorId);
        stopFailedTimer();
        mDisposableTimerFailed = Observable
                .timer(TIME_TO_REFRESH_FAILED, TimeUnit.SECONDS, Schedulers.io())
                .subscribe(playHistoryBeans -> queryHotLiveByRoomId(), throwable -> KLog.error(throwable.getMessage()));
        addDisposable(mDisposableTimerFailed);
    }

    private void queryHotLiveByRoomId() {
        // Both timers are cancelled first, so at most one scheduled query is pending while this
        // request runs.
        stopTimer();
        stopFailedTimer();
        long userIId = UserMgr.getInstance().getUserUdbId();

        KLog.info("queryHotLiveByRoomId roomId is " + mRoomId + ",anchorId is " + mAnchorId);
        addDisposable(new NikoHomeDataHelper().listUpDownLiveRoomByRoomId(userIId, mRoomId, mAnchorId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map(liveRoomPageRsp -> {
                    NikoRoomListDataBean bean = new NikoRoomListDataBean();
                    bean.setPageIndex(liveRoomPageRsp.iPageIndex);
                    bean.setPageSize(liveRoomPageRsp.iPageSize);
                    bean.setTotalCount(liveRoomPageRsp.iTotalCount);
                    // When vRoomList is null no room list is set on the bean; ListModelBean then
                    // treats a null list as empty.
                    if (liveRoomPageRsp.vRoomList != null) {
                        List<NikoLiveRoomBean> listLiveRoom = new LinkedList<>();
                        StringBuilder sb = new StringBuilder();
                        for (LiveRoomRsp liveRoomRsp : liveRoomPageRsp.vRoomList) {
                            // The ids are collected only for the log line below.
                            sb.append(liveRoomRsp.lId).append(",");
                            listLiveRoom.add(JsonTafConvertUtil.convertLiveRoomRspToBean(liveRoomRsp));
                        }
                        KLog.info("liveRoomRsp is " + sb.toString());
                        bean.setLiveRoomViewList(listLiveRoom);
                    }
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(roomListDataBean -> {
                    KLog.info("listUpDownLiveRoomByRoomId success");
                    // Runs on the main thread and replaces the model, placing its cursor on the
                    // anchor that is current when the response arrives.
                    mListModelBean = new ListModelBean(roomListDataBean.getLiveRoomViewList(), mAnchorId);

                    queryRoomListDataSucceed(roomListDataBean.getLiveRoomViewList());
                }, throwable -> {
                    // On failure the listener is told zero rooms and a retry is scheduled in 3
                    // seconds; this repeats until a query succeeds or release disposes it.
                    if (mOnLivingRoomListListener != null) {
                        mOnLivingRoomListListener.onLivingRoomListChange(0);
                    }

                    startFailedTimer();
                    KLog.error("listUpDownLiveRoomByRoomId error: " + throwable);
                }));
    }

    /**
     * Created lazily because release nulls the composite.
     */
    private void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private void resetData() {
        mListModelBean = null;
        mAnchorId = 0;
        mRoomId = 0;
    }

    /**
     * Example: if the server returns 4 rooms, the listener gets 4, and because 4 is at most 5 the
     * next query is scheduled in 3 seconds rather than 100 to 119.
     */
    private void queryRoomListDataSucceed(List<NikoLiveRoomBean> listLiveRoom) {
        if (mOnLivingRoomListListener != null) {
            if (listLiveRoom != null) {
                mOnLivingRoomListListener.onLivingRoomListChange(listLiveRoom.size());
            } else {
                mOnLivingRoomListListener.onLivingRoomListChange(0);
            }
        }
        if (isListBeanNeedRefresh()) {
            startFailedTimer();
        } else {
            startTimer();
        }
    }

    public interface OnLivingRoomListListener {
        /**
         * total is the room count, or 0 when there is no list or the query failed.
         */
        void onLivingRoomListChange(int total);
    }

    /**
     * Records the distinct room ids shown so far and reports itself used up once that count
     * reaches the list size. Example: with 3 rooms the starting room is recorded first, and two
     * moves make 3 ids, so the list becomes unavailable and the next move triggers a server query.
     */
    private static class MaterialListModelBean extends ListModelBean {
        private final HashSet<Long> mSetRoomId = new HashSet<>();

        private MaterialListModelBean(List<NikoLiveRoomBean> mListLiveRoom, long currentAnchorId) {
            super(mListLiveRoom, currentAnchorId);

            mSetRoomId.clear();
            // The starting room is recorded so that it counts as already shown.
            if (mCurrentPage >= 0 && mCurrentPage < mNikoRoomList.size()) {
                NikoLiveRoomBean item = mNikoRoomList.get(mCurrentPage);
                if (item != null) {
                    mSetRoomId.add(item.getId());
                }
            }
        }

        @Override
        NikoLiveRoomBean getNextOrPreviousRoomBean(boolean preRoom) {
            NikoLiveRoomBean bean = super.getNextOrPreviousRoomBean(preRoom);
            if (bean != null) {
                KLog.info("add roomId to set " + bean.getId());

                mSetRoomId.add(bean.getId());
            }
            return bean;
        }

        @Override
        boolean isListBeanUnavailable() {
            KLog.info("mSetRoomId size is " + mSetRoomId.size());
            return super.isListBeanUnavailable() || mNikoRoomList.size() <= mSetRoomId.size();
        }

        @Override
        boolean isListBeanNeedRefresh() {
            // A material list is never topped up early; it is refreshed only once it is used up.
            return isListBeanUnavailable();
        }
    }

    /**
     * A circular cursor over a copy of the given rooms; mTotalCount is fixed at the list size when
     * the model is built.
     */
    private static class ListModelBean {
        private static final int NUM_NEED_TO_REFRESH = 5;
        final List<NikoLiveRoomBean> mNikoRoomList = new ArrayList<>();
        int mTotalCount = 0;
        int mCurrentPage = 0;

        private ListModelBean(List<NikoLiveRoomBean> listLiveRoom, long currentAnchorId) {
            if (listLiveRoom != null && listLiveRoom.size() > 0) {
                KLog.info("listLiveRoom size is " + listLiveRoom.size());
                mNikoRoomList.clear();
                mNikoRoomList.addAll(listLiveRoom);
                mTotalCount = listLiveRoom.size();
                mCurrentPage = 0;
                int index = 0;
                for (NikoLiveRoomBean roomBean : listLiveRoom) {
                    // The cursor starts at the first room whose anchor matches; with no match it
                    // stays at 0, so the first move forward goes to index 1.
                    if (roomBean.getAnchorId() == currentAnchorId) {
                        mCurrentPage = index;
                        break;
                    }
                    index++;
                }
                KLog.info("mCurrentPage size is " + mCurrentPage);
            } else {
                KLog.info("listLiveRoom size is zero");
            }
        }

        NikoLiveRoomBean getNextOrPreviousRoomBean(boolean preRoom) {
            // An empty model returns null, which makes the caller query again and return a
            // placeholder.
            if (mNikoRoomList.size() <= 0) {
                KLog.info(" room list size is zero ");
                return null;
            }

            // Wrap example with 6 rooms: moving back from index 0 gives -1 and becomes 5, and
            // moving forward from 5 gives 6 and becomes 0.
            if (preRoom) {
                // 移动到上一个
                mCurrentPage--;
                if (mCurrentPage < 0) {
                    mCurrentPage = mTotalCount - 1;
                }
            } else {
                // 移动到下一个
                mCurrentPage++;
                if (mCurrentPage >= mTotalCount) {
                    mCurrentPage = 0;
                }
            }
            return mNikoRoomList.get(mCurrentPage);
        }

        int size() {
            KLog.info("size is " + mNikoRoomList.size());
            return mNikoRoomList.size();
        }

        boolean isListBeanUnavailable() {
            KLog.info("isListBeanUnavailable size is " + mNikoRoomList.size());
            return (mNikoRoomList.size() <= 0);
        }

        boolean isListBeanNeedRefresh() {
            KLog.info("isListBeanNeedRefresh size is " + mNikoRoomList.size());
            // Lists of 5 or fewer rooms are still navigable but ask for an early refresh.
            return (mNikoRoomList.size() <= NUM_NEED_TO_REFRESH);
        }
    }
}
