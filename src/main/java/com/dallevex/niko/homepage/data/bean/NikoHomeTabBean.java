/*
 * Mutable per-tab state for the home page, read and written directly through its three public
 * fields.
 */
package com.dallevex.niko.homepage.data.bean;

/**
 * 主页不同tab数据缓存bean
 */
public class NikoHomeTabBean {
    public boolean mIsVisible;  //是否被选中而显示
    public long mTimeRefresh;   //刷新时间
    public boolean mIsNeedScrollToTop;  // 切换列表后旧列表回顶部
}
