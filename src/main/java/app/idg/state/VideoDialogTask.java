/*
 * Does the same work as DialogUtils2.showVideoDialog, packaged as a Runnable with no thread switch
 * of its own, so whoever runs it must do so on the main thread. It shows a non-cancelable dialog
 * that loops a raw video resource and stores that dialog in DialogUtils2.currentDialog. Its close
 * button dismisses the dialog, sets DialogUtils2.videoClosed and notifies the callback.
 */
package app.idg.state;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.telviren.idg.sdk.R;

public final class VideoDialogTask implements Runnable {
    public final Context context;
    public final String videoName;
    /**
     * Must be non-null, as it is invoked on close without a check.
     */
    public final DialogUtils2.CloseCallback closeCallback;

    public VideoDialogTask(Context context, String videoName, DialogUtils2.CloseCallback closeCallback) {
        this.context = context;
        this.videoName = videoName;
        this.closeCallback = closeCallback;
    }

    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_support_video, null);
        builder.setView(layout);
        builder.setCancelable(false);

        VideoView videoView = layout.findViewById(R.id.videoView);
        FrameLayout placeholder = layout.findViewById(R.id.placeholder);
        videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + videoName));
        videoView.setDrawingCacheEnabled(true);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The placeholder covers the view until the video is prepared, and looping is set
                // then because the MediaPlayer exists only from this point.
                placeholder.setVisibility(View.GONE); // Ẩn placeholder khi video sẵn sàng
                mp.setLooping(true);
            }
        });

        videoView.start();

        ImageView btnClose = layout.findViewById(R.id.btnClose);
        btnClose.bringToFront();
        final AlertDialog dialog = builder.create();
        DialogUtils2.currentDialog = dialog;
        dialog.show();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in DialogUtils2, the dialog is dismissed and the shared flag set before the
                // callback runs.
                dialog.dismiss();
                DialogUtils2.videoClosed = true;
                closeCallback.onClose();
            }
        });
    }
}
