/*
 * Concrete binding for item_homebundle_manage_member, with no variables or expressions. The public
 * constructor has mapBindings gather the root and the eleven id'd views into a twelve-slot array,
 * and the private constructor hands those slots to the superclass. The dirty-flag methods then
 * only track whether a rebind is pending, and executeBindings has nothing to apply beyond clearing
 * the flag.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemHomebundleManageMemberBindingImpl extends ItemHomebundleManageMemberBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is why mapBindings is asked for 12 slots, one more than the 11 ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivUser, 1);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvTextImage, 2);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvTitle, 3);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btnDeleteFamily, 4);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.seekBarMaster, 5);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvDataOverView, 6);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivStarMember, 7);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btnShareData, 8);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.seekBarCall, 9);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btnShareCall, 10);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvCallOverView, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHomebundleManageMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemHomebundleManageMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot for each argument follows sViewsWithIds. For example, btnDeleteFamily is mapped
        // to 4, so bindings[4] is the first view argument, and btnShareCall, mapped to 10,
        // receives bindings[10]. The 0 means there are no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[9]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer. invalidateAll here sets it to 1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag write in this method and the clear in executeBindings from
        // interleaving across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
