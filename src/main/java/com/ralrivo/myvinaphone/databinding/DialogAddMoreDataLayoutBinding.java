/*
 * Gives typed access to a dialog layout rooted in a LinearLayout that contains a BubbleSeekBar, a
 * CardView, a RelativeLayout and seven TextViews. inflate creates the view tree from the layout
 * resource and passes it to bind, and bind resolves all ten ids in a fixed order before building
 * the binding. The first id that cannot be found stops the process with a NullPointerException
 * naming it. The binding itself keeps no state beyond the final view references, so any behaviour
 * tied to the seek bar or texts lives in the code that uses these fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.xw.repo.BubbleSeekBar;

public final class DialogAddMoreDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleSeekBar bubbleSeekbar;

  @NonNull
  public final CardView cardViewThanhToan;

  @NonNull
  public final RelativeLayout rlTraCuuThanhToan;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDataHienThi;

  @NonNull
  public final TextView tvMaxData;

  @NonNull
  public final TextView tvMinData;

  @NonNull
  public final TextView tvOutOfMemory;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTraCuuThanhToan;

  /**
   * The private constructor only records the ten references; every non-null guarantee on them
   * comes from bind checking each lookup first.
   */
  private DialogAddMoreDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleSeekBar bubbleSeekbar, @NonNull CardView cardViewThanhToan,
      @NonNull RelativeLayout rlTraCuuThanhToan, @NonNull TextView tvCancel,
      @NonNull TextView tvDataHienThi, @NonNull TextView tvMaxData, @NonNull TextView tvMinData,
      @NonNull TextView tvOutOfMemory, @NonNull TextView tvShare,
      @NonNull TextView tvTraCuuThanhToan) {
    this.rootView = rootView;
    this.bubbleSeekbar = bubbleSeekbar;
    this.cardViewThanhToan = cardViewThanhToan;
    this.rlTraCuuThanhToan = rlTraCuuThanhToan;
    this.tvCancel = tvCancel;
    this.tvDataHienThi = tvDataHienThi;
    this.tvMaxData = tvMaxData;
    this.tvMinData = tvMinData;
    this.tvOutOfMemory = tvOutOfMemory;
    this.tvShare = tvShare;
    this.tvTraCuuThanhToan = tvTraCuuThanhToan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot returns the LinearLayout from bind, which is the view to place in a dialog or parent
    // container.
    return rootView;
  }

  @NonNull
  public static DialogAddMoreDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMoreDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater still builds layout params suited to it, but attaching
    // happens only through addView when attachToParent is true, which needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_add_more_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMoreDataLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bubbleSeekbar;
      // findViewById is generic, so the result is cast to BubbleSeekBar on assignment; a view of
      // another class under this id causes a ClassCastException rather than the missing-view
      // exception.
      BubbleSeekBar bubbleSeekbar = rootView.findViewById(id);
      if (bubbleSeekbar == null) {
        break missingId;
      }

      id = R.id.cardViewThanhToan;
      CardView cardViewThanhToan = rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.rlTraCuuThanhToan;
      RelativeLayout rlTraCuuThanhToan = rootView.findViewById(id);
      if (rlTraCuuThanhToan == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDataHienThi;
      TextView tvDataHienThi = rootView.findViewById(id);
      if (tvDataHienThi == null) {
        break missingId;
      }

      // tvMaxData and tvMinData are found independently, so one can be present without the other,
      // and the binding fails if either is absent.
      id = R.id.tvMaxData;
      TextView tvMaxData = rootView.findViewById(id);
      if (tvMaxData == null) {
        break missingId;
      }

      id = R.id.tvMinData;
      TextView tvMinData = rootView.findViewById(id);
      if (tvMinData == null) {
        break missingId;
      }

      id = R.id.tvOutOfMemory;
      TextView tvOutOfMemory = rootView.findViewById(id);
      if (tvOutOfMemory == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTraCuuThanhToan;
      TextView tvTraCuuThanhToan = rootView.findViewById(id);
      if (tvTraCuuThanhToan == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another type fails here even
      // after all ten ids resolve.
      return new DialogAddMoreDataLayoutBinding((LinearLayout) rootView, bubbleSeekbar,
          cardViewThanhToan, rlTraCuuThanhToan, tvCancel, tvDataHienThi, tvMaxData, tvMinData,
          tvOutOfMemory, tvShare, tvTraCuuThanhToan);
    }
    // id still holds the value assigned just before the lookup that failed; for example, if only
    // tvShare is missing, the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
