/*
 * Drives the home screen for fiber accounts. With no known accounts it shows a sign-up form;
 * otherwise it shows the chosen account's details, a two-page modem pager and a debt-history
 * pager. The sign-up path runs a province pick or QR scan, then an account lookup, an OTP request
 * and the add-account submit. The account path runs selection, an account-info fetch, a modem
 * serial lookup and the debt request. The current account, its province code and the modem serial
 * live in static AppVNPT fields that the nested static page fragments read. Requests post
 * HomeFiber events on the shared EventBus so onLoaded can show or hide the loading indicator, and
 * modem reboot and wifi actions refuse to run until a serial lookup has filled
 * AppVNPT.OPTICAL_FIBER.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.AddFiberAccountSpinnerAdapter;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter1;
import com.ralrivo.myvinaphone.activities.adapter.MangeFiberVnnAdapter;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerAccountAdapter;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.DropDownMsisdnAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.AddAccountManageEvent;
import com.ralrivo.myvinaphone.activities.eventbus.fiber.HomeFiber;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.CustNonMobileLichSuNoModel;
import com.ralrivo.myvinaphone.activities.models.GNMSModel;
import com.ralrivo.myvinaphone.activities.models.GNMSThongTinWifiModel;
import com.ralrivo.myvinaphone.activities.models.MobileAddAccountModel;
import com.ralrivo.myvinaphone.activities.models.ModemInfoModel;
import com.ralrivo.myvinaphone.activities.models.PersonalAccountResponse;
import com.ralrivo.myvinaphone.activities.models.PersonalParamRequest;
import com.ralrivo.myvinaphone.activities.models.PostOTPVoiceSendModel;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.SpeedHNIModel;
import com.ralrivo.myvinaphone.activities.models.SpeedTinhModel;
import com.ralrivo.myvinaphone.activities.models.TraCuuMyTVFiberModel;
import com.ralrivo.myvinaphone.activities.models.post_model.AddAccountMyTvPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CustNonMobileLichSuNoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GNMSPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GNMSUpdateWifiPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PostOTPMyTVPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SpeedHNIPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SpeedTinhPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.TraCuuMyTVFiberPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;
import com.ralrivo.myvinaphone.activities.widgets.viewpagertranform.ForegroundToBackgroundTransformer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements QRCodeScannerCallback so a scan can fill the bill code and province, and
 * VNPTHomeRefreshCallback so the parent fragment can ask it to reload.
 */
public class FragmentHomeFiber extends BaseFragment implements QRCodeScannerCallback, FragmentVNPTHome.VNPTHomeRefreshCallback {
    /**
     * One default EventBus shared by this fragment and its nested static pages. This fragment
     * registers in onViewCreated and unregisters in onDestroyView, and the reboot and
     * serial-lookup callbacks post HomeFiber events to it.
     */
    private static EventBus bus = EventBus.getDefault();
    /**
     * Province input of the sign-up form. Picking a dropdown entry sets mProvinceId by matching
     * the text against province names, and a scan with a known payment code also writes a name
     * here.
     */
    @BindView(R.id.etNhapTinh)
    InstantAutoComplete mEtNhapTinh;
    /**
     * Bill code, either typed or filled by onScannerListener. Both validators require it, and the
     * lookup and add-account requests send it when it is non-empty.
     */
    @BindView(R.id.etInvoice)
    EditText mEtMaThanhToan;
    @BindView(R.id.ivQrCode)
    ImageView mIvQrCode;
    @BindView(R.id.btnTraCuu)
    Button mBtnTraCuu;
    /**
     * Sign-up form. onVNPTHomeRefreshListener makes it visible only when no fiber accounts are
     * known, and hides it otherwise.
     */
    @BindView(R.id.lnDangKyFiber)
    LinearLayout mLnDangKyFiber;
    /**
     * Account view, shown in exactly the opposite case to mLnDangKyFiber, so only one of the two
     * is ever visible after a refresh.
     */
    @BindView(R.id.lnHomeViFiberCoTK)
    LinearLayout mLnhomeViCoTK;
    /**
     * Confirmation panel, hidden in onInitData and shown by getListAccount once a lookup returns
     * at least one reply item.
     */
    @BindView(R.id.lnConfirm)
    LinearLayout mLnConfirm;
    /**
     * Contact chooser for the OTP. customSpinner gives it an adapter over mContactList, and its
     * selected item is sent as the contact by getOtp and addMyTvAccount.
     */
    @BindView(R.id.spinner1)
    Spinner mSpinner;
    @BindView(R.id.btnGetOTP)
    Button mBtnGetOtp;
    /**
     * OTP typed by the user. onValidateSubmit requires it, and addMyTvAccount sends it.
     */
    @BindView(R.id.etOTP)
    EditText mEtOTP;
    /**
     * Submit button, shown in place of the lookup button after a successful lookup.
     */
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;
    /**
     * Grid of accounts found by the lookup. Its adapter reads listAccountItem directly, so
     * appending to that list and notifying is enough to redraw.
     */
    @BindView(R.id.gridViewAccount)
    GridView gridViewAccount;
    @BindView(R.id.tvDangKy1)
    TextView mTvDangKy1;
    /**
     * Shows the account chosen in the account spinner.
     */
    @BindView(R.id.tvInfoThuebao)
    TextView tvInfoThuebao;
    /**
     * Shows the TenTB value from the last account-info reply when it is non-empty.
     */
    @BindView(R.id.tvwLoaiTB)
    TextView tvwLoaiTB;
    /**
     * Holds the page dots for viewPagerModem, rebuilt by setUiPageViewController.
     */
    @BindView(R.id.viewPagerCountDots)
    LinearLayout mLnViewPagerDots;
    /**
     * Two-page modem pager, filled by initViewPagerModem after an account-info reply with a
     * non-empty TenTB.
     */
    @BindView(R.id.vpWelcome)
    ViewPager viewPagerModem;
    /**
     * Debt-history pager. It is emptied on every account switch and refresh and refilled from
     * mListLichSuNoVNPT when a debt reply arrives.
     */
    @BindView(R.id.vpTaiKhoan)
    ViewPager vpTaiKhoan;

    /**
     * Account chooser backed by mListFiber. Selecting an entry switches the whole account view to
     * that account.
     */
    @BindView(R.id.tvwNumberName)
    Spinner tvwMobileAccount;
    /**
     * Dot indicator for vpTaiKhoan. It is rebound after each rebuild so its dot count follows the
     * new adapter.
     */
    @BindView(R.id.indicatorLuuLuong)
    CircleIndicator indicatorLuuLuong;
    /**
     * Login session read from SharePref in onInitData. It stays null if that read throws, and then
     * the add-account and account-info requests go without it.
     */
    private String session;
    public String tenFiber = "";
    /**
     * Province code of the current account, passed to the payment SDK. It is reset to "" when an
     * account-info reply carries an error.
     */
    private String mMaTinhCode = "";
    /**
     * Bill code of the current account for the payment SDK, with the same reset rule as
     * mMaTinhCode.
     */
    private String mBillCode = "";
    /**
     * Province list loaded from SharePref. The autocomplete matches on its names and the scanner
     * callback matches on its payment codes.
     */
    ArrayList<ProvincesModel.ProvicesListModel> arrayListProvinces = new ArrayList<>();
    /**
     * Province names in list order, used as the autocomplete suggestions.
     */
    private ArrayList<String> mMaTinhListString = new ArrayList<>();
    private AutoCompleteTextViewAdapter1 mAutoCompleteNhapTinhAdapter;
    private SpinnerAccountAdapter mFiberAdapter;
    private MangeFiberVnnAdapter mAccountAdapter;
    /**
     * Accounts shown in the lookup grid. Each successful lookup appends only the items whose
     * product line is "fiber".
     */
    public ArrayList<TraCuuMyTVFiberModel.TraCuuItem> listAccountItem = new ArrayList<>();
    /**
     * Accounts chosen for the add-account request, sent only when the list is non-empty.
     * Duplicates are kept, and a remove drops only the first equal entry.
     */
    private ArrayList<String> mAccountList = new ArrayList<>();
    /**
     * Backing list of the OTP contact spinner. The add and remove methods notify the spinner
     * adapter after changing it.
     */
    private ArrayList<String> mContactList = new ArrayList<>();
    /**
     * Id of the chosen province. "" means none is chosen, which both validators reject.
     */
    private String mProvinceId = "";
    /**
     * Text of the contact last selected in mSpinner, or "" when nothing is selected.
     */
    public String accountOTP = "";
    /**
     * Counts answers to the latest debt request. Refresh and popup selection reset it to 1, each
     * answer adds 1, and MyCountTask waits on it.
     */
    int totalQueryTime = 1;
    /**
     * Becomes false whenever the fragment is hidden, and true only on the first visible call,
     * together with the first refresh.
     */
    private boolean isVisibleFiber = true;
    /**
     * Fiber accounts shown by both the spinner adapter and the popup adapter. Both adapters share
     * this list, so a refresh refills it in place.
     */
    private ArrayList<String> mListFiber = new ArrayList<>();
    /**
     * Debt entries behind vpTaiKhoan, at most three per reply plus any "not found" placeholder.
     * PrepaidPagerAdapter holds this same list.
     */
    private ArrayList<CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult> mListLichSuNoVNPT = new ArrayList<>();
    /**
     * Starts at 1 and becomes 2 on the first visible call, so setUserVisibleHint triggers the
     * refresh only once.
     */
    public int isShow = 1;
    public static Button btnKhoiDongLaiModem;
    public static Button btnListAllWifi;
    /**
     * Current debt pager adapter, replaced each time the debt pages are rebuilt.
     */
    PrepaidPagerAdapter prAdapter;
    /**
     * Set to 1 whenever a "not found" placeholder page is added.
     */
    int total_balance;

    /**
     * Receives the list-all-wifi click. It must be set through setListener before that button is
     * tapped, because the click handler calls it without a null check.
     */
    private IClickListener listener;

    public void setListener(IClickListener listener) {
        this.listener = listener;
    }

    public interface IClickListener {
        void onClick(boolean isClick);
    }

    /**
     * Service from APIUtils.getSOService, created in onInitData. Every request of this class goes
     * through it except the account-info fetch, which uses AppVNPT.API_MY_VNPT.
     */
    APIService apiService;

    /**
     * Result of the last successful account-info reply for the current account, or null after a
     * reply that carries an error.
     */
    private PersonalAccountResponse.FiberAccountResponse.FiberAccountResponseResult fiber_info;

    public static final int POPUP_WINDOW_WIDTH = 900;

    public static final int POPUP_WINDOW_WIDTH_MSISDNS = 600;

    /**
     * One ImageView per modem page. setUiPageViewController rebuilds the array and the page
     * listener recolours it.
     */
    private ImageView[] dots;
    /**
     * Dialog listing mListFiber, built by initPopupMsisdn and built again on each refresh that
     * finds accounts.
     */
    private Dialog mPopupWindowMsisdn;
    /**
     * Parent fragment cast. Each refresh registers this fragment with it as the refresh callback.
     */
    FragmentVNPTHome fragmentVNPTHome;
    public ListView mListViewMsisdn;
    public DropDownMsisdnAdapter mDropDownAdapter;

    /**
     * Static so the nested static PlaceHolderTrangThaiModem can mirror its own switch onto it. It
     * is assigned in onViewCreated, so that page must be created after this view exists.
     */
    public static SwitchCompat switchBatTatWifi;
    public static Button btnDoiMatKhauWifi;

    /**
     * The first visible call refreshes the data and bumps isShow from 1 to 2, so later visible
     * calls do nothing. A hidden call only clears isVisibleFiber.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isShow == 1) {
                isShow = isShow + 1;
                onVNPTHomeRefreshListener();
                isVisibleFiber = true;
            }
        } else {
            isVisibleFiber = false;
        }
    }

    /**
     * Drops everything from the first dot on and formats the rest with CommonUtils.numberFormat
     * plus " VNĐ". For example "125000.5" becomes numberFormat("125000"), while ".5" splits into
     * "" and "5" and shows "0 VNĐ". The literal "null" also shows "0 VNĐ". A null number throws at
     * split.
     */
    public static void roundedNumberViaLength(String number, TextView view) {
        String[] splits = number.split("\\.");
        if (splits.length > 0) {
            number = splits[0]; // keep only the integer part
        }
        if (!number.equals("null") && !number.equals("")) {
            view.setText(CommonUtils.numberFormat(number) + " VNĐ");
        } else {
            view.setText("0 VNĐ");
        }
    }

    /**
     * Asks the service to reboot the modem with the given serial in the query params and empty
     * action params. A non-null result gives the success toast, a null result gives the
     * lost-connection toast, and an exception while reading the reply gives the failure toast.
     */
    private void initRebootModem(String optical, String action) {
        GNMSPostModel model = new GNMSPostModel();
        // ActionParams and ActionQueryParams are inner classes, so each needs an enclosing
        // GNMSPostModel instance; a spare model is created just for that.
        GNMSPostModel.ActionParams actionParamsModel = new GNMSPostModel().new ActionParams();
        GNMSPostModel.ActionQueryParams actionQueryParams = new GNMSPostModel().new ActionQueryParams();
        actionQueryParams.setOptical(optical);
        model.setAction(action);
        model.setActionParms(actionParamsModel);
        model.setSession(AppVNPT.API_SESSION_ID);
        model.setCmdQueryParms(actionQueryParams);
        Call<GNMSModel> call = apiService.postGNMS(model);
        call.enqueue(new Callback<GNMSModel>() {
            @Override
            public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), "Thiết bị Modem khởi động lại thành công", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.tv_mat_ket_noi_wifi, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), "Thiết bị Modem khởi động lại không thành công", Toast.LENGTH_SHORT).show();
                }
                // Posted after the try so that every reply path, including an unsuccessful HTTP
                // status, hides the loading indicator shown by the "loading" event.
                bus.post(new HomeFiber(true));
            }

            @Override
            public void onFailure(Call<GNMSModel> call, Throwable t) {
                Log.d("devb", "onFailure " + t);
                Toast.makeText(getActivity(), "Thiết bị Modem khởi động lại không thành công", Toast.LENGTH_SHORT).show();
                // A transport failure also posts the loaded event, so the indicator never stays
                // up.
                bus.post(new HomeFiber(true));
            }
        });
    }

    @Override
    public int getFrameContainer() {
        return R.layout.layout_dang_ky_fiber_home_vi;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Registers on the bus. The matching unregister is in onDestroyView, and EventBus rejects a
     * second register of the same subscriber, so the two must stay paired.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bus.register(this);
        btnKhoiDongLaiModem = view.findViewById(R.id.btnKhoiDongLaiModem);
        btnKhoiDongLaiModem = view.findViewById(R.id.btnKhoiDongLaiModem);
        btnKhoiDongLaiModem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("dev123123", "setOnClickListener");
                // Only the confirm button of the dialog, with id rlButtonLogin, starts the reboot;
                // any other click does nothing.
                DialogUtils.showDialogRebootModem(getActivity(), getActivity().getString(R.string.tv_ask_reboot_modem), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.rlButtonLogin) {
                            // An empty serial means no serial lookup has succeeded for the current
                            // account, because initGNMS clears it before asking, so the reboot is
                            // refused with a toast.
                            if (AppVNPT.OPTICAL_FIBER == null || AppVNPT.OPTICAL_FIBER.equals("")) {
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), R.string.tv_mat_ket_noi_wifi, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // The "loading" event makes onLoaded show the indicator, and
                                // initRebootModem posts the loaded event when it completes.
                                bus.post(new HomeFiber("loading"));
                                initRebootModem(AppVNPT.OPTICAL_FIBER, "device/khoidonglai");
                            }
                        }
                    }
                });
            }
        });
        switchBatTatWifi = view.findViewById(R.id.switchBatTatWifi);
        btnListAllWifi = view.findViewById(R.id.btnListAllWifi);
        // Hands the click to the listener set by setListener.
        btnListAllWifi.setOnClickListener(view1 -> {
            listener.onClick(true);
        });
        view.findViewById(R.id.tvChuyenTaiKhoanNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The popup only opens once accounts are loaded; with none, a toast says no
                // accounts are managed.
                if (mListFiber != null && mListFiber.size() > 0) {
                    mPopupWindowMsisdn.show();
                } else {
                    Toast.makeText(getActivity(), "Tài khoản chưa quản lý  thuê bao nào", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    protected void onInitData() {
        fragmentVNPTHome = ((FragmentVNPTHome) getParentFragment());
        apiService = APIUtils.getSOService();
        arrayListProvinces = SharePref.loadProvinceList();
        mTvDangKy1.setText(getString(R.string.tv_nhap_ma_fiber));
        try {
            // Any exception here is caught, leaving session null.
            session = SharePref.read("login_session", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUpAutoCompleteTextViewNhapTinh(arrayListProvinces);
        mLnConfirm.setVisibility(View.GONE);
        mAccountAdapter = new MangeFiberVnnAdapter(getContext(), listAccountItem, this);
        gridViewAccount.setAdapter(mAccountAdapter);
        initSpinnerAccountMyTV();
        initPopupMsisdn();
        vpTaiKhoan.setPageTransformer(true, new ForegroundToBackgroundTransformer());
        vpTaiKhoan.setNestedScrollingEnabled(true);
    }

    /**
     * Shows the loading indicator and asks for camera permission; the scanner opens once
     * permission is ready.
     */
    @OnClick(R.id.ivQrCode)
    void onClearEditTextTraCuu() {
        showLoadingWithout();
        checkCameraPermission(getMainActivity());
    }

    @OnClick(R.id.btnTraCuu)
    void onClickTraCuu() {
        // The validator only toasts what is missing. The lookup then runs only when the bill code
        // is non-empty and a province id is set.
        onValidateThanhToan();
        if (mEtMaThanhToan.getText().length() <= 0 || mEtMaThanhToan.getText().toString().equals("") || mProvinceId.equals("")) {
        } else {
            getListAccount();
        }

    }

    @OnClick(R.id.btnSubmit)
    void onClickBtnSubmit() {
        // addMyTvAccount runs its own validation, so no check is needed here.
        addMyTvAccount();

    }

    /**
     * Empties the contact list that backs the OTP spinner.
     */
    public void clearList() {
        mContactList.clear();
    }

    @OnClick(R.id.btnGetOTP)
    void onClickGetOTP() {
        getOtp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the form inputs stay
        // reachable.
        getMainActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so one must exist.
     */
    public FragmentHomeFiber() {

    }

    /**
     * Appends without a duplicate check.
     */
    public void addAccountFiber(String account) {
        mAccountList.add(account);
    }

    /**
     * Appends the contact, then notifies the spinner adapter when it is a BaseAdapter. Before
     * customSpinner has run, the spinner has no adapter, the instanceof test fails and nothing is
     * notified.
     */
    public void addContactFiber(String contact) {
        mContactList.add(contact);
        if (mSpinner.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) mSpinner.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * ArrayList.remove(Object) removes only the first equal entry and does nothing when there is
     * no match.
     */
    public void removeAccountFiber(String account) {
        mAccountList.remove(account);
    }

    public void removeContactFiber(String contact) {
        mContactList.remove(contact);
        if (mSpinner.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) mSpinner.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Binds an AddFiberAccountSpinnerAdapter over mContactList and keeps accountOTP in step with
     * the selected item's text.
     */
    public void customSpinner() {
        AddFiberAccountSpinnerAdapter customAdapter = new AddFiberAccountSpinnerAdapter(mContactList, getMainActivity());
        mSpinner.setAdapter(customAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
                accountOTP = mSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Unlike onItemSelected, this path guards against a null selection and falls back
                // to "".
                accountOTP = mSpinner.getSelectedItem() != null ? mSpinner.getSelectedItem().toString() : "";
            }
        });
    }

    /**
     * Validates the bill code, province and OTP first, then sends only the fields that are set. On
     * errorCode "0" it posts AddAccountManageEvent at once and refreshes after 3 seconds. A
     * non-2xx reply shows the message parsed from the error body.
     */
    private void addMyTvAccount() {
        AddAccountMyTvPostModel postModel = new AddAccountMyTvPostModel();
        // Shown before validation, so the failing branch must hide it again before returning.
        showLoadingWithout();
        if (!onValidateSubmit()) {
            hideLoadingWithout();
            return;
        }
        if (!mEtMaThanhToan.getText().toString().equals("")) {
            postModel.setBillCode(mEtMaThanhToan.getText().toString());
        }
        if (mProvinceId != null && !mProvinceId.equals("")) {
            postModel.setProvinceId(mProvinceId);
        }
        if (session != null && !session.equals("")) {
            postModel.setSession(session);
        }
        if (mSpinner.getSelectedItem() != null && !mSpinner.getSelectedItem().toString().equals("")) {
            postModel.setContact(mSpinner.getSelectedItem().toString());
        }
        if (mAccountList.size() > 0) {
            postModel.setListAccount(mAccountList);
        }
        if (!mEtOTP.getText().toString().equals("")) {
            postModel.setOtp(mEtOTP.getText().toString());
        }

        Call<MobileAddAccountModel> call = apiService.postAddFiberAccount(postModel);
        call.enqueue(new Callback<MobileAddAccountModel>() {
            @Override
            public void onResponse(Call<MobileAddAccountModel> call, Response<MobileAddAccountModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoadingWithout();
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                            if (response.body().getErrorCode().equals("0")) {
                                showLoadingWithout();
                                // Retrofit delivers Android callbacks on the main thread, so this
                                // Handler posts to the main looper. After 3 * 1000 ms it hides the
                                // indicator and reloads the account view.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoadingWithout();
                                        onVNPTHomeRefreshListener();
                                    }
                                }, 3 * 1000);

                                EventBus.getDefault().post(new AddAccountManageEvent());
                            } else {
                                hideLoadingWithout();
                            }

                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                        // The error body uses the same JSON shape as a success body, so it is read
                        // into MobileAddAccountModel to get its message.
                        MobileAddAccountModel error = new Gson().fromJson(response.errorBody().charStream(), MobileAddAccountModel.class);
                        if (error != null && error.getMessage() != null) {
                            showToast(error.getMessage());
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<MobileAddAccountModel> call, Throwable t) {
                hideLoadingWithout();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }

            }
        });

    }

    /**
     * Sends the selected contact with otpService "fiber_add_account" and toasts the reply message.
     * With no contact selected it sends nothing and asks for a phone number instead.
     */
    private void getOtp() {
        showLoadingWithout();
        PostOTPMyTVPostModel postModel = new PostOTPMyTVPostModel();
        if (mSpinner.getSelectedItem() != null) {
            postModel.setContact(mSpinner.getSelectedItem().toString());
            postModel.setOtpService("fiber_add_account");
            Call<PostOTPVoiceSendModel> call = apiService.postOTPMyTV(postModel);
            call.enqueue(new Callback<PostOTPVoiceSendModel>() {
                @Override
                public void onResponse(Call<PostOTPVoiceSendModel> call, Response<PostOTPVoiceSendModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                showToast(response.body().getMessage());
                                hideLoadingWithout();
                            } else {
                                hideLoadingWithout();
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<PostOTPVoiceSendModel> call, Throwable t) {
                    hideLoadingWithout();
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }

                }
            });
        } else {
            hideLoadingWithout();
            if (getMainActivity() != null && isAdded()) {
                showToast(getString(R.string.input_phone_hint));
            }
        }
    }


    /**
     * From API level 23 on, the scanner opens only after PermissionUtils reports the camera
     * permission ready, with request code 999; older levels open it at once. The context must be
     * an Activity because of the cast.
     */
    public void checkCameraPermission(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context,
                    new String[]{Manifest.permission.CAMERA},
                    999,
                    new PermissionCallback() {

                        @Override
                        public void onPermissionReady() {
                            // The scanner reports back through onScannerListener, since this
                            // fragment is set as its listener.
                            QRCodeFragment fragment = new QRCodeFragment();
                            Bundle bundle = new Bundle();
                            fragment.setOnQRCodeScannerListener(FragmentHomeFiber.this);
                            fragment.setArguments(bundle);
                            showNext(fragment, AnimationType.Horizontal, true);
                        }
                    });
        } else {
            QRCodeFragment fragment = new QRCodeFragment();
            Bundle bundle = new Bundle();
            fragment.setOnQRCodeScannerListener(this);
            fragment.setArguments(bundle);
            showNext(fragment, AnimationType.Horizontal, true);
        }
        // Whatever the permission outcome, the indicator is shown and then hidden after a fixed
        // 2500 ms.
        showLoadingWithout();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();

            }
        }, 2500);
    }


    /**
     * Sends the bill code and province id. On errorCode "0" with a non-empty result, it keeps the
     * items whose product line is "fiber", shows the confirm panel and swaps the lookup button for
     * submit. An empty result or an error code leaves the form unchanged.
     */
    private void getListAccount() {
        TraCuuMyTVFiberPostModel postModel = new TraCuuMyTVFiberPostModel();
        if (!mEtMaThanhToan.getText().toString().equals("")) {
            postModel.setBillCode(mEtMaThanhToan.getText().toString());
        }
        if (mProvinceId != null && !mProvinceId.equals("")) {
            postModel.setProvinceId(mProvinceId);
        }
        Call<TraCuuMyTVFiberModel> call = apiService.postTraCuuMyTVFiber(postModel);
        call.enqueue(new Callback<TraCuuMyTVFiberModel>() {
            @Override
            public void onResponse(Call<TraCuuMyTVFiberModel> call, Response<TraCuuMyTVFiberModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                    for (int i = 0; i < response.body().getResult().size(); i++) {
                                        // A null product line throws here, and the catch below
                                        // skips the rest of the reply.
                                        if (response.body().getResult().get(i).getProductLine().equals("fiber")) {
                                            listAccountItem.add(response.body().getResult().get(i));
                                        }
                                    }
                                    mLnConfirm.setVisibility(View.VISIBLE);
                                    mAccountAdapter.notifyDataSetChanged();
                                    mBtnTraCuu.setVisibility(View.GONE);
                                    mBtnSubmit.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<TraCuuMyTVFiberModel> call, Throwable t) {
                hideLoadingWithout();
                if (getMainActivity() != null && isAdded()) {
                }

            }
        });
    }


    /**
     * Joins one message per missing field with "\n" and toasts the whole text. For example, an
     * empty bill code and no province give the bill message, a newline and the province message.
     * Returns true only when both are present.
     */
    public boolean onValidateThanhToan() {
        String validateErrorMes = "";
        if (mEtMaThanhToan.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(validateErrorMes)) {
                validateErrorMes += "\n" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            } else {
                validateErrorMes += getContext().getString(R.string.tv_nhapquet_mahoadon);
            }
        }
        if (mProvinceId.equals("")) {
            if (!TextUtils.isEmpty(validateErrorMes)) {
                validateErrorMes += "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                validateErrorMes += getContext().getString(R.string.tv_request_ma_tinh);
            }
        }
        if (!TextUtils.isEmpty(validateErrorMes)) {
            if (isAdded()) {
                Toast.makeText(getMainActivity(), validateErrorMes, Toast.LENGTH_LONG).show();
            }
            return false;
        }

        return true;
    }

    /**
     * Same scheme as onValidateThanhToan with the OTP added as a third check. With all three
     * missing, the toast has three lines in the order bill code, province, OTP.
     */
    public boolean onValidateSubmit() {
        String validateErrorMes = "";
        if (mEtMaThanhToan.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(validateErrorMes)) {
                validateErrorMes += "\n" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            } else {
                validateErrorMes += getContext().getString(R.string.tv_nhapquet_mahoadon);
            }
        }
        if (mProvinceId.equals("")) {
            if (!TextUtils.isEmpty(validateErrorMes)) {
                validateErrorMes += "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                validateErrorMes += getContext().getString(R.string.tv_request_ma_tinh);
            }
        }
        if (mEtOTP.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(validateErrorMes)) {
                validateErrorMes += "\n" + getContext().getString(R.string.tv_request_otp);
            } else {
                validateErrorMes += getContext().getString(R.string.tv_request_otp);
            }
        }
        if (!TextUtils.isEmpty(validateErrorMes)) {
            if (isAdded()) {
                Toast.makeText(getMainActivity(), validateErrorMes, Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }


    /**
     * Builds the suggestions from the province names. A dropdown pick scans every province for a
     * case-insensitive name match, so with duplicate names the last match wins. Typing a name
     * without picking it leaves mProvinceId unchanged.
     */
    private void setUpAutoCompleteTextViewNhapTinh(final ArrayList<ProvincesModel.ProvicesListModel> listItems) {
        if (listItems != null) {
            if (listItems.size() > 0) {
                for (int i = 0; i < arrayListProvinces.size(); i++) {
                    mMaTinhListString.add(arrayListProvinces.get(i).getProvinceName());
                }

                mAutoCompleteNhapTinhAdapter = new AutoCompleteTextViewAdapter1(
                        getMainActivity(), R.layout.item_suggestion_list, mMaTinhListString);
                mEtNhapTinh.setThreshold(0);
                mEtNhapTinh.setAdapter(mAutoCompleteNhapTinhAdapter);
                mAutoCompleteNhapTinhAdapter.notifyDataSetChanged();

                mEtNhapTinh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        for (int i = 0; i < listItems.size(); i++) {
                            if (mEtNhapTinh.getText().toString().equalsIgnoreCase(listItems.get(i)
                                    .getProvinceName())) {
                                mProvinceId = listItems.get(i).getProvinceId();
                            }
                        }
                    }
                });
            }
        }

        // on touch list view display full suggestion list
        mEtNhapTinh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtNhapTinh.showDropDown();
                // Returning false lets the view's normal touch handling, such as focus and cursor
                // placement, still run after the dropdown opens.
                return false;
            }
        });
    }

    @Override
    public void onScannerListener(String code, String province_id) {
        if (code != null) {
            mEtMaThanhToan.setText(code);
        }
        if (province_id != null) {
            if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
                for (int i = 0; i < arrayListProvinces.size(); i++) {
                    if (arrayListProvinces.get(i).getPaymentCode() != null && arrayListProvinces.get(i).getPaymentCode().equals(province_id)) {
                        mProvinceId = arrayListProvinces.get(i).getProvinceId();
                        mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                        return;
                    }
                }
            }
        }

    }

    @OnClick(R.id.btnThanhToan)
    void onClickButtonThanhToan() {
        // Passes the province code and bill code from the last account-info reply; both are ""
        // when none has loaded or the reply carried an error.
        FenbeNoSdkManager.getInstance().openThanhToanCuoc(getContext(), mMaTinhCode, mBillCode, MainActivity.class);
    }

    /**
     * Removes every drawable added to the container's overlay.
     */
    public static void clearDim(ViewGroup container) {
        container.getOverlay().clear();
    }

    /**
     * Binds mListFiber to the account spinner. A selection clears the old debt pages, stores the
     * account in AppVNPT.ACCOUNT_FIBER and SharePref, fetches its info and requests its debt for
     * the previous month.
     */
    private void initSpinnerAccountMyTV() {
        tvwMobileAccount.setPrompt("--TK VNPT--");
        mFiberAdapter = new SpinnerAccountAdapter(getContext(), R.layout.item_fiber_dashboard_spinner, mListFiber);
        tvwMobileAccount.setAdapter(mFiberAdapter);
        tvwMobileAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("abcd", "switch tai khoan hc");
                mListLichSuNoVNPT.clear();
                // The pager is emptied before the new requests, so pages of the previous account
                // never show next to the new one.
                vpTaiKhoan.removeAllViews();
                vpTaiKhoan.setAdapter(null);
                tvInfoThuebao.setText(mListFiber.get(position));
                // Must be set before getFiberAccountInfo, whose reply is dropped unless its
                // account equals AppVNPT.ACCOUNT_FIBER. initDataLichSuNo also reads this field.
                AppVNPT.ACCOUNT_FIBER = mListFiber.get(position);
                SharePref.write("account_fiber", mListFiber.get(position));
                getFiberAccountInfo(mListFiber.get(position));
                Log.d("abcd", "switch tai khoan hc2");
                initDataLichSuNo(getPreviousMonth(1), AppVNPT.ACCOUNT_FIBER);
                Log.d("abcd", "switch tai khoan hc3");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Safe to call before the dialog is built.
     */
    private void dismissPopup() {
        if (mPopupWindowMsisdn != null) {
            mPopupWindowMsisdn.dismiss();
        }
    }

    /**
     * Builds a cancelable dialog with a transparent background and 0.8 dim over mListFiber. Its
     * add button opens ManageAccountFragment through MainActivity, so the host activity must be a
     * MainActivity. Picking a row hands the switch to the account spinner.
     */
    public void initPopupMsisdn() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopupWindowMsisdn = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
        mPopupWindowMsisdn.setCancelable(true);
        mPopupWindowMsisdn.setContentView(R.layout.popup_msisdn_new);
        mListViewMsisdn = mPopupWindowMsisdn.findViewById(R.id.listMsisdn);
        mPopupWindowMsisdn.getWindow().getAttributes().dimAmount = 0.8f;
        mPopupWindowMsisdn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnCancel = (Button) mPopupWindowMsisdn.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowMsisdn.dismiss();
            }
        });

        Button btnAddAccount = (Button) mPopupWindowMsisdn.findViewById(R.id.btnAddAccount);
        btnAddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageAccountFragment fragment = ManageAccountFragment.newInstance(0);
                ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(fragment,
                        fragment.getClass().getName());
                mPopupWindowMsisdn.dismiss();
            }
        });

        mListViewMsisdn.setDivider(null);
        mListViewMsisdn.setDividerHeight(0);
        mDropDownAdapter = new DropDownMsisdnAdapter(
                getMainActivity(), R.layout.item_list_msisdn_drop_down_layout,
                mListFiber, 0);
        mListViewMsisdn.setAdapter(mDropDownAdapter);

        mListViewMsisdn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                totalQueryTime = 1;
                // The spinner's own listener does the account switch. AdapterView reports a
                // selection only when the position changes, so picking the current account reloads
                // nothing, though the indicator still shows for 3000 ms.
                tvwMobileAccount.setSelection(i);
                showLoadingWithout();
                dismissPopup();
                Handler handler2 = new Handler();
                Runnable r2 = new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingWithout();
                    }
                };
                handler2.postDelayed(r2, 3000);
            }
        });
    }

    @Override
    public void onVNPTHomeRefreshListener() {
        Log.d("abcd", "on Refresh fiber");
        totalQueryTime = 1;
        fragmentVNPTHome = (FragmentVNPTHome) getParentFragment();
        vpTaiKhoan.removeAllViews();
        vpTaiKhoan.setAdapter(null);
        getFiberAccountInfo(AppVNPT.ACCOUNT_FIBER);
        if (totalQueryTime >= 3) {
            totalQueryTime = 1;
        }
        if (mListLichSuNoVNPT.size() > 0) {
            mListLichSuNoVNPT.clear();
        }
        // Registered again on each refresh, because the parent fragment is looked up again each
        // time.
        fragmentVNPTHome.setVNPTHomeRefreshListener(this);
        if (FragmentHomeVi.list_fiber_account != null && FragmentHomeVi.list_fiber_account.size() > 0) {
            if (mListFiber.size() > 0) {
                mListFiber.clear();
            }
            // Filled in place so the existing adapters, which hold this same list, see the new
            // accounts.
            mListFiber.addAll(FragmentHomeVi.list_fiber_account);
            initSpinnerAccountMyTV();
            initPopupMsisdn();
            if (mFiberAdapter != null) {
                mFiberAdapter.notifyDataSetChanged();
            }
            mLnDangKyFiber.setVisibility(View.GONE);
            mLnhomeViCoTK.setVisibility(View.VISIBLE);

        } else {
            mLnDangKyFiber.setVisibility(View.VISIBLE);
            mLnhomeViCoTK.setVisibility(View.GONE);
            bus.post(new HomeFiber(true));

        }
    }

    /**
     * Looks up the modem serial by account, or by menId when the account is null. The serial is
     * cleared first, so reboot and wifi actions refuse while the lookup is in flight. A reply
     * keeps the part before the first comma, so "S1,S2" becomes "S1"; a null serial stores "".
     * Every outcome posts the loaded event.
     */
    private void initGNMS(String provinceCode, String account, String menId, String action) {
        GNMSPostModel model = new GNMSPostModel();
        GNMSPostModel.ActionParams actionParamsModel = new GNMSPostModel().new ActionParams();
        GNMSPostModel.ActionQueryParams actionQueryParams = new GNMSPostModel().new ActionQueryParams();
        model.setAction(action);
        if (account != null) {
            actionParamsModel.setAccount(account);
        } else {
            actionParamsModel.setMenID(menId);
        }
        actionParamsModel.setProvinceCode(provinceCode);
        model.setActionParms(actionParamsModel);
        model.setSession(AppVNPT.API_SESSION_ID);
        model.setCmdQueryParms(actionQueryParams);
        AppVNPT.OPTICAL_FIBER = "";
        Call<GNMSModel> call = apiService.postGNMS(model);
        call.enqueue(new Callback<GNMSModel>() {
            @Override
            public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getOptical() != null) {
                                // keep only the part before the first comma
                                AppVNPT.OPTICAL_FIBER = response.body().getOptical().replaceAll("\\,.*", "");
                            } else {
                                AppVNPT.OPTICAL_FIBER = "";
                            }
                        }
                    }
                } catch (Exception ex) {

                }
                bus.post(new HomeFiber(true));
            }

            @Override
            public void onFailure(Call<GNMSModel> call, Throwable t) {
                Toast.makeText(getActivity(), R.string.tv_mat_ket_noi_wifi, Toast.LENGTH_SHORT).show();
                bus.post(new HomeFiber(true));
            }
        });
    }

    /**
     * Fetches account info through AppVNPT.API_MY_VNPT. Only a reply whose error is "0" with a
     * result sets fiber_info. A non-empty TenTB then sets AppVNPT.PROVINCE_FIBER, starts the
     * serial lookup and builds the modem pager, and every successful result updates the codes used
     * for payment.
     */
    private void getFiberAccountInfo(String account) {
        PersonalParamRequest.FiberInformation body = new PersonalParamRequest.FiberInformation(session, account);
        Call<PersonalAccountResponse.FiberAccountResponse> call = AppVNPT.API_MY_VNPT.getFiberInformation(body);
        call.enqueue(new Callback<PersonalAccountResponse.FiberAccountResponse>() {
            @Override
            public void onResponse
                    (Call<PersonalAccountResponse.FiberAccountResponse> call, Response<PersonalAccountResponse.FiberAccountResponse> response) {
                if (!TextUtils.equals(account, AppVNPT.ACCOUNT_FIBER)) {
                    return; // the reply for an account no longer chosen
                }
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null && response.body().getError().equals("0")) {
                            fiber_info = response.body().getResult();
                        } else {
                            fiber_info = null;
                            mMaTinhCode = "";
                            mBillCode = "";
                        }
                        if (fiber_info != null) {
                            if (fiber_info.getTenTB() != null && !fiber_info.getTenTB().equals("")) {
                                tvwLoaiTB.setText(fiber_info.getTenTB());
                                tenFiber = fiber_info.getTenTB();
                                Log.d("devx", new Gson().toJson(fiber_info));
                                // Set before initViewPagerModem, because both modem pages read
                                // AppVNPT.PROVINCE_FIBER when their views are created and skip
                                // their own lookups when it is empty.
                                AppVNPT.PROVINCE_FIBER = fiber_info.getMaTinh();
                                initGNMS(AppVNPT.PROVINCE_FIBER, AppVNPT.ACCOUNT_FIBER, null, "GetOnuSerialByAccount");
                                // Each modem page repeats the serial lookup itself when its view
                                // is created, so the serial is requested here and again by the
                                // pages.
                                initViewPagerModem(viewPagerModem);
                            }
                            // Province id of the current account, kept alongside the payment
                            // codes.
                            mProvinceCoding = fiber_info.getProvinceId();
                            mMaTinhCode = fiber_info.getMaTinh();
                            mBillCode = fiber_info.getBillCode();
                        }
                    } else {
                        int statusCode = response.code();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<PersonalAccountResponse.FiberAccountResponse> call, Throwable t) {
                hideLoadingWithout();
            }
        });

    }

    private String mProvinceCoding = "";

    /**
     * Most recent debt request. Callbacks of older requests compare against it and return, so a
     * fast account switch cannot mix two accounts' entries.
     */
    private Call<CustNonMobileLichSuNoModel> mLichSuNoCall;

    /**
     * Requests the debt history for one period and account. Null period or account, or an empty
     * session, leaves that field unset in the request. totalQueryTime counts every answer to the
     * latest request, successful or not, including transport failures.
     */
    private void initDataLichSuNo(String period, String account) {
        CustNonMobileLichSuNoPostModel postModel = new CustNonMobileLichSuNoPostModel();
        if (period != null) {
            postModel.setPeriod(period);
        }
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            postModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (account != null) {
            postModel.setAccount(account);
        }
        // getItemPosition returns POSITION_NONE, so notifying here makes the pager drop pages that
        // belonged to entries since cleared.
        if (prAdapter != null) {
            try {
                prAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
        final Call<CustNonMobileLichSuNoModel> lichSuNoCall = apiService.postNonMobileLichSuNo(postModel);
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
                                // Each answer adds one, whatever its error code, so MyCountTask
                                // sees it.
                                totalQueryTime++;
                                if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                    // At most the first three results are kept, because
                                    // PlaceHolderFragment relabels pages 0 to 2 with the three
                                    // previous months. For example, five results give three pages.
                                    for (int i = 0; i < response.body().getResult().size() && i < 3; i++) {
                                        mListLichSuNoVNPT.add(response.body().getResult().get(i));
                                    }
                                }
                            } else {
                                totalQueryTime++;
                                String err = response.body().getMessage();
                            }
                            try {
                                if (mListLichSuNoVNPT.size() > 0) {
                                    // The adapter is rebuilt on every reply, and the offscreen
                                    // limit equals the page count, so all pages stay alive.
                                    prAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), mListLichSuNoVNPT);
                                    vpTaiKhoan.setAdapter(prAdapter);
                                    vpTaiKhoan.setOffscreenPageLimit(mListLichSuNoVNPT.size());
                                    if (mListLichSuNoVNPT.size() > 0) {
                                        vpTaiKhoan.setCurrentItem(0);
                                    }
                                } else {
                                    // An empty reply still gets one page reading "not found", so
                                    // the pager is never blank after an answer.
                                    CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult item = new CustNonMobileLichSuNoModel().new CustNonMobileLichSuNoResult("", "", getString(R.string.not_found));
                                    mListLichSuNoVNPT.add(item);
                                    prAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), mListLichSuNoVNPT);
                                    vpTaiKhoan.setAdapter(prAdapter);
                                    vpTaiKhoan.setCurrentItem(0);
                                    total_balance = 1;
                                }
                                if (prAdapter != null) {
                                    try {
                                        prAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                    }
                                }
                                indicatorLuuLuong.setBackgroundColor(Color.parseColor("#00000000"));
                                // Bound after the adapter is set so the indicator's dot count
                                // matches the new pages.
                                indicatorLuuLuong.setViewPager(vpTaiKhoan);

                            } catch (Exception e) {
                                Log.e("Error doInBackground", e.toString());
                            }


                        }
                    } else {
                        // A non-2xx reply counts as an answer too, but leaves the pages untouched.
                        totalQueryTime++;
                    }

                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<CustNonMobileLichSuNoModel> call, Throwable t) {
                if (lichSuNoCall != mLichSuNoCall) {
                    return;
                }
                // A transport failure adds the "not found" page. A new adapter is set only when
                // the pager has none; otherwise the current adapter, which shares this list, is
                // notified.
                totalQueryTime++;
                CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult item = new CustNonMobileLichSuNoModel().new CustNonMobileLichSuNoResult("", "", getString(R.string.not_found));
                mListLichSuNoVNPT.add(item);
                total_balance = 1;
                if (vpTaiKhoan.getAdapter() == null) {
                    prAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), mListLichSuNoVNPT);
                    vpTaiKhoan.setAdapter(prAdapter);
                    vpTaiKhoan.setCurrentItem(0);
                }
                if (prAdapter != null) {
                    try {
                        prAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Pages the debt entries. It holds the caller's list itself, so entries added to
     * mListLichSuNoVNPT appear after notifyDataSetChanged.
     */
    public class PrepaidPagerAdapter extends FragmentStatePagerAdapter {

        private List<CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult> items;
        private int currentPosition;

        public PrepaidPagerAdapter(FragmentManager fm, List<CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds each page from the entry at its position, passing the position on so the page
            // can pick its month label.
            if (items != null && position < items.size()) {
                return PlaceHolderFragment.newInstance(items.get(position), position);
            } else {
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // The page count follows the current size of the shared list.
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged recreate all pages, so changed
            // entries never show stale content.
            return POSITION_NONE;
        }
    }

    /**
     * One debt page. It is static with a no-argument constructor so the framework can re-create
     * it, and its entry travels in the arguments as Gson JSON together with its position.
     */
    public static class PlaceHolderFragment extends Fragment {
        private static final String ARG_SECTION_ITEM = "section_item";
        private static final String ARG_SECTION_POSITION = "position_item";

        public static PlaceHolderFragment newInstance(CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult item, int position) {
            PlaceHolderFragment fragment = new PlaceHolderFragment();
            Bundle args = new Bundle();
            args.putString(ARG_SECTION_ITEM, new Gson().toJson(item));
            args.putInt(ARG_SECTION_POSITION, position);
            fragment.setArguments(args);
            return fragment;
        }


        public PlaceHolderFragment() {
        }


        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_account_pager2, container, false);
            int position = getArguments().getInt(ARG_SECTION_POSITION);
            // Decodes the entry that newInstance stored as JSON in the arguments.
            CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult item = new Gson().fromJson(getArguments().getString(ARG_SECTION_ITEM), CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult.class);
            Log.d("devx99", new Gson().toJson(item));
            if (item != null) {

                String charged = item.getCharged();
                Log.d("devx99", charged);
                TextView mTvwBalance = (TextView) rootView.findViewById(R.id.tvwRightValue);
                TextView mTvwPeriod = (TextView) rootView.findViewById(R.id.tvwLeftValue);
                TextView mTvwSu = (TextView) rootView.findViewById(R.id.tvwValue2);
                // Shows the charged amount through the shared formatter, which drops any decimals.
                FragmentHomeFiber.roundedNumberViaLength(charged, mTvwBalance);
                String chuky = "";
                if (item.getPeriod() != null && !item.getPeriod().equals("null") && !item.getPeriod().equals("")) {
                    chuky = item.getPeriod();
                } else {
                    chuky = getString(R.string.not_found);
                }
                // Pages 0, 1 and 2 ignore the entry's period and show the first, second and third
                // previous month. Any later page keeps the entry's own period, or the "not found"
                // text when that period is empty or "null".
                switch (position) {
                    case 0:
                        chuky = getPreviousMonth(1);
                        break;
                    case 1:
                        chuky = getPreviousMonth(2);
                        break;
                    case 2:
                        chuky = getPreviousMonth(3);
                        break;
                }
                // The period is reformatted before display. Text that does not parse leaves only
                // the "chu ky" prefix and a space.
                mTvwPeriod.setText(getActivity().getString(R.string.tv_chu_ky) + " " + convertDate(chuky));
            }

            return rootView;
        }

        /**
         * Parses two-digit month plus four-digit year text and prints it as month/year with a
         * slash. SimpleDateFormat is lenient by default, so a month of 13 rolls into January of
         * the following year. Unparseable text returns "" after printing the stack trace.
         */
        public static String convertDate(String dateInMilliseconds) {
            String dateFormat = "MM/yyyy";
            try {
                Date date = new SimpleDateFormat("MMyyyy").parse(dateInMilliseconds);
                String strDate = new SimpleDateFormat(dateFormat).format(date);
                return strDate;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Same parse as convertDate, but returns only the two-digit month.
         */
        public static String convertDateGetMonth(String dateInMilliseconds) {
            String dateFormat = "MM";
            try {
                Date date = new SimpleDateFormat("MMyyyy").parse(dateInMilliseconds);
                String strDate = new SimpleDateFormat(dateFormat).format(date);
                return strDate;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Runs a debt request and waits in the background until enough answers have arrived, then
     * rebuilds the debt pager on the main thread in the same way the response path does.
     */
    private class MyCountTask extends AsyncTask<Object, Integer, Boolean> {
        private int thread_count = 0, thread_current = 0;
        /**
         * The wait loop also ends when this becomes false.
         */
        private boolean found = true;

        public MyCountTask() {
        }

        @Override
        protected Boolean doInBackground(Object... myparam) {
            Log.d("abcd", "vao my count task");
            // Target answer count. The counter is reset to 1 and each answer adds one, so a target
            // of 2 waits for one answer and a target of 4 for three.
            thread_count = (Integer) myparam[0];
            totalQueryTime = 1;
            // Retrofit calls and views must be set up on the main thread, so the request is handed
            // to it.
            getMainActivity().runOnUiThread(new Runnable() {
                public void run() {
                    initDataLichSuNo(getPreviousMonth(1), AppVNPT.ACCOUNT_FIBER);
                }
            });
            // busy-wait until enough queries have answered
            while (
                    (thread_current = totalQueryTime) < thread_count && found
            );
            return true;

        }

        //after executing the code in the thread
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                try {
                    // Same rebuild as the debt response path: real entries become pages, and an
                    // empty list gets one "not found" page.
                    if (mListLichSuNoVNPT.size() > 0) {
                        prAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), mListLichSuNoVNPT);
                        vpTaiKhoan.setAdapter(prAdapter);
                        vpTaiKhoan.setOffscreenPageLimit(mListLichSuNoVNPT.size());
                        if (mListLichSuNoVNPT.size() > 0) {
                            vpTaiKhoan.setCurrentItem(0);
                        }
                    } else {
                        CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult item = new CustNonMobileLichSuNoModel().new CustNonMobileLichSuNoResult("", "", getString(R.string.not_found));
                        mListLichSuNoVNPT.add(item);
                        prAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), mListLichSuNoVNPT);
                        vpTaiKhoan.setAdapter(prAdapter);
                        vpTaiKhoan.setCurrentItem(0);
                        total_balance = 1;
                    }
                    if (prAdapter != null) {
                        try {
                            prAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    Log.e("Error doInBackground", e.toString());
                }
            }
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }


    }


    /**
     * EventBus delivers on the posting thread by default, and the posts here come from main-thread
     * callbacks, so touching the indicator is allowed. A loaded event hides it and resets its
     * flag; a "loading" event shows it and clears its text.
     */
    @Subscribe
    public void onLoaded(HomeFiber homeFiber) {
        if (homeFiber.isLoaded()) {
            hideLoadingWithout();
            homeFiber.setLoaded(false);
        } else if ("loading".equals(homeFiber.getmLoading())) {
            showLoadingWithout();
            homeFiber.setmLoading("");
        }
    }

    @Override
    public void onDestroyView() {
        bus.unregister(this);
        super.onDestroyView();
    }

    /**
     * Modem pager adapter with a fixed page count. Page 0 is the modem info page, page 1 the wifi
     * status page, and any other position yields no fragment.
     */
    public class SlideWelcomeAdapter extends FragmentStatePagerAdapter {

        private Integer items;

        public SlideWelcomeAdapter(FragmentManager fm, int items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            if (items != null && position == 0) {
                return PlaceHolderThongTinModem.newInstance(position);
            }

            if (items != null && position == 1) {
                return PlaceHolderTrangThaiModem.newInstance(position);
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Returns the count given to the constructor, which initViewPagerModem sets to 2.
            return items != null ? items.intValue() : 0;
        }
    }

    private void initViewPagerModem(ViewPager pager) {
        // A new adapter is set on each call, with the pages placed in the activity's fragment
        // manager. Side padding with clipToPadding off lets the neighbouring page show at the
        // edges.
        pager.setAdapter(new SlideWelcomeAdapter(getMainActivity().getSupportFragmentManager(), 2));
        pager.setOffscreenPageLimit(1);
        pager.setPadding(getResources().getDimensionPixelOffset(R.dimen.default_gap_modem), 0,
                getResources().getDimensionPixelOffset(R.dimen.default_gap_modem), 0);
        pager.setClipToPadding(false);
        pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.haft_gap_modem));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Resets both dots and then marks the selected one. The count of 2 must match the
                // count given to setUiPageViewController and the adapter.
                for (int j = 0; j < 2; j++) {
                    dots[j].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        setUiPageViewController(2);
    }

    /**
     * Replaces the dots with itemsCount new ImageViews, each with 10 px side margins, and marks
     * the first as selected. itemsCount must be at least 1 because dots[0] is used.
     */
    private void setUiPageViewController(int itemsCount) {
        mLnViewPagerDots.removeAllViews();
        dots = new ImageView[itemsCount];
        for (int i = 0; i < itemsCount; i++) {
            dots[i] = new ImageView(getMainActivity());
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            mLnViewPagerDots.addView(dots[i], params);
        }
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    /**
     * Modem info page. On creation it centres a 100 by 100 progress bar and, when a province is
     * known, looks up the serial; for the "HNI" province it also requests the line speed. Its
     * reboot text follows the same confirm-then-reboot flow as the outer reboot button.
     */
    public static class PlaceHolderThongTinModem extends Fragment {
        private static final String ARG_SECTION_ITEM = "section_item";
        APIService apiService;
        ImageView mIvStatus;
        RelativeLayout mRlDetailInfo;
        TextView mTvIP;
        TextView mTvLoaiModemContent;
        TextView mTvModemName;
        TextView mTvRebootModem;
        TextView mTvStatus;
        TextView mTvTocDoContent;
        ProgressBar progressBar;

        public static PlaceHolderThongTinModem newInstance(int position) {
            PlaceHolderThongTinModem fragment = new PlaceHolderThongTinModem();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_ITEM, position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_thong_tin_chi_tiet_modem, container, false);
            mTvModemName = (TextView) rootView.findViewById(R.id.tvModemName);
            mIvStatus = (ImageView) rootView.findViewById(R.id.ivStatus);
            mTvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
            mTvIP = (TextView) rootView.findViewById(R.id.tvIP);
            mTvLoaiModemContent = (TextView) rootView.findViewById(R.id.tvLoaiModemContent);
            mTvTocDoContent = (TextView) rootView.findViewById(R.id.tvTocDoContent);
            mTvRebootModem = (TextView) rootView.findViewById(R.id.tvRebootModem);
            mRlDetailInfo = (RelativeLayout) rootView.findViewById(R.id.rlDetailInfo);
            apiService = APIUtils.getSOService();
            progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleSmall);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar.setLayoutParams(params);
            mRlDetailInfo.addView(progressBar);
            if (AppVNPT.PROVINCE_FIBER != null && !AppVNPT.PROVINCE_FIBER.equals("")) {
                initGNMS(AppVNPT.PROVINCE_FIBER, AppVNPT.ACCOUNT_FIBER, null, "GetOnuSerialByAccount");
                // the line speed of a Hà Nội account comes from its own service (by the account)
                if (AppVNPT.PROVINCE_FIBER.equals("HNI")) {
                    initSpeedHNI(AppVNPT.ACCOUNT_FIBER);
                }
            }
            mTvRebootModem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showDialogRebootModem(getActivity(), getActivity().getString(R.string.tv_ask_reboot_modem), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.rlButtonLogin) {
                                if (AppVNPT.OPTICAL_FIBER == null || AppVNPT.OPTICAL_FIBER.equals("")) {
                                    if (isAdded()) {
                                        Toast.makeText(getActivity(), R.string.tv_mat_ket_noi_wifi, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    bus.post(new HomeFiber("loading"));
                                    initRebootModem(AppVNPT.OPTICAL_FIBER, "device/khoidonglai");
                                }
                            }
                        }
                    });
                }
            });
            return rootView;
        }

        /**
         * Serial lookup for this page. Unlike the outer version it does not clear the serial
         * first, and it toasts when the reply has no serial or no body. Every outcome posts the
         * loaded event.
         */
        private void initGNMS(String provinceCode, String account, String menId, String action) {
            GNMSPostModel model = new GNMSPostModel();
            GNMSPostModel.ActionParams actionParamsModel = new GNMSPostModel().new ActionParams();
            GNMSPostModel.ActionQueryParams actionQueryParams = new GNMSPostModel().new ActionQueryParams();
            model.setAction(action);
            if (account != null) {
                actionParamsModel.setAccount(account);
            } else {
                actionParamsModel.setMenID(menId);
            }
            actionParamsModel.setProvinceCode(provinceCode);
            model.setActionParms(actionParamsModel);
            model.setSession(AppVNPT.API_SESSION_ID);
            model.setCmdQueryParms(actionQueryParams);
            Call<GNMSModel> call = apiService.postGNMS(model);
            call.enqueue(new Callback<GNMSModel>() {
                @Override
                public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getOptical() != null) {
                                    AppVNPT.OPTICAL_FIBER = response.body().getOptical().replaceAll("\\,.*", "");
                                    if (AppVNPT.OPTICAL_FIBER == null && isAdded()) {
                                        Toast.makeText(getActivity(), getString(R.string.tv_kiem_tra_modem_failed), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), R.string.tv_mat_ket_noi_wifi, Toast.LENGTH_SHORT).show();
                                    AppVNPT.OPTICAL_FIBER = "";
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.tv_mat_ket_noi_wifi, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception ex) {

                    }
                    bus.post(new HomeFiber(true));
                }

                @Override
                public void onFailure(Call<GNMSModel> call, Throwable t) {
                    Toast.makeText(getActivity(), R.string.tv_mat_ket_noi_wifi, Toast.LENGTH_SHORT).show();
                    bus.post(new HomeFiber(true));
                }
            });
        }

        /**
         * Status query by serial. A result of "0" shows the offline icon and text, any other
         * non-null result shows online, and nothing changes unless the page is still attached.
         */
        private void initThongTinTrangThaiModem(String optical, String action) {
            GNMSPostModel model = new GNMSPostModel();
            GNMSPostModel.ActionParams actionParamsModel = new GNMSPostModel().new ActionParams();
            GNMSPostModel.ActionQueryParams actionQueryParams = new GNMSPostModel().new ActionQueryParams();
            actionQueryParams.setOptical(optical);
            model.setAction(action);
            model.setActionParms(actionParamsModel);
            model.setSession(AppVNPT.API_SESSION_ID);
            model.setCmdQueryParms(actionQueryParams);
            Call<GNMSModel> call = apiService.postGNMS(model);
            call.enqueue(new Callback<GNMSModel>() {
                @Override
                public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                            if (!response.body().getResult().equals("0")) {
                                if (getActivity() != null) {
                                    ImageUtils.loadImageFromMipmap(getActivity(), R.mipmap.ic_status_turn_on, mIvStatus);
                                    mTvStatus.setText(R.string.tv_online);
                                }
                            } else if (getActivity() != null) {
                                ImageUtils.loadImageFromMipmap(getActivity(), R.mipmap.ic_status_turn_off, mIvStatus);
                                mTvStatus.setText(R.string.tv_offline);
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<GNMSModel> call, Throwable t) {

                }
            });
        }

        /**
         * Fills the IP address, model name and adsl name for each field present in the reply;
         * missing fields keep their layout text.
         */
        private void initThongTinChiTietModem(String optical, String action) {
            GNMSPostModel model = new GNMSPostModel();
            GNMSPostModel.ActionParams actionParamsModel = new GNMSPostModel().new ActionParams();
            GNMSPostModel.ActionQueryParams actionQueryParams = new GNMSPostModel().new ActionQueryParams();
            actionQueryParams.setOptical(optical);
            model.setAction(action);
            model.setActionParms(actionParamsModel);
            model.setSession(AppVNPT.API_SESSION_ID);
            model.setCmdQueryParms(actionQueryParams);
            Call<ModemInfoModel> call = apiService.postThongTinModem(model);
            call.enqueue(new Callback<ModemInfoModel>() {
                @Override
                public void onResponse(Call<ModemInfoModel> call, Response<ModemInfoModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getIpAddress() != null) {
                                    mTvIP.setText(response.body().getIpAddress());
                                }
                                if (response.body().getModelName() != null) {
                                    mTvLoaiModemContent.setText(response.body().getModelName());
                                }
                                if (response.body().getAdslName() != null) {
                                    mTvModemName.setText(response.body().getAdslName());
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<ModemInfoModel> call, Throwable t) {

                }
            });
        }

        /**
         * Same reboot request and outcome handling as the outer initRebootModem, including the
         * loaded event on every path.
         */
        private void initRebootModem(String optical, String action) {
            GNMSPostModel model = new GNMSPostModel();
            GNMSPostModel.ActionParams actionParamsModel = new GNMSPostModel().new ActionParams();
            GNMSPostModel.ActionQueryParams actionQueryParams = new GNMSPostModel().new ActionQueryParams();
            actionQueryParams.setOptical(optical);
            model.setAction(action);
            model.setActionParms(actionParamsModel);
            model.setSession(AppVNPT.API_SESSION_ID);
            model.setCmdQueryParms(actionQueryParams);
            Call<GNMSModel> call = apiService.postGNMS(model);
            call.enqueue(new Callback<GNMSModel>() {
                @Override
                public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null) {
                                    if (isAdded()) {
                                        Toast.makeText(getActivity(), "Thiết bị Modem khởi động lại thành công", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), R.string.tv_mat_ket_noi_wifi, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), "Thiết bị Modem khởi động lại không thành công", Toast.LENGTH_SHORT).show();
                    }
                    bus.post(new HomeFiber(true));
                }

                @Override
                public void onFailure(Call<GNMSModel> call, Throwable t) {
                    Log.d("devb", "onFailure " + t);
                    Toast.makeText(getActivity(), "Thiết bị Modem khởi động lại không thành công", Toast.LENGTH_SHORT).show();
                    bus.post(new HomeFiber(true));
                }
            });
        }

        /**
         * Requests the speed by account and action, and shows the reply's name when present.
         */
        private void initSpeedTinh(String account, String action) {
            SpeedTinhPostModel model = new SpeedTinhPostModel();
            if (account != null) {
                model.setAccount(account);
            }
            model.setSession(AppVNPT.API_SESSION_ID);
            model.setAction(action);
            Call<SpeedTinhModel> call = apiService.postTocDoFiberTinh(model);
            call.enqueue(new Callback<SpeedTinhModel>() {
                @Override
                public void onResponse(Call<SpeedTinhModel> call, Response<SpeedTinhModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getName() != null) {
                                    mTvTocDoContent.setText(response.body().getName());
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<SpeedTinhModel> call, Throwable t) {

                }
            });
        }

        /**
         * Requests the speed by account and fills both placeholders of tv_toc_do_content with the
         * same tocDo value.
         */
        private void initSpeedHNI(String account) {
            SpeedHNIPostModel model = new SpeedHNIPostModel();
            if (account != null) {
                model.setAccount(account);
            }
            model.setSession(AppVNPT.API_SESSION_ID);
            Call<SpeedHNIModel> call = apiService.postTocDoFiberHaNoi(model);
            call.enqueue(new Callback<SpeedHNIModel>() {
                @Override
                public void onResponse(Call<SpeedHNIModel> call, Response<SpeedHNIModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getSpeedHNIDetailModel() != null) {
                                    if (response.body().getSpeedHNIDetailModel().getTocDo() != null) {
                                        if (isAdded()) {
                                            // Checked with isAdded because getString needs the
                                            // fragment attached to its context.
                                            mTvTocDoContent.setText(String.format(getString(R.string.tv_toc_do_content), response.body().getSpeedHNIDetailModel().getTocDo(), response.body().getSpeedHNIDetailModel().getTocDo()));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<SpeedHNIModel> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Wifi status page. It loads the serial, then the wifi list, drives an on/off switch mirrored
     * by the outer switchBatTatWifi, and offers rename, password change and a full list.
     */
    public static class PlaceHolderTrangThaiModem extends Fragment {
        private static final String ARG_SECTION_ITEM = "section_item";
        TextView tvModemName;
        ImageView mIvStatus;
        TextView mTvStatus;
        SwitchCompat switchCompat;
        TextView mTvTatWifi;
        TextView mTvDoiMatKhau;
        TextView mTvDanhSachWifi;
        TextView mTvEdit;
        RelativeLayout mRlDetailInfo;
        RelativeLayout mRlDetailInfoSub;
        APIService apiServiceTrangThaiModem;
        /**
         * Wifi entries for the current serial. It is cleared before each list request, and the
         * update methods read their entries from it.
         */
        private ArrayList<GNMSThongTinWifiModel> mListWifi = new ArrayList<>();

        public static PlaceHolderTrangThaiModem newInstance(int position) {
            PlaceHolderTrangThaiModem fragment = new PlaceHolderTrangThaiModem();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_ITEM, position);
            fragment.setArguments(args);
            return fragment;
        }

        ProgressBar progressBar;
        /**
         * Marks the next checked change as code-made, so the switch listener consumes it instead
         * of opening a dialog.
         */
        public boolean isToogledProgrammaticallyAfter = false;
        /**
         * Same meaning as isToogledProgrammaticallyAfter; the listener clears both when either is
         * set. onCreateView also reads it to restore both switches.
         */
        public boolean isToogledProgrammatically = false;
        /**
         * Set when an on/off request gets a non-2xx reply. A re-created view then starts with both
         * switches off.
         */
        public boolean isAutoError = false;
        public boolean isAutoErrorUnReg = false;
        /**
         * SSID of the main_wifi entry, shown in the on/off confirmation dialog.
         */
        private String mWifiName = "";
        /**
         * Password of the main_wifi entry, compared with the old password typed in the change
         * dialog; it is "" until a wifi list arrives.
         */
        private String mWifiPassword = "";

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_thong_tin_modem, container, false);
            tvModemName = (TextView) rootView.findViewById(R.id.tvModemName);
            mIvStatus = (ImageView) rootView.findViewById(R.id.ivStatus);
            mTvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
            switchCompat = (SwitchCompat) rootView.findViewById(R.id.switchServiceButton);
            mTvTatWifi = (TextView) rootView.findViewById(R.id.tvTatWifi);
            mTvDoiMatKhau = (TextView) rootView.findViewById(R.id.tvDoiMatKhau);
            mTvDanhSachWifi = (TextView) rootView.findViewById(R.id.tvDanhSachWifi);
            mTvEdit = (TextView) rootView.findViewById(R.id.tvEdit);
            mRlDetailInfo = (RelativeLayout) rootView.findViewById(R.id.rlDetailInfo);
            mRlDetailInfoSub = (RelativeLayout) rootView.findViewById(R.id.rlDetailInfoSub);

            apiServiceTrangThaiModem = APIUtils.getSOService();
            progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleSmall);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar.setLayoutParams(params);
            mRlDetailInfo.addView(progressBar);
            // The details stay invisible until initThongTinWifi has a reply to show.
            mRlDetailInfoSub.setVisibility(View.INVISIBLE);
            setSwitchColor(switchCompat, getActivity());
            if (AppVNPT.PROVINCE_FIBER != null && !AppVNPT.PROVINCE_FIBER.equals("")) {
                // The lookup chains into the wifi list request once a serial arrives.
                initGNMS(AppVNPT.PROVINCE_FIBER, AppVNPT.ACCOUNT_FIBER, null, "GetOnuSerialByAccount");
            }
            // Requires all three fields, a matching re-entry and an old password equal to
            // mWifiPassword. Before any list arrives mWifiPassword is "", which a non-empty old
            // password can never equal, so the mismatch toast shows.
            mTvDoiMatKhau.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_doi_mat_khau);
                    ImageView mIvCancel = (ImageView) dialog.findViewById(R.id.ivCancel);
                    EditText mEtOldPass = (EditText) dialog.findViewById(R.id.etOldPass);
                    EditText mEtNewPass = (EditText) dialog.findViewById(R.id.etNewPass);
                    EditText mEtReEnterNewPass = (EditText) dialog.findViewById(R.id.etReEnterNewPass);
                    Button mBtnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
                    mIvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    mBtnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mEtOldPass.getText().toString().equals("") || mEtNewPass.getText().toString().equals("") || mEtReEnterNewPass.getText().toString().equals("")) {
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), getActivity().getString(R.string.tv_can_nhap_thong_tin), Toast.LENGTH_LONG).show();
                                }
                            } else if (!mEtNewPass.getText().toString().equals(mEtReEnterNewPass.getText().toString())) {
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), getActivity().getString(R.string.tv_form_notmatch), Toast.LENGTH_LONG).show();
                                }
                            } else if (!mEtOldPass.getText().toString().equals(mWifiPassword)) {
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), getActivity().getString(R.string.tv_old_pass_notmatch), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                dialog.dismiss();
                                changePasswordWifi(AppVNPT.OPTICAL_FIBER, mListWifi, mEtReEnterNewPass.getText().toString(), "device/updateWifi");
                            }
                        }
                    });

                    dialog.show();
                }
            });

            // A non-empty new name closes the dialog and sends the rename.
            mTvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_doi_ten_wifi);
                    ImageView mIvCancel = (ImageView) dialog.findViewById(R.id.ivCancel);
                    EditText mEtTenWifi = (EditText) dialog.findViewById(R.id.etTenWifi);
                    Button mBtnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
                    mIvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    mBtnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mEtTenWifi.getText().toString().equals("")) {
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), getActivity().getString(R.string.tv_can_nhap_thong_tin), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                dialog.dismiss();
                                changeNameWifi(AppVNPT.OPTICAL_FIBER, mListWifi, mEtTenWifi.getText().toString(), "device/updateWifi");
                            }
                        }
                    });

                    dialog.show();
                }
            });

            // Opening the full list needs a serial; without one a please-wait toast shows.
            mTvDanhSachWifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppVNPT.OPTICAL_FIBER == null || AppVNPT.OPTICAL_FIBER.equals("")) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), R.string.tv_xin_cho, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        ListWifiFragment fragment1 = new ListWifiFragment();
                        if (((MainActivity) getActivity()) != null) {
                            ((MainActivity) getActivity()).addFragment(fragment1, AnimationType.Horizontal, true);
                        }
                    }
                }
            });

            // These restores run before any checked-change listener is attached below, so they set
            // both switches without starting a request.
            if (isAutoError) {
                switchCompat.setChecked(false);
                switchBatTatWifi.setChecked(false);
            }
            if (isAutoErrorUnReg) {
                switchCompat.setChecked(true);
                switchBatTatWifi.setChecked(false);
            }
            if (isToogledProgrammatically) {
                if (switchCompat.isChecked()) {
                    switchCompat.setChecked(true);
                    switchBatTatWifi.setChecked(true);
                } else {
                    switchCompat.setChecked(false);
                    switchBatTatWifi.setChecked(false);
                }
                isToogledProgrammatically = false;
            }

            // The outer switch forwards its change as a click on this page's switch, which toggles
            // it and runs the listener below. Each new page view replaces this listener on the
            // shared static switch.
            switchBatTatWifi.setOnCheckedChangeListener((compoundButton, b) -> {
                switchCompat.performClick();
            });

            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // A change made by code is consumed here: both flags are cleared and no dialog
                    // or request follows.
                    if (isToogledProgrammaticallyAfter || isToogledProgrammatically) {
                        isToogledProgrammatically = false;
                        isToogledProgrammaticallyAfter = false;
                    } else {
                        if (AppVNPT.OPTICAL_FIBER == null || AppVNPT.OPTICAL_FIBER.equals("")) {
                            if (isAdded()) {
                                Toast.makeText(getActivity(), R.string.tv_xin_cho, Toast.LENGTH_LONG).show();
                                // setChecked(false) runs this listener once more with isChecked
                                // false. That pass meets the same empty-serial check, and its own
                                // setChecked(false) changes nothing, so it goes no deeper.
                                switchCompat.setChecked(false);
                            }

                        } else {
                            if (isChecked) {
                                DialogUtils.showDialogBeforeTurnOnWifi(getActivity(), true, mWifiName, getActivity().getResources().getColor(R.color.start_app_color), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getId() == R.id.rlButtonLogin) {
                                            // The confirm button sends the requested state. Any
                                            // other button flags the change and toggles the switch
                                            // back, and the flag makes that re-entry do nothing.
                                            changeOnOffWifi(AppVNPT.OPTICAL_FIBER, mListWifi, "device/onOffWifi", true);
                                        } else {
                                            isToogledProgrammatically = true;
                                            switchCompat.toggle();
                                        }

                                    }
                                });
                            } else {
                                DialogUtils.showDialogBeforeTurnOnWifi(getActivity(), false, mWifiName, getActivity().getResources().getColor(R.color.start_app_color), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getId() == R.id.rlButtonLogin) {
                                            changeOnOffWifi(AppVNPT.OPTICAL_FIBER, mListWifi, "device/onOffWifi", false);
                                        } else {
                                            isToogledProgrammatically = true;
                                            switchCompat.toggle();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }

            });
            return rootView;
        }

        /**
         * Tints the thumb with the app colour when checked and white otherwise, and the track with
         * the app colour when checked and black at alpha 0x4D otherwise.
         */
        public void setSwitchColor(SwitchCompat switchCompat, Context context) {
            int switchColorActive = context.getResources().getColor(R.color.start_app_color);
            int switchColorUnActive = context.getResources().getColor(R.color.start_app_color);
            int swichColorTrackUnActive = Color.parseColor("#4D000000");
            DrawableCompat.setTintList(switchCompat.getThumbDrawable(),
                    new ColorStateList(new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{}
                    },
                            new int[]{switchColorActive, Color.WHITE}));
            DrawableCompat.setTintList(switchCompat.getTrackDrawable(),
                    new ColorStateList(new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{}
                    },
                            new int[]{switchColorUnActive, swichColorTrackUnActive}));
        }

        /**
         * Serial lookup for this page. A serial triggers the wifi list request, while a null
         * serial or a transport failure removes the progress bar and keeps the details hidden.
         */
        private void initGNMS(String provinceCode, String account, String menId, String action) {
            GNMSPostModel model = new GNMSPostModel();
            GNMSPostModel.ActionParams actionParamsModel = new GNMSPostModel().new ActionParams();
            GNMSPostModel.ActionQueryParams actionQueryParams = new GNMSPostModel().new ActionQueryParams();
            model.setAction(action);
            if (account != null) {
                actionParamsModel.setAccount(account);
            } else {
                actionParamsModel.setMenID(menId);
            }
            actionParamsModel.setProvinceCode(provinceCode);
            model.setActionParms(actionParamsModel);
            model.setSession(AppVNPT.API_SESSION_ID);
            model.setCmdQueryParms(actionQueryParams);
            Log.d("dev123999", "input :" + new Gson().toJson(model));
            Call<GNMSModel> call = apiServiceTrangThaiModem.postGNMS(model);
            call.enqueue(new Callback<GNMSModel>() {
                @Override
                public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Log.d("dev123999", "res :" + new Gson().toJson(response.body()));
                                if (response.body().getOptical() != null) {
                                    AppVNPT.OPTICAL_FIBER = response.body().getOptical().replaceAll("\\,.*", "");
                                    if (AppVNPT.OPTICAL_FIBER == null && isAdded()) {
                                        mRlDetailInfo.removeView(progressBar);
                                        mRlDetailInfoSub.setVisibility(View.INVISIBLE);
                                        Toast.makeText(getActivity(), getString(R.string.tv_kiem_tra_modem_failed), Toast.LENGTH_SHORT).show();
                                    }
                                    // with the serial, the wifi details are asked for
                                    initThongTinWifi(AppVNPT.OPTICAL_FIBER, "device/getListWlan");
                                } else {
                                    mRlDetailInfo.removeView(progressBar);
                                    mRlDetailInfoSub.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<GNMSModel> call, Throwable t) {
                    mRlDetailInfo.removeView(progressBar);
                    mRlDetailInfoSub.setVisibility(View.INVISIBLE);

                }
            });
        }

        /**
         * Clears the list, then on success adds every entry, reveals the details and uses the
         * first main_wifi entry for name, password, status icon and switch. For an enabled entry
         * the flag is set before setChecked(true), so the listener does not treat it as a user
         * toggle.
         */
        private void initThongTinWifi(String optical, String action) {
            GNMSPostModel model = new GNMSPostModel();
            GNMSPostModel.ActionParams actionParamsModel = new GNMSPostModel().new ActionParams();
            GNMSPostModel.ActionQueryParams actionQueryParams = new GNMSPostModel().new ActionQueryParams();
            actionQueryParams.setOptical(optical);
            model.setAction(action);
            model.setActionParms(actionParamsModel);
            model.setSession(AppVNPT.API_SESSION_ID);
            model.setCmdQueryParms(actionQueryParams);
            if (mListWifi != null && mListWifi.size() > 0) {
                mListWifi.clear();
            }
            Call<List<GNMSThongTinWifiModel>> call = apiServiceTrangThaiModem.postGNMSThongTinWifi(model);
            call.enqueue(new Callback<List<GNMSThongTinWifiModel>>() {
                @Override
                public void onResponse(Call<List<GNMSThongTinWifiModel>> call, Response<List<GNMSThongTinWifiModel>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    mListWifi.addAll(response.body());
                                }
                                mRlDetailInfo.removeView(progressBar);
                                mRlDetailInfoSub.setVisibility(View.VISIBLE);
                                for (int i = 0; i < mListWifi.size(); i++) {
                                    if (mListWifi.get(i).getType().equals("main_wifi")) {
                                        tvModemName.setText(mListWifi.get(i).getSsid());
                                        mWifiName = mListWifi.get(i).getSsid();
                                        mWifiPassword = mListWifi.get(i).getPassword();
                                        if (mListWifi.get(i).isEnable()) {
                                            if (getActivity() != null) {
                                                ImageUtils.loadImageFromMipmap(getActivity(), R.mipmap.ic_status_turn_on, mIvStatus);
                                            }
                                            mTvStatus.setText(R.string.tv_online);
                                            isToogledProgrammatically = true;
                                            switchCompat.setChecked(true);
                                            mTvTatWifi.setText(R.string.tv_tat_wifi);
                                        } else {
                                            if (getActivity() != null) {
                                                ImageUtils.loadImageFromMipmap(getActivity(), R.mipmap.ic_status_turn_off, mIvStatus);
                                            }
                                            mTvStatus.setText(R.string.tv_offline);
                                            switchCompat.setChecked(false);
                                            mTvTatWifi.setText(R.string.tv_mo_wifi);
                                        }
                                        return;
                                    }
                                }

                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<List<GNMSThongTinWifiModel>> call, Throwable t) {

                }
            });
        }

        /**
         * Returns the first entry whose type is "main_wifi", with the constant on the left so a
         * null type cannot throw. Without such an entry it returns entry 0, and an empty list
         * throws.
         */
        private GNMSThongTinWifiModel findMainWifi(ArrayList<GNMSThongTinWifiModel> list) {
            for (GNMSThongTinWifiModel wifi : list) {
                if ("main_wifi".equals(wifi.getType())) {
                    return wifi;
                }
            }
            return list.get(0);
        }

        /**
         * Sends the main_wifi entry (entry 0 if there is none) with its password replaced and the
         * other fields copied.
         * The list must be non-empty here, because get(0) runs outside any try and would throw in
         * the click handler.
         */
        private void changePasswordWifi(String optical, ArrayList<GNMSThongTinWifiModel> mListWifi, String password, String action) {
            GNMSUpdateWifiPostModel model = new GNMSUpdateWifiPostModel();
            GNMSUpdateWifiPostModel.ActionQueryParams actionParamsModel = new GNMSUpdateWifiPostModel().new ActionQueryParams();
            GNMSUpdateWifiPostModel.ActionParams actionParams = new GNMSUpdateWifiPostModel().new ActionParams();
            ArrayList<GNMSUpdateWifiPostModel.ActionParams> actionParamsArrayList = new ArrayList<>();
            if (mListWifi != null) {
                if (password != null) {
                    GNMSThongTinWifiModel wifi = findMainWifi(mListWifi);
                    actionParams.setEnable(wifi.isEnable());
                    actionParams.setAuthMode(wifi.getAuthMode());
                    actionParams.setEncrypt(wifi.getEncrypt());
                    actionParams.setPassword(password);
                    actionParams.setSsid(wifi.getSsid());
                    actionParams.setType(wifi.getType());
                }
                actionParamsArrayList.add(actionParams);
            }
            actionParamsModel.setOptical(optical);
            model.setAction(action);
            model.setActionParamsUpdateWifi(actionParamsArrayList);
            model.setSession(AppVNPT.API_SESSION_ID);
            model.setCmdQueryParms(actionParamsModel);
            Call<GNMSModel> call = apiServiceTrangThaiModem.postUpdateWifi(model);
            call.enqueue(new Callback<GNMSModel>() {
                @Override
                public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null && isAdded()) {
                                    Toast.makeText(getActivity(), response.body().getResult(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<GNMSModel> call, Throwable t) {

                }
            });
        }

        /**
         * Builds the update from entry 0 of the wifi list, whatever its type. With an empty list
         * the request carries an empty parameter list. isActive is the requested state; it is sent
         * and decides how the UI is redrawn after a successful reply.
         */
        private void changeOnOffWifi(String optical, ArrayList<GNMSThongTinWifiModel> mListWifi, String action, boolean isActive) {
            GNMSUpdateWifiPostModel model = new GNMSUpdateWifiPostModel();
            GNMSUpdateWifiPostModel.ActionQueryParams actionParamsModel = new GNMSUpdateWifiPostModel().new ActionQueryParams();
            GNMSUpdateWifiPostModel.ActionParams actionParams = new GNMSUpdateWifiPostModel().new ActionParams();
            ArrayList<GNMSUpdateWifiPostModel.ActionParams> actionParamsArrayList = new ArrayList<>();
            if (mListWifi != null && mListWifi.size() > 0) {
                actionParams.setEnable(isActive);
                actionParams.setAuthMode(mListWifi.get(0).getAuthMode());
                actionParams.setEncrypt(mListWifi.get(0).getEncrypt());
                actionParams.setPassword(mListWifi.get(0).getPassword());
                actionParams.setSsid(mListWifi.get(0).getSsid());
                actionParams.setType(mListWifi.get(0).getType());
                actionParamsArrayList.add(actionParams);
            }
            actionParamsModel.setOptical(optical);
            model.setAction(action);
            model.setActionParamsUpdateWifi(actionParamsArrayList);
            model.setSession(AppVNPT.API_SESSION_ID);
            model.setCmdQueryParms(actionParamsModel);
            Call<GNMSModel> call = apiServiceTrangThaiModem.postUpdateWifi(model);
            call.enqueue(new Callback<GNMSModel>() {
                @Override
                public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null && isAdded()) {
                                    Toast.makeText(getActivity(), response.body().getResult(), Toast.LENGTH_SHORT).show();
                                    // Redraws for the requested state. The flag is set only when
                                    // the switch is still unchecked, because setChecked(true) on a
                                    // checked switch fires no event and would leave the flag
                                    // pending.
                                    if (isActive) {
                                        if (getActivity() != null) {
                                            ImageUtils.loadImageFromMipmap(getActivity(), R.mipmap.ic_status_turn_on, mIvStatus);
                                        }
                                        mTvStatus.setText(R.string.tv_online);
                                        isToogledProgrammatically = !switchCompat.isChecked();
                                        switchCompat.setChecked(true);
                                        mTvTatWifi.setText(R.string.tv_tat_wifi);
                                    } else {
                                        if (getActivity() != null) {
                                            ImageUtils.loadImageFromMipmap(getActivity(), R.mipmap.ic_status_turn_off, mIvStatus);
                                        }
                                        mTvStatus.setText(R.string.tv_offline);
                                        switchCompat.setChecked(false);
                                        mTvTatWifi.setText(R.string.tv_mo_wifi);
                                    }
                                }
                            }
                        } else {
                            // On a non-2xx reply the switch is flipped back to its state before
                            // the user's change, flagged so no dialog opens, and isAutoError makes
                            // a re-created view start with both switches off.
                            isAutoError = true;
                            isToogledProgrammatically = true;

                            switchCompat.toggle();
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<GNMSModel> call, Throwable t) {
                    // A transport failure also flips the switch back, with the flag set so the
                    // listener does nothing.
                    isToogledProgrammatically = true;
                    switchCompat.toggle();
                }
            });
        }

        /**
         * Sends entry 0 of the wifi list with only its SSID replaced and every other field copied.
         * The list must hold at least one entry here, since get(0) runs outside any try.
         */
        private void changeNameWifi(String optical, ArrayList<GNMSThongTinWifiModel> mListWifi, String name, String action) {
            GNMSUpdateWifiPostModel model = new GNMSUpdateWifiPostModel();
            GNMSUpdateWifiPostModel.ActionQueryParams actionParamsModel = new GNMSUpdateWifiPostModel().new ActionQueryParams();
            GNMSUpdateWifiPostModel.ActionParams actionParams = new GNMSUpdateWifiPostModel().new ActionParams();
            ArrayList<GNMSUpdateWifiPostModel.ActionParams> actionParamsArrayList = new ArrayList<>();
            if (mListWifi != null) {
                if (name != null) {
                    actionParams.setEnable(mListWifi.get(0).isEnable());
                    actionParams.setAuthMode(mListWifi.get(0).getAuthMode());
                    actionParams.setEncrypt(mListWifi.get(0).getEncrypt());
                    actionParams.setPassword(mListWifi.get(0).getPassword());
                    actionParams.setSsid(name);
                    actionParams.setType(mListWifi.get(0).getType());
                }
                actionParamsArrayList.add(actionParams);
            }
            actionParamsModel.setOptical(optical);
            model.setAction(action);
            model.setActionParamsUpdateWifi(actionParamsArrayList);
            model.setSession(AppVNPT.API_SESSION_ID);
            model.setCmdQueryParms(actionParamsModel);
            Call<GNMSModel> call = apiServiceTrangThaiModem.postUpdateWifi(model);
            call.enqueue(new Callback<GNMSModel>() {
                @Override
                public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null && isAdded()) {
                                    Toast.makeText(getActivity(), response.body().getResult(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<GNMSModel> call, Throwable t) {

                }
            });
        }
    }
}
