/*
 * Shows a list of family-bundle packages fetched from the API and lets the user switch from the
 * current package to a chosen one. onViewCreated binds the layout and sets up the RecyclerView and
 * the pull-to-refresh layout. onInitData builds the province dropdown data, reads the session,
 * fetches the list when it is empty and reads the current package id from the arguments.
 * getListData clears mModelList and refills it from the response; the adapter shares that list. A
 * tap on an item's register button comes back through registerButtonOnClick to
 * onRegisterFamilyDoiGoi, which on success marks that row as activated.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.DropDownLocationAdapter;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterFamilyPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.databinding.FragmentCommon2021Binding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceDetailHomeBundleUpgradeFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick {
    /**
     * Id of the current package, read from the "package_name" argument; every registration sends
     * it as the old package.
     */
    public String mCurrentPackageId = "";
    /**
     * Province dropdown list shown inside mPopupWindow, with mDropDownAdapter as its adapter.
     */
    public ListView mListViewSort;
    public static final int POPUP_WINDOW_WIDTH = 600;

    private APIService apiService;
    private PopupWindow mPopupWindow;

    private String sessionId;
    /**
     * Reset to 1 in onInitData and on pull-to-refresh; nothing here moves it past 1.
     */
    private int mCurrentPage = 1;
    private ServiceDetailInsideAdapter mAdapter;
    /**
     * The same list instance is handed to mAdapter, so every change to it must be followed by a
     * notify call on the adapter.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    /**
     * Province id passed to getListData; it starts at a fixed value and is replaced when a
     * province is picked from the popup.
     */
    private String mProvinceId = "21";

    public DropDownLocationAdapter mDropDownAdapter;
    ArrayList<Province1800Model.Province1800Result> arrayListProvinces;

    private FragmentCommon2021Binding binding;

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        arrayListProvinces = new ArrayList<>();
        // initPopupData hands this list to the dropdown adapter and onItemClick indexes into it,
        // so it has to be loaded before either runs.
        arrayListProvinces = SharePref.loadProvinceList1800();
    }

    @Override
    public boolean isShowBackButton() {
        // No action-bar back button; ivClose is the way out of this screen.
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    public int getFrameContainer() {
        // Layout id given to the base fragment; onViewCreated binds the same layout through
        // FragmentCommon2021Binding.
        return R.layout.fragment_common_2021;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding has to be set before initRecyclerView and before any network callback touches
        // allRefressLayout.
        binding = FragmentCommon2021Binding.bind(view);
        binding.tvTitle.setText(R.string.tv_nang_cap_goi_1);

        initRecyclerView();
        setOnClickListener();
    }


    private void setOnClickListener() {
        // The close icon asks the main activity to finish this fragment.
        binding.ivClose.setOnClickListener(view ->
                getMainActivity().finishFragment()
        );
    }


    @Override
    protected void onInitData() {
        initPopupData();
        apiService = APIUtils.getSOService();

        sessionId = SharePref.read("login_session", "");
        mCurrentPage = 1;
        // Fetches only when the list is empty, so a repeat onInitData keeps the rows already
        // loaded.
        if (mModelList != null && mModelList.size() == 0) {
            getListData(mProvinceId);
        }
        Bundle bundle = getArguments();
        // getArguments must return a bundle here; a missing key leaves the current package id as
        // an empty string.
        mCurrentPackageId = bundle.getString("package_name", "");
    }

    public void initPopupData() {
        mPopupWindow = new PopupWindow(getMainActivity());
        mListViewSort = new ListView(getMainActivity());

        // The dropdown adapter is built over the stored province list; the numeric arguments are
        // passed as they stand.
        mDropDownAdapter = new DropDownLocationAdapter(getMainActivity(),
                R.layout.item_list_location_dropdown_layout,
                arrayListProvinces,
                11);
        mListViewSort.setAdapter(mDropDownAdapter);
        mDropDownAdapter.setSelectedItem(20);

        // Writes a default province name under ma_tinh_code; onItemClick overwrites it with the
        // chosen province's name.
        SharePref.write("ma_tinh_code", "Hà Nội");
    }

    private PopupWindow initPopupWindow() {
        // Picking a province highlights it, stores its id and name, reloads the list for that
        // province and closes the popup.
        mListViewSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDropDownAdapter.setSelectedItem(position);
                mProvinceId = arrayListProvinces.get(position).getProvinceId();
                SharePref.write("ma_tinh_code", arrayListProvinces.get(position).getProvinceName());
                getListData(mProvinceId);
                dismissPopup();
            }
        });

        // A focusable popup with a background drawable takes key and outside-touch events, so it
        // can be dismissed without picking a province.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(POPUP_WINDOW_WIDTH);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_internet_background));
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(mListViewSort);
        return mPopupWindow;
    }

    /**
     * Does nothing if initPopupData never created the popup.
     */
    private void dismissPopup() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
        binding.recyclerView.setAdapter(mAdapter);
        // Turning off motion-event splitting lets only one row take a touch at a time, so two
        // register buttons can't be pressed together.
        binding.recyclerView.setMotionEventSplittingEnabled(false);
        // Tells RecyclerView that content changes never resize the view itself, so it can skip a
        // full relayout.
        binding.recyclerView.setHasFixedSize(true);
        // Routes each row's register button back to registerButtonOnClick on this fragment.
        mAdapter.setRegisterServiceClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView bottomProgressBar = new LoadingView(getActivity());

        binding.allRefressLayout.setHeaderView(headerView);
        // Hides the header that would otherwise show when the list is flung past its top.
        binding.allRefressLayout.setOverScrollRefreshShow(false);
        binding.allRefressLayout.setBottomView(bottomProgressBar);

        binding.allRefressLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh starts again at page 1 and reloads the whole list for the
                // selected province.
                mCurrentPage = 1;
                getListData(mProvinceId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more stops at once, because the whole list arrives in a single response.
                refreshLayout.finishLoadmore();
                super.onLoadMore(refreshLayout);
            }
        });
    }

    public void getListData(String mProvinceId) {
        // The list is emptied and redrawn before the request goes out, so it stays empty while
        // loading and after a failed call.
        mModelList.clear();
        mAdapter.notifyDataSetChanged();

        ServiceDetailListPostModel model = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            model.setSession(sessionId);
        }
        if (AppVNPT.API_MSISDN != null) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        model.setChannel("3");

        // Each callback path below calls hideLoading; the indicator is shown only once per
        // request.
        showLoading();
        if (apiService != null) {
            apiService.postListFamilyDoiGoi(model).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        // Success with a result appends the rows and stops both refresh
                        // animations. Success without a body or result only stops the animations.
                        // An HTTP error also shows the response message.
                        if (response.isSuccessful()) {
                            hideLoading();
                            if (response.body() != null && response.body().getResult() != null) {
                                hideLoading();
                                // add vao truoc
                                mModelList.addAll(response.body().getResult());

                                binding.allRefressLayout.finishRefreshing();
                                binding.allRefressLayout.finishLoadmore();

                                // isAdded guards getString, which needs the fragment attached to a
                                // context; an empty result list shows a not-offered toast.
                                if (response.body().getResult().size() == 0 && isAdded()){
                                    showToast(getString(R.string.tv_khong_cung_cap));
                                }
                            } else {
                                hideLoading();
                                binding.allRefressLayout.finishRefreshing();
                                binding.allRefressLayout.finishLoadmore();
                            }
                        } else {
                            hideLoading();
                            binding.allRefressLayout.finishRefreshing();
                            binding.allRefressLayout.finishLoadmore();
                            showToast(response.message());
                        }
                        // One notify after the branches redraws the list for the success, empty
                        // and HTTP-error cases alike.
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    // Views and resources are touched only while the fragment is attached;
                    // hideLoading runs in either case.
                    if (isAdded()) {
                        binding.allRefressLayout.finishRefreshing();
                        binding.allRefressLayout.finishLoadmore();
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoading();
                }
            });
        }
    }

    // ----- Doi goi family

    public void onRegisterFamilyDoiGoi(final String packageOld,
                                       final String packageNew,
                                       final int position) {

        // Each field is set only when its value is non-empty, so blank values are left out of the
        // request.
        RegisterFamilyPostModel model = new RegisterFamilyPostModel();

        if (!sessionId.equals("") && sessionId.length() > 0) {
            model.setSession(sessionId);
        }
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        if (!packageOld.equals("") && packageOld.length() > 0) {
            model.setPackageOld(packageOld);
        }
        if (!packageNew.equals("") && packageNew.length() > 0) {
            model.setPackageNew(packageNew);
        }

        showLoading();

        Call<ServiceDetailListModel> call22 = apiService.postRegisterDoiGoiFamilyBundle(model);
        call22.enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call2, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // errorCode "0" means the switch succeeded. The row at position is
                            // marked active and only that row is redrawn. The bounds check skips
                            // this when the list was cleared or reloaded after the tap, for
                            // example by a refresh.
                            if ("0".equals(response.body().getErrorCode())) {
                                if (response.body().getMessage() != null) {
                                    showToast(response.body().getMessage());
                                }
                                if (position >= 0 && position < mModelList.size()) {
                                    mModelList.get(position).setActived(true);
                                    mAdapter.notifyItemChanged(position);
                                }

                            } else {
                                if (response.body().getMessage() != null) {
                                    showToast(response.body().getMessage());
                                }
                            }
                        } else {
                            hideLoading();
                            showToast(getString(R.string.tv_da_co_loi));
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        // Redraws the tapped row after an HTTP error so it shows its unchanged
                        // state again.
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ServiceDetailListModel> call2, Throwable t) {
                hideLoading();
                // The error toast is shown only while the fragment is attached; the loading
                // indicator is hidden in either case.
                if (isAdded()) {
                    showToast(getString(R.string.tv_da_co_loi));
                }
            }
        });
    }

    @Override
    public void registerButtonOnClick(String packageName, String packageCode, String targetUrl, int position) {
        // The switch goes from the package in this screen's arguments to the tapped row's
        // packageCode; position lets the success path update that row.
        onRegisterFamilyDoiGoi(mCurrentPackageId, packageCode, position);
    }

}
