/*
 * Shows a hot-post entry as an inner vertical list of post titles that moves forward one row every
 * five seconds while attached and not paused. onBindViewHolder puts the entry's MomentInfo list
 * into the inner adapter, which reports Integer.MAX_VALUE rows and wraps positions with a modulo,
 * so the auto-scroll never reaches an end. Attaching starts an RxJava interval that ticks on the
 * io scheduler and scrolls on the main thread. Detaching disposes it, which resets the index and
 * jumps back to the top. The subscription, scroller and index belong to the delegate rather than
 * to a holder, so each attach replaces the previous timer. onResume and onPause only switch ticks
 * on or off.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.MomentInfo;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.homepage.ui.adapter.NikoHomeRecyclerViewAdapter;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.AutoScrollRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NikoHotPostDelegate extends AdapterDelegate<List<DataWrapper>> {

    private NikoHomeRecyclerViewAdapter mAdapter;
    /**
     * Holds a single subscription for the whole delegate. It is disposed before any new one starts
     * and again on detach.
     */
    private Disposable mDisposable;
    /**
     * Created on the first attach with that holder's context, then reused for every tick and every
     * later holder.
     */
    private RecyclerView.SmoothScroller mSmoothScroller;

    /**
     * Row the next smooth scroll targets. Clicks on the outer item also use it to choose which
     * post to open.
     */
    private int mCurrentIndex = 0;
    /**
     * volatile because the filter reads it on an io scheduler thread, while onResume and onPause
     * write it from the caller's thread.
     */
    private volatile boolean isOnResume = true;

    public NikoHotPostDelegate(NikoHomeRecyclerViewAdapter homeRecyclerViewAdapter) {
        this.mAdapter = homeRecyclerViewAdapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // A position past the end of the list gives false instead of throwing.
        if (position >= items.size()) return false;
        return items.get(position).type == 536870917;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NikoHotPostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_homepage_hot_post, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper wrapper = items.get(position);
        // Only ArrayList data is used. The cast is unchecked, so its elements must be MomentInfo
        // for binding and clicks to work.
        if (!(wrapper.data instanceof ArrayList)) return;
        List<MomentInfo> recList = null;
        try {
            recList = (List<MomentInfo>) wrapper.data;
        } catch (Exception e) {
            KLog.error("NikoHotPostDelegate", e);
        }
        // An empty list returns before the inner adapter is touched. Once a list is set,
        // getItemCount changes from 0 to Integer.MAX_VALUE.
        if (FP.empty(recList)) return;
        ((NikoHotPostViewHolder) holder).mChildAdapter.mDataList = recList;
        ((NikoHotPostViewHolder) holder).mChildAdapter.notifyDataSetChanged();
    }

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError"})
    @Override
    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        LogUtils.i("onViewAttachedToWindow");
        if (holder instanceof NikoHotPostViewHolder) {
            if (mSmoothScroller == null) {
                mSmoothScroller = new LinearSmoothScroller(holder.itemView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Returns milliseconds per pixel. At density 3 this is 1 ms per pixel, so
                        // a 150 px row scrolls in about 150 ms.
                        return 3f / displayMetrics.density;
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // Brings the target row's top edge in line with the top of the list, so
                        // one row shows fully after each step.
                        return SNAP_TO_START;
                    }
                };
            }

            // Disposing the old timer runs its doOnDispose, which resets the index and scrolls the
            // holder that timer was driving back to position 0.
            if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
            // With no posts or with only one there is nothing to rotate, so no new timer starts,
            // although any old one has already been stopped.
            if (FP.empty(((NikoHotPostViewHolder) holder).mChildAdapter.mDataList)
                    || ((NikoHotPostViewHolder) holder).mChildAdapter.mDataList.size() == 1) return;
            // The first tick comes 5 s after attach and then every 5 s. Ticks that arrive while
            // paused are dropped by the filter rather than queued, so resuming does not trigger a
            // burst of scrolls.
            mDisposable = Observable.interval(5, TimeUnit.SECONDS, Schedulers.io())
                    .filter(v -> isOnResume)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(() -> {
                        // A scroll failure here is caught and printed, so the dispose still
                        // completes.
                        try {
                            mCurrentIndex = 0;
                            ((NikoHotPostViewHolder) holder).mRecyclerView.scrollToPosition(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .subscribe(unused -> {
                        LogUtils.i("mCurrentIndex:" + mCurrentIndex);
                        // The index goes up before scrolling, so the first tick targets row 1.
                        mCurrentIndex ++;
                        // Integer.MAX_VALUE equals the item count, one past the last position, so
                        // the index jumps back to row 0 instead of targeting a row that does not
                        // exist.
                        if (mCurrentIndex == Integer.MAX_VALUE) {
                            mCurrentIndex = 0;
                            ((NikoHotPostViewHolder) holder).mRecyclerView.scrollToPosition(0);
                        } else {
                            // The target has to be set before startSmoothScroll, because the
                            // shared scroller carries only the last target it was given.
                            mSmoothScroller.setTargetPosition(mCurrentIndex);
                            ((NikoHotPostViewHolder) holder).mRecyclerView.getLayoutManager().startSmoothScroll(mSmoothScroller);
                        }

                    });
        }
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        LogUtils.i("onViewDetachedFromWindow");
        if (holder instanceof NikoHotPostViewHolder) {
            // Disposing also runs doOnDispose, so the index is 0 and the list is at the top when
            // the item is shown again.
            if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
        }
    }


    /**
     * Reports Integer.MAX_VALUE items once data is set and maps each position onto the data with a
     * modulo, so the list appears endless. With 3 posts, position 7 shows post 1.
     */
    private class NikoHotPostItemAdapter extends RecyclerView.Adapter<NikoHotPostItemViewHolder> {
        /**
         * Set directly by the delegate's onBindViewHolder. Because getItemCount returns 0 while it
         * is empty, the modulo in onBindViewHolder only runs on a non-empty list.
         */
        private List<MomentInfo> mDataList;

        @NonNull
        @Override
        public NikoHotPostItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NikoHotPostItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_homepage_hot_post_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NikoHotPostItemViewHolder holder, int position) {
            int index = position % mDataList.size();
            MomentInfo momentInfo = mDataList.get(index);
            holder.mTvTitle.setText(momentInfo.sTitle);
            // The tag carries the post to the click listener and the exposure listener, which read
            // it back from the view.
            holder.itemView.setTag(momentInfo);
        }

        @Override
        public int getItemCount() {
            return FP.empty(mDataList) ? 0 : Integer.MAX_VALUE;
        }

    }

    private class NikoHotPostItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public TextView mTvContent;

        public NikoHotPostItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
            // A click is ignored if the view has no tag yet or the outer adapter is null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null) {
                        if (v.getTag() != null) {
                            MomentInfo momentInfo = (MomentInfo) v.getTag();
                            mAdapter.getItemClickListener().onHotPostItemClick(momentInfo);
                        }
                    }
                }
            });
        }
    }

    private class NikoHotPostViewHolder extends RecyclerView.ViewHolder {
        public AutoScrollRecyclerView mRecyclerView;
        public NikoHotPostItemAdapter mChildAdapter;

        public NikoHotPostViewHolder(@NonNull View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.v_recycler);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                }
            });
            // mChildAdapter is assigned inside the call, so the field and the list's adapter are
            // the same object.
            mRecyclerView.setAdapter(mChildAdapter = new NikoHotPostItemAdapter());
            // Fixed size is allowed because the child count only changes when data first arrives;
            // after that only the content is refreshed.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // Reports a post each time its row scrolls into view, so the same post is
                    // reported again every time the rotation wraps around to it.
                    if (view.getTag() != null) {
                        //上报一个卡片的展示
                        MomentInfo momentInfo = (MomentInfo) view.getTag();
                        NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_HOTPOST_CATCH, "postid", String.valueOf(momentInfo.lMomId));
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });

            // Opens the post at the shared index modulo the list size. For example, with 4 posts
            // and index 10 it opens post 2.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null) {
                        if (!FP.empty(mChildAdapter.mDataList)) {
                            mAdapter.getItemClickListener().onHotPostItemClick(mChildAdapter.mDataList.get(mCurrentIndex % mChildAdapter.mDataList.size()));
                        }
                    }
                }
            });
        }
    }

    /**
     * Only changes the flag. The interval keeps running, and ticks pass the filter again from the
     * next one.
     */
    public void onResume() {
        isOnResume = true;
    }

    /**
     * Ticks that arrive while this flag is false are dropped, but the subscription and the index
     * stay as they are.
     */
    public void onPause() {
        isOnResume = false;
    }
}
