/*
 * Bottom sheet that lists train options, each with a chosen flag, and lets the user toggle them
 * before confirming. The list passed to the constructor is changed in place, so the caller keeps
 * the same objects with their updated flags. Each toggle rechecks the whole list and enables the
 * accept button only while at least one item is chosen. Accept calls trainNameFilter on the host,
 * which must be a VimoChoseTrainActivity, and then dismisses. The sheet opens fully expanded.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoChoseTrainBottomSheet;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ChoseTrainBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener, VimoChoseTrainBottomSheetListAdapter.ChoseTrainBottomSheetClick {

    private VimoChoseTrainBottomSheetListAdapter vimoChoseTrainBottomSheetListAdapter;
    private RecyclerView recyclerView;
    private Button buttonAccept;
    private ImageView imageClose;
    private ArrayList<VimoChoseTrainBottomSheet> vimoChoseTrainBottomSheetArrayList;
    private Context context;

    /**
     * The context doubles as the host activity for the accept action, so it must be a
     * VimoChoseTrainActivity or accept fails with a ClassCastException.
     */
    public ChoseTrainBottomSheetFragment(Context context, ArrayList<VimoChoseTrainBottomSheet> vimoChoseTrainBottomSheetArrayList) {
        this.context = context;
        this.vimoChoseTrainBottomSheetArrayList = vimoChoseTrainBottomSheetArrayList;
    }


    /**
     * Stops at the first chosen item. An empty list, or one with nothing chosen, gives false.
     */
    public boolean checkValidChoseTrainArray(ArrayList<VimoChoseTrainBottomSheet> vimoChoseTrainBottomSheetArrayList) {
        for (int i = 0; i < vimoChoseTrainBottomSheetArrayList.size(); i++) {
            if (vimoChoseTrainBottomSheetArrayList.get(i).isChose()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void choseTrainBottomSheetClick(int position) {
        if (vimoChoseTrainBottomSheetArrayList.get(position).isChose()) {
            vimoChoseTrainBottomSheetArrayList.get(position).setChose(false);
        } else {
            vimoChoseTrainBottomSheetArrayList.get(position).setChose(true);
        }


        // Until the first toggle, the accept button keeps whatever clickable state and background
        // the layout gives it. After that, this check sets both from the current flags.
        if (checkValidChoseTrainArray(vimoChoseTrainBottomSheetArrayList)) {
            buttonAccept.setClickable(true);
            buttonAccept.setBackgroundResource(R.drawable.ripple_effect_button_share);
        } else {
            buttonAccept.setClickable(false);
            buttonAccept.setBackgroundResource(R.drawable.ripple_effect_button_disable);
        }

        // The same list, now holding the flipped flag, is handed back to the adapter so the rows
        // can show the new state.
        vimoChoseTrainBottomSheetListAdapter.setVimoChoseTrainBottomSheetArrayList(vimoChoseTrainBottomSheetArrayList);

    }

    @Override
    public void onClick(View v) {
        // The activity filters first and the sheet closes afterwards. The close icon only
        // dismisses and leaves the flags as toggled.
        if (v.getId() == R.id.button_chose_train_bottom_sheet_accept) {
            ((VimoChoseTrainActivity) context).trainNameFilter();
            dismiss();
        } else if (v.getId() == R.id.image_chose_train_bottom_sheet_close) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Once shown, open the sheet fully expanded
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                // design_bottom_sheet is the container the Material dialog wraps the content in,
                // and BottomSheetBehavior is read from it.
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                // With collapsed skipped, dragging down from expanded hides the sheet instead of
                // stopping at a peek height. This works because hiding is allowed on the next
                // line.
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        });
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_chose_train_bottom_sheet_fragment, container, false);
        buttonAccept = v.findViewById(R.id.button_chose_train_bottom_sheet_accept);
        imageClose = v.findViewById(R.id.image_chose_train_bottom_sheet_close);
        buttonAccept.setOnClickListener(this);
        imageClose.setOnClickListener(this);
        recyclerView = v.findViewById(R.id.recycle_chose_train_bottom_sheet);
        // This fragment is the adapter's click callback, which routes row taps into
        // choseTrainBottomSheetClick.
        vimoChoseTrainBottomSheetListAdapter = new VimoChoseTrainBottomSheetListAdapter(context, vimoChoseTrainBottomSheetArrayList,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(vimoChoseTrainBottomSheetListAdapter);
        return v;
    }
}
