package com.torveren.free.stickersapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Runs the app under Robolectric against the stand-in server in stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static StandInServer server;

    @Before
    public void pointAtStandInServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("firebase.url", server.baseUrl());
        System.setProperty("imageSourceUrl", server.baseUrl());
        // Retrofit and OkHttp tell Android from a desktop JVM by this property; Robolectric is Android.
        System.setProperty("java.vm.name", "Dalvik");
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().setSignInFailure(null);
    }

    @After
    public void stopKoin() {
        GlobalContextKt.stopKoin();
    }

    protected static String baseUrl() {
        return server.baseUrl();
    }

    /** Runs the main looper, giving background threads time, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Starts the activity the given one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
