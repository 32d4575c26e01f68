/*
 * Binds FragmentThongTinVi's view fields to the inflated layout and sends clicks on the back icon,
 * the two cards and the link button to the fragment's handlers. The constructor looks up each
 * required id in source, casts it to the field's type and assigns it on the target. The four
 * clickable views are also kept here so unbind can later remove their listeners and clear every
 * field.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class FragmentThongTinVi_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private FragmentThongTinVi target;

    /**
     * Kept only so unbind can detach this view's click listener.
     */
    private View viewBack;
    private View viewLichSuGiaoDich;
    private View viewNapTien;
    private View viewLienKet;

    public FragmentThongTinVi_ViewBinding(final FragmentThongTinVi target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception quoting the description string when the id is
        // missing or has another type, so the layout must contain every bound id.
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
        View viewBack = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(viewBack, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        this.viewBack = viewBack;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // does not run the handler twice.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.mTvSoDu = Utils.findRequiredViewAsType(source, R.id.tvSoDu, "field 'mTvSoDu'", TextView.class);
        target.mTvHoTenKhach = Utils.findRequiredViewAsType(source, R.id.tvHoTenKhach, "field 'mTvHoTenKhach'", TextView.class);
        target.mTvCMT = Utils.findRequiredViewAsType(source, R.id.tvSoCMTContent, "field 'mTvCMT'", TextView.class);
        target.mTvHeaderAccount = Utils.findRequiredViewAsType(source, R.id.tvHeaderAccount, "field 'mTvHeaderAccount'", TextView.class);
        View viewLichSuGiaoDich = Utils.findRequiredView(source, R.id.cardViewLichSuGiaoDich, "field 'mCvLichSuGiaoDichVi' and method 'onClickLichSuGiaoDich'");
        target.mCvLichSuGiaoDichVi = Utils.castView(viewLichSuGiaoDich, R.id.cardViewLichSuGiaoDich, "field 'mCvLichSuGiaoDichVi'", CardView.class);
        this.viewLichSuGiaoDich = viewLichSuGiaoDich;
        viewLichSuGiaoDich.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLichSuGiaoDich();
            }
        });
        View viewNapTien = Utils.findRequiredView(source, R.id.cardViewNapTienVi, "field 'mCvNapTien' and method 'onClickNapTienVi'");
        target.mCvNapTien = Utils.castView(viewNapTien, R.id.cardViewNapTienVi, "field 'mCvNapTien'", CardView.class);
        this.viewNapTien = viewNapTien;
        viewNapTien.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNapTienVi();
            }
        });
        View viewLienKet = Utils.findRequiredView(source, R.id.btnLienKetTaiKhoan, "field 'mBtnLienKetVi' and method 'onClickLienKetVi'");
        target.mBtnLienKetVi = Utils.castView(viewLienKet, R.id.btnLienKetTaiKhoan, "field 'mBtnLienKetVi'", Button.class);
        this.viewLienKet = viewLienKet;
        viewLienKet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLienKetVi();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentThongTinVi target = this.target;
        // A second call throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to views that are being
        // destroyed.
        target.mTvTitleToolbar = null;
        target.mIvBack = null;
        target.mTvSoDu = null;
        target.mTvHoTenKhach = null;
        target.mTvCMT = null;
        target.mTvHeaderAccount = null;
        target.mCvLichSuGiaoDichVi = null;
        target.mCvNapTien = null;
        target.mBtnLienKetVi = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // reach the target through the anonymous listener classes.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewLichSuGiaoDich.setOnClickListener(null);
        this.viewLichSuGiaoDich = null;
        this.viewNapTien.setOnClickListener(null);
        this.viewNapTien = null;
        this.viewLienKet.setOnClickListener(null);
        this.viewLienKet = null;
    }
}
