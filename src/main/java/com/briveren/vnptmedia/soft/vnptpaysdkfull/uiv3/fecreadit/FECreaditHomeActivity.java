/*
 * Shows a screen where the user enters a contract number, sends an inquiry for it on a background
 * task, and then opens the transaction detail screen or shows an alert. onCreate sets up the input
 * box, loads the service icon from the HomeItem extra, and sets the continue button's click
 * handler. On a click, the network check runs first. inquireCustomer then builds the request from
 * the typed text and starts InquirePartnerFinance. That task's onPostExecute parses the JSON reply
 * with Jackson and picks the next step from the response code and the bill amount. The HomeItem
 * and the typed text are passed on to the detail screen as extras.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fecreadit;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance.FinanceServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance.InquirePartnerFinanceRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FECreaditHomeActivity extends BaseActivity {
    private static final String TAG = FECreaditHomeActivity.class.getName();
    private AwesomeProgressDialog pDialog;
    private UIV3Button button;
    private RecyclerView recyclerView;
    private RelativeLayout recentContainer;
    private UIV3EditTextBox uiv3EditTextBox;

    private HomeItem mItem;
    private List<RemindItem> lstItems = new ArrayList<>();
    private boolean isGetrecent = false;
    /**
     * Holds the task that inquireCustomer started; onPostExecute sets it back to null when the
     * reply arrives.
     */
    private InquirePartnerFinance mInquirePartnerFinance;
    private UIV3NavigationBar uiv3NavigationBar;
    private ImageView imageIcon;

    private String monthRenewName = "";
    private String monthRenewValue = "";

    // keeps only letters and digits
    private final InputFilter mCustomerCode = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null tells the framework to accept the source as typed, so the rebuilt
            // text in sb is only used when at least one character was dropped.
            boolean keepOriginal = true;
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c))
                    sb.append(c);
                else
                    keepOriginal = false;
            }
            // Example: pasting "AB-12 3" drops the dash and the space, so the filter returns
            // "AB123" in place of the original.
            if (keepOriginal)
                return null;
            else {
                // When the source carries spans, they are copied onto the filtered text so the
                // inserted text keeps its spans.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }

    };

    /**
     * Character.isLetter accepts any Unicode letter, not only ASCII, so accented letters pass this
     * check.
     */
    private boolean isAllowed(char c) {
        return Character.isLetter(c) || Character.isDigit(c);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag makes the system draw the status bar icons dark.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_fecreadit_home);

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("FE Credit");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FECreaditHomeActivity.this.finish();
            }
        });

        button = findViewById(R.id.button_continue);
        // The continue button starts disabled; the text watcher below enables it on the first
        // edit.
        button.setButtonState(false, false);

        uiv3EditTextBox = findViewById(R.id.edit_text_box);
        uiv3EditTextBox.setTextTittle("Số hợp đồng");
        uiv3EditTextBox.setHint("Nhập số hợp đồng");
        pDialog = new AwesomeProgressDialog(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        recentContainer = findViewById(R.id.recentContainer);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The recent-items list stays hidden; nothing on this screen fills the adapter.
        recentContainer.setVisibility(View.GONE);
        recyclerView.setNestedScrollingEnabled(false);

        imageIcon = findViewById(R.id.image_icon);

        // This hint from the string resource replaces the literal hint set a few lines above.
        uiv3EditTextBox.setHint(getString(R.string.evn_text_hint_tv_service_detail));
        uiv3EditTextBox.setTittleColor(R.color.neural_900);
        uiv3EditTextBox.updateBackground();
        uiv3EditTextBox.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // The filters run in order. mCustomerCode drops anything that is not a letter or digit,
        // AllCaps then upper-cases the rest, and LengthFilter caps the result at 22 characters.
        // For example, typing "ab-12" leaves "AB12".
        uiv3EditTextBox.setFilter(new InputFilter[]{mCustomerCode, new InputFilter.AllCaps(), new InputFilter.LengthFilter(22)});
        uiv3EditTextBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.toString().length();
                button.setButtonState(true, true);
            }
        });

        // If the "serviceItem" extra is absent, mItem stays null, the icon is not loaded, and null
        // is forwarded to the detail screen.
        if (getIntent() != null) {
            mItem = (HomeItem) getIntent().getSerializableExtra("serviceItem");
        }
        if (mItem != null) {
            String urlImage = mItem.getImgUrl();

            // Glide shows the wallet placeholder until the image at the item's URL has loaded.
            Glide.with(this)
                    .load(urlImage)
                    .placeholder(R.drawable.fenbeno_wallet)
                    .centerCrop()
                    .fitCenter()
                    .into(imageIcon);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inquiry only starts when the network check passes; otherwise a one-button
                // alert with an empty click handler is shown.
                if (NetworkUtil.isAvailable(FECreaditHomeActivity.this)) {
                    inquireCustomer();
                } else {
                    new UIV3AlertDialogOneButton(FECreaditHomeActivity.this)
                            .setTitle("Thông Báo")
                            .setContent(getString(R.string.str_network))
                            .setButtonTitle("Đã Hiểu")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }
            }
        }); // --btn click
    }

    /**
     * Sends nothing when the box is empty. Otherwise it builds the request from fixed fields, the
     * typed contract number, and two copies of the current time in milliseconds as strings.
     */
    private void inquireCustomer() {
        if (!TextUtils.isEmpty(uiv3EditTextBox.getText().toString())) {
            InquirePartnerFinanceRequest request = new InquirePartnerFinanceRequest(
                    "INQUIRE",
                    "1.0.6",
                    "2380",
                    "32",
                    "FEC",
                    uiv3EditTextBox.getText().toString(),
                    "FEC",
                    "1",
                    "",
                    System.currentTimeMillis() + "",
                    System.currentTimeMillis() + "",
                    ""
            );

            // A new task object is created for each inquiry because an AsyncTask instance can only
            // be executed once.
            mInquirePartnerFinance = new InquirePartnerFinance(request);
            mInquirePartnerFinance.execute();
        }
    }

    /**
     * Runs the finance inquiry off the UI thread. It shows the progress dialog before the call and
     * acts on the raw string reply afterwards.
     */
    public class InquirePartnerFinance extends AsyncTask<String, String, String> {
        private InquirePartnerFinanceRequest mInquirePartnerFinanceRequest;

        public InquirePartnerFinance(InquirePartnerFinanceRequest inquirePartnerFinanceRequest) {
            this.mInquirePartnerFinanceRequest = inquirePartnerFinanceRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is visible
            // for the whole call.
            pDialog.show();
        }

        @Override
        protected String doInBackground(final String... params) {
            // The service call runs here on a worker thread; its string reply goes unchanged to
            // onPostExecute.
            String response = FinanceServiceCommon.inquireFinance(mInquirePartnerFinanceRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + response);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            pDialog.hide();
            mInquirePartnerFinance = null;
            boolean isResponseAvailable = (response != null);

            // A null or empty reply only hides the dialog; no alert is shown.
            if (!"".equalsIgnoreCase(response) & isResponseAvailable) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    InquirePartnerResponse inquirePartnerResponse = null;
                    try {
                        // A parse failure is logged and leaves the response null, which the next
                        // check turns into the busy alert.
                        inquirePartnerResponse = mapper.readValue(response, InquirePartnerResponse.class);
                    } catch (IOException e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }
                    if (inquirePartnerResponse == null) {
                        new UIV3AlertDialogOneButton(FECreaditHomeActivity.this)
                                .setTitle("Thông Báo")
                                .setContent("Hệ thống đang bận, vui lòng thử lại")
                                .setButtonTitle("OK")
                                .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();

                        return;
                    }
                    // A reply without a response code is dropped silently.
                    if (inquirePartnerResponse.getResponseCode() == null) return;
                    // ma thanh cong
                    if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                        {
                            // a bill amount of "0" means the customer has no debt
                            if (inquirePartnerResponse.getBillAmount() == null || !inquirePartnerResponse.getBillAmount().equals("0")) {
                                // Only the exact string "0" counts as no debt. A null bill amount,
                                // "150000" or even "00" all open the detail screen.
                                Intent intent = new Intent(FECreaditHomeActivity.this, FECreditTransactionDetail.class);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("serviceItem", mItem);
                                // The customerId extra is only added when the box has text;
                                // otherwise the detail screen reads null for it.
                                if (uiv3EditTextBox != null)
                                    if (!TextUtils.isEmpty(uiv3EditTextBox.getText().toString()))
                                        intent.putExtra("customerId", uiv3EditTextBox.getText().toString());
                                startActivity(intent);
                            } else {
                                new UIV3AlertDialogOneButton(FECreaditHomeActivity.this)
                                        .setTitle("Thông Báo")
                                        .setContent("Khách hàn hết nợ")
                                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_blue)
                                        .setButtonTitle("OK")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        })
                                        .show();
                            }
                        }
                    } else {
                        String message = "";
                        // Code "-99" shows the server's own description. Any other code is looked
                        // up in Constants.ERRORS_COLLECTION, and a code with no entry falls back
                        // to the fixed invalid-contract message.
                        if (inquirePartnerResponse.getResponseCode().equals("-99")) {
                            message = inquirePartnerResponse.getDescription();
                        } else {
                            message = Constants.ERRORS_COLLECTION.get(inquirePartnerResponse.getResponseCode()) == null ?
                                    "Số hợp đồng không hợp lệ. Vui lòng nhập lại" :
                                    Constants.ERRORS_COLLECTION.get(inquirePartnerResponse.getResponseCode());
                        }
                        new UIV3AlertDialogOneButton(FECreaditHomeActivity.this)
                                .setTitle("Thông Báo")
                                .setContent(message)
                                .setButtonTitle("OK")
                                .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                    }
                } catch (Exception ex) {
                    // Any exception thrown while handling the reply is only logged; the user sees
                    // no alert.
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + ex.getMessage());
                }
            }
        }
    }
}
