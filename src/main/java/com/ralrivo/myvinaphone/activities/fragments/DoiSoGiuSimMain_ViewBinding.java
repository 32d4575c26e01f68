/*
 * Binds DoiSoGiuSimMain's view fields to the views with matching ids under the given root. Clicks
 * on the back, guide and held-numbers views go to the fragment's handlers through debouncing
 * listeners. unbind reverses this: it nulls the fields and removes those listeners, and a second
 * call throws IllegalStateException.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class DoiSoGiuSimMain_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as already cleared.
   */
  private DoiSoGiuSimMain target;

  /**
   * Views that got click listeners are kept so that unbind can remove those listeners.
   */
  private View viewIvBack;

  private View viewTvHuongDatSan;

  private View viewTvSoDangGiu;

  public DoiSoGiuSimMain_ViewBinding(final DoiSoGiuSimMain target, View source) {
    this.target = target;

    View view;
    // The description string names the field (and method) for the error raised when no view has
    // the id.
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap runs
    // onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHuongDatSan, "field 'mTvHuongDanDatSan' and method 'onClickHuongDanDatKhoCoSan'");
    target.mTvHuongDanDatSan = Utils.castView(view, R.id.tvHuongDatSan, "field 'mTvHuongDanDatSan'", TextView.class);
    viewTvHuongDatSan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHuongDanDatKhoCoSan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSoDangGiu, "field 'mTvSoDangGiu' and method 'onClickGiuSo'");
    target.mTvSoDangGiu = Utils.castView(view, R.id.tvSoDangGiu, "field 'mTvSoDangGiu'", TextView.class);
    viewTvSoDangGiu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGiuSo();
      }
    });
    // These three fields have no listeners here; the fragment sets their touch, item and click
    // listeners itself.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", AutoCompleteTextView.class);
    target.mEtDauSo = Utils.findRequiredViewAsType(source, R.id.etDauSo, "field 'mEtDauSo'", AutoCompleteTextView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'mIvSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoiSoGiuSimMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the guard above.
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mTvHuongDanDatSan = null;
    target.mTvSoDangGiu = null;
    target.mEtSearch = null;
    target.mEtDauSo = null;
    target.mIvSearch = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvHuongDatSan.setOnClickListener(null);
    viewTvHuongDatSan = null;
    viewTvSoDangGiu.setOnClickListener(null);
    viewTvSoDangGiu = null;
  }
}
