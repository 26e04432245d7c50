/*
 * Provides the title row for wrapper type 5 items. onCreateViewHolder inflates the title layout,
 * the holder gives the widget the click listener and stretches it over all grid columns, and
 * onBindViewHolder passes the wrapped NikoItemTitleBean to NikoItemTitleWidget. Unlike the other
 * delegates, it keeps no reference to inflated views.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.view.custom_ui.NikoItemTitleWidget;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoItemTitleBean;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class NikoItemTitleDelegate extends AdapterDelegate<DataWrapper> {
    protected View.OnClickListener mListener;


    public NikoItemTitleDelegate(View.OnClickListener listener) {
        this.mListener = listener;
    }


    @Override
    protected boolean isForViewType(DataWrapper dataWrapper, int i) {
        // Only the wrapper type decides; the data is expected to be a NikoItemTitleBean when
        // bound.
        return dataWrapper.type == 5;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_item_title, viewGroup, false);

        return new MyViewHolder(rootView, mListener);
    }

    @Override
    protected void onBindViewHolder(DataWrapper dataWrapper, int i, RecyclerView.ViewHolder viewHolder, List<Object> list) {
        if (viewHolder instanceof MyViewHolder) {
            ((MyViewHolder) viewHolder).onBindView((NikoItemTitleBean) dataWrapper.data);
        }
    }

    public class MyViewHolder extends BaseBindViewHolder {

        @BindView(R.id.root_view)
        NikoItemTitleWidget mItemView;

        /**
         * mItemView is used right after super(view), so that call must have bound it; full span
         * keeps the title on its own row across every column.
         */
        MyViewHolder(View view, View.OnClickListener listener) {
            super(view);
            mItemView.setListener(listener);
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) mItemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            mItemView.setLayoutParams(layoutParams);
        }

        void onBindView(NikoItemTitleBean recommendTag) {
            mItemView.bindView(recommendTag);
        }

    }
}
