/*
 * Shows the history records whose call type is "VAS" as a list, a record count, a summed charge
 * and a line chart of charges. The records come from the shared prepaid or postpaid history lists
 * held in Constants. Loads run when the page becomes visible and when EventBus events arrive on
 * the main thread. Most events first clear the five list fields, then pick the prepaid or postpaid
 * loader from the stored "tra_sau" flag, where "0" means prepaid. The loaders fill the adapter's
 * lists and the chart lists that setData turns into entries, using date ranges and months read
 * from the parent HistoryFragment's fields.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.adapter.HistoryCuocGoiAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryChangeEventLoading;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryChangeLoading;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryChangePhoneNumberEvent;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryOTPChangeEvent;
import com.ralrivo.myvinaphone.activities.models.MobileHistoryListObservable;
import com.ralrivo.myvinaphone.activities.models.MobileHistoryNew;
import com.ralrivo.myvinaphone.activities.models.PostMobileHistoryModel;
import com.ralrivo.myvinaphone.activities.models.PrepaidMobileHistoryChartModel;
import com.ralrivo.myvinaphone.activities.models.PrepaidMobileHistoryModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryVASFragment extends BaseFragment {

    /**
     * Label for the billing period; it shows either a month number or a from/to date range,
     * depending on which event set it.
     */
    @BindView(R.id.tvChuKyData)
    TextView mTvChuKyData;

    /**
     * Label for the number of VAS records found, filled from the tv_chi_tiet_vas_number format
     * string.
     */
    @BindView(R.id.tvChiTiet)
    TextView mTvChiTietNumber;

    /**
     * Label for the summed charge of the listed records, formatted through
     * CommonUtils.numberFormat and the vnd_unit string.
     */
    @BindView(R.id.tvChiTietSumPrice)
    TextView mTvSumPrice;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.lineChart)
    LineChart mLineChart;

    /**
     * Prepaid "VAS" records shown by the adapter; the prepaid loader fills it from
     * Constants.historyFreePaid.
     */
    ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataPrepaid = new ArrayList<>();
    /**
     * Chart points after a calendar change: one item per distinct converted call date, with the
     * charges of that date summed.
     */
    ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listDataPrepaidForChart = new ArrayList<>();

    /**
     * Chart source that setData prefers when it is not empty; no method shown here adds to it,
     * though every reset clears it.
     */
    ArrayList<MobileHistoryListObservable> listObservable = new ArrayList<>();
    /**
     * Postpaid "VAS" records shown by the adapter; the postpaid loader fills it from
     * Constants.historyPostPaid.
     */
    ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listDataPost = new ArrayList<>();
    /**
     * Per-day chart slots for the loaded month, one item per day with the summed charge as a
     * string.
     */
    ArrayList<MobileHistoryNew> listObservableNew = new ArrayList<>();
    private String sessionId;
    /**
     * Subscriber-type flag read from SharePref "tra_sau": "0" selects the prepaid loader, any
     * other non-empty value selects postpaid, and an empty value loads nothing.
     */
    private String isTraSau;
    /**
     * Phone number for the history; it is set from events, or from the stored "login_msisdn" when
     * no number is supplied.
     */
    private String msisdn;
    APIService apiService;
    /**
     * OTP for the history detail, taken from HistoryOTPChangeEvent and also persisted as
     * "otp_history".
     */
    private String mOTP;
    EventBus bus;
    /**
     * Parent fragment whose date and month fields (firstDateBeforeMonth, beforeMonth and the
     * "Show" variants) feed every load.
     */
    HistoryFragment historyFragment;
    HistoryCuocGoiAdapter mAdapter;
    /**
     * Tracks the user-visible hint, so OTP and phone-number events refresh only the page the user
     * is looking at.
     */
    private boolean isUserVisible = false;
    private boolean isFirstTime = true;

    /**
     * Sets up the chart, parent link, bus registration and stored values, then the list. Any
     * exception in the first group is only printed, but initRecyclerView runs outside the try. It
     * must run before any load, because every loader calls mAdapter.notifyDataSetChanged().
     */
    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        try {
            initLineChart();
            historyFragment = (HistoryFragment) getParentFragment();
            bus = EventBus.getDefault();
            if (!bus.isRegistered(this)) bus.register(this); // the view is made again when the pager is rebuilt; the fragment stays registered
            // Stored values are read once here; isTraSau is read again before each load, because
            // the account type can change with the phone number.
            sessionId = SharePref.read("login_session", "");
            mOTP = SharePref.read("otp_history", "");
            isTraSau = SharePref.read("tra_sau", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initRecyclerView();
    }


    /**
     * Each time the page becomes visible it loads with the current msisdn and mOTP. A null msisdn
     * is allowed, because initDataHistoryCuocGoi then falls back to the stored login number.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUserVisible = true;
            isFirstTime = true;
            initDataHistoryCuocGoi(msisdn, mOTP);
        } else {
            isUserVisible = false;
        }
    }

    /**
     * Receives a new OTP and phone number and persists the OTP. A non-empty OTP reloads only when
     * this page is visible. An empty OTP navigates back, and a null OTP matches neither branch, so
     * nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryOTPChangeEvent(HistoryOTPChangeEvent event) {
        this.mOTP = event.otpText;
        msisdn = event.phoneNumber;
        SharePref.write("otp_history", event.otpText);
        if (mOTP != null && !mOTP.equals("")) {
            if (isUserVisible) {
                isFirstTime = false;
                initDataHistoryCuocGoi(msisdn, mOTP);
            }
        } else if (mOTP != null && mOTP.equals("")) {
            getMainActivity().onBackPressed();
        }
    }

    /**
     * Parent asked for a reload: all lists are cleared first, so the size()==0 checks below always
     * pass and the chosen loader runs on the emptied lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryChange(HistoryChangeLoading value) {
        //Clear data
        if (listObservable.size() > 0)
            listObservable.clear();
        if (listObservableNew.size() > 0)
            listObservableNew.clear();
        if (listDataPost.size() > 0)
            listDataPost.clear();
        if (listDataPrepaid.size() > 0)
            listDataPrepaid.clear();
        if (listDataPrepaidForChart.size() > 0)
            listDataPrepaidForChart.clear();

        if (historyFragment != null) {
            if (isTraSau != null && !isTraSau.equals("")) {
                if (isTraSau.equals("0")) {
                    if (listDataPrepaid.size() == 0) {
                        // The prepaid path uses the parent's date range and month, with
                        // isCalendarChange false, so the chart is built as per-day slots of
                        // beforeMonth.
                        initDataPrePaid(historyFragment.firstDateBeforeMonth, historyFragment.lastDateBeforeMonth, mOTP, historyFragment.beforeMonth, false);
                    }
                } else {
                    if (listDataPost.size() == 0) {
                        initDataPostMobile(historyFragment.beforeMonth, mOTP);
                    }
                }
            }

            // previousMonth 0 shows the two-digit current month through tv_chu_ky_thang; any other
            // value shows the parent's displayed date range.
            if (value.previousMonth == 0) {
                mTvChuKyData.setText(String.format(getString(R.string.tv_chu_ky_thang), getPreviousMonthPopup(value.previousMonth)));
            } else {
                mTvChuKyData.setText(String.format(getString(R.string.tv_chu_ky_history), historyFragment.firstDateBeforeMonthShow, historyFragment.lastDateBeforeMonthShow));
            }
        }
    }

    /**
     * Switches the phone number and rereads the account type, then empties the lists and refreshes
     * the adapter when visible. It does not reload; the next visibility change or history event
     * fills the lists again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneNumberChange(HistoryChangePhoneNumberEvent event) {
        // A null number keeps the previous msisdn instead of overwriting it.
        if (event.phoneNumber != null) {
            this.msisdn = event.phoneNumber;
        }
        isTraSau = SharePref.read("tra_sau", "");
        if(isUserVisible) {
            //Clear data
            if (listObservable.size() > 0)
                listObservable.clear();
            if (listObservableNew.size() > 0)
                listObservableNew.clear();
            if (listDataPost.size() > 0)
                listDataPost.clear();
            if (listDataPrepaid.size() > 0)
                listDataPrepaid.clear();
            if(listDataPrepaidForChart.size() > 0)
                listDataPrepaidForChart.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onSetupCreateView; it is tied to onDestroy rather than
        // the view's lifetime, so events are still delivered while only the view is rebuilt.
        bus.unregister(this);
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Returns the two-digit month that lies previousMonth months before now. For example, 0 in
     * March gives "03" and 1 gives "02"; Calendar.add rolls the year, so 1 in January gives "12".
     */
    private String getPreviousMonthPopup(int previousMonth) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -previousMonth);

        return dateFormat.format(cal.getTime());
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onInitData() {
        // Every network call in this fragment (postSendOTP) goes through this service, so
        // onInitData must run before any such call.
        apiService = APIUtils.getSOService();
    }

    /**
     * Loads the page for a number and OTP. The number falls back to "login_msisdn" when null or
     * empty, and isTraSau is reread so the loader matches the current account. Exceptions, such as
     * a charge string that does not parse, are caught and printed here.
     */
    public void initDataHistoryCuocGoi(String msisdn, String otp) {
        try {
            sessionId = SharePref.read("login_session", "");
            if (msisdn != null && !msisdn.equals("")) {
                this.msisdn = msisdn;
            } else {
                this.msisdn = SharePref.read("login_msisdn", "");
            }
            isTraSau = SharePref.read("tra_sau", "");
            if (historyFragment != null) {
                if (isTraSau != null && !isTraSau.equals("")) {
                    if (isTraSau.equals("0")) {
                        if (listDataPrepaid.size() == 0) {
                            // The prepaid month comes from getPreviousMonth(1) rather than the
                            // parent's beforeMonth; it selects the month whose days become the
                            // chart's x slots.
                            initDataPrePaid(historyFragment.firstDateBeforeMonth, historyFragment.lastDateBeforeMonth, otp, getPreviousMonth(1), false);
                        }
                    } else {
                        if (listDataPost.size() == 0) {
                            initDataPostMobile(historyFragment.beforeMonth, otp);
                        }
                    }
                }
                // getString needs the fragment to be attached, so the period label is set only
                // when isAdded().
                if (isAdded())
                    mTvChuKyData.setText(String.format(getString(R.string.tv_chu_ky_history), historyFragment.firstDateBeforeMonthShow, historyFragment.lastDateBeforeMonthShow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new date range was picked: only prepaid accounts reload here. isCalendarChange true makes
     * the chart group records by converted call date instead of by day slot in a fixed month.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarChanged(HistoryChangeEventLoading event) {
        //Clear data
        if (listObservable.size() > 0)
            listObservable.clear();

        if (listObservableNew.size() > 0)
            listObservableNew.clear();

        if (listDataPost.size() > 0)
            listDataPost.clear();

        if (listDataPrepaid.size() > 0)
            listDataPrepaid.clear();

        if (listDataPrepaidForChart.size() > 0)
            listDataPrepaidForChart.clear();

        if (isTraSau != null && !isTraSau.equals("")) {
            if (isTraSau.equals("0")) {
                if (listDataPrepaid.size() == 0) {
                    initDataPrePaid(event.firstDate, event.secondDate, mOTP, getPreviousMonth(1), true);
                }
            }
        }
        // The label uses the event's raw first and second dates, not the parent's "Show" fields.
        mTvChuKyData.setText(String.format(getString(R.string.tv_chu_ky_history), event.firstDate, event.secondDate));
    }

    private void initRecyclerView() {
        // The adapter is built from the two record list fields; the loaders fill and clear these
        // lists and then call notifyDataSetChanged.
        mAdapter = new HistoryCuocGoiAdapter(getMainActivity(), listDataPrepaid, listDataPost, 4);
        mRecyclerView.setAdapter(mAdapter);
        // Stops touches from being split between rows, and turns off nested scrolling below, so
        // the list scrolls with its container.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager lmManager = new LinearLayoutManager(getMainActivity());
        lmManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lmManager);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(itemDecorator);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Requests an OTP for the history detail. The service name depends on isTraSau, and with an
     * empty flag no service is set. On a successful reply with a body it shows the message and
     * clears mOTP, so a new OTP has to arrive through the event.
     */
    private void postSendOTP(String msisdn) {
        SendOTPPostModel sendOTPPostModel = new SendOTPPostModel();
        sendOTPPostModel.setMsisdn(msisdn);
        if (isTraSau != null && !isTraSau.equals("")) {
            if (isTraSau.equals("0"))
                sendOTPPostModel.setOtpService("mobile_prepaid_hist_detail");
            else
                sendOTPPostModel.setOtpService("mobile_post_hist_detail");
        }

        Call<SendOTPResponse> call = apiService.postSendOTP(sendOTPPostModel);
        call.enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (isAdded())
                                showToast(response.body().getMessage());
                            mOTP = "";
                        }
                    } else {
                        if (isAdded())
                            showToast(response.body().getMessage());
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                // Every failure, including timeouts and no network, shows the same timeout text,
                // and only while the fragment is attached.
                if (isAdded())
                    showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * Filters Constants.historyFreePaid to "VAS" records, appending them to listDataPrepaid, and
     * collects their charges as floats. A charge that does not parse throws NumberFormatException
     * out of this method. An empty source clears the lists, shows a toast and zeroes the labels.
     */
    private void initDataPrePaid(String firstDate, String secondDate, String mOTP, String beforeMonth, boolean isCalendarChange) {
        if (Constants.historyFreePaid.size() > 0) {
            ArrayList<Float> listDataForSumPrice = new ArrayList<>();
            for (int i = 0; i < Constants.historyFreePaid.size(); i++) {
                if (Constants.historyFreePaid.get(i).getCallType() != null && Constants.historyFreePaid.get(i).getCallType().equals("VAS")) {
                    listDataPrepaid.add(Constants.historyFreePaid.get(i));
                    listDataForSumPrice.add(Float.parseFloat(Constants.historyFreePaid.get(i).getCharge()));
                }
            }

            if (listDataPrepaid.size() > 0) {
                // Shows the count of matched records; with none matched it shows "0".
                mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_vas_number), String.valueOf(listDataPrepaid.size())));
            } else {
                mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_vas_number), "0"));
            }

            // The float total is turned into text before formatting. For example, charges 1000 and
            // 500 give "1500.0", which CommonUtils.numberFormat then formats; when it returns null
            // the sum label is left unchanged.
            String numberFormat = CommonUtils.numberFormat(String.valueOf(sumAllPrice(listDataForSumPrice)));
            if (numberFormat != null) {
                mTvSumPrice.setText(String.format(getString(R.string.vnd_unit), numberFormat));
            }

            // A calendar change groups by call date into listDataPrepaidForChart; otherwise the
            // month is split into per-day slots in listObservableNew.
            if (isCalendarChange) {
                listDataPrepaidForChart.addAll(initDataForChartOld(listDataPrepaid));
            } else {
                ArrayList<MobileHistoryNew> listResultPrepaidChart = initDataForChart(listDataPrepaid, beforeMonth);
                listObservableNew.addAll(listResultPrepaidChart);
            }
            // A line needs at least two points, so the chart is drawn only for two or more records
            // and is cleared otherwise.
            if (listDataPrepaid.size() > 1) {
                mLineChart.clear();
                setData();
                mLineChart.notifyDataSetChanged();
                mLineChart.invalidate();
            } else if (listDataPrepaid.size() <= 1) {
                mLineChart.clear();
                mLineChart.notifyDataSetChanged();
                mLineChart.invalidate();
            }
        } else {
            hideLoading();
            mLineChart.clear();
            if (isAdded())
                showToast(getString(R.string.tv_no_data_hisoty_found));
            if (listDataPrepaid.size() > 0)
                listDataPrepaid.clear();
            if (listDataPost.size() > 0)
                listDataPost.clear();
            mAdapter.notifyDataSetChanged();
            mTvSumPrice.setText(String.format(getString(R.string.vnd_unit), "0"));
            mTvChiTietNumber.setText("");
        }
        // Runs on both branches, so the list always reflects the final contents of the record
        // lists.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The postpaid counterpart of initDataPrePaid: it filters "VAS" records from
     * Constants.historyPostPaid and always builds per-day slots for beforeMonth. Views are updated
     * only while attached. An empty source clears the chart and shows a toast, but leaves the
     * lists and labels as they are.
     */
    private void initDataPostMobile(String beforeMonth, String otp) {
        if (Constants.historyPostPaid.size() > 0) {
            ArrayList<Float> listDataForSumPrice = new ArrayList<>();
            for (int i = 0; i < Constants.historyPostPaid.size(); i++) {
                if (Constants.historyPostPaid.get(i).getCallType() != null && Constants.historyPostPaid.get(i).getCallType().equals("VAS")) {
                    listDataPost.add(Constants.historyPostPaid.get(i));
                    listDataForSumPrice.add(Float.parseFloat(Constants.historyPostPaid.get(i).getCharge()));
                }
            }
            if (isAdded()) {
                if (listDataPost.size() > 0) {
                    mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_vas_number), String.valueOf(listDataPost.size())));
                } else
                    mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_vas_number), "0"));
                String numberFormat = CommonUtils.numberFormat(String.valueOf(sumAllPrice(listDataForSumPrice)));
                if (numberFormat != null) {
                    mTvSumPrice.setText(String.format(getString(R.string.vnd_unit), numberFormat));
                }

                ArrayList<MobileHistoryNew> listResultChart = initDataForChartPost(listDataPost, beforeMonth);
                listObservableNew.addAll(listResultChart);
                if (listDataPost.size() > 1) {
                    mLineChart.clear();
                    setData();
                    mLineChart.notifyDataSetChanged();
                    mLineChart.invalidate();
                } else if (listDataPost.size() <= 1) {
                    mLineChart.clear();
                    mLineChart.notifyDataSetChanged();
                    mLineChart.invalidate();
                }
            }
        } else {
            hideLoading();
            mLineChart.clear();
            if (isAdded())
                showToast(getString(R.string.tv_no_data_hisoty_found));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one slot per day of beforeMonth, each with charge "0", then adds every record's
     * charge to the slot whose day equals the number parsed from mySubString(callDate, 0, 2). For
     * example, two records on day 3 charging "1000" and "500" give slot 3 the charge "1500.0".
     * Records whose day falls outside the month add nothing.
     */
    public ArrayList<MobileHistoryNew> initDataForChart(ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listData, String beforeMonth) {
        ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> list = new ArrayList<>();
        ArrayList<MobileHistoryNew> listResult = new ArrayList<>();
        if (listData.size() > 0) {
            list.addAll(listData);
        }

        //Tach chuoi beforeMonth
        int month = Integer.parseInt(CommonUtils.mySubString(beforeMonth, 0, 2)) - 1;
        int year = Integer.parseInt(CommonUtils.mySubString(beforeMonth, 2, 5));

        int numberDayInMonth = numberOfDaysInMonth(month, year); //So ngay trong 1 thang tu 1 -> 28/29/30/31

        //Tao du lieu mac dinh
        for (int i = 1; i <= numberDayInMonth; i++) {
            MobileHistoryNew mobileHistoryNew = new MobileHistoryNew(String.valueOf(i), "0");
            listResult.add(mobileHistoryNew);
        }

        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < numberDayInMonth; j++) {
                int parseInt = Integer.parseInt(CommonUtils.mySubString(list.get(i).getCallDate(), 0, 2));

                if (parseInt == Integer.parseInt(listResult.get(j).getDayInMonth())) {
                    Double sumCharge = Double.parseDouble(list.get(i).getCharge()) + Double.parseDouble(listResult.get(j).getCharge());
                    listResult.get(j).setCharge(String.valueOf(sumCharge));
                }
            }
        }
        return listResult;
    }

    /**
     * Copies records into chart models, then merges records whose convertDate(callDate) is equal
     * into the first occurrence, summing the charges as floats and removing the later duplicates.
     * For example, A:100, B:200, A:50 gives A:150.0, B:200. With fewer than two records the result
     * is empty.
     */
    public ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> initDataForChartOld(ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listData) {
        ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listObservable = new ArrayList<>();
        ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listDataChart = new ArrayList<>();
        //Convert from PrepaidMobileHistoryModel to PrepaidMobileHistoryChartModel
        for (int i = 0; i < listData.size(); i++) {
            listDataChart.add(new PrepaidMobileHistoryChartModel().new PrepaidMobileHistoryListChartModel(listData.get(i).getbSubs(),
                    listData.get(i).getCallDate(), listData.get(i).getCallType(), listData.get(i).getDuration(), listData.get(i).getCharge()));
        }

        if (listDataChart.size() >= 2) {
            for (int i = 0; i < listDataChart.size(); i++) {
                // Index i of the result and of listDataChart hold the same object, because
                // removals only happen at indices above i; this is why get(i) on either list
                // refers to the same record.
                listObservable.add(listDataChart.get(i));
                for (int j = i + 1; j < listDataChart.size(); j++) {
                    if (convertDate(listObservable.get(i).getCallDate()).equals(convertDate(listDataChart.get(j).getCallDate()))) {
                        float totalCharge = Float.parseFloat(listObservable.get(i).getCharge()) + Float.parseFloat(listDataChart.get(j).getCharge());
                        listObservable.get(i).setCharge(String.valueOf(totalCharge));
                        listDataChart.remove(j);
                        // Steps back after a removal, so the item that shifted into index j is
                        // also compared.
                        j--;
                    }
                }
            }
        }

        return listObservable;
    }

    /**
     * The same per-day bucketing as initDataForChart, applied to postpaid records.
     */
    public ArrayList<MobileHistoryNew> initDataForChartPost(ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listData, String beforeMonth) {
        ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> list = new ArrayList<>();
        ArrayList<MobileHistoryNew> listResult = new ArrayList<>();
        if (listData.size() > 0) {
            list.addAll(listData);
        }

        //Tach chuoi beforeMonth
        int month = Integer.parseInt(CommonUtils.mySubString(beforeMonth, 0, 2)) - 1;
        int year = Integer.parseInt(CommonUtils.mySubString(beforeMonth, 2, 5));

        int numberDayInMonth = numberOfDaysInMonth(month, year); //So ngay trong 1 thang tu 1 -> 28/29/30/31

        //Tao du lieu mac dinh
        for (int i = 1; i <= numberDayInMonth; i++) {
            MobileHistoryNew mobileHistoryNew = new MobileHistoryNew(String.valueOf(i), "0");
            listResult.add(mobileHistoryNew);
        }

        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < numberDayInMonth; j++) {
                int parseInt = Integer.parseInt(CommonUtils.mySubString(list.get(i).getCallDate(), 0, 2));

                if (parseInt == Integer.parseInt(listResult.get(j).getDayInMonth())) {
                    Double sumCharge = Double.parseDouble(list.get(i).getCharge()) + Double.parseDouble(listResult.get(j).getCharge());
                    listResult.get(j).setCharge(String.valueOf(sumCharge));
                }
            }
        }
        return listResult;
    }

    /**
     * month is zero-based as in Calendar. For example, numberOfDaysInMonth(1, year) returns 29 in
     * a leap year and 28 otherwise.
     */
    public static int numberOfDaysInMonth(int month, int year) {
        Calendar monthStart = new GregorianCalendar(year, month, 1);
        return monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Wraps the given list in a Flowable that emits that same list once for each subscriber.
     */
    Flowable<List<PostMobileHistoryModel.PostMobileHistoryListModel>> getHistory(ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listModels) {
        return Flowable.fromCallable(() -> {
            return listModels;
        });
    }

    Flowable<List<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel>> getHistoryPrePaid(ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listModels) {
        return Flowable.fromCallable(() -> {
            return listModels;
        });
    }

    /**
     * Sorts in place by the callDate strings, so the order is lexicographic; when either date is
     * null the pair compares as equal.
     */
    public void sortDataByDate(ArrayList<MobileHistoryListObservable> listObservable) {
        Collections.sort(listObservable, new Comparator<MobileHistoryListObservable>() {
            @Override
            public int compare(MobileHistoryListObservable o1, MobileHistoryListObservable o2) {
                if (o1.getCallDate() == null || o2.getCallDate() == null) {
                    return 0;
                }
                return o1.getCallDate().compareTo(o2.getCallDate());
            }
        });
    }


    /**
     * For example, [1.5, 2.7] gives 4.2.
     */
    public float sumAllPrice(ArrayList<Float> listData) {
        // Each element is unboxed, so a null element throws NullPointerException.
        float sum = 0;
        for (final Float floa : listData) {
            sum += floa;
        }
        return sum;
    }

    /**
     * Sets the fixed chart style once: no description, drag and scale enabled, a white bottom axis
     * with labels rotated 30 degrees, and a left axis starting at zero. The right axis and legend
     * are hidden, and setData later only supplies values.
     */
    private void initLineChart() {
        mLineChart.setViewPortOffsets(30f, 15f, 40f, 15f);

        mLineChart.getDescription().setEnabled(false);

        // enable touch gestures
        mLineChart.setTouchEnabled(true);

        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false);

        mLineChart.setDrawGridBackground(false);
        // A tap further than 300 pixels from every point highlights nothing.
        mLineChart.setMaxHighlightDistance(300);

        XAxis x = mLineChart.getXAxis();
        x.setEnabled(true);
        x.setDrawAxisLine(false);
        x.setTextColor(Color.WHITE);
        x.setLabelRotationAngle(30);
        x.setAxisLineColor(Color.WHITE);

        YAxis y = mLineChart.getAxisLeft();
        y.setLabelCount(10, false);
        y.setTextColor(Color.WHITE);
        y.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        y.setDrawGridLines(false);
        y.setAxisLineColor(Color.WHITE);
        y.setAxisMinimum(0);
        y.setSpaceBottom(20);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.animateY(2000);
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.getLegend().setForm(Legend.LegendForm.LINE);
    }

    /**
     * Turns the chart lists into entries whose x value is the list index. listObservable is used
     * if it has items, else listObservableNew; listDataPrepaidForChart items are then appended,
     * also indexed from zero.
     */
    private void setData() {
        ArrayList<Entry> values = new ArrayList<>();
        if (listObservable.size() > 0) {
            for (int i = 0; i < listObservable.size(); i++) {
                float val = Float.parseFloat(listObservable.get(i).getCharge());
                values.add(new Entry(i, val));
            }
        } else if (listObservableNew.size() > 0) {
            for (int i = 0; i < listObservableNew.size(); i++) {
                float val = Float.parseFloat(listObservableNew.get(i).getCharge());
                values.add(new Entry(i, val));
            }
        }

        if (listDataPrepaidForChart.size() > 0) {
            for (int i = 0; i < listDataPrepaidForChart.size(); i++) {
                float val = Float.parseFloat(listDataPrepaidForChart.get(i).getCharge());
                values.add(new Entry(i, val));
            }
        }

        // When the chart already holds a dataset, only its values are replaced, so the style and
        // the x-axis formatter set when the set was created stay in place.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setValues(values);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);
            set1.setDrawCircles(false);
            set1.setCircleRadius(4f);
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(0);
            set1.setFillDrawable(getMainActivity().getResources().getDrawable(R.drawable.line_chart_background));
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill is drawn down to y = -10, below the axis minimum of zero, so the
                    // shaded area reaches the bottom of the chart.
                    return -10;
                }
            });
            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(false);

            mLineChart.setExtraLeftOffset(100f);
            mLineChart.setExtraRightOffset(50f);
            mLineChart.setExtraBottomOffset(50f);
            // set data
            mLineChart.setData(data);

            XAxis xAxis = mLineChart.getXAxis();
            // Each non-empty source installs its own label formatter in turn, so the last
            // non-empty one wins: chart points, then per-day slots, then listObservable. The label
            // count is the size plus two.
            if (listObservable.size() > 0) {
                xAxis.setValueFormatter(new MyXAxisValueFormatter(getListCallDate(listObservable).toArray(new String[getListCallDate(listObservable).size()])));
                xAxis.setLabelCount(listObservable.size() + 2);
            }

            if (listObservableNew.size() > 0) {
                xAxis.setValueFormatter(new MyXAxisValueFormatter(getListCallDateNew(listObservableNew).toArray(new String[getListCallDateNew(listObservableNew).size()])));
                xAxis.setLabelCount(listObservableNew.size() + 2);
            }

            if (listDataPrepaidForChart.size() > 0) {
                xAxis.setValueFormatter(new MyXAxisValueFormatter(getListCallDateOld(listDataPrepaidForChart, null).toArray(new String[getListCallDateOld(listDataPrepaidForChart, null).size()])));
                xAxis.setLabelCount(listDataPrepaidForChart.size() + 2);
            }

            // Granularity 1 keeps labels on whole x values, which MyXAxisValueFormatter maps to
            // array indices.
            xAxis.setGranularity(1f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        }

    }

    private ArrayList<String> getListCallDate(ArrayList<MobileHistoryListObservable> listObservable) {
        ArrayList<String> listDataDate = new ArrayList<>();
        if (listObservable != null) {
            for (int i = 0; i < listObservable.size(); i++) {
                listDataDate.add(convertDate(listObservable.get(i).getCallDate()));
            }
        }

        return listDataDate;
    }

    /**
     * Concatenates the converted call dates of both lists in order; a null list adds nothing.
     */
    private ArrayList<String> getListCallDateOld(ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listObservable,
                                                 ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listModels) {
        ArrayList<String> listDataDate = new ArrayList<>();
        if (listObservable != null) {
            for (int i = 0; i < listObservable.size(); i++) {
                listDataDate.add(convertDate(listObservable.get(i).getCallDate()));
            }
        }

        if (listModels != null) {
            for (int i = 0; i < listModels.size(); i++) {
                listDataDate.add(convertDate(listModels.get(i).getCallDate()));
            }
        }

        return listDataDate;
    }

    /**
     * Returns the day numbers "1" to n of the slots, so x index i is labelled with day i+1.
     */
    private ArrayList<String> getListCallDateNew(ArrayList<MobileHistoryNew> listObservable) {
        ArrayList<String> listDataDate = new ArrayList<>();
        if (listObservable != null) {
            for (int i = 0; i < listObservable.size(); i++) {
                listDataDate.add(listObservable.get(i).getDayInMonth());
            }
        }

        return listDataDate;
    }


    /**
     * Maps an x position to a label by truncating it to an int index. For example, with three
     * labels 2.0 gives the third label, while 3.0 or -1.0 gives an empty string.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // "value" represents the position of the label on the axis (x or y)
            int index = (int) value;
            if (mValues.length <= index || index < 0) {
                return "";
            }
            return mValues[index];
        }
    }

    @Override
    public int getFrameContainer() {
        // The layout resource that BaseFragment inflates for this page; it must contain every view
        // bound above.
        return R.layout.fragment_history_data;
    }
}
