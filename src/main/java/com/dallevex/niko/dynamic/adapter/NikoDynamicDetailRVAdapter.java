/*
 * Drives a post-detail list of DataWrapper rows through an AdapterDelegatesManager, which picks
 * each row's type, creates and binds its holder and handles recycling. Besides replacing or
 * appending the list, it offers in-place updates. Each update scans the rows for a MomentInfoMore
 * or CommentInfo that matches an id and refreshes only the matching position. These updates work
 * only on rows already loaded, so they return without effect before any list is set.
 */
package com.dallevex.niko.dynamic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.CommentInfo;
import com.duowan.Show.MomentInfoMore;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.adapter.delegate.CommentItemDelegate;
import com.dallevex.niko.dynamic.adapter.delegate.DynamicInfoDelegate;
import com.dallevex.niko.dynamic.adapter.delegate.EmptyDelegate;
import com.dallevex.niko.dynamic.adapter.delegate.LoadingViewDelegate;
import com.dallevex.niko.dynamic.adapter.delegate.SpanDelegate;

import java.util.ArrayList;
import java.util.List;

public class NikoDynamicDetailRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These keys equal the comment-detail adapter's info, reply and empty keys (536870911,
     * 536870912 and 536870913), and the loading row reuses that adapter's 536870915 constant.
     */
    public static final int DETAIL_INFO_TITLE_TYPE = (1 << 29) - 1;
    public static final int DETAIL_COMMENT_LIST_TYPE = 1 << 29;


    public static final int COMMENT_EMPTY_TYPE = (1 << 29) + 1;

    protected Activity mContext;
    private LayoutInflater mInflater;

    private List<DataWrapper> mDataList;
    private AdapterDelegatesManager<List<DataWrapper>> mDelegatesManager;

    public NikoDynamicDetailRVAdapter(Activity context, View.OnClickListener onClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDelegatesManager = new AdapterDelegatesManager<>();
        // Post rows and comment rows share the constructor's click listener. No title or reply
        // delegate is registered here.
        mDelegatesManager.addDelegate(2147483645, new SpanDelegate(mContext))
                .addDelegate(COMMENT_EMPTY_TYPE, new EmptyDelegate(mContext))
                .addDelegate(DETAIL_INFO_TITLE_TYPE, new DynamicInfoDelegate(mContext, onClickListener))
                .addDelegate(NikoCommentDetailRVAdapter.COMMENT_LOADING_TYPE, new LoadingViewDelegate())
                .addDelegate(DETAIL_COMMENT_LIST_TYPE, new CommentItemDelegate(mContext, onClickListener));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        mDelegatesManager.onBindViewHolder(mDataList, position, holder, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mDelegatesManager.onBindViewHolder(mDataList, position, holder);
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegatesManager.getItemViewType(mDataList, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        mDelegatesManager.onViewRecycled(holder);
    }
    @Override
    public int getItemCount() {
        if (mDataList != null) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    public void setDataList(List<DataWrapper> list) {
        // The list is cleared and refilled rather than replaced. A null or empty input leaves an
        // empty adapter after a full refresh.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }

        if (list != null && list.size() > 0) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendDataList(List<DataWrapper> list) {
        if (list == null || list.size() < 1) {
            return;
        }

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        int oldLen = mDataList.size();
        int newLen = list.size();

        mDataList.addAll(list);

        // Appending to a non-empty list announces only the new range: 4 rows after 10 are reported
        // as inserted at positions 10 through 13. An empty list gets a full refresh.
        if (oldLen > 0 && newLen > 0) {
            notifyItemRangeInserted(oldLen, newLen);
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * Replaces the whole MomentInfoMore in the row whose post id matches and stops at the first
     * match. data and its momentInfo must be non-null, and so must the momentInfo of every
     * MomentInfoMore scanned before the match.
     */
    public void updateData(MomentInfoMore data) {
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            DataWrapper dataWrapper = mDataList.get(i);
            if (dataWrapper.data instanceof MomentInfoMore) {
                MomentInfoMore item = (MomentInfoMore) dataWrapper.data;
                if (item.momentInfo.lMomId == data.momentInfo.lMomId) {
                    dataWrapper.data = data;
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Runs the same scan for comment rows, matching on lComId. Rows holding other types fail the
     * instanceof check and are skipped.
     */
    public void updateData(CommentInfo data) {
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            DataWrapper dataWrapper = mDataList.get(i);
            if (dataWrapper.data instanceof CommentInfo) {
                CommentInfo item = (CommentInfo) dataWrapper.data;
                if (item.lComId == data.lComId) {
                    dataWrapper.data = data;
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Follow state is keyed by the author's uid and written into the existing object as 1 or 0.
     * Only the first row by that author is changed and refreshed.
     */
    public void onFollow(long lUid, boolean isFollow) {
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            DataWrapper dataWrapper = mDataList.get(i);
            if (dataWrapper.data instanceof MomentInfoMore) {
                MomentInfoMore momentInfoMore = (MomentInfoMore) dataWrapper.data;
                if (momentInfoMore.momentInfo.lUid == lUid) {
                    momentInfoMore.isAttent = isFollow ? 1 : 0;
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Unlike the other updates, this one does not stop at a match, so every row with that post id
     * gets the new count. Casting the long count to int keeps only its low 32 bits.
     */
    public void updateShareCount(long momentId, long newCount) {
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                DataWrapper dataWrapper = mDataList.get(i);
                if (dataWrapper.data instanceof MomentInfoMore) {
                    MomentInfoMore momentInfoMore = (MomentInfoMore) dataWrapper.data;
                    if (momentInfoMore.momentInfo.lMomId == momentId) {
                        momentInfoMore.momentInfo.iShareCount = (int) newCount;
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Returns the live list, so direct edits need a matching notify call.
     */
    public List<DataWrapper> getDataList() {
        return mDataList;
    }
}
