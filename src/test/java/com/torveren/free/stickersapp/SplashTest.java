package com.torveren.free.stickersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.tinydb.TinyDB;
import com.torveren.free.stickersapp.activity.MainActivityD;
import com.torveren.free.stickersapp.activity.SplashActivityD;
import com.torveren.free.stickersapp.config.AppInfo;
import com.torveren.free.stickersapp.repository.StartupManager;

import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import kotlin.jvm.internal.Reflection;

public class SplashTest extends AppTest {

    private static void assertOpensMainOnce(SplashActivityD splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityD.class.getName(), intent.getComponent().getClassName());
        assertNull("MainActivityD started twice", shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    private static ActivityController<SplashActivityD> launchAfterConsent() {
        StartupManager store = GlobalContext.get().getKoin()
                .get(Reflection.getOrCreateKotlinClass(StartupManager.class), null, null);
        store.putBoolean(AppInfo.getPrivacyPolicyKey(), true);
        ActivityController<SplashActivityD> controller = Robolectric.buildActivity(SplashActivityD.class).setup();
        SplashActivityD splash = controller.get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.btnAccept).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tvTermsAndConditions).getVisibility());
        return controller;
    }

    @Test
    public void firstRunAcceptStoresConsentAndOpensMain() {
        SplashActivityD splash = Robolectric.buildActivity(SplashActivityD.class).setup().get();
        TextView terms = splash.findViewById(R.id.tvTermsAndConditions);
        assertEquals(View.VISIBLE, terms.getVisibility());
        assertEquals(1, ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class).length);
        assertTrue(terms.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals(View.GONE, splash.findViewById(R.id.avi).getVisibility());
        idle(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.btnAccept).performClick();
        assertTrue(new TinyDB(RuntimeEnvironment.getApplication()).getBoolean("privacy_policy"));
        assertOpensMainOnce(splash);
    }

    @Test
    public void laterRunOpensMainAfterSixSeconds() {
        SplashActivityD splash = launchAfterConsent().get();
        idle(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(Duration.ofMillis(100));
        assertOpensMainOnce(splash);
    }

    @Test
    public void leavingCancelsTheWaitAndComingBackRestartsIt() {
        ActivityController<SplashActivityD> controller = launchAfterConsent();
        SplashActivityD splash = controller.get();
        idle(Duration.ofSeconds(2));
        controller.pause();
        idle(Duration.ofSeconds(1));
        controller.resume();
        idle(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        controller.pause().stop();
        idle(Duration.ofSeconds(20));
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.restart().resume();
        idle(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(Duration.ofMillis(100));
        assertOpensMainOnce(splash);
    }
}
