/*
 * Robolectric tests for the package screens, run against a local HTTP server process that is
 * started once for the class on port 8765. For every test, setUp builds the database and opens a
 * DataBaseHelper, db. Tests use db to record purchases and SQL rows beforehand, then to check the
 * words and the SEPET and PAKET rows the screens wrote. Screens are opened through
 * GameTest.fromMenu or built from the intent a list row's button started. result waits for the
 * alert that is posted from another thread, taps its button and checks that the screen goes back
 * to Paket.
 */
package com.lantatro.tabuu.tr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PaketTest {
    /**
     * Shared by every test in the class; stopServer destroys it after the last one.
     */
    private static Process server;
    private Context app;
    private DataBaseHelper db;

    /** The stand-in package server of stubs/server, as the README starts it. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the current JVM's java launcher on a single source file with the port as its
        // argument; inheritIO sends the server's output to the test log.
        server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/server/PaketServer.java", "8765").inheritIO().start();
        // Tries to connect up to 300 times, 100 ms apart, which is about 30 s, and returns on the
        // first connection that succeeds; if none succeeds, the method ends without an error and
        // the tests fail later.
        for (int i = 0; i < 300; i++) {
            try (Socket s = new Socket("127.0.0.1", 8765)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = new DataBaseHelper(app);
        // db stays open for the whole test, so the checks read what the screens wrote.
        db.createDataBase();
        db.openDataBase();
    }

    /** Waits for the result dialog, then taps its button; it goes back to the packages screen. */
    static String result(Activity screen, String starts) throws InterruptedException {
        // The "" + prefix turns a null message into the text "null" instead of throwing, so
        // polling can start before any dialog exists.
        GameTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ("" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith(starts));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = "" + shadowOf(alert).getMessage();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted; that work starts Paket and finishes the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Paket.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        return message;
    }

    /** The packages screen, opened from the main menu, once its list has come. */
    ListView paketList() throws InterruptedException {
        Paket paket = GameTest.fromMenu(Paket.class, R.id.paketler).get();
        ListView list = (ListView) paket.findViewById(R.id.listpaket);
        // The adapter stays null until the list has arrived from the server.
        GameTest.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Records the package bought, as Satinal does. */
    void buy(int id) {
        LantatroSepet bought = new LantatroSepet();
        bought.setId(id);
        // Inserts the SEPET row first and only then sets its buy column to "1", since the update
        // needs the row to exist.
        db.insertLantatroSepet(bought);
        db.updateLantatroSepet(id, "buy", "1");
    }

    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void thePackagesScreenListsTheServersPackages() throws Exception {
        // Buying 102 makes its row show tekraryukle; 101, which is not bought, shows satinal and
        // hides tekraryukle.
        buy(102);
        ListView list = paketList();
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Paket-101", text(first, R.id.paket));
        assertEquals("Kelime Sayısı: 3", text(first, R.id.description));
        assertEquals(View.VISIBLE, first.findViewById(R.id.satinal).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tekraryukle).getVisibility());
        View second = row(list, 1);
        assertEquals("Paket-102", text(second, R.id.paket));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tekraryukle).getVisibility());

        // an element's text that the parser hands over in pieces is read whole
        File xml = new File(app.getCacheDir(), "paketler.xml");
        // The &amp; in the url must come back as a single &, and wordCount must be read as 12.
        Files.writeString(xml.toPath(), "<wordPackages><wordPackage><id>103</id><url>http://127.0.0.1:8765/satinal?id=103&amp;lang=tr</url>"
                + "<wordCount>12</wordCount></wordPackage></wordPackages>");
        // A file URI is passed, so the parser reads the local file instead of the server.
        LantatroSepet parsed = new ReadPaketListXMLFile(xml.toURI().toString()).paketler.get(0);
        assertEquals("http://127.0.0.1:8765/satinal?id=103&lang=tr", parsed.getUrl());
        assertEquals(12, parsed.getWordCount());
    }

    @Test
    public void buyingDownloadsRecordsAndLoadsThePackage() throws Exception {
        ListView list = paketList();
        // Row 0 is package 101; its satinal button opens Satinal, which downloads the package and
        // reports 3 added words.
        row(list, 0).findViewById(R.id.satinal).performClick();
        Intent buy = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Satinal.class.getName(), buy.getComponent().getClassName());
        Satinal satinal = Robolectric.buildActivity(Satinal.class, buy).setup().get();
        assertEquals("Eklenen kelime sayısı 3", result(satinal, "Eklenen"));

        assertEquals(3, db.getSectionCount(101));
        assertTrue(db.isBuyed(101));
        // The SEPET row for 101 is marked upload = 1 after loading, and the reopened list now
        // shows tekraryukle for it.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "SEPET", "id = 101 AND upload = 1"));
        assertTrue(db.getRandomWordsWithLimit("100").stream().anyMatch(w -> w.getZtitle().equals("Lale")));
        assertEquals(View.VISIBLE, row(paketList(), 0).findViewById(R.id.tekraryukle).getVisibility());
    }

    @Test
    public void aPackageTheServerDoesNotHaveEndsInTheFailedDownloadMessage() throws Exception {
        // The extras are set by hand; id 999 is a package the server does not have, so the
        // download fails and no words are added.
        Intent buy = new Intent(app, Satinal.class).putExtra("url", "http://127.0.0.1:8765/satinal")
                .putExtra("sectionname", "999").putExtra("id", 999).putExtra("wordcount", 1);
        Satinal satinal = Robolectric.buildActivity(Satinal.class, buy).setup().get();
        result(satinal, "Dosya indirme başarısız");
        assertEquals(0, db.getSectionCount(999));
    }

    @Test
    public void reloadingALoadedPackageBringsBackOnlyItsLostWordAndSkipsLinesThatFail() throws Exception {
        buy(102);
        List<String> lines = Files.readAllLines(Paths.get("stubs/server/paketler/102.sql"));
        // Loads the 102 words directly and then deletes Piknik, so exactly one word is missing
        // when the reload runs.
        lines.forEach(db::loadNewWords);
        db.getWritableDatabase().delete("ZWORD", "ZTITLE = ?", new String[] { "Piknik" });
        try (FileOutputStream out = app.openFileOutput("102", Context.MODE_PRIVATE)) {
            // The saved file named "102" holds the package's lines plus one line that is not SQL.
            out.write((String.join("\n", lines) + "\nnot a statement\n").getBytes("UTF-8"));
        }
        ListView list = paketList();
        // Row 1 is package 102.
        row(list, 1).findViewById(R.id.tekraryukle).performClick();
        Intent reload = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Tekraryukle.class.getName(), reload.getComponent().getClassName());
        Tekraryukle tekrar = Robolectric.buildActivity(Tekraryukle.class, reload).setup().get();
        // five lines and one more; the one word that was lost, plus the section's four words
        assertEquals("Toplama kelime sayisi 6\nEklenen kelime sayısı 5", result(tekrar, "Toplama"));
        assertEquals(4, db.getSectionCount(102));
        // The section ends with 4 words and a single Piknik, so the words already present were not
        // added a second time.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "ZWORD", "ZTITLE = 'Piknik'"));
    }

    @Test
    public void reloadingAPackageWhoseFileIsGoneEndsInTheResultAndLeavesItNotUploaded() throws Exception {
        // Package 101 is bought, but no file named "101" is written, so the reload has nothing to
        // read.
        buy(101);
        ListView list = paketList();
        row(list, 0).findViewById(R.id.tekraryukle).performClick();
        Intent reload = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        Tekraryukle tekrar = Robolectric.buildActivity(Tekraryukle.class, reload).setup().get();
        assertEquals("Toplama kelime sayisi 0\nEklenen kelime sayısı 0", result(tekrar, "Toplama"));
        // Because the reload loaded nothing, the SEPET row for 101 is not marked upload = 1.
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "SEPET", "id = 101 AND upload = 1"));
    }

    @Test
    public void uploadLoadsTheSectionFileAndMarksItsPaketRowUploaded() throws Exception {
        // Writes one INSERT for section 7 to 7.sql in the app's myfolder directory.
        File file = new File(app.getDir("myfolder", Context.MODE_PRIVATE), "7.sql");
        Files.write(file.toPath(), List.of(
                "INSERT INTO ZWORD (ZSECTION, ZTITLE, ZKEY1, ZKEY2, ZKEY3, ZKEY4, ZKEY5, ZLANGUAGE) VALUES (7, 'Ay', 'Gece', 'Dolunay', 'Yıldız', 'Hilal', 'Uzay', 'tr');"));
        // Adds the PAKET row with id 7 and guid g7; Upload gets the same section and guid through
        // its extras and finishes once it is done.
        PaketDb paket = new PaketDb();
        paket.setId(7);
        paket.setGuid("g7");
        db.insertPaket(paket);
        Upload upload = Robolectric.buildActivity(Upload.class, new Intent(app, Upload.class).putExtra("section", 7).putExtra("guid", "g7")).setup().get();
        GameTest.waitFor(() -> upload.isFinishing());
        assertTrue(db.getPaket("guid = 'g7'").get(0).isUpload());
        assertEquals(1, db.getSectionCount(7));
        // Upload marked the existing g7 row as uploaded and did not add a second row.
        assertEquals(1, db.getPaket("guid = 'g7'").size());
    }
}
