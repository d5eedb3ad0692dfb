/*
 * Turns a list of DynGridViewItemData into cells for a DynGridView. Each item's look and id are
 * bound to a Cell, and the cell's click, long-click and touch listeners all point at the grid. The
 * list is kept by reference, so swapItems and remove change the caller's list;
 * notifyDataSetChanged then makes the grid call getView again. Recycled cells are rebound in full,
 * since a reused Cell keeps whatever the previous item set on it.
 */
package net.welbetro.linkedmusic.ccdyngridview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the given list in a DynGridView and changes that same list when items are swapped or
 * removed, so whoever made the list reads the new order. Each cell is a view that carries its
 * item's id, shows its item's current image and hands its clicks, long clicks and touches to the
 * grid.
 */
public class DynGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<DynGridViewItemData> items;

    public DynGridViewAdapter(Context context, ArrayList<DynGridViewItemData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DynGridViewItemData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the items, not from positions, so after a swap the same position reports a
        // different id.
        return items.get(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynGridViewItemData item = items.get(position);
        Cell cell;
        // Only a Cell is reused; any other convertView is ignored and a new cell is built.
        if (convertView instanceof Cell) {
            cell = (Cell) convertView;
        } else {
            // Given once: the grid marks a cell's own layout params when it must add the cell anew.
            cell = new Cell(context);
            // The size comes from the item the cell is first built for. A reused cell keeps that
            // size even when it is bound to an item of another size.
            cell.setLayoutParams(new AbsListView.LayoutParams(item.getWidth(), item.getHeight()));
        }
        cell.setPadding(item.getPadding(), item.getPadding(), item.getPadding(), item.getPadding());
        cell.setBackgroundResource(item.getBackgroundRes());
        cell.setImageResource(item.getImageRes());
        cell.setContentDescription(item.getLabel());
        // The grid tells items apart by this view id, so it must be reset on every bind.
        cell.setId(item.getItemId());
        // parent must be the DynGridView itself, or this cast throws ClassCastException.
        DynGridView grid = (DynGridView) parent;
        cell.setOnClickListener(grid);
        cell.setOnLongClickListener(grid);
        cell.setOnTouchListener(grid);
        return cell;
    }

    /**
     * item is the one at positionTwo; it takes positionOne, and the item at positionOne takes
     * positionTwo.
     */
    public void swapItems(DynGridViewItemData item, int positionOne, int positionTwo) {
        // Trace with [A,B,C,D], item B, positionOne 2 and positionTwo 1: set(1, C) gives
        // [A,C,C,D], then set(2, B) gives [A,C,B,D]. item must be the one at positionTwo, or that
        // element is overwritten and never placed again.
        items.set(positionTwo, items.get(positionOne));
        items.set(positionOne, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Every later item shifts down one position.
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * A grid cell. The grid decides by the cell's id whether it may be dragged, so allowDrag is
     * never asked, and the cell has nothing of its own to do when a drop completes.
     */
    static class Cell extends ImageView implements DragSource, DropTarget {
        Cell(Context context) {
            super(context);
            // FIT_CENTER scales the image to fit inside the padding while keeping its aspect
            // ratio.
            setScaleType(ScaleType.FIT_CENTER);
        }

        @Override
        public void onDropCompleted(View target, boolean success) {
        }

        @Override
        public void setDragController(DragController dragController) {
        }

        @Override
        public boolean allowDrag() {
            return true;
        }
    }
}
