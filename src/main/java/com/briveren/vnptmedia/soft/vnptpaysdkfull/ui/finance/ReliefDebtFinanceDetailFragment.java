/*
 * Shows the debt details from a successful inquiry and lets the user choose an amount to pay
 * before moving on to payment method selection. onCreateView reads the "serviceItem",
 * "inquirePartnerResponse" and "customerId" arguments, parses the customer name, ID, date and
 * minimum amount out of the reply's options string, and fills the labels. A text watcher reformats
 * the amount field with grouping separators as the user types and updates the continue button's
 * look. On click, attemptContinue checks the amount again and passes it, together with the reply,
 * to PaymentMethodFragmentSelection.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomEdittext;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ReliefDebtFinanceDetailFragment extends Fragment {

    private CustomTextView titleService;
    private CustomTextView tvServiceName;
    private CustomTextView customerName;
    private CustomTextView customerCMND;
    private CustomTextView customerId;
    private CustomTextView sumAmount;
    private CustomTextView debitAmount;
    private CustomTextView minAmount;
    private CustomTextView dateCheckOut;
    private CustomTextView minMaxRange;
    private HomeItem mItem;
    private ImageView tvServiceImage;
    private CustomEdittext tvAmount;
    private Button mContinue;

    /**
     * Groups every three digits, so 1500000 becomes "1,500,000"; the separator character follows
     * the default locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    private InquirePartnerResponse inquirePartnerResponse;
    /**
     * Stays "" when there are no arguments, but becomes null if the arguments lack "customerId",
     * which FinanceServiceFragment leaves out when its field is empty.
     */
    private String mCustomerId = "";

    public ReliefDebtFinanceDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.finance_service_detail_fragment, container, false);

        // A missing or wrongly typed argument is ignored here, leaving the fields at their
        // defaults.
        if (getArguments() != null) {
            try {
                mItem = (HomeItem) getArguments().getSerializable("serviceItem");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                mCustomerId = getArguments().getString("customerId");
            } catch (Exception ex) {

            }
        }

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mContinue = (Button) view.findViewById(R.id.continue_button);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptContinue();
            }
        });

        titleService = (CustomTextView) view.findViewById(R.id.titleService);
        tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        customerName = (CustomTextView) view.findViewById(R.id.customerName);
        customerCMND = (CustomTextView) view.findViewById(R.id.customerCMND);
        minAmount = (CustomTextView) view.findViewById(R.id.minAmount);
        customerId = (CustomTextView) view.findViewById(R.id.customerId);
        sumAmount = (CustomTextView) view.findViewById(R.id.sumAmount);
        debitAmount = (CustomTextView) view.findViewById(R.id.debitAmount);
        dateCheckOut = (CustomTextView) view.findViewById(R.id.dateCheckOut);
        minMaxRange = (CustomTextView) view.findViewById(R.id.minMaxRange);
        tvServiceImage = (ImageView) view.findViewById(R.id.tvServiceImage);
        tvAmount = (CustomEdittext) view.findViewById(R.id.tvAmount);

        tvAmount.addTextChangedListener(new TextWatcher() {

            // Holds the last text this watcher wrote; setText below fires onTextChanged again with
            // that same text, and the comparison stops the watcher from reformatting it in a loop.
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before reformatting and again in the nested call that setText triggers, so
                // the button's final look reflects the formatted text.
                setButtonContinue();

                if (!s.toString().equals("") && !s.toString().equals(current)) {
                    try {
                        // Strips commas, dots and spaces so already grouped text parses again, and
                        // keeps at most eight digits: "123456789" becomes "12345678", so the
                        // amount never exceeds 99,999,999, well inside int range.
                        String cleanString = s.toString().replaceAll("[,. ]", "");
                        if (cleanString.length() > 8) {
                            cleanString = cleanString.substring(0, 8);
                        }
                        double parsed = Double.parseDouble(cleanString);
                        // NumberFormat.getInstance uses the default locale, so 12345 shows as
                        // "12,345" or "12.345"; both separators are stripped again by
                        // setButtonContinue and attemptContinue. Input that does not parse throws
                        // and is left as typed, and the caret is moved to the end after each
                        // rewrite.
                        String formatted = NumberFormat.getInstance().format((parsed));
                        current = formatted;

                        tvAmount.setText(formatted);
                        tvAmount.setSelection(formatted.length());
                    } catch (Exception ex) {

                    }

                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        try {
            if (mItem != null) {
                String urlImage = mItem.getImgUrl();
                Glide.with(getActivity())
                        .load(urlImage)
                        .placeholder(R.drawable.fenbeno_wallet)
                        .centerCrop()
                        .fitCenter()
                        .into(tvServiceImage);
            }
        } catch (Exception ex) {

        }


        customerId.setText(mCustomerId);

        int minAmountValue = 0;
        int sumAmountValue = 0;
        String cn = "";
        String cmnd = "";
        String dateCheck = "";
        try {
            // The options string is read as " - "-separated "label: value" parts in a fixed order
            // (name, ID number, date, minimum amount), each value being the text between the first
            // and any second colon; a part ending in ": 5,000 VND" gives a minimum of 5000.
            String[] options = inquirePartnerResponse.getOptions().split(" - ");

            // The bill amount is parsed before the option parts, so if a later part is missing,
            // the sum is still set while the minimum stays 0 and the range text is never written.
            sumAmountValue = Integer.parseInt(inquirePartnerResponse.getBillAmount());

            cn = options[0].trim().split(":")[1].trim();
            cmnd = options[1].trim().split(":")[1].trim();
            // Dashes in the date value are shown as slashes.
            dateCheck = options[2].trim().split(":")[1].trim().replaceAll("-", "\\/");

            minAmountValue = Integer.parseInt(options[3].trim().split(":")[1].trim().replaceAll(",", "").replaceAll("VND", "").trim());

            String format = "S\u1ed1 ti\u1ec1n t\u1eeb " + nft.format(minAmountValue) + "đ đến " + nft.format(sumAmountValue) + "đ";

            minMaxRange.setText(format);
        } catch (Exception ex) {
            Log.e("===EXXX", ex.getMessage());
        }
        customerName.setText(cn);
        customerCMND.setText(cmnd);
        dateCheckOut.setText(dateCheck);

        // A minimum of zero, which includes the case where parsing failed, leaves the minimum
        // label blank.
        if (minAmountValue > 0) {
            minAmount.setText(nft.format(minAmountValue) + "đ");
        } else {
            minAmount.setText("");
        }

        // Both labels show the full bill amount, or "0đ" when it could not be parsed.
        sumAmount.setText(nft.format(sumAmountValue) + "đ");
        debitAmount.setText(nft.format(sumAmountValue) + "đ");

        return view;
    }


    /**
     * Only the button's look changes here; the amount is checked again in attemptContinue. For
     * example, "1,000" strips to 1000 and shows the active look, while text that does not parse
     * counts as 0 and shows the disabled look.
     */
    private void setButtonContinue() {
        int amount = 0;
        try {
            amount = Integer.parseInt(tvAmount.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim());
        } catch (Exception ex) {

        }
        if (!TextUtils.isEmpty(tvAmount.getText().toString()) && amount >= 1000) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    private void attemptContinue() {
        boolean cancel = false;
        View focusView = null;
        String errorMessage = "";

        String amount = "0";
        try {
            amount = tvAmount.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
        } catch (Exception ex) {

        }

        // An empty amount and an amount under 1000 both stop the flow: the field gets focus and a
        // dialog shows the matching message.
        if (amount != null && "".equalsIgnoreCase(amount)) {
            focusView = tvAmount;
            errorMessage = "Vui lòng nhập số tiền.";
            cancel = true;
        } else if (Integer.parseInt(amount) < 1000) {
            focusView = tvAmount;
            errorMessage = "Số tiền thanh toán tối thiểu là 1.000đ. Vui lòng nhập lại.";
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            new AwesomeErrorDialog(getContext())
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.error_dialog_title))
                    .setMessage(errorMessage)
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    }).show();
        } else {
            Fragment fragment = new PaymentMethodFragmentSelection();

            Bundle bundle = new Bundle();
            bundle.putString("serviceType", "32");
            bundle.putString("paymentType", "FECREDIT");
            bundle.putString("provinceId", "PFE");
            bundle.putString("receivePhone", mCustomerId);
            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            // Passes the typed amount, not the bill total, as "sumAmount"; the receiving phone is
            // the contract code, and the other three strings are fixed values for this service.
            bundle.putInt("sumAmount", Integer.parseInt(amount));

            fragment.setArguments(bundle);
            // The payment screen replaces this one on the back stack, and commitAllowingStateLoss
            // lets the commit go ahead even after the activity has saved its state.
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                    .replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }

}
