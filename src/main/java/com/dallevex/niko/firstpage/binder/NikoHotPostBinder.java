/*
 * Binds a row holding a vertical ticker of hot posts that advances one line every five seconds
 * while the row is attached and the host is resumed. The child adapter reports Integer.MAX_VALUE
 * items and maps each position back onto the post list with a modulo, so scrolling forward never
 * runs out. The timer subscription, scroll index, smooth scroller and resume flag live on the
 * binder rather than on a holder, so every hot-post row it binds shares one ticker. Attach starts
 * the ticker, detach disposes it, and disposal resets the list to the top.
 */
package com.dallevex.niko.firstpage.binder;

import android.content.Context;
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
import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.bean.NikoHotPostBinderBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.AutoScrollRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class NikoHotPostBinder extends BaseItemViewBinder<NikoHotPostBinderBean> {

    private View.OnClickListener mListener;

    public NikoHotPostBinder(View.OnClickListener listener) {
        super(true);
        mListener = listener;
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates directly instead of calling super, so the holder can be the custom type that
        // owns the inner list and its adapter.
        View view = inflater.inflate(getItemViewLayoutId(), parent, false);
        return new NikoHotPostViewHolder(view, parent.getContext());
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoHotPostBinderBean data, int position) {
        NikoHotPostViewHolder viewHolder = (NikoHotPostViewHolder)holder;
        // Replaces the inner list wholesale; the ticker reads this list's size on attach, so a row
        // bound with a single post stays still.
        viewHolder.mChildAdapter.mDataList = data.mMomentInfos;
        viewHolder.mChildAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_item_homepage_hot_post;
    }


    /**
     * Inner-list position the ticker last scrolled to; it grows by one per tick and returns to 0
     * on dispose or on reaching Integer.MAX_VALUE.
     */
    private int mCurrentIndex =0;

    /**
     * Created lazily on first attach and reused for every tick and every holder; its target
     * position is set again before each scroll.
     */
    private RecyclerView.SmoothScroller mSmoothScroller;

    private volatile boolean isOnResume = true; //是否在前台

    //让这个view和Activity的生命周期绑定，通过这2个方法来控制startSmoothScroller

    public void onResume() {
        // This flag only gates ticks: the interval keeps running while paused, but its ticks are
        // filtered out, so the ticker continues from the same post on resume.
        isOnResume = true;
    }

    public void onPause() {
        isOnResume = false;
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LogUtils.i("onViewAttachedToWindow");
        if (holder instanceof NikoHotPostViewHolder) {
            final NikoHotPostViewHolder hotPostHolder = (NikoHotPostViewHolder) holder;

            if(mSmoothScroller == null){
                mSmoothScroller = new LinearSmoothScroller(hotPostHolder.itemView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // calculateSpeedPerPixel returns milliseconds per pixel, so 3/density
                        // means 3ms per dp, e.g. 1ms per pixel at density 3; one row glides rather
                        // than jumps.
                        return 3f / displayMetrics.density;
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // Aligns the target row's top with the list's top, so each tick shows the
                        // next post in the same place.
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
            }

            // Any previous subscription is disposed first, so two intervals never drive the same
            // index; its doOnDispose hook also resets the index and scrolls back to the top.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            // With exactly one post there is nothing to cycle, so after the reset above no new
            // ticker is started.
            if(hotPostHolder.mChildAdapter.mDataList.size() == 1){
                return;
            }

            // Ticks every 5 seconds on the io scheduler; ticks while paused are dropped, and the
            // rest move to the main thread because they touch views.
            mDisposable = Observable.interval(5, TimeUnit.SECONDS, Schedulers.io())
                    .filter(aLong -> isOnResume)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(() -> {
                        // Runs whenever the subscription is disposed, on detach or on a restart;
                        // any exception from scrolling is printed rather than thrown out of
                        // dispose().
                        try {
                            mCurrentIndex =0;
                            hotPostHolder.mRecyclerView.scrollToPosition(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            LogUtils.i("mCurrentIndex:" + mCurrentIndex);
                            // Each tick moves one row down; e.g. with 3 posts the fourth tick
                            // targets position 4, which the adapter shows as post 4 % 3 = 1.
                            mCurrentIndex++;
                            // At the largest int the index cannot grow further, so it wraps to 0
                            // and jumps there without animation.
                            if(mCurrentIndex ==  Integer.MAX_VALUE){
                                mCurrentIndex = 0;
                                hotPostHolder.mRecyclerView.scrollToPosition(0);
                            }else {
                                mSmoothScroller.setTargetPosition(mCurrentIndex);
                                // Scrolling is skipped when the list has no layout manager, though
                                // the index has still advanced.
                                if(hotPostHolder.mRecyclerView.getLayoutManager() != null){
                                    hotPostHolder.mRecyclerView.getLayoutManager().startSmoothScroll(mSmoothScroller);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.e(throwable);
                        }
                    });
        }

    }

    private Disposable mDisposable;

    @Override
    protected void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof NikoHotPostViewHolder) {
            // Disposing also fires the doOnDispose reset, so a row that comes back on screen
            // starts from the first post.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }

    /**
     * Inner adapter for the ticker rows; its list is assigned by onBindView and serves every
     * virtual position.
     */
    private class NikoHotPostItemAdapter extends RecyclerView.Adapter<NikoHotPostItemViewHolder> {
        private List<MomentInfo> mDataList;

        @NonNull
        @Override
        public NikoHotPostItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NikoHotPostItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_homepage_hot_post_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NikoHotPostItemViewHolder holder, int position) {
            // The modulo turns the huge virtual position into a real post index, e.g. position 7
            // with 3 posts shows post 1.
            int realPosition = position % mDataList.size();
            MomentInfo data = mDataList.get(realPosition);
            holder.mTvTitle.setText(data.sTitle);
            // The tag holds the MomentInfo, which the outer click listener and the impression
            // tracker below read back from the row.
            holder.itemView.setTag(data);
        }

        @Override
        public int getItemCount() {
            // A virtual count lets smooth scrolling go forward indefinitely; the real list length
            // is used only in onBindViewHolder.
            return Integer.MAX_VALUE;
        }
    }

    private class NikoHotPostItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public TextView mTvContent;

        NikoHotPostItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
            // Each ticker row forwards taps to the binder's listener, which receives the row view
            // carrying its MomentInfo tag.
            itemView.setOnClickListener(mListener);
        }
    }

    private class NikoHotPostViewHolder extends ViewHolder {

        AutoScrollRecyclerView mRecyclerView;
        NikoHotPostItemAdapter mChildAdapter;

        NikoHotPostViewHolder(@NonNull View itemView, Context context) {
            super(itemView, context);

            mRecyclerView = (AutoScrollRecyclerView)itemView.findViewById(R.id.v_recycler);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                }
            });
            mRecyclerView.setAdapter(mChildAdapter = new NikoHotPostItemAdapter());
            mRecyclerView.setHasFixedSize(true);
            // The ticker also follows the row's own window attachment, which still changes when the
            // whole screen goes away without a per-holder detach callback.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The ticker is started only if none is running, so this does not reset one
                    // that the adapter's attach callback already started.
                    if (mDisposable == null || mDisposable.isDisposed()) {
                        NikoHotPostBinder.this.onViewAttachedToWindow(NikoHotPostViewHolder.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (mDisposable != null && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                    }
                }
            });
            mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // Rows without a tag are skipped. Each attached row reports its post id, so a
                    // post is reported again every time the ticker brings it back.
                    if (view.getTag() != null) {
                        MomentInfo momentData = ((MomentInfo) view.getTag());
                        NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_HOTPOST_CATCH, "postid", String.valueOf(momentData.lMomId));
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });
        }
    }
}
