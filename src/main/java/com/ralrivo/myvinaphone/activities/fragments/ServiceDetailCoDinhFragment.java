/*
 * Shows the list of fixed-line service packages and, when opened in compare mode, lets the user
 * tick two of them and open a side-by-side comparison. Creation sets the titles and builds the
 * recycler view with its pull-to-refresh layout. Data init then prepares the province drop-down
 * and loads rows through getListData. getListData serves the shared list in
 * Constants.LIST_SERVICE_CODINH when it has entries, and otherwise posts a request and refills
 * that list from the reply, so later loads reuse it. Selection state lives in numCountItem,
 * mModelListPick and the two position fields, which the adapter listener keeps in step and each
 * reload in compare mode resets.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public class ServiceDetailCoDinhFragment extends BaseFragment {
    /**
     * Also serves as the argument key that carries the compare flag from newInstance to
     * onSetupCreateView.
     */
    public static final String TAG = "ServiceDetailCoDinhFrag";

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

    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;

    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;

    private APIService apiService;
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    private ServiceDetailInsideAdapter mAdapter;

    private String sessionId;
    ArrayList<Province1800Model.Province1800Result> arrayListProvinces;

    /**
     * Province sent with each request; it starts at this default and is replaced when a province
     * is picked in the drop-down.
     */
    private String mProvinceId = "21";

    public DropDownLocationAdapter mDropDownAdapter;
    private PopupWindow mPopupWindow;
    public ListView mListViewSort;
    /**
     * Width in pixels, passed straight to PopupWindow.setWidth.
     */
    public static final int POPUP_WINDOW_WIDTH = 600;

    private String msisdn;
    private boolean mIsCompare = false;
    /**
     * Number of rows currently ticked; the compare button becomes visible only at 2, and
     * onClickBtnCompare acts only at exactly 2.
     */
    private int numCountItem = 0;
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * Items ticked for comparison, in pick order, kept to at most MAXIMUM_ITEM_TO_COMPARE entries
     * and handed to PackageCompareFragment.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();
    /**
     * Adapter positions of the older and the newer pick; the older one is the row dropped when a
     * third row is ticked.
     */
    private int firstPosition;
    private int secondPosition;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_detail_inside;
    }

    /**
     * Stores the compare flag in the arguments bundle; a fragment created without arguments keeps
     * mIsCompare false and skips all title and visibility setup in onSetupCreateView.
     */
    public static ServiceDetailCoDinhFragment newInstance(boolean isCompare) {
        ServiceDetailCoDinhFragment frag = new ServiceDetailCoDinhFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ServiceDetailCoDinhFragment.TAG, isCompare);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        arrayListProvinces = new ArrayList<>();
        arrayListProvinces = SharePref.loadProvinceList1800();

        // Compare mode shows the header image and compare title, and hides the button with
        // INVISIBLE, keeping its space, until two rows are picked. Normal mode removes these views
        // entirely with GONE.
        if (getArguments() != null) {
            mIsCompare = getArguments().getBoolean(ServiceDetailCoDinhFragment.TAG);
            if (mIsCompare) {
                mImageContent.setVisibility(View.VISIBLE);
                mRlTitleCompare.setVisibility(View.VISIBLE);
                mImageContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_internetandtv_content));
                mTvTitleCompare.setText(getResources().getString(R.string.tvCoDinh));
                mTvTitle.setText(getResources().getString(R.string.tv_sosanh));
                btnCompare.setVisibility(View.INVISIBLE);

            } else {
                mTvTitle.setText(getResources().getString(R.string.tvCoDinh));
                mImageContent.setVisibility(View.GONE);
                mRlTitleCompare.setVisibility(View.GONE);
                btnCompare.setVisibility(View.GONE);

            }
        }

        // Creates mAdapter, which getListData and the selection listener both dereference, so this
        // must run before any load.
        initRecyclerView();
    }

    @OnClick(R.id.ivClose)
    void onBackClick() {
        getMainActivity().onBackPressed();
    }

    /**
     * Opens the compare screen with the two picked items; taps at any other count do nothing. The
     * listener set on the new fragment posts a ChangeMsisdnEvent through EventBus when that
     * fragment calls it back.
     */
    @OnClick(R.id.btnCompare)
    void onClickBtnCompare() {
        //chuyen sang man compare
        if (numCountItem == 2) {
            final int position = 9;
            String title = getResources().getString(R.string.tvCoDinh);
            Uri iconDe = null;
            if (getActivity() != null && getActivity().getPackageName() != null) {
                iconDe = Uri
                        .parse("android.resource://" + this.getActivity().getPackageName() + "/2131231604");
            }
            PackageCompareFragment fragment = PackageCompareFragment.newInstance(mModelListPick, title,
                    iconDe.toString(), position);
            fragment.setListener(() -> EventBus.getDefault().post(new ChangeMsisdnEvent()));
            addFragment(R.id.container, fragment, "PackageCompareFragment", false);
        }
    }

    /**
     * The session id is read before loading because getListData attaches it to the request. The
     * list is fetched only while mModelList is empty, so running this again with rows already
     * loaded neither clears nor reloads them.
     */
    @Override
    protected void onInitData() {
        initPopupData();
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");

        if (mModelList != null && mModelList.size() == 0) {
            getListData(mProvinceId);
        }
    }

    /**
     * Builds the popup and its province list ahead of time, marks a default entry as selected and
     * writes the matching province name to ma_tinh_code. Any exception is printed and dropped,
     * which can leave mPopupWindow or mListViewSort null.
     */
    public void initPopupData() {

        try {
            mPopupWindow = new PopupWindow(getMainActivity());
            mListViewSort = new ListView(getMainActivity());
            mDropDownAdapter = new DropDownLocationAdapter(getMainActivity(), R.layout.item_list_location_dropdown_layout,
                    arrayListProvinces, 9);
            mListViewSort.setAdapter(mDropDownAdapter);
            mDropDownAdapter.setSelectedItem(20);
            SharePref.write("ma_tinh_code", "Hà Nội");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the province list and configures the popup. A pick updates mProvinceId and
     * ma_tinh_code, reloads through getListData and then closes the popup.
     */
    private PopupWindow initPopupWindow() {
        mListViewSort.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDropDownAdapter.setSelectedItem(position);
                mProvinceId = arrayListProvinces.get(position).getProvinceId();
                SharePref.write("ma_tinh_code", arrayListProvinces.get(position).getProvinceName());
                getListData(mProvinceId);
                dismissPopup();
            }
        });

        // some other visual settings
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(POPUP_WINDOW_WIDTH);
        Drawable drawable = getResources().getDrawable(R.drawable.fragment_service_co_dinh_background);
        mPopupWindow.setBackgroundDrawable(drawable);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(mListViewSort);
        return mPopupWindow;
    }

    /**
     * The null check covers the case where initPopupData failed before the window was created.
     */
    private void dismissPopup() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
        mRecyclerView.setAdapter(mAdapter);
        // Turns off dispatching the separate pointers of a multi-touch gesture to different rows.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // add divider
        DividerItemDecoration horizontalDivider = new DividerItemDecoration(mRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable horizontalDrawable = ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider);
        horizontalDivider.setDrawable(horizontalDrawable);
        mRecyclerView.addItemDecoration(horizontalDivider);

        //khởi tạo custom fresh layout
        final ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(bottomView);
        // Pull-to-refresh reloads the current province; load-more only calls the base handler and
        // fetches nothing.
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getListData(mProvinceId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });

        // Keeps at most two picks. For example, ticking row 3 gives count 1 and firstPosition 3.
        // Ticking row 5 gives count 2 and secondPosition 5, which shows the button. Ticking row 7
        // makes count 3, so the item at row 3 is removed and unchecked, count drops back to 2,
        // firstPosition becomes 5 and secondPosition becomes 7, leaving picks from rows 5 and 7.
        // Unticking the first pick promotes secondPosition to firstPosition.
        mAdapter.setListener((item, position, isCheck) -> {
            if (!isCheck) {
                numCountItem--;
                mModelListPick.remove(item);
                if (position == firstPosition) {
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
                if (numCountItem == 1) {
                    firstPosition = position;
                } else {
                    secondPosition = position;
                }

                mModelListPick.add(item);
            }
            // Stores the check state on the item itself, then shows the button only while two
            // picks are held.
            item.setCheck(isCheck);
            if (numCountItem < 2) {
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                btnCompare.setVisibility(View.VISIBLE);
            }
        });
}

    /**
     * Clears the visible rows first so that old data disappears during loading. The request model
     * is built up front but is sent only when the shared cache is empty; the cached path fills
     * rows from the shared list alone. provinceId must be non-null, since equals is called on it.
     */
    public void getListData(String provinceId) {
        mModelList.clear();
        mAdapter.notifyDataSetChanged();
        ServiceDetailListPostModel model = new ServiceDetailListPostModel();
        // Empty session or province values are left unset on the request rather than sent as empty
        // strings.
        if (sessionId != null && !sessionId.equals("")) {
            model.setSession(sessionId);
        }
        if (!provinceId.equals("")) {
            model.setProvinceId(provinceId);
        }

        // A non-empty shared list acts as a cache, so a refresh while entries are cached never
        // hits the network.
        if (Constants.LIST_SERVICE_CODINH.size() > 0) {
            showLoadingWithout();
            mModelList.addAll(Constants.LIST_SERVICE_CODINH);

            customFreshLayout.finishRefreshing();
            customFreshLayout.finishLoadmore();

            if (Constants.LIST_SERVICE_CODINH.size() == 0) {
                showToast(getString(R.string.tv_khong_cung_cap));
            }

            // In compare mode the rows are reset to unchecked and the pick state is cleared,
            // because stored positions no longer match the reloaded rows.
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
            // The request runs asynchronously. The callback updates views directly, relying on
            // Retrofit delivering callbacks on the Android main thread.
            apiService.postGoiCuocCoDinh(model).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                hideLoading();
                                // A non-null result replaces the shared cache, so later loads read
                                // this reply. An empty result leaves the cache empty, so the next
                                // load sends a fresh request.
                                Constants.LIST_SERVICE_CODINH.clear();
                                if (response.body().getResult().size() > 0) {
                                    Constants.LIST_SERVICE_CODINH.addAll(response.body().getResult());
                                }
                                mModelList.addAll(response.body().getResult());

                                customFreshLayout.finishRefreshing();
                                customFreshLayout.finishLoadmore();

                                if (response.body().getResult().size() == 0) {
                                    showToast(getString(R.string.tv_khong_cung_cap));
                                }

                            } else {
                                // A null result only stops the spinners and leaves the list empty.
                                hideLoading();
                                customFreshLayout.finishRefreshing();
                                customFreshLayout.finishLoadmore();
                            }
                        } else {
                            // On an HTTP error status, the spinners are stopped and the response's
                            // status message is shown as a toast.
                            hideLoading();
                            customFreshLayout.finishRefreshing();
                            customFreshLayout.finishLoadmore();
                            showToast(response.message());

                        }
                        // This step runs after every response branch, so compare state is reset
                        // even after an error or an empty reply.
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
                        // Any exception while handling the reply stops the loading views and is
                        // otherwise dropped.
                        hideLoading();
                        customFreshLayout.finishRefreshing();
                    }

                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    try {
                        hideLoading();
                        customFreshLayout.finishRefreshing();
                        customFreshLayout.finishLoadmore();
                        // getString needs the fragment to be attached, so the timeout toast is
                        // skipped once the fragment has left its activity.
                        if (isAdded()) {
                            showToast(getString(R.string.error_time_out));
                        }

                    } catch (Exception e) {

                    }
                }
            });
        }
    }

}
