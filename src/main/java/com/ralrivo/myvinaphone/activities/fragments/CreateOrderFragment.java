/*
 * Collects an order request and posts it with postDangKyDichVu1800. The request carries the
 * customer's name, phone number and email, an address built from cascading province, district,
 * precinct and DuongPho/Ap/Khu pickers, the LoaiDichVu and TenDichVu spinners, and a billing-cycle
 * radio group. onInitData reads the arguments Bundle, starts the province request, wires the
 * listeners and adapters, and picks editable create mode or read-only detail mode from the
 * is_chi_tiet argument. Each picker level is filled by an asynchronous Retrofit callback that
 * refills a model list and a parallel string list behind a spinner adapter; choosing a province,
 * district or precinct resets every address level below it and requests the next level again. The
 * m*Id and m*Name fields hold the shared selection state: updateFullAddress rebuilds the address
 * box from the names, and onClickSubmit passes the ids to onSubmitData, which runs
 * onValidateSubmit first.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.DropDownStringAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.DuongPhoDangKy;
import com.ralrivo.myvinaphone.activities.models.LoaiDichVuDangKy;
import com.ralrivo.myvinaphone.activities.models.PhuongXaDangKy;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.QuanHuyenDangKy;
import com.ralrivo.myvinaphone.activities.models.ServiceDangKyVung;
import com.ralrivo.myvinaphone.activities.models.TenDichVuDangKy;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DuongPhoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PhuongXaPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.QuanHuyenPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDangKyVungPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.TenDichvuPostModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateOrderFragment extends BaseFragment implements  RadioGroup.OnCheckedChangeListener {
    /**
     * Values taken from the arguments Bundle plus the current selections. All start as empty
     * strings, and the request, reset and validation code below treat an empty string as "nothing
     * chosen".
     */
    private String mFullName = "";
    private String mPhoneNumber = "";
    private String mEmail = "";
    private String mAddress = "";
    /**
     * Selected province id. It is set from the ma_tinh argument, from a click in the province
     * popup, or by initDataProvinceString when mMaTinhCode matches a province name.
     * onValidateSubmit reports a missing province while it is still empty.
     */
    private String mProvinceId = "";
    private String mSessionId = "";
    private String mProductLine = "";
    private String mProductName = "";
    private String mDistrictId = "";
    private String mPhuongXaId = "";
    private String mDuongPhoId = "";
    private String mApId = "";
    private String mKhuId = "";
    private String mTenDichVuId = "";
    private String mLoaiDichVuId = "";
    /**
     * Only "1" runs the read-only branch of initPreData and the detail-mode lookups in the init*
     * callbacks. The title check in onInitData shows the create title only for "0", so any other
     * value, including an empty one, gets the detail title.
     */
    private String mIsFromChiTiet = "";
    /**
     * Compared with province names, not ids, in initDataProvinceString to preselect a province
     * once the province list arrives.
     */
    private String mMaTinhCode = "";
    private String mNote = "";
    private String mProvinceName = "";
    private String mDistrictName = "";
    private String mPhuongXaName = "";
    private String mDuongPhoName = "";
    private String mApName = "";
    private String mKhuName = "";
    /**
     * Label of the chosen billing cycle. capNhatYeuCauKhac writes it into the note and the submit
     * event log names include it. onCheckedChanged replaces it whenever the radio group changes.
     */
    private String mChuKyThang = "";
    @BindView(R.id.etDienThoai)
    EditText mEtPhoneNumber;
    @BindView(R.id.etChuTB)
    EditText mEtChuTB;
    @BindView(R.id.etEmail)
    EditText mEtEmai;
    @BindView(R.id.etDiaChi)
    EditText mEtDiaChi;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.tvProvince)
    TextView mTvProvince;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    @BindView(R.id.rlMenuToolbar)
    RelativeLayout rlMenuToolbar;
    @BindView(R.id.etLoaiDichVu)
    EditText mEtLoaiDichVu;
    @BindView(R.id.etQuanHuyen)
    EditText mEtQuanHuyen;
    @BindView(R.id.etTenDichVu)
    EditText mEtTenDichVu;
    @BindView(R.id.etPhuongXa)
    EditText mEtPhuongXa;
    @BindView(R.id.etDuongPho)
    EditText mEtDuongPho;
    @BindView(R.id.etAp)
    EditText mEtAp;
    @BindView(R.id.etKhu)
    EditText mEtKhu;
    @BindView(R.id.etSoNha)
    EditText mEtSoNha;
    @BindView(R.id.etYeuCauKhac)
    EditText mEtYeuCauKhac;
    @BindView(R.id.packageName)
    TextView mTvProductName;
    @BindView(R.id.lnRoot)
    LinearLayout mLnRoot;
    @BindView(R.id.cbPho)
    CheckBox mCbPho;
    @BindView(R.id.cbAp)
    CheckBox mCbAp;
    @BindView(R.id.cbKhu)
    CheckBox mCbKhu;
    @BindView(R.id.lnDuongPho)
    LinearLayout mLnDuongPho;
    @BindView(R.id.lnAp)
    LinearLayout mLnAp;
    @BindView(R.id.lnKhu)
    LinearLayout mLnKhu;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.rlMaTinh)
    RelativeLayout mRlMaTinh;
    @BindView(R.id.rlLayoutPackageName)
    RelativeLayout mRlLayoutPackageName;
    /**
     * Each Pho/Ap/Khu checkbox listener overwrites this with its own box's state. onValidateSubmit
     * then sets it true again for every box that is checked before testing it. So at submit time
     * it is true exactly when at least one of the three boxes is checked, and false otherwise.
     */
    private boolean isCheckArea = false;

    @BindView(R.id.spPhuongXa)
    Spinner mSpPhuongXa;
    @BindView(R.id.spQuanHuyen)
    Spinner mSpQuanHuyen;
    @BindView(R.id.spDuongPho)
    Spinner mSpDuongPho;
    @BindView(R.id.spKhu)
    Spinner mSpKhu;
    @BindView(R.id.spAp)
    Spinner mSpAp;
    @BindView(R.id.spLoaiDichVu)
    Spinner mSpLoaiDichVu;
    @BindView(R.id.spTenDichVu)
    Spinner mSpTenDichVu;

    @BindView(R.id.radioGroupChuKy)
    RadioGroup mRdGroupChuKy;

    /**
     * Server models behind the pickers. The address lists from mQuanHuyenList to mKhuList sit one
     * position behind their spinner strings, because each string list begins with a placeholder
     * entry. mLoaiDichVuList and mTenDichVuList have no placeholder, so they line up index for
     * index with their strings.
     */
    private ArrayList<Province1800Model.Province1800Result> mProvinceList = new ArrayList<>();
    private ArrayList<QuanHuyenDangKy.QuanHuyenDangKyItem> mQuanHuyenList = new ArrayList<>();
    private ArrayList<PhuongXaDangKy.PhuongXaDangKyItem> mPhuongXaList = new ArrayList<>();
    private ArrayList<DuongPhoDangKy.DuongPhoDangKyItem> mDuongPhoList = new ArrayList<>();
    private ArrayList<DuongPhoDangKy.DuongPhoDangKyItem> mApList = new ArrayList<>();
    private ArrayList<DuongPhoDangKy.DuongPhoDangKyItem> mKhuList = new ArrayList<>();
    private ArrayList<LoaiDichVuDangKy.LoaiDichVuDangKyItem> mLoaiDichVuList = new ArrayList<>();
    private ArrayList<TenDichVuDangKy.TenDichVuDangKyItem> mTenDichVuList = new ArrayList<>();

    /**
     * Backing lists handed to the adapters. They are only cleared and refilled in place, never
     * reassigned, because each ArrayAdapter and the DropDownStringAdapter were built on these same
     * list objects, and notifyDataSetChanged only redraws whatever those lists hold.
     */
    private ArrayList<String> mProvinceListString = new ArrayList<>();
    private ArrayList<String> mQuanHuyenListString = new ArrayList<>();
    private ArrayList<String> mPhuongXaListString = new ArrayList<>();
    private ArrayList<String> mDuongPhoListString = new ArrayList<>();
    private ArrayList<String> mLoaiDichVuListString = new ArrayList<>();
    private ArrayList<String> mTenDichVuListString = new ArrayList<>();
    private ArrayList<String> mApListString = new ArrayList<>();
    private ArrayList<String> mKhuListString = new ArrayList<>();


    /**
     * Popup width in pixels, as passed to PopupWindow.setWidth.
     */
    public static final int POPUP_WINDOW_WIDTH = 995;
    /**
     * The popup, its ListView and the adapter are created once in initPopupData and reused on
     * every opening. initPopupWindow only reconfigures them.
     */
    private PopupWindow mPopupWindow;
    public ListView mListViewSort;
    private DropDownStringAdapter mDropDownAdapter;
    private ArrayAdapter<String> mDropDownAccountAdapter;
    /**
     * Assigned at the start of onInitData. Every getListProvince1800 and init* call below depends
     * on it already being set.
     */
    private APIService apiService;
    private ArrayAdapter<String> mDropDownPhuongXaAdapter;
    private ArrayAdapter<String> mDropDownDuongPhoAdapter;
    private ArrayAdapter<String> mDropDownTApAdapter;
    private ArrayAdapter<String> mDropDownKhuAdapter;
    private ArrayAdapter<String> mDropDownLoaiDichVuAdapter;
    private ArrayAdapter<String> mDropDownTenDichVuAdapter;
    /**
     * Upgrade note from the ghi_chu_nang_cap argument. capNhatYeuCauKhac appends it as the last
     * line of the note.
     */
    private String mGhiChuNangCap = "";

    @Override
    public int getFrameContainer() {
        return R.layout.frag_create_order;
    }

    /**
     * The setup order matters. The province request is enqueued early, but Retrofit delivers its
     * callback later on the main thread, after initPopupData and the customSpinner* methods have
     * created the adapters it notifies. The radio listener is attached before the check() calls so
     * that those calls rebuild the note.
     */
    @Override
    protected void onInitData() {
        rlMenuToolbar.setVisibility(View.INVISIBLE);
        apiService = APIUtils.getSOService();
        // Default cycle used when there is no arguments Bundle. When a Bundle exists, the
        // chu_ky_thang read below replaces it, with "" if that key is missing.
        mChuKyThang = getString(R.string.tv_chu_ky_1_thang);

        try {
            // Each key falls back to "" when absent, so none of these fields becomes null through
            // the Bundle.
            Bundle bundle = getArguments();
            if (bundle != null) {
                mPhoneNumber = bundle.getString("phone_number_login", "");
                mFullName = bundle.getString("full_name", "");
                mEmail = bundle.getString("email", "");
                mAddress = bundle.getString("address", "");
                mProductLine = bundle.getString("product_line", "");
                mProductName = bundle.getString("product_name", "");
                mIsFromChiTiet=bundle.getString("is_chi_tiet","");
                mNote = bundle.getString("yeu_cau_khac", "");

                // Saved ids that detail mode uses to look up display names once each level's list
                // arrives from the server.
                mProvinceId=bundle.getString("ma_tinh","");
                mDistrictId=bundle.getString("ma_quan_huyen","");
                mMaTinhCode=bundle.getString("ma_tinh_code","");
                mPhuongXaId=bundle.getString("ma_phuong_xa","");
                mDuongPhoId=bundle.getString("ma_duong_pho","");
                mLoaiDichVuId=bundle.getString("ma_loai_dich_vu","");
                mTenDichVuId=bundle.getString("ma_ten_dich_vu","");
                mGhiChuNangCap=bundle.getString("ghi_chu_nang_cap","");
                mChuKyThang=bundle.getString("chu_ky_thang","");
            }
            // Captured once here. onClickSubmit sends this captured copy, while the init* requests
            // read AppVNPT.API_SESSION_ID afresh on each call.
            mSessionId = AppVNPT.API_SESSION_ID;
            // Only enqueues the request. mProvinceList is still empty when initPreData runs a few
            // lines later.
            getListProvince1800();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must come before any province callback can run, because initDataProvinceString calls
        // mDropDownAdapter.notifyDataSetChanged and mListViewSort.setSelection.
        initPopupData();
        mRdGroupChuKy.setOnCheckedChangeListener(this);
        // In detail mode this starts initQuanHuyen and initLoaiDichVu. Their callbacks notify the
        // spinner adapters, which the customSpinner* calls below create before any callback can be
        // delivered.
        initPreData();
        // Each checkbox shows or hides its own row and writes isCheckArea; see that field for what
        // the flag means at submit time.
        mCbPho.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked)
                {
                    mLnDuongPho.setVisibility(View.VISIBLE);
                    isCheckArea=true;
                }
                else {
                    mLnDuongPho.setVisibility(View.GONE);
                    isCheckArea=false;
                }
            }
        });

        mCbAp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    mLnAp.setVisibility(View.VISIBLE);
                    isCheckArea=true;
                }
                else {
                    mLnAp.setVisibility(View.GONE);
                    isCheckArea=false;
                }
            }
        });

        mCbKhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    mLnKhu.setVisibility(View.VISIBLE);
                    isCheckArea=true;
                }
                else {
                    mLnKhu.setVisibility(View.GONE);
                    isCheckArea=false;
                }
            }
        });
        // Example: "0" gives the create title, while "1" or an empty string gives the detail
        // title.
        if(mIsFromChiTiet.equals("0"))
        {
            mTvTitleToolbar.setText(R.string.tv_tao_don_hang);
        }
        else {
            mTvTitleToolbar.setText(R.string.tv_chi_tiet_don);
        }
        // Restores the saved cycle. If chu_ky_thang matches the 6-month label, rd6Thang is
        // checked, which fires onCheckedChanged and rebuilds the note. A value that matches none
        // of the three labels leaves every button unchecked.
        if(mChuKyThang.equalsIgnoreCase(getString(R.string.tv_chu_ky_1_thang)))
        {
            mRdGroupChuKy.check(R.id.rdThang);
        }
        else if(mChuKyThang.equalsIgnoreCase(getString(R.string.tv_chu_ky_6_thang)))
        {
            mRdGroupChuKy.check(R.id.rd6Thang);
        }
        else if(mChuKyThang.equalsIgnoreCase(getString(R.string.tv_chu_ky_12_thang)))
        {
            mRdGroupChuKy.check(R.id.rd12Thang);
        }

        // Opens the province list anchored right below the tapped row. The popup is rebuilt on
        // each tap by initPopupWindow.
        mRlMaTinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindow().showAsDropDown(v, 0, 0);
                onHideKeyboard();
            }
        });
        // Registers the selection listeners before the adapters are set, so each listener is
        // already in place when its spinner first receives data.
        getDistrictId();
        getPreInctId();
        getDuongPhoId();
        getApId();
        getKhuId();
        getLoaiDichVuId();
        getTenDichVuId();
        // Binds each spinner to its string list. The lists are empty now and fill in when the
        // matching init* callback runs.
        customSpinner();
        customSpinnerPhuongXa();
        customSpinnerDuongPho();
        customSpinnerAp();
        customSpinnerKhu();
        customSpinnerLoaiDichVu();
        customSpinnerTenDichVu();

        // Picks the background drawables for the three views by product line. An unknown value
        // falls to the internet background.
        if(mProductLine!=null)
        {
            switch (mProductLine)
            {
                case "hometv":
                    mLnRoot.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_hometv_background));
                    mRlMaTinh.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_hometv_background));
                    mRlLayoutPackageName.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_hometv_background));
                    break;
                case "mytv":
                    mLnRoot.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_mytv_background));
                    mRlMaTinh.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_mytv_background));
                    mRlLayoutPackageName.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_mytv_background));
                    break;
                case "fiber":
                    mLnRoot.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_internet_background));
                    mRlMaTinh.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_internet_background));
                    mRlLayoutPackageName.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_internet_background));
                    break;
                case "phone":
                    mLnRoot.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_co_dinh_background));
                    mRlMaTinh.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_co_dinh_background));
                    mRlLayoutPackageName.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_co_dinh_background));
                    break;
                case "homebundle":
                    mLnRoot.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_home_bundle_background));
                    mRlMaTinh.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_home_bundle_background));
                    mRlLayoutPackageName.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_home_bundle_background));
                    break;
                    default:
                        mLnRoot.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_internet_background));
                        mRlMaTinh.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_internet_background));
                        mRlLayoutPackageName.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_internet_background));
            }
        }
        // These run after the switch, so they are the backgrounds the three views keep once
        // onInitData returns.
        mLnRoot.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_background));
        mRlMaTinh.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_orange));
        mRlLayoutPackageName.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_background));
    }

    /**
     * Registers the district spinner listener; nothing is returned.
     */
    public void getDistrictId()
    {
        mSpQuanHuyen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the "choose" placeholder entry
                if (i != 0) {
                    // Shifts by one for the placeholder. Example: choosing spinner position 3
                    // reads mQuanHuyenList.get(2).
                    mDistrictId = mQuanHuyenList.get(i - 1).getDistrictId();
                    mDistrictName = mQuanHuyenList.get(i - 1).getDistrictName();
                    // Clears every lower level before the new request, so precinct, street, Ap or
                    // Khu ids left over from the previous district are not kept alongside the new
                    // one.
                    resetPhuongXa();
                    resetDuongPho();
                    resetDAp();
                    resetKhu();
                    // Uses the mProvinceId field, which is the province the district list was
                    // loaded for.
                    initPhuongXa(mProvinceId, mDistrictId);
                    updateFullAddress();
                }
            }

            // Called when the spinner loses its selection, for example after a reset empties its
            // adapter. The district is then treated as unset and dropped from the address.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mDistrictId = "";
                mDistrictName = "";
                updateFullAddress();
            }
        });
    }

    /**
     * Registers the Ap spinner listener. Ap entries are DuongPhoDangKyItem objects, so their id
     * and name come from the street getters.
     */
    public void getApId()
    {
        mSpAp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the tv_chon_ap placeholder; see initAp.
                if (i != 0) {
                    // Example: position 1 reads mApList.get(0), the first item the server
                    // returned.
                    mApId = mApList.get(i - 1).getStreetId();
                    mApName = mApList.get(i - 1).getStreetName();
                    updateFullAddress();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mApId = "";
                mApName = "";
                updateFullAddress();
            }
        });
    }

    /**
     * Registers the Khu spinner listener, which works the same way as the Ap one, with tv_khu as
     * the placeholder at position 0.
     */
    public void getKhuId()
    {
        mSpKhu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    mKhuId = mKhuList.get(i - 1).getStreetId();
                    mKhuName = mKhuList.get(i - 1).getStreetName();
                    updateFullAddress();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mKhuId = "";
                mKhuName = "";
                updateFullAddress();
            }
        });
    }

    /**
     * Registers the precinct spinner listener. A real selection clears the street, Ap and Khu
     * levels and then requests all three of them for the new precinct.
     */
    public void getPreInctId()
    {
        mSpPhuongXa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Offset by one for the tv_chon_phuong_xa placeholder. Example: position 2
                    // reads mPhuongXaList.get(1).
                    mPhuongXaId = mPhuongXaList.get(i - 1).getPrecInctId();
                    mPhuongXaName = mPhuongXaList.get(i - 1).getPrecintName();
                    resetDuongPho();
                    resetDAp();
                    resetKhu();
                    // Three independent requests, each calling showLoading. Their callbacks can
                    // arrive in any order because each one touches only its own lists and adapter.
                    initDuongPho(mProvinceId, mPhuongXaId);
                    initAp(mProvinceId, mPhuongXaId);
                    initKhu(mProvinceId, mPhuongXaId);
                    updateFullAddress();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mPhuongXaId = "";
                mPhuongXaName = "";
                updateFullAddress();
            }
        });
    }

    /**
     * Registers the DuongPho spinner listener. It has the same placeholder offset as the other
     * address spinners and no lower level to reset.
     */
    public void getDuongPhoId()
    {
        mSpDuongPho.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    mDuongPhoId = mDuongPhoList.get(i - 1).getStreetId();
                    mDuongPhoName = mDuongPhoList.get(i - 1).getStreetName();
                    updateFullAddress();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mDuongPhoId = "";
                mDuongPhoName = "";
                updateFullAddress();
            }
        });
    }

    /**
     * Registers the LoaiDichVu listener. Its list has no placeholder, so position i reads
     * mLoaiDichVuList.get(i) directly.
     */
    public void getLoaiDichVuId()
    {
        mSpLoaiDichVu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mLoaiDichVuId=mLoaiDichVuList.get(i).getProductId();
                // Each change of LoaiDichVu reloads the TenDichVu list for the current province.
                // initTenDichVu clears the old entries only when a response body arrives.
                initTenDichVu(mProvinceId, mLoaiDichVuId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Registers the TenDichVu listener. There is no placeholder, so position i maps straight to
     * mTenDichVuList.get(i); the stored value is that item's getProductId.
     */
    public void getTenDichVuId()
    {
        mSpTenDichVu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mTenDichVuId=mTenDichVuList.get(i).getProductId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Linear scan of mProvinceList by id. If several entries match, the last one wins. It returns
     * "" when nothing matches, including when the province list has not arrived yet.
     */
    private String getProviceName(String code)
    {
        String mTenTinh="";
        for (int i = 0; i < mProvinceList.size(); i++) {
            if (code.equals(mProvinceList.get(i).getProvinceId())) {
                mTenTinh = mProvinceList.get(i).getProvinceName();
            }
        }
        return mTenTinh;
    }

    /**
     * For "1" (detail mode), swaps each spinner for a matching EditText, turns off submit and
     * editing, and starts the server lookups that turn the saved ids into names. It also prefills
     * the contact fields and rebuilds the note in every mode.
     */
    private void initPreData()
    {
        if(mIsFromChiTiet!=null && !mIsFromChiTiet.equals("") && mIsFromChiTiet.equals("1"))
        {
            // Only visibility changes here. The submit handler itself stays bound, but the button
            // is no longer visible to tap.
            btnSubmit.setVisibility(View.INVISIBLE);
            mEtQuanHuyen.setVisibility(View.VISIBLE);
            mEtDuongPho.setVisibility(View.VISIBLE);
            mEtAp.setVisibility(View.VISIBLE);
            mEtKhu.setVisibility(View.VISIBLE);
            mEtPhuongXa.setVisibility(View.VISIBLE);
            mEtLoaiDichVu.setVisibility(View.VISIBLE);
            mEtTenDichVu.setVisibility(View.VISIBLE);
            mSpQuanHuyen.setVisibility(View.GONE);
            mSpPhuongXa.setVisibility(View.GONE);
            mSpDuongPho.setVisibility(View.GONE);
            mSpKhu.setVisibility(View.GONE);
            mSpAp.setVisibility(View.GONE);
            mSpLoaiDichVu.setVisibility(View.GONE);
            mSpTenDichVu.setVisibility(View.GONE);

            // setFocusable(false) keeps the fields from taking focus or keyboard input, so their
            // prefilled text cannot be changed.
            mEtChuTB.setFocusable(false);
            mEtPhoneNumber.setFocusable(false);
            mEtEmai.setFocusable(false);
            mEtDiaChi.setFocusable(false);
            mEtYeuCauKhac.setFocusable(false);
            // Disabling mRlMaTinh stops its click listener from opening the province popup.
            mRlMaTinh.setEnabled(false);
            mSpQuanHuyen.setEnabled(false);
            mSpPhuongXa.setEnabled(false);
            mSpDuongPho.setEnabled(false);
            mSpKhu.setEnabled(false);
            mSpAp.setEnabled(false);
            mSpLoaiDichVu.setEnabled(false);
            mSpTenDichVu.setEnabled(false);

            // initQuanHuyen chains on to initPhuongXa and then initDuongPho, and initLoaiDichVu
            // chains on to initTenDichVu. Each step fills one read-only field from the saved ids.
            if(mProvinceId!=null && !mProvinceId.equals("")) {
                mTvProvince.setText(getProviceName(mProvinceId));
                initQuanHuyen(mProvinceId);
                initLoaiDichVu(mProvinceId);
            }

            if(mNote!=null && !mNote.equals(""))
            {
                mEtYeuCauKhac.setText(mNote);
            }
        }
        // These prefills run in both modes and skip empty values, leaving the layout's own default
        // text in place.
        if (mPhoneNumber != null && !mPhoneNumber.equals("")) {
            mEtPhoneNumber.setText(mPhoneNumber);
        }
        if (mFullName != null && !mFullName.equals("")) {
            mEtChuTB.setText(mFullName);
        }
        if (mEmail != null && !mEmail.equals("")) {
            mEtEmai.setText(mEmail);
        }
        if (mAddress != null && !mAddress.equals("")) {
            mEtDiaChi.setText(mAddress);
        }
        // Runs after the yeu_cau_khac text set above and replaces the note box with the product,
        // cycle and upgrade lines.
        capNhatYeuCauKhac();
    }

    /**
     * Builds the note from up to three formatted lines separated by "\n". Example: product "P"
     * with a 6-month cycle and no upgrade note gives the tv_yeu_cau_khac_order text with P, a
     * newline, then tv_yeu_cau_khac_order_1 with the cycle label. If the product name is empty,
     * the note starts with the newline.
     */
    private void capNhatYeuCauKhac()
    {
        // Starts empty, so a product, a cycle and an upgrade note that are all empty leave the box
        // blank.
        String mNoteYeuCauKhac="";
        String mHeaderYeuCau="";
        String mHeaderYeuCauChuKy="";
        String mHeaderYeuCauNangCap="";

        if (mProductName != null && !mProductName.equals("")) {
            // The product label is only updated when there is a name. Otherwise it keeps its
            // layout text.
            mTvProductName.setText(mProductName);
            mHeaderYeuCau=String.format(getString(R.string.tv_yeu_cau_khac_order),mProductName);
            mNoteYeuCauKhac=mNoteYeuCauKhac+mHeaderYeuCau;
        }
        if (mChuKyThang != null && !mChuKyThang.equals("")) {
            mHeaderYeuCauChuKy =String.format(getString(R.string.tv_yeu_cau_khac_order_1),mChuKyThang);
            mNoteYeuCauKhac=mNoteYeuCauKhac+"\n"+mHeaderYeuCauChuKy;
        }
        if(mGhiChuNangCap!=null && !mGhiChuNangCap.equals(""))
        {
            mHeaderYeuCauNangCap=String.format(getString(R.string.tv_yeu_cau_khac_order_2),mGhiChuNangCap);
            mNoteYeuCauKhac=mNoteYeuCauKhac+"\n"+mHeaderYeuCauNangCap;
        }
        mEtYeuCauKhac.setText(mNoteYeuCauKhac);
    }

    /**
     * Called from the province callback after mProvinceList is filled. It mirrors the province
     * names into the popup's string list and preselects the province whose name equals
     * mMaTinhCode.
     */
    private void initDataProvinceString() {

        // Clears first so a refill does not duplicate the names.
        if (mProvinceListString.size() > 0)
            mProvinceListString.clear();
        if (mProvinceList != null && mProvinceList.size() > 0) {
            for (int i = 0; i < mProvinceList.size(); i++) {
                mProvinceListString.add(mProvinceList.get(i).getProvinceName());
            }
            // Redraws the popup list, which shares mProvinceListString with mDropDownAdapter.
            mDropDownAdapter.notifyDataSetChanged();

            if (mProvinceListString.size() > 0) {
                for (int i = 0; i < mProvinceListString.size(); i++) {
                    // If mMaTinhCode is empty, nothing is preselected. Each name that matches
                    // selects it again and starts another initQuanHuyen, so duplicate names lead
                    // to repeated requests.
                    if (!mMaTinhCode.equals("") && mMaTinhCode.equals(mProvinceListString.get(i))) {
                        // setSelection scrolls the popup list to the entry, while setSelectedItem
                        // tells the adapter which row to mark.
                        mListViewSort.setSelection(i);
                        mDropDownAdapter.setSelectedItem(i);
                        mProvinceId = mProvinceList.get(i).getProvinceId();
                        mProvinceName=mProvinceList.get(i).getProvinceName();
                        updateFullAddress();
                        mTvProvince.setText(mProvinceList.get(i).getProvinceName());
                        // Loads districts for the preselected province. initLoaiDichVu is not
                        // called on this path.
                        initQuanHuyen(mProvinceId);
                    }
                }
            }
        }
    }

    /**
     * Binds the district spinner to mQuanHuyenListString. The adapter keeps that list object, so
     * later clears and adds show up after notifyDataSetChanged.
     */
    public void customSpinner() {
        mDropDownAccountAdapter = new ArrayAdapter<>(getMainActivity(),
                android.R.layout.simple_spinner_item, mQuanHuyenListString);
        mDropDownAccountAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpQuanHuyen.setAdapter(mDropDownAccountAdapter);
    }

    /**
     * The same binding for precincts, on mPhuongXaListString.
     */
    public void customSpinnerPhuongXa() {
        mDropDownPhuongXaAdapter = new ArrayAdapter<>(getMainActivity(),
                android.R.layout.simple_spinner_item, mPhuongXaListString);
        mDropDownPhuongXaAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpPhuongXa.setAdapter(mDropDownPhuongXaAdapter);
    }

    /**
     * The same binding for DuongPho, on mDuongPhoListString.
     */
    public void customSpinnerDuongPho() {
        mDropDownDuongPhoAdapter = new ArrayAdapter<>(getMainActivity(),
                android.R.layout.simple_spinner_item, mDuongPhoListString);
        mDropDownDuongPhoAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpDuongPho.setAdapter(mDropDownDuongPhoAdapter);
    }

    /**
     * The same binding for Ap. resetDAp and initAp notify this adapter.
     */
    public void customSpinnerAp() {
        mDropDownTApAdapter = new ArrayAdapter<>(getMainActivity(),
                android.R.layout.simple_spinner_item, mApListString);
        mDropDownTApAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpAp.setAdapter(mDropDownTApAdapter);
    }

    /**
     * The same binding for Khu, on mKhuListString.
     */
    public void customSpinnerKhu() {
        mDropDownKhuAdapter = new ArrayAdapter<>(getMainActivity(),
                android.R.layout.simple_spinner_item, mKhuListString);
        mDropDownKhuAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpKhu.setAdapter(mDropDownKhuAdapter);
    }

    /**
     * The same binding for LoaiDichVu. This list has no placeholder row.
     */
    public void customSpinnerLoaiDichVu() {
        mDropDownLoaiDichVuAdapter = new ArrayAdapter<>(getMainActivity(),
                android.R.layout.simple_spinner_item, mLoaiDichVuListString);
        mDropDownLoaiDichVuAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpLoaiDichVu.setAdapter(mDropDownLoaiDichVuAdapter);
    }

    /**
     * The same binding for TenDichVu. This list also has no placeholder row.
     */
    public void customSpinnerTenDichVu() {
        mDropDownTenDichVuAdapter = new ArrayAdapter<>(getMainActivity(),
                android.R.layout.simple_spinner_item, mTenDichVuListString);
        mDropDownTenDichVuAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpTenDichVu.setAdapter(mDropDownTenDichVuAdapter);
    }



    /**
     * Creates the popup, its ListView and the province adapter once. The adapter wraps
     * mProvinceListString, which initDataProvinceString fills later.
     */
    private void initPopupData() {
        mPopupWindow = new PopupWindow(getMainActivity());
        mListViewSort = new ListView(getMainActivity());
        mDropDownAdapter = new DropDownStringAdapter(getMainActivity(), R.layout.item_list_location_dropdown_layout,
                mProvinceListString);
        mListViewSort.setAdapter(mDropDownAdapter);
    }

    /**
     * Called on every tap of the province row. It sets the item click handler again, along with
     * focus, size, background and content, then returns the same mPopupWindow instance.
     */
    private PopupWindow initPopupWindow() {
        mListViewSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup list has no placeholder, so position indexes mProvinceList directly.
                mDropDownAdapter.setSelectedItem(position);
                mProvinceId = mProvinceList.get(position).getProvinceId();
                mProvinceName= mProvinceList.get(position).getProvinceName();
                updateFullAddress();
                mTvProvince.setText(mProvinceList.get(position).getProvinceName());
                // Empties every address level and its ids before requesting the new province's
                // data, so selections made under the old province are cleared.
                resetQuanHuyen();
                resetDuongPho();
                resetPhuongXa();
                resetDAp();
                resetKhu();
                initQuanHuyen(mProvinceId);
                // Service types depend on the province too, so they are reloaded together with the
                // districts.
                initLoaiDichVu(mProvinceId);
                dismissPopup();
            }
        });

        // Focusable so the popup takes key input, which lets the back key close it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(POPUP_WINDOW_WIDTH);

        // There is no default branch, so a product line outside these five keeps whatever
        // background the popup already had.
        if(mProductLine!=null)
        {
            switch (mProductLine)
            {
                case "hometv":
                    mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_hometv_background));
                    break;
                case "mytv":
                    mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_mytv_background));
                    break;
                case "fiber":
                    mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_internet_background));
                    break;
                case "phone":
                    mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_co_dinh_background));
                    break;
                case "homebundle":
                    mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_home_bundle_background));
                    break;
            }
        }

        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(mListViewSort);
        return mPopupWindow;
    }

    /**
     * Null check so it can be called whether or not the popup exists.
     */
    private void dismissPopup() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Clears the district models and strings together, which keeps the one-position offset between
     * them. It also clears the selected id and name, redraws the spinner and rebuilds the address
     * box.
     */
    private void resetQuanHuyen() {
        mQuanHuyenList.clear();
        mQuanHuyenListString.clear();
        mDistrictName = "";
        mDistrictId= "";
        mDropDownAccountAdapter.notifyDataSetChanged();
        updateFullAddress();
    }

    /**
     * The same reset for the precinct level.
     */
    private void resetPhuongXa() {
        mPhuongXaList.clear();
        mPhuongXaListString.clear();
        mPhuongXaName = "";
        mPhuongXaId = "";
        mDropDownPhuongXaAdapter.notifyDataSetChanged();
        updateFullAddress();
    }

    /**
     * The same reset for the DuongPho level.
     */
    private void resetDuongPho() {
        mDuongPhoList.clear();
        mDuongPhoListString.clear();
        mDuongPhoId = "";
        mDuongPhoName="";
        mDropDownDuongPhoAdapter.notifyDataSetChanged();
        updateFullAddress();
    }

    /**
     * The same reset for the Ap level.
     */
    private void resetDAp() {
        mApListString.clear();
        mApList.clear();
        mApId = "";
        mApName="";
        mDropDownTApAdapter.notifyDataSetChanged();
        updateFullAddress();
    }

    /**
     * The same reset for the Khu level.
     */
    private void resetKhu() {
        mKhuList.clear();
        mKhuListString.clear();
        mKhuId = "";
        mKhuName="";
        mDropDownKhuAdapter.notifyDataSetChanged();
        updateFullAddress();
    }

    /**
     * Fetches the province list. A non-empty result is stored through SharePref, appended to
     * mProvinceList and mirrored into the popup by initDataProvinceString. An empty or null result
     * changes nothing.
     */
    private void getListProvince1800() {
        CommonPostModel param = new CommonPostModel();
        param.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postProvince1800(param).enqueue(new Callback<Province1800Model>() {
            @Override
            public void onResponse(Call<Province1800Model> call,
                                   Response<Province1800Model> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getResult() != null && response.body().getResult().size() > 0) {
                            SharePref.storeArrayListProvince1800(response.body().getResult());
                            // addAll appends without clearing, and this request is only made once,
                            // from onInitData.
                            mProvinceList.addAll(response.body().getResult());
                            initDataProvinceString();

                        }
                    } else {
                        // On a non-success HTTP status, the raw error body text is shown as the
                        // toast.
                        showToast(response.errorBody().string());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<Province1800Model> call, Throwable t) {
                // Skips the toast once the fragment is detached, since getString needs an attached
                // context.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. An empty province returns before any
     * request is built.
     */
    private void initQuanHuyen(final String mProvinceId) {

        QuanHuyenPostModel param = new QuanHuyenPostModel();
        showLoading();
        if(mProvinceId==null || mProvinceId.equals(""))
        {
            return;
        }
        param.setProvinceId(mProvinceId);
        param.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postQuanHuyenDangKy(param).enqueue(new Callback<QuanHuyenDangKy>() {
            @Override
            public void onResponse(Call<QuanHuyenDangKy> call,
                                   Response<QuanHuyenDangKy> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Hidden as soon as a body arrives, before the lists are rebuilt.
                            hideLoading();
                            // Clears both lists before refilling, so a repeated response replaces
                            // the entries instead of appending to them.
                            if (mQuanHuyenList.size() > 0) {
                                mQuanHuyenList.clear();
                            }
                            if (mQuanHuyenListString.size() > 0) {
                                mQuanHuyenListString.clear();
                            }
                            if(response.body().getResult()!=null)
                            {
                                if(response.body().getResult().size() > 0 )
                                {
                                    // getString needs the fragment to be attached. When it is
                                    // detached, the lists stay empty.
                                    if(isAdded())
                                    {
                                        mQuanHuyenList.addAll(response.body().getResult());
                                        // The placeholder goes in first at position 0, which is
                                        // why the district listener subtracts one.
                                        mQuanHuyenListString.add(getString(R.string.tv_chon_quan_huyen_order));
                                        for (int i = 0; i < mQuanHuyenList.size(); i++) {
                                            mQuanHuyenListString.add(mQuanHuyenList.get(i).getDistrictName());
                                        }
                                        mDropDownAccountAdapter.notifyDataSetChanged();
                                        // In detail mode, the saved mDistrictId is matched to show
                                        // its name, and then precincts are requested to continue
                                        // the lookup chain.
                                        if(mIsFromChiTiet!=null && mIsFromChiTiet.equals("1"))
                                        {
                                            for(int i=0;i<mQuanHuyenList.size();i++)
                                            {
                                                if(mDistrictId.equals(mQuanHuyenList.get(i).getDistrictId()))
                                                {
                                                    mEtQuanHuyen.setText(mQuanHuyenList.get(i).getDistrictName());
                                                }
                                            }
                                            // Passes the mDistrictId field, which still holds the
                                            // id from the Bundle in detail mode.
                                            initPhuongXa(mProvinceId,mDistrictId);
                                        }
                                    }
                                }
                                else {
                                    // An empty result, a missing result, a missing body, a failed
                                    // status or a network failure all reset every address level
                                    // below the province.
                                    hideLoading();
                                    resetQuanHuyen();
                                    resetDuongPho();
                                    resetPhuongXa();
                                    resetDAp();
                                    resetKhu();
                                }
                            }
                            else {
                                hideLoading();
                                resetQuanHuyen();
                                resetDuongPho();
                                resetPhuongXa();
                                resetDAp();
                                resetKhu();
                            }
                        } else {
                            hideLoading();
                           resetQuanHuyen();
                            resetDuongPho();
                            resetPhuongXa();
                            resetDAp();
                            resetKhu();
                        }
                    } else {
                        hideLoading();
                        resetQuanHuyen();
                        resetDuongPho();
                        resetPhuongXa();
                        resetDAp();
                        resetKhu();
                    }
                } catch (Exception e) {

                }
            }


            @Override
            public void onFailure(Call<QuanHuyenDangKy> call, Throwable t) {
                // The same full reset as a bad response, plus a timeout toast when the fragment is
                // still attached.
                hideLoading();
                resetQuanHuyen();
                resetDuongPho();
                resetPhuongXa();
                resetDAp();
                resetKhu();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Requests precincts for a province and district. It returns early when either id is empty.
     */
    private void initPhuongXa(final String mProvinceId,final String mDistrictId) {

        PhuongXaPostModel param = new PhuongXaPostModel();
        showLoading();
        if(mProvinceId==null || mDistrictId==null || mProvinceId.equals("") || mDistrictId.equals(""))
            return;
        param.setProvinceId(mProvinceId);
        param.setDistrictId(mDistrictId);
        param.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postPhuongXa(param).enqueue(new Callback<PhuongXaDangKy>() {
            @Override
            public void onResponse(Call<PhuongXaDangKy> call,
                                   Response<PhuongXaDangKy> response) {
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
                            if(response.body().getResult()!=null)
                            {
                                if(response.body().getResult().size() > 0 )
                                {
                                    // The placeholder is added first, matching the precinct
                                    // listener's i - 1 offset.
                                    mPhuongXaList.addAll(response.body().getResult());
                                    mPhuongXaListString.add(getString(R.string.tv_chon_phuong_xa));
                                    for (int i = 0; i < mPhuongXaList.size(); i++) {
                                        mPhuongXaListString.add(mPhuongXaList.get(i).getPrecintName());
                                    }
                                    mDropDownPhuongXaAdapter.notifyDataSetChanged();

                                    // Detail mode only chains on to initDuongPho. The Ap and Khu
                                    // lookups are not requested on this path.
                                    if(mIsFromChiTiet!=null && mIsFromChiTiet.equals("1"))
                                    {
                                        for(int i=0;i<mPhuongXaList.size();i++)
                                        {
                                            if(mPhuongXaId.equals(mPhuongXaList.get(i).getPrecInctId()))
                                            {
                                                mEtPhuongXa.setText(mPhuongXaList.get(i).getPrecintName());
                                            }
                                        }
                                        // Uses the mPhuongXaId field, which holds the Bundle value
                                        // in detail mode.
                                        initDuongPho(mProvinceId,mPhuongXaId);
                                    }
                                }
                                else {
                                    // The lists were already cleared above, so this redraw leaves
                                    // the precinct spinner empty.
                                    mDropDownPhuongXaAdapter.notifyDataSetChanged();
                                }
                            }
                            else {
                                // A missing result list clears this level and every level below
                                // it.
                                hideLoading();
                                resetPhuongXa();
                                resetDuongPho();
                                resetDAp();
                                resetKhu();

                            }
                        } else {
                            hideLoading();
                            resetPhuongXa();
                            resetDuongPho();
                            resetDAp();
                            resetKhu();
                        }
                    } else {
                        hideLoading();
                        resetPhuongXa();
                        resetDuongPho();
                        resetDAp();
                        resetKhu();
                    }
                } catch (Exception e) {

                }
            }



            @Override
            public void onFailure(Call<PhuongXaDangKy> call, Throwable t) {
                // A network failure clears the precinct level and everything below it, then shows
                // the timeout toast if the fragment is still attached.
                hideLoading();
                resetPhuongXa();
                resetDuongPho();
                resetDAp();
                resetKhu();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }
    /**
     * Requests DuongPho entries for a province and precinct id. Example: province "01" with an
     * empty precinct returns before any request is sent.
     */
    private void initDuongPho(final String mProvinceId, final String mPrecincId) {

        DuongPhoPostModel param = new DuongPhoPostModel();
        showLoading();
        if(mProvinceId==null || mPrecincId==null || mProvinceId.equals("") || mPrecincId.equals(""))
            return;
        param.setProvinceId(mProvinceId);
        param.setPrecInctId(mPrecincId);
        param.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postDuongPho(param).enqueue(new Callback<DuongPhoDangKy>() {
            @Override
            public void onResponse(Call<DuongPhoDangKy> call,
                                   Response<DuongPhoDangKy> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (mDuongPhoList.size() > 0) {
                                mDuongPhoList.clear();
                            }
                            if (mDuongPhoListString.size() > 0) {
                                mDuongPhoListString.clear();
                            }
                            if(response.body().getResult()!=null)
                            {
                                if(response.body().getResult().size() > 0 )
                                {
                                    mDuongPhoList.addAll(response.body().getResult());
                                    // The placeholder is added at position 0 for the DuongPho
                                    // listener's offset.
                                    mDuongPhoListString.add(getString(R.string.tv_chon_duong_pho));
                                    for (int i = 0; i < mDuongPhoList.size(); i++) {
                                        mDuongPhoListString.add(mDuongPhoList.get(i).getStreetName());
                                    }
                                    mDropDownDuongPhoAdapter.notifyDataSetChanged();

                                    // In detail mode, the saved mDuongPhoId is matched to fill the
                                    // read-only field. This is the last step of the address chain.
                                    if (mIsFromChiTiet != null && mIsFromChiTiet.equals("1")) {
                                        for (int i = 0; i < mDuongPhoList.size(); i++) {
                                            if (mDuongPhoId.equals(mDuongPhoList.get(i).getStreetId())) {
                                                mEtDuongPho.setText(mDuongPhoList.get(i).getStreetName());
                                            }
                                        }
                                    }
                                }
                                else {
                                    mDropDownDuongPhoAdapter.notifyDataSetChanged();
                                }
                            }
                            else {
                                // A bad response clears DuongPho, Ap and Khu together, even though
                                // only the DuongPho request failed.
                                resetDuongPho();
                                resetDAp();
                                resetKhu();
                                hideLoading();
                            }
                        } else {
                            resetDuongPho();
                            resetDAp();
                            resetKhu();
                            hideLoading();
                        }
                    } else {
                       resetDuongPho();
                        resetDAp();
                        resetKhu();
                        hideLoading();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<DuongPhoDangKy> call, Throwable t) {
                resetDuongPho();
                resetDAp();
                resetKhu();
                hideLoading();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Requests Ap entries through postAp, using the same post model and response type as the
     * DuongPho request.
     */
    private void initAp(final String mProvinceId, final String mPrecincId) {

        DuongPhoPostModel param = new DuongPhoPostModel();
        showLoading();
        if(mProvinceId==null || mPrecincId==null || mProvinceId.equals("") || mPrecincId.equals(""))
            return;
        param.setProvinceId(mProvinceId);
        param.setPrecInctId(mPrecincId);
        param.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postAp(param).enqueue(new Callback<DuongPhoDangKy>() {
            @Override
            public void onResponse(Call<DuongPhoDangKy> call,
                                   Response<DuongPhoDangKy> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (mApList.size() > 0) {
                                mApList.clear();
                            }
                            if (mApListString.size() > 0) {
                                mApListString.clear();
                            }
                            if(response.body().getResult()!=null)
                            {
                                if(response.body().getResult().size() > 0 )
                                {
                                    mApList.addAll(response.body().getResult());
                                    // The placeholder goes at position 0 to match the Ap
                                    // listener's offset.
                                    mApListString.add(getString(R.string.tv_chon_ap));
                                    for (int i = 0; i < mApList.size(); i++) {
                                        mApListString.add(mApList.get(i).getStreetName());
                                    }
                                    mDropDownTApAdapter.notifyDataSetChanged();
                                    // Fills the read-only Ap field from mApId in detail mode.
                                    // initPreData's chain does not reach this request.
                                    if (mIsFromChiTiet != null && mIsFromChiTiet.equals("1")) {
                                        for (int i = 0; i < mApList.size(); i++) {
                                            if (mApId.equals(mApList.get(i).getStreetId())) {
                                                mEtAp.setText(mApList.get(i).getStreetName());
                                            }
                                        }
                                    }
                                }
                                else {
                                    mDropDownTApAdapter.notifyDataSetChanged();
                                }
                            }
                            else {
                                // A bad response or failure clears DuongPho, Ap and Khu, and hides
                                // the loading indicator.
                                resetDuongPho();
                                resetDAp();
                                resetKhu();
                                hideLoading();
                                hideLoading();
                            }
                        } else {
                            resetDuongPho();
                            resetDAp();
                            resetKhu();
                            hideLoading();
                            hideLoading();
                        }
                    } else {
                        resetDuongPho();
                        resetDAp();
                        resetKhu();
                        hideLoading();
                        hideLoading();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<DuongPhoDangKy> call, Throwable t) {
                resetDuongPho();
                resetDAp();
                resetKhu();
                hideLoading();
                hideLoading();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Requests Khu entries through postKhu, with the same inputs and early return as initAp.
     */
    private void initKhu(final String mProvinceId, final String mPrecincId) {

        DuongPhoPostModel param = new DuongPhoPostModel();
        showLoading();
        if(mProvinceId==null || mPrecincId==null || mProvinceId.equals("") || mPrecincId.equals(""))
            return;
        param.setProvinceId(mProvinceId);
        param.setPrecInctId(mPrecincId);
        param.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postKhu(param).enqueue(new Callback<DuongPhoDangKy>() {
            @Override
            public void onResponse(Call<DuongPhoDangKy> call,
                                   Response<DuongPhoDangKy> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                           if (mKhuList.size() > 0) {
                                mKhuList.clear();
                            }
                            if (mKhuListString.size() > 0) {
                                mKhuListString.clear();
                            }
                            if(response.body().getResult()!=null)
                            {
                                if(response.body().getResult().size() > 0 )
                                {
                                    mKhuList.addAll(response.body().getResult());
                                    // The tv_khu string serves as the Khu placeholder at position
                                    // 0.
                                    mKhuListString.add(getString(R.string.tv_khu));
                                    for (int i = 0; i < mKhuList.size(); i++) {
                                        mKhuListString.add(mKhuList.get(i).getStreetName());
                                    }
                                    mDropDownKhuAdapter.notifyDataSetChanged();

                                    // Fills the read-only Khu field from mKhuId in detail mode.
                                    if (mIsFromChiTiet != null && mIsFromChiTiet.equals("1")) {
                                        for (int i = 0; i < mKhuList.size(); i++) {
                                            if (mKhuId.equals(mKhuList.get(i).getStreetId())) {
                                                mEtKhu.setText(mKhuList.get(i).getStreetName());
                                            }
                                        }
                                    }
                                }
                                else {
                                    mDropDownKhuAdapter.notifyDataSetChanged();
                                }
                            }
                            else {
                                // A bad response clears all three street-level lists.
                                resetDuongPho();
                                resetDAp();
                                resetKhu();
                                hideLoading();
                                hideLoading();
                            }
                        } else {
                            resetDuongPho();
                            resetDAp();
                            resetKhu();
                            hideLoading();
                            hideLoading();
                        }
                    } else {
                        resetDuongPho();
                        resetDAp();
                        resetKhu();
                        hideLoading();
                        hideLoading();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<DuongPhoDangKy> call, Throwable t) {
                resetDuongPho();
                resetDAp();
                resetKhu();
                hideLoading();
                hideLoading();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Requests service types for a province. The request reuses QuanHuyenPostModel, which carries
     * only the province and session ids.
     */
    private void initLoaiDichVu(final String mProvinceId) {

        QuanHuyenPostModel param = new QuanHuyenPostModel();
        showLoading();
        if(mProvinceId==null || mProvinceId.equals(""))
            return;
        param.setProvinceId(mProvinceId);
        param.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postLoaiDichVuDangKy(param).enqueue(new Callback<LoaiDichVuDangKy>() {
            @Override
            public void onResponse(Call<LoaiDichVuDangKy> call,
                                   Response<LoaiDichVuDangKy> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // Clears both lists only after a body arrives. A non-success status
                            // keeps the previous entries.
                            if(mLoaiDichVuList.size()>0)
                            {
                                mLoaiDichVuList.clear();
                            }
                            if(mLoaiDichVuListString.size()>0)
                            {
                                mLoaiDichVuListString.clear();
                            }
                            if(response.body().getResult()!=null)
                            {
                                if(response.body().getResult().size() > 0 )
                                {
                                    // No placeholder is added, so the LoaiDichVu listener indexes
                                    // this list directly.
                                    mLoaiDichVuList.addAll(response.body().getResult());
                                    for(int i=0;i<mLoaiDichVuList.size();i++)
                                    {
                                        mLoaiDichVuListString.add(mLoaiDichVuList.get(i).getProductName());
                                    }
                                    mDropDownLoaiDichVuAdapter.notifyDataSetChanged();

                                    // In detail mode, the saved mLoaiDichVuId is matched and the
                                    // TenDichVu list for it is requested.
                                    if(mIsFromChiTiet!=null && mIsFromChiTiet.equals("1"))
                                    {
                                        for(int i=0;i<mLoaiDichVuList.size();i++)
                                        {
                                            if(mLoaiDichVuId.equals(mLoaiDichVuList.get(i).getProductId()))
                                            {
                                                mEtLoaiDichVu.setText(mLoaiDichVuList.get(i).getProductName());
                                            }
                                        }
                                        initTenDichVu(mProvinceId, mLoaiDichVuId);
                                    }
                                }
                                else {
                                    mDropDownLoaiDichVuAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                       // A non-success status only hides the loading indicator. The spinner keeps
                       // its previous data.
                       hideLoading();
                    }
                } catch (Exception e) {

                }
            }


            @Override
            public void onFailure(Call<LoaiDichVuDangKy> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });
    }

    /**
     * Requests TenDichVu entries for a province and LoaiDichVu product id. It returns early if
     * either id is empty.
     */
    private void initTenDichVu(final String mProvinceId,final String mProductId) {

        TenDichvuPostModel param = new TenDichvuPostModel();
        showLoading();
        if(mProvinceId==null || mProductId==null || mProvinceId.equals("") || mProductId.equals(""))
            return;
        param.setProvinceId(mProvinceId);
        param.setProductId(mProductId);
        param.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postTenDichVuDangKy(param).enqueue(new Callback<TenDichVuDangKy>() {
            @Override
            public void onResponse(Call<TenDichVuDangKy> call,
                                   Response<TenDichVuDangKy> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if(mTenDichVuList.size()>0)
                            {
                                mTenDichVuList.clear();
                            }
                            if(mTenDichVuListString.size()>0)
                            {
                                mTenDichVuListString.clear();
                            }
                            if(response.body().getResult()!=null)
                            {
                                if(response.body().getResult().size() > 0 )
                                {
                                    mTenDichVuList.addAll(response.body().getResult());
                                    for(int i=0;i<mTenDichVuList.size();i++)
                                    {
                                        // The spinner shows package names, while the listener
                                        // stores getProductId of the chosen item.
                                        mTenDichVuListString.add(mTenDichVuList.get(i).getPackageName());
                                    }
                                    mDropDownTenDichVuAdapter.notifyDataSetChanged();
                                    if(mIsFromChiTiet!=null && mIsFromChiTiet.equals("1"))
                                    {
                                        for(int i=0;i<mTenDichVuList.size();i++)
                                        {
                                            // Detail mode compares mTenDichVuId with getPackageId
                                            // when picking the name to display.
                                            if(mTenDichVuId.equals(mTenDichVuList.get(i).getPackageId()))
                                            {
                                                mEtTenDichVu.setText(mTenDichVuList.get(i).getPackageName());
                                            }
                                        }
                                    }
                                }
                                else {
                                    mDropDownTenDichVuAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {

                }
            }


            @Override
            public void onFailure(Call<TenDichVuDangKy> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });
    }

    /**
     * Submits the order. Input must pass onValidateSubmit and then the null and empty checks
     * below; any failure of those checks returns without a request or a message beyond the
     * validation toast.
     */
    private void onSubmitData(String mSessionId, final String mProviceId, final String mDistrictId, String mPrecinctId, String mStreetId, String mCodeKhu, String mCodeAp, String mPackageId, String mProductId) {

        try {
            ServiceDangKyVungPostModel param = new ServiceDangKyVungPostModel();
            // Shows its own toast and returns false when a required field is missing.
            boolean isValid = onValidateSubmit();

            if(!isValid)
            {
                return;
            }
            // Also requires AppVNPT.API_FULL_NAME and API_MSISDN to be set. mPackageId and
            // mProductId are only checked for null here; they are not copied into the request.
            if (mSessionId == null || mProviceId == null || mDistrictId == null || mPackageId == null || mProductId == null
                    || mPrecinctId == null || mStreetId == null || mCodeKhu == null || mCodeAp == null
            || mSessionId.equals("") || mEtDiaChi.getText().toString().equals("") || mEtChuTB.getText().toString().equals("")
                    || mEtPhoneNumber.getText().toString().equals("") || AppVNPT.API_FULL_NAME==null || AppVNPT.API_MSISDN==null
                    || AppVNPT.API_FULL_NAME.equals("") || AppVNPT.API_MSISDN.equals(""))
                return;
            param.setSession(mSessionId);
            param.setProvinceId(mProviceId);
            param.setDistrictId(mDistrictId);
            param.setPrecInctId(mPrecinctId);
            param.setStreetId(mStreetId);
            param.setCodeKhu(mCodeKhu);
            param.setCodeAp(mCodeAp);
            param.setProductName(mProductName);


            // The product and package ids come from the product line. A line outside these five
            // sends the request without setting either id.
            if(mProductLine!=null)
            {
                switch (mProductLine)
                {
                    case "hometv":
                        param.setProductId("4");
                        param.setPackageId("61");
                        break;
                    case "mytv":
                        param.setProductId("4");
                        param.setPackageId("61");
                        break;
                    case "fiber":
                        param.setProductId("4");
                        param.setPackageId("58");
                        break;
                    case "phone":
                        param.setProductId("1");
                        param.setPackageId("1");
                        break;
                    case "homebundle":
                        param.setProductId("4");
                        param.setPackageId("58");
                        break;
                }
            }
            // Example: house number "12" and address "A, B" give "12, A, B". An empty house number
            // sends the address box text alone.
            if(!mEtSoNha.getText().toString().equals(""))
            {
                param.setAddress(mEtSoNha.getText().toString()+", "+mEtDiaChi.getText().toString());
            }
            else {
                param.setAddress(mEtDiaChi.getText().toString());
            }
            param.setName(mEtChuTB.getText().toString());
            param.setContactNumber(mEtPhoneNumber.getText().toString());
            // The note is sent as the text shown in the box, which the user may have edited after
            // capNhatYeuCauKhac filled it.
            param.setNote(mEtYeuCauKhac.getText().toString());
            param.setUserFullName(AppVNPT.API_FULL_NAME);
            param.setUserContact(AppVNPT.API_MSISDN);
            showLoading();
            apiService.postDangKyDichVu1800(param).enqueue(new Callback<ServiceDangKyVung>() {
                @Override
                public void onResponse(Call<ServiceDangKyVung> call, Response<ServiceDangKyVung> response) {
                   try
                   {
                       if (response.isSuccessful() && response.body() != null) {
                           hideLoading();
                           // An error code of "0" means success. Any other code shows the server's
                           // message as a toast.
                           if(response.body().getErrorCode().equals("0"))
                           {
                               // Example: line "fiber", product "X" and cycle "C" log
                               // "Dang_ky_goi_fiber_X_C".
                               AppVNPT.getInstance().sendEventLog("Dang_ky_goi_"+mProductLine+"_"+mProductName+"_"+mChuKyThang,"success",1);
                               DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_dang_ky_thanh_cong_vung), false, new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // Closing the success dialog leaves this screen through the
                                       // activity's back handling.
                                       getMainActivity().onBackPressed();
                                   }
                               });
                           }
                           else {
                               // Failure events leave out the product line. Example: product "X"
                               // and cycle "C" log "Dang_ky_goi_X_C".
                               AppVNPT.getInstance().sendEventLog("Dang_ky_goi_"+mProductName+"_"+mChuKyThang,"fail",1);
                               showToast(response.body().getMessage());
                           }
                       }
                       else {
                           hideLoading();
                           if (getMainActivity() != null && isAdded()) {
                               showToast(getString(R.string.error_time_out));
                           }
                       }
                   }
                   catch (Exception e)
                   {
                       // An exception while handling the response is only logged as a failure
                       // event. The loading indicator and toasts are left as they are at that
                       // point.
                       AppVNPT.getInstance().sendEventLog("Dang_ky_goi_" + mProductName+"_"+mChuKyThang, "fail", 1);
                   }
                }

                @Override
                public void onFailure(Call<ServiceDangKyVung> call, Throwable t) {
                    // A network failure logs a failure event, hides the loading indicator and
                    // shows the timeout toast if the fragment is still attached.
                    AppVNPT.getInstance().sendEventLog("Dang_ky_goi_"+mProductName+"_"+mChuKyThang,"fail",1);
                    hideLoading();
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            });
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Collects one message per missing item, joined by "\n", shows them together in a single long
     * toast and returns false. Example: a district left on the placeholder plus an empty phone
     * number gives two lines. If no messages were added, or an exception is thrown partway, it
     * returns true.
     */
    public boolean onValidateSubmit() {
        String errorTxt = "";
        try {
            if (mSpQuanHuyen.getSelectedItem() != null) {
                // A spinner left on position 0, the placeholder, counts as not chosen, and so does
                // a spinner with no selection at all.
                if (mSpQuanHuyen.getSelectedItem().toString() == null || mSpQuanHuyen.getSelectedItem().toString().equals("") || mSpQuanHuyen.getSelectedItemPosition() == 0) {
                    if (!TextUtils.isEmpty(errorTxt)) {
                        errorTxt += "\n";
                        errorTxt += getContext().getString(R.string.ord_sp_quanhuyen);
                    } else {
                        errorTxt += getContext().getString(R.string.ord_sp_quanhuyen);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(errorTxt)) {
                    errorTxt += "\n";
                    errorTxt += getContext().getString(R.string.ord_sp_quanhuyen);
                } else {
                    errorTxt += getContext().getString(R.string.ord_sp_quanhuyen);
                }
            }
            // Same rule for the precinct spinner.
            if (mSpPhuongXa.getSelectedItem() != null) {
                if (mSpPhuongXa.getSelectedItem().toString() == null || mSpPhuongXa.getSelectedItem().toString().equals("") || mSpPhuongXa.getSelectedItemPosition() == 0) {
                    if (!TextUtils.isEmpty(errorTxt)) {
                        errorTxt += "\n";
                        errorTxt += getContext().getString(R.string.ord_sp_phuongxa);
                    } else {
                        errorTxt += getContext().getString(R.string.ord_sp_phuongxa);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(errorTxt)) {
                    errorTxt += "\n";
                    errorTxt += getContext().getString(R.string.ord_sp_phuongxa);
                } else {
                    errorTxt += getContext().getString(R.string.ord_sp_phuongxa);
                }
            }
           // The DuongPho, Khu and Ap spinners are checked only when their box is ticked, and only
           // for a missing or empty selection. Their position-0 placeholder is not checked, so it
           // passes.
           if(mCbPho.isChecked())
           {
               isCheckArea=true;
               if (mSpDuongPho.getSelectedItem() != null) {
                   if (mSpDuongPho.getSelectedItem().toString() == null || mSpDuongPho.getSelectedItem().toString().equals("")) {
                       if (!TextUtils.isEmpty(errorTxt)) {
                           errorTxt += "\n";
                           errorTxt += getContext().getString(R.string.ord_sp_duongpho);
                       } else {
                           errorTxt += getContext().getString(R.string.ord_sp_duongpho);
                       }
                   }
               } else {
                   if (!TextUtils.isEmpty(errorTxt)) {
                       errorTxt += "\n";
                       errorTxt += getContext().getString(R.string.ord_sp_duongpho);
                   } else {
                       errorTxt += getContext().getString(R.string.ord_sp_duongpho);
                   }
               }
           }

            if(mCbKhu.isChecked())
            {
                isCheckArea=true;
                if (mSpKhu.getSelectedItem() != null) {
                    if (mSpKhu.getSelectedItem().toString() == null || mSpKhu.getSelectedItem().toString().equals("")) {
                        if (!TextUtils.isEmpty(errorTxt)) {
                            errorTxt += "\n";
                            errorTxt += getContext().getString(R.string.ord_khu);
                        } else {
                            errorTxt += getContext().getString(R.string.ord_khu);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(errorTxt)) {
                        errorTxt += "\n";
                        errorTxt += getContext().getString(R.string.ord_khu);
                    } else {
                        errorTxt += getContext().getString(R.string.ord_khu);
                    }
                }
            }

            if(mCbAp.isChecked())
            {
                isCheckArea=true;
                if (mSpAp.getSelectedItem() != null) {
                    if (mSpAp.getSelectedItem().toString() == null || mSpAp.getSelectedItem().toString().equals("")) {
                        if (!TextUtils.isEmpty(errorTxt)) {
                            errorTxt += "\n";
                            errorTxt += getContext().getString(R.string.ord_ap);
                        } else {
                            errorTxt += getContext().getString(R.string.ord_ap);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(errorTxt)) {
                        errorTxt += "\n";
                        errorTxt += getContext().getString(R.string.ord_ap);
                    } else {
                        errorTxt += getContext().getString(R.string.ord_ap);
                    }
                }
            }

            // False here means none of the three area boxes is checked.
            if(!isCheckArea)
            {
                if (!TextUtils.isEmpty(errorTxt)) {
                    errorTxt += "\n";
                    errorTxt += getContext().getString(R.string.tv_validate_khu_vuc);
                } else {
                    errorTxt += getContext().getString(R.string.tv_validate_khu_vuc);
                }
            }

            // The address box is usually filled by updateFullAddress, so it is empty only when no
            // address has been built or the user cleared it.
            if (mEtDiaChi.getText().toString().equals("")) {
                if (!TextUtils.isEmpty(errorTxt)) {
                    errorTxt += "\n";
                    errorTxt += getContext().getString(R.string.ord_tv_diachi);
                } else {
                    errorTxt += getContext().getString(R.string.ord_tv_diachi);
                }
            }
            if (mEtChuTB.getText().toString().equals("")) {
                if (!TextUtils.isEmpty(errorTxt)) {
                    errorTxt += "\n";
                    errorTxt += getContext().getString(R.string.ord_tv_chutb);
                } else {
                    errorTxt += getContext().getString(R.string.ord_tv_chutb);
                }
            }
            if (mEtPhoneNumber.getText().toString().equals("")) {
                if (!TextUtils.isEmpty(errorTxt)) {
                    errorTxt += "\n";
                    errorTxt += getContext().getString(R.string.ord_tv_dienthoai);
                } else {
                    errorTxt += getContext().getString(R.string.ord_tv_dienthoai);
                }
            }

            // mProvinceId starts as "" and is set by the popup, the ma_tinh argument or the
            // mMaTinhCode match.
            if (mProvinceId.equals("")) {
                if (!TextUtils.isEmpty(errorTxt)) {
                    errorTxt += "\n";
                    errorTxt += getContext().getString(R.string.tv_request_ma_tinh);
                } else {
                    errorTxt += getContext().getString(R.string.tv_request_ma_tinh);
                }
            }

            // Any collected message makes the whole validation fail.
            if(!TextUtils.isEmpty(errorTxt))
            {
                Toast.makeText(getMainActivity(),errorTxt,Toast.LENGTH_LONG).show();
                return false;
            }
        }
        catch (Exception e)
        {
            // After an exception, control falls through to return true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Rebuilds the address box from the selected names, placing each optional part in front.
     * Example: precinct P, district D, province T, street S, Ap A and Khu K give "K, A, S, P, D,
     * T". Unset names stay empty, so with only a province chosen the result is ", , T".
     */
    public void updateFullAddress()
    {
        if(mProvinceName!=null && mDistrictName!=null && mPhuongXaName!=null)
        {
            StringBuilder mFullAddress= new StringBuilder(mPhuongXaName+", "+mDistrictName+", "+mProvinceName);

            // Each insert goes at index 0, so the later inserts (Ap, then Khu) end up before the
            // earlier ones.
            if(!mDuongPhoName.equals(""))
            {
                mFullAddress.insert(0,mDuongPhoName + ", ");
            }
            if (!mApName.equals("")) {
                mFullAddress.insert(0,mApName + ", ");
            }

            if (!mKhuName.equals("")) {
                mFullAddress.insert(0,mKhuName + ", ");
            }

            // Overwrites anything the user typed into the address box.
            mEtDiaChi.setText(mFullAddress);
        }

    }
    /**
     * Returns false; this screen has its own rlBack row, wired to onBackClick.
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    @OnClick(R.id.rlBack)
    void onBackClick() {
        // Uses the activity's back handling, the same as the success dialog does.
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.btnSubmit)
    void onClickSubmit() {
        // The argument order maps mKhuId to mCodeKhu, mApId to mCodeAp, mTenDichVuId to mPackageId
        // and mLoaiDichVuId to mProductId.
        onSubmitData(mSessionId, mProvinceId, mDistrictId,mPhuongXaId,mDuongPhoId,mKhuId,mApId,mTenDichVuId,mLoaiDichVuId);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any id other than the 1- and 6-month buttons, including -1 when the group is cleared,
        // selects the 12-month label. Each branch rebuilds the note.
        if(i==R.id.rdThang)
        {
            mChuKyThang=getString(R.string.tv_chu_ky_1_thang);
            capNhatYeuCauKhac();
        }
        else if(i==R.id.rd6Thang)
        {
            mChuKyThang=getString(R.string.tv_chu_ky_6_thang);
            capNhatYeuCauKhac();
        }
        else {
            mChuKyThang=getString(R.string.tv_chu_ky_12_thang);
            capNhatYeuCauKhac();
        }
    }
}
