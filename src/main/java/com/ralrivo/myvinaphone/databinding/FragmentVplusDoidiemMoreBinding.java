/*
 * Holds typed references to a list, a title text and a notification text inside
 * fragment_vplus_doidiem_more, whose root is a LinearLayout. inflate turns the layout into views
 * and hands the root to bind. bind checks the three views in order and throws a
 * NullPointerException naming the first id it cannot find. It shares the doidiem_recycleview id
 * with another binding, but each lookup searches only the tree passed to it, so the two do not
 * clash.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusDoidiemMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView doidiemRecycleview;

    @NonNull
    public final TextView titleGridItem;

    @NonNull
    public final TextView txtNotifi;

    private FragmentVplusDoidiemMoreBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView doidiemRecycleview, @NonNull TextView titleGridItem,
            @NonNull TextView txtNotifi) {
        this.rootView = rootView;
        this.doidiemRecycleview = doidiemRecycleview;
        this.titleGridItem = titleGridItem;
        this.txtNotifi = txtNotifi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVplusDoidiemMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller is responsible for placing the
        // returned root in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVplusDoidiemMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, then added manually if requested, so bind works on the
        // layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_vplus_doidiem_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVplusDoidiemMoreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // If the recycler is present but title_grid_item is not, id holds R.id.title_grid_item on
        // exit, and txt_notifi is never searched for.
        missingId: {
            id = R.id.doidiem_recycleview;
            RecyclerView doidiemRecycleview = rootView.findViewById(R.id.doidiem_recycleview);
            if (doidiemRecycleview == null) {
                break missingId;
            }

            id = R.id.title_grid_item;
            TextView titleGridItem = rootView.findViewById(R.id.title_grid_item);
            if (titleGridItem == null) {
                break missingId;
            }

            id = R.id.txt_notifi;
            TextView txtNotifi = rootView.findViewById(R.id.txt_notifi);
            if (txtNotifi == null) {
                break missingId;
            }

            // Built only after all three lookups return non-null; the cast requires the layout's
            // root to be a LinearLayout.
            return new FragmentVplusDoidiemMoreBinding((LinearLayout) rootView, doidiemRecycleview,
                    titleGridItem, txtNotifi);
        }
        // Turns the id into its resource name so the exception reports which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
