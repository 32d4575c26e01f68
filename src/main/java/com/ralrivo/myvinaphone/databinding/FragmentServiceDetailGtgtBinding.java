/*
 * Binds the fragment_service_detail_gtgt layout, a RelativeLayout root with an AppBarLayout, a
 * CardView, a TabLayout and a ViewPager found by id. inflate creates the views and defers to bind,
 * which checks the four ids in order and either builds the instance or throws for the first absent
 * one.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentServiceDetailGtgtBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CardView cardViewService;

    @NonNull
    public final TabLayout lytabTopBtns;

    @NonNull
    public final ViewPager vpContent;

    private FragmentServiceDetailGtgtBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
            @NonNull TabLayout lytabTopBtns, @NonNull ViewPager vpContent) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.cardViewService = cardViewService;
        this.lytabTopBtns = lytabTopBtns;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceDetailGtgtBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container layout params are
        // applied to the root.
        return FragmentServiceDetailGtgtBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceDetailGtgtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; parent, when non-null, only shapes the root's layout
        // params.
        View root = inflater.inflate(R.layout.fragment_service_detail_gtgt, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return FragmentServiceDetailGtgtBinding.bind(root);
    }

    @NonNull
    public static FragmentServiceDetailGtgtBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check below lands after this block with id still set to the view that
        // was not found; views after it are not looked up.
        missingId: {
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

            id = R.id.lytabTopBtns;
            TabLayout lytabTopBtns = rootView.findViewById(id);
            if (lytabTopBtns == null) {
                break missingId;
            }

            id = R.id.vpContent;
            ViewPager vpContent = rootView.findViewById(id);
            if (vpContent == null) {
                break missingId;
            }

            // All four lookups succeeded; a root other than a RelativeLayout makes this cast throw
            // ClassCastException.
            return new FragmentServiceDetailGtgtBinding((RelativeLayout) rootView, appBarLayout,
                    cardViewService, lytabTopBtns, vpContent);
        }
        // Resolves the saved id to its name, for example one ending in id/vpContent when the
        // ViewPager is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
