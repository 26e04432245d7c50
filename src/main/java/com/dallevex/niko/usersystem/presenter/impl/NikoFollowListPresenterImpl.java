/*
 * Loads the whole follow list in one request and turns it into sectioned rows: a live-section
 * header with its count, then either the live rows or an empty-section placeholder, then, when
 * present, a non-live header and its rows. refresh is the only loader; loadMore does nothing, and
 * the view is told the list has ended after each non-empty load. loadFirst subscribes to login,
 * follow-change and fan-change streams bound to DESTROY_VIEW. Following someone, a fan change or a
 * login reloads from the server, while unfollowing rebuilds the rows from the model's local live
 * and non-live lists into mFollowList.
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
import com.dallevex.niko.usersystem.serviceapi.response.NikoFollowListResponse;
import com.dallevex.niko.usersystem.view.NikoIFollowOrFanListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoFollowListPresenterImpl extends NikoAbsFollowOrFansListPresenter {

    private static final String TAG = NikoFollowListPresenterImpl.class.getName();
    private final NikoIFollowListModel mModel;
    private Disposable mLoadListDisposable;
    /**
     * Cleared after the first non-empty result; while true, refresh shows loading, and no network
     * shows the network error.
     */
    private boolean isFirstLoad = true;
    /**
     * Makes only the first refresh send 1 to getFollowList. It is cleared when the request is
     * sent, not on success, so later calls send 0 even if that first request failed.
     */
    private boolean mIsFirstQueryFollowCount = true;
    /**
     * Last list given to the view; null until the first server result or unfollow rebuild, and
     * replaced wholesale on each server reload.
     */
    private ArrayList<DataWrapper> mFollowList;

    public NikoFollowListPresenterImpl(long uid) {
        mModel = NikoFollowListModel.getInstance(uid);
    }

    @Override
    @SuppressLint("CheckResult")
    public void subscribe() {
        EventBusManager.register(this);
    }

    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadFirst() {
        if(mModel ==null)
            return;
        KLog.info(TAG, "testsubscribe - loadFirst");
        // Login state true triggers refresh; false shows the empty-follow tip.
        UserMgr.getInstance().getLoginStateSubject()
                .compose(getView().getRxFragmentLifeManager().<Boolean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogin) throws Exception {
                        if (isLogin) {
                            refresh();
                        } else {
                            getView().showNoFollowTips();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG,throwable.getMessage());
                    }
                });

        //关注，取消关注
        mModel.getFollowChangeSubject()
                .compose(getView().getRxFragmentLifeManager().<Pair<Boolean, NikoAnchorFollowInfoBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<Boolean, NikoAnchorFollowInfoBean>>() {
                    @Override
                    public void accept(Pair<Boolean, NikoAnchorFollowInfoBean> followInfoPair) throws Exception {
                        // first separates follow from unfollow: a new follow reloads the server
                        // list, while an unfollow is applied from the model's local lists.
                        if (followInfoPair.first) { // 关注了新的主播
                            refresh();
                        } else { // 取消关注，用本地关注列表重建显示列表
                            // Counts are read from the model after the change; if both are zero,
                            // the empty tip replaces the list.
                            int liveCount=mModel.getFollowLiveCount();
                            int offliveCount=mModel.getFollowNoLiveCount();
                            if (liveCount+offliveCount==0){
                                //无数据显示无数据页
                                getView().showNoFollowTips();
                            }else{
                                if(mFollowList==null){
                                    mFollowList=new ArrayList<>();
                                }else{
                                    mFollowList.clear();
                                }
                                // Rows use the same layout as the server path in refresh: header 1
                                // with the live count, placeholder 7 or live rows 2, then header 4
                                // with the non-live count and rows 5. Example: 1 live and 2
                                // non-live anchors give 5 rows.
                                mFollowList.add(new DataWrapper(1,liveCount));
                                if(liveCount==0){
                                    //若直播用户无则显示上方的无内容提示
                                    mFollowList.add(new DataWrapper(7,null));
                                }else{
                                    for(int index=0;index<liveCount;++index){
                                        // Index access requires getFollowLiveList to hold at least
                                        // liveCount entries; the non-live loop below has the same
                                        // requirement for its list.
                                        mFollowList.add(new DataWrapper(2,mModel.getFollowLiveList().get(index)));
                                    }
                                }
                                if(offliveCount>0){
                                    mFollowList.add(new DataWrapper(4,offliveCount));
                                    for(int index=0;index<offliveCount;++index){
                                        mFollowList.add(new DataWrapper(5,mModel.getFollowNoLiveList().get(index)));
                                    }
                                }
                               // Uses the same false flag as the server path; setupListEnd is not
                               // called again here.
                               getView().setupList(mFollowList,false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                });

        //被关注人数，被取消关注人数
        mModel.getFansChangeSubject()
                .compose(getView().getRxFragmentLifeManager().<Pair<Boolean, NikoAnchorFollowInfoBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<Boolean, NikoAnchorFollowInfoBean>>() {
                    @Override
                    public void accept(Pair<Boolean, NikoAnchorFollowInfoBean> followInfoPair) throws Exception {
                        // Any change to this user's fan count reloads the whole follow list from
                        // the server.
                        refresh();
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
        // Cancels an in-flight load so only the newest response reaches the view.
        if (mLoadListDisposable != null && !mLoadListDisposable.isDisposed()) {
            mLoadListDisposable.dispose();
        }
        if (!UserMgr.getInstance().isLogged()) {
            getView().showNoFollowTips();
            return;
        }
        if (!NetworkManager.isNetworkAvailable(getView().getActivity()) && isFirstLoad) {
            //当前页面无网络，第一次加载直接显示网络异常
            getView().showNetError();
        } else {
            //第一次载入，显示Loading
            if (isFirstLoad) {
                getView().showLoading("");
            }

            //只有第一次请求传1，之后都传0
            int isNeedQueryFansCount = 0;
            if (mIsFirstQueryFollowCount) {
                isNeedQueryFansCount=1;
                mIsFirstQueryFollowCount = false;
            }
            //一次性返回所有主播
            mLoadListDisposable = mModel.getFollowList(isNeedQueryFansCount)
                    .map(new Function<NikoFollowListResponse.Data, ArrayList<DataWrapper>>() {
                        @Override
                        public ArrayList<DataWrapper> apply(NikoFollowListResponse.Data data) throws Exception {
                            // The map requires getList to hold live anchors first: the first
                            // liveCount entries become live rows, and everything from index
                            // liveCount on becomes non-live rows. Example: liveCount 2,
                            // offLiveCount 3 and 5 entries give 2 headers plus 2 and 3 rows, 7
                            // rows in total.
                            int liveCount=data.getOnLiveCount();
                            int offLiveCount=data.getOffLiveCount();
                            //初始化待显示list
                            ArrayList<DataWrapper> followList = new ArrayList<>();
                            // A zero total returns an empty list, which the subscriber turns into
                            // the empty-follow tip; offLiveCount alone decides whether the
                            // non-live header appears.
                            if(data.getTotalCount()>0){
                                //有内容显示
                                //有关注，第一个模块：直播中
                                followList.add(new DataWrapper(1,liveCount));
                                if(liveCount==0) {
                                    followList.add(new DataWrapper(7, null));
                                }else {
                                    //直播中有内容显示，遍历直播用户
                                    for(int index=0;index<liveCount;++index){
                                        followList.add(new DataWrapper(2,data.getList().get(index)));
                                    }
                                }
                                //第二个模块：未开播用户
                                if(offLiveCount>0){
                                    followList.add(new DataWrapper(4,offLiveCount));
                                    for(int index=liveCount;index<data.getList().size();++index){
                                        followList.add(new DataWrapper(5,data.getList().get(index)));
                                    }
                                }
                            }
                            // A new list is returned and stored in mFollowList on the main thread,
                            // so the view gets the same instance that the unfollow handler later
                            // clears and fills again.
                            return followList;
                        }
                    })
                    .compose(RxThreadComposeUtil.<ArrayList<DataWrapper>>applySchedulers())
                    .subscribe(new Consumer<ArrayList<DataWrapper>>() {
                        @Override
                        public void accept(ArrayList<DataWrapper> data) throws Exception {
                            // Assigned before the empty check, so an empty result also replaces
                            // the previous list.
                            mFollowList = data;
                            if (data.isEmpty()) {
                                getView().showNoFollowTips();
                            } else {
                                isFirstLoad = false;
                                getView().setupList(data, false);
                                //目前为整体刷新关注列表，目前无下来加载更多，赋值None
                                getView().setupListEnd(false, true);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            KLog.error(TAG,throwable);
                            // Every failure shows the full error view, because this list has no
                            // load-more state to fall back to.
                            getView().showError(ResourceUtils.getString(R.string.query_error_tips));
                        }
                    });
            // Unlike the streams in loadFirst, this request is not bound to the fragment
            // lifecycle; it is handed to the base presenter through addDisposable instead.
            addDisposable(mLoadListDisposable);
        }
    }

    @Override
    public void loadMore() {
        // 关注列表一次性获取全部，无需加载更多
    }

    @Override
    public void notifyFollowItem(NikoAnchorFollowInfoBean bean) {
        // Always removes, whatever bean.isFollow() reports, unlike the fans presenter, which
        // toggles.
        mModel.removeFollowFromFollow(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(NikoRefreshFollowListEvent event) {
        // Delivered on the main thread while registered via subscribe; each event triggers a full
        // server reload.
        refresh();
    }

}
