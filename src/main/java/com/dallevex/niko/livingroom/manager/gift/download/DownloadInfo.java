/*
 * Describes one resource to fetch: its metadata entry, source URL, target path, expected md5 and a
 * low-quality flag. Download tasks compare infos for equality through mData.
 */
package com.dallevex.niko.livingroom.manager.gift.download;

import androidx.annotation.Nullable;

import com.dallevex.niko.livingroom.bean.GiftEffectResourceMd5List;

import java.util.Arrays;

/**
 * 资源下载信息
 * 资源信息
 * 资源的保存路径
 */
final class DownloadInfo {

    public DownloadInfo() {
    }

    public DownloadInfo(GiftEffectResourceMd5List.Data data, String downloadUrl, String savePath, String md5) {
        mData = data;
        mDownloadPath = downloadUrl;
        mSavePath = savePath;
        mMd5 = md5;
    }

    /**
     * Equality rests only on mData; the URL, save path and md5 are ignored. An info whose mData is
     * null is never equal to any other info.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof DownloadInfo)) {
            return false;
        }
        GiftEffectResourceMd5List.Data temp = ((DownloadInfo)obj).mData;
        if (temp == null) {
            return false;
        }
        return temp.equals(mData);
    }

    /**
     * Hashes only the save path: Arrays.hashCode of one int h gives 31 + h. With no path set, it
     * falls back to identity hashing.
     */
    @Override
    public int hashCode() {
        if (mSavePath != null) {
            return Arrays.hashCode(new int[]{mSavePath.hashCode()});
        }
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "mData=" + mData +
                ", mSavePath='" + mSavePath + '\'' +
                '}';
    }

    /**
     * 下载信息
     */
    public GiftEffectResourceMd5List.Data mData;

    /**
     * 下载文件的保存路径
     */
    public String mSavePath;

    /**
     * 下载地址
     */
    public String mDownloadPath;
    /**
     * md5
     */
    public String mMd5;

    public boolean isLowQuality;
}
