/*
 * Finds eight service buttons of a BaseTienIchFragment in its root view and stores seven of them
 * as LinearLayout fields on the fragment. Each of the eight gets a click listener that forwards to
 * the matching fragment method. The binding keeps its own reference to every clicked view so
 * unbind can later detach the listeners. Calling unbind nulls the fragment fields, removes all
 * eight listeners, and may run only once.
 */
package com.ralrivo.myvinaphone.activities.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class BaseTienIchFragment_ViewBinding implements Unbinder {
  private BaseTienIchFragment target;

  /**
   * These eight fields hold the views that carry listeners, so unbind can remove each listener
   * after the fragment's fields are nulled; the QR code view is held only here.
   */
  private View cuocVienThongClickView;

  private View napTienDiDongClickView;

  private View muaMaTheClickView;

  private View lanToaClickView;

  private View ttDienClickView;

  private View ttNuocClickView;

  private View ttHocPhiClickView;

  private View qrCodeClickView;

  public BaseTienIchFragment_ViewBinding(final BaseTienIchFragment target, View source) {
    this.target = target;

    // Reused for each button: the raw view is fetched once, then cast for the fragment field and
    // given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnCuocVienThong, "field 'mBtnCuocVienThong' and method 'onClickBtnCuocVienThong'");
    // castView throws if the view is not a LinearLayout, and the error message names the field.
    target.mBtnCuocVienThong = Utils.castView(view, R.id.btnCuocVienThong, "field 'mBtnCuocVienThong'", LinearLayout.class);
    cuocVienThongClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself through a message
    // posted on the view, so a quick double tap calls onClickBtnCuocVienThong once. The anonymous
    // class captures target, which is why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtnCuocVienThong();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNapTienDiDong, "field 'mBtnNapTienDiDong' and method 'onClickNapTienDiDong'");
    target.mBtnNapTienDiDong = Utils.castView(view, R.id.btnNapTienDiDong, "field 'mBtnNapTienDiDong'", LinearLayout.class);
    napTienDiDongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickNapTienDiDong();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMuaMaThe, "field 'mBtnMuaMaThe' and method 'onClickBtnMuaMaThe'");
    target.mBtnMuaMaThe = Utils.castView(view, R.id.btnMuaMaThe, "field 'mBtnMuaMaThe'", LinearLayout.class);
    muaMaTheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtnMuaMaThe();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLanToa, "field 'btnLanToa' and method 'onClickbtnLanToa'");
    target.btnLanToa = Utils.castView(view, R.id.btnLanToa, "field 'btnLanToa'", LinearLayout.class);
    lanToaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickbtnLanToa();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTTDien, "field 'btnTTDien' and method 'onClickbtnTTDien'");
    target.btnTTDien = Utils.castView(view, R.id.btnTTDien, "field 'btnTTDien'", LinearLayout.class);
    ttDienClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickbtnTTDien();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTTNuoc, "field 'btnTTNuoc' and method 'onClickbtnTTNuoc'");
    target.btnTTNuoc = Utils.castView(view, R.id.btnTTNuoc, "field 'btnTTNuoc'", LinearLayout.class);
    ttNuocClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickbtnTTNuoc();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTTHocPhi, "field 'btnTTHocPhi' and method 'onClickbtnTTHocPhi'");
    target.btnTTHocPhi = Utils.castView(view, R.id.btnTTHocPhi, "field 'btnTTHocPhi'", LinearLayout.class);
    ttHocPhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickbtnTTHocPhi();
      }
    });
    // The QR code button is looked up only for its click handler. A missing id therefore fails
    // with a message naming just the method, and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.btnQRCode, "method 'onclickQRCode'");
    qrCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclickQRCode();
      }
    });
  }

  @Override
  public void unbind() {
    BaseTienIchFragment target = this.target;
    // A second unbind throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled first. The listeners below are still reachable because they
    // are removed through the binding's own view references.
    target.mBtnCuocVienThong = null;
    target.mBtnNapTienDiDong = null;
    target.mBtnMuaMaThe = null;
    target.btnLanToa = null;
    target.btnTTDien = null;
    target.btnTTNuoc = null;
    target.btnTTHocPhi = null;

    // Clearing the listener drops the anonymous listener and its reference to the fragment, so the
    // view no longer calls into it after unbind.
    cuocVienThongClickView.setOnClickListener(null);
    cuocVienThongClickView = null;
    napTienDiDongClickView.setOnClickListener(null);
    napTienDiDongClickView = null;
    muaMaTheClickView.setOnClickListener(null);
    muaMaTheClickView = null;
    lanToaClickView.setOnClickListener(null);
    lanToaClickView = null;
    ttDienClickView.setOnClickListener(null);
    ttDienClickView = null;
    ttNuocClickView.setOnClickListener(null);
    ttNuocClickView = null;
    ttHocPhiClickView.setOnClickListener(null);
    ttHocPhiClickView = null;
    qrCodeClickView.setOnClickListener(null);
    qrCodeClickView = null;
  }
}
