/*
 * Wraps the root RelativeLayout of fragment_vplus and exposes nothing else, since this layout has
 * no child views the binding must find. inflate creates the tree, optionally adds it to a parent,
 * and then calls bind, which only checks the root for null and casts it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentVplusBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVplusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVplusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root manually, so bind always gets the layout root; a
        // true attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.fragment_vplus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVplusBinding bind(@NonNull View rootView) {
        // Nothing else here would trip over a null root, since casting null succeeds in Java, so
        // without this check the binding would hold null and getRoot would return it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentVplusBinding((RelativeLayout) rootView);
    }
}
