/*
 * Concrete binding for fragment_vinaphoneplus_detail_item that also drives the binding of its
 * included item layout. sIncludes tells mapBindings to build a LayoutVinaphoneplusItemBinding in
 * slot 2 for the include inside slot 1, the NestedScrollView; slots 3 and 4 hold ivClose and
 * tvTitle, and slot 0 holds the root. The constructor registers ltItem as a contained binding, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to it, so
 * the two bindings stay in step. The dirty flag uses 0x2 for a full invalidation and 0x1 for a
 * change reported by ltItem.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public class FragmentVinaphoneplusDetailItemBindingImpl extends FragmentVinaphoneplusDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has five slots, matching the size given to mapBindings. setIncludes(1, ...)
        // places the include inside the view in slot 1 and puts its binding in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[] {"layout_vinaphoneplus_item"}
            , new int[] {2}
            , new int[] {com.ralrivo.myvinaphone.R.layout.layout_vinaphoneplus_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The scroll container that holds the include; the only thing done with it here is clearing
     * its tag.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    private long mDirtyFlags = -1L;

    public FragmentVinaphoneplusDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVinaphoneplusDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which onFieldChange handles as id 0 for ltItem.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.ralrivo.myvinaphone.databinding.LayoutVinaphoneplusItemBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Marks ltItem as contained, so a rebind it requests is passed up to this binding instead
        // of being scheduled on its own.
        setContainedBinding(this.ltItem);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. ltItem is invalidated as well so that both
                // bindings rebind together.
                mDirtyFlags = 0x2L;
        }
        ltItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings here is what
        // runs it.
        if (ltItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that the included binding observes with the same owner.
        ltItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLtItem((com.ralrivo.myvinaphone.databinding.LayoutVinaphoneplusItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 stands for a change to the whole object. It sets bit 0x1 and returns true to
     * request a rebind; any other field id is ignored and returns false.
     */
    private boolean onChangeLtItem(LayoutVinaphoneplusItemBinding ltItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs ltItem's pending bindings after this binding's flag is cleared, so the nested views
        // update in the same pass.
        executeBindingsOn(ltItem);
    }

}
