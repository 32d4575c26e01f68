/*
 * Implements the vinaphoneplus item binding by finding its thirteen id-bearing views in a single
 * pass and handing them to the parent constructor. sViewsWithIds maps each view id to a slot
 * number. mapBindings fills a fourteen-slot array in which slot 0 is the root view, and the
 * private constructor casts each slot to its field type. The layout declares no variables, so the
 * dirty-flag methods only set and clear a single flag and apply nothing to the views.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public class LayoutVinaphoneplusItemBindingImpl extends LayoutVinaphoneplusItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 13 because slot 0 holds the root. Changing a slot number here
        // requires changing the matching index cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivItem, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.clDescription, 3);
        sViewsWithIds.put(R.id.tvIntro, 4);
        sViewsWithIds.put(R.id.tvLoadmore, 5);
        sViewsWithIds.put(R.id.clTime, 6);
        sViewsWithIds.put(R.id.tvTimeTitle, 7);
        sViewsWithIds.put(R.id.ivTimeDot, 8);
        sViewsWithIds.put(R.id.tvTimeApply, 9);
        sViewsWithIds.put(R.id.clPlace, 10);
        sViewsWithIds.put(R.id.tvPlaceTitle, 11);
        sViewsWithIds.put(R.id.tvPlaceApply, 12);
        sViewsWithIds.put(R.id.btnConfirm, 13);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutVinaphoneplusItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 is the root plus the thirteen mapped views. sIncludes is null
        // because the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutVinaphoneplusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Each index matches
        // sViewsWithIds; for example, btnConfirm is slot 13 and ivItem is slot 1.
        super(bindingComponent, root, 0
            , (Button) bindings[13]
            , (View) bindings[3]
            , (View) bindings[10]
            , (View) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears any tag on the root ConstraintLayout, then setRootTag ties the root view to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists because there are no variables to track separately.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, executing the bindings just resets the flags, under the
            // same lock used for reading and writing them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
