/*
 * Home item wrapping one HotPictureRsp in a public field, with the base class's position and
 * extras.
 */
package com.dallevex.niko.homepage.data.bean;

import com.duowan.Show.HotPictureRsp;

/**
 * 热门推荐
 */
public class NikoHotPictureTarsBean extends NikoHomeBaseTarsBean {
    public HotPictureRsp mHotPictureRsp;
}
