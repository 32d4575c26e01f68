package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.IdentificationFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3ActivityHelp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3HelpWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.FragmentWalletStepThree;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityUpdateInforForPrepaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * More wallet SDK account jobs (jobs/pay-sdk.md §2 B change avatar, prepaid card, legacy profile, identification;
 * M all services) from the screens that open them, against the stand-in wallet back end (stubs/standin/WalletRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletAccountMoreJobsTest {
    StandInServer server;
    Map<String, Object> account;

    @After
    public void tearDown() {
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setAvatarExternalPath("", ""); // kept by the SDK across tests
    }

    @Before
    public void setUp() throws Exception {
        // the device's app files live in its external storage (Robolectric keeps them apart), shared through the
        // host's FileProvider ("external-path"), whose roots are read anew for this test's folders
        File files = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(files.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
    }

    /** B: a photo taken for the avatar on the legacy profile is uploaded, then shown and kept; removed, it is deleted. */
    @Test
    public void avatarTakenWithTheCameraIsUploadedAndRemoved() throws Exception {
        Activity profile = legacyProfile();
        takePhoto(profile);
        await(() -> account.get("avatar") != null);
        await(() -> !SessionManager.getInstance(profile).getAvatarExternalPath("").isEmpty());

        assertEquals(String.valueOf(account.get("id")), server.last("/file/uploadFile").param("walletUserId"));
        assertTrue(new File(SessionManager.getInstance(profile).getAvatarExternalPath("")).exists());
        assertTrue(((ImageView) profile.findViewById(R.id.profile_image)).getDrawable() instanceof BitmapDrawable);

        choose(profile, 2); // "Xóa ảnh"
        await(() -> WalletSession.dialogTexts().contains("Bạn có chắc chắn muốn xóa ảnh này?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> !account.containsKey("avatar"));
        await(() -> SessionManager.getInstance(profile).getAvatarExternalPath("").isEmpty());
        assertEquals("", server.last("/file/uploadFile").param("file"));
    }

    /** A photo the wallet does not take (the session ended, code 111): its message; the avatar is not changed. */
    @Test
    public void avatarRefusedByTheWalletIsNotKept() throws Exception {
        Activity profile = legacyProfile();
        WalletSession.quiet(); // the profile's own calls answered before the session ends
        String token = SessionManager.getInstance(profile).getTokenKey();
        server.state().closeSession(token.substring(token.lastIndexOf('.') + 1));
        takePhoto(profile);
        await(() -> WalletSession.dialogTexts().contains("Token bị sai. Bạn vui lòng đăng nhập lại để tiếp tục sử dụng ứng dụng."));

        assertFalse(account.containsKey("avatar"));
        assertEquals("", SessionManager.getInstance(profile).getAvatarExternalPath(""));
    }

    /** B: the prepaid card opened from the wallet account ("Xem thêm", its third page) in the wallet's name: shown. */
    @Test
    public void prepaidCardOpenedFromTheWalletAccount() throws Exception {
        Activity wallet = walletAccount();
        Fragment third = prepaidPage(wallet);
        assertTrue(third.getView().findViewById(R.id.rlNoPrepaid).isShown());
        third.getView().findViewById(R.id.btnUnlock).performClick();
        await(() -> WalletSession.dialogTexts().toString().contains("Thẻ trả trước của bạn đã được tạo."));

        String card = (String) account.get("prepaidCard");
        assertEquals(card, ((TextView) third.getView().findViewById(R.id.tvPhone)).getText().toString());
        assertTrue(third.getView().findViewById(R.id.llPrepaid).isShown());
        assertEquals(card, SessionManager.getInstance(wallet).getPrepaidCardNumber());
        assertEquals("001090012345", server.last("/prepaidCard/createPrepaidCard").param("idNumber"));
    }

    /**
     * A wallet with no ID number: the prepaid card asks for the owner's details first, no card asked for yet; a one-word
     * name refused, the full name and ID number taken: the card is created.
     */
    @Test
    public void prepaidCardNeedsTheOwnersIdNumber() throws Exception {
        account.remove("idNumber");
        Activity wallet = walletAccount();
        prepaidPage(wallet).getView().findViewById(R.id.btnUnlock).performClick();
        await(() -> WalletSession.dialogTexts().toString().contains("Để tạo thẻ trả trước, bạn vui lòng cập nhật thông tin cá nhân."));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();

        Intent toUpdate = WalletSession.started(wallet);
        assertEquals(UIV3ActivityUpdateInforForPrepaid.class.getName(), toUpdate.getComponent().getClassName());
        assertFalse(account.containsKey("prepaidCard"));
        long lookups = server.received().stream().filter(r -> r.path.endsWith("/common/getInfoByPhoneNumber")).count();
        Activity update = Robolectric.buildActivity(UIV3ActivityUpdateInforForPrepaid.class, toUpdate).setup().get();
        await(() -> server.received().stream().filter(r -> r.path.endsWith("/common/getInfoByPhoneNumber")).count() > lookups); // the name step looks the wallet's number up
        assertEquals(PHONE, server.last("/common/getInfoByPhoneNumber").param("phoneNumber"));
        for (String name : new String[] {"PHAMVANAN", "Pham Van An"}) {
            WalletSession.type(update.findViewById(R.id.input_name), name);
            update.findViewById(R.id.button_continue).performClick();
            await(() -> update.findViewById(R.id.tvError) != null);
            WalletSession.type(update.findViewById(R.id.input_name), "001090012345");
            update.findViewById(R.id.button_continue).performClick();
            await(() -> update.isFinishing() || WalletSession.dialogTexts().contains("Vui lòng nhập đầy đủ họ và tên"));
            if (!update.isFinishing()) { // the one-word name refused: back to the name step
                ShadowDialog.getLatestDialog().dismiss();
                update.onBackPressed();
                await(() -> update.findViewById(R.id.tvError) == null);
            }
        }
        assertEquals("PHAM VAN AN", server.last("/user/updatePersonalIdNumberWithName").param("name"));
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        shadowOf(wallet).receiveResult(toUpdate, Activity.RESULT_OK, shadowOf(update).getResultIntent());
        await(() -> WalletSession.dialogTexts().toString().contains("Thẻ trả trước của bạn đã được tạo."));
        assertEquals("001090012345", server.last("/prepaidCard/createPrepaidCard").param("idNumber"));
        assertTrue(account.containsKey("prepaidCard"));
    }

    /** B: the legacy profile (the home's request 1): the wallet's holder and balance, its prepaid card fetched, masked. */
    @Test
    public void legacyProfileShowsTheWalletAndItsPrepaidCard() throws Exception {
        account.put("prepaidCard", "9704000000001234"); // opened since the login (elsewhere)
        Activity profile = legacyProfile();
        await(() -> profile.findViewById(R.id.lnPrePaidCardInfo).isShown());

        assertEquals("**** **** **** **** 1234", ((TextView) profile.findViewById(R.id.tvCardNumber)).getText().toString());
        assertEquals("Nguyen Van An", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());
        assertEquals("500,000", ((TextView) profile.findViewById(R.id.tvSumAmount)).getText().toString());
        profile.findViewById(R.id.ivHide).performClick();
        assertEquals("9704000000001234", ((TextView) profile.findViewById(R.id.tvCardNumber)).getText().toString());
    }

    /** B: identification from the legacy profile ("Xem chi tiết"): a verification waiting at the wallet; no "identify" again. */
    @Test
    public void legacyIdentificationShowsTheWaitingVerification() throws Exception {
        account.put("verifyStatus", 0);
        Activity profile = legacyProfile();
        profile.findViewById(R.id.tvViewDetail).performClick();
        await(() -> ((FragmentActivity) profile).getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof IdentificationFragment
                && profile.findViewById(R.id.continue_button) != null);

        assertEquals(View.GONE, profile.findViewById(R.id.continue_button).getVisibility());
        assertEquals(String.valueOf(account.get("id")), server.last("/user/getVerifyUserInfo_V10").param("walletUserId"));
    }

    /** B: share the app and help from the profile tab: the share sheet with the app's link; a help topic's page loaded. */
    @Test
    public void shareAppAndHelpFromTheProfileTab() throws Exception {
        Activity home = WalletSession.profileTab(R.id.llShare);
        home.findViewById(R.id.llShare).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));

        home.findViewById(R.id.llHelp).performClick();
        Activity help = Robolectric.buildActivity(UIV3ActivityHelp.class, WalletSession.started(home)).setup().get();
        List<String> topics = WalletSession.texts(help.getWindow().getDecorView());
        assertTrue(topics.toString(), topics.containsAll(List.of("Tải và cập nhật ứng dụng", help.getString(R.string.tv_fragment_qltk), "Liên kết ngân hàng",
                "Thanh toán", "Nạp, chuyển và rút tiền", "Mua thẻ, nạp tiền điện thoại, vé máy bay", help.getString(R.string.tv_ls_giao_dich), "Câu hỏi khác",
                "Hỗ trợ qua Facebook", "Gọi tổng đài 18000000")));
        ((View) WalletSession.withText(help.getWindow().getDecorView(), "Thanh toán").getParent()).performClick(); // the topic's row
        Activity page = Robolectric.buildActivity(UIV3HelpWebviewActivity.class, WalletSession.started(help)).setup().get();
        assertEquals("https://pay.example/bill/help/thanhtoan", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** B: the wallet account's detail (home panel's "Tài khoản ví"): the balance and the five daily limits of its level (2). */
    @Test
    public void walletAccountDetailShowsTheLimitsOfItsLevel() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        shadowOf(home).clearNextStartedActivities();
        com.ralrivo.myvinaphone.Screens.press(home.findViewById(R.id.ln_money_transfer), "Tài khoản ví");
        Activity detail = Robolectric.buildActivity(UIV3WalletActivityNewV2.class, WalletSession.started(home)).setup().get();
        await(() -> java.util.Collections.frequency(WalletSession.texts(detail.getWindow().getDecorView()), "20 triệu") == 5);

        assertTrue(WalletSession.texts(detail.getWindow().getDecorView()).toString(),
                WalletSession.texts(detail.getWindow().getDecorView()).contains("Số dư: 500,000 đ"));
    }

    /** M: all services (the home's "-100" tile of the server's config): the config's services listed, a tile opens by a tap. */
    @Test
    public void allServicesTileListsTheConfigsServices() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        await(() -> WalletTicketsJobsTest.tile(home, "Tất cả dịch vụ") != null);
        shadowOf(home).clearNextStartedActivities();
        WalletTicketsJobsTest.tile(home, "Tất cả dịch vụ").performClick();
        Activity all = Robolectric.buildActivity(AllServiceActivity.class, WalletSession.started(home)).setup().get();
        await(() -> scrolledTexts(all.findViewById(R.id.recycle_all_service1), null)
                .containsAll(java.util.Arrays.asList("Điện", "Nước", "Nạp tiền điện thoại", "Đặt xe Olala")));
        WalletPayThroughJobsTest.pressTile(all, "Đặt phòng khách sạn");   // the travel group's fifth tile: a partner app's service
        await(() -> WalletSession.dialogTexts().contains("Vui lòng truy cập ứng dụng VNPT Pay để thực hiện tính năng này!"));
    }

    /**
     * The texts the all-services list shows as a user scrolls down it and each group's grid in it (a grid's later rows lie
     * below its height); with a text to look for (else null), stopped where a grid shows it, the tile still on screen.
     */
    static java.util.Set<String> scrolledTexts(androidx.recyclerview.widget.RecyclerView list, String until) {
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int step = 0; step < 20; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView grid = list.getChildAt(i).findViewById(R.id.recycler_all_service);
                for (int row = 0; ; row++) {
                    seen.addAll(WalletSession.texts(grid));
                    if (until != null && WalletSession.withText(grid, until) != null) {
                        return seen;
                    }
                    if (row == 20 || !grid.canScrollVertically(1)) {
                        break;
                    }
                    grid.scrollBy(0, Math.max(1, grid.getHeight()));
                }
            }
            if (!list.canScrollVertically(1)) {
                break;
            }
            list.scrollBy(0, Math.max(1, list.getHeight()));
        }
        return seen;
    }

    /** Logged in, the SDK home asks for the legacy profile (continueRequest 1): the profile screen. */
    private Activity legacyProfile() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        shadowOf(home).clearNextStartedActivities();
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeUIV3) {
                ((FragmentHomeUIV3) f).continueRequest(1);
            }
        }
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, WalletSession.started(home)).setup().get();
        await(() -> profile.findViewById(R.id.profile_image) != null);
        return profile;
    }

    /** The avatar tapped (camera and storage allowed), "Chụp ảnh": the run's picture written where the camera writes it. */
    private void takePhoto(Activity profile) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        choose(profile, 0);
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 96 * 96; i++) {
            picture.setRGB(i % 96, i / 96, (i % 96) < 48 ? 0x1E88E5 : 0xFDD835);
        }
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the host provider's "external_files" root
        ImageIO.write(picture, "png", new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external_files/".length())));
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The avatar tapped: the chooser's row at this position picked. */
    private static void choose(Activity profile, int position) throws Exception {
        profile.findViewById(R.id.profile_image).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null
                && WalletSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).size() >= 3);
        ListView rows = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logged in, the profile tab's "Xem thêm": the wallet account screen. */
    private Activity walletAccount() throws Exception {
        Activity home = WalletSession.profileTab(R.id.llMore);
        home.findViewById(R.id.llMore).performClick();
        return Robolectric.buildActivity(UIV3WalletActivity.class, WalletSession.started(home)).setup().get();
    }

    /** The wallet account's third page (the prepaid card), once its pager holds it. */
    private static Fragment prepaidPage(Activity wallet) throws Exception {
        Fragment[] page = {null};
        await(() -> {
            for (Fragment f : ((FragmentActivity) wallet).getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentWalletStepThree && f.getView() != null) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }
}
