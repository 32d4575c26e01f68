/*
 * Second step of a referral sign-up form: it reads the referrer's details and a chosen province
 * from the fragment arguments, fills cascading district, ward and street spinners plus a service
 * spinner from the API, and posts the registration. Each spinner is backed by a pair of lists, one
 * of model items and one of display strings whose index 0 is a prompt, so a spinner position p
 * maps to item p - 1. Picking a district clears and reloads wards and streets, and picking a ward
 * clears and reloads streets; the picked ids and names are kept in string fields. Sending needs
 * the terms checkbox and passing validation; the server's result id is then handed to the final
 * step.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.LoaiDichVuDangKy;
import com.ralrivo.myvinaphone.activities.models.PhoDangKy;
import com.ralrivo.myvinaphone.activities.models.PhuongXaDangKy;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.QuanHuyenDangKy;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaRegisterPostModel;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaRegisterResModel;
import com.ralrivo.myvinaphone.activities.models.lantoa.NoteModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PhoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PhuongXaPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.QuanHuyenPostModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen fragment whose layout views are bound by ButterKnife; the spinner adapters are built in
 * onInitData, so the list refresh methods rely on that having run first.
 */
public class LanToaReg2Fragment extends BaseFragment {
    private APIService apiService;

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.spnTinhThanh)
    EditText mSpnTinhThanh;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.lantoa_name_edt_2)
    EditText lantoa_name_edt_2;
    @BindView(R.id.lantoa_sdt_edt_2)
    EditText lantoa_sdt_edt_2;
    @BindView(R.id.checked_box)
    CheckBox checked_box;
    @BindView(R.id.spDvSudung)
    Spinner spDvSudung;
    @BindView(R.id.lantoa_sonha)
    EditText lantoa_sonha;

    ArrayList<Province1800Model.Province1800Result> arrayListProvinces = new ArrayList<>();
    private ArrayList<String> mTinhThanhListString = new ArrayList<>();
    private ArrayAdapter<String> mDropDownAccountAdapter;
    private ArrayAdapter<String> mDropDownQuanHuyenAdapter;
    private ArrayAdapter<String> mDropDownPhuongXaAdapter;
    private ArrayAdapter<String> mDropDownPhoAdapter;
    private ArrayAdapter<String> mDropDownDvSudungAdapter;

    /**
     * Display names for the district spinner, kept parallel to mQuanHuyenList with one prompt
     * entry in front, so display index = item index + 1.
     */
    private ArrayList<String> mQuanHuyenListString = new ArrayList<>();
    private ArrayList<QuanHuyenDangKy.QuanHuyenDangKyItem> mQuanHuyenList = new ArrayList<>();

    @BindView(R.id.spQuanHuyen)
    Spinner mSpQuanHuyen;
    @BindView(R.id.spPhuongXa)
    Spinner mSpPhuongXa;
    @BindView(R.id.spPho)
    Spinner mSpPho;

    /**
     * Current selections; an empty string means nothing real is picked, which is what
     * onValidateSubmit checks for the district, ward and street ids.
     */
    private String mDistrictId = "";
    private String mPhuongXaId = "";
    private String mProvinceName = "";
    private String mDistrictName = "";
    private String mPhuongXaName = "";
    private String mPhoName = "";
    private String mPhoId = "";
    private String mPhoType = "";
    private String mDvId = "";
    private String mDvName = "";

    /**
     * Ward lists, kept parallel in the same way: prompt at index 0, then one name per item in
     * mPhuongXaList.
     */
    private ArrayList<String> mPhuongXaListString = new ArrayList<>();
    private ArrayList<PhuongXaDangKy.PhuongXaDangKyItem> mPhuongXaList = new ArrayList<>();

    /**
     * Street lists; the items also carry the street type that is sent with the registration.
     */
    private ArrayList<String> mPhoListString = new ArrayList<>();
    private ArrayList<PhoDangKy.PhoDangKyItem> mPhoList = new ArrayList<>();

    /**
     * Service lists; item names become the spinner rows, and product ids become the package id in
     * the post.
     */
    private ArrayList<String> mDvListString = new ArrayList<>();
    private ArrayList<LoaiDichVuDangKy.LoaiDichVuDangKyItem> mDvList = new ArrayList<>();
    /**
     * Values carried over from the previous step through the arguments: province id and name,
     * referrer name, phone, line code and fiber account.
     */
    private String tinh_gt, name_tinhgt, name_gt, sdt_gt, ma_dt_gt, tk_gt;

    /**
     * Send button: nothing is validated or posted until the terms checkbox is ticked; otherwise an
     * alert asks the user to accept the terms.
     */
    @OnClick(R.id.btn_send_invite)
    void onClickSend() {
        if (checked_box.isChecked()) {
            // Validation shows its own toast when it fails, so only a passing form reaches the
            // network call.
            if (onValidateSubmit())
                postInvite();
        } else {
            DialogUtils.showDialogAlert(getContext(),"Bạn chưa đồng ý điều khoản chương trình");
        }

    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();


    }

    @Override
    public int getFrameContainer() {
        // Layout resource inflated for this fragment.
        return R.layout.fragment_lantoa_reg_22;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        // The fragment draws its own back arrow (ivBack), so the shared back button stays hidden.
        return false;
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Pops this fragment through the host activity, returning to the previous step.
        getMainActivity().finishFragment();
    }

    @Override
    protected void onInitData() {
        // Arguments may be absent; the referral fields then stay null, and the province id is
        // still passed on to the loaders below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            name_tinhgt = bundle.getString("NAME_TINH_1");
            tinh_gt = bundle.getString("TINH_1");
            name_gt = bundle.getString("NAME_1");
            sdt_gt = bundle.getString("SDT_1");
            ma_dt_gt = bundle.getString("MA_1");
            tk_gt = bundle.getString("TK_1");
        }
        // Toolbar shows the campaign slogan at a smaller text size than default.
        mTvTitleToolbar.setText(getStringFragment(this, R.string.lantoa_slogan, ""));
        mTvTitleToolbar.setTextSize(16f);
        apiService = APIUtils.getSOService();
        // The province was chosen on the previous step, so it is only shown as text here, not
        // loaded as a list.
        mSpnTinhThanh.setText(name_tinhgt);

        // The district request starts before its adapter exists, but Retrofit on Android runs
        // callbacks on the main thread after onInitData returns, so customQuanHuyenSpinner has
        // created the adapter by the time the response is used.
        initQuanHuyen(tinh_gt);
        customQuanHuyenSpinner();
        // Listeners are attached after each adapter is set; the district and ward listeners drive
        // the next level's request.
        getDistrictIdAfterChange();
        customSpinnerPhuongXa();
        customSpinnerPho();
        getStreetIdAfterChange();
        customDvSudung();
        getStreetIdAfterSelected();
        getDvIDAfterSelected();
        // The service request sends only the session id; the province id here just decides whether
        // the call is made.
        initLoaiDichVu(tinh_gt);
    }

    private void initSpinnerTinhThanh() {
        if (mTinhThanhListString.size() > 0) {
            mTinhThanhListString.clear();
        }

        if (arrayListProvinces != null) {
            mTinhThanhListString.add(getString(R.string.tv_chon_tinh_thanh_order));
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                mTinhThanhListString.add(arrayListProvinces.get(i).getProvinceName());
            }
            mDropDownAccountAdapter.notifyDataSetChanged();
        }
    }

    private void getListProvince1800() {
        CommonPostModel postModel = new CommonPostModel();
        postModel.setSessionId(AppVNPT.API_SESSION_ID);

        apiService.postProvince1800(postModel).enqueue(new Callback<Province1800Model>() {
            @Override
            public void onResponse(Call<Province1800Model> call, Response<Province1800Model> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getResult() != null && response.body().getResult().size() > 0) {
                            SharePref.storeArrayListProvince1800(response.body().getResult());
                            arrayListProvinces.addAll(response.body().getResult());
                            if (arrayListProvinces != null) {
                                mTinhThanhListString.clear();
                                mTinhThanhListString.add(getString(R.string.tv_chon_tinh_thanh_order));
                                for (int i = 0; i < arrayListProvinces.size(); i++) {
                                    mTinhThanhListString.add(arrayListProvinces.get(i).getProvinceName());
                                }
                                mDropDownAccountAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        showToast(response.errorBody().string());
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<Province1800Model> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Creates the district adapter over mQuanHuyenListString itself, so later edits to that list
     * followed by notifyDataSetChanged redraw the spinner; it starts with only the prompt row.
     */
    public void customQuanHuyenSpinner() {
        mQuanHuyenListString.clear();
        mQuanHuyenListString.add(getString(R.string.lantoa_quan));

        mDropDownQuanHuyenAdapter = new ArrayAdapter<>(getMainActivity(), android.R.layout.simple_spinner_item, mQuanHuyenListString);
        mDropDownQuanHuyenAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpQuanHuyen.setAdapter(mDropDownQuanHuyenAdapter);
    }

    /**
     * Ward adapter, set up like the district one, wrapping mPhuongXaList's display list with one
     * prompt row.
     */
    public void customSpinnerPhuongXa() {
        mPhuongXaListString.add(getString(R.string.lantoa_phuong));
        mDropDownPhuongXaAdapter = new ArrayAdapter<>(getMainActivity(),
                android.R.layout.simple_spinner_item, mPhuongXaListString);
        mDropDownPhuongXaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpPhuongXa.setAdapter(mDropDownPhuongXaAdapter);
    }

    /**
     * Street adapter over mPhoListString, starting with the prompt row only.
     */
    public void customSpinnerPho() {
        mPhoListString.add(getString(R.string.lantoa_pho));
        mDropDownPhoAdapter = new ArrayAdapter<>(getMainActivity(),
                android.R.layout.simple_spinner_item, mPhoListString);
        mDropDownPhoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpPho.setAdapter(mDropDownPhoAdapter);
    }

    /**
     * Service adapter over mDvListString, starting with the "choose service" prompt.
     */
    public void customDvSudung() {
        mDvListString.add(getString(R.string.tv_chon_dich_vu));
        mDropDownDvSudungAdapter = new ArrayAdapter<>(getMainActivity(),
                android.R.layout.simple_spinner_item, mDvListString);
        mDropDownDvSudungAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDvSudung.setAdapter(mDropDownDvSudungAdapter);
    }

    /**
     * Loads the districts of a province and rebuilds both district lists; on any non-data outcome
     * (HTTP error, null body, null or empty result, failure) it falls back to the reset lists so
     * the spinner keeps a single prompt row.
     */
    private void initQuanHuyen(String provinceId) {
        QuanHuyenPostModel postModel = new QuanHuyenPostModel();

        showLoading();
        // A null or empty province id skips the request entirely.
        if (provinceId != null && !provinceId.equals("")) {
            postModel.setProvinceId(provinceId);
            postModel.setSessionId(AppVNPT.API_SESSION_ID);
            apiService.postQuanHuyenDangKy(postModel).enqueue(new Callback<QuanHuyenDangKy>() {
                @Override
                public void onResponse(Call<QuanHuyenDangKy> call, Response<QuanHuyenDangKy> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                hideLoading();
                                // Clearing before refilling keeps repeated calls from stacking
                                // duplicate rows.
                                if (mQuanHuyenList.size() > 0) {
                                    mQuanHuyenList.clear();
                                }
                                if (mQuanHuyenListString.size() > 0) {
                                    mQuanHuyenListString.clear();
                                }

                                if (response.body().getResult() != null) {
                                    if (response.body().getResult().size() > 0) {
                                        // getString needs an attached fragment, so the lists are
                                        // only rebuilt while the fragment is still added.
                                        if (isAdded()) {
                                            mQuanHuyenList.addAll(response.body().getResult());
                                            // Prompt goes in first so position p in the spinner
                                            // matches mQuanHuyenList.get(p - 1) in the selection
                                            // listener.
                                            mQuanHuyenListString.add(getString(R.string.lantoa_quan));
                                            for (int i = 0; i < mQuanHuyenList.size(); i++) {
                                                mQuanHuyenListString.add(mQuanHuyenList.get(i).getDistrictName());
                                            }
                                            mDropDownQuanHuyenAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        hideLoading();
                                        // list do not have any data
                                        resetQuanHuyen();
                                        resetPhuongXa();
                                    }
                                } else {
                                    hideLoading();
                                    // list do not have any data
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
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void onFailure(Call<QuanHuyenDangKy> call, Throwable t) {
                    // The reset methods read string resources, so they only run while the fragment
                    // is attached.
                    hideLoading();
                    if (isAdded()) {
                        resetQuanHuyen();
                        resetPhuongXa();
                    }
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            });
        }
    }

    // reset quân huyện
    private void resetQuanHuyen() {
        // Clears both parallel lists and the picked id and name, then puts back one prompt row so
        // index 0 is still the prompt.
        mQuanHuyenList.clear();
        mQuanHuyenListString.clear();
        mDistrictName = "";
        mDistrictId = "";
        mQuanHuyenListString.add(getString(R.string.tv_chon_quan_huyen_order));
        mDropDownQuanHuyenAdapter.notifyDataSetChanged();
    }

    // reset phuong xa
    private void resetPhuongXa() {
        // Same pattern for wards: lists, id and name are cleared and the prompt row is restored.
        mPhuongXaList.clear();
        mPhuongXaListString.clear();
        mPhuongXaName = "";
        mPhuongXaId = "";
        mPhuongXaListString.add(getString(R.string.tv_chon_phuong_xa));
        mDropDownPhuongXaAdapter.notifyDataSetChanged();
    }

    // reset pho
    private void resetPho() {
        // Same pattern for streets; mPhoType is not cleared here, but the street listener
        // overwrites it on the next selection.
        mPhoList.clear();
        mPhoListString.clear();
        mPhoName = "";
        mPhoId = "";
        mPhoListString.add(getString(R.string.tv_chon_pho));
        mDropDownPhoAdapter.notifyDataSetChanged();
    }

   // reset Dich Vu
    private void resetDichVu() {
        // Same pattern for services, restoring the "choose service" prompt.
        mDvList.clear();
        mDvListString.clear();
        mDvName = "";
        mDvId = "";
        mDvListString.add(getString(R.string.tv_chon_dich_vu));
        mDropDownDvSudungAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the wards of a district, needing both ids to be non-null and non-empty; names come
     * from getPrecintName and rows follow the same prompt-first layout.
     */
    private void initPhuongXa(String provinceId, String districtId) {
        PhuongXaPostModel postModel = new PhuongXaPostModel();

        showLoading();
        if (provinceId != null && districtId != null) {
            if (!provinceId.equals("") && !districtId.equals("")) {
                postModel.setProvinceId(provinceId);
                postModel.setDistrictId(districtId);
                postModel.setSessionId(AppVNPT.API_SESSION_ID);
                apiService.postPhuongXa(postModel).enqueue(new Callback<PhuongXaDangKy>() {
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

                                    if (response.body().getResult() != null) {
                                        if (response.body().getResult().size() > 0) {
                                            // Items are stored alongside their names so the ward
                                            // listener can read the ward id by position.
                                            mPhuongXaList.addAll(response.body().getResult());
                                            mPhuongXaListString.add(getString(R.string.lantoa_phuong));
                                            for (int i = 0; i < mPhuongXaList.size(); i++) {
                                                mPhuongXaListString.add(mPhuongXaList.get(i).getPrecintName());
                                            }
                                            mDropDownPhuongXaAdapter.notifyDataSetChanged();
                                        } else {
                                            mDropDownPhuongXaAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        hideLoading();
                                        // A null result, null body or HTTP error leaves the ward
                                        // spinner with just the prompt.
                                        resetPhuongXa();
                                    }
                                } else {
                                    hideLoading();
                                    resetPhuongXa();
                                }
                            } else {
                                hideLoading();
                                resetPhuongXa();
                            }
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onFailure(Call<PhuongXaDangKy> call, Throwable t) {
                        hideLoading();
                        if (isAdded()) {
                            resetPhuongXa();
                        }
                        if (getMainActivity() != null && isAdded()) {
                            showToast(getString(R.string.error_time_out));
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads the streets of a ward, keyed by province id and the ward (precinct) id picked in the
     * ward spinner.
     */
    private void initPho(String provinceId, String precinctId) {
        PhoPostModel postModel = new PhoPostModel();

        showLoading();
        if (provinceId != null && precinctId != null) {
            if (!provinceId.equals("") && !precinctId.equals("")) {
                postModel.setProvinceId(provinceId);
                postModel.setPrecinctId(precinctId);
                postModel.setSessionId(AppVNPT.API_SESSION_ID);
                apiService.postDuongPhoAp(postModel).enqueue(new Callback<PhoDangKy> () {
                    @Override
                    public void onResponse(Call<PhoDangKy> call, Response<PhoDangKy> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    hideLoading();

                                    if (mPhoList.size() > 0) {
                                        mPhoList.clear();
                                    }
                                    if (mPhoListString.size() > 0) {
                                        mPhoListString.clear();
                                    }

                                    if (response.body().getResult() != null) {
                                        if (response.body().getResult().size() > 0) {
                                            // Street items keep id, name and type for the street
                                            // listener and the registration post.
                                            mPhoList.addAll(response.body().getResult());
                                            mPhoListString.add(getString(R.string.lantoa_pho));
                                            for (int i = 0; i < mPhoList.size(); i++) {
                                                mPhoListString.add(mPhoList.get(i).getStreetName());
                                            }
                                            mDropDownPhoAdapter.notifyDataSetChanged();
                                        } else {
                                            mDropDownPhoAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        hideLoading();
                                        // Null result, null body or HTTP error restore the street
                                        // prompt through resetPho.
                                        resetPho();
                                    }
                                } else {
                                    hideLoading();
                                    resetPho();
                                }
                            } else {
                                hideLoading();
                                resetPho();
                            }
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onFailure(Call<PhoDangKy> call, Throwable t) {
                        hideLoading();
                        if (isAdded()) {
                            resetPho();
                        }
                        if (getMainActivity() != null && isAdded()) {
                            showToast(getString(R.string.error_time_out));
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads the service types offered for the campaign and rebuilds the service lists with the
     * prompt first.
     */
    private void initLoaiDichVu(String provinceId) {
        QuanHuyenPostModel postModel = new QuanHuyenPostModel();

        showLoading();
        if (!provinceId.isEmpty()) {
            postModel.setSessionId(AppVNPT.API_SESSION_ID);
            apiService.postLoaiDichVuDangKyLanToa(postModel).enqueue(new Callback<LoaiDichVuDangKy> () {
                @Override
                public void onResponse(Call<LoaiDichVuDangKy> call, Response<LoaiDichVuDangKy> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                hideLoading();

                                if (mDvList.size() > 0) {
                                    mDvList.clear();
                                }
                                if (mDvListString.size() > 0) {
                                    mDvListString.clear();
                                }

                                if (response.body().getResult() != null) {
                                    if (response.body().getResult().size() > 0) {
                                        // Product names become the visible rows; product ids are
                                        // read back by position in getDvIDAfterSelected.
                                        mDvList.addAll(response.body().getResult());
                                        mDvListString.add(getString(R.string.tv_chon_dich_vu));
                                        for (int i = 0; i < mDvList.size(); i++) {
                                            mDvListString.add(mDvList.get(i).getProductName());
                                        }
                                        mDropDownDvSudungAdapter.notifyDataSetChanged();
                                    } else {
                                        mDropDownDvSudungAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            // An HTTP error only hides the loading indicator; the service spinner
                            // keeps whatever rows it had.
                            hideLoading();
                        }
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void onFailure(Call<LoaiDichVuDangKy> call, Throwable t) {
                    if (getMainActivity() != null && isAdded()){
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoading();
                }
            });
        }
    }

    // handle event district changed
    public void getDistrictIdAfterChange() {
        // Position 0 is the prompt; any other position p selects mQuanHuyenList.get(p - 1), e.g.
        // position 3 picks the third district, index 2.
        mSpQuanHuyen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                if (selectedItemPosition != 0) {
                    mDistrictId = mQuanHuyenList.get(selectedItemPosition - 1).getDistrictId();
                    mDistrictName = mQuanHuyenList.get(selectedItemPosition - 1).getDistrictName();
                    // Wards and streets are cleared before the new request so ids from the
                    // previous district cannot be submitted with the new one.
                    resetPhuongXa();
                    resetPho();
                    // Wards are requested with the province id from the arguments and the district
                    // just picked.
                    initPhuongXa(tinh_gt, mDistrictId);
                } else {
                    // Going back to the prompt drops the district and everything under it.
                    resetPhuongXa();
                    resetPho();
                    mDistrictId = "";
                    mDistrictName = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mDistrictId = "";
                mDistrictName = "";
            }
        });
    }

    // handle event phường xã changed ==> load street
    public void getStreetIdAfterChange() {
        // Ward selection: position i maps to mPhuongXaList.get(i - 1); a real pick clears streets
        // and requests the streets of that ward.
        mSpPhuongXa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                if (i != 0) {
                    mPhuongXaId = mPhuongXaList.get(i - 1).getPrecInctId();
                    mPhuongXaName = mPhuongXaList.get(i - 1).getPrecintName();
                    resetPho();
                    initPho(tinh_gt, mPhuongXaId);
                } else {
                    // Choosing the prompt clears streets and the ward selection, so the address
                    // check fails until a ward is picked again.
                    resetPho();
                    mPhuongXaId = "";
                    mPhuongXaName = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mPhuongXaId = "";
                mPhuongXaName = "";
            }
        });
    }

    // handle event street selected
    public void getStreetIdAfterSelected() {
        // Street selection stores id, name and type; position 0 clears them so validation sees no
        // street.
        mSpPho.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                if (i != 0) {
                    mPhoId = mPhoList.get(i - 1).getStreet_id();
                    mPhoName = mPhoList.get(i - 1).getStreetName();
                    mPhoType = mPhoList.get(i - 1).getStreet_type();
                } else {
                    mPhoId = "";
                    mPhoName = "";
                    mPhoType = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mPhoId = "";
                mPhoName = "";
            }
        });
    }

    // handle event service selected
    public void getDvIDAfterSelected() {
        // Service selection: position i maps to mDvList.get(i - 1); the prompt clears id and name,
        // which makes validation ask for a service.
        spDvSudung.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    mDvId = mDvList.get(i - 1).getProductId();
                    mDvName = mDvList.get(i - 1).getProductName();
                } else {
                    mDvId = "";
                    mDvName = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mDvId  = "";
                mDvName = "";
            }
        });

    }

    // validate input data
    public boolean onValidateSubmit() {
        // Every failed check adds its message, separated by a newline after the first, so all
        // problems show in one toast; e.g. an empty name and no service give "name
        // message\nservice message".
        String message = "";
        // name
        if (lantoa_name_edt_2.getText().toString().trim().equals("")) {
            if (!TextUtils.isEmpty(message)){
                message = message + "\n" + getContext().getString(R.string.tv_pls_enter_name);
            } else {
                message = message + getContext().getString(R.string.tv_pls_enter_name);
            }
        }

        // dịch vụ
        if (mDvName.trim().equals("")) {
            if (!TextUtils.isEmpty(message)){
                message = message + "\n" + getContext().getString(R.string.tv_pls_enter_service);
            } else {
                message = message + getContext().getString(R.string.tv_pls_enter_service);
            }
        }
        // số điện thoại liên hệ
        if (lantoa_sdt_edt_2.getText().toString().trim().equals("")) {
            if (!TextUtils.isEmpty(message)){
                message = message + "\n" + getContext().getString(R.string.tv_moi_nhap_so_lien_he);
            } else {
                message = message + getContext().getString(R.string.tv_moi_nhap_so_lien_he);
            }
        }
        // địa chỉ
        if (tinh_gt.isEmpty() || mDistrictId.isEmpty() || mPhuongXaId.isEmpty() || mPhoId.isEmpty()) {
            if (!TextUtils.isEmpty(message)){
                message = message + "\n" + getContext().getString(R.string.tv_moi_nhap_tt_dia_chi);
            } else {
                message = message + getContext().getString(R.string.tv_moi_nhap_tt_dia_chi);
            }
        }

        // check phone number format
        String phoneNumber = Utils.convertTo84(lantoa_sdt_edt_2.getText().toString());

        if (phoneNumber.equalsIgnoreCase("NONE")){
            if (!TextUtils.isEmpty(message)) {
                message = message + "\n" + getContext().getString(R.string.lantoa_phone_valid);
            } else {
                message = message + getContext().getString(R.string.lantoa_phone_valid);
            }
        }

        // Returns true only if no check added a message; otherwise the combined message is shown
        // as a long toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getMainActivity(), message, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    // post Invite
    private void postInvite() {
        // Builds the registration from the form and stored selections, then posts it; it is only
        // called after onValidateSubmit passes.
        LanToaRegisterPostModel postModel = new LanToaRegisterPostModel();
        showLoading();

        // The number is trimmed and converted the same way as in validation, and is sent as both
        // the contact and the user contact.
        String number = Utils.convertTo84(lantoa_sdt_edt_2.getText().toString().trim());

        postModel.setSession(AppVNPT.API_SESSION_ID);
        postModel.setTinh_id(tinh_gt);
        postModel.setFullname(lantoa_name_edt_2.getText().toString().trim());
        postModel.setContactNo(number);

        postModel.setDistrictId(mDistrictId);
        postModel.setPrecinctId(mPhuongXaId);
        postModel.setStreetId(mPhoId);
        postModel.setStreet_type(mPhoType);

        // Full address is house number, street, ward, district and province name, e.g. "12 Street
        // A, Ward B, District C, Province D".
        postModel.setAddress(lantoa_sonha.getText().toString().trim() + " " + mPhoName +
                ", " + mPhuongXaName + ", " + mDistrictName + ", " + name_tinhgt);


        postModel.setUserFullname(lantoa_name_edt_2.getText().toString().trim());
        postModel.setUserContact(number);

        // Product id is always "4"; only the package id depends on the chosen service.
        postModel.setProductId("4");
        // default package when no service is selected
        if (mDvId.isEmpty())
            mDvId = "58";
        postModel.setProductPackageId(mDvId);

        // Service name, line code and fiber account go into a NoteModel, which is serialized to
        // JSON with Gson and sent as the note text.
        NoteModel noteModel = new NoteModel();
        noteModel.setDich_vu_dang_ki(mDvName);
        noteModel.setMa_duong_truyen(ma_dt_gt);
        noteModel.setTai_khoan_fiber(tk_gt);

        String nt = new Gson().toJson(noteModel);
        Log.d("lantoa.debug", "Note = " + nt);
        postModel.setNote(nt);
        // Referrer fields come from the arguments; the province name is sent as the referrer's
        // address.
        postModel.setTenNguoigt(name_gt);
        postModel.setDiachiNguoigt(name_tinhgt);
        postModel.setSoDtNgt(sdt_gt);
        apiService.postDangKyLanToa(postModel).enqueue(new Callback<LanToaRegisterResModel>() {
            @Override
            public void onResponse(Call<LanToaRegisterResModel> call, Response<LanToaRegisterResModel> response) {
                // Loading is hidden first so every branch below leaves the screen usable.
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Error code "0" means success: the returned TD1800 id is put in a bundle
                        // under "TD1800_ID" and the final step opens with a horizontal transition.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Bundle b = new Bundle();
                            Log.d("lantoa.debug","response: " + response.body().getResult().getTD1800ID());
                            b.putString("TD1800_ID", response.body().getResult().getTD1800ID());
                            Log.d("lantoa.debug","test: " + b.getString("TD1800_ID"));
                            LanToaRegFinalFragment regFinal = new LanToaRegFinalFragment();
                            regFinal.setArguments(b);
                            showNext(regFinal, AnimationType.Horizontal, true);
                        }  else {
                            // Any other error code shows the server's own message in an alert.
                            DialogUtils.showDialogAlert(getContext(), response.body().getMessage());
                        }
                    }

                }
                else {
                    // An unsuccessful HTTP status shows a generic network error; a successful
                    // response with a null body only hides the loading indicator.
                    DialogUtils.showDialogAlert(getContext(), getString(R.string.network_error_noti));
                }
            }

            @Override
            public void onFailure(Call<LanToaRegisterResModel> call, Throwable t) {
                hideLoading();
                // The alert needs a context, so on failure it is only shown while the fragment is
                // attached.
                if (isAdded()) {
                    DialogUtils.showDialogAlert(getContext(), getString(R.string.network_error_noti));
                }
            }
        });
    }

}
