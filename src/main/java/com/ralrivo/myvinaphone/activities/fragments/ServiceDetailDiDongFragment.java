/*
 * Builds a tabbed screen in a ViewPager whose tab set depends on two values read in onInitData:
 * the stored "tra_sau" preference and the session id from AppVNPT. setupViewPager and
 * setupTabIndicator branch the same way. With a non-empty session and "1" there are Data and
 * Roaming tabs, and otherwise there are three tabs, starting with the one titled tv_nav_tich_hop.
 * The tvXemThem link opens ServiceDetailXemThemDiDongFragment with a "mobile_service" argument of
 * "data" or "kmcb". onTabServiceChangedListener changes that target and the link's visibility as
 * the tab position changes.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.InnerViewPagerAdapter;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.OnTabServiceDiDongChangedListener;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

public class ServiceDetailDiDongFragment extends BaseFragment implements OnTabServiceDiDongChangedListener {

    InnerViewPagerAdapter adapter;
    @BindView(R.id.lytabTopBtns)
    TabLayout mTabLayout;
    @BindView(R.id.vpContent)
    ViewPager mViewPager;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvXemThem)
    TextView mTvXemThem;

    /**
     * Read in onInitData; only "1" selects the two-tab layout, and an empty value together with a
     * session leaves the pager with no tabs.
     */
    private String isTraSau = "";
    /**
     * Stays empty until onInitData copies the session id; a null or empty session always gets the
     * three-tab layout.
     */
    private String mSession = "";
    /**
     * Static, so a value written by onTabVisible is shared by every instance of this class;
     * nothing in this class reads it.
     */
    public static int tabVisible;

    @Override
    protected void onInitData() {
        try {
            // If either read throws, both fields keep their empty defaults, which the checks below
            // treat as no session, giving three tabs.
            isTraSau = SharePref.read("tra_sau", "0");
            mSession = AppVNPT.API_SESSION_ID;
        } catch (Exception e){
            e.printStackTrace();
        }
        // Order matters: the adapter must be set before setupWithViewPager creates tabs from its
        // pages, and setupTabIndicator then indexes those tabs.
        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabIndicator();
        mTvTitleToolbar.setText(getMainActivity().getString(R.string.tv_goididong));
        // Starting target before any tab change: "data" when Data is the first tab, else "kmcb".
        // onTabServiceChangedListener replaces this listener.
        mTvXemThem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ServiceDetailXemThemDiDongFragment fragment = new ServiceDetailXemThemDiDongFragment();
                bundle.putString("mobile_service", (mSession!=null && !mSession.equals("") && "1".equals(isTraSau)) ? "data" : "kmcb");
                fragment.setArguments(bundle);
                showNext(fragment, AnimationType.Horizontal, true);
            }
        });
    }

    /**
     * With a session and a non-empty value other than "1", such as "0", pages are added in the
     * order tich hop, data, roaming, the same as with no session. With a session and an empty
     * isTraSau nothing is added.
     */
    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        adapter = new InnerViewPagerAdapter(getChildFragmentManager());
        if(mSession!=null && !mSession.equals("")) {
            if (isTraSau!=null && !isTraSau.equals("")){
                if (isTraSau.equals("1")) {
                    adapter.addFragment(ServiceDetailDataFragment.newInstance(false), getMainActivity().getString(R.string.tv_nav_data));
                    adapter.addFragment(ServiceDetailRoamingFragment.newInstance(false), getMainActivity().getString(R.string.tv_roaming));
                } else {
                    adapter.addFragment(ServiceDetailTichHop.newInstance(false), getMainActivity().getString(R.string.tv_nav_tich_hop));
                    adapter.addFragment(ServiceDetailDataFragment.newInstance(false), getMainActivity().getString(R.string.tv_nav_data));
                    adapter.addFragment(ServiceDetailRoamingFragment.newInstance(false), getMainActivity().getString(R.string.tv_roaming));
                }
            }
        } else {
            adapter.addFragment(ServiceDetailTichHop.newInstance(false), getMainActivity().getString(R.string.tv_nav_tich_hop));
            adapter.addFragment(ServiceDetailDataFragment.newInstance(false), getMainActivity().getString(R.string.tv_nav_data));
            adapter.addFragment(ServiceDetailRoamingFragment.newInstance(false), getMainActivity().getString(R.string.tv_roaming));
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Mirrors the branches of setupViewPager and must stay in step with them. getTabAt returns
     * null for an index past the tab count, so calling getTabAt(2) on a two-page layout would
     * throw here.
     */
    private void setupTabIndicator() {
        if(mSession!=null && !mSession.equals("")){
            if (isTraSau!=null && !isTraSau.equals("")){
                if (isTraSau.equals("1")) {
                    mTabLayout.getTabAt(0).setCustomView(customTabView(getMainActivity().getString(R.string.tv_nav_data)));
                    mTabLayout.getTabAt(1).setCustomView(customTabView(getMainActivity().getString(R.string.tv_roaming)));
                } else {
                    mTabLayout.getTabAt(0).setCustomView(customTabView(getMainActivity().getString(R.string.tv_nav_tich_hop)));
                    mTabLayout.getTabAt(1).setCustomView(customTabView(getMainActivity().getString(R.string.tv_nav_data)));
                    mTabLayout.getTabAt(2).setCustomView(customTabView(getMainActivity().getString(R.string.tv_roaming)));
                }
            }
        } else {
            mTabLayout.getTabAt(0).setCustomView(customTabView(getMainActivity().getString(R.string.tv_nav_tich_hop)));
            mTabLayout.getTabAt(1).setCustomView(customTabView(getMainActivity().getString(R.string.tv_nav_data)));
            mTabLayout.getTabAt(2).setCustomView(customTabView(getMainActivity().getString(R.string.tv_roaming)));
        }
    }

    /**
     * Inflates custom_tab_layout with no parent so the view can be handed to a tab, then writes
     * the title into its tvTitleTab.
     */
    private View customTabView(String name) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_layout, null);
        TextView textView = view.findViewById(R.id.tvTitleTab);
        textView.setText(name);
        return view;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_detail;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return true;
    }
    
    @OnClick(R.id.ivBack)
    void onBackClick() {
        // Routes the toolbar back icon to the main activity's normal back handling.
        getMainActivity().onBackPressed();
    }

    /**
     * Stores tab in the static tabVisible and returns it unchanged; for example, onTabVisible(2)
     * returns 2.
     */
    public static int  onTabVisible(int tab){
        tabVisible = tab;
        return tabVisible;
    }

    /**
     * position is the index of the selected tab. In the two-tab layout, 0 (data) shows the link
     * targeting "data" and 1 (roaming) hides it. In the three-tab layout, 0 targets "kmcb", 1
     * targets "data" and 2 hides it. Each change sets a new listener, replacing the one set
     * before.
     */
    @Override
    public void onTabServiceChangedListener(int position) {
        try {
            if(mSession!=null && !mSession.equals("") && isTraSau.equals("1")) {
                if (position == 0) {
                    mTvXemThem.setVisibility(View.VISIBLE);
                    mTvXemThem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            ServiceDetailXemThemDiDongFragment fragment = new ServiceDetailXemThemDiDongFragment();
                            bundle.putString("mobile_service","data");
                            fragment.setArguments(bundle);
                            showNext(fragment, AnimationType.Horizontal, true);
                        }
                    });
                } else {
                    mTvXemThem.setVisibility(View.GONE);
                }
            } else {
                // Reached both with no session and with a session whose value is not "1"; both use
                // the three-tab order.
                if (position == 0 || position == 1) {
                    mTvXemThem.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        mTvXemThem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                ServiceDetailXemThemDiDongFragment fragment = new ServiceDetailXemThemDiDongFragment();
                                bundle.putString("mobile_service","kmcb");
                                fragment.setArguments(bundle);
                                showNext(fragment, AnimationType.Horizontal, true);
                            }
                        });
                    } else {
                        mTvXemThem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                ServiceDetailXemThemDiDongFragment fragment = new ServiceDetailXemThemDiDongFragment();
                                bundle.putString("mobile_service","data");
                                fragment.setArguments(bundle);
                                showNext(fragment, AnimationType.Horizontal, true);
                            }
                        });
                    }
                } else {
                    mTvXemThem.setVisibility(View.GONE);
                }
            }
        } catch (Exception e){
            // With a session and a null isTraSau, the equals call above throws; the exception is
            // printed and the link keeps its previous state.
            e.printStackTrace();
        }
    }
}
