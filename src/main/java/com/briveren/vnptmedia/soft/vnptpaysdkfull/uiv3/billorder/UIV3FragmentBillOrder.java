/*
 * First step of order payment. The user types an order code, and Continue sends an inquiry to the
 * core service on a background task. The reply either shows an error dialog or opens
 * UIV3FragmentBillOrderStepTwo with the parsed response. The view is built once and kept, so
 * returning from step two shows the same view and text without adding listeners again. A layout
 * listener watches the visible window height to detect the soft keyboard and pads the content so
 * the Continue button can scroll above it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Order payment
 */
public class UIV3FragmentBillOrder extends Fragment {

    /**
     * Cached root view: onCreateView inflates only while this is null, so the entered text
     * survives the fragment being replaced and later restored from the back stack.
     */
    private View view;
    private UIV3EditTextBoxV2 edtId;
    private TextView tvIDError;
    private UIV3TextView tvProvince;
    /**
     * Looked up by the same id as scrollView; here it is used only for window measurements.
     */
    private View rootView;
    private LinearLayout llContent;
    private UIV3Button mContinue;
    private ScrollView scrollView;
    /**
     * Last measured keyboard height in pixels, written by the layout listener and read by
     * onKeyboardVisibilityChanged.
     */
    private int keypadHeight = 0;
    /**
     * Holds the last reported keyboard state, so onKeyboardVisibilityChanged runs only when the
     * state changes, not on every layout pass.
     */
    boolean isKeyboardShowing = false;
    private int buttonHeight = 0;
    /**
     * Shared by every inquiry task: it is shown in onPreExecute and hidden first thing in
     * onPostExecute.
     */
    private AwesomeProgressDialog pDialog;

    public UIV3FragmentBillOrder() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bill_order_uiv3, container, false);
            UIV3NavigationBar mNavigationBar = view.findViewById(R.id.nbTitle);
            mNavigationBar.setTittle("Thanh Toán Đơn Hàng");

            mNavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the bar's back button through the activity, so the same back-stack
                    // rule applies as for the system back key.
                    getActivity().onBackPressed();
                }
            });

            // init dialog progress
            pDialog = new AwesomeProgressDialog(getContext());

            rootView = view.findViewById(R.id.scrollView);
            scrollView =  view.findViewById(R.id.scrollView);
            llContent = (LinearLayout) view.findViewById(R.id.llContent);

            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    // Height of the whole window, including any area the keyboard covers.
                    int screenHeight = rootView.getRootView().getHeight();

                    // r.bottom is the position above soft keypad or device button.
                    // if keypad is shown, the r.bottom is smaller than that before.
                    keypadHeight = screenHeight - r.bottom;
                    // Example: with a 2000 px window and r.bottom at 1200, keypadHeight is 800,
                    // which is above the 300 px threshold, so the keyboard counts as open. A 100
                    // px navigation bar stays under the threshold and counts as closed.
                    if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                        // keyboard is opened
                        if (!isKeyboardShowing) {
                            isKeyboardShowing = true;
                            onKeyboardVisibilityChanged(true);
                        }
                    } else {
                        // keyboard is closed
                        if (isKeyboardShowing) {
                            isKeyboardShowing = false;
                            onKeyboardVisibilityChanged(false);
                        }
                    }
                }
            });

            edtId =  view.findViewById(R.id.edtId);
            mContinue = (UIV3Button) view.findViewById(R.id.btnNext);

            edtId.setTextTittle("Mã đơn hàng");
            edtId.setHint("Mã đơn hàng");
            edtId.setTittleColor(R.color.neural_900);
            edtId.updateBackground();
            edtId.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The AllCaps filter upper-cases every character that enters the field, including
            // pasted text, which the caps-characters input flag alone does not enforce.
            edtId.setFilter(new InputFilter[]{new InputFilter.AllCaps()});
            tvIDError =(TextView) view.findViewById(R.id.tvIDError);

            tvIDError.setVisibility(View.GONE);

            // Re-evaluates the Continue button on each edit.
            edtId.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setButtonContinue();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // A code left in Constants.MAHD by another screen is used once. It fills the field and
            // is then cleared, so a later visit starts empty, and the button starts enabled to
            // match the filled field.
            if (!TextUtils.isEmpty(Constants.MAHD)) {
                edtId.setContent(Constants.MAHD);
                Constants.MAHD = null;
                mContinue.setButtonState(true, true);
            } else {
                mContinue.setButtonState(false, false);
            }
            tvProvince = (UIV3TextView) view.findViewById(R.id.tvProvinceName);
            tvProvince.setText("VinaPhone");

            ViewGroup mContainer = view.findViewById(R.id.root);

            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty field shows a prompt asking for the payment code and sends nothing.
                    if (!TextUtils.isEmpty(edtId.getText())) {
                        String phone = "";
                        String email = "";
                        String walletId = "";

                        // Phone, email and wallet id stay empty strings unless a session exists
                        // and is logged in. The wallet id is turned into a string by
                        // concatenation.
                        SessionManager sessionManager = SessionManager.getInstance(getContext());
                        if(sessionManager != null && sessionManager.isLoggedIn()) {
                            phone = sessionManager.getPhoneNumber();
                            email = sessionManager.getEmail();
                            walletId = sessionManager.getWalletId() + "";
                        }

                        // The entered code is trimmed before it is sent. Both time-based arguments
                        // are the current time in milliseconds as decimal strings.
                        InquirePartnerElectricRequest mInquirePartnerElectricRequest = new InquirePartnerElectricRequest(
                                "INQUIRE",
                                "1.0.6",
                                "",
                                edtId.getText().trim(),
                                "",
                                "1",
                                "102",
                                "VNP",
                                System.currentTimeMillis() + "",
                                System.currentTimeMillis() + "",
                                phone,
                                email,
                                walletId,
                                "");

                        // Each click starts a new task that runs through the default AsyncTask
                        // executor.
                        new InquireParterEVN(mInquirePartnerElectricRequest).execute();

                    } else {
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent("Vui lòng điền mã thanh toán.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                    }
                }
            });
        }
        return view;
    }

    /**
     * Both button flags move together: true for any non-empty text and false for empty text.
     */
    private void setButtonContinue() {
        boolean isEnable1, isEnable2;
        if (!TextUtils.isEmpty(edtId.getText())) {
            isEnable1 = isEnable2 = true;
        } else {
            isEnable1 = isEnable2 = false;
        }

        mContinue.setButtonState(isEnable1, isEnable2);
    }

    /**
     * Called by the layout listener only when the keyboard state changes.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        RectF rect = ScreenSizeUtils.calculeRectOnScreen(mContinue);

        // On-screen height of the Continue button in pixels.
        buttonHeight = (int) Math.abs(rect.top - rect.bottom);
        if (opened) {

            int buttonNextMargin = ScreenSizeUtils.dpToPx(84f, getContext());

            // The bottom padding is the keyboard height plus the button height plus 84 dp in
            // pixels, so the content can scroll far enough for the field and button to clear the
            // keyboard. For example, 800 + 120 + 252 at 3x density gives 1172 px.
            llContent.setPadding(0, 0, 0, keypadHeight + buttonHeight + buttonNextMargin);
            // Scrolls to the field's top offset within its parent.
            scrollView.smoothScrollTo(0, edtId.getTop());

        } else {
            // Removing the padding when the keyboard closes returns the content to its normal
            // height.
            llContent.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Runs the inquiry off the main thread and handles the reply on it. The request is kept to
     * read its ids and to compare against the reply's payment code.
     */
    public class InquireParterEVN extends AsyncTask<String, String, String> {

        private InquirePartnerElectricRequest mInquireParterWaterRequest;

        public InquireParterEVN(InquirePartnerElectricRequest mInquireParterWaterRequest) {
            this.mInquireParterWaterRequest = mInquireParterWaterRequest;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the request's customer id, service provider id and service id reach the network
            // call, and the last argument is an empty string.
            String output = Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getCustomerId(),
                    mInquireParterWaterRequest.getServiceProviderId(),
                    mInquireParterWaterRequest.getServiceId(),"");
            return output;
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden before the activity check so the dialog does not stay up after the fragment
            // has left.
            pDialog.hide();

            // The fragment may be detached by the time the reply arrives, and then no dialog or
            // transaction is made.
            if (getActivity() == null) {
                return;
            }

            // An empty or missing reply is treated as the service being busy.
            if ("".equalsIgnoreCase(result) | result == null) {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại.")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                return;
            }

            try {
                Gson gson = new Gson();
                // Gson returns null for input that holds no JSON value, which gets the same busy
                // message; malformed JSON throws and is caught below.
                InquirePartnerElectricResponse mInquireParterWaterResponse = gson.fromJson(result, InquirePartnerElectricResponse.class);

                if (mInquireParterWaterResponse == null) {
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Thông Báo")
                            .setContent("Hệ thống đang bận, vui lòng thử lại.")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                } else {

                    if (mInquireParterWaterResponse.getResponseCode() != null) {
                        // Response code "00" is the only success path, and any other code leads to
                        // an error message.
                        if (mInquireParterWaterResponse.getResponseCode().equalsIgnoreCase("00")) {

                            // check bill amount
                            if (mInquireParterWaterResponse.getBillAmount() != null && mInquireParterWaterResponse.getBillAmount().equals("0")) {
                                new UIV3AlertDialogOneButton(getContext())
                                        .setTitle("Thông Báo")
                                        .setContent("Khách hàng hết nợ.")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(getActivity() != null)
                                                    getActivity().finish();
                                            }
                                        })
                                        .show();
                                return;
                            }

                            Bundle bundle = new Bundle();
                            // Step two always sees the code the user sent. An empty payment code,
                            // or one that differs from the sent code ignoring case, is overwritten
                            // with the request's customer id.
                            if (TextUtils.isEmpty(mInquireParterWaterResponse.getPaymentCode()) || !mInquireParterWaterResponse.getPaymentCode().equalsIgnoreCase(mInquireParterWaterRequest.getCustomerId())) {
                                mInquireParterWaterResponse.setPaymentCode(mInquireParterWaterRequest.getCustomerId());
                            }

                            bundle.putSerializable("response", mInquireParterWaterResponse);
                            // The field text is passed untrimmed, while the response's payment
                            // code holds the trimmed code.
                            if (edtId != null && !TextUtils.isEmpty(edtId.getText())) {
                                bundle.putString("customerId", edtId.getText());
                            }

                            Fragment mFragment = new UIV3FragmentBillOrderStepTwo();
                            mFragment.setArguments(bundle);

                            // Pushed onto the back stack, so back from step two returns here; the
                            // activity then counts 2 entries and pops instead of finishing.
                            // commitAllowingStateLoss lets the switch go ahead even after state
                            // has been saved.
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, mFragment)
                                    .commitAllowingStateLoss();

                        } else {
                            // The message comes from the reply's description first, then from a
                            // lookup of the response code in Constants.ERRORS_COLLECTION, and
                            // finally from a generic retry message.
                            String message = mInquireParterWaterResponse.getDescription();

                            if (TextUtils.isEmpty(message)) {
                                String resCode = mInquireParterWaterResponse.getResponseCode();

                                if (Constants.ERRORS_COLLECTION.get(resCode) == null)
                                    message = "Có lỗi xảy ra, vui lòng thử lại.";
                                else
                                    message = Constants.ERRORS_COLLECTION.get(resCode);
                            }

                            new UIV3AlertDialogOneButton(getContext())
                                    .setTitle("Thông Báo")
                                    .setContent(message)
                                    .setButtonTitle("Đồng Ý")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .show();
                        }
                    } else {
                        // A reply without a response code is treated as busy.
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent("Hệ thống đang bận, vui lòng thử lại.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                    }
                }
            } catch (Exception ex) {
                // Any exception thrown while parsing or handling the reply, including during the
                // fragment switch, ends in the busy message.
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại.")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before doInBackground starts.
            pDialog.show();
        }
    }
}
