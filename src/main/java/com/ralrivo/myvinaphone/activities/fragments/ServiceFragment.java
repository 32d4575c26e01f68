/*
 * Builds a four-tab pager of service-package pages and keeps the user's activated-service lists in
 * step with the server through EventBus. Once the view exists, the fragment registers on the
 * default bus and posts CreateServiceFragment, which its own main-thread handler receives. That
 * handler creates the pager, binds the tab strip and draws the icon tabs. The first time the tab
 * becomes visible it posts ChangeMsisdnEvent, whose handler renews the five lists and, when a
 * session is stored, requests the current number's activated services. The reply fills the lists,
 * each list is written through SharePref, and ChangeMsisdnGoiCuocEvent is posted so other screens
 * can re-read them; banner pages route a click by the banner's code.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIServiceNormal;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeMsisdnEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeMsisdnGoiCuocEvent;
import com.ralrivo.myvinaphone.activities.eventbus.CreateServiceFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent1;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateDataRemain;
import com.ralrivo.myvinaphone.activities.models.ChangeTabModel;
import com.ralrivo.myvinaphone.activities.models.MobileServiceActivatedVer2Model;
import com.ralrivo.myvinaphone.activities.models.banner.ListBannerReponse;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileServiceActivatedPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are shared between the bus handlers and the Retrofit callbacks. Those callbacks run on
 * the Android main thread, as do all handlers marked ThreadMode.MAIN, so only changeTab may touch
 * state from another thread.
 */
public class ServiceFragment extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vpContent)
    ViewPager mViewPager;
    /**
     * Five lists of activated services, one per group in the server reply, each mirrored to
     * SharePref after every reply. A fetch appends to them, so a list holds only the latest reply
     * when it was renewed just before the call, as onChangeMsisdn does.
     */
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listKMCB = new ArrayList<>();
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listData = new ArrayList<>();
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listVAS = new ArrayList<>();
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listDataKMCB = new ArrayList<>();
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listDigiLife = new ArrayList<>();
    /**
     * Retrofit services taken from APIUtils in onInitData, onCreateService and onChangeMsisdn;
     * apiService carries the activated-service request.
     */
    APIService apiService;
    APIServiceNormal apiServiceNormal;
    Dialog notify;
    BannerPagerAdapter bannerAdapter;
    EventBus bus;
    private String sessionId;
    private String msisdn;

    /**
     * Banner entries read by BannerPagerAdapter; its page count is this list's size, so it starts
     * with zero pages.
     */
    private ArrayList<ListBannerReponse.ListBannerReponseResult> mModeBanner = new ArrayList<>();
    /**
     * Set to true once a successful reply carries a non-null result.
     */
    private boolean isFirstLoad = false;
    /**
     * True while a page reports, through the MyPagerAdapter listener, that it shows a sub-screen.
     * Selecting another tab then pops the parent back stack once and resets this flag to false.
     */
    private boolean mIsShowSubFragment = false;

    /**
     * Registers before posting because the CreateServiceFragment subscriber is this fragment's own
     * onCreateService; posting first would reach no subscriber here. The registration is paired
     * with the unregister in onDestroyView.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bus = EventBus.getDefault();
        bus.register(this);
        // the view is there: the sub-tabs' pager is set up (onCreateService)
        bus.post(new CreateServiceFragment());
    }

    /**
     * Switches the pager to the page index carried by the event. With no thread mode given, it
     * runs on the poster's thread, and the null check skips events that arrive while mViewPager is
     * unset.
     */
    @Subscribe
    public void changeTab(ChangeTabModel model) {
        if (mViewPager != null)
            mViewPager.setCurrentItem(model.getItemPos());
    }

    /**
     * Unregisters so a later onViewCreated can register again, since EventBus rejects registering
     * the same subscriber twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        bus.unregister(this);
    }

    /**
     * Builds the pager and tabs, then reads the session and the current number from
     * AppVNPT.API_MSISDN and starts the five lists empty. setupViewPager must run before
     * setupWithViewPager, which makes one tab per adapter page, and setupTabIndicator needs those
     * four tabs to exist. No request is sent here; the fetch comes from ChangeMsisdnEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateService(CreateServiceFragment event) {
        apiService = APIUtils.getSOService();
        apiServiceNormal = APIUtils.getSoServiceNormal();
        sessionId = SharePref.read("login_session", "");

        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabIndicator();
        try {
            sessionId = SharePref.read("login_session", "");
            msisdn = AppVNPT.API_MSISDN;
        } catch (Exception e) {
            e.printStackTrace();
        }
        listKMCB = new ArrayList<>();
        listData = new ArrayList<>();
        listVAS = new ArrayList<>();
        listDataKMCB = new ArrayList<>();
        listDigiLife = new ArrayList<>();
    }

    /**
     * Refreshes the services, session and number, then swaps in empty lists before fetching, so
     * the reply for a new number is not appended to the old number's entries. Without a stored
     * session nothing is requested; the lists are empty in memory while SharePref keeps whatever
     * it held before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMsisdn(ChangeMsisdnEvent event) {
        apiService = APIUtils.getSOService();
        apiServiceNormal = APIUtils.getSoServiceNormal();
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;

        listKMCB = new ArrayList<>();
        listData = new ArrayList<>();
        listVAS = new ArrayList<>();
        listDataKMCB = new ArrayList<>();
        listDigiLife = new ArrayList<>();

        if (sessionId != null && sessionId.length() > 0)
            getServiceActivatedChangeMsisdn();
    }

    /**
     * After a package registration, relays UpdateDataRemain and ChangeMsisdnGoiCuocEvent so other
     * subscribers refresh remaining data and the package lists; no fetch happens here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceRegisterEvent(ServiceRegisterEvent event) {
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(new UpdateDataRemain());
        eventBus.post(new ChangeMsisdnGoiCuocEvent());
    }

    /**
     * The variant for registrations made outside this screen relays only UpdateDataRemain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceRegisterEventOutSider(ServiceRegisterEvent1 event) {
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(new UpdateDataRemain());
    }

    @Override
    public void onShowKeyboard(EditText edt) {
        super.onShowKeyboard(edt);
    }

    /**
     * Starts at 1, and the first visible call raises it to 2, so this method posts
     * ChangeMsisdnEvent only once per fragment instance.
     */
    public int isShow = 1;
    /**
     * Time in milliseconds when the tab last became visible; 0 means it never has, so a hide logs
     * no duration.
     */
    private long timeStartTab = 0;

    /**
     * On show, logs a visit, stamps the start time, shows the loading view and, on the first show
     * only, triggers the fetch. The loading view is hidden 500 ms later whatever the request is
     * doing. On hide, logs the time spent as a string of milliseconds: shown at 10,000 and hidden
     * at 25,000 gives "15000".
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AppVNPT.getInstance().sendEventLog("So_luot_vao_man_hinh_Goi_cuoc_Di_dong", "onClick", 1);
            timeStartTab = System.currentTimeMillis();
            showLoadingWithout();
            if (isShow == 1) {
                isShow++;
                EventBus.getDefault().post(new ChangeMsisdnEvent());
            }
            // new Handler() binds to the looper of the thread calling setUserVisibleHint, and the
            // delayed hide runs on that same thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoadingWithout();
                }
            }, 500);

        } else {
            if (timeStartTab != 0) {
                AppVNPT.getInstance().sendEventLog("Thoi_gian_trung_binh_su_dung_Tab_Goi_cuoc", "TimeShowTab", (System.currentTimeMillis() - timeStartTab) + "");
            }
        }
    }

    /**
     * Shows a cancelable, title-less dialog whose text comes from R.string.message_alert_login.
     * Its button closes the dialog before opening LoginActivity.
     */
    public void setNotifyRequired(String strMsg) {
        notify = new Dialog(getMainActivity());
        notify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getWindow() is available once the Dialog is constructed; the transparent drawable
        // replaces the default dialog window background.
        notify.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        notify.setContentView(R.layout.notify_msg);

        TextView tvNotify = notify.findViewById(R.id.textNotify);
        Button btnLogin = notify.findViewById(R.id.btnLogin);
        tvNotify.setText(R.string.message_alert_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notify.dismiss();
                startActivity(new Intent(getMainActivity(), LoginActivity.class));
            }
        });
        notify.setCancelable(true);
        notify.show();
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }

    /**
     * Base-class setup hook; it loads the same services and session that onCreateService and
     * onChangeMsisdn reload later.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        apiServiceNormal = APIUtils.getSoServiceNormal();
        sessionId = SharePref.read("login_session", "");
    }

    /**
     * Requests the activated services for msisdn and sessionId and mirrors each group of the reply
     * into its list and SharePref. Both strings must be non-null because equals is called on them.
     * Once the request is sent, every path that does not throw ends by posting
     * ChangeMsisdnGoiCuocEvent, so listeners re-read the stored lists.
     */
    public void getServiceActivatedChangeMsisdn() {
        MobileServiceActivatedPostModel mobileServiceActivatedPostModel = new MobileServiceActivatedPostModel();
        // An empty session or number sends no request and posts no event.
        if (sessionId.equals("") || sessionId.length() <= 0) {

        } else {
            mobileServiceActivatedPostModel.setSessionId(sessionId);
            if (msisdn.equals("") || msisdn.length() <= 0) {

            } else {
                mobileServiceActivatedPostModel.setMsisdn(msisdn);
                apiService.postMobileServiceActivatedVer2(mobileServiceActivatedPostModel).enqueue(new Callback<MobileServiceActivatedVer2Model>() {
                    @Override
                    public void onResponse(Call<MobileServiceActivatedVer2Model> call, Response<MobileServiceActivatedVer2Model> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    Log.d("abcd", "response active" + new Gson().toJson(response.body()));
                                    if (response.body().getResult() != null) {
                                        // The five groups share one rule. A non-empty group is
                                        // appended and its list stored, while a null or empty
                                        // group clears the list and stores it empty, replacing
                                        // what SharePref held. For example, an empty listVAS and a
                                        // reply with 2 VAS entries leave 2 stored; a later reply
                                        // with none stores an empty list.
                                        isFirstLoad = true;
                                        if (response.body().getResult().getListData() != null && response.body().getResult().getListData().size() > 0) {
                                            listData.addAll(response.body().getResult().getListData());
                                            SharePref.storeArrayListDataVer2(listData);
                                        } else {
                                            listData.clear();
                                            SharePref.storeArrayListDataVer2(listData);
                                        }
                                        if (response.body().getResult().getListDataKMCB() != null && response.body().getResult().getListDataKMCB().size() > 0) {
                                            listDataKMCB.addAll(response.body().getResult().getListDataKMCB());
                                            SharePref.storeArrayListDATAKMCB(listDataKMCB);
                                        } else {
                                            listDataKMCB.clear();
                                            SharePref.storeArrayListDATAKMCB(listDataKMCB);
                                        }
                                        if (response.body().getResult().getListVAS() != null && response.body().getResult().getListVAS().size() > 0) {
                                            listVAS.addAll(response.body().getResult().getListVAS());
                                            SharePref.storeArrayListVAS(listVAS);
                                        } else {
                                            listVAS.clear();
                                            SharePref.storeArrayListVAS(listVAS);
                                        }
                                        if (response.body().getResult().getListKMCB() != null && response.body().getResult().getListKMCB().size() > 0) {
                                            listKMCB.addAll(response.body().getResult().getListKMCB());
                                            SharePref.storeArrayListKMCB(listKMCB);
                                        } else {
                                            listKMCB.clear();
                                            SharePref.storeArrayListKMCB(listKMCB);
                                        }
                                        if (response.body().getResult().getListDIGILIFE() != null && response.body().getResult().getListDIGILIFE().size() > 0) {
                                            listDigiLife.addAll(response.body().getResult().getListDIGILIFE());
                                            SharePref.storeArrayListDigiLife(listDigiLife);
                                        } else {
                                            listDigiLife.clear();
                                            SharePref.storeArrayListDigiLife(listDigiLife);
                                        }
                                    } else {
                                        // A reply without a result only hides the loading view;
                                        // the lists and SharePref keep their previous contents,
                                        // and the event below is still posted.
                                        hideLoadingWithout();
                                    }
                                } else {
                                    hideLoadingWithout();
                                }
                                // Posted for every successful HTTP status, with or without a body,
                                // after the lists are stored.
                                EventBus.getDefault().post(new ChangeMsisdnGoiCuocEvent());
                            } else {
                                // A non-success status is treated as no services: all five lists
                                // are cleared and stored empty before listeners are told.
                                listData.clear();
                                listDataKMCB.clear();
                                listVAS.clear();
                                listKMCB.clear();
                                listDigiLife.clear();
                                SharePref.storeArrayListDataVer2(listData);
                                SharePref.storeArrayListVAS(listVAS);
                                SharePref.storeArrayListDATAKMCB(listDataKMCB);
                                SharePref.storeArrayListKMCB(listKMCB);
                                SharePref.storeArrayListDigiLife(listDigiLife);
                                EventBus.getDefault().post(new ChangeMsisdnGoiCuocEvent());
                                hideLoadingWithout();
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Retrofit calls this for network and conversion failures; it is handled like
                    // an error status, with empty lists stored, loading hidden and the event
                    // posted.
                    @Override
                    public void onFailure(Call<MobileServiceActivatedVer2Model> call, Throwable t) {
                        listData.clear();
                        listDataKMCB.clear();
                        listVAS.clear();
                        listKMCB.clear();
                        listDigiLife.clear();
                        SharePref.storeArrayListDataVer2(listData);
                        SharePref.storeArrayListVAS(listVAS);
                        SharePref.storeArrayListDATAKMCB(listDataKMCB);
                        SharePref.storeArrayListKMCB(listKMCB);
                        SharePref.storeArrayListDigiLife(listDigiLife);
                        hideLoadingWithout();
                        EventBus.getDefault().post(new ChangeMsisdnGoiCuocEvent());
                    }
                });
            }
        }

    }

    /**
     * Sends the same request and applies the same per-group rule as
     * getServiceActivatedChangeMsisdn, but for four groups only. listDigiLife and its stored copy
     * stay untouched, and ChangeMsisdnGoiCuocEvent is never posted from here.
     */
    public void getServiceActivated() {
        MobileServiceActivatedPostModel mobileServiceActivatedPostModel = new MobileServiceActivatedPostModel();
        if (sessionId.equals("") || sessionId.length() <= 0) {

        } else {
            mobileServiceActivatedPostModel.setSessionId(sessionId);
            if (msisdn.equals("") || msisdn.length() <= 0) {

            } else {
                mobileServiceActivatedPostModel.setMsisdn(msisdn);
                apiService.postMobileServiceActivatedVer2(mobileServiceActivatedPostModel).enqueue(new Callback<MobileServiceActivatedVer2Model>() {
                    @Override
                    public void onResponse(Call<MobileServiceActivatedVer2Model> call, Response<MobileServiceActivatedVer2Model> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().getResult() != null) {
                                        isFirstLoad = true;
                                        if (response.body().getResult().getListData() != null && response.body().getResult().getListData().size() > 0) {
                                            listData.addAll(response.body().getResult().getListData());
                                            SharePref.storeArrayListDataVer2(listData);
                                        } else {
                                            listData.clear();
                                            SharePref.storeArrayListDataVer2(listData);
                                        }
                                        if (response.body().getResult().getListDataKMCB() != null && response.body().getResult().getListDataKMCB().size() > 0) {
                                            listDataKMCB.addAll(response.body().getResult().getListDataKMCB());
                                            SharePref.storeArrayListDATAKMCB(listDataKMCB);
                                        } else {
                                            listDataKMCB.clear();
                                            SharePref.storeArrayListDATAKMCB(listDataKMCB);
                                        }
                                        if (response.body().getResult().getListVAS() != null && response.body().getResult().getListVAS().size() > 0) {
                                            listVAS.addAll(response.body().getResult().getListVAS());
                                            SharePref.storeArrayListVAS(listVAS);
                                        } else {
                                            listVAS.clear();
                                            SharePref.storeArrayListVAS(listVAS);
                                        }
                                        if (response.body().getResult().getListKMCB() != null && response.body().getResult().getListKMCB().size() > 0) {
                                            listKMCB.addAll(response.body().getResult().getListKMCB());
                                            SharePref.storeArrayListKMCB(listKMCB);
                                        } else {
                                            listKMCB.clear();
                                            SharePref.storeArrayListKMCB(listKMCB);
                                        }
                                    } else {
                                        hideLoadingWithout();
                                    }
                                } else {
                                    hideLoadingWithout();
                                }
                            } else {
                                listData.clear();
                                listDataKMCB.clear();
                                listVAS.clear();
                                listKMCB.clear();
                                SharePref.storeArrayListDataVer2(listData);
                                SharePref.storeArrayListVAS(listVAS);
                                SharePref.storeArrayListDATAKMCB(listDataKMCB);
                                SharePref.storeArrayListKMCB(listKMCB);
                                hideLoadingWithout();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<MobileServiceActivatedVer2Model> call, Throwable t) {
                        listData.clear();
                        listDataKMCB.clear();
                        listVAS.clear();
                        listKMCB.clear();
                        SharePref.storeArrayListDataVer2(listData);
                        SharePref.storeArrayListVAS(listVAS);
                        SharePref.storeArrayListDATAKMCB(listDataKMCB);
                        SharePref.storeArrayListKMCB(listKMCB);
                        hideLoadingWithout();
                    }
                });
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (apiService != null && sessionId != null && sessionId.length() > 0) {
        }
    }

    /**
     * Supplies the four service pages to the pager in the tab order drawn by setupTabIndicator.
     * Each page gets the same listener, which forwards its sub-screen state to the
     * IPackageFragment that was set.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Matches the cases 0 to 3 in getItem and the four tabs that setupTabIndicator decorates.
         */
        private static int NUM_ITEMS = 4;
        private IPackageFragment iPackageFragment;
        /**
         * Reads iPackageFragment when a page calls it, not when the adapter is built.
         * setiPackageFragment therefore has to run before any page reports, and setupViewPager
         * calls it before setAdapter.
         */
        private MyPagerAdapter.IPackageFragment listener = (show) -> {
            iPackageFragment.isSubFragmentShow(show);
        };

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setiPackageFragment(MyPagerAdapter.IPackageFragment iPackageFragment) {
            this.iPackageFragment = iPackageFragment;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        /**
         * setupWithViewPager names tabs from these titles, but setupTabIndicator then gives each
         * tab a custom view, and that view is what the tab shows.
         */
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }


        /**
         * FragmentPagerAdapter calls this only when the child FragmentManager holds no fragment
         * for the position yet. A page restored from saved state is reused and does not pass
         * through setListener here.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    ServiceDetailDiDongFragmentVer3 serviceDetailDiDongFragmentVer3 = new ServiceDetailDiDongFragmentVer3();
                    serviceDetailDiDongFragmentVer3.setListener(listener);
                    return serviceDetailDiDongFragmentVer3;
                case 1:
                    ServiceDetailHomeInternetFragment serviceDetailHomeInternetFragment = new ServiceDetailHomeInternetFragment();
                    serviceDetailHomeInternetFragment.setListener(listener);
                    return serviceDetailHomeInternetFragment;
                case 2:
                    ServiceDetailGTGTFragment serviceDetailGTGTFragment = new ServiceDetailGTGTFragment();
                    serviceDetailGTGTFragment.setListener(listener);
                    return serviceDetailGTGTFragment;
                case 3:
                    ServiceDetailDigiLifeFragment serviceDetailDigiLifeFragment = new ServiceDetailDigiLifeFragment();
                    serviceDetailDigiLifeFragment.setListener(listener);
                    return serviceDetailDigiLifeFragment;
            }
            return null;
        }

        /**
         * Callback a page uses to report whether it shows a sub-screen; setupViewPager stores the
         * value in mIsShowSubFragment.
         */
        public interface IPackageFragment {
            void isSubFragmentShow(boolean isShow);
        }
    }

    /**
     * Uses the child FragmentManager so the pages are nested in this fragment and follow its
     * lifecycle. An offscreen limit of 23 exceeds the four pages, so all of them are created and
     * kept while the pager lives.
     */
    private void setupViewPager(ViewPager viewPager) {
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.setiPackageFragment(isShow -> mIsShowSubFragment = isShow);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(23);
        viewPager.setCurrentItem(0);
    }

    /**
     * Gives the four tabs icon-and-title views and swaps icons on selection. Tab 0 is marked
     * selected by hand because adding a listener does not report the tab that is already selected.
     * Selecting a tab while a page shows a sub-screen pops one entry from the parent
     * FragmentManager's back stack.
     */
    private void setupTabIndicator() {
        mTabLayout.getTabAt(0).setCustomView(customTabView(getString(R.string.tv_dichvu_tab_didong), 0));
        // customTabView overwrites this title, splitting index 1's text across its two title
        // views.
        mTabLayout.getTabAt(1).setCustomView(customTabView("Internet/\n" + getString(R.string.sTruyenHinh), 1));
        mTabLayout.getTabAt(2).setCustomView(customTabView(getString(R.string.tv_dichvu_tab_gtgt), 2));
        mTabLayout.getTabAt(3).setCustomView(customTabView("Digilife", 3));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pickTab(tab);
                if (mIsShowSubFragment) {
                    getParentFragmentManager().popBackStack();
                    mIsShowSubFragment = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                unpickTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        pickTab(mTabLayout.getTabAt(0));
    }


    /**
     * Sets the selected icon for positions 0 to 3; a tab without a custom view is left unchanged.
     */
    private void pickTab(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            ImageView imageView = customView.findViewById(R.id.imgTab);
            switch (tab.getPosition()) {
                case 0:
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_datapackage_phone_selected), imageView);
                    break;
                case 1:
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_datapackage_internetandtv_selected), imageView);
                    break;
                case 2:
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_datapackage_gtgt_selected), imageView);
                    break;
                case 3:
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_datapackage_digilife_selected), imageView);
                    break;
            }
        }
    }

    /**
     * Mirror of pickTab with the unselected drawables, the same ones customTabView draws first.
     */
    private void unpickTab(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            ImageView imageView = customView.findViewById(R.id.imgTab);
            switch (tab.getPosition()) {
                case 0:
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_datapackage_phone), imageView);
                    break;
                case 1:
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_datapackage_internetandtv), imageView);
                    break;
                case 2:
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_datapackage_gtgt), imageView);
                    break;
                case 3:
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_datapackage_digilife), imageView);
                    break;
            }
        }
    }

    /**
     * Inflates custom_tab without a parent, and the TabLayout attaches it once it is set as a
     * tab's custom view. Each index gets its unselected icon, and index 1 writes "Internet/" to
     * tvTitleTab and the TV string to tvTitleTab2.
     */
    private View customTabView(String title, int index) {
        View custom = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        TextView tvTitle = custom.findViewById(R.id.tvTitleTab);
        TextView tvTitle2 = custom.findViewById(R.id.tvTitleTab2);
        ImageView imageView = custom.findViewById(R.id.imgTab);
        tvTitle.setText(title);
        switch (index) {
            case 0:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_datapackage_phone), imageView);
                break;
            case 1:
                tvTitle.setText("Internet/");
                tvTitle2.setText(R.string.sTruyenHinh);
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_datapackage_internetandtv), imageView);
                break;
            case 2:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_datapackage_gtgt), imageView);
                break;
            case 3:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_datapackage_digilife), imageView);
                break;
        }
        return custom;
    }

    /**
     * One banner page: it reads its banner back from the arguments as JSON, loads the image, and
     * on click routes by the banner's code.
     */
    public static class HolderBannerFragment extends Fragment {
        private static final String ARG_SECTION_ITEM = "section_item";
        private static final String ARG_POSITION_ITEM = "position_item";
        /**
         * Static, so every HolderBannerFragment shares the pager passed to the most recent
         * newInstance call; click codes 2, 3 and 4 switch that pager.
         */
        private static ViewPager viewPager;

        public HolderBannerFragment() {
        }

        /**
         * Serializes the banner with Gson so it travels in the argument Bundle as a string under
         * ARG_SECTION_ITEM, which onCreateView reads back.
         */
        public static HolderBannerFragment newInstance(int position, ListBannerReponse.ListBannerReponseResult listBannerReponseResult, ViewPager helloworldPager) {
            HolderBannerFragment fragment = new HolderBannerFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_ITEM, position);
            args.putString(ARG_SECTION_ITEM, new Gson().toJson(listBannerReponseResult));
            fragment.setArguments(args);
            viewPager = helloworldPager;
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.viewpager_image, container, false);
            RoundedImageView imgViewPager = view.findViewById(R.id.imgGiaiTri);
            ListBannerReponse.ListBannerReponseResult listBannerReponseResult = new Gson().fromJson(getArguments().getString(ARG_SECTION_ITEM), ListBannerReponse.ListBannerReponseResult.class);

            try {
                ImageUtils.loadImageFromNetFitCenter(getActivity(), listBannerReponseResult.getBannerImage(), imgViewPager);
            } catch (Exception e) {
            }
            imgViewPager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Codes are strings. 1 opens news, 2 and 3 go to pager page 0, 4 goes to page
                    // 1, 5 opens payment login, 6 starts a top-up for the number with its country
                    // code removed, and 7 opens the hyperlink in a web view. A null or unlisted
                    // code only logs.
                    if (listBannerReponseResult.getCode() != null) {
                        switch (listBannerReponseResult.getCode()) {
                            case "1":
                                NewsListDetailFragment newsListDetailFragment = new NewsListDetailFragment();
                                ((MainActivity) getActivity()).addFragment(newsListDetailFragment, AnimationType.Horizontal, true);
                                break;
                            case "2":
                            case "3":
                                viewPager.setCurrentItem(0);
                                break;
                            case "4":
                                viewPager.setCurrentItem(1);
                                break;
                            case "5":
                                PaymentLoginFragment newsPaymentTabFragment = new PaymentLoginFragment();
                                ((MainActivity) getActivity()).addFragment(newsPaymentTabFragment, AnimationType.Horizontal, true);
                                break;
                            case "6":
                                FenbeNoSdkManager.getInstance().napTien((MainActivity) getActivity(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                                break;

                            case "7":
                                WebViewCommon webViewCommon = WebViewCommon.newInstance(listBannerReponseResult.getHyperlink(), "web");
                                ((MainActivity) getActivity()).addFragment(webViewCommon, AnimationType.Horizontal, true);
                                break;
                        }
                    }
                    // Logged on every click, known code or not, as "eBanner_" followed by the
                    // banner type.
                    AppVNPT.getInstance().sendEventLog("eBanner_" + listBannerReponseResult.getBannerType());


                }
            });
            return view;
        }
    }

    /**
     * An inner class, so it reads the fragment's mModeBanner directly. PagerAdapter requires
     * notifyDataSetChanged whenever that list changes size.
     */
    public class BannerPagerAdapter extends FragmentStatePagerAdapter {
        private ViewPager viewPager;

        public BannerPagerAdapter(FragmentManager fm, ViewPager helloworldPager) {
            super(fm);
            viewPager = helloworldPager;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the list's end return null; getCount keeps the pager's positions
            // within the list.
            if (mModeBanner != null && position < mModeBanner.size()) {
                return HolderBannerFragment.newInstance(position, mModeBanner.get(position), viewPager);
            } else {
                return null;
            }

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return mModeBanner.size();
        }
    }

    /**
     * Layout resource this screen hands to the base class as its content.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_package;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    private void getListBanner() {

    }

}
