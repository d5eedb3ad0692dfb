/*
 * Holds one grid item's fixed look and id, set once in the constructor. It also holds the few
 * values that change during play: the image, the cut time and the favourite flags. The adapter
 * reads these getters on every getView, so a change made through setImageRes appears only after
 * the grid rebinds the cell.
 */
package net.welbetro.linkedmusic.ccdyngridview;

/**
 * One item of a DynGridView: its label, the size, padding, background and image of its cell, its
 * id and the cut time in ms of the part of the song it stands for.
 */
public class DynGridViewItemData {
    private final String label;
    private final int width, height, padding, backgroundRes;
    /**
     * Becomes the cell's view id in the adapter, so the grid can tell which item a handled view
     * belongs to.
     */
    private final int itemId;
    private int imageRes;
    /**
     * Stays 0 until setM_Time is called.
     */
    private int m_Time;
    private boolean favoriteState;
    /**
     * Kept for the favourites toggle; the board has no favourites view that shows it.
     */
    private boolean favoriteStateShow;

    public DynGridViewItemData(String label, int width, int height, int padding, int backgroundRes,
                               int favOnRes, int favOffRes, boolean favoriteState, boolean favoriteStateShow,
                               int imageRes, int itemId) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.backgroundRes = backgroundRes;
        this.favoriteState = favoriteState;
        this.favoriteStateShow = favoriteStateShow;
        this.imageRes = imageRes;
        this.itemId = itemId;
    }

    public String getLabel() {
        return label;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPadding() {
        return padding;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Sorting the notes by this value in ascending order gives the order that completes the board,
     * as sortBox does.
     */
    public int getM_Time() {
        return m_Time;
    }

    public void setM_Time(int m_Time) {
        this.m_Time = m_Time;
    }

    public boolean getFavoriteState() {
        return favoriteState;
    }

    public void setFavoriteState(boolean favoriteState) {
        this.favoriteState = favoriteState;
    }

    public void setFavoriteStateShow(boolean favoriteStateShow) {
        this.favoriteStateShow = favoriteStateShow;
    }
}
