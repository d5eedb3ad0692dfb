/*
 * Drives the main screen through Host.launch and Play, writing saved scores first when a test
 * needs them. It checks what a user would see: the header numbers, tab colours and sounds, the
 * song list, the level dialog, the help pages and the exit question. Preferences, started intents
 * and shown dialogs are read back through Robolectric's shadows.
 */
package net.welbetro.linkedmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import net.welbetro.linkedmusic.activity.Activity_Help;
import net.welbetro.linkedmusic.activity.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen, the song list, the level-select dialog, the help screen and the exit question.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Sends a full press, down then up, and runs whatever the app posts in response.
     */
    static void pressBack(Activity_Main main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Play.idle(0);
    }

    @Test
    public void theHeaderShowsTheLevelFromTheScoreThresholdsAndTheTotal() throws Exception {
        // Scores of 3, 6 and 3 add up to the header total of 12 and reach level 2.
        Play.saveScores(3, 6, 3);
        Activity_Main main = Host.launch();

        assertEquals("2", Play.text(main.getWindow().getDecorView(), R.id.txt_user_level));
        assertEquals("12", Play.text(main.getWindow().getDecorView(), R.id.txt_user_score));
    }

    @Test
    public void aTabChangeRecoloursTheTitlesAndPlaysASoundUnlessSoundIsOff() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener sees each MediaPlayer as it is created, so the list counts the sounds
        // played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity_Main main = Host.launch();

        main.getTabHost().setCurrentTab(2);
        TextView home = main.getTabWidget().getChildTabViewAt(0).findViewById(R.id.intdicator_title);
        TextView top = main.getTabWidget().getChildTabViewAt(2).findViewById(R.id.intdicator_title);
        // The chosen tab's title takes the accent colour, and the others turn white.
        assertEquals(Color.parseColor("#2ac7a8"), top.getCurrentTextColor());
        assertEquals(Color.WHITE, home.getCurrentTextColor());
        assertEquals(1, players.size());
        int sound = players.get(0).getSourceResId();
        // A range check on resource ids, since any of the raw sounds a1 to a8 may be chosen.
        assertTrue(sound >= R.raw.a1 && sound <= R.raw.a8);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // Moving to tab 3 plays the second sound. The toggle on that tab then turns sound off, so
        // returning to tab 0 recolours the title without adding a player, and the count stays 2.
        main.getTabHost().setCurrentTab(3);
        main.getCurrentActivity().findViewById(R.id.imgonandoff).performClick();
        main.getTabHost().setCurrentTab(0);
        assertEquals(Color.parseColor("#2ac7a8"), home.getCurrentTextColor());
        assertEquals(2, players.size());
    }

    @Test
    public void theSongListShowsEachSongWithItsStarsAndLock() throws Exception {
        Play.saveScores(1, 1, 1);
        Activity_Main main = Host.launch();
        ListView list = main.getCurrentActivity().findViewById(R.id.lv_listsong);

        // One row per song.
        assertEquals(3, list.getChildCount());
        View first = list.getChildAt(0), second = list.getChildAt(1), third = list.getChildAt(2);
        assertEquals("1", Play.text(first, R.id.txt_item_id));
        assertEquals("BomBa Pa Siempre", Play.text(first, R.id.txt_item_namesong));
        assertEquals("ExampleStudio", Play.text(first, R.id.txt_item_author));
        assertEquals("1", Play.text(first, R.id.txt_item_lever));
        // Stars are lit per song from the saved scores: two of them for the first song, one for
        // the second and none for the third.
        assertEquals(R.drawable.ic_star_a, Play.image(first, R.id.ima_itiem_start2));
        assertEquals(R.drawable.ic_star, Play.image(first, R.id.ima_itiem_start3));
        assertEquals(R.drawable.ic_star_a, Play.image(second, R.id.ima_itiem_start1));
        assertEquals(R.drawable.ic_star, Play.image(second, R.id.ima_itiem_start2));
        assertEquals(R.drawable.ic_star, Play.image(third, R.id.ima_itiem_start1));
        assertEquals("River Lights", Play.text(third, R.id.txt_item_namesong));
        // The second song is unlocked and the third is locked at the level these scores reach.
        assertEquals(R.drawable.ic_unlock, Play.image(second, R.id.img_item_lock));
        assertEquals(R.drawable.ic_lock, Play.image(third, R.id.img_item_lock));
        // Starting the app leaves these three data files in the vmgame folder of external storage.
        for (String data : new String[] {"music.xml", "score.xml", "time.xml"}) {
            assertTrue(data, new File(Environment.getExternalStorageDirectory(), "vmgame/" + data).isFile());
        }
    }

    @Test
    public void anUnlockedSongOpensItsLevelsAndALockedOneNothing() throws Exception {
        Activity_Main main = Host.launch();

        // Song rows count from 0. Row 2 is locked when no scores are saved, so it opens no dialog.
        Play.tapSong(main, 2);
        assertNull(ShadowDialog.getLatestDialog());

        Play.tapSong(main, 1);
        // The chosen song is saved in the prefs file idsonggiang, with its id counted from 1,
        // before the dialog opens.
        SharedPreferences song = main.getSharedPreferences("idsonggiang", Context.MODE_PRIVATE);
        assertEquals(2, song.getInt("idsong", 0));
        assertEquals("2", song.getString("typecut", null));
        assertEquals("Morning Walk", song.getString("namsong", null));
        assertEquals("Placeholder Band", song.getString("author", null));
        View select = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Morning Walk", Play.text(select, R.id.txt_namsong_seleclvl));
        assertEquals(R.drawable.ic_unlock, Play.image(select, R.id.img_lock_select_lvl1));
        // Only level 1 of an unplayed song is open.
        assertEquals(R.drawable.ic_lock, Play.image(select, R.id.img_lock_select_lvl2));
    }

    @Test
    public void aSongUnlockedByTheLevelReachedOnThisStartOpens() throws Exception {
        // These are the same scores as in the header test. They reach level 2, which unlocks the
        // third song that the list test shows locked.
        Play.saveScores(3, 6, 3);
        Activity_Main main = Host.launch();

        Play.tapSong(main, 2);
        View select = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("River Lights", Play.text(select, R.id.txt_namsong_seleclvl));
    }

    @Test
    public void theLevelsOfAPlayedSongOpenWithTheirStars() throws Exception {
        Play.saveScores(1, 1, 1);
        Activity_Main main = Host.launch();
        Play.tapSong(main, 0);
        View select = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        // Song 1 was played to level 2, so level 3 opens and level 4 stays locked.
        assertEquals(R.drawable.ic_unlock, Play.image(select, R.id.img_lock_select_lvl3));
        assertEquals(R.drawable.ic_lock, Play.image(select, R.id.img_lock_select_lvl4));
        // Level 1 has 3 stars saved, so its third star is lit. Level 2 has 2, so its second star
        // is lit and its third is not.
        assertEquals(R.drawable.ic_star_a, Play.image(select, R.id.img_start3_lv1_selectlvl));
        assertEquals(R.drawable.ic_star_a, Play.image(select, R.id.img_start2_lv2_selectlv));
        assertEquals(R.drawable.ic_star, Play.image(select, R.id.img_start3_lv2_selectlvl));

        select.findViewById(R.id.ln_lvl4_selectlvl).performClick();
        // A locked level starts nothing, so no intent is waiting.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        select.findViewById(R.id.ln_lvl3_selectlvl).performClick();
        // Choosing level 3 stores the level, the drag count and the column count in the prefs file
        // numberdrag before the board opens.
        SharedPreferences level = main.getSharedPreferences("numberdrag", Context.MODE_PRIVATE);
        assertEquals(3, level.getInt("numberlever", 0));
        assertEquals(3, level.getInt("numberdrag", 0));
        assertEquals(4, level.getInt("numbercolum", 0));
        DynamicGridViewDemo board = Play.board((Activity_Main) Host.open());
        assertEquals(3, board.lv);
        // Eight items fill two rows of the four columns.
        assertEquals(8, board.itemList.size());
    }

    @Test
    public void theHowToPlayImageShowsOnceAndLeadsThroughTheHelpPages() throws Exception {
        Activity_Main main = Host.launch();
        View howTo = main.getCurrentActivity().findViewById(R.id.helphowtoplay);
        assertEquals(View.VISIBLE, howTo.getVisibility());
        howTo.performClick();
        Activity_Help help = (Activity_Help) Host.open();

        View back = help.findViewById(R.id.helpback), next = help.findViewById(R.id.helpnext), play = help.findViewById(R.id.helplay);
        ViewPager pages = help.findViewById(R.id.pagehelp);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(View.INVISIBLE, back.getVisibility());
        // Each press of next needs a second of drawn frames, because the pager's scroll advances
        // only while the screen is drawn.
        for (int page = 1; page <= 4; page++) {
            next.performClick();
            Play.watch(help.getWindow().getDecorView(), 1000);
            assertEquals(page, pages.getCurrentItem());
        }
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());
        // next may be INVISIBLE or GONE on the last page, so the check is only that it is not
        // VISIBLE.
        assertTrue(next.getVisibility() != View.VISIBLE);

        // Back on the help screen does not leave it; only play does.
        help.onBackPressed();
        assertFalse(help.isFinishing());
        play.performClick();
        main = (Activity_Main) Host.open();
        assertEquals(0, main.getTabHost().getCurrentTab());
        // Coming back from help hides the how-to image, so it shows only once.
        assertEquals(View.GONE, main.getCurrentActivity().findViewById(R.id.helphowtoplay).getVisibility());
    }

    @Test
    public void backAsksBeforeLeavingFromEachTab() throws Exception {
        Play.noNetwork();
        Activity_Main main = Host.launch();
        // Each of the four tabs asks its own exit question.
        for (int tab = 0; tab < 4; tab++) {
            main.getTabHost().setCurrentTab(tab);
            Play.idle(100);
            Activity screen = main.getCurrentActivity();
            pressBack(main);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Thoát Ứng Dụng", shadowOf(ask).getTitle().toString());
            // The negative answer closes the dialog and keeps both the tab activity and the main
            // screen open.
            ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Play.idle(Host.FRAME_MS);
            assertFalse(ask.isShowing());
            assertFalse(screen.isFinishing());
            assertFalse(main.isFinishing());
        }
        pressBack(main);
        // The positive answer leaves the app by starting the home screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Play.idle(Host.FRAME_MS);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
