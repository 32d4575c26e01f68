/*
 * Lets the user estimate roaming charges: it loads a country list from the API, then loads a
 * vendor list for the chosen country, and for each usage field the user confirms from the keyboard
 * it requests a charge and shows it beside that field. onInitData reads the session and msisdn and
 * starts the country request, while onViewCreated wires the two spinners and the editor-action
 * listener. Selecting a country starts the vendor request, and selecting a country or a vendor
 * clears every input and result. The stored country and vendor ids and the phone number field gate
 * each charge request through onValidateSubmit.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerPeriodPackageAdapter;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerVendorAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.CountryModel;
import com.ralrivo.myvinaphone.activities.models.TestRoamingValueModel;
import com.ralrivo.myvinaphone.activities.models.VendorModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CountryPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.TestRoamingValuePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.VendorPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is the editor-action listener for all seven usage fields, so a single
 * onEditorAction dispatches on the view id.
 */
public class RoamingFragment extends BaseFragment implements TextView.OnEditorActionListener {

    // MARK: --- VARIABLE ---
    private int navId;
    /**
     * Stays "" until a country is selected; onValidateSubmit treats "" as no country chosen.
     */
    private String mCountryId = "";
    /**
     * Holds the code of the chosen vendor, not its display name, and is reset to "" each time a
     * new vendor list is requested.
     */
    private String mVendorId = "";
    private String mPhoneNumber = "";
    /**
     * Read once in onInitData and sent with every charge request; stays "" if the read throws.
     */
    private String sessionId = "";
    private String msisdn = "";
    private String mCountryName ="";
    final DecimalFormat format = new DecimalFormat("#,##0.##");

    private APIService apiService;
    //Data Roaming
    private ArrayList<String> mListCountryData = new ArrayList<>();
    private SpinnerPeriodPackageAdapter mCountryAdapter;

    /**
     * Display names for the vendor spinner, kept index-aligned with mVendorListData so a spinner
     * position maps straight to a vendor item.
     */
    private ArrayList<String> mVendorListString = new ArrayList<>();
    private ArrayList<VendorModel.VendorItem> mVendorListData = new ArrayList<>();

    private SpinnerVendorAdapter mVendorAdapter;

    @BindView(R.id.spCountry)
    AppCompatSpinner mSpCountry;

    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;

    @BindView(R.id.spVendor)
    AppCompatSpinner mSpVendor;

    @BindView(R.id.etGoiTrongNuoc)
    EditText mEtGoiTrongNuoc;

    @BindView(R.id.etGoiVeVN)
    EditText mEtGoiVeVN;

    @BindView(R.id.etGoiQuocTe)
    EditText mEtGoiQuocTe;

    @BindView(R.id.etGuiSMS)
    EditText mEtGoiSMS;

    @BindView(R.id.etNhanCuocGoi)
    EditText mEtNhanCuocGoi;

    @BindView(R.id.etNhanTinNhan)
    EditText mEtNhanTinNhan;

    @BindView(R.id.etDataRoaming)
    EditText mEtDataRoaming;

    @BindView(R.id.tvGoiTrongNuoc)
    TextView mTvGoiTrongNuoc;

    @BindView(R.id.tvTienGoiVeVN)
    TextView mTvTienGoiVeVN;

    @BindView(R.id.tvGoiQuocTe)
    TextView mTvGoiQuocTe;

    @BindView(R.id.tvGuiSMS)
    TextView mTvGuiSMS;

    @BindView(R.id.tvNhanCuocGoi)
    TextView mTvNhanCuocGoi;

    @BindView(R.id.tvNhanTinNhan)
    TextView mTvNhanTinNhan;

    @BindView(R.id.tvDataRoaming)
    TextView mTvDataRoaming;

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.moveToRoamingService)
    TextView mTvMoveToRoamingService;

    @BindView(R.id.goiTrongNuoc)
    TextView mTvGoiTrongNuocText;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    // MARK: --- Lifecycle ---
    public static RoamingFragment newInstance(int navId) {
        // Storing navId in the arguments bundle rather than a field lets it survive the fragment
        // being recreated; onCreate reads it back.
        RoamingFragment roamingFragment = new RoamingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("navId", navId);
        roamingFragment.setArguments(bundle);
        return roamingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        AppVNPT.getInstance().sendEventLog("e_TinhThuCuoc");
        // Expects the fragment to have been built through newInstance, since navId is taken from
        // the arguments bundle.
        navId = getArguments().getInt("navId");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onInitData() {
        // apiService must be set before initCountryListData runs, because that method sends its
        // request through it.
        apiService = APIUtils.getSOService();
        // A failed read is only logged; sessionId and msisdn then stay "" and are sent that way.
        try {
            sessionId = SharePref.read("login_session", "");
            msisdn = SharePref.read("login_msisdn", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Starts the country request before the spinners are wired; results are added to
        // mListCountryData and shown once the adapter is notified.
        initCountryListData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitleToolbar.setText(getString(R.string.tv_dang_ky_roaming));
        // Register backpress event
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_UP is handled, so one back press pops the stack once even though the
                // listener sees both the down and up events.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    ((MainActivity) getActivity()).page_select_from_menu_amount--;
                    // The activity counter tracks pages opened from the menu; once it drops to
                    // zero or below, the bottom navigation reselects navId.
                    if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                        ((BottomNavigationViewEx) getActivity()
                                .findViewById(R.id.bottom_navigation))
                                .setSelectedItemId(navId);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        initCountrySpinner();
        initVendorSpinner();
        initEditTextListener();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // The toolbar back icon goes through finishFragment and does not touch the activity
        // counter used by the back key.
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.moveToRoamingService)
    void onClickRoamingService() {
        ServiceDetailRoamingServiceFragment serviceDetailRoamingServiceFragment = new ServiceDetailRoamingServiceFragment();
        // Opens the roaming service detail screen with a horizontal animation.
        showNext(serviceDetailRoamingServiceFragment, AnimationType.Horizontal, true);
    }

    // MARK: --- Ext Functions ---
    private void initEditTextListener() {
        // Every usage field routes its keyboard action to this fragment's onEditorAction.
        mEtNhanCuocGoi.setOnEditorActionListener(this);
        mEtGoiQuocTe.setOnEditorActionListener(this);
        mEtGoiSMS.setOnEditorActionListener(this);
        mEtGoiTrongNuoc.setOnEditorActionListener(this);
        mEtNhanTinNhan.setOnEditorActionListener(this);
        mEtGoiVeVN.setOnEditorActionListener(this);
        mEtDataRoaming.setOnEditorActionListener(this);
    }

    /**
     * Empties all seven inputs and sets each result to "0đ"; run on every country or vendor
     * selection so a charge from an earlier choice is never shown against a new one.
     */
    private void resetValueEditText() {
        mEtDataRoaming.setText("");
        mEtGoiVeVN.setText("");
        mEtGoiQuocTe.setText("");
        mEtGoiSMS.setText("");
        mEtGoiTrongNuoc.setText("");
        mEtNhanCuocGoi.setText("");
        mEtNhanTinNhan.setText("");
        mTvDataRoaming.setText("0đ");
        mTvGoiQuocTe.setText("0đ");
        mTvGoiTrongNuoc.setText("0đ");
        mTvGuiSMS.setText("0đ");
        mTvNhanCuocGoi.setText("0đ");
        mTvNhanTinNhan.setText("0đ");
        mTvTienGoiVeVN.setText("0đ");
    }

    /*
     * Init Spinner Country
     * */
    private void initCountrySpinner() {

        // The adapter wraps mListCountryData directly, which is why the country callback adds to
        // that list and calls notifyDataSetChanged instead of building a new adapter.
        mCountryAdapter = new SpinnerPeriodPackageAdapter(getMainActivity(), R.layout.spinner_dropdown_roaming,
                mListCountryData);
        mSpCountry.setAdapter(mCountryAdapter);
        mSpCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Clears inputs even on the spinner's first automatic selection.
                resetValueEditText();
                if (mListCountryData.size() > 0) {
                    // mCountryId holds the country string itself as returned by postCountry. The
                    // vendor request uses it; the label names the calls within that country.
                    mCountryId = mListCountryData.get(i);
                    mTvGoiTrongNuocText.setText(String.format(getString(R.string.tv_goi_trong_nuoc), mCountryId));
                }
                // Runs even when the country list is empty, in which case mCountryId keeps its
                // earlier value, "" at start.
                initVendorListData(mCountryId);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /*
     * Init Spinner Vendor
     * */
    private void initVendorSpinner() {
        mVendorAdapter = new SpinnerVendorAdapter(getMainActivity(), R.layout.spinner_dropdown_roaming,
                mVendorListString);
        mSpVendor.setAdapter(mVendorAdapter);
        mSpVendor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                resetValueEditText();
                if (mVendorListString.size() > 0) {
                    // Position i indexes mVendorListData because both vendor lists are filled in
                    // the same order.
                    mVendorId = mVendorListData.get(i).getCode();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initCountryListData() {
        CountryPostModel countryPostModel = new CountryPostModel();
        // The loading indicator is hidden on an unsuccessful response, on a successful response
        // with a body, and on network failure while the fragment is attached.
        showLoading();
        apiService.postCountry(countryPostModel).enqueue(new Callback<CountryModel>() {
            @Override
            public void onResponse(Call<CountryModel> call, Response<CountryModel> response) {
                try {
                    if (!response.isSuccessful()) {
                        hideLoading();
                        showToast(response.message());
                        return;
                    }
                    // A null body returns before any country is added.
                    if (!(response.body() != null)) {
                        return;
                    }
                    hideLoading();
                    // Adds each result's country string in order, appending to whatever the list
                    // already holds.
                    for (int i = 0; i < response.body().getResult().size(); i++) {
                        mListCountryData.add(response.body().getResult().get(i).getCountry());
                    }
                    mCountryAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<CountryModel> call, Throwable t) {
                try {
                    if (getMainActivity() != null && isAdded()) {
                        hideLoading();
                        if (getMainActivity() != null && isAdded()) {
                            showToast(getString(R.string.error_time_out));
                        }
                    }
                } catch (Exception ex) {}
            }
        });
    }

    private void initVendorListData(String country) {
        VendorPostModel vendorPostModel = new VendorPostModel();
        vendorPostModel.setCountry(country);
        // Clearing the id and both lists before the request leaves the vendor spinner empty and
        // makes onValidateSubmit reject charge requests until the new vendors arrive.
        mVendorId = "";
        mVendorListData.clear();
        mVendorListString.clear();
        mVendorAdapter.notifyDataSetChanged();
        showLoading();
        apiService.postVendor(vendorPostModel).enqueue(new Callback<VendorModel>() {
            @Override
            public void onResponse(Call<VendorModel> call, Response<VendorModel> response) {
                try {
                    if (!response.isSuccessful()) {
                        hideLoading();
                        return;
                    }
                    if (!(response.body() != null)) {
                        return;
                    }
                    hideLoading();
                    // Clearing again on arrival means that when two country selections overlap,
                    // each response replaces the lists instead of appending to the other's
                    // vendors.
                    if (mVendorListData.size() > 0) {
                        mVendorListData.clear();
                    }

                    if(mVendorListString.size() > 0){
                        mVendorListString.clear();
                    }

                    mVendorListData.addAll(response.body().getResult());
                    // Once filled, mVendorId holds the first vendor's code, matching the spinner's
                    // default position 0 until the user picks another vendor.
                    if (mVendorListData.size() > 0) {
                        for (int i = 0; i < mVendorListData.size(); i++) {
                            mVendorListString.add(mVendorListData.get(i).getName());
                            mVendorId = mVendorListData.get(0).getCode();
                        }
                    }
                    mVendorAdapter.notifyDataSetChanged();

                } catch (Exception ex) {
                    // If reading the body throws, the error is logged and, while attached, loading
                    // is hidden and the timeout message shown.
                    ex.printStackTrace();
                    if (getMainActivity() != null && isAdded()) {
                        hideLoading();
                        mVendorAdapter.notifyDataSetChanged();
                        showToast(getString(R.string.error_time_out));
                    }
                }

            }

            @Override
            public void onFailure(Call<VendorModel> call, Throwable t) {
                // On network failure only the loading indicator is hidden; the vendor lists stay
                // empty from the clear above.
                if (getMainActivity() != null && isAdded()) {
                    hideLoading();
                }
            }
        });
    }

    /**
     * duration is the amount as text: seconds for the call fields (minutes times 60) and the raw
     * count for messages, SMS and data; callType picks which result field the response fills.
     */
    private void testRoamingValue(String duration,String phone,String callType) {
        // onValidateSubmit shows its own toast listing the problems, so an invalid form sends
        // nothing and needs no further message here.
        boolean isValid = onValidateSubmit();
        if (isValid) {
            TestRoamingValuePostModel testRoamingValuePostModel = new TestRoamingValuePostModel();
            // A second guard: no request unless duration, phone, call type, vendor code and the
            // phone field are all non-empty.
            if (duration != null && phone != null && callType != null && mVendorId != null && !duration.equals("")
                    && !phone.equals("") && !callType.equals("") && !mEtPhoneNumber.getText().toString().equals("")
                    && !mVendorId.equals("")) {
                testRoamingValuePostModel.setSession(sessionId);
                testRoamingValuePostModel.setMsisdn(msisdn);
                testRoamingValuePostModel.setbSubs(phone);
                testRoamingValuePostModel.setCallType(callType);
                testRoamingValuePostModel.setVendorCode(mVendorId);
                testRoamingValuePostModel.setDuration(duration);
                testRoamingValuePostModel.setbSubs(mEtPhoneNumber.getText().toString());
                // The request carries session, msisdn, vendor code, duration, call type and the
                // phone number taken from the input field.
                showLoading();
                apiService.postTestRoaming(testRoamingValuePostModel).enqueue(new Callback<TestRoamingValueModel>() {
                    @Override
                    public void onResponse(Call<TestRoamingValueModel> call, Response<TestRoamingValueModel> response) {
                        try {
                            if (!response.isSuccessful()) {
                                hideLoading();
                                return;
                            }
                            if (!(response.body() != null)) {
                                return;
                            }
                            hideLoading();
                            // Switches on the callType captured when the request was made, not on
                            // anything in the response.
                            switch (callType) {
                                case "I":
                                    // A null or empty result leaves the field unchanged, which is
                                    // "0đ" after a reset or the previous charge otherwise.
                                    if (response.body().getResult() != null && !response.body().getResult().equals("")) {
                                        mTvNhanCuocGoi.setText(String.format(getString(R.string.d_unit), response.body().getResult()));
                                    }
                                    break;
                                case "M":
                                    if (response.body().getResult() != null && !response.body().getResult().equals("")) {
                                        mTvNhanTinNhan.setText(String.format(getString(R.string.d_unit), response.body().getResult()));
                                    }
                                    break;
                                case "O":
                                    if (response.body().getResult() != null && !response.body().getResult().equals("")) {
                                        mTvGoiTrongNuoc.setText(String.format(getString(R.string.d_unit), response.body().getResult()));
                                    }
                                    break;
                                // Both the international-call and call-home-to-VN requests come
                                // back as "T". The output is chosen by which input field holds
                                // the requested duration.
                                case "T":
                                    if (response.body().getResult() != null && !response.body().getResult().equals("")) {
                                        // Example: mEtGoiQuocTe holds "3", so its expected
                                        // duration is "180"; a "T" response for "180" fills
                                        // mTvGoiQuocTe, and if mEtGoiVeVN also holds "3" both
                                        // fields get the same result.
                                        if(!mEtGoiQuocTe.getText().toString().equals("") && duration.equals(String.valueOf(Integer.parseInt(mEtGoiQuocTe.getText().toString()) * 60))){
                                            mTvGoiQuocTe.setText(String.format(getString(R.string.d_unit), response.body().getResult()));
                                        }

                                        if(!mEtGoiVeVN.getText().toString().equals("") && duration.equals(String.valueOf(Integer.parseInt(mEtGoiVeVN.getText().toString()) * 60))){
                                            mTvTienGoiVeVN.setText(String.format(getString(R.string.d_unit), response.body().getResult()));
                                        }
                                    }
                                    break;
                                case "N":
                                    if (response.body().getResult() != null && !response.body().getResult().equals("")) {
                                        mTvGuiSMS.setText(String.format(getString(R.string.d_unit), response.body().getResult()));
                                    }
                                    break;
                                case "G":
                                    if (response.body().getResult() != null && !response.body().getResult().equals("")) {
                                        mTvDataRoaming.setText(String.format(getString(R.string.d_unit), response.body().getResult()));
                                    }
                                    break;

                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(Call<TestRoamingValueModel> call, Throwable t) {
                        if (getMainActivity() != null && isAdded()) {
                            hideLoading();
                            if (getMainActivity() != null && isAdded()) {
                                showToast(getString(R.string.error_time_out));
                            }

                        }

                    }
                });

            }
        }

    }

    public boolean onValidateSubmit() {
        String strError = "";
        // Errors are joined with "\n", the first without a leading newline; with no country and no
        // phone the message is the country prompt, then the phone prompt on a second line.
        if (mCountryId.equals("")) {
            if (!TextUtils.isEmpty(strError)) {
                strError += "\n" + getContext().getString(R.string.tv_chon_quoc_gia);
            } else {
                strError += getContext().getString(R.string.tv_chon_quoc_gia);
            }
        }

        if (mVendorId.equals("")) {
            if (!TextUtils.isEmpty(strError)) {
                strError += "\n" + getContext().getString(R.string.tv_chon_doi_tac);
            } else {
                strError += getContext().getString(R.string.tv_chon_doi_tac);
            }
        }

        if (mEtPhoneNumber.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(strError)) {
                strError += "\n" + getContext().getString(R.string.tv_request_phone_number);
            } else {
                strError += getContext().getString(R.string.tv_request_phone_number);
            }
        }
        // When CommonUtils.validatePhoneNumber returns true for the field text, the
        // error_isdn_long message is appended.
        if (CommonUtils.validatePhoneNumber(mEtPhoneNumber.getText().toString())) {
            if (!TextUtils.isEmpty(strError)) {
                strError += "\n" + getContext().getString(R.string.error_isdn_long);
            } else {
                strError += getContext().getString(R.string.error_isdn_long);
            }
        }

        // All collected problems appear in one long toast, and false stops the caller from
        // sending.
        if (!TextUtils.isEmpty(strError)) {
            Toast.makeText(getMainActivity(), strError, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getFrameContainer() {
        // The layout resource for this screen.
        return R.layout.fragment_roaming;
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
        // For the home item: with more than one back stack entry it pops and applies the same
        // counter rule as the back key; otherwise it defers to the activity's back handling, calls
        // backFromMenu(true) and reselects navId.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    ((MainActivity) getActivity()).page_select_from_menu_amount--;
                    if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                        ((BottomNavigationViewEx) getActivity()
                                .findViewById(R.id.bottom_navigation))
                                .setSelectedItemId(navId);
                    }
                } else {
                    getActivity().onBackPressed();
                    ((MainActivity) getActivity()).backFromMenu(true);
                    ((BottomNavigationViewEx) getActivity()
                            .findViewById(R.id.bottom_navigation))
                            .setSelectedItemId(navId);
                }

                break;
            default:
                break;
        }
        // Returns true for every item, including ones not handled here.
        return true;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A request is sent only on IME_ACTION_DONE, when the user confirms a field from the
        // keyboard. Other actions return false and fall through to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE){
            // Each field sends its own request when it is non-empty; the call fields turn minutes
            // into seconds, so entering 5 sends "300".
            switch (textView.getId()) {
                case R.id.etNhanTinNhan:
                    if (!mEtNhanTinNhan.getText().toString().equals("")) {
                        // Parsing and reformatting normalizes the text, so "007" is sent as "7".
                        testRoamingValue(String.valueOf(Integer.parseInt(mEtNhanTinNhan.getText().toString())), mEtPhoneNumber.getText().toString(),"M");
                    }
                    break;

                case R.id.etDataRoaming:
                    if (!mEtDataRoaming.getText().toString().equals("")) {
                        // The data field's text is sent as typed, without the parse-and-format
                        // step the other fields use.
                        testRoamingValue(mEtDataRoaming.getText().toString(), mEtPhoneNumber.getText().toString(),"G");
                    }
                    break;

                case R.id.etGoiQuocTe:
                    if (!mEtGoiQuocTe.getText().toString().equals("")) {
                        testRoamingValue(String.valueOf(Integer.parseInt(mEtGoiQuocTe.getText().toString()) * 60), mEtPhoneNumber.getText().toString(),"T");
                    }
                    break;

                case R.id.etGoiTrongNuoc:
                    if (!mEtGoiTrongNuoc.getText().toString().equals("")) {
                        testRoamingValue(String.valueOf(Integer.parseInt(mEtGoiTrongNuoc.getText().toString()) * 60), mEtPhoneNumber.getText().toString(),"O");
                    }
                    break;

                case R.id.etGoiVeVN:
                    if (!mEtGoiVeVN.getText().toString().equals("")) {
                        // This shares call type "T" with the international-call field. The
                        // response handler for "T" writes the result into each of the two output
                        // fields whose input matches the requested duration.
                        testRoamingValue(String.valueOf(Integer.parseInt(mEtGoiVeVN.getText().toString()) * 60), mEtPhoneNumber.getText().toString(),"T");
                    }
                    break;

                case R.id.etGuiSMS:
                    if (!mEtGoiSMS.getText().toString().equals("")) {
                        // SMS count is sent normalized but not multiplied, unlike the call fields.
                        testRoamingValue(String.valueOf(Integer.parseInt(mEtGoiSMS.getText().toString())), mEtPhoneNumber.getText().toString(), "N");
                    }
                    break;

                case R.id.etNhanCuocGoi:
                    if (!mEtNhanCuocGoi.getText().toString().equals("")) {
                        // Received-call minutes are converted to seconds, as with the outgoing
                        // call fields.
                        testRoamingValue(String.valueOf(Integer.parseInt(mEtNhanCuocGoi.getText().toString()) * 60), mEtPhoneNumber.getText().toString(),"I");
                    }
                    break;

                default:
                    break;
            }
            // DONE is always consumed, even when the field was empty or the id matched no case, so
            // the keyboard's default done handling does not run.
            return true;
        }
        return false;
    }
}
