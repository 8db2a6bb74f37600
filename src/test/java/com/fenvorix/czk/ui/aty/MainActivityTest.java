/*
 * Checks the main screen's four-tab pager and its key handling through onKeyDown: a non-back key
 * is not consumed, back on another tab returns to tab 0, and on tab 0 two backs leave only when
 * they fall within two seconds.
 */
package com.fenvorix.czk.ui.aty;

import android.view.KeyEvent;

import com.fenvorix.czk.Host;
import com.fenvorix.czk.Tests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Sends only an ACTION_DOWN back event and returns whether onKeyDown consumed it.
     */
    static boolean back(MainActivity main) {
        return main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void fourTabs_backReturnsHome_otherKeysPass_twoBacksWithinTwoSecondsLeave() throws Exception {
        Host.server();
        MainActivity main = Tests.main();
        assertEquals(4, main.mainPager.getAdapter().getCount());
        Host.tap(main.mainBottomTab, "题库");
        assertEquals(3, main.mainPager.getCurrentItem());
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(3, main.mainPager.getCurrentItem());

        assertTrue(back(main));
        assertEquals(0, main.mainPager.getCurrentItem());
        assertFalse(main.isFinishing());

        back(main);
        assertEquals("再按一次将退出", ShadowToast.getTextOfLatestToast());
        // Sleeps 2.1 s of wall time, so the back after it falls outside the window and only shows
        // the toast again, and the next back within the window finishes the activity.
        Thread.sleep(2100);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }
}
