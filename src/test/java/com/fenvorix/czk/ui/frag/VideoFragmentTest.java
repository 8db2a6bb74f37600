/*
 * Robolectric tests of the course tab. They cover the default grade and subjects, paging courses
 * to the end, subject switches, keyword search and a failed page load. courseTab() starts the
 * server and the main screen, taps 课程 and returns the VideoFragment once its list holds the first
 * page of 10 courses. count() reads that list's adapter count, the figure most assertions check.
 */
package com.fenvorix.czk.ui.frag;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;

import com.fenvorix.czk.Host;
import com.fenvorix.czk.R;
import com.fenvorix.czk.Tests;
import com.fenvorix.czk.server.StandInServer;
import com.fenvorix.czk.ui.aty.KcDetailsActivity;
import com.fenvorix.czk.ui.aty.MainActivity;
import com.fenvorix.czk.utils.SPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    /** The main screen on its course tab, the first page of courses shown. */
    static VideoFragment courseTab() throws Exception {
        Host.server();
        MainActivity main = Tests.main();
        Host.tap(main.findViewById(R.id.main_bottom_tab), "课程");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment) {
                VideoFragment video = (VideoFragment) f;
                assertTrue(Host.until(() -> count(video) == 10));
                return video;
            }
        }
        // Null when no VideoFragment is among the fragments; callers would then fail on first use.
        return null;
    }

    static int count(VideoFragment video) {
        return video.recycler.getAdapter().getItemCount();
    }

    @Test
    public void defaultGradeSubjectsCoursesPagedToTheEnd_anotherSubject_courseOpensDetail() throws Exception {
        VideoFragment video = courseTab();
        assertEquals("七年级", video.tvNj.getText().toString());
        // The course tab keeps its own grade in SPTool under njInfo_video, defaulting to nj1.
        assertEquals("nj1", SPTool.getNjInfo(RuntimeEnvironment.getApplication(), "njInfo_video").getId());
        assertEquals(4, video.recyclerKc.getAdapter().getItemCount());
        assertEquals(video.getResources().getColor(R.color.appColor), Host.find(video.recyclerKc, "语文").getCurrentTextColor());
        assertNotNull(Host.find(video.recycler, "七年级语文上册同步精讲"));

        // 语文 has 13 courses: a first page of 10 plus 3 from load-more. A second load-more adds
        // nothing and leaves loading off.
        assertTrue(video.refreshLayout.autoLoadmore());
        assertTrue(Host.until(() -> count(video) == 13 && !video.refreshLayout.isLoading()));
        assertTrue(video.refreshLayout.autoLoadmore());
        Host.idle(300);
        assertEquals(13, count(video));
        assertFalse(video.refreshLayout.isLoading());

        Host.tap(video.recyclerKc, "数学");
        assertTrue(Host.until(() -> count(video) == 2));
        // 数学 has 2 courses. The one tapped opens the detail screen with its id, kc14, as pId.
        Host.tap(video.recycler, "有理数及其运算");
        Activity detail = Host.next();
        assertTrue(detail instanceof KcDetailsActivity);
        assertEquals("kc14", detail.getIntent().getStringExtra("pId"));
    }

    @Test
    public void searchKeyListsMatches_aSubjectSwitchDropsTheKeyword() throws Exception {
        VideoFragment video = courseTab();
        video.tvSearch.setText("名著");
        // The search action lists the 2 matches for 名著 and clears the search box.
        video.tvSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.until(() -> count(video) == 2));
        assertNotNull(Host.find(video.recycler, "名著导读：西游记"));
        assertEquals("", video.tvSearch.getText().toString());

        // Switching to 数学 drops the keyword and shows that subject's own 2 courses. Back on 语文,
        // all 10 + 3 return instead of the search matches.
        Host.tap(video.recyclerKc, "数学");
        assertTrue(Host.until(() -> count(video) == 2 && Host.find(video.recycler, "一元一次方程") != null));
        Host.tap(video.recyclerKc, "语文");
        assertTrue(Host.until(() -> count(video) == 10));
        video.refreshLayout.autoLoadmore();
        assertTrue(Host.until(() -> !video.refreshLayout.isLoading()));
        assertEquals(13, count(video));
    }

    @Test
    public void failedLoadMorePage_endsLoading_nextSubjectShowsOnlyItsCourses() throws Exception {
        VideoFragment video = courseTab();
        // The server from start() is made to fail course/list. The load-more must still end,
        // leaving 0 courses instead of the 10 shown before.
        StandInServer.start().failPath("course/list");
        assertTrue(video.refreshLayout.autoLoadmore());
        assertTrue(Host.until(() -> !video.refreshLayout.isLoading()));
        assertEquals(0, count(video));

        // After reset the server answers again, and 数学 shows only its own 2 courses, with none
        // left over from before.
        StandInServer.start().reset();
        Host.tap(video.recyclerKc, "数学");
        assertTrue(Host.until(() -> Host.find(video.recycler, "一元一次方程") != null));
        assertEquals(2, count(video));
    }
}
