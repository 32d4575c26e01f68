/*
 * Lists MyTV service packages in a pull-to-refresh list and, in compare mode, lets the user tick
 * two of them and open a comparison screen. newInstance stores the compare flag in the arguments.
 * onSetupCreateView reads it to choose titles and visibility, then builds the list. onInitData
 * prepares the province drop-down and loads data when the list is empty. getListData serves
 * entries from the shared list in Constants when it has any, and otherwise calls the API and
 * refills that shared list. The selection listener keeps mModelListPick, numCountItem and the two
 * positions in step for the compare button.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ServiceDetailMyTVFragment extends BaseFragment {
    /**
     * Also serves as the argument key for the compare flag.
     */
    public static final String TAG = "ServiceDetailMyTVFragme";
    private ServiceDetailInsideAdapter mAdapter;
    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivContent)
    ImageView mImageContent;
    @BindView(R.id.btnCompare)
    Button btnCompare;
    @BindView(R.id.tvTitleCompare)
    TextView mTvTitleCompare;
    @BindView(R.id.rlTitleCompare)
    RelativeLayout mRlTitleCompare;
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;

    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    private int mCurrentPage = 1;
    private String mProvinceId = "21";
    private PopupWindow mPopupWindow;
    private APIService apiService;
    /**
     * Width of the province drop-down in pixels.
     */
    public static final int POPUP_WINDOW_WIDTH = 600;
    public DropDownLocationAdapter mDropDownAdapter;
    private String sessionId;
    public ListView mListViewSort;
    /**
     * Set from the arguments; when true the adapter is put in compare mode and picks are tracked.
     */
    private boolean mIsCompare = false;
    private int numCountItem = 0;
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * List positions of the older and the newer pick, valid while numCountItem is at least 1 and 2
     * respectively.
     */
    private int firstPosition;
    private int secondPosition;
    ArrayList<Province1800Model.Province1800Result> arrayListProvinces;
    /**
     * The picked models, handed to the comparison screen.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();

    public static ServiceDetailMyTVFragment newInstance(boolean isCompare) {
        ServiceDetailMyTVFragment fragment = new ServiceDetailMyTVFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TAG, isCompare);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        arrayListProvinces = new ArrayList<>();
        // If reading the saved province list throws, the empty list created above is kept for the
        // drop-down adapter.
        try {
            arrayListProvinces = SharePref.loadProvinceList1800();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without arguments neither branch runs, and the title, image and button keep their layout
        // defaults.
        if (getArguments() != null) {
            mIsCompare = getArguments().getBoolean(TAG);
            if (mIsCompare) {
                mImageContent.setVisibility(View.VISIBLE);
                mRlTitleCompare.setVisibility(View.VISIBLE);
                mImageContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_internetandtv_content));
                mTvTitleCompare.setText(getResources().getString(R.string.tv_mytv));
                mTvTitle.setText(getResources().getString(R.string.tv_sosanh));
                // INVISIBLE keeps the button's space in compare mode so it can appear once two
                // items are picked; outside compare mode GONE removes it.
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mTvTitle.setText(getResources().getString(R.string.tv_mytv));
                mImageContent.setVisibility(View.GONE);
                mRlTitleCompare.setVisibility(View.GONE);
                btnCompare.setVisibility(View.GONE);

            }
        }

        initRecyclerView();
    }

    @Override
    protected void onInitData() {
        // getListData also relies on mAdapter and customFreshLayout, which initRecyclerView
        // creates.
        initPopupData();
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        mCurrentPage = 1;
        // mModelList is a field, so if this runs again while entries remain, nothing is requested
        // and the existing entries are reused.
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
        // Does nothing until exactly two items are picked, which is the only count at which the
        // button is visible.
        if (numCountItem == MAXIMUM_ITEM_TO_COMPARE) {
            String title = getResources().getString(R.string.tv_mytv);
            Uri path = null;
            if (getActivity() != null && getActivity().getPackageName() != null) {
                path = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + 2131231604);
            }
            PackageCompareFragment packageCompareFragment = PackageCompareFragment.newInstance(mModelListPick, title, path.toString(), 3);
            // When the comparison screen invokes this listener, a ChangeMsisdnEvent is posted on
            // the default EventBus.
            packageCompareFragment.setListener(() -> EventBus.getDefault().post(new ChangeMsisdnEvent()));

            addFragment(R.id.container, packageCompareFragment, "PackageCompareFragment", false);
        }
    }

    public void initPopupData() {
        mPopupWindow = new PopupWindow(getMainActivity());
        mListViewSort = new ListView(getMainActivity());
        // Built from arrayListProvinces, which onSetupCreateView loads.
        mDropDownAdapter = new DropDownLocationAdapter(getMainActivity(), R.layout.item_list_location_dropdown_layout, arrayListProvinces, 3);
        mListViewSort.setAdapter(mDropDownAdapter);
        // The initial selection and the stored province name are fixed values set here, not
        // derived from mProvinceId.
        mDropDownAdapter.setSelectedItem(20);
        SharePref.write("ma_tinh_code", "Hà Nội");
    }

    private PopupWindow initPopupWindow() {
        mListViewSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mDropDownAdapter.setSelectedItem(position);
                mProvinceId = arrayListProvinces.get(position).getProvinceId();
                SharePref.write("ma_tinh_code", arrayListProvinces.get(position).getProvinceName());
                getListData(mProvinceId);
                dismissPopup();
            }
        });

        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(POPUP_WINDOW_WIDTH);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_service_mytv_background));
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(mListViewSort);

        return mPopupWindow;
    }

    private void dismissPopup() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
        mRecyclerView.setAdapter(mAdapter);
        // Disabling split touches stops two fingers from sending touches to two rows at once.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(divider);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(bottomView);
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh starts over from the first page and reloads for the current
                // province.
                mCurrentPage = 1;
                getListData(mProvinceId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load more fetches nothing and ends the footer animation at once, so the list
                // holds only what getListData supplies.
                refreshLayout.finishLoadmore();
            }
        });
        // Keeps at most two picked items; picking a third drops the oldest pick
        mAdapter.setListener((myTv, position, isChecked) -> {
            // Unticking the older pick promotes the newer one. For example, with first 7 and
            // second 9, unticking 7 makes first 9 and drops the count to 1.
            if(!isChecked) {
                --numCountItem;
                mModelListPick.remove(myTv);
                if(position == firstPosition) {
                    firstPosition = secondPosition;
                }
            } else {
                ++numCountItem;
                if(numCountItem > MAXIMUM_ITEM_TO_COMPARE) {
                    // Third pick: with first 3 and second 7, ticking 9 drops the model at 3 and
                    // unticks row 3. The count returns to 2 and first becomes 7, then the code
                    // below makes 9 the second. This relies on positions being indexes into
                    // mModelList, the list the adapter was built on.
                    mModelListPick.remove(mModelList.get(firstPosition));
                    mAdapter.setCheckItem(firstPosition, false);
                    --numCountItem;
                    firstPosition = secondPosition;
                }

                // The first pick after an empty selection becomes the older one; any later pick
                // becomes the newer.
                if(numCountItem == 1) {
                    firstPosition = position;
                } else {
                    secondPosition = position;
                }
                mModelListPick.add(myTv);
            }
            // The model keeps its own checked state as well as the adapter.
            myTv.setCheck(isChecked);
            if (numCountItem < MAXIMUM_ITEM_TO_COMPARE) {
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                btnCompare.setVisibility(View.VISIBLE);
            }
        });
    }

    public void getListData(String promotion_code) {
        mModelList.clear();
        mAdapter.notifyDataSetChanged();
        // lấy dữ liệu từ APi
        ServiceDetailListPostModel model = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            model.setSession(sessionId);
        } else {
            model.setSession("");
        }
        if (!promotion_code.equals("")) {
            model.setProvinceId(promotion_code);
        }

        // While the shared list has entries it is used and no request is made, so the province id
        // passed in does not change the result.
        if (Constants.LIST_SERVICE_MYTV.size() > 0) {
            showLoadingWithout();
            mModelList.addAll(Constants.LIST_SERVICE_MYTV);
            customFreshLayout.finishRefreshing();
            customFreshLayout.finishLoadmore();

            if (Constants.LIST_SERVICE_MYTV.size() == 0) {
                showToast(getString(R.string.tv_khong_cung_cap));
            }

            // In compare mode each load resets the selection: rows are unticked, the count is
            // zeroed, picks are emptied and the button hidden. The next pick then sets
            // firstPosition again.
            if (mIsCompare) {
                mAdapter.setShowCompare(true);
                mAdapter.setUncheckAll();
                numCountItem = 0;
                mModelListPick.clear();
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mAdapter.notifyDataSetChanged();
            }

            hideLoadingWithout();
        } else {
            showLoading();
            // Asynchronous; the callback runs later, possibly after the view has been unbound.
            apiService.postListMyTV(model).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                hideLoading();
                                // The shared list is replaced by this result. An empty result
                                // leaves it empty, so the next call requests again instead of
                                // using it.
                                Constants.LIST_SERVICE_MYTV.clear();
                                if (response.body().getResult().size() > 0) {
                                    Constants.LIST_SERVICE_MYTV.addAll(response.body().getResult());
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

                        // Runs for a successful result, a null result and an HTTP error alike.
                        if (mIsCompare) {
                            mAdapter.setShowCompare(true);
                            mAdapter.setUncheckAll();
                            numCountItem = 0;
                            mModelListPick.clear();
                            btnCompare.setVisibility(View.INVISIBLE);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideLoading();
                        if (customFreshLayout != null) {
                            customFreshLayout.finishRefreshing();
                        }
                        mAdapter.notifyDataSetChanged();
                        if (isAdded()) {
                            showToast(getString(R.string.error_time_out));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    // Covers network or conversion failures. getString needs an attached fragment,
                    // and the refresh layout may already be unbound.
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }

                    hideLoading();
                    if (customFreshLayout != null) {
                        customFreshLayout.finishRefreshing();
                    }
                }
            });
        }


    }


}
