package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Fragment that builds an entry form from inputList, looks up the discount and fee for the current
 * payment from the price policy list, and calls attemptCheckCard when the continue button is
 * pressed.
 */
public class BankConnectedFragmentMain extends Fragment {

    private static final String TAG = BankConnectedFragmentMain.class.getSimpleName();

    private LinearLayout lnInput;
    private List<Input> inputList = null;
    private String cardType = "";
    Button mContinueButton;

    /**
     * Maps each input's name to the current text of its field. Each key is seeded with "" when the
     * field is built, so every field has an entry before anything is typed.
     */
    HashMap<String, String> arrTextView = new HashMap<>();

    private String paymentType = "";
    private String serviceType = "";
    private String supplierValue = "";
    /**
     * Payment amount. Once a matching policy gives a fee above zero, the fee is added in place, so
     * after onCreateView this holds amount plus fee.
     */
    private long sum = 0;
    private long iFee = 0;
    private AwesomeProgressDialog mDialog = null;
    private String mServiceProviderId = "";
    /**
     * Id of the price policy that supplied the discount. It stays "0" when no policy matched.
     */
    private String discountAmountId = "0";
    private int discountAmount = 0;
    private GetPricePolicyTask mGetPricePolicyTask = null;

    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bank_connected_fragment_main, container, false);

        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        // Opens the home screen in a fresh task and clears the existing back
                        // stack, so Back cannot return to this payment flow.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        // ACTION_DIAL only opens the dialer with the number filled in. It places
                        // no call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18001091"));
                        startActivity(intent);
                    }
                });

        lnInput = rootView.findViewById(R.id.lnInput);
        // When inputList is null or empty, no fields and no bottom spacer are added.
        if (inputList != null && inputList.size() > 0) {
            for (int i = 0; i < inputList.size(); i++) {
                final Input input = inputList.get(i);
                final AutoCompleteTextView autoCompleteTextView;

                if (input.getType().equalsIgnoreCase("date")) {
                    TextView textView = new TextView(getContext());
                    // Top padding separates field groups. The first label gets none, so the form
                    // starts flush.
                    if (i > 0) {
                        textView.setPadding(0, 30, 0, 0);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(params);
                    textView.setTextSize(16);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setText(input.getLabel() == null ? "" : input.getLabel().toUpperCase());
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    lnInput.addView(textView);

                    LinearLayout linearLayout = new LinearLayout(getContext());
                    // params is the same object the label was given above, so these margins apply
                    // to the label as well as to the container.
                    params.setMargins(0, 10, 0, 10);
                    linearLayout.setLayoutParams(params);
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    autoCompleteTextView = new AutoCompleteTextView(getContext());
                    autoCompleteTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    autoCompleteTextView.setTextSize(16);
                    autoCompleteTextView.setHint(input.getHint());
                    autoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    autoCompleteTextView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                    if (input.getType().equalsIgnoreCase("numeric")) {
                        autoCompleteTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (input.getType().equalsIgnoreCase("date")) {
                        autoCompleteTextView.setInputType(InputType.TYPE_CLASS_PHONE);
                        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                String text = charSequence.toString();
                                // flag: input is valid; checkMonth false means the year is in the future
                                boolean flag = false;
                                boolean checkMonth = true;
                                try {
                                    int length = input.getFormat().length();
                                    // before == 0 means characters were added, not deleted. This
                                    // lets the user backspace over the slash without it being
                                    // appended again. Typing "05" becomes "05/". The setText call
                                    // runs both watchers again with three characters.
                                    if (text.length() == 2 && before == 0) {
                                        if (Integer.parseInt(text) >= 1 && Integer.parseInt(text) <= 12) {
                                            text = text + "/";
                                            autoCompleteTextView.setText(text);
                                            autoCompleteTextView.setSelection(text.length());
                                            flag = true;
                                        }
                                    } else if (text.length() == length && before == 0) {
                                        // Everything after the first three characters ("mm/") is
                                        // parsed as the year part and compared with the current
                                        // calendar year.
                                        String sNam = text.substring(3);
                                        int year = Calendar.getInstance().get(Calendar.YEAR);

                                        if (Integer.parseInt(sNam) > year) {
                                            checkMonth = false;
                                        } else {
                                            flag = true;
                                        }
                                    } else if (text.length() == length) {
                                        flag = true;
                                    }
                                } catch (Exception e) {
                                }
                                // A null error clears the message. Otherwise the future-year
                                // message is shown only when the year check failed, and the format
                                // hint in every other case.
                                autoCompleteTextView.setError(flag ? null : (checkMonth ? "Định dạng mm/yy" : "Ngày phải nhỏ hơn hiện tại"));
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                    }
                    autoCompleteTextView.setTextColor(getResources().getColor(R.color.text_color_dim));
                    arrTextView.put(input.getName(), "");
                    linearLayout.addView(autoCompleteTextView);
                    lnInput.addView(linearLayout);

                    autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Reads the field's text rather than charSequence because the date
                            // watcher, registered earlier, may have just rewritten the text with
                            // setText (for example by adding "/").
                            arrTextView.put(input.getName(), autoCompleteTextView.getText().toString());
                            setButtonContinue();
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                } else {
                    TextView textView = new TextView(getContext());
                    if (i > 0) {
                        textView.setPadding(0, 30, 0, 0);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(params);
                    textView.setTextSize(16);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setText(input.getLabel() == null ? "" : input.getLabel().toUpperCase());
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    lnInput.addView(textView);

                    LinearLayout linearLayout = new LinearLayout(getContext());
                    params.setMargins(0, 10, 0, 10);
                    linearLayout.setLayoutParams(params);
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    autoCompleteTextView = new AutoCompleteTextView(getContext());
                    autoCompleteTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    autoCompleteTextView.setTextSize(16);
                    autoCompleteTextView.setHint(input.getHint());
                    autoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    autoCompleteTextView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                    if (input.getType().equalsIgnoreCase("numeric")) {
                        autoCompleteTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (input.getType().equalsIgnoreCase("date")) {
                        autoCompleteTextView.setInputType(InputType.TYPE_CLASS_PHONE);
                        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                String text = charSequence.toString();
                                boolean flag = false;
                                boolean checkMonth = true;
                                int length = input.getFormat().length();
                                if (text.length() == 2 && before == 0) {
                                    if (Integer.parseInt(text) >= 1 && Integer.parseInt(text) <= 12) {
                                        text = text + "/";
                                        autoCompleteTextView.setText(text);
                                        autoCompleteTextView.setSelection(text.length());
                                        flag = true;
                                    }
                                } else if (text.length() == length && before == 0) {
                                    String sNam = text.substring(3);
                                    int year = Calendar.getInstance().get(Calendar.YEAR);

                                    if (Integer.parseInt(sNam) > year) {
                                        checkMonth = false;
                                    } else {
                                        flag = true;
                                    }
                                } else if (text.length() == length) {
                                    flag = true;
                                }
                                autoCompleteTextView.setError(flag ? null : (checkMonth ? "Định dạng " + input.getFormat() : "Ngày phải nhỏ hơn hiện tại"));
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        });
                    }
                    autoCompleteTextView.setTextColor(getResources().getColor(R.color.text_color_dim));
                    arrTextView.put(input.getName(), "");
                    linearLayout.addView(autoCompleteTextView);
                    lnInput.addView(linearLayout);

                    autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            arrTextView.put(input.getName(), autoCompleteTextView.getText().toString());
                            setButtonContinue();
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });
                }
            }

            // 60-pixel spacer after the last field, added only when at least one field was built.
            View view = new View(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60));
            lnInput.addView(view);
        }
        try {
            // serviceType stays "" for any other payment type. Integer.parseInt("") then throws in
            // the policy loop, which skips every policy.
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                serviceType = "33";
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                serviceType = "37";
            }
            if (supplierValue.equalsIgnoreCase("VP")) {
                mServiceProviderId = "VNP";
            } else if (supplierValue.equalsIgnoreCase("MB")) {
                mServiceProviderId = "MBP";
            } else if (supplierValue.equalsIgnoreCase("VT")) {
                mServiceProviderId = "VTL";
            } else if (supplierValue.equalsIgnoreCase("BL")) {
                mServiceProviderId = "BLE";
            } else if (supplierValue.equalsIgnoreCase("VG")) {
                mServiceProviderId = "VNG";
            } else if (supplierValue.equalsIgnoreCase("VC")) {
                mServiceProviderId = "VCN";
            } else if (supplierValue.equalsIgnoreCase("OC")) {
                mServiceProviderId = "OCH";
            } else if (supplierValue.equalsIgnoreCase("GC")) {
                mServiceProviderId = "GCD";
            } else if (supplierValue.equalsIgnoreCase("GA")) {
                mServiceProviderId = "GAC";
            } else if (supplierValue.equalsIgnoreCase("VNM")) {
                mServiceProviderId = "VNM";
            } else {
                mServiceProviderId = paymentType;
            }

        } catch (Exception e) {

        }
        if (!paymentType.equalsIgnoreCase("BUYCARD")
                || !paymentType.equalsIgnoreCase("FECREDIT")
                || !paymentType.equalsIgnoreCase("KPLUS")
                || !paymentType.equalsIgnoreCase("VTVCAB")
                || !paymentType.equalsIgnoreCase("PRUDENTIAL")
                || !paymentType.equalsIgnoreCase("BUS")
                || !paymentType.equalsIgnoreCase("FLYNOW")
                || !paymentType.equalsIgnoreCase("VNTRIP")
                || !paymentType.equalsIgnoreCase("WATER")
                || !paymentType.equalsIgnoreCase("TOPUP")
                || !paymentType.equalsIgnoreCase("FILM123")
                || !paymentType.equalsIgnoreCase("BILLVNPT")
                || !paymentType.equalsIgnoreCase("MYTV")
                || !paymentType.equalsIgnoreCase("ELECTRIC")
                || !paymentType.equalsIgnoreCase("ELECTRIC_V2")
                || !paymentType.equalsIgnoreCase("BILLORDER")
                || !paymentType.equalsIgnoreCase("VNEDU")
                || !paymentType.equalsIgnoreCase("VIMO")
                || !paymentType.equalsIgnoreCase("QRCODE_TYPE1")
                || !paymentType.equalsIgnoreCase("OLALA")
                || !paymentType.equalsIgnoreCase("MYTVSELTCARE")
        ) {
            // An empty or null cached list triggers an asynchronous fetch instead. No discount or
            // fee is applied to sum in that case.
            if (Constants.PRICE_POLICY_LIST != null && Constants.PRICE_POLICY_LIST.size() > 0) {
                for (int i = 0; i < Constants.PRICE_POLICY_LIST.size(); i++) {
                    PricePolicy pricePolicy = Constants.PRICE_POLICY_LIST.get(i);
                    Log.e("==TDD", pricePolicy.getServiceCode() + "--" + pricePolicy.getServiceProviderCode() + "--" + pricePolicy.getChannel());
                    try {
                        // A policy applies only when its service code, provider code
                        // (case-insensitive) and channel 2 all match. The first match wins because
                        // the fee step below always breaks.
                        if (pricePolicy.getServiceCode() != Integer.parseInt(serviceType) || !pricePolicy.getServiceProviderCode().equalsIgnoreCase(mServiceProviderId) || pricePolicy.getChannel() != 2) {
                            continue;
                        }
                        // Type 1 is a percentage of sum and type 2 a fixed amount. Any other type
                        // leaves discountAmount unchanged. Example: sum 150000 at 1.5% gives 2250.
                        // The discount is taken from sum before the fee is added.
                        if (pricePolicy.getDiscountValueType() == 1) {
                            discountAmount = (int) ((sum * pricePolicy.getDiscountValue()) / 100.0);
                        } else if (pricePolicy.getDiscountValueType() == 2) {
                            discountAmount = (int) pricePolicy.getDiscountValue();
                        }
                        discountAmountId = pricePolicy.getId();
                    } catch (Exception e) {
                        continue;
                    }
                    try {
                        // The cast applies to the product, and the division by 100 is then integer
                        // division. Example: sum 100000, 2%, fixed 1000 gives 2000 + 1000 = 3000.
                        iFee = (int) (sum * pricePolicy.getFeePercentageValue()) / 100 + pricePolicy.getFeeFixedValue();
                        if (iFee > 0) {
                            // Min and max are applied only when they are positive, and only one of
                            // them can apply. With min 5000, a fee of 3000 becomes 5000 and sum
                            // becomes 105000. A fee of zero or less is neither clamped nor added.
                            if (iFee < Integer.parseInt(pricePolicy.getMinFeeValue()) && Integer.parseInt(pricePolicy.getMinFeeValue()) > 0) {
                                iFee = Integer.parseInt(pricePolicy.getMinFeeValue());
                            } else if (iFee > Integer.parseInt(pricePolicy.getMaxFeeValue()) && Integer.parseInt(pricePolicy.getMaxFeeValue()) > 0) {
                                iFee = Integer.parseInt(pricePolicy.getMaxFeeValue());
                            }
                            sum = sum + iFee;
                        }
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
            } else {
                mGetPricePolicyTask = new GetPricePolicyTask();
                mGetPricePolicyTask.execute();
            }
        }
        mContinueButton = rootView.findViewById(R.id.continue_button);
        mContinueButton.setClickable(false);
        // The button's only action is attemptCheckCard.
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptCheckCard();
            }
        });

        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.app_name))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The class name is pushed only when the host activity is a BaseActivity. Other hosts skip
        // this step.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).pushTrashStepAction(BankConnectedFragmentMain.class.getSimpleName());
    }

    public void setPaymentType(String title) {
        PLog.d(TAG, PLog.LogCategory.UI, "title = " + title);
        this.cardType = title;
    }

    /**
     * Background task that sends the local card-init request through TransactionServiceV2 and
     * returns the raw response string.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 initLocalWithCardRequestV2) {
            mInitLocalWithCardRequestV2 = initLocalWithCardRequestV2;
        }

        @Override
        protected String doInBackground(String... strings) {
            TransactionServiceV2 txnService = new TransactionServiceV2();
            // Runs on the AsyncTask worker thread, so this request does not block the UI thread.
            String str_response = TransactionServiceV2.initLocalWithCardV2(mInitLocalWithCardRequestV2);
            return str_response;
        }

        @Override
        protected void onCancelled() {
            // Clearing the reference allows a new task to be created after cancellation. The
            // progress dialog is hidden so it does not stay on screen.
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();
        }
    }
}
