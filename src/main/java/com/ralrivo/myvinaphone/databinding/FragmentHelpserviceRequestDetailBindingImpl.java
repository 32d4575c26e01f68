/*
 * Concrete binding for the fragment_helpservice_request_detail layout. It collects the root and
 * the 19 id-bearing views into one array and hands the views to the abstract parent's constructor.
 * The layout has no variables or expressions, so the rebind machinery reduces to one dirty-flag
 * long: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public class FragmentHelpserviceRequestDetailBindingImpl extends FragmentHelpserviceRequestDetailBinding {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the mapped views fill slots 1 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.clSelectProvince, 3);
        sViewsWithIds.put(R.id.tvSelectProvinceTilte, 4);
        sViewsWithIds.put(R.id.spinner, 5);
        sViewsWithIds.put(R.id.clUnlockPhoneRequest, 6);
        sViewsWithIds.put(R.id.tvUnlockPhoneRequestTitle, 7);
        sViewsWithIds.put(R.id.etUnlockPhoneRequest, 8);
        sViewsWithIds.put(R.id.clPhoneContact, 9);
        sViewsWithIds.put(R.id.tvPhoneContactTitle, 10);
        sViewsWithIds.put(R.id.etPhoneContact, 11);
        sViewsWithIds.put(R.id.clSelectRequest, 12);
        sViewsWithIds.put(R.id.tvSelectRequestTitle, 13);
        sViewsWithIds.put(R.id.clForPhone, 14);
        sViewsWithIds.put(R.id.gridViewDiDong, 15);
        sViewsWithIds.put(R.id.clForServices, 16);
        sViewsWithIds.put(R.id.gridViewMyTv, 17);
        sViewsWithIds.put(R.id.etDescription, 18);
        sViewsWithIds.put(R.id.btnSend, 19);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentHelpserviceRequestDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: the root at index 0 plus the 19 mapped views. mapBindings puts
        // each view into the slot its id maps to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentHelpserviceRequestDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its own parameter order, so indexes are picked out of
        // sequence; btnSend, mapped to 19, is passed first, and ivClose, mapped to 1, comes
        // thirteenth. A local field count of 0 means no observables are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.GridView) bindings[15]
            , (android.widget.GridView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // hasPendingBindings and executeBindings also lock on this instance, so the flag is set
        // under the same lock. Only bit 0x1 is used because there is nothing finer to track.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means a rebind was requested and executeBindings has not cleared it
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; nothing is stored and true comes back for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so executing bindings only clears the pending
        // state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
