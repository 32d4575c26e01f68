/*
 * Shows the integrated service packages in a pull-to-refresh list, lets the user register or
 * cancel each one, and in compare mode lets them pick exactly two to open a comparison screen. The
 * list comes from the shared cache Constants.LIST_SERVICE_TICHHOP when that cache is non-empty,
 * and otherwise from a network call that refills the cache. In both cases, entries whose code is
 * found in any of three lists stored in SharePref are marked active and moved to the top.
 * Registration and cancellation go through APIService, and a registration reply with error code
 * "504" switches to an OTP dialog whose code can be filled in from the SMS consent result in
 * onActivityResult. The fragment registers on the default EventBus when its view is created,
 * unregisters when the view is destroyed, and reloads the list on UpdateListServiceEvent.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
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
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The two adapter callback interfaces route each row's register and cancel buttons to
 * onRegisterMobile and onUnRegisterMobile, passing the package code and the row position.
 */
public class ServiceDetailTichHop extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {

    @BindView(R.id.rlTitleCompare)
    RelativeLayout mRlTitleCompare;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivContent)
    ImageView mImageContent;
    @BindView(R.id.tvTitleCompare)
    TextView mTvTitleCompare;
    @BindView(R.id.btnCompare)
    Button btnCompare;
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;
    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;
    /**
     * Taken from EventBus.getDefault() in onViewCreated. It is used for register/unregister and
     * for posting ChangeMsisdnEvent after a comparison, so it is null until the view exists.
     */
    EventBus bus;
    private static final String TAG = "ServiceDetailTichHop";
    /**
     * The compare flag is stored under the key "ServiceDetailTichHop", and onViewCreated reads it
     * back with the same key, so both places must change together.
     */
    public static ServiceDetailTichHop newInstance(boolean isCompare){
        ServiceDetailTichHop serviceDetailTichHop = new ServiceDetailTichHop();
        Bundle args = new Bundle();
        args.putBoolean("ServiceDetailTichHop", isCompare);
        serviceDetailTichHop.setArguments(args);
        return serviceDetailTichHop;
    }

    private int mCurrentPage =1;
    /**
     * Set to true on pull-to-refresh and set back to false once a load finishes with a result.
     */
    boolean isRefresh = false;
    private ServiceDetailInsideAdapter mAdapter;
    private APIService apiService;
    private String sessionId,msisdn;
    OnTabServiceDiDongChangedListener tabChangeListener;
    /**
     * This is the list handed to the adapter. getListData clears and refills this same instance
     * and then notifies the adapter, and the register/cancel callbacks index into it by adapter
     * position.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    /**
     * Scratch list for the fetched entries. Active entries are moved out of it to the front of
     * mModelList, and whatever is left (the inactive ones) is appended after them.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTemp = new ArrayList<>();
    private boolean mIsCompare = false;
    /**
     * Number of rows currently ticked for comparison; the button shows only when it equals
     * MAXIMUM_ITEM_TO_COMPARE.
     */
    private int numCountItem =0;
    /**
     * Adapter positions of the older and the newer ticked row. firstPosition is the one dropped
     * when a third row is ticked.
     */
    private int firstPosition, secondPosition;
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * The ticked entries passed to PackageCompareFragment. It holds at most two, kept in step with
     * numCountItem by the tick listener.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registering the bus here is paired with unregistering in onDestroyView, so every created
        // view registers exactly once.
        super.onViewCreated(view, savedInstanceState);
        bus = EventBus.getDefault();
        bus.register(this);
        // Without arguments mIsCompare stays false and the header views keep their layout
        // defaults. In compare mode the image and compare title show, and the compare button stays
        // invisible until two rows are ticked.
        if (getArguments() != null){
            mIsCompare = getArguments().getBoolean("ServiceDetailTichHop");
            if (mIsCompare){
                mImageContent.setVisibility(View.VISIBLE);
                mRlTitleCompare.setVisibility(View.VISIBLE);
                mImageContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_tichhop));
                mTvTitleCompare.setText("Tích hợp");
                mTvTitle.setText(getResources().getString(R.string.tv_sosanh));
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mTvTitle.setText("Tích hợp");
                mImageContent.setVisibility(View.GONE);
                mRlTitleCompare.setVisibility(View.GONE);
                btnCompare.setVisibility(View.GONE);

            }
        }
        // Runs after the header setup because it needs the bound RecyclerView and refresh layout,
        // and it creates mAdapter, which getListData relies on.
        initRecyclerView();
    }

    @Override
    protected void onInitData() {
        // The session defaults to "" when nothing is stored. getListData and the register calls
        // only send session and msisdn when they are non-empty.
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session","");
        msisdn = AppVNPT.API_MSISDN;
        mCurrentPage = 1;
        // Loads only when the list is still empty, so returning to a fragment that already holds
        // rows does not fetch again.
        if(mModelList!= null && mModelList.size()==0){
            getListData();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes visible, both the static ServiceDetailDiDongFragment hook and the
        // parent listener are told that tab index 0 is active.
        if (isVisibleToUser) {
            ServiceDetailDiDongFragment.onTabVisible(0);
            if (tabChangeListener != null) {
                tabChangeListener.onTabServiceChangedListener(0);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The listener is the parent fragment, not the activity. A parent that does not
            // implement the interface throws here. A null parent casts to null, which
            // setUserVisibleHint guards against.
            tabChangeListener = (OnTabServiceDiDongChangedListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onFragmentChangeListener");
        }
    }


    @OnClick(R.id.btnBack)
    void onClickBack(){
        getMainActivity().finishFragment();
    }



    @OnClick(R.id.btnCompare)
    void onClickBtnCompare(){
        // Nothing happens unless exactly two rows are ticked.
        if(numCountItem == MAXIMUM_ITEM_TO_COMPARE) {
            String str = getResources().getString(R.string.tv_nav_tich_hop);
            Uri mSelectedImageUri = null;
            if (getActivity() != null && getActivity().getPackageName() != null)
                mSelectedImageUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getActivity().getPackageName()
                        + "/" + R.drawable.ic_datapackages);
            // The picked entries, the title, the image URI string and the same 4 given to the
            // adapter are passed on.
            PackageCompareFragment compareFragment = PackageCompareFragment.newInstance(mModelListPick, str, mSelectedImageUri.toString(), 4);
            // After the compare screen reports back, listeners are told the number changed, and
            // the header reloads the activated services for this msisdn.
            compareFragment.setListener(() -> {
                bus.post(new ChangeMsisdnEvent());
                getMainActivity().getmRlHeaderMain().getServiceActivated(msisdn);
            });
            addFragment(R.id.container, compareFragment, "PackageCompareFragment", false);
        }
    }

    /**
     * Wires the adapter, a vertical layout manager and the refresh header/footer views. Disabling
     * motion-event splitting stops two rows from receiving touches at once.
     */
    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList,4);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        ProgressLayout headerProgress = new ProgressLayout(getActivity());
        LoadingView bottomProgerss = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerProgress);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(bottomProgerss);
        // Pull-to-refresh reloads the whole list. Load-more only closes the footer, because
        // loadMoreData fetches no further page.
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mCurrentPage = 1;
                isRefresh = true;
                getListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMoreData();
            }
        });
        // Keeps at most two picks, dropping the oldest. Example: tick row 3, so the count is 1 and
        // first=3. Tick row 7, so the count is 2 and second=7. Tick row 5, so the count becomes 3:
        // row 3 is removed from the picks and unticked, the count returns to 2, first=7, second=5,
        // and the picks are rows 7 and 5.
        mAdapter.setListener((result, clickedPosition, isChecked) -> {
            if (!isChecked) {
                numCountItem--;
                mModelListPick.remove(result);
                // When the older pick is unticked, the newer one becomes the older, so the next
                // eviction removes the right row.
                if (clickedPosition == firstPosition) {
                    firstPosition = secondPosition;
                }
            } else {
                numCountItem++;
                if (numCountItem > MAXIMUM_ITEM_TO_COMPARE) {

                    // The entry is looked up in mModelList by position, so positions must still
                    // match the list that was ticked.
                    mModelListPick.remove(mModelList.get(firstPosition));
                    mAdapter.setCheckItem(firstPosition, false);
                    numCountItem--;
                    firstPosition = secondPosition;
                }
                if (numCountItem == 1) {
                    firstPosition = clickedPosition;
                } else {
                    secondPosition = clickedPosition;
                }
                mModelListPick.add(result);
            }
            // Mirrors the tick on the model itself so the state survives row rebinding.
            result.setCheck(isChecked);
            // The compare button is visible only with exactly two picks and invisible otherwise,
            // keeping its space in the layout.
            if (numCountItem < MAXIMUM_ITEM_TO_COMPARE)
                btnCompare.setVisibility(View.INVISIBLE);
            else
                btnCompare.setVisibility(View.VISIBLE);
        });
    }
    /**
     * Only ends the load-more animation; no more data is requested.
     */
    public void loadMoreData(){
        customFreshLayout.finishLoadmore();
    }
    public void getListData(){
        // Both lists are emptied and the adapter notified before loading, so old rows are gone
        // while the new data arrives.
        if (mModelList != null)
            mModelList.clear();
        if (mModelListTemp!=null) mModelListTemp.clear();
        mAdapter.notifyDataSetChanged();
        ServiceDetailListPostModel serviceDetailListModel = new ServiceDetailListPostModel();
        // Session and msisdn are set only when non-null and non-empty; otherwise the post model
        // keeps its defaults.
        if(sessionId!=null && !sessionId.equals("")){
            serviceDetailListModel.setSession(sessionId);
        }
        if(msisdn!=null && !msisdn.equals("")){
            serviceDetailListModel.setMsisdn(msisdn);
        }
        // A non-empty shared cache is used without any network call. It is filled by a successful
        // network load further down.
        if (Constants.LIST_SERVICE_TICHHOP.size() > 0 ) {
            showLoadingWithout();
            mModelListTemp.addAll(Constants.LIST_SERVICE_TICHHOP);
            if (mModelListTemp.size() > 0) {
                for (int i = 0; i < mModelListTemp.size(); i++) {
                // All three stored lists must be present. If any is null, every entry is marked
                // inactive. An entry is active if its code appears in any one of the three lists.
                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                    if (!SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode())
                        && !SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode())
                        && !SharePref.loadDatas().contains(mModelListTemp.get(i).getCode())) {
                        mModelListTemp.get(i).setActived(false);
                    } else {
                        ServiceDetailListModel.ServiceDetailListModelResult model = mModelListTemp.get(i);
                        model.setActived(true);
                        // Inserting each active entry at index 0 reverses their order. For fetched
                        // [A active, B, C active], mModelList becomes [C, A], and appending the
                        // rest gives [C, A, B].
                        mModelList.add(0, model);
                        mModelListTemp.remove(i);
                        // the next item moved into this index, so check it again
                        i--;
                    }
                } else {
                    mModelListTemp.get(i).setActived(false);
                }
                }
                mModelList.addAll(mModelListTemp);
            }
            isRefresh = false;
            // In compare mode, old picks are cleared and the count reset, so the tick bookkeeping
            // matches the freshly built list.
            if (mIsCompare) {
                mAdapter.setShowCompare(true);
                mAdapter.setUncheckAll();
                mModelListPick.clear();
                numCountItem = 0;
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            // Both the refresh header and the load-more footer are closed, whichever one started
            // this load.
            customFreshLayout.finishRefreshing();
            customFreshLayout.finishLoadmore();
            hideLoadingWithout();
        }  else {
            showLoading();
            // The network path shows the full loading UI instead of showLoadingWithout.
            apiService.postGoiCuocTichHop(serviceDetailListModel).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                hideLoading();
                                // The cache is replaced, not extended, so later loads take the
                                // cache branch while it stays non-empty. An empty result leaves it
                                // empty, so the next load hits the network again.
                                Constants.LIST_SERVICE_TICHHOP.clear();
                                if (response.body().getResult().size() > 0)
                                Constants.LIST_SERVICE_TICHHOP.addAll(response.body().getResult());
                                // The same fetched entries go into the cache and into the scratch
                                // list, so their active flags are set on the shared objects.
                                mModelListTemp.addAll(response.body().getResult());
                                if (mModelListTemp.size() > 0) {
                                    for (int i = 0; i < mModelListTemp.size(); i++) {
                                    if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                        if (!SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode())
                                            && !SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode())
                                            && !SharePref.loadDatas().contains(mModelListTemp.get(i).getCode())) {
                                            mModelListTemp.get(i).setActived(false);
                                        } else {
                                            ServiceDetailListModel.ServiceDetailListModelResult model = mModelListTemp.get(i);
                                            model.setActived(true);
                                            mModelList.add(0, model);
                                            mModelListTemp.remove(i);
                                            // the next item moved into this index, so check it again
                                            i--;
                                        }
                                    } else {
                                        mModelListTemp.get(i).setActived(false);
                                    }
                                    }
                                    mModelList.addAll(mModelListTemp);
                                }
                                isRefresh = false;
                                if (mIsCompare) {
                                    mAdapter.setShowCompare(true);
                                    mAdapter.setUncheckAll();
                                    mModelListPick.clear();
                                    numCountItem = 0;
                                    btnCompare.setVisibility(View.INVISIBLE);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                                customFreshLayout.finishRefreshing();
                                customFreshLayout.finishLoadmore();
                            } else {
                                hideLoading();
                                customFreshLayout.finishRefreshing();
                            }
                        } else {
                            // An unsuccessful HTTP status shows the response message as a toast.
                            hideLoading();
                            customFreshLayout.finishRefreshing();
                            showToast(response.message());
                        }
                    } catch (final Exception e) {
                        // Any exception while handling the reply only ends the loading and refresh
                        // state; the list stays as built so far.
                        hideLoading();
                        customFreshLayout.finishRefreshing();
                    }

                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    // getString needs an attached fragment, so the toast is skipped after detach,
                    // while the loading state is still cleared.
                    if(isAdded()){
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoading();
                    customFreshLayout.finishRefreshing();
                }
            });
        }

    }
    /**
     * sessionId, msisdn and packageId must be non-null here, because equals is called on them
     * directly. Each is sent only when non-empty.
     */
    public void onRegisterMobile(String packageId, final int position){
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if(!sessionId.equals("") && sessionId.length()>0){
            model.setSessionId(sessionId);
        }
        if(!msisdn.equals("") && msisdn.length()>0){
            model.setMsisdn(msisdn);
        }
        if(!packageId.equals("") && packageId.length()>0){
            model.setPackageId(packageId);
        }
        apiService.postDangKyKMCB(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if(response.isSuccessful()){
                        // The server message is shown before the error code is checked, so both
                        // the OTP path and the direct path show it.
                        showToast(response.body().getMessage());
                        // An error code of "504" starts the OTP path: an SMS receiver is
                        // registered, SMS user consent is started, an OTP is requested, and a
                        // dialog collects the code.
                        if(response.body().getErrorCode().equals("504")){
                            hideLoading();
                            getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                            SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                            Utils.sendOTP(ServiceDetailTichHop.TAG, AppVNPT.API_MSISDN, ((MainActivity) getActivity()),
                                    "mobile_service_kmcb_reg");
                            DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();
                                    // The same post model is sent again with only the OTP added,
                                    // so session, msisdn and package carry over.
                                    model.setOtp(getMyText());
                                    apiService.postDangKyKMCB(model).enqueue(new Callback<RegisterServiceModel>() {
                                        @Override
                                        public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                            try {
                                                if(response.isSuccessful()){
                                                    if(response.body()!=null){
                                                        hideLoading();
                                                        showToast(response.body().getMessage());
                                                        // Only error code "0" marks the row active, rebinds
                                                        // it, and stores both its code and name in the
                                                        // "list_data" preference. The ServiceRegisterEvent
                                                        // is posted whatever the code.
                                                        if(response.body().getErrorCode().equals("0")){
                                                            mModelList.get(position).setActived(true);
                                                            mAdapter.notifyItemChanged(position);
                                                            SharePref.addArrayListSerice(mModelList.get(position).getCode(),"list_data");
                                                            SharePref.addArrayListSerice(mModelList.get(position).getName(),"list_data");
                                                        }
                                                        EventBus.getDefault().post(new ServiceRegisterEvent());
                                                    } else {
                                                        hideLoading();
                                                        showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                    }
                                                }else {
                                                    hideLoading();
                                                    showToast(getString(R.string.error_time_out));
                                                }
                                            } catch(Exception e){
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
                            // The non-OTP reply is handled like the OTP reply: code "0" marks the
                            // row active and saves it, and the event is posted for any code.
                            if(response.body()!=null){
                                hideLoading();
                                if(response.body().getErrorCode().equals("0")){
                                    mModelList.get(position).setActived(true);
                                    mAdapter.notifyItemChanged(position);
                                    SharePref.addArrayListSerice(mModelList.get(position).getCode(),"list_data");
                                    SharePref.addArrayListSerice(mModelList.get(position).getName(),"list_data");
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent());
                            }
                        }
                    }else{
                        hideLoading();
                        showToast(getString(R.string.error_time_out));
                        // On failure the row is rebound from its unchanged model, so the button
                        // state goes back to what the model holds.
                        mAdapter.notifyItemChanged(position);
                    }
                }catch(Exception e){
                    hideLoading();
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
                mAdapter.notifyItemChanged(position);
            }
        });
    }
    /**
     * Mirrors onRegisterMobile without an OTP step. On code "0" the row is marked inactive and its
     * code and name are removed from "list_data".
     */
    public void onUnRegisterMobile(String packageId, final int position){
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if(!sessionId.equals("") && sessionId.length()>0){
            model.setSessionId(sessionId);
        }
        if(!msisdn.equals("") && msisdn.length()>0){
            model.setMsisdn(msisdn);
        }
        if(!packageId.equals("") && packageId.length()>0){
            model.setPackageId(packageId);
        }
        apiService.postHuyDangKyKMCB(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            hideLoading();
                            showToast(response.body().getMessage());
                            if(response.body().getErrorCode().equals("0")){
                                mModelList.get(position).setActived(false);
                                mAdapter.notifyItemChanged(position);
                                SharePref.removeArrayListSerice(mModelList.get(position).getCode(),"list_data");
                                SharePref.removeArrayListSerice(mModelList.get(position).getName(),"list_data");
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        } else {
                            hideLoading();
                            // A null body leaves the model untouched, and the row is only rebound.
                            mAdapter.notifyItemChanged(position);
                        }
                    }else{
                        hideLoading();
                        showToast(getString(R.string.error_time_out));
                        mAdapter.notifyItemChanged(position);
                    }
                } catch(Exception e){
                    hideLoading();
                    mAdapter.notifyItemChanged(position);
                }

            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void registerButtonOnClick(String name, String code, String description, int position) {
        onRegisterMobile(code,position);
    }

    @Override
    public void unRegisterButtonOnClick(String name, String code, String description, int position) {
        onUnRegisterMobile(code, position);
    }
    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        // The layout that BaseFragment inflates for this fragment.
        return R.layout.fragment_service_detail_inside;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must match the register in onViewCreated. The default EventBus throws when the same
        // subscriber registers twice, which would happen if a recreated view found it still
        // registered.
        bus.unregister(this);
        getMainActivity();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListService(UpdateListServiceEvent eventBus) {
        if(mAdapter != null)
            getListData();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SMS_CONSENT_REQUEST:
                // Kiểm tra phản hồi của người dùng đối với cửa sổ popup
                if (resultCode == Activity.RESULT_OK) {
                    // Lấy tin nhắn OTP từ Intent
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // Trích xuất mã OTP từ tin nhắn
                    String otp = CommonUtils.getOTP(message);
                    DialogUtils.setTvOTP(otp);
                }
                break;
        }
    }
}
