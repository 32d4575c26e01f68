/*
 * Search results screen with two tabs, packages and news, each a child fragment given the same
 * query. `onSetupCreateView` reads the query from the arguments. `onViewCreated` then builds the
 * pager, links the tab strip to it, gives each tab a custom title view, and recolors titles as the
 * selection changes. The close icon delegates to the activity's back handling.
 */
package com.ralrivo.myvinaphone.activities.fragments.search;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.InnerViewPagerAdapter;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.databinding.FragmentSearchResultBinding;

public class SearchFragments extends BaseFragment {

    private FragmentSearchResultBinding binding;
    /**
     * Empty by default. It stays empty when the arguments are missing or reading them throws, and
     * an empty value is then what both tabs receive.
     */
    String searchString = "";

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        // With no arguments bundle, `getArguments()` is null and this throws. The exception is
        // logged and the query stays empty.
        try {
            searchString = getArguments().getString("searchString", "");
            Log.d("abcd", "searchString" + searchString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentSearchResultBinding.bind(view);

        // `setupViewPager` copies `searchString` as it is at this moment, so the query must
        // already have been read from the arguments.
        setupViewPager(binding.viewPager);

        // `setupWithViewPager` creates one tab per adapter page, so it must follow `setAdapter`.
        // `setupTabIndicator` then relies on tabs at positions 0 and 1.
        binding.tabs.setupWithViewPager(binding.viewPager);
        setupTabIndicator();

        binding.tvTitle.setText("Kết quả tìm kiếm");
        binding.ivClose.setOnClickListener(viewCloseClick -> getMainActivity().onBackPressed());


    }

    private void setupViewPager(ViewPager viewPager) {
        InnerViewPagerAdapter adapter = new InnerViewPagerAdapter(getChildFragmentManager());
        SearchDataFragments searchDataFragment = new SearchDataFragments();
        Bundle bundle1 = new Bundle();
        // Each child gets its own bundle holding the query under the same key that it reads back.
        bundle1.putString("searchString", searchString);
        searchDataFragment.setArguments(bundle1);

        SearchNewFragment searchNewFragment = new SearchNewFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("searchString", searchString);
        searchNewFragment.setArguments(bundle2);


        // Insertion order fixes the tab positions: 0 for packages and 1 for news, matching the
        // indices used in `setupTabIndicator`.
        adapter.addFragment(searchDataFragment, "Gói cước");
        adapter.addFragment(searchNewFragment, "Tin tức");
        viewPager.setAdapter(adapter);
    }

    private void setupTabIndicator() {
        // `getTabAt` returns null for a position that has no tab, so these two calls need both
        // pages to be in the adapter.
        binding.tabs.getTabAt(0).setCustomView(customTabView("Gói cước", 0));
        binding.tabs.getTabAt(1).setCustomView(customTabView("Tin tức", 1));
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        // Adding the listener does not report the tab that is already selected, so tab 0's title
        // is colored by hand.
        pickTab(binding.tabs.getTabAt(0));
    }

    private View customTabView(String title, int num) {
        // Inflated without a parent. The image is hidden, so the tab shows only its title text.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_layout_dichvu_internet, null);
        TextView textView = (TextView) view.findViewById(R.id.tvTitleTab);
        textView.setText(title);
        ImageView imageView = (ImageView) view.findViewById(R.id.imgTab);
        imageView.setVisibility(View.GONE);
        return view;
    }

    /**
     * A selected tab's title turns `dark_blue`. Tabs without a custom view are skipped.
     */
    private void pickTab(TabLayout.Tab tab) {
        //set color for selected tabs
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tvTitleTab = (TextView) tabView.findViewById(R.id.tvTitleTab);
            tvTitleTab.setTextColor(getResources().getColor(R.color.dark_blue));
        }

    }

    /**
     * An unselected tab's title returns to `gray_2020`.
     */
    private void unpickTab(TabLayout.Tab tab) {
        //set color for unselected tabs
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tvTitleTab = (TextView) tabView.findViewById(R.id.tvTitleTab);
            tvTitleTab.setTextColor(getResources().getColor(R.color.gray_2020));
        }

    }


}
