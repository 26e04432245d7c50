/*
 * Holds one mutable static NikoHomeTabBean shared by every caller, so a change made through one
 * reference is seen by all.
 */
package com.dallevex.niko.homepage.util;

import com.dallevex.niko.homepage.data.bean.NikoHomeTabBean;

public class NikoHomeTabUtil {
    /**
     * 遭遇中 tab
     */
    public static NikoHomeTabBean mTabNearbyDynamicHome = new NikoHomeTabBean();
}
