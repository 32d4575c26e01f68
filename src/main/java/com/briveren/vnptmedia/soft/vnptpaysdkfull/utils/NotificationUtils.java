/*
 * Builds and posts local notifications with an optional picture downloaded from a URL, plays a
 * bundled sound, and tracks read ids to update a launcher badge count. One lazily created instance
 * holds the Context that all posting methods use. showNotificationMessage chooses the
 * PendingIntent flags, then hands off to a picture-style or inbox-style builder; both create the
 * sound channel on Android O and later and post under a fixed id. setRecentRead records an id once
 * and, while the shared counter is positive, broadcasts the badge with that counter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class NotificationUtils {

	private static String TAG = NotificationUtils.class.getSimpleName();
	private static volatile NotificationUtils sInstance;
	@SuppressLint("StaticFieldLeak")
	private static volatile Context mContext;
	/**
	 * Unread counter exposed through getRecentCount, so callers can change it; its value is what
	 * setLauncherBadge(Context) broadcasts.
	 */
	private final AtomicInteger mRecentCount = new AtomicInteger();
	private final Set<String> mRead = new HashSet<>();

	private NotificationUtils(Context context) {
		PLog.d(TAG, PLog.LogCategory.COMMON,
				"constructor");
		mContext = context;
	}

	public static NotificationUtils getInstance(Context context) {
		PLog.d(TAG, PLog.LogCategory.COMMON,
				"getInstance");
		// Double-checked locking on the volatile field gives one construction; only the first
		// caller's Context reaches the constructor, and later ones are ignored.
		if (sInstance == null) {
			synchronized (NotificationUtils.class) {
				if (sInstance == null) {
					sInstance = new NotificationUtils(context);
				}
			}
		}
		return sInstance;
	}

	// Chuyển chuỗi ngày giờ sang milisecond để hiển thị thời gian notification
	public static long getTimeMilliSec(String timeStamp) {

		// Parses in the default time zone with the fixed pattern yyyy-MM-dd HH:mm:ss; text that
		// does not fit throws ParseException, and then 0 is returned as the notification time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = format.parse(timeStamp);
			return date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	private void showBigNotification(Bitmap bitmap,
									 NotificationCompat.Builder notificationBuider, int smallIcon,
									 String title, String message, String timeStamp,
									 PendingIntent resultPendingIntent, Uri alarmSound) {
		NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
		bigPictureStyle.setBigContentTitle(title);
		bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
		bigPictureStyle.bigPicture(bitmap);
		Notification notification;
		// The later setWhen replaces the 0, and the later setSmallIcon with the launcher mipmap
		// replaces the passed icon, which is still decoded here as the large icon.
		notification = notificationBuider.setSmallIcon(smallIcon)
				.setTicker(title).setWhen(0).setAutoCancel(true)
				.setContentTitle(title).setContentIntent(resultPendingIntent)
				.setSound(alarmSound).setStyle(bigPictureStyle)
				.setWhen(getTimeMilliSec(timeStamp))
				.setSmallIcon(R.mipmap.ic_launcher)
				.setLargeIcon(
						BitmapFactory.decodeResource(mContext.getResources(),
								smallIcon)).setContentText(message).build();

		NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Channels exist only on Android O and later; this id matches the one given to the builder
		// in showNotificationMessage, so the notification is posted on this channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel mChannel;
			mChannel = new NotificationChannel("channel_sound_on", "Sound on",
					NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(mChannel);
		}

		// A fixed id means each new picture notification replaces the previous one instead of
		// stacking.
		notificationManager.notify(101, notification);
	}

	/**
	 * Showing notification with text only
	 */
	private void showSmallNotification(
			NotificationCompat.Builder notificationBuider, int smallIcon,
			String title, String message, String timeStamp,
			PendingIntent resultPendingIntent, Uri alarmSound) {
		NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
		inboxStyle.addLine(message);
		Notification notification;
		notification = notificationBuider.setSmallIcon(smallIcon)
				.setTicker(title).setWhen(0).setAutoCancel(true)
				.setContentTitle(title).setContentIntent(resultPendingIntent)
				.setSound(alarmSound).setStyle(inboxStyle)
				.setWhen(getTimeMilliSec(timeStamp))
				.setSmallIcon(R.mipmap.ic_launcher)
				.setLargeIcon(
						BitmapFactory.decodeResource(mContext.getResources(),
								smallIcon)).setContentText(message).build();
		NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel mChannel;
			mChannel = new NotificationChannel("channel_sound_on", "Sound on",
					NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(mChannel);
		}

		// A different fixed id from the picture notification, so one of each can show at once,
		// each new text notification replacing the last.
		notificationManager.notify(100, notification);
	}

	public Bitmap getBitmapFromURL(String strURL) {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(strURL);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			// decodeStream yields null for data that is not an image, and an IOException also
			// gives null, so callers check for null; the stream is closed and the connection
			// released on every path.
			try {
				return BitmapFactory.decodeStream(input);
			} finally {
				input.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public void playNotificationSound() {
		try {
			// Points at res/raw/notification inside this package; any failure, such as getRingtone
			// giving no ringtone, is caught and only printed.
			Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
					+ "://" + mContext.getPackageName() + "/raw/notification");
			Ringtone r = RingtoneManager.getRingtone(mContext, alarmSound);
			r.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setLauncherBadge(Context context) {
		setLauncherBadge(context, mRecentCount.get());
	}

	public void setLauncherBadge(Context context, int count) {
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		final PackageManager packageManager = context.getPackageManager();
		String launcherClassName = null;
		if (packageManager != null) {
			// Finds this package's launcher activity, because the badge broadcast names that
			// activity class; with no match no broadcast is sent.
			final List<ResolveInfo> launchers = packageManager.queryIntentActivities(launcherIntent, 0);
			for (ResolveInfo launcher : launchers) {
				if (launcher.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
					launcherClassName = launcher.activityInfo.name;
					break;
				}
			}
		}
		if (launcherClassName == null) {
			return;
		}

		Intent intent = new Intent("com.sec.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		intent.putExtra("badge_count_class_name", launcherClassName);
		context.sendBroadcast(intent);
	}


	public AtomicInteger getRecentCount() {
		return mRecentCount;
	}

	public boolean isRecentRead(String id) {
		return mRead.contains(id);
	}

	public void setRecentRead(Context context, String id) {
		PLog.d(TAG, PLog.LogCategory.COMMON, "setRecentRead // id = " + id);
		// HashSet.add returns false for an id already present, so each id can trigger a badge
		// update only once.
		if (!mRead.add(id)) {
			PLog.e(TAG, PLog.LogCategory.COMMON, "setRecentRead // id = " + id + " - " + "error");
			return;
		}

		// A zero or negative counter sends no badge broadcast.
		if (mRecentCount.get() <= 0) {
			PLog.e(TAG, PLog.LogCategory.COMMON, "setRecentRead // count <= 0");
			return;
		}
		setLauncherBadge(context);
	}

	public void showNotificationMessage(String title, String message,
										String timeStamp, Intent intent, String imageUrl, boolean isIFlow) {

		if (TextUtils.isEmpty(message))
			return;
		int icon = R.mipmap.ic_launcher;

		PendingIntent resultPendingIntent;
		// Both branches use request code 0; UPDATE_CURRENT keeps a matching pending intent and
		// gives it the new extras, while CANCEL_CURRENT drops the old one and makes a new one.
		if (isIFlow) {
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			resultPendingIntent = PendingIntent.getActivity(mContext, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			resultPendingIntent = PendingIntent.getActivity(mContext, 0,
					intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext,
				"channel_sound_on");

		Uri defaultLocalSoundUri = Uri.parse("android.resource://"
				+ mContext.getPackageName() + "/raw/notification");

		// A non-empty image URL must also be longer than four characters and match the web URL
		// pattern before it is downloaded; if the download gives no bitmap, the text style is
		// used.
		if (!TextUtils.isEmpty(imageUrl)) {

			if (imageUrl != null && imageUrl.length() > 4
					&& Patterns.WEB_URL.matcher(imageUrl).matches()) {
				Bitmap bitmap = getBitmapFromURL(imageUrl);

				if (bitmap != null) {
					showBigNotification(bitmap, mBuilder, icon, title, message,
							timeStamp, resultPendingIntent,
							defaultLocalSoundUri);
				} else {
					showSmallNotification(mBuilder, icon, title, message,
							timeStamp, resultPendingIntent,
							defaultLocalSoundUri);
				}
			}

		} else {
			// Only the text-only path plays the raw sound directly, in addition to the sound set
			// on the builder.
			showSmallNotification(mBuilder, icon, title, message, timeStamp,
					resultPendingIntent, defaultLocalSoundUri);
			playNotificationSound();
		}
	}

	public void showNotificationMessage(String title, String message,
										String timeStamp, Intent intent, boolean isIFlow) {
		// A null image URL makes TextUtils.isEmpty true, so this posts the text-only style
		// whenever the message is not empty.
		showNotificationMessage(title, message, timeStamp, intent, null,
				isIFlow);
	}
}
