/*
 * Shows the user's saved bill-payment customers in a list and, when one is tapped, runs a
 * background inquiry for that customer's bills and opens BillPaymentFragmentDetail with the
 * result. onCreateView takes the saved list from the host activity's intent, or loads it from the
 * local CustomerWrapper store through GetListBillServiceTask; it also fills the static
 * Constants.PROVINCE_LIST when that list is null or empty. callBackData binds the list and routes
 * each tap by customer type: types 1, 7 and 8 go to InquireTask, and type 2 with a ten-digit
 * numeric id goes to InquireMNPTask. Both inquiry tasks parse the JSON reply, store the inquire id
 * in the shared response field and swap in the detail fragment; a missing reply, a non-success
 * code or an empty bill list shows an error dialog instead. Each task field is non-null only while
 * its task runs, and onDestroy cancels the inquiry and list tasks that are still pending.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.SwipeListBillAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BillPaymentHistoryListFragmentMain extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    /**
     * Root view cached across onCreateView calls, so listeners are wired and the load tasks
     * started only the first time the view is built; later calls return this same view.
     */
    private View mView;

    /**
     * Saved customers passed in by the host activity; when null or empty, the fragment loads them
     * from the local store instead.
     */
    private ArrayList<CustomerService> listBill;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private SwipeListBillAdapter adapter;
    private Button continueButton;
    private ImageView ivBack;

    private SessionManager session;
    private GetProvinceTask mGetProvince;

    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    /**
     * Comma-separated customer types for the local query; because its length is greater than one,
     * GetListBillServiceTask uses the multi-type lookup.
     */
    private String serviceType = "1,2,7,8";
    private String sToTime = "";
    /**
     * Written by the tap handler from PROVINCE_LIST and read by InquireTask when it builds the
     * display label; when no province matches, it keeps the value from an earlier tap.
     */
    private String provinceName = "";

    private DecimalFormat nft = new DecimalFormat("###,###");

    private AwesomeProgressDialog mDialog = null;
    /**
     * Non-null only while the list task runs; it is cleared in onPostExecute or onCancelled and
     * cancelled in onDestroy.
     */
    private GetListBillServiceTask mAuthTask = null;

    private String regToken = "";
    /**
     * Same lifecycle as mAuthTask: set on tap, cleared when the task finishes or is cancelled, and
     * cancelled in onDestroy.
     */
    private InquireTask mInquireTask = null;
    private InquirePartnerTask mInquirePartnerTask = null;
    private InquireMNPTask mInquireMNPTask = null;

    /**
     * Shared by both inquiry tasks. InquireTask first writes the raw reply here from its
     * background thread, then a successful reply overwrites it with the inquire id, which is
     * forwarded to the detail fragment as "billingInquireResponse".
     */
    private String response = "";

    /**
     * Binds the given list to a new adapter each time it is called and replaces the item-click
     * listener. It is called from onCreateView with the intent list, or from
     * GetListBillServiceTask.onPostExecute with the filtered local list, and it ends by stopping
     * the refresh spinner.
     */
    public void callBackData(ArrayList<CustomerService> listBill) {
        adapter = new SwipeListBillAdapter(getActivity(), listBill);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter supplies CustomerService items, so the item at the tapped position
                // can be cast directly.
                CustomerService info = (CustomerService) listView.getItemAtPosition(position);

                String provinceId = info.getProvinceId();
                String customerId = info.getCustomerid();
                String type = info.getType();

                // Linear, case-insensitive search by province id in which the first match wins. If
                // the list has not loaded yet or holds no match, provinceName is left unchanged.
                if (Constants.PROVINCE_LIST != null && Constants.PROVINCE_LIST.size() > 0) {
                    for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                        Province lst = Constants.PROVINCE_LIST.get(i);
                        if (lst.getProvinceId().equalsIgnoreCase(provinceId)) {
                            provinceName = lst.getProvinceName();
                            break;
                        }
                    }
                }

                // A null or blank customer id ends the tap with no inquiry and no dialog.
                if (customerId != null && !customerId.trim().equalsIgnoreCase("")) {
                    // The InquireTask constructor takes the customer id second and the service id
                    // third. For example, a type "7" row with provinceId P and customerId C
                    // becomes InquireTask(P, C, "1", ""), so the task queries service "1" for
                    // customer C in province P.
                    if ("1".equalsIgnoreCase(type) || "7".equalsIgnoreCase(type) || "8".equalsIgnoreCase(type)) {
                        mInquireTask = new InquireTask(provinceId, customerId, "1", "");
                        mInquireTask.execute();
                    } else if ("2".equalsIgnoreCase(info.getType())) {
                        // Kiem tra MNP
                        if (customerId.length() == 10 && Utility.isOnlyNumber(customerId)) {
                            // The provider is fixed to "VNP" and the service to "3". The reply's
                            // serviceCode then decides how InquireMNPTask builds the detail
                            // screen.
                            mInquireMNPTask = new InquireMNPTask("VNP", customerId, "3");
                            mInquireMNPTask.execute();
                        }
                    }
                }
            }
        });

        // Stops the spinner here as well, because the intent-list path never passes through a task
        // that would clear it.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new AwesomeProgressDialog(getActivity());
        // Reads these values from the auth-package SessionManager singleton, which is a different
        // class from the imported SessionManager stored in session below.
        this.userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
        this.phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber();
        this.active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();

        session = new SessionManager(getActivity());
    }

    @Override
    public void onDestroy() {
        // cancel(true) lets a running request be interrupted; a cancelled AsyncTask gets
        // onCancelled instead of onPostExecute, so the handle is cleared and the dialog hidden
        // there.
        if (mInquireTask != null) {
            mInquireTask.cancel(true);
        }
        if (mInquireMNPTask != null) {
            mInquireMNPTask.cancel(true);
        }
        if (mAuthTask != null) {
            mAuthTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once, so returning to this fragment reuses the list, adapter
        // and listeners.
        if (mView == null) {
            mView = inflater.inflate(R.layout.bill_payment_history_fragment_list, container, false);

            // The host activity's intent must carry a bundle under "BUNDLE", because
            // getBundleExtra returns null otherwise. A missing "listBill" entry yields null, which
            // sends the fragment to the local load below.
            listBill = (ArrayList<CustomerService>) getActivity().getIntent().getBundleExtra("BUNDLE").getSerializable("listBill");

            ivBack = (ImageView) mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            continueButton = (Button) mView.findViewById(R.id.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BillPaymentActivity.class);
                    // Opens BillPaymentActivity with request code 6, so any result comes back to
                    // this fragment's onActivityResult.
                    startActivityForResult(intent, 6);
                }
            });

            listView = (ListView)mView.findViewById(R.id.listView);
            swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh_layout);
            // Pull-to-refresh is switched off. The layout acts only as a loading indicator that
            // GetListBillServiceTask turns on and off.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);

            // The province list is a static cache shared through Constants and is fetched only
            // when it is null or empty. A tap made before it arrives finds no province name.
            if (Constants.PROVINCE_LIST == null || Constants.PROVINCE_LIST.size() <= 0) {
                mGetProvince = new GetProvinceTask();
                mGetProvince.execute();
            }

            // A non-empty intent list is shown at once; otherwise the list comes from the local
            // store on a background thread.
            if (listBill != null && listBill.size() > 0) {
                callBackData(listBill);
            } else {
                mAuthTask = new GetListBillServiceTask(serviceType);
                mAuthTask.execute();
            }
        }
        return mView;
    }

    /**
     * Loads saved customers of the configured types from CustomerWrapper off the main thread and
     * drops type 2 rows whose id is not a ten-digit number.
     */
    public class GetListBillServiceTask extends AsyncTask<String, String, List<CustomerService>> {

        private String mServiceType;

        GetListBillServiceTask(String serviceType) {
            this.mServiceType = serviceType;
        }

        @Override
        protected List<CustomerService> doInBackground(String... params) {
            CustomerWrapper wrapper = new CustomerWrapper(getActivity());
            List<CustomerService> billlList = new ArrayList<>();
            // A single type such as "2" has length 1 and uses the single-type query; "1,2,7,8" has
            // length 7 and uses the array query.
            if (this.mServiceType.length() > 1) {
                billlList = wrapper.getListByServiceArrType("VNPT", this.mServiceType);
            } else {
                billlList = wrapper.getListByServiceType("VNPT", this.mServiceType);
            }

            // Only type 2 rows are filtered. For example, a type "2" row with a nine-digit id is
            // dropped, while rows of types 1, 7 and 8 are kept whatever their id.
            List<CustomerService> bills = new ArrayList<>();
            if (billlList != null && billlList.size() > 0) {
                for (CustomerService bill : billlList) {
                    boolean isVal = true;
                    if (bill.getType().equalsIgnoreCase("2")) {
                        isVal = false;
                        String customer = bill.getCustomerid();
                        if (customer != null && customer.length() == 10 && Utility.isOnlyNumber(customer)) {
                            isVal = true;
                        }
                    }

                    if (isVal) {
                        bills.add(bill);
                    }
                }
            }

            return bills;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the spinner shows while the
            // database is read.
            swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(List<CustomerService> success) {
            // The handle is cleared first, so a later load can start a new task.
            mAuthTask = null;
            swipeRefreshLayout.setRefreshing(false);

            // The cast holds because doInBackground always returns an ArrayList. An empty result
            // is only logged, and the list stays unbound.
            if (success != null && success.size() > 0) {
                callBackData((ArrayList<CustomerService>) success);
            } else {
                PLog.e(TAG, PLog.LogCategory.UI, "Không tìm thấy dữ liệu!");
            }
        }

        @Override
        protected void onCancelled() {
            mAuthTask = null;
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fetches the province catalogue once and copies it into the static Constants.PROVINCE_LIST,
     * which the tap handler uses to turn a province id into a name.
     */
    private class GetProvinceTask extends AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());

        protected String doInBackground(String... args) {
            String res = "";
            // Any exception leaves res as the empty string, so onPostExecute skips parsing and the
            // cache stays as it was.
            try {
                res = Common.getListProvince();
            } catch (Exception e) {
            }

            Log.e("------OUT", res);
            return res;
        }

        protected void onPreExecute() {
            pDialog.show();
        }

        protected void onPostExecute(String res) {
            pDialog.hide();

            boolean success = (res != null);

            // The non-short-circuit & evaluates both sides, and equalsIgnoreCase(null) returns
            // false without throwing. Parsing therefore happens only when res is neither null nor
            // empty.
            if (!"".equalsIgnoreCase(res) & success) {
                ProvinceResponse response = null;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // Jackson parse; if it fails, the error is logged, response stays null and
                    // nothing is cached.
                    response = mapper.readValue(res, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                // Only response code "00" with a non-empty list replaces the cache, and it does so
                // with a new ArrayList of the returned provinces; any other reply keeps the
                // previous value.
                if (response != null && response.getResponseCode().equalsIgnoreCase("00")) {
                    if (response.getProvincesList() != null && response.getProvincesList().size() > 0) {
                        List<Province> listPro = response.getProvincesList();
                        int length = listPro.size();

                        Constants.PROVINCE_LIST = new ArrayList<Province>();
                        int i = 0;
                        for (i = 0; i < length; i++) {
                            Province pro = listPro.get(i);
                            Constants.PROVINCE_LIST.add(pro);
                        }
                    }
                }
            }
        }
    }

    /**
     * Queries the core for one customer's outstanding telecom bills and, on success, converts the
     * reply into an InquireResponse and opens the detail fragment with it.
     */
    public class InquireTask extends AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final String mServiceId;
        private final String mProvinId;
        private final String mDate;
        private final String mCustomerId;

        /**
         * Argument order is province id, customer id, service id, date, and all four are trimmed,
         * so none may be null.
         */
        public InquireTask(String paramProvinId, String serviceId, String param, String date) {
            this.mProvinId = paramProvinId.trim();
            this.mServiceId = param.trim();
            this.mCustomerId = serviceId.trim();
            this.mDate = date.trim();
        }

        protected String doInBackground(String... args) {
            String res = "";
            // Blocking network call on the worker thread. The raw reply is also copied into the
            // outer response field before it is returned.
            res = Common.inquireToCoreAppWithMNP(this.mCustomerId, mProvinId, this.mServiceId, "");
            response = res;

            Log.e("------OUT", res);
            return res;
        }

        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }

        protected void onCancelled()
        {
            mInquireTask = null;
            pDialog.hide();
        }

        protected void onPostExecute(String res) {
            mInquireTask = null;
            pDialog.hide();

            // Same null-and-empty guard as in GetProvinceTask; a null or empty reply falls through
            // to the "no data found" dialog at the end.
            boolean success = (res != null);

            if (!"".equalsIgnoreCase(res) & success) {
                InquireResponseV2 response = null;
                try {
                    // Gson errors are caught and logged, which leaves response null and leads to
                    // the "no data found" dialog.
                    response = new Gson().fromJson(res, InquireResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (response == null) {
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.error_dialog_title))
                            .setMessage("Không tìm thấy dữ liệu")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                } else {
                    // "00" means success, "08" shows "customer has no outstanding debt", and any
                    // other code shows its message from Constants.ERRORS_COLLECTION, or "customer
                    // information not found" when the code is not listed there.
                    if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("00")) {
                        // Success
                        Type listType = new TypeToken<List<BillDetailV2>>(){}.getType();
                        Gson gson = new Gson();
                        List<BillDetailV2> aSpinnerList2 = gson.fromJson(response.billDetails, listType);
                        List<BillDetail> aSpinnerList = new ArrayList<>();

                        if (aSpinnerList2 != null) {
                            // Only amount, month, service id and service name are copied into the
                            // BillDetail form that the detail screen receives.
                            for (BillDetailV2 bill2: aSpinnerList2) {
                                BillDetail bill = new BillDetail();
                                bill.setBillAmount(bill2.getBillAmout());
                                bill.setBillMonth(bill2.getBillMonth());
                                bill.setServiceId(bill2.getServiceId());
                                bill.setServiceName(bill2.getServiceName());

                                aSpinnerList.add(bill);
                            }
                        }

                        response.setBillDetails(aSpinnerList);

                        if (response.getBillDetails() != null) {
                            // A successful reply with no bill lines means nothing is owed, so the
                            // "no outstanding debt" dialog is shown instead of the detail screen.
                            if (response.getBillDetails().size() > 0) {
                                pDialog.hide();

                                // The shared field now holds the inquire id, which replaces the
                                // raw reply stored during doInBackground.
                                BillPaymentHistoryListFragmentMain.this.response = response.getInquireId();
                                // Flattens the V2 reply into the older InquireResponse shape and
                                // also attaches the full V2 object. The customer id is taken from
                                // the reply's payment code.
                                InquireResponse resInquire = new InquireResponse();
                                resInquire.setBillAmount(response.getBillAmount());
                                resInquire.setCustomerId(response.getPaymentCode());
                                resInquire.setCustomerName(response.getNameCustomer());
                                resInquire.setCustomerAddress(response.getAddressCustomer());
                                resInquire.setBillDetailList(response.getBillDetails());
                                resInquire.setInquireResponseV2(response);
                                resInquire.setRegionId(response.getRegionId());

                                Fragment fragment = new BillPaymentFragmentDetail();
                                Bundle bundle = new Bundle();

                                // Service "32" uses the partner bundle keys and
                                // "inquirePartnerResponse". This fragment creates InquireTask only
                                // with service "1", so the else branch is the one taken from here.
                                if (mServiceId.equalsIgnoreCase("32")) {
                                    bundle.putString("provinceId", "MBP");
                                    bundle.putString("provinceName", "Mobifone");
                                    bundle.putString("serviceType", mServiceId);
                                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                    bundle.putSerializable("inquirePartnerResponse", resInquire);
                                } else {
                                    bundle.putString("provinceId", mProvinId);
                                    // Service "2" or provider "VNP" gets the fixed operator label;
                                    // otherwise the label is the fixed prefix followed by the
                                    // provinceName that the tap handler found, which is just the
                                    // prefix plus an empty name if no province matched.
                                    bundle.putString("provinceName", (mServiceId.equalsIgnoreCase("2") || mProvinId.equalsIgnoreCase("VNP")) ? "Vinaphone" : "VNPT " + provinceName);
                                    bundle.putString("serviceType", mServiceId);
                                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                    bundle.putSerializable("inquireResponse", resInquire);
                                }
                                bundle.putString("billingInquireResponse", BillPaymentHistoryListFragmentMain.this.response);
                                fragment.setArguments(bundle);

                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                // Replaces the R.id.fragment container and adds to the back stack,
                                // so Back returns to this list. commitAllowingStateLoss lets the
                                // commit go through even when the reply arrives after the activity
                                // has saved its state.
                                fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            } else {
                                new AwesomeErrorDialog(getActivity())
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .setTitle(getString(R.string.error_dialog_title))
                                        .setMessage("Khách hàng không còn nợ")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle(getString(R.string.error_dialog_title))
                                    .setMessage("Không tìm thấy dữ liệu")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                        }
                    } else if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("08")) {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.error_dialog_title))
                                .setMessage("Khách hàng không còn nợ")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    } else {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.error_dialog_title))
                                .setMessage((Constants.ERRORS_COLLECTION.get(response.getResponseCode()) != null ? Constants.ERRORS_COLLECTION.get(response.getResponseCode()) : "Không tìm thấy thông tin khách hàng"))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    }
                }
            } else {
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.error_dialog_title))
                        .setMessage("Không tìm thấy dữ liệu")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        }
    }

    public class InquirePartnerTask extends AsyncTask<String, String, String> {

        protected String doInBackground(String... args) {
            throw new AbstractMethodError();
        }
    }

    /**
     * Queries the core using the fixed provider and service from the tap handler. The reply's
     * serviceCode then picks one of two paths: a partner-style reply for code "32" or a telecom
     * bill reply for anything else.
     */
    public class InquireMNPTask extends AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final String mServiceId;
        private final String mProvinId;
        private final String mCustomerId;

        /**
         * Same argument order as InquireTask without the date: provider, customer id, service id,
         * all trimmed, so none may be null.
         */
        public InquireMNPTask(String paramProvinId, String serviceId, String param) {
            this.mProvinId = paramProvinId.trim();
            this.mServiceId = param.trim();
            this.mCustomerId = serviceId.trim();
        }

        /**
         * Unlike InquireTask, the raw reply is not copied into the outer response field; only the
         * inquire id from a successful reply is stored.
         */
        protected String doInBackground(String... args) {
            String res = "";
            res = Common.inquireToCoreAppWithMNP(this.mCustomerId, mProvinId, this.mServiceId, "");

            Log.e("------OUT", res);
            return res;
        }

        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            mInquireMNPTask = null;
            pDialog.hide();
        }

        protected void onPostExecute(String res) {
            mInquireMNPTask = null;
            pDialog.hide();

            boolean success = (res != null);

            if (!"".equalsIgnoreCase(res) & success) {
                // Defaults to "1". A missing key (getString throws JSONException), invalid JSON or
                // an empty value all keep "1", so the telecom path is the fallback. For example,
                // {"serviceCode":"32"} selects the partner path.
                String serviceCode = "1";
                try {
                    JSONObject obj = new JSONObject(res);
                    serviceCode = obj.getString("serviceCode");

                    if (TextUtils.isEmpty(serviceCode)){
                        serviceCode = "1";
                    }
                } catch (Exception e ) {
                    serviceCode = "1";
                }

                if (serviceCode.equalsIgnoreCase("32")) {
                    // Partner-style reply, parsed straight into InquirePartnerElectricResponse
                    // with no try/catch around it.
                    InquirePartnerElectricResponse response = new Gson().fromJson(res, InquirePartnerElectricResponse.class);

                    if (response == null) {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                .setTitle(getActivity().getString(R.string.app_name))
                                .setMessage("Không tìm thấy dữ liệu")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    } else {
                        // On code "00", a null bill amount shows "no data found", an amount equal
                        // to the string "0" shows "no outstanding debt", and any other amount
                        // opens the detail screen. Other codes use the ERRORS_COLLECTION message
                        // lookup.
                        if (response.getResponseCode().equalsIgnoreCase("00")) {
                            // Success
                            if (response.getBillAmount() == null) {
                                new AwesomeErrorDialog(getActivity())
                                        .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                        .setTitle(getActivity().getString(R.string.app_name))
                                        .setMessage("Không tìm thấy dữ liệu")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        })
                                        .show();
                            } else {
                                if (!response.getBillAmount().equalsIgnoreCase("0")) {
                                    pDialog.hide();

                                    // Mobifone
                                    BillPaymentHistoryListFragmentMain.this.response = response.getInquireId();

                                    // Copies the reply's fields into an InquirePartnerResponse in
                                    // the constructor's order, ending with payment code and bill
                                    // amount.
                                    InquirePartnerResponse resInquirePartner = new InquirePartnerResponse(response.getResponseCode(),
                                            response.getDescription(), response.getSecureCodeCode(), response.getTransResponseId(),
                                            response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());

                                    Fragment fragment = new BillPaymentFragmentDetail();
                                    Bundle bundle = new Bundle();

                                    // In this branch the provider id and service type come from
                                    // the reply, not from the task, and paymentType is fixed to
                                    // "BILLVNPT".
                                    bundle.putString("provinceName", "Mobifone");
                                    bundle.putString("paymentType", "BILLVNPT");
                                    bundle.putString("provinceId", response.getServiceProviderCode());
                                    bundle.putString("serviceType", response.getServiceCode());
                                    bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                    bundle.putSerializable("inquirePartnerResponse", resInquirePartner);
                                    bundle.putString("billingInquireResponse", BillPaymentHistoryListFragmentMain.this.response);
                                    fragment.setArguments(bundle);

                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                } else {
                                    new AwesomeErrorDialog(getActivity())
                                            .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                            .setTitle(getActivity().getString(R.string.app_name))
                                            .setMessage("Khách hàng không còn nợ")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            })
                                            .show();
                                }

                            }
                        } else {
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                    .setTitle(getActivity().getString(R.string.app_name))
                                    .setMessage((Constants.ERRORS_COLLECTION.get(response.getResponseCode()) != null ? Constants.ERRORS_COLLECTION.get(response.getResponseCode()) : "Không tìm thấy thông tin khách hàng"))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                        }
                    }
                } else {

                    // Viễn thông
                    InquireResponseV2 response = null;
                    try {
                        response = new Gson().fromJson(res, InquireResponseV2.class);
                    } catch (Exception e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }

                    if (response == null) {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                .setTitle(getActivity().getString(R.string.error_dialog_title))
                                .setMessage("Không tìm thấy dữ liệu")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    } else {
                        if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("00")) {
                            // Success
                            Type listType = new TypeToken<List<BillDetailV2>>(){}.getType();
                            Gson gson = new Gson();
                            List<BillDetailV2> aSpinnerList2 = gson.fromJson(response.billDetails, listType);
                            List<BillDetail> aSpinnerList = new ArrayList<>();

                            if (aSpinnerList2 != null) {
                                for (BillDetailV2 bill2: aSpinnerList2) {
                                    BillDetail bill = new BillDetail();
                                    bill.setBillAmount(bill2.getBillAmout());
                                    bill.setBillMonth(bill2.getBillMonth());
                                    bill.setServiceId(bill2.getServiceId());
                                    bill.setServiceName(bill2.getServiceName());

                                    aSpinnerList.add(bill);
                                }
                            }

                            response.setBillDetails(aSpinnerList);

                            if (response.getBillDetails() != null) {
                                if (response.getBillDetails().size() > 0) {
                                    pDialog.hide();

                                    BillPaymentHistoryListFragmentMain.this.response = response.getInquireId();
                                    InquireResponse response2 = new InquireResponse();
                                    response2.setBillAmount(response.getBillAmount());
                                    response2.setCustomerId(response.getPaymentCode());
                                    response2.setCustomerName(response.getNameCustomer());
                                    response2.setCustomerAddress(response.getAddressCustomer());
                                    response2.setBillDetailList(response.getBillDetails());
                                    response2.setInquireResponseV2(response);
                                    response2.setRegionId(response.getRegionId());

                                    Fragment fragment = new BillPaymentFragmentDetail();
                                    Bundle bundle = new Bundle();

                                    // When serviceCode is "1", including the fallback, the bundle
                                    // uses the task's own "VNP" provider and service "3". Any
                                    // other code takes the provider and service from the reply:
                                    // for example, a reply with serviceCode "2" sends its
                                    // serviceProviderCode and serviceCode.
                                    if (serviceCode.equalsIgnoreCase("1")) {
                                        bundle.putString("provinceId", mProvinId);
                                        bundle.putString("provinceName", "Vinaphone");
                                        bundle.putString("serviceType", mServiceId);
                                    } else {
                                        bundle.putString("provinceId", response.getServiceProviderCode());
                                        bundle.putString("provinceName", "Vinaphone");
                                        bundle.putString("serviceType", response.getServiceCode());
                                    }
                                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                    bundle.putSerializable("inquireResponse", response2);
                                    bundle.putString("billingInquireResponse", BillPaymentHistoryListFragmentMain.this.response);

                                    fragment.setArguments(bundle);

                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    // Same container swap and back-stack entry as InquireTask, so
                                    // Back from the detail screen returns to the list.
                                    fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                } else {
                                    new AwesomeErrorDialog(getActivity())
                                            .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                            .setTitle(getActivity().getString(R.string.error_dialog_title))
                                            .setMessage("Khách hàng không còn nợ")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            })
                                            .show();
                                }
                            } else {
                                new AwesomeErrorDialog(getActivity())
                                        .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                        .setTitle(getActivity().getString(R.string.error_dialog_title))
                                        .setMessage("Không tìm thấy dữ liệu")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        })
                                        .show();
                            }
                        } else if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("08")) {
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                    .setTitle(getActivity().getString(R.string.error_dialog_title))
                                    .setMessage("Khách hàng không còn nợ")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                        } else {
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                    .setTitle(getActivity().getString(R.string.error_dialog_title))
                                    .setMessage((Constants.ERRORS_COLLECTION.get(response.getResponseCode()) != null ? Constants.ERRORS_COLLECTION.get(response.getResponseCode()) :  "Không tìm thấy thông tin khách hàng"))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            } else {
                // A null or empty reply shows "no data found" with the error title; the partner
                // path above uses app_name as the dialog title instead.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                        .setTitle(getActivity().getString(R.string.error_dialog_title))
                        .setMessage("Không tìm thấy dữ liệu")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        }
    }
}
