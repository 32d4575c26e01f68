/*
 * Binds five views of VPlusSignUpServicesFragment and routes the next button to its onNextClick,
 * in the same ButterKnife style as the Fragment2 binding but without title views or a cancel
 * button. unbind clears those fields and the listener, and it throws IllegalStateException if it
 * runs twice.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusSignUpServicesFragment_ViewBinding implements Unbinder {
    private VPlusSignUpServicesFragment target;

    /**
     * Only the next button is kept, since it is the only view here that gets a listener.
     */
    private View view7f0a1610;

    public VPlusSignUpServicesFragment_ViewBinding(final VPlusSignUpServicesFragment target, View source) {
        this.target = target;

        View view;
        target.vplus_services_user_id = Utils.findRequiredViewAsType(source, R.id.vplus_services_user_id, "field 'vplus_services_user_id'", EditText.class);
        target.vplus_services_id = Utils.findRequiredViewAsType(source, R.id.vplus_services_id, "field 'vplus_services_id'", Spinner.class);
        target.vplus_services_used_email = Utils.findRequiredViewAsType(source, R.id.vplus_services_used_email, "field 'vplus_services_used_email'", EditText.class);
        target.vplus_services_used_phone = Utils.findRequiredViewAsType(source, R.id.vplus_services_used_phone, "field 'vplus_services_used_phone'", EditText.class);
        target.img_services_used = Utils.findRequiredViewAsType(source, R.id.img_services_used, "field 'img_services_used'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.vplus_signup_services_next, "method 'onNextClick'");
        view7f0a1610 = view;
        // Debounced like the other binding, so a near-simultaneous repeat tap is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        VPlusSignUpServicesFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vplus_services_user_id = null;
        target.vplus_services_id = null;
        target.vplus_services_used_email = null;
        target.vplus_services_used_phone = null;
        target.img_services_used = null;

        // Removing the listener drops the anonymous listener's reference to target.
        view7f0a1610.setOnClickListener(null);
        view7f0a1610 = null;
    }
}
