package com.fenvorix.zgz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.fenvorix.zgz.server.StubServer;
import com.fenvorix.zgz.ui.aty.KcDetailsActivity;
import com.fenvorix.zgz.ui.aty.KcListActivity;
import com.fenvorix.zgz.ui.aty.MainActivity;
import com.fenvorix.zgz.ui.aty.VipActivity;
import com.fenvorix.zgz.ui.aty.WebActivity;
import com.fenvorix.zgz.utils.BundleBuilder;
import com.fenvorix.zgz.utils.SPTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home, category tab, course list, course details and web page, against the backend stand-in. */
public class CourseTest extends AppTestBase {

    private MainActivity main() throws Exception {
        // The isAgreement preference is set to true before MainActivity is created, so its
        // start-up reads that value.
        SPTool.putBoolean(RuntimeEnvironment.getApplication(), "isAgreement", true);
        return open(MainActivity.class, null);
    }

    private static View page(MainActivity m, int i) {
        // Relies on the fragment list order matching the tabs: index 0 is home and index 1 is the
        // category page.
        return m.getSupportFragmentManager().getFragments().get(i).getView();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the whole text, so a partial match is not found.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // The search is depth-first over visible views only and returns the first match; hidden
        // views and their subtrees are skipped.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the row or cell showing the text, as a finger would. */
    private static void tap(View root, String text) throws Exception {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.hasOnClickListeners()) v.performClick();
        else {
            AdapterView<?> p = (AdapterView<?>) v.getParent();
            int i = p.getPositionForView(v);
            // performItemClick reaches the adapter view's item-click listener with that child's
            // position and id.
            p.performItemClick(v, i, p.getItemIdAtPosition(i));
        }
        StartApp.settle();
    }

    private static String texts(View v) {
        return StartApp.texts(v);
    }

    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Scrolls the list to its end and pulls up there. */
    private static void pullUp(Activity a) throws Exception {
        RecyclerView r = a.findViewById(R.id.recycler);
        // Scrolling to the last item and settling first puts the list at its end before the
        // gesture.
        r.scrollToPosition(r.getAdapter().getItemCount() - 1);
        StartApp.settle();
        View l = a.findViewById(R.id.refreshLayout);
        // A drag on the refresh layout at x 100 from y 400 up to y 100: down, two moves, then up.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            // The obtain arguments are down time, event time, action, x, y and meta state.
            l.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        StartApp.settle();
    }

    private static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    private static KcListActivity list(String kcId, String kbId) throws Exception {
        // kcId and kbId are passed as string extras, under the same keys the category tab is
        // checked to send.
        return open(KcListActivity.class, new BundleBuilder().putString("kcId", kcId).putString("kbId", kbId).create());
    }

    private static void search(Activity a, String key) throws Exception {
        EditText s = a.findViewById(R.id.tv_search);
        s.setText(key);
        // onEditorAction fires the field's search action as the keyboard's search key would.
        s.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.settle();
    }

    // Banners, categories and courses; a pull refreshes; a category opens its series; a course its details.
    @Test
    public void homeShowsServerDataAndOpensItsItems() throws Exception {
        MainActivity m = main();
        View home = page(m, 0);
        assertEquals(3, ((BGABanner) home.findViewById(R.id.bga_banner)).getItemCount());
        RecyclerView r = home.findViewById(R.id.recycler);
        // Only laid-out rows have views, so the list is scrolled to position 2 before its text is
        // read.
        r.scrollToPosition(2);
        StartApp.settle();
        assertTrue(texts(home).contains("热门推荐 | 综合素质精讲 | 内科学基础"));
        SmartRefreshLayout pull = home.findViewById(R.id.refreshLayout);
        // With the server down, the refresh fails and the course row no longer appears; after the
        // restart, a second refresh must end with the layout no longer refreshing.
        stopServer();
        pull.autoRefresh();
        StartApp.settle();
        assertFalse(texts(home).contains("内科学基础"));
        startServer();
        pull.autoRefresh();
        StartApp.settle();
        assertFalse(pull.isRefreshing());
        r.scrollToPosition(2);
        StartApp.settle();
        assertTrue(texts(home).contains("热门推荐 | 综合素质精讲 | 内科学基础"));
        tap(home, "内科学基础");
        Intent i = started(m);
        assertEquals(KcDetailsActivity.class.getName(), i.getComponent().getClassName());
        // The course row passes its id c3 as pId.
        assertEquals("c3", i.getStringExtra("pId"));
        r.scrollToPosition(0);
        StartApp.settle();
        tap(home, "医学");
        // Tapping a category on home switches the pager to the category tab at index 1, which
        // shows that series' grades.
        assertEquals(1, ((ViewPager) m.findViewById(R.id.main_pager)).getCurrentItem());
        assertEquals("执业医师 | 执业药师 | ", texts(page(m, 1).findViewById(R.id.rl_nj)));
    }

    // Series and grades; a series shows its grades (none for a series without any); a grade opens the course list with its ids.
    @Test
    public void categoryTabOpensCourseListOfGrade() throws Exception {
        MainActivity m = main();
        ((ViewGroup) m.findViewById(R.id.main_bottom_tab)).getChildAt(1).performClick();
        StartApp.settle();
        View nj = page(m, 1), grades = nj.findViewById(R.id.rl_nj);
        assertTrue(texts(nj).contains("教师 | 医学 | 建筑"));
        // The first series is shown by default, with its three grades.
        assertEquals("幼儿教师 | 小学教师 | 中学教师 | ", texts(grades));
        RecyclerView xl = nj.findViewById(R.id.rl_xl);
        // The last series is off screen until the list is scrolled to it.
        xl.scrollToPosition(xl.getAdapter().getItemCount() - 1);
        StartApp.settle();
        tap(xl, "公务员");
        // A series without grades leaves the grade list empty, so texts returns an empty string.
        assertEquals("", texts(grades));
        xl.scrollToPosition(0);
        StartApp.settle();
        tap(xl, "医学");
        assertEquals("执业医师 | 执业药师 | ", texts(grades));
        tap(grades, "执业医师");
        Intent i = started(m);
        assertEquals(KcListActivity.class.getName(), i.getComponent().getClassName());
        // The first grade sends only kcId 41; the second sends kcId 4 with kbId 42.
        assertEquals("41", i.getStringExtra("kcId"));
        assertNull(i.getStringExtra("kbId"));
        tap(grades, "执业药师");
        i = started(m);
        assertEquals("4", i.getStringExtra("kcId"));
        assertEquals("42", i.getStringExtra("kbId"));
    }

    // Subjects and courses, paging to the end, another subject, a search, a search without results.
    @Test
    public void courseListPagesSwitchesAndSearches() throws Exception {
        KcListActivity l = list("1", "11");
        assertTrue(texts(l).contains("幼儿教师 | 小学教师 | 中学教师 | 保教知识 第1课 | 保教知识 第2课"));
        // Pages hold 10 rows: two pull-ups give 20 and then 23, with the last page returning only
        // 3.
        assertEquals(10, count(l));
        pullUp(l);
        assertEquals(20, count(l));
        pullUp(l);
        assertEquals(23, count(l));
        ((RecyclerView) l.findViewById(R.id.recycler)).scrollToPosition(22);
        StartApp.settle();
        // Index 22 is the last row, lesson 23.
        assertTrue(texts(l).contains("保教知识 第23课"));
        tap(l.findViewById(R.id.recycler_kc), "小学教师");
        // Switching grade replaces the list with that grade's two courses.
        assertEquals(2, count(l));
        assertTrue(texts(l).contains("综合素质精讲 | 教育教学知识与能力"));
        search(l, "综合");
        assertEquals(1, count(l));
        assertTrue(texts(l).contains("综合素质精讲"));
        search(l, "没有的课");
        // With no results, the empty text shows and the refresh layout is hidden.
        assertNotNull(find(l.getWindow().getDecorView(), "暂无数据"));
        assertEquals(View.GONE, l.findViewById(R.id.refreshLayout).getVisibility());
    }

    // Title and lessons; a lesson plays; open VIP; back.
    @Test
    public void courseDetailsPlayLessonOpenVipAndBack() throws Exception {
        KcDetailsActivity d = open(KcDetailsActivity.class, new BundleBuilder().putString("pId", "c1").create());
        assertEquals("综合素质精讲", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("职业理念 | 教育法律法规 | ", texts(d.findViewById(R.id.recycler)));
        tap(d.findViewById(R.id.recycler), "教育法律法规");
        VideoView v = (VideoView) ((ViewGroup) d.findViewById(R.id.detail_player)).getChildAt(0);
        // Lesson 2 plays from base_url plus video/l2.mp4 in the VideoView that the player
        // container holds.
        assertEquals(d.getString(R.string.base_url) + "video/l2.mp4", shadowOf(v).getVideoURIString());
        click(d, R.id.tv_open_vip);
        assertEquals(VipActivity.class.getName(), started(d).getComponent().getClassName());
        click(d, R.id.tv_back);
        assertTrue(d.isFinishing());
    }

    // The page of the url extra is loaded.
    @Test
    public void webPageLoadsItsUrl() throws Exception {
        WebActivity w = open(WebActivity.class, new BundleBuilder().putString("url", "http://docs.example/a").create());
        WebView v = (WebView) ((ViewGroup) w.findViewById(R.id.ll_web_container)).getChildAt(0);
        // The container's first child is the WebView, which must have loaded exactly the url
        // extra.
        assertEquals("http://docs.example/a", shadowOf(v).getLastLoadedUrl());
    }

    // Load more keeps the keyword and asks nothing more once all results are held (server down then); a refresh drops it.
    @Test
    public void pagingStopsAtTheEnd() throws Exception {
        KcListActivity l = list("1", "11");
        search(l, "第1");
        // The keyword is kept across load more: 10 results on the first page, then 11 after one
        // pull-up.
        assertEquals(10, count(l));
        pullUp(l);
        assertEquals(11, count(l));
        // With the server stopped, a further pull-up must neither add rows nor show the reload
        // error.
        server.stop();
        pullUp(l);
        assertEquals(11, count(l));
        assertNull(find(l.getWindow().getDecorView(), "重新加载"));
        // The new server is assigned to the field so that @After stops the one that is running.
        server = StubServer.start(Uri.parse(l.getString(R.string.base_url)).getPort());
        ((SmartRefreshLayout) l.findViewById(R.id.refreshLayout)).autoRefresh();
        StartApp.settle();
        pullUp(l);
        // The refresh dropped the keyword, so a pull-up now brings the unfiltered second page, 20
        // rows in all.
        assertEquals(20, count(l));
    }

    // A grade without courses shows the empty state; a subject with courses leaves it.
    @Test
    public void emptyDataShowsEmptyState() throws Exception {
        // Grade 13 has no courses, so the empty state shows as soon as the list opens.
        KcListActivity l = list("1", "13");
        assertNotNull(find(l.getWindow().getDecorView(), "暂无数据"));
        tap(l.findViewById(R.id.recycler_kc), "幼儿教师");
        assertNull(find(l.getWindow().getDecorView(), "暂无数据"));
        assertTrue(texts(l).contains("保教知识 第1课"));
    }

    // A network error shows the error state and its reload recovers; a server refusal shows its message.
    @Test
    public void errorsShowAndReload() throws Exception {
        server.stop();
        KcListActivity l = list("1", "11");
        // Opening the list while the server is down shows the network error state.
        assertTrue(texts(l).contains("网络错误"));
        server = StubServer.start(Uri.parse(l.getString(R.string.base_url)).getPort());
        // Tapping 重新加载 fetches again; the error view goes away and the first lesson appears.
        tap(l.getWindow().getDecorView(), "重新加载");
        assertNull(find(l.getWindow().getDecorView(), "重新加载"));
        assertTrue(texts(l).contains("保教知识 第1课"));
        open(KcDetailsActivity.class, new BundleBuilder().putString("pId", "x").create());
        // An unknown pId gets the server's refusal message as a toast.
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
    }
}
