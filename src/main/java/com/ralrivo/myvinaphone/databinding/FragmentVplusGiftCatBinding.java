/*
 * Wraps fragment_vplus_gift_cat, a LinearLayout holding one required list. inflate builds the
 * tree, optionally adds it to a parent, and then calls bind. bind finds the list by id and throws
 * a NullPointerException naming gift_cat_recycleview if it is absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusGiftCatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView giftCatRecycleview;

    private FragmentVplusGiftCatBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView giftCatRecycleview) {
        this.rootView = rootView;
        this.giftCatRecycleview = giftCatRecycleview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVplusGiftCatBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the caller must add the returned root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVplusGiftCatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after an unattached inflate keeps the layout root as the value handed
        // to bind.
        View root = inflater.inflate(R.layout.fragment_vplus_gift_cat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVplusGiftCatBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // With only one required view, id can only be R.id.gift_cat_recycleview when the block is
        // left early.
        missingId: {
            id = R.id.gift_cat_recycleview;
            RecyclerView giftCatRecycleview = rootView.findViewById(R.id.gift_cat_recycleview);
            if (giftCatRecycleview == null) {
                break missingId;
            }

            // The root cast requires the layout's outer view to be a LinearLayout.
            return new FragmentVplusGiftCatBinding((LinearLayout) rootView, giftCatRecycleview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
