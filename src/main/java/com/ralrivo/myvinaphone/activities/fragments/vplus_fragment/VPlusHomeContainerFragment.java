/*
 * Signs the current number in to the VPlus service and builds the tab pages from the answer.
 * onInitData creates the service and calls loginVPlus. The login callback stores the tokens and
 * the membership flag in VPlusHomeFragment's static fields, then initPages reads that flag to
 * decide whether the member page exists and which tab opens first. The same login-then-build path
 * runs again on each VPlusUpdateHomeEvent of type 8, so initPages has to work on a pager that
 * already has pages. EventBus registration lasts from onSetupCreateView until onDestroyView.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusGetInfoEvent;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusLoginReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusLoginResModel;
import com.ralrivo.myvinaphone.databinding.FragmentVplusHomeContainerBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Body of the VinaPhone Plus tab, put into VPlusHomeFragment's home_container. It signs the
 * number in to the loyalty programme (media_vplus_authen), keeps the member tokens in
 * VPlusHomeFragment's statics, and shows three pages under a tab bar: introduction, offers and
 * member information. VPlusUpdateHomeEvent(8) (refresh, or a new sign-up) signs in again and
 * reloads the pages.
 */
public class VPlusHomeContainerFragment extends BaseFragment {
    /**
     * Bound in onSetupCreateView from the inflated root; initPages and the listeners read it, so
     * they can only work after the view has been created.
     */
    private FragmentVplusHomeContainerBinding binding;
    /**
     * Kept so that initPages can remove the listener it added last time; without that, each new
     * sign-in would stack one more listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vplus_home_container;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onSetupCreateView() {
        binding = FragmentVplusHomeContainerBinding.bind(_root);
        // greenrobot EventBus throws if the same subscriber registers twice, so this check guards
        // against a second onSetupCreateView on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onInitData() {
        // The service has to exist before loginVPlus runs, because loginVPlus sends its request
        // through apiServiceVPlus.
        apiServiceVPlus = APIUtils.getVPlusService();
        loginVPlus();
    }

    private void loginVPlus() {
        VPlusLoginReqModel request = new VPlusLoginReqModel();
        request.setMsisdn(AppVNPT.API_MSISDN);
        request.setSession(AppVNPT.API_SESSION_ID);
        showLoading();
        apiServiceVPlus.loginVPlus(request).enqueue(new Callback<VPlusLoginResModel>() {
            @Override
            public void onResponse(Call<VPlusLoginResModel> call, Response<VPlusLoginResModel> response) {
                // The loader is hidden even when the fragment has gone, so it is never left on
                // screen. The isAdded check then stops the work that needs a context, since
                // getString in initPages throws when the fragment is not attached.
                hideLoading();
                if (!isAdded()) {
                    return;
                }
                VPlusLoginResModel body = response.body();
                // Success needs a body, error code "0" and a result object. Any other reply takes
                // the else branch, including an HTTP error that has no body.
                if (body != null && "0".equals(body.getError_code()) && body.getResult() != null) {
                    // Null tokens become empty strings, so the isEmpty test below and later
                    // readers of the statics never meet null.
                    VPlusHomeFragment.TOKEN_VPLUS = body.getResult().getTokenHoiVien() == null ? "" : body.getResult().getTokenHoiVien();
                    VPlusHomeFragment.TOKEN_DEV_VPLUS = body.getResult().getTokenDev() == null ? "" : body.getResult().getTokenDev();
                    // A member token means the number has joined the programme.
                    VPlusHomeFragment.IS_REGISTED = !VPlusHomeFragment.TOKEN_VPLUS.isEmpty();
                    // Hands both tokens to whichever subscriber loads the member details.
                    EventBus.getDefault().post(new VPlusGetInfoEvent(VPlusGetInfoEvent.USER_INFO,
                            VPlusHomeFragment.TOKEN_VPLUS, VPlusHomeFragment.TOKEN_DEV_VPLUS));
                } else {
                    // A rejected sign-in clears the member token and the flag, so initPages shows
                    // only the introduction and offers tabs.
                    VPlusHomeFragment.TOKEN_VPLUS = "";
                    VPlusHomeFragment.IS_REGISTED = false;
                }
                // Pages are rebuilt after every reply, accepted or not, so the tab bar is filled
                // once an answer arrives.
                initPages();
            }

            @Override
            public void onFailure(Call<VPlusLoginResModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    // On a network failure the stored token and flag keep their earlier values,
                    // and the pages are built from those values.
                    showToast(getString(R.string.vplus_error_network));
                    initPages();
                }
            }
        });
    }

    private void initPages() {
        // Pages and tabs are filled in step, so tab index i always names pages.get(i). The member
        // page is added last, so indexes 0 and 1 mean the same thing whether or not it exists.
        final List<Fragment> pages = new ArrayList<>();
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        pages.add(VPlusIntroFragment.getInstance());
        tabs.add(new Tab(getString(R.string.tv_gioi_thieu)));
        pages.add(VPlusUuDaiInfoFragment2.getInstance());
        tabs.add(new Tab(getString(R.string.vplus_uu_dai_dac_quyen)));
        if (VPlusHomeFragment.IS_REGISTED) {
            pages.add(VPlusUserInfoFragment.getInstance());
            tabs.add(new Tab(getString(R.string.tv_thong_tin_ca_nhan)));
        }

        // Each rebuild replaces the earlier adapter with a fresh one. With
        // BEHAVIOR_SET_USER_VISIBLE_HINT, the pages receive setUserVisibleHint calls as they
        // become current.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // The limit equals the page count, so every page stays created while the user switches
        // tabs; a member's three pages give a limit of 3.
        binding.viewPager.setOffscreenPageLimit(pages.size());
        binding.slideSelect.setTabData(tabs);
        // A tab choice moves the pager, and the page listener below moves the tab back, so the two
        // stay in step whichever side changes first.
        binding.slideSelect.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        if (pageChangeListener != null) {
            binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.slideSelect.setCurrentTab(position);
            }
        };
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        // A member lands on the offers, a guest on the introduction.
        int first = VPlusHomeFragment.IS_REGISTED ? 1 : 0;
        // The tab bar is set together with the pager, so it shows the right tab without relying on
        // a page-change callback for this move.
        binding.viewPager.setCurrentItem(first);
        binding.slideSelect.setCurrentTab(first);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHomePage(VPlusUpdateHomeEvent event) {
        // Only type 8 starts a fresh sign-in, and every other type is ignored. isAdded skips
        // events that arrive while the fragment is detached. MAIN thread mode lets the reply
        // handling touch views.
        if (event.getType() == 8 && isAdded()) {
            loginVPlus();
        }
    }

    @Override
    public void onDestroyView() {
        // This undoes the register made in onSetupCreateView, so a destroyed view gets no more
        // refresh events; a new view registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** One title of the tab bar. */
    private static class Tab implements CustomTabEntity {
        private final String title;

        Tab(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            // Both icon methods return 0 in place of a drawable id, so each tab is built from its
            // title alone.
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
