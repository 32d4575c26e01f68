/*
 * Adds fiber accounts to the user's profile in two steps: the user types or scans a bill code and
 * picks a province, then getListAccount looks up the accounts and fills a grid with the fiber
 * items returned. After a successful lookup the confirm area appears; the user requests an OTP for
 * the contact chosen in the spinner and submits everything through addMyTvAccount. mProvinceId is
 * shared state, set either by a dropdown click or by the QR scanner callback, and both validators
 * and both requests read it. mAccountList and mContactList are filled through the public
 * add/remove methods and feed the submit body and the spinner. On success an AddAccountManageEvent
 * is posted and the fragment pops itself off the back stack.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.AddFiberAccountSpinnerAdapter;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter1;
import com.ralrivo.myvinaphone.activities.adapter.MangeFiberVnnAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.AddAccountManageEvent;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.MobileAddAccountModel;
import com.ralrivo.myvinaphone.activities.models.PostOTPVoiceSendModel;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.TraCuuMyTVFiberModel;
import com.ralrivo.myvinaphone.activities.models.post_model.AddAccountMyTvPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PostOTPMyTVPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.TraCuuMyTVFiberPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that also receives scan results from QRCodeFragment through onScannerListener, because
 * it registers itself as that fragment's listener.
 */
public class AddFiberVnnFragment extends BaseFragment implements QRCodeScannerCallback {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.etInvoice)
    EditText mEtMaThanhToan;
    @BindView(R.id.btnGetOTP)
    Button mBtnGetOtp;
    @BindView(R.id.etOTP)
    EditText mEtOTP;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;
    @BindView(R.id.spinner1)
    Spinner mSpinner;
    @BindView(R.id.ivQrCode)
    ImageView mIvQrCode;
    @BindView(R.id.etNhapTinh)
    InstantAutoComplete mEtNhapTinh;
    @BindView(R.id.gridViewAccount)
    GridView gridViewAccount;
    @BindView(R.id.btnTraCuu)
    Button mBtnTraCuu;
    @BindView(R.id.lnConfirm)
    LinearLayout mLnConfirm;
    APIService apiService;
    /**
     * Replaced in onCreate by the list stored in SharePref; it may be null, which
     * onScannerListener guards against.
     */
    ArrayList<ProvincesModel.ProvicesListModel> arrayListProvinces = new ArrayList<>();
    /**
     * Province names shown in the dropdown, appended in the same order as arrayListProvinces.
     */
    private ArrayList<String> mMaTinhListString = new ArrayList<>();
    /**
     * Bottom navigation item id that is reselected when this screen is left from the toolbar home
     * button.
     */
    private int navId;
    /**
     * Login session sent with the submit; stays null if reading the preference throws.
     */
    private String session;
    /**
     * Items shown in the grid; the adapter holds this same list, so items appended by the lookup
     * appear after notifyDataSetChanged.
     */
    public ArrayList<TraCuuMyTVFiberModel.TraCuuItem> listAccountItem = new ArrayList<>();
    /**
     * Accounts sent in the submit body, and only when the list is non-empty.
     */
    private ArrayList<String> mAccountList = new ArrayList<>();
    /**
     * Backing list of the spinner adapter built in customSpinner; add/remove refresh the spinner
     * when that adapter exists.
     */
    private ArrayList<String> mContactList = new ArrayList<>();
    private AutoCompleteTextViewAdapter1 mAutoCompleteNhapTinhAdapter;
    /**
     * Empty string means no province is chosen; it is compared with equals in several places, so
     * it must never become null.
     */
    private String mProvinceId = "";
    public static final int POPUP_WINDOW_WIDTH = 900;
    private MangeFiberVnnAdapter mAccountAdapter;
    /**
     * Text of the current spinner selection, or empty when nothing is selected.
     */
    public String accountOTP = "";
    /**
     * Stores navId in the arguments, which onCreate reads back with getArguments().getInt, so
     * create this fragment through this method.
     */
    public static AddFiberVnnFragment newInstance(int navId) {
        AddFiberVnnFragment fragment = new AddFiberVnnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("navId", navId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_add_account_fibervnn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected receives the toolbar home item.
        setHasOptionsMenu(true);
        apiService = APIUtils.getSOService();
        arrayListProvinces = SharePref.loadProvinceList();
        navId = getArguments().getInt("navId");
        // A failing preference read is only logged and leaves session null, which the submit then
        // skips.
        try {
            session = SharePref.read("login_session", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // Fills the province dropdown from the list loaded in onCreate.
        setUpAutoCompleteTextViewNhapTinh(arrayListProvinces);
    }

    @OnClick(R.id.ivQrCode)
    void onClearEditTextTraCuu() {
        // Loading is shown before the permission check; checkCameraPermission shows it again and
        // hides it after 2.5 seconds.
        showLoading();
        checkCameraPermission(getMainActivity());
    }

    @OnClick(R.id.btnTraCuu)
    void onClickTraCuu(){
        // The validator toasts the missing fields; its return value is not used, and the condition
        // below checks the same fields again before the lookup runs.
        onValidateThanhToan();
        // Example: bill code entered but no province picked from the dropdown gives a province
        // toast and no request.
        if(mEtMaThanhToan.getText().length()>0 && !mEtMaThanhToan.getText().toString().equals("") && !mProvinceId.equals("")){
            getListAccount();
        }
    }

    @OnClick(R.id.btnGetOTP)
    void onClickGetOTP(){
        getOtp();
    }

    @OnClick(R.id.btnSubmit)
    void onClickBtnSubmit(){
        addMyTvAccount();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The OTP and submit area stays hidden until a lookup returns at least one result.
        mLnConfirm.setVisibility(View.GONE);
        // The root view takes focus so its key listener receives the back key.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP makes one back press pop once, not once for the down
                // and again for the up event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    ((MainActivity) getActivity()).page_select_from_menu_amount--;
                    return true;
                }
                return false;
            }
        });
        mAccountAdapter = new MangeFiberVnnAdapter(getContext(), listAccountItem, null, AddFiberVnnFragment.this, null);
        gridViewAccount.setAdapter(mAccountAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home pops this fragment when more than one entry is on the back stack and reselects
        // navId once the page counter reaches zero or below; otherwise it defers to the activity's
        // back handling. Every item is reported as handled.
        int i = item.getItemId();
        if (i == android.R.id.home) {
            System.err.println("==============" + getActivity().getFragmentManager().getBackStackEntryCount());
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getActivity().getSupportFragmentManager().popBackStack();
                ((MainActivity) getActivity()).page_select_from_menu_amount--;
                if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                    ((BottomNavigationViewEx) getActivity().findViewById(R.id.bottom_navigation)).setSelectedItemId(navId);
                }
            } else {
                getActivity().onBackPressed();
                ((MainActivity) getActivity()).backFromMenu(true);
                ((BottomNavigationViewEx) getActivity().findViewById(R.id.bottom_navigation)).setSelectedItemId(navId);
            }
        }
        return true;
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Leaves through MainActivity and decrements its page counter like the other exit paths.
        getMainActivity().finishFragment();
        ((MainActivity) getActivity()).page_select_from_menu_amount--;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMainActivity();
    }

    /**
     * Binds the spinner to mContactList and mirrors every selection into accountOTP.
     */
    public void customSpinner(){
        AddFiberAccountSpinnerAdapter adapter = new AddFiberAccountSpinnerAdapter(mContactList, getMainActivity());
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view,
                                       int index, long arg3) {
                accountOTP = arg0.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Objects.toString turns a null selection into an empty string.
                accountOTP = Objects.toString(arg0.getSelectedItem(), "");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading indicator is shown for a fixed 2500 ms on every resume, whether or not any
        // request is running.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    public void addAccountFiber(String account){
        // Duplicates are not checked, so the same account can be added twice.
        mAccountList.add(account);
    }

    public void addContactFiber(String address){
        mContactList.add(address);
        // The refresh is done only once a BaseAdapter is attached; before customSpinner runs the
        // check is false, and the change shows when the adapter is later built on this list.
        if (mSpinner.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) mSpinner.getAdapter()).notifyDataSetChanged();
        }
    }

    public void removeAccountFiber(String address){
        // ArrayList.remove(Object) drops only the first equal entry, so an account added twice
        // needs two removals.
        mAccountList.remove(address);
    }

    public void removeContactFiber(String address){
        mContactList.remove(address);
        if (mSpinner.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) mSpinner.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Validates bill code, province and OTP, then sends only the non-empty fields, leaving the
     * rest at the model's defaults.
     */
    private void addMyTvAccount(){
        AddAccountMyTvPostModel addAccountMyTvPostModel = new AddAccountMyTvPostModel();
        // Loading is shown before validation and hidden again if validation fails.
        showLoading();
        if (!onValidateSubmit()) {
            hideLoading();
            return;
        }
        if(!mEtMaThanhToan.getText().toString().equals("")){
            addAccountMyTvPostModel.setBillCode(mEtMaThanhToan.getText().toString());
        }
        if(mProvinceId!=null && !mProvinceId.equals("")){
            addAccountMyTvPostModel.setProvinceId(mProvinceId);
        }
        if(session!=null && !session.equals("")){
            addAccountMyTvPostModel.setSession(session);
        }
        // Objects.toString guards a null selection before toString is called on it.
        if(!Objects.toString(mSpinner.getSelectedItem(), "").equals("")){
            addAccountMyTvPostModel.setContact(mSpinner.getSelectedItem().toString());
        }
        if(mAccountList.size()>0){
            addAccountMyTvPostModel.setListAccount(mAccountList);
        }
        if(!mEtOTP.getText().toString().equals("")){
            addAccountMyTvPostModel.setOtp(mEtOTP.getText().toString());
        }
        apiService.postAddFiberAccount(addAccountMyTvPostModel).enqueue(new Callback<MobileAddAccountModel>() {
            @Override
            public void onResponse(Call<MobileAddAccountModel> call, Response<MobileAddAccountModel> response) {
                // Any exception while handling the response is swallowed, including one from a
                // null error code.
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            hideLoading();
                            // The server message is toasted here only on error code "0"; other
                            // codes are toasted in the else branch below.
                            if (response.body().getMessage()!=null && response.body().getErrorCode().equals("0")) {
                                showToast(response.body().getMessage());
                            }
                            if (response.body().getErrorCode().equals("0")) {
                                AppVNPT.getInstance().sendEventLog("Dang_ky_quan_ly_Home_internet", "success", 1);
                                // The event is posted before the pop so that listeners can refresh
                                // their account lists.
                                EventBus.getDefault().post(new AddAccountManageEvent());
                                getActivity().getSupportFragmentManager().popBackStack();
                                ((MainActivity) getActivity()).page_select_from_menu_amount--;
                            }else {
                                if (response.body().getMessage()!=null) {
                                    showToast(response.body().getMessage());
                                }
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                        if (response.message()!=null) {
                            showToast(response.message());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<MobileAddAccountModel> call, Throwable t) {
                hideLoading();
                // The toast is only shown while the fragment is attached, since getString needs a
                // context.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Registers the SMS receiver and starts the SMS user-consent flow with "900" as the sender
     * filter before the contact is checked; the code in the consented message is read back in
     * onActivityResult.
     */
    private void getOtp(){
        showLoading();
        getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
        SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
        PostOTPMyTVPostModel otpPostModel = new PostOTPMyTVPostModel();
        // The OTP request is only sent when a contact is selected in the spinner; otherwise only
        // the loading is hidden.
        if(!Objects.toString(mSpinner.getSelectedItem(), "").equals("")){
            otpPostModel.setContact(mSpinner.getSelectedItem().toString());
            otpPostModel.setOtpService("fiber_add_account");
            apiService.postOTPMyTV(otpPostModel).enqueue(new Callback<PostOTPVoiceSendModel>() {
                @Override
                public void onResponse(Call<PostOTPVoiceSendModel> call, Response<PostOTPVoiceSendModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // The server message is toasted for any successful HTTP response,
                                // whatever its content.
                                showToast(response.body().getMessage());
                                hideLoading();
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
                public void onFailure(Call<PostOTPVoiceSendModel> call, Throwable t) {
                    hideLoading();
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            });
        } else {
            hideLoading();
        }
    }

    /**
     * Sends bill code and province id; only error code "0" with a non-empty result changes the
     * screen, and every other outcome just hides the loading without a message.
     */
    private void getListAccount(){
        showLoading();
        TraCuuMyTVFiberPostModel traCuuMyTVFiberPostModel = new TraCuuMyTVFiberPostModel();
        if(!mEtMaThanhToan.getText().toString().equals("")){
            traCuuMyTVFiberPostModel.setBillCode(mEtMaThanhToan.getText().toString());
        }
        if(mProvinceId!=null && !mProvinceId.equals("")){
            traCuuMyTVFiberPostModel.setProvinceId(mProvinceId);
        }
        apiService.postTraCuuMyTVFiber(traCuuMyTVFiberPostModel).enqueue(new Callback<TraCuuMyTVFiberModel>() {
            @Override
            public void onResponse(Call<TraCuuMyTVFiberModel> call, Response<TraCuuMyTVFiberModel> response) {
                // Exceptions during handling are swallowed; a failure before hideLoading leaves
                // the loading visible.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                if (response.body().getResult() != null) {
                                    if (response.body().getResult().size() > 0) {
                                        hideLoading();
                                        // Keep only the fiber accounts from the lookup result
                                        for(int i=0;i<response.body().getResult().size();i++){
                                            // Example: results with product lines "fiber",
                                            // "other", "fiber" append two items to the grid.
                                            if(response.body().getResult().get(i).getProductLine().equals("fiber")) {
                                                // Items are appended, not replacing what is already
                                                // in listAccountItem.
                                                listAccountItem.add(response.body().getResult().get(i));
                                            }
                                        }
                                        mLnConfirm.setVisibility(View.VISIBLE);
                                        mAccountAdapter.notifyDataSetChanged();
                                        // The lookup button is swapped for submit, so this lookup
                                        // can be made only once per screen.
                                        mBtnTraCuu.setVisibility(View.GONE);
                                        mBtnSubmit.setVisibility(View.VISIBLE);
                                    } else {
                                        hideLoading();
                                    }
                                }else{
                                    hideLoading();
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
            public void onFailure(Call<TraCuuMyTVFiberModel> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });
    }

    public void checkCameraPermission(Context context) {
        // From Android M on, the camera permission is requested at runtime with request code 999,
        // and the scanner opens only in onPermissionReady; on older versions the permission is
        // granted at install, so the scanner opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.CAMERA},
                    999, new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            QRCodeFragment fragment = new QRCodeFragment();
                            Bundle bundle = new Bundle();
                            // Registering this fragment routes the scanned codes back to
                            // onScannerListener.
                            fragment.setOnQRCodeScannerListener(AddFiberVnnFragment.this);
                            fragment.setArguments(bundle);
                            showNext(fragment, AnimationType.Horizontal, true);
                        }

                    });
        } else {
            QRCodeFragment fragment = new QRCodeFragment();
            Bundle bundle = new Bundle();
            fragment.setOnQRCodeScannerListener(AddFiberVnnFragment.this);
            fragment.setArguments(bundle);
            showNext(fragment, AnimationType.Horizontal, true);
        }
        // This fixed 2.5 second loading runs no matter how the permission request ends.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    /**
     * Collects one string per missing field, joined by newlines; example: both fields missing
     * gives the bill code string, a newline and the province string in one long toast, and false
     * is returned.
     */
    public boolean onValidateThanhToan() {
        String message = "";
        if (mEtMaThanhToan.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            } else {
                message += "" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            }
        }
        if(mProvinceId.equals("")){
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                message += getContext().getString(R.string.tv_request_ma_tinh);
            }
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getMainActivity(), message, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Same checks as onValidateThanhToan plus the OTP field; the contact and account list are not
     * checked here.
     */
    public boolean onValidateSubmit() {
        String message = "";
        if (mEtMaThanhToan.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            } else {
                message += "" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            }
        }
        if(mProvinceId.equals("")){
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                message += getContext().getString(R.string.tv_request_ma_tinh);
            }
        }
        if(mEtOTP.getText().toString().equals("")){
            if (!TextUtils.isEmpty(message)) {
                message += "\n" + getContext().getString(R.string.tv_request_otp);
            } else {
                message += getContext().getString(R.string.tv_request_otp);
            }
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getMainActivity(), message, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Called with arrayListProvinces, so the name loop over the field and the click lookup over
     * listItems walk the same list.
     */
    private void setUpAutoCompleteTextViewNhapTinh(final ArrayList<ProvincesModel.ProvicesListModel> listItems) {
        if(listItems!=null && listItems.size()>0) {
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                mMaTinhListString.add(arrayListProvinces.get(i).getProvinceName());
            }
            mAutoCompleteNhapTinhAdapter = new AutoCompleteTextViewAdapter1(getMainActivity(),
                    R.layout.item_suggestion_list, mMaTinhListString);
            // A threshold of 0 lets suggestions show before anything is typed.
            mEtNhapTinh.setThreshold(0);
            mEtNhapTinh.setAdapter(mAutoCompleteNhapTinhAdapter);
            mAutoCompleteNhapTinhAdapter.notifyDataSetChanged();
            mEtNhapTinh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int arg2, long id) {
                    // After a pick, the field text is matched against province names ignoring
                    // case; the loop does not stop early, so if two provinces share a name the
                    // last one wins.
                    for (int i = 0; i < listItems.size(); i++) {
                        if (mEtNhapTinh.getText().toString().equalsIgnoreCase(listItems.get(i).getProvinceName())) {
                            // Typing a name without picking it from the dropdown never sets
                            // mProvinceId.
                            mProvinceId = listItems.get(i).getProvinceId();
                        }
                    }
                }
            });
        }
        mEtNhapTinh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false keeps normal touch handling, such as focus and cursor placement,
                // after the dropdown opens.
                mEtNhapTinh.showDropDown();
                return false;
            }
        });
    }

    @Override
    public void onScannerListener(String billCode,String paymentCode) {
        if (billCode != null) {
            mEtMaThanhToan.setText(billCode);
        }
        if (paymentCode != null) {
            if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
                for (int i = 0; i< arrayListProvinces.size(); i++) {
                    if (arrayListProvinces.get(i).getPaymentCode() != null && arrayListProvinces.get(i).getPaymentCode().equals(paymentCode)) {
                        mProvinceId = arrayListProvinces.get(i).getProvinceId();
                        // setText does not fire the item click listener, which is why mProvinceId
                        // is assigned directly above.
                        mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the SMS user consent request
        if (requestCode == SMS_CONSENT_REQUEST) {
            // Only a consented SMS is read; CommonUtils.getOTP takes the code out of the message
            // body and fills the OTP field.
            if (resultCode == Activity.RESULT_OK) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                String code = CommonUtils.getOTP(message);
                mEtOTP.setText(code);
            }
        }
    }
}
