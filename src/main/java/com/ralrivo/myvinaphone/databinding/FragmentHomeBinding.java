/*
 * Gives typed access to the views of the fragment_home layout, so a fragment reaches its DecoView
 * charts, ViewPagers, buttons, spinner and text fields through public final fields. Both inflate
 * overloads inflate fragment_home and pass the root to bind. bind checks each expected view in a
 * fixed order and throws on the first one missing; when all are found it passes them to the
 * private constructor. The root is stored twice, as the private rootView returned by getRoot and
 * as the public content field. The holder only keeps references; it sets no listeners or data, so
 * any state shown in these views is managed by the code that uses the binding.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.hookedonplay.decoviewlib.DecoView;
import com.ralrivo.myvinaphone.R;

/**
 * A successful bind fills every field, so users need no null checks. The fields are final, so a
 * new layout needs a new binding from bind or inflate.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelBundleAccount;

  @NonNull
  public final RelativeLayout RelTaiKhoan;

  @NonNull
  public final LinearLayout accountContent;

  @NonNull
  public final Button btnAddTaiKhoan;

  @NonNull
  public final Button btnDataBuy;

  @NonNull
  public final Button btnThanhToan;

  @NonNull
  public final DecoView chartSMSNgoaiMang;

  @NonNull
  public final DecoView chartSMSTrongNuoc;

  @NonNull
  public final DecoView chartTKData;

  @NonNull
  public final DecoView chartThoaiNgoaiMang;

  @NonNull
  public final DecoView chartThoaiNoiMang;

  /**
   * Refers to the same RelativeLayout object as getRoot(); bind takes it from the root itself, not
   * from an ID lookup.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout contentHomeFragment;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final SwipeRefreshLayout refreshHome;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final TextView tvNumberNotification;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvwDataLegend;

  @NonNull
  public final TextView tvwDataTitle;

  @NonNull
  public final TextView tvwLoaiTB;

  /**
   * Declared and looked up as a Spinner, despite its tvw prefix; code that uses it must treat it
   * as a Spinner, not a TextView.
   */
  @NonNull
  public final Spinner tvwNumberName;

  @NonNull
  public final TextView tvwSMS;

  @NonNull
  public final TextView tvwSMSNgoaiMang;

  @NonNull
  public final TextView tvwThoaiNgoaiMang;

  @NonNull
  public final TextView tvwThoaiNoiMang;

  @NonNull
  public final RelativeLayout vListData;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  @NonNull
  public final ViewPager vpData;

  @NonNull
  public final LinearLayout vpDataRemain;

  @NonNull
  public final ViewPager vpTaiKhoan;

  /**
   * The arguments must keep the order of the fields. Many share a type, such as the DecoView
   * charts and the TextViews, so swapping two of them still compiles and silently binds the wrong
   * view.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelBundleAccount, @NonNull RelativeLayout RelTaiKhoan,
      @NonNull LinearLayout accountContent, @NonNull Button btnAddTaiKhoan,
      @NonNull Button btnDataBuy, @NonNull Button btnThanhToan,
      @NonNull DecoView chartSMSNgoaiMang, @NonNull DecoView chartSMSTrongNuoc,
      @NonNull DecoView chartTKData, @NonNull DecoView chartThoaiNgoaiMang,
      @NonNull DecoView chartThoaiNoiMang, @NonNull RelativeLayout content,
      @NonNull LinearLayout contentHomeFragment, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull SwipeRefreshLayout refreshHome, @NonNull RelativeLayout rlNotification,
      @NonNull TextView tvNumberNotification, @NonNull TextView tvTime,
      @NonNull TextView tvwDataLegend, @NonNull TextView tvwDataTitle, @NonNull TextView tvwLoaiTB,
      @NonNull Spinner tvwNumberName, @NonNull TextView tvwSMS, @NonNull TextView tvwSMSNgoaiMang,
      @NonNull TextView tvwThoaiNgoaiMang, @NonNull TextView tvwThoaiNoiMang,
      @NonNull RelativeLayout vListData, @NonNull LinearLayout viewPagerCountDots,
      @NonNull ViewPager vpData, @NonNull LinearLayout vpDataRemain,
      @NonNull ViewPager vpTaiKhoan) {
    this.rootView = rootView;
    this.RelBundleAccount = RelBundleAccount;
    this.RelTaiKhoan = RelTaiKhoan;
    this.accountContent = accountContent;
    this.btnAddTaiKhoan = btnAddTaiKhoan;
    this.btnDataBuy = btnDataBuy;
    this.btnThanhToan = btnThanhToan;
    this.chartSMSNgoaiMang = chartSMSNgoaiMang;
    this.chartSMSTrongNuoc = chartSMSTrongNuoc;
    this.chartTKData = chartTKData;
    this.chartThoaiNgoaiMang = chartThoaiNgoaiMang;
    this.chartThoaiNoiMang = chartThoaiNoiMang;
    this.content = content;
    this.contentHomeFragment = contentHomeFragment;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.refreshHome = refreshHome;
    this.rlNotification = rlNotification;
    this.tvNumberNotification = tvNumberNotification;
    this.tvTime = tvTime;
    this.tvwDataLegend = tvwDataLegend;
    this.tvwDataTitle = tvwDataTitle;
    this.tvwLoaiTB = tvwLoaiTB;
    this.tvwNumberName = tvwNumberName;
    this.tvwSMS = tvwSMS;
    this.tvwSMSNgoaiMang = tvwSMSNgoaiMang;
    this.tvwThoaiNgoaiMang = tvwThoaiNgoaiMang;
    this.tvwThoaiNoiMang = tvwThoaiNoiMang;
    this.vListData = vListData;
    this.viewPagerCountDots = viewPagerCountDots;
    this.vpData = vpData;
    this.vpDataRemain = vpDataRemain;
    this.vpTaiKhoan = vpTaiKhoan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the fragment_home root itself, which
    // bind casts to RelativeLayout. Attaching is then done by hand, only on request, and parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from anywhere in this labeled block skips the return and falls through to the throw
    // below, with id left at the ID that failed.
    missingId: {
      id = R.id.RelBundleAccount;
      // findViewById searches the root and its descendants. The assignment casts the match to the
      // declared type, so a view with the right ID but another class throws ClassCastException,
      // not the missing-view error.
      RelativeLayout RelBundleAccount = rootView.findViewById(id);
      if (RelBundleAccount == null) {
        break missingId;
      }

      id = R.id.RelTaiKhoan;
      RelativeLayout RelTaiKhoan = rootView.findViewById(id);
      if (RelTaiKhoan == null) {
        break missingId;
      }

      // The resource ID is snake case (account_content) while the field is accountContent; look up
      // the ID under that spelling in the layout.
      id = R.id.account_content;
      LinearLayout accountContent = rootView.findViewById(id);
      if (accountContent == null) {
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

      id = R.id.chartSMSNgoaiMang;
      DecoView chartSMSNgoaiMang = rootView.findViewById(id);
      if (chartSMSNgoaiMang == null) {
        break missingId;
      }

      id = R.id.chartSMSTrongNuoc;
      DecoView chartSMSTrongNuoc = rootView.findViewById(id);
      if (chartSMSTrongNuoc == null) {
        break missingId;
      }

      id = R.id.chartTKData;
      DecoView chartTKData = rootView.findViewById(id);
      if (chartTKData == null) {
        break missingId;
      }

      id = R.id.chartThoaiNgoaiMang;
      DecoView chartThoaiNgoaiMang = rootView.findViewById(id);
      if (chartThoaiNgoaiMang == null) {
        break missingId;
      }

      id = R.id.chartThoaiNoiMang;
      DecoView chartThoaiNoiMang = rootView.findViewById(id);
      if (chartThoaiNoiMang == null) {
        break missingId;
      }

      // No lookup here, so this step can never break out. The cast runs before the later lookups:
      // if the root is not a RelativeLayout, ClassCastException is thrown before the remaining IDs
      // are checked.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.content_home_fragment;
      LinearLayout contentHomeFragment = rootView.findViewById(id);
      if (contentHomeFragment == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      // Another snake-case ID (refresh_home), bound to the field refreshHome;
      // content_home_fragment above follows the same pattern.
      id = R.id.refresh_home;
      SwipeRefreshLayout refreshHome = rootView.findViewById(id);
      if (refreshHome == null) {
        break missingId;
      }

      id = R.id.rlNotification;
      RelativeLayout rlNotification = rootView.findViewById(id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.tvNumberNotification;
      TextView tvNumberNotification = rootView.findViewById(id);
      if (tvNumberNotification == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvwDataLegend;
      TextView tvwDataLegend = rootView.findViewById(id);
      if (tvwDataLegend == null) {
        break missingId;
      }

      id = R.id.tvwDataTitle;
      TextView tvwDataTitle = rootView.findViewById(id);
      if (tvwDataTitle == null) {
        break missingId;
      }

      id = R.id.tvwLoaiTB;
      TextView tvwLoaiTB = rootView.findViewById(id);
      if (tvwLoaiTB == null) {
        break missingId;
      }

      // The generic findViewById return is cast to Spinner by this assignment, which is what
      // enforces the type noted on the field.
      id = R.id.tvwNumberName;
      Spinner tvwNumberName = rootView.findViewById(id);
      if (tvwNumberName == null) {
        break missingId;
      }

      id = R.id.tvwSMS;
      TextView tvwSMS = rootView.findViewById(id);
      if (tvwSMS == null) {
        break missingId;
      }

      id = R.id.tvwSMSNgoaiMang;
      TextView tvwSMSNgoaiMang = rootView.findViewById(id);
      if (tvwSMSNgoaiMang == null) {
        break missingId;
      }

      id = R.id.tvwThoaiNgoaiMang;
      TextView tvwThoaiNgoaiMang = rootView.findViewById(id);
      if (tvwThoaiNgoaiMang == null) {
        break missingId;
      }

      id = R.id.tvwThoaiNoiMang;
      TextView tvwThoaiNoiMang = rootView.findViewById(id);
      if (tvwThoaiNoiMang == null) {
        break missingId;
      }

      id = R.id.vListData;
      RelativeLayout vListData = rootView.findViewById(id);
      if (vListData == null) {
        break missingId;
      }

      id = R.id.viewPagerCountDots;
      LinearLayout viewPagerCountDots = rootView.findViewById(id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      id = R.id.vpData;
      ViewPager vpData = rootView.findViewById(id);
      if (vpData == null) {
        break missingId;
      }

      id = R.id.vpDataRemain;
      LinearLayout vpDataRemain = rootView.findViewById(id);
      if (vpDataRemain == null) {
        break missingId;
      }

      id = R.id.vpTaiKhoan;
      ViewPager vpTaiKhoan = rootView.findViewById(id);
      if (vpTaiKhoan == null) {
        break missingId;
      }

      // The root is cast a second time here. Both content and the private rootView end up pointing
      // at the same object.
      return new FragmentHomeBinding((RelativeLayout) rootView, RelBundleAccount, RelTaiKhoan,
          accountContent, btnAddTaiKhoan, btnDataBuy, btnThanhToan, chartSMSNgoaiMang,
          chartSMSTrongNuoc, chartTKData, chartThoaiNgoaiMang, chartThoaiNoiMang, content,
          contentHomeFragment, iv1, iv2, refreshHome, rlNotification, tvNumberNotification, tvTime,
          tvwDataLegend, tvwDataTitle, tvwLoaiTB, tvwNumberName, tvwSMS, tvwSMSNgoaiMang,
          tvwThoaiNgoaiMang, tvwThoaiNoiMang, vListData, viewPagerCountDots, vpData, vpDataRemain,
          vpTaiKhoan);
    }
    // Only the first missing view is reported. If tvTime and vpData are both absent, the break
    // happens at tvTime, so the message names only tvTime; vpData is reported only after tvTime is
    // restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
