/*
 * Shows the details of a scanned service QR payment and, on confirmation, runs a two-stage server
 * check before opening payment method selection. onCreateView reads the QrVnPayContent passed as
 * the "qrContent" argument and fills the detail rows, splitting its extra-info field on "#". The
 * continue button first makes a logged-in user pass CheckQrCodeTask. On error code "00" that task
 * starts InquireParter, whose bill amount must equal the QR amount before
 * ActivityPaymentMethodSelection opens. Both tasks share one progress dialog, which the check
 * shows and the inquiry hides, and onDestroy cancels whichever task is still pending.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mytv.OptionInquire;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3QrMyTvFragmentDetail extends Fragment {
    /**
     * Inflated once and kept, so a second onCreateView call (for example, on returning from the
     * back stack) returns the same view without re-reading arguments or re-binding listeners.
     */
    private View mView;
    /**
     * Parsed QR payload from the fragment arguments. Both tasks read it, and the click handler and
     * check task write its note, promotion code and promotion value before it is passed on as the
     * "qrContent" extra.
     */
    private QrVnPayContent mQrContent;
    /**
     * Non-null only between a click that starts a check and that task's onPostExecute or
     * onCancelled. onDestroy uses it to cancel a check still running.
     */
    private CheckQrCodeTask mCheckQrCodeTask = null;
    /**
     * One dialog spans both tasks: the check's onPreExecute shows it, it stays up while the
     * inquiry runs, and the inquiry hides it. Each error path of the check hides it itself.
     */
    private AwesomeProgressDialog pDialog;

    private UIV3Button continue_button;

    private static final String TAG = UIV3QrMyTvFragmentDetail.class.getName();

    private String current = "";
    /**
     * Amount string sent in the check request. It is reset to empty on each click and then copied
     * from the QR content when that has an amount.
     */
    private String mSumAmount = "";
    /**
     * Groups thousands with the default locale's separator, so 150000 is shown as "150,000" in an
     * English locale, followed by " đ".
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    private SessionManager mSessionManager;
    private View llAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The layout, listeners and bindings are set up only on the first call, and every later
        // call skips straight to returning the cached view.
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_qr_detail_mytv_uiv3, container, false);

            pDialog = new AwesomeProgressDialog(getActivity());
            mSessionManager = SessionManager.getInstance(getActivity());

            UIV3NavigationBar segmentControlTabView = mView.findViewById(R.id.nbTitle);

            segmentControlTabView.setTittle("Thanh Toán QR");
            segmentControlTabView.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            llAmount = mView.findViewById(R.id.llAmount);

            final TextView tvSupplier = mView.findViewById(R.id.tvSupplier);

            final TextView tvCustomer = mView.findViewById(R.id.tvCustomerCode);
            final TextView txtCustomerId = mView.findViewById(R.id.tvProvinceCode);
            final TextView txtBill = mView.findViewById(R.id.tvPack);
            final TextView txtPeriod = mView.findViewById(R.id.tvMonth);
            final TextView txtAmount = mView.findViewById(R.id.tvAmount);
            final TextView txtPackName = mView.findViewById(R.id.tvPackName);
            final TextView tvPaymentDate = mView.findViewById(R.id.tvPaymentDate);

            continue_button = (UIV3Button) mView.findViewById(R.id.continue_button);
            // The button stays disabled until valid QR content has been read from the arguments.
            continue_button.setButtonState(false, false);
            final View layoutSupplier = mView.findViewById(R.id.llSupplier);

            // With no arguments, or with no "qrContent" entry, the rows keep their layout defaults
            // and the button stays disabled.
            if (getArguments() != null) {
                mQrContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
                if (mQrContent != null) {

                    // An empty merchant name hides the whole supplier row rather than showing a
                    // blank value.
                    if (TextUtils.isEmpty(mQrContent.getMerchantName())) {
                        layoutSupplier.setVisibility(View.GONE);
                    } else {
                        layoutSupplier.setVisibility(View.VISIBLE);
                    }
                    tvSupplier.setText(mQrContent.getMerchantName());
                    tvCustomer.setText(mQrContent.getCustomerId());

                    // A non-empty amount must be a plain integer string for Integer.parseInt. With
                    // no amount, only the amount text view is hidden, and llAmount keeps its
                    // visibility.
                    if (!TextUtils.isEmpty(mQrContent.getAmount())) {
                        txtAmount.setText(amountFormat.format(Integer.parseInt(mQrContent.getAmount())) + " đ");
                    } else {
                        txtAmount.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(mQrContent.getMoreInfor())) {
                        // indexOf returning 0 means the extra info begins with the service marker.
                        // Any other extra info leaves the province, pack, month and pack name rows
                        // unfilled.
                        if (mQrContent.getMoreInfor().indexOf("MYTVSELTCARE") == 0) {
                            String[] arr = mQrContent.getMoreInfor().split("#");
                            // For "MARKER#A#B#C#D#E", parts 1 to 3 (A, B, C) fill the province,
                            // pack and month rows, and part 5 (E) fills the pack name only when
                            // there are at least six parts. Part 4 is read later by the check task
                            // as "ctkm_id".
                            if (arr.length > 3) {
                                txtCustomerId.setText(arr[1]);
                                txtBill.setText(arr[2]);
                                txtPeriod.setText(arr[3]);
                                if (arr.length > 5) {
                                    txtPackName.setText(arr[5]);
                                }
                            }
                        }
                    }

                    // The payment term is read in "yyMMddHHmm" form and shown as a formatted date
                    // and time. If parsing fails, the catch leaves the date row as laid out, so a
                    // bad term never blocks the screen.
                    String paymentTerm = mQrContent.getPaymentTerm();
                    if (!TextUtils.isEmpty(paymentTerm)) {
                        try {
                            String due = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(
                                    DateProc.convertDateFromString(paymentTerm, "yyMMddHHmm")));
                            tvPaymentDate.setText(due);
                        } catch (Exception ex) {

                        }
                    }
                    // Valid content enables the button here. setButtonContinue at the end applies
                    // the same rule again from mQrContent.
                    continue_button.setButtonState(true, true);
                }
            }
            // Each click either asks the user to log in or starts a new check task. A second click
            // while a check is running replaces mCheckQrCodeTask with a new task.
            continue_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A user who is not logged in gets a two-button prompt. Its negative button
                    // only closes it, and its positive button opens login through the host
                    // activity.
                    if (!mSessionManager.isLoggedIn()) {
                        new UIV3AlertDialogTwoButton(getActivity()).setTitle(getString(R.string.phone_ban_dialog_title)).setContent("Bạn vui lòng đăng nhập để sử dụng tính năng").setNegativeTitle("Bỏ qua").setPositiveTitle(getString(R.string.bus_exceed_choose_accept)).setNegativeClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).setPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog can still be open after the fragment has left its
                                // activity, so the null check keeps the cast from running with no
                                // host. The host must be a BaseActivity.
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).showLogin(100, false);
                                }
                            }
                        }).show();
                    } else {

                        // Note and promotion code are emptied before every check, so values from
                        // an earlier attempt are not carried into this request or into the payment
                        // screen.
                        mQrContent.setNote("");
                        mQrContent.setPromotionCode("");

                        // The request carries a single-item list holding the raw QR code string.
                        QrItem qrItem = new QrItem(mQrContent.getQrCode(), "1", "");
                        ArrayList<QrItem> lst = new ArrayList<>();
                        lst.add(qrItem);

                        mSumAmount = "";
                        if (!TextUtils.isEmpty(mQrContent.getAmount())) {
                            mSumAmount = mQrContent.getAmount();
                        }

                        // In this branch isLoggedIn has already returned true, so the session
                        // phone number goes into the request.
                        String phone = "";
                        if (mSessionManager.isLoggedIn()) {
                            phone = mSessionManager.getPhoneNumber();
                        }

                        CheckQrCodeRequest request = new CheckQrCodeRequest("1",
                                lst, "01",
                                "", phone, mSumAmount);

                        // An AsyncTask can run only once, so each click builds a new task around a
                        // freshly built request.
                        mCheckQrCodeTask = new CheckQrCodeTask(request);
                        mCheckQrCodeTask.execute();

                    }
                }
            });

            // Sets the button from whether mQrContent was read: enabled with content, disabled
            // without it.
            setButtonContinue();
        }
        return mView;
    }

    /**
     * Input filter that keeps only letters, digits and space characters. Returning null accepts
     * the typed text unchanged, and any other return value replaces it. For example, typing "ab-1
     * c" is reduced to "ab1 c".
     */
    private final InputFilter mNoteFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean keepOriginal = true;
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c))
                    sb.append(c);
                else
                    keepOriginal = false;
            }
            // When no character is dropped, returning null lets the framework insert the source as
            // is, including its spans.
            if (keepOriginal)
                return null;
            else {
                // Styled input is rebuilt as a SpannableString, and spans are copied from the
                // source range starting at start with the filtered length, so the kept text keeps
                // styling where ranges line up.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }

        // Uses Unicode character classes, so accented letters such as those in Vietnamese text
        // pass, while punctuation and symbols are removed.
        private boolean isAllowed(char c) {
            return Character.isLetter(c) || Character.isDigit(c) || Character.isSpaceChar(c);
        }
    };

    /**
     * Keeps the button in step with mQrContent: enabled only when QR content was read from the
     * arguments.
     */
    private void setButtonContinue() {
        if (mQrContent != null) {
            continue_button.setButtonState(true, true);
        } else {
            continue_button.setButtonState(false, false);
        }
    }

    /**
     * Sends the QR check off the main thread. On success it reads the promotion value, builds the
     * inquiry payment code from the QR extra info and starts InquireParter. Otherwise it hides the
     * dialog and shows an error.
     */
    public class CheckQrCodeTask extends AsyncTask<String, String, String> {

        private CheckQrCodeRequest mCheckQrCodeRequest;

        public CheckQrCodeTask(CheckQrCodeRequest qrCodeRequest) {
            mCheckQrCodeRequest = qrCodeRequest;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread. The raw response string, possibly null or empty, is
            // logged and passed to onPostExecute.
            String output = QrCommon.checkQrCodeHcc(mCheckQrCodeRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + output);
            return output;
        }

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before the request starts. On the success path it stays up
            // until InquireParter finishes.
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final String out) {

            // Cleared first, so onDestroy does not cancel a task that has already delivered its
            // result.
            mCheckQrCodeTask = null;

            try {
                if (out != null & !"".equalsIgnoreCase(out)) {
                    PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + out);

                    // Gson maps the JSON onto CheckQrCodeHccResponse. A malformed body throws and
                    // ends in the system error dialog from the catch below.
                    CheckQrCodeHccResponse response = new Gson().fromJson(out, CheckQrCodeHccResponse.class);

                    if (response != null) {

                        // Only error code "00" continues to the inquiry. A null error code throws
                        // here and is handled by the catch, and any other code shows the server's
                        // error description.
                        if (response.getErrorCode().equals("00")) {

                            // A missing or empty promotion value is stored as "0", so later
                            // screens always find a numeric string.
                            String promotionValue = response.getPromotionValue();
                            if (TextUtils.isEmpty(promotionValue)) {
                                promotionValue = "0";
                            }
                            mQrContent.setPromotionValue(promotionValue);

                            // Requires the extra info to have at least five "#" parts, because
                            // parts 1 to 4 are read. Null extra info or fewer parts throw, and the
                            // catch shows the system error dialog.
                            String[] arr = mQrContent.getMoreInfor().split("#");

                            String paymentCode = "";
                            // For parts "MARKER#P#S#M#K" this builds
                            // {"matinh":"P","account":customerId,"matocdo":"S","sothang":"M","request_id":billNumber,"ctkm_id":"K"}.
                            // That string is the payment code sent to the inquiry.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("matinh", arr[1]);
                            jsonObject.put("account", mQrContent.getCustomerId());
                            jsonObject.put("matocdo", arr[2]);
                            jsonObject.put("sothang", arr[3]);
                            jsonObject.put("request_id", mQrContent.getBillNumber());
                            jsonObject.put("ctkm_id", arr[4]);

                            paymentCode = jsonObject.toString();
                            // The progress dialog is left showing, and the inquiry task hides it
                            // when it ends. The task is stored so onDestroy can cancel it.
                            mInquireParterWater = new InquireParter(paymentCode, response);
                            mInquireParterWater.execute();
                        } else {
                            pDialog.hide();
                            new UIV3AlertDialogOneButton(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent(response.getErrorDescription())
                                    .setButtonTitle(getString(R.string.dialog_ok_button))
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .show();
                        }

                    }

                } else {
                    // A null or empty response is treated as a system error rather than being
                    // parsed.
                    pDialog.hide();
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent(getString(R.string.text_alert_system_error))
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .show();
                }
            } catch (Exception ex) {
                // Any exception while parsing or building the payment code is logged, and the user
                // sees the generic system error.
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                pDialog.hide();
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent(getString(R.string.text_alert_system_error))
                        .setButtonTitle(getString(R.string.dialog_ok_button))
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onCancelled() {
            // After cancel, onPostExecute is not called, so the dialog is hidden and the field
            // cleared here instead.
            super.onCancelled();
            pDialog.hide();
            mCheckQrCodeTask = null;
        }
    }

    private InquireParter mInquireParterWater;

    @Override
    public void onDestroy() {
        // A QR check or inquiry still running is cancelled, so its result never reaches a
        // fragment that has left its activity.
        if (mCheckQrCodeTask != null) {
            mCheckQrCodeTask.cancel(true);
        }
        if (mInquireParterWater != null) {
            mInquireParterWater.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Sends the payment code to the collection service named by the check response, then either
     * opens payment method selection or shows a dialog matching the inquiry result.
     */
    public class InquireParter extends AsyncTask<String, String, String> {

        String paymentCode;
        String serviceId;
        String serviceProviderId;

        /**
         * Service and provider codes are copied from the check response when the task is built, so
         * the later network call needs nothing from that response object.
         */
        public InquireParter(String paymentCode, CheckQrCodeHccResponse response) {
            this.paymentCode = paymentCode;
            this.serviceId = response.getCollectionServiceCode();
            this.serviceProviderId = response.getCollectionProviderCode();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a background thread and returns the raw response string, possibly null or
            // empty.
            return Common.inquireToCoreAppWithMNPForMyTV(paymentCode, serviceId, serviceProviderId);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled inquiry gets no onPostExecute, so the progress dialog the check task
            // left showing is hidden here.
            pDialog.hide();
            mInquireParterWater = null;
        }

        @Override
        protected void onPostExecute(final String out) {
            // Hidden before any branch, so every outcome below, including the silent exception
            // path, leaves no progress dialog showing.
            pDialog.hide();
            mInquireParterWater = null;
            if (out == null || "".equalsIgnoreCase(out)) {
                try {
                    // Showing the dialog is wrapped in try so a failure to build it, for example
                    // with no context, is ignored.
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent(getString(R.string.text_alert_system_error))
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .show();
                } catch (Exception ex) {

                }
                return;
            } else {
                try {
                    //convert data
                    Gson gson = new Gson();
                    // The body is parsed as InquirePartnerElectricResponse, and a null result gets
                    // the system error dialog.
                    InquirePartnerElectricResponse response = gson.fromJson(out, InquirePartnerElectricResponse.class);
                    if (response == null) {

                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setContent(getString(R.string.text_alert_system_error))
                                .setButtonTitle(getString(R.string.dialog_ok_button))
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show();
                        return;
                    }

                    // A null response code returns early with the system error dialog, so the
                    // checks below always run with a non-null code.
                    if (response.getResponseCode() != null) {

                        try {
                            if (response.getOptions() != null) {
                                OptionInquire optionInquire = new Gson().fromJson(response.getOptions(), OptionInquire.class);
                            }

                        } catch (Exception ex) {

                        }

                    } else {
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setContent(getString(R.string.text_alert_system_error))
                                .setButtonTitle(getString(R.string.dialog_ok_button))
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show();
                        return;
                    }

                    if (response != null & response.getResponseCode() != null) {

                        if (response.getResponseCode().equalsIgnoreCase("00")) {


                            // A bill amount of exactly "0" gets the not-found dialog with a
                            // hotline button, and no amount comparison is made.
                            if (response.getBillAmount() != null && response.getBillAmount().equals("0")) {

                                new UIV3AlertDialogTwoButton(getActivity())
                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                        .setContent("Không tìm thấy thông tin. Hoặc khách hàng đã kích hoạt gói cước. Bạn vui lòng liên hệ số hotline của MyTV: 18001166")
                                        .setNegativeTitle("Đóng")
                                        .setPositiveTitle("Gọi ngay")
                                        .setNegativeClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        })
                                        .setPositiveClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                String hotline = "18001166";
                                                // ACTION_DIAL opens the phone dialer with the number
                                                // filled in and leaves placing the call to the user,
                                                // so no call permission is needed.
                                                Uri number = Uri.parse("tel:" + hotline);
                                                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                                startActivity(callIntent);
                                            }
                                        })
                                        .show();
                                return;
                            }

                            // Stays -1 when the bill amount is null or not an integer, because the
                            // exception is swallowed.
                            int myAmount = -1;
                            try {
                                myAmount = Integer.valueOf(response.getBillAmount());
                            } catch (Exception ex) {
                            }
                            // Payment proceeds only when the inquired bill equals the QR amount
                            // exactly. For example, bill "150000" and QR "150000" proceed, while
                            // "150000" against "149000", or a QR without amount, shows the
                            // mismatch dialog.
                            if (!TextUtils.isEmpty(mQrContent.getAmount()) && myAmount == Integer.valueOf(mQrContent.getAmount())) {

                                // Payment selection receives the service code, a fixed payment
                                // type, the matched amount, channel 1, the whole inquiry response
                                // and the updated QR content with its promotion value.
                                Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                                intent.putExtra("serviceType", response.getServiceCode());
                                intent.putExtra("paymentType", "MYTVSELTCARE");
                                intent.putExtra("sumAmount", myAmount);
                                intent.putExtra("channelId", 1);
                                intent.putExtra("inquirePartnerElectricResponse", response);
                                intent.putExtra("qrContent", mQrContent);
                                startActivity(intent);

                            } else {
                                // Shown when the QR has no amount or the inquired bill differs
                                // from it. The positive button opens the dialer with the hotline.
                                new UIV3AlertDialogTwoButton(getActivity()).setTitle(getString(R.string.phone_ban_dialog_title)).setContent("Thông tin trừ tiền không trùng khớp. Bạn vui lòng liên hệ đến số hotline của MyTV: 18001166").setNegativeTitle("Đóng").setPositiveTitle("Gọi ngay").setNegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).setPositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String hotline = "18001166";
                                        Uri number = Uri.parse("tel:" + hotline);
                                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                        startActivity(callIntent);
                                    }
                                }).show();
                            }

                        } else if (response.getResponseCode() == null) {

                            new UIV3AlertDialogOneButton(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent(getString(R.string.text_alert_system_error))
                                    .setButtonTitle(getString(R.string.dialog_ok_button))
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .show();
                        } else {

                            // Message priority: for code "-99" the server description is used. Any
                            // other code is looked up in Constants.ERRORS_COLLECTION, with a
                            // generic message when it is missing. Empty results then fall back to
                            // the description and then to a busy message. For example, an unlisted
                            // code "05" gets the generic lookup default.
                            String title = "";
                            if (response.getResponseCode().equals("-99")) {
                                title = response.getDescription();
                            } else {
                                title = Constants.ERRORS_COLLECTION.get(response.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : Constants.ERRORS_COLLECTION.get(response.getResponseCode());
                            }

                            if (TextUtils.isEmpty(title)) {
                                title = response.getDescription();
                            }

                            if (TextUtils.isEmpty(title)) {
                                title = "Hệ thống đang bận, vui lòng thử lại";
                            }

                            // Code "08" gets the same not-found dialog with a hotline button as a
                            // zero bill, and the computed title is not shown.
                            if (response.getResponseCode().equalsIgnoreCase("08")) {
                                new UIV3AlertDialogTwoButton(getActivity()).setTitle(getString(R.string.phone_ban_dialog_title)).setContent("Không tìm thấy thông tin. Hoặc khách hàng đã kích hoạt gói cước. Bạn vui lòng liên hệ số hotline của MyTV: 18001166").setNegativeTitle("Đóng").setPositiveTitle("Gọi ngay").setNegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).setPositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String hotline = "18001166";
                                        Uri number = Uri.parse("tel:" + hotline);
                                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                        startActivity(callIntent);
                                    }
                                }).show();
                            } else {
                                // Every other failure code shows the message chosen above in a
                                // one-button dialog.
                                new UIV3AlertDialogOneButton(getContext())
                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                        .setContent(title)
                                        .setButtonTitle(getString(R.string.dialog_ok_button))
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        })
                                        .show();
                            }

                        }
                    } else {
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setContent(getString(R.string.text_alert_system_error))
                                .setButtonTitle(getString(R.string.dialog_ok_button))
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show();
                    }
                } catch (Exception exPa) {
                    // The progress dialog is already hidden, so an exception here is only logged
                    // and the user sees no error dialog.
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + exPa.getMessage());
                    return;
                }
            }
        }
    }
}
