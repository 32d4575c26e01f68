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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardPrepaidBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivityDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.HospitalInforSubPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3DialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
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
 * Shows the receipt for one wallet transaction from the history list. Before addViewByWallet runs,
 * the fragment must be attached, because the method reads resources and context.
 * mTransactionDetail, serviceId, uiv3PaymentConfirmOk and buttonContinue must also be set.
 */
public class UIV3FragmentHistoryDetail extends Fragment {
    /**
     * Holds the order id parsed in the service "53" layout. The detail link of that layout reads
     * it when tapped.
     */
    private String billCode;
    /**
     * Only the top-up, card-purchase and data-package layouts make this button visible and give it
     * a click handler.
     */
    UIV3Button buttonContinue;
    TransactionHistory mTransactionDetail;
    /**
     * Selects the layout in addViewByWallet. It must be non-null there, because a switch on a null
     * String throws NullPointerException before any case runs.
     */
    String serviceId;
    UIV3PaymentConfirmOk uiv3PaymentConfirmOk;
    /**
     * Groups digits in threes with no fraction part, so 1234567 becomes "1,234,567". The separator
     * character follows the default locale. Every amount on the panel goes through it.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String phone = "";

    /**
     * Fills the confirmation panel with the details of a wallet transaction,
     * laid out according to the service the transaction belongs to.
     */
    public void addViewByWallet() {
        // Builds the "time - date" text that every layout shows in its payment-time row. It stays
        // empty when the create date is null, because every parse attempt and the later split
        // throw, and their exceptions are swallowed.
        StringBuilder strDate = new StringBuilder();
        // One divider view is made per call and each layout branch adds it exactly once. An
        // Android view can have only one parent, so adding this same instance a second time throws
        // IllegalStateException. A layout that needs a second divider must create another View.
        View separate = new View(getContext());
        // The height comes from a dimension resource and scales with density. The vertical margins
        // of 10 passed to setMargins are raw pixels.
        int heightSeparate = getResources().getDimensionPixelOffset(R.dimen.margin_2_dp);
        LinearLayout.LayoutParams layoutParamsSeparate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                heightSeparate);
        layoutParamsSeparate.setMargins(0, 10, 0, 10);
        separate.setLayoutParams(layoutParamsSeparate);
        separate.setBackgroundColor(getResources().getColor(R.color.gray_border));
        try {
            String strTranDate = mTransactionDetail.getCreateDate();
            Date tranDate = null;
            // fix ngay bi sai format
            try {
                // The four patterns are tried in a fixed order, each only while tranDate is still
                // null, so the first exact match wins.
                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                tranDate = format1.parse(strTranDate);
                // SimpleDateFormat is lenient, and parse(String) ignores trailing text, so a
                // successful parse alone proves little. Formatting the result back and comparing
                // it with the input keeps only exact matches. "05/03/2021 14:07:09" passes.
                // "5/3/2021 14:07:09" reformats as "05/03/2021 ..." and is rejected, and so is
                // "32/01/2021 10:00:00", which rolls over to 01/02. After a rejection the next
                // pattern is tried.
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
            // This path runs when no pattern matched exactly. An example is "2021-03-05
            // 14:07:09.0": the year-first pattern parses it, but the trailing ".0" fails the round
            // trip. The text is then cut by hand, assuming a year-first date before the first
            // space, so the example becomes "14:07 - 05/03/2021". With no space at all, nothing is
            // appended here and the raw string is shown unchanged.
            if (tranDate == null) {
                String[] arrayDate = strTranDate.split(" ");
                if (arrayDate.length > 1) {
                    // A time token without a colon is copied whole. One with a colon keeps its
                    // first five characters, which is HH:mm when the hour has two digits. A
                    // shorter token such as "9:05" makes substring throw; the outer catch absorbs
                    // it and the time row stays blank.
                    strDate.append(arrayDate[1].contains(":") ? arrayDate[1].substring(0, 5) : arrayDate[1]);
                    strDate.append(" - ")
                            .append(arrayDate[0].substring(8))
                            .append("/")
                            .append(arrayDate[0].substring(5, 7))
                            .append("/");
                    // Only the year is kept for the final append below, so day and month must
                    // already be in strDate before this line.
                    strTranDate = arrayDate[0].substring(0, 4);
                }
            } else {
                // For a parsed date, the text from DateProc.dateHistory is split on spaces. The
                // first part goes first, then " - ", then the second part, and any further parts
                // are dropped. If the helper returns text without a space, the raw create-date
                // string is shown instead, because strTranDate is left unchanged.
                String dateHistory = DateProc.dateHistory(tranDate);
                String[] arrayDate = dateHistory.split(" ");
                if (arrayDate.length > 1) {
                    strDate.append(arrayDate[0])
                            .append(" - ");
                    strTranDate = arrayDate[1];
                }
            }
            // This appends the year on the hand-cut path or the second half of the helper text on
            // the parsed path. When neither path split anything, it appends the untouched input.
            strDate.append(strTranDate);
        } catch (Exception ignore) {
        }
        // set kieu man hinh
        if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
            // Exactly "0" gets the success header. Case-insensitive comparison makes no difference
            // for numeric codes. The status must be non-null, because these checks sit outside any
            // try.
            uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment, "Giao Dịch Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
        } else {
            // These three codes share the pending header. Every other value, including an empty
            // string, falls through to the failed header.
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2")
                    || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")
                    || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-85")) {
                uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history, "Giao Dịch Đang Xử Lý", R.drawable.uiv3_payment_pending_top_background);
            } else {
                uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error, "Giao Dịch Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            }
        }
        // so tien
        try {
            // The header amount uses the final amount. If it is null or not a whole number,
            // Long.valueOf throws and the whole amount pair is skipped rather than shown with a
            // placeholder.
            UIV3TextView tvTitlePayment = new UIV3TextView(getContext());
            UIV3TextView tvAmountPayment = new UIV3TextView(getContext());
            tvTitlePayment.setTextStyle(UIV3TextView
                    .FontType.REGULAR, 14, R.color.neural_600);
            tvTitlePayment.setText("Số tiền đã thanh toán");
            // With nft, a final amount of "1500000" shows as "1,500,000 đ".
            tvAmountPayment.setText(nft.format(Long.valueOf(mTransactionDetail.getFinalAmount())) + " đ");
            tvAmountPayment.setTextStyle(UIV3TextView
                    .FontType.BOLD, 16, R.color.primary_500);
            uiv3PaymentConfirmOk.addElementV2(tvTitlePayment, tvAmountPayment);

        } catch (Exception ignore) {
        }
        // Starts empty. The service "102" layout replaces it from the record. The electricity
        // layout uses it only as the default when there is no record, so no bill rows are drawn.
        List<BillDetail> listBillDetail = new ArrayList<>();
        // The service id string is mapped to a layout index. Ids 1, 2, 7 and 8 share one layout, 3
        // and 10 share the top-up and card layout, and 21 and 100 share the electricity layout.
        // "22" maps to 15 and "21" to 16, so the indices do not follow id order. An unknown id
        // gives -1, which draws only the header and the amount.
        int indexService;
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
            default:
                indexService = -1;
        }
        // Nearly every layout adds rows in the same order: service, transaction id, payment time,
        // layout-specific rows, divider, funding source, promotion and fee.
        switch (indexService) {
            case 0:
            case 1:
            case 2:
            case 3: {
                // Every field defaults to an empty string, so an absent or empty record still
                // draws each row with an empty value.
                String customerCode = "";
                String serviceCode = "";
                String tranId = "";
                String customerName = "";
                String cashCounterName = "";
                String price = "";
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    // The limit of -1 keeps trailing empty fields, so field positions stay fixed.
                    // "a#b##" gives ["a","b","",""], while without the limit it would give only
                    // ["a","b"]. Field 0 is not read by any layout. Here field 1 is the customer
                    // code, 2 the service, 4 the provider, 5 the name and 7 the charge. Field 9 is
                    // the transaction id when there are at least ten fields.
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 3) {
                        customerCode = arrayPaybill[1] == null ? "" : arrayPaybill[1]; //ma khach hang
                        serviceCode = arrayPaybill[2];
                        // The transaction id is optional. Records with fewer than ten fields show
                        // an empty transaction-id row.
                        tranId = arrayPaybill.length >= 10 ? arrayPaybill[9] : "";
                        customerName = arrayPaybill[5]; //ten khach hang
                        cashCounterName = arrayPaybill[4];
                        price = arrayPaybill[7]; //tien cuoc
                    }
                }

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
                // The name row is skipped when the name is empty or only whitespace. The trim
                // check is what catches a name like "  ".
                if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(customerName.trim())) {
                    uiv3PaymentConfirmOk.addElementV2("Tên khách hàng",
                            customerName);
                }
                // A heading row with an empty value, followed by the charge.
                uiv3PaymentConfirmOk.addElementV2("Thông tin cước",
                        "");
                // The charge is shown exactly as received, with no digit grouping and no currency
                // suffix.
                uiv3PaymentConfirmOk.addElementV2("Tiền cước",
                        price);

                // Divides the transaction details from the payment-source rows. This is the one
                // place this layout adds the shared divider.
                uiv3PaymentConfirmOk.addViewInto(separate);

                uiv3PaymentConfirmOk.addElementV2("Nguồn tiền",
                        "Ví VNPT Pay");

                // Promotion comes first. The discount amount is consulted only when the promotion
                // amount is missing, empty, non-numeric or zero. Promotion "0" with discount
                // "5000" shows "- 5,000 đ"; promotion "3000" with discount "5000" shows "- 3,000
                // đ". Every layout below repeats this rule.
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
                // The discount row is always added, even when neither amount applies.
                try {
                    UIV3TextView strPromotionAmount = new UIV3TextView(getContext());
                    strPromotionAmount.setText("- " + nft.format(promotionAmount) + " đ");
                    strPromotionAmount.setTextStyle(UIV3TextView
                            .FontType.REGULAR, 14, R.color.sematic_error_500);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion),
                            strPromotionAmount);
                } catch (Exception ignore) {
                }

                // If the fee is null, empty or exactly "0", the free label is shown in the success
                // colour. Any other value is parsed as a whole number, so "00" is shown as a
                // formatted amount rather than as free. A non-numeric fee throws inside the try,
                // and the whole fee row is left out, label included.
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

            case 4: //topup
            case 5: { // mua the dien thoai
                String fullCheckLog = "";
                String tranId = "";
                String customerCode = "";
                String[] arrayPaybill = null;
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    // The top-up and card record holds the receiving phone in field 1, the
                    // provider code in 2 and the transaction id in 3 when present. When there are
                    // more than six fields, 4 to 6 hold the card serial, PIN and expiry.
                    arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 3) {
                        fullCheckLog = arrayPaybill[1] == null ? "" : arrayPaybill[1]; //phone
                        customerCode = arrayPaybill[2]; //nha cung cap
                        tranId = arrayPaybill.length > 3 ? arrayPaybill[3] : "";
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2(serviceId.equalsIgnoreCase("10")
                                ? "Số nhận mã thẻ"
                                : "Số điện thoại nhận",
                        fullCheckLog);
                // nha mang @@@
                try {
                    // The provider name is first looked up with the raw code. Only when that gives
                    // an empty string is the code passed through Util.getSupplierValue and looked
                    // up again. Any exception drops the provider row.
                    uiv3PaymentConfirmOk.addElementV2("Nhà mạng", !Util.getServiceProviderName(customerCode).equalsIgnoreCase("")
                            ? Util.getServiceProviderName(customerCode)
                            : Util.getServiceProviderName(Util.getSupplierValue(customerCode)));
                } catch (Exception ignored) {
                }
                // end nha mang @@@
                // menh gia
                UIV3TextView strMenhGia = new UIV3TextView(getContext());
                UIV3TextView strMenhGiaValue = new UIV3TextView(getContext());
                // The face value uses the transaction amount rather than the final amount shown in
                // the header, so discounts and fees are not reflected here. This row sits outside
                // any try. A null or non-numeric amount throws out of this method, and no later
                // rows are added.
                strMenhGia.setTextStyle(UIV3TextView
                        .FontType.REGULAR, 14, R.color.neural_600);
                strMenhGia.setText("Mệnh giá");
                strMenhGiaValue.setTextStyle(UIV3TextView
                        .FontType.REGULAR, 14, R.color.primary_500);
                strMenhGiaValue.setText(nft.format(Long.parseLong(mTransactionDetail.getAmount())) + " đ");
                uiv3PaymentConfirmOk.addElementV2(strMenhGia, strMenhGiaValue);

                // The card-detail link is added only when the record carries card fields. Serial,
                // PIN and expiry are captured at this point, so the sheet shows these values.
                if (arrayPaybill != null && arrayPaybill.length > 6) {
                    final String seri = arrayPaybill[4];
                    final String pinCode = arrayPaybill[5];
                    final String expire = arrayPaybill[6];
                    uiv3PaymentConfirmOk.addElementAnother("Xem chi tiết thẻ", R.drawable.arrow, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty serial makes the tap do nothing. Otherwise a one-card list
                            // is passed to the bottom sheet under the key "listCards".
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
                                // getActivity() must be non-null when the link is tapped. The
                                // sheet is shown on the activity's fragment manager.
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

                // The button text depends only on serviceId: "10" gets the buy-more text, and "3"
                // gets the top-up-more text.
                if (serviceId.equalsIgnoreCase("10")) {
                    buttonContinue.setText("Mua Thêm");
                } else {
                    buttonContinue.setText("Nạp Thêm");
                }
                buttonContinue.setVisibility(View.VISIBLE);
                buttonContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // Only "10" and "3" reach this layout. Each starts its purchase screen in
                        // a new task and then finishes the host activity, so this receipt does not
                        // stay on the back stack.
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

            case 6: {
                String tranId = "";
                String referenceCode = "";
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    // Needs at least four fields: the reference code in 1 and the transaction id
                    // in 3. When a fifth field exists, it replaces field 3 as the transaction id.
                    if (arrayPaybill.length >= 4) {
                        referenceCode = arrayPaybill[1];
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
                // The provider row repeats the service name from Constants.LIST_SERVICES, because
                // this record has no provider field.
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

            case 7: {
                String expire = "";
                String tranId = "";
                String charge = "";
                String price = "";
                String cycle = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    // Fields used: 3 package, 4 price, 8 period in days, 10 account name and 11
                    // transaction id. The transaction id has its own try, so a record that ends at
                    // field 10 shows everything else with an empty id.
                    if (arrayPaybill.length >= 7) {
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
                uiv3PaymentConfirmOk.addElementV2("Tên tài khoản",
                        expire);
                uiv3PaymentConfirmOk.addElementV2("Gói dịch vụ",
                        charge);
                // Cycle and price are shown raw, with " ngày" and " đ" appended. The price is not
                // digit-grouped, unlike amounts built with nft.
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
                            && arrayPaybill.length >= 3) {
                        // Cinema fields: 4 movie, 5 show time, 6 seats, 7 ticket count, 8 cinema,
                        // 9 address, 10 to 12 contact name, phone and email, 13 transaction id
                        // when present, and 14 ticket code.
                        ticketCode = arrayPaybill[14];
                        movieName = arrayPaybill[4];
                        tranId = arrayPaybill.length > 13 ? arrayPaybill[13] : "";
                        String strDatePlan = "";
                        try {
                            // The show time arrives as "date time" with a year-first date. The
                            // time is cut at its last colon, so "19:30:00" becomes "19:30". The
                            // date is rendered again by DateProc, with slashes turned into dots.
                            // Any failure leaves the show-time row empty.
                            String strPlan[] = arrayPaybill[5].trim().split(" ");
                            String timePlan = strPlan[1].substring(0, strPlan[1].lastIndexOf(":"));
                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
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
                // A heading row with an empty value, followed by the three contact rows.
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
                    // Needs seven fields: 1 customer code, 2 payment type, 3 address, 4 provider,
                    // 5 name and 6 billing periods. Field 7 is the transaction id when present.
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
                // Only payment type "BWACO" changes the label of the customer-code row. Every
                // other value, including empty, keeps the default label.
                if (!TextUtils.isEmpty(paymentType)) {
                    switch (paymentType) {
                        case "DOWASEN":
                            mlbMa = "Mã khách hàng";
                            break;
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
                if (!TextUtils.isEmpty(customerName)) {
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), customerName);
                }
                // The name and address rows appear only when they are non-empty.
                if (!TextUtils.isEmpty(address)) {
                    uiv3PaymentConfirmOk.addElementV2("Địa chỉ", address);
                }

                StringBuilder strSerialPeriodList = new StringBuilder();
                // Periods separated by "|" become one line each, each with the "Tháng " prefix, so
                // "3|4" shows "Tháng 3" and "Tháng 4" on two lines. A value without "|" shows one
                // prefixed value. An empty field still shows the bare prefix.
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
                        if (arrayPaybill.length >= 12) {
                            tranId = arrayPaybill[11] == null ? "" : arrayPaybill[11];
                        }
                    }
                }
                String tv10 = "Thanh toán cho";
                String tv20 = "Điển bán";
                String tv30 = "Mã điểm bán";
                boolean checktv40 = false;
                boolean checkmtv40 = true;
                boolean checkMbl = true;
                // Bank code "6206" swaps the three literal labels for string resources. The else
                // branch is reached only for "6205", because "6206" is caught by the first test.
                // All other codes keep the literal labels.
                if (bankCode.equals("6206")) {
                    tv10 = getResources().getString(R.string.text_supplier1);
                    tv20 = getResources().getString(R.string.text_service);
                    tv30 = getResources().getString(R.string.text_customer_id);
                } else if (bankCode != null && (bankCode == null || bankCode.equalsIgnoreCase("6205") || bankCode.equalsIgnoreCase("6206"))) {
                    // payment deadline replaces the customer id and the note
                    if (bankCode.equalsIgnoreCase("6205") && supplierCode.equalsIgnoreCase("01")) {
                        // This path runs only for bank code "6205" with supplier "01". The
                        // customer-id row and the note row are hidden, and the customer id value
                        // is shown under the payment-deadline label instead. Every other
                        // combination shows the customer-id and note rows and no deadline row, so
                        // exactly one of customer id and deadline appears.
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
                if (checkMbl) {
                    uiv3PaymentConfirmOk.addElementV2(tv30,
                            customerId);
                }
                if (checktv40) {
                    uiv3PaymentConfirmOk.addElementV2("Thời hạn thanh toán",
                            customerId);
                }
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

            case 11: {
                String packetName = "";
                String receivePhone = "";
                String tranId = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 3) {
                        // Field 1 is the receiving phone, 2 the package name and 3 the transaction
                        // id when present.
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

                buttonContinue.setText("Mua Thêm");
                buttonContinue.setVisibility(View.VISIBLE);
                buttonContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user goes straight to the data-package screen only when
                        // Util.buildMobileOperator returns "GPC". The check uses this fragment's
                        // phone field, not the receiving number parsed from the record. Any other
                        // result shows a one-button notice, and its button still opens the
                        // data-package screen, but without the new-task flag and without finishing
                        // this activity.
                        if (SessionManager.getInstance(getContext()).isLoggedIn()) {
                            String operator = Util.buildMobileOperator(UIV3FragmentHistoryDetail.this.phone);
                            if (operator.equalsIgnoreCase("GPC")) {
                                Intent intent = new Intent(UIV3FragmentHistoryDetail.this.getActivity(), UIV3MydataActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                getActivity().finish();
                            } else {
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
                                phoneBan.show();
                            }
                        } else {
                            String loginTitle = getString(R.string.phone_ban_dialog_title);
                            String content = "Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.";
                            // A guest gets a two-button dialog. The positive button opens login
                            // with action "LOGIN_V3" and request code 1 through this fragment's
                            // startActivityForResult, so the result is delivered to this fragment.
                            // The negative handler does nothing itself.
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
                                            Intent loginPhoneIntent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                                            loginPhoneIntent.putExtra("action", "LOGIN_V3");
                                            startActivityForResult(loginPhoneIntent, 1);
                                        }
                                    });
                            phoneBan.show();
                        }
                    }
                });

                break;
            }

            case 12: {//vn trip
                String bookId = "";
                String value = "";
                String tran = "";
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    // Field 1 is the booking id, 2 the amount and 3 the transaction id when
                    // present. The amount row parses field 2 outside any try, so it must be a
                    // whole number.
                    if (arrayPaybill.length >= 3) {
                        bookId = arrayPaybill[1] == null ? "" : arrayPaybill[1];
                        value = arrayPaybill[2] == null ? "" : arrayPaybill[2];
                        tran = (arrayPaybill.length > 3 && (arrayPaybill[3] != null)) ? arrayPaybill[3] : "";
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tran);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                // The provider label is fixed, not taken from the record.
                uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp",
                        "VnTrip");
                uiv3PaymentConfirmOk.addElementV2("Mã đặt chỗ",
                        bookId);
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
                    // Insurance fields: 2 type, 5 full premium, 6 insured value, 7 count, and 8 a
                    // JSON PviTransactionDetail. With more than nine fields, the last field is the
                    // transaction id. Unlike the other layouts, the id row appears only when the
                    // id is non-empty.
                    if (arrayPaybill.length >= 3) {
                        stringType = arrayPaybill[2];
                        moneyValue = arrayPaybill[6];
                        priceFull = arrayPaybill[5];
                        cycle = arrayPaybill[7];
                        String content = arrayPaybill[8];
                        Gson gson = new Gson();
                        detail = gson.fromJson(content, PviTransactionDetail.class);
                        tranId = arrayPaybill.length > 9 ? arrayPaybill[arrayPaybill.length - 1] : "";
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                if (!TextUtils.isEmpty(tranId))
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                            tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                uiv3PaymentConfirmOk.addElementV2("Thông tin bảo hiểm", "");
                // Type "1" selects the personal layout. Any other type, including empty, uses the
                // hospital layout, which shows the insured value per person. Both layouts fill a
                // PersonalInforPVI only to hold display values.
                if (stringType.equalsIgnoreCase("1")) {
                    // The full premium must be a whole number, because this parse sits outside any
                    // try.
                    Long moneyFee = Long.valueOf(priceFull);
                    PersonalInforPVI pviPerson = new PersonalInforPVI();
                    pviPerson.isMain = true;
                    pviPerson.name = detail.FULL_NAME;
                    pviPerson.email = detail.EMAIL;
                    pviPerson.phone = detail.PHONE;
                    pviPerson.gender = Integer.valueOf(detail.SEX);
                    String birthDay = detail.BIRTH_DAY;
                    // BIRTH_DAY is read as day, month and year digits with no separators, so
                    // "05031990" becomes "05/03/1990". A value shorter than four characters makes
                    // substring throw.
                    pviPerson.strBirthday = birthDay.substring(0, 2) + "/" + birthDay.substring(2, 4) + "/" + birthDay.substring(4, birthDay.length());
                    pviPerson.id = detail.PASSPORT;
                    pviPerson.address = detail.ADDRESS;

                    uiv3PaymentConfirmOk.addElementV2("Loại bảo hiểm", getString(R.string.history_title_pvi_person));
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.total_people_join), "" + cycle);
                    Long totalValue = Long.valueOf(moneyValue);
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.money_value), nft.format(totalValue) + " đ");
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.fee_number), nft.format(moneyFee) + " đ");
                    String timeStart = detail.START_TIME;
                    // START_TIME uses the same digit layout as the birthday, so "01042024" becomes
                    // "01/04/2024".
                    String sValueStart = timeStart.substring(0, 2) + "/" + timeStart.substring(2, 4) + "/" + timeStart.substring(4, timeStart.length());
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.time_start_pvi), sValueStart);

                    uiv3PaymentConfirmOk.addElementV2("Thông tin chủ hợp đồng", "");
                    uiv3PaymentConfirmOk.addElementV2("Họ tên người yêu cầu bảo hiểm", pviPerson.name);
                    uiv3PaymentConfirmOk.addElementV2("Ngày sinh", pviPerson.strBirthday);
                    // SEX is parsed as an integer. 1 shows the male label and every other number
                    // shows the female label. A non-numeric value throws NumberFormatException.
                    uiv3PaymentConfirmOk.addElementV2("Giới tính", pviPerson.gender == 1 ? "Nam" : "Nữ");
                    if (!TextUtils.isEmpty(pviPerson.id)) {
                        uiv3PaymentConfirmOk.addElementV2("Số CMND/Hộ chiếu/CCCD", pviPerson.id);
                    }
                    uiv3PaymentConfirmOk.addElementV2("Địa chỉ", pviPerson.address);
                    uiv3PaymentConfirmOk.addElementV2("Email", pviPerson.email);
                    uiv3PaymentConfirmOk.addElementV2("Số điện thoại", pviPerson.phone);

                } else {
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

            case 14: {
                String tranId = "";
                String customerCode = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    // Needs four fields: the customer code in 1 and the transaction id in 4 when
                    // present. The provider label is fixed.
                    if (arrayPaybill.length >= 4) {
                        customerCode = arrayPaybill[1];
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

            case 15: {
                String schoolName = "";
                String studentCode = "";
                String studentName = "";
                String period = "";
                String tranId = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    // Fields read: 1 student code, 3 school, 4 student name and 7 period. Field 8
                    // is the transaction id when there are at least nine fields. The period is
                    // shown raw, unlike the prefixed periods of the water layout.
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    studentCode = arrayPaybill[1] == null ? "" : arrayPaybill[1];
                    schoolName = arrayPaybill[3] == null ? "" : arrayPaybill[3];
                    studentName = arrayPaybill[4] == null ? "" : arrayPaybill[4];
                    period = arrayPaybill[7] == null ? "" : arrayPaybill[7];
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

            case 16:
            case 17: {
                String customerCode = "";
                String customerName = "";
                String strElectricType = "";
                String tranId = "";
                // Starts from the shared empty list, so a missing record gives no bill rows. With
                // at least five fields: 1 customer code, 2 electricity type, 3 name, 4 JSON bill
                // list, and 5 transaction id when present.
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
                        // Gson returns null for an empty string, so an empty bill field leaves
                        // billDetails null, and the null check below skips the bill section.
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
                // The provider label depends on whether the type contains "POWACO". An empty type
                // or any other value gets the default label.
                if (TextUtils.isEmpty(strElectricType) || !strElectricType.contains("POWACO")) {
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "EVN");
                } else {
                    uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "Công ty CP Điện nước An Giang");
                }
                uiv3PaymentConfirmOk.addElementV2("Mã khách hàng",
                        customerCode);
                // The name row depends on the customer code, not the name, so an empty name still
                // gets a row when a code exists.
                if (!TextUtils.isEmpty(customerCode)) {
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), customerName);
                }

                // Bill list
                if (billDetails != null && billDetails.size() > 0) {
                    // Bill section: a heading row, then one row per bill. A period month of
                    // "Others" in any letter case is labelled as a service fee; other months get
                    // the "Tháng " prefix. Each period amount is parsed with Integer.valueOf, so
                    // it must be numeric and at most 2,147,483,647.
                    uiv3PaymentConfirmOk.addElementV2("Thông tin cước", "");
                    for (BillDetail bill : billDetails) {
                        int amount = Integer.valueOf(bill.getPeriodAmount()).intValue();
                        UIV3TextView amountTv = new UIV3TextView(getContext());
                        amountTv.setText(nft.format(amount) + " đ");
                        amountTv.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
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

            case 18: { //Olala
                String orderID = "";
                String tranId = "";
                String time = "";
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 1) {
                        // Field 1 is "|"-separated, with the order id first and a time at index 3.
                        // The order id is also stored in billCode for the detail link. The last
                        // field is the transaction id.
                        String[] info = arrayPaybill[1].split("\\|");
                        orderID = info[0];
                        billCode = orderID;
                        time = info[3];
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

                // The link passes billCode under "BILLCODE". The field is read when the link is
                // tapped, not when it is built, so it carries the order id from the most recent
                // call.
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

            case 19: { //BOOKING MY TRAIN
                String phoneTicket = "";
                String tranId = "";
                String[] arrayPaybill = null;
                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 1) {
                        // Field 1 is the booking code. The last field is the transaction id only
                        // when there are at least nine fields.
                        phoneTicket = arrayPaybill[1] == null ? "" : arrayPaybill[1];
                        tranId = arrayPaybill.length >= 9 && (arrayPaybill[arrayPaybill.length - 1] != null) ? arrayPaybill[arrayPaybill.length - 1] : "";
                    }
                }
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());
                try {
                    // The ticket count is the number of "|"-separated entries in field 6. "a|b|c"
                    // counts 3, a single non-empty entry counts 1, and an empty field counts 0. An
                    // empty field 7 means a one-way ticket; anything else means a round trip. When
                    // the record is absent the array is null, and this whole block is skipped.
                    int totalTicketInt = 0;
                    String startTime = arrayPaybill[6];
                    if (!startTime.equalsIgnoreCase("")) {
                        if (startTime.contains("|")) {
                            // The -1 limit also counts empty entries, so "a||b" counts 3 tickets.
                            totalTicketInt += startTime.split("\\|", -1).length;
                        } else {
                            totalTicketInt += 1;
                        }
                    }
                    uiv3PaymentConfirmOk.addElementV2("Mã đặt chỗ",
                            phoneTicket);
                    uiv3PaymentConfirmOk.addElementV2("Số lượng",
                            totalTicketInt + "");
                    String endTime = arrayPaybill[7];
                    uiv3PaymentConfirmOk.addElementV2("Loại vé",
                            endTime.equalsIgnoreCase("") ? "Một chiều" : "Khứ hồi");
                } catch (Exception ignore) {
                }

                uiv3PaymentConfirmOk.addElementAnother("Xem chi tiết", R.drawable.arrow, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
                        // The detail screen receives the whole raw "#" record, not the fields
                        // parsed here.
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
                        tranId = arrayPaybill.length >= 10 && (arrayPaybill[9] != null) ? arrayPaybill[9] : "";
                    }
                }

                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service),
                        Constants.LIST_SERVICES.get(serviceId));
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId),
                        tranId);
                uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay),
                        strDate.toString());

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
                // The invoice row appears only for type "0012". "0011", empty or any other type
                // hides it.
                if (!TextUtils.isEmpty(numerMonth) && !numerMonth.equalsIgnoreCase("0011")) {
                    if (numerMonth.equalsIgnoreCase("0012")) {
                        uiv3PaymentConfirmOk.addElementV2("Số hóa đơn",
                                idAddress);
                    }
                }
                // The note row appears only when the note is non-empty.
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
            case 22: {
                String tranId = "";
                String orderCode = "";
                String customerName = "";

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    String[] arrayPaybill = mTransactionDetail.getDetail().split("#", -1);
                    // With five fields: 1 order code, 3 customer name, 4 JSON bill list, and 5
                    // transaction id when present. The parsed list replaces listBillDetail. Gson
                    // gives null for an empty string, and the section check below handles that.
                    if (arrayPaybill != null
                            && arrayPaybill.length >= 5) {
                        orderCode = arrayPaybill[1] == null ? "" : arrayPaybill[1];
                        customerName = arrayPaybill[3] == null ? "" : arrayPaybill[3];
                        String billDetailsArr = arrayPaybill[4] == null ? "" : arrayPaybill[4];
                        tranId = arrayPaybill.length > 5 && arrayPaybill[5] != null ? arrayPaybill[5] : "";
                        Gson gson = new Gson();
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
                // The name row depends on the order code, not the name.
                if (!TextUtils.isEmpty(orderCode)) {
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name),
                            customerName);
                }


                // Bill list
                if (listBillDetail != null && listBillDetail.size() > 0) {
                    // Each bill row uses the period month text unchanged as its label, unlike the
                    // "Tháng " prefix in the electricity layout; "Others" gets the other-fees
                    // label. Amounts must fit in an int, because Integer.valueOf parses them.
                    uiv3PaymentConfirmOk.addElementV2("Thông tin thanh toán", "");
                    for (BillDetail bill : listBillDetail) {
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
            // Index -1 adds nothing beyond the header and the amount: no divider and no button.
            default:
                break;
        }
    }

}
