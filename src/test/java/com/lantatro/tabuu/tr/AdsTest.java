/*
 * Robolectric tests of the ads around the game. They cover interstitial loading and its
 * fifteen-second limit on the pause screen, the preference that overrides the interstitial id, the
 * game screen's banner and premium turning ads off. They also cover the promotion dialog and the
 * job and foreground service helpers. Ad activity is read from the log lines of one tag, and
 * GameTest's setup and teardown are reused.
 */
package com.lantatro.tabuu.tr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import androidx.tracing.Trace$$ExternalSyntheticApiModelOutline0;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A plain GameTest instance supplies the database, the default settings and the sound binding.
     * It also stops the timers of games opened through fromMenu.
     */
    private final GameTest game = new GameTest();

    @Before
    public void setUp() throws Exception {
        game.setUp();
    }

    @After
    public void tearDown() {
        game.pauseGames();
    }

    /** What the ad stand-ins were asked to load and show, a line each. */
    static String ads() {
        // Runs posted main-thread work first, so the load and show calls have logged before the
        // lines are read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("AdsStandIn").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void thePauseScreenLoadsAndShowsTheInterstitialsAtMostEveryFifteenSeconds() {
        ActivityController<PauseGame> controller = Robolectric.buildActivity(PauseGame.class).setup();
        assertTrue(ads().contains("interstitial load ca-app-pub-placeholder/interstitial"));
        assertTrue(ads().contains("facebook shown placeholder_fb_interstitial"));

        controller.pause();
        assertTrue(ads().endsWith("interstitial shown ca-app-pub-placeholder/interstitial"));
        // The pause screen stores the time it last showed the interstitial, in seconds, under
        // timekey in its own preferences.
        long shownAt = controller.get().getPreferences(0).getLong("timekey", 0);
        assertTrue(Calendar.getInstance().getTime().getTime() / 1000 - shownAt < 5);

        controller.resume();
        ads();
        ShadowLog.clear();
        controller.pause();
        // Within fifteen seconds of the last show, the second pause logs nothing except facebook
        // lines.
        assertEquals("", ads().replaceAll("facebook.*\n?", ""));

        // Moving the stored time 16 seconds back puts the last show past the 15-second limit, so
        // the next pause shows the interstitial again.
        controller.get().getPreferences(0).edit().putLong("timekey", shownAt - 16).commit();
        controller.resume();
        ads();
        controller.pause();
        assertTrue(ads().endsWith("interstitial shown ca-app-pub-placeholder/interstitial"));
    }

    @Test
    public void theInterstitialIdPreferenceTakesThePlaceOfTheStringResource() {
        // A value under InterstatialAdID in the default preferences is used in place of the string
        // resource, behind the same ca-app-pub- prefix.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("InterstatialAdID", "123/456").commit();
        Robolectric.buildActivity(PauseGame.class).setup();
        assertTrue(ads().contains("interstitial load ca-app-pub-123/456"));
    }

    @Test
    public void theGameScreensBannerSitsInTheReklamFrame() {
        Start start;
        // Reopens the game until its switchManager is set; only then is the banner checked.
        do {
            start = GameTest.fromMenu(Start.class, R.id.oyna).get();
        } while (start.switchManager == null);
        FrameLayout reklam = (FrameLayout) start.findViewById(R.id.reklam);
        assertTrue(reklam.getChildAt(0) instanceof AdView);
        assertTrue(ads().contains("banner loaded ca-app-pub-placeholder/banner"));
    }

    @Test
    public void withPremiumNoAdLoads() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("premium", true).commit();
        // With premium on, neither eight games nor the pause screen logs any ad line.
        for (int i = 0; i < 8; i++)
            GameTest.fromMenu(Start.class, R.id.oyna);
        Robolectric.buildActivity(PauseGame.class).setup().pause();
        assertEquals("", ads());
    }

    @Test
    public void thePromotionDialogOpensTheLinkWhenAccepted() {
        FrioloActivity menu = Robolectric.buildActivity(FrioloActivity.class).setup().get();
        // Constructing the WebService shows the promotion dialog with the given title and
        // description.
        new WebService(menu, "p", "Yeni oyun", "Bunu da deneyin", "https://example.org/app", "tr", "app");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yeni oyun", shadowOf(dialog).getTitle().toString());
        assertEquals("Bunu da deneyin", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's work run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/app", view.getDataString());
    }

    @Test
    public void theTracingHelpersReachWorkManagersServices() {
        // create runs the job service's onCreate; the assertions then read what its shadow
        // recorded.
        SystemJobService jobs = Robolectric.buildService(SystemJobService.class).create().get();
        assertEquals(RuntimeEnvironment.getApplication(), Trace$$ExternalSyntheticApiModelOutline0.m(jobs));
        assertEquals(RuntimeEnvironment.getApplication(), Trace$$ExternalSyntheticApiModelOutline0.m_2(jobs));
        Trace$$ExternalSyntheticApiModelOutline0.m(jobs, (JobParameters) null, true);
        assertTrue(shadowOf(jobs).getIsJobFinished());
        assertTrue(shadowOf(jobs).getIsRescheduleNeeded());

        // Built without create; the id and notification of the foreground call are checked on the
        // shadow.
        SystemForegroundService foreground = Robolectric.buildService(SystemForegroundService.class).get();
        Notification notification = new Notification();
        Trace$$ExternalSyntheticApiModelOutline0.m(foreground, 7, notification, 0);
        assertEquals(7, shadowOf(foreground).getLastForegroundNotificationId());
        assertEquals(notification, shadowOf(foreground).getLastForegroundNotification());
    }
}
