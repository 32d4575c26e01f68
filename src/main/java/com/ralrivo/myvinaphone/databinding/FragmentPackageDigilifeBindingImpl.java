/*
 * Fills the Digilife binding by having mapBindings sort the root's views into three slots: the
 * scroll view at 0, the section at 1 and the included binding at 2. The private constructor then
 * casts these slots into the base fields. The one included binding is watched as local field 0,
 * which owns dirty bit 0x1, and bit 0x2 stands for a full rebind. executeBindings clears the flags
 * and runs the included binding's pending work, since this layout binds no expressions of its own.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public class FragmentPackageDigilifeBindingImpl extends FragmentPackageDigilifeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the include declared inside slot 1 to slot 2 of the three-slot array that
        // mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"layout_datapackage_content"},
            new int[] {2},
            new int[] {R.layout.layout_datapackage_content});
        sViewsWithIds = null;
    }

    public FragmentPackageDigilifeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPackageDigilifeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the single included binding, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // Clears the tags that marked these views for mapping now that they are found.
        this.scrollView.setTag(null);
        this.clDigiLife.setTag(null);
        // Registers ltDigiLife as a child binding, which executeBindings later drives through
        // executeBindingsOn.
        setContainedBinding(this.ltDigiLife);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, the only bit that ltDigiLife does not own, as the full-rebind mark.
                // This replaces the all-ones starting value at the end of construction. The child
                // is invalidated as well, so both redo their work on the next pass.
                mDirtyFlags = 0x2L;
        }
        ltDigiLife.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks its own flags first; otherwise the answer is whether the included binding still
        // has work.
        if (ltDigiLife.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ltDigiLife.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Declares no variables, so nothing is stored and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLtDigiLife((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLtDigiLife(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtDigiLife, int fieldId) {
        // Acts only on fieldId 0, which ORs in 0x1 (so 0x0 becomes 0x1) and returns true. Any
        // other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags before delegating, so a change that arrives during the child's pass
            // marks the binding dirty again rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ltDigiLife);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
