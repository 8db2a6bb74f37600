/*
 * Robolectric tests of the VIP purchase screen. Each test first calls Host.server(), and three of
 * them log in with a phone number and a plan id (or null) before open(). open() builds a fresh
 * main screen, taps the mine tab and its VIP entry, and waits until the pay button is enabled.
 * answer() imitates the WeChat payment result by handing a PayResp to a newly built
 * WXPayEntryActivity. This lets the VIP screen's reaction to each error code be checked without
 * WeChat being present.
 */
package com.fenvorix.czk.ui.aty;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenvorix.czk.App;
import com.fenvorix.czk.Host;
import com.fenvorix.czk.R;
import com.fenvorix.czk.Tests;
import com.fenvorix.czk.server.StandInServer;
import com.fenvorix.czk.utils.SPTool;
import com.fenvorix.czk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    /**
     * Set by open() and read by paidAnswer_storesVipUserAndCloses, which looks for the new VIP end
     * time on this main screen after the VIP screen has closed.
     */
    MainActivity main;

    /** Main screen, mine tab, its VIP entry: the VIP screen with its plans loaded. */
    VipActivity open() throws Exception {
        main = Tests.main();
        Host.tap(main.mainBottomTab, "我的");
        Host.tap(main, "iv_to_vip");
        VipActivity vip = (VipActivity) Host.next();
        // The test uses the enabled pay button as its sign that the plans have loaded; the counts
        // and taps that follow rely on that.
        assertTrue(Host.until(vip.tvPay::isEnabled));
        return vip;
    }

    static int typeColor(VipActivity vip, int position) {
        // Idles first so the list has laid out and bound its holders after a tap.
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, and the
        // next line would then fail.
        Host.idle(50);
        RecyclerView.ViewHolder holder = vip.recyclerView.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_vip_type)).getCurrentTextColor();
    }

    static void answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // setup() runs create, start and resume, so onResp reaches an entry screen in its normal
        // resumed state.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(resp);
        // The entry screen must finish itself after every answer, whatever the error code.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void plansInThreeColumns_firstMarked_tapMarksAnother() throws Exception {
        Host.server();
        VipActivity vip = open();
        assertEquals("立即开通", vip.tvPay.getText().toString());
        assertEquals(3, vip.recyclerView.getAdapter().getItemCount());
        assertTrue(Host.texts(vip).containsAll(java.util.Arrays.asList("月卡", "30.00元", "原价￥50.00", "年卡", "永久", "398.00元")));
        // color_l_y marks the chosen plan's type label and white marks the others. Tapping 年卡
        // (position 1) moves the mark there and turns position 0 back to white.
        int marked = vip.getResources().getColor(R.color.color_l_y);
        assertEquals(marked, typeColor(vip, 0));
        Host.tap(vip.recyclerView, "年卡");
        assertEquals(marked, typeColor(vip, 1));
        assertEquals(vip.getResources().getColor(R.color.white), typeColor(vip, 0));
    }

    @Test
    public void payLoggedOut_opensLogin() throws Exception {
        Host.server();
        VipActivity vip = open();
        Host.tap(vip, "tvPay");
        assertTrue(Host.next() instanceof LoginActivity);
    }

    @Test
    public void payLoggedIn_ordersTheMarkedPlan() throws Exception {
        StandInServer server = Host.server();
        // Logged in with no plan (null), so pay places an order instead of opening the login
        // screen as in the test above.
        Tests.login("13800000001", null);
        VipActivity vip = open();
        Host.tap(vip.recyclerView, "永久");
        Host.tap(vip, "tvPay");
        // The order reaches the server asynchronously, so lastPrepayId stays null until it
        // arrives.
        assertTrue(Host.until(() -> server.lastPrepayId() != null));
        // 永久 is the third plan. The server maps the prepay id back to vip3, which shows the marked
        // plan was ordered, not the first one.
        assertEquals("vip3", server.orderVipId(server.lastPrepayId()));
        // the real opensdk got the PayReq and found no WeChat
        assertTrue(Host.until(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed"))));
    }

    @Test
    public void paidAnswer_storesVipUserAndCloses() throws Exception {
        StandInServer server = Host.server();
        Tests.login("13800000002", null);
        VipActivity vip = open();
        Host.tap(vip, "tvPay");
        assertTrue(Host.until(() -> server.lastPrepayId() != null));
        // The order is marked paid before answer(0), so the success path can store a VIP user.
        // Both the stored user and the in-memory user are checked below.
        server.markPaid(server.lastPrepayId());
        answer(0);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.until(vip::isFinishing));
        assertTrue(SPTool.getUserEntity(RuntimeEnvironment.getApplication()).isVip());
        assertTrue(App.getmUser().isVip());
        // The main screen still underneath must show the new end time, so the update reaches the
        // mine tab as well.
        assertTrue(Host.find(main.getWindow().getDecorView(), "VIP到期时间:" + App.getmUser().getVipEndTime()) != null);
    }

    @Test
    public void cancelFailureDenial_toastTheirTexts() throws Exception {
        Host.server();
        // Already on plan vip1, so the button reads 立即续期 instead of 立即开通.
        Tests.login("13800000003", "vip1");
        VipActivity vip = open();
        assertEquals("立即续期", vip.tvPay.getText().toString());
        // Codes -2, -1 and -4 each give their own toast, and none of them closes the VIP screen.
        answer(-2);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        answer(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        answer(-4);
        assertEquals("支付被拒绝", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
    }
}
