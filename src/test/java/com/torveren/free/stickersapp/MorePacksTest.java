/*
 * Reaches the "more packs" screen of the first category through MainScreenTest's helpers and
 * checks its list. openMorePacks fetches the StartupManager from Koin and waits until its
 * home-center native ad flag has a value. Only then does it scroll to the end of the first page
 * and tap btnMorePacks. It stores the StartupManager in a field, and the ad test uses that field
 * to post new flag values and watch the list rebuild its ad slots.
 */
package com.torveren.free.stickersapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torveren.free.stickersapp.activity.MainActivityD;
import com.torveren.free.stickersapp.activity.MorePacksActivity;
import com.torveren.free.stickersapp.activity.PackDetailActivityD;
import com.torveren.free.stickersapp.models.Pack;
import com.torveren.free.stickersapp.repository.StartupManager;

import org.junit.Test;
import org.koin.core.context.GlobalContext;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.jvm.internal.Reflection;

public class MorePacksTest extends AppTest {

    /**
     * Set by openMorePacks and null before it runs; the tests use it to post ad flag values.
     */
    private StartupManager startupManager;

    /** Opens "more packs" of the first category once the remote ad flags have arrived. */
    private MorePacksActivity openMorePacks() {
        MainActivityD main = MainScreenTest.acceptAndOpenMain();
        MainScreenTest.tabsLoaded(main);
        // Koin's get takes a Kotlin class, so Reflection converts the Java class. The null
        // qualifier and null parameters select the default StartupManager definition.
        startupManager = (StartupManager) GlobalContext.get().getKoin()
                .get(Reflection.getOrCreateKotlinClass(StartupManager.class), null, null);
        // Waits until the ad flag LiveData holds a value before the more-packs screen is opened.
        waitFor(() -> startupManager.getHomeCenterNativeAd().getValue() != null);
        View page = MainScreenTest.page(main, 0);
        // Scrolls to the end of the list so that the more-packs button becomes visible.
        MainScreenTest.scroll(page.findViewById(R.id.rvPackList), 5000);
        View morePacks = page.findViewById(R.id.btnMorePacks);
        assertEquals(View.VISIBLE, morePacks.getVisibility());
        morePacks.performClick();
        return next(main, MorePacksActivity.class);
    }

    @Test
    public void morePacksListsWholeCategoryAndOpensTappedPack() {
        MorePacksActivity more = openMorePacks();
        assertEquals("Love", more.getSupportActionBar().getTitle());
        RecyclerView list = more.findViewById(R.id.rvMorePacks);
        List<String> rows = MainScreenTest.rows(list);
        // Ad rows are filtered out because how many there are depends on the current flag. The
        // full category has seven packs, including Sweet Words, which the main page's six-pack
        // list leaves out.
        assertEquals(Arrays.asList("Hearts", "Roses", "Hugs", "Kisses", "Valentine", "Couples", "Sweet Words"),
                rows.stream().filter(row -> !row.equals("ad")).collect(Collectors.toList()));
        // indexOf on the unfiltered rows gives the real adapter position, ad rows included.
        list.findViewHolderForAdapterPosition(rows.indexOf("Sweet Words")).itemView.performClick();
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals(PackDetailActivityD.class.getName(), detail.getComponent().getClassName());
        Pack pack = detail.getParcelableExtra("pack");
        assertEquals(107, pack.getPackId());
        assertEquals("Sweet Words", pack.getPackName());
    }

    @Test
    public void observedAdFlagPutsAdSlotBeforeEveryOddIndexedPack() {
        MorePacksActivity more = openMorePacks();
        // postValue delivers on the main looper, so the idle is needed before the list is read.
        // With the flag true, an ad slot goes before the packs at indices 1, 3 and 5 (Roses,
        // Kisses and Couples), so seven packs give ten rows.
        startupManager.getHomeCenterNativeAd().postValue(true);
        idle(Duration.ofMillis(100));
        assertEquals(Arrays.asList("Hearts", "ad", "Roses", "Hugs", "ad", "Kisses", "Valentine", "ad", "Couples",
                "Sweet Words"), MainScreenTest.rows(more.findViewById(R.id.rvMorePacks)));
        startupManager.getHomeCenterNativeAd().postValue(false);
        idle(Duration.ofMillis(100));
        // With the flag false the ad slots disappear, leaving only the seven pack rows.
        assertEquals(7, MainScreenTest.rows(more.findViewById(R.id.rvMorePacks)).size());
    }
}
