/*
 * Robolectric tests of the family package screens against the server from HostServicesSteps. The
 * group, its members, its remaining data, member requests and OTPs live in server state keyed by
 * subscriber number. familyTab logs in, opens VNPT Home and taps the Gia đình tab. It waits until
 * the button for the subscriber's role shows and the other role's button does not. Leader tests
 * then open the manage screen, find member rows by text with row and memberRow, and act through
 * dialogs located by HostSession.dialogWith. Adding and removing members both need the OTP sent to
 * the leader's number. Each test checks the toast and, where it changes, the server's member list.
 */
package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.drawFrame;
import static com.ralrivo.myvinaphone.HostServicesSteps.fragment;
import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.openDrawerItem;
import static com.ralrivo.myvinaphone.HostServicesSteps.screen;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static com.ralrivo.myvinaphone.Screens.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.core.graphics.ColorUtils;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.FamilyPackageFragment;
import com.ralrivo.myvinaphone.activities.fragments.homebundle.HomeFamiLyManageAccountFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/** The host's family package job (G6): Drawer → VNPT Home → tab Gia đình (FamilyPackageFragment) → Quản lý (HomeFamiLyManageAccountFragment). */
@RunWith(RobolectricTestRunner.class)
public class HostFamilyJobsTest {
    private StandInServer server;
    /**
     * The tests expect the group's existing members to be numbers built from its last four digits.
     */
    private final String msisdn = newMsisdn();

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Before
    public void setUp() {
        server = HostServicesSteps.start();
    }

    @Test
    public void g6_theLeaderAddsGivesDataToAndRemovesMembers() throws InterruptedException {
        // As leader: the manage button must show and the add-data button must not.
        MainActivity home = familyTab(R.id.btnManageAccount, R.id.btnThemData);
        fragment(home.getSupportFragmentManager(), FamilyPackageFragment.class).getView().findViewById(R.id.btnManageAccount).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        // e.g. msisdn 84912345678 gives tail "5678", first "84915678001" and second "84915678002".
        String tail = msisdn.substring(msisdn.length() - 4);
        String first = "8491" + tail + "001";
        String second = "8491" + tail + "002";
        waitFor(() -> row(home, second) != null);
        // hasRoom checks that the row, once scrolled into view, has space on screen.
        assertTrue(Screens.describe(home).toString(), Screens.hasRoom(HostSession.scrolledTo(row(home, second))));

        // The number is typed in national form; the toast reports it as 84915000111.
        addMember(home, "0915000111", true, "Đã thêm thuê bao 84915000111 vào nhóm");
        waitFor(() -> row(home, "84915000111") != null);
        assertNotNull(Screens.describe(home).toString(), row(home, "84915000111"));

        memberRow(home, first).findViewById(R.id.btnShareData).performClick(); // 2048 MB shared; the bar runs up to the group's 30720 MB
        ((SeekBar) HostSession.dialogWith(R.id.tvShare).findViewById(R.id.seekBarMaster)).setProgress(100);
        // Pressing tvShare sends the share with the bar at 100; the toast comes first and the
        // row's new figures are awaited on their own.
        HostSession.dialogWith(R.id.tvShare).findViewById(R.id.tvShare).performClick();
        String shared = "Chia sẻ thêm 1024 MB cho thành viên " + first + " thành công";
        waitFor(() -> shared.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shared, ShadowToast.getTextOfLatestToast());
        waitFor(() -> findText(memberRow(home, first), "2048/3072 MB") != null);
        assertNotNull(Screens.describe(home).toString(), findText(memberRow(home, first), "2048/3072 MB"));

        // Removal also goes through the leader's OTP, typed by enterOtp.
        memberRow(home, second).findViewById(R.id.btnDeleteFamily).performClick();
        enterOtp(home);
        waitFor(() -> ("Đã xóa thuê bao " + second + " khỏi nhóm").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Đã xóa thuê bao " + second + " khỏi nhóm", ShadowToast.getTextOfLatestToast());
        assertNull(row(home, second));
        // The server's list keeps first and the new member, in that order, with second gone.
        assertEquals(List.of(first, "84915000111"), members());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void g6_aShareTheGroupHasNoDataLeftForShowsTheServersWord() throws InterruptedException {
        MainActivity home = familyTab(R.id.btnManageAccount, R.id.btnThemData);
        fragment(home.getSupportFragmentManager(), FamilyPackageFragment.class).getView().findViewById(R.id.btnManageAccount).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String first = "8491" + msisdn.substring(msisdn.length() - 4) + "001";
        waitFor(() -> row(home, first) != null);
        ((java.util.Map<String, Object>) server.state().values.get("hostServices.family." + msisdn)).put("remain_volume", "0"); // the group's data is used up meanwhile
        memberRow(home, first).findViewById(R.id.btnShareData).performClick();
        ((SeekBar) HostSession.dialogWith(R.id.tvShare).findViewById(R.id.seekBarMaster)).setProgress(100);
        HostSession.dialogWith(R.id.tvShare).findViewById(R.id.tvShare).performClick();
        waitFor(() -> "Dung lượng của nhóm không đủ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.describe(home).toString(), "Dung lượng của nhóm không đủ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void g6_aMemberAsksTheLeaderForData() throws InterruptedException {
        String leader = newMsisdn();
        // Records the subscriber as a member of another number's group, so familyTab expects the
        // add-data button and no manage button.
        server.state().values.put("hostServices.memberOf." + msisdn, leader);
        MainActivity home = familyTab(R.id.btnThemData, R.id.btnManageAccount);
        View family = fragment(home.getSupportFragmentManager(), FamilyPackageFragment.class).getView();
        PieChart chart = family.findViewById(R.id.chartPercent); // its legend (white) reads on the chart's ground
        waitFor(() -> chart.getData() != null);
        // The chart's background must be a ColorDrawable, and the legend text colour against it
        // must reach a contrast ratio of at least 3 by ColorUtils.calculateContrast.
        assertTrue(chart.getBackground() instanceof ColorDrawable
                && ColorUtils.calculateContrast(chart.getLegend().getTextColor(), ((ColorDrawable) chart.getBackground()).getColor()) >= 3);
        Screens.press(family.findViewById(R.id.btnThemData), home.getString(R.string.lt_them_data));
        // The leader in national form: "0" replaces the first two characters, e.g. 84912000001
        // becomes 0912000001.
        String asked = "Đã gửi yêu cầu thêm dung lượng tới chủ nhóm 0" + leader.substring(2);
        waitFor(() -> asked.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.describe(home).toString(), asked, ShadowToast.getTextOfLatestToast());
        // The server files the ask under the leader's number, listing the member who asked.
        assertEquals(List.of(msisdn), server.state().values.get("hostServices.familyAsks." + leader));
    }

    @Test
    public void g6_aWrongOtpAddsNoMember() throws InterruptedException {
        MainActivity home = familyTab(R.id.btnManageAccount, R.id.btnThemData);
        fragment(home.getSupportFragmentManager(), FamilyPackageFragment.class).getView().findViewById(R.id.btnManageAccount).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String second = "8491" + msisdn.substring(msisdn.length() - 4) + "002";
        waitFor(() -> row(home, second) != null);
        assertNotNull(Screens.describe(home).toString(), row(home, second));
        // addMember's wrong code is the right one with "9" appended.
        addMember(home, "0915000222", false, "Mã OTP không đúng hoặc đã hết hạn");
        assertFalse(members().contains("84915000222"));
    }

    /** Logged in, Drawer → VNPT Home, then the Gia đình tab, once the group's answer shows the button of the subscriber's role, not the other's. */
    private MainActivity familyTab(int button, int otherRole) throws InterruptedException {
        MainActivity home = loggedInHome(server, msisdn);
        HostSession.quiet(server); // the start's late answers taken in before the drawer opens
        openDrawerItem(home, null, "VNPT Home");
        screen(home, FamilyPackageFragment.class);
        tapTab(home, home.getString(R.string.sHcGiaDinh));
        // Both conditions must hold, so the group's answer has arrived and settled the role.
        waitFor(() -> fragment(home.getSupportFragmentManager(), FamilyPackageFragment.class).getView().findViewById(button).isShown()
                && !fragment(home.getSupportFragmentManager(), FamilyPackageFragment.class).getView().findViewById(otherRole).isShown());
        drawFrame(home);
        View family = fragment(home.getSupportFragmentManager(), FamilyPackageFragment.class).getView();
        assertTrue(Screens.describe(home).toString(), Screens.hasRoom(HostSession.scrolledTo(family.findViewById(button))) && !family.findViewById(otherRole).isShown());
        return home;
    }

    /** Taps the tab showing this title: TabLayout's tab view takes a tap in its performClick, with no click listener that clickText would climb to. */
    private static void tapTab(MainActivity home, String title) {
        View tab = Screens.findText(home.getWindow().getDecorView(), title);
        assertNotNull("no tab \"" + title + "\" on screen: " + Screens.describe(home), tab);
        // Climbs from the found title text to the enclosing TabView, which takes the tap.
        while (!(tab instanceof TabLayout.TabView)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // idle runs the tab switch's posted work before the caller waits on the tab's buttons.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Thêm thành viên's contact icon: the contact picked fills the new member's number. */
    @Test
    public void g6_aContactPickedFillsTheNewMembersNumber() throws InterruptedException {
        // rows is static on PhoneContacts, so it is cleared before the one contact this test needs
        // is added: id 7, a name, and a dashed number.
        HostSubscriberJobsTest.PhoneContacts.rows.clear();
        HostSubscriberJobsTest.PhoneContacts.rows.add(new String[]{"7", "Bình", "0915-000-111"});
        org.robolectric.Robolectric.setupContentProvider(HostSubscriberJobsTest.PhoneContacts.class, android.provider.ContactsContract.AUTHORITY);
        // The app is granted READ_CONTACTS so it can query the picked contact.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        MainActivity home = familyTab(R.id.btnManageAccount, R.id.btnThemData);
        fragment(home.getSupportFragmentManager(), FamilyPackageFragment.class).getView().findViewById(R.id.btnManageAccount).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        HostSession.scrolledTo(screen(home, HomeFamiLyManageAccountFragment.class).findViewById(R.id.btnAddMember)).performClick();
        HostSession.dialogWith(R.id.etPhoneNumber).findViewById(R.id.ivContact).performClick();
        // The contact icon starts an activity for result; the test answers that same intent with
        // RESULT_OK and contact 7's URI.
        android.content.Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.parse("content://com.android.contacts/contacts/7")));
        // The dashes are gone: "0915-000-111" fills the field as "0915000111".
        assertEquals("0915000111", ((EditText) HostSession.dialogWith(R.id.etPhoneNumber).findViewById(R.id.etPhoneNumber)).getText().toString());
    }

    /** Quản lý → Thêm thành viên: the number, then the OTP sent to the leader (or a wrong one). */
    private void addMember(MainActivity home, String number, boolean rightOtp, String answer) {
        // scrolledTo brings the add button into view; hasRoom checks it has space to be tapped.
        View add = HostSession.scrolledTo(screen(home, HomeFamiLyManageAccountFragment.class).findViewById(R.id.btnAddMember));
        assertTrue(Screens.describe(home).toString(), Screens.hasRoom(add));
        add.performClick();
        ((EditText) HostSession.dialogWith(R.id.etPhoneNumber).findViewById(R.id.etPhoneNumber)).setText(number);
        HostSession.dialogWith(R.id.etPhoneNumber).findViewById(R.id.tvRegisterButton).performClick();
        if (rightOtp) {
            enterOtp(home);
        } else {
            // The wrong code appends "9" to the sent one, e.g. "123456" becomes "1234569", so the
            // server's OTP must already exist.
            waitFor(() -> HostSession.dialogWith(R.id.btnOk) != null && server.state().otpOf(msisdn) != null);
            ((EditText) HostSession.dialogWith(R.id.btnOk).findViewById(R.id.etOtp)).setText(server.state().otpOf(msisdn) + "9");
            HostSession.dialogWith(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        }
        waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.describe(home).toString(), answer, ShadowToast.getTextOfLatestToast());
    }

    /** The OTP dialog that the OTP request opens: the OTP the server sent to the leader, then OK. */
    private void enterOtp(MainActivity home) {
        // The OTP is the one the server holds for the leader's own number, so both the dialog and
        // that code must exist before typing.
        waitFor(() -> HostSession.dialogWith(R.id.btnOk) != null && server.state().otpOf(msisdn) != null);
        assertNotNull(Screens.describe(home).toString(), HostSession.dialogWith(R.id.btnOk));
        ((EditText) HostSession.dialogWith(R.id.btnOk).findViewById(R.id.etOtp)).setText(server.state().otpOf(msisdn));
        HostSession.dialogWith(R.id.btnOk).findViewById(R.id.btnOk).performClick();
    }

    /** The members of the group the subscriber leads, as the server holds them. */
    private List<?> members() {
        // The group under "hostServices.family." + msisdn is a map whose "members" entry is the
        // list.
        return (List<?>) ((java.util.Map<?, ?>) server.state().values.get("hostServices.family." + msisdn)).get("members");
    }

    /** The view showing this text on the manage screen, its member list scrolled from the top down to it, or null. */
    private static View row(MainActivity home, String text) {
        ((androidx.recyclerview.widget.RecyclerView) screen(home, HomeFamiLyManageAccountFragment.class).findViewById(R.id.recyclerView)).scrollToPosition(0);
        // After the recycler is scrolled to the top, idling lets it rebind before
        // HostSession.scrollTo searches down for the text.
        shadowOf(Looper.getMainLooper()).idle();
        return HostSession.scrollTo(home, text);
    }

    /** The member's row on the manage screen. */
    private static View memberRow(MainActivity home, String member) {
        View row = row(home, member);
        assertNotNull("no row of " + member + ": " + Screens.describe(home), row);
        // Climbs from the text view to the first ancestor that holds a share button, which is the
        // member's row.
        while (row.findViewById(R.id.btnShareData) == null) {
            row = (View) row.getParent();
        }
        return row;
    }
}
