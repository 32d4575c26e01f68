/*
 * Shows the roaming service packages in a pull-to-refresh list. When created with the compare
 * flag, the user instead picks two packages to hand to PackageCompareFragment. getListData fills
 * mDetailList from the static cache Constants.LIST_SERVICE_ROAMING or, when that cache is empty,
 * from postListRoaming; either way it sorts by price text and moves packages found in the
 * SharePref lists to the top, marked active. Register clicks from the adapter go through
 * getCVQTConfiguration, which checks or enables international roaming before onRegisterMobile.
 * onRegisterMobile can fall into an OTP round trip that onActivityResult helps fill. EventBus
 * registration between onViewCreated and onDestroyView lets UpdateListServiceEvent trigger a
 * reload.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeMsisdnEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateListServiceEvent;
import com.ralrivo.myvinaphone.activities.fragments.datapackage.PackageCompareFragment;
import com.ralrivo.myvinaphone.activities.interfaces.OnTabServiceDiDongChangedListener;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.DangKyHuyIRRXModel;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyHuyIRRXPostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceDetailRoamingFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {

    /**
     * Used as the Bundle key for the compare flag in newInstance and onViewCreated, and passed as
     * the first argument to Utils.sendOTP.
     */
    private static final String TAG = "ServiceDetailRoamingFra";
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;
    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivContent)
    ImageView mImageContent;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvTitleCompare)
    TextView mTvTitleCompare;
    @BindView(R.id.rlTitleCompare)
    RelativeLayout mRlTitleCompare;
    @BindView(R.id.btnCompare)
    Button btnCompare;

    /**
     * Created in initRecyclerView; getListData and the register callbacks call it unguarded, so
     * they rely on the view having been set up.
     */
    ServiceDetailInsideAdapter mAdapter;
    /**
     * Rows on screen, indexed by the adapter positions that reach the click callbacks. It is
     * passed to the adapter constructor and refilled in place by getListData rather than replaced;
     * each change is followed by a notify call on mAdapter.
     */
    ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList = new ArrayList<>();
    /**
     * Scratch list for one load. It holds the sorted packages, loses the active ones as they move
     * into mDetailList, and its remainder is appended after them.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTemp = new ArrayList<>();
    boolean isRefresh = false;
    private boolean mIsCompare = false;

    private APIService apiService;
    EventBus bus;

    /**
     * Compare selection state. numCountItem counts the picked rows (0 to 2), firstPosition is the
     * earlier pick and secondPosition the later one; both index mDetailList.
     */
    private int numCountItem = 0, firstPosition, secondPosition;
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * Packages currently picked for comparison, in pick order; this list is what onClickBtnCompare
     * hands to PackageCompareFragment.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();
    private int mCurrentPage= 1;

    /**
     * Parent fragment cast in onAttach; it stays null when there is no parent, which is why every
     * use is null-checked.
     */
    OnTabServiceDiDongChangedListener tabChangeListener;


    /**
     * The flag stored here under TAG is read back in onViewCreated and decides whether the list
     * works as a compare picker or a register/unregister list.
     */
    public static ServiceDetailRoamingFragment newInstance(boolean isShowCompare) {
        ServiceDetailRoamingFragment instance = new ServiceDetailRoamingFragment();
        Bundle args = new Bundle();
        args.putBoolean(TAG, isShowCompare);
        instance.setArguments(args);
        return instance;
    }

    /**
     * ViewPager-style visibility callback; it can run before onAttach has set tabChangeListener,
     * hence the null checks.
     */
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        // we check that the fragment is becoming visible
        if (isFragmentVisible_) {
            // Postpaid is inferred from SharePref "tra_sau" equal to "1", ignoring case; that
            // reports tab index 1 to both the static ServiceDetailDiDongFragment hook and the
            // parent listener, and any other value reports 2.
            if (SharePref.read("tra_sau", "").equalsIgnoreCase("1")) {
                ServiceDetailDiDongFragment.onTabVisible(1);
                if (tabChangeListener != null) {
                    tabChangeListener.onTabServiceChangedListener(1);
                }
            } else {
                ServiceDetailDiDongFragment.onTabVisible(2);
                if (tabChangeListener != null) {
                    tabChangeListener.onTabServiceChangedListener(2);
                }
            }
        }
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_detail_inside;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bus = EventBus.getDefault();
        // Paired with bus.unregister in onDestroyView; EventBus rejects a second register of the
        // same subscriber, so the two must stay matched to the view lifecycle.
        bus.register(this);
        // Without arguments neither branch runs, and the header views keep their layout defaults.
        if (getArguments() != null) {
            mIsCompare = getArguments().getBoolean(TAG);
            // Compare mode shows the roaming image and compare header. The compare button is
            // INVISIBLE rather than GONE so it keeps its space until two rows are picked.
            if (mIsCompare) {
                mImageContent.setVisibility(View.VISIBLE);
                mRlTitleCompare.setVisibility(View.VISIBLE);
                mImageContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_roaming));
                mTvTitleCompare.setText("Roaming");
                mTvTitle.setText(getResources().getString(R.string.tv_sosanh));
                btnCompare.setVisibility(View.INVISIBLE);
             } else {
                mTvTitle.setText("Roaming");
                mImageContent.setVisibility(View.GONE);
                mRlTitleCompare.setVisibility(View.GONE);
                btnCompare.setVisibility(View.GONE);
            }
        }
        // Builds mAdapter and the refresh listeners; getListData relies on mAdapter existing, so
        // this must run before any reload.
        initRecyclerView();
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    /**
     * apiService is only needed on the network path of getListData and by the register calls, all
     * of which run after this assignment.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        getListData();
    }

    @OnClick({R.id.layoutBack})
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    /**
     * Acts only when exactly two rows are picked. With fewer, the button is invisible anyway, and
     * the selection listener never lets the count stay above two.
     */
    @OnClick({R.id.btnCompare})
    void onClickBtnCompare() {
        if (numCountItem == 2) {
            String title = getResources().getString(R.string.tv_roaming);
            Uri uri = getActivity() != null && getActivity().getPackageName() != null
                    ? Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + getActivity().getPackageName() + "/"
                    + R.drawable.bg_item_compare) : null;
            PackageCompareFragment pkFragment = PackageCompareFragment.newInstance(mModelListPick, title, uri.toString(), 7);
            // After the compare screen reports back, a ChangeMsisdnEvent is broadcast to the rest
            // of the app.
            pkFragment.setListener(() -> {
                bus.post(new ChangeMsisdnEvent());
            });
            addFragment(R.id.container, pkFragment, PackageCompareFragment.class.getSimpleName(), false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A null parent casts without error, so only a parent of the wrong type reaches the
            // catch. The rethrown message names the activity even though the cast target is the
            // parent fragment.
            tabChangeListener = (OnTabServiceDiDongChangedListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onFragmentChangeListener");
        }
    }

    /**
     * Hàm xử lý recycleView
     */
    private void initRecyclerView() {
        // The same mDetailList instance and the list type code 7 go to the adapter; this fragment
        // is both the register and the unregister click handler.
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mDetailList, 7);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        // Stops a multi-touch gesture from being split across two rows, so two rows can't be
        // toggled by one gesture.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getMainActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView loadMoreView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(loadMoreView);
        // Pull-down reloads the whole list through getListData. Load-more only ends its own
        // animation, since the whole list arrives in one response.
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mCurrentPage = 1; //Reset the number of page.
                isRefresh = true;
                getListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMoreData();
            }
        });
        // Keeps at most two picks, evicting the oldest. Example: picking rows 3 then 5 gives
        // first=3, second=5, count 2. Picking row 8 raises the count to 3, so row 3 is removed
        // from the picks and unchecked, the count drops to 2, first becomes 5, and since the count
        // isn't 1, second becomes 8. The picks are then rows 5 and 8.
        mAdapter.setListener((model, position, isActived) -> {
            if (!isActived) {
                numCountItem--;
                mModelListPick.remove(model);
                // When the earlier pick is cleared, the later one becomes the earlier, so the next
                // new pick lands in secondPosition.
                if (position == firstPosition) {
                    firstPosition = secondPosition;
                }
            } else {
                numCountItem++;
                if (numCountItem > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListPick.remove(mDetailList.get(firstPosition));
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
            }
            model.setCheck(isActived);
            // The compare button becomes visible only once two rows are picked and hides again as
            // soon as one is cleared.
            if (numCountItem < MAXIMUM_ITEM_TO_COMPARE) {
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                btnCompare.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Ends the load-more animation straight away without requesting another page.
     */
    public void loadMoreData() {
        customFreshLayout.finishLoadmore();
    }

    /**
     * Hàm lấy danh sách dịch vụ Roaming
     */
    public void getListData() {
        // Clears both lists and notifies first, so old rows vanish before the cache or network
        // result arrives. The session id and msisdn go into the request only when non-empty.
        if (mModelListTemp != null) {
            mModelListTemp.clear();
        }
        mDetailList.clear();
        mAdapter.notifyDataSetChanged();
        CommonPostModel model = new CommonPostModel();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        // A non-empty static cache short-circuits the request; the cache is filled by an earlier
        // successful network response in this method.
        if (Constants.LIST_SERVICE_ROAMING.size()>0){
            showLoadingWithout();
            mModelListTemp.addAll(Constants.LIST_SERVICE_ROAMING);
            // Compares price strings in reverse, case-insensitive text order, not numerically. For
            // example "50000" sorts ahead of "100000" because '5' follows '1'.
            Collections.sort(mModelListTemp, new Comparator<ServiceDetailListModel.ServiceDetailListModelResult>() {
                @Override
                public int compare(final ServiceDetailListModel.ServiceDetailListModelResult object1,
                                   final ServiceDetailListModel.ServiceDetailListModelResult object2) {
                    return object2.getPrice().compareToIgnoreCase(object1.getPrice());

                }
            });
            // Each row whose code appears in any of the three SharePref lists is marked active and
            // inserted at index 0 of mDetailList; the i-- re-reads the element that shifted into
            // slot i after the removal. Inserting at 0 reverses the active rows: sorted [A,B,C]
            // with A and C active gives [C,A] and then, after addAll, [C,A,B].
            for (int i = 0; i < mModelListTemp.size(); i++) {
                // If any of the three stored lists is null, every row is marked inactive, even
                // when its code is in one of the others.
                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                    if (SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDatas().contains(mModelListTemp.get(i).getCode())) {
                        mModelListTemp.get(i).setActived(true);
                        mDetailList.add(0, mModelListTemp.get(i)); //Add item vào đầu collection
                        mModelListTemp.remove(i);
                        i--;
                    } else {
                        mModelListTemp.get(i).setActived(false);
                    }
                } else {
                    mModelListTemp.get(i).setActived(false);
                }
            }
            mDetailList.addAll(mModelListTemp);
            isRefresh = false;
            // In compare mode each reload clears all checks and the pick state, since the stored
            // positions may no longer match the rebuilt list.
            if (mIsCompare) {
                mAdapter.setShowCompare(true);
                mAdapter.setUncheckAll();
                numCountItem = 0;
                mModelListPick.clear();
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            hideLoading();
            customFreshLayout.finishRefreshing();
            customFreshLayout.finishLoadmore();
            // The cache path uses the Without variant of the loading indicator around its work,
            // and returns here so no request is sent.
            hideLoadingWithout();
            return;
        }
        showLoading();
        apiService.postListRoaming(model).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                // A non-null result always replaces the cache. An empty result
                                // leaves the cache empty, so the next call asks the server again.
                                Constants.LIST_SERVICE_ROAMING.clear();
                                if (response.body().getResult().size()>0)
                                    Constants.LIST_SERVICE_ROAMING.addAll(response.body().getResult());
                                // From here the network result goes through the same sort, active
                                // split and compare reset as the cache path.
                                mModelListTemp.addAll(response.body().getResult());
                                Collections.sort(mModelListTemp, new Comparator<ServiceDetailListModel.ServiceDetailListModelResult>() {
                                    @Override
                                    public int compare(final ServiceDetailListModel.ServiceDetailListModelResult object1,
                                                       final ServiceDetailListModel.ServiceDetailListModelResult object2) {
                                        return object2.getPrice().compareToIgnoreCase(object1.getPrice());

                                    }
                                });
                                for (int i = 0; i < mModelListTemp.size(); i++) {
                                    if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                        if (SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDatas().contains(mModelListTemp.get(i).getCode())) {
                                            mModelListTemp.get(i).setActived(true);
                                            mDetailList.add(0, mModelListTemp.get(i)); //Add item vào đầu collection
                                            mModelListTemp.remove(i);
                                            i--;
                                        } else {
                                            mModelListTemp.get(i).setActived(false);
                                        }
                                    } else {
                                        mModelListTemp.get(i).setActived(false);
                                    }
                                }
                                mDetailList.addAll(mModelListTemp);
                                isRefresh = false;
                                if (mIsCompare) {
                                    mAdapter.setShowCompare(true);
                                    mAdapter.setUncheckAll();
                                    numCountItem = 0;
                                    mModelListPick.clear();
                                    btnCompare.setVisibility(View.INVISIBLE);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                                hideLoading();
                                customFreshLayout.finishRefreshing();
                                customFreshLayout.finishLoadmore();
                            }
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                        // A non-2xx response shows the HTTP status message. A successful response
                        // with a null body only hides the loading indicator, so the list stays
                        // empty.
                        showToast(response.message());
                    }
                } catch (Exception ignored) {
                    // Any exception in processing, such as a null price during sorting, ends the
                    // loading and refresh animations and leaves whatever rows were added so far.
                    hideLoading();
                    customFreshLayout.finishRefreshing();
                    customFreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                // getString needs an attached fragment, so the timeout toast is skipped once the
                // fragment is detached.
                if (isAdded()) showToast(getString(R.string.error_time_out));
                hideLoading();
            }
        });
    }

    /**
     * Hàm đăng ký dịch vụ
     */
    public void onRegisterMobile(String s, int i) {
        // s is the package rx id that the adapter passed as its first string, and i is the row
        // position, used to update mDetailList and redraw that row.
        showLoading();
        CommonPostModel model = new CommonPostModel();
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        // The same model object is captured by the OTP dialog below and resent with the OTP added,
        // so both requests carry the same session, msisdn and rx id.
        if (!s.equals("") && s.length() > 0) {
            model.setRxId(s);
        }
        apiService.postReigsterRoaming(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The server message is shown for every non-null body, including the
                            // 504 case that goes on to ask for an OTP.
                            hideLoading();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode() != null) {
                                // Error code "504" means the server wants an OTP. The SMS receiver
                                // is registered, SMS User Consent is started for messages from
                                // sender "900", an OTP is requested for the current msisdn, and
                                // the dialog collects the code.
                                if (response.body().getErrorCode().equals("504")) {
                                    getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                    // The consent result comes back through onActivityResult,
                                    // which pushes the extracted code into the OTP dialog's field.
                                    SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                    Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_rx_register");

                                    //Show Popup OTP
                                    DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showLoading();
                                            // getMyText returns the code typed into, or filled
                                            // into, the OTP dialog; the resend goes to the same
                                            // register endpoint.
                                            model.setOtp(getMyText());
                                            apiService.postReigsterRoaming(model).enqueue(new Callback<RegisterServiceModel>() {
                                                @Override
                                                public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                    try {
                                                        if (response.isSuccessful()) {
                                                            if (response.body() != null) {
                                                                hideLoading();
                                                                // This second response shows getResult as its toast,
                                                                // while the first response showed getMessage.
                                                                showToast(response.body().getResult());
                                                                // On code "0" the row is marked active, and both its
                                                                // code and its name are added to the "list_data"
                                                                // SharePref list, so the next getListData also finds
                                                                // it active.
                                                                if (response.body().getErrorCode().equals("0")) {
                                                                    mDetailList.get(i).setActived(true);
                                                                    //add name dv roaming
                                                                    SharePref.addArrayListSerice(mDetailList.get(i).getCode(), "list_data");
                                                                    SharePref.addArrayListSerice(mDetailList.get(i).getName(), "list_data");
                                                                    DialogUtils.showDialogAlert(getMainActivity(), String.format(getString(R.string.tv_dang_ky_thanh_cong_roaming), s));
                                                                } else {
                                                                    // The server's English low-balance text is swapped
                                                                    // for the localized low-balance string. Any other
                                                                    // non-empty message is shown as is, and an empty or
                                                                    // null message also falls back to the low-balance
                                                                    // string.
                                                                    if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                                                        if (response.body().getMessage().equals("Subscriber not enough credit balance")) {
                                                                            DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                                                        } else {
                                                                            DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
                                                                        }
                                                                    } else {
                                                                        DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                                                    }
                                                                }
                                                                // Redraws the row from its model; the active flag
                                                                // changes only on code "0", so a failed attempt
                                                                // shows the previous state again.
                                                                mAdapter.notifyItemChanged(i);
                                                                EventBus.getDefault().post(new ServiceRegisterEvent());
                                                            } else {
                                                                hideLoading();
                                                                showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                            }
                                                        } else {
                                                            // A non-2xx reply to the OTP request hides the
                                                            // Without variant of the indicator and reports a
                                                            // timeout.
                                                            hideLoadingWithout();
                                                            showToast(getString(R.string.error_time_out));
                                                        }
                                                    } catch (Exception ignored) {
                                                        hideLoading();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                    hideLoading();
                                                }
                                            });
                                        }
                                    });

                                } else {
                                    // Same success and error handling as the OTP reply, for codes
                                    // other than "504".
                                    if (response.body().getErrorCode().equals("0")) {
                                        mDetailList.get(i).setActived(true);
                                        //add name dv roaming
                                        SharePref.addArrayListSerice(mDetailList.get(i).getCode(), "list_data");
                                        SharePref.addArrayListSerice(mDetailList.get(i).getName(), "list_data");
                                        DialogUtils.showDialogAlert(getMainActivity(), String.format(getString(R.string.tv_dang_ky_thanh_cong_roaming), s));
                                    } else {
                                        if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                            if (response.body().getMessage().equals("Subscriber not enough credit balance")) {
                                                DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                            } else {
                                                DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
                                            }
                                        } else {
                                            DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                        }
                                    }
                                }
                            }
                            // Runs for every non-null body, including the 504 case, so the row is
                            // redrawn and ServiceRegisterEvent is posted before the OTP is entered
                            // as well as after.
                            mAdapter.notifyItemChanged(i);
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        } else {
                            hideLoading();
                            // With a null body or a non-2xx status, only the row is redrawn; the
                            // model's active flag is unchanged.
                            mAdapter.notifyItemChanged(i);
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapter.notifyItemChanged(i);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                // Network failure reports a timeout and redraws row i so its state is reset from
                // the model.
                hideLoading();
                showToast(getString(R.string.error_time_out));
                mAdapter.notifyItemChanged(i);
            }
        });
    }

    /**
     * Hàm hủy dịch vụ
     */
    public void onUnRegisterMobile(String s, int i) {
        // Builds the same request shape as onRegisterMobile, with session, msisdn and rx id, but
        // no OTP step follows.
        showLoading();
        CommonPostModel model = new CommonPostModel();
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        if (!s.equals("") && s.length() > 0) {
            model.setRxId(s);
        }
        apiService.postUnRegisterRoaming(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                            // Only code "0" clears the active flag and removes the code and name
                            // from "list_data". A null error code throws here and is handled by
                            // the catch, which still hides loading and redraws the row.
                            if (response.body().getErrorCode().equals("0")) {
                                mDetailList.get(i).setActived(false);
                                mAdapter.notifyItemChanged(i);
                                SharePref.removeArrayListSerice(mDetailList.get(i).getCode(), "list_data");
                                SharePref.removeArrayListSerice(mDetailList.get(i).getName(), "list_data");
                            }
                            // Posted for every non-null body, whether or not the unregister
                            // succeeded.
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        } else {
                            hideLoading();
                            mAdapter.notifyItemChanged(i);
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoading();
                        mAdapter.notifyItemChanged(i);
                    }
                } catch (Exception ignored) {
                    // Failures leave the model untouched and redraw row i so the row shows its
                    // stored state again.
                    hideLoading();
                    mAdapter.notifyItemChanged(i);
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoading();
                mAdapter.notifyItemChanged(i);
            }
        });
    }

    // Kiểm tra / đăng ký chuyển vùng quốc tế trước khi đăng ký gói roaming
    private void getCVQTConfiguration(String serviceMethod, String rxID, String packageCode, int i) {
        // Fields are set only when non-null; both shown callers pass rxID as null, so the rx id is
        // never sent on this request.
        DangKyHuyIRRXPostModel model = new DangKyHuyIRRXPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            model.setSession(AppVNPT.API_SESSION_ID);
        }
        if (serviceMethod != null) {
            model.setServiceMethod(serviceMethod);
        }
        if (rxID != null) {
            model.setRxId(rxID);
        }
        if (AppVNPT.API_MSISDN != null) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }

        // No loading indicator is shown for this check; onRegisterMobile shows one once the chain
        // reaches it.
        apiService.postDangKyHuyIRRX(model).enqueue(new Callback<DangKyHuyIRRXModel>() {

            @Override
            public void onResponse(Call<DangKyHuyIRRXModel> call, Response<DangKyHuyIRRXModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The status is accepted as either "200" or "200.0" here and in the
                        // ir_register branch below.
                        if (response.body().getStatusCode().equalsIgnoreCase("200.0") || response.body().getStatusCode().equalsIgnoreCase("200")) {
                            // Registration is a chain. ir_check_activated either registers the
                            // package directly or first calls ir_register with the same package
                            // code and position, which then registers the package on status "200" or "200.0".
                            if (serviceMethod.equalsIgnoreCase("ir_check_activated")) {
                                // A null result or a null serviceMethod throws inside the try and
                                // ends in the failure toast from the catch block.
                                if (response.body().getResult().isActive()) { // đã đăng ký
                                    onRegisterMobile(packageCode, i);
                                } else { // chưa đăng ký
                                    // Recurses once with ir_register, keeping the same package
                                    // code and row position, so a success still reaches
                                    // onRegisterMobile with them.
                                    getCVQTConfiguration("ir_register", null, packageCode, i);

                                }
                            } else if (serviceMethod.equals("ir_register")) {
                                if (response.body().getStatusCode() != null && (response.body().getStatusCode().equals("200") || response.body().getStatusCode().equalsIgnoreCase("200.0"))) {
                                    onRegisterMobile(packageCode, i);
                                } else {
                                    Toast.makeText(getMainActivity(), getString(R.string.tv_dang_ky_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                                }
                            } else if (serviceMethod.equals("ir_deregister")) {
                                if (response.body().getStatusCode() != null) {
                                    if (response.body().getStatusCode().equals("200")) {
                                    }
                                }
                            }
                        } else if (response.body().getStatusCode().equalsIgnoreCase("405")) { // thuê bao ko đủ điều kiện, hết dữ liệu đk
                            // Status "405" shows the ineligible-subscriber message with a listener
                            // that does nothing. Statuses other than "405", "200" and "200.0" end
                            // silently.
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_thue_bao_khong_du_dk_roaming), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    }
                } catch (Exception ignored) {
                    // Parse errors, such as a null status code or result, report a failed
                    // registration only while the fragment is attached.
                    if (isAdded()) showToast(getString(R.string.tv_dang_ky_khong_thanh_cong));
                }
            }

            @Override
            public void onFailure(Call<DangKyHuyIRRXModel> call, Throwable t) {
                if (isAdded()) showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * The adapter's first string s goes in as the package code and ends up as the rx id in
     * onRegisterMobile; packageName and packageCode are not used.
     */
    @Override
    public void registerButtonOnClick(String s, String packageName, String packageCode, int p) {
        getCVQTConfiguration("ir_check_activated", null, s, p);
    }

    @Override
    public void unRegisterButtonOnClick(String s, String packageName, String packageCode, int p) {
        // Unregistering skips the roaming check and calls the unregister endpoint directly with
        // the same s and position.
        onUnRegisterMobile(s, p);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events from reaching a fragment whose views are gone; the next onViewCreated
        // registers again.
        bus.unregister(this);
        getMainActivity();
    }

    /**
     * Delivered on the main thread because getListData touches views and the adapter. The null
     * check ignores events that arrive before initRecyclerView has built mAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListService(UpdateListServiceEvent event) {
        if (mAdapter != null) {
            getListData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == SMS_CONSENT_REQUEST) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the whole SMS text is read, the code is pulled out by
                // CommonUtils.getOTP and written into the open OTP dialog. Any other result
                // changes nothing, and the code must be typed by hand.
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                DialogUtils.setTvOTP(CommonUtils.getOTP(message));
            }
        }
    }
}
