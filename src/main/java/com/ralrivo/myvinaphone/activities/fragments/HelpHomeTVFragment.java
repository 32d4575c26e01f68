/*
 * Builds a support-request form for a home TV account, or for a bundle when opened with the "from"
 * argument "combo". Setup loads provinces from SharePref, fetches frequent errors into a grid that
 * keeps only product line "fiber", and asks the server for the province tied to
 * AppVNPT.ACCOUNT_FIBER so the province field can be prefilled. A province chosen from the
 * auto-complete list or found by that lookup sets mProvinceId2, provincePaymentCode and
 * ccbsRegion, which submission reads later. Send validates the form; with a session it runs
 * onCheckAccount before onSendSubmit, and without one it calls onSendSubmit directly, which ends
 * in postReportError.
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
import com.ralrivo.myvinaphone.activities.adapter.GridViewHomeTVAdapter;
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

public class HelpHomeTVFragment extends BaseFragment {
    /**
     * Assigned in onViewCreated, and every view access in this class goes through it.
     */
    private FragmentHelpserviceRequestDetailBinding binding;
    /**
     * Holds the "from" argument; the value "combo" switches the title to the bundle text and makes
     * postReportError log the HomeCombo event names instead of the HomeTV ones.
     */
    private String combo;
    GridViewHomeTVAdapter mITAdapter;
    private AutoCompleteTextViewAdapter2 mInstantCompleAdapter2;
    /**
     * Payment code of the selected province, passed to onCheckAccount as the province code for the
     * account check.
     */
    private String provincePaymentCode;

    private APIService apiService;
    /**
     * Province code from the first getInvoiceBySub result, matched against each province's payment
     * code to find the province to preselect.
     */
    private String province_code;
    private String mPrefixNumber = "";
    /**
     * Starts as an empty string and is lowercased before being sent as the region code in
     * onCheckAccount.
     */
    private String ccbsRegion = "";

    /**
     * Chosen frequent error; addErrorListString clears it before adding, so it holds at most one
     * entry, and onClickSendIT accepts the form if it is non-empty or a description was typed.
     */
    public ArrayList<String> mListStringError = new ArrayList<>();
    /**
     * Note of the last chosen error; onSendSubmit sends it as the content when the description box
     * is empty.
     */
    private String noteText = "";
    private ArrayList<ProvincesModel.ProvicesListModel> mProvinceList = new ArrayList<>();
    private ArrayList<String> mProvinceListString = new ArrayList<>();

    /**
     * The list instance given to the grid adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelListIT = new ArrayList<>();
    /**
     * Every frequent error from the last successful fetch, before the fiber filter is applied.
     */
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelAllList = new ArrayList<>();
    /**
     * Province id of the selected province; it stays empty until a province is picked or matched,
     * and both onValidateSubmit and onSendSubmit reject an empty value.
     */
    private String mProvinceId2 = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must exist before the listeners and layout texts are set just below.
        binding = FragmentHelpserviceRequestDetailBinding.bind(view);
        setOnClickListener();
        setLayoutView();
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_helpservice_request_detail;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Switches the shared request layout into services mode by hiding the phone group, showing the
     * services group and setting the account-code label, hint and home TV title.
     */
    private void setLayoutView() {
        binding.tvUnlockPhoneRequestTitle.setText(getResources().getString(R.string.tv_nhap_ma_tk));
        binding.etUnlockPhoneRequest.setHint(getResources().getString(R.string.tv_nhap_ma_tk_hint));
        binding.clForPhone.setVisibility(View.GONE);
        binding.clForServices.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(R.string.tv_home_tv);
    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(onClickListener);
        binding.btnSend.setOnClickListener(onClickListener);
    }

    @Override
    protected void onInitData() {
        // Must be set before getListData and onCheckAccount, which both enqueue calls on it.
        apiService = APIUtils.getSOService();
        // Clearing first keeps a repeated init from adding every province a second time.
        if (mProvinceList != null && mProvinceList.size() > 0) {
            mProvinceList.clear();
        }
        Bundle mBundle = getArguments();
        // If there are no arguments, getString throws on the null bundle; the catch swallows it,
        // combo stays null and the home TV title remains.
        try {
            String from = mBundle.getString("from", "");
            combo = from;
            if (from != null && from.equals("combo")) {
                binding.tvTitle.setText(R.string.tv_home_bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created before getListData, which calls notifyDataSetChanged on this adapter straight
        // away.
        mITAdapter = new GridViewHomeTVAdapter(getMainActivity(), mModelListIT, this);
        // Filled synchronously so the province list is ready before the auto-complete is built and
        // before the asynchronous getInvoiceBySub response scans it.
        mProvinceList.addAll(SharePref.loadProvinceList());
        getListData();
        getInvoiceBySub();
        setUpAutoCompleteTextViewNhapTinh(mProvinceList);
        // Request codes 104 and 105 are matched in onActivityResult to decide which of the two
        // fields receives the picked number.
        setOnSearchContact(binding.etUnlockPhoneRequest, false, 104);
        setOnSearchContact(binding.etPhoneContact, false, 105);
        initGridViewIT(); // list loi ma tu goi y
        // Prefills the account and contact fields from the global session values; the user can
        // still edit both.
        binding.etUnlockPhoneRequest.setText(AppVNPT.ACCOUNT_HOMEBUNDLE);
        binding.etPhoneContact.setText(AppVNPT.API_MSISDN);
    }

    private void initGridViewIT() {
        binding.gridViewMyTv.setAdapter(mITAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shows the loading indicator for a fixed 2500 ms on every resume, independent of any
        // request.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    /*
     * click nut gui reuqest
     * */
    void onClickSendIT() {
        // The event is logged before validation, so it is counted even when the form is then
        // rejected. A request needs the three required fields, then either a chosen error or a
        // description: an error chosen with an empty description passes, and noteText becomes the
        // content.
        AppVNPT.getInstance().sendEventLog("eHoTro_BaoHongFiber");
        if (onValidateSubmit()) {
            if (mListStringError.size() <= 0 && binding.etDescription.getText().toString().equals("")) {
                showToast(getString(R.string.tv_nhap_bao_loi));
            } else {
                // With a session the account is first checked on the server, using the province
                // payment code and lowercased region; without one the report is sent straight
                // away.
                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                    onCheckAccount(binding.etUnlockPhoneRequest.getText().toString(), "fiber", provincePaymentCode, ccbsRegion.toLowerCase());
                } else {
                    onSendSubmit("fiber", binding.etUnlockPhoneRequest.getText().toString(), binding.etPhoneContact.getText().toString(), binding.etDescription.getText().toString(), mProvinceId2, "support");
                }
            }
        }
    }

    /**
     * With a session and a known full name it opens the chat screen; without a session it shows
     * the not-logged-in notice after a 300 ms delay.
     */
    private void initChatOnline() {
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            if (AppVNPT.API_FULL_NAME != null) {
                WebViewChatFragment fragment = WebViewChatFragment.newInstance(1, AppVNPT.API_FULL_NAME);
                showNextWithoutBase(fragment, fragment.getClass().getName());
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMainActivity().setNotifyRequired(getString(R.string.tv_not_login_yet));
                }
            }, 300);
        }
    }

    /**
     * Adds each value to the request only when it is non-empty, shows loading, then posts the
     * account check. The report is only submitted when the first result carries a non-null payment
     * code; an empty result list or a null payment code shows the re-enter-account toast.
     * Exceptions inside the response handler are swallowed.
     */
    public void onCheckAccount(String account, String productline, String paymentCode, String ccbsArea) {
        CheckAccountInfoHelp mAccountInfoHelp = new CheckAccountInfoHelp();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            mAccountInfoHelp.setSession(AppVNPT.API_SESSION_ID);
        }
        if (account != null && !account.equals("")) {
            mAccountInfoHelp.setAccount(account);
        }
        if (productline != null && !productline.equals("")) {
            mAccountInfoHelp.setProductLine(productline);
        }
        if (paymentCode != null && !paymentCode.equals("")) {
            mAccountInfoHelp.setCcbsProvinceCode(paymentCode);
        }
        if (ccbsArea != null && !ccbsArea.equals("")) {
            mAccountInfoHelp.setRegionCode(ccbsArea);
        }
        showLoading();
        apiService.postCheckAccountHelp(mAccountInfoHelp).enqueue(new Callback<CheckAccountInfoHelpModel>() {
            @Override
            public void onResponse(Call<CheckAccountInfoHelpModel> call, Response<CheckAccountInfoHelpModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                if (response.body().getResult().size() > 0) {
                                    if (response.body().getResult().get(0).getPaymentCode() != null) {
                                        // Field values are read again when the response arrives,
                                        // so edits made while the check is running are what get
                                        // sent.
                                        onSendSubmit("fiber", binding.etUnlockPhoneRequest.getText().toString(), binding.etPhoneContact.getText().toString(), binding.etDescription.getText().toString(), mProvinceId2, "support");
                                    } else {
                                        showToast(getString(R.string.tv_yeu_cau_nhap_lai_tk));
                                    }
                                } else {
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
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<CheckAccountInfoHelpModel> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * A non-mobile product line needs a province id. Mobile needs an account and contact of 9 to
     * 13 characters each, so a 10-character number passes and an 8-character one shows tv_nhap_so.
     * Other lines only need both fields non-empty. Both numbers get a country code from
     * CommonUtils before posting.
     */
    private void onSendSubmit(String productLine, String account, String contactNumber, String content, String provinceId, String category) {
        onHideKeyboard();
        if (provinceId.equals("") && !productLine.equals("mobile")) {
            showToast(getString(R.string.tv_nhap_tinh));
        } else {
            if (productLine.equals("mobile")) {
                if (!account.equals("") && !contactNumber.equals("")) {
                    if ((account.length() >= 9 && account.length() <= 13) && (contactNumber.length() >= 9 && contactNumber.length() <= 13)) {
                        // An empty description falls back to the note of the chosen error.
                        content = content.isEmpty() ? noteText : content;
                        postReportError(productLine, CommonUtils.addCountryCode(account), CommonUtils.addCountryCode(contactNumber), content, mListStringError, AppVNPT.API_SESSION_ID, provinceId, category);
                    } else {
                        showToast(getString(R.string.tv_nhap_so));
                    }
                } else {
                    showToast(getString(R.string.tv_nhap_so));
                }
            } else {
                if (!account.equals("") && !contactNumber.equals("")) {
                    content = content.isEmpty() ? noteText : content;
                    postReportError(productLine, CommonUtils.addCountryCode(account), CommonUtils.addCountryCode(contactNumber), content, mListStringError, AppVNPT.API_SESSION_ID, provinceId, category);
                } else {
                    showToast(getString(R.string.tv_moi_nhap_ma_tt));
                }
            }
        }
    }

    /**
     * Copies only non-empty values into the post model, but content and category are always set,
     * using an empty string for null. Each outcome logs a success or fail event named for
     * HomeCombo or HomeTV depending on combo, and a server error code of "0" counts as success.
     */
    public void postReportError(String productLine, String account, String contactNumber, String content, ArrayList<String> listError, String session, String provinceId, String category) {
        showLoading();
        HelpReportErrorPostModel mReportErrorPostModel = new HelpReportErrorPostModel();
        if (productLine != null && !productLine.equals("")) {
            mReportErrorPostModel.setProductLine(productLine);
        }
        if (account != null && !account.equals("")) {
            mReportErrorPostModel.setAccount(account);
        }
        if (contactNumber != null && !contactNumber.equals("")) {
            mReportErrorPostModel.setContactNumber(contactNumber);
        }
        if (listError.size() > 0) {
            mReportErrorPostModel.setListError(listError);
        }
        if (session != null && !session.equals("")) {
            mReportErrorPostModel.setSessionId(session);
        }
        if (provinceId != null && !provinceId.equals("")) {
            mReportErrorPostModel.setProvinceId(provinceId);
        }
        if (content != null) {
            mReportErrorPostModel.setContent(content);
        } else {
            mReportErrorPostModel.setContent("");
        }
        if (category != null) {
            mReportErrorPostModel.setCategory(category);
        } else {
            mReportErrorPostModel.setCategory("");
        }
        apiService.postError(mReportErrorPostModel).enqueue(new Callback<HelpReportErrorModel>() {
            @Override
            public void onResponse(Call<HelpReportErrorModel> call, Response<HelpReportErrorModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getMessage() != null) {
                                // The error code is only read when a message is present; a body
                                // with a null message shows no toast and does not navigate.
                                if (response.body().getErrorCode().equals("0")) {
                                    if (combo != null && combo.equals("combo")) {
                                        AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_HomeCombo", "success",
                                                1);
                                    } else {
                                        AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_HomeTV", "success",
                                                1);
                                    }
                                    showToast(getString(R.string.tv_phan_anh_thanh_cong));
                                } else {
                                    if (combo != null && combo.equals("combo")) {
                                        AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_HomeCombo", "fail",
                                                1);
                                    } else {
                                        AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_HomeTV", "fail",
                                                1);
                                    }
                                    showToast(response.body().getMessage());
                                }
                                // With a session the sent-requests list opens after both outcomes,
                                // as long as the response carried a message.
                                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                                    SentTroubleListFragment fragment = new SentTroubleListFragment();
                                    showNext(fragment, AnimationType.Horizontal, true);
                                }
                            }
                        }
                    } else {
                        hideLoading();
                        // A non-2xx response is logged as a failure and shows the body message if
                        // there is one, otherwise the generic error text.
                        if (combo != null && combo.equals("combo")) {
                            AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_HomeCombo", "fail",
                                    1);
                        } else {
                            AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_HomeTV", "fail",
                                    1);
                        }
                        if (response.body() != null && response.body().getMessage() != null) {
                            showToast(response.body().getMessage());
                        } else {
                            showToast(getString(R.string.tv_da_co_loi));
                        }
                    }
                } catch (Exception ex) {
                    // An exception while reading the response is logged as a failure event, and no
                    // message is shown.
                    if (combo != null && combo.equals("combo")) {
                        AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_HomeCombo", "fail",
                                1);
                    } else {
                        AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_HomeTV", "fail",
                                1);
                    }
                }
            }

            @Override
            public void onFailure(Call<HelpReportErrorModel> call, Throwable t) {
                hideLoading();
                if (combo != null && combo.equals("combo")) {
                    AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_HomeCombo", "fail",
                            1);
                } else {
                    AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_HomeTV", "fail",
                            1);
                }
                // getString needs the fragment to be attached to a context, so the timeout toast
                // is skipped once the fragment has been removed.
                if (isAdded())
                    showToast(getString(R.string.error_time_out));
            }
        });

    }

    /**
     * Send runs the submit flow; close hides the keyboard and finishes the fragment 500 ms later.
     * Any other view id does nothing.
     */
    private View.OnClickListener onClickListener = view1 -> {
        int id = view1.getId();
        if (id != R.id.btnSend) {
            if (id == R.id.ivClose) {
                onHideKeyboard();
                new Handler().postDelayed(() -> getMainActivity().finishFragment(), 500);
            }
        } else {
            onClickSendIT();
        }
    };

    /**
     * With either value of isIcon it installs the same check: on finger-up, a touch whose x is
     * within the width of the left compound drawable opens the contact picker and consumes the
     * event. Other touches return false so normal editing continues. With no left drawable the
     * width stays 0, so only a touch at x of 0 or less triggers.
     */
    protected void setOnSearchContact(final EditText edt, boolean isIcon, final int code) {
        if (edt != null) {
            if (isIcon) {
                edt.setOnTouchListener((view, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int drawableSize = 0;
                        if (edt.getCompoundDrawables()[0] != null) {
                            drawableSize = edt.getCompoundDrawables()[0].getBounds().width();
                        }
                        if (event.getX() <= drawableSize) {
                            checkReadContactPermission(getMainActivity(), code);
                            return true;
                        }
                    }
                    return false;
                });
            } else {
                edt.setOnTouchListener((view, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int drawableSize = 0;
                        if (edt.getCompoundDrawables()[0] != null) {
                            drawableSize = edt.getCompoundDrawables()[0].getBounds().width();
                        }
                        if (event.getX() <= drawableSize) {
                            checkReadContactPermission(getMainActivity(), code);
                            return true;
                        }
                    }
                    return false;
                });
            }
        }
    }

    /**
     * Asks for the contacts permission if needed, then opens the contact picker
     *
     * @param context context
     * @param code    request code of the contact picker
     */
    public void checkReadContactPermission(Context context, final int code) {
        // From API 23 READ_CONTACTS is a runtime permission, so the picker only opens once
        // PermissionUtils reports it ready, using permission request code 994; older versions open
        // the picker directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    994, new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI);
                            // Started from the fragment, so the result arrives in this fragment's
                            // onActivityResult with the given code.
                            startActivityForResult(intent, code);
                        }
                    });
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, code);
        }
        // The loading indicator is shown for a fixed 2500 ms on both paths, whether or not the
        // picker opens.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, and so are codes other than 104 and 105.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 104:
                    onPickContactResult(data, binding.etUnlockPhoneRequest);
                    break;
                case 105:
                    onPickContactResult(data, binding.etPhoneContact);
                    break;
            }
        }
    }

    /**
     * Reads the picked contact's id and its has-phone flag, then queries that contact's phone
     * numbers. With several numbers a dialog lists them and the chosen one is written with dashes
     * removed, so "12-34-56" becomes "123456". A single number is written as stored. A contact
     * without numbers shows a toast. Errors are logged, and the contact cursor is closed in
     * finally.
     */
    private void onPickContactResult(Intent data, final EditText edt) {
        if (data != null) {
            Uri uri = data.getData();
            Cursor cursor = getMainActivity().getContentResolver().query(uri,
                    null, null, null, null);
            try {
                if (cursor.moveToNext()) {
                    String contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    String hasMultilPhone = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // The provider reports the has-number flag as the string "1" when the contact
                    // has at least one number.
                    if (hasMultilPhone.equalsIgnoreCase("1")) {
                        String[] number = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.TYPE};
                        // The selection is built by appending the contact id read from the
                        // provider.
                        Cursor phones = getMainActivity().getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        number,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + "=" + contactId, null,
                                        null);

                        int index = phones
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        if (phones.getCount() > 1) {
                            final List<String> lstPhoneNumber = new ArrayList<>();
                            if (phones.moveToFirst()) {
                                // Walks every row from first to last, so every number of the
                                // contact is offered in the dialog.
                                for (; !phones.isAfterLast(); phones.moveToNext()) {
                                    lstPhoneNumber.add(phones.getString(index));
                                }
                                final CharSequence[] items = lstPhoneNumber
                                        .toArray(new String[lstPhoneNumber.size()]);
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                        getMainActivity());
                                alertDialog
                                        .setTitle(R.string.pick_contact_number)
                                        .setItems(items,
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        edt.setText(items[which]
                                                                .toString().replace("-",
                                                                        ""));
                                                    }
                                                }).create().show();
                            }
                        } else {
                            // A fresh cursor sits before its first row, so one moveToNext lands on
                            // the only number; with zero rows the field is left unchanged.
                            if (phones.moveToNext()) {
                                edt.setText(phones.getString(index));
                            }
                        }
                        phones.close();
                    } else {
                        Toast.makeText(getMainActivity(),
                                R.string.read_contact_empty, Toast.LENGTH_LONG)
                                .show();
                    }
                }

            } catch (Exception ex) {
                Log.i(TAG, "onPickContactResult", ex);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * load thong tin tinh,tp doi voi fibe dua theo account ban dau
     */
    private void getInvoiceBySub(){
        // Asks for billing data of AppVNPT.ACCOUNT_FIBER with product line "fiber". On error "0"
        // with results, it takes the first result's province code and preselects the matching
        // province. With no match the province fields stay empty, and validation will then ask for
        // a province. Failures only show a no-connection toast while the fragment is attached, and
        // parsing errors are swallowed.
        DashboardParamBody.InvoiceBySub param = new DashboardParamBody.InvoiceBySub(AppVNPT.API_SESSION_ID,
                AppVNPT.ACCOUNT_FIBER,"fiber");
        AppVNPT.API_MY_VNPT.getInvoiceBySubMobile(param).enqueue(new Callback<DashboardAccountResponse.InvoiceBySubMobileResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.InvoiceBySubMobileResponse> call, Response<DashboardAccountResponse.InvoiceBySubMobileResponse> response) {
                try {
                    if (response.isSuccessful() && response.body().getError().equals("0")) {
                        if(response.body().getResult() != null && response.body().getResult().size()>0){
                            province_code = response.body().getResult().get(0).getProvinceCode();
                        }
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            // The loop does not stop at a match, so if several provinces share the
                            // payment code the last one wins.
                            for (int i = 0; i < mProvinceList.size(); i++) {
                                if (mProvinceList.get(i).getPaymentCode().equals(province_code)) {
                                    // Fills the same fields that a manual pick in the
                                    // auto-complete would set.
                                    binding.spinner.setText(mProvinceList.get(i).getProvinceName());
                                    mProvinceId2 = mProvinceList.get(i).getProvinceId();
                                    mPrefixNumber = mProvinceList.get(i).getPrefixNumber();
                                    provincePaymentCode = mProvinceList.get(i).getPaymentCode();
                                    ccbsRegion = mProvinceList.get(i).getCCBSRegion();
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }
            @Override
            public void onFailure(Call<DashboardAccountResponse.InvoiceBySubMobileResponse> call, Throwable t) {
                if (isAdded())
                    Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the list of province names from mProvinceList and attaches it to the auto-complete.
     * Picking an item matches the field text against the names, ignoring case, and copies that
     * province's id, prefix, payment code and region.
     */
    private void setUpAutoCompleteTextViewNhapTinh(final ArrayList<ProvincesModel.ProvicesListModel> listItems) {
        if (listItems != null && listItems.size() > 0) {
            mProvinceListString.clear();
            for (int i = 0; i < mProvinceList.size(); i++) {
                mProvinceListString.add(mProvinceList.get(i).getProvinceName());
            }
            mInstantCompleAdapter2 = new AutoCompleteTextViewAdapter2(getMainActivity(), R.layout.item_suggestion_list, mProvinceListString);
            binding.spinner.setThreshold(0);
            binding.spinner.setAdapter(mInstantCompleAdapter2);
            mInstantCompleAdapter2.notifyDataSetChanged();
            binding.spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    for (int i = 0; i < listItems.size(); i++) {
                        if (binding.spinner.getText().toString().equalsIgnoreCase(listItems.get(i).getProvinceName())) {
                            mProvinceId2 = listItems.get(i).getProvinceId();
                            mPrefixNumber = listItems.get(i).getPrefixNumber();
                            provincePaymentCode = listItems.get(i).getPaymentCode();
                            ccbsRegion = listItems.get(i).getCCBSRegion();
                        }
                    }
                }
            });
        }
        // Installed even when the list is empty. It opens the dropdown on every touch and returns
        // false so normal focus and typing still happen.
        binding.spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                binding.spinner.showDropDown();
                return false;
            }
        });
    }

    /**
     * Replaces any earlier choice, so only the latest chosen error and its note are kept for
     * submission.
     */
    public void addErrorListString(String item, String note) {
        if (mListStringError.size() > 0) {
            mListStringError.clear();
        }
        mListStringError.add(item);
        noteText = note;
    }

    /**
     * Collects one message for each empty value (account, contact number, province id) and puts a
     * newline only between messages. For example, an empty account and no province give two lines
     * in a single long toast, and the method returns false.
     */
    public boolean onValidateSubmit() {
        boolean isValid = true;
        String ErrorMessage = "";
        if (binding.etUnlockPhoneRequest.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(ErrorMessage)) {
                ErrorMessage = ErrorMessage + "\n" + getString(R.string.tv_nhap_ma_hoa_don);
            } else {
                ErrorMessage = ErrorMessage + getString(R.string.tv_nhap_ma_hoa_don);
            }
        }
        if (binding.etPhoneContact.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(ErrorMessage)) {
                ErrorMessage = ErrorMessage + "\n" + getString(R.string.tv_nhap_so_dt_2);
            } else {
                ErrorMessage = ErrorMessage + getString(R.string.tv_nhap_so_dt_2);
            }
        }
        if (mProvinceId2.equals("")) {
            if (!TextUtils.isEmpty(ErrorMessage)) {
                ErrorMessage = ErrorMessage + "\n" + getString(R.string.tv_request_ma_tinh);
            } else {
                ErrorMessage = ErrorMessage + getString(R.string.tv_request_ma_tinh);
            }
        }
        if (!TextUtils.isEmpty(ErrorMessage)) {
            Toast.makeText(getMainActivity(), ErrorMessage, Toast.LENGTH_LONG).show();
            isValid = false;
        }
        return isValid;
    }

    /**
     * lay danh sach loi tan suat cao
     */
    private void getListData() {
        // Posts an empty request model, which fetches the frequent errors for all product lines.
        HelpFrequentlyErrorPostModel mHelpFrequentlyError = new HelpFrequentlyErrorPostModel();
        mITAdapter.notifyDataSetChanged();
        showLoading();
        apiService.postFrequentErrorAll(mHelpFrequentlyError).enqueue(new Callback<HelpFrequentlyErrorModel>() {
            @Override
            public void onResponse(Call<HelpFrequentlyErrorModel> call, Response<HelpFrequentlyErrorModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getResult() != null) {
                                // Results replace mModelAllList. The grid only shows the
                                // fiber subset that the next call copies into mModelListIT.
                                mModelAllList.clear();
                                mModelAllList.addAll(response.body().getResult());
                            }
                            // Runs even when the result was null, rebuilding the grid from the
                            // previous full list.
                            getListData(AppVNPT.API_SESSION_ID, "fiber");
                            mITAdapter.notifyDataSetChanged();
                        }
                    } else {
                        hideLoading();
                        // A non-2xx response hides loading and shows the generic error text; a
                        // timeout or network failure instead shows the timeout text, only while
                        // attached.
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception ex) {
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
     * Empties the grid's list, copies in every item whose product line is "fiber", and notifies
     * the adapter. The list instance is kept because the adapter was built with it.
     */
    private void getListData(String api_session_id, String productLine) {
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
