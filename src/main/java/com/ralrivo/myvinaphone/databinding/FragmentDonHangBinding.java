/*
 * Holds typed references to the views of the fragment_don_hang layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and pass the root to bind. bind looks
 * up each of the seven required children by id and builds the object only when all of them are
 * found. The references are final and set once, so an instance always reflects the one view tree
 * it was bound to.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

/**
 * Manages access to the views of the layout.
 */
public final class FragmentDonHangBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is private and read through getRoot, which narrows ViewBinding's
     * return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CardView cardViewService;

    @NonNull
    public final FrameLayout flNews;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlListDonHang;

    @NonNull
    public final Spinner spnTinhThanh;

    @NonNull
    public final TextView tvTinhThanh;

    private FragmentDonHangBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
            @NonNull FrameLayout flNews, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlListDonHang, @NonNull Spinner spnTinhThanh,
            @NonNull TextView tvTinhThanh) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.cardViewService = cardViewService;
        this.flNews = flNews;
        this.recyclerView = recyclerView;
        this.rlListDonHang = rlListDonHang;
        this.spnTinhThanh = spnTinhThanh;
        this.tvTinhThanh = tvTinhThanh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDonHangBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDonHangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it. Attaching is
        // done by hand below so that inflate returns the root itself, not the parent.
        View root = inflater.inflate(R.layout.fragment_don_hang, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDonHangBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the id that
        // failed. That skips the return and reaches the throw.
        missingId: {
            id = R.id.appBarLayout;
            // findViewById searches the root and all its descendants, so a view nested inside
            // another bound container is still found.
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cardViewService;
            CardView cardViewService = rootView.findViewById(id);
            if (cardViewService == null) {
                break missingId;
            }

            id = R.id.flNews;
            FrameLayout flNews = rootView.findViewById(id);
            if (flNews == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlListDonHang;
            RelativeLayout rlListDonHang = rootView.findViewById(id);
            if (rlListDonHang == null) {
                break missingId;
            }

            id = R.id.spnTinhThanh;
            Spinner spnTinhThanh = rootView.findViewById(id);
            if (spnTinhThanh == null) {
                break missingId;
            }

            id = R.id.tvTinhThanh;
            TextView tvTinhThanh = rootView.findViewById(id);
            if (tvTinhThanh == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException here.
            return new FragmentDonHangBinding((RelativeLayout) rootView, appBarLayout,
                    cardViewService, flNews, recyclerView, rlListDonHang, spnTinhThanh,
                    tvTinhThanh);
        }
        // Turns the numeric id into its full resource name for the message. For example, if only
        // spnTinhThanh is absent, the first six checks pass and the message names the spnTinhThanh
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
