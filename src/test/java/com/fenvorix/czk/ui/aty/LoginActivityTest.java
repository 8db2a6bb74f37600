/*
 * Tests the login screen reached from the mine tab's header: phone login with a code read from the
 * server, format and wrong-code errors, WeChat login fed a SendAuth.Resp through WXEntryActivity,
 * and a session the server no longer knows. Results are checked in three places: the user stored
 * through SPTool, App.getmUser(), and the text on the main screen. Each test begins with
 * Host.server() so EventBus and the server start fresh.
 */
package com.fenvorix.czk.ui.aty;

import android.os.Looper;

import com.fenvorix.czk.App;
import com.fenvorix.czk.Host;
import com.fenvorix.czk.Tests;
import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.server.StandInServer;
import com.fenvorix.czk.utils.SPTool;
import com.fenvorix.czk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The mine tab's header, logged out, opens the login screen. */
    private static LoginActivity open(MainActivity main) throws Exception {
        Host.tap(main.mainBottomTab, "我的");
        Host.tap(main, "ll_head_name");
        return (LoginActivity) Host.next();
    }

    /**
     * Waits up to 10 s for the latest toast to equal text and returns false instead of failing, so
     * each caller asserts.
     */
    private static boolean toast(String text) throws Exception {
        return Host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static UserEntity stored() {
        return SPTool.getUserEntity(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a WXEntryActivity and hands it the response directly, as no WeChat client is
     * installed under Robolectric; errCode 0 with a code from server.wxCode is the success path,
     * -2 with a null code the failure path.
     */
    private static void wx(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void phoneLogin_storesUser_refreshesMinePage_closes() throws Exception {
        StandInServer server = Host.server();
        MainActivity main = Tests.main();
        LoginActivity login = open(main);
        login.etPhone.setText("13800001234");
        Host.tap(login, "send_code");
        assertEquals("发送中...", login.sendCode.getText().toString());
        assertTrue(toast("验证码已发送"));
        assertFalse(login.sendCode.isEnabled());
        assertEquals("60s", login.sendCode.getText().toString());

        login.etCode.setText(server.smsCode("13800001234"));
        Host.tap(login, "rtv_login");
        // The login answer arrives on another thread, so the looper runs until the screen
        // finishes.
        assertTrue(Host.until(login::isFinishing));
        assertEquals("13800001234", stored().getAccount());
        assertEquals("13800001234", App.getmUser().getAccount());
        assertTrue(Host.find(main.getWindow().getDecorView(), "138****1234").isShown());
    }

    @Test
    public void badPhoneAndWrongCode_showMessage_reenableSending() throws Exception {
        Host.server();
        LoginActivity login = open(Tests.main());
        Host.tap(login, "send_code");
        assertTrue(toast("手机号格式不正确"));
        assertEquals("重新发送", login.sendCode.getText().toString());

        login.etPhone.setText("13800001234");
        Host.tap(login, "send_code");
        assertTrue(toast("验证码已发送"));
        login.etCode.setText("000000x");
        Host.tap(login, "rtv_login");
        assertTrue(toast("验证码错误"));
        // idleFor advances the looper's clock rather than waiting on wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(login.sendCode.isEnabled());
        assertEquals("重新发送", login.sendCode.getText().toString());
        Host.tap(login, "send_code");
        assertTrue(Host.until(() -> !login.sendCode.isEnabled() && "60s".equals(login.sendCode.getText().toString())));
        assertFalse(login.isFinishing());
        assertNull(stored());
    }

    @Test
    public void weChatLogin_fromSendAuthResp_storesUser() throws Exception {
        StandInServer server = Host.server();
        MainActivity main = Tests.main();
        LoginActivity login = open(main);
        // With no WeChat client installed this tap only toasts.
        Host.tap(login, "iv_wx_login");
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        wx(0, server.wxCode("oid-1", "小明"));
        assertTrue(Host.until(login::isFinishing));
        assertEquals("小明", stored().getNickname());
        // The test expects login type 2 for a WeChat login.
        assertEquals(2, App.getmUser().getLoginType());
        assertTrue(Host.find(main.getWindow().getDecorView(), "小明").isShown());
    }

    @Test
    public void weChatFailedAnswer_shows登录失败() throws Exception {
        Host.server();
        LoginActivity login = open(Tests.main());
        wx(-2, null);
        Host.idle(300);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void endedSession_opensLoginAgain_dropsUser() throws Exception {
        // Tests.login stores a user, then server.reset() leaves the server without that session,
        // so paying on VipActivity ends it: a LoginActivity starts with a login_again extra, the
        // stored user is dropped and the mine page shows the login text.
        StandInServer server = Host.server();
        Tests.login("13800001234", null);
        server.reset();
        MainActivity main = Tests.main();
        Host.tap(main.mainBottomTab, "我的");
        Host.tap(main, "iv_to_vip");
        VipActivity vip = (VipActivity) Host.next();
        // Waits until tvPay is enabled before tapping it.
        assertTrue(Host.until(vip.tvPay::isEnabled));
        Host.tap(vip, "tvPay");
        // A one-element array lets the lambda record what Host.next returns, since a lambda can
        // only capture effectively final locals.
        Object[] again = new Object[1];
        assertTrue(Host.until(() -> (again[0] = Host.next()) != null));
        assertEquals("登录已失效，请重新登录", ((LoginActivity) again[0]).getIntent().getStringExtra("login_again"));
        assertNull(stored());
        assertFalse(main.isLogin());
        assertTrue(Host.find(main.getWindow().getDecorView(), "登录").isShown());
    }
}
