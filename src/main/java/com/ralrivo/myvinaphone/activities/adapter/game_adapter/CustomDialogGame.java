/*
 * Shows a modal game-gift dialog with a given message. Only the close icon can dismiss it, because
 * back presses and outside taps are turned off.
 */
package com.ralrivo.myvinaphone.activities.adapter.game_adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;

public class CustomDialogGame {

    private Context mContext;
    Button gift_get_btn;
    TextView gift_des;
    Dialog dialog;
    ImageView close_dialog;

    public void showDialog(Context contextt, String toString) {
        Dialog dialog = new Dialog(contextt);
        // Each call builds a new dialog and stores it in the field, so the close handler dismisses
        // whichever dialog was shown last.
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The content must be set before the findViewById calls, which look up views inside this
        // layout.
        dialog.setContentView(R.layout.custom_dialog_game);
        this.gift_des = (TextView) dialog.findViewById(R.id.gift_dialog_des);
        this.gift_des.setText(toString);
        this.close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);
        this.gift_get_btn = (Button) dialog.findViewById(R.id.get_gift_btn);
        this.gift_get_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialogGame.this.dialog.dismiss();
            }
        });
        this.dialog.show();
    }
}
