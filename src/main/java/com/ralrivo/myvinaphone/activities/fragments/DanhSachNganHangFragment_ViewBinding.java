/*
 * Connects the bank-list fragment to its inflated layout. The constructor looks up eight required
 * views by id and stores each in the matching fragment field. It also attaches click listeners to
 * three of them, which call the fragment's back, rules and pay handlers. The constructor must run
 * on the inflated root before the fragment reads these fields. unbind later nulls them all and
 * detaches the listeners, and it can succeed only once per instance.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class DanhSachNganHangFragment_ViewBinding implements Unbinder {
  private DanhSachNganHangFragment target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener after the fragment's
   * fields have been cleared.
   */
  private View viewIvBack;

  private View viewTvQuyDinh;

  private View viewTvRegisterButton;

  public DanhSachNganHangFragment_ViewBinding(final DanhSachNganHangFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw IllegalStateException when the id is absent from the
    // layout, and the quoted text names the field in that error.
    target.mGridViewNganHang = Utils.findRequiredViewAsType(source, R.id.gridViewNganHang, "field 'mGridViewNganHang'", GridView.class);
    target.mTvTongCuoc = Utils.findRequiredViewAsType(source, R.id.tvTongCuocContent, "field 'mTvTongCuoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mRlBaoMat = Utils.findRequiredViewAsType(source, R.id.rlBaoMat, "field 'mRlBaoMat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvQuyDinh, "field 'mTvQuyDinhBaoMat' and method 'onClickQuyDinh'");
    target.mTvQuyDinhBaoMat = Utils.castView(view, R.id.tvQuyDinh, "field 'mTvQuyDinhBaoMat'", TextView.class);
    viewTvQuyDinh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQuyDinh();
      }
    });
    target.mCheckBoxBaoMat = Utils.findRequiredViewAsType(source, R.id.checkBoxBaoMat, "field 'mCheckBoxBaoMat'", CheckBox.class);
    // The view with id tvRegisterButton is bound to the pay field and the onClickThanhToan
    // handler, not to a register handler.
    view = Utils.findRequiredView(source, R.id.tvRegisterButton, "field 'mTvThanhToanButton' and method 'onClickThanhToan'");
    target.mTvThanhToanButton = Utils.castView(view, R.id.tvRegisterButton, "field 'mTvThanhToanButton'", TextView.class);
    viewTvRegisterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThanhToan();
      }
    });
  }

  @Override
  public void unbind() {
    DanhSachNganHangFragment target = this.target;
    // A second call to unbind finds target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridViewNganHang = null;
    target.mTvTongCuoc = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mRlBaoMat = null;
    target.mTvQuyDinhBaoMat = null;
    target.mCheckBoxBaoMat = null;
    target.mTvThanhToanButton = null;

    // Removing the listeners drops the anonymous classes that captured the fragment, so the views
    // no longer keep it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvQuyDinh.setOnClickListener(null);
    viewTvQuyDinh = null;
    viewTvRegisterButton.setOnClickListener(null);
    viewTvRegisterButton = null;
  }
}
