/*
 * Connects VPlusSignUpServicesFragment2 to its inflated layout in the ButterKnife style. The
 * constructor finds each required view by id, casts it into the matching fragment field, and
 * attaches click listeners that call onNextClick and OnCancelClick. unbind reverses this by
 * clearing the fields and listeners, and it can run only once for each binding.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusSignUpServicesFragment2_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields. It is null after unbind, which is how a
     * second unbind is detected.
     */
    private VPlusSignUpServicesFragment2 target;

    /**
     * The next and cancel buttons are kept so unbind can remove their listeners.
     */
    private View view7f0a1610;
    private View view7f0a160f;

    public VPlusSignUpServicesFragment2_ViewBinding(final VPlusSignUpServicesFragment2 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the
        // layout lacks the id, so a missing view fails at bind time.
        target.vplus_services_user_id = Utils.findRequiredViewAsType(source, R.id.vplus_services_user_id, "field 'vplus_services_user_id'", EditText.class);
        target.vplus_services_id = Utils.findRequiredViewAsType(source, R.id.vplus_services_id, "field 'vplus_services_id'", Spinner.class);
        target.vplus_services_used_email = Utils.findRequiredViewAsType(source, R.id.vplus_services_used_email, "field 'vplus_services_used_email'", EditText.class);
        target.vplus_services_used_phone = Utils.findRequiredViewAsType(source, R.id.vplus_services_used_phone, "field 'vplus_services_used_phone'", EditText.class);
        target.img_services_used = Utils.findRequiredViewAsType(source, R.id.img_services_used, "field 'img_services_used'", ImageView.class);
        target.mathanhtoan_title = Utils.findRequiredViewAsType(source, R.id.mathanhtoan_title, "field 'mathanhtoan_title'", TextView.class);
        target.loaidv_title = Utils.findRequiredViewAsType(source, R.id.loaidv_title, "field 'loaidv_title'", TextView.class);
        target.email_title = Utils.findRequiredViewAsType(source, R.id.email_title, "field 'email_title'", TextView.class);
        target.phone_title = Utils.findRequiredViewAsType(source, R.id.phone_title, "field 'phone_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vplus_signup_services_next, "method 'onNextClick'");
        view7f0a1610 = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the main thread
        // resets its flag, which filters near-simultaneous taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.vplus_signup_services_cancel, "method 'OnCancelClick'");
        view7f0a160f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        VPlusSignUpServicesFragment2 target = this.target;
        // A second unbind throws here instead of failing on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vplus_services_user_id = null;
        target.vplus_services_id = null;
        target.vplus_services_used_email = null;
        target.vplus_services_used_phone = null;
        target.img_services_used = null;
        target.mathanhtoan_title = null;
        target.loaidv_title = null;
        target.email_title = null;
        target.phone_title = null;

        // Listeners are removed so the button views no longer reference the fragment.
        view7f0a1610.setOnClickListener(null);
        view7f0a1610 = null;
        view7f0a160f.setOnClickListener(null);
        view7f0a160f = null;
    }
}
