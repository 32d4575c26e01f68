/*
 * Checks under Robolectric that the wallet's local store and the password layout behave as the
 * payment screens rely on. Each test builds its own wrapper or inflater on the shared application
 * context, writes rows, then reads them back through the query methods: saved customers filtered
 * by service and type with the newest first, and purchase history bounded by two date strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/** The wallet SDK's local store (saved recipients, purchase history) and its layouts, as the payment screens use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletStoreRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedRecipientsListByServiceAndTypeNewestFirst() {
        CustomerWrapper store = new CustomerWrapper(context);
        // Four rows: PE0100001 and PE0100002 are DIEN with type "1", PE0100003 is DIEN with type
        // "2", and the NUOC row falls outside every DIEN query.
        store.addCustomerService("DIEN", "PE0100001", "1", "01");
        store.addCustomerService("DIEN", "PE0100002", "1", "01", "Nguyen Van A");
        store.addCustomerService("DIEN", "PE0100003", "2", "01");
        store.addCustomerService("NUOC", "NB0000001", "1", "01");

        List<CustomerService> electricity = store.getListByServiceType("DIEN", "1");
        assertEquals(2, electricity.size());
        // PE0100002 leads the two type "1" rows because it was added after PE0100001.
        assertEquals("PE0100002", electricity.get(0).getCustomerid());
        assertEquals("Nguyen Van A", electricity.get(0).getCustomername());
        // The type argument is a quoted, comma-separated list, so '1','2' matches all three DIEN
        // rows.
        assertEquals(3, store.getListByServiceArrType("DIEN", "'1','2'").size());
        assertEquals("2", store.getByServiceCustomerId("DIEN", "PE0100003").getType());
    }

    @Test
    public void historyByDateKeepsTodayAndNewestFirst() {
        TransactionHistoryWrapper history = new TransactionHistoryWrapper(context);
        history.addTransactionHistory("{\"amount\":10000}");
        history.addTransactionHistory("{\"amount\":20000}");
        // No date is passed when adding, yet both rows must match today, so the range is built
        // from the current date in yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        List<TransactionHistoryBean> todays = history.getAllTransactionHistoryByDate(today, today);
        assertEquals(2, todays.size());
        assertEquals("{\"amount\":20000}", todays.get(0).getPurchaseDetail());
        // A range long past returns nothing, so rows are filtered by date rather than returned
        // whole.
        assertEquals(0, history.getAllTransactionHistoryByDate("2000-01-01", "2000-01-02").size());
    }

    @Test
    public void passwordLayoutHoldsTheViewsItsScreenLooksUp() {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_input_password, null);

        // assertSame on the class demands exactly the custom view, not a subclass.
        assertSame(UIV3PasswordInputView.class, root.findViewById(R.id.input_password).getClass());
        assertNotNull(root.findViewById(R.id.button_continue));
        assertNotNull(root.findViewById(R.id.text_wrong_pass_warning));
    }
}
