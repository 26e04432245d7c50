/*
 * Holds the state of one app download or landing-page appointment as a Serializable bean. It
 * carries file details (name, package, URL, suffix, MD5, folder), live progress figures, a status
 * code from the STATUS_ constants and a free-form extra map. Download code fills it through
 * setters, and the notification views read it back, for example getIntProgress for a progress bar
 * with a maximum of 100 and getName, getDownloadSpeed and getDownloadPerSize for text. Status
 * values 0 to 6 cover the download lifecycle and 7 and 8 mark appointment outcomes, a split that
 * isDownloadState and isAppointed rely on.
 */
package com.dallevex.mtp.upgrade.entity;

import com.dallevex.mtp.anotation.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载信息的载体
 *
 */
@NoProguard
public class AppDownloadInfo implements Serializable {

    /**
     * Status codes are ordered: isDownloadState treats every value below STATUS_APPOINTED_DONE as
     * a download state, so new download states must stay below 7 and appointment states must be 7
     * or above.
     */
    public static final int STATUS_NOT_DOWNLOAD = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_DOWNLOAD_ERROR = 4;
    public static final int STATUS_COMPLETE = 5;
    public static final int STATUS_INSTALLED = 6;
    public static final int STATUS_APPOINTED_DONE = 7;//落地页预约完成
    public static final int STATUS_APPOINTED_NOT_YET = 8;//落地页预约未完成
    /**
     * Starts as an empty map, so getExtra returns null only after setExtra(null). Values are
     * Object, so serializing this bean throws if the map holds a value that is not Serializable.
     */
    private Map<String, Object> extra = new HashMap<>();
    private String name; //应用名称
    private int ruleId; //预约 Id
    private String packageName; //包名
    private String fileMd5; //文件的MD5
    private String fileSuffix;//文件后缀名
    private String url; //下载url
    private String downloadPerSize; //显示的大小
    private String downloadSpeed; //下载速度
    private String downloadFolderDir; //下载文件所在文件夹路径
    /**
     * Stored rounded to two decimals by setProgress; the notification views read it as a
     * percentage out of 100.
     */
    private float progress; //下载进度
    private int status; //下载状态
    /**
     * Both are kept exactly as set; nothing in this class derives progress from finished and
     * total.
     */
    private long finished;
    private long total;
    private boolean showPopup; //是否显示弹窗
    private int notifiId;//每个 appInfo 的通知Id

    public AppDownloadInfo() {

    }

    public AppDownloadInfo(String name, String fileSuffix, String url,
                           String downloadFolderDir) {
        this.name = name;
        this.fileSuffix = fileSuffix;
        this.url = url;
        this.downloadFolderDir = downloadFolderDir;
    }

    public AppDownloadInfo(String name, String fileSuffix, String url,
                           String packageName, String downloadFolderDir) {
        this.name = name;
        this.fileSuffix = fileSuffix;
        this.url = url;
        this.packageName = packageName;
        this.downloadFolderDir = downloadFolderDir;
    }

    /**
     * True for any status below 7, which covers STATUS_NOT_DOWNLOAD through STATUS_INSTALLED and
     * also any negative value; false for both appointment statuses.
     */
    public boolean isDownloadState() {
        return status < STATUS_APPOINTED_DONE;
    }

    public boolean isAppointed() {
        return status == STATUS_APPOINTED_DONE;
    }

    public int getRuleId() {
        return ruleId;
    }

    /**
     * Unlike the other setters, returns this so calls can be chained, e.g. new
     * AppDownloadInfo().setRuleId(3).
     */
    public AppDownloadInfo setRuleId(int ruleId) {
        this.ruleId = ruleId;
        return this;
    }

    public void setFileMd5(String md5) {
        this.fileMd5 = md5;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setDownloadFolderDir(String downloadFolderDir) {
        this.downloadFolderDir = downloadFolderDir;
    }

    public String getDownloadFolderDir() {
        return downloadFolderDir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the live map, not a copy, so a caller's puts change this object's extra data.
     */
    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    public String getDownloadPerSize() {
        return downloadPerSize;
    }

    public void setDownloadPerSize(String downloadPerSize) {
        this.downloadPerSize = downloadPerSize;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Rounds half up to a whole percent, e.g. a stored 45.68 gives 46 and 45.49 gives 45.
     */
    public int getIntProgress() {
        return Math.round(progress);
    }

    /**
     * Keeps two decimals by scaling to hundredths, rounding and scaling back: 45.678 becomes
     * Math.round(4567.8) = 4568, then 45.68.
     */
    public void setProgress(float progress) {
        this.progress = Math.round(progress * 100) / 100f;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getTotal() {
        return total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    public long getFinished() {
        return finished;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public int getNotifiId() {
        return notifiId;
    }

    public void setNotifiId(int notifiId) {
        this.notifiId = notifiId;
    }

    /**
     * ruleId and notifiId are not part of this text.
     */
    @Override
    public String toString() {
        return "AppDownloadInfo{" +
                "name='" + name + '\'' +
                ", fileSuffix='" + fileSuffix + '\'' +
                ", packageName='" + packageName + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", url='" + url + '\'' +
                ", downloadPerSize='" + downloadPerSize + '\'' +
                ", downloadSpeed='" + downloadSpeed + '\'' +
                ", downloadFolderDir='" + downloadFolderDir + '\'' +
                ", progress=" + progress +
                ", status=" + status +
                ", finished=" + finished +
                ", total=" + total +
                ", showPopup=" + showPopup +
                ", extra=" + extra +
                '}';
    }
}
