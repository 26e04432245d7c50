/*
 * Drives a paged fans list in two phases. It first requests fans who are live (the third
 * getFansList argument is true), page by page. When a live page comes back short or empty, it
 * resets the page counter and switches to fans who are not live, appending both phases into the
 * single mDataList that is handed to the view. mPageIndex and isLoadLivingList form a shared
 * cursor: refresh resets both, each map step advances the page after a non-empty page, and
 * firstCallLoadMore flips the phase. loadFirst wires login, follow and fan-count streams to the
 * view, bound to the fragment's DESTROY_VIEW, while refresh and loadMore dispose any pending list
 * request before starting another.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.annotation.SuppressLint;
import android.util.Pair;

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

/**
 * getView() is dereferenced without checks throughout, so every public method here requires an
 * attached view.
 */
public class NikoFansListPresenterImpl2 extends NikoAbsFollowOrFansListPresenter {

    private static final String TAG = NikoFansListPresenterImpl2.class.getName();
    /**
     * Page numbers start at 1; the map steps compare mPageIndex to the literal 1 rather than to
     * this constant.
     */
    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Page size; a live page with fewer items than this ends the live phase, and a shorter
     * non-live page ends the list.
     */
    private final int DEFAULT_PAGE_COUNT = 20;
    /**
     * Cleared only after a live-phase response with a nonzero fan total; while true, refresh shows
     * loading or a network error, and live-phase failures show the full error view.
     */
    private boolean isFirstLoad = true;
    private final NikoIFollowListModel mModel;
    /**
     * Handle to the list request in flight from either phase; disposed before every refresh and
     * loadMore so a late response cannot append to a reset list.
     */
    private Disposable mLoadListDisposable;
    /**
     * Accumulates rows across pages and both phases; cleared only when a live-phase refresh
     * starts, and passed to the view on each setupList.
     */
    private final ArrayList<DataWrapper> mDataList ;
    /**
     * One-based page cursor shared by both phases: advanced inside the map steps after each
     * non-empty page, and reset to 1 by refresh and when switching to the non-live phase.
     */
    private int mPageIndex;
    /**
     *  True: 表示本次加载的是直播用户,LoadMore的时候仍然加载直播用户
     *  False: 所有直播信息加载完毕后，LoadMore时都加载未开播的信息
     *  已开播的FirstLoad和LoadMore顺次拼接即可。
     */
    private boolean isLoadLivingList=true;

    public NikoFansListPresenterImpl2(long uid){
        mPageIndex = DEFAULT_PAGE_INDEX;
        mDataList = new ArrayList<>();
        // The model comes from NikoFollowListModel.getInstance for this uid, the same call the
        // follow-list presenter makes.
        mModel = NikoFollowListModel.getInstance(uid);

    }

    @Override
    @SuppressLint("CheckResult")
    public void subscribe() {
        // Registration lets refreshListEvent receive NikoRefreshFollowListEvent; pair it with
        // unsubscribe.
        EventBusManager.register(this);
    }

    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
    }

    @Override
    public void loadFirst() {
        // No list is requested directly here; the login stream is what calls refresh. Calling
        // loadFirst twice on the same view would subscribe each stream twice.
        KLog.info(TAG,"loadFirst");
        //登录，退出登录
        UserMgr.getInstance().getLoginStateSubject()
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogin) throws Exception {
                        // A true login state starts a full reload; a false one shows the
                        // empty-fans tip without clearing mDataList.
                        if (isLogin) {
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

        //关注，取消关注
        mModel.getFollowChangeSubject().compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<Boolean, NikoAnchorFollowInfoBean>>() {
                    @Override
                    public void accept(Pair<Boolean, NikoAnchorFollowInfoBean> followInfoPair) throws Exception {
                        // Only the bean is forwarded; the Boolean in first is not read here.
                        getView().notifyFans(followInfoPair.second);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                });

        //被关注人数，被取消关注人数
        mModel.getFansChangeSubject()
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<Boolean, NikoAnchorFollowInfoBean>>() {
                    @Override
                    public void accept(Pair<Boolean, NikoAnchorFollowInfoBean> followInfoPair) throws Exception {
                        KLog.info(LogManager.objectToString(followInfoPair));
                        // Fan-count changes reach the view the same way as follow changes, after
                        // the pair is logged.
                        getView().notifyFans(followInfoPair.second);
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
        KLog.info(TAG,"refresh");
        // Cancels a pending page from either phase so its result cannot land after the reset
        // below.
        if (mLoadListDisposable != null && !mLoadListDisposable.isDisposed()) {
            mLoadListDisposable.dispose();
        }

        // Logged-out users get the empty tip, and the cursor and phase are left untouched.
        if (!UserMgr.getInstance().isLogged()) {
            getView().showNoFansTips();
            return;
        }
        //重新载入粉丝列表，所有数据从第一页开始，并从直播用户开始
        mPageIndex = DEFAULT_PAGE_INDEX;
        // Refresh always restarts with live fans at page 1, even if the previous load had moved on
        // to non-live fans.
        isLoadLivingList = true;

        // The offline check only applies before the first successful load; later refreshes are
        // attempted anyway and failures go through the request's error handler.
        if (!NetworkManager.isNetworkAvailable(getView().getActivity()) && isFirstLoad) {
            //当前页面无网络，第一次加载直接显示网络异常
            getView().showNetError();
        } else {
            //第一次载入，显示Loading
            if(isFirstLoad) {
                getView().showLoading("");
            }
            // true marks a refresh, which makes loadLiveList clear mDataList and reset the list
            // end.
            loadLiveList(true);
        }
    }

    @Override
    public void loadMore() {
        KLog.info(TAG,"loadMore");
        //Before 停止加载更多粉丝列表
        if (mLoadListDisposable != null && !mLoadListDisposable.isDisposed()) {
            mLoadListDisposable.dispose();
        }
        // The phase flag, not the page number, picks the request; firstCallLoadMore sets it to
        // false and only refresh sets it back to true.
        if (isLoadLivingList) {
            //加载直播用户
            loadLiveList(false);
        }else {
            //加载未开播用户
            loadNoLiveList();
        }
    }

    @Override
    public void notifyFollowItem(NikoAnchorFollowInfoBean bean) {
        // Toggles against the bean's current state: a followed fan is removed from follows and an
        // unfollowed one is added.
        if (bean.isFollow()) {
            mModel.removeFollowFromFans(bean);
        } else {
            mModel.addFollowFromFans(bean);
        }
    }

    @SuppressLint("CheckResult")
    private void loadLiveList(final boolean isRefresh){
        KLog.info(TAG, "loadLiveList:" + isRefresh);


        if (isRefresh) {//如果是刷新，则隐藏掉loadMore，避免重合
            mDataList.clear();//载入直播用户时，重置数据源
            getView().setupListEnd(true , false);
        }

        // Requests a page of live fans and maps it to a pair of (switch to the non-live phase,
        // rows for this page).
        mLoadListDisposable = mModel
                .getFansList(mPageIndex, DEFAULT_PAGE_COUNT, true)
                .map(new Function<List<NikoAnchorFollowInfoBean>, Pair<Boolean,List<DataWrapper>>>() {
                    @Override
                    public Pair<Boolean,List<DataWrapper> > apply(List<NikoAnchorFollowInfoBean> list) throws Exception {
                        List<DataWrapper> tmpFansList = new ArrayList<>();
                        // With no fans at all, the switch flag is false, so no non-live request
                        // follows; the subscriber shows the empty tip instead.
                        if (mModel.getTotalFansCount() == 0) {
                            return new Pair<>(false,tmpFansList);
                        }
                        //空页或不足一页时，转去加载未开播用户
                        boolean noMoreData=true;

                        // Both branches treat a page the same way: rows are wrapped with type code
                        // 3, a full page advances the cursor and stays in the live phase, and a
                        // short or empty page leaves noMoreData true. Example: 20 items on page 1
                        // move the cursor to 2; 7 items on page 2 end the live phase.
                        if (mPageIndex==1) {
                            if (!list.isEmpty()) {
                                //第一页
                                //  1. 如果小于20条，说明是最后一页，隐藏底部加载更多，并开启对于未开播大用户的接口调用
                                //  2. 如果大于或者等于20条， 则需要置页码+1，开启OnLoadMore事件
                                for (NikoAnchorFollowInfoBean bean : list) {
                                    tmpFansList.add(new DataWrapper(3, bean));
                                }
                                if (list.size() <DEFAULT_PAGE_COUNT) {
                                    noMoreData=true;
                                }else {
                                    //目前还有其他分页可以加载
                                    //置页码+1
                                    mPageIndex++;
                                    noMoreData=false;
                                }
                            }
                        }else {
                            //Other 其他页
                            // 1. 如果小于20条，说明是最后一页，隐藏底部加载更多，并开启对于未开播大用户的接口调用
                            if (!list.isEmpty()) {
                                for (NikoAnchorFollowInfoBean bean : list) {
                                    tmpFansList.add(new DataWrapper(3, bean));
                                }
                                if (list.size() <DEFAULT_PAGE_COUNT) {
                                    noMoreData=true;
                                }else {
                                    //目前还有其他分页可以加载
                                    //置页码+1
                                    mPageIndex++;
                                    noMoreData=false;
                                }
                            }
                        }
                        // An empty live page returns (true, empty list), which switches phases
                        // without touching the visible list.
                        return new Pair<>(noMoreData,tmpFansList);
                    }
                })
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxThreadComposeUtil.<Pair<Boolean,List<DataWrapper>>>applySchedulers())
                .subscribe(new Consumer<Pair<Boolean,List<DataWrapper>>>() {
                    @Override
                    public void accept(Pair<Boolean,List<DataWrapper>> data) throws Exception {
                        KLog.info(LogManager.objectToString(data));
                        if (mModel.getTotalFansCount() == 0) {
                            getView().showNoFansTips();
                        } else {
                            isFirstLoad=false;
                            Boolean isLoadNoLive=data.first;
                            List<DataWrapper> giftList=data.second;
                            // Empty pages skip setupList; its second argument is false for the
                            // refresh load and true for appended pages.
                            if (!giftList.isEmpty()) {
                                mDataList.addAll(giftList);
                                getView().setupList(mDataList,!isRefresh);
                            }
                            // data.first is noMoreData from the map; true moves straight on to the
                            // first non-live page without waiting for the user to scroll.
                            if (isLoadNoLive) {
                                //如果需要加载未开播大用户，操作
                                firstCallLoadMore();
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG,throwable);
                        // isRefresh is captured per call, so a refresh failure shows the full
                        // error view even after earlier successes; only live load-more failures
                        // show the inline load-more error.
                        if (isFirstLoad||isRefresh) {
                            //第一次加载失败
                            getView().showError(ResourceUtils.getString(R.string.query_error_tips));
                        }else {
                            //LoadMore失败
                            getView().showLoadMoreError();
                        }
                    }
                });
    }

    private void firstCallLoadMore() {
        // The cursor must be reset before loadMore because the live phase may have advanced it
        // past 1.
        isLoadLivingList=false;
        mPageIndex = DEFAULT_PAGE_INDEX;
        //手动触发一次loadMore事件，加载未开播大用户
        loadMore();
    }

    private void loadNoLiveList(){
        KLog.info(TAG, "loadNoLiveList");
        // Requests a page of non-live fans; this phase never clears mDataList, so its rows,
        // wrapped with type code 6, are appended after the live rows.
        mLoadListDisposable = mModel
                .getFansList(mPageIndex, DEFAULT_PAGE_COUNT, false)
                .map(new Function<List<NikoAnchorFollowInfoBean>, ArrayList<DataWrapper>>() {
                    @Override
                    public ArrayList<DataWrapper> apply(List<NikoAnchorFollowInfoBean> list) throws Exception {
                        ArrayList<DataWrapper> tmpFansList = new ArrayList<>();
                        // A zero non-live count yields an empty list, which the subscriber treats
                        // as the end of the list, or as an error if nothing was loaded at all.
                        if (mModel.getFansNoLiveCount() == 0) {
                            return tmpFansList;
                        }
                        // Unlike the live phase, the cursor advances after any non-empty page,
                        // full or not; whether more pages exist is decided in the subscriber.
                        if (mPageIndex==1) {
                            if (!list.isEmpty()) {
                                //第一页
                                for (NikoAnchorFollowInfoBean bean : list) {
                                    tmpFansList.add(new DataWrapper(6, bean));
                                }
                                    //置页码+1
                                    mPageIndex++;
                            }
                        }else {
                            //Other 其他页
                            if (!list.isEmpty()) {
                                for (NikoAnchorFollowInfoBean bean : list) {
                                    tmpFansList.add(new DataWrapper(6, bean));
                                }
                                //置页码+1
                                mPageIndex++;
                            }
                        }
                        return tmpFansList;
                    }
                })
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxThreadComposeUtil.<ArrayList<DataWrapper>>applySchedulers())
                .subscribe(new Consumer<ArrayList<DataWrapper>>() {
                    @Override
                    public void accept(ArrayList<DataWrapper> data) throws Exception {
                        KLog.info(LogManager.objectToString(data));
                        if(data.isEmpty()){
                            // An empty result with no rows loaded while the model still reports
                            // fans shows the full error view; any other empty result marks the
                            // list finished.
                            if(mDataList.isEmpty()&&mModel.getTotalFansCount()!=0){
                                //第一次加载数据为空，且有显示列表数目，出错,显示出错重载视图
                                getView().showError(ResourceUtils.getString(R.string.query_error_tips));
                            }else{
                                //获取到的数据为空，无需再加载
                                getView().setupListEnd(false, true);
                            }
                        }else{
                            mDataList.addAll(data);
                            getView().setupList(mDataList,true);

                            //数据小于缺省条目数或已达粉丝总数，没有数据了
                            if (data.size()<DEFAULT_PAGE_COUNT||(mDataList.size()>=mModel.getTotalFansCount())){
                                getView().setupListEnd(false, true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        // Failure is judged by mDataList rather than isFirstLoad: with no rows
                        // yet, the full error view is shown; otherwise the inline load-more error
                        // is shown.
                        if(mDataList.isEmpty()){
                            //第一次加载失败
                            getView().showError(ResourceUtils.getString(R.string.query_error_tips));
                        }else {
                            //LoadMore失败
                            getView().showLoadMoreError();
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread while registered via subscribe; each event restarts the fans
     * list from the live phase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(NikoRefreshFollowListEvent event) {
        refresh();
    }
}
