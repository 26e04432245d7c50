/*
 * Base for multitype item binders that inflate one layout per binder and bind through a ViewHolder
 * that caches view lookups. A bind without payloads calls the subclass's onBindView and then
 * starts whatever animation getAnimation returns for the position. A bind with payloads goes to a
 * separate onBindView overload instead. Subclasses supply the layout id and the bind logic, and
 * may record a grid span count that this class only stores.
 */
package com.dallevex.niko.im.adapter.binder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.base.utils.CommonViewUtil;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public abstract class BaseItemViewBinder<T> extends ItemViewBinder<T, BaseItemViewBinder.ViewHolder> {

    //是否为debug版本
    protected static boolean isDevOfDebug = CommonViewUtil.getScreenMasterVersionName().contains("SNAPSHOT");

    /**
     * How many of a grid's spans an item of this binder takes; 0, when a binder sets none, for the
     * whole row.
     */
    protected int mSpanCount = 0;

    /**
     * The no-argument form passes false as diffEnabled to ItemViewBinder.
     */
    public BaseItemViewBinder() {
        super(false);
    }

    public BaseItemViewBinder(boolean diffEnabled) {
        super(diffEnabled);
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // parent is still passed so the layout's params are resolved against it.
        View itemView = inflater.inflate(getItemViewLayoutId(), parent, false);
        return new ViewHolder(itemView, parent.getContext());
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull View itemView, @NonNull ViewGroup parent) {
        // Wraps a view built elsewhere, taking the context from the parent rather than from the
        // view.
        return new ViewHolder(itemView, parent.getContext());
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull T item) {
        // Data is bound first, so the animation runs on a view already showing the new item.
        onBindView(holder, item, position);
        setAnimation(holder.itemView, position);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull T item, @NonNull List<Object> payloads) {
        // Empty payloads go to the superclass's payload method. Non-empty payloads go to the
        // partial onBindView, which starts no animation and, unless a subclass overrides it, does
        // nothing.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, item, payloads);
        } else {
            onBindView(holder, item, payloads, position);
        }
    }

    protected abstract void onBindView(@NonNull ViewHolder holder, T item, int position);


    protected void onBindView(@NonNull ViewHolder holder, T item, List<Object> payloads, int position) {
    }


    @Override
    protected void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * getAnimation returns null by default, so no animation starts unless a subclass supplies one
     * for that position.
     */
    private void setAnimation(@NonNull View viewToAnimate, int position) {
        Animation animation = getAnimation(position);
        if (animation != null) {
            viewToAnimate.startAnimation(animation);
        }
    }

    protected Animation getAnimation(int position) {
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private SparseArray<View> mViews = new SparseArray<>();
        private Context mContext;

        protected ViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            mContext = context;
        }

        public Context getContext() {
            // The context comes from parent.getContext() in both onCreateViewHolder methods.
            if (mContext == null) {
                throw new NullPointerException("mContext  is  null");
            }
            return mContext;
        }

        public <T extends View> T findView(int id) {
            View view = mViews.get(id);
            // An id not found in the layout is stored as null; because get then returns null
            // again, the search repeats on every lookup of that id.
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            // The cast is unchecked, so asking for the wrong view class fails with
            // ClassCastException where the caller assigns the result, not here.
            return (T) view;
        }

        public void setText(int id, CharSequence text) {
            TextView tv = findView(id);
            // Like every setter below, a view id absent from the layout is skipped instead of
            // throwing.
            if (tv != null) {
                tv.setText(text);
            }
        }

        public void setText(int id, int textRes) {
            TextView tv = findView(id);
            if (tv != null) {
                tv.setText(textRes);
            }
        }

        public void setTextColor(int id, @ColorInt int color) {
            TextView tv = findView(id);
            if (tv != null) {
                tv.setTextColor(color);
            }
        }

        public void setVisibility(int id, int visibility) {
            View view = findView(id);

            if (view != null) {
                view.setVisibility(visibility);
            }
        }

        public void setImageResource(int id, int imgRes) {
            ImageView iv = findView(id);
            if (iv != null) {
                iv.setImageResource(imgRes);
            }
        }

        public void setImageBitmap(int id, Bitmap bm) {
            ImageView iv = findView(id);
            if (iv != null) {
                iv.setImageBitmap(bm);
            }
        }

        public void setBackgroundColor(int id, int backgroundColor) {
            View tempView = findView(id);
            if (tempView != null) {
                tempView.setBackgroundColor(backgroundColor);
            }
        }

        public void setBackgroundResource(int id, @DrawableRes int drawableId) {
            View view = findView(id);
            if (view != null) {
                view.setBackgroundResource(drawableId);
            }
        }

        public void setCompoundDrawablesRelative(int id,
                                                  @Nullable Drawable start,
                                                  @Nullable Drawable top,
                                                  @Nullable Drawable end,
                                                  @Nullable Drawable bottom) {
            TextView tv = findView(id);
            if (tv != null) {
                tv.setCompoundDrawablesRelative(start, top, end, bottom);
            }

        }

    }
}
