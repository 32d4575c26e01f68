package com.ralrivo.myvinaphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/**
 * The start: the manifest's launcher activity, with its Application and the stand-in server, as a user opens the
 * app. Prints what the first screen (the splash) shows, then lets the splash's delay run out as a device does and
 * prints the tutorial page it reaches (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherShowsItsFirstScreen() throws Exception {
        StandInServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        String name = activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString();

        List<String> splash = print("started " + launcher.getName() + " of " + name + ":", activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600)); // the splash's 4.5 s
        List<String> tutorial = print("after the splash:", activity);

        assertEquals("MyVNPT", name); // the name the code gives the app (its OUT_PUT, vertical_app, folder)
        assertTrue(splash.toString(), splash.contains("text: " + name));
        assertTrue(tutorial.toString(), tutorial.contains("button: " + activity.getString(R.string.tv_sign_in)));
    }

    private static List<String> print(String title, Activity activity) {
        List<String> screen = Screens.describe(activity);
        System.out.println(title);
        for (String line : screen) {
            System.out.println("  " + line);
        }
        return screen;
    }
}
