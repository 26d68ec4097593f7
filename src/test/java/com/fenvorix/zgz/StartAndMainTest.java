/*
 * Robolectric tests for three things: how the app starts, the main screen, and the agreement
 * dialog that opening MainActivity shows. Some checks depend on state the app keeps across later
 * launches within the same test. Finishing the guide makes the next splash lead straight to the
 * main screen. Agreeing stops the dialog from being shown again. Because of this, the order of
 * steps inside each test matters. Small helpers build the splash screen and find dialog views by
 * their text.
 */
package com.fenvorix.zgz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvorix.zgz.ui.aty.MainActivity;
import com.fenvorix.zgz.ui.aty.NavigationPageActivity;
import com.fenvorix.zgz.ui.aty.SplashActivity;
import com.fenvorix.zgz.ui.aty.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** First start through the guide, the main screen's tabs and Back, the agreement dialog. */
public class StartAndMainTest extends AppTestBase {

    /**
     * Builds SplashActivity through setup (create, start, resume) and passes it to the base's
     * next; the caller checks the result as the screen the splash leads to.
     */
    private static Activity splash() throws Exception {
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /**
     * findViewsWithText matches any view whose text contains the string, ignoring case. A search
     * for 同意 therefore also finds 不同意, and `last` picks between the matches. When nothing matches,
     * out.get throws and the test fails.
     */
    private static View view(Dialog d, String text, boolean last) {
        ArrayList<View> out = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(last ? out.size() - 1 : 0);
    }

    /** Taps the link on the given word of the dialog's text; returns the started activity's intent. */
    private static Intent link(Activity main, Dialog d, String word) {
        // The first view containing the word is taken as the dialog's body text, which must be a
        // Spanned for the cast below.
        TextView t = (TextView) view(d, word, false);
        // Finds the word's first character and fetches the ClickableSpan covering it. Calling
        // onClick directly skips touch handling; index [0] throws if no link covers that spot.
        int i = t.getText().toString().indexOf(word);
        ((Spanned) t.getText()).getSpans(i, i + 1, ClickableSpan.class)[0].onClick(t);
        // Pops the intent the link queued, or null when it started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The guide's open button on its last page opens the main screen; the next start skips the guide. */
    @Test
    public void firstStartGuideThenMain() throws Exception {
        Activity guide = splash();
        assertTrue(guide instanceof NavigationPageActivity);
        View open = guide.findViewById(R.id.rtv_open);
        // The open button stays hidden on the earlier guide pages.
        assertEquals(View.GONE, open.getVisibility());
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Index 2 is the third page, and the pager's page change makes the button visible right
        // away.
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        assertTrue(next(guide) instanceof MainActivity);
        // The guide finishes itself when it opens the main screen, so Back cannot return to it.
        assertTrue(guide.isFinishing());
        // A second splash in the same test skips the guide, which shows the guide-seen state has
        // been kept.
        assertTrue(splash() instanceof MainActivity);
    }

    /** Tabs switch pages, title bar on the first only, Back returns to it, two Backs finish. */
    @Test
    public void tabsAndBack() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        ViewGroup tabs = main.findViewById(R.id.main_bottom_tab);
        ViewPager pager = main.findViewById(R.id.main_pager);
        View title = main.findViewById(R.id.title_bar);
        // One key-down event is reused for every Back press below.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        for (int i : new int[]{1, 2}) {
            tabs.getChildAt(i).performClick();
            // settle lets posted work run before the pager's current page is read.
            StartApp.settle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(View.GONE, title.getVisibility());
        }
        // Back on a later tab is consumed (returns true) and goes to page 0 without a toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        // On page 0 the first Back only shows the exit hint and keeps the activity; the next Back
        // finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次将退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** Links open WebActivity with their address; disagree finishes; agree is stored and not asked again. */
    @Test
    public void agreementDialog() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // The agreement dialog is the latest dialog right after MainActivity opens.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Each pair is a link word and the protocol id that must end the url extra of the web page
        // it opens.
        String[][] links = {{"《用户协议》", "d12475db93c8487e98a859642a7c46af"}, {"《隐私政策》", "51dfd117da214d21bd31568398702575"}};
        for (String[] l : links) {
            Intent web = link(main, d, l[0]);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").endsWith("protocolId=" + l[1]));
        }
        // Disagreeing finishes the main screen and closes the dialog, and no consent is kept.
        view(d, "不同意", false).performClick();
        assertTrue(main.isFinishing());
        assertFalse(d.isShowing());
        // A new main screen therefore asks again.
        open(MainActivity.class, null);
        d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The first match for 同意 can be 不同意, so the agree button is taken as the last match.
        view(d, "同意", true).performClick();
        assertFalse(d.isShowing());
        main = open(MainActivity.class, null);
        // After agreeing, a fresh main screen shows no new dialog, so the latest dialog is still
        // the one already answered.
        assertSame(d, ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }
}
