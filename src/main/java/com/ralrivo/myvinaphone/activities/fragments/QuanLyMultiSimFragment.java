/*
 * Drives a multi-SIM registration form with three cascading spinners. The user picks a province,
 * then a district, then a ward, each filled from the API. They also enter an address, a contact
 * number and a subscriber name. At start, the province list with payment codes is fetched first,
 * and only its success starts the second province request that fills the province spinner. Each
 * province choice reloads districts, and each district choice reloads wards. Submitting validates
 * the form, requests an OTP for the registration number, then posts the registration once a code
 * is typed. Spinner listeners and network callbacks share the selected ids and names held in
 * fields.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyMultiSimPostModel;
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

public class QuanLyMultiSimFragment extends BaseFragment {
  public static final int POPUP_WINDOW_WIDTH = 600;
  @BindView(R.id.spQuanHuyen) Spinner mSpQuanHuyen;
  @BindView(R.id.spPhuongXa) Spinner mSpPhuongXa;
  @BindView(R.id.etPhone4g) EditText mEtPhone4g;
  @BindView(R.id.etPhoneNumberContact) EditText mEtPhoneContact;
  @BindView(R.id.edtDiaChi) EditText mEtDiaChi;
  @BindView(R.id.ivBack) ImageView mIvBack;
  @BindView(R.id.etQuanHuyen) EditText mEtQuanHuyen;
  @BindView(R.id.etPhuongXa) EditText mEtPhuongXa;
  @BindView(R.id.btnDangKy) Button mBtnDangKy;
  @BindView(R.id.tvTitleToolbar) TextView mTvTitleToolbar;
  @BindView(R.id.spnTinhThanh) Spinner mSpnTinhThanh;
  @BindView(R.id.etTenThueBao)
  EditText mEtTenThueBao;

  /**
   * An empty string means nothing is selected. The spinner listeners set these values, and
   * resetQuanHuyen and resetPhuongXa clear them back to empty.
   */
  private String mDistrictId = "";
  private String mPhuongXaId = "";
  private String mProvinceName = "";
  private String mDistrictName = "";
  private String mPhuongXaName = "";

  private APIService apiService;
  /**
   * Each adapter wraps one of the string lists below as the same object. Later clear and add calls
   * on that list, followed by notifyDataSetChanged, are what update the spinner.
   */
  private ArrayAdapter<String> mDropDownAccountAdapter, mDropDownQuanHuyenAdapter, mDropDownPhuongXaAdapter;
  /**
   * Each string list holds a prompt at index 0, then one name per item of the matching model list
   * in the same order. Spinner position p therefore maps to model index p - 1; for example,
   * position 3 maps to item 2.
   */
  private ArrayList<String> mQuanHuyenListString = new ArrayList<>();
  private ArrayList<String> mPhuongXaListString = new ArrayList<>();
  private ArrayList<QuanHuyenDangKy.QuanHuyenDangKyItem> mQuanHuyenList = new ArrayList<>();
  private ArrayList<PhuongXaDangKy.PhuongXaDangKyItem> mPhuongXaList = new ArrayList<>();
  /**
   * Backs the province spinner with the same offset of one: row 0 is the prompt and row p is item
   * p - 1.
   */
  ArrayList<Province1800Model.Province1800Result> arrayListProvinces = new ArrayList<>();
  ArrayList<ProvincesModel.ProvicesListModel> arrayListProvincesWithCode = new ArrayList<>();
  /**
   * Maps a province id to its payment code, built from the first province request. It turns the
   * chosen province id into mMaTinhCode, the province value sent with the registration.
   */
  HashMap<String,String> mapProvinceCode = new HashMap<>();

  private ArrayList<String> mTinhThanhListString = new ArrayList<>();
  /**
   * Stays empty until the user picks a province row other than the prompt, and validation rejects
   * the form while it is empty.
   */
  private String mProvinceId = "";
  private String mMaTinhCode = "";

  @Override
  public int getFrameContainer() {
    return R.layout.fragment_quan_ly_multi_sim;
  }

  @Override
  public boolean isShowBackButton() {
    return false;
  }

  @Override
  public void setupActionBar() {
  }

  @Override
  protected void onSetupCreateView() {
    super.onSetupCreateView();
  }

  @Override
  protected void onInitData() {
    mTvTitleToolbar.setText(getStringFragment(this,R.string.tv_multi_sim,""));
    apiService = APIUtils.getSOService();
    // The district and ward text fields start hidden and are shown only when the API returns an
    // empty list, so the user can type a value instead. Their text, not the spinner ids, is what
    // validation checks and what the registration sends.
    mEtQuanHuyen.setVisibility(View.INVISIBLE);
    mEtPhuongXa.setVisibility(View.INVISIBLE);

    // The district and ward adapters are created before any listener or reset can call
    // notifyDataSetChanged on them.
    customQuanHuyenSpinner();
    customSpinnerPhuongXa();
    getDistrictId();
    getPreInctId();
    // Starts the province chain. getListProvince1800 runs only after this request succeeds, so
    // mapProvinceCode is filled before the province spinner exists.
    getListProvince();
    // Prefills the registration number from the app-wide MSISDN; the OTP request and the
    // registration both read this field.
    mEtPhone4g.setText(AppVNPT.API_MSISDN);
    if(AppVNPT.API_FULL_NAME!=null) mEtTenThueBao.setText(AppVNPT.API_FULL_NAME);

    // While a finger is down on the address field, the parent is told not to intercept touches, so
    // the field can scroll its own text. On ACTION_UP interception is allowed again. Returning
    // false keeps the normal EditText touch handling.
    mEtDiaChi.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edtDiaChi) {
          v.getParent().requestDisallowInterceptTouchEvent(true);
          switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
              v.getParent().requestDisallowInterceptTouchEvent(false);
              break;
          }
        }
        return false;
      }
    });

    // Same touch handling as the address field, applied to the manual ward field.
    mEtPhuongXa.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.etPhuongXa) {
          v.getParent().requestDisallowInterceptTouchEvent(true);
          switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
              v.getParent().requestDisallowInterceptTouchEvent(false);
              break;
          }
        }
        return false;
      }
    });

    // Same touch handling as the address field, applied to the manual district field.
    mEtQuanHuyen.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.etQuanHuyen) {
          v.getParent().requestDisallowInterceptTouchEvent(true);
          switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
              v.getParent().requestDisallowInterceptTouchEvent(false);
              break;
          }
        }
        return false;
      }
    });
  }

  @OnClick(R.id.ivBack)
  void onClickBack() {
    // Leaves the screen by asking the hosting activity to close this fragment.
    getMainActivity().finishFragment();
  }

  @OnClick(R.id.btnDangKy)
  void onClickDangKy(){
    // A valid form leads only to an OTP request. The registration itself is posted later, from the
    // OTP dialog.
    if(onValidateSubmit()){
      Log.d("minh.tran","msisdn = "+AppVNPT.API_MSISDN);
      sendOTP(mEtPhone4g.getText().toString());
    }

  }

  /**
   * Binds the province spinner to mTinhThanhListString. It is called from each successful province
   * response, before the list is filled and notified.
   */
  public void customSpinner() {
    mDropDownAccountAdapter = new ArrayAdapter<>(getMainActivity(), android.R.layout.simple_spinner_item, mTinhThanhListString);
    mDropDownAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    mSpnTinhThanh.setAdapter(mDropDownAccountAdapter);
  }

  public void getProvinceIdAfterChange(){
    mSpnTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Row 0 is the prompt and is ignored. Row p maps to arrayListProvinces item p - 1. The
        // payment code comes from mapProvinceCode and is null when the id is not in the map.
        // District and ward choices are cleared before the new fetch so that an old district is
        // never paired with the new province.
        if(position!=0){
          mProvinceId = arrayListProvinces.get(position-1).getProvinceId();
          mMaTinhCode = mapProvinceCode.get(mProvinceId);
          resetQuanHuyen();
          resetPhuongXa();
          initQuanHuyen(mProvinceId);
        }

      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        mProvinceId="";
        mMaTinhCode="";
      }
    });
  }

  /**
   * Sets mProvinceId to the id of the last province whose name equals mMaTinhCode. If no name
   * matches, mProvinceId is left unchanged.
   */
  private void getProvinceIdFirstTime(){
    if(arrayListProvinces!=null && arrayListProvinces.size()>0){
      for (int i=0;i<arrayListProvinces.size();i++){
        if(mMaTinhCode.equals(arrayListProvinces.get(i).getProvinceName())){
          mProvinceId = arrayListProvinces.get(i).getProvinceId();
        }
      }
    }
  }

  private void initSpinnerTinhThanh() {
    // Rebuilds the names in place rather than replacing the list, because the province adapter
    // wraps this exact list object. The prompt is added only when at least one province exists,
    // which keeps row p aligned with province item p - 1.
    if(mTinhThanhListString.size()>0) mTinhThanhListString.clear();
    if(arrayListProvinces!=null) {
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
   * Builds and posts the registration request. A null session, province code, address or contact
   * is simply not set. A null district, commune, name or OTP is sent as an empty string. The
   * registration number is always read from the phone field.
   */
  private void dangKyMultiSim(String provinceCode,
                              String address,
                              String contact,
                              String date,
                              String district,
                              String commune,
                              String name,
                              String otp) {
    DangKyMultiSimPostModel commonPostModel = new DangKyMultiSimPostModel();
    if(AppVNPT.API_SESSION_ID!=null) commonPostModel.setSession(AppVNPT.API_SESSION_ID);
    commonPostModel.setReg_number(mEtPhone4g.getText().toString());
    if(provinceCode!=null) commonPostModel.setProvinceCode(provinceCode);
    if(address!=null) commonPostModel.setAddress(address);
    if(contact!=null) commonPostModel.setContact(contact);
    if(district!=null) commonPostModel.setDistrict(district);
    else commonPostModel.setDistrict("");
    if(commune!=null) commonPostModel.setCommune(commune);
    else commonPostModel.setCommune("");
    if(name!=null) commonPostModel.setName(name);
    else commonPostModel.setName("");
    if(otp!=null) commonPostModel.setOtp(otp);
    else commonPostModel.setOtp("");
    showLoading();
    Log.d("minh.tran","Dang ki MultiSim");
    apiService.postDangKyMultiSim(commonPostModel).enqueue(new Callback<CommonModel>() {
      @Override
      public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
        try{
          if (response.isSuccessful()) {
            hideLoading();
            if(response.body()!=null){
              hideLoading();
              if(response.body().getErrorCode()!=null){
                if(response.body().getErrorCode().equals("0")){
                  AppVNPT.getInstance().sendEventLog("Quan_ly_Multi_SIM", "success", 1);
                  showDialogAlertMultiSim(getMainActivity(),getString(R.string.tv_dang_ky_thanh_cong_multisim));
                }else {
                  AppVNPT.getInstance().sendEventLog("Quan_ly_Multi_SIM", "fail", 1);
                  if(response.body().getMessage()!=null && !response.body().getMessage().equals("")){
                    DialogUtils.showDialogAlert(getMainActivity(),response.body().getMessage());
                  }
                }
              }else {
                AppVNPT.getInstance().sendEventLog("Quan_ly_Multi_SIM", "fail", 1);
                hideLoading();
              }
            }else {
              AppVNPT.getInstance().sendEventLog("Quan_ly_Multi_SIM", "fail", 1);
              hideLoading();
            }
          } else {
            AppVNPT.getInstance().sendEventLog("Quan_ly_Multi_SIM", "fail", 1);
            hideLoading();
          }
        }catch (Exception e){
          AppVNPT.getInstance().sendEventLog("Quan_ly_Multi_SIM", "fail", 1);
        }

      }

      @Override
      public void onFailure(Call<CommonModel> call, Throwable t) {
        AppVNPT.getInstance().sendEventLog("Quan_ly_Multi_SIM", "fail", 1);
        hideLoading();
        // getString needs the fragment attached, so the timeout toast is shown only while the
        // fragment is still added.
        if(getMainActivity()!=null && isAdded()){
          showToast(getString(R.string.error_time_out));
        }
      }
    });
  }

  /**
   * Collects every missing field into one message, joined with newlines, shows it as a long toast,
   * and returns true only when nothing is missing. For example, a form missing only the province
   * and the address yields two lines. The address and the name are trimmed before checking. The
   * two phone fields and the district and ward fields are not trimmed, so text made only of spaces
   * passes for those.
   */
  public boolean onValidateSubmit() {
    String errorString = "";
    if (mProvinceId.equals("")) {
      if (!TextUtils.isEmpty(errorString)) {
        errorString += "\n" + getContext().getString(R.string.tv_chon_tinh_tp);
      } else {
        errorString += getContext().getString(R.string.tv_chon_tinh_tp);
      }
    }

    if (mEtPhone4g.getText().toString().equals("")) {
      if (!TextUtils.isEmpty(errorString)) {
        errorString += "\n" + getContext().getString(R.string.tv_request_phone_number);
      } else {
        errorString += getContext().getString(R.string.tv_request_phone_number);
      }
    }

    if (mEtPhoneContact.getText().toString().equals("")) {
      if (!TextUtils.isEmpty(errorString)) {
        errorString += "\n" + getContext().getString(R.string.tv_moi_nhap_so_lien_he);
      } else {
        errorString += getContext().getString(R.string.tv_moi_nhap_so_lien_he);
      }
    }

    if (mEtQuanHuyen.getText().toString().equals("")) {
      if (!TextUtils.isEmpty(errorString)) {
        errorString += "\n" + getContext().getString(R.string.tv_pls_enter_quan_huyen);
      } else {
        errorString += getContext().getString(R.string.tv_pls_enter_quan_huyen);
      }
    }

    if (mEtPhuongXa.getText().toString().equals("")) {
      if (!TextUtils.isEmpty(errorString)) {
        errorString += "\n" + getContext().getString(R.string.tv_pls_enter_phuong_xa);
      } else {
        errorString += getContext().getString(R.string.tv_pls_enter_phuong_xa);
      }
    }

    if (mEtDiaChi.getText().toString().trim().equals("")) {
      if (!TextUtils.isEmpty(errorString)) {
        errorString += "\n" + getContext().getString(R.string.tv_pls_enter_address);
      } else {
        errorString += getContext().getString(R.string.tv_pls_enter_address);
      }
    }

    Log.d("minh.tran","Ho ten :"+mEtTenThueBao.getText().toString());
    if (mEtTenThueBao.getText().toString().trim().equals("")) {
      if (!TextUtils.isEmpty(errorString)) {
        errorString += "\n" + getContext().getString(R.string.tv_pls_enter_name);
      } else {
        errorString += getContext().getString(R.string.tv_pls_enter_name);
      }
      Log.d("minh.tran","errorString = "+errorString);
    }

    if (!TextUtils.isEmpty(errorString)) {
      Toast.makeText(getMainActivity(), errorString, Toast.LENGTH_LONG).show();
      return false;
    } else {
      return true;
    }
  }

  /**
   * Clears both parallel district lists together with the selected id and name, and refreshes the
   * spinner, and empties the district field.
   */
  private void resetQuanHuyen() {
    mQuanHuyenList.clear();
    mQuanHuyenListString.clear();
    mDistrictName = "";
    mDistrictId = "";
    mEtQuanHuyen.setText("");
    // The adapter wraps the list that was just cleared, so without this refresh the spinner would
    // keep showing the old rows.
    mDropDownQuanHuyenAdapter.notifyDataSetChanged();
  }

  /**
   * Clears both parallel ward lists together with the selected id and name, and refreshes the
   * spinner, and empties the ward field.
   */
  private void resetPhuongXa() {
    mPhuongXaList.clear();
    mPhuongXaListString.clear();
    mPhuongXaName = "";
    mPhuongXaId = "";
    mEtPhuongXa.setText("");
    mDropDownPhuongXaAdapter.notifyDataSetChanged();
  }
  /**
   * Binds the district spinner to mQuanHuyenListString. It is called once, before any district
   * data arrives.
   */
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
   * Registers the district listener; nothing is returned. Picking a row other than the prompt
   * stores the district id and name and copies the name into the district text field that is
   * validated and sent. It then clears the wards and fetches the wards for the current province
   * and this district.
   */
  public void getDistrictId(){
    mSpQuanHuyen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        if (position != 0) {
          mDistrictId = mQuanHuyenList.get(position - 1).getDistrictId();
          mDistrictName = mQuanHuyenList.get(position - 1).getDistrictName();
          mEtQuanHuyen.setText(mDistrictName);
          resetPhuongXa();
          initPhuongXa(mProvinceId,mDistrictId);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        mDistrictId = "";
        mDistrictName = "";
      }
    });
  }

  /**
   * Registers the ward listener. Picking a row other than the prompt stores the ward id and name
   * and copies the name into the ward text field that is validated and sent.
   */
  public void getPreInctId(){
    mSpPhuongXa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        if (position != 0) {
          mPhuongXaId = mPhuongXaList.get(position - 1).getPrecInctId();
          mPhuongXaName = mPhuongXaList.get(position - 1).getPrecintName();
          mEtPhuongXa.setText(mPhuongXaName);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        mPhuongXaId = "";
        mPhuongXaName = "";
      }
    });
  }

  /**
   * Fetches the districts for a province. The loading indicator is shown first, and the request is
   * sent only for a non-null, non-empty id.
   */
  private void initQuanHuyen(String provinceId) {
    QuanHuyenPostModel quanHuyenPostModel = new QuanHuyenPostModel();
    showLoading();
    if (provinceId != null && !provinceId.equals("")) {
      quanHuyenPostModel.setProvinceId(provinceId);
      quanHuyenPostModel.setSessionId(AppVNPT.API_SESSION_ID);
      apiService.postQuanHuyenDangKy(quanHuyenPostModel).enqueue(new Callback<QuanHuyenDangKy>() {
        @Override
        public void onResponse(Call<QuanHuyenDangKy> call, Response<QuanHuyenDangKy> response) {
          try {
            if (response.isSuccessful()) {
              if (response.body() != null) {
                hideLoading();
                // Both lists are cleared before they are refilled, so a repeated response cannot
                // append duplicate rows.
                if (mQuanHuyenList.size() > 0)
                  mQuanHuyenList.clear();
                if (mQuanHuyenListString.size() > 0)
                  mQuanHuyenListString.clear();
                if (response.body().getResult() != null) {
                  if (response.body().getResult().size() > 0) {
                    // A non-empty result hides the manual district field and refills the prompt
                    // and names. The isAdded check guards getString, which needs the fragment
                    // attached.
                    mEtQuanHuyen.setVisibility(View.INVISIBLE);
                    if (isAdded()) {
                      mQuanHuyenList.addAll(response.body().getResult());
                      mQuanHuyenListString.add(getString(R.string.tv_chon_quan_huyen_order));
                      for (int i = 0; i < mQuanHuyenList.size(); i++) {
                        mQuanHuyenListString.add(mQuanHuyenList.get(i).getDistrictName());
                      }
                      mDropDownQuanHuyenAdapter.notifyDataSetChanged();
                    }
                  } else {
                    // An empty result shows the district field for manual entry and clears both
                    // the district and ward selections.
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
          hideLoading();
          resetQuanHuyen();
          resetPhuongXa();
          if(getMainActivity()!=null && isAdded()){
            showToast(getString(R.string.error_time_out));
          }
        }
      });
    }
  }

  /**
   * Fetches the wards for a province and district. The request is sent only when both ids are
   * non-null and non-empty.
   */
  private void initPhuongXa(String provinceId, String districtId) {
    PhuongXaPostModel phuongXaPostModel = new PhuongXaPostModel();
    showLoading();
    if (provinceId != null && districtId != null && !provinceId.equals("") && !districtId.equals("")) {
      phuongXaPostModel.setProvinceId(provinceId);
      phuongXaPostModel.setDistrictId(districtId);
      phuongXaPostModel.setSessionId(AppVNPT.API_SESSION_ID);
      apiService.postPhuongXa(phuongXaPostModel).enqueue(new Callback<PhuongXaDangKy>() {
        @Override
        public void onResponse(Call<PhuongXaDangKy> call, Response<PhuongXaDangKy> response) {
          try {
            if (response.isSuccessful()) {
              if (response.body() != null) {
                hideLoading();
                if (mPhuongXaList.size() > 0)
                  mPhuongXaList.clear();
                if (mPhuongXaListString.size() > 0)
                  mPhuongXaListString.clear();
                if (response.body().getResult() != null) {
                  if (response.body().getResult().size() > 0) {
                    mEtPhuongXa.setVisibility(View.INVISIBLE);
                    mPhuongXaList.addAll(response.body().getResult());
                    mPhuongXaListString.add(getString(R.string.tv_chon_phuong_xa));
                    for (int i = 0; i < mPhuongXaList.size(); i++) {
                      mPhuongXaListString.add(mPhuongXaList.get(i).getPrecintName());
                    }
                    mDropDownPhuongXaAdapter.notifyDataSetChanged();
                  } else {
                    // An empty result shows the ward field for manual entry. The lists were
                    // already cleared above, so the refresh leaves the spinner empty.
                    mEtPhuongXa.setVisibility(View.VISIBLE);
                    mDropDownPhuongXaAdapter.notifyDataSetChanged();
                  }
                } else {
                  // The ward field is shown for manual entry when the result is null or empty.
                  mEtPhuongXa.setVisibility(View.VISIBLE);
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
            // Any exception while handling the response clears the ward selection.
            resetPhuongXa();
          }
        }

        @Override
        public void onFailure(Call<PhuongXaDangKy> call, Throwable t) {
          hideLoading();
          resetPhuongXa();
          if(getMainActivity()!=null && isAdded()){
            showToast(getString(R.string.error_time_out));
          }
        }
      });
    }
  }

  /**
   * Fetches the province list that fills the spinner. It caches the list in SharePref and appends
   * it to arrayListProvinces. The order matters. The adapter must exist before
   * initSpinnerTinhThanh notifies it, and the selection listener is attached only after the names
   * are in place. A null or empty result leaves the spinner without an adapter.
   */
  private void getListProvince1800() {
    CommonPostModel commonPostModel = new CommonPostModel();
    commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
    apiService.postProvince1800(commonPostModel).enqueue(new Callback<Province1800Model>() {
      @Override
      public void onResponse(Call<Province1800Model> call, Response<Province1800Model> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              if (response.body().getResult() != null) {
                if (response.body().getResult().size() > 0) {
                  SharePref.storeArrayListProvince1800(response.body().getResult());
                  arrayListProvinces.addAll(response.body().getResult());
                  customSpinner();
                  getProvinceIdFirstTime();
                  initSpinnerTinhThanh();
                  getProvinceIdAfterChange();
                }
              }
            }
          } else {
            // A non-success response shows the raw error body text as a toast. A failure to read
            // that body is swallowed by the catch below.
            showToast(response.errorBody().string());
          }
        } catch (Exception e) {
        }
      }

      @Override
      public void onFailure(Call<Province1800Model> call, Throwable t) {
        if(getMainActivity()!=null && isAdded()){
          showToast(getString(R.string.error_time_out));
        }
      }
    });
  }

  /**
   * Fetches the provinces with their payment codes, stores them in SharePref and reads them back.
   * It then maps each province id to its payment code, and a later entry with the same id
   * overwrites an earlier one. Only a successful response with a body goes on to the spinner
   * request.
   */
  private void getListProvince() {
    ProvincesPostModel post_model = new ProvincesPostModel();
    apiService.postProvinceList(post_model).enqueue(new Callback<ProvincesModel>() {
      @Override
      public void onResponse(Call<ProvincesModel> call, Response<ProvincesModel> response) {

        if (response.isSuccessful()) {
          if (response.body() != null) {
            SharePref.storeArrayListProvince(response.body().getResult());
            arrayListProvincesWithCode = SharePref.loadProvinceList();
            for (ProvincesModel.ProvicesListModel model : arrayListProvincesWithCode) {
              mapProvinceCode.put(model.getProvinceId(), model.getPaymentCode());
            }

            getListProvince1800();
          }
        } else {
          if (isAdded()) {
            try {
              Toast.makeText(getMainActivity(), response.errorBody().string(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }

      @Override
      public void onFailure(Call<ProvincesModel> call, Throwable t) {
        if(getMainActivity()!=null && isAdded()){
          showToast(getString(R.string.error_time_out));
        }
      }
    });
  }

  /**
   * Opens a non-cancelable OTP dialog that dims what lies behind it to 0.6. Confirm with an empty
   * code shows a toast and keeps the dialog open. Confirm with a code posts the registration and
   * dismisses the dialog. Cancel only dismisses, and no registration is sent.
   */
  private void showDialogEnterOTP(String msisdn) {
    Dialog dialog = new Dialog(getMainActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dialog_alert_enter_otp);
    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    lp.dimAmount = 0.6f;
    dialog.getWindow().setAttributes(lp);
    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    RelativeLayout mBtnConfirm, mBtnCancel;
    TextView mTvMessage;
    mBtnConfirm = (RelativeLayout) dialog.findViewById(R.id.rlButtonConfirm);
    mBtnCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
    mTvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
    EditText etOtp = (EditText) dialog.findViewById(R.id.etOtp);

    mBtnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(!etOtp.getText().toString().equals("")){
          QuanLyMultiSimFragment.this.showLoadingWithout();
          // The payment code stands for the province, and the district and ward are sent as the
          // text of their fields, not as their ids.
          dangKyMultiSim(mMaTinhCode,
                  mEtDiaChi.getText().toString(),
                  mEtPhoneContact.getText().toString(),
                  CommonUtils.getCurrentDate(),
                  mEtQuanHuyen.getText().toString(),
                  mEtPhuongXa.getText().toString(),
                  mEtTenThueBao.getText().toString(),
                  etOtp.getEditableText().toString());
          dialog.dismiss();
        }else {
          Toast.makeText(getMainActivity(),getString(R.string.tv_request_otp),Toast.LENGTH_SHORT).show();
        }

      }
    });

    mBtnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * Requests an OTP for the number and opens the OTP entry dialog on success.
   */
  private void sendOTP(String msisdn) {
    // Requests an OTP under the purpose key multisim_reg. An error code of "0", compared
    // case-insensitively, shows a toast with the number and opens the OTP dialog. Other codes show
    // the server message. The loading indicator is hidden on every callback path. That includes a
    // null body, whose exception is caught.
    showLoadingWithout();
    try {
      SendOTPModel mSendOtpModel = new SendOTPModel(msisdn, "multisim_reg");
      apiService.postSendOTP(mSendOtpModel).enqueue(new Callback<SendOTPResponse>() {
        @Override
        public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
          try {
            if (response.isSuccessful()) {
              SendOTPResponse mSendOTPResponse = response.body();
              Log.d(TAG, "error_code: " + mSendOTPResponse.getErrorCode());
              if (mSendOTPResponse.getErrorCode().equalsIgnoreCase("0")) {
                Toast.makeText(getContext(), String.format(getString(R.string.tv_history_otp), msisdn), Toast.LENGTH_SHORT).show();
                showDialogEnterOTP(msisdn);
              } else {
                DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
              }
            } else {
              Log.d(TAG, "Failed: " + response.errorBody());
            }
            hideLoadingWithout();
          } catch (Exception e) {
            hideLoadingWithout();
          }
        }

        @Override
        public void onFailure(Call<SendOTPResponse> call, Throwable t) {
          hideLoadingWithout();
        }
      });

    } catch (Exception ex) {
      Log.d(TAG, "Failed:" + ex.getMessage());
    }
  }

  /**
   * Shows a cancelable message dialog. Its button closes this fragment before dismissing the
   * dialog, so a successful registration ends on the previous screen.
   */
  public void showDialogAlertMultiSim(Context context, String message) {
    String fullDate = CommonUtils.getCurrentDateFullForm();
    final Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(true);
    dialog.setContentView(R.layout.dialog_alert_message);

    RelativeLayout mBtnConfirm;
    TextView mTvMessage;
    mBtnConfirm = (RelativeLayout) dialog.findViewById(R.id.rlButtonDismiss);
    mTvMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);

    mTvMessage.setText(message);
    mBtnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getMainActivity().finishFragment();
        dialog.dismiss();
      }
    });
    dialog.show();
  }
}
