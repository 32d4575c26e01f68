/*
 * Binds the user's self-made packages to rows with name, price, creation date and an on/off
 * switch, and turns switch flips into register or cancel callbacks carrying the package id and the
 * row position. The switch state comes from the item's status on every bind, with the listener
 * removed while it is set, so binding never calls a listener. The two public flags let the owner
 * silence the listener while it flips a switch itself; onBindViewHolder clears both, so a flag set
 * by the owner lasts only until the next row is bound.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.ListSelfPackModel;
import com.ralrivo.myvinaphone.databinding.ItemSelfPackLayoutBinding;

import java.util.ArrayList;

/**
 * The user's self-made packages (ListGoiCuocTuTaoFragment): name, price, creation date and a
 * switch that is on for the active package ("status" 1). Turning the switch on asks the listener
 * to register the package again, turning it off to cancel it. When the fragment resets a row
 * after a failed request it sets isToogledProgrammatically first, so the rebinding does not fire
 * the listeners; isToogledProgrammaticallyAfter does the same for a whole reload.
 */
public class MobileSelfPackAdapter extends RecyclerView.Adapter<MobileSelfPackAdapter.CellViewHolder> {
    /**
     * While either flag is true the switch listener returns at once, calling neither callback.
     */
    public boolean isToogledProgrammatically = false;
    public boolean isToogledProgrammaticallyAfter = false;

    private Context mContext;
    /**
     * Starts empty so the no-argument constructor gives zero rows; the other constructor replaces
     * it with the caller's list by reference.
     */
    private ArrayList<ListSelfPackModel.ListSelfPackDetailModel> mList = new ArrayList<>();
    private RegisterServiceSelfPackClick registerListener;
    private UnRegisterServiceSelfPackClick unRegisterListener;

    public MobileSelfPackAdapter() {
    }

    public MobileSelfPackAdapter(Context context, ArrayList<ListSelfPackModel.ListSelfPackDetailModel> list) {
        mContext = context;
        mList = list;
    }

    public void setRegisterServiceClickListener(RegisterServiceSelfPackClick listener) {
        registerListener = listener;
    }

    public void setUnRegisterServiceClickListener(UnRegisterServiceSelfPackClick listener) {
        unRegisterListener = listener;
    }

    @NonNull
    @Override
    public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellViewHolder(ItemSelfPackLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CellViewHolder holder, int position) {
        ListSelfPackModel.ListSelfPackDetailModel item = mList.get(position);
        holder.binding.tvTitle.setText(item.getName());
        // The price is put into the vnd_unit pattern as the model returns it, with no number
        // formatting here.
        holder.binding.tvPrice.setText(String.format(mContext.getString(R.string.vnd_unit), item.getPrice()));
        holder.binding.tvCreatedDate.setText(item.getCreatedDate());

        // Removed first: a recycled holder still carries the listener of its previous item, and
        // setChecked would fire it with that item's id.
        holder.binding.swDangkyDV.setOnCheckedChangeListener(null);
        // Only status "1" turns the switch on; null or any other value leaves it off.
        holder.binding.swDangkyDV.setChecked("1".equals(item.getStatus()));
        isToogledProgrammatically = false;
        isToogledProgrammaticallyAfter = false;
        holder.binding.swDangkyDV.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isToogledProgrammatically || isToogledProgrammaticallyAfter) {
                return;
            }
            // Read when the switch flips, not at bind time, so the position follows inserts and
            // removals; it is RecyclerView.NO_POSITION if the row has left the list.
            int adapterPosition = holder.getAdapterPosition();
            if (isChecked) {
                if (registerListener != null) {
                    registerListener.registerButtonOnClick(item.getId(), adapterPosition);
                }
            } else if (unRegisterListener != null) {
                unRegisterListener.unRegisterButtonOnClick(item.getId(), adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class CellViewHolder extends RecyclerView.ViewHolder {
        final ItemSelfPackLayoutBinding binding;

        CellViewHolder(ItemSelfPackLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface RegisterServiceSelfPackClick {
        void registerButtonOnClick(String packCode, int position);
    }

    public interface UnRegisterServiceSelfPackClick {
        void unRegisterButtonOnClick(String idPackage, int position);
    }
}
