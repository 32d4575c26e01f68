/*
 * Gives typed, non-null access to the views of layout_data_chart without repeated ID searches. The
 * inflate overloads build the view tree from that layout and delegate to bind, which looks up
 * twenty-four child views by ID, one after another, and passes them with the root to the private
 * constructor. A missing view stops bind with a NullPointerException naming its resource, so every
 * instance holds real views. getRoot hands back the top LinearLayout for the caller to show or
 * attach.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * All view fields are final and set once in the private constructor, so the references a caller
 * reads never change for the life of the binding.
 */
public final class LayoutDataChartBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed only through getRoot; bind casts the view it is given to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconCuocGoi;

  @NonNull
  public final ImageView ivIconData;

  @NonNull
  public final ImageView ivIconDichVu;

  @NonNull
  public final ImageView ivIconSMS;

  @NonNull
  public final LinearLayout lnFormChiTiet;

  @NonNull
  public final RelativeLayout rlChiTiet;

  @NonNull
  public final RelativeLayout rlCuocGoi;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlDichVu;

  @NonNull
  public final RelativeLayout rlSMS;

  /**
   * Despite its tv prefix this field holds a CardView, not a TextView; bind's lookup for
   * R.id.tvCardViewChiTiet is typed to match, so the layout must use a CardView under that ID.
   */
  @NonNull
  public final CardView tvCardViewChiTiet;

  @NonNull
  public final TextView tvChiTiet;

  @NonNull
  public final TextView tvCuocGoi;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDichVu;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvPrice4;

  @NonNull
  public final TextView tvSMS;

  @NonNull
  public final TextView tvSo1;

  @NonNull
  public final TextView tvSo2;

  @NonNull
  public final TextView tvSo3;

  @NonNull
  public final TextView tvSo4;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has succeeded; no
   * argument can therefore be null.
   */
  private LayoutDataChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconCuocGoi,
      @NonNull ImageView ivIconData, @NonNull ImageView ivIconDichVu, @NonNull ImageView ivIconSMS,
      @NonNull LinearLayout lnFormChiTiet, @NonNull RelativeLayout rlChiTiet,
      @NonNull RelativeLayout rlCuocGoi, @NonNull RelativeLayout rlData,
      @NonNull RelativeLayout rlDichVu, @NonNull RelativeLayout rlSMS,
      @NonNull CardView tvCardViewChiTiet, @NonNull TextView tvChiTiet, @NonNull TextView tvCuocGoi,
      @NonNull TextView tvData, @NonNull TextView tvDichVu, @NonNull TextView tvPrice1,
      @NonNull TextView tvPrice2, @NonNull TextView tvPrice3, @NonNull TextView tvPrice4,
      @NonNull TextView tvSMS, @NonNull TextView tvSo1, @NonNull TextView tvSo2,
      @NonNull TextView tvSo3, @NonNull TextView tvSo4) {
    this.rootView = rootView;
    this.ivIconCuocGoi = ivIconCuocGoi;
    this.ivIconData = ivIconData;
    this.ivIconDichVu = ivIconDichVu;
    this.ivIconSMS = ivIconSMS;
    this.lnFormChiTiet = lnFormChiTiet;
    this.rlChiTiet = rlChiTiet;
    this.rlCuocGoi = rlCuocGoi;
    this.rlData = rlData;
    this.rlDichVu = rlDichVu;
    this.rlSMS = rlSMS;
    this.tvCardViewChiTiet = tvCardViewChiTiet;
    this.tvChiTiet = tvChiTiet;
    this.tvCuocGoi = tvCuocGoi;
    this.tvData = tvData;
    this.tvDichVu = tvDichVu;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPrice4 = tvPrice4;
    this.tvSMS = tvSMS;
    this.tvSo1 = tvSo1;
    this.tvSo2 = tvSo2;
    this.tvSo3 = tvSo3;
    this.tvSo4 = tvSo4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; LayoutInflater then ignores the root's layout_ attributes,
    // and the caller is responsible for layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the result is the layout's own root; the
    // manual addView afterwards attaches it when asked, which requires parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.layout_data_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree passes through bind, so inflate and bind enforce the same checks on the
    // same twenty-four IDs.
    return bind(root);
  }

  @NonNull
  public static LayoutDataChartBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block bypasses the return and leaves id holding the failed lookup;
    // for example, if tvPrice3 is absent, the seventeen lookups before it succeed, id holds
    // R.id.tvPrice3, and tvSMS through tvSo4 are never looked up.
    missingId: {
      id = R.id.ivIconCuocGoi;
      ImageView ivIconCuocGoi = rootView.findViewById(id);
      if (ivIconCuocGoi == null) {
        break missingId;
      }

      id = R.id.ivIconData;
      ImageView ivIconData = rootView.findViewById(id);
      if (ivIconData == null) {
        break missingId;
      }

      id = R.id.ivIconDichVu;
      ImageView ivIconDichVu = rootView.findViewById(id);
      if (ivIconDichVu == null) {
        break missingId;
      }

      id = R.id.ivIconSMS;
      ImageView ivIconSMS = rootView.findViewById(id);
      if (ivIconSMS == null) {
        break missingId;
      }

      id = R.id.lnFormChiTiet;
      LinearLayout lnFormChiTiet = rootView.findViewById(id);
      if (lnFormChiTiet == null) {
        break missingId;
      }

      id = R.id.rlChiTiet;
      RelativeLayout rlChiTiet = rootView.findViewById(id);
      if (rlChiTiet == null) {
        break missingId;
      }

      id = R.id.rlCuocGoi;
      RelativeLayout rlCuocGoi = rootView.findViewById(id);
      if (rlCuocGoi == null) {
        break missingId;
      }

      id = R.id.rlData;
      RelativeLayout rlData = rootView.findViewById(id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rlDichVu;
      RelativeLayout rlDichVu = rootView.findViewById(id);
      if (rlDichVu == null) {
        break missingId;
      }

      id = R.id.rlSMS;
      RelativeLayout rlSMS = rootView.findViewById(id);
      if (rlSMS == null) {
        break missingId;
      }

      id = R.id.tvCardViewChiTiet;
      CardView tvCardViewChiTiet = rootView.findViewById(id);
      if (tvCardViewChiTiet == null) {
        break missingId;
      }

      id = R.id.tvChiTiet;
      TextView tvChiTiet = rootView.findViewById(id);
      if (tvChiTiet == null) {
        break missingId;
      }

      id = R.id.tvCuocGoi;
      TextView tvCuocGoi = rootView.findViewById(id);
      if (tvCuocGoi == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDichVu;
      TextView tvDichVu = rootView.findViewById(id);
      if (tvDichVu == null) {
        break missingId;
      }

      id = R.id.tvPrice1;
      TextView tvPrice1 = rootView.findViewById(id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tvPrice2;
      TextView tvPrice2 = rootView.findViewById(id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tvPrice3;
      TextView tvPrice3 = rootView.findViewById(id);
      if (tvPrice3 == null) {
        break missingId;
      }

      id = R.id.tvPrice4;
      TextView tvPrice4 = rootView.findViewById(id);
      if (tvPrice4 == null) {
        break missingId;
      }

      id = R.id.tvSMS;
      TextView tvSMS = rootView.findViewById(id);
      if (tvSMS == null) {
        break missingId;
      }

      id = R.id.tvSo1;
      TextView tvSo1 = rootView.findViewById(id);
      if (tvSo1 == null) {
        break missingId;
      }

      id = R.id.tvSo2;
      TextView tvSo2 = rootView.findViewById(id);
      if (tvSo2 == null) {
        break missingId;
      }

      id = R.id.tvSo3;
      TextView tvSo3 = rootView.findViewById(id);
      if (tvSo3 == null) {
        break missingId;
      }

      id = R.id.tvSo4;
      TextView tvSo4 = rootView.findViewById(id);
      if (tvSo4 == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned a view; the root is not checked by ID
      // but cast to LinearLayout at this point.
      return new LayoutDataChartBinding((LinearLayout) rootView, ivIconCuocGoi, ivIconData,
          ivIconDichVu, ivIconSMS, lnFormChiTiet, rlChiTiet, rlCuocGoi, rlData, rlDichVu, rlSMS,
          tvCardViewChiTiet, tvChiTiet, tvCuocGoi, tvData, tvDichVu, tvPrice1, tvPrice2, tvPrice3,
          tvPrice4, tvSMS, tvSo1, tvSo2, tvSo3, tvSo4);
    }
    // Only executed after a failed lookup; getResourceName turns the numeric ID into its
    // package:type/entry name so the exception message points to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
