/*
 * Concrete binding for the home-combo screen that declares no variables. Static tables map three
 * included layouts into a 6-slot array, and the constructor passes them to the base in field
 * order. Each include is observed as a local field with its own dirty bit, and a fourth bit marks
 * a full invalidation. Invalidation, pending checks, lifecycle owner and binding execution are all
 * forwarded to the three includes in turn.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.BR;

public class FragmentHomecomboBindingImpl extends FragmentHomecomboBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root ScrollView, 1 a ConstraintLayout, 2 a CardView, 3 the
        // unregistered-account include, 4 the leader include and 5 the member include.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The view at index 1 holds a single include, stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_homebundle_unregisteraccount"},
            new int[] {3},
            new int[] {com.ralrivo.myvinaphone.R.layout.layout_homebundle_unregisteraccount});
        // The view at index 2 holds two includes, stored in slots 4 and 5 in the order listed.
        sIncludes.setIncludes(2, 
            new String[] {"layout_homebundle_homecombo_leader_2020", "layout_homebundle_homecombo_member_2020"},
            new int[] {4, 5},
            new int[] {com.ralrivo.myvinaphone.R.layout.layout_homebundle_homecombo_leader_2020,
                com.ralrivo.myvinaphone.R.layout.layout_homebundle_homecombo_member_2020});
        // No views outside the includes are collected by id, so null is passed as the id table.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;

    public FragmentHomecomboBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHomecomboBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per include; the slots come from the array in parameter order
        // (4, 5, 3), not in slot order.
        super(bindingComponent, root, 3
            , (com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomecomboLeader2020Binding) bindings[4]
            , (com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomecomboMember2020Binding) bindings[5]
            , (com.ralrivo.myvinaphone.databinding.LayoutHomebundleUnregisteraccountBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The tags on the three container views are cleared once those views have been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.clHomeComboLeader);
        setContainedBinding(this.clHomeComboMember);
        setContainedBinding(this.clUnregisterAccount);
        setRootTag(root);
        // Sets every flag, so the first frame rebinds all three includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces all earlier bits with flag 3 alone, the whole-layout bit.
                mDirtyFlags = 0x8L;
        }
        clUnregisterAccount.invalidateAll();
        clHomeComboLeader.invalidateAll();
        clHomeComboMember.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each include is checked in turn, and the first one with pending work makes the result
        // true.
        if (clUnregisterAccount.hasPendingBindings()) {
            return true;
        }
        if (clHomeComboLeader.hasPendingBindings()) {
            return true;
        }
        if (clHomeComboMember.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include needs the owner as well, so that LiveData in its expressions observes the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        clUnregisterAccount.setLifecycleOwner(lifecycleOwner);
        clHomeComboLeader.setLifecycleOwner(lifecycleOwner);
        clHomeComboMember.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 map to the unregistered-account, leader and member includes; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeClUnregisterAccount((com.ralrivo.myvinaphone.databinding.LayoutHomebundleUnregisteraccountBinding) object, fieldId);
            case 1 :
                return onChangeClHomeComboLeader((com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomecomboLeader2020Binding) object, fieldId);
            case 2 :
                return onChangeClHomeComboMember((com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomecomboMember2020Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClUnregisterAccount(com.ralrivo.myvinaphone.databinding.LayoutHomebundleUnregisteraccountBinding clUnregisterAccount, int fieldId) {
        // Example: a whole-object change of the unregistered-account include ORs in 0x1, so with
        // flag 3 already set the flags become 0x9.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClHomeComboLeader(com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomecomboLeader2020Binding clHomeComboLeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The leader include sets bit 0x2; any field id other than BR._all is ignored.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClHomeComboMember(com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomecomboMember2020Binding clHomeComboMember, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The member include sets bit 0x4; any field id other than BR._all is ignored.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change raised during their execution
            // stays recorded.
            mDirtyFlags = 0;
        }
        // The includes are executed in the same order used by invalidateAll and
        // hasPendingBindings.
        executeBindingsOn(clUnregisterAccount);
        executeBindingsOn(clHomeComboLeader);
        executeBindingsOn(clHomeComboMember);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clUnregisterAccount
        flag 1 (0x2L): clHomeComboLeader
        flag 2 (0x4L): clHomeComboMember
        flag 3 (0x8L): null
    flag mapping end*/
}
