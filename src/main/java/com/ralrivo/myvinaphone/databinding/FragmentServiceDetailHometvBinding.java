/*
 * Holds typed references into the fragment_service_detail_hometv layout: a LinearLayout root plus
 * five views located by id. Instances come only from bind, called directly or through inflate, and
 * bind throws rather than return an instance with a missing view, so every public field is
 * non-null once construction completes.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentServiceDetailHometvBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TwinklingRefreshLayout allRefressLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CardView cardViewService;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTaoDonHang;

    /**
     * Private; its only caller is bind, after each argument has been checked for null.
     */
    private FragmentServiceDetailHometvBinding(@NonNull LinearLayout rootView,
            @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull AppBarLayout appBarLayout,
            @NonNull CardView cardViewService, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvTaoDonHang) {
        this.rootView = rootView;
        this.allRefressLayout = allRefressLayout;
        this.appBarLayout = appBarLayout;
        this.cardViewService = cardViewService;
        this.recyclerView = recyclerView;
        this.tvTaoDonHang = tvTaoDonHang;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceDetailHometvBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root keeps no container
        // layout params.
        return FragmentServiceDetailHometvBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceDetailHometvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attaching is requested, so the parent acts only as the
        // source of layout params.
        View root = inflater.inflate(R.layout.fragment_service_detail_hometv, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return FragmentServiceDetailHometvBinding.bind(root);
    }

    @NonNull
    public static FragmentServiceDetailHometvBinding bind(@NonNull View rootView) {
        int id;
        // Labeled so any failed lookup can jump past the constructor call to the error path; id
        // then still holds the failing view's id.
        missingId: {
            id = R.id.allRefressLayout;
            TwinklingRefreshLayout allRefressLayout = rootView.findViewById(id);
            if (allRefressLayout == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cardViewService;
            CardView cardViewService = rootView.findViewById(id);
            if (cardViewService == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvTaoDonHang;
            TextView tvTaoDonHang = rootView.findViewById(id);
            if (tvTaoDonHang == null) {
                break missingId;
            }

            // Casting throws ClassCastException when the layout's root is not a LinearLayout, even
            // after all lookups have passed.
            return new FragmentServiceDetailHometvBinding((LinearLayout) rootView, allRefressLayout,
                    appBarLayout, cardViewService, recyclerView, tvTaoDonHang);
        }
        // A layout without cardViewService, for example, produces a message ending in
        // id/cardViewService; only the first missing view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
