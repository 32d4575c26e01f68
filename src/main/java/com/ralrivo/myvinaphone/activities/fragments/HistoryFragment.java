/*
 * Shows a subscriber's usage history behind an OTP check, in tabbed pages for one phone number at
 * a time. When the view is created it opens a dialog that requests an OTP for the current number;
 * the send step calls the OTP API and starts SMS User Consent, and the code from the consented SMS
 * is passed to the enter-OTP dialog. The stored "tra_sau" flag decides the page set and the period
 * menu: "1" gives three pages and three month entries, other non-empty values give five pages and
 * a leading pick-a-date entry. Picking a period rewrites the public date fields and then posts a
 * HistoryChangeEvent. Picking another account refetches its info, rebuilds the pages and posts a
 * HistoryChangePhoneNumberEvent.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.DropDownHistoryApdater;
import com.ralrivo.myvinaphone.activities.adapter.InnerViewPagerAdapter;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerAccountAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryChangeEvent;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryChangePhoneNumberEvent;
import com.ralrivo.myvinaphone.activities.interfaces.OnHistoryMenuItemClickCallback;
import com.ralrivo.myvinaphone.activities.interfaces.ShowDialogOTPHistory;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.widgets.CustomViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ShowDialogOTPHistory so other code can reopen the OTP request dialog through
 * showDialogOTP, which passes the numbers on unchanged.
 */
public class HistoryFragment extends BaseFragment implements ShowDialogOTPHistory {
    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.lytabTopBtns)
    TabLayout mTabLayout;

    @BindView(R.id.vpContent)
    CustomViewPager mViewPager;

    /**
     * Replaced with a new adapter, holding new page fragments, each time setupViewPager runs: once
     * on view creation and again after each successful account lookup.
     */
    InnerViewPagerAdapter viewPagerAdapter;
    APIService apiService;
    @BindView(R.id.ivMenuToolbar1)
    ImageView mIvMenu;

    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlMenuToolbar;
    /**
     * Holds the period-menu labels; initDropDownTime clears and refills this same list object
     * instead of assigning a new one, so the popup adapter built in initPopupData keeps this
     * reference.
     */
    private ArrayList<String> mListDropDown;
    private PopupWindow mPopupWindow;
    private DropDownHistoryApdater mDropDownAdapter;
    public ListView mListViewSort;
    public OnHistoryMenuItemClickCallback mMenuCallback;
    /**
     * PopupWindow.setWidth takes pixels, so the menu is 600 px wide on every screen density.
     */
    public static final int POPUP_WINDOW_WIDTH = 600;
    private String mMenuHistory;

    @BindView(R.id.spMobileAccount)
    Spinner tvwMobileAccount;
    private SpinnerAccountAdapter mobile_adapter;
    private ArrayList<String> mListPhoneAccount;
    /**
     * Holds the "tra_sau" value read from SharePref; it is refreshed from each account-info
     * response and reread before every OTP send. Every branch that uses it treats null or "" as
     * having no page set and no period handling.
     */
    private String isTraSau;
    private int navId;
    /**
     * Stays true until the first successful account lookup. That lookup comes from the spinner's
     * initial selection, so it does not post a phone-number change event.
     */
    private boolean isInitFirstTime = true;
    public boolean isFirsTimeLoad = false;
    /**
     * msisdn starts as AppVNPT.API_MSISDN and is replaced by the number chosen in the account
     * spinner once its lookup succeeds.
     */
    private String sessionId, msisdn;
    // dropdown time
    public String firstDateBeforeMonth = getFirstDateOfPreviousMonth(0), lastDateBeforeMonth = getLastDateOfPreviousMonth(0), firstDateBeforeMonthShow = getFirstDateOfPreviousMonthShow(0), lastDateBeforeMonthShow = getLastDateOfPreviousMonthShow(0), beforeMonth = getPreviousMonth(0);


    /**
     * The nav id travels in the argument Bundle, so it is read in onViewCreated rather than passed
     * to a constructor, and is later forwarded to CalendarFragment.
     */
    public static HistoryFragment newInstance(int navId) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putInt("navId", navId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_history;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListDropDown = new ArrayList<>();
        mListPhoneAccount = new ArrayList<>();
        try {
            apiService = APIUtils.getSOService();
            navId = getArguments().getInt("navId");
            msisdn = AppVNPT.API_MSISDN;
            isTraSau = SharePref.read("tra_sau", "");
            sessionId = AppVNPT.API_SESSION_ID;

            // Accounts are loaded before the spinner is set up; when the list is empty the spinner
            // is never given an adapter, so no account lookup or phone-number change happens.
            mListPhoneAccount.addAll(SharePref.loadListStringPhone());
            // The OTP request dialog opens for the current number before any page setup, with the
            // number passed as the second argument, so the later dialogs keep using the msisdnAll
            // branch.
            showDialogOTPHistoryAll(null, msisdn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setupViewPager must run before setupWithViewPager and setupTabIndicator, because the
        // tabs are created from the adapter's pages and then given custom views by index.
        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabIndicator();

        if (mListPhoneAccount != null && mListPhoneAccount.size() > 0) {
            initSpinnerMobileAccount();
        }
        initDropDownTime();

        mRlMenuToolbar.setVisibility(View.VISIBLE);
        mIvMenu.setVisibility(View.VISIBLE);
        mIvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initPopupWindow returns the same PopupWindow each time and re-attaches its
                // listener and settings before showing it under the menu icon.
                initPopupWindow().showAsDropDown(view, 0, 0);
            }
        });
    }

    private void initDropDownTime() {
        // With tra_sau equal to "0" the menu holds four entries (date picker, then the current
        // month, one month back and two months back); otherwise it holds only the three month
        // entries. The click handler in initPopupWindow shifts its positions to match.
        if (mListDropDown != null) {
            if (mListDropDown.size() > 0) {
                mListDropDown.clear();
            }
            if (isTraSau != null && !isTraSau.equals("") && isTraSau.equals("0")) {
                mListDropDown.add(getString(R.string.tv_chon_ngay));
            }
            // Each entry fills the tv_chu_ky_thang format with a two-digit month; in January, for
            // example, the three entries use 01, 12 and 11, because Calendar rolls back across the
            // year boundary.
            mListDropDown.add(String.format(getString(R.string.tv_chu_ky_thang), getCurrentMonthPopup()));
            mListDropDown.add(String.format(getString(R.string.tv_chu_ky_thang), getPreviousMonthPopup(1)));
            mListDropDown.add(String.format(getString(R.string.tv_chu_ky_thang), getPreviousMonthPopup(2)));
        }
    }

    private void setupViewPager(CustomViewPager mViewPager) {
        viewPagerAdapter = new InnerViewPagerAdapter(getChildFragmentManager());
        // A null or empty tra_sau adds no pages at all. The offscreen limit is set to the page
        // count minus one, so every page stays alive while the user switches tabs.
        if (isTraSau != null && !isTraSau.equals("")) {
            if (isTraSau.equals("1")) {
                viewPagerAdapter.addFragment(new HistoryAllFragment(), getMainActivity().getString(R.string.tv_history_tat_ca));
                viewPagerAdapter.addFragment(new HistoryCuocGoiFragment(), getMainActivity().getString(R.string.tv_history_cuoc_goi));
                viewPagerAdapter.addFragment(new HistoryTinNhan(), getString(R.string.tv_history_tin_nhan));
                mViewPager.setOffscreenPageLimit(2);
            } else {
                viewPagerAdapter.addFragment(new HistoryAllFragment(), getMainActivity().getString(R.string.tv_history_tat_ca));
                viewPagerAdapter.addFragment(new HistoryCuocGoiFragment(), getMainActivity().getString(R.string.tv_history_cuoc_goi));
                viewPagerAdapter.addFragment(new HistoryTinNhan(), getString(R.string.tv_history_tin_nhan));
                viewPagerAdapter.addFragment(new HistoryDataFragment(), getString(R.string.tv_history_data));
                viewPagerAdapter.addFragment(new HistoryVASFragment(), getString(R.string.tv_history_vas));
                mViewPager.setOffscreenPageLimit(4);
            }
        }
        // Paging is switched off on the custom pager, so page changes are expected to come from
        // the tabs.
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(viewPagerAdapter);
    }

    private void initSpinnerMobileAccount() {
        mobile_adapter = new SpinnerAccountAdapter(getMainActivity(), R.layout.item_account_dashboard_spinner, mListPhoneAccount);
        tvwMobileAccount.setAdapter(mobile_adapter);
        // The loop does not stop at the first match, so if the same number appears twice the later
        // position is selected.
        if (mListPhoneAccount.size() > 0) {
            for (int i = 0; i < mListPhoneAccount.size(); i++) {
                if (msisdn.equals(mListPhoneAccount.get(i))) {
                    tvwMobileAccount.setSelection(i);

                }
            }
        }
        tvwMobileAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String tvwQuiz = adapterView.getSelectedItem().toString();
                getThongTinTB(tvwQuiz);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setupTabIndicator() {
        // Tabs are addressed by fixed index, so each branch must list exactly the pages
        // setupViewPager added for the same tra_sau value. Any exception thrown while setting them
        // is caught and printed, leaving the default tab views.
        try {
            if (isTraSau != null && !isTraSau.equals("")) {
                if (isTraSau.equals("1")) {
                    mTabLayout.getTabAt(0).setCustomView(customTabView(getMainActivity().getString(R.string.tv_history_tat_ca)));
                    mTabLayout.getTabAt(1).setCustomView(customTabView(getMainActivity().getString(R.string.tv_history_cuoc_goi)));
                    mTabLayout.getTabAt(2).setCustomView(customTabView(getMainActivity().getString(R.string.tv_history_tin_nhan)));
                } else {
                    mTabLayout.getTabAt(0).setCustomView(customTabView(getMainActivity().getString(R.string.tv_history_tat_ca)));
                    mTabLayout.getTabAt(1).setCustomView(customTabView(getMainActivity().getString(R.string.tv_history_cuoc_goi)));
                    mTabLayout.getTabAt(2).setCustomView(customTabView(getMainActivity().getString(R.string.tv_history_tin_nhan)));
                    mTabLayout.getTabAt(3).setCustomView(customTabView(getMainActivity().getString(R.string.tv_history_data)));
                    mTabLayout.getTabAt(4).setCustomView(customTabView(getMainActivity().getString(R.string.tv_history_vas)));
                }
            } else {
                mTabLayout.getTabAt(0).setCustomView(customTabView(getMainActivity().getString(R.string.tv_history_tat_ca)));
                mTabLayout.getTabAt(1).setCustomView(customTabView(getMainActivity().getString(R.string.tv_history_cuoc_goi)));
                mTabLayout.getTabAt(2).setCustomView(customTabView(getMainActivity().getString(R.string.tv_history_tin_nhan)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View customTabView(String title) {
        // The layout is inflated without a parent because TabLayout attaches the returned view
        // itself when it is set as the tab's custom view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.tvTitleTab);
        textView.setText(title);
        return view;

    }

    /**
     * Builds the popup and its list once; initPopupWindow depends on these objects existing, so
     * onInitData has to have run before the menu icon is tapped.
     */
    private void initPopupData() {
        mPopupWindow = new PopupWindow(getMainActivity());
        mListViewSort = new ListView(getMainActivity());
        mDropDownAdapter = new DropDownHistoryApdater(getMainActivity(), R.layout.item_list_history_dropdown_layout, mListDropDown);
        mListViewSort.setAdapter(mDropDownAdapter);
        mListViewSort.setDividerHeight(0);
    }

    private PopupWindow initPopupWindow() {
        mListViewSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Marks the tapped row in the adapter before acting on it, so the highlighted row
                // matches the chosen period the next time the menu opens.
                mDropDownAdapter.setSelectedItem(position);
                if (isTraSau != null && !isTraSau.equals("")) {
                    if (isTraSau.equals("0")) {
                        // In the "0" layout, row 0 is the date picker, so rows 1 to 3 map to month
                        // offsets 0 to 2; for example, row 2 sets every date field to one month
                        // back and posts HistoryChangeEvent(1).
                        switch (position) {
                            case 0:
                                ((MainActivity) getActivity()).page_select_from_menu_amount++;
                                CalendarFragment calendarFragment = CalendarFragment.newInstance(navId);
                                ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(calendarFragment, calendarFragment.getClass().getName());
                                break;
                            case 1:
                                // All five date fields are assigned before the event is posted, so
                                // anything that reads them in response to HistoryChangeEvent sees
                                // the new range.
                                firstDateBeforeMonth = getFirstDateOfPreviousMonth(0);
                                lastDateBeforeMonth = getLastDateOfPreviousMonth(0);
                                beforeMonth = getPreviousMonth(0);
                                firstDateBeforeMonthShow = getFirstDateOfPreviousMonthShow(0);
                                lastDateBeforeMonthShow = getLastDateOfPreviousMonthShow(0);
                                EventBus.getDefault().post(new HistoryChangeEvent(0));
                                break;
                            case 2:
                                firstDateBeforeMonth = getFirstDateOfPreviousMonth(1);
                                lastDateBeforeMonth = getLastDateOfPreviousMonth(1);
                                beforeMonth = getPreviousMonth(1);
                                firstDateBeforeMonthShow = getFirstDateOfPreviousMonthShow(1);
                                lastDateBeforeMonthShow = getLastDateOfPreviousMonthShow(1);
                                EventBus.getDefault().post(new HistoryChangeEvent(1));
                                break;
                            case 3:
                                firstDateBeforeMonth = getFirstDateOfPreviousMonth(2);
                                lastDateBeforeMonth = getLastDateOfPreviousMonth(2);
                                beforeMonth = getPreviousMonth(2);
                                firstDateBeforeMonthShow = getFirstDateOfPreviousMonthShow(2);
                                lastDateBeforeMonthShow = getLastDateOfPreviousMonthShow(2);
                                EventBus.getDefault().post(new HistoryChangeEvent(2));
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Without the date-picker row, each position equals its month offset
                        // directly: row 0 is the current month and row 2 is two months back.
                        switch (position) {
                            case 0:
                                firstDateBeforeMonth = getFirstDateOfPreviousMonth(0);
                                lastDateBeforeMonth = getLastDateOfPreviousMonth(0);
                                beforeMonth = getPreviousMonth(0);
                                firstDateBeforeMonthShow = getFirstDateOfPreviousMonthShow(0);
                                lastDateBeforeMonthShow = getLastDateOfPreviousMonthShow(0);
                                EventBus.getDefault().post(new HistoryChangeEvent(0));
                                break;
                            case 1:
                                firstDateBeforeMonth = getFirstDateOfPreviousMonth(1);
                                lastDateBeforeMonth = getLastDateOfPreviousMonth(1);
                                beforeMonth = getPreviousMonth(1);
                                firstDateBeforeMonthShow = getFirstDateOfPreviousMonthShow(1);
                                lastDateBeforeMonthShow = getLastDateOfPreviousMonthShow(1);
                                EventBus.getDefault().post(new HistoryChangeEvent(1));
                                break;
                            case 2:
                                firstDateBeforeMonth = getFirstDateOfPreviousMonth(2);
                                lastDateBeforeMonth = getLastDateOfPreviousMonth(2);
                                beforeMonth = getPreviousMonth(2);
                                firstDateBeforeMonthShow = getFirstDateOfPreviousMonthShow(2);
                                lastDateBeforeMonthShow = getLastDateOfPreviousMonthShow(2);
                                EventBus.getDefault().post(new HistoryChangeEvent(2));
                                break;
                            default:
                                break;
                        }
                    }
                }
                // The popup is dismissed on every click, including the date-picker row and rows
                // outside the handled cases.
                dismissPopup();
            }
        });

        // Setting the popup focusable lets it take touch and key focus, so a tap outside or the
        // back key closes it rather than reaching the screen behind.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(POPUP_WINDOW_WIDTH);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_background));
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(mListViewSort);
        return mPopupWindow;
    }

    private void dismissPopup() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Adding zero months leaves the calendar unchanged, so this returns the current month as two
     * digits, such as "07".
     */
    private String getCurrentMonthPopup() {
        SimpleDateFormat s = new SimpleDateFormat("MM");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        String firstDayOfPreviousMonth = s.format(cal.getTime());
        return firstDayOfPreviousMonth;
    }

    /**
     * Steps back n months using Calendar, which wraps the year: in February, n = 2 gives "12".
     */
    private String getPreviousMonthPopup(int n) {
        SimpleDateFormat s = new SimpleDateFormat("MM");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -n);
        String firstDayOfPreviousMonth = s.format(cal.getTime());
        return firstDayOfPreviousMonth;
    }

    /**
     * Same month step as getPreviousMonthPopup, but formatted as month followed by a four-digit
     * year with no separator, for example "03" then the year when n lands on March.
     */
    private String getPreviousMonthGetData(int n) {
        SimpleDateFormat s = new SimpleDateFormat("MMyyyy");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -n);
        String firstDayOfPreviousMonth = s.format(cal.getTime());
        return firstDayOfPreviousMonth;
    }

    @Override
    protected void onInitData() {
        initPopupData();
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        getMainActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the loading indicator when the view goes away, so an indicator shown by an
        // unfinished request does not stay on screen.
        hideLoading();
        getMainActivity();
    }

    /**
     * The parameter shadows the msisdn field, so the field is updated only inside the success
     * branch through HistoryFragment.this.
     */
    private void getThongTinTB(String msisdn) {
        showLoading();
        DashboardParamBody.AccountInfoBody body = new DashboardParamBody.AccountInfoBody(sessionId, msisdn);
        AppVNPT.API_MY_VNPT.getAccountInformation(body).enqueue(new Callback<DashboardAccountResponse.DataAccountInfoResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.DataAccountInfoResponse> call, retrofit2.Response<DashboardAccountResponse.DataAccountInfoResponse> response) {
                try {
                    // A successful response carries a new tra_sau value, which can change the page
                    // count, so the flag is saved and the pager, tabs and period menu are all
                    // rebuilt for the chosen number.
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            DashboardAccountResponse.DataAccountInfoResponse.DataAccountInfoResponseResult result = response.body().getResult();
                            isTraSau = result.getTraSau();
                            SharePref.write("tra_sau", isTraSau);
                            setupViewPager(mViewPager);
                            mTabLayout.setupWithViewPager(mViewPager);
                            setupTabIndicator();
                            HistoryFragment.this.msisdn = msisdn;
                            if (!isInitFirstTime) {
                                // Only lookups after the first one post a
                                // HistoryChangePhoneNumberEvent; the first matches the number the
                                // pages were already built for.
                                EventBus.getDefault().post(new HistoryChangePhoneNumberEvent(msisdn));
                            }
                            isInitFirstTime = false;
                            initDropDownTime();
                        }

                    } else {
                        // A non-success response only logs the error body; the current pages,
                        // number and flag stay as they were.
                        Log.d(TAG, "Failed: " + response.errorBody());
                        int statusCode = response.code();
                    }
                    hideLoading();
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.DataAccountInfoResponse> call, Throwable t) {
                try {
                    Log.d(TAG, "Failed/" + t.getMessage());
                    // A network failure keeps the previous account selected in the data and shows
                    // the no-connection message.
                    showToast(getString(R.string.tv_khong_co_ket_noi));
                    hideLoading();
                } catch (Exception e) {

                }
            }

        });

    }

    // show popup enter otp
    private void showDialogEnterOTP(String msisdn1, String msisdnAll) {
        // The number shown prefers the first argument, falls back to the second and uses "" when
        // both are null. The same order is used again in showDialogOTPHistoryAll.
        String number;
        if (msisdn1 != null) {
            number = msisdn1;
        } else if (msisdnAll != null) {
            number = msisdnAll;
        } else {
            number = "";
        }
        // The enter-OTP dialog opens only while the fragment is visible; if it is added but
        // hidden, a system-error message is shown whose button closes the fragment, and if it is
        // not added nothing is shown.
        if (isVisible()) {
            DialogUtils.showDialogEnterOTPHistory(getMainActivity(), number, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button needs no action here. Any other click reopens the OTP
                    // request dialog with the same argument position, so the msisdn1 or msisdnAll
                    // route is kept.
                    if (v.getId() == R.id.rlButtonConfirm) {
                    } else {
                        if (msisdn1 != null) {
                            showDialogOTPHistoryAll(msisdn1, null);
                        } else {
                            showDialogOTPHistoryAll(null, msisdnAll);
                        }

                    }
                }
            });
        } else {
            if (isAdded()) {
                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_he_thong_android), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMainActivity().finishFragment();
                    }
                });
            }
        }
    }

    public void showDialogOTPHistoryAll(String msisdn1, String msisdnAll) {
        String number;
        if (msisdn1 != null) {
            number = msisdn1;
        } else if (msisdnAll != null) {
            number = msisdnAll;
        } else {
            number = "";
        }
        DialogUtils.showDialogOTPHistory(getMainActivity(), number, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login button first sends an OTP for the number and then opens the enter-OTP
                // dialog, carrying the argument in the same position. Any other button leaves the
                // screen, by a back press while the fragment is added and by finishFragment
                // otherwise.
                if (v.getId() == R.id.rlButtonLogin) {
                    if (msisdn1 != null) {
                        postSendOTP(msisdn1);
                        showDialogEnterOTP(msisdn1, null);
                    } else {
                        postSendOTP(msisdnAll);
                        showDialogEnterOTP(null, msisdnAll);
                    }

                } else {
                    try {
                        if (isAdded()) {
                            getMainActivity().onBackPressed();
                        } else {
                            getMainActivity().finishFragment();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Cleared after each successful OTP send, so a code kept from an earlier request is dropped.
     */
    public String stringOtp = "";

    private void postSendOTP(String phone) {
        // The SMS consent receiver is registered and the consent request started only while the
        // fragment is attached; the OTP request itself is sent either way.
        if (isAdded()) {
            getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
            SmsRetrieverClient client = SmsRetriever.getClient(getMainActivity());
            // SMS User Consent only considers messages from the given sender, so just SMS from
            // "900" reaches the consent prompt.
            client.startSmsUserConsent("900");
        }
        SendOTPPostModel sendOTPPostModels = new SendOTPPostModel();
        sendOTPPostModels.setMsisdn(phone);
        // tra_sau is reread from SharePref because a lookup may have changed it. "0" selects the
        // prepaid history service name, any other non-empty value the postpaid one, and an empty
        // value leaves the service unset.
        isTraSau = SharePref.read("tra_sau", "");
        if (!isTraSau.equals("")) {
            if (isTraSau.equals("0")) {
                sendOTPPostModels.setOtpService("mobile_prepaid_hist_detail");
            } else {
                sendOTPPostModels.setOtpService("mobile_post_hist_detail");
            }
        }

        apiService.postSendOTP(sendOTPPostModels).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            SendOTPResponse res = response.body();
                            // On success the server's own message is shown to the user and the
                            // stored OTP string is cleared.
                            showToast(res.getMessage());
                            stringOtp = "";

                        }
                    } else {
                        showToast(getString(R.string.tv_loi_he_thong_android));
                    }

                } catch (Exception ignored) {
                }
            }


            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                // The timeout message is shown only while attached, since getString needs a
                // context, but hideLoading runs in every case.
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });
    }

    @Override
    public void showDialogOTP(String msisdn, String s) {
        // A non-null first argument goes through the msisdn1 route; otherwise the second argument
        // is used as the msisdnAll number.
        if (msisdn != null) {
            showDialogOTPHistoryAll(msisdn, null);
        } else {
            showDialogOTPHistoryAll(null, s);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a consent result with RESULT_OK reaches the dialog; if the user declines, the
        // enter-OTP dialog is left unchanged.
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // The extra holds the whole SMS; the OTP is extracted from it
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // The code extracted from the message goes to DialogUtils, the same helper that
                // shows the enter-OTP dialog.
                DialogUtils.setOtpHis(CommonUtils.getOTP(message));
            }
        }
    }
}
