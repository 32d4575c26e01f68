/*
 * Concrete binding for layout_homebundle_homemytv_unregister that captures twenty-two id-bearing
 * views plus the root and hands them to the base class; it has no variables or observed fields.
 * sViewsWithIds gives each id a slot, and mapBindings fills an array of 23 slots by walking the
 * inflated hierarchy. The private constructor then casts each slot to its widget type, in the
 * order the super call expects. Afterwards the root is retagged, and invalidateAll sets the lone
 * dirty bit and asks for a rebind. executeBindings answers that request only by clearing the bit.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public class LayoutHomebundleHomemytvUnregisterBindingImpl extends LayoutHomebundleHomemytvUnregisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its array slot, and slots start at 1 because slot 0 is
        // the root. Adding a view needs a new entry here, a larger count in mapBindings and a
        // matching argument in the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnGetOTP, 1);
        sViewsWithIds.put(R.id.btnSubmit, 2);
        sViewsWithIds.put(R.id.btnTraCuu, 3);
        sViewsWithIds.put(R.id.etInvoice, 4);
        sViewsWithIds.put(R.id.etNhapTinh, 5);
        sViewsWithIds.put(R.id.etOTP, 6);
        sViewsWithIds.put(R.id.gridViewAccount, 7);
        sViewsWithIds.put(R.id.ivQrCode, 8);
        sViewsWithIds.put(R.id.lnConfirm, 9);
        sViewsWithIds.put(R.id.lnDangKyMyTV, 10);
        sViewsWithIds.put(R.id.rlChonTaiKhoan, 11);
        sViewsWithIds.put(R.id.rlMail, 12);
        sViewsWithIds.put(R.id.rlSoDt, 13);
        sViewsWithIds.put(R.id.rlXacNhan, 14);
        sViewsWithIds.put(R.id.spinner1, 15);
        sViewsWithIds.put(R.id.titleMytv, 16);
        sViewsWithIds.put(R.id.tvChonTaiKhoan, 17);
        sViewsWithIds.put(R.id.tvDangKy, 18);
        sViewsWithIds.put(R.id.tvDangKy1, 19);
        sViewsWithIds.put(R.id.tvXacNhan, 20);
        sViewsWithIds.put(R.id.viewLine, 21);
        sViewsWithIds.put(R.id.viewLine2, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutHomebundleHomemytvUnregisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one root slot plus the 22 mapped ids; the count must be at least the highest slot
        // plus one, here 22 + 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LayoutHomebundleHomemytvUnregisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so slot numbers and casts must line up with the base
        // constructor. For example, etOTP is put in slot 6 above and arrives here as bindings[6],
        // cast to EditText. A view whose real type differs from its cast throws
        // ClassCastException, and an id absent from the layout leaves its slot null.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (com.ralrivo.myvinaphone.activities.widgets.CustomGridView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            );
        // Slot 0 is the root; its data-binding tag is cleared and this binding is stored as the
        // root tag, so lookups from the view return this instance.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because nothing is bound; it stays set until
                // executeBindings clears it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
