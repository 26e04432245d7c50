/*
 * Presenter for a user's paged fans list, loaded in two phases: live fans first, then fans who are
 * not live. loadFirst() subscribes to the login state and to the model's follow and fans change
 * subjects, all bound to the fragment's DESTROY_VIEW. refresh() resets paging to the live phase,
 * and loadLiveList() fetches pages of 20, wrapping rows with a header on page 1. When the live
 * phase finishes, firstCallLoadMore() switches to the non-live phase at page 1 through loadMore().
 * All rows build up in mDataList, which is handed to the view whole. A NikoRefreshFollowListEvent
 * on the event bus restarts the list.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.event.NikoRefreshFollowListEvent;
import com.dallevex.niko.usersystem.model.NikoIFollowListModel;
import com.dallevex.niko.usersystem.model.impl.NikoFollowListModel;
import com.dallevex.niko.usersystem.presenter.NikoAbsFollowOrFansListPresenter;
import com.dallevex.niko.usersystem.view.NikoIFollowOrFanListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoFansListPresenterImpl extends NikoAbsFollowOrFansListPresenter {
    private final static String TAG = NikoFansListPresenterImpl.class.getName();
    /**
     * Pages are 1-based; each phase starts from this index.
     */
    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Page size; a page that returns this many items means more may follow.
     */
    private final int DEFAULT_PAGE_COUNT = 20;
    /**
     * Model instance obtained per user id through NikoFollowListModel.getInstance.
     */
    private final NikoIFollowListModel mModel;

    /**
     * The one in-flight list request; each new load disposes it first so an older response cannot
     * append rows.
     */
    private Disposable mLoadListDisposable;

    /**
     * Rows from both phases; cleared only when loadLiveList runs with isRefresh set.
     */
    private final ArrayList<DataWrapper> mDataList = new ArrayList<>();

    /**
     * Stays true until a live page arrives with a nonzero fan total, and chooses full-screen
     * loading and error views over load-more errors.
     */
    private boolean isFirstLoad = true;
    /**
     * Which phase loadMore() continues: true for live fans, false for non-live fans.
     */
    private boolean isLoadLivingList = true;
    /**
     * Next page to request; the map functions advance it after a page is received.
     */
    private int mPageIndex = DEFAULT_PAGE_INDEX;

    public NikoFansListPresenterImpl(long lUid) {
        mModel = NikoFollowListModel.getInstance(lUid);
    }

    @SuppressLint("CheckResult")
    @Override
    public void subscribe() {
        // Registers for the event bus so refreshListEvent() receives refresh events.
        EventBusManager.register(this);
    }


    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
    }

    @Override
    public void loadFirst() {
        KLog.info(TAG, "loadFirst");
        // Each login-state emission either reloads the list (true) or shows the no-fans tip
        // (false).
        UserMgr.getInstance().getLoginStateSubject()
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            refresh();
                        } else {
                            getView().showNoFansTips();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                });

        // The Boolean in each change pair is not read; only the changed bean is passed to
        // notifyFans().
        mModel.getFollowChangeSubject()
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<Boolean, NikoAnchorFollowInfoBean>>() {
                    @Override
                    public void accept(Pair<Boolean, NikoAnchorFollowInfoBean> followChange) throws Exception {
                        getView().notifyFans(followChange.second);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                });
        mModel.getFansChangeSubject()
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<Boolean, NikoAnchorFollowInfoBean>>() {
                    @Override
                    public void accept(Pair<Boolean, NikoAnchorFollowInfoBean> followChange) throws Exception {
                        KLog.info(LogManager.objectToString(followChange));
                        getView().notifyFans(followChange.second);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                });

    }

    @Override
    public void refresh() {
        KLog.info(TAG, "refresh");
        // Cancels any pending page so its result cannot mix with the restarted list.
        if (mLoadListDisposable != null && !mLoadListDisposable.isDisposed()) {
            mLoadListDisposable.dispose();
        }

        if (!UserMgr.getInstance().isLogged()) {
            // 查看别人的粉丝，没有做未登录逻辑
            getView().showNoFansTips();
            return;
        }

        // Restarts at page 1 of the live phase.
        mPageIndex = DEFAULT_PAGE_INDEX;
        isLoadLivingList = true;

        // The network error screen appears only before the first successful load; later refreshes
        // request anyway and failures go to showLoadMoreError().
        if (!NetworkManager.isNetworkAvailable(getView().getActivity()) && isFirstLoad) {
            getView().showNetError();
        } else {
            if (isFirstLoad) {
                getView().showLoading("");
            }
            loadLiveList(true);
        }
    }

    @Override
    public void loadMore() {
        KLog.info(TAG, "loadMore");
        if (mLoadListDisposable != null && !mLoadListDisposable.isDisposed()) {
            mLoadListDisposable.dispose();
        }

        // Continues whichever phase is active; the request was already disposed above.
        if (isLoadLivingList) {
            loadLiveList(false);
        } else {
            loadNoLiveList();
        }
    }

    @Override
    public void notifyFollowItem(NikoAnchorFollowInfoBean bean) {
        // Toggles the bean through the model: a followed bean is removed from follows and any
        // other bean is added.
        if (bean.isFollow()) {
            mModel.removeFollowFromFans(bean);
        } else {
            mModel.addFollowFromFans(bean);
        }
    }

    @SuppressLint("CheckResult")
    private void loadLiveList(boolean isRefresh) {
        KLog.info(TAG, "loadLiveList:" + isRefresh);
        if (isRefresh) {
            // Clears rows and resets the view's list-end state before page 1 is requested again.
            mDataList.clear();
            getView().setupListEnd(true, false);
        }
        mLoadListDisposable = mModel.getFansList(mPageIndex, DEFAULT_PAGE_COUNT, true)
                .map(new Function<List<NikoAnchorFollowInfoBean>, Pair<Boolean, List<DataWrapper>>>() {
                    @Override
                    public Pair<Boolean, List<DataWrapper>> apply(List<NikoAnchorFollowInfoBean> list) throws Exception {
                        List<DataWrapper> newWrapperList = new ArrayList<>();
                        // With a zero fan total the mapped list is empty, and the subscriber shows
                        // the no-fans tip.
                        if (mModel.getTotalFansCount() == 0) {
                            return new Pair<>(false, newWrapperList);
                        }

                        boolean isFinished = true;
                        // Page 1 starts with a type 1 header carrying the live count, then either
                        // one type 7 row for an empty page or a type 3 row per fan.
                        if (mPageIndex == DEFAULT_PAGE_INDEX) {
                            newWrapperList.add(new DataWrapper(1, mModel.getFansLiveCount()));
                            if (list.isEmpty()) {
                                newWrapperList.add(new DataWrapper(7, null));
                            } else {
                                for (NikoAnchorFollowInfoBean item : list) {
                                    newWrapperList.add(new DataWrapper(3, item));
                                }

                                // 有可能第一页只够一页 那就要去查看主播了
                                if (list.size() >= DEFAULT_PAGE_COUNT) {
                                    mPageIndex++;
                                    isFinished = false;
                                }
                            }
                        } else if (!list.isEmpty()) {
                            for (NikoAnchorFollowInfoBean item : list) {
                                newWrapperList.add(new DataWrapper(3, item));
                            }

                            if (list.size() >= DEFAULT_PAGE_COUNT) {
                                mPageIndex++;
                                isFinished = false;
                            }
                        }
                        return new Pair<>(isFinished, newWrapperList);
                    }
                })
                .compose(getView().getRxFragmentLifeManager().<Pair<Boolean, List<DataWrapper>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxThreadComposeUtil.<Pair<Boolean, List<DataWrapper>>>applySchedulers())
                .subscribe(new Consumer<Pair<Boolean, List<DataWrapper>>>() {
                    @Override
                    public void accept(Pair<Boolean, List<DataWrapper>> pair) throws Exception {
                        KLog.info(LogManager.objectToString(pair));
                        // The total is checked again here because the map result alone does not
                        // tell the subscriber the total was zero.
                        if (mModel.getTotalFansCount() == 0) {
                            getView().showNoFansTips();
                        } else {
                            isFirstLoad = false;
                            boolean isFinished = pair.first;
                            List<DataWrapper> list = pair.second;
                            if (!list.isEmpty()) {
                                mDataList.addAll(list);
                                // The append flag is the inverse of isRefresh, so a refresh
                                // replaces the shown list.
                                getView().setupList(mDataList, !isRefresh);
                            }
                            // 当前正在获取的在线主播列表 已经获取完了 就立即返回获取不在线列表
                            if (isFinished) {
                                // Chains directly into the non-live phase, so a short live list
                                // and the first non-live page load in one pass.
                                firstCallLoadMore();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        // Errors before the first success replace the screen; later ones show a
                        // load-more error.
                        if (isFirstLoad) {
                            getView().showError(ResourceUtils.getString(R.string.query_error_tips));
                        } else {
                            getView().showLoadMoreError();
                        }
                    }
                });
    }

    /**
     * Switches to the non-live phase at page 1; loadMore() then routes to loadNoLiveList() because
     * the flag is now false.
     */
    private void firstCallLoadMore() {
        isLoadLivingList = false;
        mPageIndex = DEFAULT_PAGE_INDEX;
        loadMore();
    }

    private void loadNoLiveList() {
        KLog.info(TAG, "loadNoLiveList");
        mLoadListDisposable = mModel.getFansList(mPageIndex, DEFAULT_PAGE_COUNT, false)
                .map(new Function<List<NikoAnchorFollowInfoBean>, ArrayList<DataWrapper>>() {
                    @Override
                    public ArrayList<DataWrapper> apply(List<NikoAnchorFollowInfoBean> list) throws Exception {
                        ArrayList<DataWrapper> newWrapperList = new ArrayList<>();
                        // No non-live fans yields an empty list, which the subscriber treats as
                        // the end of the list.
                        if (mModel.getFansNoLiveCount() == 0) {
                            return newWrapperList;
                        }

                        // Page 1 gets a type 4 header with the non-live count plus a type 6 row
                        // per fan; unlike the live phase, any non-empty page advances the index.
                        if (mPageIndex == DEFAULT_PAGE_INDEX) {
                            if (!list.isEmpty()) {
                                newWrapperList.add(new DataWrapper(4, mModel.getFansNoLiveCount()));
                                for (NikoAnchorFollowInfoBean item : list) {
                                    newWrapperList.add(new DataWrapper(6, item));
                                }
                                mPageIndex++;
                            }
                        } else if (!list.isEmpty()) {
                            for (NikoAnchorFollowInfoBean item : list) {
                                newWrapperList.add(new DataWrapper(6, item));
                            }
                            mPageIndex++;
                        }
                        return newWrapperList;
                    }
                })
                .compose(getView().getRxFragmentLifeManager().<ArrayList<DataWrapper>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxThreadComposeUtil.<ArrayList<DataWrapper>>applySchedulers())
                .subscribe(new Consumer<ArrayList<DataWrapper>>() {
                    @Override
                    public void accept(ArrayList<DataWrapper> list) throws Exception {
                        LogUtils.i(list.size());
                        if (list.isEmpty()) {
                            // The second setupListEnd argument is true only when at least one
                            // page's worth of rows is shown.
                            getView().setupListEnd(false, mDataList.size() >= DEFAULT_PAGE_COUNT);
                        } else {
                            mDataList.addAll(list);
                            getView().setupList(mDataList, true);

                            // 第二页超过一页 就要添加标头 要 - 1
                            if (mPageIndex == DEFAULT_PAGE_INDEX + 1) {
                                if (list.size() - 1 < DEFAULT_PAGE_COUNT) {
                                    getView().setupListEnd(false, mDataList.size() >= DEFAULT_PAGE_COUNT);
                                }
                            } else {
                                // A later page shorter than 20 rows ends the list.
                                if (list.size() < DEFAULT_PAGE_COUNT) {
                                    getView().setupListEnd(false, mDataList.size() >= DEFAULT_PAGE_COUNT);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        // Any non-live phase error is reported as a load-more error.
                        getView().showLoadMoreError();
                    }
                });
    }

    /**
     * Delivered on the main thread; restarts the list from the live phase through refresh().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(NikoRefreshFollowListEvent e) {
        refresh();
    }

}
