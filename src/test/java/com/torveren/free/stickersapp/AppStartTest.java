/*
 * Checks that startup creates ApplicationClassD, that the Koin graph resolves every listed type,
 * and that the launcher screen reaches RESUMED with its accept button shown. Each type must
 * resolve to a non-null instance, and StartupManager must be the same object on two lookups.
 */
package com.torveren.free.stickersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tinydb.TinyDB;
import com.torveren.free.stickersapp.activity.SplashActivityD;
import com.torveren.free.stickersapp.repository.StartupManager;
import com.torveren.free.stickersapp.utility.PackDownloadManager;
import com.torveren.free.stickersapp.viewmodels.AdConfigViewModel;
import com.torveren.free.stickersapp.viewmodels.AuthViewModel;
import com.torveren.free.stickersapp.viewmodels.PackListViewModel;
import com.torveren.free.stickersapp.viewmodels.SettingsViewModel;
import com.torveren.free.stickersapp.viewmodels.StickerPackViewModel;

import org.junit.Test;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

public class AppStartTest extends AppTest {

    @Test
    public void applicationBuildsKoinGraphAndLauncherResumes() {
        assertEquals(ApplicationClassD.class, RuntimeEnvironment.getApplication().getClass());
        Koin koin = GlobalContext.get().getKoin();
        // A type absent from the Koin modules makes get throw rather than return null, so the test
        // fails with that exception.
        Class<?>[] types = {FirebaseDatabase.class, FirebaseAuth.class, FirebaseRemoteConfig.class, TinyDB.class,
                PackDownloadManager.class, StartupManager.class, HashMap.class, SettingsViewModel.class,
                AdConfigViewModel.class, StickerPackViewModel.class, PackListViewModel.class, AuthViewModel.class};
        for (Class<?> type : types) {
            assertNotNull(type.getName(), koin.get(Reflection.getOrCreateKotlinClass(type), null, null));
        }
        // The same instance on both lookups means every caller shares one StartupManager and its
        // flags.
        assertSame(koin.get(Reflection.getOrCreateKotlinClass(StartupManager.class), null, null),
                koin.get(Reflection.getOrCreateKotlinClass(StartupManager.class), null, null));

        // setup drives the activity through create, start and resume, so RESUMED is expected
        // without idling the looper.
        ActivityController<SplashActivityD> controller = Robolectric.buildActivity(SplashActivityD.class).setup();
        assertEquals(Lifecycle.State.RESUMED, controller.get().getLifecycle().getCurrentState());
        // Checked right after setup, with no looper idling first.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.btnAccept).getVisibility());
    }
}
