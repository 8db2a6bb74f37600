/*
 * Robolectric tests of the question bank tab. They cover the default grade's exam list with paging
 * and refresh, subject switches, empty, failed and non-JSON answers, starting an exam, the grade
 * chooser and the service icon. bank() builds the main screen, taps 题库 and waits for the first
 * page of 10 rows. rows() reads the exam list's adapter count, which most assertions compare.
 * click() clicks a view on the fragment and idles the main looper, so its effects have run before
 * the next check.
 */
package com.fenvorix.czk.ui.frag;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenvorix.czk.App;
import com.fenvorix.czk.Host;
import com.fenvorix.czk.R;
import com.fenvorix.czk.Tests;
import com.fenvorix.czk.server.StandInServer;
import com.fenvorix.czk.ui.aty.ItemBankActivity;
import com.fenvorix.czk.ui.aty.MainActivity;
import com.fenvorix.czk.ui.aty.NjChoseActivity;
import com.fenvorix.czk.utils.CustomerServiceDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItemBankFragmentTest {

    /** The app from its start, on the question bank tab, once the first subject's first page shows. */
    private ItemBankFragment bank() throws Exception {
        MainActivity main = Tests.main();
        Host.tap(main.findViewById(R.id.main_bottom_tab), "题库");
        // Index 3 is taken as the question bank; the cast fails if another fragment sits there.
        ItemBankFragment bank = (ItemBankFragment) main.getSupportFragmentManager().getFragments().get(3);
        assertTrue(Host.until(() -> rows(bank) == 10));
        return bank;
    }

    private static int rows(ItemBankFragment bank) {
        return bank.recycler.getAdapter().getItemCount();
    }

    private static void click(ItemBankFragment bank, int id) {
        bank.getView().findViewById(id).performClick();
        // Runs the work the click posted, such as starting a screen or showing a dialog, before
        // the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void defaultGradeExamList_loadMoreToTheEnd_refreshReplaces() throws Exception {
        Host.server();
        ItemBankFragment bank = bank();
        // With no grade chosen for the bank, nj1 (七年级) is its default.
        assertEquals("nj1", App.getNjInfoItemBank().getId());
        assertEquals("七年级", bank.tvNj.getText().toString());
        assertEquals(4, bank.recyclerKc.getAdapter().getItemCount());
        TextView first = Host.find(bank.recyclerKc, "语文");
        // The first subject, 语文, is shown as selected in appColor.
        assertEquals(bank.getResources().getColor(R.color.appColor), first.getCurrentTextColor());
        // Idles so the rows are bound before their texts are searched.
        Host.idle(100);
        assertNotNull(Host.find(bank.recycler, "七年级语文上册第一单元测试卷"));
        assertNotNull(Host.find(bank.recycler, "★☆☆☆☆"));
        assertNotNull(Host.find(bank.recycler, "总答题次数：162"));
        assertNotNull(Host.find(bank.recycler, "[单元测试]  2023-09-01"));

        // The first load-more adds the last 2 exams (10 + 2 = 12). The second starts no load
        // because the list is at its end, so isLoading is false at once and the count is still 12
        // after idling.
        assertTrue(bank.refreshLayout.autoLoadmore());
        assertTrue(Host.until(() -> !bank.refreshLayout.isLoading()));
        assertEquals(12, rows(bank));
        assertTrue(bank.refreshLayout.autoLoadmore());
        assertFalse(bank.refreshLayout.isLoading());
        Host.idle(300);
        assertEquals(12, rows(bank));

        // Refresh replaces the list instead of appending to it, back to the first page of 10.
        assertTrue(bank.refreshLayout.autoRefresh());
        assertTrue(Host.until(() -> !bank.refreshLayout.isRefreshing()));
        assertEquals(10, rows(bank));
    }

    @Test
    public void anotherSubjectReloads_emptyOrFailedAnswerLeavesTheListEmpty() throws Exception {
        StandInServer server = Host.server();
        ItemBankFragment bank = bank();
        // Each subject reloads from its first page: 数学 has 3 exams and 英语 has none, so an empty
        // answer leaves an empty list.
        Host.tap(bank.recyclerKc, "数学");
        assertTrue(Host.until(() -> rows(bank) == 3));
        Host.idle(100);
        assertNotNull(Host.find(bank.recycler, "七年级数学上册第一单元测试卷"));

        Host.tap(bank.recyclerKc, "英语");
        assertTrue(Host.until(() -> rows(bank) == 0));

        Host.tap(bank.recyclerKc, "数学");
        assertTrue(Host.until(() -> rows(bank) == 3));
        // A failed request on refresh must both end the refresh and empty the list, not keep the 3
        // old rows.
        server.failPath("/index/questions/exam_list");
        assertTrue(bank.refreshLayout.autoRefresh());
        assertTrue(Host.until(() -> !bank.refreshLayout.isRefreshing()));
        assertEquals(0, rows(bank));

        // An answer that is not JSON (a proxy's error page, say) ends the refresh too.
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path answers 200 with an HTML body, so the failure comes from reading the body,
        // not from the status.
        page.createContext("/", ex -> {
            byte[] body = "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        page.start();
        // Points the http.proxyPort property at this page's port, so requests that go through the
        // proxy get the HTML answer.
        System.setProperty("http.proxyPort", String.valueOf(page.getAddress().getPort()));
        try {
            assertTrue(bank.refreshLayout.autoRefresh());
            assertTrue(Host.until(() -> !bank.refreshLayout.isRefreshing()));
        } finally {
            page.stop(0);
            Host.server();
        }
    }

    @Test
    public void refreshBeforeAnySubjectHasLoadedEnds() throws Exception {
        // The subject list fails from the start, so the bank gets a grade but no subject. A
        // refresh must still end, with no rows.
        Host.server().failPath("subject/list");
        MainActivity main = Tests.main();
        Host.tap(main.findViewById(R.id.main_bottom_tab), "题库");
        ItemBankFragment bank = (ItemBankFragment) main.getSupportFragmentManager().getFragments().get(3);
        // The grade title shows even without subjects, which serves as the sign the tab has
        // started.
        assertTrue(Host.until(() -> "七年级".equals(bank.tvNj.getText().toString())));
        assertTrue(bank.refreshLayout.autoRefresh());
        assertTrue(Host.until(() -> !bank.refreshLayout.isRefreshing()));
        assertEquals(0, rows(bank));
    }

    @Test
    public void startOpensTheExamWithItsIdAndThreeQuestionPages() throws Exception {
        Host.server();
        ItemBankFragment bank = bank();
        Host.idle(100);
        // The first exam's 开始答题 opens ItemBankActivity with idst 101. Its pager has three question
        // pages, and its first page fragment gets the same idst as an argument.
        Host.tap(bank.recycler, "开始答题");
        Activity exam = Host.next();
        assertTrue(exam instanceof ItemBankActivity);
        assertEquals("101", exam.getIntent().getStringExtra("idst"));
        assertTrue(Host.texts(exam).contains("答题"));
        ViewPager pager = exam.findViewById(R.id.vp_item_bank);
        assertEquals(3, pager.getAdapter().getCount());
        ChoiceQuestionFragment page = (ChoiceQuestionFragment) ((ItemBankActivity) exam).getSupportFragmentManager().getFragments().get(0);
        assertEquals("101", page.getArguments().getString("idst"));
    }

    @Test
    public void gradeChooserForTheBankRetitlesAndReloads_serviceIconOpensDialog() throws Exception {
        Host.server();
        ItemBankFragment bank = bank();
        click(bank, R.id.rl_xznj);
        Activity chooser = Host.next();
        assertTrue(chooser instanceof NjChoseActivity);
        // The chooser gets mKey njInfo_item_bank. Picking 八年级 then sets the bank's grade to nj2,
        // retitles the tab and reloads it: 2 exam rows and subjects that include 物理.
        assertEquals("njInfo_item_bank", chooser.getIntent().getStringExtra("mKey"));
        assertTrue(Host.until(() -> Host.find(chooser.getWindow().getDecorView(), "八年级") != null));
        Host.idle(100);
        Host.tap(chooser.getWindow().getDecorView(), "八年级");
        assertTrue(chooser.isFinishing());
        assertEquals("nj2", App.getNjInfoItemBank().getId());
        assertEquals("八年级", bank.tvNj.getText().toString());
        assertTrue(Host.until(() -> rows(bank) == 2));
        Host.idle(100);
        assertNotNull(Host.find(bank.recyclerKc, "物理"));


        // The service icon must open a CustomerServiceDialog.
        click(bank, R.id.iv_sys_info);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomerServiceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
