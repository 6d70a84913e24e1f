/*
 * Drives the launcher activity through each bottom tab in turn and snapshots the decor view after
 * giving the page time to settle. Each saved image therefore shows a page after its replies have
 * been handled.
 */
package com.melnoro.shoppingguide;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.server.StubServer;
import com.melnoro.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): runs the launcher against the server stand-in under Robolectric with real
 * drawing, taps each bottom tab and writes one PNG of the screen per page to target/screens/.
 * Not part of the test run; start it with: mvn -B test -Dtest=StartScreens
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreens {

    @Test
    public void start() throws Exception {
        // This class does not extend ServerTest, so it starts the server itself; the finally block
        // stops it even when a step throws.
        StubServer server = StubServer.start();
        try {
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            ViewGroup bar = activity.findViewById(R.id.linear_index_bottom_bar);
            File dir = new File("target/screens");
            // mkdirs returns false when the folder already exists, and that result is ignored.
            dir.mkdirs();
            // Names are paired with the bottom bar's children by position, so their order must
            // follow the tab order; with fewer than six children getChildAt returns null and the
            // click fails.
            String[] names = {"home", "category", "ddq", "nine", "collect", "personal"};
            for (int i = 0; i < names.length; i++) {
                bar.getChildAt(i).performClick();
                // One hundred rounds of a 20 ms sleep plus a looper idle, about two seconds per
                // tab, let background replies post to the main thread and get drawn.
                for (int wait = 0; wait < 100; wait++) {
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                }
                View screen = activity.getWindow().getDecorView();
                // The bitmap takes the laid-out size of the decor view; a zero width or height
                // would make createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new android.graphics.Canvas(bitmap));
                // Names carry a 1-based index, so the third tab is written as 3-ddq.png.
                try (FileOutputStream out = new FileOutputStream(new File(dir, (i + 1) + "-" + names[i] + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } finally {
            server.stop();
        }
    }
}
