package com.dallevex.niko.github.media_selector.com.zhihu.matisse.filter;

import android.content.Context;

import com.dallevex.niko.github.media_selector.com.zhihu.matisse.MimeType;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.internal.entity.IncapableCause;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Decides whether a picked item may be used; subclasses check the types they constrain.
 */
public abstract class Filter {

    /** The types this filter applies to. */
    protected abstract Set<MimeType> constraintTypes();

    /** Why the item can't be used; null when it can. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item is of a type this filter applies to. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.checkType(context.getContentResolver(), item.getContentUri())) {
                return true;
            }
        }
        return false;
    }
}
