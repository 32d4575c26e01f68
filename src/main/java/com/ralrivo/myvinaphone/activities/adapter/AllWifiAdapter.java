/*
 * RecyclerView adapter for Wi-Fi entries. setmData copies the given list into the adapter's own
 * list and redraws, and each row shows the SSID, a switch for the enabled state and a change
 * button. Both controls report to a single IClickListener with the entry and an action constant,
 * so setListener must be called before the rows can be tapped.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.GNMSThongTinWifiModel;

import java.util.ArrayList;

public class AllWifiAdapter extends RecyclerView.Adapter<AllWifiAdapter.ItemHolder> {
    private Context mContext;
    private IClickListener listener;
    private ArrayList<GNMSThongTinWifiModel> mData = new ArrayList<>();

    /**
     * Action codes passed as the type argument of IClickListener.onClick.
     */
    public static final int ACTION_CHANGE_PASSWORD_WIFI = 0;
    public static final int ACTION_TURN_ONOFF_WIFI = 1;

    public AllWifiAdapter(Context context) {

        mContext = context;
    }

    public void setListener(IClickListener listener) {
        this.listener = listener;
    }

    public void setmData(ArrayList<GNMSThongTinWifiModel> mData) {
        // Copying the entries means later changes to the caller's list are not shown until
        // setmData is called again.
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wifi_info, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Non-static, so bind can reach the adapter's listener field.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTilte)
        TextView tvTilte;
        @BindView(R.id.switchBatTatWifi)
        SwitchCompat mSwitchCompat;
        @BindView(R.id.btnDoiMatKhau)
        Button btnDoiMatKhau;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(GNMSThongTinWifiModel gnmsThongTinWifiModel) {
            tvTilte.setText(gnmsThongTinWifiModel.getSsid());

            btnDoiMatKhau.setOnClickListener(view -> {
                listener.onClick(gnmsThongTinWifiModel, ACTION_CHANGE_PASSWORD_WIFI);
            });
            // Clearing the old listener first stops the setChecked call below from firing the
            // listener of the entry this recycled holder showed before.
            mSwitchCompat.setOnCheckedChangeListener(null);
            mSwitchCompat.setChecked(gnmsThongTinWifiModel.isEnable());
            // Set after the checked state, so the check set by this bind does not report a
            // toggle. Both directions report ACTION_TURN_ONOFF_WIFI, and isChecked is not
            // passed on.
            mSwitchCompat.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                listener.onClick(gnmsThongTinWifiModel, ACTION_TURN_ONOFF_WIFI);
            });
        }
    }

    public interface IClickListener {
        void onClick(GNMSThongTinWifiModel gnmsThongTinWifiModel, int type);
    }
}
