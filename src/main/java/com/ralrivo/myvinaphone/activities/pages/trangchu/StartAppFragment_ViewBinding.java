/*
 * Connects StartAppFragment to the views of its inflated layout: the constructor finds each view
 * by id, checks its type and stores it in the matching fragment field, then attaches click
 * listeners that call the fragment's handler methods. The six clickable views are also kept in
 * this object's own fields so unbind() can detach their listeners later. The constructor runs
 * first and unbind() at most once after it; until then the binding holds the fragment in target.
 */
package com.ralrivo.myvinaphone.activities.pages.trangchu;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public class StartAppFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind(); a null value marks the binding as
     * already cleared.
     */
    private StartAppFragment target;

    /**
     * These six fields keep the clickable views only so unbind() can remove their listeners,
     * independent of the fragment's own fields that unbind() nulls first.
     */
    private View xemThemTinTucView;
    private View addPaymentSecondView;
    private View qrCodeView;
    private View homeView;
    private View signInView;
    private View addPaymentDiDongView;

    public StartAppFragment_ViewBinding(StartAppFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from source,
        // naming the field from the description string, and also throws if the view is not of the
        // given class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewKM, "field 'mRecyclerView'", RecyclerView.class);
        target.mFlStartApp = Utils.findRequiredViewAsType(source, R.id.flStartApp, "field 'mFlStartApp'", FrameLayout.class);
        target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'mEtCardNumber'", EditText.class);
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
        // When a view gets both a field and a click handler, it is found once as a plain View and
        // castView checks its type before it is stored; the local view is reused for each such
        // pair.
        View view = Utils.findRequiredView(source, R.id.tvXemThemTinTuc, "field 'mTvXemThemTinTuc' and method 'onClickXemThemTicTuc'");
        target.mTvXemThemTinTuc = Utils.castView(view, R.id.tvXemThemTinTuc, "field 'mTvXemThemTinTuc'", TextView.class);
        xemThemTinTucView = view;
        // DebouncingOnClickListener drops a click arriving before the re-enable posted by the
        // previous click has run on the main thread, so a fast double tap calls the handler once.
        // The anonymous listener captures target, keeping the fragment reachable until it is
        // removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickXemThemTicTuc();
            }
        });
        target.mEtInvoice = Utils.findRequiredViewAsType(source, R.id.etVoice, "field 'mEtInvoice'", InstantAutoComplete.class);
        // castView requires a TextView here, so the view with this id must be a TextView or a
        // subclass in the layout, or binding throws.
        view = Utils.findRequiredView(source, R.id.ivAddPaymentInvoiceSecond, "field 'mTvAddPaymentSecond' and method 'onClickThanhToanWebView'");
        target.mTvAddPaymentSecond = Utils.castView(view, R.id.ivAddPaymentInvoiceSecond, "field 'mTvAddPaymentSecond'", TextView.class);
        addPaymentSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickThanhToanWebView();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivQrCode, "field 'mEtInvoiceQrCode' and method 'onClearEditTextTraCuu'");
        target.mEtInvoiceQrCode = Utils.castView(view, R.id.ivQrCode, "field 'mEtInvoiceQrCode'", ImageView.class);
        qrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClearEditTextTraCuu();
            }
        });
        target.mEtNhapTinh = Utils.findRequiredViewAsType(source, R.id.etNhapTinh, "field 'mEtNhapTinh'", InstantAutoComplete.class);
        target.mRlTongTienMobile = Utils.findRequiredViewAsType(source, R.id.rlTongTienMobile, "field 'mRlTongTienMobile'", RelativeLayout.class);
        target.mRlTongTien = Utils.findRequiredViewAsType(source, R.id.rlTongTien, "field 'mRlTongTien'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivHome, "field 'mIvHome' and method 'onClickHome'");
        target.mIvHome = Utils.castView(view, R.id.ivHome, "field 'mIvHome'", ImageView.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSignIN, "field 'mIvSignIn' and method 'onClickLoginStartApp'");
        target.mIvSignIn = Utils.castView(view, R.id.ivSignIN, "field 'mIvSignIn'", ImageView.class);
        signInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickLoginStartApp();
            }
        });
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mRdNoiDia = Utils.findRequiredViewAsType(source, R.id.rdNoiDia, "field 'mRdNoiDia'", RadioButton.class);
        target.mRdQuocTe = Utils.findRequiredViewAsType(source, R.id.rdQuocTe, "field 'mRdQuocTe'", RadioButton.class);
        target.mRdTheCao = Utils.findRequiredViewAsType(source, R.id.rdTheCao, "field 'mRdTheCao'", RadioButton.class);
        target.mSpChonTien = Utils.findRequiredViewAsType(source, R.id.spChonTien, "field 'mSpChonTien'", Spinner.class);
        target.mRgThanhToan = Utils.findRequiredViewAsType(source, R.id.radioGroupThanhToan, "field 'mRgThanhToan'", RadioGroup.class);
        target.mRdBtnDiDong = Utils.findRequiredViewAsType(source, R.id.rdDiDong, "field 'mRdBtnDiDong'", RadioButton.class);
        target.mRdBtnHoaDon = Utils.findRequiredViewAsType(source, R.id.rdMaHoaDon, "field 'mRdBtnHoaDon'", RadioButton.class);
        target.mEtPhoneNumberTraSau = Utils.findRequiredViewAsType(source, R.id.etPhoneNumberTraSau, "field 'mEtPhoneNumberTraSau'", EditText.class);
        target.mLnPhoneNumber = Utils.findRequiredViewAsType(source, R.id.lnPhoneNumber, "field 'mLnPhoneNumber'", LinearLayout.class);
        // This view has only a click handler and no fragment field, so it is not cast and
        // addPaymentDiDongView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.ivAddPaymentDiDong, "method 'onClickThanhToan'");
        addPaymentDiDongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickThanhToan();
            }
        });
    }

    /**
     * Reverses the constructor: clears the fragment's view fields and detaches all six listeners.
     */
    @Override
    public void unbind() {
        StartAppFragment target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so the binding counts as cleared even if
        // a later step throws.
        this.target = null;

        // Nulling these lets the views be collected while the fragment object itself stays alive.
        target.mRecyclerView = null;
        target.mFlStartApp = null;
        target.mEtCardNumber = null;
        target.mEtPhoneNumber = null;
        target.mTvPrice = null;
        target.mTvXemThemTinTuc = null;
        target.mEtInvoice = null;
        target.mTvAddPaymentSecond = null;
        target.mEtInvoiceQrCode = null;
        target.mEtNhapTinh = null;
        target.mRlTongTienMobile = null;
        target.mRlTongTien = null;
        target.mIvHome = null;
        target.mIvSignIn = null;
        target.mRadioGroup = null;
        target.mRdNoiDia = null;
        target.mRdQuocTe = null;
        target.mRdTheCao = null;
        target.mSpChonTien = null;
        target.mRgThanhToan = null;
        target.mRdBtnDiDong = null;
        target.mRdBtnHoaDon = null;
        target.mEtPhoneNumberTraSau = null;
        target.mLnPhoneNumber = null;

        // Removing the listeners drops their captured reference to the fragment, so the views no
        // longer keep it reachable.
        xemThemTinTucView.setOnClickListener(null);
        xemThemTinTucView = null;
        addPaymentSecondView.setOnClickListener(null);
        addPaymentSecondView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        signInView.setOnClickListener(null);
        signInView = null;
        addPaymentDiDongView.setOnClickListener(null);
        addPaymentDiDongView = null;
    }
}
