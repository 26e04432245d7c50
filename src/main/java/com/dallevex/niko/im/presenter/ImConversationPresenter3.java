/*
 * Loads the home conversation list off the main thread, filters it by session type and hands the
 * result to the view on the main thread. refresh uses mIsRefreshing to avoid overlapping loads; a
 * request made during a load sets mRefreshAgain, and one more load runs after the view has the
 * result. Each list response also starts a separate community-session query, whose results go into
 * a map keyed by type that the getSessionIdOfCommunity accessors read. The last raw session id of
 * each response is kept as the cursor for the next list query.
 */
package com.dallevex.niko.im.presenter;

import android.util.Pair;
import android.util.SparseArray;

import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.firstpage.base.presenter.AbsHomeListPresenter;
import com.dallevex.niko.firstpage.base.view.IHomeImView;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.db.table.MsgSessionDao;

import huya.com.libcommon.monitor.NikoMonitorManager;

import java.util.ArrayList;
import java.util.List;

public class ImConversationPresenter3 extends AbsHomeListPresenter<IHomeImView> {

    private static final String TAG = "ImConversationPresenter";
    /**
     * Cap on filtered items. The check runs before each add and uses >, so the list can grow to
     * 1001 entries.
     */
    private static final int    MAX_VIEW_COUNT      = 1000;
    /**
     * Page index sent with both queries and reused by the rerun in refreshAgainIfAsked.
     */
    int mPage = 0;
    /**
     * True from the start of refresh until the result is handed on. It is read and written both on
     * the caller's thread and on the callback's thread.
     */
    boolean mIsRefreshing;
    /**
     * A refresh asked for while one runs: the running one may have read the sessions before the
     * change that asked, so another runs once its result is on the view.
     */
    private boolean mRefreshAgain;
    boolean mIsFromShare;

    // 记录上一条数据的session id，用于下次翻页
    private long mLastSessionId = 0;
    /**
     * Community sessions keyed by session type. The map is null until the first non-null community
     * result arrives, and a later session of the same type overwrites an earlier one.
     */
    private SparseArray<IImModel.MsgSession> mArrayCommunitySessions;

    /**
     * fromShare is fixed for the presenter's life and passed to every load. When true, the filter
     * keeps only type 0 and collapsed-stranger sessions.
     */
    public ImConversationPresenter3(boolean fromShare) {
        super();
        mIsFromShare = fromShare;
    }

    @Override
    public void refresh(int page) {
        // 正在刷新的话，不再发请求，等这次刷新结束后再刷新一次
        if (mIsRefreshing) {
            mRefreshAgain = true;
            return;
        }
        // The rerun flag is cleared before starting, so any number of requests made during the
        // previous load cause at most one rerun.
        mRefreshAgain = false;
        mIsRefreshing = true;
        getView().showLoading();
        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("Im");
        // The query never starts on the main thread. From the main thread it is handed to another
        // thread; otherwise it runs on the caller's thread.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> startRefreshImpl(mIsFromShare));
        } else {
            startRefreshImpl(mIsFromShare);
        }
    }

    @Override
    public void loadMore() {
    }

    protected void startRefreshImpl(boolean isFromShare) {
        //根据上一条数据的id来做场景查询。
        ServiceCenter.getService(IImComponent.class).getImConversationList(mLastSessionId, mPage, isFromShare, new IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgSession>>>(true) {
            @Override
            public void callBack(int code, Pair<Boolean, List<IImModel.MsgSession>> project) {
                NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("Im");
                // Starts the community query alongside this one. Its result fills
                // mArrayCommunitySessions independently of the list built below.
                getCommunitySessions();
                if (project.second != null && project.second.size() != 0) {
                    List<Object> sessionList = new ArrayList<>();
                    boolean isFull = onConversationDataSuccessOrderByTime(project.second, isFromShare, sessionList);
                    // The cursor is taken from the last item of the unfiltered response, so
                    // sessions the filter dropped still move it forward.
                    mLastSessionId = project.second.get(project.second.size() - 1).getMsgSessionId();
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("Im");
                            getView().setupData(sessionList, false, false);
                            // The flag is cleared on the main thread only after setupData. A
                            // refresh arriving before then sets mRefreshAgain instead of starting
                            // a second query.
                            mIsRefreshing = false;
                            refreshAgainIfAsked();
                        }
                    });
                    // More pages are reported only when the service says so and the cap was not
                    // hit.
                    KLog.debug(TAG, "onConversationDataSuccess has more == " + (project.first && !isFull));
                } else {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().setupData(new ArrayList<>(), false, false);
                            refreshAgainIfAsked();
                        }
                    });
                    // In this branch the flag is cleared on the callback's thread, possibly before
                    // the posted empty list reaches the view.
                    mIsRefreshing = false;
                }
            }
        });
    }

    /**
     * Runs on the main thread after a result is shown. refresh checks mIsRefreshing again and
     * clears mRefreshAgain, so this starts at most one new load.
     */
    private void refreshAgainIfAsked() {
        if (mRefreshAgain) {
            refresh(mPage);
        }
    }

    private void getCommunitySessions() {
        ServiceCenter.getService(IImComponent.class).getCommunitySession(mPage, new IImModel.MsgCallBack<List<IImModel.MsgSession>>(true) {
            @Override
            protected void callBack(int code, List<IImModel.MsgSession> project) {
                // A null result keeps the previous map; a non-null one replaces it entirely, even
                // when empty. The view is told the query ended in both cases.
                if (project != null) {
                    mArrayCommunitySessions = new SparseArray<>();
                    for (IImModel.MsgSession msgSession : project) {
                        mArrayCommunitySessions.put(msgSession.getSessionType(), msgSession);
                    }
                }
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().onQuerySessionEnd();
                    }
                });
            }
        });
    }

    /**
     * 按会话类型筛选会话，超过显示上限时返回 true
     */
    boolean onConversationDataSuccessOrderByTime(List<IImModel.MsgSession> response, boolean fromShare, List<Object> sessionList) {
        // Keeps types 1, 2, 3 and 8, and sessions matched by isCollapseMomNotifySession, only when
        // fromShare is false. Type 0 and sessions matched by isCollapseStrangersSession are always
        // kept, and anything else is dropped. The response order is preserved.
        KLog.debug(TAG, "response = %s", response);
        boolean isFull = false;
        if (!FP.empty(response)) {
            for (IImModel.MsgSession msgSession : response) {
                // Example: with 1001 items already kept, the next item trips this check and sets
                // isFull. If the response ends at exactly 1001 kept items, isFull stays false.
                if (sessionList.size() > MAX_VIEW_COUNT) {
                    isFull = true;
                    break;
                }

                // The type checks run in order, so the two collapse checks are reached only for
                // types other than 0, 1, 2, 3 and 8.
                if (msgSession.getSessionType() == 1) {
                    if(!fromShare) {
                        sessionList.add(msgSession);
                    }
                } else if (msgSession.getSessionType() == 2) {
                    if(!fromShare) {
                        sessionList.add(msgSession);
                    }
                } else if (msgSession.getSessionType() == 3) {
                    if(!fromShare) {
                        sessionList.add(msgSession);
                    }
                } else if (msgSession.getSessionType() == 8) {
                    if(!fromShare) {
                        sessionList.add(msgSession);
                    }
                } else if (msgSession.getSessionType() == 0) {
                    sessionList.add(msgSession);
                } else if (MsgSessionDao.isCollapseMomNotifySession(msgSession)) {
                    if(!fromShare) {
                        sessionList.add(msgSession);
                    }
                } else if (MsgSessionDao.isCollapseStrangersSession(msgSession)) {
                    sessionList.add(msgSession);
                }
            }
        }

        return isFull;
    }

    /**
     * Each of these four accessors looks up one fixed type: 4 here, then 5, 6 and 7 below.
     */
    public IImModel.MsgSession getSessionIdOfCommunitySeenMe() {
        return getSessionIdOfCommunity(4);
    }

    public IImModel.MsgSession getSessionIdOfCommunityFollowMe() {
        return getSessionIdOfCommunity(5);
    }

    public IImModel.MsgSession getSessionIdOfCommunityPraiseMe() {
        return getSessionIdOfCommunity(6);
    }

    public IImModel.MsgSession getSessionIdOfCommunityCommentMe() {
        return getSessionIdOfCommunity(7);
    }

    /**
     * Never returns null. If there is no map yet, or no entry for the type, it returns a new
     * MsgSession that carries only the requested type and is not stored in the map.
     */
    private IImModel.MsgSession getSessionIdOfCommunity(int sessionType) {
        IImModel.MsgSession msgSession = null;
        if (mArrayCommunitySessions != null) {
            msgSession = mArrayCommunitySessions.get(sessionType);
        }
        if (msgSession == null) {
            msgSession = new IImModel.MsgSession();
            msgSession.setSessionType(sessionType);
        }

        return msgSession;
    }
}
