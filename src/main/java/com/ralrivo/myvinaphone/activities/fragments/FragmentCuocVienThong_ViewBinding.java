/*
 * Attaches the views of an inflated FragmentCuocVienThong layout to the fragment's fields and
 * routes six clickable views to its handler methods, then undoes all of it in unbind. The
 * constructor looks up every view by id, so it must run against the view that holds this layout.
 * It keeps its own reference to each clickable view so unbind can remove the listeners after it
 * has cleared the fragment's fields. unbind can run once per binding object.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

/**
 * Holds the bound fragment between the constructor and unbind; a null target marks the bindings as
 * cleared.
 */
public class FragmentCuocVienThong_ViewBinding implements Unbinder {
  private FragmentCuocVienThong target;

  /**
   * Kept apart from the fragment's field so the listener can still be removed in unbind after
   * mIvBack is nulled; the five fields below serve the same purpose for their views.
   */
  private View ivBackView;

  private View ivLichSuView;

  private View rlToolbarView;

  private View btnTraCuuView;

  private View ivQrCodeView;

  private View btnThanhToanView;

  /**
   * Each view is looked up by id under source and cast to the field's declared type; if an id is
   * missing or the type differs, ButterKnife's Utils fails and names the field using the
   * description string.
   */
  public FragmentCuocVienThong_ViewBinding(final FragmentCuocVienThong target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The description names both the field and the handler, because this single lookup feeds both
    // of them.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another, so a
    // fast double tap reaches onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMenuToolbar, "field 'mIvLichSu' and method 'onClickLichSuCVT'");
    target.mIvLichSu = Utils.castView(view, R.id.ivMenuToolbar, "field 'mIvLichSu'", ImageView.class);
    ivLichSuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLichSuCVT();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMenuToolbar, "field 'mRlToolbar' and method 'onClickLichSu'");
    target.mRlToolbar = Utils.castView(view, R.id.rlMenuToolbar, "field 'mRlToolbar'", RelativeLayout.class);
    rlToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLichSu();
      }
    });
    target.mTvSoTienContent = Utils.findRequiredViewAsType(source, R.id.tvSoTienContent, "field 'mTvSoTienContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTracuu, "field 'mBtnTraCuu' and method 'onClickTraCuu'");
    target.mBtnTraCuu = Utils.castView(view, R.id.btnTracuu, "field 'mBtnTraCuu'", Button.class);
    btnTraCuuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTraCuu();
      }
    });
    target.mEtNhapTinh = Utils.findRequiredViewAsType(source, R.id.etNhapTinh, "field 'mEtNhapTinh'", InstantAutoComplete.class);
    target.mEtInvoice = Utils.findRequiredViewAsType(source, R.id.etInvoice, "field 'mEtInvoice'", InstantAutoComplete.class);
    // The ivQrCode view is stored as mIvQRcode, and its click runs onClearEditTextTraCuu.
    view = Utils.findRequiredView(source, R.id.ivQrCode, "field 'mIvQRcode' and method 'onClearEditTextTraCuu'");
    target.mIvQRcode = Utils.castView(view, R.id.ivQrCode, "field 'mIvQRcode'", ImageView.class);
    ivQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearEditTextTraCuu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnThanhToan, "field 'mBtnThanhToan' and method 'onClickThanhToan'");
    target.mBtnThanhToan = Utils.castView(view, R.id.btnThanhToan, "field 'mBtnThanhToan'", Button.class);
    btnThanhToanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThanhToan();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCuocVienThong target = this.target;
    // A second unbind call on the same object fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the fragment, even while the fields below are
    // still being reset.
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mIvLichSu = null;
    target.mRlToolbar = null;
    target.mTvSoTienContent = null;
    target.mBtnTraCuu = null;
    target.mEtNhapTinh = null;
    target.mEtInvoice = null;
    target.mIvQRcode = null;
    target.mBtnThanhToan = null;

    // Detaching each listener drops the anonymous class, which holds the fragment, so the view no
    // longer keeps the fragment alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLichSuView.setOnClickListener(null);
    ivLichSuView = null;
    rlToolbarView.setOnClickListener(null);
    rlToolbarView = null;
    btnTraCuuView.setOnClickListener(null);
    btnTraCuuView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    btnThanhToanView.setOnClickListener(null);
    btnThanhToanView = null;
  }
}
