/*
 * Base presenter for home list views, with abstract refresh and load-more actions and a helper
 * that pre-inflates item views into per-type pools.
 */
package com.dallevex.niko.firstpage.base.presenter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.dallevex.niko.firstpage.base.view.IHomeListView;

import huya.com.libcommon.presenter.AbsBasePresenter;

import java.util.LinkedList;

public abstract class AbsHomeListPresenter<T extends IHomeListView> extends AbsBasePresenter<T> {

    public abstract void refresh(int refreshType);

    public abstract void loadMore();

    /**
     * viewType is used as a layout id to inflate, with no parent. A null array does nothing; a
     * missing pool is created first. Because the check is size > max, a pool can grow to max+1:
     * with max 2, sizes 0, 1 and 2 all pass, giving 3 views. A max of 0 or less adds no view but
     * still leaves an empty list.
     */
    protected void createAndAddItemView(Context context, SparseArray<LinkedList<View>> mRecycledViews, int viewType, int maxRecycledViews){
        if (mRecycledViews == null){
            return;
        }
        LinkedList<View> views = mRecycledViews.get(viewType);
        if (views == null  ){
            views = new LinkedList<>();
            mRecycledViews.put(viewType, views);
        }
        if (views.size() > maxRecycledViews || maxRecycledViews <= 0){
            return ;
        }
        views.add(LayoutInflater.from(context).inflate(viewType, null));
    }
}
