/*
 * Generated binding that wires the fragment's three view fields to the views in its inflated
 * layout and sends clicks on intro_regis to OnRegisterClick. The constructor does all of the
 * lookups at once, and unbind reverses them.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusIntroFragment_ViewBinding implements Unbinder {
    private VPlusIntroFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View registerView;

    public VPlusIntroFragment_ViewBinding(final VPlusIntroFragment target, View source) {
        this.target = target;

        // The required lookups throw if the id is missing or the view has the wrong type, naming
        // the field in the message.
        target.ll_intro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'll_intro'", LinearLayout.class);
        target.intro_welcome = Utils.findRequiredViewAsType(source, R.id.intro_welcome, "field 'intro_welcome'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.intro_regis, "field 'intro_regis' and method 'OnRegisterClick'");
        target.intro_regis = Utils.castView(view, R.id.intro_regis, "field 'intro_regis'", TextView.class);
        registerView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap opens the sign-up
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.OnRegisterClick();
            }
        });
    }


    @Override
    public void unbind() {
        VPlusIntroFragment target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_intro = null;
        target.intro_welcome = null;
        target.intro_regis = null;

        // Removing the listener releases its hold on the fragment.
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
