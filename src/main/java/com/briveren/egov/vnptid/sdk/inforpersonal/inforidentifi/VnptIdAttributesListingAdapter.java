/*
 * Shows the attribute list as RecyclerView rows, each with a label, an editable value and a status
 * icon. Binding decides for each attribute whether the row is shown, how its value field can be
 * edited and which icon appears. A TextWatcher writes typed text straight back into the
 * VnptIdAttributes object, so the caller's list holds the edits. Taps on the row or the value
 * field go to the holder's onClick, which forwards only certain editable attributes to the
 * VnptIdIdentifiView.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveren.egov.vnptid.sdk.R;

import java.util.List;

/**
 * event implementation for processing the type of user authentication information
 */
public class VnptIdAttributesListingAdapter extends RecyclerView.Adapter<VnptIdAttributesListingAdapter.ViewHolder> {

    private List<VnptIdAttributes> attributesList;
    /**
     * Taken from the parent in onCreateViewHolder; null until the first row is created.
     */
    private Context context;
    private VnptIdIdentifiView view;

    public VnptIdAttributesListingAdapter(List<VnptIdAttributes> attributesList, VnptIdIdentifiView view) {
        this.attributesList = attributesList;
        this.view = view;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.vnptid_infor_indentifi_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VnptIdAttributesListingAdapter.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(holder);
        holder.attributes = attributesList.get(position);

        // A row shows only when visible is non-null and not 'false' in any letter case. For
        // example, 'TRUE' or 'yes' show, while null or 'False' hide.
        if (holder.attributes.getVisible() != null && !holder.attributes.getVisible().equalsIgnoreCase("false")) {
            holder.itemView.setVisibility(View.VISIBLE);
            // Full-size params are set again because a recycled holder may still carry the 0x0
            // params of a hidden row.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            holder.tvLable.setText(holder.attributes.getLabel());

            // Detaches the watcher from the previous bind before setText, so watchers do not pile
            // up on a reused EditText and setText does not fire an old one.
            if (holder.textWatcher != null) {
                holder.edtValue.removeTextChangedListener(holder.textWatcher);
            }
            if (holder.attributes.getLabel().equals("Giới tính")) {
                // For this label the field shows a display word, not the stored value, and no
                // watcher is added, so edits never change the attribute's value.
                holder.edtValue.setText(setTextGender(holder.attributes.getValue()));
            } else {
                holder.edtValue.setText(holder.attributes.getValue());
                holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!holder.attributes.getLabel().equals("Giới tính")) {
                            holder.attributes.setValue(editable.toString());
                        }
                    }
                };
                holder.edtValue.addTextChangedListener(holder.textWatcher);
            }

            if (holder.attributes.isAbleEdit()) {
                setEnableEdittext(holder.edtValue, holder.attributes);
            } else {
                setDisableEdittext(holder.edtValue);
            }

            if (holder.attributes.getLoa() != null) {
                holder.ivLoa.setImageResource(R.drawable.vnptid_ic_check);
            } else if (holder.attributes.getValue() != null && !holder.attributes.getValue().isEmpty()) {
                holder.ivLoa.setImageResource(R.drawable.vnptid_ic_warning);
            } else {
                holder.ivLoa.setImageResource(R.drawable.vnptid_ic_right_arrow_signal);
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
            // Zero size, together with GONE, keeps the hidden row from taking space in the list.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

    private void setDisableEdittext(EditText edtValue) {
        edtValue.setEnabled(false);
        edtValue.setFocusable(false);
        edtValue.setBackgroundColor(Color.TRANSPARENT);
    }

    private void setEnableEdittext(EditText edtValue, VnptIdAttributes attributes) {
        if (attributes.getType() == null) {
            edtValue.setEnabled(false);
            edtValue.setFocusable(false);
        } else if (attributes.getType().toString().equalsIgnoreCase("combobox") ||
                attributes.getType().toString().equalsIgnoreCase("datePicker")) {
            // Combobox and date-picker rows accept clicks but cannot take focus, so no typing
            // reaches the field and the tap goes to the click listener.
            edtValue.setEnabled(true);
            edtValue.setFocusable(false);
        } else {
            edtValue.setEnabled(true);
            edtValue.setFocusable(true);
            edtValue.setFocusableInTouchMode(true);
        }
    }

    @Override
    public int getItemCount() {
        // at most the first 13 attributes are shown
        if (attributesList.size() > 0) {
            // For example, 20 attributes give 13 rows and 5 give 5.
            return Math.min(attributesList.size(), 13);
        } else {
            return 0;
        }
    }

    private String setTextGender(String value) {
        if (value != null) {
            // Only the exact string "1" maps to "Nam"; every other non-null value, such as "0" or
            // "2", maps to "Nữ".
            if (value.equals("1")) {
                return "Nam";
            } else {
                return "Nữ";
            }
        } else {
            return "Không xác định";
        }
    }

    private boolean checkEditValue(VnptIdAttributes attributes) {
        // True only for editable attributes whose label matches one of the six listed strings
        // exactly, with case counting. The label must be non-null.
        return attributes.isAbleEdit() && (attributes.getLabel().equals("Nơi sinh")
                || attributes.getLabel().equals("Quê quán")
                || attributes.getLabel().equals("Địa chỉ thường trú")
                || attributes.getLabel().equals("Địa chỉ hiện tại")
                || attributes.getLabel().equals("Ngày sinh")
                || attributes.getLabel().equals("Giới tính"));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public VnptIdAttributes attributes;
        @BindView(R.id.edt_value)
        EditText edtValue;
        @BindView(R.id.tv_lable)
        TextView tvLable;
        @BindView(R.id.iv_loa)
        ImageView ivLoa;
        TextWatcher textWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before setOnClickListener, because it assigns edtValue.
            ButterKnife.bind(this, itemView);
            edtValue.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both the row and the value field land here; attributes that are not editable, or
            // that have other labels, are ignored.
            if (checkEditValue(attributes)) {
                view.onAttributesClicked(attributes);
            }
        }

    }
}
