/*
 * Binds the fragment_home_vi_ver_2 layout, whose root is a TouchCallbackLayout, to one final field
 * per required view: four tabs with an image and a text each, header, notification, account and
 * number rows, two buttons, a spinner and a CustomViewPager. inflate creates the hierarchy and
 * passes it to bind. bind finds every child by ID in a fixed order and fails on the first one
 * missing, so an instance that is returned has every field set. The fields never change after
 * construction, and the class holds no other state.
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
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomViewPager;
import com.ralrivo.myvinaphone.activities.widgets.TouchCallbackLayout;

public final class FragmentHomeViVer2Binding implements ViewBinding {
  /**
   * Backs getRoot; it and content refer to the same TouchCallbackLayout.
   */
  @NonNull
  private final TouchCallbackLayout rootView;

  @NonNull
  public final Button btnAddTaiKhoan;

  @NonNull
  public final Button btnViHome;

  @NonNull
  public final CustomViewPager containerPager;

  @NonNull
  public final TouchCallbackLayout content;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LinearLayout lnAccount;

  @NonNull
  public final LinearLayout lnNumberName;

  @NonNull
  public final LinearLayout lnTabLayout;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final RelativeLayout tab1;

  @NonNull
  public final RelativeLayout tab2;

  @NonNull
  public final RelativeLayout tab3;

  @NonNull
  public final RelativeLayout tab4;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvKMCBName;

  @NonNull
  public final TextView tvNumberNotification;

  @NonNull
  public final TextView tvwLoaiTB;

  /**
   * Declared as a Spinner although its name starts like the TextView fields; bind assigns the
   * lookup to a Spinner, so the layout's view with this ID must be a Spinner or that assignment
   * throws ClassCastException.
   */
  @NonNull
  public final Spinner tvwNumberName;

  /**
   * Only bind calls this, passing views in this parameter order; several parameters share a type
   * (tab1 to tab4, tv1 to tv4, iv1 to iv4), so swapped arguments would still compile and wire the
   * wrong view to a field.
   */
  private FragmentHomeViVer2Binding(@NonNull TouchCallbackLayout rootView,
      @NonNull Button btnAddTaiKhoan, @NonNull Button btnViHome,
      @NonNull CustomViewPager containerPager, @NonNull TouchCallbackLayout content,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull LinearLayout lnAccount, @NonNull LinearLayout lnNumberName,
      @NonNull LinearLayout lnTabLayout, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlNotification, @NonNull RelativeLayout tab1,
      @NonNull RelativeLayout tab2, @NonNull RelativeLayout tab3, @NonNull RelativeLayout tab4,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvAccount, @NonNull TextView tvKMCBName,
      @NonNull TextView tvNumberNotification, @NonNull TextView tvwLoaiTB,
      @NonNull Spinner tvwNumberName) {
    this.rootView = rootView;
    this.btnAddTaiKhoan = btnAddTaiKhoan;
    this.btnViHome = btnViHome;
    this.containerPager = containerPager;
    this.content = content;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.lnAccount = lnAccount;
    this.lnNumberName = lnNumberName;
    this.lnTabLayout = lnTabLayout;
    this.rlHeader = rlHeader;
    this.rlNotification = rlNotification;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAccount = tvAccount;
    this.tvKMCBName = tvKMCBName;
    this.tvNumberNotification = tvNumberNotification;
    this.tvwLoaiTB = tvwLoaiTB;
    this.tvwNumberName = tvwNumberName;
  }

  /**
   * Returns the same instance bind received; the narrower return type saves callers a cast from
   * View.
   */
  @Override
  @NonNull
  public TouchCallbackLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the attach branch never runs and the
   * root is left detached with no layout params from a container.
   */
  @NonNull
  public static FragmentHomeViVer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeViVer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; when attachToParent is true the
    // root is added afterwards, so the returned binding's root is the child just added to parent.
    View root = inflater.inflate(R.layout.fragment_home_vi_ver_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required IDs one at a time inside the labeled block; success returns from inside it,
   * and only a failed lookup reaches the code after it.
   */
  @NonNull
  public static FragmentHomeViVer2Binding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, updated before each findViewById, so after a break
    // it names the missing view.
    int id;
    missingId: {
      id = R.id.btnAddTaiKhoan;
      Button btnAddTaiKhoan = rootView.findViewById(R.id.btnAddTaiKhoan);
      if (btnAddTaiKhoan == null) {
        break missingId;
      }

      id = R.id.btnViHome;
      Button btnViHome = rootView.findViewById(R.id.btnViHome);
      if (btnViHome == null) {
        break missingId;
      }

      id = R.id.container_pager;
      CustomViewPager containerPager = rootView.findViewById(R.id.container_pager);
      if (containerPager == null) {
        break missingId;
      }

      // Not a lookup: content is the root itself, which must be a TouchCallbackLayout or the cast
      // throws ClassCastException; no ID is checked for it.
      TouchCallbackLayout content = (TouchCallbackLayout) rootView;

      // The order of these checks decides which ID is reported when several are missing: if both
      // iv2 and tab3 are absent, the break at iv2 comes first and only iv2 is named.
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(R.id.iv1);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(R.id.iv2);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(R.id.iv3);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(R.id.iv4);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.lnAccount;
      LinearLayout lnAccount = rootView.findViewById(R.id.lnAccount);
      if (lnAccount == null) {
        break missingId;
      }

      id = R.id.lnNumberName;
      LinearLayout lnNumberName = rootView.findViewById(R.id.lnNumberName);
      if (lnNumberName == null) {
        break missingId;
      }

      id = R.id.lnTabLayout;
      LinearLayout lnTabLayout = rootView.findViewById(R.id.lnTabLayout);
      if (lnTabLayout == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(R.id.rlHeader);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlNotification;
      RelativeLayout rlNotification = rootView.findViewById(R.id.rlNotification);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.tab1;
      RelativeLayout tab1 = rootView.findViewById(R.id.tab1);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      RelativeLayout tab2 = rootView.findViewById(R.id.tab2);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      RelativeLayout tab3 = rootView.findViewById(R.id.tab3);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      RelativeLayout tab4 = rootView.findViewById(R.id.tab4);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(R.id.tv3);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(R.id.tv4);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(R.id.tvAccount);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvKMCBName;
      TextView tvKMCBName = rootView.findViewById(R.id.tvKMCBName);
      if (tvKMCBName == null) {
        break missingId;
      }

      id = R.id.tvNumberNotification;
      TextView tvNumberNotification = rootView.findViewById(R.id.tvNumberNotification);
      if (tvNumberNotification == null) {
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

      // Reached only when every lookup above succeeded, so no argument is null; rootView is cast
      // again here for the root field.
      return new FragmentHomeViVer2Binding((TouchCallbackLayout) rootView, btnAddTaiKhoan, btnViHome,
          containerPager, content, iv1, iv2, iv3, iv4, lnAccount, lnNumberName, lnTabLayout,
          rlHeader, rlNotification, tab1, tab2, tab3, tab4, tv1, tv2, tv3, tv4, tvAccount,
          tvKMCBName, tvNumberNotification, tvwLoaiTB, tvwNumberName);
    }
    // getResourceName yields the full "package:type/entry" form, for example
    // "com.ralrivo.myvinaphone:id/tab3".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, and no partially
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
