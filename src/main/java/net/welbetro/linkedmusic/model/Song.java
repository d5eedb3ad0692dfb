/*
 * Holds one song's text fields, with one getter and one setter per field. Nothing is checked or
 * converted, so numeric fields such as the id and the status must be parsed where they are used.
 */
package net.welbetro.linkedmusic.model;

/**
 * One song of music.xml. Every field is text as read from the file and stays null until set; the
 * id picks the raw sound, the status is the user level that unlocks the song and the typecut picks
 * a row of time.xml.
 */
public class Song {
    /**
     * Every field starts as null, and a setter may store null again; nothing here trims or
     * validates the text.
     */
    private String mId, mName, mAuthor, mImage, mTypeCut, mLink, mStatus;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmAuthor() {
        return mAuthor;
    }

    public void setmAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public String getmImage() {
        return mImage;
    }

    public void setmImage(String mImage) {
        this.mImage = mImage;
    }

    public String getmTypeCut() {
        return mTypeCut;
    }

    public void setmTypeCut(String mTypeCut) {
        this.mTypeCut = mTypeCut;
    }

    public String getmLink() {
        return mLink;
    }

    public void setmLink(String mLink) {
        this.mLink = mLink;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }
}
