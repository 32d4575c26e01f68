/*
 * Binds the fragment_service_detail_family layout to typed fields. The inflate methods inflate the
 * layout and pass its root to bind, which finds five child views by id and stores them, with the
 * root, through the private constructor. bind either returns an instance with every field set or
 * throws, naming the first view it could not find.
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

public final class FragmentServiceDetailFamilyBinding implements ViewBinding {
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

    private FragmentServiceDetailFamilyBinding(@NonNull LinearLayout rootView,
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
    public static FragmentServiceDetailFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentServiceDetailFamilyBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceDetailFamilyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, so a given parent
        // only supplies layout params; the view is added to it just below.
        View root = inflater.inflate(R.layout.fragment_service_detail_family, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws NullPointerException.
            parent.addView(root);
        }
        return FragmentServiceDetailFamilyBinding.bind(root);
    }

    @NonNull
    public static FragmentServiceDetailFamilyBinding bind(@NonNull View rootView) {
        // Keeps the id of the latest lookup, so after a break it identifies the view that is
        // missing.
        int id;
        // Each failed lookup breaks out of this block at once, so only the first missing view, in
        // the order listed, is reported.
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

            // Reached only when all five views exist; the cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            return new FragmentServiceDetailFamilyBinding((LinearLayout) rootView, allRefressLayout,
                    appBarLayout, cardViewService, recyclerView, tvTaoDonHang);
        }
        // Converts the numeric id to its resource name; a missing recyclerView, for instance,
        // gives a name ending in id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
