/*
 * Shows the game page as a two-span grid of a large game item, column titles, game cards and a
 * nested rank list, which NikoFirstGamePresenter fills. Tapping a view tagged with a
 * NikoGameBinderBean opens the game's URL in WebBrowserActivity and logs a tracker event, and an
 * empty result posts NikoCloseGameTabEvent. MyItemDecoration reads the span count from
 * mLayoutManager, so getLayoutManager must have run before any item is decorated.
 */
package com.dallevex.niko.firstpage.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.firstpage.base.fragment.NikoHomeBaseListFragment;
import com.dallevex.niko.firstpage.base.view.IHomeListView;
import com.dallevex.niko.firstpage.bean.NikoGameBigBinderBean;
import com.dallevex.niko.firstpage.bean.NikoGameBinderBean;
import com.dallevex.niko.firstpage.bean.NikoGameRankItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;
import com.dallevex.niko.firstpage.binder.NikoGameBigBinder;
import com.dallevex.niko.firstpage.binder.NikoGameBinder;
import com.dallevex.niko.firstpage.binder.NikoGameRankItemBinder;
import com.dallevex.niko.firstpage.binder.NikoRecyclerViewItemBinder;
import com.dallevex.niko.firstpage.binder.NikoRoomColumnBinder;
import com.dallevex.niko.firstpage.event.NikoCloseGameTabEvent;
import com.dallevex.niko.firstpage.presenter.NikoFirstGamePresenter;
import com.dallevex.niko.homepage.widget.LinearSpaceItemDecoration;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.network.NetworkManager;

import java.util.Locale;

public class NikoFirstGameFragment extends NikoHomeBaseListFragment<IHomeListView, NikoFirstGamePresenter>
        implements IHomeListView, View.OnClickListener {

    /**
     * Read by MyItemDecoration for the span count, so getLayoutManager has to set it before
     * decoration runs.
     */
    private GridLayoutManager mLayoutManager;

    @Override
    protected String getMonitorPageNme() {
        // Page name used with the list-page monitor.
        return "HomeGame";
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        mRecyclerView.addItemDecoration(new MyItemDecoration());
    }

    @Override
    protected void registerItemViewBinder() {
        mAdapter.register(NikoGameBigBinderBean.class, new NikoGameBigBinder(this));
        // Column titles here get an extra 8dp argument that the explore page does not pass.
        mAdapter.register(NikoRoomColumnTitleBean.class, new NikoRoomColumnBinder(this, CommonUtil.dp2px(8)));
        mAdapter.register(NikoGameBinderBean.class, new NikoGameBinder(this));
        // Rank items sit in a nested list with its own 8dp spacing; their binder gets the
        // fragment, so rank taps also reach onClick.
        mAdapter.register(NikoRecyclerViewItemBinderBean.class, (new NikoRecyclerViewItemBinder(new LinearSpaceItemDecoration(CommonUtil.dp2px(8), CommonUtil.dp2px(8), CommonUtil.dp2px(8)))
                .register(NikoGameRankItemBinderBean.class, new NikoGameRankItemBinder(this))));
    }

    @Override
    public NikoFirstGamePresenter createPresenter() {
        return new NikoFirstGamePresenter();
    }


    @Override
    protected void onItemChildViewAttachedToWindow(View view) {
        //this method have nothing to do
    }

    @Override
    public void onClick(View v) {
        if (CommonViewUtil.isValidActivity(getActivity()))
            return;

        // getContext() returns null while the fragment is detached; this stops before the network
        // check and the launch would need a context.
        if (getContext() == null){
            return;
        }

        if (!NetworkManager.isNetworkAvailable(getContext())) {
            ToastUtil.showShort(R.string.living_room_end_network_error_tips);
            return;
        }

        Object obj = v.getTag();
        if (obj == null) {
            return;
        }


        // Only NikoGameBinderBean tags act: the game's sUrl and sName open the web page. The inner
        // instanceof logs the leaderboard event for rank-item beans and the picture event
        // otherwise, and both send iTabId as "tab".
        if (obj instanceof NikoGameBinderBean) {
            NikoGameBinderBean binderBean = ((NikoGameBinderBean) obj);
            WebBrowserActivity.launch(v.getContext(), binderBean.mGameEntity.sUrl, binderBean.mGameEntity.sName);
            if (obj instanceof NikoGameRankItemBinderBean) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_POPULAR_LIVE_NAVIGATION_GAME_LEADERBOARD,"tab",String.valueOf(binderBean.mGameEntity.iTabId));
            } else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_POPULAR_LIVE_NAVIGATION_GAME_PICTURE,"tab",String.valueOf(binderBean.mGameEntity.iTabId));
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two spans: full-width items take both, and game cards take one each.
        mLayoutManager = new TryCatchGridLayoutManager(getContext(), 2);
        return mLayoutManager;
    }

    /**
     * The base empty-state handling runs first, then NikoCloseGameTabEvent goes out on the event
     * bus every time this is called.
     */
    @Override
    public void showNoData() {
        super.showNoData();
        EventBusManager.post(new NikoCloseGameTabEvent());

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_list_fragment_first_game_layout;
    }

    /**
     * Offsets depend on whether an item fills the whole row or is a half-width card.
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {

        final Rect mRect = new Rect();
        final int mSpace = CommonUtil.dp2px(8);
        final Paint mPaint = new Paint();
        boolean mIsRTL;

        MyItemDecoration() {
            mPaint.setColor(Color.WHITE);
            mIsRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == androidx.core.view.ViewCompat.LAYOUT_DIRECTION_RTL;
        }


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();

            // Full-row items: position 0 gets mSpace on both sides and 12dp below, position 2 only
            // 12dp below, and any other full-row item no offset.
            if (params.getSpanSize() == mLayoutManager.getSpanCount()) {
                //是否是第一个
                if (params.getViewLayoutPosition() == 0) {
                    outRect.left = outRect.right = mSpace;
                    outRect.top = 0;
                    outRect.bottom = CommonUtil.dp2px(12);
                } else if (params.getViewLayoutPosition() == 2) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = CommonUtil.dp2px(12);
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            } else {
                //这里是两个一行的情况
                int remainder = params.getSpanIndex() / params.getSpanSize();
                switch (remainder) {
                    case 0:
                        // The outer edge gets mSpace and the inner edge half of it: with mSpace
                        // 24px both columns get 24+12 = 36px, so cards stay equal width. RTL swaps
                        // the sides, and each card also gets mSpace below.
                        outRect.left = mIsRTL ? mSpace / 2 : mSpace;
                        outRect.right = mIsRTL ? mSpace : mSpace / 2;
                        outRect.top = 0;
                        outRect.bottom = mSpace;
                        break;

                    case 1:
                        outRect.left = mIsRTL ? mSpace : mSpace / 2;
                        outRect.right = mIsRTL ? mSpace / 2 : mSpace;
                        outRect.top = 0;
                        outRect.bottom = mSpace;
                        break;
                }
            }

        }

        /**
         * For each visible half-width card in the first column, sets mRect to a full-width band
         * from the card's top to mSpace below its bottom.
         */
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = parent.getChildAt(i);
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                if (params.getSpanSize() != mLayoutManager.getSpanCount()) {
                    int remainder = params.getSpanIndex() / params.getSpanSize();
                    if (remainder != 0) {
                        continue;
                    }
                    mRect.set(0, view.getTop(), SystemUI.getDisplayWidth(), view.getBottom() + mSpace);

                }
            }


        }



    }


    /**
     * GridLayoutManager whose onLayoutChildren catches any Exception thrown during layout and
     * continues without rethrowing or logging it.
     */
    private class TryCatchGridLayoutManager extends GridLayoutManager{
        public TryCatchGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
        public TryCatchGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }
        public TryCatchGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }

    }

}
