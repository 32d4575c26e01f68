/*
 * Butter Knife binding for DangKyQuanLyFiberFragment: the constructor looks up each of the ten
 * annotated views and assigns it to the fragment, and attaches a debounced click listener on the
 * back icon that calls onBackClick. unbind() clears the fragment's view fields and that listener;
 * it must be called at most once, since a second call throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class DangKyQuanLyFiberFragment_ViewBinding implements Unbinder {
    private DangKyQuanLyFiberFragment target;

    /**
     * Keeps the back icon's view so its listener can be removed in unbind() after the typed field
     * is nulled.
     */
    private View ivBackView;

    public DangKyQuanLyFiberFragment_ViewBinding(final DangKyQuanLyFiberFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is absent or has the
        // wrong type, so layout and fields must stay in step.
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mIvLogo'", ImageView.class);
        target.mEtSoDt = Utils.findRequiredViewAsType(source, R.id.etInvoice, "field 'mEtSoDt'", EditText.class);
        target.mGridViewAccount = Utils.findRequiredViewAsType(source, R.id.gridViewAccount, "field 'mGridViewAccount'", GridView.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinnerPhoneNumber, "field 'mSpinner'", Spinner.class);
        target.mEtMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'mEtMail'", EditText.class);
        target.mEtOTP = Utils.findRequiredViewAsType(source, R.id.etOTP, "field 'mEtOTP'", EditText.class);
        target.mBtnGetOTP = Utils.findRequiredViewAsType(source, R.id.btnGetOTP, "field 'mBtnGetOTP'", Button.class);
        // The id ivAddQuanLy is bound here as a TextView, so the layout must declare that id on a
        // TextView or a subclass.
        target.mTvAddFiber = Utils.findRequiredViewAsType(source, R.id.ivAddQuanLy, "field 'mTvAddFiber'", TextView.class);
        // Looked up untyped first because this view is both assigned and given a listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // Debounced: a second click arriving immediately after the first is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.mTextViewDichVuThem = Utils.findRequiredViewAsType(source, R.id.tvDichVuMuonThem, "field 'mTextViewDichVuThem'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared before the fields are nulled; a null here
        // means bindings were already released.
        DangKyQuanLyFiberFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvLogo = null;
        target.mEtSoDt = null;
        target.mGridViewAccount = null;
        target.mSpinner = null;
        target.mEtMail = null;
        target.mEtOTP = null;
        target.mBtnGetOTP = null;
        target.mTvAddFiber = null;
        target.mIvBack = null;
        target.mTextViewDichVuThem = null;

        // Listener removal stops the view from keeping the fragment reachable through the
        // anonymous class.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
