/*
 * Shows a list of saved customer bill accounts and, when a row's pay button is tapped, looks up
 * that account's outstanding bills before opening a payment screen. getView binds each
 * CustomerService to a row and picks one of two background lookups from the service type. Both
 * lookup tasks call Common.inquireToCoreAppWithMNP off the UI thread. On the UI thread they parse
 * the JSON reply with Gson and either show an error dialog or build a Bundle for
 * BillPaymentFragmentDetail and swap it into R.id.fragment. The tasks share the adapter's
 * billingInquireResponse field, which holds the raw reply and then the inquire id passed on to the
 * payment screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * ListView adapter whose rows are backed one-to-one by serviceList, so a position is both the list
 * index and the item id.
 */
public class SwipeListBillAdapter extends BaseAdapter {

    private String provinceName = "";
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; if the caller changes this list, it must call
     * notifyDataSetChanged so getCount and getView stay in step with it.
     */
    private List<CustomerService> serviceList;
    /**
     * Cleared in both onPostExecute methods and both onCancelled methods.
     */
    private InquireTask mInquireTask = null;
    private InquirePartnerTask mInquirePartnerTask = null;
    private InquireMNPTask mInquireMNPTask = null;
    /**
     * Written from doInBackground on a worker thread and read later on the UI thread; after a
     * successful lookup it holds the inquire id rather than the raw reply.
     */
    private String billingInquireResponse = "";

    /**
     * The activity is used to inflate rows, load images, build dialogs and, after a successful
     * lookup, is cast to FragmentActivity to reach its fragment manager.
     */
    public SwipeListBillAdapter(Activity activity, List<CustomerService> serviceList) {
        this.activity = activity;
        this.serviceList = serviceList;
    }

    @Override
    public int getCount() {
        return serviceList.size();
    }

    @Override
    public Object getItem(int location) {
        return serviceList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once on first use and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is reused as is, so every view it holds must be reset below for the new
        // position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_bill_history_row, null);

        TextView tvServiceName = (TextView) convertView.findViewById(R.id.tvServiceName);
        TextView tvCustomerId = (TextView) convertView.findViewById(R.id.tvCustomerId);
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivLogoBank);
        SquareRelativeLayout lnBtPayment = convertView.findViewById(R.id.lnBtPayment);

        // A new listener is set on each bind, so a recycled row always acts on its current
        // position rather than the one it was first built for.
        lnBtPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are read when the button is tapped, not when the row is bound, so they
                // reflect the list at tap time.
                String provinceId = serviceList.get(position).getProvinceId();
                String customerId = serviceList.get(position).getCustomerid();
                String serviceId = serviceList.get(position).getType();
                String provinceName = "";
                // Case-insensitive search of the shared province list; the first match wins, and
                // with no list or no match the name stays empty.
                if (Constants.PROVINCE_LIST != null && Constants.PROVINCE_LIST.size() > 0) {
                    for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                        if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                            provinceName = Constants.PROVINCE_LIST.get(i).getProvinceName();
                            break;
                        }
                    }
                }

                // A null or blank customer id makes the tap do nothing: no dialog and no task.
                if (customerId == null || customerId.trim().equalsIgnoreCase("")) {
                } else {
                    // Types 1, 7 and 8 all go to InquireTask with service id "1"; type 2 goes to
                    // InquireMNPTask; any other type does nothing on tap.
                    if ("1".equalsIgnoreCase(serviceId) || "7".equalsIgnoreCase(serviceId) || "8".equalsIgnoreCase(serviceId)) {
                        mInquireTask = new InquireTask(provinceId, customerId, "1", "", provinceName);
                        mInquireTask.execute();
                    } else if ("2".equalsIgnoreCase(serviceList.get(position).getType())) {
                        // Type 2 is looked up with provider "VNP" and service "3", whatever
                        // province the saved account has.
                        mInquireMNPTask = new InquireMNPTask("VNP", customerId, "3");
                        mInquireMNPTask.execute();
                    }
                }
            }
        });

        tvCustomerId.setText(serviceList.get(position).getCustomerid());
        // A missing or empty customer name hides the name view instead of showing blank text.
        if (serviceList.get(position).getCustomername() == null || "".equalsIgnoreCase(serviceList.get(position).getCustomername())) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setText(serviceList.get(position).getCustomername());
        }

        // Each known type sets its own label and placeholder drawable; Glide loads the same URL
        // for every type, so only the placeholder differs between rows. An unknown type falls into
        // the last branch.
        if (serviceList.get(position).getType().equalsIgnoreCase("1")) {
            tvServiceName.setText("Thanh toán cước viễn thông");
            Glide.with(activity)
                    .load("https://pay.example/img_app/bank/")
                    .placeholder(R.drawable.vnpt1)
                    .centerCrop()
                    .fitCenter()
                    .into(ivLogo);
        } else if (serviceList.get(position).getType().equalsIgnoreCase("2")) {
            tvServiceName.setText("Di động trả sau");
            Glide.with(activity)
                    .load("https://pay.example/img_app/bank/")
                    .placeholder(R.drawable.mobile)
                    .centerCrop()
                    .fitCenter()
                    .into(ivLogo);
        } else if (serviceList.get(position).getType().equalsIgnoreCase("7")) {
            tvServiceName.setText("Điện thoại cố định");
            Glide.with(activity)
                    .load("https://pay.example/img_app/bank/")
                    .placeholder(R.drawable.telecom)
                    .centerCrop()
                    .fitCenter()
                    .into(ivLogo);
        } else if (serviceList.get(position).getType().equalsIgnoreCase("8")) {
            tvServiceName.setText("Internet");
            Glide.with(activity)
                    .load("https://pay.example/img_app/bank/")
                    .placeholder(R.drawable.internet)
                    .centerCrop()
                    .fitCenter()
                    .into(ivLogo);
        } else {
            tvServiceName.setText("Dịch vụ khác");
            Glide.with(activity)
                    .load("https://pay.example/img_app/bank/")
                    .placeholder(R.drawable.vnpt)
                    .centerCrop()
                    .fitCenter()
                    .into(ivLogo);
        }
        return convertView;
    }

    /**
     * Looks up bills for one account and, if any are owed, opens the payment detail screen; runs
     * once per instance, as AsyncTask requires.
     */
    public class InquireTask extends AsyncTask<String, String, String> {

        private final String mProvinId, mDate, mServiceId, mCustomerId;
        private String provinceName = "";
        /**
         * Built when the task is constructed, which happens in the click handler on the UI thread.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(activity);

        /**
         * Each string but provinceName is trimmed here, so passing null for any of them throws
         * NullPointerException before the task starts.
         */
        public InquireTask(String provinId, String customerId, String serviceId, String date, String provinceName) {
            mProvinId = provinId.trim();
            mServiceId = serviceId.trim();
            mCustomerId = customerId.trim();
            mDate = date.trim();
            this.provinceName = provinceName;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread; mDate is not sent, and the fourth argument is always empty.
            String result = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, mServiceId, "");
            // Keeps the raw reply in the shared field; a successful parse below replaces it with
            // the inquire id.
            billingInquireResponse = result;
            Log.e("------OUT", result);
            return result;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the progress dialog covers the whole
            // network call.
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            // Clears the reference and removes the progress dialog when the task is cancelled, so
            // neither outlives it.
            mInquireTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final String response) {
            mInquireTask = null;
            pDialog.hide();
            // flag is false only for a null reply; together with the empty-string test in the next
            // condition, both null and "" end in the not-found dialog.
            boolean flag = response == null ? false : true;
            AwesomeErrorDialog showDialog = null;
            // The non-short-circuit | is harmless here because "".equalsIgnoreCase(null) returns
            // false rather than throwing.
            if ("".equalsIgnoreCase(response) | !flag) {
                showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.error_dialog_title)).setMessage("Không tìm thấy dữ liệu").setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
                showDialog.show();
            } else {
                // A parse failure is logged and leaves result null, which the next check turns
                // into the not-found dialog instead of a crash.
                InquireResponseV2 result = null;
                try {
                    Gson gson = new Gson();
                    result = gson.fromJson(response, InquireResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (result == null) {
                    showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.error_dialog_title)).setMessage("Không tìm thấy dữ liệu").setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    });
                    showDialog.show();
                } else {
                    // Code "00" is success; "08" gets the no-debt message; a null code or any
                    // other code gets a message from ERRORS_COLLECTION.
                    if (result.getResponseCode() == null || !result.getResponseCode().equalsIgnoreCase("00")) {
                        if (result.getResponseCode() != null && result.getResponseCode().equalsIgnoreCase("08")) {
                            showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.error_dialog_title)).setMessage("Khách hàng không còn nợ").setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                            showDialog.show();
                        } else {
                            // Falls back to the customer-not-found text when ERRORS_COLLECTION has
                            // no entry for the code, including when the code is null.
                            showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.error_dialog_title)).setMessage(Constants.ERRORS_COLLECTION.get(result.getResponseCode()) != null ? Constants.ERRORS_COLLECTION.get(result.getResponseCode()) : "Không tìm thấy thông tin khách hàng").setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                            showDialog.show();
                        }
                    } else {
                        // Parses billDetails as a JSON list of BillDetailV2 and copies each
                        // entry's amount, month, service id and name into a BillDetail; a null
                        // list yields an empty one.
                        Type listType = new TypeToken<List<BillDetailV2>>() {
                        }.getType();
                        List<BillDetailV2> listicket = new Gson().fromJson(result.billDetails, listType);
                        List<BillDetail> listTmp = new ArrayList<>();
                        if (listicket != null) {
                            for (BillDetailV2 tmp : listicket) {
                                BillDetail billTmp = new BillDetail();
                                billTmp.setBillAmount(tmp.getBillAmout());
                                billTmp.setBillMonth(tmp.getBillMonth());
                                billTmp.setServiceId(tmp.getServiceId());
                                billTmp.setServiceName(tmp.getServiceName());
                                listTmp.add(billTmp);
                            }
                        }

                        result.setBillDetails(listTmp);

                        // An empty detail list is not treated as an error: it falls to the last
                        // branch and shows the no-debt message.
                        if (result.getBillDetails() == null) {
                            showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.error_dialog_title)).setMessage("Không tìm thấy dữ liệu").setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                            showDialog.show();
                        } else if (result.getBillDetails().size() > 0) {
                            pDialog.hide();
                            // Only this branch reaches the payment screen, so only here does the
                            // shared field hold the inquire id instead of the raw reply.
                            billingInquireResponse = result.getInquireId();
                            // Copies the parsed reply into the InquireResponse form and also
                            // attaches the full InquireResponseV2 object.
                            InquireResponse inquireResponse = new InquireResponse();
                            inquireResponse.setBillAmount(result.getBillAmount());
                            inquireResponse.setCustomerId(result.getPaymentCode());
                            inquireResponse.setCustomerName(result.getNameCustomer());
                            inquireResponse.setCustomerAddress(result.getAddressCustomer());
                            inquireResponse.setBillDetailList(result.getBillDetails());
                            inquireResponse.setInquireResponseV2(result);
                            inquireResponse.setRegionId(result.getRegionId());

                            Fragment fragment = new BillPaymentFragmentDetail();
                            Bundle bundle = new Bundle();

                            // Service "32" stores the response under the inquirePartnerResponse
                            // key with a fixed provider; every other service uses the
                            // inquireResponse key and the looked-up province.
                            if (mServiceId.equalsIgnoreCase("32")) {
                                bundle.putString("provinceId", "MBP");
                                bundle.putString("provinceName", "Mobifone");
                                bundle.putString("serviceType", mServiceId);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putSerializable("inquirePartnerResponse", inquireResponse);
                            } else {
                                bundle.putString("provinceId", mProvinId);
                                // Provider "VNP" is labelled Vinaphone; any other id gets "Telecom
                                // " plus the name found on tap, which is just "Telecom " when no
                                // province matched.
                                bundle.putString("provinceName", mProvinId.equalsIgnoreCase("VNP") ? "Vinaphone" : "Telecom " + provinceName);
                                bundle.putString("serviceType", mServiceId);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putSerializable("inquireResponse", inquireResponse);
                            }

                            // The inquire id set a few lines above is passed to the payment screen
                            // under this key.
                            bundle.putString("billingInquireResponse", billingInquireResponse);
                            fragment.setArguments(bundle);

                            // The activity passed to the adapter must be a FragmentActivity, and
                            // its layout must contain R.id.fragment. Otherwise the cast or
                            // the replace fails.
                            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            // Adding to the back stack lets the back button return to this list.
                            ft.addToBackStack(null);
                            ft.replace(R.id.fragment, fragment);
                            // Allows the commit even after the activity has saved its state, at
                            // the cost of the change being lost if that state is later restored.
                            ft.commitAllowingStateLoss();
                        } else {
                            showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.error_dialog_title)).setMessage("Khách hàng không còn nợ").setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                            showDialog.show();
                        }
                    }
                }
            }
        }
    }

    public class InquirePartnerTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    /**
     * Looks up a postpaid mobile account; the reply may come back as either of two shapes, and the
     * serviceCode field decides which one is parsed.
     */
    public class InquireMNPTask extends AsyncTask<String, String, String> {

        private final String mProvinId, mServiceId, mCustomerId;
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(activity);

        /**
         * As in InquireTask, a null argument throws here because of trim.
         */
        public InquireMNPTask(String provinId, String customerId, String serviceId) {
            mProvinId = provinId.trim();
            mServiceId = serviceId.trim();
            mCustomerId = customerId.trim();
        }

        /**
         * The click handler passes service "3", which takes the final else branch and sends "3".
         */
        @Override
        protected String doInBackground(String... params) {
            String result = null;
            // Only service "1" is inquired as given; every other service is inquired as "3"
            if ("1".equalsIgnoreCase(mServiceId)) {
                result = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, mServiceId, "");
            } else if (mServiceId.equalsIgnoreCase("32")) {
                result = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, "3", "");
            } else if (mServiceId.equalsIgnoreCase("2")) {
                result = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, "3", "");
            } else {
                result = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, "3", "");
            }
            // Shares the field with InquireTask, so the last task to finish its network call
            // decides its value until a success overwrites it.
            billingInquireResponse = result;
            Log.e("------OUT", result);
            return result;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            mInquireTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final String response) {
            mInquireTask = null;
            pDialog.hide();
            boolean flag = response == null ? false : true;
            AwesomeErrorDialog showDialog = null;
            // Null and empty replies both end in the not-found dialog, as in InquireTask.
            if ("".equalsIgnoreCase(response) | !flag) {
                showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.error_dialog_title)).setMessage("Không tìm thấy dữ liệu").setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
                showDialog.show();
            } else {
                InquirePartnerElectricResponse result = null;
                String serviceCode = "";

                // A reply that is not a JSON object, has no serviceCode, or has an empty one is
                // treated as service "1".
                try {
                    JSONObject billingInquireEPResponseJS = new JSONObject(response);
                    serviceCode = billingInquireEPResponseJS.getString("serviceCode");
                    if (TextUtils.isEmpty(serviceCode)) {
                        serviceCode = "1";
                    }
                } catch (Exception e) {
                    serviceCode = "1";
                }
                // Only serviceCode "32" is parsed as InquirePartnerElectricResponse; every other
                // code, including the "1" default, takes the InquireResponseV2 path.
                if (serviceCode.equalsIgnoreCase("32")) {
                    Gson gson = new Gson();
                    result = gson.fromJson(response, InquirePartnerElectricResponse.class);

                    // This branch titles its dialogs with the app name instead of the error title
                    // used elsewhere.
                    if (result == null) {
                        showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.app_name)).setMessage("Không tìm thấy dữ liệu").setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
                        showDialog.show();
                    } else if (result.getResponseCode().equalsIgnoreCase("00")) {
                        if (result.getBillAmount() == null) {
                            showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.app_name)).setMessage("Không tìm thấy dữ liệu").setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                            showDialog.show();
                        } else if (!result.getBillAmount().equalsIgnoreCase("0")) {
                            pDialog.hide();
                            billingInquireResponse = result.getInquireId();
                            // Wraps the partner reply in InquirePartnerResponse with its codes,
                            // transaction ids, options, service, payment code and amount.
                            InquirePartnerResponse inquireResponse = new InquirePartnerResponse(result.getResponseCode(),
                                    result.getDescription(),
                                    result.getSecureCodeCode(),
                                    result.getTransResponseId(),
                                    result.getTransRequestId(),
                                    result.getOptions(),
                                    result.getServiceId(),
                                    result.getPaymentCode(),
                                    result.getBillAmount());
                            Fragment fragment = new BillPaymentFragmentDetail();
                            Bundle bundle = new Bundle();
                            // Provider id and service type come from the reply itself, not from
                            // the values given to the task.
                            bundle.putString("provinceName", "Mobifone");
                            bundle.putString("paymentType", "BILLVNPT");
                            bundle.putString("provinceId", result.getServiceProviderCode());
                            bundle.putString("serviceType", result.getServiceCode());
                            bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                            bundle.putSerializable("inquirePartnerResponse", inquireResponse);
                            bundle.putString("billingInquireResponse", billingInquireResponse);
                            fragment.setArguments(bundle);

                            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.addToBackStack(null);
                            ft.replace(R.id.fragment, fragment);
                            ft.commitAllowingStateLoss();
                        } else {
                            showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.app_name)).setMessage("Khách hàng không còn nợ").setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                            showDialog.show();
                        }
                    } else {
                        showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.app_name)).setMessage(Constants.ERRORS_COLLECTION.get(result.getResponseCode()) != null ? Constants.ERRORS_COLLECTION.get(result.getResponseCode()) : "Không tìm thấy thông tin khách hàng").setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
                        showDialog.show();
                    }
                } else {
                    // Mirrors InquireTask.onPostExecute from here on; the bundle contents are what
                    // differ.
                    InquireResponseV2 result2 = null;
                    try {
                        Gson gson = new Gson();
                        result2 = gson.fromJson(response, InquireResponseV2.class);
                    } catch (Exception e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }
                    if (result2 == null) {
                        showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.error_dialog_title)).setMessage("Không tìm thấy dữ liệu").setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
                        showDialog.show();
                    } else {
                        // Same code handling as InquireTask: "00" goes on, "08" means no debt,
                        // anything else uses ERRORS_COLLECTION with a fallback.
                        if (result2.getResponseCode() == null || !result2.getResponseCode().equalsIgnoreCase("00")) {
                            if (result2.getResponseCode() != null && result2.getResponseCode().equalsIgnoreCase("08")) {
                                showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.error_dialog_title)).setMessage("Khách hàng không còn nợ").setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                                showDialog.show();
                            } else {
                                showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.error_dialog_title)).setMessage(Constants.ERRORS_COLLECTION.get(result2.getResponseCode()) != null ? Constants.ERRORS_COLLECTION.get(result2.getResponseCode()) : "Không tìm thấy thông tin khách hàng").setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                                showDialog.show();
                            }
                        } else {
                            // Same BillDetailV2 to BillDetail copy as in InquireTask.
                            Type listType = new TypeToken<List<BillDetailV2>>() {
                            }.getType();
                            List<BillDetailV2> listicket = new Gson().fromJson(result2.billDetails, listType);
                            List<BillDetail> listTmp = new ArrayList<>();
                            if (listicket != null) {
                                for (BillDetailV2 tmp : listicket) {
                                    BillDetail billTmp = new BillDetail();
                                    billTmp.setBillAmount(tmp.getBillAmout());
                                    billTmp.setBillMonth(tmp.getBillMonth());
                                    billTmp.setServiceId(tmp.getServiceId());
                                    billTmp.setServiceName(tmp.getServiceName());
                                    listTmp.add(billTmp);
                                }
                            }
                            result2.setBillDetails(listTmp);

                            if (result2.getBillDetails() == null) {
                                showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.error_dialog_title)).setMessage("Không tìm thấy dữ liệu").setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                                showDialog.show();
                            } else if (result2.getBillDetails().size() > 0) {
                                pDialog.hide();
                                billingInquireResponse = result2.getInquireId();
                                InquireResponse inquireResponse = new InquireResponse();
                                inquireResponse.setBillAmount(result2.getBillAmount());
                                inquireResponse.setCustomerId(result2.getPaymentCode());
                                inquireResponse.setCustomerName(result2.getNameCustomer());
                                inquireResponse.setCustomerAddress(result2.getAddressCustomer());
                                inquireResponse.setBillDetailList(result2.getBillDetails());
                                inquireResponse.setInquireResponseV2(result2);
                                inquireResponse.setRegionId(result2.getRegionId());

                                Fragment fragment = new BillPaymentFragmentDetail();
                                Bundle bundle = new Bundle();
                                // For the "1" default the task's own provider and service id are
                                // sent; for other codes the provider and service come from the
                                // reply.
                                if (serviceCode.equalsIgnoreCase("1")) {
                                    bundle.putString("provinceId", mProvinId);
                                    bundle.putString("serviceType", mServiceId);
                                } else {
                                    bundle.putString("provinceId", result2.getServiceProviderCode());
                                    bundle.putString("serviceType", result2.getServiceCode());
                                }

                                // The provider label is always Vinaphone on this path, whatever
                                // provider id goes into the bundle.
                                bundle.putString("provinceName", "Vinaphone");
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putSerializable("inquireResponse", inquireResponse);

                                bundle.putString("billingInquireResponse", billingInquireResponse);
                                fragment.setArguments(bundle);

                                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.addToBackStack(null);
                                ft.replace(R.id.fragment, fragment);
                                ft.commitAllowingStateLoss();
                            } else {
                                // An empty bill list, not just code "08", also shows the no-debt
                                // message.
                                showDialog = new AwesomeErrorDialog(activity).setButtonText(activity.getString(R.string.dialog_ok_button)).setTitle(activity.getString(R.string.error_dialog_title)).setMessage("Khách hàng không còn nợ").setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                                showDialog.show();
                            }
                        }
                    }
                }
            }
        }
    }
}
