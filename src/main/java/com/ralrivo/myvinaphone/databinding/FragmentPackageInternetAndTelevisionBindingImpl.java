/*
 * Binds a scroll layout holding seven containers, each with one included copy of
 * layout_datapackage_content, and keeps the seven child bindings in step with this parent. The
 * static tables tell mapBindings where each include sits. The private constructor casts the
 * resulting array into the superclass fields, registers every child and requests the first bind. A
 * change in a child reaches onFieldChange, which sets that child's bit in mDirtyFlags.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to all
 * seven children, and mDirtyFlags is read and written under the object's monitor.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public class FragmentPackageInternetAndTelevisionBindingImpl extends FragmentPackageInternetAndTelevisionBinding {

    /**
     * For each container slot, records which layouts it includes and which slot each include's
     * binding lands in.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: the scroll view at 0, the containers at 1 to 7, and their includes at 8
        // to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Container 1 holds one include whose binding goes to slot 8. The pattern repeats, with
        // container n filling slot n + 7, up to container 7 and slot 14.
        sIncludes.setIncludes(1, 
            new String[] {"layout_datapackage_content"},
            new int[] {8},
            new int[] {R.layout.layout_datapackage_content});
        sIncludes.setIncludes(2, 
            new String[] {"layout_datapackage_content"},
            new int[] {9},
            new int[] {R.layout.layout_datapackage_content});
        sIncludes.setIncludes(3, 
            new String[] {"layout_datapackage_content"},
            new int[] {10},
            new int[] {R.layout.layout_datapackage_content});
        sIncludes.setIncludes(4, 
            new String[] {"layout_datapackage_content"},
            new int[] {11},
            new int[] {R.layout.layout_datapackage_content});
        sIncludes.setIncludes(5, 
            new String[] {"layout_datapackage_content"},
            new int[] {12},
            new int[] {R.layout.layout_datapackage_content});
        sIncludes.setIncludes(6, 
            new String[] {"layout_datapackage_content"},
            new int[] {13},
            new int[] {R.layout.layout_datapackage_content});
        sIncludes.setIncludes(7, 
            new String[] {"layout_datapackage_content"},
            new int[] {14},
            new int[] {R.layout.layout_datapackage_content});
        // No extra views are mapped by id, so mapBindings relies on the tags and the include table
        // alone.
        sViewsWithIds = null;
    }

    public FragmentPackageInternetAndTelevisionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 15-element array by slot index,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPackageInternetAndTelevisionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, one per include, matching ids 0 to 6 in
        // onFieldChange. The array is read in the superclass parameter order, not by slot. For
        // example, clHomeInternet comes from slot 4, whose include fills slot 11, and slot 11 is
        // passed as ltHomeInternet.
        super(bindingComponent, root, 7
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[8]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[11]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[9]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[10]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[12]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[13]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views, so they carry no binding tag
        // afterwards.
        this.clHomeCombo.setTag(null);
        this.clHomeInternet.setTag(null);
        this.clHomeMobi.setTag(null);
        this.clHomeTV.setTag(null);
        this.clMyTV.setTag(null);
        this.clMyTVNet.setTag(null);
        this.clStableWired.setTag(null);
        // Registers each include as a child, so its bindings are executed through this parent.
        setContainedBinding(this.ltHomeCombo);
        setContainedBinding(this.ltHomeInternet);
        setContainedBinding(this.ltHomeMobi);
        setContainedBinding(this.ltHomeTV);
        setContainedBinding(this.ltMyTV);
        setContainedBinding(this.ltMyTVNet);
        setContainedBinding(this.ltStableWired);
        this.scrollView.setTag(null);
        // Stores this binding as the root's tag; invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only flag 7 (0x80), which names no child but makes mDirtyFlags non-zero. It then
     * invalidates every child and schedules a rebind. Assigning rather than OR-ing drops any child
     * bits, which changes nothing because every child is invalidated here anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        ltHomeCombo.invalidateAll();
        ltHomeMobi.invalidateAll();
        ltHomeTV.invalidateAll();
        ltHomeInternet.invalidateAll();
        ltMyTV.invalidateAll();
        ltMyTVNet.invalidateAll();
        ltStableWired.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true on the first dirty bit here or the first child that reports pending work; the
     * scan stops at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ltHomeCombo.hasPendingBindings()) {
            return true;
        }
        if (ltHomeMobi.hasPendingBindings()) {
            return true;
        }
        if (ltHomeTV.hasPendingBindings()) {
            return true;
        }
        if (ltHomeInternet.hasPendingBindings()) {
            return true;
        }
        if (ltMyTV.hasPendingBindings()) {
            return true;
        }
        if (ltMyTVNet.hasPendingBindings()) {
            return true;
        }
        if (ltStableWired.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner down, so each child observes lifecycle-aware data under this parent's
     * owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ltHomeCombo.setLifecycleOwner(lifecycleOwner);
        ltHomeMobi.setLifecycleOwner(lifecycleOwner);
        ltHomeTV.setLifecycleOwner(lifecycleOwner);
        ltHomeInternet.setLifecycleOwner(lifecycleOwner);
        ltMyTV.setLifecycleOwner(lifecycleOwner);
        ltMyTVNet.setLifecycleOwner(lifecycleOwner);
        ltStableWired.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the id a child was registered under, not its position in the constructor.
     * For example, id 5 is ltHomeCombo and sets 0x20. Ids outside 0 to 6 return false, so no
     * rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLtHomeTV((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
            case 1 :
                return onChangeLtHomeMobi((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
            case 2 :
                return onChangeLtMyTVNet((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
            case 3 :
                return onChangeLtHomeInternet((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
            case 4 :
                return onChangeLtStableWired((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
            case 5 :
                return onChangeLtHomeCombo((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
            case 6 :
                return onChangeLtMyTV((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole included binding
    private boolean onChangeLtHomeTV(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtHomeTV, int fieldId) {
        // Any other field id is ignored and returns false, so only a whole-binding change marks
        // this include dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLtHomeMobi(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtHomeMobi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLtMyTVNet(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtMyTvNet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLtHomeInternet(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtHomeInternet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLtStableWired(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtStableWired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLtHomeCombo(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtHomeCombo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLtMyTV(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtMyTv, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all dirty bits first, under the monitor, so a change reported while the children run
     * sets fresh bits instead of being wiped. This layout has no expressions of its own: the bits
     * only decide that a pass happens, and every child is executed whichever bit was set.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(ltHomeCombo);
        executeBindingsOn(ltHomeMobi);
        executeBindingsOn(ltHomeTV);
        executeBindingsOn(ltHomeInternet);
        executeBindingsOn(ltMyTV);
        executeBindingsOn(ltMyTVNet);
        executeBindingsOn(ltStableWired);
    }

    /**
     * Stores nothing and reports true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ltHomeTV
        flag 1 (0x2L): ltHomeMobi
        flag 2 (0x4L): ltMyTVNet
        flag 3 (0x8L): ltHomeInternet
        flag 4 (0x10L): ltStableWired
        flag 5 (0x20L): ltHomeCombo
        flag 6 (0x40L): ltMyTV
        flag 7 (0x80L): null
    flag mapping end*/
}
