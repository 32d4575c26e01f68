/*
 * Binds the home-phone layout, a ConstraintLayout root including a registered and an unregistered
 * phone layout. The constructors map the tree into a 3-entry array, pass the includes to the
 * parent, and invalidate everything to schedule a first pass. Include changes reach onFieldChange
 * and set bits in mDirtyFlags. executeBindings zeroes the bits and runs only the includes'
 * bindings, because the layout has no values of its own to bind.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentHomephoneBindingImpl extends FragmentHomephoneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout and slots 1 and 2 the includes it contains.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_homebundle_homephone_registered", "layout_homebundle_homephone_unregister"},
            new int[] {1, 2},
            new int[] {com.ralrivo.myvinaphone.R.layout.layout_homebundle_homephone_registered,
                com.ralrivo.myvinaphone.R.layout.layout_homebundle_homephone_unregister});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomephoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the slots in that order: slot 1 is the registered include, slot 2
        // the unregistered one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHomephoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field per include, so 2, matching onFieldChange's cases.
        super(bindingComponent, root, 2
            , (com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomephoneRegisteredBinding) bindings[1]
            , (com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomephoneUnregisterBinding) bindings[2]
            );
        // Marking the includes as contained lets this binding's pass rebind them.
        setContainedBinding(this.ltRegisterd);
        setContainedBinding(this.ltUnregistered);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start with flag 2 only, while the includes are invalidated
                // below.
                mDirtyFlags = 0x4L;
        }
        ltRegisterd.invalidateAll();
        ltUnregistered.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit is set, which includes the all-ones starting value; otherwise
            // each include is asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ltRegisterd.hasPendingBindings()) {
            return true;
        }
        if (ltUnregistered.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is accepted without effect.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes use this binding's lifecycle owner.
        ltRegisterd.setLifecycleOwner(lifecycleOwner);
        ltUnregistered.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is ltUnregistered and 1 is ltRegisterd, the reverse of constructor order;
        // other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLtUnregistered((com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomephoneUnregisterBinding) object, fieldId);
            case 1 :
                return onChangeLtRegisterd((com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomephoneRegisteredBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLtUnregistered(com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomephoneUnregisterBinding LtUnregistered, int fieldId) {
        switch (fieldId) {
            // A whole-object change (fieldId 0) sets bit 0x1 and returns true so a rebind is
            // requested; other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLtRegisterd(com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomephoneRegisteredBinding LtRegisterd, int fieldId) {
        switch (fieldId) {
            // Same rule for ltRegisterd, with bit 0x2.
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
            // Cleared first so any change reported while the includes run sets a fresh bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ltRegisterd);
        executeBindingsOn(ltUnregistered);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ltUnregistered
        flag 1 (0x2L): ltRegisterd
        flag 2 (0x4L): null
    flag mapping end*/
}
