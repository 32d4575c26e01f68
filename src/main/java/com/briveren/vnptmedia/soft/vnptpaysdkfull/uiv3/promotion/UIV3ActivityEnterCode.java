/*
 * Shows a list of promotion vouchers that the user can pick from or narrow by typing, then sends
 * the entered code to a promotion service for checking and shows the outcome in a dialog. Vouchers
 * come from the launching intent or, when that list is empty and the intent asks for it, from
 * GetListVoucherTaskV2, which fetches them, stores them in shared Constants lists and then calls
 * setUpUI. Typing filters the adapter through a text watcher, while tapping a row fills the field
 * through onClickPromotion; the isEnterByCode flag tells the watcher that a change came from code,
 * so it skips filtering. Pressing next requires exactly one remaining voucher, runs
 * CheckCodeVoucherTask, and its result dialog can lead to cash-in, bank linking, a result returned
 * to the caller, or goHome.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.CheckCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.CheckCodeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.CheckCodeResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3DialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3PromotionDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as its own click listener for the clear icon and the next button, and as the adapter's
 * row-click callback through onClickPromotion.
 */
public class UIV3ActivityEnterCode extends BaseActivity implements View.OnClickListener, PromotionCodeAdapter.OnClickPromotion {

    private RecyclerView rvList;
    private View ivClear;
    private EditText edtId;
    private UIV3Button btnNext;

    /**
     * details holds every voucher this screen can offer, from the intent or the server; filter is
     * a separate copy handed to the adapter, so details is never the adapter's own list.
     */
    private ArrayList<VoucherConfigDetail> details, filter;
    /**
     * The voucher chosen by a row tap or by the next button; its id is sent with the code check
     * and its title is passed on to bank linking.
     */
    private VoucherConfigDetail currentDetail;
    private PromotionCodeAdapter adapter;
    /**
     * Holds the most recent check task. Only one runs at a time because isRequest blocks a new
     * submit until the task finishes or is cancelled.
     */
    private CheckCodeVoucherTask checkCodeVoucherTask;
    /**
     * Set just before the field's text is changed from code, so afterTextChanged skips filtering
     * once and resets the flag; typing by the user leaves it false.
     */
    private boolean isEnterByCode = false;

    private UIV3PromotionDialog promotionDialog;

    private SessionManager sessionManager;
    /**
     * Both start empty and are filled in onResume only when the session is logged in, so a check
     * request can carry empty strings.
     */
    private String tokenRefresh = "";
    private String phoneNumber = "";
    /**
     * Guards the next button against a second submit while a check is pending or its dialog is
     * being built.
     */
    private boolean isRequest = false;
    /**
     * needGetVoucher and needRequestFocus come from intent extras and default to false when they
     * are absent.
     */
    private boolean needGetVoucher = false;
    private boolean needRequestFocus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_code_promotion_uiv3);
        // Expects the launching intent to carry extras; the list under "promotions" and the
        // selected item under "promotion" may each be absent, giving null.
        details = (ArrayList<VoucherConfigDetail>) getIntent().getExtras().getSerializable("promotions");
        currentDetail = (VoucherConfigDetail) getIntent().getExtras().getSerializable("promotion");
        needGetVoucher = getIntent().getBooleanExtra("NEED_GET_VOUCHER", false);
        needRequestFocus = getIntent().getBooleanExtra("NEED_REQUEST_FOCUS", false);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        edtId = (EditText) findViewById(R.id.edtId);

        btnNext = (UIV3Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        // The button starts disabled and is enabled only by allowEnableNext once the field holds
        // at least one character.
        btnNext.setButtonState(false, false);

        ivClear = findViewById(R.id.ivClear);
        ivClear.setOnClickListener(this);

        edtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits the field length by its prefix: text starting with "0" is capped at 10
                // characters, text starting with "84" at 11, and any other text has its filters
                // removed. Text that starts with "8" but not "84", such as "85", enters the outer
                // branch but matches neither inner case, so whatever filter was set before stays
                // in place.
                if (s.toString().startsWith("0") || s.toString().startsWith("8") || s.toString().startsWith("84")) {
                    if (s.toString().startsWith("0")) {
                        edtId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    } else if (s.toString().startsWith("84")) {
                        edtId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }
                } else {
                    edtId.setFilters(new InputFilter[]{});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // An empty field disables next and hides the clear icon; any text enables next and
                // shows the icon.
                if (input.length() > 0) {
                    allowEnableNext(true);
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    allowEnableNext(false);
                    ivClear.setVisibility(View.GONE);
                }
                // A change made by code consumes the flag here instead of filtering, so filling
                // the field from a row tap does not shrink the list down to that code.
                if (isEnterByCode) {
                    isEnterByCode = false;
                } else {
                    filter(input);
                }
            }
        });

        rvList = (RecyclerView) findViewById(R.id.rvList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        // A non-empty list from the intent is shown at once; otherwise the list is fetched only
        // when the intent set NEED_GET_VOUCHER, and the screen stays empty if it did not.
        if (details != null && details.size() > 0) {
            setUpUI();
        } else {
            if (needGetVoucher) {
                new GetListVoucherTaskV2().execute();
            }
        }
    }

    /**
     * Builds the adapter from a fresh copy of details and marks the row whose id matches
     * currentDetail, passing -1 when nothing matches or no voucher was given. It then either
     * clears the field for fresh input or prefills it from currentDetail. It runs from onCreate,
     * or after the fetch task has filled details.
     */
    private void setUpUI() {
        filter = new ArrayList<>();
        filter.addAll(details);
        int currentIndex = -1;
        if (currentDetail != null) {
            for (int i = 0; i < details.size(); i++) {
                VoucherConfigDetail item = details.get(i);
                if (item.getId() == currentDetail.getId()) {
                    currentIndex = i;
                    break;
                }
            }
        }
        adapter = new PromotionCodeAdapter(this, filter, this, currentIndex);
        // The decoration is added on each call, so this method is meant to run once per screen.
        ItemOffsetDecoration decoration = new ItemOffsetDecoration(this, R.dimen.distance_each_item_promotion_code);
        rvList.addItemDecoration(decoration);
        rvList.setAdapter(adapter);
        // When focus is requested, any preselected voucher is ignored and the field starts empty.
        if (needRequestFocus) {
            edtId.setText("");
            edtId.requestFocus();
        } else {
            if (currentDetail != null) {
                // The setText calls below go through the watcher, which sees this flag and skips
                // filtering, so the full list stays visible with the preselected row marked.
                isEnterByCode = true;
                // A voucher of type REFERENCE, or one whose action is GIOITHIEU, is not prefilled,
                // because the user must type the value; any other voucher puts its own code in the
                // field with the cursor at the end.
                if (currentDetail.getPromotionType().equalsIgnoreCase("REFERENCE") || currentDetail.getVoucherAction().equalsIgnoreCase("GIOITHIEU")) {
                    edtId.setText("");
                    edtId.requestFocus();
                } else {
                    edtId.setText(currentDetail.getPromotionCode());
                    edtId.setSelection(edtId.getText().length());
                }
                if (edtId.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            } else {
                ivClear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Enables or disables the next button and switches its text between white when enabled and
     * black when disabled.
     */
    private void allowEnableNext(boolean b) {
        btnNext.setButtonState(b, b);
        btnNext.setTextColor(b ? Color.WHITE : Color.BLACK);
    }

    /**
     * Does nothing until setUpUI has created the adapter, so typing before a fetch finishes
     * changes no list.
     */
    private void filter(String text) {
        if (adapter != null) {
            adapter.getFilter().filter(text);
        }
    }

    /**
     * A tapped row becomes currentDetail. A CODE voucher replaces the field with its code. A
     * REFERENCE voucher keeps the field when it already holds digits with an optional decimal
     * part, such as "0912345678" or "12.5"; otherwise it clears the field and raises the keyboard.
     * Other types leave the text alone.
     */
    @Override
    public void onClickPromotion(int position) {
        currentDetail = adapter.getVoucher(position);
        isEnterByCode = true;
        if (currentDetail.getPromotionType().equalsIgnoreCase("CODE")) {
            edtId.setText(currentDetail.getPromotionCode());
        } else if (currentDetail.getPromotionType().equalsIgnoreCase("REFERENCE")) {
            String content = edtId.getText().toString();
            String regex = "[0-9]+(\\.[0-9]+)?";
            if (!content.matches(regex)) {
                edtId.setText("");
                edtId.requestFocus();
                showKeyboard();
            }
        }
        // Cleared here as well, because the REFERENCE path may change no text, and then the
        // watcher never gets to reset the flag.
        isEnterByCode = false;
        edtId.setSelection(edtId.getText().length());
    }

    /**
     * Overrides a hook declared by BaseActivity and answers true; what the flag controls is
     * decided in BaseActivity.
     */
    @Override
    public boolean isSetFlag() {
        return true;
    }

    /**
     * Reads the session on every resume, so a login made on another screen is picked up before the
     * next check; when logged out, the previous values are kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sessionManager = SessionManager.getInstance(this);
        if (sessionManager.isLoggedIn()) {
            phoneNumber = sessionManager.getPhoneNumber();
            tokenRefresh = sessionManager.getTokenKey();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clearing empties the field, brings up the keyboard, resets the adapter's data and
        // filters with an empty string. The explicit filter("") brings the full list back even if
        // isEnterByCode swallowed the watcher's own call.
        if (id == R.id.ivClear) {
            edtId.setText("");
            edtId.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            if (adapter != null) {
                adapter.resetData();
            }
            filter("");
        } else if (id == R.id.btnNext) {
            // A second tap while a check is running returns here without any effect.
            if (isRequest) {
                return;
            }
            isRequest = true;
            UIV3AlertDialogOneButton dialog;
            // The voucher count decides the path: none gives a "no matching code" alert, more than
            // one asks the user to choose a single programme, and exactly one goes on to the code
            // check.
            List<VoucherConfigDetail> list = adapter != null ? adapter.getVouchers() : null;
            String message = "";
            if (list == null || list.isEmpty()) {
                message = "Mã bạn nhập hiện chưa đúng. Vui lòng nhập mã hợp lệ với các Chương trình đang có.";
                dialog = new UIV3AlertDialogOneButton(this)
                        .setTitle("Thông Báo")
                        .setContent(message)
                        .setButtonTitle("Đồng Ý");
                dialog.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            } else if (list.size() > 1) {
                message = "Vui lòng chọn 1 Chương trình.";
                dialog = new UIV3AlertDialogOneButton(this)
                        .setTitle("Thông Báo")
                        .setContent(message)
                        .setButtonTitle("Đồng Ý");
                dialog.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            } else {
                // The code is trimmed first, so a field holding only spaces counts as empty and
                // shows a prompt to enter a code.
                String content = edtId.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    message = "Vui lòng nhập mã giới thiệu/ khuyến mại.";
                    dialog = new UIV3AlertDialogOneButton(this)
                            .setTitle("Thông Báo")
                            .setContent(message)
                            .setButtonTitle("Đồng Ý");
                    dialog.setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                } else {
                    // The single remaining voucher becomes currentDetail, and its id and image
                    // travel with the request so the result dialog can fall back to this image.
                    currentDetail = list.get(0);
                    if (NetworkUtil.isAvailable(this)) {
                        // The voucher id is turned into a string by concatenation; the phone
                        // number and token come from onResume, and the entered code is the trimmed
                        // text.
                        CheckCodeRequest request = new CheckCodeRequest("", "", phoneNumber, content, currentDetail.getId() + "", tokenRefresh, "");
                        checkCodeVoucherTask = new CheckCodeVoucherTask(request, currentDetail.getImage());
                        checkCodeVoucherTask.execute();
                        // the task clears isRequest when it finishes
                        return;
                    } else {
                        // Without a network the flag is cleared at once and the platform's network
                        // message is shown; no request is sent.
                        isRequest = false;
                        message = getResources().getString(R.string.str_network);
                        dialog = new UIV3AlertDialogOneButton(this)
                                .setTitle("Thông Báo")
                                .setContent(message)
                                .setButtonTitle("Đồng Ý");
                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    }
                }
            }
            // Reached by every path that shows an alert in this method; only the path that starts
            // the task returns early and leaves the flag for the task to clear.
            isRequest = false;
        }
    }

    /**
     * Runs one code check: it shows a progress dialog, calls PromotionService.checkCode off the
     * main thread, parses the JSON reply with Gson and picks a dialog from the result. It clears
     * the outer isRequest both when it finishes and when it is cancelled.
     */
    public class CheckCodeVoucherTask extends AsyncTask<String, String, CheckCodeResponse> {
        private AwesomeProgressDialog mDialog;
        private CheckCodeRequest request;
        /**
         * The voucher's image, used when the server reply carries no image URL.
         */
        private String urlImage;

        CheckCodeVoucherTask(CheckCodeRequest request, String image) {
            this.request = request;
            urlImage = image;
        }

        @Override
        protected void onPreExecute() {
            mDialog = new AwesomeProgressDialog(UIV3ActivityEnterCode.this);
            mDialog.show();
        }

        @Override
        protected CheckCodeResponse doInBackground(String... strings) {
            CheckCodeResponse res = null;
            PromotionService promotionService = new PromotionService();
            String data = promotionService.checkCode(request);
            try {
                // A reply that cannot be parsed is logged and yields null, which onPostExecute
                // treats like a missing reply and shows the busy message.
                res = new Gson().fromJson(data, CheckCodeResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return res;
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
            isRequest = false;
        }

        /**
         * Chooses among four outcomes: no reply, or a reply without an error code, shows the busy
         * message; code "00" with data shows the promotion dialog; "00" without data shows the
         * busy message; any other code shows the server's description, or the busy message when
         * that is empty.
         */
        protected void onPostExecute(CheckCodeResponse response) {
            mDialog.hide();
            isRequest = false;
            final String message_error = "Hệ thống đang bận, vui lòng thử lại.";
            String message = "";
            UIV3DialogBuilder alertDialog;
            if (response != null) {
                if (response.getErrorCode() != null && !response.getErrorCode().equals("")) {
                    if (response.getErrorCode().equals("00")) {
                        CheckCodeResponseData data = response.getData();
                        if (data != null) {
                            String image = data.getImageUrl();
                            // The server's image URL wins, and the voucher's own image is used
                            // only when the server sends none.
                            if (TextUtils.isEmpty(image)) {
                                image = urlImage;
                            }
                            // The data's own error code chooses the dialog's status: WARNING gives
                            // status 3, SUCCESS gives 1 and FAIL gives 2. Any other value shows
                            // the dialog with only its title and content.
                            String status = data.getErrorCode();
                            promotionDialog = new UIV3PromotionDialog(UIV3ActivityEnterCode.this)
                                    .setTitle(data.getTitle())
                                    .setContent(data.getContent());
                            String str = data.getButtonTitle();
                            if (!TextUtils.isEmpty(str)) {
                                // Cuts the button title at its last newline when it ends with one,
                                // so "OK\n" becomes "OK" and "A\nB\n" becomes "A\nB".
                                if (str.endsWith("\n")) {
                                    str = str.substring(0, str.lastIndexOf("\n"));
                                }
                            }
                            if (status.equalsIgnoreCase("WARNING")) {
                                promotionDialog = promotionDialog.setStatus(3)
                                        .setImage(image)
                                        .setPositiveTitle(str)
                                        .setPositiveClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The step code chooses where the positive button
                                                // leads: NAPTIEN opens cash-in, LIENKET opens bank
                                                // linking, QUATANG returns a result, and HOME calls
                                                // goHome. Any other value, or null, does nothing.
                                                if (data.getStepCode() != null) {
                                                    if (data.getStepCode().equalsIgnoreCase("NAPTIEN")) {
                                                        cashIn();
                                                    } else if (data.getStepCode().equalsIgnoreCase("LIENKET")) {
                                                        linkBank();
                                                    } else if (data.getStepCode().equalsIgnoreCase("QUATANG")) {
                                                        openGift();
                                                    } else if (data.getStepCode().equalsIgnoreCase("HOME")) {
                                                        goHome();
                                                    }
                                                }
                                            }
                                        })
                                        .setNegativeTitle("Đóng")
                                        .setNegativeClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        });
                            } else if (status.equalsIgnoreCase("SUCCESS")) {
                                promotionDialog = promotionDialog.setStatus(1)
                                        .setImage(image)
                                        .setPositiveTitle(str)
                                        .setPositiveClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Same step-code routing as the WARNING dialog, so
                                                // both statuses send the user on in the same way.
                                                if (data.getStepCode() != null) {
                                                    if (data.getStepCode().equalsIgnoreCase("NAPTIEN")) {
                                                        cashIn();
                                                    } else if (data.getStepCode().equalsIgnoreCase("LIENKET")) {
                                                        linkBank();
                                                    } else if (data.getStepCode().equalsIgnoreCase("QUATANG")) {
                                                        openGift();
                                                    } else if (data.getStepCode().equalsIgnoreCase("HOME")) {
                                                        goHome();
                                                    }
                                                }
                                            }
                                        })
                                        .setNegativeTitle("Đóng")
                                        .setNegativeClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        });
                            } else if (status.equalsIgnoreCase("FAIL")) {
                                // A FAIL dialog gets an empty positive title and no positive
                                // action; only the close button is set up.
                                promotionDialog = promotionDialog.setStatus(2)
                                        .setImage(image)
                                        .setPositiveTitle("")
                                        .setNegativeTitle("Đóng")
                                        .setNegativeClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        });
                            }
                            // The dialog cannot be dismissed by back or by an outside tap, so the
                            // user has to use one of its buttons.
                            promotionDialog.setCancelable(false);
                            promotionDialog.show();
                        } else {
                            alertDialog = new UIV3AlertDialogOneButton(UIV3ActivityEnterCode.this)
                                    .setTitle("Thông Báo")
                                    .setContent(message_error)
                                    .setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    });
                            alertDialog.show();
                        }
                    } else {
                        // These three codes are handed to Utility.retryTimeOut, and the method
                        // returns without showing its own alert.
                        if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                            Utility.retryTimeOut(UIV3ActivityEnterCode.this, response.getErrorCode());
                            return;
                        }
                        message = response.getErrorDescription();
                        if (TextUtils.isEmpty(message)) {
                            message = message_error;
                        }
                        alertDialog = new UIV3AlertDialogOneButton(UIV3ActivityEnterCode.this)
                                .setTitle("Thông Báo")
                                .setContent(message)
                                .setButtonTitle(getResources().getString(R.string.dialog_ok_button)).setButtonClick(new View.OnClickListener() {
                                    public void onClick(View v) {

                                    }
                                });
                        alertDialog.show();
                    }
                } else {
                    message = message_error;
                    alertDialog = new UIV3AlertDialogOneButton(UIV3ActivityEnterCode.this)
                            .setTitle("Thông Báo")
                            .setContent(message)
                            .setButtonTitle(getResources().getString(R.string.dialog_ok_button)).setButtonClick(new View.OnClickListener() {
                                public void onClick(View v) {

                                }
                            });
                    alertDialog.show();
                }
            } else {
                message = message_error;
                alertDialog = new UIV3AlertDialogOneButton(UIV3ActivityEnterCode.this)
                        .setTitle("Thông Báo")
                        .setContent(message)
                        .setButtonTitle(getResources().getString(R.string.dialog_ok_button)).setButtonClick(new View.OnClickListener() {
                            public void onClick(View v) {

                            }
                        });
                alertDialog.show();
            }
        }
    }

    /**
     * Forces the soft keyboard with SHOW_FORCED; any exception from the input service is
     * swallowed, so a failure simply leaves the keyboard hidden.
     */
    public void showKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception ex) {
        }
    }

    /**
     * Opens cash-in with the FROM_PROMOTIONS flag and finishes this screen, so going back from
     * cash-in does not return here.
     */
    private void cashIn() {
        Intent intent = new Intent(this, ActivityCashIn.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        startActivity(intent);
        finish();
    }

    /**
     * Passes the selected voucher's title and the FROM_PROMOTIONS flag to bank linking, then
     * finishes this screen; currentDetail is always set before a dialog can call this.
     */
    private void linkBank() {
        Intent intent = new Intent(this, ActivityChoseBankToConnect.class);
        intent.putExtra("PROMOTION_TITLE", currentDetail.getTitle());
        intent.putExtra("FROM_PROMOTIONS", true);
        startActivity(intent);
        finish();
    }

    /**
     * Returns RESULT_OK with an empty intent to the activity that started this one for a result,
     * then closes.
     */
    private void openGift() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Delegates to ManagerClassUtil.goToCurrentActivity and then finishes this screen.
     */
    private void goHome() {
        ManagerClassUtil.goToCurrentActivity(this);
        this.finish();
    }

    /**
     * Fetches the user's vouchers when the intent supplied none. On success it replaces the shared
     * Constants voucher lists, keeps the CODE and REFERENCE configs as details and calls setUpUI;
     * on failure it shows an alert and leaves the screen without an adapter.
     */
    public class GetListVoucherTaskV2 extends AsyncTask<String, String, ListVoucherResponse> {
        private String userId = "";
        private AwesomeProgressDialog mDialog;

        GetListVoucherTaskV2() {
            // The wallet user id is read once, when the task is built on the main thread, before
            // any background work starts.
            userId = SessionManager.getInstance(UIV3ActivityEnterCode.this).getWalletUserId();
        }

        @Override
        protected void onPreExecute() {
            mDialog = new AwesomeProgressDialog(UIV3ActivityEnterCode.this);
            mDialog.show();
        }

        @Override
        protected ListVoucherResponse doInBackground(String... strings) {
            ListVoucherResponse res = null;
            PromotionService promotionService = new PromotionService();
            // Besides the user id, the request sends "00", a comma-separated status list and
            // "VALID", and leaves the other fields empty.
            GetVoucherRequest request = new GetVoucherRequest(userId, "00", "", "", "", "", "", "ACTIVE,GIFT,PROCESSING", "VALID");
            String data = promotionService.getVoucherByStatus(request);
            try {
                res = new Gson().fromJson(data, ListVoucherResponse.class);
            } catch (Exception e) {
            }
            return res;
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        protected void onPostExecute(ListVoucherResponse result) {
            mDialog.hide();
            UIV3AlertDialogOneButton dialog;
            String ms = getString(R.string.text_alert_system_error);
            if (result != null) {
                if (result.getErrorCode() != null) {
                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                        if (result.getData() != null) {
                            // Both shared lists are rebuilt from scratch on each successful fetch,
                            // so other code reading Constants sees the new lists; a null or empty
                            // part of the reply leaves its list empty rather than null.
                            Constants.LIST_MY_VOUCHER = new ArrayList<>();
                            if (result.getData().getMyVoucherDetail() != null && result.getData().getMyVoucherDetail().size() > 0) {
                                Constants.LIST_MY_VOUCHER.addAll(result.getData().getMyVoucherDetail());
                            }
                            Constants.LIST_VOUCHER_CONFIG = new ArrayList<>();
                            if (result.getData().getVoucherConfigDetail() != null && result.getData().getVoucherConfigDetail().size() > 0) {
                                Constants.LIST_VOUCHER_CONFIG.addAll(result.getData().getVoucherConfigDetail());
                            }
                            details = new ArrayList<>();
                            if (Constants.LIST_VOUCHER_CONFIG != null) {
                                for (VoucherConfigDetail detail : Constants.LIST_VOUCHER_CONFIG) {
                                    if (detail.getPromotionType() != null) {
                                        // Only CODE and REFERENCE configs can be entered on this
                                        // screen; configs of another type or with no type are left
                                        // out. setUpUI still runs when nothing is kept, giving an
                                        // empty list.
                                        if (detail.getPromotionType().equalsIgnoreCase("CODE") || detail.getPromotionType().equalsIgnoreCase("REFERENCE")) {
                                            details.add(detail);
                                        }
                                    }
                                }
                            }
                            setUpUI();
                        } else {
                            dialog = new UIV3AlertDialogOneButton(UIV3ActivityEnterCode.this)
                                    .setTitle("Thông Báo")
                                    .setContent(ms)
                                    .setButtonTitle("Đồng Ý");
                            dialog.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                        }

                    } else {
                        // A known error code shows its mapped message from ERRORS_COLLECTION; an
                        // unknown code falls back to the generic system-error text.
                        if (Constants.ERRORS_COLLECTION.get(result.getErrorCode()) == null) {
                            ms = getString(R.string.text_alert_system_error);
                        } else {
                            ms = Constants.ERRORS_COLLECTION.get(result.getErrorCode());
                        }
                        dialog = new UIV3AlertDialogOneButton(UIV3ActivityEnterCode.this)
                                .setTitle("Thông Báo")
                                .setContent(ms)
                                .setButtonTitle("Đóng");
                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                    }
                } else {
                    dialog = new UIV3AlertDialogOneButton(UIV3ActivityEnterCode.this)
                            .setTitle("Thông Báo")
                            .setContent(ms)
                            .setButtonTitle("Đồng Ý");
                    dialog.setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
                }
            } else {
                dialog = new UIV3AlertDialogOneButton(UIV3ActivityEnterCode.this)
                        .setTitle("Thông Báo")
                        .setContent(ms)
                        .setButtonTitle("Đồng Ý");
                dialog.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            }
        }
    }
}
