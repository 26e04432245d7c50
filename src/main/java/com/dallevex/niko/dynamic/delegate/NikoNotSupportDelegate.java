/*
 * Displays a fixed placeholder layout for any feed item. isForViewType accepts every wrapper after
 * logging what it holds, and the holder binds nothing.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ContentRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

/**
 * 未知的卡片的类型
 */
public class NikoNotSupportDelegate extends AdapterDelegate<DataWrapper> {
    /**
     * Always returns true, even for a null wrapper. The null checks only guard the detailed log
     * lines, which record the position and the simple class name of the data.
     */
    @Override
    protected boolean isForViewType(DataWrapper dataWrapper, int position) {

        //接受任何数据,记录日志后直接使用no support占位
        if (dataWrapper != null && dataWrapper.data != null) {
            LogUtils.e("position:" + position + "  data class: " + dataWrapper.data.getClass().getSimpleName());
            KLog.error("NikoNotSupportDelegate", "position:" + position + "  data class: " + dataWrapper.data.getClass().getSimpleName());
            KLog.error("NikoNotSupportDelegate", dataWrapper.toString());
        }
        KLog.error("NikoNotSupportDelegate");
        // The wrapper itself is logged last, so a null wrapper or null data still produces a log
        // entry.
        LogUtils.e(dataWrapper);
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_widget_not_support, parent, false);
        return new MyViewHolder(mRootView);
    }

    /**
     * Nothing to bind, because the placeholder layout shows the same content for every item.
     */
    @Override
    protected void onBindViewHolder(DataWrapper item, int holderPosition, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public class MyViewHolder extends BaseBindViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }

        void onViewRecycled() {
        }

        void onBindView(ContentRsp contentRsp) {

        }
    }
}
