/*
 * Click handler for the identity card row that passes the identity card type value to the
 * selection fragment's listener.
 */
package app.ekyc.capture;

import android.view.View;

import com.telviren.idg.sdk.utils.SDKEnum;

public class SelectIdentityCardClickListener implements View.OnClickListener {
    public final SelectDocumentFragment2 fragment;

    public SelectIdentityCardClickListener(SelectDocumentFragment2 selectDocumentFragment2) {
        this.fragment = selectDocumentFragment2;
    }

    @Override public void onClick(View v) {
        // The listener is read at click time; if it is null, the click has no effect.
        if (fragment.listener != null) {
            fragment.listener.onDocumentSelected(SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue());
        }
    }
}
