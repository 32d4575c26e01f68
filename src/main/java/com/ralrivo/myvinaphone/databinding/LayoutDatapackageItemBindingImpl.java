/*
 * Concrete binding for the data-package item layout: the public constructor has mapBindings
 * collect the layout's views into a ten-slot array, passes slots 1 to 9 to the parent's view
 * fields and keeps slot 0 as the root. The layout declares no variables and no observable fields,
 * so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets and clears
 * a flag. It never writes to any view. Every access to mDirtyFlags inside the methods is made
 * under the instance lock.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDatapackageItemBindingImpl extends LayoutDatapackageItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags are mapped, so mapBindings receives null for included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a fixed slot in the array mapBindings fills; slot 0 is kept for the root,
        // which is why the array size passed below is 10 (nine ids plus the root).
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivItem, 1);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvPackageName, 2);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvPackageDescription, 3);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.cvDetail, 4);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.recyclerView, 5);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.clDescription, 6);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvTimeTitle, 7);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivTimeDot, 8);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvTimeApply, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutDatapackageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutDatapackageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields; each cast relies on the slot numbers
        // above, e.g. slot 6 holds clDescription, so changing the map without changing these
        // indices hands the wrong view or type to the parent.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once its view has been picked up into slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts dirty so that one executeBindings pass is requested right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this binding uses; requestRebind runs after the lock is
                // released and asks the library to run executeBindings later instead of inline.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This becomes false only after executeBindings has reset the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in the layout, both arguments are ignored and true is returned for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to copy into views; resetting the flags is what ends the pending
            // state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
