/*
 * Fills the QR-code layout holder by mapping its views into an array, and tracks whether a rebind
 * is pending with one flag word. The constructor maps the views, hands them to the superclass,
 * tags the root and marks everything dirty. executeBindings then only clears the flag, because
 * there are no values to apply.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.ralrivo.myvinaphone.R;

public class FragmentHomeQrcodeBindingImpl extends FragmentHomeQrcodeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // Maps view ids to their index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mboundView0;

  static {
    // Indices 1 to 3 are the child views and index 0 is the root, which is why mapBindings
    // receives an array size of 4.
    sViewsWithIds.put(R.id.scannerView, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
  }

  public FragmentHomeQrcodeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentHomeQrcodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (CodeScannerView) bindings[1],
        (TextView) bindings[3]);
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Set under the lock so that hasPendingBindings and executeBindings on other threads see the
      // flag written here.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts every variable id without storing anything.
    return true;
  }
}
