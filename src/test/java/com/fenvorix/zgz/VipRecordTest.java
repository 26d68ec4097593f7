/*
 * Robolectric tests for the membership purchase screen, study records, favourites and record
 * paging. They drive each screen through the test base's open, click, texts and signIn helpers.
 * Results are read from Robolectric's shadows: toasts, dialogs, started intents and logs. Records
 * exist only after course detail screens have been opened under a signed-in account, so each test
 * opens those screens first. WeChat pay answers are built in the SDK's own message format and sent
 * to WXPayEntryActivity.
 */
package com.fenvorix.zgz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvorix.zgz.ui.aty.CollectionActivity;
import com.fenvorix.zgz.ui.aty.KcDetailsActivity;
import com.fenvorix.zgz.ui.aty.LoginActivity;
import com.fenvorix.zgz.ui.aty.MainActivity;
import com.fenvorix.zgz.ui.aty.RecordActivity;
import com.fenvorix.zgz.ui.aty.VipActivity;
import com.fenvorix.zgz.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipRecordTest extends AppTestBase {
    private static final String PHONE = "13800000000";

    /** Plans and selection; pay signed out -> login, signed in -> WeChat; pay answers. */
    @Test
    public void vipPlansPayAndAnswers() throws Exception {
        VipActivity vip = open(VipActivity.class, null);
        // The expected string assumes texts joins the screen's texts in order with " | ".
        assertTrue(texts(vip).contains("月卡 | 30元 | 原价￥50 | 年卡 | 198元 | 原价￥360 | 永久"));
        RecyclerView list = vip.findViewById(R.id.recyclerView);
        // The gold text color marks the selected plan; row 0 starts out selected.
        int gold = vip.getResources().getColor(R.color.color_l_y);
        assertEquals(gold, typeColor(list, 0));
        list.getChildAt(1).performClick();
        StartApp.settle();
        assertEquals(gold, typeColor(list, 1));
        // Selecting row 1 takes the highlight away from row 0.
        assertFalse(gold == typeColor(list, 0));
        click(vip, R.id.tvPay);
        // Paying while signed out sends the user to the login screen.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        signIn(PHONE);
        vip = open(VipActivity.class, null);
        // The toast count is recorded so the next check can prove that paying while signed in
        // shows no toast.
        int toasts = ShadowToast.shownToastCount();
        click(vip, R.id.tvPay);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(started());
        boolean sdk = false;
        // With no toast and no started screen, this SDK log line is the only proof that the
        // request reached WeChat's sendReq, which fails its signature check here.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            sdk |= l.msg.contains("sendReq failed for wechat app signature check failed");
        }
        assertTrue(sdk);
        // errCode -1 is WeChat's general error: a failure toast appears and the plan screen stays
        // open.
        payAnswer(vip, -1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        // errCode 0 is success, which finishes the plan screen.
        payAnswer(vip, 0);
        assertTrue(vip.isFinishing());
    }

    /** Signed-out prompt; today's record after a course; an empty day; its button returns to the first tab. */
    @Test
    public void studyRecords() throws Exception {
        Activity rec = open(RecordActivity.class, null);
        // The signed-out prompt and its button, whose tap must lead to the login screen.
        assertTrue(texts(rec).contains("您还没有登录~ | 去登录"));
        click(rec, R.id.tv_create);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        signIn(PHONE);
        Bundle b = new Bundle();
        b.putString("pId", "c1");
        // Opening the detail screen for course c1 while signed in creates today's record that is
        // checked below.
        open(KcDetailsActivity.class, b);
        Activity main = open(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.main_pager);
        ((ViewGroup) main.findViewById(R.id.main_bottom_tab)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        click(main, R.id.ll_record);
        // ll_record on the third tab starts RecordActivity; next returns that screen.
        rec = next(main);
        assertTrue(texts(rec).contains("综合素质精讲"));
        ViewGroup cal = rec.findViewById(R.id.weekCalendarView);
        ((ViewGroup) cal.getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) cal.getChildAt(1)).getChildAt(0).performClick();
        StartApp.settle();
        assertFalse(texts(rec).contains("综合素质精讲"));
        assertTrue(texts(rec).contains("您今天没有学习记录~ | 开始学习"));
        click(rec, R.id.tv_create);
        // The empty-day button switches the still-open main screen back to page 0 and finishes the
        // record screen.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(rec.isFinishing());
    }

    /** The demo account's two favourites; long press, 确定 deletes one and the list reloads. */
    @Test
    public void favouritesListedAndOneDeleted() throws Exception {
        signIn(PHONE);
        Activity col = open(CollectionActivity.class, null);
        // The demo account starts with two favourites, listed in this order.
        assertTrue(texts(col).contains("C语言程序设计 | 综合素质精讲"));
        ((RecyclerView) col.findViewById(R.id.recycler)).getChildAt(0).performLongClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartApp.texts(dialog).contains("你确定要取消收藏？"));
        // byText needs an exact match, so 确定 cannot match any longer text in the dialog.
        byText(dialog, "确定").performClick();
        StartApp.settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // The list reloads without the deleted first favourite; the second one stays.
        assertFalse(texts(col).contains("C语言程序设计"));
        assertTrue(texts(col).contains("综合素质精讲"));
    }

    /** Record paging: 11 courses today; load more appends the 11th, then ends without more; a long press deletes one. */
    @Test
    public void recordPagingStopsAtEnd() throws Exception {
        signIn(PHONE);
        // Opens eleven course detail screens with distinct ids g11_1 to g11_11. A settle after
        // each one lets its record be saved before the next screen opens.
        for (int i = 1; i <= 11; i++) {
            Robolectric.buildActivity(KcDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    KcDetailsActivity.class).putExtra("pId", "g11_" + i)).setup();
            StartApp.settle();
        }
        Activity rec = open(RecordActivity.class, null);
        RecyclerView list = rec.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = rec.findViewById(R.id.refreshLayout);
        // The first page holds ten records, so the eleventh arrives only through load-more.
        assertEquals(10, list.getAdapter().getItemCount());
        // The first pull loads the eleventh record. The second pull finds nothing more, so the
        // count stays 11 and loading must not be left running.
        for (int n = 0; n < 2; n++) {
            // The last row must be in view for the layout to take an upward drag as load-more.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            StartApp.settle();
            long t = SystemClock.uptimeMillis();
            // A drag at x 100: down at y 300, moves to 200 and then 50, up at 50. That is a 250 px
            // upward pull, with event times 1 ms apart.
            int[] ys = {300, 200, 50, 50};
            int[] as = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < 4; i++) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i, as[i], 100, ys[i], 0));
            }
            StartApp.settle();
            assertEquals(11, list.getAdapter().getItemCount());
            // isLoading being false shows the load finished instead of waiting for data that never
            // comes.
            assertFalse(refresh.isLoading());
        }
        assertTrue(texts(rec).contains("保教知识 第1课"));
        // Long-pressing the first row and confirming deletes that record, so the count drops from
        // 11 to 10.
        list.getChildAt(0).performLongClick();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StartApp.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    private static Intent started() {
        // Pops the next intent Robolectric recorded as started; null when none is left, which the
        // signed-in pay check relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int typeColor(RecyclerView list, int i) {
        // Row i must be laid out, because getChildAt reads only attached rows.
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_vip_type)).getCurrentTextColor();
    }

    /** Delivers a WeChat pay answer as the SDK's own message channel builds it, to WXPayEntryActivity. */
    private static void payAnswer(Activity from, int errCode) throws Exception {
        // Builds the answer the way WeChat would. toBundle writes errCode and the other response
        // fields into the bundle.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The SDK's intent handling accepts an intent as coming from WeChat only when this token
        // key is present.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = from.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // send starts WXPayEntryActivity in the app's package with this bundle, and next then
        // takes that started screen so it handles the answer.
        MMessageActV2.send(from, args);
        next(from);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals `text`. It returns null
     * when none does, so a caller's performClick then fails the test.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
