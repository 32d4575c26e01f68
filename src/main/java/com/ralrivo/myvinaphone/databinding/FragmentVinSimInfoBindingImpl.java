/*
 * Concrete binding for fragment_vin_sim_info. A static table assigns each child view id a slot in
 * the array that mapBindings fills, with slot 0 for the ConstraintLayout root, and the private
 * constructor casts those slots into the base class fields. The constructor then marks everything
 * dirty through invalidateAll, which requests a rebind. executeBindings later clears the flag, and
 * hasPendingBindings reports whether the flag is nonzero. No variables or observable fields take
 * part in rebinding.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public class FragmentVinSimInfoBindingImpl extends FragmentVinSimInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are slot indices into the bindings array. For example, R.id.btnRegister goes
        // to slot 10, which the constructor casts to Button for btnRegister.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSkip, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.tvNotice, 6);
        sViewsWithIds.put(R.id.rdGroup, 7);
        sViewsWithIds.put(R.id.rdCMT, 8);
        sViewsWithIds.put(R.id.rdPassport, 9);
        sViewsWithIds.put(R.id.btnRegister, 10);
    }
    /**
     * Starts with all bits set, so hasPendingBindings already returns true before invalidateAll
     * runs; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVinSimInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the array size: slot 0 for the root plus slots 1 through 10 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentVinSimInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so the base class tracks no observable fields for this
        // binding.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on root after the root's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this lock, so setting the flag here cannot
        // interleave with the clear in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored; the method returns true for any variable id and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks the binding dirty through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the pending state is reset; no view properties are written here.
            mDirtyFlags = 0;
        }
    }
}
