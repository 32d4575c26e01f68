package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;
import com.ralrivo.myvinaphone.activities.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Shared by the wallet SDK's tests (also the service helpers'): the stand-in server, the SDK started the way the
 * host starts it (FenbeNoSdkManager.initialize, setMainClass, setPhoneForLogin), wallet accounts in the stand-in's
 * state ("wallet.accounts", read by stubs/standin/WalletRoutes), the wallet login driven through the SDK's screens,
 * and waiting for the background calls.
 */
public final class WalletSession {
    public static final String PHONE = "0912345678";
    public static final String PASSWORD = "Matkhau@123";
    /** The wallet back end's base (HidingUtil's getPathUrlPro, through the run's native stand-in). */
    public static final String BASE = "https://api.wallet.example/rest";

    private WalletSession() {
    }

    /** Starts the stand-in (wallet state emptied) and the SDK as the host does, logged out. */
    public static StandInServer start() {
        if (System.getProperty("hidingutil.getPathUrlPro", "").isEmpty()) {
            System.setProperty("hidingutil.getPathUrlPro", BASE);
        }
        StandInServer server = StandInServer.start();
        server.state().values.keySet().removeIf(k -> k.startsWith("wallet."));
        Application app = RuntimeEnvironment.getApplication();
        FenbeNoSdkManager.initialize(app, "MyVNPT");
        FenbeNoSdkManager.setFileProvider("com.ralrivo.myvinaphone.provider");
        FenbeNoSdkManager.setMainClass(MainActivity.class);
        FenbeNoSdkManager.getInstance().setOnBalanceChangeListenner(null);
        FenbeNoSdkManager.getInstance().quit();
        return server;
    }

    /** A wallet account in the stand-in; a known device logs in without the new-device OTP. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> account(String phone, long balance, boolean knownDevice) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("password", PASSWORD);
        account.put("name", "Nguyen Van An");
        account.put("balance", balance);
        account.put("id", 1000 + Integer.parseInt(phone.substring(phone.length() - 3)));
        account.put("level", 2);
        account.put("idNumber", "001090012345");
        account.put("devices", new LinkedHashSet<String>());
        account.put("history", new ArrayList<Map<String, Object>>());
        account.put("banks", new ArrayList<Map<String, Object>>());
        if (knownDevice) {
            ((LinkedHashSet<String>) account.get("devices")).add(Utility.getUUID(RuntimeEnvironment.getApplication()));
        }
        ((Map<String, Object>) StandInServer.start().state().values
                .computeIfAbsent("wallet.accounts", k -> new LinkedHashMap<>())).put(phone, account);
        return account;
    }

    /** A past cash-in/out of the account (its own wallet on both sides), as the stand-in's history lists it (now). */
    public static void transaction(Map<String, Object> account, String type, long amount, String description) {
        String own = null;
        for (Map.Entry<String, Map<String, Object>> entry : accounts().entrySet()) {
            own = entry.getValue() == account ? entry.getKey() : own;
        }
        transaction(account, type, amount, description, own, own);
    }

    /**
     * A past movement of the account (transfer, cash-in/out) from one wallet to another, as the stand-in's history lists
     * it ("HH:mm:ss dd/MM/yyyy" now): detail "" (the SDK reads three or more '#' fields as a service payment), the sending
     * and receiving wallets and the names of those that have an account here.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> transaction(Map<String, Object> account, String type, long amount, String description,
            String from, String to) {
        Map<String, Object> item = new LinkedHashMap<>();
        String id = Long.toString(System.nanoTime());
        item.put("id", id);
        item.put("transactionId", id);
        item.put("type", type);
        item.put("amount", String.valueOf(amount));
        item.put("fee", "0");
        item.put("finalAmount", String.valueOf(amount));
        item.put("sendMoney", !type.contains("CASH_IN") && accounts().get(from) == account);
        item.put("transactionStatus", "0");
        item.put("description", description);
        item.put("detail", "");
        item.put("sendWalletUser", from);
        item.put("receiveWalletUser", to);
        item.put("sentName", accounts().containsKey(from) ? accounts().get(from).get("name") : null);
        item.put("receiveName", accounts().containsKey(to) ? accounts().get(to).get("name") : null);
        item.put("createDate", new java.text.SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(new java.util.Date()));
        ((List<Map<String, Object>>) account.get("history")).add(item);
        return item;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> accounts() {
        return (Map<String, Map<String, Object>>) StandInServer.start().state().values
                .computeIfAbsent("wallet.accounts", k -> new LinkedHashMap<>());
    }

    /** A bank account linked to the wallet (one of the stand-in's banks: VIETCOMBANK 1, BIDV 2, AGRIBANK 3), as the wallet lists it. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> linkedBank(Map<String, Object> account, String code, long bankId) {
        Map<String, Object> bank = new LinkedHashMap<>();
        bank.put("id", 500 + ((List<Map<String, Object>>) account.get("banks")).size());
        bank.put("bankId", bankId);
        bank.put("code", code);
        bank.put("name", code);
        bank.put("cardNumber", "9704366812345678");
        bank.put("accountName", account.get("name"));
        bank.put("walletId", account.get("id"));
        bank.put("status", 1);
        ((List<Map<String, Object>>) account.get("banks")).add(bank);
        return bank;
    }

    /** Opens the SDK's login as loginForResult does (action LOGIN_V3, NEED_KEEP) and types the phone number. */
    public static Activity openLogin(String phone) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginInputPhoneWithFragment.class)
                .putExtra("NEED_KEEP", true).putExtra("action", "LOGIN_V3");
        Activity login = Robolectric.buildActivity(LoginInputPhoneWithFragment.class, intent).setup().get();
        UIV3InputNormalView input = login.findViewById(R.id.input_phone);
        input.setText(phone);
        login.findViewById(R.id.button_continue).performClick();
        return login;
    }

    /** Types the password on the password step (once it shows) and sends it. */
    public static void enterPassword(Activity login, String password) throws InterruptedException {
        await(() -> login.findViewById(R.id.input_password) != null);
        ((UIV3PasswordInputView) login.findViewById(R.id.input_password)).getEditText().setText(password);
        login.findViewById(R.id.button_continue).performClick();
    }

    /** Types into the first text field inside a view (the SDK's input boxes wrap their EditText). */
    public static void type(View view, String text) {
        if (view instanceof android.widget.EditText) {
            ((android.widget.EditText) view).setText(text);
            return;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.EditText || (child instanceof android.view.ViewGroup && hasField(child))) {
                type(child, text);
                return;
            }
        }
    }

    /**
     * Taps a field and types into it, its EditText holding the focus (Robolectric's activity reports the focus it is
     * told: the screens that hide the keyboard on continue read it).
     */
    public static void typeFocused(Activity activity, View field, String text) {
        field.performClick();
        type(field, text);
        shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus() != null
                ? activity.getWindow().getCurrentFocus() : field);
    }

    private static boolean hasField(View view) {
        if (view instanceof android.widget.EditText) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasField(((android.view.ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The whole login of an account on a known device: phone, password; returns once the SDK is logged in. */
    public static void login(String phone) throws InterruptedException {
        quiet(); // a late answer of the test before (a 111 logs the SDK out) lands before this login, not after it
        Activity login = openLogin(phone);
        enterPassword(login, PASSWORD);
        await(login::isFinishing);
        assertTrue(FenbeNoSdkManager.getInstance().getLoggInState());
    }

    /** Opens the SDK home as the entry call openPay does (logged in: ActivityHome) and waits for its account panel. */
    public static Activity openHome() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FenbeNoSdkManager.getInstance().openPay(PHONE, host);
        Intent started = shadowOf(host).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome.class.getName(),
                started.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome.class,
                started).setup().get();
        await(() -> home.findViewById(R.id.text_money_content) != null
                && ((TextView) home.findViewById(R.id.text_money_content)).getText().toString().endsWith(" đ"));
        return home;
    }

    /** Logged in, the SDK home open on its profile tab with its own calls answered, the given row shown. */
    public static Activity profileTab(int row) throws InterruptedException {
        login(PHONE);
        Activity home = openHome();
        shadowOf(home).clearNextStartedActivities(); // screens the home opened on its own
        home.findViewById(R.id.ln_personality).performClick();
        await(() -> home.findViewById(row) != null && home.findViewById(row).isShown());
        quiet(); // the home's own calls answered: a dialog of theirs shown later would hide the dialog a test reads
        return home;
    }

    /** The PDF that the screen handed to the device's viewer (the viewer it started), as its copy in the cache reads. */
    public static String pdfHandedOver(Activity from, String name) throws java.io.IOException {
        Intent viewer = shadowOf(from).getNextStartedActivity();
        assertTrue(String.valueOf(viewer), viewer != null && "application/pdf".equals(viewer.getType()));
        return new String(java.nio.file.Files.readAllBytes(new java.io.File(from.getCacheDir(), name).toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** Waits for the next screen this activity starts (a permission request is not one) and returns its intent. */
    public static Intent started(Activity from) throws InterruptedException {
        Intent[] next = {null};
        await(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The OTP the stand-in last sent to this phone. */
    public static String otpOf(String phone) {
        return StandInServer.start().state().otpOf(phone);
    }

    /** Runs the main looper until no new request has reached the stand-in for half a second (5 s at most): late answers taken in. */
    public static void quiet() throws InterruptedException {
        StandInServer server = StandInServer.start();
        int seen = -1;
        for (int i = 0; i < 10 && seen != server.received().size(); i++) {
            seen = server.received().size();
            for (int j = 0; j < 5; j++) {
                shadowOf(Looper.getMainLooper()).idle();
                LockSupport.parkNanos(100_000_000L);
            }
        }
    }

    /** Waits up to ~30 s (real time) for background calls, running the main looper. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 1500 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            LockSupport.parkNanos(20_000_000L);
            ok = done.getAsBoolean();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", ok);
    }

    /** Taps the tab of this strip that shows this word, as a user does (the tab has room and shows it). */
    public static void pressTab(View strip, String word) {
        View tab = withText(strip, word);
        while (tab != null && !tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        com.ralrivo.myvinaphone.Screens.press(tab, word);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text view under this one (shown or not) whose text is exactly this, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A payment detail page's rows (lnInput, those its type has), each swiped into sight: one per line below the one before, title and value with room. */
    public static void detailsReadable(View page) {
        android.view.ViewGroup rows = page.findViewById(R.id.lnInput);
        View[] lines = new View[rows.getChildCount()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = rows.getChildAt(i);
            for (int j = 0; lines[i] instanceof android.view.ViewGroup && j < ((android.view.ViewGroup) lines[i]).getChildCount(); j++) {
                View text = com.ralrivo.myvinaphone.Screens.reveal(((android.view.ViewGroup) lines[i]).getChildAt(j));
                assertTrue(texts(lines[i]) + " of " + texts(rows), com.ralrivo.myvinaphone.Screens.hasRoom(text));
            }
        }
        assertTrue(texts(rows).toString(), com.ralrivo.myvinaphone.Screens.inOrder(lines));
    }

    /** The texts that a view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts of the dialog on top, or an empty list. */
    public static List<String> dialogTexts() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Whether each row of the list is as tall as what it shows: all its rows are laid out and stand in its height (a row
     *  as tall as the whole list would take it alone). */
    public static boolean rowsFit(androidx.recyclerview.widget.RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += list.getChildAt(i).getHeight();
        }
        return list.getChildCount() == list.getAdapter().getItemCount() && rows <= list.getHeight();
    }
}
