/*
 * Launches the app the same way the tests do and renders the whole window into a bitmap, which is
 * written out as a PNG. It then prints every visible, non-empty text in the view tree. The score
 * server runs for the whole launch.
 */
package net.welbetro.linkedmusic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import net.welbetro.linkedmusic.activity.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the device would, with the score server stand-in beside it, then saves a
 * picture of the main screen as target/main-screen.png and prints the texts on it. Run it with
 * `mvn -q test -Dtest=AppStart`; the test run leaves it out, as its name ends in no Test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Started before launch, so the HTTP proxy properties already point at it when the app
        // first connects.
        HttpServer scores = Host.startScoreServer();
        try {
            Activity_Main main = Host.launch();
            View screen = main.getWindow().getDecorView();
            // Uses the decor view's laid-out size, which setup gave it. NATIVE graphics mode makes
            // the draw produce real pixels.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Main screen saved as " + png.getAbsolutePath() + "; its texts:");
            printTexts(screen);
        } finally {
            // Stopped in finally, so the port is freed even when the launch fails; 0 means no wait
            // for open exchanges.
            scores.stop(0);
        }
    }

    /**
     * Walks the tree depth first, in child order. A hidden view ends the walk into its children,
     * so texts inside GONE or INVISIBLE groups are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
