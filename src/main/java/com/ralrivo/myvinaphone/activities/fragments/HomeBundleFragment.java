/*
 * Drives the home-bundle (family package) screen for the signed-in subscriber. Each time the
 * parent reports this tab visible, or a ChangeFamilyMasterEvent arrives, initFamilyCheckStatus
 * asks the server for the family status. It then shows exactly one of three panels: not
 * registered, leader (master) or member. The leader path fires the member-list, remain-info and
 * view-pager setup calls. The member path fires one remaining-quota request that fills a chart
 * list. All requests read the shared AppVNPT.API_MSISDN and AppVNPT.API_SESSION_ID. The status
 * response sets isPackHomeDinh and mCurrentFamilyPackage, and the remain-info response sets
 * dataShare and callShare; the navigation and request methods later read these values.
 * onViewCreated must run before any request, because it creates the binding, the service and the
 * lists that the callbacks use. A separate popup lists extra-data packages, dims the whole window
 * while it is open and registers a package when its row is clicked.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.HomeBundleAdapter;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailDataXAdapter;
import com.ralrivo.myvinaphone.activities.adapter.homebundle.HomeComboChartAdapter;
import com.ralrivo.myvinaphone.activities.adapter.homebundle.HomeComboLeaderPagerAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeFamilyMasterEvent;
import com.ralrivo.myvinaphone.activities.models.CheckFamilyStatusModel;
import com.ralrivo.myvinaphone.activities.models.CheckFamilyStatusPostModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMasterListMemberModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMasterPackDetailModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberDataRemainModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberLeaveModel;
import com.ralrivo.myvinaphone.activities.models.HomeComboRemainInfoModel;
import com.ralrivo.myvinaphone.activities.models.MasterDichVuModel;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailDataXListModel;
import com.ralrivo.myvinaphone.activities.models.homebundle.HomeComboChart;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyMasterPackDetailPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyMemberDataRemainPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.HomeComboRemainInfoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServiceDataXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentHomecomboBinding;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for rows of the extra-data adapter and as the visibility listener of
 * the parent FragmentVNPTHome, which is how reloads are triggered.
 */
public class HomeBundleFragment extends BaseFragment implements ServiceDetailDataXAdapter.RegisterServiceDataXClick, FragmentVNPTHome.VNPTHomeVisibleCallback {

    /**
     * Groups thousands and keeps at most two decimals; with comma grouping, 1234.5 prints as
     * 1,234.5 and 2.0 prints as 2.
     */
    final DecimalFormat format = new DecimalFormat("#,##0.##");
    /**
     * Prints whole numbers with thousands grouping; 1234567.8 rounds to 1,234,568.
     */
    static final NumberFormat decFormat = new DecimalFormat("#,###,###");
    APIService apiService;
    private String familyId = "";
    /**
     * This and the next three lists are created in onViewCreated, and each request method clears
     * its own list before refilling it.
     */
    private ArrayList<FamilyMasterPackDetailModel.FamilyMasterPackageFiberModel> arrayListFiber;
    private ArrayList<FamilyMasterListMemberModel.ListMemberDetailModel> arrayListMember;
    private ArrayList<CheckFamilyStatusModel.CheckFamilyStatusMemberModel> arrayListMemberCombo;
    private ArrayList<MasterDichVuModel> listMasterDichVu;

    /**
     * Rebuilt on every call to initPopupBuyXData, so it always refers to the most recently opened
     * popup.
     */
    private PopupWindow mPopupWindow;
    /**
     * Shared by reference with mAdapterDataX; getListDataX clears and refills this same instance
     * so the adapter sees every change without being given a new list.
     */
    private ArrayList<ServiceDetailDataXListModel.ServiceDataXItemModel> mModelList = new ArrayList<>();

    private ServiceDetailDataXAdapter mAdapterDataX;

    private HomeBundleAdapter mAdapter;

    private FragmentHomecomboBinding binding;

    private boolean isFirstLoadData = false;

    private ArrayList<String> mListPhoneAccount, mListDropDown;
    /**
     * Set to true when the status response marks the current number as master ("1") and to false
     * when it is a plain member ("0").
     */
    private boolean isMasterMember = false;
    private String currentPackageName = "";

    /**
     * Holds the package id from the last registered status response and is sent to the upgrade
     * screen under the key "package_name".
     */
    private String mCurrentFamilyPackage = "";


    /**
     * Recreated by initRecyclerview each time the member panel is shown; initMemberDataRemain
     * appends chart rows to it.
     */
    private HomeComboChartAdapter mHomeComboChartAdapter;

    private HomeComboLeaderPagerAdapter mHomeComboLeaderPagerAdapter;

    private Dialog mDialogAddMoreMember;

    /**
     * dataShare and callShare stay empty until the remain-info response fills them, so member
     * management opened earlier receives empty strings.
     */
    String remainData = "";
    /**
     * Set to the subscriber number of the master entry when the current user is found to be the
     * master.
     */
    String masterNumber = "";
    String dataShare = "";
    String callShare = "";

    private ArrayList<Integer> colors;
    /**
     * listColor and listColorFront are filled in pairs, so the same index in each gives the end
     * and start colour of one chart entry.
     */
    private ArrayList<Integer> listColor = new ArrayList<>();

    private ArrayList<Integer> listColorFront = new ArrayList<>();

    EventBus bus;

    String packageId = "";
    float getPositionNoteTotal = 0;

    boolean isFirstTime = false;
    /**
     * Set by the status response when the package code is 855, otherwise cleared on the registered
     * path; it is sent as "HOMEDINH" to the buy-data and member-management screens and the leave
     * request, and it suppresses the voice chart row.
     */
    private boolean isPackHomeDinh = false;

    public HomeBundleFragment() {
        // Required empty public constructor
    }

    /**
     * Tells the base fragment that this screen has no back button.
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Registers with the default EventBus here so change-master events are received from creation
     * on; setHasOptionsMenu lets the fragment take part in the options menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        bus = EventBus.getDefault();
        bus.register(this);
    }

    /**
     * Unregisters together with the view, because the subscriber methods end up writing to view
     * bindings; onViewCreated registers again when a new view is created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
    }

    /**
     * Layout that the base class inflates; onViewCreated binds it through
     * FragmentHomecomboBinding.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_homecombo;
    }

    /**
     * Asks for confirmation before leaving the group; only a click on the view with id
     * rlButtonLogin sends the leave request for the current number, and any other click id does
     * nothing.
     */
    void onClickMemberHuyGoi() {
        DialogUtils.showDialogRebootModem(getMainActivity(),
                getString(R.string.tv_ask_before_leave),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.rlButtonLogin) {
                            familyMemberLeave(AppVNPT.API_MSISDN);
                        }
                    }
                });

    }

    /**
     * Opens the buy-more-data screen; the "HOMEDINH" argument is attached only when the flag is
     * true, so otherwise the next screen gets no arguments at all.
     */
    void onClickAddMoreData() {

        BuyMoreDataXFragment buyMoreDataXFragment = new BuyMoreDataXFragment();
        if (isPackHomeDinh) {

            Bundle sendToBill = new Bundle();

            sendToBill.putBoolean("HOMEDINH", isPackHomeDinh);

            buyMoreDataXFragment.setArguments(sendToBill);

        }

        showNext(buyMoreDataXFragment, AnimationType.Horizontal, true);

    }

    /**
     * Opens the upgrade screen with the current family package value taken from the last status
     * response.
     */
    void onClickDoiGoiFamily() {
        ServiceDetailHomeBundleUpgradeFragment serviceDetailDoiGoiFragent = new ServiceDetailHomeBundleUpgradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("package_name", mCurrentFamilyPackage);
        serviceDetailDoiGoiFragent.setArguments(bundle);
        showNext(serviceDetailDoiGoiFragent, AnimationType.Horizontal, true);
    }

    /**
     * Passes the share values from the remain-info response and the HOMEDINH flag to the
     * member-management screen.
     */
    void onClickQuanLyThanhVien() {
        QuanLyThanhVienHomeBundleFragment quanLyThanhVienHomeBundleFragment = new QuanLyThanhVienHomeBundleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataShare", dataShare);
        bundle.putString("callShare", callShare);
        bundle.putBoolean("HOMEDINH", isPackHomeDinh);

        quanLyThanhVienHomeBundleFragment.setArguments(bundle);
        showNext(quanLyThanhVienHomeBundleFragment, AnimationType.Horizontal, true);
    }

    /**
     * Hooks into the parent tab so that onVNPTHomeVisibleListener reloads the status whenever the
     * parent reports this tab visible; with no parent fragment nothing is registered.
     */
    @Override
    protected void onInitData() {
        FragmentVNPTHome fragment = (FragmentVNPTHome) getParentFragment();
        if (fragment != null) {
            fragment.setVNPTHomeVisibleListener(this);
        }
    }

    /**
     * Opens the new-registration screen, with false passed to its factory.
     */
    void onclickDangKyMoi() {

        showNext(ServiceDetailHomeBundleFragment.newInstance(false), AnimationType.Horizontal, true);

    }

    /**
     * Two subscribers share this event and split by SDK level: above N_MR1 this one runs on an
     * EventBus background thread, and at or below N_MR1 the main-thread one below acts. Because
     * the two conditions are complementary, exactly one reload happens per event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventChangeMaster(ChangeFamilyMasterEvent ev) {
        if (ev != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            initFamilyCheckStatus(AppVNPT.API_MSISDN);
        }
    }

    /**
     * Main-thread counterpart of eventChangeMaster; it acts only on SDK N_MR1 and below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventChangeMaster1(ChangeFamilyMasterEvent ev) {
        if (ev != null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            initFamilyCheckStatus(AppVNPT.API_MSISDN);
        }
    }

    /**
     * Shows the loading overlay on every resume and removes it after a fixed 1000 ms through a
     * Handler on the main looper, whatever the requests are doing.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoadingWithout();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();
            }
        }, 1000);

    }

    /**
     * Must finish before any request runs, because the callbacks use binding, apiService and these
     * lists; the isRegistered check stops a double registration when the view is rebuilt after
     * onDestroyView has unregistered.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentHomecomboBinding.bind(view);
        setOnClickListener();
        apiService = APIUtils.getSOService();
        mListDropDown = new ArrayList<>();
        mListPhoneAccount = new ArrayList<>();
        arrayListFiber = new ArrayList<>();
        arrayListMember = new ArrayList<>();
        arrayListMemberCombo = new ArrayList<>();
        listMasterDichVu = new ArrayList<>();

        // The colour lists are filled only if both are still empty, so re-creating the view does
        // not duplicate them.
        initListColorChart();

        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }


    /**
     * Installs a new empty chart adapter, which drops the rows from an earlier load before
     * initMemberDataRemain adds fresh ones.
     */
    private void initRecyclerview() {
        mHomeComboChartAdapter = new HomeComboChartAdapter(new ArrayList<>());
        binding.clHomeComboMember.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.clHomeComboMember.recyclerView.setAdapter(mHomeComboChartAdapter);

    }

    /**
     * Builds a new pager adapter carrying the family id and package name for the leader panel, and
     * is called again on each status refresh.
     */
    private void setUpViewPager(String familyId, String homeName) {
        mHomeComboLeaderPagerAdapter = new HomeComboLeaderPagerAdapter(getChildFragmentManager());
        mHomeComboLeaderPagerAdapter.setInfo(familyId, homeName);
        binding.clHomeComboLeader.viewPager.setAdapter(mHomeComboLeaderPagerAdapter);
        // Clears the old listeners first so that repeated status refreshes do not stack page
        // listeners on the same pager.
        binding.clHomeComboLeader.viewPager.clearOnPageChangeListeners();
        binding.clHomeComboLeader.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Two-dot page indicator: page 0 highlights the left dot and page 1 the right one;
                // any other position leaves both images unchanged.
                if (position == 0) {
                    binding.clHomeComboLeader.btnMenuLeft.setImageDrawable(getResources().getDrawable(R.mipmap.ic_dot_new_3x));
                    binding.clHomeComboLeader.btnMenuRight.setImageDrawable(getResources().getDrawable(R.mipmap.ic_doted_new_3x));


                } else if (position == 1) {
                    binding.clHomeComboLeader.btnMenuLeft.setImageDrawable(getResources().getDrawable(R.mipmap.ic_doted_new_3x));
                    binding.clHomeComboLeader.btnMenuRight.setImageDrawable(getResources().getDrawable(R.mipmap.ic_dot_new_3x));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Wires the leader buttons, the register button and the member leave button to their handlers.
     */
    private void setOnClickListener() {
        binding.clHomeComboLeader.btnMuaData.setOnClickListener(view -> onClickAddMoreData());
        binding.clHomeComboLeader.btnNangCap.setOnClickListener(view -> onClickDoiGoiFamily());
        binding.clHomeComboLeader.btnQLThanhVien.setOnClickListener(view -> onClickQuanLyThanhVien());

        binding.clUnregisterAccount.btnDangKyMoi.setOnClickListener(view -> onclickDangKyMoi());
        binding.clHomeComboMember.btnRoiNhom.setOnClickListener(view -> onClickMemberHuyGoi());

        // A long press shows the full group name in a toast, in case the label is cut off;
        // returning true consumes the press.
        binding.clHomeComboMember.tvTenNhom.setOnLongClickListener(view -> {
            Toast.makeText(getContext(), binding.clHomeComboMember.tvTenNhom.getText().toString(), Toast.LENGTH_SHORT).show();
            return true;
        });

    }

    /**
     * Fills 16 entries as four identical blocks of the same four colour pairs, so index i and
     * index i + 4 always share colours.
     */
    private void initListColorChart() {

        if (listColor != null && listColorFront != null && listColor.size() == 0 && listColorFront.size() == 0) {


            listColor.add(R.color.end_chart_noi_mang_color);
            listColorFront.add(R.color.start_chart_noi_mang_color);

            listColor.add(R.color.end_chart_trong_nuoc_color);
            listColorFront.add(R.color.start_chart_trong_nuoc_color);

            listColor.add(R.color.end_chart_sms_trong_nuoc);
            listColorFront.add(R.color.start_chart_sms_trong_nuoc);

            listColor.add(R.color.chart_sms_ngoai_mang_end);
            listColorFront.add(R.color.chart_sms_ngoai_mang_start);


            listColor.add(R.color.end_chart_noi_mang_color);
            listColorFront.add(R.color.start_chart_noi_mang_color);

            listColor.add(R.color.end_chart_trong_nuoc_color);
            listColorFront.add(R.color.start_chart_trong_nuoc_color);

            listColor.add(R.color.end_chart_sms_trong_nuoc);
            listColorFront.add(R.color.start_chart_sms_trong_nuoc);

            listColor.add(R.color.chart_sms_ngoai_mang_end);
            listColorFront.add(R.color.chart_sms_ngoai_mang_start);


            listColor.add(R.color.end_chart_noi_mang_color);
            listColorFront.add(R.color.start_chart_noi_mang_color);

            listColor.add(R.color.end_chart_trong_nuoc_color);
            listColorFront.add(R.color.start_chart_trong_nuoc_color);

            listColor.add(R.color.end_chart_sms_trong_nuoc);
            listColorFront.add(R.color.start_chart_sms_trong_nuoc);

            listColor.add(R.color.chart_sms_ngoai_mang_end);
            listColorFront.add(R.color.chart_sms_ngoai_mang_start);


            listColor.add(R.color.end_chart_noi_mang_color);
            listColorFront.add(R.color.start_chart_noi_mang_color);

            listColor.add(R.color.end_chart_trong_nuoc_color);
            listColorFront.add(R.color.start_chart_trong_nuoc_color);

            listColor.add(R.color.end_chart_sms_trong_nuoc);
            listColorFront.add(R.color.start_chart_sms_trong_nuoc);

            listColor.add(R.color.chart_sms_ngoai_mang_end);
            listColorFront.add(R.color.chart_sms_ngoai_mang_start);

        }
    }

    /**
     * Opens a focusable popup with extra-data packages in the centre of the window and dims the
     * whole decor view at 0.5, which gives an overlay alpha of 127.
     */
    private void initPopupBuyXData() {

        LayoutInflater inflater = (LayoutInflater) getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.dialog_muathem_data, null);
        mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }

        ViewGroup root = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();
        mPopupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
        applyDim(root, 0.5f);

        Button btn = (Button) customView.findViewById(R.id.btClose);

        // The adapter must exist before getListDataX runs, because that method calls
        // notifyDataSetChanged on it right away.
        mAdapterDataX = new ServiceDetailDataXAdapter(getMainActivity(), mModelList);
        mAdapterDataX.setRegisterServiceClickListener(HomeBundleFragment.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        getListDataX();


        // Removes the dim on every kind of dismissal, including a touch outside or the back key,
        // not only the close button.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

    }

    /**
     * Sends the leave request for the given number. The msisdn and session are set only when they
     * are non-empty, and home is set to "HOMEDINH" only for that package type.
     */
    public void familyMemberLeave(String msisdn) {
        FamilyMasterPackDetailPostModel familyMasterPackDetailPostModel = new FamilyMasterPackDetailPostModel();
        if (msisdn != null && !msisdn.equals("")) {
            familyMasterPackDetailPostModel.setMsisdn(msisdn);
        }

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            familyMasterPackDetailPostModel.setSession(AppVNPT.API_SESSION_ID);
        }

        if (isPackHomeDinh) {
            familyMasterPackDetailPostModel.setHome("HOMEDINH");
        }

        showLoadingWithout();
        apiService.postFamilyLeave(familyMasterPackDetailPostModel).enqueue(new Callback<FamilyMemberLeaveModel>() {
            @Override
            public void onResponse(Call<FamilyMemberLeaveModel> call, Response<FamilyMemberLeaveModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            // Only a non-empty server message counts as completion; it is shown,
                            // and the status is reloaded so the panel switches to match the new
                            // membership.
                            if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                showToast(response.body().getMessage());
                                initFamilyCheckStatus(AppVNPT.API_MSISDN);

                            }

                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<FamilyMemberLeaveModel> call, Throwable t) {

                // getString needs an attached context, so the timeout toast and hiding the loader
                // happen only while the fragment is added.
                if (getMainActivity() != null && isAdded()) {
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoadingWithout();
                }
            }
        });

    }

    /**
     * Empties the list and redraws the adapter before the request, so the popup shows no rows
     * until the response arrives; the request body carries no fields.
     */
    private void getListDataX() {

        showLoadingWithout();
        mModelList.clear();
        mAdapterDataX.notifyDataSetChanged();
        ServiceDetailListPostModel serviceDetailListPostModel = new ServiceDetailListPostModel();
        apiService.postGoiCuocDataXFamily(serviceDetailListPostModel).enqueue(new Callback<ServiceDetailDataXListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailDataXListModel> call, Response<ServiceDetailDataXListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A non-null result is appended to the shared list, and the adapter is
                        // then told that the whole data set changed.
                        if (response.body().getResult() != null) {

                            hideLoadingWithout();

                            mModelList.addAll(response.body().getResult());
                            mAdapterDataX.notifyDataSetChanged();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<ServiceDetailDataXListModel> call, Throwable t) {

                if (getMainActivity() != null && isAdded()) {
                    if (getMainActivity() != null) {
                        isAdded();
                    }
                    hideLoadingWithout();
                }
            }
        });

    }

    /**
     * Registers an extra-data package for the current number; session, msisdn and package id are
     * set only when non-empty. position is the adapter row to redraw when the registration does
     * not succeed.
     */
    private void onRegisterDataXFamily(String packageIDDataX, int position) {

        RegisterServiceDataXPostModel registerServiceDataXPostModel = new RegisterServiceDataXPostModel();

        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {

            registerServiceDataXPostModel.setSessionId(AppVNPT.API_SESSION_ID);

        }

        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {

            registerServiceDataXPostModel.setMsisdn(AppVNPT.API_MSISDN);

        }

        if (!packageIDDataX.equals("") && packageIDDataX.length() > 0) {

            registerServiceDataXPostModel.setPackageId(packageIDDataX);

        }

        showLoadingWithout();
        apiService.postBuyXDataFamily(registerServiceDataXPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            hideLoadingWithout();
                            RegisterServiceModel registerServiceModel = response.body();

                            showToast(registerServiceModel.getMessage());

                            // Any error code other than "0" sets the adapter's
                            // isToogledProgrammatically flag and rebinds only that row; on "0" the
                            // server message toast is the only feedback.
                            if (!registerServiceModel.getErrorCode().equals("0")) {

                                mAdapterDataX.isToogledProgrammatically = true;
                                mAdapterDataX.notifyItemChanged(position);


                            }


                        }

                    } else {


                        // An HTTP error and a network failure take the same row-rebind path, after
                        // a generic error or timeout toast.
                        hideLoadingWithout();

                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapterDataX.isToogledProgrammatically = true;
                        mAdapterDataX.notifyItemChanged(position);


                    }

                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {

                if (getMainActivity() != null && isAdded()) {

                    hideLoadingWithout();
                    showToast(getString(R.string.error_time_out));
                    mAdapterDataX.isToogledProgrammatically = true;
                    mAdapterDataX.notifyItemChanged(position);
                }

            }
        });
    }

    /**
     * Adapter row callback; it forwards the package id and row position unchanged.
     */
    @Override
    public void registerButtonOnClick(String packageIDDataX, int position) {

        onRegisterDataXFamily(packageIDDataX, position);
    }

    /**
     * Draws a black drawable over every child through the view overlay without changing layout.
     * Alpha is (int)(255 * dimAmount), so 0.5 gives 127. The bounds are fixed to the parent's size
     * at the time of the call.
     */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clearing the overlay removes every drawable and view on it, not only the dim added by
     * applyDim.
     */
    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Requests the master package detail and clears arrayListFiber first. A chart row is built
     * only for a "0" error code, type "MASTER" and non-empty volume and remain strings. For
     * example, volume "1024" and remain "300" become floats 1024 and 300.
     */
    private void initMasterPackageDetail(String msisdn) {
        FamilyMasterPackDetailPostModel familyMasterPackDetailPostModel = new FamilyMasterPackDetailPostModel();
        if (msisdn != null && !msisdn.equals("")) {
            familyMasterPackDetailPostModel.setMsisdn(msisdn);
        }

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            familyMasterPackDetailPostModel.setSession(AppVNPT.API_SESSION_ID);
        }

        if (arrayListFiber.size() > 0) {
            arrayListFiber.clear();
        }

        showLoadingWithout();
        apiService.postFamilyMasterPackageDetail(familyMasterPackDetailPostModel).enqueue(new Callback<FamilyMasterPackDetailModel>() {
            @Override
            public void onResponse(Call<FamilyMasterPackDetailModel> call, Response<FamilyMasterPackDetailModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() != null
                            && response.body().getErrorCode().equals("0")) {
                        if (response.body().getType() != null && !response.body().getType().equals("") &&
                                response.body().getType().equals("MASTER")) {
                            if (response.body().getPackageRemain() != null && !response.body().getPackageRemain().equals("") &&
                                    response.body().getPackageVolume() != null && !response.body().getPackageVolume().equals("")) {

                                // Float.parseFloat throws on non-numeric text; the surrounding try
                                // then stops this handler before a row is built.
                                inflateChartRow(Float.parseFloat(response.body().getPackageVolume()), Float.parseFloat(response.body().getPackageRemain()),
                                        getString(R.string.tv_data_remain), 0);
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<FamilyMasterPackDetailModel> call, Throwable t) {
                // On failure the unregistered panel is shown and the other two are hidden.
                if (getMainActivity() != null && isAdded()) {
                    if (isAdded()) {
                        binding.clUnregisterAccount.clContent.setVisibility(View.VISIBLE);
                        binding.clHomeComboLeader.clContent.setVisibility(View.GONE);
                        binding.clHomeComboMember.clContent.setVisibility(View.GONE);
                    }
                    hideLoadingWithout();
                }
            }
        });

    }

    /**
     * Central reload. It clears arrayListMemberCombo, sends session and account only when
     * non-empty, and picks the panel from the response. Registered packages are the two codes
     * checked below. A non-"0" code, a null error code or a null body shows the unregistered
     * panel. A null package info or a null code leaves the panels as they were. An HTTP error only
     * hides the loader.
     */
    private void initFamilyCheckStatus(String msisdn) {
        CheckFamilyStatusPostModel checkFamilyStatusPostModel = new CheckFamilyStatusPostModel();

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            checkFamilyStatusPostModel.setSession(AppVNPT.API_SESSION_ID);

        }
        if (msisdn != null && !msisdn.equals("")) {
            checkFamilyStatusPostModel.setAccount(msisdn);

        }

        showLoadingWithout();
        if (arrayListMemberCombo.size() > 0) {
            arrayListMemberCombo.clear();
        }
        apiService.postCheckFamilyStatus(checkFamilyStatusPostModel).enqueue(new Callback<CheckFamilyStatusModel>() {
            @Override
            public void onResponse(Call<CheckFamilyStatusModel> call, Response<CheckFamilyStatusModel> response) {
                try {
                    if (response.isSuccessful()) {

                        hideLoadingWithout();
                        if (response.body() != null) {
                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("0")) {

                                    if (response.body().getFamilyPackageInfo() != null) {

                                        if (response.body().getFamilyPackageInfo().getProId() != null) {
                                            // Only codes "792" and "855" lead to the registered
                                            // views; any other code falls to the unregistered
                                            // panel.
                                            if (response.body().getFamilyPackageInfo().getProId().equals("792") || response.body().getFamilyPackageInfo().getProId().equals("855")) {
                                                // Da Dang Ky Va Hien thi thong tin
                                                if (response.body().getListMember() != null && response.body().getListMember().size() > 0) {

                                                    // This flag is updated only when the member list is
                                                    // non-empty; with an empty list it keeps its
                                                    // previous value.
                                                    if (response.body().getFamilyPackageInfo().getProId().equals("855")) {
                                                        isPackHomeDinh = true;
                                                    } else {
                                                        isPackHomeDinh = false;
                                                    }

                                                    arrayListMemberCombo.addAll(response.body().getListMember());
                                                    // Scans for the entry whose number equals the
                                                    // signed-in number. The first match decides between
                                                    // the leader and member panels and ends the loop.
                                                    // With no match, no panel visibility changes.
                                                    for (int i = 0; i < arrayListMemberCombo.size(); i++) {

                                                        if (arrayListMemberCombo.get(i).getSubscriberNumber().equals(AppVNPT.API_MSISDN)
                                                                && arrayListMemberCombo.get(i).getIsMaster().equals("1")) {
                                                            // Show View Master
                                                            initMasterListMember(msisdn);
                                                            // Passes the package name as the home value of the
                                                            // remain-info request.
                                                            initHomeComboRemainMaster(msisdn, response.body().getFamilyPackageInfo().getPackageName());

                                                            setUpViewPager(response.body().getFamilyPackageInfo().getFamilyId(), response.body().getFamilyPackageInfo().getPackageName());

                                                            binding.clHomeComboLeader.tvChucVu.setText(getString(R.string.tv_master));
                                                            // The leader panel shows the current number with the
                                                            // country code removed.
                                                            binding.clHomeComboLeader.tvHomeBundleName.setText(CommonUtils.removeCountryCode(msisdn));
                                                            binding.clHomeComboLeader.clContent.setVisibility(View.VISIBLE);
                                                            binding.clUnregisterAccount.clContent.setVisibility(View.GONE);
                                                            binding.clHomeComboMember.clContent.setVisibility(View.GONE);
                                                            isMasterMember = true;

                                                            masterNumber = arrayListMemberCombo.get(i).getSubscriberNumber();

                                                            if (mAdapter != null) {
                                                                mAdapter.notifyDataSetChanged();
                                                            }

                                                            break;
                                                        } else if (arrayListMemberCombo.get(i).getSubscriberNumber().equals(AppVNPT.API_MSISDN)
                                                                && arrayListMemberCombo.get(i).getIsMaster().equals("0")) {
                                                            // Member
                                                            binding.clUnregisterAccount.clContent.setVisibility(View.GONE);
                                                            binding.clHomeComboMember.clContent.setVisibility(View.VISIBLE);
                                                            binding.clHomeComboLeader.clContent.setVisibility(View.GONE);
                                                            initRecyclerview();
                                                            if (response.body().getFamilyPackageInfo().getFamilyId() != null && !response.body().getFamilyPackageInfo().getFamilyId().equals("")) {
                                                                // Titles the group with its family id; for example,
                                                                // id "123" gives "Nhóm 123".
                                                                binding.clHomeComboMember.tvTenNhom.setText("Nhóm " + response.body().getFamilyPackageInfo().getFamilyId());
                                                            }
                                                            binding.clHomeComboMember.tvChucVu.setText(getString(R.string.tv_member));
                                                            // Uses the last three digits of the number as avatar
                                                            // text; for example, "84912345678" gives "678".
                                                            String image_item = arrayListMemberCombo.get(i).getSubscriberNumber().substring(arrayListMemberCombo.get(i).getSubscriberNumber().length() - 3);
                                                            binding.clHomeComboMember.tvTextImage.setText(image_item);
                                                            isMasterMember = false;

                                                            if (arrayListMemberCombo.get(i).getSubscriberNumber() != null &&
                                                                    !arrayListMemberCombo.get(i).getSubscriberNumber().equals("")) {
                                                                binding.clHomeComboMember.tvFullName.setText(CommonUtils.removeCountryCode(arrayListMemberCombo.get(i).getSubscriberNumber()));
                                                            }
                                                            // Goi API Lay thong tin tung thanh vien

                                                            arrayListMember.clear();
                                                            // isShowDialogMember is false, so the response adds
                                                            // chart rows to the adapter created just above.
                                                            initMemberDataRemain(arrayListMemberCombo.get(i).getSubscriberNumber(), response.body().getFamilyPackageInfo().getFamilyId(), 0, false);
                                                            break;
                                                        }


                                                    }


                                                }


                                                // The fiber account is stored globally and the
                                                // package id is kept on every registered response,
                                                // whether or not a member matched.
                                                if (response.body().getFiber() != null) {

                                                    if (response.body().getFiber().getAcount() != null) {
                                                        AppVNPT.ACCOUNT_HOMEBUNDLE = response.body().getFiber().getAcount();
                                                    }

                                                }

                                                mCurrentFamilyPackage = response.body().getFamilyPackageInfo().getPackageId();

                                            } else {
                                                // Chua Dang Ky
                                                binding.clUnregisterAccount.clContent.setVisibility(View.VISIBLE);
                                                binding.clHomeComboMember.clContent.setVisibility(View.GONE);
                                                binding.clHomeComboLeader.clContent.setVisibility(View.GONE);

                                            }
                                        }

                                    }
                                } else {
                                    // Chua Dang Ky
                                    binding.clUnregisterAccount.clContent.setVisibility(View.VISIBLE);
                                    binding.clHomeComboMember.clContent.setVisibility(View.GONE);
                                    binding.clHomeComboLeader.clContent.setVisibility(View.GONE);

                                }
                            } else {
                                binding.clUnregisterAccount.clContent.setVisibility(View.VISIBLE);
                                binding.clHomeComboMember.clContent.setVisibility(View.GONE);
                                binding.clHomeComboLeader.clContent.setVisibility(View.GONE);

                            }
                        } else {
                            // Chua Dang Ky
                            binding.clUnregisterAccount.clContent.setVisibility(View.VISIBLE);
                            binding.clHomeComboMember.clContent.setVisibility(View.GONE);
                            binding.clHomeComboLeader.clContent.setVisibility(View.GONE);

                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<CheckFamilyStatusModel> call, Throwable t) {


                hideLoadingWithout();

                // Chua Dang Ky
                binding.clUnregisterAccount.clContent.setVisibility(View.VISIBLE);
                binding.clHomeComboMember.clContent.setVisibility(View.GONE);
                binding.clHomeComboLeader.clContent.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Fetches the leader's remaining home info. Session and msisdn are set whenever they are
     * non-null, even if empty, while home is set only when non-empty.
     */
    private void initHomeComboRemainMaster(String msisdn, String homeId) {
        HomeComboRemainInfoPostModel homeComboRemainInfoPostModel = new HomeComboRemainInfoPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            homeComboRemainInfoPostModel.setSession(AppVNPT.API_SESSION_ID);

        }
        if (msisdn != null) {
            homeComboRemainInfoPostModel.setMsisdn(msisdn);

        }

        if (homeId != null && !homeId.equals("")) {
            homeComboRemainInfoPostModel.setHome(homeId);
        }

        if (listMasterDichVu.size() > 0) {
            listMasterDichVu.clear();
        }

        showLoadingWithout();
        apiService.postHomeComboRemainInfo(homeComboRemainInfoPostModel).enqueue(new Callback<HomeComboRemainInfoModel>() {
            @Override
            public void onResponse(Call<HomeComboRemainInfoModel> call, Response<HomeComboRemainInfoModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoadingWithout();

                        if (response.body() != null) {
                            if (response.body().getErrorCode() != null) {

                                if (response.body().getErrorCode().equals("0")) {
                                    if (response.body().getHomeInfo() != null) {

                                        // Only a "0" error code with home info present updates the
                                        // share values that are later passed to member management.
                                        dataShare = response.body().getHomeInfo().getDateShare();
                                        callShare = response.body().getHomeInfo().getVoiceIn();

                                        if (response.body().getHomeInfo().getPrice() != null) {
                                            response.body().getHomeInfo().getName();
                                        }
                                    }
                                } else {

                                    hideLoadingWithout();
                                }
                            } else {
                                hideLoadingWithout();
                            }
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
            public void onFailure(Call<HomeComboRemainInfoModel> call, Throwable t) {
                hideLoadingWithout();

            }
        });

    }

    /**
     * Loads the leader's member list into arrayListMember and writes the member-count label.
     */
    private void initMasterListMember(String msisdn) {

        FamilyMasterPackDetailPostModel familyMasterPackDetailPostModel = new FamilyMasterPackDetailPostModel();
        if (msisdn != null && !msisdn.equals("")) {
            familyMasterPackDetailPostModel.setMsisdn(msisdn);
        }

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            familyMasterPackDetailPostModel.setSession(AppVNPT.API_SESSION_ID);
        }

        if (arrayListMember.size() > 0) {
            arrayListMember.clear();
        }

        showLoadingWithout();
        apiService.postFamilyListMember(familyMasterPackDetailPostModel).enqueue(new Callback<FamilyMasterListMemberModel>() {
            @Override
            public void onResponse(Call<FamilyMasterListMemberModel> call, Response<FamilyMasterListMemberModel> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            if (response.body().getErrorCode() != null && response.body().getErrorCode().equals("0")) {
                                if (response.body().getMembers() != null && response.body().getMembers().size() > 0) {

                                    arrayListMember.addAll(response.body().getMembers());
                                    // The label adds one to the returned member count; for
                                    // example, 3 members show as 4, and an empty or missing list
                                    // shows 1.
                                    binding.clHomeComboLeader.tvSoThanhVien.setText(String.format(getString(R.string.tv_so_thanh_vien), (response.body().getMembers().size() + 1) + ""));

                                } else {

                                    binding.clHomeComboLeader.tvSoThanhVien.setText(String.format(getString(R.string.tv_so_thanh_vien), 1 + ""));
                                }

                            } else {
                                hideLoadingWithout();
                            }
                        }


                        hideLoadingWithout();
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<FamilyMasterListMemberModel> call, Throwable t) {

                if (getMainActivity() != null && isAdded()) {
                    isAdded();
                    hideLoadingWithout();
                }
            }
        });
    }

    /**
     * Requests one member's remaining quota, sending msisdn, session and family id only when
     * non-empty. With isShowDialogMember false, a data row in MB is added to the chart adapter,
     * and a voice row in minutes follows unless the package is HOMEDINH.
     */
    private void initMemberDataRemain(String msisdn, String familyId, int type, boolean isShowDialogMember) {

        FamilyMemberDataRemainPostModel familyMemberDataRemainPostModel = new FamilyMemberDataRemainPostModel();
        if (msisdn != null && !msisdn.equals("")) {
            familyMemberDataRemainPostModel.setMsisdn(msisdn);
        }

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            familyMemberDataRemainPostModel.setSession(AppVNPT.API_SESSION_ID);
        }

        if (familyId != null && !familyId.equals("")) {
            familyMemberDataRemainPostModel.setFamilyId(familyId);

        }

        apiService.postFamilyMemberDataRemain(familyMemberDataRemainPostModel).enqueue(new Callback<FamilyMemberDataRemainModel>() {
            @Override
            public void onResponse(Call<FamilyMemberDataRemainModel> call, Response<FamilyMemberDataRemainModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        if (!isShowDialogMember) {

                            mHomeComboChartAdapter.addData(new HomeComboChart(getString(R.string.tv_dung_luong_home_bundle),
                                    response.body().getTotalVolume(), response.body().getRemainVolume(), "MB"));

                            if(!isPackHomeDinh){
                                // The voice row is added 100 ms later, after the data row, and
                                // only if the fragment is still attached, because it reads a
                                // string resource.
                                new Handler().postDelayed(() -> {
                                    if (isAdded()) {
                                        mHomeComboChartAdapter.addData(new HomeComboChart(getString(R.string.tv_thoai_noi_mang_home_bundle),
                                                response.body().getTotalVolumeCall(), response.body().getRemainVolumeCall(), "phút"));
                                    }
                                }, 100);
                            }

                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<FamilyMemberDataRemainModel> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    isAdded();
                    hideLoadingWithout();
                }
            }
        });

    }

    /**
     * Builds a ring chart row. A total of zero or less becomes 1, so the range is never empty, and
     * the arc value is capped at the total. For example, total 0 and remain 50 give a range of 1
     * filled to 1, while total 1000 and remain 1200 fill the ring completely. The legend number is
     * the original remain rounded, so 1200.4 shows as 1200.
     */
    private void inflateChartRow(float total, final float remain, String decription, final int screenLoad) {
        float remainCheck = remain;
        final float totalCheck = total;

        Log.d("abcd", "decription():" + decription + "--remain()" + remainCheck + "--total()" + totalCheck);

        View rowView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_chart_layout, null);


        DecoView arcView = rowView.findViewById(R.id.chartView);
        TextView textViewPercent = (TextView) rowView.findViewById(R.id.textViewLegend);
        TextView textViewDecription = (TextView) rowView.findViewById(R.id.textViewDecription);
        arcView.deleteAll();
        // A full 360-degree ring with no rotation offset.
        arcView.configureAngles(360, 0);
        arcView.disableHardwareAccelerationForDecoView();
        if (totalCheck <= 0) {
            total = 1;
        }
        if (total < remainCheck) {
            remainCheck = total;
        }
        Log.d("abcd", "decription inside ():" + decription + "--remain()" + remainCheck + "--total()" + total);

        int totalInt = Math.round(remain);


        final float mSeriesMax = total;
        // The grey background series covers the whole range and is animated to its maximum after
        // 500 ms, so it always draws as a full ring.
        SeriesItem seriesItem = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.lightGray, null))
                .setRange(0, mSeriesMax, mSeriesMax)
                .setInitialVisibility(true)
                .setLineWidth(30f)
                .build();

        int back = arcView.addSeries(seriesItem);

        DecoEvent.Builder backEvent = new DecoEvent.Builder(mSeriesMax)
                .setIndex(back)
                .setDelay(500);
        arcView.addEvent(backEvent.build());

        int color1 = ResourcesCompat.getColor(getResources(), R.color.LuuLuongStart, null);
        int color2 = ResourcesCompat.getColor(getResources(), R.color.LuuLuongEnd, null);

        // Chooses the gradient by exact description text; any description other than the three
        // listed keeps the LuuLuong colours set just above.
        switch (decription) {

            case "VOICE_OUT":
                color1 = ResourcesCompat.getColor(getResources(), R.color.VoiceOutStart, null);
                color2 = ResourcesCompat.getColor(getResources(), R.color.VoiceOutEnd, null);
                break;
            case "Data Remain":
                color1 = ResourcesCompat.getColor(getResources(), R.color.DataStart, null);
                color2 = ResourcesCompat.getColor(getResources(), R.color.DataEnd, null);
                break;

            case "VOICE_IN":
                color1 = ResourcesCompat.getColor(getResources(), R.color.LuuLuongStart, null);
                color2 = ResourcesCompat.getColor(getResources(), R.color.LuuLuongEnd, null);
                break;
            default:
                break;
        }


        // The foreground gradient series starts hidden at 0 and then animates to the capped remain
        // after 500 ms.
        SeriesItem seriesItem1 = new SeriesItem.Builder(color1, color2)
                .setRange(0, mSeriesMax, 0)
                .setSpinClockwise(false)
                .setInitialVisibility(false)
                .setLineWidth(30f)
                .build();


        int series1Index = arcView.addSeries(seriesItem1);

        DecoEvent.Builder event1 = new DecoEvent.Builder(remainCheck)
                .setIndex(series1Index)
                .setDelay(500);


        arcView.addEvent(event1.build());

        // The legend shows the rounded remain for every description; an unmatched description gets
        // the same label as "VOICE_IN".
        switch (decription) {

            case "VOICE_OUT":
                textViewPercent.setText(String.valueOf(totalInt).replace(".0", ""));
                textViewDecription.setText(getString(R.string.tv_thoai_ngoai_mang_home_bundle));
                break;
            case "Data Remain":
                textViewPercent.setText(String.valueOf(totalInt).replace(".0", ""));
                textViewDecription.setText(getString(R.string.tv_dung_luong_home_bundle));
                break;

            case "VOICE_IN":
                textViewPercent.setText(String.valueOf(totalInt).replace(".0", ""));
                textViewDecription.setText(getString(R.string.tv_thoai_noi_mang_home_bundle));
                break;

            default:
                textViewPercent.setText(String.valueOf(totalInt).replace(".0", ""));
                textViewDecription.setText(getString(R.string.tv_thoai_noi_mang_home_bundle));
                break;
        }

    }

    /**
     * Called by the parent tab when this page becomes visible; it reloads the status for the
     * signed-in number.
     */
    @Override
    public void onVNPTHomeVisibleListener() {
        Log.d("abcd", "check status");
        initFamilyCheckStatus(AppVNPT.API_MSISDN);
    }
}
