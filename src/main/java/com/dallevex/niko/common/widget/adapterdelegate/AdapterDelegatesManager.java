package com.dallevex.niko.common.widget.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Holds an adapter's delegates by view type and routes each adapter call to the delegate of the
 * item or of the holder's view type. Made with its adapter, it gives each delegate that adapter
 * (onAttachToAdapter) as it is added.
 */
public class AdapterDelegatesManager<T> {

    private static final List<Object> NO_PAYLOADS = Collections.emptyList();

    private final SparseArrayCompat<AdapterDelegate<T>> mDelegates = new SparseArrayCompat<>();
    private final RecyclerView.Adapter mAdapter;

    public AdapterDelegatesManager() {
        this(null);
    }

    public AdapterDelegatesManager(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    /** Adds the delegate under the first free view type from the count of delegates on. */
    public AdapterDelegatesManager<T> addDelegate(@NonNull AdapterDelegate<T> delegate) {
        int viewType = mDelegates.size();
        while (mDelegates.get(viewType) != null) {
            viewType++;
        }
        return addDelegate(viewType, delegate);
    }

    /** Adds the delegate under the view type; a type already taken throws. */
    public AdapterDelegatesManager<T> addDelegate(int viewType, @NonNull AdapterDelegate<T> delegate) {
        if (mDelegates.get(viewType) != null) {
            throw new IllegalArgumentException("An AdapterDelegate is already registered for the viewType = "
                    + viewType + ". Already registered AdapterDelegate is " + mDelegates.get(viewType));
        }
        mDelegates.put(viewType, delegate);
        if (mAdapter != null) {
            delegate.onAttachToAdapter(mAdapter);
        }
        return this;
    }

    /** The view type of the first delegate that takes the item; throws when none does. */
    public int getItemViewType(@NonNull T items, int position) {
        int count = mDelegates.size();
        for (int i = 0; i < count; i++) {
            if (mDelegates.valueAt(i).isForViewType(items, position)) {
                return mDelegates.keyAt(i);
            }
        }
        throw new IllegalStateException("No AdapterDelegate added that matches position=" + position + " in data source");
    }

    public AdapterDelegate<T> getDelegateForViewType(int viewType) {
        return mDelegates.get(viewType);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegateFor(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        onBindViewHolder(items, position, holder, NO_PAYLOADS);
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder,
                                 List<Object> payloads) {
        delegateFor(holder.getItemViewType()).onBindViewHolder(items, position, holder,
                payloads == null ? NO_PAYLOADS : payloads);
    }

    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType()).onViewRecycled(holder);
    }

    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }

    @NonNull
    private AdapterDelegate<T> delegateFor(int viewType) {
        AdapterDelegate<T> delegate = mDelegates.get(viewType);
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
        }
        return delegate;
    }
}
