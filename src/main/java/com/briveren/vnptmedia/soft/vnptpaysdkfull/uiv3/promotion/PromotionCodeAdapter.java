/*
 * Recycler adapter listing promotion vouchers with single selection and text filtering.
 * configDetails keeps the full list and contactListFiltered the shown one; both start as the same
 * list. Clicking a row moves selectPos, reports the index to OnClickPromotion and redraws the old
 * and new rows. The filter rebuilds the shown list from the full list and re-maps selectPos to the
 * selected voucher's new index.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionCodeAdapter extends RecyclerView.Adapter<PromotionCodeAdapter.ViewHolder> implements Filterable {
    private ArrayList<VoucherConfigDetail> configDetails;
    private ArrayList<VoucherConfigDetail> contactListFiltered;

    private LayoutInflater inflater;
    /**
     * Index into contactListFiltered, not configDetails, with -1 meaning no selection.
     * previousSelect holds the row last deselected, so its redraw uses the normal border.
     */
    private int selectPos = -1;
    private int previousSelect = -1;
    private OnClickPromotion promotion;

    public PromotionCodeAdapter(Context context, ArrayList<VoucherConfigDetail> configDetailArrayList, OnClickPromotion promotion, int selectPos) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.configDetails = configDetailArrayList;
        this.promotion = promotion;
        contactListFiltered = configDetailArrayList;
        this.selectPos = selectPos;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvName;
        TextView tvContent;
        View llCode;
        TextView tvCode;

        public ViewHolder(View view) {
            super(view);
            tvType = view.findViewById(R.id.tvType);
            tvName = view.findViewById(R.id.tvName);
            tvContent = view.findViewById(R.id.tvContent);
            llCode = view.findViewById(R.id.llCode);
            tvCode = view.findViewById(R.id.tvCode);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_promotion_code, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionCodeAdapter.ViewHolder holder, final int position) {

        final VoucherConfigDetail configDetail = contactListFiltered.get(position);

        // A row gets the selected border only when it equals selectPos and is not previousSelect.
        if(position == previousSelect || position != selectPos) {
            holder.itemView.setBackgroundResource(R.drawable.background_border_pro_normal);
        }else {
            holder.itemView.setBackgroundResource(R.drawable.background_border_pro);
        }

        // The type match ignores case. Types other than REFERENCE or CODE leave the type, name and
        // code views as a recycled holder last set them.
        if(configDetail.getPromotionType().equalsIgnoreCase("REFERENCE")) {
            holder.tvType.setText(R.string.program);
            holder.tvName.setText(configDetail.getTitle());
            holder.llCode.setVisibility(View.GONE);
        }else if(configDetail.getPromotionType().equalsIgnoreCase("CODE")){
            holder.llCode.setVisibility(View.VISIBLE);
            holder.tvType.setText(R.string.program);
            holder.tvName.setText(configDetail.getTitle());
            holder.tvCode.setText(configDetail.getPromotionCode());
        }
        holder.tvContent.setText(configDetail.getRecomment());
        // The position is stored in the tag and read back at click time.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = (int) view.getTag();
                // Clicking the already-selected row does nothing, so a tap cannot clear the
                // selection. It is cleared through resetData or by a filter that drops the
                // selected voucher.
                if(selectPos != current){
                    previousSelect = selectPos;
                    selectPos = current;
                    if(promotion != null){
                        promotion.onClickPromotion(current);
                    }
                    notifyItemChanged(previousSelect);
                    notifyItemChanged(selectPos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contactListFiltered != null ? contactListFiltered.size() : 0;
    }

    public VoucherConfigDetail getVoucher(int index){
        return contactListFiltered != null && index < contactListFiltered.size() ? contactListFiltered.get(index) : null;
    }

    public List<VoucherConfigDetail> getVouchers(){
        // For example, with selectPos 2 the result is a new one-element list. When nothing is
        // selected, it returns the shown list itself rather than a copy.
        if(selectPos >= 0 && contactListFiltered.size() > 0){
            List<VoucherConfigDetail> lists = new ArrayList<>();
            lists.add(contactListFiltered.get(selectPos));
            return lists;
        }
        return contactListFiltered;
    }

    /**
     * Clears both indices without notifying, so rows keep their current borders until they are
     * rebound.
     */
    public void resetData(){
        selectPos = -1;
        previousSelect = -1;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list. A numeric query (digits with an optional
                // decimal part) starting with 0 or 84 shows every REFERENCE voucher, whatever
                // digits follow; other numeric queries give an empty list. A non-numeric query
                // keeps CODE vouchers whose code contains it ignoring case, so "ab" matches the
                // code "XABY".
                String string = charSequence.toString();
                ArrayList<VoucherConfigDetail> result;
                if(string.isEmpty()){
                    result = configDetails;
                }else {
                    ArrayList<VoucherConfigDetail> listVoucher = new ArrayList<>();
                    if(string.matches("[0-9]+(\\.[0-9]+)?")){
                        if(string.startsWith("0") || string.startsWith("84")){
                            for(VoucherConfigDetail voucherConfigDetail : configDetails){
                                if(voucherConfigDetail.getPromotionType().equalsIgnoreCase("REFERENCE")) {
                                    listVoucher.add(voucherConfigDetail);
                                }
                            }
                        }
                    }else {
                        for(VoucherConfigDetail voucherConfigDetail : configDetails){
                            if(voucherConfigDetail.getPromotionType().equalsIgnoreCase("CODE")) {
                                if(voucherConfigDetail.getPromotionCode().toLowerCase().contains(string.toLowerCase()) || voucherConfigDetail.getPromotionCode().contains(charSequence)){
                                    listVoucher.add(voucherConfigDetail);
                                }
                            }
                        }
                    }

                    result = listVoucher;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                ArrayList<VoucherConfigDetail> results = (ArrayList<VoucherConfigDetail>) filterResults.values;
                // The selected voucher is read from the old shown list before that list is
                // replaced. indexOf uses equals on VoucherConfigDetail and gives -1 when the
                // voucher is not in the new results.
                if(selectPos >= 0){
                    VoucherConfigDetail voucherConfigDetail = contactListFiltered.get(selectPos);
                    selectPos = results.indexOf(voucherConfigDetail);
                }
                contactListFiltered = results;
                // Cleared because its old index means nothing in the new list.
                previousSelect = -1;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnClickPromotion {

        public void onClickPromotion(int index);
    }

}
