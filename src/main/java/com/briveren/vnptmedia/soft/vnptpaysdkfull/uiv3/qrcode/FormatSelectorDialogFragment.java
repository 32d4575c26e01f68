/*
 * Shows a multi-choice dialog of every format in ZXingScannerView.ALL_FORMATS, labelled by each
 * format's toString. The fragment's mSelectedIndices list is the one working state: onCreateDialog
 * sets the initial ticks from it, each tick or untick edits it in place, and Lưu passes that same
 * list to the listener. newInstance copies the caller's list, so ticking never edits the list the
 * caller passed in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing.ZXingScannerView;

import java.util.ArrayList;

/**
 * Lets the user tick the barcode formats the scanner looks for (indices into
 * ZXingScannerView.ALL_FORMATS); Save hands the ticked indices to the listener. With no
 * selection given, every format starts ticked.
 */
public class FormatSelectorDialogFragment extends DialogFragment {

    public interface FormatSelectorDialogListener {
        void onFormatsSaved(ArrayList<Integer> selectedIndices);
    }

    private ArrayList<Integer> mSelectedIndices;
    private FormatSelectorDialogListener mListener;

    public static FormatSelectorDialogFragment newInstance(FormatSelectorDialogListener listener, ArrayList<Integer> selectedIndices) {
        FormatSelectorDialogFragment fragment = new FormatSelectorDialogFragment();
        // Null and empty both end up meaning every format.
        fragment.mSelectedIndices = selectedIndices == null ? new ArrayList<Integer>() : new ArrayList<>(selectedIndices);
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int count = ZXingScannerView.ALL_FORMATS.size();
        String[] formats = new String[count];
        boolean[] checked = new boolean[count];
        // Empty means all, and the loop then adds every index, so Save without changes reports 0
        // to n-1. A later rebuild of the dialog on the retained instance sees a non-empty list and
        // keeps the user's ticks.
        boolean all = mSelectedIndices.isEmpty();
        for (int i = 0; i < count; i++) {
            formats[i] = ZXingScannerView.ALL_FORMATS.get(i).toString();
            checked[i] = all || mSelectedIndices.contains(i);
            if (all) {
                mSelectedIndices.add(i);
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("Chọn định dạng")
                .setMultiChoiceItems(formats, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            // The contains check keeps an index from being listed twice.
                            if (!mSelectedIndices.contains(which)) {
                                mSelectedIndices.add(which);
                            }
                        } else {
                            // Boxing selects remove(Object), which removes the value; remove(int)
                            // would drop the element at that position instead.
                            mSelectedIndices.remove(Integer.valueOf(which));
                        }
                    }
                })
                .setPositiveButton("Lưu", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (mListener != null) {
                            mListener.onFormatsSaved(mSelectedIndices);
                        }
                    }
                })
                .setNegativeButton("Hủy", null)
                .create();
    }
}
