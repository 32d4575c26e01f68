package com.ralrivo.myvinaphone;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

/**
 * The start: the manifest's launcher activity, with its Application and the stand-in server, as a user opens the
 * app. Prints what the first screen shows (README: the start command).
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

        List<String> screen = Screens.describe(activity);
        System.out.println("started " + launcher.getName() + ":");
        for (String line : screen) {
            System.out.println("  " + line);
        }
        assertFalse(activity.isFinishing() && screen.isEmpty());
    }
}
