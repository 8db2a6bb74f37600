/*
 * Robolectric tests of the mine tab: how its header reads for a logged-out user, a user without
 * VIP, a timed VIP and a permanent VIP, and where each entry leads. mine() taps 我的 and picks the
 * MineFragment out of the main screen's fragments. user() stores a login through Tests.login and
 * posts what it returns on the default EventBus, so the tab updates without leaving the screen.
 */
package com.fenvorix.czk.ui.frag;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.fenvorix.czk.Host;
import com.fenvorix.czk.R;
import com.fenvorix.czk.Tests;
import com.fenvorix.czk.ui.aty.CollectionActivity;
import com.fenvorix.czk.ui.aty.MainActivity;
import com.fenvorix.czk.ui.aty.SettingActivity;
import com.fenvorix.czk.ui.aty.VipActivity;
import com.fenvorix.czk.utils.CustomerServiceDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static MineFragment mine(MainActivity main) {
        Host.tap(main.getWindow().getDecorView(), "我的");
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        // Null when no MineFragment is found; callers would then fail on first use.
        return null;
    }

    /** A stored user (VIP plan or null), sent round as login and pay do. */
    private static void user(String vipId) throws Exception {
        // The assertions read the views right after this post, with no idling, so the tab's update
        // must happen within the post.
        EventBus.getDefault().post(Tests.login("13800001234", vipId));
    }

    @Test
    public void states_loggedOut_noVip_timedVip_permanentVip() throws Exception {
        Host.server();
        MainActivity main = Tests.main();
        MineFragment mine = mine(main);
        // Logged out: 登录 as the name, no description, the VIP entry shown and the default avatar.
        assertEquals("登录", mine.tvUserName.getText().toString());
        assertEquals(View.GONE, mine.tvDesc.getVisibility());
        assertEquals(View.VISIBLE, mine.ivToVip.getVisibility());
        assertEquals(R.mipmap.pic_morentouxiang, shadowOf(mine.ivMineUserImg.getDrawable()).getCreatedFromResId());

        user(null);
        // The phone number is masked to its first 3 and last 4 digits, so 13800001234 becomes
        // 138****1234.
        assertEquals("138****1234", mine.tvUserName.getText().toString());
        assertEquals("VIP会员能享受更多特权", mine.tvDesc.getText().toString());
        Host.tap(main, "ll_head_name");
        // Tapping a logged-in user's header opens no screen.
        assertNull(Host.next());

        user("vip1");
        // A timed plan shows its end date after VIP到期时间: and keeps the VIP entry.
        assertTrue(mine.tvDesc.getText().toString().startsWith("VIP到期时间:20"));
        assertEquals(View.VISIBLE, mine.ivToVip.getVisibility());

        user("vip3");
        assertEquals("最尊贵VIP永久免费使用", mine.tvDesc.getText().toString());
        // The permanent plan hides the VIP entry. After idling, no text on the main screen is
        // exactly VIP.
        assertEquals(View.GONE, mine.ivToVip.getVisibility());
        Host.idle(100);
        assertFalse(Host.texts(main).contains("VIP"));
    }

    @Test
    public void entries_vip_share_collection_settings_service() throws Exception {
        Host.server();
        MainActivity main = Tests.main();
        mine(main);
        Host.tap(main, "iv_to_vip");
        assertTrue(Host.next() instanceof VipActivity);

        Host.tap(main, "ll_share");
        // The share sheet is the latest dialog. Choosing 朋友圈 closes it and shows no toast.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Host.tap(sheet.getWindow().getDecorView(), "朋友圈");
        assertFalse(sheet.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        Host.tap(main, "ll_collection");
        CollectionActivity collection = (CollectionActivity) Host.next();
        assertTrue(Host.texts(collection).containsAll(Arrays.asList("我的收藏", "暂无收藏")));

        Host.tap(main, "ll_setting");
        assertTrue(Host.next() instanceof SettingActivity);

        View server = main.findViewById(R.id.ll_server);
        // Scrolls ll_server fully into view and checks it is wholly visible, so the test fails
        // here rather than at the tap if it cannot be shown.
        server.requestRectangleOnScreen(new Rect(0, 0, server.getWidth(), server.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(server.getGlobalVisibleRect(shown) && shown.height() == server.getHeight());
        Host.tap(server, "联系客服");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomerServiceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
