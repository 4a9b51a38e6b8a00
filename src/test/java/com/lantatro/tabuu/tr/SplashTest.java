/*
 * Checks that launching the splash screen creates the tabuu.db database file and hands over to the
 * main menu after a three-second delay.
 */
package com.lantatro.tabuu.tr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launchCreatesTheDatabaseAndOpensTheMenuAfterThreeSeconds() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        // The database file already exists when setup returns, before any delay has run.
        assertTrue(splash.getDatabasePath("tabuu.db").exists());

        // After 2900 ms the delayed start is still pending; 200 ms more, 3100 ms in all, passes
        // three seconds, so the splash is finishing and has started FrioloActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FrioloActivity.class.getName(), next.getComponent().getClassName());
    }
}
