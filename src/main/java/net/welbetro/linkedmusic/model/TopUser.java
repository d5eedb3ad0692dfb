/*
 * Mutable holder of four String values, each with its own getter and setter.
 */
package net.welbetro.linkedmusic.model;

public class TopUser {
    /**
     * Level and score are stored as text, so sorting them by String order would put "10" before
     * "9"; each stays null until set.
     */
    private String mID, mNAME, mLEVEL, mSCORE;

    public String getmID() {
        return mID;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }

    public String getmNAME() {
        return mNAME;
    }

    public void setmNAME(String mNAME) {
        this.mNAME = mNAME;
    }

    public String getmLEVEL() {
        return mLEVEL;
    }

    public void setmLEVEL(String mLEVEL) {
        this.mLEVEL = mLEVEL;
    }

    public String getmSCORE() {
        return mSCORE;
    }

    public void setmSCORE(String mSCORE) {
        this.mSCORE = mSCORE;
    }
}
