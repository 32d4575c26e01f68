/*
 * Shows the home bundle packages as a list and lets the user either start an order for one or, in
 * compare mode, pick two packages and open a side-by-side comparison. onViewCreated reads the
 * compare flag, builds the recycler and refresh layout, then loads data if the list is still
 * empty. getListData fills the shared list from a static cache or from a network call, moving
 * packages whose code matches the user's saved lists to the top. The adapter's click listener
 * either opens a chain of dialogs that ends in an order screen, or tracks compare picks and keeps
 * at most two. The requests and dialogs read the service, session id and msisdn that onInitData
 * stores in fields.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.adapter.DropDownLocationAdapter;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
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
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.databinding.FragmentHomebundleHomecomboRegisterBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Goi HomeBundle
 */
public class ServiceDetailHomeBundleFragment extends BaseFragment {

    /**
     * Besides naming the fragment, this key stores the compare flag in the arguments Bundle
     * written by newInstance and read in onViewCreated.
     */
    public static final String TAG = "ServiceDetailHomeBundle";

    /**
     * Bound in onViewCreated; every view access below goes through it, so no method that touches
     * views may run before the view is created.
     */
    private FragmentHomebundleHomecomboRegisterBinding binding;
    private APIService apiService;
    /**
     * Fixed at 12 and never reassigned in this class. It selects the home bundle dialog flow in
     * onRegisterInternetAndTV and is handed to the compare screen.
     */
    private int mCode = 12;
    /**
     * The adapter is built around this exact list instance, so it is cleared and refilled in place
     * and never replaced. Each change must be followed by an adapter notify.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    /**
     * Scratch list for getListData: after the ordering loop it holds only the packages that
     * matched none of the saved lists, and these are then appended after the matched ones.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTemp = new ArrayList<>();
    /**
     * Reset to 1 on init and on pull-to-refresh; the load-more handler does not advance it.
     */
    private int mCurrentPage = 1;
    private String msisdn, sessionId;
    public ListView mListViewSort;
    public DropDownLocationAdapter mDropDownAdapter;
    /**
     * Only ever dismissed here, through dismissPopup, which tolerates it being null.
     */
    private PopupWindow mPopupWindow;
    /**
     * Filled from saved preferences in onSetupCreateView.
     */
    ArrayList<Province1800Model.Province1800Result> arrayListProvinces;
    /**
     * Province filter used for the first load and for every pull-to-refresh.
     */
    private String mProvinceId = "21";

    public static final int POPUP_WINDOW_WIDTH = 600;
    private ServiceDetailInsideAdapter mAdapter;
    /**
     * True when the fragment was created with newInstance(true). It switches the header layout,
     * the adapter's check boxes and the click listener's behaviour.
     */
    private boolean mIsCompare = false;
    /**
     * Count of currently picked packages in compare mode. The click listener keeps it between 0
     * and MAXIMUM_ITEM_TO_COMPARE, and getListData resets it to 0.
     */
    private int numCountItem = 0;
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * Adapter positions of the older pick (firstPosition) and the newer pick (secondPosition).
     * When a third package is checked, the older one is evicted.
     */
    private int firstPosition, secondPosition;
    /**
     * Picked package models handed to the compare screen. getListData replaces it with a fresh
     * list rather than clearing it, so a list already given to a compare screen is left as it was.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();

    /**
     * Stores status under TAG. Passing true opens the list in compare mode; false or no arguments
     * gives the normal registration list.
     */
    public static ServiceDetailHomeBundleFragment newInstance(boolean status) {
        Bundle args = new Bundle();
        args.putBoolean(TAG, status);
        ServiceDetailHomeBundleFragment fragment = new ServiceDetailHomeBundleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_homebundle_homecombo_register;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        arrayListProvinces = new ArrayList<>();
        // The province list comes from saved preferences, not from a network call, and replaces
        // the list created on the line above.
        arrayListProvinces = SharePref.loadProvinceList1800();
    }

    @Override
    public boolean isShowBackButton() {
        // This screen never shows a back button; the close icon in compare mode calls
        // finishFragment instead.
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentHomebundleHomecomboRegisterBinding.bind(view);
        // Without arguments neither branch runs, so mIsCompare stays false and the header views
        // keep their layout defaults.
        if (getArguments() != null) {
            mIsCompare = getArguments().getBoolean(TAG);
            // Compare mode shows the compare header and content image and uses the compare label
            // as the title. The compare button is INVISIBLE rather than GONE, so it keeps its
            // space until the listener shows it after two picks.
            if (mIsCompare) {
                binding.ivContent.setVisibility(View.VISIBLE);
                binding.rlTitleCompare.setVisibility(View.VISIBLE);
                binding.ivContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_internetandtv_content));
                binding.tvTitleCompare.setText(getResources().getString(R.string.tv_home_combo));
                binding.tvTitle.setText(getResources().getString(R.string.tv_sosanh));
                binding.btnCompare.setVisibility(View.INVISIBLE);
            } else {
                // Normal mode removes the compare header, image and button from the layout
                // entirely with GONE.
                binding.tvTitle.setText(getResources().getString(R.string.tv_home_combo));
                binding.ivContent.setVisibility(View.GONE);
                binding.rlTitleCompare.setVisibility(View.GONE);
                binding.btnCompare.setVisibility(View.GONE);
            }
        }
        // initRecyclerView must run before getListData, because getListData calls
        // mAdapter.notifyDataSetChanged.
        initRecyclerView();
        setOnClickListener();

        // Loads only when the list is empty. If the view is recreated while this instance keeps
        // its items, the new adapter shows them again without another request.
        if (mModelList != null && mModelList.size() == 0) {
            getListData(mProvinceId);
        }
    }

    private void setOnClickListener() {
        binding.btnCompare.setOnClickListener(v -> {
            // The button acts only with exactly two picks, matching the listener, which makes it
            // visible only at two.
            if (numCountItem == 2) {
                String tvTitle = getResources().getString(R.string.tv_home_combo);
                Uri imageURI;
                if (getActivity() != null && getActivity().getPackageName() != null) {
                    // Builds an android.resource URI from the app package name and a fixed
                    // resource number. Its string form is passed to the compare screen.
                    imageURI = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                            "://" + getActivity().getPackageName() + "/2131231604");
                } else {
                    imageURI = null;
                }

                // The compare screen receives the current pick list, the home combo title, the URI
                // string and mCode.
                PackageCompareFragment mPackageCompareFragment = PackageCompareFragment.
                        newInstance(mModelListPick, tvTitle, imageURI.toString(), mCode);
                // When the compare screen fires its listener, a ChangeMsisdnEvent is posted on the
                // default EventBus for any subscriber to react to.
                mPackageCompareFragment.setListener(() -> {
                    EventBus.getDefault().post(new ChangeMsisdnEvent());
                });
                addFragment(R.id.container, mPackageCompareFragment, "PackageCompareFragment", false);
            }
        });

        // The close icon, shown only by the compare header, asks the main activity to finish the
        // top fragment.
        binding.ivClose.setOnClickListener(v -> {
            getMainActivity().finishFragment();
        });
    }

    @Override
    protected void onInitData() {
        // The service may be null here; getListData then skips the network call.
        apiService = APIUtils.getSOService();
        // Read with an empty default. getListData sends the session only when it is non-empty, and
        // onUnregisterInternetAndTV treats an empty value as not logged in.
        sessionId = SharePref.read("login_session", "");
        mCurrentPage = 1;
        // Copied once at init, so a later change to the application-wide msisdn is not seen until
        // onInitData runs again.
        msisdn = AppVNPT.API_MSISDN;
    }

    private void dismissPopup() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * init RecyclerView
     */

    private void initRecyclerView() {
        // Sharing mModelList with the adapter is what lets getListData update the screen just by
        // mutating the list and notifying.
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
        mAdapter.setListener(listener);
        binding.recyclerView.setAdapter(mAdapter);
        // Turns off touch splitting so two rows cannot receive separate touches at once, for
        // example two check boxes pressed together in compare mode.
        binding.recyclerView.setMotionEventSplittingEnabled(false);
        // The recycler's size is declared independent of its content, so item changes do not
        // trigger a re-measure of the recycler itself.
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMainActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        // The divider follows the layout manager's vertical orientation and draws the
        // recyclerview_divider drawable between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), mLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        ProgressLayout headerProgressView = new ProgressLayout(getActivity());
        LoadingView bottomProgressView = new LoadingView(getActivity());
        binding.allRefressLayout.setHeaderView(headerProgressView);
        // Pull-to-refresh shows its header only when pulled, not on overscroll.
        binding.allRefressLayout.setOverScrollRefreshShow(false);
        binding.allRefressLayout.setBottomView(bottomProgressView);
        // Pull-to-refresh reloads the first page for the current province; load-more fetches
        // nothing.
        binding.allRefressLayout.setOnRefreshListener(new RefreshListenerAdapter() {
                                                          @Override
                                                          public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                                                              super.onRefresh(refreshLayout);
                                                              // The header is closed right away; the reload that
                                                              // follows shows its own loading indicator.
                                                              binding.allRefressLayout.finishRefreshing();
                                                              mCurrentPage = 1;
                                                              getListData(mProvinceId);
                                                          }

                                                          @Override
                                                          public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                                                              super.onLoadMore(refreshLayout);
                                                              // Closes the footer immediately, because this list
                                                              // has no further pages to fetch.
                                                              binding.allRefressLayout.finishLoadmore();
                                                          }
                                                      }
        );
    }

    /**
     * The parameter shadows the field of the same name; callers pass mProvinceId. The value must
     * be non-null, because it is compared with equals below.
     */
    public void getListData(String mProvinceId) {
        // Empties the display list and the scratch list and notifies the adapter, so old rows
        // disappear before the reload.
        if (mModelList != null) {
            mModelList.clear();
        }
        if (mModelListTemp != null) {
            mModelListTemp.clear();
        }
        mAdapter.notifyDataSetChanged();
        // A reload drops any compare picks: the count returns to 0, a new pick list is made and
        // the compare button hides.
        if (mIsCompare) {
            numCountItem = 0;
            mModelListPick = new ArrayList<>();
            binding.btnCompare.setVisibility(View.INVISIBLE);
        }
        ServiceDetailListPostModel params = new ServiceDetailListPostModel();
        // The session is sent only when it is non-empty; otherwise the request goes out without
        // one.
        if (sessionId != null && !sessionId.equals("")) {
            params.setSession(sessionId);
        }
        // An empty province id leaves the province unset in the request.
        if (!mProvinceId.equals("")) {
            params.setProvinceId(mProvinceId);
        }
        // If the static cache already holds packages, the list is built from it without a network
        // call. The network branch below fills the cache for later loads.
        if (Constants.LIST_SERVICE_HOMECOMBO.size() > 0) {
            showLoadingWithout();
            mModelListTemp.addAll(Constants.LIST_SERVICE_HOMECOMBO);
            if (Constants.LIST_SERVICE_HOMECOMBO.size() == 0) {
                showToast(getString(R.string.tv_khong_cung_cap));
            }
            // Orders the packages so those matching a saved list come first. For example, with
            // temp [HM_1, HM_2, HM_3] and only "HOME2" saved: at i=0 HM_1 is marked inactive; at
            // i=1 HM_2 moves to mModelList and i steps back, so HM_3 is then checked at index 1
            // and marked inactive. The append loop gives [HM_2, HM_1, HM_3].
            for (int i = 0; i < mModelListTemp.size(); i++) {
                // All three saved lists must be non-null for any matching to happen. If one is
                // null, every package is marked inactive and the original order is kept.
                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                    // The code has "HM_" replaced by "HOME" (for example "HM_3" becomes "HOME3")
                    // and is looked up in each of the three saved lists; one hit in any of them is
                    // enough.
                    if (SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode().replace("HM_", "HOME")) || SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode().replace("HM_", "HOME")) || SharePref.loadDatas().contains(mModelListTemp.get(i).getCode().replace("HM_", "HOME"))) {
                        // Each match is inserted at index 0, so several matches end up in reverse
                        // of their source order; matches X then Y give [Y, X]. Matched items keep
                        // their actived flag as it came, and only non-matches are set to false.
                        mModelList.add(0, mModelListTemp.get(i));
                        mModelListTemp.remove(i);
                        // the next item has moved into this index
                        i--;
                    } else {
                        mModelListTemp.get(i).setActived(false);
                    }
                } else {
                    mModelListTemp.get(i).setActived(false);
                }
            }

            // Appends the non-matching packages after the matched ones, in their original relative
            // order.
            for (int i = 0; i < mModelListTemp.size(); i++) {
                mModelList.add(mModelListTemp.get(i));
            }

            // In compare mode the adapter is switched to show check boxes and has all checks
            // cleared, in place of the plain notify used in normal mode.
            if (mIsCompare) {
                mAdapter.setShowCompare(true);
                mAdapter.setUncheckAll();
            } else {
                mAdapter.notifyDataSetChanged();
            }
            hideLoadingWithout();
        } else {
            // The network branch is used when the cache is empty, which includes the case where
            // the previous response returned no packages.
            showLoading();
            // The request is made only if onInitData has set the service.
            if (apiService != null)
                apiService.postGoiHomeBundle(params).enqueue(new Callback<ServiceDetailListModel>() {
                    @Override
                    public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                hideLoading();
                                // A null result skips filling the list, but the adapter update
                                // after this block still runs.
                                if (response.body().getResult() != null) {
                                    // Closes both the refresh header and the load-more footer once
                                    // data has arrived.
                                    binding.allRefressLayout.finishRefreshing();
                                    binding.allRefressLayout.finishLoadmore();
                                    // The static cache is cleared and refilled with this response,
                                    // so later loads in any instance take the cache branch. An
                                    // empty response leaves the cache empty, and the next load
                                    // asks the network again.
                                    Constants.LIST_SERVICE_HOMECOMBO.clear();
                                    if (response.body().getResult().size() > 0) {
                                        Constants.LIST_SERVICE_HOMECOMBO.addAll(response.body().getResult());
                                    }
                                    // The rows are staged in the scratch list and ordered by the
                                    // same rule as the cache branch above.
                                    mModelListTemp.addAll(response.body().getResult());
                                    // An empty result gives a toast saying the service is not
                                    // offered; the list stays empty.
                                    if (response.body().getResult().size() == 0) {
                                        showToast(getString(R.string.tv_khong_cung_cap));
                                    }
                                    for (int i = 0; i < mModelListTemp.size(); i++) {
                                        if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                            if (SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode().replace("HM_", "HOME")) || SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode().replace("HM_", "HOME")) || SharePref.loadDatas().contains(mModelListTemp.get(i).getCode().replace("HM_", "HOME"))) {
                                                mModelList.add(0, mModelListTemp.get(i));
                                                mModelListTemp.remove(i);
                                                // the next item has moved into this index
                                                i--;
                                            } else {
                                                mModelListTemp.get(i).setActived(false);
                                            }
                                        } else {
                                            mModelListTemp.get(i).setActived(false);
                                        }
                                    }

                                    for (int i = 0; i < mModelListTemp.size(); i++) {
                                        mModelList.add(mModelListTemp.get(i));
                                    }
                                }
                            } else {
                                // On a non-2xx response the loading indicator is hidden and the
                                // HTTP status message is shown as a toast.
                                hideLoading();
                                showToast(response.message());
                            }

                            // Runs after both success and HTTP error, so the adapter always
                            // reflects the current list, which may be empty.
                            if (mIsCompare) {
                                mAdapter.setShowCompare(true);
                                mAdapter.setUncheckAll();
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // Any exception in handling, such as a null body, only hides the
                            // loading indicator. Rows already added remain in the list.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                        // getString needs the fragment attached to its host, so the toast is
                        // skipped when the fragment has already been removed.
                        if (isAdded()) {
                            showToast(getString(R.string.error_time_out));
                        }
                        hideLoading();
                    }
                });
        }
    }

    /**
     * Receives the tapped package, its adapter position and the new check state. In normal mode
     * the state picks register or unregister; in compare mode it updates the picks.
     */
    private ServiceDetailInsideAdapter.IPackageContentClickListener listener = ((result, position, isCheck) -> {
        // Normal mode: true leads to the registration dialogs, false to the unregister checks.
        if (!mIsCompare) {
            if (isCheck) {
                onRegisterInternetAndTV(result, position);
            } else {
                onUnregisterInternetAndTV(result, position);
            }
        } else {
            // Unchecking removes the model from the picks. If the unchecked row was the older
            // pick, the newer pick becomes the older one.
            if (!isCheck) {
                numCountItem--;
                mModelListPick.remove(result);

                if (position == firstPosition) {
                    firstPosition = secondPosition;
                }

            } else {
                // Checking a third package evicts the oldest pick. For example, picking rows 3
                // then 5 gives first=3 and second=5. Picking row 1 raises the count to 3, so row 3
                // is removed and unchecked, the count returns to 2, first becomes 5 and second
                // becomes 1.
                numCountItem++;
                // neu ma only 2 item , position 0 and 1
                if (numCountItem > MAXIMUM_ITEM_TO_COMPARE) {
                    // The evicted model is looked up by position in mModelList, which relies on
                    // adapter positions matching list indexes.
                    mModelListPick.remove(mModelList.get(firstPosition));
                    mAdapter.setCheckItem(firstPosition, false);
                    numCountItem--;
                    firstPosition = secondPosition;
                }

                // After any eviction, a count of 1 means this is the only pick and it becomes the
                // older one; otherwise it is stored as the newer pick.
                if (numCountItem == 1) {
                    firstPosition = position;
                } else {
                    secondPosition = position;
                }
                mModelListPick.add(result);
            }

            // The check state is stored on the model itself, so the picked models carry it into
            // the compare screen.
            result.setCheck(isCheck);

            // The compare button is visible only when exactly two packages are picked; below that
            // it is INVISIBLE.
            if (numCountItem < MAXIMUM_ITEM_TO_COMPARE) {
                binding.btnCompare.setVisibility(View.INVISIBLE);
            } else {
                binding.btnCompare.setVisibility(View.VISIBLE);
            }
        }
    });


    /**
     * dang ky internet va TV
     */
    private void onRegisterInternetAndTV(ServiceDetailListModel.ServiceDetailListModelResult model, int pos) {
        // Requires a non-empty application-wide session id. Without one, the login notice from
        // setNotifyRequired is shown and nothing else happens.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            // For the home bundle code, the dialog flow below runs. Any other code goes straight
            // to the order screen with a product line chosen from the code.
            if (mCode == 12) {
                // Every package except "HM_1" first gets the speed dialog; "HM_1" goes straight to
                // the selectpackage dialog in the else branch.
                if (!model.getCode().equals("HM_1")) {
                    Dialog mDialogShareData = new Dialog(getContext());
                    mDialogShareData.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mDialogShareData.setContentView(R.layout.dialog_home_combo);
                    // Not cancelable, so the dialog closes only through its two text buttons.
                    mDialogShareData.setCancelable(false);
                    TextView tvCancel = mDialogShareData.findViewById(R.id.tvCancel);
                    TextView tvShare = mDialogShareData.findViewById(R.id.tvShare);

                    RadioGroup rdGroup = mDialogShareData.findViewById(R.id.rdHomeCombo);
                    RadioButton rdSpeed1 = mDialogShareData.findViewById(R.id.rdTocDo1);
                    RadioButton rdSpeed2 = mDialogShareData.findViewById(R.id.rdTocDo2);

                    TextView tvDataHienTai = mDialogShareData.findViewById(R.id.tvDataHienTai);
                    // The header text fills the tv_dang_ky_home_combo template with the package
                    // name and internet speed.
                    tvDataHienTai.setText(String.format(getContext().getString(R.string.tv_dang_ky_home_combo), model.getName(), model.getInternetSpeed()));
                    // The first speed option shows the package's own speed and price; the second
                    // keeps its text from the layout.
                    rdSpeed1.setText(String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                    // Either button of the speed dialog closes it and opens the same selectpackage
                    // dialog. The tvShare handler further down repeats this flow.
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialogShareData.dismiss();
                            Dialog mDialogChuky = new Dialog(getContext());
                            mDialogChuky.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            mDialogChuky.setContentView(R.layout.dialog_hc_selectpackage);
                            mDialogChuky.setCancelable(false);
                            TextView tvCancelPack = mDialogChuky.findViewById(R.id.tvCancel);
                            TextView tvSharePack = mDialogChuky.findViewById(R.id.tvShare);

                            RadioGroup rdGroupPack = mDialogChuky.findViewById(R.id.rdHomeCombo);
                            RadioButton rdpack1 = mDialogChuky.findViewById(R.id.rdpack1);
                            RadioButton rdpack2 = mDialogChuky.findViewById(R.id.rdpack2);
                            RadioButton rdpack3 = mDialogChuky.findViewById(R.id.rdpack3);

                            tvSharePack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mDialogChuky.dismiss();
                                    // rdpack1 leads to an account-check alert before ordering. Any
                                    // other state orders directly, adding chu_ky_thang for rdpack2
                                    // or rdpack3 and leaving it out when neither is checked.
                                    if (rdpack1.isChecked()) {
                                        Dialog dialogCheckAcount = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
                                        dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialogCheckAcount.setCancelable(false);
                                        dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);
                                        // Dims the screen behind the alert to 0.6; the flag is
                                        // needed for the dim amount to take effect.
                                        WindowManager.LayoutParams lp = dialogCheckAcount.getWindow().getAttributes();
                                        lp.dimAmount = 0.6f;
                                        dialogCheckAcount.getWindow().setAttributes(lp);
                                        dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                        RelativeLayout rlbtnConfirm = dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                        RelativeLayout rlbtnCancel = dialogCheckAcount.findViewById(R.id.rlButtonCancel);
                                        rlbtnConfirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogCheckAcount.dismiss();
                                                // The order screen is prefilled from saved
                                                // preferences, each read with an empty default, and
                                                // gets the package code as product_name.
                                                CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                                                Bundle args = new Bundle();
                                                args.putString("full_name", SharePref.read("full_name", ""));
                                                args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                args.putString("address", SharePref.read("address", ""));
                                                args.putString("email", SharePref.read("email", ""));
                                                args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                // "0" is sent as is_chi_tiet on every order path in
                                                // this class.
                                                args.putString("is_chi_tiet", "0");
                                                args.putString("product_line", "homebundle");
                                                args.putString("product_name", model.getCode());
                                                // The note is the tv_toc_do_demo template filled
                                                // with speed and price, as in the dialog text above.
                                                args.putString("ghi_chu_nang_cap", String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                                createOrderFragment.setArguments(args);
                                                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);
                                            }
                                        });

                                        rlbtnCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Cancelling the account check opens the home combo
                                                // registration screen before the alert is dismissed.
                                                FragmentRegisterHomeCombo fragmentRegisterHomeCombo = new FragmentRegisterHomeCombo();
                                                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(fragmentRegisterHomeCombo, fragmentRegisterHomeCombo.TAG);
                                                dialogCheckAcount.dismiss();
                                            }
                                        });
                                        dialogCheckAcount.show();
                                    } else {
                                        // A direct order for rdpack2, rdpack3 or no choice. It
                                        // carries the same speed and price note as the confirm
                                        // path, plus the chu_ky_thang text when one was picked.
                                        CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                                        Bundle args = new Bundle();
                                        args.putString("full_name", SharePref.read("full_name", ""));
                                        args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                        args.putString("address", SharePref.read("address", ""));
                                        args.putString("email", SharePref.read("email", ""));
                                        args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                        args.putString("is_chi_tiet", "0");
                                        args.putString("product_line", "homebundle");
                                        args.putString("ghi_chu_nang_cap", String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                        args.putString("product_name", model.getCode());
                                        // rdpack2 maps to the tv_chu_ky_6_thang text and rdpack3
                                        // to tv_chu_ky_12_thang.
                                        if(rdpack2.isChecked()){
                                            args.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_6_thang));
                                        }else if(rdpack3.isChecked()){
                                            args.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_12_thang));
                                        }
                                        args.putString("product_name", model.getCode());
                                        createOrderFragment.setArguments(args);
                                        ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);
                                    }
                                }
                            });

                            tvCancelPack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mDialogChuky.dismiss();
                                }
                            });
                            mDialogChuky.show();
                        }
                    });

                    // Same flow as the tvCancel handler above: close the speed dialog, then open
                    // the selectpackage dialog with identical handling of its choices.
                    tvShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialogShareData.dismiss();
                            Dialog mDialogChuky = new Dialog(getContext());
                            mDialogChuky.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            mDialogChuky.setContentView(R.layout.dialog_hc_selectpackage);
                            mDialogChuky.setCancelable(false);
                            TextView tvCancelPack = mDialogChuky.findViewById(R.id.tvCancel);
                            TextView tvSharePack = mDialogChuky.findViewById(R.id.tvShare);

                            RadioGroup rdGroupPack = mDialogChuky.findViewById(R.id.rdHomeCombo);
                            RadioButton rdpack1 = mDialogChuky.findViewById(R.id.rdpack1);
                            RadioButton rdpack2 = mDialogChuky.findViewById(R.id.rdpack2);
                            RadioButton rdpack3 = mDialogChuky.findViewById(R.id.rdpack3);

                            tvSharePack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mDialogChuky.dismiss();
                                    if (rdpack1.isChecked()) {
                                        Dialog dialogCheckAcount = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
                                        dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialogCheckAcount.setCancelable(false);
                                        dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);
                                        WindowManager.LayoutParams lp = dialogCheckAcount.getWindow().getAttributes();
                                        lp.dimAmount = 0.6f;
                                        dialogCheckAcount.getWindow().setAttributes(lp);
                                        dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                        RelativeLayout rlbtnConfirm = dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                        RelativeLayout rlbtnCancel = dialogCheckAcount.findViewById(R.id.rlButtonCancel);
                                        rlbtnConfirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogCheckAcount.dismiss();
                                                CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                                                Bundle args = new Bundle();
                                                args.putString("full_name", SharePref.read("full_name", ""));
                                                args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                args.putString("address", SharePref.read("address", ""));
                                                args.putString("email", SharePref.read("email", ""));
                                                args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                args.putString("is_chi_tiet", "0");
                                                args.putString("product_line", "homebundle");
                                                args.putString("product_name", model.getCode());
                                                // As on the tvCancel path, the note is the
                                                // tv_toc_do_demo text with the package's speed and
                                                // price.
                                                args.putString("ghi_chu_nang_cap", String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                                createOrderFragment.setArguments(args);
                                                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);
                                            }
                                        });

                                        rlbtnCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                FragmentRegisterHomeCombo fragmentRegisterHomeCombo = new FragmentRegisterHomeCombo();
                                                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(fragmentRegisterHomeCombo, fragmentRegisterHomeCombo.TAG);
                                                dialogCheckAcount.dismiss();
                                            }
                                        });
                                        dialogCheckAcount.show();
                                    } else {
                                        CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                                        Bundle args = new Bundle();
                                        args.putString("full_name", SharePref.read("full_name", ""));
                                        args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                        args.putString("address", SharePref.read("address", ""));
                                        args.putString("email", SharePref.read("email", ""));
                                        args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                        args.putString("is_chi_tiet", "0");
                                        args.putString("product_line", "homebundle");
                                        // Same arguments as the direct order on the tvCancel path,
                                        // including the chu_ky_thang choice below.
                                        args.putString("ghi_chu_nang_cap", String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                        args.putString("product_name", model.getCode());
                                        if(rdpack2.isChecked()){
                                            args.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_6_thang));
                                        }else if(rdpack3.isChecked()){
                                            args.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_12_thang));
                                        }
                                        args.putString("product_name", model.getCode());
                                        createOrderFragment.setArguments(args);
                                        ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);
                                    }
                                }
                            });
                            tvCancelPack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mDialogChuky.dismiss();
                                }
                            });
                            mDialogChuky.show();
                        }
                    });
                    mDialogShareData.show();
                } else {
                    // For "HM_1" the speed dialog is skipped. Orders from this branch carry no
                    // ghi_chu_nang_cap note, unlike those from the other packages.
                    Dialog mDialogChuky = new Dialog(getContext());
                    mDialogChuky.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mDialogChuky.setContentView(R.layout.dialog_hc_selectpackage);
                    mDialogChuky.setCancelable(false);
                    TextView tvCancelPack = mDialogChuky.findViewById(R.id.tvCancel);
                    TextView tvSharePack = mDialogChuky.findViewById(R.id.tvShare);

                    RadioGroup rdGroupPack = mDialogChuky.findViewById(R.id.rdHomeCombo);
                    RadioButton rdpack1 = mDialogChuky.findViewById(R.id.rdpack1);
                    RadioButton rdpack2 = mDialogChuky.findViewById(R.id.rdpack2);
                    RadioButton rdpack3 = mDialogChuky.findViewById(R.id.rdpack3);

                    tvSharePack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialogChuky.dismiss();
                            // rdpack1 again goes through the account-check alert; rdpack2 and
                            // rdpack3 order directly with their chu_ky_thang text.
                            if (rdpack1.isChecked()) {
                                Dialog dialogCheckAcount = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
                                dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogCheckAcount.setCancelable(false);
                                dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);
                                WindowManager.LayoutParams lp = dialogCheckAcount.getWindow().getAttributes();
                                lp.dimAmount = 0.6f;
                                dialogCheckAcount.getWindow().setAttributes(lp);
                                dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                RelativeLayout rlbtnConfirm = dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                RelativeLayout rlbtnCancel = dialogCheckAcount.findViewById(R.id.rlButtonCancel);
                                rlbtnConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogCheckAcount.dismiss();
                                        // The confirm path orders with the profile fields and the
                                        // package code only.
                                        CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                                        Bundle args = new Bundle();
                                        args.putString("full_name", SharePref.read("full_name", ""));
                                        args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                        args.putString("address", SharePref.read("address", ""));
                                        args.putString("email", SharePref.read("email", ""));
                                        args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                        args.putString("is_chi_tiet", "0");
                                        args.putString("product_line", "homebundle");
                                        args.putString("product_name", model.getCode());
                                        createOrderFragment.setArguments(args);
                                        ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);
                                    }
                                });

                                rlbtnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Cancel opens the home combo registration screen, as in
                                        // the other branches.
                                        FragmentRegisterHomeCombo fragmentRegisterHomeCombo = new FragmentRegisterHomeCombo();
                                        ((MainActivity) getContext()).addFragmentWithoutBaseFragment(fragmentRegisterHomeCombo, fragmentRegisterHomeCombo.TAG);
                                        dialogCheckAcount.dismiss();
                                    }
                                });
                                dialogCheckAcount.show();
                            } else {
                                // A direct order; chu_ky_thang is added only when rdpack2 or
                                // rdpack3 is checked.
                                CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                                Bundle args = new Bundle();
                                args.putString("full_name", SharePref.read("full_name", ""));
                                args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                args.putString("address", SharePref.read("address", ""));
                                args.putString("email", SharePref.read("email", ""));
                                args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                args.putString("is_chi_tiet", "0");
                                args.putString("product_line", "homebundle");
                                args.putString("product_name", model.getCode());
                                if(rdpack2.isChecked()){
                                    args.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_6_thang));
                                }else if(rdpack3.isChecked()){
                                    args.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_12_thang));
                                }
                                args.putString("product_name", model.getCode());
                                createOrderFragment.setArguments(args);
                                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);
                            }
                        }
                    });
                    tvCancelPack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialogChuky.dismiss();
                        }
                    });
                    mDialogChuky.show();
                }
            } else {
                // Non-home-bundle codes skip the dialogs: 3 maps to mytv, 8 to fiber, 9 to phone
                // and 11 to hometv. Any other code sends no product_line.
                CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                Bundle args = new Bundle();
                args.putString("full_name", SharePref.read("full_name", ""));
                args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                args.putString("address", SharePref.read("address", ""));
                args.putString("email", SharePref.read("email", ""));
                args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                args.putString("is_chi_tiet", "0");
                if (mCode == 3) {
                    args.putString("product_line", "mytv");
                } else if (mCode == 8) {
                    args.putString("product_line", "fiber");
                } else if (mCode == 9) {
                    args.putString("product_line", "phone");
                } else if (mCode == 11) {
                    args.putString("product_line", "hometv");
                } else if (mCode == 12) {
                    args.putString("product_line", "homebundle");
                }
                args.putString("product_name", model.getCode());
                createOrderFragment.setArguments(args);
                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);
            }


        } else {
            // Shows the not-logged-in notice, whose button opens LoginActivity.
            setNotifyRequired(getContext().getString(R.string.tv_not_login_yet));
        }
    }

    /**
     * Huy  internet va TV
     */
    private void onUnregisterInternetAndTV(ServiceDetailListModel.ServiceDetailListModelResult result, int pos) {
        // Checks run in order: empty session, then empty msisdn, then the map dialog. Both fields
        // must be non-null, since equals is called on them, and they come from onInitData.
        if (sessionId.equals("") || sessionId.length() <= 0) {
            DialogUtils.showDialogLogin(getContext(), ((MainActivity) getContext()).getString(R.string.message_alert_login));
        } else if (msisdn.equals("")) {
            // With a session but no msisdn, an account dialog is shown. Only its rlButtonLogin
            // view opens account management at index 0.
            DialogUtils.showDialogQuanLyTaiKhoan(getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.rlButtonLogin) {
                        ManageAccountFragment manageAccountFragment = ManageAccountFragment.newInstance(0);
                        ((MainActivity) getContext()).addFragmentWithoutBaseFragment(manageAccountFragment, manageAccountFragment.getClass().getName());
                    }
                }
            });
        } else if (((MainActivity) getContext()).getCurrentFragment() instanceof ServiceDetailHomeBundleFragment) {
            // When this fragment is on top, or the code is home bundle, the user gets the map
            // dialog; this path makes no cancel request.
            DialogUtils.showDialogToMap(getContext());
        } else if (mCode == 12) {
            DialogUtils.showDialogToMap(getContext());
        }
    }


    /**
     * A cancelable notice with a transparent window background. It shows the given message, and
     * its button closes the notice and starts LoginActivity.
     */
    private void setNotifyRequired(String mes) {
        final Dialog mNoticeDialog = new Dialog(getContext());
        mNoticeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mNoticeDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        mNoticeDialog.setContentView(R.layout.notify_msg);
        TextView textNotify = mNoticeDialog.findViewById(R.id.textNotify);
        Button btnLogin = mNoticeDialog.findViewById(R.id.btnLogin);
        textNotify.setText(mes);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNoticeDialog.dismiss();
                Intent intent = new Intent(getContext(), LoginActivity.class);
                getContext().startActivity(intent);
            }
        });
        mNoticeDialog.setCancelable(true);
        mNoticeDialog.show();
    }

    /**
     * false gives the sDangKyDv label in orange on rounded_corner_button; true gives the sHuyDv
     * label in red on background_stroke_roi_nhom.
     */
    private void changeStatusButtonService(Button button, boolean actived) {
        if (!actived) {
            button.setText(getContext().getResources().getString(R.string.sDangKyDv));
            button.setTextColor(getContext().getResources().getColor(R.color.orange));
            button.setBackgroundDrawable(getContext().getDrawable(R.drawable.rounded_corner_button));
        } else {
            button.setText(getContext().getResources().getString(R.string.sHuyDv));
            button.setTextColor(getContext().getResources().getColor(R.color.red));
            button.setBackgroundDrawable(getContext().getDrawable(R.drawable.background_stroke_roi_nhom));
        }
    }

}
