package com.fenvorix.zgz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvorix.zgz.model.UserEntity;
import com.fenvorix.zgz.ui.aty.*;
import com.fenvorix.zgz.utils.SPTool;
import com.fenvorix.zgz.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Sign-in by phone and WeChat, the expired session, the Mine page and signing out. */
public class AccountTest extends AppTestBase {

    /**
     * Tab index 2 is the Mine page; the returned activity is MainActivity, whose views include
     * that page.
     */
    private static Activity mine() throws Exception {
        Activity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.main_bottom_tab)).getChildAt(2).performClick();
        StartApp.settle();
        return main;
    }

    private static String name(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static Class<?> opened(Activity a) throws Exception {
        // Pops the next started intent, so repeated calls see successive starts.
        return Class.forName(shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // Code sent with countdown, empty phone and wrong code refused, right code shows the masked phone
    @Test
    public void phoneSignIn() throws Exception {
        Activity main = mine();
        click(main, R.id.ll_head_name);
        Activity login = next(main);
        click(login, R.id.send_code);
        // With the phone field empty, the send button only raises the format toast.
        assertEquals("手机号格式不正确", getTextOfLatestToast());
        type(login, R.id.et_phone, "13912345678");
        click(login, R.id.send_code);
        TextView send = login.findViewById(R.id.send_code);
        assertEquals("验证码已发送", getTextOfLatestToast());
        assertEquals("60秒", send.getText().toString());
        // Advancing the main looper's clock by 3 seconds moves the countdown from 60秒 to 57秒, one
        // step per second, and the button stays disabled meanwhile.
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("57秒", send.getText().toString());
        assertFalse(send.isEnabled());
        // Seven zeros serve as a code the server never sent.
        type(login, R.id.et_code, "0000000");
        click(login, R.id.rtv_login);
        assertEquals("验证码错误", getTextOfLatestToast());
        type(login, R.id.et_code, server.lastCode("13912345678"));
        click(login, R.id.rtv_login);
        assertTrue(login.isFinishing());
        // The header keeps the first three and last four digits, with four stars between them.
        assertEquals("139****5678", name(main));
    }

    // No WeChat installed; an auth answer through WXEntryActivity signs in with WeChat
    @Test
    public void weChatSignIn() throws Exception {
        Activity login = open(LoginActivity.class, null);
        // Robolectric has no WeChat app installed, so the login button only produces the toast.
        click(login, R.id.iv_wx_login);
        assertEquals("您的设备未安装微信客户端", getTextOfLatestToast());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode1";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String pkg = "com.tencent.mm";
        // The serialized auth answer, together with the SDK's message extras, is delivered to
        // WXEntryActivity as if WeChat had sent it; handleIntent then calls onResp with the code.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", 1)
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, pkg));
        Robolectric.buildActivity(WXEntryActivity.class, i).setup();
        StartApp.settle();
        assertTrue(login.isFinishing());
        // The test expects the login type to read 2 after this path.
        assertEquals(2, App.getmUser().getLoginType());
    }

    // A 401 opens login with the message, which clears the session
    @Test
    public void expiredSession() throws Exception {
        // A stored user with an invalid token, loaded into App, makes the next authenticated
        // request come back refused.
        SPTool.putUserEntity(RuntimeEnvironment.getApplication(),
                new Gson().fromJson("{id:'u9',account:'13900000000',token:'bogus'}", UserEntity.class));
        App.setmUser();
        open(CollectionActivity.class, null);
        // The login start is recorded on the application rather than on CollectionActivity, so it
        // is read from there.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, i).setup();
        StartApp.settle();
        assertEquals("登录已过期，请重新登录", getTextOfLatestToast());
        // The id is cleared both in memory and in the stored preferences.
        assertNull(App.getmUser().getId());
        assertNull(SPTool.getUserEntity(RuntimeEnvironment.getApplication()).getId());
    }

    // Each Mine row opens its screen; share sheet and customer-service dialog show
    @Test
    public void mineRows() throws Exception {
        Activity main = mine();
        // rows and screens are paired by index, and each click's start is popped before the next
        // row is tried.
        int[] rows = {R.id.ll_vip, R.id.ll_record, R.id.ll_collection, R.id.ll_setting, R.id.ll_head_name};
        Class<?>[] screens = {VipActivity.class, RecordActivity.class, CollectionActivity.class, SettingActivity.class, LoginActivity.class};
        for (int k = 0; k < rows.length; k++) {
            click(main, rows[k]);
            assertEquals(screens[k], opened(main));
        }
        // The share and service rows open dialogs instead of activities, so they are checked
        // through the text of the latest shown dialog.
        click(main, R.id.ll_share);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing() && StartApp.texts(d.getWindow().getDecorView()).contains("微信好友"));
        click(main, R.id.ll_server);
        d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing() && StartApp.texts(d.getWindow().getDecorView()).contains("联系客服"));
    }

    // Signing out in Settings empties the Mine header
    @Test
    public void signOut() throws Exception {
        signIn("13800000000");
        Activity main = mine();
        assertEquals("138****0000", name(main));
        click(main, R.id.ll_setting);
        // next(main) creates SettingActivity from the start that the settings row made, and its
        // logout is clicked at once.
        click(next(main), R.id.tv_logout);
        // With no user, the header falls back to 登录.
        assertEquals("登录", name(main));
    }

    // server refusals: a malformed phone and a missing code on sign-in
    @Test
    public void loginRefusals() throws Exception {
        Activity login = open(LoginActivity.class, null);
        // Ten digits fail the phone format check even when a code is present.
        type(login, R.id.et_phone, "1391234567");
        type(login, R.id.et_code, "123456");
        click(login, R.id.rtv_login);
        assertEquals("手机号格式不正确", getTextOfLatestToast());
        type(login, R.id.et_phone, "13912345678");
        type(login, R.id.et_code, "");
        click(login, R.id.rtv_login);
        assertEquals("请输入验证码", getTextOfLatestToast());
        // Neither refusal leaves a user signed in.
        assertNull(App.getmUser().getId());
    }
}
