/*
 * Binds the package-detail fragment's title, back icon and eleven detail text views from an
 * inflated layout, and sends the back icon's clicks to the fragment's onClickBack. Every lookup is
 * required. A layout that lacks one of these ids, or holds the wrong view type, makes the
 * constructor throw an IllegalStateException naming the field. unbind nulls each field it set,
 * removes the single click listener, and throws if called a second time.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class MobileSelfPackDetailFragment_ViewBinding implements Unbinder {
  private MobileSelfPackDetailFragment target;

  /**
   * Only the back icon carries a listener, so it is the one view kept for unbind to detach.
   */
  private View viewBack;

  public MobileSelfPackDetailFragment_ViewBinding(final MobileSelfPackDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // Looked up once as a plain View so the same instance can be both cast into mIvBack and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, so repeated taps do not close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // These ids must match the detail layout exactly; the fragment fills these fields from its
    // arguments, so renaming an id means changing the layout, this binder and the field together.
    target.mTvTenGoi = Utils.findRequiredViewAsType(source, R.id.tvTenGoiContent, "field 'mTvTenGoi'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPriceContent, "field 'mTvPrice'", TextView.class);
    target.mTvChuKy = Utils.findRequiredViewAsType(source, R.id.tvChuKyContent, "field 'mTvChuKy'", TextView.class);
    target.mTvThoaiNoiMang = Utils.findRequiredViewAsType(source, R.id.tvThoaiNoiMangContent, "field 'mTvThoaiNoiMang'", TextView.class);
    target.mTvThoaiNgoaiMang = Utils.findRequiredViewAsType(source, R.id.tvThoaiNgoaiMangContent, "field 'mTvThoaiNgoaiMang'", TextView.class);
    target.mTvTinNhanNgoaiMang = Utils.findRequiredViewAsType(source, R.id.tvTinNhanNgoaiMangContent, "field 'mTvTinNhanNgoaiMang'", TextView.class);
    target.mTvTinNhanNoiMang = Utils.findRequiredViewAsType(source, R.id.tvTinNhanNoiMangContent, "field 'mTvTinNhanNoiMang'", TextView.class);
    target.mTvNgayDangKy = Utils.findRequiredViewAsType(source, R.id.tvNgayDangKyContent, "field 'mTvNgayDangKy'", TextView.class);
    target.mTvGiaHan = Utils.findRequiredViewAsType(source, R.id.tvGiaHanContent, "field 'mTvGiaHan'", TextView.class);
    target.mTvTrangThai = Utils.findRequiredViewAsType(source, R.id.tvTrangThaiContent, "field 'mTvTrangThai'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tvDataContent, "field 'mTvData'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileSelfPackDetailFragment target = this.target;
    // Nulling target first means a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mTvTenGoi = null;
    target.mTvPrice = null;
    target.mTvChuKy = null;
    target.mTvThoaiNoiMang = null;
    target.mTvThoaiNgoaiMang = null;
    target.mTvTinNhanNgoaiMang = null;
    target.mTvTinNhanNoiMang = null;
    target.mTvNgayDangKy = null;
    target.mTvGiaHan = null;
    target.mTvTrangThai = null;
    target.mTvData = null;

    // Removing the listener stops the view from keeping a callback into the fragment after
    // unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
