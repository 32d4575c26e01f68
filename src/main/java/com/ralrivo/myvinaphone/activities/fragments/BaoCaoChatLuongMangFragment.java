/*
 * Builds a network-quality report form and sends it to a reporting API. onCreate creates and
 * connects the shared Play services location client. Once it connects, onConnected runs the
 * permission and location-settings checks and subscribes onLocationChanged, which stores each fix
 * in location. onInitData fills the form: the subscriber name from an account call, the address
 * and province from initDataGPS reverse geocoding, and the device and cell details from
 * getAndroidInfo into ghiChu. It also builds the network-type spinner, whose choice loads the
 * complaint categories. Fields such as networkState, loaiKN, mProvinceId, latitude and longitude
 * carry these results to onValidateSubmit and staffPOSTCCOS when the user submits.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter1;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter2;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter3;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerAccountAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.models.AboutResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.StaffCategoryModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostCLMModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.StaffPostCCOSPostModel;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own location listener and its own connection and failure callback. The same
 * instance is registered with mGoogleApiClient in initGoogleAPIClient and with the location
 * updates in onConnected.
 */
public class BaoCaoChatLuongMangFragment extends BaseFragment implements LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code passed to startResolutionForResult in showSettingDialog; onActivityResult
     * branches on it to learn whether the user enabled location.
     */
    private static final int REQUEST_CHECK_SETTINGS_CLM = 0x02;
    /**
     * Request code used by both branches of requestLocationPermission.
     */
    public static final int REQUEST_ID_ACCESS_COURSE_FINE_LOCATION = 100;
    /**
     * Static, so one client is shared by every instance of this fragment. Each initGoogleAPIClient
     * call replaces it, and onDestroyView disconnects whichever client is current.
     */
    public static GoogleApiClient mGoogleApiClient;

    @BindView(R.id.etNhapTen)
    EditText mEtNhapTen;

    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;

    @BindView(R.id.spChatLuongHienTai)
    Spinner mSpChatLuongHienTai;

    @BindView(R.id.etReportContentUser)
    EditText mEtReportContentUser;

    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.etPhoneNumberContact)
    EditText mEtPhoneNumberContact;
    @BindView(R.id.etNhapTinh)
    InstantAutoComplete mEtNhapTinh;

    @BindView(R.id.etPositionReport)
    EditText mEtPositionReport;

    @BindView(R.id.etLoaiKhieuNai)
    InstantAutoComplete mEtLoaiKhieuNai;

    @BindView(R.id.etReportContent)
    EditText mEtReportContent;

    @BindView(R.id.tvDanhSach)
    TextView mTvDanhSach;

    private AutoCompleteTextViewAdapter1 mAutoCompleteNhapTinhAdapter;
    /**
     * Coordinates of the last fix read by initDataGPS. They stay 0.0 if no fix was read, and
     * staffPOSTCCOS then sends them as the text "0.0".
     */
    double latitude;
    double longitude;
    private LocationManager locationManager;
    /**
     * Latest known fix. It is set from onLocationChanged or, while still null, from the client's
     * last location in initDataGPS.
     */
    private Location location;
    APIService apiService;
    /**
     * Cell details filled by getAndroidInfo. They stay 0 when the cell location is missing or not
     * GSM, and version stays 0 until the device info is read.
     */
    int lac = 0, psc = 0, cid = 0, version = 0;
    /**
     * These start as empty strings, so checks like loaiKN.equals("") can run before a value
     * arrives. networkState holds "", "2g", "3g", "4g" or "Wifi". loaiKN holds the id of the
     * chosen complaint type, ghiChu the device summary, and diaChi the account address used as a
     * fallback place text.
     */
    String userName = "", imei = "", networkState = "", manufacturer = "", model = "", versionRelease = "",
            ipv6 = "", ipv4 = "", loaiKN = "", ghiChu = "", diaChi = "";
    /**
     * Province list loaded from SharePref in onInitData. initDataGPS matches the geocoded admin
     * area against it, and setUpAutoCompleteTextViewNhapTinh builds the suggestions from it.
     */
    ArrayList<ProvincesModel.ProvicesListModel> arrayListProvinces = new ArrayList<>();
    private ArrayList<String> mMaTinhListString = new ArrayList<>();
    private ArrayList<String> mLoaiKNListString = new ArrayList<>();
    AutoCompleteTextViewAdapter2 mAdapter2;
    AutoCompleteTextViewAdapter3 mAdapter3;
    /**
     * Category results and the child list for the chosen network type. initListDataCategory clears
     * both before each request and fills them in its callback.
     */
    ArrayList<StaffCategoryModel.StaffCategoryResult> arrayListCategoryResult = new ArrayList<>();
    ArrayList<StaffCategoryModel.StaffCategoryResult.StaffCategoryChilds> arrayListCategoryChild = new ArrayList<>();
    public int navId;
    /**
     * Payment code of the chosen province, sent as maTinh. It stays empty until GPS matching or a
     * suggestion click finds a province whose name equals the text.
     */
    private String mProvinceId = "";
    /**
     * Spinner entries: a placeholder at position 0, then 2G, 3G and 4G at positions 1 to 3. This
     * matches the networkState-to-position mapping used throughout the class.
     */
    private ArrayList<String> mListNetworkStates = new ArrayList<>();
    private SpinnerAccountAdapter mobile_adapter;
    private LocationRequest mLocationRequest;
    /**
     * Set by showSettingDialog; onActivityResult reloads the GPS data on RESULT_OK only when it is
     * true.
     */
    private boolean show_in_direction = false;

    /**
     * Stores navId in the arguments under the "navId" key. onInitData reads it back and
     * onClickDanhSach passes it on to the list screen.
     */
    public static BaoCaoChatLuongMangFragment newInstance(int navId) {
        BaoCaoChatLuongMangFragment fragment = new BaoCaoChatLuongMangFragment();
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
    public int getFrameContainer()
    {
        return R.layout.fragment_bao_cao_chat_luong_mang;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connecting starts here. onConnected and showSettingDialog both use mLocationRequest,
        // which is built a few statements below.
        initGoogleAPIClient();
        // Get the LocationManager system service.
        locationManager = (LocationManager) getMainActivity().getSystemService(Context.LOCATION_SERVICE);
        // Intervals and priority of the GPS location request
        mLocationRequest = new LocationRequest();
        // Asks for updates every 30000 ms, accepts them as often as every 15000 ms, and uses
        // balanced power accuracy. showSettingDialog checks the device settings against this same
        // request.
        mLocationRequest.setInterval(30000);
        mLocationRequest.setFastestInterval(15000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    @Override
    protected void onInitData() {
        // apiService must be set before checkStaffVNPT and before the spinner listener calls
        // initListDataCategory, because both post through it.
        apiService = APIUtils.getSOService();
        getThongTinTB(AppVNPT.API_MSISDN);
        // The province list is loaded before setUpAutoCompleteTextViewNhapTinh and initDataGPS,
        // which both read arrayListProvinces.
        arrayListProvinces = SharePref.loadProvinceList();
        navId = getArguments().getInt("navId");
        setUpAutoCompleteTextViewNhapTinh(arrayListProvinces);
        // The spinner is built before getAndroidInfo runs. The network type detected later is
        // applied to the spinner by getAndroidInfo itself.
        initSpinnerMobileAccount();
        //Set Data Location to EditText Position Report
        initDataGPS();
        mTvTitleToolbar.setText(R.string.tv_bao_cao_clm);
        // Both number fields start as the logged-in number. Only the contact number is sent by
        // staffPOSTCCOS; the logged-in number goes as msisdn, and this field is only checked for
        // emptiness.
        mEtPhoneNumber.setText(AppVNPT.API_MSISDN);
        mEtPhoneNumberContact.setText(AppVNPT.API_MSISDN);
        checkStaffVNPT();
        // Device info is gathered last, so it can select an entry in the spinner that
        // initSpinnerMobileAccount has just built.
        checkPhoneStatePermission(getMainActivity());
    }

    @OnClick(R.id.tvDanhSach)
    void onClickDanhSach() {
        ((MainActivity) getActivity()).page_select_from_menu_amount++;
        DanhSachBaoCaoCLM danh_sach_clm = DanhSachBaoCaoCLM.newInstance(navId);
        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(danh_sach_clm, danh_sach_clm.getClass().getName());
    }

    /**
     * Fills the address and province fields from the current fix. Without either location
     * permission it returns at once, and with no fix it does nothing. Otherwise it stores latitude
     * and longitude, reverse-geocodes the first match, and writes its text into mEtPositionReport.
     * When the match's admin area equals a province name, it also sets mProvinceId and the
     * province field. A geocoder IOException is printed and leaves both fields unchanged, though
     * the coordinates are kept.
     */
    public void initDataGPS() {
        if (location == null) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            } else {
                // Falls back to the client's last known location only while no update has reached
                // onLocationChanged.
                location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            }
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            Geocoder geoCoder = new Geocoder(getMainActivity(), Locale.getDefault());
            List<Address> matches;
            try {
                matches = geoCoder.getFromLocation(latitude, longitude, 1);
                // No address found for this location
                if (matches == null || matches.isEmpty()) {
                    return;
                }

                StringBuilder strResult = new StringBuilder();
                Address returnAddress = matches.get(0);

                // Each address line is followed by a newline, and the named parts after the lines
                // are joined with ", ". For example, line "12 A St", locality "X" and country "Y"
                // give "12 A St\nX, Y". An address with no lines (max index -1) skips this loop.
                for (int i = 0; i <= returnAddress.getMaxAddressLineIndex(); i++) {
                    strResult.append(returnAddress.getAddressLine(i)).append("\n");
                }

                // Each part is skipped when it is null or the literal text "null". Only the
                // country is added without a trailing separator, so a missing country leaves the
                // text ending in ", ".
                if (returnAddress.getSubThoroughfare() != null && !returnAddress.getSubThoroughfare().equals("null")) {
                    strResult.append(returnAddress.getSubThoroughfare()).append(", ");
                }
                if (returnAddress.getThoroughfare() != null && !returnAddress.getThoroughfare().equals("null")) {
                    strResult.append(returnAddress.getThoroughfare()).append(", ");
                }
                if (returnAddress.getLocality() != null && !returnAddress.getLocality().equals("null")) {
                    strResult.append(returnAddress.getLocality()).append(", ");
                }
                if (returnAddress.getAdminArea() != null && !returnAddress.getAdminArea().equals("null")) {
                    strResult.append(returnAddress.getAdminArea()).append(", ");
                }
                if (returnAddress.getSubAdminArea() != null && !returnAddress.getSubAdminArea().equals("null")) {
                    strResult.append(returnAddress.getSubAdminArea()).append(", ");
                }
                if (returnAddress.getCountryName() != null && !returnAddress.getCountryName().equals("null")) {
                    strResult.append(returnAddress.getCountryName());
                }

                //Set Title Address
                mEtPositionReport.setText(strResult);

                //Match the admin area against the province list
                if (matches.size() > 0) {
                    for (int i = 0; i < arrayListProvinces.size(); i++) {
                        // The comparison is exact and case-sensitive; the first matching province
                        // wins and the loop stops.
                        if (arrayListProvinces.get(i).getProvinceName().equals(matches.get(0).getAdminArea())) {
                            mProvinceId = arrayListProvinces.get(i).getPaymentCode();
                            mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                            break;
                        }
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @param show_in_direction true to reload the GPS data once the location settings are resolved
     */
    public void showSettingDialog(final boolean show_in_direction) {
        // Stores the flag for onActivityResult, then asks the settings API whether the device
        // meets mLocationRequest. The answer arrives later in onResult.
        this.show_in_direction = show_in_direction;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    // Nothing further happens here. Location then comes only from the updates
                    // subscribed in onConnected.
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location requests here.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            System.err.println("===================GPS RESOLUTION_REQUIRED");
                            // If the resolution intent cannot be sent, the turn_on_failure toast
                            // is shown in place of the dialog.
                            status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS_CLM);
                        } catch (IntentSender.SendIntentException e) {
                            Toast toast = Toast.makeText(getActivity(), getString(R.string.turn_on_failure), Toast.LENGTH_LONG);
                            toast.show();
                        }
                        break;
                    // No resolution is started on this path, so onActivityResult is not reached
                    // for it and only the toast remains.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.
                        Toast toast = Toast.makeText(getActivity(), getString(R.string.setting_failure), Toast.LENGTH_LONG);
                        toast.show();
                        break;
                }
            }
        });
    }

    /**
     * Builds the location client with this fragment as both connection and failure listener, then
     * starts connecting. Either onConnected or onConnectionFailed follows.
     */
    public synchronized void initGoogleAPIClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getMainActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disconnecting here pairs with the connect in initGoogleAPIClient, which runs from
        // onCreate.
        mGoogleApiClient.disconnect();
    }

    //Check location and phone state permissions in Android 6.0 and above
    public void checkPermissions(boolean showInDirection) {
        // Below Android 6.0 the settings check runs directly. From 6.0 on, location permission is
        // requested only when coarse, fine and phone-state are all denied; if any one of them is
        // granted, the settings check runs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int location_coarse = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int location_fine = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            int phone_state = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE);

            if (location_coarse != PackageManager.PERMISSION_GRANTED && location_fine != PackageManager.PERMISSION_GRANTED && phone_state != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission();
            } else {
                showSettingDialog(showInDirection);
            }
        } else {
            showSettingDialog(showInDirection);
        }
        // Shows the loading overlay for a fixed 2500 ms, whatever the permission or settings
        // checks do.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    //Check phone state and location permissions in Android 6.0 and above
    public void checkPhoneStatePermission(Context context) {
        // Below Android 6.0 the device info is read at once. From 6.0 on, getAndroidInfo runs from
        // onPermissionReady once PermissionUtils reports the three permissions ready.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getAndroidInfo();
        } else {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                    }, 992, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    getAndroidInfo();
                }

            });
        }
        // Same fixed 2500 ms overlay as in checkPermissions, shown whether or not a permission
        // prompt appears.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the loading overlay and hides it 2500 ms later, independent of any
        // pending request.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    /**
     * Posts the session and number to postCheckStaffVNPT, leaving out the session id when it is
     * null. Only when the body's error code is "0" (ignoring case) is the returned mail stored in
     * userName. Failures and exceptions leave userName unchanged.
     */
    private void checkStaffVNPT() {
        CommonPostModel commonPostModel = new CommonPostModel();
        if(AppVNPT.API_SESSION_ID != null) {
            commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        commonPostModel.setMsisdn(AppVNPT.API_MSISDN);
        apiService.postCheckStaffVNPT(commonPostModel).enqueue(new Callback<AboutResponse>() {
            @Override
            public void onResponse(Call<AboutResponse> call, Response<AboutResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getErrorCode() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                            userName = response.body().getMail();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<AboutResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Reads device and network details into fields, builds the ghiChu summary, and preselects the
     * spinner from the detected network type.
     */
    public void getAndroidInfo() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getMainActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception in this block is swallowed by the empty catch. That covers a missing
            // permission. A cell location that is null or not GSM leaves LAC, PSC and Cell Id at
            // their earlier values. ghiChu is only set by the last statement.
            Object cell = telephonyManager.getCellLocation();
            GsmCellLocation cellLocation = cell instanceof GsmCellLocation ? (GsmCellLocation) cell : null;
            //Get IMEI
            imei = telephonyManager.getDeviceId();
            if (cellLocation != null) {
                //Get LAC
                lac = cellLocation.getLac();
                //Get PSC
                psc = cellLocation.getPsc();
                //Get Cell Id
                cid = cellLocation.getCid();
            }
            //Get Manufacturer
            manufacturer = Build.MANUFACTURER;
            //Get Model
            model = Build.MODEL;
            //Get Android Version
            version = Build.VERSION.SDK_INT;
            //Get Version Release
            versionRelease = Build.VERSION.RELEASE;
            //Get IPV4
            ipv4 = getIPAddress(true);
            //Get IPV6
            ipv6 = getIPAddress(false);

            // ghiChu takes the form "IMEI: x, LAC: 1, PSC: 2, Cell Id: 3, Android Version: 29,
            // IPv4: ..., IPv6: ...". Manufacturer, model, release and network type are kept in
            // fields but are not added to it.
            StringBuilder ghi_chu_result = new StringBuilder();
            ghi_chu_result.append("IMEI: " + imei).append(", ")
                    .append("LAC: " + lac).append(", ")
                    .append("PSC: " + psc).append(", ")
                    .append("Cell Id: " + cid).append(", ")
                    .append("Android Version: " + version).append(", ")
                    .append("IPv4: " + ipv4).append(", ")
                    .append("IPv6: " + ipv6);
            //Get Network Type
            switch (telephonyManager.getNetworkType()) {
                // 2G-era types map to "2g", the EVDO, HSPA and UMTS types to "3g", and LTE to
                // "4g". Any other value, including an unknown type or one not listed, becomes
                // "Wifi".
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkState = "2g";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    networkState = "3g";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkState = "4g";
                    break;
                default:
                    networkState = "Wifi";
                    break;
            }

            // The spinner is moved only when it has entries and networkState is non-empty. "2g",
            // "3g" and "4g" select positions 1 to 3. "Wifi" falls to the default and also selects
            // position 3, so a Wi-Fi or unlisted connection appears as 4G.
            if (mListNetworkStates != null && mListNetworkStates.size() > 0 && mSpChatLuongHienTai != null && !networkState.equals("")) {
                switch (networkState) {
                    case "":
                        mSpChatLuongHienTai.setSelection(0);
                        break;

                    case "2g":
                        mSpChatLuongHienTai.setSelection(1);
                        break;

                    case "3g":
                        mSpChatLuongHienTai.setSelection(2);
                        break;

                    case "4g":
                        mSpChatLuongHienTai.setSelection(3);
                        break;

                    default:
                        mSpChatLuongHienTai.setSelection(3);
                        break;
                }

            }
            ghiChu = String.valueOf(ghi_chu_result);
        } catch (Exception e) {
        }
    }

    /**
     * Requests coarse and fine location under REQUEST_ID_ACCESS_COURSE_FINE_LOCATION. Both
     * branches make the same request; the second goes through the context cast to an Activity.
     */
    public void requestLocationPermission() {
        String[] permissionStrings = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //Request open permission for this app
            ActivityCompat.requestPermissions(getActivity(), permissionStrings, REQUEST_ID_ACCESS_COURSE_FINE_LOCATION);
        } else {
            ActivityCompat.requestPermissions((Activity) getContext(), permissionStrings, REQUEST_ID_ACCESS_COURSE_FINE_LOCATION);
        }

    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.tvSubmit)
    void onClickSubmit() {
        // Nothing is sent unless onValidateSubmit finds every required input filled. Otherwise its
        // toast lists what is missing.
        if (onValidateSubmit()) {
            staffPOSTCCOS();
        }
    }

    /**
     * Clears the report parts after a successful submit and keeps the name, numbers, province and
     * address. Moving the spinner to position 0 lets its listener set networkState back to empty,
     * so the next submit again needs a network type.
     */
    private void resetAllData() {
        mEtReportContent.setText("");
        mSpChatLuongHienTai.setSelection(0);
        mEtLoaiKhieuNai.setText("");
        // loaiKN is cleared separately because only picking a suggestion sets it; the field text
        // does not.
        loaiKN = "";
        mEtReportContentUser.setText("");
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        System.err.println("==========On Connected GoogleAPI CLIENT=========");
        // Runs the permission and settings checks with show_in_direction false, so a settings fix
        // accepted from here does not reload GPS data in onActivityResult. Updates are subscribed
        // only if a location permission is already granted; otherwise the method returns without
        // subscribing.
        checkPermissions(false);
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is simply reconnected. onConnected then runs again and repeats
        // the checks and the subscription.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The toast is skipped when getContext returns null, so no toast is made without a
        // context.
        if (getContext() != null)
            Toast.makeText(getContext(), "Google Play Service Connect Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only stores the fix. The form is refreshed from it the next time initDataGPS runs.
        this.location = location;
    }

    /**
     * Converts bytes to uppercase hex, two characters per byte. Masking with 0xFF turns byte -1
     * into 255, shown as "FF", and byte 5 is padded to "05". An empty array gives an empty string.
     */
    public static String bytesToHex(byte[] in) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < in.length; i++) {
            int b = in[i] & 0xFF;
            if (b < 0x10)
                builder.append('0');
            builder.append(Integer.toHexString(b).toUpperCase());
        }
        return builder.toString();
    }

    /**
     * Returns the UTF-8 encoding of str, or null when encoding throws. A null str also ends in the
     * catch and returns null.
     */
    public static byte[] getUTF8Bytes(String str) {
        try {
            return str.getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. If the first chunk starts with the
     * UTF-8 byte order mark EF BB BF, those three bytes are dropped and the text is decoded as
     * UTF-8; otherwise the platform default charset is used. Open and read errors propagate as
     * IOException, and the stream is closed in finally in every case.
     */
    public static String loadFileAsString(String filename) throws java.io.IOException {
        final int BUFLEN = 1024;
        BufferedInputStream is = new BufferedInputStream(new FileInputStream(filename), BUFLEN);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFLEN);
            byte[] bytes = new byte[BUFLEN];
            boolean isUTF8 = false;
            int read, count = 0;
            while ((read = is.read(bytes)) != -1) {
                // count is still 0 only during the first read, so the mark is looked for only at
                // the start of the file.
                if (count == 0 && bytes[0] == (byte) 0xEF && bytes[1] == (byte) 0xBB && bytes[2] == (byte) 0xBF) {
                    isUTF8 = true;
                    baos.write(bytes, 3, read - 3); // drop UTF8 bom marker
                } else {
                    baos.write(bytes, 0, read);
                }
                count += read;
            }
            return isUTF8 ? new String(baos.toByteArray(), "UTF-8") : new String(baos.toByteArray());
        } finally {
            try {
                is.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the MAC of the interface named interfaceName, matched ignoring case, or of the first
     * interface when the name is null. Each byte is written as "%02X:" and the last colon is
     * removed, so bytes 0A 1B give "0A:1B". A matching interface without a hardware address, no
     * match, or any exception each give an empty string.
     */
    public static String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (int idx = 0; idx < mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    private void initSpinnerMobileAccount() {

        // Clearing first lets the spinner be rebuilt without duplicate entries.
        if(mListNetworkStates.size() > 0) mListNetworkStates.clear();

        mListNetworkStates.add(getString(R.string.tv_loai_mang));
        mListNetworkStates.add(getString(R.string.tv_song_2g));
        mListNetworkStates.add(getString(R.string.tv_song_3g));
        mListNetworkStates.add(getString(R.string.tv_song_4g));

        mobile_adapter = new SpinnerAccountAdapter(getMainActivity(),
                R.layout.item_chat_luong_mang_ht_layout, mListNetworkStates);

        mSpChatLuongHienTai.setAdapter(mobile_adapter);

        // Uses the same mapping as getAndroidInfo: "Wifi" or any unlisted value selects position
        // 3.
        if (networkState != null && !networkState.equals("")) {
            switch (networkState) {
                case "":
                    mSpChatLuongHienTai.setSelection(0);
                    break;

                case "2g":
                    mSpChatLuongHienTai.setSelection(1);
                    break;

                case "3g":
                    mSpChatLuongHienTai.setSelection(2);
                    break;

                case "4g":
                    mSpChatLuongHienTai.setSelection(3);
                    break;

                default:
                    mSpChatLuongHienTai.setSelection(3);
                    break;
            }
        }
        // Every reported selection rewrites networkState from the position, with position 0 giving
        // "", and then reloads the complaint types. For example, picking position 2 sets "3g" and
        // requests the 3G categories.
        mSpChatLuongHienTai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (adapterView.getSelectedItemPosition()) {
                    case 0:
                        networkState = "";
                        break;

                    case 1:
                        networkState = "2g";
                        break;

                    case 2:
                        networkState = "3g";
                        break;

                    case 3:
                        networkState = "4g";
                        break;
                }
                initListDataCategory(networkState);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // With nothing selected networkState becomes empty, which onValidateSubmit
                // rejects.
                networkState = "";
            }
        });
    }

    //Get IPV4 or IPV6
    public static String getIPAddress(boolean useIPv4) {
        // Returns the first non-loopback address of the requested family, in interface order. An
        // address counts as IPv4 when its text has no ':'. IPv6 text is cut at '%' to drop the
        // zone and then uppercased, so "fe80::1%wlan0" becomes "FE80::1". No match or any
        // exception gives an empty string.
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } // for now eat exceptions
        return "";
    }

    /**
     * Builds the report from the form and fields, then posts it. Optional texts are set only when
     * non-empty, while province, place and note are sent as empty strings when missing. The
     * request's user name is the fixed "ANDROID", not the userName field. Coordinates go as text,
     * e.g. 21.0 is sent as "21.0".
     */
    private void staffPOSTCCOS() {

        StaffPostCCOSPostModel staffPostCCOSPostModel = new StaffPostCCOSPostModel();

        staffPostCCOSPostModel.setSessison(AppVNPT.API_SESSION_ID);

        staffPostCCOSPostModel.setMsisdn(AppVNPT.API_MSISDN);

        if(mEtPhoneNumberContact.getText().toString() != null && !mEtPhoneNumberContact.getText().toString().equals("")) {
            staffPostCCOSPostModel.setSolienhe(mEtPhoneNumberContact.getText().toString());
        }

        staffPostCCOSPostModel.setUserName("ANDROID");

        if (mEtNhapTinh.getText().toString() != null && !mEtNhapTinh.getText().toString().equals("")) {
            // The province code comes from mProvinceId, which GPS matching or a suggestion click
            // sets; the typed text itself is not sent.
            staffPostCCOSPostModel.setMaTinh(mProvinceId);
        } else {
            staffPostCCOSPostModel.setMaTinh("");
        }

        if(mEtPositionReport.getText().toString() != null && !mEtPositionReport.getText().toString().equals("")) {
            staffPostCCOSPostModel.setDiaDiem(mEtPositionReport.getText().toString());
        } else {
            staffPostCCOSPostModel.setDiaDiem("");
        }

        if (ghiChu != null && !ghiChu.equals("")) {
            staffPostCCOSPostModel.setGhiChu(ghiChu);
        } else {
            staffPostCCOSPostModel.setGhiChu("");
        }

        if(!mEtReportContent.getText().toString().equals("")) {
            staffPostCCOSPostModel.setNoiDungPA(mEtReportContent.getText().toString());
        }

        if(mEtLoaiKhieuNai.getText().toString() != null && !mEtLoaiKhieuNai.getText().toString().equals("")) {
            staffPostCCOSPostModel.setLoaiKN(loaiKN);
        }

        if(!mEtReportContentUser.getText().toString().equals("")) {
            staffPostCCOSPostModel.setHoTro(mEtReportContentUser.getText().toString());
        }

        if(!mEtNhapTen.getText().toString().equals("")) {
            staffPostCCOSPostModel.setTenThueBao(mEtNhapTen.getText().toString());
        }

        // Both callbacks below hide the overlay shown here.
        showLoading();

        staffPostCCOSPostModel.setKinhDo(String.valueOf(longitude));
        staffPostCCOSPostModel.setViDo(String.valueOf(latitude));

        apiService.postStaffPostCCOS(staffPostCCOSPostModel).enqueue(new Callback<AboutResponse>() {
            @Override
            public void onResponse(Call<AboutResponse> call, Response<AboutResponse> response) {
                try {
                    // The overlay is hidden before the body is read, so it goes away even if
                    // handling the body throws. Error code "0" resets the form, and the returned
                    // content is toasted even when the code is another value.
                    hideLoading();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                resetAllData();
                            }
                            if(response.body().getContent() != null) {
                                showToast(String.format(getString(R.string.tv_phan_anh_khac_thanh_cong), response.body().getContent()));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<AboutResponse> call, Throwable t) {
                hideLoading();
            }
        });

    }

    //Lấy thông tin thuê bao
    private void getThongTinTB(String strSdt) {
        // Loads the account info for the number. The name goes into the name field and the address
        // into diaChi, which onActivityResult uses when the user declines to enable location. The
        // no-connection toast is shown only while the fragment is attached.
        showLoading();
        final DashboardParamBody.AccountInfoBody params = new DashboardParamBody.AccountInfoBody(AppVNPT.API_SESSION_ID, strSdt);
        AppVNPT.API_MY_VNPT.getAccountInformation(params)
                .enqueue(new Callback<DashboardAccountResponse.DataAccountInfoResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<DashboardAccountResponse.DataAccountInfoResponse> call, @NonNull Response<DashboardAccountResponse.DataAccountInfoResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null && response.body().getResult() != null) {
                                    DashboardAccountResponse.DataAccountInfoResponse.DataAccountInfoResponseResult accountInfo = response.body().getResult();
                                    mEtNhapTen.setText(accountInfo.getTenTB());
                                    diaChi = accountInfo.getDiaChi();
                                }
                            } else {
                                Log.d(TAG, "Failed: " + response.errorBody());
                                response.code();
                            }
                            hideLoading();
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DashboardAccountResponse.DataAccountInfoResponse> call, @NonNull Throwable t) {
                        Log.d(TAG, "Failed/" + t.getMessage());
                        if (isAdded()) {
                            showToast(getString(R.string.tv_khong_co_ket_noi));
                        }
                        hideLoading();
                    }
                });

    }

    //Lay loai khieu nai + muc con
    private void initListDataCategory(final String loai_mang) {

        // Requests the category tree under parent "71" and keeps the children of the entry for the
        // chosen network type. Both lists are cleared before the request so results do not pile up
        // across selections.
        CommonPostCLMModel commonPostCLMModel = new CommonPostCLMModel();
        commonPostCLMModel.setSessionId(AppVNPT.API_SESSION_ID);
        commonPostCLMModel.setParent("71");

        if (arrayListCategoryResult != null && arrayListCategoryResult.size() > 0)
            arrayListCategoryResult.clear();

        if (arrayListCategoryChild != null && arrayListCategoryChild.size() > 0)
            arrayListCategoryChild.clear();

        apiService.postListStaffCategory(commonPostCLMModel).enqueue(new Callback<StaffCategoryModel>() {
            @Override
            public void onResponse(Call<StaffCategoryModel> call, Response<StaffCategoryModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getResults() != null && response.body().getResults().size() > 0)
                            arrayListCategoryResult.addAll(response.body().getResults());

                        // Results are taken by position: index 0 for "2g", 1 for "3g" and 2 for
                        // "4g". An empty type adds no children. A response with fewer entries
                        // throws inside the try, and the suggestions are then not rebuilt.
                        switch (loai_mang) {
                            case "2g":
                                arrayListCategoryChild.addAll(response.body().getResults().get(0).getChilds());
                                break;

                            case "3g":
                                arrayListCategoryChild.addAll(response.body().getResults().get(1).getChilds());
                                break;

                            case "4g":
                                arrayListCategoryChild.addAll(response.body().getResults().get(2).getChilds());
                                break;
                        }

                        // With no children the old suggestion adapter stays in place, but the
                        // touch listener is still set again.
                        setUpAutoCompleteTextViewLoaiKhieuNai(arrayListCategoryChild);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<StaffCategoryModel> call, Throwable t) {
            }
        });
    }

    /**
     * Collects one message per empty required input, with a newline only between messages. For
     * example, an empty contact number and name give "<phone msg>\n<name msg>". loaiKN and
     * networkState count as empty until a suggestion is picked and a spinner position other than 0
     * is chosen. Any message means a long toast and a false result.
     */
    public boolean onValidateSubmit() {
        String strResult = "";

        if (mEtPhoneNumberContact.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(strResult)) {
                strResult += "\n" + getContext().getString(R.string.tv_request_phone_number);
            } else {
                strResult += getContext().getString(R.string.tv_request_phone_number);
            }
        }

        if (mEtNhapTen.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(strResult)) {
                strResult += "\n" + getContext().getString(R.string.tv_nhap_ho_ten);
            } else {
                strResult += getContext().getString(R.string.tv_nhap_ho_ten);
            }
        }

        if (mEtPhoneNumber.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(strResult)) {
                strResult += "\n" + getContext().getString(R.string.tv_nhap_so);
            } else {
                strResult += getContext().getString(R.string.tv_nhap_so);
            }
        }

        if(mEtNhapTinh.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(strResult)) {
                strResult += "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                strResult += getContext().getString(R.string.tv_request_ma_tinh);
            }
        }

        if (mEtPositionReport.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(strResult)) {
                strResult += "\n" + getContext().getString(R.string.tv_nhap_dia_chi);
            } else {
                strResult += getContext().getString(R.string.tv_nhap_dia_chi);
            }
        }

        if (mEtReportContentUser.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(strResult)) {
                strResult += "\n" + getString(R.string.tv_request_ho_tro);
            } else {
                strResult += getContext().getString(R.string.tv_request_ho_tro);
            }
        }

        if (mEtReportContent.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(strResult)) {
                strResult += "\n" + getString(R.string.tv_request_noi_dung_pa);
            } else {
                strResult += getContext().getString(R.string.tv_request_noi_dung_pa);
            }
        }

        if (loaiKN.equals("")) {
            if (!TextUtils.isEmpty(strResult)) {
                strResult += "\n" + getString(R.string.tv_nhap_loaikn);
            } else {
                strResult += getString(R.string.tv_nhap_loaikn);
            }
        }

        if (networkState.equals("")) {
            if (!TextUtils.isEmpty(strResult)) {
                strResult += "\n" + getString(R.string.tv_chon_loai_song);
            } else {
                strResult += getString(R.string.tv_chon_loai_song);
            }
        }

        if (!TextUtils.isEmpty(strResult)) {
            Toast.makeText(getMainActivity(), strResult, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds province suggestions from arrayListProvinces when the list has entries, and threshold
     * 0 lets the drop-down open with no text typed. A click sets mProvinceId to the payment code
     * of the province whose name equals the field text, ignoring case. The loop does not stop at a
     * match, so with duplicate names the last one wins.
     */
    private void setUpAutoCompleteTextViewNhapTinh(final ArrayList<ProvincesModel.ProvicesListModel> listItems) {
        if (listItems != null && listItems.size() > 0) {
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                mMaTinhListString.add(arrayListProvinces.get(i).getProvinceName());
            }
            mAutoCompleteNhapTinhAdapter = new AutoCompleteTextViewAdapter1(getMainActivity(),
                    R.layout.item_suggestion_list, mMaTinhListString);
            mEtNhapTinh.setThreshold(0);
            mEtNhapTinh.setAdapter(mAutoCompleteNhapTinhAdapter);
            mAutoCompleteNhapTinhAdapter.notifyDataSetChanged();

            mEtNhapTinh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    onHideKeyboard();
                    for (int localiPos = 0 ; localiPos < listItems.size() ; localiPos++) {
                        if (mEtNhapTinh.getText().toString().equalsIgnoreCase(listItems.get(localiPos).getProvinceName())) {
                            mProvinceId = listItems.get(localiPos).getPaymentCode();
                        }
                    }
                }
            });
        }
        // Every touch opens the suggestions. Returning false lets the field still handle the touch
        // itself, such as placing the cursor.
        mEtNhapTinh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtNhapTinh.showDropDown();
                return false;
            }
        });
    }

    /**
     * Rebuilds the complaint-type suggestions from the children list, clearing the old names
     * first. A click sets loaiKN to the id of the child whose name equals the text, ignoring case,
     * and the last duplicate wins. An empty list leaves the previous adapter in place.
     */
    private void setUpAutoCompleteTextViewLoaiKhieuNai(final ArrayList<StaffCategoryModel.StaffCategoryResult.StaffCategoryChilds> listItems) {
        if (listItems != null && listItems.size() > 0) {
            if (mLoaiKNListString != null) mLoaiKNListString.clear();
            for (int i = 0; i < listItems.size(); i++) {
                mLoaiKNListString.add(listItems.get(i).getName());
            }
            mAdapter2 = new AutoCompleteTextViewAdapter2(getMainActivity(),
                    R.layout.item_suggestion_list, mLoaiKNListString);
            mEtLoaiKhieuNai.setThreshold(0);
            mEtLoaiKhieuNai.setAdapter(mAdapter2);
            mAdapter2.notifyDataSetChanged();

            mEtLoaiKhieuNai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    onHideKeyboard();
                    for (int localiPos = 0 ; localiPos < listItems.size() ; localiPos++) {
                        if (mEtLoaiKhieuNai.getText().toString().equalsIgnoreCase(listItems.get(localiPos).getName())) {
                            loaiKN = listItems.get(localiPos).getId();
                        }
                    }
                }
            });
        }
        mEtLoaiKhieuNai.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The text is cleared on every touch so the drop-down offers the whole list.
                // loaiKN is cleared with it until another suggestion is chosen.
                mEtLoaiKhieuNai.setText("");
                loaiKN = "";
                mEtLoaiKhieuNai.showDropDown();
                return false;
            }
        });
    }

    /**
     * Handles only the location-settings resolution. On RESULT_OK the GPS data is reloaded when
     * showSettingDialog was called with true. On RESULT_CANCELED a toast is shown, and the account
     * address from getThongTinTB, if known, fills the place field instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS_CLM:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.d("Location per", "Location Granted");
                        if(show_in_direction) {
                            initDataGPS();
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        if (getContext() != null)
                            Toast.makeText(getContext(), "Location Denied", Toast.LENGTH_LONG).show();
                        if (diaChi != null && !diaChi.equals("")) {
                            mEtPositionReport.setText(diaChi);
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
