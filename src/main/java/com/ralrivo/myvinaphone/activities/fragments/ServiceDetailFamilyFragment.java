/*
 * Shows a pull-to-refresh list of family service packages that the user can either register or
 * unregister, or, when created with the compare flag, pick two of to compare side by side.
 * onViewCreated reads the flag and sets up the header, the click handlers and the RecyclerView.
 * onInitData then sets the API service, session and msisdn, and loads the list once while it is
 * empty. getListData fills mModelList from the static cache Constants.LIST_SERVICE_HOMEMOBI, or
 * from postGoiCuocFamily when that cache is empty, and stores network results back into the cache.
 * The adapter's listener sends each checkbox change either to the register and unregister dialog
 * flows or to the compare-pick bookkeeping, which shows btnCompare once two packages are picked.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeMsisdnEvent;
import com.ralrivo.myvinaphone.activities.fragments.datapackage.PackageCompareFragment;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.databinding.FragmentHomebundleHomecomboRegisterBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getListData dereferences mAdapter and binding, so it must not run before onViewCreated has
 * called initRecyclerView.
 */
public class ServiceDetailFamilyFragment extends BaseFragment {
    /**
     * Product selector that onRegisterInternetAndTV compares against 12, 3, 8, 9 and 11, and
     * onUnregisterInternetAndTV compares against 12. It is private and assigned only here, so with
     * 5 none of those comparisons match and registration always takes the plain order branch.
     */
    private int mCode = 5;
    private FragmentHomebundleHomecomboRegisterBinding binding;
    /**
     * Holds the same text as the argument key used by newInstance and onViewCreated, but both of
     * them spell the literal out instead of using this constant.
     */
    public static final String TAG = "ServiceDetailFamilyFrag";
    private ServiceDetailInsideAdapter mAdapter;
    /**
     * Rows shown by mAdapter, which is constructed with this same instance. getListData clears and
     * refills it in place and then notifies the adapter, so it is never reassigned.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList =
            new ArrayList<ServiceDetailListModel.ServiceDetailListModelResult>();
    private APIService apiService;
    private int mCurrentPage = 1;
    /**
     * True only when the fragment was created through newInstance(true); it switches both the
     * header layout and the meaning of a row check from register or unregister to pick for
     * comparison.
     */
    private boolean mIsCompare = false;
    /**
     * sessionId comes from SharePref "login_session" with an empty default, so after onInitData it
     * is non-null, and onUnregisterInternetAndTV calls equals on it without a null check.
     */
    private String sessionId, msisdn;
    /**
     * Count of packages currently picked in compare mode. The listener keeps it between 0 and
     * MAXIMUM_ITEM_TO_COMPARE, and getListData resets it to 0 on every reload.
     */
    private int numCountItem = 0;
    /**
     * Cap on compare picks; picking a third package evicts the oldest pick instead of rejecting
     * the new one.
     */
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * Adapter positions of the older (first) and newer (second) compare pick; firstPosition is the
     * row unchecked when a third pick pushes the oldest out.
     */
    private int firstPosition, secondPosition;
    /**
     * Picked models in pick order, oldest at index 0, which is the entry removed on eviction;
     * btnCompare passes this list to PackageCompareFragment. getListData replaces it with a fresh
     * list rather than clearing it.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick =
            new ArrayList<ServiceDetailListModel.ServiceDetailListModelResult>();

    /**
     * Stores the compare flag under the key "ServiceDetailFamilyFrag", which is the exact key
     * onViewCreated reads back; a fragment built without this factory has no arguments and stays
     * in register mode.
     */
    public static ServiceDetailFamilyFragment newInstance(boolean isCompare) {

        Bundle args = new Bundle();
        args.putBoolean("ServiceDetailFamilyFrag", isCompare);
        ServiceDetailFamilyFragment fragment = new ServiceDetailFamilyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must be set before setOnClickListener and initRecyclerView run, because both
        // reach views through it.
        binding = FragmentHomebundleHomecomboRegisterBinding.bind(view);

        // With no arguments, mIsCompare keeps its false default and none of the header views below
        // are touched, so they keep their layout defaults.
        if (getArguments() != null) {
            mIsCompare = getArguments().getBoolean("ServiceDetailFamilyFrag");
            // Compare mode shows the content image and the compare title bar, puts the package
            // title into tvTitleCompare and the compare label into tvTitle.
            if (mIsCompare) {
                binding.ivContent.setVisibility(View.VISIBLE);
                binding.rlTitleCompare.setVisibility(View.VISIBLE);
                binding.ivContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_internetandtv_content));
                binding.tvTitleCompare.setText(getResources().getString(R.string.tv_home_mobi));
                binding.tvTitle.setText(getResources().getString(R.string.tv_sosanh));
                // INVISIBLE keeps the button's layout space, unlike GONE in register mode; the
                // check listener and getListData switch it between INVISIBLE and VISIBLE as picks
                // change.
                binding.btnCompare.setVisibility(View.INVISIBLE);
            } else {
                // Register mode uses the package title as the main title and removes the
                // compare-only views, including btnCompare, from the layout.
                binding.tvTitle.setText(getResources().getString(R.string.tv_home_mobi));
                binding.ivContent.setVisibility(View.GONE);
                binding.rlTitleCompare.setVisibility(View.GONE);
                binding.btnCompare.setVisibility(View.GONE);
            }
        }

        // Both setup calls run after binding is assigned; initRecyclerView also creates mAdapter,
        // which getListData later relies on.
        setOnClickListener();
        initRecyclerView();
    }

    private void setOnClickListener() {

        // A tap does nothing unless exactly two packages are picked, matching the rule that makes
        // the button visible only at the cap.
        binding.btnCompare.setOnClickListener(v -> {
            if (numCountItem == 2) {
                String mContent = getResources().getString(R.string.tv_home_mobi);
                Uri uri;
                if (getActivity() != null && getActivity().getPackageName() != null) {
                    // Builds an android.resource URI from this app's package name and a fixed
                    // numeric resource id; it reaches PackageCompareFragment as a string.
                    uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/2131231604");
                } else {
                    uri = null;
                }
                PackageCompareFragment packageCompareFragment =
                        PackageCompareFragment.newInstance(mModelListPick, mContent, uri.toString(), 5);
                // When the compare screen fires its listener, a ChangeMsisdnEvent is posted on the
                // default EventBus so any subscriber elsewhere can react.
                packageCompareFragment.setListener(() -> {
                    EventBus.getDefault().post(new ChangeMsisdnEvent());
                });
                // Opens the compare screen in R.id.container under the tag
                // "PackageCompareFragment" through BaseFragment.addFragment.
                addFragment(R.id.container, packageCompareFragment, "PackageCompareFragment", false);
            }
        });

        binding.ivClose.setOnClickListener(v -> {
            // Closing goes through MainActivity.finishFragment; isShowBackButton returns false, so
            // this icon is the screen's own exit.
            getMainActivity().finishFragment();
        });
    }

    @Override
    protected void onInitData() {
        // Prepares the API client and login data before any load, since getListData's network
        // branch calls apiService and sends sessionId.
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        // Copies the application-wide API_MSISDN once; later changes to it are seen here only when
        // onInitData runs again.
        msisdn = AppVNPT.API_MSISDN;
        mCurrentPage = 1;

        // Loads only while the list is empty, so an instance that already holds rows keeps them
        // instead of reloading; mModelList is initialised at declaration and so is never null
        // here.
        if (mModelList != null && mModelList.size() == 0) getListData();
    }

    /**
     * Wires mAdapter to mModelList and the check listener, lays rows out vertically with a custom
     * divider, and attaches a header and footer to the refresh layout.
     */
    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
        mAdapter.setListener(listener);
        binding.recyclerView.setAdapter(mAdapter);
        // Turning off motion event splitting stops multi-touch from delivering touches to two rows
        // at once, so only one row check can happen at a time.
        binding.recyclerView.setMotionEventSplittingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        ProgressLayout header = new ProgressLayout(getActivity());
        LoadingView loadingView = new LoadingView(getActivity());
        binding.allRefressLayout.setHeaderView(header);
        // Over-scroll does not trigger the refresh header; only a real pull gives onRefresh.
        binding.allRefressLayout.setOverScrollRefreshShow(false);
        binding.allRefressLayout.setBottomView(loadingView);
        // A pull resets the page counter and reloads through getListData, which may read the
        // static cache instead of calling the server.
        binding.allRefressLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mCurrentPage = 1;
                getListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Clears the visible list, then fills it either from the static cache or from
     * postGoiCuocFamily, and in both cases finishes the refresh header. In compare mode it also
     * drops every pick, because the rows and their positions are rebuilt.
     */
    public void getListData() {
        mModelList.clear();
        // Notifying right after the clear keeps the adapter in step with the now-empty list before
        // any rows are added back.
        mAdapter.notifyDataSetChanged();
        if (mIsCompare) {
            // Only the count and pick list are reset; firstPosition and secondPosition are
            // overwritten by the next picks before they are read.
            numCountItem = 0;
            mModelListPick = new ArrayList<>();
            binding.btnCompare.setVisibility(View.INVISIBLE);
        }
        ServiceDetailListPostModel mPost = new ServiceDetailListPostModel();
        // The session is attached to the request only when it is non-empty; otherwise the post
        // model goes out without it.
        if (sessionId != null && !sessionId.equals("")) mPost.setSession(sessionId);
        // Once any successful response has filled the static cache, every later load,
        // pull-to-refresh included, rebuilds the list from that cache without a network call.
        if (Constants.LIST_SERVICE_HOMEMOBI.size() > 0) {
            showLoadingWithout();
            for (int i = 0; i < Constants.LIST_SERVICE_HOMEMOBI.size(); i++) {
                // Priority ordering: only when all three SharePref lists load non-null, an item
                // whose code is in any of them is inserted at index 0 and the rest are appended.
                // Example: cache [A, B, C] with B and C matching gives [A], then [B, A], then [C,
                // B, A], so matched items lead in reverse cache order. If any of the three lists
                // is null, cache order is kept.
                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                    if (SharePref.loadKMCB().contains(Constants.LIST_SERVICE_HOMEMOBI.get(i).getCode()) ||
                            SharePref.loadDataKMCB().contains(Constants.LIST_SERVICE_HOMEMOBI.get(i).getCode()) ||
                            SharePref.loadDatas().contains(Constants.LIST_SERVICE_HOMEMOBI.get(i).getCode()))
                        mModelList.add(0, Constants.LIST_SERVICE_HOMEMOBI.get(i));
                    else mModelList.add(Constants.LIST_SERVICE_HOMEMOBI.get(i));
                } else {
                    mModelList.add(Constants.LIST_SERVICE_HOMEMOBI.get(i));
                }
                // These adapter and refresh calls sit inside the loop, so they run once per cached
                // item; compare mode calls setShowCompare and setUncheckAll instead of
                // notifyDataSetChanged.
                if (mIsCompare) {
                    mAdapter.setShowCompare(true);
                    mAdapter.setUncheckAll();
                } else mAdapter.notifyDataSetChanged();
                binding.allRefressLayout.finishRefreshing();
                binding.allRefressLayout.finishLoadmore();
            }
            // The loading indicator shown before the loop is hidden only after every cached item
            // has been added.
            hideLoadingWithout();
        } else {
            showLoading();
            apiService.postGoiCuocFamily(mPost).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            // A non-null result replaces the whole static cache, so later loads
                            // reuse it; an empty result leaves the cache empty, and the next load
                            // calls the server again.
                            if (response.body().getResult() != null) {
                                hideLoading();
                                Constants.LIST_SERVICE_HOMEMOBI.clear();
                                if (response.body().getResult().size() > 0)
                                    Constants.LIST_SERVICE_HOMEMOBI.addAll(response.body().getResult());
                                for (int i = 0; i < response.body().getResult().size(); i++) {
                                    // Same priority ordering as the cache branch: matched codes go
                                    // to the front in reverse response order, but only when all
                                    // three SharePref lists are non-null.
                                    if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null
                                            && SharePref.loadKMCB() != null) {
                                        if (SharePref.loadKMCB().contains(response.body().getResult().get(i).getCode()) ||
                                                SharePref.loadDataKMCB().contains(response.body().getResult().get(i).getCode()) ||
                                                SharePref.loadDatas().contains(response.body().getResult().get(i).getCode()))
                                            mModelList.add(0, response.body().getResult().get(i));
                                        else mModelList.add(response.body().getResult().get(i));
                                    } else
                                        mModelList.add(response.body().getResult().get(i));
                                    binding.allRefressLayout.finishRefreshing();
                                    binding.allRefressLayout.finishLoadmore();
                                }
                            }
                        } else {
                            // On an unsuccessful HTTP status the server's message is shown as a
                            // toast and the list stays empty.
                            showToast(response.message());
                            hideLoading();
                        }
                        // Runs for successful and unsuccessful responses alike, so in compare mode
                        // the compare checkboxes are turned on and cleared even when nothing was
                        // loaded.
                        if (mIsCompare) {
                            mAdapter.setShowCompare(true);
                            mAdapter.setUncheckAll();
                        } else mAdapter.notifyDataSetChanged();
                        binding.allRefressLayout.finishRefreshing();
                        hideLoading();
                    } catch (Exception ex) {
                        // Any exception raised while handling the response ends here and is
                        // reported with the same time-out text as a network failure; isAdded keeps
                        // getString from being called on a detached fragment.
                        hideLoading();
                        if (isAdded()) showToast(getString(R.string.error_time_out));
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    // The time-out toast is skipped when the fragment is no longer attached, but
                    // the refresh header and loading indicator are still cleared.
                    if (isAdded()) showToast(getString(R.string.error_time_out));
                    binding.allRefressLayout.finishRefreshing();
                    hideLoading();
                }
            });
        }
    }

    /**
     * In register mode a check starts registration and an uncheck starts unregistration. In
     * compare mode it tracks at most two picks, evicting the oldest. Trace: check A at 0 sets
     * count 1 and first 0; check B at 3 sets count 2 and second 3, and the button shows. Check C
     * at 5 makes count 3, so A is removed, row 0 is unchecked, count drops to 2 and first becomes
     * 3; then second becomes 5 and the picks are [B, C].
     */
    private ServiceDetailInsideAdapter.IPackageContentClickListener listener = (serviceDetailListModelResult, pos, isChecked) -> {
        if (!mIsCompare) {
            if (isChecked) onRegisterInternetAndTV(serviceDetailListModelResult, pos);
            else onUnregisterInternetAndTV(serviceDetailListModelResult, pos);
        } else {
            if (!isChecked) {
                numCountItem--;
                mModelListPick.remove(serviceDetailListModelResult);
                // If the older pick is unchecked, the newer one becomes first, so the next
                // eviction targets the pick that is actually left; unchecking the newer pick
                // leaves firstPosition already correct.
                if (pos == firstPosition) firstPosition = secondPosition;
            } else {
                numCountItem++;
                if (numCountItem > MAXIMUM_ITEM_TO_COMPARE) {
                    // Index 0 of mModelListPick is always the oldest pick, because picks are
                    // appended in order and only the oldest is evicted.
                    mModelListPick.remove(0);
                    mAdapter.setCheckItem(firstPosition, false);
                    numCountItem--;
                    firstPosition = secondPosition;
                }

                // After an eviction the count is back to 2, so the new pick always lands in
                // secondPosition.
                if (numCountItem == 1) firstPosition = pos;
                else secondPosition = pos;
                mModelListPick.add(serviceDetailListModelResult);
            }
            // Stores the check state on the model itself, for both picks and unchecks.
            serviceDetailListModelResult.setCheck(isChecked);

            // The button is visible only at the cap of two picks, matching the exactly-two check
            // in its click handler.
            if (numCountItem < MAXIMUM_ITEM_TO_COMPARE) binding.btnCompare.setVisibility(View.INVISIBLE);
            else binding.btnCompare.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Needs a login first, judged by the application-wide API_SESSION_ID rather than the sessionId
     * field. With a session, mCode 12 opens a chain of dialogs that end in CreateOrderFragment or
     * FragmentRegisterHomeCombo; any other mCode opens CreateOrderFragment directly.
     */
    private void onRegisterInternetAndTV(ServiceDetailListModel.ServiceDetailListModelResult model, int pos) {
        // A null or empty session shows the login-required dialog from setNotifyRequired instead
        // of starting any order flow.
        if (AppVNPT.API_SESSION_ID == null || AppVNPT.API_SESSION_ID.equals(""))
            setNotifyRequired(getContext().getString(R.string.tv_not_login_yet));
        else {
            if (mCode == 12) {
                // Every code other than "HM_1" first shows dialog_home_combo filled with the
                // package name, speed and price; "HM_1" goes straight to the package-selection
                // dialog.
                if (!model.getCode().equals("HM_1")) {
                    Dialog mDialogShareData = new Dialog(getContext());
                    mDialogShareData.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mDialogShareData.setContentView(R.layout.dialog_home_combo);
                    mDialogShareData.setCancelable(false);
                    // anh xa
                    TextView tvCancel = (TextView) mDialogShareData.findViewById(R.id.tvCancel);
                    TextView tvShare = (TextView) mDialogShareData.findViewById(R.id.tvShare);
                    RadioGroup rdHomeCombo = (RadioGroup) mDialogShareData.findViewById(R.id.rdHomeCombo);
                    RadioButton rdTocDo1 = (RadioButton) mDialogShareData.findViewById(R.id.rdTocDo1);
                    RadioButton rdTocDo2 = (RadioButton) mDialogShareData.findViewById(R.id.rdTocDo2);
                    TextView tvDataHienTai = (TextView) mDialogShareData.findViewById(R.id.tvDataHienTai);
                    //set data
                    tvDataHienTai.setText(String.format(getContext().getString(R.string.tv_dang_ky_home_combo), model.getName(), model.getInternetSpeed()));
                    rdTocDo1.setText(String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                    // Both tvCancel and tvShare of this first dialog dismiss it and open the same
                    // dialog_hc_selectpackage chain.
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogShareData.dismiss();
                            Dialog mDialogChuky = new Dialog(getContext());
                            mDialogChuky.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            mDialogChuky.setContentView(R.layout.dialog_hc_selectpackage);
                            mDialogChuky.setCancelable(false);
                            // anh xa
                            TextView tvCancel = (TextView) mDialogChuky.findViewById(R.id.tvCancel);
                            TextView tvShare = (TextView) mDialogChuky.findViewById(R.id.tvShare);
                            RadioGroup rdHomeCombo = (RadioGroup) mDialogChuky.findViewById(R.id.rdHomeCombo);
                            RadioButton rdpack1 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack1);
                            RadioButton rdpack2 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack2);
                            RadioButton rdpack3 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack3);
                            tvShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialogChuky.dismiss();
                                    // rdpack1 leads to an account-check dialog whose confirm
                                    // button opens the order screen and whose cancel button opens
                                    // FragmentRegisterHomeCombo. The other packs open the order
                                    // screen directly, carrying the billing cycle chosen.
                                    if (rdpack1.isChecked()) {

                                        Dialog dialogCheckAcount = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
                                        dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialogCheckAcount.setCancelable(false);
                                        dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);
                                        WindowManager.LayoutParams lp = dialogCheckAcount.getWindow().getAttributes();
                                        // Dims the screen behind the account-check dialog to 0.6;
                                        // FLAG_DIM_BEHIND below is what makes dimAmount take
                                        // effect.
                                        lp.dimAmount = 0.6f;
                                        dialogCheckAcount.getWindow().setAttributes(lp);
                                        dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                        RelativeLayout rlButtonConfirm = (RelativeLayout) dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                        RelativeLayout rlButtonCancel = (RelativeLayout) dialogCheckAcount.findViewById(R.id.rlButtonCancel);
                                        rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialogCheckAcount.dismiss();

                                                // The order carries the profile fields read from
                                                // SharePref with empty defaults, product line
                                                // "homebundle", the package code and a formatted
                                                // speed and price note.
                                                CreateOrderFragment createOrderFragment2 = new CreateOrderFragment();
                                                Bundle bundle2 = new Bundle();
                                                bundle2.putString("full_name", SharePref.read("full_name", ""));
                                                bundle2.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                bundle2.putString("address", SharePref.read("address", ""));
                                                bundle2.putString("email", SharePref.read("email", ""));
                                                bundle2.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                bundle2.putString("is_chi_tiet", "0");
                                                bundle2.putString("product_line", "homebundle");
                                                bundle2.putString("product_name", model.getCode());
                                                bundle2.putString("ghi_chu_nang_cap", String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                                createOrderFragment2.setArguments(bundle2);
                                                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment2, createOrderFragment2.TAG);

                                            }
                                        });
                                        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Cancelling the account check does not just close
                                                // the dialog: it opens FragmentRegisterHomeCombo,
                                                // then dismisses the dialog.
                                                FragmentRegisterHomeCombo fragment = new FragmentRegisterHomeCombo();
                                                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(fragment, fragment.TAG);
                                                dialogCheckAcount.dismiss();
                                            }
                                        });
                                        dialogCheckAcount.show();

                                    } else {
                                        CreateOrderFragment createOrderFragment2 = new CreateOrderFragment();
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("full_name", SharePref.read("full_name", ""));
                                        bundle2.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                        bundle2.putString("address", SharePref.read("address", ""));
                                        bundle2.putString("email", SharePref.read("email", ""));
                                        bundle2.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                        bundle2.putString("is_chi_tiet", "0");
                                        bundle2.putString("product_line", "homebundle");
                                        bundle2.putString("ghi_chu_nang_cap", String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));


                                        bundle2.putString("product_name", model.getCode());
                                        // rdpack2 adds the 6-month cycle text and rdpack3 the
                                        // 12-month text; if neither is checked, the bundle has no
                                        // chu_ky_thang key.
                                        if (rdpack2.isChecked()) {
                                            bundle2.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_6_thang));
                                        } else if (rdpack3.isChecked()) {
                                            bundle2.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_12_thang));

                                        }
                                        bundle2.putString("product_name", model.getCode());

                                        createOrderFragment2.setArguments(bundle2);
                                        ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment2, createOrderFragment2.TAG);

                                    }
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialogChuky.dismiss();
                                }
                            });
                            mDialogChuky.show();

                        }
                    });

                    // Same chain as tvCancel above: dismiss, pick a package, then either check the
                    // account or open the order screen.
                    tvShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogShareData.dismiss();
                            Dialog mDialogChuky = new Dialog(getContext());
                            mDialogChuky.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            mDialogChuky.setContentView(R.layout.dialog_hc_selectpackage);
                            mDialogChuky.setCancelable(false);
                            // anh xa
                            TextView tvCancel = (TextView) mDialogChuky.findViewById(R.id.tvCancel);
                            TextView tvShare = (TextView) mDialogChuky.findViewById(R.id.tvShare);
                            RadioGroup rdHomeCombo = (RadioGroup) mDialogChuky.findViewById(R.id.rdHomeCombo);
                            RadioButton rdpack1 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack1);
                            RadioButton rdpack2 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack2);
                            RadioButton rdpack3 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack3);
                            tvShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialogChuky.dismiss();
                                    if (rdpack1.isChecked()) {

                                        Dialog dialogCheckAcount = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
                                        dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialogCheckAcount.setCancelable(false);
                                        dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);
                                        WindowManager.LayoutParams lp = dialogCheckAcount.getWindow().getAttributes();
                                        // FLAG_DIM_BEHIND below is needed for this dim level to be
                                        // applied.
                                        lp.dimAmount = 0.6f; // Dim level. 0.0 - no dim, 1.0 - completely opaque
                                        dialogCheckAcount.getWindow().setAttributes(lp);
                                        dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


                                        RelativeLayout rlButtonConfirm = (RelativeLayout) dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                        RelativeLayout rlButtonCancel = (RelativeLayout) dialogCheckAcount.findViewById(R.id.rlButtonCancel);
                                        rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialogCheckAcount.dismiss();

                                                CreateOrderFragment createOrderFragment2 = new CreateOrderFragment();
                                                Bundle bundle2 = new Bundle();
                                                bundle2.putString("full_name", SharePref.read("full_name", ""));
                                                bundle2.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                bundle2.putString("address", SharePref.read("address", ""));
                                                bundle2.putString("email", SharePref.read("email", ""));
                                                bundle2.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                bundle2.putString("is_chi_tiet", "0");
                                                bundle2.putString("product_line", "homebundle");
                                                bundle2.putString("product_name", model.getCode());
                                                bundle2.putString("ghi_chu_nang_cap", String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));

                                                createOrderFragment2.setArguments(bundle2);
                                                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment2, createOrderFragment2.TAG);

                                            }
                                        });
                                        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                FragmentRegisterHomeCombo fragment = new FragmentRegisterHomeCombo();
                                                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(fragment, fragment.TAG);
                                                dialogCheckAcount.dismiss();
                                            }
                                        });
                                        dialogCheckAcount.show();

                                    } else {
                                        CreateOrderFragment createOrderFragment2 = new CreateOrderFragment();
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("full_name", SharePref.read("full_name", ""));
                                        bundle2.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                        bundle2.putString("address", SharePref.read("address", ""));
                                        bundle2.putString("email", SharePref.read("email", ""));
                                        bundle2.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                        bundle2.putString("is_chi_tiet", "0");
                                        bundle2.putString("product_line", "homebundle");
                                        bundle2.putString("ghi_chu_nang_cap", String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));


                                        bundle2.putString("product_name", model.getCode());
                                        if (rdpack2.isChecked()) {
                                            bundle2.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_6_thang));
                                        } else if (rdpack3.isChecked()) {
                                            bundle2.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_12_thang));

                                        }
                                        bundle2.putString("product_name", model.getCode());

                                        createOrderFragment2.setArguments(bundle2);
                                        ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment2, createOrderFragment2.TAG);

                                    }
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialogChuky.dismiss();
                                }
                            });
                            mDialogChuky.show();

                        }
                    });

                    mDialogShareData.show();
                } else {
                    // For "HM_1" the package-selection dialog is the first and only choice; these
                    // orders carry no ghi_chu_nang_cap note, unlike the other codes.
                    Dialog mDialogShareData = new Dialog(getContext());
                    mDialogShareData.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mDialogShareData.setContentView(R.layout.dialog_hc_selectpackage);
                    mDialogShareData.setCancelable(false);
                    // anh xa
                    TextView tvCancel = (TextView) mDialogShareData.findViewById(R.id.tvCancel);
                    TextView tvShare = (TextView) mDialogShareData.findViewById(R.id.tvShare);
                    RadioGroup rdHomeCombo = (RadioGroup) mDialogShareData.findViewById(R.id.rdHomeCombo);
                    RadioButton rdpack1 = (RadioButton) mDialogShareData.findViewById(R.id.rdpack1);
                    RadioButton rdpack2 = (RadioButton) mDialogShareData.findViewById(R.id.rdpack2);
                    RadioButton rdpack3 = (RadioButton) mDialogShareData.findViewById(R.id.rdpack3);

                    tvShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogShareData.dismiss();
                            // rdpack1 again leads to the account-check dialog, while rdpack2 and
                            // rdpack3 go straight to the order screen.
                            if (rdpack1.isChecked()) {

                                Dialog dialogCheckAcount = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
                                dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogCheckAcount.setCancelable(false);
                                dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);
                                WindowManager.LayoutParams lp = dialogCheckAcount.getWindow().getAttributes();
                                // FLAG_DIM_BEHIND below is needed for this dim level to be
                                // applied.
                                lp.dimAmount = 0.6f; // Dim level. 0.0 - no dim, 1.0 - completely opaque
                                dialogCheckAcount.getWindow().setAttributes(lp);
                                dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                RelativeLayout rlButtonConfirm = (RelativeLayout) dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                RelativeLayout rlButtonCancel = (RelativeLayout) dialogCheckAcount.findViewById(R.id.rlButtonCancel);
                                rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogCheckAcount.dismiss();

                                        CreateOrderFragment createOrderFragment2 = new CreateOrderFragment();
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("full_name", SharePref.read("full_name", ""));
                                        bundle2.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                        bundle2.putString("address", SharePref.read("address", ""));
                                        bundle2.putString("email", SharePref.read("email", ""));
                                        bundle2.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                        bundle2.putString("is_chi_tiet", "0");
                                        bundle2.putString("product_line", "homebundle");
                                        bundle2.putString("product_name", model.getCode());
                                        createOrderFragment2.setArguments(bundle2);
                                        ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment2, createOrderFragment2.TAG);

                                    }
                                });
                                rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FragmentRegisterHomeCombo fragment = new FragmentRegisterHomeCombo();
                                        ((MainActivity) getContext()).addFragmentWithoutBaseFragment(fragment, fragment.TAG);
                                        dialogCheckAcount.dismiss();
                                    }
                                });
                                dialogCheckAcount.show();

                            } else {
                                CreateOrderFragment createOrderFragment2 = new CreateOrderFragment();
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("full_name", SharePref.read("full_name", ""));
                                bundle2.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                bundle2.putString("address", SharePref.read("address", ""));
                                bundle2.putString("email", SharePref.read("email", ""));
                                bundle2.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                bundle2.putString("is_chi_tiet", "0");
                                bundle2.putString("product_line", "homebundle");


                                bundle2.putString("product_name", model.getCode());
                                // As in the other branches, only rdpack2 or rdpack3 add a
                                // chu_ky_thang value; with neither checked, the key is absent.
                                if (rdpack2.isChecked()) {
                                    bundle2.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_6_thang));
                                } else if (rdpack3.isChecked()) {
                                    bundle2.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_12_thang));

                                }
                                bundle2.putString("product_name", model.getCode());

                                createOrderFragment2.setArguments(bundle2);
                                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment2, createOrderFragment2.TAG);

                            }
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling here only closes the dialog; no order screen opens.
                            mDialogShareData.dismiss();
                        }
                    });
                    mDialogShareData.show();
                }

            } else {

                // Direct order for every mCode except 12: the profile fields default to empty
                // strings, and product_line maps 3 to mytv, 8 to fiber, 9 to phone and 11 to
                // hometv. With mCode at 5, no product_line key is written.
                CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                Bundle bundle = new Bundle();
                bundle.putString("full_name", SharePref.read("full_name", ""));
                bundle.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                bundle.putString("address", SharePref.read("address", ""));
                bundle.putString("email", SharePref.read("email", ""));
                bundle.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                bundle.putString("is_chi_tiet", "0");
                if (mCode == 3) {
                    bundle.putString("product_line", "mytv");
                } else if (mCode == 8) {
                    bundle.putString("product_line", "fiber");
                } else if (mCode == 9) {
                    bundle.putString("product_line", "phone");
                } else if (mCode == 11) {
                    bundle.putString("product_line", "hometv");
                } else if (mCode == 12) {
                    bundle.putString("product_line", "homebundle");
                }

                bundle.putString("product_name", model.getCode());

                createOrderFragment.setArguments(bundle);
                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);
            }
        }
    }

    /**
     * Requires sessionId to be non-null, which onInitData guarantees. An empty session shows the
     * login dialog. With a session but an empty msisdn, it offers account management. Otherwise it
     * shows the map dialog only when the current fragment is a ServiceDetailHomeBundleFragment or
     * mCode is 12; in every other case nothing happens.
     */
    private void onUnregisterInternetAndTV(ServiceDetailListModel.ServiceDetailListModelResult result, int pos) {
        if (!sessionId.equals("") && sessionId.length() > 0) {
            if (msisdn.equals("")) {
                DialogUtils.showDialogQuanLyTaiKhoan(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the login button opens account management, as
                        // ManageAccountFragment.newInstance(0) tagged with its class name; other
                        // clicks in this dialog do nothing here.
                        if (v.getId() == R.id.rlButtonLogin) {
                            ManageAccountFragment manageAccountFragment;
                            manageAccountFragment = ManageAccountFragment.newInstance(0);
                            ((MainActivity) getContext()).addFragmentWithoutBaseFragment(manageAccountFragment, manageAccountFragment.getClass().getName());
                        }

                    }
                });
            } else {
                if (((MainActivity) getContext()).getCurrentFragment() instanceof ServiceDetailHomeBundleFragment || mCode == 12) {
                    DialogUtils.showDialogToMap(getContext());
                }
            }
        } else {
            DialogUtils.showDialogLogin(getContext(), ((MainActivity) getContext()).getString(R.string.message_alert_login));
        }
    }

    /**
     * Shows a cancelable dialog with a transparent window background and the given message; its
     * login button dismisses the dialog and starts LoginActivity from the fragment's context.
     */
    private void setNotifyRequired(String message) {
        Dialog notify = new Dialog(getContext());
        notify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notify.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notify.setContentView(R.layout.notify_msg);
        TextView textNotify = notify.findViewById(R.id.textNotify);
        Button btnLogin = notify.findViewById(R.id.btnLogin);
        textNotify.setText(message);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notify.dismiss();
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        notify.setCancelable(true);
        notify.show();
    }

    /**
     * Styles a service button by state: false gives the register label in orange on a rounded
     * background, true gives the cancel label in red on a stroked background.
     */
    private void changeStatusButtonService(Button button, boolean isRegister) {
        if (!isRegister) {
            button.setText(getContext().getResources().getString(R.string.sDangKyDv));
            button.setTextColor(getContext().getResources().getColor(R.color.orange));
            button.setBackgroundDrawable(getContext().getDrawable(R.drawable.rounded_corner_button));
        } else {
            button.setText(getContext().getResources().getString(R.string.sHuyDv));
            button.setTextColor(getContext().getResources().getColor(R.color.red));
            button.setBackgroundDrawable(getContext().getDrawable(R.drawable.background_stroke_roi_nhom));
        }
    }

    /**
     * Left empty, so this fragment sets up no action bar of its own.
     */
    @Override
    public void setupActionBar() {

    }

    /**
     * Returns the layout that FragmentHomebundleHomecomboRegisterBinding is generated from, so the
     * bind call in onViewCreated matches the inflated view.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_homebundle_homecombo_register;
    }

    /**
     * No back button is shown; ivClose is the screen's way out.
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }
}
