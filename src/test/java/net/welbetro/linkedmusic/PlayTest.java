/*
 * Robolectric tests that drive the Play tab from an opened board through note taps, play-all, the
 * automatic playing of a full box, a win, a timeout, pause and reset. Every MediaPlayer made
 * during a test is recorded through ShadowMediaPlayer's create listener, so playing and unreleased
 * can report, by raw resource, which players are sounding or still held. Tests move the clock with
 * Play.idle and poll with Play.waitFor for results that settle after idle returns. Tests that go
 * on to another level or screen take the next activity from Host.open and get its board with
 * Play.board.
 */
package net.welbetro.linkedmusic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import net.welbetro.linkedmusic.activity.Activity_ListMusics;
import net.welbetro.linkedmusic.activity.Activity_Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Play tab from a picked song to the result. Song 1 is cut by row 1 of time.xml: its level 1
 * notes 2 and 3 start at 40 s and 10 s; song 2's at 20 s and 45 s.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * A new list for each test, since JUnit makes a fresh instance per test; it is never cleared,
     * so released players stay in it and the helpers below filter by state.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();
    Activity_Main main;

    @Before
    public void start() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        main = Host.launch();
    }

    /**
     * Only players in STARTED count; paused, stopped and released ones don't, so an empty list
     * means nothing from that track is sounding, whether its player was kept or freed.
     */
    List<ShadowMediaPlayer> playing(int rawId) {
        List<ShadowMediaPlayer> found = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getSourceResId() == rawId && player.getState() == ShadowMediaPlayer.State.STARTED) {
                found.add(player);
            }
        }
        return found;
    }

    /**
     * A released player moves to END, so this counts players still held, playing or not: 1 after
     * two note taps means one s1 player is kept, 0 after play-all stops means it was freed.
     */
    long unreleased(int rawId) {
        return players.stream().filter(p -> p.getSourceResId() == rawId && p.getState() != ShadowMediaPlayer.State.END).count();
    }

    /** A player's position, a frame or two after it was asked for. */
    static void assertAt(int ms, android.media.MediaPlayer player) {
        // The 100 ms delta lets, say, a seek to 40000 read back as 40050 and still pass.
        assertEquals(ms, player.getCurrentPosition(), 100);
    }

    @Test
    public void theBoardOpensForThePickedSongAndLevelAndCountsDown() {
        // Song index 1, the second song, at level 1; the note times checked below, 20000 and
        // 45000, are song 2's from the class comment.
        DynamicGridViewDemo board = Play.openBoard(main, 1, 1);

        assertEquals("Morning Walk", Play.text(board.getWindow().getDecorView(), R.id.txt_playgame_namesong));
        assertArrayEquals(new int[] {0, 1, 2, 3}, Play.ids(board));
        assertEquals(20000, board.itemList.get(2).getM_Time());
        assertEquals(45000, board.itemList.get(3).getM_Time());
        assertEquals(2, board.gv.getNumColumns());
        Play.idle(1500);
        assertEquals("01:43", Play.text(board.getWindow().getDecorView(), R.id.txt_time_count));
    }

    @Test
    public void aNoteTapPlaysItsSnippetUntilTenSecondsPassOrItIsTappedAgain() throws Exception {
        DynamicGridViewDemo board = Play.openBoard(main, 0, 1);

        // Cell 2 is note 2, which starts at 40 s in song 1, so mediaPlayer1 is expected near
        // 40000.
        Play.cell(board, 2).performClick();
        Play.idle(0);
        assertEquals(R.drawable.ic_note1_play, board.itemList.get(2).getImageRes());
        assertAt(40000, board.mediaPlayer1);
        assertTrue(board.mediaPlayer1.isPlaying());

        // Ten seconds later the snippet ends by itself; the image returns, and the player's stop
        // is polled for because it may land after idle returns.
        Play.idle(10000);
        assertEquals(R.drawable.ic_note1, board.itemList.get(2).getImageRes());
        Play.waitFor(() -> playing(R.raw.s1).isEmpty());

        Play.cell(board, 3).performClick();
        assertEquals(R.drawable.ic_note2_play, board.itemList.get(3).getImageRes());
        assertEquals(1, playing(R.raw.s1).size());
        Play.cell(board, 3).performClick();
        assertEquals(R.drawable.ic_note2, board.itemList.get(3).getImageRes());
        assertTrue(playing(R.raw.s1).isEmpty());
        assertEquals(1, unreleased(R.raw.s1));
    }

    @Test
    public void aMovedNoteTappedTwiceAtLevelThreeShowsItsOwnIdleImage() throws Exception {
        Play.saveScores(1, 1, 1);
        DynamicGridViewDemo board = Play.openBoard(main, 0, 3);
        // Moves position 6 to 4, after which cell 4 holds item 6; both taps must show that item's
        // note3 images, not those of whatever index 4 held before.
        Play.drag(board, 6, 4);
        assertEquals(6, board.itemList.get(4).getItemId());

        Play.cell(board, 4).performClick();
        assertEquals(R.drawable.ic_note3_play, board.itemList.get(4).getImageRes());
        Play.cell(board, 4).performClick();
        assertEquals(R.drawable.ic_note3, board.itemList.get(4).getImageRes());
    }

    @Test
    public void playAllPlaysFromTheEarliestNoteUntilTappedAgain() {
        DynamicGridViewDemo board = Play.openBoard(main, 0, 1);
        Play.drag(board, 2, 0);
        ImageView playAll = board.findViewById(R.id.play_img_playall);

        playAll.performClick();
        Play.idle(0);
        // Item 2, whose note starts at 40 s, is now first, yet play-all seeks to 10000, the
        // earlier of song 1's two note starts, so it goes by note time, not board position.
        assertAt(10000, board.mediaPlayerTotal);
        assertTrue(board.mediaPlayerTotal.isPlaying());
        assertSame(board.rotateAnimation, ((ImageView) board.findViewById(R.id.img_play_disc)).getAnimation());
        assertEquals(R.drawable.bg_pause, Play.image(board.getWindow().getDecorView(), R.id.play_img_playall));

        // A second tap stops play-all and frees its player, so no s1 player remains unreleased and
        // the button is back to play.
        playAll.performClick();
        assertTrue(playing(R.raw.s1).isEmpty());
        assertEquals(0, unreleased(R.raw.s1));
        assertEquals(R.drawable.bt_play, Play.image(board.getWindow().getDecorView(), R.id.play_img_playall));
    }

    @Test
    public void aFullBoxInTheWrongOrderIsPlayedInItsOrderEachTime() throws Exception {
        DynamicGridViewDemo board = Play.openBoard(main, 0, 1);
        // Two drags put items 2 and 3 in the first two positions, ahead of 0 and 1, which the test
        // name calls the wrong order.
        Play.drag(board, 2, 0);
        Play.drag(board, 3, 1);
        assertArrayEquals(new int[] {2, 3, 0, 1}, Play.ids(board));

        for (int round = 0; round < 2; round++) {
            // No tap is needed: the box's first item plays from 40 s on mediaPlayerthread1, then
            // the second from 10 s on mediaPlayerthread2.
            Play.idle(0);
            assertEquals(R.drawable.ic_note1_play, board.itemList.get(0).getImageRes());
            assertAt(40000, board.mediaPlayerthread1);
            Play.idle(10000);
            Play.waitFor(() -> board.itemList.get(1).getImageRes() == R.drawable.ic_note2_play);
            assertEquals(R.drawable.ic_note1, board.itemList.get(0).getImageRes());
            assertAt(10000, board.mediaPlayerthread2);
            Play.idle(10000);
            Play.waitFor(() -> board.itemList.get(1).getImageRes() == R.drawable.ic_note2);
            assertNull(board.mediaPlayerthread2);

            // Dragging the first item out and back fills the box again, which starts the next
            // round from the first note.
            Play.drag(board, 0, 2);
            Play.drag(board, 2, 0);
        }
        // Two rounds leave exactly two s1 players unreleased; a change in how the thread players
        // are reused or freed moves this count.
        assertEquals(2, unreleased(R.raw.s1));
    }

    @Test
    public void aSortedBoxWinsAndNextSavesTheScoreAndOpensTheNextLevel() throws Exception {
        DynamicGridViewDemo board = Play.openBoard(main, 0, 1);
        // A sorted box at level 1 scores 3, the three-star result, and starts the vt win sound.
        Play.sortBox(board);

        assertEquals(3, board.score);
        assertEquals(1, playing(R.raw.vt).size());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("1", Play.text(done.getWindow().getDecorView(), R.id.gamedone_txt_lvl));
        assertEquals("3", Play.text(done.getWindow().getDecorView(), R.id.gamedone_txt_score));
        assertEquals(R.drawable.ic_star_selection_ac, Play.image(done.getWindow().getDecorView(), R.id.gamedone_img_start3));

        // Next saves the result: song index 0 is stored as songscore id 1 with 3 for level 1,
        // user_score becomes 3, and numberdrag moves to level 2 with 3 columns.
        done.findViewById(R.id.gamedone_img_next).performClick();
        String saved = Play.file("SaveScore.xml");
        assertTrue(saved, saved.contains("<songscore id=\"1\"><scorelv1>3</scorelv1><scorelv2>null</scorelv2>"));
        assertTrue(saved, saved.contains("<start1>3</start1><start2>null</start2>"));
        assertEquals(3, main.getSharedPreferences("information_user", Context.MODE_PRIVATE).getInt("user_score", 0));
        SharedPreferences level = main.getSharedPreferences("numberdrag", Context.MODE_PRIVATE);
        assertEquals(2, level.getInt("numberlever", 0));
        assertEquals(3, level.getInt("numbercolum", 0));
        assertEquals(2, level.getInt("numberdrag", 0));

        board = Play.board((Activity_Main) Host.open());
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5}, Play.ids(board));
        assertEquals(3, board.gv.getNumColumns());
        assertEquals(5000, board.itemList.get(4).getM_Time());

        Play.sortBox(board);
        done = ShadowDialog.getLatestDialog();
        assertEquals("2", Play.text(done.getWindow().getDecorView(), R.id.gamedone_txt_lvl));
        // The shared title carries the stored user score, 3, since level 2's result has not been
        // saved through Next.
        done.findViewById(R.id.gamedone_img_btnshare).performClick();
        assertTrue(ShadowLog.getLogsForTag("ShareDialog").get(0).msg.contains("title=Score= 3,"));

        // Again replays level 2 and leaves user_score at 3, so it saves nothing to the user score.
        done.findViewById(R.id.gamedone_img_btnagaints).performClick();
        board = Play.board((Activity_Main) Host.open());
        assertEquals(2, board.lv);
        assertEquals(3, main.getSharedPreferences("information_user", Context.MODE_PRIVATE).getInt("user_score", 0));
    }

    @Test
    public void afterLevelFourTheHomeTabOpensBackAtLevelOne() throws Exception {
        DynamicGridViewDemo board = Play.openBoard(main, 0, 1);
        // Each pass wins a level and presses Next; the board is fetched again only for levels 1 to
        // 3, because after level 4 the Home tab is shown.
        for (int level = 1; level <= 4; level++) {
            assertEquals(level, board.lv);
            Play.sortBox(board);
            ShadowDialog.getLatestDialog().findViewById(R.id.gamedone_img_next).performClick();
            main = (Activity_Main) Host.open();
            if (level < 4) {
                board = Play.board(main);
            }
        }
        assertEquals(0, main.getTabHost().getCurrentTab());
        // After level 4 numberlever is back to 1, while user_score keeps all four wins: 3 + 6 + 9
        // + 12 = 30.
        assertEquals(1, main.getSharedPreferences("numberdrag", Context.MODE_PRIVATE).getInt("numberlever", 0));
        assertEquals(3 + 6 + 9 + 12, main.getSharedPreferences("information_user", Context.MODE_PRIVATE).getInt("user_score", 0));
    }

    @Test
    public void whenTheTimeRunsOutTheGameIsOver() throws Exception {
        DynamicGridViewDemo board = Play.openBoard(main, 0, 1);
        // Dialogs already shown are counted first so the timeout must add exactly one.
        int dialogs = ShadowDialog.getShownDialogs().size();

        Play.idle(board.maxtime);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("0", Play.text(over.getWindow().getDecorView(), R.id.gameover_dialog_txtscore));
        assertEquals(1, playing(R.raw.gameover).size());

        // Again reopens the board; a second timeout then tests the playlist button, which lands on
        // the Home tab's song list.
        over.findViewById(R.id.gameover_dialog_imgagaints).performClick();
        board = Play.board((Activity_Main) Host.open());
        Play.idle(board.maxtime);
        ShadowDialog.getLatestDialog().findViewById(R.id.gameover_dialog_imgplaylist).performClick();
        main = (Activity_Main) Host.open();
        assertEquals(Activity_ListMusics.class, main.getCurrentActivity().getClass());
    }

    @Test
    public void pauseHoldsTheClockUntilResumeAndResetRestartsTheLevel() throws Exception {
        Activity_Main tabs = Play.openTabs(main, 0, 1);
        DynamicGridViewDemo board = Play.board(tabs);
        Play.idle(1500);
        // The pause button opens the pause dialog without finishing the board, and the clock text
        // stays frozen through 5 s of idling.
        board.findViewById(DynamicGridViewDemo.idToggleScroll).performClick();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        assertFalse(board.isFinishing());
        String stopped = Play.text(board.getWindow().getDecorView(), R.id.txt_time_count);
        Play.idle(5000);
        assertEquals(stopped, Play.text(board.getWindow().getDecorView(), R.id.txt_time_count));

        pause.findViewById(R.id.btn_dialog_resume).performClick();
        assertFalse(pause.isShowing());
        Play.idle(2000);
        // The clock has run 1.5 s before the pause and 2 s after resume; the 5 s paused add
        // nothing, so it moves from 01:43 to 01:41.
        assertEquals("01:41", Play.text(board.getWindow().getDecorView(), R.id.txt_time_count));

        board.findViewById(DynamicGridViewDemo.idToggleScroll).performClick();
        pause = ShadowDialog.getLatestDialog();
        // The host is paused and resumed while the pause dialog is up; after resume and a new
        // pause the clock must still hold.
        tabs.getLocalActivityManager().dispatchPause(false);
        tabs.getLocalActivityManager().dispatchResume();
        pause.findViewById(R.id.btn_dialog_resume).performClick();
        board.findViewById(DynamicGridViewDemo.idToggleScroll).performClick();
        stopped = Play.text(board.getWindow().getDecorView(), R.id.txt_time_count);
        Play.idle(3000);
        assertEquals(stopped, Play.text(board.getWindow().getDecorView(), R.id.txt_time_count));

        // After reset the board finishes and the host is destroyed; the test waits until none of
        // the board's threads is alive before reopening.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_reset).performClick();
        assertTrue(board.isFinishing());
        tabs.getLocalActivityManager().dispatchDestroy(true);
        // The thread fields are copied into an array once, so waitFor keeps checking these same
        // objects.
        Thread[] watchers = {board.th_song, board.th1, board.th2, board.th3, board.th4, board.th5, board.th_totalsong, board.th_checked};
        Play.waitFor(() -> Arrays.stream(watchers).noneMatch(Thread::isAlive));
        Activity again = Host.open();
        assertEquals(DynamicGridViewDemo.class, again.getClass());
        assertEquals(1, ((DynamicGridViewDemo) again).lv);
        assertNotNull(again.findViewById(DynamicGridViewDemo.idgridviw));
    }
}
