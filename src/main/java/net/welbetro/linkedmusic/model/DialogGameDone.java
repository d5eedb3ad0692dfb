/*
 * Mutable holder for four int values with plain getters and setters; each setter stores whatever
 * value it is given, negatives included, without any check.
 */
package net.welbetro.linkedmusic.model;

public class DialogGameDone {
    /**
     * All four stay 0 until their setters run.
     */
    private int mIDSong, mLVL, mScore, mStart;

    public int getmIDSong() {
        return mIDSong;
    }

    public void setmIDSong(int mIDSong) {
        this.mIDSong = mIDSong;
    }

    public int getmLVL() {
        return mLVL;
    }

    public void setmLVL(int mLVL) {
        this.mLVL = mLVL;
    }

    public int getmScore() {
        return mScore;
    }

    public void setmScore(int mScore) {
        this.mScore = mScore;
    }

    public int getmStart() {
        return mStart;
    }

    public void setmStart(int mStart) {
        this.mStart = mStart;
    }
}
