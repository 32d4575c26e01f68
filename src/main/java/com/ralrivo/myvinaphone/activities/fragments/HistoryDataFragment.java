/*
 * Shows the GPRS records of a chosen period as a list, a formatted total charge and a line chart
 * of charges. Records are taken from the shared lists Constants.historyFreePaid or
 * Constants.historyPostPaid, picked by the stored "tra_sau" value. Loading starts when the pager
 * marks the fragment visible and again on EventBus events for OTP, month or calendar-range
 * changes. The loaders fill the list fields in place, and setData then turns the chart series into
 * chart entries. The fields are cleared before each reload because the loaders only run while the
 * target list is empty. The fragment registers with EventBus when its view is set up and
 * unregisters in onDestroy.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryDataFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.lineChart)
    LineChart mLineChart;
    @BindView(R.id.tvChuKyData)
    TextView mTvChuKyData;
    @BindView(R.id.tvChiTiet)
    TextView mTvChiTietNumber;
    @BindView(R.id.tvChiTietSumPrice)
    TextView mTvSumPrice;
    /**
     * Built over listDataPrepaid and listDataPost. The fragment only changes those lists in place,
     * never reassigns them, and calls notifyDataSetChanged after each change.
     */
    HistoryCuocGoiAdapter mAdapter;
    APIService apiService;
    /**
     * The parent fragment, which supplies the period fields (firstDateBeforeMonth,
     * lastDateBeforeMonth, beforeMonth and their display forms). Most uses are guarded by a null
     * check.
     */
    HistoryFragment historyFragment;
    EventBus bus;
    private String sessionId;
    private String msisdn;
    private String mOTP;
    /**
     * Read from the "tra_sau" preference. "0" selects the historyFreePaid/listDataPrepaid path and
     * any other non-empty value selects the historyPostPaid/listDataPost path. An empty or null
     * value loads nothing.
     */
    private String isTraSau;
    /**
     * GPRS rows from Constants.historyFreePaid shown by the adapter. Loaders append to it, so
     * callers clear it first.
     */
    ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataPrepaid = new ArrayList<>();
    /**
     * Chart series holding one entry per distinct converted call date. It is filled only when a
     * loader runs with isCheckOldData set, which happens for calendar-range changes.
     */
    ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listDataPrepaidForChart = new ArrayList<>();
    /**
     * setData reads this list ahead of listObservableNew, and the label code gives it the same
     * priority.
     */
    ArrayList<MobileHistoryListObservable> listObservable = new ArrayList<>();
    /**
     * GPRS rows from Constants.historyPostPaid, shown by the adapter alongside listDataPrepaid.
     */
    ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listDataPost = new ArrayList<>();
    /**
     * Chart series with one entry per day of the month, built by initDataForChart or
     * initDataForChartPost.
     */
    ArrayList<MobileHistoryNew> listObservableNew = new ArrayList<>();
    /**
     * Mirrors the last setUserVisibleHint value. The OTP and phone-number handlers act only while
     * it is true.
     */
    private boolean isUserVisible = false;
    private boolean isFirstTime = true;

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        // Configures the chart before any loader can call setData on it.
        initLineChart();
        // The cast throws ClassCastException if the parent is not a HistoryFragment. It yields
        // null when there is no parent, and later code checks for that.
        historyFragment = (HistoryFragment) getParentFragment();
        bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) bus.register(this); // the view is made again when the pager is rebuilt; the fragment stays registered
        // If a preference read throws, the trace is printed and the fields keep their previous
        // values.
        try {
            sessionId = SharePref.read("login_session", "");
            mOTP = SharePref.read("otp_history", "");
            isTraSau = SharePref.read("tra_sau", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds the adapter over the list fields, which already exist as field initialisers at
        // this point.
        initRecyclerView();
    }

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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryOTPChangeEvent(HistoryOTPChangeEvent event) {
        mOTP = event.otpText;
        msisdn = event.phoneNumber;
        SharePref.write("otp_history", event.otpText);
        if (mOTP != null) {
            if (!mOTP.equals("")) {
                if (isUserVisible) {
                    isFirstTime = false;
                    initDataHistoryCuocGoi(msisdn, mOTP);
                }
            } else {
                getMainActivity().onBackPressed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryChange(HistoryChangeLoading event) {
        if (listObservable.size() > 0) {
            listObservable.clear();
        }
        if (listObservableNew.size() > 0) {
            listObservableNew.clear();
        }
        if (listDataPost.size() > 0) {
            listDataPost.clear();
        }
        if (listDataPrepaid.size() > 0) {
            listDataPrepaid.clear();
        }
        if (listDataPrepaidForChart.size() > 0) {
            listDataPrepaidForChart.clear();
        }
        if (historyFragment != null) {
            if (isTraSau != null) {
                if (!isTraSau.equals("")) {
                    if (isTraSau.equals("0")) {
                        if (listDataPrepaid.size() == 0) {
                            initDataPrePaid(historyFragment.firstDateBeforeMonth, historyFragment.lastDateBeforeMonth, mOTP, historyFragment.beforeMonth, false);
                        }
                    } else {
                        if (listDataPost.size() == 0) {
                            initDataPostMobile(historyFragment.beforeMonth, mOTP);
                        }
                    }
                }
            }
            // A previousMonth of 0 shows a month-only label from getPreviousMonthPopup(0), the
            // current month as "MM". Any other value shows the parent's start and end display
            // dates.
            if (event.previousMonth == 0) {
                mTvChuKyData.setText(String.format(getString(R.string.tv_chu_ky_thang), getPreviousMonthPopup(event.previousMonth)));
            } else {
                mTvChuKyData.setText(String.format(getString(R.string.tv_chu_ky_history), historyFragment.firstDateBeforeMonthShow, historyFragment.lastDateBeforeMonthShow));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneNumberChange(HistoryChangePhoneNumberEvent event) {
        if (event.phoneNumber != null) {
            msisdn = event.phoneNumber;
        }
        isTraSau = SharePref.read("tra_sau", "");
        if (isUserVisible) {
            if (listObservable.size() > 0) {
                listObservable.clear();
            }
            if (listObservableNew.size() > 0) {
                listObservableNew.clear();
            }
            if (listDataPost.size() > 0) {
                listDataPost.clear();
            }
            if (listDataPrepaid.size() > 0) {
                listDataPrepaid.clear();
            }
            if (listDataPrepaidForChart.size() > 0) {
                listDataPrepaidForChart.clear();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    /**
     * Formats the month that lies previousMonth months before now as two digits. Calendar.add
     * rolls the year, so in January a value of 1 gives "12". With 0 it gives the current month,
     * such as "03" in March.
     */
    private String getPreviousMonthPopup(int previousMonth) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -previousMonth);
        Date previousMonthDate = calendar.getTime();
        return dateFormat.format(previousMonthDate);
    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
    }

    /**
     * Resolves msisdn from the argument, or from the "login_msisdn" preference when the argument
     * is null or empty. It then loads the path chosen by isTraSau. The prepaid call takes its
     * chart month from getPreviousMonth(1) and the postpaid call from historyFragment.beforeMonth.
     * Both pass isCheckOldData false, so the chart shows one point per day of that month.
     */
    public void initDataHistoryCuocGoi(String phonenumber, String otp) {
        try {
            sessionId = SharePref.read("login_session", "");
            if (phonenumber != null) {
                if (!phonenumber.equals("")) {
                    msisdn = phonenumber;
                } else {
                    msisdn = SharePref.read("login_msisdn", "");
                }
            } else {
                msisdn = SharePref.read("login_msisdn", "");
            }
            isTraSau = SharePref.read("tra_sau", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (historyFragment != null) {
            if (isTraSau != null) {
                if (!isTraSau.equals("")) {
                    if (isTraSau.equals("0")) {
                        if (listDataPrepaid.size() == 0) {
                            initDataPrePaid(historyFragment.firstDateBeforeMonth, historyFragment.lastDateBeforeMonth, otp, getPreviousMonth(1), false);
                        }
                    } else {
                        if (listDataPost.size() == 0) {
                            initDataPostMobile(historyFragment.beforeMonth, otp);
                        }
                    }
                }
            }
            // Sets the period label from the parent, but only when historyFragment is not null.
            mTvChuKyData.setText(String.format(getString(R.string.tv_chu_ky_history), historyFragment.firstDateBeforeMonthShow, historyFragment.lastDateBeforeMonthShow));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarChanged(HistoryChangeEventLoading event) {
        if (listObservable.size() > 0) {
            listObservable.clear();
        }
        if (listObservableNew.size() > 0) {
            listObservableNew.clear();
        }
        if (listDataPost.size() > 0) {
            listDataPost.clear();
        }
        if (listDataPrepaid.size() > 0) {
            listDataPrepaid.clear();
        }
        if (listDataPrepaidForChart.size() > 0) {
            listDataPrepaidForChart.clear();
        }
        if (isTraSau != null) {
            if (!isTraSau.equals("")) {
                if (isTraSau.equals("0")) {
                    if (listDataPrepaid.size() == 0) {
                        initDataPrePaid(event.firstDate, event.secondDate, mOTP, getPreviousMonth(1), true);
                    }
                } else if (listDataPost.size() == 0) {
                    initDataPostMobile(historyFragment.beforeMonth, mOTP);
                }
            }
        }
        mTvChuKyData.setText(String.format(getString(R.string.tv_chu_ky_history), event.firstDate, event.secondDate));
    }

    private void initRecyclerView() {

        // The adapter receives both row lists and the constant 3.
        mAdapter = new HistoryCuocGoiAdapter(getMainActivity(), listDataPrepaid, listDataPost, 3);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        // Fixed size is allowed because changes only come through notifyDataSetChanged on the
        // whole list, not through content-driven size changes of the view.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawableLine = ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider);
        itemDecorator.setDrawable(drawableLine);
        mRecyclerView.addItemDecoration(itemDecorator);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Builds an OTP request for the given number. The service name depends on isTraSau, and none
     * is set when isTraSau is null or empty. The call is enqueued, so the callbacks run later.
     */
    private void postSendOTP(String phonenumber) {
        SendOTPPostModel sendOTPPostModel = new SendOTPPostModel();
        sendOTPPostModel.setMsisdn(phonenumber);
        if (isTraSau != null) {
            if (!isTraSau.equals("")) {
                if (isTraSau.equals("0")) {
                    sendOTPPostModel.setOtpService("mobile_prepaid_hist_detail");
                } else {
                    sendOTPPostModel.setOtpService("mobile_post_hist_detail");
                }
            }
        }
        apiService.postSendOTP(sendOTPPostModel).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() !=null) {
                            // isAdded guards the toast, which needs a context, because the reply
                            // can arrive after the fragment is detached.
                            if (isAdded()) {
                                showToast(response.body().getMessage());
                            }
                            // A successful send empties mOTP, so a new OTP has to arrive through
                            // onHistoryOTPChangeEvent before it is used again.
                            mOTP = "";
                        }
                    } else {
                        if (isAdded()) {
                            showToast(response.body().getMessage());
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });
    }


    /**
     * Appends every GPRS record of Constants.historyFreePaid to listDataPrepaid and shows their
     * summed charge. It then builds a chart series and redraws the chart. For example, GPRS
     * charges "100", "200" and "50" give a total of 350. A charge that does not parse as a float
     * throws NumberFormatException. The lastMonth, thisMonth and otp parameters are not read here.
     */
    private void initDataPrePaid(String lastMonth, String thisMonth, String otp, String date, boolean isCheckOldData) {
        if (Constants.historyFreePaid.size() > 0) {
            ArrayList<Float> listPrice = new ArrayList<>();
            for (int i = 0; i < Constants.historyFreePaid.size(); i++) {
                if (Constants.historyFreePaid.get(i).getCallType() != null) {
                    if (Constants.historyFreePaid.get(i).getCallType().equals("GPRS")) {
                        listDataPrepaid.add(Constants.historyFreePaid.get(i));
                        // Charges are parsed as floats for the total but as doubles for the chart
                        // series.
                        listPrice.add(Float.parseFloat(Constants.historyFreePaid.get(i).getCharge()));
                    }
                }
            }

            mTvChiTietNumber.setText("");
            String sumPrice = CommonUtils.numberFormat(String.valueOf(sumAllPrice(listPrice)));
            if (sumPrice != null) {
                mTvSumPrice.setText(String.format(getString(R.string.vnd_unit), sumPrice));
            }
            // Calendar-range loads merge records by converted call date. Other loads spread the
            // records over every day of the month named by "date".
            if (isCheckOldData) {
                listDataPrepaidForChart.addAll(initDataForChartOld(listDataPrepaid));
            } else {
                listObservableNew.addAll(initDataForChart(listDataPrepaid, date));
            }
            // At least two rows are required to draw a curve. With one row or none the chart is
            // left cleared.
            if (listDataPrepaid.size() > 1) {
                // Clearing first drops the old data object, so setData always builds a fresh
                // dataset and a fresh x-axis formatter.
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
            // No source records at all: the fragment hides loading, shows a toast, empties both
            // row lists and shows a total of "0".
            hideLoading();
            mLineChart.clear();
            if (isAdded()) {
                showToast(getString(R.string.tv_no_data_hisoty_found));
            }
            if (listDataPrepaid.size() > 0) {
                listDataPrepaid.clear();
            }
            if (listDataPost.size() > 0) {
                listDataPost.clear();
            }
            mAdapter.notifyDataSetChanged();
            mTvSumPrice.setText(String.format(getString(R.string.vnd_unit), "0"));
            mTvChiTietNumber.setText("");

        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Postpaid counterpart of initDataPrePaid: it filters GPRS records of
     * Constants.historyPostPaid into listDataPost and always charts per day of the month. Views
     * are touched only while the fragment is added. When the source is empty the row lists are not
     * cleared here, so callers must have cleared them. The otp parameter is not read.
     */
    private void initDataPostMobile(String date, String otp) {
        if (Constants.historyPostPaid.size() > 0) {
            ArrayList<Float> listPrice = new ArrayList<>();
            for (int i = 0; i < Constants.historyPostPaid.size(); i++) {
                if (Constants.historyPostPaid.get(i).getCallType() != null) {
                    if (Constants.historyPostPaid.get(i).getCallType().equals("GPRS")) {
                        listDataPost.add(Constants.historyPostPaid.get(i));
                        listPrice.add(Float.parseFloat(Constants.historyPostPaid.get(i).getCharge()));
                    }
                }
            }
            if (isAdded()) {
                mTvChiTietNumber.setText("");
                String sumPrice = CommonUtils.numberFormat(String.valueOf(sumAllPrice(listPrice)));
                if (sumPrice != null) {
                    mTvSumPrice.setText(String.format(getString(R.string.vnd_unit), sumPrice));
                }

                listObservableNew.addAll(initDataForChartPost(listDataPost, date));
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
            if (isAdded()) {
                hideLoading();
                mLineChart.clear();
                showToast(getString(R.string.tv_no_data_hisoty_found));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    // Sums the charges of each day of the month into one entry per day
    public ArrayList<MobileHistoryNew> initDataForChart(ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataPrepaid, String date) {
        // Each record's day is the integer parsed from the first two characters of its call date,
        // and its charge is added to the entry whose day number matches. For example, with 28
        // days, records on day 05 charged 10 and 20 leave entry "5" at "30.0". Entries without
        // records keep "0". A day outside 1 to days is dropped silently.
        ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listAll = new ArrayList<>();
        ArrayList<MobileHistoryNew> listCompare = new ArrayList<>();
        if (listDataPrepaid.size() > 0) {
            listAll.addAll(listDataPrepaid);
        }
        // The month and year come from fixed positions in "date"; the one-based month is made
        // zero-based for numberOfDaysInMonth.
        int month = Integer.parseInt(CommonUtils.mySubString(date,0, 2)) - 1;
        // numberOfDaysInMonth receives the zero-based month. For example, month text "02" with
        // year 2024 gives index 1 and 29 entries.
        int year = Integer.parseInt(CommonUtils.mySubString(date, 2,5));
        int days = numberOfDaysInMonth(month, year);

        for (int i = 1; i <= days; i++) {
            listCompare.add(new MobileHistoryNew(String.valueOf(i), "0"));
        }
        for (int j = 0; j < listAll.size(); j++) {
            for (int k = 0; k < days; k++) {
                if (Integer.parseInt(CommonUtils.mySubString(listAll.get(j).getCallDate(), 0, 2))
                        == Integer.parseInt(listCompare.get(k).getDayInMonth())) {
                    // Sums are kept as strings via String.valueOf(Double), so a touched entry
                    // reads like "150.0" while an untouched one stays "0".
                    Double temp = Double.parseDouble(listAll.get(j).getCharge()) + Double.parseDouble(listCompare.get(k).getCharge());
                    listCompare.get(k).setCharge(String.valueOf(temp));
                }
            }
        }
        return listCompare;
    }

    // Merges entries with the same call date, summing their charges
    public ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> initDataForChartOld(ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listObservable) {
        // Copies each row into a chart model, then merges rows whose convertDate results are equal
        // into the first such row, summing charges as floats. For example, dates A, B, A with
        // charges 10, 20 and 5 give [A "15.0", B "20"]. With fewer than two rows the result is
        // empty, which matches setData only being called for more than one row.
        ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listAll = new ArrayList<>();
        ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listCompare = new ArrayList<>();
        for (int i = 0; i < listObservable.size(); i++) {
            listCompare.add(
                    new PrepaidMobileHistoryChartModel().new PrepaidMobileHistoryListChartModel(listObservable.get(i).getbSubs(), listObservable.get(i).getCallDate(),
                            listObservable.get(i).getCallType(), listObservable.get(i).getDuration(),
                            listObservable.get(i).getCharge()));
        }

        if (listCompare.size() >= 2) {
            for (int i = 0; i < listCompare.size(); i++) {
                listAll.add(listCompare.get(i));
                for (int j = i + 1; j < listCompare.size(); j++) {
                    // listAll.get(i) is the same object as listCompare.get(i), so setCharge
                    // updates the kept row and earlier merges carry forward.
                    if (convertDate(listAll.get(i).getCallDate()).equals(convertDate(listCompare.get(j).getCallDate()))) {
                        float temp = Float.parseFloat(listAll.get(i).getCharge()) + Float.parseFloat(listCompare.get(j).getCharge());
                        listAll.get(i).setCharge(String.valueOf(temp));
                        // Removing shifts later rows down, and j-- makes the next pass re-examine
                        // the row that moved into index j.
                        listCompare.remove(j);
                        j--;
                    }
                }
            }
        }

        return listAll;
    }

    // Sums the charges of each day of the month into one entry per day
    public ArrayList<MobileHistoryNew> initDataForChartPost(ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listDataPost, String date) {
        // Same per-day summation as initDataForChart, applied to postpaid rows. Its month and year
        // come from fixed positions in "date" and the month index is zero-based.
        ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listAll = new ArrayList<>();
        ArrayList<MobileHistoryNew> listCompare = new ArrayList<>();
        if (listDataPost.size() > 0) {
            listAll.addAll(listDataPost);
        }
        int month = Integer.parseInt(CommonUtils.mySubString(date,0, 2)) - 1;
        int year = Integer.parseInt(CommonUtils.mySubString(date, 2,5));
        int days = numberOfDaysInMonth(month, year);

        for (int i = 1; i <= days; i++) {
            listCompare.add(new MobileHistoryNew(String.valueOf(i), "0"));
        }

        for (int j = 0; j < listAll.size(); j++) {
            for (int k = 0; k < days; k++) {
                if (Integer.parseInt(CommonUtils.mySubString(listAll.get(j).getCallDate(), 0, 2))
                        == Integer.parseInt(listCompare.get(k).getDayInMonth())) {
                    Double temp = Double.parseDouble(listAll.get(j).getCharge()) + Double.parseDouble(listCompare.get(k).getCharge());
                    listCompare.get(k).setCharge(String.valueOf(temp));
                }
            }
        }
        return listCompare;
    }
    /**
     * Expects a zero-based month. (1, 2023) gives 28 and (1, 2024) gives 29. GregorianCalendar is
     * lenient, so month 12 rolls into January of the next year.
     */
    public static int numberOfDaysInMonth(int month, int year) {

        Calendar monthStart = new GregorianCalendar(year, month, 1);
        return monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns a Flowable that emits the given list instance itself, not a copy, each time it is
     * subscribed.
     */
    Flowable<List<PostMobileHistoryModel.PostMobileHistoryListModel>> getHistory(final ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listModels) {
        return Flowable.fromCallable(
                new Callable<List<PostMobileHistoryModel.PostMobileHistoryListModel>>() {
                    @Override
                    public List<PostMobileHistoryModel.PostMobileHistoryListModel> call() throws Exception {
                        return listModels;
                    }
                }
        );
    }

    /**
     * Prepaid counterpart of getHistory, which also emits the given list instance on subscription.
     */
    Flowable<List<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel>> getHistoryPrePaid(final ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listModels) {
        return Flowable.fromCallable(
                new Callable<List<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel>>() {
                    @Override
                    public List<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> call() throws Exception {
                        return listModels;
                    }
                }
        );
    }

    /**
     * Sorts the list in place, in the order given by getCallDate's compareTo. When either date is
     * null the pair counts as equal, and Collections.sort keeps equal elements in their existing
     * order.
     */
    public void sortDataByDate(ArrayList<MobileHistoryListObservable> listDataPost) {
        Collections.sort(listDataPost, new Comparator<MobileHistoryListObservable>() {
            @Override
            public int compare(MobileHistoryListObservable io1, MobileHistoryListObservable io2) {
                if (io1.getCallDate() != null && io2.getCallDate() != null)
                    return io1.getCallDate().compareTo(io2.getCallDate());
                else
                    return 0;
            }
        });
    }

    public float sumAllPrice(ArrayList<Float> listPrice) {
        // Example: charges 1.7 and 2.6 give 4.3.
        float sum = 0;
        // An empty list returns 0, and a null element throws NullPointerException on unboxing.
        for (Float price : listPrice) {
            sum += price;
        }
        return sum;
    }

    /**
     * One-time chart styling: white axis text, no right axis or legend, and a left axis starting
     * at 0. Labels sit inside the chart, and the 2000 ms Y animation is applied to the data set
     * later.
     */
    private void initLineChart() {
        mLineChart.setViewPortOffsets(30f, 15f, 40f, 15f);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setMaxHighlightDistance(300f);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setLabelRotationAngle(30f);
        xAxis.setAxisLineColor(Color.WHITE);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setLabelCount(10, false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setSpaceBottom(20f);

        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.animateY(2000);
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.getLegend().setForm(Legend.LegendForm.LINE);
    }

    private void setData() {
        ArrayList<Entry> values = new ArrayList<>();
        // Picks one series: listObservable if it has entries, otherwise listObservableNew. Each
        // entry's x is its index, so x labels must come from a list in the same order. The charge
        // strings must parse as floats.
        if (listObservable.size() > 0) {
            for (int i = 0; i < (listObservable.size()); i++) {
                float val = Float.parseFloat(listObservable.get(i).getCharge());
                values.add(new Entry(i, val));
            }
        } else if (listObservableNew.size() > 0) {
            for (int i = 0; i < (listObservableNew.size()); i++) {
                float val = Float.parseFloat(listObservableNew.get(i).getCharge());
                values.add(new Entry(i, val));
            }
        }
        // The merged-date series is appended with its own x indexes starting at 0.
        if (listDataPrepaidForChart.size() > 0) {
            for (int i = 0; i < (listDataPrepaidForChart.size()); i++) {
                float val = Float.parseFloat(listDataPrepaidForChart.get(i).getCharge());
                values.add(new Entry(i, val));
            }
        }

        LineDataSet set1;

        // The reuse branch only changes values. Callers clear the chart first, so they reach the
        // branch below, which also rebuilds styling and labels.
        if (mLineChart.getData() != null &&
                ((LineData) mLineChart.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) mLineChart.getData()).getDataSetByIndex(0);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setValues(values);
            ((LineData) mLineChart.getData()).notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);
            set1.setDrawCircles(false);
            set1.setCircleRadius(4f);
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(0f);
            set1.setFillDrawable(
                    getMainActivity().getResources().getDrawable(R.drawable.line_chart_background));
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);

            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to y = -10, below the axis minimum of 0 set in
                    // initLineChart, so the area under the curve is filled to the bottom.
                    return -10;
                }
            });

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            // The extra offsets leave room around the plot for the rotated x labels and the
            // inside-chart y labels.
            mLineChart.setExtraLeftOffset(100f);
            mLineChart.setExtraRightOffset(50f);
            mLineChart.setExtraBottomOffset(50f);
            // set data
            mLineChart.setData(data);


            // Each later non-empty series replaces the formatter set by an earlier one, so the
            // labels follow the last applicable series. The label count is the series size plus
            // two.
            XAxis xAxis = mLineChart.getXAxis();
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
            // A granularity of 1 keeps labels on whole x indexes, which is what the formatter's
            // array lookup expects.
            xAxis.setGranularity(1f);

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);


        }
    }

    /**
     * Produces one converted date per row, in list order, so the label at index i names the entry
     * with x = i.
     */
    private ArrayList<String> getListCallDate(ArrayList<MobileHistoryListObservable> listObservable) {
        ArrayList<String> listTemp = new ArrayList<>();
        if (listObservable != null) {
            for (int i = 0; i < listObservable.size(); i++) {

                listTemp.add(convertDate(listObservable.get(i).getCallDate()));
            }
        }
        return listTemp;
    }

    /**
     * Labels from the second list follow those of the first. The only call here passes null for
     * it.
     */
    private ArrayList<String> getListCallDateOld(ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listDataPrepaidForChart, ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listDataPrepaidTemp) {
        ArrayList<String> listData = new ArrayList<>();
        if (listDataPrepaidForChart != null) {
            for (int i = 0; i < listDataPrepaidForChart.size(); i++) {

                listData.add(convertDate(listDataPrepaidForChart.get(i).getCallDate()));
            }
        }
        if (listDataPrepaidTemp != null) {
            for (int i = 0; i < listDataPrepaidTemp.size(); i++) {

                listData.add(convertDate(listDataPrepaidTemp.get(i).getCallDate()));
            }
        }
        return listData;
    }
    /**
     * Labels are the day numbers "1" to the last day, matching the per-day series entries.
     */
    private ArrayList<String> getListCallDateNew(ArrayList<MobileHistoryNew> listObservable) {
        ArrayList<String> listTemp = new ArrayList<>();
        if (listObservable != null) {
            for (int i = 0; i < listObservable.size(); i++) {

                listTemp.add(listObservable.get(i).getDayInMonth());
            }
        }
        return listTemp;
    }


    /**
     * Maps an x position to a label by truncating it to an index into the given array. For
     * example, 2.7 gives mValues[2] and -0.5 truncates to 0, giving mValues[0]. Positions at or
     * beyond the array length, or at -1 and below, give "".
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // "value" represents the position of the label on the axis (x or y)
            int val = (int) value;
            if (mValues.length > val && val >= 0) {
                return mValues[val];
            } else {
                return "";
            }
        }
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_history_data;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }
}
