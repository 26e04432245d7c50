/*
 * Derives an account security level from whether a masked mobile is present and whether a password
 * is set, and records whether the values came from a query.
 */
package com.dallevex.niko.usersystem.login.eventbean;

import android.text.TextUtils;

import com.dallevex.niko.usersystem.login.bean.NikoSecurityLevel;

import org.jetbrains.annotations.NotNull;

/**
 * 账号安全等级信息
 */
public class NikoSecurityInfo {
    public NikoSecurityLevel mSecurityLevel;
    public long mUdbId;
    public String mMobileMask;
    public boolean mIsQueryResult;

    public NikoSecurityInfo(long udbId, String mobileMask, boolean isSetPsw) {
        this(udbId, mobileMask, isSetPsw, true);
    }

    /**
     * Assumes a password is set and marks the info as not being a query result.
     */
    public NikoSecurityInfo(long udbId, String mobileMask) {
        this(udbId, mobileMask, true, false);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Without a mobile the level is Level_1, whatever
     * isSetPsw says; with one, it is Level_100 if a password is set, else Level_2. For example, a
     * non-empty mask with isSetPsw false gives Level_2.
     */
    private NikoSecurityInfo(long udbId, String mobileMask, boolean isSetPsw, boolean isQueryResult) {
        mIsQueryResult = isQueryResult;
        mUdbId        = udbId;
        mMobileMask   = mobileMask;
        if (TextUtils.isEmpty(mobileMask)){
            mSecurityLevel = NikoSecurityLevel.Level_1;
        }else{
            mMobileMask = mobileMask;
            if (isSetPsw) {
                mSecurityLevel = NikoSecurityLevel.Level_100;
            }else{
                mSecurityLevel = NikoSecurityLevel.Level_2;
            }
        }
    }

    /**
     * Leaves mUdbId at 0, mMobileMask null and mIsQueryResult false.
     */
    public NikoSecurityInfo() {
        mSecurityLevel = NikoSecurityLevel.Level_0;
    }

    @NotNull
    @Override
    public String toString() {
        return "NikoSecurityInfo{" +
                "mSecurityLevel=" + mSecurityLevel +
                ", mUdbId=" + mUdbId +
                ", mMobileMask='" + mMobileMask + '\'' +
                ", mIsQueryResult=" + mIsQueryResult +
                '}';
    }
}
