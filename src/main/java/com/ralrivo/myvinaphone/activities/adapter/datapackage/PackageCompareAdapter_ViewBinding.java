/*
 * Links a PackageCompareAdapter's three TextView fields to views found by id under a source view,
 * and clears them again on unbind.
 */
package com.ralrivo.myvinaphone.activities.adapter.datapackage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class PackageCompareAdapter_ViewBinding implements Unbinder {

    private PackageCompareAdapter target;

    public PackageCompareAdapter_ViewBinding(PackageCompareAdapter target, View source) {

        this.target = target;

        // Each lookup fails with an exception naming the field if the id is not found or the view
        // is not a TextView.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
        target.mLeftItem = Utils.findRequiredViewAsType(source, R.id.tvLeftItem, "field 'mLeftItem'", TextView.class);
        target.mRightItem = Utils.findRequiredViewAsType(source, R.id.tvRightItem, "field 'mRightItem'", TextView.class);
    }

    @Override
    public void unbind() {

        PackageCompareAdapter target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mLeftItem = null;
        target.mRightItem = null;
    }
}
