/*
 * Shows the viewer's fan medals as a horizontal list and applies a tapped one. loadData subscribes
 * the presenter, which delivers FansMedalWrapper lists through onUserMedalListData into the
 * adapter. A tap on an entry sends its anchor id to the presenter's setFansMedal and posts a
 * FansMedalSelectedEvent carrying the medal.
 */
package com.dallevex.niko.livingroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.duowan.Show.FanMedal
import com.dallevex.niko.R
import com.dallevex.niko.base.utils.EventBusManager
import com.dallevex.niko.livingroom.bean.FansMedalWrapper
import com.dallevex.niko.livingroom.event.FansMedalSelectedEvent
import com.dallevex.niko.livingroom.presenter.NikoLivingRoomUserMedalListPresenter
import com.dallevex.niko.livingroom.view.INikoLivingRoomUserMedalListView
import com.dallevex.niko.livingroom.view.adapter.NikoLivingRoomFansMedalAdapter
import huya.com.libcommon.view.ui.NikoBaseConstraintLayoutView

class NikoLivingRoomFansMedalSelector constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    :NikoBaseConstraintLayoutView<INikoLivingRoomUserMedalListView, NikoLivingRoomUserMedalListPresenter>(context, attrs, defStyleAttr),INikoLivingRoomUserMedalListView{

    /**
     * The adapter is created on first access, which happens in initMedalList during construction.
     */
    private val mMedalAdapter:NikoLivingRoomFansMedalAdapter by lazy {
        NikoLivingRoomFansMedalAdapter(context)
    }

    /**
     * initMedalList runs from the init block, so the base class must already have inflated the content
     * layout by then.
     */
    init{
        initMedalList()
    }

    /**
     * Both shorter constructors chain to the primary one with null attrs and style 0, so the init
     * block runs for every constructor.
     */
    constructor(context: Context) :this(context ,null)
    constructor(context: Context,attrs: AttributeSet?):this(context ,attrs,0)

    override fun getContentLayoutResId(): Int {
        return R.layout.layout_living_room_fans_medal_selector
    }

    override fun initListener() {
    }

    override fun isBindEventBusHere(): Boolean {
        return false
    }

    private fun initMedalList(){
        findViewById<RecyclerView>(R.id.rv_fans_medal)!!.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL,false)
        // With no item animator, replacing the data does not animate the items.
        findViewById<RecyclerView>(R.id.rv_fans_medal)!!.itemAnimator = null
        mMedalAdapter?.setOnMedalSelectedListener(object :NikoLivingRoomFansMedalAdapter.OnMedalSelectedListener{
            override fun onMedalSelected(fanMedal: FanMedal) {
                // The event is posted right away and does not wait for the presenter's result,
                // because onSetFansMedalResult does nothing.
                mPresenter.setFansMedal(fanMedal.lAnchorUdbId)
                EventBusManager.post(FansMedalSelectedEvent(fanMedal))
            }
        })
        findViewById<RecyclerView>(R.id.rv_fans_medal)!!.adapter = mMedalAdapter
    }

    override fun loadData() {
        mPresenter.subscribe()
    }

    override fun createPresenter(): NikoLivingRoomUserMedalListPresenter  = NikoLivingRoomUserMedalListPresenter()

    override fun onClick(v: View) {
    }

    override fun onUserMedalListData(req: List<FansMedalWrapper>?) {
        // The presenter's list, null included, goes to the adapter unchanged.
        mMedalAdapter?.setData(req)
    }

    override fun onSetFansMedalResult(isSuccessful: Boolean) {
    }

    companion object{
        const val TAG = "NikoLivingRoomFansMedalSelector"
    }
}
