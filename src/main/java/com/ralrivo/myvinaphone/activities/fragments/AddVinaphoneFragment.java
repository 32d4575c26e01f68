/*
 * Lets the user register another phone number for account management: they type the number,
 * request an OTP for it, type the OTP and submit. The OTP request and the add-account request are
 * sent asynchronously through apiService (set in onInitData), and every outcome is reported with a
 * toast. A successful add posts EventBus events, pops this fragment and logs an analytics event.
 * Each way out (toolbar back icon, hardware back key, home item, successful add) decrements
 * MainActivity.page_select_from_menu_amount once, and the home path can reselect the bottom
 * navigation item navId.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.AddAccountManageEvent;
import com.ralrivo.myvinaphone.activities.models.MobileAddAccountModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileAddAccountPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddVinaphoneFragment extends BaseFragment implements TextView.OnEditorActionListener {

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
    /**
     * Created in onInitData; both request methods dereference it, so they need onInitData to have
     * run first.
     */
    private APIService apiService;
    /**
     * Login session token read from SharePref in onSetupCreateView; it is "" when nothing was
     * stored under "login_session".
     */
    private String session;
    private String msisdn;
    /**
     * Bottom navigation item id to reselect when leaving through the home item; it comes from the
     * fragment arguments.
     */
    private int navId;

    /**
     * Always create the fragment through this factory: onCreate reads "navId" from getArguments(),
     * which has no Bundle to read otherwise.
     */
    public static AddVinaphoneFragment newInstance(int navigationId) {
        AddVinaphoneFragment fragment = new AddVinaphoneFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("navId", navigationId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the android.R.id.home item.
        setHasOptionsMenu(true);
        navId = getArguments().getInt("navId");
    }



    @Override
    public int getFrameContainer() {
        return R.layout.fragment_add_account_vinaphone;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }
    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Leaving through the toolbar icon keeps MainActivity's page counter in step by
        // decrementing it once, as the other exit paths do.
        getMainActivity().finishFragment();
        ((MainActivity) getActivity()).page_select_from_menu_amount -- ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMainActivity();
    }

    @Override
    public void onPause() {
        getMainActivity();
        super.onPause();
    }
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        mTvTitleToolbar.setText(getResources().getString(R.string.sDangKyQlVina));
        try {
            // Both reads fall back to "" when nothing is stored, and any exception only prints a
            // stack trace, leaving the fields as they were.
            msisdn = SharePref.read("login_msisdn","");
            session = SharePref.read("login_session","");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        // newInstance stores only "navId", so this is "" unless the caller added a "phone"
        // argument; the field is prefilled only when one is given.
        String phone = getArguments().getString("phone","");
        if (!phone.equals("")){
            etPhoneNumber.setText(phone);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles one back press once, not once for the down
                // event and again for the up event; other keys return false and go on to normal
                // handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getMainActivity().finishFragment();
                    ((MainActivity) getActivity()).page_select_from_menu_amount -- ;
                    return true;
                }
                return false;
            }
        });
        etOtp.setOnEditorActionListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.btnGetOTP)
    void onClickGetOTP(){
        // After the first request, Get OTP is replaced by the resend button, which sends the same
        // request again.
        btnGetOTP.setVisibility(View.INVISIBLE);
        btnReOtp.setVisibility(View.VISIBLE);
        postSendOTP();
    }

    @OnClick(R.id.btnReOtp)
    void onClickReGetOTP(){
        postSendOTP();
    }


    @OnClick(R.id.btnSubmit)
    void onClickSubmit(){
        onValidateRegister();
        postAddMobileAccount();
    }
    private void postSendOTP(){
        SendOTPPostModel model = new SendOTPPostModel();
        // Both tests are true only for empty text, so an empty number shows a prompt toast (while
        // attached) and sends nothing.
        if (etPhoneNumber.getText().toString().equals("") || etPhoneNumber.getText().toString().length() <= 0){
            if (isAdded()) {
                showToast(getString(R.string.tv_request_phone_number));
            }
            return;
        }else{
            model.setMsisdn(etPhoneNumber.getText().toString());
            // "mobile_add_account" names the OTP purpose to the server, so the code sent matches
            // the add-account request below.
            model.setOtpService("mobile_add_account");

            apiService.postSendOTP(model).enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                    try {
                        // Message choice: success with a body shows the server message; an error
                        // status with a parseable body also shows the server message; otherwise
                        // the HTTP status message is shown. Exceptions here are swallowed.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                showToast(response.body().getMessage());
                            }
                        } else if (response.body() != null) {
                            showToast(response.body().getMessage());
                        } else {
                            showToast(response.message());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                    // The isAdded check is needed because getString requires the fragment to be
                    // attached, and the call can fail after the user has left.
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            });
        }

    }

    private void postAddMobileAccount(){
        MobileAddAccountPostModel model = new MobileAddAccountPostModel();

        if (session.equals("") || session.length() <=0){

        }else {
            model.setSession(session);
        }

        // An empty number or an empty OTP returns without a request or a toast; onValidateRegister
        // is what shows the prompt for these cases.
        if (etPhoneNumber.getText().toString().equals("") || etPhoneNumber.getText().toString().length() <= 0){
            return;
        }else {
            model.setNewAccount(etPhoneNumber.getText().toString());
        }

        if (etOtp.getText().toString().equals("") || etOtp.getText().toString().length() <=0){
         return;
        }else {
            model.setOtp(etOtp.getText().toString());
            // The loading indicator starts only once both inputs passed, and every response and
            // failure branch below hides it again.
            showLoading();
            apiService.postAddMobileAccount(model).enqueue(new Callback<MobileAddAccountModel>() {
                @Override
                public void onResponse(Call<MobileAddAccountModel> call, Response<MobileAddAccountModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                hideLoading();
                                // An errorCode of "0" means the account was added; any other code
                                // shows the server message and keeps the user on this screen to
                                // retry.
                                if (response.body().getErrorCode().equals("0")) {

                                    showToast(response.body().getMessage());
                                    EventBus mEvent = EventBus.getDefault();
                                    // Subscribers listening for AddAccountManageEvent can react to
                                    // the new account; a plain Boolean true is posted afterwards
                                    // as a second event.
                                    mEvent.post(new AddAccountManageEvent());
                                    getActivity().getSupportFragmentManager().popBackStack();
                                    ((MainActivity) getActivity()).page_select_from_menu_amount -- ;
                                    AppVNPT.getInstance().sendEventLog("Dang_ky_quan_ly_So_di_dong","success",1);
                                    mEvent.post(true);

                                } else {
                                    showToast(response.body().getMessage());
                                }
                            } else {
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                            if (response.body() != null && response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            } else {
                                showToast(response.message());
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<MobileAddAccountModel> call, Throwable t) {
                    hideLoading();
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            });
        }

    }
    /**
     * Collects one message per empty field, joined by a newline, and shows them together in a
     * single long toast. Example: with both fields empty it shows the phone prompt, a line break,
     * then the OTP prompt, and returns false; it returns true only when both are filled.
     */
    public boolean onValidateRegister() {

        String MessageStr = "";

        if (etPhoneNumber.getText().toString().equals("") || etPhoneNumber.getText().toString().length() <= 0) {
            if(!TextUtils.isEmpty(MessageStr))
                MessageStr = MessageStr + "\n" + this.getContext().getString(R.string.tv_request_phone_number);
            else
                MessageStr = MessageStr + this.getContext().getString(R.string.tv_request_phone_number);
        }

        if (etOtp.getText().toString().equals("") || etOtp.getText().toString().length() <= 0) {
            if(!TextUtils.isEmpty(MessageStr))
                MessageStr = MessageStr + "\n" + this.getContext().getString(R.string.tv_request_otp);
            else
                MessageStr = MessageStr + this.getContext().getString(R.string.tv_request_otp);
        }

        if(!TextUtils.isEmpty(MessageStr)) {
            Toast.makeText(getMainActivity(), MessageStr, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including items other than home, so the menu event never
        // reaches later handlers.
        switch (item.getItemId()) {
            case android.R.id.home:
                System.err.println("=============="+getActivity().getFragmentManager().getBackStackEntryCount());
                // With more than one back stack entry, this fragment is popped and the counter
                // decremented; bottom navigation is reset to navId only once the counter reaches 0
                // or below. Example: counter 1 becomes 0, so navId is selected; counter 2 becomes
                // 1, so nothing is selected.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    ((MainActivity) getActivity()).page_select_from_menu_amount -- ;
                    if(((MainActivity)getActivity()).page_select_from_menu_amount <= 0) {
                        BottomNavigationViewEx bottomNavigation = (BottomNavigationViewEx) getActivity().findViewById(R.id.bottom_navigation);
                        bottomNavigation.setSelectedItemId(navId);
                    }
                } else {
                    // When this is the last entry, the activity's own back handling runs,
                    // MainActivity is told the return came from the menu, and navId is selected at
                    // once.
                    getActivity().onBackPressed();
                    ((MainActivity)getActivity()).backFromMenu(true);
                    BottomNavigationViewEx bottomNavigation = (BottomNavigationViewEx) getActivity().findViewById(R.id.bottom_navigation);
                    bottomNavigation.setSelectedItemId(navId);
                }
                break;
        }

        return true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The OTP field's Done key does the same as the submit button; any Done action is consumed
        // with true, and other actions return false so the keyboard handles them.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            switch (v.getId()) {
                case R.id.etOtp:
                    onValidateRegister();
                    postAddMobileAccount();
                    break;
            }
            return true;

        }
        return false;
    }
}
