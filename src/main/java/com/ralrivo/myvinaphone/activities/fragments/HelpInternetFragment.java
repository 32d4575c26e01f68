/*
 * Fragment for reporting a broken fiber internet service: the user fills in an account, a contact
 * phone, a province, one frequent error from a grid and an optional description. On init it loads
 * provinces from SharePref, fetches all frequent errors and keeps only fiber items for the grid,
 * and looks up the province of AppVNPT.ACCOUNT_FIBER to preselect it. The selected province fields
 * (mProvinceId2, provincePaymentCode, ccbsRegion) are shared state, set either by that lookup or
 * by the autocomplete, and read when sending. On send the form is validated. Logged-in users then
 * have the account checked by an API before the report is posted, while guests post directly.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter2;
import com.ralrivo.myvinaphone.activities.adapter.GridViewITAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.models.CheckAccountInfoHelpModel;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.HelpFrequentlyErrorModel;
import com.ralrivo.myvinaphone.activities.models.HelpReportErrorModel;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CheckAccountInfoHelp;
import com.ralrivo.myvinaphone.activities.models.post_model.HelpFrequentlyErrorPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.HelpReportErrorPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentHelpserviceRequestDetailBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpInternetFragment extends BaseFragment {
    /**
     * Set in onViewCreated; onInitData and every click or network callback reach the views through
     * it, so it must be bound before any of them runs.
     */
    private FragmentHelpserviceRequestDetailBinding binding;
    private APIService apiService;
    /**
     * Wraps mModelListIT by reference, so the list is changed in place and then
     * notifyDataSetChanged is called rather than swapping in a new list.
     */
    GridViewITAdapter mITAdapter;
    /**
     * Built in setUpAutoCompleteTextViewNhapTinh over mProvinceListString; stays null if the
     * stored province list is empty.
     */
    private AutoCompleteTextViewAdapter2 mInstantCompleAdapter2;

    /**
     * Error labels sent as listError in the report; addErrorListString keeps at most one entry.
     * When it is empty and the description is blank, sending is refused with a toast.
     */
    public ArrayList<String> mListStringError = new ArrayList<>();
    /**
     * Fallback report content, used by onSendSubmit when the description field is empty; replaced
     * on each addErrorListString call.
     */
    private String noteText = "";
    private String mPrefixNumber = "";
    /**
     * CCBS region of the selected province, lowercased when passed to onCheckAccount; stays empty
     * until a province is detected or picked.
     */
    private String ccbsRegion = "";
    /**
     * Cleared and refilled from SharePref in onInitData, so a repeated init does not duplicate
     * entries.
     */
    private ArrayList<ProvincesModel.ProvicesListModel> mProvinceList = new ArrayList<>();
    /**
     * Province names in the same order as mProvinceList, used as the autocomplete suggestions.
     */
    private ArrayList<String> mProvinceListString = new ArrayList<>();
    /**
     * Fiber-only subset of mModelAllList that the grid shows; rebuilt by the two-argument
     * getListData.
     */
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelListIT = new ArrayList<>();
    /**
     * Full frequent-error response, kept so the fiber filter can be rerun without another request.
     */
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelAllList = new ArrayList<>();

    /**
     * province_code holds the code from the invoice lookup; provincePaymentCode is the matched
     * province's payment code, sent to onCheckAccount as ccbsProvinceCode and left out of the
     * request while null or empty.
     */
    private String province_code, provincePaymentCode;

    /**
     * Id of the selected province; the empty string means none, and both onValidateSubmit and
     * onSendSubmit reject that.
     */
    private String mProvinceId2 = "";


    @Override
    public int getFrameContainer() {
        // Layout shared with other help requests; setLayoutView switches it to the
        // internet/service variant.
        return R.layout.fragment_helpservice_request_detail;
    }

    @Override
    public void setupActionBar() {

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the view that BaseFragment already inflated from getFrameContainer, rather than
        // inflating again.
        binding = FragmentHelpserviceRequestDetailBinding.bind(view);


        setOnClickListener();


        // Runs after the listeners are set; it only changes texts and visibility, so the order of
        // the two calls does not matter.
        setLayoutView();
    }

    /**
     * Hides the phone block and shows the service block of the shared layout, then relabels the
     * account field and the title for an internet account code.
     */
    private void setLayoutView() {
        binding.tvUnlockPhoneRequestTitle.setText(getResources().getString(R.string.tv_nhap_ma_tk));
        binding.etUnlockPhoneRequest.setHint(getResources().getString(R.string.tv_nhap_ma_tk_hint));
        binding.clForPhone.setVisibility(View.GONE);
        binding.clForServices.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(R.string.tv_bao_hong_internet);
    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(onClickListener);
        binding.btnSend.setOnClickListener(onClickListener);
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }


    @Override
    protected void onInitData() {
        // Service used for the check-account, report and frequent-error calls; the province lookup
        // goes through AppVNPT.API_MY_VNPT instead.
        apiService = APIUtils.getSOService();

        if (mProvinceList != null && mProvinceList.size() > 0) {
            mProvinceList.clear();
        }
        // The adapter must exist before getListData runs, because getListData calls
        // notifyDataSetChanged on it at once.
        mITAdapter = new GridViewITAdapter(getMainActivity(), mModelListIT, this);
        mProvinceList.addAll(SharePref.loadProvinceList());

        // Asynchronous; the grid stays empty until the response arrives and the fiber filter runs.
        getListData();

        // call api detect province
        getInvoiceBySub();

        // Uses the provinces loaded from SharePref just above. The province lookup answers later
        // and may overwrite the spinner text and the selection fields.
        setUpAutoCompleteTextViewNhapTinh(mProvinceList);

        // Set on Search Contact of EditText
        setOnSearchContact(binding.etUnlockPhoneRequest, false, 102);
        // Request codes 102 and 103 come back in onActivityResult and decide which field gets the
        // picked number; false means the tap target is the end-side drawable.
        setOnSearchContact(binding.etPhoneContact, false, 103);

        initGridViewIT();
        // Prefills the account and contact fields from the app-wide values so a logged-in user can
        // usually send without typing.
        binding.etUnlockPhoneRequest.setText(AppVNPT.ACCOUNT_FIBER);
        binding.etPhoneContact.setText(AppVNPT.API_MSISDN);
    }


    private void initGridViewIT() {
        binding.gridViewMyTv.setAdapter(mITAdapter);
    }

    /**
     * Send flow: validate the three required fields, require an error choice or a description,
     * then either check the account first (logged in) or post the report directly (guest).
     */
    void onClickSendIT() {
        AppVNPT.getInstance().sendEventLog("eHoTro_BaoHongFiber");
        if (onValidateSubmit()) {
            // Either one chosen error or a non-empty description is enough; only both being
            // missing stops the send.
            if (mListStringError.size() <= 0 && binding.etDescription.getText().toString().equals("")) {
                showToast(getString(R.string.tv_nhap_bao_loi));
            } else {
                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                    // The account is checked against the selected province and region before
                    // reporting; onSendSubmit is reached only from that callback when the check
                    // finds a payment code.
                    onCheckAccount(binding.etUnlockPhoneRequest.getText().toString(), "fiber", provincePaymentCode, ccbsRegion.toLowerCase());
                } else {
                    // Guests skip the account check and post with no session id, because
                    // postReportError leaves an empty session out.
                    onSendSubmit("fiber", binding.etUnlockPhoneRequest.getText().toString(), binding.etPhoneContact.getText().toString(), binding.etDescription.getText().toString(), mProvinceId2, "support");
                }
            }
        }
    }


    /**
     * Guests get a not-logged-in notice after 300 ms; logged-in users with a known full name get
     * the chat web view, and those without a name get nothing.
     */
    private void initChatOnline() {
        if (AppVNPT.API_SESSION_ID == null || AppVNPT.API_SESSION_ID.equals("")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMainActivity().setNotifyRequired(getString(R.string.tv_not_login_yet));
                }
            }, 300);
        } else {
            if (AppVNPT.API_FULL_NAME != null) {
                WebViewChatFragment fragment = WebViewChatFragment.newInstance(1, AppVNPT.API_FULL_NAME);
                showNextWithoutBase(fragment, fragment.getClass().getName());
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The loading overlay is hidden after 2500 ms whatever the state of the requests, so it is
        // not tied to any single call finishing.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }


    /**
     * Builds the check request from the non-empty arguments only, so null or empty values are left
     * out of the body rather than sent as blanks.
     */
    public void onCheckAccount(String account, String productLine, String ccbsProvinceCode, String regionCode) {
        CheckAccountInfoHelp post = new CheckAccountInfoHelp();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            post.setSession(AppVNPT.API_SESSION_ID);
        }
        if (account != null && !account.equals("")) {
            post.setAccount(account);
        }
        if (productLine != null && !productLine.equals("")) {
            post.setProductLine(productLine);
        }
        if (ccbsProvinceCode != null && !ccbsProvinceCode.equals("")) {
            post.setCcbsProvinceCode(ccbsProvinceCode);
        }
        if (regionCode != null && !regionCode.equals("")) {
            post.setRegionCode(regionCode);
        }
        showLoading();
        apiService.postCheckAccountHelp(post).enqueue(new Callback<CheckAccountInfoHelpModel>() {
            @Override
            public void onResponse(Call<CheckAccountInfoHelpModel> call, Response<CheckAccountInfoHelpModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Loading is hidden before onSendSubmit, which shows its own loading in
                        // postReportError.
                        hideLoading();
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                if (response.body().getResult().size() > 0) {
                                    // A payment code on the first result counts as a valid
                                    // account; the report fields are then read again from the
                                    // form, not taken from this call's arguments.
                                    if (response.body().getResult().get(0).getPaymentCode() != null) {
                                        onSendSubmit("fiber", binding.etUnlockPhoneRequest.getText().toString(), binding.etPhoneContact.getText().toString(), binding.etDescription.getText().toString(), mProvinceId2, "support");
                                    } else {
                                        showToast(getString(R.string.tv_yeu_cau_nhap_lai_tk));
                                    }
                                } else {
                                    // An empty result list means the account was not found, and
                                    // the user is asked to enter it again.
                                    showToast(getString(R.string.tv_yeu_cau_nhap_lai_tk));
                                }
                            } else {
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {
                }
            }


            @Override
            public void onFailure(Call<CheckAccountInfoHelpModel> call, Throwable t) {
                hideLoading();
            }
        });


    }

    /**
     * Validates by product line before posting. Any line other than "mobile" needs a province plus
     * non-empty account and contact; "mobile" instead needs both numbers 9 to 13 characters long,
     * so "0912345678" (10) passes and "09123" (5) fails.
     */
    private void onSendSubmit(String productLine, String account, String contactNumber, String content, String provinceId, String category) {
        onHideKeyboard();
        // For "fiber", as sent from this fragment, an empty mProvinceId2 stops the send here
        // before the account and contact are checked.
        if (provinceId.equals("") && !productLine.equals("mobile")) {
            showToast(getString(R.string.tv_nhap_tinh));
        } else if (productLine.equals("mobile")) {
            if (account.equals("") || contactNumber.equals("")) {
                showToast(getString(R.string.tv_nhap_so));
            } else if (account.length() < 9 || account.length() > 13 || contactNumber.length() < 9 || contactNumber.length() > 13) {
                showToast(getString(R.string.tv_nhap_so));
            } else {
                String note = "";
                // An empty description falls back to the note stored with the chosen error, so
                // picking only an error still sends some content.
                if (content.isEmpty()) {
                    note = noteText;
                } else {
                    note = content;
                }

                // The contact number is passed through CommonUtils.addCountryCode before posting;
                // the account is sent as typed.
                postReportError(productLine, account, CommonUtils.addCountryCode(contactNumber), note, mListStringError, AppVNPT.API_SESSION_ID, provinceId, category);
            }
        } else {
            if (account.equals("") || contactNumber.equals("")) {
                showToast(getString(R.string.tv_moi_nhap_ma_tt));
            } else {
                String note = "";
                if (content.isEmpty()) {
                    note = noteText;
                } else {
                    note = content;
                }

                postReportError(productLine, account, CommonUtils.addCountryCode(contactNumber), note, mListStringError, AppVNPT.API_SESSION_ID, provinceId, category);
            }
        }
    }


    /**
     * Only non-empty fields are set on the request; null content and category become empty
     * strings. A non-null message with error code "0" shows the success toast, any other code
     * shows the server message, and in both cases a logged-in user is moved on to the sent-trouble
     * list.
     */
    public void postReportError(String productLine, String account, String contactNumber, String content, ArrayList<String> listError, String session, String provinceId, String category) {
        showLoading();

        HelpReportErrorPostModel post = new HelpReportErrorPostModel();
        if (productLine != null && !productLine.equals("")) {
            post.setProductLine(productLine);
        }
        if (account != null && !account.equals("")) {
            post.setAccount(account);
        }
        if (contactNumber != null && !contactNumber.equals("")) {
            post.setContactNumber(contactNumber);
        }
        // The error list is attached only when something was chosen, so a description-only report
        // leaves it out.
        if (listError.size() > 0) {
            post.setListError(listError);
        }
        if (session != null && !session.equals("")) {
            post.setSessionId(session);
        }
        if (provinceId != null && !provinceId.equals("")) {
            post.setProvinceId(provinceId);
        }
        if (content != null) {
            post.setContent(content);
        } else {
            post.setContent("");
        }
        if (category != null) {
            post.setCategory(category);
        } else {
            post.setCategory("");
        }

        apiService.postError(post).enqueue(new Callback<HelpReportErrorModel>() {
            @Override
            public void onResponse(Call<HelpReportErrorModel> call, Response<HelpReportErrorModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getMessage() != null) {
                                // Success depends on the error code alone; the message text is
                                // shown to the user only when the code differs from "0".
                                if (response.body().getErrorCode().equals("0")) {
                                    AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_Internet", "success", 1);
                                    showToast(getString(R.string.tv_phan_anh_thanh_cong));
                                } else {
                                    AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_Internet", "fail", 1);
                                    showToast(response.body().getMessage());
                                }
                                // Navigation depends on the session, not on success, so a
                                // logged-in user leaves this screen even after a rejected report.
                                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                                    SentTroubleListFragment fragment = new SentTroubleListFragment();
                                    showNext(fragment, AnimationType.Horizontal, true);
                                }
                            }
                        }
                    } else {
                        // A non-2xx status is logged as a failure and the HTTP reason phrase is
                        // shown as the toast.
                        AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_Internet", "fail", 1);
                        hideLoading();
                        showToast(response.message());
                    }

                } catch (Exception e) {
                    AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_Internet", "fail", 1);
                }
            }


            @Override
            public void onFailure(Call<HelpReportErrorModel> call, Throwable t) {
                AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_Internet", "fail", 1);
                hideLoading();
                // getString needs an attached fragment, so the timeout toast is skipped when the
                // fragment was removed while the request was running.
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }

            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivClose:
                    onHideKeyboard();
                    // Closing waits 500 ms after hiding the keyboard before finishing the
                    // fragment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMainActivity().finishFragment();
                        }
                    }, 500);
                    break;

                case R.id.btnSend: //Gửi phán ánh
                    onClickSendIT();
                    break;
            }
        }
    };

    /**
     * Makes a tap on the field's start drawable (isLeft) or end drawable open the contact picker.
     * For the end side with a field 600 px wide and a 48 px drawable, a tap released at x of 552
     * or more triggers it; returning true consumes that tap, while false lets the field handle
     * every other touch normally.
     */
    protected void setOnSearchContact(EditText edt, boolean isLeft, int requestCode) {
        if (edt != null) {
            if (isLeft) {
                edt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Without a drawable the width is 0, so only a tap at x 0 or less
                            // counts on the start side.
                            int valueWidth = edt.getCompoundDrawables()[0] != null
                                    ? edt.getCompoundDrawables()[0].getBounds().width()
                                    : 0;
                            if (event.getX() <= valueWidth) {
                                checkReadContactPermission(getMainActivity(), requestCode);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            } else {
                edt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // With no end drawable the width is 0, so only a tap at or beyond the
                            // field's right edge counts.
                            int valueWidth = edt.getCompoundDrawables()[2] != null
                                    ? edt.getCompoundDrawables()[2].getBounds().width()
                                    : 0;
                            if (event.getX() >= (edt.getWidth() - valueWidth)) {
                                checkReadContactPermission(getMainActivity(), requestCode);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }

        }
    }

    /**
     * From Android 6.0 the contacts permission is requested at runtime and the picker starts in
     * the callback once it is granted; older versions grant it at install, so the picker starts at
     * once. In both cases a loading overlay is shown for 2500 ms.
     */
    public void checkReadContactPermission(Context context, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 994, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    Intent contactPickerIntent =
                            new Intent(Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, requestCode);
                }
            });
        } else {
            Intent contactPickerIntent =
                    new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactPickerIntent, requestCode);
        }

        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }


    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves both fields unchanged; any request
     * code other than 102 or 103 is ignored.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (reqCode) {

                case 102: {
                    onPickContactResult(data, binding.etUnlockPhoneRequest);
                    break;
                }

                case 103: {
                    onPickContactResult(data, binding.etPhoneContact);
                    break;
                }
            }
        }
    }

    /**
     * Reads the picked contact and, if it has a phone, queries its numbers by contact id. Several
     * numbers open a choice dialog; a single number is written straight into the given field. Any
     * exception is only logged, and the contact cursor is closed in finally.
     */
    private void onPickContactResult(Intent data, EditText edt) {
        if (data != null) {
            Uri contactData = data.getData();
            Cursor cursor = getMainActivity().getContentResolver().query(contactData, null, null, null, null);
            try {
                if (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    // HAS_PHONE_NUMBER is read as a string and compared with "1"; contacts without
                    // a number get a toast instead.
                    if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {
                        String[] numberProjection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE,};
                        Cursor phone = getMainActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, numberProjection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
                        int phoneIdx = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                        // Several numbers are gathered into a list so the user can choose which
                        // one fills the field.
                        if (phone.getCount() > 1) {
                            // Loop list number select dialog chose
                            List<String> list = new ArrayList<String>();
                            if (phone.moveToFirst()) {
                                while (!phone.isAfterLast()) {
                                    String number = phone.getString(phoneIdx);
                                    list.add(number);
                                    phone.moveToNext();
                                }
                                final CharSequence[] items = list.toArray(new String[list.size()]);

                                new AlertDialog.Builder(getMainActivity())
                                        .setTitle(R.string.pick_contact_number)
                                        .setItems(items, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int item) {

                                                // Put the selected number without dashes into the field
                                                String number = items[item].toString();
                                                // Dashes are removed only on this dialog path; a
                                                // contact with one number keeps its stored
                                                // formatting.
                                                number = number.replace("-", "");
                                                edt.setText(number);

                                            }
                                        })
                                        .create()
                                        .show();
                            }
                        } else {
                            if (phone.moveToNext()) {
                                String number = phone.getString(phoneIdx);
                                edt.setText(number);
                            }
                        }
                        phone.close();
                    } else {
                        if (getMainActivity() != null) {
                            Toast.makeText(getMainActivity(), R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                        }
                    }

                }
            } catch (Exception e) {
                Log.i(TAG, "onPickContactResult", e);
            } finally {
                cursor.close();
            }
        }
    }


    /**
     * Finds the province of the fiber account from the invoice service. A successful response with
     * error "0" and at least one result gives a province code, which is compared with each stored
     * province's payment code. Each match sets the spinner text and the selection fields, so with
     * duplicate codes the last match wins.
     */
    private void getInvoiceBySub() {
        DashboardParamBody.InvoiceBySub post = new DashboardParamBody.InvoiceBySub(AppVNPT.API_SESSION_ID, AppVNPT.ACCOUNT_FIBER, "fiber");
        AppVNPT.API_MY_VNPT.getInvoiceBySubMobile(post)
                .enqueue(new Callback<DashboardAccountResponse.InvoiceBySubMobileResponse>() {
                    @Override
                    public void onResponse(Call<DashboardAccountResponse.InvoiceBySubMobileResponse> call, Response<DashboardAccountResponse.InvoiceBySubMobileResponse> response) {
                        try {
                            // A null body or error field throws here and is swallowed by the catch
                            // below, so the province simply stays unselected.
                            if (response.isSuccessful() && response.body().getError().equals("0")) {

                                if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                    province_code = response.body().getResult().get(0).getProvinceCode();

                                }
                                
                                if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                    // select the province whose payment code matches the detected one
                                    for (int i = 0; i < mProvinceList.size(); i++) {
                                        // The invoice province code is compared with the payment
                                        // code, not the province id.
                                        if (mProvinceList.get(i).getPaymentCode().equals(province_code)) {
                                            binding.spinner.setText(mProvinceList.get(i).getProvinceName());
                                            mProvinceId2 = mProvinceList.get(i).getProvinceId();
                                            mPrefixNumber = mProvinceList.get(i).getPrefixNumber();
                                            provincePaymentCode = mProvinceList.get(i).getPaymentCode();
                                            ccbsRegion = mProvinceList.get(i).getCCBSRegion();
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<DashboardAccountResponse.InvoiceBySubMobileResponse> call, Throwable t) {
                        // The toast needs an activity, so it is skipped once the fragment is
                        // detached.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds the name suggestions and, on a pick, finds the province whose name equals the spinner
     * text (ignoring case) and copies its id, prefix, payment code and CCBS region into the shared
     * fields. With an empty list no adapter or click handler is set, but the touch listener below
     * is still attached.
     */
    private void setUpAutoCompleteTextViewNhapTinh(final ArrayList<ProvincesModel.ProvicesListModel> listItems) {

        if (listItems != null && listItems.size() > 0) {
            // build a list of province names
            mProvinceListString.clear();
            for (int i = 0; i < mProvinceList.size(); i++) {
                mProvinceListString.add(mProvinceList.get(i).getProvinceName());
            }


            mInstantCompleAdapter2 = new AutoCompleteTextViewAdapter2(this.getMainActivity(), R.layout.item_suggestion_list, mProvinceListString);

            // Paired with the touch listener below, so the whole province list can be shown
            // without typing first.
            binding.spinner.setThreshold(0);

            binding.spinner.setAdapter(mInstantCompleAdapter2);
            mInstantCompleAdapter2.notifyDataSetChanged();


            binding.spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // Matching by the shown text rather than the clicked index keeps it right when
                    // the suggestion list is filtered and indexes shift.
                    for (int j = 0; j < listItems.size(); j++) {
                        if (binding.spinner.getText().toString().equalsIgnoreCase(listItems.get(j).getProvinceName())) {
                            mProvinceId2 = listItems.get(j).getProvinceId();
                            mPrefixNumber = listItems.get(j).getPrefixNumber();
                            provincePaymentCode = listItems.get(j).getPaymentCode();
                            ccbsRegion = listItems.get(j).getCCBSRegion();

                        }
                    }

                }
            });
        }
        // Every touch opens the drop-down; returning false lets the field also handle the touch
        // normally.
        binding.spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.spinner.showDropDown();
                return false;
            }
        });

    }

    /**
     * Replaces the current choice rather than adding to it, so the report carries at most one
     * error, and stores its note as the fallback report content.
     */
    public void addErrorListString(String error, String promotion) {
        if (this.mListStringError.size() > 0) {
            this.mListStringError.clear();
        }
        this.mListStringError.add(error);
        this.noteText = promotion;


    }

    /**
     * Checks account, contact and province and joins one message per missing item with newlines;
     * for example, an empty account and contact give two lines in a single toast. Returns true
     * only when all three are present.
     */
    public boolean onValidateSubmit() {
        String message = "";
        if (binding.etUnlockPhoneRequest.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(message)) {

                message += "\n" + getString(R.string.tv_nhap_ma_hoa_don);
            } else {
                message += getString(R.string.tv_nhap_ma_hoa_don);
            }
        }
        if (binding.etPhoneContact.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getString(R.string.tv_nhap_so_dt_2);
            } else {
                message += getString(R.string.tv_nhap_so_dt_2);
            }
        }
        if (mProvinceId2.equals("")) {
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getString(R.string.tv_request_ma_tinh);
            } else {
                message += getString(R.string.tv_request_ma_tinh);
            }
        }
        if (TextUtils.isEmpty(message)) {
            return true;
        } else {
            if (getMainActivity() != null) {
                Toast.makeText(getMainActivity(), message, Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Fetches every frequent error, then filters them to fiber through the overload below. Results
     * replace the previous contents of mModelAllList.
     */
    private void getListData() {
        HelpFrequentlyErrorPostModel post = new HelpFrequentlyErrorPostModel();
        // Refreshes the grid right away with whatever mModelListIT already holds before the
        // request goes out.
        mITAdapter.notifyDataSetChanged();
        showLoading();
        apiService.postFrequentErrorAll(post).enqueue(new Callback<HelpFrequentlyErrorModel>() {
            @Override
            public void onResponse(Call<HelpFrequentlyErrorModel> call, Response<HelpFrequentlyErrorModel> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getResult() != null) {
                                // The full list is replaced only when the result is non-null;
                                // otherwise the old list is kept and filtered again.
                                mModelAllList.clear();
                                mModelAllList.addAll(response.body().getResult());
                            }


                            // The fiber filter runs after mModelAllList is updated, which is why
                            // it sits inside the callback and not after enqueue.
                            getListData(AppVNPT.API_SESSION_ID, "fiber");
                            mITAdapter.notifyDataSetChanged();
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<HelpFrequentlyErrorModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });
    }

    /**
     * Empties mModelListIT and refills it with the items of mModelAllList whose product line
     * equals "fiber", so repeated calls never duplicate entries; the grid is refreshed at the end.
     */
    private void getListData(String session, String ProductLine) {
        if (mModelListIT != null && mModelListIT.size() > 0) {
            mModelListIT.clear();
        }
        for (int i = 0; i < mModelAllList.size(); i++) {
            if (mModelAllList.get(i).getProductLine().equals("fiber")) {

                mModelListIT.add(mModelAllList.get(i));
            }
        }
        mITAdapter.notifyDataSetChanged();
    }
}
