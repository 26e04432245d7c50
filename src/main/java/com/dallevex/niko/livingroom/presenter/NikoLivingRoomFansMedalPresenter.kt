/*
 * Loads fans-medal data for the logged-in user and pushes it to the view. Subscribing registers
 * the presenter on the event bus and fetches medal data at once; unsubscribing removes it from the
 * bus, so the two must run in pairs. The user medal list is fetched on demand, and medals picked
 * elsewhere arrive as bus events on the main thread. Failed requests reach the view as null.
 */
package com.dallevex.niko.livingroom.presenter

import com.duowan.Show.MedalReq
import com.duowan.Show.MedalRsp
import com.duowan.Show.UserMedalListRsp
import com.duowan.Show.UserMedalReq
import com.duowan.ark.util.KLog
import com.dallevex.niko.base.utils.EventBusManager
import com.dallevex.niko.livingroom.event.FansMedalSelectedEvent
import com.dallevex.niko.livingroom.serviceapi.api.NikoAnchorFansService
import com.dallevex.niko.livingroom.view.INikoLivingRoomFansMedalView
import huya.com.libcommon.http.manager.RetrofitManager
import huya.com.libcommon.presenter.AbsBasePresenter
import huya.com.libcommon.udb.UserMgr
import huya.com.libcommon.utils.RxThreadComposeUtil
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val TAG = "NikoLivingRoomUserMedalListPresenter"
@Suppress("UNCHECKED_CAST")
class NikoLivingRoomFansMedalPresenter : AbsBasePresenter<INikoLivingRoomFansMedalView>() {
    /**
     * Set only after a list fetch succeeds; while true, the next listUserMedal call answers with
     * onUserMedalListDataFinished instead of a request and clears the flag, so repeated calls go
     * fetch, finished, fetch.
     */
    private var isMedalData = false

    override fun subscribe() {
        super.subscribe()
        EventBusManager.register(this)
        getMedal()
    }

    private fun getMedal() {
        val req = MedalReq().apply {
            lUdbUserId = UserMgr.getInstance().userUdbId
            iDataType = 2
        }
        addDisposable(RetrofitManager.getInstance().get(NikoAnchorFansService::class.java).getMedal(req)
                .compose(RxThreadComposeUtil.applySchedulers<MedalRsp>() as ObservableTransformer<MedalRsp, MedalRsp>)
                .subscribe (Consumer<MedalRsp> {
                    KLog.info(TAG, "MedalRsp=$it")
                    view.onMedalData(it)
                }, Consumer {
                    KLog.error(TAG, "MedalRsp=$it")
                    // Any error reaches the view as null, so onMedalData must treat null as a
                    // failed load.
                    view.onMedalData(null)
                })
        )
    }

    fun listUserMedal() {
        if (isMedalData) {
            view.onUserMedalListDataFinished()
            isMedalData = false
            return
        }
        val req = UserMedalReq().apply {
            lUdbUserId = UserMgr.getInstance().userUdbId
            iPageIndex = 1
            // Only the first page of up to 50 medals is ever requested.
            iPageSize = 50
        }
        addDisposable(RetrofitManager.getInstance().get(NikoAnchorFansService::class.java).listUserMedal(req)
                .compose(RxThreadComposeUtil.applySchedulers<UserMedalListRsp>() as ObservableTransformer<UserMedalListRsp, UserMedalListRsp>)
                .subscribe (Consumer<UserMedalListRsp> {
                    KLog.info(TAG, "UserMedalListRsp=$it")
                    view.onUserMedalListData(it)
                    isMedalData = true
                }, Consumer {
                    KLog.error(TAG, "UserMedalListRsp=$it")
                    // The flag stays false on failure, so the next call sends the request again.
                    view.onUserMedalListData(null)
                })
        )
    }

    /**
     * Null events are ignored; a non-null event passes its medal straight to the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansMedalSelected(event: FansMedalSelectedEvent?) {
        if (event != null) {
            KLog.info(TAG, "event.fanMedal=${event.fanMedal.toString()}")
            view.onFanMedalData(event.fanMedal)
        }
    }

    override fun unsubscribe() {
        super.unsubscribe()
        EventBusManager.unregister(this)
    }
}
