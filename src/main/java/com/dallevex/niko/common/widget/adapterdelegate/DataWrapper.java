/*
 * Pairs an int type tag with a data payload and an optional extra payload, all public and mutable;
 * toString appends the three fields to Object's default string.
 */
package com.dallevex.niko.common.widget.adapterdelegate;

import androidx.annotation.NonNull;

/**
 * 数据封装类，用于承载数据和数据类型（Type）
 */
public class DataWrapper {
    public int type;
    public Object data;

    public Object extData;

    public DataWrapper() {
    }

    public DataWrapper(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public DataWrapper(int type, Object data, Object extData) {
        this.type = type;
        this.data = data;
        this.extData = extData;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + " type = " + type + " data = " + data + " extData = " + extData;
    }
}
