/*
 * Gives typed, non-null access to the views of one inflated layout whose root is a
 * NestedScrollView, among them buttons, a switch, a spinner, two ViewPagers with a
 * CircleIndicator, and several containers. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required view by ID in a fixed order and calls the private
 * constructor only when every lookup succeeded, so it is the only place an instance is created. If
 * a lookup returns null, bind stops at that view and throws with its resource name, so any binding
 * it returns holds every field.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

import me.relex.circleindicator.CircleIndicator;

public final class LayoutHomeViFiberCoTkBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout RelTaiKhoan;

  @NonNull
  public final Button btnKhoiDongLaiModem;

  @NonNull
  public final Button btnListAllWifi;

  @NonNull
  public final Button btnThanhToan;

  @NonNull
  public final CardView cardviewPay;

  @NonNull
  public final CircleIndicator indicatorLuuLuong;

  @NonNull
  public final LinearLayout lnHomeViFiberCoTK;

  @NonNull
  public final LinearLayout lnNumberName;

  @NonNull
  public final LinearLayout rel1;

  @NonNull
  public final RelativeLayout rlViewPager;

  @NonNull
  public final SwitchCompat switchBatTatWifi;

  @NonNull
  public final Button tvChuyenTaiKhoanNew;

  @NonNull
  public final TextView tvInfoThuebao;

  @NonNull
  public final TextView tvwLoaiTB;

  @NonNull
  public final Spinner tvwNumberName;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  @NonNull
  public final ViewPager vpTaiKhoan;

  @NonNull
  public final ViewPager vpWelcome;

  /**
   * Called only from bind after every view has been checked non-null, so each final field is
   * assigned exactly once with a view from the same tree.
   */
  private LayoutHomeViFiberCoTkBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout RelTaiKhoan, @NonNull Button btnKhoiDongLaiModem,
      @NonNull Button btnListAllWifi, @NonNull Button btnThanhToan, @NonNull CardView cardviewPay,
      @NonNull CircleIndicator indicatorLuuLuong, @NonNull LinearLayout lnHomeViFiberCoTK,
      @NonNull LinearLayout lnNumberName, @NonNull LinearLayout rel1,
      @NonNull RelativeLayout rlViewPager, @NonNull SwitchCompat switchBatTatWifi,
      @NonNull Button tvChuyenTaiKhoanNew, @NonNull TextView tvInfoThuebao,
      @NonNull TextView tvwLoaiTB, @NonNull Spinner tvwNumberName,
      @NonNull LinearLayout viewPagerCountDots, @NonNull ViewPager vpTaiKhoan,
      @NonNull ViewPager vpWelcome) {
    this.rootView = rootView;
    this.RelTaiKhoan = RelTaiKhoan;
    this.btnKhoiDongLaiModem = btnKhoiDongLaiModem;
    this.btnListAllWifi = btnListAllWifi;
    this.btnThanhToan = btnThanhToan;
    this.cardviewPay = cardviewPay;
    this.indicatorLuuLuong = indicatorLuuLuong;
    this.lnHomeViFiberCoTK = lnHomeViFiberCoTK;
    this.lnNumberName = lnNumberName;
    this.rel1 = rel1;
    this.rlViewPager = rlViewPager;
    this.switchBatTatWifi = switchBatTatWifi;
    this.tvChuyenTaiKhoanNew = tvChuyenTaiKhoanNew;
    this.tvInfoThuebao = tvInfoThuebao;
    this.tvwLoaiTB = tvwLoaiTB;
    this.tvwNumberName = tvwNumberName;
    this.viewPagerCountDots = viewPagerCountDots;
    this.vpTaiKhoan = vpTaiKhoan;
    this.vpWelcome = vpWelcome;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams, and the caller must add
   * the returned root to a hierarchy itself.
   */
  @NonNull
  public static LayoutHomeViFiberCoTkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeViFiberCoTkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for the root from the
    // parent's type without attaching it. Attaching is done by addView below, so bind always
    // receives the layout root rather than the parent that a true flag would return.
    View root = inflater.inflate(R.layout.layout_home_vi_fiber_co_tk, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's NestedScrollView root. Lookups search rootView and its
   * descendants, so a different layout fails at its first absent ID, and a root of another type
   * throws ClassCastException at the final cast.
   */
  @NonNull
  public static LayoutHomeViFiberCoTkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and reaching the
    // throw below with id still set to the view that was missing. Only the first missing view in
    // this order is reported.
    missingId: {
      id = R.id.RelTaiKhoan;
      RelativeLayout RelTaiKhoan = rootView.findViewById(R.id.RelTaiKhoan);
      if (RelTaiKhoan == null) {
        break missingId;
      }

      id = R.id.btnKhoiDongLaiModem;
      Button btnKhoiDongLaiModem = rootView.findViewById(R.id.btnKhoiDongLaiModem);
      if (btnKhoiDongLaiModem == null) {
        break missingId;
      }

      id = R.id.btnListAllWifi;
      Button btnListAllWifi = rootView.findViewById(R.id.btnListAllWifi);
      if (btnListAllWifi == null) {
        break missingId;
      }

      id = R.id.btnThanhToan;
      Button btnThanhToan = rootView.findViewById(R.id.btnThanhToan);
      if (btnThanhToan == null) {
        break missingId;
      }

      id = R.id.cardviewPay;
      CardView cardviewPay = rootView.findViewById(R.id.cardviewPay);
      if (cardviewPay == null) {
        break missingId;
      }

      id = R.id.indicatorLuuLuong;
      CircleIndicator indicatorLuuLuong = rootView.findViewById(R.id.indicatorLuuLuong);
      if (indicatorLuuLuong == null) {
        break missingId;
      }

      // This container is found by lookup like the other views, so it must be a descendant
      // carrying this ID. Here the root is the scroll view, not this LinearLayout.
      id = R.id.lnHomeViFiberCoTK;
      LinearLayout lnHomeViFiberCoTK = rootView.findViewById(R.id.lnHomeViFiberCoTK);
      if (lnHomeViFiberCoTK == null) {
        break missingId;
      }

      id = R.id.lnNumberName;
      LinearLayout lnNumberName = rootView.findViewById(R.id.lnNumberName);
      if (lnNumberName == null) {
        break missingId;
      }

      id = R.id.rel1;
      LinearLayout rel1 = rootView.findViewById(R.id.rel1);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rlViewPager;
      RelativeLayout rlViewPager = rootView.findViewById(R.id.rlViewPager);
      if (rlViewPager == null) {
        break missingId;
      }

      id = R.id.switchBatTatWifi;
      SwitchCompat switchBatTatWifi = rootView.findViewById(R.id.switchBatTatWifi);
      if (switchBatTatWifi == null) {
        break missingId;
      }

      id = R.id.tvChuyenTaiKhoanNew;
      Button tvChuyenTaiKhoanNew = rootView.findViewById(R.id.tvChuyenTaiKhoanNew);
      if (tvChuyenTaiKhoanNew == null) {
        break missingId;
      }

      id = R.id.tvInfoThuebao;
      TextView tvInfoThuebao = rootView.findViewById(R.id.tvInfoThuebao);
      if (tvInfoThuebao == null) {
        break missingId;
      }

      id = R.id.tvwLoaiTB;
      TextView tvwLoaiTB = rootView.findViewById(R.id.tvwLoaiTB);
      if (tvwLoaiTB == null) {
        break missingId;
      }

      id = R.id.tvwNumberName;
      Spinner tvwNumberName = rootView.findViewById(R.id.tvwNumberName);
      if (tvwNumberName == null) {
        break missingId;
      }

      id = R.id.viewPagerCountDots;
      LinearLayout viewPagerCountDots = rootView.findViewById(R.id.viewPagerCountDots);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      id = R.id.vpTaiKhoan;
      ViewPager vpTaiKhoan = rootView.findViewById(R.id.vpTaiKhoan);
      if (vpTaiKhoan == null) {
        break missingId;
      }

      id = R.id.vpWelcome;
      ViewPager vpWelcome = rootView.findViewById(R.id.vpWelcome);
      if (vpWelcome == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so adding or removing a view means
      // changing the fields, the constructor and this call together.
      return new LayoutHomeViFiberCoTkBinding((NestedScrollView) rootView, RelTaiKhoan,
          btnKhoiDongLaiModem, btnListAllWifi, btnThanhToan, cardviewPay, indicatorLuuLuong,
          lnHomeViFiberCoTK, lnNumberName, rel1, rlViewPager, switchBatTatWifi, tvChuyenTaiKhoanNew,
          tvInfoThuebao, tvwLoaiTB, tvwNumberName, viewPagerCountDots, vpTaiKhoan, vpWelcome);
    }
    // getResourceName turns the int ID into a readable name. If btnListAllWifi is absent, for
    // example, the name ends in id/btnListAllWifi, so the message names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or inflate see a missing view as a NullPointerException, not as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
