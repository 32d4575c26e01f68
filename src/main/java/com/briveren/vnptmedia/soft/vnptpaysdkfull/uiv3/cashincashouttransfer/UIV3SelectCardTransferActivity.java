/*
 * Lets the user type or pick a recipient card number, checks it with the server, and returns the
 * confirmed recipient to the calling activity. onCreate wires the input field and buttons, then
 * starts loading the supported bank list and the card records saved on the device. Each text
 * change resets the selected recipient and re-gates the two buttons. A check request fills
 * bankSelect from the server reply. When Continue or a recent card started the check
 * (isFromContinue), the recipient is saved as a Base64-encoded '#'-joined record and the screen
 * finishes with RESULT_OK carrying it under "bank". All network and database work runs in
 * AsyncTasks that share one progress dialog, and saveBank and updateRecent must agree on the same
 * five-field record layout.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3SelectCardTransferActivity extends BaseActivity {
    private View llRecent;
    private RecyclerView rvRecent;
    private UIV3InputNormalView inputAccount;
    private UIV3Button btnCheck;

    private View llInfor;
    private ImageView ivBank;
    private UIV3TextView tvBankName;
    private UIV3TextView tvName;

    private AwesomeProgressDialog pDialog;

    private UIV3TextView tvError;
    private UIV3Button btnContinue;

    /**
     * Banks from the server list whose seabankIbftType is 2 or 3. A check reply's receiveBankCode
     * is matched against their seabankIbftId to find the code used for the logo and label.
     */
    private List<Bank> banks;
    /**
     * Recipient being built. Every text change replaces it with an empty one, a successful check
     * fills it in place, and it is what gets returned to the caller.
     */
    private TransferIBFTBank bankSelect;

    /**
     * Set by Continue and by a recent-card tap, and cleared by Check. When true, a successful
     * check saves the recipient and closes the screen instead of only showing its details.
     */
    private boolean isFromContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_select_card_transfer);
        UIV3NavigationBarV2 navigation_bar = findViewById(R.id.navigation);
        navigation_bar.setTittle("Chọn/Nhập Số Thẻ");
        bankSelect = new TransferIBFTBank();
        banks = new ArrayList<>();
        navigation_bar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llRecent = findViewById(R.id.llRecent);
        rvRecent = findViewById(R.id.rvRecent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRecent.setLayoutManager(linearLayoutManager);
        inputAccount = findViewById(R.id.inputAccount);
        inputAccount.setHintText("Nhập Số Thẻ");
        // Only letters and digits are accepted, at most 19 characters
        inputAccount.getEditext().setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive as an empty source and are let through unchanged by returning
                // null.
                if (!"".equals(source.toString())) {
                    InputFilter alphanumeric;
                    alphanumeric = new InputFilter() {
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");
                            // The pattern must match the whole source, so a single
                            // non-alphanumeric character rejects the insertion. Typing "-" gives
                            // start 0, end 1 and length 1, so subSequence(0, 0) returns an empty
                            // string and the character is dropped; spaces are rejected the same
                            // way.
                            if (!ps.matcher(source).matches()) {
                                return source.subSequence(0, source.length() - end);
                            }
                            return null;
                        }
                    };
                    return alphanumeric.filter(source, start, end, dest, dstart, dend);
                } else {
                    return null;
                }
            }
        }, new InputFilter.LengthFilter(19)});
        // The visible-password variation of a text field keeps the typed characters shown while
        // still allowing letters as well as digits.
        inputAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        inputAccount.applyStyle(4);

        btnCheck = findViewById(R.id.btnCheck);
        // Stays disabled until the text listener sees at least 16 characters.
        btnCheck.setButtonState(false, false);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain check only displays the recipient and does not return it.
                isFromContinue = false;
                CheckInforTransferIbftRequest request = new CheckInforTransferIbftRequest();
                // The bank code is sent empty; the bank is later taken from the reply's
                // receiveBankCode.
                request.setReceiveAcc(inputAccount.getText().trim().replaceAll(" ", ""));
                request.setReceiveType("CARD");
                request.setReceiveBankCode("");
                new CheckInforTransferIbftTask(request).execute();
            }
        });
        inputAccount.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 15 characters keep Check disabled and 16 enable it. This gate ignores
                // the prefix, so a 16-digit number starting with 4 can still be checked.
                if (inputAccount.getText().trim().replaceAll(" ", "").length() >= 16) {
                    btnCheck.setButtonState(true, true);
                } else {
                    btnCheck.setButtonState(false, false);
                }
                // The domestic-card message appears once four characters are present and the
                // prefix is not 9704. With fewer than four characters, tvError keeps whatever
                // visibility it had before.
                if(s.toString().trim().length() >= 4){
                    if(s.toString().trim().startsWith("9704")){
                        tvError.setVisibility(View.GONE);
                    }else{
                        tvError.setText("Hệ thống chỉ hỗ trợ chuyển tiền thẻ ATM nội địa!");
                        tvError.setVisibility(View.VISIBLE);
                    }
                }

                // Any edit replaces bankSelect with a fresh object, dropping the recipient found
                // for the previous number before the Continue gate is recomputed.
                bankSelect = new TransferIBFTBank();
                setContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        llInfor = findViewById(R.id.llInfor);
        ivBank = findViewById(R.id.ivBank);
        tvBankName = findViewById(R.id.tvBankName);
        tvName = findViewById(R.id.tvName);
        llInfor.setVisibility(View.GONE);
        tvError = findViewById(R.id.tvError);
        tvError.setVisibility(View.GONE);
        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setButtonState(false, false);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String card = inputAccount.getText().trim().replaceAll(" ", "");
                if (bankSelect != null) {
                    // A new check is needed when no recipient name is known yet, or when the
                    // checked account differs from the text now in the field (compared ignoring
                    // case). Otherwise the recipient already shown is saved and returned at once.
                    if (TextUtils.isEmpty(bankSelect.receiveFullName) || (bankSelect.userAccount != null && !bankSelect.userAccount.equalsIgnoreCase(card))) {
                        isFromContinue = true;
                        CheckInforTransferIbftRequest request = new CheckInforTransferIbftRequest();
                        request.setReceiveAcc(inputAccount.getText().trim().replaceAll(" ", ""));
                        request.setReceiveType("CARD");
                        request.setReceiveBankCode("");
                        new CheckInforTransferIbftTask(request).execute();
                    } else {
                        // saveBank reads bankSelect.bank.code, so it relies on bankSelect.bank
                        // having been set by a check or by a recent-card entry.
                        saveBank();
                        isFromContinue = false;
                        Intent intent = new Intent();
                        intent.putExtra("bank", bankSelect);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        pDialog = new AwesomeProgressDialog(this);
        // Both loads run at once. GetListRecentTask shows pDialog, and the bank-list task's
        // onPostExecute hides it; updateRecent starts another bank-list load afterwards.
        new GetListBankIBFTTask().execute();
        new GetListRecentTask("TRANSFER_IBFT","CARD").execute();
    }

    /**
     * Downloads the bank list, keeps banks of type 2 or 3 in banks, and shows an error dialog on
     * failure. It never shows the progress dialog itself but hides it when done.
     */
    public class GetListBankIBFTTask extends AsyncTask<String, String, GetListBankIBFTResponse> {
        GetListBankIBFTTask() {

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected GetListBankIBFTResponse doInBackground(String... strings) {
            // A service failure and an unparsable reply both end as null, which onPostExecute
            // reports with the default busy message.
            try {
                String strTransaction = new TransactionService().getListBankIBFT();
                Gson gson = new Gson();
                try {
                    return gson.fromJson(strTransaction, GetListBankIBFTResponse.class);
                } catch (Exception exx) {
                    Log.e("===FEE=exx", exx.getMessage() + "");
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(GetListBankIBFTResponse result) {
            pDialog.hide();
            String strErrorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null && result.errorCode != null) {
                if (result.errorCode.equalsIgnoreCase("00")) {
                    for (Bank m : result.listBank) {
                        // Banks of other types are not kept, so a check reply naming them finds no
                        // match: no logo is loaded, and the reply's bank name is used instead.
                        if(m.seabankIbftType == 2 || m.seabankIbftType == 3){
                            banks.add(m);
                        }

                    }
                } else {
                    // Message choice: a mapped text from Constants.ERRORS_WALLET wins, then the
                    // server's errorDescription, then the default busy message.
                    if (TextUtils.isEmpty(Constants.ERRORS_WALLET.get(result.errorCode))) {
                        if (!TextUtils.isEmpty(result.errorDescription)) {
                            strErrorMessage = result.errorDescription;
                        }
                    } else {
                        strErrorMessage = Constants.ERRORS_WALLET.get(result.errorCode);
                    }
                    UIV3AlertDialogOneButton dialogOneButton = new UIV3AlertDialogOneButton(UIV3SelectCardTransferActivity.this)
                            .setTitle("Thông Báo")
                            .setContent(strErrorMessage)
                            .setButtonTitle("Bỏ qua")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    dialogOneButton.show();
                }
            } else {
                UIV3AlertDialogOneButton dialogOneButton = new UIV3AlertDialogOneButton(UIV3SelectCardTransferActivity.this)
                        .setTitle("Thông Báo")
                        .setContent(strErrorMessage)
                        .setButtonTitle("Bỏ qua")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                dialogOneButton.show();
            }
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }
    }

    /**
     * Looks up the recipient for request on the server, then applies the reply to bankSelect and
     * the info panel. When isFromContinue is set, it also saves and returns the recipient.
     */
    private class CheckInforTransferIbftTask extends AsyncTask<String, String, CheckInforTransferIbftResponse> {

        CheckInforTransferIbftRequest request;

        public CheckInforTransferIbftTask(CheckInforTransferIbftRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected CheckInforTransferIbftResponse doInBackground(String... strings) {

            // Only the JSON parse is guarded here. A parse failure returns null and leads to the
            // busy-message dialog.
            String strTransaction = new TransactionService().checkInforTransferIbft(request);
            Gson gson = new Gson();
            try {
                return gson.fromJson(strTransaction, CheckInforTransferIbftResponse.class);
            } catch (Exception exx) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(CheckInforTransferIbftResponse result) {
            pDialog.hide();
            String strErrorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null) {
                UIV3AlertDialogOneButton dialogOneButton;
                if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                    CheckInforTransferIbftData data = result.getData();
                    // A success reply without data leaves the screen unchanged and shows no
                    // message.
                    if (data != null) {
                        Bank bank = null;
                        // Picks the first listed bank whose seabankIbftId equals the reply's
                        // receiveBankCode, ignoring case.
                        for (Bank m : banks) {
                            if (m.seabankIbftId.equalsIgnoreCase(data.receiveBankCode)) {
                                bank = m;
                                break;
                            }
                        }
                        if (bank != null) {
                            // The logo address is built by replacing the BANK_CODE placeholder
                            // with the matched bank's code. With no match, nothing is loaded and
                            // ivBank keeps its previous image.
                            String img = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                            img = img.replaceAll("BANK_CODE", bank.code);
                            Glide.with(UIV3SelectCardTransferActivity.this).load(img).into(ivBank);
                        }

                        bankSelect.receiveFullName = data.receiveFullName;
                        bankSelect.receiveBankName = data.receiveBankName;
                        bankSelect.receiveBankCode = data.receiveBankCode;
                        // The account comes from the request rather than the reply, so Continue's
                        // comparison with the input field uses exactly the number that was sent.
                        bankSelect.userAccount = request.getReceiveAcc();
                        if (bank != null) {
                            bankSelect.bank = bank;
                        } else {
                            // Without a match, a Bank is built from the reply's code and name, so
                            // bankSelect.bank is set after every successful check with data;
                            // saveBank depends on that.
                            Bank bank2 = new Bank();
                            bank2.seabankIbftId = data.receiveBankCode;
                            bank2.name = data.receiveBankName;
                            bankSelect.bank = bank2;
                        }

                        tvName.setText(data.receiveFullName);
                        // When a listed bank matched, bankSelect.bank is that same bank, so its
                        // code is shown. Otherwise the reply's bank name is shown.
                        if (!TextUtils.isEmpty(bankSelect.bank.code)) {
                            tvBankName.setText("Ngân hàng " + bank.code);
                        } else {
                            tvBankName.setText(bankSelect.receiveBankName);
                        }
                        llInfor.setVisibility(View.VISIBLE);
                        // Only Continue and recent-card taps close the screen here. Check leaves
                        // the recipient on screen for the user to confirm with Continue.
                        if (isFromContinue) {
                            saveBank();
                            Intent intent = new Intent();
                            intent.putExtra("bank", bankSelect);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                } else {
                    try {
                        String errorDescription;
                        // For code 267 the server's own description is shown. For other codes the
                        // mapped text is preferred, then the server description, then the default
                        // busy message if both are empty.
                        if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("267")) {
                            errorDescription = result.getErrorDescription();
                        } else {
                            errorDescription = Constants.ERRORS_WALLET.get(result.errorCode);
                            if (TextUtils.isEmpty(errorDescription)) {
                                errorDescription = result.getErrorDescription();
                            }
                        }
                        if (!TextUtils.isEmpty(errorDescription)) {
                            strErrorMessage = errorDescription;
                        }
                    } catch (Exception e) {
                        // If building the message throws, the dialog shows an empty message.
                        strErrorMessage = "";
                    }
                    dialogOneButton = new UIV3AlertDialogOneButton(UIV3SelectCardTransferActivity.this)
                            .setTitle("Thông Báo")
                            .setContent(strErrorMessage)
                            .setButtonTitle("Bỏ qua")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    dialogOneButton.show();
                }
            } else {
                // A null result means the service call or the JSON parse failed.
                UIV3AlertDialogOneButton dialogOneButton = new UIV3AlertDialogOneButton(UIV3SelectCardTransferActivity.this)
                        .setTitle("Thông Báo")
                        .setContent(strErrorMessage)
                        .setButtonTitle("Đồng Ý")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                dialogOneButton.show();
            }
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }
    }

    /**
     * Stores bankSelect as one record in the layout noted below, leaving null optional fields
     * empty. Example: account 9704000000000000, name A, receiveBankCode 111, bank.code ABC and
     * bank name Bank ABC give "9704000000000000#A#111#ABC#Bank ABC". That text is Base64-encoded
     * from UTF-8 without line breaks and saved under service TRANSFER_IBFT, type CARD.
     */
    private void saveBank() {
        //userAccount#fullName#receiveBankCode#bank.code#bankName
        StringBuilder sb = new StringBuilder();
        // userAccount is appended without a null check; StringBuilder writes a null String as the
        // text "null".
        sb.append(bankSelect.userAccount);
        sb.append("#");
        if (bankSelect.receiveFullName != null) {
            sb.append(bankSelect.receiveFullName);
        }
        sb.append("#");
        if (bankSelect.receiveBankCode != null) {
            sb.append(bankSelect.receiveBankCode);
        }
        sb.append("#");
        if (bankSelect.bank.code != null) {
            sb.append(bankSelect.bank.code);
        }
        sb.append("#");
        if (bankSelect.receiveBankName != null) {
            sb.append(bankSelect.receiveBankName);
        }
        String userAccount = sb.toString();
        try {
            // If encoding throws, the plain joined text is stored. updateRecent handles that form
            // too, because a failed decode keeps the raw text.
            userAccount = Base64.encodeToString(sb.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {

        }
        // The record itself is passed as the customer id, with an empty customer name.
        new InsertSqliteTask("TRANSFER_IBFT", userAccount, "CARD", "").execute();
    }

    /**
     * Runs addCustomerService off the main thread. Any exception becomes -1, and the result is not
     * used.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        private final String mCustomerid;
        private final String mService;
        private final String mCustomername;
        private final String mType;

        InsertSqliteTask(String strService, String strCustomerid, String strType, String strCustomername) {
            mService = strService;
            mCustomerid = strCustomerid;
            mCustomername = strCustomername;
            mType = strType;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Long doInBackground(String... strings) {
            long result = -1;
            try {
                result = addCustomerService(mService, mCustomerid, mType, mCustomername);
            } catch (Exception e) {

            }
            return result;
        }

        @Override
        protected void onPostExecute(Long result) {

        }

        @Override
        protected void onCancelled() {

        }
    }

    public long addCustomerService(String cdc_service, String cdc_account_number, String cdc_type, String cdc_customer_name) {
        CustomerWrapper oWrapper = new CustomerWrapper(UIV3SelectCardTransferActivity.this);
        CustomerService customerService = oWrapper.getByServiceCustomerId(cdc_service, cdc_account_number);
        // The whole encoded record is the lookup key. Saving the same card again with identical
        // details is skipped with -1, while any change in name or bank gives a different key and
        // adds a new row.
        if (customerService != null) {
            return -1;
        } else {
            return oWrapper.addCustomerService(cdc_service, cdc_account_number, cdc_type, "", cdc_customer_name);
        }
    }

    /**
     * Reads the saved CARD records for TRANSFER_IBFT and hands them to updateRecent. Cancelling
     * hides the recent strip.
     */
    public class GetListRecentTask extends AsyncTask<String, String, List<CustomerService>> {
        private String mService;
        private String mType;

        GetListRecentTask(String cdc_service, String cdc_type) {
            mService = cdc_service;
            mType = cdc_type;
        }

        @Override
        protected void onPreExecute() {
            // This task does not hide the dialog; GetListBankIBFTTask's onPostExecute does.
            pDialog.show();
        }

        @Override
        protected List<CustomerService> doInBackground(String... strings) {
            CustomerWrapper oWrapper = new CustomerWrapper(UIV3SelectCardTransferActivity.this);
            List<CustomerService> lst = oWrapper.getListByServiceType(mService, mType);
            return lst;
        }

        @Override
        protected void onPostExecute(List<CustomerService> result) {
            updateRecent(result);
        }

        @Override
        protected void onCancelled() {
            updateRecent(null);
        }
    }

    /**
     * Turns saved records back into TransferIBFTBank items for the horizontal list, then starts
     * another bank-list load on every call.
     */
    private void updateRecent(List<CustomerService> lst) {
        if (lst == null || lst.isEmpty()) {
            llRecent.setVisibility(View.GONE);
        } else {
            // This local list shadows the banks field, which is not touched by the loop.
            List<TransferIBFTBank> banks = new ArrayList<>();
            for (CustomerService m : lst) {
                TransferIBFTBank bank = new TransferIBFTBank();
                String data = m.getCustomerid();
                try {
                    // A record that is not valid Base64 makes decode throw, and the raw text is
                    // used instead.
                    byte[] decoded = Base64.decode(data, Base64.NO_WRAP);
                    data = new String(decoded, StandardCharsets.UTF_8);
                } catch (Exception e) {

                }
                try {
                    if (data.contains("#")) {
                        //userAccount#fullName#receiveBankCode#bank.code#bankName
                        String[] list = data.split("#", -1);
                        // Records with an empty receiveBankCode are skipped.
                        if (!TextUtils.isEmpty(list[2])) {

                            Bank b = new Bank();
                            b.code = list[3];
                            b.seabankIbftId = list[2];
                            b.name = list[4];
                            bank.bank = b;
                            bank.receiveFullName = list[1];
                            bank.receiveBankName = b.name;
                            bank.receiveBankCode = b.seabankIbftId;
                            bank.userAccount = list[0];
                            banks.add(bank);
                        }
                    }
                } catch (Exception e) {

                }
            }
            if (banks.isEmpty()) {
                llRecent.setVisibility(View.GONE);
            } else {
                llRecent.setVisibility(View.VISIBLE);
                UIV3BankTransferRecentAdapter adapter = new UIV3BankTransferRecentAdapter(UIV3SelectCardTransferActivity.this, banks, new UIV3BankTransferRecentClick() {
                    @Override
                    public void onClickBank(TransferIBFTBank bank) {
                        // Tapping a saved card re-checks it with isFromContinue set. A successful
                        // reply refreshes its details, saves it and returns it without going
                        // through Continue.
                        isFromContinue = true;
                        bankSelect = bank;
                        CheckInforTransferIbftRequest request = new CheckInforTransferIbftRequest();
                        request.setReceiveAcc(bankSelect.userAccount);
                        request.setReceiveType("CARD");
                        request.setReceiveBankCode("");
                        new CheckInforTransferIbftTask(request).execute();
                    }
                });
                rvRecent.setAdapter(adapter);
            }
        }
        // That task appends to banks without clearing it, so the field then holds the filtered
        // banks from each completed load.
        new GetListBankIBFTTask().execute();
    }

    /**
     * Continue is enabled only when bankSelect exists, the stripped number has at least 16
     * characters, and the trimmed text starts with 9704. For example, "9704" plus 12 digits
     * enables it, while a number of the same length starting with 4111 does not.
     */
    private void setContinueButton() {
        boolean isValidNumber = false;

        if(bankSelect != null && inputAccount.getText().trim().replaceAll(" ", "").length() >= 16 && inputAccount.getText().trim().startsWith("9704")){
            isValidNumber = true;
        }
        btnContinue.setButtonState(isValidNumber,isValidNumber);
    }
}
