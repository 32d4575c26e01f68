/*
 * Gives typed access to the fragment_service_detail_for_you layout, whose root is a LinearLayout
 * with five required views found by id. Callers reach an instance only through bind, either
 * directly on an inflated view or through one of the inflate overloads that inflate the layout
 * first. bind fills every field or throws, so a returned instance never holds a null view.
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

public final class FragmentServiceDetailForYouBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it, and the five fields below
     * are views found within it.
     */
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

    private FragmentServiceDetailForYouBinding(@NonNull LinearLayout rootView,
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
    public static FragmentServiceDetailForYouBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a container: null parent and no attaching.
        return FragmentServiceDetailForYouBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceDetailForYouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false; a non-null parent only lets the inflater build layout
        // params for the root, while attachToParent decides the addView below.
        View root = inflater.inflate(R.layout.fragment_service_detail_for_you, parent, false);
        if (attachToParent) {
            // Needs parent to be non-null when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return FragmentServiceDetailForYouBinding.bind(root);
    }

    @NonNull
    public static FragmentServiceDetailForYouBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out of this labeled block and skips the rest, leaving id
        // set to that view's id for the error below.
        missingId: {
            id = R.id.allRefressLayout;
            // findViewById also matches rootView itself if it carries this id, not only its
            // descendants.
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

            // Only reached when no lookup returned null; casting to LinearLayout throws
            // ClassCastException for a layout with a different root type.
            return new FragmentServiceDetailForYouBinding((LinearLayout) rootView, allRefressLayout,
                    appBarLayout, cardViewService, recyclerView, tvTaoDonHang);
        }
        // For example, if tvTaoDonHang is absent, id holds R.id.tvTaoDonHang and the message ends
        // with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
