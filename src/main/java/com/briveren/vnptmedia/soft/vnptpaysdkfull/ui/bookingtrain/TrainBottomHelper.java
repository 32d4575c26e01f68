/*
 * Static helpers that build and show Material bottom sheets for train booking: changing a seat,
 * filtering trains by name, picking a promotion, showing help contacts and picking a passenger's
 * customer type. Each call inflates a fresh layout and wires its close icon to dismiss. The seat,
 * promotion and customer-type sheets fill a RecyclerView whose callback forwards the choice to the
 * caller and then dismisses. The train-name sheet instead toggles flags and applies them on
 * accept. The seat, help and customer-type sheets also open fully expanded through a show
 * listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoChoseTrainBottomSheet;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TrainBottomHelper {

    /**
     * Lists the seats of one car for the passenger at customerPos; isGoing picks the outbound or
     * return color and title prefix and is passed on to the adapter.
     */
    public static void changePosSeat(Context contextOld, int customerPos, String carnamber,
                                     List<Seat> seatList, boolean isGoing, ChangeCustomerSeatAdapter.OnChangeSeat onChangeSeat) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(contextOld, R.style.AppBottomSheetDialogTheme);
        View viewheader = LayoutInflater.from(contextOld).inflate(R.layout.view_train_change_seat, null);
        ImageView ivClose = viewheader.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        ImageView ivTrain = viewheader.findViewById(R.id.ivTrain);
        TextView tvTitle = viewheader.findViewById(R.id.tvTitle);

        if (isGoing) {
            // MULTIPLY tints the train icon with the direction's color.
            ivTrain.setColorFilter(ContextCompat.getColor(contextOld, R.color.train_going_color), PorterDuff.Mode.MULTIPLY);
            tvTitle.setText("Chiều đi: " + carnamber);
            tvTitle.setTextColor(ContextCompat.getColor(contextOld, R.color.train_going_color));
        } else {
            ivTrain.setColorFilter(ContextCompat.getColor(contextOld, R.color.train_back_color), PorterDuff.Mode.MULTIPLY);
            tvTitle.setText("Chiều về: " + carnamber);
            tvTitle.setTextColor(ContextCompat.getColor(contextOld, R.color.train_back_color));
        }

        RecyclerView rvSeats = viewheader.findViewById(R.id.rvType);
        rvSeats.setLayoutManager(new LinearLayoutManager(contextOld));
        // The wrapper hands the adapter's seat index, customer type and direction to the caller's
        // listener first, so that listener runs while the sheet is still showing, and only then
        // dismisses.
        rvSeats.setAdapter(new ChangeCustomerSeatAdapter(contextOld, seatList, customerPos, new ChangeCustomerSeatAdapter.OnChangeSeat() {
            @Override
            public void onChangeSeat(int pos, int customerType, boolean isGoing) {
                onChangeSeat.onChangeSeat(pos, customerType, isGoing);
                bottomSheetDialog.dismiss();
            }
        }, isGoing));

        bottomSheetDialog.setContentView(viewheader);

        // design_bottom_sheet is the Material container around the content; with skipCollapsed set
        // and the state expanded, the sheet opens at full height, and dragging it down hides it
        // rather than stopping at the peek height.
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Returns true at the first chosen entry; an empty list, or one with nothing chosen, gives
     * false.
     */
    public static boolean checkValidChoseTrainArray(ArrayList<VimoChoseTrainBottomSheet> arrayList) {
        boolean check = false;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isChose()) {
                check = true;
                break;
            }
        }
        return check;
    }

    // Xử lý chọn tên tàu
    public static void chooseTrain(Context context, ArrayList<VimoChoseTrainBottomSheet> arrayList) {
        // The accept button's enabled look is not set here, so it starts as the layout defines it
        // until the first tap in the list.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View viewheader = LayoutInflater.from(context).inflate(R.layout.view_choose_train_bottom, null);
        ImageView ivClose = viewheader.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        Button buttonAccept = viewheader.findViewById(R.id.button_chose_train_bottom_sheet_accept);
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Precondition: context must be a VimoChoseTrainActivity, or this cast throws
                // ClassCastException when accept is pressed.
                VimoChoseTrainActivity activityContext = (VimoChoseTrainActivity) context;
                activityContext.trainNameFilter();
                bottomSheetDialog.dismiss();
            }
        });

        RecyclerView rvSeats = viewheader.findViewById(R.id.rvType);
        rvSeats.setLayoutManager(new LinearLayoutManager(context));
        rvSeats.setAdapter(new VimoChoseTrainBottomSheetListAdapter(context, arrayList, new VimoChoseTrainBottomSheetListAdapter.ChoseTrainBottomSheetClick() {
            @Override
            public void choseTrainBottomSheetClick(int position) {
                // Flags are toggled on the list object the caller passed in, so they remain after
                // the sheet closes, whether or not accept was pressed.
                if (arrayList.get(position).isChose()) {
                    arrayList.get(position).setChose(false);
                } else {
                    arrayList.get(position).setChose(true);
                }
                // Accept stays clickable only while at least one train is chosen, and the
                // background swap shows which state it is in.
                if (checkValidChoseTrainArray(arrayList)) {
                    buttonAccept.setClickable(true);
                    buttonAccept.setBackgroundResource(R.drawable.ripple_effect_button_share);
                } else {
                    buttonAccept.setClickable(false);
                    buttonAccept.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                }
            }
        }));

        bottomSheetDialog.setContentView(viewheader);
        bottomSheetDialog.show();
    }

    /**
     * The click callback carries no arguments, so the caller learns only that a choice was made.
     * No show listener is set, so this sheet opens in the behavior's default state instead of
     * being forced to expand.
     */
    public static void choseKhuyenMai(Context context, VimoCalcListKhuyenMai arrayList, VimoChoseKhuyenMaiBottomSheetRecycleAdapter.ChoseKhuyenMaiClick choseKhuyenMaiClick) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View viewheader = LayoutInflater.from(context).inflate(R.layout.layout_bottom_chose_khuyenmai, null);
        ImageView ivClose = viewheader.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        RecyclerView rvSeats = viewheader.findViewById(R.id.rvType);
        rvSeats.setLayoutManager(new LinearLayoutManager(context));
        rvSeats.setAdapter(new VimoChoseKhuyenMaiBottomSheetRecycleAdapter(context, arrayList, new VimoChoseKhuyenMaiBottomSheetRecycleAdapter.ChoseKhuyenMaiClick() {
            @Override
            public void onClick() {
                choseKhuyenMaiClick.onClick();
                bottomSheetDialog.dismiss();
            }
        }));

        bottomSheetDialog.setContentView(viewheader);
        bottomSheetDialog.show();
    }

    /**
     * Cac trang thai ve tau hop le
     */

    public static void showHelperTrainState(Context contextOld) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(contextOld, R.style.AppBottomSheetDialogTheme);
        View viewheader = LayoutInflater.from(contextOld).inflate(R.layout.view_train_helper_state, null);
        ImageView ivClose = viewheader.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        TextView tvHotline = viewheader.findViewById(R.id.tvHotline);

        String mobileNumber = "1900 6469";

        String fullText = "Hotline tổng công ty Đường sắt Việt Nam: " + mobileNumber;
        Spannable wordtoSpan = new SpannableString(fullText);
        // 41 is the char length of the text before mobileNumber, so only the number is colored;
        // rewording the prefix means updating this offset.
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(contextOld, R.color.color_pvi_main)), 41, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHotline.setText(wordtoSpan);

        TextView tvCSKh = viewheader.findViewById(R.id.tvCSKh);

        String mobileNumber1 = "18000000 (nhánh 6)";

        String fullText1 = "CSKH Walletco: " + mobileNumber1;
        Spannable wordtoSpan1 = new SpannableString(fullText1);
        // Same rule: 15 is the length of the prefix before mobileNumber1, so the span starts at
        // the number.
        wordtoSpan1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(contextOld, R.color.color_pvi_main)), 15, fullText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCSKh.setText(wordtoSpan1);

        Button btnOk = viewheader.findViewById(R.id.btnOk);
        // OK only dismisses, as the close icon does.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(viewheader);

        // Same forced expansion as the seat sheet.
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });
        bottomSheetDialog.show();
    }


    /**
     * Dialog chọn lại loại đối tượng khách hàng
     */
    public static void showSelectCustomerType(Context contextOld, int customerPos, SelectCustomerTypeAdapter.OnSelectCusomerType onSelectCusomerType, SearchTrain searchTrain) {
        // customerPos names the passenger in searchTrain being edited; the adapter reads that
        // passenger's current type and counts code-2 passengers from the same searchTrain.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(contextOld, R.style.AppBottomSheetDialogTheme);
        View viewheader = LayoutInflater.from(contextOld).inflate(R.layout.view_train_select_customer_type, null);
        ImageView ivClose = viewheader.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        TextView tvNote = viewheader.findViewById(R.id.tvNote);
        // The note is fixed text and does not change with searchTrain or the listed types.
        String text = "Trẻ em dưới 6 tuổi được miễn vé và sử dụng chung chỗ với người lớn đi cùng (mỗi người lớn được kèm theo 2 trẻ em miễn vé)" + "\n" +
                "Chương trình ưu đãi chỉ áp dụng cho Sinh viên, Người cao tuổi (từ 60 tuổi trở lên) là công dân Việt Nam";

        tvNote.setText(text);

        RecyclerView rvTypes = viewheader.findViewById(R.id.rvType);
        rvTypes.setLayoutManager(new LinearLayoutManager(contextOld));
        // As with the seat sheet, the caller's listener runs first and the sheet is dismissed
        // after it returns.
        rvTypes.setAdapter(new SelectCustomerTypeAdapter(contextOld, customerPos, new SelectCustomerTypeAdapter.OnSelectCusomerType() {
            @Override
            public void onSelectCustomer(int pos, DoiTuongKH doiTuongKH) {
                onSelectCusomerType.onSelectCustomer(pos, doiTuongKH);
                bottomSheetDialog.dismiss();
            }
        }, searchTrain));

        bottomSheetDialog.setContentView(viewheader);

        // Opens fully expanded, as the seat and help sheets do.
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        bottomSheetDialog.show();
    }
}
