/*
 * Shows the SMS page of a call-history pager. It takes the cached records in
 * Constants.historyFreePaid or Constants.historyPostPaid, keeps only the message entries, and
 * shows their count and total charge. It also plots the charges on a line chart and posts a
 * HistoryAllChangeSMSEvent with the totals. Loads start when the page becomes visible, when an OTP
 * event arrives, or when the period changes through EventBus events. A phone-number change only
 * empties the lists. The field lists are the shared state: a load runs only while the list for the
 * account type is empty, so every event that needs fresh data clears them first.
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
import com.ralrivo.myvinaphone.activities.eventbus.HistoryAllChangeSMSEvent;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The parent fragment must be a HistoryFragment that also implements ShowDialogOTPHistory.
 * Otherwise the casts in onAttach and onSetupCreateView throw.
 */
public class HistoryTinNhan extends BaseFragment {

    @BindView(R.id.tvChuKyCuoc)
    TextView mTvChuKyCuoc;

    @BindView(R.id.lineChart)
    LineChart mLineChart;

    @BindView(R.id.tvChiTiet)
    TextView mTvChiTietNumber;

    @BindView(R.id.tvChiTietSumPrice)
    TextView mTvSumPrice;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    APIService apiService;
    HistoryCuocGoiAdapter mAdapter;
    /**
     * Prepaid SMS records for the shown period. The list is filled and cleared in place and never
     * replaced, because the same instance was handed to the adapter in initRecyclerView.
     */
    ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataPrepaid = new ArrayList<>();
    /**
     * Points with charges merged by call date. Only the custom-range path fills this
     * (isLoadOldVersion true), and setData reads it.
     */
    ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listDataPrepaidForChart = new ArrayList<>();
    /**
     * One entry per day of the month, holding that day's summed charge as a string. This is
     * setData's first choice of series.
     */
    ArrayList<MobileHistoryNew> listObservable = new ArrayList<>();
    /**
     * Read by setData as the fallback series when listObservable is empty; in the code here it is
     * only ever cleared.
     */
    ArrayList<MobileHistoryListObservable> listObservableNew = new ArrayList<>();
    /**
     * Postpaid message records for the shown period. Like the prepaid list, it is updated in place
     * and shared with the adapter.
     */
    ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listDataPost = new ArrayList<>();
    private String sessionId;
    private String msisdn;
    /**
     * Account type read from the "tra_sau" preference. "0" selects the prepaid path, any other
     * non-empty value selects postpaid, and null or empty loads nothing.
     */
    private String isTraSau;
    /**
     * Last OTP received, mirrored into the "otp_history" preference so it survives the fragment.
     */
    private String mOTP;
    /**
     * True while this pager page is shown. It decides whether an OTP event reloads data at once.
     */
    private boolean isPageVisible = false;
    private boolean isFirstTime = false;
    EventBus bus;
    /**
     * Parent fragment that supplies the period fields (beforeMonth and the first and last dates).
     * It stays null until onSetupCreateView, and initDataHistoryTinNhan checks for null because of
     * that.
     */
    HistoryFragment historyFragment;
    ShowDialogOTPHistory showDialogOTPHistoryCallback;

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        // The chart is styled before any data arrives, so setData only has to add the dataset and
        // the axis labels.
        initLineChart();
        // Assigned here, after the view exists, so a visibility callback that comes earlier finds
        // it null and skips loading.
        historyFragment = (HistoryFragment) getParentFragment();
        bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) bus.register(this); // the view is made again when the pager is rebuilt; the fragment stays registered
        try {
            // These reads give the session, account type and OTP an initial value. An exception is
            // printed and the fields keep their previous values.
            sessionId = SharePref.read("login_session", "");
            isTraSau = SharePref.read("tra_sau", "");
            mOTP = SharePref.read("otp_history", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter is created after the lists exist but before any load, so
        // notifyDataSetChanged in the load methods always has a target.
        initRecyclerView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast target is the parent fragment, not the activity. A parent that does not
            // implement the interface raises a ClassCastException with a message attached.
            showDialogOTPHistoryCallback = ((ShowDialogOTPHistory) getParentFragment());
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onFragmentChangeListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in onSetupCreateView. Unregistering only here keeps the
        // fragment subscribed across view rebuilds until the fragment itself is destroyed.
        bus.unregister(this);
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_history_cuoc_goi;
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Runs on the main thread because it may touch views through initDataHistoryTinNhan or
     * navigate back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onHistoryOTPChangeEvent(HistoryOTPChangeEvent event) {
        this.mOTP = event.otpText;
        this.msisdn = event.phoneNumber;
        // Stored before the checks, so an empty OTP is persisted as well.
        SharePref.write("otp_history", event.otpText);
        // A null OTP changes nothing else. An empty OTP leaves the screen through a back press. A
        // non-empty OTP reloads data only while this page is visible; otherwise the load waits for
        // the next setUserVisibleHint.
        if (mOTP != null) {
            if (!mOTP.equals("")) {
                if (isPageVisible) {
                    isFirstTime = false;
                    initDataHistoryTinNhan(msisdn, mOTP);

                }

            } else {
                getMainActivity().onBackPressed();
            }
        }

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible a log event is sent and a load is tried. The load is
        // skipped when the list for the account type already holds data.
        if (isVisibleToUser) {
            AppVNPT.getInstance().sendEventLog("eLsu_LsuSms");
            isPageVisible = true;
            isFirstTime = true;

            initDataHistoryTinNhan(msisdn, mOTP);
        } else {
            isPageVisible = false;
        }
    }

    @Override
    protected void onInitData() {
        // The API service is set up in this init step; it is not needed for loading, which reads
        // only the cached lists.
        apiService = APIUtils.getSOService();

    }

    /**
     * Resolves the number and account type, then fills the lists for the parent's current period.
     * The number falls back to the "login_msisdn" preference when the argument is null or empty.
     * Nothing loads while historyFragment is null or isTraSau is empty.
     */
    private void initDataHistoryTinNhan(String number, String otp) {

        try {
            sessionId = SharePref.read("login_session", "");

            if (number != null) {
                if (!number.equals("")) {
                    msisdn = number;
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
            if (isTraSau != null && !isTraSau.equals("")) {
                if (isTraSau.equals("0")) {
                    // The empty-list check is what stops reloads on repeat visits. Data already
                    // shown stays until an event clears the lists.
                    if (listDataPrepaid.size() == 0)
                        initDataPrePaid(historyFragment.firstDateBeforeMonth, historyFragment.lastDateBeforeMonth, mOTP, historyFragment.beforeMonth, false);
                } else {
                    if (listDataPost.size() == 0)
                        initDataPostMobile(historyFragment.beforeMonth, otp);
                }
            }
            // The period label is refreshed even when no load ran, using the parent's display
            // dates.
            mTvChuKyCuoc.setText(String.format(getString(R.string.tv_chu_ky_history), historyFragment.firstDateBeforeMonthShow, historyFragment.lastDateBeforeMonthShow));
        }
    }

    private void initRecyclerView() {
        // Both field lists are passed, and the lists are only ever updated in place. Each load or
        // clear then calls notifyDataSetChanged.
        mAdapter = new HistoryCuocGoiAdapter(getMainActivity(), listDataPrepaid, listDataPost, 2);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off, so the list scrolls with its enclosing container instead of on
        // its own.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Appends the prepaid records whose call type is "SMS" and updates the count, total and chart.
     * It never clears the list itself; callers clear it or check that it is empty first. A charge
     * that Float.parseFloat cannot read throws out of this method.
     */
    private void initDataPrePaid(String firstDateBeforeMonth, String lastDateBeforeMonth, String otp, String beforeMonth, boolean isLoadOldVersion) {
        // An empty cache goes to the else branch, which resets the lists, adapter and labels to
        // zero and shows a no-data toast.
        if (Constants.historyFreePaid.size() > 0) {
            ArrayList<Float> listPrice = new ArrayList<>();
            for (int i = 0; i < Constants.historyFreePaid.size(); i++) {
                if (Constants.historyFreePaid.get(i).getCallType() != null) {
                    if (Constants.historyFreePaid.get(i).getCallType().equals("SMS")) {
                        listDataPrepaid.add(Constants.historyFreePaid.get(i));
                        listPrice.add(Float.parseFloat(Constants.historyFreePaid.get(i).getCharge()));
                    }

                }
            }


            // View updates and the summary event happen only while the fragment is attached. The
            // list is still filled when detached.
            if (isAdded()) {
                if (listDataPrepaid.size() > 0) {
                    mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_tin_nhan_number), String.valueOf(listDataPrepaid.size())));
                } else {
                    mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_tin_nhan_number), "0"));
                }

                String sumPrice = CommonUtils.numberFormat(String.valueOf(sumAllPrice(listPrice)));
                if (sumPrice != null) {
                    mTvSumPrice.setText(String.format(getString(R.string.vnd_unit), sumPrice));
                }
                if (listDataPrepaid.size() > 0) {
                    // The summary event is posted only when at least one SMS record was found, with
                    // the total from sumAllPrice.
                    EventBus.getDefault().post(new HistoryAllChangeSMSEvent(sumAllPrice(listPrice), getString(R.string.tv_tin_nhan), listDataPrepaid.size()));
                }
                // Custom ranges merge charges by call date. The normal monthly view spreads
                // charges over one bucket per day of beforeMonth.
                if (isLoadOldVersion) {
                    listDataPrepaidForChart.addAll(initDataForChartOld(listDataPrepaid));
                } else {
                    listObservable.addAll(initDataForChart(listDataPrepaid, beforeMonth));
                }
                // A line needs at least two records. With zero or one, the chart is cleared and
                // left empty.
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

            }
        } else {
            // Both lists are emptied here, and the counter and total are set to "0", so the screen
            // holds no stale period.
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
            mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_tin_nhan_number), "0"));

        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The postpaid counterpart of initDataPrePaid. It keeps records with call type "SMO" and
     * always charts one bucket per day of the month given by myPara.
     */
    private void initDataPostMobile(String myPara, String otp) {
        if (Constants.historyPostPaid.size() > 0) {
            ArrayList<Float> listPrice = new ArrayList<>();
            for (int i = 0; i < Constants.historyPostPaid.size(); i++) {
                if (Constants.historyPostPaid.get(i).getCallType() != null) {
                    if (Constants.historyPostPaid.get(i).getCallType().equals("SMO")) {
                        listDataPost.add(Constants.historyPostPaid.get(i));
                        listPrice.add(Float.parseFloat(Constants.historyPostPaid.get(i).getCharge()));
                    }

                }
            }

            if (isAdded()) {
                if (listDataPost.size() > 0) {
                    mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_tin_nhan_number), String.valueOf(listDataPost.size())));
                } else {
                    mTvChiTietNumber.setText(String.format(getString(R.string.tv_chi_tiet_tin_nhan_number), "0"));
                }

                String sumPrice = CommonUtils.numberFormat(String.valueOf(sumAllPrice(listPrice)));
                if (sumPrice != null) {
                    mTvSumPrice.setText(String.format(getString(R.string.vnd_unit), sumPrice));
                }
                if (listDataPost.size() > 0) {
                    EventBus.getDefault().post(new HistoryAllChangeSMSEvent(sumAllPrice(listPrice), getString(R.string.tv_tin_nhan), listDataPost.size()));
                }

                // Buckets are added even for an empty list, giving a zero-valued day for each day
                // of the month. They are drawn only when more than one record exists.
                listObservable.addAll(initDataForChartPost(listDataPost, myPara));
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
            // When the postpaid cache is empty, the lists and labels are left as they were; only
            // the chart is cleared and a toast is shown.
            hideLoading();
            mLineChart.clear();
            showToast(getString(R.string.tv_no_data_hisoty_found));
        }
        mAdapter.notifyDataSetChanged();



    }

    private void postSendOTP(String phoneNumber) {
        SendOTPPostModel sendOTPPostModel = new SendOTPPostModel();
        sendOTPPostModel.setMsisdn(phoneNumber);
        if (isTraSau != null && !isTraSau.equals("")) {
            if (isTraSau.equals("0")) {
                sendOTPPostModel.setOtpService("mobile_prepaid_hist_detail");
            } else {
                sendOTPPostModel.setOtpService("mobile_post_hist_detail");
            }
        }

        apiService.postSendOTP(sendOTPPostModel).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (isAdded()) {
                                showToast(response.body().getMessage());
                            }


                            mOTP = "";
                        }
                    } else {
                        if (isAdded()) {
                            showToast(response.body().getMessage());
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }

        });
    }

    Flowable<List<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel>> getHistoryPrePaid(ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataPrepaid) {
        return Flowable.fromCallable(() -> listDataPrepaid);
    }

    /**
     * Builds a zero-filled bucket for each day of the month, then adds each record's charge to the
     * bucket whose day matches the first two characters of its call date.
     */
    public ArrayList<MobileHistoryNew> initDataForChart(ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> list, String beforeMonth) {
        ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> observableData = new ArrayList<>();
        ArrayList<MobileHistoryNew> petObservable = new ArrayList<>();
        if (list.size() > 0) {
            observableData.addAll(list);
        }

        // The month and year are cut from beforeMonth by position, and the one-based month is
        // reduced by one for the zero-based month of numberOfDaysInMonth. A non-numeric piece throws
        // NumberFormatException.
        int totalDate = numberOfDaysInMonth(Integer.parseInt(CommonUtils.mySubString(beforeMonth, 0, 2)) - 1
                , Integer.parseInt(CommonUtils.mySubString(beforeMonth, 2, 5)));
        // Bucket k holds day k+1, so day 31 exists only in months that have it.
        int runDate;
        for (runDate = 1; runDate <= totalDate; runDate++) {
            petObservable.add(new MobileHistoryNew(String.valueOf(runDate), "0"));
        }

        for (int i = 0; i < observableData.size(); i++) {
            for (int j = 0; j < totalDate; j++) {
                // A record whose day has no bucket, such as day 31 in a 30-day month, adds to
                // nothing. A non-numeric day throws NumberFormatException.
                int date = Integer.parseInt(CommonUtils.mySubString(observableData.get(i).getCallDate(), 0, 2));
                if (date == Integer.parseInt(petObservable.get(j).getDayInMonth())) {
                    // Sums are stored through Double.toString. For example, records of 300 and 200
                    // on day 05 leave bucket index 4 holding "500.0", which setData later parses
                    // as a float.
                    Double sum = Double.parseDouble(observableData.get(i).getCharge())
                            + Double.parseDouble(petObservable.get(j).getCharge());
                    petObservable.get(j).setCharge(String.valueOf(sum));
                }
            }
        }
        return petObservable;
    }

    /**
     * Copies each record into a chart model, then merges entries whose call dates give the same
     * convertDate result, keeping the first occurrence and adding later charges to it. The merged
     * objects are the copies, so the source list's charges stay unchanged.
     */
    public ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> initDataForChartOld(ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> list) {
        ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> listNew = new ArrayList<>();
        ArrayList<PrepaidMobileHistoryChartModel.PrepaidMobileHistoryListChartModel> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            temp.add(new PrepaidMobileHistoryChartModel().new PrepaidMobileHistoryListChartModel(list.get(i).getbSubs(), list.get(i).getCallDate(), list.get(i).getCallType(), list.get(i).getDuration(), list.get(i).getCharge()));
        }
        //Có ít nhất 2 phần tử trong list thì mới chạy xử lý
        if (temp.size() >= 2) {
            for (int i = 0; i < temp.size(); i++) {
                listNew.add(temp.get(i));
                for (int j = i + 1; j < temp.size(); j++) {
                    // listNew.get(i) and temp.get(i) are the same object, because each pass of i
                    // appends temp.get(i) before later duplicates are removed from temp.
                    if (convertDate(listNew.get(i).getCallDate()).equals(convertDate(temp.get(j).getCallDate()))) {
                        float total = Float.parseFloat(listNew.get(i).getCharge()) + Float.parseFloat(temp.get(j).getCharge());
                        listNew.get(i).setCharge(String.valueOf(total));
                        //Xóa phần tử này (mục đích là tránh số lần cộng bị trùng)
                        temp.remove(j);
                        //Giảm lại index (do temp.remove(j) làm cho index tăng lên)
                        j--;
                    }
                }
            }
        }
        return listNew;
    }

    /**
     * Identical to initDataForChart but takes postpaid records. The month and year come from
     * paramDate by the same positions.
     */
    public ArrayList<MobileHistoryNew> initDataForChartPost(ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> list, String paramDate) {
        ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> observableData = new ArrayList<>();
        ArrayList<MobileHistoryNew> petObservable = new ArrayList<>();
        if (list.size() > 0) {
            observableData.addAll(list);
        }

        // The one-based month from paramDate becomes zero-based for GregorianCalendar, as in the
        // prepaid version.
        int totalDate = numberOfDaysInMonth(Integer.parseInt(CommonUtils.mySubString(paramDate, 0, 2)) - 1
                , Integer.parseInt(CommonUtils.mySubString(paramDate, 2, 5)));
        for (int runDate = 1; runDate <= totalDate; runDate++) {
            petObservable.add(new MobileHistoryNew(String.valueOf(runDate), "0"));
        }

        for (int i = 0; i < observableData.size(); i++) {
            for (int j = 0; j < totalDate; j++) {
                int date = Integer.parseInt(CommonUtils.mySubString(observableData.get(i).getCallDate(), 0, 2));
                if (date == Integer.parseInt(petObservable.get(j).getDayInMonth())) {
                    Double sum = Double.parseDouble(observableData.get(i).getCharge())
                            + Double.parseDouble(petObservable.get(j).getCharge());
                    petObservable.get(j).setCharge(String.valueOf(sum));
                }
            }
        }
        return petObservable;
    }

    /**
     * month is zero-based, as GregorianCalendar expects. For example, month 1 gives 29 in a leap
     * year and 28 otherwise, and month 0 gives 31.
     */
    public static int numberOfDaysInMonth(int month, int year) {
        Calendar monthStart = new GregorianCalendar(year, month, 1);
        return monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * A null element would throw on unboxing; an empty list gives 0.
     */
    public float sumAllPrice(ArrayList<Float> listSumCuocGoi) {
        float s = 0;
        // Fractional parts are kept: charges 1500.7 and 200.6 give 1701.3.
        for (Float aFloat : listSumCuocGoi) s += aFloat;

        return s;
    }

    /**
     * Runs when the parent's period changes. Every list is cleared first so the empty-list checks
     * below let the reload run for the new period.
     */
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
            if (isTraSau != null && !isTraSau.equals("")) {
                if (isTraSau.equals("0")) {
                    if (listDataPrepaid.size() == 0)
                        initDataPrePaid(historyFragment.firstDateBeforeMonth, historyFragment.lastDateBeforeMonth, mOTP, historyFragment.beforeMonth, false);
                } else {
                    if (listDataPost.size() == 0)
                        initDataPostMobile(historyFragment.beforeMonth, mOTP);
                }
            }
            mTvChuKyCuoc.setText(String.format(getString(R.string.tv_chu_ky_history), historyFragment.firstDateBeforeMonthShow, historyFragment.lastDateBeforeMonthShow));
        }
    }

    /**
     * Handles a custom date range from the event. Only prepaid accounts reload here, with
     * isLoadOldVersion true, so points are merged by call date rather than per day. For postpaid
     * accounts the lists are only cleared.
     */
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
        if (isTraSau != null && !isTraSau.equals("")) {
            if (isTraSau.equals("0")) {
                if (listDataPrepaid.size() == 0)
                    initDataPrePaid(event.firstDate, event.secondDate, mOTP, getPreviousMonth(1), true);
            }
        }

        // The label shows the event's two dates directly, not the parent's display dates.
        mTvChuKyCuoc.setText(String.format(getString(R.string.tv_chu_ky_history), event.firstDate, event.secondDate));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneNumberChange(HistoryChangePhoneNumberEvent event) {
        if (event.phoneNumber != null) {
            msisdn = event.phoneNumber;
        }
        // The account type is reread because the new number may be prepaid or postpaid.
        isTraSau = SharePref.read("tra_sau", "");
        // The lists are cleared whether or not this page is visible, and nothing is reloaded here.
        // Because the lists are then empty, the next initDataHistoryTinNhan call loads data for
        // the new number.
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
        // The adapter is told now, so the list shows empty until the next load.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Maps an x position to a label by index, giving the axis day numbers or dates in place of
     * 0-based positions.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            // "value" represents the position of the label on the axis (x or y)
            int intVal = (int) value;
            // The value is truncated, so 3.7 shows mValues[3]. Positions below zero or past the
            // array give an empty label rather than an exception.
            if ((mValues.length > intVal) && (intVal >= 0)) return mValues[intVal];
            else return "";
        }
    }


    private void initLineChart() {
        // Fixed offsets in pixels for left, top, right and bottom. setData later adds extra left,
        // right and bottom offsets.
        mLineChart.setViewPortOffsets(30, 15, 40, 15);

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
        // Taps up to 300 dp from a point still highlight it.
        mLineChart.setMaxHighlightDistance(300);

        XAxis x = mLineChart.getXAxis();

        x.setEnabled(true);
        x.setDrawAxisLine(false);
        x.setTextColor(Color.WHITE);
        x.setLabelRotationAngle(30f);
        x.setAxisLineColor(Color.WHITE);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setTextColor(Color.WHITE);
        // Left-axis labels sit inside the plot. setSpaceBottom keeps 20 percent of the axis range
        // free below the lowest value.
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceBottom(20f);
        leftAxis.setAxisLineColor(Color.WHITE);

        YAxis rightAxis = mLineChart.getAxisRight();
        // Only the left axis is used, so the right one is turned off to avoid a duplicate scale.
        rightAxis.setEnabled(false);

        mLineChart.getLegend().setEnabled(false);

        // draw points over time
        mLineChart.animateY(2000);

        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
    }

    /**
     * Converts the chosen series into entries whose x is the list index. It then either swaps the
     * values into the existing dataset or builds a new styled dataset with axis labels. Callers
     * clear the chart first.
     */
    private void setData() {
        ArrayList<Entry> values = new ArrayList<>();


        // listObservable takes priority; listObservableNew is used only when it is empty.
        if (listObservable.size() > 0) {
            for (int i = 0; i < listObservable.size(); i++) {

                float val = Float.parseFloat(listObservable.get(i).getCharge());
                values.add(new Entry(i, val));
            }
        } else {
            if (listObservableNew.size() > 0) {
                for (int i = 0; i < listObservableNew.size(); i++) {

                    float val = Float.parseFloat(listObservableNew.get(i).getCharge());
                    values.add(new Entry(i, val));
                }
            }
        }


        // These entries are appended after any entries from the lists above, using indexes that
        // restart at 0.
        if (listDataPrepaidForChart.size() > 0) {
            for (int i = 0; i < listDataPrepaidForChart.size(); i++) {

                float val = Float.parseFloat(listDataPrepaidForChart.get(i).getCharge());
                values.add(new Entry(i, val));
            }
        }

        LineDataSet set1;
        // The reuse branch replaces only the values. Axis formatter, label count and offsets stay
        // as set when the dataset was first built.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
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
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill is drawn down to y = -10 instead of the line's own baseline.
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
            if (listObservable.size() > 0) {
                // Day-number labels line up with the entry indexes built above, so position i
                // shows bucket i's day.
                xAxis.setValueFormatter(new MyXAxisValueFormatter(getListCallDate(listObservable).toArray(new String[getListCallDate(listObservable).size()])));
                // Label count is the number of points plus two. The axis may still show fewer
                // labels if they do not fit.
                xAxis.setLabelCount(listObservable.size() + 2);
            }

            if (listObservableNew.size() > 0) {
                xAxis.setValueFormatter(new MyXAxisValueFormatter(getListCallDateNew(listObservableNew).toArray(new String[getListCallDateNew(listObservableNew).size()])));
                xAxis.setLabelCount(listObservableNew.size() + 2);
            }

            if (listDataPrepaidForChart.size() > 0) {
                String[] labels = new String[listDataPrepaidForChart.size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = convertDate(listDataPrepaidForChart.get(i).getCallDate());
                }
                xAxis.setValueFormatter(new MyXAxisValueFormatter(labels));
                xAxis.setLabelCount(listDataPrepaidForChart.size() + 2);
            }
            // Granularity 1 keeps labels on whole positions, which MyXAxisValueFormatter turns
            // directly into array indexes.
            xAxis.setGranularity(1);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
            mLineChart.notifyDataSetChanged();
            mLineChart.invalidate();

        }
    }

    /**
     * Returns each bucket's day number as an x-axis label; a null list gives an empty result.
     */
    private ArrayList<String> getListCallDate(ArrayList<MobileHistoryNew> list) {

        ArrayList<String> listDate = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String date = list.get(i).getDayInMonth();
                listDate.add(date);
            }
        }

        return listDate;
    }

    /**
     * Formats each call date through convertDate for the fallback series; a null list gives an
     * empty result.
     */
    private ArrayList<String> getListCallDateNew(ArrayList<MobileHistoryListObservable> list) {
        ArrayList<String> listDate = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String date = convertDate(list.get(i).getCallDate());
                listDate.add(date);
            }
        }

        return listDate;
    }

}
