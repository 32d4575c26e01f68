/*
 * Wires LanToaRuleFragment to its inflated views. The constructor looks up each required view,
 * stores three of them into the fragment's fields and attaches debounced click listeners that call
 * onClickBack and OnInviteClick. unbind reverses this exactly once, clearing the fields and the
 * listeners.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class LanToaRuleFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what guards against a second unbind.
     */
    private LanToaRuleFragment target;

    /**
     * Kept only so unbind can detach the listeners later.
     */
    private View ivBackClickView;
    private View inviteBtnView;

    public LanToaRuleFragment_ViewBinding(final LanToaRuleFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at once if the id is missing or the view has another type, and
        // its message names the field.
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackClickView = view;
        // The debouncing listener drops a repeat tap that arrives before it re-enables clicks, so
        // one quick double tap gives a single handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
        target.lantoa_rule_tv = Utils.findRequiredViewAsType(source, R.id.lantoa_rule_tv, "field 'lantoa_rule_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lantoa_invite_btn, "method 'OnInviteClick'");
        inviteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnInviteClick();
            }
        });
    }

    @Override
    public void unbind() {
        LanToaRuleFragment target = this.target;
        // A second call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleToolbar = null;
        target.mIvBack = null;
        target.lantoa_rule_tv = null;

        // Removing the listeners drops the views' references to the fragment.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        inviteBtnView.setOnClickListener(null);
        inviteBtnView = null;
    }
}
