/*
 * Shows two kinds of dialog: a non-cancelable looping help video closed only by its own button,
 * and an OK/Cancel confirmation that forwards the choice to a callback. The video path posts its
 * work to the activity's UI thread. It records its dialog and its closing in public static fields
 * that VideoDialogTask also writes, so both share one currentDialog and one videoClosed flag. The
 * confirmation path runs on whatever thread calls it.
 */
package app.idg.state;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.telviren.idg.sdk.R;

public class DialogUtils2 {

    public interface CloseCallback {
        void onClose();
    }
    /**
     * Set to true when a video dialog is closed and never reset here, so it stays true after the
     * first close for the rest of the process.
     */
    public static boolean videoClosed = false;
    public static boolean dialogShown = false;
    /**
     * Holds only the most recently created video dialog; a new one overwrites the reference
     * without dismissing the old one.
     */
    public static AlertDialog currentDialog;

    public static void showVideoDialog(Context context, String videoName, CloseCallback callback) {
        // context must be an Activity, since the direct cast throws ClassCastException for any
        // other Context.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View layout = LayoutInflater.from(context).inflate(R.layout.dialog_support_video, null);
                builder.setView(layout);
                builder.setCancelable(false);

                VideoView videoView = layout.findViewById(R.id.videoView);
                FrameLayout placeholder = layout.findViewById(R.id.placeholder);
                // Points at a res/raw resource in this app's package, so videoName must be the
                // resource name without an extension.
                videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + videoName));
                videoView.setDrawingCacheEnabled(true);

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        placeholder.setVisibility(View.GONE); // Ẩn placeholder khi video sẵn sàng
                        mp.setLooping(true);
                    }
                });

                // start is called before preparation finishes; VideoView keeps the request and
                // begins playback once prepared, which is also when the listener above hides the
                // placeholder and turns on looping.
                videoView.start();

                ImageView btnClose = layout.findViewById(R.id.btnClose);
                btnClose.bringToFront();
                final AlertDialog dialog = builder.create();
                currentDialog = dialog;
                dialog.show();

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // dismiss runs before the flag and the callback, so callback code sees the
                        // dialog already gone and videoClosed already true.
                        dialog.dismiss();
                        videoClosed = true;
                        callback.onClose();
                    }
                });
            }
        });
    }




    public interface ConfirmCallback {
        void onConfirm();
        void onCancel();
    }

    /**
     * Creates and shows the dialog on the calling thread, so it must be called from the main
     * thread; each button dismisses before calling its callback method.
     */
    public static void showConfirmDialog(Context context, String title, String message, ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(context.getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        callback.onCancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // getButton returns null until the dialog has been shown, which is why the colours are set
        // after show and behind the null check.
        Button buttonYes = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button buttonNo = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        if (buttonYes != null && buttonNo != null) {
            buttonYes.setTextColor(context.getResources().getColor(R.color.color_blue));
            buttonNo.setTextColor(context.getResources().getColor(R.color.color_gray));
        }
    }
}
