/*
 * Checks the launch flow: on a first run the splash finishes and starts the guide, whose rtv_open
 * button leads to the main screen, and a second launch in the same test skips the guide.
 */
package com.fenvorix.czk.ui.aty;

import android.app.Activity;

import com.fenvorix.czk.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        // Clears EventBus and resets the server before each test.
        Host.server();
    }

    @Test
    public void firstRunShowsGuideThenMain_laterRunGoesStraightToMain() throws Exception {
        Activity splash = Host.launch();
        assertTrue(splash.isFinishing());
        Activity guide = Host.next();
        assertTrue(guide instanceof NavigationPageActivity);
        Host.tap(guide, "rtv_open");
        assertTrue(Host.next() instanceof MainActivity);

        Host.launch();
        assertTrue(Host.next() instanceof MainActivity);
    }
}
