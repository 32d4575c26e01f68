/*
 * Binds the home_vinaphone_layout_fragment layout, a RelativeLayout root with seventeen required
 * children: three RelativeLayouts, two LinearLayouts, three Buttons, six TextViews, an
 * AppCompatSeekBar, a Spinner and a ViewPager. inflate builds the tree and passes its root to
 * bind. bind resolves every child by ID in field order and fails fast on the first absent one, so
 * a constructed binding never holds a null field. Callers keep one instance and read its public
 * fields in place of findViewById.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class HomeVinaphoneLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelBundleAccount;

  @NonNull
  public final RelativeLayout RelTaiKhoan;

  @NonNull
  public final Button btnAddTaiKhoan;

  @NonNull
  public final Button btnDataBuy;

  @NonNull
  public final Button btnThanhToan;

  @NonNull
  public final LinearLayout lnNumberName;

  @NonNull
  public final RelativeLayout rlThongTinData;

  @NonNull
  public final AppCompatSeekBar seekBarMaster;

  @NonNull
  public final TextView tvKMCBName;

  @NonNull
  public final TextView tvTenDichVu;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVNP;

  @NonNull
  public final TextView tvwDataLegend;

  @NonNull
  public final TextView tvwLoaiTB;

  /**
   * Despite the tv prefix, bind looks this up as a Spinner, so it shows its selection through an
   * adapter, not through setText.
   */
  @NonNull
  public final Spinner tvwNumberName;

  @NonNull
  public final LinearLayout viewChartLinearLayout;

  /**
   * A ViewPager, so its pages come from an adapter set by the caller. bind only finds the view.
   */
  @NonNull
  public final ViewPager vpTaiKhoan;

  /**
   * Only bind calls this, and only once all seventeen lookups have succeeded.
   */
  private HomeVinaphoneLayoutFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelBundleAccount, @NonNull RelativeLayout RelTaiKhoan,
      @NonNull Button btnAddTaiKhoan, @NonNull Button btnDataBuy, @NonNull Button btnThanhToan,
      @NonNull LinearLayout lnNumberName, @NonNull RelativeLayout rlThongTinData,
      @NonNull AppCompatSeekBar seekBarMaster, @NonNull TextView tvKMCBName,
      @NonNull TextView tvTenDichVu, @NonNull TextView tvTime, @NonNull TextView tvVNP,
      @NonNull TextView tvwDataLegend, @NonNull TextView tvwLoaiTB, @NonNull Spinner tvwNumberName,
      @NonNull LinearLayout viewChartLinearLayout, @NonNull ViewPager vpTaiKhoan) {
    this.rootView = rootView;
    this.RelBundleAccount = RelBundleAccount;
    this.RelTaiKhoan = RelTaiKhoan;
    this.btnAddTaiKhoan = btnAddTaiKhoan;
    this.btnDataBuy = btnDataBuy;
    this.btnThanhToan = btnThanhToan;
    this.lnNumberName = lnNumberName;
    this.rlThongTinData = rlThongTinData;
    this.seekBarMaster = seekBarMaster;
    this.tvKMCBName = tvKMCBName;
    this.tvTenDichVu = tvTenDichVu;
    this.tvTime = tvTime;
    this.tvVNP = tvVNP;
    this.tvwDataLegend = tvwDataLegend;
    this.tvwLoaiTB = tvwLoaiTB;
    this.tvwNumberName = tvwNumberName;
    this.viewChartLinearLayout = viewChartLinearLayout;
    this.vpTaiKhoan = vpTaiKhoan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVinaphoneLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVinaphoneLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the RelativeLayout root, not the parent. bind
    // casts that root, so it must get the inflated view. Attaching, when asked for, is a separate
    // addView.
    View root = inflater.inflate(R.layout.home_vinaphone_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVinaphoneLayoutFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup. A break therefore leaves it at the first ID in this
    // sequence that has no matching view.
    missingId: {
      id = R.id.RelBundleAccount;
      RelativeLayout RelBundleAccount = rootView.findViewById(id);
      if (RelBundleAccount == null) {
        break missingId;
      }

      id = R.id.RelTaiKhoan;
      RelativeLayout RelTaiKhoan = rootView.findViewById(id);
      if (RelTaiKhoan == null) {
        break missingId;
      }

      id = R.id.btnAddTaiKhoan;
      Button btnAddTaiKhoan = rootView.findViewById(id);
      if (btnAddTaiKhoan == null) {
        break missingId;
      }

      id = R.id.btnDataBuy;
      Button btnDataBuy = rootView.findViewById(id);
      if (btnDataBuy == null) {
        break missingId;
      }

      id = R.id.btnThanhToan;
      Button btnThanhToan = rootView.findViewById(id);
      if (btnThanhToan == null) {
        break missingId;
      }

      id = R.id.lnNumberName;
      LinearLayout lnNumberName = rootView.findViewById(id);
      if (lnNumberName == null) {
        break missingId;
      }

      id = R.id.rlThongTinData;
      RelativeLayout rlThongTinData = rootView.findViewById(id);
      if (rlThongTinData == null) {
        break missingId;
      }

      id = R.id.seekBarMaster;
      // findViewById is generic, so no cast is written. A view with this ID but a class other than
      // AppCompatSeekBar would throw ClassCastException on this assignment.
      AppCompatSeekBar seekBarMaster = rootView.findViewById(id);
      if (seekBarMaster == null) {
        break missingId;
      }

      id = R.id.tvKMCBName;
      TextView tvKMCBName = rootView.findViewById(id);
      if (tvKMCBName == null) {
        break missingId;
      }

      id = R.id.tvTenDichVu;
      TextView tvTenDichVu = rootView.findViewById(id);
      if (tvTenDichVu == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVNP;
      TextView tvVNP = rootView.findViewById(id);
      if (tvVNP == null) {
        break missingId;
      }

      id = R.id.tvwDataLegend;
      TextView tvwDataLegend = rootView.findViewById(id);
      if (tvwDataLegend == null) {
        break missingId;
      }

      id = R.id.tvwLoaiTB;
      TextView tvwLoaiTB = rootView.findViewById(id);
      if (tvwLoaiTB == null) {
        break missingId;
      }

      id = R.id.tvwNumberName;
      // Assigned to Spinner. If the layout declares a TextView under this ID, this line throws
      // ClassCastException instead of breaking to the missing-view error.
      Spinner tvwNumberName = rootView.findViewById(id);
      if (tvwNumberName == null) {
        break missingId;
      }

      id = R.id.viewChartLinearLayout;
      LinearLayout viewChartLinearLayout = rootView.findViewById(id);
      if (viewChartLinearLayout == null) {
        break missingId;
      }

      id = R.id.vpTaiKhoan;
      ViewPager vpTaiKhoan = rootView.findViewById(id);
      if (vpTaiKhoan == null) {
        break missingId;
      }

      // Reached only with every child non-null. The root is cast to RelativeLayout here, so a
      // different root class fails only after all the lookups have passed.
      return new HomeVinaphoneLayoutFragmentBinding((RelativeLayout) rootView, RelBundleAccount,
          RelTaiKhoan, btnAddTaiKhoan, btnDataBuy, btnThanhToan, lnNumberName, rlThongTinData,
          seekBarMaster, tvKMCBName, tvTenDichVu, tvTime, tvVNP, tvwDataLegend, tvwLoaiTB,
          tvwNumberName, viewChartLinearLayout, vpTaiKhoan);
    }
    // getResourceName maps the failed integer ID to its package:type/entry name, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
