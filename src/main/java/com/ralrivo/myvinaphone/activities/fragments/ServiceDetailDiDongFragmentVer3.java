/*
 * Lists phone service packages in three sections, TichHop, data and roaming. Each section is a
 * RecyclerView over a list filled from an API call or from static lists in Constants that earlier
 * responses stored. Each load puts first, marked active, the packages whose code is in any of
 * three SharePref lists, then adds inactive ones up to three rows. When the server returns error
 * code "504", a register tap resends with an OTP. On success it marks the row active, adds it to
 * SharePref's "list_data" and posts an EventBus event. Roaming registration first goes through
 * getCVQTConfigurationRoaming. Requests read apiService, sessionId and msisdn, which onInitData or
 * onChangeMsisdn set.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeMsisdnGoiCuocEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent1;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.DangKyHuyIRRXModel;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyHuyIRRXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentPackagePhoneBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceDetailDiDongFragmentVer3 extends BaseFragment {
    /**
     * Default EventBus. It is registered in onViewCreated and unregistered in onDestroyView, so
     * onChangeMsisdn only receives events while a view exists.
     */
    EventBus bus;
    /**
     * Shared instance handed out by getInstance. getInstance returns this same object on every
     * call, so the list fields and counters below persist from one view to the next. onViewCreated
     * resets the compare picks each time for that reason.
     */
    private static ServiceDetailDiDongFragmentVer3 detailDiDongFragmentVer3;
    private FragmentPackagePhoneBinding binding;
    /**
     * Set by onInitData and onChangeMsisdn. Every list loader and every register or unregister
     * method calls through it, so none of them may run before one of those two has run.
     */
    private APIService apiService;
    /**
     * Login session read from SharePref key "login_session". The data and TichHop requests send it
     * only when it is non-empty. The roaming methods use the application's static API_SESSION_ID
     * instead.
     */
    private String sessionId;
    /**
     * Subscriber number copied from the application's static API_MSISDN. The data and TichHop
     * register and unregister methods call equals on it, so it must not be null when they run.
     */
    private String msisdn;
    /**
     * One adapter per section, rebuilt by the setupRv methods. The list loaders and register
     * callbacks notify these adapters, and several of those calls are unguarded, so each adapter
     * must exist before its loader's response arrives.
     */
    private ServiceDetailInsideAdapter mAdapterTichHop;
    private ServiceDetailInsideAdapter mAdapterData;
    private ServiceDetailInsideAdapter mAdapterRoamming;
    /**
     * Scroll offset saved by loadMoreData when the data section expands, and restored when it
     * collapses.
     */
    private int scrollPosData;
    /**
     * Pager callback stored by setListener.
     */
    private ServiceFragment.MyPagerAdapter.IPackageFragment iPackageFragment;
    /**
     * Most packages that can be picked for comparison in one section. When a third is checked, the
     * checkbox listeners in the setupRv methods drop the older pick to stay at this limit.
     */
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * Adapter positions of the older pick (firstPosData) and the newer pick (secondPosData) in the
     * data section, with numCountItemData counting how many are picked. The Various and Roaming
     * fields below do the same for the TichHop and roaming sections.
     */
    private int secondPosData;
    private int firstPosData;
    private int numCountItemData = 0;
    private int secondPosVarious;
    private int firstPosVarious;
    private int numCountItemVarious = 0;
    private int numCountItemRoaming = 0;
    private int firstPosRoaming;
    private int secondPosRoaming;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     * State held in fields therefore carries over between uses.
     */
    public static ServiceDetailDiDongFragmentVer3 getInstance() {
        if (detailDiDongFragmentVer3 == null) {
            detailDiDongFragmentVer3 = new ServiceDetailDiDongFragmentVer3();
        }

        return detailDiDongFragmentVer3;
    }

    /**
     * Rows the TichHop adapter displays: active packages first, then inactive ones up to three
     * rows in total. The Temp list holds the full result while it is being split, and the Pick
     * list holds the rows chosen for comparison. The data and roaming triples below follow the
     * same pattern for their sections.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModeListTichHop = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTichHopTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTichHopPick = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListData = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListDataTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListDataPick = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListRoamming = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListRoammingTemp = new ArrayList<>();
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListRoammingPick = new ArrayList<>();
    /**
     * Value of SharePref key "tra_sau", default "0", read in onInitData together with mSession
     * from the application's static session id.
     */
    private String isTraSau = "";
    private String mSession = "";
    /**
     * Read from the "SHOW_APPBAR" argument in onSetupCreateView. It stays false when no arguments
     * were given.
     */
    private boolean isShowAppbar = false;
    /**
     * Collects the network data packages that pass the package type check in getListData. They are
     * then copied both into Constants.LIST_SERVICE_DATA and into mModelListDataTemp.
     */
    ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_DATA_TEMP = new ArrayList<>();

    /**
     * Returns the layout resource id for this screen. onViewCreated binds the resulting view as
     * FragmentPackagePhoneBinding.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_package_phone;
    }

    @Override
    public boolean isShowBackButton() {
        return true;
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Reads optional arguments before delegating to the base class. A missing bundle leaves
     * isShowAppbar false. Any exception while reading is printed and otherwise ignored, so setup
     * continues.
     */
    @Override
    protected void onSetupCreateView() {
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                isShowAppbar = bundle.getBoolean("SHOW_APPBAR", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSetupCreateView();
    }

    View view;

    /**
     * Binds the view, fills in section icons and titles, wires the compare and see-detail buttons,
     * registers for EventBus events and empties the compare picks. Everything that touches
     * binding, including the setupRv methods, depends on this having run first.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentPackagePhoneBinding.bind(view);
        setLayoutView();
        setOnClickListener();
        // The bus is kept in a field so onDestroyView unregisters the same instance. EventBus
        // throws if a subscriber registers twice, so this registration must stay paired with that
        // unregister.
        bus = EventBus.getDefault();
        bus.register(this);

        // The pick lists and their counters are reset together, so the next checkbox change starts
        // counting from zero. Without this, a shared instance would keep selections and counts
        // from an earlier view.
        if (mModelListDataPick != null) {
            mModelListDataPick.clear();
            numCountItemData = 0;
        }
        if (mModelListTichHopPick != null) {
            mModelListTichHopPick.clear();
            numCountItemVarious = 0;
        }
        if (mModelListRoammingPick != null) {
            mModelListRoammingPick.clear();
            numCountItemRoaming = 0;
        }
        this.view = view;
    }

    /**
     * Each section has a compare checkbox and a see-detail button. Both open that section's detail
     * fragment with horizontal animation: true selects compare mode, false the plain detail view.
     */
    private void setOnClickListener() {
        // Any change of checked state is undone at once, so the box never stays ticked and acts as
        // a button. Calling setChecked(false) inside the listener fires it once more with false,
        // which changes nothing and ends there.
        binding.ltVarious.cbCompare.setOnCheckedChangeListener((compoundButton, b) -> {
            binding.ltVarious.cbCompare.setChecked(false);
        });
        // The click listener still fires even though the checked state is reset, and it opens the
        // compare variant of the TichHop detail screen.
        binding.ltVarious.cbCompare.setOnClickListener(view

                -> showNext(ServiceDetailTichHop.newInstance(true), AnimationType.Horizontal, true));
        binding.ltVarious.clBtnSeeDetail.setOnClickListener(view ->
                showNext(ServiceDetailTichHop.newInstance(false), AnimationType.Horizontal, true));
        binding.ltData.cbCompare.setOnCheckedChangeListener((compoundButton, b) -> {
            binding.ltData.cbCompare.setChecked(false);
        });
        binding.ltData.cbCompare.setOnClickListener(view ->
                showNext(ServiceDetailDataFragment.newInstance(true), AnimationType.Horizontal, true));
        binding.ltData.clBtnSeeDetail.setOnClickListener(view ->
                showNext(ServiceDetailDataFragment.newInstance(false), AnimationType.Horizontal, true));
        binding.ltRoaming.cbCompare.setOnCheckedChangeListener((compoundButton, b) -> {
            binding.ltRoaming.cbCompare.setChecked(false);
        });
        binding.ltRoaming.cbCompare.setOnClickListener(view ->
                showNext(ServiceDetailRoamingFragment.newInstance(true), AnimationType.Horizontal, true));
        binding.ltRoaming.clBtnSeeDetail.setOnClickListener(view ->
                showNext(ServiceDetailRoamingFragment.newInstance(false), AnimationType.Horizontal, true));
    }

    /**
     * Only sets each section's icon and title text. The rows themselves come from the list
     * loaders.
     */
    private void setLayoutView() {
        binding.ltVarious.ivContent.setImageResource(R.drawable.ic_datapackage_tichhop);
        binding.ltVarious.tvTitle.setText(getResources().getString(R.string.sGoiCuocTichHop));
        binding.ltData.ivContent.setImageResource(R.drawable.ic_datapackage_data);
        binding.ltData.tvTitle.setText(getResources().getString(R.string.tv_nav_data));
        binding.ltRoaming.ivContent.setImageResource(R.drawable.ic_datapackage_roaming);
        binding.ltRoaming.tvTitle.setText(getResources().getString(R.string.tv_roaming));


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Runs on the main thread when a ChangeMsisdnGoiCuocEvent is posted. Only when the session is
     * non-empty does it rebuild and reload each section whose adapter already exists. Sections
     * whose adapter is still null are left for onInitData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMsisdn(ChangeMsisdnGoiCuocEvent event) {
        // Rereads the request inputs so the reloads below use the current session and number.
        // sessionId comes from SharePref, msisdn from the application's static API_MSISDN.
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;
        if (sessionId != null && sessionId.length() > 0) {
            if (mModeListTichHop != null && mAdapterTichHop != null) {
                // Dropping the old adapter first lets setupRvTichHop attach a fresh adapter and
                // fresh listeners. getListTichHop then clears and refills the same list.
                mAdapterTichHop = null;
                setupRvTichHop();
                getListTichHop();
            }
            if (mModelListData != null && mAdapterData != null) {
                mAdapterData = null;
                setupRvData();
                getListData();
            }
            if (mModelListRoamming != null && mAdapterRoamming != null) {
                mAdapterRoamming = null;
                setupRvRoaming();
                getListRoamming();
            }

        }
    }

    /**
     * Reads the service, session and number, builds all three adapters, then loads each section
     * whose list is empty. The setupRv calls use binding, so this must run after onViewCreated.
     * Example: when the shared instance shows again with a filled data list, getListData is
     * skipped and the new adapter displays the rows already in mModelListData.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;
        try {
            isTraSau = SharePref.read("tra_sau", "0");
            mSession = AppVNPT.API_SESSION_ID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mSession != null && !mSession.equals("")) {
            if (isTraSau != null && !isTraSau.equals("")) {

                if (!isTraSau.equals("1")) {

                } else {
                }
            }
        }
        // Adapters are rebuilt on every call, even when their lists are kept. Rows from an earlier
        // view therefore reappear under the new adapters without a request.
        setupRvData();

        setupRvTichHop();

        setupRvRoaming();
        if (mModeListTichHop != null
                && mModeListTichHop.size() == 0) {
            getListTichHop();
        }
        if (mModelListData != null
                && mModelListData.size() == 0) {
            getListData();

        }
        // For roaming the emptiness test is on mModelListRoammingTemp rather than on the displayed
        // list. The other two sections test their displayed lists.
        if (mModelListRoamming != null
                && mModelListRoammingTemp.size() == 0) {
            getListRoamming();
        }
    }

    /**
     * Rebuilds the roaming rows from Constants.LIST_SERVICE_ROAMING. Items 0 to 2 form the
     * collapsed view and the rest are appended on expand. Example: with five cached items, false
     * leaves items 0, 1 and 2, and true then appends items 3 and 4. It works in cache order, not
     * in the active-first order built by getListRoamming.
     */
    private void loadMoreRoaming(boolean isLoadMore) {
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDatas = new ArrayList<>();
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mData = new ArrayList<>();
        for (int i = 0; i < Constants.LIST_SERVICE_ROAMING.size(); i++) {
            if (i < 3) {
                mData.add(Constants.LIST_SERVICE_ROAMING.get(i));
            } else {
                mDatas.add(Constants.LIST_SERVICE_ROAMING.get(i));
            }
        }
        if (isLoadMore) {
            mModelListRoamming.addAll(mDatas);
        } else {
            mModelListRoamming.clear();
            mModelListRoamming.addAll(mData);
        }
        mAdapterRoamming.notifyDataSetChanged();
    }

    /**
     * Same three-and-rest split as loadMoreRoaming, applied to the data cache. Expanding stores
     * the current scroll offset before the list grows, and collapsing scrolls back to it.
     */
    private void loadMoreData(boolean isLoadMore) {
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDatas = new ArrayList<>();
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mData = new ArrayList<>();
        for (int i = 0; i < Constants.LIST_SERVICE_DATA.size(); i++) {
            if (i < 3) {
                mData.add(Constants.LIST_SERVICE_DATA.get(i));
            } else {
                mDatas.add(Constants.LIST_SERVICE_DATA.get(i));
            }
        }
        if (isLoadMore) {
            mModelListData.addAll(mDatas);
            scrollPosData = binding.scrollView.getScrollY();
        } else {
            mModelListData.clear();
            mModelListData.addAll(mData);
            binding.scrollView.scrollTo(0, scrollPosData);
        }
        mAdapterData.notifyDataSetChanged();
    }

    /**
     * Same split for the TichHop cache. Collapsing scrolls the page back to the top instead of to
     * a saved offset.
     */
    private void loadMoreTichHop(boolean isLoadMore) {
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDatas = new ArrayList<>();
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mData = new ArrayList<>();
        for (int i = 0; i < Constants.LIST_SERVICE_TICHHOP.size(); i++) {
            if (i < 3) {
                mData.add(Constants.LIST_SERVICE_TICHHOP.get(i));
            } else {
                mDatas.add(Constants.LIST_SERVICE_TICHHOP.get(i));
            }
        }
        if (isLoadMore) {
            mModeListTichHop.addAll(mDatas);
        } else {
            mModeListTichHop.clear();
            mModeListTichHop.addAll(mData);
            binding.scrollView.scrollTo(0, 0);
        }
        mAdapterTichHop.notifyDataSetChanged();
    }

    /**
     * Builds the data adapter over mModelListData itself, so later edits to that list show after a
     * notify. The register and unregister callbacks pass the row's package id and position to
     * onRegisterMobileData and onUnRegisterMobileData.
     */
    private void setupRvData() {
        mAdapterData = new ServiceDetailInsideAdapter(getMainActivity(), mModelListData, 2);
        binding.ltData.recyclerView.setAdapter(mAdapterData);
        mAdapterData.setRegisterServiceClickListener((code, packege_id, name, pos) -> {
            onRegisterMobileData(packege_id, pos);
        });
        mAdapterData.setUnRegisterServiceClickListener((code, packege_id, name, pos) -> {
            onUnRegisterMobileData(packege_id, pos);
        });
        // With motion event splitting off, one multi-touch gesture cannot reach two rows at once.
        // Nested scrolling is on for the data and roaming lists and off for TichHop.
        binding.ltData.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltData.recyclerView.setHasFixedSize(false);
        binding.ltData.recyclerView.setNestedScrollingEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltData.recyclerView.setLayoutManager(linearLayoutManager);
        // Keeps at most two compare picks. Trace: checking row 0 sets the count to 1 and
        // firstPosData to 0. Checking row 2 sets the count to 2 and secondPosData to 2. Checking
        // row 4 sets the count to 3, so row 0's model leaves the picks, setCheckItem is called for
        // row 0, the count drops back to 2 and firstPosData becomes 2. secondPosData then becomes
        // 4, and the picks hold rows 2 and 4.
        mAdapterData.setListener((mModel, position, isChecked) -> {
            if (!isChecked) {
                numCountItemData--;
                mModelListDataPick.remove(mModel);
                // Unchecking the older pick promotes the newer one to older. Unchecking the newer
                // one leaves both positions as they are, and the next check overwrites
                // secondPosData because the count is then 2.
                if (position == firstPosData) {
                    firstPosData = secondPosData;
                }
            } else {
                numCountItemData++;
                if (numCountItemData > MAXIMUM_ITEM_TO_COMPARE) {
                    // The dropped model is looked up by its position in the displayed list. This
                    // relies on the rows not having moved since that row was picked.
                    mModelListDataPick.remove(mModelListData.get(firstPosData));
                    mAdapterData.setCheckItem(firstPosData, true);
                    numCountItemData--;
                    firstPosData = secondPosData;
                }
                if (numCountItemData == 1) {
                    firstPosData = position;
                } else {
                    secondPosData = position;
                }
                mModelListDataPick.add(mModel);
            }
        });
    }

    /**
     * Same wiring as setupRvData, applied to the TichHop section. The differences are constructor
     * argument 4, a fixed size and nested scrolling turned off.
     */
    private void setupRvTichHop() {
        mAdapterTichHop = new ServiceDetailInsideAdapter(getMainActivity(), mModeListTichHop, 4);
        binding.ltVarious.recyclerView.setAdapter(mAdapterTichHop);
        mAdapterTichHop.setRegisterServiceClickListener((code, packege_id, name, pos) -> {
            onRegisterMobileTichHop(packege_id, pos);
        });
        mAdapterTichHop.setUnRegisterServiceClickListener((code, packege_id, name, pos) -> {
            onUnRegisterMobileTichHop(packege_id, pos);
        });
        binding.ltVarious.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltVarious.recyclerView.setHasFixedSize(true);
        binding.ltVarious.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltVarious.recyclerView.setLayoutManager(linearLayoutManager);
        // Same two-pick rule as the data section, using the Various counters and positions.
        mAdapterTichHop.setListener((mModel, position, isChecked) -> {
            if (!isChecked) {
                numCountItemVarious--;
                mModelListTichHopPick.remove(mModel);
                if (position == firstPosVarious) {
                    firstPosVarious = secondPosVarious;
                }
            } else {
                numCountItemVarious++;
                if (numCountItemVarious > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListTichHopPick.remove(mModeListTichHop.get(firstPosVarious));
                    mAdapterTichHop.setCheckItem(firstPosVarious, true);
                    numCountItemVarious--;
                    firstPosVarious = secondPosVarious;
                }
                if (numCountItemVarious == 1) {
                    firstPosVarious = position;
                } else {
                    secondPosVarious = position;
                }
                mModelListTichHopPick.add(mModel);
            }
        });
    }

    /**
     * Same setup as the data section, with constructor argument 7. Roaming rows register through
     * the configuration check rather than directly. Unregistering passes the row's code as the
     * rxId.
     */
    private void setupRvRoaming() {
        mAdapterRoamming = new ServiceDetailInsideAdapter(getMainActivity(), mModelListRoamming, 7);
        binding.ltRoaming.recyclerView.setAdapter(mAdapterRoamming);
        mAdapterRoamming.setRegisterServiceClickListener((code, packege_id, name, pos) -> {
            // The row's code is passed as pack_id with a null rxId. The check chain finally hands
            // that code to onRegisterMobileRoaming as its rxId.
            getCVQTConfigurationRoaming("ir_check_activated", null, code, pos);
        });
        mAdapterRoamming.setUnRegisterServiceClickListener((code, packege_id, name, pos) -> {
            onUnRegisterMobileRoaming(code, pos);
        });
        binding.ltRoaming.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltRoaming.recyclerView.setHasFixedSize(false);
        binding.ltRoaming.recyclerView.setNestedScrollingEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ltRoaming.recyclerView.setLayoutManager(linearLayoutManager);
        // Same two-pick rule, using the Roaming counters and positions.
        mAdapterRoamming.setListener((mModel, position, isChecked) -> {
            if (!isChecked) {
                numCountItemRoaming--;
                mModelListRoammingPick.remove(mModel);
                if (position == firstPosRoaming) {
                    firstPosRoaming = secondPosRoaming;
                }
            } else {
                numCountItemRoaming++;
                if (numCountItemRoaming > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListRoammingPick.remove(mModelListRoamming.get(firstPosRoaming));
                    mAdapterRoamming.setCheckItem(firstPosRoaming, true);
                    numCountItemRoaming--;
                    firstPosRoaming = secondPosRoaming;
                }
                if (numCountItemRoaming == 1) {
                    firstPosRoaming = position;
                } else {
                    secondPosRoaming = position;
                }
                mModelListRoammingPick.add(mModel);
            }
        });
    }

    /**
     * Always fetches from the network; the data and roaming loaders try the Constants cache first.
     * The lists are emptied and the adapter notified before the request, so old rows disappear
     * while it runs. Session and number are put into the request only when non-empty.
     */
    public void getListTichHop() {
        if (mModelListTichHopTemp != null) {
            mModelListTichHopTemp.clear();
        }
        if (mModeListTichHop != null) {
            mModeListTichHop.clear();
        }
        if (mAdapterTichHop != null) {
            mAdapterTichHop.notifyDataSetChanged();
        }
        ServiceDetailListPostModel mServiceDetailListPostModel = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            mServiceDetailListPostModel.setSession(sessionId);
        }
        if (msisdn != null && !msisdn.equals("")) {
            mServiceDetailListPostModel.setMsisdn(msisdn);
        }
        showLoadingWithout();
        apiService.postGoiCuocTichHop(mServiceDetailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            Log.d("abcd", "(con cac):" + new Gson().toJson(response.body().getResult()));
                            hideLoadingWithout();
                            // The lists are cleared again when the response arrives, so rows added
                            // while the request was in flight are not left in front of the new
                            // ones.
                            if (mModelListTichHopTemp != null) {
                                mModelListTichHopTemp.clear();
                            }
                            if (mModeListTichHop != null) {
                                mModeListTichHop.clear();
                            }
                            if (mAdapterTichHop != null) {
                                mAdapterTichHop.notifyDataSetChanged();
                            }
                            // The static cache is replaced in full, even with an empty result.
                            // loadMoreTichHop then works from this response.
                            Constants.LIST_SERVICE_TICHHOP.clear();
                            if (response.body().getResult().size() > 0) {
                                Constants.LIST_SERVICE_TICHHOP.addAll(response.body().getResult());
                            }
                            // The button is only ever made visible here. A later response with
                            // three or fewer items leaves a button shown earlier still visible.
                            if (response.body().getResult().size() > 3) {
                                binding.ltVarious.clBtnSeeDetail.setVisibility(View.VISIBLE);
                            }
                            mModelListTichHopTemp.addAll(response.body().getResult());
                            if (mModelListTichHopTemp.size() > 0) {
                                binding.clVarious.setVisibility(View.VISIBLE);
                                int count = 0;
                                // Moves each package whose code appears in SharePref's loadKMCB,
                                // loadDataKMCB or loadDatas list to index 0 of the displayed list
                                // and out of the temp list. Stepping i back after the remove keeps
                                // the item that slid into slot i from being skipped. Example: temp
                                // A, B, C, D, E with B and D owned gives display D, B, temp A, C,
                                // E, and count 2.
                                for (int i = 0; i < mModelListTichHopTemp.size(); i++) {
                                    // If any of the three SharePref lists is null, every item is
                                    // marked inactive and none is moved.
                                    if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                        if (SharePref.loadKMCB().contains(mModelListTichHopTemp.get(i).getCode())
                                                || SharePref.loadDataKMCB().contains(mModelListTichHopTemp.get(i).getCode())
                                                || SharePref.loadDatas().contains(mModelListTichHopTemp.get(i).getCode())) {
                                            ServiceDetailListModel.ServiceDetailListModelResult model = mModelListTichHopTemp.get(i);
                                            model.setActived(true);
                                            mModeListTichHop.add(0, model);
                                            mModelListTichHopTemp.remove(i);
                                            i--;
                                            count++;
                                        } else {
                                            mModelListTichHopTemp.get(i).setActived(false);
                                        }
                                    } else {
                                        mModelListTichHopTemp.get(i).setActived(false);
                                    }
                                }
                                // Tops the display up with inactive rows. Continuing the example,
                                // count 2 with temp A, C, E adds A, giving D, B, A. With count 4
                                // nothing is added and all four active rows show. With fewer than
                                // three inactive rows left, all of them are added whatever the
                                // count, so count 1 plus two inactive rows shows three.
                                if (mModelListTichHopTemp.size() >= 3) {
                                    if (count <= 3) {
                                        for (int i = 0; i < 3 - count; i++) {
                                            mModeListTichHop.add(mModelListTichHopTemp.get(i));
                                        }
                                    }
                                } else {
                                    for (int j = 0; j < mModelListTichHopTemp.size(); j++) {
                                        mModeListTichHop.add(mModelListTichHopTemp.get(j));
                                    }
                                }
                            } else {
                                // An empty result hides the whole TichHop section, not just its
                                // rows.
                                binding.clVarious.setVisibility(View.GONE);
                            }
                        }
                        // Runs for every successful HTTP response, even when the result is null,
                        // so the adapter must exist by then.
                        mAdapterTichHop.notifyDataSetChanged();
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as one from a null body,
                    // lands here. It hides the loader, and the error toast is shown only while the
                    // fragment is attached, because getString needs an attached context.
                    hideLoadingWithout();
                    if (isAdded()) {
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                }

            }

            // A transport failure only hides the loader. The section stays empty, as the lists
            // were cleared before the request.
            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                isAdded();

                hideLoadingWithout();
            }
        });
    }

    /**
     * Uses Constants.LIST_SERVICE_DATA when that cache is non-empty: it fills the section
     * synchronously, makes no request and returns early. Only an empty cache triggers
     * postGoiCuocDiDong. Both paths apply the same active-first split and three-row top-up as
     * getListTichHop.
     */
    public void getListData() {
        if (mModelListData != null) {
            mModelListData.clear();
        }
        if (mModelListDataTemp != null) {
            mModelListDataTemp.clear();
        }
        if (mAdapterData != null) {
            mAdapterData.notifyDataSetChanged();
        }
        ServiceDetailListPostModel mServiceDetailListPostModel = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            mServiceDetailListPostModel.setSession(sessionId);
        }
        if (msisdn != null && !msisdn.equals("")) {
            mServiceDetailListPostModel.setMsisdn(msisdn);
        }
        // The loader is shown and hidden within this one call, because the cache path makes no
        // request.
        if (Constants.LIST_SERVICE_DATA.size() > 0) {
            showLoadingWithout();
            mModelListDataTemp.addAll(Constants.LIST_SERVICE_DATA);
            int count = 0;
            for (int i = 0; i < mModelListDataTemp.size(); i++) {
                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                    if (SharePref.loadKMCB().contains(mModelListDataTemp.get(i).getCode())
                            || SharePref.loadDataKMCB().contains(mModelListDataTemp.get(i).getCode())
                            || SharePref.loadDatas().contains(mModelListDataTemp.get(i).getCode())) {
                        ServiceDetailListModel.ServiceDetailListModelResult model = mModelListDataTemp.get(i);
                        model.setActived(true);
                        mModelListData.add(0, model);
                        mModelListDataTemp.remove(i);
                        i--;
                        count++;
                    } else {
                        mModelListDataTemp.get(i).setActived(false);
                    }
                } else {
                    mModelListDataTemp.get(i).setActived(false);
                }
            }
            if (mModelListDataTemp.size() >= 3) {
                if (count <= 3) {
                    for (int i = 0; i < 3 - count; i++) {
                        mModelListData.add(mModelListDataTemp.get(i));
                    }
                }
            } else {
                for (int j = 0; j < mModelListDataTemp.size(); j++) {
                    mModelListData.add(mModelListDataTemp.get(j));
                }
            }

            // Notify and hide both happen before the early return, so the network code below is
            // skipped entirely.
            mAdapterData.notifyDataSetChanged();
            hideLoadingWithout();
            return;
        }
        showLoadingWithout();
        apiService.postGoiCuocDiDong(mServiceDetailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            hideLoadingWithout();
                            if (mModelListData != null) {
                                mModelListData.clear();
                            }
                            if (mModelListDataTemp != null) {
                                mModelListDataTemp.clear();
                            }
                            if (mAdapterData != null) {
                                mAdapterData.notifyDataSetChanged();
                            }
                            // The cache is refilled from the filtered list rather than from the
                            // raw result, so the cached data packages never include the excluded
                            // type.
                            Constants.LIST_SERVICE_DATA.clear();
                            // bo cac goi co package type 12
                            if (response.body().getResult().size() > 0) {
                                for (int i = 0; i < response.body().getResult().size(); i++) {
                                    // trim and equalsIgnoreCase make a padded value such as " 12"
                                    // count as the excluded type as well.
                                    if (!response.body().getResult().get(i).getPackageType().trim().equalsIgnoreCase("12")) {
                                        LIST_SERVICE_DATA_TEMP.add(response.body().getResult().get(i));
                                    }
                                }
                                Constants.LIST_SERVICE_DATA.addAll(LIST_SERVICE_DATA_TEMP);
                            }
                            // Compares the unfiltered result size. Four results of which two are
                            // excluded still show the button, although only two rows remain.
                            if (response.body().getResult().size() > 3) {
                                binding.ltData.clBtnSeeDetail.setVisibility(View.VISIBLE);
                            }
                            // Splits the filtered list with the same active-first rule and
                            // three-row top-up as getListTichHop.
                            mModelListDataTemp.addAll(LIST_SERVICE_DATA_TEMP);
                            int count = 0;
                            for (int i = 0; i < mModelListDataTemp.size(); i++) {
                                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                    if (SharePref.loadKMCB().contains(mModelListDataTemp.get(i).getCode())
                                            || SharePref.loadDataKMCB().contains(mModelListDataTemp.get(i).getCode())
                                            || SharePref.loadDatas().contains(mModelListDataTemp.get(i).getCode())) {
                                        ServiceDetailListModel.ServiceDetailListModelResult model = mModelListDataTemp.get(i);
                                        model.setActived(true);
                                        mModelListData.add(0, model);
                                        mModelListDataTemp.remove(i);
                                        i--;
                                        count++;
                                    } else {
                                        mModelListDataTemp.get(i).setActived(false);
                                    }
                                } else {
                                    mModelListDataTemp.get(i).setActived(false);
                                }
                            }
                            if (mModelListDataTemp.size() >= 3) {
                                if (count <= 3) {
                                    for (int i = 0; i < 3 - count; i++) {
                                        mModelListData.add(mModelListDataTemp.get(i));
                                    }
                                }
                            } else {
                                for (int j = 0; j < mModelListDataTemp.size(); j++) {
                                    mModelListData.add(mModelListDataTemp.get(j));
                                }
                            }
                        }
                        // Notifies for every successful HTTP response, including one whose result
                        // is null.
                        mAdapterData.notifyDataSetChanged();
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
            }
        });
    }

    /**
     * Uses Constants.LIST_SERVICE_ROAMING when it is non-empty, otherwise calls postListRoaming.
     * The request takes the application's static API_SESSION_ID and API_MSISDN, each only when
     * non-empty, rather than the sessionId and msisdn fields.
     */
    public void getListRoamming() {
        if (mModelListRoammingTemp != null) {
            mModelListRoammingTemp.clear();
        }
        if (mModelListRoamming != null) {
            mModelListRoamming.clear();
        }
        if (mAdapterRoamming != null) {
            mAdapterRoamming.notifyDataSetChanged();
        }
        CommonPostModel mGetListRoammingPostModel = new CommonPostModel();

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            mGetListRoammingPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            mGetListRoammingPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        // Cache path: same split as the other sections, then a return before any request is made.
        if (Constants.LIST_SERVICE_ROAMING.size() > 0) {
            showLoadingWithout();
            mModelListRoammingTemp.addAll(Constants.LIST_SERVICE_ROAMING);
            int count = 0;
            for (int i = 0; i < mModelListRoammingTemp.size(); i++) {
                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                    if (SharePref.loadKMCB().contains(mModelListRoammingTemp.get(i).getCode())
                            || SharePref.loadDataKMCB().contains(mModelListRoammingTemp.get(i).getCode())
                            || SharePref.loadDatas().contains(mModelListRoammingTemp.get(i).getCode())) {
                        ServiceDetailListModel.ServiceDetailListModelResult model = mModelListRoammingTemp.get(i);
                        model.setActived(true);
                        mModelListRoamming.add(0, model);
                        mModelListRoammingTemp.remove(i);
                        i--;
                        count++;
                    } else {
                        mModelListRoammingTemp.get(i).setActived(false);
                    }
                } else {
                    mModelListRoammingTemp.get(i).setActived(false);
                }
            }
            if (mModelListRoammingTemp.size() >= 3) {
                if (count <= 3) {
                    for (int i = 0; i < 3 - count; i++) {
                        mModelListRoamming.add(mModelListRoammingTemp.get(i));
                    }
                }
            } else {
                for (int j = 0; j < mModelListRoammingTemp.size(); j++) {
                    mModelListRoamming.add(mModelListRoammingTemp.get(j));
                }
            }

            mAdapterRoamming.notifyDataSetChanged();
            hideLoadingWithout();
            return;
        }
        showLoadingWithout();
        apiService.postListRoaming(mGetListRoammingPostModel).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body only hides the loader. With a body, the cache is replaced
                        // and the button shown as in getListTichHop, but an empty result does not
                        // hide the roaming section.
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                if (mModelListRoamming != null) {
                                    mModelListRoamming.clear();
                                }
                                if (mModelListRoammingTemp != null) {
                                    mModelListRoammingTemp.clear();
                                }
                                if (mAdapterRoamming != null) {
                                    mAdapterRoamming.notifyDataSetChanged();
                                }
                                // The cache is replaced even by an empty result. The next
                                // getListRoamming call then finds the cache empty and requests
                                // again.
                                Constants.LIST_SERVICE_ROAMING.clear();
                                if (response.body().getResult().size() > 0) {
                                    Constants.LIST_SERVICE_ROAMING.addAll(response.body().getResult());
                                }
                                if (response.body().getResult().size() > 3) {
                                    binding.ltRoaming.clBtnSeeDetail.setVisibility(View.VISIBLE);
                                }
                                mModelListRoammingTemp.addAll(response.body().getResult());
                                int count = 0;
                                for (int i = 0; i < mModelListRoammingTemp.size(); i++) {
                                    if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                        if (SharePref.loadKMCB().contains(mModelListRoammingTemp.get(i).getCode())
                                                || SharePref.loadDataKMCB().contains(mModelListRoammingTemp.get(i).getCode())
                                                || SharePref.loadDatas().contains(mModelListRoammingTemp.get(i).getCode())) {
                                            ServiceDetailListModel.ServiceDetailListModelResult model = mModelListRoammingTemp.get(i);
                                            model.setActived(true);
                                            mModelListRoamming.add(0, model);
                                            mModelListRoammingTemp.remove(i);
                                            i--;
                                            count++;
                                        } else {
                                            mModelListRoammingTemp.get(i).setActived(false);
                                        }
                                    } else {
                                        mModelListRoammingTemp.get(i).setActived(false);
                                    }
                                }
                                if (mModelListRoammingTemp.size() >= 3) {
                                    if (count <= 3) {
                                        for (int i = 0; i < 3 - count; i++) {
                                            mModelListRoamming.add(mModelListRoammingTemp.get(i));
                                        }
                                    }
                                } else {
                                    for (int j = 0; j < mModelListRoammingTemp.size(); j++) {
                                        mModelListRoamming.add(mModelListRoammingTemp.get(j));
                                    }
                                }
                            }
                            // Notify and hide run for any non-null body, including one whose
                            // result is null.
                            mAdapterRoamming.notifyDataSetChanged();
                            hideLoadingWithout();
                        } else {
                            hideLoadingWithout();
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
            }
        });
    }

    /**
     * Registers a roaming package. It is reached from getCVQTConfigurationRoaming once the check
     * reports active or ir_register returns 200. The first request carries no OTP. Error code
     * "504" starts the OTP flow, "0" means success, and any other code shows a failure dialog.
     * After either branch, the row is redrawn and ServiceRegisterEvent1 is posted.
     */
    public void onRegisterMobileRoaming(String rxId, int position) {
        showLoadingWithout();
        CommonPostModel mPostModel = new CommonPostModel();
        // equals is called on API_SESSION_ID, API_MSISDN and rxId. Each must be non-null, or the
        // method throws before any request is sent and after the loader is shown.
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            mPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            mPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        if (!rxId.equals("") && rxId.length() > 0) {
            mPostModel.setRxId(rxId);
        }
        apiService.postReigsterRoaming(mPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            // The server message is toasted before the error code is examined, so
                            // it shows on success, on failure and before the OTP dialog alike.
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("504")) {
                                    // Registers the base fragment's broadcast receiver with its
                                    // filter, then starts SMS User Consent limited to messages
                                    // from sender "900". onActivityResult handles
                                    // SMS_CONSENT_REQUEST by passing the extracted code to the OTP
                                    // dialog.
                                    getContext().registerReceiver(intBroadcastReceiver(), intentFilter);

                                    SmsRetrieverClient client = SmsRetriever.getClient(getMainActivity());

                                    client.startSmsUserConsent("900");

                                    // Requests an OTP under app tag "mobile_service_rx_register",
                                    // then shows the entry dialog. Its click handler resends with
                                    // the code the dialog's listener returns from getMyText.
                                    Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_rx_register");
                                    DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showLoading();
                                            // The captured mPostModel is reused, so the resend
                                            // carries the same session, number and rxId as the
                                            // first request, plus the OTP.
                                            mPostModel.setOtp(getMyText());
                                            apiService.postReigsterRoaming(mPostModel).enqueue(new Callback<RegisterServiceModel>() {
                                                @Override
                                                public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                    try {
                                                        if (response.isSuccessful()) {
                                                            if (response.body() != null) {
                                                                hideLoading();
                                                                showToast(response.body().getResult());
                                                                // Error code "0" confirms registration. The success
                                                                // dialog formats rxId into its text, the row becomes
                                                                // active, and both its code and its name are
                                                                // appended to SharePref's "list_data".
                                                                if (response.body().getErrorCode().equals("0")) {
                                                                    DialogUtils.showDialogAlert(getMainActivity(), String.format(
                                                                            getString(R.string.tv_dang_ky_thanh_cong_roaming)
                                                                            , rxId));
                                                                    // position indexes mModelListRoamming as it was when
                                                                    // the row was tapped. The check chain in
                                                                    // getCVQTConfigurationRoaming passes it through
                                                                    // unchanged.
                                                                    mModelListRoamming.get(position).setActived(true);
                                                                    SharePref.addArrayListSerice(mModelListRoamming.get(position).getCode(), "list_data");
                                                                    SharePref.addArrayListSerice(mModelListRoamming.get(position).getName(), "list_data");
                                                                    AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Roaming_" + rxId, "success", 1);
                                                                } else {
                                                                    AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Roaming_" + rxId, "fail", 1);
                                                                    // Failure dialog text: the exact message "Subscriber
                                                                    // not enough credit balance" is replaced by the
                                                                    // localized tv_khong_du_tien_roaming string. Any
                                                                    // other non-empty message is shown as received. A
                                                                    // null or empty message also falls back to
                                                                    // tv_khong_du_tien_roaming.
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
                                                                // Runs after success or failure alike. The row
                                                                // redraws with whatever active flag it now has, and
                                                                // ServiceRegisterEvent1 subscribers are notified
                                                                // either way.
                                                                mAdapterRoamming.notifyItemChanged(position);
                                                                EventBus.getDefault().post(new ServiceRegisterEvent1());
                                                            } else {
                                                                AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Roaming_" + rxId, "fail", 1);
                                                                showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                            }
                                                        } else {
                                                            // A non-successful HTTP status on the OTP resend
                                                            // logs a failure event and shows the timeout
                                                            // message.
                                                            AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Roaming_" + rxId, "fail", 1);

                                                            hideLoadingWithout();
                                                            showToast(getString(R.string.error_time_out));

                                                        }

                                                    } catch (Exception e) {
                                                        AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Roaming_" + rxId, "fail", 1);
                                                        hideLoading();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                    AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Roaming_" + rxId, "fail", 1);
                                                    hideLoading();
                                                }
                                            });


                                        }
                                    });
                                } else {
                                    // Same success and failure handling as in the OTP resend, for
                                    // a first request that needed no OTP.
                                    if (response.body().getErrorCode().equals("0")) {
                                        AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Roaming_" + rxId, "success", 1);
                                        DialogUtils.showDialogAlert(getMainActivity(), String.format(
                                                getString(R.string.tv_dang_ky_thanh_cong_roaming)
                                                , rxId));
                                        mModelListRoamming.get(position).setActived(true);
                                        SharePref.addArrayListSerice(mModelListRoamming.get(position).getCode(), "list_data");
                                        SharePref.addArrayListSerice(mModelListRoamming.get(position).getName(), "list_data");
                                    } else {
                                        AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Roaming_" + rxId, "fail", 1);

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
                            mAdapterRoamming.notifyItemChanged(position);
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        // Non-successful HTTP status: generic error toast, failure event, and a
                        // redraw of the tapped row.
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                        AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Roaming_" + rxId, "fail", 1);
                        mAdapterRoamming.notifyItemChanged(position);

                    }

                } catch (Exception e) {
                    AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Roaming_" + rxId, "fail", 1);

                }
            }

            // Transport failure: timeout toast, failure event and row redraw, with the loader
            // hidden first.
            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoadingWithout();
                showToast(getString(R.string.error_time_out));
                AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Roaming_" + rxId, "fail", 1);
                mAdapterRoamming.notifyItemChanged(position);
            }
        });
    }


    /**
     * Runs the roaming configuration chain against postDangKyHuyIRRX. With "ir_check_activated",
     * an active result registers at once and an inactive one calls this method again with
     * "ir_register", which registers after a 200 status. Example: tapping a row with code C while
     * roaming is inactive runs the check, then ir_register, then onRegisterMobileRoaming(C, pos).
     * rxId is sent only when non-null, and both callers pass null.
     */
    private void getCVQTConfigurationRoaming(String serviceMethod, String rxId, String pack_id, final int pos) {
        DangKyHuyIRRXPostModel dangKyHuyIRRXPostModel = new DangKyHuyIRRXPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            dangKyHuyIRRXPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (serviceMethod != null) {
            dangKyHuyIRRXPostModel.setServiceMethod(serviceMethod);
        }
        if (rxId != null) {
            dangKyHuyIRRXPostModel.setRxId(rxId);
        }
        if (AppVNPT.API_MSISDN != null) {
            dangKyHuyIRRXPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }

        apiService.postDangKyHuyIRRX(dangKyHuyIRRXPostModel).enqueue(new Callback<DangKyHuyIRRXModel>() {
            @Override
            public void onResponse(Call<DangKyHuyIRRXModel> call, Response<DangKyHuyIRRXModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The status is text, compared without case, and both "200" and "200.0"
                        // count as success. A null status throws here, and the catch shows the
                        // registration-failed toast.
                        if (response.body().getStatusCode().equalsIgnoreCase("200.0") || response.body().getStatusCode().equalsIgnoreCase("200")) {
                            if (serviceMethod.equalsIgnoreCase("ir_check_activated")) {// kiem tra xem goi cuoc enable hay disable
                                // isActive on the result decides between registering directly and
                                // running ir_register first.
                                boolean isActived = response.body().getResult().isActive();
                                if (isActived) {
                                    onRegisterMobileRoaming(pack_id, pos);
                                } else {
                                    // The recursion goes at most one level deep, because the
                                    // "ir_register" branch never calls this method again.
                                    getCVQTConfigurationRoaming("ir_register", null, pack_id, pos);
                                }
                            } else if (serviceMethod.equals("ir_register")) {
                                if (response.body().getStatusCode() != null) {
                                    if (response.body().getStatusCode().equals("200") || response.body().getStatusCode().equals("200.0")) {
                                        onRegisterMobileRoaming(pack_id, pos);
                                    } else {
                                        if (getMainActivity() != null) {
                                            Toast.makeText(getMainActivity(), getString(R.string.tv_dang_ky_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } else if (serviceMethod.equals("ir_deregister")) {
                                if (response.body().getStatusCode() != null) {
                                    if (response.body().getStatusCode().equals("200")) {

                                    }
                                }
                            }
                        } else {
                            // Only status 405 produces a message, the
                            // tv_thue_bao_khong_du_dk_roaming dialog. Other statuses show
                            // nothing.
                            if (response.body().getStatusCode().equalsIgnoreCase("405")) {
                                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_thue_bao_khong_du_dk_roaming), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception ignored) {
                    // Any exception, such as one from a null status or a null result, shows the
                    // registration-failed toast while the activity is still available.
                    if (getMainActivity() != null) {
                        Toast.makeText(getMainActivity(), getString(R.string.tv_dang_ky_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Transport failure shows the timeout toast only. This method never showed a loader,
            // so there is none to hide.
            @Override
            public void onFailure(Call<DangKyHuyIRRXModel> call, Throwable t) {
                if (getMainActivity() != null) {
                    Toast.makeText(getMainActivity(), getString(R.string.error_time_out), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Unregisters a roaming package by rxId; setupRvRoaming fills rxId with the row's code. On
     * error code "0", the row is marked inactive and its code and name are removed from
     * SharePref's "list_data". ServiceRegisterEvent1 is posted for any non-null body.
     * API_SESSION_ID, API_MSISDN and rxId must be non-null, as in onRegisterMobileRoaming.
     */
    public void onUnRegisterMobileRoaming(String rxId, int position) {
        showLoadingWithout();
        CommonPostModel mPostModel = new CommonPostModel();
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            mPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            mPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        if (!rxId.equals("") && rxId.length() > 0) {
            mPostModel.setRxId(rxId);
        }
        apiService.postUnRegisterRoaming(mPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            // Only a non-null message is toasted. Failures reported with a body
                            // still post the event but leave the row's flag unchanged.
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                            if (response.body().getErrorCode().equals("0")) {
                                mModelListRoamming.get(position).setActived(false);
                                mAdapterRoamming.notifyItemChanged(position);
                                SharePref.removeArrayListSerice(mModelListRoamming.get(position).getCode(), "list_data");
                                SharePref.removeArrayListSerice(mModelListRoamming.get(position).getName(), "list_data");

                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }

                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoadingWithout();
                        mAdapterRoamming.notifyItemChanged(position);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoadingWithout();
                mAdapterRoamming.notifyItemChanged(position);
            }
        });
    }

    /**
     * Gui OTP
     */

    private void sendOTP(String phone_number) {
        // Requests an OTP for the given number under app tag "mobile_service_kmcb_reg". The
        // keyboard is hidden and the loader shown first. The finally block and onFailure both hide
        // the loader and clear FLAG_NOT_TOUCHABLE from the activity window, so touch input is
        // restored whatever the response.
        onHideKeyboard();
        showLoadingWithout();
        try {
            String app = "mobile_service_kmcb_reg";
            SendOTPModel mSendOTPModel = new SendOTPModel(phone_number, app);
            AppVNPT.API_MY_VNPT.postSendOTP(mSendOTPModel).enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            SendOTPResponse otp_response = response.body();

                            Log.d(TAG, "error_code: " + otp_response.getErrorCode());
                            String mMessage = otp_response.getErrorCode();
                            // In this first pass, error code "0" shows nothing. Codes "1",
                            // "send_sms_nok" and any other code toast the server message.
                            if (mMessage.equals("0")) {

                            } else if (mMessage.equals("1")) {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), otp_response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else if (mMessage.equals("send_sms_nok")) {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), otp_response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), otp_response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), R.string.tv_system_busy, Toast.LENGTH_SHORT).show();
                            }
                        }

                        // The response is examined a second time. Here every error code, including
                        // "0", toasts the server message. A non-successful status logs the error
                        // body and shows a fixed busy message.
                        if (response.isSuccessful()) {
                            SendOTPResponse otp_response = response.body();

                            Log.d(TAG, "error_code: " + otp_response.getErrorCode());
                            String mMessage = otp_response.getErrorCode();
                            if (mMessage.equals("0")) {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), otp_response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else if (mMessage.equals("1")) {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), otp_response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else if (mMessage.equals("send_sms_nok")) {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), otp_response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), otp_response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            Log.d(TAG, "Failed: " + response.errorBody());
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "Hệ thống đang bận, vui lòng thử lại sau hoặc gọi 18000000", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception ignored) {

                    } finally {
                        // Runs after both passes, and also after an exception such as one caused
                        // by a null body.
                        Log.d("vnpt", "clear loadding ");
                        hideLoadingWithout();
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }

                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                    Log.d(TAG, "Failed: " + t.getMessage());
                    if (getContext() != null) {
                        Toast.makeText(getContext(), R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                    }
                    hideLoadingWithout();
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }


            });

        } catch (Exception e) {
            // Reached only if building or enqueuing the request throws synchronously. The failure
            // is logged and the no-connection message is toasted.
            Log.d(TAG, "Failed:" + e.getMessage());
            Toast.makeText(getContext(), R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers a TichHop package through postDangKyKMCB. The first request has no OTP. Error code
     * "504" requests one under "mobile_service_kmcb_reg" and resends the same post model with it
     * set. On code "0" from either request, the row turns active and its code and name go into
     * "list_data". ServiceRegisterEvent1 is posted for any body.
     */
    public void onRegisterMobileTichHop(String package_id, int position) {
        showLoadingWithout();
        RegisterServicePostModel mPostModel = new RegisterServicePostModel();

        // sessionId, msisdn and package_id must be non-null, because equals is called on each
        // before the request is built.
        if (!sessionId.equals("") && sessionId.length() > 0) {
            mPostModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            mPostModel.setMsisdn(msisdn);
        }
        if (!package_id.equals("") && package_id.length() > 0) {
            mPostModel.setPackageId(package_id);
        }

        // The transaction id is the current time in milliseconds as text; for example, 12345
        // becomes "12345". It is set once, so the first request and the OTP resend share it.
        long current_time = System.currentTimeMillis();
        mPostModel.setTransactionId("" + current_time);
        apiService.postDangKyKMCB(mPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The message is toasted before the code is checked, so it also
                            // appears when an OTP is being requested.
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("504")) {
                                hideLoading();
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_kmcb_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        mPostModel.setOtp(getMyText());
                                        // The resend reuses mPostModel, so it carries the same
                                        // session, number, package id and transaction id, plus the
                                        // OTP.
                                        apiService.postDangKyKMCB(mPostModel).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    // The loader is hidden first, so every branch below
                                                    // leaves it hidden, including one that throws.
                                                    hideLoading();
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            showToast(response.body().getMessage());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                // position indexes mModeListTichHop as it was when
                                                                // the row was tapped. The row is updated in that
                                                                // list and then redrawn.
                                                                mModeListTichHop.get(position).setActived(true);
                                                                mAdapterTichHop.notifyItemChanged(position);
                                                                SharePref.addArrayListSerice(mModeListTichHop.get(position).getCode(), "list_data");
                                                                SharePref.addArrayListSerice(mModeListTichHop.get(position).getName(), "list_data");
                                                            }
                                                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                        mAdapterTichHop.notifyItemChanged(position);

                                                    }
                                                } catch (Exception ignored) {
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoading();
                                                showToast(getString(R.string.error_time_out));
                                                mAdapterTichHop.notifyItemChanged(position);
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Path without OTP: the loader is hidden and a code "0" result is
                                // applied, as in the resend.
                                hideLoading();
                                if (response.body().getErrorCode().equals("0")) {
                                    mModeListTichHop.get(position).setActived(true);
                                    mAdapterTichHop.notifyItemChanged(position);
                                    SharePref.addArrayListSerice(mModeListTichHop.get(position).getCode(), "list_data");
                                    SharePref.addArrayListSerice(mModeListTichHop.get(position).getName(), "list_data");
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent1());
                            }
                        }
                    } else {
                        // Non-successful HTTP status: the timeout toast is shown and the tapped
                        // row is redrawn.
                        hideLoading();
                        showToast(getString(R.string.error_time_out));
                        mAdapterTichHop.notifyItemChanged(position);

                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoadingWithout();
                mAdapterTichHop.notifyItemChanged(position);
            }
        });
    }

    /**
     * Unregisters a TichHop package through postHuyDangKyKMCB, with no OTP step. On error code
     * "0", the row turns inactive and its code and name are removed from "list_data".
     * ServiceRegisterEvent1 is posted for any non-null body.
     */
    public void onUnRegisterMobileTichHop(String package_id, int position) {
        showLoadingWithout();
        RegisterServicePostModel mPostModel = new RegisterServicePostModel();

        if (!sessionId.equals("") && sessionId.length() > 0) {
            mPostModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            mPostModel.setMsisdn(msisdn);
        }
        if (!package_id.equals("") && package_id.length() > 0) {
            mPostModel.setPackageId(package_id);
        }
        apiService.postHuyDangKyKMCB(mPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                mModeListTichHop.get(position).setActived(false);
                                mAdapterTichHop.notifyItemChanged(position);
                                SharePref.removeArrayListSerice(mModeListTichHop.get(position).getCode(), "list_data");
                                SharePref.removeArrayListSerice(mModeListTichHop.get(position).getName(), "list_data");
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }

                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.error_time_out));
                        mAdapterTichHop.notifyItemChanged(position);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> callTaskGetCODdetail, Throwable t) {
                hideLoadingWithout();
                showToast(getString(R.string.error_time_out));
                mAdapterTichHop.notifyItemChanged(position);
            }
        });
    }

    /**
     * Registers a data package through postRegisterMobile, without a transaction id. Error code
     * "504" requests an OTP under "mobile_service_data_reg" and resends with it. Success from the
     * resend posts ServiceRegisterEvent, while the path without OTP posts ServiceRegisterEvent1.
     * Outcomes are logged as "Dang_ky_goi_Data_" plus the package id, with "success" or "fail".
     */
    public void onRegisterMobileData(String package_id, int position) {
        showLoadingWithout();
        RegisterServicePostModel mPostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            mPostModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            mPostModel.setMsisdn(msisdn);
        }
        if (!package_id.equals("") && package_id.length() > 0) {
            mPostModel.setPackageId(package_id);
        }
        apiService.postRegisterMobile(mPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equals("504")) {
                                // The loader is shown while the OTP dialog is up. The resend's
                                // callbacks are what hide it.
                                showLoading();
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_data_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // No loader is shown on click here; the one shown before
                                        // the dialog is still visible.
                                        mPostModel.setOtp(getMyText());
                                        apiService.postRegisterMobile(mPostModel).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Code "0" marks the row active, redraws it, stores
                                                            // its code and name in "list_data" and logs success.
                                                            // Any other code leaves the row as it was.
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModelListData.get(position).setActived(true);
                                                                mAdapterData.notifyItemChanged(position);
                                                                SharePref.addArrayListSerice(mModelListData.get(position).getCode(), "list_data");
                                                                SharePref.addArrayListSerice(mModelListData.get(position).getName(), "list_data");
                                                                AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Data_" + package_id, "success", 1);
                                                            }
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                            AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Data_" + package_id, "fail", 1);

                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Data_" + package_id, "fail", 1);

                                                        showToast(getString(R.string.error_time_out));

                                                    }
                                                } catch (Exception ignored) {
                                                    AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Data_" + package_id, "fail", 1);

                                                    hideLoading();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoading();
                                                AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Data_" + package_id, "fail", 1);

                                            }
                                        });
                                    }
                                });
                            } else {
                                hideLoadingWithout();
                                showToast(response.body().getMessage());
                                if (response.body().getErrorCode().equals("0")) {
                                    AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Data_" + package_id, "success", 1);
                                    mModelListData.get(position).setActived(true);
                                    mAdapterData.notifyItemChanged(position);
                                    SharePref.addArrayListSerice(mModelListData.get(position).getCode(), "list_data");
                                    SharePref.addArrayListSerice(mModelListData.get(position).getName(), "list_data");
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent1());
                            }
                        } else {
                            // A successful status with no body counts as a failed registration.
                            // The toast appears only while the fragment is attached, and the row
                            // is redrawn and a failure logged.
                            if (isAdded()) {
                                showToast(getString(R.string.tv_dang_ky_khong_thanh_cong_goi_cuoc));

                            }
                            hideLoadingWithout();
                            mAdapterData.notifyItemChanged(position);
                            AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Data_" + package_id, "fail", 1);

                        }
                    } else {
                        // Non-successful HTTP status: the timeout toast is guarded by isAdded
                        // because getString needs an attached context, and a failure is logged.
                        hideLoadingWithout();
                        if (isAdded()) {
                            showToast(getString(R.string.error_time_out));
                        }
                        mAdapterData.notifyItemChanged(position);
                        AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Data_" + package_id, "fail", 1);
                    }

                } catch (Exception e) {
                    AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Data_" + package_id, "fail", 1);
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                AppVNPT.getInstance().sendEventLog("Dang_ky_goi_Data_" + package_id, "fail", 1);

                hideLoadingWithout();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                mAdapterData.notifyItemChanged(position);
            }
        });
    }

    /**
     * Unregisters a data package through postUnRegisterMobile. On error code "0", the row turns
     * inactive and its code and name leave "list_data". ServiceRegisterEvent1 is posted for any
     * body. sessionId, msisdn and package_id must be non-null, as in the register methods.
     */
    public void onUnRegisterMobileData(String package_id, int position) {
        showLoadingWithout();
        RegisterServicePostModel mPostModel = new RegisterServicePostModel();

        if (!sessionId.equals("") && sessionId.length() > 0) {
            mPostModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            mPostModel.setMsisdn(msisdn);
        }
        if (!package_id.equals("") && package_id.length() > 0) {
            mPostModel.setPackageId(package_id);
        }
        apiService.postUnRegisterMobile(mPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                mModelListData.get(position).setActived(false);
                                mAdapterData.notifyItemChanged(position);
                                SharePref.removeArrayListSerice(mModelListData.get(position).getCode(), "list_data");
                                SharePref.removeArrayListSerice(mModelListData.get(position).getName(), "list_data");
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.error_time_out));
                        mAdapterData.notifyItemChanged(position);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> callTaskGetCODdetail, Throwable t) {
                hideLoadingWithout();
                showToast(getString(R.string.error_time_out));
                mAdapterData.notifyItemChanged(position);
            }
        });
    }


    /**
     * Stores the pager callback in iPackageFragment.
     */
    public void setListener(ServiceFragment.MyPagerAdapter.IPackageFragment iPackageFragment) {
        this.iPackageFragment = iPackageFragment;
    }

    /**
     * Unregisters from the bus that onViewCreated registered. The next view's registration then
     * does not throw, and events stop reaching a destroyed view's binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
        getMainActivity();
    }

    /**
     * Handles the SMS consent result. With RESULT_OK, the full message text is read from the
     * intent, CommonUtils.getOTP extracts the code, and DialogUtils.setTvOTP puts it into the OTP
     * dialog. Other results and other request codes are ignored. data is read without a null check
     * when the result is OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SMS_CONSENT_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // Lay ma OTP tu noi dung tin nhan SMS
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    DialogUtils.setTvOTP(CommonUtils.getOTP(message));
                }
                break;
        }
    }
}
