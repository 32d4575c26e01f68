/*
 * Shows the receipt screen for one payment history record passed in through fragment arguments.
 * onCreate copies a few session values. onCreateView inflates the layout, hides the continue
 * button behind a default listener, reads the "transactionDetail" record and the "serviceId"
 * string, and for service "53" looks up a URL in the cached service config. It then calls
 * addViewByBank when the record type is BANK_PAYMENT and addViewByWallet otherwise. Both methods
 * format the creation time, split the record's '#'-separated detail string into fields whose
 * positions depend on the service id and the path, and fill the shared confirmation panel with a
 * status header, a total, layout rows, a separator, promotion and fee. Some layouts also rewire
 * the continue button or add a tappable row whose listener reads fragment fields such as serviceId
 * and billCode at click time.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardPrepaidBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivityDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.HospitalInforSubPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3DialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

/**
 * Fragment that shows the details of one transaction history entry.
 * <p>
 * Shows the receipt for one wallet transaction from the history list. Before addViewByWallet runs,
 * the fragment must be attached, because the method reads resources and context.
 * mTransactionDetail, serviceId, uiv3PaymentConfirmOk and buttonContinue must also be set.
 * <p>
 * Fragment that displays the details of one transaction, with a bank or wallet layout
 * depending on the transaction type.
 */
public class UIV3FragmentHistoryDetail extends Fragment {

    /**
     * The record being shown, taken from the "transactionDetail" argument in onCreateView before
     * either add method runs. Its getDetail() text is split on '#', and the meaning of each
     * position depends on serviceId and on the record type, so the same index holds different data
     * in different cases. Both add methods dereference it with no null check, and addViewByWallet
     * also reads its status, amount, promotion, discount and fee getters directly.
     */
    TransactionHistory mTransactionDetail;
    /**
     * The panel found by id confirm_panel in onCreateView. Every row of the receipt goes through
     * it: setData takes a status icon, a title and a header background; addElementV2 takes a label
     * and either a text value or a styled view; addElementAnother takes a label, an icon and a
     * click listener; addViewInto takes the separator view.
     */
    UIV3PaymentConfirmOk uiv3PaymentConfirmOk;
    /**
     * Selects the detail layout in addViewByBank. The continue button's listener also reads it, at
     * click time rather than when the listener is created.
     *
     * Selects the layout in addViewByWallet. It must be non-null there, because a switch on a null
     * String throws NullPointerException before any case runs.
     */
    String serviceId;
    /**
     * Continue button from the layout. onCreateView hides it and gives it a default listener; the
     * service "53" branch there, the top-up and card layouts and the data-package layout make it
     * visible and replace that listener with one that opens another screen.
     */
    UIV3Button buttonContinue;

    /**
     * Groups every three digits using the default locale's separator and shows no decimals:
     * 1234567 becomes "1,234,567" under a comma-grouping locale. One DecimalFormat instance is
     * shared, and DecimalFormat is not thread-safe.
     *
     * Groups digits in threes with no fraction part, so 1234567 becomes "1,234,567". The separator
     * character follows the default locale. Every amount on the panel goes through it.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * Set only in the service "53" branch of onCreateView from the matching config entry. The
     * continue button listener installed there reads it at click time and sends it under the "URL"
     * extra, so it stays null in that extra when no config entry supplied one.
     */
    private String url;
    /**
     * Image address taken from the same config entry as url, in the same step.
     */
    private String imageUrl;
    /**
     * Session values are copied in onCreate, which runs before onCreateView and so before either
     * add method; the empty-string start values apply only until then.
     */
    private String userId = "";
    /**
     * The only one of these session values read later: the data-package layout passes it to
     * Util.buildMobileOperator when the continue button is tapped, so its value is the one seen in
     * onCreate, not a fresh session read.
     */
    private String phone = "";
    /**
     * Copied from the session balance in onCreate alongside the other two values.
     */
    private String active_balance = "";
    /**
     * Set only by the order case (id "53") and read later by that case's detail link.
     *
     * Holds the order id parsed in the service "53" layout. The detail link of that layout reads
     * it when tapped.
     */
    private String billCode;

    /**
     * Fills the panel for a record of type BANK_PAYMENT. It builds one separator view, turns
     * getCreateDate() into display text, then switches on serviceId. Each case splits getDetail()
     * on '#', picks the status header, and adds total, service, transaction id and time rows, then
     * its own rows, the separator, the money source, the promotion and the fee. Ids with no case
     * return without touching the panel. Short, missing or malformed detail makes many cases
     * return early, so the panel may be left untouched or only partly filled.
     */
    public void addViewByBank() {
        // One separator view is built per call; each case passes it to addViewInto once, between
        // its layout rows and the money-source row.
        View line = new View(getContext());
        // Height comes from the margin_2_dp dimension resource; getDimensionPixelOffset converts
        // it to whole pixels by truncation.
        int dimensSeparateLine = getResources().getDimensionPixelOffset(R.dimen.margin_2_dp);
        LinearLayout.LayoutParams paramsSeparateLine = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dimensSeparateLine);

        // These margins are raw pixels, 10 above and 10 below, while the height above comes from a
        // density-aware resource, so the gap around the line looks smaller on denser screens.
        paramsSeparateLine.setMargins(0, 10, 0, 10);
        line.setLayoutParams(paramsSeparateLine);
        line.setBackgroundColor(getResources().getColor(R.color.gray_border));

        // Holds the display time. The outer catch swallows every failure below, so the time row is
        // still added later with whatever text was collected by then, possibly empty; a null
        // creation date ends up here as an empty string.
        StringBuilder dateTime = new StringBuilder();
        try {
            // A null creation date makes each parse attempt throw and get ignored, then the
            // contains call in the fallback throws into the outer catch.
            String dateStr = mTransactionDetail.getCreateDate();
            Date date = null;

            // A pattern is accepted only if the parsed date formats back to the same text
            try {
                // Each attempt builds its own SimpleDateFormat; the default-locale pattern here is
                // day-first with the time last.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                date = sdf.parse(dateStr);
                // SimpleDateFormat is lenient by default and parse(String) stops at the first
                // character it cannot use, so a text in another pattern or with extra trailing
                // characters can still produce some date. Formatting it back and requiring an
                // exact match rejects those, and also rejects unpadded values such as a one-digit
                // day, so the next pattern gets a try.
                if (!dateStr.equals(sdf.format(date))) {
                    date = null;
                }
            } catch (Exception ex) {
            }

            // Second pattern, used only when the first did not match exactly: time first, then the
            // day-first date.
            if (date == null) {
                try {
                    // Same round-trip rule as above; a partial parse under this pattern resets the
                    // date to null.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    date = sdf.parse(dateStr);
                    if (!dateStr.equals(sdf.format(date))) {
                        date = null;
                    }
                } catch (Exception ex) {
                }
            }

            // Third pattern: year-first date with hyphens, then the time.
            if (date == null) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date = sdf.parse(dateStr);
                    if (!dateStr.equals(sdf.format(date))) {
                        date = null;
                    }
                } catch (Exception ex) {
                }
            }

            // Fourth pattern: time first, then the year-first date.
            if (date == null) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd");
                    date = sdf.parse(dateStr);
                    if (!dateStr.equals(sdf.format(date))) {
                        date = null;
                    }
                } catch (Exception ex) {
                }
            }

            // No pattern matched exactly. The fallback expects a year-first date token, a space
            // and a time token, for example one whose time carries extra characters that broke the
            // round trip. It rebuilds the text as the first five time characters, " - ", day, "/",
            // month, "/", and leaves the year for the common append at the end. Text with no space
            // skips this and is appended whole.
            if (date == null) {
                if (dateStr.contains(" ")) {
                    String[] dates = dateStr.split(" ");
                    if (dates.length > 1) {
                        // A time token containing ':' is cut to its first five characters, hour
                        // and minutes; one without ':' is kept as is. A time token shorter than
                        // five characters throws before anything is appended, and the outer catch
                        // leaves the time text empty.
                        dateTime.append(dates[1].contains(":") ? dates[1].substring(0, 5) : dates[1]);
                        dateTime.append(" - ");
                        // Index 8 onward of a year-first date token is the day, and indexes 5 to 6
                        // are the month; a first token shorter than 8 characters throws here after
                        // the time and " - " were already appended.
                        dateTime.append(dates[0].substring(8));
                        dateTime.append("/");
                        dateTime.append(dates[0].substring(5, 7));
                        dateTime.append("/");
                        // The year replaces dateStr so the single append after both branches
                        // finishes this form too.
                        dateStr = dates[0].substring(0, 4);
                    }
                }
            } else {
                // A matched date goes through DateProc.dateHistory; its result is split on spaces
                // and only the first two pieces are used, as "first - second".
                String formattedDate = DateProc.dateHistory(date);
                if (formattedDate.contains(" ")) {
                    // When the formatted text has no space, nothing is appended here and dateStr
                    // still holds the raw creation text, which the next append then shows
                    // unchanged.
                    String[] temps = formattedDate.split(" ");
                    if (temps.length > 1) {
                        dateTime.append(temps[0]);
                        dateTime.append(" - ");
                        dateStr = temps[1];
                    }
                }
            }
            // Adds the year in the fallback form, the second piece of the formatted date, or the
            // untouched raw creation text when neither branch rewrote dateStr.
            dateTime.append(dateStr);
        } catch (Exception ex) {

        }

        // A null serviceId throws NullPointerException here, outside any try, before a case runs.
        // Each case has its own field positions in the detail text, so a new service id needs its
        // own case or it falls to the default return.
        switch (serviceId) {
            // Bill layout. Field positions: 1 status, 3 customer code, 4 service text, 5 money
            // source, 6 fee, 7 promotion, 8 amount, 9 provider, 10 customer name, 12 bill amount,
            // 13 transaction id.
            case "1":
            case "2":
            case "7":
            case "8": {
                // The -1 limit keeps trailing empty fields, so positions stay fixed: "a#b##" gives
                // four elements instead of two. This case does not check for a null or empty
                // detail first as later cases do; a null detail throws here.
                String[] listDataSD = mTransactionDetail.getDetail().split("#", -1);
                // Returning here happens before setData, so a detail with fewer than three fields
                // leaves the panel without a status header or rows.
                if (listDataSD.length < 3) return;

                // Status comes from the detail text in this layout, not from the record's status
                // getter.
                String statusTransaction = listDataSD[1];
                String customerCode = listDataSD[3];
                String service = listDataSD[4];
                String sourceMoney = listDataSD[5];
                String fee = listDataSD[6];
                String promotion = listDataSD[7];
                String amount = listDataSD[8];
                String tranId = "";
                String serviceProviderName = "";
                String customerName = "";
                String billAmount = "";

                // The transaction id at index 13 is read first, so any detail with fewer than 14
                // fields throws on that first read and leaves all four values empty, even
                // provider, name and bill amount whose indexes do exist.
                try {
                    tranId = listDataSD[13];
                    serviceProviderName = listDataSD[9];
                    customerName = listDataSD[10];
                    billAmount = listDataSD[12];
                } catch (Exception ex) {
                }

                // Status "0" selects the success header; "-2", "-45" and "-85" select the pending
                // header; any other value, including empty text, selects the failure header.
                if (statusTransaction.equalsIgnoreCase("0")) {
                    uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                            "Giao Dịch Thành Công",
                            R.drawable.uiv3_panel_confirm_ok_top);
                } else if (statusTransaction.equalsIgnoreCase("-2") ||
                        statusTransaction.equalsIgnoreCase("-45") ||
                        statusTransaction.equalsIgnoreCase("-85")) {
                    uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                            "Giao Dịch Đang Xử Lý",
                            R.drawable.uiv3_payment_pending_top_background);
                } else {
                    uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                            "Giao Dịch Thất Bại",
                            R.drawable.uiv3_payment_faile_top_background);
                }


                // The total is amount plus fee minus promotion: amount 100000, fee 1100 and
                // promotion 5000 give 96100, shown as "96,100 đ". The row is added only as the
                // last step of the try, so any of the three failing to parse drops it; this layout
                // does not replace an empty fee with "0", so an empty fee alone removes the total.
                try {
                    UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                    UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                    txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txtTitleTotal.setText("Số tiền đã thanh toán");
                    // Long.parseLong accepts a leading minus sign, so a negative promotion raises
                    // the total rather than lowering it.
                    final long mTotalPay = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                    txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                    txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                } catch (Exception ex) {

                }
                // The service row shows the raw text from field 4 here, not a lookup in
                // Constants.LIST_SERVICES as most other layouts do.
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), service);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                // The time row always appears, even when the date handling above left the text
                // empty.
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                // Provider and customer code default to empty strings, so these rows are added
                // with empty values when the optional fields could not be read.
                uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", serviceProviderName);

                uiv3PaymentConfirmOk.addElementV2("Mã khách hàng", customerCode);

                // The name row is skipped for an empty name or one made only of spaces; the trim
                // runs only after the first check has ruled out null.
                if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(customerName.trim())) {
                    uiv3PaymentConfirmOk.addElementV2("Tên khách hàng", customerName);
                }
                // A label with an empty value acts as a heading above the bill amount, which is
                // shown as raw text without grouping.
                uiv3PaymentConfirmOk.addElementV2("Thông tin cước", "");
                uiv3PaymentConfirmOk.addElementV2("Tiền cước", billAmount);
                // The separator splits the bill rows from the payment rows that follow.
                uiv3PaymentConfirmOk.addViewInto(line);
                // Money source is the raw text of field 5.
                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);
                // The promotion row shows "- " plus the grouped amount, so "5000" becomes "- 5,000
                // đ" and "0" still gives "- 0 đ". An empty or non-numeric promotion throws before
                // the row is added, so no promotion row appears.
                try {
                    UIV3TextView txtPromotion = new UIV3TextView(getContext());
                    txtPromotion.setText("- " + nft.format(Long.parseLong(promotion)) + " đ");
                    txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                } catch (Exception ex) {

                }

                // Fee row: an empty fee or exactly "0" shows the free label in the success color;
                // anything else is parsed and grouped. "00" therefore shows "0 đ", while a
                // non-numeric fee throws and drops the row after the title view was built.
                try {
                    UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                    UIV3TextView txtFee = new UIV3TextView(getContext());
                    txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txtTitleFee.setText(getString(R.string.text_fee));
                    // Only the exact text "0" counts as free; a zero written with more digits goes
                    // to the numeric branch.
                    if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                        txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txtFee.setText("Miễn phí");
                    } else {
                        txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        txtFee.setText(nft.format(Long.parseLong(fee)) + " đ");
                    }
                    uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                } catch (Exception ex) {

                }

                // Leaves the switch after the fee row; nothing else in the method runs after the
                // switch.
                break;
            }
            // Top-up and card purchase layout. Positions: 1 status, 3 receiving number, 4 provider
            // code, 5 money source, 6 fee, 7 promotion, 8 price, 9 transaction id, and for "10"
            // also 10 serial, 11 PIN and 12 expiry.
            case "3":
            case "10": {
                // Same -1 split as the bill layout; again there is no null or empty check on the
                // detail before splitting.
                String[] listData = mTransactionDetail.getDetail().split("#", -1);
                if (listData.length < 3) return;

                String statusTransaction = listData[1];

                String paymentTargetName = listData[3];
                String serviceName = listData[4];
                String sourceName = listData[5];
                String fee = listData[6];
                // An empty fee or one with any non-digit character, including a minus sign,
                // becomes "0", so in this layout the fee never removes the total row or the fee
                // row by itself.
                if (TextUtils.isEmpty(fee) || !TextUtils.isDigitsOnly(fee))
                    fee = "0";
                String promotion = listData[7];
                String price = listData[8];

                // The transaction id is read outside any inner try.
                String tranId = listData[9];

                // Same status mapping as the bill layout, read from field 1.
                if (statusTransaction.equalsIgnoreCase("0")) {
                    uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                            "Giao Dịch Thành Công",
                            R.drawable.uiv3_panel_confirm_ok_top);
                } else if (statusTransaction.equalsIgnoreCase("-2")
                        || statusTransaction.equalsIgnoreCase("-45")
                        || statusTransaction.equalsIgnoreCase("-85")) {
                    uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                            "Giao Dịch Đang Xử Lý",
                            R.drawable.uiv3_payment_pending_top_background);
                } else {
                    uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                            "Giao Dịch Thất Bại",
                            R.drawable.uiv3_payment_faile_top_background);
                }


                // Total is price plus the cleaned fee minus promotion; price 50000, fee "" turned
                // into "0", promotion 2000 gives "48,000 đ". A non-numeric price or promotion
                // drops the row.
                try {
                    UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                    UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                    txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txtTitleTotal.setText("Số tiền đã thanh toán");
                    // Fee is already guaranteed numeric here, so only price or promotion can make
                    // this throw.
                    long mTotalPay = Long.parseLong(price) + Long.parseLong(fee) - Long.parseLong(promotion);
                    txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                    txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                } catch (Exception ex) {

                }
                // The service label is looked up by serviceId, so "3" and "10" show their own
                // service names from Constants.LIST_SERVICES.
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                // The label depends on the id: "10" uses the card-code receiver label, "3" the
                // receiving phone label; both show field 3.
                uiv3PaymentConfirmOk.addElementV2(serviceId.equalsIgnoreCase("10") ? "Số nhận mã thẻ" : "Số điện thoại nhận", paymentTargetName);
                try {
                    // The provider name comes from Util.getServiceProviderName on the raw provider
                    // code; if that call throws, the row is simply left out.
                    uiv3PaymentConfirmOk.addElementV2("Nhà mạng", Util.getServiceProviderName(serviceName));
                } catch (Exception ex) {

                }

                // The denomination row sits outside any try, so price must parse as a long here;
                // otherwise the exception leaves addViewByBank and no later row is added.
                UIV3TextView txtTitleValue = new UIV3TextView(getContext());
                UIV3TextView txtValue = new UIV3TextView(getContext());
                txtTitleValue.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                txtTitleValue.setText("Mệnh giá");
                txtValue.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                // Price is grouped with nft, so "100000" shows as "100,000 đ".
                txtValue.setText(nft.format(Long.parseLong(price)) + " đ");
                uiv3PaymentConfirmOk.addElementV2(txtTitleValue, txtValue);
                // The card link needs service "10" and at least 13 fields, so that index 12
                // exists; shorter details skip it without error.
                if (serviceId.equalsIgnoreCase("10") && listData.length > 12) {
                    final String serial = listData[10];
                    final String pin = listData[11];
                    final String cardExpire = listData[12];
                    if (!serial.equalsIgnoreCase("")) {
                        // Serial, PIN and expiry are captured as final values when the row is
                        // built. On tap they go into one CardDetail inside a list stored under the
                        // "listCards" key, and a BuyCardPrepaidBottomSheetFragment is shown with
                        // that bundle.
                        uiv3PaymentConfirmOk.addElementAnother("Xem chi tiết thẻ", R.drawable.arrow, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!serial.equalsIgnoreCase("")) {
                                    // A new list is built on each tap, so repeated taps open fresh
                                    // sheets with the same single card.
                                    ArrayList<CardDetail> arr = new ArrayList<>();
                                    CardDetail cardDetail = new CardDetail();
                                    cardDetail.setSerial(serial);
                                    cardDetail.setPinCode(pin);
                                    cardDetail.setExpiredDate(cardExpire);
                                    arr.add(cardDetail);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("listCards", arr);
                                    BottomSheetDialogFragment addBottomSheetDialogFragment = new BuyCardPrepaidBottomSheetFragment();
                                    addBottomSheetDialogFragment.setArguments(bundle);
                                    // The sheet is shown through the host activity's support
                                    // fragment manager, so the fragment must still be attached
                                    // when the row is tapped.
                                    addBottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                                }
                            }
                        });
                    }
                }
                // The separator goes after the card link so the link stays with the purchase rows.
                uiv3PaymentConfirmOk.addViewInto(line);
                // Money source is the raw text of field 5.
                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceName);

                try {
                    UIV3TextView txtPromotion = new UIV3TextView(getContext());
                    txtPromotion.setText("- " + nft.format(Long.parseLong(promotion)) + " đ");
                    txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                } catch (Exception ex) {

                }

                try {
                    UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                    UIV3TextView txtFee = new UIV3TextView(getContext());
                    txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txtTitleFee.setText(getString(R.string.text_fee));
                    if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                        txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txtFee.setText("Miễn phí");
                    } else {
                        txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        txtFee.setText(nft.format(Long.parseLong(fee)) + " đ");
                    }
                    uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                } catch (Exception ex) {

                }

                // Text depends on the id: "10" gets the buy-more label, "3" the top-up-more label.
                buttonContinue.setText(serviceId.equalsIgnoreCase("10") ? "Mua Thêm" : "Nạp Thêm");
                buttonContinue.setVisibility(View.VISIBLE);
                // This replaces the default listener from onCreateView. serviceId is read when the
                // button is tapped, not when the listener is made.
                buttonContinue.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Stays null for any id other than "3" or "10", in which case the click
                        // does nothing.
                        Intent intentToOpenActivity = null;
                        switch (serviceId) {
                            case "3": {
                                intentToOpenActivity = new Intent(getActivity(), UIV3TopupActivity.class);
                                break;
                            }
                            case "10": {
                                intentToOpenActivity = new Intent(getActivity(), UIV3BuyCardActivity.class);
                                break;
                            }
                            default:
                                break;
                        }
                        // Guards the start call for ids without a target screen.
                        if (intentToOpenActivity == null) return;
                        // The new screen starts with FLAG_ACTIVITY_NEW_TASK, and the host activity
                        // is then finished.
                        intentToOpenActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentToOpenActivity);
                        // Finishing removes the host activity, so returning from the new screen
                        // does not come back to this receipt.
                        getActivity().finish();
                    }
                });
                // Ends the top-up and card layout.
                break;
            }
            // Layout that takes status and amounts from the record's getters. Positions used: 0
            // service key, 1 account number, 4 money source, 8 transaction id.
            case "6": {
                // Null or empty detail returns before any change to the panel.
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;
                try {
                    String[] listDataSD = mTransactionDetail.getDetail().split("#", -1);
                    // Fewer than four fields returns at once; four to eight fields throw on index
                    // 4 or 8, and the outer catch turns that into a return too, in both cases
                    // before the status header is set.
                    if (listDataSD.length < 4) return;
                    // Field 0 is a key for Constants.LIST_SERVICES, used for both the service and
                    // provider rows.
                    String serviceName = listDataSD[0];

                    // Account number
                    String accountNumber = listDataSD[1];
                    String sourceName = listDataSD[4];

                    String tranId = listDataSD[8];

                    // Status comes from getTransactionStatus(); a null status throws, and the
                    // outer catch returns with nothing added.
                    if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                                "Giao Dịch Thành Công",
                                R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") ||
                            mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45") ||
                            mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                                "Giao Dịch Đang Xử Lý",
                                R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                                "Giao Dịch Thất Bại",
                                R.drawable.uiv3_payment_faile_top_background);
                    }

                    try {
                        UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                        UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                        txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleTotal.setText("Số tiền đã thanh toán");
                        // The total is getFinalAmount() as it stands, not computed from parts; a
                        // value that does not parse drops the row.
                        txtTotalAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                    } catch (Exception ex) {

                    }
                    // Service and provider rows both look up field 0, so they show the same text.
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                    // Same lookup as the service row.
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", Constants.LIST_SERVICES.get(serviceName));

                    uiv3PaymentConfirmOk.addElementV2("Mã khách hàng", accountNumber);
                    uiv3PaymentConfirmOk.addViewInto(line);
                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceName);

                    try {
                        UIV3TextView txtPromotion = new UIV3TextView(getContext());
                        // Promotion here comes from getDiscountAmount(); an empty or non-numeric
                        // value drops the row.
                        txtPromotion.setText("- " + nft.format(Long.parseLong(mTransactionDetail.getDiscountAmount())) + " đ");
                        txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                    } catch (Exception ex) {

                    }

                    try {
                        UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                        UIV3TextView txtFee = new UIV3TextView(getContext());
                        txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleFee.setText(getString(R.string.text_fee));
                        // Fee comes from getFee(), with the same free rule: empty or exactly "0"
                        // shows the free label.
                        if (TextUtils.isEmpty(mTransactionDetail.getFee()) || mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txtFee.setText("Miễn phí");
                        } else {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            txtFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                        }
                        uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                    } catch (Exception ex) {

                    }

                    // This break is inside the try but still leaves the switch; the catch below
                    // only runs on an exception.
                    break;
                } catch (Exception ex) {
                    // Any exception in this case ends the method, so rows added before the failure
                    // stay on the panel and later ones are missing.
                    return;
                }
            }
            // Subscription package layout. Positions: 0 service key, 1 account name, 3 package, 4
            // price, 8 duration in days, 13 money source, 17 transaction id.
            case "9": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;
                try {
                    String[] listDataSD = mTransactionDetail.getDetail().split("#", -1);
                    // At least seven fields are needed to go on; a detail of seven or eight fields
                    // still throws on index 8 below, which the outer catch turns into a return.
                    if (listDataSD.length < 7) return;
                    String serviceName = listDataSD[0];
                    String accountName = listDataSD[1];
                    String sourceMoney = "";
                    String tranId = "";
                    // Money source at index 13 is read before the id at index 17, so details of 14
                    // to 17 fields keep the source and leave the transaction id empty.
                    try {
                        sourceMoney = listDataSD[13];
                        tranId = listDataSD[17];
                    } catch (Exception ex) {
                    }
                    String packageName = listDataSD[3];
                    String duration = listDataSD[8];
                    String price = listDataSD[4];

                    // Status comes from the record's getter, as in service "6".
                    if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                                "Giao Dịch Thành Công",
                                R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") ||
                            mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45") ||
                            mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                                "Giao Dịch Đang Xử Lý",
                                R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                                "Giao Dịch Thất Bại",
                                R.drawable.uiv3_payment_faile_top_background);
                    }

                    try {
                        UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                        UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                        txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleTotal.setText("Số tiền đã thanh toán");
                        // Total is the record's final amount, not a sum of detail fields.
                        txtTotalAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                    } catch (Exception ex) {

                    }
                    // Service and provider rows both look up field 0 in Constants.LIST_SERVICES.
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2("Tên tài khoản", accountName);
                    uiv3PaymentConfirmOk.addElementV2("Gói dịch vụ", packageName);
                    // Duration gets a day suffix: "30" shows as "30 ngày".
                    uiv3PaymentConfirmOk.addElementV2("Thời hạn", duration + " ngày");
                    // Price is shown as raw text with the currency suffix, not grouped, so
                    // "100000" shows as "100000 đ".
                    uiv3PaymentConfirmOk.addElementV2("Mức giá", price + " đ");
                    uiv3PaymentConfirmOk.addViewInto(line);
                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);

                    try {
                        UIV3TextView txtPromotion = new UIV3TextView(getContext());
                        txtPromotion.setText("- " + nft.format(Long.parseLong(mTransactionDetail.getDiscountAmount())) + " đ");
                        txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                    } catch (Exception ex) {

                    }

                    try {
                        UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                        UIV3TextView txtFee = new UIV3TextView(getContext());
                        txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleFee.setText(getString(R.string.text_fee));
                        if (TextUtils.isEmpty(mTransactionDetail.getFee()) || mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txtFee.setText("Miễn phí");
                        } else {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            txtFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                        }
                        uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                    } catch (Exception ex) {

                    }
                    break;
                } catch (Exception ex) {
                    return;
                }
            }
            // Bill layout with provider and billing periods. Positions: 0 service key, 2 customer
            // code, 3 provider code, 4 provider name, 5 customer info, 6 periods, 7 money source,
            // 9 promotion, and the last field is the transaction id.
            case "14": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;
                try {
                    String[] datas = mTransactionDetail.getDetail().split("#", -1);
                    // Seven fields pass this check, but index 9 is read below, so details of seven
                    // to nine fields throw there and the outer catch returns.
                    if (datas.length < 7) return;

                    String serviceName = datas[0] == null ? "" : datas[0];
                    String customerCode = datas[2] == null ? "" : datas[2];
                    String providerCode = datas[3] == null ? "" : datas[3];
                    String providerName = datas[4] == null ? "" : datas[4];
                    String customerInfo = datas[5] == null ? "" : datas[5];
                    String topUpPeriod = datas[6] == null ? "" : datas[6];
                    String promotion = datas[9];
                    String sourceMoney = datas[7];
                    // The transaction id is always the last field, whatever the length.
                    String tranId = datas[datas.length - 1] == null ? "" : datas[datas.length - 1];

                    // Status comes from the record's getter.
                    if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                                "Giao Dịch Thành Công",
                                R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") ||
                            mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45") ||
                            mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                                "Giao Dịch Đang Xử Lý",
                                R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                                "Giao Dịch Thất Bại",
                                R.drawable.uiv3_payment_faile_top_background);
                    }

                    try {
                        UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                        UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                        txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleTotal.setText("Số tiền đã thanh toán");
                        txtTotalAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                    } catch (Exception ex) {

                    }

                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());
                    // Provider name is the raw text of field 4.
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", providerName);

                    // Only this provider labels the customer code as a directory number
                    String customerCodeTitle = "Mã khách hàng";
                    // The label check compares the provider code exactly and case-sensitively.
                    if (!TextUtils.isEmpty(providerCode) && providerCode.equals("BWACO")) {
                        customerCodeTitle = "Số danh bộ";
                    }
                    uiv3PaymentConfirmOk.addElementV2(customerCodeTitle, customerCode);

                    // Customer info is "name|address" or just the name
                    if (customerInfo.contains("|")) {
                        // The '|' must be escaped because split takes a regular expression.
                        // Trailing empty pieces are dropped: "Name|" gives one piece, so only the
                        // name row appears; "|Addr" gives an empty name and "Addr", so only the
                        // address row appears.
                        String[] infos = customerInfo.split("\\|");
                        if (!TextUtils.isEmpty(infos[0])) {
                            uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), infos[0]);
                        }
                        // The length check covers the case where the text after '|' was empty and
                        // dropped by split.
                        if (infos.length > 1 && !TextUtils.isEmpty(infos[1])) {
                            uiv3PaymentConfirmOk.addElementV2("Địa chỉ", infos[1]);
                        }
                    } else if (!TextUtils.isEmpty(customerInfo)) {
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), customerInfo);
                    }

                    StringBuilder mTopUpPeriod = new StringBuilder();
                    // Each period becomes its own line: "A|B" gives "Tháng A", a newline, then
                    // "Tháng B".
                    if (topUpPeriod.contains("|")) {
                        String[] temp = topUpPeriod.split("\\|");
                        for (int i = 0; i < temp.length; i++) {
                            mTopUpPeriod.append("Tháng " + temp[i]);
                            if (i < temp.length - 1) {
                                mTopUpPeriod.append("\n");
                            }
                        }
                    } else {
                        // Without '|' one line is built even for an empty period, which shows just
                        // "Tháng ".
                        mTopUpPeriod.append("Tháng " + topUpPeriod);
                    }
                    uiv3PaymentConfirmOk.addElementV2("Kỳ cước", mTopUpPeriod.toString());
                    uiv3PaymentConfirmOk.addViewInto(line);
                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);

                    try {
                        UIV3TextView txtPromotion = new UIV3TextView(getContext());
                        // Promotion comes from field 9 of the detail here, while the fee row below
                        // uses the record's getFee().
                        txtPromotion.setText("- " + nft.format(Long.parseLong(promotion)) + " đ");
                        txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                    } catch (Exception ex) {

                    }

                    try {
                        UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                        UIV3TextView txtFee = new UIV3TextView(getContext());
                        txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleFee.setText(getString(R.string.text_fee));
                        if (TextUtils.isEmpty(mTransactionDetail.getFee()) || mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txtFee.setText("Miễn phí");
                        } else {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            txtFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                        }
                        uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                    } catch (Exception ex) {

                    }
                    break;
                } catch (Exception ex) {
                    return;
                }
            }
            // Travel booking layout. Positions: 0 service key, 1 status, 3 booking code, 5 money
            // source, 6 fee, 7 promotion, 8 price, 9 transaction id.
            case "17": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;
                try {
                    String[] listDataSD = mTransactionDetail.getDetail().split("#", -1);
                    if (listDataSD.length < 3) return;
                    String serviceName = listDataSD[0];
                    String statusTransaction = listDataSD[1];
                    String accountNumber = listDataSD[3];
                    String sourceMoney = listDataSD[5];
                    String fee = listDataSD[6];
                    // Only a null or empty fee becomes "0"; a non-numeric fee is left as is, which
                    // drops the total and fee rows because they fail to parse it.
                    if (fee == null || "".equalsIgnoreCase(fee)) {
                        fee = "0";
                    }
                    String promotion = listDataSD[7];
                    String price = listDataSD[8];

                    // Transaction Id
                    String tranId = listDataSD[9];

                    if (statusTransaction.equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                                "Giao Dịch Thành Công",
                                R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (statusTransaction.equalsIgnoreCase("-2") ||
                            statusTransaction.equalsIgnoreCase("-45") ||
                            statusTransaction.equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                                "Giao Dịch Đang Xử Lý",
                                R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                                "Giao Dịch Thất Bại",
                                R.drawable.uiv3_payment_faile_top_background);
                    }
                    try {

                        UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                        UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                        txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleTotal.setText("Số tiền đã thanh toán");
                        // Total is price plus fee minus promotion; price 800000, fee "0",
                        // promotion 50000 gives "750,000 đ".
                        long mTotalPay = Long.parseLong(price) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);

                    } catch (Exception ex) {

                    }
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));

                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());
                    // The provider name is a fixed literal rather than a detail field.
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "VnTrip");
                    uiv3PaymentConfirmOk.addElementV2("Mã đặt chỗ", accountNumber);
                    // This amount row is inside the outer try only, so a non-numeric price ends
                    // the method here, before the separator and payment rows.
                    uiv3PaymentConfirmOk.addElementV2("Số tiền", nft.format(Long.parseLong(price)) + " đ");
                    uiv3PaymentConfirmOk.addViewInto(line);

                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);
                    try {
                        UIV3TextView txtPromotion = new UIV3TextView(getContext());
                        txtPromotion.setText("- " + nft.format(Long.parseLong(promotion)) + " đ");

                        txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                    } catch (Exception ex) {

                    }

                    try {
                        UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                        UIV3TextView txtFee = new UIV3TextView(getContext());
                        txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleFee.setText(getString(R.string.text_fee));
                        if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txtFee.setText("Miễn phí");
                        } else {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            txtFee.setText(nft.format(Long.parseLong(fee)) + " đ");
                        }
                        uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                    } catch (Exception ex) {

                    }
                    break;
                } catch (Exception ex) {
                    return;
                }
            }
            // Same field positions as the travel layout, with a fixed provider literal and the fee
            // cleaned the stricter way: empty or non-digit becomes "0".
            case "20": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;

                try {
                    String[] listData = mTransactionDetail.getDetail().split("#", -1);
                    if (listData.length < 3) return;
                    String serviceName = listData[0];
                    String statusTransaction = listData[1];
                    String accountNumber = listData[3];
                    String sourceMoney = listData[5];
                    String fee = listData[6];
                    // isDigitsOnly rejects signs and decimal points, so "-100" and "1.5" both
                    // become "0".
                    if (TextUtils.isEmpty(fee) || !TextUtils.isDigitsOnly(fee))
                        fee = "0";
                    String promotion = listData[7];
                    String price = listData[8];

                    // Transaction Id
                    String tranId = listData[9];

                    if (statusTransaction.equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                                "Giao Dịch Thành Công",
                                R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (statusTransaction.equalsIgnoreCase("-2") ||
                            statusTransaction.equalsIgnoreCase("-45") ||
                            statusTransaction.equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                                "Giao Dịch Đang Xử Lý",
                                R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                                "Giao Dịch Thất Bại",
                                R.drawable.uiv3_payment_faile_top_background);
                    }
                    try {

                        UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                        UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                        txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleTotal.setText("Số tiền đã thanh toán");
                        // Fee is numeric here, so only price or promotion can drop the total row.
                        long mTotalPay = Long.parseLong(price) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);

                    } catch (Exception ex) {

                    }
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());
                    // Fixed provider literal; the customer code row shows field 3.
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "FE Credit");
                    uiv3PaymentConfirmOk.addElementV2("Mã khách hàng", accountNumber);
                    uiv3PaymentConfirmOk.addViewInto(line);

                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);
                    try {
                        UIV3TextView txtPromotion = new UIV3TextView(getContext());
                        txtPromotion.setText("- " + nft.format(Long.parseLong(promotion)) + " đ");

                        txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                    } catch (Exception ex) {

                    }

                    try {
                        UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                        UIV3TextView txtFee = new UIV3TextView(getContext());
                        txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleFee.setText(getString(R.string.text_fee));
                        if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txtFee.setText("Miễn phí");
                        } else {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            txtFee.setText(nft.format(Long.parseLong(fee)) + " đ");
                        }
                        uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                    } catch (Exception ex) {

                    }
                    break;
                } catch (Exception ex) {
                    return;
                }
            }
            // School fee layout. Positions: 0 service key, 1 student code, 3 school, 4 student, 7
            // period, 8 status, 9 money source, 10 fee, 11 promotion, 12 amount, 13 transaction
            // id.
            case "22": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;
                try {
                    String[] data = mTransactionDetail.getDetail().split("#", -1);
                    if (data.length < 3) return;

                    String serviceName = data[0] == null ? "" : data[0];
                    String studentCode = data[1] == null ? "" : data[1];
                    String schoolName = data[3] == null ? "" : data[3];
                    String studentName = data[4] == null ? "" : data[4];
                    String period = data[7] == null ? "" : data[7];
                    String statusTransaction = data[8];
                    String sourceMoney = data[9];
                    String fee = data[10];
                    String promotion = data[11];
                    String amount = data[12];
                    // The transaction id exists only when the detail has at least 14 fields;
                    // otherwise the row shows empty.
                    String tranId = data.length >= 14 ? data[13] : "";
                    // Long.valueOf is used only as a test: any fee it cannot parse, such as "" or
                    // "1.5", becomes "0"; the parsed value is thrown away.
                    try {
                        Long.valueOf(fee);
                    } catch (Exception ex) {
                        fee = "0";
                    }

                    if (statusTransaction.equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                                "Giao Dịch Thành Công",
                                R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (statusTransaction.equalsIgnoreCase("-2") ||
                            statusTransaction.equalsIgnoreCase("-45") ||
                            statusTransaction.equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                                "Giao Dịch Đang Xử Lý",
                                R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                                "Giao Dịch Thất Bại",
                                R.drawable.uiv3_payment_faile_top_background);
                    }
                    try {
                        UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                        UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                        txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleTotal.setText("Số tiền đã thanh toán");
                        // amount 1200000, fee "0" and promotion 0 give "1,200,000 đ"; an empty
                        // promotion drops the row because only the fee was cleaned.
                        long mTotalPay = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);

                    } catch (Exception ex) {

                    }

                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());
                    // These four rows show raw field text in the order school, student code,
                    // student name, period.
                    uiv3PaymentConfirmOk.addElementV2("Tên trường", schoolName);
                    uiv3PaymentConfirmOk.addElementV2("Mã học sinh", studentCode);
                    uiv3PaymentConfirmOk.addElementV2("Tên học sinh", studentName);
                    uiv3PaymentConfirmOk.addElementV2("Kỳ cước", period);
                    uiv3PaymentConfirmOk.addViewInto(line);

                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);
                    try {
                        UIV3TextView txtPromotion = new UIV3TextView(getContext());
                        txtPromotion.setText("- " + nft.format(Long.parseLong(promotion)) + " đ");

                        txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                    } catch (Exception ex) {

                    }

                    try {
                        UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                        UIV3TextView txtFee = new UIV3TextView(getContext());

                        txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleFee.setText(getString(R.string.text_fee));
                        if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txtFee.setText("Miễn phí");
                        } else {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            txtFee.setText(nft.format(Long.parseLong(fee)) + " đ");
                        }
                        uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                    } catch (Exception ex) {

                    }
                    break;
                } catch (Exception ex) {
                    return;
                }
            }
            // Utility bill layout with a monthly breakdown. Positions: 1 status, 2 customer code,
            // 3 operator code, 4 customer name, 5 JSON list of bills, 6 money source, 7 fee, 8
            // promotion, 9 amount, 10 transaction id.
            case "21":
            case "100": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;
                try {
                    String[] datas = mTransactionDetail.getDetail().split("#", -1);
                    if (datas.length < 3) return;

                    String statusTransaction = datas[1];
                    String customerCode = datas[2];
                    String operatorCode = datas[3];
                    String sourceMoney = datas[6];
                    String promotion = datas[8];
                    String amount = datas[9];
                    // The transaction id needs at least 11 fields; otherwise it is empty.
                    String transId = datas.length >= 11 ? datas[10] : "";
                    String fee = datas[7];
                    try {
                        Long.valueOf(fee);
                    } catch (Exception ex) {
                        fee = "0";
                    }
                    // The anonymous TypeToken subclass keeps the List<BillDetail> element type for
                    // Gson. An empty field 5 gives null, which the check before the bill rows
                    // handles; malformed JSON throws into the outer catch, which returns before
                    // the status header is set.
                    List<BillDetail> monthlyBills = new Gson().fromJson(datas[5], new TypeToken<List<BillDetail>>() {}.getType());

                    if (statusTransaction.equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                                "Giao Dịch Thành Công",
                                R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (statusTransaction.equalsIgnoreCase("-2") ||
                            statusTransaction.equalsIgnoreCase("-45") ||
                            statusTransaction.equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                                "Giao Dịch Đang Xử Lý",
                                R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                                "Giao Dịch Thất Bại",
                                R.drawable.uiv3_payment_faile_top_background);
                    }


                    try {
                        UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                        UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                        txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleTotal.setText("Số tiền đã thanh toán");
                        // Total is amount plus cleaned fee minus promotion, as in the other
                        // computed layouts.
                        long mTotalPay = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);

                    } catch (Exception ex) {

                    }

                    // The service row is looked up by serviceId, so "21" and "100" show their own
                    // names.
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceId));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), transId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                    // An operator code containing "POWACO" picks one fixed provider name; any
                    // other code, including empty, picks the other.
                    if (!TextUtils.isEmpty(operatorCode) && operatorCode.contains("POWACO")) {
                        operatorCode = "Công ty CP Điện nước An Giang";
                    } else {
                        operatorCode = "EVN";
                    }

                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", operatorCode);
                    uiv3PaymentConfirmOk.addElementV2("Mã khách hàng", customerCode);
                    // The name row is added only for a non-empty field 4.
                    if (!TextUtils.isEmpty(datas[4]))
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), datas[4]);
                    // The heading and the per-period rows appear only for a non-empty list.
                    if (monthlyBills != null && monthlyBills.size() > 0) {
                        uiv3PaymentConfirmOk.addElementV2("Thông tin cước", "");
                        for (BillDetail bill : monthlyBills) {
                            // Each period amount must be an int: "150000" shows as "150,000 đ". A
                            // value that is not an int throws out of the loop into the outer
                            // catch, which returns and leaves out the separator, money source,
                            // promotion and fee rows.
                            int value = Integer.valueOf(bill.getPeriodAmount());
                            UIV3TextView mText = new UIV3TextView(getContext());
                            mText.setText(nft.format(value) + " đ");
                            mText.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            // A period month of "Others" gets the service-fee label; any other
                            // month gets "Tháng " plus the month text. A null month throws into
                            // the outer catch.
                            if (bill.getPeriodMonth().equalsIgnoreCase("Others")) {
                                uiv3PaymentConfirmOk.addElementV2("Phí dịch vụ điện", mText);
                            } else {
                                uiv3PaymentConfirmOk.addElementV2("Tháng " + bill.getPeriodMonth(), mText);
                            }

                        }
                    }
                    uiv3PaymentConfirmOk.addViewInto(line);

                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);
                    try {
                        UIV3TextView txtPromotion = new UIV3TextView(getContext());
                        txtPromotion.setText("- " + nft.format(Long.parseLong(promotion)) + " đ");

                        txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                    } catch (Exception ex) {

                    }

                    try {
                        UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                        UIV3TextView txtFee = new UIV3TextView(getContext());

                        txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleFee.setText(getString(R.string.text_fee));
                        if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txtFee.setText("Miễn phí");
                        } else {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            txtFee.setText(nft.format(Long.parseLong(fee)) + " đ");
                        }
                        uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                    } catch (Exception ex) {

                    }
                    break;
                } catch (Exception ex) {
                    return;
                }
            }
            // Order layout. Positions: 0 service key, 1 order id then '|' and more, 2 status, 3
            // money source, 4 fee, 5 promotion, 6 amount, 7 transaction id.
            case "53": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;

                try {
                    String[] listDataSD = mTransactionDetail.getDetail().split("#", -1);
                    if (listDataSD.length < 3) return;
                    String serviceName = listDataSD[0];
                    // Status sits at index 2 in this layout, not at index 1 as in most other
                    // cases.
                    String statusTransaction = listDataSD[2];
                    // The chained assignment stores the order id in both the local and the
                    // billCode field: "X|Y" gives "X", and a field without '|' is kept whole.
                    String orderCode = billCode = listDataSD[1].split("\\|")[0];
                    String sourceMoney = listDataSD[3];
                    String fee = listDataSD[4];
                    if (fee == null || "".equalsIgnoreCase(fee)) {
                        fee = "0";
                    }
                    String promotion = listDataSD[5];
                    String amount = listDataSD[6];

                    // Transaction Id
                    String tranId = listDataSD[7];

                    if (statusTransaction.equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                                "Giao Dịch Thành Công",
                                R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (statusTransaction.equalsIgnoreCase("-2") ||
                            statusTransaction.equalsIgnoreCase("-45") ||
                            statusTransaction.equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                                "Giao Dịch Đang Xử Lý",
                                R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                                "Giao Dịch Thất Bại",
                                R.drawable.uiv3_payment_faile_top_background);
                    }

                    try {
                        UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                        UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                        txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleTotal.setText("Số tiền đã thanh toán");
                        // amount 200000, fee "0" and promotion 20000 give "180,000 đ"; only null
                        // or empty fees were replaced with "0".
                        long mTotal = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotal) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                    } catch (Exception ex) {

                    }
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                    // Fixed provider literal.
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "Olala");

                    uiv3PaymentConfirmOk.addElementV2("Mã đơn hàng", orderCode);

                    // The detail row's listener reads billCode when tapped and starts
                    // OlalaActivityDetail with it under "BILLCODE"; the host activity is not
                    // finished, so back returns to this receipt.
                    uiv3PaymentConfirmOk.addElementAnother("Xem chi tiết", R.drawable.arrow, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), OlalaActivityDetail.class);
                            // billCode holds the value stored when this layout was built.
                            intent.putExtra("BILLCODE", billCode);
                            startActivity(intent);
                        }
                    });
                    uiv3PaymentConfirmOk.addViewInto(line);
                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);
                    try {
                        UIV3TextView txtPromotion = new UIV3TextView(getContext());
                        txtPromotion.setText("- " + nft.format(Long.parseLong(promotion)) + " đ");

                        txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                    } catch (Exception ex) {

                    }

                    try {
                        UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                        UIV3TextView txtFee = new UIV3TextView(getContext());
                        txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleFee.setText(getString(R.string.text_fee));
                        if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txtFee.setText("Miễn phí");
                        } else {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            txtFee.setText(nft.format(Long.parseLong(fee)) + " đ");
                        }
                        uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                    } catch (Exception ex) {

                    }
                    break;
                } catch (Exception ex) {
                    return;
                }
            }
            // Train booking layout. Positions: 0 service key, 1 booking code, 6 tickets separated
            // by '|', 7 return leg (empty for one way), 9 money source, 11 promotion, and the last
            // field is the transaction id.
            case "54": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;
                try {
                    String[] datas = mTransactionDetail.getDetail().split("#", -1);
                    if (datas.length < 3) return;

                    String serviceName = datas[0];
                    String bookingCode = datas[1] == null ? "" : datas[1];
                    String tranId;
                    String sourceMoney;
                    String promotion;
                    // With fewer than nine fields the transaction id, money source and promotion
                    // stay empty; their rows show empty text, and the empty promotion drops the
                    // promotion row.
                    if (datas.length >= 9) {
                        // The id is always the last field. With exactly 12 fields that is index
                        // 11, which is also where the promotion is read, so both rows use the same
                        // field.
                        tranId = datas[datas.length - 1] == null ? "" : datas[datas.length - 1];
                        // Money source needs at least ten fields, or it is empty.
                        sourceMoney = datas.length > 9 ? datas[9] : "";
                        if (datas.length > 11) {
                            promotion = datas[11];
                        } else {
                            promotion = "";
                        }
                    } else {
                        tranId = "";
                        promotion = "";
                        sourceMoney = "";
                    }

                    // Status comes from the record's getter.
                    if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                                "Giao Dịch Thành Công",
                                R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") ||
                            mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45") ||
                            mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                                "Giao Dịch Đang Xử Lý",
                                R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                                "Giao Dịch Thất Bại",
                                R.drawable.uiv3_payment_faile_top_background);
                    }
                    try {
                        UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                        UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                        txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleTotal.setText("Số tiền đã thanh toán");
                        // Total is the record's final amount.
                        txtTotalAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                    } catch (Exception ex) {

                    }
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                    // The count is the number of '|'-separated tickets: "A|B|C" gives 3, "A" gives
                    // 1 and "" gives 0. The -1 limit makes "A|" count 2. A detail with fewer than
                    // eight fields throws inside this try and all three rows are skipped.
                    try {
                        // Tickets are separated by '|'
                        int ticketCount = !datas[6].equalsIgnoreCase("")
                                ? datas[6].contains("|") ? datas[6].split("\\|", -1).length : 1 : 0;
                        uiv3PaymentConfirmOk.addElementV2("Mã đặt chỗ", bookingCode);
                        uiv3PaymentConfirmOk.addElementV2("Số lượng", "" + ticketCount);
                        // An empty field 7 shows the one-way label; any other text shows the
                        // round-trip label.
                        uiv3PaymentConfirmOk.addElementV2("Loại vé", datas[7].equalsIgnoreCase("") ? "Một chiều" : "Khứ hồi");
                    } catch (Exception ex) {

                    }

                    uiv3PaymentConfirmOk.addElementAnother("Xem chi tiết", R.drawable.arrow, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
                            // The whole raw detail text goes to BookingTrainHistoryDetailActivity
                            // under "HISTORY_DETAIL"; the record is read at tap time.
                            intent.putExtra("HISTORY_DETAIL", mTransactionDetail.getDetail());
                            startActivity(intent);
                        }
                    });
                    uiv3PaymentConfirmOk.addViewInto(line);
                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);
                    try {
                        UIV3TextView txtPromotion = new UIV3TextView(getContext());
                        txtPromotion.setText("- " + nft.format(Long.parseLong(promotion)) + " đ");

                        txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                    } catch (Exception ex) {

                    }

                    try {
                        UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                        UIV3TextView txtFee = new UIV3TextView(getContext());
                        txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleFee.setText(getString(R.string.text_fee));
                        // The fee comes from the record's getFee() here, while the promotion above
                        // came from the detail.
                        if (TextUtils.isEmpty(mTransactionDetail.getFee()) || mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txtFee.setText("Miễn phí");
                        } else {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            txtFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                        }
                        uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                    } catch (Exception ex) {

                    }
                    break;
                } catch (Exception ex) {
                    return;
                }
            }
            // TV package payment layout. Positions: 1 pay-for, 2 customer code, 3 province code, 4
            // package code, 5 months, 7 package name, 9 status, 10 money source, 11 fee, 12
            // promotion, 13 amount, 14 transaction id.
            case "55": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;
                try {
                    String[] datas = mTransactionDetail.getDetail().split("#", -1);
                    if (datas.length < 3) return;

                    String serviceName = datas[0];
                    String payFor = datas[1] == null ? "" : datas[1];
                    String customerCode = datas[2] == null ? "" : datas[2];
                    String provinceCode = datas[3] == null ? "" : datas[3];
                    String packageCode = datas[4] == null ? "" : datas[4];
                    String mMonth = datas[5] == null ? "" : datas[5];
                    String packageName = datas[7] != null ? datas[7] : "";
                    // Status is at index 9 in this layout.
                    String statusTransaction = datas[9];
                    String sourceMoney = datas[10];
                    String promotion = datas[12];
                    String amount = datas[13];
                    // The transaction id needs at least 15 fields.
                    String tranId = datas.length >= 15 ? datas[14] : "";
                    String fee = datas[11];
                    try {
                        Long.valueOf(fee);
                    } catch (Exception ex) {
                        fee = "0";
                    }

                    if (statusTransaction.equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                                "Giao Dịch Thành Công",
                                R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (statusTransaction.equalsIgnoreCase("-2") ||
                            statusTransaction.equalsIgnoreCase("-45") ||
                            statusTransaction.equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                                "Giao Dịch Đang Xử Lý",
                                R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                                "Giao Dịch Thất Bại",
                                R.drawable.uiv3_payment_faile_top_background);
                    }

                    try {
                        UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                        UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                        txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleTotal.setText("Số tiền đã thanh toán");
                        // amount 300000, fee "0" and promotion 0 give "300,000 đ".
                        long mTotalBill = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalBill) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                    } catch (Exception ex) {

                    }

                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                    // Fixed service text added after the standard service row; the remaining rows
                    // show raw fields.
                    uiv3PaymentConfirmOk.addElementV2("Dịch vụ", "Thanh toán MyTv");
                    uiv3PaymentConfirmOk.addElementV2("Thanh toán cho", payFor);
                    uiv3PaymentConfirmOk.addElementV2("Mã khách hàng", customerCode);
                    uiv3PaymentConfirmOk.addElementV2("Mã tỉnh", provinceCode);
                    uiv3PaymentConfirmOk.addElementV2("Mã gói cước", packageCode);
                    uiv3PaymentConfirmOk.addElementV2("Tên gói cước", packageName);
                    uiv3PaymentConfirmOk.addElementV2("Số tháng", mMonth);
                    uiv3PaymentConfirmOk.addViewInto(line);
                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);
                    try {
                        UIV3TextView txtPromotion = new UIV3TextView(getContext());
                        txtPromotion.setText("- " + nft.format(Long.parseLong(promotion)) + " đ");

                        txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                    } catch (Exception ex) {

                    }

                    try {
                        UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                        UIV3TextView txtFee = new UIV3TextView(getContext());

                        txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleFee.setText(getString(R.string.text_fee));

                        if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txtFee.setText("Miễn phí");
                        } else {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            txtFee.setText(nft.format(Long.parseLong(fee)) + " đ");
                        }
                        uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                    } catch (Exception ex) {

                    }

                    break;
                } catch (Exception ex) {
                    return;
                }
            }
            // QR payment layout. Positions: 1 status, 3 merchant, 4 store name, 5 store code, 7
            // invoice number, 8 billing code, 9 note, 11 money source, 12 fee, 13 promotion, 14
            // amount.
            case "56": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;
                try {
                    String[] datas = mTransactionDetail.getDetail().split("#", -1);
                    if (datas.length < 3) return;
                    String statusTransaction = datas[1];
                    String invoiceNumber = datas[7];
                    String merchantName = datas[3];
                    String storeName = datas[4];
                    String storeCode = datas[5];
                    String sourceMoney = datas[11];
                    String billingCode = datas[8];
                    String note = datas[9];
                    // The id position depends on the field count: 16 or 17 fields use index 15, 19
                    // or more use index 18, and exactly 18 or fewer than 16 leave it empty.
                    String tranId = datas.length >= 16 && datas.length < 18 ? datas[15]
                            : datas.length > 18 ? datas[18] : "";
                    String fee;
                    // A fee must be non-empty and digits only, and must also fit in a long; a
                    // digit string too long for a long, such as 20 digits, fails Long.valueOf and
                    // becomes "0".
                    if (!TextUtils.isEmpty(datas[12]) && TextUtils.isDigitsOnly(datas[12])) {
                        fee = datas[12];
                        try {
                            Long.valueOf(fee);
                        } catch (Exception ex) {
                            fee = "0";
                        }
                    } else {
                        fee = "0";
                    }
                    // Promotion and the base amount are read without cleaning, so an empty value
                    // drops the total row.
                    String promotion = datas[13];
                    String mTotal = datas[14];

                    if (statusTransaction.equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                                "Giao Dịch Thành Công",
                                R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (statusTransaction.equalsIgnoreCase("-2") ||
                            statusTransaction.equalsIgnoreCase("-45") ||
                            statusTransaction.equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                                "Giao Dịch Đang Xử Lý",
                                R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                                "Giao Dịch Thất Bại",
                                R.drawable.uiv3_payment_faile_top_background);
                    }

                    try {
                        UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                        UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                        txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleTotal.setText("Số tiền đã thanh toán");
                        // amount 45000, fee "0" and promotion 5000 give "40,000 đ".
                        long mTotalBill = Long.parseLong(mTotal) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalBill) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                    } catch (Exception ex) {

                    }

                    // Fixed service text instead of a Constants.LIST_SERVICES lookup.
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Thanh toán Qr Code");
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                    uiv3PaymentConfirmOk.addElementV2("Thanh toán cho", merchantName);
                    uiv3PaymentConfirmOk.addElementV2("Tên điểm bán", storeName);
                    uiv3PaymentConfirmOk.addElementV2("Mã điểm bán", storeCode);

                    // The invoice row appears only when the billing code equals "0012", ignoring
                    // case.
                    if (!TextUtils.isEmpty(billingCode) && !billingCode.equalsIgnoreCase("0011")
                            && billingCode.equalsIgnoreCase("0012")) {
                        uiv3PaymentConfirmOk.addElementV2("Số hóa đơn", invoiceNumber);
                    }

                    // The note row is skipped for an empty note.
                    if (!TextUtils.isEmpty(note))
                        uiv3PaymentConfirmOk.addElementV2("Ghi chú", note);
                    uiv3PaymentConfirmOk.addViewInto(line);
                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);
                    try {
                        UIV3TextView txtPromotion = new UIV3TextView(getContext());
                        txtPromotion.setText("- " + nft.format(Long.parseLong(promotion)) + " đ");

                        txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                    } catch (Exception ex) {

                    }

                    try {
                        UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                        UIV3TextView txtFee = new UIV3TextView(getContext());

                        txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleFee.setText(getString(R.string.text_fee));

                        if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txtFee.setText("Miễn phí");
                        } else {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            txtFee.setText(nft.format(Long.parseLong(fee)) + " đ");
                        }
                        uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                    } catch (Exception ex) {

                    }
                    break;
                } catch (Exception ex) {
                    return;
                }
            }
            // Order payment layout with a breakdown. Positions: 1 status, 2 order code, 4 customer
            // name, 5 JSON list of bills, 6 money source, 7 fee, 8 promotion, 9 amount, 10
            // transaction id.
            case "102": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;

                try {
                    String[] listDataSD = mTransactionDetail.getDetail().split("#", -1);
                    if (listDataSD.length < 3) return;
                    String statusTransaction = listDataSD[1];
                    String orderCode = listDataSD[2];
                    String sourceMoney = listDataSD[6];
                    String promotion = listDataSD[8];
                    String amount = listDataSD[9];

                    // Transaction Id
                    String tranId = listDataSD.length >= 11 ? listDataSD[10] : "";
                    // Fee is cleaned with the Long.valueOf test, so an unparseable fee becomes
                    // "0".
                    String fee = listDataSD[7];
                    try {
                        Long.valueOf(fee);
                    } catch (Exception ex) {
                        fee = "0";
                    }
                    // Same Gson parse as the utility bill layout: empty text gives null, malformed
                    // JSON throws into the outer catch and returns.
                    List<BillDetail> bills = new Gson().fromJson(listDataSD[5], new TypeToken<List<BillDetail>>() {}.getType());

                    if (statusTransaction.equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment,
                                "Giao Dịch Thành Công",
                                R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (statusTransaction.equalsIgnoreCase("-2") ||
                            statusTransaction.equalsIgnoreCase("-45") ||
                            statusTransaction.equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history,
                                "Giao Dịch Đang Xử Lý",
                                R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error,
                                "Giao Dịch Thất Bại",
                                R.drawable.uiv3_payment_faile_top_background);
                    }
                    try {

                        UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                        UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                        txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleTotal.setText("Số tiền đã thanh toán");
                        long mTotalPay = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);

                    } catch (Exception ex) {

                    }
                    // Fixed service text for this layout.
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Thanh toán đơn hàng");

                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "VinaPhone");
                    uiv3PaymentConfirmOk.addElementV2("Mã đơn hàng", orderCode);
                    // The customer name row is added only for a non-empty field 4.
                    if (!TextUtils.isEmpty(listDataSD[4]))
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), listDataSD[4]);
                    if (bills != null && bills.size() > 0) {
                        uiv3PaymentConfirmOk.addElementV2("Thông tin thanh toán", "");
                        for (BillDetail bill : bills) {
                            int value = Integer.valueOf(bill.getPeriodAmount());
                            UIV3TextView mText = new UIV3TextView(getContext());
                            mText.setText(nft.format(value) + " đ");
                            mText.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            if (bill.getPeriodMonth().equalsIgnoreCase("Others")) {
                                uiv3PaymentConfirmOk.addElementV2("Phí khác", mText);
                            } else {
                                // Months are shown as raw labels without the "Tháng " prefix that
                                // the utility bill layout adds, and "Others" gets the other-fee
                                // label.
                                uiv3PaymentConfirmOk.addElementV2("" + bill.getPeriodMonth(), mText);
                            }
                        }
                    }
                    uiv3PaymentConfirmOk.addViewInto(line);

                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);
                    try {
                        UIV3TextView txtPromotion = new UIV3TextView(getContext());
                        txtPromotion.setText("- " + nft.format(Long.parseLong(promotion)) + " đ");

                        txtPromotion.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txtPromotion);
                    } catch (Exception ex) {

                    }

                    try {
                        UIV3TextView txtTitleFee = new UIV3TextView(getContext());
                        UIV3TextView txtFee = new UIV3TextView(getContext());
                        txtTitleFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txtTitleFee.setText(getString(R.string.text_fee));
                        if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txtFee.setText("Miễn phí");
                        } else {
                            txtFee.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            txtFee.setText(nft.format(Long.parseLong(fee)) + " đ");
                        }
                        uiv3PaymentConfirmOk.addElementV2(txtTitleFee, txtFee);
                    } catch (Exception ex) {

                    }
                    break;
                } catch (Exception ex) {
                    return;
                }
            }
            // Ids with no case, such as "13", "15", "16" and "19", which only the wallet path
            // handles, return here with an empty panel.
            default:
                return;
        }
    }

    /**
     * Fills the confirmation panel with the details of a wallet transaction,
     * laid out according to the service the transaction belongs to.
     */
    public void addViewByWallet() {
        // Display time, built like the one in addViewByBank, except that the fallback below skips
        // the check for a space.
        StringBuilder strDate = new StringBuilder();
        // One separator per call; each wallet layout adds it once before the money-source row.
        View separate = new View(getContext());
        int heightSeparate = getResources().getDimensionPixelOffset(R.dimen.margin_2_dp);
        LinearLayout.LayoutParams layoutParamsSeparate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                heightSeparate);
        layoutParamsSeparate.setMargins(0, 10, 0, 10);
        separate.setLayoutParams(layoutParamsSeparate);
        separate.setBackgroundColor(getResources().getColor(R.color.gray_border));
        try {
            // A null creation date makes every parse attempt throw and get ignored, then the split
            // below throws into the outer catch, leaving the time text empty.
            String strTranDate = mTransactionDetail.getCreateDate();
            // Stays null unless one of the four patterns round-trips exactly.
            Date tranDate = null;
            // fix ngay bi sai format
            try {
                // Each pattern is tried only while no earlier one matched, and each accepts the
                // text only when formatting the parsed date gives back the same string.
                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                tranDate = format1.parse(strTranDate);
                if (!strTranDate.equals(format1.format(tranDate))) {
                    tranDate = null;
                }
            } catch (Exception ignored) {
            }
            try {
                if (tranDate == null) {
                    SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    tranDate = format2.parse(strTranDate);
                    if (!strTranDate.equals(format2.format(tranDate))) {
                        tranDate = null;
                    }
                }
            } catch (Exception ignored) {
            }
            try {
                if (tranDate == null) {
                    SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    tranDate = format3.parse(strTranDate);
                    if (!strTranDate.equals(format3.format(tranDate))) {
                        tranDate = null;
                    }
                }
            } catch (Exception ignored) {
            }
            try {
                if (tranDate == null) {
                    SimpleDateFormat format4 = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd");
                    tranDate = format4.parse(strTranDate);
                    if (!strTranDate.equals(format4.format(tranDate))) {
                        tranDate = null;
                    }
                }
            } catch (Exception ignored) {
            }
            // No pattern matched; the same year-first fallback as in addViewByBank is tried.
            if (tranDate == null) {
                // Text without a space splits into one piece, so the length check skips the
                // rebuild and the raw text is appended whole below.
                String[] arrayDate = strTranDate.split(" ");
                if (arrayDate.length > 1) {
                    // The time piece is cut to five characters when it contains ':'; a shorter
                    // piece throws before anything is appended.
                    strDate.append(arrayDate[1].contains(":") ? arrayDate[1].substring(0, 5) : arrayDate[1]);
                    strDate.append(" - ")
                            .append(arrayDate[0].substring(8))
                            .append("/")
                            .append(arrayDate[0].substring(5, 7))
                            .append("/");
                    // The year is left for the common append at the end.
                    strTranDate = arrayDate[0].substring(0, 4);
                }
            } else {
                // The formatted text from DateProc.dateHistory is split on spaces; when it has
                // fewer than two pieces, the raw creation text is appended unchanged.
                String dateHistory = DateProc.dateHistory(tranDate);
                String[] arrayDate = dateHistory.split(" ");
                if (arrayDate.length > 1) {
                    strDate.append(arrayDate[0])
                            .append(" - ");
                    // The second piece follows " - " through the common append.
                    strTranDate = arrayDate[1];
                }
            }
            // Adds the year, the second formatted piece, or the untouched raw creation text.
            strDate.append(strTranDate);
        } catch (Exception ignore) {
        }
        // set kieu man hinh
        if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
            // Status is read through getTransactionStatus() outside any try, so a null status
            // throws out of the method before any row is added. "0" selects the success header.
            uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment, "Giao Dịch Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
        } else {
            // These three codes select the pending header; every other value selects the failure
            // header.
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2")
                    || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")
                    || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-85")) {
                // Pending header and background.
                uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history, "Giao Dịch Đang Xử Lý", R.drawable.uiv3_payment_pending_top_background);
            } else {
                // Failure header for any other status, including empty text.
                uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error, "Giao Dịch Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            }
        }
        // so tien
        try {
            UIV3TextView tvTitlePayment = new UIV3TextView(getContext());
            UIV3TextView tvAmountPayment = new UIV3TextView(getContext());
            tvTitlePayment.setTextStyle(UIV3TextView
                    .FontType.REGULAR, 14, R.color.neural_600);
            tvTitlePayment.setText("Số tiền đã thanh toán");
            // Total is the record's final amount: "96100" shows as "96,100 đ". A null, empty or
            // non-numeric value drops the row.
            tvAmountPayment.setText(nft.format(Long.valueOf(mTransactionDetail.getFinalAmount())) + " đ");
            tvAmountPayment.setTextStyle(UIV3TextView
                    .FontType.BOLD, 16, R.color.primary_500);
            uiv3PaymentConfirmOk.addElementV2(tvTitlePayment, tvAmountPayment);

        } catch (Exception ignore) {
        }
        // Starts empty and is shared by two layouts in this method: cases 16 and 17 use it as
        // their starting list, and case 22 replaces it with its parsed bills.
        List<BillDetail> listBillDetail = new ArrayList<>();
        // Index for the second switch; -1 marks an id with no layout.
        int indexService;
        // Maps each known service id to a layout index from 0 to 22; a null serviceId throws here.
        switch (serviceId) {
            case "1":
                indexService = 0;
                break;
            case "2":
                indexService = 1;
                break;
            case "7":
                indexService = 2;
                break;
            case "8":
                indexService = 3;
                break;
            case "3": //topup
                indexService = 4;
                break;
            case "10": //mua thẻ điện thoại
                indexService = 5;
                break;
            case "6":
                indexService = 6;
                break;
            case "9":
                indexService = 7;
                break;
            case "13":
                indexService = 8;
                break;
            case "14":
                indexService = 9;
                break;
            case "15":
                indexService = 10;
                break;
            case "16":
                indexService = 11;
                break;
            case "17": //VnTrip
                indexService = 12;
                break;
            case "19":
                indexService = 13;
                break;
            case "20":
                indexService = 14;
                break;
            case "22":
                indexService = 15;
                break;
            case "21":
                indexService = 16;
                break;
            case "100":
                indexService = 17;
                break;
            case "53":
                indexService = 18;
                break;
            case "54":
                indexService = 19;
                break;
            case "55":
                indexService = 20;
                break;
            case "56":
                indexService = 21;
                break;
            case "102":
                indexService = 22;
                break;
            // An unknown id gets -1, which leaves the panel with only the status header and total.
            default:
                indexService = -1;
        }
        // Every layout fills fixed-position fields from the detail with empty-string defaults,
        // then adds service, id and time rows, its own rows, the separator, a fixed money-source
        // label, the promotion and the fee, all taken from the record's getters.
        switch (indexService) {
            case 0:
            case 1:
            case 2:
            // Bill layout for ids "1", "2", "7" and "8". Positions: 1 customer code, 2 service
            // text, 4 provider, 5 customer name, 7 bill amount, 9 transaction id.
            case 3: {
                String customerCode = "";
                String serviceCode = "";
                String tranId = "";
                String customerName = "";
                String cashCounterName = "";
                String price = "";
                // A null or empty detail leaves every value empty, but the rows are still added
                // with empty text.
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 3) {
                        customerCode = arrayPaybill[1] == null ? "" : arrayPaybill[1]; //ma khach hang
                        serviceCode = arrayPaybill[2];
                        // The id is read only when at least ten fields exist.
                        tranId = arrayPaybill.length >= 10 ? arrayPaybill[9] : "";
                        customerName = arrayPaybill[5]; //ten khach hang
                        cashCounterName = arrayPaybill[4];
                        price = arrayPaybill[7]; //tien cuoc
                    }
                }

                // The service row shows the raw text of field 2, not a Constants.LIST_SERVICES
                // lookup.
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        serviceCode);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp",
                        cashCounterName);
                uiv3PaymentConfirmOk.addElementV2("Mã khách hàng",
                        customerCode);
                if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(customerName.trim())) {
                    uiv3PaymentConfirmOk.addElementV2("Tên khách hàng",
                            customerName);
                }
                uiv3PaymentConfirmOk.addElementV2("Thông tin cước",
                        "");
                uiv3PaymentConfirmOk.addElementV2("Tiền cước",
                        price);

                uiv3PaymentConfirmOk.addViewInto(separate);

                // Money source is a fixed wallet label here rather than a detail field.
                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                // The promotion amount comes from getPromotionAmount(); if that gives 0 (missing,
                // empty, unparseable or really "0"), getDiscountAmount() is tried. Promotion ""
                // with discount "5000" gives 5000; promotion "3000" keeps 3000 and skips the
                // discount; both missing give 0.
                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                // The fallback runs only when the first value is still 0, so a real non-zero
                // promotion always wins over the discount.
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                // The row is always added, even for 0 as "- 0 đ", unlike the bank path where an
                // unparseable promotion drops the row.
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    // Fee from getFee(): null, empty or exactly "0" show the free label; any other
                    // value is parsed and grouped, and a non-numeric fee throws and drops the row.
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }
                break;
            }

            case 4: //topup
            // Top-up and card layout. Positions: 1 receiving number, 2 provider code, 3
            // transaction id, and for cards 4 serial, 5 PIN, 6 expiry.
            case 5: { // mua the dien thoai
                String fullCheckLog = "";
                String tranId = "";
                String customerCode = "";
                // Kept outside the if so the card link below can read the split fields; it stays
                // null for an empty detail.
                String[] arrayPaybill = null;
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 3) {
                        fullCheckLog = arrayPaybill[1] == null ? "" : arrayPaybill[1]; //phone
                        customerCode = arrayPaybill[2]; //nha cung cap
                        // The transaction id needs at least four fields.
                        tranId = arrayPaybill.length > 3 ? arrayPaybill[3] : "";
                    }
                }
                // The service name is looked up by serviceId.
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                // Label depends on the id: "10" uses the card-code receiver label, "3" the
                // receiving phone label.
                uiv3PaymentConfirmOk.addElementV2(serviceId.equalsIgnoreCase("10")
                                ? "Số nhận mã thẻ"
                                : "Số điện thoại nhận",
                        fullCheckLog);
                // nha mang @@@
                try {
                    // The provider name is first looked up from the raw code; if that gives an
                    // empty string, the code is mapped through Util.getSupplierValue and looked up
                    // again. A null from the first lookup throws on equalsIgnoreCase and the row
                    // is left out.
                    uiv3PaymentConfirmOk.addElementV2("Nhà mạng", !Util.getServiceProviderName(customerCode).equalsIgnoreCase("")
                            ? Util.getServiceProviderName(customerCode)
                            : Util.getServiceProviderName(Util.getSupplierValue(customerCode)));
                } catch (Exception ignored) {
                }
                // end nha mang @@@
                // menh gia
                UIV3TextView strMenhGia = new UIV3TextView(getContext());
                UIV3TextView strMenhGiaValue = new UIV3TextView(getContext());
                strMenhGia.setTextStyle(UIV3TextView
                        .FontType.REGULAR, 14, R.color.neural_600);
                strMenhGia.setText("Mệnh giá");
                strMenhGiaValue.setTextStyle(UIV3TextView
                        .FontType.REGULAR, 14, R.color.primary_500);
                // Denomination comes from the record's getAmount() outside any try, so it must
                // parse as a long or the method ends here with no later rows.
                strMenhGiaValue.setText(nft.format(Long.parseLong(mTransactionDetail.getAmount())) + " đ");
                uiv3PaymentConfirmOk.addElementV2(strMenhGia, strMenhGiaValue);

                // The card link is added when at least seven fields exist, including for "3"; the
                // tap then does nothing when the serial is empty.
                if (arrayPaybill != null && arrayPaybill.length > 6) {
                    final String seri = arrayPaybill[4];
                    final String pinCode = arrayPaybill[5];
                    final String expire = arrayPaybill[6];
                    // Captured serial, PIN and expiry are wrapped in one CardDetail and shown in a
                    // BuyCardPrepaidBottomSheetFragment through the activity's fragment manager,
                    // so the fragment must be attached at tap time.
                    uiv3PaymentConfirmOk.addElementAnother("Xem chi tiết thẻ", R.drawable.arrow, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!seri.equalsIgnoreCase("")) {
                                ArrayList<CardDetail> listCards = new ArrayList<>();
                                CardDetail cardDetail = new CardDetail();
                                cardDetail.setSerial(seri);
                                cardDetail.setPinCode(pinCode);
                                cardDetail.setExpiredDate(expire);
                                listCards.add(cardDetail);
                                Bundle bundleBuyCard = new Bundle();
                                bundleBuyCard.putSerializable("listCards", listCards);
                                BottomSheetDialogFragment buyCardPrepaidBottomSheetFragment = new BuyCardPrepaidBottomSheetFragment();
                                buyCardPrepaidBottomSheetFragment.setArguments(bundleBuyCard);
                                buyCardPrepaidBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                            }
                        }
                    });
                }

                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }

                // Buy-more text for "10", top-up-more text for "3".
                if (serviceId.equalsIgnoreCase("10")) {
                    buttonContinue.setText("Mua Thêm");
                } else {
                    buttonContinue.setText("Nạp Thêm");
                }
                buttonContinue.setVisibility(View.VISIBLE);
                // Replaces the default listener from onCreateView; serviceId is read when the
                // button is tapped.
                buttonContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // "10" opens UIV3BuyCardActivity and "3" opens UIV3TopupActivity, each
                        // with FLAG_ACTIVITY_NEW_TASK, then finishes the host activity; any other
                        // id does nothing.
                        switch (serviceId) {
                            case "10":
                                intent = new Intent(UIV3FragmentHistoryDetail.this.getActivity(), UIV3BuyCardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                getActivity().finish();
                                break;
                            case "3":
                                intent = new Intent(UIV3FragmentHistoryDetail.this.getActivity(), UIV3TopupActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                getActivity().finish();
                                break;
                            default:
                        }
                    }
                });

                break;
            } //end case topup, mua the dien thoai

            // Layout for id "6". Positions: 1 reference code, then the transaction id from index
            // 3, or from index 4 when there are at least five fields.
            case 6: {
                String tranId = "";
                String referenceCode = "";
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill.length >= 4) {
                        referenceCode = arrayPaybill[1];
                        // With exactly four fields the id is index 3; five or more fields move it
                        // to index 4.
                        tranId = arrayPaybill[3];
                        if (arrayPaybill.length >= 5) {
                            tranId = arrayPaybill[4];
                        }
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp",
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2("Mã khách hàng",
                        referenceCode);

                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }

                break;
            }

            // Subscription package layout for id "9". Positions: 3 package, 4 price, 8 duration in
            // days, 10 the value shown under the account-name label, 11 transaction id.
            case 7: {
                String expire = "";
                String tranId = "";
                String charge = "";
                String price = "";
                String cycle = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill.length >= 7) {
                        // Index 10 is read without a length check beyond seven, and index 11 is
                        // read inside its own try so a missing id stays empty.
                        expire = arrayPaybill[10];
                        try {
                            tranId = arrayPaybill[11];
                        } catch (Exception ignore) {
                        }
                        charge = arrayPaybill[3];
                        cycle = arrayPaybill[8];
                        price = arrayPaybill[4];
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp",
                        Constants.LIST_SERVICES.get(serviceId));
                // The account-name label shows field 10, held in the variable named expire.
                uiv3PaymentConfirmOk.addElementV2("Tên tài khoản",
                        expire);
                uiv3PaymentConfirmOk.addElementV2("Gói dịch vụ",
                        charge);
                // Duration and price are shown as raw text with their suffixes, without grouping.
                uiv3PaymentConfirmOk.addElementV2("Thời hạn",
                        cycle + " ngày");
                uiv3PaymentConfirmOk.addElementV2("Mức giá",
                        price + " đ");

                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }

                break;
            }

            // Ticket layout for id "13". Positions: 4 title, 5 show time, 6 seats, 7 ticket count,
            // 8 venue, 9 venue address, 10 to 12 contact name, phone and email, 13 transaction id,
            // 14 ticket code.
            case 8: {// ve dien tu
                String tranId = "";
                String ticketCode = "";
                String movieName = "";
                String showTime = "";
                String seatCode = "";
                String totalTicket = "";
                String cinemaName = "";
                String cinemaAddress = "";
                String customerName = "";
                String customerPhone = "";
                String customerEmail = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 13) {
                        // Ticket code needs at least 15 fields, and the transaction id at least
                        // 14; shorter details leave them empty.
                        ticketCode = arrayPaybill.length > 14 ? arrayPaybill[14] : "";
                        movieName = arrayPaybill[4];
                        tranId = arrayPaybill.length > 13 ? arrayPaybill[13] : "";
                        String strDatePlan = "";
                        try {
                            // Field 5 is trimmed and split on spaces: the first piece is a
                            // year-first date, the second a time.
                            String strPlan[] = arrayPaybill[5].trim().split(" ");
                            // The time is cut at its last ':', so "HH:mm:ss" becomes "HH:mm".
                            String timePlan = strPlan[1].substring(0, strPlan[1].lastIndexOf(":"));
                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                            // The date is parsed with yyyy-MM-dd, turned into a timestamp and text
                            // by DateProc, and its '/' characters become '.'; the final text is
                            // the time, a space, then that date. Any failure leaves the show time
                            // empty.
                            strDatePlan = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(sdf2.parse(strPlan[0]))).replaceAll("/", ".");
                            strDatePlan = timePlan + " " + strDatePlan;
                        } catch (Exception ignore) {
                        }
                        showTime = strDatePlan;
                        seatCode = arrayPaybill[6];
                        totalTicket = arrayPaybill[7];
                        cinemaName = arrayPaybill[8];
                        cinemaAddress = arrayPaybill[9];
                        customerName = arrayPaybill[10];
                        customerPhone = arrayPaybill[11];
                        customerEmail = arrayPaybill[12];
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2("Mã vé điện tử",
                        ticketCode);
                uiv3PaymentConfirmOk.addElementV2("Tên phim",
                        movieName);
                uiv3PaymentConfirmOk.addElementV2("Giờ chiếu",
                        showTime);
                uiv3PaymentConfirmOk.addElementV2("Mã ghế ngồi",
                        seatCode);
                uiv3PaymentConfirmOk.addElementV2("Số lượng vé",
                        totalTicket);
                uiv3PaymentConfirmOk.addElementV2("Rạp chiếu",
                        cinemaName);
                uiv3PaymentConfirmOk.addElementV2("Địa chỉ",
                        cinemaAddress);
                // A label with an empty value acts as a heading above the contact rows.
                uiv3PaymentConfirmOk.addElementV2("Thông tin liên hệ", "");
                uiv3PaymentConfirmOk.addElementV2("Tên khách hàng",
                        customerName);
                uiv3PaymentConfirmOk.addElementV2("Số điện thoại",
                        customerPhone);
                uiv3PaymentConfirmOk.addElementV2("Email",
                        customerEmail);

                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }
                break;
            }

            // Bill layout with provider code for id "14". Positions: 1 customer code, 2 payment
            // type code, 3 address, 4 provider, 5 customer name, 6 periods, 7 transaction id.
            case 9: {
                String cashCounterName = "",
                        customerCode = "",
                        customerName = "",
                        address = "",
                        serialPeriod = "",
                        tranId = "",
                        paymentType = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null && arrayPaybill.length >= 7) {
                        customerCode = arrayPaybill[1] == null ? "" : arrayPaybill[1];
                        paymentType = arrayPaybill[2] == null ? "" : arrayPaybill[2];
                        address = arrayPaybill[3];
                        cashCounterName = arrayPaybill[4] == null ? "" : arrayPaybill[4];
                        customerName = arrayPaybill[5] == null ? "" : arrayPaybill[5];
                        serialPeriod = arrayPaybill[6] == null ? "" : arrayPaybill[6];
                        tranId = arrayPaybill.length >= 8 ? arrayPaybill[7] : "";
                    }
                }

                // update UI
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp",
                        cashCounterName);
                String mlbMa = "Mã khách hàng";
                if (!TextUtils.isEmpty(paymentType)) {
                    // Only the payment type "BWACO" changes the label; the other branches,
                    // including the default, set the customer-code label again.
                    switch (paymentType) {
                        case "DOWASEN":
                            mlbMa = "Mã khách hàng";
                            break;
                        // Exact, case-sensitive match, as a String switch uses equals.
                        case "BWACO":
                            mlbMa = "Số danh bộ";
                            break;
                        case "HUEWACO":
                            mlbMa = "Mã khách hàng";
                            break;
                        default:
                            mlbMa = "Mã khách hàng";
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(mlbMa, customerCode);
                // Name and address rows are added only for non-empty values.
                if (!TextUtils.isEmpty(customerName)) {
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), customerName);
                }
                if (!TextUtils.isEmpty(address)) {
                    uiv3PaymentConfirmOk.addElementV2("Địa chỉ", address);
                }

                StringBuilder strSerialPeriodList = new StringBuilder();
                // "A|B" becomes "Tháng A", a newline and "Tháng B", each month on its own line.
                if (serialPeriod.contains("|")) {
                    String[] strSplitSerialPeriod = serialPeriod.split("\\|");
                    for (int iLoop = 0; iLoop < strSplitSerialPeriod.length; iLoop++) {
                        strSerialPeriodList.append("Tháng " + strSplitSerialPeriod[iLoop]);
                        if (iLoop < strSplitSerialPeriod.length - 1) {
                            strSerialPeriodList.append("\n");
                        }
                    }
                    uiv3PaymentConfirmOk.addElementV2("Kỳ cước", strSerialPeriodList.toString());
                } else {
                    // Without '|' one line is built, which shows just "Tháng " when the field is
                    // empty.
                    uiv3PaymentConfirmOk.addElementV2("Kỳ cước", "Tháng " + serialPeriod);
                }

                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }
                break;
            }

            // Layout for id "15" that needs at least ten fields. Positions: 2 pay-for text, 3
            // transaction id (replaced by index 11 when there are at least 12 fields), 4 bank
            // name, 5 customer id, 7 note, 8 bank code, 9 supplier code.
            case 10: {
                String cashCounterName = "";
                String bankCode = "";
                String bankName = "";
                String customerId = "";
                String supplierCode = "";
                String tranId = "";
                String note = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 10) {
                        cashCounterName = arrayPaybill[2] == null ? "" : arrayPaybill[2];
                        tranId = arrayPaybill[3] == null ? "" : arrayPaybill[3];
                        bankName = arrayPaybill[4] == null ? "" : arrayPaybill[4];
                        customerId = arrayPaybill[5] == null ? "" : arrayPaybill[5];
                        note = arrayPaybill[7] == null ? "" : arrayPaybill[7];
                        bankCode = arrayPaybill[8] == null ? "" : arrayPaybill[8];
                        supplierCode = arrayPaybill[9] == null ? "" : arrayPaybill[9];
                        // With 12 or more fields the transaction id comes from index 11 instead of
                        // index 3.
                        if (arrayPaybill.length >= 12) {
                            tranId = arrayPaybill[11] == null ? "" : arrayPaybill[11];
                        }
                    }
                }
                // Default labels for the pay-for, bank and customer-id rows.
                String tv10 = "Thanh toán cho";
                String tv20 = "Điển bán";
                String tv30 = "Mã điểm bán";
                boolean checktv40 = false;
                boolean checkmtv40 = true;
                boolean checkMbl = true;
                // Bank code "6206" takes all three labels from string resources; bankCode starts
                // as "" so it is never null here.
                if (bankCode.equals("6206")) {
                    tv10 = getResources().getString(R.string.text_supplier1);
                    tv20 = getResources().getString(R.string.text_service);
                    tv30 = getResources().getString(R.string.text_customer_id);
                } else if (bankCode != null && (bankCode == null || bankCode.equalsIgnoreCase("6205") || bankCode.equalsIgnoreCase("6206"))) {
                    // payment deadline replaces the customer id and the note
                    if (bankCode.equalsIgnoreCase("6205") && supplierCode.equalsIgnoreCase("01")) {
                        // Since "6206" is handled first, only bank code "6205" with supplier code
                        // "01", both ignoring case, reaches here: the customer id moves to the
                        // deadline row and the note row is hidden.
                        checktv40 = true;
                        checkmtv40 = false;
                        checkMbl = false;
                    }
                }

                // update UI
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2(tv10,
                        cashCounterName);
                uiv3PaymentConfirmOk.addElementV2(tv20,
                        bankName);
                // Customer-id row, hidden only in the "6205" with "01" case.
                if (checkMbl) {
                    uiv3PaymentConfirmOk.addElementV2(tv30,
                            customerId);
                }
                // Deadline row reusing the customer id value, shown only in that case.
                if (checktv40) {
                    uiv3PaymentConfirmOk.addElementV2("Thời hạn thanh toán",
                            customerId);
                }
                // Note row, hidden only in that case.
                if (checkmtv40) {
                    uiv3PaymentConfirmOk.addElementV2("Ghi chú",
                            note);
                }

                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }
                break;
            }

            // Data package layout for id "16". Positions: 1 receiving phone, 2 package name, 3
            // transaction id.
            case 11: {
                String packetName = "";
                String receivePhone = "";
                String tranId = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 3) {
                        receivePhone = arrayPaybill[1] == null ? "" : arrayPaybill[1];
                        packetName = arrayPaybill[2];
                        tranId = arrayPaybill.length > 3 ? arrayPaybill[3] : "";
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2("Số điện thoại nhận",
                        receivePhone);
                uiv3PaymentConfirmOk.addElementV2("Gói lưu lượng",
                        packetName);

                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }

                // Shown with the buy-more text; its listener replaces the default one from
                // onCreateView.
                buttonContinue.setText("Mua Thêm");
                buttonContinue.setVisibility(View.VISIBLE);
                buttonContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login state is read from the session when the button is tapped.
                        if (SessionManager.getInstance(getContext()).isLoggedIn()) {
                            String operator = Util.buildMobileOperator(UIV3FragmentHistoryDetail.this.phone);
                            // The operator is worked out from the phone copied in onCreate. "GPC"
                            // opens UIV3MydataActivity with FLAG_ACTIVITY_NEW_TASK and finishes
                            // the host activity; any other operator gets a one-button dialog.
                            if (operator.equalsIgnoreCase("GPC")) {
                                Intent intent = new Intent(UIV3FragmentHistoryDetail.this.getActivity(), UIV3MydataActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                // The dialog's button opens the same data screen, but without the
                                // new-task flag and without finishing the host, so back returns
                                // here.
                                String phoneBanTitle = getString(R.string.phone_ban_dialog_title);
                                UIV3DialogBuilder phoneBan = new UIV3AlertDialogOneButton(getContext())
                                        .setTitle(phoneBanTitle)
                                        .setContent("Dịch vụ này chỉ dành cho thuê bao Vinaphone")
                                        .setButtonTitle(getString(R.string.dialog_ok_button))
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(getActivity(), UIV3MydataActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                // show() is called right after the builder chain sets title,
                                // content and button.
                                phoneBan.show();
                            }
                        } else {
                            // A user who is not logged in gets a two-button dialog; its negative
                            // listener is empty.
                            String loginTitle = getString(R.string.phone_ban_dialog_title);
                            String content = "Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.";
                            UIV3DialogBuilder phoneBan = new UIV3AlertDialogTwoButton(getActivity())
                                    .setTitle(loginTitle)
                                    .setContent(content)
                                    .setNegativeTitle("Bỏ qua")
                                    .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .setPositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The positive button starts
                                            // LoginInputPhoneWithFragment with the "action" extra
                                            // set to "LOGIN_V3".
                                            Intent loginPhoneIntent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                                            loginPhoneIntent.putExtra("action", "LOGIN_V3");
                                            // Started for a result with request code 1, through
                                            // the fragment.
                                            startActivityForResult(loginPhoneIntent, 1);
                                        }
                                    });
                            phoneBan.show();
                        }
                    }
                });

                break;
            }

            // Travel booking layout for id "17". Positions: 1 booking id, 2 amount, 3 transaction
            // id.
            case 12: {//vn trip
                String bookId = "";
                String value = "";
                String tran = "";
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill.length >= 3) {
                        bookId = arrayPaybill[1] == null ? "" : arrayPaybill[1];
                        value = arrayPaybill[2] == null ? "" : arrayPaybill[2];
                        // The transaction id needs at least four fields.
                        tran = (arrayPaybill.length > 3 && (arrayPaybill[3] != null)) ? arrayPaybill[3] : "";
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tran);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp",
                        "VnTrip");
                uiv3PaymentConfirmOk.addElementV2("Mã đặt chỗ",
                        bookId);
                // The amount is parsed outside any try, so a non-numeric or empty field 2 ends the
                // method here; an empty detail leaves it "" and has the same effect.
                uiv3PaymentConfirmOk.addElementV2("Số tiền",
                        nft.format(Long.parseLong(value)) + " đ");
                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }

                break;
            }

            // Insurance layout for id "19". Positions: 2 type, 5 fee, 6 insured value, 7 count or
            // term, 8 JSON with the insured person's details, and the last field is the
            // transaction id when there are more than nine fields.
            case 13: {// PVI
                String stringType = "";
                String priceFull = "";
                String moneyValue = "";
                String tranId = "";
                String cycle = "";
                PviTransactionDetail detail = null;
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    // Fewer than nine fields leave detail null, so only the common rows appear.
                    if (arrayPaybill.length >= 9) {
                        stringType = arrayPaybill[2];
                        moneyValue = arrayPaybill[6];
                        priceFull = arrayPaybill[5];
                        cycle = arrayPaybill[7];
                        String content = arrayPaybill[8];
                        Gson gson = new Gson();
                        // Gson maps the JSON into PviTransactionDetail; empty text gives null,
                        // which skips both person layouts.
                        detail = gson.fromJson(content, PviTransactionDetail.class);
                        // The transaction id is the last field only when there are at least ten
                        // fields; with exactly nine, field 8 is the JSON and the id stays empty.
                        tranId = arrayPaybill.length > 9 ? arrayPaybill[arrayPaybill.length - 1] : "";
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                // Unlike the other layouts, the transaction id row is left out when it is empty.
                if (!TextUtils.isEmpty(tranId))
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                            tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                // A label with an empty value acts as a heading above the insurance rows.
                uiv3PaymentConfirmOk.addElementV2("Thông tin bảo hiểm", "");
                // Type "1" selects the personal layout. Any other type, including empty, uses the
                // hospital layout, which shows the insured value per person; both need the detail
                // JSON. Both layouts fill a PersonalInforPVI only to hold display values.
                if (detail != null && stringType.equalsIgnoreCase("1")) {
                    // Fee and insured value are parsed outside any try, so both must be valid
                    // longs in this layout.
                    Long moneyFee = Long.valueOf(priceFull);
                    PersonalInforPVI pviPerson = new PersonalInforPVI();
                    pviPerson.isMain = true;
                    pviPerson.name = detail.FULL_NAME;
                    pviPerson.email = detail.EMAIL;
                    pviPerson.phone = detail.PHONE;
                    // SEX must parse as an Integer; 1 later shows the male label and any other
                    // number the female label.
                    pviPerson.gender = Integer.valueOf(detail.SEX);
                    String birthDay = detail.BIRTH_DAY;
                    // The birthday is cut after two and four characters: "ABCDEFGH" becomes
                    // "AB/CD/EFGH". Text shorter than four characters throws.
                    pviPerson.strBirthday = birthDay.substring(0, 2) + "/" + birthDay.substring(2, 4) + "/" + birthDay.substring(4, birthDay.length());
                    pviPerson.id = detail.PASSPORT;
                    pviPerson.address = detail.ADDRESS;

                    uiv3PaymentConfirmOk.addElementV2("Loại bảo hiểm", getString(R.string.history_title_pvi_person));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.total_people_join), "" + cycle);
                    Long totalValue = Long.valueOf(moneyValue);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.money_value), nft.format(totalValue) + " đ");
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.fee_number), nft.format(moneyFee) + " đ");
                    String timeStart = detail.START_TIME;
                    // The start time is cut the same way as the birthday.
                    String sValueStart = timeStart.substring(0, 2) + "/" + timeStart.substring(2, 4) + "/" + timeStart.substring(4, timeStart.length());
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.time_start_pvi), sValueStart);

                    uiv3PaymentConfirmOk.addElementV2("Thông tin chủ hợp đồng", "");
                    uiv3PaymentConfirmOk.addElementV2("Họ tên người yêu cầu bảo hiểm", pviPerson.name);
                    uiv3PaymentConfirmOk.addElementV2("Ngày sinh", pviPerson.strBirthday);
                    // Gender 1 gives the male label; anything else gives the female label.
                    uiv3PaymentConfirmOk.addElementV2("Giới tính", pviPerson.gender == 1 ? "Nam" : "Nữ");
                    if (!TextUtils.isEmpty(pviPerson.id)) {
                        uiv3PaymentConfirmOk.addElementV2("Số CMND/Hộ chiếu/CCCD", pviPerson.id);
                    }
                    uiv3PaymentConfirmOk.addElementV2("Địa chỉ", pviPerson.address);
                    uiv3PaymentConfirmOk.addElementV2("Email", pviPerson.email);
                    uiv3PaymentConfirmOk.addElementV2("Số điện thoại", pviPerson.phone);

                } else if (detail != null) {
                    // A HospitalInforSubPVI object held in a PersonalInforPVI variable; only the
                    // shared fields are set and read.
                    PersonalInforPVI pviPerson = new HospitalInforSubPVI();
                    pviPerson.isMain = true;
                    pviPerson.name = detail.FULL_NAME;
                    pviPerson.email = detail.EMAIL;
                    pviPerson.phone = detail.PHONE;
                    pviPerson.gender = Integer.valueOf(detail.SEX);
                    String birthDay = detail.BIRTH_DAY;
                    pviPerson.strBirthday = birthDay.substring(0, 2) + "/" + birthDay.substring(2, 4) + "/" + birthDay.substring(4, birthDay.length());
                    pviPerson.id = detail.PASSPORT;
                    pviPerson.address = detail.ADDRESS;
                    uiv3PaymentConfirmOk.addElementV2("Loại bảo hiểm", getString(R.string.history_title_pvi_hospital));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.accident_pvi_title_history), "" + cycle);
                    Long moneyBHTD = Long.valueOf(moneyValue);
                    Long moneyThore = Long.valueOf(priceFull);
                    // The insured value is shown per person, with a per-person suffix.
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.money_value), nft.format(moneyBHTD) + " đ/người");
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.fee_number), nft.format(moneyThore) + " đ");
                    String timeStart = detail.START_TIME;
                    String sValueStart = timeStart.substring(0, 2) + "/" + timeStart.substring(2, 4) + "/" + timeStart.substring(4, timeStart.length());
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.time_start_pvi), sValueStart);

                    uiv3PaymentConfirmOk.addElementV2("Thông tin chủ hợp đồng", "");
                    uiv3PaymentConfirmOk.addElementV2("Họ tên người yêu cầu bảo hiểm", pviPerson.name);
                    uiv3PaymentConfirmOk.addElementV2("Ngày sinh", pviPerson.strBirthday);
                    uiv3PaymentConfirmOk.addElementV2("Giới tính", pviPerson.gender == 1 ? "Nam" : "Nữ");
                    if (!TextUtils.isEmpty(pviPerson.id)) {
                        uiv3PaymentConfirmOk.addElementV2("Số CMND/Hộ chiếu/CCCD", pviPerson.id);
                    }
                    uiv3PaymentConfirmOk.addElementV2("Địa chỉ", pviPerson.address);
                    uiv3PaymentConfirmOk.addElementV2("Email", pviPerson.email);
                    uiv3PaymentConfirmOk.addElementV2("Số điện thoại", pviPerson.phone);
                }

                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }

                break;
            }

            // Layout for id "20" with a fixed provider literal. Positions: 1 customer code, 4
            // transaction id.
            case 14: {
                String tranId = "";
                String customerCode = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill.length >= 4) {
                        customerCode = arrayPaybill[1];
                        // At least four fields are needed to read the customer code; the id needs
                        // at least five.
                        tranId = arrayPaybill.length >= 5 ? arrayPaybill[4] : "";
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp",
                        "FE Credit");
                uiv3PaymentConfirmOk.addElementV2("Mã khách hàng",
                        customerCode);
                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }
                break;
            }

            // School fee layout for id "22". Positions: 1 student code, 3 school, 4 student name,
            // 7 period, 8 transaction id.
            case 15: {
                String schoolName = "";
                String studentCode = "";
                String studentName = "";
                String period = "";
                String tranId = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    // No field-count check comes before these reads, so the detail must have at
                    // least eight fields.
                    studentCode = arrayPaybill[1] == null ? "" : arrayPaybill[1];
                    schoolName = arrayPaybill[3] == null ? "" : arrayPaybill[3];
                    studentName = arrayPaybill[4] == null ? "" : arrayPaybill[4];
                    period = arrayPaybill[7] == null ? "" : arrayPaybill[7];
                    // The id is read only when a ninth field exists.
                    tranId = arrayPaybill.length >= 9 && arrayPaybill[8] != null ? arrayPaybill[8] : "";
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2("Tên trường",
                        schoolName);
                uiv3PaymentConfirmOk.addElementV2("Mã học sinh",
                        studentCode);
                uiv3PaymentConfirmOk.addElementV2("Tên học sinh",
                        studentName);
                uiv3PaymentConfirmOk.addElementV2("Kỳ cước",
                        period);

                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }

                break;
            }

            // Electricity layout for ids "21" and "100". Positions: 1 customer code, 2 provider
            // type, 3 customer name, 4 JSON list of bills, 5 transaction id.
            case 16:
            case 17: {
                String customerCode = "";
                String customerName = "";
                String strElectricType = "";
                String tranId = "";
                // Starts as the shared empty list, so a missing or short detail gives no bill
                // rows.
                List<BillDetail> billDetails = listBillDetail;
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 5) {
                        customerCode = arrayPaybill[1] == null ? "" : arrayPaybill[1];
                        customerName = arrayPaybill[3] == null ? "" : arrayPaybill[3];
                        String billDetailsArr = arrayPaybill[4] == null ? "" : arrayPaybill[4];
                        strElectricType = arrayPaybill[2];
                        tranId = arrayPaybill.length > 5 && arrayPaybill[5] != null ? arrayPaybill[5] : "";
                        Gson gson = new Gson();
                        // Gson replaces the list; an empty field 4 gives null, which the check
                        // before the bill rows handles, while malformed JSON throws out of the
                        // method.
                        billDetails = gson.fromJson(billDetailsArr, new TypeToken<List<BillDetail>>() {
                        }.getType());
                    }
                }

                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                // An empty type or one without "POWACO" selects one fixed provider name; otherwise
                // the other one.
                if (TextUtils.isEmpty(strElectricType) || !strElectricType.contains("POWACO")) {
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "EVN");
                } else {
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "Công ty CP Điện nước An Giang");
                }
                uiv3PaymentConfirmOk.addElementV2("Mã khách hàng",
                        customerCode);
                // The name row depends on the customer code being non-empty, not the name.
                if (!TextUtils.isEmpty(customerCode)) {
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), customerName);
                }

                // Bill list
                if (billDetails != null && billDetails.size() > 0) {
                    uiv3PaymentConfirmOk.addElementV2("Thông tin cước", "");
                    for (BillDetail bill : billDetails) {
                        // Each period amount must be an int: "250000" shows as "250,000 đ";
                        // anything else throws out of the method.
                        int amount = Integer.valueOf(bill.getPeriodAmount()).intValue();
                        UIV3TextView amountTv = new UIV3TextView(getContext());
                        amountTv.setText(nft.format(amount) + " đ");
                        amountTv.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        // A period month of "Others" gets the service-fee label; any other month
                        // gets "Tháng " plus the month.
                        if (bill.getPeriodMonth().equalsIgnoreCase("Others")) {
                            uiv3PaymentConfirmOk.addElementV2("Phí dịch vụ điện", amountTv);
                        } else {
                            uiv3PaymentConfirmOk.addElementV2("Tháng " + bill.getPeriodMonth(), amountTv);
                        }
                    }
                }

                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }
                break;
            }

            // Order layout for id "53". Field 1 holds '|'-separated parts whose first part is the
            // order id, and the last field is the transaction id.
            case 18: { //Olala
                String orderID = "";
                String tranId = "";
                String time = "";
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 2) {
                        // The '|' is escaped for the regular expression; the first part becomes
                        // the order id and is also stored in billCode for the link.
                        String[] info = arrayPaybill[1].split("\\|");
                        orderID = info[0];
                        billCode = orderID;
                        time = info.length > 3 ? info[3] : "";
                        // The id is always the last field; with exactly two fields that is field 1
                        // itself, so the id row shows the whole '|'-joined text.
                        tranId = arrayPaybill[arrayPaybill.length - 1] == null ? "" : arrayPaybill[arrayPaybill.length - 1];
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());

                uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "Olala");
                uiv3PaymentConfirmOk.addElementV2("Mã đơn hàng", orderID);

                // On tap, billCode is read and sent to OlalaActivityDetail under "BILLCODE",
                // without finishing the host.
                uiv3PaymentConfirmOk.addElementAnother("Xem chi tiết", R.drawable.arrow, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), OlalaActivityDetail.class);
                        intent.putExtra("BILLCODE", billCode);
                        startActivity(intent);
                    }
                });

                uiv3PaymentConfirmOk.addViewInto(separate);
                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }
                break;
            }

            // Train booking layout for id "54". Positions: 1 booking code, 6 tickets separated by
            // '|', 7 return leg, and the last field is the transaction id when there are at least
            // nine fields.
            case 19: { //BOOKING MY TRAIN
                String phoneTicket = "";
                String tranId = "";
                String[] arrayPaybill = null;
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    // Stays null for an empty detail; the ticket rows below then throw inside
                    // their try and are skipped.
                    arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 1) {
                        phoneTicket = arrayPaybill[1] == null ? "" : arrayPaybill[1];
                        // The id is the last field, and only for details with at least nine
                        // fields.
                        tranId = arrayPaybill.length >= 9 && (arrayPaybill[arrayPaybill.length - 1] != null) ? arrayPaybill[arrayPaybill.length - 1] : "";
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                // "A|B" gives a count of 2, "A" gives 1, "" gives 0; a detail shorter than eight
                // fields throws inside this try and all three rows are skipped.
                try {
                    int totalTicketInt = 0;
                    // Field 6 holds the tickets, despite the variable name.
                    String startTime = arrayPaybill[6];
                    if (!startTime.equalsIgnoreCase("")) {
                        if (startTime.contains("|")) {
                            totalTicketInt += startTime.split("\\|", -1).length;
                        } else {
                            totalTicketInt += 1;
                        }
                    }
                    uiv3PaymentConfirmOk.addElementV2("Mã đặt chỗ",
                            phoneTicket);
                    uiv3PaymentConfirmOk.addElementV2("Số lượng",
                            totalTicketInt + "");
                    // Field 7 decides the ticket type: empty is one way, anything else round trip.
                    String endTime = arrayPaybill[7];
                    uiv3PaymentConfirmOk.addElementV2("Loại vé",
                            endTime.equalsIgnoreCase("") ? "Một chiều" : "Khứ hồi");
                } catch (Exception ignore) {
                }

                uiv3PaymentConfirmOk.addElementAnother("Xem chi tiết", R.drawable.arrow, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
                        intent.putExtra("HISTORY_DETAIL", mTransactionDetail.getDetail());
                        startActivity(intent);
                    }
                });
                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }
                break;
            }

            // TV package payment layout for id "55". Positions: 1 pay-for, 2 customer code, 3
            // province code, 4 package code, 5 months, 7 package name, 9 transaction id.
            case 20: { // thanh toan MyTV
                String expireDate = "";
                String customerCode = "";
                String tranId = "";
                String proviceId = "";
                String date = "";
                String packetId = "";
                String packetName = "";
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 9) {
                        expireDate = arrayPaybill[1] == null ? "" : arrayPaybill[1];
                        customerCode = arrayPaybill[2] == null ? "" : arrayPaybill[2];
                        proviceId = arrayPaybill[3] == null ? "" : arrayPaybill[3];
                        packetId = arrayPaybill[4] == null ? "" : arrayPaybill[4];
                        date = arrayPaybill[5] == null ? "" : arrayPaybill[5];
                        packetName = arrayPaybill[7] == null ? "" : arrayPaybill[7];
                        // The id needs at least ten fields.
                        tranId = arrayPaybill.length >= 10 && (arrayPaybill[9] != null) ? arrayPaybill[9] : "";
                    }
                }

                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());

                // Fixed service text added after the standard service row.
                uiv3PaymentConfirmOk.addElementV2("Dịch vụ",
                        "Thanh toán MyTv");
                uiv3PaymentConfirmOk.addElementV2("Thanh toán cho",
                        expireDate);
                uiv3PaymentConfirmOk.addElementV2("Mã khách hàng",
                        customerCode);
                uiv3PaymentConfirmOk.addElementV2("Mã tỉnh",
                        proviceId);
                uiv3PaymentConfirmOk.addElementV2("Mã gói cước",
                        packetId);
                uiv3PaymentConfirmOk.addElementV2("Tên gói cước",
                        packetName);
                uiv3PaymentConfirmOk.addElementV2("Số tháng",
                        date);


                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }
                break;
            } //end case thanh toan MyTV

            // QR payment layout for id "56". Positions: 2 pay-for, 3 store name, 4 store code, 5
            // invoice number, 6 billing code, 7 note, and the last field is the transaction id.
            case 21: { //QR_CODE
                String fullCheckLog = "";
                String expireDate = "";
                String cashCounterName = "";
                String idAddress = "";
                String numerMonth = "";
                String note = "";
                String tranId = "";
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 8) {
                        fullCheckLog = arrayPaybill[2];
                        cashCounterName = arrayPaybill[3];
                        expireDate = arrayPaybill[4];
                        idAddress = arrayPaybill[5] == null ? "" : arrayPaybill[5];
                        numerMonth = arrayPaybill[6];
                        note = arrayPaybill[7];
                        // The id is always the last field; with exactly eight fields that is the
                        // note field.
                        tranId = arrayPaybill[arrayPaybill.length - 1] == null ? "" : arrayPaybill[arrayPaybill.length - 1];
                    }
                }

                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        "Thanh toán Qr Code");
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2("Thanh toán cho",
                        fullCheckLog);
                uiv3PaymentConfirmOk.addElementV2("Tên điểm bán",
                        cashCounterName);
                uiv3PaymentConfirmOk.addElementV2("Mã điểm bán",
                        expireDate);
                // The invoice row appears only when field 6 equals "0012", ignoring case.
                if (!TextUtils.isEmpty(numerMonth) && !numerMonth.equalsIgnoreCase("0011")) {
                    if (numerMonth.equalsIgnoreCase("0012")) {
                        uiv3PaymentConfirmOk.addElementV2("Số hóa đơn",
                                idAddress);
                    }
                }
                // The note row is skipped for an empty note.
                if (!TextUtils.isEmpty(note))
                    uiv3PaymentConfirmOk.addElementV2("Ghi chú", note);

                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }
                break;
            }
            // Order payment layout for id "102". Positions: 1 order code, 3 customer name, 4 JSON
            // list of bills, 5 transaction id.
            case 22: {
                String tranId = "";
                String orderCode = "";
                String customerName = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 5) {
                        orderCode = arrayPaybill[1] == null ? "" : arrayPaybill[1];
                        customerName = arrayPaybill[3] == null ? "" : arrayPaybill[3];
                        String billDetailsArr = arrayPaybill[4] == null ? "" : arrayPaybill[4];
                        tranId = arrayPaybill.length > 5 && arrayPaybill[5] != null ? arrayPaybill[5] : "";
                        Gson gson = new Gson();
                        // The shared list is replaced with the parsed bills; an empty field gives
                        // null, which the check below handles.
                        listBillDetail = gson.fromJson(billDetailsArr, new TypeToken<List<BillDetail>>() {
                        }.getType());
                    }
                }

                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        "Thanh toán đơn hàng");
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());

                uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp",
                        "VinaPhone");
                uiv3PaymentConfirmOk.addElementV2("Mã đơn hàng",
                        orderCode);
                // The name row depends on the order code being non-empty.
                if (!TextUtils.isEmpty(orderCode)) {
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name),
                            customerName);
                }


                // Bill list
                if (listBillDetail != null && listBillDetail.size() > 0) {
                    uiv3PaymentConfirmOk.addElementV2("Thông tin thanh toán", "");
                    for (BillDetail bill : listBillDetail) {
                        // Each amount must be an int; months are shown raw, and "Others" gets the
                        // other-service-fee label.
                        int amount = Integer.valueOf(bill.getPeriodAmount()).intValue();
                        UIV3TextView amountTv = new UIV3TextView(getContext());
                        amountTv.setText(nft.format(amount) + " đ");
                        amountTv.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        if (bill.getPeriodMonth().equalsIgnoreCase("Others")) {
                            uiv3PaymentConfirmOk.addElementV2("Phí dịch vụ khác", amountTv);
                        } else {
                            uiv3PaymentConfirmOk.addElementV2("" + bill.getPeriodMonth(), amountTv);
                        }
                    }
                }

                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");


                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception ignore) {
                    }
                }
                if (promotionAmount == 0 && mTransactionDetail.getDiscountAmount() != null
                        && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignore) {
                    }
                }
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                try {
                    UIV3TextView uiv3TextView1 = new UIV3TextView(getContext());
                    UIV3TextView uiv3TextView2 = new UIV3TextView(getContext());
                    uiv3TextView1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    uiv3TextView1.setText(getString(R.string.text_fee));
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")
                            && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        uiv3TextView2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " đ");
                    } else {
                        uiv3TextView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        uiv3TextView2.setText("Miễn phí");
                    }
                    uiv3PaymentConfirmOk.addElementV2(uiv3TextView1, uiv3TextView2);
                } catch (Exception ignore) {
                }
                break;
            }
            // Unknown ids add nothing beyond the status header and total already set.
            default:
                break;
        }
    }

    /**
     * Runs before onCreateView, so the session values are in place before any layout reads phone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SessionManager from the auth package, got through getInstance; onCreateView builds a
        // different SessionManager class from the session package for the service config.
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        // The user id, phone and balance are copied once here; later session changes are not seen
        // by this fragment.
        userId = sessionManager.getWalletUserId();
        phone = sessionManager.getPhoneNumber();
        active_balance = sessionManager.getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_history_detail, container, false);

        // The button must be found before either add method runs, because several layouts
        // configure it.
        buttonContinue = view.findViewById(R.id.button_continue);
        buttonContinue.setButtonState(true, true);
        // Hidden by default; only layouts that offer a follow-up action make it visible again.
        buttonContinue.setVisibility(View.GONE);
        // Default listener, kept only when neither the service "53" branch nor any layout replaces
        // it.
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls ManagerClassUtil.goToCurrentActivity with the context, then finishes the
                // host activity.
                ManagerClassUtil.goToCurrentActivity(getContext());
                getActivity().finish();
            }
        });


        // The navigation bar's back action passes to the activity's onBackPressed.
        UIV3NavigationBar navigationBar = view.findViewById(R.id.navigation);
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the host activity, so back here behaves like the system back
                // action.
                getActivity().onBackPressed();
            }
        });
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        // The panel must be assigned before the add methods, which use it without a null check.
        uiv3PaymentConfirmOk = view.findViewById(R.id.confirm_panel);

        // Arguments must exist; a null Bundle throws here. The record is read before the dispatch
        // at the end, which depends on it.
        mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        // A missing "serviceId" gives null, which the "53" check handles but the switch in either
        // add method does not.
        serviceId = getArguments().getString("serviceId");

        // Only service "53" loads the cached service config, to find the URL for its continue
        // button.
        if (serviceId != null && serviceId.equalsIgnoreCase("53")) {
            ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
            // A session-package SessionManager is created here just to read the cached config
            // JSON.
            com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager sessionManager = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getContext());
            // The cached JSON is parsed into ConfigServiceResponse; empty text gives null, which
            // the check below skips.
            configServiceResponse = new Gson().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
            // Look up the OLALA service in the cached service config to get its web URL
            if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
                // Every group is scanned, and within each group each service entry is checked by
                // code, ignoring case.
                for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                    if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            // Compared ignoring case; each matching entry with a config body sets
                            // url and imageUrl.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("OLALA")) {
                                try {
                                    if (serviceConfig.getConfig() != null) {
                                        OlalaInstance olalaInstance = new OlalaInstance();
                                        // The entry's config text is parsed with Gson into
                                        // OlalaInstance; a parse failure goes to the catch, which
                                        // stops scanning this group.
                                        olalaInstance = new Gson().fromJson(serviceConfig.getConfig(), OlalaInstance.class);
                                        url = olalaInstance.url;
                                        imageUrl = serviceConfig.getImgUrl();
                                    }
                                    // This break leaves only the inner loop; the outer loop goes
                                    // on to later groups, so a match in a later group replaces url
                                    // and imageUrl.
                                    break;
                                } catch (Exception e) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // This is set before the add methods run, and neither path's layout for "53" touches
            // the button, so this text and listener stay.
            buttonContinue.setText("Mua Thêm");
            buttonContinue.setVisibility(View.VISIBLE);
            // The listener reads url at click time and opens OlalaActivity with
            // FLAG_ACTIVITY_NEW_TASK.
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), OlalaActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // url is null when no config entry matched or had a config body.
                    intent.putExtra("URL", url);
                    startActivity(intent);
                    // Finishes the host activity after the new one starts.
                    getActivity().finish();
                }
            });
        }

        // getType() is compared ignoring case; only "BANK_PAYMENT" selects the bank layouts, and
        // any other value, including empty, selects the wallet layouts. A null type throws here.
        if (mTransactionDetail.getType().equalsIgnoreCase("BANK_PAYMENT")) {
            addViewByBank();
        } else
            addViewByWallet();

        // The panel and button are filled before the view is returned, so the fragment shows the
        // complete receipt as soon as it is displayed.
        return view;
    }
}
