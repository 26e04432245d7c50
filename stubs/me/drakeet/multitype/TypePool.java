/*
 * Stand-in for MultiType 3.x's TypePool (me.drakeet.multitype): the binders registered with an
 * adapter, by view type.
 */
package me.drakeet.multitype;

import androidx.annotation.NonNull;

public interface TypePool {

    /** The binder of a view type (the index that getItemViewType answers). */
    @NonNull
    ItemViewBinder<?, ?> getItemViewBinder(int index);
}
