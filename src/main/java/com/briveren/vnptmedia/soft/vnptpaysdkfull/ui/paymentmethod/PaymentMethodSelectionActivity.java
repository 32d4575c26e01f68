/*
 * Hosts the payment-method selection fragment for several payment flows, chosen by the paymentType
 * intent extra. onCreate copies the extras that the current payment type uses into fields. It then
 * adds the fragment only when the container is empty, so a recreated activity keeps the fragment
 * the FragmentManager restored. initPaymentSelectionFragment passes those fields to the fragment
 * as a Bundle. For VIMO, pressing back while that fragment is shown asks the user to confirm
 * cancelling, then restarts BookingTrainTicketActivity in a new task with the saved train search.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod;

import android.content.Intent;
import android.os.Bundle;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PaymentMethodSelectionActivity  extends BaseActivity {
    private static final String TAG = PaymentMethodSelectionActivity.class.getName();

    private PaymentMethodFragmentSelection paymentMethodFragmentSelection;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    private int mSumAmount = 0;
    private String orderNumber = "";
    private String paymentType = "";
    private String serviceType = "";
    private String provinceId = "";
    private AwesomeInfoDialog mAwesomeErrorDialog;
    private String receivePhone = "";
    private String supplierValue = "";
    private String supplierName = "";
    /**
     * Amount passed on as sumAmount for the VIMO, PVI, MYDATA and BUYCARD types; it stays 0 when
     * the extra is absent, which is the getIntExtra default.
     */
    private int sum = 0;
    /**
     * JSON of a SearchTrain for VIMO payments; onBackPressed parses it back to rebuild the booking
     * search.
     */
    private String dataSeachTrain = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tv_service_activity);
        if (getIntent() != null) {
            urlRedirectResponse = (VnTripGetUrlRedirectResponse) getIntent().getSerializableExtra("urlRedirectResponse");
            paymentType = getIntent().getStringExtra("paymentType");
            serviceType = getIntent().getStringExtra("serviceType");
            provinceId = getIntent().getStringExtra("provinceId");

            try {
                // Switching on a null paymentType throws NullPointerException, which the catch
                // below logs, so the fields keep their initial empty values. VNTRIP and unknown
                // types read nothing extra here; VNTRIP's amount is taken from urlRedirectResponse
                // later.
                switch (paymentType) {
                    case "VIMO": {
                        dataSeachTrain = getIntent().getStringExtra("dataSeachTrain");
                        sum = getIntent().getIntExtra("sumAmount", 0);
                        break;
                    }
                    case "PVI":
                    case "MYDATA":
                    case "BUYCARD": {
                        receivePhone = getIntent().getStringExtra("receivePhone");
                        supplierValue = getIntent().getStringExtra("supplierValue");
                        supplierName = getIntent().getStringExtra("supplierName");
                        sum = getIntent().getIntExtra("sumAmount", 0);
                        break;
                    }
                    case "VNTRIP": {
                        break;
                    }
                }

            } catch (Exception e) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception - " + e.getMessage());
            }
        }
        // Runs even when the switch threw, so a fragment is still placed unless one already
        // occupies R.id.fragment.
        setPaymentSelectionFragment();
    }

    private void initPaymentSelectionFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("urlRedirectResponse", urlRedirectResponse);
        bundle.putString("paymentType", paymentType);
        bundle.putString("serviceType", serviceType);
        bundle.putString("provinceId", provinceId);
        try {
            switch (paymentType) {
                case "VIMO":
                    bundle.putString("dataSeachTrain", dataSeachTrain);
                    bundle.putInt("sumAmount", sum);

                    break;
                // PVI and the MYDATA and BUYCARD group put the same four values: receivePhone,
                // supplierValue, supplierName and sumAmount.
                case "PVI":
                    bundle.putString("receivePhone",receivePhone);
                    bundle.putString("supplierValue", supplierValue);
                    bundle.putString("supplierName",supplierName);
                    bundle.putInt("sumAmount", sum);
                    break;
                case "MYDATA":
                case "BUYCARD": {
                    bundle.putString("receivePhone",receivePhone);
                    bundle.putString("supplierValue", supplierValue);
                    bundle.putString("supplierName",supplierName);
                    bundle.putInt("sumAmount", sum);
                    break;
                }
                case "VNTRIP": {
                    // VNTRIP reads its amount from the redirect response, so a transAmount of
                    // "150000" becomes 150000. A value parseInt cannot read throws; the catch logs
                    // it, and the bundle then carries no sumAmount.
                    int sumAmount = Integer.parseInt(urlRedirectResponse.getTransAmount());
                    bundle.putInt("sumAmount", sumAmount);
                    break;
                }
            }

        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
        }
        paymentMethodFragmentSelection = new PaymentMethodFragmentSelection();
        paymentMethodFragmentSelection.setArguments(bundle);
        // commitAllowingStateLoss lets the replace run even after state was saved. The transaction
        // is not added to the back stack, so back press does not pop this fragment.
        mFragmentManager.beginTransaction().replace(R.id.fragment, paymentMethodFragmentSelection)
                .commitAllowingStateLoss();


    }

    /**
     * True for any fragment in the container, not only a PaymentMethodFragmentSelection.
     */
    private boolean isPaymentSelectionFragmentExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setPaymentSelectionFragment() {
        if (!isPaymentSelectionFragmentExists()) {
            initPaymentSelectionFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // Only VIMO payments with the selection fragment still shown get the confirmation dialog;
        // every other case falls through to the default back behaviour.
        if ("VIMO".equalsIgnoreCase(paymentType)
                && mFragmentManager.findFragmentById(R.id.fragment) != null
                && mFragmentManager.findFragmentById(R.id.fragment) instanceof PaymentMethodFragmentSelection) {
            mAwesomeErrorDialog = new AwesomeInfoDialog(this);
            mAwesomeErrorDialog.setPositiveButtonText("Hủy");
            mAwesomeErrorDialog.setTitle("Thông Báo");
            mAwesomeErrorDialog.setMessage("Bạn muốn hủy giao dịch ?");
            mAwesomeErrorDialog.setPositiveButtonClick(new Closure() {
                @Override
                public void exec() {
                    Gson gson = new Gson();
                    // Builds a new SearchTrain from the saved JSON, copying the station names,
                    // station ids, trip info and one-way flag, and forces chieuDi to true. The
                    // booking screen receives it as JSON under search_train_data.
                    SearchTrain searchTrain = gson.fromJson(dataSeachTrain, SearchTrain.class);

                    Intent intent = new Intent(PaymentMethodSelectionActivity.this, BookingTrainTicketActivity.class);
                    SearchTrain dataSearch = new SearchTrain();
                    dataSearch.setTenGaDen(searchTrain.getTenGaDen());
                    dataSearch.setTenGaDi(searchTrain.getTenGaDi());
                    dataSearch.setStartStation(searchTrain.getStartStation());
                    dataSearch.setEndStation(searchTrain.getEndStation());
                    dataSearch.setVimoOneWayInfo(searchTrain.getVimoOneWayInfo());
                    dataSearch.setVimoRoundTripInfo(searchTrain.getVimoRoundTripInfo());
                    dataSearch.setOneWay(searchTrain.isOneWay());
                    dataSearch.setChieuDi(true);
                    Gson gson2 = new Gson();
                    // NEW_TASK with CLEAR_TASK clears the current task, so back from the booking
                    // screen does not return to this payment screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("search_train_data", gson2.toJson(dataSearch));
                    PaymentMethodSelectionActivity.this.startActivity(intent);
                    PaymentMethodSelectionActivity.this.finish();
                }
            });
            mAwesomeErrorDialog.setNeutralButtonText("Đóng");
            mAwesomeErrorDialog.setNeutralButtonClick(new Closure() {
                @Override
                public void exec() {
                    // Only hides the dialog; the activity and the transaction stay as they are.
                    mAwesomeErrorDialog.hide();
                }
            });
            mAwesomeErrorDialog.show();
        } else {
            super.onBackPressed();
        }
    }
}
