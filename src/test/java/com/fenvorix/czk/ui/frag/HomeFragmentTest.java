/*
 * Robolectric tests of the home page, which is the main screen's first fragment. They cover its
 * banner and hot-course sections fed by the server, the menu buttons that switch to the course
 * tab, pull-to-refresh, the agreement dialogs with their links, and the QQ customer-service entry.
 * open() stores the agreement flag before building the main screen, because whether the dialogs
 * appear depends on it. The helpers only read views: shows() searches the home list for a text,
 * banners() counts banner pages, tab() reads the main pager's page, and agreements() collects the
 * agreement dialogs showing over this main screen.
 */
package com.fenvorix.czk.ui.frag;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvorix.czk.Host;
import com.fenvorix.czk.R;
import com.fenvorix.czk.Tests;
import com.fenvorix.czk.server.StandInServer;
import com.fenvorix.czk.ui.aty.KcDetailsActivity;
import com.fenvorix.czk.ui.aty.MainActivity;
import com.fenvorix.czk.utils.SPTool;
import com.fenvorix.czk.widget.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Path of the protocol page. Each agreement link appends its protocol id here, behind a host
     * that differs between the two dialogs.
     */
    private static final String PROTOCOL = "/appManage/app/article/u/protocolInfo?protocolId=";
    private MainActivity main;
    private HomeFragment home;

    /** The main screen, the agreement already agreed to or not; home is its first page. */
    private void open(boolean agreed) throws Exception {
        SPTool.putBoolean(RuntimeEnvironment.getApplication(), "isAgreement", agreed);
        main = Tests.main();
        // Index 0 is taken as home; the cast fails if another fragment sits there.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private boolean shows(String text) {
        return Host.find(home.recycler, text) != null;
    }

    private int banners() {
        ViewGroup banner = home.recycler.findViewById(R.id.bga_banner);
        // With no banner view in the list the count is 0, so a failed banner request reads as 0
        // instead of throwing. Otherwise the count comes from the ViewPager the banner keeps as
        // its first child.
        return banner == null ? 0 : ((ViewPager) banner.getChildAt(0)).getAdapter().getCount();
    }

    private int tab() {
        return ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem();
    }

    /** The agreement dialogs showing on the main screen: home's first, then the course tab's. */
    private List<View> agreements() {
        List<View> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ShadowDialog keeps dialogs from earlier screens too. Only dialogs still showing
            // whose base context is this main screen count, so a test that reopens the app does
            // not pick up the previous screen's dialogs.
            if (d instanceof AgreementDialog && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == main) out.add(d.getWindow().getDecorView());
        }
        return out;
    }

    @Test
    public void bannersAndHotCoursesFromTheBackend_tapOpensCourseDetail() throws Exception {
        Host.server();
        open(true);
        // Waits for both sections, since the banners and the hot courses come from separate
        // requests.
        assertTrue(Host.until(() -> shows("热门课程") && banners() == 3));
        RecyclerView courses = home.recycler.findViewById(R.id.item_recycler);
        assertEquals(10, courses.getAdapter().getItemCount());
        assertTrue(shows("总12课时"));
        // Tapping the first course must pass its id, kc1, to the detail screen as pId.
        Host.tap(home.recycler, "七年级语文上册同步精讲");
        Activity detail = Host.next();
        assertTrue(detail instanceof KcDetailsActivity);
        assertEquals("kc1", detail.getIntent().getStringExtra("pId"));
    }

    @Test
    public void menuButtonsSwitchToTheCourseTabWithTheirGrade() throws Exception {
        Host.server();
        open(true);
        // Index 1 is the course tab's fragment. Its grade title is what the menu buttons set.
        VideoFragment video = (VideoFragment) main.getSupportFragmentManager().getFragments().get(1);
        Host.tap(main, "iv_tf");
        assertEquals(1, tab());
        assertTrue(Host.until(() -> "初中提分".equals(video.tvNj.getText().toString())));
        // Goes back to the home tab before the second button, because iv_cc sits on the home page.
        Host.tap(main.findViewById(R.id.main_bottom_tab), "首页");
        Host.tap(main, "iv_cc");
        assertEquals(1, tab());
        assertTrue(Host.until(() -> "中考冲刺".equals(video.tvNj.getText().toString())));
    }

    @Test
    public void refreshAsksAgain_aFailedRequestClearsOnlyItsSection() throws Exception {
        StandInServer server = Host.server();
        open(true);
        assertTrue(Host.until(() -> shows("热门课程") && banners() == 3));
        // Only the course list fails. The hot-course section and its lesson count must disappear
        // while the banners keep their 3 pages.
        server.failPath("course/list");
        home.refreshLayout.autoRefresh();
        assertTrue(Host.until(() -> !shows("热门课程") && !shows("总12课时")));
        assertEquals(3, banners());

        // After this call course/list answers again, as the next wait shows, and only banner/list
        // fails. The courses come back and the banners drop to 0, so each failure clears only its
        // own section.
        Host.server().failPath("banner/list");
        home.refreshLayout.autoRefresh();
        assertTrue(Host.until(() -> shows("热门课程") && banners() == 0));
    }

    @Test
    public void agreement_declineClosesTheApp_agreeIsKept() throws Exception {
        Host.server();
        open(false);
        // With the flag false, two dialogs show. Declining home's dialog closes the main screen.
        assertEquals(2, agreements().size());
        Host.tap(agreements().get(0), "不同意");
        assertTrue(main.isFinishing());

        // A new main screen with the flag still false. Both dialogs are agreed to, the course
        // tab's first, before none is left and the flag reads true.
        open(false);
        Host.tap(agreements().get(1), "同意");
        Host.tap(agreements().get(0), "同意");
        assertTrue(agreements().isEmpty());
        assertTrue(SPTool.getBoolean(main, "isAgreement"));
        // With the flag stored true, no dialog appears on a new main screen.
        open(true);
        assertTrue(agreements().isEmpty());
    }

    private static String page(Activity web) {
        // The web screen puts its WebView as the first child of ll_web_container. The shadow
        // reports the last URL loaded into it.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.ll_web_container)).getChildAt(0);
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void agreementLinksOpenTheirPageInWebActivity() throws Exception {
        Host.server();
        open(false);
        Host.tap(agreements().get(0), "《用户服务协议》");
        assertEquals("http://agreements.example" + PROTOCOL + "d12475db93c8487e98a859642a7c46af", page(Host.next()));
        Host.tap(agreements().get(0), "《隐私政策》");
        assertEquals("http://agreements.example" + PROTOCOL + "51dfd117da214d21bd31568398702575", page(Host.next()));
        // The course tab's dialog links to the same protocol id on a different host than home's
        // dialog.
        Host.tap(agreements().get(1), "《隐私政策》");
        assertEquals("http://app.example" + PROTOCOL + "51dfd117da214d21bd31568398702575", page(Host.next()));
    }

    @Test
    public void customerService_qqOpensTheChat_orToastsWithoutQQ() throws Exception {
        Host.server();
        open(true);
        // As on a device: an intent that nothing handles throws ActivityNotFoundException.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // No app handles the QQ chat intent yet, so the tap must toast instead and close the
        // service dialog.
        Host.tap(main, "iv_sys_info");
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ咨询");
        assertEquals("您还没有安装QQ，请先安装软件", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Registers a QQ activity with a VIEW filter for the mqqwpa scheme, so the same tap now
        // resolves and starts the chat intent.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        ShadowPackageManager pm = shadowOf(main.getPackageManager());
        pm.addActivityIfNotPresent(qq);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mqqwpa");
        pm.addIntentFilterForActivity(qq, filter);
        Host.tap(main, "iv_sys_info");
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ咨询");
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The started intent carries the chat URI, which begins with the wpa chat type and the uin
        // parameter.
        assertTrue(chat.getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin="));
    }
}
