package net.welbetro.linkedmusic.ccdyngridview;

import android.view.View;

/**
 * Interface a DragSource implements in order to get the necessary calls from the DragController to perform its work correctly.
 */
public interface DragSource 
{

    /**
     * Indicates whether item was successfully dropped on a DropTarget.
     *
     * @param target object
     * @param success true is drop was succesful
     */
    void onDropCompleted(View target, boolean success);


    /**
     * Receive a ref to DragController.
     * @param dragController ref to the DragController object
     */
    void setDragController(DragController dragController);

    /**
     * Returns whether this source may start a drag. DynGridView.startDrag does not call it and
     * decides by the view id instead.
     */
    boolean allowDrag();

}
