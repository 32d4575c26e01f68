/*
 * Collects a TV subscriber identifier for one provider, checks it locally and then with the
 * provider, and opens TvServiceTransactionDetailActivity with the result. onCreate reads the
 * TvServiceItem extra and sets mProviderName, which every later step tests by substring: "VTVCab"
 * and "MyTV" each pick their own input filter, hint and lookup task, and any other name is handled
 * as K+. A TextWatcher enables or disables the continue button as the field fills or empties.
 * onClick validates the text and starts the matching task, whose listener either launches the next
 * screen or writes into mInvalidCustomerInfo. The guide row opens a GuideFragment and is hidden
 * for MyTV.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.KPlusInquirePartnerTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.MyTVNetGetMemberInfoTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.VtvCabInquirePartnerTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.GuideFragment;

import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TvServiceDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = TvServiceDetailActivity.class.getName();

    private LinearLayout mCustomerInputLayout;
    private EditText mCustomerInput;
    private Button mContinueButton;
    private TvServiceItem mTvServiceItem;
    private ImageView mTvServiceImage;
    private TextView mTvServiceName;
    /**
     * Empty until onCreate reads the service item, and stays empty if that extra is missing, so no
     * "VTVCab" or "MyTV" check matches and the numeric K+ setup and K+ inquiry are used.
     */
    private String mProviderName = "";
    private String monthRenewName = "";
    private String monthRenewValue = "";
    private TextView tvWarningMobilePhone;
    /**
     * Shared error line: its text is set by onCreate per provider, by the focus listener, by
     * validation and by the task error callbacks, so whatever was written last is what it shows.
     */
    private TextView mInvalidCustomerInfo;

    /**
     * Kept in fields so the completion callbacks can read the service provider id and service id
     * back from the task that ran.
     */
    private VtvCabInquirePartnerTask mVtvCabInquirePartnerTask;
    private KPlusInquirePartnerTask mKPlusInquirePartnerTask;

    private MyTVNetGetMemberInfoTask mGetMemberInfoTask;

    private BottomSheetBehavior mBottomSheetBehavior;
    private GuideFragment mGuideFragment;

    private LinearLayout mGuide;


    /**
     * Returns true when the field is non-empty and, for MyTV providers, any text containing '@'
     * also passes Utility.isValidEmail; text without '@' skips the email check. It is consulted
     * only in onCreate, before mProviderName is set and while the field is still empty, so there
     * it yields false.
     */
    private boolean isEnable() {


        String msisdn = TextUtils.isEmpty(mCustomerInput != null ? mCustomerInput.getText().toString() : "") ? "" : mCustomerInput.getText().toString();
        if (TextUtils.isEmpty(msisdn)) {
            return false;
        }

        if (mProviderName != null
                && mProviderName.contains("MyTV")
                && mCustomerInput.getText().toString().contains("@")
                && !Utility.isValidEmail(mCustomerInput.getText().toString())) {
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continueButton) {
            // Read once and captured by every listener below as an effectively final local.
            String msisdn = mCustomerInput.getText().toString();
            boolean cancel = false;
            View focusView = null;

            // Empty input only makes the error line visible without setting its text, so it shows
            // the provider message from onCreate or a later one such as the focus-loss prompt.
            if (TextUtils.isEmpty(msisdn)) {

                cancel = true;
                focusView = mCustomerInput;
                mInvalidCustomerInfo.setVisibility(View.VISIBLE);

            } else if (mProviderName.contains("MyTV")
                    && mCustomerInput.getText().toString().contains("@")
                    && !Utility.isValidEmail(mCustomerInput.getText().toString())) {
                // MyTV text with '@' that fails Utility.isValidEmail is rejected here, before any
                // request is made.
                mInvalidCustomerInfo.setText("Tài khoản không đúng.\nBạn vui lòng kiểm tra lại.");
                mInvalidCustomerInfo.setVisibility(View.VISIBLE);
                cancel = true;
                focusView = mCustomerInput;
            }
            if (cancel) {
                // There was an error; focus the form field with the error.
                focusView.requestFocus();
            } else {

                // The provider is chosen by substring in this order: a name containing "VTVCab"
                // goes to the VTVcab inquiry, one containing "MyTV" to the member lookup, and any
                // other name, including the empty default, to the K+ inquiry.
                if (mProviderName.contains("VTVCab")) {
                    // The code strings are passed to the task as they stand; the task is stored in
                    // the field because the completion callback reads its ids back.
                    mVtvCabInquirePartnerTask = new VtvCabInquirePartnerTask("32", "VTVCAB", msisdn,
                            TvServiceDetailActivity.this, new VtvCabInquirePartnerTask.VtvCabInquirePartnerListener() {
                        @Override
                        public void vtvCabInquirePartnerOnComplete(InquirePartnerResponse response) {
                            Intent intent = new Intent(TvServiceDetailActivity.this, TvServiceTransactionDetailActivity.class);
                            if (mTvServiceItem != null) {
                                intent.putExtra("serviceItem", mTvServiceItem);
                            }
                            // Integer.parseInt throws NumberFormatException unless the bill amount
                            // is a plain integer string; for example "150000" becomes 150000,
                            // while a decimal or grouped value would throw before the screen is
                            // launched.
                            intent.putExtra("sumAmount", Integer.parseInt(response.getBillAmount()));
                            intent.putExtra("paymentType", "VTVCAB");
                            intent.putExtra("inquirePartnerResponse", response);
                            intent.putExtra("provinceName", "Dịch vụ VTVcab");
                            intent.putExtra("provinceId", mVtvCabInquirePartnerTask.getServiceProviderId());
                            intent.putExtra("billMonth", monthRenewName);
                            intent.putExtra("serviceType", mVtvCabInquirePartnerTask.getServiceId());
                            if (mTvServiceItem != null) {
                                intent.putExtra("serviceItem", mTvServiceItem);
                            }
                            // The msisdn that was sent, so later edits to the field do not change it.
                            intent.putExtra("customerId", msisdn);
                            startActivity(intent);
                        }

                        @Override
                        public void vtvCabInquirePartnerOnError(String message) {
                            // VTVcab errors show the task's message as is, unlike the fixed texts
                            // used for MyTV and K+.
                            mInvalidCustomerInfo.setText(message);
                            mInvalidCustomerInfo.setVisibility(View.VISIBLE);
                        }
                    });
                    mVtvCabInquirePartnerTask.execute();
                } else if (mProviderName.contains("MyTV")) {
                    // The request carries fixed arguments plus the entered identifier; its member
                    // key is read back from this same object in the success callback.
                    GetMemberInfoRequest getMemberInfoRequest =
                            new GetMemberInfoRequest("get_member_info", "1.0.6", "2380", "40", msisdn, "");
                    mGetMemberInfoTask = new MyTVNetGetMemberInfoTask("40", "MYTVNET", getMemberInfoRequest,
                            TvServiceDetailActivity.this, new MyTVNetGetMemberInfoTask.GetMemberInfoListener() {
                        @Override
                        public void getMemberInfoComplete(String memberId) {
                            Intent intent = new Intent(TvServiceDetailActivity.this, TvServiceTransactionDetailActivity.class);
                            if (mTvServiceItem != null) {
                                intent.putExtra("serviceItem", mTvServiceItem);
                            }
                            intent.putExtra("customerId", msisdn);
                            // This path sends only member data and no bill amount, payment type or
                            // inquiry response, so the next screen gets no "paymentType" extra for
                            // MyTV.
                            intent.putExtra("memberId", memberId);
                            intent.putExtra("memberKey", getMemberInfoRequest.getMember_key());
                            startActivity(intent);

                        }

                        @Override
                        public void getMemberInforOnError(String error) {
                            // The error text from the task is ignored and a fixed account message
                            // is shown instead.
                            mInvalidCustomerInfo.setText("Tài khoản không đúng.\nBạn vui lòng kiểm tra lại.");
                            mInvalidCustomerInfo.setVisibility(View.VISIBLE);
                        }
                    });
                    mGetMemberInfoTask.execute();
                } else {
                    // Fallback for every provider name not matched above.
                    mKPlusInquirePartnerTask = new KPlusInquirePartnerTask("32", "KPLUS", msisdn,
                            TvServiceDetailActivity.this, new KPlusInquirePartnerTask.KPlusInquirePartnerListener() {
                        @Override
                        public void kPlusInquirePartnerOnComplete(InquirePartnerResponse response) {
                            Intent intent = new Intent(TvServiceDetailActivity.this, TvServiceTransactionDetailActivity.class);
                            intent.putExtra("sumAmount", Integer.parseInt(response.getBillAmount()));
                            intent.putExtra("paymentType", "KPLUS");
                            intent.putExtra("inquirePartnerResponse", response);
                            intent.putExtra("provinceName", "Dịch vụ K+");
                            intent.putExtra("provinceId", mKPlusInquirePartnerTask.getServiceProviderId());
                            intent.putExtra("billMonth", monthRenewName);
                            intent.putExtra("serviceType", mKPlusInquirePartnerTask.getServiceId());
                            if (mTvServiceItem != null) {
                                intent.putExtra("serviceItem", mTvServiceItem);
                            }
                            intent.putExtra("customerId", msisdn);
                            startActivity(intent);
                        }

                        @Override
                        public void kPlusInquirePartnerOnError(String message) {
                            // As with MyTV, the task's message is replaced by a fixed text.
                            mInvalidCustomerInfo.setText("Số thẻ giải mã không đúng.\nBạn vui lòng kiểm tra lại.");
                            mInvalidCustomerInfo.setVisibility(View.VISIBLE);
                        }
                    });
                    mKPlusInquirePartnerTask.execute();
                }
            }
        } else if (id == R.id.guide) {

            // Hides the keyboard for the currently focused view before the guide is shown.
            Utility.hideKeyboard(this, this.getCurrentFocus());

            // Created once, with the provider name as its "service" argument, and reused on later
            // taps; mProviderName does not change after onCreate, so the argument stays current.
            if (mGuideFragment == null) {
                mGuideFragment = new GuideFragment();
                Bundle bundle = new Bundle();
                bundle.putString("service", mProviderName);
                mGuideFragment.setArguments(bundle);
            }
            mGuideFragment.show(getSupportFragmentManager(), "guideFragment");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_service_detail_fragment);
        mCustomerInput = findViewById(R.id.customerInput);
        tvWarningMobilePhone = findViewById(R.id.tvWarningMobilePhone);
        mInvalidCustomerInfo = findViewById(R.id.invalidCustomerInfo);
        // The watcher is a field initialized when the activity is constructed, so it already
        // exists here; it touches mContinueButton only when the text changes, which happens after
        // the button is found below.
        mCustomerInput.addTextChangedListener(mCustomerInfoTextWatcher);
        mCustomerInputLayout = findViewById(R.id.customerInputLayout);

        mContinueButton = findViewById(R.id.continueButton);
        mContinueButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so clickability is set after it; isEnable
        // returns false here because the field is still empty, leaving the button inert until the
        // TextWatcher enables it.
        mContinueButton.setClickable(isEnable());

        mTvServiceImage = findViewById(R.id.tvServiceImage);
        mTvServiceName = findViewById(R.id.tvServiceName);
        if (getIntent() != null) {
            // The incoming key is "tvServiceItem", while the outgoing intents use "serviceItem".
            mTvServiceItem = (TvServiceItem) getIntent().getSerializableExtra("tvServiceItem");
            if (mTvServiceItem != null) {
                mProviderName = mTvServiceItem.getName();
                mTvServiceName.setText(mProviderName);
                mTvServiceImage.setImageDrawable(getResources().getDrawable(mTvServiceItem.getDrawable()));
                // MyTV gets its own hint and invalid message; every other provider uses the VTVcab
                // texts.
                if (mProviderName.contains("MyTV")) {
                    mInvalidCustomerInfo.setText(getResources().getString(R.string.text_invalid_tv_service_mytv));
                    mCustomerInput.setHint(getResources().getString(R.string.text_hint_tv_service_mytv_detail));

                } else {

                    mInvalidCustomerInfo.setText(getResources().getString(R.string.text_invalid_tv_service_vtvcab));
                    mCustomerInput.setHint(getResources().getString(R.string.text_hint_tv_service_detail));

                }

            }
        }

        // Swaps the border drawable as focus changes; on focus loss an empty field shows a prompt,
        // which replaces the provider message set above.
        mCustomerInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mCustomerInputLayout.setBackground(getDrawable(R.drawable.custom_bg_blue));

                } else {
                    mCustomerInputLayout.setBackground(getDrawable(R.drawable.custom_bg_main));
                    String phoneNumber = mCustomerInput != null ? mCustomerInput.getText().toString() : "";
                    if (phoneNumber.equals("")
                            && mCustomerInput != null) {
                        mInvalidCustomerInfo.setText("Vui lòng nhập thông tin.");
                        mInvalidCustomerInfo.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Providers taking free text get a character filter; all others get a numeric keyboard and
        // a 12-character cap.
        if (mProviderName.contains("VTVCab") ||
                mProviderName.contains("MyTV")) {

            mCustomerInput.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    Pattern mPattern = Pattern.compile("0123456789");

                    // VTVCab accepts letters, digits, '/' and '-'; MyTV accepts letters, digits,
                    // '@' and '.', enough to type an email address.
                    if (mProviderName.contains("VTVCab")) {
                        mPattern = Pattern.compile("^[a-zA-Z0-9\\/\\-]+$");

                    } else if (mProviderName.contains("MyTV")) {
                        mPattern = Pattern.compile("^[a-zA-Z0-9\\@\\.]+$");

                    }

                    // An empty source is a deletion, so it always passes; inserted text such as
                    // "ab/1" for VTVCab matches the whole pattern and is kept unchanged by
                    // returning null.
                    if (TextUtils.isEmpty(source.toString()) || mPattern.matcher(source).matches()) {
                        return null;
                    }
                    return source.subSequence(0, source.length() - end);
                }
            }});
        } else {
            // setFilters replaces the whole filter array, so the 12-character LengthFilter is the
            // only filter on this field.
            mCustomerInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            mCustomerInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        }


        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // A peek height of 0 in the collapsed state keeps the sheet fully out of view until it is
        // expanded; the callback only logs state changes.
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior.setPeekHeight(0);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        PLog.d(TAG, PLog.LogCategory.UI, " - State Hidden");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        PLog.d(TAG, PLog.LogCategory.UI, " - State Expanded");
                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        PLog.d(TAG, PLog.LogCategory.UI, " - State Collapsed");
                    }
                    break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        PLog.d(TAG, PLog.LogCategory.UI, " - State Dragging");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        PLog.d(TAG, PLog.LogCategory.UI, " - State Settling");
                        break;
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        mGuide = findViewById(R.id.guide);
        mGuide.setOnClickListener(this);

        // MyTV has no guide entry, so the guide row is removed from the layout.
        if (mProviderName.contains("MyTV")) {
            mGuide.setVisibility(View.GONE);
        }

    }

    /**
     * It drives the button from text length alone; the MyTV email rule is checked only on click.
     */
    private TextWatcher mCustomerInfoTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Empty text greys out the button and makes it unclickable; any character re-enables
            // it and hides the error line so an old message does not stay up while typing.
            if (s.length() == 0) {
                mContinueButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ripple_effect_button_disable));
                mContinueButton.setClickable(false);
                tvWarningMobilePhone.setVisibility(View.GONE);
            } else {
                mContinueButton.setClickable(true);
                mInvalidCustomerInfo.setVisibility(View.GONE);
                mContinueButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ripple_effect_button_share));
                if (mInvalidCustomerInfo != null
                        && mInvalidCustomerInfo.isShown()) {
                    mInvalidCustomerInfo.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
