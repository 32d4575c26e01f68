/*
 * Shows the details of a scanned QR bill on screen and lets a logged-in user check the code and
 * move on to payment. onCreateView reads a QrVnPayContent from the host activity's intent extras
 * and fills the labels. It gets the province, pack, month and pack name by splitting the
 * "#"-separated extra-info string. The continue button then runs CheckQrCodeTask, whose success
 * path starts InquireParter, whose matching-amount path opens the payment method screen with the
 * same QR content. Both tasks share the one progress dialog: the first shows it and the second
 * hides it, so the busy indicator covers the whole chain.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.mytv;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mytv.OptionInquire;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class QrMyTvFragmentDetail extends Fragment {

    private static final String TAG = QrMyTvFragmentDetail.class.getName();
    private View mView;
    private Button continue_button;

    private String current = "";
    private String mSumAmount = "";
    /**
     * Groups thousands with the default locale's separator and no decimals. For example, 150000
     * becomes "150,000" under an English locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private View llAmount;
    /**
     * Shared by both tasks. CheckQrCodeTask shows it, and on success leaves it open for
     * InquireParter to hide.
     */
    private AwesomeProgressDialog pDialog;
    private CheckQrCodeTask mCheckQrCodeTask;
    private InquireParter mInquireParterWater;
    private SessionManager mSessionManager;
    /**
     * Read from the intent extras. The continue handler and the check task change it (note,
     * promotion code, promotion value), and it is then passed whole to the payment screen.
     */
    private QrVnPayContent mQrContent;


    private boolean isAllowed(char c) {
        return Character.isLetter(c) || Character.isDigit(c) || Character.isSpaceChar(c);
    }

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
            if (keepOriginal)
                return null;
            else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, start + sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };


    /**
     * Turns the continue button on only when QR content was read, by swapping the background
     * drawable and clickability.
     */
    private void setButtonContinue() {
        if (mQrContent != null) {
            continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            continue_button.setClickable(true);
        } else {
            continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            continue_button.setClickable(false);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance and cached in mView. Later calls return the
        // same view without reading the intent again.
        if (mView == null) {
            LayoutInflater mInflater = LayoutInflater.from(getActivity());
            View view = mInflater.inflate(R.layout.qr_fragment_detail_mytv, container, false);
            final ImageView back = (ImageView) view.findViewById(R.id.ivBack);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            pDialog = new AwesomeProgressDialog(getActivity());
            mSessionManager = SessionManager.getInstance(getActivity());
            llAmount = view.findViewById(R.id.llAmount);

            CustomTextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
            CustomTextView tvCustomerCode = (CustomTextView) view.findViewById(R.id.tvCustomerCode);
            TextView tvProvinceCode = (TextView) view.findViewById(R.id.tvProvinceCode);
            TextView tvPack = (TextView) view.findViewById(R.id.tvPack);
            CustomTextView tvMonth = (CustomTextView) view.findViewById(R.id.tvMonth);
            TextView tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            TextView tvPackName = (TextView) view.findViewById(R.id.tvPackName);
            TextView tvPaymentDate = (TextView) view.findViewById(R.id.tvPaymentDate);

            continue_button = (Button) view.findViewById(R.id.continue_button);

            View llSupplier = view.findViewById(R.id.llSupplier);

            // The QR content comes from the host activity's intent under the "qrContent" key, not
            // from fragment arguments.
            if (getActivity().getIntent() != null) {
                Bundle bundle = getActivity().getIntent().getExtras();
                mQrContent = (QrVnPayContent) bundle.getSerializable("qrContent");
                if(mQrContent != null){
                    // The supplier row is hidden when there is no merchant name, so no empty label
                    // is left showing.
                    if (TextUtils.isEmpty(mQrContent.getMerchantName())) {
                        llSupplier.setVisibility(View.GONE);
                    } else {
                        llSupplier.setVisibility(View.VISIBLE);
                    }
                    tvSupplier.setText(mQrContent.getMerchantName());
                    tvCustomerCode.setText(mQrContent.getCustomerId());
                    if (!TextUtils.isEmpty(mQrContent.getAmount())) {
                        // The amount must be an integer string. "150000" is shown as "150,000đ",
                        // while a non-numeric value throws here.
                        tvAmount.setText(amountFormat.format(Integer.parseInt(mQrContent.getAmount())) + "đ");
                    } else {
                        tvAmount.setVisibility(View.GONE);
                    }

                    // Only strings that start with the fixed prefix tag are parsed. Fields are
                    // split on "#", and index 0 is the tag itself.
                    if (!TextUtils.isEmpty(mQrContent.getMoreInfor()) && mQrContent.getMoreInfor().indexOf("MYTVSELTCARE") == 0) {
                        String[] moreInforArr = mQrContent.getMoreInfor().split("#");
                        // At least four parts are needed to fill province, pack and month. For
                        // example, "TAG#a#b#c" shows a, b and c. The pack name at index 5 needs
                        // six parts, and index 4 is read later as the promotion id.
                        if (moreInforArr.length > 3) {

                            tvProvinceCode.setText(moreInforArr[1]);
                            tvPack.setText(moreInforArr[2]);
                            tvMonth.setText(moreInforArr[3]);
                            if (moreInforArr.length > 5) {
                                tvPackName.setText(moreInforArr[5]);
                            }
                        }
                    }

                    String dueDate = mQrContent.getPaymentTerm();
                    if(!TextUtils.isEmpty(dueDate)) {
                        try {
                            // The payment term is parsed as ten digits (two-digit year, month,
                            // day, hour, minute) and shown in the app's date-time format. A parse
                            // failure is ignored, so the field keeps its layout default.
                            tvPaymentDate.setText(DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(DateProc.convertDateFromString(dueDate, "yyMMddHHmm"))));
                        } catch (Exception e) {

                        }
                    }


                    // Enables the button as soon as content exists. setButtonContinue below
                    // applies the same rule again after the listener is attached.
                    continue_button.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continue_button.setClickable(true);
                }

            }

            continue_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A guest gets a prompt instead of the check request. "Skip" just closes it.
                    if(!mSessionManager.isLoggedIn()) {
                        new AwesomeInfoDialog(getContext())
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                .setNeutralButtonText("Bỏ qua")
                                .setPositiveButtonText("Đăng nhập")
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        // Sends the user to the home screen with the
                                        // sessionTimeOut flag so that screen can handle the login.
                                        Intent intent = new Intent(getContext(), ActivityHome.class);
                                        intent.putExtra("sessionTimeOut", true);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    } else {
                        // Clears the note and promotion code on every press, so each check starts
                        // from a clean request.
                        mQrContent.setNote(String.valueOf(""));
                        mQrContent.setPromotionCode("");
                        // The request carries one item built from the raw QR code, with a fixed
                        // "1" and an empty third field.
                        QrItem qrItem = new QrItem(mQrContent.getQrCode(), "1", "");
                        ArrayList<QrItem> qrItems = new ArrayList<>();
                        qrItems.add(qrItem);
                        // Reset before each press, so an empty QR amount sends an empty sum rather
                        // than an earlier one.
                        mSumAmount = "";
                        if (!TextUtils.isEmpty(mQrContent.getAmount())) {
                            mSumAmount = mQrContent.getAmount();
                        }
                        String phoneNumber = "";
                        if(mSessionManager.isLoggedIn()) {
                            phoneNumber = mSessionManager.getPhoneNumber();
                        }


                        // Builds the request from the single-item list, the session phone number
                        // and the sum. Pressing the button again starts another task, because
                        // nothing here checks for one already running.
                        CheckQrCodeRequest checkQrCodeRequest = new CheckQrCodeRequest("1", qrItems, "01", "", phoneNumber, mSumAmount);
                        mCheckQrCodeTask = new CheckQrCodeTask(checkQrCodeRequest);
                        mCheckQrCodeTask.execute();
                    }
                }
            });

            setButtonContinue();
            mView = view;
        }
        return mView;
    }

    /**
     * Runs the QR check off the UI thread, then decides between showing an error and starting the
     * partner inquiry.
     */
    public class CheckQrCodeTask extends AsyncTask<String, String, String> {

        private CheckQrCodeRequest mCheckQrCodeRequest;

        public CheckQrCodeTask(CheckQrCodeRequest checkQrCodeRequest) {
            mCheckQrCodeRequest = checkQrCodeRequest;
        }


        /**
         * Shows the shared progress dialog before the network call starts.
         */
        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Returns the raw response text, which onPostExecute then parses with Gson.
            String content = QrCommon.checkQrCodeHcc(mCheckQrCodeRequest);
            PLog.e(TAG, PLog.LogCategory.UI , "------OUT = " + content);
            return content;

        }

        /**
         * On cancel the dialog is hidden and the field cleared, because onPostExecute will not
         * run.
         */
        protected void onCancelled() {
            super.onCancelled();
            pDialog.hide();
            mCheckQrCodeTask = null;
        }

        protected void onPostExecute(final String result) {
            mCheckQrCodeTask = null;

            // Despite its name, this flag is true when a result exists.
            boolean nullObject = result != null;

            try {
                // The non-short-circuit & still stays safe for null, because
                // "".equalsIgnoreCase(null) is false. So both null and empty text take the "busy"
                // branch.
                if (nullObject & !"".equalsIgnoreCase(result)) {
                    PLog.e(TAG, PLog.LogCategory.UI , "------OUT = " + result);
                    Gson gson = new Gson();
                    CheckQrCodeHccResponse response = gson.fromJson(result, CheckQrCodeHccResponse.class);
                    if(response == null) {
                        pDialog.hide();
                        return;
                    }
                    // A null error code throws here and ends in the catch block, which shows the
                    // generic busy dialog.
                    if(response.getErrorCode().equals("00")) {
                        // A missing promotion value defaults to "0", so later steps always get a
                        // number string.
                        String promotionValue = "0";
                        if(!TextUtils.isEmpty(response.getPromotionValue())) {
                            promotionValue = response.getPromotionValue();
                        }

                        mQrContent.setPromotionValue(promotionValue);
                        // This path needs the extra-info string with at least five "#" parts.
                        // Index 4 is used below, and a shorter array throws into the catch block.
                        String[] moreInforArr = mQrContent.getMoreInfor().split("#");

                        // Packs the province, account, pack, months, bill number and promotion id
                        // into a JSON string. InquireParter sends this string as its payment code.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("matinh", moreInforArr[1]);
                        jsonObject.put("account", mQrContent.getCustomerId());
                        jsonObject.put("matocdo", moreInforArr[2]);
                        jsonObject.put("sothang", moreInforArr[3]);
                        jsonObject.put("request_id", mQrContent.getBillNumber());
                        jsonObject.put("ctkm_id", moreInforArr[4]);
                        String md5HCCDrinkWaterPaymentcode = jsonObject.toString();
                        // The progress dialog stays open here on purpose.
                        // InquireParter.onPostExecute hides it when the inquiry finishes.
                        mInquireParterWater = new InquireParter(md5HCCDrinkWaterPaymentcode, response);
                        mInquireParterWater.execute();
                    } else {
                        // A non-"00" code shows the server's own error description.
                        pDialog.hide();
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage(response.getErrorDescription())
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }




                } else {
                    // A null or empty response shows the generic "system busy, please try again"
                    // error.
                    pDialog.hide();
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                }

            } catch (Exception e) {
                // Any parse or indexing failure is logged and reported with the same busy message,
                // and the dialog is closed.
                PLog.e(TAG, PLog.LogCategory.UI , "exception = " + e.getMessage());
                pDialog.hide();
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Asks the partner service for the bill behind the payment code. It then opens the payment
     * screen or shows a dialog that explains why it did not.
     */
    public class InquireParter extends AsyncTask<String, String, String> {
        String paymentCode = "";
        String serviceId = "";
        String serviceProviderId = "";

        /**
         * The service and provider codes come from the successful check response, so this task
         * depends on CheckQrCodeTask finishing first.
         */
        public  InquireParter(String paymentCode, CheckQrCodeHccResponse checkQrCodeResponse) {
            this.paymentCode = paymentCode;
            this.serviceId = checkQrCodeResponse.getCollectionServiceCode();
            this.serviceProviderId = checkQrCodeResponse.getCollectionProviderCode();

        }


        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Calls the core inquiry with the JSON payment code and the two collection codes, and
            // returns the raw response text.
            String content = Common.inquireToCoreAppWithMNPForMyTV(paymentCode,
                    serviceId,
                    serviceProviderId);

            return content;

        }

        /**
         * Cancelling still closes the dialog left open by the check task.
         */
        protected void onCancelled() {
            super.onCancelled();
            pDialog.hide();
            mInquireParterWater = null;
        }

        protected void onPostExecute(final String result) {
            // Hidden before any branch runs, so the progress dialog is gone even when a later step
            // throws.
            pDialog.hide();
            mInquireParterWater = null;

            boolean nullObject = result != null;

            try {
                if (nullObject & !"".equalsIgnoreCase(result)) {

                    Gson gson = new Gson();
                    // The response is parsed into the electric-bill response type, which is also
                    // passed to the payment screen.
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = gson.fromJson(result, InquirePartnerElectricResponse.class);
                    AwesomeDialogBuilder mAwesomeDialogBuilder;
                    // Each branch only builds a dialog into mAwesomeDialogBuilder. A single show()
                    // call after the branches displays whichever was chosen.
                    if (inquirePartnerElectricResponse == null) {
                        mAwesomeDialogBuilder =
                                new AwesomeErrorDialog(getActivity())
                                        .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {

                                            }
                                        });
                    } else if (inquirePartnerElectricResponse.getResponseCode() != null) {

                        try {
                            if(inquirePartnerElectricResponse.getOptions() != null) {
                                Gson gsonChild = new Gson();
                                OptionInquire optionInquire = gsonChild.fromJson(inquirePartnerElectricResponse.getOptions(), OptionInquire.class);
                            }

                        } catch (Exception e) {

                        }


                        // Success code "00" splits three ways: a bill of "0", an amount that
                        // matches the QR, or a mismatch.
                        if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // A bill amount of exactly "0" is treated as "not found or already
                            // activated", and the user is offered the hotline.
                            if (!TextUtils.isEmpty(inquirePartnerElectricResponse.getBillAmount()) && inquirePartnerElectricResponse.getBillAmount().equals("0")) {
                                mAwesomeDialogBuilder =
                                        new AwesomeInfoDialog(getContext())
                                                .setTitle("Thông Báo")
                                                .setMessage("Không tìm thấy thông tin. Hoặc khách hàng đã kích hoạt gói cước. Bạn vui lòng liên hệ số hotline của MyTV: 18000000")
                                                .setPositiveButtonText("Gọi ngay")
                                                .setPositiveButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        String phoneNumberDirect = "18000000";
                                                        Uri number = Uri.parse("tel:" + phoneNumberDirect);
                                                        // ACTION_DIAL only opens the dialer with the number
                                                        // filled in. The user still has to place the call.
                                                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                                        startActivity(callIntent);
                                                    }
                                                })
                                                .setNeutralButtonText("Đóng")
                                                .setNeutralButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {

                                                    }
                                                });
                            } else {
                                // Set to -1 when the bill amount is not an integer, so it can
                                // never equal a valid QR amount and falls through to the mismatch
                                // dialog.
                                int billAmount = -1;
                                try {
                                    billAmount = Integer.valueOf(inquirePartnerElectricResponse.getBillAmount());
                                } catch (Exception e) {

                                }
                                // The int and the Integer are compared by value after unboxing. A
                                // bill of "150000" with a QR amount of "150000" proceeds, and
                                // "120000" against "150000" does not. A non-numeric QR amount
                                // throws into the outer catch, which only logs.
                                if(!TextUtils.isEmpty(mQrContent.getAmount()) && billAmount == Integer.valueOf(mQrContent.getAmount())) {
                                    // The payment screen gets the service code, a fixed payment
                                    // type, the checked amount, channel 1, the full inquiry
                                    // response and the updated QR content.
                                    Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                                    intent.putExtra("serviceType", inquirePartnerElectricResponse.getServiceCode());
                                    intent.putExtra("paymentType", "MYTVSELTCARE");
                                    intent.putExtra("sumAmount", billAmount);
                                    intent.putExtra("channelId", 1);
                                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                    intent.putExtra("qrContent", mQrContent);
                                    startActivity(intent);
                                    // Returns early so the shared show() below does not open a
                                    // dialog over the new screen.
                                    return;
                                }

                                // Reached when the QR amount is empty, the bill amount cannot be
                                // parsed, or the two differ. It tells the user the amounts do not
                                // match.
                                mAwesomeDialogBuilder =
                                        new AwesomeInfoDialog(getContext())
                                                .setTitle("Thông Báo")
                                                .setMessage("Thông tin trừ tiền không trùng khớp. Bạn vui lòng liên hệ đến số hotline của MyTV: 18000000")
                                                .setPositiveButtonText("Gọi ngay")
                                                .setPositiveButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        String phoneNumberDirect = "18000000";
                                                        Uri number = Uri.parse("tel:" + phoneNumberDirect);
                                                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                                        startActivity(callIntent);
                                                    }
                                                })
                                                .setNeutralButtonText("Đóng")
                                                .setNeutralButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {

                                                    }
                                                });
                            }
                        } else if (inquirePartnerElectricResponse.getResponseCode() == null) {
                            mAwesomeDialogBuilder =
                                    new AwesomeErrorDialog(getActivity())
                                            .setButtonText("Đóng")
                                            .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {

                                                }
                                            });
                        } else {
                            String messageContent = "";
                            // Code "-99" uses the server's description. Other codes are looked up
                            // in ERRORS_COLLECTION, and unknown codes get a generic message.
                            if (inquirePartnerElectricResponse.getResponseCode().equals("-99")) {
                                messageContent = inquirePartnerElectricResponse.getDescription();
                            } else if (Constants.ERRORS_COLLECTION.get(inquirePartnerElectricResponse.getResponseCode()) == null) {
                                messageContent = "Có lỗi xảy ra, vui lòng thử lại.";
                            } else {
                                messageContent = Constants.ERRORS_COLLECTION.get(inquirePartnerElectricResponse.getResponseCode());
                            }

                            // Two fallbacks run in order, first the server description and then
                            // the busy text. For example, "-99" with an empty description ends on
                            // the busy text.
                            if (TextUtils.isEmpty(messageContent)) {
                                messageContent = inquirePartnerElectricResponse.getDescription();
                            }

                            if (TextUtils.isEmpty(messageContent)) {
                                messageContent = "Hệ thống đang bận, vui lòng thử lại";
                            }

                            // Code "08" ignores the message chosen above and shows the same
                            // not-found hotline dialog as a zero bill.
                            if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("08")) {
                                mAwesomeDialogBuilder =
                                        new AwesomeInfoDialog(getContext())
                                                .setTitle("Thông Báo")
                                                .setMessage("Không tìm thấy thông tin. Hoặc khách hàng đã kích hoạt gói cước. Bạn vui lòng liên hệ số hotline của MyTV: 18000000")
                                                .setPositiveButtonText("Gọi ngay")
                                                .setPositiveButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        String phoneNumberDirect = "18000000";
                                                        Uri number = Uri.parse("tel:" + phoneNumberDirect);
                                                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                                        startActivity(callIntent);
                                                    }
                                                })
                                                .setNeutralButtonText("Đóng")
                                                .setNeutralButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {

                                                    }
                                                });
                            } else {
                                // All other failure codes show the chosen message in a plain error
                                // dialog.
                                mAwesomeDialogBuilder =
                                        new AwesomeErrorDialog(getActivity())
                                                .setButtonText("Đóng")
                                                .setMessage(messageContent)
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {

                                                    }
                                                });
                            }

                        }
                    } else {
                        // Reached when the response was parsed but has no response code.
                        mAwesomeDialogBuilder =
                                new AwesomeErrorDialog(getActivity())
                                        .setButtonText("Đóng")
                                        .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {

                                            }
                                        });
                    }
                    // Displays the one dialog built by whichever branch ran above.
                    mAwesomeDialogBuilder.show();

                } else {
                    // An empty or null result shows the busy dialog. Any failure while building
                    // that dialog is swallowed.
                    try {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Đóng")
                                .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    } catch (Exception e) {

                    }
                }

            } catch (Exception e) {
                // Failures in this handler are only logged, so the user sees no dialog. The
                // progress dialog was already closed at the start.
                PLog.e(TAG, PLog.LogCategory.UI , " exception = " + e.getMessage());
            }
        }
    }





}
