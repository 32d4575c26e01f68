/*
 * Binds XacNhanThanhToanFragment's views for Butter Knife. The constructor looks up each view by
 * id, casts it to its field type and assigns it to the fragment. Back and payment views get
 * debouncing click listeners that call onClickBack and onClickPayment. The binding keeps those two
 * views so unbind can detach their listeners, and unbind nulls every field it set.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class XacNhanThanhToanFragment_ViewBinding implements Unbinder {
    private XacNhanThanhToanFragment target;

    /**
     * Kept only so unbind can clear the listeners set in the constructor.
     */
    private View ivBackView;
    private View ivAddPaymentView;

    /**
     * Each lookup is a required one. A missing or wrongly typed view fails with the quoted field
     * description rather than leaving the field null.
     */
    public XacNhanThanhToanFragment_ViewBinding(final XacNhanThanhToanFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener collapses rapid repeated taps into a single call of the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBack();
            }
        });
        target.mTvSoDT = Utils.findRequiredViewAsType(source, R.id.tvSoDTContent, "field 'mTvSoDT'", TextView.class);
        target.mTvThueBao = Utils.findRequiredViewAsType(source, R.id.tvThueBaoContent, "field 'mTvThueBao'", TextView.class);
        target.mTvSoTienTT = Utils.findRequiredViewAsType(source, R.id.tvSoTienTTContent, "field 'mTvSoTienTT'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivAddPaymentDiDong, "field 'mTvPayment' and method 'onClickPayment'");
        target.mTvPayment = Utils.castView(view, R.id.ivAddPaymentDiDong, "field 'mTvPayment'", TextView.class);
        ivAddPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickPayment();
            }
        });
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.mRdBtnNoiDia = Utils.findRequiredViewAsType(source, R.id.rdNoiDia, "field 'mRdBtnNoiDia'", RadioButton.class);
        target.mRdQuocTe = Utils.findRequiredViewAsType(source, R.id.rdQuocTe, "field 'mRdQuocTe'", RadioButton.class);
        target.mRlSoDt = Utils.findRequiredViewAsType(source, R.id.rlSoDt, "field 'mRlSoDt'", RelativeLayout.class);
        target.mRlThueBao = Utils.findRequiredViewAsType(source, R.id.rlThueBao, "field 'mRlThueBao'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        XacNhanThanhToanFragment target = this.target;
        // A second unbind finds target already null and throws, so the binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleToolbar = null;
        target.mIvBack = null;
        target.mTvSoDT = null;
        target.mTvThueBao = null;
        target.mTvSoTienTT = null;
        target.mTvPayment = null;
        target.radioGroup = null;
        target.mRdBtnNoiDia = null;
        target.mRdQuocTe = null;
        target.mRlSoDt = null;
        target.mRlThueBao = null;

        // Removing the listeners stops the views from keeping a reference to the fragment through
        // the anonymous listener classes.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivAddPaymentView.setOnClickListener(null);
        ivAddPaymentView = null;
    }
}
