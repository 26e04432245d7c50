/*
 * Base type for search list rows: each row carries one integer type, which an adapter can read to
 * pick a layout.
 */
package com.dallevex.niko.search.niko.adapter;

public abstract class NikoAbsItem {

    protected final static int TYPE_1 = 1;
    protected final static int TYPE_2 = 2;
    protected final static int TYPE_3 = 3;
    protected final static int TYPE_4 = 4;

    private int mItemType;

    public NikoAbsItem(int itemType) {
        this.mItemType = itemType;
    }

    int getItemType() {
        return mItemType;
    }
}
