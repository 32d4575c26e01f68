/*
 * Fills the family-package binding by mapping twelve slots, with the root LinearLayout at 0 and
 * the eleven id-bearing views at 1 to 11. No includes and no observed fields exist, so a single
 * bit, 0x1, tracks a pending rebind. executeBindings does nothing but clear it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public class LayoutHomebundleHomefamilyRegisteredBindingImpl extends LayoutHomebundleHomefamilyRegisteredBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its slot in the array that the private constructor reads, so an
        // entry and its cast index must stay equal.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnDoiGoi, 1);
        sViewsWithIds.put(R.id.btnHuyGoi, 2);
        sViewsWithIds.put(R.id.btnManageAccount, 3);
        sViewsWithIds.put(R.id.btnMuaData, 4);
        sViewsWithIds.put(R.id.btnRoiNhom, 5);
        sViewsWithIds.put(R.id.btnThemData, 6);
        sViewsWithIds.put(R.id.chartPercent, 7);
        sViewsWithIds.put(R.id.clContent, 8);
        sViewsWithIds.put(R.id.tvAccount, 9);
        sViewsWithIds.put(R.id.tvPackageName, 10);
        sViewsWithIds.put(R.id.tvPeriod, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutHomebundleHomefamilyRegisteredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutHomebundleHomefamilyRegisteredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers above; the chart at slot 7 and the spinner at slot 9
        // rely on that mapping.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (com.github.mikephil.charting.charts.PieChart) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Keeps the LinearLayout root, which the base class does not expose, and clears its
        // mapping tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the one full-rebind bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this reset, hasPendingBindings reports false until the next call to
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
