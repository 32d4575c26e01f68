package app.ekyc.capture;

import android.view.View;

/**
 * Exit button of the document picker: closes the host activity.
 */
public class SelectDocumentFragmentExitClickListener implements View.OnClickListener {
    public final SelectDocumentFragment2 fragment;

    public SelectDocumentFragmentExitClickListener(SelectDocumentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
