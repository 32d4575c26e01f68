/*
 * Shows a modal message dialog whose single button ends the whole process with System.exit(0). The
 * message is rendered as HTML into a custom layout on a transparent window. run creates views, so
 * it must execute on the main thread.
 */
package app.idg.state;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telviren.idg.sdk.R;

public final class ExitDialogTask implements Runnable {
    public final Activity activity;
    public final String message;

    public ExitDialogTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_dialog_show_toast, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Only touches outside the dialog are blocked; cancelability itself stays at the builder
        // default.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView messageTextView = view.findViewById(R.id.text_message);
        Button button_yes = view.findViewById(R.id.btnYes);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The two-argument fromHtml with flags exists only from Android N, so older versions
            // fall back to the single-argument form.
            messageTextView.setText(Html.fromHtml(message, 63));
        } else {
            messageTextView.setText(Html.fromHtml(message));
        }

        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The process ends right after the dismiss, so no code after this listener runs.
                System.exit(0);
            }
        });
    }
}
