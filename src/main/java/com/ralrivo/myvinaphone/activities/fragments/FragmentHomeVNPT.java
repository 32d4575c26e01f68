/*
 * Shows the account screen for the numbers copied from FragmentHomeVi.listVNPT, or a form to add a
 * first number when that list is empty. Picking a number in the spinner or the popup dialog stores
 * it in SharePref and AppVNPT.ACCOUNT_VNPT, then starts two requests: getVnptAccountInfo fills
 * tvwLoaiTB and mProvinceCoding, and initDataLichSuNo fills mListLichSuNoVNPT and the vpTaiKhoan
 * pager of PlaceHolderFragment pages. The add form requests an OTP and then posts the new number
 * with that OTP; success triggers a delayed onVNPTHomeRefreshListener, which rebuilds the list,
 * spinner and dialog. The totalQueryTime counter and the mLichSuNoCall reference are shared
 * between the history callbacks, refresh, popup clicks and MyCountTask.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerAccountAdapter;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.DropDownMsisdnAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.AddAccountManageEvent;
import com.ralrivo.myvinaphone.activities.models.CustNonMobileLichSuNoModel;
import com.ralrivo.myvinaphone.activities.models.MobileAddAccountModel;
import com.ralrivo.myvinaphone.activities.models.PersonalAccountResponse;
import com.ralrivo.myvinaphone.activities.models.PersonalParamRequest;
import com.ralrivo.myvinaphone.activities.models.PostOTPVoiceSendModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CustNonMobileLichSuNoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileAddAccountPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PostOTPVoiceModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.widgets.viewpagertranform.ForegroundToBackgroundTransformer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHomeVNPT extends BaseFragment implements FragmentVNPTHome.VNPTHomeRefreshCallback {

    @Override
    public int getFrameContainer() {
        // BaseFragment inflates this layout as the fragment's content.
        return R.layout.layout;
    }

    /**
     * Holds the last non-empty TenTB returned by getVnptAccountInfo; it stays "" until such a
     * response arrives.
     */
    private String tenVNPT = "";
    @BindView(R.id.tvInfoThuebao)
    TextView tvInfoThuebao;
    @BindView(R.id.rlGoiCoDinh)
    RelativeLayout mRlGoiCoDinh;
    /**
     * A Spinner despite its name; its adapter wraps mListVNPT, and each selection change starts
     * the info and history requests for the chosen number.
     */
    @BindView(R.id.tvwNumberName)
    Spinner tvwMobileAccount;
    @BindView(R.id.tvwLoaiTB)
    TextView tvwLoaiTB;
    @BindView(R.id.btnAddTaiKhoan)
    Button mBtnAddTaiKhoan;
    @BindView(R.id.btnGetOTP)
    Button btnGetOTP;

    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.etOtp)
    EditText etOtp;
    /**
     * Counts finished history responses, starting from 1. Each response to the current call adds
     * one, and refresh, popup item clicks and MyCountTask put it back to 1; MyCountTask polls it
     * from a background thread.
     */
    int totalQueryTime = 1;

    @BindView(R.id.etDauSo)
    EditText etDauSo;
    @BindView (R.id.btnReOtp)
    Button btnReOtp;

    /**
     * Only the first time the fragment becomes visible (isShow == 1) runs a full refresh; isShow
     * then becomes 2, so later visibility changes only update isHomeVNPTVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (isShow == 1) {
                isShow = isShow + 1;
                onVNPTHomeRefreshListener();
                isHomeVNPTVisible = true;

            }
        } else {
            isHomeVNPTVisible = false;
        }

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    /**
     * Starts true and follows the visibility hint; it is written only in setUserVisibleHint.
     */
    private boolean isHomeVNPTVisible = true;

    FragmentVNPTHome fragmentVNPTHome;

    /**
     * The "switch account" text opens the number dialog, which initPopupMsisdn builds in
     * onInitData; with no managed numbers a long toast is shown instead.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        View textCode = view.findViewById(R.id.tvChuyenTaiKhoanNew);
        textCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListVNPT != null && mListVNPT.size() > 0) {
                    ViewGroup parent = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();

                    mPopupWindowMsisdn.show();
                } else {
                    Toast.makeText(getActivity(), "Tài khoản chưa quản lý  thuê bao nào", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    private APIService apiService;

    private String session;
    private String msisdn;

    /**
     * Order matters here: bound views must exist, mPopupWindowMsisdn must be created by
     * initPopupMsisdn before initPopupWindow attaches listeners to it, and the spinner adapter is
     * created before any selection can fire.
     */
    @Override
    protected void onInitData() {
        fragmentVNPTHome = (FragmentVNPTHome) getParentFragment();
        apiService = APIUtils.getSOService();
        // The re-send OTP button stays hidden until getOTPVoice swaps it in for btnGetOTP.
        btnReOtp.setVisibility(View.GONE);
        // Both values fall back to "" when the keys are missing; registerVNPTPhone reads session
        // without a null check, so it depends on this default.
        try {
            msisdn = SharePref.read("login_msisdn", "");
            session = SharePref.read("login_session", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initSpinnerAccountVNPT();
        initPopupMsisdn();
        initPopupWindow();
        vpTaiKhoan.setPageTransformer(true, new ForegroundToBackgroundTransformer());
        vpTaiKhoan.setNestedScrollingEnabled(true);
    }

    @OnClick(R.id.btnGetOTP)
    void onClickGetOTP() {
        this.getOTPVoice();
    }

    @OnClick(R.id.btnSubmit)
    void onClickSubmit() {
        // Nothing is sent when onValidateRegister reports an empty field.
        if (!this.onValidateRegister()) {
            return;
        }
        this.registerVNPTPhone();
    }

    /**
     * Builds the spinner adapter over mListVNPT itself, so later changes to that list show up once
     * the adapter is notified. Refresh calls this again and replaces the adapter and listener each
     * time.
     */
    private void initSpinnerAccountVNPT() {
        tvwMobileAccount.setPrompt("--TK VNPT--");

        mVnptAdapter = new SpinnerAccountAdapter(getContext(), R.layout.item_fiber_dashboard_spinner, mListVNPT);
        tvwMobileAccount.setAdapter(mVnptAdapter);

        tvwMobileAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The history list is emptied before the new request because the response handler
                // appends to it; without this, pages from the previous number would stay in front
                // of the new ones.
                if (mListLichSuNoVNPT.size() > 0) {
                    mListLichSuNoVNPT.clear();
                }
                // Detaching the adapter removes the old pages at once, before the new history
                // response has arrived.
                vpTaiKhoan.removeAllViews();
                vpTaiKhoan.setAdapter(null);
                // The same selected number is written to the label, two SharePref keys and
                // AppVNPT.ACCOUNT_VNPT; onClickButtonThanhToan and refresh later read
                // AppVNPT.ACCOUNT_VNPT.
                tvInfoThuebao.setText(mListVNPT.get(pos));
                SharePref.write("home_codinh_msisdn", mListVNPT.get(pos));
                AppVNPT.ACCOUNT_VNPT = mListVNPT.get(pos);
                SharePref.write("account_phone", mListVNPT.get(pos));

                getVnptAccountInfo(mListVNPT.get(pos));

                // History is requested for the previous month, using the number selected above.
                initDataLichSuNo(getPreviousMonth(1), mListVNPT.get(pos));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Joins the prefix and the number fields, e.g. "02" + "12345678" gives "0212345678", and asks
     * the server to send an OTP for it. Only an empty combined number is rejected, by
     * onValidatePhoneNumber.
     */
    private void getOTPVoice() {
        if (!onValidatePhoneNumber()) {
            return;
        }
        String phoneNumber = etDauSo.getText ().toString () + etPhoneNumber.getText ().toString ();

        // After the first request, btnGetOTP is hidden and btnReOtp is shown; no shown code
        // switches them back.
        btnGetOTP.setVisibility (View.INVISIBLE);
        btnReOtp.setVisibility (View.VISIBLE);
        showLoadingWithout();
        if (!phoneNumber.equals ("")) {
            PostOTPVoiceModel phoneOTP = new PostOTPVoiceModel();
            phoneOTP.setMsisdn(phoneNumber);
            // The request carries this fixed service value together with the number.
            phoneOTP.setOtpService("phone_add_account");

            Log.d("dev123123", new Gson().toJson(phoneOTP));
            // On success the loading indicator is hidden, and the server's message is shown as a
            // toast when present; exceptions in this handler are ignored.
            apiService.postOTPVoice(phoneOTP).enqueue(new Callback<PostOTPVoiceSendModel>() {
                @Override
                public void onResponse(Call<PostOTPVoiceSendModel> call, Response<PostOTPVoiceSendModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.d("dev123123", new Gson().toJson(response.body()));
                            if (response.body() != null) {
                                hideLoadingWithout();
                                if (response.body().getMessage() != null) {
                                    showToast(response.body().getMessage());
                                } else {
                                    hideLoadingWithout();
                                }
                            } else {
                                hideLoadingWithout();
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onFailure(Call<PostOTPVoiceSendModel> call, Throwable t) {
                    // getString needs an attached fragment, so the time-out toast is skipped after
                    // detach, while the loading indicator is still hidden.
                    if ((getMainActivity() != null) && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoadingWithout();
                }
            });
        }
    }

    /**
     * Replaced by a new adapter every time history results or the not-found placeholder are placed
     * into vpTaiKhoan.
     */
    PrepaidPagerAdapter prAdapter;

    /**
     * Posts the OTP and the new number, which must start with "02": "0212345678" is accepted,
     * while "0912345678" shows the re-enter toast and sends nothing. The session is attached only
     * when one was stored at login.
     */
    private void registerVNPTPhone() {
        showLoadingWithout();
        MobileAddAccountPostModel mobileAddAccount = new MobileAddAccountPostModel();
        if (!session.equals("") && session.length() > 0) {
            mobileAddAccount.setSession(session);
        }

        String phoneNumber = etDauSo.getText ().toString () + etPhoneNumber.getText ().toString ();

        if (!phoneNumber.equals("") && phoneNumber.length() > 0) {
            // Only numbers that start with "02" are set as the new account. Any other number shows
            // the re-enter message and nothing is sent.
            if(phoneNumber.startsWith("02")){
                mobileAddAccount.setNewAccount(phoneNumber);
            }else {
                showToast (getString( R.string.tv_request_re_enter_vnpt));
                hideLoadingWithout();
                return;
            }

            // The request is sent only when the OTP field has text; onClickSubmit has already
            // checked this through onValidateRegister.
            if (!etOtp.getText().toString().equals("") && etOtp.getText().toString().length() > 0) {
                mobileAddAccount.setOtp(etOtp.getText().toString());

                apiService.postAddVNPTAccount(mobileAddAccount).enqueue(new Callback<MobileAddAccountModel>() {
                    @Override
                    public void onResponse(Call<MobileAddAccountModel> call, Response<MobileAddAccountModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    hideLoadingWithout();
                                    // The server message is shown first. Loading is then shown
                                    // again for a fixed 3000 ms, after which the screen refreshes
                                    // so the new number can appear in FragmentHomeVi.listVNPT.
                                    showToast(response.body().getMessage());

                                    showLoadingWithout();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoadingWithout();
                                            onVNPTHomeRefreshListener();
                                        }
                                    }, 3000);


                                    // Posted right away, before the delayed refresh, so
                                    // subscribers of AddAccountManageEvent hear about the new
                                    // account at once.
                                    EventBus.getDefault().post(new AddAccountManageEvent());
                                } else {
                                    hideLoadingWithout();
                                }
                            } else {
                                hideLoadingWithout();
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onFailure(Call<MobileAddAccountModel> call, Throwable t) {
                        hideLoadingWithout();
                        if ((getMainActivity() != null) && isAdded()) {
                            showToast(getString(R.string.error_time_out));
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds one toast text from every empty field and joins the messages with newlines. When both
     * are empty, the phone message comes first, then "\n", then the OTP message. Returns false and
     * shows the toast if any message was added, and the toast is only shown while the fragment is
     * attached.
     */
    public boolean onValidateRegister() {
        String result = "";
        String phoneNumber =etDauSo.getText ().toString () +  etPhoneNumber.getText().toString();

        if (phoneNumber.equals("") && phoneNumber.length() == 0) {
            if (!TextUtils.isEmpty(result))
                result += "\n" + getContext().getString(R.string.tv_request_phone_number);
            else
                result += "" + getContext().getString(R.string.tv_request_phone_number);
        }

        if (etOtp.getText().toString().equals("") && etOtp.getText().toString().length() == 0) {
            if (!TextUtils.isEmpty(result))
                result += "\n" + getContext().getString(R.string.tv_request_otp);
            else
                result += "" + getContext().getString(R.string.tv_request_otp);
        }
        if (!TextUtils.isEmpty(result)) {
            if (isAdded()) {
                Toast.makeText(getMainActivity(), result, Toast.LENGTH_LONG).show();
            }

            return false;
        }
        return true;
    }

    /**
     * Same pattern as onValidateRegister, but checks only the joined prefix and number;
     * getOTPVoice calls it before it changes any buttons.
     */
    public boolean onValidatePhoneNumber() {
        String result = "";
        String phoneNumber = etDauSo.getText ().toString () +  etPhoneNumber.getText().toString();

        if (phoneNumber.equals("") && phoneNumber.length() == 0) {
            if (!TextUtils.isEmpty(result)) {
                result += "\n" + getContext().getString(R.string.tv_request_phone_number);
            } else {
                result += "" + getContext().getString(R.string.tv_request_phone_number);
            }
        }
        if (!TextUtils.isEmpty(result)) {
            if (isAdded()) {
                Toast.makeText(getMainActivity(), result, Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Opens the payment SDK with the province code from the last phone-info response ("" until one
     * arrives) and the current AppVNPT.ACCOUNT_VNPT; MainActivity.class is passed to the SDK along
     * with them.
     */
    @OnClick(R.id.btnThanhToan)
    void onClickButtonThanhToan() {
        FenbeNoSdkManager
                .getInstance()
                .openThanhToanCuoc(getMainActivity(), mProvinceCoding, AppVNPT.ACCOUNT_VNPT, MainActivity.class);
    }

    /**
     * Pages over the list it is given, which is the same mListVNPT-independent mListLichSuNoVNPT
     * instance the fragment keeps appending to. getItemPosition returns POSITION_NONE, so every
     * notifyDataSetChanged destroys and rebuilds all pages instead of reusing them.
     */
    public class PrepaidPagerAdapter extends FragmentStatePagerAdapter {
        private List<CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult> items;
        private int currentPosition;

        public PrepaidPagerAdapter(FragmentManager fragmentManager, List<CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult> items) {
            super(fragmentManager);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions beyond the list give null, which the pager never requests while getCount
            // matches the list size.
            if ((this.items != null) && (position < this.items.size())) {
                return PlaceHolderFragment.newInstance(this.items.get(position), position);
            }
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return this.items != null ? this.items.size() : 0;
        }
    }

    /**
     * One history page. The item travels as Gson JSON in the arguments Bundle, so the page can be
     * rebuilt from its arguments alone.
     */
    public static class PlaceHolderFragment extends Fragment {

        private static final String ARG_SECTION_ITEM = "section_item";
        private static final String ARG_SECTION_POSITION = "position_item";

        public PlaceHolderFragment() {
        }

        /**
         * The int stored under ARG_SECTION_POSITION, named seconds here, is the page index;
         * onCreateView uses it to choose which previous month the label shows.
         */
        public static PlaceHolderFragment newInstance(CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult item, int seconds) {
            PlaceHolderFragment fragment = new PlaceHolderFragment();
            Bundle args = new Bundle();
            args.putString(ARG_SECTION_ITEM, new Gson().toJson(item));
            args.putInt(ARG_SECTION_POSITION, seconds);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Parses a month followed by a four-digit year (pattern MMyyyy) and reformats it with a
         * slash as MM/yyyy. Any parse error is logged and gives "".
         */
        public static String convertDate(String yourDate) {
            Date date;
            String newDateString;


            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MMyyyy");
                date = sdf.parse(yourDate);
                sdf.applyPattern("MM/yyyy");
                newDateString = sdf.format(date);

            } catch (Exception e) {
                e.printStackTrace();
                newDateString = "";
            }
            return newDateString;
        }

        /**
         * Same parse as convertDate but keeps only the two-digit month; "" when the input does not
         * parse as MMyyyy.
         */
        public static String convertDateGetMonth(String yourDate) {
            Date date;
            String newDateString;


            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MMyyyy");
                date = sdf.parse(yourDate);
                sdf.applyPattern("MM");
                newDateString = sdf.format(date);

            } catch (Exception e) {
                e.printStackTrace();
                newDateString = "";
            }
            return newDateString;
        }

        /**
         * Fills the page from the deserialized item: the charged amount on the right, and on the
         * left a label followed by a month. For pages 0, 1 and 2 the item's own period is replaced
         * by getPreviousMonth(1), (2) and (3), so three copies of the same result still show three
         * different months.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View mCurrentView = inflater.inflate(R.layout.fragment_account_pager2, container, false);

            int position = getArguments().getInt(ARG_SECTION_POSITION);
            CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult mData = new Gson().fromJson(getArguments().getString(ARG_SECTION_ITEM), CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult.class);
            if (mData != null) {
                String usage = mData.getCharged();
                String period = mData.getPeriod();
                final TextView tvwRightValue = (TextView) mCurrentView.findViewById(R.id.tvwRightValue);
                final TextView tvwLeftValue = (TextView) mCurrentView.findViewById(R.id.tvwLeftValue);
                // roundedNumberViaLength splits the value, so a null charged amount would throw
                // here and not reach the "0 VNĐ" branch.
                roundedNumberViaLength(usage, tvwRightValue);

                // Only pages beyond index 2 keep this fallback or the item's own period; a value
                // that does not parse as MMyyyy leaves the month part empty.
                if (period == null || period.equals("null") || period.equals("")) {
                    period = getString(R.string.not_found);
                }
                switch (position) {
                    case 0:
                        period = getPreviousMonth(1);
                        break;
                    case 1:
                        period = getPreviousMonth(2);
                        break;

                    case 2:
                        period = getPreviousMonth(3);
                        break;
                }
                tvwLeftValue.setText(getActivity().getString(R.string.tv_cuoc_tam_tinh) + " " + convertDateGetMonth(period));

                // Tapping a page opens ThongTinThueBaoFragment, passing the "tra_sau" preference,
                // which defaults to "0".
                mCurrentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ThongTinThueBaoFragment fragment = new ThongTinThueBaoFragment();
                        Bundle args = new Bundle();
                        args.putString("tra_sau", SharePref.read("tra_sau", "0"));
                        fragment.setArguments(args);
                        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(fragment, fragment.TAG);
                    }
                });
            }
            return mCurrentView;
        }
    }

    @BindView(R.id.vpTaiKhoan)
    ViewPager vpTaiKhoan;

    /**
     * Drops everything from the first '.' on and formats the whole part, e.g. "15000.75" becomes
     * CommonUtils.numberFormat("15000") + " VNĐ". The text "null" or an empty value shows "0 VNĐ".
     */
    public static void roundedNumberViaLength(String word, TextView tvwRightValue) {
        String arr[] = word.split("\\.");
        if (arr.length > 0) {
            word = arr[0];
        }
        if (word.equals("null") || word.equals("")) {
            tvwRightValue.setText("0" + " VNĐ");
        } else {
            tvwRightValue.setText(CommonUtils.numberFormat(word) + " VNĐ");
        }
    }

    /**
     * Built over mListVNPT, like the spinner adapter, so both show the same numbers in the same
     * order; a row index in the dialog is used directly as a spinner position.
     */
    public DropDownMsisdnAdapter mDropDownAdapter;
    private Dialog mPopupWindowMsisdn;
    public ListView mListViewMsisdn;
    public static final int POPUP_WINDOW_WIDTH_MSISDNS = 600;

    /**
     * Adds a black drawable the size of the parent to its overlay, with alpha 255 × dimAmount,
     * e.g. 0.5 gives 127.
     */
    public static void applyDim(ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears every drawable in the parent's overlay, not only the one that applyDim added.
     */
    public static void clearDim(ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Creates a new dialog on each call, so refresh replaces the previous dialog object along with
     * its adapter. A dim of 0.80 darkens the screen behind it, and the transparent window
     * background leaves the popup layout's own background visible.
     */
    public void initPopupMsisdn() {
        final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopupWindowMsisdn = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);

        mPopupWindowMsisdn.setCancelable(true);
        mPopupWindowMsisdn.setContentView(R.layout.popup_msisdn_new);
        mListViewMsisdn = (ListView) mPopupWindowMsisdn.findViewById(R.id.listMsisdn);
        mPopupWindowMsisdn.getWindow().getAttributes().dimAmount = 0.80f;
        mPopupWindowMsisdn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btnCancel = (Button) mPopupWindowMsisdn.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindowMsisdn.dismiss();
            }
        });

        Button btnAddAccount = (Button) mPopupWindowMsisdn.findViewById(R.id.btnAddAccount);
        btnAddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).page_select_from_menu_amount = ((MainActivity) getActivity()).page_select_from_menu_amount + 1;
                AddVNPTFragment fiberFragment = AddVNPTFragment.newInstance(0);
                ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(fiberFragment, fiberFragment.getClass().getName());
                mPopupWindowMsisdn.dismiss();
            }
        });

        // Divider and height are cleared so the rows sit with no gap between them.
        mListViewMsisdn.setDivider(null);
        mListViewMsisdn.setDividerHeight(0);
        mDropDownAdapter = new DropDownMsisdnAdapter(getMainActivity(), R.layout.item_list_msisdn_drop_down_layout, mListVNPT, 0);
        mListViewMsisdn.setAdapter(mDropDownAdapter);
    }

    /**
     * Attaches listeners to the dialog made by initPopupMsisdn, so it must run after that method,
     * as onInitData and refresh both do.
     */
    private Dialog initPopupWindow() {
        ViewGroup parent = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();

        mPopupWindowMsisdn.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPopupWindowMsisdn.dismiss();
            }
        });

        // Choosing a row resets the counter and moves the spinner to the same index. That fires
        // onItemSelected only when the index actually changes, and onItemSelected starts the info
        // and history requests. The loading indicator is then shown for a fixed 3000 ms, whatever
        // the requests are doing.
        mListViewMsisdn.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {

                totalQueryTime = 1;

                tvwMobileAccount.setSelection(i);
                showLoadingWithout();
                dismissPopup();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingWithout();
                    }
                }, 3000);

            }
        });

        return mPopupWindowMsisdn;
    }

    /**
     * Guards the case where the dialog has not been built yet.
     */
    private void dismissPopup() {
        if (mPopupWindowMsisdn != null) {
            mPopupWindowMsisdn.dismiss();
        }
    }

    /**
     * Filled only from FragmentHomeVi.listVNPT during refresh; the spinner adapter and the dialog
     * adapter both wrap this same list object.
     */
    private ArrayList<String> mListVNPT = new ArrayList<>();
    /**
     * Set from MaTinh in getVnptAccountInfo, possibly to null, and passed to the payment SDK.
     */
    private String mProvinceCoding = "";
    private ArrayList<CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult> mListLichSuNoVNPT = new ArrayList<>();
    /**
     * Set to 1 whenever the not-found placeholder page is shown.
     */
    int total_balance;
    private SpinnerAccountAdapter mVnptAdapter;

    /**
     * Runs a full reload. It first fetches info for the current AppVNPT.ACCOUNT_VNPT, then clears
     * the pager and history, re-registers with the parent, copies the shared list and rebuilds the
     * spinner and dialog. setSelection(0) then picks the first number, which normally starts its
     * own info and history requests. An empty or null shared list shows the add-number form
     * instead of the account view.
     */
    @Override
    public void onVNPTHomeRefreshListener() {
        getVnptAccountInfo(AppVNPT.ACCOUNT_VNPT);

        // Brings the counter back to 1 after it reaches 3, so a waiting MyCountTask compares
        // against a fresh count.
        if (totalQueryTime >= 3) {
            totalQueryTime = 1;
        }
        vpTaiKhoan.removeAllViews();
        vpTaiKhoan.setAdapter(null);
        if (mListLichSuNoVNPT.size() > 0) {
            mListLichSuNoVNPT.clear();
        }
        fragmentVNPTHome = (FragmentVNPTHome) getParentFragment();
        fragmentVNPTHome.setVNPTHomeRefreshListener(this);
        if (FragmentHomeVi.listVNPT != null && FragmentHomeVi.listVNPT.size() > 0) {
            if (mListVNPT.size() > 0) {
                mListVNPT.clear();
            }

            mListVNPT.addAll(FragmentHomeVi.listVNPT);
            initSpinnerAccountVNPT();
            initPopupMsisdn();
            initPopupWindow();
            tvwMobileAccount.setSelection(0);
            if (mVnptAdapter != null) {
                mVnptAdapter.notifyDataSetChanged();
            }
            mLnDangKyVNPT.setVisibility(View.GONE);
            mLnHomeViVNPTCoTK.setVisibility(View.VISIBLE);
        } else {
            mLnDangKyVNPT.setVisibility(View.VISIBLE);
            mLnHomeViVNPTCoTK.setVisibility(View.GONE);
        }
    }
    @BindView(R.id.RelTaiKhoan)
    RelativeLayout RelTaiKhoan;

    /**
     * Uses the session from SharePref. The result is accepted only when the body, its result and
     * error "0" are all present. TenTB updates the label only when non-empty, while MaTinh is
     * always copied. Loading is hidden on every response path and on failure.
     */
    private void getVnptAccountInfo(String vnptAccount) {
        PersonalParamRequest.PhoneInformation phoneInfo = new PersonalParamRequest.PhoneInformation(session, vnptAccount);
        AppVNPT.API_MY_VNPT
                .getPhoneInformation(phoneInfo)
                .enqueue(new Callback<PersonalAccountResponse.PhoneAccountResponse>() {
                    @Override
                    public void onResponse(Call<PersonalAccountResponse.PhoneAccountResponse> call, Response<PersonalAccountResponse.PhoneAccountResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                PersonalAccountResponse.PhoneAccountResponse.PhoneAccountResponseResult mDataVNPT = null;
                                if (response.body() != null && response.body().getResult() != null && "0".equals(response.body().getError())) {
                                    mDataVNPT = response.body().getResult();
                                }
                                if (mDataVNPT != null) {
                                    if (mDataVNPT.getTenTB() != null && !mDataVNPT.getTenTB().equals("")) {
                                        tvwLoaiTB.setText(mDataVNPT.getTenTB());
                                        tenVNPT = mDataVNPT.getTenTB();
                                    }

                                    mProvinceCoding = mDataVNPT.getMaTinh();

                                }
                            } else {
                                response.code();
                            }
                            hideLoadingWithout();
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onFailure(Call<PersonalAccountResponse.PhoneAccountResponse> call, Throwable t) {
                        hideLoadingWithout();
                    }
                });
    }

    /**
     * Public flag that lets setUserVisibleHint refresh only on the first visible hint; the shown
     * code sets it to 2 after that.
     */
    public int isShow = 1;

    /**
     * The most recent history call. Callbacks compare their own call to this reference and return
     * early when a newer request has replaced it. For example, if number A and then number B are
     * selected quickly, the late response for A is ignored.
     */
    private Call<CustNonMobileLichSuNoModel> mLichSuNoCall;

    /**
     * Sends period, session and account, each only when set. The session here comes from
     * AppVNPT.API_SESSION_ID, not from the session field used by the other requests. The reply
     * builds the pager pages.
     */
    private void initDataLichSuNo(String period, String phoneNumber) {
        CustNonMobileLichSuNoPostModel dataNonMobile = new CustNonMobileLichSuNoPostModel();
        if (period != null) {
            dataNonMobile.setPeriod(period);
        }
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            dataNonMobile.setSession(AppVNPT.API_SESSION_ID);
        }
        if (phoneNumber != null) {
            dataNonMobile.setAccount(phoneNumber);
        }
        // Notifies the existing adapter before the request, so the pager reflects the list that
        // the selection handler has just cleared.
        if (prAdapter != null) {
            try {
                prAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }
        }

        final Call<CustNonMobileLichSuNoModel> lichSuNoCall = apiService.postNonMobileLichSuNo(dataNonMobile);
        mLichSuNoCall = lichSuNoCall;
        lichSuNoCall.enqueue(new Callback<CustNonMobileLichSuNoModel>() {
            @Override
            public void onResponse(Call<CustNonMobileLichSuNoModel> call, Response<CustNonMobileLichSuNoModel> response) {
                if (lichSuNoCall != mLichSuNoCall) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                // Every response to the latest request, whether successful,
                                // error-coded or failed, raises totalQueryTime by one. MyCountTask
                                // polls this counter to decide when its query has finished.
                                totalQueryTime++;
                                if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                    // The first result is added three times, so the pager gets
                                    // three pages that PlaceHolderFragment labels with the
                                    // previous first, second and third months.
                                    mListLichSuNoVNPT.add(response.body().getResult().get(0));
                                    mListLichSuNoVNPT.add(response.body().getResult().get(0));
                                    mListLichSuNoVNPT.add(response.body().getResult().get(0));
                                }


                            } else {

                                totalQueryTime++;
                                response.body().getMessage();

                            }
                            if (mListLichSuNoVNPT.size() > 0) {
                                prAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), mListLichSuNoVNPT);
                                vpTaiKhoan.setAdapter(prAdapter);
                                // The offscreen limit equals the page count, so all pages are kept
                                // built.
                                vpTaiKhoan.setOffscreenPageLimit(mListLichSuNoVNPT.size());
                                if (mListLichSuNoVNPT.size() > 0) vpTaiKhoan.setCurrentItem(0);
                            } else {
                                // With no results, one placeholder item carrying the not-found
                                // text becomes the single page.
                                CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult result = new CustNonMobileLichSuNoModel().new CustNonMobileLichSuNoResult("", "", getString(R.string.not_found));
                                mListLichSuNoVNPT.add(result);
                                prAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), mListLichSuNoVNPT);
                                vpTaiKhoan.setAdapter(prAdapter);
                                vpTaiKhoan.setCurrentItem(0);
                                total_balance = 1;
                            }
                            if (prAdapter != null) {
                                prAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        totalQueryTime++;
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<CustNonMobileLichSuNoModel> call, Throwable t) {
                // A stale failure is ignored, just as a stale success is, so it cannot add a
                // placeholder page to the newer number's list.
                if (lichSuNoCall != mLichSuNoCall) {
                    return;
                }
                totalQueryTime++;

                // Failure always leaves one not-found page, added after anything already in the
                // list.
                CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult result = new CustNonMobileLichSuNoModel().new CustNonMobileLichSuNoResult("", "", getString(R.string.not_found));
                mListLichSuNoVNPT.add(result);
                prAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), mListLichSuNoVNPT);
                vpTaiKhoan.setAdapter(prAdapter);
                vpTaiKhoan.setCurrentItem(0);
                if (prAdapter != null) {
                    try {
                        prAdapter.notifyDataSetChanged();
                    } catch (Exception ignored) {
                    }
                }
                total_balance = 1;

            }
        });
    }

    @BindView(R.id.lnHomeViVNPTCoTK)
    LinearLayout mLnHomeViVNPTCoTK;
    @BindView(R.id.lnDangKyVNPT)
    LinearLayout mLnDangKyVNPT;

    /**
     * Polls totalQueryTime from a background thread and rebuilds the pager on the UI thread once
     * the count is reached. The first argument must be an Integer target; found is never set false
     * in the shown code, so only the counter ends the loop.
     */
    private class MyCountTask extends AsyncTask<Object, Integer, Boolean> {
        private int thread_count = 0;
        private int thread_current = 0;
        private boolean found = true;

        @Override
        protected Boolean doInBackground(Object... objects) {
            thread_count = (Integer) objects[0];
            totalQueryTime = 1;
            // Resets the counter and starts a history request for AppVNPT.ACCOUNT_FIBER rather
            // than the VNPT account. With a target of 2, the loop ends after one counted response
            // takes the counter from 1 to 2.
            initDataLichSuNo(getPreviousMonth(1), AppVNPT.ACCOUNT_FIBER);
            // Busy-waits until the expected number of queries has completed
            while (true) {
                thread_current = totalQueryTime;
                if (((thread_current < thread_count) && found) == false)
                    break;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Runs on the UI thread and repeats the response handler's rule: pages from the
            // collected history, or a single not-found page with total_balance set to 1.
            if (aBoolean) {
                try {
                    if (mListLichSuNoVNPT.size() > 0) {
                        prAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), mListLichSuNoVNPT);
                        vpTaiKhoan.setAdapter(prAdapter);
                        vpTaiKhoan.setOffscreenPageLimit(mListLichSuNoVNPT.size());
                        if (mListLichSuNoVNPT.size() > 0) vpTaiKhoan.setCurrentItem(0);
                    } else {
                        CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult result = new CustNonMobileLichSuNoModel().new CustNonMobileLichSuNoResult("", "", getString(R.string.not_found));
                        mListLichSuNoVNPT.add(result);
                        prAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), mListLichSuNoVNPT);
                        vpTaiKhoan.setAdapter(prAdapter);
                        vpTaiKhoan.setCurrentItem(0);
                        total_balance = 1;
                    }
                    if (prAdapter != null) {
                        prAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Only calls the base method; no progress is published.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }


}
