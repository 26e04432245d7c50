/*
 * Builds the game tab's list from one home-page game list request. It shows the net error when
 * offline and shows loading only for load type 0. The response becomes a big card for the first
 * picture, a rank title with one nested bean holding all ranked games, and an "all play" title
 * followed by the remaining pictures. The list is set with hasMore false and loadMore does
 * nothing, so the tab has no paging.
 */
package com.dallevex.niko.firstpage.presenter;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.GameEntity;
import com.duowan.Show.HomePageGameListRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.api.NikoGameApi;
import com.dallevex.niko.firstpage.base.presenter.AbsHomeListPresenter;
import com.dallevex.niko.firstpage.base.view.IHomeListView;
import com.dallevex.niko.firstpage.bean.NikoGameBigBinderBean;
import com.dallevex.niko.firstpage.bean.NikoGameBinderBean;
import com.dallevex.niko.firstpage.bean.NikoGameRankItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class NikoFirstGamePresenter extends AbsHomeListPresenter<IHomeListView> {

    private static final String TAG = "NikoFirsGamePresenter";

    @Override
    public void refresh(int loadType) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showNetError();
            return;
        }
        // Other load types refresh without the loading state.
        if (loadType == 0) {
            getView().showLoading(null);
        }
        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("HomeGame");
        addDisposable(NikoGameApi.getInstance().getHomePageGameList()
                .map(new Function<HomePageGameListRsp, ArrayList<Object>>() {
                    @Override
                    public ArrayList<Object> apply(HomePageGameListRsp rsp) throws Exception {
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("HomeGame");
                        ArrayList<Object> dataList = new ArrayList<>();


                        // Ranked games are wrapped first; each gets its zero-based position both
                        // in its label and as an index argument.
                        ArrayList<Object> rankDataList = new ArrayList<>();
                        if (rsp.rankList != null) {
                            for (GameEntity gameEntity : rsp.rankList) {
                                NikoGameRankItemBinderBean rankItemBinderBean = new NikoGameRankItemBinderBean(gameEntity, "游戏排行榜/" + rankDataList.size(), rankDataList.size());
                                rankDataList.add(rankItemBinderBean);
                            }
                        }


                        // With a null picture list nothing is added at all, not even the rank
                        // section, even when rank data exists.
                        if (rsp.picList != null) {
                            if (rsp.picList.size() > 0) {
                                // The big card is always at index 0, so its label ends in 0.
                                dataList.add(new NikoGameBigBinderBean(rsp.picList.get(0), "游戏/" + dataList.size()));
                            }
                            // The rank section sits between the big card and the remaining games,
                            // and only when at least one ranked game exists.
                            if (rankDataList.size() > 0) {
                                dataList.add(new NikoRoomColumnTitleBean(R.string.niko_game_title_rank));
                                dataList.add(new NikoRecyclerViewItemBinderBean(rankDataList));
                            }
                            // Needs at least two pictures, since the first one is already used by
                            // the big card.
                            if (rsp.picList.size() > 1) {
                                NikoRoomColumnTitleBean titleBean = new NikoRoomColumnTitleBean(R.string.niko_game_title_all_play);
                                titleBean.setTitleDrawableResId(R.drawable.niko_game_title_all_play_icon);
                                dataList.add(titleBean);
                                for (int i = 1; i < rsp.picList.size(); i++) {
                                    // The label uses the outer list size, so title rows count too.
                                    // For example, with a big card, rank title, rank row and this
                                    // title, the first game here is labelled 4.
                                    dataList.add(new NikoGameBinderBean(rsp.picList.get(i), "游戏/" + dataList.size()));
                                }
                            }
                        }

                        return dataList;
                    }
                }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<ArrayList<Object>>() {
                    @Override
                    public void accept(ArrayList<Object> dataList) throws Exception {
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("HomeGame");
                        // false for append and false for hasMore: the list is replaced and paging
                        // stays off.
                        getView().setupData(dataList, false, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                        getView().showError(null);
                    }
                }));
    }

    /**
     * The game list arrives in a single response, so there is nothing to page.
     */
    @Override
    public void loadMore() {

    }
}
