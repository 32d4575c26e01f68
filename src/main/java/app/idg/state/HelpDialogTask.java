/*
 * Shows a title-less, non-cancelable dialog with one image resource, optionally over the themed
 * background colour from SdkConfig. Its close button ignores presses that come within one second
 * of the last accepted press, using a timestamp kept in FunctionUtils. run must execute on the
 * main thread, since it builds and shows views.
 */
package app.idg.state;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.telviren.idg.sdk.R;

 public final class HelpDialogTask implements Runnable {
     public final int imageRes;
     public final Context context;
     public HelpDialogTask(Context context, int imageRes) {
         this.context = context;
         this.imageRes=imageRes;
     }
     public void run() {
         Dialog dialog = new Dialog(context);
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setCancelable(false);
         dialog.setContentView(R.layout.dialog_support_v2);
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

         ImageView btnClose = dialog.findViewById(R.id.btnClose);
         btnClose.bringToFront();

         ImageView bgHelp = dialog.findViewById(R.id.bgHelp);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
             bgHelp.setImageResource(imageRes);
             // A colour is applied only when theming is on and backgroundColor is negative. ARGB
             // ints with the top alpha bit set are negative, e.g. opaque white 0xFFFFFFFF is -1,
             // while the default 0 is skipped.
             if (SdkConfig.changeTheme) {
                 if (SdkConfig.backgroundColor < 0) {
                     bgHelp.setBackgroundColor(SdkConfig.backgroundColor);
                 }
             }
         }

         btnClose.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 boolean isDoubleClick = false;
                 try {
                     // Rejected presses leave lastClickTime unchanged: after an accepted press at
                     // 5000 ms, a press at 5600 is ignored and one at 6100 passes, since 6100 -
                     // 5000 = 1100.
                     if (SystemClock.elapsedRealtime() - FunctionUtils.lastClickTime < 1000) {
                         Log.d("IDG_FunctionUtils", "double click");
                         isDoubleClick = true;
                     } else {
                         FunctionUtils.lastClickTime = SystemClock.elapsedRealtime();
                     }
                 } catch (Exception ex) {
                     ex.printStackTrace();
                 }

                 if (isDoubleClick) return;

                 // The isShowing check keeps a later accepted press from dismissing a dialog that
                 // is already closed.
                 if (dialog != null && dialog.isShowing()) {
                     dialog.dismiss();
                 }
             }
         });

         dialog.show();
     }

}
