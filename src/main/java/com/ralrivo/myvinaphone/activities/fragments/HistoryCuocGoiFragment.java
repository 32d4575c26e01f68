/*
 * Shows a user's voice-call history as a list, a running total and a per-day line chart inside a
 * parent history screen. Records come from the shared static lists Constants.historyFreePaid or
 * Constants.historyPostPaid, chosen by the persisted "tra_sau" flag ("0" takes the prepaid path).
 * They are filtered to voice calls and copied into the lists the RecyclerView adapter was built
 * with. EventBus handlers for OTP, phone number, billing-period and calendar changes clear those
 * lists and rebuild them; each rebuild recomputes the count and sum text and turns the records
 * into chart buckets that setData plots. The parent fragment supplies the date range, month key
 * and OTP dialog callback, so loading waits until onSetupCreateView has fetched it.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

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
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryChangeEventLoading;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryChangeLoading;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryChangePhoneNumberEvent;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryOTPChangeEvent;
import com.ralrivo.myvinaphone.activities.interfaces.ShowDialogOTPHistory;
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
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each load appends to the history lists, so every reload path either clears them first or loads
 * only when the target list is empty. Without that, records would be counted twice in the list,
 * the total and the chart.
 */
public class HistoryCuocGoiFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.lineChart)
    LineChart mLineChart;

    @BindView(R.id.tvChiTietSumPrice)
    TextView mTvSumPrice;

    @BindView(R.id.tvChiTiet)
    TextView mTvChiTietNumber;

    @BindView(R.id.tvChuKyCuoc)
    TextView mTvChuKyCuoc;

    /**
     * Built once in initRecyclerView with listDataPrepaid and listDataPost. Later code only clears
     * and refills those same list objects and never assigns new lists to the fields.
     */
    HistoryCuocGoiAdapter mAdapter;

    /**
     * Retrofit service from APIUtils, used in this class only for the OTP request in postSendOTP.
     */
    APIService apiService;

    /**
     * Prepaid records whose call type is "Voice", copied from Constants.historyFreePaid by
     * initDataPrePaid. Its size drives the call count and decides whether the chart is drawn.
     */
    ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataPrepaid = new ArrayList<>();

    /**
     * One entry per distinct call date with summed charges, filled by initDataForChartOld only on
     * the calendar path, where isCurrently is true.
     */
    ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listDataPrepaidForChart = new ArrayList<>();

    ArrayList<MobileHistoryListObservable> listObservable = new ArrayList<>();

    /**
     * Postpaid records whose call type is "MOC", copied from Constants.historyPostPaid by
     * initDataPostMobile.
     */
    ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listDataPost = new ArrayList<>();

    /**
     * One bucket per day of the billing month holding that day's summed charge, used both as chart
     * points and as x-axis labels.
     */
    ArrayList<MobileHistoryNew> listObservableNew = new ArrayList<>();

    ShowDialogOTPHistory showDialogOTPHistoryCallback;

    EventBus bus;

    /**
     * OTP entered in the parent's dialog, persisted under "otp_history" so it is restored when the
     * view is rebuilt.
     */
    private String mOTP;
    /**
     * msisdn is the number whose history is shown. isTraSau holds the "tra_sau" preference: "0"
     * selects prepaid, any other non-empty value selects postpaid, and an empty or null value
     * loads nothing.
     */
    private String msisdn, isTraSau;
    private String sessionId;
    /**
     * isUserVisible gates the event-driven reloads, so a page hidden in the pager does not rebuild
     * its lists.
     */
    private boolean isUserVisible = false, isFirstTime = true;

    /**
     * Source of the date range and month key for loads. It is null until onSetupCreateView runs,
     * and the load paths in initDataHistoryCuocGoi and onHistoryChange check it first.
     */
    HistoryFragment historyFragment;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_history_cuoc_goi;
    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
    }

    @Override
    public void setupActionBar() {
        
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();

        //get parent history fragment
        historyFragment = (HistoryFragment) getParentFragment();

        //set up line chart
        initLineChart();

        bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) bus.register(this); // the view is made again when the pager is rebuilt; the fragment stays registered

        // Reading the preferences here gives the event handlers a session, OTP and subscriber type
        // before any event arrives. A failing read is only logged, leaving the fields as they were
        // (null on first creation).
        try {
            sessionId = SharePref.read("login_session", "");
            mOTP = SharePref.read("otp_history", "");
            isTraSau = SharePref.read("tra_sau", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initRecyclerView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The parent fragment, not the activity, is expected to implement
            // ShowDialogOTPHistory. A parent of another type makes the cast fail, and it is
            // rethrown as a ClassCastException with a message, so attaching fails at once.
            showDialogOTPHistoryCallback = (ShowDialogOTPHistory) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onFragmentChangeListener");
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With a pager this hint can arrive before the view exists. In that case historyFragment
        // is still null, and initDataHistoryCuocGoi only resolves the number and subscriber type
        // without loading or touching views.
        if (isVisibleToUser) {
            AppVNPT.getInstance().sendEventLog("eLsu_LsuThoai");
            isUserVisible = true;
            isFirstTime = true;
            // Passes the last known number and OTP. If the matching list already holds records,
            // the empty-list check inside skips the load.
            initDataHistoryCuocGoi(msisdn, mOTP);
        } else {
            isUserVisible = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryOTPChangeEvent(HistoryOTPChangeEvent event) {
        // The OTP is stored before it is checked, so an empty code is persisted too and is read
        // back at the next view setup.
        mOTP = event.otpText;
        msisdn = event.phoneNumber;
        SharePref.write("otp_history", event.otpText);
        // A null OTP only updates the fields. An empty one triggers the activity's back handling,
        // and a non-empty one reloads only while this page is visible.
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
    public void onHistoryChange(HistoryChangeLoading historyChangeBill) {
        //clear all data about chart
        if (listObservable.size() > 0) {
            listObservable.clear();
        }

        if (listDataPrepaidForChart.size() > 0) {
            listDataPrepaidForChart.clear();
        }

        if (listObservableNew.size() > 0) {
            listObservableNew.clear();
        }

        //clear all data in post
        if (listDataPost.size() > 0) {
            listDataPost.clear();
        }

        //clear all data in prepaid
        if (listDataPrepaid.size() > 0) {
            listDataPrepaid.clear();
        }

        // All lists were emptied just above, so the size checks below pass and the previous-month
        // range from the parent is loaded with the stored mOTP.
        if (historyFragment != null) {
            if (isTraSau != null && !isTraSau.equals("")) {
                if (isTraSau.equals("0")) {
                    if (listDataPrepaid.size() == 0)
                        initDataPrePaid(historyFragment.firstDateBeforeMonth, historyFragment.lastDateBeforeMonth, mOTP, historyFragment.beforeMonth, false);
                } else {
                    if (listDataPost.size() == 0)
                        initDataPostMobile(historyFragment.beforeMonth, mOTP);
                }
            }

            // A previousMonth of 0 shows the cycle as a single two-digit month from
            // getPreviousMonthPopup. Any other value shows the parent's first and last display
            // dates.
            if (historyChangeBill.previousMonth == 0) {
                mTvChuKyCuoc.setText(String.format(getString(R.string.tv_chu_ky_thang), getPreviousMonthPopup(historyChangeBill.previousMonth)));
            } else {
                mTvChuKyCuoc.setText(String.format(getString(R.string.tv_chu_ky_history), historyFragment.firstDateBeforeMonthShow, historyFragment.lastDateBeforeMonthShow));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneNumberChange(HistoryChangePhoneNumberEvent historyChangeEventLoading) {
        if (historyChangeEventLoading.phoneNumber != null) {
            msisdn = historyChangeEventLoading.phoneNumber;
        }
        // The subscriber type is re-read because a different number can be prepaid or postpaid.
        // This handler only clears the lists and refreshes the adapter; it does not load new
        // records.
        isTraSau = SharePref.read("tra_sau", "");
        if (isUserVisible) {
            //clear all data about chart
            if (listObservable.size() > 0) {
                listObservable.clear();
            }

            if (listDataPrepaidForChart.size() > 0) {
                listDataPrepaidForChart.clear();
            }

            if (listObservableNew.size() > 0) {
                listObservableNew.clear();
            }

            //clear all data in post
            if (listDataPost.size() > 0) {
                listDataPost.clear();
            }

            //clear all data in prepaid
            if (listDataPrepaid.size() > 0) {
                listDataPrepaid.clear();
            }
            // Needed after clearing so the RecyclerView drops the rows whose items were removed
            // from the shared lists.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onSetupCreateView. After this call no history events
        // reach the fragment.
        bus.unregister(this);
    }

    // month number (MM) of the month the given count of months back
    private String getPreviousMonthPopup(int previousMonth) {
        String previousMonthTime = "";
        // Calendar.add rolls across year boundaries. In January, a previousMonth of 1 gives "12";
        // a previousMonth of 0 gives the current month, such as "03" in March.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -previousMonth);
        previousMonthTime = dateFormat.format(c.getTime());
        return previousMonthTime;
    }

    //load call history for the given number
    public void initDataHistoryCuocGoi(String phoneNumber, String otpText) {
        // The number falls back to the logged-in "login_msisdn" when the given one is null or
        // empty. This is why setUserVisibleHint can pass a still-null msisdn on the first show.
        try {
            sessionId = SharePref.read("login_session", "");
            if (phoneNumber != null) {
                if (!phoneNumber.equals("")) {
                    msisdn = phoneNumber;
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

        // Loading only into an empty list stops a repeated visibility hint from appending the same
        // records again. Nothing loads while the subscriber type is unknown.
        if (historyFragment != null && isTraSau != null && !isTraSau.equals("")) {
            if (isTraSau.equals("0")) {
                if (listDataPrepaid.size() == 0)
                    initDataPrePaid(historyFragment.firstDateBeforeMonth, historyFragment.lastDateBeforeMonth, otpText, historyFragment.beforeMonth, false);
            } else {
                if (listDataPost.size() == 0)
                    initDataPostMobile(historyFragment.beforeMonth, otpText);
            }
        }

        // Labels the billing cycle with the parent's display dates, including when the load above
        // was skipped.
        if (historyFragment != null) {
            mTvChuKyCuoc.setText(String.format(getString(R.string.tv_chu_ky_history), historyFragment.firstDateBeforeMonthShow, historyFragment.lastDateBeforeMonthShow));
        }
    }

    //init data when user change calender
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarChanged(HistoryChangeEventLoading ev) {
        //clear all data about chart
        if (listDataPrepaidForChart.size() > 0) {
            listDataPrepaidForChart.clear();
        }

        if (listObservable.size() > 0) {
            listObservable.clear();
        }

        //clear all data in post
        if (listDataPost.size() > 0) {
            listDataPost.clear();
        }

        if (listObservableNew.size() > 0) {
            listObservableNew.clear();
        }

        //clear all data in prepaid
        if (listDataPrepaid.size() > 0) {
            listDataPrepaid.clear();
        }

        // Prepaid reloads with isCurrently set to true, which charts one point per distinct call
        // date instead of per-day buckets. Postpaid only refreshes the now-empty list and shows
        // zero for the count and total.
        if (isTraSau != null && !isTraSau.equals("")) {
            if (isTraSau.equals("0")) {
                if (listDataPrepaid.size() == 0) {
                    initDataPrePaid(ev.firstDate, ev.secondDate, mOTP, historyFragment.beforeMonth, true);
                }
            } else {
                mAdapter.notifyDataSetChanged();
                mTvSumPrice.setText(String.format(getString(R.string.vnd_unit), "0"));
                mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_cuoc_goi_number), "0"));
            }
        }

        // The cycle label uses the dates carried by the event rather than the parent's display
        // dates.
        mTvChuKyCuoc.setText(String.format(getString(R.string.tv_chu_ky_history), ev.firstDate, ev.secondDate));
    }

    private void initRecyclerView() {
        // Both list fields are handed to the adapter here. That is why every handler mutates them
        // in place and then calls notifyDataSetChanged.
        mAdapter = new HistoryCuocGoiAdapter(getMainActivity(), listDataPrepaid, listDataPost, 1);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMainActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Hands scrolling to an enclosing nested-scroll parent instead of letting the list scroll
        // separately.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void postSendOTP(String phoneNumber) {
        SendOTPPostModel model = new SendOTPPostModel();
        model.setMsisdn(phoneNumber);
        // The OTP service name depends on the subscriber type. With a null or empty type, no
        // service is set on the request.
        if (isTraSau != null && !isTraSau.equals("")) {
            if (isTraSau.equals("0")) {
                model.setOtpService("mobile_prepaid_hist_detail");
            } else {
                model.setOtpService("mobile_post_hist_detail");
            }
        }
        // enqueue runs the request asynchronously, so the callbacks can arrive after the fragment
        // has been detached; the isAdded checks cover that case.
        apiService.postSendOTP(model).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                try {
                    // On success the stored OTP is reset so a new code has to be used, but only
                    // when the response body is non-null. Any exception raised in this callback is
                    // swallowed by the empty catch.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());

                            //set otp empty if request success
                            mOTP = "";

                        }
                    } else {
                        if (isAdded())
                            showToast(response.body().getMessage());
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                // Toasts only while attached, because getString needs the fragment's context.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    private void initDataPrePaid(String firstDayOfTheMonth, String lastDayOfTheMonth, String otp, String curentMonth, boolean isCurrently) {
        // An empty Constants.historyFreePaid goes to the no-data branch, which zeroes the totals
        // and shows a toast. A non-empty source whose items are all non-voice still takes this
        // branch and shows a count of "0".
        if (Constants.historyFreePaid.size() > 0) {
            ArrayList<Float> listPrice = new ArrayList<>();
            for (int i = 0; i < Constants.historyFreePaid.size(); i++) {
                if (Constants.historyFreePaid.get(i).getCallType() != null) {
                    if (Constants.historyFreePaid.get(i).getCallType().equals("Voice")) {
                        listDataPrepaid.add(Constants.historyFreePaid.get(i));
                        // Each charge must parse as a float. A malformed charge throws
                        // NumberFormatException out of this method after earlier records were
                        // already added to listDataPrepaid.
                        listPrice.add(Float.parseFloat(Constants.historyFreePaid.get(i).getCharge()));
                    }
                }
            }

            if (listDataPrepaid.size() > 0) {
                mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_cuoc_goi_number), String.valueOf(listDataPrepaid.size())));
            } else
                mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_cuoc_goi_number), "0"));

            // Example: charges "1000", "500.5" and "200" sum to 1700.5f, so sumPrice is "1700.5"
            // before CommonUtils.numberFormat formats it. A null result leaves the previous total
            // text on screen.
            String sumPrice = String.valueOf(sumAllPrice(listPrice));
            String priceToString = CommonUtils.numberFormat(sumPrice);
            if (priceToString != null) {
                mTvSumPrice.setText(String.format(getString(R.string.vnd_unit), priceToString));
            }

            // The calendar path merges charges by call date. Otherwise one bucket per day is built
            // for the month named by curentMonth.
            if (isCurrently)
                listDataPrepaidForChart.addAll(initDataForChartOld(listDataPrepaid));
            else
                listObservableNew.addAll(initDataForChart(listDataPrepaid, curentMonth));

            // A line needs at least two points, so with zero or one call the chart is only
            // cleared. Clearing before setData also drops the chart's old data object, so setData
            // builds a fresh data set and axis formatter.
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
            // The no-data branch also empties both adapter lists, so the list and the zero totals
            // agree with the toast.
            hideLoading();
            mLineChart.clear();
            if (isAdded())
                showToast(getString(R.string.tv_no_data_hisoty_found));

            if (listDataPrepaid.size() > 0)
                listDataPrepaid.clear();

            if (listDataPost.size() > 0)
                listDataPost.clear();

            mTvSumPrice.setText(String.format(getString(R.string.vnd_unit), "0"));

            mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_cuoc_goi_number), "0"));
        }

        mAdapter.notifyDataSetChanged();
    }

    private void initDataPostMobile(String firstDayOfTheMonth, String otp) {
        // Follows the same flow as the prepaid loader but keeps only "MOC" records. It charts
        // per-day buckets keyed by the parent's month value and skips the view updates when the
        // fragment is detached.
        if (Constants.historyPostPaid.size() > 0) {
            ArrayList<Float> listPrice = new ArrayList<>();
            for (int i = 0; i < Constants.historyPostPaid.size(); i++) {
                if (Constants.historyPostPaid.get(i).getCallType() != null) {
                    if (Constants.historyPostPaid.get(i).getCallType().equals("MOC")) {
                        listDataPost.add(Constants.historyPostPaid.get(i));
                        listPrice.add(Float.parseFloat(Constants.historyPostPaid.get(i).getCharge()));
                    }
                }
            }

            // getString needs an attached fragment, so a call made after detachment would throw
            // without this check. The records are still added to listDataPost either way.
            if (isAdded()) {
                if (listDataPost.size() > 0) {
                    mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_cuoc_goi_number), String.valueOf(listDataPost.size())));
                } else
                    mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_cuoc_goi_number), "0"));

                String sumPrice = String.valueOf(sumAllPrice(listPrice));
                String priceToString = CommonUtils.numberFormat(sumPrice);
                if (priceToString != null) {
                    mTvSumPrice.setText(String.format(getString(R.string.vnd_unit), priceToString));
                }

                //init data for chart
                listObservableNew.addAll(initDataForChartPost(listDataPost, firstDayOfTheMonth));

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
     * Turns records into one bucket per calendar day, so days without calls plot as zero and the x
     * axis runs from 1 to the month's length.
     */
    public ArrayList<MobileHistoryNew> initDataForChart(ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataTemp, String nowMonth) {
        ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataTempForSaveData = new ArrayList<>();
        ArrayList<MobileHistoryNew> mListModel = new ArrayList<>();

        if (listDataTemp.size() > 0) {
            listDataTempForSaveData.addAll(listDataTemp);
        }

        // The month is read from positions 0 to 2 of nowMonth and lowered by one, because
        // GregorianCalendar months start at 0. The year is read from the positions after it.
        int getNumberOfDayInMonth = numberOfDaysInMonth(Integer.parseInt(CommonUtils.mySubString(nowMonth, 0, 2)) - 1, Integer.parseInt(CommonUtils.mySubString(nowMonth, 2, 5)));
        for (int i = 1; i <= getNumberOfDayInMonth; i++) {
            MobileHistoryNew mModel = new MobileHistoryNew(String.valueOf(i), "0");
            mListModel.add(mModel);
        }

        // Each record joins the bucket whose day equals the first two characters of its call date.
        // For day "05" with charges "1500" then "300", bucket 5 goes from "0" to "1500.0" to
        // "1800.0". A day outside the month's range matches no bucket and is dropped.
        for (int j = 0; j < listDataTempForSaveData.size(); j++) {
            for (int k = 0; k < getNumberOfDayInMonth; k++) {
                if (Integer.parseInt(CommonUtils.mySubString(listDataTempForSaveData.get(j).getCallDate(), 0, 2)) == Integer.parseInt(mListModel.get(k).getDayInMonth())) {
                    Double sumPrice = Double.parseDouble(listDataTempForSaveData.get(j).getCharge()) + Double.parseDouble(mListModel.get(k).getCharge());
                    mListModel.get(k).setCharge(String.valueOf(sumPrice));
                }
            }
        }

        return mListModel;
    }

    /**
     * Copies the records into chart models and merges those with equal convertDate values into one
     * point with the summed charge. Because the copies are new objects, setCharge below changes
     * only the chart models, not the adapter's records.
     */
    public ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> initDataForChartOld(ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataTemp) {
        ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listDataNew = new ArrayList<>();
        ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listDataTempNew = new ArrayList<>();

        for (int i = 0; i < listDataTemp.size(); i++) {
            // PrepaidMobileHistoryListChartModel is an inner class, so each copy needs an
            // enclosing PrepaidMobileHistoryChartModel instance for the model.new call.
            PrepaidMobileHistoryChartModel model = new PrepaidMobileHistoryChartModel();

            PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel modelNew = model.new PrepaidMobileHistoryListChartModel(
                    listDataTemp.get(i).getbSubs(),
                    listDataTemp.get(i).getCallDate(),
                    listDataTemp.get(i).getCallType(),
                    listDataTemp.get(i).getDuration(),
                    listDataTemp.get(i).getCharge()
            );

            listDataTempNew.add(modelNew);
        }

        // Fewer than two records return an empty list. Callers draw the chart only when the
        // prepaid list has more than one record.
        if (listDataTempNew.size() >= 2) {
            for (int i = 0; i < listDataTempNew.size(); i++) {
                listDataNew.add(listDataTempNew.get(i));
                // Removals happen only at indexes after i, so index i names the same record in
                // both lists. j is decremented after a removal so the element that shifts into its
                // place is still checked. Example: dates A, A, B with charges 1, 2, 3 give A with
                // "3.0" and B with "3".
                for (int j = i + 1; j < listDataTempNew.size(); j++) {

                    if (convertDate(listDataNew.get(i).getCallDate()).equals(convertDate(listDataTempNew.get(j).getCallDate()))) {
                        float chargePrice = Float.parseFloat(listDataNew.get(i).getCharge());
                        float chargePriceSum = Float.parseFloat(listDataTempNew.get(j).getCharge());
                        float sumPrice = chargePrice + chargePriceSum;
                        listDataNew.get(i).setCharge(String.valueOf(sumPrice));
                        listDataTempNew.remove(j);
                        j--;
                    }
                }
            }
        }
        return listDataNew;
    }

    /**
     * Postpaid counterpart of initDataForChart. The month comes from firstDayOfTheMonth, which
     * receives the parent's beforeMonth value.
     */
    public ArrayList<MobileHistoryNew> initDataForChartPost(ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listDataTemp, String firstDayOfTheMonth) {
        ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listDataTempForSaveData = new ArrayList<>();
        ArrayList<MobileHistoryNew> mListModel = new ArrayList<>();

        if (listDataTemp.size() > 0) {
            listDataTempForSaveData.addAll(listDataTemp);
        }

        int getNumberOfDayInMonth = numberOfDaysInMonth(Integer.parseInt(CommonUtils.mySubString(firstDayOfTheMonth, 0, 2)) - 1, Integer.parseInt(CommonUtils.mySubString(firstDayOfTheMonth, 2, 5)));
        for (int i = 1; i <= getNumberOfDayInMonth; i++) {
            MobileHistoryNew mModel = new MobileHistoryNew(String.valueOf(i), "0");
            mListModel.add(mModel);
        }

        for (int j = 0; j < listDataTempForSaveData.size(); j++) {
            for (int k = 0; k < getNumberOfDayInMonth; k++) {
                if (Integer.parseInt(CommonUtils.mySubString(listDataTempForSaveData.get(j).getCallDate(), 0, 2)) == Integer.parseInt(mListModel.get(k).getDayInMonth())) {
                    Double sumPrice = Double.parseDouble(listDataTempForSaveData.get(j).getCharge()) + Double.parseDouble(mListModel.get(k).getCharge());
                    mListModel.get(k).setCharge(String.valueOf(sumPrice));
                }
            }
        }

        return mListModel;
    }

    /**
     * month is zero-based, as in Calendar. For example, month 3 (April) returns 30, and month 1
     * returns 28 or 29 depending on leap year.
     */
    public static int numberOfDaysInMonth(final int month, final int year) {
        Calendar monthStart = new GregorianCalendar(year, month, 1);
        return monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Wraps the given list in a Flowable that emits it once, lazily, on each subscription.
     * getHistoryPrePaid below does the same for prepaid records.
     */
    Flowable<List<PostMobileHistoryModel.PostMobileHistoryListModel>> getHistory(ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> model) {
        return Flowable.fromCallable(new Callable<List<PostMobileHistoryModel.PostMobileHistoryListModel>>() {
            @Override
            public List<PostMobileHistoryModel.PostMobileHistoryListModel> call() throws Exception {
                return model;
            }
        });
    }

    Flowable<List<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel>> getHistoryPrePaid(ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> model) {
        return Flowable.fromCallable(new Callable<List<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel>>() {
            @Override
            public List<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> call() throws Exception {
                return model;
            }
        });
    }

    /**
     * Sorts in place by comparing call-date strings as text, so the order is chronological only
     * for formats that sort that way. A pair where either date is null compares as equal.
     */
    public void sortDataByDate(ArrayList<MobileHistoryListObservable> listData) {
        Collections.sort(listData, new Comparator<MobileHistoryListObservable>() {
            @Override
            public int compare(MobileHistoryListObservable o1, MobileHistoryListObservable o2) {
                if (o1.getCallDate() != null && o2.getCallDate() != null)
                    return o1.getCallDate().compareTo(o2.getCallDate());
                else
                    return 0;
            }
        });
    }

    /**
     * Sums in float. An empty list yields 0.0, which becomes "0.0" before formatting.
     */
    public float sumAllPrice(ArrayList<Float> lineList) {
        float sum = 0;
        for (float val : lineList) {
            sum += val;
        }
        return sum;
    }

    private void initLineChart() {
        // Fixed viewport offsets replace the chart's automatic margin calculation around the plot
        // area.
        mLineChart.setViewPortOffsets(30f, 15f, 40f, 15f);
        // no description text
        mLineChart.getDescription().setEnabled(false);

        // enable touch gestures
        mLineChart.setTouchEnabled(true);

        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false);

        mLineChart.setDrawGridBackground(false);
        mLineChart.setMaxHighlightDistance(300);

        XAxis x = mLineChart.getXAxis();
        x.setEnabled(true);
        x.setDrawAxisLine(false);
        x.setTextColor(Color.WHITE);
        x.setLabelRotationAngle(30f);
        x.setAxisLineColor(Color.WHITE);

        YAxis y = mLineChart.getAxisLeft();
        // Asks for up to ten y labels without forcing an exact count, and places them inside the
        // plot area.
        y.setLabelCount(10, false);
        y.setTextColor(Color.WHITE);
        y.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        y.setDrawGridLines(false);
        y.setAxisLineColor(Color.WHITE);
        // Fixing the minimum at 0 keeps the zero line at the bottom even when every plotted charge
        // is large.
        y.setAxisMinimum(0f);
        y.setSpaceBottom(20f);

        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.getLegend().setEnabled(false);
        mLineChart.animateY(2000);
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();

        mLineChart.getLegend().setForm(Legend.LegendForm.LINE);
    }

    /**
     * Builds entries whose x value is the list index, so the axis text comes from
     * MyXAxisValueFormatter and not from real dates.
     */
    private void setData() {
        ArrayList<Entry> values = new ArrayList<>();
        // listObservable takes precedence over listObservableNew. Points from
        // listDataPrepaidForChart are appended after whichever of the two was used.
        if (listObservable.size() > 0) {
            for (int i = 0; i < listObservable.size(); i++) {
                // Charges are stored as strings and parsed here; a bucket from initDataForChart
                // looks like "1800.0".
                float chargePrice = Float.parseFloat(listObservable.get(i).getCharge());
                values.add(new Entry(i, chargePrice));
            }
        } else if (listObservableNew.size() > 0) {
            for (int i = 0; i < listObservableNew.size(); i++) {
                float chargePrice = Float.parseFloat(listObservableNew.get(i).getCharge());
                values.add(new Entry(i, chargePrice));
            }
        }

        if (listDataPrepaidForChart.size() > 0) {
            for (int i = 0; i < listDataPrepaidForChart.size(); i++) {
                float chargePrice = Float.parseFloat(listDataPrepaidForChart.get(i).getCharge());
                values.add(new Entry(i, chargePrice));
            }
        }

        LineDataSet set1;

        // Reuses the existing data set while the chart still has data. Callers in this fragment
        // call mLineChart.clear() first, so they reach the else branch, which also installs the
        // axis formatter.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setValues(values);
            mLineChart.getData().notifyDataChanged();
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
            set1.setFillDrawable(getMainActivity().getResources().getDrawable(R.drawable.line_chart_background));
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);
            // The fill is drawn down to y = -10, below the axis minimum of 0, so the shaded area
            // extends past the zero line.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return -10;
                }
            });

            // create a data object with the datasets
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(false);

            mLineChart.setExtraLeftOffset(100);
            mLineChart.setExtraRightOffset(50);
            mLineChart.setExtraBottomOffset(50);

            // set data
            mLineChart.setData(data);

            XAxis xAxis = mLineChart.getXAxis();

            // When more than one source is filled, the later block's formatter replaces the
            // earlier one. The label count is the entry count plus two; for a 30-day month that is
            // 32, and positions past the last index print an empty string.
            if (listObservable.size() > 0) {
                IAxisValueFormatter formatter = new MyXAxisValueFormatter(getListCallDate(listObservable).toArray(new String[getListCallDate(listObservable).size()]));
                xAxis.setValueFormatter(formatter);
                xAxis.setLabelCount(listObservable.size() + 2);
            }

            if (listObservableNew.size() > 0) {
                IAxisValueFormatter formatter = new MyXAxisValueFormatter(getListCallDateNew(listObservableNew).toArray(new String[getListCallDateNew(listObservableNew).size()]));
                xAxis.setValueFormatter(formatter);
                xAxis.setLabelCount(listObservableNew.size() + 2);
            }

            if (listDataPrepaidForChart.size() > 0) {
                IAxisValueFormatter formatter = new MyXAxisValueFormatter(getListCallDateOld(listDataPrepaidForChart, null).toArray(new String[getListCallDateOld(listDataPrepaidForChart, null).size()]));
                xAxis.setValueFormatter(formatter);
                xAxis.setLabelCount(listDataPrepaidForChart.size() + 2);
            }

            // A granularity of 1 stops the axis from labelling fractional x values, which would
            // truncate to the same index.
            xAxis.setGranularity(1f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        }
    }

    /**
     * Labels for listObservable points, one convertDate result per record in list order. A null
     * list gives no labels.
     */
    private ArrayList<String> getListCallDate(ArrayList<MobileHistoryListObservable> mList) {
        ArrayList<String> mListValue = new ArrayList<>();
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                mListValue.add(convertDate(mList.get(i).getCallDate()));
            }
        }
        return mListValue;
    }

    /**
     * Concatenates labels from both lists, with the chart models first. setData passes null as the
     * second list, so only prepaid chart dates appear.
     */
    private ArrayList<String> getListCallDateOld(ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> mList, ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> mListT) {
        ArrayList<String> mListValue = new ArrayList<>();
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                mListValue.add(convertDate(mList.get(i).getCallDate()));
            }
        }

        if (mListT != null) {
            for (int i = 0; i < mListT.size(); i++) {
                mListValue.add(convertDate(mListT.get(i).getCallDate()));
            }
        }
        return mListValue;
    }

    /**
     * Returns the day numbers "1" up to the month's length, each equal to its bucket's x index
     * plus one.
     */
    private ArrayList<String> getListCallDateNew(ArrayList<MobileHistoryNew> mList) {
        ArrayList<String> mListValue = new ArrayList<>();
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                mListValue.add(mList.get(i).getDayInMonth());
            }
        }
        return mListValue;
    }

    /**
     * Maps an x position to a label by truncating it to an index into the array given at
     * construction.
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
            // Out-of-range positions, including negatives and the extra ones from the larger label
            // count, print an empty string. For example, 4.7 becomes index 4.
            return (mValues.length > val && val >= 0) ? (mValues[val]) : "";
        }
    }
}
