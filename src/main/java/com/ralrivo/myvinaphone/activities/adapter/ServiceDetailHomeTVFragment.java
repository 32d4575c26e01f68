/*
 * Shows the home TV service packages for a chosen province and, in compare mode, lets the user
 * pick two of them to open a side-by-side comparison. onSetupCreateView reads the compare flag,
 * sets up the header and builds the RecyclerView. onInitData then prepares the province popup, the
 * API service and the session, and starts the first load. Initial load, pull-to-refresh and
 * province selection all go through getListData, which empties mModelList and refills it from the
 * shared Constants.LIST_SERVICE_HOMETV cache or from postListHomeTV. The adapter's pick callback
 * keeps numCountItem, mModelListPick and the two remembered positions in step, and shows the
 * compare button once two items are picked.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.ContentResolver;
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

public class ServiceDetailHomeTVFragment extends BaseFragment {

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
     * Backing list handed to ServiceDetailInsideAdapter. getListData clears and refills it in
     * place, so the adapter keeps the same reference.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    /**
     * Also serves as the argument key under which newInstance stores the compare flag.
     */
    private static final String TAG = "ServiceDetailHomeTVFrag";

    private APIService apiService;
    private String sessionId;

    private int mCurrentPage = 1;
    private PopupWindow mPopupWindow;

    ArrayList<Province1800Model.Province1800Result> arrayListProvinces;
    public ListView mListViewSort;
    public DropDownLocationAdapter mDropDownAdapter;

    /**
     * Province sent with each request; it keeps this starting value until the user picks a row in
     * the popup.
     */
    private String mProvinceId = "21";

    public static final int POPUP_WINDOW_WIDTH = 600;

    private boolean mIsCompare = false;

    /**
     * Count of items currently picked for comparison. The pick listener keeps it between 0 and
     * MAXIMUM_ITEM_TO_COMPARE, and getListData resets it to 0 in compare mode.
     */
    private int numCountItem = 0;

    /**
     * Adapter positions of the earlier and later picks; when a third item is picked, the one at
     * firstPosition is dropped.
     */
    private int firstPosition, secondPosition;

    private final int MAXIMUM_ITEM_TO_COMPARE = 2;

    /**
     * Picked models in pick order, passed as-is to PackageCompareFragment.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();

    /**
     * The flag stored here is read back in onSetupCreateView to choose between plain list mode and
     * compare mode.
     */
    public static ServiceDetailHomeTVFragment newInstance(boolean checkCompare) {
        Bundle bundle = new Bundle();
        ServiceDetailHomeTVFragment fragment = new ServiceDetailHomeTVFragment();
        bundle.putBoolean(TAG, checkCompare);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();

        //Get Provinces
        arrayListProvinces = new ArrayList<>();
        // Replaces the empty list with the stored province list; the popup adapter shows it and
        // the row click handler indexes it by position.
        arrayListProvinces = SharePref.loadProvinceList1800();

        // Without arguments, mIsCompare stays false and the header views keep their layout
        // defaults.
        if (getArguments() != null) {
            mIsCompare = getArguments().getBoolean(TAG);
            if (mIsCompare) {
                mImageContent.setVisibility(View.VISIBLE);
                mRlTitleCompare.setVisibility(View.VISIBLE);
                mImageContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_internetandtv_content));
                mTvTitleCompare.setText(getResources().getString(R.string.tv_home_tv));
                mTvTitle.setText(getResources().getString(R.string.tv_sosanh));
                // In compare mode the button is INVISIBLE, keeping its space, until two items are
                // picked; in list mode it is GONE.
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mTvTitle.setText(getResources().getString(R.string.tv_home_tv));
                mImageContent.setVisibility(View.GONE);
                mRlTitleCompare.setVisibility(View.GONE);
                btnCompare.setVisibility(View.GONE);
            }
        }

        // This must run before onInitData, because getListData calls mAdapter.notifyDataSetChanged
        // and needs the adapter to exist.
        initRecyclerView();
    }

    @Override
    protected void onInitData() {
        // The popup objects must exist before any province change can be handled.
        initPopupData();

        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");

        mCurrentPage = 1;

        // Fetches only when the list is empty, so a recreated view whose fragment still holds data
        // does not reload.
        if (mModelList != null && mModelList.size() == 0)
            getListData(mProvinceId);
    }

    @OnClick(R.id.ivClose)
    void onBackClick() {
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.btnCompare)
    void onClickBtnCompare() {
        // Does nothing unless exactly two items are picked.
        if (numCountItem == MAXIMUM_ITEM_TO_COMPARE) {
            String strName = getResources().getString(R.string.tv_home_tv);
            Uri mUri = null;
            // The header image URI is built from the app package name under the android.resource
            // scheme.
            if (getActivity() != null && getActivity().getPackageName() != null)
                mUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                        + getActivity().getPackageName() + "/2131231604");

            PackageCompareFragment fragment = PackageCompareFragment.newInstance(mModelListPick, strName, mUri.toString(), 11);
            // When the comparison screen calls back, a ChangeMsisdnEvent is posted on the default
            // EventBus for its subscribers.
            fragment.setListener(() -> {
                EventBus.getDefault().post(new ChangeMsisdnEvent());
            });
            addFragment(R.id.container, fragment, "PackageCompareFragment", false);
        }
    }

    /**
     * Creates the popup and its list but attaches no click listener or size; initPopupWindow adds
     * those.
     */
    public void initPopupData() {
        mPopupWindow = new PopupWindow(getMainActivity());

        mListViewSort = new ListView(getMainActivity());
        mDropDownAdapter = new DropDownLocationAdapter(getMainActivity(), R.layout.item_list_location_dropdown_layout, arrayListProvinces, 11);
        mListViewSort.setAdapter(mDropDownAdapter);
        // Sets the highlighted row and the stored province name directly, without a request;
        // mProvinceId is left as it is.
        mDropDownAdapter.setSelectedItem(20);
        SharePref.write("ma_tinh_code", "H\u00e0 N\u1ed9i");
    }

    private PopupWindow initPopupWindow() {
        mListViewSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View component, int position, long id) {
                // Highlights the row, switches mProvinceId and the stored province name, and
                // clears the shared cache before loading. Without that clear, getListData would
                // return the previous province's cached data.
                mDropDownAdapter.setSelectedItem(position);
                mProvinceId = arrayListProvinces.get(position).getProvinceId();
                SharePref.write("ma_tinh_code", arrayListProvinces.get(position).getProvinceName());
                Constants.LIST_SERVICE_HOMETV.clear();
                getListData(mProvinceId);
                dismissPopup();

            }
        });
        mPopupWindow.setFocusable(true);
        // PopupWindow.setWidth takes pixels, so the popup is 600 px wide on every screen density.
        mPopupWindow.setWidth(POPUP_WINDOW_WIDTH);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_internet_background));
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(mListViewSort);
        return mPopupWindow;
    }

    private void dismissPopup() {
        // Guards against being called before initPopupData has created the popup.
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
    }

    /**
     * Ends the loading spinner and any refresh or load-more animation. The null check covers a
     * refresh layout that has already been cleared by unbind.
     */
    private void stopLoadingViews() {
        hideLoading();
        if (customFreshLayout != null) {
            customFreshLayout.finishRefreshing();
            customFreshLayout.finishLoadmore();
        }
    }

    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
        mRecyclerView.setAdapter(mAdapter);
        // Stops a multi-touch gesture from being split across rows, so two rows cannot be tapped
        // at once.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(itemDecorator);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(bottomView);

        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Clearing the shared cache first makes the refresh go to the network instead of
                // reusing cached data.
                mCurrentPage = 1;
                Constants.LIST_SERVICE_HOMETV.clear();
                getListData(mProvinceId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // There is no paging, so load-more ends at once without a request.
                refreshLayout.finishLoadmore();
            }
        });

        // Example: picking rows 3 and 5 gives count 2, first 3, second 5, and the button shows.
        // Picking row 7 raises the count to 3, which is over the limit, so row 3's model is
        // removed and unchecked, the count drops back to 2 and first becomes 5. Since the count is
        // not 1, second becomes 7, leaving rows 5 and 7 picked.
        mAdapter.setListener((model, position, pick) -> {
            if (!pick) {
                --numCountItem;
                mModelListPick.remove(model);
                // If the first pick is unpicked, the second takes its place so that the next
                // eviction targets the remaining pick.
                if (position == firstPosition) {
                    firstPosition = secondPosition;
                }
            } else {
                ++numCountItem;
                if (numCountItem > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListPick.remove(mModelList.get(firstPosition));
                    mAdapter.setCheckItem(firstPosition, false);
                    --numCountItem;
                    firstPosition = secondPosition;
                }

                if (numCountItem == 1) {
                    firstPosition = position;
                } else {
                    secondPosition = position;
                }
                mModelListPick.add(model);
            }
            // Stores the pick state on the model itself, so the row shows the right check state.
            model.setCheck(pick);
            // Setup btn compare
            if (numCountItem < MAXIMUM_ITEM_TO_COMPARE) {
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                btnCompare.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * provinceId must be non-null, because equals is called on it.
     */
    public void getListData(String provinceId) {
        // The visible list is emptied before loading, so it stays empty while a request is in
        // flight.
        mModelList.clear();
        mAdapter.notifyDataSetChanged();
        // Earlier picks are dropped on reload because their positions refer to the old list.
        if (mIsCompare) {
            numCountItem = 0;
            mModelListPick.clear();
            btnCompare.setVisibility(View.INVISIBLE);
        }
        ServiceDetailListPostModel postModel = new ServiceDetailListPostModel();
        // Session and province are added to the request only when they are non-empty.
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSession(sessionId);
        }
        if (!provinceId.equals("")) {
            postModel.setProvinceId(provinceId);
        }


        // Constants.LIST_SERVICE_HOMETV is a shared cache. While it holds anything, the network is
        // skipped. A refresh or a province change clears it first, so those reach the network.
        if (Constants.LIST_SERVICE_HOMETV.size() > 0) {
            showLoadingWithout();
            mModelList.addAll(Constants.LIST_SERVICE_HOMETV);
            customFreshLayout.finishRefreshing();
            customFreshLayout.finishLoadmore();

            if (Constants.LIST_SERVICE_HOMETV.size() == 0) {
                showToast(getString(R.string.tv_khong_cung_cap));
            }

            // In compare mode the adapter switches on its pick controls and clears every check;
            // otherwise the rows are just redrawn.
            if (mIsCompare) {
                mAdapter.setShowCompare(true);
                mAdapter.setUncheckAll();
            } else {
                mAdapter.notifyDataSetChanged();
            }

            hideLoadingWithout();
        } else {
            showLoading();
            if (apiService != null) {

                apiService.postListHomeTV(postModel).enqueue(new Callback<ServiceDetailListModel>() {
                    @Override
                    public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                        try {
                            // A successful response with a non-null result replaces the shared
                            // cache and fills the list. An empty result leaves the cache empty, so
                            // the next load goes to the network again, and shows a not-provided
                            // toast.
                            if (response.isSuccessful()) {
                                if (response.body().getResult() != null) {
                                    hideLoading();
                                    Constants.LIST_SERVICE_HOMETV.clear();
                                    if (response.body().getResult().size() > 0) {
                                        Constants.LIST_SERVICE_HOMETV.addAll(response.body().getResult());
                                    }
                                    mModelList.addAll(response.body().getResult());
                                    customFreshLayout.finishRefreshing();
                                    customFreshLayout.finishLoadmore();

                                    if (response.body().getResult().size() == 0) {
                                        showToast(getString(R.string.tv_khong_cung_cap));
                                    }
                                } else {
                                    // A null result only stops the loading views, so the list
                                    // stays empty.
                                    stopLoadingViews();
                                }
                            } else {
                                stopLoadingViews();
                                showToast(response.message());
                            }
                            // Runs after both successful and error responses, so the adapter mode
                            // is set either way.
                            if (mIsCompare) {
                                mAdapter.setShowCompare(true);
                                mAdapter.setUncheckAll();
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // Any exception thrown in the handler ends the loading views without a
                            // message.
                            stopLoadingViews();

                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                        // getString throws when the fragment is no longer attached, so the toast
                        // is shown only while it is added.
                        if (isAdded()) {
                            showToast(getString(R.string.error_time_out));
                        }

                        stopLoadingViews();
                    }
                });
            }

        }

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_detail_inside;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }
}
