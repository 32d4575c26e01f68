/*
 * Concrete binding for fragment_vin_sim_register that finds its views by id and hands them to the
 * abstract parent. The static sViewsWithIds table maps each view id to a slot in the array that
 * mapBindings fills, and slot 0 holds the root ConstraintLayout. The private constructor then
 * reads slots 1 to 34 and casts each one to the parent's field type. No variables or observed
 * fields are involved, so setVariable, onFieldChange and executeBindings touch no views and only
 * keep the dirty flag consistent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public class FragmentVinSimRegisterBindingImpl extends FragmentVinSimRegisterBinding {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots. Each slot must be distinct, below the 35 given to mapBindings,
     * and equal to the index the constructor reads; for example R.id.btnConfirm goes to slot 34,
     * which becomes the first view argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSkip, 4);
        sViewsWithIds.put(R.id.tvPhoneNumber, 5);
        sViewsWithIds.put(R.id.etPhoneNumber, 6);
        sViewsWithIds.put(R.id.tvFullName, 7);
        sViewsWithIds.put(R.id.etFullName, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.tvPhoneContact, 10);
        sViewsWithIds.put(R.id.etPhoneContact, 11);
        sViewsWithIds.put(R.id.tvBirthday, 12);
        sViewsWithIds.put(R.id.etBirthday, 13);
        sViewsWithIds.put(R.id.tvCredential, 14);
        sViewsWithIds.put(R.id.etCredential, 15);
        sViewsWithIds.put(R.id.tvDatePublish, 16);
        sViewsWithIds.put(R.id.etDatePublish, 17);
        sViewsWithIds.put(R.id.tvProvince, 18);
        sViewsWithIds.put(R.id.spinnerProvince, 19);
        sViewsWithIds.put(R.id.tvGender, 20);
        sViewsWithIds.put(R.id.spinnerGender, 21);
        sViewsWithIds.put(R.id.tvCredentialNumber, 22);
        sViewsWithIds.put(R.id.etCredentialNumber, 23);
        sViewsWithIds.put(R.id.tvPlacePublish, 24);
        sViewsWithIds.put(R.id.etPlacePublish, 25);
        sViewsWithIds.put(R.id.tvFrontCredential, 26);
        sViewsWithIds.put(R.id.ivFrontCredential, 27);
        sViewsWithIds.put(R.id.tvBackCredential, 28);
        sViewsWithIds.put(R.id.ivBackCredential, 29);
        sViewsWithIds.put(R.id.tvAvatarCredential, 30);
        sViewsWithIds.put(R.id.ivAvatar, 31);
        sViewsWithIds.put(R.id.tvReset, 32);
        sViewsWithIds.put(R.id.signature, 33);
        sViewsWithIds.put(R.id.btnConfirm, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with all bits set so that a binding is pending from creation; invalidateAll in the
     * constructor replaces this with 0x1, the only bit this class sets.
     */
    private long mDirtyFlags = -1L;

    public FragmentVinSimRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 35: the root at slot 0 plus 34 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentVinSimRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. Arguments follow the parent constructor's
        // order, not slot order, so slot 34 comes first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[34]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Spinner) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (com.github.gcacace.signaturepad.views.SignaturePad) bindings[33]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag on the root view before setRootTag records this binding on root, which
        // lets the library look the binding up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this object's lock, the same lock hasPendingBindings and
        // executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind was requested and executeBindings has not yet cleared
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, because this class has no variable fields
        // to store it in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, since the local field count is 0, so no change ever
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here, because no view takes its value from an
            // expression; afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

}
