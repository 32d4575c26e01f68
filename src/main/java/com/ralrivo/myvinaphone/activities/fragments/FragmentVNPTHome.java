/*
 * Shows a home area with five tabbed child screens and a banner carousel loaded from the network.
 * onViewCreated builds a pager of five child fragments tied to a TabLayout whose custom tab icons
 * swap between normal and selected drawables. onInitData registers on the EventBus and requests
 * banners, choosing the banner type from the login state. The results fill mModeBanner, which
 * BannerPagerAdapter turns into HolderBannerFragment pages. UpdateHomeCombo events fan out refresh
 * calls to the child fragments. Becoming visible logs an event, notifies a listener and registers
 * this fragment with the parent FragmentHomeVi, whose refresh requests are passed on to the
 * VNPTHomeRefreshCallback.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.helpservice.HelpServiceAdapter;
import com.ralrivo.myvinaphone.activities.api.APIServiceNormal;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateHomeCombo;
import com.ralrivo.myvinaphone.activities.models.banner.BannerModel;
import com.ralrivo.myvinaphone.activities.models.banner.ListBannerReponse;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.CustomPager;
import com.ralrivo.myvinaphone.databinding.FragmentHomebundle2020Binding;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing RefreshHomeCallback lets the parent FragmentHomeVi send its refresh requests here
 * once setUserVisibleHint has registered this fragment.
 */
public class FragmentVNPTHome extends BaseFragment implements FragmentHomeVi.RefreshHomeCallback {

    /**
     * Assigned in onInitData just before getListBanner, which calls it at once, so the assignment
     * must stay ahead of that call.
     */
    APIServiceNormal apiServiceNormal;
    private FragmentHomebundle2020Binding binding;
    FragmentHomeFiber fragmentHomeFiber;
    FragmentHomeVNPT fragmentHomeVNPT;
    FragmentHomeMyTV fragmentHomeMyTV;
    HomeBundleFragment homeBundleFragment;
    FamilyPackageFragment familyPackageFragment;
    /**
     * True while the last setUserVisibleHint call reported the fragment visible, false otherwise;
     * it starts false.
     */
    public boolean isVisibleFiber = false;
    public FragmentHomeVi fragmentHomeVi;

    /**
     * When true, the next tab selection pops one entry off the activity back stack and resets the
     * flag.
     */
    private boolean mIsShowingChild = false;

    /**
     * Holds the banner entries that BannerPagerAdapter reads. It is cleared at the start of every
     * fetch and refilled from a successful response.
     */
    private ArrayList<ListBannerReponse.ListBannerReponseResult> mModeBanner = new ArrayList<>();
    BannerPagerAdapter bannerAdapter;

    /**
     * Given to fragmentHomeFiber in setupViewPager. It ignores its argument and always opens a new
     * FragmentHomeFiberAllWifi through MainActivity with horizontal animation.
     */
    private FragmentHomeFiber.IClickListener onChildFiberListener = fragmentCall -> {
        FragmentHomeFiberAllWifi allWifiFrag = new FragmentHomeFiberAllWifi();
        getMainActivity().addFragment(allWifiFrag, AnimationType.Horizontal, true);
    };

    @Override
    public void onRefreshHomeListener() {
        // Passes the parent's refresh on to the registered callback; if none is set, the refresh
        // is dropped.
        if (mVNPTRefreshCallback != null) {
            mVNPTRefreshCallback.onVNPTHomeRefreshListener();
        }
    }

    //Callback Home Fiber
    public interface VNPTHomeVisibleCallback {
        void onVNPTHomeVisibleListener();
    }

    /**
     * Notified on every transition to visible in setUserVisibleHint; it stays null until
     * setVNPTHomeVisibleListener is called.
     */
    VNPTHomeVisibleCallback mVNPTHomeVisibleCallback;

    public void setVNPTHomeVisibleListener(VNPTHomeVisibleCallback homeVisibleCallback) {
        this.mVNPTHomeVisibleCallback = homeVisibleCallback;
    }

    //Callback Home Fiber cho viec Refresh Lai Home Fiber
    public interface VNPTHomeRefreshCallback {
        void onVNPTHomeRefreshListener();
    }

    /**
     * Receives refresh requests forwarded from onRefreshHomeListener; it may be null.
     */
    VNPTHomeRefreshCallback mVNPTRefreshCallback;

    public void setVNPTHomeRefreshListener(VNPTHomeRefreshCallback refreshCallback) {
        this.mVNPTRefreshCallback = refreshCallback;
    }
    //End Callback Home Fiber

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logs one count each time the fragment becomes visible, so repeated tab switches
            // produce repeated events.
            AppVNPT.getInstance().sendEventLog("So_luot_vao_man_hinh_VNPT_Home", "onClick", 1);
            if (mVNPTHomeVisibleCallback != null)
                mVNPTHomeVisibleCallback.onVNPTHomeVisibleListener();

            // Reads the parent afresh on each visible transition, so whichever FragmentHomeVi
            // currently hosts this fragment gets it as its refresh listener. The parent must be a
            // FragmentHomeVi or null, or the cast throws a ClassCastException.
            FragmentHomeVi fragmentHomeVi = (FragmentHomeVi) getParentFragment();
            isVisibleFiber = true;
            if (fragmentHomeVi != null) {
                fragmentHomeVi.setRefreshLayoutListener(this);
            }
        } else {
            isVisibleFiber = false;
        }
    }

    /**
     * Caches the parent in the public field and returns it. It uses the same cast as
     * setUserVisibleHint.
     */
    public FragmentHomeVi initFragmentParent() {
        fragmentHomeVi = (FragmentHomeVi) getParentFragment();
        return fragmentHomeVi;
    }

    @Override
    protected void onInitData() {
        // The unregister in onDestroyView balances this registration, so the @Subscribe method
        // only receives events between those two points.
        EventBus.getDefault().register(this);

        apiServiceNormal = APIUtils.getSoServiceNormal();
        getListBanner();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentHomebundle2020Binding.bind(view);
        // Child fragments and tabs are built once per view creation, using the binding set on the
        // previous line.
        setupViewPager(binding.viewPager);
        initFragmentParent();
    }

    /**
     * With the default thread mode, this runs on whatever thread posts UpdateHomeCombo. It
     * refreshes four of the children; homeBundleFragment is not notified. The null checks cover
     * events that arrive before setupViewPager has run.
     */
    @Subscribe
    public void updateHomcombo(UpdateHomeCombo updateHomeCombo) {

        if (fragmentHomeFiber != null) fragmentHomeFiber.onVNPTHomeRefreshListener();
        if (fragmentHomeMyTV != null) fragmentHomeMyTV.onVNPTHomeRefreshListener();
        if (fragmentHomeVNPT != null) fragmentHomeVNPT.onVNPTHomeRefreshListener();
        if (familyPackageFragment != null) familyPackageFragment.onReloadFragment();
    }

    /**
     * The order of addFragment calls fixes the tab positions 0 to 4, which the switches in
     * customTab, pickTab and unpickTab depend on. Reordering pages means updating all three
     * switches.
     */
    private void setupViewPager(CustomPager viewPager) {
        homeBundleFragment = new HomeBundleFragment();
        fragmentHomeFiber = new FragmentHomeFiber();
        fragmentHomeMyTV = new FragmentHomeMyTV();
        familyPackageFragment = new FamilyPackageFragment();
        fragmentHomeVNPT = new FragmentHomeVNPT();

        // Uses the child fragment manager, so the pages are owned by this fragment and not by the
        // activity.
        HelpServiceAdapter adapter = new HelpServiceAdapter(getChildFragmentManager());

        adapter.addFragment(homeBundleFragment, getMainActivity().getString(R.string.tv_home_bundle_tab));
        adapter.addFragment(fragmentHomeFiber, getMainActivity().getString(R.string.tv_home_internet_tab));
        adapter.addFragment(fragmentHomeMyTV, getString(R.string.tv_my_tv_home));
        adapter.addFragment(familyPackageFragment, getString(R.string.tv_goi_family));
        adapter.addFragment(fragmentHomeVNPT, getString(R.string.tv_co_dinh));

        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(adapter);
        // A limit of at least 4 keeps all five pages alive, so the child fields still point at
        // attached fragments when updateHomcombo calls them.
        viewPager.setOffscreenPageLimit(5);

        // This creates the tabs from the adapter's pages, so it must run before setupTabIndicator,
        // whose customTab call loops over the existing tabs.
        binding.tabs.setupWithViewPager(binding.viewPager);
        setupTabIndicator();
        fragmentHomeFiber.setListener(onChildFiberListener);
    }

    /**
     * Adds the fragment over R.id.tab_container in the activity with a back-stack entry named
     * nameFrag, so pressing Back removes it with the reverse animation. If the fragment is
     * detached, it does nothing.
     */
    private void addFragment(Fragment fragment, String nameFrag) {
        if (getActivity() == null) {
        } else {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left,
                            R.anim.exit_to_right)
                    .addToBackStack(nameFrag)
                    .add(R.id.tab_container, fragment);
            transaction.commit();
        }
    }

    private void setupTabIndicator() {
        // The custom views must exist before the listener fires, because pickTab and unpickTab
        // look up imgTab inside them and return early when there is no custom view.
        customTab();

        /*
         * Tab Selected
         * */
        binding.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Removes one overlaid child screen before the new tab's icon is highlighted.
                if (mIsShowingChild) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    mIsShowingChild = false;
                }
                pickTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                unpickTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Replaces each tab's view with custom_tab, which has a two-line title and an icon, and loads
     * the unselected icon. Tab 0 is the pager's starting page, and the selection listener is not
     * attached yet, so it is highlighted here by calling pickTab directly.
     */
    private void customTab() {
        for (int i = 0; i < binding.tabs.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.custom_tab);
                View view = tab.getCustomView();
                if (view != null) {
                    TextView title = view.findViewById(R.id.tvTitleTab);
                    TextView title2 = view.findViewById(R.id.tvTitleTab2);
                    ImageView icon = view.findViewById(R.id.imgTab);
                    switch (i) {
                        case 0:
                            title.setText("Home");
                            title2.setText("Combo");
                            ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homecombo), icon);
                            pickTab(tab);
                            break;
                        case 1:
                            title.setText("Home");
                            title2.setText("Internet");
                            ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homeinternetandtv), icon);
                            break;
                        case 2:
                            title.setText("MyTV");
                            // INVISIBLE, rather than GONE, keeps the second line's space so the
                            // MyTV tab lines up with the two-line tabs.
                            title2.setVisibility(View.INVISIBLE);
                            ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homemytv), icon);
                            break;
                        case 3:
                            title.setText(getString(R.string.sHcGiaDinh));
                            title2.setText(getString(R.string.sHcVanPhong));
                            ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homefamily), icon);
                            break;
                        case 4:
                            title.setText(getString(R.string.sHcDienThoai));
                            title2.setText(getString(R.string.sHcCoDinh));
                            ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homephone), icon);
                            break;
                    }
                }
            }
        }
    }


    /**
     * Loads the selected variant of the icon for the tab's position. Positions outside 0 to 4
     * leave the icon unchanged.
     */
    private void pickTab(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        ImageView icon = view.findViewById(R.id.imgTab);
        switch (tab.getPosition()) {
            case 0:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homecombo_selected), icon);
                break;
            case 1:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homeinternetandtv_selected), icon);
                break;
            case 2:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homemytv_selected), icon);
                break;
            case 3:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homefamily_selected), icon);
                break;
            case 4:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homephone_selected), icon);
                break;
        }
    }


    /**
     * Mirror of pickTab: it restores the same unselected drawables that customTab first loaded.
     */
    private void unpickTab(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        ImageView icon = view.findViewById(R.id.imgTab);
        switch (tab.getPosition()) {
            case 0:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homecombo), icon);
                break;
            case 1:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homeinternetandtv), icon);
                break;
            case 2:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homemytv), icon);
                break;
            case 3:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homefamily), icon);
                break;
            case 4:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_homebundle_homephone), icon);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the layout resource used for this fragment's view, the same layout that
     * onViewCreated binds.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_homebundle_2020;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    /**
     * Shows the loading indicator, then empties the list and notifies any existing adapter, so old
     * banners disappear before the request goes out.
     */
    private void getListBanner() {
        showLoadingWithout();
        mModeBanner.clear();
        if (bannerAdapter != null)
            bannerAdapter.notifyDataSetChanged();

        BannerModel bannerModel = new BannerModel();
        // The "home" type is used only when both the in-memory login flag and the stored
        // "isLogined" preference are true. Any other combination, for example logged in but with
        // the preference unset, requests "home_guest".
        if (AppVNPT.isLogin && SharePref.read("isLogined", false)) {
            bannerModel.setBannerType("home");
        } else {
            bannerModel.setBannerType("home_guest");
        }
        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread. Each path below hides the loading indicator.
        apiServiceNormal.postListBanner(bannerModel).enqueue(new Callback<ListBannerReponse>() {
            @Override
            public void onResponse(Call<ListBannerReponse> call, Response<ListBannerReponse> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoadingWithout();
                        if (response.body() != null && response.body().getResult() != null) {
                            // Every successful response gets a new adapter set on vpBanner,
                            // replacing the previous one. The data is appended to the list that
                            // was emptied before the request.
                            mModeBanner.addAll(response.body().getResult());
                            bannerAdapter = new BannerPagerAdapter(getChildFragmentManager());
                            ((ViewPager) findViewById(R.id.vpBanner)).setAdapter(bannerAdapter);

                        }
                    } else {
                        hideLoadingWithout();
                        if (response.message() != null && isAdded())
                            ;
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ListBannerReponse> call, Throwable t) {
                hideLoadingWithout();
                if (isAdded())
                    ;
            }
        });
    }

    /**
     * Static, with a public no-argument constructor, so the framework can recreate it. Its banner
     * data travels in the arguments bundle as JSON, so it survives recreation.
     */
    public static class HolderBannerFragment extends Fragment {

        private static final String ARG_POSITION_ITEM = "position_item";
        private static final String ARG_SECTION_ITEM = "section_item";

        public HolderBannerFragment() {

        }

        /**
         * Stores the position and the banner serialized with Gson. onCreateView reads back only
         * the banner.
         */
        public static HolderBannerFragment newInstance(int position, ListBannerReponse.ListBannerReponseResult mode) {
            HolderBannerFragment fragment = new HolderBannerFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_POSITION_ITEM, position);
            Gson gson = new Gson();
            String jsonMenu = gson.toJson(mode);
            args.putString(ARG_SECTION_ITEM, jsonMenu);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.viewpager_image, container, false);
            ImageView imBanner = rootView.findViewById(R.id.imgGiaiTri);
            Gson gson = new Gson();
            // Parses the banner on every view creation. The click listener below captures this
            // object.
            ListBannerReponse.ListBannerReponseResult obj = gson.fromJson(getArguments().getString(ARG_SECTION_ITEM), ListBannerReponse.ListBannerReponseResult.class);
            try {
                ImageUtils.loadImageFromNetFitCenter(getActivity(), obj.getBannerImage(), imBanner);
            } catch (Exception e) {

            }

            imBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Chooses the action from the banner code: "1" opens news detail, "5" opens
                    // payment login, "6" starts top-up through the SDK with the country code
                    // removed from the MSISDN, and "7" opens a web view at the banner's hyperlink.
                    // A null or other code opens nothing. Codes 1, 5 and 7 need the host activity
                    // to be MainActivity.
                    if (obj.getCode() != null) {
                        switch (obj.getCode()) {
                            case "1":
                                NewsListDetailFragment newsDetailFrag = new NewsListDetailFragment();
                                ((MainActivity) getActivity()).addFragment(newsDetailFrag, AnimationType.Horizontal, true);
                                break;
                            case "5":
                                PaymentLoginFragment paymentLoginFragment = new PaymentLoginFragment();
                                ((MainActivity) getActivity()).addFragment(paymentLoginFragment, AnimationType.Horizontal, true);
                                break;
                            case "6":
                                FenbeNoSdkManager.getInstance().napTien(getContext(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                                break;
                            case "7":
                                WebViewCommon webViewCommon = WebViewCommon.newInstance(obj.getHyperlink(), "web");
                                ((MainActivity) getActivity()).addFragment(webViewCommon, AnimationType.Horizontal, true);
                                break;
                        }
                    }
                    // Logged for every click, whatever the code. For example, banner type "home"
                    // produces "eBanner_home".
                    AppVNPT.getInstance().sendEventLog("eBanner_" + obj.getBannerType());
                }
            });
            return rootView;
        }
    }

    /**
     * An inner class, so it reads the outer mModeBanner directly. FragmentStatePagerAdapter
     * destroys off-screen page fragments and keeps only their saved state.
     */
    public class BannerPagerAdapter extends FragmentStatePagerAdapter {
        public BannerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Returns null for a position beyond the current list, for example when the list was
            // cleared while the pager still asks for an old page.
            if (mModeBanner == null || pos >= mModeBanner.size())
                return null;
            return HolderBannerFragment.newInstance(pos, mModeBanner.get(pos));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Follows the live list. Right after getListBanner clears it and notifies the adapter,
            // the count is zero and no pages are shown.
            return mModeBanner.size();
        }
    }
}
