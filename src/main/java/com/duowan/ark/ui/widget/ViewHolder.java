package com.duowan.ark.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the holders that keep a row's views.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
