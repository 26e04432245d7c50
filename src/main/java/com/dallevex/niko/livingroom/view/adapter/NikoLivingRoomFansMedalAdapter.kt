/*
 * Shows a selectable list of fan medals and reports the clicked medal to a listener. setData loads
 * the wrappers and records the row whose status is 1, kept in mPrePos. Binding draws each row from
 * its wrapper: the selector image is marked selected when status is 1, and the medal image is
 * either a placeholder or a bitmap loaded in the background. A click runs doSelect, which moves
 * status 1 to the clicked row, then passes that row's FanMedal to the listener.
 */
package com.dallevex.niko.livingroom.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.duowan.Show.FanMedal
import com.duowan.ark.util.KLog
import com.dallevex.niko.R
import com.dallevex.niko.common.utils.ImageUtil
import com.dallevex.niko.livingroom.bean.FansMedalWrapper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NikoLivingRoomFansMedalAdapter(private val mContext: Context) : RecyclerView.Adapter<NikoLivingRoomFansMedalAdapter.FansMedalViewHolder>() {
    private var mFanMedalList: List<FansMedalWrapper>? = ArrayList()
    /**
     * Index of the row currently holding status 1. doSelect clears this row on the next click, so
     * it must stay a valid index into mFanMedalList.
     */
    private var mPrePos = 0
    private var mOnMedalSelectedListener: OnMedalSelectedListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FansMedalViewHolder {
        return FansMedalViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.niko_living_room_fans_medal_item, viewGroup, false))
    }

    @SuppressLint("RxLeakedSubscription")
    override fun onBindViewHolder(viewHolder: FansMedalViewHolder, position: Int) {
        val wrapper: FansMedalWrapper = mFanMedalList!!.get(position)
        val fanMedal = wrapper.fanMedal
        viewHolder.itemView.findViewById<ImageView>(R.id.iv_fans_medal_selector)!!.setSelected(wrapper.status == 1)
        if (fanMedal.lAnchorUdbId == 0L) {
            // No anchor attached: show the placeholder medal
            viewHolder.itemView.findViewById<ImageView>(R.id.iv_fans_medal)!!.setImageResource(if (wrapper.status == 1) R.drawable.ic_fans_medal_none else R.drawable.ic_fans_medal_none_unselected)
        } else {
            // The medal bitmap is built on the io scheduler and set on the main thread. Errors are
            // only logged under TAG, which leaves the image view with whatever it showed before.
            ImageUtil.loadFansMedal(fanMedal.sUrl, fanMedal.sNickName, fanMedal.iStatus == 2, fanMedal.iGrade, 16f)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bitmap -> viewHolder.itemView.findViewById<ImageView>(R.id.iv_fans_medal)!!.setImageBitmap(bitmap) }) { throwable -> KLog.error(TAG, throwable) }
        }
        viewHolder.itemView.setOnClickListener {
            // Uses the position captured when this row was bound, not the holder's current adapter
            // position.
            doSelect(viewHolder, position)
            if (mOnMedalSelectedListener != null) mOnMedalSelectedListener!!.onMedalSelected(fanMedal)
        }
    }

    /**
     * Marks pos selected and clears the previous row. The previous row is cleared first, so
     * picking the already selected row keeps it selected in the data.
     */
    private fun doSelect(holder: FansMedalViewHolder, pos: Int) {
        val wrapper = mFanMedalList!![pos]
        val lastWrapper = mFanMedalList!![mPrePos]
        lastWrapper.status = 0
        wrapper.status = 1
        // Marks the clicked row's selector at once, before the notify calls below rebind it from
        // its status.
        holder.itemView.findViewById<ImageView>(R.id.iv_fans_medal_selector)!!.isSelected = true
        notifyItemChanged(pos)
        // Rebinds the previous row so it redraws unselected. This must run before mPrePos is
        // overwritten. For example, if row 2 is selected and row 5 is clicked, row 2 gets status
        // 0, row 5 gets status 1, both rows are rebound and mPrePos becomes 5.
        notifyItemRangeChanged(mPrePos, 1)
        mPrePos = pos
    }

    /**
     * A null list throws here. Only the first wrapper with status 1 becomes mPrePos, and mPrePos
     * falls back to 0 if none matches.
     */
    fun setData(data: List<FansMedalWrapper>?) {
        mFanMedalList = data
        mPrePos = 0
        for (i in mFanMedalList!!.indices) {
            if (mFanMedalList!![i].status == 1) {
                mPrePos = i
                break
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (mFanMedalList == null) 0 else mFanMedalList!!.size
    }

    class FansMedalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setOnMedalSelectedListener(onMedalSelectedListener: OnMedalSelectedListener?) {
        mOnMedalSelectedListener = onMedalSelectedListener
    }

    /**
     * Called on every row click, after the selection has been updated.
     */
    interface OnMedalSelectedListener {
        fun onMedalSelected(fanMedal: FanMedal)
    }

    companion object {
        private const val TAG = "NikoLivingRoomFansMedalAdapter"
    }
}
