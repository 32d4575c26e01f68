/*
 * Binds ShowChoosenPhotoFragment's zoomable image view from the inflated view and clears it on
 * unbind; the lookup throws if R.id.imgDisplay is missing or is not a ZoomImageView.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.ZoomImageView;

public class ShowChoosenPhotoFragment_ViewBinding implements Unbinder {
    private ShowChoosenPhotoFragment target;


    public ShowChoosenPhotoFragment_ViewBinding(ShowChoosenPhotoFragment target, View source) {
        this.target = target;

        target.imgZoom = Utils.findRequiredViewAsType(source, R.id.imgDisplay, "field 'imgZoom'", ZoomImageView.class);
    }

    @Override
    public void unbind() {
        ShowChoosenPhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw.
        this.target = null;

        target.imgZoom = null;

    }
}
