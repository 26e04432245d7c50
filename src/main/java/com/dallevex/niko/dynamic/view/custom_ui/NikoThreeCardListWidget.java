/*
 * Shows live rooms as horizontally swiped pages, each page holding three room cards. The
 * constructor inflates the layout, gives the RecyclerView a horizontal LinearLayoutManager,
 * attaches NikoLinearSnapHelper and binds the adapter to mItems. It also adds an item decoration
 * that pads the first, middle and last pages, mirrored for right-to-left locales. onBindView(List)
 * groups the incoming rooms into NikoThreeCardBean triples, filling a short final triple with
 * empty cards. The private overload then refills mItems in place and passes it to the adapter.
 * Click and scroll listeners are passed straight through to the adapter and the RecyclerView.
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
import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomCardBean;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoThreeCardBean;
import com.dallevex.niko.homepage.ui.adapter.NikoThreeCardAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: 3个主播卡片列表控件
 */
public class NikoThreeCardListWidget extends FrameLayout {

    private RecyclerView mRecyclerView;
    private NikoLinearSnapHelper mSnapHelper;
    /**
     * The adapter receives this same list instance in the constructor, and onBindView refills it
     * in place, so getItemList returns the live list the adapter is showing.
     */
    private ArrayList<NikoThreeCardBean> mItems;
    private NikoThreeCardAdapter mAdapter;

    public NikoThreeCardListWidget(@NonNull Context context) {
        this(context, null);
    }

    public NikoThreeCardListWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoThreeCardListWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.niko_three_card_layout, this, true);
        this.mRecyclerView = findViewById(R.id.v_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        // 禁止滚动条的显示
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.setHorizontalScrollBarEnabled(false);
        mSnapHelper = new NikoLinearSnapHelper();
        // Attaching the snap helper makes flings settle on a page; getSnapHelper exposes the same
        // instance to callers.
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mItems = new ArrayList<>();
        mAdapter = new NikoThreeCardAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(mItems);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Computed once, from the default Locale, when the decoration is created; a locale
            // change after construction is not picked up here.
            private boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With three pages in left-to-right layout, page 0 gets 8dp left and 4dp right,
                // page 1 gets 4dp on each side, and page 2 gets 4dp left and 8dp right. Neighbours
                // therefore sit 8dp apart and both outer edges get 8dp. Right-to-left swaps the
                // sides. A single page takes the position-0 branch only.
                int position = parent.getChildAdapterPosition(view);
                if(isRTL){
                    if (position == 0) {
                        outRect.set(CommonUtil.dp2px(4.0F),0,CommonUtil.dp2px(8.0F),0);
                    } else if (position == linearLayoutManager.getItemCount() - 1 ) {
                        outRect.set(CommonUtil.dp2px(8.0F),0,CommonUtil.dp2px(4.0F),0);
                    } else {
                        outRect.set(CommonUtil.dp2px(4.0F),0,CommonUtil.dp2px(4.0F),0);
                    }
                }else{
                    if (position == 0) {
                        outRect.set(CommonUtil.dp2px(8.0F),0,CommonUtil.dp2px(4.0F),0);
                    } else if (position == linearLayoutManager.getItemCount() - 1 ) {
                        outRect.set(CommonUtil.dp2px(4.0F),0,CommonUtil.dp2px(8.0F),0);
                    } else {
                        outRect.set(CommonUtil.dp2px(4.0F),0,CommonUtil.dp2px(4.0F),0);
                    }
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public NikoLinearSnapHelper getSnapHelper() {
        return mSnapHelper;
    }

    public void onBindView(List<LiveRoomRsp> itemList) {
        // Null or empty input only logs, so the pages already shown stay in place.
        if (itemList == null || itemList.size() == 0) {
            LogUtils.e(itemList);
            return;
        }
        ArrayList<NikoThreeCardBean> listData = new ArrayList<>();
        int startIndex = 0;

        // Each full pass consumes three rooms. For 5 rooms, pass one uses indices 0 to 2 and sets
        // startIndex to 3. Pass two uses 3 and 4, finds i equal to 5, adds one empty card and sets
        // startIndex to 5, which ends the loop with two pages. A continue inside do-while jumps to
        // the while test.
        do {
            // 数据0
            NikoRoomCardBean roomBean0 = new NikoRoomCardBean(itemList.get(startIndex));
            int i = startIndex + 1;
            if (i >= itemList.size()) {
                // 第一个数据0, 后面两个是占位符
                NikoRoomCardBean roomBean1 = new NikoRoomCardBean();
                NikoRoomCardBean roomBean2 = new NikoRoomCardBean();
                listData.add(new NikoThreeCardBean(roomBean0, roomBean1, roomBean2));
                // Setting startIndex to i, which now equals the list size, makes the while test
                // end the loop.
                startIndex = i;
                continue;
            }
            // 数据1
            NikoRoomCardBean roomBean2 = new NikoRoomCardBean(itemList.get(i));
            i++;
            if (i >= itemList.size()) {
                // 第一个数据0, 第二个是数据1, 后面一个是占位符
                NikoRoomCardBean roomBean3 = new NikoRoomCardBean();
                listData.add(new NikoThreeCardBean(roomBean0, roomBean2, roomBean3));
                startIndex = i;
                continue;
            }
            // 数据2
            NikoRoomCardBean nikoRoomBean = new NikoRoomCardBean(itemList.get(i));
            listData.add(new NikoThreeCardBean(roomBean0, roomBean2, nikoRoomBean));
            startIndex = i + 1;
        } while (startIndex < itemList.size());
        // listData always has at least one triple here, because the first pass always adds one, so
        // the overload's empty check never discards it.
        onBindView(listData);
    }

    private void onBindView(ArrayList<NikoThreeCardBean> data) {
        if (data == null || data.size() == 0) {
            LogUtils.e(data);
            return;
        }
        // Clearing and refilling mItems keeps the adapter pointing at the same list object, and
        // setData then hands it over again.
        mItems.clear();
        mItems.addAll(data);
        mAdapter.setData(mItems);
    }

    public List<NikoThreeCardBean> getItemList() {
        return mItems;
    }

    public void setListener(OnItemClickListener listener) {
        // The adapter exists from construction on, so this can be called at any time after the
        // widget is created.
        mAdapter.setListener(listener);
    }

    public void setScrollListener(RecyclerView.OnScrollListener listener) {
        // A null listener is ignored, and each call adds another listener rather than replacing
        // the earlier one.
        if (mRecyclerView != null && listener != null) {
            mRecyclerView.addOnScrollListener(listener);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NikoRoomCardBean cardBean);
    }
}
