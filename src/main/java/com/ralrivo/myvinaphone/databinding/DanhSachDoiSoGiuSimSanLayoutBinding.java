/*
 * Binds the danh_sach_doi_so_giu_sim_san_layout layout, whose root is a LinearLayout, to six
 * fields. One of those fields, lnKhoCoSan, is the root itself rather than a child. The inflate
 * overloads inflate the layout and pass the root to bind, which can also be called directly on an
 * existing tree. bind searches for the other five views in field order and builds the instance
 * only when all are found.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomGridView;

public final class DanhSachDoiSoGiuSimSanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this field is a LinearLayout, so the view with this ID must be one.
   */
  @NonNull
  public final LinearLayout cardViewGridView;

  /**
   * Typed as the app's CustomGridView, so the view with this ID must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomGridView gridViewKhoCoSan;

  @NonNull
  public final LinearLayout lnKhoCoSan;

  @NonNull
  public final RelativeLayout rlKhoSoCoSan;

  @NonNull
  public final TextView tvDoiDuocNgay;

  @NonNull
  public final TextView tvKhoCoSan;

  /**
   * Receives the root twice, once as rootView and once as lnKhoCoSan; both fields refer to the
   * same object.
   */
  private DanhSachDoiSoGiuSimSanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardViewGridView, @NonNull CustomGridView gridViewKhoCoSan,
      @NonNull LinearLayout lnKhoCoSan, @NonNull RelativeLayout rlKhoSoCoSan,
      @NonNull TextView tvDoiDuocNgay, @NonNull TextView tvKhoCoSan) {
    this.rootView = rootView;
    this.cardViewGridView = cardViewGridView;
    this.gridViewKhoCoSan = gridViewKhoCoSan;
    this.lnKhoCoSan = lnKhoCoSan;
    this.rlKhoSoCoSan = rlKhoSoCoSan;
    this.tvDoiDuocNgay = tvDoiDuocNgay;
    this.tvKhoCoSan = tvKhoCoSan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanhSachDoiSoGiuSimSanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanhSachDoiSoGiuSimSanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false in this call, and attaching happens through the addView call below
    // only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.danh_sach_doi_so_giu_sim_san_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanhSachDoiSoGiuSimSanLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view.
    missingId: {
      id = R.id.cardViewGridView;
      LinearLayout cardViewGridView = rootView.findViewById(id);
      if (cardViewGridView == null) {
        break missingId;
      }

      id = R.id.gridViewKhoCoSan;
      CustomGridView gridViewKhoCoSan = rootView.findViewById(id);
      if (gridViewKhoCoSan == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated: the root itself is taken as lnKhoCoSan, and
      // getRoot() and lnKhoCoSan return the same LinearLayout. A root of another type fails at
      // this cast before the later steps run.
      LinearLayout lnKhoCoSan = (LinearLayout) rootView;

      id = R.id.rlKhoSoCoSan;
      RelativeLayout rlKhoSoCoSan = rootView.findViewById(id);
      if (rlKhoSoCoSan == null) {
        break missingId;
      }

      id = R.id.tvDoiDuocNgay;
      TextView tvDoiDuocNgay = rootView.findViewById(id);
      if (tvDoiDuocNgay == null) {
        break missingId;
      }

      id = R.id.tvKhoCoSan;
      TextView tvKhoCoSan = rootView.findViewById(id);
      if (tvKhoCoSan == null) {
        break missingId;
      }

      return new DanhSachDoiSoGiuSimSanLayoutBinding((LinearLayout) rootView, cardViewGridView,
          gridViewKhoCoSan, lnKhoCoSan, rlKhoSoCoSan, tvDoiDuocNgay, tvKhoCoSan);
    }
    // Runs only after a break and turns the recorded ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
