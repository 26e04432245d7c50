/*
 * Carries one upgrade's state: user-facing flags, a display name, a local file path, and the
 * server request and response. Setters return this so they can be chained. The whole object,
 * including the nested request and response, can pass through a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.dallevex.mtp.upgrade.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;

import org.jetbrains.annotations.NotNull;

public class AppUpgradeInfo implements Parcelable {

    /**
     * 需要更新
     */
    public static final int NEED_UPDATE = 1;
    /**
     * 是否允许静默安装
     */
    public static final int ALLOW_SILENCE_DOWN = 1;
    /**
     * 强制更新
     */
    public static final int UPDATE_TYPE_FORCE = 2;
    /**
     * --- 提示类型 ---
     * <p>
     * 紧急提示
     */
    public static final int TIP_TYPE_URGENT = 0;
    /**
     * --- 提示类型 ---
     * <p>前台正常更新提示
     */
    public static final int TIP_TYPE_NORMAL = 1;
    /**
     * --- 提示类型 ---
     * <p>
     * 弱提示
     */
    public static final int TIP_TYPE_WEAK = 2;
    /**
     * 是否使用静默安装(默认勾选)
     */

    private boolean mAutoInstall = true;

    /**
     * 是否通知栏提醒
     */
    private boolean mNotiveficationShow = true;
    /**
     * 名称
     */
    private String mName = "";

    /**
     * 本地下载的文件地址
     */
    private String mPath;

    /**
     * 更新请求参数
     */
    private GetAppUpdateInfoReq mUpdateInfoReq;

    /**
     * 结果
     */
    private GetAppUpdateInfoRsp mUpdateInfoRsp;

    public AppUpgradeInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two flag bytes, two strings,
     * then the two nested parcelables. Reordering either side shifts values into the wrong fields.
     */
    protected AppUpgradeInfo(Parcel in) {
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        mAutoInstall = in.readByte() != 0;
        mNotiveficationShow = in.readByte() != 0;
        mName = in.readString();
        mPath = in.readString();
        // Each nested type's own class loader is passed so its CREATOR can be found when reading.
        mUpdateInfoReq = in.readParcelable(GetAppUpdateInfoReq.class.getClassLoader());
        mUpdateInfoRsp = in.readParcelable(GetAppUpdateInfoRsp.class.getClassLoader());
    }


    public GetAppUpdateInfoReq getRequestInfo() {
        return mUpdateInfoReq;
    }

    public AppUpgradeInfo setRequestInfo(GetAppUpdateInfoReq requestInfo) {
        mUpdateInfoReq = requestInfo;
        return this;
    }

    /**
     * Returns the first entry of the response's download URL list, so [a, b] gives a. It returns
     * an empty string when there is no response, the list is null, or the list is empty, so this
     * method never returns null.
     */
    public String getUrl() {
        if (mUpdateInfoRsp != null && mUpdateInfoRsp.vDownloadUrl != null && !mUpdateInfoRsp.vDownloadUrl.isEmpty()) {
            return mUpdateInfoRsp.vDownloadUrl.get(0);
        }
        return "";
    }

    public boolean isAutoInstall() {
        return mAutoInstall;
    }

    public AppUpgradeInfo setAutoInstall(boolean autoInstall) {
        mAutoInstall = autoInstall;
        return this;
    }

    public boolean isNotiveficationShow() {
        return mNotiveficationShow;
    }

    public AppUpgradeInfo setNotiveficationShow(boolean notiveficationShow) {
        mNotiveficationShow = notiveficationShow;
        return this;
    }

    public String getName() {
        return mName;
    }

    public AppUpgradeInfo setName(String name) {
        mName = name;
        return this;
    }

    public String getPath() {
        return mPath;
    }

    /**
     * Although deprecated, the value set here is still parceled and shown in toString.
     */
    @Deprecated
    public AppUpgradeInfo setPath(String path) {
        mPath = path;
        return this;
    }


    public GetAppUpdateInfoRsp getResponseInfo() {
        return mUpdateInfoRsp;
    }

    public AppUpgradeInfo setResponseInfo(GetAppUpdateInfoRsp responseInfo) {
        mUpdateInfoRsp = responseInfo;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mAutoInstall ? (byte) 1 : 0);
        dest.writeByte(mNotiveficationShow ? (byte) 1 : 0);
        dest.writeString(mName);
        dest.writeString(mPath);
        // The caller's flags are passed on unchanged to the nested request and response writes.
        dest.writeParcelable(mUpdateInfoReq, flags);
        dest.writeParcelable(mUpdateInfoRsp, flags);
    }

    @NotNull
    @Override
    public String toString() {
        // The request and response objects are left out, so only the four local fields appear.
        return "AppUpgradeInfo{" +
                "mAutoInstall=" + mAutoInstall +
                ", mNotiveficationShow=" + mNotiveficationShow +
                ", mName='" + mName + '\'' +
                ", mPath='" + mPath + '\'' +
                '}';
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, so both sides share one field
     * order.
     */
    public static final Creator<AppUpgradeInfo> CREATOR = new Creator<AppUpgradeInfo>() {
        @Override
        public AppUpgradeInfo createFromParcel(Parcel in) {
            return new AppUpgradeInfo(in);
        }

        @Override
        public AppUpgradeInfo[] newArray(int size) {
            return new AppUpgradeInfo[size];
        }
    };

}
