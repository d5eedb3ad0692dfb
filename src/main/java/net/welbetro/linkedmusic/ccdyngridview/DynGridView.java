package net.welbetro.linkedmusic.ccdyngridview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Extends GridView and makes it dynamic. It adds support to move items within the grid by long pressing on one item and dragging it to its new place.
 *
 * @noinspection deprecation
 */
public class DynGridView extends GridView implements DragController.DragListener, View.OnLongClickListener, View.OnTouchListener, View.OnClickListener{
    Context context;
    DynGridViewAdapter m_gridviewAdapter = null;
    private DragController mDragController = null;
    private DynGridViewListener mListener = null;
    private boolean mLongClickStartsDrag = true;
    private DeleteZone mDeleteView = null;
    /**
     * Set by onDragStart and cleared by onDragEnd. While it is true, key, touch and unhandled-move
     * events go to the DragController first.
     */
    boolean mDragging = false;
    private boolean mSwipeEnabled = false;
    private GestureDetector gestureDetector;

    public DynGridView(Context context) {
        super(context);

        // Gesture detection
        gestureDetector = new GestureDetector(context, new SwipeGestureDetector());
        // Kept so startDrag can read the drag threshold from SharedPreferences.
        this.context = context;
    }


    /**
     * 
     * Sets the boolean for whether we want swipe events or not
     * 
     * @param mode boolean of whether swipe events are enabled
     */
    public void setSwipeEnabled(boolean mode) {
        mSwipeEnabled = mode;
    }

    /**
     * Indicates to DynGridView what DeleteZone view it can send dragged items to.
     * 
     * @param deleteView The delete view.
     */
    public void setDeleteView(DeleteZone deleteView) {
        mDeleteView = deleteView;
        // The delete zone stays hidden until a drag starts.
        if (mDeleteView != null)
            mDeleteView.setVisibility(View.INVISIBLE);
    }

    /**
     * Indicates to GridView what DragController it can send drag events to (note that this DragController is used for all of its items)
     * 
     * @param dragController The DragController which controls the drag operations
     */
    public void setDragController(DragController dragController) {
        // A null controller is ignored, so the current controller cannot be cleared this way. The
        // grid registers itself as the listener of each controller it is given.
        if (dragController != null) {
            mDragController = dragController;
            mDragController.setDragListener(this);
        }
    }

    /**
     * Returns the current DragController being used by this DynGridView
     * 
     * @return The DragController used by this DynGridView
     */
    public DragController getDragController () {
        return mDragController;
    }



    /**
     * Every swipe handler returns true, so the fling counts as consumed even with no listener set.
     */
    private boolean onLeftSwipe() {
        Log.e("bla", "Successfully have the swipe working for left");

        if (mListener != null) {
            mListener.onSwipeLeft();
        }
        return true;
    }
    private boolean onRightSwipe() {
        Log.e("bla", "Successfully have the swipe working for right");

        if (mListener != null) {
            mListener.onSwipeRight();
        }
        return true;
    }
    private boolean onUpSwipe() {
        Log.e("bla", "Successfully have the swipe working for up");

        if (mListener != null) {
            mListener.onSwipeUp();
        }
        return true;
    }
    private boolean onDownSwipe() {
        Log.e("bla", "Successfully have the swipe working for down");

        if (mListener != null) {
            mListener.onSwipeDown();
        }
        return true;
    }


    /**
     *  
     * Set the listener for the important events of this view
     * 
     * @param l the listener object
     */
    public void setDynGridViewListener(DynGridViewListener l) {
        mListener = l;
    }

    /**
     * Makes a short floating toast
     * 
     * @param msg the message to display
     */
    public void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gets a View and starts the drag (drag and drop system)
     * 
     * @param v The reference of the view that will be dragged
     * @return true is the given view got dragged, false if not
     */
    public boolean startDrag(View v) {
        boolean result = true;

        // Throws ClassCastException unless v implements DragSource. The same object is passed both
        // as the drag source and as the drag info.
        DragSource dragSource = (DragSource) v;

        // Only views whose id is above the stored threshold may be dragged
        SharedPreferences preferences = context.getSharedPreferences("numberdrag", 0);
        // Views with an id at or below this stored number stay fixed. The default is 1 when the
        // key is absent. With a stored 3, ids 1 to 3 cannot move and id 4 can.
        int mynumber = preferences.getInt("numberdrag", 1);
        Log.d("sharePreferent", "numberdrag= " + mynumber);
        if (v.getId() > mynumber ){
            Log.e("logid","id= "+ v.getId());
            // mDragController must be non-null here. onLongClick and onTouch check this, but
            // direct callers of startDrag are not checked.
            mDragController.startDrag(v, dragSource, dragSource, DragController.DRAG_ACTION_MOVE);

        }
        else
            result = false;



        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mDragController != null && mDragging) {
            // The controller gets the key first. The normal handling runs only if the controller
            // does not consume it.
            return mDragController.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {        
        boolean intercept;
        if (mDragController != null && mDragging) {
            intercept = mDragController.onInterceptTouchEvent(ev);
        } else {
            if (mDragController != null) {
                // The controller sees every intercepted event even when no drag is running. Its
                // answer is ignored in that case.
                mDragController.onInterceptTouchEvent(ev);
            }



            if (mSwipeEnabled) {
                // With swipes enabled, the grid never intercepts outside a drag and skips
                // GridView's own intercept logic. The swipe detector is only fed from here.
                gestureDetector.onTouchEvent(ev);
                intercept = false;
            } else {
                intercept = super.onInterceptTouchEvent(ev);
            }   


        }
        return intercept;
    }  

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        if (mDragController != null && mDragging)
            result = mDragController.onTouchEvent(ev);
        else
            result = super.onTouchEvent(ev);
        return result;
    }



    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        boolean res;
        if (mDragController != null && mDragging) {
            res = mDragController.dispatchUnhandledMove(focused, direction);
        } else {
            res = super.dispatchUnhandledMove(focused, direction);
        }
        return res;
    }

    // Drag Listener interface methods
    @Override
    public void onDragStart(DragSource source, Object info, int dragAction)
    {
        if (mDragController != null) {
            // Set the dragging flag
            mDragging = true;
            // Only children that are currently laid out become drop targets, so off-screen items
            // cannot be dropped on. Each child must implement DropTarget or the cast throws.
            int numVisibleChildren = getChildCount();
            for (int i = 0; i < numVisibleChildren; i++) {
                DropTarget view = (DropTarget)getChildAt(i);
                mDragController.addDropTarget(view);
            }

            // Configure the DeleteZone to be a target for drag events
            if (mDeleteView != null) {
                mDeleteView.setVisibility(View.VISIBLE);
                // The delete zone is registered after the grid cells.
                mDragController.addDropTarget(mDeleteView);
            }
            // Give the listener a heads up
            if (mListener != null)
                mListener.onDragStart(); // let them know that the drag has started so they can update their state
        }
    }


    @Override
    public void onDragEnd()
    {
        if (mDragController != null) {
            // Clears every drop target, including the delete zone, so the next drag registers them
            // again.
            mDragging = false;

            // Remove all the registered drop targets
            mDragController.removeAllDropTargets();

            // Reset the DeleteZone view
            if (mDeleteView != null)
                mDeleteView.setVisibility(View.INVISIBLE);

            // Give the listener a heads up
            if (mListener != null)
                mListener.onDragStop(); // let them know that the drag has ended so they can update their state
        }
    }

    @Override
    public void onDropCompleted(View dragSource, View target)
    {
        // A target id of -1 marks the delete zone
        if (target.getId() != -1)
        {
            int positionOne = getPositionForView(dragSource);
            int positionTwo = getPositionForView(target);

            // The target item is read before the swap. onItemsChanged fires while the adapter
            // still holds the old order, and onItemsChangedComplete fires after it changes.
            DynGridViewItemData item = ((DynGridViewAdapter) getAdapter()).getItem(positionTwo);

            if(mListener != null)
                mListener.onItemsChanged(positionOne, positionTwo);

            ((DynGridViewAdapter)getAdapter()).swapItems(item, positionOne, positionTwo);
            
            if(mListener != null)
                mListener.onItemsChangedComplete();
        }
        else
        {
            // onItemDeleted fires before removal, so the position and id still refer to the
            // deleted item.
            int position = getPositionForView(dragSource);
            if(mListener != null)
                mListener.onItemDeleted(position, dragSource.getId());

            ((DynGridViewAdapter)getAdapter()).remove(position);

        }

    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled = false;
        if (mDragController != null)
        {
            if (mLongClickStartsDrag)
            {
                // Outside touch mode no drag starts and false is returned, so the long click is
                // not consumed.
                if (!v.isInTouchMode()) {
                    Log.e("XX", "isInTouchMode returned false. Try touching the view again.");
                } else {
                    handled = startDrag(v);
                }
            }
        }

        return handled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        boolean handled = false;
        int action = ev.getAction();
        // Only used when long clicks do not start drags. In that case a drag starts on the first
        // ACTION_DOWN.
        if (!mLongClickStartsDrag && mDragController != null && action == MotionEvent.ACTION_DOWN)
            handled = startDrag(v);
        return handled;
    }


    private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        /**
         * Distances are in MotionEvent pixels and velocities in pixels per second. For example, a
         * fling from x=400 to x=250 at -800 px/s gives a diff of 150 > 120, so it is a left swipe.
         */
        private static final int SWIPE_MIN_DISTANCE = 120; 
        private static final int SWIPE_MAX_OFF_PATH = 200; 
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Any exception, such as one from a null start event, is logged and the fling is
            // reported as unhandled.
            try { 
                float diffAbs = Math.abs(e1.getY() - e2.getY());
                // A positive diffx means the finger moved left. A positive diffy means it moved
                // up, since screen y grows downward.
                float diffx = e1.getX() - e2.getX(); 
                float diffy = e1.getY() - e2.getY(); 

                // Horizontal checks come first, so a diagonal fling that qualifies on both axes is
                // reported as left or right.
                if (diffx > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
                { 
                    return onLeftSwipe();
                } 
                else if (-diffx > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
                { 
                    return onRightSwipe();
                } 
                else if (diffy > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) 
                { 
                    return onUpSwipe();
                } 
                else if (-diffy > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) 
                { 
                    return onDownSwipe();
                } 
            } catch (Exception e) { 
                Log.e("Err", "Error on gestures"+e.getMessage());
            }
            return false;
        }
    }

    public interface DynGridViewListener
    {

        /**
         * Indicates that a drag operation has started
         */
        void onDragStart();

        /**
         * Indicates that a drag operation has ended
         */
        void onDragStop();


        /**
         * Indicates that the items in the DynGridView have been changed
         * 
         * @param positionOne Old position for one of the swapped items
         * @param positionTwo Old position for one of the swapped items
         */
        void onItemsChanged(int positionOne, int positionTwo);
        
        /**
         * Indicates that the swap of the items in the DynGridView has been completed
         */
        void onItemsChangedComplete();


        /**
         * Indicates than a click happened on the given position
         * 
         * @param position the position of the item clicked on
         * @throws IOException 
         */
        void onItemClick(View v,int position, int idSong) throws IOException;

        /**
         * Called for views whose id is -5, so idSong is then always -5.
         */
        void onItemFavClick(View v, int position,int idSong);
		/**
		 * Indicates that an item from the DynGridView has been deleted
		 * 
		 * @param position Old position of the item that got deleted
		 * */
		void onItemDeleted(int position, int idSong);

        void onSwipeLeft();
        void onSwipeRight();
        void onSwipeUp();
        void onSwipeDown();
	}

	@Override
	public void onClick(View v) {
        Log.e("checkLayout", "onclick DynGridView");

		if (mListener != null) {
			// Id -5 marks the favourite control. Any other id is passed on as the song id.
			if (v.getId() == -5) {
				mListener.onItemFavClick(v,
						getPositionForView(v), v.getId());
			} else if (v != null)
				try {
					mListener.onItemClick(v, getPositionForView(v), v.getId());
				} catch (IOException e) {
					e.printStackTrace();
				}

		}

	}
}
