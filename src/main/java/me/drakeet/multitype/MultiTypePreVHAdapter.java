package me.drakeet.multitype;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;

/**
 * A MultiTypeAdapter that builds its view holders from views inflated ahead of time: the views
 * are kept by layout id, and a binder whose layout has one left gets it instead of inflating.
 */
public class MultiTypePreVHAdapter extends MultiTypeAdapter {

    private SparseArray<LinkedList<View>> mPreViews;

    public void setPreViews(SparseArray<LinkedList<View>> preViews) {
        mPreViews = preViews;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder = binderOf(viewType);
        LinkedList<View> views = mPreViews == null ? null : mPreViews.get(binder.getItemViewLayoutId());
        View view = views == null ? null : views.poll();
        if (view != null) {
            return binder.onCreateViewHolder(view, parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
