/*
 * Binds each PromotionService to a row showing its icon and name, and turns a tap into navigation.
 * Most services start a fixed Activity. The QR scanner first checks the camera permission. Bill
 * payment first loads saved customers in the background. The adapter keeps one list, mList, which
 * it shares by reference with whoever built it and which setList refills in place. Each ViewHolder
 * reads the current item when it is bound; for bill payment it runs a GetListBillServiceTask,
 * whose result decides which bill payment screen opens.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentHistoryListActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.FullScreenScannerFragmentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionServiceAdapter extends RecyclerView.Adapter<PromotionServiceAdapter.ViewHolder> {
    /**
     * Both fields are stored as given; the list is kept by reference, not copied, so the caller
     * and setList work on the same contents.
     */
    private Context mContext;
    private List<PromotionService> mList;

    public PromotionServiceAdapter(Context context, List<PromotionService> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; unlike setList and setData, there is no null check here.
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is overwritten with the new position each time a recycled row is rebound.
        holder.itemView.setTag(position);
        holder.setData(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promotion_service_item_layout, parent, false));
    }

    // Update danh sách dịch vụ
    public void setList(List<PromotionService> list) {
        // A null argument or a missing backing list leaves the contents unchanged. Entries are
        // copied into the existing list rather than replacing it, and nothing here notifies the
        // adapter, so the rows on screen change only after a notify call made elsewhere.
        if (mList == null || list == null)
            return;
        mList.clear();
        mList.addAll(list);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView serviceImg;
        RelativeLayout serviceLayout;
        CustomTextView serviceText;
        /**
         * Holds the bill service task while it runs and is cleared when the task finishes or is
         * cancelled. Every bill payment tap creates a new task, whether or not one is already
         * running.
         */
        private GetListBillServiceTask mAuthTask = null;

        public ViewHolder(View itemView) {
            super(itemView);
            serviceImg = (ImageView) itemView.findViewById(R.id.serviceImg);
            serviceText = (CustomTextView) itemView.findViewById(R.id.serviceText);
            serviceLayout = (RelativeLayout) itemView.findViewById(R.id.serviceLayout);
        }

        public void setData(int position) {
            // When the position is past the end, binding is skipped and the holder keeps its old
            // image, text and click listener.
            if (mList == null || mList.size() <= position)
                return;
            final PromotionService promotionService = mList.get(position);
            // A null item or context also leaves the previous row contents in place.
            if (promotionService == null || mContext == null)
                return;

            serviceImg.setImageDrawable(mContext.getResources().getDrawable(promotionService.getDrawable()));
            serviceText.setText(promotionService.getName());
            // The listener captures this item, so it is replaced on every bind to follow the
            // recycled row's new data.
            serviceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = null;
                    // Any service value without a case here leaves mIntent null, so the tap does
                    // nothing.
                    switch (promotionService.getEnumService()) {
                        case TOPUP:
                            mIntent = new Intent(mContext, TopupActivity.class);
                            break;
                        case BUYCARD:
                            mIntent = new Intent(mContext, BuyCardActivity.class);
                            break;
                        case BILLPAYMENT:
                            // Bill payment opens no screen directly; the task chooses the
                            // destination after loading customers. This type string is seven
                            // characters long, so the task takes its multi-type lookup path.
                            mAuthTask = new GetListBillServiceTask("1,2,7,8");
                            mAuthTask.execute();
                            break;
                        case TELEVISION:
                            mIntent = new Intent(mContext, TvServiceActivity.class);
                            break;
                        case PLANE:
                            mIntent = new Intent(mContext, BookingFlightMainActivity.class);
                            break;
                        case BUSTICKET:
                            mIntent = new Intent(mContext, BookingBusTicketActivity.class);
                            break;
                        case PRUDENTIAL:
                            mIntent = new Intent(mContext, PrudentialActivity.class);
                            break;
                        case FILM:
                            mIntent = new Intent(mContext, FilmActivity.class);
                            break;
                        case WATER:
                            mIntent = new Intent(mContext, WaterActivity.class);
                            break;
                        case MYDATA:
                            mIntent = new Intent(mContext, MydataActivity.class);
                            break;
                        case VNTRIP:
                            mIntent = new Intent(mContext, VnTripActivity.class);
                            break;
                        case ELECTRIC:
                            mIntent = new Intent(mContext, EVNActivity.class);
                            break;

                        case QRCODE
                                :
                            try {
                                // A context that is not an Activity cannot request permissions, so
                                // for it the tap does nothing.
                                if (mContext != null && mContext instanceof Activity) {
                                    if (ContextCompat.checkSelfPermission(mContext,
                                            Manifest.permission.CAMERA)
                                            != PackageManager.PERMISSION_GRANTED) {

                                        // Asks for the camera with request code 1 and opens
                                        // nothing on this tap; a later tap made with the
                                        // permission granted starts the scanner.
                                        ActivityCompat.requestPermissions((Activity) mContext,
                                                new String[]{Manifest.permission.CAMERA}, 1
                                                );
                                    } else {
                                        mIntent = new Intent(mContext, FullScreenScannerFragmentActivity.class);
                                        mContext.startActivity(mIntent);
                                    }
                                }
                            } catch (Exception e) {

                            }

                            // Returns because the scanner, if opened, was already started above;
                            // falling through would reach the shared start call below and start it
                            // a second time. Any exception in the permission or start step is
                            // ignored.
                            return;
                    }


                    if (mIntent != null) {
                        mContext.startActivity(mIntent);
                    }
                }
            });
        }

        public class GetListBillServiceTask extends AsyncTask<String, String, List<CustomerService>> {
            /**
             * The progress dialog is built with the adapter's context when the task is created,
             * before execute is called.
             */
            private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(mContext);
            private String mServiceType;
            GetListBillServiceTask(String serviceType) {
                mServiceType = serviceType;
            }

            @Override
            protected List<CustomerService> doInBackground(String... params) {
                CustomerWrapper ds = new CustomerWrapper(mContext);
                List<CustomerService> allList = new ArrayList<CustomerService>();
                // A type string longer than one character, such as "1,2,7,8", goes to the
                // multi-type lookup. A single type such as "1", or an empty string, goes to the
                // single-type lookup.
                if (mServiceType.length() > 1)
                    allList = ds.getListByServiceArrType("VNPT", mServiceType);
                else
                    allList = ds.getListByServiceType("VNPT", mServiceType);
                List<CustomerService> filterList = new ArrayList<CustomerService>();
                // A null or empty lookup result yields an empty list, so this method never returns
                // null.
                if (allList != null && allList.size() > 0) {
                    for (CustomerService customerService : allList) {
                        boolean isValid = true;
                        // Customers of type "2" are kept only when their id is exactly 10
                        // characters long and passes Utility.isOnlyNumber; customers of other
                        // types are always kept. For example, a type "2" customer with a
                        // 9-character id is dropped.
                        if (customerService.getType().equalsIgnoreCase("2")) {
                            isValid = false;
                            String customerid = customerService.getCustomerid();
                            if (customerid != null && customerid.length() == 10 && Utility.isOnlyNumber(customerid)) {
                                isValid = true;
                            }
                        }
                        if (isValid) {
                            filterList.add(customerService);
                        }
                    }
                }
                return filterList;
            }

            @Override
            protected void onPreExecute() {
                pDialog.show();
            }

            @Override
            protected void onPostExecute(final List<CustomerService> success) {
                // Clears the running-task reference before navigating.
                mAuthTask = null;
                pDialog.hide();

                Intent mIntent = null;
                // When saved customers are found, the history list opens with them stored as a
                // Serializable under "listBill" in a Bundle passed as the "BUNDLE" extra. The cast
                // holds because doInBackground returns an ArrayList. An empty or null result opens
                // the plain bill payment screen.
                if (success != null) {
                    if (success.size() > 0) {
                        mIntent = new Intent(mContext, BillPaymentHistoryListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("listBill", (Serializable) success);
                        mIntent.putExtra("BUNDLE", bundle);
                    } else {
                        mIntent = new Intent(mContext, BillPaymentActivity.class);
                    }
                } else {
                    mIntent = new Intent(mContext, BillPaymentActivity.class);
                }
                if (mIntent != null) {
                    mContext.startActivity(mIntent);
                }
            }

            @Override
            protected void onCancelled() {
                // Cancelling hides the dialog and opens no screen.
                mAuthTask = null;
                pDialog.hide();
            }
        }
    }
}
