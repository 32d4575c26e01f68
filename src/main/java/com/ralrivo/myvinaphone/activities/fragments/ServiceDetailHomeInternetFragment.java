/*
 * Shows seven sections of service packages, each a vertical RecyclerView, and runs an
 * OTP-confirmed register and unregister flow for add-on packages. Each section loader reads a
 * static list in Constants first and calls the API only when that list is empty. It fills the
 * static list from the response, shows at most three items plus any the user already has, and
 * reveals a see-detail button when more exist. The adapters must be built before the loaders run,
 * since loaders notify them. An add-on click stores package data, sends an OTP and starts SMS User
 * Consent; the consent result fills the dialog, and the AddOnOTPChangeEvent it leads to triggers
 * the register or unregister call.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailHomeTVFragment;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.AddOnOTPChangeEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeMsisdnGoiCuocEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent1;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel.ServiceDetailListModelResult;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServiceMyTVAddOnPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentPackageInternetAndTelevisionBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the register and unregister click listener required by ServiceDetailInsideAdapter. It
 * also subscribes to EventBus for account changes and OTP entry, so its lifetime spans
 * onViewCreated to onDestroyView.
 */
public class ServiceDetailHomeInternetFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {
    /**
     * Fetched in onViewCreated and fetched again in onChangeMsisdn; every loader and the OTP and
     * add-on calls go through it.
     */
    private APIService apiService;
    /**
     * Starts from the application's static session and is replaced from SharePref "login_session"
     * when the account changes. Requests carry it only when it is non-null and non-empty.
     */
    private String sessionId;
    View view;
    private FragmentPackageInternetAndTelevisionBinding binding;
    /**
     * Each section keeps three lists. The plain list is the one handed to its adapter, so changing
     * it and calling notifyDataSetChanged redraws the section. The Temp list holds the full set
     * being sliced. The Pick list holds the items chosen for comparison.
     */
    private ArrayList<ServiceDetailListModelResult> mModeListHomeCome = new ArrayList<>();
    /**
     * Filled from the static cache or the response; items moved into the display list are removed
     * from here in the combo loader.
     */
    private ArrayList<ServiceDetailListModelResult> mModelListHomeComboTemp = new ArrayList<>();
    /**
     * Holds at most MAXIMUM_ITEM_TO_COMPARE entries, kept in step with numCountItemHomeCombo by
     * the listener in setupViewpagerHomeCombo.
     */
    private ArrayList<ServiceDetailListModelResult> mModelListHomeComboPick = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListHomeMobi = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListHomeMobiTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListHomeMobiPick = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListHomeTv = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListHomeTvTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListHomeTvPick = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListHomeInternet = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListHomeInternetTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListHomeInternetPick = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListMyTv = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListMyTvTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListMyTvPick = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListMyTvNet = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListMyTvNetTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListMyTvNetPick = new ArrayList<>();
    /**
     * The add-on list is the one indexed by the pos argument of onRegisterAddOn and
     * onUnRegisterAddOn, so it must still hold the same items when the server answers.
     */
    private ArrayList<ServiceDetailListModelResult> mModelListMyTvAddon = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListMyTvAddonTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListMyTvAddonPick = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListCodinh = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListCodinhTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModelResult> mModelListCodinhPick = new ArrayList<>();
    /**
     * One adapter per section. Each is recreated by its setupViewpager method, including from
     * onChangeMsisdn, and always bound to the same backing list instance.
     */
    private ServiceDetailInsideAdapter mAdapterHomeCombo, mAdapterHomeMobi, mAdapterHomeTV, mAdapterHomeInternet, mAdapterMyTv, mAdapterMyTvNet, mAdapterMyTvAddOn, mAdapterMyTvCoDinh;
    EventBus bus;
    /**
     * Passed to every province-aware loader and sent only when non-empty; a null value would throw
     * on the equals call in those loaders.
     */
    private String mProvinceId = "21";
    /**
     * Upper bound on simultaneously picked items per section; a third pick evicts the oldest one.
     */
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * Per section, the count of currently picked items and the display-list positions of the first
     * and second picks. Positions index the display list, not the Temp list.
     */
    private int numCountItemHomeCombo = 0, firstPosHomeCombo, secondPosHomeCombo;
    private int numCountItemHomeMobi = 0, firstPosHomeMobi, secondPosHomeMobi;
    private int numCountItemHomeTV = 0, firstPosHomeTV, secondPosHomeTV;
    private int numCountItemHomeInternet = 0, firstPosHomeInternet, secondPosHomeInternet;
    private int numCountItemMyTV = 0, firstPosMyTV, secondPosMyTV;
    private int numCountItemMyTVNet = 0, firstPosMyTVNet, secondPosMyTVNet;
    private int numCountItemStableWired = 0, firstPosStableWired, secondPosStableWired;
    /**
     * Starts from the application's static number. onChangeMsisdn rereads it, and
     * onAddOnOTPChangeEvent overwrites it with the number from the OTP dialog, which then goes
     * into add-on requests as the contact.
     */
    private String msisdn;
    private String mOTP;
    /**
     * packageId, packageType and position are captured by the register and unregister click
     * handlers and read later by onAddOnOTPChangeEvent, so a click must precede the OTP event.
     */
    private String packageId;
    private String packageType;
    private int position;
    private ServiceFragment.MyPagerAdapter.IPackageFragment iPackageFragment;
    /**
     * Scroll offsets saved when a section is expanded and restored when it is collapsed again by
     * its loadMore method.
     */
    private int scrollPosHomeInternet, scrollPosMyTV, scrollPosMyTVNet, scrollPosHomeTV, scrollPosHomeMobi;
    private String isTraSau;
    /**
     * Sent as the account in add-on list, register and unregister requests, and only when
     * non-empty.
     */
    private String mAccountMyTV = AppVNPT.ACCOUNT_MYTV;
    /**
     * The SMS consent receiver currently registered with the context, or null. postSendOTP
     * replaces it, and onDestroyView unregisters it and clears it.
     */
    private BroadcastReceiver mSmsReceiver;


    @Override
    public int getFrameContainer() {
        // Layout resource inflated for this fragment; the binding in onViewCreated is bound to the
        // view created from it.
        return R.layout.fragment_package_internet_and_television;
    }

    @Override
    public boolean isShowBackButton() {
        // Asks the base fragment to show a back button for this screen.
        return true;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Sends an analytics event with value 1 each time the fragment becomes visible to the user,
     * for example when its pager page is selected; hiding it sends nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AppVNPT.getInstance().sendEventLog("So_luot_vao_man_hinh_Goi_cuoc_Truyen_hình", "onClick", 1);
        }
    }


    /**
     * Wires the binding, services and event bus, builds all adapters, then loads each section
     * whose display list is empty. Because the list fields belong to the fragment instance, a view
     * recreated on the same instance rebinds new adapters to lists that may already hold data. The
     * size checks then skip reloading those sections.
     */
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: setLayoutView, setOnClickListener and every setupViewpager method
        // dereference binding.
        binding = FragmentPackageInternetAndTelevisionBinding.bind(view);
        // Obtained before any loader runs, because the CoDinh, HomeMobi, MyTv and MyTvNet loaders
        // call it without a null check.
        apiService = APIUtils.getSOService();
        sessionId = AppVNPT.API_SESSION_ID;
        msisdn = AppVNPT.API_MSISDN;
        bus = EventBus.getDefault();
        // Paired with bus.unregister in onDestroyView; EventBus refuses a second registration of
        // the same subscriber, so the pairing has to stay intact.
        bus.register(this);
        // The setup calls must come before the loaders below, because getListDataCoDinh,
        // getListDataMyTv and getListDataMyTvNet call notifyDataSetChanged on their adapters
        // without checking them for null.
        setLayoutView();
        setOnClickListener();
        setupViewpagerHomeCombo();
        setupViewpagerHomemobi();
        setupViewpagerHomeTv();
        setupViewpagerHomeInternet();
        setupViewpagerMyTv();
        setupViewpagerMyTvNet();
        setupViewPagerCoDinh();
        // Loads only sections with nothing shown yet, for example on first creation; the lists are
        // created at field initialisation, so the null checks always pass.
        if (mModeListHomeCome != null && mModeListHomeCome.size() == 0) {
            getListDataHomeCombo(mProvinceId);
        }
        if (mModelListHomeMobi != null && mModelListHomeMobi.size() == 0) {
            getListDataHomeMobi();
        }
        if (mModelListHomeTv != null && mModelListHomeTv.size() == 0) {
            getListDataHomeTv(mProvinceId);
        }
        if (mModelListHomeInternet != null && mModelListHomeInternet.size() == 0) {
            getListDataHomeInternet(mProvinceId);
        }
        if (mModelListMyTv != null && mModelListMyTv.size() == 0) {
            getListDataMyTv(mProvinceId);
        }
        if (mModelListMyTvNet != null && mModelListMyTvNet.size() == 0) {
            getListDataMyTvNet(mProvinceId);
        }
        if (mModelListCodinh != null && mModelListCodinh.size() == 0) {
            getListDataCoDinh(mProvinceId);
        }
        this.view = view;
    }

    /**
     * Wires the same two actions for each of the seven sections: the compare box opens that
     * section's detail fragment with newInstance(true), and the see-detail button opens it with
     * newInstance(false).
     */
    private void setOnClickListener() {
        // Forcing the box back to unchecked on every change makes cbCompare act as a button that
        // never stays ticked, so only its click listener below matters.
        binding.ltHomeCombo.cbCompare.setOnCheckedChangeListener((buttonView, isChecked) -> binding.ltHomeCombo.cbCompare.setChecked(false));
        binding.ltHomeCombo.cbCompare.setOnClickListener(view -> {
            // The final argument of showNext is true for every navigation in this method, as is
            // the horizontal animation.
            showNext(ServiceDetailHomeBundleFragment.newInstance(true), AnimationType.Horizontal, true);
        });
        binding.ltHomeCombo.clBtnSeeDetail.setOnClickListener(view -> {
            showNext(ServiceDetailHomeBundleFragment.newInstance(false), AnimationType.Horizontal, true);
        });
        binding.ltHomeMobi.cbCompare.setOnCheckedChangeListener((buttonView, isChecked) -> binding.ltHomeMobi.cbCompare.setChecked(false));
        binding.ltHomeMobi.cbCompare.setOnClickListener(view -> {
            showNext(ServiceDetailFamilyFragment.newInstance(true), AnimationType.Horizontal, true);
        });
        binding.ltHomeMobi.clBtnSeeDetail.setOnClickListener(view -> {
            showNext(ServiceDetailFamilyFragment.newInstance(false), AnimationType.Horizontal, true);
        });
        binding.ltHomeTV.cbCompare.setOnCheckedChangeListener((buttonView, isChecked) -> binding.ltHomeTV.cbCompare.setChecked(false));
        binding.ltHomeTV.cbCompare.setOnClickListener(view -> {
            showNext(ServiceDetailHomeTVFragment.newInstance(true), AnimationType.Horizontal, true);
        });
        binding.ltHomeTV.clBtnSeeDetail.setOnClickListener(view -> {
            showNext(ServiceDetailHomeTVFragment.newInstance(false), AnimationType.Horizontal, true);
        });
        binding.ltHomeInternet.cbCompare.setOnCheckedChangeListener((buttonView, isChecked) -> binding.ltHomeInternet.cbCompare.setChecked(false));
        binding.ltHomeInternet.cbCompare.setOnClickListener(view -> {
            showNext(ServiceDetailVungFragment.newInstance(true), AnimationType.Horizontal, true);
        });
        binding.ltHomeInternet.clBtnSeeDetail.setOnClickListener(view -> {
            showNext(ServiceDetailVungFragment.newInstance(false), AnimationType.Horizontal, true);
        });
        binding.ltMyTV.cbCompare.setOnCheckedChangeListener((buttonView, isChecked) -> binding.ltMyTV.cbCompare.setChecked(false));
        binding.ltMyTV.cbCompare.setOnClickListener(view -> {
            showNext(ServiceDetailMyTVFragment.newInstance(true), AnimationType.Horizontal, true);
        });
        binding.ltMyTV.clBtnSeeDetail.setOnClickListener(view -> {
            showNext(ServiceDetailMyTVFragment.newInstance(false), AnimationType.Horizontal, true);
        });
        binding.ltMyTVNet.cbCompare.setOnCheckedChangeListener((buttonView, isChecked) -> binding.ltMyTVNet.cbCompare.setChecked(false));
        binding.ltMyTVNet.cbCompare.setOnClickListener(view -> {
            showNext(ServiceDetailMyTVNetFragment.newInstance(true), AnimationType.Horizontal, true);
        });
        binding.ltMyTVNet.clBtnSeeDetail.setOnClickListener(view -> {
            showNext(ServiceDetailMyTVNetFragment.newInstance(false), AnimationType.Horizontal, true);
        });
        binding.ltStableWired.cbCompare.setOnCheckedChangeListener((buttonView, isChecked) -> binding.ltStableWired.cbCompare.setChecked(false));
        binding.ltStableWired.cbCompare.setOnClickListener(view -> {
            showNext(ServiceDetailCoDinhFragment.newInstance(true), AnimationType.Horizontal, true);
        });
        binding.ltStableWired.clBtnSeeDetail.setOnClickListener(view -> {
            showNext(ServiceDetailCoDinhFragment.newInstance(false), AnimationType.Horizontal, true);
        });
    }

    /**
     * Toggles the combo section between its first three cached items and the full cached list. The
     * cache is split by index: with five cached items, indexes 0 to 2 form the first group and 3
     * to 4 the rest. Expanding appends the rest to whatever is shown, so it assumes the display
     * currently holds exactly the first three; expanding twice would add the tail again.
     */
    private void loadMoreHomebo(boolean isLoadMore) {
        ArrayList<ServiceDetailListModelResult> lstMoreItem = new ArrayList<>();
        ArrayList<ServiceDetailListModelResult> lstFirstItem = new ArrayList<>();
        for (int i = 0; i < Constants.LIST_SERVICE_HOMECOMBO.size(); i++) {
            if (i < 3) {
                lstFirstItem.add(Constants.LIST_SERVICE_HOMECOMBO.get(i));
            } else {
                lstMoreItem.add(Constants.LIST_SERVICE_HOMECOMBO.get(i));
            }
        }

        if (isLoadMore) {
            mModeListHomeCome.addAll(lstMoreItem);
        } else {
            mModeListHomeCome.clear();
            mModeListHomeCome.addAll(lstFirstItem);
        }
        mAdapterHomeCombo.notifyDataSetChanged();
        // The height is only logged here; this method always scrolls back to the top afterwards.
        int height = getResources().getDisplayMetrics().heightPixels;
        Log.d("thainh", "hiehght " + height);
        binding.scrollView.scrollTo(0, 0);
    }

    /**
     * Same split as loadMoreHomebo over the HomeMobi cache. Expanding records the current scroll
     * offset, and collapsing scrolls back to it, so the user returns to where they pressed expand.
     */
    private void loadMoreHomeMobi(boolean isLoadMore) {
        ArrayList<ServiceDetailListModelResult> lstMoreItem = new ArrayList<>();
        ArrayList<ServiceDetailListModelResult> lstFirstItem = new ArrayList<>();
        for (int i = 0; i < Constants.LIST_SERVICE_HOMEMOBI.size(); i++) {
            if (i < 3) {
                lstFirstItem.add(Constants.LIST_SERVICE_HOMEMOBI.get(i));
            } else {
                lstMoreItem.add(Constants.LIST_SERVICE_HOMEMOBI.get(i));
            }
        }

        if (isLoadMore) {
            mModelListHomeMobi.addAll(lstMoreItem);
            // Read before notifyDataSetChanged, so it records the position before the list grows.
            scrollPosHomeMobi = binding.scrollView.getScrollY();
        } else {
            mModelListHomeMobi.clear();
            mModelListHomeMobi.addAll(lstFirstItem);
            // Restores the offset saved by the last expand; before any expand the field is 0 and
            // this scrolls to the top.
            binding.scrollView.scrollTo(0, scrollPosHomeMobi);
        }
        mAdapterHomeMobi.notifyDataSetChanged();

    }

    /**
     * Same expand and collapse behaviour as loadMoreHomeMobi, using the HomeTV cache and
     * scrollPosHomeTV.
     */
    private void loadMoreHomeTV(boolean isLoadMore) {
        ArrayList<ServiceDetailListModelResult> lstMoreItem = new ArrayList<>();
        ArrayList<ServiceDetailListModelResult> lstFirstItem = new ArrayList<>();
        for (int i = 0; i < Constants.LIST_SERVICE_HOMETV.size(); i++) {
            if (i < 3) {
                lstFirstItem.add(Constants.LIST_SERVICE_HOMETV.get(i));
            } else {
                lstMoreItem.add(Constants.LIST_SERVICE_HOMETV.get(i));
            }
        }

        if (isLoadMore) {
            mModelListHomeTv.addAll(lstMoreItem);
            scrollPosHomeTV = binding.scrollView.getScrollY();
        } else {
            mModelListHomeTv.clear();
            mModelListHomeTv.addAll(lstFirstItem);
            binding.scrollView.scrollTo(0, scrollPosHomeTV);
        }
        mAdapterHomeTV.notifyDataSetChanged();

    }

    /**
     * Same expand and collapse behaviour as loadMoreHomeMobi, using the HomeInternet cache and
     * scrollPosHomeInternet.
     */
    private void loadMoreHomeInternet(boolean isLoadMore) {
        ArrayList<ServiceDetailListModelResult> lstMoreItem = new ArrayList<>();
        ArrayList<ServiceDetailListModelResult> lstFirstItem = new ArrayList<>();
        for (int i = 0; i < Constants.LIST_SERVICE_HOMEINTERNET.size(); i++) {
            if (i < 3) {
                lstFirstItem.add(Constants.LIST_SERVICE_HOMEINTERNET.get(i));
            } else {
                lstMoreItem.add(Constants.LIST_SERVICE_HOMEINTERNET.get(i));
            }
        }

        if (isLoadMore) {
            mModelListHomeInternet.addAll(lstMoreItem);
            scrollPosHomeInternet = binding.scrollView.getScrollY();
        } else {
            mModelListHomeInternet.clear();
            mModelListHomeInternet.addAll(lstFirstItem);
            binding.scrollView.scrollTo(0, scrollPosHomeInternet);
        }
        mAdapterHomeInternet.notifyDataSetChanged();

    }

    /**
     * Same split and scroll saving as the other sections, but it always finishes with a fixed
     * scroll that supersedes the restore done in the collapse branch.
     */
    private void loadMoreMyTV(boolean isLoadMore) {
        ArrayList<ServiceDetailListModelResult> lstMoreItem = new ArrayList<>();
        ArrayList<ServiceDetailListModelResult> lstFirstItem = new ArrayList<>();
        for (int i = 0; i < Constants.LIST_SERVICE_MYTV.size(); i++) {
            if (i < 3) {
                lstFirstItem.add(Constants.LIST_SERVICE_MYTV.get(i));
            } else {
                lstMoreItem.add(Constants.LIST_SERVICE_MYTV.get(i));
            }
        }


        if (isLoadMore) {
            mModelListMyTv.addAll(lstMoreItem);
            scrollPosMyTV = binding.scrollView.getScrollY();
        } else {
            mModelListMyTv.clear();
            mModelListMyTv.addAll(lstFirstItem);
            binding.scrollView.scrollTo(0, scrollPosMyTV);
        }

        mAdapterMyTv.notifyDataSetChanged();
        int height = getResources().getDisplayMetrics().heightPixels;
        Log.d("thainh", "hiehght " + height);
        // Scrolls to six sevenths of the screen height using integer arithmetic; a 1920-pixel-high
        // screen gives 11520 / 7 = 1645 pixels.
        binding.scrollView.scrollTo(0, (height * 6) / 7);

    }

    /**
     * Same expand and collapse behaviour as loadMoreHomeMobi, using the MyTVNet cache and
     * scrollPosMyTVNet.
     */
    private void loadMoreMyTVNet(boolean isLoadMore) {
        ArrayList<ServiceDetailListModelResult> lstMoreItem = new ArrayList<>();
        ArrayList<ServiceDetailListModelResult> lstFirstItem = new ArrayList<>();
        for (int i = 0; i < Constants.LIST_SERVICE_MYTVNET.size(); i++) {
            if (i < 3) {
                lstFirstItem.add(Constants.LIST_SERVICE_MYTVNET.get(i));
            } else {
                lstMoreItem.add(Constants.LIST_SERVICE_MYTVNET.get(i));
            }
        }

        if (isLoadMore) {
            mModelListMyTvNet.addAll(lstMoreItem);
            scrollPosMyTVNet = binding.scrollView.getScrollY();
        } else {
            mModelListMyTvNet.clear();
            mModelListMyTvNet.addAll(lstFirstItem);
            binding.scrollView.scrollTo(0, scrollPosMyTVNet);
        }
        mAdapterMyTvNet.notifyDataSetChanged();
    }

    /**
     * Same split as the others for the CoDinh cache, but it neither saves nor changes the scroll
     * position.
     */
    private void loadMoreCodinh(boolean isLoadMore) {
        ArrayList<ServiceDetailListModelResult> lstMoreItem = new ArrayList<>();
        ArrayList<ServiceDetailListModelResult> lstFirstItem = new ArrayList<>();
        for (int i = 0; i < Constants.LIST_SERVICE_CODINH.size(); i++) {
            if (i < 3) {
                lstFirstItem.add(Constants.LIST_SERVICE_CODINH.get(i));
            } else {
                lstMoreItem.add(Constants.LIST_SERVICE_CODINH.get(i));
            }
        }

        if (isLoadMore) {
            mModelListCodinh.addAll(lstMoreItem);
        } else {
            mModelListCodinh.clear();
            mModelListCodinh.addAll(lstFirstItem);
        }
        mAdapterMyTvCoDinh.notifyDataSetChanged();

    }

    /**
     * Every section gets the same illustration and its own title string, so the layouts differ
     * only in title and list contents.
     */
    private void setLayoutView() {
        binding.ltHomeCombo.ivContent.setImageResource(R.drawable.ic_datapackage_internetandtv_content);
        binding.ltHomeCombo.tvTitle.setText(getResources().getString(R.string.tv_home_combo));

        binding.ltHomeMobi.ivContent.setImageResource(R.drawable.ic_datapackage_internetandtv_content);
        binding.ltHomeMobi.tvTitle.setText(getResources().getString(R.string.tv_home_mobi));

        binding.ltHomeTV.ivContent.setImageResource(R.drawable.ic_datapackage_internetandtv_content);
        binding.ltHomeTV.tvTitle.setText(getResources().getString(R.string.tv_home_tv));

        binding.ltHomeInternet.ivContent.setImageResource(R.drawable.ic_datapackage_internetandtv_content);
        binding.ltHomeInternet.tvTitle.setText(getResources().getString(R.string.tv_home_internet_tab));

        binding.ltMyTV.ivContent.setImageResource(R.drawable.ic_datapackage_internetandtv_content);
        binding.ltMyTV.tvTitle.setText(getResources().getString(R.string.tv_mytv));

        binding.ltMyTVNet.ivContent.setImageResource(R.drawable.ic_datapackage_internetandtv_content);
        binding.ltMyTVNet.tvTitle.setText(getResources().getString(R.string.tv_mytv_net));

        binding.ltStableWired.ivContent.setImageResource(R.drawable.ic_datapackage_internetandtv_content);
        binding.ltStableWired.tvTitle.setText(getResources().getString(R.string.tvCoDinh));
    }

    /**
     * Creates the combo adapter over mModeListHomeCome itself, so later changes to that list
     * appear after notifyDataSetChanged. Nested scrolling is disabled and the layout is vertical,
     * so the outer scrollView scrolls the whole page while the list lays out all its rows.
     * Disabling motion-event splitting keeps a multi-finger touch from reaching two rows at once.
     */
    private void setupViewpagerHomeCombo() {
        mAdapterHomeCombo = new ServiceDetailInsideAdapter(getMainActivity(), mModeListHomeCome, 12);
        binding.ltHomeCombo.recyclerView.setAdapter(mAdapterHomeCombo);
        binding.ltHomeCombo.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltHomeCombo.recyclerView.setHasFixedSize(true);
        binding.ltHomeCombo.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getMainActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltHomeCombo.recyclerView.setLayoutManager(linearLayout);
        // Tracks up to two picks for comparison. Example: ticking pos 0 gives count 1, first 0 and
        // Pick [A]; ticking pos 2 gives count 2, second 2 and Pick [A, B]. Ticking pos 4 raises
        // count to 3, removes the item at first (A) from Pick, calls setCheckItem on pos 0, drops
        // count to 2 and moves first to 2; second becomes 4 and Pick is [B, C]. Unticking
        // decrements the count and, when it was the first pick, promotes the second.
        mAdapterHomeCombo.setListener((serviceDetailListModelResult, pos, isCheck) -> {
            if (!isCheck) {
                numCountItemHomeCombo--;
                mModelListHomeComboPick.remove(serviceDetailListModelResult);
                if (pos == firstPosHomeCombo) {
                    firstPosHomeCombo = secondPosHomeCombo;
                }
            } else {
                numCountItemHomeCombo++;
                if (numCountItemHomeCombo > MAXIMUM_ITEM_TO_COMPARE) {
                    // Looks up the evicted item by position in the display list, so the positions
                    // must still match that list; reloading the section clears the list but not
                    // these counters or Pick.
                    mModelListHomeComboPick.remove(mModeListHomeCome.get(firstPosHomeCombo));
                    mAdapterHomeCombo.setCheckItem(firstPosHomeCombo, true);
                    numCountItemHomeCombo--;
                    firstPosHomeCombo = secondPosHomeCombo;
                }
                // After an eviction the count is back to 2, so the new pick always lands in the
                // second slot.
                if (numCountItemHomeCombo == 1) {
                    firstPosHomeCombo = pos;
                } else {
                    secondPosHomeCombo = pos;
                }
                mModelListHomeComboPick.add(serviceDetailListModelResult);
            }
        });
    }

    /**
     * Same adapter setup and two-item pick logic as setupViewpagerHomeCombo, over
     * mModelListHomeMobi and its own counters and Pick list.
     */
    private void setupViewpagerHomemobi() {
        mAdapterHomeMobi = new ServiceDetailInsideAdapter(getMainActivity(), mModelListHomeMobi, 5);
        binding.ltHomeMobi.recyclerView.setAdapter(mAdapterHomeMobi);
        binding.ltHomeMobi.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltHomeMobi.recyclerView.setHasFixedSize(true);
        binding.ltHomeMobi.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getMainActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltHomeMobi.recyclerView.setLayoutManager(linearLayout);
        mAdapterHomeMobi.setListener((serviceDetailListModelResult, pos, isCheck) -> {
            if (!isCheck) {
                numCountItemHomeMobi--;
                mModelListHomeMobiPick.remove(serviceDetailListModelResult);
                if (pos == firstPosHomeMobi) {
                    firstPosHomeMobi = secondPosHomeMobi;
                }
            } else {
                numCountItemHomeMobi++;
                if (numCountItemHomeMobi > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListHomeMobiPick.remove(mModelListHomeMobi.get(firstPosHomeMobi));
                    mAdapterHomeMobi.setCheckItem(firstPosHomeMobi, true);
                    numCountItemHomeMobi--;
                    firstPosHomeMobi = secondPosHomeMobi;
                }
                if (numCountItemHomeMobi == 1) {
                    firstPosHomeMobi = pos;
                } else {
                    secondPosHomeMobi = pos;
                }
                mModelListHomeMobiPick.add(serviceDetailListModelResult);
            }
        });
    }

    /**
     * Same adapter setup and two-item pick logic as setupViewpagerHomeCombo, over
     * mModelListHomeTv.
     */
    private void setupViewpagerHomeTv() {
        mAdapterHomeTV = new ServiceDetailInsideAdapter(getMainActivity(), mModelListHomeTv, 11);
        binding.ltHomeTV.recyclerView.setAdapter(mAdapterHomeTV);
        binding.ltHomeTV.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltHomeTV.recyclerView.setHasFixedSize(true);
        binding.ltHomeTV.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getMainActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltHomeTV.recyclerView.setLayoutManager(linearLayout);
        mAdapterHomeTV.setListener((serviceDetailListModelResult, pos, isCheck) -> {
            if (!isCheck) {
                numCountItemHomeTV--;
                mModelListHomeTvPick.remove(serviceDetailListModelResult);
                if (pos == firstPosHomeTV) {
                    firstPosHomeTV = secondPosHomeTV;
                }
            } else {
                numCountItemHomeTV++;
                if (numCountItemHomeTV > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListHomeTvPick.remove(mModelListHomeTv.get(firstPosHomeTV));
                    mAdapterHomeTV.setCheckItem(firstPosHomeTV, true);
                    numCountItemHomeTV--;
                    firstPosHomeTV = secondPosHomeTV;
                }
                if (numCountItemHomeTV == 1) {
                    firstPosHomeTV = pos;
                } else {
                    secondPosHomeTV = pos;
                }
                mModelListHomeTvPick.add(serviceDetailListModelResult);
            }
        });
    }

    /**
     * Same adapter setup and two-item pick logic as setupViewpagerHomeCombo, over
     * mModelListHomeInternet.
     */
    private void setupViewpagerHomeInternet() {
        mAdapterHomeInternet = new ServiceDetailInsideAdapter(getMainActivity(), mModelListHomeInternet, 8);
        binding.ltHomeInternet.recyclerView.setAdapter(mAdapterHomeInternet);
        binding.ltHomeInternet.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltHomeInternet.recyclerView.setHasFixedSize(true);
        binding.ltHomeInternet.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getMainActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltHomeInternet.recyclerView.setLayoutManager(linearLayout);
        mAdapterHomeInternet.setListener((serviceDetailListModelResult, pos, isCheck) -> {
            if (!isCheck) {
                numCountItemHomeInternet--;
                mModelListHomeInternetPick.remove(serviceDetailListModelResult);
                if (pos == firstPosHomeInternet) {
                    firstPosHomeInternet = secondPosHomeInternet;
                }
            } else {
                numCountItemHomeInternet++;
                if (numCountItemHomeInternet > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListHomeInternetPick.remove(mModelListHomeInternet.get(firstPosHomeInternet));
                    mAdapterHomeInternet.setCheckItem(firstPosHomeInternet, true);
                    numCountItemHomeInternet--;
                    firstPosHomeInternet = secondPosHomeInternet;
                }
                if (numCountItemHomeInternet == 1) {
                    firstPosHomeInternet = pos;
                } else {
                    secondPosHomeInternet = pos;
                }
                mModelListHomeInternetPick.add(serviceDetailListModelResult);
            }
        });
    }

    /**
     * Same adapter setup and two-item pick logic as setupViewpagerHomeCombo, over mModelListMyTv.
     */
    private void setupViewpagerMyTv() {
        mAdapterMyTv = new ServiceDetailInsideAdapter(getMainActivity(), mModelListMyTv, 3);
        binding.ltMyTV.recyclerView.setAdapter(mAdapterMyTv);
        binding.ltMyTV.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltMyTV.recyclerView.setHasFixedSize(true);
        binding.ltMyTV.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getMainActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltMyTV.recyclerView.setLayoutManager(linearLayout);
        mAdapterMyTv.setListener((serviceDetailListModelResult, pos, isCheck) -> {
            if (!isCheck) {
                numCountItemMyTV--;
                mModelListMyTvPick.remove(serviceDetailListModelResult);
                if (pos == firstPosMyTV) {
                    firstPosMyTV = secondPosMyTV;
                }
            } else {
                numCountItemMyTV++;
                if (numCountItemMyTV > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListMyTvPick.remove(mModelListMyTv.get(firstPosMyTV));
                    mAdapterMyTv.setCheckItem(firstPosMyTV, true);
                    numCountItemMyTV--;
                    firstPosMyTV = secondPosMyTV;
                }
                if (numCountItemMyTV == 1) {
                    firstPosMyTV = pos;
                } else {
                    secondPosMyTV = pos;
                }
                mModelListMyTvPick.add(serviceDetailListModelResult);
            }
        });
    }

    /**
     * Same adapter setup and two-item pick logic as setupViewpagerHomeCombo, over
     * mModelListMyTvNet.
     */
    private void setupViewpagerMyTvNet() {
        mAdapterMyTvNet = new ServiceDetailInsideAdapter(getMainActivity(), mModelListMyTvNet, 14);
        binding.ltMyTVNet.recyclerView.setAdapter(mAdapterMyTvNet);
        binding.ltMyTVNet.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltMyTVNet.recyclerView.setHasFixedSize(true);
        binding.ltMyTVNet.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getMainActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltMyTVNet.recyclerView.setLayoutManager(linearLayout);
        mAdapterMyTvNet.setListener((serviceDetailListModelResult, pos, isCheck) -> {
            if (!isCheck) {
                numCountItemMyTVNet--;
                mModelListMyTvNetPick.remove(serviceDetailListModelResult);
                if (pos == firstPosMyTVNet) {
                    firstPosMyTVNet = secondPosMyTVNet;
                }
            } else {
                numCountItemMyTVNet++;
                if (numCountItemMyTVNet > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListMyTvNetPick.remove(mModelListMyTvNet.get(firstPosMyTVNet));
                    mAdapterMyTvNet.setCheckItem(firstPosMyTVNet, true);
                    numCountItemMyTVNet--;
                    firstPosMyTVNet = secondPosMyTVNet;
                }
                if (numCountItemMyTVNet == 1) {
                    firstPosMyTVNet = pos;
                } else {
                    secondPosMyTVNet = pos;
                }
                mModelListMyTvNetPick.add(serviceDetailListModelResult);
            }
        });
    }

    /**
     * Same as the other setup methods over mModelListCodinh, except that nested scrolling is left
     * at its default here.
     */
    private void setupViewPagerCoDinh() {
        mAdapterMyTvCoDinh = new ServiceDetailInsideAdapter(getMainActivity(), mModelListCodinh, 9);
        binding.ltStableWired.recyclerView.setAdapter(mAdapterMyTvCoDinh);
        binding.ltStableWired.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltStableWired.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getMainActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltStableWired.recyclerView.setLayoutManager(linearLayout);
        mAdapterMyTvCoDinh.setListener((serviceDetailListModelResult, pos, isCheck) -> {
            if (!isCheck) {
                numCountItemStableWired--;
                mModelListCodinhPick.remove(serviceDetailListModelResult);
                if (pos == firstPosStableWired) {
                    firstPosStableWired = secondPosStableWired;
                }
            } else {
                numCountItemStableWired++;
                if (numCountItemStableWired > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListCodinhPick.remove(mModelListCodinh.get(firstPosStableWired));
                    mAdapterMyTvCoDinh.setCheckItem(firstPosStableWired, true);
                    numCountItemStableWired--;
                    firstPosStableWired = secondPosStableWired;
                }
                if (numCountItemStableWired == 1) {
                    firstPosStableWired = pos;
                } else {
                    secondPosStableWired = pos;
                }
                mModelListCodinhPick.add(serviceDetailListModelResult);
            }
        });
    }

    /**
     * Loads the CoDinh section. When the static cache already has items, they are used directly,
     * the first three are shown and no request is made. Otherwise it posts the request. A
     * successful response with a non-null result replaces the cache, shows the see-detail button
     * when there are more than three items, and shows the first three. With seven results the
     * cache holds seven, the button appears and three rows are shown.
     */
    public void getListDataCoDinh(String mProvinceId) {
        // Clearing and notifying first empties the section on screen while the data is fetched.
        mModelListCodinh.clear();
        mModelListCodinhTemp.clear();
        mAdapterMyTvCoDinh.notifyDataSetChanged();
        ServiceDetailListPostModel detailListPostModel = new ServiceDetailListPostModel();
        // The session and province are only set when present, so the request omits them rather
        // than sending empty values.
        if (sessionId != null && !sessionId.equals("")) {
            detailListPostModel.setSession(sessionId);
        }
        if (!mProvinceId.equals(""))
            detailListPostModel.setProvinceId(mProvinceId);
        // The cache is a static list, so it outlives this fragment; once filled, later calls,
        // including those from onChangeMsisdn, reuse it without contacting the server.
        if (Constants.LIST_SERVICE_CODINH.size() > 0) {
            showLoadingWithout();
            mModelListCodinhTemp.addAll(Constants.LIST_SERVICE_CODINH);
            // Math.min keeps a cache of fewer than three items from indexing past its end; a cache
            // of two shows two rows.
            for (int i = 0; i < Math.min(mModelListCodinhTemp.size(), 3); i++) {
                mModelListCodinh.add(mModelListCodinhTemp.get(i));
            }
            mAdapterMyTvCoDinh.notifyDataSetChanged();
            hideLoadingWithout();
            return;
        } else {
            showLoadingWithout();
            apiService.postGoiCuocCoDinh(detailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                // Clears again inside the callback because the lists may have been
                                // refilled by another call while this request was in flight.
                                mModelListCodinh.clear();
                                mModelListCodinhTemp.clear();
                                mAdapterMyTvCoDinh.notifyDataSetChanged();
                                hideLoadingWithout();
                                // Clears before adding, so the cache ends up equal to this
                                // response; an empty result leaves the cache empty, and the next
                                // call then goes to the network again.
                                Constants.LIST_SERVICE_CODINH.clear();
                                if (response.body().getResult().size() > 0) {
                                    Constants.LIST_SERVICE_CODINH.addAll(response.body().getResult());
                                }
                                // The button is only ever made visible here; when the cached
                                // branch serves the data, its visibility is left as the layout set
                                // it.
                                if (response.body().getResult().size() > 3) {
                                    binding.ltStableWired.clBtnSeeDetail.setVisibility(View.VISIBLE);
                                }
                                mModelListCodinhTemp.addAll(response.body().getResult());
                                for (int i = 0; i < Math.min(mModelListCodinhTemp.size(), 3); i++) {
                                    mModelListCodinh.add(mModelListCodinhTemp.get(i));
                                }

                            }
                        } else {
                            hideLoadingWithout();
                        }
                        mAdapterMyTvCoDinh.notifyDataSetChanged();
                    } catch (Exception e) {
                        hideLoadingWithout();
                        mAdapterMyTvCoDinh.notifyDataSetChanged();
                        if (isAdded()) {
                            showToast(getString(R.string.tv_da_co_loi));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    hideLoadingWithout();
                    isAdded();
                }
            });
        }
    }

    /**
     * Loads the combo section and moves the user's active packages to the top. An item is active
     * when its code, with "HM_" replaced by "HOME", is contained in any of the three SharePref
     * collections. Active items go to the front of the display list and out of Temp, then up to
     * three remaining items are appended. Two active and five inactive items therefore show five
     * rows: the two active, then three inactive.
     */
    public void getListDataHomeCombo(String mProvinceId) {
        if (mModeListHomeCome != null)
            mModeListHomeCome.clear();
        if (mModelListHomeComboTemp != null)
            mModelListHomeComboTemp.clear();
        if (mAdapterHomeCombo != null)
            mAdapterHomeCombo.notifyDataSetChanged();
        ServiceDetailListPostModel detailListPostModel = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            detailListPostModel.setSession(sessionId);
        }
        if (!mProvinceId.equals(""))
            detailListPostModel.setProvinceId(mProvinceId);
        if (Constants.LIST_SERVICE_HOMECOMBO.size() > 0) {
            showLoadingWithout();
            // Temp receives references to the cached objects, so setActived below also changes the
            // items held in the static cache.
            mModelListHomeComboTemp.addAll(Constants.LIST_SERVICE_HOMECOMBO);
            if (Constants.LIST_SERVICE_HOMECOMBO.size() == 0) {
                showToast(getString(R.string.tv_khong_cung_cap));
            }
            for (int i = 0; i < mModelListHomeComboTemp.size(); i++) {
                // When any of the three SharePref collections is null, this branch leaves every
                // item's active flag as it was.
                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                    if (SharePref.loadKMCB().contains(mModelListHomeComboTemp.get(i).getCode().replace("HM_", "HOME")) ||
                            SharePref.loadDataKMCB().contains(mModelListHomeComboTemp.get(i).getCode().replace("HM_", "HOME")) ||
                            SharePref.loadDatas().contains(mModelListHomeComboTemp.get(i).getCode().replace("HM_", "HOME"))) {
                        ServiceDetailListModelResult serviceDetailListModelResult = mModelListHomeComboTemp.get(i);
                        serviceDetailListModelResult.setActived(true);
                        // Inserting at index 0 reverses the order of active items: if the second
                        // and fourth cached items are active, the fourth is shown above the
                        // second.
                        mModeListHomeCome.add(0, serviceDetailListModelResult);
                        mModelListHomeComboTemp.remove(i);
                        // Stepping the index back after the removal keeps the loop from skipping
                        // the element that slid into slot i. With Temp [X, Y, Z] and Y active, Y
                        // is removed at i = 1, and i returns to 1 on the next pass, so Z is
                        // examined.
                        i--;
                    } else {
                        mModelListHomeComboTemp.get(i).setActived(false);
                    }
                }
            }
            // Only inactive items remain in Temp at this point, so the three-item cap applies to
            // them alone and active items are always shown in full.
            for (int i = 0; i < Math.min(mModelListHomeComboTemp.size(), 3); i++) {
                mModeListHomeCome.add(mModelListHomeComboTemp.get(i));
            }
            mAdapterHomeCombo.notifyDataSetChanged();
            hideLoadingWithout();
            return;
        } else {
            showLoadingWithout();
            if (apiService != null)
                apiService.postGoiHomeBundle(detailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
                    @Override
                    public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getResult() != null) {
                                    hideLoadingWithout();
                                    if (mModeListHomeCome != null)
                                        mModeListHomeCome.clear();
                                    if (mModelListHomeComboTemp != null)
                                        mModelListHomeComboTemp.clear();
                                    if (mAdapterHomeCombo != null)
                                        mAdapterHomeCombo.notifyDataSetChanged();
                                    Constants.LIST_SERVICE_HOMECOMBO.clear();
                                    if (response.body().getResult().size() > 0) {
                                        Constants.LIST_SERVICE_HOMECOMBO.addAll(response.body().getResult());
                                    }
                                    if (response.body().getResult().size() > 3) {
                                        binding.ltHomeCombo.clBtnSeeDetail.setVisibility(View.VISIBLE);
                                    }
                                    mModelListHomeComboTemp.addAll(response.body().getResult());
                                    if (response.body().getResult().size() == 0) {
                                        showToast(getString(R.string.tv_khong_cung_cap));
                                    }
                                    // Same active-item promotion as the cached branch, except that
                                    // here the inactive flag is set when the SharePref collections
                                    // are null, while items not found are left unchanged.
                                    for (int i = 0; i < mModelListHomeComboTemp.size(); i++) {
                                        if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                            if (SharePref.loadKMCB().contains(mModelListHomeComboTemp.get(i).getCode().replace("HM_", "HOME")) ||
                                                    SharePref.loadDataKMCB().contains(mModelListHomeComboTemp.get(i).getCode().replace("HM_", "HOME")) ||
                                                    SharePref.loadDatas().contains(mModelListHomeComboTemp.get(i).getCode().replace("HM_", "HOME"))) {
                                                mModelListHomeComboTemp.get(i).setActived(true);
                                                mModeListHomeCome.add(0, mModelListHomeComboTemp.get(i));
                                                mModelListHomeComboTemp.remove(i);
                                                i--;
                                            }
                                        } else {
                                            mModelListHomeComboTemp.get(i).setActived(false);
                                        }
                                    }
                                    for (int i = 0; i < Math.min(mModelListHomeComboTemp.size(), 3); i++) {
                                        mModeListHomeCome.add(mModelListHomeComboTemp.get(i));
                                    }

                                }
                            } else {
                                hideLoadingWithout();
                            }
                            mAdapterHomeCombo.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                        isAdded();
                        hideLoadingWithout();
                    }
                });
        }
    }

    /**
     * Loads the HomeMobi section without a province. Unlike the combo loader, active items are
     * moved to the front of Temp rather than of the display list. Codes are compared unchanged,
     * and the three-item cap then applies to active and inactive items together. Cache [A, B, C,
     * D] with C active gives Temp [C, A, B, D] and a display of [C, A, B].
     */
    public void getListDataHomeMobi() {
        if (mModelListHomeMobi != null)
            mModelListHomeMobi.clear();
        if (mModelListHomeMobiTemp != null)
            mModelListHomeMobiTemp.clear();
        if (mAdapterHomeMobi != null)
            mAdapterHomeMobi.notifyDataSetChanged();
        ServiceDetailListPostModel detailListPostModel = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            detailListPostModel.setSession(sessionId);
        }
        if (Constants.LIST_SERVICE_HOMEMOBI.size() > 0) {
            showLoadingWithout();
            int limitSize;
            for (int i = 0; i < Constants.LIST_SERVICE_HOMEMOBI.size(); i++) {
                // If any SharePref collection is null, every item is marked inactive and kept in
                // cache order.
                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                    if (SharePref.loadKMCB().contains(Constants.LIST_SERVICE_HOMEMOBI.get(i).getCode()) ||
                            SharePref.loadDataKMCB().contains(Constants.LIST_SERVICE_HOMEMOBI.get(i).getCode()) ||
                            SharePref.loadDatas().contains(Constants.LIST_SERVICE_HOMEMOBI.get(i).getCode())) {
                        ServiceDetailListModelResult serviceDetailListModelResult = Constants.LIST_SERVICE_HOMEMOBI.get(i);
                        serviceDetailListModelResult.setActived(true);
                        // Each active item is prepended, so later active items end up above
                        // earlier ones.
                        mModelListHomeMobiTemp.add(0, serviceDetailListModelResult);
                    } else {
                        ServiceDetailListModelResult serviceDetailListModelResult = Constants.LIST_SERVICE_HOMEMOBI.get(i);
                        serviceDetailListModelResult.setActived(false);
                        mModelListHomeMobiTemp.add(serviceDetailListModelResult);
                    }
                } else {
                    ServiceDetailListModelResult serviceDetailListModelResult = Constants.LIST_SERVICE_HOMEMOBI.get(i);
                    serviceDetailListModelResult.setActived(false);
                    mModelListHomeMobiTemp.add(serviceDetailListModelResult);
                }

            }
            limitSize = Math.min(mModelListHomeMobiTemp.size(), 3);
            for (int i = 0; i < limitSize; i++) {
                mModelListHomeMobi.add(mModelListHomeMobiTemp.get(i));
            }
            mAdapterHomeMobi.notifyDataSetChanged();
            hideLoadingWithout();
            return;
        } else {
            showLoadingWithout();
            apiService.postGoiCuocFamily(detailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                hideLoadingWithout();
                                if (mModelListHomeMobi != null)
                                    mModelListHomeMobi.clear();
                                if (mModelListHomeMobiTemp != null)
                                    mModelListHomeMobiTemp.clear();
                                if (mAdapterHomeMobi != null)
                                    mAdapterHomeMobi.notifyDataSetChanged();
                                // The cache is refilled before the loop below so that the inactive
                                // branches, which read it by index, get the same objects as the
                                // response list.
                                Constants.LIST_SERVICE_HOMEMOBI.clear();
                                if (response.body().getResult().size() > 0) {
                                    Constants.LIST_SERVICE_HOMEMOBI.addAll(response.body().getResult());
                                }

                                if (response.body().getResult().size() > 3) {
                                    binding.ltHomeMobi.clBtnSeeDetail.setVisibility(View.VISIBLE);
                                }
                                int limitSize;
                                for (int i = 0; i < response.body().getResult().size(); i++) {
                                    if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                        if (SharePref.loadKMCB().contains(response.body().getResult().get(i).getCode()) ||
                                                SharePref.loadDataKMCB().contains(response.body().getResult().get(i).getCode()) ||
                                                SharePref.loadDatas().contains(response.body().getResult().get(i).getCode())) {
                                            response.body().getResult().get(i).setActived(true);
                                            mModelListHomeMobiTemp.add(0, response.body().getResult().get(i));
                                        } else {
                                            // Reading Constants.LIST_SERVICE_HOMEMOBI at index i
                                            // yields the response item at the same index, because
                                            // the cache was just filled from this result; a
                                            // non-empty result is needed for this lookup to
                                            // succeed.
                                            ServiceDetailListModelResult serviceDetailListModelResult = Constants.LIST_SERVICE_HOMEMOBI.get(i);
                                            serviceDetailListModelResult.setActived(false);
                                            mModelListHomeMobiTemp.add(serviceDetailListModelResult);
                                        }
                                    } else {
                                        ServiceDetailListModelResult serviceDetailListModelResult = Constants.LIST_SERVICE_HOMEMOBI.get(i);
                                        serviceDetailListModelResult.setActived(false);
                                        mModelListHomeMobiTemp.add(serviceDetailListModelResult);

                                    }
                                }
                                limitSize = Math.min(mModelListHomeMobiTemp.size(), 3);
                                for (int i = 0; i < limitSize; i++) {
                                    mModelListHomeMobi.add(mModelListHomeMobiTemp.get(i));
                                }
                            }
                        } else {
                            hideLoadingWithout();
                        }
                        // Any exception in this handler is caught and discarded, leaving the lists
                        // as far as they were filled.
                        mAdapterHomeMobi.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    hideLoadingWithout();
                }
            });
        }
    }

    /**
     * Loads the HomeTV section as a plain first-three slice of the cache or the response, without
     * marking any item active.
     */
    public void getListDataHomeTv(String mProvinceId) {
        if (mModelListHomeTv != null)
            mModelListHomeTv.clear();
        if (mModelListHomeTvTemp != null)
            mModelListHomeTvTemp.clear();
        if (mAdapterHomeTV != null)
            mAdapterHomeTV.notifyDataSetChanged();
        ServiceDetailListPostModel detailListPostModel = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            detailListPostModel.setSession(sessionId);
        }
        if (!mProvinceId.equals(""))
            detailListPostModel.setProvinceId(mProvinceId);
        // This cached branch fills the display list without calling notifyDataSetChanged itself;
        // the adapter is refreshed by its next notification.
        if (Constants.LIST_SERVICE_HOMETV.size() > 0) {
            showLoadingWithout();
            mModelListHomeTvTemp.addAll(Constants.LIST_SERVICE_HOMETV);
            if (Constants.LIST_SERVICE_HOMETV.size() == 0) {
                showToast(getString(R.string.tv_khong_cung_cap));
            }
            for (int i = 0; i < Math.min(mModelListHomeTvTemp.size(), 3); i++) {
                mModelListHomeTv.add(mModelListHomeTvTemp.get(i));
            }
            hideLoadingWithout();
            return;
        } else {
            showLoadingWithout();
            if (apiService != null)
                apiService.postListHomeTV(detailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
                    @Override
                    public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getResult() != null) {
                                    hideLoadingWithout();
                                    if (mModelListHomeTv != null)
                                        mModelListHomeTv.clear();
                                    if (mModelListHomeTvTemp != null)
                                        mModelListHomeTvTemp.clear();
                                    if (mAdapterHomeTV != null)
                                        mAdapterHomeTV.notifyDataSetChanged();
                                    Constants.LIST_SERVICE_HOMETV.clear();
                                    if (response.body().getResult().size() > 0) {
                                        Constants.LIST_SERVICE_HOMETV.addAll(response.body().getResult());
                                    }

                                    if (response.body().getResult().size() > 3) {
                                        binding.ltHomeTV.clBtnSeeDetail.setVisibility(View.VISIBLE);
                                    }
                                    // Shows a toast when the server returns an empty list; the
                                    // section stays empty and the cache stays cleared.
                                    mModelListHomeTvTemp.addAll(response.body().getResult());
                                    if (response.body().getResult().size() == 0) {
                                        showToast(getString(R.string.tv_khong_cung_cap));
                                    }
                                    for (int i = 0; i < Math.min(mModelListHomeTvTemp.size(), 3); i++) {
                                        mModelListHomeTv.add(mModelListHomeTvTemp.get(i));
                                    }

                                }
                            } else {
                                hideLoadingWithout();
                            }
                            mAdapterHomeTV.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                        isAdded();
                        hideLoadingWithout();
                    }
                });
        }
    }

    /**
     * Loads the HomeInternet section as a first-three slice of the cache or of the fiber list
     * response; an empty response shows a toast and no rows.
     */
    public void getListDataHomeInternet(String mProvinceId) {
        if (mModelListHomeInternet != null)
            mModelListHomeInternet.clear();
        if (mModelListHomeInternetTemp != null)
            mModelListHomeInternetTemp.clear();
        if (mAdapterHomeInternet != null)
            mAdapterHomeInternet.notifyDataSetChanged();
        ServiceDetailListPostModel detailListPostModel = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            detailListPostModel.setSession(sessionId);
        }
        if (!mProvinceId.equals(""))
            detailListPostModel.setProvinceId(mProvinceId);
        // Returns early after serving the cache, so the request below only runs when the cache is
        // empty.
        if (Constants.LIST_SERVICE_HOMEINTERNET.size() > 0) {
            showLoadingWithout();
            mModelListHomeInternetTemp.addAll(Constants.LIST_SERVICE_HOMEINTERNET);
            if (Constants.LIST_SERVICE_HOMEINTERNET.size() == 0) {
                showToast(getString(R.string.tv_khong_cung_cap));
            } else {
                for (int i = 0; i < Math.min(mModelListHomeInternetTemp.size(), 3); i++) {
                    mModelListHomeInternet.add(mModelListHomeInternetTemp.get(i));
                }
            }
            hideLoadingWithout();
            mAdapterHomeInternet.notifyDataSetChanged();
            return;
        }
        showLoadingWithout();
        if (apiService != null)
            apiService.postListFiber(detailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                hideLoadingWithout();
                                if (mModelListHomeInternet != null)
                                    mModelListHomeInternet.clear();
                                if (mModelListHomeInternetTemp != null)
                                    mModelListHomeInternetTemp.clear();
                                if (mAdapterHomeInternet != null)
                                    mAdapterHomeInternet.notifyDataSetChanged();
                                Constants.LIST_SERVICE_HOMEINTERNET.clear();
                                if (response.body().getResult().size() > 0) {
                                    Constants.LIST_SERVICE_HOMEINTERNET.addAll(response.body().getResult());
                                }
                                if (response.body().getResult().size() > 3) {
                                    binding.ltHomeInternet.clBtnSeeDetail.setVisibility(View.VISIBLE);
                                }
                                mModelListHomeInternetTemp.addAll(response.body().getResult());
                                if (response.body().getResult().size() == 0) {
                                    showToast(getString(R.string.tv_khong_cung_cap));
                                } else {
                                    for (int i = 0; i < Math.min(mModelListHomeInternetTemp.size(), 3); i++) {
                                        mModelListHomeInternet.add(mModelListHomeInternetTemp.get(i));
                                    }
                                }
                            }

                        } else {
                            hideLoadingWithout();
                        }
                        mAdapterHomeInternet.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    isAdded();
                    hideLoadingWithout();
                }
            });
    }

    /**
     * Loads the MyTV section as a first-three slice. Unlike the other loaders, it sends an
     * explicit empty session when none is available, and it shows the loader one extra time when a
     * session is present.
     */
    public void getListDataMyTv(String mProvinceId) {
        if (mModelListMyTv != null)
            mModelListMyTv.clear();
        if (mModelListMyTvTemp != null)
            mModelListMyTvTemp.clear();
        if (mAdapterMyTv != null)
            mAdapterMyTv.notifyDataSetChanged();
        ServiceDetailListPostModel detailListPostModel = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            detailListPostModel.setSession(sessionId);
            showLoadingWithout();
        } else {
            detailListPostModel.setSession("");
        }
        if (!mProvinceId.equals(""))
            detailListPostModel.setProvinceId(mProvinceId);
        // A non-empty cache is served immediately and the request is skipped, as in the other
        // province-aware loaders.
        if (Constants.LIST_SERVICE_MYTV.size() > 0) {
            showLoadingWithout();
            mModelListMyTvTemp.addAll(Constants.LIST_SERVICE_MYTV);
            if (Constants.LIST_SERVICE_MYTV.size() == 0) {
                showToast(getString(R.string.tv_khong_cung_cap));
            } else {
                for (int i = 0; i < Math.min(mModelListMyTvTemp.size(), 3); i++) {
                    mModelListMyTv.add(mModelListMyTvTemp.get(i));
                }
            }
            mAdapterMyTv.notifyDataSetChanged();
            hideLoadingWithout();
            return;
        } else {
            showLoadingWithout();
            apiService.postListMyTV(detailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                hideLoadingWithout();
                                if (mModelListMyTv != null)
                                    mModelListMyTv.clear();
                                if (mModelListMyTvTemp != null)
                                    mModelListMyTvTemp.clear();
                                if (mAdapterMyTv != null)
                                    mAdapterMyTv.notifyDataSetChanged();
                                Constants.LIST_SERVICE_MYTV.clear();
                                if (response.body().getResult().size() > 0) {
                                    Constants.LIST_SERVICE_MYTV.addAll(response.body().getResult());
                                }
                                if (response.body().getResult().size() > 3) {
                                    binding.ltMyTV.clBtnSeeDetail.setVisibility(View.VISIBLE);
                                }
                                mModelListMyTvTemp.addAll(response.body().getResult());
                                if (response.body().getResult().size() == 0) {
                                    showToast(getString(R.string.tv_khong_cung_cap));
                                } else {
                                    for (int i = 0; i < Math.min(mModelListMyTvTemp.size(), 3); i++) {
                                        mModelListMyTv.add(mModelListMyTvTemp.get(i));
                                    }
                                }
                            }

                        } else {
                            hideLoadingWithout();
                        }
                        mAdapterMyTv.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    isAdded();
                    hideLoadingWithout();
                }
            });
        }
    }

    /**
     * Loads the MyTVNet section as a first-three slice of the cache or the response; unlike the
     * sibling loaders, it shows no toast when the response is empty.
     */
    public void getListDataMyTvNet(String mProvinceId) {
        if (mModelListMyTvNet != null)
            mModelListMyTvNet.clear();
        if (mModelListMyTvNetTemp != null)
            mModelListMyTvNetTemp.clear();
        if (mAdapterMyTvNet != null)
            mAdapterMyTvNet.notifyDataSetChanged();
        ServiceDetailListPostModel detailListPostModel = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            detailListPostModel.setSession(sessionId);
        }
        if (!mProvinceId.equals(""))
            detailListPostModel.setProvinceId(mProvinceId);
        if (Constants.LIST_SERVICE_MYTVNET.size() > 0) {
            showLoadingWithout();
            mModelListMyTvNetTemp.addAll(Constants.LIST_SERVICE_MYTVNET);
            if (Constants.LIST_SERVICE_MYTVNET.size() == 0) {
                showToast(getString(R.string.tv_khong_cung_cap));
            } else {
                for (int i = 0; i < Math.min(mModelListMyTvNetTemp.size(), 3); i++) {
                    mModelListMyTvNet.add(mModelListMyTvNetTemp.get(i));
                }
            }
            mAdapterMyTvNet.notifyDataSetChanged();
            hideLoadingWithout();
            return;
        }
        showLoadingWithout();
        // The request runs only when the cache was empty, since the cached branch above returns.
        apiService.postGoiCuocMyTvNet(detailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            hideLoadingWithout();
                            if (mModelListMyTvNet != null)
                                mModelListMyTvNet.clear();
                            if (mModelListMyTvNetTemp != null)
                                mModelListMyTvNetTemp.clear();
                            if (mAdapterMyTvNet != null)
                                mAdapterMyTvNet.notifyDataSetChanged();
                            Constants.LIST_SERVICE_MYTVNET.clear();
                            if (response.body().getResult().size() > 0) {
                                Constants.LIST_SERVICE_MYTVNET.addAll(response.body().getResult());
                            }
                            if (response.body().getResult().size() > 3) {
                                binding.ltMyTVNet.clBtnSeeDetail.setVisibility(View.VISIBLE);
                            }
                            mModelListMyTvNetTemp.addAll(response.body().getResult());
                            // Rows are added only for a non-empty result, so an empty response
                            // leaves the section blank.
                            if (response.body().getResult().size() != 0) {
                                for (int i = 0; i < Math.min(mModelListMyTvNetTemp.size(), 3); i++) {
                                    mModelListMyTvNet.add(mModelListMyTvNetTemp.get(i));
                                }
                            }
                        }

                    } else {
                        hideLoadingWithout();
                    }
                    mAdapterMyTvNet.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                hideLoadingWithout();
                isAdded();
            }
        });
    }

    /**
     * Loads the add-on list from the server every time, with no static cache. It sends the account
     * instead of a province. It shows the first three results in mModelListMyTvAddon, which the
     * register and unregister callbacks later index by position.
     */
    public void getListDataMyTvAddOn() {
        if (mModelListMyTvAddon != null)
            mModelListMyTvAddon.clear();
        if (mModelListMyTvAddonTemp != null)
            mModelListMyTvAddonTemp.clear();
        if (mAdapterMyTvAddOn != null)
            mAdapterMyTvAddOn.notifyDataSetChanged();
        ServiceDetailListPostModel detailListPostModel = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            detailListPostModel.setSession(sessionId);
        }

        if (mModelListMyTvAddon != null && mModelListMyTvAddon.size() > 0) {
            mModelListMyTvAddon.clear();
        }
        // The account is attached only when it is non-empty.
        if (mAccountMyTV != null && !mAccountMyTV.equals(""))
            detailListPostModel.setAccount(mAccountMyTV);
        showLoadingWithout();
        apiService.postMyTVAddOnnList(detailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                if (response.isSuccessful()) {
                    // Only the body is checked here, not its result, and this handler has no try
                    // block, so anything thrown while reading the result reaches Retrofit's
                    // callback thread.
                    if (response.body() != null) {
                        hideLoadingWithout();
                        if (mModelListMyTvAddon != null)
                            mModelListMyTvAddon.clear();
                        if (mModelListMyTvAddonTemp != null)
                            mModelListMyTvAddonTemp.clear();
                        if (mAdapterMyTvAddOn != null)
                            mAdapterMyTvAddOn.notifyDataSetChanged();
                        mModelListMyTvAddonTemp.addAll(response.body().getResult());
                        if (response.body().getResult().size() == 0) {
                            showToast(getString(R.string.tv_khong_cung_cap));
                        } else {
                            for (int i = 0; i < Math.min(mModelListMyTvAddonTemp.size(), 3); i++) {
                                mModelListMyTvAddon.add(mModelListMyTvAddonTemp.get(i));
                            }
                        }
                    }
                } else {
                    hideLoadingWithout();
                }
                mAdapterMyTvAddOn.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                hideLoadingWithout();
                if (getMainActivity() != null) {
                    isAdded();
                }
            }
        });
    }

    /**
     * Runs on the main thread when the account changes. It refreshes the service, session and
     * number, then rebuilds and reloads each section whose adapter already exists. Nothing happens
     * when the stored session is empty. Because the loaders prefer the static caches, a filled
     * cache is reshown. Only HomeCombo and HomeMobi recompute their active markings from
     * SharePref.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMsisdn(ChangeMsisdnGoiCuocEvent eventBus) {
        apiService = APIUtils.getSOService();
        // Reads the session from preferences rather than from the application's static field used
        // in onViewCreated.
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;
        if (sessionId != null && sessionId.length() > 0) {
            if (mModeListHomeCome != null && mAdapterHomeCombo != null) {
                // Setting the adapter to null is followed at once by the setup call, which assigns
                // a new adapter with a fresh pick listener bound to the same list.
                mAdapterHomeCombo = null;
                setupViewpagerHomeCombo();
                getListDataHomeCombo(mProvinceId);
            }
            if (mModelListHomeMobi != null && mAdapterHomeMobi != null) {
                mAdapterHomeMobi = null;
                setupViewpagerHomemobi();
                getListDataHomeMobi();
            }
            if (mModelListHomeTv != null && mAdapterHomeTV != null) {
                mAdapterHomeTV = null;
                setupViewpagerHomeTv();
                getListDataHomeTv(mProvinceId);
            }
            if (mModelListHomeInternet != null && mAdapterHomeInternet != null) {
                mAdapterHomeInternet = null;
                setupViewpagerHomeInternet();
                getListDataHomeInternet(mProvinceId);
            }
            if (mModelListMyTv != null && mAdapterMyTv != null) {
                mAdapterMyTv = null;
                setupViewpagerMyTv();
                getListDataMyTv(mProvinceId);
            }
            if (mModelListMyTvNet != null && mAdapterMyTvNet != null) {
                mAdapterMyTvNet = null;
                setupViewpagerMyTvNet();
                getListDataMyTvNet(mProvinceId);
            }
            if (mModelListCodinh != null && mModelListCodinh != null) {
                mAdapterMyTvCoDinh = null;
                setupViewPagerCoDinh();
                getListDataCoDinh(mProvinceId);
            }
        }
    }

    /**
     * Sends an add-on registration carrying only the non-empty fields among session, account,
     * contact, OTP, package id and package type. When the server answers with error code "0", the
     * item at pos is marked active and its code and name are saved to the "list_data" collection
     * in SharePref. ServiceRegisterEvent1 is posted after any non-null body, whatever the error
     * code.
     */
    private void onRegisterAddOn(String otp, String packageId, String packageType, int pos) {
        RegisterServiceMyTVAddOnPostModel registerServiceMyTVAddOnPostModel = new RegisterServiceMyTVAddOnPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            registerServiceMyTVAddOnPostModel.setSessionId(sessionId);
        }
        if (mAccountMyTV != null && !mAccountMyTV.equals(""))
            registerServiceMyTVAddOnPostModel.setAccount(mAccountMyTV);
        if (msisdn != null && !msisdn.equals(""))
            registerServiceMyTVAddOnPostModel.setContact(msisdn);
        if (otp != null && !otp.equals(""))
            registerServiceMyTVAddOnPostModel.setOtp(otp);
        if (packageId != null && !packageId.equals(""))
            registerServiceMyTVAddOnPostModel.setPackageId(packageId);
        if (packageType != null && !packageType.equals(""))
            registerServiceMyTVAddOnPostModel.setPackageType(packageType);
        showLoadingWithout();
        apiService.postRegisterServiceAddOn(registerServiceMyTVAddOnPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            // The server's message is shown for both success and error codes,
                            // before the code is checked.
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                // pos comes from the click handler and indexes the add-on display
                                // list; if that list was reloaded in the meantime, a missing index
                                // throws and is discarded by the catch below.
                                mModelListMyTvAddon.get(pos).setActived(true);
                                mAdapterMyTvAddOn.notifyDataSetChanged();
                                SharePref.addArrayListSerice(mModelListMyTvAddon.get(pos).getCode(), "list_data");
                                SharePref.addArrayListSerice(mModelListMyTvAddon.get(pos).getName(), "list_data");
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        // A non-2xx HTTP status shows the generic error toast and redraws the
                        // list.
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapterMyTvAddOn.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoadingWithout();
                // On a transport failure the timeout message is shown and the list is redrawn.
                showToast(getString(R.string.error_time_out));
                mAdapterMyTvAddOn.notifyDataSetChanged();
            }
        });
    }

    /**
     * Mirror of onRegisterAddOn for unregistration. On error code "0" it clears the item's active
     * flag and removes its code and name from "list_data". A non-2xx status shows the timeout
     * message here rather than the generic error used by registration.
     */
    private void onUnRegisterAddOn(String otp, String packageId, String packageType, int pos) {
        RegisterServiceMyTVAddOnPostModel registerServiceMyTVAddOnPostModel = new RegisterServiceMyTVAddOnPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            registerServiceMyTVAddOnPostModel.setSessionId(sessionId);
        }
        if (mAccountMyTV != null && !mAccountMyTV.equals(""))
            registerServiceMyTVAddOnPostModel.setAccount(mAccountMyTV);
        if (msisdn != null && !msisdn.equals(""))
            registerServiceMyTVAddOnPostModel.setContact(msisdn);
        if (otp != null && !otp.equals(""))
            registerServiceMyTVAddOnPostModel.setOtp(otp);
        if (packageId != null && !packageId.equals(""))
            registerServiceMyTVAddOnPostModel.setPackageId(packageId);
        if (packageType != null && !packageType.equals(""))
            registerServiceMyTVAddOnPostModel.setPackageType(packageType);
        showLoadingWithout();
        apiService.postUnRegisterServiceAddOn(registerServiceMyTVAddOnPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                // Uses the same position captured at click time, so the same
                                // precondition on the add-on list applies.
                                mModelListMyTvAddon.get(pos).setActived(false);
                                mAdapterMyTvAddOn.notifyDataSetChanged();
                                SharePref.removeArrayListSerice(mModelListMyTvAddon.get(pos).getCode(), "list_data");
                                SharePref.removeArrayListSerice(mModelListMyTvAddon.get(pos).getName(), "list_data");
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        showToast(getString(R.string.error_time_out));
                        hideLoadingWithout();
                        mAdapterMyTvAddOn.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoadingWithout();
                mAdapterMyTvAddOn.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starts registration of an add-on. It first requests an OTP, which also arms the SMS consent
     * receiver. It then stores the package id, the location id as packageType, and the position
     * for onAddOnOTPChangeEvent. Finally it opens the OTP dialog with the register flag set.
     * destinationNumber is not read.
     */
    @Override
    public void registerButtonOnClick(String destinationNumber, String packageId, String locationId, int pos) {
        // The OTP is always sent to the fragment's current msisdn with the registration OTP
        // service name.
        postSendOTP(this.msisdn, "mytv_service_ext_reg");
        this.packageId = packageId;
        this.packageType = locationId;
        this.position = pos;
        DialogUtils.showDialogEnterOTPServiceAddOn(getMainActivity(), msisdn, packageId, true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only redraws the add-on list; the stored package data stays until the
                // next click overwrites it.
                if (view.getId() == R.id.rlButtonCancel) {
                    mAdapterMyTvAddOn.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same as registerButtonOnClick but for unregistration: it uses the unregistration OTP service
     * name and opens the dialog with the register flag false.
     */
    @Override
    public void unRegisterButtonOnClick(String destinationNumber, String packageId, String locationId, int pos) {
        postSendOTP(this.msisdn, "mytv_service_ext_unreg");
        this.packageId = packageId;
        this.packageType = locationId;
        this.position = pos;
        DialogUtils.showDialogEnterOTPServiceAddOn(getMainActivity(), msisdn, packageId, false, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.rlButtonCancel) {
                    mAdapterMyTvAddOn.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Stores the pager callback supplied by the parent ServiceFragment.
     */
    public void setListener(ServiceFragment.MyPagerAdapter.IPackageFragment listener) {
        this.iPackageFragment = listener;
    }


    /**
     * Arms SMS User Consent and requests an OTP from the server. The receiver reacts only to
     * SMS_RETRIEVED_ACTION with a SUCCESS status. It then launches the consent intent for result
     * under SMS_CONSENT_REQUEST, and onActivityResult reads the OTP from the approved message.
     * Other status codes, such as a timeout, are ignored. The server's reply is shown as a toast.
     */
    public void postSendOTP(String msisdn, String otpService) {
        BroadcastReceiver intBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                    // Only SUCCESS is handled; any other status leaves the dialog waiting for
                    // manual entry.
                    switch (smsRetrieverStatus.getStatusCode()) {
                        case CommonStatusCodes.SUCCESS:
                            // Get consent intent
                            Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                            try {
                                // Start activity to show consent dialog to user
                                startActivityForResult(consentIntent, SMS_CONSENT_REQUEST);
                            } catch (ActivityNotFoundException e) {
                            }
                            break;
                    }

                }
            }
        };
        final IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // SmsRetriever.SEND_PERMISSION restricts who can deliver this broadcast to holders of that
        // permission. A new receiver is registered on every call and replaces the previous one.
        if (mSmsReceiver != null) {
            // Unregistering first matters because registering a second receiver would leave the
            // old one alive, and it would also start the consent activity.
            getContext().unregisterReceiver(mSmsReceiver);
        }
        mSmsReceiver = intBroadcastReceiver;
        getContext().registerReceiver(intBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        SmsRetrieverClient client = SmsRetriever.getClient(getMainActivity());
        // startSmsUserConsent listens for one matching incoming message, filtered by the sender
        // argument given here, and reports through the broadcast registered above.
        client.startSmsUserConsent("900");
        SendOTPPostModel sendOTPPostModel = new SendOTPPostModel();
        sendOTPPostModel.setMsisdn(msisdn);
        sendOTPPostModel.setOtpService(otpService);
        apiService.postSendOTP(sendOTPPostModel).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The server's message is shown on any successful HTTP response,
                            // whatever the message says.
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                // The timeout toast is shown only while attached, since getString needs a context.
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Receives the OTP typed into or filled into the dialog. It records it in SharePref under
     * "otp_history" and replaces msisdn with the dialog's number. It then registers or unregisters
     * using the package data stored by the last click. A null OTP does nothing, and an empty one
     * leaves the screen through the activity's back handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddOnOTPChangeEvent(AddOnOTPChangeEvent event) {
        this.mOTP = event.otpText;
        msisdn = event.phoneNumber;
        SharePref.write("otp_history", event.otpText);
        if (mOTP != null) {
            if (!mOTP.equals("")) {
                // event.isRegister selects the call, not the dialog that was opened, and both use
                // the packageId, packageType and position saved by the latest click.
                if (event.isRegister) {
                    onRegisterAddOn(mOTP, packageId, packageType, position);
                } else {
                    onUnRegisterAddOn(mOTP, packageId, packageType, position);
                }
            } else {
                getMainActivity().onBackPressed();
            }
        }
    }

    /**
     * Undoes the registrations made while the view existed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here lets the next onViewCreated register the same instance again without
        // EventBus rejecting a duplicate subscriber.
        bus.unregister(this);
        if (mSmsReceiver != null) {
            getContext().unregisterReceiver(mSmsReceiver);
            // Clearing the field keeps a later postSendOTP from unregistering a receiver that is
            // no longer registered, which the platform rejects with an exception.
            mSmsReceiver = null;
        }
    }

    /**
     * Handles the result of the SMS consent screen launched by the receiver in postSendOTP. Only
     * an approved consent under SMS_CONSENT_REQUEST is processed; a denial or any other request
     * code is passed to super and otherwise ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE); // Extract one-time code from the message
            // CommonUtils.getOTP pulls the code out of the full message text, and setTvOTPAddOn
            // places it into the open add-on OTP dialog, from which the OTP event later reaches
            // onAddOnOTPChangeEvent.
            String otp = CommonUtils.getOTP(message);
            DialogUtils.setTvOTPAddOn(otp);
        }
    }

}
