/*
 * Supplies what Robolectric lacks to run the app as on a device. An Application fixes sound
 * lengths, touch mode and frame timing, and shadows let the real tab and activity-group code run.
 * launch goes from the splash screen to the main screen, and open takes a started intent and
 * builds its activity. startScoreServer routes the app's HTTP to a local server. Saved state must
 * be written before launch or open, since setup runs the activity's creation at once.
 */
package net.welbetro.linkedmusic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import net.welbetro.linkedmusic.activity.Activity_Main;
import net.welbetro.linkedmusic.activity.Activity_splash;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.IOException;
import java.time.Duration;

import scoreserver.ScoreServer;

/**
 * What the device gives the app and Robolectric does not: the platform's own tabs (Robolectric's
 * default shadows of them never start the tab activities), a length for every sound, and the
 * launcher's part of starting the app. robolectric.properties hands these to every run.
 */
public class Host {
    /** Every raw sound lasts two minutes, longer than any cut time plus a snippet. */
    static final int SOUND_MS = 120000;
    /** The display's frames come with the clock, as on a device; a started screen gets one. */
    static final int FRAME_MS = 50;

    public static class App extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            // Every MediaPlayer source, whatever it is, reports SOUND_MS as its duration, with no
            // preparation delay.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            // With the choreographer paused, frames fire only as the looper clock is advanced, so
            // idle calls decide when drawing callbacks run.
            ShadowChoreographer.setPaused(true);
        }
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    /**
     * Extends RealActivityGroup to mirror TabActivity's own superclass, ActivityGroup.
     */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }

    /**
     * From SDK 34 on, this answers false for every intent, so no started activity is treated as an
     * SDK sandbox activity.
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false, minSdk = 34)
    public static class NoSandboxActivities {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /**
     * Starts the launcher activity as the launcher does, waits for its half-second hand-over and
     * opens the activity it asked for.
     */
    public static Activity_Main launch() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(Activity_splash.class).setup().get();
        // Waits in real time, not looper time: it polls every 50 ms for up to 5000 ms, then fails
        // if the splash is still not finishing.
        long end = System.currentTimeMillis() + 5000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("the splash screen did not close", splash.isFinishing());
        return (Activity_Main) open();
    }

    /**
     * Starts the score server stand-in on a free port of this machine and points the app's HTTP at
     * it, as the device's proxy setting would.
     */
    public static HttpServer startScoreServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        HttpServer server = ScoreServer.start(0);
        // These JVM-wide properties stay set after the server stops, for the rest of the run.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /**
     * Opens the activity that the app asked for last, as the system would.
     */
    public static Activity open() {
        // getNextStartedActivity removes the intent it returns, so each started activity is opened
        // at most once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        try {
            // The intent must name a component; the class is loaded by that name and must be an
            // Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // One frame of looper time lets the new screen lay out and draw once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no such activity: " + next, e);
        }
    }
}
