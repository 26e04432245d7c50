/*
 * Turns the zilch game's server calls and push events into LiveData values for UI observers. init
 * must run first, because it fetches the Retrofit-backed service and registers on the event bus;
 * onCleared unregisters. Each request method builds its request, runs the call on the io
 * scheduler, and writes the response on the main thread into that call's own LiveData. Failures go
 * through ThrowableConsumer into one shared error LiveData. Pushes reach onEventMainThread, which
 * either starts queryZilch or writes straight into the close, history or end LiveData.
 */
package com.dallevex.niko.livingroom.game.zilch.service;

import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ActivityBroadcast;
import com.duowan.Show.BetZilchReq;
import com.duowan.Show.BetZilchRsp;
import com.duowan.Show.CloseZilchReq;
import com.duowan.Show.CloseZilchRsp;
import com.duowan.Show.QueryGameReq;
import com.duowan.Show.QueryZilchHistoryReq;
import com.duowan.Show.QueryZilchHistoryRsp;
import com.duowan.Show.QueryZilchReq;
import com.duowan.Show.QueryZilchResultReq;
import com.duowan.Show.QueryZilchResultRsp;
import com.duowan.Show.QueryZilchRsp;
import com.duowan.Show.StartZilchReq;
import com.duowan.Show.StartZilchRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.livingroom.game.zilch.ZilchModule;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.mvvmbase.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZilchViewModel extends BaseViewModel implements ZilchModule {
    /**
     * Null until init runs, and every request method dereferences it, so calling any of them
     * before init throws a NullPointerException.
     */
    private ZilchService zilchService;
    /**
     * Each holder keeps only the latest value, and the getters hand out these same instances, so
     * an observer attached once keeps receiving later updates.
     */
    private MutableLiveData<StartZilchRsp> startZilchVM = new MutableLiveData<>();
    private MutableLiveData<CloseZilchRsp> closeZilchVM = new MutableLiveData<>();
    private MutableLiveData<BetZilchRsp> betZilchVM = new MutableLiveData<>();
    private MutableLiveData<QueryZilchRsp> queryZilchVM = new MutableLiveData<>();
    private MutableLiveData<QueryZilchHistoryRsp> queryZilchHistoryVM = new MutableLiveData<>();
    private MutableLiveData<QueryZilchResultRsp> queryZilchResultVM = new MutableLiveData<>();
    private MutableLiveData<ApiError> apiErrorVM = new MutableLiveData<>();
    private MutableLiveData<ZilchSetting> zilchSettingVM = new MutableLiveData<>();
    /**
     * In this class only setNull writes onClickRuleVM, onReqUpMicVM and showHistoryDialogVM; the
     * rest of their use goes through their getters.
     */
    private MutableLiveData<Long> onClickRuleVM = new MutableLiveData<>();
    private MutableLiveData<Integer> onReqUpMicVM = new MutableLiveData<>();
    private MutableLiveData<Long> historyPushVM = new MutableLiveData<>();
    private MutableLiveData<ZilchArgs> showHistoryDialogVM = new MutableLiveData<>();
    private MutableLiveData<ZilchArgs> endVM = new MutableLiveData<>();

    public void init() {
        zilchService = RetrofitManager.getInstance().get(ZilchService.class);
        EventBusManager.register(this);
    }

    public MutableLiveData<StartZilchRsp> getStartZilchVM() {
        return startZilchVM;
    }

    public MutableLiveData<CloseZilchRsp> getCloseZilchVM() {
        return closeZilchVM;
    }

    public MutableLiveData<BetZilchRsp> getBetZilchVM() {
        return betZilchVM;
    }

    public MutableLiveData<QueryZilchRsp> getQueryZilchVM() {
        return queryZilchVM;
    }

    public MutableLiveData<QueryZilchHistoryRsp> getQueryZilchHistoryVM() {
        return queryZilchHistoryVM;
    }

    public MutableLiveData<QueryZilchResultRsp> getQueryZilchResultVM() {
        return queryZilchResultVM;
    }

    public MutableLiveData<ApiError> getApiErrorVM() {
        return apiErrorVM;
    }

    public MutableLiveData<ZilchSetting> getZilchSettingVM() {
        return zilchSettingVM;
    }

    /**
     * Unlike the other requests, this one carries no anchor id, only the user id, dice count and
     * base amount. The response replaces the value in startZilchVM.
     */
    public Disposable startZilch(int iDiceNum, int iBaseAmount) {
        StartZilchReq req = new StartZilchReq();
        req.tId = UdbUtil.createRequestUserId();
        req.iDiceNum = iDiceNum;
        req.iBaseAmount = iBaseAmount;
        LogUtils.d("Zilch: StartZilchReq iDiceNum=%d iBaseAmount=%d", req.iDiceNum, req.iBaseAmount);
        Disposable disposable = zilchService.startZilch(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    KLog.debug("Zilch: StartZilchRsp=" + rsp);
                    startZilchVM.setValue(rsp);

                }, new ThrowableConsumer(ApiCode.startZilch));
        addDisposable(disposable);
        return disposable;
    }

    /**
     * The anchor id is read from LivingRoomManager at call time, not when the model is created, so
     * it follows the room the user is currently in.
     */
    public Disposable closeZilch(long lZilchId) {
        CloseZilchReq req = new CloseZilchReq();
        req.tId = UdbUtil.createRequestUserId();
        req.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        req.lZilchId = lZilchId;
        LogUtils.d("Zilch: closeZilch req zilchId=%d lAnchorId=%d", req.lZilchId,req.lAnchorId);
        Disposable disposable = zilchService.closeZilch(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CloseZilchRsp>() {
                    @Override
                    public void accept(CloseZilchRsp rsp) throws Exception {
                        KLog.debug("Zilch: closeZilchRsp=" + rsp);
                        closeZilchVM.setValue(rsp);
                    }
                }, new ThrowableConsumer(ApiCode.closeZilch));
        addDisposable(disposable);
        return disposable;
    }

    /**
     * All five arguments are copied into the request unchanged; the method does no range or sign
     * check on amounts or round.
     */
    public Disposable betZilch(long lZilchId, int iRound, int iBetAmount, int iChangeGold) {
        BetZilchReq req = new BetZilchReq();
        req.tId = UdbUtil.createRequestUserId();
        req.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        req.lZilchId = lZilchId;
        req.iRound = iRound;
        req.iChangeGold = iChangeGold;
        req.iBetAmount = iBetAmount;
        LogUtils.d("Zilch: BetZilchReq req.lAnchorId=%d  req.lZilchId=%d  req.iRound=%d req.iChangeGold=%d req.iBetAmount=%d",
                req.lAnchorId, req.lZilchId, req.iRound, req.iChangeGold, req.iBetAmount);
        Disposable disposable = zilchService.betZilch(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    KLog.debug("Zilch: BetZilchRsp=" + rsp);
                    betZilchVM.setValue(rsp);
                }, new ThrowableConsumer(ApiCode.betZilch));
        addDisposable(disposable);
        return disposable;
    }

    /**
     * The tag overwrites whatever sExtras the server returned, so observers can tell why the query
     * was made. In this class "need" comes from queryGame and from push switch 1, and "no_need"
     * comes from push type 20201.
     */
    public Disposable queryZilch(String tag) {
        QueryZilchReq req = new QueryZilchReq();
        req.tId = UdbUtil.createRequestUserId();
        req.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        Disposable disposable = zilchService.queryZilch(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    rsp.sExtras = tag;
                    queryZilchVM.setValue(rsp);
                    KLog.debug("Zilch: QueryZilchRsp=" + rsp);
                }, new ThrowableConsumer(ApiCode.queryZilch));
        addDisposable(disposable);
        return disposable;
    }

    /**
     * retry(3) resubscribes up to three times after an error and resends the same request object.
     * A call that keeps failing therefore reaches the error consumer after four attempts in all.
     */
    public Disposable queryZilchHistory(long zilchId, String extra) {
        QueryZilchHistoryReq req = new QueryZilchHistoryReq();
        req.tId = UdbUtil.createRequestUserId();
        req.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        req.lZilchId = zilchId;
        Disposable disposable = zilchService.queryZilchHistory(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3)
                .subscribe(rsp -> {
                    // The caller's extra replaces the server's sExtras in the same way queryZilch
                    // stores its tag.
                    rsp.sExtras = extra;
                    queryZilchHistoryVM.setValue(rsp);

                    LogUtils.d("Zilch: QueryZilchHistoryRsp=" + rsp);
                }, new ThrowableConsumer(ApiCode.queryZilchHistory));
        addDisposable(disposable);
        return disposable;
    }

    /**
     * Uses the same three-retry policy as the history query, but stores no extra on the response.
     */
    public Disposable queryZilchResult(long zilchId) {
        QueryZilchResultReq req = new QueryZilchResultReq();
        req.tId = UdbUtil.createRequestUserId();
        req.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        req.lZilchId = zilchId;
        Disposable disposable = zilchService.queryZilchResult(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3)
                .subscribe(rsp -> {
                    LogUtils.d("Zilch: QueryZilchResultRsp=" + rsp);
                    queryZilchResultVM.setValue(rsp);
                }, new ThrowableConsumer(ApiCode.queryZilchResult));
        addDisposable(disposable);
        return disposable;
    }


    /**
     * The request carries only the anchor id, with no user id. The response goes to no LiveData of
     * its own; it only decides whether to chain a queryZilch. For example, iStatus 1 with
     * sGameCode "ZILCH" triggers queryZilch("need"), while iStatus 0, or a null response, triggers
     * nothing.
     */
    public Disposable queryGame() {
        QueryGameReq req = new QueryGameReq();
        req.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        Disposable disposable = zilchService.queryGame(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    KLog.debug("Zilch: QueryGameRsp=" + rsp);
                    if (rsp != null && rsp.iStatus == 1 && "zilch".equalsIgnoreCase(rsp.sGameCode)) {
                        queryZilch("need");
                    }
                }, new ThrowableConsumer(ApiCode.queryGame));
        addDisposable(disposable);
        return disposable;
    }

    @Override
    protected void onCleared() {
        // Unregistering keeps the event bus from holding on to, and delivering pushes to, a model
        // that has been cleared.
        super.onCleared();
        EventBusManager.unregister(this);
    }

    /**
     * MAIN thread mode matters here because every branch calls LiveData.setValue, which must run
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZilchPushData zilchSetting) {
        KLog.debug("Zilch: ZilchPushData=" + zilchSetting);
        // Each branch below reads mParamMap, so an event without a map is logged and dropped
        // rather than dereferenced.
        if (zilchSetting == null || zilchSetting.pushData == null || zilchSetting.pushData.mParamMap == null) {
            KLog.error("Zilch: error pushdata=" + zilchSetting);
            return;
        }
        ActivityBroadcast jsonObject = zilchSetting.pushData;
        // Type 20200 is acted on only when the user is not broadcasting. When broadcasting, the
        // event matches none of the later types and is ignored.
        if (jsonObject.iOperationType == 20200 && !LivingRoomManager.getInstance().isBroadcast()) {
            //20200: iSwitch 1-发起, 2-关闭
            int iSwitch = NumberConvertUtil.parseInt(jsonObject.mParamMap.get("iSwitch"), 0);
            if (iSwitch == 1) {
                queryZilch("need");
            } else if (iSwitch == 2) {
                // The close result is built from the push itself with no network call, so
                // closeZilchVM observers see the same path as after closeZilch.
                closeZilchVM.setValue(ZilchPushData.toCloseZilchRsp(jsonObject));
            }
        } else if (jsonObject.iOperationType == 20201) {
            queryZilch("no_need");
        } else if (jsonObject.iOperationType == 20202) {
            // The id is parsed with 0 as the fallback, and observers receive that 0 if lZilchId is
            // missing.
            long hisZilchId = NumberConvertUtil.parseLong(jsonObject.mParamMap.get("lZilchId"), 0);
            historyPushVM.setValue(hisZilchId);
        } else if (jsonObject.iOperationType == 20203) {
            if(jsonObject.mParamMap!=null){
                long zilchId = NumberConvertUtil.parseLong(jsonObject.mParamMap.get("lZilchId"), 0);
                // A fresh ZilchArgs is built for each push, so endVM always gets a new object
                // carrying only the zilch id.
                ZilchArgs zilchArgs = new ZilchArgs();
                zilchArgs.zilchId = zilchId;
                endVM.setValue(zilchArgs);
            }
        }
    }

    public MutableLiveData<Long> getHistoryPushVM() {
        return historyPushVM;
    }

    /**
     * Replacing the instance means later 20202 pushes go to the new holder. Observers attached to
     * the old one stop receiving them.
     */
    public void setHistoryPushVM(MutableLiveData<Long> historyPushVM) {
        this.historyPushVM = historyPushVM;
    }

    public MutableLiveData<ZilchArgs> getShowHistoryDialogVM() {
        return showHistoryDialogVM;
    }

    public MutableLiveData<ZilchArgs> getEndVM() {
        return endVM;
    }

    /**
     * One instance is made per request with that call's ApiCode, so apiErrorVM observers can tell
     * which call failed. Because observeOn comes before subscribe, errors arrive on the main
     * thread, where setValue is allowed.
     */
    private class ThrowableConsumer implements Consumer<Throwable> {

        private ApiCode code;

        public ThrowableConsumer(ApiCode code) {
            this.code = code;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            KLog.error("Zilch: QueryGameRsp=" + throwable);
            // All failures share this single holder, so a later error overwrites an earlier one
            // that no observer has yet seen.
            apiErrorVM.setValue(new ApiError(code, throwable));
        }
    }


    public MutableLiveData<Long> getOnClickRuleVM() {
        return onClickRuleVM;
    }

    /**
     * Resets every holder so that observers attached later do not replay stale responses or
     * errors. Active observers are notified right away with null or the marker value, so they must
     * handle both. Like any setValue call, it must run on the main thread.
     */
    public void setNull() {
        startZilchVM.setValue(null);
        closeZilchVM.setValue(null);
        betZilchVM.setValue(null);
        queryZilchVM.setValue(null);
        queryZilchHistoryVM.setValue(null);
        queryZilchResultVM.setValue(null);
        apiErrorVM.setValue(null);
        zilchSettingVM.setValue(null);
        // -100 marks "no value" for the id holders
        onClickRuleVM.setValue(-100L);
        onReqUpMicVM.setValue(-100);
        historyPushVM.setValue(-100L);
        showHistoryDialogVM.setValue(null);
        endVM.setValue(null);
    }

    public MutableLiveData<Integer> getOnReqUpMicVM() {
        return onReqUpMicVM;
    }
}
