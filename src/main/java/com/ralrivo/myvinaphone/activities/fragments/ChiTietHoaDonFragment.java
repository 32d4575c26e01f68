/*
 * Shows one invoice fetched by bill code and province id read from the fragment arguments.
 * onInitData builds both lists, reads the arguments and calls checkInvoiceData only when both
 * values are non-empty. Its callback sums each invoice line's charge and adds 10% VAT, then fills
 * the price views and the first list. Mobile lines, if any, fill the second list and their last
 * value is shown separately; otherwise that section is hidden. The adapters share mListData and
 * mListData2, so the callback appends to those lists and notifies.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ChiTietHoaDonAdapter;
import com.ralrivo.myvinaphone.activities.adapter.ChiTietHoaDonDiDongAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.InvoiceModel;
import com.ralrivo.myvinaphone.activities.models.post_model.InvoicePostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChiTietHoaDonFragment extends BaseFragment {

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_chi_tiet_hoa_don;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onInitData() {
        // The service and both adapters must exist before checkInvoiceData runs, since its
        // callback uses apiService and notifies the adapters.
        apiService = APIUtils.getSOService();
        initRecyclerView();

        // A missing arguments bundle throws here and is caught, leaving both ids empty so no
        // request is sent.
        try {
            Bundle mBundle = getArguments();

            mProvinceId = mBundle.getString("ma_tinh", "");
            mBillCode = mBundle.getString("bill_code", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both ids are required; with either empty the lists stay empty and mLnBottom keeps
        // whatever visibility the layout gives it.
        if (!mBillCode.equals("") && !mProvinceId.equals("")) {
            checkInvoiceData(mBillCode, mProvinceId);
        }
        mTvTitleToolbar.setText(R.string.tv_chi_tiet_hoa_don);
        // The header is filled even when no request is made; with missing arguments the format
        // receives an empty code.
        mTvCustomerId.setText(String.format(getString(R.string.tv_ma_thanh_toan_header),
                mBillCode.toUpperCase()));
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().onBackPressed();
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.lyResultMobile)
    LinearLayout lyResultMobile;
    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView2;
    /**
     * Not bound by ButterKnife; both adapters are created in initRecyclerView.
     */
    ChiTietHoaDonAdapter mAdapter;
    ChiTietHoaDonDiDongAdapter mAdapter2;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tvPriceVAT)
    TextView mTvVAT;
    @BindView(R.id.tvPrice2)
    TextView mTvPrice2;
    @BindView(R.id.tvPrice)
    TextView mTvPriceTitle;
    @BindView(R.id.tvPrice3)
    TextView mTvPriceTitle3;
    @BindView(R.id.tvPriceFinal)
    TextView mTvPriceFinal;
    @BindView(R.id.tvCustomerId)
    TextView mTvCustomerId;
    @BindView(R.id.lnBottom)
    LinearLayout mLnBottom;
    /**
     * Empty defaults keep the equals checks in onInitData from throwing when arguments are absent.
     */
    private String mProvinceId = "";
    private String mBillCode = "";

    /**
     * These lists are the adapters' backing data and are only appended to, so a second response
     * would add rows after the first.
     */
    private ArrayList<InvoiceModel.InvoiceDetail> mListData = new ArrayList<>();
    private ArrayList<InvoiceModel.MobileInvoiceDetail> mListData2 = new ArrayList<>();


    /**
     * Both lists get identical setup: vertical layout, the recyclerview_divider drawable between
     * rows, motion-event splitting off so one touch stream goes to one row, and nested scrolling
     * disabled.
     */
    private void initRecyclerView() {
        mAdapter = new ChiTietHoaDonAdapter(getMainActivity(), mListData, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMainActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecor = new DividerItemDecoration(mRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable mDivider = ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider);
        itemDecor.setDrawable(mDivider);
        mRecyclerView.addItemDecoration(itemDecor);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter2 = new ChiTietHoaDonDiDongAdapter(getMainActivity(), mListData2, this);
        mRecyclerView2.setAdapter(mAdapter2);
        mRecyclerView2.setMotionEventSplittingEnabled(false);
        mRecyclerView2.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getMainActivity());
        mLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        DividerItemDecoration itemDecor2 = new DividerItemDecoration(mRecyclerView2.getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable mDivider2 = ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider);
        itemDecor2.setDrawable(mDivider2);
        mRecyclerView2.addItemDecoration(itemDecor2);
        mRecyclerView2.setNestedScrollingEnabled(false);
    }

    private APIService apiService;

    private void checkInvoiceData(String mBillCode, String mProvinceId) {
        // The loading indicator is hidden on every branch of onResponse and in onFailure.
        showLoading();
        InvoicePostModel mInvoicePostModel = new InvoicePostModel();
        ArrayList<Float> mListPrice = new ArrayList<Float>();
        ArrayList<String> mListPrice2 = new ArrayList<String>();
        mInvoicePostModel.setBillCode(mBillCode);
        mInvoicePostModel.setProvinceId(mProvinceId);
        onHideKeyboard();
        apiService.postInvoice(mInvoicePostModel).
                enqueue(new Callback<InvoiceModel>() {
                    @Override
                    public void onResponse(Call<InvoiceModel> call, Response<InvoiceModel> response) {
                        try {
                            if (response.isSuccessful()) {


                                if (response.body() != null) {

                                    hideLoading();
                                    Log.i(TAG, response.body().toJson());
                                    // Each line's charging string is parsed as a float; a
                                    // non-numeric value throws NumberFormatException, which the
                                    // catch below swallows, leaving the price views and lists
                                    // unfilled.
                                    for (int i = 0; i < response.body().getResult().size(); i++) {
                                        mListPrice.add(Float.parseFloat(response.body().getResult().get(i).getCharging()));
                                    }
                                    // VAT is a flat 10% of the subtotal: charges of 100000 and
                                    // 50000 sum to 150000, giving VAT 15000 and a total of 165000.
                                    float calculationVAT = sumAllPrice(mListPrice) * 10 / 100;
                                    float mSumPriceAndVAT = sumAllPrice(mListPrice) + calculationVAT;

                                    // Each price view is set only when CommonUtils.numberFormat
                                    // returns non-null, and the formatted number is wrapped in the
                                    // d_unit string.
                                    String mCalculationNumberFormat = CommonUtils.numberFormat(String.valueOf(mSumPriceAndVAT));
                                    if (mCalculationNumberFormat != null) {
                                        mTvPriceTitle.setText(String.format(getString(R.string.d_unit), mCalculationNumberFormat));
                                    }

                                    float calcVAT = sumAllPrice(mListPrice) * 10 / 100;
                                    String mCalculationNumberFormat2 = CommonUtils.numberFormat(String.valueOf(calcVAT));
                                    if (mCalculationNumberFormat2 != null) {
                                        mTvVAT.setText(String.format(getString(R.string.d_unit), mCalculationNumberFormat2));
                                    }

                                    String mSumAllPriceFormat = CommonUtils.numberFormat(String.valueOf(sumAllPrice(mListPrice)));
                                    if (mSumAllPriceFormat != null) {
                                        mTvPrice2.setText(String.format(getString(R.string.d_unit), mSumAllPriceFormat));
                                    }

                                    // Same VAT-inclusive total as mTvPriceTitle.
                                    String mSumFinal = CommonUtils.numberFormat(String.valueOf(mSumPriceAndVAT));
                                    if (mSumFinal != null) {
                                        mTvPriceFinal.setText(String.format(getString(R.string.d_unit), mSumFinal));
                                    }

                                    mListData.addAll(response.body().getResult());
                                    mAdapter.notifyDataSetChanged();
                                    // An empty mobile list hides lyResultMobile; otherwise each
                                    // value passes through CommonUtils.replaceStringComma and only
                                    // the last converted value is shown in mTvPriceTitle3, so for
                                    // three mobile lines the third one's value appears.
                                    int sizeMobile = response.body().getResult_mobile().size();
                                    if (sizeMobile == 0) {
                                        lyResultMobile.setVisibility(View.GONE);
                                    } else {
                                        for (int j = 0; j < sizeMobile; j++) {
                                            mListPrice2.add(CommonUtils.replaceStringComma(response.body().getResult_mobile().get(j).getValue()));
                                        }
                                        mTvPriceTitle3.setText(String.format(getString(R.string.d_unit), String.valueOf(mListPrice2.get(mListPrice2.size() - 1))));

                                        mListData2.addAll(response.body().getResult_mobile());
                                        mAdapter2.notifyDataSetChanged();
                                    }
                                    // The bottom section becomes visible only after a successful
                                    // response with a non-null body.
                                    mLnBottom.setVisibility(View.VISIBLE);
                                } else {
                                    hideLoading();
                                }
                            } else {
                                hideLoading();
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onFailure(Call<InvoiceModel> call, Throwable t) {
                        // getString needs an attached fragment, so the toast is skipped if the
                        // fragment was removed before the call failed; hideLoading still runs.
                        if (ChiTietHoaDonFragment.this.isAdded()) {
                            showToast(getString(R.string.error_time_out));
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Adds the floats in list order and returns 0 for an empty list; checkInvoiceData calls it
     * several times on the same list, each call recomputing the same sum.
     */
    public float sumAllPrice(ArrayList<Float> arr) {
        float sum = 0;
        for (float i : arr)
            sum += i;
        return sum;
    }
}
