/*
 * Shows one eight-item page of tool goods from NikoBackpackListModel and keeps its highlight in
 * step with the shared tool selection in NikoGiftViewMgr. It follows the same page-slicing and tap
 * flow as the baggage presenter, with some differences. It has no sending stream, and it guards
 * taps against an empty page rather than a detached view. Its count always steps to 1.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import com.duowan.Show.ToolGoodsItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.livingroom.model.impl.NikoBackpackListModel;
import com.dallevex.niko.livingroom.presenter.AbsNikoGifDialogPresenter;
import com.dallevex.niko.livingroom.view.INikoGiftDialogView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class NikoGifDialogToolPresenterImpl extends AbsNikoGifDialogPresenter {
    private ArrayList<ToolGoodsItem> mGiftArray = new ArrayList<>();
    private static final int PAGE_SIZE = 8;

    @Override
    public void subscribe() {
        //礼物被其他选中了，则重置选中状态
        addDisposable(NikoGiftViewMgr.getInstance().getGiftSelectedTools()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if (mGiftArray == null) return;
                    // A selection that equality does not find on this page clears the highlight; a
                    // selection that is found leaves it as drawn.
                    int indexOf = mGiftArray.indexOf(item);
                    if (indexOf == -1) {
                        getView().resetSelected();
                    }
                }, e -> KLog.error(e.getMessage())));
    }

    /**
     * 初始化选中动画
     */
    private void initSelectedAnimation(int selectedIndex) {
        if (selectedIndex != -1) {
            // Replaying the tap highlights the item again and republishes it; -1 means the stored
            // selection is not on this page.
            onItemClick(selectedIndex);
        } else {
            getView().resetSelected();
        }
    }

    @Override
    public void fetchData(int page) {
        //获取道具的列表，如果点击的礼物在列表中，默认选中
        //否则取消这个礼物的选中状态
        addDisposable(NikoBackpackListModel.getInstance().getToolGoodsSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<ToolGoodsItem>>() {
                    @Override
                    public void accept(ArrayList<ToolGoodsItem> toolGoodsItems) throws Exception {
                        mGiftArray.clear();
                        ToolGoodsItem itemSelect = NikoGiftViewMgr.getInstance().getGiftSelectedTools().getPropertiesValue();
                        int pos = -1;
                        // The slice end is clamped to the list size: page 1 of 10 tools covers
                        // indices 8 and 9.
                        int pageSize = page * PAGE_SIZE + PAGE_SIZE;
                        if (pageSize > toolGoodsItems.size()) {
                            pageSize = toolGoodsItems.size();
                        }
                        for (int i = page * PAGE_SIZE; i < pageSize; i++) {
                            mGiftArray.add(toolGoodsItems.get(i));
                            if (itemSelect != null && itemSelect.tBase.lId == toolGoodsItems.get(i).tBase.lId) {
                                pos = mGiftArray.size() - 1;
                            }
                        }
                        // A miss does not clear the highlight at this point; the clear comes from
                        // initSelectedAnimation once the view has the page.
                        if (pos != -1) {
                            // Republishes the selection with the object held in this page, so the
                            // equality lookup in subscribe finds it.
                            NikoGiftViewMgr.getInstance().getGiftSelectedTools().setPropertiesValue(mGiftArray.get(pos));
                        }
                        getView().onData(mGiftArray);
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
    public void onItemClick(int position) {
        if (mGiftArray == null || mGiftArray.size() == 0) {
            return;
        }
        // position is an index into the current page and must be smaller than its size.
        ToolGoodsItem item = mGiftArray.get(position);
        boolean result = getView().onItemClick(position, false, item.tBase.sPic, 1);
        if (result) {
            NikoGiftViewMgr.getInstance().getGiftSelectedTools().setPropertiesValue(item);
        }
    }

    @Override
    public int nextNum(int position, String numText) {
        // A tool's count never steps past 1, whatever the text says.
        return 1;
    }
}
