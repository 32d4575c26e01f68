/*
 * Shows a list of home internet service packages for a chosen province, with an optional compare
 * mode in which the user ticks up to two packages and opens a comparison screen. onSetupCreateView
 * reads the compare flag, sets the header views and builds the list. onInitData then builds the
 * province dropdown, gets the API service and session, and loads data. getListData serves the
 * static Constants.LIST_SERVICE_HOMEINTERNET cache when it has entries, and otherwise posts a
 * request that fills both the cache and the adapter's list. The adapter's check listener keeps
 * mModelListPick, numCountItem and the two remembered positions in step, and shows btnCompare once
 * two packages are picked.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.adapter.DropDownLocationAdapter;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeMsisdnEvent;
import com.ralrivo.myvinaphone.activities.fragments.datapackage.PackageCompareFragment;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceDetailVungFragment extends BaseFragment {
    /**
     * Also serves as the Bundle key for the compare flag, written in newInstance and read in
     * onSetupCreateView.
     */
    private static final String TAG = "ServiceDetailVungFragme";
    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivContent)
    ImageView mImageContent;
    @BindView(R.id.tvTitleCompare)
    TextView mTvTitleCompare;
    @BindView(R.id.rlTitleCompare)
    RelativeLayout mRlTitleCompare;
    @BindView(R.id.btnCompare)
    Button btnCompare;
    private ServiceDetailInsideAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter in initRecyclerView, so clearing or filling
     * it and then notifying the adapter updates the rows.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    private APIService apiService;
    private int mCurrentPage = 1;
    /**
     * Province sent with the request until the user picks another entry from the dropdown.
     */
    private String mProvinceId = "21";
    private String sessionId;
    private boolean mIsCompare = false;
    /**
     * Adapter positions of the two picked rows; firstPosition is the older pick and is the one
     * evicted when a third row is checked.
     */
    private int firstPosition;
    private int secondPosition;
    public static final int POPUP_WINDOW_WIDTH = 600;
    private PopupWindow mPopupWindow;
    public ListView mListViewSort;
    public DropDownLocationAdapter mDropDownAdapter;
    ArrayList<Province1800Model.Province1800Result> arrayListProvinces;

    /**
     * Number of currently picked rows, kept equal to mModelListPick's size by the check listener
     * and reset to zero on every reload in compare mode.
     */
    private int numCountItem = 0;
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();

    public ServiceDetailVungFragment() {
    }

    /**
     * The flag is stored in the arguments rather than a field so that it is still there if the
     * system recreates the fragment.
     */
    public static ServiceDetailVungFragment newInstance(boolean isCompare) {
        ServiceDetailVungFragment fragment = new ServiceDetailVungFragment();
        Bundle args = new Bundle();
        args.putBoolean(TAG, isCompare);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        arrayListProvinces = new ArrayList<>();
        // Replaces the empty list created on the line above; initPopupData later passes this list
        // to the dropdown adapter.
        arrayListProvinces = SharePref.loadProvinceList1800();
        // With no arguments, neither branch runs and the header views keep the visibility set in
        // the layout.
        if (getArguments() != null) {
            if (getArguments().getBoolean(TAG)) {
                mIsCompare = true;
                // In compare mode btnCompare is laid out but INVISIBLE until two items are picked,
                // whereas normal mode removes it with GONE.
                mImageContent.setVisibility(View.VISIBLE);
                mRlTitleCompare.setVisibility(View.VISIBLE);
                mImageContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_internetandtv_content));
                mTvTitleCompare.setText(getResources().getString(R.string.tv_home_bundle_home_internet));
                mTvTitle.setText(getResources().getString(R.string.tv_sosanh));
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mTvTitle.setText(getResources().getString(R.string.tv_home_bundle_home_internet));
                mImageContent.setVisibility(View.GONE);
                mRlTitleCompare.setVisibility(View.GONE);
                btnCompare.setVisibility(View.GONE);
            }
        }
        // Needs the bound views, so it runs after the header setup and before any data is loaded.
        initRecyclerView();
    }

    @Override
    protected void onInitData() {
        // Uses arrayListProvinces, which onSetupCreateView loads from SharePref.
        initPopupData();
        apiService = APIUtils.getSOService();
        // Defaults to an empty string, which getListData treats as no session and leaves off the
        // request.
        sessionId = SharePref.read("login_session", "");
        mCurrentPage = 1;
        // Loads only when the list is empty, so a view rebuilt on the same fragment instance keeps
        // rows it already has.
        if (mModelList != null && mModelList.size() == 0) {
            getListData(mProvinceId);
        }

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_detail_inside;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @OnClick(R.id.ivClose)
    void onBackClick() {
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.btnCompare)
    void onClickBtnCompare() {
        // Opens the comparison only when exactly two packages are picked.
        if (numCountItem == 2) {
            String glOpLogoName = getResources().getString(R.string.tv_home_bundle_home_internet);
            Uri logoUrl = null;
            if (getActivity() != null) {
                if (getActivity().getPackageName() != null) {
                    // Builds an android.resource URI from the app's package name and a fixed
                    // numeric resource id.
                    logoUrl = Uri.parse("android.resource://" + getActivity().getPackageName() + "/2131231604");
                }
            }
            PackageCompareFragment fragment = PackageCompareFragment.newInstance(mModelListPick, glOpLogoName, logoUrl.toString(), 8);
            // Once the comparison screen reports back, an event is posted on the default EventBus.
            fragment.setListener(() -> {
                EventBus.getDefault().post(new ChangeMsisdnEvent());
            });
            addFragment(R.id.container, fragment, "PackageCompareFragment", false);
        }

    }

    /**
     * Creates the popup and its list but attaches no click handler; initPopupWindow adds the
     * handler and the sizing. It preselects adapter index 20 and writes a default province name
     * under "ma_tinh_code".
     */
    public void initPopupData() {
        mPopupWindow = new PopupWindow(getMainActivity());
        mListViewSort = new ListView(getMainActivity());
        mDropDownAdapter = new DropDownLocationAdapter(getMainActivity(), R.layout.item_list_location_dropdown_layout, arrayListProvinces, 8);
        mListViewSort.setAdapter(mDropDownAdapter);
        int startPosition = 20;
        mDropDownAdapter.setSelectedItem(startPosition);
        SharePref.write("ma_tinh_code", "Hà Nội");
    }

    private PopupWindow initPopupWindow() {
        mListViewSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picking a province marks it in the dropdown, saves its id and name, and reloads
                // the list for that province before closing the popup.
                mDropDownAdapter.setSelectedItem(position);
                ServiceDetailVungFragment.this.mProvinceId = arrayListProvinces.get(position).getProvinceId();
                SharePref.write("ma_tinh_code", arrayListProvinces.get(position).getProvinceName());
                ServiceDetailVungFragment.this.getListData(ServiceDetailVungFragment.this.mProvinceId);

                dismissPopup();
            }
        });
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(POPUP_WINDOW_WIDTH);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_internet_background));
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(mListViewSort);
        return mPopupWindow;
    }

    private void dismissPopup() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
        mRecyclerView.setAdapter(mAdapter);
        // Stops touches from being split across rows, so two rows cannot take taps at the same
        // moment.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getMainActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        RecyclerView.ItemDecoration divider = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration) divider).setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(divider);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView footerView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(footerView);
        // Pull-to-refresh reloads the current province. Load-more fetches nothing and only closes
        // the footer, so the list is never paged.
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mCurrentPage = 1;
                getListData(mProvinceId);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadmore();
            }
        });

        // Worked example: checking rows 3 and then 5 gives first=3, second=5 and count 2. Checking
        // row 7 pushes the count to 3, so row 3 is dropped and unchecked, the count returns to 2
        // and first becomes 5. Because the count is not 1, second becomes 7, leaving rows {5,7}
        // picked. Unchecking row 5 after that moves first to 7.
        mAdapter.setListener((model, position, isCheck) -> {
            if (isCheck) {
                if (++numCountItem > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListPick.remove(mModelList.get(firstPosition));
                    mAdapter.setCheckItem(firstPosition, false);
                    numCountItem--;
                    firstPosition = secondPosition;
                }
                if (numCountItem == 1) {
                    firstPosition = position;
                } else {
                    secondPosition = position;
                }
                mModelListPick.add(model);
            } else {
                numCountItem--;
                mModelListPick.remove(model);
                if (position == firstPosition) {
                    firstPosition = secondPosition;
                }
            }
            // The check state is stored on the model so that rebinding a recycled row shows it
            // correctly.
            model.setCheck(isCheck);
            if (numCountItem < 2) {
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                btnCompare.setVisibility(View.VISIBLE);
            }

        });
    }

    public void getListData(String provinceId) {
        // Empties the visible list before either source refills it, so the rows disappear while a
        // request is in flight.
        mModelList.clear();
        mAdapter.notifyDataSetChanged();
        ServiceDetailListPostModel postModel = new ServiceDetailListPostModel();
        // Session and province are added only when non-empty; provinceId must be non-null because
        // equals is called on it.
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSession(sessionId);
        }
        if (!provinceId.equals("")) {
            postModel.setProvinceId(provinceId);
        }
        // Once the cache holds entries, every load, refresh included, reads from the cache without
        // a request and returns early. The cache is filled only by a successful response that has
        // results.
        if (Constants.LIST_SERVICE_HOMEINTERNET.size() > 0) {
            showLoadingWithout();
            mModelList.addAll(Constants.LIST_SERVICE_HOMEINTERNET);
            customFreshLayout.finishRefreshing();
            customFreshLayout.finishLoadmore();
            if (Constants.LIST_SERVICE_HOMEINTERNET.size() == 0) {
                showToast(getString(R.string.tv_khong_cung_cap));
            }
            // Old picks refer to positions in the previous list, so compare mode clears them and
            // unchecks every row after a reload.
            if (mIsCompare) {
                numCountItem = 0;
                mModelListPick.clear();
                btnCompare.setVisibility(View.INVISIBLE);
                mAdapter.setShowCompare(true);
                mAdapter.setUncheckAll();
            } else {
                mAdapter.notifyDataSetChanged();
            }
            hideLoadingWithout();
            return;
        }
        showLoading();
        if (apiService != null) {
            // The request is asynchronous; the callbacks below finish the loading indicator and
            // the refresh header.
            apiService.postListFiber(postModel).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                hideLoading();
                                // The cache is replaced by the latest response; an empty result
                                // leaves it empty, so the next load goes to the network again.
                                Constants.LIST_SERVICE_HOMEINTERNET.clear();
                                if (response.body().getResult().size() > 0) {
                                    Constants.LIST_SERVICE_HOMEINTERNET.addAll(response.body().getResult());
                                }
                                mModelList.addAll(response.body().getResult());
                                customFreshLayout.finishRefreshing();
                                customFreshLayout.finishLoadmore();
                                if (response.body().getResult().size() == 0) {
                                    showToast(getString(R.string.tv_khong_cung_cap));
                                }
                            } else {
                                hideLoading();
                                customFreshLayout.finishRefreshing();
                            }
                        } else {
                            hideLoading();
                            customFreshLayout.finishRefreshing();
                            showToast(response.message());

                        }
                        // Runs after every response that did not throw, successful or not, so
                        // compare picks are reset even when no rows arrived.
                        if (mIsCompare) {
                            numCountItem = 0;
                            mModelListPick.clear();
                            btnCompare.setVisibility(View.INVISIBLE);
                            mAdapter.setShowCompare(true);
                            mAdapter.setUncheckAll();
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        hideLoading();
                        customFreshLayout.finishRefreshing();
                        // getString needs a Context, so the toast is shown only while the fragment
                        // is attached.
                        if (isAdded()) {
                            showToast(getString(R.string.tv_da_co_loi));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoading();
                    customFreshLayout.finishRefreshing();
                }
            });
        }
    }
}
