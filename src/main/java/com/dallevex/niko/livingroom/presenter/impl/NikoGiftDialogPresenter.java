/*
 * Works out how many pages each tab of the gift dialog has and which page to open first, then
 * reports both to the view. Tab 1 uses the backpack goods list and tab 2 uses the tool list; in
 * each, the stored selection is found by tBase.lId and the list is split into pages of PAGE_SIZE.
 * Any other tab uses the page count already held by the first gift bean in GiftDataMgr. The gift
 * tab also subscribes to the shared gift selection, so the page to open follows later selections.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import com.duowan.Show.BaggageGoodsItem;
import com.duowan.Show.PropsItem;
import com.duowan.Show.ToolGoodsItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.livingroom.model.impl.NikoBackpackListModel;
import com.dallevex.niko.livingroom.presenter.AbsNikoGiftDialogPresenter;
import com.dallevex.niko.livingroom.view.INikoGiftDialogFragmentView;

import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class NikoGiftDialogPresenter extends AbsNikoGiftDialogPresenter {
    private static final int PAGE_SIZE = 8;

    @Override
    public void fetchPagCount(int viewpagerPosition) {
        // Tab positions are 1 for baggage and 2 for tools; any other value means the gift tab.
        if (viewpagerPosition == 1) {
            getView().showLoading(null);
            addDisposable(NikoBackpackListModel.getInstance().getBaggageGoodsSubject()
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(baggageGoodsItems -> {
                        getView().hideLoading();
                        int selectedIndex = -1;
                        //判断是否有选中的
                        BaggageGoodsItem itemSelect = NikoGiftViewMgr.getInstance().getGiftSelectedBaggage().getPropertiesValue();

                        // A null list is treated as empty, so onData shows the no-data tip.
                        if (itemSelect != null && baggageGoodsItems != null) {
                            for (int i = 0; i < baggageGoodsItems.size(); i++) {
                                // Matching by tBase.lId means any item with the same id counts as
                                // the selection.
                                if (baggageGoodsItems.get(i).tBase.lId == itemSelect.tBase.lId) {
                                    //如果存在的话，获取item在list中的索引值
                                    selectedIndex = i;
                                    break;
                                }
                            }
                        }
                        // selectedIndex is a position in the full list, and it is turned into a
                        // page number here.
                        onData(baggageGoodsItems != null ?
                                        baggageGoodsItems.size() : 0,
                                calculateCurrentPosition(selectedIndex),
                                ResourceUtils.getString(R.string.niko_gift_dialog_baggage_no_data_tips));
                    }, e -> KLog.error(e.getMessage())));
        } else if (viewpagerPosition == 2) {
            getView().showLoading(null);
            addDisposable(NikoBackpackListModel.getInstance().getToolGoodsSubject()
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(toolGoodsItems -> {
                        getView().hideLoading();
                        int selectedIndex = -1;
                        //判断是否有选中的
                        ToolGoodsItem itemSelect = NikoGiftViewMgr.getInstance().getGiftSelectedTools().getPropertiesValue();

                        if (itemSelect != null && toolGoodsItems != null) {
                            for (int i = 0; i < toolGoodsItems.size(); i++) {
                                if (toolGoodsItems.get(i).tBase.lId == itemSelect.tBase.lId) {
                                    //如果存在的话，获取item在list中的索引值
                                    selectedIndex = i;
                                    break;
                                }
                            }
                        }
                        // Same flow as the baggage branch, but with the tool selection and the
                        // tool no-data tip.
                        onData(toolGoodsItems != null ? toolGoodsItems.size() : 0, calculateCurrentPosition(selectedIndex), ResourceUtils.getString(R.string.niko_gift_dialog_tool_no_data_tips));
                    }, e -> KLog.error(e.getMessage())));
        } else {
            PropsItem currentItem = NikoGiftViewMgr.getInstance().getGiftSelectedProps().getPropertiesValue();
            GiftDataMgr.GiftBean giftBeanPack = GiftDataMgr.getInstance().getGiftBean(0);
            int pagerCountPack = giftBeanPack == null ? 0 : giftBeanPack.pageCount;
            int scureenSelected = 0;
            // Pages are searched in order, and the first page that holds the selection by equality
            // wins; with no selection or no bean, the first page is opened.
            if (currentItem != null && giftBeanPack != null) {
                for (int i = 0; i < pagerCountPack; i++) {
                    List<PropsItem> propsItemsPack = giftBeanPack.giftSparseArray.get(i);
                    if (propsItemsPack.indexOf(currentItem) != -1) {
                        scureenSelected = i;
                        break;
                    }
                }
            }
            // The view gets the page count before the subscription below, whose handler repeats
            // the same search on each later selection.
            getView().onPageCount(pagerCountPack, scureenSelected);
            addDisposable(NikoGiftViewMgr.getInstance().getGiftSelectedProps().subscribe(new Consumer<PropsItem>() {
                @Override
                public void accept(PropsItem propsItem) throws Exception {
                    // The bean is fetched again on every emission, so the handler uses the page
                    // count as it stands at that moment.
                    GiftDataMgr.GiftBean giftBeanPack = GiftDataMgr.getInstance().getGiftBean(0);
                    int pagerCountPack = giftBeanPack == null ? 0 : giftBeanPack.pageCount;
                    int scureenSelected = 0;
                    if (propsItem != null && giftBeanPack != null) {
                        for (int i = 0; i < pagerCountPack; i++) {
                            List<PropsItem> propsItemsPack = giftBeanPack.giftSparseArray.get(i);
                            if (propsItemsPack.indexOf(propsItem) != -1) {
                                scureenSelected = i;
                                break;
                            }
                        }
                    }
                    getView().onPageCount(pagerCountPack, scureenSelected);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }));
        }

    }

    private int calculateCurrentPosition(int selectedIndex) {
        //如果当前没有选中，页码默认为0
        int currentPostion = 0;
        // Whole-number division maps a list index to its page: index 19 with 8 per page is page 2,
        // and -1 keeps page 0.
        if (selectedIndex != -1) {
            //根据索引值，定位应当在的页码
            currentPostion = selectedIndex / PAGE_SIZE;
        }
        return currentPostion;
    }

    private void onData(int giftSize, int currentPosition, String noDataTips) {
        // An empty list shows the tab's no-data tip and reports no page count.
        if (giftSize == 0) {
            getView().showNoData(noDataTips);
            return;
        }
        // Rounds the page count up: 17 items give 2 full pages plus 1 for the remainder, so 3
        // pages, while 16 items give exactly 2.
        int pagerCountPack = giftSize / PAGE_SIZE;
        if (giftSize % PAGE_SIZE != 0) {
            pagerCountPack += 1;
        }
        getView().onPageCount(pagerCountPack, currentPosition);
    }
}
