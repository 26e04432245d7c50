/*
 * Presenter for a nearby-people list. It asks a remote service for users near the saved device
 * location, or near test coordinates when they are set, and pages through the results. Each user
 * becomes a bean carrying one chosen attachment, and the presenter also handles follow actions.
 * subscribe picks the filter from the login state and registers for bus events, nextVerify asks
 * for location permission and then calls refresh for the first page, and loadMore fetches later
 * pages using mPageIndex. mFilter, mPageIndex, mIsRequesting and isLoadedData are shared across
 * these calls. Every Rx stream here is bound to the fragment's DESTROY_VIEW event, so it stops
 * when the view is torn down.
 */
package com.dallevex.niko.homepage.ui.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.GetNearbyUserReq;
import com.duowan.Show.GetNearbyUserRsp;
import com.duowan.Show.LocationPos;
import com.duowan.Show.NearbyUser;
import com.duowan.Show.NearbyUserAttaAccount;
import com.duowan.Show.NearbyUserAttaIntro;
import com.duowan.Show.NearbyUserAttaLive;
import com.duowan.Show.NearbyUserAttaMoment;
import com.duowan.Show.NearbyUserAttachment;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.common.location.NikoLocation;
import com.dallevex.niko.common.location.NikoLocationHelper;
import com.dallevex.niko.homepage.data.bean.NearPersonBean;
import com.dallevex.niko.homepage.data.server.NikoNearPersonService;
import com.dallevex.niko.homepage.ui.presenter.abs.NikoAbsNearPersonPresenter;
import com.dallevex.niko.homepage.ui.view.NikoINearPersonView;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.usersystem.event.NikoFollowEvent;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.permission.RxPermissionHelper;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view is reached through getView() in every callback, and each Rx stream is bound to
 * DESTROY_VIEW, so callbacks do not run after the fragment view is destroyed.
 */
public class NikoNearPersonPresenter extends NikoAbsNearPersonPresenter {


    private String TAG = "NikoNearPersonPresenter";

    /**
     * Next page to request in loadMore. A successful refresh resets it to 0, and it is bumped by
     * one after each response whose bOver is not 1.
     */
    private int mPageIndex = 0;
    private Disposable mGetNearByPersonDisposable;
    private RxPermissionHelper mPermissionHelper;
    /**
     * Last permission result type from nextVerify. It stays 0 until the permission callback has
     * run once.
     */
    private int mPermissionValues;
    private boolean mIsRequesting;
    /**
     * Bit set sent as the request filter. Bits 1, 2 and 4 hold the main choice and bit 8 adds the
     * certification filter, so value 1 with certification gives 2|8 = 10.
     */
    private int mFilter;
    /**
     * True once a refresh has shown a non-empty list. It decides whether refresh shows the full
     * loading view, and whether a refresh error replaces the page or only shows a toast.
     */
    private boolean isLoadedData = false;

    // TEST
    private String mTestLongitude,mTestLatitude;

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    @Override
    public void subscribe() {
        // Shows loading before any data is requested. This method does not load anything itself;
        // the first load comes from nextVerify once location permission is granted.
        getView().showLoading(null);

        mPermissionHelper = new RxPermissionHelper(getView().getActivity());
        // distinctUntilChanged ignores repeated identical login states, so mFilter is only
        // recomputed when the state really flips. Being logged out forces the base filter 1.
        UserMgr.getInstance().getLoginStateSubject()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(
                        aBoolean -> {
                        if (aBoolean){
                            handleFilter();
                        }else{
                            mFilter = 1;
                        }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG,throwable);
                    }
                });
        // Registers for onFollowEvent; unsubscribe must be called to balance this registration.
        EventBusManager.register(this);
    }

    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
    }


    /**
     * Runs on the main thread because it updates the view directly. It passes the followed user's
     * udb id and follow state so the list can update that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(NikoFollowEvent nikoFollowEvent){
        LogUtils.i(nikoFollowEvent);
        KLog.info(TAG,"test_crash");
        getView().notifyFollow(nikoFollowEvent.mUdbId,nikoFollowEvent.isFollow);
    }


    @SuppressLint({"RxSubscribeOnError"})
    @Override
    public void nextVerify() {
        // Without an activity, neither the permission helper nor the view can be used, so the
        // method returns.
        if (getView().getActivity() == null){
            return;
        }
        // The helper is normally created in subscribe. It is built here too so nextVerify also
        // works when subscribe has not run.
        if (mPermissionHelper == null){
            mPermissionHelper = new RxPermissionHelper(getView().getActivity());
        }
        mPermissionHelper.requestNoRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe( permissionValue ->{
                    mPermissionValues = permissionValue.type;
                    LogUtils.i("mPermissionValues:"+permissionValue.type);
                    // Type 1 starts a location fix and loads the first page. Type 2 hides loading
                    // and shows the permission-denied view. Type 4 only records tracking events,
                    // and other types do nothing beyond storing mPermissionValues.
                    switch (permissionValue.type){
                        case 1:
                            GoogleLocationMgr.instance().locate(CommonApplication.getContext());
                            refresh();
                            NikoTrackerManager.getInstance().onEvent(EventEnum.LOCATION_SYSTEM_SHOW, "result", "agree", "type","nearby");
                            break;
                        case 2:
                            // not granted
                            getView().hideLoading();
                            getView().showPermissionDisallowView();
                            NikoTrackerManager.getInstance().onEvent(EventEnum.LOCATION_SYSTEM_SHOW, "refuse", "agree", "type","nearby");
                            NikoTrackerManager.getInstance().onEvent(EventEnum.LOCATION_PAGE_SHOW, "type","nearby");
                            break;
                        case 4:
                            NikoTrackerManager.getInstance().onEvent(EventEnum.LOCATION_SYSTEM_SHOW, "refuse", "agree", "type","nearby");
                            NikoTrackerManager.getInstance().onEvent(EventEnum.LOCATION_PAGE_SHOW, "type","nearby");
                            break;
                        default:
                            break;
                    }
        });
    }

    /**
     * mIsRequesting drops overlapping refreshes. It is cleared in the success and error callbacks
     * and when the stream is disposed before either runs, so a refresh ended by the lifecycle does
     * not block later ones.
     */
    @Override
    public void refresh() {
        if (mIsRequesting){
            return;
        }
        mIsRequesting = true;
        if (!isLoadedData){
            getView().showLoading(null);
        }
        // mIsRequesting is false at this point, so any live stream can only be a loadMore request.
        // Disposing it stops that older page from arriving after the fresh first page.
        if (mGetNearByPersonDisposable!=null&&!mGetNearByPersonDisposable.isDisposed()){
            mGetNearByPersonDisposable.dispose();
        }
        getView().showListEnd(false,false);
        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("HomeNearPerson");
        // Observable.just captures mFilter at call time, so a filter change made later needs
        // another refresh to take effect.
        mGetNearByPersonDisposable = Observable.just(mFilter)
                .map(new Function<Integer, GetNearbyUserReq>() {
                    @Override
                    public GetNearbyUserReq apply(Integer integer) {
                        GetNearbyUserReq getNearbyUserReq = null;
                        LocationPos locationPos = null;
                        NikoLocation nikoLocation = NikoLocationHelper.getSaveLocation();
                        // Test coordinates win only if both strings parse. A parse failure leaves
                        // locationPos null, and the code falls through to the saved location.
                        if (!TextUtils.isEmpty(mTestLongitude)&&!TextUtils.isEmpty(mTestLatitude)){
                            try{
                                double latitude = Double.parseDouble(mTestLatitude);
                                double longitude = Double.parseDouble(mTestLongitude);
                                locationPos = new LocationPos(latitude,longitude);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        if (locationPos == null){
                            // The saved coordinates are divided by 10000, so a stored latitude of
                            // 312345 is sent as 31.2345.
                            locationPos = new LocationPos(nikoLocation.latitude/ (double)10000, nikoLocation.longitude/ (double)10000);
                        }
                        // The last argument is 0 here, while loadMore passes mPageIndex, so
                        // refresh always asks for the first page.
                        getNearbyUserReq = new GetNearbyUserReq(UdbUtil.createRequestUserId(),
                                locationPos,integer,0);
                        return getNearbyUserReq;
                    }
                })
                .flatMap(new Function<GetNearbyUserReq, ObservableSource<GetNearbyUserRsp>>() {
                    @Override
                    public ObservableSource<GetNearbyUserRsp> apply(GetNearbyUserReq getNearbyUserReq) {
                        return RetrofitManager.getInstance().get(NikoNearPersonService.class).getNearbyUser(getNearbyUserReq);
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers())
                .doOnDispose(() -> mIsRequesting = false)
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(
                        getNearbyUserRsp -> {
                            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("HomeNearPerson");
                            mIsRequesting = false;
                            // Resetting before the bOver check means a first page with more data
                            // leaves mPageIndex at 1, and the first loadMore then requests page 1.
                            mPageIndex = 0;
                                        if (getNearbyUserRsp.vUser!=null&&!getNearbyUserRsp.vUser.isEmpty()){
                                            isLoadedData = true;
                                            List<NearPersonBean> datas = parseNearUserToVo(getNearbyUserRsp.vUser);
                                            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("HomeNearPerson");
                                            getView().setupData(datas,false);

                                            // A bOver of 1 marks the last page, and the view gets
                                            // showListEnd(false, true). Otherwise the index
                                            // advances and showListEnd(true, false) is called.
                                            if (getNearbyUserRsp.bOver ==1){
                                                getView().showListEnd(false,true);
                                            }else{
                                                mPageIndex++;
                                                getView().showListEnd(true,false);
                                            }
                                        }else{
                                            // An empty first page shows the no-data view and
                                            // clears isLoadedData, so the next refresh shows the
                                            // full loading view again.
                                            getView().showNoData(null);
                                            isLoadedData = false;
                                        }
                                    }, throwable -> {
                            mIsRequesting = false;
                            KLog.error(TAG, throwable);
                            LogUtils.e(throwable);
                            // With nothing on screen the error view replaces the page. If a list
                            // is already shown it stays, and only a toast appears with
                            // showListEnd(true, false).
                            if (!isLoadedData) {
                                getView().showError(null);
                            }else{
                                getView().showListEnd(true,false);
                                ToastUtil.showShort(R.string.query_error_tips);
                            }

                        });
    }

    /**
     * loadMore does nothing while a refresh is pending. Otherwise it disposes whatever request is
     * running.
     */
    @Override
    public void loadMore() {
        if (mIsRequesting){
            return;
        }
        if (mGetNearByPersonDisposable!=null&&!mGetNearByPersonDisposable.isDisposed()){
            mGetNearByPersonDisposable.dispose();
        }
        // The saved location is read first and then replaced by the test coordinates when both
        // parse, giving the same precedence as in refresh.
        NikoLocation nikoLocation = NikoLocationHelper.getSaveLocation();
        LocationPos locationPos = new LocationPos(nikoLocation.latitude/ (double)10000, nikoLocation.longitude/ (double)10000);
        if (!TextUtils.isEmpty(mTestLongitude)&&!TextUtils.isEmpty(mTestLatitude)){
            try{
                double latitude = Double.parseDouble(mTestLatitude);
                double longitude = Double.parseDouble(mTestLongitude);
                locationPos = new LocationPos(latitude,longitude);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // This stream has no doOnDispose and never touches mIsRequesting, so a refresh started
        // later cancels it through the dispose check in refresh.
        mGetNearByPersonDisposable = RetrofitManager.getInstance().get(NikoNearPersonService.class).getNearbyUser(new GetNearbyUserReq(UdbUtil.createRequestUserId(),
                locationPos,mFilter,mPageIndex))
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe( getNearbyUserRsp -> {
                            LogUtils.i(getNearbyUserRsp);
                            if (getNearbyUserRsp.vUser!=null&&!getNearbyUserRsp.vUser.isEmpty()){
                                List<NearPersonBean> datas = parseNearUserToVo(getNearbyUserRsp.vUser);

                                getView().setupData(datas,true);

                                if (getNearbyUserRsp.bOver ==1){
                                    getView().showListEnd(false,true);
                                }else{
                                    mPageIndex++;
                                    getView().showListEnd(true,false);
                                }

                            }else{
                                // An empty page is treated as the end of the list. mPageIndex is
                                // not advanced.
                                getView().showListEnd(false,true);
                            }
                        }, throwable -> {
                            KLog.error(TAG, throwable);
                    // On failure mPageIndex is unchanged, so a retry asks for the same page again.
                    getView().showListEnd(true,false);
                    ToastUtil.showShort(R.string.query_error_tips);});
    }




    /**
     * Returns null for an empty list. Both callers only reach this with a non-empty vUser, so they
     * always get a list of the same length as the input.
     */
    private List<NearPersonBean> parseNearUserToVo(List<NearbyUser> nearbyUsers){
        if (FP.empty(nearbyUsers)){
            return null;
        }
        List<NearPersonBean> nearPersonBeans = new ArrayList<>();
        NearPersonBean nearPersonBean;
        for (NearbyUser nearbyUser :nearbyUsers){
            nearPersonBean = new NearPersonBean();
            nearPersonBean.setRelation(nearbyUser.lRelation);
            nearPersonBean.setCity(nearbyUser.sCity);
            nearPersonBean.setUserInfo(nearbyUser.tUserInfo);
            nearPersonBean.setiDistance(nearbyUser.iDistance);
            nearPersonBean.setiLastOnlineTime(nearbyUser.iLastOnlineTime);

            //解析
            Map<Integer, Object> map = parseAttachListToMap(nearbyUser.vAttachment);
            // A user counts as live only when a type-1 attachment was present and parsed. A
            // missing or unparsable live attachment gives false.
            if (FP.empty(map) || map.get(1) == null){
                nearPersonBean.setLive(false);
            }else{
                nearPersonBean.setLive(true);
            }
            // The chosen attachment's type is stored together with its parsed object, so the view
            // can tell which struct class setAnnexObject received.
            Pair<Integer, Object> pair = findTargetAttachfromMap(map);
            if (pair != null){
                nearPersonBean.setType(pair.first);
                nearPersonBean.setAnnexObject(pair.second);
            }
            nearPersonBeans.add(nearPersonBean);
        }

        return nearPersonBeans;
    }


    /**
     * 优先级：直播，旅行故事，个人签名，账号
     */
    private Pair<Integer, Object> findTargetAttachfromMap(Map<Integer, Object> map) {
        // A null or empty map means the user had no usable attachments, and the bean keeps its
        // default type and annex object.
        if (FP.empty(map)){
            return null;
        }

        if (map.get(1) != null) {
            //直播  字段解析
            return Pair.create(1, map.get(1));
        } else {
            if (map.get(2) != null) {
                //旅游故事
                return Pair.create(2, map.get(2));
            }else{
                 // Type 4 is checked before type 3, so an account attachment is only chosen when
                 // there is no intro attachment.
                 if (map.get(4) != null) {
                    //个人签名
                    return Pair.create(4, map.get(4));
                 }

                 if (map.get(3) != null) {
                     return Pair.create(3, map.get(3));
                 }
            }
        }
        return null;
    }

    /**
     * Builds a map from attachment type to parsed struct. Null is returned for an empty list, and
     * callers then treat the user as having no attachments.
     */
    private Map<Integer, Object> parseAttachListToMap(List<NearbyUserAttachment> nearbyUserAttachments) {
        if (FP.empty(nearbyUserAttachments)){
            return null;
        }
        //新建map
        Map<Integer, Object> map = new HashMap<>();
        for (NearbyUserAttachment nearbyUserAttachment : nearbyUserAttachments) {
            //解析每一个
            Object object = null;
            // Types 1 to 4 map to the live, moment, account and intro struct classes. Any other
            // type leaves object null and is skipped.
            switch (nearbyUserAttachment.iType) {
                case 1:
                    object = jceParser(nearbyUserAttachment.vContent, NearbyUserAttaLive.class);
                    break;
                case 2:
                    object = jceParser(nearbyUserAttachment.vContent, NearbyUserAttaMoment.class);
                    break;
                case 3:
                    object = jceParser(nearbyUserAttachment.vContent, NearbyUserAttaAccount.class);
                    break;
                case 4:
                    object = jceParser(nearbyUserAttachment.vContent, NearbyUserAttaIntro.class);
                    break;
                default:
                    break;
            }

            // Entries whose content failed to parse are left out. If a type appears twice, the
            // later parsed attachment overwrites the earlier one in the HashMap.
            if (object != null) {
                map.put(nearbyUserAttachment.iType, object);
            }
        }
        return map;
    }

    /**
     * String overload of the decoder. It turns the text into bytes with the platform default
     * charset before decoding, so it only gives the intended bytes when the text survives that
     * conversion.
     */
    private <T extends JceStruct> T jceParser(String data, Class<T> targetDataClass) {
        if (TextUtils.isEmpty(data) || targetDataClass == null) {
            return null;
        }

        JceStruct jceStruct = null;
        JceInputStream jceInputStream = new JceInputStream(data.getBytes());
        try {
            // newInstance needs an accessible no-argument constructor. Any failure here or in
            // readFrom, such as malformed bytes, is printed and turns into a null result rather
            // than an exception.
            jceStruct = targetDataClass.newInstance();
            jceStruct.readFrom(jceInputStream);
        } catch (Exception e) {
            e.printStackTrace();
            jceStruct = null;
        }

        return (T) jceStruct;
    }

    /**
     * Byte-array overload with the same behaviour: null input or null class gives null, and a
     * decode failure gives null.
     */
    private <T extends JceStruct> T jceParser(byte[] data, Class<T> targetDataClass) {
        if (data == null || targetDataClass == null) {
            return null;
        }

        JceStruct jceStruct = null;
        JceInputStream jceInputStream = new JceInputStream(data);
        try {
            jceStruct = targetDataClass.newInstance();
            jceStruct.readFrom(jceInputStream);
        } catch (Exception e) {
            e.printStackTrace();
            jceStruct = null;
        }

        return (T) jceStruct;
    }

    @Override
    public void setFilter(int value,boolean filterCertification) {
        // Maps the UI choice to one base bit: 0 becomes 1, 1 becomes 2 and 2 becomes 4. Any other
        // value keeps the previous mFilter unchanged, including its bit 8.
        if (value == 0){
            mFilter = 1;
        }else if (value == 1){
            mFilter = 2;
        }else if (value == 2){
            mFilter = 4;
        }

        // For values 0 to 2 the assignment above drops an earlier bit 8. It is only restored when
        // filterCertification is true.
        if (filterCertification){
            mFilter |= 8;
        }
        // Clearing isLoadedData makes the refresh show the full loading view, and an error then
        // replaces the old list instead of showing a toast.
        isLoadedData = false;
        refresh();
    }

    @Override
    public void setTestPosition(String longitude, String latitude) {
        this.mTestLongitude = longitude;
        this.mTestLatitude = latitude;
        refresh();
    }


    @Override
    public int getCurrentFilter() {
        // Reverses setFilter by checking bits 1, 2 and 4 in that order. mFilter = 10 (2|8) returns
        // 1, and a value with none of these bits, such as 8 alone, returns 0.
        if (( mFilter & 0x1) == 0x1){
            return 0;
        }else if (( mFilter & 0x2) == 0x2){
            return 1;
        }else if (( mFilter & 0x4) == 0x4){
            return 2;
        }
        return 0;
    }

    @Override
    public boolean isOnlyCert() {
        // Only bit 8 is tested, so this is independent of which base choice is set.
        return (mFilter & 8) == 8;
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @Override
    public void follow(int position,NearPersonBean nearPersonBean) {
         // Assumes the bean carries user info. The id is captured once so all three result paths
         // post the same anchor id.
         long lUserId = nearPersonBean.getUserInfo().lUserId;
        FollowMgr.followAnchor(lUserId, UserMgr.getInstance().getUserUdbId())
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(rsp -> {
                            KLog.info(rsp.toString());
                            // Only iStatus 200 counts as success. Any other status, or an error,
                            // shows the failure toast, calls showFollowFailed for the row and
                            // posts a failed event.
                            if (rsp.iStatus==200) {
                                postFollowEvent(true, true,lUserId);
                                ToastUtil.showShort(R.string.follow_success_full_live_toast);
                            } else {
                                ToastUtil.showShort(R.string.follow_failed);
                                getView().showFollowFailed(position,nearPersonBean);
                                postFollowEvent(true, false,lUserId);
                            }
                        }, throwable -> {
                            KLog.error(TAG, throwable);
                    ToastUtil.showShort(R.string.follow_failed);
                    getView().showFollowFailed(position,nearPersonBean);
                    postFollowEvent(true, false,lUserId);
                });
    }

    /**
     * Publishes the follow result on the event bus for other subscribers. Every call here passes
     * isFollow as true and uses isSuccess to report the outcome.
     */
    private void postFollowEvent(boolean isFollow, boolean isSuccess, long anchorId) {
        NikoLivingRoomFollowEvent nikoLivingRoomFollowEvent = new NikoLivingRoomFollowEvent();
        nikoLivingRoomFollowEvent.isFollow = isFollow;
        nikoLivingRoomFollowEvent.anchorId = anchorId;
        nikoLivingRoomFollowEvent.isSuccess = isSuccess;
        EventBusManager.post(nikoLivingRoomFollowEvent);
    }

    private void handleFilter() {
        UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
        if (userInfoBean != null) {
            // Logged-in users get base filter 2 only when sex is 2 and sexSecrecy is not 1.
            // Otherwise they get 4, and a missing user info falls back to 1.
            if (userInfoBean.sexSecrecy.intValue()!=1&&userInfoBean.sex .intValue()==2){
                mFilter = 2;
            }else{
                mFilter = 4;
            }
        }else {
            mFilter = 1;
        }
    }



    @Override
    public int getPermissionValues() {
        return mPermissionValues;
    }
}
