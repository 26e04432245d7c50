/*
 * Feeds a RecyclerView of followed-anchor moments, where an AdapterDelegatesManager picks each
 * item's view type, holder and binding from its registered delegates. Items are plain Objects:
 * MomentInfoMore moments, plus one shared DynamicHorizontalLivingObject that, when present, sits
 * at index 0 and shows a horizontal strip of live anchors. setLivingData inserts, refreshes or
 * removes that strip as live data arrives. showEmpty swaps the whole list for a single placeholder
 * moment. The updateData overloads patch praise, follow, comment and share counts in place and
 * notify only the changed rows.
 */
package com.dallevex.niko.dynamic.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.MomentInfoMore;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.dynamic.adapter.delegate.NikoDynamicHorizontalLivingDelegate;
import com.dallevex.niko.dynamic.delegate.BaseDynamicDelegate;
import com.dallevex.niko.dynamic.delegate.EmptyDynamicDelegate;
import com.dallevex.niko.dynamic.delegate.MultiImageDynamicDelegate;
import com.dallevex.niko.dynamic.delegate.SingleImageDynamicDelegate;
import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;
import com.dallevex.niko.dynamic.mvp.IScrollSubject;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.serviceapi.response.NikoFollowListResponse;

import java.util.List;

public class NikoDynamicFollowAdapter extends BaseRcvAdapter<Object, RecyclerView.ViewHolder> {

    private final String TAG = "NikoDynamicFollowAdapter";

    private AdapterDelegatesManager<Object> mDelegatesManager;



    /**
     * 保存横向展示的直播数据的对象
     */
    private final NikoDynamicHorizontalLivingDelegate.DynamicHorizontalLivingObject mHoriLivingObject =
            new NikoDynamicHorizontalLivingDelegate.DynamicHorizontalLivingObject();

    /**
     * Registers one delegate per item shape, all sharing the same listener, and seeds index 0 with
     * the living holder so the strip slot exists before any data arrives; this relies on mDataList
     * already being allocated by BaseRcvAdapter.
     */
    public NikoDynamicFollowAdapter(OnItemClickListener listener) {
        mDelegatesManager = new AdapterDelegatesManager<>();
        mDelegatesManager
                .addDelegate(new MultiImageDynamicDelegate(listener,false))
                .addDelegate(new SingleImageDynamicDelegate(listener,false))
                .addDelegate(new BaseDynamicDelegate(listener))
                .addDelegate(new EmptyDynamicDelegate(listener,ResourceUtils.getString(R.string.empty_text)))
                .addDelegate(new NikoDynamicHorizontalLivingDelegate(listener));
        mDataList.add(0,mHoriLivingObject);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return mDelegatesManager.onCreateViewHolder(viewGroup, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        mDelegatesManager.onBindViewHolder(mDataList.get(i), i, holder);
    }


    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to view type 0 when the lookup throws, for example when the position is
        // outside the list. It logs the position, the size and, for a non-empty list, the whole
        // list instead of crashing.
        int itemViewType = 0;
        try{
            itemViewType = mDelegatesManager.getItemViewType(mDataList.get(position), position);
        }catch(Exception e){
            e.printStackTrace();
            KLog.error(TAG, "error position:" + position +
                    ",data list size:" + mDataList.size());
            if (mDataList.size() > 0) {
                KLog.error(TAG, mDataList.toString());
            }
        }
        return itemViewType;
    }

    @Override
    public void setData(List<Object> data) {
        super.setData(data);
        // The logged size is read after the base class has applied the new list.
        KLog.info(TAG,"call setData! list size:" + mDataList.size() +
                ",thread:" + Thread.currentThread().getName());
    }

    /**
     * 增加直播关注人
     */
    public void setLivingData(NikoFollowListResponse data) {
        // The holder is updated before any list checks, so a strip already on screen shows the new
        // data when row 0 is rebound. A null or empty response still overwrites the previous data.
        mHoriLivingObject.mData = data;
        // With a non-empty live list, the holder must end up first. If the list is empty, it is
        // inserted. If the holder is already first, row 0 is rebound. If the first item is the
        // placeholder moment from showEmpty, which has a null momentInfo, nothing changes.
        // Otherwise moments are present and the holder is inserted above them.
        if (data != null && data.getData() != null && !FP.empty(data.getData().getList())) {
            if (mDataList.isEmpty()) {
                mDataList.add(0, mHoriLivingObject);
                notifyItemInserted(0);
                KLog.info(TAG,"call setLivingData (2)! list size:" + mDataList.size()
                        + ",thread:" + Thread.currentThread().getName());
            } else {
                // Any first item other than the holder is cast to MomentInfoMore, so index 0 is
                // expected to hold either the holder or a moment.
                Object o = mDataList.get(0);
                if (o.equals(mHoriLivingObject)) {
                    notifyItemChanged(0);
                    KLog.info(TAG,"call setLivingData (3)! list size:" + mDataList.size()
                            + ",thread:" + Thread.currentThread().getName());
                } else if (((MomentInfoMore) o).momentInfo == null) {
                    // 第一个是空的占位数据，不需要插入直播列表数据
                } else {
                    mDataList.add(0, mHoriLivingObject);
                    notifyItemInserted(0);
                    KLog.info(TAG,"call setLivingData (4)! list size:" + mDataList.size()
                            + ",thread:" + Thread.currentThread().getName());
                }
            }
            // Returning here skips the removal branch below.
            return;
        }

        // 已经有数据的模块，返回空数据，需要把相应位置删除
        if (!FP.empty(mDataList) && mDataList.get(0).equals(mHoriLivingObject)) {
            // The strip is removed only when the holder is actually first; with no live data and
            // no holder at index 0, the list is left unchanged.
            mDataList.remove(0);
            notifyItemRemoved(0);
            KLog.info(TAG,"call setLivingData (1)! list size:" + mDataList.size()
                    + ",thread:" + Thread.currentThread().getName());
        }
    }

    /**
     * Finds the first MomentInfoMore that NikoDynamicHelper.isMomentEquals matches with the
     * model's moment and copies only the fields named by the update type. It notifies that row
     * with an Integer payload: 2 for praise and comment counts, 1 for follow state. It stops at
     * the first match, even for an update type not handled here.
     */
    public void updateData(NikoDynamicHelper.DynamicItemUpdateModel model) {
        MomentInfoMore momentInfo = model.momentInfoMore;
        NikoDynamicHelper.UpdateType udateType = model.udateType;
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        for (int i = 0;i < mDataList.size();i++) {
            Object o = mDataList.get(i);
            // The instanceof check skips the living holder at index 0.
            if (o instanceof MomentInfoMore) {
                MomentInfoMore info = (MomentInfoMore) o;
                if (NikoDynamicHelper.getInstance().isMomentEquals(momentInfo,info)) {
                    if (udateType == NikoDynamicHelper.UpdateType.PRAISE) {
                        info.momentInfo.iOpt = momentInfo.momentInfo.iOpt;
                        info.momentInfo.iFavorCount = momentInfo.momentInfo.iFavorCount;
                        notifyItemChanged(i, Integer.valueOf(2));
                        KLog.info(TAG,"call updateData (1)! list size:" + mDataList.size()
                                + ",thread:" + Thread.currentThread().getName());
                    } else if (udateType == NikoDynamicHelper.UpdateType.FOLLOW) {
                        info.isAttent = momentInfo.isAttent;
                        notifyItemChanged(i, Integer.valueOf(1));
                        KLog.info(TAG,"call updateData (2)! list size:" + mDataList.size()
                                + ",thread:" + Thread.currentThread().getName());
                    } else if (udateType == NikoDynamicHelper.UpdateType.COMMENT_COUNT) {
                        info.momentInfo.iCommentCount = momentInfo.momentInfo.iCommentCount;
                        notifyItemChanged(i, Integer.valueOf(2));
                        KLog.info(TAG,"call updateData (3)! list size:" + mDataList.size()
                                + ",thread:" + Thread.currentThread().getName());
                    }
                    return;
                }
            }
        }
    }

    /**
     * 更新分享次数
     */
    public void updateData(long momId, long shareCount) {

        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }

        // Unlike the model overload, this keeps scanning after a match, so every moment with this
        // lMomId is updated and notified. Items without a momentInfo are skipped.
        for (int i = 0; i < mDataList.size(); i++) {
            Object dataObject = mDataList.get(i);
            if (dataObject instanceof MomentInfoMore) {
                MomentInfoMore momentInfoMore = (MomentInfoMore) dataObject;
                if (momentInfoMore != null && momentInfoMore.momentInfo != null
                        && momentInfoMore.momentInfo.lMomId == momId) {
                    // The long count is narrowed with an int cast before it is stored.
                    momentInfoMore.momentInfo.iShareCount = (int) shareCount;
                    notifyItemChanged(i, Integer.valueOf(2));
                    KLog.info(TAG,"call updateData (4)! list size:" + mDataList.size()
                            + ",thread:" + Thread.currentThread().getName());
                }
            }

        }
    }

    /**
     * Replaces everything, the living strip included, with one bare MomentInfoMore that serves as
     * the empty-state item. Later, setLivingData leaves that placeholder first instead of
     * inserting the strip above it, as long as its momentInfo is null.
     */
    public void showEmpty() {
        mDataList.clear();
        mDataList.add(new MomentInfoMore());
        notifyDataSetChanged();
        KLog.info(TAG,"call showEmpty! list size:" + mDataList.size()
                + ",thread:" + Thread.currentThread().getName());
    }

    /**
     * The delegates' callback contract: the inherited moment-item callbacks and IScrollSubject,
     * plus clicks on a live anchor in the strip and on the strip's title.
     */
    public interface OnItemClickListener extends BaseDynamicDelegate.OnItemClickListener, IScrollSubject {
        void OnFollowLivingClick(NikoAnchorFollowInfoBean bean);
        void onFollowLivingTitleClick();
    }
}
