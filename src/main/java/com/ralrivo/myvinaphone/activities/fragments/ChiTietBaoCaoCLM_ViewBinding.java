/*
 * Connects the views of a ChiTietBaoCaoCLM layout to the fragment's fields. The constructor looks
 * up every required view by id, casts it and stores it into the target, and it attaches debouncing
 * click listeners that call onClickBack and onbtnConfirm. unbind reverses this by clearing every
 * field and detaching both listeners, and it may run only once per binding.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ChiTietBaoCaoCLM_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as used up.
   */
  private ChiTietBaoCaoCLM target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the fragment
   * fields are cleared.
   */
  private View ivBackView;

  private View btnConfirmView;

  /**
   * Every lookup is required, so a layout without one of these ids makes the constructor throw,
   * and the message names the field that was missing.
   */
  public ChiTietBaoCaoCLM_ViewBinding(final ChiTietBaoCaoCLM target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The description names both the field and the click method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one is handled, so rapid
    // taps do not run onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
    target.mTvSoThueBao = Utils.findRequiredViewAsType(source, R.id.tvSoThueBaoContent, "field 'mTvSoThueBao'", TextView.class);
    target.mTvSDTLienHe = Utils.findRequiredViewAsType(source, R.id.tvSDTLienHeContent, "field 'mTvSDTLienHe'", TextView.class);
    target.mTvNgayGui = Utils.findRequiredViewAsType(source, R.id.tvNgayGuiContent, "field 'mTvNgayGui'", TextView.class);
    target.mTvNoiDungPA = Utils.findRequiredViewAsType(source, R.id.tvNoiDungPAContent, "field 'mTvNoiDungPA'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatusContent, "field 'mTvStatus'", TextView.class);
    target.mTvDiaDiem = Utils.findRequiredViewAsType(source, R.id.tvDiaDiemContent, "field 'mTvDiaDiem'", TextView.class);
    target.mTvChuThueBao = Utils.findRequiredViewAsType(source, R.id.tvChuThueBaoContent, "field 'mTvChuThueBao'", TextView.class);
    target.viewRate = Utils.findRequiredViewAsType(source, R.id.viewRate, "field 'viewRate'", LinearLayout.class);
    target.viewMyRate = Utils.findRequiredViewAsType(source, R.id.viewMyRate, "field 'viewMyRate'", RelativeLayout.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    target.tvNoiDungTraLoi = Utils.findRequiredViewAsType(source, R.id.tvNoiDungTraLoi, "field 'tvNoiDungTraLoi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onbtnConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Same debouncing for confirm, so a double tap does not send two votes through onbtnConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onbtnConfirm();
      }
    });
    target.feedbackChoose = Utils.findRequiredViewAsType(source, R.id.feedbackChoose, "field 'feedbackChoose'", RadioGroup.class);
    target.rdHaiLong = Utils.findRequiredViewAsType(source, R.id.HaiLong, "field 'rdHaiLong'", RadioButton.class);
    target.rdYKienKhac = Utils.findRequiredViewAsType(source, R.id.YkienKhac, "field 'rdYKienKhac'", RadioButton.class);
    target.rdKhongHaiLong = Utils.findRequiredViewAsType(source, R.id.KhongHaiLong, "field 'rdKhongHaiLong'", RadioButton.class);
  }

  /**
   * A second call throws IllegalStateException, because target is set to null before the fields
   * are cleared.
   */
  @Override
  public void unbind() {
    ChiTietBaoCaoCLM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mTvSoThueBao = null;
    target.mTvSDTLienHe = null;
    target.mTvNgayGui = null;
    target.mTvNoiDungPA = null;
    target.mTvStatus = null;
    target.mTvDiaDiem = null;
    target.mTvChuThueBao = null;
    target.viewRate = null;
    target.viewMyRate = null;
    target.tvFeedback = null;
    target.tvNoiDungTraLoi = null;
    target.btnConfirm = null;
    target.feedbackChoose = null;
    target.rdHaiLong = null;
    target.rdYKienKhac = null;
    target.rdKhongHaiLong = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
