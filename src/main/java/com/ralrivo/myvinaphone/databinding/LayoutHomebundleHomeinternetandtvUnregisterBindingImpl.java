/*
 * Resolves the views of the internet-and-TV layout from an already inflated tree and supplies the
 * bookkeeping the data-binding base class expects, with nothing to bind. A static table maps each
 * view id to a slot in an array. The public constructor has the base class walk the tree and fill
 * that array, then the private constructor casts each slot into the matching field of the parent
 * class. A dirty flag, guarded by synchronizing on the binding, records whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivo.myvinaphone.R;

public class LayoutHomebundleHomeinternetandtvUnregisterBindingImpl extends LayoutHomebundleHomeinternetandtvUnregisterBinding {

    /**
     * Left null because no included layouts are mapped, so mapBindings works from the id table
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the top view, so the
        // ids take slots 1 to 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lnDangKyFiber, 1);
        sViewsWithIds.put(R.id.tvDangKy, 2);
        sViewsWithIds.put(R.id.tvDangKy1, 3);
        sViewsWithIds.put(R.id.cardViewThanhToan, 4);
        sViewsWithIds.put(R.id.titleFiber, 5);
        sViewsWithIds.put(R.id.etNhapTinh, 6);
        sViewsWithIds.put(R.id.rlSoDt, 7);
        sViewsWithIds.put(R.id.etInvoice, 8);
        sViewsWithIds.put(R.id.ivQrCode, 9);
        sViewsWithIds.put(R.id.lnConfirm, 10);
        sViewsWithIds.put(R.id.rlChonTaiKhoan, 11);
        sViewsWithIds.put(R.id.tvChonTaiKhoan, 12);
        sViewsWithIds.put(R.id.viewLine, 13);
        sViewsWithIds.put(R.id.gridViewAccount, 14);
        sViewsWithIds.put(R.id.rlXacNhan, 15);
        sViewsWithIds.put(R.id.tvXacNhan, 16);
        sViewsWithIds.put(R.id.viewLine2, 17);
        sViewsWithIds.put(R.id.rlMail, 18);
        sViewsWithIds.put(R.id.spinner1, 19);
        sViewsWithIds.put(R.id.etOTP, 20);
        sViewsWithIds.put(R.id.btnGetOTP, 21);
        sViewsWithIds.put(R.id.btnSubmit, 22);
        sViewsWithIds.put(R.id.btnTraCuu, 23);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public LayoutHomebundleHomeinternetandtvUnregisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: 23 id slots plus slot 0 for the top view. mapBindings walks the
        // tree under root and stores each view at the slot its id maps to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LayoutHomebundleHomeinternetandtvUnregisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are watched. Each cast index must equal the slot given to
        // that view's id above; for example, btnGetOTP was mapped to 21, so bindings[21] is cast
        // to its Button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete) bindings[6]
            , (android.widget.EditText) bindings[20]
            , (com.ralrivo.myvinaphone.activities.widgets.CustomGridView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            );
        // Slot 0 holds the top view, a NestedScrollView. It is not in the id table, so it has no
        // public field and is kept only here.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag the library uses to recognise the layout's top view. setRootTag then
        // records this binding on root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pending-bindings pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since nothing here sets any other bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any id and value, since there are no variable
        // fields to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
