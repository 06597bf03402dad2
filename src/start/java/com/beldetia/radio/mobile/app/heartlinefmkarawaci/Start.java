/*
 * Runs the app under Robolectric as a start-up demonstration. It starts the signed-out app, opens
 * the navigation drawer, prints the drawer item names, and prints the visible view tree. In native
 * graphics mode it also saves a PNG of the whole window.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start, as the README's Start section says: mvn -q test -Dtest=Start -Dstart
 */
public class Start extends AppTestBase {
    @Test
    public void start() throws Exception {
        // Every media source gets an empty MediaInfo, so the shadow player has information for
        // whatever the app tries to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // startApp returns only once the drawer is complete or a toast reports a failed call.
        MainActivity activity = startApp();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // let the frames run, so that the drawer is laid out as shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Drawer: " + drawerNames(activity));
        View screen = activity.getWindow().getDecorView();
        print(screen, "");
        // The bitmap is drawn only in native graphics mode; in other modes only the text tree is
        // printed.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            // Sized to the laid-out decor view in ARGB_8888. The quality value 100 has no effect
            // because PNG is lossless.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        }
    }

    /**
     * Depth-first print of visible views, adding two spaces of indent per level. TextViews and
     * their subclasses also show their text. A hidden or gone view ends the walk there, so none of
     * its children print either. Example: a visible FrameLayout holding a TextView reading Home
     * prints FrameLayout, then the TextView two spaces in with "Home".
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
