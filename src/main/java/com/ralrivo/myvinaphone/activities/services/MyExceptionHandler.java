/*
 * uncaughtException works in a fixed order: it logs, then schedules the restart intent with the
 * alarm service, and only then finishes the activity and kills the process, since nothing in the
 * process runs after killProcess.
 */
package com.ralrivo.myvinaphone.activities.services;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralrivo.myvinaphone.activities.WelcomeApplication;

/**
 * Process-wide handler for uncaught exceptions: logs the crash, schedules the launcher to start
 * again shortly, closes the activity that installed it and ends the process.
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "MyExceptionHandler";
    private final Activity activity;

    public MyExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "Uncaught exception in " + thread.getName(), ex);
        Intent intent = new Intent(activity, WelcomeApplication.class);
        // CLEAR_TASK takes effect only with NEW_TASK; together they start the target in a fresh
        // task with the older task contents dropped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Fires 100 ms of wall-clock time after the crash; without an alarm service nothing is
            // scheduled, yet the process still ends.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        }
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
