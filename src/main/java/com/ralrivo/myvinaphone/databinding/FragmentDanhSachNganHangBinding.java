/*
 * Holds typed references to the fifteen child views of the fragment_danh_sach_ngan_hang layout,
 * under a LinearLayout root. The inflate overloads inflate the layout and pass its root to bind.
 * bind searches the tree by id for each field in declaration order and stops at the first one that
 * is missing, throwing an exception that names it. When all are found, the private constructor
 * stores them, so every public field of a returned binding is non-null. Each lookup's declared
 * type must match the view class in the layout.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentDanhSachNganHangBinding implements ViewBinding {
  /**
   * The same object bind was given; getRoot returns it, so callers can place it in a container or
   * return it as a view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  /**
   * Declared as LinearLayout, so the view with id cardViewThanhToan must be a LinearLayout or
   * subclass; any other class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout cardViewThanhToan;

  @NonNull
  public final CheckBox checkBoxBaoMat;

  /**
   * bind only locates this grid and sets no adapter on it, so it shows no cells until a caller
   * gives it one.
   */
  @NonNull
  public final GridView gridViewNganHang;

  @NonNull
  public final RelativeLayout rlBaoMat;

  @NonNull
  public final RelativeLayout rlButtonLogin;

  @NonNull
  public final RelativeLayout rlNapTienDiDong;

  @NonNull
  public final TextView tvConLai;

  /**
   * A separate id from tvConLai; both are required, and a layout that has only one of them fails
   * in bind.
   */
  @NonNull
  public final TextView tvConLai1;

  @NonNull
  public final TextView tvNapTienDiDong;

  @NonNull
  public final TextView tvQuyDinh;

  @NonNull
  public final TextView tvRegisterButton;

  @NonNull
  public final TextView tvToiDaDoc;

  @NonNull
  public final TextView tvTongCuocContent;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentDanhSachNganHangBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull LinearLayout cardViewThanhToan, @NonNull CheckBox checkBoxBaoMat,
      @NonNull GridView gridViewNganHang, @NonNull RelativeLayout rlBaoMat,
      @NonNull RelativeLayout rlButtonLogin, @NonNull RelativeLayout rlNapTienDiDong,
      @NonNull TextView tvConLai, @NonNull TextView tvConLai1, @NonNull TextView tvNapTienDiDong,
      @NonNull TextView tvQuyDinh, @NonNull TextView tvRegisterButton, @NonNull TextView tvToiDaDoc,
      @NonNull TextView tvTongCuocContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.cardViewThanhToan = cardViewThanhToan;
    this.checkBoxBaoMat = checkBoxBaoMat;
    this.gridViewNganHang = gridViewNganHang;
    this.rlBaoMat = rlBaoMat;
    this.rlButtonLogin = rlButtonLogin;
    this.rlNapTienDiDong = rlNapTienDiDong;
    this.tvConLai = tvConLai;
    this.tvConLai1 = tvConLai1;
    this.tvNapTienDiDong = tvNapTienDiDong;
    this.tvQuyDinh = tvQuyDinh;
    this.tvRegisterButton = tvRegisterButton;
    this.tvToiDaDoc = tvToiDaDoc;
    this.tvTongCuocContent = tvTongCuocContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDanhSachNganHangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDanhSachNganHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; if it were
    // true, bind would receive parent and cast it instead.
    View root = inflater.inflate(R.layout.fragment_danh_sach_ngan_hang, parent, false);
    // parent must be non-null here; the nullable parameter is only safe to leave null when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDanhSachNganHangBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each findViewById, so at a break it names the view that failed;
      // for example, if only tvQuyDinh is missing, the first eleven lookups succeed and the
      // message names tvQuyDinh.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.cardViewThanhToan;
      LinearLayout cardViewThanhToan = rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.checkBoxBaoMat;
      CheckBox checkBoxBaoMat = rootView.findViewById(id);
      if (checkBoxBaoMat == null) {
        break missingId;
      }

      id = R.id.gridViewNganHang;
      GridView gridViewNganHang = rootView.findViewById(id);
      if (gridViewNganHang == null) {
        break missingId;
      }

      id = R.id.rlBaoMat;
      RelativeLayout rlBaoMat = rootView.findViewById(id);
      if (rlBaoMat == null) {
        break missingId;
      }

      id = R.id.rlButtonLogin;
      RelativeLayout rlButtonLogin = rootView.findViewById(id);
      if (rlButtonLogin == null) {
        break missingId;
      }

      id = R.id.rlNapTienDiDong;
      RelativeLayout rlNapTienDiDong = rootView.findViewById(id);
      if (rlNapTienDiDong == null) {
        break missingId;
      }

      id = R.id.tvConLai;
      TextView tvConLai = rootView.findViewById(id);
      if (tvConLai == null) {
        break missingId;
      }

      id = R.id.tvConLai1;
      TextView tvConLai1 = rootView.findViewById(id);
      if (tvConLai1 == null) {
        break missingId;
      }

      id = R.id.tvNapTienDiDong;
      TextView tvNapTienDiDong = rootView.findViewById(id);
      if (tvNapTienDiDong == null) {
        break missingId;
      }

      id = R.id.tvQuyDinh;
      TextView tvQuyDinh = rootView.findViewById(id);
      if (tvQuyDinh == null) {
        break missingId;
      }

      id = R.id.tvRegisterButton;
      TextView tvRegisterButton = rootView.findViewById(id);
      if (tvRegisterButton == null) {
        break missingId;
      }

      id = R.id.tvToiDaDoc;
      TextView tvToiDaDoc = rootView.findViewById(id);
      if (tvToiDaDoc == null) {
        break missingId;
      }

      id = R.id.tvTongCuocContent;
      TextView tvTongCuocContent = rootView.findViewById(id);
      if (tvTongCuocContent == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so it must be a LinearLayout or this throws
      // ClassCastException.
      return new FragmentDanhSachNganHangBinding((LinearLayout) rootView, appBarLayout,
          cardViewService, cardViewThanhToan, checkBoxBaoMat, gridViewNganHang, rlBaoMat,
          rlButtonLogin, rlNapTienDiDong, tvConLai, tvConLai1, tvNapTienDiDong, tvQuyDinh,
          tvRegisterButton, tvToiDaDoc, tvTongCuocContent);
    }
    // Reached only through break; the id left in id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
