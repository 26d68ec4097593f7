/*
 * Runs the whole app under Robolectric as a scripted walk. A local backend is started on the port
 * of the base_url resource, the launch activity is built, and each following screen is created
 * from the intent its predecessor started. After each step, show() waits for network answers
 * through settle(), prints the visible text and renders the window to a PNG. next, settle and
 * texts are public static and are reused by the test classes, and the finally block stops the
 * server even when a step fails.
 */
package com.fenvorix.zgz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvorix.zgz.server.StubServer;
import com.fenvorix.zgz.ui.aty.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the backend stand-in, then the app from its launcher under
 * Robolectric, through the guide to the main screen and its tabs, printing each screen's text and
 * saving a screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Activity guide = next(splash);
            show("1-guide", guide);
            ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
            show("2-guide-last", guide);
            // The open button is clicked after the pager moves to page index 2, and its start
            // request is what next(guide) picks up.
            guide.findViewById(R.id.rtv_open).performClick();
            Activity main = next(guide);
            show("3-main-home", main);
            // The most recent dialog is printed only if it is still showing; it has its own
            // window, so the activity screenshot does not contain it.
            Dialog agreement = ShadowDialog.getLatestDialog();
            if (agreement != null && agreement.isShowing()) {
                System.out.println("[dialog] " + texts(agreement.getWindow().getDecorView()));
            }
            ViewGroup tabs = main.findViewById(R.id.main_bottom_tab);
            // Starting at 1 skips the first tab, which was already captured as 3-main-home.
            for (int i = 1; i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).performClick();
                show("3-main-tab" + i, main);
            }
        } finally {
            server.stop();
        }
    }

    /** Starts, as the system would, the activity that the given one asked for last. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each start is consumed once; it
        // returns null when nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The same intent is passed on, so the new activity sees the extras its caller set.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper while the backend stand-in answers: at least 0.6 s, then until 0.3 s pass quietly. */
    public static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each pass sleeps 40 ms. The loop runs at least 15 passes (0.6 s) and at most 100 (4 s),
        // and it stops once 8 passes in a row (about 0.3 s) found the looper already idle.
        for (int i = 0, quiet = 0; i < 100 && (i < 15 || quiet < 8); i++) {
            quiet = looper.isIdle() ? quiet + 1 : 0;
            looper.idle();
            // Sleeping in real time lets background network threads post their results to the main
            // looper between passes.
            Thread.sleep(40);
        }
        // A final idle runs anything that was posted during the last sleep.
        looper.idle();
    }

    /** The text of every shown TextView below the view, in order. */
    public static String texts(View view) {
        // GONE and INVISIBLE subtrees contribute nothing, so hidden placeholders do not turn up in
        // assertions.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text is followed by " | " in depth-first order, so two TextViews "a"
            // and "b" give "a | b | "; the tests match on exactly this form.
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void show(String name, Activity activity) throws Exception {
        settle();
        // Advancing the fake clock by a second runs delayed posts that settle() alone would not
        // reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        System.out.println("[" + name + " " + activity.getClass().getSimpleName() + "] " + texts(root));
        // The decor view must already be laid out, because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
