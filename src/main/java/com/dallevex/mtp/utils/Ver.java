/*
 * Holds a three-part version and compares it part by part; equals and hashCode agree on all three
 * parts.
 */
package com.dallevex.mtp.utils;

/**
 * A version number major.minor.build.
 */
public class Ver {
    public int mMajor;
    public int mMinor;
    public int mBuild;

    /**
     * Strictly greater: major decides first, then minor, then build. Comparing 1.2.3 with 1.10.0
     * gives false because 2 < 10, and equal versions also give false.
     */
    public boolean bigThan(Ver v) {
        if (mMajor != v.mMajor) {
            return mMajor > v.mMajor;
        }
        if (mMinor != v.mMinor) {
            return mMinor > v.mMinor;
        }
        return mBuild > v.mBuild;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Ver)) {
            return false;
        }
        Ver v = (Ver) o;
        return mMajor == v.mMajor && mMinor == v.mMinor && mBuild == v.mBuild;
    }

    @Override
    public int hashCode() {
        return (mMajor * 31 + mMinor) * 31 + mBuild;
    }
}
