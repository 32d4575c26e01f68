/*
 * Holds typed references to the 31 required child views of the fragment_family_package layout,
 * whose root is a FrameLayout. Among them are seven buttons, a pie chart, a seek bar, a spinner
 * and two RecyclerViews. Both inflate overloads inflate that layout and hand the root to bind,
 * which looks each child up by id in a fixed order and builds the object only when every lookup
 * succeeds. Because every reference is final and checked up front, code holding an instance can
 * use any field without a null check. The object still reflects only the tree it was bound to, so
 * another tree needs a new inflate or bind.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.ralrivo.myvinaphone.R;

/**
 * Manages access to the views of the layout.
 */
public final class FragmentFamilyPackageBinding implements ViewBinding {
    /**
     * Root of the layout. It is private and read through getRoot, which narrows ViewBinding's
     * return type to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Field names follow the view ids. Ids written with underscores, such as chart_percent or
     * sub_block_sharing, become camel-case fields, so renaming an id in the layout renames the
     * field and breaks callers.
     */
    @NonNull
    public final Button addMoreData;

    @NonNull
    public final Button btnAddMember;

    @NonNull
    public final Button btnDangKyMoi;

    @NonNull
    public final Button btnDoiGoi;

    @NonNull
    public final Button btnHuyGoi;

    @NonNull
    public final Button btnRoiNhom;

    @NonNull
    public final Button btnThemData;

    @NonNull
    public final CardView cardViewFamily;

    /**
     * Chart view from the MPAndroidChart library. The view with id chart_percent must be a
     * PieChart or a subclass for bind to accept it.
     */
    @NonNull
    public final PieChart chartPercent;

    @NonNull
    public final ImageView ivMarkMaster;

    @NonNull
    public final ImageView ivNoAccount;

    @NonNull
    public final ImageView ivUser;

    @NonNull
    public final LinearLayout layoutNoAccount;

    @NonNull
    public final LinearLayout lnButtonHandlerFamily;

    @NonNull
    public final LinearLayout lnChangeGoiCuoc;

    @NonNull
    public final LinearLayout lnChangeMember;

    /**
     * Looked up by id manage_account_frag.
     */
    @NonNull
    public final LinearLayout manageAccountFrag;

    @NonNull
    public final TextView phonePackage;

    @NonNull
    public final TextView phoneSumDataAccount;

    /**
     * A separate list from recyclerViewThueBao, each bound by its own id.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewThueBao;

    @NonNull
    public final RelativeLayout relativeNodata;

    @NonNull
    public final RelativeLayout rlFamilyChart;

    @NonNull
    public final RelativeLayout rlHandle;

    @NonNull
    public final RelativeLayout rlInfo;

    /**
     * Typed as AppCompatSeekBar, so the view with this id must be that class or a subclass.
     */
    @NonNull
    public final AppCompatSeekBar seekBarMaster;

    @NonNull
    public final LinearLayout subBlockSharing;

    /**
     * Typed as AppCompatSpinner even though its name starts with tv. Code treating it as a
     * TextView will not compile.
     */
    @NonNull
    public final AppCompatSpinner tvAccount;

    @NonNull
    public final TextView tvDataOverView;

    @NonNull
    public final TextView tvMasterAccount;

    @NonNull
    public final TextView tvThongBao;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument for null.
     */
    private FragmentFamilyPackageBinding(@NonNull FrameLayout rootView, @NonNull Button addMoreData,
            @NonNull Button btnAddMember, @NonNull Button btnDangKyMoi, @NonNull Button btnDoiGoi,
            @NonNull Button btnHuyGoi, @NonNull Button btnRoiNhom, @NonNull Button btnThemData,
            @NonNull CardView cardViewFamily, @NonNull PieChart chartPercent,
            @NonNull ImageView ivMarkMaster, @NonNull ImageView ivNoAccount,
            @NonNull ImageView ivUser, @NonNull LinearLayout layoutNoAccount,
            @NonNull LinearLayout lnButtonHandlerFamily, @NonNull LinearLayout lnChangeGoiCuoc,
            @NonNull LinearLayout lnChangeMember, @NonNull LinearLayout manageAccountFrag,
            @NonNull TextView phonePackage, @NonNull TextView phoneSumDataAccount,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewThueBao,
            @NonNull RelativeLayout relativeNodata, @NonNull RelativeLayout rlFamilyChart,
            @NonNull RelativeLayout rlHandle, @NonNull RelativeLayout rlInfo,
            @NonNull AppCompatSeekBar seekBarMaster, @NonNull LinearLayout subBlockSharing,
            @NonNull AppCompatSpinner tvAccount, @NonNull TextView tvDataOverView,
            @NonNull TextView tvMasterAccount, @NonNull TextView tvThongBao) {
        this.rootView = rootView;
        this.addMoreData = addMoreData;
        this.btnAddMember = btnAddMember;
        this.btnDangKyMoi = btnDangKyMoi;
        this.btnDoiGoi = btnDoiGoi;
        this.btnHuyGoi = btnHuyGoi;
        this.btnRoiNhom = btnRoiNhom;
        this.btnThemData = btnThemData;
        this.cardViewFamily = cardViewFamily;
        this.chartPercent = chartPercent;
        this.ivMarkMaster = ivMarkMaster;
        this.ivNoAccount = ivNoAccount;
        this.ivUser = ivUser;
        this.layoutNoAccount = layoutNoAccount;
        this.lnButtonHandlerFamily = lnButtonHandlerFamily;
        this.lnChangeGoiCuoc = lnChangeGoiCuoc;
        this.lnChangeMember = lnChangeMember;
        this.manageAccountFrag = manageAccountFrag;
        this.phonePackage = phonePackage;
        this.phoneSumDataAccount = phoneSumDataAccount;
        this.recyclerView = recyclerView;
        this.recyclerViewThueBao = recyclerViewThueBao;
        this.relativeNodata = relativeNodata;
        this.rlFamilyChart = rlFamilyChart;
        this.rlHandle = rlHandle;
        this.rlInfo = rlInfo;
        this.seekBarMaster = seekBarMaster;
        this.subBlockSharing = subBlockSharing;
        this.tvAccount = tvAccount;
        this.tvDataOverView = tvDataOverView;
        this.tvMasterAccount = tvMasterAccount;
        this.tvThongBao = tvThongBao;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFamilyPackageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is left unattached and receives no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFamilyPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching by hand below keeps the return
        // value the root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_family_package, parent, false);
        // The parent must be non-null whenever attachToParent is true, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFamilyPackageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Lookups run in the order below, and the first null leaves this block with id set to that
        // view's id. For example, if only tvThongBao is absent, all thirty earlier lookups succeed
        // and the message names tvThongBao's id.
        missingId: {
            id = R.id.addMoreData;
            // If the view with this id is of another class, this assignment throws
            // ClassCastException instead of the missing-view error. The same holds for every
            // lookup below.
            Button addMoreData = rootView.findViewById(id);
            if (addMoreData == null) {
                break missingId;
            }

            id = R.id.btnAddMember;
            Button btnAddMember = rootView.findViewById(id);
            if (btnAddMember == null) {
                break missingId;
            }

            id = R.id.btnDangKyMoi;
            Button btnDangKyMoi = rootView.findViewById(id);
            if (btnDangKyMoi == null) {
                break missingId;
            }

            id = R.id.btnDoiGoi;
            Button btnDoiGoi = rootView.findViewById(id);
            if (btnDoiGoi == null) {
                break missingId;
            }

            id = R.id.btnHuyGoi;
            Button btnHuyGoi = rootView.findViewById(id);
            if (btnHuyGoi == null) {
                break missingId;
            }

            id = R.id.btnRoiNhom;
            Button btnRoiNhom = rootView.findViewById(id);
            if (btnRoiNhom == null) {
                break missingId;
            }

            id = R.id.btnThemData;
            Button btnThemData = rootView.findViewById(id);
            if (btnThemData == null) {
                break missingId;
            }

            id = R.id.cardViewFamily;
            CardView cardViewFamily = rootView.findViewById(id);
            if (cardViewFamily == null) {
                break missingId;
            }

            // The layout id is chart_percent while the field is chartPercent.
            id = R.id.chart_percent;
            PieChart chartPercent = rootView.findViewById(id);
            if (chartPercent == null) {
                break missingId;
            }

            id = R.id.ivMarkMaster;
            ImageView ivMarkMaster = rootView.findViewById(id);
            if (ivMarkMaster == null) {
                break missingId;
            }

            id = R.id.ivNoAccount;
            ImageView ivNoAccount = rootView.findViewById(id);
            if (ivNoAccount == null) {
                break missingId;
            }

            id = R.id.ivUser;
            ImageView ivUser = rootView.findViewById(id);
            if (ivUser == null) {
                break missingId;
            }

            // The layout id layout_no_account maps to field layoutNoAccount.
            id = R.id.layout_no_account;
            LinearLayout layoutNoAccount = rootView.findViewById(id);
            if (layoutNoAccount == null) {
                break missingId;
            }

            id = R.id.lnButtonHandlerFamily;
            LinearLayout lnButtonHandlerFamily = rootView.findViewById(id);
            if (lnButtonHandlerFamily == null) {
                break missingId;
            }

            id = R.id.lnChangeGoiCuoc;
            LinearLayout lnChangeGoiCuoc = rootView.findViewById(id);
            if (lnChangeGoiCuoc == null) {
                break missingId;
            }

            id = R.id.lnChangeMember;
            LinearLayout lnChangeMember = rootView.findViewById(id);
            if (lnChangeMember == null) {
                break missingId;
            }

            id = R.id.manage_account_frag;
            LinearLayout manageAccountFrag = rootView.findViewById(id);
            if (manageAccountFrag == null) {
                break missingId;
            }

            // The layout id phone_package maps to field phonePackage.
            id = R.id.phone_package;
            TextView phonePackage = rootView.findViewById(id);
            if (phonePackage == null) {
                break missingId;
            }

            id = R.id.phoneSumDataAccount;
            TextView phoneSumDataAccount = rootView.findViewById(id);
            if (phoneSumDataAccount == null) {
                break missingId;
            }

            // Matches the id recyclerView only; recyclerViewThueBao is checked separately next.
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerViewThueBao;
            RecyclerView recyclerViewThueBao = rootView.findViewById(id);
            if (recyclerViewThueBao == null) {
                break missingId;
            }

            // The layout id relative_nodata maps to field relativeNodata.
            id = R.id.relative_nodata;
            RelativeLayout relativeNodata = rootView.findViewById(id);
            if (relativeNodata == null) {
                break missingId;
            }

            id = R.id.rlFamilyChart;
            RelativeLayout rlFamilyChart = rootView.findViewById(id);
            if (rlFamilyChart == null) {
                break missingId;
            }

            id = R.id.rlHandle;
            RelativeLayout rlHandle = rootView.findViewById(id);
            if (rlHandle == null) {
                break missingId;
            }

            id = R.id.rlInfo;
            RelativeLayout rlInfo = rootView.findViewById(id);
            if (rlInfo == null) {
                break missingId;
            }

            id = R.id.seekBarMaster;
            AppCompatSeekBar seekBarMaster = rootView.findViewById(id);
            if (seekBarMaster == null) {
                break missingId;
            }

            // The layout id sub_block_sharing maps to field subBlockSharing.
            id = R.id.sub_block_sharing;
            LinearLayout subBlockSharing = rootView.findViewById(id);
            if (subBlockSharing == null) {
                break missingId;
            }

            id = R.id.tvAccount;
            // The view with id tvAccount must be an AppCompatSpinner or a subclass.
            AppCompatSpinner tvAccount = rootView.findViewById(id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tvDataOverView;
            TextView tvDataOverView = rootView.findViewById(id);
            if (tvDataOverView == null) {
                break missingId;
            }

            id = R.id.tvMasterAccount;
            TextView tvMasterAccount = rootView.findViewById(id);
            if (tvMasterAccount == null) {
                break missingId;
            }

            id = R.id.tvThongBao;
            TextView tvThongBao = rootView.findViewById(id);
            if (tvThongBao == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Seven of them are Buttons
            // and several share other types, so swapping two of the same type still compiles but
            // wires the wrong views.
            return new FragmentFamilyPackageBinding((FrameLayout) rootView, addMoreData, btnAddMember,
                    btnDangKyMoi, btnDoiGoi, btnHuyGoi, btnRoiNhom, btnThemData, cardViewFamily,
                    chartPercent, ivMarkMaster, ivNoAccount, ivUser, layoutNoAccount,
                    lnButtonHandlerFamily, lnChangeGoiCuoc, lnChangeMember, manageAccountFrag,
                    phonePackage, phoneSumDataAccount, recyclerView, recyclerViewThueBao,
                    relativeNodata, rlFamilyChart, rlHandle, rlInfo, seekBarMaster, subBlockSharing,
                    tvAccount, tvDataOverView, tvMasterAccount, tvThongBao);
        }
        // getResourceName throws Resources.NotFoundException if the id does not resolve in these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message carries the
        // resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
