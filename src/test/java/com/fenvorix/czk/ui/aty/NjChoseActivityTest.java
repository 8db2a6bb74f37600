/*
 * Tests the grade chooser opened from the course tab's grade title with the key njInfo_video.
 * Choosing a grade finishes the chooser, stores the choice under that key and in App, and the
 * course tab swaps its subjects and courses. A failed grade list is shown as an error state, and
 * its reload button asks again.
 */
package com.fenvorix.czk.ui.aty;

import android.widget.TextView;

import com.fenvorix.czk.App;
import com.fenvorix.czk.Host;
import com.fenvorix.czk.R;
import com.fenvorix.czk.Tests;
import com.fenvorix.czk.server.StandInServer;
import com.fenvorix.czk.utils.SPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NjChoseActivityTest {

    /** The course tab's grade title tapped: the chooser it opens. */
    static NjChoseActivity chooser(MainActivity main) throws Exception {
        Host.tap(main.findViewById(R.id.main_bottom_tab), "课程");
        Host.tap(main, "rl_xznj");
        NjChoseActivity nj = (NjChoseActivity) Host.next();
        // The chooser is expected to receive the course tab's storage key as the mKey extra.
        assertEquals("njInfo_video", nj.getIntent().getStringExtra("mKey"));
        return nj;
    }

    @Test
    public void choosingEighthGradeStoresIt_courseTabShowsItsSubjects() throws Exception {
        Host.server();
        MainActivity main = Tests.main();
        // Waits for the course tab's seventh-grade subjects first, so the later check sees a real
        // change.
        assertTrue(Host.until(() -> Host.find(main.findViewById(R.id.recycler_kc), "生物") != null));
        NjChoseActivity nj = chooser(main);
        // Five grades are expected; the current one is drawn in appColor and the others in
        // color_6.
        assertTrue(Host.until(() -> nj.rlNj.getAdapter().getItemCount() == 5));
        assertEquals(nj.getResources().getColor(R.color.appColor), Host.find(nj.rlNj, "七年级").getCurrentTextColor());
        assertEquals(nj.getResources().getColor(R.color.color_6), Host.find(nj.rlNj, "八年级").getCurrentTextColor());

        Host.tap(nj.rlNj, "八年级");
        assertTrue(nj.isFinishing());
        assertEquals("nj2", SPTool.getNjInfo(nj, "njInfo_video").getId());
        assertEquals("八年级", App.getNjInfo().getCname());
        assertEquals("八年级", ((TextView) main.findViewById(R.id.tv_nj)).getText().toString());
        // The swap shows when the eighth-grade subject appears in recycler_kc and the
        // seventh-grade course is gone from recycler.
        assertTrue(Host.until(() -> Host.find(main.findViewById(R.id.recycler_kc), "物理") != null
                && Host.find(main.findViewById(R.id.recycler), "七年级语文上册同步精讲") == null));
    }

    @Test
    public void failedGradeListShowsErrorState_reloadAsksAgain() throws Exception {
        StandInServer server = Host.server();
        // failPath makes grade/list fail until server.reset(); the main screen is then expected to
        // toast about grade data on start.
        server.failPath("grade/list");
        MainActivity main = Tests.main();
        assertTrue(Host.until(() -> "年级数据错误，请去选择年级".equals(ShadowToast.getTextOfLatestToast())));
        NjChoseActivity nj = chooser(main);
        assertTrue(Host.until(() -> Host.find(nj.loadingLayout, "服务器内部错误") != null
                && Host.find(nj.loadingLayout, "服务器内部错误").isShown()));

        server.reset();
        // After the reset, tapping the reload text must bring back the five-row list and show it.
        Host.tap(nj.loadingLayout, "重新加载");
        assertTrue(Host.until(() -> nj.rlNj.getAdapter().getItemCount() == 5 && nj.rlNj.isShown()));
        assertNotNull(Host.find(nj.rlNj, "中考冲刺"));
    }
}
