/*
 * Drives a comment-detail list whose rows are DataWrapper items, each rendered by a delegate that
 * an AdapterDelegatesManager picks. RecyclerView's type, create, bind and recycle callbacks all go
 * to the manager along with the current list. The constructor registers six delegates under fixed
 * view-type keys and gives the shared click listener to the comment-info and reply delegates.
 * Callers fill the list with setDataList or grow it with appendDataList, and both methods notify
 * the RecyclerView themselves.
 */
package com.dallevex.niko.dynamic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.adapter.delegate.CommentInfoDelegate;
import com.dallevex.niko.dynamic.adapter.delegate.EmptyDelegate;
import com.dallevex.niko.dynamic.adapter.delegate.LoadingViewDelegate;
import com.dallevex.niko.dynamic.adapter.delegate.ReplyItemDelegate;
import com.dallevex.niko.dynamic.adapter.delegate.SpanDelegate;
import com.dallevex.niko.dynamic.adapter.delegate.TitleDelegate;

import java.util.ArrayList;
import java.util.List;

public class NikoCommentDetailRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The keys sit around 1 << 29: info is 536870911, reply 536870912, empty 536870913, title
     * 536870914 and loading 536870915, so each delegate gets its own key.
     */
    public static final int COMMENT_INFO_TYPE = (1 << 29) - 1;
    public static final int COMMENT_REPLY_ITEM_TYPE = 1 << 29;
    public static final int COMMENT_EMPTY_TYPE = (1 << 29) + 1;
    public static final int COMMENT_TITLE_TYPE = (1 << 29) + 2;
    public static final int COMMENT_LOADING_TYPE = (1 << 29) + 3;

    protected Activity mContext;
    private LayoutInflater mInflater;

    private List<DataWrapper> mDataList;
    private AdapterDelegatesManager<List<DataWrapper>> mDelegatesManager;

    public NikoCommentDetailRVAdapter(Activity context, View.OnClickListener onClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDelegatesManager = new AdapterDelegatesManager<>();
        mDelegatesManager.addDelegate(2147483645, new SpanDelegate(mContext))
                .addDelegate(COMMENT_EMPTY_TYPE, new EmptyDelegate(mContext))
                .addDelegate(COMMENT_INFO_TYPE, new CommentInfoDelegate(mContext, onClickListener))
                .addDelegate(COMMENT_TITLE_TYPE, new TitleDelegate())
                .addDelegate(COMMENT_LOADING_TYPE, new LoadingViewDelegate())
                .addDelegate(COMMENT_REPLY_ITEM_TYPE, new ReplyItemDelegate(mContext, onClickListener));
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
        // The list instance is created once and then reused, so a reference from getDataList stays
        // current across reloads. The caller's list is copied in, not kept.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }

        // A null or empty input leaves the adapter empty but still triggers a full refresh, which
        // clears any rows on screen.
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

        // If rows are already shown, only the new range is announced: appending 2 rows to 3
        // reports inserts at positions 3 and 4. A list that was empty gets a full refresh instead.
        if (oldLen > 0 && newLen > 0) {
            notifyItemRangeInserted(oldLen, newLen);
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * Returns the live list, not a copy, so direct edits must be followed by a notify call.
     */
    public List<DataWrapper> getDataList() {
        return mDataList;
    }
}
