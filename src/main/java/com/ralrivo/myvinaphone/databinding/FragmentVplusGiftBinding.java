/*
 * Gives typed access to the list, close icon, title and notification text of fragment_vplus_gift,
 * whose root is a ConstraintLayout. inflate creates the views and passes the root to bind, which
 * searches for the four required children in a fixed order. The binding is built only if every
 * lookup succeeds. Otherwise bind throws a NullPointerException with the resource name of the
 * first missing id. The ivClose, tvTitle and txt_notifi ids also appear in other bindings, but
 * each lookup searches only the tree it is given.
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

public final class FragmentVplusGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView giftRecycleview;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView txtNotifi;

    private FragmentVplusGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView giftRecycleview, @NonNull ImageView ivClose,
            @NonNull TextView tvTitle, @NonNull TextView txtNotifi) {
        this.rootView = rootView;
        this.giftRecycleview = giftRecycleview;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.txtNotifi = txtNotifi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVplusGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached and without layout parameters from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVplusGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so bind receives the gift layout's root; calling
        // with attachToParent true and a null parent fails in addView.
        View root = inflater.inflate(R.layout.fragment_vplus_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVplusGiftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Checks run in order: if the list, close icon and title are present but txt_notifi is
        // not, id ends as R.id.txt_notifi and no binding is built.
        missingId: {
            id = R.id.gift_recycleview;
            RecyclerView giftRecycleview = rootView.findViewById(R.id.gift_recycleview);
            if (giftRecycleview == null) {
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

            id = R.id.txt_notifi;
            TextView txtNotifi = rootView.findViewById(R.id.txt_notifi);
            if (txtNotifi == null) {
                break missingId;
            }

            // Requires a ConstraintLayout at the root; any other root type throws
            // ClassCastException here, after all four views were found.
            return new FragmentVplusGiftBinding((ConstraintLayout) rootView, giftRecycleview,
                    ivClose, tvTitle, txtNotifi);
        }
        // Reports the missing view by resource name, which is easier to trace than the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
