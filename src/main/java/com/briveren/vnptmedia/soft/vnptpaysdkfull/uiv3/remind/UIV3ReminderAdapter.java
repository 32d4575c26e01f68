/*
 * Renders bill reminder rows and turns a tap on a row's pay button into a bill inquiry. Each
 * RemindItem is shown with a service icon, a label, customer text and its amount due. The
 * constructor reads the service configuration saved in the session once, so rows can use
 * configured icons and names per service. getView sorts each row by service code and provider
 * code. The pay button's handler then starts one of three AsyncTasks: InquireTask for telecom and
 * Mobifone bills, InquireParterEVN for electricity, or InquireParterWater for water. Each task
 * shows a progress dialog, calls Common.inquireToCoreAppWithMNP in the background, then either
 * opens a payment fragment in R.id.fragment of the host activity or shows a one-button alert.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.remind;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.BaseSwipListAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNFragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterFragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Keeps the list reference it is given and looks items up by position both when binding and when a
 * button is tapped, so a tap resolves against the list's contents at that moment. The Activity
 * must also be a FragmentActivity for the tasks to open their payment screens, because each task
 * casts context to it before starting a fragment transaction.
 */
public class UIV3ReminderAdapter extends BaseSwipListAdapter {
    /**
     * The pattern groups thousands and drops fractions, rounding half-even by DecimalFormat's
     * default: 1500.5 becomes 1,500 and 1501.5 becomes 1,502. The grouping sign comes from the
     * default locale.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("###,###");
    private List<RemindItem> lstItems;
    private Activity context;
    /**
     * Icon URL per service key. Only the keys ELECTRIC, WATER and BILLPAYMENT are ever put.
     * getView loads a URL only when the key is present and its value is non-empty; otherwise it
     * uses a bundled drawable.
     */
    private Map<String, String> url;
    /**
     * Display name per service key, put in the same step as url, so a key present in url is always
     * present here too; getView uses it to replace the hard-coded label.
     */
    private Map<String, String> name;

    public UIV3ReminderAdapter(List<RemindItem> lstItems, Activity context) {
        this.lstItems = lstItems;
        this.context = context;

        // This SessionManager is the one in the session package, separate from the ui.auth
        // SessionManager that the click handler uses for login data.
        SessionManager manager = new SessionManager(CustomApplication.getApplication());
        url = new HashMap<String, String>();
        name = new HashMap<>();
        // The config is a JSON string. When it is null or empty, both maps stay empty and every
        // row falls back to bundled icons and fixed Vietnamese labels.
        if (manager.getConfigService() != null && !manager.getConfigService().equalsIgnoreCase("")) {
            // Any exception while parsing or walking the config, such as malformed JSON, ends the
            // loop silently and keeps whatever entries were put up to that point.
            try {
                ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();

                // Parsing happens only here, so config saved after the adapter is built is not
                // seen by this instance.
                configServiceResponse = new Gson().fromJson(manager.getConfigService(), ConfigServiceResponse.class);
                List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
                if (listServiceGroup != null && !listServiceGroup.isEmpty()) {
                    // When several groups contain the same service code, the last one met wins,
                    // because put overwrites the earlier URL and name.
                    for (ServiceGroup serviceGroup : listServiceGroup) {
                        List<ServiceConfig> listService = serviceGroup.getListService();
                        for (ServiceConfig serviceConfig : listService) {
                            // Codes are matched ignoring case but stored under upper-case keys;
                            // for example, a code of "electric" is stored under "ELECTRIC".
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                url.put("ELECTRIC", serviceConfig.getImgUrl());
                                name.put("ELECTRIC", serviceConfig.getServiceName());
                            } else if (serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                                url.put("WATER", serviceConfig.getImgUrl());
                                name.put("WATER", serviceConfig.getServiceName());
                            } else if (serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT")){
                                url.put("BILLPAYMENT", serviceConfig.getImgUrl());
                                name.put("BILLPAYMENT", serviceConfig.getServiceName());
                            }
                        }
                    }
                }
            } catch (Exception exc) {
            }
        }
    }

    /**
     * Each of these holds the task started by the most recent tap of its kind. It is set to null
     * in that task's onPostExecute, and InquireTask also clears it in onCancelled.
     */
    private InquireTask mInquireTask = null;
    /**
     * Shared with InquireTask, which writes the raw reply here in doInBackground and, when a
     * payment screen opens, replaces it with the inquire id that goes into the fragment bundle.
     */
    private String billingInquireResponse = "";
    private InquireParterEVN mInquireEVN = null;
    private InquireParterWater inquireParterWater = null;

    @Override
    public int getCount() {
        // Count and items come straight from lstItems, so a change to the list, such as the amount
        // set by a no-debt dialog, appears after notifyDataSetChanged.
        return lstItems.size();
    }

    @Override
    public RemindItem getItem(int position) {
        return lstItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a missing row is inflated. The ViewHolder constructor stores itself as the view's
        // tag, so the getTag below recovers the holder for new and recycled rows alike.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_list_remind_uiv3, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();

        RemindItem item = getItem(position);
        // Both amount views are hidden first, so a recycled row never keeps the visibility left by
        // its earlier item; the amount block further down turns the right one back on.
        holder.tvNoAmount.setVisibility(View.GONE);
        holder.rlPayment.setVisibility(View.GONE);
        // onClick reads the row index back from this tag and fetches the item from lstItems at tap
        // time.
        holder.rlPayment.setTag(position);

        if (item != null) {
            // A recycled row's earlier Glide load is cleared, so it can't overwrite this row's icon.
            Glide.with(context).clear(holder.iv_icon);
            // Service codes "1" and "2" get the same treatment: the telecom label and bill icon,
            // with the icon swapped for the configured BILLPAYMENT URL and the label for its
            // configured name when a URL exists.
            if (item.getServiceCode().equalsIgnoreCase("1")) {
                holder.tvSupplier.setText("Thanh toán tiền viễn thông");
                if (url.containsKey("BILLPAYMENT") && !TextUtils.isEmpty(url.get("BILLPAYMENT"))) {
                    Glide.with(context).load(url.get("BILLPAYMENT")).into(holder.iv_icon);
                    holder.tvSupplier.setText(name.get("BILLPAYMENT"));
                } else {
                    holder.iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_payment_bill));
                }

            } else if (item.getServiceCode().equalsIgnoreCase("2")) {
                holder.tvSupplier.setText("Thanh toán tiền viễn thông");
                if (url.containsKey("BILLPAYMENT") && !TextUtils.isEmpty(url.get("BILLPAYMENT"))) {
                    Glide.with(context).load(url.get("BILLPAYMENT")).into(holder.iv_icon);
                    holder.tvSupplier.setText(name.get("BILLPAYMENT"));
                } else {
                    holder.iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_payment_bill));
                }
            } else if (item.getServiceCode().equalsIgnoreCase("32")) { // nước và điện
                // Within code "32" the provider decides the row: "EVN" means electricity, "MBP" a
                // mobile bill, and a provinceId of "WATER" a water bill. This display test needs
                // an exact EVN match, while the click handler accepts any provider that starts
                // with EVN.
                if (item.getServiceProviderCode().equalsIgnoreCase("EVN")) {
                    holder.tvSupplier.setText("Thanh toán tiền điện");

                    if (url.containsKey("ELECTRIC") && !TextUtils.isEmpty(url.get("ELECTRIC"))) {
                        Glide.with(context).load(url.get("ELECTRIC")).into(holder.iv_icon);
                        holder.tvSupplier.setText(name.get("ELECTRIC"));
                    } else {
                        holder.iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_electric));
                    }
                } else if (item.getServiceProviderCode().equalsIgnoreCase("MBP")) { // Hóa đơn Mobifone
                    holder.tvSupplier.setText("Thanh toán tiền viễn thông");

                    if (url.containsKey("BILLPAYMENT") && !TextUtils.isEmpty(url.get("BILLPAYMENT"))) {
                        Glide.with(context).load(url.get("BILLPAYMENT")).into(holder.iv_icon);
                        holder.tvSupplier.setText(name.get("BILLPAYMENT"));
                    } else {
                        holder.iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_payment_bill));
                    }
                } else if (item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER")) {
                    // Water rows fall back to the general bill icon, because no water drawable is
                    // used here.
                    holder.tvSupplier.setText("Thanh toán tiền nước");

                    if (url.containsKey("WATER") && !TextUtils.isEmpty(url.get("WATER"))) {
                        Glide.with(context).load(url.get("WATER")).into(holder.iv_icon);
                        holder.tvSupplier.setText(name.get("WATER"));
                    } else {
                        holder.iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_payment_bill));
                    }
                } else {
                    // Any other code-32 provider blanks both label and icon, so the row shows
                    // nothing left over from a recycled view.
                    holder.tvSupplier.setText("");
                    holder.iv_icon.setImageDrawable(null);
                }
            } else if (item.getServiceCode().equalsIgnoreCase("100")) { // hóa đơn điện
                // Code "100" is drawn as electricity whatever its provider, although a tap on it
                // only starts an inquiry when the provider starts with EVN.
                holder.tvSupplier.setText("Thanh toán tiền điện");
                if (url.containsKey("ELECTRIC") && !TextUtils.isEmpty(url.get("ELECTRIC"))) {
                    Glide.with(context).load(url.get("ELECTRIC")).into(holder.iv_icon);
                    holder.tvSupplier.setText(name.get("ELECTRIC"));
                } else {
                    holder.iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_electric));
                }
            }


            // The name and code are joined by " / " only when the name has non-blank text. For
            // example, a name of "  " with code "ABC123" shows just "ABC123".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(item.getCustomerName())
                    && !TextUtils.isEmpty(item.getCustomerName().trim())) {
                sb.append(item.getCustomerName()).append(" / ");
            }
            sb.append(item.getCustomerCode());
            holder.billId.setText(sb.toString());

            // An empty amount or exactly "0" shows the no-amount label. "0.00" is not equal to
            // "0", so it is parsed, printed as "0 đ", and the pay button is shown.
            if (TextUtils.isEmpty(item.getAmount())
                    || item.getAmount().equalsIgnoreCase("0")) {
                holder.tvNoAmount.setVisibility(View.VISIBLE);
                holder.rlPayment.setVisibility(View.GONE);
            } else {
                try {
                    // BigDecimal accepts decimals and large values such as "2500000000". A
                    // non-numeric amount throws, the exception is swallowed, and the row then
                    // shows neither the label nor the payment button.
                    BigDecimal amount = new BigDecimal(item.getAmount().trim());

                    // Example: "2500000" becomes "2,500,000 đ" in a locale that groups with
                    // commas; "1234.6" becomes "1,235 đ".
                    holder.tvMoney.setText(moneyFormat.format(amount) + " đ");
                    holder.rlPayment.setVisibility(View.VISIBLE);
                    holder.tvNoAmount.setVisibility(View.GONE);
                } catch (Exception exc) {
                }
            }

            // A new listener is set on every bind. It uses nothing from the item bound here, only
            // the tag and lstItems at tap time.
            holder.rlPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the boxed position set during getView; the cast unboxes it.
                    int index = (int) view.getTag();
                    RemindItem item = lstItems.get(index);

                    if (item.getServiceCode().equalsIgnoreCase("1")) {

                        // A blank provinceId falls back to "VNP" for the inquiry, which later
                        // makes the detail screen show "Vinaphone".
                        String provinID = item.getProvinceId();
                        if (TextUtils.isEmpty(provinID))
                            provinID = "VNP";
                        // The date is passed as an empty string. InquireTask trims every string
                        // argument, so the customer code must not be null here; provinID is never
                        // null after the fallback.
                        mInquireTask = new InquireTask(provinID, item.getCustomerCode(),
                                "1", "", index, item.getGroupName());
                        mInquireTask.execute();
                    } else if (item.getServiceCode().equalsIgnoreCase("2")) {

                        String provinID = item.getProvinceId();
                        if (TextUtils.isEmpty(provinID))
                            provinID = "VNP";
                        mInquireTask = new InquireTask(provinID, item.getCustomerCode(),
                                "2", "", index, item.getGroupName());
                        mInquireTask.execute();
                    } else if (item.getServiceCode().equalsIgnoreCase("32")) {
                        // Upper-casing before the prefix test makes it ignore case, so "evn" and
                        // "EVNHN" both match.
                        if (item.getServiceProviderCode().toUpperCase().startsWith("EVN")) {
                            // When a user is logged in, their phone number, email and wallet id go
                            // into the request; otherwise all three stay empty strings, as does
                            // referCode.
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager session =
                                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(context);
                            String customerId = "";
                            String walletId = "";
                            String deviceCode = "";
                            String referCode = "";
                            if (session != null && session.isLoggedIn()) {
                                customerId = session.getPhoneNumber();
                                deviceCode = session.getEmail();
                                // Concatenating with an empty string turns the wallet id into text
                                // for the request.
                                walletId = session.getWalletId() + "";
                            }

                            // In this branch the item's service code is "32" and its provider
                            // starts with EVN, so both are non-empty and always replace these
                            // defaults.
                            String serviceId = "32";
                            String providerId = "EVN";
                            if (!TextUtils.isEmpty(item.getServiceCode())
                                    && !TextUtils.isEmpty(item.getServiceProviderCode())) {
                                serviceId = item.getServiceCode();
                                providerId = item.getServiceProviderCode();
                            }

                            // Of this request, the tasks read only the customer id, the service
                            // provider id and the service id, plus the customer id again when the
                            // next screen opens.
                            InquirePartnerElectricRequest inquirePartnerRequest = new InquirePartnerElectricRequest(
                                    "INQUIRE", "1.0.6",
                                    "", item.getCustomerCode(), "", "1",
                                    serviceId,
                                    providerId,
                                    "" + System.currentTimeMillis(),
                                    "" + System.currentTimeMillis(),
                                    customerId, deviceCode, walletId,
                                    referCode);


                            // The row index travels with the task, so a zero-amount reply can mark
                            // this row as paid.
                            mInquireEVN = new InquireParterEVN(inquirePartnerRequest, index);
                            mInquireEVN.execute();
                        } else if (item.getServiceProviderCode().equalsIgnoreCase("MBP")) { // Hoadon mobifone
                            // Mobifone bills use InquireTask with provider "MBP" and service "32".
                            // Its doInBackground sends any service other than "1" as "3".
                            String provinID = "MBP";
                            mInquireTask = new InquireTask(provinID, item.getCustomerCode(),
                                    "32", "", index, item.getGroupName());
                            mInquireTask.execute();
                        } else if (!item.getServiceProviderCode().equalsIgnoreCase("VNEDU") && item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER")) { // Hoa don nuoc
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager session =
                                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(context);
                            String customerId = "";
                            String walletId = "";
                            String devicecode = "";
                            String referCode = "";
                            if (session != null && session.isLoggedIn()) {
                                customerId = session.getPhoneNumber();
                                devicecode = session.getEmail();
                                walletId = session.getWalletId() + "";
                            }
                            // Starts as an empty WaterCompany and becomes the first entry in
                            // LIST_WATER_COMPANIES whose code matches the provider, ignoring case.
                            // With no match, the empty object is what reaches the water screen.
                            WaterCompany waterCompany = new WaterCompany();
                            for (WaterCompany wc : Constants.LIST_WATER_COMPANIES) {
                                if (wc.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode())) {
                                    waterCompany = wc;
                                    break;
                                }
                            }

                            // The service id is fixed at "32" here and the provider is taken
                            // straight from the item.
                            InquirePartnerElectricRequest inquirePartnerRequest = new InquirePartnerElectricRequest(
                                    "INQUIRE", "1.0.6",
                                    "", item.getCustomerCode(), "", "1",
                                    "32",
                                    item.getServiceProviderCode(),
                                    "" + System.currentTimeMillis(),
                                    "" + System.currentTimeMillis(),
                                    customerId, devicecode, walletId,
                                    referCode);

                            inquireParterWater = new InquireParterWater(inquirePartnerRequest, index, waterCompany);
                            inquireParterWater.execute();
                        }
                    } else if (item.getServiceCode().equalsIgnoreCase("100")) { //hoa đơn EVN
                        // Code "100" starts an inquiry only for providers beginning with EVN; for
                        // any other provider the tap does nothing.
                        if (item.getServiceProviderCode().toUpperCase().startsWith("EVN")) {
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager session =
                                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(context);
                            String customerId = "";
                            String walletId = "";
                            String devicecode = "";
                            String referCode = "";
                            if (session != null && session.isLoggedIn()) {
                                customerId = session.getPhoneNumber();
                                devicecode = session.getEmail();
                                walletId = session.getWalletId() + "";
                            }

                            // Here too both item fields are non-empty, so the item's "100" and
                            // provider always replace these defaults.
                            String serviceId = "100";
                            String providerId = "EVN";
                            if (!TextUtils.isEmpty(item.getServiceCode())
                                    && !TextUtils.isEmpty(item.getServiceProviderCode())) {
                                serviceId = item.getServiceCode();
                                providerId = item.getServiceProviderCode();
                            }

                            InquirePartnerElectricRequest inquirePartnerRequest = new InquirePartnerElectricRequest(
                                    "INQUIRE", "1.0.6",
                                    "", item.getCustomerCode(), "", "1",
                                    serviceId,
                                    providerId,
                                    "" + System.currentTimeMillis(),
                                    "" + System.currentTimeMillis(),
                                    customerId, devicecode, walletId,
                                    referCode);


                            // Electricity bills under code "100" reuse the same task as code "32"
                            // EVN rows.
                            mInquireEVN = new InquireParterEVN(inquirePartnerRequest, index);
                            mInquireEVN.execute();
                        }

                    }

                }
            });
        }
        // When the item is null, only the two amount views are reset before the row is returned.
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once per inflated row. The setTag in the constructor
     * is what lets getView recover the holder from a recycled view.
     */
    class ViewHolder {
        UIV3TextView tvSupplier;
        UIV3TextView billId;
        UIV3TextView tvNoAmount;
        UIV3TextView tvMoney;
        View rlPayment;
        ImageView iv_icon;

        public ViewHolder(View v) {
            tvSupplier = v.findViewById(R.id.tvSupplier);
            billId = v.findViewById(R.id.billId);
            tvNoAmount = v.findViewById(R.id.tvNoAmount);
            tvMoney = v.findViewById(R.id.tvMoney);
            rlPayment = v.findViewById(R.id.rlPayment);
            iv_icon = v.findViewById(R.id.iv_icon);

            v.setTag(this);
        }
    }

    /**
     * Electricity inquiry. In the background it sends the request's customer, provider and service
     * ids. Back on the main thread it opens the EVN second step, or shows a no-debt, error or busy
     * alert.
     */
    public class InquireParterEVN extends AsyncTask<String, String, String> {

        /**
         * Built with the adapter's Activity when the task is created. It is shown in onPreExecute
         * and hidden first thing in onPostExecute.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(context);
        private InquirePartnerElectricRequest mInquireParterWaterRequest;
        /**
         * The row's index in lstItems, used only by the no-debt dialog's button.
         */
        private int pos;

        public InquireParterEVN(InquirePartnerElectricRequest inquireParterRequest, int pos) {
            mInquireParterWaterRequest = inquireParterRequest;
            this.pos = pos;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The fourth argument is always empty for this call.
            return Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getCustomerId(),
                    mInquireParterWaterRequest.getServiceProviderId(),
                    mInquireParterWaterRequest.getServiceId(), "");
        }


        @Override
        protected void onPostExecute(String success) {
            // Hiding the dialog and clearing the field come before any branch, so every outcome,
            // including the early returns below, ends with the dialog closed.
            pDialog.hide();
            mInquireEVN = null;
            boolean flag = (success != null);

            // The non-short-circuit & cannot throw on a null reply, because
            // "".equalsIgnoreCase(null) returns false. Null and empty replies both get the busy
            // alert at the bottom.
            if (!"".equalsIgnoreCase(success) & flag) {
                // Any exception while parsing or showing a result shows the busy dialog.
                try {
                    // A reply of the JSON literal null parses to null, which gets the busy alert
                    // below.
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = new Gson().fromJson(success, InquirePartnerElectricResponse.class);

                    if (inquirePartnerElectricResponse == null) {
                        new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                .setContent("Hệ thống đang bận, vui lòng thử lại.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                        return;
                    }

                    // A reply without a response code ends silently, with no alert and no
                    // navigation.
                    if (inquirePartnerElectricResponse.getResponseCode() == null) {
                        return;
                    }

                    // "00" is success, matched ignoring case; every other code goes to the error
                    // branch.
                    boolean response_code = inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00");

                    if (response_code) {
                        // Only the exact string "0" counts as no debt. A null amount or "0.00"
                        // opens the payment step instead.
                        if (inquirePartnerElectricResponse.getBillAmount() != null && inquirePartnerElectricResponse.getBillAmount().equals("0")) {
                            UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(context)
                                    .setTitle("Thông Báo").setContent("Khách hàng không còn nợ");

                            dialog.setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Pressing OK writes "0" into the row, so the next getView
                                    // shows the no-amount label instead of the pay button.
                                    lstItems.get(pos).setAmount("0");
                                    notifyDataSetChanged();
                                }
                            }).show();
                        } else {
                            Bundle bundle = new Bundle();
                            // The step-two screen gets the whole parsed response plus the
                            // request's customer id.
                            bundle.putSerializable("response",inquirePartnerElectricResponse);
                            bundle.putString("customerId",mInquireParterWaterRequest.getCustomerId());
                            Fragment fragment = new UIV3EVNFragmentStepTwo();
                            fragment.setArguments(bundle);
                            // The cast needs the adapter's Activity to be a FragmentActivity; a
                            // failed cast is caught below and shows the busy alert.
                            // commitAllowingStateLoss lets the commit run even after the activity
                            // has saved its state, though the change can then be lost on restore.
                            FragmentTransaction transaction = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment);
                            transaction.commitAllowingStateLoss();
                        }
                    } else {


                        String errorMessage = null;
                        // "-99" shows the server's own description. Other codes are looked up in
                        // ERRORS_COLLECTION, with a generic retry message when no entry exists.
                        if (inquirePartnerElectricResponse.getResponseCode().equals("-99")) {
                            errorMessage = inquirePartnerElectricResponse.getDescription();
                        } else {
                            if (null == Constants.ERRORS_COLLECTION.get(inquirePartnerElectricResponse.getResponseCode())) {
                                errorMessage = "Có lỗi xảy ra, vui lòng thử lại.";
                            } else {
                                errorMessage = Constants.ERRORS_COLLECTION.get(inquirePartnerElectricResponse.getResponseCode());
                            }
                        }


                        new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                .setContent(errorMessage)
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }
                } catch (Exception exc) {
                    // Reached on any exception in the block above, such as a JSON syntax error or
                    // a failed cast, and shows the busy alert.
                    new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                            .setContent("Hệ thống đang bận, vui lòng thử lại.")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
            } else {
                // Null or empty reply.
                new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại.")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog appears before the background call starts.
            pDialog.show();
        }
    }

    /**
     * Water inquiry. It follows the same flow as InquireParterEVN, but passes the matched
     * WaterCompany on to the next screen and shows a not-found text both for a zero amount and for
     * code "08".
     */
    public class InquireParterWater extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(context);
        private InquirePartnerElectricRequest mInquireParterWaterRequest;
        private int pos;
        /**
         * Might be the empty WaterCompany when the click handler found no match.
         */
        private  WaterCompany mWaterCompany;

        public InquireParterWater(InquirePartnerElectricRequest inquireParterRequest, int pos,
                                  WaterCompany waterCompany) {
            mInquireParterWaterRequest = inquireParterRequest;
            this.pos = pos;
            mWaterCompany = waterCompany;
        }

        @Override
        protected String doInBackground(String... strings) {
            return Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getCustomerId(),
                    mInquireParterWaterRequest.getServiceProviderId(),
                    mInquireParterWaterRequest.getServiceId(), "");
        }


        @Override
        protected void onPostExecute(String success) {
            pDialog.hide();
            // As in the electricity task, the dialog closes and the field clears before any
            // branch.
            inquireParterWater = null;
            boolean flag = (success != null);

            if (!"".equalsIgnoreCase(success) & flag) {
                try {
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = new Gson().fromJson(success, InquirePartnerElectricResponse.class);

                    if (inquirePartnerElectricResponse == null) {
                        new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                .setContent("Hệ thống đang bận, vui lòng thử lại.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                        return;
                    }

                    if (inquirePartnerElectricResponse.getResponseCode() == null) {
                        return;
                    }

                    boolean response_code = inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00");
                    // Shared text for a zero bill and for response code "08": the bill has no
                    // charges yet or has already been paid.
                    String messageNotFound = "Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác";
                    if (response_code) {
                        if (inquirePartnerElectricResponse.getBillAmount() != null && inquirePartnerElectricResponse.getBillAmount().equals("0")) {
                            UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(context)
                                    .setTitle("Thông Báo").setContent(messageNotFound);

                            dialog.setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same row update as the electricity task: after OK, the row
                                    // shows the no-amount label.
                                    lstItems.get(pos).setAmount("0");
                                    notifyDataSetChanged();
                                }
                            }).show();
                        } else {
                            Fragment fragment = new UIV3WaterFragmentStepTwo();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("response",inquirePartnerElectricResponse);
                            // Besides the response and customer id, the water step receives the
                            // WaterCompany found in the click handler.
                            bundle.putSerializable("waterCompany",mWaterCompany);
                            bundle.putString("customerId",mInquireParterWaterRequest.getCustomerId());
                            fragment.setArguments(bundle);
                            FragmentTransaction transaction = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment);
                            transaction.commitAllowingStateLoss();
                        }
                    } else {
                        String errorMessage = null;
                        if (inquirePartnerElectricResponse.getResponseCode().equals("-99")) {
                            errorMessage = inquirePartnerElectricResponse.getDescription();
                        } else {
                            if (null == Constants.ERRORS_COLLECTION.get(inquirePartnerElectricResponse.getResponseCode())) {
                                errorMessage = "Có lỗi xảy ra, vui lòng thử lại.";
                            } else {
                                errorMessage = Constants.ERRORS_COLLECTION.get(inquirePartnerElectricResponse.getResponseCode());
                            }
                        }

                        // "08" overrides whatever text the lookup chose, including a matching
                        // ERRORS_COLLECTION entry.
                        if (inquirePartnerElectricResponse.getResponseCode() != null
                                && inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("08")) {
                            errorMessage = messageNotFound;
                        }
                        new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                .setContent(errorMessage)
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }
                } catch (Exception exc) {
                    new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                            .setContent("Hệ thống đang bận, vui lòng thử lại.")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
            } else {
                new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại.")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }
    }

    /**
     * Telecom bill inquiry, started for service codes "1" and "2" and for Mobifone rows. The
     * reply's own serviceCode decides whether it is read as a partner-style response or as a VNPT
     * bill list.
     */
    public class InquireTask extends AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(context);
        private final String mProvinId;
        private final String mServiceId;
        private final String mCustomerId;
        private final String mDate;
        /**
         * May be null; it is checked before being used as the province name.
         */
        private String groupName;
        private int pos;

        public InquireTask(String provinId, String customerId, String serviceId, String date, int pos, String groupName) {
            // trim throws on null, so provinId, customerId, serviceId and date must all be
            // non-null; the click handler always passes "" for the date.
            this.mProvinId = provinId.trim();
            this.mServiceId = serviceId.trim();
            this.mCustomerId = customerId.trim();
            this.mDate = date.trim();
            this.groupName = groupName;
            this.pos = pos;
        }

        @Override
        protected String doInBackground(String... strings) {

            String ret = "";
            // Example: service "1" is sent as "1", while "2" or "32" is sent as "3". The province
            // and customer ids are the trimmed values.
            if ("1".equalsIgnoreCase(mServiceId)) {
                ret = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId,
                        mServiceId, "");
            } else {
                // every service other than "1" is inquired as service "3"
                ret = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId,
                        "3", "");
            }

            // Written to the adapter field from the background thread; onPostExecute replaces it
            // with the inquire id when a payment screen opens.
            billingInquireResponse = ret;
            return ret;
        }

        @Override
        protected void onCancelled() {
            // A cancelled task clears its field and closes the dialog here, because AsyncTask then
            // calls onCancelled instead of onPostExecute.
            mInquireTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String success) {
            mInquireTask = null;
            pDialog.hide();
            Boolean flag = (success != null);
            // A shared no-op handler: every alert in this method just closes when its button is
            // pressed.
            View.OnClickListener buttonClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };

            // A null or empty reply gets the no-data alert at the end.
            if (!"".equalsIgnoreCase(success) & flag) {
                // The code defaults to "1" when the key is missing, its value is empty, or the
                // reply is not a JSON object, so such replies take the bill-list path.
                String serviceCode = "1";
                try {
                    JSONObject obj = new JSONObject(success);

                    serviceCode = obj.getString("serviceCode");

                    if (TextUtils.isEmpty(serviceCode)) {
                        serviceCode = "1";
                    }

                } catch (Exception exc) {
                    serviceCode = "1";
                }

                // Example: a Mobifone tap whose reply carries serviceCode "32" lands here. With
                // any other code, the same reply takes the bill-list path below.
                if (serviceCode.equalsIgnoreCase("32")) {
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = new Gson().fromJson(success, InquirePartnerElectricResponse.class);

                    if (inquirePartnerElectricResponse == null) {
                        new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                .setContent("Không tìm thấy dữ liệu")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(buttonClick).show();
                        return;
                    }


                    // A missing code shows the no-data dialog; unlike the partner tasks, this
                    // block is not wrapped in a try.
                    if (inquirePartnerElectricResponse.getResponseCode() == null) {
                        new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                .setContent("Không tìm thấy dữ liệu")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(buttonClick).show();
                        return;
                    }
                    // Non-"00" codes show the ERRORS_COLLECTION text or a customer-not-found
                    // message. Unlike the partner tasks, there is no "-99" case.
                    boolean response_code = inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00");
                    if (!response_code) {
                        String errorMessage = "Không tìm thấy thông tin khách hàng";
                        if (null != Constants.ERRORS_COLLECTION.get(inquirePartnerElectricResponse.getResponseCode())) {

                            errorMessage = Constants.ERRORS_COLLECTION.get(inquirePartnerElectricResponse.getResponseCode());

                        }
                        new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                .setContent(errorMessage)
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(buttonClick).show();
                    } else {
                        // A success reply without an amount is treated as having no data.
                        if (inquirePartnerElectricResponse.getBillAmount() == null) {
                            new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                    .setContent("Không tìm thấy dữ liệu")
                                    .setButtonTitle("Đồng Ý")
                                    .setButtonClick(buttonClick).show();
                            return;
                        }

                        // A zero amount shows the no-debt alert but, unlike the partner tasks,
                        // leaves the row's amount unchanged.
                        if (inquirePartnerElectricResponse.getBillAmount().equalsIgnoreCase("0")) {
                            new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                    .setContent("Khách hàng không còn nợ")
                                    .setButtonTitle("Đồng Ý")
                                    .setButtonClick(buttonClick).show();
                        } else {
                            pDialog.hide();

                            // The inquire id replaces the raw reply stored in doInBackground
                            // before it goes into the bundle.
                            billingInquireResponse = inquirePartnerElectricResponse.getInquireId();
                            // The partner fields are copied into an InquirePartnerResponse, which
                            // the detail screen reads under "inquirePartnerResponse".
                            InquirePartnerResponse partnerResponse = new InquirePartnerResponse(inquirePartnerElectricResponse.getResponseCode(),
                                    inquirePartnerElectricResponse.getDescription(),
                                    inquirePartnerElectricResponse.getSecureCodeCode(),
                                    inquirePartnerElectricResponse.getTransResponseId(),
                                    inquirePartnerElectricResponse.getTransRequestId(),
                                    inquirePartnerElectricResponse.getOptions(),
                                    inquirePartnerElectricResponse.getServiceId(),
                                    inquirePartnerElectricResponse.getPaymentCode(),
                                    inquirePartnerElectricResponse.getBillAmount());
                            Fragment fragment = new UIV3BillPaymentFragmentDetail();
                            Bundle bundle = new Bundle();
                            // The provider name and service name are fixed to Mobifone; provinceId
                            // and serviceType come from the reply.
                            bundle.putString("provinceName", "Mobifone");
                            bundle.putString("paymentType", "BILLVNPT");
                            bundle.putString("provinceId", inquirePartnerElectricResponse.getServiceProviderCode());
                            bundle.putString("serviceType", inquirePartnerElectricResponse.getServiceCode());
                            bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                            bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                            bundle.putString("billingInquireResponse", billingInquireResponse);
                            bundle.putString("customerId", mCustomerId);
                            fragment.setArguments(bundle);
                            FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment);
                            transaction.commitAllowingStateLoss();

                        }

                    }

                } else {
                    // Any Gson failure is logged and leaves inquireResponse null, which leads to
                    // the no-data alert.
                    InquireResponseV2 inquireResponse = null;
                    try {
                        inquireResponse = new Gson().fromJson(success, InquireResponseV2.class);
                    } catch (Exception e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }

                    if (inquireResponse == null) {
                        new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                .setContent("Không tìm thấy dữ liệu")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(buttonClick).show();

                    } else {

                        if (inquireResponse.getResponseCode() != null
                                && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass preserves the generic
                            // List<BillDetailV2> type for Gson.
                            Type listType = new TypeToken<List<BillDetailV2>>() {
                            }.getType();
                            // The billDetails field is read directly and decoded again as a list
                            // of BillDetailV2.
                            List<BillDetailV2> listV2 = gson.fromJson(inquireResponse.billDetails, listType);
                            List<BillDetail> listResult = new ArrayList<>();
                            // A null list leaves an empty result, which ends in the no-debt alert
                            // below.
                            if (listV2 != null) {
                                for (BillDetailV2 v2 : listV2) {
                                    BillDetail bd = new BillDetail();
                                    // Each V2 entry contributes only its amount, month, service id
                                    // and service name to the BillDetail.
                                    bd.setBillAmount(v2.getBillAmout());
                                    bd.setBillMonth(v2.getBillMonth());
                                    bd.setServiceId(v2.getServiceId());
                                    bd.setServiceName(v2.getServiceName());
                                    listResult.add(bd);
                                }
                            }
                            inquireResponse.setBillDetails(listResult);

                            if (inquireResponse.getBillDetails() == null) {
                                new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                        .setContent("Không tìm thấy dữ liệu")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(buttonClick).show();
                                return;
                            } else {

                                // An empty bill list means nothing is owed.
                                if (inquireResponse.getBillDetails().size() > 0) {

                                    pDialog.hide();

                                    billingInquireResponse = inquireResponse.getInquireId();

                                    // InquireResponse is the form the detail screen takes. The V2
                                    // reply is attached whole, and its payment code becomes the
                                    // customer id.
                                    InquireResponse inquireResponse2 = new InquireResponse();
                                    inquireResponse2.setBillAmount(inquireResponse.getBillAmount());
                                    inquireResponse2.setCustomerId(inquireResponse.getPaymentCode());
                                    inquireResponse2.setCustomerName(inquireResponse.getNameCustomer());
                                    inquireResponse2.setCustomerAddress(inquireResponse.getAddressCustomer());
                                    inquireResponse2.setBillDetailList(inquireResponse.getBillDetails());
                                    inquireResponse2.setInquireResponseV2(inquireResponse);
                                    inquireResponse2.setRegionId(inquireResponse.getRegionId());
                                    Fragment fragment = new UIV3BillPaymentFragmentDetail();
                                    Bundle bundle = new Bundle();
                                    // For service "1" the screen keeps the tapped row's provider
                                    // and "1"; for any other service it uses the reply's provider
                                    // and service code.
                                    if (mServiceId.equalsIgnoreCase("1")) {
                                        bundle.putString("provinceId", mProvinId);
                                        bundle.putString("serviceType", mServiceId);
                                    } else {
                                        bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                                        bundle.putString("serviceType", inquireResponse.getServiceCode());
                                    }

                                    // Example: a row with a blank provinceId becomes "VNP" and
                                    // shows "Vinaphone". An "MBP" row with service "32" and a null
                                    // group name falls through to "VNPT".
                                    if (mServiceId.equalsIgnoreCase("2") || mProvinId.equalsIgnoreCase("VNP")) {
                                        bundle.putString("provinceName", "Vinaphone");
                                    } else {
                                        if (groupName != null && groupName.contains("VNPT")) {
                                            bundle.putString("provinceName", groupName);
                                        } else {
                                            bundle.putString("provinceName", "VNPT");
                                        }
                                    }

                                    bundle.putString("customerId", mCustomerId);
                                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                    bundle.putSerializable("inquireResponse", inquireResponse2);
                                    bundle.putString("billingInquireResponse", billingInquireResponse);
                                    fragment.setArguments(bundle);
                                    FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                                            .addToBackStack(null)
                                            .replace(R.id.fragment, fragment);
                                    transaction.commitAllowingStateLoss();

                                } else {
                                    new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                            .setContent("Khách hàng không còn nợ")
                                            .setButtonTitle("Đồng Ý")
                                            .setButtonClick(buttonClick).show();
                                }
                            }
                        } else {
                            // "08" here means no debt, not an error. Other codes use the
                            // ERRORS_COLLECTION text or the customer-not-found message.
                            String err = "Không tìm thấy thông tin khách hàng";
                            if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                                err = "Khách hàng không còn nợ";
                            } else {
                                if (null != Constants.ERRORS_COLLECTION.get(inquireResponse.getResponseCode())) {
                                    err = Constants.ERRORS_COLLECTION.get(inquireResponse.getResponseCode());
                                } else {
                                    err = "Không tìm thấy thông tin khách hàng";
                                }
                            }


                            new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                    .setContent(err)
                                    .setButtonTitle("Đồng Ý")
                                    .setButtonClick(buttonClick).show();
                        }
                    }
                }
            } else {
                // Null or empty reply.
                new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                        .setContent("Không tìm thấy dữ liệu")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(buttonClick).show();
            }

        }

        @Override
        protected void onPreExecute() {

            // The dialog appears before the background call starts; the order relative to super
            // does not affect it.
            pDialog.show();
            super.onPreExecute();

        }
    }
}
