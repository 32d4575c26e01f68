/*
 * Fills the Gtgt binding from a seven-slot array built by mapBindings: the scroll view at 0, the
 * three sections at 1 to 3 and their included bindings at 4 to 6. Each included binding is watched
 * as a local field with its own dirty bit: entertainments 0x1, information 0x2, utilities 0x4. Bit
 * 0x8 marks a full rebind. hasPendingBindings and executeBindings consult the binding's own flags
 * and then each child in the same fixed order, and this layout binds no expressions of its own.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public class FragmentPackageGtgtBindingImpl extends FragmentPackageGtgtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total: four plain views and three included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Each setIncludes call maps the include found inside one section slot to a binding slot
        // three higher, so sections 1, 2 and 3 map to 4, 5 and 6.
        sIncludes.setIncludes(1, 
            new String[] {"layout_datapackage_content"},
            new int[] {4},
            new int[] {R.layout.layout_datapackage_content});
        sIncludes.setIncludes(2, 
            new String[] {"layout_datapackage_content"},
            new int[] {5},
            new int[] {R.layout.layout_datapackage_content});
        sIncludes.setIncludes(3, 
            new String[] {"layout_datapackage_content"},
            new int[] {6},
            new int[] {R.layout.layout_datapackage_content});
        sViewsWithIds = null;
    }

    public FragmentPackageGtgtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPackageGtgtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3, one for each included binding, matching cases 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[4]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[5]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // Drops the mapping tags from the views once they are resolved.
        this.scrollView.setTag(null);
        this.clEntertainments.setTag(null);
        this.clInfomation.setTag(null);
        this.clUtilities.setTag(null);
        // Registers all three children so that executeBindings can run their pending work.
        setContainedBinding(this.ltEntertainments);
        setContainedBinding(this.ltInfomation);
        setContainedBinding(this.ltUtilities);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x8, above the three child bits, as the full-rebind mark. It overwrites
                // rather than ORs, so the all-ones starting value becomes exactly 0x8 at the end
                // of construction.
                mDirtyFlags = 0x8L;
        }
        ltEntertainments.invalidateAll();
        ltInfomation.invalidateAll();
        ltUtilities.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true as soon as any source has work: first the binding's own flags, then the
        // children in the order entertainments, information, utilities.
        if (ltEntertainments.hasPendingBindings()) {
            return true;
        }
        if (ltInfomation.hasPendingBindings()) {
            return true;
        }
        if (ltUtilities.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ltEntertainments.setLifecycleOwner(lifecycleOwner);
        ltInfomation.setLifecycleOwner(lifecycleOwner);
        ltUtilities.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any id is accepted and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId selects the child, and an unknown id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeLtEntertainments((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
            case 1 :
                return onChangeLtInfomation((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
            case 2 :
                return onChangeLtUtilities((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLtEntertainments(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtEntertainments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A change with fieldId 0 from ltEntertainments ORs in 0x1. For example, flags
                    // of 0x4 become 0x5, and the method returns true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLtInfomation(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtInfomation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The information child owns 0x2, so a change from it on 0x0 leaves 0x2 and
                    // hasPendingBindings then reports true.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLtUtilities(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtUtilities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The utilities child owns 0x4, and other fieldId values are ignored here as
                    // in the two handlers above.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets all four bits at once, then runs each child's bindings in the same order that
            // hasPendingBindings checks them.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ltEntertainments);
        executeBindingsOn(ltInfomation);
        executeBindingsOn(ltUtilities);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
