package com.dallevex.niko.dynamic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.MomentInfoMore;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.dynamic.delegate.DynamicViewHolder;
import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed list of moments, each row routed to the first delegate registered through addDelegate that
 * takes it. A moment whose momentInfo is null is the empty placeholder row.
 */
public class NikoDelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AdapterDelegatesManager<Object> mDelegatesManager = new AdapterDelegatesManager<>();
    private List<MomentInfoMore> mDataList = new ArrayList<>();

    public AdapterDelegatesManager<Object> addDelegate(AdapterDelegate<Object> delegate) {
        return mDelegatesManager.addDelegate(delegate);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<MomentInfoMore> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the whole list; a null argument leaves the adapter empty.
     */
    public void updateData(List<MomentInfoMore> dataList) {
        mDataList.clear();
        if (dataList != null) mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void appedData(List<MomentInfoMore> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            int start = mDataList.size();
            mDataList.addAll(dataList);
            notifyItemRangeInserted(start, dataList.size());
        }
    }

    /**
     * Puts the moment at the top; the empty placeholder row goes away once there is a moment.
     */
    public void addFirstData(MomentInfoMore data) {
        if (!mDataList.isEmpty() && mDataList.get(0).momentInfo == null) {
            mDataList.remove(0);
        }
        mDataList.add(0, data);
        notifyDataSetChanged();
    }

    public void removeData(int index) {
        if (index >= 0 && index < mDataList.size()) {
            mDataList.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Copies the changed part (praise, follow state or comment count) into the first row of the
     * same moment and refreshes that row.
     */
    public void updateData(NikoDynamicHelper.DynamicItemUpdateModel model) {
        MomentInfoMore moment = model.momentInfoMore;
        for (int i = 0; i < mDataList.size(); i++) {
            MomentInfoMore info = mDataList.get(i);
            if (info.momentInfo != null && NikoDynamicHelper.getInstance().isMomentEquals(moment, info)) {
                if (model.udateType == NikoDynamicHelper.UpdateType.PRAISE) {
                    info.momentInfo.iOpt = moment.momentInfo.iOpt;
                    info.momentInfo.iFavorCount = moment.momentInfo.iFavorCount;
                    notifyItemChanged(i, DynamicViewHolder.PAYLOAD_FOOTER);
                } else if (model.udateType == NikoDynamicHelper.UpdateType.FOLLOW) {
                    info.isAttent = moment.isAttent;
                    notifyItemChanged(i, DynamicViewHolder.PAYLOAD_FOLLOW);
                } else if (model.udateType == NikoDynamicHelper.UpdateType.COMMENT_COUNT) {
                    info.momentInfo.iCommentCount = moment.momentInfo.iCommentCount;
                    notifyItemChanged(i, DynamicViewHolder.PAYLOAD_FOOTER);
                }
                return;
            }
        }
    }

    /**
     * Sets the share count of the moment with this id.
     */
    public void updateData(long momId, long shareCount) {
        for (int i = 0; i < mDataList.size(); i++) {
            MomentInfoMore item = mDataList.get(i);
            if (item.momentInfo != null && item.momentInfo.lMomId == momId) {
                item.momentInfo.iShareCount = (int) shareCount;
                notifyItemChanged(i, DynamicViewHolder.PAYLOAD_FOOTER);
            }
        }
    }

    /**
     * Sets the follow state on every row posted by this anchor.
     */
    public void onFollow(long anchorId, boolean isFollow) {
        for (int i = 0; i < mDataList.size(); i++) {
            MomentInfoMore item = mDataList.get(i);
            if (item.momentInfo != null && item.momentInfo.lUid == anchorId) {
                item.isAttent = isFollow ? 1 : 0;
                notifyItemChanged(i, DynamicViewHolder.PAYLOAD_FOLLOW);
            }
        }
    }

    /**
     * Loads the images of every row again, e.g. once the network is back.
     */
    public void reloadImage() {
        notifyItemRangeChanged(0, mDataList.size(), DynamicViewHolder.PAYLOAD_IMAGE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        mDelegatesManager.onBindViewHolder(mDataList.get(position), position, holder, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mDelegatesManager.onBindViewHolder(mDataList.get(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegatesManager.getItemViewType(mDataList.get(position), position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        mDelegatesManager.onViewRecycled(holder);
    }
}
