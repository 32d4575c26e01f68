/*
 * Shows a list of saved reminder items (customer code, customer name, group name) in a
 * RecyclerView and, when a row is tapped, either hands the item to a listener in autopay mode or
 * starts a background inquiry chosen from the item's service code and provider code. Each inquiry
 * task shows a progress dialog, calls Common.inquireToCoreAppWithMNP off the main thread, then
 * parses the JSON reply with Gson on the main thread. From the reply it either replaces the
 * R.id.fragment container with a next-step fragment, adding it to the back stack, or shows a
 * one-button alert. The tasks share the adapter's context, item list and billingInquireResponse
 * field. Navigation casts the context to FragmentActivity, so an adapter whose rows can start
 * inquiries must be built with an activity context.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNFragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduFragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterFragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Keeps the caller's list reference rather than a copy. An amount that a dialog sets on an item
 * through setAmount is therefore visible to the caller, and notifyDataSetChanged rebinds the rows
 * from that same list.
 */
public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.ViewHolder> {
    /**
     * Used to get the inflater, the session and the progress and alert dialogs. Every navigation
     * step also casts it to FragmentActivity to reach the support fragment manager.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<RemindItem> lstItems;

    /**
     * Grouping pattern with no decimals, for example 1500000 formats as 1,500,000. The separator
     * character comes from the default locale.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###");
    /**
     * Holds the most recent telecom inquiry. Each tap on a matching row overwrites it, and
     * onPostExecute or onCancelled sets it back to null.
     */
    private InquireTask mInquireTask = null;
    /**
     * State shared by the inquiry tasks. InquireTask first stores the raw reply here from its
     * background thread, and the success branches later replace it with the reply's inquire id
     * just before putting it in the next fragment's arguments.
     */
    private String billingInquireResponse = "";

    /**
     * Latest electricity-style inquiry, started for EVN providers under service "32" and for every
     * service "100" tap. It is reset to null in its onPostExecute.
     */
    private InquireParterEVN mInquireEVN = null;

    /**
     * Latest water inquiry, started only for service "32" items whose province id is "WATER". It
     * is reset to null in its onPostExecute.
     */
    private InquireParterWater inquireParterWater = null;

    /**
     * With this constructor mListener stays null and isAutopay stays false, so every tap goes
     * through the inquiry branches and never reaches a listener.
     */
    public RecentAdapter(Context context, List<RemindItem> lstItems) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.lstItems = lstItems;
    }

    private OnItemClickListener mListener;

    /**
     * When true, a tap only passes the tapped item to mListener and starts no inquiry and no
     * navigation.
     */
    private boolean isAutopay = false;

    /**
     * The autopay constructor. A null listener combined with isAutopay true makes taps do nothing,
     * because the click handler returns before any inquiry branch.
     */
    public RecentAdapter(Context context, List<RemindItem> lstItems, OnItemClickListener listener, boolean isAutopay) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.lstItems = lstItems;
        this.mListener = listener;
        this.isAutopay = isAutopay;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given at construction, so that list must not be
        // null.
        return lstItems.size();
    }

    /**
     * Binds one row. Holders are recycled, so every optional view is first set to GONE and then
     * re-shown only when the current item has data for it. The click listener is reattached on
     * every bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        RemindItem model = lstItems.get(position);

        // Resets visibility left over from the previous item bound to this recycled holder. In
        // this method tvNoAmount and rlPayment are only ever hidden.
        holder.tvSupplier.setVisibility(View.GONE);
        holder.billId.setVisibility(View.GONE);
        holder.customerName.setVisibility(View.GONE);
        holder.tvNoAmount.setVisibility(View.GONE);
        holder.rlPayment.setVisibility(View.GONE);

        // A null entry skips the text, visibility and click setup, so the row shows with all the
        // optional fields hidden.
        if (model != null) {
            holder.billId.setText(model.getCustomerCode());
            holder.customerName.setText(model.getCustomerName());
            holder.tvSupplier.setText(model.getGroupName());

            if (!TextUtils.isEmpty(model.getCustomerCode())) {
                holder.billId.setVisibility(View.VISIBLE);
            } else {
                holder.billId.setVisibility(View.GONE);
            }

            // A name made only of spaces is hidden. For example "  " is not empty, but trimming it
            // gives "", so the view becomes GONE.
            if (!TextUtils.isEmpty(model.getCustomerName()) && !TextUtils.isEmpty(model.getCustomerName().trim())) {
                holder.customerName.setVisibility(View.VISIBLE);
            } else {
                holder.customerName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(model.getGroupName())) {
                holder.tvSupplier.setVisibility(View.VISIBLE);
            } else {
                holder.tvSupplier.setVisibility(View.GONE);
            }

            // The payment area of the row is hidden for every item this method binds.
            holder.rlPaymentParent.setVisibility(View.GONE);

            // The position is stored on the view so the listener can read it when tapped.
            // Rebinding the holder to another position overwrites the tag.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the position from the tag rather than the bind-time parameter and
                    // looks the item up again in lstItems at click time.
                    int position = (int) v.getTag();
                    RemindItem model = lstItems.get(position);

                    // In autopay mode the item is handed to the listener and the method returns,
                    // so none of the service branches below run.
                    if (isAutopay) {
                        if (mListener != null) {
                            mListener.onItemClick(model);
                        }

                        return;
                    }

                    // Service "1" uses the item's province id as the provider, or "VNP" when it is
                    // empty. For example a null province id gives provider "VNP". The inquiry runs
                    // with service type "1".
                    if (model.getServiceCode().equalsIgnoreCase("1")) {
                        String providerId = model.getProvinceId();
                        String provider = TextUtils.isEmpty(providerId) ? "VNP" : providerId;

                        mInquireTask = new InquireTask(provider, model.getCustomerCode(), "1", "", position, model.getGroupName());
                        mInquireTask.execute();

                        return;
                    }

                    // Service "2" builds its provider the same way as service "1". InquireTask
                    // later sends it to the inquiry as service "3", because only "1" is passed
                    // through unchanged.
                    if (model.getServiceCode().equalsIgnoreCase("2")) {
                        String providerId = model.getProvinceId();
                        String provider = TextUtils.isEmpty(providerId) ? "VNP" : providerId;

                        mInquireTask = new InquireTask(provider, model.getCustomerCode(), "2", "", position, model.getGroupName());
                        mInquireTask.execute();

                        return;
                    }

                    // Under service "32" the provider code is checked in order: any code starting
                    // with EVN, then MBP, then VNEDU, then province id WATER. An item matching
                    // none of these ends at the return below without starting an inquiry. The
                    // provider code must be non-null here, since its methods are called directly.
                    if (model.getServiceCode().equalsIgnoreCase("32")) {

                        // Upper-casing first makes the prefix test case-insensitive, so "evnhcm"
                        // becomes "EVNHCM" and matches.
                        if (model.getServiceProviderCode().toUpperCase().startsWith("EVN")) {
                            String phoneNumber = "";
                            String email = "";
                            String walletId = "";

                            // When there is no logged-in session, phone, email and wallet id stay
                            // as empty strings. The wallet id is turned into a string by
                            // concatenation.
                            SessionManager session = SessionManager.getInstance(context);
                            if (session != null && session.isLoggedIn()) {

                                phoneNumber = session.getPhoneNumber();
                                email = session.getEmail();
                                walletId = "" + session.getWalletId();
                            }

                            // The defaults "32" and "EVN" are used only when the item's service
                            // code or provider code is empty. Otherwise the item's own values are
                            // sent.
                            String serviceId = "32";
                            String serviceProvider = "EVN";
                            if (!TextUtils.isEmpty(model.getServiceCode()) && !TextUtils.isEmpty(model.getServiceProviderCode())) {
                                serviceId = model.getServiceCode();
                                serviceProvider = model.getServiceProviderCode();
                            }

                            // Among this request's fields, the task reads back only the customer
                            // id, the service provider id and the service id to run the inquiry.
                            // Both timestamp fields take the current time in milliseconds as a
                            // string.
                            InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE",
                                    "1.0.6", "", model.getCustomerCode(), "", "1",
                                    serviceId, serviceProvider, System.currentTimeMillis() + "", System.currentTimeMillis() + "",
                                    phoneNumber, email, walletId, "");

                            mInquireEVN = new InquireParterEVN(request, position);
                            mInquireEVN.execute();

                            return;
                        }

                        // The MBP provider goes through InquireTask with service type "32".
                        // InquireTask turns this into service "3" for the inquiry and reads the
                        // reply's own serviceCode to decide how to parse it.
                        if (model.getServiceProviderCode().equalsIgnoreCase("MBP")) {
                            mInquireTask = new InquireTask("MBP", model.getCustomerCode(), "32", "", position, model.getGroupName());
                            mInquireTask.execute();

                            return;
                        }

                        if (model.getServiceProviderCode().equalsIgnoreCase("VNEDU")) {
                            // The VNEdu task is started directly and not kept in any field, so
                            // nothing can cancel or refer to it later.
                            new InquireVnEduTask(model.getCustomerCode(), "32", "VNEDU").execute();
                            return;
                        }

                        // The province id is null-checked here, because for this branch it is not
                        // guaranteed to be set.
                        if (model.getProvinceId() != null && model.getProvinceId().equalsIgnoreCase("WATER")) {
                            String phoneNumber = "";
                            String email = "";
                            String walletId = "";

                            SessionManager session = SessionManager.getInstance(context);
                            if (session != null && session.isLoggedIn()) {

                                phoneNumber = session.getPhoneNumber();
                                email = session.getEmail();
                                walletId = "" + session.getWalletId();
                            }

                            // Falls back to a freshly constructed WaterCompany when no entry in
                            // Constants.LIST_WATER_COMPANIES has a matching code. When several
                            // entries match case-insensitively, the first one wins.
                            WaterCompany waterCompany = new WaterCompany();
                            for (WaterCompany company : Constants.LIST_WATER_COMPANIES) {
                                if (company.getCompanyCode().equalsIgnoreCase(model.getServiceProviderCode())) {
                                    waterCompany = company;
                                    break;
                                }
                            }

                            // The service id is fixed to "32" and the provider is the item's
                            // provider code. The chosen company travels separately to the task for
                            // the next screen.
                            InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE",
                                    "1.0.6", "", model.getCustomerCode(), "", "1",
                                    "32", model.getServiceProviderCode(), System.currentTimeMillis() + "", System.currentTimeMillis() + "",
                                    phoneNumber, email, walletId, "");

                            inquireParterWater = new InquireParterWater(request, position, waterCompany);
                            inquireParterWater.execute();
                        }

                        // Ends every service "32" case, including a provider that matched no
                        // branch above.
                        return;
                    }

                    // Service "100" is inquired through the electricity task with the item's own
                    // codes. Only when the provider code is empty does it fall back to "32" and
                    // "EVN". For example provider "" gives service id "32" and provider "EVN".
                    // Service codes other than 1, 2, 32 and 100 do nothing on tap.
                    if (model.getServiceCode().equalsIgnoreCase("100")) {
                        String phoneNumber = "";
                        String email = "";
                        String walletId = "";

                        SessionManager session = SessionManager.getInstance(context);
                        if (session != null && session.isLoggedIn()) {

                            phoneNumber = session.getPhoneNumber();
                            email = session.getEmail();
                            walletId = "" + session.getWalletId();
                        }

                        String serviceId = "32";
                        String serviceProvider = "EVN";
                        if (!TextUtils.isEmpty(model.getServiceCode()) && !TextUtils.isEmpty(model.getServiceProviderCode())) {
                            serviceId = model.getServiceCode();
                            serviceProvider = model.getServiceProviderCode();
                        }

                        InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE",
                                "1.0.6", "", model.getCustomerCode(), "", "1",
                                serviceId, serviceProvider, System.currentTimeMillis() + "", System.currentTimeMillis() + "",
                                phoneNumber, email, walletId, "");

                        mInquireEVN = new InquireParterEVN(request, position);
                        mInquireEVN.execute();
                    }

                }
            });

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout with attachToRoot false, so the RecyclerView attaches the view
        // itself while the parent's layout params still apply.
        View v = inflater.inflate(R.layout.item_list_recent_uiv3, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Looks up the row's views once per inflated layout, so binding can reuse them without
     * repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        UIV3TextView tvSupplier;
        UIV3TextView billId;
        UIV3TextView customerName;
        UIV3TextView tvNoAmount;
        UIV3TextView tvMoney;
        View rlPayment;
        View rlPaymentParent;

        public ViewHolder(View itemView) {
            super(itemView);

            tvSupplier = itemView.findViewById(R.id.tvSupplier);
            billId = itemView.findViewById(R.id.billId);
            customerName = itemView.findViewById(R.id.customerName);
            tvNoAmount = itemView.findViewById(R.id.tvNoAmount);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            rlPayment = itemView.findViewById(R.id.rlPayment);
            rlPaymentParent = itemView.findViewById(R.id.rlPaymentParent);
        }
    }


    /**
     * Runs a telecom bill inquiry for services "1", "2" and MBP under "32". The reply's
     * serviceCode chooses between a partner-style reply and a bill-list reply. Both success paths
     * open UIV3BillPaymentFragmentDetail, and every other outcome ends in an alert dialog.
     */
    public class InquireTask extends AsyncTask<String, String, String> {

        private final String mProvinId;
        private final String mServiceId;
        private final String mCustomerId;
        private final String mDate;
        /**
         * The progress dialog is created with the adapter context when the task is constructed. It
         * is shown in onPreExecute and hidden in onPostExecute or onCancelled.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(context);
        private int pos;

        private String groupName;

        /**
         * Province, customer id, service type and date are trimmed, so none of them may be null.
         * Callers pass "" for the date. The group name is stored as given and is null-checked
         * later.
         */
        public InquireTask(String mProvinceId, String mCustomerId, String mServiceType, String mDate, int pos, String billProvider) {
            super();
            this.mProvinId = mProvinceId.trim();
            this.mServiceId = mServiceType.trim();
            this.mCustomerId = mCustomerId.trim();
            this.mDate = mDate.trim();
            this.groupName = billProvider;
            this.pos = pos;
        }

        @Override
        protected String doInBackground(String... params) {

            String inquire = "";

            // every service other than "1" is inquired as service "3"
            if ("1".equalsIgnoreCase(mServiceId)) {
                // Service "1" is sent unchanged. Every other service is sent as "3", so a tap on
                // service "2" or on MBP "32" both reach the inquiry with "3".
                inquire = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, mServiceId, "");
            } else {
                inquire = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, "3", "");
            }

            // This write happens on the background thread, before onPostExecute reads or replaces
            // the field.
            billingInquireResponse = inquire;

            return inquire;
        }

        @Override
        protected void onCancelled() {
            // Clears the task reference and hides the progress dialog if the task is cancelled
            // before it delivers a result.
            mInquireTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {

            mInquireTask = null;

            pDialog.hide();

            UIV3AlertDialogOneButton dialog;

            // A null or empty reply skips all parsing and ends in the generic not-found dialog at
            // the bottom of this method.
            boolean isSuccess = result != null && !"".equalsIgnoreCase(result);
            if (isSuccess) {

                String serviceCode;

                try {

                    // A reply without a serviceCode key throws here, and the catch falls back to
                    // "1", as does an empty value. So only an explicit "32" selects the
                    // partner-response branch. Everything else is parsed as a bill-list reply.
                    JSONObject the = new JSONObject(result);
                    serviceCode = the.getString("serviceCode");
                    if (TextUtils.isEmpty(serviceCode)) {
                        serviceCode = "1";
                    }

                } catch (Exception ex) {
                    serviceCode = "1";
                }

                // A "32" reply is read as a partner electric response, and its responseCode must
                // be present for the comparison below.
                if (serviceCode.equalsIgnoreCase("32")) {
                    InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);


                    String inValidInfo = "Không tìm thấy thông tin khách hàng";


                    if (response == null) {

                        dialog = new UIV3AlertDialogOneButton(context)
                                .setTitle("Thông Báo")
                                .setContent("Không tìm thấy dữ liệu")
                                .setButtonTitle("Đồng Ý");

                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();

                    } else if (response.getResponseCode().equalsIgnoreCase("00")) {

                        // With response code "00" there are three outcomes: a null bill amount
                        // shows not found, an amount of exactly "0" shows no debt, and any other
                        // amount opens the payment detail screen.
                        if (response.getBillAmount() == null) {

                            dialog = new UIV3AlertDialogOneButton(context)
                                    .setTitle("Thông Báo")
                                    .setContent("Không tìm thấy dữ liệu")
                                    .setButtonTitle("Đồng Ý");

                            dialog.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();

                        } else if (!response.getBillAmount().equalsIgnoreCase("0")) {

                            pDialog.hide();

                            // Replaces the raw reply stored in doInBackground with the reply's
                            // inquire id, which is then passed to the detail fragment.
                            billingInquireResponse = response.getInquireId();

                            // Repackages the reply's fields into an InquirePartnerResponse so they
                            // can go into the fragment arguments as a Serializable.
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(),
                                    response.getDescription(),
                                    response.getSecureCodeCode(),
                                    response.getTransResponseId(),
                                    response.getTransRequestId(),
                                    response.getOptions(),
                                    response.getServiceId(),
                                    response.getPaymentCode(),
                                    response.getBillAmount()
                            );

                            Fragment fragment = new UIV3BillPaymentFragmentDetail();

                            // Replaces the R.id.fragment container and adds the change to the back
                            // stack, so Back returns to this list. commitAllowingStateLoss lets
                            // the commit run even after the activity has saved its state, but the
                            // change is then not kept if that saved state is restored.
                            FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment);

                            Bundle argument = new Bundle();
                            // For this partner branch the provider name, payment type and service
                            // name are fixed values. The province id and service type come from
                            // the reply.
                            argument.putString("provinceName", "Mobifone");
                            argument.putString("paymentType", "BILLVNPT");
                            argument.putString("provinceId", response.getServiceProviderCode());
                            argument.putString("serviceType", response.getServiceCode());
                            argument.putString("serviceName", "Thanh toán cước di động Mobifone");
                            argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            argument.putString("billingInquireResponse", billingInquireResponse);

                            argument.putString("customerId", mCustomerId);

                            fragment.setArguments(argument);

                            transaction.commitAllowingStateLoss();

                        } else {
                            dialog = new UIV3AlertDialogOneButton(context)
                                    .setTitle("Thông Báo")
                                    .setContent("Khách hàng không còn nợ")
                                    .setButtonTitle("Đồng Ý");

                            dialog.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        }

                    } else {

                        // A non-"00" code is looked up in Constants.ERRORS_COLLECTION. A code with
                        // no entry shows inValidInfo instead.
                        String errorMessage = Constants.ERRORS_COLLECTION.get(response.getResponseCode()) == null ? inValidInfo : Constants.ERRORS_COLLECTION.get(response.getResponseCode());

                        dialog = new UIV3AlertDialogOneButton(context)
                                .setTitle("Thông Báo")
                                .setContent(errorMessage)
                                .setButtonTitle("Đồng Ý");

                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    }
                } else {

                    String notFoundInfo = "Không tìm thấy thông tin khách hàng";


                    InquireResponseV2 inquireResponseV2 = null;

                    // A Gson parse failure is logged and leaves the response null, which leads to
                    // the not-found dialog below instead of an exception.
                    try {
                        inquireResponseV2 = new Gson().fromJson(result, InquireResponseV2.class);
                    } catch (Exception ex) {

                        Log.e("-----LOI: ", ex.getMessage());
                    }


                    if (inquireResponseV2 == null) {

                        dialog = new UIV3AlertDialogOneButton(context)
                                .setTitle("Thông Báo")
                                .setContent("Không tìm thấy dữ liệu")
                                .setButtonTitle("Đồng Ý");

                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    } else if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {

                        // object billdetails
                        Type billDetailsListType = new TypeToken<List<BillDetailV2>>() {
                        }.getType();
                        // The reply's billDetails field is deserialized again into a list of
                        // BillDetailV2. A null result leaves the converted list empty.
                        List<BillDetailV2> billDetailsV2 = (List<BillDetailV2>) new Gson().fromJson(inquireResponseV2.billDetails, billDetailsListType);

                        List<BillDetail> lstBillDetails = new ArrayList<>();
                        if (billDetailsV2 != null) {

                            // Each entry keeps only amount, month, service id and service name.
                            // The amount comes from the getter named getBillAmout.
                            for (BillDetailV2 detailV2 : billDetailsV2) {

                                BillDetail billDetail = new BillDetail();
                                billDetail.setBillAmount(detailV2.getBillAmout());
                                billDetail.setBillMonth(detailV2.getBillMonth());
                                billDetail.setServiceId(detailV2.getServiceId());
                                billDetail.setServiceName(detailV2.getServiceName());

                                lstBillDetails.add(billDetail);
                            }
                        }

                        inquireResponseV2.setBillDetails(lstBillDetails);
                        if (inquireResponseV2.getBillDetails() == null) {
                            dialog = new UIV3AlertDialogOneButton(context)
                                    .setTitle("Thông Báo")
                                    .setContent("Không tìm thấy dữ liệu")
                                    .setButtonTitle("Đồng Ý");

                            dialog.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                        } else {
                            // An empty detail list, for example when the reply has no billDetails,
                            // shows the no-debt dialog instead of opening the payment screen.
                            if (inquireResponseV2.getBillDetails().size() > 0) {

                                pDialog.hide();

                                // As in the partner branch, the shared field now holds the inquire
                                // id instead of the raw reply JSON before it is put into the
                                // arguments.
                                billingInquireResponse = inquireResponseV2.getInquireId();

                                // Builds the InquireResponse that the detail screen receives. It
                                // keeps the full V2 reply alongside the flattened customer fields
                                // and the bill list.
                                InquireResponse inquireResponse = new InquireResponse();
                                inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());
                                inquireResponse.setCustomerId(inquireResponseV2.getPaymentCode());
                                inquireResponse.setCustomerName(inquireResponseV2.getNameCustomer());
                                inquireResponse.setCustomerAddress(inquireResponseV2.getAddressCustomer());

                                inquireResponse.setBillDetailList(inquireResponseV2.getBillDetails());

                                inquireResponse.setInquireResponseV2(inquireResponseV2);
                                inquireResponse.setRegionId(inquireResponseV2.getRegionId());

                                Fragment fragment = new UIV3BillPaymentFragmentDetail();

                                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment, fragment);

                                Bundle argument = new Bundle();
                                String serviceType = "";

                                // Service "1" keeps the province given to the task. Any other
                                // service takes the provider code and service code from the reply,
                                // because those were inquired as "3" and the reply names the real
                                // service.
                                if (mServiceId.equalsIgnoreCase("1")) {
                                    argument.putString("provinceId", mProvinId);

                                    serviceType = mServiceId;
                                } else {
                                    argument.putString("provinceId", inquireResponseV2.getServiceProviderCode());

                                    serviceType = inquireResponseV2.getServiceCode();
                                }

                                argument.putString("serviceType", serviceType);

                                // Vinaphone is chosen when the service is "2" or the provider is
                                // "VNP", for example a service "1" item with no province id.
                                // Otherwise a group name containing "VNPT" is shown as it is, and
                                // any other group name falls back to "VNPT".
                                String provinceName = "VNPT";
                                if (mServiceId.equalsIgnoreCase("2") || mProvinId.equalsIgnoreCase("VNP")) {
                                    provinceName = "Vinaphone";
                                    argument.putString("provinceName", provinceName);
                                } else {
                                    if (groupName != null && groupName.contains("VNPT")) {
                                        provinceName = groupName;
                                        argument.putString("provinceName", provinceName);
                                    } else {
                                        argument.putString("provinceName", "VNPT");
                                    }
                                }

                                argument.putString("customerId", "" + mCustomerId);

                                argument.putString("serviceName", "Thanh toán cước viễn thông");
                                argument.putSerializable("inquireResponse", inquireResponse);
                                argument.putString("billingInquireResponse", billingInquireResponse);

                                fragment.setArguments(argument);

                                transaction.commitAllowingStateLoss();

                            } else {
                                dialog = new UIV3AlertDialogOneButton(context)
                                        .setTitle("Thông Báo")
                                        .setContent("Khách hàng không còn nợ")
                                        .setButtonTitle("Đồng Ý");

                                dialog.setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                            }
                        }

                    } else if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("08")) {

                        // Code "08" gets its own no-debt message here, before the general error
                        // lookup.
                        dialog = new UIV3AlertDialogOneButton(context)
                                .setTitle("Thông Báo")
                                .setContent("Khách hàng không còn nợ")
                                .setButtonTitle("Đồng Ý");

                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    } else {


                        // Codes other than "00" and "08", including a null code, are looked up in
                        // Constants.ERRORS_COLLECTION, with notFoundInfo when there is no entry.
                        String errorMessage = Constants.ERRORS_COLLECTION.get(inquireResponseV2.getResponseCode()) == null ? notFoundInfo : Constants.ERRORS_COLLECTION.get(inquireResponseV2.getResponseCode());

                        dialog = new UIV3AlertDialogOneButton(context)
                                .setTitle("Thông Báo")
                                .setContent(errorMessage)
                                .setButtonTitle("Đồng Ý");

                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    }
                }
            } else {

                // Reached when the inquiry returned null or an empty string.
                dialog = new UIV3AlertDialogOneButton(context)
                        .setTitle("Thông Báo")
                        .setContent("Không tìm thấy dữ liệu")
                        .setButtonTitle("Đồng Ý");

                dialog.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }
        }

        /**
         * Shows the progress dialog on the main thread before doInBackground starts.
         */
        @Override
        protected void onPreExecute() {

            pDialog.show();

            super.onPreExecute();
        }
    }


    /**
     * Callback used only in autopay mode. It receives the tapped item as read from the list at
     * click time.
     */
    public interface OnItemClickListener {

        void onItemClick(RemindItem model);
    }

    /**
     * Runs the electricity inquiry for EVN providers and for service "100". A "00" reply with a
     * non-zero or missing amount opens UIV3EVNFragmentStepTwo with the whole reply.
     */
    public class InquireParterEVN extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(context);
        private InquirePartnerElectricRequest mInquireParterWaterRequest;

        /**
         * Position of the tapped row, captured at tap time and used by the no-debt dialog to
         * update that item.
         */
        private int pos;

        public InquireParterEVN(InquirePartnerElectricRequest inquireParterWaterRequest, int pos) {
            mInquireParterWaterRequest = inquireParterWaterRequest;

            this.pos = pos;
        }

        @Override
        protected String doInBackground(String... strings) {
            String inquire = "";

            // Only the customer id, provider id and service id of the prepared request reach the
            // inquiry call.
            inquire = Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getCustomerId(),
                    mInquireParterWaterRequest.getServiceProviderId(),
                    mInquireParterWaterRequest.getServiceId(), "");

            return inquire;
        }

        @Override
        protected void onPostExecute(String result) {
            UIV3AlertDialogOneButton dialog;

            // The progress dialog is hidden before any parsing, so every path below, including an
            // exception, leaves it closed.
            pDialog.hide();

            mInquireEVN = null;

            boolean isSuccess = result != null && !"".equalsIgnoreCase(result);

            if (isSuccess) {
                try {
                    // Parsing runs inside a try. Any exception thrown in this block is caught by
                    // the empty catch below, so the method ends with no dialog shown.
                    InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);

                    if (response == null) {
                        dialog = new UIV3AlertDialogOneButton(context)
                                .setTitle("Thông Báo")
                                .setContent("Hệ thống đang bận, vui lòng thử lại.")
                                .setButtonTitle("Đồng Ý");

                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } else {
                        // A reply without a response code ends here silently, with the progress
                        // dialog already hidden.
                        if (response.getResponseCode() == null)
                            return;

                        boolean status = response.getResponseCode().equalsIgnoreCase("00");
                        if (status) {

                            // Unlike InquireTask, a null bill amount still opens the next screen
                            // here. Only the exact string "0" shows the no-debt dialog, so "00" or
                            // "0.0" would proceed to the next screen.
                            if (response.getBillAmount() == null || !response.getBillAmount().equals("0")) {

                                Fragment fragment = new UIV3EVNFragmentStepTwo();

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", response);
                                bundle.putString("customerId", mInquireParterWaterRequest.getCustomerId());

                                fragment.setArguments(bundle);

                                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                                FragmentTransaction ft = manager.beginTransaction();

                                ft.addToBackStack(null);

                                ft.replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            } else {
                                dialog = new UIV3AlertDialogOneButton(context)
                                        .setTitle("Thông Báo")
                                        .setContent("Khách hàng không còn nợ")
                                        .setButtonTitle("Đồng Ý");

                                dialog.setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Pressing the dialog button sets the tapped item's amount
                                        // to "0" and rebinds every row. pos is the position from
                                        // the time of the tap.
                                        lstItems.get(pos).setAmount("0");
                                        notifyDataSetChanged();
                                    }
                                }).show();
                            }

                        } else {
                            // Code "-99" shows the server's own description. Other codes use the
                            // Constants.ERRORS_COLLECTION entry, or a generic retry message when
                            // there is none.
                            String errorMessage = response.getResponseCode().equals("-99") ? response.getDescription() : (Constants.ERRORS_COLLECTION.get(response.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : Constants.ERRORS_COLLECTION.get(response.getResponseCode()));

                            dialog = new UIV3AlertDialogOneButton(context)
                                    .setTitle("Thông Báo")
                                    .setContent(errorMessage)
                                    .setButtonTitle("Đồng Ý");

                            dialog.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                        }
                    }
                } catch (Exception e) {
                }

            } else {
                // A null or empty inquiry reply shows the busy-system retry message.
                dialog = new UIV3AlertDialogOneButton(context)
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại.")
                        .setButtonTitle("Đồng Ý");

                dialog.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();

            super.onPreExecute();
        }
    }

    /**
     * Runs the water bill inquiry. It behaves like the electricity task, but it also passes the
     * chosen WaterCompany to UIV3WaterFragmentStepTwo and shows a no-invoice message for amount
     * "0" and for code "08".
     */
    public class InquireParterWater extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(context);
        private InquirePartnerElectricRequest mInquireParterWaterRequest;

        private int pos;

        /**
         * The company matched from Constants.LIST_WATER_COMPANIES at tap time, or an empty
         * WaterCompany when no code matched.
         */
        private WaterCompany mWaterCompany;

        public InquireParterWater(InquirePartnerElectricRequest inquireParterWaterRequest, int pos, WaterCompany waterCompany) {
            mInquireParterWaterRequest = inquireParterWaterRequest;

            this.pos = pos;

            this.mWaterCompany = waterCompany;
        }

        @Override
        protected String doInBackground(String... strings) {
            String inquire = "";

            inquire = Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getCustomerId(),
                    mInquireParterWaterRequest.getServiceProviderId(),
                    mInquireParterWaterRequest.getServiceId(), "");

            return inquire;
        }

        @Override
        protected void onPostExecute(String result) {
            UIV3AlertDialogOneButton dialog;

            pDialog.hide();

            // Clears the adapter's reference to this task as soon as a result arrives.
            inquireParterWater = null;

            boolean isSuccess = result != null && !"".equalsIgnoreCase(result);

            if (isSuccess) {
                try {
                    InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);

                    if (response == null) {
                        dialog = new UIV3AlertDialogOneButton(context)
                                .setTitle("Thông Báo")
                                .setContent("Hệ thống đang bận, vui lòng thử lại.")
                                .setButtonTitle("Đồng Ý");

                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } else {
                        if (response.getResponseCode() == null)
                            return;

                        boolean status = response.getResponseCode().equalsIgnoreCase("00");

                        // Shared by the zero-amount branch and the "08" error branch, so both
                        // cases show the same message.
                        String strNoInvoice = "Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác";

                        String errorMessage;
                        if (status) {

                            // As in the electricity task, a missing amount still opens the next
                            // screen. Only exactly "0" is treated as no invoice.
                            if (response.getBillAmount() == null || !response.getBillAmount().equals("0")) {

                                Fragment fragment = new UIV3WaterFragmentStepTwo();

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", response);
                                // The next screen receives the parsed reply, the selected water
                                // company and the customer id from the request.
                                bundle.putSerializable("waterCompany", mWaterCompany);
                                bundle.putString("customerId", mInquireParterWaterRequest.getCustomerId());

                                fragment.setArguments(bundle);

                                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                                FragmentTransaction ft = manager.beginTransaction();

                                ft.addToBackStack(null);

                                ft.replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            } else {

                                dialog = new UIV3AlertDialogOneButton(context)
                                        .setTitle("Thông Báo")
                                        .setContent(strNoInvoice)
                                        .setButtonTitle("Đồng Ý");

                                dialog.setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Marks the tapped item's amount as "0" in the shared list
                                        // and refreshes every row.
                                        lstItems.get(pos).setAmount("0");
                                        notifyDataSetChanged();
                                    }
                                }).show();
                            }

                        } else {
                            // The message is picked the same way as in the electricity task. The
                            // check below then replaces it for code "08", so an "08" reply shows
                            // strNoInvoice even if ERRORS_COLLECTION has an entry for it.
                            errorMessage = response.getResponseCode().equals("-99") ? response.getDescription() : (Constants.ERRORS_COLLECTION.get(response.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : Constants.ERRORS_COLLECTION.get(response.getResponseCode()));

                            if (response.getResponseCode() != null) {
                                if (response.getResponseCode().equalsIgnoreCase("08")) {
                                    errorMessage = strNoInvoice;
                                }
                            }

                            dialog = new UIV3AlertDialogOneButton(context)
                                    .setTitle("Thông Báo")
                                    .setContent(errorMessage)
                                    .setButtonTitle("Đồng Ý");

                            dialog.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                        }
                    }
                } catch (Exception e) {
                }

            } else {
                dialog = new UIV3AlertDialogOneButton(context)
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại.")
                        .setButtonTitle("Đồng Ý");

                dialog.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();

            super.onPreExecute();
        }
    }

    /**
     * Runs the VNEdu student-fee inquiry for service "32" with provider "VNEDU". On success with a
     * non-zero amount it stores the inquire id in the shared field and opens
     * UIV3VnEduFragmentStepTwo.
     */
    public class InquireVnEduTask extends AsyncTask<String, String, String> {

        private String customerId = "";
        private String serviceId = "";
        private String provinceID = "";

        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(context);

        public InquireVnEduTask(String customerId, String serviceId, String provinceID) {
            this.customerId = customerId;
            this.serviceId = serviceId;
            this.provinceID = provinceID;
        }

        @Override
        protected String doInBackground(String... strings) {
            String inquire = "";

            // The provider argument of the inquiry is the provinceID passed in, which the click
            // handler sets to "VNEDU".
            inquire = Common.inquireToCoreAppWithMNP(customerId, provinceID, serviceId, "");

            return inquire;
        }

        @Override
        protected void onPostExecute(String result) {
            UIV3AlertDialogOneButton dialog;

            // Closes the progress dialog before the reply is handled, so every later branch runs
            // with it already hidden.
            pDialog.hide();

            boolean isSuccess = result != null && !"".equalsIgnoreCase(result);

            if (isSuccess) {
                try {
                    InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);

                    // Used when parsing gives null, when a "00" reply has no amount, and as the
                    // fallback for unknown error codes.
                    String informationNotFound = "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.";

                    if (response == null) {


                        dialog = new UIV3AlertDialogOneButton(context)
                                .setTitle("Thông Báo")
                                .setContent(informationNotFound)
                                .setButtonTitle("Đồng Ý");

                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } else {


                        // A reply without a response code throws here. The catch below then shows
                        // the system-error string instead of ending silently.
                        if (response.getResponseCode().equalsIgnoreCase("00")) {

                            if (response.getBillAmount() != null) {

                                // Only an amount of exactly "0", compared case-insensitively,
                                // counts as no debt. Any other non-null amount opens the payment
                                // step.
                                if (!response.getBillAmount().equalsIgnoreCase("0")) {

                                    pDialog.hide();

                                    // Overwrites the shared field with this reply's inquire id
                                    // before it is placed in the arguments.
                                    billingInquireResponse = response.getInquireId();

                                    // Repackages the reply's fields so the next fragment receives
                                    // them as one Serializable object.
                                    InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(),
                                            response.getDescription(),
                                            response.getSecureCodeCode(),
                                            response.getTransResponseId(),
                                            response.getTransRequestId(),
                                            response.getOptions(),
                                            response.getServiceId(),
                                            response.getPaymentCode(),
                                            response.getBillAmount()
                                    );

                                    Fragment fragment = new UIV3VnEduFragmentStepTwo();

                                    Bundle bundle = new Bundle();
                                    // Unlike the other tasks, no customer id is passed to the next
                                    // screen here, only the repackaged reply and the inquire id.
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putString("billingInquireResponse", billingInquireResponse);

                                    fragment.setArguments(bundle);

                                    FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                                    FragmentTransaction ft = manager.beginTransaction();

                                    ft.addToBackStack(null);

                                    ft.replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                } else {

                                    // A "00" reply with amount "0" shows the same student no-debt
                                    // message as the "08" branch below.
                                    dialog = new UIV3AlertDialogOneButton(context)
                                            .setTitle("Thông Báo")
                                            .setContent("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.")
                                            .setButtonTitle("Đồng Ý");

                                    dialog.setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                                }
                            } else {

                                dialog = new UIV3AlertDialogOneButton(context)
                                        .setTitle("Thông Báo")
                                        .setContent(informationNotFound)
                                        .setButtonTitle("Đồng Ý");

                                dialog.setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                            }


                        } else if (response.getResponseCode().equalsIgnoreCase("08")) {

                            // Code "08" is treated as no debt, without looking it up in
                            // ERRORS_COLLECTION.
                            dialog = new UIV3AlertDialogOneButton(context)
                                    .setTitle("Thông Báo")
                                    .setContent("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.")
                                    .setButtonTitle("Đồng Ý");

                            dialog.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();

                        } else {

                            // The error text comes from Constants.ERRORS_COLLECTION when it has an
                            // entry for the code, and informationNotFound otherwise.
                            String errorMessage = Constants.ERRORS_COLLECTION.get(response.getResponseCode()) == null ? informationNotFound : Constants.ERRORS_COLLECTION.get(response.getResponseCode());

                            dialog = new UIV3AlertDialogOneButton(context)
                                    .setTitle("Thông Báo")
                                    .setContent(errorMessage)
                                    .setButtonTitle("Đồng Ý");

                            dialog.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        }
                    }
                } catch (Exception e) {
                    // Unlike the electricity and water tasks, an exception while handling the
                    // reply is shown to the user as the system-error string resource.
                    dialog = new UIV3AlertDialogOneButton(context)
                            .setTitle("Thông Báo")
                            .setContent(context.getString(R.string.text_alert_system_error))
                            .setButtonTitle("Đồng Ý");

                    dialog.setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }

            } else {
                // A null or empty reply also shows the system-error string resource.
                dialog = new UIV3AlertDialogOneButton(context)
                        .setTitle("Thông Báo")
                        .setContent(context.getString(R.string.text_alert_system_error))
                        .setButtonTitle("Đồng Ý");

                dialog.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the progress dialog before the background inquiry starts. onPostExecute hides
            // it.
            pDialog.show();

            super.onPreExecute();
        }
    }
}
