/*
 * Shows the HistoryNapTheModel detail records of one phone account for a chosen period, fetched
 * from the API into a RecyclerView. onViewCreated reads the account, session, tra_sau flag and
 * saved phone list, then builds the period labels. onInitData builds the popup, the list and, once
 * the phone list is filled, the account spinner. Picking an account calls getThongTinTB, which
 * reloads the tra_sau flag and rebuilds the labels before the first fetch. Period picks go out on
 * the default EventBus as HistoryNapTheChangeEvent and come back to onHistoryChange, while a
 * custom range arrives as CalendarNapTheChangeEvent; both fetch paths clear and refill the
 * listNapThe list that the adapter shows.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.DropDownStringAdapter;
import com.ralrivo.myvinaphone.activities.adapter.HistoryNapTheAdapter;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerAccountAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.CalendarNapTheChangeEvent;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryNapTheChangeEvent;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.HistoryNapTheModel;
import com.ralrivo.myvinaphone.activities.models.post_model.HistoryNapThePostModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for the NapThe history screen; its lifetime brackets its EventBus registration, from
 * onViewCreated to onDestroyView.
 */
public class HistoryNapTheFragment extends BaseFragment {

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.ivMenuToolbar1)
    ImageView mIvMenu;

    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlMenuToolbar;

    @BindView(R.id.spMobileAccount)
    Spinner tvwMobileAccount;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rlEmptyData)
    RelativeLayout mRlEmptyData;

    private boolean isInitFirstTime = true;
    /**
     * Read from the arguments set by newInstance and passed on to CalendarFragment when a custom
     * range is picked.
     */
    private int navId;
    /**
     * Account sent with each fetch; starts as AppVNPT.API_MSISDN and becomes the spinner's pick
     * once getThongTinTB succeeds for it.
     */
    private String msisdn;

    HistoryNapTheAdapter mAdapter;
    APIService apiService;
    /**
     * The same instance is handed to mAdapter and is only cleared and refilled, never reassigned,
     * so notifyDataSetChanged is enough to show new rows.
     */
    private ArrayList<HistoryNapTheModel.HistoryNapTheDetailModel> listNapThe = new ArrayList<>();

    private PopupWindow mPopupWindow;
    /**
     * Popup width in pixels, passed to PopupWindow.setWidth.
     */
    public static final int POPUP_WINDOW_WIDTH = 600;
    public ListView mListViewSort;
    /**
     * Popup labels; what each index means depends on isTraSau, and initPopupWindow maps positions
     * to match.
     */
    private ArrayList<String> mListDropDown;
    private ArrayList<String> mListPhoneAccount;

    private SpinnerAccountAdapter mobile_adapter;

    private DropDownStringAdapter mDropDownAdapter;

    /**
     * "0" adds the custom-range entry and selects the date-range endpoint, any other non-empty
     * value selects the month endpoint, and null or empty makes period picks do nothing.
     */
    private String isTraSau;

    private String sessionId;

    private String mMenuHistory;
    EventBus bus;

    /**
     * Stores navId in the arguments bundle, where onViewCreated reads it back.
     */
    public static HistoryNapTheFragment newInstance(int navId) {
        HistoryNapTheFragment fragment = new HistoryNapTheFragment();
        Bundle args = new Bundle();
        args.putInt("navId", navId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * apiService is assigned before the spinner is wired, so fetches started from its selection
     * listener find it set.
     */
    @Override
    protected void onInitData() {
        initPopupData();
        initRecyclerView();
        apiService = APIUtils.getSOService();

        // The spinner is built only when onViewCreated has already loaded at least one saved phone
        // number.
        if (mListPhoneAccount != null && mListPhoneAccount.size() > 0) {
            initSpinnerMobileAccount();
        }
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListDropDown = new ArrayList<>();
        mListPhoneAccount = new ArrayList<>();
        bus = EventBus.getDefault();
        // Paired with the unregister in onDestroyView; both subscribers below receive events only
        // while registered.
        bus.register(this);
        // If any read throws, for example when there are no arguments, the later reads are
        // skipped, leaving the phone list empty and the spinner unbuilt.
        try {
            navId = getArguments().getInt("navId");
            msisdn = AppVNPT.API_MSISDN;
            isTraSau = SharePref.read("tra_sau", "");
            sessionId = AppVNPT.API_SESSION_ID;
            mListPhoneAccount.addAll(SharePref.loadListStringPhone());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after isTraSau is read so that a "0" flag adds the custom-range entry.
        initDropDownTime();
        mRlMenuToolbar.setVisibility(View.VISIBLE);
        mIvMenu.setVisibility(View.VISIBLE);
        mIvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap re-attaches the item listener and shows the one shared PopupWindow
                // below the menu icon.
                initPopupWindow().showAsDropDown(v, 0, 0);
            }
        });
    }

    /**
     * Vertical list bound to listNapThe, with a divider drawable drawn between rows.
     */
    private void initRecyclerView() {
        mAdapter = new HistoryNapTheAdapter(getMainActivity(), listNapThe);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMainActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Clears and refills the existing label list rather than replacing it, so the popup adapter
     * built on it keeps the same instance. With isTraSau "0" in March the list is the custom-range
     * label plus month labels for "02", "01" and "12"; otherwise only the three month labels.
     */
    private void initDropDownTime() {
        if (mListDropDown != null) {
            if (mListDropDown.size() > 0) {
                mListDropDown.clear();
            }
            // Prepaid subscribers ("0") can also pick a custom date range
            if (isTraSau != null && !isTraSau.equals("")) {
                if (isTraSau.equals("0")) {
                    mListDropDown.add(getString(R.string.tv_chon_ngay));
                }
            }
            mListDropDown.add(String.format(getString(R.string.tv_chu_ky_thang), getPreviousMonthPopup(1)));
            mListDropDown.add(String.format(getString(R.string.tv_chu_ky_thang), getPreviousMonthPopup(2)));
            mListDropDown.add(String.format(getString(R.string.tv_chu_ky_thang), getPreviousMonthPopup(3)));


        }
    }

    private String getCurrentMonthPopup() {
        DateFormat dateFormat = new SimpleDateFormat("MM");
        Calendar cal = Calendar.getInstance();
        int previousMonth = 0;
        cal.add(Calendar.MONTH, previousMonth);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Two-digit month n months back; Calendar.add crosses year ends, so n=3 in February gives
     * "11".
     */
    private String getPreviousMonthPopup(int n) {
        DateFormat dateFormat = new SimpleDateFormat("MM");
        Calendar cal = Calendar.getInstance();
        int previousMonth = -n;
        cal.add(Calendar.MONTH, previousMonth);
        return dateFormat.format(cal.getTime());
    }

    private String getPreviousMonthGetData(int n) {
        DateFormat dateFormat = new SimpleDateFormat("MMyyyy");
        Calendar cal = Calendar.getInstance();
        int previousMonth = -n;
        cal.add(Calendar.MONTH, previousMonth);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Preselects the entry equal to msisdn; the loop does not stop early, so with duplicates the
     * last match wins.
     */
    private void initSpinnerMobileAccount() {
        mobile_adapter = new SpinnerAccountAdapter(getMainActivity(), R.layout.item_account_dashboard_spinner, mListPhoneAccount);
        tvwMobileAccount.setAdapter(mobile_adapter);
        if (mListPhoneAccount.size() > 0) {
            for (int i = 0; i < mListPhoneAccount.size(); i++) {
                if (msisdn.equals(mListPhoneAccount.get(i))){
                    tvwMobileAccount.setSelection(i);
                }
            }

        }
        tvwMobileAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected text is the phone number itself; its account info is looked up
                // before any history is fetched.
                String currentAccount = parent.getSelectedItem().toString();
                getThongTinTB(currentAccount);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarChange(CalendarNapTheChangeEvent calendarEvent) {
        if (listNapThe.size() > 0) {
            listNapThe.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (isTraSau != null && !isTraSau.equals("")) {
            if (isTraSau.equals("0")) {
                if (listNapThe.size() == 0) {
                    // Both ends of the range are converted by convertDateHistoryNapThe into the
                    // strings sent as start and end date.
                    String firstDay = convertDateHistoryNapThe(calendarEvent.firstDate);
                    String lastDay = convertDateHistoryNapThe(calendarEvent.secondDate);
                    getListData(firstDay, lastDay);
                }
            }
        }
    }


    /**
     * The drop-down adapter gets the mListDropDown instance created in onViewCreated, so later
     * rebuilds by initDropDownTime land in the same list.
     */
    private void initPopupData() {
        mPopupWindow = new PopupWindow(getMainActivity());
        mListViewSort = new ListView(getMainActivity());
        mDropDownAdapter = new DropDownStringAdapter(getMainActivity(), R.layout.item_list_location_dropdown_layout, mListDropDown);
        mListViewSort.setAdapter(mDropDownAdapter);

    }

    /**
     * Maps a tapped position to an action in line with the labels from initDropDownTime: with
     * isTraSau "0", position 0 opens CalendarFragment and positions 1 to 3 ask for 1 to 3 months
     * back; otherwise positions 0 to 2 ask for 1 to 3 months back. For example, with a non-"0"
     * flag, tapping position 0 posts HistoryNapTheChangeEvent(1), which this fragment receives in
     * onHistoryChange.
     */
    private PopupWindow initPopupWindow() {
        mListViewSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                mDropDownAdapter.setSelectedItem(position);
                if (isTraSau != null && !isTraSau.equals("")) {
                    if (isTraSau.equals("0")) {
                        switch (position) {
                            case 0:
                                ((MainActivity) getActivity()).page_select_from_menu_amount += 1;
                                CalendarFragment calendarFragment = CalendarFragment.newInstance(navId);
                                Bundle calendarBundle = new Bundle();
                                // Tells CalendarFragment which screen opened it; setArguments
                                // replaces any bundle newInstance attached.
                                calendarBundle.putString("FROM", "NapThe");
                                calendarFragment.setArguments(calendarBundle);
                                ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(calendarFragment, calendarFragment.getClass().getName());
                                break;
                            case 1:
                                EventBus.getDefault().post(new HistoryNapTheChangeEvent(1));
                                break;
                            case 2:
                                EventBus.getDefault().post(new HistoryNapTheChangeEvent(2));
                                break;
                            case 3:
                                EventBus.getDefault().post(new HistoryNapTheChangeEvent(3));
                                break;

                        }
                    } else {
                        switch (position) {
                            case 0:
                                EventBus.getDefault().post(new HistoryNapTheChangeEvent(1));
                                break;
                            case 1:
                                EventBus.getDefault().post(new HistoryNapTheChangeEvent(2));
                                break;
                            case 2:
                                EventBus.getDefault().post(new HistoryNapTheChangeEvent(3));
                                break;
                        }
                    }

                }
                // Closes the popup after every tap, including positions that match no case.
                dismissPopup();
            }
        });
        // Being focusable, with a background set, lets the popup take touches and close when the
        // user taps outside it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(POPUP_WINDOW_WIDTH);
        mPopupWindow.setBackgroundDrawable( getResources().getDrawable(R.drawable.fragment_background));
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(mListViewSort);
        return mPopupWindow;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryChange(HistoryNapTheChangeEvent historyEvent) {
        if (isTraSau != null && !isTraSau.equals("")) {
            if (isTraSau.equals("0")) {
                String firstDay = getFirstDateOfPreviousMonthNapThe(historyEvent.previousMonth);
                String lastDay = getLastDateOfPreviousMonthNapThe(historyEvent.previousMonth);
                getListData(firstDay, lastDay);
            } else {
                String firstDay = getPreviousMonth(historyEvent.previousMonth);
                getListDataTraSau(firstDay);
            }
        }
    }

    /**
     * Each field is set only when non-empty, so a missing value leaves the model's default in
     * place.
     */
    private void getListData(String startDate, String endDate) {
        HistoryNapThePostModel model = new HistoryNapThePostModel();
        if (sessionId != null && !sessionId.equals("")) {
            model.setSession(sessionId);
        }
        if (msisdn != null && !msisdn.equals("")) {
            model.setMsisdn(msisdn);
        }
        if (startDate != null && !startDate.equals("")) {
            model.setStartDate(startDate);
        }
        if (endDate != null && !endDate.equals("")) {
            model.setEndDate(endDate);
        }
        // Existing rows are cleared before the request, so an error reply leaves the list empty
        // but keeps the previous visibility of the list and the empty-data view.
        if (listNapThe != null && listNapThe.size() > 0) {
            listNapThe.clear();
            mAdapter.notifyDataSetChanged();
        }
        showLoading();
        apiService.postHistoryNapThe(model).enqueue(new Callback<HistoryNapTheModel>() {
            @Override
            public void onResponse(Call<HistoryNapTheModel> call, Response<HistoryNapTheModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Rows are added only when errorCode is "0"; an empty result hides the
                            // list and shows the empty-data view. A missing errorCode or result
                            // throws, and the catch still hides the loading indicator.
                            if (response.body().getErrorCode().equals("0")) {
                                if (response.body().getResult().size() > 0) {
                                    listNapThe.addAll(response.body().getResult());
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mRlEmptyData.setVisibility(View.GONE);

                                } else {
                                    mRecyclerView.setVisibility(View.GONE);
                                    mRlEmptyData.setVisibility(View.VISIBLE);
                                }
                                hideLoading();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                hideLoading();
                            }

                        } else {
                            hideLoading();
                        }

                    } else {
                        hideLoading();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<HistoryNapTheModel> call, Throwable t) {
                hideLoading();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));

                }
            }
        });
    }

    /**
     * Same flow and reply handling as getListData, but sends a single month instead of a date
     * range, to the postHistoryNapTheTraSau endpoint.
     */
    private void getListDataTraSau(String month) {
        HistoryNapThePostModel model = new HistoryNapThePostModel();
        if (sessionId != null && !sessionId.equals("")) {
            model.setSession(sessionId);
        }
        if (msisdn != null && !msisdn.equals("")) {
            model.setMsisdn(msisdn);
        }
        if (listNapThe != null && listNapThe.size() > 0) {
            listNapThe.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (month != null && !month.equals("")) {
            model.setMonth(month);
        }
        showLoading();
        apiService.postHistoryNapTheTraSau(model).enqueue(new Callback<HistoryNapTheModel>() {
            @Override
            public void onResponse(Call<HistoryNapTheModel> call, Response<HistoryNapTheModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                if (response.body().getResult().size() > 0) {
                                    listNapThe.addAll(response.body().getResult());
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mRlEmptyData.setVisibility(View.GONE);

                                } else {
                                    mRecyclerView.setVisibility(View.GONE);
                                    mRlEmptyData.setVisibility(View.VISIBLE);
                                }
                                hideLoading();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                        }

                    } else {
                        hideLoading();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<HistoryNapTheModel> call, Throwable t) {
                hideLoading();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));

                }
            }
        });
    }

    /**
     * Loads account info for the picked number, then stores its tra_sau flag, makes it the current
     * msisdn, rebuilds the labels and starts the default fetch. msisdn changes only on a result,
     * so after a failure later fetches still use the previous account.
     */
    private void getThongTinTB(String account) {
        showLoading();
        DashboardParamBody.AccountInfoBody bodyParam = new DashboardParamBody.AccountInfoBody(sessionId, account);
        AppVNPT.API_MY_VNPT.getAccountInformation(bodyParam).enqueue(new Callback<DashboardAccountResponse.DataAccountInfoResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.DataAccountInfoResponse> call, Response<DashboardAccountResponse.DataAccountInfoResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            DashboardAccountResponse.DataAccountInfoResponse.DataAccountInfoResponseResult result = response.body().getResult();
                            isTraSau = result.getTraSau();
                            msisdn = account;
                            initDropDownTime();
                            if (isTraSau != null) {
                                if (isTraSau.equals("0")) {
                                    // With offset 0 the default range is built from the current
                                    // month, while the other branch asks for one month back.
                                    String firstDay = getFirstDateOfPreviousMonthNapThe(0);
                                    String lastDay = getLastDateOfPreviousMonthNapThe(0);
                                     getListData(firstDay, lastDay);
                                } else {
                                    String firstDay = getPreviousMonth(1);
                                    getListDataTraSau(firstDay);
                                }

                            }

                        }
                    } else {
                        // A non-success reply leaves isTraSau, msisdn and the list as they were.
                        Log.d(TAG, "Failed: " + response.errorBody());
                        int statusCode = response.code();


                    }
                    hideLoading();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.DataAccountInfoResponse> call, Throwable t) {
                Log.d(TAG, "Failed/" + t.getMessage());
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.tv_khong_co_ket_noi));
                }
                hideLoading();
            }
        });
    }

    private void dismissPopup() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        bus.unregister(this);
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Layout resource holding the views bound by HistoryNapTheFragment_ViewBinding.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_history_nap_the;
    }
}
