/*
 * Contract shared by the follow and fans list adapters: the data-loading and row-update calls
 * their screens make, plus getters for the click listener, inflater and follow-or-fans mode.
 */
package com.dallevex.niko.usersystem.adapter.followOrFans;

import android.view.LayoutInflater;

import androidx.annotation.IntDef;

import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public interface NikoIFollowOrFansAdapter {
    int TYPE_FOLLOW = 0;
    int TYPE_FANS = 1;

    /**
     * Lint checks that mode arguments are TYPE_FOLLOW or TYPE_FANS; the annotation is not kept at
     * runtime.
     */
    @IntDef({TYPE_FOLLOW, TYPE_FANS})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    void setData(ArrayList<DataWrapper> data, boolean needDiff);

    void removeItem(Object data);

    void notifyItem(Object object);

    void setOnItemClickListener(OnItemClickListener listener);

    OnItemClickListener getItemClickListener();

    LayoutInflater getInflater();

    @Type
    int getType();
}
