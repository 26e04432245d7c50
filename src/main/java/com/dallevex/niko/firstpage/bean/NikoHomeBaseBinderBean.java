package com.dallevex.niko.firstpage.bean;

import com.dallevex.niko.homepage.data.bean.NikoHomeBaseTarsBean;

/**
 * What the first page's cards carry for the statistics besides the server's bean: the column
 * the card sits in, next to its position and extra from {@link NikoHomeBaseTarsBean}.
 */
public abstract class NikoHomeBaseBinderBean extends NikoHomeBaseTarsBean {

    private String columnType;

    public NikoHomeBaseBinderBean() {
    }

    public NikoHomeBaseBinderBean(String columnType) {
        this.columnType = columnType;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }
}
