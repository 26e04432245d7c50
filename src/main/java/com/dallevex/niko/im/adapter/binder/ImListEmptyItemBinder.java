/*
 * Spacer row whose Integer item sets the minimum height of its root layout.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;

import java.util.List;

public class ImListEmptyItemBinder extends BaseItemViewBinder<Integer> {
    @Override
    protected void onBindView(@NonNull ViewHolder holder, Integer data, int position) {
        View rootView = holder.findView(R.id.root_layout);
        // data is unboxed to int, so it must not be null; setMinimumHeight takes pixels.
        rootView.setMinimumHeight(data);
    }

    /**
     * A payload bind leaves the height from the last full bind in place.
     */
    @Override
    protected void onBindView(@NonNull ViewHolder holder, Integer data, List<Object> payloads, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_im_item_empty;
    }
}
