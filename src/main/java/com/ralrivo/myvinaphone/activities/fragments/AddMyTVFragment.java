/*
 * Lets a user link MyTV accounts to their login in steps: enter or scan a bill code, pick a
 * province, look up the accounts on that bill, request an OTP for a chosen contact, then submit.
 * Input comes from the bill field, the province autocomplete and the QR scanner callback, which
 * resolve a name or org code to mProvinceId. It passes through validation into a lookup request
 * whose mytv results fill the grid and swap the lookup button for the submit button. Submitting
 * sends bill code, province, session, contact, the mAccountList selection and OTP; on success it
 * posts AddAccountManageEvent and leaves the screen. Every exit path decrements
 * MainActivity.page_select_from_menu_amount, a page counter shared with the activity.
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
 * Acts as the QRCodeScannerCallback of the QRCodeFragment it opens, so scan results come back
 * through onScannerListener.
 */
public class AddMyTVFragment extends BaseFragment implements QRCodeScannerCallback {

    public static final int POPUP_WINDOW_WIDTH = 900;

    /**
     * Grid adapter over listAccountItem; created once in onViewCreated and refreshed after each
     * lookup.
     */
    private MangeFiberVnnAdapter mAccountAdapter;
    private AutoCompleteTextViewAdapter1 mAutoCompleteNhapTinhAdapter;

    /**
     * Spinner adapter over mContactList, created only in customSpinner; before that the spinner
     * has no adapter, getSelectedItem returns null, and requests go out without a contact.
     */
    AddFiberAccountSpinnerAdapter mSpinnerAdapter;
    APIService apiService;

    /**
     * Bill code input, filled by typing or by a QR scan.
     */
    @BindView(R.id.etInvoice)
    EditText mEtMaThanhToan;

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.btnGetOTP)
    Button mBtnGetOtp;
    @BindView(R.id.ivQrCode)
    ImageView mIvQrCode;

    @BindView(R.id.etNhapTinh)
    InstantAutoComplete mEtNhapTinh;

    @BindView(R.id.etOTP)
    EditText mEtOTP;

    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;
    @BindView(R.id.btnTraCuu)
    Button mBtnTraCuu;
    @BindView(R.id.spinner1)
    Spinner mSpinner;

    /**
     * Province catalogue loaded from SharePref in onCreate; matched by name in the autocomplete
     * and by payment code in onScannerListener.
     */
    ArrayList<ProvincesModel.ProvicesListModel> arrayListProvinces = new ArrayList<>();
    private ArrayList<String> mMaTinhListString = new ArrayList<>();
    /**
     * Selected province id, where empty means none chosen and both validators reject it. It is set
     * only by picking an autocomplete suggestion or by a scanned org code, never by typing a name.
     */
    private String mProvinceId = "";
    @BindView(R.id.lnConfirm)
    LinearLayout mLnConfirm;

    /**
     * Lookup results whose product line is mytv; the grid adapter is built over this list and each
     * lookup appends to it.
     */
    public ArrayList<TraCuuMyTVFiberModel.TraCuuItem> listAccountItem = new ArrayList<>();

    @BindView(R.id.gridViewAccount)
    GridView gridViewAccount;
    /**
     * Accounts to submit, changed through addAccount and removeAccount and sent only when
     * non-empty.
     */
    private ArrayList<String> mAccountList = new ArrayList<>();
    private ArrayList<String> mContactList = new ArrayList<>();

    /**
     * Login session read in onCreate; stays null if the read throws, and addMyTvAccount then
     * leaves it off the request.
     */
    private String session;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    /**
     * Passes navId through the arguments bundle so it survives fragment re-creation; onCreate
     * reads it back and the home handler reselects that bottom-navigation item.
     */
    public static AddMyTVFragment newInstance(int navId) {
        AddMyTVFragment fragment = new AddMyTVFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("navId", navId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Decrementing the counter after finishFragment keeps MainActivity's page count in step with
     * the back-key and home paths, which decrement it too.
     */
    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
        ((MainActivity) getActivity()).page_select_from_menu_amount--;
    }

    private int navId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        apiService = APIUtils.getSOService() ;
        arrayListProvinces = SharePref.loadProvinceList();
        // getArguments() is read without a null check, so the fragment must be created through
        // newInstance.
        navId = getArguments().getInt("navId");

        // Wrapped so a SharePref failure leaves session null instead of aborting fragment
        // creation.
        try {
            session = SharePref.read("login_session", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping the QR icon goes through the camera permission check, which then opens the scanner.
     */
    @OnClick({R.id.ivQrCode})
    void onClearEditTextTraCuu() {
        checkCameraPermission(getMainActivity());
    }

    @OnClick(R.id.btnTraCuu)
    void onClickTraCuu() {
        onValidateThanhToan();
        // The lookup runs only when the bill code and province are both present, the same
        // conditions onValidateThanhToan checks and reports in its toast.
        if (mEtMaThanhToan.getText().length() > 0 && !mEtMaThanhToan.getText().toString().equals("") && !mProvinceId.equals("")) {
            getListAccount();
        }
    }

    @OnClick(R.id.btnSubmit)
    void onClickBtnSubmit() {
        addMyTvAccount();
    }

    @OnClick(R.id.btnGetOTP)
    void onClickGetOTP() {
        getOtp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMainActivity();
    }


    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }

    @Override
    protected void onInitData() {
        setUpAutoCompleteTextViewNhapTinh(arrayListProvinces);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The confirm section stays hidden until a lookup returns at least one result.
        mLnConfirm.setVisibility(View.GONE);

        // The root view must be focusable and hold focus to receive the key events handled by the
        // listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one back press pops once instead of once for down
                // and once for up; returning true consumes the key.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    ((MainActivity) getActivity()).page_select_from_menu_amount--;
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The adapter is given this fragment along with the shared result list, so the grid shows
        // listAccountItem directly.
        mAccountAdapter = new MangeFiberVnnAdapter(getContext(), listAccountItem, this, null, null);
        gridViewAccount.setAdapter(mAccountAdapter);
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            System.err.println("==============" + getActivity().getFragmentManager().getBackStackEntryCount());
            // With more than one back-stack entry the fragment pops itself; the bottom-navigation
            // item navId is reselected only when the counter falls to zero or below, for example
            // from 1 to 0.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getActivity().getSupportFragmentManager().popBackStack();
                ((MainActivity) getActivity()).page_select_from_menu_amount--;
                if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                    ((BottomNavigationViewEx) getActivity().findViewById(R.id.bottom_navigation)).setSelectedItemId(navId);
                }
            } else {
                // Otherwise this is the last entry, so the activity handles the back press, is
                // told it is returning from the menu, and navId is reselected at once.
                getActivity().onBackPressed();
                ((MainActivity) getActivity()).backFromMenu(true);
                ((BottomNavigationViewEx) getActivity().findViewById(R.id.bottom_navigation)).setSelectedItemId(navId);
            }
        }
        // Returns true for every item, so all menu selections are treated as consumed here.
        return true;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_add_account_mytv;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Builds the contact spinner from mContactList; contacts added with addContact are meant to be
     * in place before this runs.
     */
    public void customSpinner() {
        mSpinnerAdapter = new AddFiberAccountSpinnerAdapter(mContactList, getMainActivity());
        mSpinner.setAdapter(mSpinnerAdapter);
    }

    /**
     * Duplicates are allowed, and removeAccount drops only the first equal entry, following
     * ArrayList add and remove.
     */
    public void addAccount(String account) {
        mAccountList.add(account);
    }

    public void addContact(String account) {
        mContactList.add(account);
    }

    public void removeAccount(String account) {
        mAccountList.remove(account);
    }

    public void removeContact(String account) {
        mContactList.remove(account);
    }

    private void addMyTvAccount() {
        // The model is built before validation, but no request is sent unless onValidateSubmit
        // passes.
        AddAccountMyTvPostModel model = new AddAccountMyTvPostModel();

        if (!onValidateSubmit()) return;

        showLoading();

        // Each field is set only when non-empty, so blank values are left unset on the model.
        if (!mEtMaThanhToan.getText().toString().equals("")) model.setBillCode(mEtMaThanhToan.getText().toString() );
        if (mProvinceId != null && !mProvinceId.equals("")) model.setProvinceId(mProvinceId);
        if (session != null && !session.equals("")) model.setSession(session);
        // Objects.toString turns a null selection, from no adapter or no items, into an empty
        // string, so the contact is skipped without calling toString on null.
        if (!Objects.toString(mSpinner.getSelectedItem(), "").equals(""))  model.setContact(mSpinner.getSelectedItem().toString());
        if (mAccountList.size() > 0) model.setListAccount(mAccountList);
        if (!mEtOTP.getText().toString().equals("")) model.setOtp(mEtOTP.getText().toString());

        apiService.postAddMyTVAccount(model).enqueue(new Callback<MobileAddAccountModel>() {
            @Override
            public void onResponse(Call<MobileAddAccountModel> call, Response<MobileAddAccountModel> response) {
                // Exceptions while reading the body, such as a null error code, are caught and
                // dropped so the callback cannot crash the screen.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // The message is toasted here only for error code 0; other codes toast
                            // it in the else branch below, so each outcome shows it once.
                            if (response.body().getMessage() != null && "0".equals(response.body().getErrorCode())) showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {

                                // On success it logs an event, posts AddAccountManageEvent for
                                // subscribers, then pops this screen and decrements the page
                                // counter.
                                AppVNPT.getInstance().sendEventLog("Dang_ky_quan_ly_MyTV","success",1);
                                EventBus.getDefault().post(new AddAccountManageEvent());
                                getActivity().getSupportFragmentManager().popBackStack();
                                ((MainActivity) getActivity()).page_select_from_menu_amount--;
                            } else {
                                if (response.body().getMessage() != null) showToast(response.body().getMessage());
                                hideLoading();
                            }
                        } else hideLoading();
                    } else {
                        hideLoading();
                        if (response.body() != null && response.body().getMessage() != null) showToast(response.body().getMessage());
                    }
                } catch (Exception ignored) {}
            }

            @Override
            public void onFailure(Call<MobileAddAccountModel> call, Throwable t) {
                hideLoading();
                // getString needs an attached fragment, so the timeout toast is skipped if the
                // user has already left.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    private void getOtp() {

        showLoading();

        // The receiver from intBroadcastReceiver() is registered with intentFilter before SMS User
        // Consent starts listening for a message from sender "900"; a message the user consents to
        // comes back through onActivityResult.
        getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
        SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");

        PostOTPMyTVPostModel model = new PostOTPMyTVPostModel();
        if(!Objects.toString(mSpinner.getSelectedItem(), "").equals("") ) model.setContact(mSpinner.getSelectedItem().toString());
        // Requests the OTP under the fixed service key mytv_add_account for the selected contact;
        // with no selection the contact is left unset.
        model.setOtpService("mytv_add_account");

        apiService.postOTPMyTV(model).enqueue(new Callback<PostOTPVoiceSendModel>() {
            @Override
            public void onResponse(Call<PostOTPVoiceSendModel> call, Response<PostOTPVoiceSendModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The server message is toasted whatever its error code; the OTP
                            // itself is typed by the user or filled in from the SMS.
                            showToast(response.body().getMessage());
                            hideLoading();
                        } else hideLoading();
                    } else {
                        hideLoading();
                    }
                } catch (Exception ignored) {}
            }

            @Override
            public void onFailure(Call<PostOTPVoiceSendModel> call, Throwable t) {
                hideLoading();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    private void getListAccount() {
        showLoading();

        // Only bill code and province are sent; onClickTraCuu has already checked that both are
        // non-empty.
        TraCuuMyTVFiberPostModel model = new TraCuuMyTVFiberPostModel();
        if (!mEtMaThanhToan.getText().toString().equals("")) model.setBillCode(mEtMaThanhToan.getText().toString());
        if (mProvinceId != null && !mProvinceId.equals("")) model.setProvinceId(mProvinceId);

        apiService.postTraCuuMyTVFiber(model).enqueue(new Callback<TraCuuMyTVFiberModel>() {
            @Override
            public void onResponse(Call<TraCuuMyTVFiberModel> call, Response<TraCuuMyTVFiberModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Results are used only for error code 0; any other code just hides
                            // the loader, with no message.
                            if (response.body().getErrorCode().equals("0")) {
                                if (response.body().getResult() != null) {
                                    if (response.body().getResult().size() > 0) {
                                        hideLoading();
                                        mLnConfirm.setVisibility(View.VISIBLE);
                                        // Only items whose product line is exactly mytv are kept;
                                        // for example, results [mytv, fiber, mytv] add two items.
                                        // The confirm section is shown even when none match,
                                        // because the size check above is on the unfiltered
                                        // result.
                                        for( int i = 0; i < response.body().getResult().size(); i ++) {
                                            if (response.body().getResult().get(i).getProductLine().equals("mytv")) {
                                                // Items are appended to the existing list rather
                                                // than replacing it.
                                                listAccountItem.add(response.body().getResult().get(i));
                                            }
                                        }
                                        mAccountAdapter.notifyDataSetChanged();
                                        // Swapping the lookup button for submit moves the screen
                                        // into the confirm step.
                                        mBtnTraCuu.setVisibility(View.GONE);
                                        mBtnSubmit.setVisibility(View.VISIBLE);
                                    } else {
                                        // An empty or missing result list shows the no-data
                                        // message and leaves the lookup button in place for
                                        // another try.
                                        showToast(getString(R.string.tv_khong_co_du_lieu));
                                        hideLoading();
                                    }
                                } else {
                                    showToast(getString(R.string.tv_khong_co_du_lieu));
                                    hideLoading();
                                }
                            } else {
                                hideLoading();
                            }
                        } else hideLoading();
                    } else {
                        hideLoading();
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<TraCuuMyTVFiberModel> call, Throwable t) {
                hideLoading();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    public void checkCameraPermission(Context context) {
        // On API 23 and above the scanner opens only after PermissionUtils reports CAMERA ready
        // under request code 999; older versions grant permissions at install, so it opens at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.CAMERA}, 999, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    QRCodeFragment fragment = new QRCodeFragment();
                    Bundle b = new Bundle();
                    // The scanner reports back to this fragment through onScannerListener.
                    fragment.setOnQRCodeScannerListener(AddMyTVFragment.this);
                    fragment.setArguments(b);
                    showNext(fragment, AnimationType.Horizontal, true);
                }
            });
        } else {
            QRCodeFragment fragment = new QRCodeFragment();
            Bundle b = new Bundle();
            fragment.setOnQRCodeScannerListener(this);
            fragment.setArguments(b);
            showNext(fragment, AnimationType.Horizontal, true);
        }

        // The loader is shown for a fixed 2500 ms and hidden by a posted runnable, whether or not
        // the scanner has opened yet.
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
        // Each resume, including a return from the scanner, shows the loader for the same fixed
        // 2500 ms.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    /**
     * Collects every missing field into one newline-separated toast instead of stopping at the
     * first. For example, an empty bill code and empty OTP with a province chosen give two lines,
     * the bill-code message then the OTP message, and return false.
     */
    public boolean onValidateSubmit() {
        String msg = "";
        // msg is still empty at this first check, so it always takes the else branch; the later
        // checks use the same pattern to add a newline only after earlier text.
        if (mEtMaThanhToan.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(msg)) {
                msg += "\n" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            } else {
                msg += getContext().getString(R.string.tv_nhapquet_mahoadon);
            }
        }

        // mProvinceId is never null here, since it starts as "" and is only assigned from province
        // data.
        if (mProvinceId.equals("")) {
            if (!TextUtils.isEmpty(msg)) {
                msg += "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                msg += getContext().getString(R.string.tv_request_ma_tinh);
            }
        }

        if (mEtOTP.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(msg)) {
                msg += "\n" + getContext().getString(R.string.tv_request_otp);
            } else {
                msg += getContext().getString(R.string.tv_request_otp);
            }
        }

        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getMainActivity(), msg, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Same as onValidateSubmit without the OTP check, because a lookup happens before any OTP
     * exists.
     */
    public boolean onValidateThanhToan() {

        String msg = "";
        if (mEtMaThanhToan.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(msg)) {
                msg += "\n" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            } else {
                msg += getContext().getString(R.string.tv_nhapquet_mahoadon);
            }
        }

        if (mProvinceId.equals("")) {
            if (!TextUtils.isEmpty(msg)) {
                msg += "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                msg += getContext().getString(R.string.tv_request_ma_tinh);
            }
        }

        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getMainActivity(), msg, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onScannerListener(String billCode, String orgCode) {
        // A null bill code or org code leaves that field as it was.
        if (billCode != null) mEtMaThanhToan.setText(billCode);
        if (orgCode != null) {
            if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
                for (int i = 0; i < arrayListProvinces.size(); i++) {
                    if (arrayListProvinces.get(i).getPaymentCode() != null) {
                        // The org code is compared with each province's payment code; the first
                        // match sets both the id and the visible name, and no match keeps the
                        // previous province.
                        if (arrayListProvinces.get(i).getPaymentCode().equals(orgCode)) {
                            mProvinceId = arrayListProvinces.get(i).getProvinceId();
                            mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Suggestion names come from the arrayListProvinces field while the click handler searches
     * listItems; onInitData passes that same field, so both refer to one list.
     */
    private void setUpAutoCompleteTextViewNhapTinh(final ArrayList<ProvincesModel.ProvicesListModel> listItems) {
        if (listItems != null && listItems.size() > 0) {
            for (int i = 0; i<arrayListProvinces.size(); i++) mMaTinhListString.add(arrayListProvinces.get(i).getProvinceName());
            mAutoCompleteNhapTinhAdapter = new AutoCompleteTextViewAdapter1(getMainActivity(), R.layout.item_suggestion_list, mMaTinhListString);
            // Threshold 0 together with showDropDown on touch lists every province before any text
            // is typed.
            mEtNhapTinh.setThreshold(0);
            mEtNhapTinh.setAdapter(mAutoCompleteNhapTinhAdapter);
            mAutoCompleteNhapTinhAdapter.notifyDataSetChanged();
            mEtNhapTinh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The field text is compared case-insensitively with every province name and
                    // the last match wins; the clicked position is not used.
                    for (int i1 = 0; i1 < listItems.size(); i1++) {
                        if (mEtNhapTinh.getText().toString().equalsIgnoreCase(listItems.get(i1).getProvinceName())) {
                            mProvinceId = listItems.get(i1).getProvinceId();
                        }
                    }
                }
            });
        }
        // The touch listener is set even when there are no provinces; returning false lets the
        // field still take focus and place the cursor.
        mEtNhapTinh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mEtNhapTinh.showDropDown();
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful consent result for SMS_CONSENT_REQUEST is handled; a denial leaves the
        // OTP field for manual entry.
        if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            // Extract one-time code from the message and complete verification
            String oneTimeCode = CommonUtils.getOTP(message);
            // Filling the OTP field satisfies the OTP check in onValidateSubmit, but the user
            // still has to tap submit.
            mEtOTP.setText(oneTimeCode);
        }
    }
}
