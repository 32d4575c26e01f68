/*
 * Binds the fault-report detail views into the fragment's fields and routes back-icon clicks to
 * onClickBack; unbind reverses this. The constructor looks up each required view in source and
 * throws if one is missing or of the wrong type. A binding may be unbound only once; a second call
 * throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ChiTietBaoHongFragment_ViewBinding implements Unbinder {
  private ChiTietBaoHongFragment target;

  /**
   * Kept so unbind can detach the click listener from the back icon.
   */
  private View backView;

  public ChiTietBaoHongFragment_ViewBinding(final ChiTietBaoHongFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleBaoHong = Utils.findRequiredViewAsType(source, R.id.tvTitleBaoHong, "field 'mTvTitleBaoHong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleContent, "field 'mTvTitle'", TextView.class);
    target.mTvTaiKhoan = Utils.findRequiredViewAsType(source, R.id.tvTaiKhoanContent, "field 'mTvTaiKhoan'", TextView.class);
    target.mTvNgayGui = Utils.findRequiredViewAsType(source, R.id.tvNgayGuiContent, "field 'mTvNgayGui'", TextView.class);
    target.mTvLienHe = Utils.findRequiredViewAsType(source, R.id.tvLienHeContent, "field 'mTvLienHe'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatusContent, "field 'mTvStatus'", TextView.class);
    target.mTvThoiGianTraLoi = Utils.findRequiredViewAsType(source, R.id.tvResolvedContent, "field 'mTvThoiGianTraLoi'", TextView.class);
    target.mTvNoiDungTraLoi = Utils.findRequiredViewAsType(source, R.id.tvResolvedAnsContent, "field 'mTvNoiDungTraLoi'", TextView.class);
  }

  @Override
  public void unbind() {
    ChiTietBaoHongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.mTvTitleBaoHong = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mTvTitle = null;
    target.mTvTaiKhoan = null;
    target.mTvNgayGui = null;
    target.mTvLienHe = null;
    target.mTvStatus = null;
    target.mTvThoiGianTraLoi = null;
    target.mTvNoiDungTraLoi = null;

    // Removing the listener drops its reference to the fragment, so the back icon no longer keeps
    // the fragment reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
