/*
 * Pairs one BeautyIndex with a strength value; the no-argument constructor picks NONE, which
 * SenseMeBeautyHelper.setBeautyParam skips, leaving beautyValue 0.
 */
package com.dallevex.niko.broadcast.beautysdk;

public class BeautyParam {
    /**
     * 美颜几个指数
     */
    public IBeautyHelper.BeautyIndex beautyIndex;

    /**
     * 0~100
     */
    public int beautyValue;

    public BeautyParam() {
        beautyIndex = IBeautyHelper.BeautyIndex.NONE;
    }

    public BeautyParam(IBeautyHelper.BeautyIndex beautyIndex, int beautyValue) {
        this.beautyIndex = beautyIndex;
        this.beautyValue = beautyValue;
    }
}
