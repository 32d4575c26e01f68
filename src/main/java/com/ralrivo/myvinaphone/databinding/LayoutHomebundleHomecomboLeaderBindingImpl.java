/*
 * Concrete binding for the leader layout. One tree walk fills a 21-slot array, the slots go to the
 * superclass fields, and a single dirty flag tracks whether a rebind is pending. The layout binds
 * no variables, so executeBindings only clears the flag and never touches the views. invalidateAll
 * sets the flag and requests a rebind, and hasPendingBindings reports the flag until
 * executeBindings runs.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutHomebundleHomecomboLeaderBindingImpl extends LayoutHomebundleHomecomboLeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to an array slot from 1 to 20. Slot 0 is kept for the root LinearLayout,
     * which is why mapBindings is given 21.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivAvaHomeBundle, 1);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.lnInfo, 2);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvHomeBundleName, 3);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.lnChucVu, 4);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.rlChuNhom, 5);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivStarCN, 6);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvChucVu, 7);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.rlThanhvien, 8);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.icMember, 9);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvSoThanhVien, 10);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.rlSoTien, 11);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.ivStarST, 12);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.tvSoTien, 13);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.RelBundleAccount, 14);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.viewChartLinearLayout, 15);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.recyclerview, 16);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.lnButton, 17);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btnMuaData, 18);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btnQLThanhVien, 19);
        sViewsWithIds.put(com.ralrivo.myvinaphone.R.id.btnNangCap, 20);
    }

    public LayoutHomebundleHomecomboLeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so no included layouts are expanded and only ids listed in
        // sViewsWithIds are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutHomebundleHomecomboLeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // RelBundleAccount comes first but sits in slot 14, and btnNangCap (slot 20) comes before
        // btnQLThanhVien (slot 19). The leading 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            );
        // clContent is the root in slot 0. Its tag is cleared after collection, and setRootTag
        // then records this binding on the root.
        this.clContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending, and one bit covers the whole
                // binding. The field starts with all bits set, and this call from the constructor
                // replaces that value with 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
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
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the whole binding
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
