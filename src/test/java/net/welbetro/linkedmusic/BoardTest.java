/*
 * Each test starts from a fresh launch with the board of song index 0 at level 1. It checks the id
 * order in the board's item list, which the adapter changes in place, after drags and taps made
 * through Play.
 */
package net.welbetro.linkedmusic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drag-and-drop board at level 1 of the first song: box cells 0 and 1 hold the fillers 0 and
 * 1, and the notes 2 and 3 (cut at 40 s and 10 s) wait below them.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    DynamicGridViewDemo board;

    @Before
    public void openLevelOne() throws Exception {
        board = Play.openBoard(Host.launch(), 0, 1);
        // Guards the starting order that every test's expected arrays are built from.
        assertArrayEquals(new int[] {0, 1, 2, 3}, Play.ids(board));
    }

    @Test
    public void aNoteDroppedOnABoxCellSwapsWithIt() {
        Play.drag(board, 2, 1);

        // Only the two cells trade places; filler 1 moves to the note's old position 2.
        assertArrayEquals(new int[] {0, 2, 1, 3}, Play.ids(board));
        assertEquals(2, Play.cell(board, 1).getId());
        // endDrag has reset the cell that now shows id 2.
        assertEquals(0, Play.cell(board, 1).getTranslationX(), 0);
    }

    @Test
    public void sortingTheBoxByCutTimeWins() {
        // The first drag gives [3,1,2,0]. The second moves note 2 from position 2 onto box cell 1,
        // giving [3,2,1,0], with the notes ordered 10 s and then 40 s.
        Play.drag(board, 3, 0);
        Play.drag(board, 2, 1);

        assertArrayEquals(new int[] {3, 2, 1, 0}, Play.ids(board));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("1", ((TextView) done.findViewById(R.id.gamedone_txt_lvl)).getText().toString());
    }

    @Test
    public void fillersStayAndDropsOutsideTheCellsChangeNothing() {
        // A filler pressed and dragged onto a note leaves the order unchanged.
        Play.drag(board, 0, 3);
        assertArrayEquals(new int[] {0, 1, 2, 3}, Play.ids(board));

        Play.idle(1000);
        View root = board.gv.getRootView();
        float[] note = Play.centre(Play.cell(board, 2));
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, note[0], note[1], 0));
        Play.idle(1000);
        // The first move goes far down and the second comes back up. Only the last one counts,
        // since translation is measured from the press point.
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, note[0], 600, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, note[0], 200, 0));
        // The cell follows the finger: its offset is the last y minus the press y.
        assertEquals(200 - note[1], Play.cell(board, 2).getTranslationY(), 1);
        // Released at y 200, where no cell lies, so no target is hit and nothing swaps.
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, note[0], 200, 0));
        Play.idle(0);

        assertArrayEquals(new int[] {0, 1, 2, 3}, Play.ids(board));
        assertEquals(0, Play.cell(board, 2).getTranslationY(), 0);
    }

    @Test
    public void aTapOnACellReachesTheBoardWithItsId() {
        Play.cell(board, 3).performClick();

        // Only a click handled with this cell's id could change the image of item 3, so this shows
        // the id reached the board.
        assertEquals(R.drawable.ic_note2_play, board.itemList.get(3).getImageRes());
    }
}
