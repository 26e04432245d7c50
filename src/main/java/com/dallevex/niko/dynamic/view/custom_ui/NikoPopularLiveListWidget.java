/*
 * Shows a two-column grid of popular live rooms with a refresh button. A caller sets a listener
 * and feeds room lists through onBindView, which trims or pads them to mItemCount cards before
 * handing them to the adapter. The caller also calls stopRefreshBtnAnimation to end the spin
 * started by a refresh tap. The spin uses one animator that remembers where it stopped, so
 * consecutive refreshes resume at the same angle. The adapter shares mItems with this widget and
 * gets the same listener for item clicks.
 */
package com.dallevex.niko.dynamic.view.custom_ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomCardBean;
import com.dallevex.niko.homepage.ui.adapter.NikoPopularLiveListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NikoPopularLiveListWidget extends FrameLayout {
    private ImageView mRefreshBtnIcon;
    private TextView mTvRefresh;
    private ArrayList<NikoRoomCardBean> mItems;
    private NikoPopularLiveListAdapter mAdapter;
    private ObjectAnimator mObjectAnimator;
    /**
     * Length in milliseconds of one full 360-degree turn of the refresh icon.
     */
    public final int rotationTime = 1500;
    private long mCurrentPlayTime;
    /**
     * Number of cards each bind produces. It is read only inside onBindView, so setItemCount takes
     * effect from the next bind.
     */
    private int mItemCount = 6;

    public NikoPopularLiveListWidget(@NonNull Context context) {
        this(context, null);
    }

    public NikoPopularLiveListWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoPopularLiveListWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.niko_popular_live_list_layout, this, true);

        View btnRefresh = findViewById(R.id.btn_refresh);
        mRefreshBtnIcon = findViewById(R.id.iv_refresh_icon);
        mTvRefresh = findViewById(R.id.tv_refresh);
        // The icon spins only when a listener is set, so a tap before setListener does nothing
        // visible.
        btnRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (mListener != null) {
                    mListener.onBtnRefreshClick(v);
                    startAnimation();
                }
            }
        });

        RecyclerView recyclerView =
                (RecyclerView) findViewById(R.id.v_recycler);
        // Two spans, so cards fill the left column and then the right, row by row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        mItems = new ArrayList<>();

        mAdapter = new NikoPopularLiveListAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        // The adapter receives the same list object that onBindView later clears and refills.
        mAdapter.setData(mItems);

        //列间隔
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                    ViewCompat.LAYOUT_DIRECTION_RTL;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // With two spans, the first column gets 8dp on its left and 4dp on its right, and
                // the second column the reverse. Every card also gets 4dp above and below, giving
                // 8dp at both outer edges and 8dp between the columns.
                int spanIndex = params.getSpanIndex() % layoutManager.getSpanCount();
                if (isRTL) {
                    if (spanIndex == 0) {
                        outRect.set(CommonUtil.dp2px(8f), CommonUtil.dp2px(4f), CommonUtil.dp2px(4f), CommonUtil.dp2px(4f));
                    } else {
                        outRect.set(CommonUtil.dp2px(4f), CommonUtil.dp2px(4f), CommonUtil.dp2px(8f), CommonUtil.dp2px(4f));

                    }
                } else {
                    if (spanIndex == 0) {
                        outRect.set(CommonUtil.dp2px(8f), CommonUtil.dp2px(4f), CommonUtil.dp2px(4f), CommonUtil.dp2px(4f));
                    } else {
                        outRect.set(CommonUtil.dp2px(4f), CommonUtil.dp2px(4f), CommonUtil.dp2px(8f), CommonUtil.dp2px(4f));
                    }
                }
            }
        });
    }

    public void stopRefreshBtnAnimation() {
        if (mObjectAnimator != null) {
            // Saving the elapsed play time before cancelling lets startAnimation resume from the
            // same angle instead of jumping back to 0.
            mCurrentPlayTime = mObjectAnimator.getCurrentPlayTime();
            mObjectAnimator.cancel();
        }
        if (mTvRefresh != null) {
            mTvRefresh.setText(R.string.niko_change_batches);
        }
    }

    private void startAnimation() {
        // Created on the first refresh and reused afterwards; it turns at constant speed and
        // repeats until stopRefreshBtnAnimation cancels it.
        if (mObjectAnimator == null) {
            mObjectAnimator = ObjectAnimator.ofFloat(mRefreshBtnIcon, "rotation", 0f,
                    360f);
            mObjectAnimator.setDuration(rotationTime);
            mObjectAnimator.setInterpolator(new LinearInterpolator());
            mObjectAnimator.setRepeatCount(Animation.INFINITE);
        }
        // Play time accumulates across repeats. Stopping after 2000 ms and restarting seeks to
        // 2000 ms, which is 500 ms into the second turn, or 120 degrees.
        mObjectAnimator.setCurrentPlayTime(mCurrentPlayTime);
        mObjectAnimator.start();
        if (mTvRefresh != null) {
            mTvRefresh.setText(R.string.common_loading);
        }
    }

    public void onBindView(List<LiveRoomRsp> roombeanList) {
        if (roombeanList == null) {
            return;
        }
        // For a positive mItemCount the result has exactly that many entries. A longer list keeps
        // its first rooms, and a shorter one is topped up with empty beans. Example: 4 rooms with
        // mItemCount 6 give 4 filled cards and 2 empty ones, and an empty list gives 6 empty
        // cards.
        ArrayList<NikoRoomCardBean> itemList = new ArrayList<>(mItemCount);
        int rspSize = roombeanList.size();
        if (rspSize > mItemCount) {
            for (int i = 0; i < mItemCount; i++) {
                itemList.add(new NikoRoomCardBean(roombeanList.get(i)));
            }
        } else if (rspSize < mItemCount) {
            for (LiveRoomRsp liveRoomRsp : roombeanList) {
                itemList.add(new NikoRoomCardBean(liveRoomRsp));
            }
            for (int i = 0; i < mItemCount - rspSize; i++) {
                itemList.add(new NikoRoomCardBean());
            }
        } else {
            for (LiveRoomRsp liveRoomRsp : roombeanList) {
                itemList.add(new NikoRoomCardBean(liveRoomRsp));
            }
        }
        onBindView(itemList);
    }

    private void onBindView(ArrayList<NikoRoomCardBean> itemList) {
        // An empty result, as when mItemCount is 0, is logged and leaves the grid showing its
        // previous items.
        if (itemList == null || itemList.size() == 0) {
            LogUtils.e(itemList);
            return;
        }
        // The shared list is refilled in place rather than replaced, then handed to setData again.
        mItems.clear();
        mItems.addAll(itemList);
        mAdapter.setData(mItems);
    }

    private OnItemClickListener mListener;

    /**
     * One listener serves both the adapter's item clicks and this widget's refresh button.
     */
    public void setListener(OnItemClickListener listener) {
        mAdapter.setListener(listener);
        mListener = listener;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public void setItemCount(int mItemCount) {
        this.mItemCount = mItemCount;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, NikoRoomCardBean bean);

        void onBtnRefreshClick(View v);
    }

}
