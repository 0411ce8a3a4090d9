/*
 * Tests the picture-sharing flow started from the main toolbar's share item. The @Before method
 * registers Picasso and MediaStoreProvider under the media store authority, then opens the main
 * activity through the splash screen. A tap on the share item either requests the storage
 * permissions or, if they are already granted, opens PicturesActivity. That activity groups the
 * media store rows into folders; a folder opens PictureDetailActivity, and a photo tap there
 * builds the send intent. answerStorageRequest checks the permission request and answers it
 * through the result intent.
 */
package com.torveren.free.stickersapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.PicassoProvider;
import com.torveren.free.stickersapp.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class PicturesTest extends AppTest {
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * The extra key under which the permission request intent lists the permission names and the
     * answer carries them back.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /** The device's media store, newest image first. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // The rows are filled in projection order, file path first and bucket name second, so
            // the app's query must ask for exactly these two columns in that order. There are
            // three images, two of them in Camera.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/Pictures/Screenshots/s1.png", "Screenshots"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/c2.jpg", "Camera"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/c1.jpg", "Camera"});
            return cursor;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Images at the storage root have no bucket name. */
    public static class RootImagesMediaStore extends MediaStoreProvider {
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The two images at the storage root have a null bucket name; c1.jpg is in Camera.
            cursor.addRow(new Object[]{"/sdcard/r2.png", null});
            cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/c1.jpg", "Camera"});
            cursor.addRow(new Object[]{"/sdcard/r1.png", null});
            return cursor;
        }
    }

    private MainActivityD main;

    @Before
    public void openMain() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torveren.free.stickersapp.com.squareup.picasso");
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        SplashActivityD splash = Robolectric.buildActivity(SplashActivityD.class).setup().get();
        splash.findViewById(R.id.btnAccept).performClick();
        main = next(splash, MainActivityD.class);
    }

    private void tapShareButton() {
        main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.toolbar_btnnshare));
    }

    /** Checks the system's permission request and answers it as Android delivers answers. */
    private void answerStorageRequest(int readResult, int writeResult) {
        // A permission request is recorded as a started activity carrying the names, and the test
        // checks its request code, 1122.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertArrayEquals(new String[]{READ, WRITE}, request.getStringArrayExtra(NAMES));
        assertEquals(1122, shadowOf(main).getLastRequestedPermission().requestCode);
        // The results line up with the names. 0 means granted and -1 means denied, as in
        // PackageManager's constants.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(NAMES, new String[]{READ, WRITE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{readResult, writeResult}));
    }

    private static GridView laidOutGrid(Activity activity, int id) {
        // The idle lets the GridView lay out its children; getChildAt only returns views that have
        // been laid out.
        idle(Duration.ofMillis(500));
        return activity.findViewById(id);
    }

    private static void tap(GridView grid, int position) {
        // Uses the position both as the item position and as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Taps the second folder (Camera, two photos). */
    private static PictureDetailActivity openCameraFolder(PicturesActivity pictures) {
        // Folder position 1 is Camera, because Screenshots comes first in the media store order.
        // The folder screen finishes when a folder is opened.
        tap(laidOutGrid(pictures, R.id.grid_view_image), 1);
        assertTrue(pictures.isFinishing());
        return next(pictures, PictureDetailActivity.class);
    }

    @Test
    public void shareButtonAsksForStorageThenSharesAFolderPhotoToWhatsApp() {
        tapShareButton();
        answerStorageRequest(0, 0);
        PicturesActivity pictures = next(main, PicturesActivity.class);
        GridView folders = laidOutGrid(pictures, R.id.grid_view_image);
        assertEquals(2, folders.getChildCount());
        // Each folder shows its name in tv_folder and its photo count in tv_folder2.
        String[][] rows = {{"Screenshots", "1"}, {"Camera", "2"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], ((TextView) folders.getChildAt(i).findViewById(R.id.tv_folder)).getText().toString());
            assertEquals(rows[i][1], ((TextView) folders.getChildAt(i).findViewById(R.id.tv_folder2)).getText().toString());
        }

        PictureDetailActivity detail = openCameraFolder(pictures);
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing a package named com.whatsapp makes the photo tap send to it instead of
        // showing a toast.
        shadowOf(main.getPackageManager()).installPackage(whatsApp);
        // In Camera, position 1 is c1.jpg, because c2.jpg comes first in the newest-first order.
        tap(laidOutGrid(detail, R.id.grid_view_photos), 1);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.parse("/sdcard/DCIM/Camera/c1.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void grantedStorageOpensPicturesAtOnceAndNoWhatsAppShowsAToast() {
        // With both permissions granted beforehand, the share item opens PicturesActivity without
        // any request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        tapShareButton();
        PictureDetailActivity detail = openCameraFolder(next(main, PicturesActivity.class));
        tap(laidOutGrid(detail, R.id.grid_view_photos), 0);
        // Without the package installed, the tap shows this toast, trailing space included, and
        // starts no activity.
        assertEquals("Installed Whatsapp ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void imagesWithoutABucketNameMakeOneFolder() {
        // Replaces the provider registered in @Before for this test only.
        Robolectric.setupContentProvider(RootImagesMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        tapShareButton();
        GridView folders = laidOutGrid(next(main, PicturesActivity.class), R.id.grid_view_image);
        // The two images without a bucket name form one folder, shown first with a count of 2,
        // next to Camera.
        assertEquals(2, folders.getChildCount());
        assertEquals("2", ((TextView) folders.getChildAt(0).findViewById(R.id.tv_folder2)).getText().toString());
    }

    @Test
    public void denialWithRationaleExplainsAndAsksAgain() {
        // The rationale flag is set only for READ, and the answer grants READ but denies WRITE.
        // The app responds with an explanation dialog.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        tapShareButton();
        answerStorageRequest(0, -1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to allow access to all permissions", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog sends the same two-permission request again, which the second
        // answer call checks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(10));
        answerStorageRequest(0, 0);
    }
}
