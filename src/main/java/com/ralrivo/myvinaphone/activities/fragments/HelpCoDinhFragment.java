/*
 * Lets a user file a fault report for a fixed-line ("phone") service. On init it does three
 * things: it fills a province autocomplete from provinces stored in SharePref, fetches all
 * frequent errors and shows the "phone" ones in a grid, and asks the invoice endpoint for the
 * account's province so the province can be prefilled. Sending first validates the request number,
 * the contact number and the province. It then requires either a selected error or a description.
 * Logged-in users go through an account check before onSendSubmit and postReportError; guests
 * submit directly. Shared state links these steps: the province fields are set by a dropdown pick
 * or by the prefill, and the error list and note come in through addErrorListString.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter1;
import com.ralrivo.myvinaphone.activities.adapter.GridViewCDAdapter;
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
 * Two paths write the province fields (mProvinceId1, mPrefixNumber, provincePaymentCode,
 * ccbsRegionCode): a dropdown item click and the invoice prefill callback. Whichever runs last
 * decides what is submitted and checked.
 */
public class HelpCoDinhFragment extends BaseFragment {
    /**
     * Assigned in onViewCreated. Every method that touches views relies on it being set there
     * first.
     */
    private FragmentHelpserviceRequestDetailBinding binding;

    /**
     * Built over mModelListCD, so the grid changes only by refilling that list and calling
     * notifyDataSetChanged. It also receives this fragment instance.
     */
    GridViewCDAdapter mCDAdapter;
    /**
     * Assigned in onInitData before any request is made. getListData, postReportError and
     * onCheckAccount all use it.
     */
    private APIService apiService;
    private AutoCompleteTextViewAdapter1 mInstantCompleAdapter1;
    /**
     * Payment code of the chosen province, passed to onCheckAccount as the CCBS province code. It
     * stays null until a province is picked or prefilled, and onCheckAccount then leaves the field
     * unset.
     */
    private String provincePaymentCode;
    /**
     * Province code from the first invoice result. It is compared against each province's payment
     * code, not its id.
     */
    private String province_code;

    /**
     * region
     */
    private String ccbsRegionCode = "";

    /**
     * add status to list
     */
    public ArrayList<String> mListStringError = new ArrayList<>();

    /**
     * note
     */
    private String noteText = "";

    /**
     * list tỉnh
     */
    private ArrayList<ProvincesModel.ProvicesListModel> mProvinceList = new ArrayList<>();
    /**
     * Display names only, rebuilt from mProvinceList and sorted case-insensitively on each setup.
     * Its order therefore differs from mProvinceList, which is why item clicks match by text.
     */
    private ArrayList<String> mProvinceListString = new ArrayList<>();

    /**
     * list view
     */
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelListCD = new ArrayList<>();
    /**
     * Unfiltered result of the frequent-errors call. mModelListCD holds the subset whose product
     * line is "phone".
     */
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelAllList = new ArrayList<>();

    /**
     * nhập tỉnh
     */
    private String mProvinceId1 = "";

    private String mCategory = "";

    /**
     * số mobile
     */
    private String mPrefixNumber = "";

    /**
     * Layout resource for this fragment; onViewCreated binds the matching generated binding class
     * to the resulting view.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_helpservice_request_detail;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must exist before setOnClickListener and setLayoutView run, since both
        // dereference it.
        binding = FragmentHelpserviceRequestDetailBinding.bind(view);
        setOnClickListener();
        setLayoutView();
    }

    /**
     * Switches the shared layout to its phone variant. The request number is prefilled with the
     * account, the contact field with the MSISDN, and the request field accepts phone-style input.
     */
    private void setLayoutView() {
        binding.clForServices.setVisibility(View.GONE);
        binding.clForPhone.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(R.string.tv_bao_hong_cd);
        binding.etUnlockPhoneRequest.setText(AppVNPT.ACCOUNT_VNPT);
        binding.etPhoneContact.setText(AppVNPT.API_MSISDN);
        binding.etUnlockPhoneRequest.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Only close and send are wired here; the province field's listeners are attached in
     * setUpAutoCompleteTextViewNhapTinh.
     */
    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(onClickListener);
        binding.btnSend.setOnClickListener(onClickListener);
    }


    /**
     * Order matters here. apiService must be assigned before iniAdapter, because iniAdapter calls
     * getListData, which uses it. mProvinceList must be filled before getInvoiceBySub, whose
     * callback searches that list for the account's province.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        // Clearing first keeps a repeated init from appending the stored provinces a second time.
        if (mProvinceList != null && mProvinceList.size() > 0) {
            mProvinceList.clear();
        }
        iniAdapter();
        mProvinceList.addAll(SharePref.loadProvinceList());
        setUpAutoCompleteTextViewNhapTinh(mProvinceList);
        getInvoiceBySub();
    }

    /**
     * The adapter is created and attached before getListData because getListData calls
     * mCDAdapter.notifyDataSetChanged immediately.
     */
    private void iniAdapter() {
        mCDAdapter = new GridViewCDAdapter(getMainActivity(), mModelListCD, HelpCoDinhFragment.this);
        binding.gridViewDiDong.setAdapter(mCDAdapter);
        getListData();
    }


    /**
     * With a non-empty session and a known full name, this opens the chat fragment. With a session
     * but a null name it does nothing. Without a session it shows the not-logged-in notice after
     * 300 ms.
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
     * Keeps at most one selected error: the list is cleared and then given the new index. For
     * example, calls with "3" and then "5" leave ["5"]. The note replaces noteText, which
     * onSendSubmit uses as content when the description is empty.
     */
    public void addErrorListString(String index, String note) {
        if (mListStringError.size() > 0) {
            mListStringError.clear();
        }
        mListStringError.add(index);

        this.noteText = note;
    }

    /**
     * Both checks compare the same id, so at most one branch runs per click. Close hides the
     * keyboard, then finishes the fragment 500 ms later.
     */
    private View.OnClickListener onClickListener = view -> {
        int id = view.getId();
        if (id == R.id.ivClose) {
            onHideKeyboard();
            new Handler().postDelayed(() -> getMainActivity().finishFragment(), 500);
        }
        if (id == R.id.btnSend) {
            onClickSendRequestCD();// gửi phản ánh yêu cầu Cố Định
        }
    };

    /**
     * Logs the event, then runs onValidateSubmit, which toasts its own message when a field is
     * missing. Nothing is sent unless it returns true.
     */
    void onClickSendRequestCD() {
        AppVNPT.getInstance().sendEventLog("eHoTro_BaoHongCoDinh");
        boolean isValid = onValidateSubmit(); // validate data
        if (isValid) {
            // A report needs either a selected error or a typed description. An empty error list
            // with an empty description shows the "enter error" toast and stops.
            if (!(mListStringError.size() > 0) && binding.etDescription.getText().toString().equals("")) {
                showToast(getString(R.string.tv_nhap_bao_loi));
            } else {

                // A logged-in user's account is checked first, and the report is sent only if that
                // check returns a payment code. A guest skips the check. Both paths send the same
                // field values.
                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                    onCheckAccount(binding.etUnlockPhoneRequest.getText().toString(), "phone", provincePaymentCode, ccbsRegionCode);
                } else {
                    // send response message
                    onSendSubmit("phone",
                            binding.etUnlockPhoneRequest.getText().toString(),
                            binding.etPhoneContact.getText().toString(),
                            binding.etDescription.getText().toString(),// mô tả lỗi
                            mProvinceId1,
                            "support");
                }
            }
        }
    }

    /**
     * get list cố dinh
     */
    private void getListData() {
        // This fetches every frequent error, replaces the contents of mModelAllList with the result,
        // and then filters it into the grid list.
        HelpFrequentlyErrorPostModel model = new HelpFrequentlyErrorPostModel();
        // Refreshes the grid with its current contents before the request; the response callback
        // refills it.
        mCDAdapter.notifyDataSetChanged();
        showLoading();
        apiService.postFrequentErrorAll(model).enqueue(new Callback<HelpFrequentlyErrorModel>() {
            @Override
            public void onResponse(Call<HelpFrequentlyErrorModel> call, Response<HelpFrequentlyErrorModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getResult() != null) {
                                mModelAllList.clear();
                                mModelAllList.addAll(response.body().getResult());
                            }
                            // Filters mModelAllList into mModelListCD. If the result was null, the
                            // previous mModelAllList is filtered again unchanged.
                            getListData(AppVNPT.API_SESSION_ID, "phone");
                            mCDAdapter.notifyDataSetChanged();
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                }catch (Exception e){

                }

            }

            @Override
            public void onFailure(Call<HelpFrequentlyErrorModel> call, Throwable t) {
                // getString needs an attached fragment, so the toast is skipped once the fragment
                // is detached.
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });
    }

    /**
     * On every resume the loading indicator is shown for a fixed 2.5 seconds, independent of the
     * network calls, which also call hideLoading.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);

    }

    /**
     * send error report
     */
    public void postReportError(String productLine,
                                String account,
                                String contactNumber,
                                String content,
                                ArrayList<String> listError,
                                String sessionId,
                                String provinceId,
                                String category) {
        // Null or empty strings are left unset on the model, while content and category are always
        // set, falling back to "". listError must be non-null because its size is read; it is
        // attached only when it has at least one entry.
        showLoading();
        HelpReportErrorPostModel model = new HelpReportErrorPostModel();
        if (productLine != null && !productLine.equals("")) {
            model.setProductLine(productLine);
        }
        if (account != null && !account.equals("")) {
            model.setAccount(account);
        }
        if (contactNumber != null && !contactNumber.equals("")) {
            model.setContactNumber(contactNumber);
        }
        if(listError.size() > 0){
            model.setListError(listError);
        }
        if (sessionId != null && !sessionId.equals("")) {
            model.setSessionId(sessionId);
        }
        if (provinceId != null && !provinceId.equals("")) {
            model.setProvinceId(provinceId);
        }
        if (content != null) {
            model.setContent(content);
        } else {
            model.setContent("");
        }
        if (category != null) {
            model.setCategory(category);
        } else {
            model.setCategory("");
        }
        apiService.postError(model).enqueue(new Callback<HelpReportErrorModel>() {
            @Override
            public void onResponse(Call<HelpReportErrorModel> call, Response<HelpReportErrorModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // An error code of "0" counts as success; any other code shows the
                            // server's message. A null error code throws here and falls into the
                            // catch, which logs a failure.
                            if (response.body().getErrorCode().equals("0")) {
                                AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_" + "CoDinh", "success", 1);
                                showToast(getString(R.string.tv_phan_anh_thanh_cong));
                            } else {
                                AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_" + "CoDinh", "fail", 1);
                                showToast(response.body().getMessage());
                            }
                            // Reached after any response that has a body, success or not, so a
                            // logged-in user always moves on to the sent-trouble list. Guests stay
                            // on this screen.
                            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                                SentTroubleListFragment fragment = new SentTroubleListFragment();
                                showNext(fragment, AnimationType.Horizontal, true);
                            }
                        }
                    } else {
                        hideLoading();
                        AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_" + "CoDinh", "fail", 1);
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                }catch (Exception e){
                    AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_" + "CoDinh", "fail", 1);
                }

            }

            @Override
            public void onFailure(Call<HelpReportErrorModel> call, Throwable t) {
                hideLoading();
                AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_" + "CoDinh", "fail", 1);
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * call api check Account info
     */
    public void onCheckAccount(String account, String productLine, String provinceCodeCCBS, String regionCCBS) {
        // Session, account, product line and province code are copied only when non-empty. The
        // region is lowercased, so "ABC" is sent as "abc".
        CheckAccountInfoHelp mCheckAccount = new CheckAccountInfoHelp();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            mCheckAccount.setSession(AppVNPT.API_SESSION_ID);
        }
        if (account != null && !account.equals("")) {
            mCheckAccount.setAccount(account);
        }
        if (productLine != null && !productLine.equals("")) {
            mCheckAccount.setProductLine(productLine);
        }
        if (provinceCodeCCBS != null && !provinceCodeCCBS.equals("")) {
            mCheckAccount.setCcbsProvinceCode(provinceCodeCCBS);
        }
        if (regionCCBS != null && !regionCCBS.equals("")) {
            mCheckAccount.setRegionCode(regionCCBS.toLowerCase());
        }
        showLoading();
        apiService.postCheckAccountHelp(mCheckAccount).enqueue(new Callback<CheckAccountInfoHelpModel>() {
            @Override
            public void onResponse(Call<CheckAccountInfoHelpModel> call, Response<CheckAccountInfoHelpModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                if (response.body().getResult().size() > 0) {
                                    // The report is sent only when the first result carries a
                                    // non-null payment code. The submitted values are re-read from
                                    // the input fields, not taken from the account argument. An
                                    // empty result list or a null code asks the user to re-enter
                                    // the account.
                                    if (response.body().getResult().get(0).getPaymentCode() != null) {
                                        // send response message
                                        onSendSubmit("phone",
                                                binding.etUnlockPhoneRequest.getText().toString(),
                                                binding.etPhoneContact.getText().toString(),
                                                binding.etDescription.getText().toString(),// mô tả lỗi
                                                mProvinceId1,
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
                }catch (Exception e){

                }

            }

            @Override
            public void onFailure(Call<CheckAccountInfoHelpModel> call, Throwable t) {
                hideLoading();
            }
        });

    }

    /**
     * send API submit
     *
     * @param productLine
     * @param account
     * @param contactNumber
     * @param content
     * @param provinceId
     * @param category
     */
    private void onSendSubmit(String productLine, String account, String contactNumber, String content, String provinceId, String category) {
        // The province is required unless the product line is "mobile". This fragment always
        // passes "phone", so the non-mobile branch is the one that runs here.
        onHideKeyboard();
        if (provinceId.equals("") && !productLine.equals("mobile")) {
            showToast(getString(R.string.tv_nhap_tinh));
        } else {
            if (productLine.equals("mobile")) {

                if (account.equals("") || contactNumber.equals("")) {
                    showToast(getString(R.string.tv_nhap_so));
                } else {
                    // Both numbers must be 9 to 13 characters long. For example, "091234567" (9)
                    // passes and "09123456" (8) is rejected.
                    if (account.length() < 9 || account.length() > 13 || contactNumber.length() < 9 || contactNumber.length() > 13) {
                        showToast(getString(R.string.tv_nhap_so));
                    } else {

                        // An empty description falls back to the note stored by
                        // addErrorListString.
                        if (content.isEmpty()) {
                            content = noteText;
                        }

                        postReportError(productLine,
                                CommonUtils.addCountryCode(account),
                                CommonUtils.addCountryCode(contactNumber),
                                content,
                                mListStringError,
                                AppVNPT.API_SESSION_ID,
                                provinceId,
                                category);



                    }
                }
            } else {
                // Here only emptiness is checked, with no length limits. Both numbers pass through
                // CommonUtils.addCountryCode before posting.
                if (account.equals("") || contactNumber.equals("")) {
                    showToast(getString(R.string.tv_moi_nhap_ma_tt));
                } else {



                    if (content.isEmpty()) {
                        content = noteText;
                    }

                    postReportError(productLine,
                            CommonUtils.addCountryCode(account),
                            CommonUtils.addCountryCode(contactNumber),
                            content,
                            mListStringError,
                            AppVNPT.API_SESSION_ID,
                            provinceId,
                            category);


                }

            }
        }
    }

    /**
     * validateSubmit
     *
     * @return bool
     */
    public boolean onValidateSubmit() {
        // Collects one message for each missing item (request number, contact number, province),
        // joined by newlines. For example, all three missing gives a three-line long toast and a
        // return of false. True is returned only when nothing was collected.
        String content = "";
        if (TextUtils.isEmpty("")) {
            if (binding.etUnlockPhoneRequest.getText().toString().equals("")) {
                content += getString(R.string.tv_nhap_so_yeu_cau);
            }
        } else {
            if (binding.etUnlockPhoneRequest.getText().toString().equals("")) {
                content += "\n" + getString(R.string.tv_nhap_so_yeu_cau);
            }
        }

        if (binding.etPhoneContact.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(content)) {
                content += "\n" + getString(R.string.tv_nhap_so_dt_2);
            } else {
                content += getString(R.string.tv_nhap_so_dt_2);
            }
        }

        // mProvinceId1 is set only by a matching dropdown pick or by the invoice prefill. Typing a
        // province name without picking it leaves the id "".
        if (mProvinceId1.equals("")) {
            if (!TextUtils.isEmpty(content)) {
                content += "\n" + getString(R.string.tv_request_ma_tinh);
            } else {
                content += getString(R.string.tv_request_ma_tinh);
            }
        }

        if (!TextUtils.isEmpty(content)) {
            if (getMainActivity() != null) {
                Toast.makeText(getMainActivity(), content, Toast.LENGTH_LONG).show();
            }
            return false;
        } else {
            return true;
        }
    }


    /**
     * get list view
     *
     * @param sessionId
     * @param productLine
     */
    private void getListData(String sessionId, String productLine) {

        // Rebuilds the grid list from mModelAllList, keeping items whose product line equals
        // "phone" exactly. For example, 5 fetched items of which 2 are "phone" leave 2 grid cells.
        if (mModelListCD != null && mModelListCD.size() > 0) {
            mModelListCD.clear();
        }
        for (int i = 0; i < mModelAllList.size(); i++) {
            if (mModelAllList.get(i).getProductLine().equals("phone")) {
                mModelListCD.add(mModelAllList.get(i));
            }
        }
        mCDAdapter.notifyDataSetChanged();
    }


    /**
     * method show list View Tinh
     *
     * @param listItems
     */
    private void setUpAutoCompleteTextViewNhapTinh(ArrayList<ProvincesModel.ProvicesListModel> listItems) {
        // The names come from the mProvinceList field; onInitData passes that same list in as
        // listItems. With an empty or null list no adapter or item listener is set, but the touch
        // listener below is still attached.
        if (listItems != null && listItems.size() > 0) {
            mProvinceListString.clear();
            for (int i = 0; i < mProvinceList.size(); i++) {
                mProvinceListString.add(mProvinceList.get(i).getProvinceName());
            }
            Collections.sort(mProvinceListString, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return s1.compareToIgnoreCase(s2);
                }
            });
            mInstantCompleAdapter1 = new AutoCompleteTextViewAdapter1(getMainActivity(),
                    R.layout.item_suggestion_list, mProvinceListString);

            // A threshold of 0 lets the dropdown list provinces before any text is typed.
            binding.spinner.setThreshold(0);
            binding.spinner.setAdapter(mInstantCompleAdapter1);

            mInstantCompleAdapter1.notifyDataSetChanged();

            // The clicked position indexes the sorted name list, not listItems, so the province is
            // found by matching the field text ignoring case. If two provinces share a name, the
            // last match wins.
            binding.spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    for (int j = 0; j < listItems.size(); j++) {
                        if (binding.spinner.getText().toString().equalsIgnoreCase(listItems.get(j).getProvinceName())) {
                            mProvinceId1 = listItems.get(j).getProvinceId();
                            mPrefixNumber = listItems.get(j).getPrefixNumber();
                            provincePaymentCode = listItems.get(j).getPaymentCode();
                            ccbsRegionCode = listItems.get(j).getCCBSRegion();
                        }
                    }
                }
            });
        }

        // Every touch opens the dropdown. Returning false lets the field still handle the touch
        // normally for focus and the cursor.
        binding.spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.spinner.showDropDown();
                return false;
            }
        });
    }

    /**
     * @param edt            là id của view đeo vào
     * @param isReadArr      true nếu icon read_click_contact nằm bên trái
     * @param requestCode
     */

    protected void setOnSearchContact(final EditText edt, boolean isReadArr, final int requestCode) {
        // Installs a tap handler that starts a contact pick for requestCode; nothing happens for a
        // null field.
        if (edt == null)
            return;

        if (isReadArr) {
            edt.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only a finger lift counts. It triggers when its x position falls within the
                    // width of the left compound drawable. With no left drawable the width is 0,
                    // so only taps at x ≤ 0 qualify. Returning true consumes the tap so the field
                    // does not react to it.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int widthDrawable = 0;
                        if (edt.getCompoundDrawables()[0] != null) {
                            widthDrawable = edt.getCompoundDrawables()[0].getBounds().width();
                        }
                        if (event.getX() <= widthDrawable) {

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
                        int widthDrawable = 0;
                        if (edt.getCompoundDrawables()[0] != null) {
                            widthDrawable = edt.getCompoundDrawables()[0].getBounds().width();
                        }
                        if (event.getX() <= widthDrawable) {

                            checkReadContactPermission(getMainActivity(), requestCode);

                            return true;
                        }
                    }
                    return false;
                }
            });
        }

    }


    /**
     * context must be an Activity because it is cast to one. On M and later the picker opens only
     * from onPermissionReady, using permission request code 994. Earlier versions grant
     * permissions at install and pick directly. resultId comes back as the requestCode in
     * onActivityResult.
     */
    public void checkReadContactPermission(Context context, final int resultId) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 994, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, resultId);
                }
            });
        } else {
            final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, resultId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and unknown codes are ignored. Code 102 fills the request number and 103
        // fills the contact number.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102:
                    onPickContactResult(data, binding.etUnlockPhoneRequest);
                    break;

                case 103:
                    onPickContactResult(data, binding.etPhoneContact);
                    break;

            }
        }
    }

    /**
     * Range is suppressed because getColumnIndex can return -1; a missing column then fails inside
     * the try and is only logged.
     */
    @SuppressLint("Range")
    private void onPickContactResult(Intent data, EditText edt) {
        if (data != null) {
            Uri contactData = data.getData();
            Cursor c = getMainActivity().getContentResolver().query(contactData, null, null, null, null);


            try {
                // Reads the picked contact's id and its has-phone flag. A flag of "1" means at
                // least one phone row exists for that contact id.
                if (c.moveToNext()) {

                    String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor mPhoneNumber = getMainActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                        int phoneIdx = mPhoneNumber.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        // With several numbers the user picks one from a dialog, and dashes are
                        // removed from the chosen entry. With a single number, moveToNext goes
                        // from before-first to that row and sets it unchanged.
                        if (mPhoneNumber.getCount() > 1) {
                            List<String> numbers = new ArrayList<String>();

                            if (mPhoneNumber.moveToFirst()) {
                                while (!mPhoneNumber.isAfterLast()) {
                                    String number = mPhoneNumber.getString(phoneIdx);
                                    numbers.add(number);
                                    mPhoneNumber.moveToNext();
                                }
                                final CharSequence[] items = numbers.toArray(new String[numbers.size()]);

                                // show dialog contact
                                new AlertDialog.Builder(getMainActivity()).setTitle(R.string.pick_contact_number)

                                        .setItems(items, new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog,
                                                                int item) {

                                                String strPhone = items[item].toString().replace("-", "");

                                                edt.setText(strPhone);

                                            }
                                        }).create().show();
                            }
                        } else {

                            if (mPhoneNumber.moveToNext()) {
                                String number = mPhoneNumber.getString(phoneIdx);
                                edt.setText(number);
                            }
                        }
                        mPhoneNumber.close();

                    } else {
                        if (getMainActivity() != null) {
                            Toast.makeText(getMainActivity(), R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                        }
                    }
                }

            } catch (Exception e) {
                Log.i(TAG, "onPickContactResult", e);
            } finally {
                // The contact cursor is closed whether or not reading succeeded. The phone cursor
                // is closed only on the normal path.
                c.close();
            }
        }
    }

    /**
     * auto fill province
     */
    private void getInvoiceBySub() {
        // Requests invoice data for the logged-in account with product line "phone" so the
        // province field can be prefilled.
        DashboardParamBody.InvoiceBySub obj = new DashboardParamBody.InvoiceBySub(AppVNPT.API_SESSION_ID, AppVNPT.ACCOUNT_VNPT, "phone");
        AppVNPT.API_MY_VNPT.getInvoiceBySubMobile(obj).enqueue(new Callback<DashboardAccountResponse.InvoiceBySubMobileResponse>() {
                                                                   @Override
                                                                   public void onResponse(Call<DashboardAccountResponse.InvoiceBySubMobileResponse> call, Response<DashboardAccountResponse.InvoiceBySubMobileResponse> response) {
                                                                       try {
                                                                           if (response.isSuccessful()) {
                                                                               // Error "0" means success. The first result's
                                                                               // province code is then matched against each stored
                                                                               // province's payment code. The match fills the field
                                                                               // text and the same four fields a dropdown pick
                                                                               // sets. With no match, earlier values stay, and any
                                                                               // exception here is dropped silently.
                                                                               if (response.body().getError().equals("0")) {
                                                                                   if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                                                                       province_code = response.body().getResult().get(0).getProvinceCode();
                                                                                   }

                                                                                   if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                                                                       // auto fill provinceName
                                                                                       for (int i = 0; i < mProvinceList.size(); i++) {
                                                                                           if (mProvinceList.get(i).getPaymentCode().equals(province_code)) {
                                                                                               binding.spinner.setText(mProvinceList.get(i).getProvinceName());
                                                                                               mProvinceId1 = mProvinceList.get(i).getProvinceId();
                                                                                               mPrefixNumber = mProvinceList.get(i).getPrefixNumber();
                                                                                               provincePaymentCode = mProvinceList.get(i).getPaymentCode();
                                                                                               ccbsRegionCode = mProvinceList.get(i).getCCBSRegion();
                                                                                           }
                                                                                       }
                                                                                   }
                                                                               }
                                                                           }
                                                                       }catch (Exception e){

                                                                       }

                                                                   }

                                                                   @Override
                                                                   public void onFailure(Call<DashboardAccountResponse.InvoiceBySubMobileResponse> call, Throwable t) {
                                                                       // A failed request only shows a no-connection toast
                                                                       // while the activity is available; the province
                                                                       // stays for the user to pick.
                                                                       if (getMainActivity() != null) {
                                                                           Toast.makeText(getMainActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                                                                       }
                                                                   }
                                                               }

        );
    }

}
