/*
 * A concrete binding for custom_tab with no variables or expressions, so binding only tracks
 * whether a refresh is pending. The constructor collects the four views through mapBindings,
 * clears the root's tag and records itself on the root, then marks everything dirty.
 * executeBindings later clears that flag.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public class CustomTabBindingImpl extends CustomTabBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view IDs to their slots in the bindings array. Slot 0 is the root, which has no entry
   * here, and slots 1 to 3 match the casts in the constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imgTab, 1);
    sViewsWithIds.put(R.id.tvTitleTab, 2);
    sViewsWithIds.put(R.id.tvTitleTab2, 3);
  }

  /**
   * Bit set of pending work. It starts as all ones, is set to 0x1 by invalidateAll in the
   * constructor, and drops to 0 once executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public CustomTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the size of the bindings array: the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CustomTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because this binding observes no fields.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tag the root carried during mapping, then setRootTag stores this binding on the
    // root view.
    this.clTabBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also access under
    // it.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True between invalidateAll and the next executeBindings, since only those two methods
        // change the flags after construction.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Stores nothing and returns true for any variable id.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a rebind only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
}
