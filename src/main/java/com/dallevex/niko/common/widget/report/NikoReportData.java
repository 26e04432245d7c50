/*
 * Holds the reported user and content for one report. It travels as a Parcelable in the fragment
 * arguments under PARAMS_REPORT_DATA. The report fragment reads it to choose which report call to
 * make and to check that the needed field is not empty.
 */
package com.dallevex.niko.common.widget.report;

import android.os.Parcel;
import android.os.Parcelable;

public class NikoReportData implements Parcelable {

    /**
     * Empty constructor, used to fill the object with the setters before putting it into a Bundle.
     */
    public NikoReportData() {
    }

    public long getReportUserUdbUserId() {
        return mReportUserUdbUserId;
    }

    public void setReportUserUdbUserId(long _mReportUserUdbUserId) {
        mReportUserUdbUserId = _mReportUserUdbUserId;
    }

    public void setReportUserYomeId(long mReportUserYomeId) {
        this.mReportUserYomeId = mReportUserYomeId;
    }

    public long mReportUserYomeId;

    /**
     * 被举报的用户 udbUserId
     */
    public long mReportUserUdbUserId;

    /**
     * 被举报用户的 头像
     */
    public String mReportUserAvatarUrl;

    /**
     * 被举报用户的 昵称
     */
    public String mReportUserNickName;
    /**
     * 被举报用户的 聊天内容
     */
    public String mReportTextContent;

    public String getReportUserAvatarUrl() {
        return mReportUserAvatarUrl;
    }

    public void setReportUserAvatarUrl(String reportUserAvatarUrl) {
        mReportUserAvatarUrl = reportUserAvatarUrl;
    }

    public String getReportUserNickName() {
        return mReportUserNickName;
    }

    public void setReportUserNickName(String reportUserNickName) {
        mReportUserNickName = reportUserNickName;
    }

    public String getReportTextContent() {
        return mReportTextContent;
    }

    public void setReportTextContent(String reportTextContent) {
        mReportTextContent = reportTextContent;
    }

    public int getReportType() {
        return mReportType;
    }

    public void setReportType(int reportType) {
        mReportType = reportType;
    }

    /**
     * 举报类型 NikoReportConstant
     */
    public int mReportType;

    /**
     * Reads the fields in the same order writeToParcel writes them: udb user id, avatar url,
     * nickname, text content, type. Changing one side without the other shifts every later value.
     */
    protected NikoReportData(Parcel in) {
        mReportUserUdbUserId = in.readLong();
        mReportUserAvatarUrl = in.readString();
        mReportUserNickName = in.readString();
        mReportTextContent = in.readString();
        mReportType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mReportUserUdbUserId);
        dest.writeString(mReportUserAvatarUrl);
        dest.writeString(mReportUserNickName);
        dest.writeString(mReportTextContent);
        dest.writeInt(mReportType);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild the object from a Parcel, for example when getParcelable reads it from
     * the arguments Bundle.
     */
    public static final Creator<NikoReportData> CREATOR = new Creator<NikoReportData>() {
        @Override
        public NikoReportData createFromParcel(Parcel in) {
            return new NikoReportData(in);
        }

        @Override
        public NikoReportData[] newArray(int size) {
            return new NikoReportData[size];
        }
    };
}
