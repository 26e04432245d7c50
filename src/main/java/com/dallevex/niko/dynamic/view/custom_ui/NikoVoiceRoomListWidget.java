/*
 * Shows voice rooms in a horizontal SnapPlayRecyclerView and reports each card that gets attached
 * to the window to an outside listener. The constructor inflates the layout, sets a horizontal
 * layout manager, binds the adapter to mItems and registers a child-attach listener. That listener
 * forwards a view's tag when the tag is a NikoLiveRoomTarsBean, unless the recycler's status is 2.
 * The constructor adds no spacing; callers call setItemSpaces to add a decoration. onBindView
 * refills mItems in place for the adapter.
 */
package com.dallevex.niko.dynamic.view.custom_ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomVoiceBean;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;
import com.dallevex.niko.homepage.ui.adapter.NikoVoiceRoomListAdapter;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.ArrayList;
import java.util.Locale;

public class NikoVoiceRoomListWidget extends FrameLayout {

    private SnapPlayRecyclerView mRecyclerView;
    /**
     * Kept as a field because the decoration added in setItemSpaces reads its item count to find
     * the last position.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private NikoVoiceRoomListAdapter mAdapter;
    private ArrayList<NikoRoomVoiceBean> mItems;
    /**
     * Stays null until setOnChildViewAttachedListener is called; until then, attach events are
     * only logged.
     */
    private OnChildViewAttachedListener mOnChildViewAttachedListener;

    public NikoVoiceRoomListWidget(@NonNull Context context) {
        this(context, null);
    }

    public NikoVoiceRoomListWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoVoiceRoomListWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.niko_voice_room_list_layout, this, true);
        this.mRecyclerView = findViewById(R.id.v_recycler);
        this.mLinearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mItems = new ArrayList<>();
        mAdapter = new NikoVoiceRoomListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(mItems);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // When getStatus() returns 2, attach events are dropped before the tag is even
                // read.
                if (mRecyclerView.getStatus() == 2) {
                    return;
                }
                // Only views whose tag is a NikoLiveRoomTarsBean reach the listener; any other
                // tag, including null, is only logged.
                Object tag = view.getTag();
                if (tag instanceof NikoLiveRoomTarsBean) {
                    if (mOnChildViewAttachedListener != null) {
                        mOnChildViewAttachedListener.onAttached(view, (NikoLiveRoomTarsBean) tag);
                    } else {
                        LogUtils.e(" Listener  is  null");
                    }
                } else {
                    LogUtils.e(tag);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }

    /**
     * 设置每个view 之间的间距
     */
    public void setItemSpaces(int space, int firstSpace, int lastSpace) {
        // Each call adds a new decoration, and RecyclerView adds up the offsets of all its
        // decorations, so calling this twice doubles the gaps.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            private boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The space arguments are used as raw pixels, while top and bottom are always 8dp.
                // Example, left-to-right with space 4, firstSpace 12 and lastSpace 16: the first
                // item gets left 12; middle items get left 4; the last item gets left 4 and right
                // 16. In right-to-left, the first item gets left space and right lastSpace, and
                // the last item gets left firstSpace.
                int position = parent.getChildAdapterPosition(view);
                if (isRTL) {
                    if (position == 0) {
                        outRect.set(space, CommonUtil.dp2px(8.0F), lastSpace, CommonUtil.dp2px(8.0F));
                    } else if (position == mLinearLayoutManager.getItemCount() - 1) {
                        outRect.set(firstSpace, CommonUtil.dp2px(8.0F), 0, CommonUtil.dp2px(8.0F));
                    } else {
                        outRect.set(space, CommonUtil.dp2px(8.0F), 0, CommonUtil.dp2px(8.0F));
                    }
                } else {
                    if (position == 0) {
                        outRect.set(firstSpace, CommonUtil.dp2px(8.0F), 0, CommonUtil.dp2px(8.0F));
                    } else if (position == mLinearLayoutManager.getItemCount() - 1) {
                        outRect.set(space, CommonUtil.dp2px(8.0F), lastSpace, CommonUtil.dp2px(8.0F));
                    } else {
                        outRect.set(space, CommonUtil.dp2px(8.0F), 0, CommonUtil.dp2px(8.0F));
                    }
                }
            }
        });
    }

    public void onBindView(ArrayList<NikoRoomVoiceBean> data) {
        // Null or empty data only logs, leaving the current rooms on screen.
        if (data == null || data.size() == 0) {
            LogUtils.e(data);
            return;
        }
        mItems.clear();
        mItems.addAll(data);
        mAdapter.setData(mItems);
    }

    public void setOnChildViewClickListener(View.OnClickListener listener) {
        // The adapter is created in the constructor, so this can be called before any data is
        // bound.
        mAdapter.setOnChildViewClickListener(listener);
    }

    public void setOnChildViewAttachedListener(OnChildViewAttachedListener listener) {
        this.mOnChildViewAttachedListener = listener;

    }

    public interface OnChildViewAttachedListener {
        void onAttached(View view, NikoLiveRoomTarsBean roomBean);
    }

    public void setScrollListener(RecyclerView.OnScrollListener listener) {
        // A null listener is ignored, and repeated calls add listeners rather than replace them.
        if (mRecyclerView != null && listener != null) {
            mRecyclerView.addOnScrollListener(listener);
        }
    }
}
