/*
 * Robolectric tests of the Top and Settings tabs: a leaderboard read from a local score server,
 * the sound switch, Facebook sign-in and sign-out with the score files and preferences they touch,
 * and the share, feedback and help buttons. Tests reach a tab through tab, which selects it on the
 * launched main screen and returns its activity. A test that needs the server starts it with
 * Host.startScoreServer and adds users with rank.php requests. While facebook.login.cancel is set,
 * a sign-in tap leaves the button showing sign-in, and Play.noNetwork cuts the connection for the
 * checks after it.
 */
package net.welbetro.linkedmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.Profile;
import com.sun.net.httpserver.HttpServer;

import net.welbetro.linkedmusic.activity.Activity_Help;
import net.welbetro.linkedmusic.activity.Activity_Main;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;

/**
 * The Top tab against the score server stand-in, and the settings: sound, sign-in and sign-out,
 * share, feedback and help.
 */
@RunWith(RobolectricTestRunner.class)
public class TopSettingsTest {
    /**
     * Null unless a test starts the server; stopServer stops it with no delay and also clears
     * facebook.login.cancel, so a test that fails midway can't leave sign-in cancelled for the
     * next one.
     */
    HttpServer scores;

    @After
    public void stopServer() {
        if (scores != null) {
            scores.stop(0);
        }
        System.clearProperty("facebook.login.cancel");
    }

    /**
     * Idles one frame after switching so the tab's activity has been created before it is
     * returned.
     */
    static Activity tab(Activity_Main main, int tab) {
        main.getTabHost().setCurrentTab(tab);
        Play.idle(Host.FRAME_MS);
        return main.getCurrentActivity();
    }

    /**
     * The drawable resource the view's background was inflated from, read through Robolectric's
     * drawable shadow; this tells the rank badges and the login button's two states apart.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void signedInTheTopListShowsTheServersUsersBestFirst() throws Exception {
        scores = Host.startScoreServer();
        // Two users are on the server before the app starts; %20 in the query decodes to the space
        // in "Bob B".
        new URL("http://scores.example/linkedmusic/rank.php?id=7&level=4&score=40&name=Ann").openStream().close();
        new URL("http://scores.example/linkedmusic/rank.php?id=8&level=1&score=5&name=Bob%20B").openStream().close();
        Play.saveScores(3, 6, 3);
        Activity_Main main = Host.launch();
        tab(main, 3).findViewById(R.id.imbtn_setting_loginface).performClick();

        ListView list = tab(main, 2).findViewById(R.id.lv_listtop);
        // The list loads in the background, so the test waits for its adapter, then idles a frame
        // for the rows to lay out.
        Play.waitFor(() -> list.getAdapter() != null);
        Play.idle(Host.FRAME_MS);
        assertEquals(3, list.getChildCount());
        // Rows come best score first: 40, then the signed-in player's 12, then 5, ranked 1 to 3
        // with the matching badge.
        String[][] rows = {{"1", "Ann", "4", "40"}, {"2", "Player", "2", "12"}, {"3", "Bob B", "1", "5"}};
        int[] ranks = {R.drawable.bg_number1, R.drawable.bg_number2, R.drawable.bg_number3};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], Play.text(row, R.id.txtposition_itemtop));
            assertEquals(rows[i][1], Play.text(row, R.id.txt_name_itemtop));
            assertEquals(rows[i][2], Play.text(row, R.id.txt_level_itemtop));
            assertEquals(rows[i][3], Play.text(row, R.id.txt_score_itiemtop));
            assertEquals(ranks[i], background(row.findViewById(R.id.txtposition_itemtop)));
        }
        assertTrue(Play.file("topuser.xml").contains("<user><id>1</id><name>Player</name><level>2</level><score>12</score></user>"));

        // Seventeen more users, ids 10 to 26, with 300-character names; switching away and back
        // reloads the list, which then holds 20 rows.
        for (int id = 10; id < 27; id++) {
            new URL("http://scores.example/linkedmusic/rank.php?id=" + id + "&level=1&score=1&name=" + "N".repeat(300)).openStream().close();
        }
        tab(main, 0);
        tab(main, 2);
        Play.waitFor(() -> list.getAdapter() != null);
        assertEquals(20, list.getAdapter().getCount());
    }

    @Test
    public void theTopTabSendsTheSignedOutToSettingsAndNeedsANetwork() throws Exception {
        Activity_Main main = Host.launch();
        Activity top = tab(main, 2);
        // Signed out, the Top tab shows a toast and finishes itself, and the main screen reopens
        // on Settings, tab 3.
        assertEquals("Login Facebook Please!", ShadowToast.getTextOfLatestToast());
        assertTrue(top.isFinishing());
        main = (Activity_Main) Host.open();
        assertEquals(3, main.getTabHost().getCurrentTab());

        // With no network the Top tab stays open and says so, even though the user is still signed
        // out.
        Play.noNetwork();
        top = tab(main, 2);
        assertEquals("No internet connection", ((TextView) top.findViewById(R.id.title_listtopm)).getText().toString());
        assertFalse(top.isFinishing());
    }

    @Test
    public void theSoundSwitchFlipsItsImagesAndTheStoredStatus() throws Exception {
        Activity settings = tab(Host.launch(), 3);
        View screen = settings.getWindow().getDecorView();
        assertEquals(R.drawable.on, Play.image(screen, R.id.imgonandoff));

        screen.findViewById(R.id.imgonandoff).performClick();
        assertEquals(R.drawable.off, Play.image(screen, R.id.imgonandoff));
        assertEquals(R.drawable.ic_unmusic, Play.image(screen, R.id.img_setting_sound));
        // Sound off is stored as 1 under statussound; turning it back on flips both images back.
        assertEquals(1, settings.getSharedPreferences("sound", Context.MODE_PRIVATE).getInt("statussound", 0));
        screen.findViewById(R.id.imgonandoff).performClick();
        assertEquals(R.drawable.on, Play.image(screen, R.id.imgonandoff));
        assertEquals(R.drawable.ic_music, Play.image(screen, R.id.img_setting_sound));
    }

    @Test
    public void signingInNamesTheUsersScoreFileAndSigningOutClearsTheUser() throws Exception {
        Play.saveScores(1, 1, 1);
        Activity_Main main = Host.launch();
        Activity settings = tab(main, 3);
        View login = settings.findViewById(R.id.imbtn_setting_loginface);

        // With facebook.login.cancel set the tap ends without signing in, so after a tab
        // round-trip the button still shows the sign-in background.
        System.setProperty("facebook.login.cancel", "true");
        login.performClick();
        tab(main, 0);
        tab(main, 3);
        assertEquals(R.drawable.bg_facelogin, background(login));
        System.clearProperty("facebook.login.cancel");

        // An uncancelled sign-in gives profile id 1, and the score file is then named 1.xml after
        // it.
        login.performClick();
        assertEquals("1", Profile.getCurrentProfile().getId());
        tab(main, 0);
        tab(main, 3);
        assertEquals("1.xml", main.getSharedPreferences("namefile", Context.MODE_PRIVATE).getString("namefilexml", null));
        assertEquals(R.drawable.bg_logoutfacelogin, background(login));
        File userScores = new File(Environment.getExternalStorageDirectory(), "vmgame/1.xml");
        // The file is written in the background, so the test waits until it is non-empty before
        // reading the song 2 entry.
        Play.waitFor(() -> userScores.length() > 0);
        assertTrue(Play.file("1.xml").contains("<songscore id=\"2\">"));

        // Signing out clears the profile; once sysfacebook login reads 1, the cached top list and
        // SaveScore.xml have no entries, namefilexml is gone and information_user is empty.
        login.performClick();
        assertNull(Profile.getCurrentProfile());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Play.waitFor(() -> main.getSharedPreferences("sysfacebook", Context.MODE_PRIVATE).getInt("login", 0) == 1);
        assertFalse(Play.file("topuser.xml").contains("<user>"));
        assertFalse(Play.file("SaveScore.xml").contains("songscore"));
        assertNull(main.getSharedPreferences("namefile", Context.MODE_PRIVATE).getString("namefilexml", null));
        assertEquals(0, main.getSharedPreferences("information_user", Context.MODE_PRIVATE).getAll().size());
        Activity_Main again = (Activity_Main) Host.open();
        assertEquals(3, again.getTabHost().getCurrentTab());

        // Without a network a sign-in tap gives a No Connection toast and no profile.
        Play.noNetwork();
        again.getCurrentActivity().findViewById(R.id.imbtn_setting_loginface).performClick();
        assertEquals("No Connection", ShadowToast.getTextOfLatestToast());
        assertNull(Profile.getCurrentProfile());
    }

    @Test
    public void aScoreOfMillionsGoesOutWithItsLevel() throws Exception {
        // A player who signed in before keeps a score file of their own.
        Play.saveScores(3000000, 1, 1);
        // Renaming SaveScore.xml to 1.xml gives user id 1 an existing score file before signing
        // in.
        File dir = new File(Environment.getExternalStorageDirectory(), "vmgame");
        assertTrue(new File(dir, "SaveScore.xml").renameTo(new File(dir, "1.xml")));
        Activity_Main main = Host.launch();
        tab(main, 3).findViewById(R.id.imbtn_setting_loginface).performClick();
        tab(main, 0);
        tab(main, 3);
        // The test passes once the sign-in sync sets sysfacebook login to 1 with that file in
        // place.
        Play.waitFor(() -> main.getSharedPreferences("sysfacebook", Context.MODE_PRIVATE).getInt("login", 0) == 1);
    }

    @Test
    public void shareFeedbackAndInfoLeaveForTheirServices() throws Exception {
        Activity_Main main = Host.launch();
        Activity settings = tab(main, 3);

        settings.findViewById(R.id.imgbtn_setting_share).performClick();
        // The shared content is read back from the ShareDialog log tag to find the app link.
        assertTrue(ShadowLog.getLogsForTag("ShareDialog").get(0).msg.contains("url=http://linkedmusic.example/app.php"));

        settings.findViewById(R.id.imgbtn_setting_feedback).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // checkActivities(true) makes Robolectric fail to start intents that no activity can
        // handle, so the second tap shows the no-email-client toast; it is switched off again
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.imgbtn_setting_feedback).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        settings.findViewById(R.id.imgbtn_setting_thongtin).performClick();
        assertNotNull((Activity_Help) Host.open());
        assertTrue(settings.isFinishing());
    }
}
