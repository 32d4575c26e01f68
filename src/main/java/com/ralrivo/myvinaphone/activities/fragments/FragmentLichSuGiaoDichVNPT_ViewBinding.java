/*
 * Binds the fragment's layout: it finds each view under a given root, assigns it to the matching
 * fragment field, and attaches debounced click listeners that call onClickBack and
 * onClickSearchLichSu. The constructor needs a root containing every listed id. unbind nulls the
 * fields and removes the listeners, and can run only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class FragmentLichSuGiaoDichVNPT_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private FragmentLichSuGiaoDichVNPT target;

  /**
   * Kept so unbind can detach the click listener after the fragment's fields are nulled.
   */
  private View ivBackView;

  private View ivSearchView;

  public FragmentLichSuGiaoDichVNPT_ViewBinding(final FragmentLichSuGiaoDichVNPT target,
      View source) {
    this.target = target;

    View view;
    // These required lookups throw, naming the field, if the id is missing from the root or has
    // the wrong view type.
    target.mEtTuNgay = Utils.findRequiredViewAsType(source, R.id.etTuNgay, "field 'mEtTuNgay'", EditText.class);
    target.mEtDenNgay = Utils.findRequiredViewAsType(source, R.id.etDenNgay, "field 'mEtDenNgay'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that follows right after another, so a quick
    // double tap runs back or search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'mIvSearch' and method 'onClickSearchLichSu'");
    target.mIvSearch = Utils.castView(view, R.id.ivSearch, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchLichSu();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentLichSuGiaoDichVNPT target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTuNgay = null;
    target.mEtDenNgay = null;
    target.mRecyclerView = null;
    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mIvSearch = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
