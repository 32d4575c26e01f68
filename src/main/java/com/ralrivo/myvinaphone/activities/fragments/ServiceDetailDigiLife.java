/*
 * Shows a list of DigiLife packages in a RecyclerView with pull-to-refresh, lets the user register
 * or unregister a package, and in compare mode lets them pick two packages to open a comparison
 * screen. The list comes from the shared Constants.LIST_DIGILIFE cache when it is non-empty,
 * otherwise from a network call whose result also fills that cache. In both cases, packages whose
 * codes are saved in SharePref.loadDigiLife() are moved to the front. Registration requests an
 * OTP, starts SMS user consent for the reply, then submits the entered OTP with action REG;
 * unregistration posts UNREG directly. EventBus events reload the list or update one row; the
 * fragment registers on the bus in onViewCreated and unregisters in onDestroyView.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.adapter.DigilifeDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeMsisdnEvent;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateDigiLifeStatus;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateListServiceEvent;
import com.ralrivo.myvinaphone.activities.fragments.datapackage.PackageCompareFragment;
import com.ralrivo.myvinaphone.activities.interfaces.OnTabServiceDiDongChangedListener;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as both the register and the unregister click listener of its adapter, which routes each
 * row's button into the confirmation dialogs below.
 */
public class ServiceDetailDigiLife extends BaseFragment implements DigilifeDetailInsideAdapter.RegisterServiceClick, DigilifeDetailInsideAdapter.UnRegisterServiceClick {
    private static final String TAG = "ServiceDetailDigiLife";
    private int mCurrentPage = 1;
    @BindView(R.id.btnCompare)
    Button btnCompare;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvTitleCompare)
    TextView mTvTitleCompare;
    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;
    boolean isRefresh = false;
    private DigilifeDetailInsideAdapter mAdapterDigilife;
    /**
     * The list the adapter displays. The same instance is handed to the adapter, so changes here
     * show up after a notify call. Every position received from the adapter or an event indexes
     * into this list.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModeListDigilife = new ArrayList<>();
    /**
     * Scratch list used to sort and trim items before they are copied into the displayed list.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListDigilifeTemp = new ArrayList<>();
    EventBus bus;
    private APIService apiService;
    private String sessionId, msisdn;
    private boolean mIsCompare = false;
    /**
     * Number of rows currently checked for comparison. The compare button is shown only when this
     * is exactly 2.
     */
    private int numCountItem = 0;
    @BindView(R.id.ivContent)
    ImageView mImageContent;
    @BindView(R.id.rlTitleCompare)
    RelativeLayout mRlTitleCompare;
    /**
     * Adapter position of the older of the two picks; secondPosition holds the newer one. The pick
     * listener uses them to drop the oldest pick when a third row is checked.
     */
    private
    int firstPosition;
    private
    int secondPosition;

    /**
     * The flag is stored under the key "ServiceDetailDigiLife" and read back under the same key in
     * onViewCreated.
     */
    public static ServiceDetailDigiLife newInstance(boolean isCompare) {
        ServiceDetailDigiLife fragment = new ServiceDetailDigiLife();
        Bundle args = new Bundle();
        args.putBoolean("ServiceDetailDigiLife", isCompare);
        fragment.setArguments(args);
        return fragment;
    }

    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * Models picked for comparison, passed unchanged to PackageCompareFragment; the pick listener
     * keeps it at no more than two entries.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();

    /**
     * Reads the session and msisdn used by every request model built here. The list is fetched
     * only when the displayed list is empty, so a view recreated with data already loaded keeps
     * it.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;
        mCurrentPage = 1;
        if (mModeListDigilife != null) {
            if (mModeListDigilife.size() == 0) {
                getListDigilife();
            }
        }
    }


    /**
     * Opens the confirmation dialog using the package name at pos. Only a click on the view with
     * id rlButtonLogin goes on to registration; other clicks passed to this listener do nothing
     * here.
     */
    public void onRegisterDigilife(String packCode, int pos) {
        DialogUtils.showDialogBeforeRegister(getContext(), true,
                mModeListDigilife.get(pos).getName(),
                CommonUtils.removeCountryCode(AppVNPT.API_MSISDN),
                getContext().getResources().getColor(R.color.end_app_color),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.rlButtonLogin) {
                            registerDigilife(packCode, pos);
                        }
                    }
                });
    }

    /**
     * Same confirmation as for registration, with the dialog flag false; confirming leads to
     * unRegisterDigilife.
     */
    public void onUnRegisterDigilife(String packCode, int pos) {
        DialogUtils.showDialogBeforeRegister(getContext(), false,
                mModeListDigilife.get(pos).getName(),
                CommonUtils.removeCountryCode(AppVNPT.API_MSISDN),
                getContext().getResources().getColor(R.color.end_app_color),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.rlButtonLogin) {
                            unRegisterDigilife(packCode, pos);
                        }
                    }
                });
    }

    /**
     * Two-step registration: first request an OTP, then send the REG request with the OTP the user
     * enters. The row is marked active only when the second call returns error code "0".
     */
    public void registerDigilife(String packageCode, final int position) {
        showLoading();

        // The receiver is registered before the consent request starts. The SMS that the user
        // allows is handled in onActivityResult, which puts the parsed OTP into the dialog.
        getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
        // Starts the Play services SMS User Consent flow for messages from sender "900".
        SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
        SendOTPPostModel postModel = new SendOTPPostModel();
        postModel.setMsisdn(AppVNPT.API_MSISDN);
        postModel.setOtpService("package_register");
        postModel.setSession(AppVNPT.API_SESSION_ID);
        postModel.setVertical_app("MYVNPT");
        apiService.postSendOTPDigiLife(postModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // The OTP request counts as sent only when the HTTP call succeeded, the body is
                // present and its error code is "0". Anything else hides the loader and shows the
                // registration-failed toast.
                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().getErrorCode().equals("0")) {
                    hideLoading();
                    DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(),
                            new MyOnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showLoading();
                                    RegisterServicePostModel model = new RegisterServicePostModel();
                                    // Fields are set only when non-empty; an empty session, msisdn
                                    // or package code leaves that field of the model unset.
                                    if (!sessionId.equals("") && sessionId.length() > 0) {
                                        model.setSessionId(sessionId);
                                    }
                                    if (!msisdn.equals("") && msisdn.length() > 0) {
                                        model.setMsisdn(msisdn);
                                    }
                                    if (!packageCode.equals("") && packageCode.length() > 0) {
                                        model.setPackageCode(packageCode);
                                    }

                                    model.setChannel("android");
                                    model.setAction("REG");
                                    // The transaction id is the current time in milliseconds as a
                                    // string, so two requests made in the same millisecond carry
                                    // the same id.
                                    model.setTransactionId(System.currentTimeMillis() + "");
                                    model.setOtp(getMyText());
                                    apiService.postDangKyDigiLife(model).enqueue(new Callback<RegisterServiceModel>() {
                                        @Override
                                        public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                            // Any exception thrown while handling the response is
                                            // caught and ignored, leaving the row as it was.
                                            try {
                                                hideLoading();
                                                if (response.isSuccessful()) {
                                                    if (response.body() != null) {
                                                        showToast(response.body().getMessage());
                                                        // Only error code "0" flips the row to active and
                                                        // redraws that single row; any other code just shows
                                                        // the server's message.
                                                        if (response.body().getErrorCode().equals("0")) {
                                                            mModeListDigilife.get(position).setActived(true);
                                                            mAdapterDigilife.notifyItemChanged(position);
                                                        }
                                                    } else {
                                                        showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                    }
                                                } else {
                                                    // A non-successful HTTP status redraws the row
                                                    // without changing its active flag.
                                                    hideLoadingWithout();
                                                    showToast(getString(R.string.error_time_out));
                                                    mAdapterDigilife.notifyItemChanged(position);
                                                }
                                            } catch (Exception e) {

                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                            hideLoading();
                                            showToast(getString(R.string.error_time_out));
                                        }
                                    });
                                }
                            });
                } else {
                    hideLoading();
                    showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
                showToast(getString(R.string.error_time_out));
            }
        });
    }


    /**
     * Unregistration needs no OTP. It posts to the same endpoint as registration, told apart only
     * by the action "UNREG".
     */
    public void unRegisterDigilife(String packageCode, final int position) {
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            model.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            model.setMsisdn(msisdn);
        }
        if (!packageCode.equals("") && packageCode.length() > 0) {
            model.setPackageCode(packageCode);
        }

        model.setChannel("android");
        model.setAction("UNREG");
        model.setTransactionId(System.currentTimeMillis() + "");
        apiService.postDangKyDigiLife(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    hideLoading();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            // On error code "0" the row is marked inactive and redrawn; other
                            // codes leave the flag as it was.
                            if (response.body().getErrorCode().equals("0")) {
                                mModeListDigilife.get(position).setActived(false);
                                mAdapterDigilife.notifyItemChanged(position);
                            }
                        } else {
                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.error_time_out));
                        mAdapterDigilife.notifyItemChanged(position);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                showToast(getString(R.string.error_time_out));
            }
        });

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

    /**
     * Registers on the bus before the views are configured. Compare mode makes the compare button
     * INVISIBLE, keeping its space until two rows are picked; normal mode uses GONE. With no
     * arguments neither branch runs and the views keep their layout defaults.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bus = EventBus.getDefault();
        bus.register(this);
        if (getArguments() != null) {
            mIsCompare = getArguments().getBoolean("ServiceDetailDigiLife");
            if (mIsCompare) {
                mImageContent.setVisibility(View.VISIBLE);
                mRlTitleCompare.setVisibility(View.VISIBLE);
                mImageContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_content_digilife));
                mTvTitleCompare.setText(getResources().getString(R.string.sDigilife));
                mTvTitle.setText(getResources().getString(R.string.tv_sosanh));
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mTvTitle.setText(getResources().getString(R.string.sDigilife));
                mImageContent.setVisibility(View.GONE);
                mRlTitleCompare.setVisibility(View.GONE);
                btnCompare.setVisibility(View.GONE);
            }
        }
        initRecyclerView();
    }

    /**
     * Has no threadMode, so EventBus delivers it on the posting thread. Out-of-range positions are
     * ignored, so an event sent while the list is empty or shorter does nothing.
     */
    @Subscribe
    public void updateDigiLifeStatus(UpdateDigiLifeStatus event) {
        int pos = event.getPos();
        if (pos < 0 || pos >= mModeListDigilife.size()) return;

        mModeListDigilife.get(pos).setActived(event.getIsRegis());
        mAdapterDigilife.notifyDataSetChanged();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    /**
     * When this page becomes visible, it reports tab index 0 both to ServiceDetailDiDongFragment
     * and to the parent fragment's listener.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ServiceDetailDiDongFragment.onTabVisible(0);
            if (tabChangeListener != null) {
                tabChangeListener.onTabServiceChangedListener(0);
            }
        }
    }

    OnTabServiceDiDongChangedListener tabChangeListener;

    /**
     * The listener is the parent fragment, not the activity. A parent that does not implement the
     * interface causes a rethrown ClassCastException. With no parent, the cast of null succeeds
     * and the listener stays null, which setUserVisibleHint checks for.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            tabChangeListener = (OnTabServiceDiDongChangedListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onFragmentChangeListener");
        }
    }

    /**
     * Acts only with exactly two picks. It opens the comparison screen with the picked models, a
     * title and an image resource URI built from the app's package name. When that screen calls
     * its listener, a ChangeMsisdnEvent is posted.
     */
    @OnClick(R.id.btnCompare)
    void onClickBtnCompare() {
        if (numCountItem == 2) {
            String title = getResources().getString(R.string.tv_digilife);
            Uri imgUri = null;
            if (getActivity() != null && getActivity().getPackageName() != null) {
                imgUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/2131231597");
            }
            PackageCompareFragment fragment = PackageCompareFragment.newInstance(mModelListPick, title, imgUri.toString(), 15);
            fragment.setListener(() -> bus.post(new ChangeMsisdnEvent()));
            addFragment(R.id.container,
                    fragment, "PackageCompareFragment", false);

        }
    }

    private void initRecyclerView() {
        // The adapter shares mModeListDigilife, so the loaders below only need to mutate that list
        // and notify.
        mAdapterDigilife = new DigilifeDetailInsideAdapter(getMainActivity(), mModeListDigilife, 4);

        mRecyclerView.setAdapter(mAdapterDigilife);
        mAdapterDigilife.setRegisterServiceClickListener(this);
        mAdapterDigilife.setUnRegisterServiceClickListener(this);
        // Disables motion event splitting, so touches on two rows at once are not dispatched
        // separately.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getMainActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(bottomView);
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh resets the page and reloads through getListDigilife, which takes
                // the cache path whenever the cache is non-empty.
                mCurrentPage = 1;
                isRefresh = true;
                getListDigilife();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more fetches nothing further and ends the load-more animation right away.
                super.onLoadMore(refreshLayout);
                loadMoreData();
            }
        });
        // At most two packages can be picked for comparison; picking a third drops the oldest pick
        mAdapterDigilife.setListener((model, pos, isCheck) -> {
            // Unchecking lowers the count; if the unchecked row was the first pick, the second
            // pick becomes the first. Example of checking a third row: picks at rows 2 and 5
            // (first=2, second=5), then row 7 is checked. The count becomes 3, so row 2's model is
            // removed and row 2 unchecked, the count drops back to 2 and first becomes 5. Because
            // the count is not 1, second becomes 7, leaving picks 5 and 7.
            if (!isCheck) {
                numCountItem--;
                mModelListPick.remove(model);
                if (pos == firstPosition) firstPosition = secondPosition;
            } else {
                numCountItem++;

                if (numCountItem > 2) {
                    mModelListPick.remove(mModeListDigilife.get(firstPosition));
                    mAdapterDigilife.setCheckItem(firstPosition, false);
                    numCountItem--;
                    firstPosition = secondPosition;
                }
                if (numCountItem == 1) {
                    firstPosition = pos;
                } else {
                    secondPosition = pos;
                }
                mModelListPick.add(model);
            }
            // The check state is also stored on the model itself, and the button is shown only
            // when exactly two rows are picked.
            model.setCheck(isCheck);
            if (numCountItem < 2) {
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                btnCompare.setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadMoreData() {
        // Only ends the load-more animation; no further items are requested.
        customFreshLayout.finishLoadmore();
    }

    /**
     * Clears both lists and notifies the adapter first, so no stale rows show while loading. It
     * then fills the list from the cache when the cache has items, or from the network otherwise.
     */
    public void getListDigilife() {
        if (mModelListDigilifeTemp != null) {
            mModelListDigilifeTemp.clear();
        }
        if (mModeListDigilife != null) {
            mModeListDigilife.clear();
        }
        if (mAdapterDigilife != null) {
            mAdapterDigilife.notifyDataSetChanged();
        }
        ServiceDetailListPostModel model = new ServiceDetailListPostModel();
        if ((sessionId != null) && !sessionId.equals("")) {
            model.setSession(sessionId);
        }
        if ((msisdn != null) && !msisdn.equals("")) {
            model.setMsisdn(msisdn);
        }

        // Cache path: runs synchronously and ends the refresh animation itself.
        if (Constants.LIST_DIGILIFE.size() > 0) {
            showLoadingWithout();
            mModelListDigilifeTemp.addAll(Constants.LIST_DIGILIFE);
            if (mModelListDigilifeTemp.size() > 0) {
                // Registered packages go first, then the list is filled up to three items
                int j = 0;
                // Each saved package is moved to the front with add(0) and removed from the
                // scratch list. i is stepped back so the item that shifted into slot i is checked
                // too, and j counts the moved items. Saved items end up in reverse order. Example:
                // cache [A,B,C,D,E] with saved codes {B,D} gives display [D,B], scratch [A,C,E]
                // and j=2.
                for (int i = 0; i < mModelListDigilifeTemp.size(); i++) {
                    if (SharePref.loadDigiLife() != null) {
                        if ((SharePref.loadDigiLife() != null)
                                && (SharePref.loadDigiLife().contains(mModelListDigilifeTemp.get(i).getCode())
                                    || SharePref.loadDigiLife().contains(mModelListDigilifeTemp.get(i).getCode())
                                    || SharePref.loadDigiLife().contains(mModelListDigilifeTemp.get(i).getCode()))) {
                            ServiceDetailListModel.ServiceDetailListModelResult temp = mModelListDigilifeTemp.get(i);
                            mModeListDigilife.add(0, temp);
                            mModelListDigilifeTemp.remove(i);
                            i--;
                            j++;
                        }
                    }
                }
                // Tops the list up with unsaved items. With three or more left and j at most 3, it
                // adds the first 3-j of them. With more than three saved items, none are added.
                // With fewer than three left, all are added. Continuing the example: 3-2=1 item,
                // so the display is [D,B,A]. This path does not set the active flag; rows keep
                // whatever flag the cached objects already carry.
                if (mModelListDigilifeTemp.size() >= 3) {
                    if (j <= 3) {
                        for (int i = 0; i < 3 - j; i++) {
                            mModeListDigilife.add(mModelListDigilifeTemp.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < mModelListDigilifeTemp.size(); i++) {
                        mModeListDigilife.add(mModelListDigilifeTemp.get(i));
                    }
                }
            }
            // In compare mode the reloaded rows are unchecked and all pick state is reset, since
            // old positions no longer match the list.
            if (mIsCompare) {
                mAdapterDigilife.setShowCompare(true);
                mAdapterDigilife.setUncheckAll();
                mModelListPick.clear();
                numCountItem = 0;
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mAdapterDigilife.notifyDataSetChanged();
            }
            hideLoadingWithout();
            customFreshLayout.finishRefreshing();
        } else {
            showLoadingWithout();
            // Network path: every returned item is shown with no three-item limit, and saved
            // packages are moved to the front and marked active.
            apiService.postListDigilife(model).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        // The refresh animation is ended before the response is inspected, so it
                        // stops even for an unsuccessful response.
                        customFreshLayout.finishRefreshing();

                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getResult() != null) {
                                Log.d("abcd", "(con cac):" + new Gson().toJson(response.body().getResult()));
                                hideLoadingWithout();
                                if (mModelListDigilifeTemp != null) {
                                    mModelListDigilifeTemp.clear();
                                }
                                if (mModeListDigilife != null) {
                                    mModeListDigilife.clear();
                                }
                                if (mAdapterDigilife != null) {
                                    mAdapterDigilife.notifyDataSetChanged();
                                }

                                Constants.LIST_SERVICE_TICHHOP.clear();
                                if (response.body().getResult().size() > 0) {
                                    // The result objects are appended to the shared cache, so
                                    // later loads take the cache path and see the same objects,
                                    // including any active flags set on them. An empty result
                                    // leaves the cache empty and the next load fetches again.
                                    Constants.LIST_DIGILIFE.addAll(response.body().getResult());
                                }
                                mModelListDigilifeTemp.addAll(response.body().getResult());
                                ArrayList<String> listDigi = SharePref.loadDigiLife();

                                for (int i = 0; i < mModelListDigilifeTemp.size(); i++) {
                                    if (listDigi != null) {
                                        if (listDigi.contains(mModelListDigilifeTemp.get(i).getCode())) {
                                            ServiceDetailListModel.ServiceDetailListModelResult temp = mModelListDigilifeTemp.get(i);
                                            temp.setActived(true);
                                            // Because add(0) is used, a saved item found later in
                                            // the response ends up ahead of saved items found
                                            // earlier.
                                            mModeListDigilife.add(0, temp);
                                        } else {
                                            mModeListDigilife.add(mModelListDigilifeTemp.get(i));
                                        }
                                    } else {
                                        mModeListDigilife.add(mModelListDigilifeTemp.get(i));
                                    }

                                }

                            } else {
                                hideLoadingWithout();
                            }
                            if (mIsCompare) {
                                mAdapterDigilife.setShowCompare(true);
                                mAdapterDigilife.setUncheckAll();
                                mModelListPick.clear();
                                numCountItem = 0;
                                btnCompare.setVisibility(View.INVISIBLE);
                            } else {
                                mAdapterDigilife.notifyDataSetChanged();
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    isAdded();
                    hideLoadingWithout();
                    // The refresh layout is null-checked because the view may already be gone when
                    // the request fails.
                    if (customFreshLayout != null) customFreshLayout.finishRefreshing();
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated; a recreated view registers again.
        bus.unregister(this);
        getMainActivity();
    }

    /**
     * Delivered on the main thread. The list is reloaded only once the adapter exists, that is,
     * after the view has been set up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListService(UpdateListServiceEvent event) {
        if (mAdapterDigilife != null) {
            getListDigilife();
        }
    }

    @Override
    public void registerButtonOnClick(String packageCode, String actionCode, int position) {
        onRegisterDigilife(packageCode, position);
    }

    @Override
    public void unRegisterButtonOnClick(String packageCode, String actionCode, int position) {
        onUnRegisterDigilife(packageCode, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to the consent request coming back with RESULT_OK. The OTP parsed from the
        // allowed SMS is written into the open dialog's OTP field; if consent is refused, the
        // field is left for manual entry.
        if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            DialogUtils.setTvOTP(CommonUtils.getOTP(message));
        }
    }
}
