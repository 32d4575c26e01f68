/*
 * Shows MyTV Net service packages in a pull-to-refresh list and, in compare mode, lets the user
 * tick two packages and open a comparison screen. newInstance stores the compare flag in the
 * arguments, onSetupCreateView reads it to set up the header and builds the list, and onInitData
 * gets the API service and session before the first load. getListData serves rows from the shared
 * Constants.LIST_SERVICE_MYTVNET cache when it is non-empty, and otherwise calls the API and
 * refills that cache. The adapter's check callback keeps mModelListPick, numCountItem and the two
 * tick positions, which onClickBtnCompare hands to PackageCompareFragment.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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

public class ServiceDetailMyTVNetFragment extends BaseFragment {
    /**
     * TAG is also the Bundle key under which newInstance stores the compare flag.
     */
    private static final String TAG = "ServiceDetailMyTVNetFra";

    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;

    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.ivContent)
    ImageView mImageContent;

    private APIService apiService;
    private ServiceDetailInsideAdapter mAdapter;
    /**
     * Rows shown by the list; it is handed to the adapter in initRecyclerView and cleared and
     * refilled in place by getListData.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<ServiceDetailListModel.ServiceDetailListModelResult>();
    /**
     * Passed on every load; no shown code assigns another value.
     */
    private String mProvinceId = "21";
    ArrayList<Province1800Model.Province1800Result> arrayListProvinces;
    public ListView mListViewSort;

    @BindView(R.id.tvTitleCompare)
    TextView mTvTitleCompare;

    @BindView(R.id.rlTitleCompare)
    RelativeLayout mRlTitleCompare;

    @BindView(R.id.btnCompare)
    Button btnCompare;
    private String sessionId;
    /**
     * Read from the arguments in onSetupCreateView; it decides whether each load resets the ticks
     * and turns on the adapter's compare mode.
     */
    private boolean mIsCompare = false;
    /**
     * Number of ticked packages, kept at or below MAXIMUM_ITEM_TO_COMPARE by the check callback.
     */
    private int numCountItem = 0;
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * firstPosition holds the adapter position of the older tick and secondPosition the newer one.
     * The check callback uses them to pick which item to untick when a third one is ticked.
     */
    private int firstPosition;
    private int secondPosition;
    /**
     * Picked models in the order they were ticked; this list is passed to the comparison screen.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Only this factory puts the compare flag in the arguments; a fragment built any other way has
     * no arguments, and neither header branch below runs.
     */
    public static ServiceDetailMyTVNetFragment newInstance(boolean isCompare) {
        ServiceDetailMyTVNetFragment fragment = new ServiceDetailMyTVNetFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TAG, isCompare);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_detail_inside;
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();

        // Compare mode shows the content image and compare header and sets the title to the
        // compare string. It hides the button with INVISIBLE, which keeps its space, until two
        // packages are ticked; the plain mode removes these views with GONE.
        if (getArguments() != null) {
            mIsCompare = getArguments().getBoolean(ServiceDetailMyTVNetFragment.TAG);
            if (mIsCompare) {
                mImageContent.setVisibility(View.VISIBLE);
                mRlTitleCompare.setVisibility(View.VISIBLE);
                mImageContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_internetandtv_content));
                mTvTitleCompare.setText(getResources().getString(R.string.tv_mytv_net));
                mTvTitle.setText(getResources().getString(R.string.tv_sosanh));

                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mTvTitle.setText(getResources().getString(R.string.tv_mytv_net));

                mImageContent.setVisibility(View.GONE);
                mRlTitleCompare.setVisibility(View.GONE);

                btnCompare.setVisibility(View.GONE);
            }
        }

        // Runs whether or not there are arguments, so the adapter and refresh listener always
        // exist before getListData is called.
        initRecyclerView();
    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");

        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");

        // Loads only while the list is empty, so a list that already has rows is not fetched
        // again.
        if (mModelList != null && mModelList.size() == 0) {
            getListData(mProvinceId);
        }
    }

    @OnClick(R.id.ivClose)
    void onBackClick() {
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.btnCompare)
    void onClickBtnCompare() {
        // Does nothing unless exactly two packages are ticked, the same condition that makes the
        // button visible.
        if (numCountItem == MAXIMUM_ITEM_TO_COMPARE) {
            String content3 = getResources().getString(R.string.tv_mytv_net);
            Uri uriIcon = null;
            if (getActivity() != null && getActivity().getPackageName() != null) {
                uriIcon = Uri.parse("android.resource://" + getActivity().getPackageName() + "/2131231604");
            }

            // Passes the picks, the MyTV Net title, the resource URI string and the value 14 to
            // the comparison screen.
            PackageCompareFragment fragment = PackageCompareFragment.newInstance(mModelListPick, content3, uriIcon.toString(), 14);

            // When the comparison screen calls back, a ChangeMsisdnEvent is posted on the default
            // EventBus for its subscribers.
            fragment.setListener(() -> {
                EventBus.getDefault().post(new ChangeMsisdnEvent());
            });

            addFragment(R.id.container, fragment, PackageCompareFragment.class.getSimpleName(), false);
        }
    }

    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
        mRecyclerView.setAdapter(mAdapter);
        // With splitting off, a multi-touch gesture is not sent to several rows at once, so two
        // rows cannot be ticked by one gesture.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getMainActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        ProgressLayout headerView = new ProgressLayout(getActivity());

        LoadingView view = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(view);
        // Pulling down reloads the whole list. Load-more is closed at once because the data is not
        // paged.
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getListData(mProvinceId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadmore();
            }
        });

        // Tracks at most two picked items; checking a third unchecks the oldest pick
        mAdapter.setListener((model, position, isCheck) -> {
            // Example with ticks on positions 3, 7 and 9: after 3, count=1 and first=3; after 7,
            // count=2, second=7 and the button shows. Ticking 9 makes count=3, so the model at 3
            // is removed and unticked, count returns to 2 and first=7. Count is not 1, so second=9
            // and the model at 9 is added.
            if (!isCheck) {
                numCountItem--;
                mModelListPick.remove(model);
                // Unticking the older pick moves the newer one into firstPosition; secondPosition
                // keeps its old value until the next tick overwrites it.
                if(position == firstPosition){
                    firstPosition = secondPosition;
                }
            } else {
                numCountItem++;
                if (numCountItem > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListPick.remove(mModelList.get(firstPosition));
                    mAdapter.setCheckItem(firstPosition, false);
                    numCountItem--;
                    firstPosition = secondPosition;
                }
                if(numCountItem == 1){
                    firstPosition = position;
                }
                else {
                    secondPosition = position;
                }
                mModelListPick.add(model);
            }
            // The model's own flag is set to match the tick, so the row reflects the adapter's
            // state.
            model.setCheck(isCheck);
            // The button shows only when the count reaches two, matching the guard in
            // onClickBtnCompare.
            if (numCountItem < MAXIMUM_ITEM_TO_COMPARE) {
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                btnCompare.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * provinceId must not be null, because equals is called on it. The list is cleared and redrawn
     * first, so old rows disappear while a load is running.
     */
    public void getListData(String provinceId) {
        mModelList.clear();
        mAdapter.notifyDataSetChanged();

        ServiceDetailListPostModel model = new ServiceDetailListPostModel();
        // Session and province are added to the request only when non-empty; otherwise those
        // fields are left unset.
        if (sessionId != null && !sessionId.equals("")) {
            model.setSession(sessionId);
        }

        if (!provinceId.equals("")) {
            model.setProvinceId(provinceId);
        }

        // Cache path: it returns synchronously with no network call and closes both refresh
        // indicators.
        if (Constants.LIST_SERVICE_MYTVNET.size() > 0) {
            showLoadingWithout();
            mModelList.addAll(Constants.LIST_SERVICE_MYTVNET);
            customFreshLayout.finishRefreshing();
            customFreshLayout.finishLoadmore();
            if (Constants.LIST_SERVICE_MYTVNET.size() == 0) {
                showToast(getString(R.string.tv_khong_cung_cap));
            }
            // In compare mode every load clears the picks and unticks all rows, because the row
            // positions held in firstPosition and secondPosition no longer apply.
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
        apiService.postGoiCuocMyTvNet(model).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            hideLoading();
                            // The cache is cleared and refilled only from a non-null result. An
                            // empty result leaves the cache empty, so the next load calls the API
                            // again.
                            Constants.LIST_SERVICE_MYTVNET.clear();
                            if (response.body().getResult().size() > 0) {
                                Constants.LIST_SERVICE_MYTVNET.addAll(response.body().getResult());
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
                    // Runs after every response, successful or not, so compare state is reset even
                    // when the request failed.
                    if (mIsCompare) {
                        numCountItem = 0;
                        mModelListPick.clear();
                        btnCompare.setVisibility(View.INVISIBLE);
                        mAdapter.setShowCompare(true);
                        mAdapter.setUncheckAll();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    hideLoading();
                    if (isAdded()) {
                        customFreshLayout.finishRefreshing();
                        showToast(getString(R.string.error_time_out));
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                // Network failure is handled like the exception case above; hideLoading runs even
                // when the fragment is no longer added.
                hideLoading();
                if (isAdded()) {
                    customFreshLayout.finishRefreshing();
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }
}
