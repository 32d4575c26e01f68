/*
 * Opens a bottom sheet that lists the services a voucher applies to. It reads the service
 * configuration JSON stored in the session, keeps the entries for the given category via
 * ListServices, and lays them out in a grid. Tapping a service closes the sheet and then passes
 * the chosen HomeItem to the caller's listener. If no configuration is stored or it cannot be
 * parsed, the sheet still opens with its title and close button but an empty list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.SpacesItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.UIV3HomeItemAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ListServices;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SelectServiceForVoucherHelper {

    /**
     * Call on the UI thread with a context that can host a dialog; categoryID selects which
     * services ListServices returns, and onClickHomeItem may be null.
     */
    public static void showListCategory(final Context context, String categoryID, final UIV3HomeItemAdapter.OnClickHomeItem onClickHomeItem) {
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);

        View view = LayoutInflater.from(context).inflate(R.layout.view_uiv3_bottom_choose_service, null);

        ImageView ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("Dịch Vụ Áp Dụng");

        RecyclerView rvType = view.findViewById(R.id.rvType);
        // The view is inflated anew on each call, so this spacing decoration is added only once
        // per sheet.
        rvType.addItemDecoration(new SpacesItemDecoration(context, R.dimen.dimen_5dp, R.dimen.dimen_5dp));

        SessionManager sessionManager = new SessionManager(context);
        if (sessionManager.getConfigService() != null) {
            List<ServiceGroup> serviceGroups = new ArrayList<>();
            // Any exception while parsing the stored JSON is caught and leaves serviceGroups as
            // the empty list, so the grid below is skipped.
            try {
                ConfigServiceResponse configModel = new ConfigServiceResponse();
                configModel = new Gson().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
                serviceGroups = configModel.getListServiceGroup();
            } catch (Exception e) {
            }

            if (serviceGroups != null && !serviceGroups.isEmpty()) {
                List<HomeItem> homeItems = ListServices.getHomeItemForVoucher(serviceGroups, categoryID);
                // The column count is capped at four, or equals the item count when there are
                // fewer. For example, 7 items give 4 columns in two rows, and 2 items give 2
                // columns. Math.max keeps at least one column when the list is empty, because a
                // grid needs a span of 1 or more.
                if (homeItems != null && homeItems.size() >= 4) {
                    rvType.setLayoutManager(new GridLayoutManager(context, 4));
                } else {
                    rvType.setLayoutManager(new GridLayoutManager(context, Math.max(1, homeItems.size())));
                }
                rvType.setAdapter(new UIV3ServiceItemAdapter(context, homeItems, new UIV3ServiceItemAdapter.OnClickHomeItem() {
                    @Override
                    public void onClickHomeItem(HomeItem item) {
                        // The sheet is dismissed before the caller's listener runs, so the
                        // listener can open a new screen without the sheet still showing.
                        bottomDialog.dismiss();
                        if (onClickHomeItem != null) {
                            onClickHomeItem.onClickHomeItem(item);
                        }
                    }
                }));
            }
        }

        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

}
