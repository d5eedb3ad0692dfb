/*
 * Mutable holder for two int values that are read and written through plain accessors.
 */
package net.welbetro.linkedmusic.model;

public class CaseSong {
    /**
     * Package-private, so code in the same package can skip the accessors; both start at 0.
     */
    int mIDITIEM, mTIME;

    public int getmTIME() {
        return mTIME;
    }

    public void setmTIME(int mTIME) {
        this.mTIME = mTIME;
    }

    public int getmIDITIEM() {
        return mIDITIEM;
    }

    public void setmIDITIEM(int mIDITIEM) {
        this.mIDITIEM = mIDITIEM;
    }
}
