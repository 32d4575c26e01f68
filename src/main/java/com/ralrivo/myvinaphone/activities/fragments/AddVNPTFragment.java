/*
 * Screen that adds a phone number to the signed-in account in two steps: the user enters a prefix
 * and a number and requests a voice OTP for the combined number, then submits that OTP. The login
 * msisdn and session are read from SharePref when the view is set up, and the session goes with
 * the registration request. Both network calls use the APIService from APIUtils and report their
 * results as toasts. A successful registration posts an AddAccountManageEvent on the default
 * EventBus and pops the back stack. onClickBack, the back key, a successful registration and the
 * home item with more than one back-stack entry each decrement
 * MainActivity.page_select_from_menu_amount.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.AddAccountManageEvent;
import com.ralrivo.myvinaphone.activities.models.MobileAddAccountModel;
import com.ralrivo.myvinaphone.activities.models.PostOTPVoiceSendModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileAddAccountPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PostOTPVoiceModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddVNPTFragment extends BaseFragment {

  /**
   * This is the bottom-navigation item id passed to newInstance. onOptionsItemSelected reselects
   * it so the bar returns to that tab.
   */
  private int navId;
  private APIService apiService;
  private String msisdn;
  /**
   * When it is empty, registerVNPTPhone leaves the session off the request.
   */
  private String session;

  @BindView(R.id.tvTitleToolbar)
  TextView mTvTitleToolbar;
  @BindView(R.id.ivBack)
  ImageView mIvBack;

  @BindView(R.id.etPhoneNumber)
  EditText etPhoneNumber;
  @BindView(R.id.btnGetOTP)
  Button btnGetOTP;
  @BindView(R.id.etOtp)
  EditText etOtp;
  @BindView(R.id.btnReOtp)
  Button btnReOtp;
  @BindView(R.id.btnSubmit)
  Button btnSubmit;
  @BindView(R.id.etPrefixVNPT)
  EditText mEtDauSo;


  @Override
  public int getFrameContainer() {
    return R.layout.fragment_add_account_vnpt;
  }

  @Override
  public boolean isShowBackButton() {
    return false;
  }

  /**
   * The id is stored under "navId" and read back in onCreate, so the fragment must be created
   * through this method: getArguments() has no such bundle otherwise.
   */
  public static AddVNPTFragment newInstance(int menuNavId) {
    AddVNPTFragment myDataDeclareFragment = new AddVNPTFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("navId", menuNavId);
    myDataDeclareFragment.setArguments(bundle);
    return myDataDeclareFragment;
  }

  public AddVNPTFragment() {
    // Required empty public constructor
  }

  @Override
  public void setupActionBar() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This is needed for onOptionsItemSelected to receive the home item.
    setHasOptionsMenu(true);
    navId = getArguments().getInt("navId");
  }

  @OnClick(R.id.ivBack)
  void onClickBack() {
    getMainActivity().finishFragment();
    // The hosting activity must be a MainActivity for this cast, which applies to every back path
    // here.
    --((MainActivity) getActivity()).page_select_from_menu_amount;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (getMainActivity() != null) {
    }
  }

  @Override
  protected void onInitData() {
    apiService = APIUtils.getSOService();
    // The resend button stays hidden until onClickGetOTP first reveals it.
    btnReOtp.setVisibility(View.GONE);

  }

  @Override
  protected void onSetupCreateView() {
    super.onSetupCreateView();
    try {
      // Both values default to an empty string when the key has not been stored.
      msisdn = SharePref.read("login_msisdn", "");
      session = SharePref.read("login_session", "");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The root view must be focusable and focused for its key listener to receive the back key.
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP is consumed, so each back press pops once. The ACTION_DOWN falls through
        // as false.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
          getActivity().getSupportFragmentManager().popBackStack();
          --((MainActivity) getActivity()).page_select_from_menu_amount;
          return true;
        }
        return false;
      }
    });
    mTvTitleToolbar.setText(getMainActivity().getText(R.string.tv_dk_ql_vnpt));

  }

  @OnClick(R.id.btnGetOTP)
  void onClickGetOTP() {
    // The first request swaps Get OTP for the resend button. INVISIBLE keeps the button's layout
    // space, so the row does not shift.
    btnGetOTP.setVisibility(View.INVISIBLE);
    btnReOtp.setVisibility(View.VISIBLE);

    getOTPVoice();
  }

  @OnClick(R.id.btnReOtp)
  void onClickReOtp() {
    getOTPVoice();
  }

  private void getOTPVoice() {
    // The phone value is the prefix text followed by the number text: prefix "024" and number
    // "1234567" give "0241234567".
    String phone = mEtDauSo.getText().toString()+etPhoneNumber.getText().toString();
    // Loading is shown before validation, so every early exit below has to call hideLoading.
    showLoading();
    if (!onValidatePhoneNumber()) {
      hideLoading();
      return;
    }
    // Once onValidatePhoneNumber has passed, both fields are non-empty, so phone is non-empty
    // here.
    if (!phone.equals("")) {
      PostOTPVoiceModel postModel = new PostOTPVoiceModel();
      postModel.setMsisdn(phone);
      postModel.setOtpService("phone_add_account");
      apiService.postOTPVoice(postModel).enqueue(new Callback<PostOTPVoiceSendModel>() {
        @Override
        public void onResponse(Call<PostOTPVoiceSendModel> call, Response<PostOTPVoiceSendModel> response) {
          try {
            // A successful body shows its message whatever the result was. Each branch calls
            // hideLoading so the indicator does not stay up.
            if (response.isSuccessful()) {
              if (response.body() != null) {
                hideLoading();
                if (response.body().getMessage()!=null) {
                  showToast(response.body().getMessage());
                } else hideLoading();
              } else hideLoading();
            } else {
              hideLoading();
            }
          } catch (Exception e) {
          }
        }

        @Override
        public void onFailure(Call<PostOTPVoiceSendModel> call, Throwable t) {
          // The timeout toast is shown only while the fragment is attached, because getString
          // needs a context.
          if (getMainActivity() != null && isAdded()) showToast(getString(R.string.error_time_out));
          hideLoading();
        }
      });
    }
  }


  @OnClick(R.id.btnSubmit)
  void onClickSubmit() {
    // onValidateRegister toasts the list of missing fields. registerVNPTPhone then repeats its own
    // emptiness checks and sends a request only when the number, prefix and OTP are all present.
    showLoading();
    onValidateRegister();
    hideLoading();
    registerVNPTPhone();
  }

  private void registerVNPTPhone() {
    showLoading();
    MobileAddAccountPostModel postModel = new MobileAddAccountPostModel();
    // The session is attached only when it is non-empty.
    if (!(session.equals("")) && (session.length() > 0))
      postModel.setSession(session);
    if (!(etPhoneNumber.getText().toString().equals("")) && (etPhoneNumber.getText().toString().length() > 0)) {
      if (!(mEtDauSo.getText().toString().equals("")) && (mEtDauSo.getText().toString().length() > 0)) {
        // Only numbers whose prefix starts with "02" are sent as the new account (prefix plus
        // digits, the line the voice OTP was read to); any other prefix just shows a re-entry toast.
        if (mEtDauSo.getText().toString().startsWith("02")){
          postModel.setNewAccount(mEtDauSo.getText().toString()+etPhoneNumber.getText().toString());
        }else {
          showToast(getString(R.string.tv_request_re_enter_vnpt));
          hideLoading();
          return;
        }
        // An empty OTP ends with only hideLoading. The missing-field toast has already come from
        // onValidateRegister.
        if (!(etOtp.getText().toString().equals("")) && (etOtp.getText().toString().length() > 0)) {
          postModel.setOtp(etOtp.getText().toString());
          apiService.postAddVNPTAccount(postModel).enqueue(new Callback<MobileAddAccountModel>() {
            @Override
            public void onResponse(Call<MobileAddAccountModel> call, Response<MobileAddAccountModel> response) {
              try {
                if (response.isSuccessful()) {
                  if (response.body() != null) {
                    hideLoading();
                    // Error code "0" means success: the event is logged, the message is shown,
                    // listeners are notified and the screen is popped. Any other code only shows
                    // the server message.
                    if (response.body().getErrorCode().equals("0")) {
                      AppVNPT.getInstance().sendEventLog("Dang_ky_quan_ly_So_co_dinh", "success", 1);
                      showToast(response.body().getMessage());
                      // Any subscriber to AddAccountManageEvent is told that an account was added.
                      EventBus.getDefault().post(new AddAccountManageEvent());
                      getActivity().getSupportFragmentManager().popBackStack();
                      --((MainActivity) getActivity()).page_select_from_menu_amount;
                    } else
                    showToast(response.body().getMessage());
                  } else hideLoading();
                } else hideLoading();
              } catch (Exception e) {
              }
            }

            @Override
            public void onFailure(Call<MobileAddAccountModel> call, Throwable t) {
              if (getMainActivity() != null && isAdded())
                showToast(getString(R.string.error_time_out));
              hideLoading();
            }
          });
        } else hideLoading();
      } else hideLoading();
    } else hideLoading();
  }

  /**
   * The method builds one toast line per empty field, in the order number, prefix, OTP. For
   * example, an empty number and an empty OTP give two lines, and the method returns false. It
   * returns true only when all three fields have text.
   */
  public boolean onValidateRegister() {
    boolean result = true;
    String errMsg = "";
    if (etPhoneNumber.getText().toString().equals("") && etPhoneNumber.getText().toString().length() == 0) {
      if (!TextUtils.isEmpty(errMsg)) {
        errMsg += "\n" + getContext().getString(R.string.tv_request_phone_number);
      } else {
        errMsg += getContext().getString(R.string.tv_request_phone_number);
      }
    }
    if (mEtDauSo.getText().toString().equals("") && mEtDauSo.getText().toString().length() == 0) {
      if (!TextUtils.isEmpty(errMsg)) {
        errMsg += "\n" + getContext().getString(R.string.tv_nhap_dau_so);
      } else {
        errMsg += getContext().getString(R.string.tv_nhap_dau_so);
      }
    }
    if (etOtp.getText().toString().equals("") && etOtp.getText().toString().length() == 0) {
      if (!TextUtils.isEmpty(errMsg)) {
        errMsg += "\n" + getContext().getString(R.string.tv_request_otp);
      } else {
        errMsg += getContext().getString(R.string.tv_request_otp);
      }
    }
    if (!TextUtils.isEmpty(errMsg)) {
      Toast.makeText(getMainActivity(), errMsg, Toast.LENGTH_LONG).show();
      result = false;
    }
    return result;
  }

  /**
   * This is the same check as onValidateRegister without the OTP field. getOTPVoice runs it before
   * requesting a call.
   */
  public boolean onValidatePhoneNumber() {
    boolean result = true;
    String errMsg = "";
    if (etPhoneNumber.getText().toString().equals("") && etPhoneNumber.getText().toString().length() == 0) {
      if (!TextUtils.isEmpty(errMsg)) {
        errMsg += "\n" + getContext().getString(R.string.tv_request_phone_number);
      } else {
        errMsg += getContext().getString(R.string.tv_request_phone_number);
      }
    }
    if (mEtDauSo.getText().toString().equals("") && mEtDauSo.getText().toString().length() == 0) {
      if (!TextUtils.isEmpty(errMsg)) {
        errMsg += "\n" + getContext().getString(R.string.tv_nhap_dau_so);
      } else {
        errMsg += getContext().getString(R.string.tv_nhap_dau_so);
      }
    }
    if (!TextUtils.isEmpty(errMsg)) {
      Toast.makeText(getMainActivity(), errMsg, Toast.LENGTH_LONG).show();
      result = false;
    }
    return result;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // With more than one back-stack entry, the item pops, decrements the counter and reselects the
    // navId tab once the counter is at or below 0 (for example 1 becomes 0). Otherwise it defers
    // to the activity's back handling and backFromMenu(true) and reselects the tab.
    if (item.getItemId() == android.R.id.home) {
      System.err.println("==============" + this.getActivity().getFragmentManager().getBackStackEntryCount());
      if (this.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
        this.getActivity().getSupportFragmentManager().popBackStack();
        --((MainActivity) this.getActivity()).page_select_from_menu_amount;
        if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
          BottomNavigationViewEx navigation = this.getActivity().findViewById(R.id.bottom_navigation);
          navigation.setSelectedItemId(navId);
        }
      } else {
        this.getActivity().onBackPressed();
        MainActivity.backFromMenu(true);
        BottomNavigationViewEx navigation = this.getActivity().findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(navId);
      }
    }

    // Returning true consumes every menu item, including ones other than home.
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code must be SMS_CONSENT_REQUEST and the result must be OK. CommonUtils.getOTP
    // then pulls the code from the SMS text, and etOtp is filled so the user can submit without
    // typing it.
    if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
      String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
      String otp = CommonUtils.getOTP(message);
      etOtp.setText(otp);
    }
  }
}
