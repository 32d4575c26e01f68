/*
 * Binds the fragment_service_detail_inside2 layout: a ConstraintLayout root and six views found by
 * id, two of them ImageViews. The inflate overloads create the views and pass the root to bind,
 * which looks up the six ids in a fixed order and either constructs the instance or throws, naming
 * the first id it did not find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentServiceDetailInside2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TwinklingRefreshLayout allRefressLayout;

    @NonNull
    public final Button btnCompare;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView recyclerViewServiceDetail;

    @NonNull
    public final TextView tvTitle;

    /**
     * Holds the ImageView with id view, a separate view from ivClose.
     */
    @NonNull
    public final ImageView view;

    private FragmentServiceDetailInside2Binding(@NonNull ConstraintLayout rootView,
            @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull Button btnCompare,
            @NonNull ImageView ivClose, @NonNull RecyclerView recyclerViewServiceDetail,
            @NonNull TextView tvTitle, @NonNull ImageView view) {
        this.rootView = rootView;
        this.allRefressLayout = allRefressLayout;
        this.btnCompare = btnCompare;
        this.ivClose = ivClose;
        this.recyclerViewServiceDetail = recyclerViewServiceDetail;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceDetailInside2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so nothing is attached and the root's layout params are not
        // resolved against a parent.
        return FragmentServiceDetailInside2Binding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceDetailInside2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; the parent, if any, only provides layout params, and the
        // optional addView follows.
        View root = inflater.inflate(R.layout.fragment_service_detail_inside2, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return FragmentServiceDetailInside2Binding.bind(root);
    }

    @NonNull
    public static FragmentServiceDetailInside2Binding bind(@NonNull View rootView) {
        // Records the id under test so the failure path below can name the view that was missing.
        int id;
        // The first null lookup breaks out and skips the rest; a layout missing both btnCompare
        // and tvTitle reports btnCompare only.
        missingId: {
            id = R.id.allRefressLayout;
            TwinklingRefreshLayout allRefressLayout = rootView.findViewById(id);
            if (allRefressLayout == null) {
                break missingId;
            }

            id = R.id.btnCompare;
            Button btnCompare = rootView.findViewById(id);
            if (btnCompare == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.recyclerViewServiceDetail;
            RecyclerView recyclerViewServiceDetail = rootView.findViewById(id);
            if (recyclerViewServiceDetail == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view;
            // The result is cast to ImageView on assignment; a view with this id of another type
            // fails with ClassCastException, not with the missing-view error.
            ImageView view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // Reached once all six views exist; a root that is not a ConstraintLayout fails this
            // cast.
            return new FragmentServiceDetailInside2Binding((ConstraintLayout) rootView,
                    allRefressLayout, btnCompare, ivClose, recyclerViewServiceDetail, tvTitle, view);
        }
        // getResourceName gives the full name of the missing id, for instance one ending in
        // id/ivClose when ivClose is not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
