/*
 * Drives a screen for signing up a home combo package. On start it loads the province and package
 * lists into their spinners. The user then types or scans a payment code, and the fiber accounts
 * found for that code in the chosen province fill an account spinner. Picking an account fetches
 * its details, which fill the customer fields and the MyTV account. An OTP is then requested for
 * the contact number, and after a confirmation dialog the registration is posted. Spinner
 * listeners and network callbacks write shared string fields (packageId, areaCode, proviceId,
 * accountMyTv and others), and dangkyFiber reads them at submit time, so any step skipped leaves
 * its field at its initial value.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.FiberInformationDetailModel;
import com.ralrivo.myvinaphone.activities.models.FiberInformationModel;
import com.ralrivo.myvinaphone.activities.models.PackageCCBSRespone;
import com.ralrivo.myvinaphone.activities.models.PostOTPVoiceSendModel;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GetFiberByAccountServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GetFiberByPayCodeServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PostOTPMyTVPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterHomeComboServicePostModel;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each network callback swallows exceptions in its response handling, so parse or view errors fail
 * without a message. Failures only show a timeout toast.
 */
public class FragmentRegisterHomeCombo extends BaseFragment {
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.rlMenuToolbar)
    RelativeLayout rlMenuToolbar;
    /**
     * Filled either by hand or by the QR scan callback. The lookup click handler reads it and
     * rejects it when empty.
     */
    @BindView(R.id.etPaymentCode)
    EditText etPaymentCode;
    @BindView(R.id.spnTinhThanh)
    Spinner spnTinhThanh;
    /**
     * Lists the account names from the payment code lookup. Selecting an entry refills the
     * customer fields and starts the detail lookup for that account.
     */
    @BindView(R.id.scAccountHomeInternet)
    Spinner scAccountHomeInternet;
    @BindView(R.id.etAcOwner)
    EditText etAcOwner;
    @BindView(R.id.etTenThueBao)
    EditText etTenThueBao;
    @BindView(R.id.etCMND)
    EditText etCMND;
    @BindView(R.id.etXacThucThongTin)
    EditText etXacThucThongTin;
    @BindView(R.id.etDiachi)
    EditText etDiachi;
    @BindView(R.id.scGoiCuoc)
    Spinner scGoiCuoc;
    /**
     * Locked while an account's details are shown. It is enabled again only on the fallback paths,
     * which generate a MyTV account.
     */
    @BindView(R.id.etMyTv)
    EditText etMyTv;
    @BindView(R.id.btnDangKy)
    TextView btnDangKy;
    @BindView(R.id.etOtp)
    EditText etOtp;
    @BindView(R.id.tv_getOtp)
    TextView tv_getOtp;
    @BindView(R.id.cardViewForYou)
    CardView cardViewForYou;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.scHinhThucLapDat)
    Spinner scHinhThucLapDat;
    /**
     * The install type row. It is made visible only when no MyTV account comes back from the
     * detail lookup or that lookup fails.
     */
    @BindView(R.id.ll_ht_lapdat)
    LinearLayout ll_ht_lapdat;

    APIService apiService;
    /**
     * packageId follows the package spinner. areaCode comes from the selected fiber account and is
     * sent as the agent in both the detail lookup and the registration.
     */
    String packageId = "", areaCode = "";
    private ArrayAdapter<String> mDropDownProvinceAdapter, mDropDownGoiCuoc,mAccountHomeInternet;
    /**
     * mProvinceList and mProvinceListString are kept in step by index, so a province spinner
     * position i picks mProvinceList.get(i).
     */
    private ArrayList<Province1800Model.Province1800Result> mProvinceList = new ArrayList<>();
    private ArrayList<String> mProvinceListString = new ArrayList<>();
    /**
     * These two lists are parallel: the spinner shows the names, and the position indexes back
     * into mPackagesCCBS for the package id.
     */
    private List<PackageCCBSRespone.PackagesCCBS> mPackagesCCBS = new ArrayList<>();
    private List<String> mPackagesNameCCBS = new ArrayList<>();
    /**
     * These two lists are parallel too: mAccountName feeds the account spinner, and mFiberAccounts
     * at the same position holds the full record.
     */
    private List<String> mAccountName = new ArrayList<>();
    private List<FiberInformationModel.FiberInformation> mFiberAccounts = new ArrayList<>();
    private List<FiberInformationDetailModel.FiberInformationDetail> mFiberAccountsDetail = new ArrayList<>();
    /**
     * The province list cached in SharePref. It is used only to match the payment unit read from a
     * QR code to a province name.
     */
    private List<ProvincesModel.ProvicesListModel> provinceList1800 = new ArrayList<>();
    String packageName="";
    String cusName="";
    /**
     * Install type id taken from scHinhThucLapDat. With six entries the values run "1" to "5" and
     * then "7"; it falls back to "1" when nothing is selected.
     */
    String mytv_trangbi_id="";
    /**
     * Holds the MyTV account from the detail lookup, or a generated "MSISDN_CUSTID" value when
     * none exists. Registration sends it inside the combined account string.
     */
    String accountMyTv="";
    String accountFiber="";
    String ngayhoancuoc="";
    String sogiayto="";
    String fbVolune="";
    String mega2Fiber="";
    /**
     * Left null until the province list arrives. It is then sent as the province in the payment
     * code lookup.
     */
    String proviceId;
    String accountName;
    @Override
    public int getFrameContainer() {
        return R.layout.frag_register_homecombo;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onInitData() {
        // The API service has to exist before the two requests below are queued. All three setup
        // calls return at once, and their spinners are filled later from the callbacks.
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(getString(R.string.tv_registerHc));
        // The cached list is read before the fresh request. The fresh result is written back to
        // SharePref but not reassigned to this field.
        provinceList1800 = SharePref.loadProvinceList();
        getListProvince1800();
        getPackAgeCCBS();
        customSpinnerHinhThucLapDat();
    }
    private void getListProvince1800() {
        CommonPostModel commonPostModel = new CommonPostModel();
        commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);

        apiService.postProvince1800(commonPostModel).enqueue(new Callback<Province1800Model>() {
            @Override
            public void onResponse(Call<Province1800Model> call, Response<Province1800Model> response) {
                try {
                    if (response.isSuccessful()) {
                        // An empty or missing result leaves the province spinner with no adapter
                        // and proviceId null.
                        if (response.body() != null && response.body().getResult() != null && response.body().getResult().size() > 0) {
                            // The cache is refreshed for later screens or launches.
                            SharePref.storeArrayListProvince1800(response.body().getResult());
                            mProvinceList.addAll(response.body().getResult());
                            // The order matters here. customSpinnerTinhThanh creates the adapter
                            // over the still-empty name list, and initDataProvinceString then
                            // fills that list and calls notifyDataSetChanged on the adapter.
                            customSpinnerTinhThanh();
                            initDataProvinceString();
                        }
                    } else {
                        // A non-2xx reply shows the raw error body text. If reading it throws, the
                        // catch below drops the error silently.
                        showToast(response.errorBody().string());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<Province1800Model> call, Throwable t) {
                // getString needs the fragment to be attached, so the toast is shown only while it
                // is added.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }
    private void getPackAgeCCBS() {
        CommonPostModel commonPostModel = new CommonPostModel();
        commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);

        apiService.postPackageCCBS(commonPostModel).enqueue(new Callback<PackageCCBSRespone>() {
            @Override
            public void onResponse(Call<PackageCCBSRespone> call, Response<PackageCCBSRespone> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null  && response.body().getPackagesCCBS() != null && response.body().getPackagesCCBS().size() > 0) {
                            // The package list is replaced, but names are appended to
                            // mPackagesNameCCBS, which this file never clears.
                            mPackagesCCBS = response.body().getPackagesCCBS();
                            for (PackageCCBSRespone.PackagesCCBS obPackagesCCBS : mPackagesCCBS){
                                mPackagesNameCCBS.add(obPackagesCCBS.getNamePKG());
                            }
                            customSpinnerPackageCCBS();
                        }
                    } else {
                        showToast(response.errorBody().string());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<PackageCCBSRespone> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Requires at least one entry in mFiberAccounts, which the payment code callback ensures
     * before calling this. It prefills the form from the first account before the spinner reports
     * any selection.
     */
    public void customSpinnerAccount(){
        accountName = mFiberAccounts.get(0).getAccount();
        areaCode = mFiberAccounts.get(0).getCcbsProviceCode();
        etXacThucThongTin.setText(mFiberAccounts.get(0).getContact());
        etCMND.setText(mFiberAccounts.get(0).getIdentity());
        etTenThueBao.setText(mFiberAccounts.get(0).getFullName());
        etDiachi.setText(mFiberAccounts.get(0).getAddress());
        // The owner field always shows the logged-in subscriber number, not a value from the
        // account record.
        etAcOwner.setText(AppVNPT.API_MSISDN);
        // These fields are locked so the values sent at registration stay the ones returned by the
        // lookup.
        setViewEnable(etDiachi, false);
        setViewEnable(etTenThueBao, false);
        setViewEnable(etCMND, false);
        setViewEnable(etXacThucThongTin, false);
        setViewEnable(etMyTv, false);

        // The adapter wraps mAccountName directly, so its positions line up with mFiberAccounts.
        mAccountHomeInternet = new ArrayAdapter<String>(getMainActivity(),
                android.R.layout.simple_spinner_item, mAccountName);
        mAccountHomeInternet.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        scAccountHomeInternet.setAdapter(mAccountHomeInternet);
        scAccountHomeInternet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
             etXacThucThongTin.setText(mFiberAccounts.get(i).getContact());
             etCMND.setText(mFiberAccounts.get(i).getIdentity());
             etTenThueBao.setText(mFiberAccounts.get(i).getFullName());
             etDiachi.setText(mFiberAccounts.get(i).getAddress());
             // areaCode is updated before getFiberDetailByAccount is called, because the detail
             // request sends it as the agent.
             areaCode = mFiberAccounts.get(i).getCcbsProviceCode();
             accountName=mFiberAccounts.get(i).getAccount();
             etAcOwner.setText(AppVNPT.API_MSISDN);
                getFiberDetailByAccount(mFiberAccounts.get(i).getAccount());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void customSpinnerPackageCCBS(){
        // Defaults to the first package so packageId and packageName are set even if the user
        // never touches the spinner.
        packageId = mPackagesCCBS.get(0).getPackageId();
        packageName=mPackagesCCBS.get(0).getNamePKG();
        mDropDownGoiCuoc = new ArrayAdapter<String>(getMainActivity(),
                android.R.layout.simple_spinner_item, mPackagesNameCCBS);
        mDropDownGoiCuoc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        scGoiCuoc.setAdapter(mDropDownGoiCuoc);
        scGoiCuoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                packageId = mPackagesCCBS.get(i).getPackageId();
                packageName=mPackagesCCBS.get(i).getNamePKG();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The spinner entries come from the layout, and only a listener is attached here. With
     * positions 0 to 4 the id is the position plus one, so position 2 gives "3".
     */
    public void customSpinnerHinhThucLapDat(){
        scHinhThucLapDat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 5 maps to id 7, the others to position + 1
                if(i==5){
                    mytv_trangbi_id = "7";
                }else {
                    mytv_trangbi_id = ""+(i+1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
              mytv_trangbi_id="1";
            }
        });

    }

    private void initDataProvinceString() {
        // Clearing first stops a second call from showing every province twice.
        if (mProvinceListString.size() > 0) mProvinceListString.clear();
        if (mProvinceList != null && mProvinceList.size() > 0) {
            for (int i = 0; i < mProvinceList.size(); i++) {
                mProvinceListString.add(mProvinceList.get(i).getProvinceName());
            }
            // Needs mDropDownProvinceAdapter to exist already. Otherwise the call throws, and the
            // caller's catch drops the error.
            mDropDownProvinceAdapter.notifyDataSetChanged();
        }
    }

    public void customSpinnerTinhThanh() {
        // Preselects the first province so a lookup made before any selection still sends a
        // province id.
        proviceId = mProvinceList.get(0).getProvinceId();
        mDropDownProvinceAdapter = new ArrayAdapter<String>(getMainActivity(),
                android.R.layout.simple_spinner_item, mProvinceListString);
        mDropDownProvinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnTinhThanh.setAdapter(mDropDownProvinceAdapter);
        spnTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mProvinceList because the displayed names were built from it
                // in the same order.
                proviceId = mProvinceList.get(i).getProvinceId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @BindView fields are null until this bind runs.
        ButterKnife.bind(this, view);
        rlMenuToolbar.setVisibility(View.INVISIBLE);
    }
    private void getFiberInformationByPaycode(String strSearch) {
        // Hides the keyboard so the account card that appears on success is not covered.
        onHideKeyboard();
        GetFiberByPayCodeServicePostModel getFiberByPayCodeServicePostModel = new GetFiberByPayCodeServicePostModel();
        //sau khi chose province
        getFiberByPayCodeServicePostModel.setBill_code(strSearch);
        // proviceId is whatever the province spinner last reported. It is null if the province
        // list has not loaded.
        getFiberByPayCodeServicePostModel.setProvince_id(proviceId);
        apiService.postFiberByPaymentCode(getFiberByPayCodeServicePostModel).enqueue(new Callback<FiberInformationModel>() {
            @Override
            public void onResponse(Call<FiberInformationModel> call, Response<FiberInformationModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null ) {
                            if(response.body().getFiberInformations()!=null&&response.body().getFiberInformations().size()>0){
                                mFiberAccounts=response.body().getFiberInformations();
                                // The old names are cleared before new ones are added, so the
                                // account spinner shows only this lookup's results.
                                mAccountName.clear();
                                for(FiberInformationModel.FiberInformation obFibers : mFiberAccounts){
                                    mAccountName.add(obFibers.getAccount());
                                }
                                // The account card is revealed only once at least one account was
                                // found.
                                cardViewForYou.setVisibility(View.VISIBLE);
                                customSpinnerAccount();
                            } else {
                                // A reply with a null or empty account list gets the not-found
                                // toast instead.
                                showToast(getString(R.string.toast_tracuufiber));
                            }
                        }
                    } else {
                        showToast(response.errorBody().string());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<FiberInformationModel> call, Throwable t) {
                // Unlike the other failure handlers, this one checks only isAdded before calling
                // getString.
                if(isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }
    /**
     * Fills the registration fields (customer name, MyTV account, activation date, ID number,
     * speed, Mega-to-fiber flag, fiber subscriber id) from the first detail entry of the chosen
     * account.
     */
    private void getFiberDetailByAccount(String account) {
        GetFiberByAccountServicePostModel getFiberByAccountServicePostModel = new GetFiberByAccountServicePostModel();
        getFiberByAccountServicePostModel.setSession(AppVNPT.API_SESSION_ID);
        getFiberByAccountServicePostModel.setAccount(account);
        // The agent is the area code of the account most recently chosen in the account spinner.
        getFiberByAccountServicePostModel.setAgent(areaCode);
        apiService.postFiberInforByAcount(getFiberByAccountServicePostModel).enqueue(new Callback<FiberInformationDetailModel>() {
            @Override
            public void onResponse(Call<FiberInformationDetailModel> call, Response<FiberInformationDetailModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null ) {
                            try {
                                if(response.body().getFiberInformations()!=null&&response.body().getFiberInformations().size()>0){
                                    mFiberAccountsDetail=response.body().getFiberInformations();
                                    FiberInformationDetailModel.FiberInformationDetail obFibersChild;
                                    // Only the first detail record is used, even when the reply
                                    // holds several.
                                    obFibersChild= mFiberAccountsDetail.get(0);
                                    cusName=obFibersChild.getTenTB();
                                    accountMyTv=obFibersChild.getDsMyTV();
                                    // The break makes this loop run at most once, so it acts as an
                                    // if. With no MyTV account it unlocks etMyTv, shows the
                                    // install type row and builds the account as MSISDN_CUSTID,
                                    // for example "0912" and "77" give "0912_77".
                                    while (accountMyTv==null || accountMyTv.equalsIgnoreCase("")) {
                                        setViewEnable(etMyTv,true);
                                        accountMyTv=AppVNPT.API_MSISDN +"_"+  AppVNPT.API_CUST_ID;
                                        ll_ht_lapdat.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                    // Shows either the returned or the generated MyTV account.
                                    etMyTv.setText(accountMyTv+"");
                                    ngayhoancuoc=obFibersChild.getNgayHC();
                                    sogiayto=obFibersChild.getSoGT();
                                    fbVolune=obFibersChild.getTocDo();
                                    mega2Fiber=obFibersChild.getMega2Fiber();
                                    accountFiber=obFibersChild.getMaTB();
                                }
                            } catch (Exception e) {
                                // Fall back to a generated MyTV account when the detail cannot be read
                                setViewEnable(etMyTv,true);
                                // On this path etMyTv keeps its earlier text. Only the field that
                                // is sent is updated.
                                accountMyTv=AppVNPT.API_MSISDN +"_"+  AppVNPT.API_CUST_ID;
                                ll_ht_lapdat.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        showToast(response.errorBody().string());
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFailure(Call<FiberInformationDetailModel> call, Throwable t) {
                // A network failure takes the same fallback as a missing MyTV account, so the form
                // still lets the user choose an install type.
                if(getMainActivity()!=null && isAdded()) {
                    setViewEnable(etMyTv,true);
                    accountMyTv=AppVNPT.API_MSISDN +"_"+  AppVNPT.API_CUST_ID;
                    ll_ht_lapdat.setVisibility(View.VISIBLE);
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }
    /**
     * Builds the registration from the shared fields and current form text, then shows the
     * server's message. It does no validation of its own beyond what onBtnDKClick checks.
     */
    private void dangkyFiber() {
        RegisterHomeComboServicePostModel registerHomeComboServicePostModel=new RegisterHomeComboServicePostModel();
        registerHomeComboServicePostModel.setPackageid(packageId);
        registerHomeComboServicePostModel.setCusname(cusName);
        String msmtvtrangbi="";
        // The install type id is sent only when there is no MyTV account. Otherwise an empty id is
        // sent.
        if(accountMyTv==null || accountMyTv.equalsIgnoreCase("")){
            registerHomeComboServicePostModel.setMytv_trangbi_id(mytv_trangbi_id);
        }else {
            registerHomeComboServicePostModel.setMytv_trangbi_id(msmtvtrangbi);
        }
        registerHomeComboServicePostModel.setFbactive(ngayhoancuoc);
        // The OTP is the one typed by the user after getOtp sent a code to the contact number.
        registerHomeComboServicePostModel.setOtp(etOtp.getText().toString());
        registerHomeComboServicePostModel.setCusadd(etDiachi.getText().toString());
        registerHomeComboServicePostModel.setMsisdn(AppVNPT.API_MSISDN);
        registerHomeComboServicePostModel.setSession(AppVNPT.API_SESSION_ID);
        registerHomeComboServicePostModel.setIdnumber(sogiayto);
        // The fee is always sent empty.
        registerHomeComboServicePostModel.setFbfee("");
        registerHomeComboServicePostModel.setAgent(areaCode);
        registerHomeComboServicePostModel.setMaster(AppVNPT.API_MSISDN);
        // Joins both accounts with tags and no separator between them: fiber "F1" and MyTV "M1"
        // give "1|F12|M1". If either is null, no account is set.
        if(accountMyTv !=null && accountFiber !=null) {
            registerHomeComboServicePostModel.setAccount("1|" + accountFiber + "2|" + accountMyTv);
        }
        registerHomeComboServicePostModel.setFbvolume(fbVolune);
        registerHomeComboServicePostModel.setMegatofiber(mega2Fiber);
        // The OTP contact must match the number getOtp sent the code to, since both come from
        // etXacThucThongTin.
        registerHomeComboServicePostModel.setMsisdn_otp(etXacThucThongTin.getText().toString());
        apiService.postRegisterPackageCCBS(registerHomeComboServicePostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {

                    if (response.isSuccessful()) {
                        if (response.body() != null ) {
                            String message=response.body().getMessage();
                            // The server's message is shown as is, whether the registration
                            // succeeded or not.
                            showToast(message);
                        }
                    } else {
                        showToast(response.errorBody().string());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if(isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }
    /**
     * Sends an OTP to the contact number shown in etXacThucThongTin, tagged with the home combo
     * service key. The loading indicator is hidden on each reply branch and on failure.
     */
    private void getOtp() {
        showLoading();
        PostOTPMyTVPostModel postOTPMyTVPostModel=new PostOTPMyTVPostModel();
        postOTPMyTVPostModel.setContact(etXacThucThongTin.getText().toString());
        postOTPMyTVPostModel.setOtpService("mobile_home_combo_ccbs_reg");
        apiService.postOTPMyTV(postOTPMyTVPostModel).enqueue(new Callback<PostOTPVoiceSendModel>() {
            @Override
            public void onResponse(Call<PostOTPVoiceSendModel> call,Response<PostOTPVoiceSendModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The server message is shown only when a body is present. A non-2xx
                            // reply just hides the loading indicator.
                            showToast(response.body().getMessage());
                            hideLoading();
                        }else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {}
            }

            @Override
            public void onFailure(Call<PostOTPVoiceSendModel> call, Throwable t) {
                // Loading is hidden before the attach check so the spinner is cleared even if the
                // fragment has been detached.
                hideLoading();
                if(getMainActivity()!=null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        // Back goes through the hosting activity, so the fragment back stack decides where it
        // returns.
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.tv_getOtp)
    void onGetOtpClick() {
        getOtp();
    }

    /**
     * Requires an entered OTP before showing the confirmation dialog. The registration request is
     * sent only from inside that dialog.
     */
    @OnClick(R.id.btnDangKy)
    void onBtnDKClick() {
        if (etOtp.getText().toString().equalsIgnoreCase("") || etOtp.getText().toString() == null) {
            showToast(getString(R.string.tv_notify_chua_nhap_otp));
        } else {
            // The dialog cannot be dismissed by tapping outside or pressing back, and it dims the
            // screen behind to 0.6.
            Dialog dialogCheckAcount = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
            dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCheckAcount.setCancelable(false);
            dialogCheckAcount.setContentView(R.layout.dialog_alert_register_hc);
            WindowManager.LayoutParams lp = dialogCheckAcount.getWindow().getAttributes();
            lp.dimAmount = 0.6f;
            dialogCheckAcount.getWindow().setAttributes(lp);
            dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            TextView tvMessage = dialogCheckAcount.findViewById(R.id.tvMessage);
            // packageName is the package currently selected in scGoiCuoc, or the first package by
            // default.
            tvMessage.setText("Bạn có muốn đăng ký gói "+packageName);
            RelativeLayout rlButtonConfirm = dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
            RelativeLayout rlButtonCancel = dialogCheckAcount.findViewById(R.id.rlButtonCancel);
            rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogCheckAcount.dismiss();
                }
            });
            rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCheckAcount.dismiss();
                    dangkyFiber();
                }
            });
            dialogCheckAcount.show();
        }
    }

    /**
     * Looks up fiber accounts for the entered payment code in the selected province. An empty
     * field gets a prompt toast instead.
     */
    @OnClick(2131362284)
    void onTraCuuClick() {
        if (etPaymentCode.getText().toString().equalsIgnoreCase("") || etPaymentCode.getText().toString() == null) {
            showToast(getString(R.string.tv_notify_chua_nhap_ma_thanh_toan));
        } else {
            getFiberInformationByPaycode(etPaymentCode.getText().toString());
        }
    }
    /**
     * Starts the camera permission check and the QR scan, which can fill the payment code field.
     */
    @OnClick(2131363809)
    void onClearEditTextTraCuu() {
        checkCameraPermission(getMainActivity());
    }
    /**
     * The context is cast to Activity, so callers must pass an activity, as getMainActivity is
     * here.
     */
    public void checkCameraPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.CAMERA},
                    999, new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            QRCodeFragment qrCodeFragment=new QRCodeFragment();
                            qrCodeFragment.setOnQRCodeScannerListener(new QRCodeScannerCallback() {
                                @Override
                                public void onScannerListener(String contentPaynumber, String contentDonvithanhtoan) {
                                    etPaymentCode.setText(contentPaynumber);
                                    // Each cached province whose payment code equals the scanned
                                    // unit moves the province spinner to that name's position.
                                    // When several match, the last one wins.
                                    if(!contentDonvithanhtoan.equalsIgnoreCase("") && contentDonvithanhtoan!=null){
                                        for (ProvincesModel.ProvicesListModel obProvincesList : provinceList1800){
                                            if (obProvincesList.getPaymentCode().equalsIgnoreCase(contentDonvithanhtoan)){
                                                int spinnerPosition = mDropDownProvinceAdapter.getPosition(obProvincesList.getProvinceName());
                                                spnTinhThanh.setSelection(spinnerPosition);
                                            }
                                        }
                                    }
                                }
                            });
                            showNext(qrCodeFragment, AnimationType.Horizontal, true);
                        }
                    });
        } else {
            // Below Android M no runtime permission is needed. This path fills only the payment
            // code and leaves the province unchanged.
            QRCodeFragment qrCodeFragment=new QRCodeFragment();
            qrCodeFragment.setOnQRCodeScannerListener(new QRCodeScannerCallback() {
                @Override
                public void onScannerListener(String contentPaynumber, String contentDonvithanhtoan) {
                    etPaymentCode.setText(contentPaynumber);
                }
            });
            showNext(qrCodeFragment, AnimationType.Horizontal, true);
        }
        // The loading indicator is shown for a fixed 1500 ms no matter which path ran above.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 1500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the return from the QR scanner, shows the loading indicator for a
        // fixed 1500 ms.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 1500);
    }
    @Override
    public void setupActionBar() {

    }
}
