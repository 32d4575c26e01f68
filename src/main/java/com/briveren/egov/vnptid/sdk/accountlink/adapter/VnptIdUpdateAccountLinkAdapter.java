/*
 * Shows a list of account attributes, each in a row with a label, a value and a checkbox. The
 * checkbox state is written back into the attribute's selected flag. A row whose attribute is not
 * marked visible, or whose value is empty, is collapsed to zero size rather than removed, so
 * positions still match the list. The caller keeps the list and can read the selected flags once
 * the user has ticked the boxes.
 */
package com.briveren.egov.vnptid.sdk.accountlink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAttrsItemDataInfo;

import java.util.List;

public class VnptIdUpdateAccountLinkAdapter extends RecyclerView.Adapter<VnptIdUpdateAccountLinkAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference. Selected flags changed here can be seen through the
     * caller's own reference to it.
     */
    private List<VnptIdAttrsItemDataInfo> attributesList;
    private Context context;

    public VnptIdUpdateAccountLinkAdapter(List<VnptIdAttrsItemDataInfo> attributesList) {
        this.attributesList = attributesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.vnptid_item_account_link_update, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The attribute is assigned before anything else, so the checkbox listener always reads
        // the item this holder shows now.
        holder.attributes = attributesList.get(position);

        // Only the string "true", in any letter case, makes a row visible. Null or any other value
        // takes the hiding branch below.
        if (holder.attributes.getVisible() != null && holder.attributes.getVisible().equalsIgnoreCase("true")) {

            if (holder.attributes.getValue() == null || holder.attributes.getValue().equals("")) {
                holder.itemView.setVisibility(View.GONE);
                // Zero-size params collapse the slot. The visible branch sets full params again,
                // because holders are reused between hidden and visible rows.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                // This holder may last have shown a hidden row, so the width and height it was
                // given then are replaced here.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                holder.tvTitleAccountUpdate.setText(holder.attributes.getLabel());
                // getName() must be non-null here. A "gender" attribute holds a code, and
                // setTextGender turns it into a label.
                if (holder.attributes.getName().equals("gender")) {
                    holder.tvContentAccountUpdate.setText(setTextGender(holder.attributes.getValue()));
                } else {
                    holder.tvContentAccountUpdate.setText(holder.attributes.getValue());
                }

                // The tick and the listener are set on every bind, so a recycled holder shows and
                // writes to the item it currently shows.
                holder.checkboxUpdateAccountUpdate.setChecked(holder.attributes.isSelected());
                // setChecked above runs while the previous listener is still attached. That
                // listener writes to holder.attributes, which already points at the new item, so
                // it can only store that item's own value.
                holder.checkboxUpdateAccountUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                        holder.attributes.setSelected(selected);
                    }
                });
            }

        } else {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, so the view draws no rows.
        return attributesList.size() > 0 ? attributesList.size(): 0;
    }


    /**
     * Returns one of three fixed labels. "1" gives the first, any other non-null code such as "0"
     * or "2" gives the second, and null gives the third.
     */
    private String setTextGender(String value) {
        if (value != null) {
            if (value.equals("1")) {
                return "Nam";
            } else {
                return "Nữ";
            }
        } else {
            return "Không xác định";
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is set on every bind and read by the checkbox listener when the box is clicked.
         */
        VnptIdAttrsItemDataInfo attributes;
        @BindView(R.id.tv_title_account_update)
        TextView tvTitleAccountUpdate;
        @BindView(R.id.tv_content_account_update)
        TextView tvContentAccountUpdate;
        @BindView(R.id.checkbox_update_account_update)
        CheckBox checkboxUpdateAccountUpdate;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through
            // VnptIdUpdateAccountLinkAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
