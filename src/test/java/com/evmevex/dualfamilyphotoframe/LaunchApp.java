package com.evmevex.dualfamilyphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's run command: starts the app as a launcher tap would, with the app-list server up,
 * and prints the screen it reaches and its texts; target/launch-screen.png is a picture of it.
 * Its name keeps it out of a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // This opens whichever activity the intent names, so the test follows the app's own choice
        // of screen.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown skips texts that are hidden themselves or sit inside hidden parents.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void launch() throws Exception {
        AppServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            System.out.println("Started " + splash.getClass().getSimpleName());
            // Advances the main looper 3.6 s, so work the splash posted for later runs before the
            // next started activity is read.
            ShadowLooper.idleMainLooper(3600, TimeUnit.MILLISECONDS);
            Activity screen = start(shadowOf(splash).getNextStartedActivity());
            // The app list and its icons arrive from the server on other threads.
            for (int i = 0; i < 60; i++) {
                // Sixty rounds of 50 ms give the fetches about 3 s, running the main-thread
                // callbacks after each round.
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            System.out.println("Reached " + screen.getClass().getSimpleName() + ", showing:");
            printTexts(screen.getWindow().getDecorView());
            Bitmap picture = TwoFrame.captureView(screen.getWindow().getDecorView());
            try (FileOutputStream out = new FileOutputStream("target/launch-screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/launch-screen.png");
        } finally {
            // Stopping in finally shuts the server down even when the launch throws.
            AppServer.stop();
        }
    }
}
