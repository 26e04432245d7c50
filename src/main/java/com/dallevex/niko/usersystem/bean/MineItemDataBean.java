package com.dallevex.niko.usersystem.bean;

import java.io.Serializable;

/**
 * One row of the "me" page; content names the row, e.g. "mine_setting".
 */
public class MineItemDataBean implements Serializable {

    private String content;
    private boolean enable;

    public String getContent() {
        return content;
    }

    public boolean isEnable() {
        return enable;
    }
}
