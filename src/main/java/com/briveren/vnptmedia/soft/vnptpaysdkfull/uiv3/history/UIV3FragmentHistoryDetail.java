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

/**
 * Fragment that shows the details of one transaction history entry.
 */
public class UIV3FragmentHistoryDetail extends Fragment {

    /**
     * The record being shown. Its detail string is a '#'-separated positional list whose layout
     * depends on serviceId.
     */
    TransactionHistory mTransactionDetail;
    UIV3PaymentConfirmOk uiv3PaymentConfirmOk;
    /**
     * Selects the detail layout in addViewByBank. The continue button's listener also reads it, at
     * click time rather than when the listener is created.
     */
    String serviceId;
    UIV3Button buttonContinue;

    /**
     * Groups every three digits using the default locale's separator and shows no decimals:
     * 1234567 becomes "1,234,567" under a comma-grouping locale. One DecimalFormat instance is
     * shared, and DecimalFormat is not thread-safe.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    private String url;
    private String imageUrl;
    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    /**
     * Set only by the order case (id "53") and read later by that case's detail link.
     */
    private String billCode;

    /**
     * Builds the detail panel for the current transaction: a status header, the total paid,
     * service-specific rows, a separator, then money source, promotion and fee. Call it only while
     * the fragment is attached, since getResources() and getString() throw otherwise.
     * mTransactionDetail, serviceId, uiv3PaymentConfirmOk and buttonContinue must already be set.
     * A switch on a null String throws NullPointerException, so serviceId must not be null.
     */
    public void addViewByBank() {
        // One separator view serves the whole call, and each case adds it exactly once through
        // addViewInto. An Android View can have only one parent, so adding it a second time in the
        // same call would throw IllegalStateException.
        View line = new View(getContext());
        int dimensSeparateLine = getResources().getDimensionPixelOffset(R.dimen.margin_2_dp);
        LinearLayout.LayoutParams paramsSeparateLine = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dimensSeparateLine);

        // These margins are raw pixels, not dp, unlike the height, which comes from a dimension
        // resource.
        paramsSeparateLine.setMargins(0, 10, 0, 10);
        line.setLayoutParams(paramsSeparateLine);
        line.setBackgroundColor(getResources().getColor(R.color.gray_border));

        StringBuilder dateTime = new StringBuilder();
        try {
            // A null create date makes every parse throw, and then dateStr.contains() throws. The
            // outer catch absorbs this, so the time row is left empty.
            String dateStr = mTransactionDetail.getCreateDate();
            Date date = null;

            // A pattern is accepted only if the parsed date formats back to the same text
            try {
                // SimpleDateFormat is lenient by default, so "31/02/2023 10:00:00" parses as 3
                // March. Formatting that back gives "03/03/2023 10:00:00", which differs from the
                // input, so the pattern is rejected rather than showing a shifted date.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                date = sdf.parse(dateStr);
                if (!dateStr.equals(sdf.format(date))) {
                    date = null;
                }
            } catch (Exception ex) {
            }

            if (date == null) {
                try {
                    // The patterns are tried in this fixed order and the first one that
                    // round-trips wins. "01/05/2023 10:20:30" fails here at the first '/', because
                    // HH:mm:ss expects ':' after the hour.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    date = sdf.parse(dateStr);
                    if (!dateStr.equals(sdf.format(date))) {
                        date = null;
                    }
                } catch (Exception ex) {
                }
            }

            if (date == null) {
                try {
                    // Parsing ignores trailing text. For "2023-05-01 10:20:30.0" this pattern
                    // parses the first part, but formatting back drops ".0", so the round trip
                    // fails and the string goes on to the manual fallback below.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date = sdf.parse(dateStr);
                    if (!dateStr.equals(sdf.format(date))) {
                        date = null;
                    }
                } catch (Exception ex) {
                }
            }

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

            // The fallback assumes the first space-separated token is yyyy-MM-dd and the second is
            // the time. For example, "2023-05-01 10:20:30.0" becomes "10:20 - 01/05/2023".
            if (date == null) {
                if (dateStr.contains(" ")) {
                    String[] dates = dateStr.split(" ");
                    if (dates.length > 1) {
                        // Only the first five characters of the time are kept (HH:mm). A second
                        // token without ':' is copied whole.
                        dateTime.append(dates[1].contains(":") ? dates[1].substring(0, 5) : dates[1]);
                        dateTime.append(" - ");
                        // A date token shorter than 8 characters throws here. The outer catch then
                        // keeps whatever was already appended, for example just "10:20 - ".
                        dateTime.append(dates[0].substring(8));
                        dateTime.append("/");
                        dateTime.append(dates[0].substring(5, 7));
                        dateTime.append("/");
                        // The year goes back into dateStr so that the shared append below adds it.
                        // A string with no space, or only one token, reaches that append
                        // unchanged, so the raw text is shown.
                        dateStr = dates[0].substring(0, 4);
                    }
                }
            } else {
                // The output of DateProc.dateHistory is cut at spaces into first token, " - ",
                // second token. Tokens after the second are dropped. Output without a space leaves
                // dateStr untouched, so the raw create-date string is shown instead.
                String formattedDate = DateProc.dateHistory(date);
                if (formattedDate.contains(" ")) {
                    String[] temps = formattedDate.split(" ");
                    if (temps.length > 1) {
                        dateTime.append(temps[0]);
                        dateTime.append(" - ");
                        dateStr = temps[1];
                    }
                }
            }
            dateTime.append(dateStr);
        } catch (Exception ex) {

        }

        switch (serviceId) {
            case "1":
            case "2":
            case "7":
            case "8": {
                // Limit -1 keeps trailing empty fields, so positions stay fixed. "a#b##" gives
                // ["a","b","",""]; the default limit would drop the trailing empties and give
                // ["a","b"]. Every index read below depends on this, and the same holds in every
                // case.
                String[] listDataSD = mTransactionDetail.getDetail().split("#", -1);
                if (listDataSD.length < 3) return;

                // Fields used: 1 status, 3 customer code, 4 service, 5 money source, 6 fee, 7
                // promotion, 8 amount. Fields 9 provider, 10 customer name, 12 bill amount and 13
                // transaction id are optional.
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

                // Index 13 is read first. A record without it therefore leaves all four optional
                // values empty, even when fields 9, 10 and 12 are present.
                try {
                    tranId = listDataSD[13];
                    serviceProviderName = listDataSD[9];
                    customerName = listDataSD[10];
                    billAmount = listDataSD[12];
                } catch (Exception ex) {
                }

                // This status mapping is repeated in every case. "0" is success, "-2", "-45" and
                // "-85" are pending, and any other value, including an empty field or " 0" with a
                // space, is shown as failed. The values are digits, so equalsIgnoreCase acts as a
                // plain string match.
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
                    // Total paid = amount + fee − promotion, e.g. 100000 + 1100 − 5000 = 96100,
                    // shown as "96,100 đ" under comma grouping. If any of the three is not a whole
                    // number, Long.parseLong throws and the whole row is skipped rather than shown
                    // as zero.
                    final long mTotalPay = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                    txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                    txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                } catch (Exception ex) {

                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), service);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", serviceProviderName);

                uiv3PaymentConfirmOk.addElementV2("Mã khách hàng", customerCode);

                // Names that are empty or consist only of whitespace are not shown.
                if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(customerName.trim())) {
                    uiv3PaymentConfirmOk.addElementV2("Tên khách hàng", customerName);
                }
                // A row with an empty value acts as a heading for the bill amount row under it.
                uiv3PaymentConfirmOk.addElementV2("Thông tin cước", "");
                uiv3PaymentConfirmOk.addElementV2("Tiền cước", billAmount);
                // The separator divides the transaction rows from the payment breakdown.
                // Everything added after it describes how the payment was made.
                uiv3PaymentConfirmOk.addViewInto(line);
                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceMoney);
                // Shown with a leading minus, and only when the promotion parses as a long. An
                // empty promotion field hides this row.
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
                    // An empty fee or exactly "0" is shown as free in the success colour. Any
                    // other value must parse as a long, or the fee row is skipped.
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
            }
            case "3":
            case "10": {
                // Fields used: 1 status, 3 receiving number, 4 provider code, 5 money source, 6
                // fee, 7 promotion, 8 face value, 9 transaction id. For id "10", fields 10 serial,
                // 11 PIN and 12 expiry may follow.
                String[] listData = mTransactionDetail.getDetail().split("#", -1);
                if (listData.length < 3) return;

                String statusTransaction = listData[1];

                String paymentTargetName = listData[3];
                String serviceName = listData[4];
                String sourceName = listData[5];
                String fee = listData[6];
                // An empty fee, or one containing anything but digits, becomes "0". isDigitsOnly
                // also rejects a minus sign, so "-500" becomes "0" and the fee row reads as free.
                if (TextUtils.isEmpty(fee) || !TextUtils.isDigitsOnly(fee))
                    fee = "0";
                String promotion = listData[7];
                String price = listData[8];

                String tranId = listData[9];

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


                try {
                    UIV3TextView txtTitleTotal = new UIV3TextView(getContext());
                    UIV3TextView txtTotalAmount = new UIV3TextView(getContext());
                    txtTitleTotal.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txtTitleTotal.setText("Số tiền đã thanh toán");
                    long mTotalPay = Long.parseLong(price) + Long.parseLong(fee) - Long.parseLong(promotion);
                    txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                    txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                } catch (Exception ex) {

                }
                // The service label is looked up by serviceId here, not by a field of the record.
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                // Id "10" labels the number that receives the card code; id "3" labels the phone
                // number being topped up.
                uiv3PaymentConfirmOk.addElementV2(serviceId.equalsIgnoreCase("10") ? "Số nhận mã thẻ" : "Số điện thoại nhận", paymentTargetName);
                // The provider name lookup has its own guard, so a failure there drops only this
                // row.
                try {
                    uiv3PaymentConfirmOk.addElementV2("Nhà mạng", Util.getServiceProviderName(serviceName));
                } catch (Exception ex) {

                }

                // The face value row uses the same price field that enters the total above.
                UIV3TextView txtTitleValue = new UIV3TextView(getContext());
                UIV3TextView txtValue = new UIV3TextView(getContext());
                txtTitleValue.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                txtTitleValue.setText("Mệnh giá");
                txtValue.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                // This parse is outside any try. A non-numeric face value throws out of
                // addViewByBank after the header and earlier rows have been added.
                txtValue.setText(nft.format(Long.parseLong(price)) + " đ");
                uiv3PaymentConfirmOk.addElementV2(txtTitleValue, txtValue);
                // Card details need indices 10 to 12, hence the length check. An empty serial adds
                // no link.
                if (serviceId.equalsIgnoreCase("10") && listData.length > 12) {
                    final String serial = listData[10];
                    final String pin = listData[11];
                    final String cardExpire = listData[12];
                    if (!serial.equalsIgnoreCase("")) {
                        // Serial, PIN and expiry are captured as final locals, so the click opens
                        // a sheet for exactly this record's card.
                        uiv3PaymentConfirmOk.addElementAnother("Xem chi tiết thẻ", R.drawable.arrow, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!serial.equalsIgnoreCase("")) {
                                    ArrayList<CardDetail> arr = new ArrayList<>();
                                    CardDetail cardDetail = new CardDetail();
                                    cardDetail.setSerial(serial);
                                    cardDetail.setPinCode(pin);
                                    cardDetail.setExpiredDate(cardExpire);
                                    arr.add(cardDetail);
                                    Bundle bundle = new Bundle();
                                    // The card goes in as a one-element ArrayList under the key
                                    // "listCards". The sheet must read that same key.
                                    bundle.putSerializable("listCards", arr);
                                    BottomSheetDialogFragment addBottomSheetDialogFragment = new BuyCardPrepaidBottomSheetFragment();
                                    addBottomSheetDialogFragment.setArguments(bundle);
                                    addBottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                                }
                            }
                        });
                    }
                }
                uiv3PaymentConfirmOk.addViewInto(line);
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

                // The button text and the target screen both follow serviceId. "10" leads to card
                // purchase and "3" leads to top-up.
                buttonContinue.setText(serviceId.equalsIgnoreCase("10") ? "Mua Thêm" : "Nạp Thêm");
                buttonContinue.setVisibility(View.VISIBLE);
                buttonContinue.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        Intent intentToOpenActivity = null;
                        // serviceId is read when the button is clicked. Any value other than "3"
                        // or "10" leaves the intent null, and the click does nothing.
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
                        if (intentToOpenActivity == null) return;
                        // The new screen starts in a new task and the hosting activity is
                        // finished, so Back does not return to this detail screen.
                        intentToOpenActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentToOpenActivity);
                        getActivity().finish();
                    }
                });
                break;
            }
            // This case takes status, final amount, discount and fee from the transaction object
            // itself. The detail string supplies only 0 service name, 1 account number, 4 money
            // source and 8 transaction id.
            case "6": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;
                // An exception that escapes the inner guards ends the method. Rows already added
                // stay on the panel and the later rows are missing. Nothing follows the switch, so
                // return and break end the method the same way here and in the cases below.
                try {
                    String[] listDataSD = mTransactionDetail.getDetail().split("#", -1);
                    if (listDataSD.length < 4) return;
                    String serviceName = listDataSD[0];

                    // Account number
                    String accountNumber = listDataSD[1];
                    String sourceName = listDataSD[4];

                    String tranId = listDataSD[8];

                    // A null transaction status throws here and ends through the catch before any
                    // row is added.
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
                        // The total is the stored final amount, not recomputed from amount, fee
                        // and promotion.
                        txtTotalAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                    } catch (Exception ex) {

                    }
                    // Field 0 is the lookup key for both the service row and the provider row.
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", Constants.LIST_SERVICES.get(serviceName));

                    uiv3PaymentConfirmOk.addElementV2("Mã khách hàng", accountNumber);
                    uiv3PaymentConfirmOk.addViewInto(line);
                    uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", sourceName);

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
            // Fields used: 0 service, 1 account name, 3 package, 4 price, 8 duration in days.
            // Field 13 money source and field 17 transaction id are optional.
            case "9": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;
                try {
                    String[] listDataSD = mTransactionDetail.getDetail().split("#", -1);
                    if (listDataSD.length < 7) return;
                    String serviceName = listDataSD[0];
                    String accountName = listDataSD[1];
                    String sourceMoney = "";
                    String tranId = "";
                    // Index 13 is read before 17. A record with 14 to 17 fields keeps its money
                    // source while the transaction id stays empty.
                    try {
                        sourceMoney = listDataSD[13];
                        tranId = listDataSD[17];
                    } catch (Exception ex) {
                    }
                    String packageName = listDataSD[3];
                    String duration = listDataSD[8];
                    String price = listDataSD[4];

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
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2("Tên tài khoản", accountName);
                    uiv3PaymentConfirmOk.addElementV2("Gói dịch vụ", packageName);
                    // The duration gets a days suffix, e.g. "30" becomes "30 ngày".
                    uiv3PaymentConfirmOk.addElementV2("Thời hạn", duration + " ngày");
                    // The price is shown as stored, with no grouping: "50000" becomes "50000 đ",
                    // unlike the formatted amounts elsewhere.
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
            // Fields used: 0 service, 2 customer code, 4 provider name, 5 customer info, 6 billing
            // periods, 7 money source, 9 promotion. The transaction id is always the last field,
            // whatever the record length.
            case "14": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;
                try {
                    String[] datas = mTransactionDetail.getDetail().split("#", -1);
                    if (datas.length < 7) return;

                    String serviceName = datas[0] == null ? "" : datas[0];
                    String customerCode = datas[2] == null ? "" : datas[2];
                    String providerCode = datas[3] == null ? "" : datas[2];
                    String providerName = datas[4] == null ? "" : datas[4];
                    String customerInfo = datas[5] == null ? "" : datas[5];
                    String topUpPeriod = datas[6] == null ? "" : datas[6];
                    String promotion = datas[9];
                    String sourceMoney = datas[7];
                    String tranId = datas[datas.length - 1] == null ? "" : datas[datas.length - 1];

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
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", providerName);

                    // Only this provider labels the customer code as a directory number
                    String customerCodeTitle = "Mã khách hàng";
                    if (!TextUtils.isEmpty(providerCode) && providerCode.equals("BWACO")) {
                        customerCodeTitle = "Số danh bộ";
                    }
                    uiv3PaymentConfirmOk.addElementV2(customerCodeTitle, customerCode);

                    // Customer info is "name|address" or just the name
                    if (customerInfo.contains("|")) {
                        // '|' must be escaped because split takes a regex; an unescaped "|" would
                        // split between every character. Trailing empty parts are dropped: "A|"
                        // gives ["A"], hence the length check before infos[1]. "|B" gives
                        // ["","B"], which shows only the address.
                        String[] infos = customerInfo.split("\\|");
                        if (!TextUtils.isEmpty(infos[0])) {
                            uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), infos[0]);
                        }
                        if (infos.length > 1 && !TextUtils.isEmpty(infos[1])) {
                            uiv3PaymentConfirmOk.addElementV2("Địa chỉ", infos[1]);
                        }
                    } else if (!TextUtils.isEmpty(customerInfo)) {
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), customerInfo);
                    }

                    // Each period gets its own line with a month prefix: "5|6" becomes "Tháng
                    // 5\nTháng 6". An empty field still produces a row reading "Tháng " with
                    // nothing after it.
                    StringBuilder mTopUpPeriod = new StringBuilder();
                    if (topUpPeriod.contains("|")) {
                        String[] temp = topUpPeriod.split("\\|");
                        for (int i = 0; i < temp.length; i++) {
                            mTopUpPeriod.append("Tháng " + temp[i]);
                            if (i < temp.length - 1) {
                                mTopUpPeriod.append("\n");
                            }
                        }
                    } else {
                        mTopUpPeriod.append("Tháng " + topUpPeriod);
                    }
                    uiv3PaymentConfirmOk.addElementV2("Kỳ cước", mTopUpPeriod.toString());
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
            // Fields used: 0 service, 1 status, 3 booking code, 5 money source, 6 fee, 7
            // promotion, 8 price, 9 transaction id. The provider row uses a fixed label.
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
                    // Only an empty fee becomes "0". A non-numeric fee is kept as is, which makes
                    // the total and fee rows disappear.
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
                        long mTotalPay = Long.parseLong(price) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);

                    } catch (Exception ex) {

                    }
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));

                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "VnTrip");
                    uiv3PaymentConfirmOk.addElementV2("Mã đặt chỗ", accountNumber);
                    // This parse is guarded only by the outer try. A non-numeric price ends the
                    // method here, so the separator and payment rows are never added.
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
            // The layout matches the booking case above, with a fixed provider label. The fee is
            // normalised as for top-up: empty or non-digit becomes "0".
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
                        long mTotalPay = Long.parseLong(price) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);

                    } catch (Exception ex) {

                    }
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());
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
            // Fields used: 0 service, 1 student code, 3 school, 4 student name, 7 period, 8
            // status, 9 money source, 10 fee, 11 promotion, 12 amount. Field 13 transaction id is
            // read only when present.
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
                    String tranId = data.length >= 14 ? data[13] : "";
                    // The fee is kept only if Long.valueOf accepts it. Unlike isDigitsOnly this
                    // lets "-500" through, while "abc" or an empty field becomes "0".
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
                        long mTotalPay = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);

                    } catch (Exception ex) {

                    }

                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());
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
            // Fields used: 1 status, 2 customer code, 3 operator code, 4 customer name, 5 JSON
            // bill list, 6 money source, 7 fee, 8 promotion, 9 amount. Field 10 transaction id is
            // optional.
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
                    String transId = datas.length >= 11 ? datas[10] : "";
                    String fee = datas[7];
                    try {
                        Long.valueOf(fee);
                    } catch (Exception ex) {
                        fee = "0";
                    }
                    // The JSON is parsed before the header is set. Malformed JSON throws
                    // JsonSyntaxException, and the catch below returns with nothing rendered at
                    // all. An empty field makes Gson return null, which the null check further
                    // down treats as having no bills.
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
                        long mTotalPay = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalPay) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);

                    } catch (Exception ex) {

                    }

                    // The service label is looked up by serviceId, so ids "21" and "100" can show
                    // different names over the same layout.
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceId));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), transId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                    // An operator code containing the marker maps to its own provider name. Any
                    // other value, including an empty one, gets the default provider label.
                    if (!TextUtils.isEmpty(operatorCode) && operatorCode.contains("POWACO")) {
                        operatorCode = "Công ty CP Điện nước An Giang";
                    } else {
                        operatorCode = "EVN";
                    }

                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", operatorCode);
                    uiv3PaymentConfirmOk.addElementV2("Mã khách hàng", customerCode);
                    if (!TextUtils.isEmpty(datas[4]))
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), datas[4]);
                    if (monthlyBills != null && monthlyBills.size() > 0) {
                        uiv3PaymentConfirmOk.addElementV2("Thông tin cước", "");
                        for (BillDetail bill : monthlyBills) {
                            // Integer.valueOf caps each bill at 2,147,483,647. A larger or
                            // non-numeric amount throws and ends the method with the bill list
                            // partly drawn.
                            int value = Integer.valueOf(bill.getPeriodAmount());
                            UIV3TextView mText = new UIV3TextView(getContext());
                            mText.setText(nft.format(value) + " đ");
                            mText.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            // "Others", in any letter case, marks the service-fee line. Other
                            // periods show as a month prefix plus the value, e.g. "5" becomes
                            // "Tháng 5". A null month throws and ends the method.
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
            // In this layout the status is field 2, not field 1. Field 1 holds the order code
            // before its first '|'. The rest are 3 money source, 4 fee, 5 promotion, 6 amount, 7
            // transaction id.
            case "53": {
                if (mTransactionDetail.getDetail() == null || "".equalsIgnoreCase(mTransactionDetail.getDetail()))
                    return;

                try {
                    String[] listDataSD = mTransactionDetail.getDetail().split("#", -1);
                    if (listDataSD.length < 3) return;
                    String serviceName = listDataSD[0];
                    String statusTransaction = listDataSD[2];
                    // The order code is also stored in billCode for the detail link. "A12|x" gives
                    // "A12"; without a '|' the whole field is used.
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
                        long mTotal = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotal) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                    } catch (Exception ex) {

                    }
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "Olala");

                    uiv3PaymentConfirmOk.addElementV2("Mã đơn hàng", orderCode);

                    uiv3PaymentConfirmOk.addElementAnother("Xem chi tiết", R.drawable.arrow, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), OlalaActivityDetail.class);
                            // billCode is read when the link is clicked, so a later call for
                            // another record changes what this link opens.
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
            // Fields used: 0 service, 1 booking code, 6 tickets separated by '|', 7 return leg.
            // With at least 9 fields, the transaction id is the last one. The money source (index
            // 9) and promotion (index 11) are read only when present.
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
                    if (datas.length >= 9) {
                        tranId = datas[datas.length - 1] == null ? "" : datas[datas.length - 1];
                        // With exactly 9 fields, the transaction id is index 8 and the money
                        // source stays empty.
                        sourceMoney = datas.length > 9 ? datas[9] : "";
                        if (datas.length > 11) {
                            promotion = datas[11];
                        } else {
                            // An empty promotion fails to parse below, which hides the promotion
                            // row.
                            promotion = "";
                        }
                    } else {
                        tranId = "";
                        promotion = "";
                        sourceMoney = "";
                    }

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

                    // The count is computed first. A missing field 6 therefore skips the booking
                    // code row too, while a missing field 7 skips only the trip type row.
                    // Counting: "" gives 0, "A" gives 1, and "A|B|" gives 3, because limit -1
                    // keeps the trailing empty part.
                    try {
                        // Tickets are separated by '|'
                        int ticketCount = !datas[6].equalsIgnoreCase("")
                                ? datas[6].contains("|") ? datas[6].split("\\|", -1).length : 1 : 0;
                        uiv3PaymentConfirmOk.addElementV2("Mã đặt chỗ", bookingCode);
                        uiv3PaymentConfirmOk.addElementV2("Số lượng", "" + ticketCount);
                        // An empty field 7 shows one-way; any other value shows round trip.
                        uiv3PaymentConfirmOk.addElementV2("Loại vé", datas[7].equalsIgnoreCase("") ? "Một chiều" : "Khứ hồi");
                    } catch (Exception ex) {

                    }

                    uiv3PaymentConfirmOk.addElementAnother("Xem chi tiết", R.drawable.arrow, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
                            // The whole raw detail string is passed, not the fields parsed here.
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
            // Fields used: 1 pay-for, 2 customer code, 3 province, 4 package code, 5 months, 7
            // package name, 9 status, 10 money source, 11 fee, 12 promotion, 13 amount. Field 14
            // transaction id is optional.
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
                    String statusTransaction = datas[9];
                    String sourceMoney = datas[10];
                    String promotion = datas[12];
                    String amount = datas[13];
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
                        long mTotalBill = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalBill) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                    } catch (Exception ex) {

                    }

                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), Constants.LIST_SERVICES.get(serviceName));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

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
            // Fields used: 1 status, 3 merchant, 4 store name, 5 store code, 7 invoice number, 8
            // billing code, 9 note, 11 money source, 12 fee, 13 promotion, 14 amount.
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
                    String tranId = datas.length >= 16 && datas.length < 18 ? datas[15]
                            : datas.length > 18 ? datas[18] : "";
                    String fee;
                    // The fee passes two checks. isDigitsOnly rejects signs and letters, then
                    // Long.valueOf rejects digit strings too large for a long. For example, the
                    // 20-digit "99999999999999999999" passes the first check and becomes "0" at
                    // the second.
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
                        long mTotalBill = Long.parseLong(mTotal) + Long.parseLong(fee) - Long.parseLong(promotion);
                        txtTotalAmount.setText(nft.format(mTotalBill) + " đ");
                        txtTotalAmount.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(txtTitleTotal, txtTotalAmount);
                    } catch (Exception ex) {

                    }

                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Thanh toán Qr Code");
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());

                    uiv3PaymentConfirmOk.addElementV2("Thanh toán cho", merchantName);
                    uiv3PaymentConfirmOk.addElementV2("Tên điểm bán", storeName);
                    uiv3PaymentConfirmOk.addElementV2("Mã điểm bán", storeCode);

                    if (!TextUtils.isEmpty(billingCode) && !billingCode.equalsIgnoreCase("0011")
                            && billingCode.equalsIgnoreCase("0012")) {
                        uiv3PaymentConfirmOk.addElementV2("Số hóa đơn", invoiceNumber);
                    }

                    // The note row appears only when the note is non-empty.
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
            // Fields used: 1 status, 2 order code, 4 customer name, 5 JSON bill list, 6 money
            // source, 7 fee, 8 promotion, 9 amount. Field 10 transaction id is optional.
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
                    String fee = listDataSD[7];
                    try {
                        Long.valueOf(fee);
                    } catch (Exception ex) {
                        fee = "0";
                    }
                    // As in the electricity case, malformed JSON ends the method before the header
                    // is set, and an empty field yields null, meaning no bill rows.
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
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Thanh toán đơn hàng");

                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), tranId);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), dateTime.toString());
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "VinaPhone");
                    uiv3PaymentConfirmOk.addElementV2("Mã đơn hàng", orderCode);
                    if (!TextUtils.isEmpty(listDataSD[4]))
                        uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), listDataSD[4]);
                    if (bills != null && bills.size() > 0) {
                        uiv3PaymentConfirmOk.addElementV2("Thông tin thanh toán", "");
                        for (BillDetail bill : bills) {
                            int value = Integer.valueOf(bill.getPeriodAmount());
                            UIV3TextView mText = new UIV3TextView(getContext());
                            mText.setText(nft.format(value) + " đ");
                            mText.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            // "Others" gets the other-fees label. Every other period is shown as
                            // stored, with no month prefix.
                            if (bill.getPeriodMonth().equalsIgnoreCase("Others")) {
                                uiv3PaymentConfirmOk.addElementV2("Phí khác", mText);
                            } else {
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
            // Unknown service ids add nothing, not even the status header.
            default:
                return;
        }
    }
}
