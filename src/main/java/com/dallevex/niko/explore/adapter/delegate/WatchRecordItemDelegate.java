/*
 * Renders explore-feed rows of two DataWrapper type values as a horizontal list of live rooms, and
 * routes touches, taps and exposure reports from that inner list. The outer
 * NikoExploreRecyclerViewAdapter supplies the inflater and the click callbacks. isForViewType
 * picks the rows, onCreateViewHolder builds a WatchRecordViewHolder, and onBindViewHolder passes
 * the row's room list to that holder's inner adapter and tags the item view with the row. A touch
 * on the inner list calls the host activity's banViewPagerScroll(true) on down and
 * banViewPagerScroll(false) on up or cancel. Room views that attach to the window can produce
 * resource-exposure events.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoExploreRecyclerViewAdapter;
import com.dallevex.niko.explore.adapter.NikoWatchRecordItemAdapter2;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.homepage.widget.LinearSpaceItemDecoration;

import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.BaseBindViewHolder;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WatchRecordItemDelegate extends AdapterDelegate<List<DataWrapper>> {
    private static final String TAG = "WatchRecordItemDelegate";
    /**
     * Holds the outer adapter that supplies the layout inflater and the item click listener;
     * holder click handlers check it for null before use.
     */
    protected NikoExploreRecyclerViewAdapter mAdapter;

    /**
     * One listener instance is shared by every holder this delegate binds. It only toggles the
     * pager ban on the activity that owns the touched view.
     */
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    LogUtils.i("ACTION_DOWN:" + v);
                    Context context = v.getContext();
                    // When the view's context is not a NikoHomeActivity, such as another activity
                    // or a wrapped context, the touch has no effect.
                    if (context instanceof NikoHomeActivity) {
                        ((NikoHomeActivity) context).banViewPagerScroll(true);
                    }
                }
                break;
                // The ban is lifted on ACTION_UP or on ACTION_CANCEL, when a parent takes the
                // gesture over.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    LogUtils.i("ACTION_UP");
                    Context context = v.getContext();
                    if (context instanceof NikoHomeActivity) {
                        ((NikoHomeActivity) context).banViewPagerScroll(false);
                    }
                }
                break;
                default:
                    break;
            }
            // Returns false for every action, the OnTouchListener convention for not consuming an
            // event, so the list keeps handling the gesture itself.
            return false;
        }
    };

    public WatchRecordItemDelegate(NikoExploreRecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // A position past the end of the list gives false instead of an index exception.
        if (position >= items.size()) {
            return false;
        }
        DataWrapper head = items.get(position);
        // Only these two type values are claimed here; all other types are left to other
        // delegates.
        if (head.type == 536870914 || head.type == 536870916) {
            return true;
        } else {
            return false;
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // A width of 0 makes the inner adapter's getItemWidth take its default, because the
        // override below only uses widths above 0.
        return new WatchRecordViewHolder(
                mAdapter.getInflater().inflate(R.layout.niko_explore_watch_record_layout, parent, false), 0);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper head = items.get(position);
        // The row is bound only when its data is a non-empty ArrayList. With other data or an
        // empty list, the holder keeps whatever list, listener and tag it had before.
        if (head.data instanceof ArrayList) {
            ArrayList<NikoLiveRoomBean> roomBeanList = null;
            try {
                roomBeanList = (ArrayList<NikoLiveRoomBean>) head.data;
            } catch (Exception e) {
                KLog.error(TAG, e);
            }
            if (!FP.empty(roomBeanList)) {
                WatchRecordViewHolder vh = (WatchRecordViewHolder) holder;
                // Passes false to setSpanFull, while the no-data row passes true.
                vh.setSpanFull(false);
                vh.watchRecordAdapter.setLiveRoomList(roomBeanList);
                // The shared touch listener goes on the inner list at each bind, so the pager ban
                // follows touches on this row.
                vh.watchRecordRv.setOnInterceptTouchEventListener(mOnTouchListener);
                // The click listener in the holder reads this tag to choose which outer callback
                // to fire, so a holder that was never bound with data fires none.
                vh.itemView.setTag(head);
            }
        }
    }

    /**
     * Inner class, so its click handler can read the delegate's mAdapter directly.
     */
    public class WatchRecordViewHolder extends BaseBindViewHolder {

        @BindView(R.id.rv_watch_record)
        SnapPlayRecyclerView watchRecordRv;

        /**
         * Created once per holder and refilled on each bind through setLiveRoomList.
         */
        NikoWatchRecordItemAdapter2 watchRecordAdapter;

        public WatchRecordViewHolder(View itemView, final int width) {
            super(itemView);
            watchRecordAdapter = new NikoWatchRecordItemAdapter2(itemView.getContext()) {
                @Override
                protected int getItemWidth() {
                    // For example, width 0 returns super.getItemWidth(), while width 300 returns
                    // 300.
                    if (width <= 0) {
                        return super.getItemWidth();
                    }
                    return width;
                }
            };

            // The inner adapter's click callback is turned into one of the outer adapter's
            // callbacks according to the type of the row in the tag.
            watchRecordAdapter.setOnItemClickListener(new NikoWatchRecordItemAdapter2.ClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // Lifts the ban that ACTION_DOWN set before the click is handled.
                    if (context instanceof NikoHomeActivity) {
                        ((NikoHomeActivity) context).banViewPagerScroll(false);
                    }
                    if (mAdapter != null
                            && mAdapter.getItemClickListener() != null
                            && itemView.getTag() != null) {
                        DataWrapper head = (DataWrapper) itemView.getTag();
                        // Type values with no case here fire no callback.
                        switch (head.type) {
                            case 536870914: {
                                mAdapter.getItemClickListener().onHistoryItemViewClick(v);
                            }
                            break;
                            case 536870916: {
                                mAdapter.getItemClickListener().onAllHotLiveItemClick(v);
                            }
                            break;
                            case 536870917: {
                                // The column callback receives extData as a string, or an empty
                                // string when extData is null.
                                mAdapter.getItemClickListener().onColumnItemClick(v, head.extData != null ? head.extData.toString() : "");
                            }
                            break;
                        }
                    }
                }
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                }
            };
            watchRecordRv.setLayoutManager(linearLayoutManager);
            // Removing the item animator means list refreshes apply without change animations.
            watchRecordRv.setItemAnimator(null);
            watchRecordRv.setAdapter(watchRecordAdapter);
            // Applies one spacing value of 8dp, converted to pixels, as all three arguments of the
            // decoration.
            watchRecordRv.addItemDecoration(new LinearSpaceItemDecoration(DensityUtil.dip2px(8.0F), DensityUtil.dip2px(8.0F), DensityUtil.dip2px(8.0F)));
            watchRecordRv.setBackgroundColor(itemView.getResources().getColor(R.color.color_ffffff));
            //对watchitem进行埋点上报
            watchRecordRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // When the list reports status 2, attached children produce no exposure event.
                    if (watchRecordRv.getStatus() == 2) {
                        return;
                    }
                    if (view.getTag() != null) {
                        Object object = view.getTag();
                        // Only child views whose tag is a NikoLiveRoomBean are reported, so a
                        // child with no tag or another tag type is skipped.
                        if (object instanceof NikoLiveRoomBean) {
                            NikoLiveRoomBean liveRoomBean = (NikoLiveRoomBean) object;
                            NikoResourceEvent event = new NikoResourceEvent();
                            int pos = liveRoomBean.getStatPosition();
                            NikoResourceEvent.SinfoBean sinfo = liveRoomBean.getExtra();
                            // With no extra info on the room, no event is sent.
                            if (sinfo != null) {
                                NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
                                // Column types "1" and "2" map to fixed labels. Any other value is
                                // put into the path as it stands, so column type "7" at position 3
                                // gives "explore/7/3".
                                if (liveRoomBean.getColumnType().equalsIgnoreCase("1")) {
                                    cinfo.setCref("explore/全球热门/" + pos);
                                } else if (liveRoomBean.getColumnType().equalsIgnoreCase("2")) {
                                    cinfo.setCref("explore/历史记录/" + pos);
                                } else {
                                    cinfo.setCref("explore/" + liveRoomBean.getColumnType() + "/" + pos);
                                }
                                event.setSinfo(sinfo);
                                event.setCinfo(cinfo);
                                // Sends one exposure event per attach, so a child that scrolls out
                                // and back in is reported again.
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
    }
}
