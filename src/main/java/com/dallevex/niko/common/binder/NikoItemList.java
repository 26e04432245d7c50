/*
 * Abstract holder for a list of items and an optional SparseArray of pre-built views.
 * RecyclerViewItemBinder reads both directly when it binds its nested adapter.
 */
package com.dallevex.niko.common.binder;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class NikoItemList<T> {
    List<T> mList;
    SparseArray<LinkedList<View>> mViewsArray;

    public NikoItemList(List<T> list){
        // A null list is replaced with an empty one, so readers of mList need no null check; the
        // first constructor also leaves mViewsArray null.
        if(list == null){
            mList = new ArrayList<>(0);
        }else{
            this.mList = list;
        }
    }

    public NikoItemList(List<T> list, SparseArray<LinkedList<View>> viewsArray){
        if(list == null){
            mList = new ArrayList<>(0);
        }else{
            this.mList = list;
        }
        mViewsArray = viewsArray;
    }

}
