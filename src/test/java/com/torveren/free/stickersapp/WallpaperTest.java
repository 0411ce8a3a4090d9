package com.torveren.free.stickersapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.torveren.free.stickersapp.activity.WallpaperListActivityD;
import com.torveren.free.stickersapp.j.WallpaperViewHolder;
import com.torveren.free.stickersapp.models.ImageHit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@Config(shadows = WallpaperTest.WallpaperManagerShadow.class)
public class WallpaperTest extends AppTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private WallpaperListActivityD activity;
    private RecyclerView list;

    @Before
    public void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torveren.free.stickersapp.com.squareup.picasso");
    }

    private void open() {
        activity = Robolectric.buildActivity(WallpaperListActivityD.class).setup().get();
        list = activity.findViewById(R.id.rvWallpapers);
    }

    private void waitForRows(int rows) {
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        idle(Duration.ofMillis(100));
    }

    private String row(int position) {
        list.scrollToPosition(position);
        idle(Duration.ofMillis(100));
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return text(item, R.id.tvViews) + "/" + text(item, R.id.tvLikes) + "/" + text(item, R.id.tvComments);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private boolean isAd(int position) {
        return list.getAdapter().getItemViewType(position) == 0;
    }

    private Dialog tapWallpaper(int position) {
        list.scrollToPosition(position);
        idle(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivWallpaper).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void listShowsPagesWithAdSlotsAndLoadsNextPageAtScrollEnd() {
        open();
        waitForRows(12);
        assertEquals(View.GONE, activity.findViewById(R.id.progressbarCenter).getVisibility());
        assertEquals("1137/31/3", row(0));
        assertEquals("1274/42/5", row(1));
        assertTrue(isAd(2) && isAd(7));
        assertEquals("1411/53/7", row(3));

        list.scrollToPosition(0);
        idle(Duration.ofMillis(100));
        list.scrollBy(0, 100_000);
        waitForRows(25);
        assertTrue(isAd(12) && isAd(17) && isAd(22));
        assertEquals("2370/130/21", row(11));
        assertEquals("2507/141/23", row(13));
        assertEquals("3740/240/41", row(24));
        assertEquals(View.GONE, activity.findViewById(R.id.progressbarBottom).getVisibility());
    }

    @Test
    public void offlineShowsPanelRefreshLoadsAndScrollEndAsksForNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noInternetContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbarCenter).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.btnRefresh).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.noInternetContainer).getVisibility());
        waitForRows(12);
        assertEquals("1137/31/3", row(0));

        shadowOf(cm).setActiveNetworkInfo(null);
        list.scrollBy(0, 100_000);
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        idle(Duration.ofSeconds(1));
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(1, activity.getPage());
    }

    @Test
    public void wallpaperDialogShowsImageSetsWallpaperAndDownloads() {
        open();
        waitForRows(12);
        Dialog first = tapWallpaper(0);
        System.gc();
        waitFor(() -> first.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        ZoomageView zoom = first.findViewById(R.id.myZoomageView);
        assertEquals(96, ((BitmapDrawable) zoom.getDrawable()).getBitmap().getWidth());

        WallpaperManagerShadow.wallpaper = null;
        Picasso.get().invalidate(baseUrl() + "images/wallpaper_1.png"); // as when it has left the memory cache
        first.findViewById(R.id.btnSetWallpaper).performClick();
        assertFalse(first.isShowing());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Wallpaper is setting please wait...", shadowOf(progress).getMessage());
        System.gc();
        waitFor(() -> !progress.isShowing());
        assertEquals(96, WallpaperManagerShadow.wallpaper.getWidth());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        Dialog second = tapWallpaper(1);
        second.findViewById(R.id.btnDownload).performClick();
        assertFalse(second.isShowing());
        assertEquals(1, downloads().getRequestCount());
        assertDownloadOf(downloads().getRequest(0), baseUrl() + "images/wallpaper_2.png");
    }

    @Test
    public void downloadWithoutPermissionAsksAndActsOnTheAnswer() {
        open();
        waitForRows(12);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);

        Dialog denied = tapWallpaper(3);
        denied.findViewById(R.id.btnDownload).performClick();
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertFalse(denied.isShowing());
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads().getRequestCount());

        Dialog granted = tapWallpaper(4);
        granted.findViewById(R.id.btnDownload).performClick();
        assertTrue(granted.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertFalse(granted.isShowing());
        assertEquals(1, downloads().getRequestCount());
        assertDownloadOf(downloads().getRequest(0), baseUrl() + "images/wallpaper_4.png");
    }

    @Test
    public void reboundRowDropsItsEarlierImageRequest() {
        open();
        View row = activity.getLayoutInflater().inflate(R.layout.item_wallpaper_d, null);
        WallpaperViewHolder holder = new WallpaperViewHolder(row, null);
        holder.bindItem(hit(baseUrl() + "images/wallpaper_1.png?rebound"), 0);
        holder.bindItem(hit(baseUrl() + "images/missing.png"), 0);
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, row.findViewById(R.id.pbloading).getVisibility());
        assertNull(((ImageView) row.findViewById(R.id.ivWallpaper)).getDrawable());
    }

    private static ImageHit hit(String url) {
        return new Gson().fromJson("{\"largeImageURL\":\"" + url + "\",\"views\":1,\"likes\":1,\"comments\":1}", ImageHit.class);
    }

    private void answerPermission(int result) {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        String[] names = asked.getStringArrayExtra(NAMES);
        assertArrayEquals(new String[]{WRITE}, names);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, names).putExtra(RESULTS, new int[]{result}));
        idle(Duration.ofMillis(100));
    }

    private static void assertDownloadOf(DownloadManager.Request request, String url) {
        assertEquals(url, shadowOf(request).getUri().toString());
        String destination = shadowOf(request).getDestination().getPath();
        assertTrue(destination, destination.matches(".*/Download/[^/]+\\.jpg"));
    }

    /** Robolectric 4.18.1's ShadowWallpaperManager names an SDK 36 class and cannot load on SDK 35. */
    @Implements(WallpaperManager.class)
    public static class WallpaperManagerShadow {
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
            wallpaper = bitmap;
            return 1;
        }
    }
}
