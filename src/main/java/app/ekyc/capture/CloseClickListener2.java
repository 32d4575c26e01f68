/*
 * Finishes the fragment's host activity when the close control is tapped, ending the whole capture
 * screen.
 */
package app.ekyc.capture;

import android.view.View;

public class CloseClickListener2 implements View.OnClickListener {
    public final PortraitFragment owner;

    public CloseClickListener2(PortraitFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }
}
