/*
 * Shows a toolbar with a fixed title above a tab strip and a view pager, and fills a list with
 * thirty empty detail models. Setup runs in onSetupCreateView. The pager gets the adapter and a
 * page transformer, and the tab strip builds its tabs from the pager. Then initData fills the
 * list, and a task posted 2.5 seconds later replaces each tab's view with a numbered label. The
 * back image is wired to onBackClick by ServiceDetailItemFragmentV2_ViewBinding.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.CustomPagerDetailItemAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailItemModel;

import java.util.ArrayList;

public class ServiceDetailItemFragmentV2 extends BaseFragment {
    CustomPagerDetailItemAdapter mAdapter;
    APIService apiService;
    private ArrayList<ServiceDetailItemModel> mDetailItemModelList;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tabLayout)
    TabLayout mTablayout;
    @BindView(R.id.customViewPagerDetail)
    ViewPager mViewPager;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;


    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        mTvTitleToolbar.setText(R.string.tv_goi_dich_vu);
        mDetailItemModelList = new ArrayList<>();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Maps the page's offset from the center to a height scale. Position 0 gives 1 and
                // a scale of 1.0, position 0.5 or -0.5 gives 0.5 and 0.75, and position 1 or -1
                // gives 0 and 0.5, so side pages shrink vertically as they move away.
                final float normalizedposition = Math.abs(Math.abs(position) - 1);
                page.setScaleY(normalizedposition / 2 + 0.5f);
            }
        });
        // Keeps 29 pages on each side of the current one alive, so with thirty pages none is
        // destroyed while swiping.
        mViewPager.setOffscreenPageLimit(29);
        mViewPager.setPageMargin(20);

        mTablayout.setupWithViewPager(mViewPager);
        initData();
        // Tabs are relabelled after a delay. The check covers the case where the binding has been
        // cleared or the fragment detached by the time the task runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTablayout != null && isAdded()) {
                    initTab();
                }
            }
        }, 2500);
    }

    private void initTab() {
        // Relabels tabs 0 to 29 with their index; indexes past the tab count return null and are
        // skipped.
        for (int i = 0; i < 30; i++) {

            TabLayout.Tab tab = mTablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(customTabView(String.valueOf(i)));
            }
        }
    }

    private View customTabView(String title) {
        // Inflated with no parent, so the layout parameters on the XML root are not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tvTitleTab);
        tv.setText(title);
        return view;
    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_item_detail;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        getMainActivity().onBackPressed();
    }

    public void initData() {
        // Clears and notifies before refilling so the adapter does not keep showing old rows, then
        // adds thirty new models and notifies again.
        mDetailItemModelList.clear();
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < 30; i++) {
            ServiceDetailItemModel model = new ServiceDetailItemModel();
            mDetailItemModelList.add(model);
        }
        mAdapter.notifyDataSetChanged();
    }


}
