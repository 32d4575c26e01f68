/*
 * Lets the user enter or pick a mobile subscriber number, looks up its bills in the background,
 * and then opens a bill-detail screen or, in autopay mode, checks and registers the number for
 * automatic payment. A Continue click calls attemptGetInqurie, which starts an InquireTask. That
 * task reads the "serviceCode" in the JSON reply: "2" is parsed as InquireResponseV2 and any other
 * value as InquirePartnerElectricResponse, and each branch ends in a dialog, a detail fragment, or
 * an autopay confirm sheet. From that sheet, CheckBillTask runs, and its success, or the user's
 * acceptance of code "35", starts RegisterMemberListPackageTask. Each task clears its own holder
 * field when it finishes or is cancelled. isAutopay comes from the fragment arguments,
 * isFromRemind is copied from the host activity on resume, and the inflated view is built once and
 * then reused.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.RecentAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Must be hosted by a UIV3BillPaymentActivity for onResume and updateReminder to do anything, and
 * by a BaseActivity for the session-expiry login step. Both requirements come from unchecked or
 * exception-guarded casts of getActivity().
 */
public class UIV3BillPaymentFragmentSubId extends Fragment  {
    /**
     * Inflated once on the first onCreateView and returned unchanged on later calls. onDestroyView
     * detaches it from its parent so it can be attached to a new container.
     */
    private View view;
    private UIV3EditTextBoxV2 edtId;
    private UIV3TextView tvIDError;
    private UIV3Button mContinue;
    /**
     * Set by CheckBillTask just before the registration task starts. The task sets it back to null
     * in onPostExecute and in onCancelled.
     */
    private RegisterMemberListPackageTask mRegisterMemberListPackageTask;
    /**
     * Not reassigned in this class. It is only handed to attemptGetInqurie as its serviceId
     * argument.
     */
    private String mServiceId = "-1";
    /**
     * Holds the most recent inquiry task. The task sets it to null when it finishes or is
     * cancelled.
     */
    private InquireTask mInquireTask = null;
    /**
     * A default Province that is not replaced in this class. Its id is the telco argument for
     * attemptGetInqurie, and its name is the last field of every registration request.
     */
    private Province mProvince = new Province();
    /**
     * Inquire id from the latest successful lookup that reached the detail screen. It is forwarded
     * under the "billingInquireResponse" bundle key.
     */
    private String billingInquireResponse = "";
    /**
     * Read from the "AUTOPAY" argument. When true, a successful lookup opens the autopay confirm
     * sheet instead of the bill-detail fragment.
     */
    private boolean isAutopay = false;

    private RecyclerView rvRecent;
    private View llRecent;
    /**
     * Copied from the host activity on every resume. When true, closing a no-debt dialog also
     * finishes the host activity.
     */
    private boolean isFromRemind = false;


    /**
     * Validates the number field, picks the provider code, and starts a fresh InquireTask if the
     * device is online. The task receives phoneNo as its customer id, "3" as its service id and an
     * empty date. When offline, only the network alert is shown. When the field is empty, only the
     * inline error is shown and nothing is sent.
     */
    private void attemptGetInqurie(String phoneNo, String telco, String serviceId) {
        // Trims the text and removes inner spaces, so " 0912 345 678" becomes "0912345678". Only
        // an empty result is rejected here; length and prefix are checked by setButtonContinue and
        // the Continue handler.
        String customerId = this.edtId.getText().trim().replaceAll(" ", "");
        String provinceId = "VNP";

        boolean cancel = false;
        View focusView = null;

        // The error text and the focus target are set together, so focusView is never null when
        // cancel is true at the next check.
        if (TextUtils.isEmpty(customerId)) {
            this.tvIDError.setVisibility(View.VISIBLE);
            this.tvIDError.setText("Vui lòng điền số thuê bao.");
            focusView = this.edtId;
            cancel = true;
        }

        // A null telco falls back to "VNP"; any other value, including an empty string, is used
        // unchanged as the provider code.
        if (telco == null) {
            provinceId = "VNP";
        } else {
            provinceId = telco;
        }

        if (cancel) {
            // There was an error; focus the first form field with an error.
            focusView.requestFocus();
        } else {
            if (Util.isInternetOn(getContext())) {
                // Only the reference is replaced; cancel() is not called on the earlier task. That
                // task still sets mInquireTask to null when it completes.
                if (mInquireTask != null) {
                    mInquireTask = null;
                }
                mInquireTask = new InquireTask(provinceId, phoneNo ,"3","");

                // doInBackground ignores its varargs, so an empty array is passed.
                mInquireTask.execute(new String[0]);
            }else{
                // The button listener is empty; the dialog only informs the user, and no retry is
                // queued.
                new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent(getString(R.string.str_network))
                        .setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            }
        }
    }

    /**
     * Sends an autopay package registration on a worker thread and turns the parsed reply into a
     * dialog. Code "00" leads to the autopay screen, a session code forces a new login, and
     * anything else shows the server's description.
     */
    public class RegisterMemberListPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        private RegisterMemberListPackageRequest mRegisterMemberPackageRequest;
        /**
         * Built when the task object is constructed, so the task must be created while the
         * fragment is attached to an activity.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());

        RegisterMemberListPackageTask(RegisterMemberListPackageRequest requestBody) {
            mRegisterMemberPackageRequest = requestBody;
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... params) {

            RegisterMemberPackageResponse response;
            AutoPayService service = new AutoPayService();

            // Blocking network call on the worker thread that returns the raw JSON text of the
            // registration reply.
            String responseJSON = AutoPayService.registerMemberListPackageV2(mRegisterMemberPackageRequest);
            try {
                // Any parse exception is logged and leaves response null. onPostExecute treats
                // null as the busy-system error.
                response = new Gson().fromJson(responseJSON, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                response = null;
            }

            return response;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onCancelled() {
            // Clearing the holder lets later code see that no registration is in flight. The
            // progress dialog is hidden so it does not outlive the task.
            mRegisterMemberListPackageTask = null;

            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final RegisterMemberPackageResponse response) {
            // Cleared before any dialog is built, so the field is already null while the result
            // dialog is on screen.
            mRegisterMemberListPackageTask = null;
            mDialog.hide();

            AwesomeErrorDialog dialog = null;
            String messErr = "Hệ thống đang bận, vui lòng thử lại!";
            // Default no-op action for the error dialog's button. Each branch below replaces it
            // with its own action.
            Closure exec = new Closure() {
                @Override
                public void exec() {

                }
            };

            // A null response covers network or parse failure. A missing error code is treated the
            // same way, and both show the generic busy message.
            if (response == null || response.getErrorCode() == null) {
                dialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(messErr);
                exec = new Closure() {
                    @Override
                    public void exec() {

                    }
                };
            }else if (response.getErrorCode().equalsIgnoreCase("00")) {
                // Success shows its own one-button dialog and leaves dialog null, so the shared
                // error dialog below is skipped. Its button opens UIV3AutoPayActivity and finishes
                // the current activity.
                new UIV3AlertDialogOneButton(getContext()).setTitle("Đăng Ký Thành Công").setContent("Bạn đã đăng ký thanh toán tự động thành công.")
                        .setButtonTitle("Đã Hiểu").setButtonBackground(R.drawable.bkg_uiv3_one_button_green).setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent autoSend = new Intent(getActivity(), UIV3AutoPayActivity.class);
                        startActivity(autoSend);
                        getActivity().finish();
                    }
                }).show();


            }else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111")
                    || response.getErrorCode().equalsIgnoreCase("102")  || response.getErrorCode().equalsIgnoreCase("900")) {
                // Codes 112, 111, 102 and 900 are treated as an expired session. The login flag is
                // cleared before the dialog is shown, and its button asks the host BaseActivity to
                // show login with request code 100.
                SessionManager.getInstance(getActivity()).setLogin(false);

                dialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                        .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                        .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");

                exec = new Closure() {
                    @Override
                    public void exec() {
                        ((BaseActivity)getActivity()).showLogin(100,false);
                    }
                };
            } else {
                // Any other code shows the server's description, or the busy message when the
                // description is null. Closing it does nothing further.
                dialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText("Đồng Ý")
                        .setTitle(getString(R.string.app_name))
                        .setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : messErr);

                exec = new Closure() {
                    @Override
                    public void exec() {

                    }
                };
            }

            // dialog stays null only in the success branch, which has already shown its own
            // dialog.
            if (dialog!=null)
                dialog.setErrorButtonClick(exec).show();

        }
    }

    /**
     * Fills the number field from a contact picked in the phone picker. The whole Contacts table
     * is queried first and used only as a non-empty gate. The picked row's id, contact id, name
     * and number are then read, the contact's email is looked up, and the number is normalised
     * before it is put in the field. Only IndexOutOfBoundsException is caught, and it is logged.
     */
    private void contactPicked(Intent data) {
        if (data != null) {
            try {
                Uri contactData = data.getData();

                ContentResolver cr = getActivity().getContentResolver();

                // With null projection, selection and sort order, this returns every row of the
                // Contacts table. Its row count decides at the next gate whether the picked row is
                // read at all.
                Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                if (cur != null && cur.getCount() > 0) {
                    cur.moveToFirst();
                    String[] list = cur.getColumnNames();
                    for (String s : list) {
                    }
                }

                if (cur.getCount() > 0) {
                    // The URI comes from the ACTION_PICK on Phone.CONTENT_URI, so this cursor
                    // holds the single picked phone-data row and its Phone columns.
                    Cursor pCur = getActivity().getContentResolver().query(contactData, null, null, null, null);
                    if (pCur != null && pCur.getCount() > 0) {
                        pCur.moveToFirst();
                        String[] list = pCur.getColumnNames();
                        for (String s : list) {
                        }
                    }

                    // Moves to the single picked row before reading its columns by index.
                    pCur.moveToFirst();
                    String contactId = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    // CONTACT_ID links this phone row to its parent contact and is the key for the
                    // email lookup below.
                    String contactId2 = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = pCur.getString(pCur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    pCur.close();

                    String email = "";
                    // Looks up Email rows whose CONTACT_ID matches the picked contact. The loop
                    // below reads the ADDRESS column once per column name, so email ends up as the
                    // address on the first matching row.
                    Cursor emailCur = cr.query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                            new String[]{contactId2}, null);
                    if (emailCur != null && emailCur.getCount() > 0) {
                        emailCur.moveToFirst();
                        String[] list2 = emailCur.getColumnNames();
                        for (String sm : list2) {
                            email = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                        }
                    }
                    // Closed separately because the cursor can be null when the query returns
                    // nothing.
                    if (emailCur != null) emailCur.close();

                    if (phoneNo != null) {
                        // Strips spaces, plus signs, dashes and hashes, then turns a leading "84"
                        // into "0". For example, "+84 91-234-5678" becomes "84912345678" and then
                        // "0912345678".
                        phoneNo = phoneNo.trim().replaceAll(" ", "").replaceAll("\\+", "").replaceAll("-", "").replaceAll("#", "");
                        if (phoneNo.startsWith("84")) {
                            phoneNo = "0" + phoneNo.substring(2);
                        }
                    }

                    // Only the normalised number is written to the field. onActivityResult then
                    // re-runs setButtonContinue to validate it.
                    this.edtId.setContent(phoneNo);

                }
                cur.close();
            } catch (IndexOutOfBoundsException iobe) {
                iobe.printStackTrace();
            }
        }
    }

    /**
     * Request code 2 is the value onActivityResult checks to route the picker result to
     * contactPicked.
     */
    private void selectSingleContact() {
        Intent in = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(in, 2);
    }

    /**
     * Enables Continue only for a number of exactly 10 characters, after spaces are removed, that
     * starts with "0" and for which Util.buildMobileOperator returns a non-empty value.
     * "0912345678" can pass, depending on the operator lookup; "912345678" (9 characters) and
     * "09123456789" (11) cannot.
     */
    private void setButtonContinue() {
        String phone = "";
        boolean canClick = false;
        if (!TextUtils.isEmpty(edtId.getText())) {
            phone = edtId.getText().trim().replaceAll(" ", "");
            if ( phone.length() == 10 && phone.startsWith("0") && !TextUtils.isEmpty(Util.buildMobileOperator(phone))) {
                canClick = true;
            }
        }
        // The same flag is passed for both button-state arguments, so the button's enabled and
        // active states change together.
        mContinue.setButtonState(canClick, canClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 2 goes to contactPicked, which does nothing when data is
        // null, as happens when the picker is cancelled. The button is then re-evaluated in either
        // case.
        if (requestCode == 2) {
            contactPicked(data);
            setButtonContinue();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds and wires the view only on the first call. Later calls skip this block and return
        // the cached view with its listeners and content intact.
        if (this.view == null) {
            this.view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bill_payment_sub_id_uiv3, container, false);

            // When arguments are missing or the read throws, isAutopay stays false and the
            // exception is ignored.
            try {
                if (getArguments() != null)
                    isAutopay = getArguments().getBoolean("AUTOPAY");
            }catch (Exception e) {

            }

            this.edtId = (UIV3EditTextBoxV2) this.view.findViewById(R.id.edtId);
            this.edtId.setTextTittle("Số thuê bao");
            this.edtId.setHint("Số thuê bao");
            this.edtId.setTittleColor(R.color.neural_900);
            this.edtId.updateBackground();
            // Up to 12 characters can be typed, but the Continue handler rejects anything longer
            // than 10 once spaces are removed.
            this.edtId.setFilter(new InputFilter[]{new InputFilter.LengthFilter(12)});
            this.edtId.setInputType(InputType.TYPE_CLASS_NUMBER);
            mContinue = (UIV3Button) view.findViewById(R.id.btnNext);

            // A logged-in user's own number is prefilled through Utility.convertPhone. The button
            // is enabled directly, without the checks in setButtonContinue.
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            if (sessionManager.isLoggedIn()){
                this.edtId.setContent(Utility.convertPhone(sessionManager.getPhoneNumber()));
                mContinue.setButtonState(true,true);
            }else {
                mContinue.setButtonState(false, false);
            }

            // Re-validates on every text change, so the button tracks the current field contents.
            this.edtId.addTextChangedListenerForNumber(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setButtonContinue();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            this.tvIDError = (UIV3TextView) this.view.findViewById(R.id.tvIDError);
            this.tvIDError.setVisibility(View.GONE);

            // Shows a fixed notice in the DEACTIVE state about which carriers are supported.
            UIV3TextViewCheckPassWord textViewCheckPassWord = (UIV3TextViewCheckPassWord) this.view.findViewById(R.id.tvAlert);
            textViewCheckPassWord.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Hiện VNPT Pay chỉ hỗ trợ cho số thuê bao Vinaphone và Mobifone");
            textViewCheckPassWord.setVisibility(View.VISIBLE);

            //Set sk cho button tiếp tục
            this.mContinue.setOnClickListener(new View.OnClickListener() {
                // Numbers longer than 10 characters, after spaces are removed, get an inline
                // error. Everything else, including empty text, goes to attemptGetInqurie, which
                // does its own empty check. Unicode2Nosign.convert is applied to the number first.
                public void onClick(View v) {
                    int tempSub = edtId.getText().trim().replaceAll(" ", "").length();
                    if (tempSub>10) {
                        tvIDError.setVisibility(View.VISIBLE);
                        tvIDError.setText("Vui lòng nhập đúng số điện thoại.");
                    }else {
                        attemptGetInqurie(Unicode2Nosign.convert(edtId.getText().trim().replaceAll(" ", "")), mProvince.getProvinceId(), mServiceId);
                    }
                }
            });

            this.view.findViewById(R.id.ivContact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the picker only when both GET_ACCOUNTS and READ_CONTACTS are granted.
                    // Otherwise both are requested from the activity with request code 200, and
                    // the picker is not opened by this click.
                    if (Utility.checkPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS) == true) {
                        selectSingleContact();
                    }
                    else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
                    }
                }
            });


            // The recent list starts hidden. onResume and updateReminder show it when the host
            // activity has reminder items.
            rvRecent = (RecyclerView) view.findViewById(R.id.rvRecent);
            LinearLayoutManager linNoti = new LinearLayoutManager(getContext());
            rvRecent.setLayoutManager(linNoti);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

            // getDrawable with a Theme argument exists on Resources from API 21. A null theme
            // loads the drawable without theme attributes.
            itemDecoration.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
            rvRecent.addItemDecoration(itemDecoration);

            rvRecent.setItemAnimator(new DefaultItemAnimator());

            llRecent = view.findViewById(R.id.llRecent);
            llRecent.setVisibility(View.GONE);

            // A "so_thue_bao" argument prefills the field only when "ma_tinh" is empty.
            // setButtonContinue is then called so the button matches the prefilled text.
            String saveId = getArguments().getString("so_thue_bao");
            String maTinh = getArguments().getString("ma_tinh");
            if (!TextUtils.isEmpty(saveId) && TextUtils.isEmpty(maTinh)){
                edtId.getEdittext().setText(saveId);
                setButtonContinue();
            }


        }

        return this.view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (this.view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeAllViews();
        }
    }

    /**
     * Reads the reminder state from the host UIV3BillPaymentActivity on each resume. Any
     * exception, including a failed cast, is swallowed, and the screen is left as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            UIV3BillPaymentActivity activity = (UIV3BillPaymentActivity)getActivity();
            isFromRemind = activity.isFromRemind;
            // A pending notification reminder wins over the reminder list. The field is filled,
            // the button enabled, and an inquiry started for its customer id under provider code
            // "VNP".
            if (activity.getNotificationRemind() != null) {
                NotificationRemind notificationRemind = activity.getNotificationRemind();
                String code = notificationRemind.customerId;
                edtId.setContent(code);
                mContinue.setButtonState(true, true);

                if (mInquireTask != null) {
                    mInquireTask = null;
                }
                mInquireTask = new InquireTask("VNP", notificationRemind.customerId, "3", "");

                mInquireTask.execute(new String[0]);
                // Clearing the reminder afterwards stops the next resume from starting the same
                // inquiry again.
                activity.resetNotificationRemind();
            }else {
                // With no pending notification, the recent panel is shown only for a non-empty
                // reminder list and hidden otherwise.
                List<RemindItem> listReminder = activity.getRemindBillSup();
                if (listReminder != null && listReminder.size() > 0) {
                    llRecent.setVisibility(View.VISIBLE);
                    RecentAdapter adapter = new RecentAdapter(getContext(), listReminder);
                    rvRecent.setAdapter(adapter);

                }else {
                    llRecent.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){

        }

    }

    /**
     * Lets the host refresh the recent panel with the same rule as onResume: shown for a non-empty
     * list, hidden otherwise. It does nothing while the fragment is detached. It relies on
     * onCreateView having already set llRecent and rvRecent.
     */
    public void updateReminder() {
        UIV3BillPaymentActivity activity = (UIV3BillPaymentActivity)getActivity();
        if (activity != null) {
            List<RemindItem> listReminder = activity.getRemindBillSup();
            if (listReminder != null && listReminder.size() > 0) {
                llRecent.setVisibility(View.VISIBLE);
                RecentAdapter adapter = new RecentAdapter(getContext(), listReminder);
                rvRecent.setAdapter(adapter);
            } else {
                llRecent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the subscriber inquiry off the main thread and routes the JSON reply in onPostExecute.
     * The reply leads to a dialog, the bill-detail fragment, or the autopay confirm sheet.
     */
    public class InquireTask extends AsyncTask<String, String, String> {
        private final String mProvinId;
        private final String mServiceId;
        private final String mCustomerId;
        private final String mDate;
        /**
         * Created with the fragment's context when the task object is built, so the fragment must
         * be attached at that point.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());

        /**
         * trim() is called on all four arguments, so none of them may be null.
         */
        public InquireTask(String provinId, String customerId, String serviceId, String date) {
            mProvinId = provinId.trim();
            mServiceId = serviceId.trim();
            mCustomerId = customerId.trim();
            mDate = date.trim();
        }

        @Override
        protected String doInBackground(String... params) {
            // Sends the trimmed customer id and provider code. The service id "3" and the empty
            // date are literals here, not the fields set in the constructor.
            String result = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, "3", "");

            Log.e("------OUT", result);
            return result;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            mInquireTask = null;

            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final String inquireResult) {
            mInquireTask = null;
            pDialog.hide();


            // A null or empty reply is reported as no data found before any JSON parsing is tried.
            if (!(inquireResult != null &&  !"".equalsIgnoreCase(inquireResult))) {
                UIV3AlertDialogOneButton alertDialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent("Không tìm thấy dữ liệu")
                        .setButtonTitle("Đồng Ý");
                alertDialogOneButton.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {}
                }).show();
            }else{

                // Defaults to "2". The value is kept when the reply is not valid JSON, has no
                // "serviceCode", or has an empty one. For example, {"serviceCode":"1"} sends the
                // reply to the partner branch, and {} stays on the "2" branch.
                String serviceCodeTmp = "2";
                try {
                    JSONObject jso = new JSONObject(inquireResult);
                    serviceCodeTmp = jso.getString("serviceCode");
                    if (TextUtils.isEmpty(serviceCodeTmp))
                        serviceCodeTmp = "2";
                }catch (Exception e) {}


                // Code "2" replies are parsed as InquireResponseV2. A parse failure gives null,
                // which is shown as no data found.
                if (serviceCodeTmp.equalsIgnoreCase("2")) {
                    InquireResponseV2 parsedInquireResponse;
                    try {
                        parsedInquireResponse = new Gson().fromJson(inquireResult, InquireResponseV2.class);
                    } catch (Exception e) {
                        Log.e("-----LOI: ", e.getMessage());
                        parsedInquireResponse = null;
                    }
                    final InquireResponseV2 finalInquireResponse = parsedInquireResponse;
                    if (finalInquireResponse == null) {
                        UIV3AlertDialogOneButton alertDialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent("Không tìm thấy dữ liệu")
                                .setButtonTitle("Đồng Ý");
                        alertDialogOneButton.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    } else if (finalInquireResponse.getResponseCode() != null && finalInquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        // show autopay
                        pDialog.hide();
                        // In autopay mode, a confirm sheet is shown. Its continue action starts
                        // CheckBillTask with package id 6, but only while the user is logged in;
                        // otherwise the click does nothing.
                        if (isAutopay) {
                            HomeBottomHelper.showAutopayDetailConfirm(getContext(), "Đăng Ký Thanh Toán Tự Động ", finalInquireResponse.getServiceCode()
                                        ,finalInquireResponse.getServiceProviderCode(), mCustomerId, finalInquireResponse.getNameCustomer(), new HomeBottomHelper.ButtonClickListenner() {
                                    @Override
                                    public void continueClick() {
                                        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                            // check bill
                                            new CheckBillTask(6, mCustomerId,
                                                    finalInquireResponse.getServiceCode(),
                                                    finalInquireResponse.getServiceProviderCode()
                                            ).execute(new String[0]);
                                        }
                                    }
                            });
                        }
                        else { // tra cuu
                            // billDetails holds a JSON array string. Each BillDetailV2 entry is
                            // copied field by field into a BillDetail, and a null parse result
                            // leaves the list empty.
                            List<BillDetail> mListBillDetail = new ArrayList<>();

                            Type listType = new TypeToken<List<BillDetailV2>>() {
                            }.getType();

                            List<BillDetailV2> mListBillDetailV2 = new Gson().fromJson(finalInquireResponse.billDetails, listType);
                            if (mListBillDetailV2 != null) {
                                BillDetail billDetail;
                                for (BillDetailV2 b : mListBillDetailV2) {
                                    billDetail = new BillDetail();
                                    billDetail.setBillAmount(b.getBillAmout());
                                    billDetail.setBillMonth(b.getBillMonth());
                                    billDetail.setServiceId(b.getServiceId());
                                    billDetail.setServiceName(b.getServiceName());

                                    mListBillDetail.add(billDetail);
                                }
                            }

                            // The list passed here is never null. It is empty when billDetails is
                            // missing or holds no entries.
                            finalInquireResponse.setBillDetails(mListBillDetail);

                            if (finalInquireResponse.getBillDetails() == null) {
                                UIV3AlertDialogOneButton alertDialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent("Không tìm thấy dữ liệu")
                                        .setButtonTitle("Đồng Ý");
                                alertDialogOneButton.setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();

                            } else {
                                // An empty list means nothing is owed. Closing that dialog
                                // finishes the host activity when the screen was opened from a
                                // reminder.
                                if (finalInquireResponse.getBillDetails().size() <= 0) {
                                    UIV3AlertDialogOneButton alertDialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent("Khách hàng không còn nợ")
                                            .setButtonTitle("Đồng Ý");
                                    alertDialogOneButton.setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            if (isFromRemind) {
                                                if (getActivity() != null)
                                                    getActivity().finish();
                                            }
                                        }
                                    }).show();

                                } else {
                                    // Maps the V2 reply into an InquireResponse for the detail
                                    // screen. The original V2 object is attached too, and the
                                    // inquire id is kept in billingInquireResponse.
                                    billingInquireResponse = finalInquireResponse.getInquireId();
                                    InquireResponse inquireResponse2 = new InquireResponse();
                                    inquireResponse2.setBillAmount(finalInquireResponse.getBillAmount());
                                    inquireResponse2.setCustomerId(mCustomerId);
                                    inquireResponse2.setCustomerName(finalInquireResponse.getNameCustomer());
                                    inquireResponse2.setCustomerAddress(finalInquireResponse.getAddressCustomer());
                                    inquireResponse2.setBillDetailList(finalInquireResponse.getBillDetails());
                                    inquireResponse2.setInquireResponseV2(finalInquireResponse);
                                    inquireResponse2.setRegionId(finalInquireResponse.getRegionId());

                                    // The detail fragment replaces the R.id.fragment container and
                                    // is added to the back stack, so Back returns to this screen.
                                    // commitAllowingStateLoss lets the commit go through even
                                    // after the activity has saved its state.
                                    UIV3BillPaymentFragmentDetail fragment = new UIV3BillPaymentFragmentDetail();
                                    Bundle bundle = new Bundle();
                                    // Fixed carrier label for this branch; the provider code and
                                    // service type come from the reply.
                                    bundle.putString("provinceName", "Vinaphone");
                                    bundle.putString("paymentType", "BILLVNPT");
                                    bundle.putString("provinceId", finalInquireResponse.getServiceProviderCode());
                                    bundle.putString("serviceType", finalInquireResponse.getServiceCode());
                                    bundle.putSerializable("inquireResponse", inquireResponse2);
                                    bundle.putString("billingInquireResponse", billingInquireResponse);
                                    bundle.putString("customerId", mCustomerId);
                                    bundle.putString("serviceName", "Thanh toán cước viễn thông");

                                    fragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                }
                            }
                        }

                    } else if (finalInquireResponse.getResponseCode() != null && finalInquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                        // Code "08" still opens the autopay confirm sheet in autopay mode.
                        // Otherwise it is shown as a no-debt result, with the same reminder-close
                        // behaviour as an empty bill list.
                        if (isAutopay) {
                            HomeBottomHelper.showAutopayDetailConfirm(getContext(), "Đăng Ký Thanh Toán Tự Động ", finalInquireResponse.getServiceCode()
                                    ,finalInquireResponse.getServiceProviderCode(), mCustomerId, finalInquireResponse.getNameCustomer(), new HomeBottomHelper.ButtonClickListenner() {
                                        @Override
                                        public void continueClick() {
                                            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                                // check bill
                                                new CheckBillTask(6, mCustomerId,
                                                        finalInquireResponse.getServiceCode(),
                                                        finalInquireResponse.getServiceProviderCode()
                                                ).execute(new String[0]);
                                            }
                                        }
                                    });
                        }
                        else {
                            UIV3AlertDialogOneButton alertDialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent("Khách hàng không còn nợ")
                                    .setButtonTitle("Đồng Ý");
                            alertDialogOneButton.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (isFromRemind) {
                                        if (getActivity() != null)
                                            getActivity().finish();
                                    }
                                }
                            }).show();
                        }
                    }else {
                        // Other codes are looked up in Constants.ERRORS_COLLECTION. An unknown
                        // code shows the generic customer-not-found text.
                        UIV3AlertDialogOneButton alertDialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent(Constants.ERRORS_COLLECTION.get(finalInquireResponse.getResponseCode()) != null ?
                                Constants.ERRORS_COLLECTION.get(finalInquireResponse.getResponseCode()) : "Không tìm thấy thông tin khách hàng")
                                .setButtonTitle("Đồng Ý");
                        alertDialogOneButton.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    }

                }else {
                    // Replies whose serviceCode is not "2" are parsed as
                    // InquirePartnerElectricResponse, and then branch on responseCode and
                    // billAmount.
                    final InquirePartnerElectricResponse finalInquirePartnerResponse = new Gson().fromJson(inquireResult, InquirePartnerElectricResponse.class);
                    if (finalInquirePartnerResponse == null) {
                        UIV3AlertDialogOneButton alertDialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent("Không tìm thấy dữ liệu")
                                .setButtonTitle("Đồng Ý");
                        alertDialogOneButton.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    } else if (!finalInquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {

                        // Any code other than "00" shows the matching text from
                        // Constants.ERRORS_COLLECTION, or the customer-not-found fallback.
                        UIV3AlertDialogOneButton alertDialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent(Constants.ERRORS_COLLECTION.get(finalInquirePartnerResponse.getResponseCode()) != null ?
                                Constants.ERRORS_COLLECTION.get(finalInquirePartnerResponse.getResponseCode()) : "Không tìm thấy thông tin khách hàng")
                                .setButtonTitle("Đồng Ý");
                        alertDialogOneButton.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    } else {
                        // show autopay
                        if (isAutopay) {
                            InquireResponse inquireResponse = new InquireResponse();

                            if (finalInquirePartnerResponse != null) {
                                inquireResponse = new InquireResponse(finalInquirePartnerResponse.getResponseCode()
                                        , finalInquirePartnerResponse.getDescription(), "", "",
                                        "", "", "", "", finalInquirePartnerResponse.getPaymentCode(), "",
                                        "", finalInquirePartnerResponse.getBillAmount(), null);
                            }
                            // In autopay mode, the partner reply's service and provider codes feed
                            // the confirm sheet and, after a logged-in continue, CheckBillTask
                            // with package id 6.
                            HomeBottomHelper.showAutopayDetailConfirm(getContext(), "Đăng Ký Thanh Toán Tự Động ", finalInquirePartnerResponse.getServiceCode()
                                    ,finalInquirePartnerResponse.getServiceProviderCode(), mCustomerId, finalInquirePartnerResponse.getNameCustomer(), new HomeBottomHelper.ButtonClickListenner() {
                                        @Override
                                        public void continueClick() {
                                            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                                // check bill
                                                new CheckBillTask(6, mCustomerId,
                                                        finalInquirePartnerResponse.getServiceCode(),
                                                        finalInquirePartnerResponse.getServiceProviderCode()
                                                ).execute(new String[0]);
                                            }
                                        }
                                    });

                        }else {
                            // A null billAmount is shown as no data, and exactly "0" as no debt.
                            // Any other text, such as "150000", goes on to the detail screen. Only
                            // the literal "0" counts as zero.
                            if (finalInquirePartnerResponse.getBillAmount() == null) {
                                UIV3AlertDialogOneButton alertDialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent("Không tìm thấy dữ liệu")
                                        .setButtonTitle("Đồng Ý");
                                alertDialogOneButton.setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                            } else if (finalInquirePartnerResponse.getBillAmount().equalsIgnoreCase("0")) {
                                UIV3AlertDialogOneButton alertDialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent("Khách hàng không còn nợ")
                                        .setButtonTitle("Đồng Ý");
                                alertDialogOneButton.setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (isFromRemind) {
                                            if (getActivity() != null)
                                                getActivity().finish();
                                        }
                                    }
                                }).show();
                            } else {

                                // Repeats the hide so the progress dialog is gone before the
                                // fragment switch. The inquire id is kept for the bundle.
                                pDialog.hide();
                                billingInquireResponse = finalInquirePartnerResponse.getInquireId();
                                // Copies the partner reply's fields into an
                                // InquirePartnerResponse. It is passed under
                                // "inquirePartnerResponse" instead of the "inquireResponse" key
                                // used by the V2 branch, and this bundle has no "customerId"
                                // entry.
                                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(finalInquirePartnerResponse.getResponseCode()
                                        , finalInquirePartnerResponse.getDescription(), finalInquirePartnerResponse.getSecureCodeCode(),
                                        finalInquirePartnerResponse.getTransResponseId(), finalInquirePartnerResponse.getTransRequestId(),
                                        finalInquirePartnerResponse.getOptions(), finalInquirePartnerResponse.getServiceId(),
                                        finalInquirePartnerResponse.getPaymentCode(), finalInquirePartnerResponse.getBillAmount());

                                // Same replace-and-back-stack step as the V2 branch, with a
                                // different carrier label and service name.
                                UIV3BillPaymentFragmentDetail fragment = new UIV3BillPaymentFragmentDetail();
                                Bundle bundle = new Bundle();
                                bundle.putString("provinceName", "Mobifone");
                                bundle.putString("paymentType", "BILLVNPT");
                                bundle.putString("provinceId", finalInquirePartnerResponse.getServiceProviderCode());
                                bundle.putString("serviceType", finalInquirePartnerResponse.getServiceCode());
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putString("billingInquireResponse", billingInquireResponse);
                                bundle.putString("serviceName", "Thanh toán cước di động Mobifone");

                                fragment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            }
                        }
                    }

                }

            }
        }

    }

    /**
     * Checks on a worker thread whether the receiver can be registered for the given package. Code
     * "00" goes straight to registration, and "35" asks the user first. Session codes force a new
     * login, and "34" shows the reason and then opens the autopay screen.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        private long mPackageId;
        private String mReceiver;
        private String mServiceId;
        private String mProvinId;
        /**
         * Created with getActivity() when the task is constructed, so it has to be built while the
         * fragment is attached.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());

        CheckBillTask(long packId, String receiver, String serviceId, String provinId) {
            mPackageId = packId;
            mReceiver = receiver;
            mServiceId = serviceId;
            mProvinId = provinId;
        }

        @Override
        protected CheckBillResponse doInBackground(String... params) {

            CheckBillResponse response;
            AutoPayService service = new AutoPayService();

            // Blocking call that sends the package id, the receiver number and the wallet id from
            // SessionManager. The service and provider codes are held for the later registration
            // request.
            String responseJSON = AutoPayService.checkBill(mPackageId, mReceiver, SessionManager.getInstance(getActivity()).getWalletId());
            try {
                response = new Gson().fromJson(responseJSON, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                response = null;
            }

            return response;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onCancelled() {
            // There is no holder field for this task, so cancelling only hides the progress
            // dialog.
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final CheckBillResponse response) {
            mDialog.hide();

            AwesomeErrorDialog dialog = null;
            String messErr = "Hệ thống đang bận, vui lòng thử lại!";
            Closure exec = new Closure() {
                @Override
                public void exec() {

                }
            };

            // A null response covers network or parse failure. A missing error code is treated the
            // same way, and both show the busy message.
            if (response == null || response.getErrorCode() == null) {
                dialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(messErr);
                exec = new Closure() {
                    @Override
                    public void exec() {

                    }
                };
            }else if (response.getErrorCode().equalsIgnoreCase("00")) {

                // Builds the registration with a random UUID as request id and a timestamp. The
                // dashes, spaces and colons are removed, so a "YYYY-MM-DD HH:MI:SS" string becomes
                // "YYYYMMDDHHMISS". It also carries the session phone and wallet id, package "6",
                // the receiver, and the service and provider codes from the check.
                RegisterMemberListPackageRequest mRegisterMemberPackageRequest = new RegisterMemberListPackageRequest(UUID.randomUUID().toString() + "",
                        DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-","").replaceAll(" ", "").replaceAll(":","").trim(), SessionManager.getInstance(getActivity()).getPhoneNumber(),
                        "6", SessionManager.getInstance(getActivity()).getWalletId()+"", 1,
                        mReceiver, "APP", 0L, 0L, mServiceId, mProvinId, mProvince.getProvinceName());

                // Stored so the registration task can clear the holder itself when it ends.
                mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(mRegisterMemberPackageRequest);
                mRegisterMemberListPackageTask.execute(new String[0]);

            }
            else if (response.getErrorCode().equalsIgnoreCase("35")) {
                // Code "35" asks the user with a two-button dialog and leaves dialog null. Cancel
                // goes to the autopay screen and finishes this activity. Accept builds the same
                // request as the "00" branch and starts registration.
                new UIV3AlertDialogTwoButton(getContext()).setTitle(getString(R.string.phone_ban_dialog_title)).setContent("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?")
                        .setNegativeTitle("Hủy Bỏ").setBackroundNegative().setPositiveTitle(getString(R.string.bus_exceed_choose_accept)).setNegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent autoSend = new Intent(getActivity(), UIV3AutoPayActivity.class);
                        startActivity(autoSend);
                        getActivity().finish();

                    }
                }).setPositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RegisterMemberListPackageRequest mRegisterMemberPackageRequest = new RegisterMemberListPackageRequest(UUID.randomUUID().toString() + "",
                                DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim(), SessionManager.getInstance(getActivity()).getPhoneNumber(),
                                "6", SessionManager.getInstance(getActivity()).getWalletId() + "", 1,
                                mReceiver, "APP", 0L, 0L, mServiceId, mProvinId, mProvince.getProvinceName());

                        mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(mRegisterMemberPackageRequest);
                        mRegisterMemberListPackageTask.execute(new String[0]);
                    }
                }).show();
            }
            else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111")
                     || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                // Same session-expiry handling as the registration task. The login flag is cleared
                // first, and then the host BaseActivity is asked to show login with request code
                // 100.
                SessionManager.getInstance(getActivity()).setLogin(false);

                dialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                        .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                        .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                exec = new Closure() {
                    @Override
                    public void exec() {
                        ((BaseActivity)getActivity()).showLogin(100,false);
                    }
                };
            }
            else if (response.getErrorCode().equalsIgnoreCase("34")) {
                // Code "34" shows the server's reason, or the busy fallback. Its button opens
                // UIV3AutoPayActivity and finishes the current activity.
                dialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText("Đồng Ý")
                        .setTitle(getString(R.string.app_name))
                        .setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : messErr);

                exec = new Closure() {
                    @Override
                    public void exec() {
                        Intent autoSend = new Intent(getActivity(), UIV3AutoPayActivity.class);
                        startActivity(autoSend);
                        getActivity().finish();
                    }
                };
            }
         else {
                // Every other code shows the server's description, or the busy fallback, with a
                // close button that does nothing further.
                dialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText("Đóng")
                        .setTitle(getString(R.string.app_name))
                        .setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : messErr);

                exec = new Closure() {
                    @Override
                    public void exec() {

                    }
                };
            }

            // dialog is null in the "00" and "35" branches, which hand off to registration or
            // their own dialog.
            if (dialog != null)
                dialog.setErrorButtonClick(exec).show();
        }
    }

}
