/*
 * Binds the fragment_service_detail_ver3 layout, whose root is a LinearLayout holding a
 * StickyScrollView, an app bar and three parallel groups. Each group has a block, a header, an
 * rlXemChiTiet row and a RecyclerView, for Data, Roaming and TichHop. The inflate overloads build
 * the tree and pass its root to bind. bind searches for all fourteen children in order and hands
 * them to the private constructor only if none is missing; otherwise it throws a
 * NullPointerException naming the first absent view. Callers can therefore use every field without
 * null checks.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.utils.stickyscroll.StickyScrollView;

public final class FragmentServiceDetailVer3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Capitalized as the layout's view ID is; it holds the StickyScrollView that hosts the three
   * groups.
   */
  @NonNull
  public final StickyScrollView ScrollView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout blockData;

  @NonNull
  public final RelativeLayout blockRoaming;

  @NonNull
  public final RelativeLayout blockTichHop;

  @NonNull
  public final RelativeLayout header1;

  @NonNull
  public final RelativeLayout header2;

  @NonNull
  public final RelativeLayout header3;

  @NonNull
  public final RelativeLayout rlXemChiTietData;

  @NonNull
  public final RelativeLayout rlXemChiTietRoaming;

  @NonNull
  public final RelativeLayout rlXemChiTietTichHop;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RecyclerView rvRoaming;

  @NonNull
  public final RecyclerView rvTichHop;

  /**
   * Private; only bind calls it, after confirming all fourteen views are present.
   */
  private FragmentServiceDetailVer3Binding(@NonNull LinearLayout rootView,
      @NonNull StickyScrollView ScrollView, @NonNull AppBarLayout appBarLayout,
      @NonNull RelativeLayout blockData, @NonNull RelativeLayout blockRoaming,
      @NonNull RelativeLayout blockTichHop, @NonNull RelativeLayout header1,
      @NonNull RelativeLayout header2, @NonNull RelativeLayout header3,
      @NonNull RelativeLayout rlXemChiTietData, @NonNull RelativeLayout rlXemChiTietRoaming,
      @NonNull RelativeLayout rlXemChiTietTichHop, @NonNull RecyclerView rvData,
      @NonNull RecyclerView rvRoaming, @NonNull RecyclerView rvTichHop) {
    this.rootView = rootView;
    this.ScrollView = ScrollView;
    this.appBarLayout = appBarLayout;
    this.blockData = blockData;
    this.blockRoaming = blockRoaming;
    this.blockTichHop = blockTichHop;
    this.header1 = header1;
    this.header2 = header2;
    this.header3 = header3;
    this.rlXemChiTietData = rlXemChiTietData;
    this.rlXemChiTietRoaming = rlXemChiTietRoaming;
    this.rlXemChiTietTichHop = rlXemChiTietTichHop;
    this.rvData = rvData;
    this.rvRoaming = rvRoaming;
    this.rvTichHop = rvTichHop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceDetailVer3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root's placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDetailVer3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only provides layout params. When
    // attachToParent is true, addView below attaches the root, and a null parent would throw
    // there.
    View root = inflater.inflate(R.layout.fragment_service_detail_ver3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after any attach, so a failed bind still leaves the root added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDetailVer3Binding bind(@NonNull View rootView) {
    // Updated before each findViewById, so after a break it holds the ID of the view that was not
    // found.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the exception.
    // Only the first gap in lookup order is reported: scroll view, app bar, the three blocks, the
    // three headers, the three rlXemChiTiet rows, then the three lists.
    missingId: {
      id = R.id.ScrollView;
      StickyScrollView ScrollView = rootView.findViewById(id);
      if (ScrollView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.blockData;
      RelativeLayout blockData = rootView.findViewById(id);
      if (blockData == null) {
        break missingId;
      }

      id = R.id.blockRoaming;
      RelativeLayout blockRoaming = rootView.findViewById(id);
      if (blockRoaming == null) {
        break missingId;
      }

      id = R.id.blockTichHop;
      RelativeLayout blockTichHop = rootView.findViewById(id);
      if (blockTichHop == null) {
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

      id = R.id.rlXemChiTietData;
      RelativeLayout rlXemChiTietData = rootView.findViewById(id);
      if (rlXemChiTietData == null) {
        break missingId;
      }

      id = R.id.rlXemChiTietRoaming;
      RelativeLayout rlXemChiTietRoaming = rootView.findViewById(id);
      if (rlXemChiTietRoaming == null) {
        break missingId;
      }

      id = R.id.rlXemChiTietTichHop;
      RelativeLayout rlXemChiTietTichHop = rootView.findViewById(id);
      if (rlXemChiTietTichHop == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.rvRoaming;
      RecyclerView rvRoaming = rootView.findViewById(id);
      if (rvRoaming == null) {
        break missingId;
      }

      id = R.id.rvTichHop;
      RecyclerView rvTichHop = rootView.findViewById(id);
      if (rvTichHop == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the layout's root view
      // to be a LinearLayout; any other root throws ClassCastException here.
      return new FragmentServiceDetailVer3Binding((LinearLayout) rootView, ScrollView, appBarLayout,
          blockData, blockRoaming, blockTichHop, header1, header2, header3, rlXemChiTietData,
          rlXemChiTietRoaming, rlXemChiTietTichHop, rvData, rvRoaming, rvTichHop);
    }
    // Turns the stored ID into a full resource name; if rvTichHop alone is missing, for example,
    // its name is what appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
