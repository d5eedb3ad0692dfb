/*
 * Mutable holder of two String values with plain accessors; both stay null until set, and the
 * setters accept any string.
 */
package net.welbetro.linkedmusic.model;

public class Time {
    private String mVer, mTimeType;

    public String getmVer() {
        return mVer;
    }

    public void setmVer(String mVer) {
        this.mVer = mVer;
    }

    public String getmTimeType() {
        return mTimeType;
    }

    public void setmTimeType(String mTimeType) {
        this.mTimeType = mTimeType;
    }
}
