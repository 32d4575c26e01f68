/*
 * Gives typed access to the views of the frag_register_homecombo layout: a LinearLayout root plus
 * twenty-one further views, including two buttons, eight edit fields, four spinners, an image, a
 * card, a scroll view and three layouts. A caller either inflates the layout with one of the
 * inflate overloads, which pass the new root on to bind, or hands an existing root straight to
 * bind. bind looks each view up by id in a fixed order and builds an instance only when every
 * lookup succeeds; otherwise it throws, naming the first id it could not find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragRegisterHomecomboBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the root it receives to LinearLayout,
   * so a root of another type fails with ClassCastException only after all the lookups have
   * passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDangKy;

  @NonNull
  public final Button btnTracuu;

  @NonNull
  public final CardView cardViewForYou;

  @NonNull
  public final EditText etAcOwner;

  @NonNull
  public final EditText etCMND;

  @NonNull
  public final EditText etDiachi;

  @NonNull
  public final EditText etMyTv;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etPaymentCode;

  @NonNull
  public final EditText etTenThueBao;

  @NonNull
  public final EditText etXacThucThongTin;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Looked up under the id ll_ht_lapdat; the field carries the camel-case form of that id, as
   * tvGetOtp does for tv_getOtp.
   */
  @NonNull
  public final LinearLayout llHtLapdat;

  @NonNull
  public final LinearLayout lnRoot;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RelativeLayout rlLayoutPackageName;

  @NonNull
  public final Spinner scAccountHomeInternet;

  @NonNull
  public final Spinner scGoiCuoc;

  @NonNull
  public final Spinner scHinhThucLapDat;

  @NonNull
  public final Spinner spnTinhThanh;

  @NonNull
  public final TextView tvGetOtp;

  /**
   * Private, so bind is the only way to get an instance; it receives the root and the views in
   * field order and stores each once in a final field.
   */
  private FragRegisterHomecomboBinding(@NonNull LinearLayout rootView, @NonNull Button btnDangKy,
      @NonNull Button btnTracuu, @NonNull CardView cardViewForYou, @NonNull EditText etAcOwner,
      @NonNull EditText etCMND, @NonNull EditText etDiachi, @NonNull EditText etMyTv,
      @NonNull EditText etOtp, @NonNull EditText etPaymentCode, @NonNull EditText etTenThueBao,
      @NonNull EditText etXacThucThongTin, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llHtLapdat, @NonNull LinearLayout lnRoot,
      @NonNull NestedScrollView nestScroll, @NonNull RelativeLayout rlLayoutPackageName,
      @NonNull Spinner scAccountHomeInternet, @NonNull Spinner scGoiCuoc,
      @NonNull Spinner scHinhThucLapDat, @NonNull Spinner spnTinhThanh,
      @NonNull TextView tvGetOtp) {
    this.rootView = rootView;
    this.btnDangKy = btnDangKy;
    this.btnTracuu = btnTracuu;
    this.cardViewForYou = cardViewForYou;
    this.etAcOwner = etAcOwner;
    this.etCMND = etCMND;
    this.etDiachi = etDiachi;
    this.etMyTv = etMyTv;
    this.etOtp = etOtp;
    this.etPaymentCode = etPaymentCode;
    this.etTenThueBao = etTenThueBao;
    this.etXacThucThongTin = etXacThucThongTin;
    this.ivQrCode = ivQrCode;
    this.llHtLapdat = llHtLapdat;
    this.lnRoot = lnRoot;
    this.nestScroll = nestScroll;
    this.rlLayoutPackageName = rlLayoutPackageName;
    this.scAccountHomeInternet = scAccountHomeInternet;
    this.scGoiCuoc = scGoiCuoc;
    this.scHinhThucLapDat = scHinhThucLapDat;
    this.spnTinhThanh = spnTinhThanh;
    this.tvGetOtp = tvGetOtp;
  }

  /**
   * Returns the same view passed to bind, with the ViewBinding return type narrowed to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are not turned
   * into LayoutParams and the caller must add the root to a container itself.
   */
  @NonNull
  public static FragRegisterHomecomboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRegisterHomecomboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build LayoutParams that fit it; attaching is
    // done separately because inflating with attach set would return the parent instead of the
    // layout's root, which bind needs.
    View root = inflater.inflate(R.layout.frag_register_homecombo, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException; the
    // root is added before bind runs, so it stays in the parent even when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a LinearLayout containing these ids; findViewById
   * searches the root and all its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static FragRegisterHomecomboBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    missingId: {
      id = R.id.btnDangKy;
      // findViewById is generic, so this assignment casts to Button; a view with this id but
      // another class throws ClassCastException here instead of producing the missing-view error.
      Button btnDangKy = rootView.findViewById(id);
      if (btnDangKy == null) {
        break missingId;
      }

      id = R.id.btnTracuu;
      Button btnTracuu = rootView.findViewById(id);
      if (btnTracuu == null) {
        break missingId;
      }

      id = R.id.cardViewForYou;
      CardView cardViewForYou = rootView.findViewById(id);
      if (cardViewForYou == null) {
        break missingId;
      }

      id = R.id.etAcOwner;
      EditText etAcOwner = rootView.findViewById(id);
      if (etAcOwner == null) {
        break missingId;
      }

      id = R.id.etCMND;
      EditText etCMND = rootView.findViewById(id);
      if (etCMND == null) {
        break missingId;
      }

      id = R.id.etDiachi;
      EditText etDiachi = rootView.findViewById(id);
      if (etDiachi == null) {
        break missingId;
      }

      id = R.id.etMyTv;
      EditText etMyTv = rootView.findViewById(id);
      if (etMyTv == null) {
        break missingId;
      }

      id = R.id.etOtp;
      EditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.etPaymentCode;
      EditText etPaymentCode = rootView.findViewById(id);
      if (etPaymentCode == null) {
        break missingId;
      }

      id = R.id.etTenThueBao;
      EditText etTenThueBao = rootView.findViewById(id);
      if (etTenThueBao == null) {
        break missingId;
      }

      id = R.id.etXacThucThongTin;
      EditText etXacThucThongTin = rootView.findViewById(id);
      if (etXacThucThongTin == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_ht_lapdat;
      LinearLayout llHtLapdat = rootView.findViewById(id);
      if (llHtLapdat == null) {
        break missingId;
      }

      id = R.id.lnRoot;
      LinearLayout lnRoot = rootView.findViewById(id);
      if (lnRoot == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rlLayoutPackageName;
      RelativeLayout rlLayoutPackageName = rootView.findViewById(id);
      if (rlLayoutPackageName == null) {
        break missingId;
      }

      id = R.id.scAccountHomeInternet;
      Spinner scAccountHomeInternet = rootView.findViewById(id);
      if (scAccountHomeInternet == null) {
        break missingId;
      }

      id = R.id.scGoiCuoc;
      Spinner scGoiCuoc = rootView.findViewById(id);
      if (scGoiCuoc == null) {
        break missingId;
      }

      id = R.id.scHinhThucLapDat;
      Spinner scHinhThucLapDat = rootView.findViewById(id);
      if (scHinhThucLapDat == null) {
        break missingId;
      }

      id = R.id.spnTinhThanh;
      Spinner spnTinhThanh = rootView.findViewById(id);
      if (spnTinhThanh == null) {
        break missingId;
      }

      id = R.id.tv_getOtp;
      TextView tvGetOtp = rootView.findViewById(id);
      if (tvGetOtp == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views.
      return new FragRegisterHomecomboBinding((LinearLayout) rootView, btnDangKy, btnTracuu,
          cardViewForYou, etAcOwner, etCMND, etDiachi, etMyTv, etOtp, etPaymentCode, etTenThueBao,
          etXacThucThongTin, ivQrCode, llHtLapdat, lnRoot, nestScroll, rlLayoutPackageName,
          scAccountHomeInternet, scGoiCuoc, scHinhThucLapDat, spnTinhThanh, tvGetOtp);
    }
    // The break lands here with id still holding the failed lookup: if etOtp is absent, the seven
    // lookups before it pass, id equals R.id.etOtp, and the message ends with that id's full
    // resource name. Only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
