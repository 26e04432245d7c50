/*
 * Carries a HotPictureRsp in a public field on top of NikoHomeBaseTarsBean.
 */
package com.dallevex.niko.firstpage.bean;

import com.duowan.Show.HotPictureRsp;
import com.dallevex.niko.homepage.data.bean.NikoHomeBaseTarsBean;

public class NikoRecommendBinderBean extends NikoHomeBaseTarsBean {

    public HotPictureRsp mHotPictureRsp;

}
