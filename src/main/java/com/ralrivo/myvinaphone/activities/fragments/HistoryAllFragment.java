/*
 * Shows a billing-cycle summary of a subscriber's usage history as a donut chart plus up to four
 * category rows: calls, SMS, data and value-added services. A load starts from an OTP event, a
 * month change, a calendar change or a direct call to initDataHistoryAll. The shared flag isTraSau
 * picks the prepaid endpoint, which takes a date range, or the postpaid endpoint, which takes a
 * month. Each Retrofit callback sorts the returned records by call type into the category lists,
 * sums their charges into datas and then calls initPieChart to draw. The lists persist between
 * loads, so every event handler empties them before asking for new data.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.CalendarChangeEvent;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryChangeEvent;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryChangeEventLoading;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryChangeLoading;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryChangePhoneNumberEvent;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryOTPChangeEvent;
import com.ralrivo.myvinaphone.activities.interfaces.ShowDialogOTPHistory;
import com.ralrivo.myvinaphone.activities.models.HistoryAllChartData;
import com.ralrivo.myvinaphone.activities.models.PostMobileHistoryModel;
import com.ralrivo.myvinaphone.activities.models.PrepaidMobileHistoryModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileHistoryPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryAllFragment extends BaseFragment{
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    @BindView(R.id.rlCuocGoi)
    RelativeLayout mRlCuocGoi;
    @BindView(R.id.rlSMS)
    RelativeLayout mRlSMS;
    @BindView(R.id.rlData)
    RelativeLayout mRlData;
    @BindView(R.id.rlDichVu)
    RelativeLayout mRlDichVu;
    @BindView(R.id.tvSo1)
    TextView tvSo1;
    @BindView(R.id.tvSo2)
    TextView tvSo2;
    @BindView(R.id.tvSo3)
    TextView tvSo3;
    @BindView(R.id.tvSo4)
    TextView tvSo4;
    @BindView(R.id.tvCuocGoi)
    TextView mTvCuocGoi;
    @BindView(R.id.tvSMS)
    TextView mTvSMS;
    @BindView(R.id.tvData)
    TextView mTvData;
    @BindView(R.id.tvDichVu)
    TextView mTvDichVu;
    @BindView(R.id.tvChuKyCuoc)
    TextView mTvChuKyCuoc;
    @BindView(R.id.tvPrice1)
    TextView mTvPrice1;
    @BindView(R.id.tvPrice2)
    TextView mTvPrice2;
    @BindView(R.id.tvPrice3)
    TextView mTvPrice3;
    @BindView(R.id.tvPrice4)
    TextView mTvPrice4;
    /**
     * Created in onInitData; both request methods dereference it, so they must not run before
     * onInitData.
     */
    APIService apiService;
    EventBus bus;
    /**
     * isTraSau holds the subscriber type read from SharePref "tra_sau": "0" means prepaid, any
     * other non-empty value means postpaid, and an empty value means no request is made.
     */
    private String msisdn, sessionId, mOTP, isTraSau;
    /**
     * Set in setUserVisibleHint; the OTP and phone-number handlers only act while it is true.
     */
    public boolean mIsVisibleToUser = false;
    public boolean isFirstTime = false;
    public boolean isAttached = false;
    HistoryFragment historyFragment;
    ShowDialogOTPHistory showDialogOTPHistoryCallback;
    /**
     * Prepaid "Voice" records; initDataHistoryAll also uses its size as a cache check, and no
     * prepaid request is sent while it holds data.
     */
    ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataPrepaid = new ArrayList<>();
    ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataPrepaidSMS = new ArrayList<>();
    ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataPrepaidData = new ArrayList<>();
    ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataPrepaidVAS = new ArrayList<>();
    /**
     * Postpaid "MOC" (call) records; as with listDataPrepaid, a non-empty list suppresses a new
     * postpaid request in initDataHistoryAll.
     */
    ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listDataPost = new ArrayList<>();
    ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listDataPostSMS = new ArrayList<>();

    /**
     * Chart state that grows on every initPieChart call; only the event handlers empty pieEntries
     * and colors.
     */
    ArrayList<PieEntry> pieEntries = new ArrayList<>();
    ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Per-category aggregates (title, summed charge, record count) built by the callbacks in a
     * fixed order; initPieChart reads prices and counts from it by position.
     */
    ArrayList<HistoryAllChartData> datas = new ArrayList<>();
    /**
     * Every classified charge from the current load; its sum is the denominator for each slice's
     * percentage.
     */
    ArrayList<Float> listFloat = new ArrayList<>();


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            AppVNPT.getInstance().sendEventLog("eLsu_LsuTong");
            mIsVisibleToUser = true;

        } else {
            mIsVisibleToUser = false;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            showDialogOTPHistoryCallback = (ShowDialogOTPHistory) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onFragmentChangeListener");
        }
    }
    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        try {
            historyFragment = (HistoryFragment) getParentFragment();
            bus = EventBus.getDefault();
            if (!bus.isRegistered(this)) bus.register(this); // the view is made again when the pager is rebuilt; the fragment stays registered
            sessionId = SharePref.read("login_session", "");
            msisdn = AppVNPT.API_MSISDN;
            isTraSau = SharePref.read("tra_sau", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_history_all;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryOTPChangeEvent(HistoryOTPChangeEvent event) {
        this.mOTP = event.otpText;
        this.msisdn = event.phoneNumber;
        SharePref.write("otp_history",event.otpText);
        if (mOTP != null) {
            if (!mOTP.equals("")) {
                if (mIsVisibleToUser) {
                    initDataHistoryAll(msisdn, mOTP);
                }
            } else {
                getMainActivity().onBackPressed();
            }

        }
    }

    /**
     * Builds the donut from datas. Each slice's value is price / sum * 100, where sum is the total
     * of listFloat; with calls 3000 and SMS 1000, sum is 4000 and the slices are 75 and 25. The
     * switch reveals the row matching each title and fills it from the fixed positions 0 to 3 of
     * datas.
     */
    private void initPieChart() {
        int[] intColorArray = {

                getResources().getColor(R.color.color_cuoc_goi),
                getResources().getColor(R.color.start_chart_sms_trong_nuoc),
                getResources().getColor(R.color.end_chart_noi_mang_color),
                getResources().getColor(R.color.start_color_header)


        };
        // With percent values on, the chart shows each slice as a share of the total, and
        // PercentFormatter adds the percent sign.
        mPieChart.setUsePercentValues(true);
        mPieChart.clear();
        float sum = sumAllPrice(listFloat);
        if (datas.size() > 0) {

            for (int i = 0; i < datas.size(); i++) {
                // The entry's data object is the index i, and the label is the category title.
                pieEntries.add(new PieEntry((datas.get(i).getPrice() / sum) * 100, datas.get(i).getTitle(), i));
                // The cases cover both the English and the Vietnamese titles. Titles come from
                // string resources, so a title that matches no case still draws a slice but
                // reveals no row.
                switch (datas.get(i).getTitle()) {
                    case "Calls":
                    case "Cuộc gọi":
                        mRlCuocGoi.setVisibility(View.VISIBLE);
                        String price1 = CommonUtils.numberFormat(String.valueOf(datas.get(0).getPrice()));
                        if (price1 != null) {
                            mTvPrice1.setText(String.format(getString(R.string.vnd_unit), price1));
                        }
                        mTvCuocGoi.setText(getMainActivity().getString(R.string.tv_history_cuoc_goi));
                        tvSo1.setText(String.valueOf(datas.get(0).getNumber()));
                        break;
                    case "Message":
                    case "Tin nhắn":
                        mRlSMS.setVisibility(View.VISIBLE);
                        String price2 = CommonUtils.numberFormat(String.valueOf(datas.get(1).getPrice()));
                        if (price2 != null) {
                            mTvPrice2.setText(String.format(getString(R.string.vnd_unit), price2));
                        }
                        mTvSMS.setText(getString(R.string.tv_history_tin_nhan));
                        tvSo2.setText(String.valueOf(datas.get(1).getNumber()));

                        break;
                    case "Data":
                        mRlData.setVisibility(View.VISIBLE);
                        String price3 = CommonUtils.numberFormat(String.valueOf(datas.get(2).getPrice()));
                        if (price3 != null) {
                            mTvPrice3.setText(String.format(getString(R.string.vnd_unit), price3));
                        }
                        mTvData.setText("Data");
                        tvSo3.setText(String.valueOf(datas.get(2).getNumber()));

                        break;
                    case "Dịch vụ":
                    case "Service":
                        mRlDichVu.setVisibility(View.VISIBLE);
                        String price4 = CommonUtils.numberFormat(String.valueOf(datas.get(3).getPrice()));
                        if (price4 != null) {
                            mTvPrice4.setText(String.format(getString(R.string.vnd_unit), price4));
                        }
                        mTvDichVu.setText(getString(R.string.tv_history_vas));
                        tvSo4.setText(String.valueOf(datas.get(3).getNumber()));

                        break;

                    default:
                        break;
                }
            }
        }
        // Four colors are appended per call and cycle over the slices in entry order: calls, SMS,
        // data, VAS.
        for (int c : intColorArray) {
            colors.add(c);
        }



        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());

        mPieChart.setData(data);

        //Customize the Donut Chart
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setTransparentCircleRadius(50f);
        mPieChart.setHoleRadius(50f);
        //Remove the description label on the lower right corner
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDrawSliceText(false);
        mPieChart.setHoleColor(Color.TRANSPARENT);
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.getLegend().setTextColor(Color.WHITE);
        data.setValueTextSize(13);
        data.setValueTextColor(Color.WHITE);

        // Both notify calls make the chart recompute from the replaced data before the redraw and
        // the 1-second animation.
        data.notifyDataChanged();
        mPieChart.notifyDataSetChanged();

        mPieChart.invalidate();
        mPieChart.animateXY(1000, 1000);
        // Loading is hidden here, so a successful response ends the spinner once the chart is
        // drawn.
        hideLoading();

    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        HistoryFragment fragment = ((HistoryFragment) getParentFragment());
        if (fragment != null) {
            if (!fragment.isFirsTimeLoad) {
                fragment.isFirsTimeLoad = true;
            }
        }

        mTvPrice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the parent again on each click; the tap handlers rely on this fragment
                // still being nested in a HistoryFragment.
                HistoryFragment fragment = ((HistoryFragment) getParentFragment());
                fragment.mViewPager.setCurrentItem(1);
            }
        });
        mTvPrice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryFragment fragment = ((HistoryFragment) getParentFragment());
                fragment.mViewPager.setCurrentItem(2);
            }
        });

    }

    /**
     * Refreshes the session and subscriber type from SharePref. The number is taken from the
     * argument, and falls back to "login_msisdn" when the argument is null or empty. Prepaid loads
     * the parent's previous-month date range and postpaid loads the parent's month, each with
     * offset 0. The billing-cycle label is set even when no request is made.
     */
    public void initDataHistoryAll(String phonenumber, String otp) {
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
            if (isTraSau != null && !isTraSau.equals("")) {
                if (isTraSau.equals("0")) {
                    // Skips the request when prepaid calls are already cached, so repeated calls
                    // do not reload the same period.
                    if (listDataPrepaid.size() == 0) {
                        initDataPrePaid(historyFragment.firstDateBeforeMonth, historyFragment.lastDateBeforeMonth, otp, 0, false);
                    }
                } else {
                    if (listDataPost.size() == 0) {
                        initDataPostMobile(historyFragment.beforeMonth, otp, 0);
                    }
                }
            }
            mTvChuKyCuoc.setText(String.format(getString(R.string.tv_chu_ky_history), historyFragment.firstDateBeforeMonthShow, historyFragment.lastDateBeforeMonthShow));
        }
    }

    /**
     * Plain float total; an empty list gives 0.
     */
    public float sumAllPrice(ArrayList<Float> prices) {
        float sum = 0;
        for (float i : prices) {
            sum += i;
        }
        return sum;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryChange(HistoryChangeEvent event) {
        if (listDataPostSMS.size() > 0) {
            listDataPostSMS.clear();
        }

        if (listDataPrepaidSMS.size() > 0) {
            listDataPrepaidSMS.clear();
        }
        if (listDataPost.size() > 0) {
            listDataPost.clear();
        }
        if (listDataPrepaid.size() > 0) {
            listDataPrepaid.clear();
        }

        if (datas.size() > 0) {
            datas.clear();
        }
        if (listFloat.size() > 0) {
            listFloat.clear();
        }
        if (listDataPrepaidData.size() > 0) {
            listDataPrepaidData.clear();
        }
        if (listDataPrepaidVAS.size() > 0) {
            listDataPrepaidVAS.clear();
        }
        if (pieEntries.size() > 0) {
            pieEntries.clear();
        }

        if (colors.size() > 0) {
            colors.clear();
        }

        // Needs the parent cached by onSetupCreateView; without it, nothing loads and the label is
        // left as it was.
        if (historyFragment != null) {
            if (isTraSau != null && !isTraSau.equals("")) {
                if (isTraSau.equals("0")) {
                    if (listDataPrepaid.size() == 0) {
                        initDataPrePaid(historyFragment.firstDateBeforeMonth, historyFragment.lastDateBeforeMonth, mOTP, event.previousMonth, false);
                    }
                } else {
                    if (listDataPost.size() == 0) {
                        initDataPostMobile(historyFragment.beforeMonth, mOTP, event.previousMonth);
                    }
                }
            }
            mTvChuKyCuoc.setText(String.format(getString(R.string.tv_chu_ky_history), historyFragment.firstDateBeforeMonthShow, historyFragment.lastDateBeforeMonthShow));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarChange(CalendarChangeEvent event) {
        if (listDataPostSMS.size() > 0) {
            listDataPostSMS.clear();
        }

        if (listDataPrepaidSMS.size() > 0) {
            listDataPrepaidSMS.clear();
        }
        if (listDataPost.size() > 0) {
            listDataPost.clear();
        }
        if (listDataPrepaid.size() > 0) {
            listDataPrepaid.clear();
        }

        if (datas.size() > 0) {
            datas.clear();
        }
        if (listFloat.size() > 0) {
            listFloat.clear();
        }
        if (listDataPrepaidData.size() > 0) {
            listDataPrepaidData.clear();
        }
        if (listDataPrepaidVAS.size() > 0) {
            listDataPrepaidVAS.clear();
        }
        if (pieEntries.size() > 0) {
            pieEntries.clear();
        }
        if (colors.size() > 0) {
            colors.clear();
        }
        if (isTraSau != null && !isTraSau.equals("")) {
            if (isTraSau.equals("0")) {
                if (listDataPrepaid.size() == 0) {
                    initDataPrePaid(event.firstDate, event.secondDate, mOTP, 0, true);
                }
            }
        }
        mTvChuKyCuoc.setText(String.format(getString(R.string.tv_chu_ky_history), event.firstDate, event.secondDate));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneNumberChange(HistoryChangePhoneNumberEvent event) {
        if (event.phoneNumber != null) {
            msisdn = event.phoneNumber;
        }
        isTraSau = SharePref.read("tra_sau", "");
        if (mIsVisibleToUser) {
            if (listDataPostSMS.size() > 0) {
                listDataPostSMS.clear();
            }
            if (listDataPrepaidSMS.size() > 0) {
                listDataPrepaidSMS.clear();
            }
            if (listDataPost.size() > 0) {
                listDataPost.clear();
            }
            if (listDataPrepaid.size() > 0) {
                listDataPrepaid.clear();
            }

            if (datas.size() > 0) {
                datas.clear();
            }
            if (listFloat.size() > 0) {
                listFloat.clear();
            }
            listDataPrepaidData.clear();
            listDataPrepaidVAS.clear();
            pieEntries.clear();
            colors.clear();

            showDialogOTPHistoryCallback.showDialogOTP(event.phoneNumber,null);

        }
    }

    /**
     * Requests prepaid history for dateStart to datePrevious. Session and number are sent only
     * when non-empty, and the OTP only when non-null and non-empty. previousMonth and
     * changeCaledar decide which loading event the callback posts. sessionId and msisdn must be
     * non-null, because equals is called on them.
     */
    private void initDataPrePaid(String dateStart, String datePrevious, final String otp, int previousMonth, boolean changeCaledar) {
        final MobileHistoryPostModel bodyPrePricePost = new MobileHistoryPostModel();
        if (!sessionId.equals("")) {
            if (sessionId.length() > 0) {
                bodyPrePricePost.setSession(sessionId);
            }
        }
        if (!msisdn.equals("")) {
            if (msisdn.length() > 0) {
                bodyPrePricePost.setMsisdn(msisdn);
            }
        }
        if (otp != null && !otp.equals("")) {
            bodyPrePricePost.setOtp(otp);
        }
        bodyPrePricePost.setStartDate(dateStart);
        bodyPrePricePost.setEndDate(datePrevious);
        if (listDataPrepaid.size() > 0) {
            listDataPrepaid.clear();
        }
        // The spinner is closed on every exit path of the callback, or only when isAdded on the
        // exception and failure paths.
        showLoading();
        apiService.postPrepaidMobileHistory(bodyPrePricePost).enqueue(new Callback<PrepaidMobileHistoryModel>() {
            @Override
            public void onResponse(Call<PrepaidMobileHistoryModel> call, Response<PrepaidMobileHistoryModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode() != null) {
                                // An error code of "0" means success. Any other code shows the
                                // server message and reopens the OTP dialog. A null code skips
                                // both and only hides loading below.
                                if (response.body().getErrorCode().equals("0")) {
                                    ArrayList<Float> callPricePrepaid = new ArrayList<>();
                                    ArrayList<Float> smsPricePrepaid = new ArrayList<>();
                                    ArrayList<Float> dataPricePrepaid = new ArrayList<>();
                                    ArrayList<Float> vasPricePrepaid = new ArrayList<>();
                                    if (response.body().getResult().size() > 0) {
                                        // Replaces the contents of the static
                                        // Constants.historyFreePaid list with this result before
                                        // the chart lists are filled.
                                        Constants.historyFreePaid.clear();
                                        Constants.historyFreePaid.addAll(response.body().getResult());
                                        EventBus bus = EventBus.getDefault();
                                        // A calendar load posts the date range, and a month load
                                        // posts the month offset, so listeners can tell the two
                                        // apart.
                                        if (changeCaledar) {
                                            bus.post(new HistoryChangeEventLoading(dateStart, datePrevious));
                                        } else {
                                            bus.post(new HistoryChangeLoading(previousMonth));
                                        }

                                        for (int i = 0; i < response.body().getResult().size(); i++) {
                                            // Records with a null call type, or with a type other
                                            // than Voice, SMS, GPRS or VAS, are left out of both
                                            // the lists and the total. A charge that is not a
                                            // valid float throws NumberFormatException, which the
                                            // outer catch handles by only hiding loading.
                                            if (response.body().getResult().get(i).getCallType() != null) {
                                                if (response.body().getResult().get(i).getCallType().equals("Voice")) {
                                                    listDataPrepaid.add(response.body().getResult().get(i));

                                                    listFloat.add(Float.parseFloat(response.body().getResult().get(i).getCharge()));
                                                    callPricePrepaid.add(Float.parseFloat(response.body().getResult().get(i).getCharge()));


                                                } else if (response.body().getResult().get(i).getCallType().equals("SMS")) {
                                                    listDataPrepaidSMS.add(response.body().getResult().get(i));
                                                    smsPricePrepaid.add(Float.parseFloat(response.body().getResult().get(i).getCharge()));
                                                    listFloat.add(Float.parseFloat(response.body().getResult().get(i).getCharge()));

                                                } else if (response.body().getResult().get(i).getCallType().equals("GPRS")) {
                                                    listDataPrepaidData.add(response.body().getResult().get(i));
                                                    dataPricePrepaid.add(Float.parseFloat(response.body().getResult().get(i).getCharge()));
                                                    listFloat.add(Float.parseFloat(response.body().getResult().get(i).getCharge()));

                                                } else if (response.body().getResult().get(i).getCallType().equals("VAS")) {
                                                    listDataPrepaidVAS.add(response.body().getResult().get(i));
                                                    vasPricePrepaid.add(Float.parseFloat(response.body().getResult().get(i).getCharge()));
                                                    listFloat.add(Float.parseFloat(response.body().getResult().get(i).getCharge()));
                                                }
                                            }
                                        }
                                        // Exactly four entries are added, in the order calls, SMS,
                                        // data, VAS, because initPieChart reads positions 0 to 3.
                                        // A category with no records gets price 0 and count 0.
                                        if (listDataPrepaid.size() > 0) {
                                            datas.add(new HistoryAllChartData(getString(R.string.tv_cuoc_goi), sumAllPrice(callPricePrepaid), listDataPrepaid.size()));
                                        } else {
                                            datas.add(new HistoryAllChartData(getString(R.string.tv_cuoc_goi), (float) 0, listDataPrepaid.size()));
                                        }

                                        if (listDataPrepaidSMS.size() > 0) {
                                            datas.add(new HistoryAllChartData(getString(R.string.tv_history_tin_nhan), sumAllPrice(smsPricePrepaid), listDataPrepaidSMS.size()));
                                        } else {
                                            datas.add(new HistoryAllChartData(getString(R.string.tv_history_tin_nhan), (float) 0, listDataPrepaidSMS.size()));
                                        }

                                        // In prepaid mode isTraSau is "0", so this summed branch
                                        // runs even for an empty list. sumAllPrice of an empty
                                        // list gives 0, so the result matches the else branch.
                                        if (listDataPrepaidData.size() > 0 || isTraSau.equals("0")) {
                                            datas.add(new HistoryAllChartData(getString(R.string.tv_history_data), sumAllPrice(dataPricePrepaid), listDataPrepaidData.size()));
                                        } else {
                                            datas.add(new HistoryAllChartData(getString(R.string.tv_history_data), (float) 0, listDataPrepaidData.size()));
                                        }

                                        if (listDataPrepaidVAS.size() > 0 || isTraSau.equals("0")) {
                                            datas.add(new HistoryAllChartData(getString(R.string.tv_history_vas), sumAllPrice(vasPricePrepaid), listDataPrepaidVAS.size()));
                                        } else {
                                            datas.add(new HistoryAllChartData(getString(R.string.tv_history_vas), (float) 0, listDataPrepaidVAS.size()));
                                        }
                                        initPieChart();


                                    } else {
                                        // An empty result clears the chart, tells the user nothing
                                        // was found and resets the call, SMS and data labels and
                                        // prices to "0".
                                        hideLoading();
                                        mPieChart.clear();
                                        if (isAdded()) {
                                            showToast(getString(R.string.tv_no_data_hisoty_found));
                                        }
                                        mTvSMS.setText(String.format(getString(R.string.tv_history_tin_nhan_all), "0"));
                                        mTvCuocGoi.setText(String.format(getString(R.string.tv_history_cuoc_goi_all), "0"));
                                        mTvData.setText(String.format(getString(R.string.tv_history_data_all), "0"));
                                        mTvPrice1.setText(String.format(getString(R.string.vnd_unit), "0"));
                                        mTvPrice2.setText(String.format(getString(R.string.vnd_unit), "0"));
                                        mTvPrice3.setText(String.format(getString(R.string.vnd_unit), "0"));
                                    }


                                } else {
                                    hideLoading();
                                    if (isAdded()) {
                                        showToast(response.body().getMessage());
                                    }
                                    showDialogOTPHistoryCallback.showDialogOTP(null,msisdn);



                                }
                            }
                        }

                        // Reached after every successful HTTP response, so loading also closes
                        // when the error code is null.
                        hideLoading();
                    } else {
                        // A non-2xx response shows a system-error toast and reopens the OTP dialog
                        // for the current number.
                        if (isAdded()) {
                            hideLoading();
                            showToast(getString(R.string.tv_loi_he_thong_android));
                        }
                        showDialogOTPHistoryCallback.showDialogOTP(null,msisdn);

                    }
                } catch (Exception e) {
                    if (isAdded()) {
                        hideLoading();
                    }
                }


            }

            @Override
            public void onFailure(Call<PrepaidMobileHistoryModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                    hideLoading();
                }
            }
        });

    }

    /**
     * Requests postpaid history for one month, identified by beforeMonth. The body rules match the
     * prepaid request, but no date range is sent, and the callback always posts
     * HistoryChangeLoading.
     */
    private void initDataPostMobile(String beforeMonth, final String otp, int previousMonth) {
        final MobileHistoryPostModel bodyPrePricePost = new MobileHistoryPostModel();
        if (!sessionId.equals("")) {
            if (sessionId.length() > 0) {
                bodyPrePricePost.setSession(sessionId);
            }
        }
        if (!msisdn.equals("")) {
            if (msisdn.length() > 0) {
                bodyPrePricePost.setMsisdn(msisdn);
            }
        }
        bodyPrePricePost.setMonth(beforeMonth);
        if (listDataPost.size() > 0) {
            listDataPost.clear();
        }
        if (otp != null && !otp.equals("")) {
            bodyPrePricePost.setOtp(otp);
        }
        showLoading();
        apiService.postPostMobileHistory(bodyPrePricePost).enqueue(new Callback<PostMobileHistoryModel>() {
            @Override
            public void onResponse(Call<PostMobileHistoryModel> call, Response<PostMobileHistoryModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("0")) {
                                    ArrayList<Float> callPricePostPaid = new ArrayList<>();
                                    ArrayList<Float> smsPricePostPaid = new ArrayList<>();
                                    if (response.body().getResult().size() > 0) {
                                        Constants.historyPostPaid.clear();
                                        // Replaces the contents of the static
                                        // Constants.historyPostPaid list with this result.
                                        Constants.historyPostPaid.addAll(response.body().getResult());
                                        EventBus.getDefault().post(new HistoryChangeLoading(previousMonth));
                                        for (int i = 0; i < response.body().getResult().size(); i++) {
                                            if (response.body().getResult().get(i).getCallType() != null) {
                                                // Only "MOC" records count as calls and "SMO"
                                                // records as SMS; other types are dropped from the
                                                // chart and from the total.
                                                if (response.body().getResult().get(i).getCallType().equals("MOC")) {
                                                    listDataPost.add(response.body().getResult().get(i));
                                                    listFloat.add(Float.parseFloat(response.body().getResult().get(i).getCharge()));
                                                    callPricePostPaid.add(Float.parseFloat(response.body().getResult().get(i).getCharge()));
                                                } else if (response.body().getResult().get(i).getCallType().equals("SMO")) {
                                                    listDataPostSMS.add(response.body().getResult().get(i));
                                                    listFloat.add(Float.parseFloat(response.body().getResult().get(i).getCharge()));
                                                    smsPricePostPaid.add(Float.parseFloat(response.body().getResult().get(i).getCharge()));
                                                }
                                            }

                                        }
                                        // Only two entries are added, calls then SMS, so
                                        // initPieChart can show only the first two rows in
                                        // postpaid mode.
                                        if (listDataPost.size() > 0) {
                                            datas.add(new HistoryAllChartData(getString(R.string.tv_cuoc_goi), sumAllPrice(callPricePostPaid), listDataPost.size()));

                                        } else {
                                            datas.add(new HistoryAllChartData(getString(R.string.tv_cuoc_goi), (float) 0, listDataPost.size()));
                                        }

                                        if (listDataPostSMS.size() > 0) {
                                            datas.add(new HistoryAllChartData(getString(R.string.tv_history_tin_nhan), sumAllPrice(smsPricePostPaid), listDataPostSMS.size()));
                                        } else {
                                            datas.add(new HistoryAllChartData(getString(R.string.tv_history_tin_nhan), (float) 0, listDataPostSMS.size()));
                                        }
                                        initPieChart();


                                    } else {
                                        // Unlike the prepaid path, an empty postpaid result leaves
                                        // the row labels and prices unchanged.
                                        hideLoading();
                                        mPieChart.clear();
                                        if (isAdded()) {
                                            showToast(getString(R.string.tv_no_data_hisoty_found));
                                        }

                                    }
                                } else {
                                    // A non-zero error code shows the server message, reopens the
                                    // OTP dialog for the current number and hides loading.
                                    if (isAdded()) {
                                        showToast(response.body().getMessage());
                                    }
                                    showDialogOTPHistoryCallback.showDialogOTP(null,msisdn);

                                    hideLoading();


                                }
                            }
                        }
                        hideLoading();
                    } else {
                        if (isAdded()) {
                            showToast(getString(R.string.tv_loi_he_thong_android));
                        }
                        showDialogOTPHistoryCallback.showDialogOTP(null,msisdn);

                        hideLoading();
                    }
                } catch (Exception e) {
                    // Parse errors and other exceptions in the callback only hide the spinner, and
                    // only while the fragment is added.
                    if (isAdded()) {
                        hideLoading();
                    }
                }


            }

            @Override
            public void onFailure(Call<PostMobileHistoryModel> call, Throwable t) {

                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                    hideLoading();
                }
            }
        });

    }


}
