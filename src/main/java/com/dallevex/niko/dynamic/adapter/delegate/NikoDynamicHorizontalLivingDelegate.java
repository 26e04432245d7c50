/*
 * Shows the "following, now live" strip: a title with the live count above a horizontal nested
 * list of followed anchors. The delegate claims any item that is a DynamicHorizontalLivingObject
 * and hands its NikoFollowListResponse list to the holder; a missing or empty list hides the row.
 * The holder owns a nested adapter and keeps the same list reference so its item decoration can
 * find the last position. Clicks on the title and on each anchor go to the OnItemClickListener.
 * Dragging the strip and each attached anchor view send tracking events.
 */
package com.dallevex.niko.dynamic.adapter.delegate;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.dynamic.adapter.NikoDynamicFollowAdapter;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.serviceapi.response.NikoFollowListResponse;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.List;
import java.util.Locale;

public class NikoDynamicHorizontalLivingDelegate extends AdapterDelegate<Object> {

    private NikoDynamicFollowAdapter.OnItemClickListener mItemClickListener;

    public NikoDynamicHorizontalLivingDelegate(NikoDynamicFollowAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    protected boolean isForViewType(@NonNull Object items, int position) {
        // The view type is decided only by the item's class; the position is never read.
        return items instanceof DynamicHorizontalLivingObject;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        return new DynamicHoriLivingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_dynamic_follow_living, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Object object, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DynamicHorizontalLivingObject horizontalLivingObject = (DynamicHorizontalLivingObject) object;
        // Any null link in mData, getData() or getList(), or an empty list, hides the row without
        // casting the holder or binding data.
        if (horizontalLivingObject.mData == null || horizontalLivingObject.mData.getData() == null || FP.empty(horizontalLivingObject.mData.getData().getList())) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            // Visibility is set back because holders are reused; otherwise a holder hidden for an
            // empty response would stay gone after later data arrives.
            holder.itemView.setVisibility(View.VISIBLE);
            DynamicHoriLivingViewHolder horiLivingViewHolder = (DynamicHoriLivingViewHolder) holder;
            // The title is the resource text followed by the live count in brackets; for example,
            // a count of 3 gives the text plus "(3)".
            horiLivingViewHolder.mTvTitle.setText(holder.itemView.getResources().getString(R.string.follow_tittle_live) + "(" + horizontalLivingObject.mData.getData().getOnLiveCount() + ")");
            horiLivingViewHolder.setData(horizontalLivingObject.mData.getData().getList());
        }
    }


    private class DynamicHoriLivingViewHolder extends RecyclerView.ViewHolder {


        private TextView mTvTitle;
        private RecyclerView mRecyclerView;
        private DynamicHoriLivingItemAdapter mAdapter;
        /**
         * This is the same reference given to the nested adapter in setData, and the item
         * decoration reads it to detect the last item.
         */
        private List<NikoAnchorFollowInfoBean> mDataList;

        public DynamicHoriLivingViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mRecyclerView = itemView.findViewById(R.id.v_recycler);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                }
            });
            mAdapter = new DynamicHoriLivingItemAdapter();
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setFocusable(false);
            mRecyclerView.setVerticalScrollBarEnabled(false);
            mRecyclerView.setHorizontalScrollBarEnabled(false);
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                // Direction comes from the default locale when the decoration is created, not from
                // the view's own layout direction.
                private boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
                private int mSpace = itemView.getResources().getDimensionPixelSize(R.dimen.dp4);
                private int mStartSpace = itemView.getResources().getDimensionPixelSize(R.dimen.dp17);

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Example with 5 anchors in left-to-right: position 0 gets the dp17 gap on the
                    // left and dp4 on the right, position 4 gets dp4 on the left and dp17 on the
                    // right, and positions 1 to 3 get dp4 on both sides. Right-to-left swaps the
                    // two sides. A single anchor takes only the first branch, and NO_POSITION (-1)
                    // falls to the last branch.
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        outRect.left = isRTL ? mSpace : mStartSpace;
                        outRect.right = isRTL ? mStartSpace : mSpace;
                    } else if (mDataList != null && mDataList.size() > 1 && position == (mDataList.size() - 1)) {
                        outRect.left = isRTL ? mStartSpace : mSpace;
                        outRect.right = isRTL ? mSpace : mStartSpace;
                    } else {
                        outRect.right = outRect.left = mSpace;
                    }
                }
            });
            mTvTitle.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onFollowLivingTitleClick();
                }
            });
            // Only the start of a user drag is logged, with type "slide"; settling and idle states
            // send nothing.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FOLLOW_LIVENOW_EVENT,
                                "type", "slide");
                    }
                }
            });
            // Exposure is logged each time an anchor view attaches, including when it scrolls back
            // into view, using the bean tagged on it at bind time. Views without a bean tag, or
            // whose bean has no extra stat info, send nothing.
            mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    if (view.getTag() != null) {
                        Object tag = view.getTag();
                        if (tag instanceof NikoAnchorFollowInfoBean) {
                            NikoAnchorFollowInfoBean extra = (NikoAnchorFollowInfoBean) tag;

                            NikoResourceEvent event = new NikoResourceEvent();
                            int absolutePosition = extra.getStatPosition();
                            NikoResourceEvent.SinfoBean sinfoBean = extra.getExtra();
                            if (sinfoBean != null) {
                                NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
                                // The cref is a fixed path prefix followed by the bean's stat
                                // position; for example, position 2 gives the prefix plus "2".
                                cinfoBean.setCref("广场/关注/正在直播/" + absolutePosition);
                                event.setSinfo(sinfoBean);
                                event.setCinfo(cinfoBean);
                                NikoTrackerManager.getInstance().onResourceExposureEvent(event);
                            }
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });
        }

        public void setData(List<NikoAnchorFollowInfoBean> list) {
            // Scrolling back to the start before the data is swapped keeps a reused holder from
            // showing the previous row's horizontal offset.
            mRecyclerView.scrollToPosition(0);
            // This is assigned before the adapter refresh so the decoration sees the new size when
            // the new items are laid out.
            mDataList = list;
            mAdapter.setData(list);
        }
    }

    private class DynamicHoriLivingItemAdapter extends RecyclerView.Adapter<DynamicHoriLivingItemViewHolder> {


        private List<NikoAnchorFollowInfoBean> mDataList;

        public void setData(List<NikoAnchorFollowInfoBean> list) {
            mDataList = list;
            // A full refresh is used because the whole list reference is replaced, not edited in
            // place.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public DynamicHoriLivingItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DynamicHoriLivingItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_dynamic_follow_living_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DynamicHoriLivingItemViewHolder holder, int position) {
            NikoAnchorFollowInfoBean infoBean = mDataList.get(position);
            ImageLoadManager.getInstance().with(holder.itemView.getContext()).
                    url(infoBean.getAnchorImage(), RequestConfig.UrlSize.SMALL).
                    asCircle().placeHolder(R.drawable.place_holder_avatar_circle).
                    error(R.drawable.place_holder_avatar_circle).
                    into(holder.mIvAvatar);
            holder.mTvName.setText(infoBean.getAnchorName());
            holder.mTvViewerCount.setText(String.valueOf(infoBean.getWatchCount()));
            // The tag is what both the item click handler and the attach listener read to identify
            // the anchor.
            holder.itemView.setTag(infoBean);
        }


        @Override
        public int getItemCount() {
            // A null list counts as zero items, so the strip is empty until setData is first
            // called.
            return mDataList == null ? 0 : mDataList.size();
        }

    }

    private class DynamicHoriLivingItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvAvatar;
        public TextView mTvName;
        public TextView mTvViewerCount;

        public DynamicHoriLivingItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvViewerCount = itemView.findViewById(R.id.tv_viewer_count);
            // The handler is set once per holder and reads the bean from the tag set in
            // onBindViewHolder; it does nothing while the tag is still null.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    Object tag = v.getTag();
                    if (tag != null) {
                        NikoAnchorFollowInfoBean bean = (NikoAnchorFollowInfoBean) tag;
                        mItemClickListener.OnFollowLivingClick(bean);
                    }
                }
            });
        }
    }


    /**
     * A wrapper the delegate matches by class alone; if mData is null, or holds no list entries,
     * the row is hidden.
     */
    public static class DynamicHorizontalLivingObject {


        public NikoFollowListResponse mData;
    }
}
