/*
 * Boots the manifest's launcher activity under Robolectric against a local StandInServer and
 * follows the app through about ten seconds of looper time. main chooses native graphics where
 * they exist and runs the single test through JUnitCore. start then polls the current activity for
 * the next one it launches and builds that one in turn. show prints the visible texts of each
 * screen and, with native graphics, saves a PNG under target.
 */
package com.torveren.free.stickersapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * Starts the app as Android would: the stand-in server of stubs/ is started, Robolectric creates
 * ApplicationClassD and the manifest's launcher activity, and the main looper runs for about ten
 * seconds of app time. Each activity reached is printed with the texts it shows; where Robolectric's
 * native graphics exist (x86_64), a PNG of each screen is written to target/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Set before JUnitCore starts the runner so that Robolectric picks the mode up; other
        // architectures keep Robolectric's default graphics.
        String arch = System.getProperty("os.arch");
        if ("amd64".equals(arch) || "x86_64".equals(arch)) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = JUnitCore.runClasses(StartApp.class);
        // Each failure's trace is printed; the exit code is 1 when any test failed and 0
        // otherwise.
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port, which baseUrl reports back.
        StandInServer server = StandInServer.start(0);
        System.setProperty("firebase.url", server.baseUrl());
        System.setProperty("imageSourceUrl", server.baseUrl());
        System.setProperty("java.vm.name", "Dalvik");
        System.out.println("Stand-in server: " + server.baseUrl());
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());

        // The launcher intent's component names the class to build; if there is no launcher
        // activity, launch is null and getComponent throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        int screen = 1;
        show(activity, "screen-" + screen);
        // 100 steps of 100 ms give ten seconds of looper time, and the short real sleep lets
        // background threads deliver their results.
        for (int step = 0; step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
            // At most one started intent is taken from the current activity per step; intents
            // without a component, such as implicit views, are skipped, and after a switch only
            // the new activity is polled.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                show(activity, "screen-" + ++screen);
            }
        }
        show(activity, "after-10s");
        server.stop();
    }

    private static void show(Activity activity, String name) {
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        try {
            // The decor view is measured and laid out at exactly 1080 by 1920 pixels before
            // drawing.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Drawing runs in every mode, so drawing errors still reach the catch; only native
            // mode writes the file, and a missing target folder also ends in the catch.
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                File png = new File("target/" + name + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("   screenshot: " + png.getPath());
            }
        } catch (Throwable t) {
            System.out.println("   (no screenshot: " + t + ")");
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, a Button for example, is printed; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
