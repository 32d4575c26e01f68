/*
 * Hosts the news and promotion lists as two tabs. onSetupCreateView builds a pager with
 * NewsListFragment at position 0 and PromotionListFragment at position 1 and links the TabLayout
 * to it. It then gives each tab a custom text view, coloured dark blue when selected and gray
 * otherwise. The order matters: setupWithViewPager creates the tabs from the adapter, so
 * getTabAt(0) and getTabAt(1) exist only afterwards. pickTab also leaves a tab unchanged until its
 * custom view is set. onInitData is empty, because the pages load their own data.
 */
package com.ralrivo.myvinaphone.activities.fragments;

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
import com.ralrivo.myvinaphone.activities.base.BaseFragment;

public class NewsListDetailFragment extends BaseFragment {

    @BindView(R.id.lytabTopBtns) TabLayout mTabLayout;
    @BindView(R.id.vpContent) ViewPager mViewPager;
    @BindView(R.id.tvTitleToolbar) TextView mTvTitleToolbar;
    @BindView(R.id.ivBack) ImageView mIvBack;

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();

        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabIndicator();
        mTvTitleToolbar.setText(getMainActivity().getString(R.string.tv_tin_tuc_km));
    }


    //---- SETUP VIEW PAGER ----//
    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager keeps the page fragments nested under this fragment rather
        // than the activity.
        InnerViewPagerAdapter adapter = new InnerViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new NewsListFragment(), getMainActivity().getString(R.string.tv_news));
        adapter.addFragment(new PromotionListFragment(), getMainActivity().getString(R.string.tv_promo));
        viewPager.setAdapter(adapter);
    }

    private void setupTabIndicator() {
        // Tab indices follow the addFragment order: 0 is news and 1 is promotions.
        mTabLayout.getTabAt(0).setCustomView(customTabView(getMainActivity().getString(R.string.tv_news), 0));
        mTabLayout.getTabAt(1).setCustomView(customTabView(getMainActivity().getString(R.string.tv_promo), 1));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

        // The listener only reports selection changes made after it is registered, so the first
        // tab is coloured here directly.
        TabLayout.Tab tabChuHo = mTabLayout.getTabAt(0);
        pickTab(tabChuHo);
    }

    private void pickTab(TabLayout.Tab inTab){
        View tabView = inTab.getCustomView();
        // A tab without a custom view is left unchanged.
        if (tabView != null){
            TextView mTvTabTitle = tabView.findViewById(R.id.tvTitleTab);
            mTvTabTitle.setTextColor(getResources().getColor(R.color.dark_blue));
        }
    }

    private void unpickTab(TabLayout.Tab inTab){
        View tabView = inTab.getCustomView();
        if (tabView != null){
            TextView mTvTabTitle = tabView.findViewById(R.id.tvTitleTab);
            mTvTabTitle.setTextColor(getResources().getColor(R.color.gray_2020));
        }
    }

    private View customTabView(String tabName, int mPos) {
        // The shared tab layout contains an image, which is hidden here so that each tab shows
        // only its title.
        View mTabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_layout_dichvu_internet, null);
        TextView mTvTabTitle = mTabView.findViewById(R.id.tvTitleTab);
        ImageView mIvImage = mTabView.findViewById(R.id.imgTab);
        mTvTabTitle.setText(tabName);
        mIvImage.setVisibility(View.GONE);

        return mTabView;
    }

    @OnClick(R.id.ivBack)
    void onBackClick(){
        getMainActivity().onBackPressed();
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_news_list_detail;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }


}
