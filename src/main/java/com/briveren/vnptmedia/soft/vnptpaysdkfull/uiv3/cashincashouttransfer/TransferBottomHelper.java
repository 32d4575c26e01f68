/*
 * Builds and shows a bottom sheet that offers two ways to identify an account, then reports the
 * user's choice through ChoseIdenListenner. Each call creates a new dialog and a new inflated
 * view, so nothing is shared between calls.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TransferBottomHelper {
    public static void showIdenDialog(Context context, final TransferBottomHelper.ChoseIdenListenner onClickHomeItem) {

        final BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        // Inflated with a null parent because the bottom sheet supplies the container through
        // setContentView below.
        final View contentView = LayoutInflater.from(context).inflate(R.layout.view_uiv3_bottom_choose_iden,null);

        ImageView imageView = contentView.findViewById(R.id.ivClose);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.tvID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener's callback runs after the sheet is closed;
                // with a null listener the tap only closes the sheet.
                bottomDialog.dismiss();
                if(onClickHomeItem != null){
                    onClickHomeItem.idClick();
                }
            }
        });

        contentView.findViewById(R.id.tvBank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                if(onClickHomeItem != null){
                    onClickHomeItem.bankClick();
                }
            }
        });

        bottomDialog.setContentView(contentView);
        bottomDialog.show();


    }

    /**
     * Callbacks for the two options: bankClick for the bank row and idClick for the ID row.
     */
    public interface ChoseIdenListenner {
        void bankClick();
        void idClick();
    }
}
