/*
 * Shows the viewer's fan-club medal as an icon and decides what a tap on it opens. loadData
 * subscribes the presenter, which calls onMedalData with the medal response; that sets mMedalType
 * and mFanMedal and draws either a gray icon or a medal bitmap. onFanMedalData updates both fields
 * after a new medal is worn. A tap either goes straight to the listener or asks the presenter for
 * the medal list. onUserMedalListData then publishes a wrapped list to LivingRoomManager and asks
 * the listener to show the selector.
 */
package com.dallevex.niko.livingroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.duowan.Show.FanMedal
import com.duowan.Show.MedalRsp
import com.duowan.Show.UserMedalListRsp
import com.duowan.ark.util.KLog
import com.dallevex.niko.R
import com.dallevex.niko.common.utils.ImageUtil
import com.dallevex.niko.common.utils.RxClickUtils
import com.dallevex.niko.livingroom.bean.FansMedalWrapper
import com.dallevex.niko.livingroom.manager.LivingRoomManager
import com.dallevex.niko.livingroom.presenter.NikoLivingRoomFansMedalPresenter
import com.dallevex.niko.livingroom.view.INikoLivingRoomFansMedalView
import huya.com.libcommon.view.ui.NikoBaseRelativeLayoutView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NikoFansMedalIconContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    :NikoBaseRelativeLayoutView<INikoLivingRoomFansMedalView, NikoLivingRoomFansMedalPresenter>(context, attrs, defStyleAttr) ,INikoLivingRoomFansMedalView{

    private val mContext:Context = context
    private var mFanMedal: FanMedal? = null
    private var mMedalRsp: MedalRsp? = null
    private var mOnFansMedalClickListener: OnFansMedalClickListener? = null
    /**
     * Starts as NONE, so a tap before any data arrives leads to onFansGif.
     */
    private var mMedalType: Type = Type.NONE

    enum class Type {
        NONE,                   // 未佩戴粉丝团勋章,显示灰色图标
        HAS_NONE,               // 拥有勋章但未佩戴,显示灰色图标
        FREEZE,                 // 佩戴的勋章处于冻结状态
        ONE,                    // 佩戴中且只有一个勋章
        MANY                    // 佩戴中且拥有多个勋章
    }

    override fun getContentLayoutResId(): Int {
        return R.layout.layout_living_room_fans_medal_icon
    }

    override fun initListener() {
        // Taps land on the fl_fans_medal frame, not on the whole view.
        findViewById<FrameLayout>(R.id.fl_fans_medal)!!.setOnClickListener{ view: View -> onClick(view) }
    }

    override fun initView() {

    }

    override fun isBindEventBusHere(): Boolean {
        return false
    }

    override fun loadData() {
        mPresenter.subscribe()
    }

    override fun createPresenter(): NikoLivingRoomFansMedalPresenter = NikoLivingRoomFansMedalPresenter()

    override fun onClick(v: View) {
        // Taps that RxClickUtils.isFastClick(600) flags are dropped.
        if (RxClickUtils.isFastClick(600)){
            return
        }
        // With no listener set, a tap does nothing at all, not even the medal-list request.
        if (mOnFansMedalClickListener != null){
            when(mMedalType){
                Type.NONE ->{mOnFansMedalClickListener!!.onFansGif()}
                // mFanMedal is set whenever the type is FREEZE, so the anchor-id lookup has a
                // medal to read. A frozen medal for the current anchor leads to the gift path. One
                // for any other anchor fetches the list so the user can switch.
                Type.FREEZE ->{   //判断勋章是否属于当前主播的粉丝团
                    val anchorId = mFanMedal!!.lAnchorUdbId
                    if (anchorId == LivingRoomManager.getInstance().getAnchorId()){
                        mOnFansMedalClickListener!!.onFansGif()
                    }else{
                        mPresenter.listUserMedal()
                    }
                }
                Type.ONE ->{mOnFansMedalClickListener!!.onFansListWeb()}
                // The list result comes back through onUserMedalListData or
                // onUserMedalListDataFinished, and both end in onFansMedalSelector.
                Type.HAS_NONE,
                Type.MANY -> { mPresenter.listUserMedal() }
            }
        }
    }

    fun setOnFansMedalClickListener(listener: OnFansMedalClickListener){
        mOnFansMedalClickListener = listener
    }

    /**
     * The type comes from the first entry of fanAnchorMedalList plus iFansMedalNum. iStatus 1 with
     * a count of 3 gives MANY, and with a count of 1 gives ONE. iStatus 2 gives FREEZE whatever
     * the count. An empty list with a count of 2 gives HAS_NONE. Any other iStatus leaves the
     * previous type in place.
     */
    override fun onMedalData(medalRsp: MedalRsp?) {
        mMedalRsp = medalRsp
        if (mMedalRsp == null){
            mMedalType = Type.NONE
        }else{
            if (mMedalRsp!!.fanAnchorMedalList == null){
                mMedalType = Type.NONE
            }else{
                if (mMedalRsp!!.fanAnchorMedalList.size == 0){
                    if (mMedalRsp!!.iFansMedalNum > 0){
                        mMedalType = Type.HAS_NONE
                    }else{
                        mMedalType = Type.NONE
                    }
                }else{
                    // mFanMedal changes here only, so a null or empty list keeps the medal from an
                    // earlier response.
                    mFanMedal = mMedalRsp!!.fanAnchorMedalList[0]
                    if (mFanMedal!!.iStatus == 0){
                        mMedalType = Type.NONE
                    }else if ((mFanMedal!!.iStatus == 1) && (mMedalRsp!!.iFansMedalNum > 1)){
                        mMedalType = Type.MANY
                    }else if (mFanMedal!!.iStatus == 1){
                        mMedalType = Type.ONE
                    }else if (mFanMedal!!.iStatus == 2){
                        mMedalType = Type.FREEZE
                    }
                }
            }
        }

        // NONE and HAS_NONE show the gray drawable. Every other type builds a bitmap from URL,
        // nickname, frozen flag and grade at size 16f on the io scheduler, then sets it on the
        // main thread. Load errors are only logged, and the subscription is registered through
        // addDisposible.
        if ((mMedalType == Type.NONE) || (mMedalType == Type.HAS_NONE)){
            findViewById<ImageView>(R.id.iv_fans_medal)!!.setImageResource(R.drawable.icon_fans_group_gray)
        }else{
            addDisposible(ImageUtil.loadFansMedal(mFanMedal!!.sUrl,mFanMedal!!.sNickName, mMedalType ==  Type.FREEZE, mFanMedal!!.iGrade, 16f)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    findViewById<ImageView>(R.id.iv_fans_medal)!!.setImageBitmap(it)
                },{
                    KLog.error(TAG, it)
                }))
        }
    }

    /**
     * An anchor id of 0 means no medal is worn. The type then comes from iFansMedalNum in the last
     * MedalRsp.
     */
    override fun onFanMedalData(fanMedal: FanMedal?) {
        mFanMedal = fanMedal
        if (mFanMedal!!.lAnchorUdbId == 0L){
            mMedalType = if (mMedalRsp!!.iFansMedalNum > 0){
                Type.HAS_NONE
            }else{
                Type.NONE
            }
            findViewById<ImageView>(R.id.iv_fans_medal)!!.setImageResource(R.drawable.icon_fans_group_gray)
        }else{
            // iStatus 1 maps to MANY, never ONE, so later taps open the medal list. Any other
            // status is drawn as frozen.
            val type = if (mFanMedal!!.iStatus == 1){
                Type.MANY
            }else {
                Type.FREEZE
            }
            mMedalType = type
            addDisposible(ImageUtil.loadFansMedal(mFanMedal!!.sUrl,mFanMedal!!.sNickName, type ==  Type.FREEZE, mFanMedal!!.iGrade, 16f)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    findViewById<ImageView>(R.id.iv_fans_medal)!!.setImageBitmap(it)
                },{
                    KLog.error(TAG, it)
                }))
        }
    }

    override fun onUserMedalListData(userMedalListRsp: UserMedalListRsp?) {
        // A null or empty list still opens the selector but publishes nothing.
        if ((userMedalListRsp == null) || (userMedalListRsp.vMedal == null) || (userMedalListRsp.vMedal.size <= 0)){
            callFansMedalClick()
            return
        }
        if ((userMedalListRsp.vMedal == null) || (userMedalListRsp.vMedal.size <= 0)){
            return
        }
        val tempList = ArrayList<FansMedalWrapper>()
        // A blank FanMedal is put first in the response's own vMedal list so the selector has an
        // entry for wearing no medal.
        val fanMedal = FanMedal()
        userMedalListRsp.vMedal!!.add(0,fanMedal)
        for (iFanMedal in userMedalListRsp.vMedal!!){
            val wrapperFanMedal = FansMedalWrapper()
            // status 1 marks the entry to show as current. That is the zero-id entry when nothing
            // is worn, otherwise any entry whose anchor id matches mFanMedal.
            if ((mMedalType == Type.NONE || mMedalType ==  Type.HAS_NONE) && (iFanMedal.lAnchorUdbId == 0L)){
                wrapperFanMedal.status = 1
            }else if ((mFanMedal != null) && (iFanMedal.lAnchorUdbId == mFanMedal!!.lAnchorUdbId)){
                wrapperFanMedal.status = 1
            }
            wrapperFanMedal.fanMedal = iFanMedal
            tempList.add(wrapperFanMedal)
        }
        // The list is stored before the listener is told to show the selector.
        LivingRoomManager.getInstance().getFansMedalWrapperListProperty().setPropertiesValue(tempList)
        callFansMedalClick()
    }

    /**
     * The selector is also opened when the list request finishes.
     */
    override fun onUserMedalListDataFinished() {
        callFansMedalClick()
    }

    private fun callFansMedalClick(){
        if (mOnFansMedalClickListener != null){
            mOnFansMedalClickListener!!.onFansMedalSelector()
        }
    }

    /**
     * onFansGif serves NONE and a FREEZE medal for the current anchor. onFansListWeb serves ONE.
     * onFansMedalSelector follows every medal-list request.
     */
    interface OnFansMedalClickListener{
        fun onFansGif()
        fun onFansListWeb()
        fun onFansMedalSelector()
    }

    companion object{
        const val TAG = "NikoFansMedalIconContainer"
    }
}
