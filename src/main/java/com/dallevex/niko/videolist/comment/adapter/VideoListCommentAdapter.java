/*
 * Feeds a RecyclerView of comment rows from a list of DataWrapper items. View creation, binding,
 * recycling and view-type lookup all go to an AdapterDelegatesManager, which holds an empty-state
 * delegate, a loading delegate and a comment-row delegate. The adapter owns its list: setDataList
 * replaces the contents and appendDataList grows it. The update and follow methods change matching
 * entries in place and refresh only those rows.
 */
package com.dallevex.niko.videolist.comment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.CommentInfo;
import com.duowan.Show.MomentInfoMore;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.adapter.delegate.LoadingViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class VideoListCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Delegates claim a row by comparing its DataWrapper.type to these values, so each wrapper's
     * type must hold one of the registered keys.
     */
    public static final int DETAIL_COMMENT_LIST_TYPE = 0x20000000;//评论列表
    public static final int COMMENT_EMPTY_TYPE = 0x20000001;//空评论

    public static final int DETAIL_INFO_TITLE_TYPE = 0x1fffffff;//详情、评论标题

    protected Activity mContext;
    /**
     * Created on the first setDataList or appendDataList call; until then getItemCount reports 0.
     */
    private List<DataWrapper> mDataList;
    private LayoutInflater mInflater;
    private AdapterDelegatesManager<List<DataWrapper>> mDelegatesManager;

    public VideoListCommentAdapter(Activity context, View.OnClickListener clickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        mDelegatesManager = new AdapterDelegatesManager<>();
        // Each view-type key is paired with its delegate. The comment-row delegate gets the click
        // listener, so every comment view it creates later shares that listener.
        mDelegatesManager
                .addDelegate(COMMENT_EMPTY_TYPE, new VideoListCommentEmptyDelegate(mContext))
                .addDelegate(536870915, new LoadingViewDelegate())//加载中
                .addDelegate(DETAIL_COMMENT_LIST_TYPE, new VideoListCommentItemDelegate(mContext,clickListener));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,List payloads) {
        mDelegatesManager.onBindViewHolder(mDataList, position, holder,payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mDelegatesManager.onBindViewHolder(mDataList, position, holder);
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegatesManager.getItemViewType(mDataList, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mDelegatesManager.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Copies the given elements into the adapter's own list rather than keeping the caller's list,
     * so later changes to dataList do not reach the adapter. Null or empty input leaves the list
     * cleared, and a full refresh always follows.
     */
    public void setDataList(List<DataWrapper> dataList) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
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

        int oldSize = mDataList.size();
        int addSize = list.size();

        mDataList.addAll(list);

        // A range insert is used only when rows already existed. For example, 10 existing plus 5
        // new gives notifyItemRangeInserted(10, 5), while an empty adapter gets a full refresh.
        // addSize is always positive here because of the guard above.
        if (oldSize > 0 && addSize > 0) {
            notifyItemRangeInserted(oldSize, addSize);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新单个数据对象
     */
    public void updateData(MomentInfoMore data) {
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            DataWrapper dataWrapper = mDataList.get(i);
            if (dataWrapper.data instanceof MomentInfoMore && ((MomentInfoMore) dataWrapper.data).momentInfo.lMomId == data.momentInfo.lMomId) {
                dataWrapper.data = data;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Same pattern keyed on lComId: the wrapper keeps its position and type, and only its data
     * object is replaced.
     */
    public void updateData(CommentInfo data) {
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            DataWrapper dataWrapper = mDataList.get(i);
            if (dataWrapper.data instanceof CommentInfo && ((CommentInfo) dataWrapper.data).lComId == data.lComId) {
                dataWrapper.data = data;
                notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Sets isAttent to 1 or 0 on the first moment whose lUid matches, then stops, so later items
     * with the same uid keep their old value.
     */
    public void onFollow(long uid, boolean follow) {
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            DataWrapper dataWrapper = mDataList.get(i);
            if (dataWrapper.data instanceof MomentInfoMore && ((MomentInfoMore) dataWrapper.data).momentInfo.lUid == uid) {
                ((MomentInfoMore) dataWrapper.data).isAttent = follow ? 1 : 0;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void updateShareCount(long momId, long shareCount) {
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }

        // Unlike the methods above, this loop does not stop at the first hit, so every entry with
        // this momId is updated and refreshed; the long count is narrowed to int.
        for (int i = 0; i < mDataList.size(); i++) {
            DataWrapper dataWrapper = mDataList.get(i);
            if (dataWrapper.data instanceof MomentInfoMore) {
                MomentInfoMore momentInfoMore = (MomentInfoMore) dataWrapper.data;
                if (momentInfoMore.momentInfo.lMomId == momId) {
                    momentInfoMore.momentInfo.iShareCount = (int) shareCount;
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Returns the live internal list, not a copy, so changing it directly skips the adapter's
     * notify calls.
     */
    public List<DataWrapper> getDataList() {
        return mDataList;
    }
}
