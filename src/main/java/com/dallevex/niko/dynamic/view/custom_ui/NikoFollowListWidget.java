/*
 * Horizontal strip of followed users in a RecyclerView, with edge spacing adapted for
 * right-to-left locales. onBindView replaces the adapter's items with a new non-empty list. Items
 * whose views are attached to the window are tracked in mStatList, which callers can read through
 * getStatList. Each attach also reports a statistic event tagged with the string passed to
 * setResourceStat, when that string is non-empty. Tracking relies on item views carrying their
 * NikoFollowUserBean as the view tag; views without such a tag are ignored.
 */
package com.dallevex.niko.dynamic.view.custom_ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoFollowUserBean;
import com.dallevex.niko.homepage.ui.adapter.NikoFollowListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NikoFollowListWidget extends FrameLayout {

    /**
     * Backing list handed to the adapter. onBindView refills this same instance rather than
     * replacing it.
     */
    private ArrayList<NikoFollowUserBean> mItems;
    private NikoFollowListAdapter mAdapter;

    /**
     * Beans whose views are currently attached. The list is returned directly by getStatList, so
     * callers see it change as the strip scrolls.
     */
    private final List<NikoFollowUserBean> mStatList = new ArrayList<>();
    /**
     * Tag for attach-time statistic events. Null or empty turns reporting off.
     */
    private String mResourceStatTag;


    private RecyclerView mRecyclerView;

    public NikoFollowListWidget(@NonNull Context context) {
        this(context, null);
    }

    public NikoFollowListWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoFollowListWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.niko_follow_list_layout, this, true);
        mRecyclerView = findViewById(R.id.v_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        // Horizontal orientation makes the list a side-scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mItems = new ArrayList<>();
        mAdapter = new NikoFollowListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(mItems);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // The layout direction is read from the default locale once, when the decoration is
            // created, not on each layout pass.
            private boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only left and right gaps are set. In left-to-right layout, the first item gets
                // 12dp on its left, the others get 9dp on their left, and the last item also gets
                // 12dp on its right. In right-to-left layout, the first item gets 12dp on its
                // right, every item except the last gets 9dp on its left, and the last gets 12dp
                // on its left. With a single item, position 0 matches first, so the last-item rule
                // is not applied.
                int position = parent.getChildAdapterPosition(view);
                if (isRTL) {
                    if (position == 0) {
                        outRect.set(CommonUtil.dp2px(9), 0, CommonUtil.dp2px(12), 0);
                    } else if (position == (linearLayoutManager.getItemCount() - 1)) {
                        outRect.set(CommonUtil.dp2px(12), 0, CommonUtil.dp2px(0), 0);
                    } else {
                        outRect.set(CommonUtil.dp2px(9), 0, CommonUtil.dp2px(0), 0);
                    }
                } else {
                    if (position == 0) {
                        outRect.set(CommonUtil.dp2px(12), 0, CommonUtil.dp2px(0), 0);
                    } else if (position == (linearLayoutManager.getItemCount() - 1)) {
                        outRect.set(CommonUtil.dp2px(9), 0, CommonUtil.dp2px(12), 0);
                    } else {
                        outRect.set(CommonUtil.dp2px(9), 0, 0, 0);
                    }
                }

            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // An attach adds the tagged bean to mStatList. When a stat tag is set, it also
                // calls resourceStatistic on the bean with that tag and false.
                if (view.getTag() instanceof NikoFollowUserBean) {
                    NikoFollowUserBean item = (NikoFollowUserBean) view.getTag();
                    mStatList.add(item);
                    if (!TextUtils.isEmpty(mResourceStatTag)) {
                        item.resourceStatistic(mResourceStatTag, false);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                if (view.getTag() instanceof NikoFollowUserBean) {
                    NikoFollowUserBean item = (NikoFollowUserBean) view.getTag();
                    // Removes one equal entry, if there is one, when the view leaves the window.
                    mStatList.remove(item);
                }
            }
        });

    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public List<NikoFollowUserBean> getStatList() {
        return mStatList;
    }

    public void setResourceStat(String tag) {
        this.mResourceStatTag = tag;
    }

    /**
     * Null or empty data is logged and ignored, so the current items stay. Otherwise mStatList is
     * cleared first, and then mItems is refilled in place and passed to the adapter again.
     */
    public void onBindView(ArrayList<NikoFollowUserBean> data) {
        if (data == null || data.size() == 0) {
            LogUtils.e(data);
            return;
        }


        mStatList.clear();

        mItems.clear();
        mItems.addAll(data);
        mAdapter.setData(mItems);
    }

    /**
     * Click handling is passed to the adapter; this widget keeps no reference to the listener.
     */
    public void setListener(OnItemClickListener listener) {
        mAdapter.setListener(listener);
    }

    /**
     * Scroll listeners are added, not replaced, so repeated calls register each one. A null
     * listener is ignored.
     */
    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        if (mRecyclerView != null && scrollListener != null) {
            mRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Handed to NikoFollowListAdapter.setListener; receives the clicked view and its user bean.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, NikoFollowUserBean bean);

    }
}
