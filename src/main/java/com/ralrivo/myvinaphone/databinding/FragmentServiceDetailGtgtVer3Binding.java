/*
 * Binds the fragment_service_detail_gtgt_ver3 layout, whose root is a StickyScrollView, to twelve
 * required views: nine RelativeLayouts and three RecyclerViews. inflate builds the view tree and
 * calls bind. bind casts the root, then looks up each id in turn and either returns a fully
 * populated instance or throws for the first id it cannot find. The root is stored twice, as
 * rootView and as the public ScrollView field, and both refer to the same object.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.utils.stickyscroll.StickyScrollView;

public final class FragmentServiceDetailGtgtVer3Binding implements ViewBinding {
    /**
     * Same object as ScrollView; getRoot returns it typed as StickyScrollView.
     */
    @NonNull
    private final StickyScrollView rootView;

    /**
     * Not found by id: bind assigns the root itself here, so this field and getRoot always return
     * the same instance, and no id lookup can fail for it.
     */
    @NonNull
    public final StickyScrollView ScrollView;

    @NonNull
    public final RelativeLayout blockGiaiTri;

    @NonNull
    public final RelativeLayout blockThongTin;

    @NonNull
    public final RelativeLayout blockTienIch;

    @NonNull
    public final RelativeLayout header1;

    @NonNull
    public final RelativeLayout header2;

    @NonNull
    public final RelativeLayout header3;

    @NonNull
    public final RelativeLayout rlXemChiTietGiaiTri;

    @NonNull
    public final RelativeLayout rlXemChiTietThongTin;

    @NonNull
    public final RelativeLayout rlXemChiTietTienIch;

    @NonNull
    public final RecyclerView rvGiaiTri;

    @NonNull
    public final RecyclerView rvThongTin;

    @NonNull
    public final RecyclerView rvTienIch;

    private FragmentServiceDetailGtgtVer3Binding(@NonNull StickyScrollView rootView,
            @NonNull StickyScrollView ScrollView, @NonNull RelativeLayout blockGiaiTri,
            @NonNull RelativeLayout blockThongTin, @NonNull RelativeLayout blockTienIch,
            @NonNull RelativeLayout header1, @NonNull RelativeLayout header2,
            @NonNull RelativeLayout header3, @NonNull RelativeLayout rlXemChiTietGiaiTri,
            @NonNull RelativeLayout rlXemChiTietThongTin,
            @NonNull RelativeLayout rlXemChiTietTienIch, @NonNull RecyclerView rvGiaiTri,
            @NonNull RecyclerView rvThongTin, @NonNull RecyclerView rvTienIch) {
        this.rootView = rootView;
        this.ScrollView = ScrollView;
        this.blockGiaiTri = blockGiaiTri;
        this.blockThongTin = blockThongTin;
        this.blockTienIch = blockTienIch;
        this.header1 = header1;
        this.header2 = header2;
        this.header3 = header3;
        this.rlXemChiTietGiaiTri = rlXemChiTietGiaiTri;
        this.rlXemChiTietThongTin = rlXemChiTietThongTin;
        this.rlXemChiTietTienIch = rlXemChiTietTienIch;
        this.rvGiaiTri = rvGiaiTri;
        this.rvThongTin = rvThongTin;
        this.rvTienIch = rvTienIch;
    }

    @Override
    @NonNull
    public StickyScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceDetailGtgtVer3Binding inflate(@NonNull LayoutInflater inflater) {
        // No container is used, so the root is neither attached nor given layout params from a
        // parent.
        return FragmentServiceDetailGtgtVer3Binding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceDetailGtgtVer3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false; parent, if given, only supplies layout params for the
        // root.
        View root = inflater.inflate(R.layout.fragment_service_detail_gtgt_ver3, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return FragmentServiceDetailGtgtVer3Binding.bind(root);
    }

    @NonNull
    public static FragmentServiceDetailGtgtVer3Binding bind(@NonNull View rootView) {
        // Tracks the id looked up last; after a break it identifies the absent view for the
        // message.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a StickyScrollView throws
            // ClassCastException ahead of any missing-id check.
            StickyScrollView ScrollView = (StickyScrollView) rootView;

            // Lookups run in field order; the first null breaks out and ids after it are never
            // checked, so a layout lacking both header2 and rvTienIch reports header2 only.
            id = R.id.blockGiaiTri;
            // Assigning to a RelativeLayout casts the result; a view with this id but another type
            // throws ClassCastException instead of the missing-view error.
            RelativeLayout blockGiaiTri = rootView.findViewById(id);
            if (blockGiaiTri == null) {
                break missingId;
            }

            id = R.id.blockThongTin;
            RelativeLayout blockThongTin = rootView.findViewById(id);
            if (blockThongTin == null) {
                break missingId;
            }

            id = R.id.blockTienIch;
            RelativeLayout blockTienIch = rootView.findViewById(id);
            if (blockTienIch == null) {
                break missingId;
            }

            id = R.id.header1;
            RelativeLayout header1 = rootView.findViewById(id);
            if (header1 == null) {
                break missingId;
            }

            id = R.id.header2;
            RelativeLayout header2 = rootView.findViewById(id);
            if (header2 == null) {
                break missingId;
            }

            id = R.id.header3;
            RelativeLayout header3 = rootView.findViewById(id);
            if (header3 == null) {
                break missingId;
            }

            id = R.id.rlXemChiTietGiaiTri;
            RelativeLayout rlXemChiTietGiaiTri = rootView.findViewById(id);
            if (rlXemChiTietGiaiTri == null) {
                break missingId;
            }

            id = R.id.rlXemChiTietThongTin;
            RelativeLayout rlXemChiTietThongTin = rootView.findViewById(id);
            if (rlXemChiTietThongTin == null) {
                break missingId;
            }

            id = R.id.rlXemChiTietTienIch;
            RelativeLayout rlXemChiTietTienIch = rootView.findViewById(id);
            if (rlXemChiTietTienIch == null) {
                break missingId;
            }

            id = R.id.rvGiaiTri;
            RecyclerView rvGiaiTri = rootView.findViewById(id);
            if (rvGiaiTri == null) {
                break missingId;
            }

            id = R.id.rvThongTin;
            RecyclerView rvThongTin = rootView.findViewById(id);
            if (rvThongTin == null) {
                break missingId;
            }

            id = R.id.rvTienIch;
            RecyclerView rvTienIch = rootView.findViewById(id);
            if (rvTienIch == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the root is passed both as rootView
            // and as ScrollView.
            return new FragmentServiceDetailGtgtVer3Binding((StickyScrollView) rootView, ScrollView,
                    blockGiaiTri, blockThongTin, blockTienIch, header1, header2, header3,
                    rlXemChiTietGiaiTri, rlXemChiTietThongTin, rlXemChiTietTienIch, rvGiaiTri,
                    rvThongTin, rvTienIch);
        }
        // Converts id back to its resource name for the message; when blockThongTin is missing,
        // the name ends in id/blockThongTin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
