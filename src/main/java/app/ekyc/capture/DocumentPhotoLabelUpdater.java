/*
 * Runnable that puts the document_photo message in red on ResultFragment's three error labels:
 * general, passport and driver. It reads text and color from the host's resources at run time, so
 * the host's views must already be bound when it executes.
 */
package app.ekyc.capture;

import com.telviren.idg.sdk.R;

/**
 * Runnable to update document photo label
 */
public class DocumentPhotoLabelUpdater implements Runnable {
    public final ResultFragment host;

    public DocumentPhotoLabelUpdater(ResultFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.errorText.setText(host.getResources().getString(R.string.document_photo));
        host.errorText.setTextColor(host.getResources().getColor(R.color.md_red_600));

        host.errorPassportText.setText(host.getString(R.string.document_photo));
        host.errorPassportText.setTextColor(host.getResources().getColor(R.color.md_red_600));

        host.errorDriverText.setText(host.getString(R.string.document_photo));
        host.errorDriverText.setTextColor(host.getResources().getColor(R.color.md_red_600));
    }
}
