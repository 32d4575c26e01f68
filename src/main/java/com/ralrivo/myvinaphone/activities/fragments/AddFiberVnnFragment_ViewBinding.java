/*
 * Binds a fragment's views to its fields and routes clicks from five of those views to fragment
 * handler methods. The constructor looks up each required view by id in the source layout, casts
 * it to the field's type and stores it on the fragment. Each clickable view also gets a click
 * listener, and this object keeps a reference to that view. unbind() clears the fragment fields,
 * detaches those listeners and drops the references, and may be called only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public class AddFiberVnnFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the bindings; null means unbind() has already run.
     */
    private AddFiberVnnFragment target;

    /**
     * These five view references are kept only so unbind() can detach their click listeners.
     */
    private View btnSubmitView;
    private View ivQrCodeView;
    private View btnTraCuuView;
    private View btnGetOtpView;
    private View ivBackView;

    public AddFiberVnnFragment_ViewBinding(final AddFiberVnnFragment target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong type, throws IllegalStateException quoting the
        // description string, so the layout and the fragment fields must stay in step.
        target.gridViewAccount = Utils.findRequiredViewAsType(source, R.id.gridViewAccount, "field 'gridViewAccount'", GridView.class);
        target.mLnConfirm = Utils.findRequiredViewAsType(source, R.id.lnConfirm, "field 'mLnConfirm'", LinearLayout.class);

        // The description names both the field and the handler, so a lookup failure points at
        // both.
        View btnSubmit = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClickBtnSubmit'");
        target.mBtnSubmit = Utils.castView(btnSubmit, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = btnSubmit;
        // The debouncing listener drops clicks that follow too quickly after one already handled,
        // so a double tap runs onClickBtnSubmit once.
        btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnSubmit();
            }
        });
        // This field is bound from the etInvoice id, not an id matching its own name.
        target.mEtMaThanhToan = Utils.findRequiredViewAsType(source, R.id.etInvoice, "field 'mEtMaThanhToan'", EditText.class);

        // A tap on this image calls onClearEditTextTraCuu, not a handler named after the image.
        View ivQrCode = Utils.findRequiredView(source, R.id.ivQrCode, "field 'mIvQrCode' and method 'onClearEditTextTraCuu'");
        target.mIvQrCode = Utils.castView(ivQrCode, R.id.ivQrCode, "field 'mIvQrCode'", ImageView.class);
        ivQrCodeView = ivQrCode;
        ivQrCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearEditTextTraCuu();
            }
        });

        // The cast requires the view with this id to be an InstantAutoComplete.
        target.mEtNhapTinh = Utils.findRequiredViewAsType(source, R.id.etNhapTinh, "field 'mEtNhapTinh'", InstantAutoComplete.class);

        View btnTraCuu = Utils.findRequiredView(source, R.id.btnTraCuu, "field 'mBtnTraCuu' and method 'onClickTraCuu'");
        target.mBtnTraCuu = Utils.castView(btnTraCuu, R.id.btnTraCuu, "field 'mBtnTraCuu'", Button.class);
        btnTraCuuView = btnTraCuu;
        btnTraCuu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTraCuu();
            }
        });

        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'mSpinner'", Spinner.class);
        target.mEtOTP = Utils.findRequiredViewAsType(source, R.id.etOTP, "field 'mEtOTP'", EditText.class);

        View btnGetOTP = Utils.findRequiredView(source, R.id.btnGetOTP, "field 'mBtnGetOtp' and method 'onClickGetOTP'");
        target.mBtnGetOtp = Utils.castView(btnGetOTP, R.id.btnGetOTP, "field 'mBtnGetOtp'", Button.class);
        btnGetOtpView = btnGetOTP;
        btnGetOTP.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGetOTP();
            }
        });

        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);

        View ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(ivBack, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = ivBack;
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        AddFiberVnnFragment target = this.target;
        // A second unbind() fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are nulled, the fragment must not touch these views until it is bound
        // again.
        target.gridViewAccount = null;
        target.mLnConfirm = null;
        target.mBtnSubmit = null;
        target.mEtMaThanhToan = null;
        target.mIvQrCode = null;
        target.mEtNhapTinh = null;
        target.mBtnTraCuu = null;
        target.mSpinner = null;
        target.mEtOTP = null;
        target.mBtnGetOtp = null;
        target.mTvTitleToolbar = null;
        target.mIvBack = null;

        // The anonymous listeners capture the fragment, so leaving them attached would keep it
        // reachable from its views.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        ivQrCodeView.setOnClickListener(null);
        ivQrCodeView = null;
        btnTraCuuView.setOnClickListener(null);
        btnTraCuuView = null;
        btnGetOtpView.setOnClickListener(null);
        btnGetOtpView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
