/*
 * Shows one page of regular gifts, taken from the first gift bean of GiftDataMgr, and mirrors the
 * shared gift selection held by NikoGiftViewMgr. fetchData fills the page synchronously and
 * replays a tap on the stored selection if it is on this page. When the view accepts a tap, the
 * item's new mark is cleared, the item is recorded in GiftDataMgr and then published, and the
 * subscribe handler redraws it.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import com.duowan.Show.PropsItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.livingroom.presenter.AbsNikoGifDialogPresenter;
import com.dallevex.niko.livingroom.view.INikoGiftDialogView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class NikoGifDialogGiftPresenterImpl extends AbsNikoGifDialogPresenter {
    private List<PropsItem> mGiftArray = new ArrayList<>();

    @Override
    public void fetchData(int page) {
        GiftDataMgr.GiftBean giftBaty = GiftDataMgr.getInstance().getGiftBean(0);
        mGiftArray.clear();
        if (giftBaty != null) {
            // Pages are looked up by key in the bean's sparse array; a missing page leaves the
            // list empty, and the view still receives that empty list.
            List<PropsItem> propsItems = giftBaty.giftSparseArray.get(page);
            if (propsItems != null) {
                mGiftArray.addAll(propsItems);
            }
        }
        getView().onData(mGiftArray);
        initSelectedAnimation();
    }

    private void initSelectedAnimation() {
        PropsItem currentItem = NikoGiftViewMgr.getInstance().getGiftSelectedProps().getPropertiesValue();
        if (currentItem != null) {
            int indexOf = mGiftArray.indexOf(currentItem);
            // A selection on another page leaves this page as it is instead of clearing it.
            if (indexOf == -1) return;
            onItemClick(indexOf);
        }
    }


    @Override
    public void subscribe() {
        //礼物被其他选中了，则重置选中状态
        addDisposable(NikoGiftViewMgr.getInstance().getGiftSelectedProps()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if (mGiftArray == null) return;
                    int indexOf = mGiftArray.indexOf(item);
                    if (indexOf == -1) {
                        // The highlight is always cleared first; if the emitted item is on this
                        // page, it is drawn again using this page's effect type and the emitted
                        // item's icon and first selectable count.
                        getView().resetSelected();
                    } else {
                        //再次选中也要重置选中状态
                        getView().resetSelected();
                        PropsItem propsItem = mGiftArray.get(indexOf);
                        //再次选中也要显示选中状态
                        getView().onItemClick(
                                indexOf,
                                propsItem.vEffectInfo.get(0).iEffectType == 1001 ||
                                        propsItem.vEffectInfo.get(0).iEffectType == 1003,
                                item.tPhoneResource.sIcon,
                                item.vSelectNum.get(0));
                    }
                }, e -> KLog.error(e.getMessage())));
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    @Override
    public int nextNum(int position, String numText) {
        ArrayList<Integer> listNum = mGiftArray.get(position).vSelectNum;
        int selectNum = 1;
        // Steps the count like the baggage tab, but over this item's own vSelectNum: with 1, 10,
        // 99 and a parsed 99 nothing is larger, so the result wraps to 1.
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
        PropsItem item = mGiftArray.get(position);
        Boolean aBoolean = getView().onItemClick(position,
                item.vEffectInfo.get(0).iEffectType == 1001 ||
                        item.vEffectInfo.get(0).iEffectType == 1003,
                item.tPhoneResource.sIcon,
                item.vSelectNum.get(0));
        // The view returns a Boolean, so a null answer counts as a rejection.
        if (aBoolean != null && aBoolean) {
            //增加选中状态时取消“new"
            GiftDataMgr.getInstance().notNewGiftAnymore("" + item.iPropsId);
            GiftDataMgr.getInstance().setSelectedGift(item);
            // Publishing comes last; it feeds the selection handlers here and the page tracking in
            // NikoGiftDialogPresenter.
            NikoGiftViewMgr.getInstance().getGiftSelectedProps().setPropertiesValue(item);
        }
    }
}
