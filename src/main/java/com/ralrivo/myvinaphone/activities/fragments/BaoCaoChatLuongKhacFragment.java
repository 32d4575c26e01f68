/*
 * Opening the screen reads the cached province list and fires two requests: the account lookup
 * fills the name and place, and the category request builds the complaint-type list. Province and
 * complaint type are kept as codes beside their text fields (mProvinceId, loaiKN). The drop-down
 * listeners and onValidateSubmit set these codes, and staffPOSTCCOS sends them. Submitting first
 * runs onValidateSubmit, and nothing is sent unless every check passes.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter1;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter2;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.AboutResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.StaffCategoryModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostCLMModel;
import com.ralrivo.myvinaphone.activities.models.post_model.StaffPostCCOSPostModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drawer "Phản ánh, khiếu nại khác": a complaint that is not about the network at the user's
 * position. The form is the one of BaoCaoChatLuongMangFragment without the GPS position and the
 * network-type choice: name, numbers, province, place, complaint type (from the staff category
 * tree), content and the help wanted; it is sent with mobile_staff_post_ccos.
 */
public class BaoCaoChatLuongKhacFragment extends BaseFragment {
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.etPhoneNumberContact)
    EditText mEtPhoneNumberContact;
    @BindView(R.id.etNhapTinh)
    InstantAutoComplete mEtNhapTinh;
    @BindView(R.id.etPositionReport)
    EditText mEtPositionReport;
    @BindView(R.id.etReportContent)
    EditText mEtReportContent;
    @BindView(R.id.etLoaiKhieuNai)
    InstantAutoComplete mEtLoaiKhieuNai;
    @BindView(R.id.etNhapTen)
    EditText mEtNhapTen;
    @BindView(R.id.etReportContentUser)
    EditText mEtReportContentUser;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    /**
     * Set in onInitData and used for the submit and the category request; the account lookup goes
     * through AppVNPT.API_MY_VNPT instead.
     */
    APIService apiService;
    /**
     * Read from the arguments in onInitData; 0 when there are none.
     */
    public int navId;
    /**
     * Holds the province's payment code, not its name. It is recomputed from the typed text on
     * every submit, so a stale value from an earlier pick cannot reach the request.
     */
    private String mProvinceId = "";
    /**
     * Id of the chosen complaint type. Only a drop-down pick sets it and touching the field clears
     * it, so typed text alone never counts.
     */
    private String loaiKN = "";
    private ArrayList<ProvincesModel.ProvicesListModel> arrayListProvinces = new ArrayList<>();
    private final ArrayList<String> mMaTinhListString = new ArrayList<>();
    private final ArrayList<String> mLoaiKNListString = new ArrayList<>();
    /**
     * Children of every top-level category, flattened into one list; the drop-down shows their
     * names, and a pick maps a name back to its id.
     */
    private final ArrayList<StaffCategoryModel.StaffCategoryResult.StaffCategoryChilds> arrayListCategoryChild = new ArrayList<>();

    /**
     * Stores navId in the arguments so it survives the fragment being recreated.
     */
    public static BaoCaoChatLuongKhacFragment newInstance(int navId) {
        BaoCaoChatLuongKhacFragment fragment = new BaoCaoChatLuongKhacFragment();
        Bundle args = new Bundle();
        args.putInt("navId", navId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_bao_cao_khac;
    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        navId = getArguments() != null ? getArguments().getInt("navId") : 0;
        mTvTitleToolbar.setText(R.string.tv_bao_cao_khac);
        // The number under complaint and the contact number both start as the logged-in number,
        // the same one passed to the account lookup below.
        mEtPhoneNumber.setText(AppVNPT.API_MSISDN);
        mEtPhoneNumberContact.setText(AppVNPT.API_MSISDN);
        getThongTinTB(AppVNPT.API_MSISDN);
        // Province names come from the list saved earlier in SharePref, with no request here. If
        // that list is null or empty, the field gets no suggestions and findProvinceId finds
        // nothing, so validation always fails on the province.
        arrayListProvinces = SharePref.loadProvinceList();
        setUpAutoCompleteTextViewNhapTinh(arrayListProvinces);
        initListDataCategory();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.tvSubmit)
    void onClickSubmit() {
        if (onValidateSubmit()) {
            staffPOSTCCOS();
        }
    }

    /**
     * Clears only the complaint content, type and help fields, and the type id with them. Name,
     * numbers, province and place are kept for the next report.
     */
    private void resetAllData() {
        mEtReportContent.setText("");
        mEtLoaiKhieuNai.setText("");
        mEtReportContentUser.setText("");
        loaiKN = "";
    }

    private void staffPOSTCCOS() {
        StaffPostCCOSPostModel staffPostCCOSPostModel = new StaffPostCCOSPostModel();
        staffPostCCOSPostModel.setSessison(AppVNPT.API_SESSION_ID);
        staffPostCCOSPostModel.setMsisdn(AppVNPT.API_MSISDN);
        staffPostCCOSPostModel.setSolienhe(mEtPhoneNumberContact.getText().toString());
        staffPostCCOSPostModel.setUserName("ANDROID");
        // An empty province field sends an empty code, even if mProvinceId still holds an earlier
        // value.
        staffPostCCOSPostModel.setMaTinh(mEtNhapTinh.getText().toString().equals("") ? "" : mProvinceId);
        staffPostCCOSPostModel.setDiaDiem(mEtPositionReport.getText().toString());
        staffPostCCOSPostModel.setGhiChu("");
        staffPostCCOSPostModel.setNoiDungPA(mEtReportContent.getText().toString());
        staffPostCCOSPostModel.setLoaiKN(loaiKN);
        staffPostCCOSPostModel.setHoTro(mEtReportContentUser.getText().toString());
        staffPostCCOSPostModel.setTenThueBao(mEtNhapTen.getText().toString());

        showLoading();
        apiService.postStaffPostCCOS(staffPostCCOSPostModel).enqueue(new Callback<AboutResponse>() {
            @Override
            public void onResponse(Call<AboutResponse> call, Response<AboutResponse> response) {
                // Loading is hidden first, whatever the outcome; the view updates below need the
                // fragment to be attached.
                hideLoading();
                if (isAdded() && response.isSuccessful() && response.body() != null) {
                    // Only code "0" clears the form; any other code leaves the fields as typed. In
                    // both cases the server's content is shown as a toast when it is not null.
                    if ("0".equals(response.body().getErrorCode())) {
                        resetAllData();
                    }
                    if (response.body().getContent() != null) {
                        showToast(String.format(getString(R.string.tv_phan_anh_khac_thanh_cong), response.body().getContent()));
                    }
                }
            }

            @Override
            public void onFailure(Call<AboutResponse> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    // A failed call (no network, timeout or unreadable body) shows the
                    // no-connection message. A non-2xx reply goes to onResponse instead and is
                    // dropped there without a message.
                    showToast(getString(R.string.tv_khong_co_ket_noi));
                }
            }
        });
    }

    /** Fills the name, and the place with the subscriber's address, from mobile_get_info. */
    private void getThongTinTB(String strSdt) {
        final DashboardParamBody.AccountInfoBody params = new DashboardParamBody.AccountInfoBody(AppVNPT.API_SESSION_ID, strSdt);
        AppVNPT.API_MY_VNPT.getAccountInformation(params)
                .enqueue(new Callback<DashboardAccountResponse.DataAccountInfoResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<DashboardAccountResponse.DataAccountInfoResponse> call, @NonNull Response<DashboardAccountResponse.DataAccountInfoResponse> response) {
                        if (isAdded() && response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                            DashboardAccountResponse.DataAccountInfoResponse.DataAccountInfoResponseResult accountInfo = response.body().getResult();
                            // The name is always replaced by the server's value, even if one was
                            // already typed. The place is only filled while still empty, so a
                            // typed place is kept.
                            mEtNhapTen.setText(accountInfo.getTenTB());
                            if (mEtPositionReport.getText().toString().equals("") && accountInfo.getDiaChi() != null) {
                                mEtPositionReport.setText(accountInfo.getDiaChi());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DashboardAccountResponse.DataAccountInfoResponse> call, @NonNull Throwable t) {
                        if (isAdded()) {
                            showToast(getString(R.string.tv_khong_co_ket_noi));
                        }
                    }
                });
    }

    /** Complaint types: every child of the staff category tree (parent 71). */
    private void initListDataCategory() {
        CommonPostCLMModel commonPostCLMModel = new CommonPostCLMModel();
        commonPostCLMModel.setSessionId(AppVNPT.API_SESSION_ID);
        // The request asks for categories under parent "71"; from the answer only each result's
        // childs are kept, not the results themselves.
        commonPostCLMModel.setParent("71");
        arrayListCategoryChild.clear();
        apiService.postListStaffCategory(commonPostCLMModel).enqueue(new Callback<StaffCategoryModel>() {
            @Override
            public void onResponse(Call<StaffCategoryModel> call, Response<StaffCategoryModel> response) {
                if (isAdded() && response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                    for (StaffCategoryModel.StaffCategoryResult result : response.body().getResults()) {
                        if (result.getChilds() != null) {
                            arrayListCategoryChild.addAll(result.getChilds());
                        }
                    }
                    // On an empty answer no adapter is set, so the type field shows no
                    // suggestions, loaiKN cannot be set and validation blocks sending. A failed
                    // request leaves the same state without any message.
                    setUpAutoCompleteTextViewLoaiKhieuNai(arrayListCategoryChild);
                }
            }

            @Override
            public void onFailure(Call<StaffCategoryModel> call, Throwable t) {
            }
        });
    }

    /**
     * Collects every missing field instead of stopping at the first, then shows them all in one
     * long toast, one message per line; for example, an empty name and no complaint type give two
     * lines.
     */
    public boolean onValidateSubmit() {
        ArrayList<String> lines = new ArrayList<>();
        if (mEtPhoneNumberContact.getText().toString().equals("")) lines.add(getString(R.string.tv_request_phone_number));
        if (mEtNhapTen.getText().toString().equals("")) lines.add(getString(R.string.tv_nhap_ho_ten));
        if (mEtPhoneNumber.getText().toString().equals("")) lines.add(getString(R.string.tv_nhap_so));
        // The province code is looked up again from the typed text. A name typed in full, in any
        // letter case, counts as chosen even without tapping a suggestion, while a name edited
        // after a pick no longer matches.
        mProvinceId = findProvinceId(mEtNhapTinh.getText().toString());
        if (TextUtils.isEmpty(mProvinceId)) lines.add(getString(R.string.tv_request_ma_tinh));
        if (mEtPositionReport.getText().toString().equals("")) lines.add(getString(R.string.tv_nhap_dia_chi));
        if (mEtReportContentUser.getText().toString().equals("")) lines.add(getString(R.string.tv_request_ho_tro));
        if (mEtReportContent.getText().toString().equals("")) lines.add(getString(R.string.tv_request_noi_dung_pa));
        // loaiKN is checked rather than the field's text, since only a picked suggestion gives an
        // id.
        if (loaiKN.equals("")) lines.add(getString(R.string.tv_nhap_loaikn));
        if (!lines.isEmpty()) {
            Toast.makeText(getMainActivity(), TextUtils.join("\n", lines), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Returns the payment code of the first province whose name equals the text, ignoring case, or
     * an empty string when nothing matches or the list is null.
     */
    private String findProvinceId(String name) {
        if (arrayListProvinces != null) {
            for (ProvincesModel.ProvicesListModel province : arrayListProvinces) {
                if (name.equalsIgnoreCase(province.getProvinceName())) {
                    return province.getPaymentCode();
                }
            }
        }
        return "";
    }

    private void setUpAutoCompleteTextViewNhapTinh(final ArrayList<ProvincesModel.ProvicesListModel> listItems) {
        if (listItems != null && listItems.size() > 0) {
            mMaTinhListString.clear();
            for (int i = 0; i < listItems.size(); i++) {
                mMaTinhListString.add(listItems.get(i).getProvinceName());
            }
            AutoCompleteTextViewAdapter1 adapter = new AutoCompleteTextViewAdapter1(getMainActivity(),
                    R.layout.item_suggestion_list, mMaTinhListString);
            // Threshold 0, together with the touch listener below, makes the whole list drop down
            // on every touch, before anything is typed.
            mEtNhapTinh.setThreshold(0);
            mEtNhapTinh.setAdapter(adapter);
            mEtNhapTinh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    onHideKeyboard();
                    // Matches on the text now in the field rather than on the clicked position;
                    // the loop does not stop, so the last matching entry is the one kept.
                    for (ProvincesModel.ProvicesListModel province : listItems) {
                        if (mEtNhapTinh.getText().toString().equalsIgnoreCase(province.getProvinceName())) {
                            mProvinceId = province.getPaymentCode();
                        }
                    }
                }
            });
        }
        mEtNhapTinh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtNhapTinh.showDropDown();
                // Returning false lets the field still handle the touch itself, placing the cursor
                // and taking focus.
                return false;
            }
        });
    }

    private void setUpAutoCompleteTextViewLoaiKhieuNai(final ArrayList<StaffCategoryModel.StaffCategoryResult.StaffCategoryChilds> listItems) {
        if (listItems != null && listItems.size() > 0) {
            mLoaiKNListString.clear();
            for (int i = 0; i < listItems.size(); i++) {
                mLoaiKNListString.add(listItems.get(i).getName());
            }
            AutoCompleteTextViewAdapter2 adapter = new AutoCompleteTextViewAdapter2(getMainActivity(),
                    R.layout.item_suggestion_list, mLoaiKNListString);
            mEtLoaiKhieuNai.setThreshold(0);
            mEtLoaiKhieuNai.setAdapter(adapter);
            mEtLoaiKhieuNai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    onHideKeyboard();
                    for (StaffCategoryModel.StaffCategoryResult.StaffCategoryChilds child : listItems) {
                        if (mEtLoaiKhieuNai.getText().toString().equalsIgnoreCase(child.getName())) {
                            loaiKN = child.getId();
                        }
                    }
                }
            });
        }
        mEtLoaiKhieuNai.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch empties the text and the chosen id together, so an earlier pick
                // cannot stay behind under new text; the user has to pick from the list again.
                mEtLoaiKhieuNai.setText("");
                loaiKN = "";
                mEtLoaiKhieuNai.showDropDown();
                return false;
            }
        });
    }
}
