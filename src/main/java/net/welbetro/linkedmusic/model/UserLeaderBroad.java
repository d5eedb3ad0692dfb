/*
 * Mutable holder of three String values with plain accessors.
 */
package net.welbetro.linkedmusic.model;

public class UserLeaderBroad {
    /**
     * The accessors for midface are named getMidface and setMidface, unlike the m-prefixed names
     * of the others; all three start null.
     */
    private String midface, mScore, mName;

    public String getmScore() {
        return mScore;
    }

    public void setmScore(String mScore) {
        this.mScore = mScore;
    }

    public String getMidface() {
        return midface;
    }

    public void setMidface(String midface) {
        this.midface = midface;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }
}
