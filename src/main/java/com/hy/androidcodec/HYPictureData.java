/*
 * Mutable holder for one decoded picture: timestamp, size, per-plane strides and offsets, plane
 * size and pixel bytes. The array setters store copies, while the getters return the stored arrays
 * themselves.
 */
package com.hy.androidcodec;

/**
 * 图片数据
 * iPts ：视频的时间戳
 * iWidth ： 图片的实际宽
 * iHeight ：图片的实际高
 * iStrides ：每个平面的行跨度数组，复制4个元素
 * iPlaneOffset ：每一个平面的偏移数组，复制4个元素
 * iPlaneDataSize ：平面的大小
 * decodedData ：数据
 */
public class HYPictureData
{
    //视频时间戳
    private int iPts;

    //图片的实际宽
    private int iWidth;

    //图片的实际高
    private int iHeight;

    //每个平面的行跨度
    private int[] iStrides;

    //每一个平面的偏移大小
    private int[] iPlaneOffset;

    //平面的大小
    private int iPlaneDataSize;

    //输出的数据
    private byte[] decodedData;

    HYPictureData()
    {

    }


    public int getiPts() {
        return iPts;
    }

    public int getiWidth() {
        return iWidth;
    }

    public int getiHeight() {
        return iHeight;
    }

    public int[] getiStrides() {
        return iStrides;
    }

    public int[] getiPlaneOffset() {
        return iPlaneOffset;
    }

    public int getiPlaneDataSize() {
        return iPlaneDataSize;
    }

    public byte[] getDecodedData() {
        return decodedData;
    }

    public void setiPts(int iPts) {
        this.iPts = iPts;
    }

    public void setiWidth(int iWidth) {
        this.iWidth = iWidth;
    }

    public void setiHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    /**
     * Copies exactly four entries. A shorter array throws IndexOutOfBoundsException and null
     * throws NullPointerException; in both cases iStrides has already been replaced by a
     * zero-filled array.
     */
    public void setiStrides(int[] iStrides) {

        this.iStrides = new int[4];
        System.arraycopy(iStrides, 0, this.iStrides, 0, 4);

    }

    /**
     * Makes the same four-entry copy as setiStrides, with the same exceptions.
     */
    public void setiPlaneOffset(int[] iPlaneOffset) {

        this.iPlaneOffset = new int[4];
        System.arraycopy(iPlaneOffset, 0, this.iPlaneOffset, 0, 4);
    }

    public void setiPlaneDataSize(int iPlaneDataSize) {
        this.iPlaneDataSize = iPlaneDataSize;
    }

    /**
     * Stores a full-length copy, so later changes to the caller's array do not reach this object;
     * null throws NullPointerException.
     */
    public void setDecodedData(byte[] decodedData) {

        this.decodedData = new byte[decodedData.length];
        System.arraycopy(decodedData, 0, this.decodedData, 0, decodedData.length);
    }


}
