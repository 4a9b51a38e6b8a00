/*
 * Robolectric tests that drive the game's screens from the main menu activity: a timed turn,
 * pausing, the round summary, the end of a match, saved scores, settings and the order in which
 * cards are picked. Before each test, setUp has createDataBase put the database in place, sets
 * four Gd values and binds a real SoundService, so screens that bind to it get a connection. The
 * helpers idle and tick drive the main looper and the shadowed system clock, and waitFor polls
 * while other threads post work to the main looper. fromMenu records each screen controller it
 * opens so that pauseGames can pause any Start screen after the test.
 */
package com.lantatro.tabuu.tr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lantatro.media.SoundService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before any screen opens, so the DataBaseHelper instances the tests build later on
        // the same Context see what the screens wrote.
        new DataBaseHelper(app).createDataBase();
        // These Gd values are set again for every test because tests below change them, through
        // setPashakki(0), team1puan = 49 and the settings screen.
        Gd.setSure(60);
        Gd.setPashakki(3);
        Gd.setTabu(1);
        Gd.setKazanmapuani(50);
        // Cleared so that a Start screen resumed in this test is not sent to the menu by a value
        // an earlier test left behind; pauseStopsTheClockAndResumesOrGoesToTheMenu relies on that
        // path.
        Gd.gomenu = false;
        // Any bindService for this ComponentName receives the binder from onBind(null) on this
        // service instance.
        SoundService sound = Robolectric.setupService(SoundService.class);
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class), sound.onBind(null));
    }

    static void idle(long millis) {
        // idleFor runs the main-looper tasks that fall due while the looper clock moves on by
        // millis; idle(0) only runs what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Moves the clock on, then runs what the turn's timer thread posts until the screen shows it. */
    static void tick(long millis, BooleanSupplier shown) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs pending work before the clock moves, so tasks posted earlier are not mixed up with
        // the ones the jump causes.
        main.idle();
        // Moves only the clock, without running the looper; waitFor then gives the other thread
        // time to notice the jump and post to the main looper.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        waitFor(shown);
    }

    /** Runs what other threads post to the main looper until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times, 25 ms apart, which is about 10 seconds; if done never holds, the
        // assert below fails the test instead of letting it hang.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent clickAndNext(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns the intent the click started, or null if the click started none; each call takes
        // that intent off the queue.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens the main menu and from it the given button's screen. */
    static <T extends Activity> ActivityController<T> fromMenu(Class<T> screen, int button) {
        // A new menu is built for every call, so every screen starts from the menu's own setup;
        // the screen is then built from the menu's intent so it gets any extras the menu added.
        Activity menu = Robolectric.buildActivity(FrioloActivity.class).setup().get();
        Intent intent = clickAndNext(menu, button);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue(menu.isFinishing());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    /**
     * A static list shared by every test that calls fromMenu, PaketTest included; only pauseGames
     * clears it.
     */
    private static final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    /** Pausing a game stops its timer thread, which would tick on into the next test. */
    @After
    public void pauseGames() {
        for (ActivityController<?> controller : opened)
            if (controller.get() instanceof Start)
                controller.pause();
        opened.clear();
    }

    @Test
    public void mainMenuOpensEveryScreen() {
        fromMenu(Setting.class, R.id.ayarlar);
        fromMenu(Score.class, R.id.skorlar);
        fromMenu(Start.class, R.id.oyna);
        // Only the intent is checked for the packages screen; the screen itself is not built here.
        Activity menu = Robolectric.buildActivity(FrioloActivity.class).setup().get();
        assertEquals(Paket.class.getName(), clickAndNext(menu, R.id.paketler).getComponent().getClassName());
    }

    @Test
    public void aTurnScoresPassesCountsViewsAndEndsInTheSummary() throws Exception {
        ActivityController<Start> controller = fromMenu(Start.class, R.id.oyna);
        Start start = controller.get();
        // Runs the tasks posted during setup, so the first card is on screen before it is read.
        idle(0);
        DataBaseHelper db = new DataBaseHelper(app);
        db.openDataBase();
        Word shown = null;
        // Matches the card shown on screen by its title among up to 100 words; the limit is passed
        // as a string.
        for (Word w : db.getRandomWordsWithLimit("100"))
            if (w.getZtitle().equals(text(start, R.id.mainword)))
                shown = w;
        assertNotNull(shown);
        // The card on screen was counted as viewed exactly once when it was shown.
        assertEquals(1, shown.getZviewcount());
        assertEquals(shown.getZkey5(), text(start, R.id.word5));
        assertEquals(Gd.teamname1, text(start, R.id.teamname));

        // Two clicks give a score ending in " 2"; with setTabu(1) set, one tabu click then takes 2
        // down to 1.
        start.findViewById(R.id.dogru).performClick();
        start.findViewById(R.id.dogru).performClick();
        assertTrue(text(start, R.id.score).endsWith(" 2"));
        start.findViewById(R.id.tabu).performClick();
        assertTrue(text(start, R.id.score).endsWith("1"));
        ImageButton pas = (ImageButton) start.findViewById(R.id.pas);
        // Three clicks use up the three granted by setPashakki(3), so the button shows pas0 and
        // stops taking clicks.
        for (int i = 0; i < 3; i++)
            pas.performClick();
        assertEquals(R.drawable.pas0, shadowOf(pas.getDrawable()).getCreatedFromResId());
        assertFalse(pas.isClickable());
        // the first card and six more were shown
        assertEquals(7, db.getRandomWordsWithLimit("100").stream().filter(w -> w.getZviewcount() > 0).count());

        // Moving 20 s into a 60 s turn leaves 40 on the clock, and the progress bar reads 20.
        tick(20000, () -> text(start, R.id.scoretime).equals("40"));
        assertEquals("40", text(start, R.id.scoretime));
        assertEquals(20, ((ProgressBar) start.findViewById(R.id.progressBar)).getProgress());

        // Another 40 s brings the clock to 0; the summary view, the one holding devam, replaces
        // the turn.
        tick(40000, () -> start.findViewById(R.id.devam) != null);
        assertEquals("1. Tur \u00d6zeti", text(start, R.id.tur));
        assertEquals("2", text(start, R.id.dogru));
        assertEquals("1", text(start, R.id.tabu));
        // toplam = dogru 2 - tabu 1 = 1, and that 1 is what team 1's score shows.
        assertEquals("1", text(start, R.id.toplam));
        assertEquals("1", text(start, R.id.teampuan1));
        assertEquals(Gd.teamname2, text(start, R.id.teamname2));
        db.close();

        // leaving the app and coming back to the summary counts the turn only once
        controller.pause();
        controller.resume();
        // The sleep lets any other thread post its work before idle(0) runs it; tur still 1 and
        // team2puan still 0 show the summary was not counted a second time.
        Thread.sleep(500);
        idle(0);
        assertEquals(1, Gd.tur);
        assertEquals(0, Gd.team2puan);
    }

    @Test
    public void withNoPassesThePassButtonIsOffFromTheStart() {
        // Set before the screen opens, so the button starts in its used-up state.
        Gd.setPashakki(0);
        ImageButton pas = (ImageButton) fromMenu(Start.class, R.id.oyna).get().findViewById(R.id.pas);
        assertFalse(pas.isClickable());
        assertEquals(R.drawable.pas0, shadowOf(pas.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pauseStopsTheClockAndResumesOrGoesToTheMenu() throws Exception {
        ActivityController<Start> controller = fromMenu(Start.class, R.id.oyna);
        Start start = controller.get();
        // 10 s into 60 leaves 50.
        tick(10000, () -> text(start, R.id.scoretime).equals("50"));
        assertEquals("50", text(start, R.id.scoretime));

        assertEquals(PauseGame.class.getName(), clickAndNext(start, R.id.mola).getComponent().getClassName());
        // 30 s of looper time pass while the screen is paused, yet the clock still reads 50 after
        // resume.
        controller.pause();
        idle(30000);
        controller.resume();
        tick(0, () -> text(start, R.id.scoretime).equals("50"));
        assertEquals("50", text(start, R.id.scoretime));

        // The back key also opens PauseGame; that intent is reused below to build the pause screen
        // twice.
        start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent pauseIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(PauseGame.class.getName(), pauseIntent.getComponent().getClassName());
        PauseGame pause = Robolectric.buildActivity(PauseGame.class, pauseIntent).setup().get();
        // devam closes the pause screen and leaves gomenu false, so the game carries on.
        pause.findViewById(R.id.devam).performClick();
        assertTrue(pause.isFinishing());
        assertFalse(Gd.gomenu);

        pause = Robolectric.buildActivity(PauseGame.class, pauseIntent).setup().get();
        // After the menu button, the next pause and resume of the game makes Start open the main
        // menu and finish.
        pause.findViewById(R.id.menu).performClick();
        assertTrue(pause.isFinishing());
        controller.pause();
        controller.resume();
        assertEquals(FrioloActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void theSummaryAlternatesTeamsAndTheWinnerEndsTheMatch() throws Exception {
        Start start = fromMenu(Start.class, R.id.oyna).get();
        // 61 s passes the whole 60 s turn with no clicks, so team 1 scores 0.
        tick(61000, () -> start.findViewById(R.id.devam) != null);
        start.findViewById(R.id.devam).performClick();
        assertEquals(Gd.teamname2, text(start, R.id.teamname));

        // One below setKazanmapuani(50); team 2 scores 1 in its own turn, and the 49 stays in
        // place.
        Gd.team1puan = 49;
        start.findViewById(R.id.dogru).performClick();
        tick(61000, () -> start.findViewById(R.id.devam) != null);
        assertEquals("1", text(start, R.id.teampuan2));
        assertEquals("49", text(start, R.id.teampuan1));
        start.findViewById(R.id.devam).performClick();
        assertEquals(Gd.teamname1, text(start, R.id.teamname));

        // Team 1's one point makes 49 + 1 = 50, the winning score, so devam on this summary opens
        // Gameover instead of a new turn.
        start.findViewById(R.id.dogru).performClick();
        tick(61000, () -> start.findViewById(R.id.devam) != null);
        Intent over = clickAndNext(start, R.id.devam);
        assertEquals(Gameover.class.getName(), over.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // team 1 ended the match, so team 2's round list got a 0 to match
        assertEquals(2, Gd.turozeti2.size());

        Gameover gameover = Robolectric.buildActivity(Gameover.class, over).setup().get();
        assertEquals("50", text(gameover, R.id.teampuan1));
        assertEquals("1", text(gameover, R.id.teampuan2));
        ListView rounds = (ListView) gameover.findViewById(R.id.listtur);
        assertEquals(2, rounds.getAdapter().getCount());
        // Row 1 is the second round, and in it team 1 has its 1 point.
        TextView row = (TextView) rounds.getAdapter().getView(1, null, rounds).findViewById(R.id.team1);
        assertEquals("1", row.getText().toString());
        assertEquals(FrioloActivity.class.getName(), clickAndNext(gameover, R.id.menu).getComponent().getClassName());

        DataBaseHelper db = new DataBaseHelper(app);
        db.openDataBase();
        // The match was saved with getScore("1") returning it first: 50 for team A and 1 for team
        // B.
        SavedScore saved = db.getScore("1").get(0);
        db.close();
        assertEquals(50, saved.getScoreA());
        assertEquals(1, saved.getScoreB());
    }

    @Test
    public void scoresListTheTwentyNewestMatches() {
        DataBaseHelper db = new DataBaseHelper(app);
        db.openDataBase();
        // Inserts A1 to A22 in order; the list shows 20 with A22 on top, so the newest come first
        // and A1 and A2 are left out.
        for (int i = 1; i <= 22; i++) {
            SavedScore s = new SavedScore();
            s.setTeamA("A" + i);
            s.setTeamB("B" + i);
            s.setScoreA(i);
            s.setScoreB(0);
            db.insertScore(s);
        }
        db.close();
        Score score = fromMenu(Score.class, R.id.skorlar).get();
        ListView list = (ListView) score.findViewById(R.id.listscore);
        assertEquals(20, list.getAdapter().getCount());
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.teamA);
        assertEquals("A22", first.getText().toString());
        assertEquals(FrioloActivity.class.getName(), clickAndNext(score, R.id.menu).getComponent().getClassName());
    }

    @Test
    public void settingsAreShownSavedAndUsedByTheNextGameAfterARestart() {
        ActivityController<Setting> controller = fromMenu(Setting.class, R.id.ayarlar);
        Setting setting = controller.get();
        ((SeekBar) setting.findViewById(R.id.sure)).setProgress(3);
        ((SeekBar) setting.findViewById(R.id.pashakki)).setProgress(5);
        ((SeekBar) setting.findViewById(R.id.tabu)).setProgress(0);
        ((SeekBar) setting.findViewById(R.id.kazanmapuani)).setProgress(9);
        // Bar progress 3 shows 120 seconds and progress 9 shows 250 points.
        assertEquals("Süre (sn): 120", text(setting, R.id.suren));
        assertEquals("Kazanma puanı: 250", text(setting, R.id.puann));
        assertEquals(Paket.class.getName(), clickAndNext(setting, R.id.button).getComponent().getClassName());
        // The setting screen is paused and stopped before the defaults are put back, so the values
        // checked next can only come from what that screen stored.
        controller.pause().stop();

        // a restart: Gd is back at its defaults
        Gd.setSure(60);
        Gd.setPashakki(3);
        Gd.setTabu(1);
        Gd.setKazanmapuani(50);
        Start start = fromMenu(Start.class, R.id.oyna).get();
        // The new menu loaded the stored values: 250 points, tabu 0, a 120 s clock and the pas5
        // drawable for a pass limit of 5.
        assertEquals(250, Gd.getKazanmapuani());
        assertEquals(0, Gd.getTabu());
        assertEquals("120", text(start, R.id.scoretime));
        assertEquals(R.drawable.pas5, shadowOf(((ImageButton) start.findViewById(R.id.pas)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storedSettingsOutOfRangeAreIgnored() {
        // Writes 45, 6, -1 and 275 under the four keys; the menu takes none of them and keeps the
        // setUp values.
        app.getSharedPreferences(Gd.getPrefsName(), 0).edit().putInt(Gd.getFriolosure(), 45)
                .putInt(Gd.getFriolopashakki(), 6).putInt(Gd.getFriolotabu(), -1)
                .putInt(Gd.getFriolokazanmapuani(), 275).commit();
        Robolectric.buildActivity(FrioloActivity.class).setup();
        assertEquals(60, Gd.getSure());
        assertEquals(3, Gd.getPashakki());
        assertEquals(1, Gd.getTabu());
        assertEquals(50, Gd.getKazanmapuani());
    }

    @Test
    public void withoutNetworkOrPremiumTheGameShowsTheNoInternetDialog() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening Start shows the alert whose message is checked below.
        shadowOf(cm).setActiveNetworkInfo(null);
        fromMenu(Start.class, R.id.oyna);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(dialog.getMessage().toString().contains("İnternet bağlantısı yok"));
    }

    @Test
    public void theLeastShownCardsComeFirst() {
        DataBaseHelper db = new DataBaseHelper(app);
        db.openDataBase();
        ArrayList<Word> all = db.getRandomWordsWithLimit("100");
        // Counts a view for every word except the last two, so those two are the only words still
        // at 0.
        for (int i = 0; i < all.size() - 2; i++)
            db.updateViewCountOfWord(all.get(i).getZ_pk());
        // Asking for 2 returns those two, which shows that words with the fewest views are picked
        // first; this depends on the first call returning every word, i.e. no more than 100 of
        // them.
        ArrayList<Word> two = db.getRandomWordsWithLimit("2");
        db.close();
        assertEquals(2, two.size());
        assertEquals(0, two.get(0).getZviewcount());
        assertEquals(0, two.get(1).getZviewcount());
    }
}
