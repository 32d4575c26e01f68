/*
 * Shows the inquiry result for one contract, collects the amount to pay, and hands it to the
 * payment method screen. onCreate reads the HomeItem, InquirePartnerResponse and customer id
 * extras. It splits the response's options text into name, id, date and minimum amount, and shows
 * them with the bill amount using thousands grouping. A text watcher switches the confirm button
 * between an inactive state and an active one that shows the typed amount and calls
 * attemptContinue. attemptContinue strips separators, checks the amount, and then either shows an
 * error dialog or starts ActivityPaymentMethodSelection with fixed service extras, the customer id
 * and the parsed amount.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fecreadit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomEdittext;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FECreditTransactionDetail extends BaseActivity {
    private ImageView tvServiceImage;
    private UIV3TextView customerName;
    private UIV3TextView customerCMND;
    private UIV3TextView minAmount;
    private UIV3TextView customerId;
    private UIV3TextView debitAmount;
    private UIV3TextView dateCheckOut;
    private UIV3TextView minMaxRange;
    private UIV3EditTextBox uiv3EditTextBox;
    private UIV3PaymentConfirmButton uiv3PaymentConfirmButton;
    private CustomEdittext tvAmount;


    private HomeItem mItem;
    private InquirePartnerResponse inquirePartnerResponse;
    /**
     * The pattern groups digits by thousands using the default locale's separator, e.g. 1500000
     * becomes "1,500,000" where the separator is a comma.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Becomes null if the "customerId" extra was not sent, because getStringExtra returns null for
     * a missing key.
     */
    private String mCustomerId = "";
    private UIV3NavigationBar uiv3NavigationBar;

    private void attemptContinue() {

        String strSumAmount;
        String message = "";
        boolean cancel = false;

        try {
            // Removes both dots and commas, so "1.500.000" and "1,500,000" both become "1500000".
            strSumAmount = uiv3EditTextBox.getText().toString()
                    .replaceAll("\\.", "").replaceAll(",", "").trim();
        } catch (Exception e) {
            // The fallback "0" fails the minimum check below, so a read error ends in the
            // minimum-amount message.
            strSumAmount = "0";
        }


        if (strSumAmount != null && "".equalsIgnoreCase(strSumAmount)) {
            message = "Vui lòng nhập số tiền.";
            cancel = true;
        } else {
            try {
                // Amounts under 1000 are rejected; for example, "999" shows the minimum-amount
                // message.
                if (Integer.parseInt(strSumAmount) < 1000) {
                    message = "Số tiền thanh toán tối thiểu là 1.000đ. Vui lòng nhập lại.";
                    cancel = true;
                }
            } catch (NumberFormatException e) {
                // parseInt throws above 2147483647, so an entry such as "3000000000" gets the
                // over-limit message.
                message = "Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.";
                cancel = true;
            }
        }


        if (cancel) {
            new AwesomeErrorDialog(this)
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.error_dialog_title))
                    .setMessage(message)
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .show();

        } else {
            Intent intent = new Intent(this, ActivityPaymentMethodSelection.class);                                         // goi chon thanh toan
            intent.putExtra("serviceType", "32");
            intent.putExtra("paymentType", "FECREDIT");
            intent.putExtra("provinceId", "PFE");
            // The customer id travels under the "receivePhone" key.
            intent.putExtra("receivePhone", mCustomerId);
            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);

            // Parsing again cannot fail here, because this branch is only reached after the same
            // string parsed successfully above.
            intent.putExtra("sumAmount", Integer.parseInt(strSumAmount));

            startActivity(intent);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_fecredit_transaction_detail);



        if (getIntent() != null) {
            // Any failure while reading extras is swallowed, and the fields keep their defaults.
            try {
                mItem = (HomeItem) getIntent().getSerializableExtra("serviceItem");
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
                mCustomerId = getIntent().getStringExtra("customerId");

            } catch (Exception e) {
            }
        }


        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("FE Credit");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FECreditTransactionDetail.this.finish();
            }
        });


        tvServiceImage = (ImageView) findViewById(R.id.image_icon);


        customerName = (UIV3TextView) findViewById(R.id.customerName);
        customerCMND = (UIV3TextView) findViewById(R.id.customerCMND);
        minAmount = (UIV3TextView) findViewById(R.id.minAmount);
        customerId = findViewById(R.id.customerId);
        debitAmount = (UIV3TextView) findViewById(R.id.debitAmount);
        dateCheckOut = (UIV3TextView) findViewById(R.id.dateCheckOut);
        minMaxRange = findViewById(R.id.minMaxRange);

        try {

            //Get image from url
            String urlImage = mItem.getImgUrl();
            Glide.with(this)
                    .load(urlImage)
                    .placeholder(R.drawable.fenbeno_wallet)
                    .centerCrop()
                    .fitCenter()
                    .into(tvServiceImage);
        } catch (Exception ex) { /* no thing to do */ }

        customerId.setText(mCustomerId);

        // extract data; values parsed before a failure are kept
        String customerNameExtract = "";
        String customerIdExtract = "";
        String customerDate = "";
        int debitValue = 0;
        int minAmountValue = 0;
        try {
            // The options are expected as " - "-separated segments, each of the form "label:
            // value". For example, "A: NAME - B: 123 - C: 5-6 - D: 1,000,000 VND" gives "NAME",
            // "123", "5/6" and 1000000. split(":")[1] keeps only the text between the first and
            // second colon.
            String arr[] = inquirePartnerResponse.getOptions().split(" - ");

            // The bill amount is parsed before the segments, so its value survives a failed
            // segment lookup; a null options string fails earlier and leaves it at 0.
            debitValue = Integer.parseInt(inquirePartnerResponse.getBillAmount());

            customerNameExtract = arr[0].trim().split(":")[1].trim();
            customerIdExtract = arr[1].trim().split(":")[1].trim();
            // In the regex replacement, "\\/" yields a literal slash, turning each hyphen in the
            // date into "/".
            customerDate = arr[2].trim().split(":")[1].trim().replaceAll("-", "\\/");
            String minAmountGet = arr[3].trim().split(":")[1].trim().replaceAll(",", "").replaceAll("VND", "").trim();
            minAmountValue = Integer.parseInt(minAmountGet);

            // The range line is only set when all four segments and the bill amount have parsed.
            minMaxRange.setText("Số tiền từ " + amountFormat.format(minAmountValue) + "đ đến " + amountFormat.format(debitValue) + "đ");
        } catch (Exception ex) {
            // Resetting to 0 makes the minimum-amount view show empty text instead of a partial
            // value.
            minAmountValue = 0;
            Log.e("===EXXX", ex.getMessage());
        }

        customerName.setText(customerNameExtract);
        customerCMND.setText(customerIdExtract);
        dateCheckOut.setText(customerDate);

        if (minAmountValue > 0) {
            minAmount.setText(amountFormat.format(minAmountValue) + "đ");
        } else {
            minAmount.setText("");
        }

        debitAmount.setText(amountFormat.format(debitValue) + "đ");

        uiv3EditTextBox = findViewById(R.id.input_money);
        uiv3EditTextBox.setTextTittle("Số tiền thanh t.oán");
        uiv3EditTextBox.setHint("Nhập số tiền muốn nạp");
        uiv3EditTextBox.setTittleColor(R.color.neural_900);
        // The 22-character cap and number input type apply to the amount box; separators typed or
        // shown here are stripped later in attemptContinue.
        uiv3EditTextBox.setFilter(new InputFilter[]{new InputFilter.LengthFilter(22)});
        uiv3EditTextBox.updateBackground();

        uiv3EditTextBox.setInputType(InputType.TYPE_CLASS_NUMBER);
        uiv3PaymentConfirmButton = findViewById(R.id.button_continue);
        uiv3PaymentConfirmButton.hideMoney(true);
        // The button starts inactive with an empty click handler until the watcher sees a usable
        // amount.
        uiv3PaymentConfirmButton.setData("Tiếp Tục", "", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        uiv3PaymentConfirmButton.getButton().hideIcon();
        uiv3EditTextBox.addTextChangedListenerForPhoneMoney(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, "0" and "00" keep the button inactive; anything else, including "5"
                // or "000", activates it, and attemptContinue does the real validation.
                if (s.toString().length() > 0 && !s.toString().equalsIgnoreCase("0") && !s.toString().equalsIgnoreCase("00")) {
                    uiv3PaymentConfirmButton.getButton().hideIcon();
                    // The active state shows the typed text as the amount and routes clicks to
                    // attemptContinue.
                    uiv3PaymentConfirmButton.setData("Xác Nhận Và Thanh Toán", uiv3EditTextBox.getText(), true,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    attemptContinue();
                                }

                            });
                    uiv3PaymentConfirmButton.hideMoney(false);
                    uiv3PaymentConfirmButton.getButton().setBackground(FECreditTransactionDetail.this.getDrawable(R.drawable.bkg_uiv3_one_button_blue));
                } else {
                    // Going back to the inactive state replaces the click handler with an empty
                    // one, so clicks do nothing until a new amount is typed.
                    uiv3PaymentConfirmButton.hideMoney(true);
                    uiv3PaymentConfirmButton.setData("Tiếp Tục", "", false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }

                            });
                    uiv3PaymentConfirmButton.getButton().hideIcon();

                }
            }
        });


    }
}
