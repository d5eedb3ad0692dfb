/*
 * Acts as the player and reads the screen back. Touches go through the root view, at window
 * coordinates taken from centre. Time passes only through idle, watch and waitFor, which advance
 * the main looper's clock. Because the choreographer is paused, how many idle calls are made and
 * how long they are decides which timers, long presses and frames happen. Board helpers read
 * positions through the board's grid and item list, so they follow the swaps the adapter makes in
 * that list.
 */
package net.welbetro.linkedmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.welbetro.linkedmusic.activity.Activity_Main;
import net.welbetro.linkedmusic.ccdyngridview.DynGridViewItemData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * A player's hands: taps, long presses and drags on the screens, as touch events.
 */
class Play {
    /** Lets the app's clock run; its handlers and timers fire on the way. */
    static void idle(long ms) {
        // idle(0) runs only what is already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Waits, up to five seconds of real time, for the board's watcher threads (they poll every 100
     * or 500 ms) to bring the app to the given state, running what they post to the main thread.
     */
    static void waitFor(BooleanSupplier state) throws InterruptedException {
        // Allows 5000 ms of wall time. Each round sleeps 50 ms for the threads and then runs what
        // they posted; the state is checked once more at the end so a timeout fails with a
        // message.
        long end = System.currentTimeMillis() + 5000;
        while (!state.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle(0);
        }
        assertTrue("the app did not get there in time", state.getAsBoolean());
    }

    /** From the song list: taps the song, then the level in the level-select dialog. */
    static DynamicGridViewDemo openBoard(Activity_Main main, int song, int level) {
        return board(openTabs(main, song, level));
    }

    /** As openBoard, but gives the main screen that holds the board. */
    static Activity_Main openTabs(Activity_Main main, int song, int level) {
        tapSong(main, song);
        Dialog select = ShadowDialog.getLatestDialog();
        // level counts from 1, so level 1 picks ln_lvl1_selectlvl. A level outside 1 to 4 throws
        // ArrayIndexOutOfBoundsException.
        select.findViewById(new int[] {R.id.ln_lvl1_selectlvl, R.id.ln_lvl2_selectlvl, R.id.ln_lvl3_selectlvl,
                R.id.ln_lvl4_selectlvl}[level - 1]).performClick();
        return (Activity_Main) Host.open();
    }

    static void tapSong(Activity_Main main, int song) {
        ListView list = main.getCurrentActivity().findViewById(R.id.lv_listsong);
        // Clicks by adapter position, counted from 0, and runs what the click posts.
        shadowOf(list).performItemClick(song);
        idle(0);
    }

    /**
     * Lets the clock run while the screen is drawn each frame, as a display does; scrolls and
     * other animations that go on in drawing move only so.
     */
    static void watch(View screen, long ms) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Draws one frame per FRAME_MS, with the clock moving 50 ms before each; watching 1000 ms
        // draws 20 frames.
        for (long t = 0; t < ms; t += Host.FRAME_MS) {
            idle(Host.FRAME_MS);
            screen.draw(canvas);
        }
    }

    static DynamicGridViewDemo board(Activity_Main main) {
        // The board is the activity of tab 1; any other tab fails here, before the cast.
        assertEquals(1, main.getTabHost().getCurrentTab());
        return (DynamicGridViewDemo) main.getCurrentActivity();
    }

    static View cell(DynamicGridViewDemo board, int position) {
        // The grid's children are only its visible cells, so the position is taken relative to the
        // first visible one. A position scrolled out of view gives null.
        return board.gv.getChildAt(position - board.gv.getFirstVisiblePosition());
    }

    /** Presses the item at one position for a second, moves it over the other and lets go. */
    static void drag(DynamicGridViewDemo board, int from, int to) {
        idle(100);
        View root = board.gv.getRootView();
        float[] a = centre(cell(board, from)), b = centre(cell(board, to));
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        // The finger is held still for a full second of looper time before moving, long enough for
        // the press to count as a long press.
        idle(1000);
        // A move to the midpoint comes before the move to the target's centre and the release
        // there, as a real finger would pass through.
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, (a[0] + b[0]) / 2, (a[1] + b[1]) / 2, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, b[0], b[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, b[0], b[1], 0));
        // One frame after the release lets the grid lay out the new order.
        idle(Host.FRAME_MS);
    }

    static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates, which match the root view's own coordinates for events dispatched on
        // it; the halves are kept as floats.
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Drags the notes into the box, earliest cut time first. */
    static void sortBox(DynamicGridViewDemo board) {
        ArrayList<DynGridViewItemData> notes = new ArrayList<>();
        for (DynGridViewItemData item : board.itemList) {
            // Items with an id above the level are notes; ids 0 to lv are fillers.
            if (item.getItemId() > board.lv) {
                notes.add(item);
            }
        }
        notes.sort((x, y) -> x.getM_Time() - y.getM_Time());
        // Trace at level 1 with notes 2 (40 s) and 3 (10 s): sorted, they run 3 then 2. Note 3 at
        // position 3 is dragged to 0, giving [3,1,2,0]. Note 2 is then at position 2, not 1, so it
        // is dragged to 1, giving [3,2,1,0].
        for (int box = 0; box < notes.size(); box++) {
            // The position is looked up again each round, because every drag swaps two items in
            // the list.
            int at = board.itemList.indexOf(notes.get(box));
            if (at != box) {
                drag(board, at, box);
            }
        }
    }

    /** The text that a view of the screen shows. */
    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The drawable resource that an image view of the screen shows. */
    static int image(View screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Saved stars and scores as the game writes them, for songs 1 and 2. Song 1 was played to
     * level 2 with 3 and 2 stars, song 2 to level 1 with 2 stars.
     */
    static void saveScores(int song1Level1, int song1Level2, int song2Level1) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "vmgame");
        dir.mkdirs();
        // The text null marks a level score or star count that has not been played.
        Files.write(new File(dir, "SaveScore.xml").toPath(), ("<score>"
                + "<songscore id=\"1\"><scorelv1>" + song1Level1 + "</scorelv1><scorelv2>" + song1Level2 + "</scorelv2>"
                + "<scorelv3>null</scorelv3><scorelv4>null</scorelv4>"
                + "<start1>3</start1><start2>2</start2><start3>null</start3><start4>null</start4></songscore>"
                + "<songscore id=\"2\"><scorelv1>" + song2Level1 + "</scorelv1><scorelv2>null</scorelv2><scorelv3>null</scorelv3>"
                + "<scorelv4>null</scorelv4><start1>2</start1><start2>null</start2><start3>null</start3><start4>null</start4></songscore>"
                + "</score>").getBytes(StandardCharsets.UTF_8));
    }

    static String file(String name) throws Exception {
        // Reads one of the app's data files from the vmgame folder as UTF-8 text.
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "vmgame/" + name).toPath()), StandardCharsets.UTF_8);
    }

    static void noNetwork() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Leaves no active network info, as when there is no connection.
        shadowOf(network).setActiveNetworkInfo(null);
    }

    static int[] ids(DynamicGridViewDemo board) {
        int[] ids = new int[board.itemList.size()];
        for (int i = 0; i < ids.length; i++) {
            // Item ids in the current list order, which drags change in place.
            ids[i] = board.itemList.get(i).getItemId();
        }
        return ids;
    }
}
