/*
 * Shows a bottom sheet with a three-column grid of services and reports which one the user taps.
 * showSelectServiceDialogForRemind inflates the sheet and builds a SelectServiceAdapter with
 * isForRemind true, so the grid lists ListServices.getServicesForRemind(). It wires the adapter's
 * tap callback to dismiss the sheet and then pass the chosen PROMOTION_SERVICE value to the
 * caller's OnSelectService. The close icon only dismisses the sheet, so closing it that way never
 * reaches the caller's callback.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.remind;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.SpacesItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ListServices;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SelectServiceBillBottomDialog {
    public static void showSelectServiceDialogForRemind(Context context, String name, OnSelectService onSelectService) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_select_service_bottom_uiv3, null);
        RecyclerView rvList = view.findViewById(R.id.rvList);
        // Three columns per row, with spacing between cells taken from the 5dp dimension
        // resources.
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        rvList.addItemDecoration(new SpacesItemDecoration(
                context,
                R.dimen.dimen_5dp, R.dimen.dimen_5dp));
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // A null or empty name falls back to the default Vietnamese title, so callers may pass
        // null.
        tvTitle.setText(TextUtils.isEmpty(name) ? "Thêm Hóa Đơn Mới" : name);
        view.findViewById(R.id.ivClose).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        // The sheet is dismissed before the caller's callback runs, so it is already closing when
        // the caller reacts to the choice.
        SelectServiceAdapter adapter = new SelectServiceAdapter(context, promotionType -> {
            dialog.dismiss();
            onSelectService.onSelectSevice(promotionType);
        }, true);
        rvList.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Grid adapter over a list chosen once in the constructor: the remind list when isForRemind is
     * true, otherwise ListServices.getServicesForAuptoPay(). Each tap is reported through
     * SelectServiceFromAdapter with the tapped item's enumService, not its position or name.
     */
    public static class SelectServiceAdapter extends RecyclerView.Adapter<SelectServiceAdapter.ServiceHolder> {
        private List<PromotionService> services;
        private Context context;
        private LayoutInflater inflater;
        private boolean isForRemind = false;
        private SelectServiceFromAdapter onSelectService;

        public SelectServiceAdapter(Context context, SelectServiceFromAdapter onSelectService, boolean isForRemind) {
            this.onSelectService = onSelectService;
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.isForRemind = isForRemind;
            services = isForRemind ? ListServices.getServicesForRemind() : ListServices.getServicesForAuptoPay();
        }

        public interface SelectServiceFromAdapter {
            public void onSelectService(PromotionService.PROMOTION_SERVICE promotionType);
        }

        @Override
        public int getItemCount() {
            return services.size();
        }

        @Override
        public void onBindViewHolder(final ServiceHolder holder, final int position) {
            PromotionService service = services.get(position);
            holder.tvName.setText(service.getName());
            // Clearing Glide on the recycled ImageView cancels any load started for an earlier
            // item, so a late network image cannot overwrite this item's local drawable.
            if (TextUtils.isEmpty(service.getUrl())) {
                Glide.with(context).clear(holder.ivAvatar);
                holder.ivAvatar.setImageResource(service.getDrawable());
            } else {
                Glide.with(context).load(service.getUrl()).into(holder.ivAvatar);
            }
            // The position is stored as the view tag and read back at tap time, so the listener
            // looks up whatever item was bound to this view most recently.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(view -> {
                int pos = (int) view.getTag();
                // With a null listener, taps are ignored.
                if (onSelectService != null) {
                    onSelectService.onSelectService(services.get(pos).enumService);
                }

            });
        }

        @Override
        public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.layout_uiv3_remind_service_item_view, parent, false);
            return new ServiceHolder(view);
        }

        public class ServiceHolder extends RecyclerView.ViewHolder {
            ImageView ivAvatar;
            TextView tvName;

            public ServiceHolder(View view) {
                super(view);
                ivAvatar = view.findViewById(R.id.imgIcon);
                tvName = view.findViewById(R.id.tvName);
            }
        }
    }

    public interface OnSelectService {
        void onSelectSevice(PromotionService.PROMOTION_SERVICE serviceName);
    }
}
