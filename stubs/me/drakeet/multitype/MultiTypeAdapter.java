/*
 * Stand-in for MultiType 3.x's MultiTypeAdapter (me.drakeet.multitype), which no registry serves:
 * a RecyclerView adapter over a list of items of several classes, each class shown by the
 * ItemViewBinder registered for it.
 */
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<?> items = Collections.emptyList();
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();

    public MultiTypeAdapter() {
    }

    /** Items of {@code clazz} (or of a subclass with no binder of its own) are shown by {@code binder}. */
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            binders.set(index, binder);
        } else {
            classes.add(clazz);
            binders.add(binder);
        }
        binder.adapter = this;
    }

    /** The list is kept, not copied; notify after changing it. */
    public void setItems(@NonNull List<?> items) {
        this.items = items;
    }

    @NonNull
    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> clazz = items.get(position).getClass();
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        throw new IllegalStateException("No ItemViewBinder registered for " + clazz.getName());
    }

    /** The registered binders, by view type. */
    @NonNull
    public TypePool getTypePool() {
        return binders::get;
    }

    /** The binder of a view type; for the adapters of this package. */
    @SuppressWarnings("unchecked")
    ItemViewBinder<Object, RecyclerView.ViewHolder> binderOf(int viewType) {
        return (ItemViewBinder<Object, RecyclerView.ViewHolder>) binders.get(viewType);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binderOf(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        binderOf(holder.getItemViewType()).onBindViewHolder(holder, position, items.get(position), payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        binderOf(holder.getItemViewType()).onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        binderOf(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        binderOf(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }
}
