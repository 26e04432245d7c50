/*
 * Shows a three-column grid of hot live rooms, broken up by title rows and spacer rows. Rendering
 * goes through a delegate manager that maps each DataWrapper in the list to a view type and to the
 * delegate that creates and binds its holder. When attached, the adapter installs its own grid
 * layout manager, in which room items take one column and every other type takes the whole row. It
 * also adds an item decoration that spaces the columns and mirrors that spacing for right-to-left
 * locales. The adapter only stores OnItemClickListener and hands it out; it does not call it
 * itself.
 */
package com.dallevex.niko.explore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.delegate.AllHotLiveItemDelegate;
import com.dallevex.niko.explore.adapter.delegate.SpaceViewDelegate;
import com.dallevex.niko.explore.adapter.delegate.TitleDelegate;
import com.dallevex.niko.explore.bean.NikoCountryCodeBean;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;

import java.util.List;
import java.util.Locale;

public class NikoAllHotLiveListAdapter extends RecyclerView.Adapter {

    /**
     * Holds the type-to-delegate mapping that view creation, binding and type lookup all go
     * through.
     */
    private AdapterDelegatesManager<List<DataWrapper>> mDelegatesManager = new AdapterDelegatesManager<>(this);

    public static final int TYPE_TITLE = 0x1fffffff;
    public static final int TYPE_ITEM = 2;

    private OnItemClickListener mListener;

    private List<DataWrapper> mDataList;

    public NikoAllHotLiveListAdapter(Context context) {
        mDelegatesManager
                .addDelegate(TYPE_TITLE, new TitleDelegate())
                .addDelegate(TYPE_ITEM, new AllHotLiveItemDelegate())
                .addDelegate(0x7ffffffd, new SpaceViewDelegate(context));
    }


    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list need another
     * notify call before they show.
     */
    public void setData(List<DataWrapper> datas) {
        mDataList = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mDelegatesManager.onBindViewHolder(mDataList, position, holder);
    }

    @Override
    public int getItemCount() {
        // Having no list yet counts as empty, so the grid draws nothing before setData.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
       return mDelegatesManager.getItemViewType(mDataList, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // This span count of 3 has to agree with the spanCount used in the decoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3) {

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Asks the RecyclerView's current adapter for the type; room items take one of the
                // three spans, while titles, spacers and any other type take all three and so
                // start a new row.
                return recyclerView.getAdapter().getItemViewType(position) == TYPE_ITEM ? 1 : 3;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        // The decoration is added here, next to the grid layout manager whose span indexes it
        // reads.
        recyclerView.addItemDecoration(new AllHotLiveListItemDecoration());
    }

    private class AllHotLiveListItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Read once when the decoration is built, from the default locale rather than from the
         * view's own layout direction.
         */
        private boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale
                .getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;

        private Paint mDividerPaint;

        public AllHotLiveListItemDecoration() {
            mDividerPaint = new Paint();
            mDividerPaint.setAntiAlias(true);
            mDividerPaint.setColor(Color.parseColor("#f5f5f5"));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();

            // Asks whichever adapter the RecyclerView shows: this one, or a SnapPlayAdapter that
            // wraps it.
            int viewType = adapter.getItemViewType(parent.getChildAdapterPosition(view));

            if (viewType == TYPE_TITLE) {
                outRect.set(0, 0, 0, 0);
            } else if (viewType == TYPE_ITEM) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanCount = 3;//hardcode
                int margin = DensityUtil.dip2px(4);
                // Shares out the gap so every column loses the same total width. With a margin of
                // 12 px, spans 0, 1 and 2 get left/right insets of 0/8, 4/4 and 8/0, which makes
                // each gap 8 + 4 = 12 px. Integer division can lose a pixel when the margin is not
                // a multiple of 3.
                int n = lp.getSpanIndex() + 1;

                setOutRectLeft(outRect, (n - 1) * margin / spanCount, isRTL);
                setOutRectRight(outRect, (spanCount - n) * margin / spanCount, isRTL);

                // Only room items get the bottom gap; title rows get no inset at all.
                outRect.bottom = DensityUtil.dip2px(8);
            }
        }

        /**
         * In right-to-left layouts the first column sits at the right edge, so the leading inset
         * goes to outRect.right; setOutRectRight mirrors this.
         */
        private void setOutRectLeft(Rect outRect, int left, boolean isRtl) {
            if (isRtl) {
                outRect.right = left;
            } else {
                outRect.left = left;
            }
        }

        private void setOutRectRight(Rect outRect, int right, boolean isRtl) {
            if (isRtl) {
                outRect.left = right;
            } else {
                outRect.right = right;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(NikoLiveRoomBean liveInfo);

        void onTitleClick(NikoCountryCodeBean bean);
    }
}
