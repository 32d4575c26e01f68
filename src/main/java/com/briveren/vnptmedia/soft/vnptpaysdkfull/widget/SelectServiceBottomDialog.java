package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.SpacesItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.remind.SelectServiceBillBottomDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The bottom sheet of services that can be set up for auto-pay, the auto-pay twin of
 * SelectServiceBillBottomDialog (same sheet, the ListServices.getServicesForAuptoPay list).
 */
public class SelectServiceBottomDialog {

    public interface OnSelectService {
        void onSelectSevice(PromotionService.PROMOTION_SERVICE serviceName);
    }

    /**
     * Shows the services in a three-column grid; the sheet closes before the callback runs. A
     * null or empty name falls back to the default title.
     */
    public static void showSelectServiceDialog(Context context, String name, OnSelectService onSelectService) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.view_select_service_bottom_uiv3, null);
        RecyclerView rvList = view.findViewById(R.id.rvList);
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        rvList.addItemDecoration(new SpacesItemDecoration(context, R.dimen.dimen_5dp, R.dimen.dimen_5dp));
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(TextUtils.isEmpty(name) ? "Thêm Hóa Đơn Mới" : name);
        view.findViewById(R.id.ivClose).setOnClickListener(view1 -> dialog.dismiss());
        SelectServiceBillBottomDialog.SelectServiceAdapter adapter = new SelectServiceBillBottomDialog.SelectServiceAdapter(context, promotionType -> {
            dialog.dismiss();
            onSelectService.onSelectSevice(promotionType);
        }, false);
        rvList.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.show();
    }
}
