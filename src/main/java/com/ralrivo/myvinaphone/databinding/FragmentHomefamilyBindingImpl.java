/*
 * Binds the home-family fragment layout, a ScrollView holding a ConstraintLayout that includes one
 * layout for an unregistered account and one for the registered state. The public constructor maps
 * the view tree into an array, and the private one hands the two included bindings to the parent
 * class and invalidates everything so a first pass runs. Changes reported by either include become
 * bits in mDirtyFlags through onFieldChange. executeBindings clears those bits and only runs the
 * two includes, because this layout binds no values of its own.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentHomefamilyBindingImpl extends FragmentHomefamilyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the ScrollView, 1 the ConstraintLayout, and 2 and 3 the two includes;
        // registering them at index 1 records that both includes sit inside the ConstraintLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_homebundle_unregisteraccount", "layout_homebundle_homefamily_registered"},
            new int[] {2, 3},
            new int[] {com.ralrivo.myvinaphone.R.layout.layout_homebundle_unregisteraccount,
                com.ralrivo.myvinaphone.R.layout.layout_homebundle_homefamily_registered});
        // No view is looked up by id, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentHomefamilyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills a 4-entry array in the slot order above,
        // which the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomefamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, one per include, matching the localFieldId
        // cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.ralrivo.myvinaphone.databinding.LayoutHomebundleUnregisteraccountBinding) bindings[2]
            , (com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomefamilyRegisteredBinding) bindings[3]
            );
        // Marks each include as contained by this binding, so it is rebound from this binding's
        // executeBindings.
        setContainedBinding(this.clUnregisterAccount);
        setContainedBinding(this.ltRegisterd);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: it replaces the all-ones starting value with only flag 2,
                // while the includes are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        clUnregisterAccount.invalidateAll();
        ltRegisterd.invalidateAll();
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left, including the all-ones starting value, means pending work; otherwise
            // the answer comes from the includes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clUnregisterAccount.hasPendingBindings()) {
            return true;
        }
        if (ltRegisterd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is accepted, ignored and reported as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives both includes the same owner so their observers follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        clUnregisterAccount.setLifecycleOwner(lifecycleOwner);
        ltRegisterd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the unregistered-account include and 1 the registered one; any other
        // id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeClUnregisterAccount((com.ralrivo.myvinaphone.databinding.LayoutHomebundleUnregisteraccountBinding) object, fieldId);
            case 1 :
                return onChangeLtRegisterd((com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomefamilyRegisteredBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClUnregisterAccount(com.ralrivo.myvinaphone.databinding.LayoutHomebundleUnregisteraccountBinding ClUnregisterAccount, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole include changed: it sets bit 0x1, and returning true asks
            // for a rebind; other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLtRegisterd(com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomefamilyRegisteredBinding LtRegisterd, int fieldId) {
        switch (fieldId) {
            // Same rule for the registered include, using bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change reported during the pass sets
            // a new bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(clUnregisterAccount);
        executeBindingsOn(ltRegisterd);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clUnregisterAccount
        flag 1 (0x2L): ltRegisterd
        flag 2 (0x4L): null
    flag mapping end*/
}
