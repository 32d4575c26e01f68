/*
 * Binds rows of a call history list to one row layout, taking the data from either a prepaid or a
 * postpaid list. When the prepaid list is non-null and non-empty it supplies every row and
 * getItemCount uses its size; otherwise the postpaid list does both. Because both methods use the
 * same test, positions stay inside the chosen list. The type chosen at construction picks the row
 * icon. Each bind formats the other party's number, an optional carrier label, the date, the
 * charge and the duration, and skips null or empty fields.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.PostMobileHistoryModel;
import com.ralrivo.myvinaphone.activities.models.PrepaidMobileHistoryModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;

import java.util.ArrayList;

public class HistoryCuocGoiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listDataPrePaid;
    ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listDataPost;
    /**
     * Selects the row icon in onBindViewHolder and holds one of CUOC_GOI, SMS, DATA or SERVICE.
     */
    int type;
    public static final int CUOC_GOI = 1;
    public static final int SMS = 2;
    public static final int DATA = 3;
    public static final int SERVICE = 4;

    /**
     * Either list may be null. However, when the prepaid list is null or empty, the postpaid list
     * is read without a check, so it must then be non-null.
     */
    public HistoryCuocGoiAdapter(Context context, ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listPrepaidItem,
                                 ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listPostItem,
                                 int type) {
        mContext = context;
        listDataPrePaid = listPrepaidItem;
        listDataPost = listPostItem;
        this.type = type;
    }

    /**
     * Same as the three-argument constructor with type CUOC_GOI, so rows show the phone icon.
     */
    public HistoryCuocGoiAdapter(Context context, ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> listPrepaidItem,
                                 ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> listPostItem) {
        mContext = context;
        listDataPrePaid = listPrepaidItem;
        listDataPost = listPostItem;
        type = CUOC_GOI;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, so viewType is not consulted.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_line_chart_data_layout, parent, false);
        RecyclerView.ViewHolder holder = new ItemHistoryCuocGoiViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderMain, int position) {
        final ItemHistoryCuocGoiViewHolder holder = (ItemHistoryCuocGoiViewHolder) holderMain;
        // A type other than the four constants loads no icon, leaving whatever the recycled holder
        // showed.
        switch (type) {
            case CUOC_GOI:
                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.icon_phone), holder.ivPhoneBlue);
                break;
            case SMS:
                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.icon_sms), holder.ivPhoneBlue);
                break;
            case DATA:
                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.icon_data), holder.ivPhoneBlue);
                break;
            case SERVICE:
                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.icon_service), holder.ivPhoneBlue);
                break;
        }

        // This prepaid-first test must match getItemCount, or position could index past the end of
        // the chosen list.
        if (listDataPrePaid != null && listDataPrePaid.size() > 0) {
            PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel item = listDataPrePaid.get(position);
            if (item != null) {
                if (item.getbSubs() != null && !item.getbSubs().equals("")) {
                    // Numbers with a carrier prefix: show the carrier name and the number with the prefix replaced by "0"
                    if(item.getbSubs().startsWith("8400")){
                        // The string that CommonUtils.mySubString(bSubs, 0, 5) returns is matched
                        // against six five-character codes. For "84002912", a match on "84002"
                        // shows "0912". String.replace swaps every occurrence of that prefix, not
                        // just the leading one. A value starting with "8400" whose prefix matches
                        // no case sets neither view, so a recycled row keeps its previous number
                        // and label.
                        switch (CommonUtils.mySubString(item.getbSubs(), 0, 5)){
                            case "84001":
                                holder.mTvPhoneNumber.setText(item.getbSubs().replace(CommonUtils.mySubString(item.getbSubs(), 0, 5), "0"));
                                holder.tvSo1.setText("Mobiphone");
                                break;
                            case "84002":
                                holder.mTvPhoneNumber.setText(item.getbSubs().replace(CommonUtils.mySubString(item.getbSubs(), 0, 5), "0"));
                                holder.tvSo1.setText("Vinaphone");
                                break;
                            case "84005":
                                holder.mTvPhoneNumber.setText(item.getbSubs().replace(CommonUtils.mySubString(item.getbSubs(), 0, 5), "0"));
                                holder.tvSo1.setText("Vietnammobile");
                                break;
                            case "84004":
                                holder.mTvPhoneNumber.setText(item.getbSubs().replace(CommonUtils.mySubString(item.getbSubs(), 0, 5), "0"));
                                holder.tvSo1.setText("Viettel");
                                break;
                            case "84007":
                                holder.mTvPhoneNumber.setText(item.getbSubs().replace(CommonUtils.mySubString(item.getbSubs(), 0, 5), "0"));
                                holder.tvSo1.setText("Beeline");
                                break;
                            case "84008":
                                holder.mTvPhoneNumber.setText(item.getbSubs().replace(CommonUtils.mySubString(item.getbSubs(), 0, 5), "0"));
                                holder.tvSo1.setText("Indo Tel");
                                break;
                        }
                    }else {
                        // Numbers without the "8400" prefix are shown as stored. The label is
                        // cleared so a recycled row does not keep an old carrier name.
                        holder.mTvPhoneNumber.setText(item.getbSubs());
                        holder.tvSo1.setText("");
                    }
                }

                // Runs after the number is set, so for a VAS row with a provider id, the id
                // replaces the number just written. getCallType() is dereferenced directly, so
                // every item must carry a non-null call type.
                if (item.getCallType().equals("VAS") && item.getServiceProviderId() != null && !item.getServiceProviderId().equals("")) {
                    holder.mTvPhoneNumber.setText(item.getServiceProviderId());
                }

                if (item.getCallDate() != null && !item.getCallDate().equals("")) {
                    holder.mTvTime.setText(item.getCallDate());
                }

                // CommonUtils.numberFormat may return null, in which case the price view is left
                // unchanged. Otherwise the formatted value is put into the R.string.vnd_unit
                // pattern.
                if (item.getCharge() != null && !item.getCharge().equals("")) {
                    String charge = CommonUtils.numberFormat(item.getCharge());
                    if (charge != null) {
                        holder.mTvPrice.setText(String.format(mContext.getString(R.string.vnd_unit), charge));
                    }
                }

                if (item.getDuration() != null && !item.getDuration().equals("")) {
                    // The duration string is inserted as is into the R.string.time_unit pattern.
                    holder.mTvDuration.setText(String.format(mContext.getString(R.string.time_unit), item.getDuration()));
                }
            }
        } else {
            // Reached when the prepaid list is null or empty. position comes from getItemCount,
            // which then counts this list.
            PostMobileHistoryModel.PostMobileHistoryListModel item = listDataPost.get(position);
            if (item != null) {
                if (item.getbSubs() != null && !item.getbSubs().equals("")) {
                    if(item.getbSubs().startsWith("8400")){
                        // Unlike the prepaid branch, only the label depends on the match. The
                        // number below is rewritten for any "8400" prefix, matched or not.
                        switch (CommonUtils.mySubString(item.getbSubs(), 0, 5)){
                            case "84001":
                                holder.tvSo1.setText("Mobiphone");
                                break;
                            case "84002":
                                holder.tvSo1.setText("Vinaphone");
                                break;
                            case "84005":
                                holder.tvSo1.setText("Vietnammobile");
                                break;
                            case "84004":
                                holder.tvSo1.setText("Viettel");
                                break;
                            case "84007":
                                holder.tvSo1.setText("Beeline");
                                break;
                            case "84008":
                                holder.tvSo1.setText("Indo Tel");
                                break;
                        }
                        // Swaps every occurrence of the five-character prefix for "0". For
                        // example, "84004987" becomes "0987".
                        holder.mTvPhoneNumber.setText(item.getbSubs().replace(CommonUtils.mySubString(item.getbSubs(), 0, 5), "0"));
                    }else {
                        holder.mTvPhoneNumber.setText(item.getbSubs());
                        holder.tvSo1.setText("");
                    }
                }

                // As in the prepaid branch, a VAS provider id overrides the number written above,
                // and getCallType() must be non-null.
                if (item.getCallType().equals("VAS") && item.getServiceProviderId() != null && !item.getServiceProviderId().equals("")) {
                    holder.mTvPhoneNumber.setText(item.getServiceProviderId());
                }

                if (item.getCallDate() != null && !item.getCallDate().equals("")) {
                    holder.mTvTime.setText(item.getCallDate());
                }

                if (item.getCharge() != null && !item.getCharge().equals("")) {
                    String charge = CommonUtils.numberFormat(item.getCharge());
                    if (charge != null) {
                        holder.mTvPrice.setText(String.format(mContext.getString(R.string.vnd_unit), charge));
                    }
                }

                if (item.getDuration() != null && !item.getDuration().equals("")) {
                    holder.mTvDuration.setText(String.format(mContext.getString(R.string.time_unit), item.getDuration()));
                }
            }

        }
    }

    /**
     * Uses the same source test as onBindViewHolder: the prepaid size when that list has items,
     * otherwise the postpaid size.
     */
    @Override
    public int getItemCount() {
        if (listDataPrePaid != null && listDataPrePaid.size() > 0) {
            return listDataPrePaid.size();
        } else {
            return listDataPost.size();
        }
    }

    /**
     * Holds the six views of one history row, looked up once when the holder is created.
     */
    public static class ItemHistoryCuocGoiViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPhoneNumber, mTvPrice, mTvTime, mTvDuration,tvSo1;
        ImageView ivPhoneBlue;

        public ItemHistoryCuocGoiViewHolder(View view) {
            super(view);
            mTvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
            mTvPrice = view.findViewById(R.id.tvPrice);
            mTvTime = view.findViewById(R.id.tvTime);
            mTvDuration = view.findViewById(R.id.tvDuration);
            tvSo1 = view.findViewById(R.id.tvSo1);
            ivPhoneBlue = view.findViewById(R.id.ivPhoneBlue);
        }
    }
}
