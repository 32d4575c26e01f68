/*
 * Collects a subscriber's details for an electronic postpaid contract and submits them to the
 * contract API. The form is prefilled from the PersonalInfo JSON passed in the fragment arguments.
 * Spinners are fed by asynchronous Retrofit calls: provinces load at start, districts, wards and
 * notice methods load as a province and district are picked, and payment methods and packages load
 * once. Each spinner shows a hint at position 0, so a selected position minus one indexes the
 * matching data list and -1 means nothing chosen; checkValidate and insertEContract both rely on
 * this. On confirm, the SHK image may be uploaded before the contract is inserted, and a
 * successful insert opens ShowEContractActivity, whose return closes this screen.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.activity.ShowEContractActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.EContract.CreateECResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.DsDichVu;
import com.ralrivo.myvinaphone.activities.models.EContract.ECDataInput;
import com.ralrivo.myvinaphone.activities.models.EContract.ECInput;
import com.ralrivo.myvinaphone.activities.models.EContract.ECPhuongInput;
import com.ralrivo.myvinaphone.activities.models.EContract.ECProvider;
import com.ralrivo.myvinaphone.activities.models.EContract.ECProviderResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.ECQuanInput;
import com.ralrivo.myvinaphone.activities.models.EContract.EContractInfo;
import com.ralrivo.myvinaphone.activities.models.EContract.EContractInputInfo;
import com.ralrivo.myvinaphone.activities.models.EContract.InputCCBS;
import com.ralrivo.myvinaphone.activities.models.EContract.InputCuaLong;
import com.ralrivo.myvinaphone.activities.models.EContract.ListDataResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.PackInfo;
import com.ralrivo.myvinaphone.activities.models.EContract.SubInfoResult;
import com.ralrivo.myvinaphone.activities.models.EContract.TBCuocInfo;
import com.ralrivo.myvinaphone.activities.models.EContract.UploadImageResponse;
import com.ralrivo.myvinaphone.activities.models.PhuongXaDangKy;
import com.ralrivo.myvinaphone.activities.models.QuanHuyenDangKy;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vnpt.it3.econtract.data.model.EContractResult;
import vnpt.it3.econtract.data.model.Input;
import vnpt.it3.econtract.data.model.InputData;

/**
 * showLoading, hideLoading, showToast and getMainActivity are inherited. Every view below is bound
 * by ButterKnife in onCreateView, so create_econtract_layout must contain each of these ids.
 */
public class CreateEContractFragment extends BaseFragment {
    /**
     * Request codes passed to ActivityCompat.requestPermissions. onRequestPermissionsResult maps
     * each code back to one EasyImage source.
     */
    private static final int CHOOSER_PERMISSIONS_REQUEST_CODE = 7459;
    private static final int CAMERA_REQUEST_CODE = 7500;
    private static final int CAMERA_VIDEO_REQUEST_CODE = 7501;
    private static final int GALLERY_REQUEST_CODE = 7502;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.etSex)
    TextView etSex;
    @BindView(R.id.idNumber)
    TextView idNumber;
    @BindView(R.id.ngayCap)
    TextView ngayCap;
    @BindView(R.id.noiCap)
    TextView noiCap;
    @BindView(R.id.msisdn)
    TextView tvMsisdn;
    @BindView(R.id.etEmail)
    TextView etEmail;
    @BindView(R.id.etDiaChiLapDat)
    TextView etDiaChiLapDat;
    @BindView(R.id.etDiaChiThanhToan)
    TextView etDiaChiThanhToan;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.packDescription)
    TextView packDescription;
    @BindView(R.id.thangCamket)
    TextView thangCamket;


    @BindView(R.id.etDistrict)
    Spinner etDistrict;
    @BindView(R.id.etWard)
    Spinner etWard;
    @BindView(R.id.etCity)
    Spinner etCity;
    @BindView(R.id.spPackage)
    Spinner spPackage;
    @BindView(R.id.etHinhThucNhanThongBao)
    Spinner etHinhThucNhanThongBao;

    @BindView(R.id.etHinhThucThanhToan)
    Spinner etHinhThucThanhToan;

    @BindView(R.id.dateTimeBirthDay)
    ImageView dateTimeBirthDay;
    @BindView(R.id.dateTimeNgayCap)
    ImageView dateTimeNgayCap;

    /**
     * Created in onCreateView before any request starts. Every list request and the contract
     * insert go through it, so none of those methods may run earlier.
     */
    private APIService apiService;
    /**
     * Set in onActivityResult from the first image EasyImage returns. checkValidate requires it
     * when the card's issuing province differs from the selected province, and UploadSHK uploads
     * it.
     */
    File fileSHK = null;
    @BindView(R.id.iVHoKhau)
    ImageView iVHoKhau;
    @BindView(R.id.txtUploadSHK)
    TextView txtUploadSHK;
    @BindView(R.id.birthDay)
    TextView birthDay;
    File fileSHKTemp = null;

    /**
     * Built in onCreateView. onActivityResult hands every result to it, which is how a picked
     * image reaches fileSHK.
     */
    private EasyImage easyImage;

    /**
     * Each adapter wraps one of the string lists below by reference. The lists are therefore
     * changed in place and then notifyDataSetChanged is called; assigning a new list object would
     * detach it from its spinner.
     */
    private ArrayAdapter<String> mDropDownQuanHuyenAdapter;
    private ArrayAdapter<String> mDropDownPhuongXaAdapter;
    private ArrayAdapter<String> mDropDownTBCuocAdapter;
    private ArrayAdapter<String> mDropDownTTCuocAdapter;
    private ArrayAdapter<String> mDropDownDSGoiAdapter;
    private ArrayAdapter<String> mDropDownAccountAdapter;
    private ArrayAdapter<String> mDropNoiCapAdapter;
    private ArrayAdapter<String> mDropDownSexAdapter;

    /**
     * Provinces loaded by getListDate. listProviderString mirrors them with a hint at index 0, so
     * province spinner position p is listECProviders index p - 1.
     */
    private List<ECProvider> listECProviders = new ArrayList<>();
    private List<String> listProviderString = new ArrayList<>();
    private List<String> listNoiCapString = new ArrayList<>();

    /**
     * Each string list pairs with the data list after it. Index 0 holds a hint, followed by one
     * display name per data item in the same order, so string index = data index + 1.
     */
    private ArrayList<String> mQuanHuyenListString = new ArrayList<>();
    private ArrayList<QuanHuyenDangKy.QuanHuyenDangKyItem> mQuanHuyenList = new ArrayList<>();
    private ArrayList<String> mPhuongXaListString = new ArrayList<>();
    private ArrayList<PhuongXaDangKy.PhuongXaDangKyItem> mPhuongXaList = new ArrayList<>();

    private ArrayList<String> mThongBaoCuocString = new ArrayList<>();
    private ArrayList<TBCuocInfo> mThongBaoCuoc = new ArrayList<>();

    private ArrayList<String> mThanhToanCuocString = new ArrayList<>();
    private ArrayList<TBCuocInfo> mThanhToanCuoc = new ArrayList<>();

    private ArrayList<String> mDSGoiString = new ArrayList<>();
    private ArrayList<PackInfo> mDSGoicuoc = new ArrayList<>();

    private ArrayList<String> mSexString = new ArrayList<>();

    /**
     * Selected indexes into the data lists, with -1 meaning nothing is chosen. The spinner-driven
     * ones hold the spinner position minus one. noicapProviderPos is set by checkNoiCap to the
     * listECProviders index of the card's issuing province.
     */
    private int cmtProviderCode = -1;
    private int cmtQuanHuyenCode = -1;
    private int cmtPhuongXaCode = -1;
    private int noicapProviderPos = -1;
    private int hinhThucNhanThongBaoPos = -1;
    private int hinhThucThanhToanPos = -1;
    private int packagePos = -1;
    private int cmtSexPos = -1;

    /**
     * Server path of the uploaded image. uploadSHK sets it after a successful upload and
     * insertEContract sends it as imgShk; it stays empty when no upload happened.
     */
    private String imgSHKPath = "";
    String sessionId, msisdn;
    private String loginMsisdn = "";
    /**
     * Recomputed by checkNoiCap. It ends true only for a type-1 identity whose issuing place is
     * not cdd. It gates the image controls, the image check in checkValidate, the upload on submit
     * and how the issuing-place code is sent. It is true until provinces load.
     */
    private boolean isUploadSHK = true;
    private SubInfoResult personalInfo;
    /**
     * Identity-type bucket sent as loaiGTId: 1 for identity type 1, 2 for type 45, and 3 for any
     * other type. checkNoiCap sets it.
     */
    private int isCCCD = 1;
    /**
     * Blocking progress dialog built by initProcessing1 at the end of onCreateView. It is shown
     * when the submit dialog is confirmed and dismissed when the insert call answers or the upload
     * task gets a null result.
     */
    private Dialog loadingDialog1;

    /**
     * The bundle must carry a PersonalInfo JSON string, which onCreate parses.
     */
    public static CreateEContractFragment newInstance(Bundle b) {
        CreateEContractFragment fragment = new CreateEContractFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getFrameContainer() {
        return 0;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Runs before onCreateView, so the session, phone number and personalInfo are ready when the
     * form is filled. getArguments() must be non-null, as newInstance ensures. A missing
     * PersonalInfo key gives an empty string, which Gson turns into null; onCreateView then skips
     * the prefill.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = SharePref.read("login_session", "");
        msisdn = SharePref.read("phone_number_login", "");
        // The login phone number read above is used with its country code for the package request,
        // the upload form and the service entry. With the country code removed, it is used as
        // customer code and contact phone.
        String data = getArguments().getString("PersonalInfo", "");
        personalInfo = new Gson().fromJson(data, SubInfoResult.class);
        isUploadSHK = true;
    }

    /**
     * Order matters here. Views are bound and apiService is created before any request starts, and
     * the requests are enqueued before their spinners get adapters. The callbacks are delivered
     * later on the main thread, by which time every adapter exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_econtract_layout, container, false);
        ButterKnife.bind(this, view);
        AppVNPT.getInstance().sendEventLog("eThongTin_ThongTinThueBao");
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(getString(R.string.create_econtract));
        // Opens a chooser offering both camera and gallery, and does not copy images to the public
        // gallery. Multiple selection is allowed, but onMediaFilesPicked keeps only the first
        // file.
        easyImage = new EasyImage.Builder(getContext()).setChooserTitle("Pick media").setCopyImagesToPublicGalleryFolder(false).setChooserType(ChooserType.CAMERA_AND_GALLERY).setFolderName("EasyImage sample").allowMultiple(true).build();
        iVHoKhau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With CAMERA and WRITE_EXTERNAL_STORAGE already granted, the chooser opens at
                // once. Otherwise the permissions are requested and the chooser is also opened
                // straight away. If the first permission is then granted,
                // onRequestPermissionsResult opens the chooser once more.
                if (arePermissionsGranted(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    easyImage.openChooser(getMainActivity());
                } else {
                    requestPermissionsCompat(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CHOOSER_PERMISSIONS_REQUEST_CODE);
                    easyImage.openChooser(getMainActivity());
                }
            }
        });

        // getListDate loads provinces. Its callback also runs checkNoiCap, which matches the
        // card's issuing place against that list.
        getListDate();
        customProviderSpinner();
        customQuanHuyenSpinner();
        customSpinnerPhuongXa();
        customTBCuocSpinner();
        customDSCuocSpinner();
        customTTCuocSpinner();
        // Packages and payment methods do not depend on the province, so they load once here.
        // Notice methods load per province through getTBCuoc.
        getDSGoiCuoc();
        getTTCuoc();

        // Prefills the identity fields. The phone field shows the login number without country
        // code. Gender is set here, and the issuing place is set later by checkNoiCap once
        // provinces have loaded.
        if (personalInfo != null) {
            name.setText(personalInfo.getPersonalInfo().getSubName());
            birthDay.setText(Utils.convertDate(personalInfo.getPersonalInfo().getSubBirthday()));
            idNumber.setText(personalInfo.getPersonalInfo().getIdentityNumber());
            ngayCap.setText(Utils.convertDate(personalInfo.getPersonalInfo().getIdentityDate()));
            tvMsisdn.setText(CommonUtils.removeCountryCode(msisdn));
            checkGender(personalInfo.getPersonalInfo().getGender());
        }

        // Must run before submit can be confirmed, because the confirm handler shows
        // loadingDialog1.
        initProcessing1();
        return view;
    }

    /**
     * The comparison ignores case: "male" in any case shows Nam, and any other value, including
     * empty, shows Nữ. A null gender throws NullPointerException.
     */
    private void checkGender(String gender) {
        if (gender.toLowerCase().compareTo("male") == 0) {
            etSex.setText("Nam");
        } else
            etSex.setText("Nữ");
    }

    /**
     * Derives isCCCD, isUploadSHK and noicapProviderPos from the identity type and issuing place,
     * and fills the issuing-place field. For type 1 with a place other than cdd, the first
     * provider whose short name matches ignoring case sets the index and shows its full name.
     * Example: a place equal to the third provider's short name gives noicapProviderPos 2. With no
     * match the field is left as it was and noicapProviderPos stays -1, so checkValidate fails.
     */
    public void checkNoiCap(String cmtNoiCapName) {
        int i = 0;
        // Set false first, so only the type-1, non-cdd branch turns it back on.
        isUploadSHK = false;
        if (personalInfo.getPersonalInfo().getIdentityType() == 1) {
            isCCCD = 1;
            if (cmtNoiCapName.toLowerCase().compareTo("cdd") != 0) {
                isUploadSHK = true;
                for (ECProvider x : listECProviders) {
                    if (cmtNoiCapName.toLowerCase().compareTo(x.getShortName().toLowerCase()) == 0) {
                        noicapProviderPos = i;
                        noiCap.setText(x.getName());
                        return;
                    }
                    i++;
                }
            } else
                noiCap.setText(cmtNoiCapName);

        } else {
            // Any identity type other than 1 skips province matching and the image requirement,
            // and shows the issuing place as received.
            if (personalInfo.getPersonalInfo().getIdentityType() == 45) {
                isCCCD = 2;
            } else {
                isCCCD = 3;
            }
            noiCap.setText(cmtNoiCapName);
        }
    }

    /**
     * Starts with only the hint; initQuanHuyen fills the list once a province is chosen.
     */
    public void customQuanHuyenSpinner() {
        mQuanHuyenListString.clear();
        mQuanHuyenListString.add(getString(R.string.lantoa_quan));

        mDropDownQuanHuyenAdapter = new ArrayAdapter<String>(getMainActivity(), android.R.layout.simple_spinner_item, mQuanHuyenListString);
        mDropDownQuanHuyenAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        etDistrict.setAdapter(mDropDownQuanHuyenAdapter);

        etDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the hint and gives -1. A real district requests wards using the
                // chosen province's short name and the district id. cmtProviderCode is at least 0
                // here, because districts only load after a province is picked.
                if (i > 0) {
                    cmtQuanHuyenCode = i - 1;
                    initPhuongXa(listECProviders.get(cmtProviderCode).getShortName() + "", mQuanHuyenList.get(cmtQuanHuyenCode).getDistrictId());
                } else {
                    cmtQuanHuyenCode = -1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Notice-method spinner; getTBCuoc fills it for each chosen province.
     */
    public void customTBCuocSpinner() {
        mThongBaoCuocString.clear();
        mThongBaoCuocString.add(getString(R.string.tv_ec_type_get_notify));

        mDropDownTBCuocAdapter = new ArrayAdapter<String>(getMainActivity(), android.R.layout.simple_spinner_item, mThongBaoCuocString);
        mDropDownTBCuocAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        etHinhThucNhanThongBao.setAdapter(mDropDownTBCuocAdapter);

        etHinhThucNhanThongBao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The hint at position 0 yields -1 directly, so no separate branch is needed.
                hinhThucNhanThongBaoPos = i - 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Payment-method spinner; getTTCuoc replaces the hint-only list once its request answers.
     */
    public void customTTCuocSpinner() {
        mThanhToanCuoc.clear();
        mThanhToanCuocString.add(getString(R.string.tv_ec_hinh_thuc_thanh_toan));

        mDropDownTTCuocAdapter = new ArrayAdapter<String>(getMainActivity(), android.R.layout.simple_spinner_item, mThanhToanCuocString);
        mDropDownTTCuocAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        etHinhThucThanhToan.setAdapter(mDropDownTTCuocAdapter);

        etHinhThucThanhToan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                hinhThucThanhToanPos = i - 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Package spinner. Choosing a package shows its description and commitment months. Going back
     * to the hint clears the description and resets packagePos, but leaves the last commitment
     * text visible.
     */
    public void customDSCuocSpinner() {
        mDSGoicuoc.clear();
        mDSGoiString.add(getString(R.string.tv_ec_choose_pack));


        mDropDownDSGoiAdapter = new ArrayAdapter<String>(getMainActivity(), android.R.layout.simple_spinner_item, mDSGoiString);
        mDropDownDSGoiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPackage.setAdapter(mDropDownDSGoiAdapter);
        spPackage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    packagePos = position - 1;
                    packDescription.setText(mDSGoicuoc.get(packagePos).getMOTA());
                    // Example: a package whose getThangCK() is 12 shows "Thời hạn cam kết sử dụng
                    // : 12 Tháng.".
                    thangCamket.setText("Thời hạn cam kết sử dụng : " + mDSGoicuoc.get(packagePos).getThangCK() + " Tháng.");
                } else {
                    packagePos = -1;
                    packDescription.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Ward spinner. initPhuongXa fills it after a district is chosen, and resetPhuongXa empties it
     * when the province changes.
     */
    public void customSpinnerPhuongXa() {
        mPhuongXaListString.add(getString(R.string.lantoa_phuong));
        mDropDownPhuongXaAdapter = new ArrayAdapter<String>(getMainActivity(), android.R.layout.simple_spinner_item, mPhuongXaListString);
        mDropDownPhuongXaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        etWard.setAdapter(mDropDownPhuongXaAdapter);
        etWard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The hint at position 0 gives -1, which checkValidate treats as no ward chosen.
                cmtPhuongXaCode = i - 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Returns the district spinner to a single hint entry with no selection. The list is cleared
     * in place, so the adapter, which holds the same list object, picks up the change on notify.
     */
    private void resetQuanHuyen() {
        cmtQuanHuyenCode = -1;
        mQuanHuyenList.clear();
        mQuanHuyenListString.clear();
        mQuanHuyenListString.add(getString(R.string.tv_chon_quan_huyen_order));
        mDropDownQuanHuyenAdapter.notifyDataSetChanged();
    }

    /**
     * Same reset pattern for payment methods; used when getTTCuoc gets no usable data.
     */
    private void resetTTCuoc() {
        hinhThucThanhToanPos = -1;
        mThanhToanCuoc.clear();
        mThanhToanCuocString.clear();
        mThanhToanCuocString.add(getString(R.string.tv_ec_hinh_thuc_thanh_toan));
        mDropDownTTCuocAdapter.notifyDataSetChanged();
    }

    /**
     * Same reset pattern for notice methods; used when getTBCuoc gets no usable data.
     */
    private void resetTBCuoc() {
        hinhThucNhanThongBaoPos = -1;
        mThongBaoCuoc.clear();
        mThongBaoCuocString.clear();
        mThongBaoCuocString.add(getString(R.string.tv_ec_type_get_notify));
        mDropDownTBCuocAdapter.notifyDataSetChanged();
    }

    /**
     * Same reset pattern for packages. Its hint string differs from the one customDSCuocSpinner
     * sets at start-up.
     */
    private void resetGoiCuoc() {
        packagePos = -1;
        mDSGoicuoc.clear();
        mDSGoiString.clear();
        mDSGoiString.add(getString(R.string.tv_ec_goi_cuoc));
        mDropDownDSGoiAdapter.notifyDataSetChanged();
    }

    /**
     * Same reset pattern for wards; called when a province is picked and whenever a ward or
     * district request gets no usable data.
     */
    private void resetPhuongXa() {
        cmtPhuongXaCode = -1;
        mPhuongXaList.clear();
        mPhuongXaListString.clear();
        mPhuongXaListString.add(getString(R.string.tv_chon_phuong_xa));
        mDropDownPhuongXaAdapter.notifyDataSetChanged();
    }

    /**
     * Loads districts for one province short name. A non-empty result rebuilds both district lists
     * with the hint first. An HTTP error, an empty body or a null or empty result resets both
     * districts and wards. Exceptions while handling the response are swallowed. A network failure
     * hides the loader and shows a timeout toast only while the fragment is attached.
     */
    private void initQuanHuyen(String tinhCode) {
        ECQuanInput quanInput = new ECQuanInput();
        showLoading();
        // With a null or empty code, no request is sent.
        if (tinhCode == null || tinhCode.equals("")) return;
        quanInput.setAgentShortName(tinhCode);
        quanInput.setSession(AppVNPT.API_SESSION_ID);

        apiService.postQuanHuyenEC(quanInput).enqueue(new Callback<QuanHuyenDangKy>() {
            @Override
            public void onResponse(Call<QuanHuyenDangKy> call, Response<QuanHuyenDangKy> response) {
                try {
                    if (response.isSuccessful()) { // status code from 200 to 299
                        if (response.body() != null) {
                            hideLoading();

                            // Both lists are cleared before the result is checked, so the branches
                            // below either refill them or reset them to the hint.
                            if (mQuanHuyenList.size() > 0) {
                                mQuanHuyenList.clear();
                            }

                            if (mQuanHuyenListString.size() > 0) {
                                mQuanHuyenListString.clear();
                            }

                            if (response.body().getResult() != null) {
                                if (response.body().getResult().size() > 0) {

                                    // getString needs an attached fragment, so after detach the
                                    // refill is skipped and the lists stay cleared.
                                    if (isAdded()) {
                                        mQuanHuyenList.addAll(response.body().getResult());
                                        mQuanHuyenListString.add(getString(R.string.lantoa_quan));
                                        for (int i = 0; i < mQuanHuyenList.size(); i++) {
                                            mQuanHuyenListString.add(mQuanHuyenList.get(i).getDistrictName());
                                        }
                                        mDropDownQuanHuyenAdapter.notifyDataSetChanged();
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
                    } else {
                        hideLoading();
                        resetQuanHuyen();
                        resetPhuongXa();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<QuanHuyenDangKy> call, Throwable e) {
                // isAdded guards getString, which fails once the fragment has left its activity.
                hideLoading();

                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Same flow as initQuanHuyen, for the wards of one district. A network failure here also
     * resets the wards before the toast. There is no isAdded check before getString on the success
     * path.
     */
    private void initPhuongXa(String tinhId, String quanId) {
        ECPhuongInput phuongInput = new ECPhuongInput();
        showLoading();
        // No request is sent unless both ids are non-null and non-empty.
        if (tinhId == null || quanId == null || tinhId.equals("") || quanId.equals("")) return;
        phuongInput.setAgentShortName(tinhId);
        phuongInput.setQuanId(quanId);
        phuongInput.setSession(AppVNPT.API_SESSION_ID);
        apiService.postPhuongXaEC(phuongInput).enqueue(new Callback<PhuongXaDangKy>() {
            @Override
            public void onResponse(Call<PhuongXaDangKy> call, Response<PhuongXaDangKy> response) {
                try {
                    if (response.isSuccessful()) { // status code from 200 to 299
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
                                    // A non-empty result rebuilds the ward list with the hint at
                                    // index 0, so cmtPhuongXaCode = position - 1 stays aligned.
                                    mPhuongXaList.addAll(response.body().getResult());
                                    mPhuongXaListString.add(getString(R.string.lantoa_phuong));
                                    for (int i = 0; i < mPhuongXaList.size(); i++) {
                                        mPhuongXaListString.add(mPhuongXaList.get(i).getPrecintName());
                                    }
                                    mDropDownPhuongXaAdapter.notifyDataSetChanged();
                                } else {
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
                    } else {
                        hideLoading();
                        resetPhuongXa();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<PhuongXaDangKy> call, Throwable e) {
                hideLoading();

                resetPhuongXa();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Results arrive in onRequestPermissionsResult with the same request code.
     */
    private void requestPermissionsCompat(String[] permissions, int requesCode) {
        ActivityCompat.requestPermissions(getMainActivity(), permissions, requesCode);
    }

    /**
     * True only if every listed permission is granted; an empty array yields true.
     */
    private boolean arePermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getMainActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uploads the field fileSHK instead of its parameters; execute() is called with none. The
     * returned string is logged, and a null result dismisses the loading dialog and tells the user.
     */
    class UploadSHK extends AsyncTask<File, Void, String> {

        /**
         * Runs on a background thread because uploadSHK blocks on the network. On a successful
         * upload, uploadSHK also calls insertEContract from this thread.
         */
        @Override
        protected String doInBackground(File... files) {
            return uploadSHK(fileSHK);
        }

        /**
         * A non-null result is only logged here, because uploadSHK has already inserted the
         * contract or shown its own error toast.
         */
        @Override
        protected void onPostExecute(String s) {
            Log.d("abcd", "result:" + s);
            if (s == null) {
                loadingDialog1.dismiss();
                showToast("Upload ảnh bị lỗi vui lòng upload lại. Xin cám ơn!");
            }
        }
    }

    /**
     * Serves three result sources: the contract display screen, the contract-signing flow, and
     * EasyImage, which is passed every result after the two checks below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from ShowEContractActivity, which insertEContract starts, closes this screen
        // with a back press.
        if (requestCode == Constants.SHOW_ECONTRACT_CODE) {
            getMainActivity().onBackPressed();
        }
        // The signing flow returns JSON under econtract_result. Only a successful result carrying
        // a contract id continues. The contract is then fetched, its first entry is converted to a
        // CCBS insert and posted, and the back stack is popped whether that insert succeeds or
        // fails.
        if (requestCode == Constants.HOPDONGDIENTU_CODE) {
            String contracStringtResult = data != null ? data.getStringExtra("econtract_result") : null;
            if (!TextUtils.isEmpty(contracStringtResult)) {
                EContractResult contractResult = new Gson().fromJson(contracStringtResult, EContractResult.class);
                if (contractResult != null && contractResult.isSuccess() && !TextUtils.isEmpty(contractResult.getContractId())) {
                    EContractInputInfo input = new EContractInputInfo();
                    input.setContractId(contractResult.getContractId());
                    input.setSession(AppVNPT.API_SESSION_ID);
                    apiService.getEContract(input).enqueue(new Callback<ListDataResponse<EContractInfo>>() {
                        @Override
                        public void onResponse(Call<ListDataResponse<EContractInfo>> call, Response<ListDataResponse<EContractInfo>> response) {
                            // Only errorCode 0 with at least one entry moves on to the CCBS
                            // insert. Any other answer leaves the screen open, while a failed
                            // fetch pops the back stack.
                            if (response != null && response.body() != null) {
                                if (response.body().getErrorCode() == 0) {
                                    List<EContractInfo> listInfo = response.body().getData();
                                    if (listInfo.size() > 0) {
                                        InputCCBS inputCCBS = Utils.converCCBSInput(listInfo.get(0));
                                        apiService.postCCBSInsert(inputCCBS).enqueue(new Callback<CreateECResponse>() {
                                            @Override
                                            public void onResponse(Call<CreateECResponse> call, Response<CreateECResponse> response) {
                                                getFragmentManager().popBackStackImmediate();
                                            }

                                            @Override
                                            public void onFailure(Call<CreateECResponse> call, Throwable t) {
                                                getFragmentManager().popBackStackImmediate();
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ListDataResponse<EContractInfo>> call, Throwable t) {
                            getFragmentManager().popBackStackImmediate();
                        }
                    });

                }
            }
        }
        easyImage.handleActivityResult(requestCode, resultCode, data, getMainActivity(), new DefaultCallback() {
            @Override
            public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                // Only the first picked file is kept, replacing any earlier pick. It is previewed
                // center-cropped in the same ImageView that opens the chooser.
                if (imageFiles.length > 0) {
                    fileSHK = imageFiles[0].getFile();
                    Log.d("devlog123123123", fileSHK.getAbsolutePath());
                    Glide.with(getContext())
                            .load(fileSHK)
                            .centerCrop()
                            .into(iVHoKhau);
                }
            }

            @Override
            public void onImagePickerError(Throwable error, MediaSource source) {
                error.printStackTrace();
            }

            @Override
            public void onCanceled(MediaSource source) {
            }
        });
    }

    /**
     * Each request code opens the matching EasyImage source once the first requested permission is
     * granted. The grant result for the second permission is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CHOOSER_PERMISSIONS_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            easyImage.openChooser(getMainActivity());
        } else if (requestCode == CAMERA_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            easyImage.openCameraForImage(getMainActivity());
        } else if (requestCode == CAMERA_VIDEO_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            easyImage.openCameraForVideo(getMainActivity());
        } else if (requestCode == GALLERY_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            easyImage.openGallery(getMainActivity());
        }
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Opens on today's date and writes the chosen day as day/month/year without zero padding.
     * DatePicker months start at 0, hence month + 1: day 7 of month index 0 becomes 7/1/ followed
     * by the year.
     */
    @OnClick(R.id.dateTimeBirthDay)
    void onClickDateTimeBirthDay() {
        Calendar myCalendar = Calendar.getInstance();
        int year = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH);
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(getMainActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                birthDay.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Same as the birthday picker, but writes the issue date into ngayCap.
     */
    @OnClick(R.id.dateTimeNgayCap)
    void onClickDateTimeNgayCap() {
        Calendar myCalendar = Calendar.getInstance();
        int year = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH);
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(getMainActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                ngayCap.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    /**
     * Checks the email format first, then every required field, each failure showing its own
     * toast. When both pass, a confirm dialog shows the main-account balance cached in SharePref
     * under VALUE_ACCOUNT_MAIN followed by the phone number, defaulting to "0 đ". Confirming shows
     * the loading dialog and then either uploads or inserts.
     */
    @OnClick(R.id.submit)
    void onSubmit() {
        if (!Utils.checkEmail(etEmail.getText().toString().trim())) {
            Toast.makeText(getMainActivity(), getString(R.string.notify_email), Toast.LENGTH_SHORT).show();
        } else if (!checkValidate()) {
            Toast.makeText(getMainActivity(), getString(R.string.notify_validate), Toast.LENGTH_SHORT).show();
        } else {
            String accBalances = SharePref.read("VALUE_ACCOUNT_MAIN" + msisdn, "0 đ");
            String balances = String.format(getString(R.string.tv_notify_eContract), accBalances);
            DialogUtils.showDialogChangePass(getContext(), getString(R.string.tv_close), balances, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingDialog1.show();
                    if (isUploadSHK) {
                        // When the issuing province equals the selected one, no image is needed
                        // and the contract is inserted directly. This matches the rule in
                        // checkValidate and the visibility set by the province spinner.
                        if (noicapProviderPos != cmtProviderCode) {
                            new UploadSHK().execute();
                        } else
                            insertEContract();
                    } else {
                        insertEContract();
                    }

                }
            });
        }
    }

    /**
     * Built once per view. It is not cancelable, so only code can dismiss it; its content is the
     * custom progress layout on a transparent window.
     */
    private void initProcessing1() {
        loadingDialog1 = new Dialog(getMainActivity());
        loadingDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog1.setCancelable(false);
        loadingDialog1.setContentView(R.layout.custom_progress_dialog);
    }

    /**
     * Assumes checkValidate has passed, because it indexes packages, wards, districts, provinces
     * and both method lists with the stored positions; a -1 there throws
     * IndexOutOfBoundsException. It builds one postpaid service entry and the customer record from
     * the visible form. These are wrapped with the province, district, ward and package ids and
     * imgSHKPath.
     */
    public void insertEContract() {
        DsDichVu dichVu = new DsDichVu();
        // Example: a package named X with 12 commitment months gives "X - 12 tháng".
        dichVu.setGoiCuoc(mDSGoicuoc.get(packagePos).getTENGOI() + " - " + mDSGoicuoc.get(packagePos).getThangCK() + " tháng");
        dichVu.setLoaiDV("Trả sau");
        dichVu.setDiaChiTB(getAddress());
        dichVu.setDoiTuongTB("Bản thân");
        dichVu.setDvCongThem("1");
        dichVu.setHinhThuc(1);
        dichVu.setSoThueBao(msisdn);
        dichVu.setSoSim(personalInfo.getMsin());
        List<DsDichVu> listDichVu = new ArrayList<>();
        listDichVu.add(dichVu);

        ECInput ecInput = new ECInput();
        ecInput.setMaKH(CommonUtils.removeCountryCode(msisdn));
        ecInput.setTenKH(name.getText().toString());
        ecInput.setNgaySinh(birthDay.getText().toString());
        ecInput.setGioiTinh(etSex.getText().toString());
        ecInput.setQuocTich("Việt Nam");
        ecInput.setSoGT(idNumber.getText().toString());
        ecInput.setNgayCapGT(ngayCap.getText().toString());
        ecInput.setNoiCapGT(noiCap.getText().toString());
        // Sent as text, "1", "2" or "3", from isCCCD.
        ecInput.setLoaiGTId(isCCCD + "");
        ecInput.setDiaChiKH(etDiaChiLapDat.getText().toString());
        ecInput.setDiaChiPhuong(mPhuongXaList.get(cmtPhuongXaCode).getPrecintName());
        ecInput.setDiaChiQuan(mQuanHuyenList.get(cmtQuanHuyenCode).getDistrictName());
        ecInput.setTinhThanh(listECProviders.get(cmtProviderCode).getName());
        ecInput.setSoDienThoai(CommonUtils.removeCountryCode(msisdn));
        ecInput.setEmail(etEmail.getText().toString());
        ecInput.setDiaChiThanhToan(etDiaChiThanhToan.getText().toString());
        List<Integer> listPttt = new ArrayList<>();
        // Each method list carries exactly one id, the one selected in its spinner.
        listPttt.add(Integer.valueOf(mThanhToanCuoc.get(hinhThucThanhToanPos).getId()));
        ecInput.setHinhThucThanhToan(listPttt);
        List<Integer> listPtbcuoc = new ArrayList<>();
        listPtbcuoc.add(Integer.valueOf(mThongBaoCuoc.get(hinhThucNhanThongBaoPos).getId()));
        ecInput.setHinhThucTBCuoc(listPtbcuoc);
        ecInput.setDsDichVu(listDichVu);


        ECDataInput ecDataInput = new ECDataInput();
        ecDataInput.setSession(AppVNPT.API_SESSION_ID);
        ecDataInput.setTinhId(listECProviders.get(cmtProviderCode).getId() + "");
        ecDataInput.setInput(ecInput);
        // Issuing-place code: for a type-1 card that needs the image rule, the matched province's
        // short name; in every other case, the issuing-place text as displayed.
        if (isCCCD == 1) {
            if (isUploadSHK)
                ecDataInput.setNoicapGtCode(listECProviders.get(noicapProviderPos).getShortName());
            else
                ecDataInput.setNoicapGtCode(noiCap.getText().toString());
        } else {
            ecDataInput.setNoicapGtCode(noiCap.getText().toString());
        }
        ecDataInput.setTinhCode(listECProviders.get(cmtProviderCode).getShortName());
        ecDataInput.setQuanId(mQuanHuyenList.get(cmtQuanHuyenCode).getDistrictId());
        ecDataInput.setXaId(mPhuongXaList.get(cmtPhuongXaCode).getPrecInctId());
        // Empty unless uploadSHK stored a path just before calling this method.
        ecDataInput.setImgShk(imgSHKPath);
        ecDataInput.setGoicuocId(mDSGoicuoc.get(packagePos).getGOIID() + "");
        // errorCode "0" means the contract was created. The dialog closes and
        // ShowEContractActivity opens with JSON holding the order id, the fixed token constants
        // and the customer's phone and ID number, plus the returned image URL. Any other code
        // shows the server message.
        apiService.postECInsert(ecDataInput).enqueue(new Callback<CreateECResponse>() {
            @Override
            public void onResponse(Call<CreateECResponse> call, Response<CreateECResponse> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        CreateECResponse ecResponse = response.body();
                        Log.d("devlog123123", new Gson().toJson(ecResponse));
                        if (ecResponse.getErrorCode().equals("0")) {
                            loadingDialog1.dismiss();
                            Input input = new Input();
                            input.setSoDienThoai(CommonUtils.removeCountryCode(msisdn));
                            input.setSoGT(personalInfo.getPersonalInfo().getIdentityNumber());
                            InputData inputData = new InputData();
                            inputData.setTokenKey(Constants.ECONTRACT_TOKEN_KEY);
                            inputData.setTokenId(Constants.ECONTRACT_TOKEN_ID);
                            inputData.setDomain(Constants.ECONTRACT_DOMAIN);
                            inputData.setOrderId(ecResponse.getOrder_id());
                            inputData.setInput(input);
                            Intent intent = new Intent(getMainActivity(), ShowEContractActivity.class);
                            intent.putExtra("INPUT", new Gson().toJson(inputData));
                            intent.putExtra("URL_IMAGE", ecResponse.getUrl());
                            // The request code routes its return to onActivityResult, which closes
                            // this screen.
                            startActivityForResult(intent, Constants.SHOW_ECONTRACT_CODE);
                        } else {
                            showToast(ecResponse.getMessage());
                            loadingDialog1.dismiss();
                        }
                    } else {
                        loadingDialog1.dismiss();
                    }
                } else {
                    loadingDialog1.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CreateECResponse> call, Throwable t) {
                // Network or conversion failure: the localized error text is shown and the dialog
                // closes, leaving the form as filled for another try.
                showToast("Tạo hợp đồng không thành công. Lỗi :" + t.getLocalizedMessage() + "!");
                loadingDialog1.dismiss();
            }
        });
    }

    /**
     * Both buttons call the listener: OK calls it before dismissing, while Cancel dismisses first.
     * The listener receives the tapped view, so it can tell the buttons apart by id. A null
     * message keeps the layout's default text.
     */
    public static void showDialogBeforeAddWithMessage(Context context, String message, View.OnClickListener l) {
        CommonUtils.getCurrentDateFullForm();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register);
        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        RelativeLayout rlButtonCancle = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        TextView tvDialogMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        TextView tvRegisterButton = (TextView) dialog.findViewById(R.id.tvRegisterButton);
        tvRegisterButton.setText(context.getString(R.string.tv_ok));
        if (message != null) {
            tvDialogMessage.setText(message);
        }
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onClick(v);
                }
                dialog.dismiss();
            }
        });
        rlButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (l != null) {
                    l.onClick(v);
                }
            }
        });
        dialog.show();

    }

    /**
     * Joins street, ward, district and province name with commas and no spaces, for example "12
     * Street,Ward A,District B,Province C". It needs all three positions set.
     */
    public String getAddress() {
        return etDiaChiLapDat.getText() + "," + mPhuongXaList.get(cmtPhuongXaCode).getPrecintName() + "," + mQuanHuyenList.get(cmtQuanHuyenCode).getDistrictName() + "," + listECProviders.get(cmtProviderCode).getName();
    }

    /**
     * Blocking. It compresses the image with Compressor, builds a multipart form with session,
     * phone number, file and file name, and posts it with OkHttp's synchronous execute, so it must
     * run off the main thread as UploadSHK does. errorCode "0" stores the returned image path and
     * inserts the contract; other codes show a toast. Returns the raw body, or null when
     * compression, the request or JSON parsing throws.
     */
    public String uploadSHK(File imageFile) {
        MediaType mediaType = MediaType.parse("image/png");
        String url = "https://upload-api.example/mapi/services/ccbs_upload_hk";
        OkHttpClient client = new OkHttpClient();
        // Cleared first, so the path of an earlier upload cannot reach a later insert.
        imgSHKPath = "";
        try {
            File newImageFile = new Compressor(getMainActivity())
                    .compressToFile(imageFile);
            // The uploaded name is the current time in milliseconds followed by the original name.
            // It is computed separately for the file part and for the fileName field.
            RequestBody sshBody = new MultipartBuilder()
                    .type(MultipartBuilder.FORM)
                    .addFormDataPart("session", AppVNPT.API_SESSION_ID)
                    .addFormDataPart("msisdn", msisdn)
                    .addFormDataPart("file", System.currentTimeMillis() + imageFile.getName(), RequestBody.create(mediaType, newImageFile))
                    .addFormDataPart("fileName", System.currentTimeMillis() + imageFile.getName())
                    .build();

            Request request = new Request.Builder().header("upload", "true ").url(url).post(sshBody).build();

            com.squareup.okhttp.Response communityResponse;
            try {
                communityResponse = client.newCall(request).execute();
                String result = null;
                if (communityResponse.body() != null) {
                    result = communityResponse.body().string();
                    UploadImageResponse response = new Gson().fromJson(result, UploadImageResponse.class);
                    if (response.getErrorCode().equals("0")) {
                        imgSHKPath = response.getGtImg4();
                        insertEContract();
                    } else {
                        showToast("Upload ảnh bị lỗi vui lòng upload lại. Xin cám ơn!");
                    }

                }
                return result;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void customProviderSpinner() {
        mDropDownAccountAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, listProviderString);
        mDropDownAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        etCity.setAdapter(mDropDownAccountAdapter);
        etCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the hint; only a real province updates state and starts the
                // dependent requests.
                if (i > 0) {
                    cmtProviderCode = i - 1;
                    // For a card that needs the image rule, a province other than the issuing one
                    // shows the upload controls and a toast asking for the image. Picking the
                    // issuing province hides them.
                    if (isCCCD ==1 && isUploadSHK) {
                        if (cmtProviderCode != noicapProviderPos) {
                            iVHoKhau.setVisibility(View.VISIBLE);
                            txtUploadSHK.setVisibility(View.VISIBLE);
                            showToast("Bạn phải upload sổ hộ khẩu hoặc kt3 để xác minh địa chỉ!");
                        } else {
                            iVHoKhau.setVisibility(View.GONE);
                            txtUploadSHK.setVisibility(View.GONE);
                        }
                    }
                    // Picking a province starts its district load, empties the wards and reloads
                    // that province's notice methods.
                    initQuanHuyen(listECProviders.get(cmtProviderCode).getShortName() + "");
                    resetPhuongXa();
                    getTBCuoc();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Loads provinces using a fixed agent code. When a body arrives, the hint is re-added,
     * providers are appended and the adapter is notified. checkNoiCap then runs if personal info
     * exists. A failed call is ignored, which leaves the province spinner empty, skips checkNoiCap
     * and keeps isUploadSHK true.
     */
    public void getListDate() {
        apiService.getProvider(new InputCuaLong("HNI", AppVNPT.API_SESSION_ID, "")).enqueue(new Callback<ECProviderResponse>() {
            @Override
            public void onResponse(Call<ECProviderResponse> call, Response<ECProviderResponse> response) {
                if (response != null && response.body() != null) {
                    ECProviderResponse providerResponse = response.body();
                    listProviderString.clear();
                    Log.d("devlog123123","Tinh : " +new Gson().toJson(providerResponse));
                    listProviderString.add(getString(R.string.lantoa_tinh));
                    if (providerResponse.getData() != null) {
                        listECProviders.addAll(providerResponse.getData());
                        for (ECProvider x : listECProviders)
                            listProviderString.add(x.getName());
                    }
                    mDropDownAccountAdapter.notifyDataSetChanged();
                    // checkNoiCap matches against listECProviders, so it can only run after the
                    // providers have been added above.
                    if (personalInfo != null) {
                        checkNoiCap(personalInfo.getPersonalInfo().getPlaceOfIssue());
                    }
                }
            }

            @Override
            public void onFailure(Call<ECProviderResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Loads notice methods for the selected province, so cmtProviderCode must already be at least
     * 0; the province spinner calls it only after a real pick. It follows the same rebuild and
     * reset pattern as initQuanHuyen, and network failures are ignored.
     */
    public void getTBCuoc() {
        apiService.getTBCuoc(new InputCuaLong(listECProviders.get(cmtProviderCode).getShortName(), AppVNPT.API_SESSION_ID, "")).enqueue(new Callback<ListDataResponse<TBCuocInfo>>() {
            @Override
            public void onResponse(Call<ListDataResponse<TBCuocInfo>> call, Response<ListDataResponse<TBCuocInfo>> response) {
                if (response != null) {
                    try {
                        if (response.isSuccessful()) { // status code from 200 to 299
                            if (response.body() != null) {
                                hideLoading();
                                if (mThongBaoCuoc.size() > 0) {
                                    mThongBaoCuoc.clear();
                                }
                                if (mThongBaoCuocString.size() > 0) {
                                    mThongBaoCuocString.clear();
                                }
                                if (response.body().getData() != null) {
                                    List<TBCuocInfo> tbCuocInfo = response.body().getData();
                                    if (response.body().getData().size() > 0) {

                                        // getString needs an attached fragment, so after detach
                                        // the refill is skipped and the lists stay cleared.
                                        if (isAdded()) {
                                            mThongBaoCuoc.addAll(tbCuocInfo);
                                            mThongBaoCuocString.add(getString(R.string.tv_ec_type_get_notify));
                                            for (int i = 0; i < mThongBaoCuoc.size(); i++) {
                                                mThongBaoCuocString.add(mThongBaoCuoc.get(i).getName());
                                            }
                                            mDropDownTBCuocAdapter.notifyDataSetChanged();
                                        }

                                    } else {
                                        hideLoading();
                                        resetTBCuoc();
                                    }
                                } else {
                                    hideLoading();
                                    resetTBCuoc();
                                }
                            } else {
                                hideLoading();
                                resetTBCuoc();
                            }
                        } else {
                            hideLoading();
                            resetTBCuoc();
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ListDataResponse<TBCuocInfo>> call, Throwable t) {

            }
        });
    }

    /**
     * Loads payment methods with an empty agent code, once at start-up. It uses the same rebuild
     * and reset pattern, and network failures are ignored.
     */
    public void getTTCuoc() {
        apiService.getTTCuoc(new InputCuaLong("", AppVNPT.API_SESSION_ID, "")).enqueue(new Callback<ListDataResponse<TBCuocInfo>>() {
            @Override
            public void onResponse(Call<ListDataResponse<TBCuocInfo>> call, Response<ListDataResponse<TBCuocInfo>> response) {

                if (response != null) {
                    try {
                        if (response.isSuccessful()) { // status code from 200 to 299
                            if (response.body() != null) {
                                hideLoading();
                                if (mThanhToanCuoc.size() > 0) {
                                    mThanhToanCuoc.clear();
                                }
                                if (mThanhToanCuocString.size() > 0) {
                                    mThanhToanCuocString.clear();
                                }
                                if (response.body().getData() != null) {
                                    List<TBCuocInfo> tbCuocInfo = response.body().getData();
                                    if (response.body().getData().size() > 0) {

                                        if (isAdded()) {
                                            mThanhToanCuoc.addAll(tbCuocInfo);
                                            mThanhToanCuocString.add(getString(R.string.tv_ec_hinh_thuc_thanh_toan));
                                            for (int i = 0; i < mThanhToanCuoc.size(); i++) {
                                                mThanhToanCuocString.add(mThanhToanCuoc.get(i).getName());
                                            }
                                            mDropDownTTCuocAdapter.notifyDataSetChanged();
                                        }

                                    } else {
                                        hideLoading();
                                        resetTTCuoc();
                                    }
                                } else {
                                    hideLoading();
                                    resetTTCuoc();
                                }
                            } else {
                                hideLoading();
                                resetTTCuoc();
                            }
                        } else {
                            hideLoading();
                            resetTTCuoc();
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ListDataResponse<TBCuocInfo>> call, Throwable t) {

            }
        });
    }

    /**
     * Loads packages for the login number using the four-argument InputCuaLong. On success the
     * hint becomes tv_ec_goi_cuoc in place of the start-up hint.
     */
    public void getDSGoiCuoc() {
        apiService.getListPack(new InputCuaLong("", AppVNPT.API_SESSION_ID, "",msisdn)).enqueue(new Callback<ListDataResponse<PackInfo>>() {
            @Override
            public void onResponse(Call<ListDataResponse<PackInfo>> call, Response<ListDataResponse<PackInfo>> response) {
                if (response != null) {
                    try {
                        if (response.isSuccessful()) { // status code from 200 to 299
                            if (response.body() != null) {
                                Log.d("devlog123123",new Gson().toJson(response.body()));
                                hideLoading();
                                if (mDSGoicuoc.size() > 0) {
                                    mDSGoicuoc.clear();
                                }
                                if (mDSGoiString.size() > 0) {
                                    mDSGoiString.clear();
                                }
                                if (response.body().getData() != null) {
                                    List<PackInfo> packInfo = response.body().getData();
                                    if (response.body().getData().size() > 0) {

                                        if (isAdded()) {
                                            mDSGoicuoc.addAll(packInfo);
                                            mDSGoiString.add(getString(R.string.tv_ec_goi_cuoc));
                                            for (int i = 0; i < mDSGoicuoc.size(); i++) {
                                                mDSGoiString.add(mDSGoicuoc.get(i).getTENGOI());
                                            }
                                            mDropDownDSGoiAdapter.notifyDataSetChanged();
                                        }

                                    } else {
                                        hideLoading();
                                        resetGoiCuoc();
                                    }
                                } else {
                                    hideLoading();
                                    resetGoiCuoc();
                                }
                            } else {
                                hideLoading();
                                resetGoiCuoc();
                            }
                        } else {
                            hideLoading();
                            resetGoiCuoc();
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ListDataResponse<PackInfo>> call, Throwable t) {

            }
        });
    }

    /**
     * Returns false at the first empty text field or unchosen spinner, in the order checked. This
     * is the precondition insertEContract and getAddress rely on.
     */
    public boolean checkValidate() {
        if (name.getText().length() == 0) {
            return false;
        } else if (birthDay.getText().length() == 0) {
            return false;
        } else if (idNumber.getText().length() == 0) {
            return false;
        } else if (ngayCap.getText().length() == 0) {
            return false;
        } else if (etDiaChiLapDat.getText().length() == 0) {
            return false;
        } else if (etDiaChiThanhToan.getText().length() == 0) {
            return false;
        } else if (etEmail.getText().length() == 0) {
            return false;
        } else if (cmtQuanHuyenCode < 0) {
            return false;
        } else if (cmtPhuongXaCode < 0) {
            return false;
        } else if (cmtProviderCode < 0) {
            return false;
        } else if (hinhThucNhanThongBaoPos < 0) {
            return false;
        } else if (hinhThucThanhToanPos < 0) {
            return false;
        } else if (packagePos < 0) {
            return false;
        } else if (isUploadSHK) {
            if (noicapProviderPos < 0) {
                return false;
            } else if (noicapProviderPos != cmtProviderCode && fileSHK == null) {
                return false;
            }
        }

        return true;
    }
}
