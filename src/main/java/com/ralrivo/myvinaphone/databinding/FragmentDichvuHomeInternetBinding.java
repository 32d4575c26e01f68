/*
 * Gives typed references to the child views of the fragment_dichvu_home_internet layout, so
 * callers avoid repeated ID lookups. A caller gets an instance either through inflate, which
 * builds the layout and hands its root to bind, or by calling bind directly on a view that is
 * already inflated. bind requires the root to be a StickyScrollView and finds 32 RelativeLayout
 * and RecyclerView children by ID. It fails with a NullPointerException that names the first ID it
 * does not find.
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

/**
 * Instances come only from bind, because the constructor is private. A binding holds strong
 * references to every view it names, so the whole inflated tree stays reachable for as long as the
 * binding is kept.
 */
public final class FragmentDichvuHomeInternetBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same object here and to ScrollView, so the two fields always
   * refer to one view.
   */
  @NonNull
  private final StickyScrollView rootView;

  /**
   * Not a separate child view: it is the root cast to StickyScrollView, identical to what getRoot
   * returns.
   */
  @NonNull
  public final StickyScrollView ScrollView;

  /**
   * The eight block, eight header, eight rlXemChiTiet and eight rv fields are all non-null after
   * bind, because bind throws before construction if any of their IDs is absent.
   */
  @NonNull
  public final RelativeLayout blockCoDinh;

  @NonNull
  public final RelativeLayout blockHomeCombo;

  @NonNull
  public final RelativeLayout blockHomeInTernet;

  @NonNull
  public final RelativeLayout blockHomeMobi;

  @NonNull
  public final RelativeLayout blockHomeTv;

  @NonNull
  public final RelativeLayout blockMyTv;

  @NonNull
  public final RelativeLayout blockMyTvAddon;

  @NonNull
  public final RelativeLayout blockMyTvNet;

  /**
   * header1 to header8 are looked up in numeric order after every block. If blocks are all present
   * but several headers are missing, the error names the lowest-numbered missing header.
   */
  @NonNull
  public final RelativeLayout header1;

  @NonNull
  public final RelativeLayout header2;

  @NonNull
  public final RelativeLayout header3;

  @NonNull
  public final RelativeLayout header4;

  @NonNull
  public final RelativeLayout header5;

  @NonNull
  public final RelativeLayout header6;

  @NonNull
  public final RelativeLayout header7;

  @NonNull
  public final RelativeLayout header8;

  /**
   * These suffixes match the rv fields exactly, but the block fields spell two of them differently
   * (HomeInTernet, HomeMobi), so searching across the three groups by suffix needs care.
   */
  @NonNull
  public final RelativeLayout rlXemChiTietCoDinh;

  @NonNull
  public final RelativeLayout rlXemChiTietHomeCombo;

  @NonNull
  public final RelativeLayout rlXemChiTietHomeInternet;

  @NonNull
  public final RelativeLayout rlXemChiTietHomeMoBi;

  @NonNull
  public final RelativeLayout rlXemChiTietHomeTv;

  @NonNull
  public final RelativeLayout rlXemChiTietMyTv;

  @NonNull
  public final RelativeLayout rlXemChiTietMyTvAddon;

  @NonNull
  public final RelativeLayout rlXemChiTietMyTvNet;

  /**
   * findViewById is generic, so the assignment in bind casts to RecyclerView. A view of another
   * type under this ID throws ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public final RecyclerView rvCoDinh;

  @NonNull
  public final RecyclerView rvHomeCombo;

  @NonNull
  public final RecyclerView rvHomeInternet;

  @NonNull
  public final RecyclerView rvHomeMoBi;

  @NonNull
  public final RecyclerView rvHomeTv;

  @NonNull
  public final RecyclerView rvMyTv;

  @NonNull
  public final RecyclerView rvMyTvAddon;

  @NonNull
  public final RecyclerView rvMyTvNet;

  /**
   * Only bind calls this, passing views it has already checked for null. Many adjacent parameters
   * share a type, so swapping two arguments would still compile: keep the order in bind's call
   * matched to this list.
   */
  private FragmentDichvuHomeInternetBinding(@NonNull StickyScrollView rootView,
      @NonNull StickyScrollView ScrollView, @NonNull RelativeLayout blockCoDinh,
      @NonNull RelativeLayout blockHomeCombo, @NonNull RelativeLayout blockHomeInTernet,
      @NonNull RelativeLayout blockHomeMobi, @NonNull RelativeLayout blockHomeTv,
      @NonNull RelativeLayout blockMyTv, @NonNull RelativeLayout blockMyTvAddon,
      @NonNull RelativeLayout blockMyTvNet, @NonNull RelativeLayout header1,
      @NonNull RelativeLayout header2, @NonNull RelativeLayout header3,
      @NonNull RelativeLayout header4, @NonNull RelativeLayout header5,
      @NonNull RelativeLayout header6, @NonNull RelativeLayout header7,
      @NonNull RelativeLayout header8, @NonNull RelativeLayout rlXemChiTietCoDinh,
      @NonNull RelativeLayout rlXemChiTietHomeCombo, @NonNull RelativeLayout rlXemChiTietHomeInternet,
      @NonNull RelativeLayout rlXemChiTietHomeMoBi, @NonNull RelativeLayout rlXemChiTietHomeTv,
      @NonNull RelativeLayout rlXemChiTietMyTv, @NonNull RelativeLayout rlXemChiTietMyTvAddon,
      @NonNull RelativeLayout rlXemChiTietMyTvNet, @NonNull RecyclerView rvCoDinh,
      @NonNull RecyclerView rvHomeCombo, @NonNull RecyclerView rvHomeInternet,
      @NonNull RecyclerView rvHomeMoBi, @NonNull RecyclerView rvHomeTv,
      @NonNull RecyclerView rvMyTv, @NonNull RecyclerView rvMyTvAddon,
      @NonNull RecyclerView rvMyTvNet) {
    this.rootView = rootView;
    this.ScrollView = ScrollView;
    this.blockCoDinh = blockCoDinh;
    this.blockHomeCombo = blockHomeCombo;
    this.blockHomeInTernet = blockHomeInTernet;
    this.blockHomeMobi = blockHomeMobi;
    this.blockHomeTv = blockHomeTv;
    this.blockMyTv = blockMyTv;
    this.blockMyTvAddon = blockMyTvAddon;
    this.blockMyTvNet = blockMyTvNet;
    this.header1 = header1;
    this.header2 = header2;
    this.header3 = header3;
    this.header4 = header4;
    this.header5 = header5;
    this.header6 = header6;
    this.header7 = header7;
    this.header8 = header8;
    this.rlXemChiTietCoDinh = rlXemChiTietCoDinh;
    this.rlXemChiTietHomeCombo = rlXemChiTietHomeCombo;
    this.rlXemChiTietHomeInternet = rlXemChiTietHomeInternet;
    this.rlXemChiTietHomeMoBi = rlXemChiTietHomeMoBi;
    this.rlXemChiTietHomeTv = rlXemChiTietHomeTv;
    this.rlXemChiTietMyTv = rlXemChiTietMyTv;
    this.rlXemChiTietMyTvAddon = rlXemChiTietMyTvAddon;
    this.rlXemChiTietMyTvNet = rlXemChiTietMyTvNet;
    this.rvCoDinh = rvCoDinh;
    this.rvHomeCombo = rvHomeCombo;
    this.rvHomeInternet = rvHomeInternet;
    this.rvHomeMoBi = rvHomeMoBi;
    this.rvHomeTv = rvHomeTv;
    this.rvMyTv = rvMyTv;
    this.rvMyTvAddon = rvMyTvAddon;
    this.rvMyTvNet = rvMyTvNet;
  }

  /**
   * Returns the root that was inflated or passed to bind, typed as StickyScrollView. It is the
   * same object as the ScrollView field.
   */
  @Override
  @NonNull
  public StickyScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from, and the view is left unattached. The caller must add it to a parent before it can
   * be shown.
   */
  @NonNull
  public static FragmentDichvuHomeInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDichvuHomeInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, even when attachToParent is true, so the inflater returns
    // the inflated root rather than the parent. Passing parent still lets the inflater build
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_dichvu_home_internet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The view is added before bind runs, so if a lookup then fails, the view stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a StickyScrollView. It is cast before any child lookup, so a root of
   * another type throws ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public static FragmentDichvuHomeInternetBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    StickyScrollView ScrollView_ = (StickyScrollView) rootView;

    // id is set just before each findViewById call, so after a break it holds the ID whose lookup
    // returned null.
    int id;
    // Each failed check breaks out of this labeled block and falls through to the shared error
    // after it. The block's last statement returns, so the error code runs only after a break.
    missingId: {
      id = R.id.blockCoDinh;
      RelativeLayout blockCoDinh_ = rootView.findViewById(R.id.blockCoDinh);
      if (blockCoDinh_ == null) {
        break missingId;
      }

      // Example: if blockCoDinh exists but blockHomeCombo does not, id becomes
      // R.id.blockHomeCombo, the lookup returns null, the break skips the remaining 30 lookups,
      // and the message names blockHomeCombo.
      id = R.id.blockHomeCombo;
      RelativeLayout blockHomeCombo_ = rootView.findViewById(R.id.blockHomeCombo);
      if (blockHomeCombo_ == null) {
        break missingId;
      }

      id = R.id.blockHomeInTernet;
      RelativeLayout blockHomeInTernet_ = rootView.findViewById(R.id.blockHomeInTernet);
      if (blockHomeInTernet_ == null) {
        break missingId;
      }

      id = R.id.blockHomeMobi;
      RelativeLayout blockHomeMobi_ = rootView.findViewById(R.id.blockHomeMobi);
      if (blockHomeMobi_ == null) {
        break missingId;
      }

      id = R.id.blockHomeTv;
      RelativeLayout blockHomeTv_ = rootView.findViewById(R.id.blockHomeTv);
      if (blockHomeTv_ == null) {
        break missingId;
      }

      id = R.id.blockMyTv;
      RelativeLayout blockMyTv_ = rootView.findViewById(R.id.blockMyTv);
      if (blockMyTv_ == null) {
        break missingId;
      }

      id = R.id.blockMyTvAddon;
      RelativeLayout blockMyTvAddon_ = rootView.findViewById(R.id.blockMyTvAddon);
      if (blockMyTvAddon_ == null) {
        break missingId;
      }

      id = R.id.blockMyTvNet;
      RelativeLayout blockMyTvNet_ = rootView.findViewById(R.id.blockMyTvNet);
      if (blockMyTvNet_ == null) {
        break missingId;
      }

      id = R.id.header1;
      RelativeLayout header1_ = rootView.findViewById(R.id.header1);
      if (header1_ == null) {
        break missingId;
      }

      id = R.id.header2;
      RelativeLayout header2_ = rootView.findViewById(R.id.header2);
      if (header2_ == null) {
        break missingId;
      }

      id = R.id.header3;
      RelativeLayout header3_ = rootView.findViewById(R.id.header3);
      if (header3_ == null) {
        break missingId;
      }

      id = R.id.header4;
      RelativeLayout header4_ = rootView.findViewById(R.id.header4);
      if (header4_ == null) {
        break missingId;
      }

      id = R.id.header5;
      RelativeLayout header5_ = rootView.findViewById(R.id.header5);
      if (header5_ == null) {
        break missingId;
      }

      id = R.id.header6;
      RelativeLayout header6_ = rootView.findViewById(R.id.header6);
      if (header6_ == null) {
        break missingId;
      }

      id = R.id.header7;
      RelativeLayout header7_ = rootView.findViewById(R.id.header7);
      if (header7_ == null) {
        break missingId;
      }

      id = R.id.header8;
      RelativeLayout header8_ = rootView.findViewById(R.id.header8);
      if (header8_ == null) {
        break missingId;
      }

      id = R.id.rlXemChiTietCoDinh;
      RelativeLayout rlXemChiTietCoDinh_ = rootView.findViewById(R.id.rlXemChiTietCoDinh);
      if (rlXemChiTietCoDinh_ == null) {
        break missingId;
      }

      id = R.id.rlXemChiTietHomeCombo;
      RelativeLayout rlXemChiTietHomeCombo_ = rootView.findViewById(R.id.rlXemChiTietHomeCombo);
      if (rlXemChiTietHomeCombo_ == null) {
        break missingId;
      }

      id = R.id.rlXemChiTietHomeInternet;
      RelativeLayout rlXemChiTietHomeInternet_ = rootView.findViewById(R.id.rlXemChiTietHomeInternet);
      if (rlXemChiTietHomeInternet_ == null) {
        break missingId;
      }

      id = R.id.rlXemChiTietHomeMoBi;
      RelativeLayout rlXemChiTietHomeMoBi_ = rootView.findViewById(R.id.rlXemChiTietHomeMoBi);
      if (rlXemChiTietHomeMoBi_ == null) {
        break missingId;
      }

      id = R.id.rlXemChiTietHomeTv;
      RelativeLayout rlXemChiTietHomeTv_ = rootView.findViewById(R.id.rlXemChiTietHomeTv);
      if (rlXemChiTietHomeTv_ == null) {
        break missingId;
      }

      id = R.id.rlXemChiTietMyTv;
      RelativeLayout rlXemChiTietMyTv_ = rootView.findViewById(R.id.rlXemChiTietMyTv);
      if (rlXemChiTietMyTv_ == null) {
        break missingId;
      }

      id = R.id.rlXemChiTietMyTvAddon;
      RelativeLayout rlXemChiTietMyTvAddon_ = rootView.findViewById(R.id.rlXemChiTietMyTvAddon);
      if (rlXemChiTietMyTvAddon_ == null) {
        break missingId;
      }

      id = R.id.rlXemChiTietMyTvNet;
      RelativeLayout rlXemChiTietMyTvNet_ = rootView.findViewById(R.id.rlXemChiTietMyTvNet);
      if (rlXemChiTietMyTvNet_ == null) {
        break missingId;
      }

      id = R.id.rvCoDinh;
      RecyclerView rvCoDinh_ = rootView.findViewById(R.id.rvCoDinh);
      if (rvCoDinh_ == null) {
        break missingId;
      }

      id = R.id.rvHomeCombo;
      RecyclerView rvHomeCombo_ = rootView.findViewById(R.id.rvHomeCombo);
      if (rvHomeCombo_ == null) {
        break missingId;
      }

      id = R.id.rvHomeInternet;
      RecyclerView rvHomeInternet_ = rootView.findViewById(R.id.rvHomeInternet);
      if (rvHomeInternet_ == null) {
        break missingId;
      }

      id = R.id.rvHomeMoBi;
      RecyclerView rvHomeMoBi_ = rootView.findViewById(R.id.rvHomeMoBi);
      if (rvHomeMoBi_ == null) {
        break missingId;
      }

      id = R.id.rvHomeTv;
      RecyclerView rvHomeTv_ = rootView.findViewById(R.id.rvHomeTv);
      if (rvHomeTv_ == null) {
        break missingId;
      }

      id = R.id.rvMyTv;
      RecyclerView rvMyTv_ = rootView.findViewById(R.id.rvMyTv);
      if (rvMyTv_ == null) {
        break missingId;
      }

      id = R.id.rvMyTvAddon;
      RecyclerView rvMyTvAddon_ = rootView.findViewById(R.id.rvMyTvAddon);
      if (rvMyTvAddon_ == null) {
        break missingId;
      }

      id = R.id.rvMyTvNet;
      RecyclerView rvMyTvNet_ = rootView.findViewById(R.id.rvMyTvNet);
      if (rvMyTvNet_ == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. rootView is cast again here and passed as the
      // root, while ScrollView_ carries the same object into the ScrollView field.
      return new FragmentDichvuHomeInternetBinding((StickyScrollView) rootView, ScrollView_,
          blockCoDinh_, blockHomeCombo_, blockHomeInTernet_, blockHomeMobi_, blockHomeTv_, blockMyTv_,
          blockMyTvAddon_, blockMyTvNet_, header1_, header2_, header3_, header4_, header5_, header6_,
          header7_, header8_, rlXemChiTietCoDinh_, rlXemChiTietHomeCombo_, rlXemChiTietHomeInternet_,
          rlXemChiTietHomeMoBi_, rlXemChiTietHomeTv_, rlXemChiTietMyTv_, rlXemChiTietMyTvAddon_,
          rlXemChiTietMyTvNet_, rvCoDinh_, rvHomeCombo_, rvHomeInternet_, rvHomeMoBi_, rvHomeTv_,
          rvMyTv_, rvMyTvAddon_, rvMyTvNet_);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the layout entry rather than at a bare number.
    String resourceName = rootView.getResources().getResourceName(id);
    // The exception is created and thrown explicitly, not raised by dereferencing null, so its
    // message carries the resource name. It reaches callers of both bind and inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
