/*
 * Handles the dice game's network calls for NikoGameDiceFragment and passes dice numbers back to
 * it. queryDiceNum reads the anchor's current number and hands it to the view's onDiceNum,
 * setAnchorDiceNum stores a new number for the anchor, and goDice sends a roll with the chosen
 * number. Between subscribe and unsubscribe the presenter is also registered on the event bus, so
 * a DiceAnchorNumRsp posted there updates the view the same way the query reply does. Each request
 * is added as a disposable, and failures are only logged.
 */
package com.dallevex.niko.livingroom.game.dice;

import com.duowan.Show.DiceAnchorNumReq;
import com.duowan.Show.DiceAnchorNumRsp;
import com.duowan.Show.DiceResultReq;
import com.duowan.Show.DiceResultRsp;
import com.duowan.Show.GetAnchorDiceNumReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.game.dice.api.NikoGameDiceService;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoGameDicePresenter extends AbsBasePresenter<INikoGameDiceView> {
    /**
     * Created once in the constructor and shared by all three requests.
     */
    private NikoGameDiceService mApiService;

    public NikoGameDicePresenter() {
        mApiService = RetrofitManager.getInstance().get(NikoGameDiceService.class);
    }

    @Override
    public void subscribe() {
        EventBusManager.register(this);
    }

    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
    }

    /**
     * Delivered on the main thread, so the view can be updated directly; onDiceNum still ignores
     * numbers without an icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiceAnchorNumRsp(DiceAnchorNumRsp diceAnchorNumRsp) {
        KLog.info("onDiceAnchorNumRsp is " + diceAnchorNumRsp.toString());
        getView().onDiceNum(diceAnchorNumRsp.iNum);
    }

    public void setAnchorDiceNum(int num) {
        KLog.info("setAnchorDiceNum num is " + num);
        DiceAnchorNumReq anchorNumReq = new DiceAnchorNumReq();
        anchorNumReq.tId = UdbUtil.createRequestUserId();
        anchorNumReq.iNum = num;
        // Only the response code is logged; the fragment has already changed its icon before
        // calling, so nothing here updates the view.
        addDisposable(mApiService.setAnchorDiceNum(anchorNumReq)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<TafNoReturnRsp>() {
                    @Override
                    public void accept(TafNoReturnRsp tafNoReturnRsp) throws Exception {
                        KLog.info("setAnchorDiceNum tafNoReturnRsp is " + tafNoReturnRsp.code);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                }));
    }

    public void queryDiceNum(){
        GetAnchorDiceNumReq anchorDiceNumReq = new GetAnchorDiceNumReq();
        anchorDiceNumReq.tId = UdbUtil.createRequestUserId();
        // The anchor id from LivingRoomManager selects whose number is read, so a viewer sees the
        // anchor's choice.
        anchorDiceNumReq.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        addDisposable(mApiService.getAnchorDiceNum(anchorDiceNumReq)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<DiceAnchorNumRsp>() {
                    @Override
                    public void accept(DiceAnchorNumRsp diceAnchorNumRsp) throws Exception {
                        KLog.info("getAnchorDiceNum num is " + diceAnchorNumRsp.iNum);
                        // Same path as the event bus push, so both sources go through onDiceNum's
                        // range check.
                        getView().onDiceNum(diceAnchorNumRsp.iNum);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                }));
    }

    public void goDice(int num) {
        DiceResultReq resultReq = new DiceResultReq();
        resultReq.tId = UdbUtil.createRequestUserId();
        resultReq.iNum = num;
        // The roll carries both the chosen number and the room's anchor id.
        resultReq.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        addDisposable(mApiService.getDiceResult(resultReq)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<DiceResultRsp>() {
                    @Override
                    public void accept(DiceResultRsp diceResultRsp) throws Exception {
                        // The result is only logged; nothing on screen is set from it here.
                        KLog.info("diceResultRsp is " + diceResultRsp.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                }));
    }
}
