/*
 * Shows one eight-item page of backpack goods in the gift dialog and keeps its highlight in step
 * with the shared baggage selection in NikoGiftViewMgr. fetchData slices the list emitted by
 * NikoBackpackListModel, hands the page to the view, and replays a tap on the stored selection if
 * it falls on that page. subscribe clears the highlight when the selection moves off the page, and
 * it swaps in updated items from the sending stream by id. A tap reaches the shared selection only
 * when the view accepts it.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import com.duowan.Show.BaggageGoodsItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.livingroom.model.impl.NikoBackpackListModel;
import com.dallevex.niko.livingroom.presenter.AbsNikoGifDialogPresenter;
import com.dallevex.niko.livingroom.view.INikoGiftDialogView;

import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NikoGifDialogBaggagePresenterImpl extends AbsNikoGifDialogPresenter {
    /**
     * Holds only the current page, indexed by position within it; fetchData rebuilds it and the
     * sending handler patches it in place.
     */
    private List<BaggageGoodsItem> mGiftArray = new ArrayList<>();
    private static final int PAGE_SIZE = 8;

    @Override
    public void subscribe() {
        //礼物被其他选中了，则重置选中状态
        addDisposable(NikoGiftViewMgr.getInstance().getGiftSelectedBaggage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if (mGiftArray == null || mGiftArray.size() == 0) return;
                    // This lookup uses equality, not tBase.lId; a selection that is not on this
                    // page clears the highlight here.
                    int indexOf = mGiftArray.indexOf(item);
                    if (indexOf == -1) {
                        getView().resetSelected();
                    }
                }, e -> KLog.error(e.getMessage())));

        //礼物发送时，用新数据替换列表中对应的礼物并刷新
        addDisposable(NikoGiftViewMgr.getInstance().getGiftSendingBaggage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaggageGoodsItem>() {
            @Override
            public void accept(BaggageGoodsItem item) throws Exception {
                if (mGiftArray == null || mGiftArray.size() == 0) return;
                int indexOf = -1;
                for (int i = 0; i < mGiftArray.size(); i++) {
                    // Matching by tBase.lId means an emitted item counts as the same goods even
                    // when it is a different object.
                    if (mGiftArray.get(i).tBase.lId == item.tBase.lId) {
                        indexOf = i;
                        break;
                    }
                }
                //未找到 不显示
                if (indexOf == -1) {
                    return;
                } else {
                    // Removing and then inserting at the same index keeps the page order, so
                    // positions the view already holds stay valid.
                    mGiftArray.remove(indexOf);
                    mGiftArray.add(indexOf, item);
                    getView().onData(mGiftArray);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                KLog.error(e.getMessage());
            }
        }));

    }

    /**
     * 初始化选中动画
     */
    private void initSelectedAnimation(int selectedIndex) {
        if (selectedIndex != -1) {
            onItemClick(selectedIndex);
        } else {
            getView().resetSelected();
        }
    }

    @Override
    public void fetchData(int page) {
        //获取背包礼物列表，如果点击的礼物在列表中，默认选中
        //否则取消这个礼物的选中状态
        addDisposable(NikoBackpackListModel.getInstance().getBaggageGoodsSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<ArrayList<BaggageGoodsItem>>() {
                    @Override
                    public void accept(ArrayList<BaggageGoodsItem> baggageGoodsItems) throws Exception {
                        mGiftArray.clear();
                        BaggageGoodsItem itemSelect = NikoGiftViewMgr.getInstance().getGiftSelectedBaggage().getPropertiesValue();
                        int pos = -1;
                        // The slice end is clamped to the list size: page 2 of 20 items covers
                        // indices 16 to 19, and a start past the end leaves the page empty.
                        int pageSize = page * PAGE_SIZE + PAGE_SIZE;
                        if (pageSize > baggageGoodsItems.size()) {
                            pageSize = baggageGoodsItems.size();
                        }
                        for (int i = page * PAGE_SIZE; i < pageSize; i++) {
                            mGiftArray.add(baggageGoodsItems.get(i));
                            //判断是否是最后选中的礼物
                            if (itemSelect != null && itemSelect.tBase.lId == baggageGoodsItems.get(i).tBase.lId) {
                                pos = mGiftArray.size() - 1;
                            }
                        }
                        //外部定位item位置，决定是否默认选中
                        if (pos != -1) {
                            // Republishes the selection with the object now held in this page, so
                            // the equality lookup in subscribe finds it.
                            NikoGiftViewMgr.getInstance().getGiftSelectedBaggage().setPropertiesValue(mGiftArray.get(pos));
                        } else {//点击的item已经不在GiftDialogFragment的礼物列表中，重置选中动画的状态
                            getView().resetSelected();
                        }
                        getView().onData(mGiftArray);
                        // Runs after onData because a replayed tap refers to a position in the
                        // page the view now holds; -1 only clears the highlight.
                        initSelectedAnimation(pos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public int nextNum(int position, String numText) {
        int type = mGiftArray.get(position).tBase.iType;
        // Goods whose tBase.iType is 6 stay at a count of 1.
        if (type == 6) {
            return 1;
        }
        int selectNum = 1;
        List<Integer> listNum = NikoGiftViewMgr.getInstance().getSelectedBaggageNumList();
        // Drops the first character, parses the rest, and returns the first entry in the shared
        // count list that is above it: with 1, 10, 66 and a parsed 10 the result is 66, while a
        // parsed 66 finds nothing larger and wraps to 1.
        int n = Integer.valueOf(numText.substring(1));
        for (int index = 0; index < listNum.size(); index++) {
            int num = listNum.get(index);
            if (num > n) {
                selectNum = num;
                break;
            }
        }
        return selectNum;
    }

    @Override
    public void onItemClick(int position) {
        if (mGiftArray == null || !isViewAttached()) return;
        BaggageGoodsItem item = mGiftArray.get(position);
        // Only a tap the view accepts is published as the selection; it is drawn with no effect
        // flag and a count of 1.
        boolean result = getView().onItemClick(position, false, item.tBase.sPic, 1);
        if (result) {
            NikoGiftViewMgr.getInstance().getGiftSelectedBaggage().setPropertiesValue(item);
        }
    }
}
