/*
 * Drives MainActivityD's end-side navigation drawer after leaving the splash through its accept
 * button. The tests check the drawer's custom menu rows, toggling by the up button and by the
 * header's navBack view, the intents each item starts, the up button of the how-to screen, and the
 * back button, which closes an open drawer before it offers an exit dialog. Drawer state is always
 * read through drawerOpen.
 */
package com.torveren.free.stickersapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;
import com.torveren.free.stickersapp.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class DrawerTest extends AppTest {
    /**
     * The store listing link that both the share text and the rate-us intent must carry.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.torveren.free.stickersapp";

    private MainActivityD main;
    private NavigationView nav;

    @Before
    public void openMain() {
        // Creates Picasso's content provider under this authority so that the screens below can
        // use Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torveren.free.stickersapp.com.squareup.picasso");
        SplashActivityD splash = Robolectric.buildActivity(SplashActivityD.class).setup().get();
        splash.findViewById(R.id.btnAccept).performClick();
        // next asserts that MainActivityD was the activity started and builds it through setup.
        main = next(splash, MainActivityD.class);
        nav = main.findViewById(R.id.nav_view);
    }

    /** Draws frames for a second: the drawer slides only while it is drawn. */
    private boolean drawerOpen() {
        // A 1x1 bitmap is enough, since only the draw calls matter and not the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms make about one second.
        for (int i = 0; i < 60; i++) {
            idle(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
        return ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END);
    }

    private void toggleWithHome() {
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    }

    private Intent select(int id) {
        // Gives null when the item started nothing; getNextStartedActivity also consumes the
        // intent, so each select sees only its own.
        nav.getMenu().performIdentifierAction(id, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerTogglesAndItsItemsShowLabelsAndOpenTheirTargets() {
        int[] ids = {R.id.nav_wallpaper, R.id.nav_share, R.id.nav_rate_us, R.id.nav_privacy_policy, R.id.how_to_usee};
        String[] labels = {"Wallpapers", "Share app", "Rate us", "Privacy policy", "How to use"};
        int[] icons = {R.drawable.ic_love, R.drawable.ic_share_24dp, R.drawable.ic_rateus_24dp,
                R.drawable.ic_privacypolicy, R.drawable.ic_how_to_use};
        for (int i = 0; i < ids.length; i++) {
            View row = nav.getMenu().findItem(ids[i]).getActionView();
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.tvMenu)).getText().toString());
            // Each item's action view carries its label and icon; the icon is compared by the
            // resource id its drawable was created from.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.ivMenuIcon)).getDrawable()).getCreatedFromResId());
        }

        toggleWithHome();
        assertTrue(drawerOpen());
        toggleWithHome();
        assertFalse(drawerOpen());
        // navBack in header view 0 also toggles the drawer, as the open and close checks below
        // show.
        View navBack = nav.getHeaderView(0).findViewById(R.id.navBack);
        navBack.performClick();
        assertTrue(drawerOpen());
        navBack.performClick();
        assertFalse(drawerOpen());

        // Opens the drawer first so the wallpaper item is chosen from an open drawer, which must
        // close after starting WallpaperListActivityD.
        navBack.performClick();
        assertEquals(WallpaperListActivityD.class.getName(), select(R.id.nav_wallpaper).getComponent().getClassName());
        assertFalse(drawerOpen());

        Intent chooser = select(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        Intent rate = select(R.id.nav_rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
        Intent privacy = select(R.id.nav_privacy_policy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://sites.google.com/view/example-privacy/home", privacy.getDataString());
    }

    @Test
    public void howToUseUpFinishes() {
        nav.getMenu().performIdentifierAction(R.id.how_to_usee, 0);
        HowToUseActivityD howTo = next(main, HowToUseActivityD.class);
        howTo.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(howTo.isFinishing());
    }

    @Test
    public void backClosesDrawerThenAsksBeforeQuitting() {
        toggleWithHome();
        assertTrue(drawerOpen());
        // With the drawer open, back only closes it, and no dialog has been shown yet.
        main.onBackPressed();
        assertFalse(drawerOpen());
        assertNull(ShadowDialog.getLatestDialog());

        main.onBackPressed();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        assertTrue(cancelled.isShowing());
        // Cancel dismisses the exit dialog and keeps the activity running.
        cancelled.findViewById(R.id.exitDialogBtnCancel).performClick();
        assertFalse(cancelled.isShowing());
        assertFalse(main.isFinishing());

        // Each back press asks again, and getLatestDialog returns the newly shown dialog.
        main.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        // Quit dismisses the dialog and finishes MainActivityD.
        quit.findViewById(R.id.exitDialogBtnQuit).performClick();
        assertFalse(quit.isShowing());
        assertTrue(main.isFinishing());
    }
}
