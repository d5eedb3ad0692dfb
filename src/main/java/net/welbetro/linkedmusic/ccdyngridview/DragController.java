/*
 * Runs one drag at a time through mDragView and mDragSource, which startDrag sets and endDrag
 * clears. While they are set, onInterceptTouchEvent claims the touch stream and onTouchEvent moves
 * the view by translation. The press point is recorded on every ACTION_DOWN, even before any drag
 * starts, so every intercepted event must pass through here before startDrag is called. On
 * release, drop hit-tests the registered targets in screen coordinates and tells the listener and
 * the source. endDrag then resets the view and calls onDragEnd; a cancel skips the drop.
 */
package net.welbetro.linkedmusic.ccdyngridview;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Runs one drag at a time. The dragged view follows the finger from where it was pressed, and on
 * release over another registered drop target the listener hears onDropCompleted. Releasing
 * anywhere else drops nothing. Every drag ends with the view back in place and onDragEnd.
 */
public class DragController {
    public static final int DRAG_ACTION_MOVE = 0;

    /**
     * Optional: every call on it is guarded, so null only silences the callbacks.
     */
    private DragListener mListener;
    /**
     * Searched in the order added, so where registered views overlap, the one added first wins.
     */
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<DropTarget>();
    private View mDragView;
    private DragSource mDragSource;
    /** Screen position of the last press, the point the dragged view is moved from. */
    private float mDownX, mDownY;

    /**
     * The context is not kept.
     */
    public DragController(Context context) {
    }

    public void setDragListener(DragListener l) {
        mListener = l;
    }

    /**
     * Nothing moves here; the view follows the finger only from the next ACTION_MOVE. dragInfo and
     * dragAction go only to the listener.
     */
    public void startDrag(View v, DragSource source, Object dragInfo, int dragAction) {
        mDragView = v;
        mDragSource = source;
        if (mListener != null) {
            mListener.onDragStart(source, dragInfo, dragAction);
        }
    }

    public void addDropTarget(DropTarget target) {
        mDropTargets.add(target);
    }

    public void removeAllDropTargets() {
        mDropTargets.clear();
    }

    /**
     * Keys do nothing to a drag, so they are never consumed here.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Sees every press, to know where a later drag starts from, and takes over the touch stream
     * while a drag runs.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getRawX();
            mDownY = ev.getRawY();
        }
        // True from startDrag until endDrag, so the parent hands the rest of the gesture to
        // onTouchEvent.
        return mDragView != null;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Translation is the total offset from the press, not a step. A view pressed at
                // raw y 500 and moved to y 200 sits at translationY -300, wherever it was laid
                // out.
                mDragView.setTranslationX(ev.getRawX() - mDownX);
                mDragView.setTranslationY(ev.getRawY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
                // drop must run before endDrag, because endDrag clears mDragView and mDragSource,
                // which drop reads.
                drop(ev.getRawX(), ev.getRawY());
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        // While a drag runs, every event is consumed, including actions not matched above.
        return true;
    }

    /**
     * Focus moves do nothing to a drag, so they are never consumed here.
     */
    public boolean dispatchUnhandledMove(View focused, int direction) {
        return false;
    }

    private void drop(float x, float y) {
        // Raw coordinates are truncated toward zero, so a point at 199.7 is tested as 199.
        View target = findDropTarget((int) x, (int) y);
        // The listener hears only drops on a target. The source hears every release, with a null
        // target and success false when nothing was hit.
        if (target != null && mListener != null) {
            mListener.onDropCompleted(mDragView, target);
        }
        mDragSource.onDropCompleted(target, target != null);
    }

    /**
     * The registered target under the given screen point, leaving out the dragged view itself,
     * which lies under the finger.
     */
    private View findDropTarget(int x, int y) {
        int[] location = new int[2];
        Rect r = new Rect();
        for (DropTarget target : mDropTargets) {
            View view = (View) target;
            // The dragged view is itself a target and lies under the finger, so without this it
            // would always match first. Hidden targets never receive drops.
            if (view == mDragView || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            view.getLocationOnScreen(location);
            // Rect.contains counts the left and top edges but not the right and bottom ones, so a
            // view at x 0 with width 100 covers x 0 to 99.
            r.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            if (r.contains(x, y)) {
                return view;
            }
        }
        return null;
    }

    private void endDrag() {
        // Translation is reset before the reference is dropped, so the view snaps back to its
        // laid-out place whether or not the drop hit anything.
        mDragView.setTranslationX(0);
        mDragView.setTranslationY(0);
        mDragView = null;
        mDragSource = null;
        if (mListener != null) {
            mListener.onDragEnd();
        }
    }

    public interface DragListener {
        /**
         * A drag has started from the given source.
         */
        void onDragStart(DragSource source, Object info, int dragAction);

        /**
         * The drag has ended, with or without a drop.
         */
        void onDragEnd();

        /**
         * The dragged view was released over the target view.
         */
        void onDropCompleted(View dragSource, View target);
    }
}
