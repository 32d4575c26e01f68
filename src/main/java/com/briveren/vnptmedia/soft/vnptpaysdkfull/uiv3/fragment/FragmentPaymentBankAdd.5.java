package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Form for adding a bank account or card: shows the bank details, builds the input fields
 * from the bank's input list and attaches their watchers and filters.
 */
public class FragmentPaymentBankAdd extends Fragment {
    private String phoneNumber = "";
    private String walletUserId = "";
    private String bank ="";
    private String identifier ="";
    private List<Input> inputList;
    private AwesomeProgressDialog mDialog;
    private AwesomeErrorDialog mErrorDialog;
    private LinearLayout[] mInputLayout;
    private UIV3EditTextBox[] mEdittextInput;
    private CustomTextView[] mInvalidInput;
    /**
     * -1 means no field of that kind was found. Each index is assigned inside the loop, and a
     * later matching input replaces an earlier one.
     */
    private int mCardIdPostion = -1;
    private int mCardNamePosition = -1;
    private int mExpireDatePosition = -1;
    private int mCMNDPosition = -1;
    private int count = -1;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    private TextView noteBank;
    private UIV3PaymentConfirmButton mContinueButton;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.uiv3_bank_account_add_fragment, container, false);
        // A null phone number from the session is stored as an empty string, so later code always
        // sees a non-null value.
        phoneNumber = SessionManager.getInstance(getActivity()).getPhoneNumber() == null ? "" : SessionManager
                .getInstance(getActivity()).getPhoneNumber();
        // A null wallet user id is stored as an empty string in the same way.
        walletUserId = SessionManager
                .getInstance(getActivity())
                .getWalletUserId() == null ? "" :SessionManager
                .getInstance(getActivity())
                .getWalletUserId();
        mDialog = new AwesomeProgressDialog(getActivity());

        // The error dialog is built once here and reused. Its button handler does nothing itself.
        mErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));


        // This call must come before the arrays are sized and the icon URL is built, because both
        // read inputList and bank.
        getIntentData();
        mContinueButton = (UIV3PaymentConfirmButton) v.findViewById(R.id.button_continue);
        // The continue button starts in the disabled state and is enabled elsewhere once the
        // inputs allow it.
        setButtonState(false);
        // These three arrays run in parallel. Index i in each refers to the same entry of
        // inputList.
        mInputLayout = new LinearLayout[this.inputList.size()];
        mInvalidInput = new CustomTextView[this.inputList.size()];
        mEdittextInput = new UIV3EditTextBox[this.inputList.size()];
        ImageView image_bank_icon = (ImageView) v.findViewById(R.id.image_bank_icon);
        // The bank code is inserted into the icon URL template, so each bank gets its own circular
        // icon.
        String newSpeccificUrlString = "https://bank-icons.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png"
                .replaceAll("BANK_CODE", bank);
        // The bundled bank drawable is shown while the remote icon loads.
        Glide.with(getActivity()).load(newSpeccificUrlString).
                placeholder(R.drawable.bank).into(image_bank_icon);

        UIV3TextView textView = (UIV3TextView) v.findViewById(R.id.text_bank_name);
        textView.setText(bank);

        // Views are found by 1-based numbered ids, so inputList entry 0 uses inputLayout1,
        // edittextInput1 and invalidInput1. The layout must define one such set for every input in
        // the list.
        for (int i = 0; i < this.inputList.size(); i++) {
            // After the loop, count holds the index of the last input, or stays -1 when inputList
            // is empty.
            count = i;
            String idInputLayout = "inputLayout" + (i + 1);
            int resourceIdWidget = getResources().getIdentifier(idInputLayout, "id", getActivity().getPackageName());
            mInputLayout[i] = (LinearLayout) v.findViewById(resourceIdWidget);

            String idButton = "edittextInput" + (i + 1);
            int resourceIdButton = getResources().getIdentifier(idButton, "id", getActivity().getPackageName());
            mEdittextInput[i] = (UIV3EditTextBox) v.findViewById(resourceIdButton);


            String idtext = "invalidInput" + (i + 1);
            int resourceIdText = getResources().getIdentifier(idtext, "id", getActivity().getPackageName());
            mInvalidInput[i] = (CustomTextView) v.findViewById(resourceIdText);
            // This listener runs only on focus changes, after the loop has finished, so it sees
            // the final position fields. It matches the focused widget by its hint but writes the
            // prompt into the slot stored for that kind of field. A kind whose position is still
            // -1 is ignored.
            mEdittextInput[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        UIV3EditTextBox myEdit = (UIV3EditTextBox) view;
                        // The prompt appears only when the field loses focus while empty. Nothing
                        // here hides it again.
                        if (TextUtils.isEmpty(myEdit.getContent())) {
                            if (myEdit.getHint()
                                    .equals("Nhập cmnd/HC/CCCD") || myEdit.getHint()
                                    .equals("Nhập số cmnd/HC/CCCD")) {
                                if (mCMNDPosition == -1) {
                                    return;
                                }
                                mInvalidInput[mCMNDPosition]
                                        .setText("Vui lòng nhập " + mEdittextInput[mCMNDPosition].getHint().toString()
                                                .toLowerCase());
                                mInvalidInput[mCMNDPosition].setVisibility(View.VISIBLE);
                            } else if (myEdit.getHint()
                                    .equals("Nhập tên đăng nhập")) {
                                if (mCardIdPostion == -1) {
                                    return;
                                }
                                mInvalidInput[mCardIdPostion].setText(
                                        "Vui lòng nhập " + mEdittextInput[mCardIdPostion].getHint()
                                                .toString()
                                                .toLowerCase());
                                mInvalidInput[mCardIdPostion].setVisibility(View.VISIBLE);
                            } else if (myEdit.getHint()
                                    .equals("Nhập số tài khoản")) {
                                if (mCardIdPostion == -1) {
                                    return;
                                }
                                mInvalidInput[mCardIdPostion].setText(
                                        "Vui lòng nhập " + mEdittextInput[mCardIdPostion].getHint()
                                                .toString()
                                                .toLowerCase());
                                mInvalidInput[mCardIdPostion].setVisibility(View.VISIBLE);
                            } else if (myEdit.getHint()
                                    .equals("Nhập số thẻ")) {
                                if (mCardIdPostion == -1) {
                                    return;
                                }
                                mInvalidInput[mCardIdPostion].setText(
                                        "Vui lòng nhập " + mEdittextInput[mCardIdPostion].getHint()
                                                .toString()
                                                .toLowerCase());
                                mInvalidInput[mCardIdPostion].setVisibility(View.VISIBLE);
                            } else if (myEdit.getHint()
                                    .equals("Nhập tên chủ tài khoản")) {
                                if (mCardNamePosition == -1) {
                                    return;
                                }
                                mInvalidInput[mCardNamePosition].setText(
                                        "Vui lòng nhập " + mEdittextInput[mCardNamePosition].getHint
                                                ().toString()
                                                .toLowerCase());
                                mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);
                            }  else if (myEdit.getHint()
                                    .equals("Nhập tên chủ thẻ")) {
                                if (mCardNamePosition == -1) {
                                    return;
                                }
                                mInvalidInput[mCardNamePosition].setText(
                                        "Vui lòng nhập " + mEdittextInput[mCardNamePosition].getHint
                                                ().toString()
                                                .toLowerCase());
                                mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);
                            }  else if (myEdit.getHint()
                                    .equals("Nhập họ và tên (không dấu)")) {
                                if (mCardNamePosition == -1) {
                                    return;
                                }
                                mInvalidInput[mCardNamePosition].setText(
                                        "Vui lòng nhập " + mEdittextInput[mCardNamePosition].getHint
                                                ().toString()
                                                .toLowerCase());
                                mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);
                            } else if (myEdit.getHint()
                                    .contains("Nhập ngày phát hành")) {
                                // Issue-date and expiry-date fields share mExpireDatePosition. If
                                // a bank sends both, the one later in inputList owns the slot and
                                // receives both prompts.
                                if(mExpireDatePosition == -1){
                                    return;
                                }
                                mInvalidInput[mExpireDatePosition].setText(
                                        "Vui lòng nhập ngày phát hành");
                                mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                            } else if (myEdit.getHint()
                                    .contains("Nhập ngày hết hạn")) {
                                if(mExpireDatePosition == -1){
                                    return;
                                }
                                mInvalidInput[mExpireDatePosition].setText(
                                        "Vui lòng nhập ngày hết hạn");
                                mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
            if(inputList.get(i).getFormat() == null || "".equalsIgnoreCase(inputList.get(i).getFormat())) {
                mEdittextInput[i].setTextTittle(inputList.get(i).getHint());
                mEdittextInput[i].setHint(inputList.get(i).getHint());
            }else{
                mEdittextInput[i].setTextTittle(inputList.get(i).getHint());
                // A non-empty format is appended to the widget hint, so "Nhập ngày hết hạn" with
                // format "mm/yy" becomes "Nhập ngày hết hạn (MM/YY)". The exact-match checks below
                // that read the widget hint only match fields without a format. The date checks
                // use contains and match either way.
                mEdittextInput[i].setHint(inputList.get(i).getHint() + " (" + inputList.get(i).getFormat().toUpperCase() + ")");
            }
            if (inputList.get(i).getHint()
                    .equalsIgnoreCase("Nhập nhập số thẻ")) {
                mEdittextInput[i].setInputType(InputType.TYPE_CLASS_NUMBER);
                if(bank != null){
                    if(bank.equals("VIETCOMBANK") || bank.equals("VIB")){
                        mEdittextInput[i].setFilters(19);
                    }else{
                        mEdittextInput[i].setFilters(16);
                    }
                }
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập số tài khoản")
                    || inputList.get(i).getHint().equalsIgnoreCase("Nhập tên chủ thẻ")
                    || inputList.get(i).getHint().equalsIgnoreCase("Nhập tên chủ tài khoản")
                    || inputList.get(i).getHint().equalsIgnoreCase("Nhập cmnd/HC/CCCD")
                    || inputList.get(i).getHint().equalsIgnoreCase("Nhập số cmnd/HC/CCCD")
                    || inputList.get(i).getHint().equalsIgnoreCase("Nhập tên đăng nhập")
                    || inputList.get(i).getHint().equalsIgnoreCase("Nhập họ và tên (không dấu)")) {
                mEdittextInput[i].setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mEdittextInput[i].setUpperCase();
            }

            // This block runs after the input-type block above. For these hints it sets the filter
            // value and, for VIB account numbers only, switches to the phone keypad: 15 for VIB,
            // 30 for everything else.
            if (inputList.get(i).getHint()
                    .toString().equalsIgnoreCase("Nhập số tài khoản") || inputList.get(i).getHint()
                    .toString().equalsIgnoreCase("Nhập tên đăng nhập")) {
                if (inputList.get(i).getHint()
                        .equalsIgnoreCase("Nhập số tài khoản") && bank.equals("VIB")) {
                    mEdittextInput[i].setFilters(15);
                    mEdittextInput[i].setInputType(InputType.TYPE_CLASS_PHONE);
                } else {
                    mEdittextInput[i].setFilters(30);
                    mEdittextInput[i].setUpperCase();
                }
            }

            // This check reads the widget hint, so a CMND field that carries a format keeps the
            // filter set above rather than 12.
            if (mEdittextInput[i].getHint()
                    .equalsIgnoreCase("Nhập cmnd/HC/CCCD") || mEdittextInput[i].getHint()
                    .equalsIgnoreCase("Nhập số cmnd/HC/CCCD")) {
                mEdittextInput[i].setFilters(12);
                mEdittextInput[i].setUpperCase();
            }

            // Only one watcher is attached per field, chosen by the hint's kind. Hints outside
            // these groups get no watcher and no position.
            if (mEdittextInput[i].getHint().toString().equalsIgnoreCase("Nhập số thẻ") || mEdittextInput[i].getHint().toString().equalsIgnoreCase("Nhập số tài khoản") || mEdittextInput[i].getHint()
                    .toString().equalsIgnoreCase("Nhập tên đăng nhập")) {
                mEdittextInput[i].addTextChangedListener(mCardTextWatcher);
                // If several card-number, account-number or login fields exist, the last one wins.
                mCardIdPostion = i;
            } else if (mEdittextInput[i].getHint().toString().equalsIgnoreCase("Nhập tên chủ thẻ") || mEdittextInput[i].getHint()
                    .toString().equalsIgnoreCase("Nhập tên chủ tài khoản") || mEdittextInput[i].getHint().toString().equalsIgnoreCase("Nhập họ và tên (không dấu)")) {
                mEdittextInput[i].addTextChangedListener(mNameTextWatcher);
                mCardNamePosition = i;
                // When a logged-in session has a non-empty username, the name field is prefilled
                // with it in upper case. The user can still edit it.
                if(SessionManager.getInstance(getActivity()).isLoggedIn() && !SessionManager.getInstance(getActivity()).getUsername().equals("")){
                    mEdittextInput[i].setContent(SessionManager.getInstance(getActivity()).getUsername().toUpperCase());
                }
                mEdittextInput[i].setUpperCase();
            } else if (mEdittextInput[i].getHint().toString().contains("Nhập ngày phát hành")) {
                mExpireDatePosition = i;
                mEdittextInput[i].addTextChangedListener(mExpireTextWatcher);
            } else if (mEdittextInput[i].getHint().toString().contains("Nhập ngày hết hạn")) {
                mExpireDatePosition = i;
                mEdittextInput[i].addTextChangedListener(mExpireTextWatcher);
            } else if (mEdittextInput[i].getHint().toString().equalsIgnoreCase("Nhập cmnd/HC/CCCD") || mEdittextInput[i].getHint()
                    .toString().equalsIgnoreCase("Nhập số cmnd/HC/CCCD")) {
                mCMNDPosition = i;
                // The same prefill rule applies to the ID number stored in the session.
                if(SessionManager.getInstance(getActivity()).isLoggedIn() && !SessionManager.getInstance(getActivity()).getIdNumber().equals("")){
                    mEdittextInput[i].setContent(SessionManager.getInstance(getActivity()).getIdNumber().toUpperCase());
                }
                mEdittextInput[i].addTextChangedListener(mCMNDTextWatcher);
            }
            // Only layouts with a matching input are made visible. Unused numbered layouts keep
            // whatever visibility the layout file gives them.
            mInputLayout[i].setVisibility(View.VISIBLE);

            // This is the default error text for each kind of field, set before any input. The
            // focus listener later overwrites it with the "Vui lòng nhập" prompt when the field is
            // left empty.
            if (inputList.get(i).getHint().equalsIgnoreCase("Nhập số tài khoản")) {
                mInvalidInput[i].setText("Số tài khoản không đúng");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập tên chủ tài khoản")) {
                mInvalidInput[i].setText("Tên chủ tài khoản không đúng");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập chi nhánh")) {
                mInvalidInput[i].setText("Vui lòng nhập chi nhánh");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập số thẻ")) {
                mInvalidInput[i].setText("Vui lòng nhập số thẻ");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập tên chủ thẻ")){
                mInvalidInput[i].setText("Vui lòng nhập tên chủ thẻ");
            } else if (inputList.get(i).getHint().contains("Ngày phát hành")){
                mInvalidInput[i].setText("Vui lòng nhập ngày phát hành");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập ngày hết hạn")){
                mInvalidInput[i].setText("Vui lòng nhập ngày hết hạn");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập tên đăng nhập")){
                mInvalidInput[i].setText("Vui lòng nhập tên đăng nhập");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập họ và tên (không dấu)")){
                mInvalidInput[i].setText("Vui lòng nhập họ và tên");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập cmnd/HC/CCCD") || inputList.get(i).getHint().equalsIgnoreCase("Nhập số cmnd/HC/CCCD")) {
                mInvalidInput[i].setText("Vui lòng nhập số cmnd/HC/CCCD");
            }

        }
        noteBank = v.findViewById(R.id.noteBank);
        return v;
    }
    @Override
    public void onResume() {
        super.onResume();
        // This makes the button clickable again when the user returns to this screen.
        mContinueButton.setClickable(true);
        // The fragment's simple class name is recorded only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(FragmentPaymentBankAdd.class.getSimpleName());
        }
    }
    /**
     * This task sends the init request on a background thread and returns the raw response string.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;
        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2) {
            this.mInitLocalWithCardRequestV2 = mInitLocalWithCardRequestV2;
        }

        @Override
        protected String doInBackground(String... params) {
            TransactionServiceV2 service = new TransactionServiceV2();
            String result = service.initLocalWithCardV2(mInitLocalWithCardRequestV2);
            return result;
        }

        @Override
        protected void onCancelled() {
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();

        }
    }
}
