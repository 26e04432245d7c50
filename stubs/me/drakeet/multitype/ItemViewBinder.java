/*
 * Stand-in for MultiType 3.x's ItemViewBinder (me.drakeet.multitype), which no registry serves:
 * makes and binds the view holders of one item class in a MultiTypeAdapter, in the shape the
 * app's binders override (position passed to the binds, a holder made from a given item view).
 */
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    /** Set when the binder is registered. */
    MultiTypeAdapter adapter;

    /** Whether the binder's items may be compared for partial updates; kept for the adapters of this package. */
    final boolean diffEnabled;

    protected ItemViewBinder(boolean diffEnabled) {
        this.diffEnabled = diffEnabled;
    }

    /**
     * The layout of this binder's item view, by which item views made beforehand are matched to
     * the binder; 0 for a binder that builds its view in code.
     */
    public int getItemViewLayoutId() {
        return 0;
    }

    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /**
     * A holder around an item view made beforehand; a binder that doesn't override this inflates
     * its own view instead.
     */
    @NonNull
    protected VH onCreateViewHolder(@NonNull View itemView, @NonNull ViewGroup parent) {
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T item);

    /** A bind with payloads; by default a full bind. */
    protected void onBindViewHolder(@NonNull VH holder, int position, @NonNull T item, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position, item);
    }

    protected void onViewRecycled(@NonNull VH holder) {
    }

    protected void onViewAttachedToWindow(@NonNull VH holder) {
    }

    protected void onViewDetachedFromWindow(@NonNull VH holder) {
    }

    /** The adapter this binder is registered with. */
    public final MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            throw new IllegalStateException(getClass().getName() + " is not registered with an adapter");
        }
        return adapter;
    }
}
