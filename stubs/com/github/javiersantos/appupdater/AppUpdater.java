// Stand-in for AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
package com.github.javiersantos.appupdater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Xml;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks for a newer version of the app and announces it in a dialog. With UpdateFrom.XML it
 * reads the update file at setUpdateXML's URL (&lt;update&gt; with latestVersion,
 * latestVersionCode, url, releaseNotes) off the main thread and compares it with the installed
 * versionCode (or versionName when no code is given). "Do not show again" is remembered in the
 * preferences. A failed lookup shows nothing. Only the XML source is looked up here; Snackbar
 * and notification displays are shown as the dialog.
 */
public class AppUpdater {
    private static final String TAG = "AppUpdater";
    private static final String PREFS = "AppUpdater";
    private static final String KEY_SHOW = "prefAppUpdaterShow";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The default dialog texts are fixed English strings here, whereas the library takes its
     * defaults from its own localized string resources.
     */
    private String titleUpdate = "Update available";
    private String buttonUpdate = "Update";
    private String buttonDismiss = "Dismiss";
    private String buttonDoNotShowAgain = "Don't show again";
    private int iconResId = 0;
    private boolean cancelable = true;
    private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
    private String xmlUrl;
    private Display display = Display.DIALOG;
    private boolean showAppUpdated = false;
    private volatile boolean stopped;
    private AlertDialog dialog;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setTitleOnUpdateAvailable(String title) { titleUpdate = title; return this; }
    public AppUpdater setButtonUpdate(String text) { buttonUpdate = text; return this; }
    /** null hides the button. */
    public AppUpdater setButtonDismiss(String text) { buttonDismiss = text; return this; }
    /** null hides the button. */
    public AppUpdater setButtonDoNotShowAgain(String text) { buttonDoNotShowAgain = text; return this; }
    public AppUpdater setIcon(int iconResId) { this.iconResId = iconResId; return this; }
    public AppUpdater setCancelable(Boolean cancelable) { this.cancelable = cancelable; return this; }
    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) { this.updateFrom = updateFrom; return this; }
    public AppUpdater setUpdateXML(String xmlUrl) { this.xmlUrl = xmlUrl; return this; }
    public AppUpdater setDisplay(Display display) { this.display = display; return this; }
    public AppUpdater showAppUpdated(Boolean show) { this.showAppUpdated = show; return this; }

    public void start() {
        stopped = false;
        if (!prefs().getBoolean(KEY_SHOW, true)) return;
        if (updateFrom != UpdateFrom.XML || xmlUrl == null) {
            Log.w(TAG, "only UpdateFrom.XML with an update XML URL is looked up");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String[] update = fetch();
                if (update == null || stopped) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!stopped) announce(update);
                    }
                });
            }
        }, TAG).start();
    }

    public void stop() {
        stopped = true;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** latestVersion, latestVersionCode, url, releaseNotes of the update file, or null on failure. */
    private String[] fetch() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(xmlUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            String[] update = new String[4];
            String[] tags = {"latestVersion", "latestVersionCode", "url", "releaseNotes"};
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                for (int i = 0; i < tags.length; i++) {
                    if (tags[i].equals(parser.getName())) update[i] = parser.nextText().trim();
                }
            }
            in.close();
            return update[0] == null && update[1] == null ? null : update;
        } catch (Exception e) {
            Log.w(TAG, "update lookup failed: " + e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void announce(String[] update) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        boolean newer;
        String installedName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            installedName = info.versionName == null ? "" : info.versionName;
            if (update[1] != null) {
                newer = Long.parseLong(update[1]) > info.versionCode;
            } else {
                newer = compareVersions(update[0], installedName) > 0;
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot compare versions: " + e);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (iconResId != 0) builder.setIcon(iconResId);
        if (newer) {
            final String url = update[2];
            String version = update[0] != null ? update[0] : update[1];
            // The message is always built from this fixed English template plus the release notes;
            // the library also lets the caller set this content, which this stub offers no setter
            // for.
            String message = "Update " + version + " is available to download.";
            if (update[3] != null && !update[3].isEmpty()) message += "\n\n" + update[3];
            builder.setTitle(titleUpdate).setMessage(message)
                    .setPositiveButton(buttonUpdate, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (url != null) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    });
            if (buttonDismiss != null) builder.setNegativeButton(buttonDismiss, null);
            if (buttonDoNotShowAgain != null) {
                builder.setNeutralButton(buttonDoNotShowAgain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        prefs().edit().putBoolean(KEY_SHOW, false).apply();
                    }
                });
            }
        } else if (showAppUpdated) {
            // The "no update" title and message are fixed English text here; the library takes
            // them from its string resources and offers setters for them, which this stub does not
            // have.
            builder.setTitle("No update available").setMessage("You have the latest version (" + installedName + ").")
                    .setPositiveButton(android.R.string.ok, null);
        } else {
            return;
        }
        dialog = builder.show();
    }

    /** Compares dotted numeric versions, e.g. "1.10" > "1.9". */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\D+"), pb = b.split("\\D+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (x != y) return x > y ? 1 : -1;
        }
        return 0;
    }
}
