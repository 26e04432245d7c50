/*
 * Feeds a RecyclerView list of nearby-person entries, each of which may be shown by one of the
 * seven delegates registered in the constructor. Choosing a view type, creating holders, binding
 * and recycling all go to one AdapterDelegatesManager, so this class only supplies the item at a
 * position from the inherited mDataList. Follow changes arrive through notifyFollow(userId,
 * isFollow). It edits the matching bean's relation bits and then refreshes only that row with a
 * payload.
 */
package com.dallevex.niko.homepage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.homepage.data.bean.NearPersonBean;
import com.dallevex.niko.homepage.ui.adapter.delegate.BaseNearDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.NearAccountDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.NearIntroduceDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.NearLiveDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.NearMomentPictureDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.NearMomentTextDelegate;
import com.dallevex.niko.homepage.ui.adapter.delegate.NearMomentVideoDelegate;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import java.util.ArrayList;
import java.util.List;

public class NikoNearPersonRcvViewAdapter extends BaseRcvAdapter<NearPersonBean, RecyclerView.ViewHolder> {

    protected Context mContext;
    protected BaseNearDelegate.OnItemClickListener mItemClickListener;
    /**
     * Holds every delegate. getItemViewType and onCreateViewHolder must use this same instance, so
     * that any type it returns is one it can build.
     */
    private AdapterDelegatesManager<NearPersonBean> mDelegatesManager;

    public NikoNearPersonRcvViewAdapter(Context mContext, BaseNearDelegate.OnItemClickListener listener) {
        this.mContext = mContext;
        this.mItemClickListener = listener;
        // Starts with an empty list so the position lookups below work before any data is set.
        // getItemCount also tolerates a null list.
        mDataList = new ArrayList<>();
        mDelegatesManager = new AdapterDelegatesManager<>();
        mDelegatesManager.addDelegate(new BaseNearDelegate(mItemClickListener))
                .addDelegate(new NearAccountDelegate(mItemClickListener))
                .addDelegate(new NearIntroduceDelegate(mItemClickListener))
                .addDelegate(new NearLiveDelegate(mItemClickListener))
                .addDelegate(new NearMomentPictureDelegate(mItemClickListener))
                .addDelegate(new NearMomentTextDelegate(mItemClickListener))
                .addDelegate(new NearMomentVideoDelegate(mItemClickListener));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Reached with a non-empty payloads list after notifyFollow, so the chosen delegate can
        // update only the follow state instead of rebinding the whole row.
        mDelegatesManager.onBindViewHolder(mDataList.get(position), position, holder, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mDelegatesManager.onBindViewHolder(mDataList.get(position), position, holder );
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegatesManager.getItemViewType(mDataList.get(position), position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mDelegatesManager.onViewRecycled(holder);
    }
    /**
     * Replaces the bean at position, which must be inside the list, then asks for a partial rebind
     * with payload 1; that payload arrives in the three-argument onBindViewHolder.
     */
    public void notifyFollow(int position, NearPersonBean bean){
        mDataList.set(position, bean);
        notifyItemChanged(position, Integer.valueOf(1));
    }

    public void notifyFollow(long userId, boolean isFollow){
        if(mDataList == null || mDataList.isEmpty()){
            return;
        }
        // Linear scan by user id. Only the first match is updated before returning, so a later
        // entry for the same user keeps its old relation. Example: isFollow true for the entry at
        // index 3 sets the follow bit and refreshes row 3 alone.
        for(int i = 0; i < mDataList.size(); i++){
            NearPersonBean bean = mDataList.get(i);
            if(bean.getUserInfo().lUserId == userId){
                // bit 1 of relation is the follow flag
                if(isFollow){
                    // relation is cast to int for the bit helper, and the helper's result is
                    // stored back into relation.
                    bean.relation = CommonUtil.addBitwise((int) bean.relation, 1);
                }else{
                    bean.relation = CommonUtil.removeBitwise((int) bean.relation, 1);
                }
                notifyFollow(i, bean);
                return;
            }
        }

    }
}
