/*
 * Drives the course-details screen end to end under Robolectric. Each test calls Host.server() so
 * EventBus and the server start fresh, reaches the main screen, taps a course on a tab's page and
 * builds the KcDetailsActivity that tap started. The helpers then read the lesson list through the
 * screen's recycler, scroll rows into view to read a badge or click them, and trigger load-more on
 * its refresh layout. Assertions cover the player's URL, title and state, the VIP gate that starts
 * VipActivity, toasts for bad lessons or unknown courses, and back handling in full screen.
 */
package com.fenvorix.czk.ui.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvorix.czk.Host;
import com.fenvorix.czk.R;
import com.fenvorix.czk.Tests;
import com.fenvorix.czk.ui.frag.HomeFragment;
import com.fenvorix.czk.ui.frag.VideoFragment;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KcDetailsActivityTest {

    /** Taps the course on that tab's page of the main screen and waits for its first page of lessons. */
    private static KcDetailsActivity open(MainActivity main, Class<?> tab, String course) throws Exception {
        KcDetailsActivity k = tapCourse(main, tab, course);
        // The first page arrives on an OkHttp thread, so the looper runs until the adapter has
        // rows; until gives up after 10 s and the assertion then fails.
        assertTrue(Host.until(() -> k.recycler.getAdapter().getItemCount() > 0));
        return k;
    }

    /**
     * Finds the first fragment of the given class, waits until its view shows the course text,
     * taps it (or its clickable parent) and builds the activity that tap asked for. Unlike open it
     * does not wait for lessons, so a course with none can be opened too.
     */
    private static KcDetailsActivity tapCourse(MainActivity main, Class<?> tab, String course) throws Exception {
        // Optional.get throws NoSuchElementException when no fragment of that class is attached.
        View root = main.getSupportFragmentManager().getFragments().stream()
                .filter(tab::isInstance).findFirst().get().getView();
        assertTrue(Host.until(() -> Host.find(root, course) != null));
        Host.tap(root, course);
        // Host.next returns null when nothing was started; any other started activity fails this
        // cast.
        return (KcDetailsActivity) Host.next();
    }

    /** The lesson row at that position, scrolled into view. */
    private static View row(KcDetailsActivity k, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // scrolls there and the looper runs 50 ms before the holder is read; a row that still has
        // no holder makes this call fail.
        k.recycler.scrollToPosition(position);
        Host.idle(50);
        return k.recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String badge(KcDetailsActivity k, int position) {
        return ((TextView) row(k, position).findViewById(R.id.tv_see_state)).getText().toString();
    }

    private static void loadMore(KcDetailsActivity k) throws Exception {
        // autoLoadmore starts loading as a pull would; the wait ends once the refresh layout stops
        // loading, whether rows came back or not.
        k.refreshLayout.autoLoadmore();
        assertTrue(Host.until(() -> !k.refreshLayout.isLoading()));
    }

    /**
     * Expects a first page of 10 lessons, the first two badged as trial and the third as
     * members-only, with the player prepared on lesson 1 but not started (STATE_NORMAL). One
     * load-more brings the count to 12, and a second one ends at once with no new rows.
     */
    @Test
    public void homeCourse_listsLessons_preparesFirstLesson_loadsMoreToTheEnd() throws Exception {
        Host.server();
        KcDetailsActivity k = open(Tests.main(), HomeFragment.class, "七年级语文上册同步精讲");
        assertEquals(10, k.recycler.getAdapter().getItemCount());
        assertEquals("试看", badge(k, 0));
        assertEquals("试看", badge(k, 1));
        assertEquals("会员", badge(k, 2));
        // The player holds the first lesson's URL and title before any row is clicked.
        assertEquals("http://media.example/v/kc1-1.mp4", k.detailPlayer.getUrl());
        assertEquals("第1讲 春", k.detailPlayer.getTitle());
        assertEquals("第1讲 春", k.tvTitle.getText().toString());
        assertNotNull(k.detailPlayer.getThumbImageView());
        assertEquals(StandardGSYVideoPlayer.STATE_NORMAL, k.detailPlayer.getState());

        loadMore(k);
        assertEquals(12, k.recycler.getAdapter().getItemCount());
        assertEquals("会员", badge(k, 11));
        k.refreshLayout.autoLoadmore();
        assertFalse(k.refreshLayout.isLoading()); // closed at once: nothing more to ask for
        assertEquals(12, k.recycler.getAdapter().getItemCount());
    }

    /**
     * With no user stored, clicking the trial lesson at row 1 plays it, and clicking row 2 or
     * tv_open_vip starts VipActivity while the player stays on lesson 2. Posting a VIP user on
     * EventBus then hides tv_open_vip and lets lesson 3 play with no activity started.
     */
    @Test
    public void freeLessonPlays_laterLessonNeedsVip_untilTheUserIsVip() throws Exception {
        Host.server();
        KcDetailsActivity k = open(Tests.main(), HomeFragment.class, "七年级语文上册同步精讲");
        // orientationUtils is private, so it is read by reflection; it is disabled until something
        // plays.
        assertFalse(((OrientationUtils) ReflectionHelpers.getField(k, "orientationUtils")).isEnable());
        row(k, 1).performClick();
        assertEquals("http://media.example/v/kc1-2.mp4", k.detailPlayer.getUrl());
        assertEquals(StandardGSYVideoPlayer.STATE_PLAYING, k.detailPlayer.getState());
        assertTrue(((OrientationUtils) ReflectionHelpers.getField(k, "orientationUtils")).isEnable());

        row(k, 2).performClick();
        assertTrue(Host.next() instanceof VipActivity);
        assertEquals("http://media.example/v/kc1-2.mp4", k.detailPlayer.getUrl());
        Host.tap(k, "tv_open_vip");
        assertTrue(Host.next() instanceof VipActivity);

        // Tests.login stores the user and returns it; the assertions after this rely on the screen
        // receiving that user on the default bus.
        EventBus.getDefault().post(Tests.login("13800000001", "vip3"));
        assertEquals(View.GONE, k.tv_open_vip.getVisibility());
        row(k, 2).performClick();
        // No activity was asked for, so the VIP gate no longer applies to this lesson.
        assertNull(Host.next());
        assertEquals("http://media.example/v/kc1-3.mp4", k.detailPlayer.getUrl());
        assertEquals(StandardGSYVideoPlayer.STATE_PLAYING, k.detailPlayer.getState());
    }

    /**
     * A user made VIP before the main screen starts opens the same course from the course tab, so
     * tv_open_vip is hidden from the start. After lesson 3 plays and the second page loads, row 11
     * only shows a bad-address toast and lesson 3 keeps playing.
     */
    @Test
    public void vipUserFromCourseTab_lessonWithoutAddressToasts_backLeavesFullScreenFirst() throws Exception {
        Host.server();
        Tests.login("13800000002", "vip3");
        MainActivity main = Tests.main();
        Host.tap(main.mainBottomTab, "课程");
        KcDetailsActivity k = open(main, VideoFragment.class, "七年级语文上册同步精讲");
        assertEquals(View.GONE, k.tv_open_vip.getVisibility());
        row(k, 2).performClick();
        loadMore(k);
        row(k, 11).performClick();
        assertEquals("课时地址不正确，请退出重试", ShadowToast.getTextOfLatestToast());
        assertEquals("http://media.example/v/kc1-3.mp4", k.detailPlayer.getUrl());
        assertEquals(StandardGSYVideoPlayer.STATE_PLAYING, k.detailPlayer.getState());

        // Entering full screen first makes the next back press leave full screen rather than
        // finish; tv_back then finishes the activity.
        k.detailPlayer.getFullscreenButton().performClick();
        k.onBackPressed();
        assertFalse(k.isFinishing());
        Host.tap(k, "tv_back");
        assertTrue(k.isFinishing());
    }

    /**
     * The subject must be chosen on the course tab's subject list before its course appears, and
     * tapCourse is used because open would wait forever for lessons this course lacks.
     */
    @Test
    public void courseWithoutLessonsOpensEmpty() throws Exception {
        Host.server();
        MainActivity main = Tests.main();
        Host.tap(main.mainBottomTab, "课程");
        // Assumes the course tab's fragment is the second one the fragment manager holds.
        View subjects = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_kc);
        assertTrue(Host.until(() -> Host.find(subjects, "生物") != null));
        Host.tap(subjects, "生物");
        KcDetailsActivity k = tapCourse(main, VideoFragment.class, "七年级生物上册（筹备中）");
        // The test treats a non-null private page field as the sign that the lessons answer was
        // handled; only then can the empty adapter and the null player URL be asserted.
        assertTrue(Host.until(() -> ReflectionHelpers.getField(k, "page") != null));
        assertEquals(0, k.recycler.getAdapter().getItemCount());
        assertNull(k.detailPlayer.getUrl());
    }

    /**
     * Starts the screen directly with an unknown pId in its bundle; Host.next builds it, and the
     * test expects a toast and no rows.
     */
    @Test
    public void unknownCourseToasts() throws Exception {
        Host.server();
        MainActivity main = Tests.main();
        Bundle bundle = new Bundle();
        bundle.putString("pId", "kc999");
        main.startActivity(KcDetailsActivity.class, bundle);
        KcDetailsActivity k = (KcDetailsActivity) Host.next();
        assertTrue(Host.until(() -> "课程已经下架啦~".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, k.recycler.getAdapter().getItemCount());
    }
}
