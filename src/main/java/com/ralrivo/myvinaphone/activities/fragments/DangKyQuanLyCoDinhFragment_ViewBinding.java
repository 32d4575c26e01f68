/*
 * Butter Knife binding for DangKyQuanLyCoDinhFragment: it fills the seven annotated view fields
 * from the layout and links the back icon's click to onClickBack. unbind() nulls those fields and
 * removes that listener, and throws if called twice.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class DangKyQuanLyCoDinhFragment_ViewBinding implements Unbinder {
    private DangKyQuanLyCoDinhFragment target;

    /**
     * Held only so unbind() can detach the back icon's listener once mIvBack is cleared.
     */
    private View ivBackView;

    public DangKyQuanLyCoDinhFragment_ViewBinding(final DangKyQuanLyCoDinhFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the requested
        // type.
        target.mEtSoDt = Utils.findRequiredViewAsType(source, R.id.etInvoice, "field 'mEtSoDt'", EditText.class);
        target.mEtNhapOTP = Utils.findRequiredViewAsType(source, R.id.etNhapOTP, "field 'mEtNhapOTP'", EditText.class);
        target.mTvGetOTP = Utils.findRequiredViewAsType(source, R.id.tvGetOTP, "field 'mTvGetOTP'", TextView.class);
        target.mTvReGetOTP = Utils.findRequiredViewAsType(source, R.id.tvReGetOTP, "field 'mTvReGetOTP'", TextView.class);
        target.mTvAddQuanLy = Utils.findRequiredViewAsType(source, R.id.ivAddQuanLy, "field 'mTvAddQuanLy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // Debounced, so a rapid second tap on back does not call onClickBack again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.mTvTenDichVu = Utils.findRequiredViewAsType(source, R.id.tvTenDichVu, "field 'mTvTenDichVu'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind() already ran; the exception makes a second call fail loudly.
        DangKyQuanLyCoDinhFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtSoDt = null;
        target.mEtNhapOTP = null;
        target.mTvGetOTP = null;
        target.mTvReGetOTP = null;
        target.mTvAddQuanLy = null;
        target.mIvBack = null;
        target.mTvTenDichVu = null;

        // Removing the listener drops the captured fragment reference from a view that may still
        // be alive.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
