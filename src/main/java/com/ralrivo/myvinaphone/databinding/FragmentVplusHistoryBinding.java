/*
 * Provides typed references to the close icon, notification text, list and a plain view of
 * fragment_vplus_history, under a ConstraintLayout root. inflate creates the tree and delegates to
 * bind, which finds the four children in order. bind builds the binding only when all four are
 * present, and otherwise throws a NullPointerException naming the first absent id. The field view
 * is typed as plain View, so any widget with that id is accepted without a narrower cast.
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

public final class FragmentVplusHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView notiHis;

    @NonNull
    public final RecyclerView recyclerHis;

    @NonNull
    public final View view;

    private FragmentVplusHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull TextView notiHis,
            @NonNull RecyclerView recyclerHis, @NonNull View view) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.notiHis = notiHis;
        this.recyclerHis = recyclerHis;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVplusHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned detached, since no parent is supplied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVplusHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the root is added manually if requested, so bind
        // always sees the history layout's own root.
        View root = inflater.inflate(R.layout.fragment_vplus_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVplusHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // If the close icon and notification text are found but recycler_his is missing, id is
        // R.id.recycler_his on exit, and the view lookup is skipped.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(R.id.ivClose);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.noti_his;
            TextView notiHis = rootView.findViewById(R.id.noti_his);
            if (notiHis == null) {
                break missingId;
            }

            id = R.id.recycler_his;
            RecyclerView recyclerHis = rootView.findViewById(R.id.recycler_his);
            if (recyclerHis == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(R.id.view);
            if (view == null) {
                break missingId;
            }

            // Only reached when all four lookups are non-null; a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new FragmentVplusHistoryBinding((ConstraintLayout) rootView, ivClose, notiHis,
                    recyclerHis, view);
        }
        // The message names the view by its resource name rather than by its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
