/*
 * Exposes the header row, notification text and list of fragment_vplus_dv_sudung, under a
 * LinearLayout root. inflate builds the view tree and optionally attaches it, and bind finds each
 * required child by id. bind fails fast with a NullPointerException naming the first view it could
 * not locate. The header is itself typed as a LinearLayout, so a header of another view type fails
 * with a ClassCastException at lookup instead.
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

public final class FragmentVplusDvSudungBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView notiDvsd;

    @NonNull
    public final RecyclerView recyclerDvsd;

    private FragmentVplusDvSudungBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout header, @NonNull TextView notiDvsd,
            @NonNull RecyclerView recyclerDvsd) {
        this.rootView = rootView;
        this.header = header;
        this.notiDvsd = notiDvsd;
        this.recyclerDvsd = recyclerDvsd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVplusDvSudungBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is returned detached and its layout parameters
        // from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVplusDvSudungBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflating, which keeps the returned tree's root as
        // the argument to bind; a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.fragment_vplus_dv_sudung, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVplusDvSudungBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // For example, with header found but noti_dvsd absent, id is R.id.noti_dvsd when the block
        // is left, and recycler_dvsd is never looked up.
        missingId: {
            id = R.id.header;
            LinearLayout header = rootView.findViewById(R.id.header);
            if (header == null) {
                break missingId;
            }

            id = R.id.noti_dvsd;
            TextView notiDvsd = rootView.findViewById(R.id.noti_dvsd);
            if (notiDvsd == null) {
                break missingId;
            }

            id = R.id.recycler_dvsd;
            RecyclerView recyclerDvsd = rootView.findViewById(R.id.recycler_dvsd);
            if (recyclerDvsd == null) {
                break missingId;
            }

            // The root cast succeeds only when fragment_vplus_dv_sudung has a LinearLayout as its
            // outer view.
            return new FragmentVplusDvSudungBinding((LinearLayout) rootView, header, notiDvsd,
                    recyclerDvsd);
        }
        // The resource name, not the raw integer, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
