/*
 * Loads the signed-in user's backpack from the server and publishes it through two observable
 * properties, one for baggage goods and one for tool goods. It also builds the requests that spend
 * either kind of item. fetchBackpack is the only writer of both properties: it sorts each list
 * newest first before publishing it, and when no user is logged in it publishes empty lists
 * without making a request. Its subscription is kept in a shared CompositeDisposable that clear()
 * disposes. The consume methods return unsubscribed Observables and leave subscription and
 * threading to the caller, and one instance is shared through getInstance().
 */
package com.dallevex.niko.livingroom.model.impl;

import com.duowan.Show.BaggageGoodsItem;
import com.duowan.Show.ConsumeBaggageGoodsReq;
import com.duowan.Show.ConsumeBaggageGoodsRsp;
import com.duowan.Show.ConsumeToolGoodsReq;
import com.duowan.Show.ConsumeToolGoodsRsp;
import com.duowan.Show.GetBackpackGoodsReq;
import com.duowan.Show.GetBackpackGoodsRsp;
import com.duowan.Show.ToolGoodsItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.model.INikoBackpackListModel;
import com.dallevex.niko.livingroom.serviceapi.api.NikoBackpackListService;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NikoBackpackListModel implements INikoBackpackListModel {

    /**
     * The Retrofit service is looked up once, when the single instance is built, and every request
     * method reuses it.
     */
    private NikoBackpackListService mService = RetrofitManager.getInstance().get(NikoBackpackListService.class);
    /**
     * Both properties hold the last published lists; listeners read them here, since fetchBackpack
     * returns nothing.
     */
    private DependencyProperty<ArrayList<ToolGoodsItem>> mToolGoodsSubject = DependencyProperty.create();
    private DependencyProperty<ArrayList<BaggageGoodsItem>> mBaggageGoodsSubject = DependencyProperty.create();
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static NikoBackpackListModel getInstance() {
        // The factory is typed on Void, so null is the only argument there is to pass.
        return singleton.getInstance(null);
    }

    private static Singleton<NikoBackpackListModel, Void> singleton = new Singleton<NikoBackpackListModel, Void>() {

        @Override
        protected NikoBackpackListModel newInstance(Void aVoid) {
            return new NikoBackpackListModel();
        }
    };

    private NikoBackpackListModel() {
    }

    /**
     * Cancels any backpack request still in flight. The field is set to null rather than reused
     * because a disposed CompositeDisposable disposes anything added to it afterwards.
     * addDisposable then creates a fresh one, so fetchBackpack still works after clear().
     */
    public void clear() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }


    protected final void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public DependencyProperty<ArrayList<ToolGoodsItem>> getToolGoodsSubject() {
        return mToolGoodsSubject;
    }

    public DependencyProperty<ArrayList<BaggageGoodsItem>> getBaggageGoodsSubject() {
        return mBaggageGoodsSubject;
    }


    /**
     * Results are delivered only through the two properties. Baggage is published before tools, so
     * a listener on the tool property already sees the updated baggage list.
     */
    @Override
    public void fetchBackpack() {
        // Signed-out users get two new empty lists rather than null, so listeners can treat both
        // properties as lists.
        if (!UserMgr.getInstance().isLogged()) {
            ArrayList<ToolGoodsItem> toolGoodsItems = new ArrayList<>();
            ArrayList<BaggageGoodsItem> baggageGoodsItems = new ArrayList<>();
            mBaggageGoodsSubject.setPropertiesValue(baggageGoodsItems);
            mToolGoodsSubject.setPropertiesValue(toolGoodsItems);
            return;
        }
        GetBackpackGoodsReq getBackpackGoodsReq = new GetBackpackGoodsReq();
        getBackpackGoodsReq.setTId(UdbUtil.createRequestUserId());

        Disposable disposable = mService.getBackpackGoods(getBackpackGoodsReq)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetBackpackGoodsRsp>() {
                    @Override
                    public void accept(GetBackpackGoodsRsp getBackpackGoodsRsp) throws Exception {
                        // Collections.sort orders both lists in place on the response object, and
                        // those same list instances are then published.
                        KLog.info("getBackpackGoodsRsp.vBaggageGoods size = " + getBackpackGoodsRsp.vBaggageGoods.size());
                        KLog.info("getBackpackGoodsRsp.vToolGoods size = " + getBackpackGoodsRsp.vToolGoods.size());
                        sortBaggageList(getBackpackGoodsRsp.vBaggageGoods);
                        sortToolList(getBackpackGoodsRsp.vToolGoods);
                        mBaggageGoodsSubject.setPropertiesValue(getBackpackGoodsRsp.vBaggageGoods);
                        mToolGoodsSubject.setPropertiesValue(getBackpackGoodsRsp.vToolGoods);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the properties keep their previous lists; the user only sees
                        // a toast, and the error is logged.
                        ToastUtil.show(R.string.network_error, 0);
                        KLog.error(throwable.getMessage());
                    }
                });
        // Tracked so clear() can cancel it; each call adds another subscription rather than
        // replacing the previous one.
        addDisposable(disposable);
    }

    /**
     * Null, empty and single-item lists need no sorting and are returned as they are.
     */
    private void sortToolList(ArrayList<ToolGoodsItem> vToolGoods) {
        if (vToolGoods == null || vToolGoods.size() <= 1) {
            return;
        }
        // Sorts descending by buildSortNum, newest gain time first, ties broken by type weight.
        // The long values are compared directly, so the order holds for any difference in
        // gain time.
        Collections.sort(vToolGoods, new Comparator<ToolGoodsItem>() {
            @Override
            public int compare(ToolGoodsItem o1, ToolGoodsItem o2) {
                return Long.compare(buildSortNum(o2.tBase.iLastGainTime, o2.tBase.iType), buildSortNum(o1.tBase.iLastGainTime, o1.tBase.iType));
            }
        });
    }

    private void sortBaggageList(ArrayList<BaggageGoodsItem> vBaggageGoods) {
        if (vBaggageGoods == null || vBaggageGoods.size() <= 1) {
            return;
        }
        // Baggage is ordered by gain time alone, newest first, because o2's time is taken before
        // o1's. Items with the same time keep their server order because Collections.sort is
        // stable.
        Collections.sort(vBaggageGoods, new Comparator<BaggageGoodsItem>() {
            @Override
            public int compare(BaggageGoodsItem o1, BaggageGoodsItem o2) {
                return o2.tBase.iLastGainTime - o1.tBase.iLastGainTime;
            }
        });
    }


    /**
     * Combines the gain time with a weight for the item type, so newer items come first
     * and items gained at the same time are ordered by type.
     */
    private long buildSortNum(int iLastGainTime, int iType) {
        int typeWeight = 0;
        switch (iType) {
            case 1:
                typeWeight = 2;
                break;
            case 2:
                typeWeight = 1;
                break;
            case 3:
                typeWeight = 3;
                break;
            default:
                typeWeight = 0;
        }
        // Example: gain time 100 gives 1002 for type 1, 1001 for type 2, 1003 for type 3 and 1000
        // for any other type. At equal time, type 3 therefore sorts first, then 1, then 2, then
        // the rest. Multiplying by 10 keeps a one-step difference in time larger than any weight,
        // and the cast to long happens before the multiply so the product does not wrap as an int.
        return ((long) iLastGainTime) * 10 + typeWeight;
    }

    /**
     * After showing a failure toast, returns null instead of an Observable when the room info is
     * missing or its room id or anchor id is 0, so callers must check for null before subscribing.
     * The returned Observable has no schedulers applied.
     */
    @Override
    public Observable<ConsumeBaggageGoodsRsp> consumeBaggageGoods(long lId, long lPresenterUid, long lGoodsId, int iCount) {
        RoomBean data =  LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue();
        if (data == null) {
            ToastUtil.showShort(R.string.gift_consume_failed);
            KLog.error("consumeBaggageGoods error 1");
            return null;
        }
        if (data.getId() == 0 || data.getAnchorId() == 0) {
            ToastUtil.showShort(R.string.gift_consume_failed);
            KLog.error("consumeBaggageGoods error 2");
            return null;
        }
        ConsumeBaggageGoodsReq consumeBaggageGoodsReq = new ConsumeBaggageGoodsReq();
        consumeBaggageGoodsReq.setTId(UdbUtil.createRequestUserId());
        consumeBaggageGoodsReq.setIClientType(200);
        consumeBaggageGoodsReq.setLRoomHostUid(data.getAnchorId());
        // The room id comes straight from LivingRoomManager, while the host uid and presenter nick
        // come from the room info checked above.
        consumeBaggageGoodsReq.setLRoomId(LivingRoomManager.getInstance().getRoomId());
        consumeBaggageGoodsReq.setLPresenterUid(lPresenterUid);
        consumeBaggageGoodsReq.setSSenderNick(UserMgr.getInstance().getUserInfo().nickName);
        consumeBaggageGoodsReq.setSPresenterNick(data.getAnchorName());
        consumeBaggageGoodsReq.setSMid(CommonUtil.getAndroidId(CommonApplication.getContext()));
        consumeBaggageGoodsReq.setLGoodsId(lGoodsId);
        consumeBaggageGoodsReq.setICount(iCount);
        // The timestamp is taken when the request is built, not when the caller subscribes.
        consumeBaggageGoodsReq.setLTimestamp(System.currentTimeMillis());
        consumeBaggageGoodsReq.setIRoomType(LivingRoomManager.getInstance().getLivingRoomType());
        return mService.consumeBaggageGoods(consumeBaggageGoodsReq);
    }

    /**
     * Builds the request only; the boolean is sent as 1 for true and 0 for false, and the caller
     * subscribes and picks the threads.
     */
    @Override
    public Observable<ConsumeToolGoodsRsp> consumeToolGoods(long lGoodsId, boolean iUseStatus) {
        ConsumeToolGoodsReq consumeToolGoodsReq = new ConsumeToolGoodsReq();
        consumeToolGoodsReq.setTId(UdbUtil.createRequestUserId());
        consumeToolGoodsReq.setLGoodsId(lGoodsId);
        consumeToolGoodsReq.setIUseStatus(iUseStatus ? 1 : 0);
        return mService.consumeToolGoods(consumeToolGoodsReq);
    }
}
