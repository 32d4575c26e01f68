/*
 * Runs a personal-info screen that, once data setup starts, shows a non-cancelable loading dialog,
 * waits 300 ms, then asks the server for account information using the session id and msisdn held
 * in AppVNPT. A body error of "401" logs the user out and restarts MainActivity; any other
 * successful answer is stored in data and the view pager gets an adapter. The back key and the
 * toolbar home item both pop the back stack and decrement MainActivity's
 * page_select_from_menu_amount, reselecting navId in the bottom navigation once it drops to zero
 * or below. The network callbacks share total_thread, req_login and the loading dialog.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.PersonalAccountResponse;
import com.ralrivo.myvinaphone.activities.models.PersonalParamRequest;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inflates fragment_personal_ver3 through getFrameContainer; the view fields below are assigned by
 * PersonalFragment_ViewBinding.
 */
public class PersonalFragment extends BaseFragment {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvToolbarTitle;
    @BindView(R.id.personal_viewpager)
    ViewPager personal_viewpager;
    @BindView(R.id.pager_tab_strip)
    PagerTabStrip tabStrip;
    @BindView(R.id.personal_frag)
    LinearLayout personal_frag;
    @BindView(R.id.pager_content)
    public RelativeLayout pager_content;
    /**
     * Loaded from the "tra_sau" preference in onCreate, with "" as the default.
     */
    String isTraSau = "";
    /**
     * Counts finished callbacks from both requests: one per handled response, per caught exception
     * or per failure.
     */
    private int total_thread = 0;
    /**
     * Set true on an HTTP 401 or on a care-plus body error "401"; set false when the account body
     * reports "401".
     */
    private boolean req_login = false;
    /**
     * Stays null until initProcessing runs; every dismissal checks null and isShowing, so late or
     * repeated callbacks are harmless.
     */
    private Dialog loading;
    /**
     * Bottom-navigation item id taken from the arguments and reselected when leaving this screen.
     */
    private int navId;
    /**
     * Result of the last account-info response whose body error was not "401".
     */
    DashboardAccountResponse.DataAccountInfoResponse.DataAccountInfoResponseResult data;

    public PersonalFragment() {
    }

    /**
     * onCreate reads "navId" through getArguments(), which is null for a fragment built with the
     * plain constructor, so this factory is the required way to create the fragment.
     */
    public static PersonalFragment newInstance(int navId) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        args.putInt("navId", navId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_personal_ver3;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the toolbar home item.
        setHasOptionsMenu(true);
        // Both default to "" when the preference is absent; the requests in this class take their
        // ids from AppVNPT instead.
        sessionId = SharePref.read("login_session", "");
        msisdn = SharePref.read("login_msisdn", "");
        navId = getArguments().getInt("navId");
        isTraSau = SharePref.read("tra_sau", "");
    }

    protected String sessionId;
    protected String msisdn;

    @Override
    public void setupActionBar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.ivBack)
    void onClickIvBack() {
        getMainActivity().onBackPressed();
    }

    @Override
    protected void onInitData() {
        tabStrip.setTabIndicatorColor(0x33B5E5);// - change bottom stripe color
        tabStrip.setDrawFullUnderline(false);
        // Makes the first child of personal_frag visible.
        personal_frag.getChildAt(0).setVisibility(View.VISIBLE);
        mTvToolbarTitle.setText(this.getString(R.string.tv_thong_tin_ca_nhan));
        // Must run before the show below, otherwise loading is still null and no dialog appears.
        initProcessing();
        if (loading != null) {
            loading.show();
        }
        // The no-argument Handler posts to the current (main) thread's looper, so the request
        // starts 300 ms later while the dialog is already on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getThongTinTB();
            }
        }, 300);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view has to be focusable and focused to receive key events through its
        // OnKeyListener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is handled, so one press pops once; the key-down returns
                // false and passes on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    //LẮNG NGHE NHẤN BACK
                    getActivity().getSupportFragmentManager().popBackStack();
                    ((MainActivity) getActivity()).page_select_from_menu_amount -= 1;
                    // Example: a counter of 1 drops to 0 and navId is reselected; a counter of 2
                    // drops to 1 and the bottom navigation is left as it is.
                    if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                        BottomNavigationViewEx bottomNavigationViewEx = getActivity().findViewById(R.id.bottom_navigation);
                        bottomNavigationViewEx.setSelectedItemId(navId);
                    }
                    // Consuming the key keeps the activity's own back handling from running as
                    // well.
                    return true;

                }
                return false;
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home item acts, yet true is returned for every item.
        if (id == android.R.id.home) {
            System.err.println("=================onOptionsItemSelected/" + getActivity().getSupportFragmentManager().getBackStackEntryCount());
            // With more than one back-stack entry only this fragment is popped and the counter
            // rule from the back key applies; with zero or one entry the activity handles back,
            // backFromMenu is flagged and navId is reselected unconditionally.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getActivity().getSupportFragmentManager().popBackStack();
                ((MainActivity) getActivity()).page_select_from_menu_amount -= 1;
                if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                    BottomNavigationViewEx bottomNavigationViewEx = getActivity().findViewById(R.id.bottom_navigation);
                    bottomNavigationViewEx.setSelectedItemId(navId);
                }
            } else {
                getActivity().onBackPressed();
                MainActivity activity = (MainActivity) getActivity();
                MainActivity.backFromMenu(true);//Đánh dấu User đang back từ Menu ra bottom menu
                BottomNavigationViewEx bottomNavigationViewEx = getActivity().findViewById(R.id.bottom_navigation);
                bottomNavigationViewEx.setSelectedItemId(navId);
            }
        }
        return true;
    }

    /**
     * Adapter pages come only from addFragment; the limit keeps up to three pages on each side of
     * the current one alive.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
    }


    /**
     * The two lists stay the same length because addFragment appends to both, so index i names the
     * same page in each; positions at or past the size throw IndexOutOfBoundsException.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Builds the request from AppVNPT's session id and msisdn and handles the answer
     * asynchronously.
     */
    private void getThongTinTB() {

        DashboardParamBody.AccountInfoBody bodyRequest = new
                DashboardParamBody.AccountInfoBody(
                AppVNPT.API_SESSION_ID,
                AppVNPT.API_MSISDN
        );

        Callback<DashboardAccountResponse.DataAccountInfoResponse> callback = new Callback<DashboardAccountResponse.DataAccountInfoResponse>() {

            @Override
            public void onResponse(Call<DashboardAccountResponse.DataAccountInfoResponse> call,
                                   Response<DashboardAccountResponse.DataAccountInfoResponse> response) {
                try {
                    // An HTTP success closes the dialog first, then checks the error string inside
                    // the body.
                    if (response.isSuccessful()) {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }

                        // "401" here clears the session, finishes the hosting activity and starts
                        // a new MainActivity.
                        if (response.body().getError().equals("401")) {
                            System.err.println("=========Request Re-login=========");
                            req_login = false;
                            AppVNPT.logoutResetSession();//XÓA CÁC THÔNG TIN
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);

                        } else {
                            // Stores the result and attaches a new adapter to the pager.
                            data = response.body().getResult();
                            SharePref.read("full_name", "");
                            SharePref.read("address", "UNKNOWN");
                            SharePref.read("ngay_sinh", "UNKNOWN");
                            setupViewPager(personal_viewpager);
                        }
                    } else {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        // For a non-success HTTP status only 401 sets req_login; other codes just
                        // close the dialog.
                        if (response.code() == 401) {
                            req_login = true;
                        }
                    }
                    // Counted for every response that gets this far. A null body throws first and
                    // is counted in the catch instead.
                    total_thread++;
                } catch (Exception e) {
                    // A null body or a failed check in the handling above ends here and is counted
                    // once.
                    total_thread++;
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    // getString needs an attached fragment, so the toast is shown only while
                    // added.
                    if (getMainActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.DataAccountInfoResponse> call, Throwable t) {
                // A failure that arrives after the fragment is detached changes neither
                // total_thread nor the dialog.
                if (getMainActivity() != null && isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                    total_thread++;
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                }
            }
        };
        // Retrofit delivers these callbacks on Android's main thread, which is why they can touch
        // views directly.
        AppVNPT.API_MY_VNPT.getAccountInformation(bodyRequest).enqueue(callback);//END API LẤY THÔNG TIN KHÁCH HÀNG
    }

    /**
     * The login checks run only when API_MSISDN is null or empty; then the request goes out only
     * if AppVNPT.isLogin, the "isLogined" preference and LOGIN_TYPE_MOBILE are all true. A
     * non-empty msisdn sends it straight away.
     */
    private void getCarePlusRank() {
        //XEM USER ĐÃ ĐĂNG NHẬP CHƯA
        if (AppVNPT.API_MSISDN == null || AppVNPT.API_MSISDN.equalsIgnoreCase("")) {
            if (!AppVNPT.isLogin) {
                //USER CHƯA LOGIN, THÌ SẼ KHÔNG GỌI THÔNG TIN ĐIỂM CARE PLUS
                return;
            } else {
                if (!SharePref.read("isLogined", false)) {
                    //USER CHƯA LOGIN, THÌ SẼ KHÔNG GỌI THÔNG TIN ĐIỂM CARE PLUS
                    return;
                }
            }

            if (AppVNPT.isLogin || SharePref.read("isLogined", true)) {
                if (!AppVNPT.LOGIN_TYPE_MOBILE) {
                    //USER KHÔNG ĐĂNG NHẬP BẰNG THUÊ BAO DI ĐỘNG, THÌ SẼ KHÔNG GỌI THÔNG TIN ĐIỂM CARE PLUS
                    return;
                }
            }
        }

        PersonalParamRequest.MobileCarePlusRank carePlusBody = new
                PersonalParamRequest.MobileCarePlusRank(
                AppVNPT.API_SESSION_ID,
                AppVNPT.API_MSISDN
        );
        Callback<PersonalAccountResponse.MobileCarePlusRankResponse> callback = new Callback<PersonalAccountResponse.MobileCarePlusRankResponse>() {
            @Override
            public void onResponse(Call<PersonalAccountResponse.MobileCarePlusRankResponse> call, Response<PersonalAccountResponse.MobileCarePlusRankResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A body error of "401" sets req_login; any other value only reads the
                        // result.
                        if (response.body().getError().equals("401")) {
                            req_login = true;
                        } else {
                            response.body().getResult();
                        }
                    } else {
                        if (response.code() == 401) {
                            req_login = true;
                        }
                    }
                    // Counted only when nothing above throws; a caught exception is not counted.
                    total_thread++;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<PersonalAccountResponse.MobileCarePlusRankResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Hệ thống đang bận, vui lòng thử lại sau hoặc gọi 18000000", Toast.LENGTH_SHORT).show();
                }
                // Unlike the account-info failure, this is counted even when the activity is gone.
                total_thread++;
            }
        };
        AppVNPT.API_MY_VNPT.getMobileCarePlusRank(carePlusBody).enqueue(callback);
    }

    /**
     * Returns a white, centered TextView at full width; the caller adds it to a LinearLayout.
     */
    public View addTextHeader(String title) {
        TextView tv = new TextView(getActivity());
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setText(title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(params);

        return tv;
    }

    /**
     * Builds a title-less dialog with a transparent background and the custom progress layout;
     * because it is not cancelable, only the callbacks close it.
     */
    private void initProcessing() {
        loading = new Dialog(getActivity());
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        loading.setCancelable(false);
        loading.setContentView(R.layout.custom_progress_dialog);
    }

    /**
     * Wraps a centered message in a RelativeLayout; its LinearLayout params mean the caller should
     * add it to a LinearLayout, where it fills the parent.
     */
    public View addViewNotFound(String title){
        TextView tv = new TextView(getActivity());
        tv.setText(title);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(params);

        RelativeLayout layoutView = new RelativeLayout(getActivity());
        layoutView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutView.setLayoutParams(p);
        layoutView.addView(tv);
        return layoutView;
    }
}
