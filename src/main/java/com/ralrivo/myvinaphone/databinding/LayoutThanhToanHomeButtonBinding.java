/*
 * Holds typed references to the seven child views of the layout_thanh_toan_home_button layout:
 * five Buttons, an ImageView and a TextView. The inflate overloads create the layout and pass its
 * root to bind. bind finds each child by ID and hands them to the private constructor. A caller
 * that has already inflated the layout can call bind on its root directly. The fields are final,
 * so an instance stays tied to the tree it was bound to.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutThanhToanHomeButtonBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts the root it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five button fields are typed as Button, so each matching view in the layout must be a
   * Button or a subclass of it.
   */
  @NonNull
  public final Button btnCuocVienThong;

  @NonNull
  public final Button btnMuaMaThe;

  @NonNull
  public final Button btnNapTienDiDong;

  @NonNull
  public final Button btnQRCode;

  @NonNull
  public final Button btnFenbeNo;

  @NonNull
  public final ImageView ivIconHang;

  @NonNull
  public final TextView tvThanhToanNhanh;

  private LayoutThanhToanHomeButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCuocVienThong, @NonNull Button btnMuaMaThe, @NonNull Button btnNapTienDiDong,
      @NonNull Button btnQRCode, @NonNull Button btnFenbeNo, @NonNull ImageView ivIconHang,
      @NonNull TextView tvThanhToanNhanh) {
    this.rootView = rootView;
    this.btnCuocVienThong = btnCuocVienThong;
    this.btnMuaMaThe = btnMuaMaThe;
    this.btnNapTienDiDong = btnNapTienDiDong;
    this.btnQRCode = btnQRCode;
    this.btnFenbeNo = btnFenbeNo;
    this.ivIconHang = ivIconHang;
    this.tvThanhToanNhanh = tvThanhToanNhanh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static LayoutThanhToanHomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThanhToanHomeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, while false leaves it
    // unattached until the addView below.
    View root = inflater.inflate(R.layout.layout_thanh_toan_home_button, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the seven views in field order and fails on the first miss. For example, if
   * btnQRCode is absent, the first three buttons are found, the fourth lookup returns null, and
   * the exception names btnQRCode without searching the last three views.
   */
  @NonNull
  public static LayoutThanhToanHomeButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from this labelled block skips the return and goes straight to the throw.
    missingId: {
      id = R.id.btnCuocVienThong;
      Button btnCuocVienThong = rootView.findViewById(id);
      if (btnCuocVienThong == null) {
        break missingId;
      }

      id = R.id.btnMuaMaThe;
      Button btnMuaMaThe = rootView.findViewById(id);
      if (btnMuaMaThe == null) {
        break missingId;
      }

      id = R.id.btnNapTienDiDong;
      Button btnNapTienDiDong = rootView.findViewById(id);
      if (btnNapTienDiDong == null) {
        break missingId;
      }

      id = R.id.btnQRCode;
      Button btnQRCode = rootView.findViewById(id);
      if (btnQRCode == null) {
        break missingId;
      }

      id = R.id.btnFenbeNo;
      Button btnFenbeNo = rootView.findViewById(id);
      if (btnFenbeNo == null) {
        break missingId;
      }

      id = R.id.ivIconHang;
      ImageView ivIconHang = rootView.findViewById(id);
      if (ivIconHang == null) {
        break missingId;
      }

      id = R.id.tvThanhToanNhanh;
      TextView tvThanhToanNhanh = rootView.findViewById(id);
      if (tvThanhToanNhanh == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutThanhToanHomeButtonBinding((LinearLayout) rootView, btnCuocVienThong,
          btnMuaMaThe, btnNapTienDiDong, btnQRCode, btnFenbeNo, ivIconHang, tvThanhToanNhanh);
    }
    // id holds the ID of the view that was not found, and getResourceName turns it into a name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
