/*
 * Lets a user report a MyTV fault. On init it pre-fills the account and contact fields from
 * app-wide values, loads provinces from shared preferences into an auto-complete field, and
 * fetches the frequent-error catalogue, keeping only "mytv" items for the grid. A background
 * invoice lookup may pick the province and its payment and region codes automatically. On send,
 * the form is validated first. With a session, the account is checked against the server before
 * the report is posted; without one, the report is posted directly. The fragment passes itself to
 * the grid adapter, and addErrorListString records the chosen error and note that the send path
 * reads.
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
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter3;
import com.ralrivo.myvinaphone.activities.adapter.GridViewMyTVAdapter;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Network callbacks, the auto-complete listener and the send path all read and write the province
 * fields and error list below, on the main thread.
 */
public class HelpMyTVFragment extends BaseFragment {
    /**
     * Built once in onInitData around mModelListMyTV, so later changes to that list reach the grid
     * through notifyDataSetChanged.
     */
    GridViewMyTVAdapter mMyTVAdapter;
    private FragmentHelpserviceRequestDetailBinding binding;

    /**
     * Set together with mProvinceId3, provincePaymentCode and ccbsRegionCode whenever a province
     * is chosen, either by the invoice lookup or by an auto-complete pick.
     */
    private String mPrefixNumber = "";
    private String ccbsRegionCode = "";
    /**
     * provincePaymentCode starts as null and is passed to onCheckAccount, which skips null or
     * empty values. province_code holds the province code from the first invoice result and is
     * matched against each province's payment code.
     */
    private String provincePaymentCode, province_code;

    /**
     * Holds at most one id, because addErrorListString clears the list before adding. A non-empty
     * list lets a report be sent with an empty description.
     */
    public ArrayList<String> mListStringError = new ArrayList<String>();
    /**
     * Note of the selected error. onSendSubmit uses it as the report content when the description
     * field is empty.
     */
    private String noteText;
    private ArrayList<ProvincesModel.ProvicesListModel> mProvinceList = new ArrayList<ProvincesModel.ProvicesListModel>();
    private ArrayList<String> mProvinceListString = new ArrayList<>();
    /**
     * List the grid adapter shows. It is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing the same instance.
     */
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelListMyTV = new ArrayList<>();
    /**
     * Full error catalogue from the server across all product lines; the "mytv" entries are copied
     * from here into mModelListMyTV.
     */
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelAllList = new ArrayList<>();
    private APIService apiService;
    private AutoCompleteTextViewAdapter3 mInstantCompleAdapter3;
    /**
     * Empty string means no province has been chosen yet; onValidateSubmit rejects the form in
     * that state.
     */
    private String mProvinceId3 = "";

    @Override
    public int getFrameContainer() {
        // Layout for this screen; onViewCreated binds the inflated view to
        // FragmentHelpserviceRequestDetailBinding.
        return R.layout.fragment_helpservice_request_detail;
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        // The binding must exist before the listeners and texts below are set, since both go
        // through it.
        binding = FragmentHelpserviceRequestDetailBinding.bind(v);
        setOnClickListener();
        setLayoutView();
    }

    private void setLayoutView() {
        // Reuses the shared request-detail layout and relabels its first field for a MyTV account
        // code instead of a phone number.
        binding.tvUnlockPhoneRequestTitle.setText(
                getResources().getString(R.string.tv_nhap_ma_tk));
        binding.etUnlockPhoneRequest.setHint(
                getResources().getString(R.string.tv_nhap_ma_tk_hint));

        //*Xử lý ẩn icon contact phone tại màn hình yêu cầu gỡ khóa
        binding.clForPhone.setVisibility(View.GONE);

        //*Hiện thị viền màu card cho màn hình Services
        binding.clForServices.setVisibility(View.VISIBLE);

        binding.tvTitle.setText(R.string.tv_bao_hong_dv_mytv);
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(onClickListener);
        binding.btnSend.setOnClickListener(onClickListener);
    }

    /**
     * One listener serves both buttons and branches on the view id.
     */
    private View.OnClickListener onClickListener = view -> {
        int id = view.getId();
        if (id == R.id.btnSend) {
            onClickSendMyTV();
        } else if (id == R.id.ivClose) {
            onHideKeyboard();
            Handler hander = new Handler();
            // The fragment is finished 500 ms after the keyboard is hidden, rather than in the
            // same frame.
            hander.postDelayed(() -> getMainActivity().finishFragment(), 500);
        }
    };

    @Override
    protected void onInitData() {
        // Order matters here. apiService and mMyTVAdapter must exist before getListData, whose
        // callback uses both. mProvinceList must be filled before the auto-complete setup and
        // before the invoice callback scans it.
        apiService = APIUtils.getSOService();
        //*Lấy list tỉnh rút gọn
        if (mProvinceList != null && mProvinceList.size() > 0) {
            mProvinceList.clear();
        }
        mProvinceList.addAll(SharePref.loadProvinceList());
        mMyTVAdapter = new GridViewMyTVAdapter(getMainActivity(), mModelListMyTV, this);
        getListData();
        getInvoiceBySub();
        setUpAutoCompleteTextViewNhapTinh(mProvinceList);
        initGridViewMyTV();
        // Both fields start from the app-wide MyTV account and msisdn values; the user can still
        // edit them before sending.
        binding.etUnlockPhoneRequest.setText(AppVNPT.ACCOUNT_MYTV);
        binding.etPhoneContact.setText(AppVNPT.API_MSISDN);
    }

    private void initGridViewMyTV() {
        binding.gridViewMyTv.setAdapter(mMyTVAdapter);
    }

    void onClickSendMyTV() {
        // The event is logged on every tap, before any validation.
        AppVNPT.getInstance().sendEventLog("eHoTro_BaoHongMyTv");
        if (onValidateSubmit()) {
            // A report needs either a selected grid error or a typed description. For example, no
            // selection and an empty description shows the tv_nhap_bao_loi toast and sends
            // nothing.
            if (mListStringError.size() > 0 || !binding.etDescription.getText().toString().equals("")) {
                // A logged-in user's account is verified first, and the report is posted from
                // onCheckAccount's callback. A guest's report is posted straight away.
                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                    onCheckAccount(binding.etUnlockPhoneRequest.getText().toString(),
                            "mytv",
                            provincePaymentCode,
                            ccbsRegionCode);
                } else {
                    onSendSubmit(
                            "mytv",
                            binding.etUnlockPhoneRequest.getText().toString(),
                            binding.etPhoneContact.getText().toString(),
                            binding.etDescription.getText().toString(),
                            mProvinceId3,
                            "support");
                }
            } else {
                showToast(getString(R.string.tv_nhap_bao_loi));
            }
        }
    }

    /**
     * With a session and a known full name, opens the web chat screen. Without a session, shows
     * the not-logged-in notice on the main activity 300 ms later. With a session but a null full
     * name, it does nothing.
     */
    private void initChatOnline() {
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            if (AppVNPT.API_FULL_NAME != null) {
                WebViewChatFragment chatFragment = WebViewChatFragment.newInstance(1, AppVNPT.API_FULL_NAME);
                showNextWithoutBase(chatFragment, chatFragment.getClass().getName());
            }
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMainActivity().setNotifyRequired(getString(R.string.tv_not_login_yet));
                }
            }, 300);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading overlay is shown on every resume and hidden after a fixed 2500 ms, whatever
        // the network calls are doing.
        showLoading();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Do something after 2.5s = 2500ms
                hideLoading();
            }
        }, 2500);
    }

    public void onCheckAccount(String account, String productLine, String ccbsProvinceCode, String regionCode) {
        // Only non-empty arguments are copied into the request, so absent values are left unset on
        // the model rather than sent as empty strings.
        CheckAccountInfoHelp item = new CheckAccountInfoHelp();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            item.setSession(AppVNPT.API_SESSION_ID);
        }
        if (account != null && !account.equals("")) {
            item.setAccount(account);
        }
        if (productLine != null && !productLine.equals("")) {
            item.setProductLine(productLine);
        }
        if (ccbsProvinceCode != null && !ccbsProvinceCode.equals("")) {
            item.setCcbsProvinceCode(ccbsProvinceCode);
        }
        if (regionCode != null && !regionCode.equals("")) {
            // The region code is lowercased before sending; for example, "ABC" becomes "abc".
            item.setRegionCode(regionCode.toLowerCase());
        }

        showLoading();
        apiService.postCheckAccountHelp(item).enqueue(new Callback<CheckAccountInfoHelpModel>() {
            @Override
            public void onResponse(Call<CheckAccountInfoHelpModel> call, Response<CheckAccountInfoHelpModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                // The account counts as valid only when the first result carries a
                                // non-null payment code. An empty result list or a null code both
                                // ask the user to re-enter the account.
                                if (response.body().getResult().size() > 0) {
                                    if (response.body().getResult().get(0).getPaymentCode() != null) {
                                        // Form values are read again when the response arrives,
                                        // not when Send was tapped, so edits made while waiting
                                        // are what gets submitted.
                                        onSendSubmit(
                                                "mytv",
                                                binding.etUnlockPhoneRequest.getText().toString(),
                                                binding.etPhoneContact.getText().toString(),
                                                binding.etDescription.getText().toString(),
                                                mProvinceId3,
                                                "support");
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
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CheckAccountInfoHelpModel> call, Throwable t) {
                // A network failure only hides the overlay; the user gets no message.
                hideLoading();
            }
        });
    }

    /**
     * Gửi request từ nút gửi.
     *
     * @param productLine
     * @param account
     * @param contactNumber
     * @param content
     * @param category
     */
    private void onSendSubmit(String productLine, String account, String contactNumber, String content, String provinceId, String category) {
        // Both calls in this fragment pass "mytv", so they take the province check and then the
        // last branch. The "mobile" branch also requires both numbers to be 9 to 13 characters
        // long.
        onHideKeyboard();
        if (provinceId.equals("") && !productLine.equals("mobile")) {
            showToast(getString(R.string.tv_nhap_tinh));
        } else if (productLine.equals("mobile")) {
            if (!account.equals("") && !contactNumber.equals("")) {
                // For example, a 10-character account and a 10-character contact pass, while an
                // 8-character account shows the tv_nhap_so toast.
                if (account.length() >= 9 && account.length() <= 13 && contactNumber.length() >= 9 && contactNumber.length() <= 13) {
                    String C_content;
                    String C_account;
                    String C_contact;
                    // An empty description falls back to the note of the selected grid error.
                    if (content.isEmpty()) C_content = noteText;
                    else C_content = content;
                    C_account = CommonUtils.addCountryCode(account);
                    C_contact = CommonUtils.addCountryCode(contactNumber);
                    postReportError(
                            productLine,
                            C_account,
                            C_contact,
                            C_content,
                            mListStringError,
                            AppVNPT.API_SESSION_ID,
                            provinceId,
                            category);
                } else {
                    showToast(getString(R.string.tv_nhap_so));
                }
            } else {
                showToast(getString(R.string.tv_nhap_so));
            }
        } else {
            // For product lines other than "mobile", only non-emptiness is checked and there is no
            // length limit.
            if (!account.equals("") && !contactNumber.equals("")) {
                {
                    String C_content;
                    String C_account;
                    String C_contact;
                    if (content.isEmpty()) C_content = noteText;
                    else C_content = content;
                    C_account = CommonUtils.addCountryCode(account);
                    C_contact = CommonUtils.addCountryCode(contactNumber);
                    postReportError(
                            productLine,
                            C_account,
                            C_contact,
                            C_content,
                            mListStringError,
                            AppVNPT.API_SESSION_ID,
                            provinceId,
                            category);
                }
            } else {
                showToast(getString(R.string.tv_moi_nhap_ma_tt));
            }
        }
    }

    /**
     * Gửi báo lỗi.
     *
     * @param productLine
     * @param account
     * @param category
     */
    public void postReportError(String productLine, String account, String contactNumber, String content, ArrayList<String> listError, String sessionId, String provinceId, String category) {
        // Shows the overlay, fills the request with only the non-empty values, and defaults
        // content and category to "" when they are null. On a 2xx reply, errorCode "0" shows the
        // success toast; any other code shows the server's message.
        showLoading();
        HelpReportErrorPostModel item = new HelpReportErrorPostModel();
        // Cài đặt các tham số.
        if (productLine != null && !productLine.equals("")) item.setProductLine(productLine);
        if (account != null && !account.equals("")) item.setAccount(account);
        if (contactNumber != null && !contactNumber.equals(""))
            item.setContactNumber(contactNumber);
        // listError is read without a null check, so callers must pass a list; this fragment
        // always passes mListStringError.
        if (listError.size() > 0) item.setListError(listError);
        if (sessionId != null && !sessionId.equals("")) item.setSessionId(sessionId);
        if (provinceId != null && !provinceId.equals("")) item.setProvinceId(provinceId);
        if (content != null) item.setContent(content);
        else item.setContent("");
        if (category != null) item.setCategory(category);
        else item.setCategory("");
        apiService.postError(item).enqueue(new Callback<HelpReportErrorModel>() {
            @Override
            public void onResponse(Call<HelpReportErrorModel> call, Response<HelpReportErrorModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // If the body has no message, nothing is shown and no navigation
                            // happens, although the overlay has already been hidden.
                            if (response.body().getMessage() != null) {
                                if (response.body().getErrorCode().equals("0")) {
                                    AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_MyTV", "success", 1);
                                    showToast(getString(R.string.tv_phan_anh_thanh_cong));
                                } else {
                                    AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_MyTV", "fail", 1);
                                    showToast(response.body().getMessage());
                                }
                                // Logged-in users go to the sent-trouble list after either outcome
                                // from the server, so they can see their submitted reports.
                                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                                    SentTroubleListFragment fragment = new SentTroubleListFragment();
                                    showNext(fragment, AnimationType.Horizontal, true);
                                }
                            }
                        }
                    } else {
                        // A non-2xx HTTP reply is logged as a failure and shown as the generic
                        // error toast.
                        AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_MyTV", "fail", 1);
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception e) {
                    AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_MyTV", "fail", 1);
                }
            }

            @Override
            public void onFailure(Call<HelpReportErrorModel> call, Throwable t) {
                AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_MyTV", "fail", 1);
                // getString throws when the fragment is not attached, so the toast and overlay are
                // only touched while it is still added.
                if (getMainActivity() != null && isAdded()) {
                    hideLoading();
                }
                if (isAdded())
                    showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * Chọn dữ liệu từ danh bạ máy
     *
     * @param edt
     * @param isStartIcon
     * @param requestCode
     */
    protected void setOnSearchContact(final EditText edt, final boolean isStartIcon, final int requestCode) {
        // Sets a touch listener that opens the contact picker when a finger lifts inside the left
        // compound drawable's width. For example, with a 48 px drawable, lifting at x=30 consumes
        // the event and starts the picker, while x=100 returns false so normal editing continues.
        // With no left drawable the width is 0, so only x ≤ 0 triggers it.
        if (edt != null) {
            if (isStartIcon) {
                edt.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int leftDw = (edt.getCompoundDrawables()[0] != null) ? edt.getCompoundDrawables()[0].getBounds().width() : 0;
                        if (event.getX() <= (leftDw)) {
                            checkReadContactPermission(getMainActivity(), requestCode);
                            return true;
                        }
                    }
                    return false;
                });
            } else {
                edt.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int leftDw = (edt.getCompoundDrawables()[0] != null) ? edt.getCompoundDrawables()[0].getBounds().width() : 0;
                        if (event.getX() <= (leftDw)) {
                            checkReadContactPermission(getMainActivity(), requestCode);
                            return true;
                        }
                    }
                    return false;
                });
            }
        }
    }

    /**
     * Kiểm tra quyền truy cập Danh bạ
     *
     * @param context
     * @param requestCode
     */
    public void checkReadContactPermission(Context context, int requestCode) {
        // From API 23, READ_CONTACTS is a runtime permission, so the picker starts only once
        // PermissionUtils reports it ready, under request code 994. Older versions grant it at
        // install, so the picker starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 994, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // The caller's requestCode travels with the pick, so onActivityResult can
                    // route the result to the right field.
                    startActivityForResult(intent, requestCode);
                }
            });
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, requestCode);
        }
        // The overlay is shown while the picker opens and is hidden after a fixed 2500 ms.
        showLoading();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Do something after 2.5s = 2500ms
                hideLoading();
            }
        }, 2500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picks are handled. Code 104 fills the account field and 105 the contact
        // field; any other code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 104:
                        onPickContactResult(data, binding.etUnlockPhoneRequest);
                        break;
                    case 105:
                        onPickContactResult(data, binding.etPhoneContact);
                        break;
                }
                break;
        }
    }

    /**
     * Reads the picked contact's row and checks HAS_PHONE_NUMBER is "1". It then queries the phone
     * table for that contact id. Several numbers open a chooser; exactly one is set directly; none
     * leaves the field unchanged. Any exception is logged, and the contact cursor is closed in
     * finally.
     */
    private void onPickContactResult(Intent data, final EditText edt) {
        if (data != null) {
            // Lấy thông tin liên lạc từ kết quả
            Uri uri = data.getData();
            // Truy vấn dữ liệu từ danh bạ
            Cursor cursor = getMainActivity().getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (hasNumber.equalsIgnoreCase("1")) {
                        //get phone columns
                        String[] columns = new String[]{
                                ContactsContract.CommonDataKinds.Phone.NUMBER, // pick number
                                ContactsContract.CommonDataKinds.Phone.TYPE, // phone type
                        };
                        //filter phone numbers column
                        Cursor phoneCursor = getMainActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                        // The column index is taken once and reused for every row of the phone
                        // cursor.
                        int indexerNumber = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        // if there're 1 number, set phone number to edittext
                        if (phoneCursor.getCount() > 1) {
                            // if there're more than 1 phone number, pick it
                            List<String> listpghone = new ArrayList<>();
                            if (phoneCursor.moveToFirst()) {
                                while (!phoneCursor.isAfterLast()) {
                                    listpghone.add(phoneCursor.getString(indexerNumber));
                                    phoneCursor.moveToNext();
                                }
                                // The array is final so the dialog's click listener can read the
                                // chosen entry by its index.
                                final CharSequence[] items = listpghone.toArray(new String[listpghone.size()]);
                                AlertDialog.Builder dialog = new AlertDialog.Builder(getMainActivity());
                                dialog.setTitle(R.string.pick_contact_number);
                                dialog.setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item) {
                                        String mNumber = items[item].toString();
                                        // Dashes are removed only for numbers chosen from the
                                        // dialog. For example, "091-234-5678" becomes
                                        // "0912345678". A single number is set exactly as stored.
                                        mNumber = mNumber.replace("-", "");
                                        edt.setText(mNumber);
                                    }
                                });
                                AlertDialog alert = dialog.create();
                                alert.show();
                            }
                        } else {
                            if (phoneCursor.moveToNext()) {
                                String number = phoneCursor.getString(indexerNumber);
                                edt.setText(number);
                            }
                        }
                        // The phone cursor is closed here on the normal path; the outer contact
                        // cursor is closed in finally.
                        phoneCursor.close();
                    } else {
                        Toast.makeText(getMainActivity(), R.string.read_contact_empty, Toast.LENGTH_LONG).show();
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
     * Collects one line for each missing input (account, contact number, province), joined by
     * newlines, and shows them in a single long toast. For example, an empty account and no
     * province give two lines and a false result. It returns true only when all three are present.
     */
    public boolean onValidateSubmit() {
        String msg = "";
        if (binding.etUnlockPhoneRequest.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(msg))
                msg += "\n" + getString(R.string.tv_nhap_ma_hoa_don);
            else
                msg += getString(R.string.tv_nhap_ma_hoa_don);
        }
        if (binding.etPhoneContact.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(msg))
                msg += "\n" + getString(R.string.tv_nhap_so_dt_2);
            else
                msg += getString(R.string.tv_nhap_so_dt_2);
        }
        if (mProvinceId3.equals("")) {
            if (!TextUtils.isEmpty(msg))
                msg += "\n" + getString(R.string.tv_request_ma_tinh);
            else
                msg += getString(R.string.tv_request_ma_tinh);
        }
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getMainActivity(), msg, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    private void getInvoiceBySub() {
        DashboardParamBody.InvoiceBySub param;
        // Looks up invoices for the stored MyTV account under the current session, to preselect
        // the user's province.
        param = new DashboardParamBody.InvoiceBySub(AppVNPT.API_SESSION_ID, AppVNPT.ACCOUNT_MYTV, "mytv");

        AppVNPT.API_MY_VNPT.getInvoiceBySubMobile(param).enqueue(new Callback<DashboardAccountResponse.InvoiceBySubMobileResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.InvoiceBySubMobileResponse> call, final Response<DashboardAccountResponse.InvoiceBySubMobileResponse> response) {
                try {
                    // Only a 2xx reply whose error field is "0" is used. Any exception, such as a
                    // null body, is swallowed and leaves the province fields unchanged.
                    if (response.isSuccessful() && response.body().getError().equals("0")) {
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            province_code = response.body().getResult().get(0).getProvinceCode();
                        }
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            // The whole list is scanned with no break, so if several provinces
                            // share the payment code, the last one wins. If none match, nothing
                            // changes. A response that arrives after the user has picked a
                            // province replaces that choice.
                            for (int i = 0; i < mProvinceList.size(); i++) {
                                if (mProvinceList.get(i).getPaymentCode().equals(province_code)) {
                                    binding.spinner.setText(mProvinceList.get(i).getProvinceName());
                                    mProvinceId3 = mProvinceList.get(i).getProvinceId();
                                    mPrefixNumber = mProvinceList.get(i).getPrefixNumber();
                                    provincePaymentCode = mProvinceList.get(i).getPaymentCode();
                                    ccbsRegionCode = mProvinceList.get(i).getCCBSRegion();
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.InvoiceBySubMobileResponse> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.tv_khong_co_ket_noi));
                }
            }
        });
    }

    /**
     * Builds the name list from mProvinceList, sorted without regard to case, and binds it to the
     * auto-complete field. An item click copies the matching province's four fields into this
     * fragment's state. Touching the field always opens the drop-down.
     */
    private void setUpAutoCompleteTextViewNhapTinh(final ArrayList<ProvincesModel.ProvicesListModel> listItems) {
        if (listItems != null && listItems.size() > 0) {
            for (int i = 0; i < mProvinceList.size(); i++) {
                mProvinceListString.add(mProvinceList.get(i).getProvinceName());
            }
            Collections.sort(mProvinceListString, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return a.compareToIgnoreCase(b);
                }
            });
            mInstantCompleAdapter3 = new AutoCompleteTextViewAdapter3(getMainActivity(), R.layout.item_suggestion_list, mProvinceListString);
            binding.spinner.setThreshold(0);
            binding.spinner.setAdapter(mInstantCompleAdapter3);
            mInstantCompleAdapter3.notifyDataSetChanged();
            binding.spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The match is by display name because the adapter's positions follow the
                    // sorted, possibly filtered string list, not the order of listItems.
                    for (int i = 0; i < listItems.size(); i++) {
                        if (binding.spinner.getText().toString().equalsIgnoreCase(listItems.get(i).getProvinceName())) {
                            mProvinceId3 = listItems.get(i).getProvinceId();
                            mPrefixNumber = listItems.get(i).getPrefixNumber();
                            provincePaymentCode = listItems.get(i).getPaymentCode();
                            ccbsRegionCode = listItems.get(i).getCCBSRegion();
                        }
                    }
                }
            });
        }
        binding.spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.spinner.showDropDown();
                // Returning false lets the field handle the touch as usual after the drop-down is
                // requested.
                return false;
            }
        });
    }

    /**
     * Keeps only the latest selection. For example, selecting A and then B leaves [B], and
     * noteText becomes B's note.
     */
    public void addErrorListString(String idString, String noteText) {
        if (mListStringError.size() > 0) {
            mListStringError.clear();
        }
        mListStringError.add(idString);
        this.noteText = noteText;
    }

    private void getListData() {
        // The request is sent with a freshly built model and no fields set, to fetch the catalogue
        // for every product line.
        HelpFrequentlyErrorPostModel params = new HelpFrequentlyErrorPostModel();

        //*Hiện loading cuối cùng sẽ kiểm ra.
        showLoading();
        apiService.postFrequentErrorAll(params).enqueue(new Callback<HelpFrequentlyErrorModel>() {
            @Override
            public void onResponse(Call<HelpFrequentlyErrorModel> call, Response<HelpFrequentlyErrorModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getResult() != null) {
                                // New results are appended to mModelAllList, and the overload then
                                // derives the MyTV subset from it.
                                mModelAllList.addAll(response.body().getResult());
                            }
                            getListData(AppVNPT.API_SESSION_ID, "mytv");
                            mMyTVAdapter.notifyDataSetChanged();
                        }
                    } else {
                        hideLoading();
                        // A non-2xx reply reuses the time-out message.
                        showToast(getString(R.string.error_time_out));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<HelpFrequentlyErrorModel> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                    hideLoading();
                }
            }
        });
    }

    /**
     * Clears the shown list in place and refills it with the catalogue entries whose product line
     * is exactly "mytv", a case-sensitive match. For example, entries for "mobile", "mytv" and
     * "mytv" leave two items in the grid. Only the hard-coded "mytv" is used for this match.
     */
    private void getListData(String session, String productLine) {
        if (mModelListMyTV != null && mModelListMyTV.size() > 0) {
            mModelListMyTV.clear();
        }
        for (int i = 0; i < mModelAllList.size(); i++) {
            if (mModelAllList.get(i).getProductLine().equals("mytv"))
                mModelListMyTV.add(mModelAllList.get(i));
        }
        mMyTVAdapter.notifyDataSetChanged();
    }
}
