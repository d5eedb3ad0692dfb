/*
 * Launches the app from its splash screen through Host.launch and checks the main screen it lands
 * on: its tab bar, the tab selected first and its header.
 */
package net.welbetro.linkedmusic;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import net.welbetro.linkedmusic.activity.Activity_ListMusics;
import net.welbetro.linkedmusic.activity.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensTheMainScreenWithItsTabsAndHeader() throws Exception {
        Activity_Main main = Host.launch();

        assertEquals(4, main.getTabWidget().getTabCount());
        assertEquals("Home", ((TextView) main.getTabWidget().getChildTabViewAt(0).findViewById(R.id.intdicator_title)).getText().toString());
        assertEquals(0, main.getTabHost().getCurrentTab());
        assertEquals(Activity_ListMusics.class, main.getCurrentActivity().getClass());
        // With nothing stored yet in a new Robolectric environment, the header starts at level 1
        // and score 0.
        assertEquals("1", ((TextView) main.findViewById(R.id.txt_user_level)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.txt_user_score)).getText().toString());
    }
}
