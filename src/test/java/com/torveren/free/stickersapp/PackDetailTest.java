/*
 * Tests the pack detail screen for the first pack, id 101 ("Hearts"). tapFirstPack goes from the
 * splash screen to the main screen, taps the first pack and returns the detail intent. downloaded
 * builds the detail activity from that intent and waits until the download has finished and the
 * pack folder exists. The download manager and TinyDB come from Koin through koin(). Recorder
 * listens to the download manager and records each event as a string. The tests cover unzipping, a
 * single download per pack, the content.json file and the enable request, the added state shown on
 * resume, and recovery after failed or broken downloads.
 */
package com.torveren.free.stickersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.tinydb.TinyDB;
import com.torveren.free.stickersapp.activity.HowToUseActivityD;
import com.torveren.free.stickersapp.activity.MainActivityD;
import com.torveren.free.stickersapp.activity.PackDetailActivityD;
import com.torveren.free.stickersapp.activity.SplashActivityD;
import com.torveren.free.stickersapp.config.AppInfo;
import com.torveren.free.stickersapp.models.Pack;
import com.torveren.free.stickersapp.utility.PackDownloadManager;
import com.torveren.free.stickersapp.utility.ZipExtractor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.jvm.internal.Reflection;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

public class PackDetailTest extends AppTest {
    /**
     * The authority the app puts in its enable-pack intent. WhatsAppWhitelist only answers 1 for
     * this authority.
     */
    static final String AUTHORITY = "com.torveren.free.stickersapp.stickercontentprovider";

    /** Splash → Accept → main screen → tap on the first pack: the intent that sends. */
    static Intent tapFirstPack() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torveren.free.stickersapp.com.squareup.picasso");
        SplashActivityD splash = Robolectric.buildActivity(SplashActivityD.class).setup().get();
        splash.findViewById(R.id.btnAccept).performClick();
        MainActivityD main = next(splash, MainActivityD.class);
        // A one-element array, because the lambda can only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Several page fragments can have views at once; the pager marks only its current
                // page as menu-visible, which picks the list on screen.
                if (f.getView() != null && f.isMenuVisible()) {
                    list[0] = f.getView().findViewById(R.id.rvPackList);
                }
            }
            // Also waits for the list to have child rows, so that position 0 has a view holder to
            // click.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PackDetailActivityD.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static PackDetailActivityD downloaded(Intent intent) {
        PackDetailActivityD screen = Robolectric.buildActivity(PackDetailActivityD.class, intent).setup().get();
        // The download counts as finished when the manager no longer lists "101" as downloading
        // and the files/101 folder exists.
        waitFor(() -> !downloads().isDownloading("101") && new File(screen.getFilesDir(), "101").exists());
        return screen;
    }

    @Test
    public void unzipMakesTheFoldersThatTheArchiveDoesNotList() throws Exception {
        // The archive has a single entry, "sub/sticker_1.png", and no separate "sub/" directory
        // entry. unzip must create that parent folder itself.
        File dir = Files.createTempDirectory("pack").toFile();
        File zip = new File(dir, "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("sub/sticker_1.png"));
            out.write(1);
        }
        new ZipExtractor().unzip(zip.getPath(), dir.getPath());
        assertTrue(new File(dir, "sub/sticker_1.png").isFile());
    }

    static <T> T koin(Class<T> type) {
        // Converts the Java class to a Kotlin class and asks Koin for its default definition, with
        // no qualifier and no parameters.
        return GlobalContext.get().getKoin().get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    static PackDownloadManager downloads() { return koin(PackDownloadManager.class); }

    /** Download events; a progress event notes tvPercentage and avi visibility. */
    static class Recorder implements PackDownloadManager.DownloadListener {
        /**
         * A progress event appends the two visibility ints. "101 progress 00" means both
         * tvPercentage and avi were VISIBLE (0) at that moment. screen must be set before any
         * progress event arrives, or findViewById throws.
         */
        final List<String> events = new ArrayList<>();
        Activity screen;

        public void onDownloadProgress(String id, long progress) {
            events.add(id + " progress " + screen.findViewById(R.id.tvPercentage).getVisibility()
                    + screen.findViewById(R.id.avi).getVisibility());
        }

        public void onDownloadComplete(String id) { events.add(id + " done"); }
        public void onDownloadError(String id) { events.add(id + " error"); }
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    static int shown(Activity a, int id) { return a.findViewById(id).getVisibility(); }

    @Test
    public void openingAPackDownloadsItOnceAndShowsItsStickers() {
        Intent intent = tapFirstPack();
        // The recorder is registered and given the activity before setup, so that the very first
        // progress event of the download is captured.
        ActivityController<PackDetailActivityD> controller = Robolectric.buildActivity(PackDetailActivityD.class, intent);
        Recorder recorder = new Recorder();
        recorder.screen = controller.get();
        downloads().addListener(recorder);
        PackDetailActivityD screen = controller.setup().get();
        assertEquals("Hearts", text(screen, R.id.tvPackName));
        assertEquals(AppInfo.getAppName(), text(screen, R.id.tvPublisherName));
        waitFor(() -> recorder.events.contains("101 done"));

        // While downloading, both progress views are visible; after completion both are GONE and
        // the percentage text looks like "42%".
        assertEquals("101 progress 00", recorder.events.get(0));
        assertTrue(text(screen, R.id.tvPercentage).matches("\\d+%"));
        assertEquals(View.GONE, shown(screen, R.id.tvPercentage));
        assertEquals(View.GONE, shown(screen, R.id.avi));
        // A TreeSet sorts the file names so the check does not depend on listing order. The folder
        // holds three stickers plus treyImage.png, but the grid shows only the three stickers.
        assertEquals("[sticker_1.png, sticker_2.png, sticker_3.png, treyImage.png]",
                new TreeSet<>(Arrays.asList(new File(screen.getFilesDir(), "101").list())).toString());
        RecyclerView grid = screen.findViewById(R.id.rvPackDetail);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());

        recorder.events.clear();
        // Opening the pack a second time produces no download events at all, so a pack already on
        // disk is not fetched again.
        PackDetailActivityD again = Robolectric.buildActivity(PackDetailActivityD.class, intent).setup().get();
        waitFor(() -> !downloads().isDownloading("101"));
        assertEquals("[]", recorder.events.toString());
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.rvPackDetail)).getAdapter().getItemCount());
    }

    @Test
    public void addToWhatsAppWritesContentAndMarksPackAdded() throws Exception {
        PackDetailActivityD screen = downloaded(tapFirstPack());
        screen.findViewById(R.id.btnAddToWhatsApp).performClick();

        // content.json holds a "sticker_packs" array. The first entry describes pack 101, and its
        // stickers list leaves out the tray image.
        JSONObject pack = new JSONObject(new String(Files.readAllBytes(new File(screen.getFilesDir(), "content.json").toPath())))
                .getJSONArray("sticker_packs").getJSONObject(0);
        assertEquals("101", pack.getString("identifier"));
        assertEquals("Hearts", pack.getString("name"));
        JSONArray stickers = pack.getJSONArray("stickers");
        assertEquals(3, stickers.length());
        assertFalse(stickers.toString(), stickers.toString().contains("treyImage"));
        // The enable request goes out with request code 200 and names the pack by id, authority
        // and name.
        IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(200, sent.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.intent.getAction());
        assertEquals("101", sent.intent.getStringExtra("sticker_pack_id"));
        assertEquals(AUTHORITY, sent.intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Hearts", sent.intent.getStringExtra("sticker_pack_name"));

        // A RESULT_OK answer stores 1 under "101" in TinyDB. The screen then swaps the add button
        // for the "added" label and the how-to-use button.
        shadowOf(screen).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals(1, koin(TinyDB.class).getInt("101"));
        assertEquals(View.GONE, shown(screen, R.id.btnAddToWhatsApp));
        assertEquals(View.VISIBLE, shown(screen, R.id.tvPackAdded));
        assertEquals(View.VISIBLE, shown(screen, R.id.btnHowToUse));
        screen.findViewById(R.id.btnHowToUse).performClick();
        next(screen, HowToUseActivityD.class);
    }

    /** WhatsApp's whitelist check, listing pack 101 of this app. */
    public static class WhatsAppWhitelist extends ContentProvider {
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            cursor.addRow(new Object[]{uri.getPath().equals("/is_whitelisted") && AUTHORITY.equals(uri.getQueryParameter("authority"))
                    && "101".equals(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void onResumeShowsAddedOnlyWhenWhatsAppListsThePackAtThisDataVersion() {
        Intent intent = tapFirstPack();
        downloaded(intent);
        // Registered under the authority the app queries for the whitelist check, after the
        // download so that only the resume logic sees it.
        Robolectric.setupContentProvider(WhatsAppWhitelist.class, "com.whatsapp.provider.sticker_whitelist_check");
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        TinyDB tinyDB = koin(TinyDB.class);

        // With the whitelist answering 1, the pack shows as added only when the package is
        // installed and TinyDB holds 1. It shows as not added when TinyDB holds 2 or when the
        // package is removed.
        packages.installPackage(whatsApp);
        tinyDB.putInt("101", 1);
        assertShownAsAdded(intent, true);
        tinyDB.putInt("101", 2);
        assertShownAsAdded(intent, false);
        packages.removePackage("com.whatsapp");
        tinyDB.putInt("101", 1);
        assertShownAsAdded(intent, false);
    }

    static void assertShownAsAdded(Intent intent, boolean added) {
        PackDetailActivityD screen = Robolectric.buildActivity(PackDetailActivityD.class, intent).setup().get();
        // Added hides btnAddToWhatsApp and shows tvPackAdded; not added does the reverse.
        assertEquals(added ? View.GONE : View.VISIBLE, shown(screen, R.id.btnAddToWhatsApp));
        assertEquals(added ? View.VISIBLE : View.GONE, shown(screen, R.id.tvPackAdded));
    }

    @Test
    public void failedDownloadOrBrokenArchiveClearsThePendingEntrySoThePackCanBeFetchedAgain() throws Exception {
        Intent intent = tapFirstPack();
        Pack pack = intent.getParcelableExtra("pack");
        String goodUrl = pack.getPackUrl();
        // Points the pack at an archive the test expects to fail to download, so that the manager
        // reports an error.
        pack.setPackUrl(baseUrl() + "packs/999.zip");
        Recorder recorder = new Recorder();
        downloads().addListener(recorder);
        Robolectric.buildActivity(PackDetailActivityD.class, new Intent(intent).putExtra("pack", pack)).setup();
        waitFor(() -> recorder.events.contains("101 error"));
        // After the error the manager no longer lists "101" as downloading, which is what allows a
        // later retry.
        assertFalse(downloads().isDownloading("101"));

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("sticker_1.png"));
            byte[] sticker = new byte[4096];
            // A fixed seed makes the 4096 random bytes repeatable. Random data hardly compresses,
            // so the archive is larger than 2048 bytes.
            new Random(1).nextBytes(sticker);
            out.write(sticker);
        }
        MockWebServer web = new MockWebServer();
        // Only the first 2048 bytes of the archive are served, so the transfer succeeds but the
        // truncated archive fails to unzip, which must also raise an error.
        web.enqueue(new MockResponse().setBody(new Buffer().write(Arrays.copyOf(zip.toByteArray(), 2048))));
        pack.setPackUrl(web.url("/101.zip").toString());
        recorder.events.clear();
        ActivityController<PackDetailActivityD> broken = Robolectric.buildActivity(PackDetailActivityD.class, new Intent(intent).putExtra("pack", pack));
        // Progress events of this download read views of this activity, so the recorder needs it
        // as its screen.
        recorder.screen = broken.get();
        broken.setup();
        waitFor(() -> recorder.events.contains("101 error"));
        assertFalse(downloads().isDownloading("101"));
        web.shutdown();

        // The recorder is removed, so the final download is observed only through downloaded().
        downloads().removeListener(recorder);
        pack.setPackUrl(goodUrl);
        // After both failures the good URL is downloaded normally and the grid shows three
        // stickers.
        RecyclerView grid = downloaded(new Intent(intent).putExtra("pack", pack)).findViewById(R.id.rvPackDetail);
        assertEquals(3, grid.getAdapter().getItemCount());
    }
}
