/*
 * Renders a home-list row that holds a horizontal, snapping list of live rooms. The outer adapter
 * asks isForViewType which rows it owns. onCreateViewHolder builds a holder whose constructor sets
 * up the inner list, adapter, spacing and click forwarding once, and onBindViewHolder feeds each
 * row's room list into that inner adapter. Clicks on inner items go to the outer adapter's item
 * listener with the row's tab type attached, and a shared touch listener blocks the home pager's
 * swipe while the list is touched.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.homepage.ui.adapter.NikoHomeRecyclerViewAdapter;
import com.dallevex.niko.homepage.ui.adapter.NikoWatchRecordItemTarsAdapter;
import com.dallevex.niko.homepage.widget.LinearSpaceItemDecoration;

import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.widget.BaseBindViewHolder;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListItemDelegate extends AdapterDelegate<List<DataWrapper>> {

    private static final String TAG = "WatchRecordItemDelegate";
    /**
     * Outer adapter whose item click listener receives inner item clicks; it is checked for null
     * at click time, so it may be null.
     */
    private NikoHomeRecyclerViewAdapter mAdapter;

    public HorizontalListItemDelegate(NikoHomeRecyclerViewAdapter adapter){
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> datas, int position) {
        // The index guard makes a position past the end yield false instead of an exception;
        // otherwise only rows whose wrapper type equals 536870913 match.
        return position >= datas.size() ? false : datas.get(position).type == 536870913;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_explore_watch_record_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> datas, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final DataWrapper dataWrapper = datas.get(position);
        // Only list payloads are handled; any other data leaves the holder as it was.
        if (dataWrapper.data instanceof ArrayList) {
            ArrayList<NikoLiveRoomTarsBean> liveBeans = null;
            try {
                liveBeans = (ArrayList<NikoLiveRoomTarsBean>) dataWrapper.data;
            } catch (Exception e){
                KLog.error(TAG, e);
            }
            // Null or empty room lists return here before the holder is touched.
            if (FP.empty(liveBeans)){
                return;
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
            itemViewHolder.setSpanFull(false);
            itemViewHolder.watchRecordAdapter.setLiveRoomList(liveBeans);
            // The touch listener is a single field instance with no per-row state, so every holder
            // can share it.
            itemViewHolder.watchRecordRv.setOnInterceptTouchEventListener(mOnTouchListener);

            itemViewHolder.itemView.setTag(dataWrapper);
            // Kept on the holder and copied onto the clicked view at click time; a missing extData
            // becomes an empty string.
            itemViewHolder.tabType = dataWrapper.extData != null ? dataWrapper.extData.toString() : "";

        }
    }

    /**
     * Holds the inner recycler and its adapter, both configured once in the constructor and reused
     * across binds.
     */
    public class ItemViewHolder extends BaseBindViewHolder {

        @BindView(R.id.rv_watch_record)
        SnapPlayRecyclerView watchRecordRv;

        NikoWatchRecordItemTarsAdapter watchRecordAdapter;
        private String tabType;

        public ItemViewHolder(View itemView) {
            super(itemView);
            watchRecordAdapter = new NikoWatchRecordItemTarsAdapter(itemView.getContext()) {
                @Override
                protected int getItemWidth() {
                   // Items are narrower when there are more than three. With a 1080px screen and
                   // 8dp converting to 24px, four items give (int)(0.4*1080-24)=408px each, and
                   // three give (int)(1080/3-24)=336px.
                   float per = getItemCount() > 3 ? 0.4f : 0.33333334f;
                    return (int) (per * CommonUtil.getScreenWidth(NiMoApplication.getContext())-CommonUtil.dp2px(8.0f));
                }
            };
            watchRecordAdapter.setOnItemClickListener(new NikoWatchRecordItemTarsAdapter.ClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // Re-enables pager swiping, the same release the touch listener does on
                    // ACTION_UP.
                    if (context instanceof NikoHomeActivity) {
                        ((NikoHomeActivity) context).banViewPagerScroll(false);
                    }
                    if (mAdapter != null && mAdapter.getItemClickListener() != null){
                        // The tab type travels on the clicked view under the tv_tag key, so the
                        // outer listener can read it from the view.
                        v.setTag(R.id.tv_tag, tabType);
                        mAdapter.getItemClickListener().onLiveRoomItemViewClick(v);
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false){
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                }
            };
            watchRecordRv.setLayoutManager(linearLayoutManager);
            // With no item animator, inner list updates are drawn without change animations.
            watchRecordRv.setItemAnimator(null);
            watchRecordRv.setAdapter(watchRecordAdapter);
            // Three spacing values of 8dp each, converted to pixels once when the holder is built.
            watchRecordRv.addItemDecoration(new LinearSpaceItemDecoration(DensityUtil.dip2px(8.0f),
                    DensityUtil.dip2px(8.0f),
                    DensityUtil.dip2px(8.0f)));
            watchRecordRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View childView) {
                    // Skips attach handling while the list reports status 2.
                    if(watchRecordRv.getStatus() == 2){
                        return;
                    }
                    if (childView.getTag() != null){
                        Object data = childView.getTag();
                        if (data instanceof NikoLiveRoomTarsBean) {
                            NikoLiveRoomTarsBean dataWrapper = (NikoLiveRoomTarsBean) data;
                            NikoResourceEvent event = new NikoResourceEvent();
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View childView) {

                }
            });
        }

    }

    /**
     * Blocks the home pager's swipe on ACTION_DOWN and releases it on ACTION_UP or ACTION_CANCEL,
     * so horizontal drags scroll the inner list and not the pager. Returns false, so the event is
     * not consumed and the list still handles it.
     */
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The masked action strips the pointer index, so secondary-finger events fall to
            // default and leave the ban as it is.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    Context context = v.getContext();
                    if (context instanceof NikoHomeActivity) {
                        ((NikoHomeActivity) context).banViewPagerScroll(true);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    Context context1 = v.getContext();
                    if (context1 instanceof NikoHomeActivity) {
                        ((NikoHomeActivity) context1).banViewPagerScroll(false);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };
}
