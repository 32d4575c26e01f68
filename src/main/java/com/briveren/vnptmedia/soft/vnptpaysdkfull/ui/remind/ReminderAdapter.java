/*
 * Binds reminder rows into a swipe list and lets a row's pay button look up the current bill
 * before payment. getView fills each row from a RemindItem and wires its pay button. The button
 * picks one of three AsyncTask inner classes from the row's service code, provider code and
 * province id. Each task shows a progress dialog and calls Common.inquireToCoreAppWithMNP on a
 * worker thread. Back on the main thread, it either replaces R.id.fragment with a payment fragment
 * on the back stack or shows a dialog. The tasks write back into adapter state: each clears its
 * own task field, InquireTask stores the inquire id in billingInquireResponse, and pressing a
 * no-debt dialog's button sets the row's amount to "0" and refreshes the list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.remind;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.BaseSwipListAdapter;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNFragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterFragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * List adapter for reminder rows. Each row can start a bill inquiry that either opens the matching
 * payment screen or shows a dialog. The context must be a FragmentActivity, because the inquiry
 * results are cast to it to replace R.id.fragment.
 */
public class ReminderAdapter extends BaseSwipListAdapter {

    /**
     * Used to inflate rows, to load drawables and strings, and as the parent of every progress and
     * error dialog; the inquiry tasks also cast it to reach the fragment manager.
     */
    private Activity context;
    /**
     * Kept by reference, not copied. The pay button reads from it by the position stored in the
     * view tag, and the no-debt callbacks change items in it in place.
     */
    private List<RemindItem> lstItems;
    /**
     * Groups digits by thousands with the default locale's symbols. For example, 1500000 becomes
     * "1,500,000" in an English locale, and getView then appends "đ".
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###");
    /**
     * Holds the most recently started InquireTask, and the task sets it back to null when it
     * finishes or is cancelled. A second tap overwrites it without stopping the first task, so
     * both replies are still handled.
     */
    private InquireTask mInquireTask = null;
    /**
     * Shared with InquireTask. The worker thread first writes the raw reply here, and a successful
     * reply then overwrites it with the inquire id, which is passed on under the bundle key
     * billingInquireResponse.
     */
    private String billingInquireResponse = "";
    /**
     * Most recent electric task started from a row; cleared in its onPostExecute.
     */
    private InquireParterEVN mInquireEVN = null;
    /**
     * Most recent water task started from a row; cleared in its onPostExecute.
     */
    private InquireParterWater inquireParterWater = null;

    /**
     * The list reference is stored as given, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    public ReminderAdapter(List<RemindItem> lstItems, Activity context) {
        this.lstItems = lstItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lstItems.size();
    }

    @Override
    public RemindItem getItem(int position) {
        return lstItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        View itemView = contentView;
        ViewHolder holder = null;
        // A null contentView means there is no row to reuse. The row is inflated, and the
        // ViewHolder constructor stores itself as the view's tag.
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.item_list_remind, null);
            holder = new ViewHolder(itemView);
        }
        // The holder is read from the tag for both new and recycled rows. For a new row this
        // yields the same object that was just created.
        holder = (ViewHolder) itemView.getTag();
        final RemindItem item = getItem(position);

        // Recycled rows keep the visibility of the item they last showed. These three sections are
        // hidden here and shown again below only when the current item has text for them.
        holder.billId.setVisibility(View.GONE);
        holder.llProvider.setVisibility(View.GONE);
        holder.llName.setVisibility(View.GONE);
        // The click handler reads the position back from this tag rather than from the captured
        // parameter, so a recycled button always acts on the row it currently shows.
        holder.tvPayment.setTag(position);
        if (item != null) {
            // Code 33 switches to the phone-number layout and hides the bill layout; every other
            // code shows the bill layout, whose title and icon depend on the service code and, for
            // code 32, on the provider code and then the province id.
            if (item.getServiceCode().equalsIgnoreCase("33")) {
                holder.lnBillPayment.setVisibility(View.GONE);
                holder.lnTopupAutoPay.setVisibility(View.VISIBLE);
                holder.phoneNumber.setText(item.getCustomerCode());
                holder.tv_title.setText("Nạp tiền điện thoại");
                holder.iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_topup));

            } else {
                holder.lnBillPayment.setVisibility(View.VISIBLE);
                holder.lnTopupAutoPay.setVisibility(View.GONE);
                if (item.getServiceCode().equalsIgnoreCase("1") || item.getServiceCode().equalsIgnoreCase("2")) {
                    holder.tv_title.setText("Thanh toán hóa đơn");
                    holder.iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_payment_bill));
                } else if (item.getServiceCode().equalsIgnoreCase("32")) {

                    // The provider checks run in order. An item whose provider code equals the
                    // electric code gets the electric title even if its province id is WATER.
                    if (item.getServiceProviderCode().equalsIgnoreCase("EVN")) {
                        holder.tv_title.setText("Thanh toán tiền điện");
                        holder.iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_electric));
                    } else if (item.getServiceProviderCode().equalsIgnoreCase("MBP")) {
                        holder.tv_title.setText("Thanh toán hóa đơn");
                        holder.iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_payment_bill));
                    } else if (item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER")) {
                        holder.tv_title.setText("Thanh toán tiền nước");
                        holder.iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_nuoc));
                    } else {
                        holder.tv_title.setText("Thanh toán hóa đơn");
                        holder.iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_payment_bill));
                    }
                }

                holder.billId.setText(item.getCustomerCode());
                holder.customerName.setText(item.getCustomerName());
                holder.tvNCC.setText(item.getGroupName());
            }
            // Each optional section is shown only when its source text is non-empty; null and ""
            // both count as empty for TextUtils.isEmpty.
            if (!TextUtils.isEmpty(item.getCustomerCode())) {
                holder.billId.setVisibility(View.VISIBLE);
            } else {
                holder.billId.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getCustomerName())) {
                holder.llName.setVisibility(View.VISIBLE);
            } else {
                holder.llName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getGroupName())) {
                holder.llProvider.setVisibility(View.VISIBLE);
            } else {
                holder.llProvider.setVisibility(View.GONE);
            }

            // The pay button appears only for a non-zero whole number that fits in an int.
            // "250000" shows 250,000đ and the button. Empty text, "0", "12.5" and "3000000000"
            // (above Integer.MAX_VALUE, so valueOf throws) all show the no-amount view and hide
            // the button.
            if (!TextUtils.isEmpty(item.getAmount()) && !item.getAmount().equalsIgnoreCase("0")) {
                try {
                    int amount = Integer.valueOf(item.getAmount());
                    holder.tvNote.setText(numberFormat.format(amount) + "đ");
                    holder.tvPayment.setVisibility(View.VISIBLE);
                    holder.tvNote.setVisibility(View.VISIBLE);
                    holder.tvNoAmount.setVisibility(View.GONE);

                } catch (Exception ex) {
                    holder.tvNote.setVisibility(View.GONE);
                    holder.tvNoAmount.setVisibility(View.VISIBLE);
                    holder.tvPayment.setVisibility(View.GONE);
                }
            } else {
                holder.tvNote.setVisibility(View.GONE);
                holder.tvNoAmount.setVisibility(View.VISIBLE);
                holder.tvPayment.setVisibility(View.GONE);
            }

            // A fresh listener is attached on every bind, and it is the only place where the three
            // inquiry tasks are started.
            holder.tvPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // The item is looked up again at click time, so the inquiry uses the list's
                    // current data for that position.
                    RemindItem item = lstItems.get(position);
                    if (item.getServiceCode().equalsIgnoreCase("1")) {
                        String pro = item.getProvinceId();
                        // An empty or null province id falls back to "VNP" as the provider sent to
                        // the inquiry; InquireTask also uses "VNP" later to choose the label.
                        pro = TextUtils.isEmpty(pro) ? "VNP" : pro;
                        // The date is passed as "" because the InquireTask constructor calls trim
                        // on it and would throw on null.
                        mInquireTask = new InquireTask(pro, item.getCustomerCode(), "1", "", position, item.getGroupName());
                        mInquireTask.execute();
                    } else if (item.getServiceCode().equalsIgnoreCase("2")) {
                        String pro = item.getProvinceId();
                        pro = TextUtils.isEmpty(pro) ? "VNP" : pro;
                        mInquireTask = new InquireTask(pro, item.getCustomerCode(), "2", "", position, item.getGroupName());
                        mInquireTask.execute();
                    } else if (item.getServiceCode().equalsIgnoreCase("32")) {
                        // The provider code is matched here by prefix, case-insensitively through
                        // toUpperCase.
                        if (item.getServiceProviderCode().toUpperCase().startsWith("EVN")) {
                            String phone = "";
                            String email = "";
                            String userId = "";
                            // Phone, email and wallet id are filled only for a logged-in session;
                            // otherwise they stay empty strings in the request.
                            SessionManager loginSession = SessionManager.getInstance(context);
                            if (loginSession != null && loginSession.isLoggedIn()) {
                                phone = loginSession.getPhoneNumber();
                                email = loginSession.getEmail();
                                userId = loginSession.getWalletId() + "";
                            }
                            
                            String serviceId = "32";
                            String spId = "EVN";
                            // Inside this branch the service code equals 32 and the provider code
                            // has the checked prefix, so both are non-empty and the item's own
                            // values always replace the defaults.
                            if (!TextUtils.isEmpty(item.getServiceCode()) && !TextUtils.isEmpty(item.getServiceProviderCode())) {
                                serviceId = item.getServiceCode();
                                spId = item.getServiceProviderCode();
                            }

                            // InquireParterEVN reads only getCustomerId, getServiceProviderId and
                            // getServiceId from this request, and only in its background call.
                            InquirePartnerElectricRequest mEvn = new InquirePartnerElectricRequest(
                                    "INQUIRE",
                                    "1.0.6",
                                    "",
                                    item.getCustomerCode(),
                                    "",
                                    "1",
                                    serviceId,
                                    spId,
                                    System.currentTimeMillis() + "",
                                    System.currentTimeMillis() + "",
                                    phone,
                                    email,
                                    userId,
                                    "");
                           
                            // Each tap creates a new task and overwrites the field; a task that is
                            // already running still delivers its own result.
                            mInquireEVN = new InquireParterEVN(mEvn, position);
                            mInquireEVN.execute();
                           
                        } else if (item.getServiceProviderCode().equalsIgnoreCase("MBP")) {

                            // This routes through InquireTask with service 32. That task sends any
                            // service other than 1 as "3" and then picks the reply parser from the
                            // serviceCode inside the reply.
                            mInquireTask = new InquireTask("MBP", item.getCustomerCode(), "32", "", position, item.getGroupName());
                            mInquireTask.execute();

                        } else if (item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER")) {

                            String phone = "";
                            String email = "";
                            String userId = "";
                            SessionManager loginSession = SessionManager.getInstance(context);
                            if (loginSession != null && loginSession.isLoggedIn()) {
                                phone = loginSession.getPhoneNumber();
                                email = loginSession.getEmail();
                                userId = loginSession.getWalletId() + "";
                            }

                            // The company starts as an empty object, so the step-two fragment
                            // always receives a non-null company, even when no listed company code
                            // matches the provider code.
                            WaterCompany company = new WaterCompany();
                            for (WaterCompany c : Constants.LIST_WATER_COMPANIES) {
                                if (c.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode())) {
                                    company = c;
                                    break;
                                }
                            }
                            // This request has the same shape as the electric one, but the service
                            // is fixed to 32 and the provider code is taken directly from the
                            // item.
                            InquirePartnerElectricRequest mWater = new InquirePartnerElectricRequest(
                                    "INQUIRE",
                                    "1.0.6",
                                    "",
                                    item.getCustomerCode(),
                                    "",
                                    "1",
                                    "32",
                                    item.getServiceProviderCode(),
                                    System.currentTimeMillis() + "",
                                    System.currentTimeMillis() + "",
                                    phone,
                                    email,
                                    userId,
                                    "");
                            // The matched company travels with the task so that a successful reply
                            // can pass it to UIV3WaterFragmentStepTwo.
                            inquireParterWater = new InquireParterWater(mWater, position, company);
                            inquireParterWater.execute();
                        }
                    }
                }
            });
        }

        return itemView;
    }

    /**
     * Runs the water inquiry for one row. A success with a bill opens UIV3WaterFragmentStepTwo;
     * otherwise it shows an error or no-debt dialog.
     */
    public class InquireParterWater extends AsyncTask<String, String, String> {

        /**
         * Created with the adapter's context when the task is constructed, shown in onPreExecute,
         * and hidden first in onPostExecute.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(context);
        private InquirePartnerElectricRequest mInquireParterWaterRequest;
        private WaterCompany mWaterCompany;
        /**
         * The row index at tap time. The no-debt callback writes to lstItems at this index, so the
         * list must keep its order until that dialog is closed.
         */
        private int pos;

        public InquireParterWater(InquirePartnerElectricRequest mInquireParterWaterRequest, int pos, WaterCompany mWaterCompany) {
            this.mInquireParterWaterRequest = mInquireParterWaterRequest;
            this.pos = pos;
            this.mWaterCompany = mWaterCompany;
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Blocking call on the worker thread. Its reply string, which may be null or empty,
            // goes to onPostExecute unchanged.
            String paramsPost = Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getCustomerId(),
                    mInquireParterWaterRequest.getServiceProviderId(),
                    mInquireParterWaterRequest.getServiceId(), "");
            return paramsPost;

        }

        @Override
        protected void onPostExecute(final String result) {
            // The progress dialog is hidden before any branch runs, so it disappears whether the
            // reply navigates, shows an error or fails to parse.
            pDialog.hide();
            inquireParterWater = null;
            AwesomeErrorDialog dialog = null;
            // isNull is true when result is non-null. Because "".equalsIgnoreCase(null) returns
            // false, the non-short-circuit & evaluates both sides without a null error, and only
            // non-null, non-empty replies reach parsing.
            boolean isNull = result != null;
            if (!"".equalsIgnoreCase(result) & isNull) {
                try {
                    // Gson throws on malformed JSON, and the catch below then shows the busy
                    // message.
                    InquirePartnerElectricResponse mInquireParterResponse = new Gson().fromJson(result, InquirePartnerElectricResponse.class);

                    if (mInquireParterResponse == null) {
                        dialog = new AwesomeErrorDialog(context)
                                .setButtonText(context.getString(R.string.dialog_ok_button))
                                .setTitle(context.getString(R.string.error_dialog_title))
                                .setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                    } else {
                        if (mInquireParterResponse.getResponseCode() == null) {
                            return;
                        }
                        // Only code 00 counts as success. Within it, a bill amount of exactly "0"
                        // means no debt, while any other value, including null or "0.00", opens
                        // step two.
                        if (mInquireParterResponse.getResponseCode().equalsIgnoreCase("00")) {
                            if (mInquireParterResponse.getBillAmount() != null && mInquireParterResponse.getBillAmount().equals("0")) {
                                dialog = new AwesomeErrorDialog(context)
                                        .setButtonText(context.getString(R.string.dialog_ok_button))
                                        .setTitle(context.getString(R.string.error_dialog_title))
                                        .setMessage("Khách hàng không còn nợ.");
                                dialog.setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        // Setting the amount to "0" makes getView hide this row's
                                        // pay button and show the no-amount view on the refresh
                                        // that follows.
                                        lstItems.get(pos).setAmount("0");
                                        notifyDataSetChanged();
                                    }
                                });
                            } else {
                                Fragment fragment = new UIV3WaterFragmentStepTwo();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", mInquireParterResponse);
                                bundle.putSerializable("waterCompany", mWaterCompany);
                                bundle.putString("customerId", mInquireParterWaterRequest.getCustomerId());
                                // The transaction goes on the back stack so that Back restores
                                // whatever R.id.fragment held before. commitAllowingStateLoss
                                // still commits after the activity has saved its state, but the
                                // change is lost if the activity is then restored.
                                fragment.setArguments(bundle);
                                ((FragmentActivity) context).getSupportFragmentManager()
                                        .beginTransaction().addToBackStack(null)
                                        .replace( R.id.fragment, fragment).commitAllowingStateLoss();
                                // Returning here skips the shared dialog.show() below, because
                                // this branch leaves the dialog variable null.
                                return;
                            }
                        } else {
                            // Code -99 shows the server's own description. Any other code shows
                            // its entry in Constants.ERRORS_COLLECTION, or a generic retry message
                            // when the map has no entry for that code.
                            String mes = mInquireParterResponse.getResponseCode().equals("-99") ?
                                    mInquireParterResponse.getDescription() :
                                    Constants.ERRORS_COLLECTION.get(mInquireParterResponse.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : Constants.ERRORS_COLLECTION.get(mInquireParterResponse.getResponseCode());
                            dialog = new AwesomeErrorDialog(context)
                                    .setButtonText(context.getString(R.string.dialog_ok_button))
                                    .setTitle(context.getString(R.string.error_dialog_title))
                                    .setMessage(mes);
                            dialog.setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            });
                        }
                    }
                    // Every branch that does not navigate leaves a dialog in this variable, and it
                    // is shown once here. The navigating branches return before reaching this
                    // line. A parse exception skips this line and shows a busy dialog instead.
                    dialog.show();
                } catch (Exception ex) {
                    // Any exception thrown above, such as malformed JSON from Gson, ends here with
                    // the busy message in a new dialog.
                    new AwesomeErrorDialog(context)
                            .setButtonText(context.getString(R.string.dialog_ok_button))
                            .setTitle(context.getString(R.string.error_dialog_title))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            } else {
                // Null or empty reply: the same busy message as for a parse failure.
                new AwesomeErrorDialog(context)
                        .setButtonText(context.getString(R.string.dialog_ok_button))
                        .setTitle(context.getString(R.string.error_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before doInBackground starts.
            pDialog.show();
        }
    }

    /**
     * Same flow as InquireParterWater but for electric bills. A success with a bill opens
     * UIV3EVNFragmentStepTwo, and no company object is involved.
     */
    public class InquireParterEVN extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(context);
        /**
         * Holds the electric request built in getView; only its customer, provider and service ids
         * are read.
         */
        private InquirePartnerElectricRequest mInquireParterWaterRequest;
        private int pos;

        /**
         * The position is the tapped row's index, used only by the no-debt callback.
         */
        public InquireParterEVN(InquirePartnerElectricRequest mInquireParterWaterRequest, int pos) {
            this.mInquireParterWaterRequest = mInquireParterWaterRequest;
            this.pos = pos;
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Same blocking core-app call as the water task, made on the worker thread.
            String paramsPost = Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getCustomerId(),
                    mInquireParterWaterRequest.getServiceProviderId(),
                    mInquireParterWaterRequest.getServiceId(), "");

            return paramsPost;
        }

        @Override
        protected void onPostExecute(final String result) {
            // Hidden first for the same reason as in the water task; clearing mInquireEVN marks
            // that no electric task is running.
            pDialog.hide();
            mInquireEVN = null;
            AwesomeErrorDialog dialog = null;
            boolean isNull = result != null;
            // Only non-null, non-empty replies are parsed; "".equalsIgnoreCase(null) is false, so
            // the & operator cannot fail on null.
            if (!"".equalsIgnoreCase(result) & isNull) {
                try {
                    InquirePartnerElectricResponse mInquireParterResponse = new Gson().fromJson(result, InquirePartnerElectricResponse.class);

                    if (mInquireParterResponse == null) {
                        dialog = new AwesomeErrorDialog(context)
                                .setButtonText(context.getString(R.string.dialog_ok_button))
                                .setTitle(context.getString(R.string.error_dialog_title))
                                .setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                    } else {
                        if (mInquireParterResponse.getResponseCode() == null) {
                            return;
                        }


                        // Code 00 with a bill amount of exactly "0" means no debt; any other
                        // amount, including null, opens step two with the parsed reply and the
                        // customer id.
                        if (mInquireParterResponse.getResponseCode().equalsIgnoreCase("00")) {
                            if (mInquireParterResponse.getBillAmount() != null && mInquireParterResponse.getBillAmount().equals("0")) {
                                dialog = new AwesomeErrorDialog(context)
                                        .setButtonText(context.getString(R.string.dialog_ok_button))
                                        .setTitle(context.getString(R.string.error_dialog_title))
                                        .setMessage("Khách hàng không còn nợ.");
                                dialog.setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        // Marks the row as paid so that the refresh hides its pay
                                        // button.
                                        lstItems.get(pos).setAmount("0");
                                        notifyDataSetChanged();
                                    }
                                });
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", mInquireParterResponse);
                                bundle.putString("customerId", mInquireParterWaterRequest.getCustomerId());
                                Fragment fragment = new UIV3EVNFragmentStepTwo();
                                // Adds to the back stack and commits even after state is saved, as
                                // in the water task.
                                fragment.setArguments(bundle);
                                ((FragmentActivity) context).getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace( R.id.fragment, fragment)
                                        .commitAllowingStateLoss();
                                // The return skips dialog.show(), since no dialog was built on
                                // this path.
                                return;
                            }
                        } else {
                            // The same message choice as the water task: -99 uses the server
                            // description, other codes use the error map or the generic text.
                            String mes = mInquireParterResponse.getResponseCode().equals("-99") ?
                                    mInquireParterResponse.getDescription() :
                                    Constants.ERRORS_COLLECTION.get(mInquireParterResponse.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : Constants.ERRORS_COLLECTION.get(mInquireParterResponse.getResponseCode());
                            dialog = new AwesomeErrorDialog(context)
                                    .setButtonText(context.getString(R.string.dialog_ok_button))
                                    .setTitle(context.getString(R.string.error_dialog_title))
                                    .setMessage(mes);
                            dialog.setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            });
                        }
                    }
                    // Shows whichever dialog the branches above built.
                    dialog.show();
                } catch (Exception ex) {
                    // Parse or runtime errors from the block above show the busy message.
                    new AwesomeErrorDialog(context)
                            .setButtonText(context.getString(R.string.dialog_ok_button))
                            .setTitle(context.getString(R.string.error_dialog_title))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            } else {
                // Null or empty reply.
                new AwesomeErrorDialog(context)
                        .setButtonText(context.getString(R.string.dialog_ok_button))
                        .setTitle(context.getString(R.string.error_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the background call starts.
            pDialog.show();
        }
    }

    /**
     * Runs the inquiry for service codes 1 and 2, and for code 32 rows with the MBP provider. It
     * chooses the reply format from the serviceCode field inside the reply.
     */
    public class InquireTask extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(context);
        private final String mProvinId;
        private final String mCustomerId;
        private final String mDate;
        private final String mServiceId;
        private int pos;
        private String groupName;

        /**
         * Every string argument except groupName is trimmed, so a null in any of them throws
         * NullPointerException here, on the main thread, before the task starts. groupName may be
         * null and is checked before use.
         */
        public InquireTask(String provinId, String customerId, String serviceId, String date, int pos, String groupName) {

            this.mProvinId = provinId.trim();
            this.mServiceId = serviceId.trim();
            this.mCustomerId = customerId.trim();
            this.mDate = date.trim();
            this.groupName = groupName;
            this.pos = pos;
        }

        @Override
        protected String doInBackground(String... arg0) {
            String paramsPost = "";
            // Service 1 is sent with its own id, and every other service id is sent as "3". For
            // example, a code 2 tap with an empty province id sends its customer code, "VNP" and
            // "3".
            if ("1".equalsIgnoreCase(mServiceId)) {
                paramsPost = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, mServiceId, "");
            } else {
                if (mServiceId.equalsIgnoreCase("32")) {
                } else if (mServiceId.equalsIgnoreCase("2")) {
                }
                paramsPost = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, "3", "");
            }


            // This writes the shared field from the worker thread; on success, onPostExecute
            // replaces the value with the inquire id.
            billingInquireResponse = paramsPost;
            Log.e("------OUT", paramsPost);


            return billingInquireResponse;
        }

        @Override
        protected void onCancelled() {
            mInquireTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final String result) {
            mInquireTask = null;
            pDialog.hide();
            AwesomeErrorDialog dialog = null;
            boolean isNull = result != null;
            // Only non-null, non-empty replies are parsed; otherwise the not-found dialog is built
            // at the end.
            if (!"".equalsIgnoreCase(result) & isNull) {

                String serviceCode = "";
                try {
                    // Reads serviceCode to choose the reply type. A missing key makes getString
                    // throw, and that case, unparsable JSON and an empty value all fall back to
                    // "1", which selects the InquireResponseV2 path. For example,
                    // {"serviceCode":"32"} takes the partner branch.
                    JSONObject jo = new JSONObject(result);
                    serviceCode = jo.getString("serviceCode");
                    if (TextUtils.isEmpty(serviceCode)) {
                        serviceCode = "1";
                    }
                } catch (Exception ex) {
                    serviceCode = "1";
                }
                String notFoundMessage = "Không tìm thấy thông tin khách hàng";
                // Partner replies: a null response or null code means not found, and only 00 goes
                // further. Within 00, a null amount means not found, "0" means no debt, and
                // anything else opens the detail screen.
                if (serviceCode.equalsIgnoreCase("32")) {
                    final InquirePartnerElectricResponse mInquireParterResponse = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    if (mInquireParterResponse == null || mInquireParterResponse.getResponseCode() == null) {
                        dialog = new AwesomeErrorDialog(context)
                                .setButtonText(context.getString(R.string.dialog_ok_button))
                                .setTitle(context.getString(R.string.app_name))
                                .setMessage("Không tìm thấy dữ liệu");
                        dialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                    } else {
                        if (mInquireParterResponse.getResponseCode().equalsIgnoreCase("00")) {
                            if (mInquireParterResponse.getBillAmount() == null) {
                                dialog = new AwesomeErrorDialog(context)
                                        .setButtonText(context.getString(R.string.dialog_ok_button))
                                        .setTitle(context.getString(R.string.app_name))
                                        .setMessage("Không tìm thấy dữ liệu");
                                dialog.setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                });
                            } else {

                                if (!mInquireParterResponse.getBillAmount().equalsIgnoreCase("0")) {
                                    pDialog.hide();
                                    // The inquire id replaces the raw reply in the shared field
                                    // before it is put into the bundle below.
                                    billingInquireResponse = mInquireParterResponse.getInquireId();

                                    // Copies the partner reply into an InquirePartnerResponse,
                                    // which this branch passes to UIV3BillPaymentFragmentDetail
                                    // under the key inquirePartnerResponse.
                                    InquirePartnerResponse response = new InquirePartnerResponse(mInquireParterResponse.getResponseCode(),
                                            mInquireParterResponse.getDescription(),
                                            mInquireParterResponse.getSecureCodeCode(),
                                            mInquireParterResponse.getTransResponseId(),
                                            mInquireParterResponse.getTransRequestId(),
                                            mInquireParterResponse.getOptions(),
                                            mInquireParterResponse.getServiceId(),
                                            mInquireParterResponse.getPaymentCode(),
                                            mInquireParterResponse.getBillAmount());
                                    Fragment fragment = new UIV3BillPaymentFragmentDetail();
                                    Bundle bundle = new Bundle();
                                    // The province name, payment type and service name are fixed
                                    // strings here, while provinceId and serviceType come from the
                                    // reply rather than from the tapped row.
                                    bundle.putString("provinceName", "Mobifone");
                                    bundle.putString("paymentType", "BILLVNPT");
                                    bundle.putString("provinceId", mInquireParterResponse.getServiceProviderCode());
                                    bundle.putString("serviceType", mInquireParterResponse.getServiceCode());
                                    bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                    bundle.putSerializable("inquirePartnerResponse", response);
                                    bundle.putString("billingInquireResponse", billingInquireResponse);
                                    fragment.setArguments(bundle);
                                    ((FragmentActivity) context).getSupportFragmentManager()
                                            .beginTransaction()
                                            .addToBackStack(null)
                                            .replace( R.id.fragment, fragment)
                                            .commitAllowingStateLoss();
                                    return;
                                } else {
                                    // This no-debt dialog's button does nothing, so here, unlike
                                    // the V2 path, the row's amount is left unchanged.
                                    dialog = new AwesomeErrorDialog(context)
                                            .setButtonText(context.getString(R.string.dialog_ok_button))
                                            .setTitle(context.getString(R.string.app_name))
                                            .setMessage("Khách hàng không còn nợ");
                                    dialog.setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    });
                                }
                            }
                        } else {
                            // Non-00 codes show their Constants.ERRORS_COLLECTION text, or the
                            // not-found message when the map has none; this path has no -99 case.
                            dialog = new AwesomeErrorDialog(context)
                                    .setButtonText(context.getString(R.string.dialog_ok_button))
                                    .setTitle(context.getString(R.string.app_name))
                                    .setMessage(Constants.ERRORS_COLLECTION.get(mInquireParterResponse.getResponseCode()) != null ? Constants.ERRORS_COLLECTION.get(mInquireParterResponse.getResponseCode()) : notFoundMessage);
                            dialog.setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            });
                        }
                    }
                } else {
                    final InquireResponseV2 mInquireResponse;
                    try {
                        // A Gson failure shows a not-found dialog and returns at once.
                        // mInquireResponse is final and has no value after the catch, so the code
                        // cannot continue past it.
                        mInquireResponse = new Gson().fromJson(result, InquireResponseV2.class);
                    } catch (Exception ex) {
                        Log.e("-----LOI: ", ex.getMessage());

                        dialog = new AwesomeErrorDialog(context)
                                .setButtonText(context.getString(R.string.dialog_ok_button))
                                .setTitle(context.getString(R.string.error_dialog_title))
                                .setMessage("Không tìm thấy dữ liệu");
                        dialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                        dialog.show();
                        return;
                    }

                    if (mInquireResponse == null) {
                        dialog = new AwesomeErrorDialog(context)
                                .setButtonText(context.getString(R.string.dialog_ok_button))
                                .setTitle(context.getString(R.string.error_dialog_title))
                                .setMessage("Không tìm thấy dữ liệu");
                        dialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                    } else if (mInquireResponse.getResponseCode() != null && mInquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        // billDetails holds nested JSON that is parsed again as a list of
                        // BillDetailV2. Each entry's amount, month, service id and name are copied
                        // into a BillDetail. A null source yields a null list and so an empty
                        // BillDetail list.
                        Type type = new TypeToken<List<BillDetailV2>>() {
                        }.getType();
                        List<BillDetailV2> lstBillDetailV2 = new Gson().fromJson(mInquireResponse.billDetails, type);
                        List<BillDetail> billDetails = new ArrayList<>();
                        if (lstBillDetailV2 != null) {
                            for (BillDetailV2 v2 : lstBillDetailV2) {
                                BillDetail d = new BillDetail();
                                d.setBillAmount(v2.getBillAmout());
                                d.setBillMonth(v2.getBillMonth());
                                d.setServiceId(v2.getServiceId());
                                d.setServiceName(v2.getServiceName());
                                billDetails.add(d);
                            }
                        }
                        // The converted list replaces the field, so the size check below counts
                        // the bills from the nested JSON.
                        mInquireResponse.setBillDetails(billDetails);

                        if (mInquireResponse.getBillDetails() == null) {
                            dialog = new AwesomeErrorDialog(context)
                                    .setButtonText(context.getString(R.string.dialog_ok_button))
                                    .setTitle(context.getString(R.string.error_dialog_title))
                                    .setMessage("Không tìm thấy dữ liệu");
                            dialog.setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            });
                        } else {
                            // At least one bill opens the detail screen. Zero bills shows the
                            // no-debt dialog, whose button sets the row's amount to "0" and
                            // refreshes the list.
                            if (mInquireResponse.getBillDetails().size() > 0) {
                                pDialog.hide();
                                billingInquireResponse = mInquireResponse.getInquireId();

                                // Maps the V2 reply onto InquireResponse: the payment code becomes
                                // the customer id, and the whole V2 reply is attached alongside
                                // the bill list.
                                InquireResponse inquireResponse = new InquireResponse();
                                inquireResponse.setBillAmount(mInquireResponse.getBillAmount());
                                inquireResponse.setCustomerId(mInquireResponse.getPaymentCode());
                                inquireResponse.setCustomerName(mInquireResponse.getNameCustomer());
                                inquireResponse.setCustomerAddress(mInquireResponse.getAddressCustomer());
                                inquireResponse.setBillDetailList(mInquireResponse.getBillDetails());
                                inquireResponse.setInquireResponseV2(mInquireResponse);
                                inquireResponse.setRegionId(mInquireResponse.getRegionId());
                                Fragment fragment = new UIV3BillPaymentFragmentDetail();
                                Bundle bundle = new Bundle();
                                // Service 1 keeps the province id and service id from the tap;
                                // other services take both values from the reply.
                                if (mServiceId.equalsIgnoreCase("1")) {
                                    bundle.putString("provinceId", mProvinId);
                                    bundle.putString("serviceType", mServiceId);
                                } else {
                                    bundle.putString("provinceId", mInquireResponse.getServiceProviderCode());
                                    bundle.putString("serviceType", mInquireResponse.getServiceCode());
                                }

                                // Service 2, or province VNP, gets one fixed name. Otherwise
                                // groupName is used only when it contains the same literal as the
                                // fallback name, and the literal alone is used when groupName is
                                // null or lacks it.
                                if (mServiceId.equalsIgnoreCase("2") || mProvinId.equalsIgnoreCase("VNP")) {
                                    bundle.putString("provinceName", "Vinaphone");
                                } else {
                                    if (groupName != null && groupName.contains("VNPT")) {
                                        bundle.putString("provinceName", groupName);
                                    } else bundle.putString("provinceName", "VNPT");
                                }

                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putSerializable("inquireResponse", inquireResponse);
                                // At this point the shared field holds the inquire id, not the raw
                                // reply.
                                bundle.putString("billingInquireResponse", billingInquireResponse);
                                fragment.setArguments(bundle);
                                ((FragmentActivity) context).getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace( R.id.fragment, fragment)
                                        .commitAllowingStateLoss();
                                return;
                            } else {
                                dialog = new AwesomeErrorDialog(context)
                                        .setButtonText(context.getString(R.string.dialog_ok_button))
                                        .setTitle(context.getString(R.string.error_dialog_title))
                                        .setMessage("Khách hàng không còn nợ");
                                dialog.setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        lstItems.get(pos).setAmount("0");
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    } else if (mInquireResponse.getResponseCode() != null && mInquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                        // Code 08 is treated like an empty bill list: the no-debt dialog is shown,
                        // and its button sets the row's amount to "0".
                        dialog = new AwesomeErrorDialog(context)
                                .setButtonText(context.getString(R.string.dialog_ok_button))
                                .setTitle(context.getString(R.string.error_dialog_title))
                                .setMessage("Khách hàng không còn nợ");
                        dialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                lstItems.get(pos).setAmount("0");
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        // Any other code shows its Constants.ERRORS_COLLECTION text, or the
                        // not-found message when the map has no entry.
                        dialog = new AwesomeErrorDialog(context)
                                .setButtonText(context.getString(R.string.dialog_ok_button))
                                .setTitle(context.getString(R.string.error_dialog_title))
                                .setMessage(Constants.ERRORS_COLLECTION.get(mInquireResponse.getResponseCode()) == null ? notFoundMessage : Constants.ERRORS_COLLECTION.get(mInquireResponse.getResponseCode()));
                        dialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                    }
                }
            } else {
                // A null or empty reply from the background call ends here.
                dialog = new AwesomeErrorDialog(context)
                        .setButtonText(context.getString(R.string.dialog_ok_button))
                        .setTitle(context.getString(R.string.error_dialog_title))
                        .setMessage("Không tìm thấy dữ liệu");
                dialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });
            }
            // The single place where the dialog is shown for every outcome that does not navigate;
            // branches that navigate, or that already showed a dialog, return before reaching it.
            dialog.show();
        }

        @Override
        protected void onPreExecute() {

            // The dialog is shown before super is called; the order has no effect because
            // AsyncTask's own onPreExecute does nothing.
            pDialog.show();

            super.onPreExecute();
        }
    }

    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        LinearLayout lnTopupAutoPay, lnBillPayment, llName, llProvider, llBillId;
        ImageView iv_icon;
        TextView tv_title, phoneNumber, billId, customerName, tvNCC, tvNote, tvPayment, tvNoAmount;

        public ViewHolder(View v) {
            lnTopupAutoPay = (LinearLayout) v.findViewById( R.id.lnTopupAutoPay);
            lnBillPayment = (LinearLayout) v.findViewById( R.id.lnBillPayment);
            llName = (LinearLayout) v.findViewById( R.id.llName);
            llProvider = (LinearLayout) v.findViewById( R.id.llProvider);
            llBillId = (LinearLayout) v.findViewById( R.id.llBillId);
            iv_icon = (ImageView) v.findViewById( R.id.iv_icon);
            tv_title = (TextView) v.findViewById( R.id.tvTitle);
            phoneNumber = (TextView) v.findViewById( R.id.phoneNumber);
            billId = (TextView) v.findViewById( R.id.billId);
            customerName = (TextView) v.findViewById( R.id.customerName);
            tvNCC = (TextView) v.findViewById( R.id.tvNCC);
            tvNote = (TextView) v.findViewById( R.id.tvNote);
            tvPayment = (TextView) v.findViewById( R.id.tvPayment);
            tvNoAmount = (TextView) v.findViewById( R.id.tvNoAmount);
            // Storing the holder as the view's tag is what lets getView read it back for both new
            // and recycled rows.
            v.setTag(this);
        }
    }
}
