package net.welbetro.linkedmusic.ccdyngridview;

/**
 * A view that a dragged item can be dropped on: the grid's cells and the DeleteZone. The
 * DragController hit-tests each registered target by its place on screen, so only views may
 * implement it.
 */
public interface DropTarget
{
}
