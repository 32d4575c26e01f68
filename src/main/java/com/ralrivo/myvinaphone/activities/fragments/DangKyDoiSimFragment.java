/*
 * Runs a form that registers a subscriber's SIM swap request: the user picks a province, district
 * and commune from cascading spinners, fills in address, contact number and name, and submits
 * everything in one API call. Province loading is chained: a first list with payment codes becomes
 * an id-to-code map, then a second list fills the province spinner. Each selection clears the
 * levels below it and fetches the next level for the chosen id. Every spinner's string list starts
 * with a prompt entry, so spinner position i maps to index i-1 of the matching model list. The
 * chosen district and commune names are copied into EditTexts, which become visible for free
 * typing when the server returns an empty list, and those texts are what validation checks and the
 * request sends.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.PhuongXaDangKy;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.QuanHuyenDangKy;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyDoiSimPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PhuongXaPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ProvincesPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.QuanHuyenPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DangKyDoiSimFragment extends BaseFragment {
    @BindView(R.id.btnDangKy)
    Button mBtnDangKy;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.spnTinhThanh)
    Spinner mSpnTinhThanh;

    @BindView(R.id.spQuanHuyen)
    Spinner mSpQuanHuyen;
    /**
     * Holds the district name that is validated and submitted; the district listener copies the
     * chosen name here, and the field is shown for typing only when the district lookup returns an
     * empty list.
     */
    @BindView(R.id.etQuanHuyen)
    EditText mEtQuanHuyen;
    @BindView(R.id.spPhuongXa)
    Spinner mSpPhuongXa;
    /**
     * Holds the commune name that is validated and submitted; the commune listener copies the
     * chosen name here, and the field is shown for typing when the commune lookup returns no
     * entries.
     */
    @BindView(R.id.etPhuongXa)
    EditText mEtPhuongXa;
    @BindView(R.id.edtDiaChi)
    EditText mEtDiaChi;
    /**
     * Prefilled from AppVNPT.API_MSISDN and checked for emptiness, but the request takes the
     * msisdn from AppVNPT directly rather than from this field.
     */
    @BindView(R.id.etPhone4g)
    EditText mEtPhone4g;
    @BindView(R.id.etPhoneNumberContact)
    EditText mEtPhoneContact;
    @BindView(R.id.etTenThueBao)
    EditText mEtTenThueBao;

    /**
     * These adapters wrap mQuanHuyenListString and mPhuongXaListString directly, so refilling or
     * clearing those lists and calling notifyDataSetChanged is how the spinners are refreshed.
     */
    private ArrayAdapter<String> mDropDownQuanHuyenAdapter, mDropDownPhuongXaAdapter;

    /**
     * Provinces from the second lookup; they drive the province spinner, with entry k shown at
     * spinner position k+1 after the prompt.
     */
    ArrayList<Province1800Model.Province1800Result> arrayListProvinces = new ArrayList<>();
    /**
     * Provinces from the first lookup as read back from SharePref; used only to fill
     * mapProvinceCode.
     */
    ArrayList<ProvincesModel.ProvicesListModel> arrayListProvincesWithCode = new ArrayList<>();
    /**
     * Maps province id to payment code. Keys come from the first lookup while ids looked up come
     * from the second, so an id absent here yields a null code.
     */
    HashMap<String, String> mapProvinceCode = new HashMap<>();
    /**
     * Set by the spinner listeners and reset to empty strings by the reset methods; mDistrictId is
     * passed with mProvinceId to the commune lookup.
     */
    private String mDistrictId = "", mPhuongXaId = "";
    private String mProvinceName = "", mDistrictName = "", mPhuongXaName = "";
    private ArrayList<String> mQuanHuyenListString = new ArrayList<>();
    private ArrayList<String> mPhuongXaListString = new ArrayList<>();
    /**
     * District models aligned with mQuanHuyenListString shifted by one place for the prompt; the
     * commune list below follows the same rule.
     */
    private ArrayList<QuanHuyenDangKy.QuanHuyenDangKyItem> mQuanHuyenList = new ArrayList<>();
    private ArrayList<PhuongXaDangKy.PhuongXaDangKyItem> mPhuongXaList = new ArrayList<>();
    private ArrayList<String> mTinhThanhListString = new ArrayList<>();

    /**
     * Province id of the current selection; validation rejects the form while it is empty, and it
     * keys the district and commune lookups.
     */
    private String mProvinceId = "";
    /**
     * Payment code looked up for mProvinceId; this, not the id, is what the submit sends as the
     * province code.
     */
    private String mMaTinhCode = "";
    private APIService apiService;

    public static final int POPUP_WINDOW_WIDTH = 600;

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }

    @Override
    protected void onInitData() {
        mTvTitleToolbar.setText(getStringFragment(this, R.string.tv_dang_ky_doi_sim, ""));
        apiService = APIUtils.getSOService();
        // Both free-text fields start hidden and become visible only when a lookup for their level
        // returns an empty list.
        mEtQuanHuyen.setVisibility(View.INVISIBLE);
        mEtPhuongXa.setVisibility(View.INVISIBLE);
        // Adapters are built before any listener or request, because the reset methods called from
        // listeners and callbacks notify them.
        customQuanHuyenSpinner();
        customSpinnerPhuongXa();
        // District and commune listeners are installed now; the province listener is installed
        // only once the province list has arrived.
        getDistrictId();
        getPreInctId();
        // Starts the province chain that ends with the province spinner being filled and made
        // selectable.
        getListProvince();

        mEtPhone4g.setText(AppVNPT.API_MSISDN);
        if (AppVNPT.API_FULL_NAME != null) {
            mEtTenThueBao.setText(AppVNPT.API_FULL_NAME);
        }

        // For every event inside the address field, ancestors are asked not to intercept the
        // gesture, so a drag stays with the field instead of being taken by an enclosing view; the
        // request is released on ACTION_UP. Returning false lets the EditText still handle the
        // event itself.
        mEtDiaChi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edtDiaChi) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Same gesture handling for the commune free-text field.
        mEtPhuongXa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etPhuongXa) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Same gesture handling for the district free-text field.
        mEtQuanHuyen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etQuanHuyen) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Closes this screen through the hosting activity.
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.btnDangKy)
    void onClickDangKy() {
        // Validation shows a toast listing every missing input and blocks the request when any is
        // found.
        if (onValidateSubmit()) {
            // Sends the payment code rather than the province id, and the district and commune
            // names from the text fields rather than their ids.
            dangKyDoiSim4G(mMaTinhCode, mEtDiaChi.getText().toString(), mEtPhoneContact.getText().toString(),
                    CommonUtils.getCurrentDate(), mEtQuanHuyen.getText().toString(), mEtPhuongXa.getText().toString(),
                    mEtTenThueBao.getText().toString());
        }
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_dang_ky_doi_sim;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Binds the province spinner to mTinhThanhListString; it must run before initSpinnerTinhThanh,
     * which notifies the adapter created here.
     */
    public void customSpinner() {
        mDropDownAccountAdapter = new ArrayAdapter<>(getMainActivity(), android.R.layout.simple_spinner_item, mTinhThanhListString);
        mDropDownAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnTinhThanh.setAdapter(mDropDownAccountAdapter);
    }
    private ArrayAdapter<String> mDropDownAccountAdapter;

    public void getProvinceIdAfterChange() {
        // Position 0 is the prompt and is ignored; position i selects arrayListProvinces entry
        // i-1, so position 3 reads index 2. The lower levels are cleared before the district
        // request, so stale district and commune names cannot pass validation while the new list
        // loads.
        mSpnTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    mProvinceId = arrayListProvinces.get(i - 1).getProvinceId();
                    // If the id is absent from the map this stores null, and dangKyDoiSim4G then
                    // leaves the province code unset.
                    mMaTinhCode = mapProvinceCode.get(mProvinceId);
                    resetQuanHuyen();
                    resetPhuongXa();
                    initQuanHuyen(mProvinceId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Clearing the id makes validation reject the form until a province is picked
                // again.
                mProvinceId = "";
                mMaTinhCode = "";
            }
        });
    }

    /**
     * Takes the id of the province whose name equals mMaTinhCode; with several matches the last
     * one wins, and with none mProvinceId keeps its current value.
     */
    private void getProvinceIdFirstTime() {
        if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                if (mMaTinhCode.equals(arrayListProvinces.get(i).getProvinceName())) {
                    mProvinceId = arrayListProvinces.get(i).getProvinceId();
                }
            }
        }
    }

    /**
     * Rebuilds the province strings as the prompt followed by each name in list order, keeping the
     * one-position offset the province listener relies on; the prompt is added only when at least
     * one province exists. Needs the adapter created by customSpinner.
     */
    private void initSpinnerTinhThanh() {
        if (mTinhThanhListString.size() > 0) {
            mTinhThanhListString.clear();
        }
        if (arrayListProvinces != null) {
            if (arrayListProvinces.size() > 0) {
                mTinhThanhListString.add(getString(R.string.tv_chon_tinh_thanh_order));
            }
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                mTinhThanhListString.add(arrayListProvinces.get(i).getProvinceName());
            }
            mDropDownAccountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first parameter receives the payment code from onClickDangKy and is sent as the province
     * code. A null session, msisdn, province code, address, contact or date is simply not set,
     * while a null district, commune or name is sent as an empty string.
     */
    private void dangKyDoiSim4G(String mProvinceId, String mDiaChi, String mPhoneContact, String mDate, String mQuanHuyen, String mPhuongXa, String mName) {
        DangKyDoiSimPostModel dangKyDoiSimPostModel = new DangKyDoiSimPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            dangKyDoiSimPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null) {
            dangKyDoiSimPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        if (mProvinceId != null) {
            dangKyDoiSimPostModel.setProvinceCode(mProvinceId);
        }
        if (mDiaChi != null) {
            dangKyDoiSimPostModel.setAddress(mDiaChi);
        }
        if (mPhoneContact != null) {
            dangKyDoiSimPostModel.setContact(mPhoneContact);
        }
        if (mDate != null) {
            dangKyDoiSimPostModel.setDate(mDate);
        }
        if (mQuanHuyen != null) {
            dangKyDoiSimPostModel.setDistrict(mQuanHuyen);
        } else {
            dangKyDoiSimPostModel.setDistrict("");
        }
        if (mPhuongXa != null) {
            dangKyDoiSimPostModel.setCommune(mPhuongXa);
        } else {
            dangKyDoiSimPostModel.setCommune("");
        }
        if (mName != null) {
            dangKyDoiSimPostModel.setName(mName);
        } else {
            dangKyDoiSimPostModel.setName("");
        }
        // Loading is shown before enqueueing and hidden on each response path and on failure.
        showLoading();
        Log.d("abcd", "doi sim 4g");
        Call<CommonModel> call = apiService.postDangKyDoiSim4G(dangKyDoiSimPostModel);
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getErrorCode() != null) {
                                // Error code "0" means success and shows the localized
                                // confirmation; any other code shows the server message only when
                                // it is non-empty, and a null code just hides the loading
                                // indicator.
                                if (response.body().getErrorCode().equals("0")) {
                                    DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_dang_ky_thanh_cong_4g));
                                } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")){
                                    DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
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
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
                // Loading is hidden first; the toast is skipped when the fragment is no longer
                // attached.
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * Checks each required input in a fixed order, collects one message per empty input joined by
     * newlines, and shows them together in one long toast. For example, an empty address and an
     * empty name give the address message, a newline, then the name message. District and commune
     * are checked through their text fields, so a spinner pick counts as soon as its listener
     * copies the name.
     */
    public boolean onValidateSubmit() {
        String message = "";
        // The province message is always the first one added, so it never gets a leading newline.
        if (mProvinceId.equals("")) {
            if (!TextUtils.isEmpty("")) {
                message += "\n" + getContext().getString(R.string.tv_chon_tinh_tp);
            } else {
                message += "" + getContext().getString(R.string.tv_chon_tinh_tp);
            }
        }
        if (mEtDiaChi.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getContext().getString(R.string.tv_moi_nhap_dia_chi);
            } else {
                message += getContext().getString(R.string.tv_moi_nhap_dia_chi);
            }
        }
        if (mEtPhone4g.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getContext().getString(R.string.tv_request_phone_number);
            } else {
                message += getContext().getString(R.string.tv_request_phone_number);
            }
        }
        if (mEtPhoneContact.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getContext().getString(R.string.tv_moi_nhap_so_lien_he);
            } else {
                message += getContext().getString(R.string.tv_moi_nhap_so_lien_he);
            }
        }
        if (mEtQuanHuyen.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getContext().getString(R.string.tv_pls_enter_quan_huyen);
            } else {
                message += getContext().getString(R.string.tv_pls_enter_quan_huyen);
            }
        }
        if (mEtPhuongXa.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getContext().getString(R.string.tv_pls_enter_phuong_xa);
            } else {
                message += getContext().getString(R.string.tv_pls_enter_phuong_xa);
            }
        }
        if (mEtTenThueBao.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getContext().getString(R.string.tv_pls_enter_name);
            } else {
                message += getContext().getString(R.string.tv_pls_enter_name);
            }
        }
        // Returns true only when no message was collected.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getMainActivity(), message, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears the district models, strings, selected id and name and the district text field, then
     * refreshes the spinner; the text field matters because validation and submission read it.
     */
    private void resetQuanHuyen(){
        mQuanHuyenList.clear();
        mQuanHuyenListString.clear();
        mDistrictName = "";
        mDistrictId = "";
        mEtQuanHuyen.setText("");
        mDropDownQuanHuyenAdapter.notifyDataSetChanged();
    }
    /**
     * Same reset for the commune level, including the commune text field that is submitted.
     */
    private void resetPhuongXa(){
        mPhuongXaList.clear();
        mPhuongXaListString.clear();
        mPhuongXaName = "";
        mPhuongXaId = "";
        mEtPhuongXa.setText("");
        mDropDownPhuongXaAdapter.notifyDataSetChanged();
    }

    public void customQuanHuyenSpinner() {
        mDropDownQuanHuyenAdapter = new ArrayAdapter<>(getMainActivity(), android.R.layout.simple_spinner_item, mQuanHuyenListString);
        mDropDownQuanHuyenAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpQuanHuyen.setAdapter(mDropDownQuanHuyenAdapter);
    }

    public void customSpinnerPhuongXa() {
        mDropDownPhuongXaAdapter = new ArrayAdapter<>(getMainActivity(), android.R.layout.simple_spinner_item, mPhuongXaListString);
        mDropDownPhuongXaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpPhuongXa.setAdapter(mDropDownPhuongXaAdapter);
    }

    /**
     * Installs the district listener: position i selects mQuanHuyenList entry i-1, copies its name
     * into the district text field, clears any commune choice and requests communes for the
     * current province and this district. Position 0, the prompt, changes nothing.
     */
    public void getDistrictId() {
        mSpQuanHuyen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    mDistrictId = mQuanHuyenList.get(i - 1).getDistrictId();
                    mDistrictName = mQuanHuyenList.get(i - 1).getDistrictName();
                    mEtQuanHuyen.setText(mDistrictName);
                    resetPhuongXa();
                    initPhuongXa(mProvinceId, mDistrictId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mDistrictId = "";
                mDistrictName = "";
            }
        });

    }

    /**
     * Installs the commune listener; position i selects mPhuongXaList entry i-1 and copies its
     * name into the commune text field. The prompt at position 0 is ignored.
     */
    public void getPreInctId() {
        mSpPhuongXa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    mPhuongXaId = mPhuongXaList.get(i - 1).getPrecInctId();
                    mPhuongXaName = mPhuongXaList.get(i - 1).getPrecintName();
                    mEtPhuongXa.setText(mPhuongXaName);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mPhuongXaId = "";
                mPhuongXaName = "";
            }
        });
    }

    /**
     * Requests districts for a non-empty provinceId with the session id. A non-empty result hides
     * the free-text field and rebuilds the strings as prompt plus names; an empty list shows the
     * free-text field and clears both lower levels; a null body or result, an unsuccessful
     * response or a failure clears both levels without changing the field's visibility.
     */
    private void initQuanHuyen(String provinceId) {
        QuanHuyenPostModel quanHuyenPostModel = new QuanHuyenPostModel();
        showLoading();
        if (provinceId != null && !provinceId.equals("")) {
            quanHuyenPostModel.setProvinceId(provinceId);
            quanHuyenPostModel.setSessionId(AppVNPT.API_SESSION_ID);
            Call<QuanHuyenDangKy> call = apiService.postQuanHuyenDangKy(quanHuyenPostModel);
            call.enqueue(new Callback<QuanHuyenDangKy>() {
                @Override
                public void onResponse(Call<QuanHuyenDangKy> call, Response<QuanHuyenDangKy> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                hideLoading();
                                // Old entries are dropped before new ones are added, so spinner
                                // positions stay aligned with mQuanHuyenList.
                                if (mQuanHuyenList.size() > 0) {
                                    mQuanHuyenList.clear();
                                }
                                if (mQuanHuyenListString.size() > 0) {
                                    mQuanHuyenListString.clear();
                                }
                                if (response.body().getResult() != null) {
                                    if (response.body().getResult().size() > 0) {
                                        mEtQuanHuyen.setVisibility(View.INVISIBLE);
                                        // The prompt string is read from resources only while
                                        // attached; when detached the lists stay cleared.
                                        if (isAdded()) {
                                            mQuanHuyenList.addAll(response.body().getResult());
                                            mQuanHuyenListString.add(getString(R.string.tv_chon_quan_huyen_order));
                                            for (int i = 0; i < mQuanHuyenList.size(); i++) {
                                                mQuanHuyenListString.add(mQuanHuyenList.get(i).getDistrictName());
                                            }
                                            mDropDownQuanHuyenAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        mEtQuanHuyen.setVisibility(View.VISIBLE);
                                        hideLoading();
                                        resetQuanHuyen();
                                        resetPhuongXa();
                                    }
                                } else {
                                    hideLoading();
                                    resetQuanHuyen();
                                    resetPhuongXa();
                                }
                            } else {
                                hideLoading();
                                resetQuanHuyen();
                                resetPhuongXa();
                            }
                        } else {
                            hideLoading();
                            resetQuanHuyen();
                            resetPhuongXa();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<QuanHuyenDangKy> call, Throwable t) {
                    // Both lower levels are cleared before the attachment check, so a failed
                    // lookup never leaves stale choices behind.
                    hideLoading();
                    resetQuanHuyen();
                    resetPhuongXa();
                    if (getMainActivity() == null || !isAdded()) {
                        return;
                    }
                    showToast(getString(R.string.error_time_out));
                }
            });
        }
    }

    /**
     * Requests communes only when both ids are non-empty. Results replace the commune lists with a
     * prompt followed by names, keeping the one-position offset the commune listener relies on.
     */
    private void initPhuongXa(String provinceId, String districtId) {
        PhuongXaPostModel phuongXaPostModel = new PhuongXaPostModel();
        showLoading();
        if (provinceId != null && districtId != null && !provinceId.equals("") && !districtId.equals("")) {
            phuongXaPostModel.setProvinceId(provinceId);
            phuongXaPostModel.setDistrictId(districtId);
            phuongXaPostModel.setSessionId(AppVNPT.API_SESSION_ID);
            Call<PhuongXaDangKy> call = apiService.postPhuongXa(phuongXaPostModel);
            call.enqueue(new Callback<PhuongXaDangKy>() {
                @Override
                public void onResponse(Call<PhuongXaDangKy> call, Response<PhuongXaDangKy> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                hideLoading();
                                if (mPhuongXaList.size() > 0) {
                                    mPhuongXaList.clear();
                                }
                                if (mPhuongXaListString.size() > 0) {
                                    mPhuongXaListString.clear();
                                }
                                // A null or empty result shows the free-text commune field. An
                                // empty but non-null list also leaves the spinner empty.
                                if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                    mEtPhuongXa.setVisibility(View.INVISIBLE);
                                    mPhuongXaList.addAll(response.body().getResult());
                                    mPhuongXaListString.add(getString(R.string.tv_chon_phuong_xa));
                                    for (int i = 0; i < mPhuongXaList.size(); i++) {
                                        mPhuongXaListString.add(mPhuongXaList.get(i).getPrecintName());
                                    }
                                    mDropDownPhuongXaAdapter.notifyDataSetChanged();
                                } else {
                                    if (response.body().getResult() != null) {
                                        mEtPhuongXa.setVisibility(View.VISIBLE);
                                        mDropDownPhuongXaAdapter.notifyDataSetChanged();
                                    } else {
                                        // A null result also clears the chosen commune id, name
                                        // and text.
                                        mEtPhuongXa.setVisibility(View.VISIBLE);
                                        hideLoading();
                                        resetPhuongXa();
                                    }
                                }
                            } else {
                                hideLoading();
                                resetPhuongXa();
                            }
                        } else {
                            hideLoading();
                            resetPhuongXa();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<PhuongXaDangKy> call, Throwable t) {
                    // A failed lookup clears the commune level before the toast, which is skipped
                    // when detached.
                    hideLoading();
                    resetPhuongXa();
                    if (getMainActivity() == null || !isAdded()) {
                        return;
                    }
                    showToast(getString(R.string.error_time_out));
                }
            });
        }
    }

    /**
     * Second step of the province chain, run only after the code map exists. A non-empty result is
     * saved to SharePref and appended to arrayListProvinces; an empty or null result leaves the
     * province spinner without an adapter. An unsuccessful response shows the raw error body as a
     * toast.
     */
    private void getListProvince1800() {
        CommonPostModel commonPostModel = new CommonPostModel();
        commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        Call<Province1800Model> call = apiService.postProvince1800(commonPostModel);
        call.enqueue(new Callback<Province1800Model>() {
            @Override
            public void onResponse(Call<Province1800Model> call, Response<Province1800Model> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                SharePref.storeArrayListProvince1800(response.body().getResult());
                                arrayListProvinces.addAll(response.body().getResult());
                                // Order matters: initSpinnerTinhThanh notifies the adapter created
                                // here, and the selection listener is attached only after the
                                // strings are in place.
                                customSpinner();
                                getProvinceIdFirstTime();
                                initSpinnerTinhThanh();
                                getProvinceIdAfterChange();
                            }
                        }
                    } else {
                        showToast(response.errorBody().string());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<Province1800Model> call, Throwable t) {
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * First step of the province chain: posts an empty request model, saves the result to
     * SharePref, reads the saved list back and maps each province id to its payment code.
     * getListProvince1800 starts only after the map is filled, because the province listener it
     * installs reads the map; a null body or unsuccessful response stops the chain.
     */
    private void getListProvince() {
        ProvincesPostModel provincesPostModel = new ProvincesPostModel();
        Call<ProvincesModel> call = apiService.postProvinceList(provincesPostModel);
        call.enqueue(new Callback<ProvincesModel>() {
            @Override
            public void onResponse(Call<ProvincesModel> call, Response<ProvincesModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        SharePref.storeArrayListProvince(response.body().getResult());
                        arrayListProvincesWithCode = SharePref.loadProvinceList();
                        for (ProvincesModel.ProvicesListModel pm : arrayListProvincesWithCode) {
                            mapProvinceCode.put(pm.getProvinceId(), pm.getPaymentCode());
                        }
                        getListProvince1800();
                    }
                } else {
                    if (isAdded()) {
                        try {
                            // Shown only while attached; an error while reading the error body is
                            // printed instead.
                            Toast.makeText(getMainActivity(), response.errorBody().string(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProvincesModel> call, Throwable t) {
                // Nothing is shown once the fragment has left its activity.
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                showToast(getString(R.string.error_time_out));
            }
        });
    }
}
