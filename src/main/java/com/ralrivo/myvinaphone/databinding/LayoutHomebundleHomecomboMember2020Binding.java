/*
 * Holds typed handles to the views of layout_homebundle_homecombo_member_2020: a button, a
 * ConstraintLayout, a RecyclerView and four TextViews. The protected constructor sets them once,
 * and the static factories produce an instance either by inflating the layout or by binding a view
 * that was already inflated. Overloads without a component use DataBindingUtil's default
 * component. The component-taking ones pass R.layout.layout_homebundle_homecombo_member_2020 to
 * ViewDataBinding to get the concrete binding.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralrivo.myvinaphone.R;

/**
 * Data-binding base for R.layout.layout_homebundle_homecombo_member_2020: a home-combo member's view (group name, member name and role, usage list and the leave-group button).
 */
public abstract class LayoutHomebundleHomecomboMember2020Binding extends ViewDataBinding {
  /**
   * Exposed only as a view; no click handling is attached here, so any behavior must be set on it
   * by the code that uses the binding.
   */
  @NonNull
  public final Button btnRoiNhom;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The list gets no adapter or layout manager here, so callers must supply both before it shows
   * rows.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChucVu;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvTenNhom;

  @NonNull
  public final TextView tvTextImage;

  /**
   * The four TextViews share one type, so their order in the call decides which text each field
   * refers to.
   */
  protected LayoutHomebundleHomecomboMember2020Binding(Object _bindingComponent, View _root, int _localFieldCount, Button btnRoiNhom, ConstraintLayout clContent, RecyclerView recyclerView, TextView tvChucVu, TextView tvFullName, TextView tvTenNhom, TextView tvTextImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRoiNhom = btnRoiNhom;
    this.clContent = clContent;
    this.recyclerView = recyclerView;
    this.tvChucVu = tvChucVu;
    this.tvFullName = tvFullName;
    this.tvTenNhom = tvTenNhom;
    this.tvTextImage = tvTextImage;
  }

  @NonNull
  public static LayoutHomebundleHomecomboMember2020Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomebundleHomecomboMember2020Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomebundleHomecomboMember2020Binding>inflateInternal(inflater, R.layout.layout_homebundle_homecombo_member_2020, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomebundleHomecomboMember2020Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomebundleHomecomboMember2020Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a root that is not attached to any parent, since no ViewGroup is passed.
    return ViewDataBinding.<LayoutHomebundleHomecomboMember2020Binding>inflateInternal(inflater, R.layout.layout_homebundle_homecombo_member_2020, null, false, component);
  }

  public static LayoutHomebundleHomecomboMember2020Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomebundleHomecomboMember2020Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view is the root of this layout.
    return (LayoutHomebundleHomecomboMember2020Binding)bind(component, view, R.layout.layout_homebundle_homecombo_member_2020);
  }
}
