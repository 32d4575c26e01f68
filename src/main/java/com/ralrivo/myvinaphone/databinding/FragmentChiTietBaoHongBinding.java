/*
 * Binds the fifteen TextViews of the fragment_chi_tiet_bao_hong layout, plus its LinearLayout
 * root, to final fields. Both inflate overloads produce the root view and pass it to bind. bind
 * looks up each id in a fixed order and either builds the binding through the private constructor
 * or throws a NullPointerException for the first id it cannot find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentChiTietBaoHongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLienHe;

  @NonNull
  public final TextView tvLienHeContent;

  @NonNull
  public final TextView tvNgayGui;

  @NonNull
  public final TextView tvNgayGuiContent;

  @NonNull
  public final TextView tvResolved;

  @NonNull
  public final TextView tvResolvedAns;

  @NonNull
  public final TextView tvResolvedAnsContent;

  @NonNull
  public final TextView tvResolvedContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusContent;

  @NonNull
  public final TextView tvTaiKhoan;

  @NonNull
  public final TextView tvTaiKhoanContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBaoHong;

  @NonNull
  public final TextView tvTitleContent;

  /**
   * All fifteen view parameters are TextViews, so only their order ties each one to its field. The
   * call at the end of bind must list them in this same order.
   */
  private FragmentChiTietBaoHongBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLienHe,
      @NonNull TextView tvLienHeContent, @NonNull TextView tvNgayGui,
      @NonNull TextView tvNgayGuiContent, @NonNull TextView tvResolved,
      @NonNull TextView tvResolvedAns, @NonNull TextView tvResolvedAnsContent,
      @NonNull TextView tvResolvedContent, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusContent, @NonNull TextView tvTaiKhoan,
      @NonNull TextView tvTaiKhoanContent, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleBaoHong, @NonNull TextView tvTitleContent) {
    this.rootView = rootView;
    this.tvLienHe = tvLienHe;
    this.tvLienHeContent = tvLienHeContent;
    this.tvNgayGui = tvNgayGui;
    this.tvNgayGuiContent = tvNgayGuiContent;
    this.tvResolved = tvResolved;
    this.tvResolvedAns = tvResolvedAns;
    this.tvResolvedAnsContent = tvResolvedAnsContent;
    this.tvResolvedContent = tvResolvedContent;
    this.tvStatus = tvStatus;
    this.tvStatusContent = tvStatusContent;
    this.tvTaiKhoan = tvTaiKhoan;
    this.tvTaiKhoanContent = tvTaiKhoanContent;
    this.tvTitle = tvTitle;
    this.tvTitleBaoHong = tvTitleBaoHong;
    this.tvTitleContent = tvTitleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that bind received, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentChiTietBaoHongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must put getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChiTietBaoHongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, is returned and handed to
    // bind; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_chi_tiet_bao_hong, parent, false);
    // Passing true requires a non-null parent, since addView is called on it, and the attach
    // happens before bind checks any id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view whose subtree holds all fifteen ids can be bound, but the root itself must be a
   * LinearLayout because of the cast in the final return. Each lookup also casts to TextView, so
   * an id on a view of another class raises ClassCastException.
   */
  @NonNull
  public static FragmentChiTietBaoHongBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // If tvResolved and tvTitle are both absent, the block breaks at tvResolved, the fifth
      // lookup, and only that id reaches the message.
      id = R.id.tvLienHe;
      TextView tvLienHe = (TextView) rootView.findViewById(id);
      if (tvLienHe == null) {
        break missingId;
      }

      id = R.id.tvLienHeContent;
      TextView tvLienHeContent = (TextView) rootView.findViewById(id);
      if (tvLienHeContent == null) {
        break missingId;
      }

      id = R.id.tvNgayGui;
      TextView tvNgayGui = (TextView) rootView.findViewById(id);
      if (tvNgayGui == null) {
        break missingId;
      }

      id = R.id.tvNgayGuiContent;
      TextView tvNgayGuiContent = (TextView) rootView.findViewById(id);
      if (tvNgayGuiContent == null) {
        break missingId;
      }

      id = R.id.tvResolved;
      TextView tvResolved = (TextView) rootView.findViewById(id);
      if (tvResolved == null) {
        break missingId;
      }

      id = R.id.tvResolvedAns;
      TextView tvResolvedAns = (TextView) rootView.findViewById(id);
      if (tvResolvedAns == null) {
        break missingId;
      }

      id = R.id.tvResolvedAnsContent;
      TextView tvResolvedAnsContent = (TextView) rootView.findViewById(id);
      if (tvResolvedAnsContent == null) {
        break missingId;
      }

      id = R.id.tvResolvedContent;
      TextView tvResolvedContent = (TextView) rootView.findViewById(id);
      if (tvResolvedContent == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusContent;
      TextView tvStatusContent = (TextView) rootView.findViewById(id);
      if (tvStatusContent == null) {
        break missingId;
      }

      id = R.id.tvTaiKhoan;
      TextView tvTaiKhoan = (TextView) rootView.findViewById(id);
      if (tvTaiKhoan == null) {
        break missingId;
      }

      id = R.id.tvTaiKhoanContent;
      TextView tvTaiKhoanContent = (TextView) rootView.findViewById(id);
      if (tvTaiKhoanContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleBaoHong;
      TextView tvTitleBaoHong = (TextView) rootView.findViewById(id);
      if (tvTitleBaoHong == null) {
        break missingId;
      }

      id = R.id.tvTitleContent;
      TextView tvTitleContent = (TextView) rootView.findViewById(id);
      if (tvTitleContent == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no field of the new binding is
      // null.
      return new FragmentChiTietBaoHongBinding((LinearLayout) rootView, tvLienHe, tvLienHeContent,
          tvNgayGui, tvNgayGuiContent, tvResolved, tvResolvedAns, tvResolvedAnsContent,
          tvResolvedContent, tvStatus, tvStatusContent, tvTaiKhoan, tvTaiKhoanContent, tvTitle,
          tvTitleBaoHong, tvTitleContent);
    }
    // getResourceName yields the full name, for example com.ralrivo.myvinaphone:id/tvTitle, which is
    // easier to trace than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
