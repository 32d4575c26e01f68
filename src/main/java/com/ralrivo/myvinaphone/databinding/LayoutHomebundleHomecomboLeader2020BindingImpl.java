/*
 * Concrete binding for the leader 2020 layout. It collects the tagged views into an array in one
 * tree walk and hands them to the superclass fields. It keeps a single dirty flag. The layout
 * binds no variables or expressions, so executeBindings only clears the flag and never writes to
 * the views. invalidateAll sets the flag and asks for a rebind, and hasPendingBindings reports the
 * flag until executeBindings clears it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutHomebundleHomecomboLeader2020BindingImpl extends LayoutHomebundleHomecomboLeader2020Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to its slot in the bindings array. Slot 0 is the root, so slots 1 to 13
     * plus the root make the 14 slots given to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvHomeBundleName, 1);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivJob, 2);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvChucVu, 3);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivMember, 4);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvSoThanhVien, 5);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.viewPager, 6);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.dividerInfo, 7);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.viewIndicator, 8);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btn_menu_left, 9);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btn_menu_right, 10);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btnMuaData, 11);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btnQLThanhVien, 12);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btnNangCap, 13);
    }

    public LayoutHomebundleHomecomboLeader2020BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 14-slot array from sViewsWithIds.
        // sIncludes is null, so no included layouts are expanded.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutHomebundleHomecomboLeader2020BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to superclass parameters by name, not by number. For example,
        // btnNangCap is slot 13 but comes before btnQLThanhVien (slot 12), and btn_menu_left (slot
        // 9) fills btnMenuLeft. The leading 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (com.ralrivo.myvinaphone.activities.common.customviews.WrappingViewPager) bindings[6]
            );
        // clContent is the root ConstraintLayout in slot 0. Its tag is cleared once the views are
        // collected, and setRootTag then records this binding on the root.
        this.clContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked; any non-zero value means a
                // rebind is pending. The field starts with all bits set, and this call in the
                // constructor narrows it to 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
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
        // No observable fields are registered, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so a binding pass only marks the binding
            // clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
