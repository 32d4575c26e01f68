/*
 * Gives typed, final references to the views of the frag_create_order layout, so a caller can
 * reach each widget without looking it up by id. Either inflate method inflates that layout and
 * hands its root to bind, and a caller that already holds an inflated root may call bind directly.
 * bind looks up all 39 required ids under the root. It builds the object only when every one is
 * found; otherwise it throws, naming the first missing id. An instance keeps no state beyond these
 * references.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragCreateOrderBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the root it is given to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor fills each public field once from a successful lookup in bind, so none is null
   * on a built instance. The declared type is the cast bind applies, so a layout element of
   * another type under that id fails there with ClassCastException.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbAp;

  @NonNull
  public final CheckBox cbKhu;

  @NonNull
  public final CheckBox cbPho;

  @NonNull
  public final EditText etAp;

  @NonNull
  public final EditText etCMTND;

  @NonNull
  public final EditText etChuTB;

  @NonNull
  public final EditText etDiaChi;

  @NonNull
  public final EditText etDienThoai;

  @NonNull
  public final EditText etDuongPho;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etKhu;

  @NonNull
  public final EditText etLoaiDichVu;

  @NonNull
  public final EditText etNgayCap;

  @NonNull
  public final EditText etNoiCap;

  @NonNull
  public final EditText etPhuongXa;

  @NonNull
  public final EditText etQuanHuyen;

  @NonNull
  public final EditText etSoNha;

  @NonNull
  public final EditText etTenDichVu;

  @NonNull
  public final EditText etYeuCauKhac;

  @NonNull
  public final LinearLayout lnAp;

  @NonNull
  public final LinearLayout lnDuongPho;

  @NonNull
  public final LinearLayout lnKhu;

  @NonNull
  public final LinearLayout lnRoot;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TextView packageName;

  /**
   * bind looks up this group and the three RadioButton fields below independently, and does not
   * check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupChuKy;

  @NonNull
  public final RadioButton rd12Thang;

  @NonNull
  public final RadioButton rd6Thang;

  @NonNull
  public final RadioButton rdThang;

  @NonNull
  public final RelativeLayout rlLayoutPackageName;

  @NonNull
  public final Spinner spAp;

  @NonNull
  public final Spinner spDuongPho;

  @NonNull
  public final Spinner spKhu;

  @NonNull
  public final Spinner spLoaiDichVu;

  @NonNull
  public final Spinner spPhuongXa;

  @NonNull
  public final Spinner spQuanHuyen;

  @NonNull
  public final Spinner spTenDichVu;

  @NonNull
  public final TextView tvChuKy;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null
   * check. The constructor stores the references it is given and does no lookups of its own.
   */
  private FragCreateOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbAp, @NonNull CheckBox cbKhu, @NonNull CheckBox cbPho,
      @NonNull EditText etAp, @NonNull EditText etCMTND, @NonNull EditText etChuTB,
      @NonNull EditText etDiaChi, @NonNull EditText etDienThoai, @NonNull EditText etDuongPho,
      @NonNull EditText etEmail, @NonNull EditText etKhu, @NonNull EditText etLoaiDichVu,
      @NonNull EditText etNgayCap, @NonNull EditText etNoiCap, @NonNull EditText etPhuongXa,
      @NonNull EditText etQuanHuyen, @NonNull EditText etSoNha, @NonNull EditText etTenDichVu,
      @NonNull EditText etYeuCauKhac, @NonNull LinearLayout lnAp, @NonNull LinearLayout lnDuongPho,
      @NonNull LinearLayout lnKhu, @NonNull LinearLayout lnRoot, @NonNull NestedScrollView nestScroll,
      @NonNull TextView packageName, @NonNull RadioGroup radioGroupChuKy,
      @NonNull RadioButton rd12Thang, @NonNull RadioButton rd6Thang, @NonNull RadioButton rdThang,
      @NonNull RelativeLayout rlLayoutPackageName, @NonNull Spinner spAp,
      @NonNull Spinner spDuongPho, @NonNull Spinner spKhu, @NonNull Spinner spLoaiDichVu,
      @NonNull Spinner spPhuongXa, @NonNull Spinner spQuanHuyen, @NonNull Spinner spTenDichVu,
      @NonNull TextView tvChuKy) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAp = cbAp;
    this.cbKhu = cbKhu;
    this.cbPho = cbPho;
    this.etAp = etAp;
    this.etCMTND = etCMTND;
    this.etChuTB = etChuTB;
    this.etDiaChi = etDiaChi;
    this.etDienThoai = etDienThoai;
    this.etDuongPho = etDuongPho;
    this.etEmail = etEmail;
    this.etKhu = etKhu;
    this.etLoaiDichVu = etLoaiDichVu;
    this.etNgayCap = etNgayCap;
    this.etNoiCap = etNoiCap;
    this.etPhuongXa = etPhuongXa;
    this.etQuanHuyen = etQuanHuyen;
    this.etSoNha = etSoNha;
    this.etTenDichVu = etTenDichVu;
    this.etYeuCauKhac = etYeuCauKhac;
    this.lnAp = lnAp;
    this.lnDuongPho = lnDuongPho;
    this.lnKhu = lnKhu;
    this.lnRoot = lnRoot;
    this.nestScroll = nestScroll;
    this.packageName = packageName;
    this.radioGroupChuKy = radioGroupChuKy;
    this.rd12Thang = rd12Thang;
    this.rd6Thang = rd6Thang;
    this.rdThang = rdThang;
    this.rlLayoutPackageName = rlLayoutPackageName;
    this.spAp = spAp;
    this.spDuongPho = spDuongPho;
    this.spKhu = spKhu;
    this.spLoaiDichVu = spLoaiDichVu;
    this.spPhuongXa = spPhuongXa;
    this.spQuanHuyen = spQuanHuyen;
    this.spTenDichVu = spTenDichVu;
    this.tvChuKy = tvChuKy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view passed to bind. For the inflate methods this is the layout's own root,
    // never the parent.
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached,
   * so the caller must add it somewhere itself.
   */
  @NonNull
  public static FragCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies layout
    // params for the root, and inflate returns the layout's root instead of the parent, which is
    // the view bind needs. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.frag_create_order, parent, false);
    // A true attachToParent needs a non-null parent. The view is added before bind runs, so it
    // stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose subtree holds the required ids. It inflates nothing
   * and does not attach or detach the view.
   */
  @NonNull
  public static FragCreateOrderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so it names the missing view on break.
    int id;
    // Each lookup breaks out of this labeled block on its first null, so the code after the block
    // runs only on failure, and success returns from inside. For example, if cbKhu is absent,
    // btnSubmit and cbAp have already been found, id holds R.id.cbKhu when the break fires, and
    // the remaining ids are never checked.
    missingId: {
      id = R.id.btnSubmit;
      // findViewById searches rootView and all its descendants and returns the first match. The
      // cast throws ClassCastException if the view with this id is not a Button.
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbAp;
      CheckBox cbAp = (CheckBox) rootView.findViewById(id);
      if (cbAp == null) {
        break missingId;
      }

      id = R.id.cbKhu;
      CheckBox cbKhu = (CheckBox) rootView.findViewById(id);
      if (cbKhu == null) {
        break missingId;
      }

      id = R.id.cbPho;
      CheckBox cbPho = (CheckBox) rootView.findViewById(id);
      if (cbPho == null) {
        break missingId;
      }

      id = R.id.etAp;
      EditText etAp = (EditText) rootView.findViewById(id);
      if (etAp == null) {
        break missingId;
      }

      // Lookups run in the order of the field names by character code, which decides which id is
      // reported when several are absent. etCMTND is checked before etChuTB because M sorts before
      // h, and rd12Thang before rd6Thang because 1 sorts before 6.
      id = R.id.etCMTND;
      EditText etCMTND = (EditText) rootView.findViewById(id);
      if (etCMTND == null) {
        break missingId;
      }

      id = R.id.etChuTB;
      EditText etChuTB = (EditText) rootView.findViewById(id);
      if (etChuTB == null) {
        break missingId;
      }

      id = R.id.etDiaChi;
      EditText etDiaChi = (EditText) rootView.findViewById(id);
      if (etDiaChi == null) {
        break missingId;
      }

      id = R.id.etDienThoai;
      EditText etDienThoai = (EditText) rootView.findViewById(id);
      if (etDienThoai == null) {
        break missingId;
      }

      id = R.id.etDuongPho;
      EditText etDuongPho = (EditText) rootView.findViewById(id);
      if (etDuongPho == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = (EditText) rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etKhu;
      EditText etKhu = (EditText) rootView.findViewById(id);
      if (etKhu == null) {
        break missingId;
      }

      id = R.id.etLoaiDichVu;
      EditText etLoaiDichVu = (EditText) rootView.findViewById(id);
      if (etLoaiDichVu == null) {
        break missingId;
      }

      id = R.id.etNgayCap;
      EditText etNgayCap = (EditText) rootView.findViewById(id);
      if (etNgayCap == null) {
        break missingId;
      }

      id = R.id.etNoiCap;
      EditText etNoiCap = (EditText) rootView.findViewById(id);
      if (etNoiCap == null) {
        break missingId;
      }

      id = R.id.etPhuongXa;
      EditText etPhuongXa = (EditText) rootView.findViewById(id);
      if (etPhuongXa == null) {
        break missingId;
      }

      id = R.id.etQuanHuyen;
      EditText etQuanHuyen = (EditText) rootView.findViewById(id);
      if (etQuanHuyen == null) {
        break missingId;
      }

      id = R.id.etSoNha;
      EditText etSoNha = (EditText) rootView.findViewById(id);
      if (etSoNha == null) {
        break missingId;
      }

      id = R.id.etTenDichVu;
      EditText etTenDichVu = (EditText) rootView.findViewById(id);
      if (etTenDichVu == null) {
        break missingId;
      }

      id = R.id.etYeuCauKhac;
      EditText etYeuCauKhac = (EditText) rootView.findViewById(id);
      if (etYeuCauKhac == null) {
        break missingId;
      }

      id = R.id.lnAp;
      LinearLayout lnAp = (LinearLayout) rootView.findViewById(id);
      if (lnAp == null) {
        break missingId;
      }

      id = R.id.lnDuongPho;
      LinearLayout lnDuongPho = (LinearLayout) rootView.findViewById(id);
      if (lnDuongPho == null) {
        break missingId;
      }

      id = R.id.lnKhu;
      LinearLayout lnKhu = (LinearLayout) rootView.findViewById(id);
      if (lnKhu == null) {
        break missingId;
      }

      id = R.id.lnRoot;
      LinearLayout lnRoot = (LinearLayout) rootView.findViewById(id);
      if (lnRoot == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = (NestedScrollView) rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.packageName;
      TextView packageName = (TextView) rootView.findViewById(id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.radioGroupChuKy;
      RadioGroup radioGroupChuKy = (RadioGroup) rootView.findViewById(id);
      if (radioGroupChuKy == null) {
        break missingId;
      }

      id = R.id.rd12Thang;
      RadioButton rd12Thang = (RadioButton) rootView.findViewById(id);
      if (rd12Thang == null) {
        break missingId;
      }

      id = R.id.rd6Thang;
      RadioButton rd6Thang = (RadioButton) rootView.findViewById(id);
      if (rd6Thang == null) {
        break missingId;
      }

      id = R.id.rdThang;
      RadioButton rdThang = (RadioButton) rootView.findViewById(id);
      if (rdThang == null) {
        break missingId;
      }

      id = R.id.rlLayoutPackageName;
      RelativeLayout rlLayoutPackageName = (RelativeLayout) rootView.findViewById(id);
      if (rlLayoutPackageName == null) {
        break missingId;
      }

      id = R.id.spAp;
      Spinner spAp = (Spinner) rootView.findViewById(id);
      if (spAp == null) {
        break missingId;
      }

      id = R.id.spDuongPho;
      Spinner spDuongPho = (Spinner) rootView.findViewById(id);
      if (spDuongPho == null) {
        break missingId;
      }

      id = R.id.spKhu;
      Spinner spKhu = (Spinner) rootView.findViewById(id);
      if (spKhu == null) {
        break missingId;
      }

      id = R.id.spLoaiDichVu;
      Spinner spLoaiDichVu = (Spinner) rootView.findViewById(id);
      if (spLoaiDichVu == null) {
        break missingId;
      }

      id = R.id.spPhuongXa;
      Spinner spPhuongXa = (Spinner) rootView.findViewById(id);
      if (spPhuongXa == null) {
        break missingId;
      }

      id = R.id.spQuanHuyen;
      Spinner spQuanHuyen = (Spinner) rootView.findViewById(id);
      if (spQuanHuyen == null) {
        break missingId;
      }

      id = R.id.spTenDichVu;
      Spinner spTenDichVu = (Spinner) rootView.findViewById(id);
      if (spTenDichVu == null) {
        break missingId;
      }

      // tvChuKy is the last of the 39 lookups, so passing its check means every required view was
      // found.
      id = R.id.tvChuKy;
      TextView tvChuKy = (TextView) rootView.findViewById(id);
      if (tvChuKy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups. A root of another type that
      // holds every id therefore fails here with ClassCastException rather than with the
      // missing-view error.
      return new FragCreateOrderBinding((LinearLayout) rootView, btnSubmit, cbAp, cbKhu, cbPho,
          etAp, etCMTND, etChuTB, etDiaChi, etDienThoai, etDuongPho, etEmail, etKhu, etLoaiDichVu,
          etNgayCap, etNoiCap, etPhuongXa, etQuanHuyen, etSoNha, etTenDichVu, etYeuCauKhac, lnAp,
          lnDuongPho, lnKhu, lnRoot, nestScroll, packageName, radioGroupChuKy, rd12Thang, rd6Thang,
          rdThang, rlLayoutPackageName, spAp, spDuongPho, spKhu, spLoaiDichVu, spPhuongXa,
          spQuanHuyen, spTenDichVu, tvChuKy);
    }
    // Reached only through a break. Each break follows an assignment to id, so id always names the
    // lookup that failed, and getResourceName renders it in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with that resource
    // name, for example id/cbKhu in the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
