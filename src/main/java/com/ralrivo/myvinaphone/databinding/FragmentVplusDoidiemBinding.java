/*
 * Gives typed access to the list, close icon and title of fragment_vplus_doidiem, under a
 * ConstraintLayout root. inflate creates the tree, optionally adds it to the given parent, and
 * calls bind. bind looks up the three views in turn and constructs the binding only when every one
 * is present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusDoidiemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView doidiemRecycleview;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    private FragmentVplusDoidiemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView doidiemRecycleview, @NonNull ImageView ivClose,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.doidiemRecycleview = doidiemRecycleview;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVplusDoidiemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVplusDoidiemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added by hand after inflating unattached, so bind always receives the
        // layout's own root view; a null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.fragment_vplus_doidiem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVplusDoidiemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in field order, so when, say, only tvTitle is absent, the recycler and close
        // icon are found first and id ends as R.id.tvTitle.
        missingId: {
            id = R.id.doidiem_recycleview;
            RecyclerView doidiemRecycleview = rootView.findViewById(R.id.doidiem_recycleview);
            if (doidiemRecycleview == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(R.id.ivClose);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the layout root is not a ConstraintLayout,
            // even though all three children were found.
            return new FragmentVplusDoidiemBinding((ConstraintLayout) rootView, doidiemRecycleview,
                    ivClose, tvTitle);
        }
        // The resource name replaces the bare integer in the message, making the missing view
        // identifiable in a crash log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
