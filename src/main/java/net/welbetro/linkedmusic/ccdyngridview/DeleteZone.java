/*
 * Adds nothing to ImageView except the empty DropTarget marker, which is what lets a
 * DragController register it and hit-test it by its place on screen.
 */
package net.welbetro.linkedmusic.ccdyngridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A view that deletes the items dropped on it. It keeps the id View.NO_ID (-1), which DynGridView
 * reads as the delete zone.
 */
public class DeleteZone extends ImageView implements DropTarget {

    public DeleteZone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
