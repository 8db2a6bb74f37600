/*
 * Tests the settings screen opened from the mine tab: cache size and clearing behind a confirm
 * dialog, the version line against the server's version with a market chooser, agreement pages,
 * and logout and account cancel with their dialogs and failures. Dialog text is read with
 * Host.texts and answered through choose. Server state is set per test with setVersion, failPath
 * and Tests.login before the screen opens.
 */
package com.fenvorix.czk.ui.aty;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.fenvorix.czk.App;
import com.fenvorix.czk.Host;
import com.fenvorix.czk.R;
import com.fenvorix.czk.Tests;
import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.server.StandInServer;
import com.fenvorix.czk.ui.frag.MineFragment;
import com.fenvorix.czk.utils.SPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The mine tab of the main screen, then its 设置 entry. */
    static SettingActivity open(MainActivity main) throws Exception {
        Host.tap(main.mainBottomTab, "我的");
        Host.tap(mine(main).getView(), "设置");
        return (SettingActivity) Host.next();
    }

    static MineFragment mine(MainActivity main) {
        // Returns the first MineFragment among the fragments, or null; callers dereference it
        // without checking.
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return (MineFragment) f;
        return null;
    }

    /** Taps the text in the latest dialog: a list item by its position, else the view showing it. */
    static void choose(String text) {
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View view = Host.find(decor, text);
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
            Host.idle(50);
        } else Host.tap(decor, text);
    }

    static boolean shown(View v) {
        // Checks only this view's own visibility, not its parents' as isShown would.
        return v.getVisibility() == View.VISIBLE;
    }

    @Test
    public void cacheSizeShows_clearAsksFirst_thenEmpties() throws Exception {
        Host.server();
        // Writes 12 * 1024 = 12288 bytes into the cache dir, which the screen is expected to show
        // as 12.0KB.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[12 * 1024]);
        }
        SettingActivity s = open(Tests.main());
        assertTrue(Host.until(() -> "12.0KB".equals(s.tvCacheSize.getText().toString())));

        Host.tap(s, "tv_clear");
        assertTrue(Host.texts(s).contains("你确定要清除缓存？"));
        // Cancelling must leave both the file and the shown size untouched.
        choose("取消");
        Host.idle(300);
        assertTrue(file.exists());
        assertEquals("12.0KB", s.tvCacheSize.getText().toString());

        Host.tap(s, "tv_clear");
        choose("确定");
        assertTrue(Host.until(() -> "清除成功！".equals(ShadowToast.getTextOfLatestToast())));
        // After confirming, the size reads 0B and the file is gone.
        assertEquals("0B", s.tvCacheSize.getText().toString());
        assertFalse(file.exists());
    }

    @Test
    public void versionStates_marketChooserOpensInstalledMarket_elseToasts() throws Exception {
        StandInServer server = Host.server();
        server.setVersion("1.0.1");
        PackageInfo market = new PackageInfo();
        market.packageName = "com.xiaomi.market";
        // Registering the package makes the package manager report that market as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);
        MainActivity main = Tests.main();
        SettingActivity s = open(main);
        assertTrue(Host.until(() -> "检测到新版本(v1.0.1)".equals(s.tvVersion.getText().toString())));
        assertEquals(s.getResources().getColor(R.color.red), s.tvVersion.getCurrentTextColor());
        assertTrue(s.tvVersion.isEnabled());

        Host.tap(s, "tv_version");
        choose("小米");
        // The intent is read directly because Host.next skips intents without a component and
        // would consume it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + s.getPackageName(), intent.getDataString());
        assertEquals("com.xiaomi.market", intent.getPackage());
        Host.tap(s, "tv_version");
        choose("华为");
        assertEquals("您还没有安装华为应用市场", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        server.setVersion("1.0.0");
        // The screen is finished and opened again to read the version anew.
        s.finish();
        SettingActivity again = open(main);
        assertTrue(Host.until(() -> "当前已是最新版本(v1.0.0)".equals(again.tvVersion.getText().toString())));
        assertFalse(again.tvVersion.isEnabled());
    }

    @Test
    public void loggedOut_logoutAndCancelHidden_agreementPagesOpen() throws Exception {
        Host.server();
        SettingActivity s = open(Tests.main());
        assertFalse(shown(s.rtvOutLogin));
        assertFalse(shown(s.tvCancel));
        Host.tap(s, "tv_privacy");
        assertTrue(((WebActivity) Host.next()).getIntent().getStringExtra("url").endsWith("protocolId=51dfd117da214d21bd31568398702575"));
        Host.tap(s, "tv_agreement");
        assertTrue(((WebActivity) Host.next()).getIntent().getStringExtra("url").endsWith("protocolId=d12475db93c8487e98a859642a7c46af"));
    }

    @Test
    public void logout_dropsUser_minePageShowsLogin() throws Exception {
        Host.server();
        Tests.login("13800000001", null);
        MainActivity main = Tests.main();
        SettingActivity s = open(main);
        assertTrue(shown(s.rtvOutLogin) && shown(s.tvCancel));
        Host.tap(s, "rtv_out_login");
        assertTrue(Host.texts(s).contains("是否确定退出登录？"));
        choose("确定退出");
        assertTrue(Host.until(s::isFinishing));
        assertNull(SPTool.getUserEntity(s));
        assertFalse(s.isLogin());
        assertEquals("登录", mine(main).getView().<android.widget.TextView>findViewById(R.id.tv_user_name).getText().toString());
    }

    @Test
    public void cancelAccount_dropsUser_oldTokenRefusedAfter() throws Exception {
        Host.server();
        UserEntity other = Tests.login("13800000002", null); // the same account on another device
        UserEntity user = Tests.login("13800000002", null);
        SettingActivity s = open(Tests.main());
        Host.tap(s, "tv_cancel");
        assertTrue(Host.texts(s).contains("是否确定注销账户？"));
        choose("确定注销");
        assertTrue(Host.until(s::isFinishing));
        assertNull(SPTool.getUserEntity(s));
        assertEquals(401, code("user/info", user.getToken()));
        assertEquals(401, code("user/info", other.getToken()));
    }

    @Test
    public void logoutOrCancelFailure_showsMessage_keepsUser() throws Exception {
        StandInServer server = Host.server();
        Tests.login("13800000003", null);
        server.failPath("user/logout");
        server.failPath("user/cancel");
        SettingActivity s = open(Tests.main());
        for (String[] entry : new String[][]{{"rtv_out_login", "确定退出"}, {"tv_cancel", "确定注销"}}) {
            Host.tap(s, entry[0]);
            choose(entry[1]);
            assertTrue(Host.until(() -> "服务器内部错误".equals(ShadowToast.getTextOfLatestToast())));
            // Clearing the toast keeps the second round's wait from being met by the first round's
            // toast.
            ShadowToast.reset();
            assertFalse(s.isFinishing());
            assertTrue(App.getmUser().getToken() != null && SPTool.getUserEntity(s) != null);
        }
    }

    /**
     * Posts the token as a form field and returns the code field of the JSON body, not the HTTP
     * status.
     */
    private static int code(String path, String token) throws Exception {
        Request request = new Request.Builder().url("http://app.example/appManage/app/" + path)
                .post(new FormBody.Builder().add("token", token).build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new com.google.gson.Gson().fromJson(body, com.google.gson.JsonObject.class).get("code").getAsInt();
    }
}
