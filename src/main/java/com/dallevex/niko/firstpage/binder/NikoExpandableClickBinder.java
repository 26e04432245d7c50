/*
 * Binds a row with a single toggle icon whose selected state mirrors the bean's open flag. Each
 * tap is first passed on to the caller's listener, then both the bean flag and the icon state are
 * flipped.
 */
package com.dallevex.niko.firstpage.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.bean.NikoExpandableClickBinderBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

public class NikoExpandableClickBinder extends BaseItemViewBinder<NikoExpandableClickBinderBean> implements View.OnClickListener{

    private View.OnClickListener mListener;
    public NikoExpandableClickBinder(View.OnClickListener listener) {
        super(true);
        mListener = listener;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoExpandableClickBinderBean data, int position) {
        // Selection is restored from the bean on every bind, because recycled views keep the last
        // item's state; the bean is also stored as the icon's tag so onClick can reach it.
        holder.findView(R.id.btn_icon).setSelected(data.mIsListOpen);
        holder.findView(R.id.btn_icon).setTag(data);
        holder.findView(R.id.btn_icon).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The outer listener runs before the flip, so it still sees the old state; e.g. closed
        // (false): the listener sees false, then the bean becomes open and the icon selected.
        if (mListener != null) {
            mListener.onClick(v);
        }
        ((NikoExpandableClickBinderBean)v.getTag()).mIsListOpen = !v.isSelected();
        v.setSelected(!v.isSelected());
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_layout_item_expandable_click;
    }
}
