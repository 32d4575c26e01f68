/*
 * Connects the fragment's annotated fields to views found by ID in the inflated layout, and wires
 * the back and search icons to onClickBack and onClickSearchLichSu. The constructor needs the
 * layout to exist already. unbind reverses the binding by clearing every field and listener, and
 * it may be called only once.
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

public class FragmentLichSuGiaoDichVi_ViewBinding implements Unbinder {
  private FragmentLichSuGiaoDichVi target;

  private View viewIvBack;

  private View viewIvSearch;

  /**
   * Each required lookup throws if the ID is absent from source, naming the field in the message.
   * A layout missing any of these views therefore fails at bind time rather than later with a
   * null.
   */
  public FragmentLichSuGiaoDichVi_ViewBinding(final FragmentLichSuGiaoDichVi target, View source) {
    this.target = target;

    View view;
    target.mEtTuNgay = Utils.findRequiredViewAsType(source, R.id.etTuNgay, "field 'mEtTuNgay'", EditText.class);
    target.mEtDenNgay = Utils.findRequiredViewAsType(source, R.id.etDenNgay, "field 'mEtDenNgay'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not start two back navigations or two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'mIvSearch' and method 'onClickSearchLichSu'");
    target.mIvSearch = Utils.castView(view, R.id.ivSearch, "field 'mIvSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchLichSu();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentLichSuGiaoDichVi target = this.target;
    // A second call fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTuNgay = null;
    target.mEtDenNgay = null;
    target.mRecyclerView = null;
    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mIvSearch = null;

    // Removing the listeners drops their reference to the fragment, so these views no longer hold
    // it after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
