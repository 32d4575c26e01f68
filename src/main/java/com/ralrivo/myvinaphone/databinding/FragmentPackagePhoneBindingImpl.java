/*
 * Concrete binding for the phone package screen: it locates the scroll view, three containers,
 * their three included data-package bindings and the clContent column, then keeps the three child
 * bindings in step. The static tables feed mapBindings, and the constructor unpacks its array,
 * registers the children and requests the first bind. Each child change sets one bit in
 * mDirtyFlags through onFieldChange, while the lifecycle and rebind methods forward to all three
 * children.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public class FragmentPackagePhoneBindingImpl extends FragmentPackagePhoneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the scroll view at 0, containers 1 to 3, their includes at 4 to 6, and
        // clContent at 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Container 1 includes one layout_datapackage_content whose binding lands in slot 4;
        // containers 2 and 3 map to slots 5 and 6.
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
        // clContent is located by its id rather than by an include, and is placed in slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 7);
    }

    public FragmentPackagePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPackagePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one per include, matching ids 0 to 2 in onFieldChange. Slots follow the
        // containers: clVarious is slot 1, so its include in slot 4 becomes ltVarious. Likewise
        // clData at 2 and clRoaming at 3 give ltData at 5 and ltRoaming at 6.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[5]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[6]
            , (com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // clContent gets no setTag(null) call; it is reached through sViewsWithIds.
        this.clData.setTag(null);
        this.clRoaming.setTag(null);
        this.clVarious.setTag(null);
        setContainedBinding(this.ltData);
        setContainedBinding(this.ltRoaming);
        setContainedBinding(this.ltVarious);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Schedules the first bind once every child is registered.
        invalidateAll();
    }

    /**
     * Flag 3 (0x8) maps to no child; setting it marks this binding dirty, while each child is
     * invalidated on its own.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        ltVarious.invalidateAll();
        ltData.invalidateAll();
        ltRoaming.invalidateAll();
        requestRebind();
    }

    /**
     * True on the first dirty bit here or the first child with pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ltVarious.hasPendingBindings()) {
            return true;
        }
        if (ltData.hasPendingBindings()) {
            return true;
        }
        if (ltRoaming.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same lifecycle owner as this parent.
        super.setLifecycleOwner(lifecycleOwner);
        ltVarious.setLifecycleOwner(lifecycleOwner);
        ltData.setLifecycleOwner(lifecycleOwner);
        ltRoaming.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Id 0 is ltVarious (0x1), 1 is ltRoaming (0x2) and 2 is ltData (0x4); any other id returns
     * false and triggers nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLtVarious((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
            case 1 :
                return onChangeLtRoaming((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
            case 2 :
                return onChangeLtData((com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole included binding
    private boolean onChangeLtVarious(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtVarious, int fieldId) {
        // Other field ids are ignored; only a whole-binding change sets this include's bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLtRoaming(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtRoaming, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLtData(com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBinding LtData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clearing before the children run means a change reported during the pass sets new bits
     * instead of being erased. With no expressions here, the children run whichever bit was set.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(ltVarious);
        executeBindingsOn(ltData);
        executeBindingsOn(ltRoaming);
    }

    /**
     * Accepts every id without storing a value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ltVarious
        flag 1 (0x2L): ltRoaming
        flag 2 (0x4L): ltData
        flag 3 (0x8L): null
    flag mapping end*/
}
