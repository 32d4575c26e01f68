/*
 * Binds the home-MyTV layout, a ConstraintLayout root that includes a registered and an
 * unregistered layout. Construction maps the tree into a 3-entry array, hands both includes to the
 * parent, and invalidates everything so a first pass is scheduled. onFieldChange turns a change in
 * either include into a bit of mDirtyFlags. executeBindings resets the flags and then runs each
 * include's own pending bindings, as the layout binds no values itself.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentHomemytvBindingImpl extends FragmentHomemytvBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the ConstraintLayout root; slots 1 and 2 are the two includes placed inside
        // it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_homebundle_homemytv_registered", "layout_homebundle_homemytv_unregister"},
            new int[] {1, 2},
            new int[] {com.ralrivo.myvinaphone.R.layout.layout_homebundle_homemytv_registered,
                com.ralrivo.myvinaphone.R.layout.layout_homebundle_homemytv_unregister});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomemytvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3-entry array from mapBindings is unpacked by index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHomemytvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, one per include, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomemytvRegisteredBinding) bindings[1]
            , (com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomemytvUnregisterBinding) bindings[2]
            );
        // Both includes are marked as contained so this binding's pass drives their rebinding.
        setContainedBinding(this.ltRegistered);
        setContainedBinding(this.ltUnregistered);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with flag 2 alone; each include is
                // invalidated separately below.
                mDirtyFlags = 0x4L;
        }
        ltRegistered.invalidateAll();
        ltUnregistered.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit, or the initial all-ones value, means a pass is still due; otherwise the
            // includes decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ltRegistered.hasPendingBindings()) {
            return true;
        }
        if (ltUnregistered.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no declared variables, any id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes share this binding's lifecycle owner.
        ltRegistered.setLifecycleOwner(lifecycleOwner);
        ltUnregistered.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here local id 0 is ltRegistered and 1 is ltUnregistered, the same order as the
        // constructor; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLtRegistered((com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomemytvRegisteredBinding) object, fieldId);
            case 1 :
                return onChangeLtUnregistered((com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomemytvUnregisterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLtRegistered(com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomemytvRegisteredBinding LtRegistered, int fieldId) {
        switch (fieldId) {
            // fieldId 0, a change of the whole include, sets bit 0x1 and returns true to request a
            // rebind; other field ids do nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLtUnregistered(com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomemytvUnregisterBinding LtUnregistered, int fieldId) {
        switch (fieldId) {
            // The same rule for ltUnregistered, with bit 0x2.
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
            // Resetting before the includes run means a change arriving mid-pass leaves a bit set
            // and is picked up by the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ltRegistered);
        executeBindingsOn(ltUnregistered);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ltRegistered
        flag 1 (0x2L): ltUnregistered
        flag 2 (0x4L): null
    flag mapping end*/
}
