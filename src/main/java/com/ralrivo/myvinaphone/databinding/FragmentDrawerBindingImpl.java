/*
 * Concrete data-binding object for the fragment_drawer layout, which has no variables of its own
 * and one included layout, menu_drawer. The constructor maps the view tree into an array, stores
 * the views, registers the included binding and marks everything dirty. A bitmask of dirty flags,
 * guarded by the object's lock, records pending work. Invalidation or a change in the included
 * binding sets bits, and executeBindings clears them and runs the included binding's pending work.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralrivo.myvinaphone.R;

public class FragmentDrawerBindingImpl extends FragmentDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots: 0 is the root, 1 the card holding the include, 2 the
        // menu_drawer binding, 3 the title text and 4 the close icon. The include sits in slot 1
        // and its binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[] {"menu_drawer"}
            , new int[] {2}
            , new int[] {R.layout.menu_drawer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDrawerTitle, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    /**
     * Bit 0x1 marks a change reported by menuDrawer and 0x2 a full invalidation. All bits start
     * set.
     */
    private long mDirtyFlags = -1L;

    public FragmentDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0, which onFieldChange maps to
        // menuDrawer.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (com.ralrivo.myvinaphone.databinding.MenuDrawerBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used while mapping this view into the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers menuDrawer as a child so its changes reach onFieldChange.
        setContainedBinding(this.menuDrawer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so the initial all-ones value becomes just the
                // full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        menuDrawer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuDrawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored and no dirty flag
        // changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        menuDrawer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding registered in the constructor.
                return onChangeMenuDrawer((com.ralrivo.myvinaphone.databinding.MenuDrawerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuDrawer(MenuDrawerBinding ViewModel, int fieldId) {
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
            // Flags are cleared under the lock before the included binding runs, so a change
            // reported during that run marks new work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(menuDrawer);
    }
}
