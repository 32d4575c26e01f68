package com.ralrivo.myvinaphone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Shared steps of the host's job tests: a logged-in start, taps, waits. */
final class HostSession {
    private HostSession() {
    }

    /**
     * Opens MainActivity as it opens after a phone + OTP login: the server gives the number a session and the login's
     * SharePref values and AppVNPT fields (LoginOtpActivity's success branch) are set, then the 3.5 s start delay runs
     * out so that the tabs take taps. (The login screens themselves are HostStartLoginJobsTest's.)
     */
    static MainActivity loggedIn(StandInServer server, String msisdn) {
        String session = server.state().openSession(msisdn);
        SharePref.init(RuntimeEnvironment.getApplication());
        // the last number logged out (as AppVNPT.logoutResetSession leaves it): its active packages and cached lists are not this one's
        SharePref.storeArrayListDataVer2(new java.util.ArrayList<>());
        SharePref.storeArrayListVAS(new java.util.ArrayList<>());
        SharePref.storeArrayListDATAKMCB(new java.util.ArrayList<>());
        SharePref.storeArrayListKMCB(new java.util.ArrayList<>());
        AppVNPT.clearServiceTemp();
        SharePref.write("LOGIN_TYPE", "OTP");
        SharePref.write("login_msisdn", msisdn);
        SharePref.write("isLogined", true);
        SharePref.write("phone_number_login", msisdn);
        SharePref.write("login_by_mobile", true);
        SharePref.write("login_session", session);
        AppVNPT.isLogin = true;
        AppVNPT.API_SESSION_ID = session;
        AppVNPT.API_MSISDN = msisdn;
        AppVNPT.API_MSISDN_LOGIN = msisdn;
        AppVNPT.LOGIN_TYPE_MOBILE = true;
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) { // a device starts it with the process
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrivo.myvinaphone.firebaseinitprovider");
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        return home;
    }

    /** The launcher's splash for a new user (no login kept), its tutorial, and "Đăng nhập" pressed: returns the login screen's intent. */
    static android.content.Intent loginFromTheTutorial() {
        SharePref.write("isLogined", false); // SharePref's store and AppVNPT's fields outlive a test
        SharePref.write("login_session", "");
        AppVNPT.isLogin = false;
        AppVNPT.API_SESSION_ID = "";
        android.content.Intent launcher = new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(com.ralrivo.myvinaphone.activities.WelcomeApplication.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        Screens.press(splash.findViewById(R.id.btnLogin), splash.getString(R.string.tv_sign_in));
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * From the login screen that this intent opens: the number (0...), "Đăng nhập", the OTP the server sent, "Đăng nhập"; returns
     * MainActivity once its 3.5 s start delay has run out.
     */
    static MainActivity loggedInByOtp(StandInServer server, android.content.Intent loginScreen, String phone) throws InterruptedException {
        Activity login = Robolectric.buildActivity(com.ralrivo.myvinaphone.activities.activity.LoginActivity.class, loginScreen).setup().get();
        Screens.type(login.getWindow().getDecorView(), "Số điện thoại", phone);
        Screens.press(login.findViewById(R.id.btLogin), login.getString(R.string.tv_sign_in));
        com.ralrivo.myvinaphone.activities.activity.LoginOtpActivity otp = Robolectric.buildActivity(
                com.ralrivo.myvinaphone.activities.activity.LoginOtpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String msisdn = "84" + phone.substring(1);
        waitFor(() -> server.state().otpOf(msisdn) != null);
        HostStartLoginJobsTest.sendOtp(otp, server.state().otpOf(msisdn));
        android.content.Intent[] home = new android.content.Intent[1];
        waitFor(() -> (home[0] = shadowOf(otp).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home[0]).setup().get();
        pass(3600);
        return main;
    }

    /** Lets this much time pass in 100 ms steps, as on a device: the background calls' answers come in between the steps. */
    static void pass(int millis) throws InterruptedException {
        for (int i = 0; i < millis; i += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The stand-in's state of a number (HostHomeRoutes): values put here before the server first reads it are kept. */
    @SuppressWarnings("unchecked")
    static java.util.Map<String, Object> subscriberState(StandInServer server, String msisdn) {
        return (java.util.Map<String, Object>) server.state().values.computeIfAbsent("hostHome.sub." + msisdn,
                k -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
    }

    /** A fresh number for each test, so that the server's state of one test does not reach another. */
    static String newMsisdn() {
        return "849" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    static void openDrawerItem(MainActivity home, String group, String item) {
        Screens.press(home.findViewById(R.id.ivMenuDrawer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the drawer sets itself up 500 ms after it shows
        java.util.List<RecyclerView> menu = new java.util.ArrayList<>(); // the drawer's items, under its header
        lists(fragment(home, com.ralrivo.myvinaphone.activities.fragments.drawer.DrawerFragment.class).getView(), menu);
        assertTrue("the drawer's first item is out of sight: " + Screens.describe(home), Screens.hasRoom(menu.get(0).getChildAt(0)));
        if (group != null) {
            pressDrawerItem(home, group);
        }
        pressDrawerItem(home, item);
    }

    /** Presses the drawer's row that shows this text (the last one: a group's item after the group of its title), once the
     * user's swipes of the drawer (scrollDown) have brought the text into sight. */
    static void pressDrawerItem(MainActivity home, String text) {
        View drawer = fragment(home, com.ralrivo.myvinaphone.activities.fragments.drawer.DrawerFragment.class).getView(), row;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the rows laid out after a tap or a swipe
            row = lastText(drawer, text);
        } while (!Screens.hasRoom(row) && scrollDown(drawer));
        while (row != null && !row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        assertNotNull("no \"" + text + "\" in the drawer: " + Screens.describe(home), row);
        Screens.press(row, text);
        ShadowLooper.idleMainLooper();
    }

    private static View lastText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View last = lastText(((ViewGroup) view).getChildAt(i), text);
            found = last != null ? last : found;
        }
        return found;
    }

    /** A user's swipe up (a finger's step, at most 150 px) on the first scroll view or list under this view that can go
     * further down; false when none can. A scroll view at its end still takes the swipe: what it holds does not move. */
    static boolean scrollDown(View view) {
        if (view instanceof RecyclerView || view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView) {
            if (view.canScrollVertically(1)) {
                view.scrollBy(0, Math.max(1, Math.min(150, view.getHeight() / 2))); // no row is passed unseen in a short list
                return true;
            } else if (view.canScrollVertically(-1)) {
                return false;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (scrollDown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    static void clickText(Activity activity, String text) {
        View view = scrollTo(activity, text);
        assertNotNull("no \"" + text + "\" on screen: " + Screens.describe(activity), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view that shows this text, scrolling the lists in sight (the drawer, a package list) down until it shows. */
    static View scrollTo(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        for (int i = 0; view == null && i < 50; i++) {
            java.util.List<RecyclerView> lists = new java.util.ArrayList<>();
            lists(activity.getWindow().getDecorView(), lists);
            boolean moved = false;
            for (RecyclerView list : lists) {
                if (list.canScrollVertically(1)) {
                    list.scrollBy(0, Math.max(1, list.getHeight() / 2));
                    moved = true;
                }
            }
            ShadowLooper.idleMainLooper();
            if (!moved) {
                break;
            }
            view = findText(activity.getWindow().getDecorView(), text);
        }
        return view;
    }

    /**
     * The view, once the screen has settled (the pagers over it ended their move to the page tapped: up to 600 ms, ended at
     * a drawn frame's computeScroll) and the scroll views and lists over it were swiped (as a user does) to bring it to their
     * top or as far as they go.
     */
    static View scrolledTo(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (View child = view; child != null && child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            if (parent instanceof androidx.viewpager.widget.ViewPager) {
                parent.computeScroll();
                parent.computeScroll();
            }
            if (parent instanceof android.widget.ScrollView || parent instanceof androidx.core.widget.NestedScrollView
                    || parent instanceof RecyclerView) {
                int[] at = new int[2], top = new int[2];
                view.getLocationInWindow(at);
                parent.getLocationInWindow(top);
                parent.scrollBy(0, at[1] - top[1]);
                ShadowLooper.idleMainLooper();
            }
        }
        return view;
    }

    private static void lists(View view, java.util.List<RecyclerView> lists) {
        if (view.getVisibility() == View.VISIBLE && view instanceof RecyclerView) {
            lists.add((RecyclerView) view);
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    static void type(View root, int field, String text) {
        ((EditText) root.findViewById(field)).setText(text);
    }

    /** The screen of this class that MainActivity shows (the one a drawer item or a tap opened). */
    static <T extends Fragment> T fragment(MainActivity home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on screen: " + Screens.describe(home));
    }

    /** The register/cancel button of the package row that shows this name. */
    static TextView rowButton(MainActivity home, String packageName) {
        View row = findText(home.getWindow().getDecorView(), packageName);
        assertNotNull("no \"" + packageName + "\" on screen: " + Screens.describe(home), row);
        while (row.findViewById(R.id.switchServiceButtonFake) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.switchServiceButtonFake);
    }

    /** Whether any dialog on screen shows this text. */
    static boolean dialogShows(String text) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The latest dialog on screen that holds this view (a loading dialog shown after it is passed over), or null. */
    static android.app.Dialog dialogWith(int viewId) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * At a test's end: runs the main looper until no new request has reached the server for half a second (5 s at most),
     * so that a late answer is handled while this test's app is up and not in the next test's start.
     */
    static void quiet(StandInServer server) throws InterruptedException {
        int seen = -1;
        for (int i = 0; i < 10 && seen != server.received().size(); i++) {
            seen = server.received().size();
            for (int j = 0; j < 5; j++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
        }
    }

    /** Lets the main looper and the background calls run until the condition holds (at most about 30 s, for a loaded machine). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
