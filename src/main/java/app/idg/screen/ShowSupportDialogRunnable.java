/*
 * Builds and shows a new help dialog on each run, showing the given image resource under a close
 * button brought to the front. The dialog is not cancelable, so back presses and outside taps do
 * not close it and users close it with the button. Taps on the button are debounced through the
 * portrait activity's isDoubleClick, which shares one timestamp with that activity's other
 * debounced clicks.
 */
package app.idg.screen;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import app.idg.state.SdkConfig;

public class ShowSupportDialogRunnable implements Runnable {
    public final VnptPortraitActivity activity;
    public final int imageResId;

    @Override
    public void run() {
        Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_support_v2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.bringToFront();
        ImageView imageView = dialog.findViewById(R.id.bgHelp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setImageResource(this.imageResId);
            if (SdkConfig.changeTheme) {
                // Colours with the alpha top bit set are negative ints, for example opaque
                // 0xFF336699, so the default 0 keeps the layout's background, as does any colour
                // with alpha below 0x80.
                if (SdkConfig.backgroundColor < 0) {
                    imageView.setBackgroundColor(SdkConfig.backgroundColor);
                }
            }
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within a second of another accepted click on this activity is ignored, so
                // the dialog stays open until the next tap.
                if (ShowSupportDialogRunnable.this.activity.isDoubleClick()) {
                    return;
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public ShowSupportDialogRunnable(VnptPortraitActivity activity, int imageResId) {
        this.activity = activity;
        this.imageResId = imageResId;
    }
}
