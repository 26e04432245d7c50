/*
 * Wraps another RecyclerView adapter so that a list shows four extra rows around its items, each
 * row being one container view handed in at construction. Positions are shifted by the two leading
 * rows both ways: view types and binding go to the wrapped adapter at position minus two, and its
 * change notices come back through a registered observer at position plus two. The extra rows get
 * their own negative view types and are never bound. They span a whole line under a grid layout
 * already set when the adapter is attached, and under staggered layouts. Holder lifecycle
 * callbacks reach the wrapped adapter only for its own holders.
 */
package huya.com.libcommon.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * The adapter a SnapPlayRecyclerView shows: the refresh header, the header views, the items of the
 * wrapped adapter, the footer views and the load-more footer, in that order.
 */
public class SnapPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The four extra-row types sit at the bottom of the int range. A wrapped adapter's view type
     * equal to one of them would be built and sized as that extra row instead of by the wrapped
     * adapter.
     */
    static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;
    static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 3;

    /** Rows before the first item: the refresh header and the header views. */
    private static final int LEADING_ROWS = 2;
    /** Rows after the last item: the footer views and the load-more footer. */
    private static final int TRAILING_ROWS = 2;

    /**
     * Raw type, so holders of any subclass pass through; the calls on it need the unchecked
     * suppressions below.
     */
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mAdapter;
    private final FrameLayout mRefreshHeaderContainer;
    private final LinearLayout mHeaderContainer;
    private final LinearLayout mFooterContainer;
    private final FrameLayout mLoadMoreFooterContainer;

    /**
     * Registered on the wrapped adapter in the constructor. Each range notice is shifted by the
     * leading rows: an insert of 3 items at wrapped position 0 becomes an insert at positions 2 to
     * 4 here.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + LEADING_ROWS, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + LEADING_ROWS, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + LEADING_ROWS, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + LEADING_ROWS, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is passed on as a whole change, not as a shifted move.
            notifyDataSetChanged();
        }
    };

    /**
     * Package-private: SnapPlayRecyclerView.setRecycleViewAdapter builds it with that list's own
     * four containers.
     */
    @SuppressWarnings("rawtypes")
    SnapPlayAdapter(RecyclerView.Adapter adapter, FrameLayout refreshHeaderContainer, LinearLayout headerContainer,
                    LinearLayout footerContainer, FrameLayout loadMoreFooterContainer) {
        mAdapter = adapter;
        mRefreshHeaderContainer = refreshHeaderContainer;
        mHeaderContainer = headerContainer;
        mFooterContainer = footerContainer;
        mLoadMoreFooterContainer = loadMoreFooterContainer;
        // From here on, the wrapped adapter's notices reach this adapter's observers through
        // mObserver.
        mAdapter.registerAdapterDataObserver(mObserver);
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    /** The wrapped adapter's position of an item at the given position of this one. */
    public int getRealItemPosition(int position) {
        return position - LEADING_ROWS;
    }

    @Override
    public int getItemCount() {
        // The four extra rows are always counted, so an empty wrapped adapter still gives a count
        // of 4 and shows the headers and footers.
        return mAdapter.getItemCount() + LEADING_ROWS + TRAILING_ROWS;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 wrapped items: position 0 is the refresh header, 1 the header views, 2 to 6 the
        // items as wrapped 0 to 4, 7 the footer views and 8 the load-more footer.
        int count = mAdapter.getItemCount();
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        } else if (position == 1) {
            return TYPE_HEADER;
        } else if (position < count + LEADING_ROWS) {
            return mAdapter.getItemViewType(position - LEADING_ROWS);
        } else if (position == count + LEADING_ROWS) {
            return TYPE_FOOTER;
        }
        return TYPE_LOAD_MORE_FOOTER;
    }

    @Override
    public long getItemId(int position) {
        // Extra rows have no id of their own; only positions inside the wrapped range ask the
        // wrapped adapter.
        int real = getRealItemPosition(position);
        if (real >= 0 && real < mAdapter.getItemCount()) {
            return mAdapter.getItemId(real);
        }
        return RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each extra type wraps the same container view it was given, so that view is reused
        // rather than inflated.
        switch (viewType) {
            case TYPE_REFRESH_HEADER:
                return new ContainerHolder(mRefreshHeaderContainer);
            case TYPE_HEADER:
                return new ContainerHolder(mHeaderContainer);
            case TYPE_FOOTER:
                return new ContainerHolder(mFooterContainer);
            case TYPE_LOAD_MORE_FOOTER:
                return new ContainerHolder(mLoadMoreFooterContainer);
            default:
                // Any other type is one the wrapped adapter returned from getItemViewType, so the
                // wrapped adapter makes the holder.
                return mAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Extra rows fall outside 0 to count-1 and are skipped: their content is the views added
        // to their containers, not bound data.
        int real = getRealItemPosition(position);
        if (real >= 0 && real < mAdapter.getItemCount()) {
            mAdapter.onBindViewHolder(holder, real);
        }
    }

    /** The wrapped adapter's binding with a change's payloads (a label or a follow updated in place). */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int real = getRealItemPosition(position);
        if (real >= 0 && real < mAdapter.getItemCount()) {
            mAdapter.onBindViewHolder(holder, real, payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // The lookup already in place is kept and asked about item rows at their wrapped
            // positions, so items keep the spans it gives them.
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The extra rows take a whole line.
                    return isExtraRow(position) ? grid.getSpanCount() : lookup.getSpanSize(position - LEADING_ROWS);
                }
            });
        }
        // The wrapped adapter may set its own layout (a grid whose lookup asks this adapter for types).
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so an extra row is made full width through its
        // layout params each time it is attached.
        if (isExtraRow(holder.getAdapterPosition())) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        } else if (!(holder instanceof ContainerHolder)) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Same rule as on attach: container holders are never passed to the wrapped adapter.
        if (!(holder instanceof ContainerHolder)) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (!(holder instanceof ContainerHolder)) {
            mAdapter.onViewRecycled(holder);
        }
    }

    /**
     * Decided by view type, so it follows getItemViewType's mapping of positions.
     */
    private boolean isExtraRow(int position) {
        int type = getItemViewType(position);
        return type == TYPE_REFRESH_HEADER || type == TYPE_HEADER || type == TYPE_FOOTER || type == TYPE_LOAD_MORE_FOOTER;
    }

    /**
     * A bare holder around a container; its class marks the holders the wrapped adapter must not
     * be told about.
     */
    private static class ContainerHolder extends RecyclerView.ViewHolder {
        ContainerHolder(View itemView) {
            super(itemView);
        }
    }
}
