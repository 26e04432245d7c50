/*
 * String constants for banner navigation: two jump-type codes ("1" half screen, "2" full screen)
 * and two keys that name an activity's jump type and jump URL.
 */
package com.dallevex.niko.livingroom.widget.livingbanner;

public interface BannerConst {
    /**
     * 跳转应用内半屏页面
     */
    public static final String HALF_JUMP_TYPE = "1";

    /**
     * 跳转应用内全屏页面
     */
    public static final String FULL_JUMP_TYPE = "2";

    /**
     * 运营活动跳转类型
     */
    String ACTIVITY_JUMP_TYPE = "activityJumpType";

    /**
     * 运营活动跳转地址
     */
    String ACTIVITY_JUMP_URL = "activityJumpUrl";


}
