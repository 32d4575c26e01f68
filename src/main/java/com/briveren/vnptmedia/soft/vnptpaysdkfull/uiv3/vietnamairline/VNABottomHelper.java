/*
 * Builds and shows a bottom sheet with two separate radio groups: one of two rows under llFilter
 * and one of three rows under llSort. It then reports the chosen pair to a caller's listener. The
 * current choice of each group lives in the tag of its container view as an Integer. The initial
 * arguments seed the tags, each row's click handler rewrites its tag and swaps the check icons,
 * and the Apply button reads both tags back. Closing with ivClose dismisses the sheet without
 * calling the listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VNABottomHelper {
    /**
     * Creates a new dialog and view on every call, so no selection carries over between calls;
     * choices reach the caller only through onFilterListener when Apply is tapped.
     */
    public static void showFilterAirline(Context context, OnFilterListener onFilterListener, int filterType, int sortType) {
        BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.view_filter_vna_bottom, null);
        final ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        final Button btnApply = dialogView.findViewById(R.id.btnApply);
        ImageView ivDirect = dialogView.findViewById(R.id.ivDirect);
        ImageView ivAll = dialogView.findViewById(R.id.ivAll);

        final View llFilter = dialogView.findViewById(R.id.llFilter);
        // The tag holds the live choice that the Apply handler reads. With filterType 1 the
        // llDirect row shows checked. Any other value, such as 0, shows llAll checked but leaves
        // the tag at 0 until a row is tapped.
        llFilter.setTag(filterType);
        if (filterType == 1) {
            ivDirect.setImageResource(R.drawable.ic_radio_check);
            ivAll.setImageResource(R.drawable.ic_uiv3_uncheck);
        } else {
            ivAll.setImageResource(R.drawable.ic_radio_check);
            ivDirect.setImageResource(R.drawable.ic_uiv3_uncheck);
        }

        ImageView ivCost = dialogView.findViewById(R.id.ivCost);
        ImageView ivHourGo = dialogView.findViewById(R.id.ivHourGo);
        ImageView ivHourCome = dialogView.findViewById(R.id.ivHourCome);
        final View llSort = dialogView.findViewById(R.id.llSort);
        // Same scheme for sorting: 1 checks ivCost, 2 checks ivHourGo, and any other value checks
        // ivHourCome while the tag keeps the value given.
        llSort.setTag(sortType);
        if (sortType == 1){
            ivCost.setImageResource(R.drawable.ic_radio_check);
            ivHourGo.setImageResource(R.drawable.ic_uiv3_uncheck);
            ivHourCome.setImageResource(R.drawable.ic_uiv3_uncheck);
        }else if (sortType == 2){
            ivCost.setImageResource(R.drawable.ic_uiv3_uncheck);
            ivHourGo.setImageResource(R.drawable.ic_radio_check);
            ivHourCome.setImageResource(R.drawable.ic_uiv3_uncheck);
        }else{
            ivCost.setImageResource(R.drawable.ic_uiv3_uncheck);
            ivHourGo.setImageResource(R.drawable.ic_uiv3_uncheck);
            ivHourCome.setImageResource(R.drawable.ic_radio_check);
        }
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags are only ever set from int values, which box to Integer, so this cast
                // unboxes; reading them here reports the last row tapped in each group.
                int filterType = (int) llFilter.getTag();
                int sortType = (int) llSort.getTag();
                // The listener runs before dismiss, while the sheet is still showing.
                onFilterListener.onFilter(filterType, sortType);
                bottomDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.llDirect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDirect.setImageResource(R.drawable.ic_radio_check);
                ivAll.setImageResource(R.drawable.ic_uiv3_uncheck);
                // Tag 1 matches the filterType value that makes this row checked on opening; the
                // llAll handler below writes 2.
                llFilter.setTag(1);
            }
        });
        dialogView.findViewById(R.id.llAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivAll.setImageResource(R.drawable.ic_radio_check);
                ivDirect.setImageResource(R.drawable.ic_uiv3_uncheck);
                llFilter.setTag(2);
            }
        });

        dialogView.findViewById(R.id.llCost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivCost.setImageResource(R.drawable.ic_radio_check);
                ivHourGo.setImageResource(R.drawable.ic_uiv3_uncheck);
                ivHourCome.setImageResource(R.drawable.ic_uiv3_uncheck);
                // Sort rows write 1, 2 and 3, in the same order the opening code maps sortType to
                // icons.
                llSort.setTag(1);
            }
        });
        dialogView.findViewById(R.id.llHourGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivCost.setImageResource(R.drawable.ic_uiv3_uncheck);
                ivHourGo.setImageResource(R.drawable.ic_radio_check);
                ivHourCome.setImageResource(R.drawable.ic_uiv3_uncheck);
                llSort.setTag(2);
            }
        });
        dialogView.findViewById(R.id.llHourCome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivCost.setImageResource(R.drawable.ic_uiv3_uncheck);
                ivHourGo.setImageResource(R.drawable.ic_uiv3_uncheck);
                ivHourCome.setImageResource(R.drawable.ic_radio_check);
                llSort.setTag(3);
            }
        });

        // All listeners are attached before the view becomes the content and the sheet is shown,
        // so every row responds from the start.
        bottomDialog.setContentView(dialogView);
        bottomDialog.show();
    }

    /**
     * Receives the tag values at Apply time: filterType 1 or 2 from a tapped row, sortType 1 to 3,
     * or the value passed to showFilterAirline for a group left untouched.
     */
    public interface OnFilterListener{
        void onFilter(int filterType, int sortType);
    }
}
