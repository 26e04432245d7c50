package com.dallevex.niko.im_base.db.core;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 一张表：建表语句，以及对象与行之间的转换
 */
public abstract class BaseITable<T> {

    public abstract String getName();

    public abstract String getTableString();

    public abstract void updateTable(T obj);

    public abstract ContentValues getContentValues(T object);

    public abstract T getFilledInstance(Cursor ds);

    /**
     * null 表示查询全部列
     */
    public String[] getColumns() {
        return null;
    }
}
