/*
 * Binds the single Toolbar with id toolbar_ into SubFragmentFamilyPackage.toolbar_ and clears it
 * on unbind. A second unbind call throws IllegalStateException.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class SubFragmentFamilyPackage_ViewBinding implements Unbinder {
  private SubFragmentFamilyPackage target;

  public SubFragmentFamilyPackage_ViewBinding(SubFragmentFamilyPackage target, View source) {
    this.target = target;

    target.toolbar_ = Utils.findRequiredViewAsType(source, R.id.toolbar_, "field 'toolbar_'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SubFragmentFamilyPackage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_ = null;
  }
}
