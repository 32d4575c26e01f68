/*
 * Holds direct references to the views of the fragment_vnpt_home layout: a banner pager with its
 * circle indicator, a tab strip, a content pager, a banner container and a sub container. inflate
 * builds the view tree and passes its root to bind, which looks up each required view by id in a
 * fixed order and constructs the binding only when all six are found. The root must be a
 * RelativeLayout, because bind casts it to that type. When a view is absent, bind throws a
 * NullPointerException whose message holds the resource name of the first missing id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomPager;
import com.ralrivo.myvinaphone.activities.widgets.CustomTabLayout;

import me.relex.circleindicator.CircleIndicator;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public final class FragmentVnptHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleIndicator indicatorBanner;

    @NonNull
    public final CustomTabLayout lytabTopBtns;

    @NonNull
    public final RelativeLayout reBanner;

    @NonNull
    public final FrameLayout subContainer;

    @NonNull
    public final AutoScrollViewPager vpBanner;

    @NonNull
    public final CustomPager vpContent;

    private FragmentVnptHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleIndicator indicatorBanner, @NonNull CustomTabLayout lytabTopBtns,
            @NonNull RelativeLayout reBanner, @NonNull FrameLayout subContainer,
            @NonNull AutoScrollViewPager vpBanner, @NonNull CustomPager vpContent) {
        this.rootView = rootView;
        this.indicatorBanner = indicatorBanner;
        this.lytabTopBtns = lytabTopBtns;
        this.reBanner = reBanner;
        this.subContainer = subContainer;
        this.vpBanner = vpBanner;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes have no container to build LayoutParams from,
     * and the returned tree is not attached anywhere.
     */
    @NonNull
    public static FragmentVnptHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVnptHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the root by hand, so bind receives the
        // layout's own root even when attaching; passing true here would make inflate return the
        // parent instead. If attachToParent is true while parent is null, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_vnpt_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVnptHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // For example, if indicatorBanner and lytabTopBtns are found but reBanner is not, id holds
        // R.id.reBanner when control leaves the block, and the later lookups never run.
        missingId: {
            id = R.id.indicatorBanner;
            CircleIndicator indicatorBanner = rootView.findViewById(R.id.indicatorBanner);
            if (indicatorBanner == null) {
                break missingId;
            }

            id = R.id.lytabTopBtns;
            CustomTabLayout lytabTopBtns = rootView.findViewById(R.id.lytabTopBtns);
            if (lytabTopBtns == null) {
                break missingId;
            }

            id = R.id.reBanner;
            RelativeLayout reBanner = rootView.findViewById(R.id.reBanner);
            if (reBanner == null) {
                break missingId;
            }

            id = R.id.sub_container;
            FrameLayout subContainer = rootView.findViewById(R.id.sub_container);
            if (subContainer == null) {
                break missingId;
            }

            id = R.id.vpBanner;
            AutoScrollViewPager vpBanner = rootView.findViewById(R.id.vpBanner);
            if (vpBanner == null) {
                break missingId;
            }

            id = R.id.vpContent;
            CustomPager vpContent = rootView.findViewById(R.id.vpContent);
            if (vpContent == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the layout's root is some other view type.
            return new FragmentVnptHomeBinding((RelativeLayout) rootView, indicatorBanner,
                    lytabTopBtns, reBanner, subContainer, vpBanner, vpContent);
        }
        // Converts the numeric id into its resource name, so the error names the view rather than
        // giving an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
