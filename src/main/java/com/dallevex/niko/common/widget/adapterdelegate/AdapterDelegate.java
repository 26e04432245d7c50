package com.dallevex.niko.common.widget.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 *
 * 代理抽象类
 *
 * 具体业务继承该类
 *
 */
public abstract class AdapterDelegate<T> {

    /**
     * 判断是否isForViewType，由数据类型来判断是否使用该代理
     * @param data 数据
     * @param position 位置
     * @return true：使用该代理，false：其他代理
     */
    protected abstract boolean isForViewType(@NonNull T data, int position);

    /**
     * 创建ViewHolder
     * @param parent 父布局
     * @return ViewHolder
     */
    @NonNull
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * 绑定数据
     * @param item 数据
     * @param position 位置
     * @param holder ViewHolder
     * @param payloads PayloadList
     */
    protected abstract void onBindViewHolder(@NonNull T item, int position, @NonNull RecyclerView.ViewHolder holder,
                                             @NonNull List<Object> payloads);

    /**
     * 当View添加到Window中，回调方法
     * @param holder ViewHolder
     */
    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {

    }

    /**
     * 当View从Window中移除，回调方法
     * @param holder ViewHolder
     */
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

    }

    /**
     * 当View被回收，回调方法
     * @param holder ViewHolder
     */
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

    }

    /**
     * 当View无法被回收，回调方法（默认不回收）
     * @param holder ViewHolder
     * @return 默认false，是否回收
     */
    boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // Returns false by default; a delegate must override this if it wants the view kept.
        return false;
    }

    /**
     * adapter被Attach，回调方法
     * @param adapter Adapter
     */
    protected void onAttachToAdapter(@NonNull RecyclerView.Adapter adapter) {

    }

}
