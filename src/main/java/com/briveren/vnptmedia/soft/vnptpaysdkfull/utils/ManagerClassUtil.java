/*
 * Keeps two process-wide activity classes, a main one and a current one, in static fields and
 * starts either of them when asked. Callers register a class with a setter before navigating; when
 * none is registered, ActivityHome is started in a fresh task instead.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.content.Context;
import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class ManagerClassUtil {
	private static Class<?> mainClass;
	private static Class<?> currentClass;

	public static void setClass() {
		;
	}

	public static Class<?> getCurrentClass() {
		return currentClass;
	}

	public static void setCurrentClass(Class<?> clas) {
		currentClass = clas;
	}

	public static Class<?> getMainClass() {
		return mainClass;
	}

	public static void setMainClass(Class<?> clas) {
		mainClass = clas;
	}

	/**
	 * With no main class, CLEAR_TASK plus NEW_TASK discards the whole task so ActivityHome becomes
	 * its only activity; otherwise CLEAR_TOP finishes any activities above an existing instance of
	 * the main class.
	 */
	public static void goToMainClass(Context context) {
		Intent intent;
		if (getMainClass() == null) {
			intent = new Intent(context, ActivityHome.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent = new Intent(context, getMainClass());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		context.startActivity(intent);
	}

	public static void goToCurrentActivity(Context context) {
		Intent intent;
		if (getCurrentClass() == null) {
			intent = new Intent(context, ActivityHome.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent = new Intent(context, getCurrentClass());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		context.startActivity(intent);
	}
}
