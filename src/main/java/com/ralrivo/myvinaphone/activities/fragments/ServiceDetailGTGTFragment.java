/*
 * Shows three sections of value-added service packages (information, utilities and entertainment),
 * one for each package type code "6", "7" and "5". All three sections are filtered from one shared
 * catalogue, Constants.LIST_SERVICE_GTGT. When the catalogue is empty it is filled from a
 * postGoiGTGT request, and otherwise it is reused. Each section has its own adapter and three
 * lists: every package of its type with active ones first, the rows on screen (capped at three by
 * a load), and the rows picked for comparison. Register and unregister taps call postRegisterGTGT
 * or postUnRegisterGTGT, and error code "504" on registration leads to an OTP dialog that resends
 * the request. On success the row is updated, the package's code and name are added to or removed
 * from the "list_vas" preference list, and ServiceRegisterEvent1 is posted.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeMsisdnGoiCuocEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent1;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentPackageGtgtBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is registered on the default EventBus from onViewCreated until onDestroyView.
 * During that time a ChangeMsisdnGoiCuocEvent rebuilds all three sections for the new session.
 */
public class ServiceDetailGTGTFragment extends BaseFragment {

    private APIService apiService;
    private FragmentPackageGtgtBinding binding;
    private ServiceFragment.MyPagerAdapter.IPackageFragment listener;

    /**
     * Session and number are copied from AppVNPT in onViewCreated and re-read in onChangeMsisdn.
     * The register and unregister requests read these copies, while the list requests read
     * AppVNPT.API_MSISDN directly at call time.
     */
    private String sessionId;
    private String msisdn;
    private int scrollPosInfomation;
    /**
     * Vertical offset of the outer scroll view, saved when the utilities list is expanded. On
     * collapse it is used to scroll to a point 150 px above where the user was.
     */
    private int scrollPosUtilities;
    private int scrollPosEntertainment;


    /**
     * One adapter per section, each bound to that section's displayed list, so rows reach the
     * screen by changing the list and notifying the adapter. onChangeMsisdn replaces these
     * instances with new ones.
     */
    private ServiceDetailInsideAdapter mAdapterThongTin;
    private ServiceDetailInsideAdapter mAdapterTienIch;
    private ServiceDetailInsideAdapter mAdapterGiaiTri;

    /**
     * Per-section cap for the compare selection. For each section, numCountItem* counts checked
     * rows, firstPos* is the position of the older pick and secondPos* the newer one. A third
     * check evicts the older pick.
     */
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    private int firstPosInfomation;
    private int secondPosInfomation;
    private int numCountItemInfomation = 0;

    private int firstPosUtilities;
    private int secondPosUtilities;
    private int numCountItemUtilities = 0;

    private int firstPosEntertainments;
    private int secondPosEntertainments;
    private int numCountItemEntertainments = 0;

    View view;
    EventBus bus;

    /**
     * For each section, the plain list is what the adapter shows (at most three rows after a
     * load). The Temp list holds every package of the section's type, active ones first. The Pick
     * list holds the models checked for comparison.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModeListThongTin = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListThongTinTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListThongTinPick = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTienIch = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTienIchTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTienIchPick = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListGiaiTri = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListGiaiTriTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListGiaiTriPick = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding wraps the already inflated view, and every later method reaches its views
        // through it. It must therefore be set before setLayoutView, the click wiring and the
        // adapter setup below.
        binding = FragmentPackageGtgtBinding.bind(view);
        apiService = APIUtils.getSOService();
        sessionId = AppVNPT.API_SESSION_ID;
        msisdn = AppVNPT.API_MSISDN;

        bus = EventBus.getDefault();
        // Lets onChangeMsisdn receive events. EventBus refuses to register the same subscriber
        // twice, so this call must stay paired with the unregister in onDestroyView.
        bus.register(this);

        setLayoutView();
        setOnClickListener();

        // The adapters must exist before the loads, because on the cached path the load methods
        // call notifyDataSetChanged on them without a null check.
        setupViewpagerThongTin();
        setupViewpagerTienIch();
        setupViewpagerGiaiTri();

        // The lists are fields that survive a destroyed view, so a section is reloaded only while
        // its displayed list is empty. If the shared catalogue is empty on first creation, all
        // three loads see it empty, because responses arrive asynchronously. Each then sends its
        // own request, and each response refills the catalogue.
        if (mModeListThongTin != null) {
            if (mModeListThongTin.size() == 0) {
                getListDataThongTin();
            }
        }
        if (mModelListTienIch != null) {
            if (mModelListTienIch.size() == 0) {
                getListDataTienIch();
            }
        }
        if (mModelListGiaiTri != null) {
            if (mModelListGiaiTri.size() == 0) {
                getListDataGiaiTri();
            }
        }

        this.view = view;
    }

    @Override
    public void setUserVisibleHint(boolean setUserVisibleHint) {
        super.setUserVisibleHint(setUserVisibleHint);
        // Sends one analytics event each time the pager reports this page as visible. A false hint
        // logs nothing.
        if (setUserVisibleHint) {
            AppVNPT.getInstance().sendEventLog("So_luot_vao_man_hinh_Goi_cuoc_GTGT", "onClick", 1);
        }
    }

    private void setOnClickListener() {
        // The checked-change listener forces the box back to unchecked, so it acts as a button.
        // The toggle from a tap is undone at once, and the nested call with false changes nothing,
        // so it does not loop.
        binding.ltInfomation.cbCompare.setOnCheckedChangeListener((compoundButton, b) -> binding.ltInfomation.cbCompare.setChecked(false));
        // The compare box and the see-detail button open the same detail fragment, passing true
        // for compare mode and false for plain details. The same pairing is repeated for the
        // utilities and entertainment sections below.
        binding.ltInfomation.cbCompare.setOnClickListener(view -> showNext(ServiceDetailThongTinFragment.newInstance(true), AnimationType.Horizontal, true));
        binding.ltInfomation.clBtnSeeDetail.setOnClickListener(view -> showNext(ServiceDetailThongTinFragment.newInstance(false), AnimationType.Horizontal, true));

        binding.ltUtilities.cbCompare.setOnCheckedChangeListener((compoundButton, b) -> binding.ltUtilities.cbCompare.setChecked(false));
        binding.ltUtilities.cbCompare.setOnClickListener(view -> showNext(ServiceDetailTienIchFragment.newInstance(true), AnimationType.Horizontal, true));
        binding.ltUtilities.clBtnSeeDetail.setOnClickListener(view -> showNext(ServiceDetailTienIchFragment.newInstance(false), AnimationType.Horizontal, true));

        binding.ltEntertainments.cbCompare.setOnCheckedChangeListener((compoundButton, b) -> binding.ltEntertainments.cbCompare.setChecked(false));
        binding.ltEntertainments.cbCompare.setOnClickListener(view -> showNext(ServiceDetailGiaiTriFragment.newInstance(true), AnimationType.Horizontal, true));
        binding.ltEntertainments.clBtnSeeDetail.setOnClickListener(view -> showNext(ServiceDetailGiaiTriFragment.newInstance(false), AnimationType.Horizontal, true));
    }


    /**
     * Expands or collapses the information list by splitting the full Temp list into its first
     * three rows and the rest. Expanding appends the rest to the displayed list; collapsing
     * rebuilds it from the first three and scrolls to the top. Example: with 5 packages, expanding
     * shows 5 rows and collapsing shows 3. Expanding expects the displayed list to still hold only
     * the first three rows.
     */
    private void loadMoreInfomation(boolean isLoadMore) {
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListDefaults = new ArrayList<>();
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListMores = new ArrayList<>();
        for (int i = 0; i < mModelListThongTinTemp.size(); i++) {
            // Three matches the cap the load methods use, so the default part equals what a fresh
            // load displays.
            if (i < 3) {
                mModelListDefaults.add(mModelListThongTinTemp.get(i));
            } else {
                mModelListMores.add(mModelListThongTinTemp.get(i));
            }
        }
        if (isLoadMore) {
            mModeListThongTin.addAll(mModelListMores);
        } else {
            mModeListThongTin.clear();
            mModeListThongTin.addAll(mModelListDefaults);
            binding.scrollView.scrollTo(0, 0);
        }
        mAdapterThongTin.notifyDataSetChanged();
    }

    /**
     * Same split as for information. Expanding also records the current scroll offset, and
     * collapsing scrolls back relative to it instead of to the top. Example: expanded at scrollY
     * 900, a later collapse scrolls to 750.
     */
    private void loadMoreUtilities(boolean isLoadMore) {
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListDefaults = new ArrayList<>();
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListMores = new ArrayList<>();
        for (int i = 0; i < mModelListTienIchTemp.size(); i++) {
            if (i < 3) {
                mModelListDefaults.add(mModelListTienIchTemp.get(i));
            } else {
                mModelListMores.add(mModelListTienIchTemp.get(i));
            }
        }
        if (isLoadMore) {
            mModelListTienIch.addAll(mModelListMores);
            scrollPosUtilities = binding.scrollView.getScrollY();
        } else {
            mModelListTienIch.clear();
            mModelListTienIch.addAll(mModelListDefaults);
            binding.scrollView.scrollTo(0, scrollPosUtilities - 150);
        }
        mAdapterTienIch.notifyDataSetChanged();
    }

    /**
     * Same split for entertainment, with no scroll change. The log line after the notify only
     * writes the screen height in pixels.
     */
    private void loadMoreEntertainment(boolean isLoadMore) {
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListDefaults = new ArrayList<>();
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListMores = new ArrayList<>();
        for (int i = 0; i < mModelListGiaiTriTemp.size(); i++) {
            if (i < 3) {
                mModelListDefaults.add(mModelListGiaiTriTemp.get(i));
            } else {
                mModelListMores.add(mModelListGiaiTriTemp.get(i));
            }
        }
        if (isLoadMore) {
            mModelListGiaiTri.addAll(mModelListMores);
        } else {
            mModelListGiaiTri.clear();
            mModelListGiaiTri.addAll(mModelListDefaults);
        }
        mAdapterGiaiTri.notifyDataSetChanged();
        Log.d("dev_debug", "hiehght " + getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * All three sections reuse one header layout, so only the title text differs between them;
     * each gets the same icon.
     */
    private void setLayoutView() {
        binding.ltInfomation.ivContent.setImageResource(R.drawable.ic_datapackage_title_content);
        binding.ltInfomation.tvTitle.setText(getResources().getString(R.string.sGoiCuocVasThongTin));

        binding.ltUtilities.ivContent.setImageResource(R.drawable.ic_datapackage_title_content);
        binding.ltUtilities.tvTitle.setText(getResources().getString(R.string.sGoiCuocVasTienIch));

        binding.ltEntertainments.ivContent.setImageResource(R.drawable.ic_datapackage_title_content);
        binding.ltEntertainments.tvTitle.setText(getResources().getString(R.string.sGoiCuocVasGiaiTri));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onViewCreated, so a recreated view can register again.
        // The lists, adapters and compare counters stay in the fields across this.
        bus.unregister(this);
        getMainActivity();
    }


    /**
     * Builds the information adapter over mModeListThongTin. The register and unregister callbacks
     * forward only the package id and the row position; the service code and price they receive
     * are not used here.
     */
    private void setupViewpagerThongTin() {
        mAdapterThongTin = new ServiceDetailInsideAdapter(getMainActivity(), mModeListThongTin, 1);
        mAdapterThongTin.setRegisterServiceClickListener((serviceCode, packageId, price, position) -> {
            onRegisterGTGTThongTin(packageId, position);
        });
        mAdapterThongTin.setUnRegisterServiceClickListener((serviceCode, packageId, price, position) -> {
            onUnRegisterGTGTThongTin(packageId, position);
        });
        binding.ltInfomation.recyclerView.setAdapter(mAdapterThongTin);
        // Motion-event splitting is off, so touches are not split across several rows at once.
        binding.ltInfomation.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltInfomation.recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list moves with the outer scroll view rather than
        // scrolling by itself. This is also why loadMore* reads and sets the offset of
        // binding.scrollView, not the list's.
        binding.ltInfomation.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltInfomation.recyclerView.setLayoutManager(linearLayoutManager);

        //Handle click compare
        mAdapterThongTin.setListener((um, position, isChecked) -> {
            // Unchecking lowers the count and drops the model from the Pick list. If the unchecked
            // row was the older pick, the newer one becomes the older. Example: picks at 0 and 4,
            // then uncheck 0: the count becomes 1 and firstPos becomes 4.
            if (!isChecked) {
                numCountItemInfomation--;
                mModelListThongTinPick.remove(um);
                if (position == firstPosInfomation) {
                    firstPosInfomation = secondPosInfomation;
                }
            } else {
                numCountItemInfomation++;
                // A third check evicts the older pick. Its model leaves the Pick list, the adapter
                // gets setCheckItem for that position, and the newer pick becomes the older.
                // Example: checks at 0, 4 and 7 leave rows 4 and 7 in the Pick list, with firstPos
                // 4 and secondPos 7.
                if (numCountItemInfomation > MAXIMUM_ITEM_TO_COMPARE) {
                    // The evicted model is looked up by position in the displayed list. The
                    // position must therefore still refer to the same row as when it was checked.
                    mModelListThongTinPick.remove(mModeListThongTin.get(firstPosInfomation));
                    mAdapterThongTin.setCheckItem(firstPosInfomation, true);
                    numCountItemInfomation--;
                    firstPosInfomation = secondPosInfomation;
                }

                // With one pick the new row is the older pick. Otherwise, including right after an
                // eviction, it becomes the newer one.
                if (numCountItemInfomation == 1) {
                    firstPosInfomation = position;
                } else {
                    secondPosInfomation = position;
                }

                mModelListThongTinPick.add(um);
            }
        });
    }

    /**
     * Same wiring as the information section, over the utilities list, adapter and counters.
     */
    private void setupViewpagerTienIch() {
        mAdapterTienIch = new ServiceDetailInsideAdapter(getMainActivity(), mModelListTienIch, 1);
        mAdapterTienIch.setRegisterServiceClickListener((serviceCode, packageId, price, position) -> {
            onRegisterGTGTTienIch(packageId, position);
        });
        mAdapterTienIch.setUnRegisterServiceClickListener((serviceCode, packageId, price, position) -> {
            onUnRegisterGTGTTienIch(packageId, position);
        });
        binding.ltUtilities.recyclerView.setAdapter(mAdapterTienIch);
        binding.ltUtilities.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltUtilities.recyclerView.setHasFixedSize(true);
        binding.ltUtilities.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltUtilities.recyclerView.setLayoutManager(linearLayoutManager);

        //Handle click compare
        mAdapterTienIch.setListener((um, position, isChecked) -> {
            // Same two-pick rule as the information section, using the utilities counters and Pick
            // list.
            if (!isChecked) {
                numCountItemUtilities--;
                mModelListTienIchPick.remove(um);
                if (position == firstPosUtilities) {
                    firstPosUtilities = secondPosUtilities;
                }
            } else {
                numCountItemUtilities++;
                if (numCountItemUtilities > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListTienIchPick.remove(mModelListTienIch.get(firstPosUtilities));
                    mAdapterTienIch.setCheckItem(firstPosUtilities, true);
                    numCountItemUtilities--;
                    firstPosUtilities = secondPosUtilities;
                }

                if (numCountItemUtilities == 1) {
                    firstPosUtilities = position;
                } else {
                    secondPosUtilities = position;
                }

                mModelListTienIchPick.add(um);
            }
        });
    }

    /**
     * Same wiring as the information section, over the entertainment list, adapter and counters.
     */
    private void setupViewpagerGiaiTri() {
        mAdapterGiaiTri = new ServiceDetailInsideAdapter(getMainActivity(), mModelListGiaiTri, 1);
        mAdapterGiaiTri.setRegisterServiceClickListener((serviceCode, packageId, price, position) -> {
            onRegisterGTGTGiaiTri(packageId, position);
        });
        mAdapterGiaiTri.setUnRegisterServiceClickListener((serviceCode, packageId, price, position) -> {
            onUnRegisterGTGTGiaiTri(packageId, position);
        });
        binding.ltEntertainments.recyclerView.setAdapter(mAdapterGiaiTri);
        binding.ltEntertainments.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltEntertainments.recyclerView.setHasFixedSize(true);
        binding.ltEntertainments.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltEntertainments.recyclerView.setLayoutManager(linearLayoutManager);

        //Handle click compare
        mAdapterGiaiTri.setListener((um, position, isChecked) -> {
            // Same two-pick rule as the information section, using the entertainment counters and
            // Pick list.
            if (!isChecked) {
                numCountItemEntertainments--;
                mModelListGiaiTriPick.remove(um);
                if (position == firstPosEntertainments) {
                    firstPosEntertainments = secondPosEntertainments;
                }
            } else {
                numCountItemEntertainments++;
                if (numCountItemEntertainments > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListGiaiTriPick.remove(mModelListGiaiTri.get(firstPosEntertainments));
                    mAdapterGiaiTri.setCheckItem(firstPosEntertainments, true);
                    numCountItemEntertainments--;
                    firstPosEntertainments = secondPosEntertainments;
                }

                if (numCountItemEntertainments == 1) {
                    firstPosEntertainments = position;
                } else {
                    secondPosEntertainments = position;
                }

                mModelListGiaiTriPick.add(um);
            }
        });
    }

    /**
     * Fills the information section. If the shared catalogue has entries it is filtered locally;
     * otherwise postGoiGTGT is sent and its result replaces the catalogue before the same
     * filtering. Both paths leave at most three rows in the displayed list.
     */
    public void getListDataThongTin() {

        // The lists are emptied and the adapter is notified first, so rows from an earlier load
        // are gone while the new ones are built.
        if (mModelListThongTinTemp != null) {
            mModelListThongTinTemp.clear();
        }

        if (mModeListThongTin != null) {
            mModeListThongTin.clear();
        }

        if (mAdapterThongTin != null) {
            mAdapterThongTin.notifyDataSetChanged();
        }
        ServiceDetailListPostModel serviceDetailListPostModel = new ServiceDetailListPostModel();
        // Session and number go into the request only when they are non-null and non-empty.
        if (sessionId != null && !sessionId.equals("")) {
            serviceDetailListPostModel.setSession(sessionId);
        }

        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            serviceDetailListPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }

        if (Constants.LIST_SERVICE_GTGT.size() > 0) {
            Log.d("VAS_TEST", "change msisdn gtgt thong tin");
            showLoadingWithout();
            for (int i = 0; i < Constants.LIST_SERVICE_GTGT.size(); i++) {
                // Only type "6" packages belong here. A package counts as active when the list
                // from SharePref.loadVAS() contains its code or its name. Active packages are
                // inserted at index 0, so they come first in reverse catalogue order. Example: A
                // inactive, B active, C active gives C, B, A.
                if (Constants.LIST_SERVICE_GTGT.get(i).getPackageType().equals("6") && SharePref.loadVAS() != null) {
                    if (!SharePref.loadVAS().contains(Constants.LIST_SERVICE_GTGT.get(i).getCode()) && !SharePref.loadVAS().contains(Constants.LIST_SERVICE_GTGT.get(i).getName())) {
                        // The active flag is written on the catalogue object itself, which is the
                        // same object added to the Temp list.
                        Constants.LIST_SERVICE_GTGT.get(i).setActived(false);
                        mModelListThongTinTemp.add(Constants.LIST_SERVICE_GTGT.get(i));
                    } else {
                        Log.d("VAS_TEST", "active thong tin():" + Constants.LIST_SERVICE_GTGT.get(i).getName());
                        Constants.LIST_SERVICE_GTGT.get(i).setActived(true);
                        mModelListThongTinTemp.add(0, Constants.LIST_SERVICE_GTGT.get(i));
                    }
                }
            }
            // At most three rows are shown. Example: with five matching packages the first three
            // of the ordered Temp list show; with two, both show; with none, the section stays
            // empty.
            if (mModelListThongTinTemp.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    mModeListThongTin.add(mModelListThongTinTemp.get(i));
                }
            } else {
                for (int i = 0; i < mModelListThongTinTemp.size(); i++) {
                    mModeListThongTin.add(mModelListThongTinTemp.get(i));
                }
            }
            Log.d("VAS_TEST", "change msisdn gtgt thong tin notify");
            // The cached path does not change the see-detail button; only the network path below
            // can make it visible.
            mAdapterThongTin.notifyDataSetChanged();
            hideLoadingWithout();
        } else {
            showLoadingWithout();
            apiService.postGoiGTGT(serviceDetailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        // A null body makes getResult throw inside the try, and the catch then
                        // only hides the loader.
                        if (response.isSuccessful() && response.body().getResult() != null) {
                            hideLoadingWithout();
                            // Clearing again here means the rebuild starts from empty, even if
                            // rows were added while the request was pending.
                            if (mModelListThongTinTemp != null) {
                                mModelListThongTinTemp.clear();
                            }
                            if (mModeListThongTin != null) {
                                mModeListThongTin.clear();
                            }
                            if (mAdapterThongTin != null) {
                                mAdapterThongTin.notifyDataSetChanged();
                            }
                            // The response replaces the shared catalogue that the other sections
                            // and later loads filter from. An empty result leaves the catalogue
                            // empty, so the next load sends a new request.
                            Constants.LIST_SERVICE_GTGT.clear();
                            if (response.body().getResult().size() > 0) {
                                Constants.LIST_SERVICE_GTGT.addAll(response.body().getResult());
                            }
                            // The catalogue was just refilled from this same result, so index i
                            // names the same package object in both lists, whichever one a line
                            // reads.
                            for (int i = 0; i < response.body().getResult().size(); i++) {
                                if (response.body().getResult().get(i).getPackageType().equals("6")) {
                                    if (!SharePref.loadVAS().contains(response.body().getResult().get(i).getCode()) && !SharePref.loadVAS().contains(response.body().getResult().get(i).getName())) {
                                        Constants.LIST_SERVICE_GTGT.get(i).setActived(false);
                                        mModelListThongTinTemp.add(Constants.LIST_SERVICE_GTGT.get(i));
                                    } else {
                                        response.body().getResult().get(i).setActived(true);
                                        mModelListThongTinTemp.add(0, response.body().getResult().get(i));
                                    }
                                }
                            }

                            if (mModelListThongTinTemp.size() >= 3) {
                                for (int i = 0; i < 3; i++) {
                                    mModeListThongTin.add(mModelListThongTinTemp.get(i));
                                }
                            } else {
                                for (int i = 0; i < mModelListThongTinTemp.size(); i++) {
                                    mModeListThongTin.add(mModelListThongTinTemp.get(i));
                                }
                            }
                            // This threshold counts only the packages of type "6". The button is
                            // only ever made visible here.
                            if (mModelListThongTinTemp.size() > 3) {
                                binding.ltInfomation.clBtnSeeDetail.setVisibility(View.VISIBLE);
                            }
                            mAdapterThongTin.notifyDataSetChanged();
                        } else {
                            hideLoadingWithout();
                        }
                    } catch (Exception ignored) {
                        hideLoadingWithout();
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
     * Registers the package on the given row. sessionId, msisdn and packageId are dereferenced
     * directly, so each must be non-null, and each is put in the request only when non-empty.
     * position indexes mModeListThongTin as it stands when the response arrives.
     */
    public void onRegisterGTGTThongTin(String packageId, int position) {
        showLoadingWithout();
        RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            registerServicePostModel.setSessionId(sessionId);
        }

        if (!msisdn.equals("") && msisdn.length() > 0) {
            registerServicePostModel.setMsisdn(msisdn);
        }

        if (!packageId.equals("") && packageId.length() > 0) {
            registerServicePostModel.setPackageId(packageId);
        }

        apiService.postRegisterGTGT(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            // Error code "504" starts the OTP flow. The SMS receiver is registered
                            // and the Play Services user-consent listener started before the OTP
                            // is requested, so the incoming message can be caught. A dialog then
                            // collects the code, which onActivityResult can fill in.
                            if (response.body().getErrorCode().equals("504")) {
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetrieverClient client = SmsRetriever.getClient(getMainActivity());
                                client.startSmsUserConsent("900");
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, ((MainActivity) getActivity()), "mobile_service_vas_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The same request object is resent with the OTP typed in
                                        // the dialog, so session, number and package id are the
                                        // same as on the first attempt.
                                        showLoading();
                                        registerServicePostModel.setOtp(getMyText());
                                        apiService.postRegisterGTGT(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Only "0" counts as success. The row turns active
                                                            // and is redrawn, and both its code and its name go
                                                            // into "list_vas", matching the code-or-name test
                                                            // the load methods apply.
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModeListThongTin.get(position).setActived(true);
                                                                mAdapterThongTin.notifyItemChanged(position);
                                                                SharePref.addArrayListSerice(mModeListThongTin.get(position).getCode(), "list_vas");
                                                                SharePref.addArrayListSerice(mModeListThongTin.get(position).getName(), "list_vas");
                                                            }
                                                            // ServiceRegisterEvent1 is posted for every answer
                                                            // that has a body, whatever its error code.
                                                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoading();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception e) {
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
                                // Without an OTP step, the same success handling runs directly on
                                // the first response.
                                if (response.body().getErrorCode().equals("0")) {
                                    mModeListThongTin.get(position).setActived(true);
                                    mAdapterThongTin.notifyItemChanged(position);
                                    SharePref.addArrayListSerice(mModeListThongTin.get(position).getCode(), "list_vas");
                                    SharePref.addArrayListSerice(mModeListThongTin.get(position).getName(), "list_vas");
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent1());
                            }
                        }
                    } else {
                        // On an HTTP error the row is redrawn from its unchanged model, so the
                        // adapter shows its state from before the tap.
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapterThongTin.notifyItemChanged(position);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                // A network failure is handled like an HTTP error apart from the message: time-out
                // toast, loader hidden, row redrawn.
                showToast(getString(R.string.error_time_out));
                hideLoadingWithout();
                mAdapterThongTin.notifyItemChanged(position);
            }
        });
    }

    /**
     * Unregisters the package on the given row, with the same non-null preconditions as
     * registration. There is no OTP step.
     */
    public void onUnRegisterGTGTThongTin(String packageId, int position) {
        showLoadingWithout();
        RegisterServicePostModel unRegisterServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            unRegisterServicePostModel.setSessionId(sessionId);
        }

        if (!msisdn.equals("") && msisdn.length() > 0) {
            unRegisterServicePostModel.setMsisdn(msisdn);
        }

        if (!packageId.equals("") && packageId.length() > 0) {
            unRegisterServicePostModel.setPackageId(packageId);
        }

        apiService.postUnRegisterGTGT(unRegisterServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            // On "0" the row turns inactive and its code and name leave
                            // "list_vas", so the next load places it among the inactive packages.
                            if (response.body().getErrorCode().equals("0")) {
                                mModeListThongTin.get(position).setActived(false);
                                mAdapterThongTin.notifyItemChanged(position);
                                SharePref.removeArrayListSerice(mModeListThongTin.get(position).getCode(), "list_vas");
                                SharePref.removeArrayListSerice(mModeListThongTin.get(position).getName(), "list_vas");
                            }
                            // As with registration, the event is posted for any answer with a
                            // body.
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoadingWithout();
                        mAdapterThongTin.notifyItemChanged(position);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoadingWithout();
                mAdapterThongTin.notifyItemChanged(position);
            }
        });
    }

    /**
     * Same load logic as the information section, for type "7" packages into the utilities lists.
     * Here the request model is built only on the network path.
     */
    public void getListDataTienIch() {

        if (mModelListTienIchTemp != null) {
            mModelListTienIchTemp.clear();
        }

        if (mModelListTienIch != null) {
            mModelListTienIch.clear();
        }

        if (mAdapterTienIch != null) {
            mAdapterTienIch.notifyDataSetChanged();
        }

        if (Constants.LIST_SERVICE_GTGT.size() > 0) {
            Log.d("VAS_TEST", "change msisdn gtgt tiem ich");
            showLoadingWithout();
            for (int i = 0; i < Constants.LIST_SERVICE_GTGT.size(); i++) {
                // loadVAS() is checked for null before its contains calls, so with no stored list
                // the cached path adds no utilities packages.
                if (Constants.LIST_SERVICE_GTGT.get(i).getPackageType().equals("7") && SharePref.loadVAS() != null) {
                    if (!SharePref.loadVAS().contains(Constants.LIST_SERVICE_GTGT.get(i).getCode()) && !SharePref.loadVAS().contains(Constants.LIST_SERVICE_GTGT.get(i).getName())) {
                        Constants.LIST_SERVICE_GTGT.get(i).setActived(false);
                        mModelListTienIchTemp.add(Constants.LIST_SERVICE_GTGT.get(i));
                    } else {
                        Log.d("VAS_TEST", "active tien ich():" + Constants.LIST_SERVICE_GTGT.get(i).getName());
                        Constants.LIST_SERVICE_GTGT.get(i).setActived(true);
                        mModelListTienIchTemp.add(0, Constants.LIST_SERVICE_GTGT.get(i));
                    }
                }
            }
            // Same three-row cap as the information section.
            if (mModelListTienIchTemp.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    mModelListTienIch.add(mModelListTienIchTemp.get(i));
                }
            } else {
                for (int i = 0; i < mModelListTienIchTemp.size(); i++) {
                    mModelListTienIch.add(mModelListTienIchTemp.get(i));
                }
            }

            Log.d("VAS_TEST", "change msisdn gtgt giai tri notify");
            mAdapterTienIch.notifyDataSetChanged();
            hideLoadingWithout();
        } else {
            ServiceDetailListPostModel serviceDetailListPostModel = new ServiceDetailListPostModel();
            if (sessionId != null && !sessionId.equals("")) {
                serviceDetailListPostModel.setSession(sessionId);
            }

            if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
                serviceDetailListPostModel.setMsisdn(AppVNPT.API_MSISDN);
            }
            showLoadingWithout();
            apiService.postGoiGTGT(serviceDetailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            // With a successful HTTP status but no result, the body is not
                            // processed.
                            if (response.body().getResult() != null) {
                                hideLoadingWithout();
                                if (mModelListTienIchTemp != null) {
                                    mModelListTienIchTemp.clear();
                                }

                                if (mModelListTienIch != null) {
                                    mModelListTienIch.clear();
                                }

                                if (mAdapterTienIch != null) {
                                    mAdapterTienIch.notifyDataSetChanged();
                                }
                                Constants.LIST_SERVICE_GTGT.clear();
                                if (response.body().getResult().size() > 0) {
                                    Constants.LIST_SERVICE_GTGT.addAll(response.body().getResult());
                                }
                                for (int i = 0; i < response.body().getResult().size(); i++) {
                                    // The same null check applies on the network path. As in the
                                    // information section, index i names one object in both the
                                    // result and the refilled catalogue.
                                    if (response.body().getResult().get(i).getPackageType().equals("7") && SharePref.loadVAS() != null) {
                                        if (!SharePref.loadVAS().contains(response.body().getResult().get(i).getCode()) && !SharePref.loadVAS().contains(response.body().getResult().get(i).getName())) {
                                            Constants.LIST_SERVICE_GTGT.get(i).setActived(false);
                                            mModelListTienIchTemp.add(Constants.LIST_SERVICE_GTGT.get(i));
                                        } else {
                                            response.body().getResult().get(i).setActived(true);
                                            mModelListTienIchTemp.add(0, response.body().getResult().get(i));
                                        }
                                    }
                                }

                                if (mModelListTienIchTemp.size() >= 3) {
                                    for (int i = 0; i < 3; i++) {
                                        mModelListTienIch.add(mModelListTienIchTemp.get(i));
                                    }
                                } else {
                                    for (int i = 0; i < mModelListTienIchTemp.size(); i++) {
                                        mModelListTienIch.add(mModelListTienIchTemp.get(i));
                                    }
                                }

                                // As in the information section, this threshold counts only the
                                // packages of this section's type.
                                if (mModelListTienIchTemp.size() > 3) {
                                    binding.ltUtilities.clBtnSeeDetail.setVisibility(View.VISIBLE);
                                }
                                mAdapterTienIch.notifyDataSetChanged();
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } catch (Exception ignored) {
                        hideLoadingWithout();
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
     * Same registration flow as for information, except that the "504" path does not register the
     * SMS receiver or start the consent listener. The OTP is still sent, and the code is typed
     * into the dialog.
     */
    public void onRegisterGTGTTienIch(String packageId, int position) {
        showLoadingWithout();
        RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            registerServicePostModel.setSessionId(sessionId);
        }

        if (!msisdn.equals("") && msisdn.length() > 0) {
            registerServicePostModel.setMsisdn(msisdn);
        }

        if (!packageId.equals("") && packageId.length() > 0) {
            registerServicePostModel.setPackageId(packageId);
        }

        apiService.postRegisterGTGT(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            // The loader is hidden with hideLoading here, while the information
                            // handler uses hideLoadingWithout at this point.
                            hideLoading();
                            if (response.body().getErrorCode().equals("504")) {
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, ((MainActivity) getActivity()), "mobile_service_vas_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        registerServicePostModel.setOtp(getMyText());
                                        apiService.postRegisterGTGT(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Same success handling as for information: the row
                                                            // turns active, is redrawn, and its code and name
                                                            // are stored in "list_vas".
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModelListTienIch.get(position).setActived(true);
                                                                mAdapterTienIch.notifyItemChanged(position);
                                                                SharePref.addArrayListSerice(mModelListTienIch.get(position).getCode(), "list_vas");
                                                                SharePref.addArrayListSerice(mModelListTienIch.get(position).getName(), "list_vas");
                                                            }
                                                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception e) {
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
                                // Direct success path when no OTP is asked for.
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelListTienIch.get(position).setActived(true);
                                    mAdapterTienIch.notifyItemChanged(position);
                                    SharePref.addArrayListSerice(mModelListTienIch.get(position).getCode(), "list_vas");
                                    SharePref.addArrayListSerice(mModelListTienIch.get(position).getName(), "list_vas");
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent1());
                            }
                        }
                    } else {
                        // On an HTTP error the row is redrawn from its unchanged model.
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapterTienIch.notifyItemChanged(position);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoadingWithout();
                mAdapterTienIch.notifyItemChanged(position);
            }
        });
    }

    /**
     * Same unregistration as for information, applied to the utilities list and adapter.
     */
    public void onUnRegisterGTGTTienIch(String packageId, int position) {
        showLoadingWithout();
        RegisterServicePostModel unRegisterServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            unRegisterServicePostModel.setSessionId(sessionId);
        }

        if (!msisdn.equals("") && msisdn.length() > 0) {
            unRegisterServicePostModel.setMsisdn(msisdn);
        }

        if (!packageId.equals("") && packageId.length() > 0) {
            unRegisterServicePostModel.setPackageId(packageId);
        }

        apiService.postUnRegisterGTGT(unRegisterServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            // On "0" the row turns inactive and its code and name leave
                            // "list_vas".
                            if (response.body().getErrorCode().equals("0")) {
                                mModelListTienIch.get(position).setActived(false);
                                mAdapterTienIch.notifyItemChanged(position);
                                SharePref.removeArrayListSerice(mModelListTienIch.get(position).getCode(), "list_vas");
                                SharePref.removeArrayListSerice(mModelListTienIch.get(position).getName(), "list_vas");
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapterTienIch.notifyItemChanged(position);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoadingWithout();
                showToast(getString(R.string.error_time_out));
                mAdapterTienIch.notifyItemChanged(position);
            }
        });
    }

    /**
     * Same load logic as the information section, for type "5" packages into the entertainment
     * lists.
     */
    public void getListDataGiaiTri() {

        if (mModelListGiaiTriTemp != null) {
            mModelListGiaiTriTemp.clear();
        }

        if (mModelListGiaiTri != null) {
            mModelListGiaiTri.clear();
        }

        if (mAdapterGiaiTri != null) {
            mAdapterGiaiTri.notifyDataSetChanged();
        }

        if (Constants.LIST_SERVICE_GTGT.size() > 0) {
            Log.d("VAS_TEST", "change msisdn gtgt giai tri");
            showLoadingWithout();
            for (int i = 0; i < Constants.LIST_SERVICE_GTGT.size(); i++) {
                // Same active test and ordering as the other sections: code or name in the stored
                // list puts the package first.
                if (Constants.LIST_SERVICE_GTGT.get(i).getPackageType().equals("5") && SharePref.loadVAS() != null) {
                    if (!SharePref.loadVAS().contains(Constants.LIST_SERVICE_GTGT.get(i).getCode()) && !SharePref.loadVAS().contains(Constants.LIST_SERVICE_GTGT.get(i).getName())) {
                        Constants.LIST_SERVICE_GTGT.get(i).setActived(false);
                        mModelListGiaiTriTemp.add(Constants.LIST_SERVICE_GTGT.get(i));
                    } else {
                        Log.d("VAS_TEST", "active giaitri():" + Constants.LIST_SERVICE_GTGT.get(i).getName());
                        Constants.LIST_SERVICE_GTGT.get(i).setActived(true);
                        mModelListGiaiTriTemp.add(0, Constants.LIST_SERVICE_GTGT.get(i));
                    }
                }
            }
            // Same three-row cap as the other sections.
            if (mModelListGiaiTriTemp.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    mModelListGiaiTri.add(mModelListGiaiTriTemp.get(i));
                }
            } else {
                for (int i = 0; i < mModelListGiaiTriTemp.size(); i++) {
                    mModelListGiaiTri.add(mModelListGiaiTriTemp.get(i));
                }
            }

            Log.d("VAS_TEST", "change msisdn gtgt giai tri notify");
            mAdapterGiaiTri.notifyDataSetChanged();
            hideLoadingWithout();
        } else {
            ServiceDetailListPostModel serviceDetailListPostModel = new ServiceDetailListPostModel();
            if (sessionId != null && !sessionId.equals("")) {
                serviceDetailListPostModel.setSession(sessionId);
            }

            if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
                serviceDetailListPostModel.setMsisdn(AppVNPT.API_MSISDN);
            }
            showLoadingWithout();
            apiService.postGoiGTGT(serviceDetailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                hideLoadingWithout();
                                if (mModelListGiaiTriTemp != null) {
                                    mModelListGiaiTriTemp.clear();
                                }

                                if (mModelListGiaiTri != null) {
                                    mModelListGiaiTri.clear();
                                }

                                if (mAdapterGiaiTri != null) {
                                    mAdapterGiaiTri.notifyDataSetChanged();
                                }
                                Constants.LIST_SERVICE_GTGT.clear();
                                if (response.body().getResult().size() > 0) {
                                    Constants.LIST_SERVICE_GTGT.addAll(response.body().getResult());
                                }
                                for (int i = 0; i < response.body().getResult().size(); i++) {
                                    // With a null stored list, no entertainment packages are added
                                    // from the response, although the catalogue is still refilled.
                                    if (response.body().getResult().get(i).getPackageType().equals("5") && SharePref.loadVAS() != null) {
                                        if (!SharePref.loadVAS().contains(response.body().getResult().get(i).getCode()) && !SharePref.loadVAS().contains(response.body().getResult().get(i).getName())) {
                                            Constants.LIST_SERVICE_GTGT.get(i).setActived(false);
                                            mModelListGiaiTriTemp.add(Constants.LIST_SERVICE_GTGT.get(i));
                                        } else {
                                            response.body().getResult().get(i).setActived(true);
                                            mModelListGiaiTriTemp.add(0, response.body().getResult().get(i));
                                        }
                                    }
                                }

                                if (mModelListGiaiTriTemp.size() >= 3) {
                                    for (int i = 0; i < 3; i++) {
                                        mModelListGiaiTri.add(mModelListGiaiTriTemp.get(i));
                                    }
                                } else {
                                    for (int i = 0; i < mModelListGiaiTriTemp.size(); i++) {
                                        mModelListGiaiTri.add(mModelListGiaiTriTemp.get(i));
                                    }
                                }

                                // As in the information section, this threshold counts only the
                                // packages of this section's type.
                                if (mModelListGiaiTriTemp.size() > 3) {
                                    binding.ltEntertainments.clBtnSeeDetail.setVisibility(View.VISIBLE);
                                }
                                mAdapterGiaiTri.notifyDataSetChanged();
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } catch (Exception ignored) {
                        hideLoadingWithout();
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
     * Same registration flow as for utilities, plus an analytics event named "Dang_ky_goi_VAS_"
     * followed by the package id. It is logged as success on error code "0", and as fail on a
     * missing OTP-step body, an HTTP error, an exception or a network failure. A body with another
     * error code logs nothing.
     */
    public void onRegisterGTGTGiaiTri(String packageId, int position) {
        showLoadingWithout();
        RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            registerServicePostModel.setSessionId(sessionId);
        }

        if (!msisdn.equals("") && msisdn.length() > 0) {
            registerServicePostModel.setMsisdn(msisdn);
        }

        if (!packageId.equals("") && packageId.length() > 0) {
            registerServicePostModel.setPackageId(packageId);
        }

        apiService.postRegisterGTGT(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            // On "504" both loader variants are hidden before the OTP is sent and
                            // the dialog opens. As in utilities, no SMS receiver is registered
                            // here.
                            if (response.body().getErrorCode().equals("504")) {
                                hideLoading();
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, ((MainActivity) getActivity()), "mobile_service_vas_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        registerServicePostModel.setOtp(getMyText());
                                        apiService.postRegisterGTGT(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                AppVNPT.getInstance().sendEventLog("Dang_ky_goi_VAS_" + packageId, "success", 1);
                                                                mModelListGiaiTri.get(position).setActived(true);
                                                                // Code and name are stored before the row is
                                                                // redrawn; the other sections redraw first. Both
                                                                // orders leave the same state.
                                                                SharePref.addArrayListSerice(mModelListGiaiTri.get(position).getCode(), "list_vas");
                                                                SharePref.addArrayListSerice(mModelListGiaiTri.get(position).getName(), "list_vas");
                                                                mAdapterGiaiTri.notifyItemChanged(position);
                                                            }
                                                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                                                        } else {
                                                            AppVNPT.getInstance().sendEventLog("Dang_ky_goi_VAS_" + packageId, "fail", 1);
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        AppVNPT.getInstance().sendEventLog("Dang_ky_goi_VAS_" + packageId, "fail", 1);
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception e) {
                                                    AppVNPT.getInstance().sendEventLog("Dang_ky_goi_VAS_" + packageId, "fail", 1);
                                                    hideLoading();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoading();
                                                AppVNPT.getInstance().sendEventLog("Dang_ky_goi_VAS_" + packageId, "fail", 1);
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Direct success path when no OTP is asked for, with the same
                                // analytics event as the OTP path.
                                if (response.body().getErrorCode().equals("0")) {
                                    AppVNPT.getInstance().sendEventLog("Dang_ky_goi_VAS_" + packageId, "success", 1);
                                    mModelListGiaiTri.get(position).setActived(true);
                                    SharePref.addArrayListSerice(mModelListGiaiTri.get(position).getCode(), "list_vas");
                                    SharePref.addArrayListSerice(mModelListGiaiTri.get(position).getName(), "list_vas");
                                    mAdapterGiaiTri.notifyItemChanged(position);
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent1());
                            }
                        }
                    } else {
                        // An HTTP error logs fail, shows the error toast and redraws the row from
                        // its unchanged model.
                        AppVNPT.getInstance().sendEventLog("Dang_ky_goi_VAS_" + packageId, "fail", 1);
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoadingWithout();
                        mAdapterGiaiTri.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                    AppVNPT.getInstance().sendEventLog("Dang_ky_goi_VAS_" + packageId, "fail", 1);
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                AppVNPT.getInstance().sendEventLog("Dang_ky_goi_VAS_" + packageId, "fail", 1);
                hideLoadingWithout();
                mAdapterGiaiTri.notifyItemChanged(position);
            }
        });
    }

    /**
     * Same unregistration as for information, applied to the entertainment list and adapter; it
     * logs no analytics event.
     */
    public void onUnRegisterGTGTGiaiTri(String packageId, int position) {
        showLoadingWithout();
        RegisterServicePostModel unRegisterServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            unRegisterServicePostModel.setSessionId(sessionId);
        }

        if (!msisdn.equals("") && msisdn.length() > 0) {
            unRegisterServicePostModel.setMsisdn(msisdn);
        }

        if (!packageId.equals("") && packageId.length() > 0) {
            unRegisterServicePostModel.setPackageId(packageId);
        }
        apiService.postUnRegisterGTGT(unRegisterServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            // On "0" the row turns inactive, its code and name leave "list_vas",
                            // and then it is redrawn.
                            if (response.body().getErrorCode().equals("0")) {
                                mModelListGiaiTri.get(position).setActived(false);
                                SharePref.removeArrayListSerice(mModelListGiaiTri.get(position).getCode(), "list_vas");
                                SharePref.removeArrayListSerice(mModelListGiaiTri.get(position).getName(), "list_vas");
                                mAdapterGiaiTri.notifyItemChanged(position);
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapterGiaiTri.notifyItemChanged(position);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoadingWithout();
                showToast(getString(R.string.error_time_out));
                mAdapterGiaiTri.notifyItemChanged(position);
            }
        });
    }

    /**
     * Runs on the main thread because it rebuilds adapters and touches views. The session is
     * re-read from the stored "login_session" value, defaulting to "", and an empty session skips
     * all reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMsisdn(ChangeMsisdnGoiCuocEvent event) {
        Log.d("VAS_TEST", "change msisdn gtgt");
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;
        if (sessionId != null && sessionId.length() > 0) {
            // A section is rebuilt only if its adapter exists, which is only after onViewCreated.
            // Its setup method creates a new adapter and sets it on the recycler view, and then
            // the load runs. This method does not clear the shared catalogue, so the loads request
            // new data only when the catalogue is empty.
            if (mModeListThongTin != null && mAdapterThongTin != null) {
                mAdapterThongTin = null;
                setupViewpagerThongTin();
                getListDataThongTin();
            }
            if (mModelListTienIch != null && mAdapterTienIch != null) {
                mAdapterTienIch = null;
                setupViewpagerTienIch();
                getListDataTienIch();
            }
            if (mModelListGiaiTri != null && mAdapterGiaiTri != null) {
                mAdapterGiaiTri = null;
                setupViewpagerGiaiTri();
                getListDataGiaiTri();
            }
        }
    }

    public void setListener(ServiceFragment.MyPagerAdapter.IPackageFragment listener) {
        this.listener = listener;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is compared with SMS_CONSENT_REQUEST, so results for any other request code
        // pass through without effect.
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the SMS user-consent screen: fill the OTP dialog with the received code
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // The consent intent carries the full SMS text. CommonUtils.getOTP extracts the
                // code, and setTvOTP writes it into the open OTP dialog. Any result other than
                // RESULT_OK leaves the dialog for manual entry.
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                String code = CommonUtils.getOTP(message);
                DialogUtils.setTvOTP(code);
            }
        }
    }

    /**
     * Returns the layout of this screen, the same layout that FragmentPackageGtgtBinding binds in
     * onViewCreated. The two must refer to one layout, or the bind call finds none of the expected
     * views.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_package_gtgt;
    }

    @Override
    public boolean isShowBackButton() {
        return true;
    }
}
