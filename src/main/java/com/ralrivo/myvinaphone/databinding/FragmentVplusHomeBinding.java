/*
 * Binds fragment_vplus_home, whose root is a SwipeRefreshLayout wrapping a container, a banner
 * pager and its circle indicator. inflate creates the tree and passes the root to bind. bind looks
 * up the container, indicator and pager by id and throws a NullPointerException naming the first
 * missing one. The refresh layout is not looked up: it is the root itself, so rootView and
 * refreshHome always refer to the same object.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

import me.relex.circleindicator.CircleIndicator;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public final class FragmentVplusHomeBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RelativeLayout homeContainer;

    @NonNull
    public final CircleIndicator indicatorBanner;

    @NonNull
    public final SwipeRefreshLayout refreshHome;

    @NonNull
    public final AutoScrollViewPager vpBanner;

    private FragmentVplusHomeBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RelativeLayout homeContainer, @NonNull CircleIndicator indicatorBanner,
            @NonNull SwipeRefreshLayout refreshHome, @NonNull AutoScrollViewPager vpBanner) {
        this.rootView = rootView;
        this.homeContainer = homeContainer;
        this.indicatorBanner = indicatorBanner;
        this.refreshHome = refreshHome;
        this.vpBanner = vpBanner;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVplusHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the refresh layout comes back detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVplusHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand when requested, so bind gets the
        // SwipeRefreshLayout root; a null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.fragment_vplus_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVplusHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // For example, if home_container and indicatorBanner are found but vpBanner is not, id
        // ends as R.id.vpBanner and no binding is created.
        missingId: {
            id = R.id.home_container;
            RelativeLayout homeContainer = rootView.findViewById(R.id.home_container);
            if (homeContainer == null) {
                break missingId;
            }

            id = R.id.indicatorBanner;
            CircleIndicator indicatorBanner = rootView.findViewById(R.id.indicatorBanner);
            if (indicatorBanner == null) {
                break missingId;
            }

            // The refresh view is taken from the root instead of being searched for, and id is not
            // updated first. A root of another type therefore throws ClassCastException here
            // rather than the missing-view error.
            SwipeRefreshLayout refreshHome = (SwipeRefreshLayout) rootView;

            id = R.id.vpBanner;
            AutoScrollViewPager vpBanner = rootView.findViewById(R.id.vpBanner);
            if (vpBanner == null) {
                break missingId;
            }

            // The same root object fills both rootView and refreshHome, so swipe-refresh calls
            // made through either field act on one view.
            return new FragmentVplusHomeBinding((SwipeRefreshLayout) rootView, homeContainer,
                    indicatorBanner, refreshHome, vpBanner);
        }
        // Resolves the numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
