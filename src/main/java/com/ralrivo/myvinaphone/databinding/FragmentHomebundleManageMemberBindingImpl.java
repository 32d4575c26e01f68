/*
 * Concrete binding for the manage-member screen that declares no variables of its own. Static
 * tables tell mapBindings which views to collect into a 10-slot array, and the constructor casts
 * those slots into the base fields. The one included item layout is observed as local field 0. The
 * dirty flags record only that include's changes and full invalidation, so executing bindings just
 * forwards work to the include.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.BR;

public class FragmentHomebundleManageMemberBindingImpl extends FragmentHomebundleManageMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total: 0 is the root, 1 is the inner container, 2 is the included binding,
        // and 3 through 9 are the id'd views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the view at index 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_homebundle_manage_member"},
            new int[] {2},
            new int[] {com.ralrivo.myvinaphone.R.layout.item_homebundle_manage_member});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.view, 3);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivClose, 4);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvTitleToolbar, 5);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.cardViewService, 6);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.recyclerView, 7);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvDescriptionHomeDinh, 8);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btnAddMember, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentHomebundleManageMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the array using the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHomebundleManageMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, for ltMaster.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.ralrivo.myvinaphone.databinding.ItemHomebundleManageMemberBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to locate these unnamed containers are cleared once the views have been
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering ltMaster as a contained binding links it to this binding, so invalidation
        // and rebinding pass between them.
        setContainedBinding(this.ltMaster);
        setRootTag(root);
        // Marks everything dirty so that the first frame performs a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so earlier flags are replaced by flag 1, the whole-layout
                // bit.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind also refreshes its views.
        ltMaster.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when this binding is clean but the include still has bindings
        // to run.
        if (ltMaster.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ltMaster.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0 exists; any other id falls through and returns false.
            case 0 :
                return onChangeLtMaster((com.ralrivo.myvinaphone.databinding.ItemHomebundleManageMemberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLtMaster(com.ralrivo.myvinaphone.databinding.ItemHomebundleManageMemberBinding Ltmaster, int fieldId) {
        // Only a whole-object change of the include sets flag 0; a change to any specific field
        // returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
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
            // Flags are cleared before the include runs, so a change raised during that run is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings, which is the only work this binding performs.
        executeBindingsOn(ltMaster);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ltMaster
        flag 1 (0x2L): null
    flag mapping end*/
}
