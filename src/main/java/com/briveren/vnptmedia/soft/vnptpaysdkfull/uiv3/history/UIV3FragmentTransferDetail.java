/*
 * Shows the detail screen for one transaction history entry passed in the fragment arguments under
 * "transactionDetail", filling a confirmation panel with a status header and label/value rows.
 * onCreateView normalises the creation time, then picks one of three layouts: cash-in/cash-out,
 * interbank transfer (type containing TRANSFER_IBFT), or wallet transfer and received payment. For
 * cash transactions whose bank name is not yet cached, GetListBankTask loads the bank list in the
 * background and appends the bank row once it returns. For an outgoing plain TRANSFER by the
 * logged-in user, a button is shown that reopens the transfer screen prefilled with the same
 * amount, recipient and content.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3FragmentTransferDetail extends Fragment {
    /**
     * Kept as a field rather than a local because GetListBankTask.onPostExecute reads the bank id
     * after onCreateView has already returned.
     */
    TransactionHistory mTransactionDetail;
    /**
     * Shared with GetListBankTask, which appends its bank row to this panel once the background
     * load finishes.
     */
    UIV3PaymentConfirmOk uiv3PaymentConfirmOk;
    UIV3Button buttonContinue;
    /**
     * Groups the integer part by thousands, so 1500000 is shown as "1,500,000"; the separator
     * character follows the default locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private UIV3Contacts contacts;
    /**
     * The amount, recipient and content fields below hold values for the repeat-transfer click
     * handler, which runs long after onCreateView has set them.
     */
    private long money;
    private String contentTransfer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session values are read once per fragment creation; phone is later compared with the
        // sender wallet to decide whether the user sent or received a transfer.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history_detail, container, false);
        buttonContinue = rootView.findViewById(R.id.button_continue);
        // The button starts hidden; only the outgoing TRANSFER path at the end of onCreateView
        // makes it visible and replaces this click listener.
        buttonContinue.setButtonState(true, true);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagerClassUtil.goToCurrentActivity(getContext());
                getActivity().finish();
            }
        });
        buttonContinue.setVisibility(View.GONE);

        UIV3NavigationBar navigationBar = rootView.findViewById(R.id.navigation);
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        uiv3PaymentConfirmOk = rootView.findViewById(R.id.confirm_panel);
        // The argument is required: a missing bundle or a missing key leaves mTransactionDetail
        // null, and it is dereferenced right away by the date parsing below.
        mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        // One divider view is built here and each layout path adds it at most once, which matters
        // because an Android View can have only one parent.
        View viewDivider = new View(getContext());
        int dividerWidth = this.getResources().getDimensionPixelOffset(R.dimen.margin_2_dp);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerWidth);
        // setMargins takes raw pixels, so these 10s are not scaled by screen density, unlike the
        // height taken from the dimension resource.
        lparams.setMargins(0, 10, 0, 10);
        viewDivider.setLayoutParams(lparams);
        viewDivider.setBackgroundColor(getResources().getColor(R.color.gray_border));

        // Receives the display time as "time - date"; it stays empty if the outer catch fires
        // before anything is appended.
        StringBuilder TIMEPAY = new StringBuilder();
        try {
            Date thisDate = null;
            String formatDateString = mTransactionDetail.getCreateDate();
            try {
                // The four patterns are tried in order until one round-trips. Each attempt parses
                // and then re-formats, and accepts the date only if the result equals the input,
                // because SimpleDateFormat parsing is lenient and would otherwise accept strings
                // with extra trailing text or out-of-range fields.
                SimpleDateFormat sdfOluser = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                Date inputDate = sdfOluser.parse(formatDateString);
                String dateCheck = sdfOluser.format(inputDate);
                // Example: a value shaped like "yyyy-MM-dd HH:mm:ss.S" parses under the third
                // pattern but re-formats without the ".S" part, so it fails this check and ends in
                // the manual fallback further down.
                if (formatDateString.equals(dateCheck)) {
                    thisDate = inputDate;
                }
            } catch (Exception e) {
                // Do nothing
            }

            // Each later pattern is tried only while no earlier one has produced a date.
            if (thisDate == null) {
                try {
                    SimpleDateFormat sdfOluser = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    Date inputDate = sdfOluser.parse(formatDateString);
                    String dateCheck = sdfOluser.format(inputDate);
                    if (formatDateString.equals(dateCheck)) {
                        thisDate = inputDate;
                    }
                } catch (Exception e) {
                    // Do nothing
                }
            }

            if (thisDate == null) {
                try {
                    SimpleDateFormat sdfOluser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date inputDate = sdfOluser.parse(formatDateString);
                    String dateCheck = sdfOluser.format(inputDate);
                    if (formatDateString.equals(dateCheck)) {
                        thisDate = inputDate;
                    }
                } catch (Exception e) {
                    // Do nothing
                }

            }

            if (thisDate == null) {
                try {
                    SimpleDateFormat sdfOluser = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd");
                    Date inputDate = sdfOluser.parse(formatDateString);
                    String dateCheck = sdfOluser.format(inputDate);
                    if (formatDateString.equals(dateCheck)) {
                        thisDate = inputDate;
                    }
                } catch (Exception e) {
                    // Do nothing
                }
            }
            // DateProc.dateHistory output is split on spaces; its first token is put before " - "
            // and its second after it, and any further tokens are dropped.
            if (thisDate != null) {
                String timeHistory = DateProc.dateHistory(thisDate);
                // When the formatted text has no space or only one token, the raw creation string
                // is shown unchanged.
                if (timeHistory.contains(" ")) {
                    String[] tmp = timeHistory.split(" ");
                    if (tmp.length > 1) {
                        String time = tmp[0];
                        String date = tmp[1];
                        TIMEPAY.append(time).append(" - ").append(date);
                    } else {
                        TIMEPAY.append(formatDateString);
                    }
                } else {
                    TIMEPAY.append(formatDateString);
                }
            } else {
                // Manual fallback for strings no pattern accepted, assuming a "yyyy-MM-dd
                // hh:mm:ss..." shape split into date and time on the first space.
                if (formatDateString.contains(" ")) {
                    String[] tmp = formatDateString.split(" ");
                    if (tmp.length > 1) {
                        String date = tmp[0];
                        String time = tmp[1];
                        if (time.contains(":")) {
                            // Keeps only "hh:mm" of the time; a time token shorter than five
                            // characters throws, and the outer catch leaves TIMEPAY empty.
                            time = time.substring(0, 5);
                        }

                        // Rebuilds the date as day/month/year from fixed positions: characters 8
                        // onward are the day, 5 to 7 the month, 0 to 4 the year, so a date token
                        // of another layout gives garbled text or an exception.
                        TIMEPAY.append(time)
                                .append(" - ")
                                .append(date.substring(8))
                                .append("/")
                                .append(date.substring(5, 7))
                                .append("/")
                                .append(date.substring(0, 4));
                    } else {
                        TIMEPAY.append(formatDateString);
                    }
                } else {
                    TIMEPAY.append(formatDateString);
                }
            }
        } catch (Exception e) {
            // Keep whatever has been built so far
        }

        // Default label for the wallet source row; the cash-out and outgoing transfer paths
        // overwrite it.
        String sour = "Nguồn nhận";
        // Both the hyphen and underscore spellings are matched as substrings, and this test runs
        // before the TRANSFER_IBFT check, so a type matching both is shown as a cash transaction.
        if (mTransactionDetail.getType().indexOf("CASH-IN") >= 0 || mTransactionDetail.getType().indexOf("CASH_IN") >= 0 || mTransactionDetail.getType().indexOf("CASH-OUT") >= 0 || mTransactionDetail.getType().indexOf("CASH_OUT") >= 0) {
            String fromCard = "";
            String finalMoney = "";
            String sourceCheck = "";
            // Cash-in and cash-out only differ in their header prefix, the bank row label and the
            // amount label chosen here.
            if (mTransactionDetail.getType().indexOf("CASH-IN") >= 0 || mTransactionDetail.getType().indexOf("CASH_IN") >= 0) {
                fromCard = "Nạp Tiền ";
                sourceCheck = "Nạp từ";
                finalMoney = "Số tiền nạp";
            } else if (mTransactionDetail.getType().indexOf("CASH-OUT") >= 0 || mTransactionDetail.getType().indexOf("CASH_OUT") >= 0) {
                fromCard = "Rút Tiền ";
                sourceCheck = "Rút về";
                finalMoney = "Số tiền rút";
                sour = "Nguồn rút";
            }
            // Status mapping used by every layout: "0" gives the success header, "-2", "-45" and
            // "-85" the pending header, and any other value the failure header.
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment, fromCard + "Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
            } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2")
                    || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")
                    || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-85")) {
                uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history, "Giao Dịch Đang Xử Lý", R.drawable.uiv3_payment_pending_top_background);
            } else {
                uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error, fromCard + "Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            }
            // The whole amount row is skipped when the final amount is null or not a whole number,
            // since the exception from Long.valueOf is swallowed before addElementV2 runs.
            try {
                UIV3TextView tv1 = new UIV3TextView(getContext());
                UIV3TextView tv2 = new UIV3TextView(getContext());
                tv1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                tv1.setText(finalMoney);
                tv2.setText(nft.format(Long.valueOf(mTransactionDetail.getFinalAmount())) + " \u0111");
                tv2.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                uiv3PaymentConfirmOk.addElementV2(tv1, tv2);
            } catch (Exception e) {
            }
            // Rows appear in the panel in the order they are added, so moving these calls reorders
            // the screen.
            uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), mTransactionDetail.getTransactionId());
            uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), TIMEPAY.toString());
            try {
                UIV3TextView tv1 = new UIV3TextView(getContext());
                UIV3TextView tv2 = new UIV3TextView(getContext());
                tv1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                tv1.setText(getString(R.string.text_fee));
                // A null, empty or "0" fee is shown as the free label in the success colour; any
                // other value must parse as a long or the fee row is left out.
                if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                    tv2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                    tv2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " \u0111");
                } else {
                    tv2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                    tv2.setText("Miễn phí");
                }
                uiv3PaymentConfirmOk.addElementV2(tv1, tv2);
            } catch (Exception e) {

            }
            uiv3PaymentConfirmOk.addElementV2(sour, "Ví VNPT Pay");
            // A bank id of 0 means no bank row and no divider.
            if (mTransactionDetail.getBankId() != 0) {
                uiv3PaymentConfirmOk.addViewInto(viewDivider);
                try {
                    // Constants.BANK_LIST is a shared static cache; when it already has entries
                    // the bank code is found by id without any network call, and the first match
                    // wins.
                    if (Constants.BANK_LIST != null && Constants.BANK_LIST.size() > 0) {
                        for (Bank bank : Constants.BANK_LIST) {
                            if (bank.getId() == mTransactionDetail.getBankId()) {
                                uiv3PaymentConfirmOk.addElementV2(sourceCheck, bank.getCode());
                                break;
                            }
                        }
                    } else {
                        // With an empty cache the row is added later by the task, so it lands
                        // after every row added so far.
                        GetListBankTask getListBankTask = new GetListBankTask(-99L, sourceCheck);
                        getListBankTask.execute();
                    }
                } catch (Exception e) {

                }
            }
        } else {
            if (mTransactionDetail != null) {
                // The interbank layout builds all its rows here and returns early, so the
                // repeat-transfer button is never shown for it.
                if (mTransactionDetail.getType().indexOf("TRANSFER_IBFT") >= 0) {
                    if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment, "Chuyển Tiền Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
                    } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2")
                            || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")
                            || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-85")) {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history, "Giao Dịch Đang Xử Lý", R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error, "Chuyển Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                    }
                    // This layout shows getAmount, while the other layouts show getFinalAmount.
                    try {
                        UIV3TextView tv1 = new UIV3TextView(getContext());
                        UIV3TextView tv2 = new UIV3TextView(getContext());
                        tv1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        tv1.setText("Số tiền chuyển");
                        tv2.setText(nft.format(Long.valueOf(mTransactionDetail.getAmount())) + " \u0111");
                        tv2.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        uiv3PaymentConfirmOk.addElementV2(tv1, tv2);
                    } catch (Exception e) {

                    }
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), mTransactionDetail.getTransactionId());
                    uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), TIMEPAY.toString());

                    try {
                        UIV3TextView tv1 = new UIV3TextView(getContext());
                        UIV3TextView tv2 = new UIV3TextView(getContext());
                        tv1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        tv1.setText(getString(R.string.text_fee));
                        if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                            tv2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            tv2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " \u0111");
                        } else {
                            tv2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            tv2.setText("Miễn phí");
                        }
                        uiv3PaymentConfirmOk.addElementV2(tv1, tv2);
                    } catch (Exception e) {

                    }
                    uiv3PaymentConfirmOk.addElementV2("Nguồn chuyển", "Ví VNPT Pay");
                    uiv3PaymentConfirmOk.addViewInto(viewDivider);
                    try {
                        // getMoreInfo is read as '#'-separated fields: field 0 is the card or
                        // account number, field 2 the receiving bank and field 3 the recipient
                        // name.
                        String[] tmp = mTransactionDetail.getMoreInfo().split("#");
                        String cardNoMask = "****";
                        if(!TextUtils.isEmpty(tmp[0])){
                            // Only the last four digits are kept, so "1234567890" becomes
                            // "****7890"; an empty first field shows just "****".
                            cardNoMask = "****" + tmp[0].substring(tmp[0].length()-4);
                        }
                        // A null moreInfo, fewer than four fields, or a first field shorter than
                        // four characters throws before this line, so none of the three rows are
                        // added. Because split without a limit drops trailing empty fields, an
                        // empty recipient name also yields too few fields.
                        uiv3PaymentConfirmOk.addElementV2("Người nhận", tmp[3]);
                        uiv3PaymentConfirmOk.addElementV2("Ngân hàng nhận", tmp[2]);
                        uiv3PaymentConfirmOk.addElementV2("Số thẻ/tài khoản", cardNoMask);
                    } catch (Exception e) {

                    }
                    uiv3PaymentConfirmOk.addElementV2("Nội dung", mTransactionDetail.getDescription());
                    return rootView;
                }
            }
            // A type containing either of these markers is treated as money received from outside
            // the user's own transfers and gets its own parsing below.
            boolean isReceivedPayment = false;
            if (mTransactionDetail.getType() != null) {
                if (mTransactionDetail.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0
                        || mTransactionDetail.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                    isReceivedPayment = true;
                }
            }
            String amountLabel = "Số tiền nhận";
            String content;
            String sour1;
            String sour2;
            String sour3;
            String sour4;
            boolean sour5 = true;
            String sour6;
            // For ordinary transfers the direction is decided by comparing the session phone with
            // the sender wallet: a match means the user sent it, so the other party shown is the
            // receiver; otherwise the sender is shown.
            if (!isReceivedPayment) {
                try {
                    if (phone.equalsIgnoreCase(mTransactionDetail.getSendWalletUser())) {
                        sour2 = "Số Ví nhận";
                        sour3 = mTransactionDetail.getReceiveWalletUser();
                        sour4 = "Tên người nhận";
                        sour6 = mTransactionDetail.getReceiveName();
                        sour1 = "Chuyển Tiền ";
                        amountLabel = "Số tiền chuyển";
                        sour = "Nguồn chuyển";
                    } else {
                        sour2 = "Số Ví gửi";
                        sour3 = mTransactionDetail.getSendWalletUser();
                        sour4 = "Tên người gửi";
                        sour6 = mTransactionDetail.getSentName();
                        sour1 = "Nhận Tiền ";
                    }
                    content = mTransactionDetail.getDescription();
                } catch (Exception e) {
                    // Without a known phone number the details stay empty
                    sour1 = "";
                    sour2 = "";
                    sour3 = "";
                    sour4 = "";
                    sour6 = "";
                    sour = "";
                    amountLabel = "";
                    content = "";
                }
            } else if (mTransactionDetail.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                // The description is expected as "wallet#name#content". Only the presence of '#'
                // is checked, and any missing field is shown empty.
                String desc = mTransactionDetail.getDescription();
                sour2 = "Nhận từ";
                if (!TextUtils.isEmpty(desc) && desc.contains("#")) {
                    String[] tmp = desc.split("#");
                    // Here split drops trailing empty fields, hence the length checks: "W#N" gives
                    // wallet "W", name "N" and empty content.
                    sour3 = tmp[0];
                    sour6 = tmp.length > 1 ? tmp[1] : "";
                    content = tmp.length > 2 ? tmp[2] : "";
                } else {
                    sour3 = "";
                    sour6 = "";
                    content = "";
                }
                sour1 = "Hoàn Tiền ";
                sour4 = "Người gửi";
            } else if (mTransactionDetail.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                String desc = mTransactionDetail.getDescription();
                if (!TextUtils.isEmpty(desc) && desc.contains("#")) {
                    // The -1 limit keeps trailing empty fields, so "ORG#" still yields two fields,
                    // sender "ORG" and empty content; fields after the second are ignored.
                    String[] tmp = desc.split("#", -1);
                    sour3 = tmp[0];
                    content = tmp[1];
                } else {
                    sour3 = "";
                    content = "";
                }
                sour1 = "Nhận Tiền ";
                sour2 = "Người gửi";
                sour4 = "";
                sour6 = "";
                // Turns off the second party row, because this description carries no separate
                // name.
                sour5 = false;
            } else {
                sour = "";
                sour1 = "";
                amountLabel = "";
                sour3 = "";
                content = "";
                sour6 = "";
                sour4 = "";
                sour2 = "";
            }

            // Unlike the other layouts, the pending header here keeps the direction prefix.
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment, sour1 + "Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
            } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2")
                    || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")
                    || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-85")) {
                uiv3PaymentConfirmOk.setData(R.drawable.ic_pending_history, sour1 + "Đang Xử Lý", R.drawable.uiv3_payment_pending_top_background);
            } else {
                uiv3PaymentConfirmOk.setData(R.drawable.ic_payment_error, sour1 + "Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            }
            try {
                UIV3TextView tv1 = new UIV3TextView(getContext());
                UIV3TextView tv2 = new UIV3TextView(getContext());
                tv1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                tv1.setText(amountLabel);
                tv2.setText(nft.format(Long.valueOf(mTransactionDetail.getFinalAmount())) + " \u0111");
                tv2.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                uiv3PaymentConfirmOk.addElementV2(tv1, tv2);
            } catch (Exception e) {

            }
            uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), mTransactionDetail.getTransactionId());
            uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), TIMEPAY.toString());
            try {
                UIV3TextView tv1 = new UIV3TextView(getContext());
                UIV3TextView tv2 = new UIV3TextView(getContext());
                tv1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                tv1.setText(getString(R.string.text_fee));
                if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                    tv2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                    tv2.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + " \u0111");
                } else {
                    tv2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                    tv2.setText("Miễn phí");
                }
                uiv3PaymentConfirmOk.addElementV2(tv1, tv2);
            } catch (Exception e) {

            }
            // In the received-payment paths sour was not overwritten, so it keeps its initial
            // receiving-source label.
            uiv3PaymentConfirmOk.addElementV2(sour, "Ví VNPT Pay");
            uiv3PaymentConfirmOk.addViewInto(viewDivider);
            uiv3PaymentConfirmOk.addElementV2(sour2, sour3);
            // The name row is shown for every path except TRANSFER_FROM_ORGANIZATION.
            if (sour5) {
                uiv3PaymentConfirmOk.addElementV2(sour4, sour6);
            }
            uiv3PaymentConfirmOk.addElementV2("Nội dung", content);
            if(mTransactionDetail.getType()!=null){
                // The exact type "TRANSFER" is required (case-insensitive), so types that merely
                // contain it, such as the received-payment ones, never get the repeat button.
                if(mTransactionDetail.getType().equalsIgnoreCase("TRANSFER")){
                    if(phone.equalsIgnoreCase(mTransactionDetail.getSendWalletUser())){
                        contacts = new UIV3Contacts("", mTransactionDetail.getReceiveName(),
                                mTransactionDetail.getReceiveWalletUser());
                        // When the final amount is not a long, the view is returned with the
                        // button still hidden, because the repeat screen needs a numeric amount.
                        try {
                            money = Long.parseLong(mTransactionDetail.getFinalAmount());
                        } catch (NumberFormatException e) {
                            return rootView;
                        }
                        contentTransfer = mTransactionDetail.getDescription();

                        buttonContinue.setText("Thực Hiện Lại");
                        buttonContinue.setButtonState(true, true);
                        buttonContinue.setVisibility(View.VISIBLE);
                        // This listener replaces the one set earlier, so pressing the button now
                        // opens a new transfer instead of leaving the screen.
                        buttonContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The extras carry the earlier amount, recipient and description
                                // so the transfer screen can be opened prefilled; "type" is passed
                                // as 0.
                                Intent intentAgain = new Intent(getContext(), ActivityMoneyTransfer.class);
                                intentAgain.putExtra("MONEY_AGAIN", money);
                                intentAgain.putExtra("CONTACT_AGAIN", contacts);
                                intentAgain.putExtra("type", 0);
                                intentAgain.putExtra("CONTENT_AGAIN", contentTransfer);
                                startActivity(intentAgain);
                            }
                        });
                    }
                }
            }
        }
        return rootView;
    }

    /**
     * Inner, non-static class, so it reads the fragment's mTransactionDetail and
     * uiv3PaymentConfirmOk when the result arrives on the main thread.
     */
    public class GetListBankTask extends AsyncTask<String, String, List<Bank>> {
        /**
         * The progress dialog is created when the task is constructed, so the fragment must be
         * attached to an activity at that moment.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());
        private long mStatus;
        private String title;

        /**
         * title is the label used for the bank row that onPostExecute adds.
         */
        GetListBankTask(long status, String title) {
            mStatus = status;
            this.title = title;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        /**
         * Runs off the main thread; it returns the bank list only when the service reports error
         * code "00", and null for any other code or for a missing result or code.
         */
        @Override
        protected List<Bank> doInBackground(String... params) {

            ListBank result = new ListBank();
            List<Bank> listBank = new ArrayList<>();
            BankService service = new BankService();
            result = service.getListData(-99L);
            try {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    return result.getListBank();
                }
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onCancelled() {
            // Cancelling hides the dialog without touching the cache or the panel.
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(List<Bank> banks) {
            // The dialog is hidden before any check, so it also closes when the load failed.
            mDialog.hide();
            // A failed or empty load leaves Constants.BANK_LIST unchanged, so the next detail
            // screen tries again.
            if (banks != null && banks.size() > 0) {
                // The cache is replaced with a fresh list holding every bank returned, not only
                // the matching one, so later screens can look banks up without another call.
                Constants.BANK_LIST = new ArrayList<>();
                for (Bank bank : banks) {
                    // There is no break here, since the loop must finish filling the cache; every
                    // bank whose id matches adds its own row.
                    if (bank.getId() == mTransactionDetail.getBankId()) {
                        uiv3PaymentConfirmOk.addElementV2(title, bank.getCode());
                    }
                    Constants.BANK_LIST.add(bank);
                }
            }

        }

    }
}
