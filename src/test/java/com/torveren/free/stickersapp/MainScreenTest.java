/*
 * Drives the main screen under Robolectric from the splash screen onwards. acceptAndOpenMain taps
 * the splash screen's accept button and returns the main activity it starts. tabsLoaded, page,
 * scroll and rows then read the category tabs, the pager's page fragments and their pack lists;
 * MorePacksTest reuses these helpers. The tests check that the categories become three tabs and
 * three pages, the landscape page layout with its ad row and "more" button, which tab label is
 * coloured on selection, the offline panel and retry, and the panel shown when sign-in fails. page
 * and rows only work once tabsLoaded has let the pages attach.
 */
package com.torveren.free.stickersapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.PicassoProvider;
import com.torveren.free.stickersapp.activity.MainActivityD;
import com.torveren.free.stickersapp.activity.PackDetailActivityD;
import com.torveren.free.stickersapp.activity.SplashActivityD;
import com.torveren.free.stickersapp.models.Pack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainScreenTest extends AppTest {

    static MainActivityD acceptAndOpenMain() {
        // Picasso's content provider is set up by hand under the app's authority before the splash
        // screen starts, so that image loads made by the screens have a Picasso instance to use.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torveren.free.stickersapp.com.squareup.picasso");
        SplashActivityD splash = Robolectric.buildActivity(SplashActivityD.class).setup().get();
        splash.findViewById(R.id.btnAccept).performClick();
        return next(splash, MainActivityD.class);
    }

    static TabLayout tabsLoaded(MainActivityD main) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Waits until all three categories of the test data have become tabs. The short idle
        // afterwards gives the pager time to attach its page fragments before callers look them
        // up.
        waitFor(() -> tabs.getTabCount() == 3);
        idle(Duration.ofMillis(100));
        return tabs;
    }

    static View page(MainActivityD main, int position) {
        // "android:switcher:<pager id>:<position>" is the tag that a fragment pager adapter gives
        // its page fragments. If page `position` has not been created yet, findFragmentByTag
        // returns null and the getView call throws a NullPointerException.
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPagerMain + ":" + position).getView();
    }

    /** Lets the list settle after a fling-like scroll. */
    static void scroll(RecyclerView list, int dy) {
        // smoothScrollBy animates, so the two-second idle is needed before callers read positions
        // or the visibility of views that react to the scroll.
        list.smoothScrollBy(0, dy);
        idle(Duration.ofSeconds(2));
    }

    /** Pack names of the list's rows, "ad" for an ad row, scrolling row by row like a user. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only rows that are bound and on screen have view holders, so each position is
            // scrolled into view and laid out first. An ad row's layout has no tvPackName, so
            // findViewById returns null and the row is recorded as "ad".
            list.scrollToPosition(i);
            idle(Duration.ofMillis(50));
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvPackName);
            rows.add(name == null ? "ad" : name.getText().toString());
        }
        return rows;
    }

    private static String tabText(TabLayout tabs, int i) {
        // Tabs carry custom views whose tvTab holds the label; a tab without a custom view would
        // throw here.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvTab)).getText().toString();
    }

    @Test
    public void categoriesBecomeTabsAndPagesOfPacks() {
        MainActivityD main = acceptAndOpenMain();
        TabLayout tabs = tabsLoaded(main);
        assertEquals(Arrays.asList("Love", "Funny", "Animals"),
                Arrays.asList(tabText(tabs, 0), tabText(tabs, 1), tabText(tabs, 2)));
        // The tab icon is loaded asynchronously, so the test waits for a drawable to appear rather
        // than checking it at once.
        ImageView icon = tabs.getTabAt(0).getCustomView().findViewById(R.id.tabIcon);
        waitFor(() -> icon.getDrawable() != null);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPagerMain)).getAdapter().getCount());
        assertEquals("Hearts", rows(page(main, 0).findViewById(R.id.rvPackList)).get(0));
        assertEquals("Memes", rows(page(main, 1).findViewById(R.id.rvPackList)).get(0));
        // This file name, the package name followed by "_preferences", is the default shared
        // preferences file. After the first load the data_loaded_first_time flag must be true;
        // false is only the fallback used when the key is missing.
        assertEquals(true, RuntimeEnvironment.getApplication()
                .getSharedPreferences(main.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("data_loaded_first_time", false));
    }

    @Test
    @Config(qualifiers = "land")
    public void categoryPageShowsSixPacksWithAdRowAndMoreButtonAtEnd() {
        MainActivityD main = acceptAndOpenMain();
        tabsLoaded(main);
        View page = page(main, 0);
        RecyclerView list = page.findViewById(R.id.rvPackList);
        // The landscape page shows six packs, with the ad row at adapter position 2, right after
        // the first two packs.
        assertEquals(Arrays.asList("Hearts", "Roses", "ad", "Hugs", "Kisses", "Valentine", "Couples"), rows(list));
        list.scrollToPosition(2);
        idle(Duration.ofMillis(50));
        // The ad row spans the full list width, while a pack row takes half of it. This is a
        // two-column grid with the ad spanning both columns; a 1000 px list, for example, gives
        // 1000 and 500.
        assertEquals(list.getWidth(), list.findViewHolderForAdapterPosition(2).itemView.getWidth());
        assertEquals(list.getWidth() / 2, list.findViewHolderForAdapterPosition(3).itemView.getWidth());

        View more = page.findViewById(R.id.btnMorePacks);
        // Scrolling 5000 px reaches the end of the list, which reveals btnMorePacks. Scrolling
        // back to the top hides it again with GONE.
        scroll(list, 5000);
        assertEquals(View.VISIBLE, more.getVisibility());
        scroll(list, -5000);
        assertEquals(View.GONE, more.getVisibility());

        // Tapping a pack row starts PackDetailActivityD, carrying the Pack parcelable under the
        // "pack" extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PackDetailActivityD.class.getName(), detail.getComponent().getClassName());
        assertEquals("Hearts", ((Pack) detail.getParcelableExtra("pack")).getPackName());
    }

    @Test
    public void selectingTabMovesPagerAndWhitensOnlyItsLabel() {
        MainActivityD main = acceptAndOpenMain();
        TabLayout tabs = tabsLoaded(main);
        // The click goes to the tab's own view, as a user's tap would. The idle lets the pager
        // settle on page 2.
        tabs.getTabAt(2).view.performClick();
        idle(Duration.ofMillis(500));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPagerMain)).getCurrentItem());
        int[] colors = new int[3];
        for (int i = 0; i < 3; i++) {
            colors[i] = ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvTab)).getCurrentTextColor();
        }
        // The colours are compared as strings so that a failure prints all three. Only the
        // selected tab's label turns white; the others stay black.
        assertEquals(Arrays.toString(new int[] {Color.BLACK, Color.BLACK, Color.WHITE}), Arrays.toString(colors));
    }

    @Test
    public void offlineShowsPanelUntilRefreshLoadsAndLaterStartsLoadOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored later. Setting the active
        // network to null makes the device look offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivityD main = acceptAndOpenMain();
        idle(Duration.ofSeconds(1));
        // When the app starts offline it shows a toast and the noInternetContainer panel, and
        // creates no tabs.
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        View noInternet = main.findViewById(R.id.noInternetContainer);
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());

        // Once the network is back, the refresh button loads the categories and hides the panel.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.findViewById(R.id.btnRefresh).performClick();
        tabsLoaded(main);
        assertEquals(View.GONE, noInternet.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // After one successful load, a new main activity started offline still gets its tabs and
        // does not show the offline panel.
        MainActivityD again = Robolectric.buildActivity(MainActivityD.class).setup().get();
        tabsLoaded(again);
        assertEquals(View.GONE, again.findViewById(R.id.noInternetContainer).getVisibility());
    }

    @Test
    public void signInFailureShowsAuthPanelWhoseButtonOpensStorePage() {
        // Makes sign-in fail with the given exception before the main screen starts.
        FirebaseAuth.getInstance().setSignInFailure(new Exception("sign-in refused"));
        MainActivityD main = acceptAndOpenMain();
        View authFail = main.findViewById(R.id.authFailContainer);
        waitFor(() -> authFail.getVisibility() == View.VISIBLE);
        // A sign-in failure shows authFailContainer, not the offline panel.
        assertEquals(View.GONE, main.findViewById(R.id.noInternetContainer).getVisibility());
        main.findViewById(R.id.btnUpdateApp).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        // btnUpdateApp sends an ACTION_VIEW intent for the app's own store listing.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.torveren.free.stickersapp", store.getDataString());
    }
}
