/*
 * Describes one entry of the anchor center list: a numeric type code that picks the page it opens,
 * an optional web page address, an icon given both as a resource name and as a numeric id, a
 * display label, and an enable flag. It holds only getters and setters, and no field is checked or
 * derived from another.
 */
package com.dallevex.niko.usersystem.bean;

import java.io.Serializable;

/**
 * 主播中心Item实体
 */

public class AnchorCenterItemDataBean implements Serializable {

    /**
     * type
     * 1、公会页
     * 2、操作指南页
     * 3、认证页
     * 4、开团帮助页
     * 5、游戏频道
     */
    private int type;

    /**
     * 操作指南、开团帮助的h5网页
     */
    private String content;

    /**
     * icon的资源文件名字
     */
    private String iconIdName;

    /**
     * 显示内容
     */
    private String showContent;

    /**
     * 加载Id
     */
    private int iconResId;

    /**
     * 游戏频道是否开启，在配置表中设置false则隐藏
     */
    private boolean enable;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconIdName() {
        return iconIdName;
    }

    public void setIconIdName(String iconIdName) {
        this.iconIdName = iconIdName;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    /**
     * Returns false for any item whose setter was never called, because a boolean field starts out
     * false.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
