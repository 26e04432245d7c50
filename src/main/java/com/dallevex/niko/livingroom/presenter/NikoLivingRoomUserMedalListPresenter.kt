/*
 * Shows the user's fans-medal list and sets a chosen medal. On subscribe it follows a list
 * property held by the living-room manager, forwarding every emission to the view; setFansMedal
 * sends one request per call and reports plain success or failure.
 */
package com.dallevex.niko.livingroom.presenter

import com.duowan.Show.SetFansMedalReq
import com.duowan.Show.SetMedalRsp
import com.duowan.ark.util.KLog
import com.dallevex.niko.livingroom.manager.LivingRoomManager
import com.dallevex.niko.livingroom.serviceapi.api.NikoAnchorFansService
import com.dallevex.niko.livingroom.view.INikoLivingRoomUserMedalListView
import huya.com.libcommon.http.manager.RetrofitManager
import huya.com.libcommon.http.udb.util.UdbUtil
import huya.com.libcommon.presenter.AbsBasePresenter
import huya.com.libcommon.utils.RxThreadComposeUtil
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer

private const val TAG = "NikoLivingRoomUserMedalListPresenter"

class NikoLivingRoomUserMedalListPresenter : AbsBasePresenter<INikoLivingRoomUserMedalListView>() {

    override fun subscribe() {
        super.subscribe()

        observeUserMedalUpdate()
    }

    private fun observeUserMedalUpdate() {

        addDisposable(LivingRoomManager.getInstance().getFansMedalWrapperListProperty()
                .subscribe(Consumer {

                    view.onUserMedalListData(it)
                }, Consumer {

                    // After an error the Rx stream ends, so the view gets null once and no further
                    // list updates from this subscription.
                    view.onUserMedalListData(null)
                }))

    }

    fun setFansMedal(lMedalAnchorId: Long) {
        val req = SetFansMedalReq().apply {
            tId = UdbUtil.createRequestUserId()
            this.lMedalAnchorId = lMedalAnchorId
        }
        addDisposable(RetrofitManager.getInstance().get(NikoAnchorFansService::class.java).setFansMedal(req)
                .compose(RxThreadComposeUtil.applySchedulers<SetMedalRsp>() as ObservableTransformer<SetMedalRsp, SetMedalRsp>)
                .subscribe(Consumer<SetMedalRsp> {
                    KLog.info(TAG, "SetMedalRsp=$it")

                    // Only a status of 1 counts as success; any other status, or an error below,
                    // gives false.
                    view.onSetFansMedalResult(it.iStatus == 1)
                }, Consumer {
                    KLog.error(TAG, "SetMedalRsp=$it")

                    view.onSetFansMedalResult(false)
                })
        )
    }

    /**
     * This presenter never registers on the event bus, so there is nothing extra to undo.
     */
    override fun unsubscribe() {
        super.unsubscribe()
    }
}
