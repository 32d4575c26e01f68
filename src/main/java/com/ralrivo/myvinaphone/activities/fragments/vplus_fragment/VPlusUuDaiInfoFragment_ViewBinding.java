/*
 * Butter Knife view binding for the fragment: the constructor finds the RecyclerView with id
 * uudai_vertical under the given root view and stores it on the fragment. unbind later clears that
 * field and the binding's own reference to the fragment.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusUuDaiInfoFragment_ViewBinding implements Unbinder {
    private VPlusUuDaiInfoFragment target;

    public VPlusUuDaiInfoFragment_ViewBinding(VPlusUuDaiInfoFragment target, View source) {
        this.target = target;

        target.uudai_vertical = Utils.findRequiredViewAsType(source, R.id.uudai_vertical, "field 'uudai_vertical'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VPlusUuDaiInfoFragment target = this.target;
        // Calling unbind a second time finds the target already nulled and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.uudai_vertical = null;
    }
}
