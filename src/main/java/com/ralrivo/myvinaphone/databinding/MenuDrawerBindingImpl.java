/*
 * Concrete binding for menu_drawer, and it carries no variables or expressions. It scans the
 * inflated tree once, using a fixed table from view id to array slot, and passes each slot, cast
 * to its type, to the superclass. A dirty-flag word records whether a rebind is pending.
 * invalidateAll sets that word, and executeBindings only clears it because there is nothing to
 * bind. Every read and write of the flags happens under the instance lock.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MenuDrawerBindingImpl extends MenuDrawerBinding {

    /**
     * Null because the layout has no included sub-layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, using slots 1 to 18. Slot 0 is the
        // root, which is located without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.clHeader, 1);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivAvatar, 2);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivIconHang, 3);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.clInfo, 4);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.imgViewSub, 5);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvTypeSub, 6);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvRankMember, 7);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvAccountType, 8);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvAccount, 9);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.clNoAccount, 10);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvChaoMung, 11);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.text1, 12);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btnLogin, 13);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btnRegister, 14);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.recyclerView, 15);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.vAbout, 16);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivbocongthuong, 17);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.txt_version, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MenuDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots are the root plus the 18 id'd views; mapBindings walks the tree once and
        // fills the array by the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MenuDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. Each index must agree with sViewsWithIds: for example,
        // btnLogin takes bindings[13] because R.id.btnLogin maps to 13, and txtVersion takes
        // bindings[18] from R.id.txt_version.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, so setting a variable has no effect on the
        // views.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
