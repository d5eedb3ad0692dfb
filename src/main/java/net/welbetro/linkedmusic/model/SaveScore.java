/*
 * Mutable holder of nine String values: an id, four score values and four start values numbered 1
 * to 4. All of them are read and written through plain accessors.
 */
package net.welbetro.linkedmusic.model;

public class SaveScore {
    /**
     * Every field stays null until its setter runs, so reading a field before it is set returns
     * null, not an empty string.
     */
    private String mID;
    /**
     * Scores are kept as text, and the setters store any string they are given without parsing it
     * or checking its format.
     */
    private String mScoreLv1;
    private String mScoreLv2;
    private String mScoreLv3;
    private String mScoreLv4;
    /**
     * Start values use the same numbering as the score fields, but nothing in the class ties a
     * start field to its matching score field.
     */
    private String mStart1;
    private String mStart2;
    private String mStart3;
    private String mStart4;

    public String getmStart1() {
        return mStart1;
    }

    public void setmStart1(String mStart1) {
        this.mStart1 = mStart1;
    }

    public String getmStart2() {
        return mStart2;
    }

    public void setmStart2(String mStart2) {
        this.mStart2 = mStart2;
    }

    public String getmStart3() {
        return mStart3;
    }

    public void setmStart3(String mStart3) {
        this.mStart3 = mStart3;
    }

    public String getmStart4() {
        return mStart4;
    }

    public void setmStart4(String mStart4) {
        this.mStart4 = mStart4;
    }

    public String getmID() {
        return mID;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }

    public String getmScoreLv1() {
        return mScoreLv1;
    }

    public void setmScoreLv1(String mScoreLv1) {
        this.mScoreLv1 = mScoreLv1;
    }

    public String getmScoreLv2() {
        return mScoreLv2;
    }

    public void setmScoreLv2(String mScoreLv2) {
        this.mScoreLv2 = mScoreLv2;
    }

    public String getmScoreLv3() {
        return mScoreLv3;
    }

    public void setmScoreLv3(String mScoreLv3) {
        this.mScoreLv3 = mScoreLv3;
    }

    public String getmScoreLv4() {
        return mScoreLv4;
    }

    public void setmScoreLv4(String mScoreLv4) {
        this.mScoreLv4 = mScoreLv4;
    }
}
